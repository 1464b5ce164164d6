// Stand-in for a Firebase Sessions component under its shrunk name (sessions.k_2): made from the
// session information the game's code passes. No session is tracked here. Own code.
package com.google.firebase.sessions;

public final class k_2 {
    public final Object sessionInfo;

    public k_2(Object sessionInfo) {
        this.sessionInfo = sessionInfo;
    }
}
