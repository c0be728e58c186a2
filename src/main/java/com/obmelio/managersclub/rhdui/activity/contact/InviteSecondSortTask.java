/*
 * Sorts the contacts off the UI thread with SecondContactComparator and shows the sorted copy in
 * the second invite activity. doInBackground copies and sorts, and onPostExecute on the UI thread
 * sets the adapter data and toggles the sidebar. The list passed in keeps its original order.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import android.os.AsyncTask;
import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdNoFriendEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class InviteSecondSortTask extends AsyncTask {
   
    final RhdInviteFriendSecondActivity activity;
    final List contacts;
    
    InviteSecondSortTask(RhdInviteFriendSecondActivity activity, List contacts) {
    	this.activity = activity;
    	this.contacts = contacts;
	}
	

	/**
     * 排序
     */
    @SuppressWarnings("unchecked")
	protected List<RhdNoFriendEntity> sortContacts(String... strings) {
    	List<RhdNoFriendEntity> conts = new ArrayList<RhdNoFriendEntity>();
    	
    	// A null input gives an empty list, so setData never receives null.
    	if (contacts != null) {
    		for (RhdNoFriendEntity dto : (List<RhdNoFriendEntity>)contacts) {
				conts.add(dto);
			}

    		Collections.sort(conts, new SecondContactComparator(this));
    	}
    	
		return conts;
	}
	
	/**
     * 显示内容
     */
    protected void showContacts(List<RhdNoFriendEntity> cons) {
    	
    	activity.inviteAdapter.setData(cons);
    	
		// Visibility is decided from the original contacts field, not from cons. Both have the
		// same size, so a null or empty input hides the sidebar and any non-empty input shows it.
		if (contacts != null && contacts.size() != 0) {
			activity.sidebar.setVisibility(View.VISIBLE);
		} else {
			activity.sidebar.setVisibility(View.GONE);
		}
	}
	

	@Override
	protected Object doInBackground(Object... params) {
		return sortContacts();
	}


	@Override
	protected void onPostExecute( Object result) {
		showContacts((List<RhdNoFriendEntity>)result);
	}
}
