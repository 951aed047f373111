/*
 * Offers a single-choice list of school years, one row for each year from 2005 through the current
 * year. The tapped TeaYearData is returned through YearItemClickListener, which reads the
 * package-visible adapter.
 */
package com.evvodex.trigsams.teacher;

import android.os.Bundle;
import android.widget.ListView;

import com.developer.adapter.SingleChoiceAdapter;
import com.developer.util.ActivityUtils;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.TeaYearData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TeaChooseYearActivity extends DefaultFragmentActivity
{
   private ListView listView;

   SingleChoiceAdapter<TeaYearData> adapter;

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_tea_choose_year);
      ActivityUtils.showTitle(activity, true,
            getResources().getString(R.string.choose_year_title));

      listView = (ListView) findViewById(R.id.lv_choose_year);
      listView.setOnItemClickListener(new YearItemClickListener(this));

      // Date.getYear counts from 1900, so adding 1900 gives the calendar year.
      @SuppressWarnings("deprecation")
      int currentYear = new Date().getYear() + 1900;

      List<TeaYearData> yearDatas = new ArrayList<TeaYearData>();
      for (int i = 2005; i <= currentYear; i++)
      {
         TeaYearData data = new TeaYearData();
         data.setYearName(i + "学年");
         // The id is the year minus 1980, so 2005 gives 25. A current year of 2007 yields three
         // rows with ids 25, 26 and 27, and a clock set before 2005 leaves the list empty.
         data.setYearId(i - 1980);
         yearDatas.add(data);
      }
      adapter = new SingleChoiceAdapter<TeaYearData>(activity, yearDatas);
      listView.setAdapter(adapter);
   }
}
