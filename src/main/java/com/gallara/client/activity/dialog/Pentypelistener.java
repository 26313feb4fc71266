package com.gallara.client.activity.dialog;

/**
 * Callback taking the tag index of the button tapped in the dialogs above.
 */
public interface Pentypelistener {

	public void pickPenType(Integer typeID);

}
