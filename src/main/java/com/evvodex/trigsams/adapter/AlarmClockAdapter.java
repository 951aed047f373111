/*
 * Renders saved alarm entries as list rows showing the alarm time, its content text and a clock
 * icon. getView reuses row views through an AlarmClockHolder stored in each view's tag. It formats
 * the stored millisecond timestamp as a date-time, then asks AlarmClockDao whether the content
 * string is clocked to decide whether the icon shows.
 */
package com.evvodex.trigsams.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.developer.adapter.ReplaceableListAdapter;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.dao.AlarmClockDao;
import com.evvodex.trigsams.entity.AlarmClockData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class AlarmClockAdapter extends ReplaceableListAdapter<AlarmClockData> {
	
	/**
	 * Refetched from AlarmClockDao on every getView call rather than set in the constructor.
	 */
	private AlarmClockDao alarmDao;

	public AlarmClockAdapter(Context context, List<AlarmClockData> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlarmClockHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_all_clock, null);
			holder = new AlarmClockHolder(this);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_clock_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_clock_content);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_clock);
			convertView.setTag(holder);
		} else {
			holder = (AlarmClockHolder) convertView.getTag();
		}
		
		AlarmClockData data = items.get(position);
		//闹钟时间
		Date alarmTime = new Date(Long.parseLong(data.getAlarmTime()));
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		holder.timeView.setText(dateFormat.format(alarmTime));
		//闹钟的内容
		holder.contentView.setText(data.getAlarmContent());
		
		alarmDao = AlarmClockDao.getInstance(context);
		
		//对数据库中的闹钟内容进行判断
		if (data.getAlarmContent() != null) {
			if (alarmDao.isClocked(data.getAlarmContent())) {
				//已添加闹钟时显示闹钟图标
				holder.iconView.setVisibility(View.VISIBLE);
			} else {
				// Both branches set visibility because a recycled row may still show the icon from
				// its previous item.
				holder.iconView.setVisibility(View.GONE);
			}
		} else {
			holder.iconView.setVisibility(View.GONE);
		}
		return convertView;
	}

}
