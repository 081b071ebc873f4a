/*
 * Shows a ListView of 114 fixed rows and opens Quran_read for the row the user taps. onCreate sets
 * the layout, then adddatamodel builds the row list and creates the adapter over it, and only
 * after that is the adapter attached and the click listener set. dataModels is the same list
 * object the adapter displays, so a click position indexes it directly. The value handed on is the
 * clicked row's fourth constructor argument, which the adapter also shows in that row's page_num
 * view.
 */
package com.taltara.quran_pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taltara.R;

import java.util.ArrayList;

public class Quran_list extends Activity {

    /**
     * Looked up in onCreate from the quran_list layout's list id; it is null before that.
     */
    ListView listView;
    /**
     * Static, so it belongs to the class and not to one activity instance; each onCreate replaces
     * it through adddatamodel before attaching it. It holds the application context, not this
     * activity.
     */
    private static CustomAdapterquran adapter;
    /**
     * This is the ArrayList the adapter was built on, so its indexes match row positions in the
     * list view.
     */
    ArrayList<DataModelquran> dataModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.quran_list);




        // Works only after setContentView, because findViewById searches the current content view
        // and returns null if the id is absent.
        listView=(ListView)findViewById(R.id.list);

        // Must run before setAdapter: it assigns the adapter attached on the next step and fills
        // dataModels, which the click listener reads.
        adddatamodel();

        // The ListView asks the adapter for rows only from this point on; until then the list is
        // empty.
        listView.setAdapter(adapter);


        // Row clicks are handled here and not by the adapter's onClick, which nothing in this
        // class registers.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the row index. For example, tapping the third row gives position 2,
                // which picks the entry built with fourth argument 50.
                DataModelquran dataModel= dataModels.get(position);

                Intent quran=new Intent(getApplicationContext(),Quran_read.class);
                // Quran_read receives the int under the key "Quran_read_postion", spelled as it
                // stands here, and must read it with the same key. Rows that share a fourth value
                // send the same number; positions 81 and 82, for example, both carry 587.
                quran.putExtra("Quran_read_postion",dataModel.getAlsafha());
                Log.d("kjkj", "onItemClick: "+dataModel.getAlsafha());
                // This activity is not finished, so it stays on the back stack and going back
                // shows the same list.
                startActivity(quran);

            }
        });

    }

    /**
     * Fills dataModels with one DataModelquran per row and wraps it in a new CustomAdapterquran.
     * Each call starts a fresh list, so calling it again does not add duplicate rows, and it
     * replaces the adapter too.
     */
    private void adddatamodel()
    {
        dataModels= new ArrayList<>();
        dataModels.clear();
        // Argument order: the image id for the sora view; the number shown in the num view; the
        // number shown in the aya_it view; the number sent on click and shown in page_num; and the
        // image id for the type view.
        dataModels.add(new DataModelquran(R.drawable.s1, 1, 7, 1,R.drawable.t1));
        // The second argument runs from 1 to 114 and is always one more than the row's index.
        dataModels.add(new DataModelquran(R.drawable.s2, 2, 286, 2,R.drawable.t2));
        // The fourth argument never decreases from one row to the next. It goes from 1 in the
        // first row to 604 in the last three rows, and several neighbouring rows repeat a value.
        dataModels.add(new DataModelquran(R.drawable.s3, 3, 200, 50,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s4, 4, 176, 77,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s5, 5, 120, 106,R.drawable.t2));
        // Only t1 and t2 appear as the fifth argument, so the type view always shows one of those
        // two images.
        dataModels.add(new DataModelquran(R.drawable.s6, 6, 165, 128,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s7, 7, 206, 151,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s8, 8, 75, 177,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s9, 9, 129, 187,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s10, 10, 109, 208,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s11, 11, 123, 221,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s12, 12, 111, 235,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s13, 13, 43, 249,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s14, 14, 52, 255,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s15, 15, 99, 262,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s16, 16, 128, 267,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s17, 17, 111, 282,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s18, 18, 110, 293,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s19, 19, 98, 305,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s20, 20, 135, 312,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s21, 21, 112, 322,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s22, 22, 78, 332,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s23, 23, 118, 342,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s24, 24, 64, 350,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s25, 25, 77, 359,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s26, 26, 227, 367,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s27, 27, 93, 377,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s28, 28, 88, 385,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s29, 29, 69, 396,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s30, 30, 60, 404,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s31, 31, 34, 411,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s32, 32, 30, 415,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s33, 33, 73, 418,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s34, 34, 54, 428,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s35, 35, 45, 434,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s36, 36, 83, 440,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s37, 37, 182, 446,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s38, 38, 88, 453,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s39, 39, 75, 458,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s40, 40, 85, 467,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s41, 41, 54, 477,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s42, 42, 53, 483,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s43, 43, 89, 489,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s44, 44, 59, 496,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s45, 45, 37, 499,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s46, 46, 35, 502,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s47, 47, 38, 507,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s48, 48, 29, 511,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s49, 49, 18, 515,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s50, 50, 45, 518,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s51, 51, 60, 520,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s52, 52, 49, 523,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s53, 53, 62, 526,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s54, 54, 55, 528,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s55, 55, 78, 531,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s56, 56, 96, 534,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s57, 57, 29, 537,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s58, 58, 22, 542,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s59, 59, 24, 545,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s60, 60, 13, 549,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s61, 61, 14, 551,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s62, 62, 11, 553,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s63, 63, 11, 554,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s64, 64, 18, 556,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s65, 65, 12, 558,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s66, 66, 12, 560,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s67, 67, 30, 562,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s68, 68, 52, 564,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s69, 69, 52, 566,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s70, 70, 44, 568,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s71, 71, 28, 570,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s72, 72, 28, 572,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s73, 73, 20, 574,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s74, 74, 56, 575,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s75, 75, 40, 577,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s76, 76, 31, 578,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s77, 77, 50, 580,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s78, 78, 40, 582,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s79, 79, 46, 583,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s80, 80, 42, 585,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s81, 81, 29, 586,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s82, 82, 19, 587,R.drawable.t1));
        // Shares the fourth value 587 with the row before it, so tapping either row sends the same
        // number.
        dataModels.add(new DataModelquran(R.drawable.s83, 83, 36, 587,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s84, 84, 25, 589,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s85, 85, 22, 590,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s86, 86, 17, 591,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s87, 87, 19, 591,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s88, 88, 26, 592,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s89, 89, 30, 593,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s90, 90, 20, 594,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s91, 91, 15, 595,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s92, 92, 21, 595,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s93, 93, 11, 596,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s94, 94, 8, 596,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s95, 95, 8, 597,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s96, 96, 19, 597,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s97, 97, 5, 598,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s98, 98, 8, 598,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s99, 99, 8, 599,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s100, 100, 11, 599,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s101, 101, 11, 600,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s102, 102, 8, 600,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s103, 103, 3, 601,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s104, 104, 9, 601,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s105, 105, 5, 601,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s106, 106, 4, 602,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s107, 107, 7, 602,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s108, 108, 3, 602,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s109, 109, 6, 603,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s110, 110, 3, 603,R.drawable.t2));
        dataModels.add(new DataModelquran(R.drawable.s111, 111, 5, 603,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s112, 112, 4, 604,R.drawable.t1));
        dataModels.add(new DataModelquran(R.drawable.s113, 113, 5, 604,R.drawable.t1));
        // Last of the 114 rows, so valid click positions run from 0 to 113.
        dataModels.add(new DataModelquran(R.drawable.s114, 114, 6, 604,R.drawable.t1));




        // Created with the application context, so CustomAdapterquran inflates its rows through
        // that context and not through the activity.
        adapter= new CustomAdapterquran(dataModels,getApplicationContext());

    }


}
