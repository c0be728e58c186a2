/*
 * Pages a list of account entities as swipeable cards. setAccounts inflates one card per entity up
 * front, fills in name, position and company, and stores the cards in a list that runs parallel to
 * accounts. instantiateItem then attaches the prebuilt card for a position and binds its avatar,
 * VIP flag and click listener at that point. setAccounts must run before the pager asks for items,
 * because instantiateItem reads both lists by the same index.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.widget.RhdImageView;

import java.util.ArrayList;
import java.util.List;

class AccountPagerAdapter extends PagerAdapter {

	private List<RhdAccountEntity> accounts;

	private ArrayList<View> views;

	/**
	 * Package-visible so AccountClickListener can start activities from it.
	 */
	Context context;

	public AccountPagerAdapter(Context context) {
		super();
		this.views = new ArrayList<View>();
		this.context = context;
	}

	public void setAccounts(List<RhdAccountEntity> accounts) {
		this.accounts = accounts;

		if (null != this.accounts) {
			if (null != views) {
				// Old cards are dropped so the view list stays index-aligned with the new
				// accounts.
				views.clear();
			}

			for (int i = 0; i < this.accounts.size(); i++) {
				RhdAccountEntity entity = this.accounts.get(i);

				// Inflated with no parent; the card is attached to the pager's container only in
				// instantiateItem.
				View layout = LayoutInflater.from(context).inflate(R.layout.piazza_person_item, null);

				TextView nameText = (TextView) layout.findViewById(R.id.piazza_item_name);
				String name = entity.getReal_name();
				String position = entity.getPosition();
				if (!TextUtils.isEmpty(position)) {
					// For example, a name with position "Manager" shows as "name | Manager", while
					// an empty or null position leaves just the name.
					name += " | " + position;
				}
				nameText.setText(name);	

				TextView companyText = (TextView) layout.findViewById(R.id.piazza_item_company);
				companyText.setText(null == entity.getCompany() ? "" : entity.getCompany());

				if (null == views) {
					views = new ArrayList<View>();
				}
				views.add(layout);
			}
		}
		// Called even when accounts is null, so the pager queries getCount again.
		notifyDataSetChanged();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = views.get(position);
		container.removeView(view);
	}

	@Override
	public int getCount() {
		// Counts built cards rather than accounts; after a non-null setAccounts the two sizes
		// match.
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);

		RhdAccountEntity entity = accounts.get(position);
		
		RhdImageView avatarImage = (RhdImageView) view.findViewById(R.id.piazza_item_avatar);
		avatarImage.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), entity.getImg_name());
		
		ImageView vipFlag = (ImageView) view.findViewById(R.id.user_vip_flag);
		int status;
		try {
			// A null or non-numeric status makes Integer.valueOf throw and becomes -1, so only a
			// status of exactly 5 shows the VIP flag.
			status = Integer.valueOf(entity.getUser_status());
		} catch (NumberFormatException e) {
			e.printStackTrace();
			status = -1;
		}
		switch (status) {
			case 5:
				vipFlag.setVisibility(View.VISIBLE);
				break;
			default:
				vipFlag.setVisibility(View.GONE);
				break;
		}

		// A new listener carrying this entity's id is attached each time the page is instantiated.
		view.setOnClickListener(new AccountClickListener(this, entity.getId()));

		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This holds because instantiateItem returns the page view itself as the page key.
		return view == object;
	}
}
