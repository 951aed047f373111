/*
 * Builds the single-choice items from two parallel string arrays, pairing value and display text
 * by index, and hands them to the adapter.
 */
package com.evvodex.trigsams;

import com.developer.activity.AbstractSingleChoiceActivity;
import com.developer.model.TextItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择关键字（单选）。选中项以 TextItem 放在 "result_data" 中返回：name 为发给服务器的值，
 * description 为显示的文字。
 * 
 * 默认列出课表查询的关键字；调用方也可以用 "item_names"（值）和 "item_descriptions"（显示文字）
 * 两个字符串数组传入别的选项（教室类型、学院、学年、学期）。
 */
public class ChooseKeywordActivity extends AbstractSingleChoiceActivity {

	@Override
	public final void initContent() {
		List<TextItem> textItems = new ArrayList<TextItem>();

		String[] keywordIds = getIntent().getStringArrayExtra("item_names");
		String[] keywordNames = getIntent().getStringArrayExtra(
				"item_descriptions");
		// Both arrays must arrive together; if either is missing, both come from the keyword
		// resources, so a lone array is ignored.
		if (keywordIds == null || keywordNames == null) {
			// 未传入选项时列出关键字
			keywordIds = getResources().getStringArray(
					R.array.keyword_id_str_array);
			keywordNames = getResources().getStringArray(
					R.array.keyword_name_str_array);
		}

		// Stops at the shorter array, dropping unpaired entries.
		for (int i = 0; i < keywordNames.length && i < keywordIds.length; i++) {
			TextItem textItem = new TextItem();
			textItem.setName(keywordIds[i]);
			textItem.setDescription(keywordNames[i]);
			textItems.add(textItem);
		}

		adapter.setItems(textItems);
	}

}
