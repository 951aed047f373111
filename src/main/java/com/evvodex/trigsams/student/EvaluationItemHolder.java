/*
 * Holds the title, radio group and text box of one evaluation row, kept as the row view's tag so
 * recycled rows skip lookups.
 */
package com.evvodex.trigsams.student;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

final class EvaluationItemHolder {
	/** 评论问题标题 */
	TextView titleView;
	/** 评论内容表单（单选） */
	RadioGroup optionGroup;
	/** 评论内容表单（多行文本输入框） */
	EditText contentEdit;
}
