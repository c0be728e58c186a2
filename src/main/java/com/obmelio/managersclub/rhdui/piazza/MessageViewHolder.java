/*
 * Caches the views of one message row so MessageAdapter looks them up once per inflated layout.
 * realItem and titleParent are the two blocks the adapter switches between.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.widget.RhdImageView;

class MessageViewHolder
{
  RhdImageView icon;
  ImageView vipFlag;
  TextView nameText;
  TextView positionText;
  View positionDivider;
  TextView contentText;
  TextView subTitleText;
  public View realItem;
  public TextView titleText;
  public View titleParent;
}
