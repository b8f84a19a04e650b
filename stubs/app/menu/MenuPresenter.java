// Stand-in for appcompat's ActionMenuPresenter (not public), as the library copy app.core.CompatWrapper names it (isOverflowMenuShowing).
package app.menu;

public class MenuPresenter {
    public boolean isOverflowMenuShowing() {
        return false;
    }
}
