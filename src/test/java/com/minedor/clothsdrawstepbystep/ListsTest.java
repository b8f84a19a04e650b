/*
 * Robolectric tests for the cloth picker, the resume prompt, the My drawings list with its
 * selection mode, and the drawing preview. Each test seeds its own data first: cloth assets and
 * saved progress in the "drawapp" preferences, or PNG files in the external media folder. It then
 * drives the real activities through clicks and dialogs and checks the intents they start, the
 * toasts they show and the files left on disk. The row helper bridges the background list loads
 * and the main looper. The cloth tests wait 1.1 s of looper time between taps so the one-second
 * tap guard lets the next tap through.
 */
package com.minedor.clothsdrawstepbystep;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.draw.DrawState;
import app.draw.listeners.ItemViewHolder;
import app.draw.listeners.MyDrawingViewHolder;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Pick a cloth, resume, My drawings and preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListsTest {
    /**
     * Shared by the helpers that need a Context, such as the media folder, the preferences and the
     * cloth assets.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test so external storage counts as mounted; mediaFolder indexes
        // getExternalMediaDirs()[0] and needs a directory to exist there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /** The media index as a device has it for files it never indexed: a delete matches no row. */
    public static class NoRows extends android.content.ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * A null cursor means any lookup through this provider finds nothing.
         */
        public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, android.content.ContentValues v) { return null; }
        /**
         * Reports zero rows for every delete, so the delete test can only pass through the file
         * check on disk and not through a removed index row.
         */
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Advances the main looper's clock by ms and runs every task that falls due, including delayed
     * posts such as the tap guard's timeout.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Waits for the background load to set the grid's adapter, then lays the grid out so rows bind. */
    private static RecyclerView.ViewHolder row(RecyclerView grid, int position) throws Exception {
        // Waits up to 250 × 20 ms, about 5 s of real time, because the adapter is set from another
        // thread. Each pass idles the main looper so a result posted back to it can land. If the
        // adapter never arrives the loop just ends, and the lookup below returns null.
        for (int i = 0; i < 250 && grid.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Robolectric does not lay the grid out by itself here. An exact 1080×1920 pass makes the
        // RecyclerView bind the rows that fit, and a position outside that area gives a null
        // holder.
        grid.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position);
    }

    private static File png(File file, long modified) throws Exception {
        file.getParentFile().mkdirs();
        // A 40×40 image with a 20×20 square painted in the default Paint colour, just enough to
        // make a valid, decodable PNG.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawRect(10, 10, 30, 30, new android.graphics.Paint());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set after writing, because the write itself updates the timestamp; the My drawings tests
        // rely on these values to order newest first.
        file.setLastModified(modified);
        return file;
    }

    private File mediaFolder() {
        // A subfolder named after the app inside the first external media directory, where the
        // drawings list looks for files.
        return new File(app.getExternalMediaDirs()[0], app.getString(R.string.app_name));
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // idle(0) runs what the click posted without moving the clock, so the tap guard's timing
        // is left untouched.
        idle(0);
    }

    /** Cloth list with "Blazer" complete (33/33) and "Round Cap" at step 5 with a saved drawing. */
    private SelectionListActivity clothList() throws Exception {
        // The activity is only built, never set up; the instance exists just to call the asset
        // extraction before the list reads the assets.
        Robolectric.buildActivity(BaseActivity.class).get().extractClothsAssets();
        // Progress is keyed by the cloth's position as a string: position 1 is complete at 33,
        // position 2 sits at step 5. commit() writes synchronously, so the list reads these
        // values.
        app.getSharedPreferences("drawapp", 0).edit().putInt("1", 33).putInt("2", 5).commit();
        // A drawing saved under folder 2 is what makes row 2 show its badge and brings up the
        // resume prompt for that cloth.
        png(new File(app.getFilesDir(), "Saved Draw/2/DRAW.png"), 0);
        SelectionListActivity list = Robolectric.buildActivity(SelectionListActivity.class).setup().get();
        // Waits for the grid to get its adapter and bind its rows before anything is tapped.
        row(list.binding.itemList, 0);
        idle(1100); // the clock starts near 0 s since boot and the 1 s tap guard counts from 0
        return list;
    }

    /**
     * Taps a cloth row, checks that the on-screen/on-paper chooser opened, presses the given
     * button and returns the chooser so callers can check that it closed.
     */
    private static Dialog tapCloth(SelectionListActivity list, int position, int button) throws Exception {
        ((ItemViewHolder) row(list.binding.itemList, position)).root.performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        click(chooser, button);
        return chooser;
    }

    /**
     * Row 0 is new, with 0/9 and a pink bar. Row 1 is done, with 33/33, a full bar and green. Only
     * row 2, which has a saved drawing, shows the badge. The on-screen choice sends the position
     * as a string id plus the cloth name, and leaves out isOnPaper.
     */
    @Test
    public void clothListShowsProgressAndOpensDrawingOnScreenOrOnPaper() throws Exception {
        SelectionListActivity list = clothList();
        RecyclerView grid = list.binding.itemList;
        assertEquals(19, grid.getAdapter().getItemCount());
        ItemViewHolder first = (ItemViewHolder) row(grid, 0), done = (ItemViewHolder) row(grid, 1);
        assertNotNull(first.image.getDrawable());
        assertEquals("0/9", first.progressBar.getText().toString());
        assertEquals(Color.parseColor("#ED1661"), first.progressBar.getBarColor());
        assertEquals("33/33", done.progressBar.getText().toString());
        assertEquals(100, done.progressBar.getProgress());
        assertEquals(Color.parseColor("#0E9F2B"), done.progressBar.getBarColor());
        assertEquals(View.GONE, first.badge.getVisibility());
        assertEquals(View.GONE, done.badge.getVisibility());
        assertEquals(View.VISIBLE, ((ItemViewHolder) row(grid, 2)).badge.getVisibility());

        first.root.performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The first tap set up the guard, and the clock has not moved since, so the latest dialog
        // must still be the same chooser.
        first.root.performClick(); // a second tap within a second opens nothing
        assertSame(chooser, ShadowDialog.getLatestDialog());
        click(chooser, R.id.imgOnScreen);
        Intent screen = shadowOf(list).getNextStartedActivity();
        assertEquals(DrawActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("0", screen.getStringExtra("image_id"));
        assertEquals("Peplum Dress", screen.getStringExtra("data"));
        assertEquals(0, screen.getIntExtra("imgPos", -1));
        assertFalse(screen.hasExtra("isOnPaper"));
        assertFalse(chooser.isShowing());

        // Moves past the one-second guard so the next tap on the list is accepted again.
        idle(1100);
        chooser = tapCloth(list, 1, R.id.imgOnPaper); // the chooser, not the gone loading dialog, is dismissed
        Intent paper = shadowOf(list).getNextStartedActivity();
        assertTrue(paper.getBooleanExtra("isOnPaper", false));
        assertEquals("Blazer", paper.getStringExtra("data"));
        assertEquals(1, paper.getIntExtra("imgPos", -1));
        assertFalse(chooser.isShowing());
    }

    @Test
    public void savedProgressContinuesAtSavedStepOrStartsNew() throws Exception {
        SelectionListActivity list = clothList();
        tapCloth(list, 2, R.id.imgOnScreen);
        Dialog resume = ShadowDialog.getLatestDialog();
        assertEquals("Select Option", ((TextView) resume.findViewById(R.id.txtDialogTitle)).getText().toString());
        click(resume, R.id.imgDialogYes);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("image_id"));
        // DrawState is static, so these values are what the started drawing screen would read;
        // they also carry over between tests run in the same JVM.
        assertEquals(2, DrawState.clothPosition);
        assertEquals(5, DrawState.pathIndex);
        assertEquals(5, DrawState.currentStep);
        assertFalse(resume.isShowing());

        // The tap guard needs another second to pass before the second round.
        idle(1100);
        tapCloth(list, 2, R.id.imgOnScreen);
        click(ShadowDialog.getLatestDialog(), R.id.imgDialogNo);
        assertEquals("Round Cap", shadowOf(list).getNextStartedActivity().getStringExtra("data"));
        assertEquals(0, DrawState.pathIndex);
        assertEquals(0, DrawState.currentStep);
    }

    @Test
    public void myDrawingsListsNewestFirstOpensSharesAndDeletes() throws Exception {
        File older = png(new File(mediaFolder(), "DRAW-1000.png"), 1_000_000L);
        File newer = png(new File(mediaFolder(), "DRAW-2000.png"), 2_000_000L);
        png(new File(mediaFolder(), "temp/DRAW.png"), 0);
        // Registers NoRows under the "media" authority, so media-store calls made while deleting
        // get no matching row back.
        Robolectric.setupContentProvider(NoRows.class, "media");
        MyDrawingActivity drawings = Robolectric.buildActivity(MyDrawingActivity.class).setup().get();
        MyDrawingViewHolder top = (MyDrawingViewHolder) row(drawings.binding.drawingList, 0);
        assertEquals(2, drawings.paths.size());
        assertEquals(newer.getPath(), drawings.paths.get(0));
        // The thumbnail decodes after the row binds, so this waits up to about 5 s of real time
        // for it, as row does for the adapter.
        for (int i = 0; i < 250 && top.thumbnail.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(top.thumbnail.getDrawable());

        top.cardView.performClick();
        Intent preview = shadowOf(drawings).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(newer.getPath(), preview.getStringExtra("path"));

        top.shareButton.performClick();
        // Sharing starts a chooser, and the real ACTION_SEND intent with the file URI is carried
        // inside it under EXTRA_INTENT.
        Intent send = shadowOf(drawings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));

        top.deleteButton.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.imgDialogYes);
        // Only the newest drawing, the one in row 0, is deleted; the older file stays on disk and
        // the list shrinks to one row.
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, drawings.binding.drawingList.getAdapter().getItemCount());
    }

    @Test
    public void selectionModeSelectsSharesAndDeletesSelected() throws Exception {
        File older = png(new File(mediaFolder(), "DRAW-1000.png"), 1_000_000L);
        File newer = png(new File(mediaFolder(), "DRAW-2000.png"), 2_000_000L);
        MyDrawingActivity drawings = Robolectric.buildActivity(MyDrawingActivity.class).setup().get();
        views.MyDrawingViews ui = drawings.binding;
        row(ui.drawingList, 0);
        ui.selectButton.performClick();
        assertEquals(View.VISIBLE, ui.selectionToolbar.getVisibility());
        assertEquals("0 Selected", ui.selectedCountText.getText().toString());
        ui.shareButton.performClick();
        assertEquals("Please select drawing", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(drawings).getNextStartedActivity());

        ((MyDrawingViewHolder) row(ui.drawingList, 1)).cardView.performClick(); // in selection mode a tap ticks the row
        assertEquals("1 Selected", ui.selectedCountText.getText().toString());
        assertEquals(View.VISIBLE, ((MyDrawingViewHolder) row(ui.drawingList, 1)).overlay.getVisibility());
        ui.selectAllButton.performClick();
        assertEquals("2 Selected", ui.selectedCountText.getText().toString());
        assertEquals("1", ui.selectAllButton.getTag());
        ui.selectAllButton.performClick(); // all selected: select-all clears them
        assertEquals("0 Selected", ui.selectedCountText.getText().toString());
        assertEquals("0", ui.selectAllButton.getTag());
        assertFalse(drawings.selections.contains(true));

        // Selects both again, so the share below sends two URIs in one ACTION_SEND_MULTIPLE.
        ui.selectAllButton.performClick();
        ui.shareButton.performClick();
        Intent send = shadowOf(drawings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals(2, streams.size());

        ui.deleteButton.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.imgDialogYes);
        assertFalse(older.exists() || newer.exists());
        // Lays the list out again after the delete so the empty state is shown from the emptied
        // adapter.
        row(ui.drawingList, 0);
        assertEquals(View.VISIBLE, ui.emptyLayout.getVisibility());
        assertEquals(View.GONE, ui.selectionToolbar.getVisibility());
    }

    @Test
    public void previewShowsSharesAndDeletesTheDrawing() throws Exception {
        File drawing = png(new File(mediaFolder(), "DRAW-1000.png"), 1_000_000L);
        Intent open = new Intent(app, PreviewActivity.class).putExtra("path", drawing.getPath()).putExtra("isFromEditor", false);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, open).setup().get();
        assertNotNull(preview.binding.drawingImage.getDrawable());

        preview.binding.shareButton.performClick();
        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));

        preview.binding.deleteButton.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.imgDialogNo);
        assertTrue(drawing.exists());
        assertFalse(preview.isFinishing());
        preview.binding.deleteButton.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.imgDialogYes);
        assertFalse(drawing.exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
    }
}
