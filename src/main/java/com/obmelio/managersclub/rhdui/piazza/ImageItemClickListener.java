/*
 * Opens the adapter's image viewer when an image in a grid is tapped, starting at the tapped
 * image.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.view.View;

import com.obmelio.managersclub.widget.OnItemActionListener;

import java.util.ArrayList;

class ImageItemClickListener
  implements OnItemActionListener
{
  final PiazzaAdapter owner;
  final OppotunityPiazzaViewHolder holder;

  ImageItemClickListener(PiazzaAdapter owner, OppotunityPiazzaViewHolder holder)
  {
    this.owner = owner;
    this.holder = holder;
  }

  @Override
  public void onItemAction(View parentView, View itemView, int index, String url)
  {
    // The clicked url is ignored. The grid's whole list is read at click time, so showImages
    // receives every image and the index picks which one is shown first.
    ArrayList<String> imageList = this.holder.praiseGrid.getImagelist();
    this.owner.showImages(index, imageList);
  }
}
