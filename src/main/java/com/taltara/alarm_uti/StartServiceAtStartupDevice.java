/*
 * Reschedules a single reading alarm whenever a broadcast arrives, such as boot, a time change, a
 * power event or any other action. refreshService copies stored settings into AthanService static
 * fields and computes six daily times in minutes since midnight through PrayersTimes. On API 21
 * and above, schedule_next_reading then picks one of two schedulers. getNextPrayer places the
 * alarm a set number of minutes before or after the current time band's prayer. any_time and
 * any_time_ex split a day window into equal reading slots. Every path saves the chosen hour and
 * minute in preferences and then calls AlarmUtils_quran.setAlarm.
 */
package com.taltara.alarm_uti;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.taltara.AppLockConstants;
import com.taltara.AthanService;
import com.taltara.PrayersTimes;

import java.util.Calendar;
import java.util.Date;

public class StartServiceAtStartupDevice extends BroadcastReceiver {
    Intent serviceIntent,serviceIntent1;

    private Context context;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Both bounds are minutes since midnight: 200 is 03:20 and 1300 is 21:40.
     * schedule_next_reading replaces them with a window built from the prayer times, and
     * any_time_ex restores these two values.
     */
    private int wake_up=200;
    private  int sleep=1300;
    /**
     * Readings per day, read in schedule_next_reading with a default of 5. It is the divisor that
     * gives diving_rate, so a stored 0 is raised to 1.
     */
    private int day_count_read;
    /**
     * Minutes between consecutive reading slots, computed as (sleep - wake_up) / day_count_read
     * with integer division.
     */
    private int diving_rate;
    public static PrayersTimes prayerTimes;
    /**
     * Six times in minutes since midnight, in ascending order. getNextPrayer walks indexes 0 to 5
     * as consecutive bands of the day, and any_time uses index 0 and index 5 as the day's bounds.
     */
    public static int[] prayerTimesInMinutes;
    public static int actualPrayerCode;
    public static int nextPrayerTimeInMinutes;
    public static Calendar calendar;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept in a field so the helper methods can open preferences and reach AlarmUtils_quran
        // without passing the context along.
        this.context=context;

