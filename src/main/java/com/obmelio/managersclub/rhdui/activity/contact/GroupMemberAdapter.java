/*
 * Builds and draws the sectioned member list of RhdAllGroupMemberActivity. updateMembers sorts
 * members by header, moves the first admin to the front and interleaves String header rows with
 * member entities before calling replaceItems. getView then draws each String as a section title
 * and each entity as a member row. getSections rebuilds the section tables that
 * getPositionForSection and getSectionForPosition read from the current items, so those two return
 * 0 until it has run.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import android.text.TextUtils;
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
import com.obmelio.managersclub.rhdbeans.RhdGroupUserInfoEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.widget.RhdImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupMemberAdapter extends RhdBaseListAdapter<Serializable> {

    /**
     * Rebuilt on each updateMembers call and passed to replaceItems. getView and getSections read
     * items through getItemAt, not through this field.
     */
    private List<Serializable> rows = new ArrayList<>();
    /**
     * When true, getView shows a delete button on non-admin member rows. setEditable redraws the
     * list after changing it.
     */
    private boolean editable = false;
    OnDeleteItemListener listener;
    /**
     * sectionHeaders lists the section titles. sectionPositions maps a section index to its first
     * item position, and sectionIndexes maps an item position to its section index. getSections is
     * the only method that fills them.
     */
    private List<String> sectionHeaders;
    private SparseIntArray sectionIndexes;
    private SparseIntArray sectionPositions;
    final RhdAllGroupMemberActivity activity;

    public GroupMemberAdapter(RhdAllGroupMemberActivity rhdallgroupmemberactivity) {
        activity = rhdallgroupmemberactivity;
    }

    public void setOnDeleteItemListener(OnDeleteItemListener ondeleteitemlistener) {
        listener = ondeleteitemlistener;
    }

    public void setEditable(boolean flag) {
        editable = flag;
        notifyDataSetChanged();
    }

    /**
     * A null list clears the rows and redraws without calling replaceItems. Otherwise the caller's
     * list itself is sorted and reordered in place.
     */
    public void updateMembers(List<RhdGroupUserInfoEntity> list) {
        if (list == null) {
            rows.clear();
            notifyDataSetChanged();
        } else {
            Collections.sort(list, new UserHeaderComparator(this));
            rows.clear();
            if (list != null) {
                // move the first group owner to the top of the list
                int j = -1;
                for (int k = 0; k < list.size(); k++) {
                    if ("1".equals(list.get(k).getIs_admin())) {
                        j = k;
                        break;
                    }
                }
                // The check j > 0 skips both the no-admin case (-1) and an admin already at index
                // 0. Example: [A, B, C, Admin] becomes [Admin, A, B, C].
                if (j > 0) {
                    RhdGroupUserInfoEntity rhdgroupuserinfoentity = list.remove(j);
                    list.add(0, rhdgroupuserinfoentity);
                }
            }
            // Placeholder previous header, so the first non-admin member starts a new section
            // unless its header equals this string.
            String s = "xxxxxxxxxxxxx";
            for (RhdGroupUserInfoEntity rhdgroupuserinfoentity1 : list) {
                String s1;
                // Every admin gets its own fixed-label header row. A non-admin gets a header row
                // only when its header differs from the previous one. Example: [Admin(B), Ann(A),
                // Al(A), Bo(B)] yields [label, Admin, A, Ann, Al, B, Bo].
                if ("1".equals(rhdgroupuserinfoentity1.getIs_admin())) {
                    s1 = "\u5708\u4E3B";
                    rows.add(s1);
                } else {
                    s1 = rhdgroupuserinfoentity1.getHeader();
                    if (!s.equals(s1)) {
                        rows.add(s1);
                    }
                }
                rows.add(rhdgroupuserinfoentity1);
                // After an admin, s holds the label, so the next member's header is compared
                // against that label.
                s = s1;
            }

            super.replaceItems(rows);
        }
    }

    public boolean isEditable() {
        return editable;
    }

    @Override
    public int getPositionForSection(int i) {
        // Returns 0 before getSections has built the table. SparseIntArray.get also returns 0 for
        // an unknown section.
        if (sectionPositions == null) {
            return 0;
        } else {
            int position = sectionPositions.get(i);
            return position;
        }
    }

    @Override
    public int getSectionForPosition(int i) {
        // Same fallback: 0 before getSections runs, and 0 for a position that holds no member
        // entity, such as a header row.
        if (sectionIndexes == null) {
            return 0;
        } else {
            int position = sectionIndexes.get(i);
            return position;
        }
    }

    /**
     * Rebuilds all three tables on every call. Section 0 is the search_header string at position
     * 0. Each entity whose header differs from the last section title opens a new section at its
     * position. String rows get no index. Example: [label, Admin(B), A, Ann(A)] gives sections
     * [search, B, A] with positions {0:0, 1:1, 2:3}.
     */
    @Override
    public Object[] getSections() {
        sectionPositions = new SparseIntArray();
        sectionIndexes = new SparseIntArray();
        int i = getCount();
        sectionHeaders = new ArrayList<>();
        sectionHeaders.add(MainApplication.getInstance().getContext().getString(R.string.search_header));
        sectionPositions.put(0, 0);
        sectionIndexes.put(0, 0);
        for (int j = 1; j < i; j++) {
            Serializable entity = getItemAt(j);
            if (entity instanceof RhdGroupUserInfoEntity) {
                String s = ((RhdGroupUserInfoEntity) entity).getHeader();
                int k = -1 + sectionHeaders.size();
                if (sectionHeaders.get(k) != null && !sectionHeaders.get(k).equals(s)) {
                    sectionHeaders.add(s);
                    k++;
                    sectionPositions.put(k, j);
                }
                sectionIndexes.put(j, k);
            }
        }

        return sectionHeaders.toArray(new String[sectionHeaders.size()]);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        MemberViewHolder contactviewholder;
        Serializable obj;
        // A recycled view keeps its holder in the tag. Every visibility is set on each bind
        // because the view may last have shown a header or a member.
        if (view == null) {
            contactviewholder = new MemberViewHolder();
            view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.row_contact, null);
            contactviewholder.divider = view.findViewById(R.id.contact_list_divider);
            contactviewholder.friendsNum = (TextView)view.findViewById(R.id.friends_num);
            contactviewholder.header = (TextView)view.findViewById(R.id.header);
            contactviewholder.parentView = view.findViewById(R.id.contact_item_parent);
            contactviewholder.number = (TextView)view.findViewById(R.id.number);
            contactviewholder.newFlag = (ImageView)view.findViewById(R.id.has_new_flag);
            contactviewholder.avatar = (RhdImageView)view.findViewById(R.id.avatar);
            contactviewholder.vipFlag = (ImageView)view.findViewById(R.id.user_vip_flag);
            contactviewholder.ownerFlag = (ImageView)view.findViewById(R.id.group_setting_grid_item_owner_flag);
            contactviewholder.name = (TextView)view.findViewById(R.id.name);
            contactviewholder.company = (TextView)view.findViewById(R.id.user_company);
            contactviewholder.inviteButton = (Button)view.findViewById(R.id.row_contact_invite_bt);
            view.setTag(contactviewholder);
        } else {
            contactviewholder = (MemberViewHolder)view.getTag();
        }
        obj = getItemAt(i);
        if (obj != null) {
            // Header rows hide the whole member part and show only the title text.
            if (obj instanceof String) {
                String s = (String)obj;
                contactviewholder.divider.setVisibility(View.GONE);
                contactviewholder.friendsNum.setVisibility(View.GONE);
                contactviewholder.header.setVisibility(View.VISIBLE);
                contactviewholder.parentView.setVisibility(View.GONE);
                contactviewholder.header.setText(s);
            } else if (obj instanceof RhdGroupUserInfoEntity) {
                RhdGroupUserInfoEntity rhdgroupuserinfoentity = (RhdGroupUserInfoEntity)obj;
                contactviewholder.divider.setVisibility(View.VISIBLE);
                contactviewholder.friendsNum.setVisibility(View.GONE);
                contactviewholder.header.setVisibility(View.GONE);
                contactviewholder.parentView.setVisibility(View.VISIBLE);
                contactviewholder.avatar.setVisibility(View.VISIBLE);
                contactviewholder.name.setVisibility(View.VISIBLE);
                contactviewholder.number.setVisibility(View.GONE);
                contactviewholder.newFlag.setVisibility(View.GONE);
                contactviewholder.company.setVisibility(View.VISIBLE);
                contactviewholder.inviteButton.setVisibility(View.GONE);
                if ("1".equals(rhdgroupuserinfoentity.getIs_admin()))
                    contactviewholder.ownerFlag.setVisibility(View.VISIBLE);
                else
                    contactviewholder.ownerFlag.setVisibility(View.GONE);
                // The name line is the real name, then " | " and the position when a position is
                // set. An empty name with position P gives " | P".
                String s1 = rhdgroupuserinfoentity.getReal_name();
                if (TextUtils.isEmpty(s1))
                    s1 = "";
                String s3 = rhdgroupuserinfoentity.getPosition();
                if (!TextUtils.isEmpty(s3))
                    s1 = (new StringBuilder(String.valueOf(s1))).append(" | ").append(s3).toString();
                contactviewholder.name.setText(s1);
                String s2;
                if (rhdgroupuserinfoentity.getCompany() == null)
                    s2 = "";
                else
                    s2 = rhdgroupuserinfoentity.getCompany();
                contactviewholder.company.setText(s2);
                // An avatar failure is only logged, so the rest of the row still binds.
                try {
                    contactviewholder.avatar.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), rhdgroupuserinfoentity.getImg_name());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // A null or non-numeric status leaves j at -1 and hides the VIP flag. Only status
                // 5 shows it.
                String s4 = rhdgroupuserinfoentity.getUser_status();
                int j = -1;
                try {
                    j = Integer.valueOf(s4);
                } catch (NumberFormatException numberformatexception) {
                    numberformatexception.printStackTrace();
                }
                if (j == 5)
                    contactviewholder.vipFlag.setVisibility(View.VISIBLE);
                else
                    contactviewholder.vipFlag.setVisibility(View.GONE);
                // In edit mode the invite button serves as the delete button, and admins never get
                // one. A new DeleteClickListener is attached on each bind so a recycled view
                // reports its current position.
                if (editable) {
                    if ("1".equals(rhdgroupuserinfoentity.getIs_admin())) {
                        contactviewholder.inviteButton.setVisibility(View.GONE);
                    } else {
                        contactviewholder.inviteButton.setVisibility(View.VISIBLE);
                        contactviewholder.inviteButton.setText("\u5220\u9664");
                        contactviewholder.inviteButton.setOnClickListener(new DeleteClickListener(this, i));
                    }
                } else {
                    contactviewholder.inviteButton.setVisibility(View.GONE);
                }
            }
        }
        return view;
    }

}
