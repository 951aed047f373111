/*
 * Lists links from two parallel resource arrays as two-line rows, with the name above the address,
 * and opens the tapped link's address with an ACTION_VIEW intent; the activity is its own
 * item-click listener.
 */
package com.evvodex.trigsams;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.developer.util.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 友情链接：点击一项用浏览器打开
 */
public class FriendlyLinkActivity extends DefaultFragmentActivity implements
		AdapterView.OnItemClickListener {

	private ListView linkList;

	private String[] urls;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes urls directly; it stays below urls.length because rows stop at the
		// shorter array.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urls[position])));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friendly_link);
		ActivityUtils.showTitleRes(activity, true, R.string.life_friendly_link);

		linkList = (ListView) findViewById(R.id.lv_link);

		// 名称与网址按下标对应
		String[] names = getResources().getStringArray(R.array.link_name_str_array);
		urls = getResources().getStringArray(R.array.link_url_str_array);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		// Stops at the shorter array, so an unpaired name or address gets no row.
		for (int i = 0; i < names.length && i < urls.length; i++) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("name", names[i]);
			row.put("url", urls[i]);
			rows.add(row);
		}
		// SimpleAdapter copies each row's name to text1 and its url to text2 of the platform
		// two-line layout.
		linkList.setAdapter(new SimpleAdapter(activity, rows,
				android.R.layout.simple_list_item_2, new String[] { "name",
						"url" }, new int[] { android.R.id.text1,
						android.R.id.text2 }));
		linkList.setOnItemClickListener(this);
	}
}
