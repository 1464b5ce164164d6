/*
 * Ends a mermaid-exit step: when its task finishes it hides the mermaid's overlaid copy on the
 * ShoreStage and walks the mermaid down, passing itself to the next callback so the sequence can
 * continue. Mode 0 moves two steps and chains through MultiRoleAdapter kind 0x17. Any other mode
 * moves nine steps and chains through TaskDispatcher kind 1, which reads the stage back through
 * getEvent.
 */
package app.shore;

import app.bridge.MultiRoleAdapter;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.actors.MerGirlMermaidActor;

import context.EventContext;

import entity.EventData;

import modifier.TaskCallback;

public final class MermaidExitHandler implements TaskCallback
{
    public final ShoreStage stage;
    public final CallbackDispatcher target;
    public final int mode;

    /** The stage, under the name TaskDispatcher's kind 1 reads it by. */
    public ShoreStage getEvent()
    {
        return this.stage;
    }
    public MermaidExitHandler(ShoreStage owner, CallbackDispatcher ctrl, int m)
    {
        this.mode = m;
        this.stage = owner;
        this.target = ctrl;
    }

    @Override
    public final void onFinished(EventContext ctx, Object param)
    {
        // Both branches cast param to EventData, so a non-EventData argument throws
        // ClassCastException before anything moves; a null argument passes the cast.
        switch (this.mode)
        {
        case 0:
            EventData evtData0 = (EventData)param;
            ShoreStage owner0 = this.stage;
            // The cast below needs stage.mermaid to be a MerGirlMermaidActor. ShoreStage builds
            // one from MERGIRL_MERMAID only in its active stage-4 setup; at any other stage the
            // field is null.
            owner0.mermaidCopy.setVisible(false);
            ((MerGirlMermaidActor) owner0.mermaid).moveSteps(Direction.DOWN, 2, new MultiRoleAdapter(this, 0x17));
            return;

        default:
            EventData evtData1 = (EventData)param;
            ShoreStage owner1 = this.stage;
            owner1.mermaidCopy.setVisible(false);
            ((MerGirlMermaidActor) owner1.mermaid).moveSteps(Direction.DOWN, 9, new TaskDispatcher(this, 0x1));
            return;
        }
    }

    @Override
    public final void onStarted(EventContext ctx, Object param)
    {
        // Neither mode does any work on start beyond the cast.
        switch (this.mode)
        {
        case 0:
            EventData evtData0 = (EventData)param;
            return;

        default:
            EventData evtData1 = (EventData)param;
            return;
        }
    }
}
