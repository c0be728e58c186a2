/*
 * Listens for item clicks on the result list of RhdQZSearchGroupOrFriendActivity; its onItemClick
 * has an empty body, so a tap starts no action.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener{
    
    final RhdQZSearchGroupOrFriendActivity activity;
    
    SearchItemClickListener(RhdQZSearchGroupOrFriendActivity activity){
        
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        
    }
   
}
