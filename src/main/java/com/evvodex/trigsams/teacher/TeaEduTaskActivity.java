/*
 * Lets a teacher pick a school year and a term, then opens the teaching-task list for that pair.
 * Each picker row starts a chooser activity for a result, with request code 4 for the year and 5
 * for the term. onActivityResult stores the returned object and shows its name. The search button
 * forwards both selections as "yearData" and "termData", which TeaEduTaskListActivity reads.
 */
package com.evvodex.trigsams.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.developer.util.ActivityUtils;
import com.developer.util.ToastUtils;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.TeaTermData;
import com.evvodex.trigsams.entity.TeaYearData;

public class TeaEduTaskActivity extends DefaultFragmentActivity
{
   private TextView yearText, termText;

   private TeaYearData selectedYear;

   private TeaTermData selectedTerm;

   public void doClick(View v)
   {
      switch (v.getId())
      {
      case R.id.layout_choose_year:
         Intent yearIntent = new Intent(activity, TeaChooseYearActivity.class);
         startActivityForResult(yearIntent, 4);
         break;

      case R.id.layout_choose_term:
         Intent termIntent = new Intent(activity, TeaChooseTermActivity.class);
         startActivityForResult(termIntent, 5);
         break;

      case R.id.btn_search:
         // Both selections are required because the list screen uses them at once; until each
         // picker has returned a value, the search only shows a toast.
         if (selectedYear != null && selectedTerm != null)
         {
            Intent intent = new Intent(activity, TeaEduTaskListActivity.class);
            intent.putExtra("yearData", selectedYear);
            intent.putExtra("termData", selectedTerm);
            startActivity(intent);
         }
         else
            ToastUtils.showToast(activity, R.string.cannot_search_TeaEduTask);
         break;
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      super.onActivityResult(requestCode, resultCode, data);
      // A chooser closed without a pick returns no OK result, so the earlier selection and its
      // label stay as they were.
      if (resultCode == Activity.RESULT_OK)
      {
         switch (requestCode)
         {
         // Both choosers put their pick under "result_data"; the request code tells which type to
         // cast to.
         case 4:
            selectedYear = (TeaYearData) data
                  .getSerializableExtra("result_data");
            yearText.setText(selectedYear.getYearName());
            break;

         case 5:
            selectedTerm = (TeaTermData) data
                  .getSerializableExtra("result_data");
            termText.setText(selectedTerm.getTermName());
            break;

         }
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_tea_edu_task);
      ActivityUtils.showTitleRes(activity, true,
            R.string.choose_year_term_title);

      yearText = (TextView) findViewById(R.id.tv_choose_year);
      termText = (TextView) findViewById(R.id.tv_choose_term);
   }
}
