package com.rennoto.photolumyereffect.Globals;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

/**
 * State shared by the screens: the photo being edited and where the GIFs are saved.
 */
public class Globals {

    /**
     * The picked photo, 500x500, set by SplashActivity before the editor opens.
     */
    public static Bitmap bitmap;
    /**
     * The folder under external storage that holds the saved GIFs.
     */
    public static String Edit_Folder_name = "PhotoEffect";
    public static String package_name = "https://play.google.com/store/apps/details?id=com.rennoto.photolumyereffect";

    /**
     * Creates the folder of that name under external storage; true when it exists afterwards.
     */
    public static boolean createDirIfNotExists(String path) {
        File dir = new File(Environment.getExternalStorageDirectory(), path);
        // exists() is checked first because mkdirs() returns false for a folder that is already
        // there. mkdirs() also creates any missing parent folders.
        return dir.exists() || dir.mkdirs();
    }
}
