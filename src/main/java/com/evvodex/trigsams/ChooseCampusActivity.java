/*
 * Builds the campus pick list the same way. First comes an "all" entry with an empty name, then
 * one item per campus, taking each id from campus_id_str_array and each label from
 * campus_name_str_array at the same index. The id array has to be at least as long as the name
 * array. The finished list replaces the inherited adapter's items.
 */
package com.evvodex.trigsams;

import com.developer.activity.AbstractSingleChoiceActivity;
import com.developer.model.TextItem;

import java.util.ArrayList;
import java.util.List;

public class ChooseCampusActivity extends AbstractSingleChoiceActivity{

	@Override
	public final void initContent() {
		List<TextItem> textItems = new ArrayList<TextItem>();

		// 初始化常规条目（除“全部”以外）
		String[] campusNames = getResources().getStringArray(R.array.campus_name_str_array);
		String[] campusIds = getResources().getStringArray(R.array.campus_id_str_array);

			// 添加“全部”
			TextItem textItem = new TextItem();
			textItem.setName("");
			textItem.setDescription("全部");
			textItems.add(textItem);

			for (int i = 0; i < campusNames.length; i++) {
				textItem = new TextItem();
				textItem.setName(campusIds[i]);
				textItem.setDescription(campusNames[i]);
				textItems.add(textItem);
			}
			
			

		adapter.setItems(textItems);
	}

}
