package com.yy.yy_edit_video;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Small real videos for the tests, made and measured with the system's ffmpeg and ffprobe.
 */
public final class TestVideos {
    private TestVideos() {
    }

    /**
     * An 8 s, 320x240, 10 fps clip whose frames are flat grey, luma 16 + 25 per second of time.
     */
    public static File clip(File dir) throws IOException, InterruptedException {
        File clip = new File(dir, "clip.mp4");
        run("ffmpeg", "-nostdin", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=black:s=320x240:r=10:d=8",
                "-vf", "geq=lum='16+25*T':cb=128:cr=128", "-pix_fmt", "yuv420p", clip.getPath());
        return clip;
    }

    /** ffprobe's figures of the first video stream, e.g. "width,height" gives "320,240". */
    public static String probe(File file, String entries) throws IOException, InterruptedException {
        return run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=" + entries,
                "-of", "csv=p=0", file.getPath()).trim();
    }

    public static String run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException(String.join(" ", command) + ": " + out);
        }
        return out;
    }
}
