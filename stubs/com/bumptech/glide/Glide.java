/*
 * Unlike Glide, this has no caching or resizing, and with() returns the loader itself rather than
 * a RequestManager.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for Glide 4, whose support-library dependencies no registry here serves. It decodes a
 * file path, a content or resource URI, or an http(s) URL (off the UI thread) into the view,
 * showing the placeholder meanwhile and the error image when nothing decodes.
 */
public class Glide {

    private final Context context;
    private String model;
    private RequestOptions options = new RequestOptions();

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public Glide load(String model) {
        this.model = model;
        return this;
    }

    public Glide apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public void into(final ImageView view) {
        view.setImageResource(options.placeholderId);
        if (model != null && model.startsWith("http")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = decode();
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            show(view, bitmap);
                        }
                    });
                }
            }).start();
        } else {
            // Unlike Glide, which always loads off the main thread, files and content URIs decode
            // here synchronously on the calling thread.
            show(view, decode());
        }
    }

    private Bitmap decode() {
        try (InputStream in = model.startsWith("http") ? new URL(model).openStream()
                : model.contains("://") ? context.getContentResolver().openInputStream(Uri.parse(model))
                : new FileInputStream(model)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    private void show(ImageView view, Bitmap bitmap) {
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageResource(options.errorId);
        }
    }
}
