/*
 * Opens the alarm-clock detail screen for a tapped row. The adapter item at that position is cast
 * to AlarmClockData and sent as the "request_data" extra.
 */
package com.evvodex.trigsams;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvodex.trigsams.entity.AlarmClockData;

final class AllClockItemClickListener implements AdapterView.OnItemClickListener{

	/**
	 * Owning screen. Its activity field supplies the Context for the Intent, and its startActivity
	 * launches the detail screen.
	 */
	final AllClockActivity allClockActivity;	
	
	AllClockItemClickListener(AllClockActivity allClockActivity){
		this.allClockActivity = allClockActivity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		allClockActivity.startActivity(new Intent(allClockActivity.activity, AllClockDetailActivity.class)
				.putExtra("request_data", (AlarmClockData)parent.getAdapter().getItem(position)));		
	}
	
}
