// Stand-in for ProfileInstallerInitializer's delayed write task, as the library copy app.core.TaskRunnable case 4 names it.
package app.profile;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

public class ProfileTask implements Runnable {
    private final Context context;

    public ProfileTask(Context context, int kind) {
        this.context = context;
    }

    @Override
    public void run() {
        ProfileInstaller.writeProfile(context);
    }
}
