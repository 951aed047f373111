/*
 * Click handler that opens the phone dialer with the bound contact's number filled in. ACTION_DIAL
 * only prefills the number, so the user still has to confirm the call.
 */
package com.evvodex.trigsams;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evvodex.trigsams.entity.ContactData;

final class ContactCallClickListener implements View.OnClickListener {
	
	final ContactPhoneActivity activity;
	
	private final ContactData contact;
	
	ContactCallClickListener(ContactPhoneActivity activity, ContactData contact) {
		this.activity = activity;
		this.contact = contact;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri
				.parse("tel:" + contact.getPhone())));
	}
}
