/*
 * Adapts a mixed list of strings and friends for the share picker. setFriends lays out two fixed
 * entries, followed by friends grouped under header rows. newView shows one of three row layouts
 * depending on the row's type. getSections builds the fast-scroll index that getPositionForSection
 * and getSectionForPosition read, so it has to run before them.
 */
package com.obmelio.managersclub.share.selector;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.RhdFriendEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.widget.RhdImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShareSelectorAdapter extends RhdBaseListAdapter<Serializable> {
    /**
     * Reused across calls to setFriends, which clears and refills it.
     */
    private List<Serializable> rows = new ArrayList<Serializable>();
    private List<String> sectionHeaders;
    /**
     * Section to first friend position, and position to section, both rebuilt by each getSections
     * call.
     */
    private SparseIntArray sectionPositions, positionSections;

    /**
     * Any exception while starting the image load is printed, and the row is still shown.
     */
    private void loadHead(RhdImageView imageView, boolean isVipflag, String headUrlStr) {
        try {
            imageView.setImageUrls(ImageCacheManager.getInstance()
                    .getRequestQueue(), headUrlStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected View newView(int position, View convertView, ViewGroup group,
                           int aViewType) {
        ShareItemHolder holder;
        if (convertView == null) {
            holder = new ShareItemHolder();
            convertView = LayoutInflater.from(group.getContext()).inflate(R.layout.share_rhd_selector_item_lay, group, false);
            holder.titleText=(TextView) convertView.findViewById(R.id.share_rhd_selector_item_titel_txt);
            holder.sessionLabel=(TextView) convertView.findViewById(R.id.share_rhd_selector_item_session_label);
            holder.headImage=(RhdImageView) convertView.findViewById(R.id.share_rhd_selector_item_head_img);
            holder.vipFlag=(ImageView) convertView.findViewById(R.id.user_vip_flag);
            holder.shareLayout=(LinearLayout) convertView.findViewById(R.id.share_item);
            holder.shareContentText=(TextView)convertView.findViewById(R.id.share_item_context);
            holder.userLayout=(LinearLayout) convertView.findViewById(R.id.share_user_item);
            convertView.setTag(holder);
        }else{
            holder = (ShareItemHolder) convertView.getTag();
        }
        // Recycled rows keep their old visibility, so all three parts are hidden first and at most
        // one is shown below.
        holder.userLayout.setVisibility(View.GONE);
        holder.sessionLabel.setVisibility(View.GONE);
        holder.shareLayout.setVisibility(View.GONE);
        Serializable item = getItemAt(position);
        if (item instanceof String) {
            String stringName = (String) item;
            if("我的圈子".equals(stringName)){
                holder.shareLayout.setVisibility(View.VISIBLE);
                holder.shareContentText.setText(stringName);
            } else if("我的人脉".equals(stringName)){
                holder.shareLayout.setVisibility(View.VISIBLE);
                holder.shareContentText.setText(stringName);
            }else{
                holder.sessionLabel.setVisibility(View.VISIBLE);
                holder.sessionLabel.setText(stringName);
            }
        } else if (item instanceof RhdFriendEntity) {
            RhdFriendEntity user = (RhdFriendEntity) item;
            holder.userLayout.setVisibility(View.VISIBLE);
            loadHead(holder.headImage, false, user.getImg_name());
            // A user status of 5 shows the vip flag; any other status hides it.
            if(user.getUser_status()==5){
                holder.vipFlag.setVisibility(View.VISIBLE);
            }else{
                holder.vipFlag.setVisibility(View.GONE);
            }
            holder.titleText.setText(user.getReal_name());
        }
        return convertView;
    }

    public void setFriends(List<RhdFriendEntity> datas) {
        // Friends with headers A, A, B give the rows "我的圈子", "我的人脉", "A", f1, f2, "B", f3. A
        // header row is inserted whenever a friend's header differs from the previous friend's.
        rows.clear();
        rows.add("我的圈子");
        rows.add("我的人脉");
        // Start value, so the first friend gets a header row unless its header equals this text.
        String headstrlast = "XXXXXXXXXXXX";
        for (int i = 0; i < datas.size(); i++) {
            RhdFriendEntity user = datas.get(i);
            if (!headstrlast.equals(user.getHeader())) {
                rows.add(user.getHeader());
                headstrlast = user.getHeader();
            }
            rows.add(user);
        }
        super.replaceItems(rows);
    }

    @Override
    public int getPositionForSection(int section) {
        // SparseIntArray reads a missing key as 0, so an unknown section maps to the search entry
        // at position 0.
        return sectionPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Header and fixed-entry rows have no entry and so report section 0.
        return positionSections.get(position);
    }

    @Override
    public Object[] getSections() {
        sectionPositions = new SparseIntArray();
        positionSections = new SparseIntArray();


        //上面加搜索
        int count = getCount();
        sectionHeaders = new ArrayList<String>();
        // Section 0 is the search entry, tied to position 0.
        sectionHeaders.add(MainApplication.getInstance().getContext().getString(R.string.search_header));
        sectionPositions.put(0, 0);
        positionSections.put(0, 0);

        // With rows fixed, fixed, "A", f1, f2, "B", f3, friend f1 at 3 opens section 1, f2 at 4
        // stays in it, and f3 at 6 opens section 2. sectionPositions point at the first friend,
        // not at the header row.
        for (int i = 1; i < count; i++) {
            Serializable item = getItemAt(i);
            if (!(item instanceof RhdFriendEntity) ) {
                continue;
            }
            String header = ((RhdFriendEntity) item).getHeader();
            int section = sectionHeaders.size() - 1;
            // Once a null header becomes the last section, this test fails, so every later friend
            // joins that section.
            if (sectionHeaders.get(section) != null && !sectionHeaders.get(section).equals(header)) {
                sectionHeaders.add(header);
                section++;
                sectionPositions.put(section, i);

            }
            positionSections.put(i, section);
        }
        return sectionHeaders.toArray(new String[sectionHeaders.size()]);
    }
    @Override
    public boolean isEnabled(int position) {
        Serializable item = getItemAt(position);
        // Section header strings are disabled; friend rows and any non-string item are enabled.
        if(item instanceof String){
            String title = (String) item;
            if(title.equals("我的圈子") || title.equals("我的人脉")){
                return true;
            }else {
                return false;
            }
        }
        return true;
    }
}
