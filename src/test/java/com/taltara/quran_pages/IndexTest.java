/*
 * Follows the surah index from the home screen. The list holds one row per surah, 114 in all, each
 * showing its ayat count. Tapping a row starts the free page reader with the surah's first page in
 * the "Quran_read_postion" extra. The reader shows that page's number and its hizb, and both
 * update as the pager moves.
 */
package com.taltara.quran_pages;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.taltara.AppTestBase;
import com.taltara.Quran_home_page;
import com.taltara.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The index of the surahs (Quran_list) and the free page reader it opens (Quran_read).
 */
public class IndexTest extends AppTestBase {

    @Test
    public void aTappedSurahOpensTheReaderAtItsPageAndSwipingMovesTheHeader() throws Exception {
        open(Quran_home_page.class).findViewById(R.id.alfehrsh).performClick();
        assertEquals(Quran_list.class.getName(), nextStarted().getComponent().getClassName());

        ListView list = open(Quran_list.class).findViewById(R.id.list);
        assertEquals(114, list.getAdapter().getCount());
        View second = list.getAdapter().getView(1, null, list);
        // The second row shows 286, the ayat count of the second surah.
        assertEquals(digits(286), ((TextView) second.findViewById(R.id.aya_it)).getText().toString());

        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent read = nextStarted();
        assertEquals(Quran_read.class.getName(), read.getComponent().getClassName());
        // The third surah starts on page 50, and the 60th row gives page 549.
        assertEquals(50, read.getIntExtra("Quran_read_postion", 0));
        list.performItemClick(list.getAdapter().getView(59, null, list), 59, 59);
        assertEquals(549, nextStarted().getIntExtra("Quran_read_postion", 0));

        // Pages 49 to 52 are placed so the reader has neighbours on both sides of page 50.
        placePages(49, 52);
        Quran_read reader = Robolectric.buildActivity(Quran_read.class, read).setup().get();
        assertEquals(digits(50), text(reader, R.id.page_num));

        ViewPager pager = reader.findViewById(R.id.viewPager);
        // A lower pager item shows a higher page, 51 after 50, so the pager runs from right to
        // left.
        pager.setCurrentItem(pager.getCurrentItem() - 1, false);
        assertEquals(digits(51), text(reader, R.id.page_num));
        assertEquals("الحزب " + digits(6), text(reader, R.id.hesp));
    }
}
