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

import java.util.Calendar;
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
    public void theAlarmBuildsThePortionAndTheNotifiedScreenSavesWhatItShows() throws Exception {
        // Six readings a day over two months: 6236 / (6 * 30 * 2) = 17 ayat, from 4000, the 31st
        // ayah of the 28th surah, to its 47th.
        prefs().edit().putInt(AppLockConstants.time_read_day, 6).putInt(AppLockConstants.stop, 4000).commit();
        fireTheHomeScreensAlarm();
        waitFor(() -> notifications().size() == 1);

        assertTrue(prefs().contains(AppLockConstants.next_khma_hour));
        assertEquals(1, alarms().getScheduledAlarms().size());
        String portion = prefs().getString(AppLockConstants.saved_quran, "");
        assertTrue(portion.startsWith("نص﴿" + digits(31) + "﴾"));
        assertTrue(portion.endsWith("نص﴿" + digits(47) + "﴾"));
        Notification notification = notifications().get(0);
        assertEquals("القران الكريم", notification.extras.getString(Notification.EXTRA_TITLE));

        notification.contentIntent.send();
        assertEquals(Quran_activiy.class.getName(), nextStarted().getComponent().getClassName());
        Quran_activiy screen = open(Quran_activiy.class);
        assertEquals(portion, text(screen, R.id.textView188));
        waitFor(() -> screen.finisf_getdata);
        screen.findViewById(R.id.done_done).performClick();
        assertEquals(4017, prefs().getInt(AppLockConstants.stop, 0));
        assertTrue(screen.isFinishing());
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
    public void theNotifiedScreenCountsAsTheAlarmDid() throws Exception {
        // Around the prayers both sides are on by default: 6236 / (10 * 30 * 2) = 10 ayat.
        prefs().edit().putBoolean(AppLockConstants.pray_over_the_day, true).putInt(AppLockConstants.stop, 300).commit();
        Quran_activiy screen = open(Quran_activiy.class);
        waitFor(() -> screen.finisf_getdata);
        screen.findViewById(R.id.done_done).performClick();
        assertEquals(310, prefs().getInt(AppLockConstants.stop, 0));

        // Without them the prayer offsets play no part: five readings a day, 20 ayat.
        prefs().edit().putBoolean(AppLockConstants.pray_over_the_day, false).putInt(AppLockConstants.pre_salah_for_quran, 0)
                .putInt(AppLockConstants.after_salah_for_quran, 0).commit();
        Quran_activiy next = open(Quran_activiy.class);
        waitFor(() -> next.finisf_getdata);
        assertFalse(next.isFinishing());
        next.findViewById(R.id.next_sora).performClick();
        assertEquals(330, prefs().getInt(AppLockConstants.stop, 0));
        assertEquals(Quran_motabea.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theNotifiedScreenSavesWhereThePortionCrossingSurahsEnds() throws Exception {
        // Three readings a day in one month: 69 ayat. From 3600, the 68th ayah of the 33rd surah,
        // they end at the 9th of the 35th, which runs on for 36 more.
        prefs().edit().putInt(AppLockConstants.time_read_day, 3).putInt(AppLockConstants.number_of_month_for_quran, 1)
                .putInt(AppLockConstants.stop, 3600).commit();
        String portion = RamadanTest.reminderPortion();
        assertTrue(portion.contains("﴿سورة فاطر﴾"));
        assertTrue(portion.endsWith("نص﴿" + digits(9) + "﴾"));
        Quran_activiy screen = open(Quran_activiy.class);
        waitFor(() -> screen.finisf_getdata);
        screen.findViewById(R.id.done_done).performClick();
        assertEquals(3669, prefs().getInt(AppLockConstants.stop, 0));

        // From 4060, the 3rd ayah of a surah of 75, they would leave 4 of it: the portion takes
        // them too.
        prefs().edit().putInt(AppLockConstants.stop, 4060).commit();
        assertTrue(RamadanTest.reminderPortion().endsWith("نص﴿" + digits(75) + "﴾"));
    }

    /**
     * The given minute after midnight, that many days from today.
     */
    static long minuteOfDay(int days, int minutes) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, days);
        time.set(Calendar.HOUR_OF_DAY, 0);
        time.set(Calendar.MINUTE, minutes);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time.getTimeInMillis();
    }

    @Test
    public void afterTheDaysLastReadingTheChainGoesOnTomorrow() throws Exception {
        // One reading a day, half an hour before dawn: at 9 o'clock it has passed.
        prefs().edit().putInt(AppLockConstants.time_read_day, 1).commit();
        Quran_home_page home = open(Quran_home_page.class);
        long first = minuteOfDay(1, Quran_home_page.prayerTimesInMinutes[0] - 30);
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(first, alarms().peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(clock(first), text(home, R.id.next_notification_alarm));

        fireTheHomeScreensAlarm();
        waitFor(() -> notifications().size() == 1);
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(first, alarms().peekNextScheduledAlarm().getTriggerAtMs());

        AlarmUtils_quran.dismissAlarm(app());
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The boot receiver reckons dawn by its own default method, some minutes apart.
        assertTrue(Math.abs(alarms().peekNextScheduledAlarm().getTriggerAtMs() - first) < 30 * 60000);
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

    /**
     * Sets the reminder around the prayers from each part that does so (the home screen, the two
     * screens a notification opens, the fired alarm and a boot) and checks it is the given number
     * of minutes from the given prayer, that many days on.
     */
    static void everyPartSetsTheReminderAt(int prayer, int minutes, int days) throws Exception {
        prefs().edit().putBoolean(AppLockConstants.pray_over_the_day, true).putInt(AppLockConstants.stop, 100)
                .putString("EgytionGeneralAuthorityofSurvey", "UmmAlQuraUniv").commit();
        placePages(1, 4);
        for (int part = 0; part < 5; part++) {
            AlarmUtils_quran.dismissAlarm(app());
            if (part == 0) {
                open(Quran_home_page.class);
            } else if (part == 1) {
                open(Quran_activiy.class);
            } else if (part == 2) {
                open(open_quran_pages.class);
            } else if (part == 3) {
                RamadanTest.reminderPortion();
            } else {
                app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            assertEquals("part " + part, minuteOfDay(days, Quran_home_page.prayerTimesInMinutes[prayer] + minutes),
                    alarms().peekNextScheduledAlarm().getTriggerAtMs());
        }
    }

    @Test
    public void withOnlyTheAfterSideOnTheReminderComesItsOwnMinutesAfterThePrayer() throws Exception {
        // At about 9 o'clock the next prayer is dhuhr.
        prefs().edit().putInt(AppLockConstants.pre_salah_for_quran, 5).putInt(AppLockConstants.after_salah_for_quran, 30).commit();
        everyPartSetsTheReminderAt(2, 30, 0);
    }

    @Test
    public void afterIshaTheReminderComesBeforeTomorrowsDawn() throws Exception {
        clockAt(21);
        prefs().edit().putInt(AppLockConstants.pre_salah_for_quran, 25).commit();
        everyPartSetsTheReminderAt(0, -25, 1);
    }
}
