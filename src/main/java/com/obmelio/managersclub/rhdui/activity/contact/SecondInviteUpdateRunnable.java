/*
 * Displays preloaded contacts in the second invite activity and shows its sidebar. A null or empty
 * list instead starts a page load with loadPage(false) and a loading message.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import android.view.View;

import java.util.List;

class SecondInviteUpdateRunnable implements Runnable {
    
    final SecondInviteLoadRunnable parent;
    final List contacts;
    
    SecondInviteUpdateRunnable(SecondInviteLoadRunnable parent, List contacts) {
    	this.parent = parent;
    	this.contacts = contacts;
	}
    
	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		
		if (contacts != null) {
			parent.activity.inviteAdapter.setData(contacts);
			parent.activity.sidebar.setVisibility(View.VISIBLE);
		} 
		
		// An empty non-null list triggers both branches: it is set on the adapter with the sidebar
		// shown, and then a fresh load is started.
		if (contacts == null || contacts.size() == 0) {
			parent.activity.loadPage(false);
			parent.activity.showLoading("正在加载...");
		}
	}
}
