// Stand-in for AutoLayout's AutoLayoutActivity (com.zhy.autolayout, not served by a registry):
// a plain Activity that sets up AutoUtils' scaling from the design size to this screen.
package com.zhy.autolayout;

import android.app.Activity;
import android.os.Bundle;

import com.zhy.autolayout.utils.AutoUtils;

public class AutoLayoutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AutoUtils.init(this);
		super.onCreate(savedInstanceState);
	}
}
