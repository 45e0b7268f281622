/*
 * Wraps one private SharedPreferences file, named by PREF_APP_NAME_PREF, for key-value storage;
 * the key constants above name the user fields kept in it. Building an instance opens the file and
 * records that instance statically so getPrefsHelper can reach it elsewhere, and it returns null
 * until a constructor has run. setData writes a value, delete and Prefclear remove values, and
 * both getPref overloads read from a snapshot of all entries. Every write commits synchronously.
 */
package com.lorvavel.freelivertalk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class SharPrefrence {

    /**
     * User Information
     */
    public static final String USER_TOKEN = "USER_TOKEN";
    public static final String UNIQ_ID = "UNIQ_ID";
    public static final String USER_GENDER = "USER_GENDER";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_COUNTRY = "USER_COUNTRY";
    public static final String USER_FLAG = "USER_FLAG";

    /**
     * Application Information
     */
    public static final String PREF_APP_NAME_PREF = "CHATING_RANDOM";
    public static final int MODE = Context.MODE_PRIVATE;

    public SharedPreferences sharedPreferences;
    /**
     * Each constructor call overwrites this, so the helper is always the most recently built
     * instance.
     */
    private static SharPrefrence instance;

    /**
     * Shared between setData and delete: setData creates it, then delete reuses that same editor.
     */
    private SharedPreferences.Editor editor;

    public SharPrefrence(Context context) {
        instance = this;
        sharedPreferences = context.getSharedPreferences(PREF_APP_NAME_PREF, MODE);
    }

    public static SharPrefrence getPrefsHelper() {
        return instance;
    }

    /**
     * Reopening with the same name and mode gives the same file, and clear plus commit removes
     * every key in it.
     */
    public void Prefclear(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_APP_NAME_PREF, MODE);
        editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();

    }

    public void delete(String pref) {
        if (sharedPreferences.contains(pref)) {
            // The editor is only created by setData/Prefclear, so create one when delete is called first
            if (editor == null) {
                editor = sharedPreferences.edit();
            }
            editor.remove(pref).commit();
        }
    }

    /**
     * The cast is unchecked, so a type mismatch shows up as a ClassCastException where the caller
     * assigns the result; a missing key gives null.
     */
    public <T> T getPref(String key) {
        Map<String, ?> allEntries = sharedPreferences.getAll();
        return (T) allEntries.get(key);
    }

    public boolean isPrefExists(String pref) {
        return sharedPreferences.contains(pref);

    }


    public void setData(String pref, Object object) {
        editor = sharedPreferences.edit();
        // Removing the old value first lets a key stored as an Integer be rewritten as a String. A
        // null object therefore just deletes the key, and an unsupported type throws only after
        // the old value is already gone.
        delete(pref);
        if (object instanceof Boolean) {
            editor.putBoolean(pref, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(pref, (Integer) object);
        } else if (object instanceof Float) {
            editor.putFloat(pref, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(pref, (Long) object);
        } else if (object instanceof String) {
            editor.putString(pref, (String) object);
        } else if (object instanceof Enum) {
            editor.putString(pref, object.toString());
        } else if (object instanceof HashMap) {
            editor.putString(pref, object.toString());
        } else if (object != null) {
            throw new RuntimeException("Attempting to save non-primitive preference");
        }

        editor.commit();
    }

    public <T> T getPref(String key, T defaultValue) {
        Map<String, ?> allEntries = sharedPreferences.getAll();
        Object obj = allEntries.get(key);

        // Stored values are never null, so null here means the key is absent.
        if (obj != null) {
            return (T) obj;
        } else {
            return defaultValue;
        }

    }

}
