package com.yy.yy_edit_video.util;

import static org.junit.Assert.assertEquals;

import android.media.MediaMetadataRetriever;

import com.yy.yy_edit_video.TestVideos;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsTheClipsFiguresAsTheHostReportsThem() throws Exception {
        File clip = TestVideos.clip(folder.getRoot());
        String[] size = TestVideos.probe(clip, "width,height").split(",");
        double seconds = Double.parseDouble(TestVideos.run("ffprobe", "-v", "error", "-show_entries",
                "format=duration", "-of", "csv=p=0", clip.getPath()).trim());
        DataSource source = DataSource.toDataSource(clip.getPath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(Math.round(seconds * 1000)));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, size[0]);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, size[1]);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");

        assertEquals(8000, VideoUtils.getVideoDuration(clip.getPath()));
        assertEquals(320, VideoUtils.getWidth(clip.getPath()));
        assertEquals(240, VideoUtils.getHeight(clip.getPath()));
        assertEquals(0, VideoUtils.getRotation(clip.getPath()));
    }
}
