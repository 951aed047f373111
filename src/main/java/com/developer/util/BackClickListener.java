/*
 * Finishes the activity it was built with when its view is clicked, such as a title back button.
 */
package com.developer.util;

import android.app.Activity;
import android.view.View;

final class BackClickListener implements View.OnClickListener
{
  BackClickListener(Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.finish();
  }

  private final Activity activity;
}
