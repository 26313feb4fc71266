package com.gallara.client.activity.dialog;

public interface ColorPickerlistener {

	/**
	 * colorID is a color int from android.graphics.Color, not a resource id.
	 */
	public void pickColor(Integer colorID);

}
