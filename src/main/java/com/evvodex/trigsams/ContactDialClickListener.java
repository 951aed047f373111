/*
 * Click handler that hands the contact's number to the dialer as a tel: URI. With ACTION_DIAL the
 * number is shown for the user to place the call, and it is not dialed directly.
 */
package com.evvodex.trigsams;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evvodex.trigsams.entity.ContactData;

final class ContactDialClickListener implements View.OnClickListener {
	
	final ContactPhoneActivity activity;
	
	private final ContactData contact;
	
	ContactDialClickListener(ContactPhoneActivity activity,
			ContactData contact) {
		this.activity = activity;
		this.contact = contact;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri
				.parse("tel:" + contact.getPhone())));
	}
}
