/*
 * Handles taps in the cloth selection list in two stages. Mode 0, after a one-second guard on the
 * activity's lastClickTime, opens a popup with close, on-paper and on-screen choices and wires the
 * on-screen choice to another instance of this class in mode 1. That mode compares the saved
 * progress with the cloth's step total. An unfinished drawing whose holder badge is visible gets a
 * continue-or-new dialog handled by DialogOptionClick; anything else starts DrawActivity afresh.
 * The popup is stored in the activity's dialog field, which the later steps dismiss.
 */
package app.draw.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.view.Window;

import com.minedor.clothsdrawstepbystep.DrawActivity;
import com.minedor.clothsdrawstepbystep.R;
import com.minedor.clothsdrawstepbystep.SelectionListActivity;

import views.ConfirmDialogViews;
import app.draw.DrawState;
import views.ViewBinder;
import helpers.ActivityHelper;

public final class SelectionItemClick implements View.OnClickListener {
    public final DrawingListAdapter adapter;
    /**
     * Index of the tapped cloth; it indexes clothNames and stepTotals and, as text, keys the saved
     * progress.
     */
    public final int position;
    /**
     * Its badge view's visibility decides, together with the progress, whether the continue-or-new
     * dialog appears.
     */
    public final ItemViewHolder holder;
    /**
     * 0 opens the on-screen/on-paper popup; any other value acts on the on-screen choice.
     */
    public final int mode;

    public SelectionItemClick(DrawingListAdapter drawingListAdapter, int position,
            ItemViewHolder itemViewHolder, int mode) {
        this.mode = mode;
        this.adapter = drawingListAdapter;
        this.position = position;
        this.holder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ItemViewHolder itemViewHolder = this.holder;
        int position = this.position;
        DrawingListAdapter drawingListAdapter = this.adapter;
        switch (mode) {
            default: {
                SelectionListActivity selectionListActivity = (SelectionListActivity) drawingListAdapter.activity;
                ActivityHelper.playClickSound(selectionListActivity);
                // True when the stored progress for this position equals the cloth's step total,
                // so only an unfinished saved drawing counts as a drawing in progress.
                boolean isFinished = ViewBinder.getSavedProgress(selectionListActivity, "" + position) == selectionListActivity.stepTotals[position];
                // Offer "continue or new" only when a drawing is in progress
                if (!isFinished && itemViewHolder.badge.getVisibility() == View.VISIBLE) {
                    Dialog dialog = new Dialog(selectionListActivity);
                    // Taps outside leave the dialog open.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    ConfirmDialogViews binding = ConfirmDialogViews.inflate(selectionListActivity.getLayoutInflater());
                    dialog.setContentView(binding.root);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    binding.title.setText("Select Option");
                    binding.message.setText("Continue your drawing or start a new drawing?");
                    binding.closeButton.setOnClickListener(new DialogDismissClick(drawingListAdapter, dialog, 2));
                    // The layout's no button is reused as New, starting over through
                    // DialogOptionClick mode 0; the yes button below becomes Continue with mode 1.
                    ImageView newButton = binding.noButton;
                    newButton.setImageResource(R.drawable.newbtn);
                    newButton.setOnClickListener(new DialogOptionClick(drawingListAdapter, dialog, position, 0));
                    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                    // A dim of 0.98 darkens nearly all of the list behind the dialog.
                    layoutParams.dimAmount = 0.98f;
                    dialog.getWindow().setAttributes(layoutParams);
                    dialog.show();
                    ImageView continueButton = binding.yesButton;
                    continueButton.setImageResource(R.drawable.continuebtn);
                    continueButton.setOnClickListener(new DialogOptionClick(drawingListAdapter, dialog, position, 1));
                    break;
                }
                // Reached for a finished drawing or when the badge is hidden, e.g. saved progress
                // 12 with stepTotals[3] of 12 skips the dialog and starts over at step 0.
                Intent intent = new Intent(selectionListActivity, DrawActivity.class);
                selectionListActivity.lastClickTime = SystemClock.elapsedRealtime();
                DrawState.snapshot = null;
                DrawState.combinedSnapshot = null;
                DrawState.lineIndex = 0;
                DrawState.pathIndex = 0;
                DrawState.currentStep = 0;
                DrawState.clothPosition = position;
                intent.putExtra("image_id", "" + position);
                intent.putExtra("data", selectionListActivity.clothNames.get(position));
                intent.putExtra("imgPos", position);
                selectionListActivity.startActivity(intent);
                // Closes the on-screen/on-paper popup that mode 0 stored in the activity's dialog
                // field.
                selectionListActivity.dialog.dismiss();
                break;
            }
            case 0: {
                SelectionListActivity selectionListActivity = (SelectionListActivity) drawingListAdapter.activity;
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - selectionListActivity.lastClickTime >= 1000L) {
                    selectionListActivity.lastClickTime = SystemClock.elapsedRealtime();
                    ActivityHelper.playClickSound(selectionListActivity);
                    selectionListActivity.dialog = new Dialog(selectionListActivity);
                    selectionListActivity.dialog.setCanceledOnTouchOutside(false);
                    selectionListActivity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View popupView = selectionListActivity.getLayoutInflater().inflate(R.layout.popup_select_drawing, null, false);
                    // missingId is moved forward before each lookup, so when one returns null the
                    // exception below names that view.
                    int missingId = R.id.imgClose;
                    ImageView closeButton = (ImageView) ViewBinder.findChildView(popupView, R.id.imgClose);
                    if (closeButton != null) {
                        missingId = R.id.imgOnPaper;
                        ImageView onPaperButton = (ImageView) ViewBinder.findChildView(popupView, R.id.imgOnPaper);
                        if (onPaperButton != null) {
                            missingId = R.id.imgOnScreen;
                            ImageView onScreenButton = (ImageView) ViewBinder.findChildView(popupView, R.id.imgOnScreen);
                            if (onScreenButton != null) {
                                // The layout's root must be a RelativeLayout, or this cast throws.
                                RelativeLayout relativeLayout = (RelativeLayout) popupView;
                                selectionListActivity.dialog.setContentView(relativeLayout);
                                closeButton.setOnClickListener(new ViewClickRouter(7, drawingListAdapter));
                                // On screen reuses this class in mode 1 with the same position and
                                // holder; on paper goes to ItemClickListener.
                                onScreenButton.setOnClickListener(new SelectionItemClick(drawingListAdapter, position, itemViewHolder, 1));
                                onPaperButton.setOnClickListener(new ItemClickListener(drawingListAdapter, position, 1));
                                WindowManager.LayoutParams layoutParams = selectionListActivity.dialog.getWindow().getAttributes();
                                layoutParams.dimAmount = 0.98f;
                                selectionListActivity.dialog.getWindow().setAttributes(layoutParams);
                                selectionListActivity.dialog.show();
                                break;
                            }
                        }
                    }
                    // Reached only when a lookup returned null, since success leaves through the
                    // break above; the message gives the resource name of the first missing ID.
                    throw new NullPointerException("Missing required view with ID: ".concat(popupView.getResources().getResourceName(missingId)));
                }
                break;
            }
        }
    }
}
