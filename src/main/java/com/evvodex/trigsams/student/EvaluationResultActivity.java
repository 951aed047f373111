/*
 * Shows the statistics of one course evaluation. loadResult posts the identifiers carried by the
 * EvaluationListData in the "request_data" extra, and EvaluationResultLoadHandler receives the
 * reply with this activity. onCreate binds the ten TextView fields for course, teacher and score
 * figures and then issues the request; loadData repeats it.
 */
package com.evvodex.trigsams.student;

import android.os.Bundle;
import android.widget.TextView;

import com.developer.util.ActivityUtils;
import com.developer.util.HttpHelper;
import com.developer.util.NetworkUtils;
import com.developer.util.RequestPacketBuilder;
import com.developer.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.EvaluationListData;

import org.json.JSONObject;

public class EvaluationResultActivity extends DefaultFragmentActivity {

    private void loadResult() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.network_disconnect);
            return;
        }
        // Read from the intent on every call, so a reload repeats the same query.
        listData = (EvaluationListData) getIntent().getSerializableExtra(
                "request_data");
        RequestParams params = new RequestParams();
        JSONObject dataJson = new JSONObject();
        //url,year,term,mode,cid,usid
        try {
            dataJson.put("Comment_evaResultUrl", listData.getEvaResultUrl());
            dataJson.put("year", listData.getQueYear());
            dataJson.put("term", listData.getQueTerm());
            dataJson.put("mode", listData.getQueMode());
            dataJson.put("cid", listData.getQueCourseNo());
            dataJson.put("usid", listData.getUsId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSON text goes to RequestPacketBuilder with the request code. The result is sent as
        // the only requestData field.
        params.put("requestData",
                RequestPacketBuilder.buildRequestPacket(activity, "900227", dataJson.toString()));
        HttpHelper.post(activity, "http://203.0.113.29:8080/campus-update/appStudent_findCommentResult.t", params,
                new EvaluationResultLoadHandler(this, activity));
    }

    @Override
    public final void loadData() {
        loadResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_result);
        ActivityUtils.showTitleRes(activity, true, R.string.evaluation_result);

        // All views are bound before loadResult runs, so every field is assigned when the request
        // is issued.
        courseNoView = (TextView) findViewById(R.id.tv_course_no);
        courseNameView = (TextView) findViewById(R.id.tv_course_name);
        teaNoView = (TextView) findViewById(R.id.tv_tea_no);
        teaNameView = (TextView) findViewById(R.id.tv_tea_name);
        totalView = (TextView) findViewById(R.id.tv_total);
        averageView = (TextView) findViewById(R.id.tv_average);
        deviationView = (TextView) findViewById(R.id.tv_deviation);
        levelView = (TextView) findViewById(R.id.tv_level);
        highestView = (TextView) findViewById(R.id.tv_highest);
        lowestView = (TextView) findViewById(R.id.tv_lowest);

        loadResult();
    }

    /**
     * Assigned by loadResult, not by onCreate directly.
     */
    private EvaluationListData listData;

    /**
     * Package-private, so other classes in this package can reach them; no method of this class
     * writes their text.
     */
    TextView courseNoView;
    TextView courseNameView;
    TextView teaNoView;
    TextView teaNameView;
    TextView totalView;
    TextView averageView;
    TextView deviationView;
    TextView levelView;
    TextView highestView;
    TextView lowestView;
}
