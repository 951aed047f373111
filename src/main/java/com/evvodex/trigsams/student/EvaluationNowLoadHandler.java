/*
 * Turns the server's evaluation form into the activity's shared fields and shows it. onStart shows
 * a loading progress, onFinish hides it, and onRelogin defers to the activity. On a successful
 * result, each entry of "rows" becomes an EvaluationContentData whose questions are
 * EvaluationTitleData objects, each holding its EvaluationOptionData choices. selectedOptions is
 * then reset to one empty slot per question. Finally the list gets its header, footer and title,
 * and a runnable posted to the activity's handler installs the adapter.
 */
package com.evvodex.trigsams.student;

import android.content.Context;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.ValueChecks;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.EvaluationContentData;
import com.evvodex.trigsams.entity.EvaluationOptionData;
import com.evvodex.trigsams.entity.EvaluationTitleData;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class EvaluationNowLoadHandler extends JsonResponseHandler {

	EvaluationNowLoadHandler(EvaluationNowActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	final EvaluationNowActivity activity;

	@Override
	public final void onRelogin() {
		// Called from the base handler's relogin path; the activity sends the user to the login
		// screen.
		activity.redirectToLogin();
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		LogUtils.logInfo(TAG, "accessNetWork", "onFailure");
		super.onFailure(statusCode, headers, responseBody, error);
	}

	@Override
	public final void onFinish() {
		LogUtils.logInfo(TAG, "accessNetWork", "onFinish");
		super.onFinish();
		activity.hideProgress();
	}

	@Override
	public final void onStart() {
		LogUtils.logInfo(TAG, "accessNetWork", "onStart");
		super.onStart();
		activity.showProgress(R.string.loading);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		LogUtils.logInfo(TAG, "accessNetWork", "onSuccess");
		super.onSuccess(statusCode, headers, responseBody);
		JSONArray array;
		JSONObject object;
		JSONArray options;
		JSONObject option;
		JSONArray items;
		JSONObject item;
		// An empty response object, or an empty or absent rows array, ends here and leaves the
		// screen as it was.
		if (isSuccess()) {
			object = getResponseData();
			if (!ValueChecks.hasItems(object)) {
				return;
			}
			array = object.optJSONArray("rows");
			if (!ValueChecks.hasItems(array)) {
				return;
			}
			
			// Each row overwrites contentData and the lists, so only the last row survives; the
			// header and footer views are added only while the list has none.
			for (int i = 0; i < array.length(); i++) {
				activity.contentData = new EvaluationContentData();
				object = array.optJSONObject(i);
				activity.contentData.setTitle(object
						.optString("Comment_title"));
				activity.contentData.setStuNo(object
						.optString("Comment_userId"));
				activity.contentData
						.setUsId(object.optString("Comment_usId"));
				activity.contentData
						.setTeaId(object.optString("Comment_tId"));
				activity.contentData.setCourseId(object
						.optString("Comment_cId"));
				activity.contentData.setYear(object
						.optString("Comment_year"));
				activity.contentData.setTerm(object
						.optString("Comment_term"));
				activity.contentData.setQueType(object
						.optString("Comment_fid"));
				activity.contentData.setQueNo(object
						.optString("Comment_resultId"));
				
				items = object.optJSONArray("Comment_infoList");
				// A row without "Comment_infoList" gets an empty list of questions.
				activity.titleDatas = new ArrayList<EvaluationTitleData>();
				if (ValueChecks.hasItems(items)) {
					for (int j = 0; j < items.length(); j++) {
						// titleData, optionDatas and optionData are activity fields used as
						// scratch while parsing. Each is replaced by a new object before it is
						// filled, so objects already added to a list are not changed.
						activity.titleData = new EvaluationTitleData();
						item = items.optJSONObject(j);
						activity.titleData.setTitleNo(item
								.optString("Commment_no"));
						activity.titleData.setTitleType(item
								.optString("Comment_type"));
						activity.titleData.setTitleName(item
								.optString("Comment_content"));
						
						options = item.optJSONArray("Comment_items");
						// A question without options gets an empty list of its own.
						activity.optionDatas = new ArrayList<EvaluationOptionData>();
						if (ValueChecks.hasItems(options)) {
							for (int k = 0; k < options.length(); k++) {
								activity.optionData = new EvaluationOptionData();
								option = options.optJSONObject(k);
								activity.optionData
										.setOptionType(option
												.optString("Comment_itemType"));
								activity.optionData
										.setFormValue(option
												.optString("Comment_itemValue"));
								activity.optionData
										.setFormName(option
												.optString("Comment_itemName"));
								activity.optionData
										.setFormShowName(option
												.optString("Comment_itemText"));
								activity.optionDatas
										.add(activity.optionData);
							}
						}
						activity.titleData
								.setOptionDatas(activity.optionDatas);
						activity.titleDatas.add(activity.titleData);
					}
				}
				activity.contentData
						.setTitleDatas(activity.titleDatas);
				
				// One null slot is added per question because the adapter and listeners call set
				// at a row position, and set fails on an index past the list's size. Ten questions
				// give ten nulls.
				activity.selectedOptions = new ArrayList<EvaluationOptionData>();
				for (int j = 0; j < activity.contentData.getTitleDatas()
						.size(); j++) {
					activity.selectedOptions.add(null);
				}
				
				// The header and footer are added before the posted runnable calls setAdapter,
				// which older Android releases require for header views.
				if (activity.listView.getHeaderViewsCount() == 0) {
					activity.listView.addHeaderView(activity.headerView);
					activity.listView.addFooterView(activity.footerView);
				}
				activity.queTitleView.setText(activity.contentData
						.getTitle());
				// The runnable reads contentData when it runs, not when it is posted, so each one
				// posted here builds its adapter from the last parsed row.
				activity.handler.post(new EvaluationNowAdapterRunnable(this));
			}
		}
	}
}
