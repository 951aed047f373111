/*
 * Shows the school-fellow process layout, with no title, data loading or click handling.
 */
package com.evvodex.trigsams;

import android.os.Bundle;

public class SchoolFellowProcessActivity extends DefaultFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_fellow_process);
	}
}
