/*
 * Offers a single-choice list of two fixed terms, spring (id "1") and autumn (id "2"), built in
 * onCreate. A tap goes to TermItemClickListener, which reads the package-visible adapter and hands
 * the chosen TeaTermData back to the screen that started this one.
 */
package com.evvodex.trigsams.teacher;

import android.os.Bundle;
import android.widget.ListView;

import com.developer.adapter.SingleChoiceAdapter;
import com.developer.util.ActivityUtils;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.TeaTermData;

import java.util.ArrayList;
import java.util.List;

public class TeaChooseTermActivity extends DefaultFragmentActivity
{
   private ListView listView;

   SingleChoiceAdapter<TeaTermData> adapter;

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_tea_choose_term);
      ActivityUtils.showTitle(activity, true,
            getResources().getString(R.string.choose_term_title));

      listView = (ListView) findViewById(R.id.lv_choose_term);
      listView.setOnItemClickListener(new TermItemClickListener(this));

      // Names and ids are paired by index, so both arrays must stay the same length; the loop runs
      // over termIds.
      String[] termNames = { "春季学期", "秋季学期" };
      String[] termIds = { "1", "2" };

      List<TeaTermData> termDatas = new ArrayList<TeaTermData>();
      for (int i = 0; i < termIds.length; i++)
      {
         TeaTermData data = new TeaTermData();
         data.setTermName(termNames[i]);
         data.setTermId(termIds[i]);
         termDatas.add(data);
      }
      adapter = new SingleChoiceAdapter<TeaTermData>(activity, termDatas);
      listView.setAdapter(adapter);
   }
}
