/*
 * Caches the views of one saved-drawing cell, each found by id once when the holder is created, so
 * rebinding a recycled cell needs no further lookups. The ImageView casts require those ids to be
 * ImageViews in item_my_drawing_list, or creation throws ClassCastException.
 */
package app.draw.listeners;

import android.view.View;
import android.widget.ImageView;

import com.minedor.clothsdrawstepbystep.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the saved-drawings grid (item_my_drawing_list).
 */
public final class MyDrawingViewHolder extends RecyclerView.ViewHolder {
	public final View cardView;
	public final ImageView thumbnail;
	public final View overlay;
	public final View optionsLayout;
	public final ImageView shareButton;
	public final ImageView deleteButton;
	public final ImageView checkBox;

	public MyDrawingViewHolder(View view) {
		super(view);
		// cardView is the cell's root view itself.
		this.cardView = view;
		this.thumbnail = (ImageView) view.findViewById(R.id.imgDrawingThumb);
		// overlay and optionsLayout are typed plain View, so any view kind serves under those ids.
		this.overlay = view.findViewById(R.id.viewDrawingOverlay);
		this.optionsLayout = view.findViewById(R.id.llDrawingOptions);
		this.shareButton = (ImageView) view.findViewById(R.id.imgDrawingShare);
		this.deleteButton = (ImageView) view.findViewById(R.id.imgDrawingDelete);
		this.checkBox = (ImageView) view.findViewById(R.id.imgDrawingCheck);
	}
}
