// Stand-in for a Firebase Sessions component under its shrunk name (sessions.u0_2): a wrapper
// made from the provided session data (w0_2). No session is tracked here. Own code.
package com.google.firebase.sessions;

public final class u0_2 {
    public final w0_2 data;

    public u0_2(w0_2 data) {
        this.data = data;
    }
}
