// Stand-in for Google datatransport's cct.CctBackendFactory: the backend factory class the
// transport runtime finds by name. Nothing is sent here.
package com.google.android.datatransport.cct;

public class CctBackendFactory {
    public CctBackendFactory() {
    }
}
