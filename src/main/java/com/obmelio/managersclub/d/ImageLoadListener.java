/*
 * Callbacks for the start of a bitmap load, its percentage progress and the finished bitmap.
 */
package com.obmelio.managersclub.d;

import android.graphics.Bitmap;

public interface ImageLoadListener {
  
  public void onLoadStart();
  
  public void onProgress(int percentage);
  
  public void onLoaded(Bitmap bitmap);
}
