package com.taltara;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

/**
 * Settings of the reading plan, kept in "MyPreferences_quran_new", and the download of the page
 * images.
 */
public class Quran_ktem_setting extends Activity {

    /**
     * The screens set it before they ask Check_Image_Status, which queries it.
     */
    public static DownloadManager downloadManager;

    RadioButton radio_ayat, radio_pages;
    CheckBox check_pray, check_reset_ramadan, check_above;
    EditText ed_month, ed_day_read, ed_pre_salah, ed_after_salah, ed_ramadan, ed_text_size, ed_latitude, ed_longitude;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quran_ktem_setting);

        radio_ayat = (RadioButton) findViewById(R.id.radio_ayat);
        radio_pages = (RadioButton) findViewById(R.id.radio_pages);
        check_pray = (CheckBox) findViewById(R.id.check_pray);
        check_reset_ramadan = (CheckBox) findViewById(R.id.check_reset_ramadan);
        check_above = (CheckBox) findViewById(R.id.check_above);
        ed_month = (EditText) findViewById(R.id.ed_month);
        ed_day_read = (EditText) findViewById(R.id.ed_day_read);
        ed_pre_salah = (EditText) findViewById(R.id.ed_pre_salah);
        ed_after_salah = (EditText) findViewById(R.id.ed_after_salah);
        ed_ramadan = (EditText) findViewById(R.id.ed_ramadan);
        ed_text_size = (EditText) findViewById(R.id.ed_text_size);
        ed_latitude = (EditText) findViewById(R.id.ed_latitude);
        ed_longitude = (EditText) findViewById(R.id.ed_longitude);

        show_values();
    }

    /**
     * Fills every field from the stored settings, with the defaults their readers use.
     */
    private void show_values() {
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
        boolean ayat = sharedPreferences.getBoolean(AppLockConstants.tx_quran_radeo, true);
        radio_ayat.setChecked(ayat);
        radio_pages.setChecked(!ayat);
        check_pray.setChecked(sharedPreferences.getBoolean(AppLockConstants.pray_over_the_day, false));
        check_reset_ramadan.setChecked(sharedPreferences.getBoolean(AppLockConstants.rm_reset_ramadan, true));
        check_above.setChecked(sharedPreferences.getBoolean(AppLockConstants.above_swich_quran, false));
        ed_month.setText(String.valueOf(sharedPreferences.getInt(AppLockConstants.number_of_month_for_quran, 2)));
        ed_day_read.setText(String.valueOf(sharedPreferences.getInt(AppLockConstants.time_read_day, 5)));
        ed_pre_salah.setText(String.valueOf(sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20)));
        ed_after_salah.setText(String.valueOf(sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20)));
        ed_ramadan.setText(String.valueOf(sharedPreferences.getInt(AppLockConstants.ramadan_quran_khtam, 2)));
        ed_text_size.setText(String.valueOf(sharedPreferences.getInt(AppLockConstants.text_size, 20)));
        ed_latitude.setText(sharedPreferences.getString(AppLockConstants.Latitude, "0"));
        ed_longitude.setText(sharedPreferences.getString(AppLockConstants.Longitude, "0"));
    }

    /**
     * Saves every field that holds an accepted value. A refused field keeps its stored value, says
     * so and keeps the screen open; otherwise the screen closes. Reminders around the prayers with
     * no reading time are turned off the same way.
     */
    public void save_setting(View view) {
        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putBoolean(AppLockConstants.tx_quran_radeo, radio_ayat.isChecked());
        editor.putBoolean(AppLockConstants.pray_over_the_day, check_pray.isChecked());
        editor.putBoolean(AppLockConstants.rm_reset_ramadan, check_reset_ramadan.isChecked());
        editor.putBoolean(AppLockConstants.above_swich_quran, check_above.isChecked());

        // The readers divide by the month and reading counts, so neither may be 0.
        boolean all_saved = save_int(ed_month, AppLockConstants.number_of_month_for_quran, 1, 4);
        all_saved &= save_int(ed_day_read, AppLockConstants.time_read_day, 1, Integer.MAX_VALUE);
        all_saved &= save_int(ed_pre_salah, AppLockConstants.pre_salah_for_quran, 0, Integer.MAX_VALUE);
        all_saved &= save_int(ed_after_salah, AppLockConstants.after_salah_for_quran, 0, Integer.MAX_VALUE);
        all_saved &= save_int(ed_ramadan, AppLockConstants.ramadan_quran_khtam, 1, Integer.MAX_VALUE);
        all_saved &= save_int(ed_text_size, AppLockConstants.text_size, 1, Integer.MAX_VALUE);
        all_saved &= save_degrees(ed_latitude, AppLockConstants.Latitude);
        all_saved &= save_degrees(ed_longitude, AppLockConstants.Longitude);
        editor.commit();
        // Around the prayers a reading comes only before or after a prayer whose minutes are above
        // 10, so with neither there is no reading time: the readings stay spread over the day.
        if (check_pray.isChecked() && sharedPreferences.getInt(AppLockConstants.pre_salah_for_quran, 20) <= 10
                && sharedPreferences.getInt(AppLockConstants.after_salah_for_quran, 20) <= 10) {
            editor.putBoolean(AppLockConstants.pray_over_the_day, false).commit();
            all_saved = false;
        }

        if (all_saved) {
            finish();
        } else {
            show_values();
            Toast.makeText(this, "قيمة غير صحيحة، بقيت القيمة المحفوظة", Toast.LENGTH_LONG).show();
        }
    }

    private boolean save_int(EditText editText, String key, int min, int max) {
        try {
            int value = Integer.parseInt(editText.getText().toString().trim());
            if (value >= min && value <= max) {
                editor.putInt(key, value);
                return true;
            }
        } catch (NumberFormatException e) {
        }
        return false;
    }

    /**
     * Stored as text, the way the prayer-time readers take it.
     */
    private boolean save_degrees(EditText editText, String key) {
        String text = editText.getText().toString().trim();
        try {
            Double.parseDouble(text);
            editor.putString(key, text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * quran.zip holds page001.png to page604.png at its root; the home screen unpacks it into the
     * quran folder once this download reports success.
     */
    public void download_quran(View view) {
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("https://ia801403.us.archive.org/31/items/elecrtonic_azan/quran.zip"));
        request.setTitle("القران الكريم");
        request.setDestinationInExternalFilesDir(this, null, "quran/quran.zip");
        long id = downloadManager.enqueue(request);

        sharedPreferences = getSharedPreferences("MyPreferences_quran_new", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putLong(AppLockConstants.quran_download_zip, id);
        editor.commit();
        Toast.makeText(this, "جاري تحميل صفحات المصحف", Toast.LENGTH_LONG).show();
    }

    /**
     * The name of the download's status, such as "STATUS_SUCCESSFUL", or "STATUS_UNKNOWN" for an
     * id that downloadManager doesn't know.
     */
    public static String Check_Image_Status(long id) {
        String status = "STATUS_UNKNOWN";
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor.moveToFirst()) {
            switch (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                case DownloadManager.STATUS_SUCCESSFUL: status = "STATUS_SUCCESSFUL"; break;
                case DownloadManager.STATUS_FAILED: status = "STATUS_FAILED"; break;
                case DownloadManager.STATUS_PAUSED: status = "STATUS_PAUSED"; break;
                case DownloadManager.STATUS_PENDING: status = "STATUS_PENDING"; break;
                case DownloadManager.STATUS_RUNNING: status = "STATUS_RUNNING"; break;
            }
        }
        cursor.close();
        return status;
    }
}
