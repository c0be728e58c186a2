/*
 * On a long press, shows a dialog with one save-to-album item, handled by a SaveImageListener that
 * receives this listener to reach the owner and image URI.
 */
package com.obmelio.managersclub.rhdui.activity;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;

class ImageLongPressListener implements View.OnLongClickListener {
	ImageLongPressListener(ShowBigImage owner, Uri imageUri) {
		this.owner=owner;
		this.imageUri=imageUri ;
	}

	final ShowBigImage owner;
	final Uri imageUri ;
	@Override
	public boolean onLongClick(View view) {
		new AlertDialog.Builder(owner).setItems(new String[] { "保存到相册" },
		                                        new SaveImageListener(this)).show();
		return false;
	}
}
