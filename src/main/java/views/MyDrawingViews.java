/*
 * Inflates activity_my_drawing and looks up every view by id in the private constructor, which
 * only inflate reaches. BackPressTest expects selection mode to show selectionToolbar, and a back
 * press to hide it again and show mainToolbar, so code that switches modes must change the
 * visibility of both toolbars.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.minedor.clothsdrawstepbystep.R;
import com.minedor.clothsdrawstepbystep.common.BoldMyTextView;

/** Binding of activity_my_drawing. */
public final class MyDrawingViews {
    public final RelativeLayout root;
    public final ImageView backButton;
    public final Toolbar mainToolbar;
    public final ImageView selectButton;
    public final Toolbar selectionToolbar;
    public final ImageView cancelSelectionButton;
    public final ImageView selectAllButton;
    public final BoldMyTextView selectedCountText;
    public final ImageView shareButton;
    public final ImageView deleteButton;
    public final RecyclerView drawingList;
    public final LinearLayout emptyLayout;

    private MyDrawingViews(View root) {
        // Throws ClassCastException unless the layout's root is a RelativeLayout; each lookup
        // below is null if its id is missing.
        this.root = (RelativeLayout) root;
        this.backButton = root.findViewById(R.id.imgMyDrawingBack);
        this.mainToolbar = root.findViewById(R.id.toolbarMain);
        this.selectButton = root.findViewById(R.id.imgSelect);
        this.selectionToolbar = root.findViewById(R.id.toolbarSelection);
        this.cancelSelectionButton = root.findViewById(R.id.imgCancelSelection);
        this.selectAllButton = root.findViewById(R.id.imgSelectAll);
        this.selectedCountText = root.findViewById(R.id.txtSelectedCount);
        this.shareButton = root.findViewById(R.id.imgShareSelected);
        this.deleteButton = root.findViewById(R.id.imgDeleteSelected);
        this.drawingList = root.findViewById(R.id.rcDrawings);
        this.emptyLayout = root.findViewById(R.id.llEmpty);
    }

    public static MyDrawingViews inflate(LayoutInflater inflater) {
        // The root comes back detached from any parent, so it still has to be placed, for example
        // with setContentView.
        return new MyDrawingViews(inflater.inflate(R.layout.activity_my_drawing, null, false));
    }
}
