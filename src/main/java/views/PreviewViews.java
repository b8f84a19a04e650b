/*
 * Inflates activity_preview and keeps its root, the drawing image and the back, delete and share
 * buttons. Each is looked up once by id in the private constructor that inflate calls.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.minedor.clothsdrawstepbystep.R;

/** Binding of activity_preview. */
public final class PreviewViews {
    public final RelativeLayout root;
    public final ImageView backButton;
    public final ImageView deleteButton;
    public final ImageView drawingImage;
    public final ImageView shareButton;

    private PreviewViews(View root) {
        // The cast throws unless the root is a RelativeLayout, and a missing id leaves its field
        // null.
        this.root = (RelativeLayout) root;
        this.backButton = root.findViewById(R.id.imgPreviewBack);
        this.deleteButton = root.findViewById(R.id.imgPreviewDelete);
        this.drawingImage = root.findViewById(R.id.imgPreview);
        this.shareButton = root.findViewById(R.id.imgPreviewShare);
    }

    public static PreviewViews inflate(LayoutInflater inflater) {
        return new PreviewViews(inflater.inflate(R.layout.activity_preview, null, false));
    }
}
