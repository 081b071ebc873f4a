package com.taltara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Date;
import java.util.TimeZone;

/**
 * The home screen: the launcher's start, the next portion, progress and the next reminder.
 */
public class HomeScreenTest extends AppTestBase {

    @Test
    public void launcherStartsTheHomeScreenWithOneAlarmAtTheTimeItShows() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        assertTrue(home instanceof Quran_home_page);

        assertEquals(digits(20) + " اًية ", text(home, R.id.next_page_tx));
        assertEquals(digits(0) + "/" + digits(62) + digits(36), text(home, R.id.tx_progress_khtem));
        assertEquals("الاولي", text(home, R.id.tx_khtma_rakem));
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(clock(alarms().peekNextScheduledAlarm().getTriggerAtMs()), text(home, R.id.next_notification_alarm));
    }

    @Test
    public void pageModeShowsTheSurahOfTheSavedPage() {
        // Page 325 lies in the surah that runs from page 322 to page 331.
        prefs().edit().putBoolean(AppLockConstants.tx_quran_radeo, false).putInt(AppLockConstants.Saved_quran_page, 325).commit();
        Quran_home_page home = open(Quran_home_page.class);
        assertEquals(digits(4) + "/" + digits(10), text(home, R.id.tx_progress_sora));
        assertEquals(digits(325) + "/" + digits(604), text(home, R.id.tx_progress_khtem));
    }

    @Test
    public void aroundPrayersTheReminderComesBeforeTheNextPrayer() {
        // It is about 9 o'clock: the next prayer is dhuhr. Both sides on: 6236 / (10 * 30 * 2).
        prefs().edit().putBoolean(AppLockConstants.pray_over_the_day, true).putInt(AppLockConstants.pre_salah_for_quran, 25)
                .putInt(AppLockConstants.stop, 100).commit();
        Quran_home_page home = open(Quran_home_page.class);

        int reminder = Quran_home_page.prayerTimesInMinutes[2] - 25;
        assertEquals(reminder / 60, prefs().getInt(AppLockConstants.next_khma_hour, 0));
        assertEquals(reminder % 60, prefs().getInt(AppLockConstants.next_khtma_mints, 0));
        assertEquals(clock(alarms().peekNextScheduledAlarm().getTriggerAtMs()), text(home, R.id.next_notification_alarm));
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals("عدد ألايات التالية", text(home, R.id.page_topic));
        assertEquals(digits(10) + " اًيات ", text(home, R.id.next_page_tx));
    }

    @Test
    public void prayerTimesFollowTheDevicesHalfHourZoneAndItsSummerTime() {
        // At each zone's meridian on the equator the sun crosses at about 12:00 standard time, so
        // dhuhr comes then, plus the summer hour where one is kept. London and Sydney keep theirs
        // at opposite times of the year.
        for (String id : new String[]{"Asia/Kolkata", "Europe/London", "Australia/Sydney"}) {
            TimeZone zone = TimeZone.getTimeZone(id);
            TimeZone.setDefault(zone);
            prefs().edit().remove(AppLockConstants.time_zone)
                    .putString(AppLockConstants.Longitude, String.valueOf(zone.getRawOffset() / 240000.0)).commit();
            open(Quran_home_page.class);
            int summer = zone.inDaylightTime(new Date()) ? zone.getDSTSavings() / 60000 : 0;
            assertEquals(id, 12 * 60 + summer, Quran_home_page.prayerTimesInMinutes[2], 17);
        }
    }
}
