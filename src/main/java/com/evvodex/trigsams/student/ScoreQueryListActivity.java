/*
 * Lists the scores of one term. The TermData picked on the term screen arrives under
 * "request_data", and its year and term are shown as a header. loadScores posts a query whose
 * reply goes to ScoreQueryResponseHandler with this activity, and taps go to
 * ScoreQueryListItemClickListener. loadData reruns the same query.
 */
package com.evvodex.trigsams.student;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.developer.util.ActivityUtils;
import com.developer.util.HttpHelper;
import com.developer.util.NetworkUtils;
import com.developer.util.RequestPacketBuilder;
import com.developer.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.adapter.ScoreQueryAdapter;
import com.evvodex.trigsams.entity.ScoreQueryData;
import com.evvodex.trigsams.entity.TermData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 成绩查询列表界面
 */
public class ScoreQueryListActivity extends DefaultFragmentActivity {

    private ListView listView;
    /**
     * The adapter and scoreList are package-private, so other classes in this package may use
     * them. The list starts empty in onCreate.
     */
    ScoreQueryAdapter adapter;

    private TextView timeView;
    List<ScoreQueryData> scoreList;
    private TermData term;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_query_list);
        ActivityUtils.showTitleRes(activity, true, R.string.score_list);

        listView = (ListView) findViewById(R.id.lv_list);
        timeView = (TextView) findViewById(R.id.tv_time);

        term = (TermData) getIntent().getSerializableExtra("request_data");

        timeView.setText(String.format(activity.getText(R.string.time)
                .toString(), term.getYear(), term.getTerm()));
        adapter = new ScoreQueryAdapter(activity);
        listView.setAdapter(adapter);
        scoreList = new ArrayList<ScoreQueryData>();

        loadScores();
        listView.setOnItemClickListener(new ScoreQueryListItemClickListener(this));
    }

    private void loadScores() {
        // When offline, a toast is shown and the method returns before any request is built.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.network_disconnect);
            return;
        }
        // Spring maps to "1" and autumn to "2". Any other term string keeps "-1" and is still
        // sent.
        String termId = "-1";
        if ("春".equals(term.getTerm())) {
            termId = "1";
        } else if ("秋".equals(term.getTerm())) {
            termId = "2";
        }
        RequestParams rp = new RequestParams();
        JSONObject jo = new JSONObject();
        try {
            // The year is sent as an offset from 1980, so 2014 is sent as 34.
            jo.put("year", term.getYear() - 1980);
            jo.put("term", termId);
            jo.put("para", "0");
            // The sort, failed and max fields go out as empty strings and para as "0". Only year
            // and term vary between calls.
            jo.put("sortColumn", "");
            jo.put("Submit", "查询");
            jo.put("failedStatus", "");
            jo.put("maxStatus", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        rp.put(
                "requestData",
                RequestPacketBuilder.buildRequestPacket(activity, "900217",
                        jo.toString()));
        HttpHelper.post(activity,
                "http://203.0.113.10:8080/TrigSAMS-campus-update/appStudent_findPersonalScore.t", rp,
                new ScoreQueryResponseHandler(this, activity));
    }

    @Override
    public final void loadData() {
        loadScores();
    }
}
