// Stand-in for appcompat Toolbar's internals, as the library copy app.core.CompatWrapper names it (k.D is mMenuView's presenter, Q.m the menu host providers).
package app.menu;

public class Toolbar {
    public MenuView k;
    public MenuHosts Q;

    public static class MenuView {
        public androidx.appcompat.widget.o_2 D;
    }

    public static class MenuHosts {
        public Object m;
    }
}
