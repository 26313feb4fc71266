/*
 * Dialog over R.layout.backimage whose three image buttons carry tags 0, 1 and 2, their position
 * in buts. A tap passes that tag to the Pentypelistener, if one is set, and then closes the
 * dialog. The listener therefore has to be set before the user taps.
 */
package com.gallara.client.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.gallara.pgpclient.R;

public class BackimageDialog extends Dialog implements View.OnClickListener {

	private ImageButton temp;
	private Pentypelistener pentypelistener;

	public BackimageDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backimage);
		// Button i gets types[i], which equals i, so only the first buts.length entries are used.
		Integer[] types = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
				15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 };
		int[] buts = { R.id.tzg, R.id.sxg, R.id.kong };
		System.out.println(buts.length + " butslength");
		for (int i = 0; i < buts.length; i++) {
			if (i < 5) {
				temp = (ImageButton) findViewById(buts[i]);
				temp.setTag(types[i]);
				temp.setOnClickListener(this);
			} else {
				temp = (ImageButton) findViewById(buts[i]);
				temp.setVisibility(View.GONE);

			}
		}

	}

	@Override
	public void onClick(View v) {
		System.out.println((Integer) v.getTag());

		if (pentypelistener != null) {
			pentypelistener.pickPenType((Integer) v.getTag());
		}

		// Runs even with no listener set, so a tap always closes the dialog.
		dismiss();

	}

	public Pentypelistener getpentypelistener() {
		return pentypelistener;
	}

	public void setPentypelistener(Pentypelistener pentypelistener) {
		this.pentypelistener = pentypelistener;
	}

}
