// Stand-in for the hedgehog RatingBar library (not served by any registry here): a row of five stars.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Five text stars, filled up to the rating (rounded half up). The stars take taps only once a
 * rating listener is set: a tap on star i sets i + 1 and reports it.
 */
public class RatingBar extends LinearLayout {

    private static final int STARS = 5;

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < STARS; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            addView(star);
        }
        setStar(0);
    }

    public void setStar(float star) {
        for (int i = 0; i < STARS; i++) {
            ((TextView) getChildAt(i)).setTextColor(i + 0.5f <= star ? 0xFFFFB400 : 0xFFDDDDDD);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        for (int i = 0; i < STARS; i++) {
            final int count = i + 1;
            getChildAt(i).setOnClickListener(v -> {
                setStar(count);
                listener.onRatingChange(count);
            });
        }
    }
}
