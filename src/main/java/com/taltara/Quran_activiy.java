/*
 * Displays the saved reading text, works out which verses make up the current reading session, and
 * schedules the next reading alarm. onCreate first computes the next reading time from the stored
 * prayer settings, then writes it to preferences and to AlarmUtils_quran. It then binds the views
 * and, half a second later, starts a background thread that reads index.json and collects the
 * session's verses into builder, starting at the stored stop index. The stop index, khatma count
 * and ad counter all live in the MyPreferences_quran_new preferences, and the two buttons move the
 * stop index forward by the number of verses counted this session. An interstitial ad is loaded
 * whenever a network connection comes up and may be shown when leaving; in that case finishing
 * waits until the ad is dismissed.
 */
package com.taltara;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.taltara.alarm_uti.AlarmUtils_quran;
import com.taltara.quran_pages.Quran_motabea;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its fields are shared by the main thread (buttons, lifecycle, ads) and the loader thread started
 * by the countdown, which fills builder, the counters and finisf_getdata.
 */
public class Quran_activiy extends Activity
{

    private SharedPreferences.Editor editor;
    /**
     * Both are reassigned before almost every use. getNextPrayer is the exception: it starts by
     * reading sharedPreferences as schedule_next_reading left it.
     */
    private SharedPreferences sharedPreferences;
    private Typeface typeface;
    ImageView next_sora,done_done;
    /**
     * Static, so the PrayersTimes built by the latest schedule_next_reading call is held at class
     * level rather than per instance.
     */
    public static PrayersTimes prayerTimes;
    /**
     * Filled from prayerTimes in schedule_next_reading. Entry 0 minus 30 and entry 5 plus 60 also
     * become wake_up and sleep there.
     */
    public static int[] prayerTimesInMinutes;
    private String JSONKA;
    private InputStream ims;
    /**
     * wrent is set once verse text has been appended, so a later surah heading first gets blank
     * lines to separate it. finalis_exist is set when the session reaches the last range in
     * setCurrentSurah. goo makes collection start only once in parsejson. s holds
     * HijriTime.is_ramadan() and chooses the plan formula. is_app_active is true between onResume
     * and onPause.
     */
    private boolean wrent,finalis_exist,write_fatha_only,goo,shortsora,s,is_app_active,first;
    /**
     * aya_count counts the verses collected this session and is what the buttons add to the stored
     * stop index. last_aya and current_aya_line are the global start and end (exclusive) of the
     * current surah, and sora_int is its index in the surahs array. started and final_aya_inside
     * are the in-surah start and end (exclusive) of the verses still wanted.
     */
    private int aya_count,storage,last_aya,sora_int,minse,final_aya_inside,started,current_aya_line;
    /**
     * looping is the running global verse index while parsejson walks every surah. It is a field
     * that is not reset, so it relies on parsejson running once per instance.
     */
    private int looping=0,current_stopaya;
    private Thread mThread;
    StringBuilder builder;
    JSONObject ayahs,courcesg;
    JSONArray cources121,surahs;
    TextView textView188;
    CountDownTimer yourCountDownTimer;
    /**
     * Set by the loader thread at the end of parsejson, even after a parse error. Until then both
     * buttons refuse to advance and put the saved text back.
     */
    boolean finisf_getdata;
    /**
     * smh is the stored stop index (a global verse position) and grows with each verse written.
     * all_aya is the number of verses still wanted and can drop below zero after a surah is
     * finished. moving is the next global index to visit. wake_up and sleep bound the reading
     * window in minutes of the day, 200 (3:20) and 1300 (21:40) unless schedule_next_reading
     * replaces them.
     */
    int calculation_i_for_remaining,day_count_read,diving_rate,all_aya,moving,smh,sleep=1300,wake_up=200;

