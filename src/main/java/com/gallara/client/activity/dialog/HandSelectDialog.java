package com.gallara.client.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.gallara.pgpclient.R;

/**
 * Dialog over R.layout.handselect whose three buttons carry tags 0, 1 and 2 in buts order. A tap
 * sends the tag through Pentypelistener and dismisses. These values overlap those sent by
 * pentypeDialog and BackimageDialog, so the receiver cannot tell which dialog sent a value from
 * the value alone.
 */
public class HandSelectDialog extends Dialog implements View.OnClickListener {

	private ImageButton temp;
	private Pentypelistener pentypelistener;

	public HandSelectDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.handselect);
		Integer[] types = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
				15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 };
		int[] buts = { R.id.move, R.id.copy, R.id.screenmove };// 移动、复制、屏幕移动
		System.out.println(buts.length + " butslength");
		// Reordering buts changes which number each button sends.
		for (int i = 0; i < buts.length; i++) {
			temp = (ImageButton) findViewById(buts[i]);
			temp.setTag(types[i]);
			temp.setOnClickListener(this);
		}

	}

	@Override
	public void onClick(View v) {
		System.out.println((Integer) v.getTag() + " onClick");

		if (pentypelistener != null) {
			pentypelistener.pickPenType((Integer) v.getTag());
		}

		dismiss();

	}

	public Pentypelistener getpentypelistener() {
		return pentypelistener;
	}

	public void setPentypelistener(Pentypelistener pentypelistener) {
		this.pentypelistener = pentypelistener;
	}

}
