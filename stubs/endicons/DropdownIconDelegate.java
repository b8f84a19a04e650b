// Stand-in for Material's DropdownMenuEndIconDelegate, as the first commit's library copy app.backpress.ActionRunnable case 16 names it (the members read).
package endicons;

import android.widget.AutoCompleteTextView;

public class DropdownIconDelegate {
    public AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;

    public void setIconChecked(boolean checked) {
    }
}
