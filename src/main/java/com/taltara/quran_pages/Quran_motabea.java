/*
 * Builds one reading portion of verses for a sequential read-through from a bundled JSON asset,
 * shows it, and saves how far the reader got. On create, calcilate works out a verse quota from
 * stored preferences and the Hijri month. Then getOffline_data and parsejson walk every verse with
 * a running index until it meets the stored stop position, where all_curent_sora and the writer
 * methods append titles and numbered verses to one StringBuilder until the quota runs out. The
 * writers share mutable fields: all_aya counts down while moving, smh and aya_count count up
 * together, and setCurrentSurah turns a global position into a surah index and bounds. The buttons
 * save stop plus aya_count, or on the last range restart the count, and back presses may first
 * show an interstitial from the com.facebook.ads library, gated by a stored visit counter.
 */
package com.taltara.quran_pages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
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
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.taltara.AppLockConstants;
import com.taltara.HijriTime;
import com.taltara.R;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Quran_motabea extends Activity {
    /**
     * Verses still allowed in this portion. calcilate sets it, every writer takes one off per
     * appended verse, inside_sora zeroes it when four or fewer would remain inside a long surah,
     * and all_curent_sora stops recursing once it is no longer positive.
     */
    int all_aya = 0;
    /**
     * The quota as first computed. Unlike all_aya it is not decremented.
     */
    private int storage;
    /**
     * Registered in onResume and unregistered in onPause, so it only reacts while the activity is
     * in the foreground. On a connectivity or Wi-Fi state broadcast whose network info reports
     * CONNECTED, it asks for an interstitial, so an ad can be fetched once the device comes
     * online.
     */
    private final BroadcastReceiver receiver_to_internet_connect = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action_duration = intent.getAction();
            Log.d(TAG, "onReceive: " + action_duration);

            // Broadcasts without extras or without an action are ignored before the extras are
            // dereferenced.
            if (intent.getExtras() != null && action_duration != null) {
                boolean wikafi_state = action_duration.equalsIgnoreCase(WifiManager.WIFI_STATE_CHANGED_ACTION);
                if ((action_duration.equals(ConnectivityManager.CONNECTIVITY_ACTION)) | wikafi_state) {
                    // The extra is fetched untyped and cast; when the broadcast carries none, ni
                    // is null and no ad is requested.
                    NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                    if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
                        load_ads();
                        Log.i(TAG, "Network " + ni.getTypeName() + " connected");
                    } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
                        Log.d(TAG, "There's no network connectivity");
                    }
                }
            }
        }
    };
    /**
     * Created once in ads_initialize during onCreate; load_ads, check_any_ads_load and
     * new_show_ads all dereference it, so they depend on onCreate having run first.
     */
    InterstitialAd face_interstitial;
    /**
     * True between onResume and onPause; new_show_ads shows an ad only while it is set.
     */
    private boolean is_app_active;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Global 0-based position of the first verse of the surah chosen by setCurrentSurah;
     * subtracting it from smh gives an index inside that surah's ayahs array.
     */
    private int last_aya;
    TextView textView188;
    /**
     * Set when setCurrentSurah reaches the last range. A save then restarts the count rather than
     * advancing it.
     */
    private boolean finalis_exist;
    Button ekhtem;
    /**
     * Global position just past the last verse of the current surah, set by setCurrentSurah;
     * all_curent_sora compares smh + all_aya with it to decide whether the portion runs on to the
     * surah's end.
     */
    private int current_aya_line;
    private Typeface typeface;
    /**
     * Verses appended by this activity instance; both save paths add it to the stored stop value
     * rather than using smh.
     */
    private int aya_count = 0;
    /**
     * Running global verse index in parsejson, compared with smh to find where the portion starts.
     */
    private int looping = 0;
    /**
     * Index into the surahs JSON array of the surah being written, set by setCurrentSurah.
     */
    private int sora_int;
    /**
     * Index inside the current surah's ayahs array where writing starts, computed as smh -
     * last_aya.
     */
    private int started;
    /**
     * Exclusive end index inside the current surah for inside_sora: started plus the quota still
     * left.
     */
    private int final_aya_inside;
    /**
     * Becomes true once verse text has been appended. While it is false, the title writers write a
     * title with no leading blank lines; once it is true, they put two blank lines before the next
     * surah title.
     */
    private boolean wrent;
    /**
     * Started at the end of findViewByIddd; after 500 ms it starts mThread, which calls
     * stopThread.
     */
    CountDownTimer yourCountDownTimer;
    private Thread mThread;
    /**
     * s holds the Ramadan flag from HijriTime and keeps its default false when that lookup throws
     * IOException.
     */
    private boolean s, goo;
    String TAG="quran";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quran_motabea);
        findViewByIddd();
        ads_initialize();
    }

    /**
     * Creates the interstitial only when none exists and attaches its listener. A dismissed ad
     * finishes the activity, completing the back-press path begun in new_show_ads; load errors are
     * only logged.
     */
    private void ads_initialize() {
        if (face_interstitial == null)
            face_interstitial = new InterstitialAd(getApplicationContext(), "YOUR_PLACEMENT_ID");

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        face_interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
                stop_on_ads_show();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                Log.e(TAG, "Interstitial ad dismissed.");
                finish_go();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Ad error callback
                Log.e(TAG, "faceInterstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ad loaded callback
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

    }

    /**
     * Requests an ad only when none is loaded, so repeated connectivity broadcasts do not refetch
     * one already waiting.
     */
    void load_ads() {
        Log.d(TAG, "load_ads: ");
        if (!face_interstitial.isAdLoaded())
            face_interstitial.loadAd();
    }

    /**
     * Shared exit used by the ad listener and by new_show_ads.
     */
    private void finish_go() {
        Log.d(TAG, "finish_go: ");
        finish();
    }

    /**
     * Does not call super, so the back key never closes the screen directly: new_show_ads either
     * finishes at once or leaves finishing to the ad's dismissed callback.
     */
    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: ");
        new_show_ads();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");

        is_app_active = true;
        IntentFilter filter_action = new IntentFilter();
        filter_action.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter_action.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(receiver_to_internet_connect, filter_action);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");

        unregisterReceiver(receiver_to_internet_connect);
        is_app_active = false;
    }

    /**
     * Counts this call as one more visit in the stored "ads_counr" value and reports whether an ad
     * may be shown: the interstitial must be loaded and the stored count must be at least 3. The
     * write happens only while the new value is below 20, so this method alone never lifts the
     * count past 19; onStart and the next button add to it without that cap. Example: a stored 2
     * becomes 3 and, with an ad loaded, returns true; a stored 1 becomes 2 and returns false.
     */
    private boolean check_any_ads_load() {
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
        int ads_counter = sharedPreferences.getInt("ads_counr", 0) + 1;

        if (ads_counter < 20) {

            editor = sharedPreferences.edit();
            editor.putInt("ads_counr", ads_counter);
            editor.apply();
        }
        boolean is_face_ready = face_interstitial.isAdLoaded();
        int limet_reqied = 3;

        // The count is read back from preferences instead of using ads_counter. apply updates the
        // in-memory preferences at once, so this sees the new value, or the old one when the cap
        // skipped the write.
        return (is_face_ready & (sharedPreferences.getInt("ads_counr", 0) >= limet_reqied ? true : false));
    }

    /**
     * Runs on back press and from the done button. It shows the ad and zeroes the counter only
     * when an ad may be shown, AppLockConstants.is_it_lock_screen returns false, and the activity
     * is resumed; finishing is then left to the dismissed callback. Every other case finishes at
     * once.
     */
    private void new_show_ads() {
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
        // & evaluates all three operands, so check_any_ads_load runs, and increments the counter,
        // even when one of the other conditions is false.
        if ((check_any_ads_load() & (!AppLockConstants.is_it_lock_screen(getApplicationContext())) & is_app_active)) {
            if (face_interstitial.isAdLoaded()) {
                face_interstitial.show();
                reset_ads();
            } else
                finish_go();
        } else {
            finish_go();
        }
    }


    private void stop_on_ads_show() {
    }

    /**
     * Zeroes the counter right after an ad is shown, so the stored count has to climb back to 3
     * before check_any_ads_load allows another.
     */
    private void reset_ads() {
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);

        editor = sharedPreferences.edit();
        editor.putInt("ads_counr", 0);
        editor.apply();
    }

    /**
     * Treats the large and xlarge screen size classes as tablets; findViewByIddd uses it only to
     * pick a larger default text size.
     */
    public boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    @SuppressLint("SetTextI18n")
    private void findViewByIddd() {
        ekhtem = findViewById(R.id.ekhtem);
        textView188 = findViewById(R.id.textView188);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/a6.otf");
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);

        // Both getInt calls read the same key. When the key is absent, the first returns its
        // default 20 and the second returns 35 on tablets or 26 otherwise; when 20 is actually
        // stored, both return 20. The else branch runs only when some other value is stored, and
        // that value is used as is.
        if (sharedPreferences.getInt(AppLockConstants.text_size, 20) == 20) {

            if (isTablet(Quran_motabea.this)) {
                textView188.setTextSize(sharedPreferences.getInt(AppLockConstants.text_size, 35));
            } else {
                textView188.setTextSize(sharedPreferences.getInt(AppLockConstants.text_size, 26));
            }

        } else {
            textView188.setTextSize(sharedPreferences.getInt(AppLockConstants.text_size, 24));
        }


        textView188.setTypeface(typeface);

        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
        done_done = findViewById(R.id.done_done);
        next_sora = findViewById(R.id.next_sora);

        // finish() only schedules the close, so the rest of the handler still runs. Once parsing
        // has finished, it saves progress and then goes through the ad path, which may show an
        // interstitial or call finish again.
        done_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                if (finisf_getdata) {
                    next_sore_without_repoen();
                    new_show_ads();
                }
            }
        });
        // Counts the tap toward the ad counter with a synchronous commit, replaces the text with a
        // waiting message and hides both buttons. It then saves progress and reopens this
        // activity, so that calcilate builds the following portion from the new stop.
        next_sora.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                int ads_counter = sharedPreferences.getInt("ads_counr", 0) + 1;

                sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt("ads_counr", ads_counter);
                editor.commit();

                textView188.setText("برجاء الانتظار.....");
                next_sora.setVisibility(View.GONE);
                done_done.setVisibility(View.GONE);
                next_sora_action();

            }
        });
        // A StackOverflowError from the recursion in all_curent_sora is caught here and closes the
        // screen; no progress is written on this path.
        try {
            calcilate();

        }catch (StackOverflowError e){
            finish();
        }
        // Its ticks do nothing; when the 500 ms run out, a background thread calls stopThread, the
        // synchronized method that onStop also calls.
        yourCountDownTimer = new CountDownTimer(500, 100) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                mThread = new Thread() {
                    @Override
                    public void run() {
                        stopThread(Quran_motabea.this);
                    }
                };
                mThread.start();
            }
        }.start();
    }

    ImageView next_sora, done_done;


    /**
     * Static, so one reference is shared by every instance; view_loading replaces it and
     * dismiss_loading cancels whichever dialog it holds.
     */
    public static ProgressDialog progressDialog = null;
    /**
     * Global 0-based position of the next verse to write. setCurrentSurah stores the starting
     * position in it outside the first range, each writer adds one per verse, and all_curent_sora
     * recurses from it.
     */
    int moving;
    /**
     * Set at the end of parsejson; the save paths write progress only when it is true.
     */
    boolean finisf_getdata;

    /**
     * Creates and shows an indeterminate, cancelable dialog with the loading string, overwriting
     * the static reference.
     */
    public static void view_loading(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.loading));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Swallows the NullPointerException raised when no dialog was ever created, so parsejson can
     * call it unconditionally.
     */
    public void dismiss_loading() {
        try {
            progressDialog.cancel();
        } catch (NullPointerException e) {
        }
    }

    /**
     * Saves progress for the done button. On the last range it resets stop to 0 and increments
     * khatma_num; an absent value reads as 1, so the first completion stores 2. Otherwise it
     * stores the saved stop plus aya_count, for example 300 + 20 = 320. If parsing never finished,
     * it shows the saved text and both buttons again with a Toast instead.
     */
    private void next_sore_without_repoen() {
        done_done.setVisibility(View.GONE);
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);

        if (finisf_getdata) {
            if (finalis_exist) {
                sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                int mm = sharedPreferences.getInt(AppLockConstants.khatma_num, 1) + 1;
                editor = sharedPreferences.edit();

                editor.putInt(AppLockConstants.stop, 0);
                editor.putInt(AppLockConstants.khatma_num, mm);
                editor.commit();
            } else {
                sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                // smh is reloaded from preferences first: the writers already advanced the field
                // by every verse shown, so adding aya_count to the field would count those verses
                // twice.
                smh = sharedPreferences.getInt(AppLockConstants.stop, 0);
                editor = sharedPreferences.edit();

                editor.putInt(AppLockConstants.stop, smh + aya_count);
                editor.commit();
            }
            finish();
        } else {
            sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
            // The saved text persists across sessions, so what appears here is whatever portion
            // was last saved.
            textView188.setText(sharedPreferences.getString(AppLockConstants.saved_quran, ""));

            next_sora.setVisibility(View.VISIBLE);
            done_done.setVisibility(View.VISIBLE);
            Toast.makeText(Quran_motabea.this, "انت لم تنهي قراءة هذه الصفحة بعد", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Makes the same save as next_sore_without_repoen, written with commit, which reaches disk
     * before returning; the new instance started below reads the updated stop in calcilate.
     */
    private void next_sora_action() {
        if (finisf_getdata) {
            if (finalis_exist) {
                sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                int mm = sharedPreferences.getInt(AppLockConstants.khatma_num, 1) + 1;
                editor = sharedPreferences.edit();

                editor.putInt(AppLockConstants.stop, 0);
                editor.putInt(AppLockConstants.khatma_num, mm);

                editor.commit();
            } else {
                sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                smh = sharedPreferences.getInt(AppLockConstants.stop, 0);
                editor = sharedPreferences.edit();

                editor.putInt(AppLockConstants.stop, smh + aya_count);
                editor.commit();
            }
            finish();
            Intent ff = new Intent(getApplicationContext(), Quran_motabea.class);
            startActivity(ff);
        } else {
            Toast.makeText(Quran_motabea.this, "انت لم تنهي قراءة هذه الصفحة بعد", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Derives the quota all_aya and then builds the portion. With prayer mode on, each of the two
     * prayer settings above 10 counts five readings a day, and the divisor is that count times 30
     * days, also times the month count outside Ramadan. Without prayer mode, the readings-a-day
     * setting takes that role. A stored month count or readings-a-day value of 0 divides by zero
     * and throws ArithmeticException.
     */
    private void calcilate() {
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
        // The stored stop is a 0-based global verse position where this portion starts; 0 means a
        // fresh read-through.
        smh = sharedPreferences.getInt(AppLockConstants.stop, 0);


        if (sharedPreferences.getBoolean(AppLockConstants.pray_over_the_day, false)) {

            // If neither setting exceeds 10, the block is skipped and all_aya keeps its field
            // value 0, unless the check for a fresh start raises it.
            if (((sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20) > 10) | (sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20) > 10))) {
                // Each prayer setting above 10 adds five readings a day, so both defaults of 20
                // give qqq = 10.
                int yoii = sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20) > 10 ? 5 : 0;
                int yii = sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20) > 10 ? 5 : 0;

                int qqq = yoii + yii;
                sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);

                // is_ramadan is called right after constructing HijriTime for the current date; an
                // IOException from either leaves s unchanged.
                try {
                    new HijriTime(Calendar.getInstance(), getApplicationContext());

                    s = HijriTime.is_ramadan();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (s) {
                    // With defaults: 2 * 6236 / (10 * 30) = 12472 / 300 = 41 verses, by integer
                    // division.
                    all_aya = sharedPreferences.getInt(AppLockConstants.ramadan_quran_khtam, 2) * 6236 / (qqq * 30);
                    storage = all_aya;
                } else {
                    // With defaults: 6236 / (10 * 30 * 2) = 6236 / 600 = 10; with only one setting
                    // above 10, 6236 / 300 = 20.
                    all_aya = 6236 / (qqq * 30 * sharedPreferences.getInt(AppLockConstants.number_of_month_for_quran, 2));
                    storage = 6236 / (qqq * 30 * sharedPreferences.getInt(AppLockConstants.number_of_month_for_quran, 2));

                    // Floor of 7 verses, reached for example with qqq 10 over 3 months: 6236 / 900
                    // = 6.
                    if (all_aya < 7) {
                        all_aya = 7;
                        storage = 7;
                    }
                }
            }

        } else {

            sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
            try {
                new HijriTime(Calendar.getInstance(), getApplicationContext());

                s = HijriTime.is_ramadan();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (s) {
                // Ramadan quota without prayer mode. The readings a day are the divisor here, so
                // they must be nonzero. With defaults: 2 * 6236 / (5 * 30) = 83.
                all_aya = sharedPreferences.getInt(AppLockConstants.ramadan_quran_khtam, 2) * 6236 / (sharedPreferences.getInt(AppLockConstants.time_read_day, 5) * 30);
                storage = all_aya;
            } else {
                // Readings a day times 30 days times months: with the defaults 5 * 30 * 2 = 300,
                // giving 20 verses.
                all_aya = 6236 / (sharedPreferences.getInt(AppLockConstants.time_read_day, 5) * 30 * sharedPreferences.getInt(AppLockConstants.number_of_month_for_quran, 2));
                // Floor of 5 verses, reached for example with 10 readings a day over 12 months:
                // 6236 / 3600 = 1.
                if (all_aya < 5) {
                    all_aya = 5;

                    storage = 5;
                }
            }
        }
        // A fresh read-through gets at least 15 verses. The first pass writes the whole first
        // surah, whose range in setCurrentSurah spans 7 positions, so a quota of 10 raised to 15
        // leaves 8 for the second surah.
        if (smh == 0 && all_aya < 15) {
            all_aya = 15;
            storage = 15;
        }

        // An OutOfMemoryError while loading or parsing closes the screen through the base back
        // handling, bypassing the ad path in onBackPressed.
        try {
            getOffline_data();
        }catch (OutOfMemoryError e){
            super.onBackPressed();
        }

    }

    /**
     * Reads the whole index.json asset into a buffer sized by available() and decodes it as UTF-8
     * for parsejson.
     */
    private void getOffline_data() {
        String json_test = null;
        try {
            // If the asset cannot be opened, json_test stays null and parsejson receives null.
            InputStream is = getAssets().open("index.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();
            json_test = new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        parsejson(json_test);
    }


    JSONArray surahs;
    JSONObject courcesg;
    JSONArray cources121;
    private int smh;

    JSONObject ayahs;

    StringBuilder builder;

    /**
     * Expects an object whose data.surahs entries each carry a name and an ayahs array with text
     * and numberInSurah per verse. It walks every verse with the counter looping; when that
     * counter reaches the stored stop, all_curent_sora writes the whole portion in one call.
     * Whatever was built, even after a JSON error, is then saved under saved_quran and displayed,
     * and finisf_getdata is set.
     */
    private void parsejson(String jsonarry) {
        // The one builder that every writer appends to.
        builder = new StringBuilder();
        try {
            try {
                JSONObject jsonObject = new JSONObject(jsonarry);
                JSONObject data = jsonObject.getJSONObject("data");
                surahs = data.getJSONArray("surahs");

                for (int i = 0; i < surahs.length(); i++) {
                    courcesg = surahs.getJSONObject(i);
                    cources121 = courcesg.getJSONArray("ayahs");
                    for (int j = 0; j < cources121.length(); j++) {

                        // smh moves ahead while text is appended, so looping meets it again
                        // right after the portion; goo makes sure the portion starts only once.
                        if (looping == smh) {
                            if (moving < 6235 && !goo) {
                                goo = true;
                                all_curent_sora(looping);
                            }
                        }
                        looping++;

                    }

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }catch (OutOfMemoryError e){
            e.printStackTrace();
        }
        // Set even when parsing failed, so the buttons then save whatever aya_count was reached.
        finisf_getdata = true;
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);

        editor = sharedPreferences.edit();
        editor.putString(AppLockConstants.saved_quran, builder.toString());
        editor.commit();
        // The view is filled from the saved preference rather than from builder; both hold the
        // same text after the commit.
        textView188.setText("" + sharedPreferences.getString(AppLockConstants.saved_quran, ""));

        dismiss_loading();
    }

    /**
     * Appends text for the chunk that starts at global verse position moving, then recurses while
     * quota remains. The parameter shadows the field: setCurrentSurah copies it into this.moving,
     * and the verse writers advance the field.
     */
    @SuppressLint({"ResourceAsColor", "RestrictedApi"})
    private void all_curent_sora(int moving) {

        // Sets sora_int, last_aya, current_aya_line, started and final_aya_inside for this
        // position. In the first range the field moving is not assigned and keeps its earlier
        // value, which is 0 on a fresh start.
        setCurrentSurah(moving);


        // A quota of 0 still passes this check; only a negative one skips writing.
        if (all_aya >= 0) {

            try {
                // Loads the current surah object and its verse array into the shared fields that
                // the writers read.
                courcesg = surahs.getJSONObject(sora_int);
                cources121 = courcesg.getJSONArray("ayahs");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // At stop 0 the whole first surah is written whatever the quota, taking one off
            // all_aya per verse.
            if (smh == 0) {
                write_al_fatha();
            } else {
                try {
                    courcesg = surahs.getJSONObject(sora_int);
                    cources121 = courcesg.getJSONArray("ayahs");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Surahs with fewer than 15 verses are written whole from their first verse,
                // regardless of started and of the remaining quota. all_aya can therefore drop
                // below zero, which ends the recursion.
                if (cources121.length() < 15) {
                    short_sore();
                } else {
                    // If what is left of the quota would reach past the end of this surah
                    // (current_aya_line), read to the surah's end instead of stopping partway
                    // through.
                    if ((smh + all_aya) > current_aya_line) {
                        tofinal_sora();
                    } else {
                        inside_sora();
                    }
                }
            }
        }
        // continue from the position reached so far
        if (all_aya > 0) {
            // Recursion continues from the field this.moving, which the writers have advanced, not
            // from the parameter. The 6235 bound stops it at the end of the ranges mapped in
            // setCurrentSurah.
            if (this.moving < 6235) {
                all_curent_sora(this.moving);
            }
        }


    }

    /**
     * Writes every verse of the current short surah, opening with its name in ornate brackets and
     * the fixed escaped header line, with two blank lines first when text already precedes it.
     */
    private void short_sore() {
        for (int i = 0; i < cources121.length(); i++) {
            try {
                // all_aya, moving, aya_count and smh change together on each verse, which keeps
                // moving equal to smh for the recursive call in all_curent_sora.
                all_aya--;
                moving++;
                aya_count++;
                smh++;
                ayahs = cources121.getJSONObject(i);
                if (i == 0) {
                    if (wrent == true) {
                        builder.append("\n\n").append("﴿" + courcesg.getString("name") + "﴾").append("\n").append("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645").append("\n\n");

                        // numberInSurah is read as a string, parsed to an int and reformatted with
                        // the ar-EG locale, then wrapped in ornate brackets after the verse text.
                        String arabicnumber = String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah"))));

                        builder.append(ayahs.getString("text").toString() + "﴿" + arabicnumber + "﴾");
                        wrent = true;

                    } else {
                        builder.append("﴿" + courcesg.getString("name") + "﴾").append("\n").append("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645").append("\n\n");

                        String arabicnumber = String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah"))));

                        builder.append(ayahs.getString("text").toString() + "﴿" + arabicnumber + "﴾");
                        wrent = true;
                    }

                } else {
                    String arabicnumber = String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah"))));

                    builder.append(ayahs.getString("text").toString() + "﴿" + arabicnumber + "﴾");
                    wrent = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Writes the first surah whole and is used only at stop 0. Its first entry prints the fixed
     * escaped line with that verse's number instead of the entry's text, and no surah title is
     * added, unlike the other writers.
     */
    private void write_al_fatha() {
        for (int i = 0; i < cources121.length(); i++) {
            try {
                ayahs = cources121.getJSONObject(i);
                all_aya--;
                moving++;
                smh++;
                aya_count++;

                if (i == 0) {
                    String arabicnumber = String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah"))));

                    builder.append("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645" + "﴿" + arabicnumber + "﴾").append("\n\n");

                } else {

                    String arabicnumber = String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah"))));

                    builder.append(ayahs.getString("text").toString() + "﴿" + arabicnumber + "﴾");
                    wrent = true;
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Writes verses started to final_aya_inside - 1 of a long surah in which the portion should
     * end. If that end would land within four verses of the surah's end, it calls tofinal_sora to
     * finish the surah instead; if four or fewer verses of quota are left, it writes nothing.
     */
    private void inside_sora() {
        Log.d("loooping", "inside_sora: ");

        try {
            courcesg = surahs.getJSONObject(sora_int);
            cources121 = courcesg.getJSONArray("ayahs");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Example: in surah index 2, with 200 entries matching its range, smh 300 and all_aya 20
        // give started 7 and final 27. Since 27 + 4 < 200 and 27 - 7 > 4, verses 7 to 26 are
        // written and smh ends at 320. With final 197, 201 is not below 200, so the surah is read
        // to its end.
        if (final_aya_inside + 4 < cources121.length()) {
            if (final_aya_inside - started > 4) {

                for (int i = started; i < final_aya_inside; i++) {
                    try {
                        all_aya--;
                        moving++;
                        aya_count++;
                        smh++;
                        ayahs = cources121.getJSONObject(i);
                        // A title is written only when the portion starts at the surah's first
                        // verse; a portion resuming mid-surah begins straight with verse text.
                        if (i == 0) {

                            // Index 8 gets a fixed title and no escaped header line, unlike the
                            // other surahs here; tofinal_sora handles it the same way.
                            if (sora_int == 8) {
                                builder.append("\n\n").append("﴿" + "سورة التوبة" + "﴾").append("\n");
                                String arabicnumber = String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah"))));

                                builder.append(ayahs.getString("text").toString() + "﴿" + arabicnumber + "﴾");
                                wrent = true;
                            } else {
                                if (wrent) {
                                    builder.append("\n\n").append("﴿" + courcesg.getString("name") + "﴾").append("\n").append("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645").append("\n\n");

                                    String arabicnumber = String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah"))));

                                    builder.append(ayahs.getString("text").toString() + "﴿" + arabicnumber + "﴾");
                                    wrent = true;

                                } else {
                                    builder.append("﴿" + courcesg.getString("name") + "﴾").append("\n").append("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645").append("\n\n");

                                    String arabicnumber = String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah"))));

                                    builder.append(ayahs.getString("text").toString() + "﴿" + arabicnumber + "﴾");
                                    wrent = true;
                                }
                            }
                        } else {
                            String arabicnumber = String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah"))));

                            builder.append(ayahs.getString("text").toString() + "﴿" + arabicnumber + "﴾");
                            wrent = true;
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();

                    }


                }

            } else {
                // Dropping the quota ends the portion at a surah boundary. For example, after
                // tofinal_sora leaves all_aya at 3, the next long surah gives final_aya_inside -
                // started = 3, so nothing more is written.
                all_aya = 0;
            }
        } else {
            tofinal_sora();
        }


    }

    /**
     * Writes from started to the last verse of the current surah; all_curent_sora then recurses
     * into the next surah while quota remains. Example: smh 480 and all_aya 20 in the surah
     * spanning 293 to 492 give started 187, so verses 187 to 199 are written, leaving all_aya 7
     * and moving 493. The next call then writes the first 7 verses of surah index 3.
     */
    private void tofinal_sora() {
        try {
            courcesg = surahs.getJSONObject(sora_int);
            cources121 = courcesg.getJSONArray("ayahs");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loop runs to the surah's full length, so all_aya can go negative here: started 180
        // with all_aya 17 writes 20 verses and leaves -3.
        for (int i = started; i < cources121.length(); i++) {
            try {
                all_aya--;
                moving++;
                aya_count++;
                smh++;
                ayahs = cources121.getJSONObject(i);
                // As in inside_sora, a title is written only when writing starts at index 0.
                if (i == 0) {

                    if (sora_int == 8) {
                        builder.append("\n\n").append("﴿" + "سورة التوبة" + "﴾").append("\n");
                        String arabicnumber = String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah"))));

                        builder.append(ayahs.getString("text").toString() + "﴿" + arabicnumber + "﴾");
                    } else {
                        if (wrent) {
                            builder.append("\n\n").append("﴿" + courcesg.getString("name") + "﴾").append("\n").append("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645").append("\n\n");

                            String arabicnumber = String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah"))));

                            builder.append(ayahs.getString("text").toString() + "﴿" + arabicnumber + "﴾");
                            wrent = true;

                        } else {
                            builder.append("﴿" + courcesg.getString("name") + "﴾").append("\n").append("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645").append("\n\n");

                            String arabicnumber = String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah"))));

                            builder.append(ayahs.getString("text").toString() + "﴿" + arabicnumber + "﴾");
                            wrent = true;
                        }
                    }
                } else {
                    String arabicnumber = String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah"))));
                    builder.append(ayahs.getString("text").toString() + "﴿" + arabicnumber + "﴾");

                }


            } catch (JSONException e) {
                e.printStackTrace();

            }


        }
    }

    /**
     * Maps a 0-based global verse position onto the surah holding it through a chain of half-open
     * ranges. sora_int is the surah's index in the JSON array, last_aya its first position and
     * current_aya_line the position just past its end, so 300 falls in [293, 493) and gives
     * sora_int 2. After the chain it derives started and final_aya_inside from smh, and the shown
     * callers keep smh equal to the position passed in.
     */
    private void setCurrentSurah(int moving) {
        // The first range assigns neither this.moving nor current_aya_line; write_al_fatha, the
        // writer used at stop 0, does not read the latter.
        if (moving >= 0 && moving < 7) {
            last_aya = 0;
            sora_int = 0;
        } else if (moving >= 7 & moving < 293) {
            this.moving = moving;
            last_aya = 7;
            sora_int = 1;
            current_aya_line = 293;
        } else if (moving >= 293 & moving < 493) {
            this.moving = moving;
            last_aya = 293;
            sora_int = 2;
            current_aya_line = 493;
        } else if (moving >= 493 & moving < 669) {
            this.moving = moving;
            last_aya = 493;
            sora_int = 3;
            current_aya_line = 669;
        } else if (moving >= 669 & moving < 789) {
            this.moving = moving;
            last_aya = 669;
            sora_int = 4;
            current_aya_line = 789;
        } else if (moving >= 789 & moving < 954) {
            this.moving = moving;
            last_aya = 789;
            sora_int = 5;
            current_aya_line = 954;
        } else if (moving >= 954 & moving < 1160) {
            this.moving = moving;
            last_aya = 954;
            sora_int = 6;
            current_aya_line = 1160;
        } else if (moving >= 1160 & moving < 1235) {
            this.moving = moving;
            last_aya = 1160;
            sora_int = 7;
            current_aya_line = 1235;
        } else if (moving >= 1235 & moving < 1364) {
            this.moving = moving;
            last_aya = 1235;
            sora_int = 8;
            current_aya_line = 1364;
        } else if (moving >= 1364 & moving < 1473) {
            this.moving = moving;
            last_aya = 1364;
            sora_int = 9;
            current_aya_line = 1473;
        } else if (moving >= 1473 & moving < 1596) {
            this.moving = moving;
            last_aya = 1473;
            sora_int = 10;
            current_aya_line = 1596;
        } else if (moving >= 1596 & moving < 1707) {
            this.moving = moving;
            last_aya = 1596;
            sora_int = 11;
            current_aya_line = 1707;
        } else if (moving >= 1707 & moving < 1750) {
            this.moving = moving;
            last_aya = 1707;
            sora_int = 12;
            current_aya_line = 1750;
        } else if (moving >= 1750 & moving < 1802) {
            this.moving = moving;
            last_aya = 1750;
            sora_int = 13;
            current_aya_line = 1802;
        } else if (moving >= 1802 & moving < 1901) {
            this.moving = moving;
            last_aya = 1802;
            sora_int = 14;
            current_aya_line = 1901;
        } else if (moving >= 1901 & moving < 2029) {
            this.moving = moving;
            last_aya = 1901;
            sora_int = 15;
            current_aya_line = 2029;
        } else if (moving >= 2029 & moving < 2140) {
            this.moving = moving;
            last_aya = 2029;
            sora_int = 16;
            current_aya_line = 2140;
        } else if (moving >= 2140 & moving < 2250) {
            this.moving = moving;
            last_aya = 2140;
            sora_int = 17;
            current_aya_line = 2250;
        } else if (moving >= 2250 & moving < 2348) {
            this.moving = moving;
            last_aya = 2250;
            sora_int = 18;
            current_aya_line = 2348;
        } else if (moving >= 2348 & moving < 2483) {
            this.moving = moving;
            current_aya_line = 2483;
            last_aya = 2348;
            sora_int = 19;
        } else if (moving >= 2483 & moving < 2595) {
            this.moving = moving;
            current_aya_line = 2595;
            last_aya = 2483;
            sora_int = 20;
        } else if (moving >= 2595 & moving < 2673) {
            this.moving = moving;
            current_aya_line = 2673;
            last_aya = 2595;
            sora_int = 21;
        } else if (moving >= 2673 & moving < 2791) {
            this.moving = moving;
            current_aya_line = 2791;
            last_aya = 2673;
            sora_int = 22;
        } else if (moving >= 2791 & moving < 2855) {
            this.moving = moving;
            current_aya_line = 2855;
            last_aya = 2791;
            sora_int = 23;
        } else if (moving >= 2855 & moving < 2932) {
            this.moving = moving;
            current_aya_line = 2932;
            last_aya = 2855;
            sora_int = 24;
        } else if (moving >= 2932 & moving < 3159) {
            this.moving = moving;
            current_aya_line = 3159;
            last_aya = 2932;
            sora_int = 25;
        } else if (moving >= 3159 & moving < 3252) {
            this.moving = moving;
            current_aya_line = 3252;
            last_aya = 3159;
            sora_int = 26;
        } else if (moving >= 3252 & moving < 3340) {
            this.moving = moving;
            current_aya_line = 3340;
            last_aya = 3252;
            sora_int = 27;
        } else if (moving >= 3340 & moving < 3409) {
            this.moving = moving;
            current_aya_line = 3409;
            last_aya = 3340;
            sora_int = 28;
        } else if (moving >= 3409 & moving < 3469) {
            this.moving = moving;
            current_aya_line = 3469;
            last_aya = 3409;
            sora_int = 29;
        } else if (moving >= 3469 & moving < 3503) {
            this.moving = moving;
            current_aya_line = 3503;
            last_aya = 3469;
            sora_int = 30;
        } else if (moving >= 3503 & moving < 3533) {
            this.moving = moving;
            current_aya_line = 3533;
            last_aya = 3503;
            sora_int = 31;
        } else if (moving >= 3533 & moving < 3606) {
            this.moving = moving;
            current_aya_line = 3606;
            last_aya = 3533;
            sora_int = 32;
        } else if (moving >= 3606 & moving < 3660) {
            this.moving = moving;
            current_aya_line = 3660;
            last_aya = 3606;
            sora_int = 33;
        } else if (moving >= 3660 & moving < 3705) {
            this.moving = moving;
            current_aya_line = 3705;
            last_aya = 3660;
            sora_int = 34;
        } else if (moving >= 3705 & moving < 3788) {
            this.moving = moving;
            current_aya_line = 3788;
            last_aya = 3705;
            sora_int = 35;
        } else if (moving >= 3788 & moving < 3970) {
            this.moving = moving;
            current_aya_line = 3970;
            last_aya = 3788;
            sora_int = 36;
        } else if (moving >= 3970 & moving < 4058) {
            this.moving = moving;
            current_aya_line = 4058;
            last_aya = 3970;
            sora_int = 37;
        } else if (moving >= 4058 & moving < 4133) {
            this.moving = moving;
            current_aya_line = 4133;
            last_aya = 4058;
            sora_int = 38;
        } else if (moving >= 4133 & moving < 4218) {
            this.moving = moving;
            current_aya_line = 4218;
            last_aya = 4133;
            sora_int = 39;
        } else if (moving >= 4218 & moving < 4272) {
            this.moving = moving;
            current_aya_line = 4272;
            last_aya = 4218;
            sora_int = 40;
        } else if (moving >= 4272 & moving < 4325) {
            this.moving = moving;
            current_aya_line = 4325;
            last_aya = 4272;
            sora_int = 41;
        } else if (moving >= 4325 & moving < 4414) {
            this.moving = moving;
            current_aya_line = 4414;
            last_aya = 4325;
            sora_int = 42;
        } else if (moving >= 4414 & moving < 4473) {
            this.moving = moving;
            current_aya_line = 4473;
            last_aya = 4414;
            sora_int = 43;
        } else if (moving >= 4473 & moving < 4510) {
            this.moving = moving;
            current_aya_line = 4510;
            last_aya = 4473;
            sora_int = 44;
        } else if (moving >= 4510 & moving < 4545) {
            this.moving = moving;
            current_aya_line = 4545;
            last_aya = 4510;
            sora_int = 45;
        } else if (moving >= 4545 & moving < 4583) {
            this.moving = moving;
            current_aya_line = 4583;
            last_aya = 4545;
            sora_int = 46;
        } else if (moving >= 4583 & moving < 4612) {
            this.moving = moving;
            current_aya_line = 4612;
            last_aya = 4583;
            sora_int = 47;
        } else if (moving >= 4612 & moving < 4630) {
            this.moving = moving;
            current_aya_line = 4630;
            last_aya = 4612;
            sora_int = 48;
        } else if (moving >= 4630 & moving < 4675) {
            this.moving = moving;
            current_aya_line = 4675;
            last_aya = 4630;
            sora_int = 49;
        } else if (moving >= 4675 & moving < 4735) {
            this.moving = moving;
            current_aya_line = 4735;
            last_aya = 4675;
            sora_int = 50;
        } else if (moving >= 4735 & moving < 4784) {
            this.moving = moving;
            current_aya_line = 4784;
            last_aya = 4735;
            sora_int = 51;
        } else if (moving >= 4784 & moving < 4846) {
            this.moving = moving;
            current_aya_line = 4846;
            last_aya = 4784;
            sora_int = 52;
        } else if (moving >= 4846 & moving < 4901) {
            this.moving = moving;
            current_aya_line = 4901;
            last_aya = 4846;
            sora_int = 53;
        } else if (moving >= 4901 & moving < 4979) {
            this.moving = moving;
            current_aya_line = 4979;
            last_aya = 4901;
            sora_int = 54;
        } else if (moving >= 4979 & moving < 5075) {
            this.moving = moving;
            current_aya_line = 5075;
            last_aya = 4979;
            sora_int = 55;
        } else if (moving >= 5075 & moving < 5104) {
            this.moving = moving;
            current_aya_line = 5104;
            last_aya = 5075;
            sora_int = 56;
        } else if (moving >= 5104 & moving < 5126) {
            this.moving = moving;
            current_aya_line = 5126;
            last_aya = 5104;
            sora_int = 57;
        } else if (moving >= 5126 & moving < 5150) {
            this.moving = moving;
            current_aya_line = 5150;
            last_aya = 5126;
            sora_int = 58;
        } else if (moving >= 5150 & moving < 5163) {
            this.moving = moving;
            current_aya_line = 5163;
            last_aya = 5150;
            sora_int = 59;
        } else if (moving >= 5163 & moving < 5177) {
            this.moving = moving;
            current_aya_line = 5177;
            last_aya = 5163;
            sora_int = 60;
        } else if (moving >= 5177 & moving < 5188) {
            this.moving = moving;
            current_aya_line = 5188;
            last_aya = 5177;
            sora_int = 61;
        } else if (moving >= 5188 & moving < 5199) {
            this.moving = moving;
            current_aya_line = 5199;
            last_aya = 5188;
            sora_int = 62;
        } else if (moving >= 5199 & moving < 5217) {
            this.moving = moving;
            current_aya_line = 5217;
            last_aya = 5199;
            sora_int = 63;
        }

        else if (moving >= 5217 & moving < 5229) {
        this.moving = moving;
        current_aya_line = 5229;
        last_aya = 5217;
        sora_int = 64;
        } else if (moving >= 5229 & moving < 5241) {
        this.moving = moving;
        current_aya_line = 5241;
        last_aya = 5229;
        sora_int = 65;
        } else if (moving >= 5241 & moving < 5271) {
        this.moving = moving;
        current_aya_line = 5271;
        last_aya = 5241;
        sora_int = 66;
        } else if (moving >= 5271& moving < 5323) {
        this.moving = moving;
        current_aya_line = 5323;
        last_aya = 5271;
        sora_int = 67;
        } else if (moving >= 5323 & moving < 5375) {
        this.moving = moving;
        current_aya_line = 5375;
        last_aya = 5323;
        sora_int = 68;
        } else if (moving >= 5375 & moving < 5419) {
        this.moving = moving;
        current_aya_line = 5419;
        last_aya = 5375;
        sora_int = 69;
        } else if (moving >= 5419 & moving < 5447) {
        this.moving = moving;
        current_aya_line = 5447;
        last_aya = 5419;
        sora_int = 70;
        } else if (moving >= 5447& moving < 5475) {
        this.moving = moving;
        current_aya_line = 5475;
        last_aya = 5447;
        sora_int = 71;
        } else if (moving >= 5475 & moving < 5495) {
        this.moving = moving;
        current_aya_line = 5495;
        last_aya = 5475;
        sora_int = 72;
        } else if (moving >= 5495 & moving < 5551) {
        this.moving = moving;
        current_aya_line = 5551;
        last_aya = 5495;
        sora_int = 73;
        } else if (moving >= 5551 & moving < 5591) {
        this.moving = moving;
        current_aya_line = 5591;
        last_aya = 5551;
        sora_int = 74;
        } else if (moving >= 5591 & moving < 5622) {
        this.moving = moving;
        current_aya_line = 5622;
        last_aya = 5591;
        sora_int = 75;
        } else if (moving >= 5622 & moving < 5672) {
        this.moving = moving;
        current_aya_line = 5672;
        last_aya = 5622;
        sora_int = 76;
        } else if (moving >= 5672 & moving < 5712) {
        this.moving = moving;
        current_aya_line = 5712;
        last_aya = 5672;
        sora_int = 77;
        } else if (moving >= 5712 & moving < 5758) {
        this.moving = moving;
        current_aya_line = 5758;
        last_aya = 5712;
        sora_int = 78;
        } else if (moving >= 5758 & moving < 5800) {
        this.moving = moving;
        current_aya_line = 5800;
        last_aya = 5758;
        sora_int = 79;
        } else if (moving >= 5800 & moving < 5829) {
        this.moving = moving;
        current_aya_line = 5829;
        last_aya = 5800;
        sora_int = 80;
        } else if (moving >= 5829& moving < 5848) {
        this.moving = moving;
        current_aya_line = 5848;
        last_aya = 5829;
        sora_int = 81;
        } else if (moving >= 5848& moving < 5884) {
        this.moving = moving;
        current_aya_line = 5884;
        last_aya = 5848;
        sora_int = 82;
        } else if (moving >= 5884 & moving < 5909) {
        this.moving = moving;
        current_aya_line = 5909;
        last_aya = 5884;
        sora_int = 83;
        } else if (moving >= 5909 & moving < 5931) {
        this.moving = moving;
        current_aya_line = 5931;
        last_aya = 5909;
        sora_int = 84;
        } else if (moving >= 5931 & moving < 5948) {
        this.moving = moving;
        last_aya = 5931;
        sora_int = 85;
        current_aya_line = 5948;
        } else if (moving >= 5948 & moving < 5967) {
        this.moving = moving;
        last_aya = 5948;
        sora_int = 86;
        current_aya_line = 5967;
        } else if (moving >= 5967 & moving < 5993) {
        this.moving = moving;
        last_aya = 5967;
        sora_int = 87;
        current_aya_line = 5993;
        } else if (moving >= 5993& moving < 6023) {
        this.moving = moving;
        last_aya = 5993;
        sora_int = 88;
        current_aya_line = 6023;
        } else if (moving >= 6023 & moving < 6043) {
        this.moving = moving;
        last_aya = 6023;
        sora_int = 89;
        current_aya_line = 6043;
        } else if (moving >= 6043 & moving < 6058) {
        this.moving = moving;
        last_aya = 6043;
        sora_int = 90;
        current_aya_line = 6058;
        } else if (moving >= 6058 & moving < 6079) {
        this.moving = moving;
        last_aya = 6058;
        sora_int = 91;
        current_aya_line = 6079;
        } else if (moving >= 6079 & moving < 6090) {
        this.moving = moving;
        last_aya = 6079;
        sora_int = 92;
        current_aya_line = 6090;
        } else if (moving >= 6090& moving < 6098) {
        this.moving = moving;
        last_aya = 6090;
        sora_int = 93;
        current_aya_line = 6098;
        } else if (moving >= 6098& moving < 6106) {
        this.moving = moving;
        last_aya = 6098;
        sora_int = 94;
        current_aya_line = 6106;
        } else if (moving >= 6106 & moving < 6125) {
        this.moving = moving;
        last_aya = 6106;
        sora_int = 95;
        current_aya_line = 6125;
        } else if (moving >= 6125 & moving < 6130) {
        this.moving = moving;
        last_aya = 6125;
        sora_int = 96;
        current_aya_line = 6130;
        } else if (moving >= 6130 & moving < 6138) {
        this.moving = moving;
        last_aya = 6130;
        sora_int = 97;
        current_aya_line = 6138;
        } else if (moving >= 6138 & moving < 6146) {
        this.moving = moving;
        last_aya = 6138;
        sora_int = 98;
        current_aya_line = 6146;
        } else if (moving >= 6146& moving < 6157) {
        this.moving = moving;
        last_aya = 6146;
        sora_int = 99;
        current_aya_line = 6157;
        } else if (moving >= 6157 & moving < 6168) {
        this.moving = moving;
        last_aya = 6157;
        sora_int = 100;
        current_aya_line = 6168;
        } else if (moving >= 6168 & moving < 6176) {
        this.moving = moving;
        last_aya = 6168;
        sora_int = 101;
        current_aya_line = 6176;
        } else if (moving >= 6176 & moving < 6179) {
        this.moving = moving;
        last_aya = 6176;
        sora_int = 102;
        current_aya_line = 6176;
        } else if (moving >= 6179 & moving < 6188) {
        this.moving = moving;
        last_aya = 6179;
        sora_int = 103;
        current_aya_line = 6188;
        } else if (moving >= 6188 & moving < 6193) {
        this.moving = moving;
        last_aya = 6188;
        sora_int = 104;
        current_aya_line = 6193;
        } else if (moving >= 6193& moving < 6197) {
        this.moving = moving;
        last_aya = 6193;
        sora_int = 105;
        current_aya_line = 6197;
        } else if (moving >= 6197 & moving < 6204) {
        this.moving = moving;
        last_aya = 6197;
        sora_int = 106;
        current_aya_line = 6204;
        } else if (moving >= 6204 & moving < 6207) {
        this.moving = moving;
        last_aya = 6204;
        sora_int = 107;
        current_aya_line = 6207;
        } else if (moving >= 6207 & moving < 6213) {
        this.moving = moving;
        current_aya_line = 6213;
        last_aya = 6207;
        sora_int = 108;
        } else if (moving >= 6213& moving < 6216) {
        this.moving = moving;
        last_aya = 6213;
        sora_int = 109;
        current_aya_line = 6216;
        } else if (moving >= 6216 & moving < 6221) {
        this.moving = moving;
        last_aya = 6216;
        sora_int = 110;
        current_aya_line = 6221;
        } else if (moving >= 6221& moving < 6225) {
        this.moving = moving;
        last_aya = 6221;
        sora_int = 111;
        current_aya_line = 6225;
        } else if (moving >= 6225 & moving < 6230) {
        this.moving = moving;
        last_aya = 6225;
        sora_int = 112;
        current_aya_line = 6230;
        } else if (moving >= 6230& moving < 6236) {
        this.moving = moving;
        last_aya = 6230;
        sora_int = 113;
        current_aya_line = 6236;


        // The last range, positions 6230 to 6235, is the only branch that hides ekhtem and sets
        // finalis_exist.
        ekhtem.setVisibility(View.GONE);
            finalis_exist=true;}

        // Example: smh 300, last_aya 293 and all_aya 20 give started 7 and final_aya_inside 27. A
        // position outside every range leaves the surah fields as they were, so these then use the
        // previous surah's bounds.
        started = smh - last_aya;
        final_aya_inside = smh - last_aya + all_aya;
        Log.d("loooping","last_aya: "+final_aya_inside+"  "+ started);

    }

    private void schedule_next_reading() {

        if (((sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20) > 10) | (sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20) > 10))) {
            Date date = new Date();
            date.getHours();
            date.getMinutes();

        }

    }

    /**
     * Calls the same synchronized stopThread as the timer thread, so the two calls never run it at
     * the same time.
     */
    @Override
    protected void onStop() {
        super.onStop();

        stopThread(Quran_motabea.this);

    }

    /**
     * Every start, including the one after the next button reopens the activity, adds one to the
     * ads counter with a synchronous commit and no cap; check_any_ads_load later compares this
     * count with 3.
     */
    @Override
    protected void onStart() {
        super.onStart();
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
        int ads_counter = sharedPreferences.getInt("ads_counr", 0) + 1;

        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putInt("ads_counr", ads_counter);
        editor.commit();
    }

    private synchronized void stopThread(Quran_motabea context_activity) {


    }
}
