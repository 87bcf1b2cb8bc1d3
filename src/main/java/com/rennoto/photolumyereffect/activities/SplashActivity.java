/*
 * Starts the app: it asks for storage access from API 23 up, lists the promoted apps and offers
 * two buttons. The start button picks a gallery image, which onActivityResult decodes, scales into
 * Globals.bitmap and hands to ImageEditingActivity; the creations button opens MyCreationActivity.
 * Back doesn't close this screen but opens BackActivity, whose exit button ends the app.
 */
package com.rennoto.photolumyereffect.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rennoto.photolumyereffect.Globals.Globals;
import com.rennoto.photolumyereffect.R;
import com.rennoto.photolumyereffect.adapter.AppListAdapterSplash;
import com.rennoto.photolumyereffect.parser.AppListParser;

import java.io.InputStream;

/**
 * Launcher screen. It asks for storage access, picks a photo from the gallery into Globals.bitmap
 * for the editor, lists the promoted apps, and opens the saved GIFs.
 */
public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tags the gallery pick so onActivityResult can tell its reply from others.
     */
    private static final int REQUEST_CODE_GALLERY = 1;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_creation).setOnClickListener(this);
        RecyclerView appListView = (RecyclerView) findViewById(R.id.rv_appList);
        appListView.setAdapter(new AppListAdapterSplash(this, AppListParser.getAppList(this)));
        // Only write access is checked, but read and write are requested together; below API 23
        // both come with the install.
        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_ID_MULTIPLE_PERMISSIONS);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_CODE_GALLERY);
                break;
            case R.id.btn_creation:
                startActivity(new Intent(this, MyCreationActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The picked photo is scaled to 500x500, the size of the editor's GIF canvas. A cancelled
     * pick or a file that doesn't decode leaves this screen as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, a cancel, or a reply without a content URI ends here, before anything
        // is decoded.
        if (requestCode != REQUEST_CODE_GALLERY || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap photo = null;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            photo = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (photo == null) {
            return;
        }
        // Width and height are set separately, so the aspect ratio isn't kept: a 1000x500 photo is
        // halved across and left as it is down.
        Globals.bitmap = Bitmap.createScaledBitmap(photo, 500, 500, true);
        startActivity(new Intent(this, ImageEditingActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Without super, the start screen stays open beneath the exit screen, and finishAffinity
        // there closes both.
        startActivity(new Intent(this, BackActivity.class));
    }
}
