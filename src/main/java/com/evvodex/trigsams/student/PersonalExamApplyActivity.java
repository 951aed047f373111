/*
 * Lists the student's personal exam applications. onCreate attaches an empty PersonalExamAdapter,
 * sends one request and only then hooks up item taps. The reply goes to
 * PersonalExamApplyResponseHandler, which is given this activity and so can reach its
 * package-private list, adapter and empty-state layout. loadData repeats the same request.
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
import com.evvodex.trigsams.adapter.PersonalExamAdapter;
import com.evvodex.trigsams.entity.PersonalExamApplyData;

import java.util.List;

import org.json.JSONObject;

/**
 * 个人考试列表
 */
public class PersonalExamApplyActivity extends DefaultFragmentActivity {

    /**
     * These are package-private, so classes in this package, such as the response and click
     * handlers, may use them. examApplyList starts null and is not assigned in this class.
     */
    LinearLayout emptyLayout;
    ListView listView;
    PersonalExamAdapter adapter;
    List<PersonalExamApplyData> examApplyList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_exam_apply);
        ActivityUtils.showTitleRes(activity, true,
                R.string.center_exam_apply_personal_list);

        emptyLayout = (LinearLayout) findViewById(R.id.layout_null);
        listView = (ListView) findViewById(R.id.lv_list);
        adapter = new PersonalExamAdapter(activity);
        listView.setAdapter(adapter);
        loadExamApplyList();
        listView.setOnItemClickListener(new PersonalExamApplyItemClickListener(this));
    }

    @Override
    public final void loadData() {
        loadExamApplyList();
    }

    public final void loadExamApplyList() {
        // When offline, only a toast is shown and no request is made, so the list keeps whatever
        // it showed before.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.network_disconnect);
        } else {
            RequestParams rp = new RequestParams();
            JSONObject jo = new JSONObject();
            try {
                // The payload is a JSON object with a single Exam_type field. If put throws, the
                // trace is printed and the request still goes out with whatever the object holds.
                jo.put("Exam_type", "2");
            } catch (Exception e) {
                e.printStackTrace();
            }
            rp.put(
                    "requestData",
                    RequestPacketBuilder.buildRequestPacket(activity, "900245",
                            jo.toString()));
            HttpHelper.post(activity,
                    "http://203.0.113.10:8080/TrigSAMS-campus-update/appStudent_findExamSkilltest.t",
                    rp, new PersonalExamApplyResponseHandler(this, activity));
        }
    }

}
