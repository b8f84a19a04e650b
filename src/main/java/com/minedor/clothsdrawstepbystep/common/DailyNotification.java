package com.minedor.clothsdrawstepbystep.common;

import a0.p_2;
import a0.q_2;
import a0.r_2;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.minedor.clothsdrawstepbystep.BaseActivity;
import com.minedor.clothsdrawstepbystep.R;

import java.util.Calendar;
import java.util.Random;

/**
 * set() fires only once, so each delivery posts one reminder and then schedules the following one.
 */
public class DailyNotification extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent1 = new Intent(context, BaseActivity.class);
        // Reuses a BaseActivity already in the task and clears the activities above it.
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;
        // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Uri soundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // A new random id each time, so a reminder is added beside an unread earlier one instead
        // of replacing it.
        int NOTIFICATION_CHANNEL_ID = new Random().nextInt();

        // Creating a channel again with an existing id does not fail; it only updates the name and
        // description.
        NotificationChannel notificationChannel = new NotificationChannel("default", "Channel name", 4);
        notificationChannel.setDescription("Channel description");

        notificationManager.createNotificationChannel(notificationChannel);

        r_2 builder = new r_2(context, "default");
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        builder.e(largeIcon);
        Notification builderNotification = builder.p;
        builderNotification.icon = R.drawable.ic_notification;
        builder.d(context.getResources().getString(R.string.app_name));
        builder.f = r_2.b("Learn to draw clothes step by step, Click to start");
        builderNotification.sound = soundUri; // This sets the sound to play
        builderNotification.audioStreamType = -1;
        builderNotification.audioAttributes = q_2.a(q_2.e(q_2.c(q_2.b(), 4), 5));
        builder.f(new p_2());

        builder.i = 1;

        builder.c();

        // "when" is the timestamp shown on the notification.
        builderNotification.when = System.currentTimeMillis();
        builder.g = pendingIntent;


        android.app.Notification notification = builder.a();
        notificationManager.notify(NOTIFICATION_CHANNEL_ID, notification);


        // Today at 09:30:00 local time; the milliseconds keep their current value.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);


        // Same request code 0 with FLAG_UPDATE_CURRENT, so this replaces any pending alarm instead
        // of adding a second one.
        Intent notificationIntent = new Intent(context, DailyNotification.class);

        PendingIntent pendingIntent2;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent2 = PendingIntent.getBroadcast(context, 0, notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }else {
            pendingIntent2 = PendingIntent.getBroadcast(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // 86400000 ms is 24 h, so the next run is tomorrow at 09:30 whatever time this one fired;
        // from API 19 set() may deliver later than asked.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 86400000L, pendingIntent2);

    }
}
