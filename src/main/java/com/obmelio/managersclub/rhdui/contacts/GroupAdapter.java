/*
 * Binds group rows, each showing the group name with its member count, the description and an
 * avatar loaded through the shared image request queue. Each row's views are looked up once and
 * cached in a GroupViewHolder stored as the view's tag, so later binds only reset the text and the
 * image.
 */
package com.obmelio.managersclub.rhdui.contacts;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.widget.RhdImageView;

public class GroupAdapter extends RhdBaseListAdapter<RhdGroup> {

    @Override
    protected View newView(int position, View convertView, ViewGroup container, int viewType) {

        GroupViewHolder holder;

        // A null convertView means no recycled row is available, so the layout is inflated and its
        // children looked up once; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            holder = new GroupViewHolder(this);
            LayoutInflater inflater = getInflater(container.getContext());
            convertView = inflater.inflate(R.layout.tongxunlu_quanli_listitem_lay, container, false);
            holder.itemBackground = (View) convertView.findViewById(R.id.txl_mygroup_listitem_bg);
            holder.avatar = (RhdImageView) convertView.findViewById(R.id.tongxunlu_quanzi_list_img);
            holder.titleText = (TextView) convertView.findViewById(R.id.tongxunlu_quanzi_list_title_txt);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.tongxunlu_quanzi_list_des_txt);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        RhdGroup model = getItemAt(position);

        // Sets the title
        String name = model.getName();
        String user_count = model.getUser_count();
        // An empty or null count shows as 0: name "Team" with count "12" gives "Team (12)", and a
        // null count gives "Team (0)".
        String title = name + String.format(" (%s)", TextUtils.isEmpty(user_count) ? "0" : user_count);
        if (name != null) {
            SpannableStringBuilder style = new SpannableStringBuilder(title);
            // Styling starts at name.length() + 1, just past the space, so in "Team (12)"
            // characters 5 to 9, the "(12)" part, get the fixed color while the name keeps the
            // default style.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#777777")), name.length() + 1, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The size 15 is in density-independent units because the second argument is true.
            style.setSpan(new AbsoluteSizeSpan(15, true), name.length() + 1, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.titleText.setText(style);
        } else {
            // With a null name the concatenated title would begin with "null", so the title is
            // cleared instead.
            holder.titleText.setText("");
        }

        // Sets the description
        String description = model.getDescription();
        if (description != null) {
            holder.descriptionText.setText(description);
        } else {
            holder.descriptionText.setText("");
        }

        // Loads the thumbnail image by its image name
        String imgName = model.getImg_name();
        // Image loading errors are caught and printed, so a failed lookup still returns the bound
        // row.
        try {
            ImageCacheManager manager = ImageCacheManager.getInstance();
            holder.avatar.setImageUrls(manager.getRequestQueue(), imgName);
        } catch (Exception e) {
            e.printStackTrace();
        }



        return convertView;
    }

}
