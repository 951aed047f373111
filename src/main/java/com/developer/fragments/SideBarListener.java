/*
 * Side-bar item callback that holds the index-list fragment it was created for.
 */
package com.developer.fragments;

import com.developer.custom.ItemCallback;

final class SideBarListener implements ItemCallback {
	final AbstractIndexListFragment owner;

	SideBarListener(AbstractIndexListFragment owner) {
		this.owner = owner;
	}

}
