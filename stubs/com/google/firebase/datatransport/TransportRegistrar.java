// Stand-in for Firebase's datatransport.TransportRegistrar: its component factories (shrunk a, b,
// c). No transport is made here: each answers null, and nothing is sent.
package com.google.firebase.datatransport;

public final class TransportRegistrar {
    private TransportRegistrar() {
    }

    public static Object a(Object container) {
        return null;
    }

    public static Object b(Object container) {
        return null;
    }

    public static Object c(Object container) {
        return null;
    }
}
