/*
 * Opens the image pager on the captured image list, always starting at the first image.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.view.View;

import java.util.ArrayList;

class ImageListClickListener implements android.view.View.OnClickListener
{
	final RhdPiazzaDetailActivity activity;
	/**
	 * Raw ArrayList captured at construction and handed to openImagePager unchanged.
	 */
	final ArrayList imageList;

	ImageListClickListener(RhdPiazzaDetailActivity activity, ArrayList imageList)
	{
		super();
		this.activity = activity;
		this.imageList = imageList;
	}

	@Override
	public void onClick(View view)
	{
		activity.openImagePager(0, imageList);
	}
}
