package com.gallara.client.activity.dialog;

/**
 * Callback receiving the pixel width tagged on a LinePickerDialog row.
 */
public interface LinePickerlistener {

	public void pickLine(Integer line);

}
