/*
 * Holds the board's pages in a list that starts empty and is handed out live, so callers add pages
 * in place, and the resolution string.
 */
package com.gallara.client.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 白板数据：所有页和白板文件给出的屏幕分辨率（"宽,高"）
 */
public class WbData {
	private List<Page> pageList = new ArrayList<Page>();
	private String screenResolution;

	public List<Page> getPageList() {
		return pageList;
	}

	public void setScreenResolution(String screenResolution) {
		this.screenResolution = screenResolution;
	}

	public String GetScreenResolution() {
		return screenResolution;
	}
}
