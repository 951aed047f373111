/*
 * For touches on the evaluation text box, keeps the list from taking the gesture. On finger up, it
 * records the row in adapter.selectedPosition and focuses the box.
 */
package com.evvodex.trigsams.student;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.evvodex.trigsams.R;

/**触屏事件监听器*/
final class EvaluationTextTouchListener implements
View.OnTouchListener{
	/**记录所点击Item的位置*/
	private final int position;
	final EvaluationContentAdapter adapter;

	EvaluationTextTouchListener(EvaluationContentAdapter adapter,int position) {
		this.adapter=adapter;
		this.position = position;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (view.getId()) {
		case R.id.et_evaluation_content:
			// Parents stop intercepting while the finger is down, so a drag moves the text box,
			// not the list.
			view.getParent().requestDisallowInterceptTouchEvent(true);
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				adapter.selectedPosition = position;
				view.getParent().requestDisallowInterceptTouchEvent(false);
				view.requestFocus();
				//重新设置文本内容
				String str = ((EditText) view).getText().toString();
				((EditText) view).setText(str);
			default:
				break;
			}
		default:
			break;
		}
		// Returning false lets the text box handle the touch itself as well.
		return false;
	}

}