    /**
     * Created in ads_initialize, which onCreate runs before onResume can register the receiver
     * that calls load_ads. The object therefore exists before load_ads, check_any_ads_load or
     * new_show_ads run.
     */
    InterstitialAd face_interstitial;
     String TAG="quran";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Order matters. schedule_next_reading sets sharedPreferences and the alarm first;
        // findViewByIddd starts the 500 ms countdown that launches the loader; ads_initialize
        // creates the interstitial before onResume registers the receiver.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quran);
        schedule_next_reading();
        findViewByIddd();
        ads_initialize();
    }


    /**
     * Creates the interstitial only if none exists and attaches the listener that ties showing an
     * ad to leaving the screen. When new_show_ads shows an ad, the activity closes only after the
     * user dismisses it. Load errors are only logged; isAdLoaded then stays false, so later exits
     * go straight to finish_go.
     */
    private void  ads_initialize(){

        if (face_interstitial == null) {
            face_interstitial = new InterstitialAd(getApplicationContext(), "YOUR_PLACEMENT_ID");
        }


        // Registers the given device hash with the SDK's AdSettings as a test device before any ad
        // is requested.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        face_interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
                // stop_on_ads_show has an empty body, so displaying the ad changes no state here.
                stop_on_ads_show();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");

                // This is the close that new_show_ads postponed while the ad was on screen.
                finish_go();

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "faceInterstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");

            }


            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });



    }
    /**
     * Called by the connectivity receiver on each connected event. The isAdLoaded check avoids
     * requesting another ad while one is already waiting to be shown.
     */
    void load_ads(){
        Log.d(TAG, "load_ads: ");

    if(!face_interstitial.isAdLoaded()){
        face_interstitial.loadAd();
    }

    }


    /**
     * Shared exit for the ad paths: the dismiss listener, and new_show_ads whenever no ad is
     * shown.
     */
    private void finish_go(){
        Log.d(TAG, "finish_go: ");
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not close directly. new_show_ads either shows an ad and defers finish to its
        // dismissal, or calls finish_go at once.
        Log.d(TAG, "onBackPressed: ");
        new_show_ads();
    }



    @Override
    protected void onResume()
    {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // The connectivity receiver is registered only while the activity is resumed and is paired
        // with the unregister in onPause. is_app_active gates new_show_ads.
        is_app_active=true;

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(receiver_to_internet_connect, filter);
    }
    @Override
    protected void onPause()
    {
        super.onPause();
        Log.d(TAG, "onPause: ");

        // Must match the register in onResume. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(receiver_to_internet_connect);
        is_app_active=false;

    }


    /**
     * Counts this call toward the ad quota and reports whether an ad may be shown. The stored
     * ads_counr goes up by one only while the new value stays below 20, so it stops at 19. The
     * result is true when the ad is loaded and the counter is at least 3. Example after reset_ads:
     * 0 becomes 1, then 1 becomes 2, then 2 becomes 3, and only the third call can show the ad.
     */
    private boolean check_any_ads_load(){

        int ads_c=0;
        sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);
        ads_c=sharedPreferences.getInt("ads_counr",0);
        ads_c++;

        if(ads_c<20){
            editor=sharedPreferences.edit();
            editor.putInt("ads_counr",ads_c);
            editor.apply();

        }
        boolean is_main_load=face_interstitial.isAdLoaded();

        // apply updates the in-memory preferences at once, so this read already sees the value
        // written above.
        boolean is_ads_counter_years=sharedPreferences.getInt("ads_counr",0)>=3;
        // Non-short-circuit &, so isAdLoaded has been called even when the counter test fails.
        return is_main_load & is_ads_counter_years;

    }

    /**
     * Either shows the interstitial and leaves the close to the dismiss listener, or finishes at
     * once. After a show the counter is reset to 0, so the next ad needs three more counted
     * events.
     */
    private void new_show_ads(){
        sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);

        // The single & operators evaluate every operand, so check_any_ads_load bumps the counter
        // even when the lock-screen test or is_app_active fails.
        if(check_any_ads_load() & !AppLockConstants.is_it_lock_screen(getApplicationContext()) & is_app_active){
            // Checked again although check_any_ads_load already required a loaded ad. If it is not
            // loaded, the activity closes without an ad.
            if(face_interstitial.isAdLoaded()){
                face_interstitial.show();
                reset_ads();
            }
            else {
                finish_go();
            }


        }else {
            finish_go();
        }

    }

    /**
     * Zeroes ads_counr, restarting the three-event count used by check_any_ads_load.
     */
    private void reset_ads(){
        sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);
        editor=sharedPreferences.edit();
        editor.putInt("ads_counr",0);
        editor.apply();

    }
    /**
     * Reacts to connectivity and Wi-Fi state broadcasts. load_ads runs only for an intent with
     * extras and an action whose EXTRA_NETWORK_INFO is a connected NetworkInfo; a lost connection
     * is only logged.
     */
    private final BroadcastReceiver receiver_to_internet_connect = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
    Log.d(TAG, "onReceive: "+action);
            if ((intent.getExtras()!=null) && (action!=null)) {
                // The Wi-Fi action is matched as a literal string ignoring case. The | below
                // evaluates both comparisons.
                boolean flag = action.equalsIgnoreCase("android.net.wifi.WIFI_STATE_CHANGED");
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION) | flag) {
                    // Taken from the extras bundle and cast. A null or non-connected value falls
                    // through to the no-connectivity check.
                    NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                    if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
                        load_ads();
                        Log.i(TAG, "Network " + ni.getTypeName() + " connected");
                    }
                    else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
                        Log.d(TAG, "There's no network connectivity");

                    }

                }

            }
        }
    };
    /**
     * Treats the large and xlarge screen-size buckets as tablets; small and normal layouts return
     * false.
     */
    public boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }
    /**
     * Binds the views, applies the asset font and stored text size, and shows the text saved under
     * saved_quran (empty if none) before the loader runs. It then wires both buttons and starts
     * the countdown that launches the loader thread.
     */
    private void  findViewByIddd()
    {
        textView188=(TextView) findViewById(R.id.textView188);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/a6.otf");
        textView188.setTypeface(typeface);

        sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);

        // The result depends on the default passed to getInt. When text_size is absent, the first
        // call returns 20 and the inner calls return their defaults: 35 on a tablet, 26 otherwise.
        // When it is stored as exactly 20, the inner calls return 20 as well. The else branch is
        // reached only when the key holds another value, so it returns that stored value.
        if(sharedPreferences.getInt(AppLockConstants.text_size,20)==20){
            if(isTablet(this)){
                textView188.setTextSize(sharedPreferences.getInt(AppLockConstants.text_size,35));

            }
            else{
                textView188.setTextSize(sharedPreferences.getInt(AppLockConstants.text_size,26));

            }

        }
        else{
            textView188.setTextSize(sharedPreferences.getInt(AppLockConstants.text_size,24));

        }
        sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);
        textView188.setText(sharedPreferences.getString(AppLockConstants.saved_quran,""));

        done_done=(ImageView) findViewById(R.id.done_done);
        next_sora=(ImageView) findViewById(R.id.next_sora);
        // Done closes the screen. finish only requests the close, so the rest of this handler
        // still runs. Once the loader has finished, the stop index is advanced and new_show_ads
        // may show an ad; before that, only the close happens.
        done_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                if(finisf_getdata){
                    next_sore_without_repoen();
                    new_show_ads();

                }
            }
        });
        // Next counts one ad event, shows a waiting message in place of the text and hides both
        // buttons. It then hands over to next_sora_action, which shows the buttons again only if
        // the loader has not finished.
        next_sora.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    int ads_c=0;
                sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);
                ads_c=sharedPreferences.getInt("ads_counr",0);
                // Unlike check_any_ads_load, this increment has no cap at 20. commit writes
                // synchronously before the page changes.
                ads_c++;
                sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);

                editor=sharedPreferences.edit();
                editor.putInt("ads_counr",ads_c);
                editor.commit();

                // Fixed escaped waiting text. next_sora_action puts the saved text back if it
                // cannot proceed.
                textView188.setText("\u0628\u0631\u062c\u0627\u0621 \u0627\u0644\u0627\u0646\u062a\u0638\u0627\u0631.....");
                next_sora.setVisibility(View.GONE);
                done_done.setVisibility(View.GONE);

                next_sora_action();

            }
        });
        // One-shot 500 ms countdown whose 100 ms ticks do nothing. onFinish runs on the main
        // thread, so the loading and collecting work is moved onto a new Thread.
        yourCountDownTimer = new CountDownTimer(500, 100) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                mThread = new Thread() {
                    @Override
                    public void run() {
                        sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);
                        // first records whether this session starts at index 0.
                        smh=sharedPreferences.getInt(AppLockConstants.stop,0);
                        if(smh==0){
                            first=true;
                        }
                        else{
                            first=false;

                        }
                        // calcilate collects the session by recursion in all_curent_sora, one
                        // level per surah visited. A StackOverflowError ends the activity instead
                        // of ending the thread uncaught.
                        try {
                            calcilate();
                        }catch (StackOverflowError e){
                            finish();
                        }

                        // stopThread has an empty body, so this call does nothing.
                        stopThread(Quran_activiy.this);
                    }
                };
                mThread.start();
            }
        };
        yourCountDownTimer.start();

    }
    /**
     * Same progress update as next_sora_action, but without opening the next page. If the loader
     * has finished and the last range was reached, stop goes back to 0 and khatma_num grows by one
     * (absent counts as 1, so the first completion stores 2). Otherwise stop grows by aya_count,
     * so 300 plus 15 stores 315. If the loader has not finished, the saved text and both buttons
     * are restored and a fixed escaped message is toasted.
     */
    private void next_sore_without_repoen(){
        done_done.setVisibility(View.GONE);
        sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);
        if(finisf_getdata){
            if(finalis_exist){
                sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);

                int khtma_num=sharedPreferences.getInt(AppLockConstants.khatma_num,1);
                khtma_num++;
                editor=sharedPreferences.edit();
                editor.putInt(AppLockConstants.stop,0);
                editor.putInt(AppLockConstants.khatma_num,khtma_num);
                editor.commit();
            }
            else{
                sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);
                // stop is reread from preferences because the smh field was advanced verse by
                // verse during collection and no longer holds the stored start.
                smh=sharedPreferences.getInt(AppLockConstants.stop,0);

                editor=sharedPreferences.edit();
                editor.putInt(AppLockConstants.stop,smh+aya_count);
                editor.commit();
            }
            finish();

        }else {
            sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);
            textView188.setText(sharedPreferences.getString(AppLockConstants.saved_quran,""));
            next_sora.setVisibility(View.VISIBLE);
            done_done.setVisibility(View.VISIBLE);

            Toast.makeText(this,"\u0627\u0646\u062a \u0644\u0645 \u062a\u0646\u0647\u064a \u0642\u0631\u0627\u0621\u0629 \u0647\u0630\u0647 \u0627\u0644\u0635\u0641\u062d\u0629 \u0628\u0639\u062f",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Runs on the main thread after Next has hidden both buttons. When loading is done, it commits
     * the new stop index or the completed cycle, then closes and opens Quran_motabea. Otherwise it
     * makes the buttons visible again so the user can retry once loading ends.
     */
    private void next_sora_action()
    {

        if(finisf_getdata){
            if(finalis_exist){
                sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);

                int khtma_num=sharedPreferences.getInt(AppLockConstants.khatma_num,1);
                khtma_num++;
                editor=sharedPreferences.edit();
                editor.putInt(AppLockConstants.stop,0);
                editor.putInt(AppLockConstants.khatma_num,khtma_num);
                editor.commit();
            }
            else{
                sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);
                smh=sharedPreferences.getInt(AppLockConstants.stop,0);

                editor=sharedPreferences.edit();
                editor.putInt(AppLockConstants.stop,smh+aya_count);
                editor.commit();
            }
            // finish only schedules the close, so startActivity from this context still runs and
            // opens the next page.
            finish();
            startActivity(new Intent(getApplicationContext(), Quran_motabea.class));

        }else {
            sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);
            textView188.setText(sharedPreferences.getString(AppLockConstants.saved_quran,""));
            next_sora.setVisibility(View.VISIBLE);
            done_done.setVisibility(View.VISIBLE);
            Toast.makeText(this,"\u0627\u0646\u062a \u0644\u0645 \u062a\u0646\u0647\u064a \u0642\u0631\u0627\u0621\u0629 \u0647\u0630\u0647 \u0627\u0644\u0635\u0641\u062d\u0629 \u0628\u0639\u062f",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Runs on the loader thread. Reads the stored stop index into smh, derives the session size
     * all_aya from the reading plan, then hands over to getOffline_data. When the prayer-based
     * plan has both options at 10 or below, nothing is loaded and the activity finishes.
     */
    private void calcilate()
    {
        sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);

        smh=sharedPreferences.getInt(AppLockConstants.stop,0);

        // As in AlarmService_quran.calcilate: around the prayers at least one of the two settings
        // must be above 10, which makes daily_time 5 or 10 below; otherwise daily_time is the
        // readings a day.
        boolean pray_over_the_day=sharedPreferences.getBoolean(AppLockConstants.pray_over_the_day,false);
        boolean after_of_before=!pray_over_the_day|sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10 |sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10;


        if(after_of_before){
            // Examples: plan off with time_read_day 3 gives 3; plan on with pre 20 and after 5
            // gives 5; plan on with both at 20 gives 10.
            int daily_time=pray_over_the_day?0:sharedPreferences.getInt(AppLockConstants.time_read_day,5);
            if(pray_over_the_day&&sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10){
                daily_time=5;
            }
            if(pray_over_the_day&&sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10){
                daily_time=5+daily_time;
            }


            sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);

            try {
                // The HijriTime instance itself is discarded; only the static is_ramadan() result
                // is kept. On IOException, s keeps its previous value, which is false on a new
                // instance.
                new HijriTime(Calendar.getInstance(),getApplicationContext());
            s=HijriTime.is_ramadan();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(s){
                // Ramadan plan: the khatma count times 6236 (the end of the last range in
                // setCurrentSurah), divided by daily_time sessions over 30 days. The default 2
                // with daily_time 5 gives 12472 / 150 = 83 verses a session.
                all_aya=sharedPreferences.getInt(AppLockConstants.ramadan_quran_khtam, 2)*6236/(daily_time*30);
                storage=sharedPreferences.getInt(AppLockConstants.ramadan_quran_khtam, 2)*6236/(daily_time*30);
            }
            else{
                // Otherwise one pass of 6236 is spread over daily_time sessions a day for 30 days
                // per month of the plan. For example, 5 a day over 2 months gives 6236 / 300 = 20.
                all_aya=6236/(daily_time*30* sharedPreferences.getInt(AppLockConstants.number_of_month_for_quran,2));
                storage=(6236/(daily_time*30* sharedPreferences.getInt(AppLockConstants.number_of_month_for_quran,2)));
                // Floor of 7 verses around the prayers (5 otherwise) for long plans, e.g. 6 months
                // with one option gives 6236 / 900 = 6, which is raised to 7.
                int least=pray_over_the_day?7:5;
                if(all_aya<least){
                    all_aya=least;
                    storage=least;
                }
            }
            // The session starting at stop 0 collects at least 15 verses, so a value raised to the
            // floor of 7 becomes 15 here.
            if(smh==0&all_aya<15){
                all_aya=15;
                storage=15;
            }

            // Loading happens only inside this branch, so finisf_getdata stays false when the plan
            // is rejected.
            getOffline_data();

        }
        else {

            finish();
        }


    }
    /**
     * Reads the whole index.json asset into a UTF-8 string. The buffer is sized by available() and
     * filled by one read. On IOException, JSONKA stays null and is still passed to parsejson.
     */
    private void getOffline_data() {
        JSONKA = null;

        try {
            ims =getAssets().open("index.json");
            int size = ims .available();
            byte[] buffer = new byte[size];
            ims .read(buffer);
            ims .close();
            JSONKA= new String(buffer, "utf-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        parsejson(JSONKA);

    }
    /**
     * Expects data.surahs[], each with a name and ayahs[] holding text and numberInSurah. It walks
     * every verse and keeps a global index in looping. When that index reaches the stored stop
     * smh, collection starts and the walk then only keeps counting. OutOfMemoryError and JSON
     * errors are printed, and finisf_getdata is set to true in every case.
     */
    private void parsejson(String JSONKA) {
        builder=new StringBuilder();
        try {

            JSONObject object = new JSONObject(JSONKA);
            JSONObject dataalquran=object.getJSONObject("data");

            try{

                surahs = dataalquran.getJSONArray("surahs");
                for (int i = 0; i<surahs.length(); i++) {

                    courcesg = surahs.getJSONObject(i);
                    cources121=courcesg.getJSONArray("ayahs");
                    for (int j=0;j<cources121.length();j++){
                        if(looping==smh){
                            if(moving<6235){
                                // goo is needed because all_curent_sora advances smh, so looping
                                // could meet smh again further on and start a second collection.
                                if(!goo){
                                    goo=true;
                                    all_curent_sora(looping);

                                }

                            }
                        }
                        looping++;
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
        catch (OutOfMemoryError e){
            e.printStackTrace();
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        finisf_getdata=true;

    }


    /**
     * Collects verses surah by surah from global index looping. setCurrentSurah locates the surah
     * and the wanted span. The first session (smh 0) writes the first surah whole, a surah of
     * under 15 verses is written whole, and a longer one is written either to its end or across
     * the wanted span. Each written verse advances moving, smh and aya_count and lowers all_aya,
     * so while all_aya stays positive the method recurses on moving, the first index not yet
     * written.
     */
    private void all_curent_sora(int looping){

        setCurrentSurah(looping);


        if(all_aya>=0){
            try {
                courcesg = surahs.getJSONObject(sora_int);
                cources121=courcesg.getJSONArray("ayahs");


            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Example with the first session's 15, if the first surah holds the 7 verses its range
            // in setCurrentSurah assumes: 7 are written here, leaving 8. The recursion at index 7
            // then writes verses 0 to 7 of surah index 1 through inside_sora.
            if(smh==0){
                write_al_fatha();
            }
            else {
                try {
                    courcesg = surahs.getJSONObject(sora_int);
                    cources121=courcesg.getJSONArray("ayahs");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Surahs of under 15 verses are never split: short_sore writes them from their
                // first verse.
                if(cources121.length()<15){
                    short_sore();

                }
                else {
                    // What is left of the session would pass the surah's end, so the rest of the
                    // surah is written, as AlarmService_quran wrote it. Example: smh 480 with 15
                    // left gives 495 > 493, so the remaining verses of surah index 2 are written,
                    // 13 of them.
                    if(smh+all_aya>current_aya_line){
                        tofinal_sora();

                    }
                    else{
                        inside_sora();

                    }
                }


            }

        }
        // Recursion continues only while verses are still wanted and moving is below 6235. all_aya
        // at or below zero, including the overshoot left by writing a surah to its end, ends the
        // session.
        if(all_aya>0){

            if(moving<6235){
                all_curent_sora(moving);

            }

        }


    }
    /**
     * Writes every verse of the current surah from its first, with a heading before verse 0. The
     * heading gets leading blank lines when text was already written (wrent) and none otherwise.
     * The counters move before getJSONObject, so each index is counted even if its read fails.
     */
    private void short_sore()
    {
        for (int j=0;j<cources121.length();j++){
            try {
                all_aya--;
                moving++;
                aya_count++;
                smh++;
                ayahs = cources121.getJSONObject(j);
                if(j==0){
                    if(wrent){
                        builder.append("\n\n"+"\uFD3F"+courcesg.getString("name")+"\uFD3E"+"\n"+"\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645"+"\n\n")  ;
                        // The verse number from numberInSurah is parsed to an int and formatted by
                        // the ar-EG locale's NumberFormat. It is then appended after the verse
                        // text between the two escaped marker characters, and the same steps
                        // repeat for every verse written below.
                        String en =  ayahs.getString("numberInSurah");
                        Locale locale = new Locale("ar", "EG");
                        NumberFormat nf = NumberFormat.getInstance(locale);
                        long lo= Integer.parseInt(en);
                        String arNumber = String.format(String.valueOf(nf.format(lo)));
                        builder.append(ayahs.getString("text").toString()).append("\uFD3F").append(arNumber).append("\uFD3E");

                        wrent=true;
                    }
                    else{

                        builder.append("\uFD3F"+courcesg.getString("name")+"\uFD3E"+"\n"+"\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645"+"\n\n")  ;
                        String en =  ayahs.getString("numberInSurah");
                        Locale locale = new Locale("ar", "EG");
                        NumberFormat nf = NumberFormat.getInstance(locale);
                        long lo= Integer.parseInt(en);
                        String arNumber = String.format(String.valueOf(nf.format(lo)));
                        builder.append(ayahs.getString("text").toString()).append("\uFD3F").append(arNumber).append("\uFD3E");

                        wrent=true;
                    }
                }
                else{

                    String en =  ayahs.getString("numberInSurah");
                    Locale locale = new Locale("ar", "EG");
                    NumberFormat nf = NumberFormat.getInstance(locale);
                    long lo= Integer.parseInt(en);
                    String arNumber = String.format(String.valueOf(nf.format(lo)));
                    builder.append(ayahs.getString("text").toString()).append("\uFD3F").append(arNumber).append("\uFD3E");

                    wrent=true;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }}}
    /**
     * Used only for the first session (stop 0) on surah index 0, which is written whole. Verse 0
     * is written as the fixed escaped heading string with its number and two line breaks, instead
     * of its text field; later verses use their text. Here getJSONObject runs before the counters,
     * so a failed read leaves that verse uncounted.
     */
    private void write_al_fatha(){
        for (int k=0;k<cources121.length();k++){
            try {
                ayahs = cources121.getJSONObject(k);
                all_aya--;
                moving++;
                smh++;
                aya_count++;
                if(k==0){
                    String en =  ayahs.getString("numberInSurah");
                    Locale locale = new Locale("ar", "EG");
                    NumberFormat nf = NumberFormat.getInstance(locale);
                    long lo= Integer.parseInt(en);
                    String arNumber = String.format(String.valueOf(nf.format(lo)));

                    builder.append("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645")
                            .append("\uFD3F").append(arNumber).append("\uFD3E").append("\n\n");

                }
                else{

                    String en =  ayahs.getString("numberInSurah");
                    Locale locale = new Locale("ar", "EG");
                    NumberFormat nf = NumberFormat.getInstance(locale);
                    long lo= Integer.parseInt(en);
                    String arNumber = String.format(String.valueOf(nf.format(lo)));

                    builder.append(ayahs.getString("text").toString()).append("\uFD3F").append(arNumber).append("\uFD3E");

                    wrent=true;

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }}
    /**
     * Writes the span from started up to final_aya_inside (exclusive) inside a surah of 15 or more
     * verses, or diverts to another path. The counters move before each read, as in tofinal_sora.
     */
    private void inside_sora(){
        Log.d("loooping","inside_sora: ");

        try {
            courcesg = surahs.getJSONObject(sora_int);
            cources121 = courcesg.getJSONArray("ayahs");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If fewer than 5 verses would remain after the span, the surah is finished by
        // tofinal_sora instead. For example, length 200, started 187 and all_aya 10 give an end of
        // 197; 201 is not below 200, so 13 verses are written and all_aya ends at -3.
        if(final_aya_inside+4<cources121.length()){
            // The span must hold more than 4 verses. For example, length 200, started 7 and
            // all_aya 15 give an end of 22; 26 is below 200 and 15 is more than 4, so verses 7 to
            // 21 are written and all_aya drops to 0.
            if(final_aya_inside-started>4){
                for (int k=started;k<final_aya_inside;k++){

                    try {
                        all_aya--;
                        moving++;
                        aya_count++;
                        smh++;
                        ayahs=cources121.getJSONObject(k);

                        if(k==0){
                            if(sora_int==8){
                                // Surah at-Tawbah is written without the basmala
                                builder.append("\n\n").append("\uFD3F").append("\u0633\u0648\u0631\u0629 \u0627\u0644\u062a\u0648\u0628\u0629").append("\uFD3E").append("\n");

                                String en =  ayahs.getString("numberInSurah");
                                Locale locale = new Locale("ar", "EG");
                                NumberFormat nf = NumberFormat.getInstance(locale);
                                long lo= Integer.parseInt(en);
                                String arNumber = String.format(String.valueOf(nf.format(lo)));

                                builder.append(ayahs.getString("text").toString()).append("\uFD3F").append(arNumber).append("\uFD3E");


                                wrent=true;
                            }
                            else if(wrent){
                                builder.append("\n\n").append("\uFD3F").append(courcesg.getString("name")).append("\uFD3E").append("\n").append("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645").append("\n\n");

                                String en =  ayahs.getString("numberInSurah");
                                Locale locale = new Locale("ar", "EG");
                                NumberFormat nf = NumberFormat.getInstance(locale);
                                long lo= Integer.parseInt(en);
                                String arNumber = String.format(String.valueOf(nf.format(lo)));

                                builder.append(ayahs.getString("text").toString()).append("\uFD3F").append(arNumber).append("\uFD3E");

                                wrent=true;

                            }
                            else{
                                builder.append("\uFD3F").append(courcesg.getString("name")).append("\uFD3E").append("\n").append("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645").append("\n\n");


                                String en =  ayahs.getString("numberInSurah");
                                Locale locale = new Locale("ar", "EG");
                                NumberFormat nf = NumberFormat.getInstance(locale);
                                long lo= Integer.parseInt(en);
                                String arNumber = String.format(String.valueOf(nf.format(lo)));

                                builder.append(ayahs.getString("text").toString()).append("\uFD3F").append(arNumber).append("\uFD3E");

                                wrent=true;

                            }
                        }

                        else{

                            String en =  ayahs.getString("numberInSurah");
                            Locale locale = new Locale("ar", "EG");
                            NumberFormat nf = NumberFormat.getInstance(locale);
                            long lo= Integer.parseInt(en);
                            String arNumber = String.format(String.valueOf(nf.format(lo)));

                            builder.append(ayahs.getString("text").toString()).append("\uFD3F").append(arNumber).append("\uFD3E");

                            wrent=true;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            else{

                // A span of 4 verses or fewer is not written at all. Zeroing all_aya stops the
                // recursion in all_curent_sora.
                all_aya=0;

            }
        }
        else{

            tofinal_sora();
        }



    }
    /**
     * Writes from started to the surah's last verse whatever all_aya says, so all_aya can end
     * below zero and the caller then stops recursing. The counters move before each read, so every
     * index in the range is counted even if its JSON read fails.
     */
    private void tofinal_sora(){
        try {
            courcesg = surahs.getJSONObject(sora_int);
            cources121 = courcesg.getJSONArray("ayahs");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int k=started;k<cources121.length();k++){
            try {
                all_aya--;
                moving++;
                aya_count++;
                smh++;
                ayahs=cources121.getJSONObject(k);
                if(k==0){
                    if(sora_int==8){
                        // Surah at-Tawbah is written without the basmala
                        builder.append("\n\n").append("\uFD3F").append("\u0633\u0648\u0631\u0629 \u0627\u0644\u062a\u0648\u0628\u0629").append("\uFD3E").append("\n");

                        String en =  ayahs.getString("numberInSurah");
                        Locale locale = new Locale("ar", "EG");
                        NumberFormat nf = NumberFormat.getInstance(locale);
                        long lo= Integer.parseInt(en);
                        String arNumber = String.format(String.valueOf(nf.format(lo)));

                        builder.append(ayahs.getString("text").toString()).append("\uFD3F").append(arNumber).append("\uFD3E");

                    }
                    else if(wrent){
                        builder.append("\n\n").append("\uFD3F").append(courcesg.getString("name")).append("\uFD3E").append("\n").append("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645").append("\n\n");

                        String en =  ayahs.getString("numberInSurah");
                        Locale locale = new Locale("ar", "EG");
                        NumberFormat nf = NumberFormat.getInstance(locale);
                        long lo= Integer.parseInt(en);
                        String arNumber = String.format(String.valueOf(nf.format(lo)));

                        builder.append(ayahs.getString("text").toString()).append("\uFD3F").append(arNumber).append("\uFD3E");

                        wrent=true;

                    }
                    else{
                        builder.append("\uFD3F").append(courcesg.getString("name")).append("\uFD3E").append("\n").append("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645").append("\n\n");

                        String en =  ayahs.getString("numberInSurah");
                        Locale locale = new Locale("ar", "EG");
                        NumberFormat nf = NumberFormat.getInstance(locale);
                        long lo= Integer.parseInt(en);
                        String arNumber = String.format(String.valueOf(nf.format(lo)));

                        builder.append(ayahs.getString("text").toString()).append("\uFD3F").append(arNumber).append("\uFD3E");

                        wrent=true;

                    }
                }
                else{

                    String en =  ayahs.getString("numberInSurah");
                    Locale locale = new Locale("ar", "EG");
                    NumberFormat nf = NumberFormat.getInstance(locale);
                    long lo= Integer.parseInt(en);
                    String arNumber = String.format(String.valueOf(nf.format(lo)));

                    builder.append(ayahs.getString("text").toString()).append("\uFD3F").append(arNumber).append("\uFD3E");

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }}
    // Maps a global verse index to its surah index and the surah's first and end verse positions
    private void setCurrentSurah( int i){
        // Holds 114 consecutive ranges of global indices, sora_int 0 to 113. Each range gives the
        // surah's start last_aya and end current_aya_line (exclusive) and sets moving to i.
        // Indices 0 to 6 set only last_aya and sora_int, leaving moving and current_aya_line as
        // they were. An index of 6236 or more matches no range and changes none of them.
        if(i>=0){
            if(i<7){
                last_aya=0;
                sora_int=0;
            }
            else if(i>=7&i<293){
                moving=i;
                last_aya=7;
                sora_int=1;
                current_aya_line=293;
            } else if(i>=293&i<493){
                moving=i;
                last_aya=293;
                sora_int=2;
                current_aya_line=493;
            }
            else if(i>=493&i<669){
                moving=i;
                last_aya=493;
                sora_int=3;
                current_aya_line=669;
            }
            else if(i>=669&i<789){
                moving=i;
                last_aya=669;
                sora_int=4;
                current_aya_line=789;
            }
            else if(i>=789&i<954){
                moving=i;
                last_aya=789;
                sora_int=5;
                current_aya_line=954;
            }
            else if(i>=954&i<1160){
                moving=i;
                last_aya=954;
                sora_int=6;
                current_aya_line=1160;
            }
            else if(i>=1160&i<1235){
                moving=i;
                last_aya=1160;
                sora_int=7;
                current_aya_line=1235;
            }
            else if(i>=1235&i<1364){
                moving=i;
                last_aya=1235;
                sora_int=8;
                current_aya_line=1364;
            }
            else if(i>=1364&i<1473){
                moving=i;
                last_aya=1364;
                sora_int=9;
                current_aya_line=1473;
            }
            else if(i>=1473&i<1596){
                moving=i;
                last_aya=1473;
                sora_int=10;
                current_aya_line=1596;
            }
            else if(i>=1596&i<1707){
                moving=i;
                last_aya=1596;
                sora_int=11;
                current_aya_line=1707;
            }
            else if(i>=1707&i<1750){
                moving=i;
                last_aya=1707;
                sora_int=12;
                current_aya_line=1750;
            }
            else if(i>=1750&i<1802){
                moving=i;
                last_aya=1750;
                sora_int=13;
                current_aya_line=1802;
            }
            else if(i>=1802&i<1901){
                moving=i;
                last_aya=1802;
                sora_int=14;
                current_aya_line=1901;
            }
            else if(i>=1901&i<2029){
                moving=i;
                last_aya=1901;
                sora_int=15;
                current_aya_line=2029;
            }
            else if(i>=2029&i<2140){
                moving=i;
                last_aya=2029;
                sora_int=16;
                current_aya_line=2140;
            }
            else if(i>=2140&i<2250){
                moving=i;
                last_aya=2140;
                sora_int=17;
                current_aya_line=2250;
            }
            else if(i>=2250&i<2348){
                moving=i;
                last_aya=2250;
                sora_int=18;
                current_aya_line=2348;
            }
            else  if(i>=2348&i<2483){
                moving=i;
                current_aya_line=2483;
                last_aya=2348;
                sora_int=19;
            }
            else  if(i>=2483&i<2595){
                moving=i;
                current_aya_line=2595;
                last_aya=2483;
                sora_int=20;
            }
            else if(i>=2595&i<2673){
                moving=i;
                current_aya_line=2673;
                last_aya=2595;
                sora_int=21;
            }
            else if(i>=2673&i<2791){
                moving=i;
                current_aya_line=2791;
                last_aya=2673;
                sora_int=22;
            }
            else if(i>=2791&i<2855){
                moving=i;
                current_aya_line=2855;
                last_aya=2791;
                sora_int=23;
            }
            else if(i>=2855&i<2932){
                moving=i;
                current_aya_line=2932;
                last_aya=2855;
                sora_int=24;
            }
            else if(i>=2932&i<3159){
                moving=i;
                current_aya_line=3159;
                last_aya=2932;
                sora_int=25;
            }
            else if(i>=3159&i<3252){
                moving=i;
                current_aya_line=3252;
                last_aya=3159;
                sora_int=26;
            }
            else if(i>=3252&i<3340){
                moving=i;
                last_aya=3252;
                current_aya_line=3340;
                sora_int=27;
            }
            else if(i>=3340&i<3409){
                moving=i;
                current_aya_line=3409;
                last_aya=3340;
                sora_int=28;
            }
            else if(i>=3409&i<3469){
                moving=i;
                last_aya=3409;
                current_aya_line=3469;
                sora_int=29;
            }
            else if(i>=3469&i<3503){
                moving=i;
                last_aya=3469;
                sora_int=30;
                current_aya_line=3503;
            }
            else if(i>=3503&i<3533){
                moving=i;
                last_aya=3503;
                sora_int=31;
                current_aya_line=3533;
            }
            else if(i>=3533&i<3606){
                moving=i;
                last_aya=3533;
                sora_int=32;
                current_aya_line=3606;
            }
            else if(i>=3606&i<3660){
                moving=i;
                last_aya=3606;
                sora_int=33;
                current_aya_line=3660;
            }
            else if(i>=3660&i<3705){
                moving=i;
                last_aya=3660;
                sora_int=34;
                current_aya_line=3705;
            }
            else if(i>=3705&i<3788){
                moving=i;
                last_aya=3705;
                sora_int=35;
                current_aya_line=3788;
            }
            else if(i>=3788&i<3970){
                moving=i;
                last_aya=3788;
                sora_int=36;
                current_aya_line=3970;
            }
            else if(i>=3970&i<4058){
                moving=i;
                last_aya=3970;
                sora_int=37;
                current_aya_line=4058;
            }
            else if(i>=4058&i<4133){
                moving=i;
                last_aya=4058;
                sora_int=38;
                current_aya_line=4133;
            }
            else if(i>=4133&i<4218){
                moving=i;
                last_aya=4133;
                sora_int=39;
                current_aya_line=4218;
            }
            else if(i>=4218&i<4272){
                moving=i;
                last_aya=4218;
                sora_int=40;
                current_aya_line=4272;
            }
            else if(i>=4272&i<4325){
                moving=i;
                last_aya=4272;
                sora_int=41;
                current_aya_line=4325;
            }
            else if(i>=4325&i<4414){
                moving=i;
                last_aya=4325;
                sora_int=42;
                current_aya_line=4414;
            }
            else if(i>=4414&i<4473){
                moving=i;
                last_aya=4414;
                sora_int=43;
                current_aya_line=4473;
            }
            else if(i>=4473&i<4510){
                moving=i;
                last_aya=4473;
                sora_int=44;
                current_aya_line=4510;
            }
            else if(i>=4510&i<4545){
                moving=i;
                last_aya=4510;
                sora_int=45;
                current_aya_line=4545;
            }
            else if(i>=4545&i<4583){
                moving=i;
                last_aya=4545;
                sora_int=46;
                current_aya_line=4583;
            }
            else if(i>=4583&i<4612){
                moving=i;
                last_aya=4583;
                sora_int=47;
                current_aya_line=4612;
            }
            else if(i>=4612&i<4630){
                moving=i;
                last_aya=4612;
                sora_int=48;
                current_aya_line=4630;
            }
            else if(i>=4630&i<4675){
                moving=i;
                last_aya=4630;
                sora_int=49;
                current_aya_line=4675;
            }
            else if(i>=4675&i<4735){
                moving=i;
                last_aya=4675;
                sora_int=50;
                current_aya_line=4735;
            }
            else if(i>=4735&i<4784){
                moving=i;
                last_aya=4735;
                sora_int=51;
                current_aya_line=4784;
            }
            else if(i>=4784&i<4846){
                moving=i;
                last_aya=4784;
                sora_int=52;
                current_aya_line=4846;
            }
            else if(i>=4846&i<4901){
                moving=i;
                last_aya=4846;
                sora_int=53;
                current_aya_line=4901;
            }
            else if(i>=4901&i<4979){
                moving=i;
                last_aya=4901;
                sora_int=54;
                current_aya_line=4979;
            }
            else if(i>=4979&i<5075){
                moving=i;
                last_aya=4979;
                sora_int=55;
                current_aya_line=5075;
            }
            else if(i>=5075&i<5104){
                moving=i;
                last_aya=5075;
                sora_int=56;
                current_aya_line=5104;
            }
            else if(i>=5104&i<5126){
                moving=i;
                last_aya=5104;
                sora_int=57;
                current_aya_line=5126;
            }
            else if(i>=5126&i<5150){
                moving=i;
                last_aya=5126;
                sora_int=58;
                current_aya_line=5150;
            }
            else if(i>=5150&i<5163){
                moving=i;
                last_aya=5150;
                sora_int=59;
                current_aya_line=5163;
            }
            else if(i>=5163&i<5177){
                moving=i;
                last_aya=5163;
                sora_int=60;
                current_aya_line=5177;
            }
            else if(i>=5177&i<5188){
                moving=i;
                last_aya=5177;
                sora_int=61;
                current_aya_line=5188;
            }
            else if(i>=5188&i<5199){
                moving=i;
                last_aya=5188;
                sora_int=62;
                current_aya_line=5199;
            }
            else if(i>=5199&i<5217){
                moving=i;
                last_aya=5199;
                sora_int=63;
                current_aya_line=5217;
            }
            else if(i>=5217&i<5229){
                moving=i;
                last_aya=5217;
                sora_int=64;
                current_aya_line=5229;
            }
            else if(i>=5229&i<5241){
                moving=i;
                last_aya=5229;
                sora_int=65;
                current_aya_line=5241;
            }
            else if(i>=5241&i<5271){
                moving=i;
                last_aya=5241;
                sora_int=66;
                current_aya_line=5271;
            }
            else if(i>=5271&i<5323){
                moving=i;
                last_aya=5271;
                sora_int=67;
                current_aya_line=5323;
            }
            else if(i>=5323&i<5375){
                moving=i;
                last_aya=5323;
                sora_int=68;
                current_aya_line=5375;
            }
            else if(i>=5375&i<5419){
                moving=i;
                last_aya=5375;
                sora_int=69;
                current_aya_line=5419;
            }
            else if(i>=5419&i<5447){
                moving=i;
                last_aya=5419;
                sora_int=70;
                current_aya_line=5447;
            }
            else if(i>=5447&i<5475){
                moving=i;
                last_aya=5447;
                sora_int=71;
                current_aya_line=5475;
            }
            else if(i>=5475&i<5495){
                moving=i;
                last_aya=5475;
                sora_int=72;
                current_aya_line=5495;
            }
            else if(i>=5495&i<5551){
                moving=i;
                last_aya=5495;
                sora_int=73;
                current_aya_line=5551;
            }
            else if(i>=5551&i<5591){
                moving=i;
                last_aya=5551;
                sora_int=74;
                current_aya_line=5591;
            }
            else if(i>=5591&i<5622){
                moving=i;
                last_aya=5591;
                sora_int=75;
                current_aya_line=5622;
            }
            else if(i>=5622&i<5672){
                moving=i;
                last_aya=5622;
                sora_int=76;
                current_aya_line=5672;
            }
            else if(i>=5672&i<5712){
                moving=i;
                last_aya=5672;
                sora_int=77;
                current_aya_line=5712;
            }
            else if(i>=5712&i<5758){
                moving=i;
                last_aya=5712;
                sora_int=78;
                current_aya_line=5758;
            }
            else if(i>=5758&i<5800){
                moving=i;
                last_aya=5758;
                sora_int=79;
                current_aya_line=5800;
            }
            else if(i>=5800&i<5829){
                moving=i;
                last_aya=5800;
                sora_int=80;
                current_aya_line=5829;
            }
            else if(i>=5829&i<5848){
                moving=i;
                last_aya=5829;
                sora_int=81;
                current_aya_line=5848;
            }
            else if(i>=5848&i<5884){
                moving=i;
                last_aya=5848;
                sora_int=82;
                current_aya_line=5884;
            }
            else if(i>=5884&i<5909){
                moving=i;
                last_aya=5884;
                sora_int=83;
                current_aya_line=5909;
            }
            else if(i>=5909&i<5931){
                moving=i;
                last_aya=5909;
                sora_int=84;
                current_aya_line=5931;
            }
            else if(i>=5931&i<5948){
                moving=i;
                last_aya=5931;
                sora_int=85;
                current_aya_line=5948;
            }
            else if(i>=5948&i<5967){
                moving=i;
                last_aya=5948;
                sora_int=86;
                current_aya_line=5967;
            }
            else if(i>=5967&i<5993){
                moving=i;
                last_aya=5967;
                sora_int=87;
                current_aya_line=5993;
            }
            else if(i>=5993&i<6023){
                moving=i;
                last_aya=5993;
                sora_int=88;
                current_aya_line=6023;
            }
            else  if(i>=6023&i<6043){
                moving=i;
                current_aya_line=6043;
                last_aya=6023;
                sora_int=89;
            }
            else  if(i>=6043&i<6058){
                moving=i;
                current_aya_line=6058;
                last_aya=6043;
                sora_int=90;
            }
            else  if(i>=6058&i<6079){
                moving=i;
                current_aya_line=6079;
                last_aya=6058;
                sora_int=91;
            }
            else  if(i>=6079&i<6090){
                moving=i;
                current_aya_line=6090;
                last_aya=6079;
                sora_int=92;
            }
            else  if(i>=6090&i<6098){
                moving=i;
                current_aya_line=6098;
                last_aya=6090;
                sora_int=93;
            }
            else  if(i>=6098&i<6106){
                moving=i;
                current_aya_line=6106;
                last_aya=6098;
                sora_int=94;
            }
            else if(i>=6106&i<6125){
                moving=i;
                last_aya=6106;
                sora_int=95;
                current_aya_line=6125;
            }
            else if(i>=6125&i<6130){
                moving=i;
                last_aya=6125;
                sora_int=96;
                current_aya_line=6130;
            }
            else if(i>=6130&i<6138){
                moving=i;
                last_aya=6130;
                sora_int=97;
                current_aya_line=6138;
            }
            else if(i>=6138&i<6146){
                moving=i;
                last_aya=6138;
                sora_int=98;
                current_aya_line=6146;
            }
            else if(i>=6146&i<6157){
                moving=i;
                last_aya=6146;
                sora_int=99;
                current_aya_line=6157;
            }
            else if(i>=6157&i<6168){
                moving=i;
                last_aya=6157;
                sora_int=100;
                current_aya_line=6168;
            }
            else if(i>=6168&i<6176){
                moving=i;
                current_aya_line=6176;
                last_aya=6168;
                sora_int=101;
            }
            else if(i>=6176&i<6179){
                moving=i;
                last_aya=6176;
                sora_int=102;
                current_aya_line=6176;
            }
            else if(i>=6179&i<6188){
                moving=i;
                last_aya=6179;
                sora_int=103;
                current_aya_line=6188;
            }
            else if(i>=6188&i<6193){
                moving=i;
                last_aya=6188;
                sora_int=104;
                current_aya_line=6193;
            }
            else if(i>=6193&i<6197){
                moving=i;
                last_aya=6193;
                sora_int=105;
                current_aya_line=6197;
            }
            else if(i>=6197&i<6204){
                moving=i;
                last_aya=6197;
                sora_int=106;
                current_aya_line=6204;
            }
            else if(i>=6204&i<6207){
                moving=i;
                last_aya=6204;
                sora_int=107;
                current_aya_line=6207;
            }
            else if(i>=6207&i<6213){
                moving=i;
                current_aya_line=6213;
                last_aya=6207;
                sora_int=108;
            }
            else if(i>=6213&i<6216){
                moving=i;
                last_aya=6213;
                sora_int=109;
                current_aya_line=6216;
            }
            else if(i>=6216&i<6221){
                moving=i;
                last_aya=6216;
                sora_int=110;
                current_aya_line=6221;
            }
            else if(i>=6221&i<6225){
                moving=i;
                last_aya=6221;
                sora_int=111;
                current_aya_line=6225;
            }
            else if(i>=6225&i<6230){
                moving=i;
                last_aya=6225;
                sora_int=112;
                current_aya_line=6230;
            }
            else if(i>=6230&i<6236){
                moving=i;
                last_aya=6230;
                sora_int=113;
                current_aya_line=6236;
                // Reaching the last range marks the cycle as complete, and the buttons then reset
                // stop to 0 and raise khatma_num instead of adding aya_count. Nothing in this
                // class clears the flag again.
                finalis_exist=true;
            }
        }
        // The offsets use smh, which equals i on every call from parsejson and all_curent_sora
        // because moving and smh advance together. For example, smh 300 falls in 293 to 493, so
        // started is 7, and with all_aya 15 final_aya_inside is 22.
        started=smh-last_aya;

        final_aya_inside=smh-last_aya;
        final_aya_inside+=all_aya;

        Log.d("loooping","last_aya: "+last_aya+"  "+started);
    }
    @Override
    protected void onStop()
    {
        super.onStop();
        stopThread(this);
    }

    private synchronized void stopThread(Quran_activiy myInstant) {
    }

    private void stop_on_ads_show(){}
    /**
     * Needs prayerTimesInMinutes with six ascending minute-of-day entries. If it is null, the
     * exception is caught in schedule_next_reading, which falls back to any_time_ex.
     */
    void getNextPrayer() {

        Calendar cal = Calendar.getInstance();
        int hours = cal.get(Calendar.HOUR_OF_DAY);
        int minutes = cal.get(Calendar.MINUTE);
        // Finds the first prayer slot at or after the current minute, wrapping to slot 0 after
        // slot 5, and schedules the reading relative to it. The reading is set pre_salah minutes
        // before when that option is above 10 and the prayer is still ahead. Otherwise it is set
        // after_salah minutes after, when that option is above 10.
        int currentTimeInMinutes = hours * 60 + minutes;
        int hours_=0;

        //handle midnight

        if (currentTimeInMinutes == 0 || currentTimeInMinutes == 24 * 60 || (currentTimeInMinutes >= 0 && currentTimeInMinutes <= prayerTimesInMinutes[0])) {
            boolean set;

            // Because the test uses >=, a current minute equal to the prayer time makes set false,
            // so the after_salah option is tried. For example, now 270 with after 20 schedules
            // 290, which is 4:50.
            set=(sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10)&!(currentTimeInMinutes>=prayerTimesInMinutes[0]);

            if (set) {
                hours_= prayerTimesInMinutes[0]- sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20);
                sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);

                editor=sharedPreferences.edit();

                editor.putInt(AppLockConstants.next_khtma_mints,hours_%60);
                editor.putInt(AppLockConstants.next_khma_hour,hours_/60);
                editor.commit();

            }
            else if(sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10){
                hours_=prayerTimesInMinutes[0]+sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20);

                sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);

                editor=sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints,hours_%60);
                editor.putInt(AppLockConstants.next_khma_hour,hours_/60);
                editor.commit();

            }
        } else if (currentTimeInMinutes > prayerTimesInMinutes[0] && currentTimeInMinutes <= prayerTimesInMinutes[1]) {
            boolean set;
            set=(sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10)&!(currentTimeInMinutes>=prayerTimesInMinutes[1]);
            if (set) {
                hours_= prayerTimesInMinutes[1]- sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20);

                sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);

                editor=sharedPreferences.edit();

                editor.putInt(AppLockConstants.next_khtma_mints,hours_%60);
                editor.putInt(AppLockConstants.next_khma_hour,hours_/60);
                editor.commit();

            }
            else if(sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10){

                hours_=prayerTimesInMinutes[1]+sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20);

                sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);

                editor=sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints,hours_%60);
                editor.putInt(AppLockConstants.next_khma_hour,hours_/60);
                editor.commit();

            }
        } else if (currentTimeInMinutes > prayerTimesInMinutes[1] && currentTimeInMinutes <= prayerTimesInMinutes[2]) {
            boolean set;
            set=(sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10)&!(currentTimeInMinutes>=prayerTimesInMinutes[2]);

            if (set) {
                hours_= prayerTimesInMinutes[2]- sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20);

                sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);

                editor=sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints,hours_%60);
                editor.putInt(AppLockConstants.next_khma_hour,hours_/60);
                editor.commit();
            }
            else if(sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10){
                hours_=prayerTimesInMinutes[2]+sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20);

                sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);

                editor=sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints,hours_%60);
                editor.putInt(AppLockConstants.next_khma_hour,hours_/60);
                editor.commit();

            }
        } else if (currentTimeInMinutes > prayerTimesInMinutes[2] && currentTimeInMinutes <= prayerTimesInMinutes[3]) {
            boolean set;
            set=(sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10)&!(currentTimeInMinutes>=prayerTimesInMinutes[3]);

            if (set) {
                hours_= prayerTimesInMinutes[3]- sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20);

                sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);

                editor=sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints,hours_%60);
                editor.putInt(AppLockConstants.next_khma_hour,hours_/60);
                editor.commit();


            }
            else if(sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10){
                hours_=prayerTimesInMinutes[3]+sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20);

                sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);

                editor=sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints,hours_%60);
                editor.putInt(AppLockConstants.next_khma_hour,hours_/60);
                editor.commit();

            }
        } else if (currentTimeInMinutes > prayerTimesInMinutes[3] && currentTimeInMinutes <= prayerTimesInMinutes[4]) {
            boolean set;
            set=(sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10)&!(currentTimeInMinutes>=prayerTimesInMinutes[4]);

            if (set) {
                hours_= prayerTimesInMinutes[4]- sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20);

                sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);

                editor=sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints,hours_%60);
                editor.putInt(AppLockConstants.next_khma_hour,hours_/60);
                editor.commit();


            }
            else if(sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10){
                hours_=prayerTimesInMinutes[4]+sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20);

                sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);

                editor=sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints,hours_%60);
                editor.putInt(AppLockConstants.next_khma_hour,hours_/60);
                editor.commit();

            }
        } else if (currentTimeInMinutes > prayerTimesInMinutes[4] && currentTimeInMinutes <= prayerTimesInMinutes[5]) {
            boolean set;
            set=(sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10)&!(currentTimeInMinutes>=prayerTimesInMinutes[5]);


            if (set) {
                hours_= prayerTimesInMinutes[5]- sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20);

                sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);

                editor=sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints,hours_%60);
                editor.putInt(AppLockConstants.next_khma_hour,hours_/60);
                editor.commit();
            }

            else if(sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10){
                hours_=prayerTimesInMinutes[5]+sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20);

                sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);

                editor=sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints,hours_%60);
                editor.putInt(AppLockConstants.next_khma_hour,hours_/60);
                editor.commit();

            }
        } else if (currentTimeInMinutes > prayerTimesInMinutes[5] && currentTimeInMinutes < 24 * 60) {
            boolean set;
            // After the last prayer the target is prayer 0. The second test holds for any minute
            // below 24*60, so only the pre_salah setting decides, and the stored time is prayer 0
            // minus pre_salah, taken as the next morning.
            set=(sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20)>10)&!(currentTimeInMinutes>=prayerTimesInMinutes[0]+24*60);

            if (set) {
                hours_= prayerTimesInMinutes[0]- sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran,20);

                sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);

                editor=sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints,hours_%60);
                editor.putInt(AppLockConstants.next_khma_hour,hours_/60);
                editor.commit();

            }
            else if(sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20)>10){
                hours_=prayerTimesInMinutes[0]+sharedPreferences.getInt(AppLockConstants.after_salah_for_quran,20);

                sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);

                editor=sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints,hours_%60);
                editor.putInt(AppLockConstants.next_khma_hour,hours_/60);
                editor.commit();

            }
        }
        // Runs after whichever branch was taken. If neither option applied, hours_ is still 0 and
        // the alarm is set for 0:00. Below Lollipop nothing is dismissed or set here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlarmUtils_quran.dismissAlarm(getApplicationContext());
            AlarmUtils_quran.setAlarm(getApplicationContext(),hours_/60,hours_%60);

        }
    }

    /**
     * Copies the stored prayer settings into AthanService's static fields, using defaults for
     * absent keys, before schedule_next_reading builds PrayersTimes. s1 to s6 are stored as
     * strings and parsed with Integer.parseInt, so a non-numeric value throws
     * NumberFormatException from this call, which runs outside the try in schedule_next_reading.
     */
    private void allsharedrefreenca()
    {
        sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);
        // "2.0" acts as the unset marker: it is replaced by the device's raw offset in hours, e.g.
        // 10800000 / 3600000 = 3 gives "3.0" and +5:30 gives "5.5". A stored zone of exactly "2.0"
        // is overwritten on every call.
        if(sharedPreferences.getString("time_zone","2.0").equalsIgnoreCase("2.0"))
        {
            try
            {
                TimeZone tz = TimeZone.getDefault();
                double location_lat=tz.getRawOffset()/3600000.0;
                // Any exception while reading the zone or writing it is swallowed, and time_zone
                // keeps its previous value.
                editor=sharedPreferences.edit();editor.putString("time_zone",String.valueOf(location_lat)).commit();
            }
            catch(Exception e){}
        }
        AthanService.d_fajr = Integer.parseInt(sharedPreferences.getString("s1","0"));
        AthanService.d_shrook = Integer.parseInt(sharedPreferences.getString("s2","0"));
        AthanService.d_dohh = Integer.parseInt(sharedPreferences.getString("s3","0"));
        AthanService.d_asr = Integer.parseInt(sharedPreferences.getString("s4","0"));
        AthanService.d_maghrib = Integer.parseInt(sharedPreferences.getString("s5","0"));
        AthanService.d_isha = Integer.parseInt(sharedPreferences.getString("s6","0"));
        AthanService.pre_fajr = sharedPreferences.getInt("fagr_pre",45);
        AthanService.pre_shrook = sharedPreferences.getInt("shrook_pre",10);
        AthanService.pre_dohh = sharedPreferences.getInt("dohr_pre",10);
        AthanService.pre_asr = sharedPreferences.getInt("asr_pre",10);
        AthanService.pre_maghrib = sharedPreferences.getInt("magrib_pre",15);
        AthanService.pre_isha = sharedPreferences.getInt("isha_pre",15);

        AthanService.time12or24=sharedPreferences.getString("12","12");

        AthanService.Longitude=sharedPreferences.getString("Longitude","0");
        AthanService.Latitude=sharedPreferences.getString("Latitude","0");
        AthanService.timeZone=sharedPreferences.getString("time_zone","2.0");
        AthanService.calculationMethod=sharedPreferences.getString("EgytionGeneralAuthorityofSurvey","UmmAlQuraUniv");
        AthanService.mazhab=sharedPreferences.getString("shafi3i","shafi3i");
        AthanService.typeTime=sharedPreferences.getString("standard","standard");
        AthanService.language=sharedPreferences.getString("langiage","ar");
        AthanService.hegri_adjest=sharedPreferences.getString("hegri_adgst","0");
        AthanService.e_fajr=sharedPreferences.getInt("eqama_fagr",10);
        AthanService.e_isha=sharedPreferences.getInt("eqama_isha",10);
        AthanService.e_maghrib=sharedPreferences.getInt("eqama_magrib",7);
        AthanService.e_asr=sharedPreferences.getInt("eqama_asr",7);
        AthanService.e_dohh=sharedPreferences.getInt("eqama_dohr",7);
    }
    /**
     * Sets the next reading alarm. The reading window runs from prayer 0 minus 30 minutes to
     * prayer 5 plus 60. If PrayersTimes or its minutes throw, the window keeps its field values,
     * 200 and 1300 on a new instance. With the prayer-based plan, getNextPrayer schedules relative
     * to the prayers and falls back to any_time_ex on any exception; otherwise any_time splits the
     * window evenly.
     */
    private void schedule_next_reading(){
        allsharedrefreenca();
        try {
            prayerTimes = new PrayersTimes(java.util.Calendar.getInstance());
            prayerTimesInMinutes = new int[6];
            prayerTimesInMinutes = prayerTimes.getAllPrayrTimesInMinutes();
            wake_up=prayerTimesInMinutes[0]-(30);
            sleep=prayerTimesInMinutes[5]+(60);

        }catch (Exception e){

        }

        sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);

        day_count_read=sharedPreferences.getInt(AppLockConstants.time_read_day,5);



        // A stored 0 becomes 1 so the window division in any_time and any_time_ex never divides by
        // zero.
        if(day_count_read==0){
            day_count_read=1;
        }
        if(sharedPreferences.getBoolean(AppLockConstants.pray_over_the_day,false)){
            try {
                getNextPrayer();

            }
            catch (Exception e){
                any_time_ex();
            }

        }
        else{
            any_time();
        }
    }
    /**
     * Fixed window from 200 to 1300 (3:20 to 21:40), split into day_count_read equal steps. The
     * first slot later than now gets the alarm, and the loop ends by setting i to its limit. If
     * every slot has passed, no alarm is set here.
     */
    private void any_time_ex(){
        sleep=1300;
        wake_up=200;
        diving_rate=(sleep-wake_up)/day_count_read;
        for (int i=0;i<day_count_read;i++){

            Date date = new Date();
            int hours = date.getHours();
            int minutes = date.getMinutes();
            // Example: 5 readings give a step of 220 and slots 200, 420, 640, 860 and 1080. At
            // 9:15, slot 640 (10:40) is the first whose hour exceeds 9.
            if(((wake_up+(diving_rate*i))/60>hours)){
                setalarm(wake_up+(diving_rate*i));
                i=day_count_read;
            }
            else  if((hours==(wake_up+(diving_rate*i))/60)&(((wake_up+(diving_rate*i))%60)>minutes)){
                setalarm(wake_up+(diving_rate*i));
                i=day_count_read;
            }
        }
    }
    /**
     * Uses wake_up and sleep from schedule_next_reading. For example, prayer 0 at 300 and prayer 5
     * at 1200 give a window from 270 to 1260, and 3 readings give a step of 330 with slots 270,
     * 600 and 930.
     */
    private void any_time(){
        // Same even split as any_time_ex, but over the window from schedule_next_reading.
        diving_rate=(sleep-wake_up)/day_count_read;
        for (int i=0;i<day_count_read;i++){

            Date date = new Date();
            int hours = date.getHours();
            int minutes = date.getMinutes();
            if(((wake_up+(diving_rate*i))/60>hours)){
                setalarm(wake_up+(diving_rate*i));
                i=day_count_read;
            }
            else  if((hours==(wake_up+(diving_rate*i))/60)&(((wake_up+(diving_rate*i))%60)>minutes)){
                setalarm(wake_up+(diving_rate*i));
                i=day_count_read;
            }
        }
    }
    /**
     * Stores the slot as hour and minute (640 gives hour 10, minute 40) and dismisses any pending
     * reading alarm. It sets the new alarm only on Lollipop or later, so older devices keep the
     * stored time but get no alarm.
     */
    private void setalarm(int minutes){
        sharedPreferences=getSharedPreferences("MyPreferences_quran_new",MODE_PRIVATE);

        editor=sharedPreferences.edit();editor.putInt(AppLockConstants.next_khtma_mints,(minutes%60));
        editor.putInt(AppLockConstants.next_khma_hour,(minutes/60));
        editor.commit();
        AlarmUtils_quran.dismissAlarm(getApplicationContext());
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            AlarmUtils_quran.setAlarm(getApplicationContext(),(minutes/60),(minutes%60));

        }
    }
}
