/*
 * Collects department, year and term through ChooseKeywordActivity pickers, plus a class name
 * typed in classFragment, then shows exam arrangements for them. The pick listeners receive this
 * activity. Searching copies the conditions into this activity's intent and swaps in a new
 * ExamArrangeListFragment. Unlike the classroom page, nothing is requested when this page opens.
 */
package com.evvodex.trigsams;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.developer.model.TextItem;
import com.developer.util.ActivityUtils;
import com.evvodex.trigsams.fragments.ExamArrangeFragment;
import com.evvodex.trigsams.fragments.ExamArrangeListFragment;

import java.util.Calendar;

/**
 * 考试安排：按学院、学年、学期和班级名称查询全校的考试安排
 */
public class ExamArrangeActivity extends DefaultFragmentActivity {

	/** 学院 */
	TextView deptText;

	/** 学年 */
	TextView yearText;

	/** 学期 */
	TextView termText;

	/** 所选学院 */
	TextItem deptOption;

	/** 所选学年 */
	TextItem yearOption;

	/** 所选学期 */
	TextItem termOption;

	/** 学期：1 春季，2 秋季，空串表示全部 */
	String termValue = "";

	/** 班级名称输入框所在的Fragment */
	private ExamArrangeFragment classFragment;

	/**
	 * 生成选择页的Intent，选项的值和显示文字分别由两个字符串数组给出
	 */
	private Intent choiceIntent(String[] names, String[] descriptions) {
		return new Intent(activity, ChooseKeywordActivity.class)
				.putExtra("item_names", names)
				.putExtra("item_descriptions", descriptions);
	}

	/**
	 * 学年选择页：“全部”，以及今年之前三年到明年
	 */
	private Intent yearChoiceIntent() {
		// The year options run from next year down to three years back: for current year Y the
		// values are Y+1, Y, Y-1, Y-2 and Y-3, after the leading empty "all" entry.
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		String[] names = new String[6];
		String[] descriptions = new String[6];
		names[0] = "";
		descriptions[0] = "全部";
		for (int i = 1; i < names.length; i++) {
			// i = 1 gives thisYear + 1, and i = 5 gives thisYear - 3.
			int year = thisYear + 2 - i;
			names[i] = String.valueOf(year);
			descriptions[i] = year + "年";
		}
		return choiceIntent(names, descriptions);
	}

	/**
	 * 选中项的值，未选时为空串（全部）
	 */
	private static String selectedValue(TextItem item) {
		// A null item means nothing was picked; both it and a null name map to the empty string
		// that asks for all.
		return item == null || item.getName() == null ? "" : item.getName();
	}

	/**
	 * 按所选条件查询，结果列表显示在查询按钮下方
	 */
	private void searchExamArrange() {
		// 隐藏软键盘
		ActivityUtils.hideKeyboard(activity);
		// 查询条件放在本页的Intent中，由ExamArrangeListFragment读取
		getIntent().putExtra("classroomName",
				classFragment.searchBox.getText().toString().trim())
				.putExtra("dept", selectedValue(deptOption))
				.putExtra("year", selectedValue(yearOption))
				.putExtra("term", termValue)
				// 考试性质：全部
				.putExtra("type", "");
		// 每次查询换一个新的列表，显示后自动加载第一页
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.layout_result, new ExamArrangeListFragment())
				.commit();
	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.layout_dept:
			startForResult(choiceIntent(
					getResources().getStringArray(R.array.exam_dept_id_str_array),
					getResources().getStringArray(R.array.exam_dept_name_str_array)),
					new ExamDeptPickListener(this));
			break;
		case R.id.layout_year:
			startForResult(yearChoiceIntent(), new ExamYearPickListener(this));
			break;
		// The term is later sent from termValue rather than from termOption, unlike dept and year,
		// which come from their picked items.
		case R.id.layout_term:
			startForResult(choiceIntent(
					getResources().getStringArray(R.array.exam_term_id_str_array),
					getResources().getStringArray(R.array.exam_term_name_str_array)),
					new ExamTermPickListener(this));
			break;
		case R.id.btn_search:
			searchExamArrange();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_arrange);
		ActivityUtils.showTitleRes(activity, true, R.string.life_exam_arrange);

		// 初始化视图控件
		deptText = (TextView) findViewById(R.id.tv_dept);
		yearText = (TextView) findViewById(R.id.tv_year);
		termText = (TextView) findViewById(R.id.tv_term);
		// searchExamArrange reads this fragment's search box, so the layout must declare
		// fragment_exam_class_name.
		classFragment = (ExamArrangeFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_exam_class_name);
	}
}
