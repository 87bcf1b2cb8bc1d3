/*
 * Gives a ViewPager one page per image path, each inflating layout_fullscreen_image and loading
 * its path into a TouchImageView with Glide. instantiateItem adds the page to the pager itself and
 * returns that page view as its key, isViewFromObject compares by identity, and destroyItem
 * removes the page. Both comparison and removal cast the key to RelativeLayout, so the layout's
 * root has to be a RelativeLayout.
 */
package com.rennoto.photolumyereffect.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.rennoto.photolumyereffect.R;
import com.rennoto.photolumyereffect.view.TouchImageView;

import java.util.ArrayList;

public class FullScreenImage_Adapter extends PagerAdapter {

    private Activity _activity;
    private ArrayList<String> _imagePaths;
    private LayoutInflater inflater;

    // constructor
    public FullScreenImage_Adapter
    (Activity activity, ArrayList<String> imagePaths) {
        this._activity = activity;
        this._imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return this._imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the page view itself, so matching a page to its key is a plain identity
        // check.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) _activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the page is added to the pager explicitly a few lines
        // below.
        View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image, container,
                false);

        TouchImageView imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.imgDisplay);
        Glide.with(_activity).load(_imagePaths.get(position)).into(imgDisplay);

        ((ViewPager) container).addView(viewLayout);

        // The returned view becomes this page's key, which destroyItem later receives as object.
        return viewLayout;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);

    }

}
