/*
 * Image-loading listener that turns a loaded image into the background of the profile header. The
 * bitmap is blurred, drawn into a new ARGB_8888 bitmap, darkened and set on mineHeadView, and then
 * toggleViews(false) is called. Any exception stops the remaining steps and is only printed.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.obmelio.managersclub.utils.BlurUtils;
import com.obmelio.managersclub.utils.VersionUtils;

class WodeBlurredBackgroundLoader extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final RhdWodeFragment fragment;

    WodeBlurredBackgroundLoader(RhdWodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);

        try {
            Bitmap background = null;
            Bitmap blurred;
            // Honeycomb and later use blurBitmap, which also receives the header view; older
            // versions use fastBlur.
            if(VersionUtils.isHoneycombOrLater()) {
                blurred = BlurUtils.blurBitmap(this.fragment.getActivity(), loadedImage, this.fragment.mineHeadView, 20.0F);
            } else {
                blurred = BlurUtils.fastBlur(loadedImage, 20);
            }

            // Darken the blurred image with a half-transparent black overlay
            if(blurred != null) {
                // If blurring returns null, background stays null and the header still receives a
                // BitmapDrawable built from null.
                background = Bitmap.createBitmap(blurred.getWidth(), blurred.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas();
                canvas.setBitmap(background);
                canvas.drawBitmap(blurred, 0.0F, 0.0F, new Paint());
                canvas.drawColor(Color.parseColor("#7F000000"));
            }

            // setBackground exists only from Jelly Bean on, so older versions use
            // setBackgroundDrawable.
            if(VersionUtils.isJellyBeanOrLater()) {
                this.fragment.mineHeadView.setBackground(new BitmapDrawable(this.fragment.getResources(), background));
            } else {
                this.fragment.mineHeadView.setBackgroundDrawable(new BitmapDrawable(this.fragment.getResources(), background));
            }

            this.fragment.toggleViews(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
