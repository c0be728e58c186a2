/*
 * Binds talent entries into rows with wanted position, salary, location, avatar, skill tags and an
 * action button. newView reuses or builds a RealnameTalentViewHolder, resets some views, and
 * returns the row early when the entity is missing. The action button gets a TalentClickListener
 * on every bind and sends the entity to the ItemActionListener given to the constructor.
 * removeItem and updateItem find an entry by id, change the inherited items list, and notify the
 * list so rows are drawn again.
 */
package com.obmelio.managersclub.rhdui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.RhdTalentEntity;
import com.obmelio.managersclub.rhdmanager.RhdJobWantedPositionManager;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.utils.DictionaryUtils;
import com.obmelio.managersclub.utils.SplitUtils;
import com.obmelio.managersclub.widget.PraiseGrid;
import com.obmelio.managersclub.widget.RhdImageView;

import java.util.List;

/**
 * Adapter for talent entries. Each row caches its child views in a RealnameTalentViewHolder stored as the
 * view's tag, so recycled rows skip findViewById.
 */
public class TalentAdapter extends RhdBaseListAdapter<RhdTalentEntity> {

	/**
	 * Read by TalentClickListener when the button is clicked; when it is null, clicks do nothing.
	 */
	ItemActionListener listener;
	/**
	 * Five entries indexed by position % 5 in newView.
	 */
	private int[] talentIcons = new int[] { R.drawable.talent_1,
			R.drawable.talent_2, R.drawable.talent_3, R.drawable.talent_4,
			R.drawable.talent_5 };
	private Context context;
	/**
	 * When false the new flag stays hidden whatever is_new says.
	 */
	private boolean showNewFlag;

	public TalentAdapter(Context inst, ItemActionListener listener,
			boolean showNewFlag) {

		this.context = inst;
		this.listener = listener;
		this.showNewFlag = showNewFlag;
	}

