package com.developer.custom;

import android.view.View;

/**
 * Forwards a click on the negative button to the builder's negative listener.
 */
final class NegativeClickListener implements View.OnClickListener
{
  NegativeClickListener(DialogBuilder builder, CustomDialog dialog)
  {
    this.builder = builder;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    // -2 is the negative-button code of DialogInterface.
    this.builder.negativeListener.onClick(this.dialog, -2);
  }

  private final CustomDialog dialog;
  final DialogBuilder builder;
}
