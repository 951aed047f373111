/*
 * Records a chosen radio option as the answer for its question and unchecks every other radio
 * button of that question.
 */
package com.evvodex.trigsams.student;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evvodex.trigsams.entity.EvaluationOptionData;

/**单选按钮选择事件监听器*/
final class EvaluationOptionCheckListener implements
CompoundButton.OnCheckedChangeListener{
	/**记录所点击Item的位置*/
	private final int position;
	/** 试题选项数据 */
	private final EvaluationOptionData option;
	final EvaluationContentAdapter adapter;
	EvaluationOptionCheckListener(EvaluationContentAdapter adapter,int position,EvaluationOptionData option){
		this.adapter=adapter;
		this.position=position;
		this.option=option;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecked events are ignored, including the ones raised by the loop below.
		if (isChecked) {
			adapter.activity.selectedOptions.set(position, option);
			// The button sits in a LinearLayout row inside the RadioGroup, so two getParent calls
			// reach the group. Because the buttons are not the group's direct children, the group
			// does not make them exclusive, so the loop below does it by hand.
			RadioGroup group = (RadioGroup) buttonView.getParent().getParent();
			for (int j = 0; j < group.getChildCount(); j++) {
				LinearLayout row = (LinearLayout) group.getChildAt(j);
				for (int k = 0; k < row.getChildCount(); k++) {
					View view = row.getChildAt(k);
					if (view instanceof RadioButton) {
						if (view == buttonView) {
							continue;
						} else {
							RadioButton radbtn = (RadioButton) view;
							radbtn.setChecked(false);
						}
					}
				}
			}
		}
	}
}
