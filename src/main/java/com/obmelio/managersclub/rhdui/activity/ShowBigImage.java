/*
 * onCreate picks the image source in order: an existing local file, then the remote path, then the
 * default drawable. A local file comes from the memory cache, keyed by its path, or from a
 * background PhotoLoadTask sized to the screen width and height. A remote image goes through
 * download, which fixes localPath and shows the progress dialog before a worker thread starts. The
 * package-visible fields are there for the helper classes built with this activity.
 */
package com.obmelio.managersclub.rhdui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.d.PhotoLoadTask;
import com.obmelio.managersclub.utils.BitmapMemoryCache;
import com.obmelio.managersclub.utils.CacheFileUtils;
import com.obmelio.managersclub.utils.Md5Utils;
import com.obmelio.managersclub.widget.photoview.PhotoView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 查看大图: a chat image full screen. A local file ("uri") is decoded at screen size; otherwise the
 * remote file ("remotepath", with its "secret") is downloaded first, with progress. Tapping the
 * photo or the close button leaves, a long press saves it to the gallery.
 */
public class ShowBigImage extends Activity {

	PhotoView imageView;
	ProgressDialog progressDialog;
	int defaultImageRes = R.drawable.default_image;
	String localPath;
	String remoteUrl;
	Bitmap bitmap;
	boolean loaded = false;
	boolean shouldReturnResult = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image);
		imageView = (PhotoView) findViewById(R.id.show_big_image);
		ProgressBar loadingBar = (ProgressBar) findViewById(R.id.show_big_image_loading);
		findViewById(R.id.show_big_image_close).setOnClickListener(new CloseImageClickListener(this));

		Uri uri = getIntent().getParcelableExtra("uri");
		remoteUrl = getIntent().getStringExtra("remotepath");
		String secret = getIntent().getStringExtra("secret");

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// A uri whose file no longer exists falls through to the remote branch, so a deleted local
		// copy is fetched again.
		if (uri != null && new File(uri.getPath()).exists()) {
			Bitmap cached = BitmapMemoryCache.getInstance().getBitmap(uri.getPath());
			if (cached != null) {
				imageView.setImageBitmap(cached);
			} else {
				new PhotoLoadTask(this, uri.getPath(), imageView, loadingBar, metrics.widthPixels, metrics.heightPixels)
						.execute();
			}
		} else if (remoteUrl != null) {
			Map<String, String> headers = new HashMap<String, String>();
			// The share-secret header is sent only when the intent carried a secret.
			if (secret != null) {
				headers.put("share-secret", secret);
			}
			download(remoteUrl, headers);
		} else {
			imageView.setImageResource(defaultImageRes);
		}
		imageView.setOnPhotoTapListener(new PhotoTapCloseListener(this));
		// The long-press listener gets the original uri, which is null for remote-only images.
		imageView.setOnLongClickListener(new ImageLongPressListener(this, uri));
	}

	/** Downloads the remote image into the cache directory, then shows it. */
	private void download(String url, Map<String, String> headers) {
		// The cache file is named by the md5 of the url, so the same url always maps to the same
		// file.
		localPath = CacheFileUtils.getBitmapCacheDir(this) + File.separator + Md5Utils.md5(url);
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("下载图片: 0%");
		progressDialog.show();
		// The download runs off the main thread, and DownloadCallback receives its outcome.
		new Thread(new ImageDownloadTask(this, new com.easemob.cloud.HttpFileManager(), url, headers, new DownloadCallback(this))).start();
	}

	@Override
	public void onBackPressed() {
		// RESULT_OK is set only when shouldReturnResult is true; otherwise no result is set before
		// finishing.
		if (shouldReturnResult) {
			setResult(RESULT_OK);
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		// A dialog still showing is dismissed so it does not outlive the activity's window.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
}
