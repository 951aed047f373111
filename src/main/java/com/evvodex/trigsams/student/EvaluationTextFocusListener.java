/*
 * Saves the text box's content into the question's option when focus leaves, and stores the box as
 * the activity's commentEdit when focus arrives.
 */
package com.evvodex.trigsams.student;

import android.view.View;
import android.widget.EditText;

import com.evvodex.trigsams.entity.EvaluationOptionData;

final class EvaluationTextFocusListener implements
View.OnFocusChangeListener{
	final EvaluationContentAdapter adapter;
	// 某一评论试题试题数据
	private final EvaluationOptionData option;
	/**记录所点击Item的位置*/
	private final int position;

	/**改变多行文本监听器*/
	EvaluationTextFocusListener(EvaluationContentAdapter adapter,EvaluationOptionData option,int position) {
		this.adapter=adapter;
		this.option = option;
		this.position=position;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			EditText et = (EditText) v;
			// The question's own option object receives the text and then fills this row's slot in
			// selectedOptions.
			option.setFormValue(et.getText().toString());
			adapter.activity.selectedOptions.set(position, option);
		}else {
			adapter.activity.commentEdit=(EditText)v;
		}
	}
}
