/*
 * Static storage helpers that choose directories under external storage when it is mounted and
 * under the app's internal storage otherwise. They also turn drawables into bitmaps, save bitmaps
 * as JPEG files, and list or delete files. Paths are built by getAppRootDir and getCacheDirectory,
 * and the listing and deleting helpers take them as plain strings.
 */
package com.obmelio.managersclub.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件帮助类
 */
public class CacheFileUtils {

	private static final String TAG = CacheFileUtils.class.getSimpleName();

	/**
	 * A BitmapDrawable hands back its own bitmap. Any other drawable is drawn into a new bitmap at
	 * its intrinsic size. Null input, or a drawable with no positive intrinsic size (a
	 * ColorDrawable reports -1), gives null.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {

		if (drawable == null) {
			return null;
		}

		Bitmap bitmap = null;

		if (drawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable) drawable).getBitmap();
		} else {
			int width = drawable.getIntrinsicWidth();
			int height = drawable.getIntrinsicHeight();

			if (width <= 0 || height <= 0) {
				return bitmap;
			}

			// Translucent drawables need the alpha channel of ARGB_8888; opaque ones use RGB_565
			// at two bytes per pixel.
			Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
					: Bitmap.Config.RGB_565;

			bitmap = Bitmap.createBitmap(width, height, config);

			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, width, height);
			drawable.draw(canvas);

		}

		return bitmap;

	}

	
	public static Boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED) ? true : false;
	}

	

	public static String getBitmapCacheDir(Context context) {
		StringBuilder sb = new StringBuilder();
		String dir = getAppRootDir(context);

		sb.append(dir).append(File.separator).append("bitmapCache");

		return sb.toString();
	}

	
	/**
	 * Only the regular files directly inside dir are deleted, because listFilesAndPruneDirs
	 * returns files only. Delete results are ignored, and a missing or unlistable dir does
	 * nothing.
	 */
	public static void clearDirectory(String dir) {
		List<File> files = listFilesAndPruneDirs(dir);

		if (files == null || files.isEmpty()) {
			return;
		}

		for (File f : files) {
			if (f.isDirectory()) {
				clearDirectory(f.getAbsolutePath());
			} else {
				f.delete();
			}
		}

	}


	/**
	 * Writes bmp as a JPEG at quality 100, creating picPath if needed and replacing any existing
	 * picName. Returns false for a null bitmap or on any exception.
	 */
	public static boolean saveBitmap(Bitmap bmp, String picPath, String picName) {
		boolean isSuccess = false;

		if (bmp != null) {
			File pictureFile = null;

			try {
				File dirFile = new File(picPath);

				if (!dirFile.exists()) {
					dirFile.mkdirs();
				}

				pictureFile = new File(picPath, picName);

				if (pictureFile.exists()) {
					pictureFile.delete();
				}

				pictureFile.createNewFile();

				FileOutputStream fos = new FileOutputStream(pictureFile);

				bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

				fos.flush();
				fos.close();

				isSuccess = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return isSuccess;

	}


	public static String getAppRootDir(Context context) {
		String dir = null;

		if (context == null) {
			return dir;
		}

		// With external storage mounted the root is "managerClub" in the external storage
		// directory; otherwise it sits in the app's private files directory. A null context gives
		// null.
		if (isExternalStorageMounted()) {
			dir = Environment.getExternalStorageDirectory() + File.separator
					+ "managerClub";
		} else {
			dir = context.getFilesDir() + File.separator + "managerClub";
		}

		return dir;
	}

	public static List<String> listSubDirectories(String dir) {
		List<String> subDirs = new ArrayList<String>();

		SecurityManager checker = new SecurityManager();

		File d = new File(dir);

		checker.checkRead(dir);

		if (d.isDirectory()) {
			for (File file : d.listFiles()) {
				// Entries whose names start with "." are skipped, so hidden directories are left
				// out.
				if (file.isDirectory() && !file.getName().startsWith(".")) {
					subDirs.add(file.getAbsolutePath());
				}
			}
		}

		return subDirs;
	}


	public static String getCacheDirectory(Context context) {
		String result = null;
		if (context == null) {
			return result;
		}

		if (isExternalStorageMounted()) {
			File externalCacheDir = context.getExternalCacheDir();
			// getExternalCacheDir can return null, and then this method returns null too instead
			// of using the internal cache.
			if (externalCacheDir != null) {
				result = externalCacheDir.getAbsolutePath();
			}
		} else {
			result = context.getCacheDir().getAbsolutePath();
		}
		return result;
	}

	
	@SuppressWarnings("unused")
	public static List<File> listFilesAndPruneDirs(String dir) {
		List<File> filesExceptDir = null;

		File dirFile = new File(dir);

		filesExceptDir = new ArrayList<File>();

		// Returns null, not an empty list, when dir does not exist or listFiles fails; otherwise
		// it returns only the regular files directly inside it.
		if (!dirFile.exists()) {
			return null;
		}

		SecurityManager checker = new SecurityManager();

		checker.checkRead(dir);

		File[] files = dirFile.listFiles();

		if (files == null) {
			filesExceptDir = null;
			return filesExceptDir;
		}

		for (File f : files) {
			if (f.isFile()) {
				filesExceptDir.add(f);
			} else {
				List<String> subDirs = listSubDirectories(f.getAbsolutePath());
			}
		}

		return filesExceptDir;
	}

	public static boolean deleteFile(String fullFileName) {
		File file = null;

		file = new File(fullFileName);

		// Directories and missing paths return false without deleting anything.
		if (file.isFile() && file.exists()) {
			return file.delete();
		} else {
			return false;
		}
	}

	
	public static boolean deleteDirectory(String dirName) {
		boolean flag = false;
		if (dirName == null) {
			return false;
		}

		if (!dirName.endsWith(File.separator)) {
			dirName = dirName + File.separator;
		}
		File dirFile = new File(dirName);
		if (!dirFile.exists() || !dirFile.isDirectory()) {
			return false;
		}
		flag = true;
		File[] files = dirFile.listFiles();
		// 遍历删除文件夹下的所有文件(包括子目录)
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
				// 删除子文件
				flag = deleteFile(files[i].getAbsolutePath());
				if (!flag)
					break;
			} else {
				// 删除子目录
				flag = deleteDirectory(files[i].getAbsolutePath());
				if (!flag)
					break;
			}
		}
		if (!flag)
			return false;
		// 删除当前目录
		return dirFile.delete();
	}
}
