/*
 * Fetches and lists the exam arrangements for the year and term passed in as "yearData" and
 * "termData", and redraws the list when the reminder store changes. onCreate reads the extras,
 * shows them in the header and registers this activity as an observer of AlarmClockDao. It then
 * attaches a TeaExamArrangeAdapter and calls loadExams, whose reply goes to
 * ExamArrangeListHandler. onDestroy removes the observer.
 */
package com.evvodex.trigsams.teacher;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.developer.db.DataObserver;
import com.developer.util.ActivityUtils;
import com.developer.util.HttpHelper;
import com.developer.util.NetworkUtils;
import com.developer.util.RequestPacketBuilder;
import com.developer.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.adapter.TeaExamArrangeAdapter;
import com.evvodex.trigsams.dao.AlarmClockDao;
import com.evvodex.trigsams.entity.TeaExamArrangeData;
import com.evvodex.trigsams.entity.TeaTermData;
import com.evvodex.trigsams.entity.TeaYearData;

import java.util.List;

import org.json.JSONObject;

public class TeaExamArrangeListActivity extends DefaultFragmentActivity
      implements DataObserver
{
   private ListView listView;
   TeaExamArrangeAdapter adapter;

   List<TeaExamArrangeData> examList = null;

   private TextView timeText;

   private AlarmClockDao reminderManager;

   private TeaYearData selectedYear;

   private TeaTermData selectedTerm;

   LinearLayout nullLayout;

   private void loadExams()
   {
      // With no network, a toast appears and no request is made.
      if (!NetworkUtils.isNetworkAvailable(activity))
      {
         ToastUtils.showToast(activity, R.string.network_disconnect);
         return;
      }
      RequestParams params = new RequestParams();
      JSONObject requestJson = new JSONObject();
      // Unlike the teaching-task request, only year and term are sent, with no teacher id. An
      // exception while filling them is printed and the request still goes out.
      try
      {
         requestJson.put("year", selectedYear.getYearId());
         requestJson.put("term", selectedTerm.getTermId());
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      // RequestPacketBuilder wraps the JSON text with the code "900239", and the result is sent as
      // the form field requestData.
      params.put("requestData", RequestPacketBuilder.buildRequestPacket(
            activity, "900239", requestJson.toString()));
      String url = "http://203.0.113.10:8080/TrigSAMS-campus-update/appTeacher_findExamArrange.t";
      HttpHelper.post(activity, url, params, new ExamArrangeListHandler(this,
            activity));
   }

   /**
    * Runs when the reminder store notifies its observers. It only asks the adapter to redraw and
    * makes no new request.
    */
   @Override
   public final void onDataChanged()
   {
      adapter.notifyDataSetChanged();
   }

   @Override
   public final void loadData()
   {
      loadExams();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_tea_exam_arrange_list);
      ActivityUtils.showTitleRes(activity, true, R.string.exam_arrange_list);

      nullLayout = (LinearLayout) findViewById(R.id.layout_null);

      // The header text and loadExams both call methods on these extras, so the launching intent
      // must carry both.
      selectedYear = (TeaYearData) getIntent().getSerializableExtra("yearData");
      selectedTerm = (TeaTermData) getIntent().getSerializableExtra("termData");

      listView = (ListView) findViewById(R.id.lv_list);
      timeText = (TextView) findViewById(R.id.tv_time);
      timeText.setText(String.format(activity.getText(R.string.year_term)
            .toString(), selectedYear.getYearName(), selectedTerm
            .getTermName()));
      reminderManager = AlarmClockDao.getInstance(activity);
      reminderManager.addObserver(this);

      adapter = new TeaExamArrangeAdapter(activity);
      listView.setAdapter(adapter);

      loadExams();
      listView.setOnItemClickListener(new ExamArrangeItemClickListener(this));
   }

   @Override
   protected void onDestroy()
   {
      super.onDestroy();
      // This pairs with the addObserver call in onCreate.
      reminderManager.removeObserver(this);
   }
}
