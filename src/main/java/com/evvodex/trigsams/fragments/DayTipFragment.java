/*
 * Lists daily-tip articles page by page, reusing the campus news model, adapter and detail screen.
 * fillRequest asks for column id "352" sorted on publicationDate with paging from the page state;
 * parseItems maps each "rows" entry into CampusNewsData; tapping an entry opens
 * CampusNewsDetailActivity with the article and this screen's title resource.
 */
package com.evvodex.trigsams.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.developer.util.ValueChecks;
import com.evvodex.trigsams.CampusNewsDetailActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.adapter.CampusNewsAdapter;
import com.evvodex.trigsams.entity.CampusNewsData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日提示
 */
public class DayTipFragment extends
		DefaultRefreshPageFragment<CampusNewsData> {

	@Override
	public final int getTitleResId() {
		return R.string.news_day_tip;
	}

	@Override
	public final List<CampusNewsData> parseItems(final JSONObject response, final boolean loadingMore) {
		// Stays null when the response or "rows" has no items, so an empty page gives null rather
		// than an empty list.
		List<CampusNewsData> list = null;
		if (ValueChecks.hasItems(response)) {
			final JSONArray array = response.optJSONArray("rows");
			if (ValueChecks.hasItems(array)) {
				list = new ArrayList<CampusNewsData>();
				for (int i = 0; i < array.length(); i++) {
					CampusNewsData data = new CampusNewsData();
					final JSONObject object = array.optJSONObject(i);
					data.setPubTitle(object
							.optString("cmsContent_conTitle"));

					data.setImegeUrl(object
							.optString("cmsContent_conPic"));

					data.setPubIntroduce(object
							.optString("cmsContent_conDesc"));

					data.setPubContent(object
							.optString("cmsContent_conContent"));

					data.setPubContentUrl(object
							.optString("cmsContent_conOriurl"));

					data.setPubTime(object
							.optString("cmsContent_conPubDate"));

					data.setIsTop(object
							.optString("cmsContent_conIstop"));

					data.setIsHot(object
							.optString("cmsContent_isHot"));

					// Only the hit count is read as a number; optInt gives 0 when the key is
					// missing or its value can't be parsed as one.
					data.setHitCount(object
							.optInt("cmsContent_hitCount"));

					data.setPubPerson(object
							.optString("cmsContent_conAuthor"));
					list.add(data);
				}
			}
		}
		return list;
	}

	/**
	 * Column, sort column and direction are fixed, so between pages only pagingPage changes.
	 */
	@Override
	public final void fillRequest(final JSONObject params) throws JSONException {
		// 类别（每日提示）
		params.put("columnId", "352");
		// 排序字段
		params.put("sortColumn", "publicationDate");
		// 排序方向
		params.put("sortDirection", "0");
        // 每页显示多少条
        params.put("pagingNumberPer", getPageState().getPageSize());
        // 现在是第几页
        params.put("pagingPage",
                getPageState().getPageIndex());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		adapter = new CampusNewsAdapter(getActivity());
		pageInfo.setPackNo("900101");
		pageInfo.setUrl("http://203.0.113.10:8080/school-update/article_findArticle.t");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CampusNewsData news = (CampusNewsData) parent.getAdapter().getItem(position);
        // resource_id carries R.string.news_day_tip with the article, so the shared detail screen
        // receives this list's title resource.
        startActivity(new Intent(getActivity(), CampusNewsDetailActivity.class)
                .putExtra("resource_id", R.string.news_day_tip).putExtra("request_data", news));
	}
}
