/*
 * Caches the row views that SeekResumeAdapter and TalentCommentAdapter look up once per row; only
 * TalentCommentAdapter fills avatarParent.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.widget.RhdImageView;

public class ViewHolder {
    View avatarParent;
    RhdImageView avatar;
    ImageView vipFlag;
    TextView titleInfo;
    TextView subInfo;
}
