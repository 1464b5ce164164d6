/*
 * Pauses the ShoreStage transformation particle effect when its task finishes, the same way in
 * every mode, and does nothing when the task starts.
 */
package app.shore;

import context.EventContext;

import entity.EventData;

import modifier.TaskCallback;

public final class ShoreTaskHandler implements TaskCallback
{
    public final int mode;
    public final ShoreStage owner;

    public ShoreTaskHandler(ShoreStage o, int m)
    {
        this.mode = m;
        this.owner = o;
    }

    @Override
    public final void onFinished(EventContext ctx, Object param)
    {
        switch (this.mode)
        {
        case 0:
            EventData data1 = (EventData)param;
            // transformEffect is created only when loadResources takes the active stage-4 branch,
            // so this handler works only while that setup exists; at any other stage the field is
            // null.
            this.owner.transformEffect.pause();
            return;

        default:
            EventData data = (EventData)param;
            this.owner.transformEffect.pause();
            return;
        }
    }

    @Override
    public final void onStarted(EventContext ctx, Object param)
    {
        switch (this.mode)
        {
        case 0:
            EventData data1 = (EventData)param;
            return;

        default:
            EventData data = (EventData)param;
            return;
        }
    }
}
