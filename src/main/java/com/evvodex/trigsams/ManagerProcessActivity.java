/*
 * Shows its layout and nothing else; no clicks or data are handled.
 */
package com.evvodex.trigsams;

import android.os.Bundle;

public class ManagerProcessActivity extends DefaultFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_process);
	}
}
