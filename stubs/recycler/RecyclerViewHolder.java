package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the first commit's name of RecyclerView.ViewHolder. */
public abstract class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
