/*
 * Posted to ImageLoader.mainHandler so the callback receives the thread's bitmap, possibly null,
 * on that handler's thread.
 */
package com.obmelio.managersclub.rhdimgmodule;

class ThumbCallbackRunnable implements Runnable {

    final ThumbLoadThread task;

    ThumbCallbackRunnable(ThumbLoadThread task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onImageLoaded(task.target, task.bitmap, task.fallbackPath);
    }

}
