/*
 * Drives the settings screen, the home screen and the page reader through their views. The
 * withText search lets click press views found by their label rather than by an id, such as the
 * save button and the download button. The first test pauses and stops the home screen while
 * settings are changed, then restarts it so it shows the new plan. Other tests check that a
 * rejected field keeps its stored value and the screen stays open, and that the prayer option is
 * refused for offsets of 5 and 10. The last test checks that a zip of page images in the quran
 * folder is unpacked by the home screen and shown by the page reader.
 */
package com.taltara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltara.quran_pages.DecompressFast;
import com.taltara.quran_pages.open_quran_pages;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The settings screen, the download of the page images and their unpacking on the home screen.
 */
public class SettingsTest extends AppTestBase {

    /**
     * Searches the tree depth-first: it returns the view itself when it is a TextView with exactly
     * this text, otherwise the first match among the children in order, or null. contentEquals
     * compares characters, so styled CharSequence text still matches a plain String.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // For a view that is not a ViewGroup the condition fails at once and the method returns
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * If no view carries the text, withText returns null and this throws, so a changed label fails
     * the test here.
     */
    static void click(Activity activity, String text) {
        withText(activity.getWindow().getDecorView(), text).performClick();
    }

    /**
     * The cast fails if the id belongs to a view that is not an EditText.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void changedPlanShowsOnTheHomeScreen() {
        // The controller is kept so the same home screen can later be restarted. Its resume must
        // pick up the values saved in settings.
        ActivityController<Quran_home_page> back = Robolectric.buildActivity(Quran_home_page.class).setup();
        Quran_home_page home = back.get();
        String reminder = text(home, R.id.next_notification_alarm);
        home.findViewById(R.id.setting_tex).performClick();
        // Stopping the home screen matches what happens when settings covers it, so the later
        // restart, start and resume follow a normal lifecycle order.
        back.pause().stop();
        assertEquals(Quran_ktem_setting.class.getName(), nextStarted().getComponent().getClassName());

        Quran_ktem_setting settings = open(Quran_ktem_setting.class);
        // The month field starts at 2 when nothing is stored.
        assertEquals("2", text(settings, R.id.ed_month));
        // Selects the plan by pages, so the home screen lists page numbers instead of an ayat
        // count.
        settings.findViewById(R.id.radio_pages).performClick();
        type(settings, R.id.ed_month, "1");
        type(settings, R.id.ed_day_read, "2");
        click(settings, "حفظ");
        assertTrue(settings.isFinishing());

        // One month at two readings a day: 600 / 60 = 10 pages, in two readings a day.
        back.restart().start().resume();
        assertEquals("الصفحات التالية", text(home, R.id.page_topic));
        // The list shown ends with pages 9 and 10.
        assertTrue(text(home, R.id.next_page_tx).endsWith(digits(9) + "   " + digits(10)));
        // With a different number of readings a day, the time shown for the next reminder is
        // different from before.
        assertNotEquals(reminder, text(home, R.id.next_notification_alarm));
    }

    @Test
    public void anEmptyOrWrongFieldKeepsTheStoredValue() {
        Quran_ktem_setting settings = open(Quran_ktem_setting.class);
        type(settings, R.id.ed_month, "7");
        type(settings, R.id.ed_day_read, "");
        type(settings, R.id.ed_latitude, "north");
        type(settings, R.id.ed_pre_salah, "5");
        click(settings, "حفظ");

        // Any rejected field keeps the screen open and shows the toast below.
        assertFalse(settings.isFinishing());
        assertEquals("قيمة غير صحيحة، بقيت القيمة المحفوظة", ShadowToast.getTextOfLatestToast());
        // The 7 typed for months is not stored: the value stays 2 and the field is reset to it.
        // The empty readings field leaves no key at all, and the wrong latitude leaves "0".
        assertEquals(2, prefs().getInt(AppLockConstants.number_of_month_for_quran, 2));
        assertFalse(prefs().contains(AppLockConstants.time_read_day));
        assertEquals("0", prefs().getString(AppLockConstants.Latitude, ""));
        // A valid field is still stored in the same save: the pre-prayer offset becomes 5 instead
        // of the default 20.
        assertEquals(5, prefs().getInt(AppLockConstants.pre_salah_for_quran, 20));
        assertEquals("2", text(settings, R.id.ed_month));
    }

    @Test
    public void aroundThePrayersWithNeitherSideAboveTenTheReadingsStaySpreadOverTheDay() {
        Quran_ktem_setting settings = open(Quran_ktem_setting.class);
        // Ticks the prayer option. With these offsets the save is refused, the option is stored as
        // off and the box ends unticked.
        settings.findViewById(R.id.check_pray).performClick();
        type(settings, R.id.ed_pre_salah, "5");
        type(settings, R.id.ed_after_salah, "10");
        click(settings, "حفظ");

        assertFalse(settings.isFinishing());
        assertFalse(prefs().getBoolean(AppLockConstants.pray_over_the_day, true));
        assertFalse(((android.widget.CheckBox) settings.findViewById(R.id.check_pray)).isChecked());
    }

    @Test
    public void downloadedPagesAreUnpackedAndShownByThePageReader() throws Exception {
        Quran_ktem_setting settings = open(Quran_ktem_setting.class);
        click(settings, "تحميل صفحات المصحف");
        // The download's id is kept in the preferences; -1 here would mean none was stored.
        long id = prefs().getLong(AppLockConstants.quran_download_zip, -1);
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        assertTrue(shadowOf(request).getUri().toString().endsWith("/quran.zip"));
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/quran/quran.zip"));

        // What the download leaves: the page images at the zip's root.
        placePages(1, 3);
        // The placed images are packed into quran.zip and then deleted. After this, only unpacking
        // can bring back page003.png.
        File zip = new File(quranFolder(), "quran.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int page = 1; page <= 3; page++) {
                File image = new File(quranFolder(), "page00" + page + ".png");
                out.putNextEntry(new ZipEntry(image.getName()));
                out.write(Files.readAllBytes(image.toPath()));
                image.delete();
            }
        }
        // Marks the request successful and grants storage access, so the home screen can unpack
        // the zip when it opens.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        open(Quran_home_page.class);
        // Waits until the zip is removed and the unpacking flag is cleared, since the unpacking
        // runs in the background.
        waitFor(() -> !zip.exists() && !DecompressFast.start_not_finish);
        assertTrue(new File(quranFolder(), "page003.png").exists());

        // Switches to page mode, so the page reader shows the plan's pages and begins at the
        // first.
        prefs().edit().putBoolean(AppLockConstants.tx_quran_radeo, false).commit();
        open_quran_pages reader = open(open_quran_pages.class);
        assertEquals(digits(1), text(reader, R.id.page_num));
        ViewGroup pager = reader.findViewById(R.id.viewPager);
        // The image is set asynchronously, so the test waits for the first pager child to get a
        // drawable.
        waitFor(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null);
    }
}
