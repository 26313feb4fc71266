package com.gallara.client.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gallara.pgpclient.R;

/**
 * Dialog that builds one tappable row per stroke width under R.id.lines_wrap. Each row holds a
 * black bar as tall as the width in pixels. A tap passes the row's width to the
 * LinePickerlistener, if set, and then closes the dialog.
 */
public class LinePickerDialog extends Dialog implements View.OnClickListener {
	private LinePickerlistener linePickerlistener;

	public LinePickerDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.line_picker);
		// These values become both the bar heights and the numbers pickLine receives.
		Integer[] lines = { 3, 5, 10, 15, 20, 30 };
		for (int i = 0; i < lines.length; i++) {
			LinearLayout ll = new LinearLayout(getContext());

			// Each row is a fixed 220×30 pixels, so the 30-pixel bar fills its row and thinner
			// bars sit centred inside it.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(220, 30);
			lp.gravity = Gravity.CENTER_VERTICAL;
			ll.setLayoutParams(lp);
			RelativeLayout rl = new RelativeLayout(getContext());
			rl.setBackgroundColor(Color.BLACK);

			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(220, lines[i]);

			rl.setLayoutParams(rlp);
			ll.addView(rl);
			((LinearLayout) findViewById(R.id.lines_wrap)).addView(ll);
			// The tag and listener are on the outer row, not the bar, so a tap anywhere in the
			// 30-pixel row picks it, even for the 3-pixel line.
			ll.setTag(lines[i]);
			ll.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		System.out.println((Integer) v.getTag());
		if (linePickerlistener != null) {
			linePickerlistener.pickLine((Integer) v.getTag());
		}

		dismiss();
	}

	public LinePickerlistener getLinePickerlistener() {
		return linePickerlistener;
	}

	public void setLinePickerlistener(LinePickerlistener linePickerlistener) {
		this.linePickerlistener = linePickerlistener;

	}

}
