/*
 * Caches every child view of a talent row, including the tag grid and the message and
 * resume-request buttons, so each inflated row is looked up only once.
 */
package com.obmelio.managersclub.rhdui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.widget.PraiseGrid;
import com.obmelio.managersclub.widget.RhdImageView;

public class TalentViewHolder {
    TextView title;//职位类型
    TextView salary;
    TextView location;//地址
    RhdImageView icon;
    View hasNewFlag;
    View newFlag;
    ImageView deleteFlag;

    TextView briefIntroduction;
    TextView tagsLabel;
    PraiseGrid tags;
    View divider;

    View buttonsParent;
    TextView liveMessage;// 留言
    TextView sendRequestButton;// 求简历
}
