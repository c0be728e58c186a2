/*
 * Blurs an image once it has loaded, darkens it and sets it as the background of the user info
 * screen's header view. Honeycomb and later use blurBitmap, which is also given the header view;
 * older releases use fastBlur. Both use radius 20.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.obmelio.managersclub.utils.BlurUtils;
import com.obmelio.managersclub.utils.VersionUtils;

class BlurImageLoadingListener extends SimpleImageLoadingListener {
	final RhdUserInfoActivity activity;
	
	BlurImageLoadingListener(RhdUserInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);

		Bitmap bluredBm = null;
		if (VersionUtils.isHoneycombOrLater()) {
			bluredBm = BlurUtils.blurBitmap(activity, loadedImage, activity.headBg, 20.0F);
		} else {
			bluredBm = BlurUtils.fastBlur(loadedImage, 20);
		}
		
		Bitmap bitmap = null;
		if (bluredBm != null) {
			// The blurred bitmap is drawn onto a fresh ARGB_8888 copy so that a dark layer can be
			// painted over it. Alpha 0x7F is 127 of 255, about half.
			bitmap = Bitmap.createBitmap(bluredBm.getWidth(),
					bluredBm.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas();
			canvas.setBitmap(bitmap);
			canvas.drawBitmap(bluredBm, 0, 0, new Paint());
			canvas.drawColor(Color.parseColor("#7F000000")); // 加入一层透明度
		}
		
		// If the blur returns null, bitmap stays null and the header still gets a BitmapDrawable
		// built from it. setBackground needs Jelly Bean, so older releases use
		// setBackgroundDrawable.
		if (VersionUtils.isJellyBeanOrLater()) {
			activity.headBg.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
		} else {
			activity.headBg.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
		}
	}
}
