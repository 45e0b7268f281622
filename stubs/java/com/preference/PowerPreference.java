// Stand-in for the PowerPreference library (not served by any registry here): one default preference file kept in SharedPreferences.
package com.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PowerPreference {
    private static final String DEFAULT_FILE = "power_preference_default";
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Preference getDefaultFile() {
        return new Preference(context.getSharedPreferences(DEFAULT_FILE, Context.MODE_PRIVATE));
    }

    public static class Preference {
        private final SharedPreferences prefs;

        Preference(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public String getString(String key) {
            return prefs.getString(key, "");
        }

        public void setString(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }

        public boolean getBoolean(String key) {
            return prefs.getBoolean(key, false);
        }

        public void setBoolean(String key, boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }

        public int getInt(String key, int defaultValue) {
            return prefs.getInt(key, defaultValue);
        }

        public void setInt(String key, int value) {
            prefs.edit().putInt(key, value).apply();
        }
    }
}
