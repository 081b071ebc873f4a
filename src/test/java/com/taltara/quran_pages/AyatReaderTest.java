/*
 * Exercises the ayat reader, which builds a portion from the saved position, an index of the 6236
 * ayat counted from 0. In the portion, each ayah ends with its number within its surah, and a new
 * surah starts with its name as a heading. Done stores the position plus the quota and finishes
 * the screen. Next stores it and starts another reader. Past the last surah the position returns
 * to 0 and the khatma count rises. The quota comes from the readings a day and the months, 20 ayat
 * by default.
 */
package com.taltara.quran_pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltara.AppLockConstants;
import com.taltara.AppTestBase;
import com.taltara.Quran_home_page;
import com.taltara.R;

import org.junit.Test;

/**
 * The ayat reader (Quran_motabea) builds the next portion from index.json at the saved position.
 */
public class AyatReaderTest extends AppTestBase {

    @Test
    public void emptyPlanFromTheHomeScreenShowsTheFirstSurahThenTheSecondOnesHeading() {
        Quran_home_page home = open(Quran_home_page.class);
        // In the default text mode, the home screen's next button starts the ayat reader.
        home.findViewById(R.id.text_next).performClick();
        assertEquals(Quran_motabea.class.getName(), nextStarted().getComponent().getClassName());

        String portion = text(open(Quran_motabea.class), R.id.textView188);
        // With no stored position, the portion starts at the opening of the first surah.
        assertTrue(portion.startsWith("بِسْمِ"));
        assertTrue(portion.contains("نص﴿" + digits(7) + "﴾"));
        // 20 ayat a reading by default: the 7 of the first surah and 13 of the second.
        assertTrue(portion.contains("﴿سورة البقرة﴾"));
        // Seven ayat of the first surah plus 13 of the second make up the 20.
        assertTrue(portion.endsWith("نص﴿" + digits(13) + "﴾"));
    }

    @Test
    public void portionStartsAtTheSavedAyahAndCrossesIntoTheNextSurah() {
        // 480 is the 188th ayah of the third surah (293 to 492); 20 ayat a reading by default.
        prefs().edit().putInt(AppLockConstants.stop, 480).commit();
        Quran_motabea reader = open(Quran_motabea.class);

        String portion = text(reader, R.id.textView188);
        assertTrue(portion.startsWith("نص﴿" + digits(188) + "﴾"));
        assertTrue(portion.contains("﴿سورة النساء﴾"));
        assertTrue(portion.endsWith("نص﴿" + digits(7) + "﴾"));

        reader.findViewById(R.id.done_done).performClick();
        // Done stores 480 + 20 = 500 and finishes the screen.
        assertEquals(500, prefs().getInt(AppLockConstants.stop, 0));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void positionsInTheNinetySixthSurahMapToIt() {
        // 6115 is the 10th ayah of the surah that runs from 6106 to 6124.
        prefs().edit().putInt(AppLockConstants.stop, 6115).commit();
        // The position is placed in the right surah even late in the index.
        String portion = text(open(Quran_motabea.class), R.id.textView188);
        assertTrue(portion.startsWith("نص﴿" + digits(10) + "﴾"));
        assertTrue(portion.contains("﴿سورة القدر﴾"));
    }

    @Test
    public void readingsADayAndMonthsSetTheQuota() {
        // One month at five readings a day: 6236 / (5 * 30 * 1) = 41 ayat.
        prefs().edit().putInt(AppLockConstants.number_of_month_for_quran, 1).putInt(AppLockConstants.stop, 300).commit();
        // The home screen shows the quota as the next reading's size.
        assertEquals(digits(41) + " اًية ", text(open(Quran_home_page.class), R.id.next_page_tx));

        open(Quran_motabea.class).findViewById(R.id.done_done).performClick();
        // 300 + 41 = 341.
        assertEquals(341, prefs().getInt(AppLockConstants.stop, 0));
    }

    @Test
    public void nextSavesAndOpensTheFollowingPortion() {
        prefs().edit().putInt(AppLockConstants.stop, 300).commit();
        Quran_motabea reader = open(Quran_motabea.class);
        reader.findViewById(R.id.next_sora).performClick();

        // Next stores 300 + 20 = 320 before starting the following reader, which reads that new
        // position.
        assertEquals(320, prefs().getInt(AppLockConstants.stop, 0));
        assertEquals(Quran_motabea.class.getName(), nextStarted().getComponent().getClassName());
        // The screen that was left no longer shows its done button.
        assertFalse(shown(reader, R.id.done_done));
    }

    @Test
    public void theLastSurahEndsTheKhatmaAndRestartsAtZero() {
        // From 6230, 20 ayat would run past the end, so the portion stops within the last surah.
        prefs().edit().putInt(AppLockConstants.stop, 6230).putInt(AppLockConstants.khatma_num, 1).commit();
        Quran_motabea reader = open(Quran_motabea.class);
        assertTrue(text(reader, R.id.textView188).contains("﴿سورة الناس﴾"));
        assertFalse(shown(reader, R.id.ekhtem));

        reader.findViewById(R.id.done_done).performClick();
        // Done past the last ayah resets the position to 0 instead of going beyond the index, and
        // raises the khatma count from 1 to 2.
        assertEquals(0, prefs().getInt(AppLockConstants.stop, -1));
        assertEquals(2, prefs().getInt(AppLockConstants.khatma_num, 1));
    }

    @Test
    public void leavingFinishesAtOnceAndCountsTheExit() {
        Quran_motabea reader = open(Quran_motabea.class);
        int before = prefs().getInt(AppLockConstants.ads_counr, 0);
        // Back finishes at once and adds one to the stored exit count.
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
        assertEquals(before + 1, prefs().getInt(AppLockConstants.ads_counr, 0));
    }
}
