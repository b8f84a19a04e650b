// Stand-in for appcompat's MenuBuilder.Callback, as the library copy app.core.CompatWrapper names it (Toolbar's menu callback).
package app.menu;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuCallback {
    void onMenuModeChanged(MenuBuilder menu);

    boolean onItemSelected(MenuBuilder menu, MenuItem menuItem);
}
