/*
 * Runs a floating panel drawn over other apps, which the user can expand into a full-width
 * scrolling view or collapse back to a small top-right badge. The service stops itself on the
 * close button, on opening the reader, when its 90-minute timer ends, or after the ad step.
 * onCreate sets things up in order: it creates the interstitial ad, registers a network receiver
 * that loads the ad once a connection is up, starts the timer, inflates the layout into a
 * back-key-aware wrapper and adds that wrapper to the window manager. The panel is expanded or
 * collapsed by removing the view and adding it again with new layout params, and the visable flag
 * records which state is on screen. A counter in the "MyPreferences_quran_new" preferences, raised
 * on each finish tap, decides whether the ad is shown before the service stops.
 */
package com.taltara;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.taltara.quran_pages.open_quran_pages;

import java.io.IOException;
import java.io.InputStream;

public class quran_ketam extends Service {
    String TAG = "quran";
    /**
     * Set true in onCreate and false in onDestroy, so it reflects whether an instance of this
     * service is alive.
     */
    public static boolean Quran_started = false;
    ImageView next_sora;
    /**
     * True while the panel is expanded, with the scroll view shown and the window full width;
     * every toggle path flips it together with the visibility changes.
     */
    private boolean visable;
    ImageView done_done;
    private View mFloatingView;
    FrameLayout wrapper;
    private WindowManager mWindowManager;
    LayoutInflater li;
    private boolean write_fatha_only;
    TextView textView188;
    int all_aya, smh;
    private boolean shortsora;
    private ImageView imageView44;
    private InputStream ims;
    RelativeLayout xc;
    private ImageView imageView45;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    ScrollView scrollView;

    @Override
    public void onCreate() {
        super.onCreate();
        Quran_started = true;
        // The ad object must exist before the receiver is registered, because the receiver's path
        // into load_ads uses face_interstitial without a null check.
        ads_initialize();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(receiver_to_internet_connect, intentFilter);


        li = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        start_stop_timer();
        // inflate with this wrapper as root returns the wrapper itself, so mFloatingView is this
        // FrameLayout and its key and system-dialog overrides apply to the whole panel.
        wrapper = new FrameLayout(this) {

            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                System.out.println("System dialog " + event);
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    // Back collapses the expanded panel instead of leaving it
                    if (visable) {
                        visable = false;
                        scrollView.setVisibility(View.GONE);
                        xc.setVisibility(View.VISIBLE);
                        invisavle();

                    }
                    // Back is consumed in both states, so it never passes to whatever lies under
                    // the overlay while this window has focus.
                    return true;

                }
                return super.dispatchKeyEvent(event);
            }

