/*
 * Binds common-friend entries into list rows and reuses each row's CommonFriendViewHolder through
 * the view tag. Each bind builds a "name | position" title and shows the company. It sets the
 * recommend button from the constructor flags, loads the avatar, and shows a VIP badge for user
 * status 5. A tap on the recommend button goes through a CommonFriendClickListener, which hands
 * the holder, position and entity to the CommonFriendCallback given to the constructor.
 */
package com.obmelio.managersclub.rhdui.groups;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.RhdSearchFriendDetailCommonFriendEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.widget.RhdImageView;

import java.io.Serializable;

public class CommonFriendAdapter extends RhdBaseListAdapter<RhdSearchFriendDetailCommonFriendEntity> {

	/**
	 * Package-visible so that CommonFriendClickListener can read it when a recommend button is
	 * tapped.
	 */
	CommonFriendCallback listener;
	private boolean showRecommend = false;
	private String sourceType;

	/**
	 * showRecommend and sourceType together decide the recommend button's visibility for every
	 * row, and no shown code changes them after construction.
	 */
	public CommonFriendAdapter(CommonFriendCallback listener, boolean showRecommend, String sourceType) {
		this.listener = listener;
		this.showRecommend = showRecommend;
		this.sourceType = sourceType;
	}

	@Override
	protected View newView(final int position, View convertView,
			ViewGroup parent, int viewType) {
		CommonFriendViewHolder holder = null;
		// A null convertView means there is no recycled row, so the layout is inflated, its views
		// are looked up once, and they are cached on the tag. Recycled rows reuse the cached
		// holder.
		if (convertView == null) {
			holder = new CommonFriendViewHolder();
			convertView = getInflater(parent.getContext()).inflate(R.layout.common_friends_activity_item_lay, parent, false);
			holder.headImage = (RhdImageView)convertView.findViewById(R.id.common_friends_item_head_img);
			holder.vipFlag = (ImageView)convertView.findViewById(R.id.user_vip_flag);
			holder.titleText = (TextView)convertView.findViewById(R.id.common_friends_title_txt);
			holder.companyText = (TextView)convertView.findViewById(R.id.common_friends_company_txt);
			holder.recommendButton = (Button)convertView.findViewById(R.id.common_friends_recommend);
			convertView.setTag(holder);
		} else {
			holder = (CommonFriendViewHolder)convertView.getTag();
		}

		// The item is type-checked, so a row whose item is not a common-friend entity is returned
		// as it is.
		Serializable data = getItemAt(position);

		if (data instanceof RhdSearchFriendDetailCommonFriendEntity) {
			final RhdSearchFriendDetailCommonFriendEntity entity = (RhdSearchFriendDetailCommonFriendEntity)data;
			String userName = entity.getReal_name();
			// A missing real name becomes empty so the position can still be appended. For
			// example, an empty name with position "CTO" gives " | CTO".
			if(TextUtils.isEmpty(userName)){
				userName = "";
			}
			String userPosition = entity.getPosition();
			if(!TextUtils.isEmpty(userPosition)){
				userName += " | " + userPosition;
			}
			holder.titleText.setText(userName);
			
			String userCompany = entity.getCompany();
			if(userCompany != null){
				holder.companyText.setText(userCompany);
			}

			// The button is hidden only when recommending is off and sourceType is "1". Every
			// other combination shows it.
			if(!showRecommend && "1".equals(sourceType)){
				holder.recommendButton.setVisibility(View.GONE);
			}else{
				holder.recommendButton.setVisibility(View.VISIBLE);
			}
			
			// A new listener is made on each bind and captures this row's position and entity, so
			// a recycled row reports the item it now shows.
			holder.recommendButton.setOnClickListener(new CommonFriendClickListener(this, holder, position, entity));


			String imageName = entity.getImg_name();
			// Image loading failures are logged, and the rest of the row is still bound.
			try {
				holder.headImage.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), imageName);
			} catch (Exception e) {

				e.printStackTrace();
			}
			
			// status 5 marks a VIP user
			String userStatus = entity.getUser_status();
			// The value stays -1 when user_status is null or not an integer, because
			// Integer.valueOf throws NumberFormatException for both. Such users get no VIP badge.
			int userStatusInt = -1 ;
			try {
				userStatusInt = Integer.valueOf(userStatus);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// Both branches set visibility because a recycled row may still carry the badge from
			// an earlier user.
			if(userStatusInt == 5){
				holder.vipFlag.setVisibility(View.VISIBLE);
			}else{
				holder.vipFlag.setVisibility(View.GONE);
			}
		}

		return convertView;
	}
}
