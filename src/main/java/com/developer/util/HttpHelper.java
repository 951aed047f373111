/*
 * Shares one lazily created asynchronous HTTP client across the app and posts requests through it
 * only when the network is reachable.
 */
package com.developer.util;

import android.content.Context;
import android.util.Log;

import com.developer.StringIds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

public class HttpHelper
{
  private static volatile AsyncHttpClient client = null;

  private HttpHelper()
  {
  }
  
  public static AsyncHttpClient getClient(Context ctx) {
    // Double-checked locking on the volatile field builds the client once; the context is only
    // used by the first call.
    if (client == null) {
      synchronized (HttpHelper.class) {
        if (client == null) {
          client = new AsyncHttpClient();
          client.setTimeout(60000);
          // Allows up to 3 retries, 10 ms apart; redirects are capped at 3 and circular ones are
          // allowed.
          client.setMaxRetriesAndTimeout(3, 10);
          client.getHttpClient().getParams()
              .setParameter("http.protocol.max-redirects", Integer.valueOf(3));
          client.getHttpClient().getParams()
              .setParameter("http.protocol.allow-circular-redirects", true);
          
          /* 将cookie写到SharedPreferences，从而保存cookie */
          PersistentCookieStore cookieStore = new PersistentCookieStore(ctx);
          client.setCookieStore(cookieStore);

          // The JVM's standard proxy setting, when given, sends every request through that proxy.
          String proxyHost = System.getProperty("http.proxyHost");
          if (proxyHost != null) {
            // The port comes from http.proxyPort, defaulting to 80 when it is unset or not a
            // number.
            client.setProxy(proxyHost, Integer.getInteger("http.proxyPort", 80));
          }
        }
      }
    }
    return client;
  }

  public static void post(Context ctx, String urlString, RequestParams params, AsyncHttpResponseHandler responseHandler) {
    Log.d("DefaultAsyncHttpClient", "post url:" + urlString);
    // Without a network only a toast is shown; no request is sent and the handler is never called.
    if (!NetworkUtils.isNetworkAvailable(ctx)) {
      ToastUtils.showToast(ctx, StringIds.networkErrorMessage);
    } else {
            /* 将cookie写到SharedPreferences，从而保存cookie */
      PersistentCookieStore cookieStore = new PersistentCookieStore(ctx);
      // A fresh persistent cookie store is attached before each post.
      HttpHelper.getClient(ctx).setCookieStore(cookieStore);
      HttpHelper.getClient(ctx).post(urlString, params, responseHandler);
    }
  }
}
