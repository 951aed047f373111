/*
 * Lists the articles of a further server column, using the same CampusNewsAdapter, endpoint and
 * pack number as the other article fragments. fillRequest adds the column id, sort settings and
 * current page. parseItems builds one CampusNewsData per response row. onItemClick opens
 * CampusNewsDetailActivity with the tapped item and this fragment's title resource.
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

public class ShiHuaMediaFragment extends DefaultRefreshPageFragment<CampusNewsData> {
    @Override
    public final int getTitleResId() {
        return R.string.shihua_media;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Created after super.onAttach because getActivity() returns the host only once the
        // fragment is attached.
        adapter = new CampusNewsAdapter(getActivity());
        pageInfo.setPackNo("900101");
        pageInfo.setUrl("http://203.0.113.10:8080/TrigSAMS-update/article_findArticle.t");
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item is read from the view's own adapter at the tapped position. It is cast to
        // CampusNewsData, which putExtra accepts only as a Serializable or Parcelable.
        startActivity(new Intent(getActivity(), CampusNewsDetailActivity.class)
                .putExtra("resource_id", R.string.shihua_media)
                .putExtra("request_data", (CampusNewsData) adapterView.getAdapter().getItem(position)));
    }

    @Override
    public final void fillRequest(JSONObject resultJSON) throws JSONException {
        // Each request names column "355", sorted on publicationDate with direction "0".
        resultJSON.put("columnId", "355");
        resultJSON.put("sortColumn", "publicationDate");
        resultJSON.put("sortDirection", "0");
        // Paging values are taken from getPageState() when the request is filled, so each page
        // request carries the current size and index.
        resultJSON.put("pagingNumberPer", getPageState().getPageSize());
        resultJSON.put("pagingPage", getPageState().getPageIndex());
    }

    @Override
    public final List<CampusNewsData> parseItems(JSONObject result, boolean loadingMore) {
        List<CampusNewsData> campusNewsDatas = null;
        // When the result or its "rows" array fails hasItems, the list stays null and null is
        // returned.
        if (ValueChecks.hasItems(result)) {
            JSONArray resultJSONArray = result.optJSONArray("rows");
            if (ValueChecks.hasItems(resultJSONArray)) {
                campusNewsDatas = new ArrayList<CampusNewsData>();
                CampusNewsData infoData;
                JSONObject jsonObject;
                for (int i = 0; i < resultJSONArray.length(); i++) {
                    infoData = new CampusNewsData();
                    // optJSONObject is read per index; each field uses optString or optInt, so a
                    // missing field yields "" or 0.
                    jsonObject = resultJSONArray.optJSONObject(i);

                    infoData.setPubTitle(jsonObject.optString("cmsContent_conTitle"));
                    infoData.setImegeUrl(jsonObject.optString("cmsContent_conPic"));
                    infoData.setPubIntroduce(jsonObject.optString("cmsContent_conDesc"));
                    infoData.setPubContent(jsonObject.optString("cmsContent_conContent"));
                    infoData.setPubContentUrl(jsonObject.optString("cmsContent_conOriurl"));
                    infoData.setPubTime(jsonObject.optString("cmsContent_conPubDate"));
                    infoData.setIsTop(jsonObject.optString("cmsContent_conIstop"));
                    infoData.setIsHot(jsonObject.optString("cmsContent_isHot"));
                    infoData.setHitCount(jsonObject.optInt("cmsContent_hitCount"));
                    infoData.setPubPerson(jsonObject.optString("cmsContent_conAuthor"));
                    campusNewsDatas.add(infoData);
                }
            }
        }
        return campusNewsDatas;
    }
}
