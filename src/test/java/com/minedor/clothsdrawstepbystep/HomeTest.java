/*
 * Robolectric tests of the splash screen, the home screen (BaseActivity) and the privacy policy
 * screen. setUp marks the cloth data as already unpacked and resets two static fields, so each
 * test opens the home screen as on a later launch; the first-run test clears preferences to
 * trigger unpacking. home builds the home screen and advances the clock past its tap guard, and
 * pickMenuItem opens the More popup, picks an item and returns the intent it started. Results are
 * read back through Robolectric's shadows: scheduled alarms, started intents, requested
 * permissions, dialogs and logs.
 */
package com.minedor.clothsdrawstepbystep;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Splash, first-run data, home menu, notification permission and privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every launch after the first finds the data unpacked (the first-run test clears this).
        app.getSharedPreferences("drawapp", 0).edit().putBoolean("setAllAssetsSave", true).commit();
        // These static fields outlive a single test within a shared sandbox, so they are put back
        // to their starting values.
        BaseActivity.skipAppOpenAd = false;
        DrawActivity.instance = null;
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private BaseActivity home() {
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        idle(1000); // Robolectric's clock starts near 0 s since boot; the 1 s tap guard counts from 0
        return home;
    }

    /** Opens "More", checks its three items and picks one; returns what it started. */
    private static Intent pickMenuItem(BaseActivity home, int position, String title) {
        home.binding.moreButton.performClick();
        // The popup is found as the latest PopupWindow recorded on the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        ListAdapter items = list.getAdapter();
        assertEquals(3, items.getCount());
        assertEquals(title, String.valueOf(((android.view.MenuItem) items.getItem(position)).getTitle()));
        // Clicks the item with a null view; idle(0) then runs what the click posted, and the
        // returned intent is null if nothing was started.
        list.performItemClick(null, position, position);
        idle(0);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void splashSetsReminderAndOpensHomeAfterItsDelay() {
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idle(100);
        // The splash creates its interstitial within the first 100 ms.
        assertNotNull(splash.interstitialAd);
        // Exactly one alarm is set, an RTC_WAKEUP for 09:30:00 on the next day of the year.
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.get(0).type);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.get(0).triggerAtTime);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals("09:30:00", String.format("%02d:%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), at.get(Calendar.SECOND)));
        // Nothing is started before the splash delay ends.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // After another 3.2 s the home screen has been started, the splash is finishing, and the
        // ad log shows the interstitial over it.
        idle(3200);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("StandInAds").stream().anyMatch(l -> l.msg.equals("interstitial shown over LaunchActivity")));

        // Building the home screen from the started intent shows its three buttons.
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class, next).setup().get();
        assertTrue(home.binding.learnButton.isShown() && home.binding.moreButton.isShown() && home.binding.myDrawingButton.isShown());
    }

    @Test
    public void firstLaunchUnpacksClothsOnceBehindLoadingDialog() throws Exception {
        // Clearing every preference removes setAllAssetsSave, so this launch unpacks the data.
        app.getSharedPreferences("drawapp", 0).edit().clear().commit();
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog shown (the unpacking thread may already have closed it again).
        assertTrue(dialog instanceof ProgressDialog);
        assertEquals("Loading data...", String.valueOf(shadowOf((ProgressDialog) dialog).getMessage()));
        // Polls up to 500 x 20 ms = 10 s for the unpacking thread to set the flag.
        for (int i = 0; i < 500 && !app.getSharedPreferences("drawapp", 0).getBoolean("setAllAssetsSave", false); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Files from both the thumb and preview folders have been unpacked.
        assertTrue(new File(home.getFilesDir(), "cloths/thumb/0.webp").isFile());
        assertTrue(new File(home.getFilesDir(), "cloths/preview/18.webp").isFile());
        assertFalse(dialog.isShowing());

        // With the flag now set, a second launch creates no loading dialog.
        assertNull(Robolectric.buildActivity(BaseActivity.class).setup().get().loadingDialog);
    }

    @Test
    public void moreMenuRatesAndSharesTheApp() {
        BaseActivity home = home();
        String pkg = app.getPackageName();
        Intent rate = pickMenuItem(home, 0, "Rate App");
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the store's market: URI for this package; Share wraps a SEND intent whose
        // text carries the Play Store link.
        assertEquals("market://details?id=" + pkg, rate.getDataString());

        Intent chooser = pickMenuItem(home, 1, "Share App");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=" + pkg));
    }

    @Test
    public void privacyPolicyOpensFromMenuAndBackClosesIt() {
        Intent open = pickMenuItem(home(), 2, "Privacy Policy");
        // The policy screen is built from the intent the menu item started.
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, open).setup().get();
        assertTrue(policy.binding.policyText.isShown());
        assertEquals(app.getString(R.string.privacy_policy_text), policy.binding.policyText.getText().toString());
        policy.binding.backButton.performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void learnAsksNotificationPermissionAndRefusalOffersSettings() {
        BaseActivity home = home();
        home.binding.learnButton.performClick();
        // Without the notification permission, Learn requests it, and Robolectric records the
        // request as a started REQUEST_PERMISSIONS intent.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());

        // A denial still opens the cloth list and also shows an alert whose positive button opens
        // this app's notification settings; its negative button reads Later.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(SelectionListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please allow the permission to get notification from app.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void homeButtonsSkipAskingWhenGrantedAndDropADoubleTap() {
        // With the permission already granted, Learn asks nothing and opens the list directly.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        BaseActivity home = home();
        home.binding.learnButton.performClick();
        assertNull(shadowOf(home).getLastRequestedPermission());
        assertEquals(SelectionListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // A second tap within the 1 s guard starts nothing; after 1000 ms of idling, My Drawing
        // opens normally.
        home.binding.learnButton.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        idle(1000);
        home.binding.myDrawingButton.performClick();
        assertEquals(MyDrawingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
