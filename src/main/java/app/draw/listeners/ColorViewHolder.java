/*
 * Holds the two image views of one color swatch row: the swatch itself and a check mark that the
 * adapter shows only for the selected color.
 */
package app.draw.listeners;

import android.view.View;
import android.widget.ImageView;

import com.minedor.clothsdrawstepbystep.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
	public final ImageView colorImage;
	public final ImageView checkImage;

	public ColorViewHolder(View view) {
		super(view);
		this.checkImage = (ImageView) view.findViewById(R.id.checkimg);
		this.colorImage = (ImageView) view.findViewById(R.id.img1);
	}
}
