package ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * The star bar of the rate dialog: a platform RatingBar (five whole stars unless the layout says
 * otherwise) that reports changes to a RatingListener.
 */
public class BaseRatingBar extends RatingBar {

    public RatingListener ratingListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyle);
        setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (ratingListener != null) {
                ratingListener.onRatingChange(this, rating, fromUser);
            }
        });
    }

    public void setOnRatingChangeListener(RatingListener listener) {
        ratingListener = listener;
    }
}
