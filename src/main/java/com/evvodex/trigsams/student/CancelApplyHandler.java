/*
 * Handles the server reply to a cancel request made from ExamApplyDetailActivity, driving that
 * screen's progress display. onStart puts up progress with the canceling message. On success the
 * message switches to the done text and a ClosePageRunnable built from this handler is posted to
 * run one second later; any other outcome lets onFinish hide the progress.
 */
package com.evvodex.trigsams.student;

import android.content.Context;
import android.os.Handler;

import com.evvodex.trigsams.R;
import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;

import org.apache.http.Header;

final class CancelApplyHandler extends JsonResponseHandler
{
   final ExamApplyDetailActivity activity;

   CancelApplyHandler(ExamApplyDetailActivity detailActivity, Context context)
   {
      super(context);
      activity = detailActivity;
   }

   @Override
   public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
   {
      LogUtils.logInfo(TAG, "cancelApply", "onFailure");
      super.onFailure(statusCode, headers, responseBody, error);
   }

   @Override
   public final void onFinish()
   {
      LogUtils.logInfo(TAG, "cancelApply", "onFinish");
      super.onFinish();
      // Progress is hidden here only when the base class reports no success, because the success
      // path keeps it on screen to show the result message.
      if (!isSuccess())
         activity.hideProgress();
   }

   @Override
   public final void onRelogin()
   {
      activity.redirectToLogin();
   }

   @Override
   public final void onStart()
   {
      LogUtils.logInfo(TAG, "cancelApply", "onStart");
      super.onStart();
      activity.showProgress(R.string.canceling);
   }

   @Override
   public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
   {
      LogUtils.logInfo(TAG, "cancelApply", "onSuccess");
      super.onSuccess(statusCode, headers, responseBody);
      if (isSuccess())
      {
         activity.updateProgress(R.string.cancel_success);
         new Handler().postDelayed(new ClosePageRunnable(this), 1000L);
      }
   }
}
