/*
 * Retrofit endpoints relative to the base URL: categories returns a JSON list of categories,
 * config a flat string map.
 */
package com.allania.statusvideo.api;

import com.allania.statusvideo.model.Category;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;

public interface VideoService {

    @GET("categories")
    Call<List<Category>> getCategories();

    @GET("config")
    Call<Map<String, String>> getConfig();
}
