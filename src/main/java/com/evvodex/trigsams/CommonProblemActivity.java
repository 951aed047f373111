package com.evvodex.trigsams;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.developer.util.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常见问题
 */
public class CommonProblemActivity extends DefaultFragmentActivity {

	private ListView problemList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_problem);
		ActivityUtils.showTitleRes(activity, true, R.string.life_common_problem);

		problemList = (ListView) findViewById(R.id.lv_problem);

		// 问题与解答按下标对应
		String[] questions = getResources().getStringArray(
				R.array.problem_question_str_array);
		String[] answers = getResources().getStringArray(
				R.array.problem_answer_str_array);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (int i = 0; i < questions.length && i < answers.length; i++) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("question", questions[i]);
			row.put("answer", answers[i]);
			rows.add(row);
		}
		problemList.setAdapter(new SimpleAdapter(activity, rows,
				android.R.layout.simple_list_item_2, new String[] {
						"question", "answer" }, new int[] {
						android.R.id.text1, android.R.id.text2 }));
	}
}
