/*
 * Loads one set of status figures and binds the views that show them. onCreate finds twenty-one
 * TextViews and then calls loadState, which posts a request with no data of its own.
 * GradeStateResponseHandler receives the reply with this activity. The views fall into seven
 * groups of three: first, second and third totals and percentages; overall total, lowest and
 * percent; levels 2 to 4; credit, requested and final level; and process and result fields.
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

/**
 * 成绩登录状态
 */
public class GradeStateActivity extends DefaultFragmentActivity {

    private void loadState() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.network_disconnect);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("requestData",
                RequestPacketBuilder.buildRequestPacket(activity, "900231", null));
        HttpHelper.post(activity, "http://203.0.113.29:8080/campus-update/appStudent_findGradeStatus.t", params,
                new GradeStateResponseHandler(this, activity));
    }

    @Override
    public final void loadData() {
        loadState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_state);
        ActivityUtils.showTitleRes(activity, true,
                R.string.title_grade_state);

        firstView = (TextView) findViewById(R.id.tv_first);
        firstTotalView = (TextView) findViewById(R.id.tv_firstTotal);
        firstPercentView = (TextView) findViewById(R.id.tv_firstPercent);

        secondView = (TextView) findViewById(R.id.tv_second);
        secTotalView = (TextView) findViewById(R.id.tv_secTotal);
        secPercentView = (TextView) findViewById(R.id.tv_secPercent);

        thirdView = (TextView) findViewById(R.id.tv_third);
        thirdTotalView = (TextView) findViewById(R.id.tv_thirdTotal);
        thirdPercentView = (TextView) findViewById(R.id.tv_thirdPercent);

        totalView = (TextView) findViewById(R.id.tv_total);
        lowestView = (TextView) findViewById(R.id.tv_lowest);
        percentView = (TextView) findViewById(R.id.tv_percent);

        level2View = (TextView) findViewById(R.id.tv_level2);
        level3View = (TextView) findViewById(R.id.tv_level3);
        level4View = (TextView) findViewById(R.id.tv_level4);

        creditLevelView = (TextView) findViewById(R.id.tv_creditLevel);
        requestLevelView = (TextView) findViewById(R.id.tv_requestLevel);
        // The view id is spelled tv_fianlLevel and must match the layout exactly.
        finalLevelView = (TextView) findViewById(R.id.tv_fianlLevel);

        normalProcessView = (TextView) findViewById(R.id.tv_normalProcess);
        gradeResultView = (TextView) findViewById(R.id.tv_gradeResult);
        presentResultView = (TextView) findViewById(R.id.tv_presentResult);

        loadState();
    }

    /**
     * Package-private; no method of this class writes their text.
     */
    TextView firstView;
    TextView firstTotalView;
    TextView firstPercentView;

    TextView secondView;
    TextView secTotalView;
    TextView secPercentView;

    TextView thirdView;
    TextView thirdTotalView;
    TextView thirdPercentView;

    TextView totalView;
    TextView lowestView;
    TextView percentView;

    TextView level2View;
    TextView level3View;
    TextView level4View;

    TextView creditLevelView;
    TextView requestLevelView;
    TextView finalLevelView;

    TextView normalProcessView;
    TextView gradeResultView;
    TextView presentResultView;
}
