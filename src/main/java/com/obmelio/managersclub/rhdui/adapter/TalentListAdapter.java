/*
 * Shows talent entries as rows with a job name, salary range, location, gender icon, description,
 * up to five skill tags, message and resume-request counts, and new or deleted markers. newView
 * reuses a TalentViewHolder from the view tag and resets the new flags before filling each row.
 * The resume-request button gets a TalentSendRequestClickListener, which calls the constructor's
 * listener with action 1. removeItem and updateItem find an entry by id, change items in place and
 * call notifyDataSetChanged so the list redraws.
 */
package com.obmelio.managersclub.rhdui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.RhdTalentEntity;
import com.obmelio.managersclub.rhdmanager.RhdJobWantedPositionManager;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.utils.DictionaryUtils;
import com.obmelio.managersclub.utils.SplitUtils;
import com.obmelio.managersclub.widget.PraiseGrid;
import com.obmelio.managersclub.widget.RhdImageView;

import java.util.List;

public class TalentListAdapter extends RhdBaseListAdapter<RhdTalentEntity> {

    /**
     * Used to build the tag TextViews and to read dimensions and colors while binding.
     */
    private Context context;
    /**
     * Package-private so that TalentSendRequestClickListener can read it. It may be null, in which
     * case button clicks do nothing.
     */
    ItemActionListener listener;
    /**
     * When false, the new flag is never shown, whatever is_new holds.
     */
    private boolean showNewFlag = false;

