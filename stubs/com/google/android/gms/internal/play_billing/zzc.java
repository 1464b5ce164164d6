// Stand-in for Play Billing's internal logger (gms.internal.play_billing.zzc): zzn logs a
// warning, zzo a warning with its cause.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzc {
    private zzc() {
    }

    public static void zzn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzo(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
