/*
 * Subclasses BaseRatingBar and adds only public fields: a random UUID string, a listener slot and
 * a Handler.
 */
package com.minedor.clothsdrawstepbystep.RatingLib;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import java.util.UUID;

import ratingbar.BaseRatingBar;
import ratingbar.RatingListener;

public class ScaleRatingBar extends BaseRatingBar {
    /**
     * Random, so each instance gets a different id.
     */
    public final String uniqueId = UUID.randomUUID().toString();

    public RatingListener scaleListener;

    /**
     * Bound to the looper of the thread that constructs the view.
     */
    public Handler handler = new Handler();



    public ScaleRatingBar(Context context, AttributeSet attrs){
        super(context, attrs);
    }
}
