/*
 * Routes back presses to the most recently added enabled callback in an ordered deque, and runs a
 * fallback runnable when none is enabled. On API 33 and later a platform OnBackInvokedCallback
 * calls dispatchOnBackPressed. updateEnabledState registers or unregisters it only when the
 * any-enabled result flips, and that takes effect only once backInvokedDispatcher is assigned.
 * Each dispatched callback is cast to ActivityDelegate, whose kind picks the screen-specific
 * handling: fragment back stack, rating prompt on exit, draw-screen panels and leave dialogs, or
 * finishing other screens. Callbacks enter through addCancellableCallback and leave through the
 * CallbackHandle it returns.
 */
package app.backpress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;
import android.view.View;
import android.view.Window;


import com.minedor.clothsdrawstepbystep.BaseActivity;
import com.minedor.clothsdrawstepbystep.DrawActivity;
import com.minedor.clothsdrawstepbystep.MyDrawingActivity;
import com.minedor.clothsdrawstepbystep.PreviewActivity;
import com.minedor.clothsdrawstepbystep.PrivacyPolicyActivity;
import com.minedor.clothsdrawstepbystep.R;
import com.minedor.clothsdrawstepbystep.SelectionListActivity;
import com.minedor.clothsdrawstepbystep.draw.LineDraw;

import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

import interstitial.InterstitialAd;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArrayDeque;
import navigation.ActivityDelegate;
import fragments.PendingOpsManager;
import helpers.ActivityHelper;
import app.draw.listeners.DialogClickListener;
import app.draw.listeners.DrawUiUpdater;
import rating.AppRater;
import views.ConfirmDialogViews;

public final class OnBackPressedDispatcher {

    /**
     * Callbacks in registration order; dispatch searches from the end, so later entries win.
     */
    public final ArrayDeque callbacks;
    /**
     * May be null; runs only when no callback is enabled.
     */
    public final Runnable fallbackOnBackPressed;
    /**
     * Cleared on every dispatch, and by CallbackHandle.cancel when it names the cancelled
     * callback.
     */
    public OnBackPressedCallback pendingCallback;
    /**
     * Set only on API 33 and later; stays null below that.
     */
    public OnBackInvokedCallback onBackInvokedCallback;
    /**
     * Platform dispatcher; while null, updateBackInvokedRegistration does nothing.
     */
    public OnBackInvokedDispatcher backInvokedDispatcher;
    /**
     * Whether onBackInvokedCallback is currently registered, so it is never registered or
     * unregistered twice in a row.
     */
    public boolean backInvokedRegistered;
    /**
     * Result of the last updateEnabledState, compared with the new one to detect a change.
     */
    public boolean hasEnabledCallbacks;

    public OnBackPressedDispatcher(Runnable runnable) {
        fallbackOnBackPressed = runnable;

        callbacks = new ArrayDeque();

        int sdkInt = Build.VERSION.SDK_INT;

        if (sdkInt >= 33) {
            onBackInvokedCallback = () -> dispatchOnBackPressed();
        }
    }

    /**
     * Registers or unregisters the platform callback only when the wanted state differs from
     * backInvokedRegistered. Example: enable true while unregistered registers at default priority
     * and sets the flag; the same call again does nothing, and enable false then unregisters it.
     */
    public final void updateBackInvokedRegistration(boolean enable) {
        OnBackInvokedDispatcher dispatcher = this.backInvokedDispatcher;
        if (dispatcher != null) {
            OnBackInvokedCallback callback = this.onBackInvokedCallback;
            if (callback != null) {
                if (enable && !this.backInvokedRegistered) {
                    dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
                    this.backInvokedRegistered = true;
                } else if (!enable && this.backInvokedRegistered) {
                    dispatcher.unregisterOnBackInvokedCallback(callback);
                    this.backInvokedRegistered = false;
                }
            }
        }
    }

    /**
     * The returned handle is dropped here; the callback still keeps it in its cancellables.
     */
    public final void addCallback(OnBackPressedCallback onBackPressedCallback) {
        Intrinsics.checkNotNull(onBackPressedCallback, "onBackPressedCallback");
        addCancellableCallback(onBackPressedCallback);
    }

