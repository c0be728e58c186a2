/*
 * Reads and writes one private SharedPreferences file, named by prefsFileName, through static
 * helpers. getPrefs opens the file on the first call with selector 12345 and caches it in a static
 * field; every helper passes 12345 and so shares that instance. Each helper checks for a null
 * context first and then returns a fixed fallback without touching storage. Writers use commit(),
 * which saves synchronously and returns whether the write succeeded. Some helpers use fixed keys
 * from the constants or a literal, while others take the key from the caller.
 */
package com.obmelio.managersclub.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * preference access util
 */
public final class SharedPrefs {

    public static final String prefsFileName = String.valueOf(12345);
    private static final String launchFlagKey = String.valueOf(12346);
    private static final String guideFlagKey = String.valueOf(13469);
    private static final String updateFlagKey = String.valueOf(13470);
    public static final String secondaryKey = String.valueOf(12348);
    public static final String emptyKeyOne = null;
    public static final String dataKey = String.valueOf(17468);
    public static final String emptyKeyTwo = null;
    public static final String storedStringKey = String.valueOf(17474);
    /**
     * Used by getStoredString both for a null context and as the missing-key default, so that
     * method returns null in either case.
     */
    public static final String defaultValue = null;
    public static final String reservedKeyOne = String.valueOf(15418);
    public static final String reservedKeyTwo = String.valueOf(15419);
    public static final String reservedKeyThree = String.valueOf(15420);
    public static final String reservedKeyFour = String.valueOf(15421);

    // preferences instance holder
    private static volatile SharedPreferences prefsInstance;

    // get sp instance from context
    public static SharedPreferences getPrefs(Context context, int param) {
        SharedPreferences result = null;
        if (context != null) {
            // Only selector 12345 is handled; any other value returns null, and the helpers below
            // would then throw NullPointerException on the chained call. The first non-null
            // context opens the file with MODE_PRIVATE, and later calls reuse the cached instance
            // whatever context they pass.
            switch (param) {
                case 12345:
                    if (prefsInstance == null) {
                        prefsInstance = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
                    }
                    result = prefsInstance;
                    break;

                default:
                    break;
            }
        }
        return result;
    }

    /**
     * get the launch flag
     * @param context
     * @return
     */
    public static boolean getLaunchFlag(Context context) {
        boolean result = false;
        if (context == null) {
            result = false;
        } else {
            // Reads true until saveLaunchFlag stores a value; a null context returns false.
            result = getPrefs(context, 12345).getBoolean(launchFlagKey, true);
        }
        return result;
    }

    /**
     * get boolean value
     *
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        boolean result = false;
        if (context == null) {
            result = false;
        } else {
            // A null context returns false, not the caller's defaultValue.
            result = getPrefs(context, 12345).getBoolean(key, defaultValue);
        }
        return result;
    }

    /**
     * get the stored data
     * @param context
     * @return
     */
    public static String getStoredData(Context context) {
        String result = null;
        if (context == null) {
            result = null;
        } else {
            // A missing key yields "", but a null context yields null, so callers can see two
            // different empty results.
            result = getPrefs(context, 12345).getString(dataKey, "");
        }
        return result;
    }

    public static String getStoredString(Context context) {
        String result = null;
        if (context == null) {
            result = defaultValue;
        } else {
            result = getPrefs(context, 12345).getString(storedStringKey, defaultValue);;
        }
        return result;
    }

    public static boolean getFirstEnterMineView (Context context) {
        boolean result = false;
        if (context == null) {
            result = false;
        } else {
            // Uses the literal key "firstEnterMineView", which must match saveFirstEnterMineView;
            // it reads true until that method stores false.
            result = getPrefs(context, 12345).getBoolean("firstEnterMineView", true);
        }
        return result;
    }

    /**
     * get the guide flag
     * @param context
     * @return
     */
    public static boolean getGuideFlag(Context context) {
        boolean result = false;
        if (context == null) {
            result = false;
        } else {
            // Reads true until saveGuideFlag stores a value.
            result = getPrefs(context, 12345).getBoolean(guideFlagKey, true);
        }
        return result;
    }

