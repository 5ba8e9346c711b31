/*
 * Opens the private preferences file named after the package when constructed.
 */
package com.evdario.jy.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences store.
 */
public class HLSpStore {
    private SharedPreferences sharedPreferences;

    public HLSpStore(Context context) {
        this.sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
