/*
 * Routes click events for several screens through one listener class. The constructor stores an
 * integer kind and a target object. onClick switches on kind, casts target to the matching screen,
 * dialog or adapter, and then compares the clicked view against that target's bound buttons to
 * pick an action. Most actions play a click sound first, then change visibility, start activities,
 * open confirmation dialogs wired to helper listeners, or hand work to background tasks that
 * report back through a main-thread Handler. The drawing branch reads and writes static state on
 * DrawActivity, DrawState, LineDraw and PathView, so the order of flag updates around programmatic
 * clicks matters.
 */
package app.draw.listeners;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import views.ConfirmDialogViews;
import androidx.core.content.FileProvider;

import com.minedor.clothsdrawstepbystep.DrawActivity;
import com.minedor.clothsdrawstepbystep.R;
import com.minedor.clothsdrawstepbystep.draw.LineDraw;
import com.minedor.clothsdrawstepbystep.draw.PathView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import holder.PathViewHolder;
import app.draw.DrawState;
import app.draw.StrokeRecord;
import permissions.PermissionHelper;
import tasks.PathStepRunnable;
import helpers.ActivityHelper;
import views.MyDrawingViews;

/**
 * Click listener shared by several screens: {@code kind} selects the handler,
 * {@code target} is the object that handler works on.
 */
public final class ViewClickRouter implements View.OnClickListener {
    /**
     * Fixed at construction. Values 0 to 7 select a branch in onClick, and any other value makes
     * every click a no-op because the switch has no default.
     */
    public final int kind;
    /**
     * Held as Object and cast again on every click, so a cast is valid only when it is paired with
     * the right kind. The listener keeps this reference for as long as a view holds the listener.
     */
    public final Object target;