        // getNextPrayer reads this field directly and does not load the preferences itself.
        sharedPreferences =context. getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);


        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {


        refreshService();

    }
        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_MAIN)) {

            refreshService();

        }
        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_TIME_CHANGED)){

            refreshService();

        }


        // Unlike the checks above, this comparison is case-sensitive and uses a literal action
        // string.
        if(intent.getAction().equals("android.intent.action.ACTION_POWER_CONNECTED")){

            refreshService();

        }
        else {
            // every other action also refreshes
            intent.getAction().equals("android.intent.action.ACTION_POWER_DISCONNECTED");

            refreshService();
        }

    }
    /**
     * Loads every stored setting into AthanService static fields. refreshService and
     * schedule_next_reading both call it before they construct PrayersTimes.
     */
    private void allsharedrefreenca() {
        sharedPreferences= context.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);

        // These six offsets are stored as strings and parsed here. A stored value that is not an
        // integer makes parseInt throw, and no try block surrounds this call.
        AthanService.d_fajr = Integer.parseInt(sharedPreferences.getString("s1", "0"));
        AthanService.d_shrook = Integer.parseInt(sharedPreferences.getString("s2", "0"));
        AthanService.d_dohh = Integer.parseInt(sharedPreferences.getString("s3", "0"));
        AthanService.d_asr = Integer.parseInt(sharedPreferences.getString("s4", "0"));
        AthanService.d_maghrib = Integer.parseInt(sharedPreferences.getString("s5", "0"));

        AthanService.d_isha = Integer.parseInt(sharedPreferences.getString("s6", "0"));


        // Minute values are stored as ints, and each key has its own default, for example 45 for
        // the first entry.
        AthanService.pre_fajr = sharedPreferences.getInt("fagr_pre", 45);
        AthanService.pre_shrook = sharedPreferences.getInt("shrook_pre", 10);
        AthanService.pre_dohh = sharedPreferences.getInt("dohr_pre", 10);
        AthanService.pre_asr = sharedPreferences.getInt("asr_pre", 10);
        AthanService.pre_maghrib = sharedPreferences.getInt("magrib_pre", 15);
        AthanService.pre_isha = sharedPreferences.getInt("isha_pre", 15);


        // Text settings, including coordinates and time zone, stay as strings. Several keys double
        // as their own default values.
        AthanService.time12or24 = sharedPreferences.getString("12", "12");
        AthanService.Longitude = sharedPreferences.getString("Longitude","0");
        AthanService.Latitude = sharedPreferences.getString("Latitude", "0");
        AthanService.timeZone = sharedPreferences.getString("time_zone", "2.0");
        AthanService.calculationMethod = sharedPreferences.getString("EgytionGeneralAuthorityofSurvey","EgytionGeneralAuthorityofSurvey");
        AthanService.mazhab = sharedPreferences.getString("shafi3i", "shafi3i");
        AthanService.typeTime = sharedPreferences.getString("standard", "standard");
        AthanService.language=sharedPreferences.getString("langiage", "ar");
        AthanService.hegri_adjest=sharedPreferences.getString("hegri_adgst","0");


        // Only five entries are stored; there is none for shrook.
        AthanService.e_fajr = sharedPreferences.getInt("eqama_fagr", 10);
        AthanService.e_isha = sharedPreferences.getInt("eqama_isha", 10);
        AthanService.e_maghrib = sharedPreferences.getInt("eqama_magrib", 7);
        AthanService.e_asr = sharedPreferences.getInt("eqama_asr", 7);
        AthanService.e_dohh = sharedPreferences.getInt("eqama_dohr", 7);
    }

    /**
     * Public entry point that each handled broadcast reaches.
     */
    public void refreshService()
    {

        allsharedrefreenca();

        try {

            // Any exception is swallowed. If the constructor throws, prayerTimesInMinutes keeps
            // whatever it held before; if only the getter throws, it holds six zeros.
            prayerTimes = new PrayersTimes(Calendar.getInstance());
            prayerTimesInMinutes = new int[6];
            prayerTimesInMinutes = prayerTimes.getAllPrayrTimesInMinutes();

        }catch (Exception e){}

        // Below API 21 the settings and times are loaded, but no alarm is scheduled.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {
            schedule_next_reading();
        }

    }

    /**
     * Settings and times are computed again here, then the scheduling mode is chosen from a
     * preference flag.
     */
    private void schedule_next_reading()
    {

        allsharedrefreenca();

        try{

            prayerTimes = new PrayersTimes(Calendar.getInstance());
            prayerTimesInMinutes = new int[6];
            prayerTimesInMinutes = prayerTimes.getAllPrayrTimesInMinutes();


        // reading window: from 30 minutes before fajr to one hour after isha
        wake_up = prayerTimesInMinutes[0] - 30;
        // Example: a first time of 270 (04:30) gives wake_up 240 (04:00), and a last time of 1170
        // (19:30) gives sleep 1230 (20:30). If computing the times throws, both keep their earlier
        // values.
        sleep = prayerTimesInMinutes[5] + 60;}
        catch (Exception e){}

        sharedPreferences =context. getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);

        // Reloaded here because getNextPrayer and the slot methods need the field set before they
        // run.
        day_count_read = sharedPreferences.getInt(AppLockConstants.time_read_day, 5);
        if (day_count_read == 0)
            day_count_read = 1;



        // When the flag is true, the alarm follows the prayers. If getNextPrayer throws, for
        // example because the times array was never filled, the fixed-window any_time_ex takes
        // over.
        if(sharedPreferences.getBoolean(AppLockConstants.pray_over_the_day,false))
        {


            try{
            getNextPrayer();
            }catch (Exception e){
                any_time_ex();


            }
        }
        else
        {
            any_time();
        }


    }

    /**
     * Same slot search as any_time, but over the fixed 03:20 to 21:40 window, so the computed
     * prayer times are ignored.
     */
    private void any_time_ex()
    {

        sleep = 1300;
        wake_up = 200;

        // Example with 5 readings: (1300 - 200) / 5 = 220, giving slots 200, 420, 640, 860 and
        // 1080, which are 03:20, 07:00, 10:40, 14:20 and 18:00.
        diving_rate = (sleep - wake_up) / day_count_read;



        // schedule the first reading slot still ahead of now
        int x;
        for (x = 0; x < day_count_read; x++) {

            // The device clock is read again in every iteration; getHours and getMinutes give
            // local time.
            Date dt = new Date();


            int time_hor = dt.getHours();
            int time_mint = dt.getMinutes();

            int alarm_hour = (wake_up + (diving_rate * x)) / 60;
            int alarm_mint = (wake_up + (diving_rate * x)) % 60;

            // A slot counts only if its hour is later, or its hour is equal and its minute is
            // later. A slot at the current minute is skipped.
            if(alarm_hour>time_hor)
            {
                setalarm(wake_up+(diving_rate  * x));
                // Setting x to day_count_read makes the loop's x++ leave x one past the count.
                // That stops the loop and also makes the check after the loop false, so only one
                // alarm is set.
                x=day_count_read;


            }
            else if(time_hor==alarm_hour)
            {
                if(alarm_mint>time_mint) {
                    setalarm(wake_up+(diving_rate * x));
                    x=day_count_read;

                }
            }




        }
        // Every slot of today has passed: the day's first slot is set for tomorrow.
        if (x == day_count_read) {
            // In this method wake_up is always 200, so this path always sets 03:20.
            setalarm(wake_up);
        }

    }
    /**
     * Uses the prayer-based window that schedule_next_reading left in wake_up and sleep. If those
     * were never replaced, the defaults 200 and 1300 apply.
     */
    private void any_time() {



        // Example: wake_up 240, sleep 1230 and 3 readings give 330, so the slots are 240, 570 and
        // 900, which are 04:00, 09:30 and 15:00.
        diving_rate = (sleep - wake_up) / day_count_read;


        // schedule the first reading slot still ahead of now
        int x;
        for (x = 0; x < day_count_read; x++) {

            Date dt = new Date();


            int time_hor = dt.getHours();
            int time_mint = dt.getMinutes();

            int alarm_hour = (wake_up + (diving_rate * x)) / 60;
            int alarm_mint = (wake_up + (diving_rate * x)) % 60;

            if(alarm_hour>time_hor)
            {
                setalarm(wake_up+(diving_rate * x));
                x=day_count_read;


            }
            else if(time_hor==alarm_hour)
            {
                if(alarm_mint>time_mint) {
                    setalarm(wake_up+(diving_rate * x));
                    x=day_count_read;

                }
            }


        }
        // Every slot of today has passed: the day's first slot is set for tomorrow.
        if (x == day_count_read) {
            setalarm(wake_up);
        }
    }

    /**
     * x is minutes since midnight and is split into hour and minute; for example, 860 becomes hour
     * 14, minute 20. commit writes synchronously, so the stored time is in place before the alarm
     * calls below.
     */
    private void setalarm(int x)
    {

        sharedPreferences =context. getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putInt(AppLockConstants.next_khtma_mints, x % 60);
        editor.putInt(AppLockConstants.next_khma_hour, x / 60);
        editor.commit();

        AlarmUtils_quran.dismissAlarm(context);
        // The stored time is written on every API level, but the alarm itself is only set on API
        // 21 and above.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
            AlarmUtils_quran.setAlarm(context, x / 60, x % 60);




    }


    // schedules the reading alarm before or after the next prayer
    void getNextPrayer() {


        Calendar calendar = Calendar.getInstance();
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        // Minutes since midnight, from 0 at 00:00 to 1439 at 23:59.
        int currentTime = h * 60 + m;

        // Stays 0 when the band's chosen offset is not above 10 for either setting; the alarm
        // below is then set from that 0.
        int result=0;


        // Each branch below covers the band that ends at one time, from just after the previous
        // time up to and including this one. Within it, the before-offset is used while strictly
        // before the time; otherwise the after-offset is used.
        if (currentTime == 0 ||currentTime==1440|| currentTime >= 0 && currentTime <= prayerTimesInMinutes[0]) {

            // Offsets of 10 or less turn an option off; both keys default to 20.
            if(sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10&&currentTime<prayerTimesInMinutes[0]){
                // Example: at 04:00 (240) with a first time of 270 and an offset of 20, the result
                // is 250, which is 04:10.
                result = prayerTimesInMinutes[0] - sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20);



                sharedPreferences =context. getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, result % 60);
                editor.putInt(AppLockConstants.next_khma_hour, result / 60);
                editor.commit();
            }

            else

            if(sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10 ){
                // Reached when the before-option is off, or exactly at the first time. For
                // example, 270 + 20 = 290, which is 04:50.
                result =prayerTimesInMinutes[0]+sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20);



                sharedPreferences =context. getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, result % 60);
                editor.putInt(AppLockConstants.next_khma_hour, result / 60);
                editor.commit();
            }

        } else if (currentTime > prayerTimesInMinutes[0] && currentTime <=prayerTimesInMinutes[1]) {
            if (sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10&&currentTime<prayerTimesInMinutes[1]) {
                result = prayerTimesInMinutes[1] -sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20);



                sharedPreferences =context. getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, result % 60);
                editor.putInt(AppLockConstants.next_khma_hour, result / 60);
                editor.commit();
            }
            else
            if(sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10 ){
                result =prayerTimesInMinutes[1]+sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20);



                sharedPreferences =context. getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, result % 60);
                editor.putInt(AppLockConstants.next_khma_hour, result / 60);
                editor.commit();
            }

        } else if (currentTime > prayerTimesInMinutes[1] && currentTime <= prayerTimesInMinutes[2]) {
            if (sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10&&currentTime<prayerTimesInMinutes[2]) {
                result = prayerTimesInMinutes[2] - sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20);

                sharedPreferences =context. getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, result % 60);
                editor.putInt(AppLockConstants.next_khma_hour, result / 60);
                editor.commit();
            }
            else
            if(sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10 ){
                result =prayerTimesInMinutes[2]+sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20);


                sharedPreferences =context. getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, result % 60);
                editor.putInt(AppLockConstants.next_khma_hour, result / 60);
                editor.commit();
            }


        } else if (currentTime > prayerTimesInMinutes[2] && currentTime <= prayerTimesInMinutes[3]) {
            if (sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10&&currentTime<prayerTimesInMinutes[3]) {
                result = prayerTimesInMinutes[3] - sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20);


                sharedPreferences =context. getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, result % 60);
                editor.putInt(AppLockConstants.next_khma_hour, result / 60);
                editor.commit();
            }
            else
            if(sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10 ){
                result =prayerTimesInMinutes[3]+sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20);


                sharedPreferences =context. getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, result % 60);
                editor.putInt(AppLockConstants.next_khma_hour, result / 60);
                editor.commit();
            }


        } else if (currentTime > prayerTimesInMinutes[3] && currentTime <= prayerTimesInMinutes[4]) {
            if (sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10&&currentTime<prayerTimesInMinutes[4]) {
                result = prayerTimesInMinutes[4] - sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20);

                sharedPreferences =context. getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, result % 60);
                editor.putInt(AppLockConstants.next_khma_hour, result / 60);
                editor.commit();

            }
            else
            if(sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10 ){
                result =prayerTimesInMinutes[4]+sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20);


                sharedPreferences =context. getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, result % 60);
                editor.putInt(AppLockConstants.next_khma_hour, result / 60);
                editor.commit();
            }


        } else if (currentTime > prayerTimesInMinutes[4] && currentTime <= prayerTimesInMinutes[5]) {
            if (sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10&&currentTime<prayerTimesInMinutes[5]) {
                result = prayerTimesInMinutes[5] - sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20);

                sharedPreferences =context. getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, result % 60);
                editor.putInt(AppLockConstants.next_khma_hour, result / 60);
                editor.commit();
            }
            else
            if(sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10 ){
                result =prayerTimesInMinutes[5]+sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20);


                sharedPreferences =context. getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, result % 60);
                editor.putInt(AppLockConstants.next_khma_hour, result / 60);
                editor.commit();
            }

        } else if (currentTime > prayerTimesInMinutes[5] && currentTime < 1440) {
            if (sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10&&currentTime<prayerTimesInMinutes[0]+1440) {
                // The result is not shifted by 1440, so it is a clock time early in the day; for
                // example, 270 - 20 = 250, which is 04:10.
                result = prayerTimesInMinutes[0] - sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20);

                sharedPreferences =context. getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, result % 60);
                editor.putInt(AppLockConstants.next_khma_hour, result / 60);
                editor.commit();
            }

            else
            if(sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10 ){
                // Example: 270 + 20 = 290, which is 04:50.
                result =prayerTimesInMinutes[0]+sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20);


                sharedPreferences =context. getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, result % 60);
                editor.putInt(AppLockConstants.next_khma_hour, result / 60);
                editor.commit();
            }

        }


        // The alarm is only set on API 21 and above. It uses result as minutes since midnight:
        // divided by 60 for the hour, remainder for the minute.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {
            AlarmUtils_quran.dismissAlarm(context);

            AlarmUtils_quran.setAlarm(context, result / 60, result % 60);




        }

    }

}
