/*
 * Chat settings model that reads vibrate, tone and speaker flags from ChatSettings and memoizes
 * them in valueCache, keyed by Key. The constructor has to run first because it initializes the
 * ChatSettings singleton that the flag getters use. The four ChatSettings-backed getters return
 * true when no value is available. Only the speaker flag has a setter here that updates both the
 * store and the cache. Username and password are written to the default SharedPreferences.
 */
package com.obmelio.managersclub.applib.model;

import android.content.Context;
import android.preference.PreferenceManager;

import com.obmelio.managersclub.applib.dao.DataStore;
import com.obmelio.managersclub.utils.ChatSettings;

import java.util.HashMap;
import java.util.Map;

public class DefaultHXSDKModel extends HxSdkModel{
    DataStore dataStore = null;
    protected Context context = null;
    /**
     * Once a flag is cached it is not reread, so changes made through ChatSettings elsewhere are
     * not seen here, except the speaker flag set through setSpeakerOn.
     */
    protected Map<Key, Object> valueCache = new HashMap<Key, Object>();

    public DefaultHXSDKModel(Context ctx) {
        context = ctx;
		ChatSettings.init(context);
    }
    
    public void setSpeakerOn(boolean isSpeakerOn){
    	ChatSettings.getInstance().saveSpeakerOn(isSpeakerOn);
    	// Updating the cache alongside ChatSettings lets isSpeakerOn return the new value without
    	// rereading the store.
    	valueCache.put(Key.SpakerOn, isSpeakerOn);
    }
    
    @Override
    public boolean isVibrateAndPlayToneOn() {
        Object val = valueCache.get(Key.VibrateAndPlayToneOn);
        // On a cache miss ChatSettings is read and the result is stored; if that result is null,
        // the cache still misses on the next call, which reads again.
        if(val == null){
        	val = ChatSettings.getInstance().getVibrateAndPlayToneOn();
        	valueCache.put(Key.VibrateAndPlayToneOn, val);
        }
        
        // A missing value defaults to true, so vibrate-and-tone counts as on until it is stored as
        // false.
        return ((val == null) ? true : (Boolean)val);
    }

    @Override
    public boolean savePassword(String pstPassword){
    	// commit writes synchronously and returns whether the write succeeded; the value is stored
    	// under the preference key pwd.
    	return PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pwd", pstPassword).commit();
    }

    @Override
    public boolean saveUsername(String username){
    	// Stored under the key username with a synchronous commit, whose success flag is returned.
    	return PreferenceManager.getDefaultSharedPreferences(context).edit().putString("username", username).commit();
    }

	@Override
	public String getCurrentUsername() {
		return null;
	}

	@Override
	public boolean isPlayToneOn() {
		 Object val = valueCache.get(Key.PlayToneOn);
	        if(val == null){ 
	        	val = ChatSettings.getInstance().getPlayToneOn();
	        	valueCache.put(Key.PlayToneOn, val);
	        }
	        
	        return ((val == null) ? true : (Boolean)val);
	}

	@Override
	public boolean isVibrateOn() {
		 Object val = valueCache.get(Key.VibrateOn);
	        if(val == null){ 
	        	val = ChatSettings.getInstance().getVibrateOn();
	        	valueCache.put(Key.VibrateOn, val);
	        }
	        
	        return ((val == null) ? true : (Boolean)val);
	}

	@Override
	public boolean isSpeakerOn() {
		 Object val = valueCache.get(Key.SpakerOn);
	        if(val == null){ 
	        	val = ChatSettings.getInstance().getSpeakerOn();
	        	valueCache.put(Key.SpakerOn, val);
	        }
	        
	        return ((val == null) ? true : (Boolean)val);
	}

	@Override
	public boolean isOfflineSyncOn() {
		return false;
	}
}
