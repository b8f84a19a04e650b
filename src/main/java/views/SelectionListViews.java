/*
 * Inflates activity_selection_list and keeps its root, back button and item list, each found once
 * by id; inflate is the only entry point.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.minedor.clothsdrawstepbystep.R;

/** Binding of activity_selection_list. */
public final class SelectionListViews {
    public final RelativeLayout root;
    public final ImageView backButton;
    public final RecyclerView itemList;

    private SelectionListViews(View root) {
        this.root = (RelativeLayout) root;
        this.backButton = root.findViewById(R.id.imgSelectionBack);
        this.itemList = root.findViewById(R.id.rcItems);
    }

    public static SelectionListViews inflate(LayoutInflater inflater) {
        // There is no parent and no attach, so the root returns detached for the caller to place.
        return new SelectionListViews(inflater.inflate(R.layout.activity_selection_list, null, false));
    }
}
