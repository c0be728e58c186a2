package com.obmelio.managersclub.widget.photoview;

import android.view.View;

/**
 * Told when a PhotoView is tapped once; x and y are the tap's place as fractions (0 to 1) of the
 * view's width and height.
 */
public interface OnPhotoTapListener {
	void onPhotoTap(View view, float x, float y);
}
