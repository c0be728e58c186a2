/*
 * Closes ShowBigImage when the photo is tapped, first setting RESULT_OK if shouldReturnResult is
 * set, so the caller otherwise gets the default canceled result.
 */
package com.obmelio.managersclub.rhdui.activity;

import android.app.Activity;
import android.view.View;

import com.obmelio.managersclub.widget.photoview.OnPhotoTapListener;

// 点击后关闭本页
class PhotoTapCloseListener implements OnPhotoTapListener {
	PhotoTapCloseListener(ShowBigImage owner) {
		this.owner = owner;
	}

	final ShowBigImage owner;

	@Override
	public void onPhotoTap(View view, float x, float y) {
		if (owner.shouldReturnResult) {
			owner.setResult(Activity.RESULT_OK);
		}
		owner.finish();
	}

}
