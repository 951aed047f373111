/*
 * Shows campus bus information in a WebView. onCreate configures the WebView, then, if a network
 * is available, posts a JSON query to the article service through HttpHelper. The reply is handled
 * by BusArrangeHandler, which receives both this activity and its activity reference. With no
 * network, only a toast is shown. The back key first steps back through the WebView's history
 * before leaving the screen.
 */
package com.evvodex.trigsams;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.developer.util.ActivityUtils;
import com.developer.util.HttpHelper;
import com.developer.util.NetworkUtils;
import com.developer.util.RequestPacketBuilder;
import com.developer.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigsams.entity.CampusNewsData;

import org.json.JSONObject;

public class BusArrangeActivity extends DefaultFragmentActivity {
    CampusNewsData busArticle;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_arrange);
        ActivityUtils.showTitleRes(activity, true, R.string.life_bus_arrange);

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
        // Only this later scroll bar style stays in effect, because it overwrites the previous
        // call.
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        webView.getSettings().setAppCacheEnabled(true);
        // Cached pages are used when present, and the network is used only when nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setDownloadListener(new DownloadStartListener(this));

        // Without a network no request is sent, so the WebView stays empty.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.network_disconnect);
        } else {
            String url = "http://203.0.113.10:8080/TrigSAMS-update/article_findArticle.t";

            // 请求服务
            RequestParams params = new RequestParams();
            JSONObject jsonRequestData = new JSONObject();
            try {
                // Fixed column id with one item per page and page 1, so the request asks for a
                // single article from that column. The sort fields are sent empty.
                jsonRequestData.put("columnId", "510");
                jsonRequestData.put("sortColumn", "");
                jsonRequestData.put("sortDirection", "");
                jsonRequestData.put("pagingNumberPer", "1");
                jsonRequestData.put("pagingPage", "1");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String methodId = "900101";
            // RequestPacketBuilder wraps the method id and the JSON text into one packet. That
            // packet is posted as the form field "requestData".
            String jsonRequest = RequestPacketBuilder.buildRequestPacket(
                    activity, methodId, jsonRequestData.toString());
            params.put("requestData", jsonRequest);

            HttpHelper.post(
                    activity, url, params, new BusArrangeHandler(
                            BusArrangeActivity.this, activity));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is used up only while the WebView has history. Otherwise the default handling
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
