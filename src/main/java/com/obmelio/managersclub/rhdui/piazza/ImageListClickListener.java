/*
 * On click, passes the image list captured at construction to the adapter's showImages, always
 * starting from index 0.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.view.View;

import java.util.ArrayList;

class ImageListClickListener
  implements View.OnClickListener
{
  final PiazzaAdapter owner;
  final ArrayList imageList;

  ImageListClickListener(PiazzaAdapter owner, ArrayList imageList)
  {
    this.owner = owner;
    this.imageList = imageList;
  }

  @Override
  public void onClick(View view)
  {
    this.owner.showImages(0, this.imageList);
  }
}
