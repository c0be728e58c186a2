package com.obmelio.managersclub.rhdimgmodule;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * The grid's "take picture" cell: opens the camera, which writes the photo to the next capture
 * path. ImageGridActivity handles the result under request code 1.
 */
class TakePhotoClickListener implements View.OnClickListener {
	final ImageGridAdapter adapter;

	TakePhotoClickListener(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		File photo = new File(ImageGridActivity.nextPhotoPath());
		photo.getParentFile().mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
		adapter.activity.startActivityForResult(intent, 1);
	}
}
