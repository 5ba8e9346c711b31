/*
 * Static holder for one shared Context, null until assigned.
 */
package com.evdario.jy.utils;

import android.content.Context;

public class HLRes {
    /** The application context, set by MyApplication at start. */
    public static Context conR;
}
