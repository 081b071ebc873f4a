/*
 * Builds and posts a Quran reminder notification. On Android 8.0 and later the constructor first
 * registers four notification channels. getNotification1 reads a saved preference to choose which
 * of two Quran activities the tap opens, wraps that in a pending intent and returns an unbuilt
 * builder. notify() builds it and posts it through a NotificationManager that is fetched once and
 * cached. Callers construct the helper, call getNotification1, then pass the builder to notify.
 */
package com.taltara.alarm_uti;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;

import com.taltara.AppLockConstants;
import com.taltara.Quran_activiy;
import com.taltara.R;
import com.taltara.quran_pages.open_quran_pages;

/**
 * Extends ContextWrapper so getSharedPreferences, getSystemService and getApplicationContext
 * resolve against the wrapped context.
 */
public class NotificationHelper extends ContextWrapper {

    /**
     * Null until the first getManager call, then reused.
     */
    private NotificationManager manager;
    private SharedPreferences sharedPreferences;
    public static final String SECONDARY_CHANNEL = "second";
    public static final String thurd_CHANNEL = "thurd_CHANNEL";
    public static final String Forh_CHANNEL = "Forh_CHANNEL";
    int dayx;
    String monthx;
    Context context;
    public static final String PRIMARY_CHANNEL = "default";
    PendingIntent pendingIntent22;
    private MediaPlayer mp;
    private String title2;

    public NotificationHelper(Context base) {
        super(base);
        context = base;
        // NotificationChannel exists only from API 26. Re-registering an existing channel id keeps
        // the importance the user may have changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only this default-importance channel is used by getNotification1; the three
            // high-importance channels are only registered here.
            NotificationChannel channel1 = new NotificationChannel(PRIMARY_CHANNEL, "one", NotificationManager.IMPORTANCE_DEFAULT);
            channel1.setLightColor(Color.GREEN);
            channel1.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            getManager().createNotificationChannel(channel1);
            NotificationChannel channel2 = new NotificationChannel(SECONDARY_CHANNEL, "second", NotificationManager.IMPORTANCE_HIGH);
            channel2.setLightColor(Color.BLUE);
            channel2.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getManager().createNotificationChannel(channel2);
            NotificationChannel channel5 = new NotificationChannel(Forh_CHANNEL, "Forh", NotificationManager.IMPORTANCE_HIGH);
            channel5.setLightColor(Color.BLUE);
            channel5.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getManager().createNotificationChannel(channel5);
            NotificationChannel channel6 = new NotificationChannel(thurd_CHANNEL, "three", NotificationManager.IMPORTANCE_HIGH);
            channel6.setLightColor(Color.BLUE);
            channel6.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getManager().createNotificationChannel(channel6);
        }
    }

    public Notification.Builder getNotification1(String title, String body) {

        Intent intent;
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
        // The default is true, so with no saved value the tap opens Quran_activiy.
        boolean quran_radio = sharedPreferences.getBoolean(AppLockConstants.tx_quran_radeo, true);
        if (quran_radio) {
            intent = new Intent(context, Quran_activiy.class);
        } else {
            intent = new Intent(context, open_quran_pages.class);
        }

        // If the target activity is already in the task, activities above it are finished rather
        // than a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this intent fire once. Request code 0 means each call targets the
        // same pending-intent slot.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        // The channel exists, and the builder takes it, only from Android 8.0 on.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(getApplicationContext(), PRIMARY_CHANNEL)
                : new Notification.Builder(getApplicationContext());
        return builder
                .setContentTitle("القران الكريم")
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setSmallIcon(getSmallIcon())
                .setAutoCancel(true);

    }


    /**
     * Posting again with the same id replaces the notification already shown under that id.
     */
    public void notify(int id, Notification.Builder notfication) {
        getManager().notify(id, notfication.build());
    }

    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    private int getSmallIcon() {
        return R.drawable.icovv;
    }


}
