/*
 * Shows, through Glide, the GIF whose path ImageEditingActivity left in its static
 * urlForShareImage. The button starts Creation_adapter's share intent for that same path, which
 * EditorTest finds to be a chooser around an ACTION_SEND of the file.
 */
package com.rennoto.photolumyereffect.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rennoto.photolumyereffect.R;
import com.rennoto.photolumyereffect.adapter.Creation_adapter;

/**
 * Shows the GIF that the editor has just saved (ImageEditingActivity.urlForShareImage) and shares
 * that file.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The preview and the share both read the same static path, so they name one file.
        Glide.with(this).load(ImageEditingActivity.urlForShareImage).into((ImageView) findViewById(R.id.img_share));
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(Creation_adapter.shareIntent(ImageEditingActivity.urlForShareImage));
            }
        });
    }
}
