package app.draw.listeners;

import android.app.Dialog;
import android.view.View;

import com.minedor.clothsdrawstepbystep.MyDrawingActivity;
import com.minedor.clothsdrawstepbystep.SelectionListActivity;

import helpers.ActivityHelper;

/**
 * Every mode dismisses the dialog. Modes 0 and 1 cast the adapter's activity to MyDrawingActivity,
 * other modes to SelectionListActivity, so the mode must match the host activity.
 */
public final class DialogDismissClick implements View.OnClickListener {
    public final DrawingListAdapter owner;
    public final Dialog dialog;
    public final int mode;

    public DialogDismissClick(DrawingListAdapter adapter, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

      switch (this.mode){
          case 0:
              ActivityHelper.playClickSound((MyDrawingActivity) ((DrawingListAdapter) this.owner).activity);

              this.dialog.dismiss();
              break;
          case 1:
              ActivityHelper.playClickSound((MyDrawingActivity) ((DrawingListAdapter) this.owner).activity);

              this.dialog.dismiss();
              break;
          default:
              ActivityHelper.playClickSound((SelectionListActivity) ((DrawingListAdapter) this.owner).activity);

              this.dialog.dismiss();

      }

    }

}
