/*
 * Robolectric tests that open DrawActivity with the intent the cloth list builds for cloth 0, draw
 * by sending synthetic touch strokes to the paint view, and then check pixels, stroke lists,
 * toasts, dialogs and saved files. DrawState, LineDraw, PathView and DrawActivity keep their
 * progress in static fields, so resetState clears them before each test; without that, one test's
 * strokes or step counters would carry into the next. open builds the screen, and awaitStep waits
 * until the paint view is enabled and no path is pending before any stroke is drawn. Checking and
 * saving are only seen to finish through await, which sleeps in real time as well as idling the
 * looper.
 */
package com.minedor.clothsdrawstepbystep;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.minedor.clothsdrawstepbystep.draw.LineDraw;
import com.minedor.clothsdrawstepbystep.draw.PathView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.draw.DrawState;
import app.draw.listeners.ColorViewHolder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Drawing on screen, then checking and saving, on the real drawing screen, opened as the cloth list opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawToolsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open; stays null until a test calls it.
     */
    private DrawActivity activity;

    @Before
    public void resetState() {
        // Robolectric's media player needs media info for every data source it is given; this
        // gives each source a 300 ms length and no preparation delay, so the guide's sounds can
        // play under the idled clock.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // commit writes the flag synchronously, so it is already stored when the activity reads
        // preferences during setup.
        app.getSharedPreferences("drawapp", 0).edit().putBoolean("ishintshowed", true).commit();
        // These counters are static and persist between tests that share a sandbox, so each one is
        // zeroed before every test.
        DrawState.pathIndex = DrawState.currentStep = DrawState.lineIndex = DrawState.clothPosition = 0;
        DrawState.snapshot = DrawState.combinedSnapshot = null;
        // Starts at 1; awaitStep treats a value of 0 as the sign that the current step's guide has
        // finished.
        DrawState.pendingPaths = 1;
        LineDraw.strokes.clear();
        LineDraw.undonePaths.clear();
        DrawActivity.newStepPending = true;
        PathView.drawingComplete = false;
        // Mounting external storage and adding a directory gives getExternalMediaDirs a folder for
        // the saved PNG in the save tests.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /** Opens the drawing screen with the intent the cloth list builds for cloth 0, on screen, and plays step 1. */
    private void open() {
        // The cloth index is passed twice: as the string "0" under image_id, which becomes the
        // preferences key in the save test, and as the int imgPos.
        Intent intent = new Intent(app, DrawActivity.class)
                .putExtra("image_id", "0").putExtra("data", "Peplum Dress").putExtra("imgPos", 0);
        // setup() runs create, start, resume and makes the activity visible, so views are laid out
        // at the 800x480 dp mdpi size from @Config, where 1 dp equals 1 px and stroke coordinates
        // are view pixels.
        activity = Robolectric.buildActivity(DrawActivity.class, intent).setup().get();
        awaitStep();
    }

    /** Idles until the guide of the current step has played (step counted, painting enabled). */
    private void awaitStep() {
        idle(300);
        // At most 300 + 50 x 100 + 500 ms = 5.8 s of looper time; the loop stops early once
        // painting is enabled and pendingPaths reaches 0, and the last 500 ms lets work posted
        // after that settle.
        for (int i = 0; i < 50 && !(DrawActivity.paintView.isEnabled() && DrawState.pendingPaths == 0); i++) idle(100);
        idle(500);
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due within that
        // time.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Idles (real threads included) until the condition holds, at most 5 s. */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // 250 rounds of a 20 ms sleep give about 5 s; the real sleep lets background threads
        // progress, which idling alone would not. A timeout passes silently and leaves the next
        // assertion to fail.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Sends one down, four moves at the quarter points and one up, with event times t to t+5; for
     * example stroke(100, 100, 300, 100) moves through x = 150, 200, 250 and 300 along y = 100.
     */
    private static void stroke(float x0, float y0, float x1, float y1) {
        LineDraw view = DrawActivity.paintView;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, x1, y1, 0));
        // Lets any work the view posts on touch-up run before the caller reads pixels.
        idle(50);
    }

    private static int pixel(int x, int y) {
        // Reads the view's own bitmap, so coordinates are view pixels; a pixel nothing has drawn
        // on reads 0 (fully transparent).
        return DrawActivity.paintView.displayBitmap.getPixel(x, y);
    }

    /** Text of a view in the latest dialog (the app's confirm dialog). */
    private static String dialogText(int id) {
        // Assumes the latest dialog has a TextView with that id; otherwise this throws.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void drawUndoRedoEraseSizeColourReset() {
        open();
        // The line runs along y = 100, so (200, 100) is on it; (200, 106) stays clear, which shows
        // that the default brush reaches less than 6 px from the line's centre.
        stroke(100, 100, 300, 100);
        assertEquals(1, LineDraw.strokes.size());
        assertEquals(0xFF000000, pixel(200, 100));
        assertEquals(0, pixel(200, 106));

        // Undo moves the stroke from strokes to undonePaths and clears its pixels; a second undo,
        // with nothing left, only shows a toast. Redo mirrors this in the other direction.
        DrawActivity.binding.undoButton.performClick();
        assertEquals(0, LineDraw.strokes.size());
        assertEquals(1, LineDraw.undonePaths.size());
        assertEquals(0, pixel(200, 100));
        DrawActivity.binding.undoButton.performClick();
        assertEquals("No more undo", ShadowToast.getTextOfLatestToast());
        DrawActivity.binding.redoButton.performClick();
        assertEquals(1, LineDraw.strokes.size());
        assertEquals(0xFF000000, pixel(200, 100));
        DrawActivity.binding.redoButton.performClick();
        assertEquals("No more redo", ShadowToast.getTextOfLatestToast());

        // The eraser stroke covers x 150 to 250 of the black line, so its middle is cleared while
        // x = 280, past the eraser's end, stays black; drawButton then switches back to the pen.
        DrawActivity.binding.eraserButton.performClick();
        stroke(150, 100, 250, 100);
        assertEquals(0, pixel(200, 100));
        assertEquals(0xFF000000, pixel(280, 100));
        DrawActivity.binding.drawButton.performClick();

        DrawActivity.binding.brushSizeButton.performClick();
        assertEquals(View.VISIBLE, DrawActivity.binding.brushSizePanel.getVisibility());
        // The 600 ms idle lets the bar's change reach the view; at progress 100 the brush size
        // reads 12, and the next line at y = 200 colours a pixel 5 px off its centre.
        DrawActivity.binding.brushSizeBar.setProgress(100);
        idle(600);
        assertEquals(12f, DrawActivity.paintView.getBrushSize(), 0.01f);
        assertNotNull(DrawActivity.binding.brushPreview.getDrawable());
        stroke(100, 200, 300, 200);
        assertNotEquals(0, pixel(200, 205));

        DrawActivity.binding.colorButton.performClick();
        assertEquals(View.VISIBLE, DrawActivity.binding.colorPanel.getVisibility());
        // The colour list has one item for each entry of R.array.draw_colors.
        assertEquals(app.getResources().getIntArray(R.array.draw_colors).length, DrawActivity.binding.colorList.getAdapter().getItemCount());
        // Lets the RecyclerView lay out its items; before layout,
        // findViewHolderForAdapterPosition(3) can return null.
        idle(600);
        ((ColorViewHolder) DrawActivity.binding.colorList.findViewHolderForAdapterPosition(3)).colorImage.performClick();
        // The list's tag holds the chosen position as a string.
        assertEquals("3", DrawActivity.binding.colorList.getTag());
        stroke(100, 300, 300, 300);
        // The new stroke takes the picked colour while the earlier black line at (280, 100) keeps
        // its own, so a colour change applies only to strokes drawn after it.
        assertEquals(0xFFD32F2F, pixel(200, 300));
        assertEquals(0xFF000000, pixel(280, 100));
        DrawActivity.binding.nextButton.performClick();
        awaitStep();
        assertEquals("2/9", DrawActivity.binding.stepText.getText().toString());

        // Reset first asks for confirmation; Yes clears the strokes and the canvas and returns to
        // step 1, where pathIndex reads 1 once that step's guide has played again.
        DrawActivity.binding.resetButton.performClick();
        assertEquals("Reset Draw", dialogText(R.id.txtDialogTitle));
        ShadowDialog.getLatestDialog().findViewById(R.id.imgDialogYes).performClick();
        assertEquals(0, LineDraw.strokes.size());
        assertEquals(0, pixel(200, 300));
        awaitStep();
        assertEquals("1/9", DrawActivity.binding.stepText.getText().toString());
        assertEquals(1, DrawState.pathIndex);
    }

    @Test
    public void checkAsksThenSavesUnfinishedDrawing() throws Exception {
        open();
        // With nothing drawn, Done only shows a toast and opens no dialog.
        DrawActivity.binding.doneButton.performClick();
        assertEquals("Please draw on screen to save", ShadowToast.getTextOfLatestToast());
        // A vertical stroke 200 px tall, well above the 20 px height under which checkRules shows
        // a drawing counts as blank.
        stroke(200, 100, 200, 300);
        idle(600);
        // Taken before saving, to compare with the progress stored in preferences afterwards.
        int step = DrawState.currentStep;
        DrawActivity.binding.doneButton.performClick();
        // The check finishes off the main thread, so this waits for the confirm dialog; it asks
        // because only the first of the nine steps has been done.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogTitle) != null);
        assertEquals("Save Draw", dialogText(R.id.txtDialogTitle));
        assertEquals("Save without completing all steps?", dialogText(R.id.txtDialogMessage));
        ShadowDialog.getLatestDialog().findViewById(R.id.imgDialogYes).performClick();
        // Saving ends by finishing the activity, so isFinishing marks that the files are written.
        await(activity::isFinishing);

        // The drawing is saved in a folder named after the app inside the first external media
        // directory, as exactly one file named DRAW- followed by digits and .png.
        File dir = new File(activity.getExternalMediaDirs()[0], activity.getString(R.string.app_name));
        String[] saved = dir.list();
        assertEquals(1, saved.length);
        assertTrue(saved[0], saved[0].matches("DRAW-\\d+\\.png"));
        Bitmap png = BitmapFactory.decodeFile(new File(dir, saved[0]).getPath());
        // The saved PNG is opaque: black on the stroke at (200, 200) and white at (20, 20), where
        // the view's bitmap was transparent.
        assertEquals(0xFF000000, png.getPixel(200, 200));
        assertEquals(0xFFFFFFFF, png.getPixel(20, 20));
        SharedPreferences prefs = app.getSharedPreferences("drawapp", 0);
        // The key "0" (the intent's image_id) holds the step reached, and the file's own name maps
        // to "0_" plus that step.
        assertEquals(step, prefs.getInt("0", -1));
        assertEquals("0_" + step, prefs.getString(saved[0], null));
        // A second copy goes to the app's files dir under Saved Draw/0, with the stroke in it as
        // well.
        png = BitmapFactory.decodeFile(new File(app.getFilesDir(), "Saved Draw/0/DRAW.png").getPath());
        assertEquals(0xFF000000, png.getPixel(200, 200));
        assertEquals("Drawing saved", ShadowToast.getTextOfLatestToast());
        // After saving, the preview screen is started with the saved file's path and the
        // isFromEditor flag set to true.
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(new File(dir, saved[0]).getPath(), preview.getStringExtra("path"));
        assertTrue(preview.getBooleanExtra("isFromEditor", false));
    }

    /** Check's rules: a stroke 20 px tall or less is blank; a completed drawing saves at once with the full step count. */
    @Test
    public void checkRules() throws Exception {
        open();
        // A horizontal stroke is 0 px tall, so it counts as blank under the 20 px rule.
        stroke(100, 100, 300, 100);
        DrawActivity.binding.doneButton.performClick();
        // While checking, the loading dialog shows this message; once it closes, the toast appears
        // and, since no confirm dialog was created, the title lookup returns null.
        assertEquals("Checking cloth....", shadowOf(activity.loadingDialog).getMessage().toString());
        await(() -> !activity.loadingDialog.isShowing());
        assertEquals("Please draw on screen to save", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogTitle));

        // Each round draws a 200 px vertical line at x = 120, 140, ..., 280 and presses Next;
        // after the ninth press currentStep reads -1.
        for (int s = 1; s <= 9; s++) {
            stroke(100 + 20 * s, 100, 100 + 20 * s, 300);
            DrawActivity.binding.nextButton.performClick();
            awaitStep();
        }
        assertEquals(-1, DrawState.currentStep);
        idle(600);
        // With every step done, Done saves without a confirm dialog and stores 9, the full step
        // count, for key "0".
        DrawActivity.binding.doneButton.performClick();
        await(activity::isFinishing);
        assertEquals(9, app.getSharedPreferences("drawapp", 0).getInt("0", -1));
    }

    /** A reset resumed drawing stays cleared: the save must not merge the old drawing back in. */
    @Test
    public void resetResumedDrawingIsNotSavedBack() throws Exception {
        // A fully black 100x100 PNG stands in the previous drawing for cloth 0, and the counters
        // are set to 2 before opening, so the screen opens with a drawing to resume.
        File old = new File(app.getFilesDir(), "Saved Draw/0/DRAW.png");
        old.getParentFile().mkdirs();
        Bitmap black = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        black.eraseColor(0xFF000000);
        try (FileOutputStream out = new FileOutputStream(old)) {
            black.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DrawState.pathIndex = DrawState.currentStep = 2;
        open();
        DrawActivity.binding.resetButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgDialogYes).performClick();
        awaitStep();
        stroke(200, 100, 200, 300);
        idle(600);
        DrawActivity.binding.doneButton.performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogTitle) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.imgDialogYes).performClick();
        await(activity::isFinishing);
        File dir = new File(activity.getExternalMediaDirs()[0], activity.getString(R.string.app_name));
        // The new save is white at (20, 20), not the old black, and the stored DRAW.png now reads
        // 0 (transparent) there, so it was rewritten from the cleared drawing.
        assertEquals(0xFFFFFFFF, BitmapFactory.decodeFile(new File(dir, dir.list()[0]).getPath()).getPixel(20, 20));
        assertEquals(0, BitmapFactory.decodeFile(old.getPath()).getPixel(20, 20));
    }
}
