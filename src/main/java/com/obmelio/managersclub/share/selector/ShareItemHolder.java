/*
 * Caches the views of one share picker row, so a recycled row needs no new lookups.
 */
package com.obmelio.managersclub.share.selector;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelio.managersclub.widget.RhdImageView;

final class ShareItemHolder{
    TextView titleText;
    TextView sessionLabel;
    RhdImageView headImage;
    ImageView vipFlag;
    LinearLayout shareLayout;
    TextView shareContentText;
    LinearLayout userLayout;
}
