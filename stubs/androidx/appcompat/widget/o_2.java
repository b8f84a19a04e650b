// Stand-in for appcompat's ActionMenuPresenter, as the library copy app.core.CompatWrapper names it (isOverflowMenuShowing as f()).
package androidx.appcompat.widget;

public class o_2 {
    public boolean f() {
        return false;
    }
}
