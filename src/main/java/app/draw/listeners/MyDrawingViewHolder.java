package app.draw.listeners;

import android.view.View;
import android.widget.ImageView;

import com.minedor.clothsdrawstepbystep.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the saved-drawings grid (item_my_drawing_list). DrawingItemClickListener reads the
 * same views under the names itemLayout, shareButton, deleteButton and selectView.
 */
public final class MyDrawingViewHolder extends RecyclerView.ViewHolder {
	public final View cardView;
	public final ImageView thumbnail;
	public final View overlay;
	public final View normalView;
	public final ImageView optionsView;
	public final ImageView moreView;
	public final ImageView checkBox;

	public final View itemLayout;
	public final ImageView shareButton;
	public final ImageView deleteButton;
	public final ImageView selectView;

	public MyDrawingViewHolder(View view) {
		super(view);
		this.cardView = view;
		this.thumbnail = (ImageView) view.findViewById(R.id.imgDrawingThumb);
		this.overlay = view.findViewById(R.id.viewDrawingOverlay);
		this.normalView = view.findViewById(R.id.llDrawingOptions);
		this.optionsView = (ImageView) view.findViewById(R.id.imgDrawingShare);
		this.moreView = (ImageView) view.findViewById(R.id.imgDrawingDelete);
		this.checkBox = (ImageView) view.findViewById(R.id.imgDrawingCheck);
		this.itemLayout = cardView;
		this.shareButton = optionsView;
		this.deleteButton = moreView;
		this.selectView = checkBox;
	}
}
