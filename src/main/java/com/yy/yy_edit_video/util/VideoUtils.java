package com.yy.yy_edit_video.util;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Figures of a video file as the media framework reports them: duration in milliseconds, frame
 * width and height, and the rotation the player applies. A missing figure reads as 0.
 */
public class VideoUtils {

    public static int getVideoDuration(String path) {
        return extract(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    public static int getWidth(String path) {
        return extract(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public static int getHeight(String path) {
        return extract(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    public static int getRotation(String path) {
        return extract(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
    }

    /**
     * Each call opens and releases its own retriever, so reading all four figures opens the file
     * four times.
     */
    private static int extract(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(key);
            // A missing figure gives 0. A value that is not a number throws NumberFormatException.
            return value == null ? 0 : Integer.parseInt(value);
        } finally {
            try {
                // A failed release is ignored so it does not replace the value being returned or
                // an earlier exception.
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }
}
