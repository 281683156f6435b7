package com.allania.statusvideo.model;

/**
 * A video kept as JSON on the device. View type 0 is the list's placeholder row.
 */
public class VideoItem {

    private int viewType;
    private String title;
    private String path;
    private String kind;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getKind() {
        return kind;
    }
}
