/*
 * Lists effect thumbnails from an ArrayList of drawable resource IDs, one effect_item row each,
 * and marks one row as selected by showing its overlay. background only records selectedPosition,
 * and the rows change only when the list redraws and getView compares each index with it. Because
 * an int field starts at 0, the first row shows the overlay before background is ever called.
 */
package com.rennoto.photolumyereffect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennoto.photolumyereffect.R;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class Effect_Adapter extends BaseAdapter {

    Context context;

    private String url, videoPath;

    private ArrayList<Integer> effectModels;
    private int selectedPosition;

    public Effect_Adapter(Context context, ArrayList<Integer> effectModels) {

        this.context = context;

        this.effectModels = effectModels;
    }

    /**
     * Nothing here redraws the list, so the caller has to trigger a refresh before the new
     * selection shows.
     */
    public void background(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return effectModels.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the drawable resource ID stored at that index.
        return effectModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        GifImageView thumbGif;
        ImageView overlayImage;
        TextView effectText;
        RelativeLayout effectLayout;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        final ViewHolder holder;


        if (view == null) {

            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout_ attributes on the XML root are not applied and the
            // list supplies default layout parameters.
            view = layoutInflater.inflate(R.layout.effect_item, null);
            holder = new ViewHolder();

            holder.thumbGif = (GifImageView) view.findViewById(R.id.effect_thumb);
            holder.overlayImage = (ImageView) view.findViewById(R.id.effect_thumb_overlay);
            holder.effectText = (TextView) view.findViewById(R.id.text_effect);
            holder.effectLayout = (RelativeLayout) view.findViewById(R.id.rl_effect);

            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();
        }

        // Each stored Integer is used directly as a drawable resource ID.
        holder.thumbGif.setImageResource(effectModels.get(i));

        // Both branches set visibility, because a recycled row keeps the overlay state of the row
        // it showed before.
        if (selectedPosition == i) {

            holder.overlayImage.setVisibility(View.VISIBLE);
        } else {
            holder.overlayImage.setVisibility(View.GONE);
        }


        return view;
    }
}
