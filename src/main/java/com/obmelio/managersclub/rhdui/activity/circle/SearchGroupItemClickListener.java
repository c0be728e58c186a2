/*
 * Opens a group tapped in the search results of RhdQZSearchGroupResultActivty. If
 * UserSessionManager already finds the group by its hgroupid, the chat screen opens at once, after
 * the group's details are stored in the session. Otherwise the group's details are requested with
 * joinCallback and a loading indicator is shown.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;

class SearchGroupItemClickListener implements AdapterView.OnItemClickListener{
    
    final RhdQZSearchGroupResultActivty activity;
    
    SearchGroupItemClickListener(RhdQZSearchGroupResultActivty activity){
        
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        
        if(activity.resultList != null){
            
            // The item is read from resultList's own adapter at the clicked position, and anything
            // that is not an RhdGroup is ignored.
            ListAdapter adapter = activity.resultList.getAdapter();
            if(adapter != null){
                
                Object item = adapter.getItem(position);
                if(item instanceof RhdGroup){
                    
                    RhdGroup mGroup = (RhdGroup) item;
                    // The tapped group is kept on the activity as selectedGroup in both branches.
                    activity.selectedGroup = mGroup; 
                    boolean isJoined = UserSessionManager.getInstance()
                            .findGroupById(mGroup.getHgroupid()) != null;
                    
                    if(isJoined){
                        
                        // The chat screen gets chatType 2 and is started with request code 0. The
                        // group's id, name, hgroupid, image name and description go into the
                        // session extras rather than the intent.
                        Intent intent = new Intent(activity, RhdChatActivity.class);
                        intent.putExtra("chatType", 2);
                        UserSessionManager.getInstance().setCurrentGroupId(mGroup.getHgroupid());
                        
                        UserSessionManager.getInstance().putExtra("id", mGroup.getId());
                        UserSessionManager.getInstance().putExtra("name", mGroup.getName());
                        UserSessionManager.getInstance().putExtra("hgroupid", mGroup.getHgroupid());
                        UserSessionManager.getInstance().putExtra("img_name", mGroup.getImg_name());
                        UserSessionManager.getInstance().putExtra("description", mGroup.getDescription());
                        activity.startActivityForResult(intent, 0);
                    }else{
                        
                        // The request is sent before the loading indicator appears, and
                        // joinCallback handles its reply.
                        RhdApiClient.getInstance().getGroupDetail(
                                mGroup.getId(), activity.joinCallback, RhdQZSearchGroupResultActivty.TAG);
                        activity.showLoading("正在加载群详情...");
                    }
                }
            }
        }
    }
   
}
