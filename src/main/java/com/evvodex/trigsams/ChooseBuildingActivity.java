/*
 * Builds the building pick list for AbstractSingleChoiceActivity. An "all" entry with an empty
 * name comes first, then one item per building, pairing the id and name arrays by index. Example:
 * names {A, B} and ids {1, 2} give ""/全部, 1/A, 2/B. The id array must be at least as long as the
 * name array, or indexing fails.
 */
package com.evvodex.trigsams;

import com.developer.activity.AbstractSingleChoiceActivity;
import com.developer.model.TextItem;

import java.util.ArrayList;
import java.util.List;

public class ChooseBuildingActivity extends AbstractSingleChoiceActivity {
	@Override
	public final void initContent() {
		List<TextItem> textItems = new ArrayList<TextItem>();

		// 初始化常规条目（除“全部”以外）
		String[] buildingNames = getResources().getStringArray(
				R.array.building_name_str_array);
		String[] buildingIds = getResources().getStringArray(
				R.array.building_id_str_array);

		// 添加“全部”
		TextItem textItem = new TextItem();
		textItem.setName("");
		textItem.setDescription("全部");
		textItems.add(textItem);

		for (int i = 0; i < buildingNames.length; i++) {
			textItem = new TextItem();
			textItem.setName(buildingIds[i]);
			textItem.setDescription(buildingNames[i]);
			textItems.add(textItem);
		}

		adapter.setItems(textItems);
	}
}
