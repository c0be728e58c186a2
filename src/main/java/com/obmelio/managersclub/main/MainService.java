/*
 * Prepares on-disk data when the service starts. It copies top-level assets into the app's files
 * directory and the packaged database into the databases directory, then builds a MainProvider so
 * the shared database helper exists. Both copies skip files already present, so later starts leave
 * existing data alone. copyDatabase can also be forced to overwrite.
 */
package com.obmelio.managersclub.main;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.os.IBinder;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.utils.FileCopier;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MainService extends Service {
	
	private static final String TAG = MainService.class.getSimpleName();
	
	/**
	 * Copies each asset at the asset root only when no file of that name exists yet. An asset that
	 * cannot be opened is skipped. A failed copy deletes the partial file, so the next start tries
	 * it again.
	 */
	private void copyAssets() {
		MainApplication appInstance = MainApplication.getInstance();
		ApplicationInfo appInfo = appInstance.getApplicationInfo();
		String dbPath = appInfo.dataDir + "/files/";
		AssetManager assetManager = appInstance.getResources().getAssets();
		FileCopier fCopier = new FileCopier();
		File destDir = new File(dbPath);
		if (!destDir.exists()) {
			destDir.mkdirs();
		}
		try {
			String[] files = assetManager.list("");
			if (dbPath == null)
				return;
			for (String filename : files) {
				if (dbPath == null)
					break;
				String destFile = dbPath + filename;
				File file = new File(destFile);
				if (!file.exists()) {
					InputStream srcStream = null;
					try {
						srcStream = assetManager.open(filename);
					} catch (IOException e) {
						e.printStackTrace();
						continue;
					}

					try {
						fCopier.copyStream(destFile, srcStream);
					} catch (IOException e) {
						e.printStackTrace();
						file.delete();
						continue;
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the raw resource to databases/managrsclub.db, the file DatabaseHelper opens. When
	 * forceCopy is true, an existing file is deleted and replaced. The resource is read fully into
	 * memory in 8192-byte chunks and then written in one go. Any failure deletes the destination
	 * file.
	 */
	public static void copyDatabase(Context context, boolean forceCopy) {
		MainApplication appInstance = MainApplication.getInstance();
		ApplicationInfo appInfo = appInstance.getContext().getApplicationInfo();
		final String DB_PATH = appInfo.dataDir + "/databases/";
		File destDir = new File(DB_PATH);
		if (!destDir.exists() || forceCopy) {
			try {
				destDir.mkdir();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		File destFile = new File(destDir, "managrsclub.db");
		boolean fileExist = destFile.exists();
		if (!fileExist || forceCopy) {
			try {
				if (fileExist) {
					destFile.delete();
				}
				destFile.createNewFile();
				InputStream is = context.getResources().openRawResource(R.raw.managrsclub); 
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] chunk = new byte[8192];
				int len;
				while ((len = is.read(chunk)) != -1) {
					bos.write(chunk, 0, len);
				}
				byte[] buffer = bos.toByteArray();
				is.close();
				FileOutputStream fos = new FileOutputStream(destFile);
				fos.write(buffer);                          
				fos.close();  
			} catch (Exception e) {
				e.printStackTrace();
				destFile.delete();
			}
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return new ServiceBinder(this);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Both copies finish before the provider is built, so the database file is in place before
		// the helper first opens it.
		copyAssets();
		copyDatabase(this, false);
		new MainProvider(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

}
