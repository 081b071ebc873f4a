/*
 * Shows the next portion of Quran page images in a ViewPager, labels each page with its number,
 * juz, hizb and surah images, and plans the next reading reminder. onCreate runs
 * schedule_next_reading, which loads settings, derives prayer times and sets the reminder. It then
 * runs check_view, which sizes the session, builds parallel local and remote page lists and
 * relabels the screen from onPageScrolled through settextpages. The preferences file
 * MyPreferences_quran_new carries the saved page, reading settings, reminder time and an ad
 * counter between these methods. add_all_agza must fill ghos before any page callback. Back and
 * done both leave through new_show_ads.
 */
package com.taltara.quran_pages;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.taltara.AppLockConstants;
import com.taltara.AthanService;
import com.taltara.PrayersTimes;
import com.taltara.Quran_ktem_setting;
import com.taltara.R;
import com.taltara.alarm_uti.AlarmUtils_quran;

import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class open_quran_pages extends Activity {
    /**
     * Size given to the page pager, chosen in check_view from the display size, the stored text
     * size and whether the device counts as a tablet.
     */
    LinearLayout.LayoutParams lp;
    /**
     * Local page image paths in descending page order, or the bare page number as a string when
     * neither folder holds the file; handed to ViewPagerAdapter together with imageUrls_online.
     */
    private ArrayList<String> imageUrls = new ArrayList<String>();
    /**
     * Remote page addresses in the same descending order, holding no page above 604; its size sets
     * the first shown item, which progress bars stay visible, and pagesellected.
     */
    private ArrayList<String> imageUrls_online = new ArrayList<String>();
    String TAG = "quran";
    /**
     * Minutes between two reading slots inside the daily window, set by any_time or any_time_ex;
     * for example a 990-minute window split into 3 sessions gives 330.
     */
    int diving_rate;
    /**
     * Request code sent with the storage permission request and matched again in
     * onRequestPermissionsResult.
     */
    public static final int RequestPermissionCode = 7;
    /**
     * Pages already read before this session; check_view replaces the initial 600 with the stored
     * saved page before anything reads it.
     */
    int start = 600;
    /**
     * Set in check_view when the stored minutes before or after prayer exceed 10; together with
     * the month count they pick the pages per session in the prayer-based mode.
     */
    boolean is_before, is_after;
    /**
     * Pages shown in this session; it also selects which progress bars onPageScrolled fills, and
     * the first session of a round raises small values to 3.
     */
    int pages = 1;
    /**
     * How far into the session the current page is, counting the first page as 1; the done button
     * adds it to the saved page. With 3 pages, pager position 0 gives 3.
     */
    int pagesellected = 1;
    /**
     * Reading sessions per day, read in schedule_next_reading with 0 raised to 1, so the divisions
     * in any_time and any_time_ex never divide by zero.
     */
    int day_count_read;
    /**
     * Start of the daily reading window in minutes since midnight, so 200 is 03:20;
     * schedule_next_reading replaces it with half an hour before the first prayer time when prayer
     * times compute.
     */
    int wake_up = 200;
    /**
     * End of the daily reading window in minutes since midnight, 1300 being 21:40; replaced with
     * an hour after the sixth prayer time when prayer times compute.
     */
    int sleep = 1300;
    /**
     * Six prayer times in minutes since midnight, filled by schedule_next_reading and read by
     * getNextPrayer; being static, a value left by an earlier instance is still seen by a new one.
     */
    public static int[] prayerTimesInMinutes;
    /**
     * Prayer time calculator built for the current date in schedule_next_reading, after
     * allsharedrefreenca has set the AthanService statics.
     */
    public static PrayersTimes prayerTimes;
    /**
     * Four session progress bars; check_view hides those the session size does not use and
     * onPageScrolled fills the rest as the reader advances.
     */
    ProgressBar p1, p2, p3, p4;
    ImageView done;
    /**
     * sora, sora2 and sora3 show up to three surah images for the current page; ghose shows the
     * juz image chosen by settextpages.
     */
    ImageView sora, sora2, sora3, ghose;
    /**
     * Label for the hizb and its quarter, written by serhezp.
     */
    TextView hesp;
    /**
     * Page number label, written with Arabic-Indic digits by settextpages.
     */
    TextView page_num;
     private String namefolder;
     private String image_name;
     /**
      * Reassigned by many methods to the same preferences file, MyPreferences_quran_new, so it
      * always points at that file once any method has run.
      */
     private SharedPreferences sharedPreferences;
     String link;
     private SharedPreferences.Editor editor;
    /**
     * First page of juz 2 through 30, filled by add_all_agza as 22, 42, 62 and so on up to 582;
     * settextpages compares the page number against it by index.
     */
    ArrayList<Integer> ghos = new ArrayList<>();
    /**
     * One entry per surah, 114 in all, rebuilt by adddatamodel on each check_view run.
     */
    ArrayList<DataModelquran_new> dataModels;
    private GoogleApiClient mGoogleApiClient;
    Location mLastLocation ;
    /**
     * Background thread created in check_view that extracts and deletes downloaded archives
     * through recompress_dealete.
     */
    private Thread mThread;
    /**
     * True between onResume and onPause; new_show_ads shows an ad only while it holds.
     */
    private boolean is_app_active;
    ViewPager viewPager;
    /**
     * Interstitial created once in ads_initialize; load_ads, check_any_ads_load and new_show_ads
     * all call methods on it, so ads_initialize must have run before any of them.
     */
    InterstitialAd face_interstitial;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // schedule_next_reading schedules the next reading alarm before the page list is built.
        // check_view runs whether or not the storage permission is held, and runs again from
        // onRequestPermissionsResult when the permission is granted.
        super.onCreate(savedInstanceState);

        // The layout has to be in place before check_view looks up the pager, labels and progress
        // bars.
        setContentView(R.layout.imageslider);


        // Runs before the permission check, so the reminder is rescheduled on each creation of the
        // screen even when storage access is then refused.
        schedule_next_reading();

        // When access is already granted the empty branch does nothing; otherwise the request is
        // sent and its answer arrives later in onRequestPermissionsResult.
        if (CheckingPermissionIsEnabledOrNot()) {
        } else {
            //Calling method to enable permission.
            RequestMultiplePermission();
        }
        check_view();

        // Comes after check_view but before onResume registers the connectivity receiver, so
        // face_interstitial exists by the time load_ads or new_show_ads can be reached.
        ads_initialize();

    }

    /**
     * Creates the interstitial only when none exists yet and wires its callbacks: showing calls
     * stop_on_ads_show, dismissal closes the screen through finish_go, and the other events only
     * log.
     */
    private void ads_initialize() {
        if (face_interstitial == null) {
            face_interstitial = new com.facebook.ads.InterstitialAd(this.getApplicationContext(),
                    "YOUR_FACEBOOK_PLACEMENT_ID");
        }

        // Set the adListener
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");

        // These callbacks follow show calls from new_show_ads and loadAd calls from load_ads.
        face_interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");

                stop_on_ads_show();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");

                // Dismissal is the exit path whenever new_show_ads showed an ad, because that
                // branch does not finish the activity itself.
                finish_go();
            }

            // A failed load only logs; the ad stays unloaded, so new_show_ads keeps closing the
            // screen directly until a later load_ads succeeds.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "faceInterstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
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
     * Reached from the connectivity receiver; the request is skipped while an ad is already
     * loaded, so repeated network broadcasts do not start a second load.
     */
    void load_ads() {
        Log.d(TAG, "load_ads: ");
        if (!face_interstitial.isAdLoaded()) {
            face_interstitial.loadAd();

        }
    }


    /**
     * Shared exit used by ad dismissal and by new_show_ads whenever no ad is shown.
     */
    private void finish_go() {
        Log.d(TAG, "finish_go: ");
        finish();
    }


    /**
     * Replaces the default back handling without calling super, so closing depends on
     * new_show_ads; unlike the done button, the saved page is left as it was.
     */
    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: ");
        new_show_ads();

    }


    /**
     * Starts an ad load when a broadcast reports a connected network; registered in onResume and
     * unregistered in onPause, so it acts only while the screen is in the foreground.
     */
    private final BroadcastReceiver receiver_to_internet_connect = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            String action = intent.getAction();
            Log.d(TAG, "onReceive: " + action);
            // Broadcasts without extras or without an action are ignored, since the network state
            // is read from the extras.
            if (intent.getExtras() != null && action != null) {
                boolean action_network_change = action.equalsIgnoreCase(WifiManager.WIFI_STATE_CHANGED_ACTION);
                // Both actions reach the same check; a broadcast whose extras carry no network
                // info gives a null ni, and only the no-connectivity branch can then log.
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION) | action_network_change) {
                    NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                    // Only the CONNECTED state triggers load_ads; connecting, disconnecting and
                    // disconnected states fall through to the logging branch.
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
     * Marks the screen active for new_show_ads and listens for both connectivity and Wi-Fi state
     * changes while visible.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Log.d(TAG, "onResume: ");

        is_app_active = true;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // Paired with the unregister call in onPause, so each foreground period registers the
        // receiver exactly once.
        registerReceiver(receiver_to_internet_connect, intentFilter);

    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.d(TAG, "onPause: ");
        // Stops ad loads while hidden; clearing is_app_active keeps new_show_ads from showing an
        // ad from the background.
        unregisterReceiver(receiver_to_internet_connect);
        is_app_active = false;
    }

    private void stop_on_ads_show() {

    }


    /**
     * Counts exits in the stored ads_counr value and reports whether an ad may be shown: an ad
     * must be loaded and at least three exits counted since the last reset.
     */
    private boolean check_any_ads_load() {

        sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
        int ads_count = sharedPreferences.getInt("ads_counr", 0);

        // Example: a stored 2 becomes 3 here, is written, and the test below passes if an ad is
        // loaded.
        ads_count++;

        // Values of 20 or more are not written, so the stored count stops at 19; the next call
        // computes 20, skips the write, and 19 still meets the threshold of 3.
        if (ads_count < 20) {
            editor = sharedPreferences.edit();
            editor.putInt("ads_counr", ads_count);
            editor.apply();
        }

        boolean is_any_loaded_ads = face_interstitial.isAdLoaded();

        // Reads the count back from preferences; apply updates the in-memory copy at once, so this
        // sees the value just written.
        boolean skip99 = (sharedPreferences.getInt("ads_counr", 0) >= 3);

        return is_any_loaded_ads & skip99;

    }

    /**
     * Decides how the screen closes: with an ad allowed by the counter, the lock screen off and
     * the activity in the foreground, the ad is shown and finish_go runs on its dismissal;
     * otherwise finish_go runs now.
     */
    private void new_show_ads() {

        sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);

        // check_any_ads_load is evaluated on every call, so each exit bumps the counter whether or
        // not an ad ends up shown.
        if (check_any_ads_load() & (!(AppLockConstants.is_it_lock_screen(getApplicationContext()))) & (is_app_active)) {

            if (face_interstitial.isAdLoaded()) {
                face_interstitial.show();
                // Resetting right after showing means the next two exits close without an ad and
                // the third can show one.
                reset_ads();
            } else {
                finish_go();
            }

        } else {
            finish_go();
        }
    }

    /**
     * Writes 0 to ads_counr; check_any_ads_load then needs three more calls before its threshold
     * of 3 is reached again.
     */
    private void reset_ads() {
        sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);

        editor = sharedPreferences.edit();
        editor.putInt("ads_counr", 0);

        editor.apply();
    }



    /**
     * Builds the whole reading screen and can run twice, from onCreate and again after the
     * permission is granted. It starts archive cleanup, fills ghos and the surah table, works out
     * the session page count, wires the done button, sizes the pager, builds both page lists and
     * installs the page change listener.
     */
    private void check_view() {

        // recompress_dealete works on files and the download service, so it runs off the main
        // thread while check_view carries on building the views without waiting.
        mThread = new Thread() {
            @Override
            public void run() {

                // Assigned before recompress_dealete runs, since that method asks
                // Quran_ktem_setting for the download status.
                Quran_ktem_setting.downloadManager =
                        (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

                recompress_dealete();

            }

        };


        // The cleanup thread starts only while DecompressFast.start_not_finish is false; otherwise
        // this build runs no cleanup.
        if (!DecompressFast.start_not_finish) {
            mThread.start();
        }
        // Has to precede the page listener, because onPageScrolled calls settextpages, which reads
        // ghos by index up to 28.
        add_all_agza();
        adddatamodel();

        p1 = (ProgressBar) findViewById(R.id.p1);
        p2 = (ProgressBar) findViewById(R.id.p2);
        p3 = (ProgressBar) findViewById(R.id.p3);
        p4 = (ProgressBar) findViewById(R.id.p4);
        page_num = (TextView) findViewById(R.id.page_num);

        sora = (ImageView) findViewById(R.id.sora);
        sora2 = (ImageView) findViewById(R.id.sora2);
        sora3 = (ImageView) findViewById(R.id.sora3);
        hesp = (TextView) findViewById(R.id.hesp);
        ghose = (ImageView) findViewById(R.id.ghose);


        sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
        // Saved page count from earlier sessions, 0 before the first reading or after a round has
        // been completed.
        start = sharedPreferences.getInt(AppLockConstants.Saved_quran_page, 0);//Start pages From
        // Sessions per day, defaulting to 5; only the division branch below uses it.
        int days_read = sharedPreferences.getInt(AppLockConstants.time_read_day, 5);//TiamPeriod

        // Chooses between a fixed table tied to the prayer offsets and spreading 600 pages over
        // the chosen number of months.
        boolean khatma_all_time = sharedPreferences.getBoolean(AppLockConstants.pray_over_the_day, false);


        // Table branch: pages depend on the month count and on which prayer offsets are active.
        // Example: month count 1 with only the after offset above 10 gives 4 pages; month count 2
        // with both active gives 1.
        if (khatma_all_time) {


            if (sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20) > 10) {
                is_before = true;
            }
            if (sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20) > 10) {
                is_after = true;

            }

            // When neither offset is active, or the month count is outside 1 to 4, no branch
            // assigns pages and it keeps its current value.
            if (sharedPreferences.getInt(AppLockConstants.number_of_month_for_quran, 2) == 1) {
                if (!is_before & is_after) {
                    pages = 4;
                } else if (!is_after & is_before) {
                    pages = 4;
                } else if (is_after & is_before) {
                    pages = 2;
                }
            } else if (sharedPreferences.getInt(AppLockConstants.number_of_month_for_quran, 2) == 2) {
                if (!is_before & is_after) {
                    pages = 2;

                } else if (!is_after & is_before) {
                    pages = 2;
                } else if (is_after & is_before) {
                    pages = 1;
                }
            } else if (sharedPreferences.getInt(AppLockConstants.number_of_month_for_quran, 2) == 3) {
                if (!is_before & is_after) {
                    pages = 1;
                } else if (!is_after & is_before) {
                    pages = 1;
                } else if (is_after & is_before) {
                    pages = 1;
                }
            } else if (sharedPreferences.getInt(AppLockConstants.number_of_month_for_quran, 2) == 4) {
                if (!is_before & is_after) {
                    pages = 1;
                } else if (!is_after & is_before) {
                    pages = 1;
                } else if (is_after & is_before) {
                    pages = 1;
                }
            }

        } else {
            // A stored 0 sessions is treated as 1 so the divisor below is not zero on that
            // account.
            if (days_read == 0) {
                days_read = 1;
            }

            // Division branch: 600 pages over months times 30 days times sessions per day,
            // truncated. Example: the defaults 2 and 5 give 600 / 300 = 2, and 1 month with 1
            // session gives 20. A stored month count of 0 makes the divisor 0 and throws
            // ArithmeticException.
            pages = 600 / ((sharedPreferences.getInt(AppLockConstants.number_of_month_for_quran, 2) * 30) * days_read);


            // Truncation can reach 0, for example 3 months with 10 sessions gives 600 / 900 = 0,
            // so the session is raised to one page.
            if (pages == 0) {
                pages = 1;
            }

        }


        // The first session of a round, with saved page 0, shows at least 3 pages; a computed 2
        // becomes 3, listing pages 3, 2 and 1.
        if (start == 0 && (pages <= 2)) {
            pages = 3;
        }

        done = (ImageView) findViewById(R.id.done);
        // Saves progress and leaves: the new saved page is the old one plus pagesellected, the
        // number of pages the reader actually reached in this session.
        done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // finish only schedules the close, so the preference update and new_show_ads below
                // still run.
                finish();
                sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                // Reads the saved page again from preferences rather than from the start field,
                // and the local shadows that field.
                int start = sharedPreferences.getInt(AppLockConstants.Saved_quran_page, 0);
                // Example: saved page 10 with the reader on the second of three pages gives 12.
                int new_start = start + pagesellected;
                Log.d("gfg", "onClick: " + new_start);
                // Completed-round count with default 1; the incremented value is written only when
                // a round ends below.
                int num_khatem = sharedPreferences.getInt(AppLockConstants.khatma_num, 1);
                num_khatem = num_khatem + 1;
                editor = sharedPreferences.edit();
                // pagesellected is at most the size of imageUrls_online, which holds no page above
                // 604, so new_start stays at or below 604. Example: saved page 600, four pages,
                // read to the last: 604 resets the saved page to 0 and raises the round count.
                if (new_start == 604) {
                    editor.putInt(AppLockConstants.Saved_quran_page, 0);
                    editor.putInt(AppLockConstants.khatma_num, num_khatem);
                } else {
                    editor.putInt(AppLockConstants.Saved_quran_page, new_start);

                }
                editor.apply();
                // May show an ad after finish was requested; its dismissal calls finish again
                // through finish_go.
                new_show_ads();
            }
        });


        // Hides the status bar for the reading view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // calculate width and Height of screen
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Display size in pixels, used only to size the pager.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        viewPager = (ViewPager) findViewById(R.id.viewPager);


        sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
        Log.d("dd", "onCreate: " + sharedPreferences.getInt(AppLockConstants.text_size, 20));
        //text size
        if (sharedPreferences.getInt(AppLockConstants.text_size, 20) > 29) {
            // Each branch takes 230 pixels off the height; large text on a phone then scales the
            // result by 5/4. Example: a 1920-pixel height becomes 1690, or 2112 with text size
            // above 29 on a non-tablet.
            if (!isTablet(this)) {
                lp = new LinearLayout.LayoutParams(width, (height -= 230) * 5 / 4);
            } else {
                lp = new LinearLayout.LayoutParams(width, height -= 230);
            }
        } else {
            lp = new LinearLayout.LayoutParams(width, height -= 230);
        }
        viewPager.setLayoutParams(lp);


        // define name folder
        String Root_path = Environment.getExternalStorageDirectory().toString();
        // Subfolder name searched under each of the two external files folders below.
        namefolder = "quran";

        // Pages are listed in descending order, from start + pages down to start + 1.
        // setCurrentItem and the arithmetic in onPageScrolled both depend on this order. For
        // example, start 10 with pages 3 gives 13, 12, 11. The lists start empty, also when a
        // granted permission builds the screen again.
        imageUrls.clear();
        imageUrls_online.clear();
        for (int i = start + pages; i > start; i--) {
            // Page numbers are zero-padded to three digits: 7 gives page007.png, 45 gives
            // page045.png and 312 gives page312.png.
            if (i < 10) {
                image_name = "page00" + i + ".png";
            } else if (i < 100) {
                image_name = "page0" + i + ".png";
            } else {
                image_name = "page" + i + ".png";
            }

            // Looks in the first external folder, then the second, and finally stores the page
            // number itself. This loop has no 604 cap, so saved page 602 with 4 pages gives 606
            // down to 603 here but only 604 and 603 remotely.
            File from = new File(Root_path + "/Android/data/com.taltara/files/" + namefolder + "/" + image_name);

            if (from.exists()) {
                imageUrls.add(from.toString());

            } else {

                from = new File(Root_path + "/Android/data/com.electronicmoazen_new/files/" + namefolder + "/" + image_name);

                if (from.exists()) {
                    imageUrls.add(from.toString());
                } else {
                    imageUrls.add(String.valueOf(i));
                }
            }
        }


        Log.d("fff", "onCreate: " + start + " " + pages);
