/*
 * Requests runtime permissions for a callback. If all are already granted it answers true at once;
 * otherwise the callback waits in pending under a fresh request code until
 * PermissionDispatcher.dispatchResult removes it and reports.
 */
package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.draw.listeners.NotificationPermissionCallback;

public final class PermissionHelper {
    /** Callbacks waiting for an answer, by request code. */
    static final SparseArray<NotificationPermissionCallback> pending = new SparseArray<>();
    private static int nextRequestCode = 100;

    /** Reports at once when every permission is already granted, else asks the user. */
    public static void request(Activity activity, String[] permissions, NotificationPermissionCallback callback) {
        // With an empty permissions array this stays true, so the callback hears true without any
        // request.
        boolean granted = true;
        for (String permission : permissions)
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            callback.onResult(true);
            return;
        }
        // Masked to 0..65535: codes count up from 100 and wrap to 0 after 65535.
        int requestCode = nextRequestCode++ & 0xFFFF;
        pending.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
