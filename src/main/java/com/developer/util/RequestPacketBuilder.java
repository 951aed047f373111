/*
 * Builds a request packet as a JSON string. The head holds the stored cookies as a Gson string,
 * request code 2, the app version, the pack number and the pack version. The data object is parsed
 * from the given text, or left empty when the text is null.
 */
package com.developer.util;

import android.content.Context;

import com.developer.StringIds;
import com.google.gson.Gson;
import com.loopj.android.http.PersistentCookieStore;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.json.JSONObject;

public class RequestPacketBuilder {
  public static final String TAG = RequestPacketBuilder.class.getSimpleName();

  public static String buildRequestPacket(final Context ctx, final String packNo, final String data) {
    JSONObject reqhead = new JSONObject();
    JSONObject reqroot = new JSONObject();
    
    // Any exception is swallowed and the partly built root is returned: invalid data text yields a
    // root with only head, and a failed version lookup yields {}.
    try{
      /* save and upload cookie */
      PersistentCookieStore cookieStore = new PersistentCookieStore(ctx);
      List<Cookie> cookielist = cookieStore.getCookies();
      Gson gson = new Gson();
      String cookieJson = gson.toJson(cookielist);
      reqhead.put("cookie", cookieJson);
      reqhead.put("req_code", "2");
      reqhead.put("app_ver", ActivityUtils.getVersionName(ctx));
      reqhead.put("pack_no", packNo);
      reqhead.put("pack_ver", ctx.getResources().getString(StringIds.PACK_VERSION));
      reqroot.put("head", reqhead);
      reqroot.put("data", (data == null) ? new JSONObject() : new JSONObject(data));
      // the cookie is kept out of the log
      JSONObject logRoot = new JSONObject(reqroot.toString());
      // The log copy is reparsed, so removing the cookie leaves the returned packet intact.
      logRoot.optJSONObject("head").remove("cookie");
      LogUtils.logInfo(TAG, "getRequestPacket", "请求报文:" + logRoot.toString());  
    }catch(Exception ex) {
      ex.printStackTrace();
    }
    return reqroot.toString();
  }

}
