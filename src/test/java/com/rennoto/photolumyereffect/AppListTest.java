/*
 * Checks the promoted-app lists against res/raw/app_list.json, read directly. The start screen's
 * list and the exit screen's grid must show every entry's name in order and, on a tap, start an
 * ACTION_VIEW for its url. The tests also check that back opens the exit screen and its button
 * finishes it, that a link no app resolves gives a toast, and that the parser drops bad input.
 */
package com.rennoto.photolumyereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennoto.photolumyereffect.activities.BackActivity;
import com.rennoto.photolumyereffect.activities.SplashActivity;
import com.rennoto.photolumyereffect.parser.AppListParser;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {

    private SplashActivity splash;
    private JSONArray entries;

    @Before
    public void openStartScreen() throws Exception {
        splash = Robolectric.setupActivity(SplashActivity.class);
        // Drops whatever the start screen started while opening, so each check reads only the
        // intent of its own tap.
        shadowOf(splash).clearNextStartedActivities();
        try (InputStream in = splash.getResources().openRawResource(R.raw.app_list)) {
            entries = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        // An empty file would let the row loops below pass without checking anything.
        assertTrue(entries.length() > 0);
    }

    @Test
    public void theStartScreenListsEveryEntryAndATapOpensItsLink() throws Exception {
        assertListsEntries((ViewGroup) splash.findViewById(R.id.rv_appList), R.id.card_view);
    }

    @Test
    public void backOpensTheExitScreenWhoseGridOpensLinksAndWhoseButtonCloses() throws Exception {
        splash.onBackPressed();
        Intent exit = shadowOf(splash).getNextStartedActivity();
        assertEquals(BackActivity.class.getName(), exit.getComponent().getClassName());
        BackActivity back = Robolectric.buildActivity(BackActivity.class, exit).setup().get();
        assertListsEntries((ViewGroup) back.findViewById(R.id.grid_appList), R.id.card_view1);
        back.findViewById(R.id.btn_exit).performClick();
        assertTrue(back.isFinishing());
    }

    private void assertListsEntries(ViewGroup list, int cardId) throws Exception {
        assertEquals(entries.length(), list.getChildCount());
        for (int i = 0; i < entries.length(); i++) {
            View row = list.getChildAt(i);
            assertEquals(entries.getJSONObject(i).getString("name"), ((TextView) row.findViewById(R.id.txtName)).getText().toString());
            row.findViewById(cardId).performClick();
            // The exit screen's taps are read through the start screen's shadow too, which works
            // because Robolectric keeps started intents in one queue for the app.
            Intent view = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(entries.getJSONObject(i).getString("url")), view.getData());
        }
    }

    @Test
    public void aLinkThatNoAppOpensSaysSo() {
        // With activity checks on, starting an intent that nothing resolves throws, and the card's
        // click must turn that into the expected toast; idling runs any work the click posted.
        shadowOf(splash.getApplication()).checkActivities(true);
        ((ViewGroup) splash.findViewById(R.id.rv_appList)).getChildAt(0).findViewById(R.id.card_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMalformedOrEmptyListGivesNoEntries() {
        assertTrue(AppListParser.parse("not json").isEmpty());
        assertTrue(AppListParser.parse("[]").isEmpty());
        // The last entry lacks "image" and "url", and the parser then clears the whole list rather
        // than keep the rest.
        assertTrue(AppListParser.parse("[{\"name\": \"only a name\"}]").isEmpty());
    }
}
