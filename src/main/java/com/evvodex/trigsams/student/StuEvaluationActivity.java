/*
 * Lists the student's teaching evaluations. onCreate attaches an empty EvaluationAdapter and posts
 * one request, whose reply goes to StuEvaluationResponseHandler with this activity. It then hooks
 * item taps to StuEvaluationItemClickListener, and loadData reruns the request.
 */
package com.evvodex.trigsams.student;

import android.os.Bundle;
import android.widget.ListView;

import com.developer.util.ActivityUtils;
import com.developer.util.HttpHelper;
import com.developer.util.NetworkUtils;
import com.developer.util.RequestPacketBuilder;
import com.developer.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.adapter.EvaluationAdapter;
import com.evvodex.trigsams.entity.EvaluationListData;

import java.util.List;

/**
 * 学生评教列表
 */
public class StuEvaluationActivity extends DefaultFragmentActivity {

    private ListView listView;
    /**
     * These are package-private so classes in this package may reach them. evaluationList starts
     * null and is not assigned in this class.
     */
    EvaluationAdapter adapter;
    List<EvaluationListData> evaluationList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_evaluation);
        ActivityUtils.showTitleRes(activity, true, R.string.evaluation_list);

        listView = (ListView) findViewById(R.id.lv_list);
        adapter = new EvaluationAdapter(activity);
        listView.setAdapter(adapter);

        loadEvaluations();
        listView.setOnItemClickListener(new StuEvaluationItemClickListener(this));

    }

    private void loadEvaluations() {
        // When offline, only a toast appears and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.network_disconnect);
        } else {
            RequestParams rp = new RequestParams();
            // Unlike the other list screens, no JSON payload is built here; null is passed as the
            // packet body.
            rp.put(
                    "requestData",
                    RequestPacketBuilder.buildRequestPacket(activity, "900221",
                            null));
            HttpHelper.post(activity,
                    "http://203.0.113.10:8080/TrigSAMS-campus-update/appStudent_findAllComment.t", rp,
                    new StuEvaluationResponseHandler(this, activity));
        }
    }


    @Override
    public final void loadData() {
        loadEvaluations();
    }

}
