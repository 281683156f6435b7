/*
 * Gson fills title from the matching JSON field; nothing else sets it.
 */
package com.allania.statusvideo.model;

public class Category {

    private String title;

    public String getTitle() {
        return title;
    }
}
