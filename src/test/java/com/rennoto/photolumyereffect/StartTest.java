/*
 * Robolectric tests of the splash screen's start flow. Each test sets up SplashActivity, taps
 * start, answers the gallery pick request through the shadow activity, and checks which activity,
 * if any, opens next. The helper pick drives that round trip, and photo writes the input file into
 * the activity's cache directory.
 */
package com.rennoto.photolumyereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.rennoto.photolumyereffect.activities.ImageEditingActivity;
import com.rennoto.photolumyereffect.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void pickingAPhotoOpensTheEditorShowingIt() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Setting up the splash screen must have requested storage permission; other permissions
        // may be in the same request.
        assertTrue(Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        Intent editor = pick(splash, Activity.RESULT_OK, Uri.fromFile(photo(splash, true)));

        // A picked image must open the editor, with the chosen Uri carried in the intent.
        assertEquals(ImageEditingActivity.class.getName(), editor.getComponent().getClassName());
        ImageEditingActivity edit = Robolectric.buildActivity(ImageEditingActivity.class, editor).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.org_Img)).getDrawable()).getBitmap();
        // The photo is 300x200 but must come back 500x500, so the editor is held to resizing it;
        // the centre pixel (250, 250) must still be blue.
        assertEquals(500, shown.getWidth());
        assertEquals(500, shown.getHeight());
        assertEquals(Color.BLUE, shown.getPixel(250, 250));
    }

    @Test
    public void aCancelledPickOrAnUndecodableFileOpensNothing() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // A cancelled pick returns no data Uri, and nothing may start.
        assertNull(pick(splash, Activity.RESULT_CANCELED, null));
        // A text file that BitmapFactory cannot decode must also open nothing.
        assertNull(pick(splash, Activity.RESULT_OK, Uri.fromFile(photo(splash, false))));
    }

    /** Taps start, checks the gallery request, answers it, and returns what opens then. */
    private static Intent pick(SplashActivity splash, int resultCode, Uri photo) {
        splash.findViewById(R.id.btn_start).performClick();
        ShadowActivity.IntentForResult request = shadowOf(splash).getNextStartedActivityForResult();
        // startActivityForResult also records the gallery intent as a started activity; clearing
        // it lets the final getNextStartedActivity return only what the result handler starts.
        shadowOf(splash).clearNextStartedActivities();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        // Delivers onActivityResult for the same request; a null photo gives an intent with no
        // data.
        shadowOf(splash).receiveResult(request.intent, resultCode, new Intent().setData(photo));
        // Null when the result handler started nothing.
        return shadowOf(splash).getNextStartedActivity();
    }

    /** A 300x200 blue PNG, or a file that is no image at all. */
    static File photo(Activity activity, boolean image) throws Exception {
        // The extension follows the image flag, so the two cases never overwrite each other's
        // file.
        File file = new File(activity.getCacheDir(), image ? "photo.png" : "photo.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (image) {
                Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.BLUE);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                // Plain text bytes, which no image decoder accepts.
                out.write("not an image".getBytes("UTF-8"));
            }
        }
        return file;
    }
}
