package com.taltara;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.joda.time.Days;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import java.time.Duration;
import java.time.ZoneOffset;
import java.util.TimeZone;
import java.util.concurrent.Callable;

/**
 * What the tests share: the app's settings, a device clock set to a chosen hour of the day, a
 * Hijri date moved to a chosen month, and a wait for the app's own worker threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private TimeZone zone;

    @Before
    public void startApp() {
        zone = TimeZone.getDefault();
        // What a phone does at the app's start: Picasso.get() needs its provider.
        Robolectric.setupContentProvider(PicassoProvider.class);
        clockAt(9);
        hijriMonth(6, 15);
    }

    /**
     * A time zone in which it is now between hour:00 and hour:59, and a place on the equator at
     * that zone's meridian: the sun crosses it at about 12:00 local time.
     */
    protected static void clockAt(int hour) {
        long utcMinutes = System.currentTimeMillis() / 60000 % 1440;
        long offset = Math.floorMod(Math.round((hour * 60 + 30 - utcMinutes) / 60.0) + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((int) offset)));
        prefs().edit().putString(AppLockConstants.Latitude, "0").putString(AppLockConstants.Longitude, String.valueOf(offset * 15)).commit();
    }

    @After
    public void restoreClock() {
        TimeZone.setDefault(zone);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        return app().getSharedPreferences(AppLockConstants.MyPREFERENCES, 0);
    }

    /**
     * Moves the date HijriTime sees to the given day of the given Hijri month of this year.
     */
    protected static void hijriMonth(int month, int day) {
        // HijriTime converts the local date to the Hijri date.
        Calendar now = Calendar.getInstance();
        LocalDate today = new LocalDate(new LocalDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH), ISOChronology.getInstanceUTC()).toDateTimeAtStartOfDay(DateTimeZone.UTC), IslamicChronology.getInstanceUTC());
        int days = Days.daysBetween(today, new LocalDate(today.getYear(), month, day, IslamicChronology.getInstanceUTC())).getDays();
        prefs().edit().putString(AppLockConstants.hegri_adgst, String.valueOf(days)).commit();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(app(), type)).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Runs the main looper until the condition holds; the app also works on threads of its own.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        if (!condition.call()) {
            throw new AssertionError("timed out");
        }
    }

    protected static File quranFolder() {
        return new File(Environment.getExternalStorageDirectory() + "/Android/data/com.taltara/files/quran");
    }

    /**
     * Puts page images where the readers look for them first, so no page is fetched.
     */
    protected static void placePages(int from, int to) throws IOException {
        quranFolder().mkdirs();
        for (int page = from; page <= to; page++) {
            ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png",
                    new File(quranFolder(), String.format(Locale.US, "page%03d.png", page)));
        }
    }

    protected static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * The time of day as the home screen writes it, e.g. "1:05 PM".
     */
    protected static String clock(long millis) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        int hour = time.get(Calendar.HOUR_OF_DAY);
        return (hour % 12 == 0 ? 12 : hour % 12) + String.format(":%02d ", time.get(Calendar.MINUTE)) + (hour < 12 ? "AM" : "PM");
    }

    protected static String digits(int number) {
        return java.text.NumberFormat.getInstance(new Locale("ar", "EG")).format(number);
    }
}
