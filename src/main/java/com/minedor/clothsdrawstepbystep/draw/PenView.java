package com.minedor.clothsdrawstepbystep.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.minedor.clothsdrawstepbystep.R;

/**
 * The pen that follows a guide path as it is revealed. It covers the whole container; offsetX and
 * offsetY place the canvas inside it. The pen image is drawn with its bottom-left corner (the tip)
 * on the point its translation names, which PathAnimationTask lifts by penHeight.
 */
public class PenView extends View {
    public Bitmap penBitmap;
    public int offsetX, offsetY;
    public static int penHeight;

    public PenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        penBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pen);
        penHeight = penBitmap.getHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(penBitmap, offsetX, offsetY, null);
    }
}
