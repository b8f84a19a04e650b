/*
 * Robolectric tests that press the back key on each screen and check what follows. On home it is
 * the rate dialog or an immediate exit. On the drawing screen, open panels close before a Close
 * Drawing or Close Session dialog. My drawings leaves selection mode before closing, preview
 * closes the cloth list after a save, and privacy policy and the cloth list close at once. Static
 * state on DrawState, LineDraw, AppRater, BaseActivity and SelectionListActivity is reset so that
 * tests do not see each other's values.
 */
package com.minedor.clothsdrawstepbystep;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.minedor.clothsdrawstepbystep.draw.LineDraw;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.draw.DrawState;
import databinding.DrawViews;
import rating.AppRater;
import ratingbar.BaseRatingBar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Back on every screen: rate or exit on home, leaving a drawing, and the back paths of My drawings, preview and privacy policy, pressed as the back key. */
@RunWith(RobolectricTestRunner.class)
public class BackPressTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Both flags are set before any screen starts, so every test sees them already true.
        app.getSharedPreferences("drawapp", 0).edit()
                .putBoolean("setAllAssetsSave", true).putBoolean("ishintshowed", true).commit();
        // Any media data source is treated as a 300 ms clip that prepares at once; otherwise
        // ShadowMediaPlayer has no info for it.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        BaseActivity.skipAppOpenAd = false;
        // dayCount is a static process counter with no stored copy, so it is zeroed by hand.
        AppRater.dayCount = 0;
        SelectionListActivity.instance = null;
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Idles (worker threads included) until the condition holds, at most 5 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of 20 ms cap the wait at 5 s. Sleeping gives worker threads time to run, and
        // idling runs what they posted to the main thread.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The back key as a user presses it: a down/up pair. */
    private static void back(Activity activity) {
        // Activity handles back on the up event that follows a tracked down, so both events are
        // needed.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(0);
    }

    private BaseActivity home() {
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Runs work that home posts with delays of up to 1100 ms before the test goes on.
        idle(1100);
        return home;
    }

    private DrawActivity drawing(boolean onPaper) {
        // Static drawing state would otherwise carry over, so each drawing starts at path, step
        // and cloth position 0 with no strokes.
        DrawState.pathIndex = DrawState.currentStep = DrawState.clothPosition = 0;
        LineDraw.strokes.clear();
        Intent intent = new Intent(app, DrawActivity.class)
                .putExtra("image_id", "0").putExtra("data", "Peplum Dress").putExtra("imgPos", 0);
        DrawActivity draw = Robolectric.buildActivity(DrawActivity.class, intent.putExtra("isOnPaper", onPaper)).setup().get();
        // Up to 50 idles of 100 ms wait for the paint view to become enabled, then 5 s more lets
        // the remaining delayed work run.
        for (int i = 0; i < 50 && !DrawActivity.paintView.isEnabled(); i++) idle(100);
        idle(5000);
        return draw;
    }

    /** Opens the back dialog of the drawing screen, checks its title and taps one of its buttons. */
    private static void answerBackDialog(DrawActivity draw, String title, int button) {
        back(draw);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.txtDialogTitle)).getText().toString());
        dialog.findViewById(button).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        // Only the Yes button finishes the screen; Close and No leave it open.
        assertEquals(button == R.id.imgDialogYes, draw.isFinishing());
    }

    private static void stroke(float y) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 3; i++) {
            // i = 0 gives DOWN, 1 and 2 give MOVE and 3 gives UP, making one horizontal stroke
            // from x 100 to 400 at height y.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            DrawActivity.paintView.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, 100 + 100 * i, y, 0));
        }
        // 600 ms lets work posted by the stroke run before the next step.
        idle(600);
    }

    @Test
    public void homeBackShowsRateDialogWhoseRateOpensTheStore() {
        BaseActivity home = home();
        back(home);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertTrue(rate.findViewById(R.id.rateBar) instanceof BaseRatingBar);
        assertFalse(home.isFinishing());
        SharedPreferences rater = app.getSharedPreferences("app_rater", 0);
        // One home launch in the test leaves total_launch_count at 2 in app_rater.
        assertEquals(2, rater.getInt("total_launch_count", 0));

        rate.findViewById(R.id.btnRateNow).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.minedor.clothsdrawstepbystep", store.getDataString());
        // Rate opens the market URI for the package and stores do_not_show_again, after which back
        // on home finishes at once.
        assertTrue(rater.getBoolean("do_not_show_again", false));
        assertFalse(rate.isShowing());
        back(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeBackExitsByTheDialogOrAtOnceByTheCounters() {
        BaseActivity home = home();
        back(home);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRateExit).performClick();
        assertTrue(home.isFinishing());
        assertTrue(BaseActivity.skipAppOpenAd);

        SharedPreferences rater = app.getSharedPreferences("app_rater", 0);
        // There are two counter settings: 6 launches, or 2 launches with launch_date_time set to
        // now. With either one, back finishes home and no new dialog appears, since the latest
        // dialog is unchanged.
        for (SharedPreferences.Editor counters : new SharedPreferences.Editor[] {
                rater.edit().putInt("total_launch_count", 6),
                rater.edit().putInt("total_launch_count", 2).putLong("launch_date_time", System.currentTimeMillis())}) {
            counters.commit();
            home = home();
            Dialog before = ShadowDialog.getLatestDialog();
            back(home);
            assertTrue(home.isFinishing());
            assertSame(before, ShadowDialog.getLatestDialog());
        }
    }

    /**
     * Uses a small landscape screen at mdpi for the drawing layout.
     */
    @Test
    @Config(qualifiers = "w800dp-h480dp-land-mdpi")
    public void drawingBackClosesPanelsThenAsksBeforeDroppingStrokes() {
        DrawActivity draw = drawing(false);
        DrawViews v = DrawActivity.binding;
        v.brushSizeButton.performClick();
        assertEquals(View.VISIBLE, v.brushSizePanel.getVisibility());
        back(draw);
        // With a panel open, back only closes it; the 500 ms idle lets the close finish before the
        // next tap.
        assertEquals(View.GONE, v.brushSizePanel.getVisibility());
        idle(500);
        v.colorButton.performClick();
        assertEquals(View.VISIBLE, v.colorPanel.getVisibility());
        back(draw);
        assertEquals(View.GONE, v.colorPanel.getVisibility());
        idle(500);
        assertFalse(draw.isFinishing());

        stroke(100);
        stroke(200);
        v.undoButton.performClick();
        // Two strokes and one undo leave one undone path, so there is drawn work when back is
        // pressed.
        assertEquals(1, LineDraw.undonePaths.size());
        answerBackDialog(draw, "Close Drawing", R.id.imgDialogClose);
        answerBackDialog(draw, "Close Drawing", R.id.imgDialogNo);
        answerBackDialog(draw, "Close Drawing", R.id.imgDialogYes);
        // Leaving by Yes clears the undone paths.
        assertTrue(LineDraw.undonePaths.isEmpty());
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-land-mdpi")
    public void drawingBackWithoutStrokesLeavesOrAsksOnPaper() {
        DrawActivity draw = drawing(false);
        back(draw);
        // When not on paper and with no strokes, back finishes the screen with no dialog.
        assertTrue(draw.isFinishing());

        draw = drawing(true);
        // On paper, back asks Close Session even with nothing drawn, while the complete layout is
        // not showing.
        assertNotEquals(View.VISIBLE, DrawActivity.binding.completeLayout.getVisibility());
        answerBackDialog(draw, "Close Session", R.id.imgDialogClose);
        answerBackDialog(draw, "Close Session", R.id.imgDialogNo);
        answerBackDialog(draw, "Close Session", R.id.imgDialogYes);
    }

    @Test
    public void myDrawingsBackLeavesSelectionModeThenTheScreen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sdcard");
        File dir = new File(app.getExternalMediaDirs()[0], app.getString(R.string.app_name));
        // A mounted external media dir holding an app-name folder with two PNG files gives My
        // drawings two files to list.
        assertTrue(dir.mkdirs());
        for (String name : new String[] {"DRAW-1.png", "DRAW-2.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        MyDrawingActivity list = Robolectric.buildActivity(MyDrawingActivity.class).setup().get();
        // The list fills asynchronously, so the test waits until the adapter exists and both paths
        // are in.
        await(() -> list.adapter != null && list.paths.size() == 2);
        idle(1100);
        list.binding.selectButton.performClick();
        list.binding.selectAllButton.performClick();
        assertEquals(View.VISIBLE, list.binding.selectionToolbar.getVisibility());
        // Select mode followed by select all marks both drawings and shows the selection toolbar.
        assertEquals(2, list.selectedCount);

        back(list);
        assertEquals(View.GONE, list.binding.selectionToolbar.getVisibility());
        assertEquals(View.VISIBLE, list.binding.mainToolbar.getVisibility());
        assertFalse(list.selections.contains(true));
        // The first back only leaves selection mode: the toolbars swap back and every selection
        // flag is cleared.
        assertFalse(list.isFinishing());
        back(list);
        // The second back closes the screen.
        assertTrue(list.isFinishing());
    }

    @Test
    public void previewBackAfterSaveFinishesTheClothListAndOpensMyDrawings() {
        // Covers both values of isFromEditor, each with a fresh cloth list registered as
        // SelectionListActivity.instance.
        for (boolean fromEditor : new boolean[] {true, false}) {
            SelectionListActivity clothList = Robolectric.buildActivity(SelectionListActivity.class).setup().get();
            assertSame(clothList, SelectionListActivity.instance);
            Intent open = new Intent(app, PreviewActivity.class)
                    .putExtra("path", new File(app.getFilesDir(), "DRAW-1.png").getPath()).putExtra("isFromEditor", fromEditor);
            PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, open).setup().get();
            back(preview);
            assertTrue(preview.isFinishing());
            assertEquals(fromEditor, clothList.isFinishing());
            Intent next = shadowOf(preview).getNextStartedActivity();
            // When coming from the editor, back also finishes the cloth list and starts My
            // drawings; otherwise only the preview closes and nothing starts.
            assertEquals(fromEditor ? MyDrawingActivity.class.getName() : null,
                    next == null ? null : next.getComponent().getClassName());
        }
    }

    @Test
    public void privacyPolicyAndClothListBackCloseTheScreen() {
        Activity[] screens = {Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get(),
                Robolectric.buildActivity(SelectionListActivity.class).setup().get()};
        for (Activity screen : screens) {
            back(screen);
            // The class name labels which screen failed to finish.
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }
}