    public TalentListAdapter(Context context, ItemActionListener listener, boolean showNewFlag) {
        this.context = context;
        this.listener = listener;
        this.showNewFlag = showNewFlag;
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent, int viewType) {
        TalentViewHolder holder;
        if (convertView == null) {
            holder = new TalentViewHolder();
            convertView = getInflater(parent.getContext()).inflate(R.layout.fuwu_anonymity_talent_item, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.job_wanted_title);
            holder.salary = (TextView) convertView.findViewById(R.id.fuwu_talent_item_salary);
            holder.location = (TextView) convertView.findViewById(R.id.fuwu_talent_item_location);
            holder.icon = (RhdImageView) convertView.findViewById(R.id.fuwu_talent_icon);
            holder.hasNewFlag = convertView.findViewById(R.id.fuwu_talent_hasnew_flag);
            holder.newFlag = convertView.findViewById(R.id.talent_has_new_flag);
            holder.deleteFlag = (ImageView) convertView.findViewById(R.id.zhiwei_is_del);

            holder.briefIntroduction = (TextView) convertView.findViewById(R.id.fuwu_talent_item_brief_introduction);
            holder.tagsLabel = (TextView) convertView.findViewById(R.id.fuwu_talent_item_technology_tags_label);
            holder.tags = (PraiseGrid) convertView.findViewById(R.id.fuwu_talent_item_technology_tags);
            holder.divider = convertView.findViewById(R.id.divider_2);

            holder.buttonsParent = convertView.findViewById(R.id.buttons_parent);
            holder.liveMessage = (TextView) convertView.findViewById(R.id.fuwu_talent_item_live_msg);
            holder.sendRequestButton = (TextView) convertView.findViewById(R.id.fuwu_talent_item_send_request_btn);

            convertView.setTag(holder);
        } else {
            holder = (TalentViewHolder) convertView.getTag();
        }
        // Cleared first because a recycled row may still show the flags of its previous item.
        holder.hasNewFlag.setVisibility(View.GONE);
        holder.newFlag.setVisibility(View.GONE);

        final RhdTalentEntity talentEntity = getItemAt(position);
        if (talentEntity != null) {
            //设置职位名称
            String ZhiWeiLeiBieID = talentEntity.getPositionType();
            // The position type id is mapped to a display name through the shared position
            // manager.
            String jobName = RhdJobWantedPositionManager.getInstance().getPositionName(ZhiWeiLeiBieID);
            holder.title.setText(jobName);

            // The payment code is turned into a salary range label.
            String salary = DictionaryUtils.getScaleRange(talentEntity.getPayMent());
            holder.salary.setText(salary);

            // The location is hidden only when both province and city are empty.
            if (TextUtils.isEmpty(talentEntity.getJob_province()) && TextUtils.isEmpty(talentEntity.getJob_city())) {
                holder.location.setVisibility(View.GONE);
            } else {
                String province = DictionaryUtils.getAreaLabel(talentEntity.getJob_province());
                String city = DictionaryUtils.getAreaName(talentEntity.getJob_city());
                // An empty or single-space city name falls back to the province label.
                if (TextUtils.isEmpty(city) || " ".equals(city)) {
                    city = province;
                }
                holder.location.setVisibility(View.VISIBLE);
                holder.location.setText(city);
            }

            // Sex "0" picks the male anonymous icon. Every other value, including null, picks the
            // female one.
            if ("0".equals(talentEntity.getSex())) {
                holder.icon.setImageResource(R.drawable.niming_malex);
            } else {
                holder.icon.setImageResource(R.drawable.niming_womanx);
            }

            //设置介绍
            holder.briefIntroduction.setMaxLines(5);
            holder.briefIntroduction.setEllipsize(TextUtils.TruncateAt.END);
            holder.briefIntroduction.setText(talentEntity.getDescription());

            //设置技术栈
            holder.tags.clearItems();
            String skills = talentEntity.getSkill();
            // The pattern is the regex for a literal double pipe, so "java||sql" gives two tags.
            List<String> techVals = SplitUtils.split(skills, "\\|\\|");
            if (techVals.size() > 0) {
                holder.tagsLabel.setVisibility(View.VISIBLE);
                holder.tags.setVisibility(View.VISIBLE);
                // At most five tags are shown, so seven skills produce five views.
                int max = techVals.size() > 5 ? 5 : techVals.size();
                int paddingH = context.getResources().getDimensionPixelSize(R.dimen.b_padding_size_5);
                int paddingV = context.getResources().getDimensionPixelSize(R.dimen.b_padding_size_2);
                for (int i = 0; i < max; i ++) {
                    TextView textView = new TextView(context);
                    textView.setBackgroundResource(R.drawable.tag_bg_line);
                    textView.setTextColor(context.getResources().getColor(R.color.sui_head_bg));
                    textView.setText(techVals.get(i));
                    textView.setPadding(paddingH, paddingV, paddingH, paddingV);
                    // The spacing is passed as dimension resource ids and is set again on each
                    // pass with the same values.
                    holder.tags.setHorizontalSpace(R.dimen.b_padding_size_10);
                    holder.tags.setVerticalSpace(R.dimen.b_padding_size_3);
                    holder.tags.addView(textView);
                }
            }else {
                holder.tagsLabel.setVisibility(View.GONE);
                holder.tags.setVisibility(View.GONE);
            }

            UserSessionManager.getInstance().getLoginAccount().getId();

            final String isRead = talentEntity.getIs_new();
            int isRd = TextUtils.isEmpty(isRead) ? 0 : Integer.valueOf(isRead).intValue();
            // The new flag turns on only when showNewFlag is true and is_new is exactly "1".
            if(showNewFlag) {
                if ("1".equals(isRead)) {
                    holder.newFlag.setVisibility(View.VISIBLE);
                }else{
                    holder.newFlag.setVisibility(View.GONE);
                }
            }else{
                holder.newFlag.setVisibility(View.GONE);
            }

            // 留言
            String mNum = talentEntity.getCommentNum();
            // An empty or "0" count shows the plain label, while "3" gives "留言(3)".
            if(TextUtils.isEmpty(mNum) || "0".equals(mNum)) mNum = "留言";
            else mNum = "留言(" + mNum + ")";
            holder.liveMessage.setText(mNum);

            String reqCounts = talentEntity.getResume_counts();
            // Resume requests follow the same rule, so "0" gives "求简历" and "2" gives "求简历(2)".
            if (TextUtils.isEmpty(reqCounts) || "0".equals(reqCounts)) {
                reqCounts = "求简历";
            } else {
                reqCounts = "求简历(" + reqCounts + ")";
            }
            // 求简历
            holder.sendRequestButton.setText(reqCounts);
            // A fresh listener on each bind captures this row's entity and position, so a recycled
            // button reports the current item.
            holder.sendRequestButton.setOnClickListener(new TalentSendRequestClickListener(this, talentEntity, position));

            // Runs after the new-flag logic, so a deleted entry always hides both new flags and
            // shows the delete marker.
            if ("1".equals(talentEntity.getIs_del())) {
                holder.deleteFlag.setVisibility(View.VISIBLE);
                holder.hasNewFlag.setVisibility(View.GONE);
                holder.newFlag.setVisibility(View.GONE);
            } else {
                holder.deleteFlag.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Removes the first entry whose id equals the item's id, and every entry's id must be non-null
     * for the comparison. notifyDataSetChanged runs even when nothing matched, and a null item
     * does nothing.
     */
    public void removeItem(RhdTalentEntity item) {
        if (item != null) {
            int size = getCount();
            for (int i = 0; i < size; i ++) {
                if (getItemAt(i).getId().equals(item.getId())) {
                    items.remove(i);
                    // The break stops the loop right after removal, since items is then one
                    // shorter than size.
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Copies the listed fields from item onto the matching entry in place, stopping at the first
     * id match. Fields that are not copied, such as sex, keep their old values.
     */
    public void updateItem(RhdTalentEntity item) {
        if (item != null) {
            int size = getCount();
            for (int i = 0; i < size; i ++) {
                RhdTalentEntity entity = getItemAt(i);
                if (entity.getId().equals(item.getId())) {
                    entity.setSkill(item.getSkill());
                    entity.setJob_city(item.getJob_city());
                    entity.setJob_province(item.getJob_province());
                    entity.setPayMent(item.getPayMent());
                    entity.setPositionType(item.getPositionType());
                    entity.setResume_counts(item.getResume_counts());
                    entity.setPayMent(item.getPayMent());
                    entity.setUser_status(item.getUser_status());
                    entity.setIs_del(item.getIs_del());
                    entity.setJobWantedType(item.getJobWantedType());
                    entity.setCommentNum(item.getCommentNum());
                    entity.setCompany(item.getCompany());
                    entity.setDescription(item.getDescription());
                    entity.setPosition(item.getPosition());
                    entity.setIs_new(item.getIs_new());
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Five talent drawable ids, held statically by the class.
     */
    private static int[] talentIcons = {
            R.drawable.talent_1,
            R.drawable.talent_2,
            R.drawable.talent_3,
            R.drawable.talent_4,
            R.drawable.talent_5
    };
}
