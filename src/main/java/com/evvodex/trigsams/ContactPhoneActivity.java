/*
 * Builds one row per department from two parallel resource arrays, showing name and number. Click
 * listeners that receive this activity and the row's ContactData are attached to both the row and
 * its call button.
 */
package com.evvodex.trigsams;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.developer.util.ActivityUtils;
import com.evvodex.trigsams.entity.ContactData;

/**
 * 联络电话：点击一行或“拨打”按钮打开拨号界面
 */
public class ContactPhoneActivity extends DefaultFragmentActivity {

	private LinearLayout contactLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_phone);
		ActivityUtils.showTitleRes(activity, true, R.string.life_contact_phone);

		contactLayout = (LinearLayout) findViewById(R.id.layout_contact);

		// 部门与号码按下标对应
		String[] names = getResources().getStringArray(R.array.contact_name_str_array);
		String[] phones = getResources().getStringArray(R.array.contact_phone_str_array);
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Stops at the shorter array, so an unpaired name or number gets no row.
		for (int i = 0; i < names.length && i < phones.length; i++) {
			ContactData contact = new ContactData();
			contact.setName(names[i]);
			contact.setPhone(phones[i]);

			// With a null parent, the layout attributes of the row's root are not applied; addView
			// below gives the row the container's default layout parameters.
			View itemView = inflater.inflate(R.layout.item_contact_phone, null);
			TextView nameView = (TextView) itemView.findViewById(R.id.tv_name);
			TextView phoneView = (TextView) itemView.findViewById(R.id.tv_phone);
			Button callButton = (Button) itemView.findViewById(R.id.btn_call);
			nameView.setText(contact.getName());
			phoneView.setText(contact.getPhone());
			itemView.setOnClickListener(new ContactDialClickListener(this, contact));
			// The button has its own listener, so a tap on it does not also reach the row's
			// listener.
			callButton.setOnClickListener(new ContactCallClickListener(this, contact));
			contactLayout.addView(itemView);
		}
	}
}
