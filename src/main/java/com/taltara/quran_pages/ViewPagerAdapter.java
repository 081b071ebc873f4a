/*
 * Supplies one full-size ImageView per page to a ViewPager and loads each image with Picasso. Each
 * page comes either from a local file path in imageUrls or, when that entry parses as an integer,
 * from the URL at the same index in imageUrls_online. instantiateItem creates each page view and
 * uses it as its own page key, and destroyItem removes it.
 */
package com.taltara.quran_pages;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.taltara.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> imageUrls;
    /**
     * Indexed in step with imageUrls; it must have an entry at every position whose local entry is
     * numeric.
     */
    private ArrayList<String> imageUrls_online;

    public ViewPagerAdapter(Context context, ArrayList<String> imageUrls,ArrayList<String> imageUrls_online) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.imageUrls_online = imageUrls_online;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so comparing identity is
        // enough.
        return view == object;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A numeric local entry means the page is not stored locally; load it online instead
        if(isInteger(imageUrls.get(position))){

            Picasso.get()
                    .load(imageUrls_online.get(position))
                    .fit()
                    .placeholder(R.drawable.abc_list_pressed_holo_light)
                    .into(imageView);

            Log.d("tag", "instantiateItem: "+imageUrls_online.get(position));

        }
        else{
            Picasso.get()
                    .load(new File(imageUrls.get(position)))
                    .fit()

                    .into(imageView);




            Log.d("tag", "instantiateItemimageUrls: "+imageUrls.get(position));
        }

        container.addView(imageView);
        return imageView;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }


    /**
     * Returns true only when the whole string parses as an int, e.g. "12" or "-3". Inputs such as
     * "p12.png", " 12", values past the int range like "3000000000", and null all give false, so
     * instantiateItem loads those entries as files.
     */
    public static boolean isInteger(String input) {
        try {
            Integer.parseInt(input );
            return true;
        }
        catch(NumberFormatException e) {
            return false;
        }
        catch (NullPointerException e) {
            return false;
        }

    }

}
