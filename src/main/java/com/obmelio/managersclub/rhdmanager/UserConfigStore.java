/*
 * Keeps key/value settings in one Properties file per stored user. The file is named after the
 * value SharedPrefs.getStoredData returns and sits under user_config in the app's files directory.
 * Each read or write reloads the whole file: setProperty loads it, changes one key and rewrites
 * it, so no copy is held between calls. With no stored user, reads return null or false and writes
 * are dropped.
 */
package com.obmelio.managersclub.rhdmanager;

import android.text.TextUtils;

import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.utils.SharedPrefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Manages user's non-personal information.
 */
public class UserConfigStore {

    /**
     * There is only one instance of UserConfigStore.
     *
     * Here we initialize the instance when invoked the first time.
     */
    private static UserConfigStore instance = null;

    private UserConfigStore() {
    }

    public static UserConfigStore getInstance() {
        if (null == instance) {
            instance = new UserConfigStore();
        }
        return instance;
    }

    /**
     * Returns false when no user is stored or when writing fails. Exceptions are printed, not
     * thrown.
     */
    private boolean saveProperties(Properties properties) {
        FileOutputStream fos = null;
        String curUser = SharedPrefs.getStoredData(MainApplication.getInstance());
        if (!TextUtils.isEmpty(curUser)) {
            try {
                String path = MainApplication.getInstance().getFilesDir().getPath()
                        + File.separator + "user_config";
                File dirFile = new File(path);
                if (!dirFile.exists()) {
                    // Needed on the first save, because FileOutputStream does not create missing
                    // parent folders.
                    dirFile.mkdirs();
                }
                File file = new File(path, curUser);
                fos = new FileOutputStream(file);
                // store rewrites the whole file from the given Properties, so the caller must pass
                // the full set it loaded, not just the changed key.
                properties.store(fos, null);
                fos.flush();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != fos) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    public String getProperty(String key) {
        Properties props = loadProperties();
        if (null != props) {
            return props.getProperty(key);
        }
        return null;
    }

    public void setProperty(String key, String value) {
        // Loading right before the change keeps the file's other keys, since saveProperties
        // replaces the file whole.
        Properties props = loadProperties();
        if (null != props) {
            props.setProperty(key, value);
            saveProperties(props);
        }
    }

    public void setBoolean(String key, boolean val) {
        // Stored as the text "true" or "false", which getBoolean parses back.
        setProperty(key, String.valueOf(val));
    }

    public Properties loadProperties() {
        String userName = SharedPrefs.getStoredData(MainApplication.getInstance());
        if (!TextUtils.isEmpty(userName)) {
            Properties props = new Properties();
            FileInputStream fis = null;
            try {
                File file = MainApplication.getInstance().getFilesDir();
                fis = new FileInputStream(file.getPath() + File.separator + "user_config"
                        + File.separator + userName);
                // A missing or unreadable file is swallowed, so a user with no saved config gets
                // an empty Properties. null is returned only when no user is stored.
                props.load(fis);
            } catch (Exception e) {
            } finally {
                if (null != fis) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return props;
        }
        return null;
    }

    public boolean getBoolean(String key) {
        String value = getProperty(key);
        boolean ret = false;
        try {
            // Boolean.valueOf gives true only for "true", ignoring case. A missing key (null) or
            // any other text gives false.
            ret = Boolean.valueOf(value);
        } catch(Exception e) {
        }
        return ret;
    }
}
