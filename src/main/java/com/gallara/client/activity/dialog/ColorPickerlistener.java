package com.gallara.client.activity.dialog;

public interface ColorPickerlistener {

	/**
	 * color is a color int from android.graphics.Color, not a resource id.
	 */
	public void pickColor(Integer color);

}
