package com.rennoto.photolumyereffect.view;

import android.graphics.Bitmap;

import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Writes an endlessly looping animated GIF. Frames are kept until finish(), so the delay set last
 * applies to every frame; the screen size is the first frame's.
 */
public class AnimatedGifEncoder {

    private OutputStream out;
    private final ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
    private int delay;

    public void start(OutputStream out) {
        this.out = out;
    }

    public void addFrame(Bitmap frame) {
        frames.add(frame);
    }

    /**
     * The time each frame is shown, in milliseconds.
     */
    public void setDelay(int ms) {
        delay = ms;
    }

    public void finish() {
        // finish() needs at least one frame; with none, get(0) throws.
        int width = frames.get(0).getWidth();
        int height = frames.get(0).getHeight();
        try {
            GifEncoder encoder = new GifEncoder(out, width, height, 0);
            ImageOptions options = new ImageOptions().setDelay(delay, TimeUnit.MILLISECONDS);
            // One pixel buffer is reused for every frame, so every frame must be at least the
            // first frame's size, or getPixels throws.
            int[] rgb = new int[width * height];
            for (Bitmap frame : frames) {
                frame.getPixels(rgb, 0, width, 0, 0, width, height);
                encoder.addImage(rgb, width, options);
            }
            encoder.finishEncoding();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
