/*
 * Menu screen whose doClick opens one of three related screens, chosen by the id of the tapped
 * layout.
 */
package com.evvodex.trigsams.student;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.developer.util.ActivityUtils;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;

/**
 * 预警考核
 */
public class WarningStateActivity extends DefaultFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning_state);
        ActivityUtils.showTitleRes(activity, true,
                R.string.center_warning_state);
    }

    /**
     * Each of the three layout ids starts its own activity. Any other id falls through the switch,
     * which has no default, and nothing happens.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.layout_my_average_credit:
                startActivity(new Intent(activity, AverageCreditActivity.class));
                break;
            case R.id.layout_grade_state:
                startActivity(new Intent(activity, GradeStateActivity.class));
                break;
            case R.id.layout_all_average:
                startActivity(new Intent(activity, AllAverageActivity.class));
                break;
        }
    }

}
