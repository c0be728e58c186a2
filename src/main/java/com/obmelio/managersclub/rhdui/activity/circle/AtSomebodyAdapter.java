/*
 * List adapter for the @-mention picker. It binds each group member's avatar and real name to a
 * recycled row. Every list it is given is filtered so that the logged-in user never appears as a
 * mention target. The current user id is read once from the session when the adapter is built.
 * replaceItems resets the list and addItems appends to it, both through the same uid filter, and
 * both then notify the view.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.RhdGroupUserInfoEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.widget.RhdImageView;

import java.util.List;

public class AtSomebodyAdapter extends RhdBaseListAdapter<RhdGroupUserInfoEntity> {
	final RhdAtSomebodyActivity activity;
	/**
	 * Captured once at construction, so the filter keeps using the account that was logged in when
	 * the adapter was created.
	 */
	private String currentUid = UserSessionManager.getInstance().getLoginAccount().getId();

	public AtSomebodyAdapter(RhdAtSomebodyActivity activity) {
		this.activity = activity;
	}

	@Override
	protected View newView(int position, View convertView, ViewGroup parent,
			int viewType) {
		AtSomebodyViewHolder holder = null;
		// A recycled view without a holder tag is not reused; a fresh row is inflated instead.
		if (convertView != null && convertView.getTag() != null) {
			holder = (AtSomebodyViewHolder) convertView.getTag();
		} else {
			holder = new AtSomebodyViewHolder();
			convertView = getInflater(parent.getContext()).inflate(
					R.layout.at_somebody_item, parent, false);
			holder.icon = (RhdImageView) convertView
					.findViewById(R.id.at_somebody_user_icon);
			holder.name = (TextView) convertView
					.findViewById(R.id.at_somebody_user_name);
			convertView.setTag(holder);
		}

		RhdGroupUserInfoEntity user = getItemAt(position);

		if (user != null) {
			// An image loading error is printed, and the row still gets its name.
			try {
				holder.icon.setImageUrls(ImageCacheManager.getInstance()
						.getRequestQueue(), user.getImg_name());
			} catch (Exception e) {
				e.printStackTrace();
			}
			holder.name.setText(user.getReal_name());
		}

		return convertView;
	}

	@Override
	public void replaceItems(List<RhdGroupUserInfoEntity> items) {
		// A null or empty list clears the adapter instead of keeping the old rows.
		if (items != null && items.size() != 0) {
			this.items.clear();

			for (int i = 0; i < items.size(); i++) {
				RhdGroupUserInfoEntity item = items.get(i);
				if (!currentUid.equals(item.getUid())) {
					this.items.add(item);
				}
			}

			notifyDataSetChanged();
		} else {
			this.items.clear();
			notifyDataSetChanged();
		}
	}
	
	@Override
	public void addItems(List<RhdGroupUserInfoEntity> items) {
		for (int i = 0; i < items.size(); i++) {
			RhdGroupUserInfoEntity item = items.get(i);
			if (!currentUid.equals(item.getUid())) {
				this.items.add(item);
			}
		}
		
		notifyDataSetChanged();
	}

}
