/*
 * Is a TextView whose constructor loads the font asset r.TTF and applies it, so every inflated
 * instance shows that typeface.
 */
package com.minedor.clothsdrawstepbystep.common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class RegularMyTextView extends TextView {

    public RegularMyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface myTypeFace = Typeface.createFromAsset(this.getContext().getAssets(), "r.TTF");
        this.setTypeface(myTypeFace);
    }
}
