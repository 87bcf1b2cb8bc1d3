/*
 * Lets a pinch zoom the GIF view: each ScaleGestureDetector step is applied onto the current image
 * matrix about the fingers' focus.
 */
package com.rennoto.photolumyereffect.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import pl.droidsonroids.gif.GifImageView;

/**
 * An image that a pinch zooms about the fingers' focus, from its fitted size.
 */
public class TouchImageView extends GifImageView {

    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Starts from the current matrix, the fitted one at first, so the steps multiply:
                // spans of 190 then 210 scale by about 1.1.
                Matrix matrix = new Matrix(getImageMatrix());
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                // Other scale types ignore a matrix set on the view.
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true from the first DOWN keeps the pinch's later events coming here.
        return true;
    }
}
