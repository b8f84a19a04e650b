/*
 * A TextView that paints a rounded bar behind its text: first the full width in the bar colour at
 * alpha 80, then the filled fraction in the same colour at full alpha, and the text last.
 * setProgress and setBackgroundColor only store a value and invalidate, so onDraw alone turns them
 * into pixels.
 */
package com.minedor.clothsdrawstepbystep.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A progress bar with its text centred on it: setProgress(0..100) sets the filled part,
 * setBackgroundColor(int) the colour of the bar (the unfilled part is a pale tint of it).
 */
public class ButtonProgressBar extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private int barColor = Color.GRAY;

    public ButtonProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setShadowLayer(2f, 0f, 0f, Color.BLACK);
    }

    public void setText(String text) {
        super.setText(text);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100: -5 becomes 0 and 150 becomes 100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overridden so the colour goes only to onDraw's paint and the view's real background is
        // left unchanged.
        barColor = color;
        invalidate();
    }

    public int getBarColor() {
        return barColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends semicircles.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(barColor);
        // setColor resets alpha to the colour's own, so alpha must be set after it; 80 of 255
        // gives the pale track.
        paint.setAlpha(80);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Width 200 and progress 35 give right = 200 * 35 / 100 = 70. At 0 the rectangle has no
        // width and nothing is filled.
        rect.right = getWidth() * progress / 100f;
        paint.setAlpha(255);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Called last so the text is drawn over both bars.
        super.onDraw(canvas);
    }
}
