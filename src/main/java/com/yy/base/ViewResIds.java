package com.yy.base;

/**
 * View ids of the library's dialogs, toast and article page; submitButton is a tag key.
 */
public final class ViewResIds {
    public static final int loginButton = R.id.base_close;
    public static final int backArrow = R.id.base_cancel;
    public static final int titleBar = R.id.base_confirm;
    public static final int webContainer = R.id.base_title;
    public static final int titleText = R.id.base_message;
    public static final int cancelButton = R.id.base_image;
    public static final int imageView = R.id.base_image_click;
    public static final int progressBar = R.id.base_progress;
    public static final int rootLayout = R.id.base_article_root;
    public static final int contentLayout = R.id.base_article_label;
    public static final int emptyView = R.id.base_article_web;
    public static final int submitButton = R.id.base_click_time;
}
