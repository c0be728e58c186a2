/*
 * On a tap in the picture grid, opens the image pager at the tapped position over the grid's full
 * image list.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.view.View;

import com.obmelio.managersclub.widget.OnItemActionListener;

import java.util.ArrayList;

class ImageItemClickListener implements OnItemActionListener
{
	final RhdPiazzaDetailActivity activity;

	ImageItemClickListener(RhdPiazzaDetailActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onItemAction(View arg0, View arg1, int position,
			String tagString)
	{
		// The list is fetched at tap time, so it matches the images the grid holds when tapped.
		ArrayList<String> imagelist = activity.picGrid.getImagelist();
		activity.openImagePager(position, imagelist);
	}
}
