/*
 * Shows 604 page images in a swipeable ViewPager and keeps a header in step with the page on
 * screen: the page number in the ar-EG locale's digits, a ghose image, a hesp label and one to
 * three sora images. check_view builds two parallel 604-entry lists in descending page order, one
 * of local file paths (or the bare page number when no file exists) and one of online image links,
 * and hands both to ViewPagerAdapter. Each pager position maps back to a page as 604 minus the
 * position. A storage permission request runs from onCreate and, when granted, reruns check_view
 * so the lists are rebuilt. An interstitial ad is loaded whenever a connectivity broadcast reports
 * a connected network while the activity is resumed. A back press either shows that ad, once a
 * stored press counter reaches three, or finishes the activity, and dismissing the ad also
 * finishes it.
 */
package com.taltara.quran_pages;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.taltara.AppLockConstants;
import com.taltara.R;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Lifecycle order matters here: onCreate creates the ad object before anything can reach load_ads
 * or new_show_ads, which both dereference face_interstitial without a null check.
 */
public class Quran_read extends Activity {

    /**
     * Start pages of each ghose bracket after the first, filled by add_all_agza; settextpages
     * reads indices 0 to 28, so the list must hold all 29 values before the first scroll callback.
     */
    ArrayList<Integer> ghos = new ArrayList<>();
    ViewPager viewPager;
    /**
     * Rebuilt from scratch by adddatamodel each time check_view runs.
     */
    ArrayList<DataModelquran> dataModels;

    /**
     * Page the activity opens on, read from the launching intent's Quran_read_postion extra; it is
     * turned into a pager position as 604 minus this value, so it is expected in 1..604.
     */
    int sellecspage;
    ImageView sora, sora2, sora3, ghose;
    TextView hesp, page_num;

    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    /**
     * True only between onResume and onPause; new_show_ads shows the interstitial only while it is
     * true, so an ad is never shown from a paused activity.
     */
    private boolean is_app_active;
    /**
     * Online link per slot, index 0 being page 604 and index 603 page 1; its size of 604 is the
     * base for every position-to-page conversion.
     */
    private ArrayList<String> imageUrls_online = new ArrayList<>();
    /**
     * Local path per slot, in the same descending order as imageUrls_online, or the page number as
     * text when no file was found in either folder.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();


    /**
     * Created once in ads_initialize and reused; load_ads fills it and new_show_ads shows it.
     */
    InterstitialAd face_interstitial;

    /**
     * Pager size computed in check_view from the display metrics and the stored text size.
     */
    LinearLayout.LayoutParams lp;
    /**
     * Holds the last online link built; only the loop in check_view writes it.
     */
    String link;

    /**
     * Request code that ties RequestMultiplePermission to the matching branch in
     * onRequestPermissionsResult.
     */
    public static final int RequestPermissionCode = 7;


    /**
     * Page most recently computed in onPageScrolled; stays 1 until the first scroll callback
     * arrives.
     */
    int pagesellected = 1;
    String TAG = "quran";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before check_view, since check_view looks up every header
        // view and the pager by id.
        setContentView(R.layout.imageslider_read_quran);

        //  ----------------------- Ads ---------------------------

