// Stand-in for androidx.core's ViewPropertyAnimatorListenerAdapter as the library copy
// app.core.ActionBarAnimationEnd extends it (the animation's end reaches onAnimationFinished()), and
// for the Kotlin parameter check the library copy in app.core.TaskRunnable case 3 calls on it.
package app.support;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public class TouchCallback extends ViewPropertyAnimatorListenerAdapter {
    public static void checkParameterNotNull(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    @Override
    public void onAnimationEnd(View view) {
        onAnimationFinished();
    }

    public void onAnimationFinished() {
    }
}
