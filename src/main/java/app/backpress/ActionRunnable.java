/*
 * Deferred UI and file work: each instance pairs an action id with a target object, and run()
 * casts the target to the type that id expects and performs one step. The steps are writing the
 * current step bitmap to a PNG, refreshing a menu, showing the keyboard, closing a loading dialog,
 * leaving the launch screen, filling a drawing grid or redrawing the current path. The id and the
 * target type must match, or the cast throws ClassCastException; ids with no case do nothing.
 * Several cases read static state held elsewhere, such as DrawState, ActivityHelper's preference
 * editor and DrawActivity's path view.
 */
package app.backpress;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minedor.clothsdrawstepbystep.BaseActivity;
import com.minedor.clothsdrawstepbystep.DrawActivity;
import com.minedor.clothsdrawstepbystep.LaunchActivity;
import com.minedor.clothsdrawstepbystep.MyDrawingActivity;
import com.minedor.clothsdrawstepbystep.SelectionListActivity;
import com.minedor.clothsdrawstepbystep.draw.PathView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import interstitial.InterstitialAd;
import app.draw.DrawState;
import helpers.ActivityHelper;
import app.draw.listeners.AnimationEndListener;
import app.draw.listeners.DrawingListAdapter;
import sorting.ItemComparator;
import utils.PathUtils;

public final class ActionRunnable implements Runnable {

    /**
     * Chooses the branch in run(); each id expects its own target type.
     */
    public final int actionId;
    public final Object target;

    public ActionRunnable(int id, Object target) {
        this.actionId = id;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        int actionId = this.actionId;
        switch (actionId){
            case 11: {
                // Save the current step bitmap as IMG_<index>.png under files/step
                PathView pathView = (PathView) target;
                // stepFile first holds the step directory and is reassigned to the PNG below, so
                // after this case the field points at the file, not the folder.
                if (!(pathView.stepFile = new File(pathView.context.getFilesDir(), "step")).exists()) {
                    pathView.stepFile.mkdir();
                }
                String fileName = PathUtils.concat(new StringBuilder("IMG_"), DrawState.pathIndex, ".png");
                // An older file for the same step index is deleted so the new snapshot starts from
                // an empty file.
                if ((pathView.stepFile = new File(pathView.stepFile, fileName)).exists()) {
                    pathView.stepFile.delete();
                }
                try {
                    pathView.stepFile.createNewFile();
                    // try-with-resources closes the stream even when compress throws, so the catch
                    // below can delete the file.
                    try (FileOutputStream stream = new FileOutputStream(pathView.stepFile)) {
                        // PNG is lossless, so the quality value 100 has no effect.
                        DrawState.snapshot.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        stream.flush();
                    }
                } catch (Exception e) {
                    // No partial file stays behind: going back to this step then clears the guide.
                    e.printStackTrace();
                    pathView.stepFile.delete();
                }
                break;
            }
            // Case 0 makes the activity rebuild its options menu.
            case 0:  ((ComponentActivity) target).invalidateOptionsMenu();
            break;
            // Asks the input method service, reached through the view's own context, to show the
            // soft keyboard for that view.
            case 5:
                View v = (View) target;
                InputMethodManager mInputMethodManager = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputMethodManager.showSoftInput(v, 0);
                break;
            // Stores the setAllAssetsSave flag, closes the loading dialog and lets the next click through silently;
            // loadingDialog must be non-null.
            case 7:
                BaseActivity ba = (BaseActivity) target;
                ActivityHelper.prefsEditor.putBoolean("setAllAssetsSave", true);
                // commit writes synchronously, so the flag is stored before the dialog closes.
                ActivityHelper.prefsEditor.commit();
                ba.loadingDialog.dismiss();
                ba.clickGuardOff = true;
                ba.clickSoundOn = false;
                break;
            // Starts BaseActivity, shows the interstitial over it when one is loaded, then
            // finishes the launch screen so back does not return to it.
            case 8:
                LaunchActivity launchActivity = (LaunchActivity) target;
                launchActivity.startActivity(new Intent(launchActivity, BaseActivity.class));
                InterstitialAd ad = launchActivity.interstitialAd;
                if (ad != null) {
                    ad.show(launchActivity);
                }
                launchActivity.finish();
                break;
            // Runs once the saved drawings are loaded; the progress dialog is dismissed only if it
            // exists and is showing, so a null or closed dialog is skipped.
            case 9:
                MyDrawingActivity drawingActivity = (MyDrawingActivity) target;
                if (drawingActivity.progressDialog != null && drawingActivity.progressDialog.isShowing()) {
                    drawingActivity.progressDialog.dismiss();
                }
                // The list is sorted before the adapter is created and attached.
                Collections.sort(drawingActivity.paths, new ItemComparator(1));
                drawingActivity.binding.drawingList.setLayoutManager(new GridLayoutManager(drawingActivity, 2));
                drawingActivity.adapter = new DrawingListAdapter(drawingActivity);
                drawingActivity.binding.drawingList.setAdapter(drawingActivity.adapter);
                // An empty list hides the grid and the select button and shows emptyLayout; one or
                // more items do the reverse.
                if (drawingActivity.paths.size() > 0) {
                    drawingActivity.binding.selectButton.setVisibility(View.VISIBLE);
                    drawingActivity.binding.drawingList.setVisibility(View.VISIBLE);
                    drawingActivity.binding.emptyLayout.setVisibility(View.GONE);
                } else {
                    drawingActivity.binding.selectButton.setVisibility(View.GONE);
                    drawingActivity.binding.drawingList.setVisibility(View.GONE);
                    drawingActivity.binding.emptyLayout.setVisibility(View.VISIBLE);
                }
                break;
            // The dialog reference is cleared even when dismiss throws, for example when it is
            // already null; errors while attaching the two-column grid are ignored and leave the
            // list unchanged.
            case 10:
                SelectionListActivity activity2 = (SelectionListActivity) target;
                try {
                    activity2.progressDialog.dismiss();
                    activity2.progressDialog = null;
                } catch (Exception unused) {
                    activity2.progressDialog = null;
                }
                try {
                    ((RecyclerView) activity2.binding.itemList).setLayoutManager(new GridLayoutManager(activity2, 2));
                    ((RecyclerView) activity2.binding.itemList).setAdapter(new DrawingListAdapter(activity2));
                } catch (Exception unused2) {
                }
                break;
            // Posted when the step-zoom animation ends and the path view is shown again: draws the
            // current step of the picture named by the activity's image id.
            case 13:
                // DrawActivity.pathView is static and must be set before this runs.
                DrawActivity.pathView.drawPathById(((AnimationEndListener) target).activity.imageId);
                break;
        }
    }
}
