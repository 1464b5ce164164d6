// Stand-in for Google datatransport's Priority: how soon an event should be sent.
package com.google.android.datatransport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
