/*
 * Draws the 27 index characters, '#' then A to Z, one per equal cell stacked down the view's full
 * height and centered across its width.
 */
package com.developer.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The letter index drawn down the side of an indexed list.
 */
public class SideBar extends View {

  private static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private ItemCallback itemCallback;

  public SideBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(Color.DKGRAY);
    paint.setTextAlign(Paint.Align.CENTER);
  }

  public void setItemCallback(ItemCallback callback) {
    itemCallback = callback;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float cell = (float) getHeight() / LETTERS.length();
    paint.setTextSize(cell * 0.8f);
    for (int i = 0; i < LETTERS.length(); i++) {
      // Each baseline sits a fifth of a cell above the cell's bottom: with height 540, cell is 20
      // and text size 16, so '#' sits at 16 and 'A' at 36.
      canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, cell * (i + 1) - cell * 0.2f, paint);
    }
  }
}
