package views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.minedor.clothsdrawstepbystep.R;

/** Binding of activity_preview: p back, q delete, r the drawing, s share (the letters its callers use). */
public final class PreviewViews {
    public final RelativeLayout root;
    public final ImageView p;
    public final ImageView q;
    public final ImageView r;
    public final ImageView s;

    private PreviewViews(View root) {
        this.root = (RelativeLayout) root;
        this.p = root.findViewById(R.id.imgPreviewBack);
        this.q = root.findViewById(R.id.imgPreviewDelete);
        this.r = root.findViewById(R.id.imgPreview);
        this.s = root.findViewById(R.id.imgPreviewShare);
    }

    public static PreviewViews inflate(LayoutInflater inflater) {
        return new PreviewViews(inflater.inflate(R.layout.activity_preview, null, false));
    }
}
