// Stand-in for Play Billing's internal log event (gms.internal.play_billing.zzji): only a
// parameter type here.
package com.google.android.gms.internal.play_billing;

public final class zzji {
    public zzji() {
    }
}