	@Override
	protected View newView(int position, View view, ViewGroup parent,
			int flavor) {

		RealnameTalentViewHolder holder = null;
		if (view == null) {
			holder = new RealnameTalentViewHolder();
			LayoutInflater inflater = getInflater(parent.getContext());
			view = inflater.inflate(R.layout.fuwu_talent_item, parent, false);
			holder.jobTitle = (TextView) view.findViewById(R.id.job_wanted_title);
			holder.salary = (TextView) view.findViewById(R.id.fuwu_talent_item_salary);
			holder.jobPosition = (TextView) view.findViewById(R.id.fuwu_talent_item_position);

			holder.newResumeFlag = view.findViewById(R.id.fuwu_talent_hasnew_flag);
			holder.newFlag = view.findViewById(R.id.talent_has_new_flag);
			holder.deletedFlag = (ImageView) view.findViewById(R.id.zhiwei_is_del);

			holder.avatar = (RhdImageView) view.findViewById(R.id.fuwu_talent_icon);
			holder.name = (TextView) view.findViewById(R.id.fuwu_talent_item_title);
			holder.locationDivider = view.findViewById(R.id.fuwu_talent_item_pre_location_divider);
			holder.location = (TextView) view.findViewById(R.id.fuwu_talent_item_location);
			holder.introduction = (TextView) view.findViewById(R.id.fuwu_talent_item_brief_introduction);

			holder.tagsLabel = (TextView) view.findViewById(R.id.fuwu_talent_item_technology_tags_label);
			holder.tagsGrid = (PraiseGrid) view.findViewById(R.id.fuwu_talent_item_technology_tags);

			holder.divider = view.findViewById(R.id.divider_2);

			holder.buttonsParent = view.findViewById(R.id.buttons_parent);
			holder.liveMessage = (TextView) view.findViewById(R.id.fuwu_talent_item_live_msg);
			holder.requestButton = (TextView) view.findViewById(R.id.fuwu_talent_item_send_request_btn);

			view.setTag(holder);

		} else {

			holder = (RealnameTalentViewHolder) view.getTag();

		}

		// Reset on every bind before the null check, so even an empty row does not keep these
		// views from an earlier entity.
		holder.buttonsParent.setVisibility(View.GONE);
		holder.newResumeFlag.setVisibility(View.GONE);
		holder.divider.setVisibility(View.GONE);

		RhdTalentEntity it = this.getItemAt(position);
		// A missing entity leaves the other views with whatever a recycled row last showed.
		if (it == null) {

			return view;
		}

		String position_type = it.getPositionType();
		// The stored position type is a code, and the manager turns it into the shown name.
		String positionName = RhdJobWantedPositionManager.getInstance().getPositionName(position_type);
		holder.jobTitle.setText(positionName);

		String salary = DictionaryUtils.getScaleRange(it.getPayMent());
		holder.salary.setText(salary);

		// Location is hidden only when both province and city are empty; the divider is toggled
		// with it.
		if (TextUtils.isEmpty(it.getJob_province())
				&& TextUtils.isEmpty(it.getJob_city())) {

			holder.locationDivider.setVisibility(View.GONE);
			holder.location.setVisibility(View.GONE);

		} else {
			String location = DictionaryUtils.getAreaLabel(it.getJob_province());
			String city = DictionaryUtils.getAreaFullName(it.getJob_city());
			// When the city name comes back empty or a single space, the province label is shown
			// instead.
			if (TextUtils.isEmpty(city) || " ".equals(city)) {

				city = location;
			}

			holder.locationDivider.setVisibility(View.VISIBLE);
			holder.location.setVisibility(View.VISIBLE);
			holder.location.setText(city);
		}

		// Cycles 0 to 4, so for example position 7 picks index 2, the third icon.
		int headPosition = position % 5;
		int headIcon = talentIcons[headPosition];

		holder.avatar.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), it.getImg_name());
		holder.name.setText(it.getReal_name());

		String working_status = it.getWorking_status();
		// 1(选自由)
		if ("1".equals(working_status)) {

			holder.jobPosition.setText("自由人");
		} else {

			holder.jobPosition.setText(it.getPosition());
		}
		holder.introduction.setText(it.getCompany());
		// The grid is cleared first because a recycled row still holds the tag views of its last
		// entity.
		holder.tagsGrid.clearItems();

		// Skills are stored joined by "||", and the regex escapes the pipes; "a||b||c" gives three
		// tags.
		List<String> jobs = SplitUtils.split(it.getSkill(), "\\|\\|");
		if (jobs.size() > 0) {

			holder.tagsLabel.setVisibility(View.VISIBLE);
			holder.tagsGrid.setVisibility(View.VISIBLE);

			// At most five tags are shown, so eight skills give five tag views.
			int Max = jobs.size() > 5 ? 5 : jobs.size();
			int horizontal = context.getResources().getDimensionPixelSize(
					R.dimen.b_padding_size_5);
			int vertical = context.getResources().getDimensionPixelSize(
					R.dimen.b_padding_size_2);
			for (int j = 0; j < Max; j++) {

				TextView child = new TextView(context);
				child.setBackgroundResource(R.drawable.tag_bg_line);
				child.setTextColor(context.getResources().getColor(
						R.color.sui_head_bg));
				child.setText(jobs.get(j));
				child.setPadding(horizontal, vertical, horizontal, vertical);
				holder.tagsGrid.setHorizontalSpace(R.dimen.b_padding_size_10);
				holder.tagsGrid.setVerticalSpace(R.dimen.b_padding_size_3);
				holder.tagsGrid.addView(child);
			}
		} else {

			holder.tagsLabel.setVisibility(View.GONE);
			holder.tagsGrid.setVisibility(View.GONE);
		}

		String user_id = UserSessionManager.getInstance()
				.getLoginAccount().getId();

		// An empty is_new counts as 0; any value above 0 shows the new flag when showNewFlag is
		// set.
		int hasnew = TextUtils.isEmpty(it.getIs_new()) ? 0 : Integer.valueOf(it.getIs_new());
		if (showNewFlag) {

			if (hasnew > 0) {

				holder.newFlag.setVisibility(View.VISIBLE);
			} else {

				holder.newFlag.setVisibility(View.GONE);
			}
		} else {

			holder.newFlag.setVisibility(View.GONE);
		}

		// 自己
		if (it.getUid().equals(user_id)) {

			holder.requestButton.setBackgroundResource(R.drawable.shape_btn_bottom_right_round_gray_bg);
			holder.requestButton.setText(" 删除 ");
		} else {

			holder.requestButton.setBackgroundResource(R.drawable.shape_btn_bottom_right_round_red_bg);
			holder.requestButton.setText("求简历");
		}

		// A new listener is made on every bind, so a recycled button always acts on the entity now
		// shown.
		View.OnClickListener listener2 = new TalentClickListener(this, it);
		holder.requestButton.setOnClickListener(listener2);
		String is_del = it.getIs_del();
		// A deleted entry also hides the new-resume flag.
		if ("1".equals(is_del)) {

			holder.deletedFlag.setVisibility(View.VISIBLE);
			holder.newResumeFlag.setVisibility(View.GONE);
		} else {

			holder.deletedFlag.setVisibility(View.GONE);
		}

		return view;

	}

	/**
	 * Removes only the first entry whose id equals the given entity's id; the list is notified
	 * even when nothing matched.
	 */
	public void removeItem(RhdTalentEntity rhdTalentEntity) {

		if (rhdTalentEntity == null) {

			return;
		}

		int itemCount = this.getCount();

		for (int i = 0; i < itemCount; i++) {

			RhdTalentEntity item = this.getItemAt(i);

			// Compares ids with equals, so an entry with a null id would throw here.
			if (item.getId().equals(rhdTalentEntity.getId())) {

				items.remove(i);
				break;
			}
		}

		notifyDataSetChanged();
	}

	/**
	 * 用传入实体的字段更新列表中id相同的条目
	 * 
	 * @param rhdTalentEntity
	 */
	public void updateItem(RhdTalentEntity rhdTalentEntity) {

		if (rhdTalentEntity == null) {

			return;
		}

		// Only the first entry with a matching id is changed in place, with no new object added to
		// the list.
		int itemCount = this.getCount();

		for (int i = 0; i < itemCount; i++) {

			RhdTalentEntity item = this.getItemAt(i);

			if (item.getId().equals(rhdTalentEntity.getId())) {

				// Fields not copied here, such as real name, avatar and uid, keep their old
				// values.
				item.setSkill(rhdTalentEntity.getSkill());
				item.setJob_city(rhdTalentEntity.getJob_city());
				item.setJob_province(rhdTalentEntity.getJob_province());
				item.setPayMent(rhdTalentEntity.getPayMent());
				item.setPositionType(rhdTalentEntity.getPositionType());
				item.setResume_counts(rhdTalentEntity.getResume_counts());
				item.setPayMent(rhdTalentEntity.getPayMent());
				item.setUser_status(rhdTalentEntity.getUser_status());
				item.setIs_del(rhdTalentEntity.getIs_del());


				item.setJobWantedType(rhdTalentEntity.getJobWantedType());
				item.setCommentNum(rhdTalentEntity.getCommentNum());
				item.setCompany(rhdTalentEntity.getCompany());
				item.setDescription(rhdTalentEntity.getDescription());
				item.setPosition(rhdTalentEntity.getPosition());
				item.setIs_new(rhdTalentEntity.getIs_new());

				break;
			}
		}

		// Called even when no id matched, which still makes the list rebind its rows.
		notifyDataSetChanged();
	}
}
