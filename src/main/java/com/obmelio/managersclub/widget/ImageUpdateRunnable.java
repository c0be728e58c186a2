package com.obmelio.managersclub.widget;

/**
 * Runs on the UI thread after ImageLoadTask has set the view's URLs. RhdImageView loads its
 * images on each layout pass, so asking for a new layout loads the new URLs (or shows the
 * default image when there are none).
 */
class ImageUpdateRunnable implements Runnable {

	final ImageLoadTask task;

	ImageUpdateRunnable(ImageLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.view.requestLayout();
	}
}
