/*
 * Collects a dialog's title, message, button texts and listeners through chained setters, then
 * create() inflates a layout, fills it from those fields and returns a CustomDialog. Buttons whose
 * text was never set are hidden. A click on a shown button is forwarded through
 * PositiveClickListener or NegativeClickListener to the listener held here. Every setter except
 * the color one reads a string resource through the context, and the setters only take effect if
 * they run before create().
 */
package com.developer.custom;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.developer.LayoutIds;
import com.developer.ThemeIds;
import com.developer.ViewIds;
import com.evvodex.trigsams.R;

public final class DialogBuilder
{
  
  private String title;
  private String message;
  private String positiveText;
  private String negativeText;
  private View customView;
  private Context context;
  /**
   * Zero means no color was chosen, and create() only applies a color when this is non-zero.
   */
  private int messageColor;
  /**
   * Package-visible so the click forwarders read these fields at click time rather than copying
   * them at create().
   */
  DialogInterface.OnClickListener positiveListener, negativeListener;

  public DialogBuilder(Context context)
  {
    this.context = context;
  }
  
  public final DialogBuilder setMessageColorRed()
  {
    messageColor = Color.RED;
    return this;
  }
  
  public final DialogBuilder setMessage(int id)
  {
    message = context.getString(id);
    return this;
  }

  public final DialogBuilder setPositiveButton(DialogInterface.OnClickListener onClickListener)
  {
    // The button text is always the shared ok string; only the listener varies.
    positiveText = context.getString(R.string.ok);
    positiveListener = onClickListener;
    return this;
  }
  
  public final DialogBuilder setDefaultTitle()
  {
    title = context.getString(R.string.tip);
    return this;
  }

  public final DialogBuilder setNegativeButton(DialogInterface.OnClickListener onClickListener)
  {
    negativeText = context.getString(R.string.cancel);
    negativeListener = onClickListener;
    return this;
  }

  public final CustomDialog create()
  {
    LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final CustomDialog dialog = new CustomDialog(context, ThemeIds.THEME_PROGRESS);
    View layout = layoutInflater.inflate(LayoutIds.CUSTOM_DIALOG, null);
    dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    DisplayMetrics dm = new DisplayMetrics();
    ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    // The context must be an Activity, since its window manager supplies the screen size; the
    // dialog gets 80% of the screen width, e.g. a 1080 pixel wide screen gives 864.
    dialog.getWindow().setLayout((int)(0.8f*dm.widthPixels), ViewGroup.LayoutParams.WRAP_CONTENT);
    ((TextView)layout.findViewById(ViewIds.DIALOG_TITLE)).setText(title);
    // set the confirm button
    if (positiveText != null) {
      ((Button)layout.findViewById(ViewIds.POSITIVE_BUTTON)).setText(positiveText);
      // With text but no listener, the button is shown yet gets no click handler here.
      if (positiveListener != null) {
        ((Button)layout.findViewById(ViewIds.POSITIVE_BUTTON))
                .setOnClickListener(new PositiveClickListener(this, dialog));
      }
    } else {
      // if no confirm button just set the visibility to GONE
      layout.findViewById(ViewIds.POSITIVE_BUTTON).setVisibility(View.GONE);
    }
    // set the cancel button
    if (negativeText != null) {
      ((Button)layout.findViewById(ViewIds.NEGATIVE_BUTTON)).setText(negativeText);
      if (negativeListener != null) {
        ((Button)layout.findViewById(ViewIds.NEGATIVE_BUTTON))
                .setOnClickListener(new NegativeClickListener(this, dialog));
      }
    } else {
      // if no cancel button just set the visibility to GONE
      layout.findViewById(ViewIds.NEGATIVE_BUTTON).setVisibility(View.GONE);
    }
    // set the content message
    if (message != null) {
      // A message wins over a custom view: the custom view is only added when no message was set.
      if (0 != messageColor) {
        ((TextView) layout.findViewById(ViewIds.DIALOG_MESSAGE)).setTextColor(messageColor);
      }
      ((TextView)layout.findViewById(ViewIds.DIALOG_MESSAGE)).setText(message);
    } else if (customView != null) {
      // if no message set add the custom view to the dialog
      ((LinearLayout) layout.findViewById(ViewIds.DIALOG_CONTENT)).removeAllViews();
      ((LinearLayout)layout.findViewById(ViewIds.DIALOG_CONTENT))
              .addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    dialog.setContentView(layout);
    return dialog;
  }
}
