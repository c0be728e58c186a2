package com.obmelio.managersclub.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.android.volley.VolleyError;
import com.obmelio.managersclub.volley.toolbox.ImageContainer;
import com.obmelio.managersclub.volley.toolbox.ImageListener;

/**
 * Receives one of RhdImageView's image requests. A loaded bitmap is shown through applyDrawable;
 * a failed request shows the item default icon, when there is one.
 */
class ImageRequestListener implements ImageListener {

	final RhdImageView view;
	final boolean set2view;

	ImageRequestListener(RhdImageView view, boolean set2view) {
		this.view = view;
		this.set2view = set2view;
	}

	@Override
	public void onResponse(ImageContainer container, boolean isImmediate) {
		Bitmap bitmap = container.getBitmap();
		if (bitmap != null) {
			view.applyDrawable(new BitmapDrawable(view.getResources(), bitmap), set2view);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (view.itemDefaultIconRes != 0) {
			view.applyDrawable(view.getResources().getDrawable(view.itemDefaultIconRes), set2view);
		}
	}
}
