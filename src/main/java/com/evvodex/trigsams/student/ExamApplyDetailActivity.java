/*
 * Shows one exam or skill-test notice and lets the student sign up for it or cancel a sign-up.
 * onCreate reads the notice extra "request_data", the sign-up serial "serialNo" and a mode flag
 * "request_flag". It picks which of the apply and cancel bars is visible, then loadDetail fetches
 * the notice. Each bar's button opens a confirmation dialog whose positive listener receives this
 * activity. signUpExam posts the notice id with the stored user id, cancelExam posts serialNo, and
 * each of the three requests has its own response handler.
 */
package com.evvodex.trigsams.student;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.developer.config.Scope;
import com.developer.custom.DialogBuilder;
import com.developer.util.ActivityUtils;
import com.developer.util.HttpHelper;
import com.developer.util.NetworkUtils;
import com.developer.util.PreferenceStore;
import com.developer.util.RequestPacketBuilder;
import com.developer.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;

import org.json.JSONObject;

public class ExamApplyDetailActivity extends DefaultFragmentActivity {

    private void loadDetail() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.network_disconnect);
            return;
        }
        RequestParams params = new RequestParams();
        JSONObject dataJson = new JSONObject();
        // The extra is stored as whatever object the intent holds, without a cast. A failure here
        // is only logged and the request is still posted.
        try {
            dataJson.put("Exam_noticeId", getIntent().getSerializableExtra("request_data"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("requestData",
                RequestPacketBuilder.buildRequestPacket(activity, "900249", dataJson.toString()));
        HttpHelper.post(activity, "http://203.0.113.29:8080/campus-update/appStudent_findExamSkilltestDetail.t", params,
                new ExamApplyDetailLoadHandler(this, activity));
    }

    @Override
    public final void loadData() {
        loadDetail();
    }

    public void doClick(View view) {
        // Neither button sends a request itself; each only opens a confirmation dialog. The
        // positive listener of each dialog receives this activity, and the negative ones do not.
        switch (view.getId()) {
            case R.id.btn_apply:
                new DialogBuilder(activity).setDefaultTitle()
                        .setMessage(R.string.msg_exam_apply)
                        .setNegativeButton(
                                new ExamApplyDetailDismissListener())
                        .setPositiveButton(
                                new SignUpExamConfirmListener(this)).create()
                        .show();
                break;
            case R.id.btn_cancel:
                new DialogBuilder(activity).setDefaultTitle()
                        .setMessage(R.string.msg_cancel_apply)
                        .setNegativeButton(
                                new ExamApplyCloseListener()
                        )
                        .setPositiveButton(
                                new CancelApplyConfirmListener(this)).create()
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the same notice extra as loadDetail, plus the current user's id and a status field.
     */
    public final void signUpExam() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.network_disconnect);
            return;
        }
        RequestParams params = new RequestParams();
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("Exam_noticeId", getIntent().getSerializableExtra("request_data"));
            // The user id is read from user-scoped preferences under cur_user_id. If none is
            // stored, the default empty string is sent.
            dataJson.put("Stu_no", PreferenceStore
                    .getString(Scope.User, activity,
                            "cur_user_id", ""));
            // Sent as the fixed integer 1 on every sign-up.
            dataJson.put("Default_status", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("requestData",
                RequestPacketBuilder.buildRequestPacket(activity, "900243", dataJson.toString()));
        HttpHelper.post(activity, "http://203.0.113.29:8080/campus-update/appStudent_signupExamSkilltest.t", params,
                new ExamApplySubmitHandler(this, activity));
    }

    /**
     * Cancels by the serial from the "serialNo" extra rather than by the notice id.
     */
    public final void cancelExam() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.network_disconnect);
            return;
        }
        RequestParams params = new RequestParams();
        JSONObject dataJson = new JSONObject();
        try {
            // When serialNo is null, JSONObject.put removes the key, so the request carries no
            // Exam_id at all.
            dataJson.put("Exam_id", serialNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("requestData",
                RequestPacketBuilder.buildRequestPacket(activity, "900247", dataJson.toString()));
        HttpHelper.post(activity, "http://203.0.113.29:8080/campus-update/appStudent_cancelExamSkilltest.t", params,
                new CancelApplyHandler(this, activity));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_apply_detail);
        ActivityUtils.showTitleRes(activity, true,
                R.string.center_exam_apply_detail);

        // Read before the switch below, which needs it to decide whether the cancel bar can be
        // shown.
        serialNo = getIntent().getStringExtra("serialNo");

        nameView = (TextView) findViewById(R.id.tv_name);
        timeView = (TextView) findViewById(R.id.tv_time);
        deptView = (TextView) findViewById(R.id.tv_dept);
        majorView = (TextView) findViewById(R.id.tv_major);
        gradeView = (TextView) findViewById(R.id.tv_grade);
        typeView = (TextView) findViewById(R.id.tv_type);
        applyTimeView = (TextView) findViewById(R.id.tv_apply_time);
        conditionsView = (TextView) findViewById(R.id.tv_conditions);
        descView = (TextView) findViewById(R.id.tv_desc);

        applyLayout = (RelativeLayout) findViewById(R.id.layout_apply);
        cancelLayout = (RelativeLayout) findViewById(R.id.layout_cancel);
        // Flag 6 shows only the apply bar. Flag 7 shows the cancel bar when serialNo is non-empty
        // and hides both bars otherwise. Any other value, including the default 0 when the extra
        // is missing, leaves both bars as the layout declares them.
        switch (getIntent().getIntExtra("request_flag", 0)) {
            case 6:
                applyLayout.setVisibility(View.VISIBLE);
                cancelLayout.setVisibility(View.GONE);
                break;
            case 7:
                if (serialNo == null || "".equals(serialNo)) {
                    applyLayout.setVisibility(View.GONE);
                    cancelLayout.setVisibility(View.GONE);
                } else {
                    applyLayout.setVisibility(View.GONE);
                    cancelLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

        loadDetail();
    }

    /**
     * Sign-up serial from the intent; null when the extra is absent.
     */
    private String serialNo;

    TextView nameView;
    TextView timeView;
    TextView deptView;
    TextView majorView;
    TextView gradeView;
    TextView typeView;
    TextView applyTimeView;
    TextView conditionsView;
    TextView descView;

    private RelativeLayout applyLayout;
    private RelativeLayout cancelLayout;
}
