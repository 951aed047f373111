/*
 * Shows the teacher process layout, with no title, data loading or click handling.
 */
package com.evvodex.trigsams;

import android.os.Bundle;

public class TeacherProcessActivity extends DefaultFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_process);
	}
}
