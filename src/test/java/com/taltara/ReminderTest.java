package com.taltara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.taltara.alarm_uti.AlarmService_quran;
import com.taltara.alarm_uti.AlarmUtils_quran;
import com.taltara.quran_pages.Quran_motabea;
import com.taltara.quran_pages.open_quran_pages;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * The reminder: the alarm the home screen sets, the service it starts, its notification, the
 * screen the notification opens, and the receiver that sets the alarm again after a boot.
 */
public class ReminderTest extends AppTestBase {

    static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Opens the home screen, forgets the reminder it stored, then fires its alarm.
     */
    static void fireTheHomeScreensAlarm() {
        open(Quran_home_page.class);
        prefs().edit().remove(AppLockConstants.next_khma_hour).commit();
        alarms().fireAlarm(alarms().getScheduledAlarms().get(0));
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(AlarmService_quran.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(AlarmService_quran.class, started).create().startCommand(0, 1);
    }

    @Test
    public void theAlarmBuildsThePortionAndItsNotificationOpensIt() throws Exception {
        prefs().edit().putInt(AppLockConstants.stop, 300).commit();
        fireTheHomeScreensAlarm();
        waitFor(() -> notifications().size() == 1);

        assertTrue(prefs().contains(AppLockConstants.next_khma_hour));
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertTrue(prefs().getString(AppLockConstants.saved_quran, "").startsWith("نص﴿" + digits(8) + "﴾"));
        Notification notification = notifications().get(0);
        assertEquals("القران الكريم", notification.extras.getString(Notification.EXTRA_TITLE));

        notification.contentIntent.send();
        assertEquals(Quran_activiy.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void inPageModeTheNotificationOpensThePageReader() throws Exception {
        prefs().edit().putBoolean(AppLockConstants.tx_quran_radeo, false).commit();
        fireTheHomeScreensAlarm();
        waitFor(() -> notifications().size() == 1);

        assertFalse(prefs().contains(AppLockConstants.saved_quran));
        notifications().get(0).contentIntent.send();
        assertEquals(open_quran_pages.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theNotifiedScreenShowsThePortionAndSavesIt() throws Exception {
        // Around the prayers both sides are on by default: 6236 / (10 * 30 * 2) = 10 ayat.
        prefs().edit().putInt(AppLockConstants.stop, 300).putString(AppLockConstants.saved_quran, "الورد المحفوظ").commit();
        Quran_activiy screen = open(Quran_activiy.class);
        assertEquals("الورد المحفوظ", text(screen, R.id.textView188));
        waitFor(() -> screen.finisf_getdata);

        screen.findViewById(R.id.done_done).performClick();
        assertEquals(310, prefs().getInt(AppLockConstants.stop, 0));
        assertTrue(screen.isFinishing());

        Quran_activiy next = open(Quran_activiy.class);
        waitFor(() -> next.finisf_getdata);
        next.findViewById(R.id.next_sora).performClick();
        assertEquals(320, prefs().getInt(AppLockConstants.stop, 0));
        assertEquals(Quran_motabea.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aBootSetsTheReminderAgain() {
        open(Quran_home_page.class);
        // A restart clears the alarms.
        AlarmUtils_quran.dismissAlarm(app());
        prefs().edit().remove(AppLockConstants.next_khma_hour).commit();
        assertEquals(0, alarms().getScheduledAlarms().size());

        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertTrue(prefs().contains(AppLockConstants.next_khma_hour));
    }
}
