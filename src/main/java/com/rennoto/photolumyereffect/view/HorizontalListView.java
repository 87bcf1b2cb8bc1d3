package com.rennoto.photolumyereffect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The effect strip: one horizontal, scrollable row of adapter items, as the framework's Gallery
 * lays them out.
 */
public class HorizontalListView extends Gallery {

    /**
     * Layout inflation calls this two-argument constructor when the view is declared in XML.
     */
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
