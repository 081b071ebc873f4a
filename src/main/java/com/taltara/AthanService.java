package com.taltara;

/**
 * Shared prayer-time settings held in static fields.
 */
public class AthanService {
    /**
     * These static fields last only as long as the process. They start again at false, null or 0
     * after every restart.
     */
    public static boolean STARTED = false;
    public static boolean start_eade_takbeer = false;

    /**
     * Longitude value.
     */
    public static String Longitude;

    /**
     * Latitude value.
     */
    public static String Latitude;

    /**
     * The calculation method value.
     */
    public static String calculationMethod;

    /**
     * The timezone value.
     */
    public static String timeZone;

    /**
     * The time 12 or 24 value.
     */
    public static String time12or24;

    /**
     * The mazhab value.
     */
    public static String mazhab;
    public static String hegri_adjest;

    public static String typeTime;
    public static String language;

    public static int d_fajr;
    public static int d_shrook;
    public static int d_dohh;
    public static int d_asr;
    public static int d_maghrib;
    public static int d_isha;
    public static int sohor_mints;

    public static int pre_fajr;
    public static int pre_shrook;
    public static int pre_dohh;
    public static int pre_asr;
    public static int pre_maghrib;
    public static int pre_isha;

    /**
     * Unlike the d_ and pre_ groups, this group has no shrook entry.
     */
    public static int e_fajr;
    public static int e_dohh;
    public static int e_asr;
    public static int e_maghrib;
    public static int e_isha;

}
