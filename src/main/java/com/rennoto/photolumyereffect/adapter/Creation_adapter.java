/*
 * Shows saved image files, given as path strings, in list_creation cells. Each cell loads its file
 * into a GifImageView with Glide and has preview, share, set-as-wallpaper and delete actions.
 * getView recycles cells through a ViewHolder tag and then replaces all four click listeners on
 * every bind so that each captures the current position. Delete removes both the file and its path
 * from the shared list, asks the media scanner to rescan the path, and calls notifyDataSetChanged
 * so the grid rebuilds from the shorter list. Sharing goes through the static shareIntent, and
 * set-as decodes the file into a bitmap for WallpaperManager.
 */
package com.rennoto.photolumyereffect.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.rennoto.photolumyereffect.Globals.Globals;
import com.rennoto.photolumyereffect.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class Creation_adapter extends BaseAdapter {


    SparseBooleanArray selectedItems;
    private Activity dactivity;
    private int imageSize;
    /**
     * The adapter keeps the caller's own list, so deletions made here also remove entries from the
     * list the caller holds.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    private static LayoutInflater inflater = null;


    public Creation_adapter(Activity a, ArrayList<String> paths) {
        dactivity = a;
        imagePaths = paths;
        inflater = (LayoutInflater) dactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The path count at construction is only an initial capacity; SparseBooleanArray grows
        // past it if needed.
        selectedItems = new SparseBooleanArray(imagePaths.size());
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        int gridWidth = dactivity.getResources().getDisplayMetrics().widthPixels;
        if (convertView == null) {
            convertView = LayoutInflater.from(dactivity).inflate(R.layout.list_creation, parent, false);
            holder = new ViewHolder();
            // Each new cell takes the full display width and the height of its content.
            convertView.setLayoutParams(new AbsListView.LayoutParams(gridWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The padding is 8 raw pixels on every side, not a dp value.
            convertView.setPadding(8, 8, 8, 8);

            holder.frm = (FrameLayout) convertView.findViewById(R.id.frm);
            holder.gifImage = (GifImageView) convertView.findViewById(R.id.imgIcon);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.imgDelete);
            holder.shareButton = (ImageView) convertView.findViewById(R.id.imgShare);
            holder.setAsButton = (ImageView) convertView.findViewById(R.id.imgSetAs);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Listeners are set on every bind rather than only at inflation, because a recycled cell
        // has to act on its new position.
        holder.gifImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The translucent theme lets the activity show through wherever the layout leaves
                // gaps.
                Dialog settingsDialog = new Dialog(dactivity, android.R.style.Theme_Translucent);

                DisplayMetrics displaymetrics = new DisplayMetrics();
                dactivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                // The preview dialog takes the full display height and width.
                int height = displaymetrics.heightPixels;
                int width = displaymetrics.widthPixels;
                // requestWindowFeature must come before setContentView.
                settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                settingsDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                settingsDialog.setContentView(R.layout.layout_fullscreen_image);
                // Sizing is done after setContentView so it applies to the created window. For
                // example, a 1080x1920 display gives a 1080x1920 dialog.
                settingsDialog.getWindow().setLayout(width, height);
                settingsDialog.setCanceledOnTouchOutside(true);
                GifImageView previewImage = (GifImageView) (settingsDialog.findViewById(R.id.imgDisplay));

                // Glide fills the preview from the same path as the cell, and the dialog is shown
                // once the load has been started.
                Glide.with(dactivity).load(imagePaths.get(position)).into(previewImage);
                settingsDialog.show();

            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dactivity.startActivity(shareIntent(imagePaths.get(position)));
            }
        });

        holder.setAsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Makes the file at the tapped position the device wallpaper.
               setWallpaper("Photo Funia", imagePaths.get(position));
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(dactivity, R.style.YourDialogStyle);
                alertDialogBuilder.setMessage("Are you sure you want to delete?");
                alertDialogBuilder.setCancelable(true).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The File object is kept after deletion because its path is still needed
                        // for the media-scan broadcast below.
                        File imgFile = new File(imagePaths.get(position));
                        if (imgFile.exists()) {
                            imgFile.delete();
                        }

                        // remove(int) removes by index, so later paths shift down one place. For
                        // example, deleting index 2 of five paths leaves four, and the former
                        // index 3 becomes 2.
                        imagePaths.remove(position);
                        dactivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                .fromFile(imgFile)));
                        // The grid then calls getView again, which binds each cell's listeners to
                        // the shifted positions.
                        notifyDataSetChanged();

                        // The toast appears only when the last remaining path was deleted.
                        if (imagePaths.size() == 0) {
                            Toast.makeText(dactivity, "No Image Found..", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                alertDialogBuilder.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancelling only closes the dialog, and the file and list stay as they
                        // were.
                        dialog.cancel();
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }

        });

        // The cell's own image is loaded last, after its listeners have been bound to this
        // position.
        Glide.with(dactivity).load(imagePaths.get(position)).into(holder.gifImage);
        System.gc();
        return convertView;
    }

    /**
     * A chooser for sending the file at that path with ACTION_SEND.
     */
    public static Intent shareIntent(String path) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        // With the wildcard image type, the chooser lists apps that accept any image format.
        share.setType("image/*");
        // The caption joins two Globals values around a fixed label.
        share.putExtra(android.content.Intent.EXTRA_TEXT, Globals.Edit_Folder_name + " Create By : " + Globals.package_name);
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        // The chooser wrapper makes the user pick a target each time, under the given title.
        return Intent.createChooser(share, "Share Image using");
    }

    static class ViewHolder {
        GifImageView gifImage;
        ImageView deleteButton, shareButton, setAsButton;
        public FrameLayout frm;
    }

    /**
     * Decodes the whole file at ARGB_8888, four bytes per pixel, so a 1080x1920 image takes about
     * 8.3 MB. It then hands the bitmap to WallpaperManager and shows a toast. If setBitmap or
     * suggestDesiredDimensions throws IOException, the stack trace is printed and no toast is
     * shown.
     */
    private void setWallpaper(String dir_name,String imagepath) {

        WallpaperManager myWallpaperManager
                = WallpaperManager.getInstance(dactivity);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        dactivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap b = BitmapFactory.decodeFile(imagepath, options);
            myWallpaperManager.setBitmap(b);
            // The suggested size is half the display in each axis, using integer division, so
            // 1080x1920 becomes 540x960.
            myWallpaperManager.suggestDesiredDimensions(width / 2, height / 2);
            Toast.makeText(dactivity, "Wallpaper Set", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
