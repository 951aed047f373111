/*
 * Search screen for exam arrangements. It inflates its own layout and wires the cancel text and
 * the search box to listener objects that are given this fragment. Once the activity exists, it
 * sets the search hint. The title and the search-bar header type are fixed.
 */
package com.evvodex.trigsams.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.custom.ClearEditText;
import com.developer.fragments.AbstractFragment;
import com.developer.fragments.HeaderViewType;
import com.evvodex.trigsams.R;

/**
 * 考试安排
 */
public class ExamArrangeFragment extends AbstractFragment {
	
	@Override
	public final int getTitleResId() {
		return R.string.life_exam_arrange;
	}
	
	@Override
	public final HeaderViewType getHeaderViewType() {
		return HeaderViewType.HeaderViewTypeSeachBar;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent means the layout's root layout parameters are not applied.
		View root = inflater.inflate(R.layout.fragment_exam_arrange, null);
		// searchCancel and searchBox are inherited fields assigned here, and onActivityCreated
		// reads searchBox afterwards.
		searchCancel = (TextView) root.findViewById(R.id.tv_cancel);
		searchBox = (ClearEditText) root.findViewById(R.id.et_search_bar);
		searchCancel.setOnClickListener(new ExamArrangeClickListener(this));
		searchBox.setOnFocusChangeListener(new ExamArrangeFocusListener(this));
		return root;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		searchBox.setHint(getResources().getString(R.string.search_classname));
	}
	
}
