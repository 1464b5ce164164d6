// Stand-in for Google UMP's obfuscated entry point (consent_sdk.zza): zza(context) gives the
// process-wide instance, zzb() its ConsentInformation (zzj), zzc() its consent-form loader (zzbn).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zza {
    private static zza instance;

    private final zzj consentInformation = new zzj();
    private final zzbn formLoader = new zzbn();

    private zza() {
    }

    public static synchronized zza zza(Context context) {
        if (instance == null) {
            instance = new zza();
        }
        return instance;
    }

    public zzj zzb() {
        return consentInformation;
    }

    public zzbn zzc() {
        return formLoader;
    }

    /** Test hook: a fresh instance on the next zza(context). */
    public static synchronized void resetForTest() {
        instance = null;
    }
}
