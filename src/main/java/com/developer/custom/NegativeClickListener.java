/*
 * Forwards a click on the negative button to the builder's negative listener, passing the dialog
 * and BUTTON_NEGATIVE; it does not dismiss the dialog itself.
 */
package com.developer.custom;

import android.content.DialogInterface;
import android.view.View;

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
    this.builder.negativeListener.onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
  }

  private final CustomDialog dialog;
  final DialogBuilder builder;
}
