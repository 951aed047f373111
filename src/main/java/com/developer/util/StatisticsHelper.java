/*
 * Wraps the Frontia statistics service. The constructor initializes it with an app key,
 * startStatistics then fetches and configures the statistics object, and the page start and end
 * calls forward to it. The calls must come in that order, since page calls do nothing while the
 * statistics object is null, and it stays null if init failed.
 */
package com.developer.util;

import android.app.Activity;
import android.content.Context;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.baidu.frontia.api.FrontiaStatistics;
import com.baidu.mobstat.SendStrategyEnum;

public final class StatisticsHelper
{

  private FrontiaStatistics statistics;
  private FrontiaSocialShareContent shareContent;
  private boolean initialized;
  private final String defaultType;

  private final String netdiskType;
  private String shareTitle;
  private String shareImageUrl;
  private String shareText;

  private String channel;
  private String reportId;
  private String appKey;
  private Activity activity;
  private String shareUrl;
  private String siteUrl;

  public StatisticsHelper(Activity activity, String key)
  {
    defaultType = "basic";
    netdiskType = "netdisk";
    shareTitle = "";
    shareImageUrl = "";
    shareText = "";
    initialized = false;
    appKey = "";
    reportId = "";
    channel = "官方";
    shareUrl = "";
    siteUrl = "http://www.appsite.example";
    this.activity = null;
    this.shareContent = new FrontiaSocialShareContent();
    this.activity = activity;
    appKey = key;
    try {
      Context ctx = activity.getApplicationContext();
      // Init failing or throwing leaves initialized false, so startStatistics later only records
      // its arguments.
      initialized = Frontia.init(ctx, appKey);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public final void onPageStart(Object obj, String str)
  {
    if (statistics != null)
      statistics.pageviewStart(obj, str);
  }

  public final void startStatistics(String reportId, String channel)
  {
    // The id and channel are kept even when not initialized, replacing the defaults set in the
    // constructor.
    this.reportId = reportId;
    this.channel = channel;
    if (initialized)
    {
      statistics = Frontia.getStatistics();
      if (statistics != null)
      {
        statistics.setReportId(this.reportId);
        statistics.setAppDistributionChannel(this.channel);
        statistics.enableExceptionLog();
        statistics.start(SendStrategyEnum.APP_START, 1, 10, false);
      }
    }
  }

  public final void onPageEnd(Object obj, String str)
  {
    if (statistics != null)
      statistics.pageviewEnd(obj, str);
  }

}
