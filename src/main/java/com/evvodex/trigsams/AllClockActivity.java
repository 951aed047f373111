/*
 * Lists the alarm reminders that AlarmClockDao reports as clocked, or shows an empty-state layout
 * when there are none. onCreate registers the activity as a DataObserver on the DAO singleton and
 * onDestroy removes it, so the two must stay paired. While registered, each onDataChanged call
 * reloads the list and either swaps it into the existing adapter or builds the first adapter. Row
 * taps go to AllClockItemClickListener.
 */
package com.evvodex.trigsams;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.developer.db.DataObserver;
import com.developer.util.ActivityUtils;
import com.evvodex.trigsams.adapter.AlarmClockAdapter;
import com.evvodex.trigsams.dao.AlarmClockDao;
import com.evvodex.trigsams.entity.AlarmClockData;

import java.util.List;

public class AllClockActivity extends DefaultFragmentActivity implements DataObserver {
    private LinearLayout emptyLayout;
    private ListView clockListView;
    private List<AlarmClockData> clocks = null;
    private AlarmClockDao clockManager;
    private AlarmClockAdapter clockAdapter;

    private void setupItemClickListener() {
        clockListView.setOnItemClickListener(new AllClockItemClickListener(this));
    }

    /**
     * Called by the DAO when its data changes. A null list and an empty list are treated the same
     * way. The list is made INVISIBLE rather than GONE, so it keeps its place in the layout.
     */
    @Override
    public final void onDataChanged() {
        clocks = clockManager.getClockedAlarms();
        if (clocks == null || clocks.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            clockListView.setVisibility(View.INVISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            clockListView.setVisibility(View.VISIBLE);
            // The adapter may still be null if onCreate found no alarms, so the first non-empty
            // reload creates it. Later reloads reuse it through replaceItems.
            if (clockAdapter == null) {
                clockAdapter = new AlarmClockAdapter(activity, clocks);
                clockListView.setAdapter(clockAdapter);
            } else {
                clockAdapter.replaceItems(clocks);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_clock);
        // 设置标题(初始化)
        ActivityUtils.showTitleRes(activity, true, R.string.center_all_clock);

        // 初始化视图控件
        emptyLayout = (LinearLayout) findViewById(R.id.layout_null);
        clockManager = AlarmClockDao.getInstance(activity);
        // Registering here means later DAO changes refresh this screen without a restart.
        clockManager.addObserver(this);

        clockListView = (ListView) findViewById(R.id.lv_clock);
        clocks = clockManager.getClockedAlarms();
        if (clocks == null || clocks.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            clockListView.setVisibility(View.INVISIBLE);
        } else {
            clockAdapter = new AlarmClockAdapter(activity, clocks);
            clockListView.setAdapter(clockAdapter);
        }
        // 已全部闹钟提醒条目的点击事件监听器
        setupItemClickListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the DAO from calling back into a destroyed activity.
        clockManager.removeObserver(this);
    }
}
