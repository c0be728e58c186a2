/*
 * Loads a chat image thumbnail off the main thread and wires the view once it is decoded. The
 * background step decodes a scaled bitmap from local files. The main-thread step shows it, caches
 * it and makes the view open the full image. If nothing decodes and the message has failed, a
 * thread is started to fetch the message again. The helper listener and runnable read this task's
 * package-private fields.
 */
package com.obmelio.managersclub.d;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.util.ImageUtils;
import com.obmelio.managersclub.utils.ActivityUtils;
import com.obmelio.managersclub.utils.BitmapMemoryCache;

import java.io.File;

public class ChatImageLoader extends AsyncTask<Object, Void, Bitmap> {

  private ImageView imageView = null;
  String thumbPath = null, localPath = null, remotePath = null;
  ChatType chatType;
  Activity activity;
  EMMessage message = null;

  /**
   * The params must be passed in this order: local path, thumbnail path, remote path, chat type,
   * image view, activity, message. Both sources are scaled to 160 by 160. The thumbnail is only
   * tried for sent messages, so a received message with no local file yields null.
   */
  protected Bitmap decodeInBackground(Object... params) {
    localPath = (String) params[0];
    thumbPath = (String) params[1];
    remotePath = (String) params[2];
    chatType = (ChatType) params[3];
    imageView = (ImageView) params[4];
    activity = (Activity) params[5];
    message = (EMMessage) params[6];

    File file = new File(localPath);
    if (file.exists()) {
      return ImageUtils.decodeScaleImage(localPath, 160, 160);
    } else {
      if (message.direct == EMMessage.Direct.SEND) {
        return ImageUtils.decodeScaleImage(thumbPath, 160, 160);
      }
    }
    return null;
  }

  protected void showBitmap(final Bitmap bitmap) {
    if (bitmap != null) {
      imageView.setImageBitmap(bitmap);
      // The bitmap is cached under localPath, and the view is tagged with localPath.
      BitmapMemoryCache.getInstance().putBitmap(localPath, bitmap);
      imageView.setClickable(true);
      imageView.setTag(localPath);
      imageView.setOnClickListener(new OpenImageListener(this));
    } else {
      // A null result leaves the view unclickable. A refetch is started only for failed messages
      // whose activity is still valid.
      if (message.status == EMMessage.Status.FAIL) {
        if (ActivityUtils.isActivityValid(activity)) {
          new Thread(new FetchMessageRunnable(this)).start();
        }
      }
    }
  }

  @Override
  protected Bitmap doInBackground(Object... params) {
    return decodeInBackground(params);
  }

  @Override
  protected void onPostExecute(Bitmap result) {
    showBitmap(result);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
  }
}
