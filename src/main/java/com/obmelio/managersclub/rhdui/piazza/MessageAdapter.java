/*
 * Builds rows for a message list whose items mix String section titles with two kinds of comment
 * message. Every row inflates one layout that holds both a title block and a message block.
 * newView hides both blocks, then shows the one that fits the item and fills it through a
 * MessageViewHolder cached in the view's tag. The two message types fill the same fields in the
 * same way and differ only in which getter supplies the main content text.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.RhdJobWantedCommentMessageEntity;
import com.obmelio.managersclub.rhdbeans.RhdNewCommentEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.utils.SmileUtils;
import com.obmelio.managersclub.widget.RhdImageView;

import java.io.Serializable;

public class MessageAdapter extends RhdBaseListAdapter<Serializable>
{
  // String items are section titles and cannot be clicked
  @Override
  public boolean isEnabled(int position)
  {
    return !(getItemAt(position) instanceof String);
  }

  @Override
  protected View newView(int position, View convertView, ViewGroup parent, int viewType)
  {
    // Starts at -1, so an unparsable user status leaves vipFlag hidden.
    int status = -1;
    MessageViewHolder holder;
    // A new row is inflated and its views looked up once. A recycled row reuses the holder stored
    // in its tag and skips the findViewById calls.
    if (convertView == null)
    {
      holder = new MessageViewHolder();
      convertView = getInflater(parent.getContext()).inflate(R.layout.activity_message_item, parent, false);
      holder.icon = ((RhdImageView)convertView.findViewById(R.id.message_item_icon));
      holder.vipFlag = ((ImageView)convertView.findViewById(R.id.user_vip_flag));
      holder.nameText = ((TextView)convertView.findViewById(R.id.message_item_name));
      holder.positionDivider = convertView.findViewById(R.id.message_name_position_divider);
      holder.positionDivider = convertView.findViewById(R.id.message_name_position_divider);
      holder.positionText = ((TextView)convertView.findViewById(R.id.message_item_position));
      holder.contentText = ((TextView)convertView.findViewById(R.id.message_item_content));
      holder.subTitleText = ((TextView)convertView.findViewById(R.id.message_item_sub_title));
      holder.realItem = convertView.findViewById(R.id.real_item);
      holder.titleParent = convertView.findViewById(R.id.title_string_parent);
      holder.titleText = ((TextView)convertView.findViewById(R.id.title_string));
      convertView.setTag(holder);
    }
    else
    {
      holder = (MessageViewHolder)convertView.getTag();
    }
    Serializable item = getItemAt(position);
    // Both blocks are hidden first because a recycled row may still show its previous item's
    // block. An item of any other type ends up as an empty row.
    holder.realItem.setVisibility(View.GONE);
    holder.titleParent.setVisibility(View.GONE);
    if (item instanceof String)
    {
      holder.titleParent.setVisibility(View.VISIBLE);
      String title = (String)item;
      holder.titleText.setText(title);
    }
    else if (item instanceof RhdNewCommentEntity)
    {
      holder.realItem.setVisibility(View.VISIBLE);
      RhdNewCommentEntity entity = (RhdNewCommentEntity)item;
      holder.icon.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), entity.getImg_name());
      String userStatus = entity.getUser_status();
      try
      {
        // Integer.valueOf throws NumberFormatException for null as well as for non-numeric text.
        // For example, "5" gives 5, while null or "" keeps -1.
        status = Integer.valueOf(userStatus);
      }
      catch (NumberFormatException e)
      {
        e.printStackTrace();
      }
      // Only a status of exactly 5 shows vipFlag. Any other value, including the -1 fallback,
      // hides it, which also resets a recycled row.
      if (status == 5)
        holder.vipFlag.setVisibility(View.VISIBLE);
      else
        holder.vipFlag.setVisibility(View.GONE);
      holder.nameText.setText(entity.getReal_name());
      String positionName = entity.getPosition();
      // An empty or null position hides both the divider and the text, so no lone separator
      // follows the name. Both views are set explicitly every time because rows are reused.
      if (TextUtils.isEmpty(positionName))
      {
        holder.positionDivider.setVisibility(View.GONE);
        holder.positionText.setVisibility(View.GONE);
      }
      else
      {
        holder.positionDivider.setVisibility(View.VISIBLE);
        holder.positionText.setVisibility(View.VISIBLE);
        holder.positionText.setText(positionName);
      }
      // Comment type "1" is a like
      if ("1".equals(entity.getCommentType()))
      {
        holder.subTitleText.setText("赞了您");
      }
      else
      {
        // Any other comment type shows its content converted to a Spannable by
        // SmileUtils.getSmiledText using the row's context.
        String content = entity.getContent();
        Spannable smiledText = SmileUtils.getSmiledText(parent.getContext(), content);
        holder.subTitleText.setText(smiledText);
      }
      holder.contentText.setText(entity.getSq_content());
    }
    else if (item instanceof RhdJobWantedCommentMessageEntity)
    {
      holder.realItem.setVisibility(View.VISIBLE);
      RhdJobWantedCommentMessageEntity entity = (RhdJobWantedCommentMessageEntity)item;
      holder.icon.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), entity.getImg_name());
      String userStatus = entity.getUser_status();
      // Here the -1 fallback is assigned inside the catch, so statusValue always has a value
      // before the comparison.
      int statusValue;
      try
      {
        statusValue = Integer.valueOf(userStatus);
      }
      catch (NumberFormatException e)
      {
        e.printStackTrace();
        statusValue = -1;
      }
      if (statusValue == 5)
        holder.vipFlag.setVisibility(View.VISIBLE);
      else
        holder.vipFlag.setVisibility(View.GONE);
      holder.nameText.setText(entity.getReal_name());
      String positionName = entity.getPosition();
      if (TextUtils.isEmpty(positionName))
      {
        holder.positionDivider.setVisibility(View.GONE);
        holder.positionText.setVisibility(View.GONE);
      }
      else
      {
        holder.positionDivider.setVisibility(View.VISIBLE);
        holder.positionText.setVisibility(View.VISIBLE);
        holder.positionText.setText(positionName);
      }
      // Same rule as the branch above: type "1" shows the fixed text, and any other type shows the
      // converted content.
      if ("1".equals(entity.getCommentType()))
      {
        holder.subTitleText.setText("赞了您");
      }
      else
      {
        String content = entity.getContent();
        Spannable smiledText = SmileUtils.getSmiledText(parent.getContext(), content);
        holder.subTitleText.setText(smiledText);
      }
      // This type takes its main text from getDescription, where the other type uses
      // getSq_content.
      holder.contentText.setText(entity.getDescription());
    }
    return convertView;
  }
}
