/*
 * Binds friend search results into rows through a cached SearchFriendViewHolder. Each row gets a
 * title made of the name with a position or fixed status suffix, a company line, an avatar, and a
 * VIP badge for user status 5. Tapping a row opens the user info screen through
 * SearchFriendClickListener, which uses the Context given to the constructor.
 */
package com.obmelio.managersclub.rhdui.groups;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.RhdSearchFriendResultEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.widget.RhdImageView;

public class SearchFriendAdapter extends RhdBaseListAdapter<RhdSearchFriendResultEntity> {
	private SearchFriendListener listener;
	/**
	 * SearchFriendClickListener starts an activity with this context. On Android, a non-Activity
	 * context needs the new-task flag to do that.
	 */
	Context context;

	public SearchFriendAdapter(Context context, SearchFriendListener listener) {
		this.listener = listener;
		this.context = context;
	}

	private void loadImage(RhdImageView imageView,boolean isCircle,String url){
		try {
			imageView.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	protected View newView(final int position, View convertView,
			ViewGroup parent, int viewType) {
		SearchFriendViewHolder holder = null;
		if (convertView == null) {
			holder = new SearchFriendViewHolder(this);
			convertView = getInflater(parent.getContext()).inflate(R.layout.search_friend_result_item_lay, parent, false);
			holder.itemView = convertView.findViewById(R.id.search_friend_result_item);
			holder.headImage = (RhdImageView)convertView.findViewById(R.id.search_friend_item_img);
			holder.vipFlag = (ImageView)convertView.findViewById(R.id.user_vip_flag);
			holder.titleText = (TextView)convertView.findViewById(R.id.search_friend_item_title_txt);
			holder.companyText = (TextView)convertView.findViewById(R.id.search_friend_item_company_txt);
			convertView.setTag(holder);
		} else {
			holder = (SearchFriendViewHolder)convertView.getTag();
		}

		RhdSearchFriendResultEntity entity = getItemAt(position);

		String userName1 = entity.getReal_name();
		String userName2 = "";
		String userPosition = entity.getPosition();
		if(!TextUtils.isEmpty(userPosition)){
			userName2 = " | " + userPosition ;
		}

		String userCompany = entity.getCompany();
		String workingStatus = entity.getWorking_status();
		// A working_status of "1" replaces the position suffix with a fixed label and blanks the
		// company. For example, position "CTO" with status "1" drops "CTO" from the title.
		// Otherwise the company is shown, or blanked when null so recycled rows are cleared.
		if("1".equals(workingStatus)){
			userName2 = " | " + "自由人"; 
			holder.companyText.setText("");
		}else if(userCompany != null){
			holder.companyText.setText(userCompany);
		}else{
			holder.companyText.setText("");
		}

		holder.titleText.setText(userName1 + userName2);
		String imageName = entity.getImg_name();
		loadImage(holder.headImage, false, imageName);
		// status 5 marks a VIP user
		String userStatus = entity.getUser_status();
		// The value stays -1 when user_status is null or not an integer, so such users get no VIP
		// badge.
		int userStatusInt = -1 ;
		try {
			userStatusInt = Integer.valueOf(userStatus);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		if(userStatusInt == 5){
			holder.vipFlag.setVisibility(View.VISIBLE);
		}else{
			holder.vipFlag.setVisibility(View.GONE);
		}
		
		// A new listener is made on each bind and carries this row's entity.
		holder.itemView.setOnClickListener(new SearchFriendClickListener(this, entity));
		return convertView;
	}


}
