package com.allania.statusvideo.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.allania.statusvideo.api.ApiClient;
import com.allania.statusvideo.api.VideoService;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the API server for its config and keeps the values on the device. A failed request leaves
 * the kept values as they were.
 */
public class RemoteConfig {

    private final SharedPreferences preferences;

    public RemoteConfig(Context context) {
        preferences = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
        ApiClient.getClient().create(VideoService.class).getConfig().enqueue(new Callback<Map<String, String>>() {
            @Override
            public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    for (Map.Entry<String, String> entry : response.body().entrySet()) {
                        editor.putString(entry.getKey(), entry.getValue());
                    }
                    editor.apply();
                }
            }

            @Override
            public void onFailure(Call<Map<String, String>> call, Throwable t) {
            }
        });
    }

    /**
     * Returns the kept value, or FALSE for a key never received.
     */
    public String getString(String key) {
        return preferences.getString(key, "FALSE");
    }
}
