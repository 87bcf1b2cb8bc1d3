package com.rennoto.photolumyereffect.parser;

import android.content.Context;

import com.rennoto.photolumyereffect.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Reads the promoted apps. The maker's promotion feed, an ad service, is not reached here: its
 * stand-in is the JSON array shipped as res/raw/app_list.json, each entry holding "name", "image"
 * and "url".
 */
public class AppListParser {

    public static ArrayList<AppList> getAppList(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.app_list)) {
            // The \A delimiter makes the whole stream one token. An empty resource throws on
            // next() and, like a missing one, gives an empty list.
            return parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            return new ArrayList<AppList>();
        }
    }

    /**
     * A malformed list gives an empty one.
     */
    public static ArrayList<AppList> parse(String json) {
        ArrayList<AppList> appList = new ArrayList<AppList>();
        try {
            JSONArray entries = new JSONArray(json);
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                appList.add(new AppList(entry.getString("name"), entry.getString("image"), entry.getString("url")));
            }
        } catch (Exception e) {
            // All or nothing: one entry that lacks a key or isn't an object empties the whole
            // list, not just that entry.
            appList.clear();
        }
        return appList;
    }
}
