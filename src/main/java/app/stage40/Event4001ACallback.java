/*
 * Listens to a task on the well event and advances that event with a null argument when the task
 * finishes, whatever kind it was given; starting the task does nothing beyond casting the argument
 * to EventData.
 */
package app.stage40;

import com.torrono.beyondcode.brinolin.stage.s40_well.Event4001A;

import context.EventContext;

import entity.EventData;

import modifier.TaskCallback;

/**
 * Listener that advances the well event once the task it listens to has finished.
 */
 public final class Event4001ACallback implements TaskCallback
{
  public final int kind;
  public final Event4001A event;

  public Event4001ACallback(Event4001A paramEvent, int k)
  {
    this.kind = k;
    this.event = paramEvent;
  }

  @Override
  public final void onFinished(EventContext paramEventContext, Object paramObject)
  {
    EventData localEventData;
    // Kind 0 and every other kind reach the same advanceEvent(null) call, so the value of kind
    // does not change the result.
    switch (this.kind)
    {
      case 0:
        localEventData = (EventData)paramObject;
        this.event.advanceEvent(null);
        return;
    }
    localEventData = (EventData)paramObject;
    this.event.advanceEvent(null);
  }

  @Override
  public final void onStarted(EventContext paramEventContext, Object paramObject)
  {
    EventData localEventData;
    switch (this.kind)
    {
      case 0:
        localEventData = (EventData)paramObject;
        return;
    }
    localEventData = (EventData)paramObject;
  }
}
