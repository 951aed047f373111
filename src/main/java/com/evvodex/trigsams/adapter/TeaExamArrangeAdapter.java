/*
 * Lists exam arrangements with course name, exam time, exam room, the getAnotherName value and a
 * clock icon. After reusing the row view through a TeaExamArrangeHolder, getView joins eight
 * fields into a labelled content string. The icon shows only when AlarmClockDao reports that
 * string as clocked.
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
import com.evvodex.trigsams.entity.TeaExamArrangeData;

/**
 * 考试安排公用适配器
 */
public final class TeaExamArrangeAdapter extends ReplaceableListAdapter<TeaExamArrangeData> {

	private AlarmClockDao alarmDao;

	public TeaExamArrangeAdapter(Context context) {
		super(context, null);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeaExamArrangeHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_tea_exam_arrange, null);
			holder = new TeaExamArrangeHolder(this);
			holder.courseNameView = (TextView) convertView.findViewById(R.id.tv_course_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.classView = (TextView) convertView.findViewById(R.id.tv_class);
			holder.anotherNameView = (TextView) convertView.findViewById(R.id.tv_another_name);
			holder.clockView = (ImageView) convertView.findViewById(R.id.iv_clock);
			convertView.setTag(holder);
		} else {
			holder = (TeaExamArrangeHolder) convertView.getTag();
		}
		
		TeaExamArrangeData data = items.get(position);
		holder.courseNameView.setText(data.getCourseName());
		holder.timeView.setText(data.getExamTime());
		// The class view shows getExamClass, which the content string below labels as the
		// classroom.
		holder.classView.setText(data.getExamClass());
		holder.anotherNameView.setText(data.getAnotherName());
		
		// Teacher, course number, exam count and classes go into the string but are not displayed,
		// so a change in any of them alters the string passed to isClocked.
		String content = "课程名:" + data.getCourseName() + ",教室:" + data.getExamClass() + ",班级:"
				+ data.getAnotherName() + ",考试时间:" + data.getExamTime() + ",监考老师:"
				+ data.getTeacher() + ",课程号:" + data.getCourseNo() + ",考试人数:" + data.getExamCount()
				+ ",行政班:" + data.getClasses();
		alarmDao = AlarmClockDao.getInstance(context);
		//若添加了闹钟,则显示闹钟图标
		if (alarmDao.isClocked(content)) {
			holder.clockView.setVisibility(View.VISIBLE);
		} else {
			// Hiding the icon explicitly clears one left over from the row view's previous
			// position.
			holder.clockView.setVisibility(View.GONE);
		}
		return convertView;
	}

}
