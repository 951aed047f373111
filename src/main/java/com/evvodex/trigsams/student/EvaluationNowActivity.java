/*
 * Shows an evaluation paper for one course and sends the student's answers back. onCreate inflates
 * the list header and footer, then loadPaper posts a request built from the EvaluationListData in
 * the "request_data" extra, and EvaluationNowLoadHandler receives the reply with this activity.
 * The submit button first checks that every entry in selectedOptions has a non-empty form value,
 * then opens a confirmation dialog whose positive listener receives this activity. submitComment
 * sends the ids held in contentData together with one item per hidden option and per selected
 * option.
 */
package com.evvodex.trigsams.student;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.developer.custom.DialogBuilder;
import com.developer.util.ActivityUtils;
import com.developer.util.HttpHelper;
import com.developer.util.NetworkUtils;
import com.developer.util.RequestPacketBuilder;
import com.developer.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.EvaluationContentData;
import com.evvodex.trigsams.entity.EvaluationListData;
import com.evvodex.trigsams.entity.EvaluationOptionData;
import com.evvodex.trigsams.entity.EvaluationTitleData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EvaluationNowActivity extends DefaultFragmentActivity {

    /**
     * Answers chosen by the student. doClick checks them before the dialog opens, and
     * submitComment appends them after the hidden options. The field must be non-null by the time
     * the submit button is handled.
     */
    List<EvaluationOptionData> selectedOptions = null;

    private void loadPaper() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.network_disconnect);
            return;
        }

        // Read from the intent again on every call, so a reload asks for the same paper as the
        // first load.
        listData = (EvaluationListData) getIntent().getSerializableExtra(
                "request_data");

        RequestParams params = new RequestParams();
        JSONObject dataJson = new JSONObject();
        // Unlike in submitComment, a failure here, including a null listData, is only logged. The
        // request is still posted with whatever keys were set before the failure.
        try {
            dataJson.put("sub", listData.getQueWay());
            dataJson.put("result", listData.getQueNo());
            dataJson.put("id", listData.getQueType());
            dataJson.put("Comment_evaUrl", listData.getEvaUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSON text goes to RequestPacketBuilder with the request code. The builder's result
        // is the only form field posted.
        params.put("requestData",
                RequestPacketBuilder.buildRequestPacket(activity, "900223", dataJson.toString()));
        HttpHelper.post(activity, "http://203.0.113.29:8080/campus-update/appStudent_findCommentPaper.t", params,
                new EvaluationNowLoadHandler(this, activity));
    }

    @Override
    public final void loadData() {
        loadPaper();
    }

    /**
     * 提交评教
     *
     * @param view
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The loop stops at the first entry that is null or has a null or empty form
                // value. For example, with three entries where the second has value "", the check
                // fails at index 1 and the lose_data toast appears instead of the dialog. An empty
                // list passes and opens the dialog.
                boolean isOk = true;
                for (int i = 0; i < selectedOptions.size(); i++) {
                    EvaluationOptionData optionData = selectedOptions.get(i);
                    if (selectedOptions.get(i) == null || optionData.getFormValue() == null
                            || optionData.getFormValue().equals("")) {
                        isOk = false;
                        break;
                    }
                }
                if (isOk) {
                    // Nothing is sent from here. The confirm listener gets this activity and the
                    // dismiss listener does not.
                    new DialogBuilder(activity).setDefaultTitle()
                            .setMessage(R.string.is_submit_result)
                            .setNegativeButton(
                                    new EvaluationNowDismissListener())
                            .setPositiveButton(
                                    new EvaluationNowConfirmListener(
                                            this)).create().show();
                } else {
                    ToastUtils.showToast(activity, R.string.lose_data);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Builds the submission from contentData and selectedOptions and posts it. Any exception while
     * building, such as a null contentData or an option with a null type, shows the lose_data
     * toast and sends nothing.
     */
    public final void submitComment() {
        commentEdit.clearFocus();

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.network_disconnect);
            return;
        }

        RequestParams params = new RequestParams();
        JSONObject dataJson = new JSONObject();
        //fid,usid,tid,cid,year,term,resultid,userid
        try {
            // Every value here comes from contentData, not from the listData used to load the
            // paper.
            dataJson.put("userid", contentData.getStuNo());
            dataJson.put("usid", contentData.getUsId());
            dataJson.put("tid", contentData.getTeaId());
            dataJson.put("cid", contentData.getCourseId());
            dataJson.put("year", contentData.getYear());
            dataJson.put("term", contentData.getTerm());
            dataJson.put("fid", contentData.getQueType());
            dataJson.put("resultid", contentData.getQueNo());

            // Hidden options from every title are gathered first, so they come before the
            // student's choices in the sent array. With two hidden options and three selected
            // ones, Comment_items has five entries, and the hidden ones are at indexes 0 and 1.
            List<EvaluationOptionData> list = new ArrayList<EvaluationOptionData>();
            for (EvaluationTitleData titleData : contentData.getTitleDatas()) {
                for (EvaluationOptionData optionData : titleData.getOptionDatas()) {
                    // equals is called on the option type itself, so an option whose type is null
                    // throws and ends in the catch below.
                    if (optionData.getOptionType().equals("hidden")) {
                        list.add(optionData);
                    }
                }
            }

            list.addAll(selectedOptions);

            JSONArray jsonArray = new JSONArray();
            for (EvaluationOptionData optionData : list) {
                JSONObject jsonObject = new JSONObject();
                //Comment_itemType,Comment_itemValue,Comment_itemName,Comment_itemText
                jsonObject.put("Comment_itemType", optionData.getOptionType());
                jsonObject.put("Comment_itemValue", optionData.getFormValue());
                jsonObject.put("Comment_itemName", optionData.getFormName());
                jsonObject.put("Comment_itemText", optionData.getFormShowName());
                jsonArray.put(jsonObject);
            }

            dataJson.put("Comment_items", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
            // An evaluation that could not be built in full is not sent.
            ToastUtils.showToast(activity, R.string.lose_data);
            return;
        }

        params.put("requestData",
                RequestPacketBuilder.buildRequestPacket(activity, "900225", dataJson.toString()));
        HttpHelper.post(activity, "http://203.0.113.29:8080/campus-update/appStudent_submitComment.t", params,
                new EvaluationNowSubmitHandler(this, activity));
    }

    /**
     * A Handler created with no Looper argument binds to the creating thread's Looper. Android
     * constructs activities on the main thread.
     */
    Handler handler = new Handler();
    /**
     * Set by loadPaper from the intent extra. Its getters fill the load request.
     */
    private EvaluationListData listData;
    ListView listView;
    EvaluationTitleData titleData;
    EvaluationOptionData optionData;
    /**
     * Read by submitComment for the ids, year, term and titles sent with the answers.
     */
    EvaluationContentData contentData;
    List<EvaluationTitleData> titleDatas;
    List<EvaluationOptionData> optionDatas;

    TextView queTitleView;
    View headerView;
    View footerView;
    EditText commentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_now);
        ActivityUtils.showTitleRes(activity, true, R.string.evaluation_now);

        listView = (ListView) findViewById(R.id.lv_list);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflating with a null root leaves the header and footer detached from any parent. Their
        // root layout params are not applied until they get one.
        headerView = inflater.inflate(R.layout.header_evaluation, null);
        footerView = inflater.inflate(R.layout.footer_evaluation, null);
        // The title view is found inside headerView rather than the activity, because the header
        // is not part of the content view.
        queTitleView = (TextView) headerView.findViewById(R.id.tv_que_title);

        loadPaper();
    }
}
