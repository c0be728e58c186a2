/*
 * Keeps the chat's four on/off switches in one private preferences file behind a single shared
 * instance. init must run before getInstance, which otherwise throws IllegalStateException; any
 * later init call is ignored. Each getter reads its key fresh and falls back to true when the key
 * was never written, and here only the speaker switch can be saved.
 */
package com.obmelio.managersclub.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat's notification and speaker switches, kept in their own preferences file. Every switch
 * is on until it is saved off.
 */
public class ChatSettings {
    private static final String PREFS_NAME = "chat_settings";
    private static final String KEY_VIBRATE_AND_TONE = "shared_key_setting_notification";
    private static final String KEY_TONE = "shared_key_setting_sound";
    private static final String KEY_VIBRATE = "shared_key_setting_vibrate";
    private static final String KEY_SPEAKER = "shared_key_setting_speaker";

    private static ChatSettings instance;
    private final SharedPreferences prefs;

    private ChatSettings(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // The application context is preferred so the instance never holds an activity; the
            // passed context is used only if that lookup returns null.
            instance = new ChatSettings(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    public static synchronized ChatSettings getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ChatSettings.init was not called");
        }
        return instance;
    }

    public boolean getVibrateAndPlayToneOn() {
        return prefs.getBoolean(KEY_VIBRATE_AND_TONE, true);
    }

    public boolean getPlayToneOn() {
        return prefs.getBoolean(KEY_TONE, true);
    }

    public boolean getVibrateOn() {
        return prefs.getBoolean(KEY_VIBRATE, true);
    }

    public boolean getSpeakerOn() {
        return prefs.getBoolean(KEY_SPEAKER, true);
    }

    public void saveSpeakerOn(boolean on) {
        // commit writes synchronously and returns only once the value is stored; its boolean
        // result is ignored.
        prefs.edit().putBoolean(KEY_SPEAKER, on).commit();
    }
}
