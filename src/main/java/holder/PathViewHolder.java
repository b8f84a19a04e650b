package holder;

import androidx.activity.result.ActivityResultCallback;

/**
 * One small callback object told apart by kind: 7 is BaseActivity's permission-launcher result,
 * 8 the owner token of the previous-step task (PathStepRunnable), 9 the app-open "show complete"
 * listener. None of them has more to do than exist.
 */
public final class PathViewHolder implements ActivityResultCallback<Boolean> {
    public final int kind;

    public PathViewHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean result) {
    }
}
