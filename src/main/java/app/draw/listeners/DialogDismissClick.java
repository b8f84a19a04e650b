/*
 * Closes a dialog when clicked, after playing the click sound through the adapter's activity. The
 * mode only chooses the activity type for that cast: MyDrawingActivity for modes 0 and 1,
 * SelectionListActivity for any other.
 */
package app.draw.listeners;

import android.app.Dialog;
import android.view.View;

import com.minedor.clothsdrawstepbystep.MyDrawingActivity;
import com.minedor.clothsdrawstepbystep.SelectionListActivity;

import helpers.ActivityHelper;

public final class DialogDismissClick implements View.OnClickListener {
    public final DrawingListAdapter adapter;
    public final Dialog dialog;
    public final int mode;

    public DialogDismissClick(DrawingListAdapter adapter, Dialog dialog, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

      switch (this.mode){
          case 0:
              ActivityHelper.playClickSound((MyDrawingActivity) this.adapter.activity);

              this.dialog.dismiss();
              break;
          case 1:
              ActivityHelper.playClickSound((MyDrawingActivity) this.adapter.activity);

              this.dialog.dismiss();
              break;
          // Any mode other than 0 or 1 expects the adapter's activity to be a
          // SelectionListActivity, or the cast throws ClassCastException.
          default:
              ActivityHelper.playClickSound((SelectionListActivity) this.adapter.activity);

              this.dialog.dismiss();

      }

    }

}
