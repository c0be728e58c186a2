/*
 * Plain holder with package-private fields that code in the same package fills and reads; it has
 * no methods, and its constructor sets only the adapter link.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.volley.toolbox.NetworkImageView;
import com.obmelio.managersclub.widget.CommentsView;
import com.obmelio.managersclub.widget.PiazzaTextView;
import com.obmelio.managersclub.widget.PraiseGrid;
import com.obmelio.managersclub.widget.RhdImageView;

/**
 * Caches one post row's views so a recycled row skips lookups; owner links back to the adapter.
 */
public class OppotunityPiazzaViewHolder
{
  /**
   * No view field has an initializer, so each stays null until it is assigned; reading them before
   * the row's views are bound gives null.
   */
  TextView commentCountText;
  CommentsView commentsView;
  TextView likeCountText;
  View likeView;
  View topView;
  View bottomView;
  RhdImageView avatarView;
  ImageView vipFlag;
  TextView nameText;
  TextView positionText;
  ImageView shareIcon;
  PiazzaTextView contentView;
  TextView timeText;
  PraiseGrid praiseGrid;
  NetworkImageView imageView;
  View actionBar;
  View commentBar;
  TextView moreText;
  ImageView moreIcon;
  TextView tagText;
  TextView sourceText;
  TextView replyText;
  TextView deleteText;
  TextView followText;
  TextView reportText;
  TextView shareText;
  View divider;
  TextView statusText;
  View footerView;
  View spacerView;
  /**
   * Final and set once in the constructor, so a holder stays tied to the adapter passed to it.
   */
  final PiazzaAdapter owner;

  public OppotunityPiazzaViewHolder(PiazzaAdapter owner)
  {
    this.owner = owner;
  }
}
