/*
 * Campus life menu: a ViewPager of icon pages whose entries open feature activities, with a row of
 * radio buttons that marks the current page. The label array resource, iconIds and activityClasses
 * are passed together to PicturePagerAdapter. One indicator button is created per adapter page,
 * and CampusPageChangeListener reacts to page swipes.
 */
package com.evvodex.trigsams;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.developer.util.ActivityUtils;
import com.evvodex.trigsams.adapter.PicturePagerAdapter;

/**
 * 校园生活
 *
 */
public class CampusLifeActivity extends DefaultFragmentActivity {

    private ViewPager viewPager;
    private PicturePagerAdapter pagerAdapter;

    private int[] iconIds;
    private Class[] activityClasses;

    RadioGroup indicatorGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campus_life);
        // 设置标题(初始化)
        ActivityUtils.showTitleRes(activity, false, R.string.navigation_campus_life);

        // 初始化控件和应用程序数据
        viewPager = (ViewPager) findViewById(R.id.vp_campus_life);

        indicatorGroup = (RadioGroup) findViewById(R.id.rg_indicator);

        // Twelve icons, matched by index to the twelve classes in activityClasses and to the label
        // array. Adding or reordering an entry needs the same change in all three. The first two
        // entries share the schedule icon.
        iconIds = new int[]{
                R.drawable.life_schedule,
                R.drawable.life_schedule,
                R.drawable.life_classroom,      //空闲教室
                R.drawable.life_exam,           //考试安排
                R.drawable.life_calendar,       //校历
                R.drawable.life_qq,             //联络QQ
                R.drawable.life_timetable,      //自习室开放时间表
                R.drawable.life_bus,            //校车服务
                R.drawable.life_guide,          //办事指南
                R.drawable.life_phone,          //联络电话
                R.drawable.life_problem,        //常见问题
                R.drawable.life_link,           //友情链接
        };
        // 保存校园生活的每一个条目所对应的Activity
        activityClasses = new Class<?>[]
                {
                        AllScheduleActivity.class,          //  全部课程表
                        ScheduleQueryByTimeActivity.class,  //  按时查询课程表
                        ClassroomQueryActivity.class,       //  空闲教室
                        ExamArrangeActivity.class,          //  考试安排
                        SchoolCalendarActivity.class,       //  校历
                        QQActivity.class,                   //  联络QQ
                        TimeTableActivity.class,            //  自习室开放时间表
                        BusArrangeActivity.class,           //  校车服务
                        WorkGuideActivity.class,            //  办事指南
                        ContactPhoneActivity.class,         //  联络电话
                        CommonProblemActivity.class,        //  常见问题
                        FriendlyLinkActivity.class,         //  友情链接
                };
        // The adapter gets the labels, the icons, the target classes and the activity, and it
        // decides how many pages the entries fill.
        pagerAdapter = new PicturePagerAdapter(getResources()
                .getStringArray(R.array.life_str_array), iconIds,
                activityClasses, activity);

        viewPager.setAdapter(pagerAdapter);

        // One RadioButton is added for each page the adapter reports. Each button is a square of
        // indicator_size with indicator_margin on its left and right.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            RadioButton rbtnSelector = (RadioButton) LayoutInflater.from(this).inflate(
                    R.layout.indicator, null);
            // A button's id equals its page index (0, 1, 2, …), so a page position can be passed
            // straight to check() to select its button.
            rbtnSelector.setId(i);
            RadioGroup.LayoutParams groupLayoutParams =
                    new RadioGroup.LayoutParams(
                            getResources().getDimensionPixelSize(R.dimen.indicator_size),
                            getResources().getDimensionPixelSize(R.dimen.indicator_size)
                    );
            groupLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.indicator_margin);
            groupLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.indicator_margin);
            indicatorGroup.addView(rbtnSelector, groupLayoutParams);
        }
        // Selects the button with id 0, which matches the ViewPager's first page.
        indicatorGroup.check(0);

        // From here on, page swipes are reported to CampusPageChangeListener, which is given this
        // activity.
        viewPager.setOnPageChangeListener(new CampusPageChangeListener(this));

    }
}
