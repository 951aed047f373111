/*
 * Provides two file helpers: one picks a MIME type from a file's extension and wraps the file in a
 * view intent, the other asks a server for a download's file name.
 */
package com.developer.util;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class FileUtils {

  /**
   * createOpenIntent
   * 
   * @param @param file
   * @param @return
   * @return Intent
   */
  public static Intent createOpenIntent(File file) {
    Uri data = Uri.fromFile(file);
    String type = "*/*";
    String name = file.getName();
    String ext = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
    if (ext.equals("pdf")) {
      type = "application/pdf";
    } else if (ext.equals("m4a") || ext.equals("mp3") || ext.equals("mid") || ext.equals("xmf")
        || ext.equals("ogg") || ext.equals("wav")) {
      type = "audio/*";
    } else if (ext.equals("3gp") || ext.equals("mp4")) {
      type = "video/*";
    } else if (ext.equals("jpg") || ext.equals("gif") || ext.equals("png") || ext.equals("jpeg")
        || ext.equals("bmp")) {
      type = "image/*";
    } else if (ext.equals("apk")) {
      type = "application/vnd.android.package-archive";
    } else if (ext.equals("pptx") || ext.equals("ppt")) {
      type = "application/vnd.ms-powerpoint";
    } else if (ext.equals("docx") || ext.equals("doc")) {
      type = "application/msword";
    } else if (ext.equals("xlsx") || ext.equals("xls")) {
      type = "application/vnd.ms-excel";
    } else if (ext.equals("swf")) {
      type = "application/x-shockwave-flash";
    }
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    // NEW_TASK lets the intent be started from a non-activity context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setDataAndType(data, type);
    return intent;
  }

  /**
   * getRemoteFileName
   * 
   * @param @param urlString
   * @param @return
   * @return String
   */
  public static String getRemoteFileName(String urlString) {
    String filenameStr = null;
    // Null or empty input skips everything and returns null.
    if (urlString != null && urlString.length() > 0) {
      URL url = null;
      HttpURLConnection conn = null;
      try {
        url = new URL(urlString);
        conn = (HttpURLConnection) url.openConnection();
        // The request runs on the calling thread, so this must not be called on Android's main
        // thread.
        conn.connect();
        conn.getResponseCode();
        // Reading the URL after the response code gives the address the connection ended at, after
        // any redirects.
        url = conn.getURL();
        filenameStr = conn.getHeaderField("Content-Disposition");
        if (filenameStr != null) {
          String[] filenames = filenameStr.split("filename=");
          // Takes the last piece after filename= with quotes removed; with no filename= in the
          // header, the whole header value is used.
          filenameStr = filenames[filenames.length - 1].replace("\"", "");
          // Reinterprets the Latin-1 decoded header bytes as GBK text.
          filenameStr = new String(filenameStr.getBytes("iso-8859-1"), "gbk");
          if (filenameStr.length() <= 0) {
            filenameStr = url.getFile();
          }
        }
      } catch (MalformedURLException e) {
        e.printStackTrace();
      } catch (IOException e1) {
        e1.printStackTrace();
      } finally {
        if (conn != null) {
          conn.disconnect();
          conn = null;
        }
      }
      // A missing header or any I/O failure falls back to the current milliseconds followed by
      // download.
      if (filenameStr == null) {
        filenameStr = (new StringBuilder(String.valueOf(System.currentTimeMillis())))
            .append("download").toString();
      }
    }
    return filenameStr;
  }
}
