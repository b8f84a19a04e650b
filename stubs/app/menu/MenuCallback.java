// Stand-in for appcompat's MenuBuilder.Callback, as the library copy app.core.CompatWrapper names it (Toolbar's menu callback).
package app.menu;

import android.view.MenuItem;

public interface MenuCallback {
    void onMenuModeChanged(MenuModel menu);

    boolean onItemSelected(MenuModel menu, MenuItem menuItem);
}
