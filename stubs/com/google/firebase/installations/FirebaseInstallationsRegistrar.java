// Stand-in for Firebase's installations.FirebaseInstallationsRegistrar: its component factory
// (shrunk a). No installation id is made here: it answers null.
package com.google.firebase.installations;

public final class FirebaseInstallationsRegistrar {
    private FirebaseInstallationsRegistrar() {
    }

    public static Object a(Object container) {
        return null;
    }
}
