package com.zalratec.base.view;

import com.yy.yy_edit_video.TestVideos;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** A small real video made with ffmpeg, announced to the host's MediaPlayer with its real length. */
public final class TestClip {
    private TestClip() {
    }

    public static String make(File dir) throws Exception {
        File clip = new File(dir, "clip.mp4");
        TestVideos.run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10",
                "-pix_fmt", "yuv420p", clip.getPath());
        String seconds = TestVideos.run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=nw=1:nk=1", clip.getPath()).trim();
        int durationMs = (int) Math.round(Double.parseDouble(seconds) * 1000);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return clip.getPath();
    }
}
