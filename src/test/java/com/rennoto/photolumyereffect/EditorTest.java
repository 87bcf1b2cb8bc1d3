/*
 * Tests the editor on a solid 500x500 photo in Globals.bitmap, as SplashActivity would leave it.
 * Choosing an effect must show only that overlay and mark only its thumbnail. Saving must write
 * the effect's frames over the photo into the app folder, finish the editor and open
 * ShareActivity, which previews and shares the file. Further tests cover back, drawing on the UI
 * thread during the save, and a failed write.
 */
package com.rennoto.photolumyereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rennoto.photolumyereffect.Globals.Globals;
import com.rennoto.photolumyereffect.activities.ImageEditingActivity;
import com.rennoto.photolumyereffect.activities.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * A solid colour that the saved frames must show wherever the overlay is transparent.
     */
    static final int PHOTO = Color.rgb(30, 60, 90);
    /**
     * The overlay ids in strip order: strip position i shows OVERLAYS[i], so position 6 is gif7.
     */
    static final int[] OVERLAYS = {R.id.gif1, R.id.gif2, R.id.gif3, R.id.gif4, R.id.gif5,
            R.id.gif6, R.id.gif7, R.id.gif8, R.id.gif9, R.id.gif10};
    /**
     * Runs the save task's background work on the calling thread, so the work has finished when
     * tapSave's idle returns.
     */
    static final Executor INLINE = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
    private ImageEditingActivity editor;

    @Before
    public void openEditor() {
        Globals.bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        Globals.bitmap.eraseColor(PHOTO);
        editor = Robolectric.setupActivity(ImageEditingActivity.class);
    }

    @Test
    public void tappingAnEffectShowsItsOverlayAloneAndMarksItsThumbnail() {
        AdapterView<?> strip = (AdapterView<?>) editor.findViewById(R.id.hl_Frm);
        assertEquals(10, strip.getAdapter().getCount());
        assertOnlyMarked(strip, 0);
        // A null view is enough, since the strip's click listener still gets position 6.
        strip.performItemClick(null, 6, 6);
        for (int i = 0; i < OVERLAYS.length; i++) {
            assertEquals(i == 6 ? View.VISIBLE : View.GONE, editor.findViewById(OVERLAYS[i]).getVisibility());
        }
        assertTrue(((ImageView) editor.findViewById(R.id.gif7)).getDrawable() != null);
        assertOnlyMarked(strip, 6);
    }

    private static void assertOnlyMarked(AdapterView<?> strip, int selected) {
        for (int i = 0; i < 10; i++) {
            // Each call builds a fresh view with none to reuse, so the mark reflects the adapter's
            // state, not a stale row.
            View item = strip.getAdapter().getView(i, null, strip);
            assertEquals(i == selected ? View.VISIBLE : View.GONE, item.findViewById(R.id.effect_thumb_overlay).getVisibility());
        }
    }

    @Test
    public void savingWritesTheChosenEffectOverThePhotoAndOpensTheShareScreen() throws Exception {
        File gif = save(editor, 8);

        // The name must be eight digits, an underscore, six digits, then .gif.
        assertTrue(gif.getName().matches("\\d{8}_\\d{6}\\.gif"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), Globals.Edit_Folder_name), gif.getParentFile());
        // The GIF is decoded with the JVM's own ImageIO, apart from the encoder that wrote it.
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        try (ImageInputStream in = ImageIO.createImageInputStream(gif)) {
            reader.setInput(in);
            // Effect 8 is expected to write the three rain drawables, in order.
            int[] frames = {R.drawable.rain1, R.drawable.rain2, R.drawable.rain3};
            assertEquals(frames.length, reader.getNumImages(true));
            for (int i = 0; i < frames.length; i++) {
                BufferedImage written = reader.read(i);
                assertEquals(500, written.getWidth());
                assertEquals(500, written.getHeight());
                IIOMetadataNode control = (IIOMetadataNode) ((IIOMetadataNode) reader.getImageMetadata(i)
                        .getAsTree("javax_imageio_gif_image_1.0")).getElementsByTagName("GraphicControlExtension").item(0);
                // GIF delays count hundredths of a second, so "10" is 100 ms per frame.
                assertEquals("10", control.getAttribute("delayTime"));
                // Scaled without filtering so the sampled pixels keep the drawable's own colours
                // rather than blends of neighbours.
                Bitmap frame = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(editor.getResources(), frames[i]), 500, 500, false);
                int shape = 0;
                // Samples every 7th of the 250000 pixels, row by row: p = 1003 is x 3, y 2.
                for (int p = 0; p < 500 * 500; p += 7) {
                    int pixel = frame.getPixel(p % 500, p / 500);
                    // A fully transparent overlay pixel must show the photo; any other must show
                    // the overlay's own colour, with alpha masked off in the comparison.
                    int expected = Color.alpha(pixel) == 0 ? PHOTO : pixel;
                    assertEquals(expected & 0xFFFFFF, written.getRGB(p % 500, p / 500) & 0xFFFFFF);
                    shape += Color.alpha(pixel) == 0 ? 0 : 1;
                }
                // About 35715 samples are taken; the overlay must cover some of them but fewer
                // than 17857, so both the photo and the effect are really tested.
                assertTrue(shape > 0 && shape < 500 * 500 / 7 / 2);
            }
        }
        // The share screen is started for a result, and the editor finishes after starting it.
        Intent share = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theShareScreenShowsTheSavedGifAndSendsIt() throws Exception {
        File gif = save(editor, 8);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();

        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.img_share)).getDrawable()).getBitmap();
        assertEquals(500, shown.getWidth());
        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(gif), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backClosesTheEditor() {
        editor.findViewById(R.id.iv_Back).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void savingDrawsTheFrameOnTheUiThread() {
        final List<Thread> drawnOn = new ArrayList<>();
        ((FrameLayout) editor.findViewById(R.id.frm_Main)).addView(new View(editor) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawnOn.add(Thread.currentThread());
            }
        });
        // Lets the first layout and draws happen, then forgets them, so only draws during the save
        // count.
        shadowOf(Looper.getMainLooper()).idle();
        drawnOn.clear();
        tapSave(editor, 8, new Executor() {
            @Override
            public void execute(Runnable command) {
                // The background work runs on a real second thread and is joined, so it has
                // finished before the looper idles.
                Thread worker = new Thread(command);
                worker.start();
                try {
                    worker.join();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        });
        assertFalse(drawnOn.isEmpty());
        for (Thread thread : drawnOn) {
            // Every recorded draw must have run on the main looper's thread, not on the worker.
            assertSame(Looper.getMainLooper().getThread(), thread);
        }
        assertEquals(ShareActivity.class.getName(),
                shadowOf(editor).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aGifThatCannotBeWrittenKeepsTheEditorOpenAndSaysSo() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), Globals.Edit_Folder_name);
        // The folder must exist and be empty once the editor has opened, or the delete fails.
        assertTrue(folder.delete());
        // A plain file now holds the folder's path, so nothing can be written under it.
        new FileOutputStream(folder).close();
        // Effect 0, selected at start, and effect 8 must both fail the same way.
        for (int effect : new int[]{0, 8}) {
            // Clears the previous round's toast so that each round sees only its own.
            ShadowToast.reset();
            tapSave(editor, effect, INLINE);
            assertEquals("GIF not saved", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(editor).getNextStartedActivityForResult());
            assertFalse(editor.isFinishing());
        }
    }

    /** Taps effect N, then save, and returns the one GIF in the app's folder. */
    static File save(ImageEditingActivity editor, int effect) {
        tapSave(editor, effect, INLINE);
        File[] saved = new File(Environment.getExternalStorageDirectory(), Globals.Edit_Folder_name).listFiles();
        // Requires the folder to hold only this save.
        assertEquals(1, saved.length);
        return saved[0];
    }

    /** Taps effect N, then save; the task's background work runs on the given executor. */
    static void tapSave(ImageEditingActivity editor, int effect, Executor worker) {
        // Replaces the executor that Robolectric's paused AsyncTask runs background work on.
        ShadowPausedAsyncTask.overrideExecutor(worker);
        ((AdapterView<?>) editor.findViewById(R.id.hl_Frm)).performItemClick(null, effect, effect);
        editor.findViewById(R.id.iv_save).performClick();
        // Runs the steps queued on the main looper, such as the task's completion, before
        // returning.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
