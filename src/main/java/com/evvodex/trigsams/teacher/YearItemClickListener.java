/*
 * Returns the tapped year to the screen that started TeaChooseYearActivity. The TeaYearData item
 * is put under "result_data" into the activity's launching intent, which goes back with RESULT_OK
 * before the activity finishes. Callers read it in onActivityResult under request code 4.
 */
package com.evvodex.trigsams.teacher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

//点击选择学年返回
final class YearItemClickListener implements AdapterView.OnItemClickListener
{
   final TeaChooseYearActivity activity;

   YearItemClickListener(TeaChooseYearActivity chooseActivity)
   {
      activity = chooseActivity;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position,
         long id)
   {
      activity.adapter.notifyDataSetChanged();
      Intent intent = activity.getIntent();
      activity.getIntent().putExtra("result_data",
            (Serializable) activity.adapter.getItem(position));
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
   }
}
