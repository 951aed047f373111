/*
 * Opens the detail screen for a tapped teaching task. The row's adapter item is cast to
 * TeaEduTaskData and sent under "request_data", the key TeaEduTaskDetailActivity reads back, so
 * the list adapter must hold TeaEduTaskData items.
 */
package com.evvodex.trigsams.teacher;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvodex.trigsams.entity.TeaEduTaskData;

final class TaskItemClickListener implements AdapterView.OnItemClickListener
{
   final TeaEduTaskListActivity activity;

   TaskItemClickListener(TeaEduTaskListActivity listActivity)
   {
      activity = listActivity;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position,
         long id)
   {
      Intent intent = new Intent(activity.activity, TeaEduTaskDetailActivity.class);
      intent.putExtra(
            "request_data",
            (TeaEduTaskData) parent.getAdapter()
                  .getItem(position));
      activity.startActivity(intent);
   }
}
