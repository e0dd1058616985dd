/*
 * Wraps one private SharedPreferences file for the whole process; it stores strings and reads a
 * missing key as "". init must be called with a Context before any get or put, because preferences
 * stays null until then. Each put commits at once. clearKeepingPhone wipes everything except
 * login_phone.
 */
package com.renvero.main.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class PreferenceStore {
    private SharedPreferences preferences;
    SharedPreferences.Editor editor;
    private Gson gson = new Gson();

    public void init(Context context) {
        preferences = context.getSharedPreferences("elephant_preference", Context.MODE_PRIVATE);
    }

    private PreferenceStore() {
    }

    private static PreferenceStore instance;

    public static PreferenceStore getInstance() {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore();
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    /**
     * The phone is read before the clear and written back afterwards, so it survives. If it was
     * never set, it comes back as an empty string rather than staying absent.
     */
    public void clearKeepingPhone() {
        String phoneNumber = getString("login_phone");
        editor = preferences.edit();
        editor.clear();
        editor.commit();
        putString("login_phone", phoneNumber);
    }
}
