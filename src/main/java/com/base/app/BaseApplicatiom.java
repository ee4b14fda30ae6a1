package com.base.app;

import android.preference.PreferenceManager;

import com.orm.SugarApp;

/**
 * The application: SugarApp initialises Sugar ORM, and the instance is kept for the static helpers.
 */
public class BaseApplicatiom extends SugarApp {
    public static BaseApplicatiom mPetsApplication = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only after super.onCreate, so Sugar ORM is ready before the static helpers can reach
        // this instance.
        mPetsApplication = this;
    }

    public void saveToSharePreference(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(key, value).apply();
    }
}
