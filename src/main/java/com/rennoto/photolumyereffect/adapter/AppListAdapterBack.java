/*
 * Shows a list of AppList entries, each with a name and an image loaded by Glide, and opens the
 * entry's URL with ACTION_VIEW when its card is tapped. getView inflates list_appstore_back only
 * when no recycled view is offered, sets its width to a third of the screen, and keeps its child
 * views in a ViewHolder stored as the view's tag so later binds skip findViewById. The adapter
 * keeps the constructor's list itself rather than a copy, so getCount and getView read whatever
 * that list holds when they are called.
 */
package com.rennoto.photolumyereffect.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rennoto.photolumyereffect.R;
import com.rennoto.photolumyereffect.parser.AppList;

import java.util.ArrayList;

public class AppListAdapterBack extends BaseAdapter {
	ArrayList<AppList> appList = new ArrayList<AppList>();
	int screenWidth;
	private Activity activity;
	private static LayoutInflater inflater = null;

	public AppListAdapterBack(Activity a, ArrayList<AppList> list) {
		activity = a;
		appList = list;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return appList.size();

	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, rather than the AppList element at
		// that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The width is read on every bind but only used when a new cell is inflated. For example,
		// a 1080-pixel-wide screen gives cells 360 pixels wide, with height set by their content.
		screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_appstore_back, parent, false);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((screenWidth / 3), ViewGroup.LayoutParams.WRAP_CONTENT);
			convertView.setLayoutParams(params);

			holder = new ViewHolder();

			holder.card_view1 = (CardView) convertView.findViewById(R.id.card_view1);
			holder.logoImage = (ImageView) convertView.findViewById(R.id.imgLogo);
			holder.nameText = (TextView) convertView.findViewById(R.id.txtName);

			// The tag is how the else branch gets back the child views of a recycled cell.
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.nameText.setText(appList.get(position).getAppName());

		// -------For Glide library start

		RequestOptions myOptions = new RequestOptions();
		// The launcher icon shows while the image loads and stays in place if the load fails.
		myOptions.placeholder(R.mipmap.ic_launcher);
		myOptions.error(R.mipmap.ic_launcher);

		// Glide ties the request to the activity's lifecycle and to this ImageView, so a new load
		// on a recycled cell replaces that cell's earlier request.
		Glide.with(activity).load(appList.get(position).getAppImage()).apply(myOptions).into(holder.logoImage);

		// -------For Glide library end

		holder.card_view1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is set again on every bind and captures this call's position, so a
				// tap opens the URL of the entry the cell now shows. If no app can handle the URI,
				// the exception is caught and a toast is shown instead.
				try {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appList.get(position).getAppUrl())));
				} catch (ActivityNotFoundException anfe) {
					Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
				}
			}

		});

		System.gc();
		return convertView;
	}

	static class ViewHolder {
		public CardView card_view1;
		ImageView logoImage;
		TextView nameText;
	}

}
