/*
 * Builds the exit screen that the start screen opens on back: a grid of the promoted apps read by
 * AppListParser, where a tapped card opens its link, and a button that ends the app.
 */
package com.rennoto.photolumyereffect.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;

import com.rennoto.photolumyereffect.R;
import com.rennoto.photolumyereffect.adapter.AppListAdapterBack;
import com.rennoto.photolumyereffect.parser.AppListParser;

/**
 * Exit screen: the promoted apps in a grid, and a button that closes the app.
 */
public class BackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        ((GridView) findViewById(R.id.grid_appList)).setAdapter(new AppListAdapterBack(this, AppListParser.getAppList(this)));
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this screen and also the start screen beneath it in the
                // task, not just this one.
                finishAffinity();
            }
        });
    }
}