    /**
     * Appends the callback, records a handle on it and recomputes the enabled state, then installs
     * a BackPressedAction so later enable changes on the callback recompute this dispatcher.
     * Adding the same callback twice puts it in the deque twice, each time with a new handle.
     */
    public final CallbackHandle addCancellableCallback(OnBackPressedCallback onBackPressedCallback) {
        Intrinsics.checkNotNull(onBackPressedCallback, "onBackPressedCallback");

        callbacks.addLast(onBackPressedCallback);

        CallbackHandle handle = new CallbackHandle(this, onBackPressedCallback);

        onBackPressedCallback.cancellables.add(handle);

        updateEnabledState();

        onBackPressedCallback.enabledChangedCallback = new BackPressedAction(1, this);

        return handle;
    }

    public final void dispatchOnBackPressed() {
        ArrayDeque callbacks = this.callbacks;

        Object obj;

        // Walks backwards from the end. Example: with A enabled, B disabled and C enabled, C is
        // chosen; with C disabled as well, A is chosen; with none enabled obj ends null and the
        // fallback runs.
        ListIterator listIterator = callbacks.listIterator(callbacks.size());

        // Find the most recently added enabled callback
        while (true) {
            boolean hasPrevious = listIterator.hasPrevious();
            obj = null;

            if (!hasPrevious) {
                break;
            }

            obj = listIterator.previous();

            if (((OnBackPressedCallback) obj).isEnabled) {
                break;
            }
        }

        OnBackPressedCallback enabledCallback = (OnBackPressedCallback) obj;

        this.pendingCallback = null;

        if (enabledCallback != null) {
            // Every callback in the deque must be an ActivityDelegate; its kind selects a branch
            // and its activity is the target.
            ActivityDelegate callback = (ActivityDelegate) enabledCallback;
            int kind = callback.kind;
            Object target = callback.activity;
            switch (kind) {
                // Pending fragment operations run first so the back stack is current; if the
                // manager's own back callback is enabled its back stack is popped, otherwise the
                // press goes on to the manager's dispatcher.
                case 0: {
                    PendingOpsManager manager = (PendingOpsManager) target;
                    manager.executePendingOps(true);
                    if (manager.backCallback.isEnabled) {
                        manager.popBackStack();
                        break;
                    }
                    manager.backDispatcher.dispatchOnBackPressed();
                    break;
                }
                // Rating prompt on exit; once do_not_show_again is set, back leaves at once. The stored
                // count starts at 1 and is bumped only while at most 5. Example: count 3 with a
                // last launch time 30 hours old gives count 4 and the dialog. At 2 hours old,
                // finishAffinity runs instead. Count 6 always runs finishAffinity.
                case 1: {
                    BaseActivity activity = (BaseActivity) target;
                    AppRater.activity = activity;
                    // Mode 0 is MODE_PRIVATE.
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("app_rater", 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    AppRater.totalLaunchCount = sharedPreferences.getInt("total_launch_count", 1);
                    sharedPreferences.getInt("never_count", 1);
                    AppRater.rateCount = sharedPreferences.getInt("rate_count", 1);
                    if (sharedPreferences.getBoolean("do_not_show_again", false)) {
                        BaseActivity.skipAppOpenAd = true;
                        activity.finishAffinity();
                        break;
                    }
                    // The first launch time is written only while the stored value is still 0.
                    if (sharedPreferences.getLong("first_launch_date_time", 0L) == 0L) {
                        editor.putLong("first_launch_date_time", System.currentTimeMillis());
                    }
                    // Read before it may be updated below, so the later check at the dialog
                    // decision still compares against the earlier launch time.
                    AppRater.launchDateTime = sharedPreferences.getLong("launch_date_time", 0L);
                    // 86400000 ms is one day
                    if (System.currentTimeMillis() >= AppRater.launchDateTime + 86400000L && AppRater.dayCount <= 5) {
                        editor.putLong("launch_date_time", System.currentTimeMillis());
                        AppRater.dayCount++;
                    }
                    int launchCount = AppRater.totalLaunchCount;
                    if (launchCount <= 5) {
                        if (editor != null) {
                            editor.putInt("total_launch_count", launchCount + 1);
                            editor.commit();
                        }
                        if (AppRater.totalLaunchCount == 1
                                || System.currentTimeMillis() >= AppRater.launchDateTime + 86400000L) {
                            AppRater.showRateDialog(AppRater.activity);
                        } else {
                            BaseActivity.skipAppOpenAd = true;
                            activity.finishAffinity();
                        }
                    } else {
                        BaseActivity.skipAppOpenAd = true;
                        activity.finishAffinity();
                    }
                    // Also persists the launch-time entries when the count is above 5, where the
                    // commit above is skipped.
                    editor.commit();
                    break;
                }
                // Back on the draw screen closes the first open panel, brush size before color;
                // with neither open and the back button enabled it asks to leave or leaves; with
                // the back button disabled it does nothing.
                case 2: {
                    Handler handler;
                    DrawUiUpdater updater;
                    if (DrawActivity.binding.brushSizePanel.getVisibility() == View.VISIBLE) {
                        // Slide the brush size panel out before hiding it
                        int panelWidth = ActivityHelper.dpToPx(200);
                        float offset = ActivityHelper.dpToPx(55) + panelWidth;
                        Animation animation = new TranslateAnimation(0.0F, offset, 0.0F, 0.0F);
                        // The panel slides right by the sum of the two dp conversions, and its
                        // visibility goes to GONE right after the slide starts.
                        animation.setDuration(500L);
                        DrawActivity.binding.brushSizePanel.startAnimation(animation);
                        DrawActivity.binding.brushSizePanel.setVisibility(View.GONE);
                        DrawActivity.binding.brushSizeButton.setImageResource(R.mipmap.brushsize_unpress);
                        handler = new Handler();
                        updater = new DrawUiUpdater(5);
                    } else {
                        if (DrawActivity.binding.colorPanel.getVisibility() != View.VISIBLE) {
                            if (DrawActivity.binding.backButton.isEnabled()) {
                                Dialog dialog;
                                buildDialog: {
                                    // With no strokes drawn: on paper with the completion layout
                                    // hidden, a Close Session dialog is built; on paper with it
                                    // shown, the screen leaves at once; off paper, the undone
                                    // paths are cleared before leaving.
                                    if (LineDraw.strokes.size() <= 0) {
                                        DrawActivity activity = (DrawActivity) target;
                                        if (activity.getIntent().getBooleanExtra("isOnPaper", false)) {
                                            if (DrawActivity.binding.completeLayout.getVisibility() != View.VISIBLE) {
                                                dialog = new Dialog(activity);
                                                // A touch outside the dialog does not close it.
                                                dialog.setCanceledOnTouchOutside(false);
                                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                ConfirmDialogViews layout =
                                                        ConfirmDialogViews.inflate(activity.getLayoutInflater());
                                                dialog.setContentView(layout.root);
                                                dialog.getWindow()
                                                        .setBackgroundDrawableResource(android.R.color.transparent);
                                                layout.title.setText("Close Session");
                                                layout.message
                                                        .setText("Leave without completing the drawing session?");
                                                layout.closeButton
                                                        .setOnClickListener(new DialogClickListener(callback, dialog, 3));
                                                ImageView stayButton = layout.noButton;
                                                stayButton.setImageResource(R.drawable.staybtn);
                                                stayButton.setOnClickListener(new DialogClickListener(callback, dialog, 4));
                                                ImageView leaveButton = layout.yesButton;
                                                leaveButton.setImageResource(R.drawable.leavebtn);
                                                leaveButton.setOnClickListener(new DialogClickListener(callback, dialog, 5));
                                                break buildDialog;
                                            }
                                        } else {
                                            LineDraw.undonePaths.clear();
                                        }
                                        // Shows the interstitial if loaded, then finishes; the
                                        // break leaves the whole switch, so no dialog is shown.
                                        InterstitialAd ad = activity.interstitialAd;
                                        if (ad != null) {
                                            ad.show(activity);
                                        }
                                        activity.finish();
                                        break;
                                    }
                                    // With strokes present, a Close Drawing dialog is built; its
                                    // buttons use listener actions 0 to 2, while the session
                                    // dialog uses 3 to 5.
                                    Activity activity = (DrawActivity) target;
                                    dialog = new Dialog(activity);
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    ConfirmDialogViews layout =
                                            ConfirmDialogViews.inflate(activity.getLayoutInflater());
                                    dialog.setContentView(layout.root);
                                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    layout.title.setText("Close Drawing");
                                    layout.message.setText("Leave without saving this drawing?");
                                    layout.closeButton.setOnClickListener(new DialogClickListener(callback, dialog, 0));
                                    ImageView stayButton = layout.noButton;
                                    stayButton.setImageResource(R.drawable.staybtn);
                                    stayButton.setOnClickListener(new DialogClickListener(callback, dialog, 1));
                                    ImageView leaveButton = layout.yesButton;
                                    leaveButton.setImageResource(R.drawable.leavebtn);
                                    leaveButton.setOnClickListener(new DialogClickListener(callback, dialog, 2));
                                }
                                // Both dialogs get a nearly opaque dim behind them before being
                                // shown.
                                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                                attributes.dimAmount = 0.98F;
                                dialog.getWindow().setAttributes(attributes);
                                dialog.show();
                            }
                            break;
                        }
                        // Slide the color panel out before hiding it
                        int panelWidth = ActivityHelper.dpToPx(200);
                        float offset = ActivityHelper.dpToPx(55) + panelWidth;
                        Animation animation = new TranslateAnimation(0.0F, offset, 0.0F, 0.0F);
                        animation.setDuration(500L);
                        DrawActivity.binding.colorPanel.startAnimation(animation);
                        DrawActivity.binding.colorPanel.setVisibility(View.GONE);
                        DrawActivity.binding.colorButton.setImageResource(R.mipmap.color_unpress);
                        handler = new Handler();
                        updater = new DrawUiUpdater(6);
                    }
                    // DrawUiUpdater 5 or 6 runs after 500 ms, the same length as the slide
                    // animation.
                    handler.postDelayed(updater, 500L);
                    break;
                }
                case 3: {
                    MyDrawingActivity activity = (MyDrawingActivity) target;
                    // While items are being selected, back cancels the selection with sound off
                    // instead of leaving.
                    if (activity.binding.selectionToolbar.getVisibility() == View.VISIBLE) {
                        activity.soundEnabled = false;
                        activity.binding.cancelSelectionButton.callOnClick();
                        break;
                    }
                    // Otherwise the interstitial, if loaded, is shown before the screen finishes.
                    InterstitialAd ad = activity.interstitialAd;
                    if (ad != null) {
                        ad.show(activity);
                    }
                    activity.finish();
                    break;
                }
                case 4: {
                    PreviewActivity activity = (PreviewActivity) target;
                    // When opened from the editor, the selection list is finished through its
                    // static instance, which must be set, and the saved drawings screen opens
                    // before the preview finishes.
                    if (activity.getIntent().getBooleanExtra("isFromEditor", false)) {
                        SelectionListActivity.instance.finish();
                        activity.startActivity(new Intent(activity, MyDrawingActivity.class));
                    }
                    activity.finish();
                    break;
                }
                case 5:
                    ((PrivacyPolicyActivity) target).finish();
                    break;
                // Any kind above 5 treats the target as a SelectionListActivity.
                default:
                    ((SelectionListActivity) target).finish();
                    break;
            }
            // Returning here keeps the fallback from running after a callback handled the press.
            return;
        }

        Runnable runnable = this.fallbackOnBackPressed;
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Sets hasEnabledCallbacks to whether any callback is enabled, false for an empty deque. Only
     * a change touches the platform registration, and only on API 33 and later. Example: going
     * from no enabled callbacks to one enabled registers the platform callback; a second enabled
     * one changes nothing.
     */
    public final void updateEnabledState() {
        boolean enabled;

        boolean wasEnabled = this.hasEnabledCallbacks;

        ArrayDeque callbacks = this.callbacks;
        if ((callbacks instanceof Collection) && callbacks.isEmpty()) {
            enabled = false;
        } else {
            Iterator it = callbacks.iterator();
            while (true) {
                if (!it.hasNext()) {
                    enabled = false;
                    break;
                }
                if (((OnBackPressedCallback) it.next()).isEnabled) {
                    enabled = true;
                    break;
                }
            }
        }

        this.hasEnabledCallbacks = enabled;

        if (enabled != wasEnabled) {
            if (Build.VERSION.SDK_INT >= 33) {
                updateBackInvokedRegistration(enabled);
            }
        }
    }
}
