/*
 * Sorts a contact list off the UI thread, then hands it to the activity's adapter3. doInBackground
 * copies the contacts into a new list and sorts the copy with FirstContactComparator, so the list
 * given to the constructor keeps its order. onPostExecute runs on the UI thread and passes the
 * sorted copy to setNoFriends.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import android.os.AsyncTask;

import com.obmelio.managersclub.rhdbeans.RhdNoFriendEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class InviteFirstSortTask extends AsyncTask {
   
    final RhdInviteFriendActivity activity;
    final List contacts;
    
    InviteFirstSortTask(RhdInviteFriendActivity activity, List contacts) {
    	this.activity = activity;
    	this.contacts = contacts;
	}
	

	/**
     * 排序
     */
    @SuppressWarnings("unchecked")
	protected List<RhdNoFriendEntity> sortContacts(String... strings) {
    	List<RhdNoFriendEntity> conts = new ArrayList<RhdNoFriendEntity>();
    	
    	// A null contacts list yields an empty list rather than null, so setNoFriends always
    	// receives a list.
    	if (contacts != null) {
    		// This is an unchecked cast: an element that is not a RhdNoFriendEntity throws
    		// ClassCastException during the copy.
    		for (RhdNoFriendEntity dto : (List<RhdNoFriendEntity>)contacts) {
				conts.add(dto);
			}

    		Collections.sort(conts, new FirstContactComparator(this));
    	}
    	
		return conts;
	}
	
	/**
     * 显示内容
     */
    protected void showContacts(List<RhdNoFriendEntity> cons) {
    	
    	activity.adapter3.setNoFriends(cons);
	}
	

	@Override
	protected Object doInBackground(Object... params) {
		return sortContacts();
	}


	@Override
	protected void onPostExecute( Object result) {
		// Runs on the UI thread, which is why the adapter is updated here and not in
		// doInBackground.
		showContacts((List<RhdNoFriendEntity>)result);
	}
}
