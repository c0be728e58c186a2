/*
 * Caches one contact row's avatar, VIP flag and text views for RenmaiAdapter, and keeps the
 * adapter that created it.
 */
package com.obmelio.managersclub.rhdui.contacts;

import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.widget.RhdImageView;

class RenmaiViewHolder {

    final RenmaiAdapter adapter;

    RenmaiViewHolder( RenmaiAdapter adapter ) {
        this.adapter = adapter;
    }

    RhdImageView avatar;
    ImageView vipFlag;
    TextView nameAndPosition;
    TextView companyText;
    TextView friendsText;

}
