/*
 * Binds notice rows that describe either a person or a group, each with an action button or a
 * status label. newView inflates or reuses a row and calls bindHolder. bindHolder picks the title
 * and description from gid and applytype, then sets up the buttons and the VIP flag from applytype
 * and status. The button on a pending row gets a PassClickListener or an AcceptClickListener,
 * which reports back through the listener given to the constructor.
 */
package com.obmelio.managersclub.rhdui.contacts;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.RhdNoticeEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.widget.RhdImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 同讯录——通讯录通知
 *
 */
public final class NoticeAdapter extends RhdBaseListAdapter<RhdNoticeEntity> {

    private List<RhdNoticeEntity> notices = new ArrayList<RhdNoticeEntity>();

    /**
     * Package-private so PassClickListener and AcceptClickListener can forward button clicks to
     * it.
     */
    NoticeActionListener listener;

    public NoticeAdapter( NoticeActionListener listener ) {
        this.listener = listener;
    }

    /**
     * Failures while loading the avatar are caught and printed, so binding goes on with the text
     * fields.
     */
    private void loadAvatar( NoticeViewHolder holder, RhdNoticeEntity model ) {
        String avatarUrl = model.getImg_name();
        try {
            ImageCacheManager manager = ImageCacheManager.getInstance();
            holder.avatar.setImageUrls(manager.getRequestQueue(), avatarUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View newView( int position, View convertView, ViewGroup container, int viewType ) {
        NoticeViewHolder holder = null;
        if (convertView == null) {
            holder = new NoticeViewHolder(this);
            LayoutInflater inflater = getInflater(container.getContext());
            convertView = inflater.inflate(R.layout.txl_notice_list_item_lay, container, false);
            holder.avatar = (RhdImageView) convertView.findViewById(R.id.txl_notice_list_img);
            holder.vipFlag = (ImageView) convertView.findViewById(R.id.user_vip_flag);
            holder.titleText = (TextView) convertView.findViewById(R.id.txl_notice_list_item_title);
            holder.numText = (TextView) convertView.findViewById(R.id.txl_notice_list_item_num);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.txl_notice_list_item_desc);
            holder.passButton = (Button) convertView.findViewById(R.id.txl_notice_list_item_agree_bt);
            holder.statusButton = (Button) convertView.findViewById(R.id.txl_notice_list_item_agree_bt_no);
            holder.messageText = (TextView) convertView.findViewById(R.id.txl_notice_list_item_invite_msg);

            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }

        // bindHolder takes an Object; anything that is not an RhdNoticeEntity leaves the recycled
        // views as they were.
        bindHolder(holder, position, getItemAt(position));

        return convertView;
    }


    protected void bindHolder( NoticeViewHolder holder, final int position, Object data ) {

        if (data instanceof RhdNoticeEntity) {

            final RhdNoticeEntity model = (RhdNoticeEntity) data;

            loadAvatar(holder, model);

            String temp;
            String applytype = model.getApplytype();
            String gid = model.getGid();

            // A null or "0" gid selects the person layout: the title comes from name and position,
            // the description from company, and the count is hidden with INVISIBLE so it still
            // takes up its space.
            if ("0".equals(gid) || gid == null) {
                holder.numText.setVisibility(View.INVISIBLE);
                String real_name = model.getReal_name();
                String position_work = model.getPosition();
                // A nonempty name gets " | position" appended when a position exists, so "Name"
                // with "Title" gives "Name | Title"; an empty name gives an empty title even when
                // a position is set.
                real_name = TextUtils.isEmpty(real_name) ? "" : TextUtils.isEmpty(position_work) ? real_name : real_name + " | " + position_work;
                temp = model.getCompany();
                if (temp != null) {
                    holder.descriptionText.setText(temp);
                }
                holder.titleText.setText(real_name);
            } else if ("0".equals(applytype)) {
                String real_name = model.getReal_name();
                String position_work = model.getPosition();
                real_name = TextUtils.isEmpty(real_name) ? "" : TextUtils.isEmpty(position_work) ? real_name : real_name + " | " + position_work;
                temp = model.getCompany();
                if (temp != null) {
                    holder.descriptionText.setText(temp);
                }
                holder.titleText.setText(real_name);
                holder.numText.setVisibility(View.GONE);
            } else {
                temp = model.getGroupname();
                if (temp != null) {
                    holder.titleText.setText(temp);
                }
                temp = model.getUser_count();
                if (temp != null) {
                    holder.numText.setVisibility(View.VISIBLE);
                    holder.numText.setText("(" + temp + ")");
                } else {
                    holder.numText.setVisibility(View.INVISIBLE);
                }
                temp = model.getDescription();
                if (temp != null) {
                    holder.descriptionText.setText(temp);
                }
            }

            String applyStatus = model.getStatus();
            // The buttons are set up only when both applytype and status are present; otherwise
            // the pass button is hidden.
            if (applytype != null && applyStatus != null) {
                // applytype "0" is the pass flow: status "0" shows a live 通过 button, "1" and any
                // unknown status show 已通过, and "2" shows 已忽略, each as a non-clickable label.
                if("0".equals(applytype)){
                    if ("0".equals(applyStatus)) {
                        holder.statusButton.setVisibility(View.GONE);
                        holder.passButton.setVisibility(View.VISIBLE);
                        holder.passButton.setClickable(true);
                        holder.passButton.setText("通过");
                        holder.statusButton.setVisibility(View.GONE);
                        // A new listener is built on each bind so it carries this row's current
                        // position and notice, and it replaces the one a previous item left on a
                        // recycled view.
                        holder.passButton.setOnClickListener(new PassClickListener(this, holder, position, model));
                    } else if ("1".equals(applyStatus)) {
                        holder.statusButton.setVisibility(View.VISIBLE);
                        holder.passButton.setVisibility(View.GONE);
                        holder.statusButton.setText("已通过");
                        holder.statusButton.setClickable(false);
                    } else if ("2".equals(applyStatus)) {
                        holder.statusButton.setVisibility(View.VISIBLE);
                        holder.passButton.setVisibility(View.GONE);
                        holder.statusButton.setText("已忽略");
                        holder.statusButton.setClickable(false);
                    } else {
                        holder.statusButton.setVisibility(View.VISIBLE);
                        holder.passButton.setVisibility(View.GONE);
                        holder.statusButton.setClickable(false);
                        holder.statusButton.setText("已通过");
                    }
                    // The VIP flag shows only when user_status parses to 5. A null or non-numeric
                    // value throws NumberFormatException, which leaves status at -1 and hides the
                    // flag.
                    String user_status = model.getUser_status();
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
                }else if("1".equals(applytype)){
                    if ("0".equals(applyStatus)) {
                        holder.statusButton.setVisibility(View.GONE);
                        holder.passButton.setVisibility(View.VISIBLE);
                        holder.passButton.setClickable(false);
                        holder.passButton.setText("接受");
                        holder.passButton.setOnClickListener(new AcceptClickListener(this, holder, position, model));
                    } else if ("1".equals(applyStatus)) {
                        holder.statusButton.setVisibility(View.VISIBLE);
                        holder.passButton.setVisibility(View.GONE);
                        holder.statusButton.setText("已接受");
                        holder.statusButton.setClickable(false);
                    } else if ("2".equals(applyStatus)) {
                        holder.statusButton.setVisibility(View.VISIBLE);
                        holder.passButton.setVisibility(View.GONE);
                        holder.statusButton.setText("已忽略");
                        holder.statusButton.setClickable(false);
                    } else {
                        holder.statusButton.setVisibility(View.VISIBLE);
                        holder.passButton.setVisibility(View.GONE);
                        holder.statusButton.setClickable(false);
                        holder.statusButton.setText("已接受");
                    }
                    holder.vipFlag.setVisibility(View.GONE);
                }else {
                    holder.passButton.setVisibility(View.INVISIBLE);
                    holder.vipFlag.setVisibility(View.GONE);
                }
            } else {
                holder.passButton.setVisibility(View.INVISIBLE);
                holder.vipFlag.setVisibility(View.GONE);
            }

            // An empty message is hidden. For applytype "0" with any nonempty gid, "0" included,
            // the group name is appended in quotes, so msg "join " becomes join "Group".
            String msg = model.getMsg();
            if (TextUtils.isEmpty(msg)) {
                holder.messageText.setVisibility(View.GONE);
            } else {
                holder.messageText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(gid) && "0".equals(applytype)) {
                    msg += "\"" + model.getGroupname() + "\"";
                }
                holder.messageText.setText(msg);
            }
        }
    }

}
