// Stand-in for androidx.core ContentInfoCompat.Compat, as the library copy app.core.CompatWrapper names it (the ContentInfo accessors).
package app.viewsupport;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoAccess {
    ClipData getClip();

    ContentInfo getWrapped();

    int getFlags();

    int getSource();
}
