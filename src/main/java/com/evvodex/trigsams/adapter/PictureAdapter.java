/*
 * Feeds a grid of menu items, each drawn as an image resource and a title from a Picture entry.
 * Unlike the other adapters here, it extends BaseAdapter directly and owns its inflater and list.
 * It reuses cell views through a PictureHolder kept in the view tag.
 */
package com.evvodex.trigsams.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.Picture;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能菜单项适配器
 */
public final class PictureAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	
	/**
	 * The empty default is replaced by whatever the constructor receives, which may be null.
	 */
	private List<Picture> pictures = new ArrayList<Picture>();
	
	public PictureAdapter(Context context, List<Picture> pictures) {
		inflater = LayoutInflater.from(context);
		this.pictures = pictures;
	}

	@Override
	public int getCount() {
		// A null list reports zero items, so the grid requests no views.
		return pictures != null ? pictures.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return pictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PictureHolder holder = null;
		if (convertView == null) {
			holder = new PictureHolder(this); 
			convertView = inflater.inflate(R.layout.item_gridview, null);
			holder.pictureView = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		}else {
			holder = (PictureHolder)convertView.getTag();
		}
		
		holder.pictureView.setImageResource(pictures.get(position).getImageId());
		holder.nameView.setText(pictures.get(position).getTitle());
		return convertView;
	}

}
