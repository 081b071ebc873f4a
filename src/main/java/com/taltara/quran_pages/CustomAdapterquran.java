/*
 * Binds each DataModelquran to a row_item view for a ListView. getView either inflates a new row
 * or reuses a recycled one, keeps the row's five child views in a ViewHolder stored in the row's
 * tag, and fills them from the model's getters. The two images come from drawable resource ids
 * held in the model, and the three numbers pass through arabic_number before they are shown.
 */
package com.taltara.quran_pages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltara.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CustomAdapterquran extends ArrayAdapter<DataModelquran> implements View.OnClickListener{

    private ArrayList<DataModelquran> dataSet;
    Context mContext;

    // View lookup cache
    private static class ViewHolder {
        /**
         * Keeps each child view once it has been found, so a recycled row reuses them instead of
         * calling findViewById again; the num field is bound to the view whose id is nem.
         */
        ImageView sora,type;
        TextView  page_num,aya_it,num;
    }

    public CustomAdapterquran(ArrayList<DataModelquran> data, Context context) {
        super(context, R.layout.row_item, data);
        this.dataSet = data;
        this.mContext=context;

    }

    @Override
    public void onClick(View v) {


        // Expects the clicked view's tag to be an Integer position: any other tag type throws
        // ClassCastException, and a null tag throws NullPointerException on unboxing.
        int position=(Integer) v.getTag();
        DataModelquran dataModel= getItem(position);


    }

    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        DataModelquran dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        // A null convertView means there is no row to recycle, so one is inflated with
        // attachToRoot false, because the ListView attaches the returned row itself.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.row_item, parent, false);
            viewHolder.sora = (ImageView) convertView.findViewById(R.id.sora);
            viewHolder.type = (ImageView) convertView.findViewById(R.id.type);
            viewHolder.page_num = (TextView) convertView.findViewById(R.id.page_num);
            viewHolder.aya_it = (TextView) convertView.findViewById(R.id.aya_it);
            viewHolder.num = (TextView) convertView.findViewById(R.id.nem);

            result=convertView;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }

        lastPosition = position;

        // Both branches reach this point, so all five views are set again and a recycled row never
        // keeps the previous item's images or numbers.
        viewHolder.sora.setBackgroundResource(dataModel.getName());
        viewHolder.type.setBackgroundResource(dataModel.getTypesora());
        viewHolder.page_num.setText(arabic_number(dataModel.getAlsafha()));
        viewHolder.aya_it.setText(arabic_number(dataModel.getIts_aya()));
        viewHolder.num.setText(arabic_number(dataModel.getPage_count()));


        // Return the completed view to render on screen
        return result;
    }

    // Formats the number with Arabic (Egypt) locale digits
    String arabic_number(int x)
    {
        // Makes a new NumberFormat on each call; grouping is on by default, but the values
        // Quran_list supplies are at most 604, so no thousands separator appears.
        return String.format(String.valueOf(NumberFormat.getInstance(new Locale("ar", "EG")).format( x)));
    }
}
