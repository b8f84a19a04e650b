/*
 * Starts the app from its launcher intent in Robolectric and follows the chain of started
 * activities until the run ends, then renders the last screen to a PNG. Every 100 ms of looper
 * time it checks whether the current activity started another one; if it did, that one is built
 * and becomes the current screen. After 40 steps, 4 s of simulated time, the current screen's
 * decor view is drawn into a bitmap. The bitmap is saved under target/start, named after the
 * activity class.
 */
package com.minedor.clothsdrawstepbystep;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): opens the app from its launcher entry in Robolectric, lets the splash
 * run into the home screen and writes a PNG of the screen it reached. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Registers the androidx.startup provider under its authority, so its initializers run as
        // they would when the app starts on a device.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.minedor.clothsdrawstepbystep.androidx-startup");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.minedor.clothsdrawstepbystep");
        Activity screen = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        // Each pass moves the clock 100 ms, which is what lets the splash's delayed posts fire.
        // Only one started intent is taken per pass, and the 40 passes bound the run at 4 s.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
            }
        }
        View root = screen.getWindow().getDecorView();
        // The decor view's size comes from the layout done during setup, and the bitmap takes that
        // size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory, so the file lands under target/start of the module
        // the run starts from.
        File png = new File(System.getProperty("user.dir"), "target/start/" + screen.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + screen.getClass().getSimpleName() + "; screen written to " + png.getAbsolutePath());
    }
}
