/*
 * Drives the magic app's screens under Robolectric. On WelcomeActivity it covers the consent
 * dialog and what follows agreement or refusal. On LoginActivity it covers the terms check, login,
 * agreement links and double back to exit. It also covers MainActivity's entries, with media
 * handed to PictureSelector's static listener, MineActivity's rows, and FeedbackActivity's checks
 * against a local ApiServer. Shared helpers read toasts from the app's custom toast view, fetch
 * the next started intent after idling the main looper, and poll asynchronous work. Each test
 * first clears the static login cache.
 */
package com.zalratec.magic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.base.AppConfig;
import com.yy.base.ArticleActivity;
import com.yy.base.ViewResIds;
import com.yy.base.base_network.request.NetWork;
import com.yy.base.util.UserInfoCache;
import com.zalratec.magic.R;
import com.zalratec.magic.view.CenterCheckBox;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The field is reached by name through reflection, so renaming loginResponse in UserInfoCache
     * breaks this setup.
     */
    @Before
    public void forgetCachedLogin() {
        // The cache is static, as in one app process; each test starts as a fresh install.
        ReflectionHelpers.setStaticField(UserInfoCache.class, "loginResponse", null);
    }

    /**
     * The toast uses a custom view, so its text is read from the messageText TextView inside it.
     */
    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(ViewResIds.messageText)).getText().toString();
    }

    /**
     * Idles first so activity starts posted by click handlers are recorded; each call takes one
     * intent off the queue and returns null when none was started.
     */
    static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Up to 200 rounds of a 25 ms sleep then an idle (about five seconds), letting network
     * callbacks from other threads reach the main looper.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void firstLaunchAsksConsentThenOpensLoginAndNeverAsksAgain() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        TextView dismiss = sheet.findViewById(R.id.dismissTv);
        // The first refusal keeps the sheet open and must change the dismiss label, which is
        // checked after the click.
        dismiss.performClick();
        assertEquals("不同意并退出", dismiss.getText().toString());
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.confirmTv).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // Agreeing clears the first-launch flag, so the second WelcomeActivity below must show no
        // dialog and go straight to login.
        assertFalse(UserInfoCache.isFirstLaunch());

        Dialog before = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // An unchanged latest dialog means the second launch created none.
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void secondRefusalExits() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.dismissTv).performClick();
        // Two refusals close the sheet and finish the screen without starting anything, and first
        // launch stays set.
        sheet.findViewById(R.id.dismissTv).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(welcome.isFinishing());
        assertNull(nextStarted());
        assertTrue(UserInfoCache.isFirstLaunch());
    }

    @Test
    public void loginNeedsTheTermsTickedThenCachesUserAndOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the terms unticked, login only shows the reminder toast and starts nothing.
        login.findViewById(R.id.login).performClick();
        assertEquals(app.getString(R.string.pls_red_check_terms), toastText());
        assertNull(nextStarted());

        login.<TextView>findViewById(R.id.termsCheck).performClick();
        login.findViewById(R.id.login).performClick();
        // A successful login must leave a cached response whose nick begins with the fixed prefix.
        assertTrue(UserInfoCache.getLoginResponse().getUserVo().getNick().startsWith("用户："));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginAgreementLinkOpensItsArticle() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView terms = login.findViewById(R.id.terms);
        Spanned text = (Spanned) terms.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The terms text must hold five clickable spans; the second one opens ArticleActivity with
        // jumpType 8.
        assertEquals(5, links.length);
        links[1].onClick(terms);
        Intent article = nextStarted();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing extra also fails this check.
        assertEquals(8, article.getIntExtra("jumpType", 0));
    }

    @Test
    public void centredCheckBoxWithoutLeftDrawableDraws() {
        // There is no assertion: the test passes as long as laying out and drawing a centred
        // CenterCheckBox with no left drawable does not throw.
        CenterCheckBox box = new CenterCheckBox(app);
        box.setGravity(Gravity.CENTER);
        box.setText("同意");
        box.layout(0, 0, 300, 60);
        box.draw(new Canvas(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void twoBackPressesWithinTwoSecondsExit() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The two presses come back to back, within the two-second window in the test name, so the
        // first only toasts and the second finishes.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再点击一次退出应用程序", toastText());
        assertFalse(login.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
    }

    @Test
    public void eachMainEntryOpensItsScreenWithThePickedMedia() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row gives the view id to click, the picked file's real path (null when no picker
        // opens), the class expected to start, and the extra that must carry the path.
        Object[][] entries = {
                {R.id.main_mine, null, "com.zalratec.magic.activity.MineActivity", null},
                {R.id.main_splicing, null, "com.yy.yy_edit_video.activity.SplicingTypeSelectActivity", null},
                {R.id.main_crop, "/v.mp4", "com.yy.yy_edit_video.activity.CropActivity", "select_video_path"},
                {R.id.main_rotate, "/v.mp4", "com.yy.yy_edit_video.activity.RotationActivity", "select_video_path"},
                {R.id.main_screenshot, "/v.mp4", "com.yy.yy_edit_video.activity.ScreenShotActivity", "select_video_path"},
                {R.id.main_water, "/v.mp4", "com.yy.yy_edit_video.activity.AddWaterActivity", "select_video_path"},
                {R.id.oneI, "/v.mp4", "com.yy.yy_edit_video.activity.TrimVideoActivity", "select_video_path"},
                {R.id.twoI, "/p.png", "com.zalratec.mosaic.activity.MosaicActivity", "picPath"},
                {R.id.threeI, "/p.png", "com.zalratec.magnifier.activity.MagnifierActivity", "picPath"},
                {R.id.fourI, "/p.png", "com.zalratec.fun_puzzle.activity.FunPuzzleActivity", "picList"},
        };
        for (Object[] entry : entries) {
            // DoubleUtils keeps its last click time in a static field; resetting it before each
            // click keeps the rapid clicks in this loop from being taken as double clicks.
            ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
            main.findViewById((int) entry[0]).performClick();
            if (entry[1] != null) {
                assertEquals(PictureSelectorActivity.class.getName(), nextStarted().getComponent().getClassName());
                List<LocalMedia> picked = new ArrayList<>();
                // picList entries get four picked items, as the puzzle needs four pictures; the
                // other entries get one.
                for (int i = 0; i < ("picList".equals(entry[3]) ? 4 : 1); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath("content://media/external/file/" + i);
                    // The content URI goes into path and the file path into realPath; the extras
                    // checked below must carry the real path.
                    media.setRealPath((String) entry[1]);
                    picked.add(media);
                }
                // The picked list is handed straight to PictureSelectionConfig's static listener,
                // which must then start the target screen.
                PictureSelectionConfig.listener.onResult(picked);
            }
            Intent opened = nextStarted();
            assertEquals(entry[2], opened.getComponent().getClassName());
            if ("picList".equals(entry[3])) {
                assertEquals(4, opened.getStringArrayListExtra("picList").size());
            } else if (entry[3] != null) {
                assertEquals(entry[1], opened.getStringExtra((String) entry[3]));
            }
        }
    }

    @Test
    public void mineRowsOpenFeedbackAndAgreementsAndShowUserAndVersion() {
        Robolectric.buildActivity(LoginActivity.class).setup().get();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // The version row's second child holds the version text.
        assertEquals("1.0", ((TextView) ((ViewGroup) mine.findViewById(R.id.mine_version)).getChildAt(1)).getText().toString());
        mine.findViewById(R.id.mine_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), nextStarted().getComponent().getClassName());
        int[] rows = {R.id.mine_user_pact, R.id.mine_pro_pact, R.id.mine_info_manifest, R.id.mine_sdk_manifest, R.id.mine_child_pact};
        // Types pair with rows by index, and nextStarted takes exactly one intent per click.
        int[] types = {7, 8, 11, 12, 13};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            assertEquals(types[i], nextStarted().getIntExtra("jumpType", 0));
        }
    }

    static FeedbackActivity submitFeedback(String content, String contact) {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The form fields are found by position in the back button's parent: child 1 holds the
        // content and child 2 the contact.
        ViewGroup form = (ViewGroup) feedback.findViewById(R.id.back).getParent();
        ((EditText) form.getChildAt(1)).setText(content);
        ((EditText) form.getChildAt(2)).setText(contact);
        feedback.findViewById(R.id.commit).performClick();
        return feedback;
    }

    @Test
    public void feedbackChecksFieldsThenReachesServer() throws Exception {
        ApiServer server = ApiServer.start(0, "{}");
        try {
            AppConfig.url = server.url();
            NetWork.destroyRetrofit();
            submitFeedback("", "qq 12345");
            assertEquals("请填写内容", toastText());
            // A contact made only of a space counts as missing; neither invalid form may reach the
            // server, which the empty feedback list confirms.
            submitFeedback("画面很好", " ");
            assertEquals("请填写联系方式", toastText());
            assertTrue(server.feedbacks().isEmpty());
            FeedbackActivity feedback = submitFeedback("画面很好", "qq 12345");
            await(feedback::isFinishing);
            assertEquals("反馈成功，我们将跟进处理", toastText());
            // The server records each posted feedback, and the first one must carry the exact
            // content and contact.
            assertEquals("画面很好", server.feedbacks().get(0).get("content"));
            assertEquals("qq 12345", server.feedbacks().get(0).get("contact"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void feedbackFailureKeepsThePage() throws Exception {
        ApiServer server = ApiServer.start(0, "{}");
        // Stopping the server right away leaves a URL that nothing serves, so the submission
        // cannot succeed.
        server.stop();
        AppConfig.url = server.url();
        NetWork.destroyRetrofit();
        FeedbackActivity feedback = submitFeedback("内容", "联系方式");
        // Polls for the failure text specifically; the page must remain open afterwards.
        await(() -> ShadowToast.getLatestToast() != null && "反馈失败，请稍后重试".equals(toastText()));
        assertFalse(feedback.isFinishing());
    }
}