// start url online


        for (int i = (start + pages); i > start; i--) {


            // Same three-digit naming, appended to a fixed remote folder address.
            if (i < 10) {
                link = "https://ia801403.us.archive.org/31/items/elecrtonic_azan/" + "page00" + i + ".png";
            } else if (i < 100) {
                link = "https://ia801403.us.archive.org/31/items/elecrtonic_azan/" + "page0" + i + ".png";
            } else if (i <= 604) {
                link = "https://ia801403.us.archive.org/31/items/elecrtonic_azan/" + "page" + i + ".png";
            }

            // Pages above 604 are skipped, so this list can be shorter than pages; for such pages
            // link keeps its previous value but is not added.
            if (i <= 604) {
                imageUrls_online.add(link);
            }
        }


        // The adapter receives both lists; the same index refers to the same page in each while
        // neither was cut short at 604.
        ViewPagerAdapter imageSliderAdapter = new ViewPagerAdapter(this, imageUrls, imageUrls_online);
        viewPager.setAdapter(imageSliderAdapter);
        // The last item is the lowest page, start + 1, so reading moves toward position 0.
        // Example: saved page 10 with 3 pages gives items 13, 12 and 11, and the pager opens on
        // 11.
        viewPager.setCurrentItem(imageUrls_online.size() - 1);


        // Bars are hidden by the number of remote pages: 1 hides all four, 2 keeps p3 and p4, 3
        // keeps p2 to p4, and 4 keeps all of them.
        if (imageUrls_online.size() == 2) {
            p1.setVisibility(View.GONE);
            p2.setVisibility(View.GONE);
        } else if (imageUrls_online.size() == 1) {
            p1.setVisibility(View.GONE);
            p2.setVisibility(View.GONE);
            p3.setVisibility(View.GONE);
            p4.setVisibility(View.GONE);
        } else if (imageUrls_online.size() == 3) {
            p1.setVisibility(View.GONE);
        }

        // With more than four pages all four bars are hidden, whatever the list size.
        if (pages > 4) {
            p1.setVisibility(View.GONE);
            p2.setVisibility(View.GONE);
            p3.setVisibility(View.GONE);
            p4.setVisibility(View.GONE);
        }

        // Registered after setCurrentItem, so the jump made just above is not reported to it;
        // pagesellected keeps its prior value until this listener reports a scroll.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {


            }

            // Called repeatedly while the pager scrolls; each call recomputes the absolute page
            // from position, so the labels follow the page the user is on.
            @Override
            public void onPageScrolled(int position, float positionOffs, int positionOffsetPixels) {


                // Positions count down from the end: with 3 pages, position 2 gives 1 and position
                // 0 gives 3.
                pagesellected = imageUrls_online.size() - position;

                // Reads the saved page from preferences rather than the start field; the two agree
                // unless preferences changed after check_view read them.
                int start = sharedPreferences.getInt(AppLockConstants.Saved_quran_page, 0);

                // Example: saved page 10 at position 1 of 3 gives 2 + 10, page 12.
                int selled = pagesellected + start;

                settextpages(selled);
                Log.d("tag", "onPageScrolled: " + position + " " + "positionOffset=" + positionOffs + " " + "positionOffsetPixels=" + positionOffsetPixels);


                // Fills bars from the left as the position falls toward 0, keyed on pages rather
                // than the list size. Example: with 4 pages, position 2, the second page, fills p1
                // and p2. With 1 page or more than 4 no bar changes.
                if (pages == 4) {


                    if (position == 3) {
                        p1.setProgress(100);
                        p2.setProgress(0);
                        p3.setProgress(0);
                        p4.setProgress(0);
                    }
                    if (position == 2) {
                        p1.setProgress(100);
                        p2.setProgress(100);
                        p3.setProgress(0);
                        p4.setProgress(0);
                    }
                    if (position == 1) {
                        p1.setProgress(100);
                        p2.setProgress(100);
                        p3.setProgress(100);
                        p4.setProgress(0);
                    }
                    if (position == 0) {
                        p1.setProgress(100);
                        p2.setProgress(100);
                        p3.setProgress(100);
                        p4.setProgress(100);
                    }
                } else if (pages == 2) {
                    // Two pages use p3 and p4, the bars left visible for a two-item list.
                    if (position == 1) {
                        p3.setProgress(100);
                        p4.setProgress(0);
                    }
                    if (position == 0) {
                        p3.setProgress(100);
                        p4.setProgress(100);
                    }
                } else if (pages == 3) {
                    // Three pages use p2 to p4, the bars left visible for a three-item list.
                    if (position == 2) {
                        p2.setProgress(100);
                        p3.setProgress(0);
                        p4.setProgress(0);
                    }
                    if (position == 1) {
                        p2.setProgress(100);
                        p3.setProgress(100);
                        p4.setProgress(0);
                    }
                    if (position == 0) {
                        p2.setProgress(100);
                        p3.setProgress(100);
                        p4.setProgress(100);
                    }

                }


            }

            // Only logs; the page number and labels are updated from onPageScrolled instead.
            @Override
            public void onPageSelected(int arg0) {

                Log.d("tag", "onPageScrollStateChanged: " + arg0 + " " + pagesellected);

            }

        });
    }


    /**
     * Runs on mThread. Extracts quran.zip into the quran folder when it is present, then, while
     * the stored download reports success, deletes quran.zip and quran-1.zip to quran-9.zip
     * wherever they exist.
     */
    private void recompress_dealete() {


        String path = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.taltara/files/" + "/" + "quran" + "/quran.zip";
        // path is the archive and path2 the folder it is extracted into, the same folder
        // check_view searches first for page images.
        String path2 = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.taltara/files/" + "/" + "quran" + "/";
        // unzip a leftover archive if it is still there


        File folder = new File(path);
        boolean folder_exists = folder.exists();
        if (folder_exists) {
            // Extraction is started before the deletion loop below reaches the same archive name.
            DecompressFast unzipper = new DecompressFast(path, path2);
            unzipper.unzip();
        }

        // Ten candidate names: index 0 is quran.zip, and 1 to 9 give quran-1.zip to quran-9.zip.
        for (int i = 0; i < 10; i++) {


            String path3;
            if (i == 0) {
                path3 = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.taltara/files/" + "/" + "quran" + "/quran.zip";
            } else {
                path3 = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.taltara/files/" + "/" + "quran" + "/quran-" + i + ".zip";
            }

            File folder3 = new File(path3);


            sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);

            sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);

            // Every name is checked against the same stored download id, read again on each pass;
            // the fixed default applies when no id was ever stored.
            long id = sharedPreferences.getLong(AppLockConstants.quran_download_zip, 55120120);

            // The status string is compared without regard to case against STATUS_SUCCESSFUL; any
            // other status leaves the files in place.
            String image_status = Quran_ktem_setting.Check_Image_Status(id);

            if (image_status.equalsIgnoreCase("STATUS_SUCCESSFUL")) {

                // Names that were never downloaded are skipped.
                if (folder3.exists()) {
                    File dir = new File(path3);

                    // delete the downloaded zip
                    if (!dir.delete()) {
                        // If the plain delete fails, the canonical path is tried; if that fails or
                        // throws, Context.deleteFile is called with the bare file name, which
                        // refers to the app's internal files folder rather than this external
                        // path.
                        boolean deleted;
                        try {
                            deleted = dir.getCanonicalFile().delete();
                        } catch (IOException e) {
                            e.printStackTrace();
                            deleted = false;
                        }
                        if (!deleted) {
                            getApplicationContext().deleteFile(dir.getName());
                        }
                    }


                }


            }

        }


    }


    /**
     * Fills ghos with the first page of juz 2 to 30. Apart from the 22 added at i = 0, each value
     * is built as text and parsed, giving 20 × (i − 1) + 2: i = 3 gives 42, i = 4 gives 62 and i =
     * 30 gives 582. That is 29 entries, indices 0 to 28.
     */
    private void add_all_agza() {


        // Cleared first because check_view, and so this method, runs again after the permission is
        // granted; otherwise the list would grow past 29 entries.
        ghos.clear();
        for (int i = 0; i < 31; i++) {
            if (i == 0) {
                ghos.add(22);
            }
            if (i >= 3) {
                // (i - 1) * 2 followed by the digit 2, then parsed: i = 10 gives 18 and "2", which
                // is 182.
                ghos.add(Integer.parseInt((i - 1) * 2 + "2"));
            }
        }
    }

    /**
     * Builds a fresh 114-entry table, one entry per surah in order: a surah image, the surah
     * number, two more numbers and a t1 or t2 image. The fourth argument is a page number; the
     * third entry has 50, the page from which settextpages shows the third surah image.
     */
    private void adddatamodel() {
        dataModels = new ArrayList<>();
        dataModels.clear();
        dataModels.add(new DataModelquran_new(R.drawable.s1, 1, 7, 1, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s2, 2, 282, 2, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s3, 3, 200, 50, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s4, 4, 176, 77, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s5, 5, 120, 106, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s6, 6, 165, 128, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s7, 7, 206, 151, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s8, 8, 75, 177, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s9, 9, 129, 187, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s10, 10, 109, 208, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s11, 11, 123, 221, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s12, 12, 111, 235, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s13, 13, 43, 249, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s14, 14, 52, 255, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s15, 15, 99, 262, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s16, 16, 128, 267, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s17, 17, 111, 282, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s18, 18, 110, 293, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s19, 19, 98, 305, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s20, 20, 135, 312, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s21, 21, 112, 332, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s22, 22, 78, 322, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s23, 23, 118, 342, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s24, 24, 64, 350, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s25, 25, 77, 359, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s26, 26, 227, 367, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s27, 27, 93, 377, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s28, 28, 88, 385, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s29, 29, 69, 396, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s30, 30, 60, 404, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s31, 31, 34, 411, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s32, 32, 30, 415, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s33, 33, 73, 418, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s34, 34, 54, 428, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s35, 35, 45, 434, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s36, 36, 83, 440, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s37, 37, 182, 446, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s38, 38, 88, 453, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s39, 39, 75, 458, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s40, 40, 85, 467, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s41, 41, 54, 477, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s42, 42, 53, 483, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s43, 43, 89, 489, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s44, 44, 59, 496, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s45, 45, 37, 499, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s46, 46, 35, 502, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s47, 47, 38, 507, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s48, 48, 29, 511, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s49, 49, 18, 515, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s50, 50, 45, 518, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s51, 51, 60, 520, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s52, 52, 49, 523, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s53, 53, 62, 526, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s54, 54, 55, 528, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s55, 55, 78, 531, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s56, 56, 96, 534, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s57, 57, 29, 537, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s58, 58, 22, 542, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s59, 59, 24, 545, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s60, 60, 13, 549, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s61, 61, 14, 551, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s62, 62, 11, 553, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s63, 63, 11, 554, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s64, 64, 18, 556, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s65, 65, 12, 558, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s66, 66, 12, 560, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s67, 67, 30, 562, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s68, 68, 52, 564, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s69, 69, 52, 566, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s70, 70, 44, 568, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s71, 71, 28, 570, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s72, 72, 28, 572, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s73, 73, 20, 574, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s74, 74, 56, 575, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s75, 75, 40, 577, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s76, 76, 31, 578, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s77, 77, 50, 580, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s78, 78, 40, 582, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s79, 79, 46, 583, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s80, 80, 42, 585, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s81, 81, 29, 586, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s82, 82, 19, 587, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s83, 83, 36, 587, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s84, 84, 25, 589, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s85, 85, 22, 590, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s86, 86, 17, 591, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s87, 87, 19, 591, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s88, 88, 26, 592, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s89, 89, 30, 593, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s90, 90, 20, 594, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s91, 91, 15, 595, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s92, 92, 21, 595, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s93, 93, 11, 596, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s94, 94, 8, 596, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s95, 95, 8, 597, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s96, 96, 19, 597, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s97, 97, 5, 598, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s98, 98, 8, 598, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s99, 99, 8, 599, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s100, 100, 11, 599, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s101, 101, 11, 600, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s102, 102, 8, 600, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s103, 103, 3, 601, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s104, 104, 9, 601, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s105, 105, 5, 601, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s106, 106, 4, 602, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s107, 107, 7, 602, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s108, 108, 3, 602, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s109, 109, 6, 603, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s110, 110, 3, 603, R.drawable.t2));
        dataModels.add(new DataModelquran_new(R.drawable.s111, 111, 5, 603, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s112, 112, 4, 604, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s113, 113, 5, 604, R.drawable.t1));
        dataModels.add(new DataModelquran_new(R.drawable.s114, 114, 6, 604, R.drawable.t1));
    }


    /**
     * Re-binds hesp from the layout before serhezp writes to it.
     */
    private void hspp(int position) {
        hesp = (TextView) findViewById(R.id.hesp);
    }

    private void setimageghose(ImageView iv, int imageUrlghose) {
        iv.setBackgroundResource(imageUrlghose);
    }

    /**
     * Updates the labels for one absolute page number from 1 to 604: the page number in Arabic
     * digits, the juz image and hizb label through ghos and serhezp, and one to three surah
     * images.
     */
    private void settextpages(int position) {
        // Views are looked up again on each call, and onPageScrolled calls this many times during
        // a single drag.
        page_num = (TextView) findViewById(R.id.page_num);
        sora = (ImageView) findViewById(R.id.sora);
        ghose = (ImageView) findViewById(R.id.ghose);


        page_num.setText(arabic_number(position));
        hspp(position);

        // Juz is picked by comparing the page with ghos: below 22 is juz 1, [ghos[k-1], ghos[k])
        // is juz k + 1, and 582 or later is juz 30. Example: page 45 lies in [42, 62), so j3 is
        // shown and serhezp gets hizb 5 with boundaries 44 to 62.
        if (position < ghos.get(0)) {
            setimageghose(ghose, R.drawable.j1);
            // serhezp receives the first hizb of the juz, 2 × juz − 1, the page, and eight
            // ascending page boundaries.
            serhezp(1, position, 5, 7, 9, 11, 14, 17, 19, 22);
        } else if (position >= ghos.get(0) && position < ghos.get(1)) {
            setimageghose(ghose, R.drawable.j2);
            serhezp(3, position, 24, 27, 29, 32, 34, 37, 39, 42);
        } else if (position >= ghos.get(1) && position < ghos.get(2)) {
            setimageghose(ghose, R.drawable.j3);
            serhezp(5, position, 44, 46, 49, 51, 54, 56, 59, 62);
        } else if (position >= ghos.get(2) && position < ghos.get(3)) {
            setimageghose(ghose, R.drawable.j4);
            serhezp(7, position, 64, 67, 69, 72, 74, 77, 79, 82);
        } else if (position >= ghos.get(3) && position < ghos.get(4)) {
            setimageghose(ghose, R.drawable.j5);
            serhezp(9, position, 84, 87, 89, 92, 94, 97, 100, 102);
        } else if (position >= ghos.get(4) && position < ghos.get(5)) {
            setimageghose(ghose, R.drawable.j6);
            serhezp(11, position, 104, 106, 109, 112, 114, 117, 119, 121);
        } else if (position >= ghos.get(5) && position < ghos.get(6)) {
            setimageghose(ghose, R.drawable.j7);
            serhezp(13, position, 124, 126, 129, 132, 134, 137, 140, 142);
        } else if (position >= ghos.get(6) && position < ghos.get(7)) {
            setimageghose(ghose, R.drawable.j8);
            serhezp(15, position, 144, 146, 148, 151, 154, 156, 158, 162);
        } else if (position >= ghos.get(7) && position < ghos.get(8)) {
            setimageghose(ghose, R.drawable.j9);
            serhezp(17, position, 164, 167, 170, 173, 175, 177, 179, 182);
        } else if (position >= ghos.get(8) && position < ghos.get(9)) {
            setimageghose(ghose, R.drawable.j10);
            serhezp(19, position, 184, 187, 189, 192, 194, 196, 199, 201);
        } else if (position >= ghos.get(9) && position < ghos.get(10)) {
            setimageghose(ghose, R.drawable.j11);
            serhezp(21, position, 204, 206, 209, 212, 214, 217, 219, 222);
        } else if (position >= ghos.get(10) && position < ghos.get(11)) {
            setimageghose(ghose, R.drawable.j12);
            serhezp(23, position, 224, 226, 228, 231, 233, 236, 238, 242);
        } else if (position >= ghos.get(11) && position < ghos.get(12)) {
            setimageghose(ghose, R.drawable.j13);
            serhezp(25, position, 244, 247, 249, 252, 254, 256, 259, 262);
        } else if (position >= ghos.get(12) && position < ghos.get(13)) {
            setimageghose(ghose, R.drawable.j14);
            serhezp(27, position, 264, 267, 270, 272, 275, 277, 280, 282);
        } else if (position >= ghos.get(13) && position < ghos.get(14)) {
            setimageghose(ghose, R.drawable.j15);
            serhezp(29, position, 284, 287, 289, 292, 295, 297, 299, 302);
        } else if (position >= ghos.get(14) && position < ghos.get(15)) {
            setimageghose(ghose, R.drawable.j16);
            serhezp(31, position, 304, 306, 309, 312, 315, 317, 319, 322);
        } else if (position >= ghos.get(15) && position < ghos.get(16)) {
            setimageghose(ghose, R.drawable.j17);
            serhezp(33, position, 324, 326, 329, 332, 334, 336, 339, 342);
        } else if (position >= ghos.get(16) && position < ghos.get(17)) {
            setimageghose(ghose, R.drawable.j18);
            serhezp(35, position, 344, 347, 350, 352, 354, 356, 359, 362);
        } else if (position >= ghos.get(17) && position < ghos.get(18)) {
            setimageghose(ghose, R.drawable.j19);
            serhezp(37, position, 364, 367, 369, 371, 374, 377, 379, 382);
        } else if (position >= ghos.get(18) && position < ghos.get(19)) {
            setimageghose(ghose, R.drawable.j20);
            serhezp(39, position, 384, 386, 389, 392, 394, 396, 399, 402);
        } else if (position >= ghos.get(19) && position < ghos.get(20)) {
            setimageghose(ghose, R.drawable.j21);
            serhezp(41, position, 404, 407, 410, 413, 415, 418, 420, 422);
        } else if (position >= ghos.get(20) && position < ghos.get(21)) {
            setimageghose(ghose, R.drawable.j22);
            serhezp(43, position, 425, 426, 429, 431, 433, 436, 439, 442);
        } else if (position >= ghos.get(21) && position < ghos.get(22)) {
            setimageghose(ghose, R.drawable.j23);
            serhezp(45, position, 444, 446, 449, 451, 454, 456, 459, 462);
        } else if (position >= ghos.get(22) && position < ghos.get(23)) {
            setimageghose(ghose, R.drawable.j24);
            serhezp(47, position, 464, 467, 469, 472, 474, 477, 479, 482);
        } else if (position >= ghos.get(23) && position < ghos.get(24)) {
            setimageghose(ghose, R.drawable.j25);
            serhezp(49, position, 484, 486, 488, 491, 493, 496, 499, 502);
        } else if (position >= ghos.get(24) && position < ghos.get(25)) {
            setimageghose(ghose, R.drawable.j26);
            serhezp(51, position, 505, 507, 510, 513, 515, 517, 519, 522);
        } else if (position >= ghos.get(25) && position < ghos.get(26)) {
            setimageghose(ghose, R.drawable.j27);
            serhezp(53, position, 524, 526, 529, 531, 534, 536, 539, 542);
        } else if (position >= ghos.get(26) && position < ghos.get(27)) {
            setimageghose(ghose, R.drawable.j28);
            serhezp(55, position, 544, 547, 550, 553, 554, 558, 560, 562);
        } else if (position >= ghos.get(27) && position < ghos.get(28)) {
            setimageghose(ghose, R.drawable.j29);
            serhezp(57, position, 564, 566, 567, 572, 575, 577, 579, 582);
        } else if (position >= ghos.get(28)) {
            // Juz 30's last boundary is 604, so page 604 is not below it and serhezp leaves the
            // hizb label with its previous text.
            setimageghose(ghose, R.drawable.j30);
            serhezp(59, position, 585, 587, 589, 591, 594, 596, 599, 604);
        }


        // Surah images by page range; pages on which several surahs begin use two or three images,
        // and the later surah always goes to sora. A page outside 1 to 604 matches no branch and
        // leaves the images unchanged.
        if (position == 1) {
            setimage(sora, R.drawable.s1);
        } else if ((position >= 2) & (position < 50)) {
            setimage(sora, R.drawable.s2);
        } else if ((position >= 50) & (position < 77)) {
            setimage(sora, R.drawable.s3);
        } else if ((position >= 77) & (position < 106)) {
            setimage(sora, R.drawable.s4);
        } else if ((position >= 106) & (position < 128)) {
            setimage(sora, R.drawable.s5);
        } else if ((position >= 128) & (position < 151)) {
            setimage(sora, R.drawable.s6);
        } else if ((position >= 151) & (position < 177)) {
            setimage(sora, R.drawable.s7);
        } else if ((position >= 177) & (position < 187)) {
            setimage(sora, R.drawable.s8);
        } else if ((position >= 187) & (position < 208)) {
            setimage(sora, R.drawable.s9);
        } else if ((position >= 208) & (position < 221)) {
            setimage(sora, R.drawable.s10);
        } else if ((position >= 221) & (position < 235)) {
            setimage(sora, R.drawable.s11);
        } else if ((position >= 235) & (position < 249)) {
            setimage(sora, R.drawable.s12);
        } else if ((position >= 249) & (position < 255)) {
            setimage(sora, R.drawable.s13);
        } else if ((position >= 255) & (position < 262)) {
            setimage(sora, R.drawable.s14);
        } else if ((position >= 262) & (position < 267)) {
            setimage(sora, R.drawable.s15);
        } else if ((position >= 267) & (position < 282)) {
            setimage(sora, R.drawable.s16);
        } else if ((position >= 282) & (position < 293)) {
            setimage(sora, R.drawable.s17);
        } else if ((position >= 293) & (position < 305)) {
            setimage(sora, R.drawable.s18);
        } else if ((position >= 305) & (position < 312)) {
            setimage(sora, R.drawable.s19);
        } else if ((position >= 312) & (position < 322)) {
            setimage(sora, R.drawable.s20);
        } else if ((position >= 322) & (position < 332)) {
            setimage(sora, R.drawable.s21);
        } else if ((position >= 332) & (position < 342)) {
            setimage(sora, R.drawable.s22);
        } else if ((position >= 342) & (position < 350)) {
            setimage(sora, R.drawable.s23);
        } else if ((position >= 350) & (position < 359)) {
            setimage(sora, R.drawable.s24);
        } else if ((position >= 359) & (position < 367)) {
            setimage(sora, R.drawable.s25);
        } else if ((position >= 367) & (position < 377)) {
            setimage(sora, R.drawable.s26);
        } else if ((position >= 377) & (position < 385)) {
            setimage(sora, R.drawable.s27);
        } else if ((position >= 385) & (position < 396)) {
            setimage(sora, R.drawable.s28);
        } else if ((position >= 396) & (position < 404)) {
            setimage(sora, R.drawable.s29);
        } else if ((position >= 404) & (position < 411)) {
            setimage(sora, R.drawable.s30);
        } else if ((position >= 411) & (position < 415)) {
            setimage(sora, R.drawable.s31);
        } else if ((position >= 415) & (position < 418)) {
            setimage(sora, R.drawable.s32);
        } else if ((position >= 418) & (position < 428)) {
            setimage(sora, R.drawable.s33);
        } else if ((position >= 428) & (position < 434)) {
            setimage(sora, R.drawable.s34);
        } else if ((position >= 434) & (position < 440)) {
            setimage(sora, R.drawable.s35);
        } else if ((position >= 440) & (position < 446)) {
            setimage(sora, R.drawable.s36);
        } else if ((position >= 446) & (position < 453)) {
            setimage(sora, R.drawable.s37);
        } else if ((position >= 453) & (position < 458)) {
            setimage(sora, R.drawable.s38);
        } else if ((position >= 458) & (position < 467)) {
            setimage(sora, R.drawable.s39);
        } else if ((position >= 467) & (position < 477)) {
            setimage(sora, R.drawable.s40);
        } else if ((position >= 477) & (position < 483)) {
            setimage(sora, R.drawable.s41);
        } else if ((position >= 483) & (position < 489)) {
            setimage(sora, R.drawable.s42);
        } else if ((position >= 489) & (position < 496)) {
            setimage(sora, R.drawable.s43);
        } else if ((position >= 496) & (position < 499)) {
            setimage(sora, R.drawable.s44);
        } else if ((position >= 499) & (position < 502)) {
            setimage(sora, R.drawable.s45);
        } else if ((position >= 502) & (position < 507)) {
            setimage(sora, R.drawable.s46);
        } else if ((position >= 507) & (position < 511)) {
            setimage(sora, R.drawable.s47);
        } else if ((position >= 511) & (position < 515)) {
            setimage(sora, R.drawable.s48);
        } else if ((position >= 515) & (position < 518)) {
            setimage(sora, R.drawable.s49);
        } else if ((position >= 518) & (position < 520)) {
            setimage(sora, R.drawable.s50);
        } else if ((position >= 520) & (position < 523)) {
            setimage(sora, R.drawable.s51);
        } else if ((position >= 523) & (position < 526)) {
            setimage(sora, R.drawable.s52);
        } else if ((position >= 526) & (position < 528)) {
            setimage(sora, R.drawable.s53);
        } else if ((position >= 528) & (position < 531)) {
            setimage(sora, R.drawable.s54);
        } else if ((position >= 531) & (position < 534)) {
            setimage(sora, R.drawable.s55);
        } else if ((position >= 534) & (position < 537)) {
            setimage(sora, R.drawable.s56);
        } else if ((position >= 537) & (position < 542)) {
            setimage(sora, R.drawable.s57);
        } else if ((position >= 542) & (position < 545)) {
            setimage(sora, R.drawable.s58);
        } else if ((position >= 545) & (position < 549)) {
            setimage(sora, R.drawable.s59);
        } else if ((position >= 549) & (position < 551)) {
            setimage(sora, R.drawable.s60);
        } else if ((position >= 551) & (position < 553)) {
            setimage(sora, R.drawable.s61);
        } else if ((position >= 553) & (position < 554)) {
            setimage(sora, R.drawable.s62);
        } else if ((position >= 554) & (position < 556)) {
            setimage(sora, R.drawable.s63);
        } else if ((position >= 556) & (position < 558)) {
            setimage(sora, R.drawable.s64);
        } else if ((position >= 558) & (position < 560)) {
            setimage(sora, R.drawable.s65);
        } else if ((position >= 560) & (position < 562)) {
            setimage(sora, R.drawable.s66);
        } else if ((position >= 562) & (position < 564)) {
            setimage(sora, R.drawable.s67);
        } else if ((position >= 564) & (position < 566)) {
            setimage(sora, R.drawable.s68);
        } else if ((position >= 566) & (position < 568)) {
            setimage(sora, R.drawable.s69);
        } else if ((position >= 568) & (position < 570)) {
            setimage(sora, R.drawable.s70);
        } else if ((position >= 570) & (position < 572)) {
            setimage(sora, R.drawable.s71);
        } else if ((position >= 572) & (position < 574)) {
            setimage(sora, R.drawable.s72);
        } else if ((position >= 574) & (position < 575)) {
            setimage(sora, R.drawable.s73);
        } else if ((position >= 575) & (position < 577)) {
            setimage(sora, R.drawable.s74);
        } else if ((position >= 577) & (position < 578)) {
            setimage(sora, R.drawable.s75);
        } else if ((position >= 578) & (position < 580)) {
            setimage(sora, R.drawable.s76);
        } else if ((position >= 580) & (position < 582)) {
            setimage(sora, R.drawable.s77);
        } else if ((position >= 582) & (position < 583)) {
            setimage(sora, R.drawable.s78);
        } else if ((position >= 583) & (position < 585)) {
            setimage(sora, R.drawable.s79);
        } else if ((position >= 585) & (position < 586)) {
            setimage(sora, R.drawable.s80);
        } else if ((position >= 586) & (position < 587)) {
            setimage(sora, R.drawable.s81);
        } else if (position == 587) {
            // The equality test comes first, so page 587 shows two images and the 587-to-589 range
            // that follows is reached only by 588.
            setimage2(sora, R.drawable.s83, sora2, R.drawable.s82);
        } else if ((position >= 587) & (position < 589)) {
            setimage(sora, R.drawable.s83);
        } else if ((position >= 589) & (position < 590)) {
            setimage(sora, R.drawable.s84);
        } else if ((position >= 590) & (position < 591)) {
            setimage(sora, R.drawable.s85);
        } else if (position == 591) {
            // From 591 on, pages are listed one by one, since several of them hold two or three
            // surah beginnings.
            setimage2(sora, R.drawable.s87, sora2, R.drawable.s86);
        } else if (position == 592) {
            setimage(sora, R.drawable.s88);
        } else if (position == 593) {
            setimage(sora, R.drawable.s89);
        } else if (position == 594) {
            setimage(sora, R.drawable.s90);
        } else if (position == 595) {
            setimage2(sora, R.drawable.s92, sora2, R.drawable.s91);
        } else if (position == 596) {
            setimage2(sora, R.drawable.s94, sora2, R.drawable.s93);
        } else if (position == 597) {
            setimage2(sora, R.drawable.s96, sora2, R.drawable.s95);
        } else if (position == 598) {
            setimage2(sora, R.drawable.s98, sora2, R.drawable.s97);
        } else if (position == 599) {
            setimage2(sora, R.drawable.s100, sora2, R.drawable.s99);
        } else if (position == 600) {
            setimage2(sora, R.drawable.s102, sora2, R.drawable.s101);
        } else if (position == 601) {
            // Pages 601 to 604 each hold three surah beginnings and use setimage3 with smaller
            // images.
            setimage3(sora, R.drawable.s105, sora2, R.drawable.s104, sora3, R.drawable.s103);
        } else if (position == 602) {
            setimage3(sora, R.drawable.s108, sora2, R.drawable.s107, sora3, R.drawable.s106);
        } else if (position == 603) {
            setimage3(sora, R.drawable.s111, sora2, R.drawable.s110, sora3, R.drawable.s109);
        } else if (position == 604) {
            setimage3(sora, R.drawable.s114, sora2, R.drawable.s113, sora3, R.drawable.s112);
        }
    }


    /**
     * Writes the hizb label for page pos inside one juz. h01, h11, h111 and h2 mark the quarter,
     * half, three quarters and end of hizb hs; h02 to h22 do the same for hizb hs + 1. Example: hs
     * 5, pos 50, boundaries 44, 46, 49, 51: 50 is in [49, 51), so the three-quarter label of hizb
     * 5 is shown.
     */
    private void serhezp(int hs, int pos, int h01, int h11, int h111, int h2, int h02, int h12, int h112, int h22) {
        // Before the first boundary the label is the word for hizb with its number alone; later
        // ranges prefix the words for quarter, half or three quarters.
        if (pos < h01) {
            hesp.setText("الحزب " + arabic_number(hs));
        } else if (pos >= h01 && pos < h11) {
            hesp.setText("ربع الحزب " + arabic_number(hs));
        } else if (pos >= h11 && pos < h111) {
            hesp.setText("نصف الحزب " + arabic_number(hs));
        } else if (pos >= h111 && pos < h2) {
            hesp.setText("ثلاثة أرباع الحزب " + arabic_number(hs));
        } else if (pos >= h2 && pos < h02) {
            // From h2 on, the label moves to the second hizb of the juz.
            hesp.setText("الحزب " + arabic_number(hs + 1));
        } else if (pos >= h02 && pos < h12) {
            hesp.setText("ربع الحزب " + arabic_number(hs + 1));
        } else if (pos >= h12 && pos < h112) {
            hesp.setText("نصف الحزب " + arabic_number(hs + 1));
        } else if (pos >= h112 && pos < h22) {
            // A page at or past h22 matches no branch and the label keeps its previous text.
            hesp.setText("ثلاثة أرباع الحزب " + arabic_number(hs + 1));
        }
    }

    /**
     * One surah image: sora2 and sora3 go, so a page's images do not stay on the next; the size
     * stays what setimage2 or setimage3 last gave.
     */
    private void setimage(ImageView iv, int imageUrl) {
        iv.setBackgroundResource(imageUrl);
        sora.setVisibility(View.VISIBLE);
        sora2.setVisibility(View.GONE);
        sora3.setVisibility(View.GONE);

    }

    /**
     * Shows sora and sora2 with the two given images and hides sora3; both get 60 by 30 passed
     * through pxToDp, so at density 2 they become 120 by 60 pixels.
     */
    private void setimage2(ImageView iv, int imageUrl, ImageView iv2, int imageUrl2) {
        iv.setBackgroundResource(imageUrl);
        iv2.setBackgroundResource(imageUrl2);

        sora.setVisibility(View.VISIBLE);
        sora2.setVisibility(View.VISIBLE);
        sora3.setVisibility(View.GONE);
        sora.getLayoutParams().height = pxToDp(30);
        sora.getLayoutParams().width = pxToDp(60);

        sora2.getLayoutParams().height = pxToDp(30);
        sora2.getLayoutParams().width = pxToDp(60);

    }

    /**
     * Shows all three surah views at 40 by 20 passed through pxToDp, for example 80 by 40 pixels
     * at density 2; the images are given in the order sora, sora2, sora3.
     */
    private void setimage3(ImageView iv, int imageUrl, ImageView iv2, int imageUrl2, ImageView iv3, int imageUrl3) {
        iv.setBackgroundResource(imageUrl);
        iv2.setBackgroundResource(imageUrl2);
        iv3.setBackgroundResource(imageUrl3);

        sora.setVisibility(View.VISIBLE);
        sora2.setVisibility(View.VISIBLE);
        sora3.setVisibility(View.VISIBLE);


        sora.getLayoutParams().height = pxToDp(20);
        sora.getLayoutParams().width = pxToDp(40);

        sora2.getLayoutParams().height = pxToDp(20);
        sora2.getLayoutParams().width = pxToDp(40);

        sora3.getLayoutParams().height = pxToDp(20);
        sora3.getLayoutParams().width = pxToDp(40);
    }


    /**
     * Multiplies by the system display density and truncates: 10 at density 2.75 gives 27.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Performs the same multiplication as dpToPx and logs the result; 30 at density 3 gives 90.
     */
    public static int pxToDp(int px) {
        int sa = (int) (px * Resources.getSystem().getDisplayMetrics().density);

        Log.d("tag", "pxToDp: " + sa);
        return sa;
    }

    /**
     * Formats with the Arabic (Egypt) locale, whose digits are the Arabic-Indic ones, so 45
     * becomes ٤٥.
     */
    String arabic_number(int number) {
        NumberFormat formatter = NumberFormat.getInstance(new Locale("ar", "EG"));
        String v = formatter.format(number);
        // The formatted digits contain no format specifiers, so String.format returns the text
        // unchanged.
        return String.format(String.valueOf(v));
    }

    /**
     * Treats the large and xlarge screen-size buckets as tablets; normal and small count as
     * phones.
     */
    public boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE alone, the one permission RequestMultiplePermission asks for.
     */
    public boolean CheckingPermissionIsEnabledOrNot() {
        int FirstPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        return FirstPermissionResult == PackageManager.PERMISSION_GRANTED;
    }

    private void RequestMultiplePermission() {
        // Creating array of permission to take runtime permission
        String[] PermissionArray = new String[]{WRITE_EXTERNAL_STORAGE};

        // The answer comes back to onRequestPermissionsResult under RequestPermissionCode.
        ActivityCompat.requestPermissions(open_quran_pages.this, PermissionArray, RequestPermissionCode);
    }

    /**
     * A grant rebuilds the screen through check_view on top of the build onCreate made; a denial
     * closes the screen. An empty result array, as when the request is interrupted, changes
     * nothing and the screen stays open.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {

            case RequestPermissionCode:
                // Checking the result Length is greater than 0
                if (grantResults.length > 0) {
                    // Getting result in boolean form
                    boolean WriteStoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if ((WriteStoragePermission)) {
                        check_view();
                    } else {
                        // Close the screen if permission is denied.
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Chooses the next reading time around the prayer times, stores it as an hour and a minute, and
     * replaces the pending alarm. It expects six ascending values in prayerTimesInMinutes, in
     * minutes since midnight. A null array throws, and schedule_next_reading then falls back to
     * any_time_ex.
     */
    void getNextPrayer() {

        Calendar calendar = Calendar.getInstance();
        int mature = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        // Current time in minutes since midnight, 0 to 1439; 13:05 gives 785.
        int cal = mature * 60 + min;

        int next_khtma_time = 0;

        // Window up to and including the first prayer. In each window a before offset above 10
        // wins while the prayer is still ahead, giving prayer − offset; otherwise an after offset
        // above 10 gives prayer + offset. Example: first prayer 300, before offset 20, now 240:
        // 280, stored as hour 4, minute 40.
        if ((cal == 0) | (cal == 24 * 60) | ((cal >= 0) & (cal <= prayerTimesInMinutes[0]))) {
            // A cal equal to the prayer time fails the strict test, so at the prayer minute itself
            // only the after offset can apply.
            if ((sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20) > 10) & (cal < prayerTimesInMinutes[0])) {
                next_khtma_time = prayerTimesInMinutes[0] - sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20);

                // Preferences are fetched again and written with commit, which completes before
                // the alarm below is set.
                sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, next_khtma_time % 60);
                editor.putInt(AppLockConstants.next_khma_hour, next_khtma_time / 60);
                editor.commit();
            } else if (sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20) > 10) {
                next_khtma_time = prayerTimesInMinutes[0] + sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20);

                sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, next_khtma_time % 60);
                editor.putInt(AppLockConstants.next_khma_hour, next_khtma_time / 60);
                editor.commit();
            }
        } else if ((cal > prayerTimesInMinutes[0]) & (cal <= prayerTimesInMinutes[1])) {
            // Same rule for the window after the first prayer up to and including the second.
            if ((sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20) > 10) & (cal < prayerTimesInMinutes[1])) {
                next_khtma_time = prayerTimesInMinutes[1] - sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20);

                sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, next_khtma_time % 60);
                editor.putInt(AppLockConstants.next_khma_hour, next_khtma_time / 60);
                editor.commit();
            } else if (sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20) > 10) {
                next_khtma_time = prayerTimesInMinutes[1] + sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20);

                sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, next_khtma_time % 60);
                editor.putInt(AppLockConstants.next_khma_hour, next_khtma_time / 60);
                editor.commit();
            }

        } else if ((cal > prayerTimesInMinutes[1]) & (cal <= prayerTimesInMinutes[2])) {
            // Same rule for the window ending at the third prayer.
            if ((sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20) > 10) & (cal < prayerTimesInMinutes[2])) {
                next_khtma_time = prayerTimesInMinutes[2] - sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20);

                sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, next_khtma_time % 60);
                editor.putInt(AppLockConstants.next_khma_hour, next_khtma_time / 60);
                editor.commit();
            } else if (sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20) > 10) {
                next_khtma_time = prayerTimesInMinutes[2] + sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20);

                sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, next_khtma_time % 60);
                editor.putInt(AppLockConstants.next_khma_hour, next_khtma_time / 60);
                editor.commit();
            }
        } else if ((cal > prayerTimesInMinutes[2]) & (cal <= prayerTimesInMinutes[3])) {
            // Same rule for the window ending at the fourth prayer.
            if ((sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20) > 10) & (cal < prayerTimesInMinutes[3])) {
                next_khtma_time = prayerTimesInMinutes[3] - sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20);

                sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, next_khtma_time % 60);
                editor.putInt(AppLockConstants.next_khma_hour, next_khtma_time / 60);
                editor.commit();
            } else if (sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20) > 10) {
                next_khtma_time = prayerTimesInMinutes[3] + sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20);

                sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, next_khtma_time % 60);
                editor.putInt(AppLockConstants.next_khma_hour, next_khtma_time / 60);
                editor.commit();
            }
        } else if ((cal > prayerTimesInMinutes[3]) & (cal <= prayerTimesInMinutes[4])) {
            // Same rule for the window ending at the fifth prayer.
            if ((sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20) > 10) & (cal < prayerTimesInMinutes[4])) {
                next_khtma_time = prayerTimesInMinutes[4] - sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20);

                sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, next_khtma_time % 60);
                editor.putInt(AppLockConstants.next_khma_hour, next_khtma_time / 60);
                editor.commit();
            } else if (sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20) > 10) {
                next_khtma_time = prayerTimesInMinutes[4] + sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20);

                sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, next_khtma_time % 60);
                editor.putInt(AppLockConstants.next_khma_hour, next_khtma_time / 60);
                editor.commit();
            }

        } else if ((cal > prayerTimesInMinutes[4]) & (cal <= prayerTimesInMinutes[5])) {
            // Same rule for the window ending at the sixth prayer time.
            if ((sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20) > 10) & (cal < prayerTimesInMinutes[5])) {
                next_khtma_time = prayerTimesInMinutes[5] - sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20);

                sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, next_khtma_time % 60);
                editor.putInt(AppLockConstants.next_khma_hour, next_khtma_time / 60);
                editor.commit();
            } else if (sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20) > 10) {
                next_khtma_time = prayerTimesInMinutes[5] + sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20);

                sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, next_khtma_time % 60);
                editor.putInt(AppLockConstants.next_khma_hour, next_khtma_time / 60);
                editor.commit();
            }

        } else if ((cal > prayerTimesInMinutes[5]) & (cal < 24 * 60)) {
            // After the last prayer, the next first prayer is tomorrow's, so it is always ahead.
            // The stored time of day is set on the next day.
            if ((sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20) > 10) & (cal < prayerTimesInMinutes[0] + 24 * 60)) {
                next_khtma_time = prayerTimesInMinutes[0] - sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20);

                sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, next_khtma_time % 60);
                editor.putInt(AppLockConstants.next_khma_hour, next_khtma_time / 60);
                editor.commit();
            } else if (sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20) > 10) {
                // Reached here only when the before offset is 10 or less; gives the first prayer
                // plus the after offset, as a time of day.
                next_khtma_time = prayerTimesInMinutes[0] + sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20);

                sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt(AppLockConstants.next_khtma_mints, next_khtma_time % 60);
                editor.putInt(AppLockConstants.next_khma_hour, next_khtma_time / 60);
                editor.commit();
            }
        }

        // Dismisses the pending reminder and sets the new one only from Android 5.0 on, while the
        // hour and minute above are stored on every version. If neither offset exceeded 10 in the
        // matched window, next_khtma_time is still 0 and the alarm is set for 0:00.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlarmUtils_quran.dismissAlarm(getApplicationContext());
            AlarmUtils_quran.setAlarm(getApplicationContext(), next_khtma_time / 60, next_khtma_time % 60);
        }

    }

    /**
     * Copies stored settings into AthanService static fields, with defaults for keys never
     * written, after first storing the device zone offset if time_zone still holds its default.
     * schedule_next_reading calls it before building PrayersTimes, so those statics hold the
     * stored settings by then.
     */
    private void allsharedrefreenca() {

        sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);

        if (sharedPreferences.getString("time_zone", "2.0").equalsIgnoreCase("2.0")) {
            // "2.0" doubles as the not-yet-set marker. The device zone, such as "3.0" or "-5.5",
            // is written only while the stored value still equals it.
            try {
                // Any exception while reading the zone is swallowed and the stored value stays as
                // it was.
                TimeZone tz = TimeZone.getDefault();
                // These are hours, not milliseconds: UTC+5:30 gives 5.5 and UTC-3:30 gives -3.5.
                // Daylight saving is not part of the raw offset.
                double millisecondsFromGMT = tz.getRawOffset() / (60 * 60 * 1000.0);
                editor = sharedPreferences.edit();
                // Written before AthanService.timeZone reads the same key further down, so on the
                // first run the statics receive the device offset.
                editor.putString("time_zone", String.valueOf(millisecondsFromGMT));
                editor.commit();
            } catch (Exception e) {

            }

        }


        // Adheen

        String adth1 = sharedPreferences.getString("s1", "0");
        // Stored as strings and parsed with Integer.parseInt; a value that is not a whole number
        // throws NumberFormatException, and schedule_next_reading calls this method outside its
        // try block.
        String adth2 = sharedPreferences.getString("s2", "0");
        String adth3 = sharedPreferences.getString("s3", "0");
        String adth4 = sharedPreferences.getString("s4", "0");
        String adth5 = sharedPreferences.getString("s5", "0");
        String adth6 = sharedPreferences.getString("s6", "0");
        //set adhean
        AthanService.d_fajr = Integer.parseInt(adth1);
        AthanService.d_shrook = Integer.parseInt(adth2);
        AthanService.d_dohh = Integer.parseInt(adth3);
        AthanService.d_asr = Integer.parseInt(adth4);
        AthanService.d_maghrib = Integer.parseInt(adth5);
        AthanService.d_isha = Integer.parseInt(adth6);
        // These minutes are stored as ints rather than strings, each with its own default.
        AthanService.pre_fajr = sharedPreferences.getInt("fagr_pre", 45);

        AthanService.pre_shrook = sharedPreferences.getInt("shrook_pre", 10);
        AthanService.pre_dohh = sharedPreferences.getInt("dohr_pre", 10);
        AthanService.pre_asr = sharedPreferences.getInt("asr_pre", 10);
        AthanService.pre_maghrib = sharedPreferences.getInt("magrib_pre", 15);
        AthanService.pre_isha = sharedPreferences.getInt("isha_pre", 15);


        //is 12 or 24
        AthanService.time12or24 = sharedPreferences.getString("12", "12");
        //get Longitude
        AthanService.Longitude = sharedPreferences.getString("Longitude", "0");
        //get Latitude
        AthanService.Latitude = sharedPreferences.getString("Latitude", "0");
        //get time zone
        AthanService.timeZone = sharedPreferences.getString("time_zone", "2.0");
        //get Calculation Method
        AthanService.calculationMethod = sharedPreferences.getString("EgytionGeneralAuthorityofSurvey", "UmmAlQuraUniv");
        //get mazhab
        AthanService.mazhab = sharedPreferences.getString("shafi3i", "shafi3i");
        //get type time
        AthanService.typeTime = sharedPreferences.getString("standard", "standard");
        //get language
        AthanService.language = sharedPreferences.getString("langiage", "ar");

        //get hegri adjest
        AthanService.hegri_adjest = sharedPreferences.getString("hegri_adgst", "0");


        // Eqama
        int e_fagr = sharedPreferences.getInt("eqama_fagr", 10);
        // Read as ints, defaulting to 10 for two keys and 7 for the other three, then copied to
        // AthanService.
        int e_isha = sharedPreferences.getInt("eqama_isha", 10);
        int e_magrib = sharedPreferences.getInt("eqama_magrib", 7);
        int e_asr = sharedPreferences.getInt("eqama_asr", 7);
        int e_dohr = sharedPreferences.getInt("eqama_dohr", 7);
        AthanService.e_fajr = e_fagr;
        AthanService.e_isha = e_isha;
        AthanService.e_maghrib = e_magrib;
        AthanService.e_asr = e_asr;
        AthanService.e_dohh = e_dohr;
    }


    /**
     * Loads settings, computes today's prayer times and the reading window, then stores and sets
     * the next reminder: prayer-relative through getNextPrayer when pray_over_the_day is on,
     * otherwise evenly spaced slots through any_time.
     */
    private void schedule_next_reading() {

        // Must run first so the AthanService statics hold the stored settings by the time
        // PrayersTimes is built.
        allsharedrefreenca();

        try {
            prayerTimes = new PrayersTimes(Calendar.getInstance());
            // Replaced on the next statement; if getAllPrayrTimesInMinutes throws, this fresh
            // array of zeros remains, and if the PrayersTimes constructor throws, the static keeps
            // whatever it held before.
            prayerTimesInMinutes = new int[6];


            prayerTimesInMinutes = prayerTimes.getAllPrayrTimesInMinutes();
            // Example: first prayer 300 and sixth 1200 give wake_up 270 (04:30) and sleep 1260
            // (21:00). If anything in the try throws, both keep their earlier values, 200 and 1300
            // on a new instance.
            wake_up = prayerTimesInMinutes[0] - 30;
            sleep = prayerTimesInMinutes[5] + 60;
        } catch (Exception e) {
        }


        sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
        // Read here as well because check_view has not run yet; 0 is raised to 1 below.
        day_count_read = sharedPreferences.getInt(AppLockConstants.time_read_day, 5);//TiamPeriod

        if (day_count_read == 0) {
            day_count_read = 1;
        }

        boolean khatma_all_time = sharedPreferences.getBoolean(AppLockConstants.pray_over_the_day, false);

        if (khatma_all_time) {


            try {

                // Any exception, such as prayerTimesInMinutes still null when prayer times failed
                // on a fresh process, falls back to fixed slots in any_time_ex.
                getNextPrayer();
            } catch (Exception e1) {
                any_time_ex();
            }
        } else {

            // Spreads day_count_read slots over the window computed above.
            any_time();

        }


    }

    /**
     * Fallback slot schedule over the fixed window 200 to 1300 minutes, 03:20 to 21:40, which also
     * overwrites wake_up and sleep. Example: 5 sessions give a step of 220 and slots at 200, 420,
     * 640, 860 and 1080; at 09:00 the 640 slot, 10:40, is scheduled.
     */
    private void any_time_ex() {

        sleep = 13 * 100;

        wake_up = 2 * 100;

        diving_rate = (((sleep) - (wake_up))) / (day_count_read);

        for (int i = 0; i < day_count_read; i++) {
            Date date = new Date();//Get Current Time
            // A slot counts as ahead when its hour is later, or its hour matches and its minute is
            // later; a slot at the current minute is passed over.
            if ((date.getHours() < (((wake_up + (diving_rate * i)) / 60))) | ((date.getHours() == (((wake_up + (diving_rate * i)) / 60))) & date.getMinutes() < (((wake_up + (diving_rate * i)) % 60)))) {

                setalarm((wake_up + (diving_rate * i)));
                // Setting i to the count ends the loop after the first slot ahead. If no slot is
                // ahead, from 18:00 on in the example above, nothing is set and the earlier alarm
                // stays in place.
                i = day_count_read;
            }


        }

    }

    /**
     * Uses the same slot rule as any_time_ex, but over the window from schedule_next_reading. For
     * example, wake_up 270, sleep 1260 and 3 sessions give a step of 330 and slots at 270, 600 and
     * 930 (04:30, 10:00 and 15:30). At 11:00 the 930 slot is scheduled.
     */
    private void any_time() {

        // Integer division drops the remainder, so the last slot ends before sleep; a 1000-minute
        // window with 3 sessions gives a step of 333 and slots up to wake_up + 666.
        diving_rate = ((sleep - wake_up)) / day_count_read;
        for (int i1 = 0; i1 < day_count_read; i1++) {
            Date date = new Date();//Get Current Time
            // Same ahead test as any_time_ex: a later hour, or the same hour with a later minute.
            if ((date.getHours() < (((wake_up + (diving_rate * i1)) / 60))) | ((date.getHours() == (((wake_up + (diving_rate * i1)) / 60))) & date.getMinutes() < (((wake_up + (diving_rate * i1)) % 60)))) {

                setalarm((wake_up + (diving_rate * i1)));
                // Ends the loop after the first slot ahead; when none is ahead, setalarm is not
                // called and the earlier alarm stays scheduled.
                i1 = day_count_read;
            }


        }
    }

    /**
     * Stores the slot as hour and minute, then replaces the pending reminder. Example: 930 is
     * stored as hour 15, minute 30. The old alarm is dismissed on every Android version, but a new
     * one is set only from 5.0 on.
     */
    private void setalarm(int time) {

        sharedPreferences = this.getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        editor.putInt(AppLockConstants.next_khtma_mints, time % 60);
        editor.putInt(AppLockConstants.next_khma_hour, time / 60);
        // commit writes synchronously, so the stored time is saved before the alarm is changed.
        editor.commit();


        AlarmUtils_quran.dismissAlarm(getApplicationContext());

        int next_quran = time / 60;
        int next_quran_min = time % 60;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlarmUtils_quran.setAlarm(getApplicationContext(), next_quran, next_quran_min);
        }


    }




}
