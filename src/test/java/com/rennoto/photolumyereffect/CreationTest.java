/*
 * Drives My creations from the start screen's button. Before each test, two one-frame GIFs of
 * known colour and age and a text file are written into the app folder. The tests check the
 * newest-first order and the empty toast, each row's preview, share, wallpaper and
 * confirm-before-delete actions, and the viewer a row opens, with swiping and pinch zoom. A colour
 * read from a view's centre pixel identifies which solid GIF it shows.
 */
package com.rennoto.photolumyereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.rennoto.photolumyereffect.Globals.Globals;
import com.rennoto.photolumyereffect.activities.FullScreenImageActivity;
import com.rennoto.photolumyereffect.activities.MyCreationActivity;
import com.rennoto.photolumyereffect.activities.SplashActivity;
import com.rennoto.photolumyereffect.view.AnimatedGifEncoder;
import com.rennoto.photolumyereffect.view.TouchImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CreationTest {

    /**
     * Built the same way MyCreationActivity builds its folder, so both name one directory.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), Globals.Edit_Folder_name);
    private File older, newer;

    @Before
    public void saveTwoGifs() throws Exception {
        folder.mkdirs();
        // The two timestamps decide the order: 2000000000 is later, so newer.gif (green) is row 0
        // and older.gif (red) is row 1.
        older = gif("older.gif", Color.RED, 1000000000L);
        newer = gif("newer.gif", Color.GREEN, 2000000000L);
        // This file is not a .gif, so the list must leave it out and still count two.
        new File(folder, "notes.txt").createNewFile();
    }

    private File gif(String name, int color, long modified) throws Exception {
        File file = new File(folder, name);
        Bitmap frame = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        frame.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            AnimatedGifEncoder encoder = new AnimatedGifEncoder();
            // finish() reads the first added frame for the GIF's size, so addFrame must come
            // before it.
            encoder.start(out);
            encoder.addFrame(frame);
            encoder.finish();
        }
        // The time is set after the stream closes, because writing the file would otherwise leave
        // the current time as its modification time.
        file.setLastModified(modified);
        return file;
    }

    /** Opens My creations from the start screen. */
    private MyCreationActivity open() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(R.id.btn_creation).performClick();
        return Robolectric.buildActivity(MyCreationActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    private static int centre(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // For the 60x60 frames this is pixel (30, 30); it assumes the drawable is a
        // BitmapDrawable.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static View row(MyCreationActivity creations, int position, int id) {
        // getChildAt counts laid-out children, which match adapter positions only while the list
        // is scrolled to its top, as it is here.
        return ((ListView) creations.findViewById(R.id.lv_creation)).getChildAt(position).findViewById(id);
    }

    @Test
    public void theSavedGifsAreListedNewestFirstOrTheToastSaysThereAreNone() {
        MyCreationActivity creations = open();
        ListView list = (ListView) creations.findViewById(R.id.lv_creation);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(Color.GREEN, centre((ImageView) row(creations, 0, R.id.imgIcon)));
        assertEquals(Color.RED, centre((ImageView) row(creations, 1, R.id.imgIcon)));
        // No toast has appeared yet, so the later one can only come from the empty folder.
        assertTrue(ShadowToast.getLatestToast() == null);

        older.delete();
        newer.delete();
        open();
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowPreviewsSharesAndSetsItsGifAsWallpaper() {
        MyCreationActivity creations = open();
        row(creations, 1, R.id.imgIcon).performClick();
        // Tapping a row's icon opens a dialog whose preview shows row 1's file, the red older.gif.
        assertEquals(Color.RED, centre((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.imgDisplay)));

        row(creations, 1, R.id.imgShare).performClick();
        // The started intent is a chooser whose EXTRA_INTENT is the ACTION_SEND naming the file.
        Intent send = shadowOf(creations).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(older), send.getParcelableExtra(Intent.EXTRA_STREAM));

        row(creations, 1, R.id.imgSetAs).performClick();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(creations)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // (30, 30) is the centre of the 60x60 red frame that was set as the system wallpaper.
        assertEquals(Color.RED, wallpaper.getPixel(30, 30));
    }

    @Test
    public void deleteAsksFirstAndRemovesTheFileAndRowOnlyOnYes() {
        MyCreationActivity creations = open();
        ListView list = (ListView) creations.findViewById(R.id.lv_creation);
        // BUTTON_NEGATIVE must leave both the file and the row alone.
        answerDelete(creations, 0, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newer.exists());
        assertEquals(2, list.getAdapter().getCount());

        answerDelete(creations, 0, DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(ShadowToast.getLatestToast() == null);

        answerDelete(creations, 0, DialogInterface.BUTTON_POSITIVE);
        assertFalse(older.exists());
        assertEquals(0, list.getAdapter().getCount());
        // Deleting the last row brings up the same toast that an empty folder gives on opening.
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }

    private static void answerDelete(MyCreationActivity creations, int position, int button) {
        row(creations, position, R.id.imgDelete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Runs whatever the button's click posted to the main thread before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRowOpensTheViewerThereWhichSwipesAndZooms() {
        MyCreationActivity creations = open();
        ListView list = (ListView) creations.findViewById(R.id.lv_creation);
        // Row 1 is older.gif, so the viewer opens on position 1 and shows red.
        list.performItemClick(list.getChildAt(1), 1, 1);
        FullScreenImageActivity viewer = Robolectric.buildActivity(FullScreenImageActivity.class,
                shadowOf(creations).getNextStartedActivity()).setup().get();
        ViewGroup pager = (ViewGroup) viewer.findViewById(R.id.pager);
        assertEquals(1, pager.getChildCount());
        assertEquals(Color.RED, centre((ImageView) pager.findViewById(R.id.imgDisplay)));

        // A rightward drag from x 20 to 300 turns back one page, to position 0, the green
        // newer.gif.
        touch(pager, MotionEvent.ACTION_DOWN, 20, 200);
        touch(pager, MotionEvent.ACTION_MOVE, 200, 200);
        touch(pager, MotionEvent.ACTION_UP, 300, 200);
        assertEquals(1, pager.getChildCount());
        TouchImageView image = (TouchImageView) pager.findViewById(R.id.imgDisplay);
        assertEquals(Color.GREEN, centre(image));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        float before = scale(image);
        touch(pager, MotionEvent.ACTION_DOWN, 10, 200);
        // << binds tighter than |, so this is ACTION_POINTER_DOWN for pointer index 1: a second
        // finger at x 200 while the first stays at x 10.
        touch(pager, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 200, 200, 200);
        // The second finger moves through x 220, 230 and on to 310, so the span grows from 190 to
        // 300, and the steps can multiply to at most 300/190, about 1.58, above the 1.3 the test
        // needs.
        for (int x = 220; x <= 310; x += 10) {
            touch(pager, MotionEvent.ACTION_MOVE, 10, 200, x, 200);
        }
        touch(pager, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 200, 310, 200);
        touch(pager, MotionEvent.ACTION_UP, 10, 200);
        assertTrue(scale(image) > before * 1.3f);
        assertEquals(Color.GREEN, centre((ImageView) pager.findViewById(R.id.imgDisplay)));
    }

    private static float scale(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // This is the horizontal scale entry of the 3x3 matrix; the pinch scales both axes alike,
        // so x stands for both.
        return values[Matrix.MSCALE_X];
    }

    /** Sends one touch event with a pointer at each x, y pair. */
    private static void touch(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Ids follow the index, so each finger keeps its id from event to event and the
            // detector can track it.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
