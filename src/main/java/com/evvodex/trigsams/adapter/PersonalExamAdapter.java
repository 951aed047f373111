/*
 * Lays out personal exam sign-up rows with name, time, score, card number, exam card number and
 * status. Views are cached in a PersonalExamHolder on first inflation. For each row, the score,
 * card number and exam card fields show fixed placeholder text when null or empty; otherwise the
 * value is wrapped or given a label prefix.
 */
package com.evvodex.trigsams.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.ReplaceableListAdapter;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.PersonalExamApplyData;

/**
 * 个人考试报名公用适配器
 */
public final class PersonalExamAdapter extends ReplaceableListAdapter<PersonalExamApplyData> {

	public PersonalExamAdapter(Context context) {
		super(context, null);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PersonalExamHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_personal_exam_apply, null);
			holder = new PersonalExamHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.scoreView = (TextView) convertView.findViewById(R.id.tv_score);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.cardNoView = (TextView) convertView.findViewById(R.id.tv_card_no);
			holder.examCardView = (TextView) convertView.findViewById(R.id.tv_exam_card);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
			convertView.setTag(holder);
		} else {
			holder = (PersonalExamHolder) convertView.getTag();
		}
		PersonalExamApplyData data = items.get(position);
		
		holder.nameView.setText(data.getName());
		holder.timeView.setText(data.getTime());
		// Null and empty are treated alike: a score of "85" shows as "(85)", while a missing one
		// shows the placeholder text.
		if (data.getScore() == null || "".equals(data.getScore())) {
			holder.scoreView.setText("(暂无成绩)");
		} else {
			holder.scoreView.setText("(" + data.getScore() + ")");
		}
		// Same rule as the score: every branch sets text, so a recycled row never keeps the
		// previous item's card number.
		if (data.getCardNo() == null || "".equals(data.getCardNo())) {
			holder.cardNoView.setText("无证件号码");
		} else {
			holder.cardNoView.setText("证件号码:" + data.getCardNo());
		}
		if (data.getExamCard() == null || "".equals(data.getExamCard())) {
			holder.examCardView.setText("无准考证号");
		} else {
			holder.examCardView.setText("准考证号:" + data.getExamCard());
		}
		holder.statusView.setText(data.getStatus());
		return convertView;
	}

}
