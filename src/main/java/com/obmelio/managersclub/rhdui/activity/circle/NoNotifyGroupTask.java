/*
 * Updates, in the background, the chat SDK's list of groups that raise no notifications. It reads
 * the list from EMChatManager's chat options, adds or removes the activity's hgroupId as the
 * adding flag chooses, and writes the list back.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

import java.util.ArrayList;
import java.util.List;

class NoNotifyGroupTask extends AsyncTask<String, Void, String>{

    final RhdGroupSettingActivity activity;
    final boolean adding;
    
    NoNotifyGroupTask(RhdGroupSettingActivity activity, boolean adding){
        
        this.activity = activity;
        this.adding = adding;
    }
    
    // adds the group to, or removes it from, the list of groups without notifications
    protected String doInBackground(String... params) {
        
        try {
            
            List<String> groups = EMChatManager.getInstance().getChatOptions().getReceiveNoNotifyGroup();
            // Adding appends even when the id is already listed, and a null list is replaced by a
            // new list holding just this id.
            if(adding){
                
                if(groups == null)
                    groups = new ArrayList<String>();
                groups.add(activity.hgroupId);
            }else {
                
                if(groups != null){
                    
                    // Removal loops because appends can leave the id in the list more than once. A
                    // null list is written back as null.
                    while(groups.contains(activity.hgroupId))
                         groups.remove(activity.hgroupId);
                }
            }
            
            EMChatManager.getInstance().getChatOptions().setReceiveNotNoifyGroup(groups);
        } catch (Exception e) {

            // Any exception is printed and swallowed, and the task always returns null.
            e.printStackTrace();
        }
        
        return null;
    }
    

}
