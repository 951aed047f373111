/*
 * Shows a paged news column with a picture pager above the list. On a fresh load, parseItems moves
 * up to three rows that have an image into the pager; the remaining rows, and every row on
 * load-more, go to the list. onCreateView installs a one-item placeholder pager, and parseItems
 * replaces its adapter on each fresh load. createNewsAdapter builds every pager adapter and
 * attaches a ShiHuaNewsItemClickListener, so header taps go through that listener while list taps
 * go through onItemClick.
 */
package com.evvodex.trigsams.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.developer.adapter.ImagePagerAdapter;
import com.developer.fragments.HeaderViewType;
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

public class ShiHuaNewsFragment extends DefaultRefreshPageFragment<CampusNewsData> {
    @Override
    public final int getTitleResId() {
        return R.string.shihua_news;
    }

    @Override
    public final HeaderViewType getHeaderViewType() {
        // Asks the base fragment for a picture header, which the headerPager used in parseItems
        // depends on.
        return HeaderViewType.HeaderViewTypePicture;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The list adapter is built here, after attachment, so that getActivity() is non-null.
        adapter = new CampusNewsAdapter(getActivity());
        pageInfo.setPackNo("900101");
        pageInfo.setUrl("http://203.0.113.10:8080/TrigSAMS-update/article_findArticle.t");
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // List taps send this list's title resource and the tapped CampusNewsData to the detail
        // screen; CampusNewsData must be Serializable or Parcelable for putExtra.
        startActivity(new Intent(getActivity(), CampusNewsDetailActivity.class)
                .putExtra("resource_id", R.string.shihua_news)
                .putExtra("request_data", (CampusNewsData) adapterView.getAdapter().getItem(position)));


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super view is built first because setupHeaderView needs the inflated layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        List<CampusNewsData> campusNewsDatas = new ArrayList<CampusNewsData>();
        // A single item with an empty image URL and title fills the pager until the first response
        // arrives.
        CampusNewsData infoData = new CampusNewsData();
        infoData.setImegeUrl("");
        infoData.setPubTitle("");
        campusNewsDatas.add(infoData);
        setupHeaderView(view, createNewsAdapter(campusNewsDatas));
        return view;
    }

    private ImagePagerAdapter<CampusNewsData> createNewsAdapter(List<CampusNewsData> campusNewsDatas) {
        ImagePagerAdapter<CampusNewsData> newsAdapter = new ImagePagerAdapter<CampusNewsData>(activity, campusNewsDatas);
        // The listener receives both the fragment and this adapter, so it can resolve a header tap
        // against the items that this adapter holds.
        newsAdapter.setItemSelectListener(new ShiHuaNewsItemClickListener(this, newsAdapter));
        return newsAdapter;
    }

    @Override
    public final void fillRequest(JSONObject resultJSON) throws JSONException {
        // Requests column "353", sorted on publicationDate with direction "0", using the current
        // page size and index from getPageState().
        resultJSON.put("columnId", "353");
        resultJSON.put("sortColumn", "publicationDate");
        resultJSON.put("sortDirection", "0");
        resultJSON.put("pagingNumberPer", getPageState().getPageSize());
        resultJSON.put("pagingPage", getPageState().getPageIndex());
    }

    @Override
    public final List<CampusNewsData> parseItems(JSONObject result, boolean loadingMore) {
        List<CampusNewsData> campusNewsDatas = null;
        if (ValueChecks.hasItems(result)) {
            JSONArray resultJSONArray = result.optJSONArray("rows");
            if (ValueChecks.hasItems(resultJSONArray)) {
                campusNewsDatas = new ArrayList<CampusNewsData>();
                // This holds the header candidates for this response; it is filled only when
                // loadingMore is false.
                List<CampusNewsData> topCampusNewsDatas = new ArrayList<CampusNewsData>();
                CampusNewsData infoData;
                JSONObject jsonObject;
                for (int i = 0; i < resultJSONArray.length(); i++) {
                    infoData = new CampusNewsData();
                    jsonObject = resultJSONArray.optJSONObject(i);

                    infoData.setPubTitle(jsonObject.optString("cmsContent_conTitle"));
                    String imgUrl= jsonObject.optString("cmsContent_conPic");
                    if (ValueChecks.hasText(imgUrl)){
                        // Only the first of several semicolon-separated images is kept; for
                        // example, "a.jpg;b.jpg" becomes "a.jpg".
                        imgUrl=imgUrl.split(";")[0];
                    }
                    infoData.setImegeUrl(imgUrl);
                    infoData.setPubIntroduce(jsonObject.optString("cmsContent_conDesc"));
                    infoData.setPubContent(jsonObject.optString("cmsContent_conContent"));
                    infoData.setPubContentUrl(jsonObject.optString("cmsContent_conOriurl"));
                    infoData.setPubTime(jsonObject.optString("cmsContent_conPubDate"));
                    infoData.setIsTop(jsonObject.optString("cmsContent_conIstop"));
                    infoData.setIsHot(jsonObject.optString("cmsContent_isHot"));
                    infoData.setHitCount(jsonObject.optInt("cmsContent_hitCount"));
                    infoData.setPubPerson(jsonObject.optString("cmsContent_conAuthor"));
                    // On a fresh load with rows A(image), B(no image), C(image), D(image),
                    // E(image), the header gets A, C and D, and the list gets B and E.
                    if (loadingMore || !ValueChecks.hasText(infoData.getImegeUrl()) || topCampusNewsDatas.size() >= 3) {// 加载更多、无图片或头部已满三条时放入列表
                        campusNewsDatas.add(infoData);
                    } else {
                        topCampusNewsDatas.add(infoData);
                    }
                }
                // Load-more pages leave the header as it is; only a fresh load rebuilds it from
                // this response's top items.
                if (!loadingMore) {
                    headerPager.setAdapter(createNewsAdapter(topCampusNewsDatas));
                }
            }
        }
        // On a fresh load where no list items were produced, including when result or "rows"
        // failed the checks, the pager gets an adapter built from null.
        if (!loadingMore && (campusNewsDatas == null || campusNewsDatas.size() == 0)) {
            headerPager.setAdapter(createNewsAdapter(null));
        }
        return campusNewsDatas;
    }
}
