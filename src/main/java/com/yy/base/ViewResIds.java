/*
 * Gathers the view ids used by the library's dialogs, toast and article page under descriptive
 * names, so callers find views without naming R.id directly. Each field holds the matching R.id
 * value, and the names can differ from the resource names: articleTitleBar, for example, holds
 * base_article_root.
 */
package com.yy.base;

/**
 * View ids of the library's dialogs, toast and article page; clickTimeTag is a tag key.
 */
public final class ViewResIds {
    public static final int closeButton = R.id.base_close;
    public static final int cancelButton = R.id.base_cancel;
    public static final int confirmButton = R.id.base_confirm;
    public static final int titleText = R.id.base_title;
    public static final int messageText = R.id.base_message;
    public static final int imageView = R.id.base_image;
    public static final int imageClickArea = R.id.base_image_click;
    public static final int progressBar = R.id.base_progress;
    public static final int articleTitleBar = R.id.base_article_root;
    public static final int articleLabel = R.id.base_article_label;
    public static final int articleWebView = R.id.base_article_web;
    public static final int clickTimeTag = R.id.base_click_time;
}
