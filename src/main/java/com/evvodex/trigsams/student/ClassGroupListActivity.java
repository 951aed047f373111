/*
 * Lists the courses of one course group handed over in the request_data extra. The request_flag
 * extra decides how that extra is read: 2 means ClassGroupData and 3 means TermClassGroupData.
 * Both expose getCourses, whose list feeds a ClassGroupDetailAdapter. Taps are handled by
 * ClassGroupItemClickListener, which receives this activity.
 */
package com.evvodex.trigsams.student;

import android.os.Bundle;
import android.widget.ListView;

import com.developer.util.ActivityUtils;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.adapter.ClassGroupDetailAdapter;
import com.evvodex.trigsams.entity.ClassGroupData;
import com.evvodex.trigsams.entity.ClassGroupDetailData;
import com.evvodex.trigsams.entity.TermClassGroupData;

import java.util.List;

/**
 * 
 * <p>
 * 显示课程组详情
 * </p>
 * 
 */
public class ClassGroupListActivity extends DefaultFragmentActivity {

	private ListView listView;
	private ClassGroupDetailAdapter adapter;
	private ClassGroupData classGroup;
	private TermClassGroupData termClassGroup;

	private List<ClassGroupDetailData> courses = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_group_list);
		ActivityUtils.showTitleRes(activity, true, R.string.class_group_list);
		listView = (ListView) findViewById(R.id.lv_class_list);
		// Any other flag, including the default 0 when the extra is absent, leaves the list
		// without an adapter and courses still null, though the click listener is still attached.
		switch (getIntent().getIntExtra("request_flag", 0)) {
		case 2:
			classGroup = (ClassGroupData) getIntent().getSerializableExtra(
					"request_data");
			// The adapter is given the group's own list object.
			courses = classGroup.getCourses();
			adapter = new ClassGroupDetailAdapter(activity, courses);
			listView.setAdapter(adapter);
			break;
		case 3:
			termClassGroup = (TermClassGroupData) getIntent()
					.getSerializableExtra("request_data");
			courses = termClassGroup.getCourses();
			adapter = new ClassGroupDetailAdapter(activity, courses);
			listView.setAdapter(adapter);
			break;
		default:
			break;
		}

		listView.setOnItemClickListener(new ClassGroupItemClickListener(this));

	}
}
