/*
 * An EditText that shows a clear icon as its right compound drawable only while it has focus and
 * non-empty text. A touch released over the icon empties the field. It listens to its own focus
 * and text changes to toggle the icon. While it is unfocused, onDraw shifts the canvas so the hint
 * and one compound drawable appear centered.
 */
package com.developer.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.developer.DrawableIds;

/**
 * 带清除按钮的EditText
 * 
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

	/**
	 * 清除按钮图片
	 */
	private Drawable clearIcon;

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// A right drawable set in the layout becomes the icon; otherwise the default resource is
		// loaded.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(DrawableIds.CLEAR_ICON);
		}
		// Bounds are set by hand because setCompoundDrawables draws with the drawable's own
		// bounds.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		// The icon starts hidden until the field has both focus and text.
		setClearVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context) {
		this(context, null);
	}

	/**
	 * 控制清除按钮的显示和隐藏
	 * 
	 * @param isVisible
	 */
	private void setClearVisible(boolean isVisible) {
		// Keeps the left, top and bottom drawables and replaces only the right one.
		Drawable right = isVisible ? clearIcon : null;
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!isFocused()) {

			Drawable[] drawables = getCompoundDrawables();

			if (null != drawables) {

				Drawable left = drawables[0];
				Drawable right = drawables[2];

				if (null != left || null != right) {

					Paint p = getPaint();

					// A field with no hint centres the drawable alone.
					float width = (getHint() == null) ? 0 : p.measureText(getHint().toString());

					int padding = getCompoundDrawablePadding();

					// Only one drawable's width counts, and the left one wins when both exist.
					int drawableWidth = 0;
					if (left != null) {
						drawableWidth = left.getIntrinsicWidth();
					} else if (right != null) {
						drawableWidth = right.getIntrinsicWidth();
					}

					float bodyWidth = width + drawableWidth + padding;

					// For example, width 400, hint 100, drawable 40 and padding 10 give a
					// bodyWidth of 150 and a shift of 125 px.
					canvas.translate((getWidth() - bodyWidth) / 2, 0);
				}
			}
		}
		super.onDraw(canvas);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			setClearVisible(getText().length() > 0);
		} else {
			setClearVisible(false);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		setClearVisible(s.toString().length() > 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Checked only while the icon is showing, that is, while focused with text.
		if (getCompoundDrawables()[2] != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Only x is tested, strictly between the icon's left and right edges; with width
				// 500, right padding 20 and icon 40, x must lie in (440, 480).
				boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())) && (event.getX() < (getWidth() - getPaddingRight()));
				if (isInnerWidth) {
					setText("");
				}
			}

		}
		// The event still reaches EditText, so normal cursor and focus handling happen.
		return super.onTouchEvent(event);
	}
}
