/*
 * Builds the classroom search screen. onCreateView inflates the layout and binds the cancel text
 * and the search box, giving each a listener that holds this fragment; onActivityCreated then sets
 * the search hint. The header type asks for a search bar.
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
 * 教室查询
 */
public class ClassroomQueryFragment extends AbstractFragment {

	@Override
	public final int getTitleResId() {
		return R.string.life_class_query;
	}

	@Override
	public final HeaderViewType getHeaderViewType() {
		return HeaderViewType.HeaderViewTypeSeachBar;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onActivityCreated comes after onCreateView, so searchBox is already bound when the hint
		// is set.
		searchBox.setHint(getResources().getString(R.string.input_classroom_query));
    }
	
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		// Inflating with a null parent means no parent layout params are applied to the root view.
		View view = inflater.inflate(R.layout.fragment_classroom_query, null);

		searchCancel = (TextView) view.findViewById(R.id.tv_cancel);
		searchBox = (ClearEditText) view.findViewById(R.id.et_search_bar);

		// Both listeners get this fragment, so their handling can reach its fields such as
		// searchBox.
		searchCancel.setOnClickListener(new ClassroomQueryClickListener(this));

		searchBox.setOnFocusChangeListener(new ClassroomQueryFocusListener(this));

		return view;
	}
}
