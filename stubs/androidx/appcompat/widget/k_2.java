// Stand-in for ActivityRecreator's two posted runnables (obfuscated name), as the first commit's library copy app.backpress.ActionRunnable case 4 names it (constructor only).
package androidx.appcompat.widget;

public class k_2 implements Runnable {
    public k_2(Object first, Object second, int kind) {
    }

    public void run() {
    }
}
