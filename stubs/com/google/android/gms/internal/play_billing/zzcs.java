// Stand-in for Play Billing's internal future callback (gms.internal.play_billing.zzcs): zza on
// failure, zzb on success.
package com.google.android.gms.internal.play_billing;

public interface zzcs {
    void zza(Throwable throwable);

    void zzb(Object result);
}
