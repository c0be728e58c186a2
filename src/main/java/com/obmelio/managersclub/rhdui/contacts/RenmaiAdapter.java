/*
 * Binds contact rows showing the name with position, the company, a mutual friend count, the
 * avatar and a VIP flag. Rows reuse a RenmaiViewHolder kept in the view tag. Each bind rewrites
 * the name line, the company visibility and the VIP flag from the entity.
 */
package com.obmelio.managersclub.rhdui.contacts;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.RhdRenmaiEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.widget.RhdImageView;

/**
 * 同讯录——人脉列表适配器
 */
public final class RenmaiAdapter extends RhdBaseListAdapter<RhdRenmaiEntity> {

    @Override
    protected View newView( int position, View convertView, ViewGroup container, int viewType ) {
        RenmaiViewHolder holder;
        if (convertView == null) {
            holder = new RenmaiViewHolder(this);
            LayoutInflater inflater = getInflater(container.getContext());
            convertView = inflater.inflate(R.layout.renmai_list_item, container, false);
            holder.avatar = (RhdImageView) convertView.findViewById(R.id.renmai_list_head_img);
            holder.vipFlag = (ImageView) convertView.findViewById(R.id.user_vip_flag);
            holder.nameAndPosition = (TextView) convertView.findViewById(R.id.renmai_list_name_position_txt);
            holder.companyText = (TextView) convertView.findViewById(R.id.renmai_list_item_company_txt);
            holder.friendsText = (TextView) convertView.findViewById(R.id.renmai_list_item_friends_num_txt);

            convertView.setTag(holder);
        } else {
            holder = (RenmaiViewHolder) convertView.getTag();
        }

        RhdRenmaiEntity renmaiEntity = getItemAt(position);
        // A null entity leaves the recycled row unchanged.
        if (renmaiEntity != null) {
            String temp = renmaiEntity.getReal_name();
            if (temp != null) {
                String position_work = renmaiEntity.getPosition();
                // The position becomes a " | position" suffix, as in "Name | Title", or nothing
                // when it is empty.
                position_work = TextUtils.isEmpty(position_work) ? "" : " | " + position_work;
                // Working status "1" replaces the suffix with " | 自由人" and hides the company line,
                // whatever the company value is.
                if("1".equals(renmaiEntity.getWorking_status())){ //是否自由人 1:自由人
                    position_work = " | " +"自由人";
                    holder.companyText.setVisibility(View.GONE);
                }else {
                    String company = renmaiEntity.getCompany();
                    // The company shows only when it is nonempty; otherwise it is set to GONE so
                    // the row collapses.
                    if (company != null && company.length() > 0) {
                        holder.companyText.setVisibility(View.VISIBLE);
                        holder.companyText.setText(company);
                    } else {
                        holder.companyText.setVisibility(View.GONE);
                    }
                }
                holder.nameAndPosition.setText(temp + position_work);
            } else {
                // Without a name, the name line is cleared and the company hidden.
                holder.nameAndPosition.setText("");
                holder.companyText.setVisibility(View.GONE);
            }

            temp = renmaiEntity.getNum();
            // The count gets a fixed suffix, so "3" is shown as "3个共同好友".
            if (temp != null) {
                holder.friendsText.setText(temp + "个共同好友");
            }

            // Image loading exceptions are caught, so the VIP flag below is still set.
            try {
                ImageCacheManager manager = ImageCacheManager.getInstance();
                holder.avatar.setImageUrls(manager.getRequestQueue(), renmaiEntity.getImg_name());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only a user_status that parses to 5 shows the flag; a null or non-numeric value
            // leaves status at -1 and hides it.
            String user_status = renmaiEntity.getUser_status();
            int status = -1;
            try {
                status = Integer.valueOf(user_status);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
            // 用户状态 5 显示 VIP 标识
            if (status == 5) {
                holder.vipFlag.setVisibility(View.VISIBLE);
            } else {
                holder.vipFlag.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

}
