// Stand-in for the rating bar library: five stars in a row; a tap on star n sets the rating to n.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseRatingBar extends LinearLayout {
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private OnRatingChangeListener listener;
    private float rating;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Always five stars whatever the layout attributes say, unlike the library's bar, which
        // reads its star count and drawables from those attributes.
        for (int i = 1; i <= 5; i++) {
            final int stars = i;
            TextView star = new TextView(context);
            star.setTextSize(36);
            star.setTextColor(0xFFFFA000);
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(stars, true);
                }
            });
            addView(star);
        }
        setRating(0, false);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private void setRating(float value, boolean fromUser) {
        rating = value;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(i < value ? "\u2605" : "\u2606");
        }
        if (listener != null) listener.onRatingChange(this, value, fromUser);
    }
}
