package com.obmelio.managersclub.rhdui.contacts;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.RhdFriendEntity;
import com.obmelio.managersclub.rhdmanager.UserConfigStore;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.utils.SharedPrefs;
import com.obmelio.managersclub.widget.RhdImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Mixes fixed entry rows, section header Strings and RhdFriendEntity rows. A String is an entry
 * row only when it matches a fixed name tested in newView and isEnabled; otherwise it is a header.
 */
public class ContactListAdapter extends RhdBaseListAdapter<Serializable> {
	List<String> sectionTitles;

	private SparseIntArray sectionToPosition;
	private SparseIntArray positionToSection;

	List<Serializable> rows = new ArrayList<Serializable>();
	
	/**
	 * Copy of the list built by setFriends, kept apart from rows, which the next call clears.
	 */
	List<Serializable> itemsSnapshot;

	@Override
	protected View newView(int position, View contentView, ViewGroup parent,
			int viewType) {
		ContactViewHolder viewHolder = null;
		if (contentView == null) {
			viewHolder = new ContactViewHolder();

			LayoutInflater inflater = this.getInflater(parent.getContext());
			contentView = inflater.inflate(R.layout.row_contact, parent, false);

			viewHolder.divider = (View) contentView
					.findViewById(R.id.contact_list_divider);

			viewHolder.friendsNum = (TextView) contentView
					.findViewById(R.id.friends_num);
			viewHolder.header = (TextView) contentView.findViewById(R.id.header);

			viewHolder.parentView = contentView.findViewById(R.id.contact_item_parent);

			viewHolder.number = (TextView) contentView.findViewById(R.id.number);
			viewHolder.newFlag = (ImageView) contentView
					.findViewById(R.id.has_new_flag);

			viewHolder.avatar = (RhdImageView) contentView
					.findViewById(R.id.avatar);

			viewHolder.vipFlag = (ImageView) contentView
					 .findViewById(R.id.user_vip_flag);
			 
			viewHolder.name = (TextView) contentView.findViewById(R.id.name);
			
			viewHolder.company = (TextView) contentView.findViewById(R.id.user_company);
			
			viewHolder.friendType = (TextView) contentView.findViewById(R.id.user_friend_type);
			
			viewHolder.inviteButton = (Button) contentView.findViewById(R.id.row_contact_invite_bt);

			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ContactViewHolder) contentView.getTag();
		}
		// Rows are recycled, so every branch resets the views it uses. friendType is hidden here
		// and shown again only for friends with a known type.
		viewHolder.friendType.setVisibility(View.GONE);
		final Serializable item = getItemAt(position);
		if (item instanceof String) {
				if ("申请与通知".equals((String) item)) {
				viewHolder.divider.setVisibility(View.VISIBLE);
				viewHolder.friendsNum.setVisibility(View.GONE);
				viewHolder.header.setVisibility(View.GONE);
				viewHolder.parentView.setVisibility(View.VISIBLE);
				viewHolder.avatar.setVisibility(View.VISIBLE);
				viewHolder.name.setVisibility(View.VISIBLE);
				// The flag follows the session's pending-apply state at bind time, so it changes
				// only when the row is rebound.
				if (UserSessionManager.getInstance().getNewApplyNotify()) {
					viewHolder.newFlag.setVisibility(View.VISIBLE);
				} else {
					viewHolder.newFlag.setVisibility(View.GONE);
				}
				viewHolder.company.setVisibility(View.GONE);
				viewHolder.inviteButton.setVisibility(View.GONE);
				String person_settings = (String) item;
				viewHolder.name.setText(person_settings);

				int unhandledCount = 0;
				String noHandleNum = UserConfigStore
						.getInstance()
						.getProperty(SharedPrefs.reservedKeyFour);
				// A missing stored count is read as 0, and this row shows the count even when it
				// is 0.
				if (noHandleNum == null) {
					noHandleNum = "0";
				}
				unhandledCount = Integer.valueOf(noHandleNum);
				
				viewHolder.number.setVisibility(View.VISIBLE);
				viewHolder.number.setText(unhandledCount + "条未处理");

				viewHolder.avatar
						.setImageResource(R.drawable.shenqing_icon);
				
				 viewHolder.vipFlag.setVisibility(View.GONE);
			} else if ("我的圈子".equals((String) item)) {
				viewHolder.divider.setVisibility(View.VISIBLE);
				viewHolder.friendsNum.setVisibility(View.GONE);
				viewHolder.header.setVisibility(View.GONE);
				viewHolder.parentView.setVisibility(View.VISIBLE);
				viewHolder.avatar.setVisibility(View.VISIBLE);
				viewHolder.name.setVisibility(View.VISIBLE);
				viewHolder.number.setVisibility(View.GONE);
				viewHolder.newFlag.setVisibility(View.GONE);
				viewHolder.company.setVisibility(View.GONE);
				viewHolder.inviteButton.setVisibility(View.GONE);

				String person_settings = (String) item;
				viewHolder.name.setText(person_settings);

				viewHolder.avatar
						.setImageResource(R.drawable.quanzhi_icon);
				
				 viewHolder.vipFlag.setVisibility(View.GONE);
			} else if ("我的人脉".equals((String) item)) {
				viewHolder.divider.setVisibility(View.VISIBLE);
				viewHolder.friendsNum.setVisibility(View.GONE);
				viewHolder.header.setVisibility(View.GONE);
				viewHolder.parentView.setVisibility(View.VISIBLE);
				viewHolder.avatar.setVisibility(View.VISIBLE);
				viewHolder.name.setVisibility(View.VISIBLE);
				viewHolder.newFlag.setVisibility(View.GONE);
				viewHolder.company.setVisibility(View.GONE);
				viewHolder.inviteButton.setVisibility(View.GONE);
				String person_settings = (String) item;
				viewHolder.name.setText(person_settings);

				String noHandleNum = UserConfigStore
						.getInstance()
						.getProperty(SharedPrefs.reservedKeyTwo);
				if (noHandleNum == null) {
					noHandleNum = "0";
				}
				int unhandledCount = Integer.valueOf(noHandleNum);
				
				// Unlike the row above, this count is hidden when zero; 3 shows as "(3)".
				if (unhandledCount > 0) {
					viewHolder.number.setVisibility(View.VISIBLE);
					viewHolder.number.setText("(" + unhandledCount + ")");
				}else{
					viewHolder.number.setVisibility(View.GONE);
				}
				

				viewHolder.avatar
						.setImageResource(R.drawable.renmai_icon);
				
				 viewHolder.vipFlag.setVisibility(View.GONE);
			} else if ("人和岛客服".equals((String) item)) {
				viewHolder.divider.setVisibility(View.VISIBLE);
				viewHolder.friendsNum.setVisibility(View.GONE);
				viewHolder.header.setVisibility(View.GONE);
				viewHolder.parentView.setVisibility(View.VISIBLE);
				viewHolder.avatar.setVisibility(View.VISIBLE);
				viewHolder.name.setVisibility(View.VISIBLE);
				viewHolder.number.setVisibility(View.GONE);
				viewHolder.newFlag.setVisibility(View.GONE);
				viewHolder.company.setVisibility(View.GONE);
				viewHolder.inviteButton.setVisibility(View.GONE);
				String person_settings = (String) item;
				viewHolder.name.setText(person_settings);
				viewHolder.avatar.setImageResource(R.drawable.kefu);
				
				viewHolder.vipFlag.setVisibility(View.GONE);
			} else if ("投资顾问".equals((String) item)) {
				viewHolder.divider.setVisibility(View.VISIBLE);
				viewHolder.friendsNum.setVisibility(View.GONE);
				viewHolder.header.setVisibility(View.GONE);
				viewHolder.parentView.setVisibility(View.VISIBLE);
				viewHolder.avatar.setVisibility(View.VISIBLE);
				viewHolder.name.setVisibility(View.VISIBLE);
				viewHolder.number.setVisibility(View.GONE);
				viewHolder.newFlag.setVisibility(View.GONE);
				viewHolder.company.setVisibility(View.GONE);
				viewHolder.inviteButton.setVisibility(View.GONE);
				String person_settings = (String) item;
				viewHolder.name.setText(person_settings);
				viewHolder.avatar.setImageResource(R.drawable.kefu);
				
				viewHolder.vipFlag.setVisibility(View.GONE);
			} else if ("活动助理".equals((String) item)) {
				viewHolder.divider.setVisibility(View.VISIBLE);
				viewHolder.friendsNum.setVisibility(View.GONE);
				viewHolder.header.setVisibility(View.GONE);
				viewHolder.parentView.setVisibility(View.VISIBLE);
				viewHolder.avatar.setVisibility(View.VISIBLE);
				viewHolder.name.setVisibility(View.VISIBLE);
				viewHolder.number.setVisibility(View.GONE);
				viewHolder.newFlag.setVisibility(View.GONE);
				viewHolder.company.setVisibility(View.GONE);
				viewHolder.inviteButton.setVisibility(View.GONE);
				String person_settings = (String) item;
				viewHolder.name.setText(person_settings);
				viewHolder.avatar.setImageResource(R.drawable.kefu);
				
				viewHolder.vipFlag.setVisibility(View.GONE);
			} else if ("人才助理".equals((String) item)) {
				viewHolder.divider.setVisibility(View.VISIBLE);
				viewHolder.friendsNum.setVisibility(View.GONE);
				viewHolder.header.setVisibility(View.GONE);
				viewHolder.parentView.setVisibility(View.VISIBLE);
				viewHolder.avatar.setVisibility(View.VISIBLE);
				viewHolder.name.setVisibility(View.VISIBLE);
				viewHolder.number.setVisibility(View.GONE);
				viewHolder.newFlag.setVisibility(View.GONE);
				viewHolder.company.setVisibility(View.GONE);
				viewHolder.inviteButton.setVisibility(View.GONE);
				String person_settings = (String) item;
				viewHolder.name.setText(person_settings);
				viewHolder.vipFlag.setVisibility(View.GONE);
				viewHolder.avatar.setImageResource(R.drawable.kefu);
			} else {
				// Any other String is a section header, shown alone in header with parentView
				// hidden.
				viewHolder.divider.setVisibility(View.GONE);
				viewHolder.friendsNum.setVisibility(View.GONE);
				viewHolder.header.setVisibility(View.VISIBLE);
				viewHolder.parentView.setVisibility(View.GONE);
				viewHolder.vipFlag.setVisibility(View.GONE);
				viewHolder.header.setText((String) item);
			}
		} else if (item instanceof RhdFriendEntity) {
			RhdFriendEntity status = (RhdFriendEntity) item;

			viewHolder.divider.setVisibility(View.VISIBLE);
			viewHolder.friendsNum.setVisibility(View.GONE);
			viewHolder.header.setVisibility(View.GONE);
			viewHolder.parentView.setVisibility(View.VISIBLE);
			viewHolder.avatar.setVisibility(View.VISIBLE);
			viewHolder.name.setVisibility(View.VISIBLE);
			viewHolder.number.setVisibility(View.GONE);
			viewHolder.newFlag.setVisibility(View.GONE);
			viewHolder.company.setVisibility(View.VISIBLE);
			viewHolder.inviteButton.setVisibility(View.GONE);

			// A user status of 5 shows the VIP flag; every other value hides it.
			if (status.getUser_status() == 5) {
				viewHolder.vipFlag.setVisibility(View.VISIBLE);
			} else {
				viewHolder.vipFlag.setVisibility(View.GONE);
			}

			// Position "P" becomes the suffix " | P"; null or empty gives no suffix, so the name
			// reads "N | P" or just "N".
			String jobTitle = status.getPosition();
			if (jobTitle == null) {
				jobTitle = "";
			} else if (jobTitle.length() == 0) {
				jobTitle = "";
			} else {
				jobTitle = " | " + jobTitle;
			}

			String name = status.getReal_name();
			// A working status of "1" replaces any position suffix with a fixed label and blanks
			// the company.
			if ("1".equals(status.getWorking_status())) {
				jobTitle = " | 自由人";
				viewHolder.company.setText("");
			} else {
				viewHolder.company.setText(status.getCompany());
			}
			
			// Friend types "1", "2" and "3" each pick their own text; null or any other value
			// hides the field.
			if(status.getFriendType()!=null){
				if(status.getFriendType().equals("1")){
					viewHolder.friendType.setVisibility(View.VISIBLE);
					viewHolder.friendType.setText("他是您的通讯录联系人");
				}else if(status.getFriendType().equals("2")){
					viewHolder.friendType.setVisibility(View.VISIBLE);
					viewHolder.friendType.setText("您和他的互为通讯录联系人");
				}else if(status.getFriendType().equals("3")){
					viewHolder.friendType.setVisibility(View.VISIBLE);
					viewHolder.friendType.setText("您是他的通讯录联系人");
				}else{
					viewHolder.friendType.setVisibility(View.GONE);
				}
			}else{
				viewHolder.friendType.setVisibility(View.GONE);
			}
			

			name = name + jobTitle;

			viewHolder.name.setText(name);

			// A failed avatar request is only logged, so the row is still returned.
			try {
				viewHolder.avatar.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), status.getImg_name());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return contentView;
	}

	public void setFriends(List<RhdFriendEntity> friends) {
		// The list always starts with three Strings. The first matches no fixed entry name, so it
		// renders as a disabled header; the other two are entry rows.
		rows.clear();
		
		rows.add("客服");
		rows.add("人和岛客服");
		
		rows.add("人才助理");

		if (friends != null) {
			// Insert a header string before each run of friends sharing the same header
			String lastHeader = "xxxxxxxxxxxxx";
			int size = friends.size();
			for (int i = 0; i < size; ++i) {
				RhdFriendEntity friend = friends.get(i);
				String header = friend.getHeader();

				if (!lastHeader.equals(header)) {
					lastHeader = header;
					rows.add(lastHeader);
				}

				rows.add(friend);
			}
		}

		itemsSnapshot = new ArrayList<Serializable>();
		itemsSnapshot.addAll(rows);

		this.replaceItems(rows);
	}

	@Override
	public int getPositionForSection(int section) {
		return sectionToPosition.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		return positionToSection.get(position);
	}

	@Override
	public Object[] getSections() {
		sectionToPosition = new SparseIntArray();
		positionToSection = new SparseIntArray();
		int count = getCount();

		sectionTitles = new ArrayList<String>();
		sectionTitles.add(MainApplication.getInstance().getContext()
				.getString(R.string.search_header));
		sectionToPosition.put(0, 0);
		positionToSection.put(0, 0);

		for (int i = 1; i < count; i++) {
			Serializable item = getItemAt(i);
			if (item instanceof RhdFriendEntity) {
				String header = ((RhdFriendEntity) item).getHeader();
				int section = sectionTitles.size() - 1;
				// Once a null header becomes the last title, no later section opens.
				if (sectionTitles.get(section) != null
						&& !sectionTitles.get(section).equals(header)) {
					sectionTitles.add(header);
					section++;
					sectionToPosition.put(section, i);
				}
				positionToSection.put(i, section);
			}

		}
		return sectionTitles.toArray(new String[sectionTitles.size()]);
	}

	@Override
	public boolean isEnabled(int position) {
		Serializable item = getItemAt(position);
		if (item instanceof String) {
			String str = (String) item;
			if(str.equals("申请与通知") 
					|| str.equals("我的圈子") 
					|| str.equals("我的人脉") 
					|| str.equals("人和岛客服") 
					|| str.equals("投资顾问") 
					|| str.equals("活动助理") 
					|| str.equals("人才助理")){
				return true;
			}else{
				return false;
			}
		}

		return true;
	}

}
