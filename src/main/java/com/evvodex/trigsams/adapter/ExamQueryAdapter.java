/*
 * Fills each row of an exam list with an ExamQueryData item's course name, time and place. It
 * shows the clock icon only when the alarm table has a set alarm for that exam. The alarm key is a
 * text built from the item's fields, so it must match, character for character, the alarm_content
 * stored for that exam.
 */
package com.evvodex.trigsams.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.developer.adapter.ReplaceableListAdapter;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.dao.AlarmClockDao;
import com.evvodex.trigsams.entity.ExamQueryData;

/**
 * 考试信息Adapter
 */
public class ExamQueryAdapter extends ReplaceableListAdapter<ExamQueryData>{
	/** 课表考试提醒时使用的数据访问层对象 */
	private AlarmClockDao alarmDao;

	public ExamQueryAdapter(Context context) {
		super(context, null);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExamQueryHolder holder = null;
		// A new row is inflated once and its child views are kept in a holder stored as the view's
		// tag; a recycled row gets them back from getTag without calling findViewById again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_exam_query, null);
			holder = new ExamQueryHolder(this);
			holder.courseNameView = (TextView) convertView.findViewById(R.id.tv_course_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
			holder.clockView = (ImageView) convertView.findViewById(R.id.iv_clock);
			
			convertView.setTag(holder);
		} else {
			holder = (ExamQueryHolder) convertView.getTag();
		}
		ExamQueryData data = items.get(position);
		holder.courseNameView.setText(data.getCourseName());
		holder.addressView.setText(data.getAddress());
		holder.timeView.setText(data.getTime());
		//用来设置是否被闹钟了
		//构造给用户看的信息
		final String info = "课程名:" + data.getCourseName() + ",考试时间:"
				+ data.getTime() + ",考试地点:" + data.getAddress()
				+ ",课程号:" + data.getCourseNo() + ",考试性质:"
				+ data.getExamType();
		// 设置是否已经被定了闹钟。
		alarmDao = AlarmClockDao.getInstance(context);
		if (alarmDao.isClocked(info)) {
			holder.clockView.setVisibility(View.VISIBLE);
		} else {
			holder.clockView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
