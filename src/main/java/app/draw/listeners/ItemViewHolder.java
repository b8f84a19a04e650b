/*
 * Finds the cloth row's image, progress bar and saved badge by id once, when the holder is made.
 * Rebinding a recycled row then reuses these references, and a view of the wrong type under any of
 * these ids throws ClassCastException here.
 */
package app.draw.listeners;

import android.view.View;
import android.widget.ImageView;

import com.minedor.clothsdrawstepbystep.R;
import com.minedor.clothsdrawstepbystep.common.ButtonProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the cloth list (item_sub_category_list).
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
	public final View root;
	public final ImageView image;
	public final ButtonProgressBar progressBar;
	public final ImageView badge;

	public ItemViewHolder(View view) {
		super(view);
		// root is the inflated row itself, not a child looked up by id.
		this.root = view;
		this.image = (ImageView) view.findViewById(R.id.imgCloth);
		this.progressBar = (ButtonProgressBar) view.findViewById(R.id.pbClothProgress);
		this.badge = (ImageView) view.findViewById(R.id.imgSavedBadge);
	}
}
