/*
 * Handles the save choice in the long-press dialog for the big image. It saves the bitmap
 * currently shown in the image view into the app's bitmap cache directory as a .jpeg file, inserts
 * that file into the media store, and broadcasts a media scan for it. The file name is the MD5 of
 * the image's source path, so the same source always maps to the same name. A toast reports the
 * result of the cache save.
 */
package com.obmelio.managersclub.rhdui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.obmelio.managersclub.utils.CacheFileUtils;
import com.obmelio.managersclub.utils.Md5Utils;

import java.io.File;

class SaveImageListener implements DialogInterface.OnClickListener {
    final ImageLongPressListener holder;

    SaveImageListener(ImageLongPressListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog,
            int which) {
        Bitmap bitmap = null;
        // Only a BitmapDrawable yields a bitmap. Any other drawable, or no drawable, leads to the
        // failure toast.
        Drawable drawable = this.holder.owner.imageView.getDrawable();

        if ((drawable instanceof BitmapDrawable)) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }

        if (bitmap != null) {
            String path = null;
            String image_name = null;
            // The local image file is preferred, but only if it still exists on disk; otherwise
            // the owner's remoteUrl is used as the naming source.
            if ((this.holder.imageUri != null)
                    && (new File(this.holder.imageUri.getPath())).exists()) {
                path = this.holder.imageUri.getPath();
            } else if (this.holder.owner.remoteUrl != null) {
                path = this.holder.owner.remoteUrl;
            }
            // The name is derived by hashing the chosen path with Md5Utils and then adding the
            // .jpeg suffix.
            if (path != null)
                image_name = Md5Utils.md5(path);
            image_name += ".jpeg";
            boolean savesuccess = CacheFileUtils.saveBitmap(
                    bitmap,
                    CacheFileUtils.getBitmapCacheDir(this.holder.owner),
                    image_name);
            try {
                // A failing media-store insert is caught and only printed, so the scan broadcast
                // and the toast still run.
                MediaStore.Images.Media.insertImage(
                        this.holder.owner.getContentResolver(),
                        CacheFileUtils.getBitmapCacheDir(this.holder.owner)
                                + File.separator + image_name, image_name, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The scan broadcast points at the same cache-directory file that saveBitmap wrote, so
            // the gallery can pick it up.
            this.holder.owner.sendBroadcast(new Intent(
                    "android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri
                            .fromFile(new File(CacheFileUtils
                                    .getBitmapCacheDir(this.holder.owner),
                                    image_name))));
            // The toast reflects only saveBitmap's boolean result, not whether the media-store
            // insert worked.
            if (savesuccess)
                Toast.makeText(this.holder.owner, "保存到相册成功", Toast.LENGTH_SHORT)
                        .show();
            else
                Toast.makeText(this.holder.owner, "保存到相册失败", Toast.LENGTH_SHORT)
                        .show();
        } else {
            Toast.makeText(this.holder.owner, "保存到相册失败", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