        ads_initialize();
        // Permission is only requested here; check_view still runs right away, and runs a second
        // time from onRequestPermissionsResult if the user grants it.
        if (!CheckingPermissionIsEnabledOrNot()) {
            //Calling method to enable permission.
            RequestMultiplePermission();
        }
        check_view();
    }

    /**
     * Builds the interstitial once and wires its callbacks. A displayed ad calls stop_on_ads_show
     * and a dismissed ad finishes the activity. Load errors are only logged, which leaves
     * isAdLoaded false, so later back presses fall through to finishing.
     */
    private void ads_initialize() {

        // The null check keeps a second call from replacing an ad object that may already hold a
        // loaded ad.
        if (face_interstitial == null) {
            face_interstitial = new InterstitialAd(getApplicationContext(), "YOUR_PLACEMENT_ID");
        }
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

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
                // new_show_ads does not finish after calling show, so this callback is what closes
                // the reader once the ad is gone.
                finish_go();

            }

            // No retry here; the next broadcast that reports a connected network calls load_ads
            // again.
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
     * Called from the network receiver; it starts a request only while no ad is loaded, so
     * repeated broadcasts do not request again once an ad is ready.
     */
    void load_ads() {

        Log.d(TAG, "load_ads: ");

        if (!face_interstitial.isAdLoaded()) {
            face_interstitial.loadAd();
        }

    }

    private void stop_on_ads_show() {


    }

    /**
     * Single exit path shared by the dismissal callback, new_show_ads and its fallbacks.
     */
    private void finish_go() {

        Log.d(TAG, "finish_go: ");
        finish();
    }

    @Override
    public void onBackPressed() {

        // Back never finishes directly; new_show_ads decides whether to show the interstitial
        // first, and when it does, the activity closes from the dismissal callback instead.
        Log.d(TAG, "onBackPressed: ");

        new_show_ads();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d(TAG, "onResume: ");

        is_app_active = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // Registering here and unregistering in onPause keeps the receiver paired with the resumed
        // state; unregistering a receiver that is not registered throws IllegalArgumentException,
        // so the two calls must stay symmetrical.
        registerReceiver(receiver_to_internet_connect, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.d(TAG, "onPause: ");

        // is_app_active is cleared here, so from now on a back press reaching new_show_ads only
        // finishes the activity.
        unregisterReceiver(receiver_to_internet_connect);
        is_app_active = false;
    }

    /**
     * Listens for connectivity and Wi-Fi state broadcasts and starts an ad load whenever the
     * attached NetworkInfo reports CONNECTED.
     */
    private final BroadcastReceiver receiver_to_internet_connect = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "onReceive: " + action);
            // Broadcasts without extras or without an action are ignored, since the networkInfo
            // lookup below reads the extras bundle.
            if (intent.getExtras() != null && action != null) {
                boolean isWifi = action.equalsIgnoreCase(WifiManager.WIFI_STATE_CHANGED_ACTION);
                // The single bar evaluates both sides; with two plain booleans the result equals
                // that of ||.
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION) | isWifi) {
                    //state of the network

                    NetworkInfo networkState = (NetworkInfo) intent.getExtras().get("networkInfo");
                    // A broadcast that carries no networkInfo extra gives null here and falls to
                    // the no-connectivity check, which only logs, and only when
                    // EXTRA_NO_CONNECTIVITY is set.
                    if (networkState != null && networkState.getState() == NetworkInfo.State.CONNECTED) {
                        load_ads();
                        Log.i(TAG, "Network " + networkState.getTypeName() + " connected");
                    } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
                        Log.d(TAG, "There's no network connectivity");
                    }
                }

            }

        }
    };

    /**
     * Counts back presses in shared preferences and reports whether an ad may be shown. The stored
     * count rises by one per call but is not written once the next value would reach 20, so it
     * stays at most 19. The result needs both a count of at least 3 and a loaded ad. Example from
     * 0: the first two calls store 1 and 2 and return false; the third stores 3 and returns true
     * if an ad is loaded.
     */
    private boolean check_any_ads_load() {
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Activity.MODE_PRIVATE);
        int test = sharedPreferences.getInt("ads_counr", 0) + 1;

        if (test < 20) {
            editor = sharedPreferences.edit();
            editor.putInt("ads_counr", test);
            editor.apply();
        }

        boolean isloadat = face_interstitial.isAdLoaded();


        boolean is_counter_over = false;

        // Read back right after apply(); apply updates the in-memory preferences at once, so this
        // sees the value just stored.
        if (sharedPreferences.getInt("ads_counr", 0) >= 3) {

            is_counter_over = true;
        }

        // Non-short-circuit & evaluates both flags; with plain booleans the result equals that of
        // &&.
        return is_counter_over & isloadat;
    }

    /**
     * Decides what back does. All three conditions are joined with &, so check_any_ads_load always
     * runs and always bumps the counter, even when the lock-screen check or is_app_active rules
     * the ad out. When all pass, the ad is shown, the counter is reset and finishing is left to
     * onInterstitialDismissed; any other case finishes at once.
     */
    private void new_show_ads() {

        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Activity.MODE_PRIVATE);

        if (check_any_ads_load() & !(AppLockConstants.is_it_lock_screen(getApplicationContext())) & is_app_active) {

            // Checked again although check_any_ads_load already required a loaded ad; a false
            // result here finishes instead of calling show.
            if (face_interstitial.isAdLoaded()) {
                face_interstitial.show();
                // The count lives in preferences, so the next ad needs three more counted presses,
                // possibly across later openings of this activity.
                reset_ads();
            } else {
                finish_go();
            }
        } else {
            finish_go();
        }
    }

    private void reset_ads() {

        // Same file and key as check_any_ads_load, so the next back press counts from 1 again.
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Activity.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putInt("ads_counr", 0);
        editor.apply();
    }


    // -------------------------------------------- Ads ---------------------------------------

    private void check_view() {

        // Runs from onCreate and again after the storage permission is granted, so every step
        // rebuilds its state: views are looked up again, ghos and dataModels are refilled, both
        // image lists are cleared before filling, and a new adapter and page listener replace the
        // old ones.
        page_num = findViewById(R.id.page_num);
        sora = findViewById(R.id.sora);
        sora2 = findViewById(R.id.sora2);
        sora3 = findViewById(R.id.sora3);
        hesp = findViewById(R.id.hesp);
        ghose = findViewById(R.id.ghose);

        add_all_agza();

        adddatamodel();

        // getExtras() returns null when the launching intent has no extras, and this call then
        // throws NullPointerException, so callers must supply Quran_read_postion.
        sellecspage = getIntent().getExtras().getInt("Quran_read_postion");

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics metrics = new DisplayMetrics();
        // The display metrics give the pager width and the starting height that the branches below
        // trim.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        viewPager = findViewById(R.id.viewPager);

        viewPager = findViewById(R.id.viewPager);

        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Activity.MODE_PRIVATE);

        Log.d("dd", "onCreate: " + sharedPreferences.getInt(AppLockConstants.text_size, 20));
        // The pager height is the display height minus 230 pixels, enlarged by a quarter on
        // non-tablets when the stored text_size is above 29 (default 20). Example: a 1920-pixel
        // display gives 1690, and with a large text size on a phone that becomes 1690 * 5 / 4 =
        // 2112 in integer math, taller than the display itself.
        if (sharedPreferences.getInt(AppLockConstants.text_size, 20) > 29) {

            if (!isTablet(this)) {
                lp = new LinearLayout.LayoutParams(width, (height -= 230) * 5 / 4);
            } else {
                lp = new LinearLayout.LayoutParams(width, (height -= 230));
            }
        } else {
            lp = new LinearLayout.LayoutParams(width, (height -= 230));
        }
        viewPager.setLayoutParams(lp);

        String page;
        // Root of shared external storage; both page folders below are looked up under its
        // Android/data tree.
        String file_path = Environment.getExternalStorageDirectory().toString();

        // this method may run again after the permission is granted
        imageUrls.clear();
        imageUrls_online.clear();

        // Builds slots from page 604 down to 1, so index 0 holds the last page. The name is
        // zero-padded to three digits, so 7 becomes page007.png and 45 becomes page045.png. Each
        // slot takes the first existing file of the two folders, else the page number as text. The
        // list therefore always ends with exactly 604 entries, aligned with imageUrls_online.
        for (int i = 604; i > 0; i--) {

            if (i < 10) {
                page = "page00" + i + ".png";
            } else if (i < 100) {
                page = "page0" + i + ".png";
            } else {
                page = "page" + i + ".png";
            }

            File file = new File(file_path + "/Android/data/com.taltara/files/quran/" + page);

            if (file.exists()) {
                imageUrls.add(file.toString());
            } else {

                File file2 = new File(file_path + "/Android/data/com.electronicmoazen_new/files/quran/" + page);

                if (file2.exists()) {
                    imageUrls.add(file2.toString());
                } else {
                    imageUrls.add(String.valueOf(i));
                }

            }

        }


        // Same descending order and padding as the local loop, so index i of both lists names the
        // same page; every value this loop produces passes the last branch's bound of 604, so link
        // is assigned on each pass.
        for (int index_of_image = 604; index_of_image > 0; index_of_image--) {

            if (index_of_image < 10) {

                link = "https://ia801403.us.archive.org/31/items/elecrtonic_azan/page00" + index_of_image + ".png";

            } else if (index_of_image < 100) {

                link = "https://ia801403.us.archive.org/31/items/elecrtonic_azan/page0" + index_of_image + ".png";

            } else if (index_of_image <= 604) {

                link = "https://ia801403.us.archive.org/31/items/elecrtonic_azan/page" + index_of_image + ".png";

            }
            imageUrls_online.add(link);

        }

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this, imageUrls, imageUrls_online);
        // Both lists reach the adapter in the same order, so one pager position indexes the same
        // page in each.
        viewPager.setAdapter(viewPagerAdapter);

        // Converts the requested page to a position: with 604 slots, page 1 is position 603 and
        // page 50 is position 554; onPageScrolled applies the inverse.
        viewPager.setCurrentItem(imageUrls_online.size() - sellecspage);
        // The listener is set rather than added, so a rerun of check_view replaces the previous
        // listener instead of stacking a second one.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // The position passed here is the first page currently displayed while a swipe is
                // in progress, so the header updates during the drag, not only when a page
                // settles. Example: position 554 gives 604 - 554 = 50.
                pagesellected = imageUrls_online.size() - position;
                Log.d("tag", "onPageScrolled: " + pagesellected);
                settextpages(pagesellected);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only logs; the header is already driven from onPageScrolled.
                Log.d("tag", "onPageScrollStateChanged: " + position + " " + pagesellected);
            }
        });

    }

    /**
     * Fills ghos with 22, then with 20(i - 1) + 2 for i = 3 to 30, built by appending the digit 2
     * to 2(i - 1): i = 3 gives 42, i = 12 gives 222, i = 30 gives 582. That makes 29 ascending
     * values, each 20 above the last. Clearing first keeps a rerun from doubling the list and
     * shifting the indices that settextpages relies on.
     */
    private void add_all_agza() {
        ghos.clear();
        // Passes i = 1 and i = 2 add nothing, which is why the list goes from 22 straight to 42.
        for (int i = 0; i < 31; i++) {
            if (i == 0) {
                ghos.add(22);
            }
            if (i >= 3) {
                ghos.add(Integer.parseInt((2 * (i - 1)) + "2"));
            }
        }

    }

    private void adddatamodel() {
        // Builds 114 DataModelquran entries, one per value 1 to 114, each pairing drawable
        // s1..s114 with that value, two further numbers and one of two drawables t1 or t2.
        dataModels = new ArrayList<>();
        dataModels.clear();
        dataModels.add(new DataModelquran(R.drawable.s1, 1, 7, 1, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s2, 2, 282, 2, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s3, 3, 200, 50, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s4, 4, 176, 77, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s5, 5, 120, 106, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s6, 6, 165, 128, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s7, 7, 206, 151, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s8, 8, 75, 177, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s9, 9, 129, 187, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s10, 10, 109, 208, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s11, 11, 123, 221, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s12, 12, 111, 235, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s13, 13, 43, 249, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s14, 14, 52, 255, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s15, 15, 99, 262, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s16, 16, 128, 267, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s17, 17, 111, 282, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s18, 18, 110, 293, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s19, 19, 98, 305, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s20, 20, 135, 312, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s21, 21, 112, 332, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s22, 22, 78, 322, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s23, 23, 118, 342, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s24, 24, 64, 350, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s25, 25, 77, 359, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s26, 26, 227, 367, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s27, 27, 93, 377, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s28, 28, 88, 385, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s29, 29, 69, 396, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s30, 30, 60, 404, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s31, 31, 34, 411, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s32, 32, 30, 415, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s33, 33, 73, 418, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s34, 34, 54, 428, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s35, 35, 45, 434, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s36, 36, 83, 440, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s37, 37, 182, 446, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s38, 38, 88, 453, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s39, 39, 75, 458, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s40, 40, 85, 467, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s41, 41, 54, 477, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s42, 42, 53, 483, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s43, 43, 89, 489, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s44, 44, 59, 496, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s45, 45, 37, 499, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s46, 46, 35, 502, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s47, 47, 38, 507, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s48, 48, 29, 511, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s49, 49, 18, 515, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s50, 50, 45, 518, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s51, 51, 60, 520, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s52, 52, 49, 523, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s53, 53, 62, 526, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s54, 54, 55, 528, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s55, 55, 78, 531, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s56, 56, 96, 534, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s57, 57, 29, 537, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s58, 58, 22, 542, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s59, 59, 24, 545, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s60, 60, 13, 549, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s61, 61, 14, 551, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s62, 62, 11, 553, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s63, 63, 11, 554, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s64, 64, 18, 556, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s65, 65, 12, 558, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s66, 66, 12, 560, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s67, 67, 30, 562, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s68, 68, 52, 564, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s69, 69, 52, 566, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s70, 70, 44, 568, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s71, 71, 28, 570, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s72, 72, 28, 572, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s73, 73, 20, 574, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s74, 74, 56, 575, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s75, 75, 40, 577, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s76, 76, 31, 578, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s77, 77, 50, 580, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s78, 78, 40, 582, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s79, 79, 46, 583, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s80, 80, 42, 585, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s81, 81, 29, 586, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s82, 82, 19, 587, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s83, 83, 36, 587, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s84, 84, 25, 589, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s85, 85, 22, 590, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s86, 86, 17, 591, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s87, 87, 19, 591, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s88, 88, 26, 592, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s89, 89, 30, 593, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s90, 90, 20, 594, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s91, 91, 15, 595, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s92, 92, 21, 595, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s93, 93, 11, 596, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s94, 94, 8, 596, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s95, 95, 8, 597, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s96, 96, 19, 597, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s97, 97, 5, 598, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s98, 98, 8, 598, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s99, 99, 8, 599, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s100, 100, 11, 599, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s101, 101, 11, 600, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s102, 102, 8, 600, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s103, 103, 3, 601, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s104, 104, 9, 601, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s105, 105, 5, 601, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s106, 106, 4, 602, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s107, 107, 7, 602, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s108, 108, 3, 602, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s109, 109, 6, 603, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s110, 110, 3, 603, R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s111, 111, 5, 603, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s112, 112, 4, 604, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s113, 113, 5, 604, R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s114, 114, 6, 604, R.drawable.t1));
    }

    private void settextpages(int page) {

        // Updates the header for one page, called from onPageScrolled with page = 604 - position;
        // the views are looked up again on each call. The ghose branch is chosen by the ghos
        // bracket that holds the page and passes serhezp that bracket's first hesp number, 2k - 1
        // for bracket k, with its eight bounds. The sora branch then picks one, two or three sora
        // images by page range.
        page_num = findViewById(R.id.page_num);
        sora = findViewById(R.id.sora);
        ghose = findViewById(R.id.ghose);
        // arabic_number formats in the ar-EG locale, so the number is written in that locale's
        // digits.
        page_num.setText(arabic_number(page));
        // hesp is refreshed before serhezp writes to it.
        hspp(page);
        // Brackets are half-open, [ghos[k-1], ghos[k]). Example: page 30 is at least 22 and below
        // 42, so it gets j2 and serhezp(3, ...); inside that call 30 lies in [29, 32), which gives
        // the fourth label with 3. The & operators evaluate both comparisons but give the same
        // result as &&.
        if (page < ghos.get(0)) {
            setimageghose(ghose, R.drawable.j1);
            serhezp(1, page, 5, 7, 9, 11, 14, 17, 19, 22);
        } else if (page >= ghos.get(0) & page < ghos.get(1)) {
            setimageghose(ghose, R.drawable.j2);
            serhezp(3, page, 24, 27, 29, 32, 34, 37, 39, 42);
        } else if (page >= ghos.get(1) & page < ghos.get(2)) {
            setimageghose(ghose, R.drawable.j3);
            serhezp(5, page, 44, 46, 49, 51, 54, 56, 59, 62);
        } else if (page >= ghos.get(2) & page < ghos.get(3)) {
            setimageghose(ghose, R.drawable.j4);
            serhezp(7, page, 64, 67, 69, 72, 74, 77, 79, 82);
        } else if (page >= ghos.get(3) & page < ghos.get(4)) {
            setimageghose(ghose, R.drawable.j5);
            serhezp(9, page, 84, 87, 89, 92, 94, 97, 100, 102);
        } else if (page >= ghos.get(4) & page < ghos.get(5)) {
            setimageghose(ghose, R.drawable.j6);
            serhezp(11, page, 104, 106, 109, 112, 114, 117, 119, 121);
        } else if (page >= ghos.get(5) & page < ghos.get(6)) {
            setimageghose(ghose, R.drawable.j7);
            serhezp(13, page, 124, 126, 129, 132, 134, 137, 140, 142);
        } else if (page >= ghos.get(6) & page < ghos.get(7)) {
            setimageghose(ghose, R.drawable.j8);
            serhezp(15, page, 144, 146, 148, 151, 154, 156, 158, 162);
        } else if (page >= ghos.get(7) & page < ghos.get(8)) {
            setimageghose(ghose, R.drawable.j9);
            serhezp(17, page, 164, 167, 170, 173, 175, 177, 179, 182);
        } else if (page >= ghos.get(8) & page < ghos.get(9)) {
            setimageghose(ghose, R.drawable.j10);
            serhezp(19, page, 184, 187, 189, 192, 194, 196, 199, 201);
        } else if (page >= ghos.get(9) & page < ghos.get(10)) {
            setimageghose(ghose, R.drawable.j11);
            serhezp(21, page, 204, 206, 209, 212, 214, 217, 219, 222);
        } else if (page >= ghos.get(10) & page < ghos.get(11)) {
            setimageghose(ghose, R.drawable.j12);
            serhezp(23, page, 224, 226, 228, 231, 233, 236, 238, 242);
        } else if (page >= ghos.get(11) & page < ghos.get(12)) {
            setimageghose(ghose, R.drawable.j13);
            serhezp(25, page, 244, 247, 249, 252, 254, 256, 259, 262);
        } else if (page >= ghos.get(12) & page < ghos.get(13)) {
            setimageghose(ghose, R.drawable.j14);
            serhezp(27, page, 264, 267, 270, 272, 275, 277, 280, 282);
        } else if (page >= ghos.get(13) & page < ghos.get(14)) {
            setimageghose(ghose, R.drawable.j15);
            serhezp(29, page, 284, 287, 289, 292, 295, 297, 299, 302);
        } else if (page >= ghos.get(14) & page < ghos.get(15)) {
            setimageghose(ghose, R.drawable.j16);
            serhezp(31, page, 304, 306, 309, 312, 315, 317, 319, 322);
        } else if (page >= ghos.get(15) & page < ghos.get(16)) {
            setimageghose(ghose, R.drawable.j17);
            serhezp(33, page, 324, 326, 329, 332, 334, 336, 339, 342);
        } else if (page >= ghos.get(16) & page < ghos.get(17)) {
            setimageghose(ghose, R.drawable.j18);
            serhezp(35, page, 344, 347, 350, 352, 354, 356, 359, 362);
        } else if (page >= ghos.get(17) & page < ghos.get(18)) {
            setimageghose(ghose, R.drawable.j19);
            serhezp(37, page, 364, 367, 369, 371, 374, 377, 379, 382);
        } else if (page >= ghos.get(18) & page < ghos.get(19)) {
            setimageghose(ghose, R.drawable.j20);
            serhezp(39, page, 384, 386, 389, 392, 394, 396, 399, 402);
        } else if (page >= ghos.get(19) & page < ghos.get(20)) {
            setimageghose(ghose, R.drawable.j21);
            serhezp(41, page, 404, 407, 410, 413, 415, 418, 420, 422);
        } else if (page >= ghos.get(20) & page < ghos.get(21)) {
            setimageghose(ghose, R.drawable.j22);
            serhezp(43, page, 425, 426, 429, 431, 433, 436, 439, 442);
        } else if (page >= ghos.get(21) & page < ghos.get(22)) {
            setimageghose(ghose, R.drawable.j23);
            serhezp(45, page, 444, 446, 449, 451, 454, 456, 459, 462);
        } else if (page >= ghos.get(22) & page < ghos.get(23)) {
            setimageghose(ghose, R.drawable.j24);
            serhezp(47, page, 464, 467, 469, 472, 474, 477, 479, 482);
        } else if (page >= ghos.get(23) & page < ghos.get(24)) {
            setimageghose(ghose, R.drawable.j25);
            serhezp(49, page, 484, 486, 488, 491, 493, 496, 499, 502);
        } else if (page >= ghos.get(24) & page < ghos.get(25)) {
            setimageghose(ghose, R.drawable.j26);
            serhezp(51, page, 505, 507, 510, 513, 515, 517, 519, 522);
        } else if (page >= ghos.get(25) & page < ghos.get(26)) {
            setimageghose(ghose, R.drawable.j27);
            serhezp(53, page, 524, 526, 529, 531, 534, 536, 539, 542);
        } else if (page >= ghos.get(26) & page < ghos.get(27)) {
            setimageghose(ghose, R.drawable.j28);
            serhezp(55, page, 544, 547, 550, 553, 554, 558, 560, 562);
        } else if (page >= ghos.get(27) & page < ghos.get(28)) {
            setimageghose(ghose, R.drawable.j29);
            serhezp(57, page, 564, 566, 567, 572, 575, 577, 579, 582);
        } else if (page >= ghos.get(28)) {
            setimageghose(ghose, R.drawable.j30);
            serhezp(59, page, 585, 587, 589, 591, 594, 596, 599, 604);
        }
        // The single-image ranges are half-open and tested in order, each start being the page
        // where the sora image changes. Example: page 100 lies in [77, 106) and shows s4 alone,
        // with sora2 and sora3 hidden by setimage.
        if (page == 1) {
            setimage(sora, R.drawable.s1);
        } else if (page >= 2 & page < 50) {
            setimage(sora, R.drawable.s2);
        } else if (page >= 50 & page < 77) {
            setimage(sora, R.drawable.s3);
        } else if (page >= 77 & page < 106) {
            setimage(sora, R.drawable.s4);
        } else if (page >= 106 & page < 128) {
            setimage(sora, R.drawable.s5);
        } else if (page >= 128 & page < 151) {
            setimage(sora, R.drawable.s6);
        } else if (page >= 151 & page < 177) {
            setimage(sora, R.drawable.s7);
        } else if (page >= 177 & page < 187) {
            setimage(sora, R.drawable.s8);
        } else if (page >= 187 & page < 208) {
            setimage(sora, R.drawable.s9);
        } else if (page >= 208 & page < 221) {
            setimage(sora, R.drawable.s10);
        } else if (page >= 221 & page < 235) {
            setimage(sora, R.drawable.s11);
        } else if (page >= 235 & page < 249) {
            setimage(sora, R.drawable.s12);
        } else if (page >= 249 & page < 255) {
            setimage(sora, R.drawable.s13);
        } else if (page >= 255 & page < 262) {
            setimage(sora, R.drawable.s14);
        } else if (page >= 262 & page < 267) {
            setimage(sora, R.drawable.s15);
        } else if (page >= 267 & page < 282) {
            setimage(sora, R.drawable.s16);
        } else if (page >= 282 & page < 293) {
            setimage(sora, R.drawable.s17);
        } else if (page >= 293 & page < 305) {
            setimage(sora, R.drawable.s18);
        } else if (page >= 305 & page < 312) {
            setimage(sora, R.drawable.s19);
        } else if (page >= 312 & page < 322) {
            setimage(sora, R.drawable.s20);
        } else if (page >= 322 & page < 332) {
            setimage(sora, R.drawable.s21);
        } else if (page >= 332 & page < 342) {
            setimage(sora, R.drawable.s22);
        } else if (page >= 342 & page < 350) {
            setimage(sora, R.drawable.s23);
        } else if (page >= 350 & page < 359) {
            setimage(sora, R.drawable.s24);
        } else if (page >= 359 & page < 367) {
            setimage(sora, R.drawable.s25);
        } else if (page >= 367 & page < 377) {
            setimage(sora, R.drawable.s26);
        } else if (page >= 377 & page < 385) {
            setimage(sora, R.drawable.s27);
        } else if (page >= 385 & page < 396) {
            setimage(sora, R.drawable.s28);
        } else if (page >= 396 & page < 404) {
            setimage(sora, R.drawable.s29);
        } else if (page >= 404 & page < 411) {
            setimage(sora, R.drawable.s30);
        } else if (page >= 411 & page < 415) {
            setimage(sora, R.drawable.s31);
        } else if (page >= 415 & page < 418) {
            setimage(sora, R.drawable.s32);
        } else if (page >= 418 & page < 428) {
            setimage(sora, R.drawable.s33);
        } else if (page >= 428 & page < 434) {
            setimage(sora, R.drawable.s34);
        } else if (page >= 434 & page < 440) {
            setimage(sora, R.drawable.s35);
        } else if (page >= 440 & page < 446) {
            setimage(sora, R.drawable.s36);
        } else if (page >= 446 & page < 453) {
            setimage(sora, R.drawable.s37);
        } else if (page >= 453 & page < 458) {
            setimage(sora, R.drawable.s38);
        } else if (page >= 458 & page < 467) {
            setimage(sora, R.drawable.s39);
        } else if (page >= 467 & page < 477) {
            setimage(sora, R.drawable.s40);
        } else if (page >= 477 & page < 483) {
            setimage(sora, R.drawable.s41);
        } else if (page >= 483 & page < 489) {
            setimage(sora, R.drawable.s42);
        } else if (page >= 489 & page < 496) {
            setimage(sora, R.drawable.s43);
        } else if (page >= 496 & page < 499) {
            setimage(sora, R.drawable.s44);
        } else if (page >= 499 & page < 502) {
            setimage(sora, R.drawable.s45);
        } else if (page >= 502 & page < 507) {
            setimage(sora, R.drawable.s46);
        } else if (page >= 507 & page < 511) {
            setimage(sora, R.drawable.s47);
        } else if (page >= 511 & page < 515) {
            setimage(sora, R.drawable.s48);
        } else if (page >= 515 & page < 518) {
            setimage(sora, R.drawable.s49);
        } else if (page >= 518 & page < 520) {
            setimage(sora, R.drawable.s50);
        } else if (page >= 520 & page < 523) {
            setimage(sora, R.drawable.s51);
        } else if (page >= 523 & page < 526) {
            setimage(sora, R.drawable.s52);
        } else if (page >= 526 & page < 528) {
            setimage(sora, R.drawable.s53);
        } else if (page >= 528 & page < 531) {
            setimage(sora, R.drawable.s54);
        } else if (page >= 531 & page < 534) {
            setimage(sora, R.drawable.s55);
        } else if (page >= 534 & page < 537) {
            setimage(sora, R.drawable.s56);
        } else if (page >= 537 & page < 542) {
            setimage(sora, R.drawable.s57);
        } else if (page >= 542 & page < 545) {
            setimage(sora, R.drawable.s58);
        } else if (page >= 545 & page < 549) {
            setimage(sora, R.drawable.s59);
        } else if (page >= 549 & page < 551) {
            setimage(sora, R.drawable.s60);
        } else if (page >= 551 & page < 553) {
            setimage(sora, R.drawable.s61);
        } else if (page >= 553 & page < 554) {
            setimage(sora, R.drawable.s62);
        } else if (page >= 554 & page < 556) {
            setimage(sora, R.drawable.s63);
        } else if (page >= 556 & page < 558) {
            setimage(sora, R.drawable.s64);
        } else if (page >= 558 & page < 560) {
            setimage(sora, R.drawable.s65);
        } else if (page >= 560 & page < 562) {
            setimage(sora, R.drawable.s66);
        } else if (page >= 562 & page < 564) {
            setimage(sora, R.drawable.s67);
        } else if (page >= 564 & page < 566) {
            setimage(sora, R.drawable.s68);
        } else if (page >= 566 & page < 568) {
            setimage(sora, R.drawable.s69);
        } else if (page >= 568 & page < 570) {
            setimage(sora, R.drawable.s70);
        } else if (page >= 570 & page < 572) {
            setimage(sora, R.drawable.s71);
        } else if (page >= 572 & page < 574) {
            setimage(sora, R.drawable.s72);
        } else if (page >= 574 & page < 575) {
            setimage(sora, R.drawable.s73);
        } else if (page >= 575 & page < 577) {
            setimage(sora, R.drawable.s74);
        } else if (page >= 577 & page < 578) {
            setimage(sora, R.drawable.s75);
        } else if (page >= 578 & page < 580) {
            setimage(sora, R.drawable.s76);
        } else if (page >= 580 & page < 582) {
            setimage(sora, R.drawable.s77);
        } else if (page >= 582 & page < 583) {
            setimage(sora, R.drawable.s78);
        } else if (page >= 583 & page < 585) {
            setimage(sora, R.drawable.s79);
        } else if (page >= 585 & page < 586) {
            setimage(sora, R.drawable.s80);
        } else if (page >= 586 & page < 587) {
            setimage(sora, R.drawable.s81);
        } else if (page == 587) {
            setimage2(sora, R.drawable.s83, sora2, R.drawable.s82);
        } else if (page >= 587 & page < 589) {
            setimage(sora, R.drawable.s83);
        } else if (page >= 589 & page < 590) {
            setimage(sora, R.drawable.s84);
        } else if (page >= 590 & page < 591) {
            setimage(sora, R.drawable.s85);
        } else if (page == 591) {
            setimage2(sora, R.drawable.s87, sora2, R.drawable.s86);
        } else if (page == 592) {
            setimage(sora, R.drawable.s88);
        } else if (page == 593) {
            setimage(sora, R.drawable.s89);
        } else if (page == 594) {
            setimage(sora, R.drawable.s90);
        } else if (page == 595) {
            setimage2(sora, R.drawable.s92, sora2, R.drawable.s91);
        } else if (page == 596) {
            setimage2(sora, R.drawable.s94, sora2, R.drawable.s93);
        } else if (page == 597) {
            setimage2(sora, R.drawable.s96, sora2, R.drawable.s95);
        } else if (page == 598) {
            setimage2(sora, R.drawable.s98, sora2, R.drawable.s97);
        } else if (page == 599) {
            setimage2(sora, R.drawable.s100, sora2, R.drawable.s99);
        } else if (page == 600) {
            setimage2(sora, R.drawable.s102, sora2, R.drawable.s101);
        } else if (page == 601) {
            setimage3(sora, R.drawable.s105, sora2, R.drawable.s104, sora3, R.drawable.s103);
        } else if (page == 602) {
            setimage3(sora, R.drawable.s108, sora2, R.drawable.s107, sora3, R.drawable.s106);
        } else if (page == 603) {
            setimage3(sora, R.drawable.s111, sora2, R.drawable.s110, sora3, R.drawable.s109);
        } else if (page == 604) {
            setimage3(sora, R.drawable.s114, sora2, R.drawable.s113, sora3, R.drawable.s112);
        }
    }

    /**
     * Picks one of eight labels using eight ascending bounds h01..h22. A page below h01 gives the
     * first label with hezp; each later bound moves to the next label. The fifth to eighth labels
     * repeat the first four with hezp + 1. Example with bounds 5, 7, 9, ...: page 6 lies in [5, 7)
     * and gets the second label with hezp. A page at or past h22 matches no branch, so hesp keeps
     * its previous text. The bounds must ascend for the branches to stay disjoint.
     */
    private void serhezp(int hezp, int page, int h01, int h11, int h111, int h2, int h02, int h12, int h112, int h22) {

        if (page < h01) {
            hesp.setText("الحزب " + arabic_number(hezp));
        } else if (page >= h01 & page < h11) {
            hesp.setText("ربع الحزب " + arabic_number(hezp));
        } else if (page >= h11 & page < h111) {
            hesp.setText("نصف الحزب " + arabic_number(hezp));
        } else if (page >= h111 & page < h2) {
            hesp.setText("ثلاثة أرباع الحزب " + arabic_number(hezp));
        } else if (page >= h2 & page < h02) {
            hesp.setText("الحزب " + arabic_number(hezp + 1));
        } else if (page >= h02 & page < h12) {
            hesp.setText("ربع الحزب " + arabic_number(hezp + 1));
        } else if (page >= h12 & page < h112) {
            hesp.setText("نصف الحزب " + arabic_number(hezp + 1));
        } else if (page >= h112 & page < h22) {
            hesp.setText("ثلاثة أرباع الحزب " + arabic_number(hezp + 1));
        }
    }

    private void hspp(int page) {

        // Only refreshes the hesp view reference, so the label serhezp writes goes to the view in
        // the current layout.
        hesp = findViewById(R.id.hesp);
    }

    private void setimageghose(ImageView ghose, int imageUrlghose) {
        // Sets the drawable as the view's background, not its image source, in the same way as the
        // sora helpers.
        ghose.setBackgroundResource(imageUrlghose);
    }

    /**
     * Shows two sora images at 60 by 30 units scaled through pxToDp and hides sora3. Callers pass
     * the fields themselves, so the parameters and this.sora and this.sora2 are the same views.
     * Example: at density 2.0 each image becomes 120 pixels wide by 60 high.
     */
    private void setimage2(ImageView sora, int s, ImageView sora2, int s2) {
        sora.setBackgroundResource(s);
        sora2.setBackgroundResource(s2);
        this.sora.setVisibility(View.VISIBLE);
        this.sora2.setVisibility(View.VISIBLE);
        this.sora3.setVisibility(View.GONE);
        this.sora.getLayoutParams().height = pxToDp(30);
        this.sora.getLayoutParams().width = pxToDp(60);
        this.sora2.getLayoutParams().height = pxToDp(30);
        this.sora2.getLayoutParams().width = pxToDp(60);
    }

    /**
     * Three images use a smaller 40 by 20 size, which is 120 pixels wide by 60 high at density
     * 3.0, and all three views are made visible.
     */
    private void setimage3(ImageView sora, int s, ImageView sora2, int s2, ImageView sora3, int s3) {
        sora.setBackgroundResource(s);
        sora2.setBackgroundResource(s2);
        sora3.setBackgroundResource(s3);
        this.sora.setVisibility(View.VISIBLE);
        this.sora2.setVisibility(View.VISIBLE);
        this.sora3.setVisibility(View.VISIBLE);
        this.sora.getLayoutParams().height = pxToDp(20);
        this.sora.getLayoutParams().width = pxToDp(40);
        this.sora2.getLayoutParams().height = pxToDp(20);
        this.sora2.getLayoutParams().width = pxToDp(40);
        this.sora3.getLayoutParams().height = pxToDp(20);
        this.sora3.getLayoutParams().width = pxToDp(40);


    }

    /**
     * Shows only sora and hides sora2 and sora3, which clears leftovers when a swipe moves from a
     * page with several images to a page with one.
     */
    private void setimage(ImageView sora, int s1) {
        sora.setBackgroundResource(s1);
        this.sora.setVisibility(View.VISIBLE);
        this.sora2.setVisibility(View.GONE);
        this.sora3.setVisibility(View.GONE);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(60), dpToPx(30));
        // The size is written into the view's existing layout params, with the same 60 by 30 units
        // as setimage2, so moving between one and two images keeps the first image's size.
        sora.getLayoutParams().height = pxToDp(30);
        sora.getLayoutParams().width = pxToDp(60);
    }

    /**
     * Multiplies by the system display density and truncates toward zero; 30 at density 2.75 gives
     * 82. It reads Resources.getSystem(), so no per-activity configuration affects the result.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Performs the same multiplication as dpToPx and logs the result; 60 at density 2.0 returns
     * 120. The sora helpers take all their sizes from it.
     */
    public static int pxToDp(int px) {
        int dp = (int) (px * Resources.getSystem().getDisplayMetrics().density);
        Log.d("tag", "pxToDp: " + dp);

        return dp;
    }

    // ----------------------------------------- change arabic number ------------------------------------

    String arabic_number(int index_of_verse) {
        // A new formatter is built on every call; the ar-EG locale decides which digit characters
        // the page and hesp numbers use.
        NumberFormat arab_number = NumberFormat.getInstance(new Locale("ar", "EG"));
        String st = arab_number.format(index_of_verse);

        return String.format(String.valueOf(st));
    }

    public boolean isTablet(Context context) {
        // Both the large and xlarge size classes count as tablets.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * True when WRITE_EXTERNAL_STORAGE is already granted; onCreate then skips the request, and
     * the single run of check_view looks for the stored page files.
     */
    public boolean CheckingPermissionIsEnabledOrNot() {

        int FirstPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);

        return FirstPermissionResult == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * The answer arrives later in onRequestPermissionsResult under RequestPermissionCode, after
     * check_view has already run once.
     */
    private void RequestMultiplePermission() {

        // Creating String Array with Permissions.
        ActivityCompat.requestPermissions(this, new String[]
                {
                        WRITE_EXTERNAL_STORAGE
                }, RequestPermissionCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant reruns check_view, so the image lists are rebuilt and the pager reopens at the
        // intent's page; a denial closes the activity. An empty result array, as when the request
        // is interrupted, does neither and leaves the first build in place.
        switch (requestCode) {
            case RequestPermissionCode:
                if (grantResults.length > 0) {
                    // Only the first result is read because the request asks for a single
                    // permission.
                    boolean CameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (CameraPermission) {

                        check_view();

                    } else {
                        finish();
                    }
                }
                break;
        }
    }
}
