/*
 * Builds one list row per evaluation question in content. Each row shows either a grid of radio
 * buttons or a multi-line text box, depending on the question's type. Answers live in
 * activity.selectedOptions, indexed by row position. getView reads that list to restore a recycled
 * row, and the listeners it attaches write back into it: EvaluationOptionCheckListener,
 * EvaluationTextFocusListener and EvaluationTextTouchListener. selectedPosition is set by the
 * touch listener, and it lets getView give focus back to the text box last touched after the list
 * redraws.
 */
package com.evvodex.trigsams.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.EvaluationContentData;
import com.evvodex.trigsams.entity.EvaluationOptionData;
import com.evvodex.trigsams.entity.EvaluationTitleData;

import java.util.List;

final class EvaluationContentAdapter extends BaseAdapter {

	public EvaluationContentAdapter(EvaluationNowActivity activity,
			Context context, EvaluationContentData content) {
		this.activity = activity;
		this.context = context;
		this.content = content;
	}
	
	private Context context;
	private EvaluationContentData content;
	/**目标Position*/
	int selectedPosition = -1;

	final EvaluationNowActivity activity;
	
	@Override
	public final int getCount() {
		return content.getTitleDatas().size();
	}

	@Override
	public final Object getItem(int position) {
		return content.getTitleDatas().get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		EvaluationItemHolder holder;
		// A new row stores its holder as the view tag, so a recycled row gets its views back
		// without findViewById.
		if (convertView == null) {
			holder = new EvaluationItemHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_evaluation_now, parent, false);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_evaluation_name);
			holder.contentEdit = (EditText) convertView
					.findViewById(R.id.et_evaluation_content);
			holder.optionGroup = (RadioGroup) convertView
					.findViewById(R.id.rg_evaluation_content);
			convertView.setTag(holder);
		} else {
			holder = (EvaluationItemHolder) convertView.getTag();
			// Clearing focus first lets the old focus listener, which is still attached, save the
			// box's text into the question this view showed before.
			holder.contentEdit.clearFocus();
		}
		// 清空
		holder.optionGroup.removeAllViews();
		holder.contentEdit.setText("");
		
		LinearLayout layout;
		EvaluationTitleData titleData= content.getTitleDatas().get(position);
		// Numbers start at 1, so position 0 shows as "1." before the title.
		holder.titleView.setText((position + 1) + "." + titleData.getTitleName());
		RadioButton rb;
		EvaluationOptionData optionData;
		RadioGroup.LayoutParams lp;
		List<EvaluationOptionData> optionDatas=titleData.getOptionDatas();
		
		// Types other than "radio" and "textarea" return 0, the default case, so those rows show
		// only the title.
		switch (returnType(titleData)) {
		case 1:
			
			holder.contentEdit.setVisibility(View.GONE);// 隐藏多行文本编辑区域
			holder.optionGroup.setVisibility(View.VISIBLE);

			boolean isAdd;
			for (int j = 0; j < optionDatas.size(); j++) {
				optionData = optionDatas.get(j);
				
				// 单选
				if ("radio".equals(optionData.getOptionType())) {
					// Buttons go three to a horizontal row inside the group. A new row is started
					// when the group is empty or its last row is full, so five radio options give
					// rows of three and two.
					layout = null;
					// RadioGroup无子控件判断
					if (holder.optionGroup.getChildCount() == 0) {
						// 无嵌套，新建一个组件
					} else {
						// 判断这个LinearLayout每行是否有空位
						int count = holder.optionGroup.getChildCount();
						if (((LinearLayout) holder.optionGroup
								.getChildAt(count - 1)).getChildCount() < 3) {
							layout = (LinearLayout) holder.optionGroup
									.getChildAt(count - 1);
						}
					}

					if (layout == null) {
						// 无嵌套，新建一个组件
						layout = new LinearLayout(context);
						lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
								RadioGroup.LayoutParams.WRAP_CONTENT);
						layout.setLayoutParams(lp);
						layout.setOrientation(LinearLayout.HORIZONTAL);

						holder.optionGroup.addView(layout);
					}

					rb = new RadioButton(context);
					// Zero width with a weight makes the row split its width by weights, not by
					// text length.
					LinearLayout.LayoutParams rgParams = new LinearLayout.LayoutParams(
							0, LinearLayout.LayoutParams.WRAP_CONTENT);
					rgParams.width = 0;

					// isAdd stays true only if no later option is of type radio, which marks this
					// as the last button.
					isAdd = true;
					for (int k = j + 1; k < optionDatas.size(); k++) {
						optionData = optionDatas
								.get(k);
						if (!optionData.getOptionType().equals("radio")) {
							continue;
						}
						isAdd = false;
						break;
					}

					// With five radio options, option five lands beside option four. Weights 1 and
					// 2 make the pair span the row as three equal slots would.
					if (isAdd && layout.getChildCount() == 1) {
						// 最后一个独占两个空间
						rgParams.weight = 2;
					} else {
						rgParams.weight = 1;
					}
					// The look-ahead loop reused optionData, so the current option is fetched
					// again.
					optionData = optionDatas
							.get(j);
					rb.setText(optionData.getFormShowName());
					layout.addView(rb, rgParams);
					//设置默认选项事件
					if (null!=activity.selectedOptions.get(position)) {
						if (activity.selectedOptions.get(position).getFormShowName().equals(optionData.getFormShowName())) {
							rb.setChecked(true);
						}
					}
					// 设置单选按钮选择事件监听器
					rb.setOnCheckedChangeListener(new EvaluationOptionCheckListener(this,position,optionData));
				}
			}
			break;
		case 2:
			holder.contentEdit.setVisibility(View.VISIBLE);// 显示多行文本编辑区域
			holder.optionGroup.setVisibility(View.GONE);
			// Only the first textarea option is used; the loop breaks once its listeners are set.
			for (int j = 0; j < optionDatas.size(); j++) {
				optionData = optionDatas
						.get(j);
				// 多行文本输入框
				if ("textarea".equals(optionData.getOptionType())) {
					//设置默认评论内容
					if (null!=activity.selectedOptions.get(position)) {
						// formValue holds the text the focus listener saved when the box last lost
						// focus.
						holder.contentEdit.setText(activity.selectedOptions.get(position).getFormValue());
					}
					//设置多行文本焦点改变事件监听事件
					holder.contentEdit.setOnFocusChangeListener(new EvaluationTextFocusListener(this,optionData,position));
					// 设置多行文本触摸事件监听器
					holder.contentEdit.setOnTouchListener(new EvaluationTextTouchListener(this,position));
					break;
				}
			}//恢复所点击Item的输入焦点
			// selectedPosition is the row whose box was last tapped. Redrawing that row gives its
			// box focus again.
			if (selectedPosition!=-1&&selectedPosition == position) {
				holder.contentEdit.requestFocus();
				String str = holder.contentEdit.getText().toString();
				//重新设置文本内容
				holder.contentEdit.setText(str);
			}
			break;
		default:
			holder.contentEdit.setVisibility(View.GONE);
			holder.optionGroup.setVisibility(View.GONE);
			break;
		}
		return convertView;
	}
	
	//判断evaluation种类
	private int returnType(EvaluationTitleData titleData){
    	if ("radio".equals(titleData.getTitleType())) {
			return 1;
		} else if ("textarea".equals(titleData.getTitleType())) {
			return 2;
		} else if ("hidden".equals(titleData.getTitleType())) {
			return 0;
		} else {
			return 0;
		}
    }
}
