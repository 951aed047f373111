/*
 * Keeps the image and title views of one menu grid cell so PictureAdapter can rebind them without
 * lookups.
 */
package com.evvodex.trigsams.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 菜单项Holder
 */
final class PictureHolder {
	
	public ImageView pictureView;
	public TextView nameView;
	final PictureAdapter adapter;
	
	PictureHolder(PictureAdapter pictureAdapter) {
		adapter = pictureAdapter;
	}
}
