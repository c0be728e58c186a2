/*
 * Caches the avatar, flag, name, divider, position and company views of an interest row, so
 * newView looks them up once per inflated view.
 */
package com.obmelio.managersclub.rhdui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.widget.RhdImageView;

class InterestViewHolder {
    RhdImageView icon;
    ImageView vipFlag;
    ImageView readFlag;//has new
    TextView contactFlag;
    TextView name;
    View nameDivider;
    TextView position;
    TextView company;
}
