package com.taltara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltara.alarm_uti.AlarmService_quran;
import com.taltara.quran_pages.Quran_motabea;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * In Ramadan the plan reads its own number of khatmas, and the ayat position restarts once.
 */
public class RamadanTest extends AppTestBase {

    static String reminderPortion() throws Exception {
        prefs().edit().remove(AppLockConstants.saved_quran).commit();
        Robolectric.buildService(AlarmService_quran.class).create().startCommand(0, 1);
        waitFor(() -> prefs().contains(AppLockConstants.saved_quran));
        return prefs().getString(AppLockConstants.saved_quran, "");
    }

    @Test
    public void ramadanQuotaComesFromItsKhatmasAndTheReadingsADay() {
        hijriMonth(9, 15);
        // Two khatmas in 30 days at five readings a day: 2 * 6236 / 150 = 83 ayat.
        prefs().edit().putInt(AppLockConstants.stop, 300).commit();
        assertEquals(digits(83) + " اًية ", text(open(Quran_home_page.class), R.id.next_page_tx));

        open(Quran_motabea.class).findViewById(R.id.done_done).performClick();
        assertEquals(383, prefs().getInt(AppLockConstants.stop, 0));
    }

    @Test
    public void theFirstDayOfRamadanRestartsThePositionOnceAYear() throws Exception {
        hijriMonth(9, 1);
        prefs().edit().putInt(AppLockConstants.stop, 500).commit();
        assertTrue(reminderPortion().startsWith("بِسْمِ"));
        assertFalse(prefs().getBoolean(AppLockConstants.rm_reset_ramadan_internal, true));

        prefs().edit().putInt(AppLockConstants.stop, 500).commit();
        assertTrue(reminderPortion().startsWith("نص"));

        hijriMonth(10, 15);
        reminderPortion();
        assertTrue(prefs().getBoolean(AppLockConstants.rm_reset_ramadan_internal, false));
    }
}