    /**
     * Stores both values without checking them, so a wrong pairing surfaces only when the first
     * click arrives.
     */
    public ViewClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Handles the saved-drawings screen for kind 2. Here selections is a list of booleans indexed
     * in step with paths, and share and delete act only on the indexes whose flag is true.
     */
    private void onMyDrawingClick(View view) {
        com.minedor.clothsdrawstepbystep.MyDrawingActivity activity = (com.minedor.clothsdrawstepbystep.MyDrawingActivity) target;
        // Views are matched by reference against this binding, so only the exact bound instances
        // reach a branch. A click from any other view falls through every test and does nothing.
        MyDrawingViews myDrawingViews = activity.binding;

        // Back is routed through the activity's back dispatcher, the same route the drawing screen
        // uses to close its panels, rather than by finishing the activity directly.
        if (view == myDrawingViews.backButton) {
            ActivityHelper.playClickSound(activity);
            activity.getBackDispatcher().dispatchOnBackPressed();
        } else if (view == myDrawingViews.selectButton) {
            ActivityHelper.playClickSound(activity);
            activity.binding.mainToolbar.setVisibility(View.GONE);
            activity.binding.selectionToolbar.setVisibility(View.VISIBLE);
            activity.binding.selectedCountText.setVisibility(View.VISIBLE);
            activity.selectedCount = 0;
            activity.updateSelectedCount();
            activity.adapter.notifyDataSetChanged();
        } else if (view == myDrawingViews.cancelSelectionButton) {
            if (activity.soundEnabled) ActivityHelper.playClickSound(activity);
            activity.soundEnabled = true;
            activity.binding.selectionToolbar.setVisibility(View.GONE);
            activity.binding.mainToolbar.setVisibility(View.VISIBLE);
            activity.binding.selectedCountText.setVisibility(View.GONE);
            // Resetting the tag to "0" means the next select-all click selects every item again.
            activity.binding.selectAllButton.setTag("0");
            activity.binding.selectAllButton.setImageResource(R.drawable.unselect);
            for (int i = 0; i < activity.selections.size(); i++) {
                activity.selections.set(i, false);
            }
            activity.adapter.notifyDataSetChanged();
        } else if (view == myDrawingViews.selectAllButton) {
            ActivityHelper.playClickSound(activity);
            // Tag "0" means nothing selected yet, so this click selects every item; otherwise it
            // clears all of them. The count uses paths while the flags use selections, so
            // the two lists must be the same length.
            if (activity.binding.selectAllButton.getTag().toString().equals("0")) {
                activity.selectedCount = activity.paths.size();
            } else {
                activity.selectedCount = 0;
            }
            // Every flag gets the same boolean that the tag test gave for the count. For example,
            // with five paths and tag "0", the count becomes 5 and all five flags become true.
            for (int i = 0; i < activity.selections.size(); i++) {
                activity.selections.set(i, activity.binding.selectAllButton.getTag().toString().equals("0"));
            }
            // The count label is refreshed before the adapter so both show the new state.
            // notifyDataSetChanged makes every row rebind with its new check state.
            activity.updateSelectedCount();
            activity.adapter.notifyDataSetChanged();
        } else if (view == myDrawingViews.shareButton) {
            ActivityHelper.playClickSound(activity);
            // contains(true) autoboxes the literal and finds any selected entry. With nothing
            // selected, only a toast is shown and no intent is built.
            if (activity.selections.contains(true)) {
                // One content URI is built per selected index from the path at the same index.
                // FileProvider accepts only an authority declared for the app, here the package
                // name followed by ".provider", and it rejects files outside its configured roots.
                java.util.ArrayList<Uri> uriArrayList = new java.util.ArrayList<>();
                for (int i = 0; i < activity.selections.size(); i++) {
                    if (activity.selections.get(i)) {
                        uriArrayList.add(FileProvider.getUriForFile(activity,
                                activity.getPackageName() + ".provider",
                                new java.io.File(activity.paths.get(i))));
                    }
                }
                // ACTION_SEND_MULTIPLE with an EXTRA_STREAM list hands every selected image to one
                // receiving app. The chooser asks the user to pick that app each time.
                Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
                // The shared text joins a fixed sentence, the app_name string resource and a store
                // link built from the package name.
                share.putExtra(Intent.EXTRA_TEXT, "I drew this cloth using this amazing application "
                        + activity.getString(R.string.app_name)
                        + ". Click on link to download now : http://play.google.com/store/apps/details?id="
                        + activity.getPackageName());
                share.setType("image/*");
                share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriArrayList);
                activity.startActivity(Intent.createChooser(share, "Share via"));
            } else {
                Toast.makeText(activity, "Please select drawing", Toast.LENGTH_SHORT).show();
            }
        } else if (view == myDrawingViews.deleteButton) {
            ActivityHelper.playClickSound(activity);
            // The delete confirmation is a titleless dialog whose close, no and yes buttons each
            // get a SelectedDeleteListener holding the same dialog. The modes 0, 1 and 2 tell that
            // listener which button was pressed.
            if (activity.selections.contains(true)) {
                Dialog dialog = new Dialog(activity);
                // Touching outside does not cancel the dialog, so it closes only through its own
                // buttons or back handling.
                dialog.setCanceledOnTouchOutside(false);
                // requestWindowFeature must come before setContentView; Android throws if a window
                // feature is requested after content is set.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ConfirmDialogViews binding = ConfirmDialogViews.inflate(activity.getLayoutInflater());
                dialog.setContentView(binding.root);
                // A transparent window background lets the inflated layout's own shape show,
                // without the default dialog frame.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                binding.title.setText("Delete");
                binding.message.setText("Do you want to delete selected drawing?");
                binding.closeButton.setOnClickListener(new SelectedDeleteListener(activity, dialog, 0));
                binding.noButton.setImageResource(R.drawable.nobtn);
                binding.noButton.setOnClickListener(new SelectedDeleteListener(activity, dialog, 1));
                binding.yesButton.setImageResource(R.drawable.yesbtn);
                binding.yesButton.setOnClickListener(new SelectedDeleteListener(activity, dialog, 2));
                // A dimAmount of 0.98 darkens the screen behind almost completely. The attributes
                // are written back so that the change takes effect.
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.dimAmount = 0.98f;
                dialog.getWindow().setAttributes(params);
                dialog.show();
            } else {
                Toast.makeText(activity, "Please select drawing", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Handles kind 4. Only the back button acts; any other view on this screen wired to this
     * listener does nothing.
     */
    private void onPrivacyClick(View view) {
        com.minedor.clothsdrawstepbystep.PrivacyPolicyActivity activity = (com.minedor.clothsdrawstepbystep.PrivacyPolicyActivity) target;
        if            (view == activity.binding.backButton) {
            ActivityHelper.playClickSound(activity);
            activity.getBackDispatcher().dispatchOnBackPressed();
        }
    }
    /**
     * Handles kind 5, where target is the dialog itself, so any click on a view carrying this
     * listener dismisses it whichever view it was.
     */
    private void dismissDialog() {
        ((Dialog) target).dismiss();
    }
    /**
     * Handles kind 6 with the same back-only pattern as the privacy screen.
     */
    private void onSelectionClick(View view) {
        com.minedor.clothsdrawstepbystep.SelectionListActivity activity = (com.minedor.clothsdrawstepbystep.SelectionListActivity) target;
        if            (view == activity.binding.backButton) {
            ActivityHelper.playClickSound(activity);
            activity.getBackDispatcher().dispatchOnBackPressed();
        }
    }
    /**
     * Handles kind 7. The adapter's activity field is cast to SelectionListActivity and its dialog
     * is dismissed, whatever view was clicked, so that dialog must already be assigned when the
     * click fires.
     */
    private void onChooserClose() {
        com.minedor.clothsdrawstepbystep.SelectionListActivity activity = (com.minedor.clothsdrawstepbystep.SelectionListActivity) ((DrawingListAdapter) target).activity;
        ActivityHelper.playClickSound(activity);
        activity.dialog.dismiss();
    }
    /**
     * Runs on the UI thread as a view callback, so views are changed directly. Saving and
     * rebuilding step paths are pushed to an executor or a new thread.
     */
    @Override
    public void onClick(View view) {
        // The value of kind fixes which cast of target is valid: 0 BaseActivity, 1 DrawActivity, 2
        // MyDrawingActivity, 3 PreviewActivity, 4 PrivacyPolicyActivity, 5 Dialog, 6
        // SelectionListActivity, 7 DrawingListAdapter, any other value nothing; a mismatched pair
        // fails with ClassCastException on the first click.
        switch (kind) {
            // Home screen: the More button opens a popup menu, and the other buttons first pass a
            // click guard before opening the learning list or the saved drawings.
            case 0: {
                com.minedor.clothsdrawstepbystep.BaseActivity activity = (com.minedor.clothsdrawstepbystep.BaseActivity) target;
                if (view == activity.binding.moreButton) {
                    ActivityHelper.playClickSound(activity);
                    // The popup is anchored to the More button. Items are added by title alone, so
                    // they carry no item ids and HomeMenuClickListener receives them distinguished
                    // only by title.
                    PopupMenu popup = new PopupMenu(activity, activity.binding.moreButton);
                    android.view.Menu menu = popup.getMenu();
                    menu.add("Rate App");
                    menu.add("Share App");
                    menu.add("Privacy Policy");
                    popup.setOnMenuItemClickListener(new HomeMenuClickListener(activity));
                    // Shows the menu anchored to the More button.
                    popup.show();
                } else {
                    // A second click within 1000 ms is dropped only while clickGuardOff is false, so a
                    // click landing just after the first-run data is unpacked still goes through; both flags are
                    // reset below so the next click starts a fresh window.
                    if ((SystemClock.elapsedRealtime() - activity.lastClickTime) < 1000L && !activity.clickGuardOff) return;
                    // The timestamp is taken only after the guard passes. For example, clicks at
                    // 5000 ms and 5600 ms differ by 600, so the second is dropped while the guard
                    // is on, and the window keeps measuring from 5000.
                    activity.lastClickTime = SystemClock.elapsedRealtime();
                    activity.clickGuardOff = false;
                    // The click sound is skipped only when clickSoundOn was false, and the flag is
                    // then set back to true, so at most one click in a row plays silently.
                    if (activity.clickSoundOn) ActivityHelper.playClickSound(activity);
                    activity.clickSoundOn = true;
                    if (view == activity.binding.learnButton) {
                        // From API 33 (TIRAMISU) onward POST_NOTIFICATIONS is a runtime
                        // permission, so it is requested first and NotificationPermissionCallback
                        // with mode 0 receives the result. On older versions the list opens at
                        // once.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                            PermissionHelper.request(activity,
                                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                    new NotificationPermissionCallback(activity, 0));
                        } else {
                            activity.startActivity(new Intent(activity,
                                    com.minedor.clothsdrawstepbystep.SelectionListActivity.class));
                        }
                    } else if (view == activity.binding.myDrawingButton) {
                        // The same permission flow as the learn button, but mode 1 tells the
                        // callback that the saved-drawings screen was requested.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                            PermissionHelper.request(activity,
                                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                    new NotificationPermissionCallback(activity, 1));
                        } else {
                            activity.startActivity(new Intent(activity,
                                    com.minedor.clothsdrawstepbystep.MyDrawingActivity.class));
                        }
                    }
                }
                break;
            }
            // Drawing screen. The binding and most drawing state are static on DrawActivity,
            // DrawState, LineDraw and PathView, so these handlers reach them through the class
            // rather than through the activity instance.
            case 1: {
                DrawActivity activity = (DrawActivity) target;
                if (view == DrawActivity.binding.backButton) {
                    ActivityHelper.playClickSound(activity);
                    activity.getBackDispatcher().dispatchOnBackPressed();
                } else if (view == DrawActivity.binding.flipButton) {
                    if (view == DrawActivity.binding.flipButton) ActivityHelper.playClickSound(activity);
                    DrawActivity.binding.flipButton.setTag(
                            DrawActivity.binding.flipButton.getTag().toString().equals("0") ? "1" : "0");
                    DrawActivity.binding.zoomLayout.setScaleX(
                            DrawActivity.binding.flipButton.getTag().toString().equals("1")
                                    ? -1 * DrawActivity.binding.zoomLayout.getScaleX()
                                    : Math.abs(DrawActivity.binding.zoomLayout.getScaleX()));
                } else if (view == DrawActivity.binding.doneButton) {
                    // Double-tap guard: a click within 500 ms is ignored only while doneClicked is
                    // true, and this handler always sets it to true, so repeated fast taps after
                    // the first are dropped.
                    if (SystemClock.elapsedRealtime() - activity.lastClickTime < 500
                            && activity.doneClicked) return;
                    activity.lastClickTime = SystemClock.elapsedRealtime();
                    activity.doneClicked = true;
                    ActivityHelper.playClickSound(activity);
                    // An open brush-size or colour panel is closed through back dispatch before
                    // saving starts.
                    if (DrawActivity.binding.brushSizePanel.getVisibility() == View.VISIBLE
                            || DrawActivity.binding.colorPanel.getVisibility() == View.VISIBLE) {
                        activity.getBackDispatcher().dispatchOnBackPressed();
                    }
                    // Saving starts only when at least one stroke exists. The progress dialog
                    // cannot be cancelled and is kept in loadingDialog on the activity. The
                    // Handler on the main looper is how SaveDrawingTask mode 0 gets back to the UI
                    // thread. Calling shutdown right after execute still lets the
                    // already-submitted task run to the end.
                    if (com.minedor.clothsdrawstepbystep.draw.LineDraw.strokes.size() > 0) {
                        activity.loadingDialog = new ProgressDialog(activity, R.style.DimAlertDialog);
                        activity.loadingDialog.setMessage("Checking cloth....");
                        activity.loadingDialog.setCancelable(false);
                        activity.loadingDialog.show();
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        Handler handler = new Handler(Looper.getMainLooper());
                        executor.execute(new SaveDrawingTask(activity, handler, 0));
                        executor.shutdown();
                    } else {
                        Toast.makeText(activity, "Please draw on screen to save", Toast.LENGTH_SHORT).show();
                    }
                } else if (view == DrawActivity.binding.shareButton) {
                    ActivityHelper.playClickSound(activity);
                    // The non-cancellable wait dialog is shown before the share task is queued, so
                    // the user cannot act while the share file is written.
                    activity.saveDialog = new ProgressDialog(activity, R.style.DimAlertDialog);
                    activity.saveDialog.setMessage("Please wait");
                    activity.saveDialog.setCancelable(false);
                    activity.saveDialog.show();
                    // shareName and drawBitmap are set before the task starts so the background
                    // thread reads final values; SaveDrawingTask mode 1 writes the share file.
                    activity.shareName = activity.clothName;
                    activity.drawBitmap = ActivityHelper.getBitmap(DrawActivity.backgroundImage);
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Handler handler = new Handler(Looper.getMainLooper());
                    executor.execute(new SaveDrawingTask(activity, handler, 1));
                    executor.shutdown();
                } else if (view == DrawActivity.binding.previousButton) {
                    ActivityHelper.playClickSound(activity);
                    // The step is decremented before its size is read, so pathIndex is reduced by
                    // the size of the step being returned to, not the one being left. At step 1
                    // this reads index 0; the button is hidden at step 1 or below so it cannot go
                    // lower.
                    DrawState.currentStep--;
                    DrawState.pathIndex -= DrawState.steps.get(DrawState.currentStep);
                    // The label shows the new current step over the total. For example, going back
                    // from 4 to 3 with seven steps reads "3/7".
                    DrawActivity.binding.stepText.setVisibility(View.VISIBLE);
                    DrawActivity.binding.stepText.setText(DrawState.currentStep + "/" + DrawState.steps.size());
                    // Going back means the final step is no longer reached, so the completion flag
                    // is cleared before the step is rebuilt.
                    com.minedor.clothsdrawstepbystep.draw.PathView.drawingComplete = false;
                    if (DrawState.currentStep <= 1) {
                        // The previous button hides at step 1 or below, which keeps the decrement
                        // above from ever reading a negative index.
                        DrawActivity.binding.previousButton.setVisibility(View.GONE);
                    } else {
                        DrawActivity.binding.previousButton.setVisibility(View.VISIBLE);
                    }
                    PathView pathView = DrawActivity.pathView;
                    // The step number is copied into a local int before the thread starts, so the
                    // runnable gets the value as of this click.
                    int step = DrawState.currentStep;
                    PathViewHolder callback = new PathViewHolder(8);
                    // Path points for the step are rebuilt on a separate thread; isUserClick is
                    // cleared before the reset-zoom click so that click plays no sound.
                    new Thread(new PathStepRunnable(pathView, step, callback, 2)).start();
                    DrawActivity.isUserClick = false;
                    // callOnClick invokes the reset-zoom button's listener directly, restoring the
                    // default zoom for the rebuilt step.
                    DrawActivity.binding.resetZoomButton.callOnClick();
                } else if (view == DrawActivity.binding.nextButton) {
                    // pendingPaths of 0 means the previous step is finished, so the path bounds
                    // are reset to 0 before the next step computes new ones.
                    if (DrawState.pendingPaths == 0) {
                        if (DrawActivity.isUserClick) ActivityHelper.playClickSound(activity);
                        com.minedor.clothsdrawstepbystep.draw.PathView.fitX = 0f;
                        com.minedor.clothsdrawstepbystep.draw.PathView.fitY = 0f;
                        com.minedor.clothsdrawstepbystep.draw.PathView.maxPathWidth = 0f;
                        com.minedor.clothsdrawstepbystep.draw.PathView.maxPathHeight = 0f;
                        // In editable mode the stored snapshot and the background image are also
                        // cleared, so the next step starts over an empty background.
                        if (DrawActivity.isEditable) {
                            DrawState.snapshot = null;
                            DrawActivity.backgroundImage.setImageBitmap(null);
                        }
                    }
                    // The flag is read above and only then set back to true, so a programmatic
                    // next click that cleared it stays silent once, and later clicks play
                    // normally.
                    DrawActivity.isUserClick = true;
                    // In editable mode a 1.3 zoom set is built, negated on X when flipped, and its
                    // duration falls to 1 ms when scaleX already equals the target. This block
                    // does not start the set, and the branches below replace animatorSet.
                    if (DrawActivity.isEditable) {
                        float scaleXValue = DrawActivity.binding.flipButton.getTag().toString().equals("1") ? -1.3f : 1.3f;
                        activity.scaleXAnimator = ObjectAnimator.ofFloat(DrawActivity.binding.zoomLayout, "scaleX", scaleXValue);
                        activity.scaleYAnimator = ObjectAnimator.ofFloat(DrawActivity.binding.zoomLayout, "scaleY", 1.3f);
                        activity.animatorSet = new AnimatorSet();
                        activity.animatorSet.playTogether(activity.scaleXAnimator, activity.scaleYAnimator);
                        activity.animatorSet.setDuration(500);
                        if ((double) DrawActivity.binding.zoomLayout.getScaleX() == (double) scaleXValue) {
                            activity.animatorSet.setDuration(1);
                        }
                    }
                    // In editable mode, a hidden paint view blocks progress, and only a toast is
                    // shown.
                    if (DrawActivity.isEditable && DrawActivity.paintView.getVisibility() == View.GONE) {
                        Toast.makeText(activity, "Visible the draw", Toast.LENGTH_SHORT).show();
                    } else {
                        // The zoom container is restored to its initial pivot, scale and
                        // translation only when either scale differs from the initial value. The
                        // check uses exact float comparison.
                        if (DrawActivity.zoomContainer.getScaleX() != DrawActivity.initialScaleX
                                || DrawActivity.zoomContainer.getScaleY() != DrawActivity.initialScaleY) {
                            DrawActivity.zoomContainer.setPivotX(DrawActivity.initialPivotX);
                            DrawActivity.zoomContainer.setPivotY(DrawActivity.initialPivotY);
                            DrawActivity.zoomContainer.setScaleX(DrawActivity.initialScaleX);
                            DrawActivity.zoomContainer.setScaleY(DrawActivity.initialScaleY);
                            DrawActivity.zoomContainer.setTranslationX(DrawActivity.initialTranslationX);
                            DrawActivity.zoomContainer.setTranslationY(DrawActivity.initialTranslationY);
                            DrawActivity.zoomContainer.invalidate();
                        }
                        // pathIndex of -1 marks that every step has been shown; the drawing is
                        // unlocked and the check action runs as if clicked.
                        if (DrawState.pathIndex == -1) {
                            DrawActivity.paintView.setEnabled(true);
                            DrawActivity.binding.doneButton.performClick();
                        } else {
                            // Any exception in the step logic below is caught and ignored, and the
                            // code after this try still hides the next button and updates the step
                            // text.
                            try {
                                DrawActivity.binding.nextButton.clearAnimation();
                                // Completion path: the step controls and touch zooming are
                                // removed, then either the finished preview or the paint view is
                                // shown. The completion layout and a one-shot GIF appear, and the
                                // zoom layout animates back to DrawState.scale over 1000 ms.
                                if (com.minedor.clothsdrawstepbystep.draw.PathView.drawingComplete) {
                                    activity.allStepsShown = true;
                                    DrawActivity.binding.stepText.setVisibility(View.GONE);
                                    DrawActivity.zoomContainer.setOnTouchListener(null);
                                    DrawActivity.binding.resetZoomButton.setVisibility(View.GONE);
                                    DrawActivity.binding.previousButton.setVisibility(View.GONE);
                                    DrawActivity.binding.nextButton.setVisibility(View.GONE);
                                    DrawActivity.binding.flipButton.setVisibility(View.GONE);
                                    if (DrawActivity.isEditable) {
                                        DrawActivity.binding.resetZoomButton.setVisibility(View.GONE);
                                    }
                                    // With the done button hidden, the finished preview for this
                                    // cloth is decoded from files/cloths/preview/<imgPos>.webp,
                                    // where imgPos defaults to 0, and it fades in from alpha 0.
                                    if (DrawActivity.binding.doneButton.getVisibility() == View.GONE) {
                                        activity.opacityImage.setVisibility(View.GONE);
                                        Bitmap source = BitmapFactory.decodeFile(new File(activity.getFilesDir(), "cloths").getAbsolutePath()
                                                + "/preview/"
                                                + activity.getIntent().getIntExtra("imgPos", 0)
                                                + ".webp");
                                        // Each ratio divides a dimension by itself, so the matrix
                                        // is the identity and the copy matches the source pixel
                                        // for pixel. For example, 800x600 gives scale 1.0 by 1.0
                                        // into an 800x600 ARGB_8888 bitmap.
                                        Bitmap scaled = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                                        float scaleX = (float) source.getWidth() / source.getWidth();
                                        float scaleY = (float) source.getHeight() / source.getHeight();
                                        Matrix matrix = new Matrix();
                                        matrix.setScale(scaleX, scaleY, 0.0f, 0.0f);
                                        Canvas canvas = new Canvas(scaled);
                                        canvas.setMatrix(matrix);
                                        canvas.drawBitmap(source, 0.0f, 0.0f, new Paint(Paint.FILTER_BITMAP_FLAG));
                                        DrawActivity.backgroundImage.setImageBitmap(scaled);
                                        DrawActivity.backgroundImage.setAlpha(0.0f);
                                        DrawActivity.backgroundImage.animate().alpha(1.0f);
                                    } else {
                                        DrawActivity.paintView.setVisibility(View.VISIBLE);
                                    }
                                    // The share button is visible exactly when the done button is
                                    // not, so only one of the two actions is offered.
                                    DrawActivity.binding.shareButton.setVisibility(DrawActivity.binding.doneButton.getVisibility() == View.VISIBLE
                                            ? View.GONE : View.VISIBLE);
                                    DrawActivity.binding.completeLayout.setVisibility(View.VISIBLE);
                                    try {
                                        // The no-argument Handler binds to the current thread's
                                        // looper, the main one here, and DrawActionTask mode 1
                                        // runs 200 ms later.
                                        new Handler().postDelayed(new DrawActionTask(activity, 1), 200L);
                                    } catch (Exception e) {
                                        // ignore
                                    }
                                    // The GIF is decoded from a resource with a loop count of 1,
                                    // so it plays once, and GifCompleteListener is attached after
                                    // the drawable is set. A decoding IOException is only printed.
                                    try {
                                        pl.droidsonroids.gif.GifDrawable gif = new pl.droidsonroids.gif.GifDrawable(activity.getResources(),
                                                R.mipmap.complete_animation);
                                        gif.setLoopCount(1);
                                        DrawActivity.binding.completeAnimationView.setImageDrawable(gif);
                                        gif.addAnimationListener(new GifCompleteListener());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    // View translations on the paint and draw views are cleared
                                    // before the zoom animation, so the drawing settles without
                                    // offset.
                                    DrawActivity.binding.zoomLayout.clearAnimation();
                                    DrawActivity.paintView.setTranslationX(0f);
                                    DrawActivity.drawView.setTranslationX(0f);
                                    DrawActivity.drawView.setTranslationY(0f);
                                    DrawActivity.drawView.invalidate();
                                    // The target is DrawState.scale, negated on X when flipped.
                                    // For example, scale 1.5 with tag "1" animates scaleX to -1.5
                                    // and scaleY to 1.5.
                                    float scaleValue = DrawState.scale;
                                    if (DrawActivity.binding.flipButton.getTag().toString().equals("1")) {
                                        scaleValue = -1 * DrawState.scale;
                                    }
                                    activity.scaleXAnimator = ObjectAnimator.ofFloat(DrawActivity.binding.zoomLayout, "scaleX", scaleValue);
                                    activity.scaleYAnimator = ObjectAnimator.ofFloat(DrawActivity.binding.zoomLayout, "scaleY", DrawState.scale);
                                    activity.animatorSet = new AnimatorSet();
                                    activity.animatorSet.playTogether(activity.scaleXAnimator, activity.scaleYAnimator);
                                    activity.animatorSet.setDuration(1000);
                                    activity.animatorSet.start();
                                    // AnimationEndListener mode 1 is added after start. The set
                                    // still runs for 1000 ms, so it is in place before the set
                                    // ends.
                                    activity.animatorSet.addListener(new AnimationEndListener(activity, 1));
                                } else {
                                    // Otherwise the next path of the current step is prepared.
                                    // Input, navigation buttons and the path view are locked while
                                    // the zoom returns to DrawState.scale and DrawActionTask mode
                                    // 2 runs.
                                    DrawActivity.paintView.setEnabled(true);
                                    activity.allStepsShown = false;
                                    // Path history is cleared on every path, so it only ever holds
                                    // points for the path now being shown.
                                    DrawState.pathHistory.clear();
                                    // When a new step starts, its size becomes the number of paths
                                    // to draw, unless that size is 0.
                                    if (DrawActivity.newStepPending) {
                                        int stepPathCount = DrawState.steps.get(DrawState.currentStep);
                                        if (stepPathCount != 0) DrawState.pendingPaths = stepPathCount;
                                        DrawActivity.newStepPending = false;
                                    }
                                    // The next click completes the drawing only when this is the
                                    // last step (index stepCount - 1) and exactly one path
                                    // remains.
                                    com.minedor.clothsdrawstepbystep.draw.PathView.drawingComplete = (DrawActivity.stepCount - 1) == DrawState.currentStep && DrawState.pendingPaths == 1;
                                    // Touch zooming and both navigation buttons are disabled here.
                                    // The paint view's cursor is hidden and the view redrawn, so
                                    // nothing can be drawn until the step's action resumes it.
                                    DrawActivity.zoomContainer.setOnTouchListener(null);
                                    DrawActivity.binding.nextButton.setVisibility(View.GONE);
                                    DrawActivity.binding.nextButton.setEnabled(false);
                                    DrawActivity.binding.previousButton.setEnabled(false);
                                    DrawActivity.paintView.setEnabled(false);
                                    DrawActivity.paintView.cursorHidden = true;
                                    DrawActivity.paintView.invalidate();
                                    DrawActivity.pathView.setVisibility(View.GONE);
                                    float scaleXValue = DrawState.scale;
                                    if (DrawActivity.binding.flipButton.getTag().toString().equals("1")) {
                                        scaleXValue = -1 * DrawState.scale;
                                    }
                                    activity.scaleXAnimator = ObjectAnimator.ofFloat(DrawActivity.binding.zoomLayout, "scaleX", scaleXValue);
                                    activity.scaleYAnimator = ObjectAnimator.ofFloat(DrawActivity.binding.zoomLayout, "scaleY", DrawState.scale);
                                    ObjectAnimator xMove = ObjectAnimator.ofFloat(DrawActivity.drawView, "x", DrawActivity.initialScaleX);
                                    ObjectAnimator yMove = ObjectAnimator.ofFloat(DrawActivity.drawView, "y", DrawActivity.initialScaleY);
                                    activity.animatorSet = new AnimatorSet();
                                    activity.animatorSet.playTogether(activity.scaleXAnimator, activity.scaleYAnimator, xMove, yMove);
                                    activity.animatorSet.setDuration(500);
                                    // When the zoom layout already sits at both targets, the
                                    // duration drops to 1 ms, so the end listener fires almost at
                                    // once instead of after 500 ms.
                                    if ((double) DrawActivity.binding.zoomLayout.getScaleX() == scaleXValue
                                            && (double) DrawActivity.binding.zoomLayout.getScaleY() == DrawState.scale) {
                                        activity.animatorSet.setDuration(1);
                                    }
                                    // The delay is 200 ms only on a step's first path, when
                                    // pendingPaths still equals the step size. For example, a
                                    // three-path step waits 200 ms before its first path and 0 ms
                                    // before the second and third.
                                    new Handler().postDelayed(new DrawActionTask(activity, 2),
                                            DrawState.pendingPaths == DrawState.steps.get(DrawState.currentStep) ? 200 : 0);
                                    // AnimationEndListener mode 0 is the path-drawing variant, as
                                    // distinct from mode 1 on the completion path.
                                    activity.animatorSet.addListener(new AnimationEndListener(activity, 0));
                                    DrawActivity.binding.nextButton.setVisibility(View.GONE);
                                    DrawActivity.binding.previousButton.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                // ignore
                            }
                            DrawActivity.binding.nextButton.setVisibility(View.GONE);
                            // This label adds one to currentStep. For example, currentStep 2 with
                            // seven steps reads "3/7".
                            DrawActivity.binding.stepText.setText((DrawState.currentStep + 1) + "/" + DrawState.steps.size());
                        }
                    }
                } else if (view == DrawActivity.binding.eraserButton) {
                    // Eraser: any open panel is closed and LineDraw.eraseMode is set statically,
                    // so every stroke that follows erases. The icons are swapped, and the paint
                    // view is invalidated so it redraws in the new mode.
                    ActivityHelper.playClickSound(activity);
                    if (DrawActivity.binding.brushSizePanel.getVisibility() == View.VISIBLE || DrawActivity.binding.colorPanel.getVisibility() == View.VISIBLE) {
                        activity.getBackDispatcher().dispatchOnBackPressed();
                    }
                    LineDraw.eraseMode = true;
                    DrawActivity.binding.drawButton.setImageResource(R.mipmap.draw_unpress);
                    DrawActivity.binding.eraserButton.setImageResource(R.mipmap.eraser_press);
                    DrawActivity.paintView.invalidate();
                } else if (view == DrawActivity.binding.drawButton) {
                    ActivityHelper.playClickSound(activity);
                    if (DrawActivity.binding.brushSizePanel.getVisibility() == View.VISIBLE || DrawActivity.binding.colorPanel.getVisibility() == View.VISIBLE) {
                        activity.getBackDispatcher().dispatchOnBackPressed();
                    }
                    // Mirror of the eraser branch: clearing eraseMode returns strokes to normal
                    // drawing, and the pressed icon moves back to the draw button.
                    LineDraw.eraseMode = false;
                    DrawActivity.binding.drawButton.setImageResource(R.mipmap.draw_press);
                    DrawActivity.binding.eraserButton.setImageResource(R.mipmap.eraser_unpress);
                    DrawActivity.paintView.invalidate();
                } else if (view == DrawActivity.binding.brushSizeButton) {
                    // The colour panel is closed first, so at most one panel is open. A second
                    // click on this button while its panel is showing closes it through back
                    // dispatch.
                    ActivityHelper.playClickSound(activity);
                    if (DrawActivity.binding.colorPanel.getVisibility() == View.VISIBLE) activity.getBackDispatcher().dispatchOnBackPressed();
                    if (DrawActivity.binding.brushSizePanel.getVisibility() != View.VISIBLE) {
                        // The panel slides in from 200 dp to the right over 500 ms. DrawUiUpdater
                        // mode 0 is posted after the same 500 ms, so it runs when the slide ends.
                        TranslateAnimation anim = new TranslateAnimation(ActivityHelper.dpToPx(200), 0.0f, 0.0f, 0.0f);
                        anim.setDuration(500L);
                        DrawActivity.binding.brushSizePanel.startAnimation(anim);
                        DrawActivity.binding.brushSizePanel.setVisibility(View.VISIBLE);
                        DrawActivity.binding.brushSizeButton.setImageResource(R.mipmap.brushsize_press);
                        new Handler().postDelayed(new DrawUiUpdater(0), 500L);
                        activity.scheduleBrushPreview();
                    } else {
                        activity.getBackDispatcher().dispatchOnBackPressed();
                    }
                } else if (view == DrawActivity.binding.closeBrushSizeButton) {
                    // Both close buttons use back dispatch, so closing a panel always goes through
                    // the same back handling.
                    activity.getBackDispatcher().dispatchOnBackPressed();
                } else if (view == DrawActivity.binding.colorButton) {
                    // Colour panel: the same pattern as brush size, with DrawUiUpdater mode 1 and
                    // no brush preview.
                    ActivityHelper.playClickSound(activity);
                    if (DrawActivity.binding.brushSizePanel.getVisibility() == View.VISIBLE) activity.getBackDispatcher().dispatchOnBackPressed();
                    if (DrawActivity.binding.colorPanel.getVisibility() != View.VISIBLE) {
                        TranslateAnimation anim = new TranslateAnimation(ActivityHelper.dpToPx(200), 0.0f, 0.0f, 0.0f);
                        anim.setDuration(500L);
                        DrawActivity.binding.colorPanel.startAnimation(anim);
                        DrawActivity.binding.colorPanel.setVisibility(View.VISIBLE);
                        DrawActivity.binding.colorButton.setImageResource(R.mipmap.color_press);
                        new Handler().postDelayed(new DrawUiUpdater(1), 500L);
                    } else {
                        activity.getBackDispatcher().dispatchOnBackPressed();
                    }
                } else if (view == DrawActivity.binding.closeColorButton) {
                    activity.getBackDispatcher().dispatchOnBackPressed();
                } else if (view == DrawActivity.binding.undoButton) {
                    ActivityHelper.playClickSound(activity);
                    if (DrawActivity.binding.brushSizePanel.getVisibility() == View.VISIBLE
                            || DrawActivity.binding.colorPanel.getVisibility() == View.VISIBLE) {
                        activity.getBackDispatcher().dispatchOnBackPressed();
                    }
                    // Undo pops the newest stroke from strokes onto undonePaths, so the two lists
                    // act as stacks. When strokes is empty, a toast is shown. renderStrokes
                    // redraws the paint view in either case.
                    LineDraw paintView = DrawActivity.paintView;
                    ArrayList undoList = LineDraw.strokes;
                    if (undoList.size() > 0) {
                        LineDraw.undonePaths.add((StrokeRecord) undoList.remove(undoList.size() - 1));
                    } else {
                        Toast.makeText(paintView.context, "No more undo", Toast.LENGTH_SHORT).show();
                    }
                    paintView.renderStrokes();
                    System.gc();
                } else if (view == DrawActivity.binding.redoButton) {
                    ActivityHelper.playClickSound(activity);
                    if (DrawActivity.binding.brushSizePanel.getVisibility() == View.VISIBLE
                            || DrawActivity.binding.colorPanel.getVisibility() == View.VISIBLE) {
                        activity.getBackDispatcher().dispatchOnBackPressed();
                    }
                    // Redo moves the newest undone stroke back onto strokes, the reverse of undo.
                    // An empty redo list only shows a toast before the redraw.
                    LineDraw paintView = DrawActivity.paintView;
                    ArrayList redoList = LineDraw.undonePaths;
                    if (redoList.size() > 0) {
                        LineDraw.strokes.add((StrokeRecord) redoList.remove(redoList.size() - 1));
                    } else {
                        Toast.makeText(paintView.context, "No more redo", Toast.LENGTH_SHORT).show();
                    }
                    paintView.renderStrokes();
                } else if (view == DrawActivity.binding.resetButton) {
                    ActivityHelper.playClickSound(activity);
                    // The reset confirmation uses the same titleless, transparent, heavily dimmed
                    // dialog as delete, with ResetDrawClick modes 0, 1 and 2 for the close, no and
                    // yes buttons.
                    Dialog resetDialog = new Dialog(activity);
                    resetDialog.setCanceledOnTouchOutside(false);
                    resetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    ConfirmDialogViews resetBinding = ConfirmDialogViews.inflate(activity.getLayoutInflater());
                    resetDialog.setContentView(resetBinding.root);
                    resetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    resetBinding.message.setText("Do you want to reset this drawing?");
                    resetBinding.title.setText("Reset Draw");
                    resetBinding.closeButton.setOnClickListener(new ResetDrawClick(activity, resetDialog, 0));
                    resetBinding.noButton.setImageResource(R.drawable.nobtn);
                    resetBinding.noButton.setOnClickListener(new ResetDrawClick(activity, resetDialog, 1));
                    resetBinding.yesButton.setImageResource(R.drawable.yesbtn);
                    resetBinding.yesButton.setOnClickListener(new ResetDrawClick(activity, resetDialog, 2));
                    WindowManager.LayoutParams params = resetDialog.getWindow().getAttributes();
                    params.dimAmount = 0.98f;
                    resetDialog.getWindow().setAttributes(params);
                    resetDialog.show();
                } else if (view == DrawActivity.binding.resetZoomButton) {
                    // Sound plays only when isUserClick was true; the previous-step handler
                    // clears it before calling this so that programmatic click stays silent.
                    if (DrawActivity.isUserClick) ActivityHelper.playClickSound(activity);
                    DrawActivity.isUserClick = true;
                    // Everything that touch zooming can change is restored to its initial value,
                    // including the three rotations, not only scale and translation as in the
                    // next-step handler.
                    DrawActivity.zoomContainer.setPivotX(DrawActivity.initialPivotX);
                    DrawActivity.zoomContainer.setPivotY(DrawActivity.initialPivotY);
                    DrawActivity.zoomContainer.setScaleX(DrawActivity.initialScaleX);
                    DrawActivity.zoomContainer.setScaleY(DrawActivity.initialScaleY);
                    DrawActivity.zoomContainer.setTranslationX(DrawActivity.initialTranslationX);
                    DrawActivity.zoomContainer.setTranslationY(DrawActivity.initialTranslationY);
                    DrawActivity.zoomContainer.setRotation(DrawActivity.initialRotation);
                    DrawActivity.zoomContainer.setRotationX(DrawActivity.initialRotationX);
                    DrawActivity.zoomContainer.setRotationY(DrawActivity.initialRotationY);
                    DrawActivity.zoomContainer.invalidate();
                    DrawActivity.binding.zoomLayout.clearAnimation();
                    DrawActivity.paintView.setTranslationX(0f);
                    DrawActivity.drawView.setTranslationX(0f);
                    DrawActivity.drawView.setTranslationY(0f);
                    DrawActivity.drawView.invalidate();
                    // The target zoom is 1.2, negated on X when the flip tag is "1". The set is
                    // given 1000 ms, and PathView.animateReset is then called statically.
                    float scaleXValue = DrawActivity.binding.flipButton.getTag().toString().equals("1") ? -1.2f : 1.2f;
                    activity.scaleXAnimator = ObjectAnimator.ofFloat(DrawActivity.binding.zoomLayout, "scaleX", scaleXValue);
                    activity.scaleYAnimator = ObjectAnimator.ofFloat(DrawActivity.binding.zoomLayout, "scaleY", 1.2f);
                    activity.animatorSet = new AnimatorSet();
                    activity.animatorSet.playTogether(activity.scaleXAnimator, activity.scaleYAnimator);
                    activity.animatorSet.setDuration(1000);
                    com.minedor.clothsdrawstepbystep.draw.PathView.animateReset();
                }
                break;
            }
            // The saved-drawings handlers live in onMyDrawingClick.
            case 2: {
                onMyDrawingClick(view);
                break;
            }
            // Preview screen: share sends the single image at imagePath through ACTION_SEND with
            // the same text as the list screen, and delete confirms with DeletePreviewClick modes
            // 0, 1 and 2.
            case 3: {
                com.minedor.clothsdrawstepbystep.PreviewActivity activity = (com.minedor.clothsdrawstepbystep.PreviewActivity) target;
                if            (view == activity.binding.backButton) {
                    ActivityHelper.playClickSound(activity);
                    activity.getBackDispatcher().dispatchOnBackPressed();
                } else if     (view == activity.binding.shareButton) {
                    ActivityHelper.playClickSound(activity);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "I drew this cloth using this amazing application "
                            + activity.getString(R.string.app_name)
                            + ". Click on link to download now : http://play.google.com/store/apps/details?id="
                            + activity.getPackageName());
                    shareIntent.setType("image/*");
                    // The single file goes through FileProvider under the same authority as the
                    // list share, so the receiving app gets a content URI rather than a file path.
                    shareIntent.putExtra(Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(activity,
                                    activity.getPackageName() + ".provider",
                                    new File(activity.imagePath)));
                    activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
                } else if     (view == activity.binding.deleteButton) {
                    ActivityHelper.playClickSound(activity);
                    // Built with the same dialog setup as the other confirmations: not cancelled
                    // by outside touches, no title, transparent background and 0.98 dim.
                    Dialog deleteDialog = new Dialog(activity);
                    deleteDialog.setCanceledOnTouchOutside(false);
                    deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    ConfirmDialogViews binding = ConfirmDialogViews.inflate(activity.getLayoutInflater());
                    deleteDialog.setContentView(binding.root);
                    deleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    binding.title.setText("Delete");
                    binding.message.setText("Do you want to delete this drawing?");
                    binding.closeButton.setOnClickListener(new DeletePreviewClick(activity, deleteDialog, 0));
                    binding.noButton.setImageResource(R.drawable.nobtn);
                    binding.noButton.setOnClickListener(new DeletePreviewClick(activity, deleteDialog, 1));
                    binding.yesButton.setImageResource(R.drawable.yesbtn);
                    binding.yesButton.setOnClickListener(new DeletePreviewClick(activity, deleteDialog, 2));
                    WindowManager.LayoutParams params = deleteDialog.getWindow().getAttributes();
                    params.dimAmount = 0.98f;
                    deleteDialog.getWindow().setAttributes(params);
                    deleteDialog.show();
                }
                break;
            }
            case 4: {
                onPrivacyClick(view);
                break;
            }
            // For kind 5 the clicked view is ignored and the target dialog is dismissed.
            case 5: {
                dismissDialog();
                break;
            }
            case 6: {
                onSelectionClick(view);
                break;
            }
            // For kind 7 the selection screen's dialog is closed with a click sound.
            case 7: {
                onChooserClose();
                break;
            }
        }
    }
}
