/*
 * Animates a view's horizontal scroll toward a target by posting itself an empty message every 10
 * ms, and invalidates the list view after each step. Follow-up messages carry no view, so they
 * pass the busy check below.
 */
package com.developer.custom;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ScrollHandler extends Handler
{
  ScrollHandler(SwipeListView listView)
  {
    this.listView = listView;
  }

  private void reset() {
    this.scrolling = false;
    this.step = 0;
  }

  @Override
  public final void handleMessage(Message message)
  {
    super.handleMessage(message);
    // A new request (a message carrying a view) is ignored while a scroll is running.
    if ((message.obj != null) && (this.scrolling))
      return;
    // The step is fixed once per scroll and kept until reset, e.g. going from 0 to 100 gives a
    // step of 10.
    if (this.step == 0)
    {
      this.scrolling = true;
      this.targetView = ((View)message.obj);
      this.currentX = message.arg1;
      this.targetX = message.arg2;
      // move a tenth of the remaining distance per tick
      this.step = ((int)((this.targetX - this.currentX) * 10 * 1.0D / 100.0D));
      if ((this.step < 0) && (this.step >= 0))
      {
        this.step = -1;
      }
      else if ((this.step > 0) && (this.step <= 0))
      {
        this.step = 1;
      }
      // Distances under 10 pixels jump straight to the target without animating.
      if (Math.abs(this.targetX - this.currentX) < 10)
      {
        this.targetView.scrollTo(this.targetX, 0);
        reset();
        return;
      }
    }
    this.currentX += this.step;
    // The check is strict, so landing exactly on the target takes one more tick: from 0 to 100
    // with step 10, the tenth tick sits at 100 and the eleventh clamps back to 100 and resets.
    boolean reached = ((this.step > 0) && (this.currentX > this.targetX))
        || ((this.step < 0) && (this.currentX < this.targetX));

    if (reached)
      this.currentX = this.targetX;

    this.targetView.scrollTo(this.currentX, 0);
    this.listView.invalidate();

    if (!reached)
      sendEmptyMessageDelayed(0, 10L);
    else
      reset(); 
  }

  final SwipeListView listView;
  int currentX;
  View targetView;
  int step = 0;
  int targetX;
  private boolean scrolling = false;
}
