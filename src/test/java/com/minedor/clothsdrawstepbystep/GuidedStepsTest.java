/*
 * Robolectric tests of DrawActivity's step guide, both on screen and in the on-paper mode that the
 * isOnPaper extra selects. open zeroes the static DrawState, LineDraw, PathView and DrawActivity
 * fields for the chosen cloth index and then builds the activity; next presses Next and idles 5 s
 * of looper time so the step's guide can finish. Every media source handed to the shadow media
 * player is recorded in played, so tests check which sounds ran by comparing against sound(...).
 * The step counter text, the step images saved under files/step, the shown background bitmap and
 * the started intents are what the tests observe.
 */
package com.minedor.clothsdrawstepbystep;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.draw.DrawState;
import databinding.DrawViews;
import pl.droidsonroids.gif.GifDrawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawing screen's guide on screen and on paper, started as the cloth list starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GuidedStepsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /** The sounds played. */
    private final List<DataSource> played = new ArrayList<>();
    private DrawActivity activity;
    private DrawViews v;

    @Before
    public void setUp() {
        // Called once for each data source a player is given; it records the source before
        // answering with a 300 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
        // Stored synchronously before any activity is built, so the screen opens with the hint
        // flag already true.
        context.getSharedPreferences("drawapp", 0).edit().putBoolean("ishintshowed", true).commit();
    }

    /**
     * Puts the static drawing state back to a fresh start for cloth n, then opens the screen with
     * that index as the string image_id and the int imgPos.
     */
    private void open(int n, boolean onPaper) {
        DrawState.pathIndex = DrawState.currentStep = DrawState.lineIndex = 0;
        DrawState.snapshot = DrawState.combinedSnapshot = null;
        DrawState.pendingPaths = 1;
        DrawState.clothPosition = n;
        LineDraw.strokes.clear();
        LineDraw.undonePaths.clear();
        DrawActivity.newStepPending = true;
        PathView.drawingComplete = false;
        Intent intent = new Intent(context, DrawActivity.class).putExtra("image_id", "" + n)
                .putExtra("data", "cloth " + n).putExtra("imgPos", n);
        // In screen mode the extra is left out entirely rather than set to false.
        if (onPaper) intent.putExtra("isOnPaper", true);
        activity = Robolectric.buildActivity(DrawActivity.class, intent).setup().get();
        // binding is static and is replaced by each new activity, so it is read only after setup.
        v = DrawActivity.binding;
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Idles the main looper (and lets worker threads run) until the condition holds, at most 5 s. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of a 20 ms sleep and 20 ms of looper time, about 5 s; unlike
        // DrawToolsTest's version, a timeout fails right here.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void next() {
        v.nextButton.performClick();
        idle(5000);
    }

    private DataSource sound(int raw) {
        return DataSource.toDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + raw));
    }

    private Bitmap shown() {
        // Assumes the background holds a BitmapDrawable; any other drawable makes the cast throw.
        return ((BitmapDrawable) DrawActivity.backgroundImage.getDrawable()).getBitmap();
    }

    private File stepImage(int path) {
        // Step images are named after a path index: IMG_<path>.png in the app's files dir.
        return new File(context.getFilesDir(), "step/IMG_" + path + ".png");
    }

    /**
     * Builds an event from x,y pairs, one pointer per pair, with pointer i given id i and pressure
     * 1; for example touch(ACTION_MOVE, 360, 240, 540, 240) is a two-finger move.
     */
    private static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        // After the coordinates come meta state 0, button state 0, x and y precision 1, device id
        // 0, edge flags 0, source 0 and flags 0.
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Pen and sound on the first step, the counter through the 9 steps, the completion overlay. */
    @Test
    public void clothZeroOnScreenStepsThroughToTheCompletionOverlay() throws Exception {
        open(0, false);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Running one task at a time catches the pen mid-guide, which a long idle would skip; up
        // to 500 tasks until the pen appears.
        for (int i = 0; i < 500 && DrawActivity.penView.getVisibility() != View.VISIBLE; i++) looper.runOneTask();
        assertEquals(View.VISIBLE, DrawActivity.penView.getVisibility());
        float penX = DrawActivity.penView.getTranslationX();
        // Ten more tasks must move the pen, which shows it is animating while the draw sound
        // plays.
        for (int i = 0; i < 10; i++) looper.runOneTask();
        assertTrue(DrawActivity.penView.getTranslationX() != penX);
        assertTrue(PathView.soundPlayer.isPlaying());
        assertTrue(played.contains(sound(R.raw.draw)));
        // After the guide ends the counter shows 1/9, and both currentStep and pathIndex read 1.
        idle(5000);
        assertEquals("1/9", v.stepText.getText().toString());
        assertEquals(1, DrawState.currentStep);
        assertEquals(1, DrawState.pathIndex);
        assertTrue(shown() != null);
        for (int step = 2; step <= 9; step++) {
            next();
            assertEquals(step + "/9", v.stepText.getText().toString());
            assertEquals(step, DrawState.currentStep);
        }
        // The completion sound must not have played by step 9; only the next press after 9/9 shows
        // the overlay with its GIF and plays it.
        assertFalse(played.contains(sound(R.raw.completed)));
        next();
        assertEquals(View.VISIBLE, v.completeLayout.getVisibility());
        assertTrue(v.completeAnimationView.getDrawable() instanceof GifDrawable);
        assertTrue(played.contains(sound(R.raw.completed)));
    }

    /** Zoom and flip (on paper, where reset-zoom shows); the one-finger move after a pinch once threw. */
    @Test
    public void pinchZoomsPansWithOneFingerAfterwardsResetZoomRestoresAndFlipMirrors() {
        open(0, true);
        idle(5000);
        View zoom = DrawActivity.zoomContainer;
        // The second finger goes down as pointer index 1, shifted into the action by 8 bits
        // (ACTION_POINTER_INDEX_SHIFT).
        zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 400, 240));
        zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 400, 240, 500, 240));
        // The fingers start 100 px apart (400 to 500) and move to 180 px apart (360 to 540), so
        // the expected scale is 180 / 100 = 1.8.
        zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 360, 240, 540, 240));
        assertEquals(1.8f, zoom.getScaleX(), 0.01f);
        zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << 8), 360, 240, 540, 240));
        float x = zoom.getTranslationX();
        // After pointer 1 lifts, a single-pointer move must pan the container rather than throw.
        zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 420, 260));
        assertTrue(zoom.getTranslationX() != x);
        v.resetZoomButton.performClick();
        assertEquals(1f, zoom.getScaleX(), 0f);
        assertEquals(0f, zoom.getTranslationX(), 0f);
        // Flip stores "1" in the button's tag and mirrors zoomLayout through a negative scaleX.
        v.flipButton.performClick();
        assertEquals("1", v.flipButton.getTag().toString());
        assertTrue(v.zoomLayout.getScaleX() < 0);
    }

    /** On paper: guide only, a tap hint and a saved step image per step, then the preview and share. */
    @Test
    public void onPaperTheEndFadesInThePreviewAndShareSendsItThroughTheFileProvider() throws Exception {
        File preview = new File(context.getFilesDir(), "cloths/preview/0.webp");
        // Copies the preview entry for cloth 0 out of the cloths.zip asset into the files dir,
        // where the final screen's bitmap is compared with it; Files.copy reads only up to the end
        // of the current entry.
        try (ZipInputStream zip = new ZipInputStream(context.getAssets().open("cloths.zip"))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().equals("cloths/preview/0.webp")) {
                    preview.getParentFile().mkdirs();
                    Files.copy(zip, preview.toPath());
                }
            }
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("external");
        open(0, true);
        idle(5000);
        // For each of the nine paths on paper: the counter reads path + 1 of 9, the tap hint
        // shows, the paint view is gone, and that path's step image is already saved.
        for (int path = 0; path < 9; path++) {
            assertEquals((path + 1) + "/9", v.stepText.getText().toString());
            assertEquals(View.VISIBLE, v.tapHintView.getVisibility());
            assertEquals(View.GONE, DrawActivity.paintView.getVisibility());
            assertTrue(stepImage(path).exists());
            next();
        }
        assertEquals(View.VISIBLE, v.completeLayout.getVisibility());
        // After the last step the background is fully opaque and shows exactly the cloth's preview
        // image.
        assertEquals(1f, DrawActivity.backgroundImage.getAlpha(), 0f);
        Bitmap expected = BitmapFactory.decodeFile(preview.getPath());
        // setHasAlpha(true) makes the decoded preview match the shown bitmap under sameAs.
        expected.setHasAlpha(true);
        assertTrue(shown().sameAs(expected));
        assertEquals(View.GONE, activity.opacityImage.getVisibility());
        assertEquals(View.VISIBLE, v.shareButton.getVisibility());
        v.shareButton.performClick();
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent out of the queue, so the first one found is kept
        // in the array, and the short-circuit stops any further polling.
        await(() -> started[0] != null || (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        Intent chooser = started[0];
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out as a content URI from the app's FileProvider authority whose last
        // segment is tempFile's name, and that file holds the same preview image.
        assertEquals("com.minedor.clothsdrawstepbystep.provider", uri.getAuthority());
        assertEquals(activity.tempFile.getName(), uri.getLastPathSegment());
        Bitmap sent = BitmapFactory.decodeFile(activity.tempFile.getPath());
        sent.setHasAlpha(true);
        assertTrue(sent.sameAs(expected));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("I drew this cloth on my paper using this amazing application"));
    }

    /** Cloth 7 starts with two 2-path steps: one next draws both; previous goes back over both. */
    @Test
    public void stepsOfTwoPathsCountAsOneAndPreviousGoesBackAWholeStep() throws Exception {
        open(7, true);
        idle(5000);
        // Both paths of the first step are drawn together: pathIndex reads 2 while currentStep
        // reads 1, and only IMG_1, the image of the step's last path, exists.
        assertEquals("1/27", v.stepText.getText().toString());
        assertEquals(2, DrawState.pathIndex);
        assertEquals(1, DrawState.currentStep);
        assertFalse(stepImage(0).exists());
        assertTrue(stepImage(1).exists());
        next();
        assertEquals("2/27", v.stepText.getText().toString());
        assertEquals(4, DrawState.pathIndex);
        assertEquals(View.VISIBLE, v.previousButton.getVisibility());
        // Previous returns the whole step: the background goes back to the step-one image,
        // pathIndex to 2, and the Previous button hides again on step 1.
        v.previousButton.performClick();
        Bitmap afterStepOne = BitmapFactory.decodeFile(stepImage(1).getPath());
        await(() -> shown() != null && shown().sameAs(afterStepOne));
        assertEquals("1/27", v.stepText.getText().toString());
        assertEquals(2, DrawState.pathIndex);
        assertEquals(View.GONE, v.previousButton.getVisibility());
        next();
        assertEquals("2/27", v.stepText.getText().toString());
        assertEquals(4, DrawState.pathIndex);
    }
}
