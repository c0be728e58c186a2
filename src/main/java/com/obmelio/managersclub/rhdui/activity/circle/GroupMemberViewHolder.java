/*
 * Caches the child views of one member grid cell, so GroupMemberAdapter finds them once on
 * inflation and reuses them through the view tag.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.widget.RhdImageView;

class GroupMemberViewHolder {
    
    final GroupMemberAdapter adapter;
    
    RhdImageView avatarImg;
    TextView nameText;
    ImageView closeImg;
    ImageView ownerFlag;
    ImageView vipFlag;
    
    GroupMemberViewHolder(GroupMemberAdapter adapter){
        
        this.adapter = adapter;
    }
}
