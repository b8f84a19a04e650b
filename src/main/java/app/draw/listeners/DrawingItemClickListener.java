/*
 * Handles clicks on rows of the saved-drawings list: opening a preview, sharing the image, asking
 * before a delete, toggling selection, and carrying out a confirmed delete. Each row's file path
 * and selection flag live in the parallel lists paths and selections on the MyDrawingActivity held
 * by the adapter, and both are indexed by position. The delete button builds a confirmation
 * dialog. Its yes button is a second instance of this class in delete mode, and its close and no
 * buttons use DialogDismissClick. A confirmed delete removes the file, its MediaStore row and the
 * list entries, then refreshes the adapter.
 */
package app.draw.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;
import android.view.Window;

import androidx.core.content.FileProvider;

import com.minedor.clothsdrawstepbystep.MyDrawingActivity;
import com.minedor.clothsdrawstepbystep.PreviewActivity;
import com.minedor.clothsdrawstepbystep.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import helpers.ActivityHelper;
import views.ConfirmDialogViews;

/**
 * In mode 0, target is a MyDrawingViewHolder and the clicked child view picks the action. In any
 * other mode, target is the delete confirmation Dialog and a click deletes the drawing at
 * position.
 */
public final class DrawingItemClickListener implements View.OnClickListener {
    /**
     * Its activity field is cast to MyDrawingActivity in every branch, so this listener works only
     * on that screen.
     */
    public final DrawingListAdapter adapter;
    public final Object target;
    /**
     * Index into the activity's paths and selections lists, fixed when the listener is created.
     */
    public final int position;

    public final int mode;

    public DrawingItemClickListener(DrawingListAdapter adapter, Object target, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.target = target;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                MyDrawingViewHolder drawingViewHolder = (MyDrawingViewHolder) this.target;
                DrawingListAdapter listAdapter = this.adapter;

                listAdapter.getClass();
                // While the checkboxes are visible (selection mode), a tap on the card acts as a
                // tap on the checkbox; otherwise it opens the preview.
                if (v == drawingViewHolder.cardView) {
                    View view = drawingViewHolder.checkBox;
                    if (view.getVisibility() == View.VISIBLE) {
                        // callOnClick runs the checkbox's own listener, so the toggle and count
                        // logic below runs exactly once for this tap.
                        view.callOnClick();
                    } else {
                        MyDrawingActivity activity = (MyDrawingActivity) listAdapter.activity;
                        ActivityHelper.playClickSound(activity);
                        Intent intent = new Intent(activity, PreviewActivity.class);
                        // Passes this row's file path to PreviewActivity as the "path" extra.
                        intent.putExtra("path", activity.paths.get(this.position));
                        intent.putExtra("isFromEditor", false);
                        activity.startActivity(intent);
                    }
                } else if (v == drawingViewHolder.shareButton) {
                    MyDrawingActivity activity2 = (MyDrawingActivity) listAdapter.activity;
                    ActivityHelper.playClickSound(activity2);
                    // Shares through a chooser, sending both a text message and the image file.
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    intent2.putExtra("android.intent.extra.TEXT", "I drew this cloth using this amazing application " + activity2.getString(R.string.app_name) + ". Click on link to download now : http://play.google.com/store/apps/details?id=" + activity2.getPackageName());

                    intent2.setType("image/*");
                    // FileProvider turns the file into a content URI under the authority package
                    // name plus ".provider"; getUriForFile throws IllegalArgumentException if that
                    // provider's configured paths do not cover the file.
                    intent2.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(activity2, activity2.getPackageName() + ".provider", new File((String) activity2.paths.get(this.position))));
                    activity2.startActivity(Intent.createChooser(intent2, "Share via"));
                } else if (v == drawingViewHolder.deleteButton) {
                    Activity activity3 = (MyDrawingActivity) listAdapter.activity;
                    ActivityHelper.playClickSound(activity3);

                    Dialog dialog = new Dialog(activity3);
                    // Touching outside does not close the dialog, so it is normally closed through
                    // its buttons.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    ConfirmDialogViews dialogBinding = ConfirmDialogViews.inflate(activity3.getLayoutInflater());
                    dialog.setContentView(dialogBinding.root);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialogBinding.title.setText("Delete");
                    dialogBinding.message.setText("Do you want to delete this drawing?");
                    // The close and no buttons only dismiss the dialog; modes 0 and 1 of
                    // DialogDismissClick behave the same.
                    dialogBinding.closeButton.setOnClickListener(new DialogDismissClick(listAdapter, dialog, 0));
                    dialogBinding.noButton.setImageResource(R.drawable.nobtn);
                    dialogBinding.noButton.setOnClickListener(new DialogDismissClick(listAdapter, dialog, 1));
                    dialogBinding.yesButton.setImageResource(R.drawable.yesbtn);
                    // The yes button reuses this class in mode 1 and passes the dialog as target,
                    // so the delete branch can dismiss it. It carries over this row's position.
                    dialogBinding.yesButton.setOnClickListener(new DrawingItemClickListener(listAdapter, dialog, this.position,1));
                    WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                    // Dims almost the whole screen behind the dialog.
                    attributes.dimAmount = 0.98f;
                    dialog.getWindow().setAttributes(attributes);
                    dialog.show();
                } else if (v == drawingViewHolder.checkBox) {
                    Activity activity4 = listAdapter.activity;
                    ActivityHelper.playClickSound(activity4);
                    ArrayList<Boolean> selections = ((MyDrawingActivity) activity4).selections;
                    // Flips this row's flag, then moves selectedCount one step the same way. For
                    // example, false becomes true and a count of 2 becomes 3; true becomes false
                    // and 2 becomes 1.
                    selections.set(this.position, !(Boolean) selections.get(this.position));
                    int i = this.position;
                    ArrayList<Boolean> currentSelections = ((MyDrawingActivity) listAdapter.activity).selections;
                    ((MyDrawingActivity) listAdapter.activity).selectedCount = ((Boolean) currentSelections.get(i)).booleanValue() ? ((MyDrawingActivity) listAdapter.activity).selectedCount + 1 : ((MyDrawingActivity) listAdapter.activity).selectedCount - 1;
                    ((MyDrawingActivity) listAdapter.activity).updateSelectedCount();
                    // Redraws every row so the checkboxes match the updated selections.
                    listAdapter.notifyDataSetChanged();
                }
                break;
            default:

