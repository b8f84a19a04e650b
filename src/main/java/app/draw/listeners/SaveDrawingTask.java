/*
 * Writes DrawActivity's drawing to storage, one job per mode, and hands the outcome back as a
 * DrawActionTask with a distinct code. The unlisted mode captures the layout and the paint view,
 * merges in upperImage when flagged, saves a timestamped PNG to external media, records progress
 * in the "drawapp" preferences and keeps a per-cloth copy in internal storage, then posts 5. Mode
 * 1 writes the existing drawBitmap to a temp file and posts 4. Mode 0 measures the painted area to
 * decide whether the canvas is blank and posts 3. Results travel through fields on the activity.
 */
package app.draw.listeners;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.content.Context;

import com.minedor.clothsdrawstepbystep.DrawActivity;
import com.minedor.clothsdrawstepbystep.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.draw.DrawState;
import helpers.ActivityHelper;

/**
 * Background work for DrawActivity; each mode posts a DrawActionTask back through the handler when
 * done.
 */
public final class SaveDrawingTask implements Runnable {
    public final DrawActivity activity;
    public final Handler handler;
    /**
     * 0 checks for a blank canvas, 1 writes a share file, and any other value saves the drawing.
     */
    public final int mode;

    public SaveDrawingTask(DrawActivity drawActivity, Handler handler, int mode) {
        this.mode = mode;
        this.activity = drawActivity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        boolean blank = false;
        Handler handler = this.handler;
        DrawActivity drawActivity = this.activity;
        switch (mode) {
            default: {
                // drawBitmap holds the whole paint layout and goes to external media;
                // overlayBitmap holds only paintView and goes to internal storage.
                drawActivity.drawBitmap = ActivityHelper.captureBitmap(drawActivity.paintLayout);
                drawActivity.overlayBitmap = ActivityHelper.captureBitmap(DrawActivity.paintView);
                // When hasSavedDraw is set, upperImage's content is merged into both captures, so
                // it becomes part of both saved files.
                if (DrawActivity.hasSavedDraw) {
                    drawActivity.drawBitmap = DrawActivity.mergeBitmaps(drawActivity.drawBitmap, ActivityHelper.captureBitmap(DrawActivity.upperImage));
                    drawActivity.overlayBitmap = DrawActivity.mergeBitmaps(drawActivity.overlayBitmap, ActivityHelper.captureBitmap(DrawActivity.upperImage));
                }
                // Uses the first external media directory; the app-name folder under it is made
                // with mkdir, which needs the media directory to exist already.
                File mediaDir = new File(drawActivity.getExternalMediaDirs()[0].getAbsolutePath());
                File appDir = new File(mediaDir + "/" + drawActivity.getString(R.string.app_name));
                if (!appDir.exists()) {
                    appDir.mkdir();
                }
                // The millisecond timestamp gives each save its own file name.
                String fileName = "DRAW-" + System.currentTimeMillis() + ".png";
                drawActivity.savedDrawFile = new File(appDir, fileName);
                try {
                    drawActivity.savedDrawFile.createNewFile();
                    try (FileOutputStream stream = new FileOutputStream(drawActivity.savedDrawFile)) {
                        drawActivity.drawBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        stream.flush();
                    }
                    MediaScannerConnection.scanFile(drawActivity, new String[]{drawActivity.savedDrawFile.getAbsolutePath()}, new String[]{"image/*"}, null);
                }
                catch (IOException iOException) {
                    iOException.printStackTrace();
                    // Nothing was saved: the result task then asks to try again.
                    drawActivity.savedDrawFile.delete();
                    drawActivity.savedDrawFile = null;
                }
                // Two records are written: the image file name maps to "position_step", and the
                // bare position maps to the step as an int. For position 3 at step 5 these are
                // "3_5" and 5; a finished drawing with stepTotals[3] of 12 stores "3_12" and 12.
                SharedPreferences.Editor progressEditor;
                // currentStep -1 marks a finished drawing, so the stored progress becomes the full
                // step count from stepTotals instead.
                if (DrawState.currentStep == -1) {
                    String key = fileName;
                    String value = DrawState.clothPosition + "_" + drawActivity.stepTotals[DrawState.clothPosition];
                    SharedPreferences.Editor editor = drawActivity.getSharedPreferences("drawapp", Context.MODE_PRIVATE).edit();
                    editor.putString(key, value);
                    editor.apply();
                    progressEditor = drawActivity.getSharedPreferences("drawapp", Context.MODE_PRIVATE).edit();
                    // The bare position key, e.g. "3", is the same key string that
                    // SelectionItemClick and DialogOptionClick pass to
                    // ViewBinder.getSavedProgress.
                    progressEditor.putInt("" + DrawState.clothPosition, drawActivity.stepTotals[DrawState.clothPosition]);
                } else {
                    String key = fileName;
                    String value = DrawState.clothPosition + "_" + DrawState.currentStep;
                    SharedPreferences.Editor editor = drawActivity.getSharedPreferences("drawapp", Context.MODE_PRIVATE).edit();
                    editor.putString(key, value);
                    editor.apply();
                    progressEditor = drawActivity.getSharedPreferences("drawapp", Context.MODE_PRIVATE).edit();
                    progressEditor.putInt("" + DrawState.clothPosition, DrawState.currentStep);
                }
                progressEditor.apply();
                // One folder per cloth position under internal files; DRAW.png inside it is
                // overwritten by each save of that cloth, unlike the timestamped external file.
                File savedDir = new File(drawActivity.getFilesDir() + "/Saved Draw/" + DrawState.clothPosition);
                savedDir.mkdirs();
                File drawFile = new File(savedDir, "DRAW.png");
                try {
                    drawFile.createNewFile();
                    try (FileOutputStream fileOutputStream = new FileOutputStream(drawFile)) {
                        drawActivity.overlayBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    }
                    // A failure here is only logged; nothing is reset, and task 5 is posted either
                    // way.
                    MediaScannerConnection.scanFile(drawActivity, new String[]{drawFile.getAbsolutePath()}, new String[]{"image/*"}, null);
                }
                catch (IOException iOException) {
                    iOException.printStackTrace();
                }
                handler.post(new DrawActionTask(drawActivity, 5));
                break;
            }
            case 1: {
                // Mode 1: write the drawing to a temp file named from shareName, then post
                // DrawActionTask 4 (share).
                drawActivity.tempFile = null;
                drawActivity.tempFile = new File(drawActivity.getExternalMediaDirs()[0].getAbsolutePath());
                drawActivity.tempFile = new File(drawActivity.tempFile.getAbsolutePath() + "/" + drawActivity.getString(R.string.app_name) + "/temp");
                if (!drawActivity.tempFile.exists()) {
                    // mkdirs creates the app folder and temp together when neither exists.
                    drawActivity.tempFile.mkdirs();
                }
                // The name derives from shareName, so repeated saves of one image reuse the same
                // file.
                String fileName = "DRAW-" + drawActivity.shareName + ".png";
                // tempFile ends up pointing at the PNG itself; on an IOException it keeps that
                // path, and task 4 is still posted.
                File file = drawActivity.tempFile = new File(drawActivity.tempFile, fileName);
                try {
                    file.createNewFile();
                    try (FileOutputStream stream = new FileOutputStream(drawActivity.tempFile)) {
                        drawActivity.drawBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        stream.flush();
                    }
                }
                catch (IOException iOException) {
                    iOException.printStackTrace();
                }
                handler.post(new DrawActionTask(drawActivity, 4));
                break;
            }
            case 0: {
                try {
                    // Only paintView is measured, not the whole layout, so only what paintView
                    // draws counts.
                    Bitmap bitmap = ActivityHelper.captureBitmap(DrawActivity.paintView);
                    int height = bitmap.getHeight();
                    int width = bitmap.getWidth();
                    // Find the bounds of the non-transparent area
                    // -1 marks "not found yet", so a hit in column 0 or row 0 ends its scan too.
                    int left = -1;
                    for (int x = 0; x < width && left == -1; x++) {
                        for (int y = 0; y < height; y++) {
                            if (bitmap.getPixel(x, y) != 0) {
                                left = x;
                                break;
                            }
                        }
                    }
                    // right and bottom use 0 as not found, so their scans stop at the first hit
                    // unless it lies in column or row 0, where the result is 0 anyway.
                    int right = 0;
                    for (int x = width - 1; x >= 0 && right == 0; x--) {
                        for (int y = 0; y < height; y++) {
                            if (bitmap.getPixel(x, y) != 0) {
                                right = x;
                                break;
                            }
                        }
                    }
                    int top = -1;
                    for (int y = 0; y < height && top == -1; y++) {
                        for (int x = 0; x < width; x++) {
                            if (bitmap.getPixel(x, y) != 0) {
                                top = y;
                                break;
                            }
                        }
                    }
                    int bottom = 0;
                    for (int y = height - 1; y >= 0 && bottom == 0; y--) {
                        for (int x = 0; x < width; x++) {
                            if (bitmap.getPixel(x, y) != 0) {
                                bottom = y;
                                break;
                            }
                        }
                    }
                    // Width and height are right-left and bottom-top; an empty canvas leaves left
                    // and top at -1 and createBitmap throws, which the catch treats as blank.
                    Bitmap trimmed = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
                    // Only height is tested: anything 20 pixels tall or less is blank however
                    // wide, e.g. a stroke spanning rows 100 to 115 gives 15 and counts as blank.
                    if (trimmed.getHeight() <= 20) {
                        blank = true;
                    }
                    drawActivity.isCanvasBlank = blank;
                }
                catch (Exception exception) {
                    // Also reached when all marks sit in one column or one row, since right-left
                    // or bottom-top is then 0 and createBitmap rejects a zero size.
                    drawActivity.isCanvasBlank = true;
                }
                // Posted whether or not the scan succeeded; isCanvasBlank is set on every path
                // before it.
                handler.post(new DrawActionTask(drawActivity, 3));
                break;
            }
        }
    }
}
