package com.taltara;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The expected figures come from outside the code: on the March equinox of 2024 (the 20th) the
 * equation of time is about -7.5 minutes, so at longitude 0 in zone 0 the sun crosses the meridian
 * at 12:07.5. At the equator on an equinox the sun rises and sets straight, 15 degrees an hour,
 * so a depression of d degrees comes (90 + d) / 15 hours from noon; sunrise and sunset are taken
 * at 0.833 degrees for refraction and the sun's radius. Asr: with shadow factor f at the equator
 * the sun's altitude is acot(f), i.e. 45 degrees for f = 1 and 26.57 degrees for f = 2.
 */
public class PrayersTimesTest {

    static final double NOON = 12 * 60 + 7.5;

    @Before
    public void equatorAtZoneZero() {
        AthanService.Latitude = "0";
        AthanService.Longitude = "0";
        AthanService.timeZone = "0";
        AthanService.typeTime = "standard";
        AthanService.d_fajr = AthanService.d_shrook = AthanService.d_dohh = 0;
        AthanService.d_asr = AthanService.d_maghrib = AthanService.d_isha = 0;
    }

    static int[] equinox() {
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        day.set(2024, Calendar.MARCH, 20);
        return new PrayersTimes(day).getAllPrayrTimesInMinutes();
    }

    static void near(double expected, int actual) {
        assertEquals(expected, actual, 2);
    }

    static double fromNoon(double degreesFromZenith) {
        return degreesFromZenith / 15 * 60;
    }

    @Test
    public void egyptianAuthorityWithTheShafiiAsr() {
        AthanService.calculationMethod = "EgytionGeneralAuthorityofSurvey";
        AthanService.mazhab = "shafi3i";
        int[] times = equinox();
        near(NOON - fromNoon(90 + 19.5), times[0]);
        near(NOON - fromNoon(90.833), times[1]);
        near(NOON, times[2]);
        near(NOON + fromNoon(45), times[3]);
        near(NOON + fromNoon(90.833), times[4]);
        near(NOON + fromNoon(90 + 17.5), times[5]);
    }

    @Test
    public void ummAlQuraTheOtherAsrSummerTimeAndAdjustments() {
        AthanService.calculationMethod = "UmmAlQuraUniv";
        AthanService.mazhab = "hanafi";
        AthanService.typeTime = "summer";
        AthanService.d_dohh = 3;
        int[] times = equinox();
        near(60 + NOON - fromNoon(90 + 18.5), times[0]);
        near(60 + NOON + 3, times[2]);
        near(60 + NOON + fromNoon(90 - 26.565), times[3]);
        near(60 + NOON + fromNoon(90.833) + 90, times[5]);
    }
}
