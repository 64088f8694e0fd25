package com.video.thumbnail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the video thumbnail library's extractor (no registry serves the library): on a
 * thread of its own, the system's {@code ffmpeg} writes one frame per interval of the data source,
 * up to the asked count, and each frame is decoded and handed to the callback on that thread.
 */
public class ThumbnailExtractor {
    public interface Callback {
        void onThumbnail(Bitmap bitmap);
    }

    private String dataSource;

    public void setDataSource(String path) {
        this.dataSource = path;
    }

    public void extractThumbnails(long intervalMs, int count, Callback callback) {
        String source = dataSource;
        new Thread(() -> extract(source, intervalMs, count, callback), "ThumbnailExtractor").start();
    }

    private static void extract(String source, long intervalMs, int count, Callback callback) {
        File dir = null;
        try {
            dir = Files.createTempDirectory("thumbnails").toFile();
            Process process = new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-i", source,
                    "-vf", "fps=1000/" + intervalMs + ":round=up", "-frames:v", String.valueOf(count),
                    new File(dir, "%03d.png").getPath())
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            process.waitFor();
            for (int i = 1; i <= count; i++) {
                File frame = new File(dir, String.format("%03d.png", i));
                Bitmap bitmap = frame.exists() ? BitmapFactory.decodeFile(frame.getPath()) : null;
                frame.delete();
                if (bitmap != null) {
                    callback.onThumbnail(bitmap);
                }
            }
        } catch (IOException e) {
            // no frames: the source could not be read or ffmpeg is missing
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (dir != null) {
                dir.delete();
            }
        }
    }
}
