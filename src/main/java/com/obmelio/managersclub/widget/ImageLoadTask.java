/*
 * Runs on the thread started by setImageUrls: it splits the comma-separated URLs into the view's
 * imageUrls under the shared lock, then posts an ImageUpdateRunnable to the view.
 */
package com.obmelio.managersclub.widget;

class ImageLoadTask implements Runnable {

	final RhdImageView view;
	final String url;

	ImageLoadTask(RhdImageView view, String url) {
		this.view = view;
		this.url = url;
	}

	@Override
	public void run() {
		synchronized (RhdImageView.lock) {
			if (url != null) {
				view.imageUrls = url.split(",");
			} else {
				view.imageUrls = null;
			}
		}
		view.post(new ImageUpdateRunnable(this));
	}
}
