/*
 * Pages through the GIF paths that MyCreationActivity passes in, one zoomable page each, and opens
 * at the tapped row.
 */
package com.rennoto.photolumyereffect.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.rennoto.photolumyereffect.R;
import com.rennoto.photolumyereffect.adapter.FullScreenImage_Adapter;

/**
 * The saved GIFs given in the "paths" extra, one zoomable page each, opened at "position".
 */
public class FullScreenImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FullScreenImage_Adapter(this, getIntent().getStringArrayListExtra("paths")));
        // This is set after the adapter so the pager has pages to move to; a missing "position"
        // extra opens the first page.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
