/*
 * Shows the current student's course exam plan and opens the full exam query from the search bar.
 * onCreate binds the list and empty layout, sets an ExamQueryAdapter and obtains StudentDao. Then
 * loadExamPlan posts the current student's id, and ExamQueryResponseHandler receives the reply
 * with this activity. Item taps go to ExamQueryItemClickListener, which also receives this
 * activity.
 */
package com.evvodex.trigsams.student;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.evvodex.trigsams.adapter.ExamQueryAdapter;
import com.evvodex.trigsams.dao.StudentDao;
import com.evvodex.trigsams.entity.StudentData;

import org.json.JSONObject;

public class ExamQueryActivity extends DefaultFragmentActivity {

    private void loadExamPlan() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.network_disconnect);
            return;
        }
        RequestParams params = new RequestParams();
        JSONObject dataJson = new JSONObject();
        try {
            // If no current student is stored, stuid is left out and an empty object is posted. An
            // exception while reading is only logged and the request is still sent.
            StudentData currentStudent = studentHelper
                    .getCurrentStudent();
            if (currentStudent != null) {
                dataJson.put("stuid", currentStudent.getStuid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("requestData",
                RequestPacketBuilder.buildRequestPacket(activity, "900213", dataJson.toString()));
        HttpHelper.post(activity, "http://203.0.113.29:8080/campus-update/appStudent_courseExamPlan.t", params,
                new ExamQueryResponseHandler(this, activity));
    }

    @Override
    public final void loadData() {
        loadExamPlan();
    }

    /**
     * 查询全部考试
     *
     * @param view
     */
    public void doClick(View view) {
        switch (view.getId()) {
            // Only the search bar has a case; taps on any other view id do nothing.
            case R.id.layout_search_bar:
                startActivity(new Intent(activity,
                        ExamQueryAllActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_query);
        ActivityUtils.showTitleRes(activity, true, R.string.center_exam_query_current);

        emptyLayout = (LinearLayout) findViewById(R.id.layout_null);
        listView = (ListView) findViewById(R.id.lv_list);

        adapter = new ExamQueryAdapter(activity);
        listView.setAdapter(adapter);

        // Must be assigned before loadExamPlan, which reads it. A null helper would throw inside
        // the try, and the request would go out without stuid.
        studentHelper = StudentDao.getInstance(activity);

        loadExamPlan();

        listView.setOnItemClickListener(new ExamQueryItemClickListener(this));
    }

    private StudentDao studentHelper;

    private ListView listView;
    ExamQueryAdapter adapter;
    LinearLayout emptyLayout;
}
