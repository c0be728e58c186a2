/*
 * Caches the header label and contact row views of one NoFriendAdapter item; the adapter shows one
 * or the other for each row.
 */
package com.obmelio.managersclub.rhdui.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 同讯录——找朋友
 */
class NoFriendSelectViewHolder {
    View userLayout;
    ImageView selectFlag;
    TextView headerText;
    ImageView userIcon;
    TextView nameText;
    TextView numberText;

    NoFriendSelectViewHolder() {
    }


}
