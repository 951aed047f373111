/*
 * A RelativeLayout that records its height on the first layout whose bounds changed. It then
 * treats any later changed layout with a bottom coordinate below that height as a shown soft
 * keyboard, and clears the flag once the bottom reaches that height again. onSizeChanged only logs
 * the new and old heights.
 */
package com.developer.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

public class KeyboardLayout extends RelativeLayout {

	public static final String TAG = KeyboardLayout.class.getSimpleName();

	public KeyboardLayout(Context context) {
		super(context);
	}

	public KeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private boolean laidOut;

	private int baseHeight;

	private SwipeCallback listener;

	private boolean keyboardShown;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		super.onLayout(changed, l, t, r, b);

		// Layouts whose bounds did not change are ignored.
		if (changed) {

			if (!laidOut) {
				laidOut = true;

				// For example, a first layout from 0 to 1000 stores 1000; a later bottom of 600
				// gives 400 > 0 and sets keyboardShown.
				baseHeight = b - t;

				if (null != listener) {
					SwipeCallback callback = listener;
				}

			}

			// a layout shorter than the first one means the soft keyboard is shown
			if (laidOut && (baseHeight - b > 0)) {

				keyboardShown = true;

				if (null != listener) {
					SwipeCallback callback = listener;
				}
			}

			// Cleared only after being set, once the bottom is back to at least the first height.
			if (laidOut && keyboardShown && (baseHeight - b <= 0)) {

				keyboardShown = false;

				if (null != listener) {
					SwipeCallback callback = listener;
				}

			}
		}

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		Log.i("info", "h:" + h + ",oldh:" + oldh);
	}

}
