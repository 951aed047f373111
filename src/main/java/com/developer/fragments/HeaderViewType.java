package com.developer.fragments;

/**
 * Header view type option.
 *
 */
public enum HeaderViewType {
	/**
	 * Selects which header setupHeaderView builds; None adds nothing.
	 */
	HeaderViewTypeNone, HeaderViewTypeSeachBar, HeaderViewTypePicture
}
