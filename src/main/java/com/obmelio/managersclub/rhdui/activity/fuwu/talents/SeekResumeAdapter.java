/*
 * Binds RhdJobWantedSeekResumeEntity rows into the job_wanted_comment_item layout. Each row shows
 * the avatar image, a VIP flag driven by user_status, a title of real name plus position, and the
 * company below. Views are looked up once per inflated row and kept in a ViewHolder tag, so
 * recycled rows skip findViewById.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.RhdJobWantedSeekResumeEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.widget.RhdImageView;

public class SeekResumeAdapter extends RhdBaseListAdapter<RhdJobWantedSeekResumeEntity> {
    @Override
    protected View newView(int position, View convertView, ViewGroup parent, int viewType) {
        ViewHolder holder;
        // A null convertView means a fresh row to inflate and cache; otherwise the holder stored
        // in the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_wanted_comment_item, parent, false);
            holder.avatar = (RhdImageView) convertView.findViewById(R.id.user_avatar);
            holder.vipFlag = (ImageView) convertView.findViewById(R.id.user_vip_flag);
            holder.titleInfo = (TextView) convertView.findViewById(R.id.title_user_info);
            holder.subInfo = (TextView) convertView.findViewById(R.id.sub_user_info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RhdJobWantedSeekResumeEntity jobWantedSeekResumeEntity = getItemAt(position);
        // A null item leaves the recycled row's previous content in place.
        if (jobWantedSeekResumeEntity != null) {
            holder.avatar.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), jobWantedSeekResumeEntity.getImg_name());
            String userStatus = jobWantedSeekResumeEntity.getUser_status();
            int status = -1;
            // A null or non-numeric user_status throws, is logged, and leaves status at -1, which
            // hides the flag.
            try {
                status = Integer.valueOf(userStatus);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // status 5 shows the VIP flag
            if (status == 5) {
                holder.vipFlag.setVisibility(View.VISIBLE);
            } else {
                holder.vipFlag.setVisibility(View.GONE);
            }
            String title = jobWantedSeekResumeEntity.getReal_name();
            String position2 = jobWantedSeekResumeEntity.getPosition();
            // Example: real name Wang and position Manager give "Wang | Manager"; an empty or null
            // position leaves just the name.
            if (!TextUtils.isEmpty(position2)) {
                title = title + " | " + position2;
            }
            holder.titleInfo.setText(title);
            String company = jobWantedSeekResumeEntity.getCompany();
            holder.subInfo.setText(company);
        }
        return convertView;
    }
}
