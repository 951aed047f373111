package com.developer.custom;

import android.content.DialogInterface;
import android.view.View;

/**
 * Forwards a click on the positive button to the builder's positive listener.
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
    this.builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
  }

  private final CustomDialog dialog;
  final DialogBuilder builder;
}