    /**
     * get int value
     *
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static int getInt(Context context, String key, int defaultValue) {
        int result = -1;
        // A null context yields -1 rather than the caller's defaultValue.
        if (context == null) {
            result = -1;
        } else {
            result = getPrefs(context, 12345).getInt(key, defaultValue);
        }
        return result;
    }

    /**
     * get string value
     *
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static String getString(Context context, String key, String defaultValue) {
        String result = null;
        // A null context yields null rather than the caller's defaultValue.
        if (context == null) {
            result = null;
        } else {
            result = getPrefs(context, 12345).getString(key, defaultValue);
        }
        return result;
    }

    /**
     * set the launch flag
     * @param context
     * @param value
     * @return
     */
    public static boolean saveLaunchFlag(Context context, boolean value) {
        boolean result = false;
        if (context == null) {
            result = false;
        } else {
            // Each writer opens a new Editor and commits one key; commit() blocks until written
            // and its boolean becomes the result, which is also false for a null context.
            SharedPreferences.Editor editor = getPrefs(context, 12345).edit();
            editor.putBoolean(launchFlagKey, value);
            result = editor.commit();
        }
        return result;
    }

    public static boolean saveStoredString(Context context, String value) {
        boolean result = false;
        if (context == null) {
            result = false;
        } else {
            SharedPreferences.Editor editor = getPrefs(context, 12345).edit();
            // Stored under storedStringKey, which getStoredString reads back; a null value removes
            // the key under the SharedPreferences editor contract.
            editor.putString(storedStringKey, value);
            result = editor.commit();
        }
        return result;
    }

    /**
     * set the update flag
     * @param context
     * @param value
     * @return
     */
    public static boolean saveUpdateFlag(Context context, boolean value) {
        boolean result = false;
        if (context == null) {
            result = false;
        } else {
            SharedPreferences.Editor editor = getPrefs(context, 12345).edit();
            editor.putBoolean(updateFlagKey, value);
            result = editor.commit();
        }
        return result;
    }

    /**
     * set the guide flag
     * @param context
     * @param value
     * @return
     */
    public static boolean saveGuideFlag(Context context, boolean value) {
        boolean result = false;
        if (context == null) {
            result = false;
        } else {
            SharedPreferences.Editor editor = getPrefs(context, 12345).edit();
            // Writes guideFlagKey, the key getGuideFlag reads.
            editor.putBoolean(guideFlagKey, value);
            result = editor.commit();
        }
        return result;
    }

    public static boolean saveFirstEnterMineView (Context context, boolean value) {
        boolean result = false;
        if (context == null) {
            result = false;
        } else {
            SharedPreferences.Editor editor = getPrefs(context, 12345).edit();
            // Literal key shared with getFirstEnterMineView; changing it in one place only would
            // make the flag read its true default again.
            editor.putBoolean("firstEnterMineView", value);
            result = editor.commit();
        }
        return result;
    }

    /**
     * set string value
     *
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean saveString(Context context, String key, String value) {
        boolean result = false;
        if (context == null) {
            result = false;
        } else {
            SharedPreferences.Editor editor = getPrefs(context, 12345).edit();
            // The caller chooses the key, and it shares the file with the fixed keys above, so a
            // caller key equal to one of them overwrites that value.
            editor.putString(key, value);
            result = editor.commit();
        }
        return result;
    }

    /**
     * set int value
     *
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean saveInt(Context context, String key, int value) {
        boolean result = false;
        if (context == null) {
            result = false;
        } else {
            SharedPreferences.Editor editor = getPrefs(context, 12345).edit();
            // If the same key already holds a value of another type, a later getInt on it throws
            // ClassCastException.
            editor.putInt(key, value);
            result = editor.commit();
        }
        return result;
    }

    /**
     * save data
     * @param context
     * @param value
     * @return
     */
    public static boolean saveData(Context context, String value) {
        boolean result = false;
        if (context == null) {
            result = false;
        } else {
            SharedPreferences.Editor editor = getPrefs(context, 12345).edit();
            // Stored under dataKey and read back by getStoredData.
            editor.putString(dataKey, value);
            result = editor.commit();
        }
        return result;
    }

    /**
     * set boolean value
     *
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean saveBoolean(Context context, String key, boolean value) {
        boolean result = false;
        if (context == null) {
            result = false;
        } else {
            SharedPreferences.Editor editor = getPrefs(context, 12345).edit();
            // Uses the same key space as getBoolean and the fixed flag keys.
            editor.putBoolean(key, value);
            result = editor.commit();
        }
        return result;
    }
}
