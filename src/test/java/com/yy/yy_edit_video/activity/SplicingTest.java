/*
 * Tests the splice flow: the type chooser asks for storage permission, opens PictureSelector for
 * exactly two videos and checks their lengths, and the splicing screen joins two ffmpeg-made
 * clips. setUp mounts storage, and by default the clips go in the temporary root. splice() starts
 * the splicing screen, clicks Start and polls for up to 240 s until it finishes, then takes the
 * output path from the last media-scan broadcast and returns it for ffprobe to check width, height
 * and length.
 */
package com.yy.yy_edit_video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.yy.base.ViewResIds;
import com.yy.yy_edit_video.TestVideos;
import com.yy.yy_edit_video.ViewIds;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SplicingTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    /**
     * Reassigned by a test that needs a folder with a space in its name.
     */
    private File clips;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        clips = tmp.getRoot();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void typeSelectAsksStorageOpensPickerAndChecksLengths() throws Exception {
        // The first and third clips are both 1 s long, and the second is 2 s, so the first pair
        // differs and the second matches.
        String shortClip = TestVideos.clip(tmp.getRoot(), 1).getPath();
        String longClip = TestVideos.clip(tmp.getRoot(), 2).getPath();
        String sameClip = TestVideos.clip(tmp.getRoot(), 1).getPath();
        Activity activity = Robolectric.buildActivity(SplicingTypeSelectActivity.class).setup().get();
        idle();

        // Refused storage: a toast, no picker.
        activity.findViewById(ViewIds.leftRightSplicing).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("请授予存储权限。", toastText());
        // The only recorded start is the permission request itself; the null that follows shows no
        // picker opened.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Left-right and top-bottom refuse clips of different length; sequence takes them.
        int[] views = {ViewIds.leftRightSplicing, ViewIds.topBottomSplicing, ViewIds.sequenceSplicing};
        // The index into views is also the splicing_type the screen passes on.
        for (int type = 0; type < 3; type++) {
            pick(activity, views[type], shortClip, longClip);
            if (type < 2) {
                assertEquals("左右拼接、上下拼接需选择时长相同的视频。", toastText());
                assertNull(shadowOf(app).getNextStartedActivity());
            } else {
                assertSplicingStarted(2, shortClip, longClip);
            }
        }
        // Two 1 s clips pass the same-length check of top-bottom, which is type 1.
        pick(activity, ViewIds.topBottomSplicing, shortClip, sameClip);
        assertSplicingStarted(1, shortClip, sameClip);
    }

    @Test
    public void leftRightJoinIsTwiceAsWide() throws Exception {
        Map<String, String> out = probe(splice(0, 1, 1));
        // Two clips side by side make a 2560-wide frame, at the same 720 height as one.
        assertEquals("2560", out.get("width"));
        assertEquals("720", out.get("height"));
    }

    @Test
    public void topBottomJoinIsTwiceAsHigh() throws Exception {
        Map<String, String> out = probe(splice(1, 1, 1));
        // Stacked, the clips keep the 1280 width and double the height to 1440.
        assertEquals("1280", out.get("width"));
        assertEquals("1440", out.get("height"));
    }

    @Test
    public void sequenceJoinIsAsLongAsBoth() throws Exception {
        // A 1 s clip followed by a 2 s clip should run about 3 s, within 0.25 s.
        Map<String, String> out = probe(splice(2, 1, 2));
        assertEquals("320", out.get("width"));
        assertEquals(3.0, Double.parseDouble(out.get("duration")), 0.25);
    }

    @Test
    public void clipsInAFolderWithASpaceJoin() throws Exception {
        // A space in the clips' path must not break the join.
        clips = tmp.newFolder("my clips");
        assertEquals(3.0, Double.parseDouble(probe(splice(2, 1, 2)).get("duration")), 0.25);
    }

    /** Clicks one choice, checks the picker it opens and hands it two picked clips. */
    private void pick(Activity activity, int view, String first, String second) throws Exception {
        // PictureSelector ignores a second open within 800 ms.
        Thread.sleep(850);
        // Clears earlier toasts, so a toast read after this click comes from this click.
        ShadowToast.reset();
        activity.findViewById(view).performClick();
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's options are read from PictureSelectionConfig's shared instance.
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        assertEquals(PictureMimeType.ofVideo(), config.chooseMode);
        assertEquals(2, config.maxSelectNum);
        assertEquals(2, config.minSelectNum);
        List<LocalMedia> picked = new ArrayList<>();
        for (String path : new String[]{first, second}) {
            LocalMedia media = new LocalMedia();
            // Each pick gets a content URI path plus a real file path, the same pair a picker
            // result carries.
            media.setPath("content://media/external/video/media/" + picked.size());
            media.setRealPath(path);
            picked.add(media);
        }
        // Delivers the picks through the static result listener, as the picker would on its way
        // back.
        PictureSelectionConfig.listener.onResult(picked);
    }

    private void assertSplicingStarted(int type, String first, String second) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplicingVideoActivity.class.getName(), next.getComponent().getClassName());
        // The screen must get both paths, in picking order, and the chosen type.
        assertEquals(Arrays.asList(first, second), next.getStringArrayListExtra("select_video_path"));
        assertEquals(type, next.getIntExtra("splicing_type", -1));
    }

    /** Runs the splicing screen on two clips of the given lengths up to its end; returns the joined file. */
    private File splice(int type, int firstSeconds, int secondSeconds) throws Exception {
        Intent intent = new Intent(app, SplicingVideoActivity.class)
                .putStringArrayListExtra("select_video_path", new ArrayList<>(Arrays.asList(
                        TestVideos.clip(clips, firstSeconds).getPath(), TestVideos.clip(clips, secondSeconds).getPath())))
                .putExtra("splicing_type", type);
        Activity activity = Robolectric.buildActivity(SplicingVideoActivity.class, intent).setup().get();
        idle();
        activity.findViewById(ViewIds.startSplicing).performClick();
        long end = System.currentTimeMillis() + 240_000;
        // Drains the looper before sleeping, and stops at finishing or at the 240 s deadline,
        // whichever comes first.
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Finishing means the join ended; reaching the deadline fails here.
        assertTrue(activity.isFinishing());
        assertEquals("视频拼接完成。", toastText());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The last broadcast asks the media scanner to index the joined file.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File joined = new File(scan.getData().getPath());
        // The joined file must be written at the storage root.
        assertEquals(Environment.getExternalStorageDirectory(), joined.getParentFile());
        return joined;
    }

    private static Map<String, String> probe(File file) throws Exception {
        Map<String, String> values = new HashMap<>();
        for (String line : TestVideos.run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height:format=duration", "-of", "default=nw=1", file.getPath()).trim().split("\n")) {
            // Splits at the first '=' only, so any later '=' stays in the value.
            String[] kv = line.split("=", 2);
            values.put(kv[0], kv[1]);
        }
        return values;
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(ViewResIds.messageText))
                .getText().toString();
    }

    private static void idle() {
        // Unlike a plain idle, this also moves the clock 100 ms ahead, so delayed posts due in
        // that window run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
