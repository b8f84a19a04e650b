package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the names the first commit gives RecyclerView.Adapter's internals: the adapter's
 * data observable `a` (also read as `observable`) with `b()` / `notifyChanged()`, i.e.
 * notifyDataSetChanged(), and the one-argument onCreateViewHolder(RecyclerView).
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    public final Observable a = new Observable();
    public final Observable observable = a;

    public abstract RecyclerViewHolder onCreateViewHolder(RecyclerView parent);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent);
    }

    public final class Observable {
        public void b() {
            notifyDataSetChanged();
        }

        public void notifyChanged() {
            notifyDataSetChanged();
        }
    }
}
