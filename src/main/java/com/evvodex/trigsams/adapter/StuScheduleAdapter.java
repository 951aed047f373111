/*
 * Renders one weekday's class periods as rows of section, time, course info and class name, with
 * an optional clock icon. The constructor fixes the weekday and whether clocks are shown. When
 * clocks are shown, getView builds a content string from the weekday and row fields and asks
 * AlarmClockDao whether that string is clocked.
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
import com.evvodex.trigsams.entity.StuScheduleDetailData;

import java.util.List;

/**
 * 按周配置的数据每个页面功能公用适配器
 */
public final class StuScheduleAdapter extends ReplaceableListAdapter<StuScheduleDetailData> {

	private AlarmClockDao alarmDao;

	/**
	 * Used only as the first field of each alarm content string; it is not shown in the row
	 * itself.
	 */
	private String weekday;
	private boolean showClock;

	public StuScheduleAdapter(Context context, List<StuScheduleDetailData> items, String weekday, boolean showClock) {
		super(context, items);
		this.weekday = weekday;
		this.showClock = showClock;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StuScheduleHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_stu_schedule, null);
			holder = new StuScheduleHolder(this);
			holder.sectionView = (TextView) convertView.findViewById(R.id.tv_section);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.courseInfoView = (TextView) convertView.findViewById(R.id.tv_course_info);
			holder.classNameView = (TextView) convertView.findViewById(R.id.tv_class_name);
			holder.clockView = (ImageView) convertView.findViewById(R.id.iv_clock);
			convertView.setTag(holder);
		} else {
			holder = (StuScheduleHolder) convertView.getTag();
		}

		StuScheduleDetailData data = items.get(position);
		holder.sectionView.setText(data.getClassSerial());
		holder.courseInfoView.setText(data.getCourseInfo());
		holder.classNameView.setText(data.getClassName());
		holder.timeView.setText(data.getTime());

		if (showClock) {
			// Example: weekday "W" with serial "1", time "08:00", class "A" and info "B" gives
			// "星期:W,课节序号:1,时间:08:00,班级名:A,课程信息:B"; a null field appears as the text null, so any
			// change in wording or order changes the string passed to isClocked.
			String content = "星期:" + weekday + ",课节序号:" + data.getClassSerial() + ",时间:" + data.getTime()
					+ ",班级名:" + data.getClassName() + ",课程信息:" + data.getCourseInfo();
			alarmDao = AlarmClockDao.getInstance(context);
			if (alarmDao.isClocked(content)) {
				holder.clockView.setVisibility(View.VISIBLE);
			} else {
				holder.clockView.setVisibility(View.GONE);
			}
		} else {
			// With showClock false the DAO is never queried and the icon is always hidden.
			holder.clockView.setVisibility(View.GONE);
		}

		return convertView;
	}

}
