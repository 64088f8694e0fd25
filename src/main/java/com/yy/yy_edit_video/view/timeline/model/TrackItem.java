package com.yy.yy_edit_video.view.timeline.model;

/**
 * One clip on the track: its id, its type (0 and 1 are the known ones) and its file.
 */
public class TrackItem {
    private final int id;
    private final int type;
    private final String path;

    /**
     * All three fields are final, so an item's id, type and path stay fixed once it is built.
     */
    public TrackItem(int id, int type, String path) {
        this.id = id;
        this.type = type;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
