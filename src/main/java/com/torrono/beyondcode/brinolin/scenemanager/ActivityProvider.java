package com.torrono.beyondcode.brinolin.scenemanager;

import android.app.Activity;

import app.text.GameHelper;

/**
 * Gives the ad callbacks the running game activity, and the item table its texts (the string
 * resources, through GameHelper).
 */
public final class ActivityProvider {
    private ActivityProvider() {
    }

    public static Activity getActivity() {
        return GameHelper.instance.activity;
    }

    public static String getString(final int resId) {
        return GameHelper.getStringResource(resId);
    }

    public static String getStringByName(final String name) {
        return GameHelper.getStringByName(name);
    }
}
