package permissions;

import android.content.pm.PackageManager;

import app.draw.listeners.NotificationPermissionCallback;

public final class PermissionDispatcher {

    /** Hands the user's answer to the callback waiting on this request code, if any. */
    public static void dispatchResult(int requestCode, String[] permissions, int[] grantResults) {
        NotificationPermissionCallback callback = PermissionHelper.pending.get(requestCode);
        if (callback == null)
            return;
        PermissionHelper.pending.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults)
            granted &= result == PackageManager.PERMISSION_GRANTED;
        callback.onResult(granted);
    }
}
