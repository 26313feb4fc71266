package com.gallara.client.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.gallara.pgpclient.R;

/**
 * Dialog over R.layout.pentype that tags each of its 26 shape and tool buttons with its index in
 * buts. A tap reports that index through Pentypelistener, if set, and then dismisses. The position
 * in the array is the only link between a button and the number sent, so the receiver's meaning
 * for each id depends on this order.
 */
public class pentypeDialog extends Dialog implements View.OnClickListener {

	private ImageButton temp;
	private Pentypelistener pentypelistener;

	public pentypeDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pentype);
		Integer[] types = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
				15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 };
		int[] buts = { R.id.pen, R.id.circle, R.id.line, R.id.Parallelogram,
				R.id.RightTriangle, R.id.IsocelesTriangle, R.id.Rectangle,
				R.id.Diamond, R.id.Trapezoid, R.id.BenHuan, R.id.Pentagon,
				R.id.FivePointStar, R.id.Hexagon, R.id.FieldGrid,
				R.id.CoordinateSystem, R.id.EnglishGrid,
				R.id.RectangularParallelopiped, R.id.Tetrahedron,
				R.id.Cylinder, R.id.Ellipsoid, R.id.TriangularPrism,
				R.id.Octahedron, R.id.Cone, R.id.Dihedron, R.id.parabola, R.id.parabola1 };
		System.out.println(buts.length + " butslength");
		for (int i = 0; i < buts.length; i++) {
			temp = (ImageButton) findViewById(buts[i]);
			temp.setTag(types[i]);
			temp.setOnClickListener(this);
		}

	}

	@Override
	public void onClick(View v) {
		System.out.println((Integer) v.getTag());

		if (pentypelistener != null) {
			pentypelistener.pickPenType((Integer) v.getTag());
		}

		// Dismisses after notifying, and also when no listener is set.
		dismiss();

	}

	public Pentypelistener getpentypelistener() {
		return pentypelistener;
	}

	public void setPentypelistener(Pentypelistener pentypelistener) {
		this.pentypelistener = pentypelistener;
	}

}
