package com.taltara;

import java.util.Calendar;

/**
 * The day's six prayer times for the calendar's date, worked out from the sun's declination and
 * the equation of time, with the place and method held in AthanService's static fields.
 */
public class PrayersTimes {

    private Calendar calendar;

    public PrayersTimes(Calendar calendar) {
        this.calendar = calendar;
    }

    /**
     * Fajr, shrook, dhuhr, asr, maghrib and isha in minutes after local midnight, each with its
     * d_ adjustment, later by the daylight saving of the calendar's zone on that date, and one hour
     * later for any typeTime other than "standard".
     */
    public int[] getAllPrayrTimesInMinutes() {
        double latitude = Double.parseDouble(AthanService.Latitude);
        double longitude = Double.parseDouble(AthanService.Longitude);
        double zone = Double.parseDouble(AthanService.timeZone);
        boolean umm_alqura = "UmmAlQuraUniv".equalsIgnoreCase(AthanService.calculationMethod);
        double asr_factor = "shafi3i".equalsIgnoreCase(AthanService.mazhab) ? 1 : 2;

        // Julian day at local midnight of the date.
        int y = calendar.get(Calendar.YEAR), m = calendar.get(Calendar.MONTH) + 1, d = calendar.get(Calendar.DAY_OF_MONTH);
        if (m <= 2) { y -= 1; m += 12; }
        double a = Math.floor(y / 100.0);
        double jd = Math.floor(365.25 * (y + 4716)) + Math.floor(30.6001 * (m + 1)) + d + 2 - a + Math.floor(a / 4) - 1524.5
                - zone / 24;

        double dhuhr = midday(jd, 12, zone, longitude);
        double fajr = dhuhr - hourAngle(jd, 5, latitude, umm_alqura ? 18.5 : 19.5);
        double shrook = dhuhr - hourAngle(jd, 6, latitude, 0.833);
        double asr = dhuhr + hourAngle(jd, 15, latitude, -Math.toDegrees(Math.atan(1 / (asr_factor
                + Math.tan(Math.toRadians(Math.abs(latitude - declination(jd + 13 / 24.0))))))));
        double maghrib = dhuhr + hourAngle(jd, 18, latitude, 0.833);
        double isha = umm_alqura ? maghrib + 1.5 : dhuhr + hourAngle(jd, 19, latitude, 17.5);

        int summer = ("standard".equalsIgnoreCase(AthanService.typeTime) ? 0 : 60)
                + (calendar.getTimeZone().inDaylightTime(calendar.getTime()) ? calendar.getTimeZone().getDSTSavings() / 60000 : 0);
        return new int[]{
                minutes(fajr) + AthanService.d_fajr + summer,
                minutes(shrook) + AthanService.d_shrook + summer,
                minutes(dhuhr) + AthanService.d_dohh + summer,
                minutes(asr) + AthanService.d_asr + summer,
                minutes(maghrib) + AthanService.d_maghrib + summer,
                minutes(isha) + AthanService.d_isha + summer};
    }

    private static int minutes(double hours) {
        return (int) Math.round(hours * 60);
    }

    /**
     * Local clock time, in hours, at which the sun crosses the meridian near the given hour.
     */
    private static double midday(double jd, double hour, double zone, double longitude) {
        return 12 + zone - longitude / 15 - equationOfTime(jd + hour / 24);
    }

    /**
     * Hours between the meridian crossing and the moment the sun stands the given angle below the
     * horizon (a negative angle is above it), near the given hour of the day.
     */
    private static double hourAngle(double jd, double hour, double latitude, double angle) {
        double decl = Math.toRadians(declination(jd + hour / 24));
        double lat = Math.toRadians(latitude);
        double cos = (-Math.sin(Math.toRadians(angle)) - Math.sin(decl) * Math.sin(lat)) / (Math.cos(decl) * Math.cos(lat));
        return Math.toDegrees(Math.acos(cos)) / 15;
    }

    private static double declination(double jd) {
        double[] sun = sun(jd);
        return Math.toDegrees(Math.asin(Math.sin(sun[2]) * Math.sin(sun[1])));
    }

    /**
     * Mean solar time less apparent solar time, in hours.
     */
    private static double equationOfTime(double jd) {
        double[] sun = sun(jd);
        double ra = Math.toDegrees(Math.atan2(Math.cos(sun[2]) * Math.sin(sun[1]), Math.cos(sun[1]))) / 15;
        double diff = sun[0] / 15 - ra;
        return diff - 24 * Math.floor(diff / 24 + 0.5);
    }

    /**
     * Mean longitude in degrees, then the sun's ecliptic longitude and the obliquity in radians.
     */
    private static double[] sun(double jd) {
        double days = jd - 2451545.0;
        double g = Math.toRadians(357.529 + 0.98560028 * days);
        double q = 280.459 + 0.98564736 * days;
        double l = Math.toRadians(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g));
        double e = Math.toRadians(23.439 - 0.00000036 * days);
        return new double[]{q, l, e};
    }
}
