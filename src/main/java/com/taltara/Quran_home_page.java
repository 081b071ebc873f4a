/*
 * Home screen of a reading plan that tracks progress either in verses, out of 6236, or in pages,
 * out of 604, names the portion to read next, and keeps one reminder alarm scheduled. onCreate
 * asks to be left out of battery optimization and picks a layout. On a background thread, and only
 * with storage write permission, it unzips a downloaded archive and deletes the archives once the
 * recorded download reports success. onStart then runs adddatamodel, set_pages,
 * schedule_next_reading and tx_set in that order, each reading settings from the
 * MyPreferences_quran_new preferences file. Reminders are timed either around the day's prayer
 * times, kept in the static prayerTimesInMinutes array, or at evenly spaced slots through the day,
 * and the chosen hour and minute are written back to preferences for calculat_next to show.
 */
package com.taltara;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltara.alarm_uti.AlarmUtils_quran;
import com.taltara.quran_pages.DataModelquran_new;
import com.taltara.quran_pages.DecompressFast;
import com.taltara.quran_pages.Quran_list;
import com.taltara.quran_pages.Quran_motabea;
import com.taltara.quran_pages.open_quran_pages;

import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Every method reopens the same preferences file by name before it reads or writes, so a value
 * committed in one step, such as the next alarm's hour and minute, is visible to the steps that
 * follow in onStart.
 */
public class Quran_home_page extends Activity {

    /**
     * Assigned only on API 23 and above, where onCreate uses it once to check whether the package
     * is already exempt from battery optimization.
     */
    PowerManager pm ;

    TextView setting_tex ;

    TextView  text_next ;

    Button alfehrsh ;

    TextView  next_notification_alarm ;

    TextView  textView183 ;

    TextView current_page ;

    TextView next_alarm_tx ;

    TextView alkhtma_tx ;

    TextView tx_progress_khtem ;
    TextView tx_progress_sora ;

    ProgressBar progressBar_khatma ;
    ProgressBar progressBar_sora ;
    ImageView sora;

    TextView next_page_tx ;
    TextView tx_khtma_rakem ;
    TextView page_topic ;

    ArrayList<DataModelquran_new> dataModels;




    /**
     * Tag for the Log.d calls in set_pages, adddatamodel, set_current_progress and calculat_next.
     */
    String TAG="dd" ;

    /**
     * Filled by set_pages from HijriTime. When the HijriTime constructor throws IOException, the
     * field keeps its previous value, which is false on first use.
     */
    private boolean isRamadan ;
    private SharedPreferences sharedPreferences;

    /**
     * Verse position read from the stop preference. set_pages treats 0 as nothing read yet and
     * raises the verse target to at least 15 in that case.
     */
    private int smh ;


    /**
     * One editor field shared by every method that writes preferences. Each writer calls edit()
     * again just before its puts, so no writer relies on an earlier editor.
     */
    private SharedPreferences.Editor editor ;



    /**
     * Pages to show in page mode. When the prayer-mode branch matches none of its cases, the value
     * from an earlier call, or 0 at first, is kept.
     */
    private int pages ;

    /**
     * Set together in set_pages. Each is true only when its offset preference (after or before the
     * prayer, in minutes) is above 10.
     */
    private boolean is_after ;
    private boolean is_before ;



    /**
     * Minutes since midnight. These defaults apply until schedule_next_reading derives them from
     * prayer times.
     */
    int wake_up = 200 ;

    /**
     * End of the reading window in minutes since midnight. schedule_next_reading sets it to the
     * last prayer time plus 60, and any_time_ex resets it to 1300.
     */
    int sleep  =  1300 ;


    /**
     * Minutes between reading slots, computed as (sleep - wake_up) / day_count_read with integer
     * division, so any remainder at the end of the window is dropped.
     */
    int diving_rate ;

    /**
     * Reminders per day, read from time_read_day with 5 as the default. any_time raises 0 to 1
     * before dividing.
     */
    int day_count_read ;

    /**
     * Background worker that sets the shared download manager and, with write permission, runs
     * recompress_dealete. It is started only when DecompressFast.start_not_finish is false.
     */
    private Thread mThread;


    /**
     * Saved page from Saved_quran_page, where 0 means no page saved. The next page shown is start
     * + 1, and adddatamodel maps it to a sura image and its progress.
     */
    private int start ;





    /**
     * Verses to read per sitting in verse mode, computed in set_pages from the khatma settings and
     * then clamped to a floor.
     */
    private int  all_aya ;

    /**
     * Runs off the UI thread. It first unpacks quran.zip into the quran folder under the app's
     * external files path, then deletes the archive names quran.zip and quran-1.zip to
     * quran-9.zip, but only while the stored download reports success.
     */
    private void recompress_dealete() {

        // Paths are built from the external storage root, which is why the worker thread checks
        // WRITE_EXTERNAL_STORAGE before calling this method.
        final String f_path = Environment.getExternalStorageDirectory().toString();

        String mphoto_qurtdubaqsrtuba = f_path + "/Android/data/com.taltara/files//quran/quran.zip";
        String destinationa = f_path + "/Android/data/com.taltara/files//quran/";
        File file3 = new File(mphoto_qurtdubaqsrtuba);
        // Unpacking comes before the delete loop. Reversing the order would remove quran.zip
        // before its contents were extracted.
        if (file3.exists()) {
            DecompressFast decompressa = new DecompressFast(mphoto_qurtdubaqsrtuba,destinationa);
            decompressa.unzip();
        }




        // i = 0 maps to quran.zip and i = 1 to 9 map to quran-1.zip to quran-9.zip, so ten archive
        // names are checked in all.
        for (int i = 0;i<10;i++){


            String zip_name ;
            if (i==0){
                zip_name = f_path + "/Android/data/com.taltara/files//quran/quran.zip";
            }else {
                zip_name = f_path + "/Android/data/com.taltara/files//quran/quran-"+i+".zip";
            }
            File mFile_IamgE_DeleteVir2 = new File(zip_name);
            sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
            sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
            // The download id is read again on every pass, with 55120120 as the default when no id
            // was stored.
            long itemID_vlaue = sharedPreferences.getLong(AppLockConstants.quran_download_zip, 55120120);

            // The id and the status are the same on every pass, so the status check gives one
            // answer for the whole loop: either every existing archive is deleted or none is.
            if (Quran_ktem_setting.Check_Image_Status(itemID_vlaue).equalsIgnoreCase("STATUS_SUCCESSFUL")){

                if (mFile_IamgE_DeleteVir2.exists()) {
                    File file_ir = new File(zip_name);
                    // Deletion is tried three ways. First File.delete, then delete on the
                    // canonical path, and last Context.deleteFile with only the file name, which
                    // works on the app's private files directory rather than on the external path.
                    boolean deletedig = file_ir.delete();
                    if (!deletedig){
                        try {
                            deletedig = file_ir.getCanonicalFile().delete();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (!deletedig){
                            getApplicationContext().deleteFile(file_ir.getName());
                        }
                    }


                }

            }

        }




    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Battery optimization exemption exists only from API 23. When the package is not yet
        // exempt, the system request screen is opened, and a missing settings activity is ignored
        // so startup goes on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            final String packageName = getPackageName();
            pm = (PowerManager)getSystemService(POWER_SERVICE);
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }

        }

