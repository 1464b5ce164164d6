// Stand-in for Firebase Crashlytics' cached-settings read (the Callable its settings controller submits
// to its worker; shrunk, named here as the game's code names it). Nothing is cached here: call() answers
// null (no cached settings). Own code.
package app.reporting;

import java.util.concurrent.Callable;

public class SettingsFetchCall implements Callable<Object> {
    public final Object owner;
    public final int kind;

    public SettingsFetchCall(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return null;
    }
}