            @Override
            public void onCloseSystemDialogs(String reason) {


                if (visable) {
                    visable = false;
                    scrollView.setVisibility(View.GONE);
                    xc.setVisibility(View.VISIBLE);
                    invisavle();

                }


            }
        };
        mFloatingView = li.inflate(R.layout.quran_ketam, wrapper);
        // get_id must run first, because set_click_listeners dereferences the views it looks up.
        get_id();
        set_click_listeners();
        // Clears any earlier attachment; removing a view that was never added throws
        // IllegalArgumentException, which is ignored.
        if (mFloatingView != null && mWindowManager != null) {
            try {
                mWindowManager.removeView(mFloatingView);
            } catch (IllegalArgumentException ignored) {
            }
        }
        // Collapsed-state params, the same ones invisavle builds: FLAG_NOT_FOCUSABLE lets keys and
        // focus go to the app underneath, so the wrapper's Back handling is not reached in this
        // state.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                        | WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                PixelFormat.TRANSLUCENT);


        // Pins the badge to the top-right corner, 70 px below the top of the screen.
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.x = 0;
        params.y = 70;


        // Without permission to draw over other apps, addView fails, and the service stops itself
        // rather than run with nothing on screen.
        try {
            try {
                mWindowManager.addView(mFloatingView, params);
            } catch (SecurityException e) {
                stopSelf();
            } catch (RuntimeException e) {
                stopSelf();
            }
        } catch (WindowManager.BadTokenException ignored) {
        }


    }

    /**
     * Creates the interstitial once and attaches its listener; loading is left to load_ads, which
     * runs when the network comes up.
     */
    private void ads_initialize() {

        if (face_interstitial == null) {
            face_interstitial = new InterstitialAd(getApplicationContext(), "YOUR_PLACEMENT_ID");

        }
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");

        face_interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {


                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
                // The service ends as soon as the ad appears, so the overlay is gone before the ad
                // is dismissed.
                stop_on_ads_show();

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                Log.e(TAG, "Interstitial ad dismissed.");
                finish_go();


            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // A failed load is only logged; isAdLoaded stays false, so the next finish tap
                // stops the service without an ad.
                Log.e(TAG, "faceInterstitial ad failed to load: " + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {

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

    private void finish_go() {
        stopSelf();

    }

    private void stop_on_ads_show() {

        stopSelf();
    }

    void load_ads() {
        Log.d(TAG, "load_ads: ");
        // The receiver can fire many times, and this check stops an ad that is already loaded from
        // being requested again.
        if (!face_interstitial.isAdLoaded()) {
            face_interstitial.loadAd();

        }
    }


    InterstitialAd face_interstitial;

    /**
     * Adds one more to the stored counter, writing it only while the new value is below 20, and
     * returns true only when an ad is loaded and the counter is at least 3. Combined with the
     * finish tap's own increment, each tap from 0 goes 0→1→2 (no ad), and the next tap goes 2→3→4,
     * which shows the ad if one is loaded.
     */
    private boolean check_any_ads_load() {
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
        int counr_ads = sharedPreferences.getInt("ads_counr", 0) + 1;
        if (counr_ads < 20) {
            editor = sharedPreferences.edit();
            editor.putInt("ads_counr", counr_ads);
            editor.apply();

        }

        boolean t = true;
        t &= face_interstitial.isAdLoaded();//false to not show ad
        t &= sharedPreferences.getInt("ads_counr", 0) >= 3;

        return t;
    }

    /**
     * When the ad is shown, the service is not stopped here: the listener's displayed callback
     * stops it. Every other outcome stops it at once.
     */
    private void new_show_ads() {
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
        if (check_any_ads_load()) {
            if (face_interstitial.isAdLoaded()) {
                face_interstitial.show();
                reset_ads();
            } else {
                stopSelf();
            }
        } else {
            stopSelf();
        }


    }

    /**
     * Puts the counter back to 0, so the next ad again needs two more finish taps.
     */
    private void reset_ads() {
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putInt("ads_counr", 0);
        editor.apply();
    }

    private void set_click_listeners() {

        imageView45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopping the service runs onDestroy, which removes the overlay and releases the
                // timer, receiver and ad.
                stopSelf();

            }
        });

        imageView44.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is removed before the activity opens; onDestroy then tries to remove
                // it again, and its RuntimeException catch absorbs that.
                mWindowManager.removeView(mFloatingView);
                sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
                // The stored choice picks the reader screen: true, the default when unset, opens
                // Quran_activiy, and false opens open_quran_pages.
                boolean radio_on = sharedPreferences.getBoolean(AppLockConstants.tx_quran_radeo, true);
                if (radio_on) {
                    Intent k = new Intent(getApplicationContext(), Quran_activiy.class);
                    k.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // NEW_TASK is required because the activity is started from a service context
                    // rather than an activity.
                    k.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(k);
                } else {

                    Intent k = new Intent(getApplicationContext(), open_quran_pages.class);

                    k.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    k.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(k);
                }

                stopSelf();


            }
        });


        // xc stays visible in both states and acts as the toggle; only the scroll view and the
        // window params change.
        xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (visable) {

                    visable = false;
                    scrollView.setVisibility(View.GONE);
                    xc.setVisibility(View.VISIBLE);
                    invisavle();


                } else {
                    visable = true;
                    xc.setVisibility(View.VISIBLE);
                    // The window is re-added with expanded params before the scroll view is shown,
                    // so the content appears in the full-width window.
                    visavle();

                    scrollView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Looks up the panel's views, wires the finish and next buttons, and loads the icon; the views
     * must be found before any listener uses them.
     */
    private void get_id() {
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
        scrollView = mFloatingView.findViewById(R.id.scdd);
        textView188 = mFloatingView.findViewById(R.id.textView188);
        xc = mFloatingView.findViewById(R.id.xc);
        imageView45 = mFloatingView.findViewById(R.id.imageView45);
        imageView44 = mFloatingView.findViewById(R.id.imageView44);
        done_done = mFloatingView.findViewById(R.id.done_done);
        next_sora = mFloatingView.findViewById(R.id.next_sora);

        // The tap raises the counter with commit, which writes synchronously, so
        // check_any_ads_load reads the new value right after.
        done_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
                int counr_ads = sharedPreferences.getInt("ads_counr", 0) + 1;
                sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putInt("ads_counr", counr_ads);
                editor.commit();
                new_show_ads();
            }
        });
        next_sora.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });


        try {

            // The icon comes from the app's assets; if opening it fails, imageView44 keeps
            // whatever image the layout gives it.
            ims = getAssets().open("photo/ic_quraan_kareem.png");
            Drawable d = Drawable.createFromStream(ims, null);
            imageView44.setImageDrawable(d);
            ims.close();


        } catch (IOException ignored) {
        }


    }

    /**
     * Expanded params: full width and, without FLAG_NOT_FOCUSABLE, the window can take focus,
     * which is what lets the wrapper receive Back in this state.
     */
    private void visavle() {
        if (mFloatingView != null && mWindowManager != null) {
            try {
                mWindowManager.removeView(mFloatingView);
            } catch (IllegalArgumentException ignored) {
            }
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                        | WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                PixelFormat.TRANSLUCENT);


        params.gravity = Gravity.TOP;
        params.x = 0;
        params.y = 70;


        try {
            // The manager is fetched again here, and addView follows the removal so that the new
            // params take effect.
            mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            mWindowManager.addView(mFloatingView, params);
        } catch (WindowManager.BadTokenException ignored) {
        }
    }

    /**
     * Restores the collapsed, non-focusable top-right badge used at startup.
     */
    private void invisavle() {
        if (mFloatingView != null && mWindowManager != null) {
            try {
                mWindowManager.removeView(mFloatingView);
            } catch (IllegalArgumentException ignored) {
            }
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                        | WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                PixelFormat.TRANSLUCENT);


        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.x = 0;
        params.y = 70;


        try {
            mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            mWindowManager.addView(mFloatingView, params);
        } catch (WindowManager.BadTokenException ignored) {
        }
    }

    @Override
    public void onDestroy() {
        Quran_started = false;


        // removeView can throw when the view was already removed by the open-reader button, or
        // when it was never added because addView failed; both cases are absorbed.
        if (mFloatingView != null) try {
            mWindowManager.removeView(mFloatingView);
        } catch (RuntimeException e) {
        }
        // Matches the registerReceiver in onCreate, so the receiver does not outlive the service.
        unregisterReceiver(receiver_to_internet_connect);
        // A service stopped before the 90 minutes neither stays held by its timer nor by its ad.
        timer.cancel();
        if (face_interstitial != null) {
            face_interstitial.destroy();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private CountDownTimer timer;

    // Stops the service after 90 minutes
    private void start_stop_timer() {
        // 5,400,000 ms is 90 minutes; the one-second ticks do nothing, and only onFinish acts.
        timer = new CountDownTimer(5400000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                stopSelf();


            }
        }.start();


    }


    /**
     * Loads the ad whenever a connectivity or wifi-state broadcast reports a connected network, so
     * an ad can be ready by the time the finish button is tapped.
     */
    private final BroadcastReceiver receiver_to_internet_connect = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "onReceive: " + action);
            // Broadcasts without extras or an action are skipped, because the network info comes
            // from the extras.
            if (intent.getExtras() != null && action != null) {
                boolean isWifiStateChange = action.equalsIgnoreCase(WifiManager.WIFI_STATE_CHANGED_ACTION);
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION) | isWifiStateChange) {

                    // Wifi-state broadcasts carry wifi state extras rather than network info, so
                    // for them ni is null and at most the no-connectivity log runs.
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
}
