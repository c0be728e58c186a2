/*
 * Supplies the member grid of RhdGroupSettingActivity. Each cell is inflated once, its child views
 * are cached in a GroupMemberViewHolder stored as the view tag, and the cell is rebound on every
 * getView call. Real members get an avatar, a name, owner and VIP flags and a tap handler that
 * opens their profile, while placeholder entries become the add or delete buttons. The activity's
 * hasPendingChange flag, flipped by DeleteModeClickListener, decides whether close icons appear,
 * and the click listeners reach the activity and members back through this adapter.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbeans.RhdGroupUserInfoEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.widget.RhdImageView;

import java.util.ArrayList;

class GroupMemberAdapter extends BaseAdapter{
    
    final RhdGroupSettingActivity activity;
    
    /**
     * Starts empty, so getCount is 0 before setMembers. setMembers stores the caller's list object
     * itself, so later changes to that list show on the next redraw. AddMemberClickListener sends
     * this whole list as the existing members.
     */
    ArrayList<RhdGroupUserInfoEntity> members = new ArrayList<RhdGroupUserInfoEntity>();
    
    public GroupMemberAdapter(RhdGroupSettingActivity activity){
        
        this.activity = activity;
    }
    
    /**
     * Replaces the list and calls notifyDataSetChanged, so the grid asks getView again for every
     * visible cell.
     */
    public void setMembers(ArrayList<RhdGroupUserInfoEntity> members){
        
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        
        return members.get(position);
    }

    /**
     * Ids are plain positions, so they do not follow a member when setMembers reorders the
     * entries.
     */
    @Override
    public long getItemId(int position) {
        
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        
        // Only a fresh cell is inflated and searched with findViewById; a recycled convertView
        // reuses the holder already in its tag.
        if(convertView == null){
            
            convertView = LayoutInflater.from(activity).inflate(R.layout.group_setting_grid_item_lay, null);
            final GroupMemberViewHolder holder = new GroupMemberViewHolder(this);
            holder.closeImg = (ImageView) convertView.findViewById(R.id.group_setting_grid_item_close_img);
            holder.ownerFlag = (ImageView) convertView.findViewById(R.id.group_setting_grid_item_owner_flag);
            holder.vipFlag = (ImageView) convertView.findViewById(R.id.user_vip_flag);
            holder.avatarImg = (RhdImageView) convertView.findViewById(R.id.group_setting_grid_item_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.group_setting_grid_item_txt);
        
            convertView.setTag(holder);
        }
        
        GroupMemberViewHolder holder = (GroupMemberViewHolder) convertView.getTag();
        final RhdGroupUserInfoEntity member = members.get(position);
        
        // A recycled cell may still have these views set to GONE from its previous member, so both
        // are made visible before the branches below hide them again.
        holder.closeImg.setVisibility(View.VISIBLE);
        holder.nameText.setVisibility(View.VISIBLE);

        if(member != null){

            // An is_admin of "1" marks the owner, whose cell shows the owner flag and never a
            // close icon. Comparing from the literal keeps a null is_admin out of this branch.
            if("1".equals(member.getIs_admin())){
                
                holder.ownerFlag.setVisibility(View.VISIBLE);
                holder.closeImg.setVisibility(View.GONE);
            }else{
                
                holder.ownerFlag.setVisibility(View.GONE);
            }
            
            // a null uid and the uids "add", "delete" and "more" mark placeholder cells, not members
            if(member.getUid() == null){
                
                holder.closeImg.setVisibility(View.GONE);
                // Clears any avatar left on this recycled cell by its previous member.
                holder.avatarImg.setImageBitmap(null);
                holder.nameText.setVisibility(View.GONE);
            }else if(member.getUid().equals("add")){
                
                holder.closeImg.setVisibility(View.GONE);
                holder.avatarImg.setDefaultIcon(R.drawable.add_head);
                holder.avatarImg.setImageResource(R.drawable.add_head);
                // A new listener is created on each bind and replaces whatever the cell's previous
                // position had set.
                holder.avatarImg.setOnClickListener(new AddMemberClickListener(this));
            }else if(member.getUid().equals("delete")){
                
                holder.closeImg.setVisibility(View.GONE);
                holder.avatarImg.setDefaultIcon(R.drawable.delete_head);
                holder.avatarImg.setImageResource(R.drawable.delete_head);
                // Only admins get the delete-mode toggle. For anyone else the listener is set to
                // null, so a recycled cell cannot keep an earlier handler.
                if(activity.isAdmin)
                    holder.avatarImg.setOnClickListener(new DeleteModeClickListener(this));
                else
                    holder.avatarImg.setOnClickListener(null);
            }else if(member.getUid().equals("more")){
                
                // The "more" cell shows no image and no close icon, and drops any click handler.
                holder.closeImg.setVisibility(View.GONE);
                holder.avatarImg.setImageBitmap(null);
                holder.avatarImg.setOnClickListener(null);
            }else{
                
                // Any exception from starting the image load is printed, and the rest of the cell
                // is still bound.
                holder.avatarImg.setDefaultIcon(R.drawable.default_avatar);
                try {

                    holder.avatarImg.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), member.getImg_name());
                } catch (Exception e) {
                    
                    e.printStackTrace();
                }
                
                if(!member.getUid().equals("add") && !member.getUid().equals("delete"))
                    holder.avatarImg.setOnClickListener(new MemberClickListener(this, member));
                
                // Close icons appear only in delete mode and never on the owner's cell. Each one
                // captures this position and member for RemoveMemberClickListener.
                if(activity.hasPendingChange
                        && !member.getIs_admin().equals("1")
                        && !member.getUid().equals("add") && !member.getUid().equals("delete")){
                    
                    holder.closeImg.setVisibility(View.VISIBLE);
                    holder.closeImg.setOnClickListener(new RemoveMemberClickListener(this, position, member));
                }else{
                    
                    holder.closeImg.setVisibility(View.GONE);
                }
            }
            
            holder.nameText.setText(member.getReal_name());
            
            // The VIP flag shows only for user_status 5; a status that does not parse keeps -1 and
            // hides it. For example, "5" shows the flag and "abc" hides it.
            String userVipStr = member.getUser_status();
            int userVipI = -1;
            try {
                userVipI = Integer.valueOf(userVipStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if(userVipI == 5)
                holder.vipFlag.setVisibility(View.VISIBLE);
            else
                holder.vipFlag.setVisibility(View.GONE);
        
        }
        
        return convertView;
    }
    
}