        // The small-screen layout is used only below API 23 and on a device that isTablet does not
        // report as large or xlarge. All other cases get home_quran.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M &!isTablet(this)){
            setContentView(R.layout.home_quran_small_screen);}else {
            setContentView(R.layout.home_quran);

        }

        // The download manager is fetched inside the thread and stored in a static of
        // Quran_ktem_setting. Check_Image_Status in recompress_dealete is called after this
        // assignment on the same thread.
        mThread = new Thread() {
            @Override
            public void run() {
                Quran_ktem_setting.downloadManager  = (DownloadManager)Quran_home_page.this.getSystemService(DOWNLOAD_SERVICE);
                if (CheckingPermissionIsEnabledOrNot()){
                    recompress_dealete();
                }

            }
        };
        // While DecompressFast.start_not_finish is true the thread is created but not started, so
        // neither unpacking nor deletion runs for this launch.
        if (!DecompressFast.start_not_finish){
            mThread.start();
        }






        // Views must be bound before schedule_next_reading and the typeface calls use them.
        findViewByIdfff() ;

        // onStart runs this again right after onCreate, so on a fresh launch the alarm is
        // computed, cancelled and set twice. Both runs give the same result within the same
        // minute.
        schedule_next_reading() ;



        // Two asset fonts are loaded on each onCreate. The first is used only for textView183, the
        // second for the other labels and the button.
        Typeface myfont1 = Typeface.createFromAsset(getAssets(), "fonts/ae_Mashq.ttf");
        Typeface myfont12 = Typeface.createFromAsset(getAssets(), "fonts/Hacen_Light.ttf");

        textView183.setTypeface(myfont1);
        setting_tex.setTypeface(myfont12);
        text_next.setTypeface(myfont12);
        alfehrsh.setTypeface(myfont12);
        current_page.setTypeface(myfont12);
        page_topic.setTypeface(myfont12);
        next_alarm_tx.setTypeface(myfont12);
        alkhtma_tx.setTypeface(myfont12);
    }




    /**
     * Binds every view field from whichever layout onCreate inflated, so both layouts must define
     * all of these ids. It also hides the index button when is_without_sensor is set.
     */
    private void findViewByIdfff() {

        textView183 = (TextView)findViewById(R.id.textView183);
        setting_tex = (TextView)findViewById(R.id.setting_tex);
        text_next = (TextView)findViewById(R.id.text_next);
        next_notification_alarm = (TextView)findViewById(R.id.next_notification_alarm);
        current_page = (TextView)findViewById(R.id.current_page);

        next_alarm_tx = (TextView)findViewById(R.id.next_alarm_tx);
        alkhtma_tx = (TextView)findViewById(R.id.alkhtma_tx);
        tx_progress_khtem = (TextView)findViewById(R.id.tx_progress_khtem);
        tx_progress_sora = (TextView)findViewById(R.id.tx_progress_sora);
        progressBar_khatma = (ProgressBar)findViewById(R.id.progressBar_khatma);
        progressBar_sora = (ProgressBar)findViewById(R.id.progressBar_sora);
        sora = (ImageView)findViewById(R.id.sora);
        next_page_tx = (TextView)findViewById(R.id.next_page_tx);
        tx_khtma_rakem = (TextView)findViewById(R.id.tx_khtma_rakem);
        page_topic = (TextView)findViewById(R.id.page_topic);
         alfehrsh = (Button)findViewById(R.id.alfehrsh);
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);

      // The check reads is_without_sensor once per onCreate, so a change to that setting takes
      // effect only after the activity is created again.
      if(sharedPreferences.getBoolean(AppLockConstants.is_without_sensor,false)){
          alfehrsh.setVisibility(View.GONE);
      }




    }

    /**
     * Fills page_topic and next_page_tx with the next portion to read. It chooses among four
     * cases: prayer-linked or spread through the day (pray_over_the_day), and verse or page mode
     * (tx_quran_radeo, true meaning verses).
     */
    private void set_pages() {
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
        // Both values are read fresh here, so set_pages reflects progress saved by other screens
        // even without adddatamodel.
        start = sharedPreferences.getInt(AppLockConstants.Saved_quran_page,0);
        smh  = sharedPreferences.getInt(AppLockConstants.stop,0);

            // Prayer-linked case: portions are sized from how many reminder slots each prayer
            // gets, rather than from time_read_day.
            if (sharedPreferences.getBoolean(AppLockConstants.pray_over_the_day, false)) {


                if (sharedPreferences.getBoolean(AppLockConstants.tx_quran_radeo,true)){

                    // In verse mode the heading is set first. The count below it is written only
                    // when at least one prayer offset is above 10, so otherwise the previous count
                    // text stays.
                    page_topic.setText("عدد ألايات التالية");


                    // t counts 5 slots for each enabled offset, giving 5 or 10. Because this block
                    // runs only when at least one offset is above 10, t is never 0 in the
                    // divisions below.
                    if (sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10 | sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10){

                        int t= 0;
                        if (sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10){t=t+5;};
                        if (sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10){t=t+5;};
                        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
                        // HijriTime is built for the current calendar and the static is_ramadan
                        // result is read after it. On IOException the exception is printed and the
                        // earlier isRamadan value is used.
                        try {
                            new HijriTime(Calendar.getInstance(),  getApplicationContext());
                            isRamadan = HijriTime.is_ramadan();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (isRamadan) {

                           // In Ramadan the month count is ignored and the target is spread over
                           // 30 days. For example, ramadan_quran_khtam = 2 and t = 10 give 12472 /
                           // 300 = 41 verses.
                           all_aya= sharedPreferences.getInt(AppLockConstants.ramadan_quran_khtam,2)*6236/(t*30);

                        }else {

                           // Outside Ramadan the total is spread over t slots a day for the chosen
                           // number of months. With t = 10 and 2 months, 6236 / 600 = 10, which is
                           // above the floor of 7 and stays 10.
                           all_aya = 6236/(t*30*sharedPreferences.getInt(AppLockConstants.number_of_month_for_quran, 2));
                            int  r = 7 ;
                            if (all_aya < r) {
                                all_aya = r;
                            }

                        }


                        // With nothing read yet (stop = 0), the first portion is at least 15
                        // verses, so the 10 from the example above becomes 15.
                        if (smh ==0){
                         if (all_aya<15){
                             all_aya=15;
                         }
                        }





                        // Counts of 11 and above get the singular noun and counts up to 10 get the
                        // plural, following the Arabic rule that counts from 3 to 10 take a plural
                        // noun and counts of 11 or more a singular one.
                        if (all_aya >10){
                            next_page_tx.setText(arabic_number(all_aya)+" اًية ");
                        }else {
                            next_page_tx.setText(arabic_number(all_aya)+" اًيات ");
                        }
                    }



                }else{

                    // Page mode under prayer timing: the two flags record which offsets are
                    // enabled, and the table below turns them and the month count into pages per
                    // slot.
                    if (sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10){
                        is_before= true ;
                    }else {
                        is_before= false ;
                    }


                    if (sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10 ){
                        is_after= true ;
                    }else {
                        is_after= false ;
                    }







                    // Pages per slot shrink as more months are allowed and as both offsets are
                    // enabled. For example, 1 month with one offset gives 4, with both gives 2.
                    // For 3 or 4 months every case gives 1. With neither offset enabled, or a
                    // month count outside 1 to 4, pages is left unchanged.
                    if (sharedPreferences.getInt(AppLockConstants.number_of_month_for_quran,2)==1) {
                        if  (is_after== true & is_before==false ){
                            pages = 4;
                        }else if (is_after== false & is_before==true ){
                            pages = 4;
                        }else   if (is_after== true & is_before==true ){
                            pages = 2;
                        }
                    }else if (sharedPreferences.getInt(AppLockConstants.number_of_month_for_quran,2)==2){
                        if  (is_after== true & is_before==false ){
                            pages = 2;
                        }else if (is_after== false & is_before==true ){
                            pages = 2;
                        }else   if (is_after== true & is_before==true ){
                            pages = 1;
                        }
                    }
                    else if (sharedPreferences.getInt(AppLockConstants.number_of_month_for_quran,2)==3){
                        if  (is_after== true & is_before==false ){
                            pages = 1;
                        }else if (is_after== false & is_before==true ){
                            pages = 1;
                        }else   if (is_after== true & is_before==true ){
                            pages = 1;
                        }
                    }
                    else if (sharedPreferences.getInt(AppLockConstants.number_of_month_for_quran,2)==4){
                        if  (is_after== true & is_before==false ){
                            pages = 1;
                        }else if (is_after== false & is_before==true ){
                            pages = 1;
                        }else   if (is_after== true & is_before==true ){
                            pages = 1;
                        }
                    }







                    // Before any page is saved (start = 0), a result of 2 or fewer becomes 3, so
                    // the first portion always lists pages 1 to 3.
                    if (start==0){
                        if (pages<=2){
                            pages = 3;
                        }
                    }
                    // The loop covers start + 1 through start + pages. For example, start = 10 and
                    // pages = 2 list pages 11 and 12, count becomes 2, and the plural heading is
                    // chosen.
                    int x = start + 1 ;
                    String page_name = "";
                    int count =0 ;
                    for(int k=start+1; k<pages+x;k++){
                        // Pages above 604 are skipped, so near the end the list is cut short.
                        // Start = 603 with pages = 2 lists only 604, giving the singular heading.
                        if (k<=604){
                            page_name = page_name+"   "+arabic_number(k);
                            count++;
                        }

                    }

                    if (count>1){page_topic.setText("الصفحات التالية");}else {
                        page_topic.setText("الصفحة التالية");
                    }
                    next_page_tx.setText(page_name);

                }

        }else{





                        // Spread-through-the-day verse mode: the target divides the total by
                        // readings per day from time_read_day instead of by prayer slots.
                        if (sharedPreferences.getBoolean(AppLockConstants.tx_quran_radeo,true)){

                            sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
                            try {
                                new HijriTime(Calendar.getInstance(),  getApplicationContext());
                                isRamadan = HijriTime.is_ramadan();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (isRamadan) {

                                // For example, ramadan_quran_khtam = 2 with time_read_day at
                                // its default gives 12472 / 150 = 83.
                                all_aya = sharedPreferences.getInt(AppLockConstants.ramadan_quran_khtam, 2) * 6236 / (sharedPreferences.getInt(AppLockConstants.time_read_day, 5) * 30);

                            } else {

                                // For example, 5 readings a day over 2 months give 6236 / 300 = 20
                                // verses. Three months give 13, and larger spans fall to the floor
                                // of 5.
                                all_aya = 6236 / (sharedPreferences.getInt(AppLockConstants.time_read_day, 5) * 30 * sharedPreferences.getInt(AppLockConstants.number_of_month_for_quran, 2));

                                int r = 5;
                                if (all_aya < r) {
                                    all_aya = r;
                                }

                            }

                            // The same first-portion floor as the prayer branch: with stop = 0,
                            // any target below 15 is raised to 15.
                            if (smh == 0) {
                                if (all_aya < 15) {
                                    all_aya = 15;
                                }
                            }



                            if (all_aya >10){
                                next_page_tx.setText(arabic_number(all_aya)+" اًية ");
                            }else {
                                next_page_tx.setText(arabic_number(all_aya)+" اًيات ");
                            }

                        }else{

                            // A readings-per-day value of 0 is treated as 1 here, so the page
                            // division below never divides by zero because of it.
                            int day_tme = sharedPreferences.getInt(AppLockConstants.time_read_day,5);

                            if (day_tme==0){
                                day_tme=1;
                            }
                            // Pages per reading come from 600 pages over months × 30 days ×
                            // readings a day, with integer division. For example, 2 months and 5
                            // readings give 600 / 300 = 2, and 1 month with 1 reading gives 20.
                            pages = 600/(sharedPreferences.getInt(AppLockConstants.number_of_month_for_quran,2)*30*day_tme);
                            Log.d(TAG, "set_pages: "+pages);

                            // The start = 0 floor is applied before the zero check, so on a fresh
                            // plan a quotient of 0 becomes 3, not 1.
                            if (start==0){
                                if (pages<=2){
                                    pages = 3;
                                }
                            }
                            // Long plans round down to 0. For example, 5 months and 5 readings
                            // give 600 / 750 = 0, and this makes the portion one page.
                            if (pages == 0){pages=1;}
                            int x = start + 1 ;
                            String page_name = "";
                            int count =0 ;
                            for(int k=start+1; k<pages+x;k++){
                                if (k<=604){
                                    page_name = page_name+"   "+arabic_number(k);
                                    count++;
                                }

                            }

                            if (count>1){page_topic.setText("الصفحات التالية");}else {
                                page_topic.setText("الصفحة التالية");
                            }

                            next_page_tx.setText(page_name);
                        }



                    }
    }


    /***************  Start   ***************/

    @Override
    protected void onStart() {
        // Each time the screen becomes visible, the saved page is reloaded, the sura progress and
        // next portion are rebuilt, the alarm is rescheduled, and the text is refreshed. tx_set
        // must come after schedule_next_reading because it shows the time that method stores.
        super.onStart();
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
        start = sharedPreferences.getInt(AppLockConstants.Saved_quran_page,0);



        adddatamodel() ;
        set_pages() ;

        schedule_next_reading() ;

        tx_set();

    }

    /**
     * Fills the whole-khatma progress bar and its text, in verses or pages depending on mode, then
     * the khatma ordinal, and finally the next reminder time.
     */
    private void tx_set() {
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
           if (sharedPreferences.getBoolean(AppLockConstants.tx_quran_radeo,true)){

               int  smh  = sharedPreferences.getInt(AppLockConstants.stop,0);
               // The denominator is built from 62 and 36 formatted separately and joined, so it
               // reads as 6236 without the grouping separator NumberFormat would insert into a
               // single 6236.
               tx_progress_khtem.setText(arabic_number(smh)+"/"+arabic_number(62)+arabic_number(36));
               progressBar_khatma.setMax(6236);
               progressBar_khatma.setProgress(smh);

           }else {

               // Page mode measures the whole-plan progress as the saved page out of 604, using
               // the start field that onStart loaded.
               tx_progress_khtem.setText(arabic_number(start)+"/"+arabic_number(604));
               progressBar_khatma.setMax(604);
               progressBar_khatma.setProgress(start);

           }
       // Khatma numbers up to 30 are shown as ordinal words from getday. Above 30 the number is
       // formatted and followed by a word. A value of 0 or below gets an empty string from getday.
       if (sharedPreferences.getInt(AppLockConstants.khatma_num,1)<=30){
           tx_khtma_rakem.setText(getday(sharedPreferences.getInt(AppLockConstants.khatma_num,1)));
       }else {
           tx_khtma_rakem.setText(arabic_number(sharedPreferences.getInt(AppLockConstants.khatma_num,1))+" ختمة ");

       }
      // Reads the hour and minute that schedule_next_reading just stored, which is why onStart
      // calls schedule_next_reading before tx_set.
      calculat_next() ;

    }

    /**
     * Left-pads values below 10 with a zero, so 5 becomes "05" and 12 stays "12", which keeps
     * minutes two digits wide.
     */
    private String  two_digits (int t) {
        if(t<10){
            return "0"+t ;
        }else{
            return ""+t ;
        }
    }

    /**
     * Builds an h:mm AM/PM string from a 24-hour hour and minute. For example, (13, 5) gives "1:05
     * PM", (0, 0) gives "12:00 AM", and (12, 30) gives "12:30 PM".
     */
    private String  time_12_hour (int hour,int min) {

        String k ;
        k = hour_12(hour);

        // hour_12 returns "0" for hour 12, and this maps it to "12".
        if (k.equalsIgnoreCase("0")){ k = "12" ;}


        return k + ":" + two_digits(min) +" "+getpme(hour) ;
    }

    /**
     * Hours 1 to 11 stay as they are, hour 0 becomes "12", and hours 12 to 23 have 12 taken away,
     * so 12 yields "0" for the caller to fix.
     */
    private String hour_12(int t){
        String k ;
        if (t<12){
            if (t==0){
                k = "12" ;
            }else{
                k = "" + t ;
            }
        }else{
            k = "" + (t-12) ;
        }
        if (k=="0"){
            k="12";
        }
        return k ;
    }

    /**
     * Returns PM for hours 12 to 23 and AM for everything else, including values outside 0 to 23.
     */
    private String getpme(int hour) {
        String am = "AM";
        if (hour >= 12 & hour < 24)
            am = "PM";
        return am;
    }


    /**
     * Opens the verse reader in verse mode, after calling its static loading routine with this
     * activity, or the page viewer in page mode. Both are started with the application context.
     */
    public void open_quran(View view) {
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
        if (sharedPreferences.getBoolean(AppLockConstants.tx_quran_radeo,true)){
            Quran_motabea.view_loading(this);
            startActivity(new Intent(getApplicationContext(), Quran_motabea.class));
        } else {
            startActivity(new Intent(getApplicationContext(), open_quran_pages.class));
        }}

    public void open_setting(View view) {
        startActivity(new Intent(getApplicationContext(), Quran_ktem_setting.class));
    }

    /**
     * Rebuilds a 114-entry table, one entry per sura in order, each with an image, an index, a
     * count, a page and a second image. In verse mode it uses the stop value, and in page mode the
     * start field, to set the sura image and the sura progress bar.
     */
    private void adddatamodel() {
        // A new list is created on every call, so entries from an earlier onStart are never
        // carried over.
        dataModels = new ArrayList<>();

        dataModels.clear() ;

        dataModels.add(new DataModelquran_new(R.drawable.s1,1,7,1,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s2,2,286,2,R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s3,3,200,50,R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s4,4,176,77,R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s5,5,120,106,R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s6,6,165,128,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s7,7,206,151,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s8,8,75,177,R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s9,9,129,187,R.drawable.t2));

        dataModels.add(new DataModelquran_new(R.drawable.s10,10,109,208,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s11,11,123,221,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s12,12,111,235,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s13,13,43,249,R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s14,14,52,255,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s15,15,99,262,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s16,16,128,267,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s17,17,111,282,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s18,18,110,293,R.drawable.t1));

        dataModels.add(new DataModelquran_new(R.drawable.s19,19,98,305,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s20,20,135,312,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s21,21,112,322,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s22,22,78,332,R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s23,23,118,342,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s24,24,64,350,R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s25,25,77,359,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s26,26,227,367,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s27,27,93,377,R.drawable.t1));

        dataModels.add(new DataModelquran_new(R.drawable.s28,28,88,385,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s29,29,69,396,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s30,30,60,404,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s31,31,34,411,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s32,32,30,415,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s33,33,73,418,R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s34,34,54,428,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s35,35,45,434,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s36,36,83,440,R.drawable.t1));

        dataModels.add(new DataModelquran_new(R.drawable.s37,37,182,446,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s38,38,88,453,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s39,39,75,458,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s40,40,85,467,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s41,41,54,477,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s42,42,53,483,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s43,43,89,489,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s44,44,59,496,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s45,45,37,499,R.drawable.t1));

        dataModels.add(new DataModelquran_new(R.drawable.s46,46,35,502,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s47,47,38,507,R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s48,48,29,511,R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s49,49,18,515,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s50,50,45,518,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s51,51,60,520,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s52,52,49,523,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s53,53,62,526,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s54,54,55,528,R.drawable.t2));

        dataModels.add(new DataModelquran_new(R.drawable.s55,55,78,531,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s56,56,96,534,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s57,57,29,537,R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s58,58,22,542,R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s59,59,24,545,R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s60,60,13,549,R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s61,61,14,551,R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s62,62,11,553,R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s63,63,11,554,R.drawable.t2));

        dataModels.add(new DataModelquran_new(R.drawable.s64,64,18,556,R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s65,65,12,558,R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s66,66,12,560,R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s67,67,30,562,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s68,68,52,564,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s69,69,52,566,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s70,70,44,568,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s71,71,28,570,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s72,72,28,572,R.drawable.t1));

        dataModels.add(new DataModelquran_new(R.drawable.s73,73,20,574,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s74,74,56,575,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s75,75,40,577,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s76,76,31,578,R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s77,77,50,580,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s78,78,40,582,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s79,79,46,583,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s80,80,42,585,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s81,81,29,586,R.drawable.t1));

        dataModels.add(new DataModelquran_new(R.drawable.s82,82,19,587,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s83,83,36,587,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s84,84,25,589,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s85,85,22,590,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s86,86,17,591,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s87,87,19,591,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s88,88,26,592,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s89,89,30,593,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s90,90,20,594,R.drawable.t1));

        dataModels.add(new DataModelquran_new(R.drawable.s91,91,15,595,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s92,92,21,595,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s93,93,11,596,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s94,94,8,596,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s95,95,8,597,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s96,96,19,597,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s97,97,5,598,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s98,98,8,598,R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s99,99,8,599,R.drawable.t2));

        dataModels.add(new DataModelquran_new(R.drawable.s100,100,11,599,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s101,101,11,600,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s102,102,8,600,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s103,103,3,601,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s104,104,9,601,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s105,105,5,601,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s106,106,4,602,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s107,107,7,602,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s108,108,3,602,R.drawable.t1));

        dataModels.add(new DataModelquran_new(R.drawable.s109,109,6,603,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s110,110,3,603,R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s111,111,5,603,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s112,112,4,604,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s113,113,5,604,R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s114,114,6,604,R.drawable.t1));


        int page_end = 0 ;
        int page_num = 0;
        int all_pageus = 0;
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
        // Verse mode walks the cumulative counts returned by getIts_aya to find the sura that
        // holds the stop position.
        if (sharedPreferences.getBoolean(AppLockConstants.tx_quran_radeo,true)){


            int smh = sharedPreferences.getInt(AppLockConstants.stop,0);
            // all_pageus is the running total through entry x, and a match means stop falls inside
            // entry x + 1. For example, if entry 0 gave 7 and entry 1 gave 286, stop = 10 is
            // caught at x = 0, so page_end becomes 1. A stop below entry 0's count matches nothing
            // and leaves page_end at 0.
            for (int x = 0; x <113;x++ ){
                all_pageus=all_pageus+dataModels.get(x).getIts_aya();

                if (smh<all_pageus+dataModels.get(x+1).getIts_aya() &smh>=all_pageus){
                    page_end = x + 1 ;
                    float pag_tall =  0 ;

                    float all_now =  0+smh ;
                    int first_safha = dataModels.get(1).getAlsafha()-1;
                    Log.d(TAG, "adddatamodel: "+(int) (all_now/(first_safha*pag_tall))+" "+first_safha+" "+all_now+" "+pag_tall);
                    sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
                    sharedPreferences.getBoolean(AppLockConstants.tx_quran_radeo,true);
                }


            }

            // The counts of all entries before page_end are summed and taken from stop, giving the
            // position inside the current sura. In the example above that is 10 - 7 = 3.
            for (int xi = 0;xi<page_end;xi++){
                page_num=page_num+dataModels.get(xi).getIts_aya();
            }
            page_num= smh -page_num;





            // The sura bar runs from 0 to the current entry's count. Its text shows the position
            // over that count.
            tx_progress_sora.setText(arabic_number(page_num)+"/"+arabic_number(dataModels.get(page_end).getIts_aya()));
            progressBar_sora.setMax(dataModels.get(page_end).getIts_aya());
            progressBar_sora.setProgress(page_num);

            // The image comes from the entry's getName value, which setimage applies as a
            // background resource.
            setimage(sora, dataModels.get(page_end).getName());

        }else {


            // Page mode maps the saved page to a sura through fixed page ranges. Each range sets
            // that sura's image and calls set_current_progress with the table index, so each
            // range's index must match the table entry whose page range it covers.
            if (start ==0){
                setimage(sora,R.drawable.s1);
                set_current_progress(0);
            }else if (start >=1 & start < 49){
                setimage(sora,R.drawable.s2);
                set_current_progress(1);
            }else if (start >=49 & start < 76){
                setimage(sora,R.drawable.s3);
                set_current_progress(2);
            }else if (start >=76 & start < 105){
                setimage(sora,R.drawable.s4);
                set_current_progress(3);
            }else if (start >=105 & start < 127){
                setimage(sora,R.drawable.s5);
                set_current_progress(4);
            }else if (start >=127 & start < 150){
                setimage(sora,R.drawable.s6);
                set_current_progress(5);
            }else if (start >=150 & start < 176){
                setimage(sora,R.drawable.s7);
                set_current_progress(6);
            }else if (start >=176 & start < 186){
                setimage(sora,R.drawable.s8);
                set_current_progress(7);
            }else if (start >=186 & start < 207){
                setimage(sora,R.drawable.s9);
                set_current_progress(8);
            }else if (start >=207 & start < 220){
                setimage(sora,R.drawable.s10);
                set_current_progress(9);
            } else if (start >=220 & start < 234){
                setimage(sora,R.drawable.s11);
                set_current_progress(10);
            }else if (start >=234 & start < 248){
                setimage(sora,R.drawable.s12);
                set_current_progress(11);
            }else if (start >=248 & start < 254){
                setimage(sora,R.drawable.s13);
                set_current_progress(12);
            }else if (start >=254 & start < 261){
                setimage(sora,R.drawable.s14);
                set_current_progress(13);
            }else if (start >=261 & start < 266){
                setimage(sora,R.drawable.s15);
                set_current_progress(14);
            }else if (start >=266 & start < 281){
                setimage(sora,R.drawable.s16);
                set_current_progress(15);
            }else if (start >=281 & start < 292){
                setimage(sora,R.drawable.s17);
                set_current_progress(16);
            }else if (start >=292 & start < 304){
                setimage(sora,R.drawable.s18);
                set_current_progress(17);
            } else if (start >=304 & start < 311){
                setimage(sora,R.drawable.s19);
                set_current_progress(18);
            }else if (start >=311 & start < 321){
                setimage(sora,R.drawable.s20);
                set_current_progress(19);
            }else if (start >=321 & start < 331){
                setimage(sora,R.drawable.s21);
                set_current_progress(20);
            }else if (start >=331 & start < 341){
                setimage(sora,R.drawable.s22);
                set_current_progress(21);
            }else if (start >=341 & start < 349){
                setimage(sora,R.drawable.s23);
                set_current_progress(22);
            }else if (start >=349 & start < 358){
                setimage(sora,R.drawable.s24);
                set_current_progress(23);
            }else if (start >=358 & start < 366){
                setimage(sora,R.drawable.s25);
                set_current_progress(24);
            }else if (start >=366 & start < 376){
                setimage(sora,R.drawable.s26);
                set_current_progress(25);
            } else if (start >=376 & start < 384){
                setimage(sora,R.drawable.s27);
                set_current_progress(26);
            }else if (start >=384 & start < 395){
                setimage(sora,R.drawable.s28);
                set_current_progress(27);
            }else if (start >=395 & start < 403){
                setimage(sora,R.drawable.s29);
                set_current_progress(28);
            }else if (start >=403 & start < 410){
                setimage(sora,R.drawable.s30);
                set_current_progress(29);
            }else if (start >=410 & start < 414){
                setimage(sora,R.drawable.s31);
                set_current_progress(30);
            }else if (start >=414 & start < 417){
                setimage(sora,R.drawable.s32);
                set_current_progress(31);
            }else if (start >=417 & start < 427){
                setimage(sora,R.drawable.s33);
                set_current_progress(32);
            }else if (start >=427 & start < 433){
                setimage(sora,R.drawable.s34);
                set_current_progress(33);
            } else if (start >=433 & start < 439){
                setimage(sora,R.drawable.s35);
                set_current_progress(34);
            }else if (start >=439 & start < 445){
                setimage(sora,R.drawable.s36);
                set_current_progress(35);
            }else if (start >=445 & start < 452){
                setimage(sora,R.drawable.s37);
                set_current_progress(36);
            }else if (start >=452 & start < 457){
                setimage(sora,R.drawable.s38);
                set_current_progress(37);
            }else if (start >=457 & start < 466){
                setimage(sora,R.drawable.s39);
                set_current_progress(38);
            }else if (start >=466 & start < 476){
                setimage(sora,R.drawable.s40);
                set_current_progress(39);
            }else if (start >=476 & start < 482){
                setimage(sora,R.drawable.s41);
                set_current_progress(40);
            } else if (start >=482 & start < 488){
                setimage(sora,R.drawable.s42);
                set_current_progress(41);
            }else if (start >=488 & start < 495){
                setimage(sora,R.drawable.s43);
                set_current_progress(42);
            }else if (start >=495 & start < 498){
                setimage(sora,R.drawable.s44);
                set_current_progress(43);
            }else if (start >=498 & start < 501){
                setimage(sora,R.drawable.s45);
                set_current_progress(44);
            }else if (start >=501 & start < 506){
                setimage(sora,R.drawable.s46);
                set_current_progress(45);
            }else if (start >=506 & start < 510){
                setimage(sora,R.drawable.s47);
                set_current_progress(46);
            }else if (start >=510 & start < 514){
                setimage(sora,R.drawable.s48);
                set_current_progress(47);
            } else if (start >=514 & start < 517){
                setimage(sora,R.drawable.s49);
                set_current_progress(48);
            }else if (start >=517 & start < 519){
                setimage(sora,R.drawable.s50);
                set_current_progress(49);
            }else if (start >=519 & start < 522){
                setimage(sora,R.drawable.s51);
                set_current_progress(50);
            }else if (start >=522 & start < 525){
                setimage(sora,R.drawable.s52);
                set_current_progress(51);
            }else if (start >=525 & start < 527){
                setimage(sora,R.drawable.s53);
                set_current_progress(52);
            }else if (start >=527 & start < 530){
                setimage(sora,R.drawable.s54);
                set_current_progress(53);
            }else if (start >=530 & start < 533){
                setimage(sora,R.drawable.s55);
                set_current_progress(54);
            } else if (start >=533 & start < 536){
                setimage(sora,R.drawable.s56);
                set_current_progress(55);
            }else if (start >=536 & start < 541){
                setimage(sora,R.drawable.s57);
                set_current_progress(56);
            }else if (start >=541 & start < 544){
                setimage(sora,R.drawable.s58);
                set_current_progress(57);
            }else if (start >=544 & start < 548){
                setimage(sora,R.drawable.s59);
                set_current_progress(58);
            }else if (start >=548 & start < 550){
                setimage(sora,R.drawable.s60);
                set_current_progress(59);
            }else if (start >=550 & start < 552){
                setimage(sora,R.drawable.s61);
                set_current_progress(60);
            }else if (start >=552 & start < 553){
                setimage(sora,R.drawable.s62);
                set_current_progress(61);
            }else if (start >=553 & start < 555){
                setimage(sora,R.drawable.s63);
                set_current_progress(62);
            } else if (start >=555 & start < 557){
                setimage(sora,R.drawable.s64);
                set_current_progress(63);
            }else if (start >=557 & start < 559){
                setimage(sora,R.drawable.s65);
                set_current_progress(64);
            }else if (start >=559 & start < 561){
                setimage(sora,R.drawable.s66);
                set_current_progress(65);
            }else if (start >=561 & start < 563){
                setimage(sora,R.drawable.s67);
                set_current_progress(66);
            }else if (start >=563 & start < 565){
                setimage(sora,R.drawable.s68);
                set_current_progress(67);
            }else if (start >=565 & start < 567){
                setimage(sora,R.drawable.s69);
                set_current_progress(68);
            }else if (start >=567 & start < 569){
                setimage(sora,R.drawable.s70);
                set_current_progress(69);
            } else if (start >=569 & start < 571){
                setimage(sora,R.drawable.s71);
                set_current_progress(70);
            }else if (start >=571 & start < 573){
                setimage(sora,R.drawable.s72);
                set_current_progress(71);
            }else if (start >=573 & start < 574){
                setimage(sora,R.drawable.s73);
                set_current_progress(72);
            }else if (start >=574 & start < 576){
                setimage(sora,R.drawable.s74);
                set_current_progress(73);
            }else if (start >=576 & start < 577){
                setimage(sora,R.drawable.s75);
                set_current_progress(74);
            }else if (start >=577 & start < 579){
                setimage(sora,R.drawable.s76);
                set_current_progress(75);
            } else if (start >=579 & start < 581){
                setimage(sora,R.drawable.s77);
                set_current_progress(76);
            }else if (start >=581 & start < 582){
                setimage(sora,R.drawable.s78);
                set_current_progress(77);
            }else if (start >=582 & start < 584){
                setimage(sora,R.drawable.s79);
                set_current_progress(78);
            }else if (start >=584 & start < 585){
                setimage(sora,R.drawable.s80);
                set_current_progress(79);
            }else if (start >=585 & start < 586){
                setimage(sora,R.drawable.s81);
                set_current_progress(80);
            }else if (start >=586 & start < 586){
                setimage(sora,R.drawable.s82);
                set_current_progress(81);
            }else if (start >=586 & start < 588){
                setimage(sora,R.drawable.s83);
                set_current_progress(82);
            } else if (start >=588 & start < 589){
                setimage(sora,R.drawable.s84);
                set_current_progress(83);
            }else if (start >=589 & start < 590){
                setimage(sora,R.drawable.s85);
                set_current_progress(84);
            }else if (start == 590){
                setimage2(sora,R.drawable.s86);
                set_current_progress(85);
            }else if (start == 591){
                setimage(sora,R.drawable.s88);
                set_current_progress(87);
            }else if (start == 592){
                setimage(sora,R.drawable.s89);
                set_current_progress(88);
            }else if (start == 593){
                setimage(sora,R.drawable.s90);
                set_current_progress(89);
            }
            else if (start == 594){
                setimage2(sora,R.drawable.s91);
                set_current_progress(90);
            } else if (start == 595){
                setimage2(sora,R.drawable.s93);
                set_current_progress(92);
            }else if (start == 596){
                setimage2(sora,R.drawable.s95);
                set_current_progress(94);
            }else if (start == 597){
                setimage2(sora,R.drawable.s97);
                set_current_progress(96);
            }else if (start == 598){
                setimage2(sora,R.drawable.s99);
                set_current_progress(98);
            }else if (start == 599){
                setimage2(sora,R.drawable.s101);
                set_current_progress(100);
            }else if (start == 600){
                setimage3(sora,R.drawable.s103);
                set_current_progress(102);
            }else if (start == 601){
                setimage3(sora,R.drawable.s106);
                set_current_progress(105);
            }else if  (start == 602){
                setimage3(sora,R.drawable.s109);
                set_current_progress(108);
            }else if  (start == 603){
                setimage3(sora,R.drawable.s112);
                set_current_progress(111);
            }





        }



    }

    /**
     * Measures progress inside a sura in pages by comparing the getAlsafha values of entry i and
     * entry i + 1. If those gave 2 and 50 with start = 10, the bar would be 9 out of 48. The
     * caller must pass i no higher than 112 so that i + 1 exists.
     */
    private void set_current_progress(int i) {
         int first_page = dataModels.get(i).getAlsafha();
         int end_page =dataModels.get(i+1).getAlsafha();
       int all_pages = end_page-first_page;
       int current_in_paga = start-first_page ;
       current_in_paga=current_in_paga+1;
       // Entries on the same page give a span of 0, which is raised to 1 so the bar has a maximum
       // of at least 1 and the text never shows a zero denominator.
       if (all_pages ==0){ all_pages=1 ;}

        progressBar_sora.setMax(all_pages);
        progressBar_sora.setProgress(current_in_paga);
        Log.d(TAG, "set_current_progress: "+current_in_paga+"  "+all_pages);
        tx_progress_sora.setText(arabic_number(current_in_paga)+"/"+arabic_number(all_pages));
    }

    /**
     * setimage, setimage2 and setimage3 all do the same thing: they set the given drawable as the
     * view's background.
     */
    private void setimage(ImageView sora, int s1) {
        sora.setBackgroundResource(s1);

    }
    private void setimage3(ImageView sora, int s1) {
        sora.setBackgroundResource(s1);

    }


    private void setimage2(ImageView sora, int s1) {
        sora.setBackgroundResource(s1);

    }

     /**
      * Turns the current minute of day and the six prayer times into one reminder time. Before a
      * prayer it uses the pre offset, otherwise the after offset. It stores the hour and minute in
      * preferences, then replaces the alarm. If neither offset is above 10, next_khtma stays 0,
      * and the alarm is set for 00:00 without storing a time.
      */
     void getNextPrayer() {
        Calendar c = Calendar.getInstance();

        int curentTime = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        int next_khtma = 0 ;

         // Picks the interval of the day that curentTime (minutes since midnight, 0–1439) falls in.
         // The reminder goes before or after the prayer that ends that interval.
         // prayerTimesInMinutes must be non-null and hold at least six entries. Otherwise this
         // throws, and schedule_next_reading catches it and falls back to any_time_ex. For example,
         // with prayerTimesInMinutes[0] = 300 and pre_salah_for_quran = 20 at 04:00 (240),
         // nextAlarm is 280, stored as hour 4 and minute 40.
         if (curentTime == 0 || curentTime == 1440 || (curentTime >= 0 && curentTime <= Quran_home_page.prayerTimesInMinutes[0])) {

             // The pre offset is used only when it is enabled and the current time is strictly
             // before the prayer. Exactly at the prayer minute the after offset is used instead.
             if (sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20) > 10 & curentTime < Quran_home_page.prayerTimesInMinutes[0]) {
                 int nextAlarm = prayerTimesInMinutes[0] - sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20);
                 sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
                 editor = sharedPreferences.edit();
                 editor.putInt(AppLockConstants.next_khtma_mints,nextAlarm%60);
                 editor.putInt(AppLockConstants.next_khma_hour,nextAlarm/60);
                 editor.commit();
                 next_khtma = nextAlarm;

             } else if (sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20) > 10) {
                 int nextAlarm = prayerTimesInMinutes[0] + sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20);
                 sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
                 editor = sharedPreferences.edit();
                 editor.putInt(AppLockConstants.next_khtma_mints,nextAlarm%60);
                 editor.putInt(AppLockConstants.next_khma_hour,nextAlarm/60);
                 editor.commit();
                 next_khtma = nextAlarm;

             }

         } else if (curentTime > Quran_home_page.prayerTimesInMinutes[0] && curentTime <= Quran_home_page.prayerTimesInMinutes[1]) {

             if (sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20) > 10
                     & curentTime < prayerTimesInMinutes[1]) {
                 int nextAlarm = prayerTimesInMinutes[1] - sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20);
                 sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
                 editor = sharedPreferences.edit();
                 editor.putInt(AppLockConstants.next_khtma_mints,nextAlarm%60);

                 editor.putInt(AppLockConstants.next_khma_hour,nextAlarm/60);
                 editor.commit();
                 next_khtma = nextAlarm;
             } else if (sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20) > 10) {
                 int nextAlarm = prayerTimesInMinutes[1] + sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20);
                 sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
                 editor = sharedPreferences.edit();
                 editor.putInt(AppLockConstants.next_khtma_mints,nextAlarm%60);
                 editor.putInt(AppLockConstants.next_khma_hour,nextAlarm/60);
                 editor.commit();
                 next_khtma = nextAlarm;

             }

         } else if (curentTime > Quran_home_page.prayerTimesInMinutes[1] && curentTime <= Quran_home_page.prayerTimesInMinutes[2]) {


                    if (sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10
                & curentTime < prayerTimesInMinutes[2]) {
                int nextAlarm = prayerTimesInMinutes[2] - sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20);
                sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints,nextAlarm%60);

                editor.putInt(AppLockConstants.next_khma_hour,nextAlarm/60);
                editor.commit();
                next_khtma = nextAlarm;
            } else if (sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10) {
                int nextAlarm =prayerTimesInMinutes[2]  + sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20);
                sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints,nextAlarm%60);

                editor.putInt(AppLockConstants.next_khma_hour,nextAlarm/60);
                editor.commit();
                next_khtma = nextAlarm;
            }

         } else if (curentTime > Quran_home_page.prayerTimesInMinutes[2] && curentTime <= Quran_home_page.prayerTimesInMinutes[3]) {


              if (sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10
                & curentTime < prayerTimesInMinutes[3]) {
                 int nextAlarm = prayerTimesInMinutes[3] - sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20);
                 sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
                 editor = sharedPreferences.edit();
                 editor.putInt(AppLockConstants.next_khtma_mints,nextAlarm%60);

                 editor.putInt(AppLockConstants.next_khma_hour,nextAlarm/60);
                 editor.commit();
                 next_khtma = nextAlarm;
            } else if (sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10) {
                 int nextAlarm = prayerTimesInMinutes[3] + sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20);
                 sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
                 editor = sharedPreferences.edit();
                 editor.putInt(AppLockConstants.next_khtma_mints,nextAlarm%60);
                 editor.putInt(AppLockConstants.next_khma_hour,nextAlarm/60);
                 editor.commit();
                 next_khtma = nextAlarm;
            }

         } else if (curentTime > Quran_home_page.prayerTimesInMinutes[3] && curentTime <= Quran_home_page.prayerTimesInMinutes[4]) {

             if (sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10
                     & curentTime < prayerTimesInMinutes[4]) {
                 int nextAlarm = prayerTimesInMinutes[4] - sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20);
                 sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
                 editor = sharedPreferences.edit();
                 editor.putInt(AppLockConstants.next_khtma_mints,nextAlarm%60);
                 editor.putInt(AppLockConstants.next_khma_hour,nextAlarm/60);
                 editor.commit();
                 next_khtma = nextAlarm;
             } else if (sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10) {
                 int nextAlarm = prayerTimesInMinutes[4] + sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20);
                 sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
                 editor = sharedPreferences.edit();
                 editor.putInt(AppLockConstants.next_khtma_mints,nextAlarm%60);
                 editor.putInt(AppLockConstants.next_khma_hour,nextAlarm/60);
                 editor.commit();
                 next_khtma = nextAlarm;
             }

         } else if (curentTime > Quran_home_page.prayerTimesInMinutes[4] && curentTime <= Quran_home_page.prayerTimesInMinutes[5]) {

             if (sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10
                     & curentTime < prayerTimesInMinutes[5]) {
                 int nextAlarm = prayerTimesInMinutes[5] - sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20);
                 sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
                 editor = sharedPreferences.edit();
                 editor.putInt(AppLockConstants.next_khtma_mints,nextAlarm%60);
                 editor.putInt(AppLockConstants.next_khma_hour,nextAlarm/60);
                 editor.commit();
                 next_khtma = nextAlarm;
             } else if (sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10) {
                 int nextAlarm = prayerTimesInMinutes[5] + sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20);
                 sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
                 editor = sharedPreferences.edit();
                 editor.putInt(AppLockConstants.next_khtma_mints,nextAlarm%60);
                 editor.putInt(AppLockConstants.next_khma_hour,nextAlarm/60);
                 editor.commit();
                 next_khtma = nextAlarm;
             }

         } else if (curentTime > Quran_home_page.prayerTimesInMinutes[5] && curentTime < 1440) {

             // After the last prayer, the reminder is computed from prayer 0 again, as a time of
             // day. For example, prayer 0 at 300 with a pre offset of 20 stores 4:40.
             if (sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10
                     & curentTime < prayerTimesInMinutes[0] + 1440) {
                 int nextAlarm = prayerTimesInMinutes[0] - sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20);
                 sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
                 editor = sharedPreferences.edit();
                 editor.putInt(AppLockConstants.next_khtma_mints,nextAlarm%60);
                 editor.putInt(AppLockConstants.next_khma_hour,nextAlarm/60);
                 editor.commit();
                 next_khtma = nextAlarm;
             } else if (sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10) {
                 int nextAlarm = prayerTimesInMinutes[0] + sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20);
                 sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
                 editor = sharedPreferences.edit();
                 editor.putInt(AppLockConstants.next_khtma_mints,nextAlarm%60);
                 editor.putInt(AppLockConstants.next_khma_hour,nextAlarm/60);
                 editor.commit();
                 next_khtma = nextAlarm;
             }

         }


         // On API 21 and above the old alarm is dismissed and the new one set from next_khtma.
         // Below API 21 the preferences are still written, but no alarm is changed.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
             AlarmUtils_quran.dismissAlarm(getApplicationContext());
             int h = next_khtma / 60;
             int m = next_khtma % 60;
             AlarmUtils_quran.setAlarm(getApplicationContext(), h, m);
         }

     }




    /**
     * Copies the stored prayer settings into static fields of AthanService. schedule_next_reading
     * calls it before building PrayersTimes, so the statics hold the stored values by then.
     */
    private void allsharedrefreenca() {
      sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
        // "2.0" marks an unset zone. It is replaced with the device's standard offset in hours
        // (+5:30 becomes "5.5"); the raw offset excludes daylight saving, which PrayersTimes adds
        // for the day.
        String tzh = sharedPreferences.getString("time_zone","2.0");
        // A zone of exactly +2:00 is stored as "2.0", the same as the unset marker, so it is
        // worked out again on every call. The value written here is read back below into
        // AthanService.timeZone.
        if (tzh.equalsIgnoreCase("2.0")){

                try{
                    TimeZone tz = TimeZone.getDefault();
                    int timeds=tz.getRawOffset();
                    double tt =timeds/3600000.0;
                    editor = sharedPreferences.edit();
                    editor.putString("time_zone",String.valueOf(tt));
                    editor.commit();
                }catch (Exception e){

                }
               }
        // s1–s6 must hold integer strings. parseInt throws NumberFormatException otherwise, and
        // nothing on the way up from schedule_next_reading catches it.
        String S1 = sharedPreferences.getString("s1", "0");
        AthanService.d_fajr = Integer.parseInt(S1);

        String S2 = sharedPreferences.getString("s2", "0");
        AthanService.d_shrook = Integer.parseInt(S2);

        String S3 = sharedPreferences.getString("s3", "0");
        AthanService.d_dohh = Integer.parseInt(S3);

        String S4 = sharedPreferences.getString("s4", "0");
        AthanService.d_asr = Integer.parseInt(S4);

        String S5 = sharedPreferences.getString("s5", "0");
        AthanService.d_maghrib = Integer.parseInt(S5);

        String S6 = sharedPreferences.getString("s6", "0");
        AthanService.d_isha = Integer.parseInt(S6);
        // Offsets and the other settings use typed getters with fixed defaults, for example 45 for
        // fagr_pre and 15 for magrib_pre, so a missing key never throws here.
        AthanService.pre_fajr= sharedPreferences.getInt("fagr_pre" , 45);
        AthanService.pre_shrook = sharedPreferences.getInt("shrook_pre" , 10);
        AthanService.pre_dohh = sharedPreferences.getInt("dohr_pre" , 10);
        AthanService.pre_asr = sharedPreferences.getInt("asr_pre" , 10);
        AthanService.pre_maghrib = sharedPreferences.getInt("magrib_pre", 15);
        AthanService.pre_isha = sharedPreferences.getInt("isha_pre", 15);
        AthanService.time12or24 = sharedPreferences.getString("12", "12");
        AthanService.Longitude = sharedPreferences.getString("Longitude", "0");
        AthanService.Latitude = sharedPreferences.getString("Latitude", "0");
        AthanService.timeZone = sharedPreferences.getString("time_zone", "2.0");
        AthanService.calculationMethod = sharedPreferences.getString("EgytionGeneralAuthorityofSurvey", "UmmAlQuraUniv");
        AthanService.mazhab = sharedPreferences.getString("shafi3i", "shafi3i");
        AthanService.typeTime = sharedPreferences.getString("standard", "standard");
        AthanService.language = sharedPreferences.getString("langiage", "ar");
        AthanService.hegri_adjest = sharedPreferences.getString("hegri_adgst", "0");

        AthanService.e_fajr = sharedPreferences.getInt("eqama_fagr", 10);
        AthanService.e_isha = sharedPreferences.getInt("eqama_isha", 10);
        AthanService.e_maghrib = sharedPreferences.getInt("eqama_magrib", 7);
        AthanService.e_asr = sharedPreferences.getInt("eqama_asr", 7);
        AthanService.e_dohh = sharedPreferences.getInt("eqama_dohr", 7);
    }


    /**
     * Refreshes prayer settings, tries to compute today's prayer times, then schedules the next
     * reminder with the prayer-linked or the evenly spaced method. A failure in the prayer path
     * falls back to any_time_ex.
     */
    private void schedule_next_reading() {
        allsharedrefreenca() ;
        try {
            // Any exception while computing prayer times is swallowed. wake_up and sleep then keep
            // their earlier values (200 and 1300 at first), and prayerTimesInMinutes keeps its
            // earlier array, which may be null.
            prayerTimes = new PrayersTimes(Calendar.getInstance());
            prayerTimesInMinutes = new int[6];

            prayerTimesInMinutes = prayerTimes.getAllPrayrTimesInMinutes();
            // The window opens 30 minutes before prayer 0 and closes 60 minutes after prayer 5.
            // For example, times of 300 and 1200 give a window from 270 to 1260.
            wake_up = prayerTimesInMinutes[0] - 30;
            sleep = prayerTimesInMinutes[5] + 60;



        } catch (Exception e) {
        }
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
        // Read after the prayer computation so that both any_time and any_time_ex divide by the
        // current setting.
        day_count_read =     sharedPreferences.getInt(AppLockConstants.time_read_day, 5);


        // Prayer-linked scheduling is tried first. Any exception from getNextPrayer, such as a
        // missing prayer array, moves to the fixed window.
        if (sharedPreferences.getBoolean(AppLockConstants.pray_over_the_day, false)) {
            try{
                getNextPrayer();
            }catch (Exception e){
                any_time_ex();
            }

        } else {

            any_time();

        }


    }

    /**
     * Static, so the times computed by one instance stay in place across instances until the next
     * successful computation replaces them.
     */
    public static PrayersTimes prayerTimes;
    public static int[] prayerTimesInMinutes;

    /**
     * Fixed fallback window from minute 200 to 1300 (03:20 to 21:40), split into day_count_read
     * equal slots. The first slot later than now is scheduled, else tomorrow's first. For
     * example, 5 readings gives a rate of 220 and slots at 200, 420, 640, 860 and 1080.
     */
    private  void any_time_ex(){

        // The fallback ignores prayer times and overwrites the shared window fields with the fixed
        // bounds, so a later any_time in this instance uses 200 to 1300 until
        // schedule_next_reading succeeds again.
        sleep = 1300;

        wake_up = 200;
        // This division has no zero guard of its own, unlike any_time.
        diving_rate = (sleep - wake_up) / day_count_read;


        int i;
        for (i = 0; i < day_count_read; i++) {
            Date date = new Date();
            int hour = date.getHours();
            int min = date.getMinutes();


            // Together, these two tests mean "slot is strictly after the current minute". Setting
            // i to day_count_read ends the loop after the first match.
            if( ((wake_up + diving_rate * i) / 60)>hour ){
                setalarm( wake_up + diving_rate * i );
                i=day_count_read ;
            }else if(hour ==  ((wake_up + diving_rate * i) / 60) &( ((wake_up + diving_rate * i) % 60) > min )){

                setalarm( wake_up + diving_rate * i );
                i=day_count_read ;
            }

        }
        // Every slot of today has passed: the day's first slot is set, and AlarmUtils_quran puts
        // it on the next day.
        if (i == day_count_read) {
            setalarm(wake_up);
        }

    }

    /**
     * Spreads day_count_read reminders evenly across the window from wake_up to sleep, which set
     * from prayer times when they were computed. It schedules the first slot still ahead of the
     * clock.
     */
    private  void any_time(){
        // Zero readings a day is treated as one, so the division below always has a positive
        // divisor.
        if ( day_count_read==0){
            day_count_read=1 ;

        }
        // For example, a window from 270 to 1260 with 5 readings gives a rate of 198 and slots at
        // 270, 468, 666, 864 and 1062. At 10:00 the first slot ahead is 666, which becomes 11:06.
        diving_rate = (sleep - wake_up) / day_count_read;


        int i;
        for (i = 0; i < day_count_read; i++) {
            Date date = new Date();
            int hour = date.getHours();
            int min = date.getMinutes();


            // A slot qualifies if its hour is later than the current hour, or if its hour is the
            // same and its minute is later. Setting i to day_count_read after a match stops the
            // loop and skips the final fallback.
            if( ((wake_up + diving_rate * i) / 60)>hour ){
                setalarm( wake_up + diving_rate * i );
                i=day_count_read ;
            }else if(hour ==  ((wake_up + diving_rate * i) / 60) &( ((wake_up + diving_rate * i) % 60) > min )){

                setalarm( wake_up + diving_rate * i );
                i=day_count_read ;
            }

        }
        // Every slot of today has passed: the day's first slot is set, and AlarmUtils_quran puts
        // it on the next day.
        if (i == day_count_read) {
            setalarm(wake_up);
        }

    }

    /**
     * Stores the slot as hour and minute, for example 666 becoming 11 and 6, and then replaces the
     * scheduled alarm.
     */
    private void setalarm( int allmint) {
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);

            editor = sharedPreferences.edit();
            editor.putInt(AppLockConstants.next_khtma_mints, allmint % 60);
            editor.putInt(AppLockConstants.next_khma_hour, allmint / 60);
            // commit writes synchronously, so calculat_next, called later from tx_set in onStart,
            // reads the new values.
            editor.commit();
            // The existing alarm is dismissed on every API level, but a new one is set only on API
            // 21 and above.
            AlarmUtils_quran.dismissAlarm(getApplicationContext()) ;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AlarmUtils_quran.setAlarm(getApplicationContext(), allmint / 60, allmint % 60);
            }
        }


    public void go_quran_list(View view) {
        startActivity(new Intent(getApplicationContext(),Quran_list.class));
    }

    /**
     * Formats an integer with the ar-EG locale's digits and grouping. tx_set and set_pages use it
     * for every number they show.
     */
    String arabic_number(int number) {
        Locale ar = new Locale("ar", "EG");
        NumberFormat eg_f = NumberFormat.getInstance(ar);
        // The formatted text is used as a String.format pattern with no arguments, which returns
        // it unchanged as long as it holds no percent sign.
        return String.format(String.valueOf(eg_f.format(number)));
    }


    /**
     * Shows the reminder time last stored by setalarm or getNextPrayer. With no stored values,
     * both default to 0 and the text reads "12:00 AM".
     */
    private void calculat_next() {
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
    int next_khtmah= sharedPreferences.getInt(AppLockConstants.next_khma_hour, 0);
    int next_khtmam= sharedPreferences.getInt(AppLockConstants.next_khtma_mints, 0);


       Log.d(TAG, "calculat_next: "+next_khtmah+"  "+next_khtmam);
        next_notification_alarm.setText(time_12_hour(next_khtmah, next_khtmam));

    }



    /***************  Stop   ***************/
    @Override
    protected void onStop() {
        super.onStop();


    }



    /***************  onBackPressed   ***************/
    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }


    /***************  CheckingPermissionIsEnabledOrNot   ***************/
    public boolean CheckingPermissionIsEnabledOrNot() {
        // Called from the background thread in onCreate. Only when this returns true does the
        // thread unpack and delete archives on external storage.
        return  ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Screens in the large or xlarge size class count as tablets. Only onCreate uses this, when
     * choosing the layout below API 23.
     */
    public boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }



    /**
     * Maps 1 to 30 to Arabic ordinal words. tx_set calls it only for values up to 30.
     */
    private String getday(int day){
        String u = "";
        switch (day){
            case 1: u = "الاولي";  break;
                case 2: u = "الثانية";  break;
                case 3: u = "الثالثة";  break;
                case 4: u = "الرابعة";  break;
                case 5: u = "الخامسة";  break;
                case 6: u = "السادسة";  break;
                case 7: u = "السابعة";  break;
                case 8: u = "الثامنة";  break;
                case 9: u = "التاسعة";  break;
                case 10: u = "العاشرة";  break;
                case 11: u = "الإحدي عشرة";  break;
                case 12: u = "الاثنتا عشرة";  break;
                case 13: u = "الثالث عشرة";  break;
                case 14: u = "الرابع عشرة";  break;
                case 15: u = "الخامس عشرة";  break;
                case 16: u = "السادس عشرة";  break;
                case 17: u = "السابع عشرة";  break;
                case 18: u = "الثامن عشرة";  break;
                case 19: u = "التاسع عشرة";  break;
                case 20: u = "العشرون";  break;
                case 21: u = "الإحادي والعشرون";  break;
                case 22: u = "الثانية والعشرون";  break;
                case 23: u = "الثالثة والعشرون";  break;
                case 24: u = "الرابعة والعشرون";  break;
                case 25: u = "الخامسة والعشرون";  break;
                case 26: u = "السادسة والعشرون";  break;
                case 27: u = "السابعة والعشرون";  break;
                case 28: u = "الثامنة والعشرون";  break;
                case 29: u = "التاسعة والعشرون";  break;
                case 30: u = "الثلاثون";  break;
        }
        // Values with no case, such as 0 or negatives, return the empty string set at the start.
        return u;
    }

}
