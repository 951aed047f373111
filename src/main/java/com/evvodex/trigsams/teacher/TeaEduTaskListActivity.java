/*
 * Fetches and lists the teaching tasks of the stored teacher for the year and term passed in as
 * "yearData" and "termData". onCreate reads those extras, shows them in the header, attaches a
 * TaskListAdapter and then calls loadTasks. loadTasks sends a packet to the server and hands the
 * reply to EduTaskListHandler. loadData reruns the same request, and tapping a row goes to
 * TaskItemClickListener.
 */
package com.evvodex.trigsams.teacher;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.developer.util.ActivityUtils;
import com.developer.util.HttpHelper;
import com.developer.util.NetworkUtils;
import com.developer.util.RequestPacketBuilder;
import com.developer.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.adapter.TaskListAdapter;
import com.evvodex.trigsams.dao.TeacherDao;
import com.evvodex.trigsams.entity.TeaEduTaskData;
import com.evvodex.trigsams.entity.TeaTermData;
import com.evvodex.trigsams.entity.TeaYearData;
import com.evvodex.trigsams.entity.TeacherData;

import java.util.List;

import org.json.JSONObject;

public class TeaEduTaskListActivity extends DefaultFragmentActivity
{
   private ListView listView;
   TaskListAdapter adapter;

   List<TeaEduTaskData> taskList = null;

   private TextView timeText;

   private TeacherDao userDataManager;

   private TeaYearData selectedYear;

   private TeaTermData selectedTerm;

   LinearLayout nullLayout;

   private void loadTasks()
   {
      // Without a network, the method shows a toast and sends nothing.
      if (!NetworkUtils.isNetworkAvailable(activity))
      {
         ToastUtils.showToast(activity, R.string.network_disconnect);
         return;
      }
      RequestParams params = new RequestParams();
      JSONObject requestJson = new JSONObject();
      try
      {
         TeacherData userData = userDataManager.getCurrentTeacher();
         // If no teacher is stored, none of the three keys is added and an empty JSON object is
         // still sent.
         if (userData != null)
         {
            requestJson.put("tid", userData.getTeaid());
            requestJson.put("year", selectedYear.getYearId());
            requestJson.put("term", selectedTerm.getTermId());
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      // RequestPacketBuilder wraps the JSON text together with the code "900237", and the result
      // is sent as the single form field requestData.
      params.put("requestData", RequestPacketBuilder.buildRequestPacket(
            activity, "900237", requestJson.toString()));
      String url = "http://203.0.113.10:8080/TrigSAMS-campus-update/appTeacher_findTeachingTask.t";
      HttpHelper.post(activity, url, params, new EduTaskListHandler(this,
            activity));
   }

   @Override
   public final void loadData()
   {
      loadTasks();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_tea_edu_task_list);
      ActivityUtils.showTitleRes(activity, true, R.string.task_list);

      nullLayout = (LinearLayout) findViewById(R.id.layout_null);

      userDataManager = TeacherDao.getInstance(activity);

      // Both extras must be present, because the header text and loadTasks below call methods on
      // them.
      selectedYear = (TeaYearData) getIntent().getSerializableExtra("yearData");
      selectedTerm = (TeaTermData) getIntent().getSerializableExtra("termData");

      listView = (ListView) findViewById(R.id.lv_list);
      timeText = (TextView) findViewById(R.id.tv_time);
      timeText.setText(String.format(activity.getText(R.string.year_term)
            .toString(), selectedYear.getYearName(), selectedTerm
            .getTermName()));

      adapter = new TaskListAdapter(activity);
      listView.setAdapter(adapter);
      loadTasks();
      listView.setOnItemClickListener(new TaskItemClickListener(this));
   }
}
