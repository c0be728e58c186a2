/*
 * Caches one notice row's views for NoticeAdapter; it is also handed to the NoticeActionListener
 * callbacks together with the position and the notice.
 */
package com.obmelio.managersclub.rhdui.contacts;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.widget.RhdImageView;

/**
 * 同讯录——通讯录通知
 *
 */
public class NoticeViewHolder {

    final NoticeAdapter adapter;

    public NoticeViewHolder( NoticeAdapter adapter ) {
        this.adapter = adapter;
    }

    RhdImageView avatar;
    ImageView vipFlag;
    TextView titleText;
    TextView numText;
    TextView descriptionText;
    Button passButton;
    Button statusButton;
    TextView messageText;

}
