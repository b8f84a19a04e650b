/*
 * Robolectric tests of the daily reminder and of ad display. One test fires the alarm the splash
 * screen schedules and follows the notification into home. One checks the native ad at the bottom
 * of home. One moves the process lifecycle between background and foreground and counts app-open
 * ads from the log.
 */
package com.minedor.clothsdrawstepbystep;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Daily reminder and ads, through the ads stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        app.getSharedPreferences("drawapp", 0).edit().putBoolean("setAllAssetsSave", true).commit();
        // These statics outlive a test, so each test starts with no skipped app-open ad, no open
        // drawing screen and no saved drawing.
        BaseActivity.skipAppOpenAd = false;
        DrawActivity.instance = null;
        DrawActivity.drawingSaved = false;
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void reminderPostsNotificationThatOpensHomeAndSetsTheNextAlarm() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Launching the splash screen is what schedules the reminder; the first scheduled alarm is
        // the one fired.
        ShadowAlarmManager.ScheduledAlarm first = alarms.getScheduledAlarms().get(0);
        alarms.fireAlarm(first);
        idle(0);

        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Learn to draw clothes step by step, Click to start", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        n.contentIntent.send();
        assertEquals(BaseActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        List<ShadowAlarmManager.ScheduledAlarm> pending = alarms.getScheduledAlarms();
        assertEquals(1, pending.size());
        // After firing there is exactly one alarm, and it is due within 1000 ms of the fired one's
        // trigger time.
        assertEquals(first.triggerAtTime, pending.get(0).triggerAtTime, 1000);
        Robolectric.buildActivity(LaunchActivity.class).setup(); // the next launch replaces it
        // A second launch leaves the count at one, so scheduling replaces the earlier alarm
        // instead of adding another.
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void homeShowsNativeAdAtItsBottom() {
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        idle(0);
        // isShown needs the view and all its ancestors to be visible and attached.
        assertTrue(home.binding.bottomAds.isShown());
        assertEquals(1, home.binding.adPlaceholder.getChildCount());
        assertEquals("Stand-in ad", ((TextView) home.binding.adPlaceholder.findViewById(R.id.ad_headline)).getText().toString());
    }

    @Test
    public void appOpenAdOnReturnButNotWhileDrawingNorRightAfterExit() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The applications of earlier tests still observe this process-wide owner: drop them (DESTROYED
        // clears its observers) and keep this test's application, as its onCreate registered it.
        process.setCurrentState(Lifecycle.State.CREATED);
        process.setCurrentState(Lifecycle.State.DESTROYED);
        process.setCurrentState(Lifecycle.State.INITIALIZED);
        process.addObserver((MyApplication) app);
        // Starting the androidx-startup provider runs its initializers, which is how
        // ProcessLifecycleOwner begins following activity starts and stops.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        ActivityController<LaunchActivity> splash = Robolectric.buildActivity(LaunchActivity.class).setup();
        // This gives the splash screen enough simulated time to start home, whose start intent is
        // reused below.
        idle(3300);
        ActivityController<BaseActivity> home = Robolectric.buildActivity(BaseActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup();
        // Only home stays alive, so its stop and restart alone move the process between background
        // and foreground.
        splash.pause().stop().destroy();
        try {
            // The activity is built but not set up; a non-null instance means a drawing is open,
            // so a return shows no ad.
            DrawActivity.instance = Robolectric.buildActivity(DrawActivity.class).get(); // drawing screen open
            assertEquals(0, backToForeground(home));
            DrawActivity.instance = null;
            BaseActivity.skipAppOpenAd = true; // as leaving the app sets it
            assertEquals(0, backToForeground(home));
            // The skip flag covers one return only, so the next return shows the first ad.
            assertEquals(1, backToForeground(home));
        } finally {
            home.pause().stop().destroy();
            idle(1000);
            // Leaves the shared process lifecycle in CREATED for the tests that run after this
            // one.
            process.setCurrentState(Lifecycle.State.CREATED);
        }
    }

    /** Sends the app to the background and back; returns how many app-open ads were shown so far. */
    private static long backToForeground(ActivityController<BaseActivity> home) {
        home.pause().stop();
        // ProcessLifecycleOwner reports the process stop only after a short delay, which 1000 ms
        // covers.
        idle(1000);
        home.restart().resume();
        idle(0);
        // The count runs across the whole test, so each result is a running total.
        return ShadowLog.getLogsForTag("StandInAds").stream().filter(l -> l.msg.equals("app open ad shown")).count();
    }
}
