/*
 * Applies one small change to DrawActivity's static views, chosen by the mode given at
 * construction. Modes 0, 5 and 7 clear the brush-size panel's animation; 1, 6 and any unlisted
 * mode clear the colour panel's; 3 and 4 fire the next button's listener with isUserClick cleared;
 * 2 redraws the brush preview from paintView's current brush size. No state beyond the mode is
 * kept, so one instance can be run repeatedly.
 */
package app.draw.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.minedor.clothsdrawstepbystep.DrawActivity;

/**
 * UI-thread tasks for DrawActivity chosen by mode; most stop the slide of the brush-size or colour panel.
 */
public final class DrawUiUpdater implements Runnable {
    public final int mode;

    public DrawUiUpdater(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                DrawActivity.binding.colorPanel.clearAnimation();
                break;
            }
            case 7: {
                DrawActivity.binding.brushSizePanel.clearAnimation();
                break;
            }
            case 6: {
                DrawActivity.binding.colorPanel.clearAnimation();
                break;
            }
            case 5: {
                DrawActivity.binding.brushSizePanel.clearAnimation();
                break;
            }
            case 4: {
                // Modes 3 and 4 advance by a silent, simulated next-button tap.
                DrawActivity.isUserClick = false;
                // callOnClick runs only the attached listener, without the sound effect or
                // accessibility event that performClick would add.
                DrawActivity.binding.nextButton.callOnClick();
                break;
            }
            case 3: {
                DrawActivity.isUserClick = false;
                DrawActivity.binding.nextButton.callOnClick();
                break;
            }
            case 2: {
                // Render a round preview of the current brush size
                Bitmap brushBitmap = Bitmap.createBitmap(47, 47, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(brushBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#231735"));
                float center = 23.0f;
                canvas.drawCircle(center, center, DrawActivity.paintView.getBrushSize() * 1.5f, paint);
                int width = brushBitmap.getWidth();
                int height = brushBitmap.getHeight();
                int halfHeight = height / 2;
                int halfWidth = width / 2;
                int radius = Math.min(halfHeight, halfWidth);
                // The frame is 55×55, a 4-pixel margin on each side, with its disc at (27, 27) and
                // radius 23, so the brush bitmap drawn at offset 4 lines up with it.
                Bitmap framedBitmap = Bitmap.createBitmap(width + 8, height + 8, Bitmap.Config.ARGB_8888);
                Paint framePaint = new Paint();
                framePaint.setAntiAlias(true);
                Canvas frameCanvas = new Canvas(framedBitmap);
                int centerX = halfWidth + 4;
                int centerY = halfHeight + 4;
                float frameRadius = radius;
                frameCanvas.drawCircle(centerX, centerY, frameRadius, framePaint);
                // SRC_IN keeps brush pixels only where the disc just filled is opaque, cutting the
                // square brush bitmap to a circle.
                framePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                frameCanvas.drawBitmap(brushBitmap, 4.0f, 4.0f, framePaint);
                framePaint.setXfermode(null);
                // With the xfermode removed, a 3-pixel ring in the same colour is stroked over the
                // disc's edge as a border.
                framePaint.setStyle(Paint.Style.STROKE);
                framePaint.setColor(Color.parseColor("#231735"));
                framePaint.setStrokeWidth(3.0f);
                frameCanvas.drawCircle(centerX, centerY, frameRadius, framePaint);
                DrawActivity.binding.brushPreview.setImageBitmap(framedBitmap);
                break;
            }
            case 1: {
                DrawActivity.binding.colorPanel.clearAnimation();
                break;
            }
            case 0: {
                DrawActivity.binding.brushSizePanel.clearAnimation();
            }
        }
    }
}
