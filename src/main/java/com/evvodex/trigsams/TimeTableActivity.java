/*
 * Builds a fixed class-period timetable in a vertical layout. onCreate fills a list of
 * TimeTableData entries in display order, then addTimetableRows walks it once. The walk inserts a
 * header row whenever the large-course group changes and a content row for every entry. Grouping
 * relies on each group's entries being adjacent; a group repeated later in the list would get a
 * second header.
 */
package com.evvodex.trigsams;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.developer.util.ActivityUtils;
import com.evvodex.trigsams.entity.TimeTableData;

import java.util.ArrayList;
import java.util.List;

public class TimeTableActivity extends DefaultFragmentActivity {

	private LinearLayout timetableLayout;
	private List<TimeTableData> periods;
	
	private void addTimetableRows() {
		// Starts empty, so the first entry of the shown data, whose group name is non-empty, opens
		// a header.
		String currentLargeCourse = "";
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Trace: at i=0 "第Ⅰ大节" differs from "", so a header is added and i drops to -1. The loop
		// brings i back to 0, which now matches and adds a content row. i=1 matches and adds
		// content, and i=2 "第Ⅱ大节" adds a header and then its content.
		for(int i=0; i < periods.size(); ++i) {
			TimeTableData timeTableData = periods.get(i);
			// An entry of the current group becomes a content row with its small course and, when
			// available, its time range.
			if (timeTableData.getLargeCourse().equals(currentLargeCourse)) {
				View sectionView = inflater.inflate(
						R.layout.item_timetable_content, null);
				TextView smallCourseView = (TextView) sectionView
						.findViewById(R.id.tv_small_course);
				smallCourseView.setText(timeTableData.getSmallCourse());
				TextView timeView = (TextView) sectionView
						.findViewById(R.id.tv_time);
				// Both times must be non-blank after trimming, or the time view keeps its layout
				// default. The final entry has empty strings, so it adds a row with empty
				// small-course text and no time.
				if(!timeTableData.getStartTime().trim().equals("") &&
				   !timeTableData.getEndTime().trim().equals(""))
				{
				// For example, start "7:50" and end "8:35" give "7:50-8:35".
				timeView.setText(new StringBuilder(timeTableData.getStartTime())
						.append("-").append(timeTableData.getEndTime())
						.toString());
				}
				timetableLayout.addView(sectionView);
			} else {
				// The new group name is recorded first, so when this index is visited again the
				// equals check succeeds. The entry then becomes content instead of another header.
				currentLargeCourse = timeTableData.getLargeCourse();
				View sectionView = inflater.inflate(
						R.layout.item_timetable_section, null);
				TextView largeCourseView = (TextView) sectionView
						.findViewById(R.id.tv_large_course);
				// Header text is getPeriod() followed by the large course in parentheses.
				largeCourseView.setText(new StringBuilder(String.valueOf(timeTableData
						.getPeriod())).append("(")
						.append(timeTableData.getLargeCourse()).append(")")
						.toString());
				timetableLayout.addView(sectionView);
				// revisit this entry so it is also added as a content row
				--i;
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time_table);
		ActivityUtils.showTitleRes(activity, true, R.string.life_time_table);
		timetableLayout = (LinearLayout)findViewById(R.id.layout_timetable);
		// Fourteen entries in five large-course groups, each group kept adjacent as the grouping
		// requires.
		periods = new ArrayList<TimeTableData>();
		periods.add(new TimeTableData("上午", "第Ⅰ大节", "第1节", "7:50", "8:35"));
		periods.add(new TimeTableData("上午", "第Ⅰ大节", "第2节", "8:40", "9:25"));
		periods.add(new TimeTableData("上午", "第Ⅱ大节", "第3节", "9:40", "10:25"));
		periods.add(new TimeTableData("上午", "第Ⅱ大节", "第4节", "10:30", "11:15"));
		periods.add(new TimeTableData("上午", "第Ⅱ大节", "第5节", "11:20", "12:05"));
		periods.add(new TimeTableData("下午", "第Ⅲ大节", "第6节", "13:30", "14:15"));
		periods.add(new TimeTableData("下午", "第Ⅲ大节", "第7节", "14:20", "15:05"));
		periods.add(new TimeTableData("下午", "第Ⅲ大节", "第8节", "15:10", "15:55"));
		periods.add(new TimeTableData("下午", "第Ⅳ大节", "第9节", "16:05", "16:50"));
		periods.add(new TimeTableData("下午", "第Ⅳ大节", "第10节", "16:55", "17:40"));
		periods.add(new TimeTableData("晚上", "第Ⅴ大节", "第11节", "19:00", "19:45"));
		periods.add(new TimeTableData("晚上", "第Ⅴ大节", "第12节", "19:50", "20:35"));
		periods.add(new TimeTableData("晚上", "第Ⅴ大节", "第13节", "20:40", "21:25"));
		periods.add(new TimeTableData("晚上", "第Ⅴ大节", "", "", ""));
		addTimetableRows();
	}
}
