/*
 * Converts a Gregorian Calendar date into the Islamic calendar with Joda-Time, after shifting it
 * by a day offset taken from preferences, and answers whether the converted date falls in given
 * Islamic months or day ranges. The constructor stores the shifted date twice: in instance fields,
 * which the getters use, and in static fields, which every predicate uses. The predicates
 * therefore describe whichever HijriTime was built most recently, and a HijriTime must be built
 * before they are called. Each predicate redoes the conversion on every call. The predicates
 * ending in "be" differ from their plain counterparts by one day at an edge of the window.
 */
package com.taltara;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Calendar;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;

public class HijriTime {

    /**
     * Shifted Gregorian day, 1-based month and year of this instance. getYear and getMonth return
     * them unchanged, while getDay and getYearhi convert them.
     */
    private int day;
    private int month;
    private int year;
    /**
     * Static copies of the same date. Each constructor call overwrites them for all callers. Until
     * the first construction they hold 0, which Joda rejects when the predicates build a LocalDate
     * from them.
     */
    private static int dayp;
    private static int monthp;
    private static int yearp;
    private Calendar calendar;
    private DecimalFormat dayFormatter;
    private DecimalFormat yearFormatter;
    private Context context;
    private SharedPreferences sharedPreferences;

    /**
     * The Calendar passed in is the caller's own object, and add() changes it in place, so the
     * caller also sees the shifted date afterwards.
     */
    public HijriTime(Calendar calendar, Context context) throws IOException {
        this.calendar = calendar;
        this.context = context;
        try {

            // The offset is read as a string, defaulting to "1" when the key is absent, then
            // parsed as a double and truncated to an int number of days. For example, "2" moves 28
            // Feb of a non-leap year to 2 Mar, and Calendar carries month and year over as needed.
            sharedPreferences = context.getSharedPreferences(AppLockConstants.MyPREFERENCES, Context.MODE_PRIVATE);

            // shift by the user's Hijri adjustment in days
            calendar.add(Calendar.DAY_OF_MONTH, (int) Double.parseDouble(sharedPreferences.getString(AppLockConstants.hegri_adgst, "1")));

        }catch (Exception e)
        {
            // Reached when reading or parsing the offset fails, for example on a non-numeric
            // string. The date is then used without any shift.
            this.calendar = calendar;
        }

        // Calendar.MONTH is zero-based, hence the +1, which gives the 1..12 range that Joda's ISO
        // LocalDate expects.
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.year = calendar.get(Calendar.YEAR);
        HijriTime.dayp = calendar.get(Calendar.DAY_OF_MONTH);
        HijriTime.monthp = calendar.get(Calendar.MONTH) + 1;
        HijriTime.yearp = calendar.get(Calendar.YEAR);

    }

    /**
     * Returns the shifted Gregorian year, not the Islamic year; getYearhi gives the Islamic one.
     */
    public int getYear() {
        return this.year;
    }

