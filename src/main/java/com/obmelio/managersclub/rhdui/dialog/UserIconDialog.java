/*
 * Starts the camera or the gallery picker and turns the returned picture into this activity's
 * result. The camera path stores its target in photoFile during onClick, and onActivityResult
 * reads it back; a gallery result is turned into a path by readPath. If the picker is cancelled,
 * the path is missing, the file is absent or the image cannot be decoded, the method returns
 * without setting a result or finishing, so the dialog stays open.
 */
package com.obmelio.managersclub.rhdui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.config.UploadPaths;
import com.obmelio.managersclub.rhdimgmodule.ImageSelection;

import java.io.File;
import java.io.IOException;

/**
 * Picture picker shown as a dialog: take a photo or choose one from the gallery. By default the
 * result is the picture cropped to a centred square of at most ICON_SIZE pixels, as the Bitmap
 * extra "userIcon"; with the extra "needCrop" false it is the picture's file path, "picPath".
 */
public class UserIconDialog extends Activity implements View.OnClickListener {
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_GALLERY = 2;
	/**
	 * Passed as the decode target; the square's edge is the smaller side of whatever bitmap comes
	 * back.
	 */
	private static final int ICON_SIZE = 300;

	private boolean needCrop;
	private File photoFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_user_icon);
		needCrop = getIntent().getBooleanExtra("needCrop", true);
		findViewById(R.id.user_icon_camera).setOnClickListener(this);
		findViewById(R.id.user_icon_gallery).setOnClickListener(this);
		findViewById(R.id.user_icon_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_icon_camera:
			// A timestamped name gives each capture a new file, and mkdirs makes sure the folder
			// exists before the camera writes to it.
			photoFile = new File(UploadPaths.uploadDir, "icon_" + System.currentTimeMillis() + ".jpg");
			photoFile.getParentFile().mkdirs();
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
					.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile)), REQUEST_CAMERA);
			break;
		case R.id.user_icon_gallery:
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
			break;
		default:
			// Cancel, and any other clicked view, closes without a result.
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		String path = null;
		if (requestCode == REQUEST_CAMERA && photoFile != null) {
			path = photoFile.getAbsolutePath();
		} else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
			path = readPath(data.getData());
		}
		if (path == null || !new File(path).exists()) {
			return;
		}
		Intent result = new Intent();
		if (needCrop) {
			Bitmap icon = cropSquare(path);
			if (icon == null) {
				return;
			}
			result.putExtra("userIcon", icon);
		} else {
			result.putExtra("picPath", path);
		}
		setResult(RESULT_OK, result);
		finish();
	}

	/** The file path behind a gallery or file URI, or null. */
	private String readPath(Uri uri) {
		// A file URI already holds the path; for any other URI the DATA column of the first row is
		// read, or null if there is no cursor or no row.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA },
				null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			// The cursor is closed on every path, including the return inside try.
			cursor.close();
		}
	}

	private Bitmap cropSquare(String path) {
		Bitmap source;
		try {
			source = ImageSelection.decodeSampledBitmap(path, ICON_SIZE);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		if (source == null) {
			return null;
		}
		// Example: a 400x300 bitmap gives edge 300 and offsets (50, 0), cutting 50 pixels from
		// each side.
		int edge = Math.min(source.getWidth(), source.getHeight());
		return Bitmap.createBitmap(source, (source.getWidth() - edge) / 2,
				(source.getHeight() - edge) / 2, edge, edge);
	}
}
