/*
 * Lets the user pick one of ten animated overlay effects for a photo, previews it live, and saves
 * the photo with that effect as an animated GIF on external storage. onCreate copies the photo
 * from Globals.bitmap into bitmapTemp, and bindView wires the views and the horizontal effect
 * list; a tap on the list stores its position in selectedFrame and shows only the matching
 * GifImageView over the photo. Tapping save starts the AsyncTask numbered selectedFrame plus one,
 * which calls the saveImage and processing methods of the same number to put each overlay frame on
 * bitmapTemp at 500 by 500 and encode the frames. The saved path goes into the static
 * urlForShareImage, and on success the task opens ShareActivity and closes this screen.
 */
package com.rennoto.photolumyereffect.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.rennoto.photolumyereffect.Globals.Globals;
import com.rennoto.photolumyereffect.R;
import com.rennoto.photolumyereffect.adapter.Effect_Adapter;
import com.rennoto.photolumyereffect.view.AnimatedGifEncoder;
import com.rennoto.photolumyereffect.view.HorizontalListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import pl.droidsonroids.gif.GifImageView;

/**
 * Keeps the editor state in instance fields shared by the click handlers and the ten inner task
 * classes. The tasks are non-static inner classes, so they read bitmapTemp, mainFrame and
 * progressDialog of the activity instance that created them, and they write the static path fields
 * that their own onPostExecute then reads.
 */
