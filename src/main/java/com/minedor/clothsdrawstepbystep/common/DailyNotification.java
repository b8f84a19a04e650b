/*
 * Is a broadcast receiver that, each time it fires, posts a high-priority notification whose tap
 * opens BaseActivity, then sets an alarm that delivers the same broadcast again. The alarm's
 * PendingIntent targets this class, so each delivery schedules the next and the notifications form
 * a daily chain from whatever first sends this receiver a broadcast. The notification goes on the
 * "default" channel, which is created again on every run.
 */
package com.minedor.clothsdrawstepbystep.common;

import androidx.core.app.NotificationCompat;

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

public class DailyNotification extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent openAppIntent = new Intent(context, BaseActivity.class);
        // If BaseActivity is already on the task's stack, the activities above it are finished.
        openAppIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent;
        // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there only.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(context, 0, openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }else {
            contentIntent = PendingIntent.getActivity(context, 0, openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Uri soundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // A new random id keeps earlier notifications on screen; reusing an earlier id would
        // replace that notification.
        int notificationId = new Random().nextInt();

        NotificationChannel notificationChannel = new NotificationChannel("default", "Channel name", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setDescription("Channel description");

        // A channel that already exists keeps its settings; only its name and description are
        // updated.
        notificationManager.createNotificationChannel(notificationChannel);

        // The channel id must match the one created above.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default");
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        builder.setLargeIcon(largeIcon);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle(context.getResources().getString(R.string.app_name));
        builder.setContentText("Learn to draw clothes step by step, Click to start");
        builder.setSound(soundUri); // This sets the sound to play
        builder.setStyle(new NotificationCompat.BigTextStyle());

        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        // Tapping the notification also removes it.
        builder.setAutoCancel(true);

        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(contentIntent);


        Notification notification = builder.build();
        notificationManager.notify(notificationId, notification);


        // Today's date at 09:30:00 local time; the milliseconds keep their current value.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);


        Intent notificationIntent = new Intent(context, DailyNotification.class);

        PendingIntent alarmIntent;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // With request code 0 and FLAG_UPDATE_CURRENT, every run yields the same
            // PendingIntent. A new set() call then replaces a pending alarm instead of adding a
            // second one.
            alarmIntent = PendingIntent.getBroadcast(context, 0, notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }else {
            alarmIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // One day later, so the next run is tomorrow at 09:30 whatever time this one fired;
        // from API 19 set() may deliver later than asked.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, alarmIntent);

    }
}
