// Stand-in for the outside library object that the game's merged Provider (app.bridge.MultiRoleAdapter.get)
// builds from a context, a host callback, a listener and a mode. Nothing runs here. Own code.
package scripting;

import android.content.Context;

public class ScriptingHost {
    public final Context context;
    public final Object host;
    public final Object listener;
    public final int mode;

    public ScriptingHost(Context context, Object host, Object listener, int mode) {
        this.context = context;
        this.host = host;
        this.listener = listener;
        this.mode = mode;
    }
}
