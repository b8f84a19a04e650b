/*
 * Runs the splash screen. It goes fullscreen, binds the GIF view, starts the shared app-open ad
 * loading, requests an interstitial, and sets a one-time wake-up alarm that broadcasts to
 * DailyNotification the next day at 09:30. The splash GIF plays once, and an ActionRunnable is
 * posted to run 3.3 seconds later.
 */
package com.minedor.clothsdrawstepbystep;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.backpress.ActionRunnable;

import interstitial.InterstitialAd;

import com.minedor.clothsdrawstepbystep.common.DailyNotification;

import compat.BaseActivity2;

import java.util.Calendar;

import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.GifDrawable;

import adrequest.AdRequestBuilder;
import adrequest.AdRequestWrapper;

import views.SplashViews;
import views.ViewBinder;

import app.draw.listeners.ActivityAdCallback;

public class LaunchActivity extends BaseActivity2 {

    public SplashViews binding;
    public InterstitialAd interstitialAd;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ConstraintLayout root;
        View view = getLayoutInflater().inflate(R.layout.activity_launch, null, false);

        GifImageView splashGif = (GifImageView) ViewBinder.findChildView(view, R.id.s1anim);
        if (splashGif != null) {
            binding = new SplashViews((ConstraintLayout) view, splashGif);
            root = binding.root;
            setContentView(root);
            ((MyApplication) getApplication()).appOpenAdManager.loadAd(this);
            AdRequestBuilder requestBuilder = new AdRequestBuilder();
            AdRequestWrapper adRequest = new AdRequestWrapper(requestBuilder);
            InterstitialAd.load(this, getString(R.string.ad_interstitial), adRequest, new ActivityAdCallback(this, 1));
            // The calendar is set to 09:30:00 today and one day is added when the alarm is set, so
            // it always fires tomorrow at 09:30. For example, a launch at 08:00 and a launch at
            // 22:00 both give tomorrow 09:30. Milliseconds are not reset.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 9);
            calendar.set(Calendar.MINUTE, 30);
            calendar.set(Calendar.SECOND, 0);

            Intent intent = new Intent(this, DailyNotification.class);
            int flag = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From API 31, a PendingIntent must declare mutability, so FLAG_IMMUTABLE is added
                // there.
                flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            }
            // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every
            // launch, so each launch replaces the earlier alarm rather than adding another.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, intent, flag);
            AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // set is not a repeating alarm: DailyNotification schedules the next one when this
            // one fires.
            alarmMgr.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, alarmIntent);

            try {
                GifDrawable gifDrawable = new GifDrawable(getResources(), R.mipmap.splash_animation);
                // A loop count of 1 plays the animation a single time and stops on its last frame.
                gifDrawable.setLoopCount(1);
                binding.splashGif.setImageDrawable(gifDrawable);
            } catch (Exception e) {
            }

            // The no-argument Handler uses this thread's looper, which is the main thread in
            // onCreate.
            new Handler().postDelayed(new ActionRunnable(8, this), 3300L);
            return;
        }
        String resourceName = view.getResources().getResourceName(R.id.s1anim);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final static int defaultValue = 0;
    public final String fullAdsKey = "Full_ads";
}
