// Stand-in for DataStore's shrunk internal collector wrapper (androidx.datastore.core, an AAR):
// hands every emitted value on to the wrapped flow collector. Own code.
package androidx.datastore.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class l_2 implements FlowCollector<Object> {
    private final FlowCollector<Object> downstream;

    @SuppressWarnings("unchecked")
    public l_2(FlowCollector<?> downstream) {
        this.downstream = (FlowCollector<Object>) downstream;
    }

    @Override
    public Object emit(Object value, Continuation<? super kotlin.Unit> continuation) {
        return downstream.emit(value, continuation);
    }
}
