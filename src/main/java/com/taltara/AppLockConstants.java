/*
 * Holds the string names shared across the app, which are mostly SharedPreferences keys whose text
 * equals the field name, along with one preferences file name and a helper that reports whether
 * the lock screen is up. HijriTime, for one, opens the MyPREFERENCES file and reads hegri_adgst
 * from it, so changing a value here leaves anything stored under the old text unread. Many fields
 * are non-final statics, so any class can reassign them at run time.
 */
package com.taltara;

import android.app.KeyguardManager;
import android.content.Context;

public class AppLockConstants {

    /**
     * Returns true while the keyguard restricts input, meaning the lock screen is showing. If the
     * KEYGUARD_SERVICE lookup yields null, it reports false instead of throwing.
     */
    public static boolean is_it_lock_screen(Context context){
        KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if(myKM != null) {
            return myKM.inKeyguardRestrictedInputMode();
        }else {
            return false;
        }

    }
    public static String saved_quran = "saved_quran";
    public static String rm_reset_ramadan = "rm_reset_ramadan";
    public static String rm_reset_ramadan_internal = "rm_reset_ramadan_internal";
    public static String ramadan_quran_khtam = "ramadan_quran_khtam";
    public static String ads = "ads";
    public static String Saved_quran_page = "Saved_quran_page";
    /**
     * Name of the private SharedPreferences file. Renaming it makes the app open a different,
     * empty file.
     */
    public static final String MyPREFERENCES = "MyPreferences_quran_new";
    public static String israte = "israte";
    public static final String dohr_pre = "dohr_pre";

    // khsosia
    public static String number_of_month_for_quran = "number_of_month_for_quran";
    public static String pre_salah_for_quran = "pre_salah_for_quran";
    public static String after_salah_for_quran = "after_salah_for_quran";
    public static String khatma_num = "khatma_num";
    public static String next_khma_hour = "next_khma_hour";
    public static String next_khtma_mints = "next_khtma_mints";
    public static String time_read_day = "time_read_day";
    public static String pray_over_the_day = "pray_over_the_day";
    /**
     * These two fields have no initializer, so they stay null until some code assigns them.
     */
    public static String Quran_hourf;
    public static String Quran_mintx;
    public static String text_size = "text_size";
    public static String above_swich_quran = "above_swich_quran";
    public static String is_without_sensor = "is_without_sensor";
    public static String tx_quran_radeo = "tx_quran_radeo";
    /**
     * The field name and the stored text differ, so lookups through this field use "stop_aya".
     */
    public static String stop = "stop_aya";
    public static String quran_download_zip = "quran_download_zip";
    public static final String ads_counr = "ads_counr";
    public static final String asr_pre = "asr_pre";
    public static final String  time_zone= "time_zone";
    public static final String   magrib_pre= "magrib_pre";
    public static final String   isha_pre= "isha_pre";
    /**
     * HijriTime reads the string under this key, parses it as a number and truncates it to whole
     * days to shift the date. For example, "-1.5" becomes -1.
     */
    public static final String   hegri_adgst= "hegri_adgst";
    public static final String  fagr_pre= "fagr_pre";
    public static final String  shrook_pre= "shrook_pre";
    public static final String Longitude = "Longitude";
    public static final String    Latitude= "Latitude";
    /**
     * Unlike the keys above, this field and the next two hold text that differs from their names,
     * so any code that uses them gets these literals.
     */
    public static final String    method= "EgytionGeneralAuthorityofSurvey";
    public static final String     matzhib= "shafi3i";
    public static final String   time_24= "12";
    public static final String s1 = "s1";
    public static final String s2 = "s2";
    public static final String s3 = "s3";
    public static final String s4 = "s4";
    public static final String s5 = "s5";
    public static final String s6 = "s6";
    public static final String eqama_fagr= "eqama_fagr";
    public static final String eqama_dohr= "eqama_dohr";
    public static final String eqama_asr= "eqama_asr";
    public static final String eqama_magrib= "eqama_magrib";
    public static final String eqama_isha= "eqama_isha";

    /**
     * Also holds a literal, "standard", that differs from the field name.
     */
    public static final String    sayfy= "standard";

    public static  final String langiage = "langiage";
}
