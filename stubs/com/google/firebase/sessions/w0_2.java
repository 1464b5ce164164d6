// Stand-in for a Firebase Sessions component under its shrunk name (sessions.w0_2): the session
// data a provider gives. No session is tracked here. Own code.
package com.google.firebase.sessions;

public class w0_2 {
    public w0_2() {
    }
}
