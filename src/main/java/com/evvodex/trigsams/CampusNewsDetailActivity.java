/*
 * Shows one news item passed in through the Intent: title, date part of the time, publisher, and
 * the HTML body in a WebView. fixTextIndent rewrites pt-based text-indent values in the body
 * before it is wrapped in a small HTML page with a fixed viewport. The title bar text comes from a
 * string resource id sent by the caller. The back key steps through WebView history first.
 */
package com.evvodex.trigsams;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.developer.util.ActivityUtils;
import com.developer.util.LogUtils;
import com.evvodex.trigsams.entity.CampusNewsData;

public class CampusNewsDetailActivity extends DefaultFragmentActivity {
    private TextView pubTitleText;
    private TextView pubTimeText;
    private TextView pubPersonText;

    private WebView webView;

    private CampusNewsData news;

    /**
     * 将HTML文本中以pt为单位的text-indent缩进值替换为77pt，其他单位的不变
     */
    private static String fixTextIndent(String html) {
        int styleEnd = 0;
        while (true) {
            // The search starts at styleEnd, so text already checked or replaced is not scanned
            // again.
            int styleStart = html.indexOf("text-indent", styleEnd);
            if (styleStart == -1) {
                return html;
            }
            // The candidate runs from "text-indent" up to the next "pt", which may lie well past
            // that style's own value.
            styleEnd = html.indexOf("pt", styleStart);
            if (styleEnd == -1) {
                return html;
            }
            String sStyle = html.substring(styleStart, styleEnd + 2);
            // Example: "text-indent:-21.0pt" matches, and every copy of that exact string is
            // replaced. "text-indent: 2em; font-size:12pt" does not match, because the cut text
            // reaches a later "pt".
            if (sStyle.matches("text-indent\\s*:\\s*-?[\\d.]+pt")) {
                html = html.replace(sStyle, "text-indent: 77pt");
            } else {
                // When there is no match, the next search starts one character after this
                // "text-indent", so a later occurrence can still be found.
                styleEnd = styleStart + 1;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campus_news_detail);
        // 设置标题(初始化)
        ActivityUtils.showTitle(activity, true,
                getResources().getString(getIntent().getIntExtra("resource_id", R.string.text)));

        // The caller must put a Serializable CampusNewsData under "request_data". It is used below
        // with no null check.
        news = (CampusNewsData) getIntent().getSerializableExtra("request_data");

        // 初始化视图控件
        pubTitleText = (TextView) findViewById(R.id.tv_pub_title);
        pubTimeText = (TextView) findViewById(R.id.tv_pub_time);
        pubPersonText = (TextView) findViewById(R.id.tv_pub_person);

        webView = (WebView) findViewById(R.id.wv_content);

        // 对返回的数据格式化
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置是否支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置字体大小
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        // 设置滚动条样式
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setDownloadListener(new NewsAttachmentDownloadListener(this));

        pubTitleText.setText(news.getPubTitle());
        // Only the first ten characters of the time are shown. A null time, or one shorter than
        // ten characters, leaves the view unchanged.
        if (news.getPubTime() != null && news.getPubTime().length() >= 10) {
            pubTimeText.setText(news.getPubTime().substring(0, 10));
        }
        pubPersonText.setText(news.getPubPerson());

        // 使用LoadDataWithBaseURL方法加载整个内容的字符串
        LogUtils.logCaller(CLASS_NAME, "=====webview" + news.getPubContent());
        String data = "<html><meta name='viewport' content='width=device-width, " +
                "initial-scale=1.0, user-scalable=no, " +
                "minimum-scale=1.0, maximum-scale=1.0'/>" +
                "<meta name='apple-mobile-web-app-capable' content='yes'>" +
                "<meta name='apple-mobile-web-app-status-bar-style' content='black'>" +
                "<meta name='format-detection' content='telephone=no'>" +
                "<body><div>" + fixTextIndent(news.getPubContent()) + "</div></body></html>";

        // With a null base URL the HTML is loaded as a string, not fetched from an address. The
        // body goes through fixTextIndent first.
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is used up only while the WebView has history to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