public class ImageEditingActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int REQUEST_CODE_GALLERY = 1;
    private static final int MY_REQUEST_CODE = 2;
    /**
     * Request code that shareActivity passes when it starts ShareActivity for a result once a GIF
     * has been written.
     */
    private static final int FINAL_SAVE = 3;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 4;
    private static final int MY_REQUEST_CODE2 = 5;
    final int stepOne = 1;
    final int stepZero = 0;
    /**
     * Absolute path of the GIF from the latest save attempt, or null when that attempt failed.
     * Each saveImage method sets it before writing and sets it back to null on an error, and each
     * task's onPostExecute reads it to choose between the share screen and the "GIF not saved"
     * toast. Being static, it keeps its value across instances of this activity.
     */
    public static String urlForShareImage;
    /**
     * Holds the same path string as urlForShareImage and is also static, but only the success path
     * assigns it, so after a failed write it still names the file that was tried while
     * urlForShareImage is null.
     */
    public static String _uri2;
    private ImageView orgImage;
    private ImageView back, save;
    /**
     * The photo being edited, copied from Globals.bitmap in onCreate before bindView puts it in
     * orgImage. Every processing method uses it as the bottom layer of every GIF frame it
     * composes, so the saved GIF is built from this bitmap.
     */
    private Bitmap bitmapTemp;
    /**
     * Index of the chosen effect, 0 to 9, in the same order as frmThumbList. It starts at 0, which
     * is why onCreate shows heartGif, and onClick maps it to creategif1 through creategif10 by
     * adding one.
     */
    int selectedFrame;
    private float touchX, touchY;
    private String TAG = "Location";
    final int stepTwo = 2;
    private HorizontalListView hl_Frm;
    private ArrayList<Integer> frmList;
    private ArrayList<Integer> frmThumbList;
    /**
     * Tracks whether the effect list is showing. toggleFrameList flips it, and because it starts
     * false the single call from bindView takes the branch that makes hl_Frm visible.
     */
    private boolean isFrm = false;
    private LinearLayout llOverView;
    private RelativeLayout ll_detail;
    public float dx = 0, dy = 0;
    private Effect_Adapter frameAdapter;
    /**
     * Static slot that saveImage2 through saveImage10 fill with the frame snapshot they receive,
     * before any file work; saveImage1 does not assign it.
     */
    public static Bitmap bitmap;
    public static Uri selectedUri;
    /**
     * One dialog slot shared by all ten task classes. Each onPreExecute replaces it with a new
     * ProgressDialog, and the matching onPostExecute dismisses whatever dialog the field holds at
     * that moment.
     */
    ProgressDialog progressDialog;
    /**
     * Ten stacked preview views, one per effect index from 0 (heartGif) to 9 (rainLeftGif). The
     * list click handler makes the chosen one visible and sets the other nine to GONE, so one
     * preview plays over the photo.
     */
    GifImageView heartGif, flowerGif, butterflyGif, heartOverlayGif, leafGif, roseGif, crackGif, spaGif, rainGif, rainLeftGif;
    /**
     * Created and first loaded in onCreate through loadFBInterstitialAd, and loaded again after
     * each dismissal; showFBInterstitial shows it only once a load has finished.
     */
    private InterstitialAd interstitialAdFB;
    /**
     * Container whose drawn content each task snapshots in onPreExecute through
     * getMainFrameBitmap. Its clicks reach onClick but match neither button case.
     */
    FrameLayout mainFrame;
    private LinearLayout.LayoutParams par;
    private LinearLayout native_ad_container;
    private FrameLayout.LayoutParams parms;
    float offsetX = 0, offsetY = 0;
    Matrix touchMatrix = new Matrix();
    PointF touchStart = new PointF();
    int touchMode = 0;
    float touchScale = 1.0f;
    Matrix savedMatrix = new Matrix();
    PointF touchMid = new PointF();
    float lastTouchX = 0, lastTouchY = 0;


    /**
     * Looks up every view, attaches the listeners and fills the effect list. It needs
     * setContentView done and bitmapTemp set first, since orgImage gets bitmapTemp here and the
     * ten GifImageView fields must be non-null before a list click arrives. It ends by building
     * the adapter and calling toggleFrameList once, which shows hl_Frm.
     */
    private void bindView() {

        heartGif = (GifImageView) findViewById(R.id.gif1);
        flowerGif = (GifImageView) findViewById(R.id.gif2);
        butterflyGif = (GifImageView) findViewById(R.id.gif3);
        heartOverlayGif = (GifImageView) findViewById(R.id.gif4);
        leafGif = (GifImageView) findViewById(R.id.gif5);
        roseGif = (GifImageView) findViewById(R.id.gif6);
        crackGif = (GifImageView) findViewById(R.id.gif7);
        spaGif = (GifImageView) findViewById(R.id.gif8);
        rainGif = (GifImageView) findViewById(R.id.gif9);
        rainLeftGif = (GifImageView) findViewById(R.id.gif10);

        back = (ImageView) findViewById(R.id.iv_Back);
        back.setOnClickListener(this);

        save = (ImageView) findViewById(R.id.iv_save);
        save.setOnClickListener(this);

        ll_detail = (RelativeLayout) findViewById(R.id.ll_detail);

        mainFrame = (FrameLayout) findViewById(R.id.frm_Main);
        mainFrame.setOnClickListener(this);


        hl_Frm = (HorizontalListView) findViewById(R.id.hl_Frm);

        orgImage = (ImageView) findViewById(R.id.org_Img);
        orgImage.setImageBitmap(bitmapTemp);

        // Each tap sets selectedFrame to the tapped position, so the save button encodes the same
        // effect that is being previewed. The ten branches below are exclusive because each tests
        // a different value, and the list holds ten entries, so every tap lands in exactly one
        // branch.
        hl_Frm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedFrame = position;
                // The adapter receives the tapped position and is then told its data changed, so
                // the list redraws its rows for the new selection before the preview views are
                // switched.
                frameAdapter.background(position);
                frameAdapter.notifyDataSetChanged();

                // Position 0 previews the heartgif drawable; saving it runs creategif1, whose
                // eight frames come from heart1 to heart8. As in each branch, the drawable is set
                // again before the view is made visible, and the other nine views go GONE so only
                // one preview shows.
                if (selectedFrame == 0) {
                    heartGif.setImageResource(R.drawable.heartgif);
                    heartGif.setVisibility(View.VISIBLE);
                    flowerGif.setVisibility(View.GONE);
                    butterflyGif.setVisibility(View.GONE);
                    heartOverlayGif.setVisibility(View.GONE);
                    leafGif.setVisibility(View.GONE);
                    roseGif.setVisibility(View.GONE);
                    crackGif.setVisibility(View.GONE);
                    spaGif.setVisibility(View.GONE);
                    rainGif.setVisibility(View.GONE);
                    rainLeftGif.setVisibility(View.GONE);
                }
                // Position 1 previews the flower drawable; saving it runs creategif2, whose 23
                // frames come from flw1 to flw23, the longest of the ten effects.
                if (selectedFrame == 1) {
                    flowerGif.setImageResource(R.drawable.flower);
                    flowerGif.setVisibility(View.VISIBLE);
                    heartGif.setVisibility(View.GONE);
                    butterflyGif.setVisibility(View.GONE);
                    heartOverlayGif.setVisibility(View.GONE);
                    leafGif.setVisibility(View.GONE);
                    roseGif.setVisibility(View.GONE);
                    crackGif.setVisibility(View.GONE);
                    spaGif.setVisibility(View.GONE);
                    rainGif.setVisibility(View.GONE);
                    rainLeftGif.setVisibility(View.GONE);
                }

                // Position 2 previews the butgif drawable; saving it runs creategif3, whose 22
                // frames come from the bu drawables through processing3.
                if (selectedFrame == 2) {
                    butterflyGif.setImageResource(R.drawable.butgif);
                    butterflyGif.setVisibility(View.VISIBLE);
                    heartGif.setVisibility(View.GONE);
                    flowerGif.setVisibility(View.GONE);
                    heartOverlayGif.setVisibility(View.GONE);
                    leafGif.setVisibility(View.GONE);
                    roseGif.setVisibility(View.GONE);
                    crackGif.setVisibility(View.GONE);
                    spaGif.setVisibility(View.GONE);
                    rainGif.setVisibility(View.GONE);
                    rainLeftGif.setVisibility(View.GONE);
                }
                // Position 3 previews the heart drawable in heartOverlayGif; saving it runs
                // creategif4, whose 21 frames come from hlw1 to hlw21.
                if (selectedFrame == 3) {

                    heartOverlayGif.setImageResource(R.drawable.heart);
                    heartOverlayGif.setVisibility(View.VISIBLE);
                    heartGif.setVisibility(View.GONE);
                    flowerGif.setVisibility(View.GONE);
                    butterflyGif.setVisibility(View.GONE);
                    leafGif.setVisibility(View.GONE);
                    roseGif.setVisibility(View.GONE);
                    crackGif.setVisibility(View.GONE);
                    spaGif.setVisibility(View.GONE);
                    rainGif.setVisibility(View.GONE);
                    rainLeftGif.setVisibility(View.GONE);

                }

                // Position 4 previews the lgif drawable; saving it runs creategif5, whose 21
                // frames come from leaf1 to leaf21.
                if (selectedFrame == 4) {

                    leafGif.setImageResource(R.drawable.lgif);
                    leafGif.setVisibility(View.VISIBLE);
                    heartGif.setVisibility(View.GONE);
                    flowerGif.setVisibility(View.GONE);
                    butterflyGif.setVisibility(View.GONE);
                    heartOverlayGif.setVisibility(View.GONE);
                    roseGif.setVisibility(View.GONE);
                    crackGif.setVisibility(View.GONE);
                    spaGif.setVisibility(View.GONE);
                    rainGif.setVisibility(View.GONE);
                    rainLeftGif.setVisibility(View.GONE);
                }

                // Position 5 previews the rgif drawable; saving it runs creategif6, whose 15
                // frames come from rose1 to rose15.
                if (selectedFrame == 5) {

                    roseGif.setImageResource(R.drawable.rgif);
                    roseGif.setVisibility(View.VISIBLE);
                    heartGif.setVisibility(View.GONE);
                    flowerGif.setVisibility(View.GONE);
                    butterflyGif.setVisibility(View.GONE);
                    heartOverlayGif.setVisibility(View.GONE);
                    leafGif.setVisibility(View.GONE);
                    crackGif.setVisibility(View.GONE);
                    spaGif.setVisibility(View.GONE);
                    rainGif.setVisibility(View.GONE);
                    rainLeftGif.setVisibility(View.GONE);
                }

                // Position 6 previews the crackgif drawable; saving it runs creategif7, whose 21
                // frames come from crack1 to crack21.
                if (selectedFrame == 6) {

                    crackGif.setImageResource(R.drawable.crackgif);
                    crackGif.setVisibility(View.VISIBLE);
                    heartGif.setVisibility(View.GONE);
                    flowerGif.setVisibility(View.GONE);
                    butterflyGif.setVisibility(View.GONE);
                    heartOverlayGif.setVisibility(View.GONE);
                    leafGif.setVisibility(View.GONE);
                    roseGif.setVisibility(View.GONE);
                    spaGif.setVisibility(View.GONE);
                    rainGif.setVisibility(View.GONE);
                    rainLeftGif.setVisibility(View.GONE);
                }

                // Position 7 previews the spagif drawable; saving it runs creategif8, whose 10
                // frames come from spa1 to spa10.
                if (selectedFrame == 7) {

                    spaGif.setImageResource(R.drawable.spagif);
                    spaGif.setVisibility(View.VISIBLE);
                    heartGif.setVisibility(View.GONE);
                    flowerGif.setVisibility(View.GONE);
                    butterflyGif.setVisibility(View.GONE);
                    heartOverlayGif.setVisibility(View.GONE);
                    leafGif.setVisibility(View.GONE);
                    roseGif.setVisibility(View.GONE);
                    crackGif.setVisibility(View.GONE);
                    rainGif.setVisibility(View.GONE);
                    rainLeftGif.setVisibility(View.GONE);

                }
                // Position 8 previews the raingif drawable; saving it runs creategif9, whose three
                // frames come from rain1 to rain3, the shortest of the ten effects.
                if (selectedFrame == 8) {

                    rainGif.setImageResource(R.drawable.raingif);
                    rainGif.setVisibility(View.VISIBLE);
                    heartGif.setVisibility(View.GONE);
                    flowerGif.setVisibility(View.GONE);
                    butterflyGif.setVisibility(View.GONE);
                    heartOverlayGif.setVisibility(View.GONE);
                    leafGif.setVisibility(View.GONE);
                    roseGif.setVisibility(View.GONE);
                    crackGif.setVisibility(View.GONE);
                    spaGif.setVisibility(View.GONE);
                    rainLeftGif.setVisibility(View.GONE);
                }

                // Position 9 previews the rlgif drawable; saving it runs creategif10, whose 16
                // frames come from the rl drawables through processing10.
                if (selectedFrame == 9) {

                    rainLeftGif.setImageResource(R.drawable.rlgif);
                    rainLeftGif.setVisibility(View.VISIBLE);
                    heartGif.setVisibility(View.GONE);
                    flowerGif.setVisibility(View.GONE);
                    butterflyGif.setVisibility(View.GONE);
                    heartOverlayGif.setVisibility(View.GONE);
                    leafGif.setVisibility(View.GONE);
                    roseGif.setVisibility(View.GONE);
                    crackGif.setVisibility(View.GONE);
                    spaGif.setVisibility(View.GONE);
                    rainGif.setVisibility(View.GONE);
                }


            }
        });
        // The adapter has to exist before toggleFrameList makes hl_Frm visible, so the list has
        // rows to draw when it appears; setFrmList builds both id lists and the adapter.
        setFrmList();
        toggleFrameList();

    }

    /**
     * Asks Globals to make the edit folder up front. The saveImage methods separately call mkdirs
     * on a folder named Globals.Edit_Folder_name under external storage just before each write.
     */
    private void createDir() {
        Globals.createDirIfNotExists(Globals.Edit_Folder_name);
    }

    /**
     * Stretches any bitmap to exactly 500 by 500 with filtering off, without keeping its aspect
     * ratio; a 1000 by 750 overlay is scaled by 0.5 across and about 0.667 down. The size matches
     * the canvas in overlay, so each overlay covers the whole frame.
     */
    private Bitmap getBitmap(Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, 500, 500, false);
    }


    /**
     * Renders mainFrame at its current laid-out size. It draws views, so the tasks call it on the
     * UI thread, in onPreExecute.
     */
    private Bitmap getMainFrameBitmap() {
        mainFrame.setDrawingCacheEnabled(true);
        // createBitmap needs a width and a height above zero, so this must run after mainFrame has
        // been laid out; a save tapped once the screen is showing meets that.
        Bitmap bitmap = Bitmap.createBitmap(mainFrame.getWidth(),
                mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mainFrame.draw(canvas);
        return bitmap;
    }

    /**
     * Builds the interstitial with the placement id from the fb_inter string resource and starts
     * loading it right away, so an ad may be ready by the time a GIF has been saved and
     * shareActivity asks for it.
     */
    private void loadFBInterstitialAd() {
        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_inter));
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Loading again after each dismissal gives showFBInterstitial a new ad to show
                // after a later save within the same activity instance.
                interstitialAdFB.loadAd();
            }

            // Load errors are not handled, and the only other load request in this class comes
            // from onInterstitialDismissed.
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAdFB.loadAd();
    }


    /**
     * Composes one GIF frame on a new 500 by 500 bitmap that takes bmp1's config: bmp1 is drawn
     * first at its own size from the top-left corner, then bmp2 on top, so bmp2's transparent
     * pixels let the photo show through. bmp1 is not scaled, so a 1000 by 1000 photo contributes
     * only its top-left 500 by 500 quarter, and a 300 by 300 photo leaves the rest of the frame as
     * the new bitmap's blank pixels under the overlay.
     */
    private Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        // This local shadows the bitmapTemp field; the field, which holds the source photo, is not
        // changed by composing a frame.
        Bitmap bitmapTemp = Bitmap.createBitmap(500, 500, bmp1.getConfig());
        Canvas canvas = new Canvas(bitmapTemp);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, new Matrix(), null);
        return bitmapTemp;
    }


    /**
     * Writes the heart effect GIF for creategif1. It builds a timestamped file name in the edit
     * folder, records the path in _uri2 and urlForShareImage, then opens the file and writes the
     * bytes returned by processing1, which composes its frames from bitmapTemp.
     */
    private void saveImage1(Bitmap finalBitmap) {

        File root = Environment.getExternalStorageDirectory();
        File myDir = new File(root.getAbsolutePath() + "/" + Globals.Edit_Folder_name);
        // A folder that cannot be made shows up later as a FileNotFoundException from the stream
        // constructor, which sets urlForShareImage to null.
        myDir.mkdirs();
        // The pattern gives eight date digits, an underscore and six time digits, so names sort by
        // time. Two saves within the same second get the same name, and the second write replaces
        // the first file's contents.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = timeStamp + ".gif";

        File file = new File(myDir, fileName);

        File dst = new File(myDir, fileName);
        file.renameTo(dst);

        String internalPath = "file://" + root.getAbsolutePath() + "/" + Globals.Edit_Folder_name + "/" + fileName;

        // The static path fields are set before the write is attempted; a failed write sets
        // urlForShareImage back to null.
        _uri2 = root.getAbsolutePath() + "/" + Globals.Edit_Folder_name + "/" + fileName;


        urlForShareImage = _uri2;
        // try-with-resources closes the stream whether processing1 and write finish or throw, and
        // an IOException from that close lands in the second catch below.
        try (FileOutputStream out = new FileOutputStream(file)) {

            // Encoding starts after the file has been opened, so if processing1 throws an
            // unchecked exception the file is left with no bytes and the exception goes up to
            // doInBackground's catch, which clears the path.
            byte[] image = processing1();
            out.write(image);
        } catch (FileNotFoundException e) {
            urlForShareImage = null;
        } catch (IOException e) {
            urlForShareImage = null;
        }
    }

    /**
     * Saves effect index 9 by the same steps as saveImage1, with the bytes coming from
     * processing10, but it also stores finalBitmap in the static bitmap field and handles failures
     * through nested try blocks instead of try-with-resources.
     */
    private void saveImage10(Bitmap finalBitmap) {
        Log.v("TAG", "saveImageInCache is called");
        // The assignment comes before any file work, so the static bitmap holds the snapshot even
        // when the write later fails.
        bitmap = finalBitmap;
        File root = Environment.getExternalStorageDirectory();
        File myDir = new File(root.getAbsolutePath() + "/" + Globals.Edit_Folder_name);
        myDir.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = timeStamp + ".gif";

        File file = new File(myDir, fileName);

        File dst = new File(myDir, fileName);
        file.renameTo(dst);

        String internalPath = "file://" + root.getAbsolutePath() + "/" + Globals.Edit_Folder_name + "/" + fileName;

        _uri2 = root.getAbsolutePath() + "/" + Globals.Edit_Folder_name + "/" + fileName;


        urlForShareImage = _uri2;
        // Failures to open or write the file are printed, not rethrown, and set urlForShareImage
        // to null, so onPostExecute stays on the editor.
        try {

            FileOutputStream out;
            try {
                // Opening the stream creates or truncates the file; if it throws, out is never
                // assigned, the finally below is not reached, and the middle catch handles the
                // failure.
                out = new FileOutputStream(file);
                try {
                    // processing10 runs only after the file exists, so an encoding failure leaves
                    // an empty file behind while urlForShareImage goes to null.
                    byte[] image = processing10();
                    out.write(image);
                } catch (Exception e) {
                    e.printStackTrace();
                    urlForShareImage = null;
                } finally {
                    // close runs after both a successful and a failed write. An exception from
                    // close goes to the middle catch, which sets urlForShareImage to null even
                    // when the bytes were written.
                    out.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
                urlForShareImage = null;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves effect index 1 through processing2 with the same steps and error handling as
     * saveImage10: bitmap is set first, the path is published, then the file is opened, written
     * and closed, and an exception in open, encode, write or close leaves urlForShareImage null.
     */
    private void saveImage2(Bitmap finalBitmap) {
        Log.v("TAG", "saveImageInCache is called");
        bitmap = finalBitmap;
        File root = Environment.getExternalStorageDirectory();
        File myDir = new File(root.getAbsolutePath() + "/" + Globals.Edit_Folder_name);
        myDir.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = timeStamp + ".gif";

        File file = new File(myDir, fileName);

        File dst = new File(myDir, fileName);
        file.renameTo(dst);

        String internalPath = "file://" + root.getAbsolutePath() + "/" + Globals.Edit_Folder_name + "/" + fileName;

        // The path is built from the same root, folder and file name as the File object above, so
        // the string matches the file that the stream writes.
        _uri2 = root.getAbsolutePath() + "/" + Globals.Edit_Folder_name + "/" + fileName;


        urlForShareImage = _uri2;
        try {

            FileOutputStream out;
            try {
                out = new FileOutputStream(file);
                try {
                    byte[] image = processing2();
                    out.write(image);
                } catch (Exception e) {
                    e.printStackTrace();
                    urlForShareImage = null;
                } finally {
                    out.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
                urlForShareImage = null;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves effect index 2 through processing3. Apart from that call it matches saveImage2 line
     * for line, so a change to naming or error handling has to be repeated in every saveImage
     * method to keep the ten effects alike.
     */
    private void saveImage3(Bitmap finalBitmap) {
        Log.v("TAG", "saveImageInCache is called");
        bitmap = finalBitmap;
        File root = Environment.getExternalStorageDirectory();
        File myDir = new File(root.getAbsolutePath() + "/" + Globals.Edit_Folder_name);
        myDir.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = timeStamp + ".gif";

        File file = new File(myDir, fileName);

        File dst = new File(myDir, fileName);
        file.renameTo(dst);
        String internalPath = "file://" + root.getAbsolutePath() + "/" + Globals.Edit_Folder_name + "/" + fileName;

        _uri2 = root.getAbsolutePath() + "/" + Globals.Edit_Folder_name + "/" + fileName;


        // Published before the stream is opened; the catches below reset it to null, so
        // onPostExecute sees a path only when open, encode, write and close all finished.
        urlForShareImage = _uri2;
        try {

            FileOutputStream out;
            try {
                out = new FileOutputStream(file);
                try {
                    byte[] image = processing3();
                    out.write(image);
                } catch (Exception e) {
                    e.printStackTrace();
                    urlForShareImage = null;
                } finally {
                    out.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
                urlForShareImage = null;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves effect index 3 through processing4; the 21-frame encode runs inside the innermost try,
     * so an out-of-memory-free failure there (any Exception) clears the path and still closes the
     * stream.
     */
    private void saveImage4(Bitmap finalBitmap) {
        Log.v("TAG", "saveImageInCache is called");
        bitmap = finalBitmap;
        File root = Environment.getExternalStorageDirectory();
        File myDir = new File(root.getAbsolutePath() + "/" + Globals.Edit_Folder_name);
        myDir.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = timeStamp + ".gif";

        File file = new File(myDir, fileName);

        File dst = new File(myDir, fileName);
        file.renameTo(dst);

        String internalPath = "file://" + root.getAbsolutePath() + "/" + Globals.Edit_Folder_name + "/" + fileName;

        _uri2 = root.getAbsolutePath() + "/" + Globals.Edit_Folder_name + "/" + fileName;


        urlForShareImage = _uri2;
        try {

            FileOutputStream out;
            try {
                out = new FileOutputStream(file);
                try {
                    byte[] image = processing4();
                    out.write(image);
                } catch (Exception e) {
                    e.printStackTrace();
                    urlForShareImage = null;
                } finally {
                    out.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
                urlForShareImage = null;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves effect index 4 through processing5, the 21-frame leaf effect, by the same open, write
     * and close sequence as saveImage2.
     */
    private void saveImage5(Bitmap finalBitmap) {
        Log.v("TAG", "saveImageInCache is called");
        bitmap = finalBitmap;
        File root = Environment.getExternalStorageDirectory();
        File myDir = new File(root.getAbsolutePath() + "/" + Globals.Edit_Folder_name);
        myDir.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = timeStamp + ".gif";

        File file = new File(myDir, fileName);

        File dst = new File(myDir, fileName);
        file.renameTo(dst);

        String internalPath = "file://" + root.getAbsolutePath() + "/" + Globals.Edit_Folder_name + "/" + fileName;

        _uri2 = root.getAbsolutePath() + "/" + Globals.Edit_Folder_name + "/" + fileName;


        urlForShareImage = _uri2;
        try {

            FileOutputStream out;
            try {
                // The stream constructor creates the file before processing5 begins, which is why
                // an encoding error leaves an empty file with the timestamped name in the folder.
                out = new FileOutputStream(file);
                try {
                    byte[] image = processing5();
                    out.write(image);
                } catch (Exception e) {
                    e.printStackTrace();
                    urlForShareImage = null;
                } finally {
                    out.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
                urlForShareImage = null;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves effect index 5 through processing6, the 15-frame rose effect, with the same path
     * publishing and nested error handling as the other numbered save methods.
     */
    private void saveImage6(Bitmap finalBitmap) {
        Log.v("TAG", "saveImageInCache is called");
        bitmap = finalBitmap;
        File root = Environment.getExternalStorageDirectory();
        File myDir = new File(root.getAbsolutePath() + "/" + Globals.Edit_Folder_name);
        myDir.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = timeStamp + ".gif";

        File file = new File(myDir, fileName);

        File dst = new File(myDir, fileName);
        file.renameTo(dst);

        String internalPath = "file://" + root.getAbsolutePath() + "/" + Globals.Edit_Folder_name + "/" + fileName;

        _uri2 = root.getAbsolutePath() + "/" + Globals.Edit_Folder_name + "/" + fileName;


        urlForShareImage = _uri2;
        try {

            FileOutputStream out;
            try {
                out = new FileOutputStream(file);
                try {
                    byte[] image = processing6();
                    out.write(image);
                } catch (Exception e) {
                    e.printStackTrace();
                    urlForShareImage = null;
                } finally {
                    out.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
                urlForShareImage = null;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves effect index 6 through processing7, the 21-frame crack effect; like its siblings it
     * runs on the task's worker thread, so it does no view work.
     */
    private void saveImage7(Bitmap finalBitmap) {
        Log.v("TAG", "saveImageInCache is called");
        bitmap = finalBitmap;
        File root = Environment.getExternalStorageDirectory();
        File myDir = new File(root.getAbsolutePath() + "/" + Globals.Edit_Folder_name);
        myDir.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = timeStamp + ".gif";

        File file = new File(myDir, fileName);

        File dst = new File(myDir, fileName);
        file.renameTo(dst);

        String internalPath = "file://" + root.getAbsolutePath() + "/" + Globals.Edit_Folder_name + "/" + fileName;

        _uri2 = root.getAbsolutePath() + "/" + Globals.Edit_Folder_name + "/" + fileName;


        urlForShareImage = _uri2;
        try {

            FileOutputStream out;
            try {
                out = new FileOutputStream(file);
                try {
                    byte[] image = processing7();
                    out.write(image);
                } catch (Exception e) {
                    e.printStackTrace();
                    urlForShareImage = null;
                } finally {
                    out.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
                urlForShareImage = null;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves effect index 7 through processing8, the 10-frame spa effect, by the same steps as
     * saveImage2.
     */
    private void saveImage8(Bitmap finalBitmap) {
        Log.v("TAG", "saveImageInCache is called");
        bitmap = finalBitmap;
        File root = Environment.getExternalStorageDirectory();
        File myDir = new File(root.getAbsolutePath() + "/" + Globals.Edit_Folder_name);
        myDir.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = timeStamp + ".gif";

        File file = new File(myDir, fileName);

        File dst = new File(myDir, fileName);
        file.renameTo(dst);

        String internalPath = "file://" + root.getAbsolutePath() + "/" + Globals.Edit_Folder_name + "/" + fileName;

        _uri2 = root.getAbsolutePath() + "/" + Globals.Edit_Folder_name + "/" + fileName;


        urlForShareImage = _uri2;
        try {

            FileOutputStream out;
            try {
                out = new FileOutputStream(file);
                try {
                    byte[] image = processing8();
                    out.write(image);
                } catch (Exception e) {
                    e.printStackTrace();
                    urlForShareImage = null;
                } finally {
                    out.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
                urlForShareImage = null;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves effect index 8 through processing9, the three-frame rain effect, by the same steps as
     * saveImage2.
     */
    private void saveImage9(Bitmap finalBitmap) {
        Log.v("TAG", "saveImageInCache is called");
        bitmap = finalBitmap;
        File root = Environment.getExternalStorageDirectory();
        File myDir = new File(root.getAbsolutePath() + "/" + Globals.Edit_Folder_name);
        myDir.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = timeStamp + ".gif";

        File file = new File(myDir, fileName);

        File dst = new File(myDir, fileName);
        file.renameTo(dst);

        String internalPath = "file://" + root.getAbsolutePath() + "/" + Globals.Edit_Folder_name + "/" + fileName;

        _uri2 = root.getAbsolutePath() + "/" + Globals.Edit_Folder_name + "/" + fileName;


        urlForShareImage = _uri2;
        try {

            FileOutputStream out;
            try {
                out = new FileOutputStream(file);
                try {
                    byte[] image = processing9();
                    out.write(image);
                } catch (Exception e) {
                    e.printStackTrace();
                    urlForShareImage = null;
                } finally {
                    // Reached on both the success and error paths of processing9 and write, so the
                    // stream is released before the method returns.
                    out.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
                urlForShareImage = null;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills two parallel lists with the same ten drawable ids in effect order, so a list position,
     * selectedFrame and the numbered task, save and processing methods all refer to the same
     * effect. A new effect needs an entry at the same position here, a branch in the click handler
     * and a case in onClick.
     */
    private void setArraylistForFrm() {
        frmList = new ArrayList<Integer>();
        frmThumbList = new ArrayList<Integer>();

        frmList.add(R.drawable.heartgif);
        frmList.add(R.drawable.flower);
        frmList.add(R.drawable.butgif);
        frmList.add(R.drawable.heart);
        frmList.add(R.drawable.lgif);
        frmList.add(R.drawable.rgif);
        frmList.add(R.drawable.crackgif);
        frmList.add(R.drawable.spagif);
        frmList.add(R.drawable.raingif);
        frmList.add(R.drawable.rlgif);


        frmThumbList.add(R.drawable.heartgif);
        frmThumbList.add(R.drawable.flower);
        frmThumbList.add(R.drawable.butgif);
        frmThumbList.add(R.drawable.heart);
        frmThumbList.add(R.drawable.lgif);
        frmThumbList.add(R.drawable.rgif);
        frmThumbList.add(R.drawable.crackgif);
        frmThumbList.add(R.drawable.spagif);
        frmThumbList.add(R.drawable.raingif);
        frmThumbList.add(R.drawable.rlgif);
    }

    /**
     * Builds the id lists and hands frmThumbList to the adapter. It runs once from bindView; a
     * second call would build new lists and attach a new adapter.
     */
    private void setFrmList() {
        setArraylistForFrm();
        frameAdapter = new Effect_Adapter(ImageEditingActivity.this, frmThumbList);
        hl_Frm.setAdapter(frameAdapter);
    }

    /**
     * Starts ShareActivity with FINAL_SAVE and then shows the interstitial if one has loaded. The
     * tasks call finish right after this returns.
     */
    private void shareActivity() {
        startActivityForResult(new Intent(getApplicationContext(), ShareActivity.class), FINAL_SAVE);
        showFBInterstitial();
    }

    /**
     * Shows the ad only when the field exists and a load has finished; otherwise the save goes on
     * to the share screen with no ad.
     */
    private void showFBInterstitial() {
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }

    /**
     * Flips isFrm. From false it only makes hl_Frm visible; from true it shows ll_detail, animates
     * it downward over 300 ms by ll_detail's height starting from llOverView's Y, and when the
     * animation ends hides both ll_detail and hl_Frm.
     */
    void toggleFrameList() {
        if (isFrm) {
            isFrm = false;
            ll_detail.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, llOverView.getY(),
                    llOverView.getY() + ll_detail.getHeight());  //  new TranslateAnimation(from XDelta,to XDelta, from YDelta, to YDelta)
            animation.setDuration(300);  // animation duration
            // setFillAfter keeps the panel at its end position until the listener sets it GONE, so
            // it does not jump back before hiding.
            animation.setFillAfter(true);
            ll_detail.startAnimation(animation);  // start animation

            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {


                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The views are hidden only when the animation ends, so they stay visible
                    // while the panel moves.
                    ll_detail.setVisibility(View.GONE);
                    hl_Frm.setVisibility(View.GONE);

                }
            });
        } else {
            isFrm = true;
            hl_Frm.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Scales bm to newWidth by newHeight with a matrix; the parameters come in height-then-width
     * order. For a 200 by 100 bitmap with newHeight 50 and newWidth 100, scaleWidth is 100 / 200 =
     * 0.5 and scaleHeight is 50 / 100 = 0.5, giving a 100 by 50 result.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {

        int width = bm.getWidth();

        int height = bm.getHeight();

        float scaleWidth = ((float) newWidth) / width;

        float scaleHeight = ((float) newHeight) / height;

        // CREATE A MATRIX FOR THE MANIPULATION

        Matrix matrix = new Matrix();

        // RESIZE THE BIT MAP

        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP

        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);


        return resizedBitmap;
    }


    /**
     * Handles the clicks registered in bindView: the back and save buttons, and mainFrame, which
     * falls to the default case and does nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_Back:
                finish();
                break;
            // Each save creates a new task object, because an AsyncTask instance can be executed
            // only once; doInBackground does not read the empty String array. The task number is
            // selectedFrame plus one, so index 0 runs creategif1 and index 9 runs creategif10.
            case R.id.iv_save:

                if (selectedFrame == 0) {
                    creategif1 cg = new creategif1();
                    cg.execute(new String[0]);
                } else if (selectedFrame == 1) {
                    creategif2 cg2 = new creategif2();
                    cg2.execute(new String[0]);
                } else if (selectedFrame == 2) {
                    creategif3 cg3 = new creategif3();
                    cg3.execute(new String[0]);
                } else if (selectedFrame == 3) {
                    creategif4 cg4 = new creategif4();
                    cg4.execute(new String[0]);
                } else if (selectedFrame == 4) {
                    creategif5 cg5 = new creategif5();
                    cg5.execute(new String[0]);
                } else if (selectedFrame == 5) {
                    creategif6 cg6 = new creategif6();
                    cg6.execute(new String[0]);
                } else if (selectedFrame == 6) {
                    creategif7 cg7 = new creategif7();
                    cg7.execute(new String[0]);
                } else if (selectedFrame == 7) {
                    creategif8 cg8 = new creategif8();
                    cg8.execute(new String[0]);
                } else if (selectedFrame == 8) {
                    creategif9 cg9 = new creategif9();
                    cg9.execute(new String[0]);
                } else if (selectedFrame == 9) {
                    creategif10 cg10 = new creategif10();
                    cg10.execute(new String[0]);
                }

                break;
            default:
                break;
        }
    }

    /**
     * The order matters: the layout is inflated before bindView calls findViewById, and bitmapTemp
     * is copied from Globals.bitmap before bindView so orgImage shows the photo. The ad starts
     * loading early so it may be ready when a save finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        loadFBInterstitialAd();


        // If Globals.bitmap is null, orgImage shows nothing, and each processing method throws in
        // overlay when it reads bmp1's config; that exception is caught on the save path and ends
        // in the "GIF not saved" toast.
        bitmapTemp = Globals.bitmap;

        bindView();
        createDir();


        // Matches the default selectedFrame of 0, so the preview and the save agree before the
        // user taps any effect.
        heartGif.setImageResource(R.drawable.heartgif);
        heartGif.setVisibility(View.VISIBLE);


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Background save for effect index 0. onPreExecute, on the UI thread, takes the mainFrame
     * snapshot and shows a blocking dialog; doInBackground runs saveImage1 on a worker thread;
     * onPostExecute, back on the UI thread, reads the urlForShareImage that the save left behind.
     */
    private class creategif1 extends AsyncTask<String, Void, String> {
        private Bitmap mainFrameBitmap;


        @Override
        protected String doInBackground(String... urls) {

            try {
                // Saving runs inside this catch, so any failure still ends in onPostExecute.
                saveImage1(mainFrameBitmap);
            } catch (Exception e) {
                e.printStackTrace();
                urlForShareImage = null;
            }

            // The result is always null. onPostExecute does not depend on its value.
            return null;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mainFrameBitmap = getMainFrameBitmap();

            progressDialog = new ProgressDialog(ImageEditingActivity.this);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Creating GIF...");
            // Not cancelable, so the back key cannot close it; it stays over the editor until
            // onPostExecute dismisses it, which keeps the save button out of reach while the GIF
            // is built.
            progressDialog.setCancelable(false);
            // Indeterminate because the task's progress type is Void and no progress is ever
            // published during encoding.
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }

        /**
         * This runs on the UI thread after doInBackground. It dismisses the dialog that
         * onPreExecute created. When the GIF was saved, it opens the share screen and closes this
         * activity, so the editor is not returned to; else it says so and stays on the editor.
         */
        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            progressDialog.dismiss();
            if (urlForShareImage == null) {
                Toast.makeText(ImageEditingActivity.this, "GIF not saved", Toast.LENGTH_LONG).show();
                return;
            }
            shareActivity();
            finish();
        }
    }

    /**
     * Effect index 1: the same three steps as creategif1, with saveImage2 doing the work;
     * processing2 encodes 23 frames, the most of the ten effects, so this task takes the longest.
     */
    private class creategif2 extends AsyncTask<String, Void, String> {
        private Bitmap mainFrameBitmap;

        @Override
        protected String doInBackground(String... urls) {
            try {
                // saveImage2 catches its own failures and sets urlForShareImage to null, so this
                // catch only sees exceptions thrown outside those inner blocks.
                saveImage2(mainFrameBitmap);
            } catch (Exception e) {
                e.printStackTrace();
                urlForShareImage = null;
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The snapshot is taken before the dialog is built, from the editor as it looked when
            // save was tapped, and is handed to saveImage2 through this field.
            mainFrameBitmap = getMainFrameBitmap();
            progressDialog = new ProgressDialog(ImageEditingActivity.this);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Creating GIF...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            progressDialog.dismiss();
            // A null path means the save failed. The dialog has already been dismissed, so
            // returning here leaves the editor usable for another try with the same or a different
            // effect.
            if (urlForShareImage == null) {
                Toast.makeText(ImageEditingActivity.this, "GIF not saved", Toast.LENGTH_LONG).show();
                return;
            }
            shareActivity();
            finish();
        }
    }

    /**
     * Effect index 2, run through saveImage3 and processing3 with 22 butterfly frames; the flow is
     * the same as in creategif1.
     */
    private class creategif3 extends AsyncTask<String, Void, String> {
        private Bitmap mainFrameBitmap;

        @Override
        protected String doInBackground(String... urls) {
            try {
                saveImage3(mainFrameBitmap);
            } catch (Exception e) {
                e.printStackTrace();
                urlForShareImage = null;
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each task class keeps its own snapshot field, so no captured bitmap is shared
            // between tasks, unlike the progressDialog field they all write.
            mainFrameBitmap = getMainFrameBitmap();
            progressDialog = new ProgressDialog(ImageEditingActivity.this);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Creating GIF...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            progressDialog.dismiss();
            if (urlForShareImage == null) {
                Toast.makeText(ImageEditingActivity.this, "GIF not saved", Toast.LENGTH_LONG).show();
                return;
            }
            shareActivity();
            // finish comes after shareActivity, so the share screen is launched from a
            // still-running activity and the editor is then closed.
            finish();
        }
    }


    /**
     * Effect index 3, run through saveImage4 and processing4 with 21 frames from the hlw
     * drawables.
     */
    private class creategif4 extends AsyncTask<String, Void, String> {
        private Bitmap mainFrameBitmap;

        @Override
        protected String doInBackground(String... urls) {
            try {
                saveImage4(mainFrameBitmap);
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing the path here keeps onPostExecute from opening the share screen with a
                // path left over from an earlier save when an exception escapes saveImage4.
                urlForShareImage = null;
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mainFrameBitmap = getMainFrameBitmap();
            progressDialog = new ProgressDialog(ImageEditingActivity.this);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Creating GIF...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            // Dismissing before the check means the dialog closes on both outcomes.
            progressDialog.dismiss();
            if (urlForShareImage == null) {
                Toast.makeText(ImageEditingActivity.this, "GIF not saved", Toast.LENGTH_LONG).show();
                return;
            }
            shareActivity();
            finish();
        }
    }

    /**
     * Effect index 4, run through saveImage5 and processing5 with 21 leaf frames.
     */
    private class creategif5 extends AsyncTask<String, Void, String> {
        private Bitmap mainFrameBitmap;

        @Override
        protected String doInBackground(String... urls) {
            try {
                saveImage5(mainFrameBitmap);
            } catch (Exception e) {
                e.printStackTrace();
                urlForShareImage = null;
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mainFrameBitmap = getMainFrameBitmap();
            progressDialog = new ProgressDialog(ImageEditingActivity.this);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Creating GIF...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            progressDialog.dismiss();
            if (urlForShareImage == null) {
                Toast.makeText(ImageEditingActivity.this, "GIF not saved", Toast.LENGTH_LONG).show();
                return;
            }
            shareActivity();
            finish();
        }
    }

    /**
     * Effect index 5, run through saveImage6 and processing6 with 15 rose frames.
     */
    private class creategif6 extends AsyncTask<String, Void, String> {
        private Bitmap mainFrameBitmap;

        @Override
        protected String doInBackground(String... urls) {
            try {
                saveImage6(mainFrameBitmap);
            } catch (Exception e) {
                e.printStackTrace();
                urlForShareImage = null;
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mainFrameBitmap = getMainFrameBitmap();
            progressDialog = new ProgressDialog(ImageEditingActivity.this);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Creating GIF...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            progressDialog.dismiss();
            // The toast is the only feedback on failure; the file name that was tried stays in
            // _uri2 but is not shown.
            if (urlForShareImage == null) {
                Toast.makeText(ImageEditingActivity.this, "GIF not saved", Toast.LENGTH_LONG).show();
                return;
            }
            shareActivity();
            finish();
        }
    }

    /**
     * Effect index 6, run through saveImage7 and processing7 with 21 crack frames.
     */
    private class creategif7 extends AsyncTask<String, Void, String> {
        private Bitmap mainFrameBitmap;

        @Override
        protected String doInBackground(String... urls) {
            try {
                saveImage7(mainFrameBitmap);
            } catch (Exception e) {
                e.printStackTrace();
                urlForShareImage = null;
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mainFrameBitmap = getMainFrameBitmap();
            progressDialog = new ProgressDialog(ImageEditingActivity.this);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Creating GIF...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            progressDialog.dismiss();
            if (urlForShareImage == null) {
                Toast.makeText(ImageEditingActivity.this, "GIF not saved", Toast.LENGTH_LONG).show();
                return;
            }
            shareActivity();
            finish();
        }
    }

    /**
     * Effect index 7, run through saveImage8 and processing8 with 10 spa frames.
     */
    private class creategif8 extends AsyncTask<String, Void, String> {
        private Bitmap mainFrameBitmap;

        @Override
        protected String doInBackground(String... urls) {
            try {
                saveImage8(mainFrameBitmap);
            } catch (Exception e) {
                e.printStackTrace();
                urlForShareImage = null;
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mainFrameBitmap = getMainFrameBitmap();
            progressDialog = new ProgressDialog(ImageEditingActivity.this);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Creating GIF...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            progressDialog.dismiss();
            if (urlForShareImage == null) {
                Toast.makeText(ImageEditingActivity.this, "GIF not saved", Toast.LENGTH_LONG).show();
                return;
            }
            shareActivity();
            finish();
        }
    }

    /**
     * Effect index 8, run through saveImage9 and processing9 with three rain frames, the fewest of
     * the ten effects, though the dialog and checks are the same as for the larger ones.
     */
    private class creategif9 extends AsyncTask<String, Void, String> {
        private Bitmap mainFrameBitmap;

        @Override
        protected String doInBackground(String... urls) {
            try {
                saveImage9(mainFrameBitmap);
            } catch (Exception e) {
                e.printStackTrace();
                urlForShareImage = null;
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mainFrameBitmap = getMainFrameBitmap();
            progressDialog = new ProgressDialog(ImageEditingActivity.this);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Creating GIF...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            progressDialog.dismiss();
            if (urlForShareImage == null) {
                Toast.makeText(ImageEditingActivity.this, "GIF not saved", Toast.LENGTH_LONG).show();
                return;
            }
            shareActivity();
            finish();
        }
    }

    /**
     * Effect index 9, run through saveImage10 and processing10 with 16 frames from the rl
     * drawables.
     */
    private class creategif10 extends AsyncTask<String, Void, String> {
        private Bitmap mainFrameBitmap;

        @Override
        protected String doInBackground(String... urls) {
            try {
                saveImage10(mainFrameBitmap);
            } catch (Exception e) {
                e.printStackTrace();
                urlForShareImage = null;
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mainFrameBitmap = getMainFrameBitmap();
            progressDialog = new ProgressDialog(ImageEditingActivity.this);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Creating GIF...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            progressDialog.dismiss();
            if (urlForShareImage == null) {
                Toast.makeText(ImageEditingActivity.this, "GIF not saved", Toast.LENGTH_LONG).show();
                return;
            }
            shareActivity();
            finish();
        }
    }


    /**
     * Builds the heart GIF in memory: each of the eight heart drawables is decoded, stretched to
     * 500 by 500 and drawn over bitmapTemp by overlay, and the frames are added in drawable order.
     * All eight frames exist at once; with an ARGB_8888 photo each is 500 × 500 × 4 = 1,000,000
     * bytes, about 8 MB before encoding.
     */
    public byte[] processing1() {
        Bitmap src = bitmapTemp;
        // Calling createScaledBitmap with 500, 500 and false here gives the same result as
        // getBitmap, which most of the other effects use.
        Bitmap dest1 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.heart1), 500, 500, false));
        Bitmap dest2 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.heart2), 500, 500, false));
        Bitmap dest3 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.heart3), 500, 500, false));
        Bitmap dest4 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.heart4), 500, 500, false));
        Bitmap dest5 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.heart5), 500, 500, false));
        Bitmap dest6 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.heart6), 500, 500, false));
        Bitmap dest7 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.heart7), 500, 500, false));
        Bitmap dest8 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.heart8), 500, 500, false));


        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        encoder.start(bos);
        encoder.addFrame(dest1);
        encoder.addFrame(dest2);
        encoder.addFrame(dest3);
        encoder.addFrame(dest4);
        encoder.addFrame(dest5);
        encoder.addFrame(dest6);
        encoder.addFrame(dest7);
        encoder.addFrame(dest8);
        encoder.setDelay(100);
        encoder.finish();
        // The array is taken after finish returns, so it holds every byte the encoder has written
        // to bos by then; the caller writes this array to the file in one call.
        byte[] readyImage = bos.toByteArray();
        return readyImage;
    }

    /**
     * Rain-left effect: 16 frames from the rl drawables, each stretched by getBitmap and drawn
     * over bitmapTemp by overlay, then encoded in the order listed.
     */
    public byte[] processing10() {
        Bitmap src = bitmapTemp;
        Bitmap dest1 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rl1)));
        Bitmap dest2 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rl2)));
        Bitmap dest3 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rl3)));
        Bitmap dest4 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rl4)));
        Bitmap dest5 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rl5)));
        Bitmap dest6 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rl6)));
        Bitmap dest7 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rl7)));
        Bitmap dest8 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rl8)));
        Bitmap dest9 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rl9)));
        Bitmap dest10 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rl10)));
        Bitmap dest11 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rl11)));
        Bitmap dest12 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rl12)));
        Bitmap dest13 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rl13)));
        Bitmap dest14 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rl14)));
        Bitmap dest15 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rl10)));
        Bitmap dest16 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rl10)));


        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        encoder.start(bos);
        encoder.addFrame(dest1);
        encoder.addFrame(dest2);
        encoder.addFrame(dest3);
        encoder.addFrame(dest4);
        encoder.addFrame(dest5);
        encoder.addFrame(dest6);
        encoder.addFrame(dest7);
        encoder.addFrame(dest8);
        encoder.addFrame(dest9);
        encoder.addFrame(dest10);
        encoder.addFrame(dest11);
        encoder.addFrame(dest12);
        encoder.addFrame(dest13);
        encoder.addFrame(dest14);
        encoder.addFrame(dest15);
        encoder.addFrame(dest16);

        encoder.setDelay(100);
        encoder.finish();
        byte[] readyImage = bos.toByteArray();
        return readyImage;
    }

    /**
     * Flower effect with 23 frames. The first two scale through getBitmap and the rest call
     * createScaledBitmap with the same 500, 500, false arguments, so all frames come out alike.
     * With an ARGB_8888 photo the composed frames alone take about 23 × 1,000,000 bytes, roughly
     * 23 MB.
     */
    public byte[] processing2() {
        Bitmap src = bitmapTemp;
        Bitmap dest1 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flw1)));
        Bitmap dest2 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flw2)));
        Bitmap dest3 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flw3), 500, 500, false));
        Bitmap dest4 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flw4), 500, 500, false));
        Bitmap dest5 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flw5), 500, 500, false));
        Bitmap dest6 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flw6), 500, 500, false));
        Bitmap dest7 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flw7), 500, 500, false));
        Bitmap dest8 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flw8), 500, 500, false));
        Bitmap dest9 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flw9), 500, 500, false));
        Bitmap dest10 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flw10), 500, 500, false));
        Bitmap dest11 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flw11), 500, 500, false));
        Bitmap dest12 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flw12), 500, 500, false));

        Bitmap dest13 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flw13), 500, 500, false));
        Bitmap dest14 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flw14), 500, 500, false));
        Bitmap dest15 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flw15), 500, 500, false));
        Bitmap dest16 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flw16), 500, 500, false));
        Bitmap dest17 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flw17), 500, 500, false));
        Bitmap dest18 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flw18), 500, 500, false));
        Bitmap dest19 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flw19), 500, 500, false));
        Bitmap dest20 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flw20), 500, 500, false));
        Bitmap dest21 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flw21), 500, 500, false));
        Bitmap dest22 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flw22), 500, 500, false));
        Bitmap dest23 = overlay(src, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flw23), 500, 500, false));

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        encoder.start(bos);
        encoder.addFrame(dest1);
        encoder.addFrame(dest2);
        encoder.addFrame(dest3);
        encoder.addFrame(dest4);
        encoder.addFrame(dest5);
        encoder.addFrame(dest6);
        encoder.addFrame(dest7);
        encoder.addFrame(dest8);
        encoder.addFrame(dest9);
        encoder.addFrame(dest10);
        encoder.addFrame(dest11);
        encoder.addFrame(dest12);
        encoder.addFrame(dest13);
        encoder.addFrame(dest14);
        encoder.addFrame(dest15);
        encoder.addFrame(dest16);
        encoder.addFrame(dest17);
        encoder.addFrame(dest18);
        encoder.addFrame(dest19);
        encoder.addFrame(dest20);
        encoder.addFrame(dest21);
        encoder.addFrame(dest22);
        encoder.addFrame(dest23);
        encoder.setDelay(100);
        encoder.finish();
        byte[] readyImage = bos.toByteArray();
        return readyImage;
    }

    /**
     * Butterfly effect with 22 frames, read in this order from bu1 to bu6, buy7, bu8, bu9 and bu12
     * to bu24, each stretched by getBitmap and drawn over bitmapTemp.
     */
    public byte[] processing3() {
        Bitmap src = bitmapTemp;
        Bitmap dest1 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bu1)));
        Bitmap dest2 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bu2)));
        Bitmap dest3 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bu3)));
        Bitmap dest4 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bu4)));
        Bitmap dest5 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bu5)));
        Bitmap dest6 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bu6)));
        Bitmap dest7 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.buy7)));
        Bitmap dest8 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bu8)));
        Bitmap dest9 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bu9)));
        Bitmap dest10 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bu12)));
        Bitmap dest11 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bu13)));
        Bitmap dest12 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bu14)));
        Bitmap dest13 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bu15)));
        Bitmap dest14 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bu16)));
        Bitmap dest15 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bu17)));
        Bitmap dest16 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bu18)));
        Bitmap dest17 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bu19)));
        Bitmap dest18 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bu20)));
        Bitmap dest19 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bu21)));
        Bitmap dest20 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bu22)));
        Bitmap dest21 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bu23)));
        Bitmap dest22 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bu24)));


        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        encoder.start(bos);
        encoder.addFrame(dest1);
        encoder.addFrame(dest2);
        encoder.addFrame(dest3);
        encoder.addFrame(dest4);
        encoder.addFrame(dest5);
        encoder.addFrame(dest6);
        encoder.addFrame(dest7);
        encoder.addFrame(dest8);
        encoder.addFrame(dest9);
        encoder.addFrame(dest10);
        encoder.addFrame(dest11);
        encoder.addFrame(dest12);
        encoder.addFrame(dest13);
        encoder.addFrame(dest14);
        encoder.addFrame(dest15);
        encoder.addFrame(dest16);
        encoder.addFrame(dest17);
        encoder.addFrame(dest18);
        encoder.addFrame(dest19);
        encoder.addFrame(dest20);
        encoder.addFrame(dest21);
        encoder.addFrame(dest22);

        // The only effect that passes 1 to setDelay; the other nine pass 100, so changing the
        // value in one processing method leaves the rest as they were.
        encoder.setDelay(1);
        encoder.finish();
        byte[] readyImage = bos.toByteArray();
        return readyImage;
    }

    /**
     * Heart overlay effect with 21 frames from hlw1 to hlw21, composed and encoded the same way as
     * processing1.
     */
    public byte[] processing4() {
        Bitmap src = bitmapTemp;
        Bitmap dest1 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hlw1)));
        Bitmap dest2 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hlw2)));
        Bitmap dest3 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hlw3)));
        Bitmap dest4 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hlw4)));
        Bitmap dest5 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hlw5)));
        Bitmap dest6 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hlw6)));
        Bitmap dest7 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hlw7)));
        Bitmap dest8 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hlw8)));
        Bitmap dest9 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hlw9)));
        Bitmap dest10 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hlw10)));
        Bitmap dest11 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hlw11)));
        Bitmap dest12 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hlw12)));
        Bitmap dest13 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hlw13)));
        Bitmap dest14 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hlw14)));
        Bitmap dest15 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hlw15)));
        Bitmap dest16 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hlw16)));
        Bitmap dest17 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hlw17)));
        Bitmap dest18 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hlw18)));
        Bitmap dest19 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hlw19)));
        Bitmap dest20 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hlw20)));
        Bitmap dest21 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hlw21)));

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        encoder.start(bos);
        encoder.addFrame(dest1);
        encoder.addFrame(dest2);
        encoder.addFrame(dest3);
        encoder.addFrame(dest4);
        encoder.addFrame(dest5);
        encoder.addFrame(dest6);
        encoder.addFrame(dest7);
        encoder.addFrame(dest8);
        encoder.addFrame(dest9);
        encoder.addFrame(dest10);
        encoder.addFrame(dest11);
        encoder.addFrame(dest12);
        encoder.addFrame(dest13);
        encoder.addFrame(dest14);
        encoder.addFrame(dest15);
        encoder.addFrame(dest16);
        encoder.addFrame(dest17);
        encoder.addFrame(dest18);
        encoder.addFrame(dest19);
        encoder.addFrame(dest20);
        encoder.addFrame(dest21);
        encoder.setDelay(100);
        encoder.finish();
        byte[] readyImage = bos.toByteArray();
        return readyImage;
    }

    /**
     * Leaf effect with 21 frames from leaf1 to leaf21, composed and encoded the same way as
     * processing1.
     */
    public byte[] processing5() {
        Bitmap src = bitmapTemp;
        Bitmap dest1 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.leaf1)));
        Bitmap dest2 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.leaf2)));
        Bitmap dest3 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.leaf3)));
        Bitmap dest4 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.leaf4)));
        Bitmap dest5 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.leaf5)));
        Bitmap dest6 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.leaf6)));
        Bitmap dest7 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.leaf7)));
        Bitmap dest8 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.leaf8)));
        Bitmap dest9 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.leaf9)));
        Bitmap dest10 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.leaf10)));
        Bitmap dest11 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.leaf11)));
        Bitmap dest12 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.leaf12)));
        Bitmap dest13 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.leaf13)));
        Bitmap dest14 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.leaf14)));
        Bitmap dest15 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.leaf15)));
        Bitmap dest16 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.leaf16)));
        Bitmap dest17 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.leaf17)));
        Bitmap dest18 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.leaf18)));
        Bitmap dest19 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.leaf19)));
        Bitmap dest20 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.leaf20)));
        Bitmap dest21 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.leaf21)));

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        encoder.start(bos);
        encoder.addFrame(dest1);
        encoder.addFrame(dest2);
        encoder.addFrame(dest3);
        encoder.addFrame(dest4);
        encoder.addFrame(dest5);
        encoder.addFrame(dest6);
        encoder.addFrame(dest7);
        encoder.addFrame(dest8);
        encoder.addFrame(dest9);
        encoder.addFrame(dest10);
        encoder.addFrame(dest11);
        encoder.addFrame(dest12);
        encoder.addFrame(dest13);
        encoder.addFrame(dest14);
        encoder.addFrame(dest15);
        encoder.addFrame(dest16);
        encoder.addFrame(dest17);
        encoder.addFrame(dest18);
        encoder.addFrame(dest19);
        encoder.addFrame(dest20);
        encoder.addFrame(dest21);
        encoder.setDelay(100);
        encoder.finish();
        byte[] readyImage = bos.toByteArray();
        return readyImage;
    }

    /**
     * Rose effect with 15 frames from rose1 to rose15, composed and encoded the same way as
     * processing1.
     */
    public byte[] processing6() {
        Bitmap src = bitmapTemp;
        Bitmap dest1 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rose1)));
        Bitmap dest2 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rose2)));
        Bitmap dest3 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rose3)));
        Bitmap dest4 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rose4)));
        Bitmap dest5 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rose5)));
        Bitmap dest6 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rose6)));
        Bitmap dest7 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rose7)));
        Bitmap dest8 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rose8)));
        Bitmap dest9 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rose9)));
        Bitmap dest10 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rose10)));
        Bitmap dest11 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rose11)));
        Bitmap dest12 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rose12)));
        Bitmap dest13 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rose13)));
        Bitmap dest14 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rose14)));
        Bitmap dest15 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rose15)));


        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        encoder.start(bos);
        encoder.addFrame(dest1);
        encoder.addFrame(dest2);
        encoder.addFrame(dest3);
        encoder.addFrame(dest4);
        encoder.addFrame(dest5);
        encoder.addFrame(dest6);
        encoder.addFrame(dest7);
        encoder.addFrame(dest8);
        encoder.addFrame(dest9);
        encoder.addFrame(dest10);
        encoder.addFrame(dest11);
        encoder.addFrame(dest12);
        encoder.addFrame(dest13);
        encoder.addFrame(dest14);
        encoder.addFrame(dest15);

        encoder.setDelay(100);
        encoder.finish();
        byte[] readyImage = bos.toByteArray();
        return readyImage;
    }

    /**
     * Crack effect with 21 frames from crack1 to crack21, composed and encoded the same way as
     * processing1.
     */
    public byte[] processing7() {
        Bitmap src = bitmapTemp;
        Bitmap dest1 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.crack1)));
        Bitmap dest2 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.crack2)));
        Bitmap dest3 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.crack3)));
        Bitmap dest4 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.crack4)));
        Bitmap dest5 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.crack5)));
        Bitmap dest6 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.crack6)));
        Bitmap dest7 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.crack7)));
        Bitmap dest8 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.crack8)));
        Bitmap dest9 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.crack9)));
        Bitmap dest10 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.crack10)));
        Bitmap dest11 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.crack11)));
        Bitmap dest12 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.crack12)));
        Bitmap dest13 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.crack13)));
        Bitmap dest14 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.crack14)));
        Bitmap dest15 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.crack15)));
        Bitmap dest16 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.crack16)));
        Bitmap dest17 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.crack17)));
        Bitmap dest18 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.crack18)));
        Bitmap dest19 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.crack19)));
        Bitmap dest20 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.crack20)));
        Bitmap dest21 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.crack21)));


        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        encoder.start(bos);
        encoder.addFrame(dest1);
        encoder.addFrame(dest2);
        encoder.addFrame(dest3);
        encoder.addFrame(dest4);
        encoder.addFrame(dest5);
        encoder.addFrame(dest6);
        encoder.addFrame(dest7);
        encoder.addFrame(dest8);
        encoder.addFrame(dest9);
        encoder.addFrame(dest10);
        encoder.addFrame(dest11);
        encoder.addFrame(dest12);
        encoder.addFrame(dest13);
        encoder.addFrame(dest14);
        encoder.addFrame(dest15);
        encoder.addFrame(dest16);
        encoder.addFrame(dest17);
        encoder.addFrame(dest18);
        encoder.addFrame(dest19);
        encoder.addFrame(dest20);
        encoder.addFrame(dest21);
        encoder.setDelay(100);
        encoder.finish();
        byte[] readyImage = bos.toByteArray();
        return readyImage;
    }

    /**
     * Spa effect with 10 frames from spa1 to spa10, composed and encoded the same way as
     * processing1.
     */
    public byte[] processing8() {
        Bitmap src = bitmapTemp;
        Bitmap dest1 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.spa1)));
        Bitmap dest2 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.spa2)));
        Bitmap dest3 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.spa3)));
        Bitmap dest4 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.spa4)));
        Bitmap dest5 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.spa5)));
        Bitmap dest6 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.spa6)));
        Bitmap dest7 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.spa7)));
        Bitmap dest8 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.spa8)));
        Bitmap dest9 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.spa9)));
        Bitmap dest10 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.spa10)));


        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        encoder.start(bos);
        encoder.addFrame(dest1);
        encoder.addFrame(dest2);
        encoder.addFrame(dest3);
        encoder.addFrame(dest4);
        encoder.addFrame(dest5);
        encoder.addFrame(dest6);
        encoder.addFrame(dest7);
        encoder.addFrame(dest8);
        encoder.addFrame(dest9);
        encoder.addFrame(dest10);
        encoder.setDelay(100);
        encoder.finish();
        byte[] readyImage = bos.toByteArray();
        return readyImage;
    }

    /**
     * Rain effect with three frames from rain1 to rain3; with an ARGB_8888 photo the composed
     * frames take about 3 MB, the least of the ten effects.
     */
    public byte[] processing9() {
        Bitmap src = bitmapTemp;
        Bitmap dest1 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rain1)));
        Bitmap dest2 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rain2)));
        Bitmap dest3 = overlay(src, getBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rain3)));


        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        encoder.start(bos);
        encoder.addFrame(dest1);
        encoder.addFrame(dest2);
        encoder.addFrame(dest3);
        encoder.setDelay(100);
        encoder.finish();
        byte[] readyImage = bos.toByteArray();
        return readyImage;
    }
}
