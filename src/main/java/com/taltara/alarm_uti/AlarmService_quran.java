/*
 * Runs on each alarm start to schedule the next Quran reading alarm and, when the tx_quran_radeo
 * preference is on, to build the next reading portion. onStartCommand reads the current time and
 * calls schedule_next_reading, which loads the prayer settings and today's prayer times. It then
 * sets an alarm either around the next prayer (getNextPrayer) or at the next of several equal
 * slots between wake_up and sleep (any_time). The portion is built on a worker thread: calcilate
 * sizes it, index.json is loaded from the assets, and parsejson walks every ayah until it reaches
 * the stored position smh. The chosen ayahs are appended to builder, saved under saved_quran, and
 * a notification is posted. The writing methods share state only through instance fields set by
 * setCurrentSurah, so each one depends on that method having run for the current surah first.
 */
package com.taltara.alarm_uti;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.taltara.AppLockConstants;
import com.taltara.AthanService;
import com.taltara.HijriTime;
import com.taltara.PrayersTimes;
import com.taltara.Quran_activiy;
import com.taltara.R;
import com.taltara.quran_ketam;
import com.taltara.quran_pages.open_quran_pages;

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
 * Started service whose start command always ends with stopSelf, while any portion text is
 * produced on mThread. Static fields (mState, mAlarmWaiting, staretd, prayerTimes,
 * prayerTimesInMinutes) outlive an instance and can be read by other classes.
 */
