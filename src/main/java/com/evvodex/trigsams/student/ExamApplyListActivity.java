/*
 * Lists exam and skill-test notices. onCreate binds the list and its empty-state layout, attaches
 * an ExamApplyListAdapter, posts the list request through loadExams, and registers
 * ExamApplyListItemClickListener with this activity. ExamApplyListResponseHandler receives the
 * reply with this activity.
 */
package com.evvodex.trigsams.student;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.developer.util.ActivityUtils;
import com.developer.util.HttpHelper;
import com.developer.util.NetworkUtils;
import com.developer.util.RequestPacketBuilder;
import com.developer.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.adapter.ExamApplyListAdapter;

import org.json.JSONObject;

public class ExamApplyListActivity extends DefaultFragmentActivity {

    /**
     * Public, and also reached through loadData. Each call repeats the same request.
     */
    public final void loadExams() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.network_disconnect);
            return;
        }
        RequestParams params = new RequestParams();
        JSONObject dataJson = new JSONObject();
        try {
            // The filter is the fixed string "1"; no user field is sent.
            dataJson.put("Exam_type", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("requestData",
                RequestPacketBuilder.buildRequestPacket(activity, "900241", dataJson.toString()));
        HttpHelper.post(activity, "http://203.0.113.29:8080/campus-update/appStudent_findExamSkilltest.t", params,
                new ExamApplyListResponseHandler(this, activity));
    }

    @Override
    public final void loadData() {
        loadExams();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_apply_list);
        ActivityUtils.showTitleRes(activity, true,
                R.string.center_exam_apply_list);

        emptyLayout = (LinearLayout) findViewById(R.id.layout_null);
        listView = (ListView) findViewById(R.id.lv_list);

        // The list gets its adapter before loadExams runs.
        adapter = new ExamApplyListAdapter(activity);
        listView.setAdapter(adapter);

        loadExams();

        listView.setOnItemClickListener(new ExamApplyListItemClickListener(this));
    }

    /**
     * Package-private, so other classes in this package can reach the list, adapter and empty
     * layout.
     */
    ListView listView;
    ExamApplyListAdapter adapter;
    LinearLayout emptyLayout;
}
