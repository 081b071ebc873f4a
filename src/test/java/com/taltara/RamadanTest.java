/*
 * Exercises the plan's Ramadan rules in Robolectric. With the Hijri month set to 9, the ayat quota
 * comes from the stored Ramadan khatma count and the readings a day, and both the home screen and
 * the ayat reader use it. On that month's first day the reminder service's portion restarts from
 * the first surah, but only once, because a stored flag is cleared. Another month sets that flag
 * again. The last test checks that the Hijri day for one local date is the same in two time zones.
 */
package com.taltara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltara.alarm_uti.AlarmService_quran;
import com.taltara.quran_pages.Quran_motabea;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * In Ramadan the plan reads its own number of khatmas, and the ayat position restarts once.
 */
public class RamadanTest extends AppTestBase {

    /**
     * Runs the reminder service once and returns the portion it saved. ReminderTest also calls it.
     * The old portion is removed first so the wait ends only once the service has written a new
     * one; without the removal, a value left by an earlier call would end the wait at once.
     */
    static String reminderPortion() throws Exception {
        prefs().edit().remove(AppLockConstants.saved_quran).commit();
        Robolectric.buildService(AlarmService_quran.class).create().startCommand(0, 1);
        waitFor(() -> prefs().contains(AppLockConstants.saved_quran));
        return prefs().getString(AppLockConstants.saved_quran, "");
    }

    @Test
    public void ramadanQuotaComesFromItsKhatmasAndTheReadingsADay() {
        hijriMonth(9, 15);
        // Three khatmas in 30 days at four readings a day: 3 * 6236 / 120 = 155 ayat, from the
        // 8th ayah of the fourth surah (493 to 668) to its 162nd, not on to the surah's end.
        prefs().edit().putInt(AppLockConstants.ramadan_quran_khtam, 3).putInt(AppLockConstants.time_read_day, 4)
                .putInt(AppLockConstants.stop, 500).commit();
        // The home screen shows the Ramadan quota as the next reading's size.
        assertEquals(digits(155) + " اًية ", text(open(Quran_home_page.class), R.id.next_page_tx));

        Quran_motabea reader = open(Quran_motabea.class);
        String portion = text(reader, R.id.textView188);
        assertTrue(portion.startsWith("نص﴿" + digits(8) + "﴾"));
        assertTrue(portion.endsWith("نص﴿" + digits(162) + "﴾"));
        reader.findViewById(R.id.done_done).performClick();
        // Done stores the start plus the quota: 500 + 155 = 655.
        assertEquals(655, prefs().getInt(AppLockConstants.stop, 0));

        // From 3600 they cross three surahs and end inside the 36th, as the reminder's do.
        prefs().edit().putInt(AppLockConstants.stop, 3600).commit();
        open(Quran_motabea.class).findViewById(R.id.done_done).performClick();
        // 3600 + 155 = 3755: the quota is added as is, with no jump to the end of the last surah
        // it reaches.
        assertEquals(3755, prefs().getInt(AppLockConstants.stop, 0));
    }

    @Test
    public void theFirstDayOfRamadanRestartsThePositionOnceAYear() throws Exception {
        hijriMonth(9, 1);
        prefs().edit().putInt(AppLockConstants.stop, 500).commit();
        // On the first day, the stored 500 is ignored and the portion starts at the opening, after
        // which the flag reads false.
        assertTrue(reminderPortion().startsWith("بِسْمِ"));
        assertFalse(prefs().getBoolean(AppLockConstants.rm_reset_ramadan_internal, true));

        // The same day with the flag false, 500 is kept and the portion starts with a numbered
        // ayah instead of the opening.
        prefs().edit().putInt(AppLockConstants.stop, 500).commit();
        assertTrue(reminderPortion().startsWith("نص"));

        // Any other month sets the flag back to true, ready for the next Ramadan.
        hijriMonth(10, 15);
        reminderPortion();
        assertTrue(prefs().getBoolean(AppLockConstants.rm_reset_ramadan_internal, false));
    }

    @Test
    public void theHijriDateIsTheLocalDatesEastAndWestOfGreenwich() throws Exception {
        // A zero adjustment leaves the time zone as the only thing that differs between the two
        // runs.
        prefs().edit().putString(AppLockConstants.hegri_adgst, "0").commit();
        int[] days = new int[2];
        for (int i = 0; i < 2; i++) {
            TimeZone.setDefault(TimeZone.getTimeZone(i == 0 ? "Asia/Riyadh" : "America/Sao_Paulo"));
            Calendar day = Calendar.getInstance();
            day.set(2024, Calendar.MARCH, 11, 10, 0);
            days[i] = new HijriTime(day, app()).getDay();
        }
        // 10:00 on the same calendar date in both zones must give the same Hijri day.
        assertEquals(days[1], days[0]);
    }
}
