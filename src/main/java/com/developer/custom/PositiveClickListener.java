package com.developer.custom;

import android.view.View;

/**
 * Forwards a click on the positive button to the builder's positive listener, as the positive
 * button (-1).
 */
final class PositiveClickListener implements View.OnClickListener
{
  PositiveClickListener(DialogBuilder builder, CustomDialog dialog)
  {
    this.builder = builder;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    // runs DialogInterface.OnClickListener.onClick(dialog, -1) on the positive listener
    this.builder.positiveListener.onClick(dialog, -1);
  }

  private final CustomDialog dialog;
  final DialogBuilder builder;
}
