/*
 * Covers three things: how ConfigManager.setType writes AppConfig.apiVersion and initType, which
 * codes MyApplication.getPactUrl knows, and how JumpLinkParser turns jump tags into clickable
 * spans. The last test follows one span from its click through the started Intent into a real
 * ArticleActivity, then checks its label and the URL its WebView loads.
 */
package com.yy.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.yy.base.config.ConfigManager;
import com.yy.base.init.PackageInitType;
import com.yy.base.util.JumpLinkParser;
import com.zalratec.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigAndArticleTest {

    @Test
    public void setTypeSetsApiVersion() {
        ConfigManager.getInstance().setType(PackageInitType.SOCIAL_TYPE);
        assertEquals(6, AppConfig.apiVersion);
        // The second call overwrites the value set by the first: SOCIAL_TYPE gives 6 and
        // FUNCTION_TYPE gives 3.
        ConfigManager.getInstance().setType(PackageInitType.FUNCTION_TYPE);
        assertEquals(3, AppConfig.apiVersion);
        assertEquals(PackageInitType.FUNCTION_TYPE, AppConfig.initType);
    }

    @Test
    public void pactUrlForListedAndUnlistedCode() {
        assertEquals("https://docs.example/pro_pact.html", MyApplication.getPactUrl(8));
        // A code with no listed page, such as CHAT's, gives null rather than a default.
        assertNull(MyApplication.getPactUrl(JumpLinkParser.JumpType.CHAT.getCode()));
    }

    @Test
    public void jumpTagsBecomeLinksThatOpenTheArticlePage() {
        Application app = RuntimeEnvironment.getApplication();
        // Each [jump=N ...]text[/jump] tag is dropped and only its inner text is kept; code 8
        // appears twice, to show that duplicates each get their own span.
        SpannableStringBuilder text = JumpLinkParser.buildJumpSpannable(app,
                "读 [jump=7 ext=0 colorType=1]用户协议[/jump] 和 [jump=8 ext=0 colorType=1]隐私政策[/jump] 及 [jump=8 ext=0 colorType=1]条款[/jump]", false, 0);
        assertEquals("读 用户协议 和 隐私政策 及 条款", text.toString());
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(3, spans.length);

        // The range starts at 隐私, so the 用户协议 span, which ends earlier, is left out; index 0 is
        // taken as the 隐私政策 span, which comes before 条款.
        ClickableSpan privacy = text.getSpans(text.toString().indexOf("隐私"), text.length(), ClickableSpan.class)[0];
        privacy.onClick(new TextView(app));
        // Robolectric records the activity started by the click instead of launching it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(8, intent.getIntExtra("jumpType", -1));

        // Builds ArticleActivity from the recorded Intent, so it sees the same jumpType extra, 8.
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        TextView label = activity.findViewById(ViewResIds.articleLabel);
        WebView web = activity.findViewById(ViewResIds.articleWebView);
        assertEquals("隐私政策", label.getText().toString());
        // The page loaded is the one getPactUrl gives for the same code.
        assertEquals(MyApplication.getPactUrl(8), shadowOf(web).getLastLoadedUrl());
    }
}
