/*
 * Loads a full photo off the main thread into a PhotoView, with a progress bar shown while it
 * decodes. The pre-execute step picks which widget is visible first. The background step decodes a
 * bitmap scaled to the given size. The post step swaps visibility and shows either the decoded
 * bitmap or a placeholder.
 */
package com.obmelio.managersclub.d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.easemob.util.ImageUtils;
import com.obmelio.managersclub.R;
import com.obmelio.managersclub.utils.BitmapMemoryCache;
import com.obmelio.managersclub.widget.photoview.PhotoView;

public class PhotoLoadTask extends AsyncTask<Void, Void, Bitmap> {

	private String path;
	private PhotoView photoView;
	private ProgressBar progressBar;
	private Context context;
	private int width, height;

	public PhotoLoadTask(Context context, String path, PhotoView photoView, ProgressBar progressBar, int width, int height) {
		super();
		this.context = context;
		this.path = path;
		this.photoView = photoView;
		this.progressBar = progressBar;
		this.width = width;
		this.height = height;
	}

	/**
	 * A null return means the decode failed and leads to the placeholder in showResult.
	 */
	protected Bitmap decodeImage(Void... params) {
		return ImageUtils.decodeScaleImage(path, width, height);
	}

	/**
	 * Always hides the progress bar and shows the photo view. Only a real decode is cached under
	 * the path. The placeholder drawable is decoded fresh each time and is not cached.
	 */
	protected void showResult(final Bitmap result) {
		super.onPostExecute(result);
		progressBar.setVisibility(View.INVISIBLE);
		photoView.setVisibility(View.VISIBLE);
		Bitmap bitmap = result;
		if (bitmap != null) {
			BitmapMemoryCache.getInstance().putBitmap(path, bitmap);
		} else {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.signin_local_gallry);
		}
		photoView.setImageBitmap(bitmap);
	}

	@Override
	protected Bitmap doInBackground(Void... arg0) {
		return decodeImage(arg0);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// A photo whose stored rotation is non-zero starts with only the progress bar visible. For
		// example, a 90 degree image hides the view until it is decoded. A 0 degree image shows
		// the view at once.
		if (ImageUtils.readPictureDegree(path) != 0) {
			progressBar.setVisibility(View.VISIBLE);
			photoView.setVisibility(View.INVISIBLE);
		} else {
			progressBar.setVisibility(View.INVISIBLE);
			photoView.setVisibility(View.VISIBLE);
		}
	}
}
