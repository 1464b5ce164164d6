package com.torrono.beyondcode.brinolin.common;

/**
 * An effect holder whose action StatusActionTask (kind 1) starts when its timer fires: the task
 * hands back the time, duration, target entity and listener it was built with.
 */
public interface ActorHolder {
    void startAction(float time, float duration, entity.EventData data, ActionListener listener);
}
