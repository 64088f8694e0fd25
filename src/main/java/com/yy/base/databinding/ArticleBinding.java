/*
 * Abstract data-binding base for the article layout, exposing its container, text and web views as
 * final fields that a subclass fills from the mapped views.
 */
package com.yy.base.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ArticleBinding extends ViewDataBinding {
    public final android.widget.LinearLayout containerLayout;

    public final android.widget.TextView contentText;

    public final android.webkit.WebView webView;

    /**
     * Passes component, root and observable-field count up to ViewDataBinding, then keeps the
     * three view references.
     */
    protected ArticleBinding(Object bindingComponent, View root, int localFieldCount
                                  , android.widget.LinearLayout containerLayout
                                  , android.widget.TextView contentText
                                  , android.webkit.WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.contentText = contentText;
        this.webView = webView;
    }
}
