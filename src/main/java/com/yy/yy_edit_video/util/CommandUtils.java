package com.yy.yy_edit_video.util;

/**
 * ffmpeg argument lists (without the program name) for the video tools' exports.
 */
public class CommandUtils {

    /**
     * Crops a width × height rectangle whose top left corner is at (x, y) in the frame's pixels.
     */
    public static String[] buildCropCommand(String input, int width, int height, int x, int y, String output) {
        // -y overwrites an existing output. Audio is copied as it is, and the filter makes FFmpeg
        // re-encode the video.
        return new String[]{"-y", "-i", input, "-vf", "crop=" + width + ":" + height + ":" + x + ":" + y,
                "-c:a", "copy", output};
    }

    /**
     * Turns the video with the given filter, e.g. "transpose=1" for 90 degrees clockwise.
     */
    public static String[] buildRotateCommand(String input, String transposeFilter, String output) {
        return new String[]{"-y", "-i", input, "-vf", transposeFilter, "-c:a", "copy", output};
    }

    /**
     * Writes the frame at the given second ("4.250") as one image of the given size ("1280X720").
     */
    public static String[] buildScreenshotCommand(String input, String second, String size, String output) {
        // -ss before -i seeks the input before decoding. -frames:v 1 writes a single image.
        return new String[]{"-y", "-ss", second, "-i", input, "-frames:v", "1", "-s", size, output};
    }

    /**
     * Draws the text in the given colour ("0xFF0000") and size, its top left corner at (x, y), all
     * in the frame's pixels.
     */
    public static String[] buildWatermarkCommand(String input, String text, String color, int fontSize, int x, int y,
                                                 String output) {
        // The text goes between single quotes exactly as passed.
        return new String[]{"-y", "-i", input, "-vf", "drawtext=text='" + text + "':fontcolor=" + color
                + ":fontsize=" + fontSize + ":x=" + x + ":y=" + y, "-c:a", "copy", output};
    }

    /**
     * Keeps the part of the video that starts at the given second ("2.000") and lasts the given
     * seconds.
     */
    public static String[] buildTrimCommand(String input, String start, String duration, String output) {
        // -ss and -t come before -i, so they apply to the input. The video has no codec option and
        // is re-encoded.
        return new String[]{"-y", "-ss", start, "-t", duration, "-i", input, "-c:a", "copy", output};
    }
}
