/*
 * Lists contact names with their QQ numbers, read from two string arrays and shown as two-line
 * rows.
 */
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
 * 联络QQ
 */
public class QQActivity extends DefaultFragmentActivity {

	private ListView qqList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qq);
		ActivityUtils.showTitleRes(activity, true, R.string.life_qq);

		qqList = (ListView) findViewById(R.id.lv_qq);

		// 名称与QQ号按下标对应
		String[] names = getResources().getStringArray(R.array.qq_name_str_array);
		String[] numbers = getResources().getStringArray(R.array.qq_number_str_array);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		// Rows pair the arrays by index and stop at the shorter one, so an entry with no partner
		// in the other array is left out.
		for (int i = 0; i < names.length && i < numbers.length; i++) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("name", names[i]);
			row.put("number", "QQ：" + numbers[i]);
			rows.add(row);
		}
		// The "name" and "number" keys feed text1 and text2 of the platform's two-line row layout.
		qqList.setAdapter(new SimpleAdapter(activity, rows,
				android.R.layout.simple_list_item_2, new String[] { "name",
						"number" }, new int[] { android.R.id.text1,
						android.R.id.text2 }));
	}
}
