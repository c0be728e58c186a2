/*
 * Binds RhdJobWantedCommentEntity rows for the job-wanted comment list. Each row shows the avatar
 * with a tap handler, a VIP flag from user_status, a title of real name plus company, and the
 * comment text, which for a reply starts with the replied user's clickable name. Views are cached
 * in a ViewHolder tag so recycled rows skip lookups.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.RhdJobWantedCommentEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.rhdui.piazza.TouchLinkMovement;
import com.obmelio.managersclub.rhdui.piazza.UserSpan;
import com.obmelio.managersclub.widget.RhdImageView;

public class TalentCommentAdapter extends RhdBaseListAdapter<RhdJobWantedCommentEntity> {
    /**
     * Kept for CommentAvatarClickListener, which needs it to be an RhdBaseActivity to run its
     * checks and start the user info screen.
     */
    Context context;

    public TalentCommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent, int viewType) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_wanted_comment_item, parent, false);
            holder.avatarParent = convertView.findViewById(R.id.user_avatar_parent);
            holder.avatar = (RhdImageView) convertView.findViewById(R.id.user_avatar);
            holder.vipFlag = (ImageView) convertView.findViewById(R.id.user_vip_flag);
            holder.titleInfo = (TextView) convertView.findViewById(R.id.title_user_info);
            holder.subInfo = (TextView) convertView.findViewById(R.id.sub_user_info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RhdJobWantedCommentEntity entity = getItemAt(position);
        if (entity != null) {
            // A new listener is attached on every bind, so a recycled row always opens the profile
            // of the entity it currently shows.
            holder.avatarParent.setOnClickListener(new CommentAvatarClickListener(this, entity));
            holder.avatar.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), entity.getImg_name());
            String userStatus = entity.getUser_status();
            int status = -1;
            try {
                // A null or non-numeric user_status is caught and leaves status at -1, so the VIP
                // flag is hidden.
                status = Integer.valueOf(userStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // status 5 shows the VIP flag
            if (status == 5) {
                holder.vipFlag.setVisibility(View.VISIBLE);
            } else {
                holder.vipFlag.setVisibility(View.GONE);
            }
            String title = entity.getReal_name();
            String company = entity.getCompany();
            if (!TextUtils.isEmpty(company)) {
                title = title + " | " + company;
            }
            holder.titleInfo.setText(title);
            String replyCommentId = entity.getReplay_comment_id();
            // A comment counts as a reply only when replay_comment_id is present and not "0";
            // otherwise the plain content is shown.
            if (!TextUtils.isEmpty(replyCommentId) && !"0".equals(replyCommentId)) {
                String replyRealName = entity.getReplay_real_name();
                String replyUid = entity.getReplay_uid();
                String replyText = "回复" + replyRealName + ": " + entity.getContent();
                SpannableStringBuilder builder = new SpannableStringBuilder(replyText);
                UserSpan userSpan = new UserSpan(parent.getContext(), replyUid);
                // makes the name of the replied user clickable
                builder.setSpan(userSpan, "回复".length(), "回复".length() + replyRealName.length(), 33);
                holder.subInfo.setText(builder);
                holder.subInfo.setMovementMethod(TouchLinkMovement.getInstance());
                // setMovementMethod makes the TextView focusable, which would keep the list from
                // receiving row clicks. Turning focus off again lets row taps reach the item click
                // listener.
                holder.subInfo.setFocusable(false);
            } else {
                String content = entity.getContent();
                holder.subInfo.setText(content);
            }
        }
        return convertView;
    }
}
