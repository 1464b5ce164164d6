/*
 * Task callback that advances tavern event Event3701A by calling proceed with null when its task
 * finishes. The variant number is stored but does not change what happens.
 */
package telrinia;

import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.Event3701A;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

public final class TavernEventCallback implements TaskCallback {
    public final int variant;
    public final Event3701A event;

    public TavernEventCallback(Event3701A event, int variant) {
        this.variant = variant;
        this.event = event;
    }

    @Override
    public final void onFinished(EventContext c, Object trigger) {
        EventData d = (EventData) trigger;
        this.event.proceed(null);
    }

    @Override
    public final void onStarted(EventContext c, Object trigger) {}
}
