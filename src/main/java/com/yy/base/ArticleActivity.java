/*
 * Shows an agreement page chosen by the jumpType extra: the type's label goes into the text view,
 * and the WebView loads the page URL that JumpLinkParser gives for the same code.
 */
package com.yy.base;

import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yy.base.databinding.ArticleBinding;
import com.yy.base.util.JumpLinkParser;

/**
 * The agreement page that JumpLinkParser opens: the label of the jump type over a WebView with the
 * configured page.
 */
@Route(path = "/base/article")
public class ArticleActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArticleBinding binding = DataBindingUtil.setContentView(this, R.layout.base_activity_article);
        // A missing extra reads as 0; a code that fromCode does not know leaves the label empty,
        // and a null URL leaves the WebView without a page.
        int jumpType = getIntent().getIntExtra("jumpType", 0);
        JumpLinkParser.JumpType type = JumpLinkParser.JumpType.fromCode(jumpType);
        binding.contentText.setText(type == null ? "" : type.getLabel());
        // A plain WebViewClient keeps the links that are followed inside this WebView instead of
        // handing them to another app.
        binding.webView.setWebViewClient(new WebViewClient());
        String url = JumpLinkParser.getPactUrl(jumpType);
        if (url != null) {
            binding.webView.loadUrl(url);
        }
    }
}
