/*
 * Keeps the picture in view with three matrices. baseMatrix fits the drawable centred in the view,
 * zoomMatrix holds the user's zoom and pan in view coordinates, and drawMatrix is the two combined
 * and set as the image matrix. A new drawable or a size change rebuilds the fit and drops the
 * zoom. Every touch goes to both a scale detector and a gesture detector, whose callbacks change
 * zoomMatrix and apply it again.
 */
package com.obmelio.managersclub.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view for full-screen pictures: the image is fitted to the view, pinching or a double tap
 * zooms (up to four times), dragging moves a zoomed image, and a single tap goes to the tap
 * listener.
 */
public class PhotoView extends ImageView {
	private static final float MAX_SCALE = 4f;
	private static final float DOUBLE_TAP_SCALE = 2f;

	private final Matrix baseMatrix = new Matrix();
	private final Matrix zoomMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final GestureDetector gestures;
	private final ScaleGestureDetector scaleGestures;
	private OnPhotoTapListener tapListener;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The matrix scale type is what makes setImageMatrix take effect; the call goes straight
		// to the super method.
		super.setScaleType(ScaleType.MATRIX);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				// Coordinates are divided by the view size, e.g. a tap at (540, 480) in a 1080 by
				// 960 view gives (0.5, 0.5); a view with no size reports nothing.
				if (tapListener != null && getWidth() > 0 && getHeight() > 0) {
					tapListener.onPhotoTap(PhotoView.this, e.getX() / getWidth(), e.getY() / getHeight());
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// The 1.01 margin absorbs float error: any zoom resets to the fitted picture,
				// otherwise the picture doubles around the tap point.
				if (getScale() > 1.01f) {
					zoomMatrix.reset();
				} else {
					zoomMatrix.setScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
				}
				applyMatrix();
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// Panning is only done while zoomed, and the offset is not limited to the image
				// edges.
				if (getScale() > 1.01f) {
					zoomMatrix.postTranslate(-dx, -dy);
					applyMatrix();
				}
				return true;
			}
		});
		scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				// The result is clamped to 1..MAX_SCALE and the factor recomputed from it: at 3.5
				// a pinch of 1.5 would give 5.25, so the factor becomes 4 / 3.5, about 1.14.
				float target = Math.max(1f, Math.min(getScale() * factor, MAX_SCALE));
				factor = target / getScale();
				zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		this.tapListener = listener;
	}

	private float getScale() {
		// zoomMatrix only gets uniform scales and translations, so its x scale is the whole zoom
		// factor.
		float[] values = new float[9];
		zoomMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Fits the drawable into the view, centred, and drops any zoom. */
	private void resetMatrix() {
		Drawable d = getDrawable();
		zoomMatrix.reset();
		baseMatrix.reset();
		// Without a measured view or a drawable of known size, baseMatrix stays identity and the
		// image is drawn at its own size from the top-left.
		if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	private void applyMatrix() {
		// Base first, then zoom, so zooming and panning act in view pixels on top of the fitted
		// picture.
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(zoomMatrix);
		setImageMatrix(drawMatrix);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// ImageView's constructor may set a drawable before this class's fields exist.
		if (zoomMatrix != null) {
			resetMatrix();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resetMatrix();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleGestures.onTouchEvent(event);
		gestures.onTouchEvent(event);
		// Returning true keeps the rest of each gesture coming to this view.
		return true;
	}
}
