// Stand-in for Google Mobile Ads' internal service registry (ads.internal.zzt): the game only
// reads its clock, zzk().currentTimeMillis().
package com.google.android.gms.ads.internal;

public final class zzt {
    private static final Clock CLOCK = new Clock();

    private zzt() {
    }

    public static Clock zzk() {
        return CLOCK;
    }

    /** The SDK's wall clock. */
    public static final class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }

        public long elapsedRealtime() {
            return android.os.SystemClock.elapsedRealtime();
        }
    }
}
