package com.yy.yy_edit_video;

import android.media.MediaMetadataRetriever;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Small real videos for the tests, made and measured with the system's ffmpeg and ffprobe, and
 * announced to the host's media stack with their real figures, as a phone's would report them.
 */
public final class TestVideos {
    private TestVideos() {
    }

    /**
     * A 320x240, 10 fps clip of the given length: flat grey, luma 16 + 25 per second of time, with a
     * white square in its bottom-right corner that shows which way it is turned.
     */
    public static File clip(File dir, int seconds) throws IOException, InterruptedException {
        File clip = File.createTempFile("clip", ".mp4", dir);
        // -nostdin keeps ffmpeg from reading the process's input pipe. In geq, pixels with X ≥ 280
        // and Y ≥ 200 form a 40×40 square at luma 235. Everything else is 16 + 25·T, e.g. 216 at 8
        // s.
        run("ffmpeg", "-nostdin", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=black:s=320x240:r=10:d=" + seconds,
                "-vf", "geq=lum='if(gte(X,280)*gte(Y,200),235,16+25*T)':cb=128:cr=128", "-pix_fmt", "yuv420p", clip.getPath());
        // The clip is freshly encoded, so its stored rotation is "0".
        announce(clip, "0");
        return clip;
    }

    /** Gives the host's media stack the file's length and size, as ffprobe reads them, and its stored rotation. */
    public static void announce(File clip, String rotation) throws IOException, InterruptedException {
        String[] size = probe(clip, "width,height").split(",");
        // ffprobe gives seconds as a decimal, e.g. "8.000000" becomes 8000 ms.
        long ms = Math.round(seconds(clip) * 1000);
        // Robolectric's media shadows do not read the file; they look figures up by this
        // path-derived DataSource, so the path must match the one the app opens.
        DataSource source = DataSource.toDataSource(clip.getPath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, size[0]);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, size[1]);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, rotation);
        // The second argument is the preparation delay, 0 ms, so prepare completes at once.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo((int) ms, 0));
    }

    /** ffprobe's figures of the first video stream, e.g. "width,height" gives "320,240". */
    public static String probe(File file, String entries) throws IOException, InterruptedException {
        // csv=p=0 prints the bare values, comma-separated, with no section prefix.
        return run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=" + entries,
                "-of", "csv=p=0", file.getPath()).trim();
    }

    /** The file's length in seconds, as ffprobe reads it. */
    public static double seconds(File file) throws IOException, InterruptedException {
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", file.getPath()).trim());
    }

    /**
     * Runs a command and returns its combined output. A non-zero exit becomes an IOException
     * carrying that output.
     */
    public static String run(String... command) throws IOException, InterruptedException {
        // stderr is merged into stdout so that error text ends up in the exception message.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // The output is read to the end before waitFor, so a chatty process cannot block on a full
        // pipe.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException(String.join(" ", command) + ": " + out);
        }
        return out;
    }
}
