/*
 * Holds two shared statics: an ActionCallback built with code 28 when the class loads, and an
 * assignable MultiCallback.
 */
package app.event.util;

import callbacks.ActionCallback;

import com.torrono.beyondcode.brinolin.save.MultiCallback;

public abstract class AppConstants {
    public static final ActionCallback defaultContext;

    public static MultiCallback settingsStore;

    static {
        defaultContext = new ActionCallback(28);
    }
}
