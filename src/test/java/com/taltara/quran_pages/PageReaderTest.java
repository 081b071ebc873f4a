/*
 * Exercises the plan's page reader, which opens at the page after the saved one and shows the
 * portion's pages in a pager running right to left. Item 0 holds the last page of the portion. As
 * the page changes, the header shows its number, its hizb text and background images chosen for
 * the page. Done stores the page on screen and finishes. Reaching page 604 resets the saved page
 * to 0 and raises the khatma count.
 */
package com.taltara.quran_pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.taltara.AppLockConstants;
import com.taltara.AppTestBase;
import com.taltara.Quran_home_page;
import com.taltara.R;

import org.junit.Before;
import org.junit.Test;

/**
 * The page reader of the plan (open_quran_pages): the next pages and their header, and done.
 */
public class PageReaderTest extends AppTestBase {

    /**
     * Runs before each test and puts the plan in page mode, so both the home screen and the reader
     * work by pages.
     */
    @Before
    public void byPages() {
        // Two pages a reading: 600 / (2 months * 30 days * 5 readings).
        prefs().edit().putBoolean(AppLockConstants.tx_quran_radeo, false).commit();
    }

    /**
     * Returns the drawable resource that the image view's background was created from, so it can
     * be compared with an R.drawable id.
     */
    static int background(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsTheNextPagesFromTheHomeScreenAndDoneSavesThePageReached() throws Exception {
        prefs().edit().putInt(AppLockConstants.Saved_quran_page, 40).commit();
        placePages(41, 42);
        Quran_home_page home = open(Quran_home_page.class);
        // With 40 saved, the home screen lists pages 41 and 42 as the next reading.
        assertTrue(text(home, R.id.next_page_tx).contains(digits(41) + "   " + digits(42)));
        home.findViewById(R.id.text_next).performClick();
        assertEquals(open_quran_pages.class.getName(), nextStarted().getComponent().getClassName());

        open_quran_pages reader = open(open_quran_pages.class);
        assertEquals(digits(41), text(reader, R.id.page_num));
        assertEquals(R.drawable.j2, background(reader, R.id.ghose));
        assertEquals("ثلاثة أرباع الحزب " + digits(4), text(reader, R.id.hesp));
        assertEquals(R.drawable.s2, background(reader, R.id.sora));

        ((ViewPager) reader.findViewById(R.id.viewPager)).setCurrentItem(0, false);
        assertEquals(digits(42), text(reader, R.id.page_num));
        reader.findViewById(R.id.done).performClick();
        // Done stores the page on screen, not the first of the portion.
        assertEquals(42, prefs().getInt(AppLockConstants.Saved_quran_page, 0));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void page574ShowsItsOwnSurah() throws Exception {
        // Saved 573 opens at page 574.
        prefs().edit().putInt(AppLockConstants.Saved_quran_page, 573).commit();
        placePages(574, 575);
        open_quran_pages reader = open(open_quran_pages.class);
        assertEquals(digits(574), text(reader, R.id.page_num));
        assertEquals(R.drawable.s73, background(reader, R.id.sora));
    }

    @Test
    public void readingPage604EndsTheKhatma() throws Exception {
        prefs().edit().putInt(AppLockConstants.Saved_quran_page, 602).putInt(AppLockConstants.khatma_num, 1).commit();
        placePages(603, 604);
        open_quran_pages reader = open(open_quran_pages.class);
        ((ViewPager) reader.findViewById(R.id.viewPager)).setCurrentItem(0, false);
        reader.findViewById(R.id.done).performClick();
        // Done on page 604 stores 0 instead of 604, so the next plan reading starts from the first
        // page, and the khatma count goes from 1 to 2.
        assertEquals(0, prefs().getInt(AppLockConstants.Saved_quran_page, -1));
        assertEquals(2, prefs().getInt(AppLockConstants.khatma_num, 1));
    }

    @Test
    public void grantingTheStoragePermissionShowsEachPageOnce() throws Exception {
        prefs().edit().putInt(AppLockConstants.Saved_quran_page, 40).commit();
        placePages(41, 42);
        open_quran_pages reader = open(open_quran_pages.class);
        // A granted storage result makes the reader show its pages. The adapter still holds the
        // portion's 2 pages afterwards, so the pages are not added a second time.
        reader.onRequestPermissionsResult(7, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, ((ViewPager) reader.findViewById(R.id.viewPager)).getAdapter().getCount());
    }
}
