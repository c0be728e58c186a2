/*
 * Shows search results as one mixed list. setData fills the inherited items with a friends header
 * followed by the friends, then a groups header followed by the groups, leaving out any empty
 * part. createItemView reuses one layout for all three kinds and picks a bind method from
 * getItemViewType. Each bind method shows its own part of the row and hides the other two. Friend
 * and group rows send taps through FriendClickListener and GroupClickListener to the same
 * FriendGroupCallback, which receives the entity as an Object.
 */
package com.obmelio.managersclub.rhdui.groups;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.ListAdapterBase;
import com.obmelio.managersclub.rhdbeans.RhdFriendEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.widget.RhdImageView;

import java.util.List;

public final class FriendGroupAdapter extends ListAdapterBase {
	/**
	 * Package-visible so the click listeners can reach it at tap time.
	 */
	FriendGroupCallback listener;
	public FriendGroupAdapter(FriendGroupCallback listener) {
		this.listener = listener;
	}

	@Override
	protected View createItemView(int i, View convertView, ViewGroup parent, int type) {
		FriendGroupViewHolder holder = null;
		if(convertView == null){
			holder = new FriendGroupViewHolder(this);
			convertView = getInflater(parent.getContext()).inflate(R.layout.group_friend_result_item, parent, false);
			
			holder.headerText = (TextView)convertView.findViewById(R.id.group_result_title_text);
						
			holder.friendItem = convertView.findViewById(R.id.friend_result_item_parent);
			holder.friendIcon = (RhdImageView)convertView.findViewById(R.id.friend_result_item_icon);
			holder.friendNameText = (TextView)convertView.findViewById(R.id.friend_result_item_name_position);
			holder.friendCompanyText = (TextView)convertView.findViewById(R.id.friend_result_item_company);
			
			holder.groupItem = convertView.findViewById(R.id.group_result_item_parent);
			holder.groupIcon = (RhdImageView)convertView.findViewById(R.id.group_result_item_icon);
			holder.groupNameText = (TextView)convertView.findViewById(R.id.group_result_item_group_name);
			holder.groupMemberCount = (TextView)convertView.findViewById(R.id.group_result_item_group_user_count);
			holder.groupLastMessage = (TextView)convertView.findViewById(R.id.group_result_item_last_conversion);
			
			convertView.setTag(holder);
		} else {
			holder = (FriendGroupViewHolder)convertView.getTag();
		}
		
		Object object = getItem(i);
		// Type -1, for an unknown item or an out-of-range index, falls to default, and the
		// recycled view's contents are left as they were.
		switch (getItemViewType(i)) {
		case 0:
			bindFriend(holder, i, object);
			break;
		case 1:
			bindHeader(holder, i, object);
			break;
		case 2:
			bindGroup(holder, i, object);
			break;

		default:
			break;
		}
		
		return convertView;
	}
	
	@SuppressWarnings("rawtypes")
	public void setData(List<RhdFriendEntity> friends, List<RhdGroup> groups){
		
		// When both lists are null or empty, the rows are cleared. Otherwise each non-empty list
		// gets its header string; for example, 2 friends and no groups give 3 rows, a header and
		// the two friends.
		if((friends == null || friends.size() == 0) && (groups == null || groups.size() == 0)){
			this.items.clear();
			notifyDataSetChanged();
			return;
		}
		
		items.clear();
		if(friends != null && friends.size() > 0) {
			items.add("好友");
			items.addAll(friends);
		}
		if(groups != null && groups.size() > 0) {
			items.add("圈子");
			items.addAll(groups);
		}
		
		notifyDataSetChanged();
	}
	
	void bindFriend(FriendGroupViewHolder holder, final int i, Object object){
		if(object instanceof RhdFriendEntity){
			holder.headerText.setVisibility(View.GONE);
			holder.groupItem.setVisibility(View.GONE);
			holder.friendItem.setVisibility(View.VISIBLE);
			
			final RhdFriendEntity entity = (RhdFriendEntity)object;
			String company = entity.getCompany();
			String imageIconName = entity.getImg_name();
			
			try {
				holder.friendIcon.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), imageIconName);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// prefer the user's remark over the real name
			String friendName = entity.getRemarks();
			if(TextUtils.isEmpty(friendName)){
				friendName = entity.getReal_name();
			}
			String position = entity.getPosition();
			
			// A real name with position "Manager" shows as "name | Manager", and an empty position
			// shows the name alone.
			if(! TextUtils.isEmpty(position)){
				holder.friendNameText.setText(friendName + " | " + position);
			}else{
				holder.friendNameText.setText(friendName);
			}
	    	
			// The company is set even when empty, so a recycled row never keeps another friend's
			// company.
			if(TextUtils.isEmpty(company)){
				company = "";
			}
			
			holder.friendCompanyText.setText(company);
			// A new listener is made on each bind, so a tap reports this row's position and
			// friend.
			holder.friendItem.setOnClickListener(new FriendClickListener(this, holder, i, entity));
		}
	}
	
	void bindGroup(FriendGroupViewHolder holder, final int i, Object object){
		if(object instanceof RhdGroup){
			holder.headerText.setVisibility(View.GONE);
			holder.groupItem.setVisibility(View.VISIBLE);
			holder.friendItem.setVisibility(View.GONE);
			
			final RhdGroup group = (RhdGroup)object;
			String groupName = group.getName();
			String imageIconName = group.getImg_name();
			try {
				holder.groupIcon.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), imageIconName);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if(TextUtils.isEmpty(groupName)){
				groupName = "";
			}
			holder.groupNameText.setText(groupName);
	    	
	        
			String groupCount = group.getUser_count();
			// A missing count shows as (0). The value is shown as given and is not parsed.
			if(TextUtils.isEmpty(groupCount)){
				groupCount = "0";
			}
			holder.groupMemberCount.setText("(" + groupCount + ")");
			
			String groupDesc = group.getDescription();
			// The group's description fills the last-message view and is emptied when absent, so
			// recycled rows are cleared.
			if(TextUtils.isEmpty(groupDesc)){
				groupDesc = "";
			}
			holder.groupLastMessage.setText(groupDesc);
			holder.groupItem.setOnClickListener(new GroupClickListener(this, holder, i, group));
		}
	}
	
	void bindHeader(FriendGroupViewHolder holder, final int i, Object object){
		if(object instanceof String){
			// A header string fills the title text and hides both content blocks.
			holder.headerText.setVisibility(View.VISIBLE);
			holder.groupItem.setVisibility(View.GONE);
			holder.friendItem.setVisibility(View.GONE);
			
			String header = (String)object;
			holder.headerText.setText(header);
		}
	}
	
	@Override
	public int getItemViewType(int i) {
		// The bounds check makes positions outside items, whether negative or too large, return -1
		// instead of throwing.
		if(items != null && items.size() > i && i > -1){
			Object obj = items.get(i);
	        if(obj instanceof String){
	            return 1;
	        }else if(obj instanceof RhdFriendEntity){
	            return 0;
	        }else if(obj instanceof RhdGroup){
	            return 2;
	        }
	        return -1;
		}
		
		return -1;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header strings are disabled, so only friend and group rows take taps.
		Object obj = items.get(position);
		return !(obj instanceof String);
	}
}
