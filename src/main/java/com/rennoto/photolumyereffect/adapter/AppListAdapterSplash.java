/*
 * RecyclerView version of the app list. Each AppList entry is bound to a list_appstore_main row
 * that shows the entry's name and a Glide-loaded image. RecyclerView calls onCreateViewHolder only
 * when it has no spare holder, then calls onBindViewHolder for each position it shows. The click
 * handler is attached once per holder and finds its entry at tap time.
 */
package com.rennoto.photolumyereffect.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rennoto.photolumyereffect.R;
import com.rennoto.photolumyereffect.parser.AppList;

import java.util.ArrayList;

public class AppListAdapterSplash extends RecyclerView.Adapter<AppListAdapterSplash.AppListViewHolder> {

    LayoutInflater inflater;
    ArrayList<AppList> appList = new ArrayList<AppList>();
    Context context;
    /**
     * Holds only the most recent row inflated; each onCreateViewHolder call overwrites it.
     */
    View inflatedView;

    public AppListAdapterSplash(Context context, ArrayList<AppList> list) {

        this.context = context;
        this.appList = list;
        inflater = LayoutInflater.from(context);

    }


    @Override
    public int getItemCount() {
        return appList.size();
    }

    @Override
    public void onBindViewHolder(AppListViewHolder holder, int position) {
        // Binding sets only the name and the image, because the holder's constructor already
        // attached the click listener.
        holder.nameText.setText(appList.get(position).getAppName());

        RequestOptions myOptions = new RequestOptions();
        myOptions.placeholder(R.mipmap.ic_launcher);
        // The launcher icon serves as both the loading placeholder and the fallback when the load
        // fails.
        myOptions.error(R.mipmap.ic_launcher);

        Glide.with(context).load(appList.get(position).getAppImage()).apply(myOptions).into(holder.logoImage);



    }

    @Override
    public AppListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = inflater.inflate(R.layout.list_appstore_main, parent, false);
        return new AppListViewHolder(inflatedView);

    }

    /**
     * The class is inner rather than static so its listener can read the enclosing adapter's
     * context and appList.
     */
    class AppListViewHolder extends RecyclerView.ViewHolder {
        ImageView logoImage;
        TextView nameText;
        CardView cardView;

        public AppListViewHolder(View viewHolder) {
            super(viewHolder);

            nameText = (TextView) viewHolder.findViewById(R.id.txtName);
            logoImage = (ImageView) viewHolder.findViewById(R.id.imgLogo);
            cardView = (CardView) viewHolder.findViewById(R.id.card_view);
            cardView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // getAdapterPosition is read at tap time, so a holder that has been
                        // rebound to another row opens the URL of the row it now shows.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appList.get(getAdapterPosition()).getAppUrl())));
                    } catch (ActivityNotFoundException anfe) {
                        // The message assumes the missing app is Google Play.
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }

            });

        }
    }
}
