package com.torrono.beyondcode.brinolin.scenemanager;

import android.app.Activity;

import app.text.GameHelper;

/**
 * Gives the ad callbacks the running game activity.
 */
public final class ActivityProvider {
    private ActivityProvider() {
    }

    public static Activity getActivity() {
        return GameHelper.instance.activity;
    }
}
