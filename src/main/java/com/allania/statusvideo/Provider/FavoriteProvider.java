package com.allania.statusvideo.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.allania.statusvideo.model.VideoItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Reads the favorites kept on the device as a JSON list.
 */
public class FavoriteProvider {

    static final String PREFERENCES = "videos";

    private final SharedPreferences preferences;

    public FavoriteProvider(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public List<VideoItem> getFavorites() {
        return read(preferences, "favorites");
    }

    /**
     * Returns the list kept under key, or null when none is kept.
     */
    static List<VideoItem> read(SharedPreferences preferences, String key) {
        String json = preferences.getString(key, null);
        return json == null ? null : new Gson().<List<VideoItem>>fromJson(json, new TypeToken<List<VideoItem>>() {}.getType());
    }
}
