// Stand-in for AutoLayout's AutoUtils (com.zhy.autolayout, not served by a registry): sizes given
// in pixels of the design screen (meta-data design_width / design_height of the application,
// else this screen) are scaled to this screen.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class AutoUtils {
	private static int screenWidth = 1, screenHeight = 1, designWidth = 1, designHeight = 1;

	public static void init(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = designWidth = dm.widthPixels;
		screenHeight = designHeight = dm.heightPixels;
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			if (meta != null) {
				designWidth = meta.getInt("design_width", designWidth);
				designHeight = meta.getInt("design_height", designHeight);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// no design size: sizes stay as given
		}
	}

	/** Scales a view's padding and, for text, its text size from design pixels to this screen. */
	public static void auto(View view) {
		view.setPadding(getPercentWidthSize(view.getPaddingLeft()), getPercentHeightSize(view.getPaddingTop()),
				getPercentWidthSize(view.getPaddingRight()), getPercentHeightSize(view.getPaddingBottom()));
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPercentWidthSize((int) tv.getTextSize()));
		}
	}

	public static int getPercentWidthSize(int val) {
		return (int) ((long) val * screenWidth / designWidth);
	}

	public static int getPercentHeightSize(int val) {
		return (int) ((long) val * screenHeight / designHeight);
	}
}
