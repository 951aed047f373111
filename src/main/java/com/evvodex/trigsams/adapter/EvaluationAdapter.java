/*
 * Builds teaching-evaluation rows, each with a teacher photo, teacher name, course name and course
 * number. getView reuses row views through an EvaluationHolder in the view tag. It then decodes
 * the teacher icon from a Base64 string into a Bitmap and passes that Bitmap to
 * ImageUtils.setBitmap for the image view.
 */
package com.evvodex.trigsams.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.developer.adapter.ReplaceableListAdapter;
import com.developer.util.DisplayOptionsFactory;
import com.developer.util.FadeInImageListener;
import com.developer.util.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.EvaluationListData;

/**
 * 教学质量数据公用适配器
 */
public final class EvaluationAdapter extends ReplaceableListAdapter<EvaluationListData> {

	private Context context;
	protected ImageLoader imageLoader;
	private ImageLoadingListener imageListener;
	private DisplayImageOptions displayOptions;

	public EvaluationAdapter(Context context) {
		// Passes null as the initial list; getView reads items by position, so a list has to be
		// set through the superclass first.
		super(context, null);
		this.context = context;
		this.displayOptions = DisplayOptionsFactory.create(this.context);
		imageListener = new FadeInImageListener();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EvaluationHolder holder = null;
		if (convertView == null) {
			holder = new EvaluationHolder(this);
			convertView = inflater.inflate(R.layout.item_stu_evaluation, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.courseNameView = (TextView) convertView.findViewById(R.id.tv_course_name);
			holder.courseNoView = (TextView) convertView.findViewById(R.id.tv_course_no);
			convertView.setTag(holder);
		} else {
			holder = (EvaluationHolder) convertView.getTag();
		}
		
		EvaluationListData data = items.get(position);
		// 头像
		byte[] b = null;
		// Malformed Base64 (a photo cut off) counts as no photo bytes.
		try {
			b = Base64.decode(data.getTeaIcon(), Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			// Using an empty array rather than leaving b null keeps b.length on the next line from
			// throwing.
			b = new byte[0];
		}
		// decodeByteArray returns null when the bytes are not a decodable image, which includes
		// the empty array from the catch, so bm may be null here.
		Bitmap bm = BitmapFactory.decodeByteArray(b, 0, b.length);
		ImageUtils.setBitmap(holder.iconView, bm);
		holder.nameView.setText(data.getTeaName());
		holder.courseNameView.setText(data.getCourseName());
		holder.courseNoView.setText(data.getCourseNo());
		
		return convertView;
	}

}
