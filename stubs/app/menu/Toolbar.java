// Stand-in for appcompat Toolbar's internals, as the library copy app.core.CompatWrapper names it (mMenuView's presenter, the menu host's providers).
package app.menu;

import java.util.concurrent.CopyOnWriteArrayList;

import app.fragments.MenuHostEntry;

public class Toolbar {
    public MenuView menuView;
    public MenuHosts menuHostHelper;

    public static class MenuView {
        public MenuPresenter presenter;
    }

    public static class MenuHosts {
        public CopyOnWriteArrayList<MenuHostEntry> menuProviders;
    }
}