        // In delete mode the target must be the confirmation Dialog, or this cast throws.
        Dialog dialog2 = (Dialog) this.target;
        DrawingListAdapter deleteAdapter = this.adapter;

                deleteAdapter.getClass();
                // Closes the dialog before the file work starts.
                dialog2.dismiss();
                MyDrawingActivity myDrawingActivity = (MyDrawingActivity) deleteAdapter.activity;
                ActivityHelper.playClickSound(myDrawingActivity);
                File file = new File(myDrawingActivity.paths.get(this.position));
                // If the file is already missing, the MediaStore cleanup is skipped, but the row
                // is still removed from both lists below.
                if (file.exists()) {
                    file.delete();
                    String canonicalPath = null;
                    ContentResolver contentResolver = myDrawingActivity.getApplicationContext().getContentResolver();
                    try {
                        // The canonical path resolves symlinks and relative parts, and is tried
                        // first as the MediaStore _data key; if it cannot be resolved, the
                        // absolute path is used.
                        canonicalPath = file.getCanonicalPath();
                    } catch (IOException e) {
                        // fall back to the absolute path below
                    }
                    if (canonicalPath == null) {
                        canonicalPath = file.getAbsolutePath();
                    }
                    Uri contentUri = MediaStore.Files.getContentUri("external");
                    String[] selectionArgs = {canonicalPath};
                    // Only when no MediaStore row matched the canonical path, and the absolute
                    // path differs from it, is a second delete tried with the absolute path, as
                    // when the storage directory is reached through a symlink.
                    if (contentResolver.delete(contentUri, "_data=?", selectionArgs) == 0) {
                        String absolutePath = file.getAbsolutePath();
                        if (!absolutePath.equals(canonicalPath)) {
                            contentResolver.delete(contentUri, "_data=?", new String[]{absolutePath});
                        }
                    }
                }
                // Because position is an int, ArrayList.remove(int) removes by index in both
                // lists, not by matching a value; this keeps paths and selections the same length
                // and aligned.
                myDrawingActivity.paths.remove(this.position);
                myDrawingActivity.selections.remove(this.position);
                deleteAdapter.notifyDataSetChanged();
                // When the last drawing is gone, hide the select button and the list and show the
                // empty layout.
                if (myDrawingActivity.paths.size() == 0) {
                    myDrawingActivity.binding.selectButton.setVisibility(View.GONE);
                    myDrawingActivity.binding.drawingList.setVisibility(View.GONE);
                    myDrawingActivity.binding.emptyLayout.setVisibility(View.VISIBLE);
                }
                // The toast uses the application context, which stays valid after the dialog is
                // gone.
                Toast.makeText(myDrawingActivity.getApplicationContext(), "Deleted", Toast.LENGTH_SHORT).show();


    }
    }
}
