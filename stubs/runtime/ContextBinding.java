// Stand-in for the Firebase transport runtime's creation context (relocated as
// runtime.ContextBinding): an application context with the clock source it was made with.
package runtime;

import android.content.Context;

public final class ContextBinding {
    public final Context context;
    public final Object clock;

    public ContextBinding(Context context, Object clock) {
        this.context = context;
        this.clock = clock;
    }
}
