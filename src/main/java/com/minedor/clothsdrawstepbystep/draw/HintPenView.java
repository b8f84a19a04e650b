package com.minedor.clothsdrawstepbystep.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.minedor.clothsdrawstepbystep.R;

/**
 * Draws the hand hint image with its top-left corner at (offsetX, offsetY + image height).
 */
public class HintPenView extends View {
    public Bitmap handBitmap;
    /**
     * Static, so the most recently constructed instance sets it for all of them.
     */
    public static int handHeight = 0;
    public float offsetX;

    public HintPenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.handgesture3);
        int bitmapWidth = handBitmap.getWidth();
        handHeight = handBitmap.getHeight();

        this.setMinimumHeight(handBitmap.getHeight());
        this.setMinimumWidth(handBitmap.getWidth());
    }

    public float offsetY;

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null && handBitmap != null) {
            // Shifted down by one image height: with a 120 px tall image and offsetY 40, the image
            // top is at 160.
            canvas.drawBitmap(handBitmap, offsetX, offsetY + handBitmap.getHeight(), null);
        }
    }
}
