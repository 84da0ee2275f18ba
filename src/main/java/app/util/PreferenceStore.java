/*
 * Reads and writes typed values in Android SharedPreferences through a single enum instance,
 * supporting only String, Integer, Long and Boolean. A null or empty preference name selects the
 * app's default preferences; any other name selects a private file of that name. putValue wraps
 * one entry in a map and passes it to storeValues, which writes every entry in one editor and
 * commits it synchronously.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.remedy.app.RemedyApp;

import java.util.HashMap;
import java.util.Map;

public enum PreferenceStore {
    Instance;

    /**
     * Uses the RemedyApp singleton as the Context, so the application object must exist before any
     * read or write.
     */
    private SharedPreferences getPreferences(String prefName) {
        if (TextUtils.isEmpty(prefName)) {
            return PreferenceManager.getDefaultSharedPreferences(RemedyApp.getInstance());
        }
        return RemedyApp.getInstance().getApplicationContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public <T> T getValue(Class<T> clazz, String prefName, String key, T defaultValue) {
        return retrieveValue(clazz, getPreferences(prefName), prefName, key, defaultValue);
    }

    private <T> T retrieveValue(Class<T> clazz, SharedPreferences sharePrefs, String prefName, String key, T defaultValue) {
        // For String, a null default is passed through, so a missing key returns null.
        if (String.class == clazz) {
            return (T) sharePrefs.getString(key, (String) defaultValue);
        } else if (Integer.class == clazz) {
            // For Integer, Long and Boolean, a null default is replaced with 0, 0L or false before
            // unboxing. A missing Integer key read with default null therefore returns 0.
            if (null == defaultValue) {
                defaultValue = (T) Integer.valueOf(0);
            }
            return (T) Integer.valueOf(sharePrefs.getInt(key, (Integer) defaultValue));
        } else if (Long.class == clazz) {
            if (null == defaultValue) {
                defaultValue = (T) Long.valueOf(0);
            }
            return (T) Long.valueOf(sharePrefs.getLong(key, (Long) defaultValue));
        } else if (Boolean.class == clazz) {
            if (null == defaultValue) {
                defaultValue = (T) Boolean.valueOf(false);
            }
            return (T) Boolean.valueOf(sharePrefs.getBoolean(key, (Boolean) defaultValue));
        } else {
            // Any other class, such as Float or Set, is rejected for reads as well as writes.
            throw new IllegalArgumentException("Unsupported class type passed to retrieveValue");
        }
    }

    public <T> boolean storeValues(Class<T> clazz, String prefName, Map<String, T> keyValueList) {
        SharedPreferences.Editor editor = getPreferences(prefName).edit();
        // Every value in one call is written as the single type given by clazz, so mixing types
        // needs separate calls. An unsupported clazz throws before commit, so none of the staged
        // edits are saved.
        for (String key : keyValueList.keySet()) {
            if (String.class == clazz) {
                editor.putString(key, (String) keyValueList.get(key));
            } else if (Integer.class == clazz) {
                editor.putInt(key, (Integer) keyValueList.get(key));
            } else if (Long.class == clazz) {
                editor.putLong(key, (Long) keyValueList.get(key));
            } else if (Boolean.class == clazz) {
                editor.putBoolean(key, (Boolean) keyValueList.get(key));
            } else {
                throw new IllegalArgumentException("Unsupported class type passed to storeKeyValueList");
            }
        }
        // commit writes to disk before returning and reports success as a boolean, unlike apply,
        // which writes asynchronously.
        return editor.commit();//once commit done then value will persist
    }

    public <T> boolean putValue(Class<T> clazz, String prefName, String key, T value) {
        Map<String, T> keyValueList = new HashMap<>();
        keyValueList.put(key, value);
        return storeValues(clazz, prefName, keyValueList);
    }
}
