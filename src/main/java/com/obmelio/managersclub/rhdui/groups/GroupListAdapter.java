/*
 * Shows groups as one flat list of header strings and RhdGroup objects held in the base class's
 * items list, with two view types. setGroups rebuilds that list by listType: type 0 puts a header
 * before each non-empty list of hot and created groups, type 2 adds only hot groups with no
 * header, and other types leave it empty. createItemView inflates or reuses a GroupViewHolder,
 * then bindItem picks title or group binding from getItemViewType, toggling visibility within the
 * same layout.
 */
package com.obmelio.managersclub.rhdui.groups;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.ListAdapterBase;
import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.widget.RhdImageView;

import java.util.List;

public final class GroupListAdapter extends ListAdapterBase {
	private int listType = 0;
	private List<RhdGroup> hotGroups;
	private List<RhdGroup> createdGroups;

	/**
	 * Both are compile-time constants, which lets them serve as case labels in bindItem.
	 */
	private final int viewTypeHeader = 0;

	private final int viewTypeGroup = 1;

	@Override
	protected View createItemView(int position, View contentView,
			ViewGroup parent, int viewType) {
		GroupViewHolder viewHolder = null;
		if (contentView == null) {
			viewHolder = new GroupViewHolder(this);

			LayoutInflater inflater = getInflater(parent.getContext());
			// Attached to parent only for layout params, since the list adds the row itself.
			contentView = inflater.inflate(R.layout.group_result_item, parent,
					false);

			viewHolder.titleText = (TextView) contentView
					.findViewById(R.id.group_result_title_text);

			viewHolder.parentView = contentView
					.findViewById(R.id.group_result_item_parent);

			viewHolder.icon = (RhdImageView) contentView
					.findViewById(R.id.group_result_item_icon);
			viewHolder.groupName = (TextView) contentView
					.findViewById(R.id.group_result_item_group_name);
			viewHolder.userCount = (TextView) contentView
					.findViewById(R.id.group_result_item_group_user_count);
			viewHolder.lastMessage = (TextView) contentView
					.findViewById(R.id.group_result_item_last_conversion);

			contentView.setTag(viewHolder);
		} else {
			viewHolder = (GroupViewHolder) contentView.getTag();
		}

		final Object item = getItem(position);
		bindItem(viewHolder, position, item);

		return contentView;
	}

	public void setGroups(int listType, List<RhdGroup> hotGroups,
			List<RhdGroup> createdGroups) {
		// With both lists null the items are cleared, but the previous listType and group lists
		// are kept.
		if ((hotGroups == null) && (createdGroups == null)) {
			items.clear();
			this.notifyDataSetChanged();
			return;
		}

		this.listType = listType;

		this.hotGroups = hotGroups;
		this.createdGroups = createdGroups;

		items.clear();
		// Example: type 0, hot [g1, g2] and created empty give items [hot header, g1, g2].
		if (this.listType == 0) {
			if ((this.hotGroups != null) && (this.hotGroups.size() > 0)) {
				items.add("热门圈子");
				items.addAll(this.hotGroups);
			}

			if ((this.createdGroups != null) && (this.createdGroups.size() > 0)) {
				items.add("好友创建的圈子");
				items.addAll(this.createdGroups);
			}
		} else if (this.listType == 2) {
			if ((this.hotGroups != null) && (this.hotGroups.size() > 0)) {
				items.addAll(this.hotGroups);
			}
		}
		// Called on every path so the list redraws even when no items were added.
		this.notifyDataSetChanged();
	}

	protected void bindItem(GroupViewHolder viewHolder, int position,
			Object item) {
		// An item of neither type yields -1, which matches no case, so the row keeps whatever it
		// showed before.
		int type = this.getItemViewType(position);
		switch (type) {
		case viewTypeHeader:
			bindTitle(viewHolder, position, item);
			break;
		case viewTypeGroup:
			bindGroup(viewHolder, position, item);
			break;
		}
	}

	void bindGroup(GroupViewHolder viewHolder, int position, Object item) {
		if (!(item instanceof RhdGroup)) {
			return;
		}

		final RhdGroup group = (RhdGroup) item;

		viewHolder.titleText.setVisibility(View.GONE);
		viewHolder.parentView.setVisibility(View.VISIBLE);

		// The icon loads through the shared image request queue; any exception is printed and the
		// rest of the row is still bound.
		String name = group.getImg_name();
		try {
			viewHolder.icon.setImageUrls(ImageCacheManager.getInstance()
					.getRequestQueue(), name);
		} catch (Exception e) {
			e.printStackTrace();
		}

		name = group.getName();
		if (name == null) {
			name = "";
		}
		viewHolder.groupName.setText(name);

		String userCount = group.getUser_count();
		if (userCount == null) {
			userCount = "";
		}
		// A count of 12 shows as (12), and a null count as ().
		viewHolder.userCount.setText("(" + userCount + ")");

		String lastMessage = group.getDescription();
		if (lastMessage == null) {
			lastMessage = "";
		}
		viewHolder.lastMessage.setText(lastMessage);
	}

	void bindTitle(GroupViewHolder viewHolder, int position, Object item) {
		if (!(item instanceof String)) {
			return;
		}

		final String title = (String) item;

		viewHolder.titleText.setVisibility(View.VISIBLE);
		viewHolder.parentView.setVisibility(View.GONE);

		viewHolder.titleText.setText(title);
	}

	@Override
	public int getItemViewType(int position) {
		// Reads items directly, so position must be within the current list.
		final Object item = this.items.get(position);
		if (item instanceof String) {
			return viewTypeHeader;
		} else if (item instanceof RhdGroup) {
			return viewTypeGroup;
		}

		return -1;
	}

	@Override
	public int getViewTypeCount() {
		// Matches the header and group types; the -1 fallback is not counted.
		return 2;
	}

	@Override
	public boolean isEnabled(int position) {
		boolean rt = true;
		final Object item = this.items.get(position);
		// Header strings cannot be selected or clicked.
		if (item instanceof String) {
			rt = false;
		}

		return rt;
	}
}