public class AlarmService_quran extends Service {
	public static final String LOGGING_TAG = "zkar_alsalah";
	public static final String WAKE_LOCK_TAG = " AlarmService_quran.WAKE_LOCK";
	// This intent is used to start this service, and has an extra that
	// indicates how the service state needs to change.
	public static final String EXTRA_STATE_CHANGE = " AlarmService_quran.EXTRA_STATE_CHANGE";
    /**
     * Current ayah object, current surah object and that surah's ayahs array. Each writing method
     * reloads the surah pair from surahs at sora_int before using it.
     */
    private JSONObject ayahs;
    private JSONObject courcesg;
    private JSONArray cources121;
	/**
	 * Static flags read by isRinging. The shown code only sets mAlarmWaiting to false, and sets
	 * mState to INIT on destroy or to IN_CALL when onCreate finds a call already in progress.
	 */
	private static boolean mAlarmWaiting = false;
	private static State mState = State.INIT;
	private boolean mIsPlaying = false;
    /**
     * Portion state shared by the writing methods. all_aya is how many ayahs are still to write
     * and moving is the running index of the next ayah. sora_int is the surah's position in
     * surahs, while last_aya and current_aya_line are the running indexes where that surah starts
     * and where the next one starts. started and final_aya_inside are the offsets inside the surah
     * where writing begins and where inside_sora stops.
     */
    private int all_aya,last_aya,current_aya_line,moving,sora_int,started,final_aya_inside;
    /**
     * Whole text of index.json as UTF-8, or null when reading the asset threw IOException.
     */
    private String JSONKA;
    /**
     * Filled in schedule_next_reading. Because it is static, a PrayersTimes constructor that
     * throws leaves the array from an earlier run in place, or null when no run has succeeded.
     */
    public static PrayersTimes prayerTimes ;
    public static int[] prayerTimesInMinutes;
    /**
     * Readings per day from time_read_day (default 5); it divides the reading window into slots.
     */
    private int day_count_read;
    /**
     * Builds and posts the notification used from Android O on.
     */
    NotificationHelper noti;
    /**
     * The data.surahs array from index.json; each element has a name string and an ayahs array
     * whose entries carry text and numberInSurah.
     */
    private JSONArray surahs;
    /**
     * Reading window in minutes after midnight. The defaults are 200 (03:20) and 1300 (21:40);
     * when prayer times compute, they become the first time minus 30 and the sixth plus 60.
     * looping is parsejson's running ayah counter; it is never reset, so it counts from 0 only in
     * a fresh instance.
     */
    private int wake_up=200,sleep=1300,looping;
    /**
     * Running index of the portion's start, loaded from the stop preference. Each written ayah
     * advances it by one.
     */
    private  int smh;
    /**
     * Last answer from HijriTime. When a HijriTime call throws IOException it keeps its previous
     * value, or false on a fresh instance.
     */
    private boolean s;
    /**
     * True from onStartCommand until onDestroy.
     */
    public static boolean staretd;
    /**
     * goo makes parsejson start the portion at most once. wrent turns true after ayah text has
     * been written; from then on, each surah heading is preceded by two blank lines so it stands
     * apart from the earlier text.
     */
    private boolean  goo,wrent;
    /**
     * Minutes between two reading slots, (sleep - wake_up) / day_count_read.
     */
    int diving_rate;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Thread mThread;
    /**
     * Accumulates the portion text; parsejson creates it fresh and saves it as one string under
     * saved_quran.
     */
    private StringBuilder builder;
    /**
     * Notification id for Android O and later; sendNotification only builds a notification for
     * this id.
     */
    private static final int quran_notivication  = 1100;
    // Receiver for broadcasts.
    private final BroadcastReceiver mPhoneCallReceiver = new BroadcastReceiver() {
        @Override
            public void onReceive(Context context, Intent intent) {

            // Each branch starts this service again through sendStateChangeIntent, with the
            // StateChange in the EXTRA_STATE_CHANGE extra.
            final String action = intent.getAction();
            if (action.equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                sendStateChangeIntent(context, AlarmService_quran.StateChange.STOP_PLAYBACK);
            }

            if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                final String phonestate = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                // Any phone state other than idle, whether ringing or off-hook, is sent as
                // START_CALL.
                if (phonestate.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                    sendStateChangeIntent(context, AlarmService_quran.StateChange.STOP_CALL);
                } else {
                    sendStateChangeIntent(context, AlarmService_quran.StateChange.START_CALL);
                }
            }
        }
    };
	/**
	 * Tells whether an alarm is waiting or ringing.
	 */
	public static boolean isRinging() {
        // Both fields are static, so the answer reflects the last instance that changed them, not
        // only a live one.
        return mAlarmWaiting || mState == State.RINGING;
    }
	
	/**
	 * The request code is the enum constant's hashCode, so within a process each StateChange gets
	 * its own PendingIntent. FLAG_UPDATE_CURRENT refreshes the extra of an existing PendingIntent
	 * with the same code.
	 */
	public static PendingIntent getPendingStateChangeIntent(Context context, AlarmService_quran.StateChange state) {
		return PendingIntent.getService(context, state.hashCode(), getStateChangeIntent(context, state), PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	private static Intent getStateChangeIntent(Context context, AlarmService_quran.StateChange state) {
		// Explicit intent for this service class; the state goes in the EXTRA_STATE_CHANGE extra
		// as a Serializable enum.
		Intent intent = new Intent(context, AlarmService_quran.class);
		intent.putExtra(AlarmService_quran.EXTRA_STATE_CHANGE, state);
		return intent;
	}
	@Override
	public IBinder onBind(Intent intent) {
		// Started-only service: returning null refuses any bind request.
		return null;
	}

	@Override
	public void onCreate() {
		  noti= new NotificationHelper(getApplicationContext());
		sharedPreferences =this.getSharedPreferences("MyPreferences_quran_new" , MODE_PRIVATE);
		// Counts service creations under ads_counr, but only values below 10 are stored. From a
		// stored 9 the new value 10 is not written, so the stored count stops at 9.
		int adss_counter = sharedPreferences.getInt("ads_counr", 0 );
		adss_counter++;
		if(adss_counter < 10 ) {
			sharedPreferences = getSharedPreferences("MyPreferences_quran_new", Context.MODE_PRIVATE);
			editor = sharedPreferences.edit();
			editor.putInt("ads_counr", adss_counter);
			editor.commit();
		}
		// A call already in progress when the service is created switches the static state to
		// IN_CALL.
		TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
            mState = State.IN_CALL;
        }
        Log.v(LOGGING_TAG, " AlarmSetarted");
	}
	public static void sendStateChangeIntent(Context context, AlarmService_quran.StateChange state) {
		context.startService(getStateChangeIntent(context, state));
	}
	
	/**
	 * Only logs and changes nothing. The two combinations flagged are not playing while IDLE, and
	 * playing while INIT.
	 */
	private void checkErrorStates(AlarmService_quran.StateChange state) {
		// Check for some obvious problems in the state transitions to help with
		// debugging. This is not a thorough check, but it handles most cases.
		if ((!mIsPlaying && mState == State.IDLE) || (mIsPlaying && mState == State.INIT)) {
			Log.e(LOGGING_TAG, "This should not happen: State: " + mState.toString() +
					" IsPlaying: " + String.valueOf(mIsPlaying) +
					" StateChange: " + state.toString());
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		staretd = true;
		sharedPreferences = getSharedPreferences("MyPreferences_quran_new" , MODE_PRIVATE);
		//time now
		Date now = new Date();
		// Hour and minute come from the deprecated Date getters in the device's default time zone.
		// They are stored under Quran_hourf and Quran_mintx after the next alarm has been
		// scheduled.
		int h= now.getHours();
		int min = now.getMinutes();
        // Runs on the main thread before any branch, so the next alarm is set whether or not a
        // portion is built.
        schedule_next_reading();
		editor = sharedPreferences.edit();
		editor.putInt(AppLockConstants.Quran_mintx,min);
		editor.putInt(AppLockConstants.Quran_hourf,h);
		editor.apply();

		sharedPreferences = getSharedPreferences("MyPreferences_quran_new" , MODE_PRIVATE);
	           // tx_quran_radeo defaults to true. Only then is a portion built; the other branch
	           // just announces the reading.
	           if(sharedPreferences.getBoolean(AppLockConstants.tx_quran_radeo , true)) {

					active_quram();
               }
		else {
				   // From Android O the helper's notification is posted. Below O,
				   // above_swich_quran chooses between starting quran_ketam (skipped when its
				   // Quran_started flag is already set) and a plain notification.
				   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					   notifyadad();
				   } else {
					   if (sharedPreferences.getBoolean(AppLockConstants.above_swich_quran, false)) {
						   if (!quran_ketam.Quran_started) {
							   // The service is stopped
							   startService(
									   new Intent(this, quran_ketam.class));
						   }
					   } else {
						   notifacationsayambefore8("وَلَقَدْ يَسَّرْنَا الْقُرْآنَ لِلذِّكْرِ فَهَلْ مِن مُّدَّكِرٍ");
					   }
				   }
			   }

        // stopSelf runs right after active_quram has started mThread, so the service can be
        // destroyed while the thread is still building the portion; onDestroy neither interrupts
        // nor joins it. START_NOT_STICKY keeps the system from recreating the service after its
        // process is killed.
        stopSelf();
        return START_NOT_STICKY;
    }
	private void active_quram() {
		// The reset, the sizing, the asset parse and the save all run on this thread, keeping the
		// full read and parse of index.json off the main thread.
		mThread = new Thread() {
			@Override
			public void run() {
				sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
				 // Position reset at the start of Ramadan: both flags must be true, and the
				 // internal flag is set to false afterwards so the reset happens once that Ramadan.
				 if(sharedPreferences.getBoolean(AppLockConstants.rm_reset_ramadan , true )
						 && sharedPreferences.getBoolean(AppLockConstants.rm_reset_ramadan_internal , true  ) ){
					 try {
						 // This call throwing IOException leaves s as it was, so the reset
						 // decision can rest on an earlier answer.
						 s=   new HijriTime(Calendar.getInstance(), getApplicationContext()).is_ffirst_ramadan_adjest();
					 } catch (IOException e) {
						 e.printStackTrace();
					 }
					 if(s){
						 editor = sharedPreferences.edit();

						 // stop at 0 makes the next portion start at the first ayah; calcilate
						 // then raises that portion to at least 15 ayahs.
						 editor.putInt(AppLockConstants.stop , 0);
						 editor.putBoolean(AppLockConstants.rm_reset_ramadan_internal , false);
						 editor.apply();
					 }
				 }
				 // Outside Ramadan the restart is armed again, so it comes once every Ramadan.
				 try {
					 if (new HijriTime(Calendar.getInstance(), getApplicationContext()).is_not_ramadan_adjest()) {
						 sharedPreferences.edit().putBoolean(AppLockConstants.rm_reset_ramadan_internal, true).apply();
					 }
				 } catch (IOException e) {
					 e.printStackTrace();
				 }

				// Read after a possible reset, so a reset position takes effect in this same run;
				// calcilate reads it again.
				smh = sharedPreferences.getInt(AppLockConstants.stop ,0);
			 try{
				 calcilate();
			 }
			 catch (StackOverflowError e){
				 stopSelf();
			 }
				stopThread(getApplicationContext());
			}

		};
		mThread.start();
	}
	/**
	 * Sets all_aya, the size of this portion, from the readings per day and either the Ramadan
	 * goal or the monthly goal. It then loads and writes the portion.
	 */
	public void calcilate(){
		sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
		smh = sharedPreferences.getInt(AppLockConstants.stop ,0);
		// Divisor for prayer mode: 5 for each side (pre_salah_for_quran, after_salah_for_quran)
		// whose value is above 10. That gives 10 when both are above 10 and 5 when only one is.
		int devid =5;
		if(sharedPreferences.getBoolean(AppLockConstants.pray_over_the_day, false)){
			// When both offsets are 10 or less this block is skipped, and all_aya keeps whatever
			// value it already held.
			if((sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20)>10) | (sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20) >10)) {
				if (sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20) <= 10) {
					devid--;
					devid--;
					devid--;
					devid--;
					devid--;
				}
				if (sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20) > 10) {
					devid++;
					devid++;
					devid++;
					devid++;
					devid++;
				}
				sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
				try {
					s =   new HijriTime(Calendar.getInstance(), getApplicationContext()).is_ramadan();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (s) {
					// Example: ramadan_quran_khtam 2 and devid 10 give 12472 / 300 = 41 ayahs.
					all_aya = ((6236 * sharedPreferences.getInt(AppLockConstants.ramadan_quran_khtam, 2)) / (devid * 30));
				}
				else {
					// Example: devid 10 and 2 months give 6236 / 600 = 10; any result below 7 is
					// raised to 7. A stored 0 months throws ArithmeticException.
					all_aya = 6236 / (devid * 30 * (sharedPreferences.getInt(AppLockConstants.number_of_month_for_quran, 2 )));
					if (all_aya < 7) {
						all_aya = 7;
					}
				}
			}
		}
		else {
			sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
			try {
				s=   new HijriTime(Calendar.getInstance(), getApplicationContext()).is_ramadan();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (s) {
				// Example: ramadan_quran_khtam 2 and time_read_day 5: 12472 / 150 = 83. A stored 0
				// throws ArithmeticException.
				all_aya = ((6236 * sharedPreferences.getInt(AppLockConstants.ramadan_quran_khtam, 2)) / (sharedPreferences.getInt(AppLockConstants.time_read_day, 5) * 30));
			}
			else {
				// Readings a day times 30 days times months; with 5 and 2: 6236 / (5 * 30 * 2) =
				// 20, raised to 5 if lower. A stored 0 throws ArithmeticException.
				all_aya = 6236 / (sharedPreferences.getInt(AppLockConstants.time_read_day, 5) * 30 * (sharedPreferences.getInt(AppLockConstants.number_of_month_for_quran, 2 )));
				if (all_aya < 5) {
					all_aya = 5;
				}
			}
		}
		// At the very start (stop 0) the portion is at least 15 ayahs, and write_al_fatha writes
		// the whole first surah.
		if(smh==0) {
			if(all_aya<15) {
				all_aya =15;
			}
		}
		// An OutOfMemoryError while loading or parsing the asset is caught, so the thread ends
		// without saving a portion.
		try {
			getOffline_data();
		} catch (OutOfMemoryError e){
			stopSelf();
		}

		stopSelf();
	}
	/**
	 * Reads index.json in one read sized by available() and hands the text to parsejson. On
	 * IOException the stack trace is printed and parsejson is still called, with null.
	 */
	private void getOffline_data() {
		JSONKA = null;
		try {
            InputStream is = getAssets().open("index.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            JSONKA = new String(buffer,"utf-8");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		parsejson(JSONKA);
	}

	/**
	 * Walks every ayah of every surah with the running counter looping. When the counter equals
	 * smh, all_curent_sora writes the whole portion, after which the rest of the walk only counts.
	 * The text is then saved and the reading announced.
	 */
	private void parsejson(String JSONKA) {
		 builder = new StringBuilder();
		try {
			JSONObject jsonObject = new JSONObject(JSONKA);
			JSONObject json_data = jsonObject.getJSONObject("data");
		     surahs = json_data.getJSONArray("surahs");
			 for (int i = 0; i < surahs.length(); i++) {
				 courcesg = surahs.getJSONObject(i);
				 cources121 = courcesg.getJSONArray("ayahs");
				 for (int x = 0; x < cources121.length(); x++) {
                     // moving < 6235 keeps a portion from starting at the last running index. goo
                     // ensures the start happens at most once per instance.
                     if(looping==smh && moving<6235){
                        if(!goo){
                            goo=true;
							all_curent_sora(looping);
						}
                     }
                     looping++;
				 }
			 }}
		catch (JSONException e){
			e.printStackTrace();
		}
		// Saved even when builder is empty (a JSON failure, or smh past the last index), in which
		// case saved_quran is overwritten with an empty string.
		sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
		editor = sharedPreferences.edit();
		// commit writes synchronously on this worker thread, so the text is stored before the
		// notification below is posted.
		editor.putString(AppLockConstants.saved_quran,builder.toString());
    editor.commit();
		// The same announcement choice as the non-portion branch of onStartCommand.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notifyadad();
		}
		else {
			if(sharedPreferences.getBoolean(AppLockConstants.above_swich_quran , false)){
				if (!quran_ketam.Quran_started){
					// The service is stopped
					startService(
							new Intent(this, quran_ketam.class));
				}}
			else {

				notifacationsayambefore8("وَلَقَدْ يَسَّرْنَا الْقُرْآنَ لِلذِّكْرِ فَهَلْ مِن مُّدَّكِرٍ");


			}
		}
	}

	/**
	 * Notification for versions below O. Tapping it opens Quran_activiy when tx_quran_radeo is on,
	 * otherwise open_quran_pages; the default notification sound is played here rather than set on
	 * the notification.
	 */
	private void notifacationsayambefore8(String s) {
	NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
		Intent intent;
		if(sharedPreferences.getBoolean(AppLockConstants.tx_quran_radeo, true)){
		 intent = new Intent(getApplicationContext(), Quran_activiy.class);
		}
		else {
			 intent = new Intent(getApplicationContext(), open_quran_pages.class);
	}
	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
	builder.setContentIntent(pendingIntent);
	builder.setSmallIcon(R.drawable.not_icon);
	builder.setContentTitle("القران الكريم");
	builder.setContentText(s);
	builder.setPriority(Notification.PRIORITY_MAX);
	builder.setAutoCancel(true);
	NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
		try {
			// A failure to play the sound is caught and only printed, so the notification is still
			// posted.
			Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
			r.play();
		} catch (Exception e) {
			e.printStackTrace();
		}
	// Id 0 every time, so each call replaces the previous notification posted by this method.
	notificationManager.notify(0, builder.build());
}

	/**
	 * Writes the part of the portion that falls in the surah holding index looping, then calls
	 * itself with moving, the index after the last written ayah, while all_aya is above 0. Cases:
	 * stop 0 goes to write_al_fatha; a surah under 15 ayahs goes to short_sore; a portion that
	 * runs past the surah's end goes to tofinal_sora; anything else goes to inside_sora.
	 */
	private void all_curent_sora(int looping) {
		Log.d("loooping", "all_curent_sora:  "+looping);
		setCurrentSurah(looping);
		// all_aya of 0 still enters this block, but the recursion below needs a value above 0.
		if(all_aya>=0 ) {
			try {
				courcesg = surahs.getJSONObject(sora_int);
				cources121 = courcesg.getJSONArray("ayahs");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Compared with 0 (written as 00). This is true only on the first call when the stored
			// position is 0, because every write advances smh.
			if (smh ==00) {
				write_al_fatha();
			}
			else {
				try {
					courcesg = surahs.getJSONObject(sora_int);
					cources121 = courcesg.getJSONArray("ayahs");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// A surah of fewer than 15 ayahs is written in full, even when the portion starts
				// inside it or all_aya is smaller, because short_sore loops from offset 0.
				if(cources121.length() < 15) {
					short_sore();
				}
				else {
					// Example: surah index 2 spans 293..492, smh is 480 and all_aya 20. Then 500 >
					// 493, so offsets 187 to 199 are written, 7 remain, and the recursion
					// continues at 493.
					if (smh + all_aya > current_aya_line) {
						tofinal_sora();

					} else {

						inside_sora();
					}
				}
			}
		}
		// Recursion depth grows with the number of surahs one portion crosses; moving < 6235 stops
		// it at the last index.
		if(all_aya > 0) {
			if(moving < 6235) {
			all_curent_sora(moving);
			}
		}
	}

	/**
	 * Writes every ayah of the current surah from its first. Each one counts all_aya down and
	 * advances moving and smh, so all_aya can go below 0 here, which ends the recursion.
	 */
	private void short_sore() {
		for (int x = 0; x < cources121.length(); x++) {
			try {
				all_aya--;
				moving++;
				smh++;
				ayahs = cources121.getJSONObject(x);
				// The first ayah is preceded by the surah name in ornate brackets and a basmala
				// line. When wrent is already set, two blank lines come before that heading.
				if(x==0) {
					if (wrent) {
						builder.append("\n"+"\n").append("﴿"+courcesg.getString("name")+"﴾").append("\n").append("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيم").append("\n")
								.append("\n");
						// The ayah number is formatted with the Arabic (Egypt) NumberFormat and
						// appended after the text inside ornate brackets.
						String convertedString = String.format(String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah")))));
						builder.append(ayahs.getString("text").toString()).append("﴿").append(convertedString).append("﴾");
						wrent = true;
					}
					else {
						builder.append("﴿").append(courcesg.getString("name")+"﴾").append("\n").append("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيم").append("\n")
								.append("\n");
						String convertedString = String.format(String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah")))));
						builder.append(ayahs.getString("text").toString()).append("﴿").append(convertedString).append("﴾");
						wrent = true;
					}
				}
				else {
					String convertedString = String.format(String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah")))));
					builder.append(ayahs.getString("text").toString()).append("﴿").append(convertedString).append("﴾");
					wrent = true;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}


	/**
	 * Writes the first surah in full. Its first ayah is shown as the fixed basmala string with its
	 * number and a blank line, instead of that ayah's own text.
	 */
	private void   write_al_fatha() {
		for (int x = 0; x < cources121.length(); x++) {
			try {
				ayahs = cources121.getJSONObject(x);
				all_aya--;
				moving++;
				smh++;
				if(x==0) {
					String convertedString = String.format(String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah")))));
					builder.append("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيم").append("﴿").append(convertedString).append("﴾").append("\n")
							.append("\n");
				}
				else  {
					String convertedString = String.format(String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah")))));
					builder.append(ayahs.getString("text").toString()).append("﴿").append(convertedString).append("﴾");
					wrent=true;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Writes offsets from started up to, but not including, final_aya_inside of the current surah;
	 * setCurrentSurah derived both from smh and all_aya.
	 */
	private void inside_sora() {
		Log.d("loooping", "inside_sora: ");
		try {
			courcesg = surahs.getJSONObject(sora_int);
			cources121 = courcesg.getJSONArray("ayahs");
		} catch (JSONException e) {
			e.printStackTrace();
		}

			// Writes the slice if more than 4 ayahs of the surah would remain after it; otherwise
			// the portion runs to the surah's end, as in the readers.
			if (final_aya_inside + 4 < cources121.length()) {
				// Example: surah of 286 ayahs, started 100, all_aya 20 gives final 120; 124 < 286,
				// so offsets 100 to 119 are written. With started 263 the final is 283, and 287 is
				// not below 286, so tofinal_sora writes 263 to 285.
				if(all_aya > 4) {
					for (int x = started; x < final_aya_inside; x++) {
						try {
							all_aya--;
                            moving++;
                            smh++;
							ayahs = cources121.getJSONObject(x);
							if (x == 0) {
								// Surah index 8 gets a fixed heading and no basmala line, both
								// here and in tofinal_sora.
								if (sora_int == 8) {
									builder.append("\n"+"\n").append("﴿" + "سورة التوبة" + "﴾").append("\n");
									String convertedString = String.format(String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah")))));
									builder.append(ayahs.getString("text").toString()).append("﴿").append(convertedString).append("﴾");
									wrent = true;
								}else
									if (wrent) {
									builder.append("\n"+"\n").append("﴿" + courcesg.getString("name") + "﴾").append("\n").append("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيم").append("\n")
											.append("\n");
									String convertedString = String.format(String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah")))));
									builder.append(ayahs.getString("text").toString()).append("﴿").append(convertedString).append("﴾");
									wrent = true;
								} else {
									builder.append("﴿").append(courcesg.getString("name") + "﴾").append("\n").append("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيم").append("\n")
											.append("\n");
									String convertedString = String.format(String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah")))));
									builder.append(ayahs.getString("text").toString()).append("﴿").append(convertedString).append("﴾");
									wrent = true;
								}
							} else {
								String convertedString = String.format(String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah")))));
								builder.append(ayahs.getString("text").toString()).append("﴿").append(convertedString).append("﴾");
								wrent = true;
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				else {
					// When 4 or fewer ayahs are left to write, they are dropped: all_aya at 0
					// stops the recursion in all_curent_sora.
					all_aya =0;
				}
			}
			else {
				tofinal_sora();
			}

	}

	/**
	 * Writes from offset started to the surah's last ayah whatever all_aya is, so a portion can
	 * end longer than all_aya. all_aya then reaches 0 or below, which ends the recursion.
	 */
	private void tofinal_sora() {
		Log.d("loooping", "tofinal_sora: ");
		try {
			courcesg = surahs.getJSONObject(sora_int);
			cources121 = courcesg.getJSONArray("ayahs");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		for (int x =started; x < cources121.length(); x++) {
			try {
				all_aya--;
				moving++;
				smh++;
				ayahs = cources121.getJSONObject(x);
				if(x==0) {
					if (sora_int == 8) {
						builder.append("\n"+"\n").append("﴿"+"سورة التوبة"+"﴾").append("\n");
						String convertedString = String.format(String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah")))));
						builder.append(ayahs.getString("text").toString()).append("﴿").append(convertedString).append("﴾");
						wrent = true;
					}else
					if (wrent) {
						builder.append("\n"+"\n").append("﴿" + courcesg.getString("name") + "﴾").append("\n").append("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيم").append("\n")
								.append("\n");
						String convertedString = String.format(String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah")))));
						builder.append(ayahs.getString("text").toString()).append("﴿").append(convertedString).append("﴾");
						wrent = true;
					} else {
						builder.append("﴿").append(courcesg.getString("name") + "﴾").append("\n").append("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيم").append("\n")
								.append("\n");
						String convertedString = String.format(String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah")))));
						builder.append(ayahs.getString("text").toString()).append("﴿").append(convertedString).append("﴾");
						wrent = true;
					}
				}
                else {
					String convertedString = String.format(String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format(Integer.parseInt(ayahs.getString("numberInSurah")))));
					builder.append(ayahs.getString("text").toString()).append("﴿").append(convertedString).append("﴾");
					wrent = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	// Maps a running ayah index to its surah and that surah's first/end ayah index.
	private void setCurrentSurah(int looping) {
		 // Each branch sets last_aya to the running index where the surah starts and
		 // current_aya_line to where the next one begins; for example, 300 falls in 293..492 and
		 // gives sora_int 2. The first range sets neither moving nor current_aya_line. An index of
		 // 6236 or more matches no branch and leaves the previous values.
		 if (looping >= 0 & looping < 7) {
			 last_aya = 0;
			 sora_int = 0;
		 } else if (looping >= 7 & looping < 293) {
			 moving = looping;
			 last_aya = 7;
			 current_aya_line = 293;
			 sora_int = 1;
		 } else if (looping >= 293 & looping < 493) {
			 moving = looping;
			 last_aya = 293;
			 current_aya_line = 493;
			 sora_int = 2;
		 } else if (looping >= 493 & looping < 669) {
			 moving = looping;
			 last_aya = 493;
			 current_aya_line = 669;
			 sora_int = 3;
		 } else if (looping >= 669 & looping < 789) {
			 moving = looping;
			 last_aya = 669;
			 current_aya_line = 789;
			 sora_int = 4;
		 } else if (looping >= 789 & looping < 954) {
			 moving = looping;
			 last_aya = 789;
			 current_aya_line = 954;
			 sora_int = 5;
		 } else if (looping >= 954 & looping < 1160) {
			 moving = looping;
			 last_aya = 954;
			 current_aya_line = 1160;
			 sora_int = 6;
		 } else if (looping >= 1160 & looping < 1235) {
			 moving = looping;
			 last_aya = 1160;
			 current_aya_line = 1235;
			 sora_int = 7;
		 } else if (looping >= 1235 & looping < 1364) {
			 moving = looping;
			 last_aya = 1235;
			 current_aya_line = 1364;
			 sora_int = 8;
		 } else if (looping >= 1364 & looping < 1473) {
			 moving = looping;
			 last_aya = 1364;
			 current_aya_line = 1473;
			 sora_int = 9;
		 } else if (looping >= 1473 & looping < 1596) {
			 moving = looping;
			 last_aya = 1473;
			 current_aya_line = 1596;
			 sora_int = 10;
		 } else if (looping >= 1596 & looping < 1707) {
			 moving = looping;
			 last_aya = 1596;
			 current_aya_line = 1707;
			 sora_int = 11;
		 } else if (looping >= 1707 & looping < 1750) {
			 moving = looping;
			 last_aya = 1707;
			 current_aya_line = 1750;
			 sora_int = 12;
		 } else if (looping >= 1750 & looping < 1802) {
			 moving = looping;
			 last_aya = 1750;
			 current_aya_line = 1802;
			 sora_int = 13;
		 } else if (looping >= 1802 & looping < 1901) {
			 moving = looping;
			 last_aya = 1802;
			 current_aya_line = 1901;
			 sora_int = 14;
		 } else if (looping >= 1901 & looping < 2029) {
			 moving = looping;
			 last_aya = 1901;
			 current_aya_line = 2029;
			 sora_int = 15;
		 } else if (looping >= 2029 & looping < 2140) {
			 moving = looping;
			 last_aya = 2029;
			 current_aya_line = 2140;
			 sora_int = 16;
		 } else if (looping >= 2140 & looping < 2250) {
			 moving = looping;
			 last_aya = 2140;
			 current_aya_line = 2250;
			 sora_int = 17;
		 } else if (looping >= 2250 & looping < 2348) {
			 moving = looping;
			 last_aya = 2250;
			 current_aya_line = 2348;
			 sora_int = 18;
		 } else if (looping >= 2348 & looping < 2483) {
			 moving = looping;
			 current_aya_line = 2483;
			 last_aya = 2348;
			 sora_int = 19;
		 } else if (looping >= 2483 & looping < 2595) {
			 moving = looping;
			 current_aya_line = 2595;
			 last_aya = 2483;
			 sora_int = 20;
		 } else if (looping >= 2595 & looping < 2673) {
			 moving = looping;
			 current_aya_line = 2673;
			 last_aya = 2595;
			 sora_int = 21;
		 } else if (looping >= 2673 & looping < 2791) {
			 moving = looping;
			 current_aya_line = 2791;
			 last_aya = 2673;
			 sora_int = 22;
		 } else if (looping >= 2791 & looping < 2855) {
			 moving = looping;
			 current_aya_line = 2855;
			 last_aya = 2791;
			 sora_int = 23;
		 } else if (looping >= 2855 & looping < 2932) {
			 moving = looping;
			 current_aya_line = 2932;
			 last_aya = 2855;
			 sora_int = 24;
		 } else if (looping >= 2932 & looping < 3159) {
			 moving = looping;
			 current_aya_line = 3159;
			 last_aya = 2932;
			 sora_int = 25;
		 } else if (looping >= 3159 & looping < 3252) {
			 moving = looping;
			 current_aya_line = 3252;
			 last_aya = 3159;
			 sora_int = 26;
		 } else if (looping >= 3252 & looping < 3340) {
			 moving = looping;
			 current_aya_line = 3340;
			 last_aya = 3252;
			 sora_int = 27;
		 } else if (looping >= 3340 & looping < 3409) {
			 moving = looping;
			 current_aya_line = 3409;
			 last_aya = 3340;
			 sora_int = 28;
		 } else if (looping >= 3409 & looping < 3469) {
			 moving = looping;
			 current_aya_line = 3469;
			 last_aya = 3409;
			 sora_int = 29;
		 } else if (looping >= 3469 & looping < 3503) {
			 moving = looping;
			 current_aya_line = 3503;
			 last_aya = 3469;
			 sora_int = 30;
		 } else if (looping >= 3503 & looping < 3533) {
			 moving = looping;
			 current_aya_line = 3533;
			 last_aya = 3503;
			 sora_int = 31;
		 } else if (looping >= 3533 & looping < 3606) {
			 moving = looping;
			 current_aya_line = 3606;
			 last_aya = 3533;
			 sora_int = 32;
		 } else if (looping >= 3606 & looping < 3660) {
			 moving = looping;
			 current_aya_line = 3660;
			 last_aya = 3606;
			 sora_int = 33;
		 } else if (looping >= 3660 & looping < 3705) {
			 moving = looping;
			 current_aya_line = 3705;
			 last_aya = 3660;
			 sora_int = 34;
		 } else if (looping >= 3705 & looping < 3788) {
			 moving = looping;
			 current_aya_line = 3788;
			 last_aya = 3705;
			 sora_int = 35;
		 } else if (looping >= 3788 & looping < 3970) {
			 moving = looping;
			 current_aya_line = 3970;
			 last_aya = 3788;
			 sora_int = 36;
		 } else if (looping >= 3970 & looping < 4058) {
			 moving = looping;
			 current_aya_line = 4058;
			 last_aya = 3970;
			 sora_int = 37;
		 } else if (looping >= 4058 & looping < 4133) {
			 moving = looping;
			 current_aya_line = 4133;
			 last_aya = 4058;
			 sora_int = 38;
		 } else if (looping >= 4133 & looping < 4218) {
			 moving = looping;
			 current_aya_line = 4218;
			 last_aya = 4133;
			 sora_int = 39;
		 } else if (looping >= 4218 & looping < 4272) {
			 moving = looping;
			 current_aya_line = 4272;
			 last_aya = 4218;
			 sora_int = 40;
		 } else if (looping >= 4272 & looping < 4325) {
			 moving = looping;
			 current_aya_line = 4325;
			 last_aya = 4272;
			 sora_int = 41;
		 } else if (looping >= 4325 & looping < 4414) {
			 moving = looping;
			 current_aya_line = 4414;
			 last_aya = 4325;
			 sora_int = 42;
		 } else if (looping >= 4414 & looping < 4473) {
			 moving = looping;
			 current_aya_line = 4473;
			 last_aya = 4414;
			 sora_int = 43;
		 } else if (looping >= 4473 & looping < 4510) {
			 moving = looping;
			 current_aya_line = 4510;
			 last_aya = 4473;
			 sora_int = 44;
		 } else if (looping >= 4510 & looping < 4545) {
			 moving = looping;
			 current_aya_line = 4545;
			 last_aya = 4510;
			 sora_int = 45;
		 } else if (looping >= 4545 & looping < 4583) {
			 moving = looping;
			 current_aya_line = 4583;
			 last_aya = 4545;
			 sora_int = 46;
		 } else if (looping >= 4583 & looping < 4612) {
			 moving = looping;
			 current_aya_line = 4612;
			 last_aya = 4583;
			 sora_int = 47;
		 } else if (looping >= 4612 & looping < 4630) {
			 moving = looping;
			 current_aya_line = 4630;
			 last_aya = 4612;
			 sora_int = 48;
		 } else if (looping >= 4630 & looping < 4675) {
			 moving = looping;
			 current_aya_line = 4675;
			 last_aya = 4630;
			 sora_int = 49;
		 } else if (looping >= 4675 & looping < 4735) {
			 moving = looping;
			 current_aya_line = 4735;
			 last_aya = 4675;
			 sora_int = 50;
		 } else if (looping >= 4735 & looping < 4784) {
			 moving = looping;
			 current_aya_line = 4784;
			 last_aya = 4735;
			 sora_int = 51;
		 } else if (looping >= 4784 & looping < 4846) {
			 moving = looping;
			 current_aya_line = 4846;
			 last_aya = 4784;
			 sora_int = 52;
		 } else if (looping >= 4846 & looping < 4901) {
			 moving = looping;
			 current_aya_line = 4901;
			 last_aya = 4846;
			 sora_int = 53;
		 } else if (looping >= 4901 & looping < 4979) {
			 moving = looping;
			 current_aya_line = 4979;
			 last_aya = 4901;
			 sora_int = 54;
		 } else if (looping >= 4979 & looping < 5075) {
			 moving = looping;
			 current_aya_line = 5075;
			 last_aya = 4979;
			 sora_int = 55;
		 } else if (looping >= 5075 & looping < 5104) {
			 moving = looping;
			 current_aya_line = 5104;
			 last_aya = 5075;
			 sora_int = 56;
		 } else if (looping >= 5104 & looping < 5126) {
			 moving = looping;
			 current_aya_line = 5126;
			 last_aya = 5104;
			 sora_int = 57;
		 } else if (looping >= 5126 & looping < 5150) {
			 moving = looping;
			 current_aya_line = 5150;
			 last_aya = 5126;
			 sora_int = 58;
		 } else if (looping >= 5150 & looping < 5163) {
			 moving = looping;
			 current_aya_line = 5163;
			 last_aya = 5150;
			 sora_int = 59;
		 } else if (looping >= 5163 & looping < 5177) {
			 moving = looping;
			 current_aya_line = 5177;
			 last_aya = 5163;
			 sora_int = 60;
		 } else if (looping >= 5177 & looping < 5188) {
			 moving = looping;
			 current_aya_line = 5188;
			 last_aya = 5177;
			 sora_int = 61;
		 } else if (looping >= 5188 & looping < 5199) {
			 moving = looping;
			 current_aya_line = 5199;
			 last_aya = 5188;
			 sora_int = 62;
		 } else if (looping >= 5199 & looping < 5217) {
			 moving = looping;
			 current_aya_line = 5217;
			 last_aya = 5199;
			 sora_int = 63;
		 } else if (looping >= 5217 & looping < 5229) {
			 moving = looping;
			 current_aya_line = 5229;
			 last_aya = 5217;
			 sora_int = 64;
		 } else if (looping >= 5229 & looping < 5241) {
			 moving = looping;
			 current_aya_line = 5241;
			 last_aya = 5229;
			 sora_int = 65;
		 } else if (looping >= 5241 & looping < 5271) {
			 moving = looping;
			 current_aya_line = 5271;
			 last_aya = 5241;
			 sora_int = 66;
		 } else if (looping >= 5271 & looping < 5323) {
			 moving = looping;
			 current_aya_line = 5323;
			 last_aya = 5271;
			 sora_int = 67;
		 } else if (looping >= 5323 & looping < 5375) {
			 moving = looping;
			 current_aya_line = 5375;
			 last_aya = 5323;
			 sora_int = 68;
		 } else if (looping >= 5375 & looping < 5419) {
			 moving = looping;
			 current_aya_line = 5419;
			 last_aya = 5375;
			 sora_int = 69;
		 } else if (looping >= 5419 & looping < 5447) {
			 moving = looping;
			 current_aya_line = 5447;
			 last_aya = 5419;
			 sora_int = 70;
		 } else if (looping >= 5447 & looping < 5475) {
			 moving = looping;
			 current_aya_line = 5475;
			 last_aya = 5447;
			 sora_int = 71;
		 } else if (looping >= 5475 & looping < 5495) {
			 moving = looping;
			 current_aya_line = 5495;
			 last_aya = 5475;
			 sora_int = 72;
		 } else if (looping >= 5495 & looping < 5551) {
			 moving = looping;
			 current_aya_line = 5551;
			 last_aya = 5495;
			 sora_int = 73;
		 } else if (looping >= 5551 & looping < 5591) {
			 moving = looping;
			 current_aya_line = 5591;
			 last_aya = 5551;
			 sora_int = 74;
		 } else if (looping >= 5591 & looping < 5622) {
			 moving = looping;
			 current_aya_line = 5622;
			 last_aya = 5591;
			 sora_int = 75;
		 } else if (looping >= 5622 & looping < 5672) {
			 moving = looping;
			 current_aya_line = 5672;
			 last_aya = 5622;
			 sora_int = 76;
		 } else if (looping >= 5672 & looping < 5712) {
			 moving = looping;
			 current_aya_line = 5712;
			 last_aya = 5672;
			 sora_int = 77;
		 } else if (looping >= 5712 & looping < 5758) {
			 moving = looping;
			 current_aya_line = 5758;
			 last_aya = 5712;
			 sora_int = 78;
		 } else if (looping >= 5758 & looping < 5800) {
			 moving = looping;
			 current_aya_line = 5800;
			 last_aya = 5758;
			 sora_int = 79;
		 } else if (looping >= 5800 & looping < 5829) {
			 moving = looping;
			 current_aya_line = 5829;
			 last_aya = 5800;
			 sora_int = 80;
		 } else if (looping >= 5829 & looping < 5848) {
			 moving = looping;
			 current_aya_line = 5848;
			 last_aya = 5829;
			 sora_int = 81;
		 } else if (looping >= 5848 & looping < 5884) {
			 moving = looping;
			 current_aya_line = 5884;
			 last_aya = 5848;
			 sora_int = 82;
		 } else if (looping >= 5884 & looping < 5909) {
			 moving = looping;
			 current_aya_line = 5909;
			 last_aya = 5884;
			 sora_int = 83;
		 } else if (looping >= 5909 & looping < 5931) {
			 moving = looping;
			 current_aya_line = 5931;
			 last_aya = 5909;
			 sora_int = 84;
		 } else if (looping >= 5931 & looping < 5948) {
			 moving = looping;
			 last_aya = 5931;
			 sora_int = 85;
			 current_aya_line = 5948;
		 } else if (looping >= 5948 & looping < 5967) {
			 moving = looping;
			 last_aya = 5948;
			 sora_int = 86;
			 current_aya_line = 5967;
		 } else if (looping >= 5967 & looping < 5993) {
			 moving = looping;
			 last_aya = 5967;
			 sora_int = 87;
			 current_aya_line = 5993;
		 } else if (looping >= 5993 & looping < 6023) {
			 moving = looping;
			 last_aya = 5993;
			 sora_int = 88;
			 current_aya_line = 6023;
		 } else if (looping >= 6023 & looping < 6043) {
			 moving = looping;
			 last_aya = 6023;
			 sora_int = 89;
			 current_aya_line = 6043;
		 } else if (looping >= 6043 & looping < 6058) {
			 moving = looping;
			 last_aya = 6043;
			 sora_int = 90;
			 current_aya_line = 6058;
		 } else if (looping >= 6058 & looping < 6079) {
			 moving = looping;
			 last_aya = 6058;
			 sora_int = 91;
			 current_aya_line = 6079;
		 } else if (looping >= 6079 & looping < 6090) {
			 moving = looping;
			 last_aya = 6079;
			 sora_int = 92;
			 current_aya_line = 6090;
		 } else if (looping >= 6090 & looping < 6098) {
			 moving = looping;
			 last_aya = 6090;
			 sora_int = 93;
			 current_aya_line = 6098;
		 } else if (looping >= 6098 & looping < 6106) {
			 moving = looping;
			 last_aya = 6098;
			 sora_int = 94;
			 current_aya_line = 6106;
		 } else if (looping >= 6106 & looping < 6125) {
			 moving = looping;
			 last_aya = 6106;
			 sora_int = 95;
			 current_aya_line = 6125;
		 } else if (looping >= 6125 & looping < 6130) {
			 moving = looping;
			 last_aya = 6125;
			 sora_int = 96;
			 current_aya_line = 6130;
		 } else if (looping >= 6130 & looping < 6138) {
			 moving = looping;
			 last_aya = 6130;
			 sora_int = 97;
			 current_aya_line = 6138;
		 } else if (looping >= 6138 & looping < 6146) {
			 moving = looping;
			 last_aya = 6138;
			 sora_int = 98;
			 current_aya_line = 6146;
		 } else if (looping >= 6146 & looping < 6157) {
			 moving = looping;
			 last_aya = 6146;
			 sora_int = 99;
			 current_aya_line = 6157;
		 } else if (looping >= 6157 & looping < 6168) {
			 moving = looping;
			 last_aya = 6157;
			 sora_int = 100;
			 current_aya_line = 6168;
		 } else if (looping >= 6168 & looping < 6176) {
			 moving = looping;
			 last_aya = 6168;
			 sora_int = 101;
			 current_aya_line = 6176;
		 } else if (looping >= 6176 & looping < 6179) {
			 moving = looping;
			 last_aya = 6176;
			 sora_int = 102;
			 current_aya_line = 6176;
		 } else if (looping >= 6179 & looping < 6188) {
			 moving = looping;
			 last_aya = 6179;
			 sora_int = 103;
			 current_aya_line = 6188;
		 } else if (looping >= 6188 & looping < 6193) {
			 moving = looping;
			 last_aya = 6188;
			 sora_int = 104;
			 current_aya_line = 6193;
		 } else if (looping >= 6193 & looping < 6197) {
			 moving = looping;
			 last_aya = 6193;
			 sora_int = 105;
			 current_aya_line = 6197;
		 } else if (looping >= 6197 & looping < 6204) {
			 moving = looping;
			 last_aya = 6197;
			 sora_int = 106;
			 current_aya_line = 6204;
		 } else if (looping >= 6204 & looping < 6207) {
			 moving = looping;
			 last_aya = 6204;
			 sora_int = 107;
			 current_aya_line = 6207;
		 } else if (looping >= 6207 & looping < 6213) {
			 moving = looping;
			 current_aya_line = 6213;
			 last_aya = 6207;
			 sora_int = 108;
		 } else if (looping >= 6213 & looping < 6216) {
			 moving = looping;
			 last_aya = 6213;
			 sora_int = 109;
			 current_aya_line = 6216;
		 } else if (looping >= 6216 & looping < 6221) {
			 moving = looping;
			 last_aya = 6216;
			 sora_int = 110;
			 current_aya_line = 6221;
		 } else if (looping >= 6221 & looping < 6225) {
			 moving = looping;
			 last_aya = 6221;
			 sora_int = 111;
			 current_aya_line = 6225;
		 } else if (looping >= 6225 & looping < 6230) {
			 moving = looping;
			 last_aya = 6225;
			 sora_int = 112;
			 current_aya_line = 6230;
		 } else if (looping >= 6230 & looping < 6236) {
			 moving = looping;
			 last_aya = 6230;
			 sora_int = 113;
			 current_aya_line = 6236;
		 }

		// started is smh's offset inside the surah, and final_aya_inside is that offset plus
		// all_aya. Example: smh 300, all_aya 20 and last_aya 293 give started 7 and
		// final_aya_inside 27.
		started = smh - last_aya;
		final_aya_inside = smh-last_aya+all_aya;
		Log.d("loooping", "last_aya: "+final_aya_inside+"  "+current_aya_line);
	}

	/**
	 * Posts the notification through the helper from Android O on; below O it does nothing.
	 */
	private void notifyadad() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			sendNotification(quran_notivication, "القران الكريم");
		}
	}
	/**
	 * Only quran_notivication gets a builder from getNotification1. Any other id leaves builder
	 * null, and nothing is posted.
	 */
	public void sendNotification(int notifId, String title) {

		Notification.Builder builder = null;
		if ( notifId == quran_notivication) {
			builder = noti.getNotification1(title, "وَلَقَدْ يَسَّرْنَا الْقُرْآنَ لِلذِّكْرِ فَهَلْ مِن مُّدَّكِرٍ " );
		}
		if (builder != null)
			noti.notify(notifId, builder);
	}

	@Override
	public void onDestroy() {
		// Resets the static flags so staretd and isRinging read false once the service ends;
		// mThread is not stopped here.
		staretd = false;
		Log.v(LOGGING_TAG, "AlarmService stopped");
		mAlarmWaiting = false;
		mState = State.INIT;
		stopThread(getApplicationContext());
	}
	private synchronized void stopThread(Context context) {
	}
	/**
	 * Loads the settings, derives the reading window from today's prayer times and sets the next
	 * alarm: around the prayers when pray_over_the_day is on, otherwise at equal slots.
	 */
	private void schedule_next_reading() {
		   // Runs first, so AthanService's static settings are filled in before PrayersTimes is
		   // constructed.
		   allsharedrefreenca();
		   try {
			   prayerTimes = new PrayersTimes(Calendar.getInstance());
			   prayerTimesInMinutes=new int[6];
			   prayerTimesInMinutes = prayerTimes.getAllPrayrTimesInMinutes();
			   // Example: a first entry of 300 and a sixth of 1140 give wake_up 270 and sleep
			   // 1200. Any exception leaves the earlier values, which are 200 and 1300 in a fresh
			   // instance.
			   wake_up = prayerTimesInMinutes[0] - 30;
			   sleep = prayerTimesInMinutes[5] + 60;
		   } catch ( Exception e ) {

		}
		sharedPreferences = getSharedPreferences("MyPreferences_quran_new" , MODE_PRIVATE);
		day_count_read = sharedPreferences.getInt(AppLockConstants.time_read_day, 5);
		if(sharedPreferences.getBoolean(AppLockConstants.pray_over_the_day, false)){
			try {
				// Any exception here, including a null prayerTimesInMinutes when no computation
				// has ever succeeded, falls back to any_time_ex with its fixed window.
				getNextPrayer();
			} catch (Exception e){
				any_time_ex();
			}
		}
		else{
			any_time();
		}
	}

	/**
	 * The same slot search as any_time, but over the fixed 200..1300 window; it is used when
	 * prayer-based scheduling throws. A day_count_read of 0 throws ArithmeticException, which
	 * nothing here catches.
	 */
	private void any_time_ex() {
		sleep=1300;
		wake_up=200;
		diving_rate = (sleep - wake_up)/ day_count_read;
		int x;
		for (x = 0 ;x<day_count_read;x++){
			Date now = new Date();
			int h = now.getHours();
			int m = now.getMinutes();
			int hr = (wake_up+(diving_rate*x))/60;
			int mn = (wake_up+(diving_rate*x))%60;
			// A slot counts only when its hour is later than now, or the same hour with a later
			// minute; a slot at exactly the current minute is skipped.
			if(hr>h){
				setalarm(wake_up+(diving_rate*x));
				// Setting x to the count ends the loop after the first slot later than now.
				x= day_count_read;
			}
			else if (h==hr && mn>m){
				setalarm(wake_up+(diving_rate*x));
				x= day_count_read;
			}
		}
		// Every slot of today has passed: the day's first slot is set for tomorrow.
		if (x == day_count_read) {
			setalarm(wake_up);
		}
	}

	/**
	 * Splits wake_up..sleep into day_count_read equal slots and sets an alarm for the first one
	 * still ahead today, or for tomorrow's first.
	 */
	private void any_time() {
		// Example at 10:00 with 200..1300 and 5 readings: the rate is 220 and the slots are 200,
		// 420, 640, 860 and 1080. Slot 640 (10:40) is the first later than now, so it is set. A
		// count of 0 throws ArithmeticException.
		diving_rate = (sleep - wake_up)/ day_count_read;
		int x;
		for (x = 0 ;x<day_count_read;x++){
			Date now = new Date();
			int h = now.getHours();
			int m = now.getMinutes();
			int hr = (wake_up+(diving_rate*x))/60;
			int mn = (wake_up+(diving_rate*x))%60;
			if(hr>h){
				setalarm(wake_up+(diving_rate*x));
				// Jumping x to the count ends the loop, and the x++ then pushes x past it, so the
				// tomorrow fallback below is skipped.
				x= day_count_read;
			}
			else if (h==hr && mn>m){
				setalarm(wake_up+(diving_rate*x));
				x= day_count_read;
			}
		}
		// Every slot of today has passed: the day's first slot is set for tomorrow.
		if (x == day_count_read) {
			setalarm(wake_up);
		}
	}

	/**
	 * The time in minutes after midnight. Example: 860 is stored and set as hour 14, minute 20.
	 */
	private void setalarm(int minutes) {
		sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
		editor = sharedPreferences.edit();
		editor.putInt(AppLockConstants.next_khtma_mints , minutes % 60);
		editor.putInt(AppLockConstants.next_khma_hour, minutes/60);
		editor.commit();
		// Any alarm already set through AlarmUtils_quran is dismissed first. Below Lollipop only
		// the preferences change, and no alarm is set.
		AlarmUtils_quran.dismissAlarm( getApplicationContext());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			AlarmUtils_quran.setAlarm(getApplicationContext(), minutes / 60, minutes % 60);
		}

	}
	/**
	 * Finds the prayer entry ahead of now among the six in prayerTimesInMinutes. It aims
	 * pre_salah_for_quran minutes before that entry when that value is above 10, otherwise
	 * after_salah_for_quran minutes after it when that is above 10. Example: entry 1 at 720, now
	 * 600, pre 20 gives md 700 (11:40); with pre 10 and after 20 it gives 740 (12:20). If neither
	 * offset is above 10, md stays 0 and the alarm is set for 0:00.
	 */
	void getNextPrayer( ) {
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int time = hour*60 + minute;
		int md = 0;

		// Covers now up to and including entry 0. At the exact prayer minute the pre branch fails
		// its time < prayer test, so the after offset is used.
		if( time== 0 || time==1440 || ((time >=0)&&(time<=prayerTimesInMinutes[0])) ){
			// & on two booleans evaluates both sides, but gives the same result as && here.
			if((sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20)>10)& time< prayerTimesInMinutes[0]){
				md = prayerTimesInMinutes[0]-sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20);
				sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
				editor = sharedPreferences.edit();
				editor.putInt(AppLockConstants.next_khtma_mints , md % 60);
				editor.putInt(AppLockConstants.next_khma_hour, md/60);
				editor.commit();
			}
			else if(sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20) >10 ){
				md = prayerTimesInMinutes[0]+sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20);
				sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
				editor = sharedPreferences.edit();
				editor.putInt(AppLockConstants.next_khtma_mints , md % 60);
				editor.putInt(AppLockConstants.next_khma_hour, md/60);
				editor.commit();
			}

		}
		else if(time > prayerTimesInMinutes[0] && time <= prayerTimesInMinutes[1]){
			if((sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20)>10)& time< prayerTimesInMinutes[1]){
				md = prayerTimesInMinutes[1]-sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20);
				sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
				editor = sharedPreferences.edit();
				editor.putInt(AppLockConstants.next_khtma_mints , md % 60);
				editor.putInt(AppLockConstants.next_khma_hour, md/60);
				editor.commit();
			}
			else if(sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20) >10 ){
				md = prayerTimesInMinutes[1]+sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20);
				sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
				editor = sharedPreferences.edit();
				editor.putInt(AppLockConstants.next_khtma_mints , md % 60);
				editor.putInt(AppLockConstants.next_khma_hour, md/60);
				editor.commit();
			}
		}
		else if(time > prayerTimesInMinutes[1] && time <= prayerTimesInMinutes[2]){
			if((sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20)>10)& time< prayerTimesInMinutes[2]){
				md = prayerTimesInMinutes[2]-sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20);
				sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
				editor = sharedPreferences.edit();
				editor.putInt(AppLockConstants.next_khtma_mints , md % 60);
				editor.putInt(AppLockConstants.next_khma_hour, md/60);
				editor.commit();
			}
			else if(sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20) >10 ){
				md = prayerTimesInMinutes[2]+sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20);
				sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
				editor = sharedPreferences.edit();
				editor.putInt(AppLockConstants.next_khtma_mints , md % 60);
				editor.putInt(AppLockConstants.next_khma_hour, md/60);
				editor.commit();
			}
		}
		else if(time > prayerTimesInMinutes[2] && time <= prayerTimesInMinutes[3]){
			if((sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20)>10)& time< prayerTimesInMinutes[3]){
				md = prayerTimesInMinutes[3]-sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20);
				sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
				editor = sharedPreferences.edit();
				editor.putInt(AppLockConstants.next_khtma_mints , md % 60);
				editor.putInt(AppLockConstants.next_khma_hour, md/60);
				editor.commit();
			}
			else if(sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20) >10 ){
				md = prayerTimesInMinutes[3]+sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20);
				sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
				editor = sharedPreferences.edit();
				editor.putInt(AppLockConstants.next_khtma_mints , md % 60);
				editor.putInt(AppLockConstants.next_khma_hour, md/60);
				editor.commit();
			}
		}
		else if(time > prayerTimesInMinutes[3] && time <= prayerTimesInMinutes[4]){
			if((sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20)>10)& time< prayerTimesInMinutes[4]){
				md = prayerTimesInMinutes[4]-sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20);
				sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
				editor = sharedPreferences.edit();
				editor.putInt(AppLockConstants.next_khtma_mints , md % 60);
				editor.putInt(AppLockConstants.next_khma_hour, md/60);
				editor.commit();
			}
			else if(sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20) >10 ){
				md = prayerTimesInMinutes[4]+sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20);
				sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
				editor = sharedPreferences.edit();
				editor.putInt(AppLockConstants.next_khtma_mints , md % 60);
				editor.putInt(AppLockConstants.next_khma_hour, md/60);
				editor.commit();
			}
		}

		else  if(time > prayerTimesInMinutes[4] && time <= prayerTimesInMinutes[5])
		{
			if((sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20)>10)& time< prayerTimesInMinutes[5]){
				md = prayerTimesInMinutes[5]-sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20);
				sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
				editor = sharedPreferences.edit();
				editor.putInt(AppLockConstants.next_khtma_mints , md % 60);
				editor.putInt(AppLockConstants.next_khma_hour, md/60);
				editor.commit();
			}
			else if(sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20) >10 ){
				md = prayerTimesInMinutes[5]+sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20);
				sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
				editor = sharedPreferences.edit();
				editor.putInt(AppLockConstants.next_khtma_mints , md % 60);
				editor.putInt(AppLockConstants.next_khma_hour, md/60);
				editor.commit();
			}
		}

		else  if(time > prayerTimesInMinutes[5] && time < 1440)
		{if((sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20)>10)& time< prayerTimesInMinutes[0]+1440){
				md = prayerTimesInMinutes[0]-sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20);
				sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
				editor = sharedPreferences.edit();
				editor.putInt(AppLockConstants.next_khtma_mints , md % 60);
				editor.putInt(AppLockConstants.next_khma_hour, md/60);
				editor.commit();
			}
			else if(sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20) >10 ){
				md = prayerTimesInMinutes[0]+sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20);
				sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
				editor = sharedPreferences.edit();
				editor.putInt(AppLockConstants.next_khtma_mints , md % 60);
				editor.putInt(AppLockConstants.next_khma_hour, md/60);
				editor.commit();
			}
		}
		// md's hour and minute become the alarm; the preferences above are written only when a
		// branch chose a time.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			AlarmUtils_quran.dismissAlarm( getApplicationContext());
			AlarmUtils_quran.setAlarm(getApplicationContext(), md/60 , md%60);
		}
	}

	/**
	 * Copies stored prayer settings into AthanService's static fields, using the default given
	 * here for each missing key. s1..s6 are stored as strings and parsed with Integer.parseInt. A
	 * non-numeric value throws NumberFormatException, which propagates to onStartCommand.
	 */
	private void allsharedrefreenca() {
		sharedPreferences = getSharedPreferences("MyPreferences_quran_new" , MODE_PRIVATE);
		// Only while time_zone still holds the default "2.0": it is replaced with the device's raw
		// offset in hours, so a +5:30 zone is stored as "5.5"; daylight saving is not included.
		if (sharedPreferences.getString("time_zone", "2.0").equalsIgnoreCase("2.0")) {
			try {
				TimeZone tz = TimeZone.getDefault();
				double offset = tz.getRawOffset() / 3600000.0;
				editor = sharedPreferences.edit();
				editor.putString("time_zone", String.valueOf(offset));
				editor.commit();
			} catch (Exception e) {}
		}
		AthanService.d_fajr = Integer.parseInt(sharedPreferences.getString("s1" , "0"));
		AthanService.d_shrook = Integer.parseInt(sharedPreferences.getString("s2" , "0"));
		AthanService.d_dohh = Integer.parseInt(sharedPreferences.getString("s3" , "0"));
		AthanService.d_asr = Integer.parseInt(sharedPreferences.getString("s4" , "0"));
		AthanService.d_maghrib = Integer.parseInt(sharedPreferences.getString("s5" , "0"));
		AthanService.d_isha= Integer.parseInt(sharedPreferences.getString("s6" , "0"));

		AthanService.pre_fajr = sharedPreferences.getInt("fagr_pre" , 45);
		AthanService.pre_shrook = sharedPreferences.getInt("shrook_pre" , 10);
		AthanService.pre_dohh = sharedPreferences.getInt("dohr_pre" , 10);
		AthanService.pre_asr = sharedPreferences.getInt("asr_pre" , 10);
		AthanService.pre_maghrib = sharedPreferences.getInt("magrib_pre" , 15);
		AthanService.pre_isha = sharedPreferences.getInt("isha_pre" ,15);
		AthanService.time12or24 = sharedPreferences.getString("12" , "12");
		AthanService.Longitude = sharedPreferences.getString("Longitude" ,"0");
		AthanService.Latitude = sharedPreferences.getString("Latitude", "0");
		AthanService.timeZone = sharedPreferences.getString("time_zone", "2.0");
		AthanService.calculationMethod = sharedPreferences.getString("EgytionGeneralAuthorityofSurvey" , "UmmAlQuraUniv");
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
	 * Requests carried in EXTRA_STATE_CHANGE; the receiver above sends STOP_PLAYBACK, START_CALL
	 * and STOP_CALL.
	 */
	public enum StateChange {
		START_PLAYBACK,
		STOP_PLAYBACK,
		START_RINGING,
		STOP_RINGING,
		STOP_ALL,
		SNOOZE,
		START_CALL,
		STOP_CALL,
    }

	/**
	 * Values of the static mState. This class sets INIT and IN_CALL, and isRinging tests for
	 * RINGING.
	 */
	public enum State {
		INIT,
		IDLE,
		RINGING,
		IN_CALL
    }
}
