/*
 * Dialog over R.layout.color_picker that fills two rows with five 60×60 pixel colour swatches
 * each. Every swatch's tag is its Color int, so onClick reads the chosen colour straight from the
 * tapped view. It reports that colour to the ColorPickerlistener, if set, and then dismisses.
 * Swatches are created on each onCreate, not in the layout file.
 */
package com.gallara.client.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gallara.pgpclient.R;

public class ColorPickerDialog extends Dialog implements View.OnClickListener {

	private ColorPickerlistener colorPickerlistener;

	public ColorPickerDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.color_picker);

		LinearLayout list1 = (LinearLayout) this.findViewById(R.id.color_list1);
		LinearLayout list2 = (LinearLayout) this.findViewById(R.id.color_list2);
		Integer[] color1 = { Color.RED, Color.BLUE, Color.CYAN, Color.BLACK,
				Color.GRAY };
		Integer[] color2 = { Color.GREEN, Color.YELLOW, Color.LTGRAY,
				Color.MAGENTA, Color.WHITE };
		for (int i = 0; i < color1.length; i++) {

			RelativeLayout lay = new RelativeLayout(getContext());

			lay.setBackgroundColor(color1[i]);

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(60, 60);

			lay.setLayoutParams(lp);

			// Inserting at index i keeps the swatches in array order, ahead of any child the
			// layout already has at that position.
			list1.addView(lay, i);

			// The tag is the actual colour int that pickColor receives, not a resource id.
			lay.setTag(color1[i]);

			lay.setOnClickListener(this);
		}

		for (int i = 0; i < color2.length; i++) {

			RelativeLayout lay = new RelativeLayout(getContext());

			lay.setBackgroundColor(color2[i]);

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(60, 60);

			lay.setLayoutParams(lp);

			list2.addView(lay, i);

			lay.setTag(color2[i]);

			lay.setOnClickListener(this);
		}

	}

	@Override
	public void onClick(View v) {
		System.out.println((Integer) v.getTag());
		if (colorPickerlistener != null) {
			colorPickerlistener.pickColor((Integer) v.getTag());
		}
		// The dialog closes after every tap, whether or not a listener was notified.
		dismiss();
	}

	public ColorPickerlistener getColorPickerlistener() {
		return colorPickerlistener;
	}

	public void setColorPickerlistener(ColorPickerlistener colorPickerlistener) {
		this.colorPickerlistener = colorPickerlistener;
	}

}