    /**
     * Changes only the instance year. The static yearp keeps the constructor's value, so the
     * predicates are unaffected.
     */
    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return this.month;
    }

    /**
     * Builds the ISO date, takes its start of day in UTC and reads that instant in
     * IslamicChronology. Formatting with "00" and parsing back leaves the number unchanged (5
     * becomes "05", then 5), so the result is the plain Islamic day of month.
     */
    public int getDay() {
        this.dayFormatter = new DecimalFormat("00");
        this.yearFormatter = new DecimalFormat("0000");

        ISOChronology iso = ISOChronology.getInstanceUTC();
        LocalDate localDate = new LocalDate(this.year, this.month, this.day, iso);

        IslamicChronology islamic = IslamicChronology.getInstanceUTC();
        LocalDate islamicDate = new LocalDate(localDate.toDateTimeAtStartOfDay(DateTimeZone.UTC), islamic);

        return Integer.parseInt(dayFormatter.format(islamicDate.getDayOfMonth()));
    }


    /**
     * Uses the same UTC conversion as getDay but returns the Islamic year.
     */
    public int getYearhi() {
        ISOChronology iso = ISOChronology.getInstanceUTC();
        LocalDate localDate = new LocalDate(this.year, this.month, this.day, iso);

        IslamicChronology islamic = IslamicChronology.getInstanceUTC();
        LocalDate islamicDate = new LocalDate(localDate.toDateTimeAtStartOfDay(DateTimeZone.UTC), islamic);

        return islamicDate.getYear();
    }

    /**
     * True for days 2 through 7 of Islamic month 10. It also logs the month number under the tag
     * "ukuk" on every call.
     */
    public static boolean is_shwaal() {

        ISOChronology iso = ISOChronology.getInstanceUTC();
        LocalDate localDate = new LocalDate(yearp, monthp, dayp, iso);

        IslamicChronology islamic = IslamicChronology.getInstanceUTC();
        LocalDate islamicDate = new LocalDate(localDate.toDateTimeAtStartOfDay(DateTimeZone.UTC), islamic);
        Log.d("ukuk", "is_shwaal: "+islamicDate.getMonthOfYear());

        if (islamicDate.getMonthOfYear() == 10 && (islamicDate.getDayOfMonth() == 2 ||
                islamicDate.getDayOfMonth() == 3 || islamicDate.getDayOfMonth() == 4
                || islamicDate.getDayOfMonth() == 5 || islamicDate.getDayOfMonth() == 6 ||
                islamicDate.getDayOfMonth() == 7)){


            return true;

        } else {
            return false;
        }

    }

    /**
     * True for any day of Islamic month 9.
     */
    public static boolean is_ramadan() {

        ISOChronology iso = ISOChronology.getInstanceUTC();
        LocalDate localDate = new LocalDate(yearp, monthp, dayp, iso);

        IslamicChronology islamic = IslamicChronology.getInstanceUTC();
        LocalDate islamicDate = new LocalDate(localDate.toDateTimeAtStartOfDay(DateTimeZone.UTC), islamic);

        if (islamicDate.getMonthOfYear() == 9){
            return true;
        }else{
            return false;
        }

    }

    /**
     * Widens is_ramadan to also include every day of month 8.
     */
    public static boolean is_ramadan_shappan() {

        ISOChronology iso = ISOChronology.getInstanceUTC();
        LocalDate localDate = new LocalDate(yearp, monthp, dayp, iso);

        IslamicChronology islamic = IslamicChronology.getInstanceUTC();
        LocalDate islamicDate = new LocalDate(localDate.toDateTimeAtStartOfDay(DateTimeZone.UTC), islamic);

        if (islamicDate.getMonthOfYear() == 9 || islamicDate.getMonthOfYear() == 8){
            return true;
        }else{
            return false;
        }

    }


    /**
     * True for days 1 through 9 of Islamic month 12, because Islamic days start at 1.
     */
    public static boolean is_hegja() {

        ISOChronology iso = ISOChronology.getInstanceUTC();
        LocalDate localDate = new LocalDate(yearp, monthp, dayp, iso);

        IslamicChronology islamic = IslamicChronology.getInstanceUTC();
        LocalDate islamicDate = new LocalDate(localDate.toDateTimeAtStartOfDay(DateTimeZone.UTC), islamic);
        Log.d("ukuk", "is_shwaal: "+islamicDate.getMonthOfYear());

        if (islamicDate.getMonthOfYear() == 12 && islamicDate.getDayOfMonth() < 10) {
            return true;
        } else {
            return false;

        }
    }


    /**
     * True on days 9 and 10 of Islamic month 1. The single | evaluates both comparisons but gives
     * the same result as ||.
     */
    public static boolean is_tasoaa_ashora() {

        ISOChronology iso = ISOChronology.getInstanceUTC();
        LocalDate localDate = new LocalDate(yearp, monthp, dayp, iso);

        IslamicChronology islamic = IslamicChronology.getInstanceUTC();
        LocalDate islamicDate = new LocalDate(localDate.toDateTimeAtStartOfDay(DateTimeZone.UTC), islamic);

        if (islamicDate.getMonthOfYear() == 1 && (islamicDate.getDayOfMonth() == 9 |
                islamicDate.getDayOfMonth() == 10)) {
            return true;
        } else {
            return false;

        }
    }

    /**
     * There is no month check, so this is true on days 13, 14 and 15 of every Islamic month.
     */
    public static boolean is_beeed3() {

        ISOChronology iso = ISOChronology.getInstanceUTC();
        LocalDate localDate = new LocalDate(yearp, monthp, dayp, iso);

        IslamicChronology islamic = IslamicChronology.getInstanceUTC();
        LocalDate islamicDate = new LocalDate(localDate.toDateTimeAtStartOfDay(DateTimeZone.UTC), islamic);


        return (islamicDate.getDayOfMonth() == 13 | islamicDate.getDayOfMonth() == 14 | islamicDate.getDayOfMonth() == 15);
    }

    /**
     * Same as is_shwaal, moved one day earlier: days 1 through 6 of month 10.
     */
    public static boolean is_shwaalbe() {

        ISOChronology iso = ISOChronology.getInstanceUTC();
        LocalDate localDate = new LocalDate(yearp, monthp, dayp, iso);

        IslamicChronology islamic = IslamicChronology.getInstanceUTC();
        LocalDate islamicDate = new LocalDate(localDate.toDateTimeAtStartOfDay(DateTimeZone.UTC), islamic);
        Log.d("ukuk", "is_shwaal: "+islamicDate.getMonthOfYear());

        if (islamicDate.getMonthOfYear() == 10 && (islamicDate.getDayOfMonth() == 1 ||
                islamicDate.getDayOfMonth() == 2 || islamicDate.getDayOfMonth() == 3
                || islamicDate.getDayOfMonth() == 4 || islamicDate.getDayOfMonth() == 5 ||
                islamicDate.getDayOfMonth() == 6)){


            return true;

        }else{
            return false;
        }

    }


    /**
     * True for all of month 9 and also for days 28, 29 and 30 of month 8, so it starts up to three
     * days before is_ramadan.
     */
    public static boolean is_ramadanbe() {

        ISOChronology iso = ISOChronology.getInstanceUTC();
        LocalDate localDate = new LocalDate(yearp, monthp, dayp, iso);

        IslamicChronology islamic = IslamicChronology.getInstanceUTC();
        LocalDate islamicDate = new LocalDate(localDate.toDateTimeAtStartOfDay(DateTimeZone.UTC), islamic);

        if (islamicDate.getMonthOfYear() == 9){
            return true;
        }else if (islamicDate.getMonthOfYear() == 8){
            if (islamicDate.getDayOfMonth() == 28 | islamicDate.getDayOfMonth() == 29
                    | islamicDate.getDayOfMonth() == 30) {
                return true;
            }else {
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * Days 1 through 8 of month 12, which ends one day before the is_hegja window.
     */
    public static boolean is_hegjabe() {

        ISOChronology iso = ISOChronology.getInstanceUTC();
        LocalDate localDate = new LocalDate(yearp, monthp, dayp, iso);

        IslamicChronology islamic = IslamicChronology.getInstanceUTC();
        LocalDate islamicDate = new LocalDate(localDate.toDateTimeAtStartOfDay(DateTimeZone.UTC), islamic);
        Log.d("ukuk", "is_shwaal: "+islamicDate.getMonthOfYear());

        if (islamicDate.getMonthOfYear() == 12 && islamicDate.getDayOfMonth() < 9) {
            return true;
        }else{
            return false;
        }
    }


    /**
     * Days 8 and 9 of month 1, the is_tasoaa_ashora window moved one day earlier.
     */
    public static boolean is_tasoaa_ashorabe() {

        ISOChronology iso = ISOChronology.getInstanceUTC();
        LocalDate localDate = new LocalDate(yearp, monthp, dayp, iso);

        IslamicChronology islamic = IslamicChronology.getInstanceUTC();
        LocalDate islamicDate = new LocalDate(localDate.toDateTimeAtStartOfDay(DateTimeZone.UTC), islamic);

        if (islamicDate.getMonthOfYear() == 1 && (islamicDate.getDayOfMonth() == 8 |
                islamicDate.getDayOfMonth() == 9)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Days 12, 13 and 14 of every Islamic month, one day earlier than is_beeed3.
     */
    public static boolean is_beeed3be() {

        ISOChronology iso = ISOChronology.getInstanceUTC();
        LocalDate localDate = new LocalDate(yearp, monthp, dayp, iso);

        IslamicChronology islamic = IslamicChronology.getInstanceUTC();
        LocalDate islamicDate = new LocalDate(localDate.toDateTimeAtStartOfDay(DateTimeZone.UTC), islamic);
        return (islamicDate.getDayOfMonth() == 12 | islamicDate.getDayOfMonth() == 13 | islamicDate.getDayOfMonth() == 14);
    }

    /**
     * True on the 30th of any Islamic month, so it is never true in a month that IslamicChronology
     * gives only 29 days.
     */
    public static boolean is_higri_adjest() {

        ISOChronology iso = ISOChronology.getInstanceUTC();
        LocalDate localDate = new LocalDate(yearp, monthp, dayp, iso);

        IslamicChronology islamic = IslamicChronology.getInstanceUTC();
        LocalDate islamicDate = new LocalDate(localDate.toDateTimeAtStartOfDay(DateTimeZone.UTC), islamic);

        if (islamicDate.getDayOfMonth() == 30) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * Although this is an instance method, it reads the static date, so it reflects the most
     * recently constructed HijriTime and not necessarily this one. It is true on day 1 of month 9.
     */
    public boolean is_ffirst_ramadan_adjest() {

        ISOChronology iso = ISOChronology.getInstanceUTC();
        LocalDate localDate = new LocalDate(yearp, monthp, dayp, iso);

        IslamicChronology islamic = IslamicChronology.getInstanceUTC();
        LocalDate islamicDate = new LocalDate(localDate.toDateTimeAtStartOfDay(DateTimeZone.UTC), islamic);

        if (islamicDate.getMonthOfYear() == 9 && (islamicDate.getDayOfMonth() == 1 || islamicDate.getDayOfMonth() == 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the opposite of is_ramadan for the same static date, and like the method above it
     * reads the static fields, not this instance's date.
     */
    public boolean is_not_ramadan_adjest() {

        ISOChronology iso = ISOChronology.getInstanceUTC();
        LocalDate localDate = new LocalDate(yearp, monthp, dayp, iso);

        IslamicChronology islamic = IslamicChronology.getInstanceUTC();
        LocalDate islamicDate = new LocalDate(localDate.toDateTimeAtStartOfDay(DateTimeZone.UTC), islamic);

        if (islamicDate.getMonthOfYear() != 9) {
            return true;
        } else {
            return false;
        }
    }


}
