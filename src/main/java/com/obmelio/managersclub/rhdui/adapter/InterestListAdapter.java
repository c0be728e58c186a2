/*
 * Binds user entities to rows showing an avatar, VIP flag, name, optional position and company,
 * and reuses an InterestViewHolder kept as the view tag. The read and contact flags are hidden on
 * every bind. The row background turns yellow for unread users and white for read ones.
 */
package com.obmelio.managersclub.rhdui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.RhdPositionAttentionUserEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.widget.RhdImageView;

public class InterestListAdapter extends RhdBaseListAdapter<RhdPositionAttentionUserEntity> {
    private int category = 0;
    /**
     * The category passed in is kept in the category field.
     */
    public InterestListAdapter(int category) {
        this.category = category;
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent, int viewType) {
        InterestViewHolder vh;

        if (convertView == null) {
            vh = new InterestViewHolder();
            convertView = getInflater(parent.getContext()).inflate(R.layout.interest_item, parent, false);
            vh.icon = (RhdImageView)convertView.findViewById(R.id.interest_icon);
            vh.vipFlag = (ImageView) convertView.findViewById(R.id.user_vip_flag);
            vh.readFlag = (ImageView)convertView.findViewById(R.id.interest_read_flag);
            vh.contactFlag = (TextView) convertView.findViewById(R.id.interest_contact_flag);
            vh.name = (TextView) convertView.findViewById(R.id.interest_item_name);
            vh.nameDivider = convertView.findViewById(R.id.interest_item_name_position_divider);
            vh.position = (TextView)convertView.findViewById(R.id.interest_item_position);
            vh.company = (TextView)convertView.findViewById(R.id.interest_item_company);
            convertView.setTag(vh);
        }else{
            vh = (InterestViewHolder) convertView.getTag();
        }

        // Reset on every bind because recycled views may carry visibility from an earlier row.
        vh.readFlag.setVisibility(View.GONE);
        vh.contactFlag.setVisibility(View.GONE);

        // getItemAt may return null, and the block below is skipped in that case.
        RhdPositionAttentionUserEntity user = getItemAt(position);
        if (user != null) {
            // The image name is handed to RhdImageView together with the shared request queue for
            // loading.
            vh.icon.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), user.getImg_name());

            // user_status 5 shows the VIP flag, and any other value hides it.
            if(user.getUser_status() == 5){
                vh.vipFlag.setVisibility(View.VISIBLE);
            }else{
                vh.vipFlag.setVisibility(View.GONE);
            }

            vh.name.setText(user.getReal_name());

            String positionText = user.getPosition();
            // An empty or null position hides both the divider and the position text, so the name
            // stands alone.
            if (TextUtils.isEmpty(positionText)) {
                vh.nameDivider.setVisibility(View.GONE);
                vh.position.setVisibility(View.GONE);
            }else{
                vh.nameDivider.setVisibility(View.VISIBLE);
                vh.position.setVisibility(View.VISIBLE);
                vh.position.setText(positionText);
            }

            vh.company.setText(user.getCompany());

        }
        if (user.getIs_read() != null){
            String isread = user.getIs_read();
            // is_read "0" gets the yellow background. Any other non-null value sets white, which
            // matters when a recycled view was yellow before.
            if("0".equals(isread)) {
                convertView.setBackgroundColor(MainApplication.getInstance().getResources().getColor(R.color
                        .yellow_item_bg));
            }else {
                convertView.setBackgroundColor(MainApplication.getInstance().getResources().getColor(R.color
                        .white));
            }
        }

        return convertView;
    }


}
