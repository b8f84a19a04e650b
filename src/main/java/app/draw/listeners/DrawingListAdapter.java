/*
 * Serves three lists from one adapter, with the mode fixed by the constructor. Mode 0 shows the
 * color swatches of the drawing screen, 1 the saved drawings screen and 2 the cloth items of the
 * selection screen. The mode picks the item count source, the view holder type that is created and
 * how each row is bound, so the three switches must agree. Clicks go to ItemClickListener,
 * DrawingItemClickListener or SelectionItemClick together with the row position. Selection state
 * lives outside the adapter, in the color list's tag or the activity's selections, and is read
 * again on every bind.
 */
package app.draw.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import compat.BaseActivity2;
import com.bumptech.glide.Glide;
import com.minedor.clothsdrawstepbystep.DrawActivity;
import com.minedor.clothsdrawstepbystep.MyDrawingActivity;
import com.minedor.clothsdrawstepbystep.R;
import com.minedor.clothsdrawstepbystep.SelectionListActivity;
import com.minedor.clothsdrawstepbystep.common.ButtonProgressBar;
import views.ViewBinder;

import java.io.File;

public final class DrawingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Any value above 1 behaves like 2.
     */
    public int mode;
    public final BaseActivity2 activity;

    public DrawingListAdapter(DrawActivity activity) {
        this(activity, 0);
        mode = 0;
    }

    public DrawingListAdapter(MyDrawingActivity activity) {
        this(activity, 1);
        mode = 1;
    }

    public DrawingListAdapter(SelectionListActivity activity) {
        this(activity, 2);
        mode = 2;
    }

    /**
     * The activity must be of the type the mode expects, because every method casts it to that
     * type.
     */
    public DrawingListAdapter(BaseActivity2 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                return ((DrawActivity) activity).colors.size();
            case 1:
                return ((MyDrawingActivity) activity).paths.size();
            default:
                return ((SelectionListActivity) activity).clothNames.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String displayName;
        String info;
        String thumbDir;
        int color;

        switch (mode) {
            case 0:
                ColorViewHolder colorHolder = (ColorViewHolder) holder;

                // The color list's tag holds the selected position as text, so the check mark
                // shows only on the row whose position text equals it.
                if (DrawActivity.binding.colorList.getTag().toString().equals("" + position)) {
                    colorHolder.checkImage.setVisibility(View.VISIBLE);
                } else {
                    colorHolder.checkImage.setVisibility(View.GONE);
                }

                View colorView = colorHolder.colorImage;
                // The circle shape is set as the background, and its GradientDrawable is then
                // filled with the color at this position.
                colorView.setBackgroundResource(R.drawable.custom_circle);

                GradientDrawable drawable = (GradientDrawable) colorView.getBackground().getCurrent();
                drawable.setColor((Integer) ((DrawActivity) activity).colors.get(position));
                // A new listener on each bind carries the row's current position.
                colorView.setOnClickListener(new ItemClickListener(this, position, 0));
                break;
            case 1:
                MyDrawingViewHolder drawingHolder = (MyDrawingViewHolder) holder;
                MyDrawingActivity myDrawingActivity = (MyDrawingActivity) activity;
                // A visible toolbar means selection mode is active
                int toolbarVisibility = myDrawingActivity.binding.selectionToolbar.getVisibility();
                int overlayVisibility = View.GONE;

                View normalView = drawingHolder.optionsLayout;
                ImageView checkView = drawingHolder.checkBox;
                // In selection mode the options row gives way to a checkbox, and the dim overlay
                // shows only on selected items; outside selection mode the overlay stays hidden.
                if (toolbarVisibility == View.VISIBLE) {
                    normalView.setVisibility(View.GONE);
                    checkView.setVisibility(View.VISIBLE);

                    checkView.setImageResource(
                            myDrawingActivity.selections.get(position) ? R.mipmap.ic_checkbox_press : R.mipmap.ic_checkbox_normal
                    );

                    overlayVisibility = myDrawingActivity.selections.get(position) ? View.VISIBLE : View.GONE;
                } else {
                    checkView.setVisibility(View.GONE);
                    normalView.setVisibility(View.VISIBLE);
                }

                drawingHolder.overlay.setVisibility(overlayVisibility);

                // Load image
                displayName = myDrawingActivity.paths.get(position);
                info = displayName;
                // Glide loads the saved image path straight into the thumbnail.
                Glide.with(myDrawingActivity).load(info).into(drawingHolder.thumbnail);

                // Set click listeners
                DrawingItemClickListener itemListener = new DrawingItemClickListener(this, drawingHolder, position, 0);
                drawingHolder.cardView.setOnClickListener(itemListener);
                drawingHolder.shareButton.setOnClickListener(itemListener);
                drawingHolder.deleteButton.setOnClickListener(itemListener);
                drawingHolder.checkBox.setOnClickListener(itemListener);
                break;
            default:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                SelectionListActivity selectionActivity = (SelectionListActivity) activity;
                displayName = "" + position;
                // Saved progress is looked up with the position text as key; 3 of 12 steps gives
                // the label "3/12" and fills the bar 3 * 100 / 12 = 25 percent by integer
                // division.
                info = ViewBinder.getSavedProgress(selectionActivity, displayName) + "/" + selectionActivity.stepTotals[position];
                ButtonProgressBar progressBar = itemHolder.progressBar;
                progressBar.setText(info);

                progressBar.setProgress(ViewBinder.getSavedProgress(selectionActivity, "" + position) * 100 / selectionActivity.stepTotals[position]);

                // Thumbnails are read from cloths/thumb under the app's files directory and named
                // by position with a .webp extension; a missing file decodes to null and leaves
                // the image empty.
                thumbDir = new File(selectionActivity.getFilesDir(), "cloths").getAbsolutePath() + "/thumb";
                Bitmap thumbnail = BitmapFactory.decodeFile(thumbDir + "/" + position + ".webp");
                itemHolder.image.setImageBitmap(thumbnail);

                displayName = "" + position;
                // The bar takes one color once progress equals the step total and the other color
                // before that.
                color = ViewBinder.getSavedProgress(selectionActivity, displayName) == selectionActivity.stepTotals[position] ? Color.parseColor("#0E9F2B") : Color.parseColor("#ED1661");
                progressBar.setBackgroundColor(color);

                // The badge shows only for positions that have a bitmap in the activity's
                // thumbnails list.
                if (selectionActivity.thumbnails.get(position) != null) {
                    itemHolder.badge.setVisibility(View.VISIBLE);
                    itemHolder.badge.setImageBitmap((Bitmap) selectionActivity.thumbnails.get(position));
                } else {
                    itemHolder.badge.setVisibility(View.GONE);
                }

                SelectionItemClick clickListener = new SelectionItemClick(this, position, itemHolder, 0);
                itemHolder.root.setOnClickListener(clickListener);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0:
                // Modes 0 and 1 inflate without a parent, so the item root's layout params are not
                // applied; mode 2 inflates against the parent without attaching, since
                // RecyclerView adds the view itself.
                return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_draw_color, null));
            case 1:
                return new MyDrawingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_drawing_list, null));
            default:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_category_list, parent, false));
        }
    }
}
