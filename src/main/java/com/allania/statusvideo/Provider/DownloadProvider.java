/*
 * Reads and writes the downloads list under the key downloads, in the same preferences file
 * FavoriteProvider uses, reusing its JSON parsing, so a list never saved reads as null.
 */
package com.allania.statusvideo.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.allania.statusvideo.model.VideoItem;
import com.google.gson.Gson;

import java.util.List;

/**
 * Keeps the downloads on the device as a JSON list, beside the favorites.
 */
public class DownloadProvider {

    private final SharedPreferences preferences;

    public DownloadProvider(Context context) {
        preferences = context.getSharedPreferences(FavoriteProvider.PREFERENCES, Context.MODE_PRIVATE);
    }

    public List<VideoItem> getDownloads() {
        return FavoriteProvider.read(preferences, "downloads");
    }

    public void saveDownloads(List<VideoItem> downloads) {
        // apply updates the in-memory preferences at once, so a following getDownloads already
        // sees this list.
        preferences.edit().putString("downloads", new Gson().toJson(downloads)).apply();
    }
}
