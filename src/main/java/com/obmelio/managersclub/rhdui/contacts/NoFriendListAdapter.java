/*
 * Builds a flat list of section header strings interleaved with non-friend contact entries, and
 * draws it with a view holder on recycled rows. setNoFriends fills rows, copies them into allItems
 * and hands rows to the base adapter. getSections builds both section maps, so it has to run
 * before getPositionForSection or getSectionForPosition, which otherwise read null maps. Header
 * rows are disabled, and invite-button clicks go through ItemClickListener to the registered
 * OnItemButtonClickListener.
 */
package com.obmelio.managersclub.rhdui.contacts;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.RhdNoFriendEntity;
import com.obmelio.managersclub.widget.RhdImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NoFriendListAdapter extends RhdBaseListAdapter<Serializable>
		implements SectionIndexer {

	/**
	 * Titles built by getSections; index 0 is always the search header string.
	 */
	List<String> sectionTitles;

	/**
	 * Section index to first entity position, and position to section, both rebuilt on each
	 * getSections call; SparseIntArray.get returns 0 for any key not stored.
	 */
	private SparseIntArray sectionToPosition;

	private SparseIntArray positionToSection;

	private boolean filtering;

	/**
	 * Mirror of the full list; notifyDataSetChanged refreshes it from rows unless filtering is
	 * set.
	 */
	List<Object> allItems;

	List<Serializable> rows = new ArrayList<Serializable>();

	private LayoutInflater inflater3;

	private Context context;

	OnItemButtonClickListener clickListener;

	public NoFriendListAdapter(Context context) {
		this.inflater3 = LayoutInflater.from(context);
		this.context = context;
	}

	public void setOnItemButtonClickListener(OnItemButtonClickListener l) {
		this.clickListener = l;
	}

	public void setNoFriends(List<RhdNoFriendEntity> items) {
		rows.clear();

		if (items != null) {
			// Insert a header string before each run of entries sharing the same header
			String lastHeader = "xxxxxxxxxxxx";
			// The sentinel start makes the first entry get a header in most cases. Entries are
			// expected grouped by header: headers A, A, B give rows [A, e1, e2, B, e3], while
			// unsorted input repeats headers.
			int size = items.size();

			for (int i = 0; i < size; ++i) {
				RhdNoFriendEntity friend = items.get(i);
				String header = friend.getHeader();

				if (!lastHeader.equals(header)) {
					lastHeader = header;
					rows.add(lastHeader);
				}

				rows.add(friend);
			}
		}

		// allItems is created here, and notifyDataSetChanged later clears and refills it, so that
		// method needs setNoFriends to have run first.
		allItems = new ArrayList<Object>();
		allItems.addAll(rows);

		super.replaceItems(rows);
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
		// Example with rows [A, e1, e2, B, e3] and search title S: e1 starts section 1 at position
		// 1, e2 stays in section 1, the header string at 3 is skipped and reads back as section 0,
		// and e3 starts section 2 at position 4.
		sectionToPosition = new SparseIntArray();
		positionToSection = new SparseIntArray();
		int count = getCount();

		sectionTitles = new ArrayList<String>();
		sectionTitles.add(MainApplication.getInstance().getContext()
				.getString(R.string.search_header));
		sectionToPosition.put(0, 0);
		positionToSection.put(0, 0);
		// Starts at 1 because position 0 is mapped to section 0 above; only RhdNoFriendEntity
		// items are counted, and header strings get no entry.
		for (int i = 1; i < count; i++) {
			Serializable item = getItemAt(i);
			if (item instanceof RhdNoFriendEntity) {
				String header = ((RhdNoFriendEntity) item).getHeader();
				int section = sectionTitles.size() - 1;
				if (sectionTitles.get(section) != null
						&& !sectionTitles.get(section).equals(header)) {
					sectionTitles.add(header);
					section++;
					// The section points at the first entity of the run, not at its header string
					// row.
					sectionToPosition.put(section, i);
				}
				positionToSection.put(i, section);
			}

		}
		return sectionTitles.toArray(new String[sectionTitles.size()]);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoFriendViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new NoFriendViewHolder();

			LayoutInflater inflater = this.inflater3;
			// Inflated without a parent, so the row's layout params come from the list when it is
			// attached.
			convertView = inflater.inflate(R.layout.row_contact, null);

			viewHolder.divider = (View) convertView
					.findViewById(R.id.contact_list_divider);

			viewHolder.friendsNum = (TextView) convertView
					.findViewById(R.id.friends_num);
			viewHolder.header = (TextView) convertView.findViewById(R.id.header);

			viewHolder.parentView = convertView
					.findViewById(R.id.contact_item_parent);

			viewHolder.number = (TextView) convertView.findViewById(R.id.number);
			viewHolder.newFlag = (ImageView) convertView
					.findViewById(R.id.has_new_flag);

			viewHolder.avatar = (RhdImageView) convertView
					.findViewById(R.id.avatar);

			viewHolder.name = (TextView) convertView.findViewById(R.id.name);

			viewHolder.company = (TextView) convertView
					.findViewById(R.id.user_company);

			viewHolder.inviteButton = (Button) convertView
					.findViewById(R.id.row_contact_invite_bt);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (NoFriendViewHolder) convertView.getTag();
		}

		final Serializable item = this.getItemAt(position);
		// Header and entity rows share one layout; each branch sets visibility on the views it
		// needs, since a recycled row may carry state from the other kind.
		if (item instanceof String) {
			String title = (String) item;
			viewHolder.divider.setVisibility(View.GONE);
			viewHolder.friendsNum.setVisibility(View.GONE);
			viewHolder.header.setVisibility(View.VISIBLE);
			viewHolder.parentView.setVisibility(View.GONE);

			viewHolder.header.setText(title);
		} else if (item instanceof RhdNoFriendEntity) {
			RhdNoFriendEntity model = (RhdNoFriendEntity) item;
			viewHolder.divider.setVisibility(View.VISIBLE);
			viewHolder.friendsNum.setVisibility(View.GONE);
			viewHolder.header.setVisibility(View.GONE);
			viewHolder.parentView.setVisibility(View.VISIBLE);
			viewHolder.avatar.setVisibility(View.VISIBLE);
			viewHolder.name.setVisibility(View.VISIBLE);
			viewHolder.number.setVisibility(View.GONE);
			viewHolder.newFlag.setVisibility(View.GONE);
			viewHolder.company.setVisibility(View.GONE);
			viewHolder.inviteButton.setVisibility(View.VISIBLE);

			// A new listener is set on every bind so a recycled row reports its current position,
			// not the one it was first built for.
			viewHolder.inviteButton
					.setOnClickListener(new ItemClickListener(this, position));

			String name = model.getRemark_in_phone();
			// A null or empty remark is shown as an empty name.
			if (TextUtils.isEmpty(name)) {
				name = "";
			}

			viewHolder.name.setText(name);

			try {
				// Every entry shows the default avatar; a failure is printed and the row is still
				// returned.
				viewHolder.avatar.setImageResource(R.drawable.default_avatar);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		Serializable item = getItemAt(position);
		// Header strings cannot be selected or clicked.
		if (item instanceof String) {
			return false;
		}

		return true;
	}

	@Override
	public void notifyDataSetChanged() {
		// While filtering is true, allItems keeps its current snapshot instead of mirroring rows.
		if (!filtering) {
			allItems.clear();
			allItems.addAll(rows);
		}
		super.notifyDataSetChanged();
	}

}
