/*
 * A bold TextView drawn as a rounded, colored badge over another view. Given a target, applyTo
 * wraps it in a new FrameLayout and adds the badge, hidden, on top. For a TabWidget, the frame
 * instead goes inside the tab child at targetIndex. Without a target the badge is shown at once.
 * show() builds the rounded background once, sets FrameLayout params from position and margins,
 * makes the view visible and sets the flag that isShown returns.
 */
package com.developer.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

/**
 * BadgeView
 * <p>
 * badge.setText("5"); // 数字
 */
public class BadgeView extends TextView {

	/**
	 * Position codes matched by the switch in show() to pick gravity and which margins apply.
	 */
	private final static int POSITION_TOP_LEFT = 1;
	private final static int POSITION_TOP_RIGHT = 2;
	private final static int POSITION_BOTTOM_LEFT = 3;
	private final static int POSITION_BOTTOM_RIGHT = 4;
	private final static int POSITION_CENTER = 5;

	private static final int DEFAULT_MARGIN_DIP = 5;

	private static final int DEFAULT_LR_PADDING_DIP = 5;

	private static final int DEFAULT_CORNER_RADIUS_DIP = 8;

	private static final int DEFAULT_TARGET_VIEW_INDEX = 0;

	private static final int DEFAULT_POSITION = POSITION_TOP_RIGHT;

	/**
	 * Fill color of the rounded background that show() builds.
	 */
	private static final int DEFAULT_BADGE_COLOR = Color.parseColor("#CCFF0000");

	private static final int DEFAULT_TEXT_COLOR = Color.WHITE;

	/**
	 * Static, so each new badge's init replaces the animations shared by all instances.
	 */
	private static Animation fadeIn;

	private static Animation fadeOut;

	private ShapeDrawable background;

	private Context context;

	/**
	 * View the badge sits over; for a TabWidget, applyTo replaces it with the tab child at
	 * targetIndex.
	 */
	private View target;

	private int targetIndex;

	private int position;

	private int marginX;

	private int marginY;

	private int badgeColor;

	/**
	 * Set to true only by show() and returned by isShown().
	 */
	private boolean shown;

	public BadgeView(Context context) {
		this(context, (AttributeSet) null, android.R.attr.textViewStyle);
	}

	public BadgeView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public BadgeView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, null, DEFAULT_TARGET_VIEW_INDEX);
	}

	/**
	 * Every other constructor delegates here, so init runs once per badge.
	 */
	public BadgeView(Context context, AttributeSet attrs, int defStyle, View target, int targetIndex) {
		super(context, attrs, defStyle);
		init(context, target, targetIndex);
	}

	public BadgeView(Context context, View target) {
		this(context, null, android.R.attr.textViewStyle, target, DEFAULT_TARGET_VIEW_INDEX);
	}

	/**
	 * targetIndex selects which tab of the widget gets the badge.
	 */
	public BadgeView(Context context, TabWidget target, int targetIndex) {
		this(context, null, android.R.attr.textViewStyle, target, targetIndex);
	}

	private void init(Context context, View target, int targetIndex) {

		this.context = context;
		this.target = target;
		this.targetIndex = targetIndex;
		this.position = DEFAULT_POSITION;

		// Converted to pixels once, so both margins share one pixel value.
		marginX = dpToPx(DEFAULT_MARGIN_DIP);
		marginY = marginX;
		badgeColor = DEFAULT_BADGE_COLOR;

		setTypeface(Typeface.DEFAULT_BOLD);
		// Only horizontal padding is set; the vertical padding stays 0.
		int paddingPixels = dpToPx(DEFAULT_LR_PADDING_DIP);
		setPadding(paddingPixels, 0, paddingPixels, 0);
		setTextColor(DEFAULT_TEXT_COLOR);

		fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(200);

		fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setDuration(200);

		shown = false;

		// With a target, applyTo attaches the badge hidden and the caller must call show();
		// without one it is made visible now.
		if (this.target != null) {
			applyTo(this.target);
		} else {
			show();
		}

	}

	/**
	 * Reads the anchor's layout params and parent before moving it, so the wrapping frame can take
	 * the anchor's old place.
	 */
	private void applyTo(View anchorView) {

		ViewGroup.LayoutParams lp = anchorView.getLayoutParams();
		ViewParent parent = anchorView.getParent();
		FrameLayout container = new FrameLayout(context);

		if (anchorView instanceof TabWidget) {
			// The chosen tab view is cast to ViewGroup next, so it must be a ViewGroup or a
			// ClassCastException follows.
			anchorView = ((TabWidget) anchorView).getChildTabViewAt(targetIndex);
			this.target = anchorView;
			((ViewGroup) anchorView).addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			this.setVisibility(View.GONE); 
			container.addView(this);

		} else {

			// The anchor must already have a ViewGroup parent; a detached anchor has a null parent
			// and fails here.
			ViewGroup group = (ViewGroup) parent;
			int index = group.indexOfChild(anchorView);

			// A view can have only one parent, so the anchor is removed before the frame takes its
			// index and params.
			group.removeView(anchorView);

			group.addView(container, index, lp);

			// The anchor is added before the badge, so the badge is drawn last and sits on top of
			// it.
			container.addView(anchorView);

			// Kept hidden until show() sets its params and visibility.
			this.setVisibility(GONE);
			container.addView(this);

			group.invalidate();
		}

	}

	/**
	 * Show the badge
	 */
	public void show() {
		// A background that is already set is kept; otherwise one rounded shape is built and
		// reused on later calls.
		if (getBackground() == null) {
			if (background == null) {

				int radius = dpToPx(DEFAULT_CORNER_RADIUS_DIP);

				// Eight radii give an x and a y radius for each of the four corners; for example,
				// 8 dp at density 2 gives 16 px each.
				float[] radiusArray = new float[] { radius, radius, radius, radius, radius, radius, radius, radius };
				background = new ShapeDrawable(new RoundRectShape(radiusArray, null, null));
				background.getPaint().setColor(badgeColor);
			}
			setBackgroundDrawable(background);
		}

		// A position that matches no case leaves FrameLayout's default gravity and no margins.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		switch (this.position) {
			case POSITION_BOTTOM_LEFT:
				lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
				lp.setMargins(this.marginX, 0, 0, this.marginY);
				break;
			case POSITION_BOTTOM_RIGHT:
				lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
				lp.setMargins(0, 0, this.marginX, this.marginY);
				break;
			case POSITION_TOP_LEFT:
				lp.gravity = Gravity.TOP | Gravity.LEFT;
				lp.setMargins(this.marginX, this.marginY, 0, 0);
				break;
			case POSITION_TOP_RIGHT:
				lp.gravity = Gravity.TOP | Gravity.RIGHT;
				// Top-right uses marginY from the top and marginX from the right edge.
				lp.setMargins(0, this.marginY, this.marginX, 0);
				break;
			case POSITION_CENTER:
				lp.gravity = Gravity.CENTER;
				lp.setMargins(0, 0, 0, 0);
				break;
		}
		setLayoutParams(lp);

		setVisibility(View.VISIBLE);

		shown = true;
	}

	/**
	 * Returns the show() flag only, not whether the view and its ancestors are actually visible.
	 */
	@Override
	public boolean isShown() {
		return shown;
	}

	/**
	 * The cast truncates; for example, 5 dp at density 1.5 is 7.5, which becomes 7 px.
	 */
	private int dpToPx(int dip) {
		Resources r = getResources();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
	}
}
