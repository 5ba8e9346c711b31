/*
 * Singleton over the manifest's application meta-data: initContext loads it and the getters read
 * it. If initContext never ran or the lookup failed, the getters read the earlier Bundle, which is
 * empty at first.
 */
package com.evdario.jy.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's meta-data from the manifest.
 */
public class HLMetaUtils {
    private static HLMetaUtils instance;
    private Bundle metaData = new Bundle();

    public static HLMetaUtils getInstance() {
        if (instance == null) {
            instance = new HLMetaUtils();
        }
        return instance;
    }

    public void initContext(Context context) {
        try {
            // GET_META_DATA is needed, or ApplicationInfo.metaData stays unfilled.
            Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            metaData = data == null ? new Bundle() : data;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The value as a string (a numeric value comes back as a number), or null when it is missing.
     */
    public String getMetaString(String name) {
        Object value = metaData.get(name);
        // Non-string entries go through String.valueOf: an Integer 1000001 gives "1000001", and a
        // Boolean true gives "true".
        return value == null ? null : String.valueOf(value);
    }

    public boolean getMetaBoolean(String name) {
        // A missing key or a non-boolean value gives false.
        return metaData.getBoolean(name);
    }
}
