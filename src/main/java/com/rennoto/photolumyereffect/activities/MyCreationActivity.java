/*
 * Lists the GIFs in the app's folder on external storage, newest first, through Creation_adapter.
 * A tapped row opens FullScreenImageActivity with the whole path list and the row's index. The
 * same imagePaths list feeds both the adapter and the viewer's extras, so a row's position is also
 * its page in the viewer.
 */
package com.rennoto.photolumyereffect.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.rennoto.photolumyereffect.Globals.Globals;
import com.rennoto.photolumyereffect.R;
import com.rennoto.photolumyereffect.adapter.Creation_adapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * The saved GIFs, newest first, each with the row actions of Creation_adapter; a tap on a row
 * opens the full-screen viewer there.
 */
public class MyCreationActivity extends AppCompatActivity {

    private final ArrayList<String> imagePaths = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        File[] files = new File(Environment.getExternalStorageDirectory(), Globals.Edit_Folder_name).listFiles();
        // listFiles gives null when the folder doesn't exist or isn't a directory; the list then
        // stays empty and the toast below shows.
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // The arguments are reversed, so files sort by descending modification time:
                    // files stamped 2000000000 and 1000000000 come out in that order.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                // Sorting comes before filtering, so the filtered list keeps the order; other
                // files are skipped, and so are names ending in an upper-case ".GIF".
                if (file.getName().endsWith(".gif")) {
                    imagePaths.add(file.getAbsolutePath());
                }
            }
        }
        if (imagePaths.isEmpty()) {
            Toast.makeText(this, "No Image Found..", Toast.LENGTH_LONG).show();
        }
        ListView listView = (ListView) findViewById(R.id.lv_creation);
        listView.setAdapter(new Creation_adapter(this, imagePaths));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(MyCreationActivity.this, FullScreenImageActivity.class)
                        .putStringArrayListExtra("paths", imagePaths)
                        .putExtra("position", position));
            }
        });
    }
}
