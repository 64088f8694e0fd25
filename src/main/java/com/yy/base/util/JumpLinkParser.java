/*
 * Turns text containing tags of the form [jump=N ext=N colorType=N]text[/jump] into a
 * SpannableStringBuilder in which each tag is replaced by its inner text as a clickable span.
 * Three parse methods scan with the same pattern and key their results by the tag's start offset
 * in the original string. Because they share keys, the whole tag, its text and its jump value can
 * be joined by key. The jump value is looked up as a JumpType; the agreement and list types open a
 * URL from ConfigManager's config either in a browser or through the /base/article route.
 */
package com.yy.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.base.BaseApplication;
import com.yy.base.config.ConfigManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JumpLinkParser {
    /**
     * Group 1 is the jump value, group 2 ext, group 3 colorType and group 4 the visible text. The
     * lazy (.*?) stops at the first [/jump], so two tags in one string match separately. Example:
     * "See [jump=8 ext=0 colorType=0]Policy[/jump]" matches at offset 4 with groups "8", "0", "0"
     * and "Policy".
     */
    private static final Pattern linkPattern = Pattern.compile("\\[jump=(\\d+?) ext=(\\d+?) colorType=(\\d+?)\\](.*?)\\[/jump]");

    @SuppressLint("UseSparseArrays")
    public static HashMap<Integer, String> parseJumpTags(String s) {
        // Maps each tag's start offset to the whole matched tag text. Returns null for a blank
        // string and an empty map when no tag is present.
        if (StringUtils.isBlank(s))
            return null;
        Matcher m = linkPattern.matcher(s);
        HashMap<Integer, String> map = new HashMap<>();
        while (m.find()) {
            map.put(m.start(), m.group(0));
        }
        return map;
    }

    /**
     * Maps each tag, by where it starts, to the visible text between the tags; a key per tag, so
     * two tags with one jump value both stay.
     */
    public static HashMap<Integer, String> parseJumpTexts(String s) {
        if (StringUtils.isBlank(s))
            return null;
        Matcher matcher = linkPattern.matcher(s);
        HashMap<Integer, String> map = new HashMap<>();
        while (matcher.find()) {
            map.put(matcher.start(), matcher.group(4));

        }
        return map;
    }

    /**
     * Maps each tag, by where it starts, to its jump value (group 1); the tags stay in text order.
     */
    public static HashMap<Integer, String> parseJumpValues(String s) {
        if (StringUtils.isBlank(s))
            return null;
        Matcher m = linkPattern.matcher(s);
        // buildJumpText iterates these keys, so its replacements follow this map's order.
        HashMap<Integer, String> map = new LinkedHashMap<>();
        while (m.find()) {
            map.put(m.start(), m.group(1));

        }
        return map;
    }

    public enum JumpType {
        NO_JUMP(0, "不跳转"),
        INNER_WEBVIEW(1, "内部WEBVIEW跳转"),
        OUTER_WEBVIEW(2, "外部浏览器跳转"),
        INFO(3, "个人资料页"),
        VIP_PAY(4, "VIP充值页"),
        COIN_PAY(5, "金币充值页"),
        MALL_DETAIL(6, "商城详情页"),
        USER_PACT(7, "用户协议"),
        PRO_PACT(8, "隐私政策"),
        CHAT(9, "聊天页"),
        CIRCLE(10, "圈子详情页"),
        USER_INFO_MANIFEST(11, "个人信息清单"),
        THREED_SDK_MANIFEST(12, "第三方信息共享清单及SDK目录"),
        CHILD_PACT(13, "儿童隐私政策");

        private int code;
        private String label;

        JumpType(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * Scans every constant in turn. An unknown code such as 14 gives null, which the callers
         * treat as no action.
         */
        public static JumpType fromCode(int code) {
            for (JumpType value : JumpType.values()) {
                if (code == value.code) {
                    return value;
                }
            }
            return null;
        }

        public int getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }
    }

    public static String getPactUrl(int jumpType) {
        JumpType type = JumpType.fromCode(jumpType);
        // Runs before the null check, so the context setup happens even for an unknown code.
        ContextUtils.init(BaseApplication.getInstance());
        if (type == null)
            return null;

        // Only the five agreement and list types have URLs; every other type, known or not,
        // returns null.
        switch (type) {
            case PRO_PACT:
                return ConfigManager.getInstance().config.proPactUrl;
            case USER_PACT:
                return ConfigManager.getInstance().config.userPactUrl;
            case USER_INFO_MANIFEST:
                return ConfigManager.getInstance().config.userInfoManifestUrl;
            case THREED_SDK_MANIFEST:
                return ConfigManager.getInstance().config.threedSdkManifestUrl;
            case CHILD_PACT:
                return ConfigManager.getInstance().config.childPactUrl;
            default:
                break;
        }
        return null;
    }

    private static ClickableSpan createJumpSpan(final int tagStart, final Context context, final int jumpType, final boolean openInBrowser, final int defaultColor) {

        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The code is resolved at click time, not when the span is built, so an unknown
                // code only makes the click do nothing.
                JumpType type = JumpType.fromCode(jumpType);
                if (type == null)
                    return;
                switch (type) {
                    case NO_JUMP:
                        break;
                    case INNER_WEBVIEW:
                        break;
                    case OUTER_WEBVIEW:
                        break;
                    case INFO:
                        break;
                    case VIP_PAY:
                        break;
                    case COIN_PAY:
                        break;
                    case MALL_DETAIL:
                        break;
                    case PRO_PACT:
                    case USER_PACT:
                    case USER_INFO_MANIFEST:
                    case THREED_SDK_MANIFEST:
                    case CHILD_PACT:
                        // When openInBrowser is set, a browser chooser opens with the configured
                        // URL. Otherwise the /base/article route is opened with the raw code as
                        // its jumpType extra.
                        if (openInBrowser) {
                            openBrowser(context, getPactUrl(jumpType));
                        } else {
                            ARouter.getInstance().build("/base/article")
                                    .withInt("jumpType", jumpType)
                                    .navigation();
                        }
                        break;
                    case CHAT:
                        break;
                    case CIRCLE:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // A defaultColor of 0 means no color was given, so the configured jumpColor is
                // used. Underlining is off for all jump spans.
                ds.setColor(defaultColor == 0 ? ConfigManager.getInstance().config.jumpColor : defaultColor);
                ds.setUnderlineText(false);
            }
        };
    }

    private static SpannableStringBuilder buildJumpText(Context context, String baseTxt, boolean openInBrowser, int defaultColor) {
        if (StringUtils.isBlank(baseTxt))
            return new SpannableStringBuilder("");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(baseTxt);
        // Text without any tag comes back as is, wrapped in a builder, without running the three
        // parses.
        if (!hasJumpTag(baseTxt))
            return spannableStringBuilder;
        HashMap<Integer, String> jumpMap = parseJumpTexts(baseTxt);
        HashMap<Integer, String> jumpWholeMap = parseJumpTags(baseTxt);
        HashMap<Integer, String> jumpValueMap = parseJumpValues(baseTxt);
        LogUtils.info("jumpMap:" + JsonUtils.toJson(jumpMap));
        LogUtils.info("jumpWholeMap:" + JsonUtils.toJson(jumpWholeMap));
        LogUtils.info("jumpValueMap:" + JsonUtils.toJson(jumpValueMap));
        // Each tag is replaced by its visible text carrying a click span; the span's jump type
        // comes from jumpValueMap.
        for (Integer tagStart : jumpValueMap.keySet()) {
            SpannableStringBuilder jumpText = new SpannableStringBuilder(jumpMap.get(tagStart));
            jumpText.setSpan(
                    createJumpSpan(tagStart, context, Integer.parseInt(jumpValueMap.get(tagStart)), openInBrowser, defaultColor),
                    0, jumpText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Offsets shift as earlier tags are replaced with shorter text, so the map keys cannot
            // serve as positions, and each tag is found again by indexOf in the current text. With
            // two identical tags, the first is already gone when the second is handled, so indexOf
            // reaches the right one.
            spannableStringBuilder = spannableStringBuilder.replace(spannableStringBuilder.toString().indexOf(jumpWholeMap.get(tagStart)), spannableStringBuilder.toString().indexOf(jumpWholeMap.get(tagStart)) + jumpWholeMap.get(tagStart).length(), jumpText);
        }
        return spannableStringBuilder;
    }

    public static boolean hasJumpTag(String s) {
        return linkPattern.matcher(s).find();
    }

    public static SpannableStringBuilder buildJumpSpannable(Context context, String baseTxt, boolean openInBrowser, int defaultColor) {
        return buildJumpText(context, baseTxt, openInBrowser, defaultColor);
    }

    public static void openBrowser(Context mContext, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // resolveActivity returns null when no installed app handles the VIEW intent for this URI;
        // in that case a toast is shown instead of the chooser.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            LogUtils.info("suyan = " + intent.resolveActivity(mContext.getPackageManager()).getClassName());
            String title = "请选择浏览器";
            Intent choosIntent = Intent.createChooser(intent, title);
            mContext.startActivity(choosIntent);
        } else {
            Toast.makeText(mContext, "链接错误或无浏览器", Toast.LENGTH_SHORT).show();
        }
    }
}
