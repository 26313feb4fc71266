// Stand-in for the rating bar widget org.loader.view.RatingBarView (not served by a registry):
// a row of stars; a tap on a star rates 1..starCount and tells the listener.
package org.loader.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class RatingBarView extends LinearLayout {
	public interface OnRatingListener {
		void onRating(Object bindObject, int RatingScore);
	}

	private static final int STAR_COUNT = 5;
	private OnRatingListener onRatingListener;
	private boolean clickable;

	public RatingBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		int size = (int) (32 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < STAR_COUNT; i++) {
			ImageView star = new ImageView(context);
			star.setLayoutParams(new LayoutParams(size, size));
			star.setPadding(4, 4, 4, 4);
			final int score = i + 1;
			star.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickable) {
						setStar(score, true);
					}
				}
			});
			addView(star);
		}
		setStar(0, false);
	}

	@Override
	public void setClickable(boolean clickable) {
		this.clickable = clickable;
		super.setClickable(clickable);
	}

	public void setOnRatingListener(OnRatingListener onRatingListener) {
		this.onRatingListener = onRatingListener;
	}

	/** Fills the first starCount stars; with notify the listener gets the new score. */
	public void setStar(int starCount, boolean notify) {
		starCount = Math.max(0, Math.min(STAR_COUNT, starCount));
		for (int i = 0; i < STAR_COUNT; i++) {
			GradientDrawable d = new GradientDrawable();
			d.setShape(GradientDrawable.OVAL);
			d.setColor(i < starCount ? Color.rgb(255, 160, 0) : Color.rgb(200, 200, 200));
			((ImageView) getChildAt(i)).setImageDrawable(d);
		}
		if (notify && onRatingListener != null) {
			onRatingListener.onRating(null, starCount);
		}
	}
}
