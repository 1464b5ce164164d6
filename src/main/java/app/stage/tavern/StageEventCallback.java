/*
 * Reacts to a task's start and finish, and the int kind chosen at construction decides both what
 * the untyped target is cast to and what happens. On start, only kind 5 acts: it treats the target
 * as a BattleLabelView and refreshes the main menu scene's backdrop from the label's width and
 * scroll offset. On finish, kind 5 schedules a short timed follow-up on the label's parent panel
 * scene. Every other kind casts the target to one of several event classes and advances that event
 * with a null argument. The caller must pair each target with its matching kind.
 */
package app.stage.tavern;

import com.torrono.beyondcode.brinolin.stage.s07_tavern.Event702A;
import com.torrono.beyondcode.brinolin.stage.s08_inn.Event801A;
import com.torrono.beyondcode.brinolin.stage.s33_cottage.Event3301A;
import com.torrono.beyondcode.brinolin.stage.s33_cottage.Event3302;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.Event3401A;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.Event3402;
import com.torrono.beyondcode.brinolin.stage.s59_tower.Event5901A;
import com.torrono.beyondcode.brinolin.stage.s59_tower.Event5902A;
import com.torrono.beyondcode.brinolin.stage.s60_miner_hut.Event6001A;

import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;
import timer.TimedAction;

import app.mainmenu.BattleLabelView;
import app.mainmenu.MainMenuPanel;
import app.mainmenu.MainMenuScene;

import app.timer.TimerCallback;

/**
 * Shared completion callback; {@code kind} selects which target type is handled.
 */
public final class StageEventCallback implements TaskCallback<EventData>
{
    /// variable -----------------------------------------------------------------------------
    
    public final int kind;
    
    /**
     * Untyped on purpose so one class can serve many kinds; if the kind does not match the real
     * type of this object, the cast in a callback throws ClassCastException.
     */
    public final Object target;
    
    /// constructor -----------------------------------------------------------------------------
    
    public StageEventCallback(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }
    
    /// inherit -----------------------------------------------------------------------------
    
    @Override
    public void onStarted(EventContext context, EventData data)
    {
        // Kinds other than 5 fall to the empty default, so starting a task has no effect for them.
        switch (kind)
        {
            case 5:
            {
                BattleLabelView label = (BattleLabelView)target;
                // All four slot branches, including default for any other slot, make the same
                // call, so the backdrop update does not depend on slot.
                switch (label.slot)
                {
                    // The backdrop gets 0.75f, the container width and a vertical value of
                    // scrollOffset + 278 (268 + 10); for example, a scroll offset of 50 gives 328.
                    case 0:MainMenuScene.instance.updateBackdrop(0.75f, label.container.width,
                        label.content.scrollOffset + 268f + 10f); break;
                    case 1:MainMenuScene.instance.updateBackdrop(0.75f, label.container.width,
                        label.content.scrollOffset + 268f + 10f); break;
                    case 2:MainMenuScene.instance.updateBackdrop(0.75f, label.container.width,
                        label.content.scrollOffset + 268f + 10f); break;
                    default:MainMenuScene.instance.updateBackdrop(0.75f, label.container.width,
                        label.content.scrollOffset + 268f + 10f); break;
                }
                break;
            }
            default:
                break;
        }
    }
    
    @Override
    public void onFinished(EventContext context, EventData data)
    {
        // Kinds 0 to 4 and 6 to 8 each map to one event class, and any other value, including
        // negatives and 9 or more, falls to the Event6001A default.
        switch (kind)
        {
            case 0:
                ((Event702A)target).advanceEvent(null);
                break;
            case 1:
                ((Event3301A)target).advanceEvent(null);
                break;
            case 2:
                ((Event3302)target).advanceEvent(null);
                break;
            case 3:
                ((Event5901A)target).advanceEvent(null);
                break;
            case 4:
                ((Event5902A)target).advanceEvent(null);
                break;
            case 5:
            {
                MainMenuPanel panel = ((BattleLabelView)target).parentPanel;
                // Nothing is scheduled while the panel is busy, so a finish that arrives during
                // that time is dropped rather than queued.
                if (!panel.busy)
                    panel.scene.addTask(new TimedAction(0.02f, false, new TimerCallback(this, 16)));
                break;
            }
            case 6:
                ((Event801A)target).advanceEvent(null);
                break;
            case 7:
                ((Event3401A)target).advanceEvent(null);
                break;
            case 8:
                ((Event3402)target).advanceEvent(null);
                break;
            default:
                ((Event6001A)target).advanceEvent(null);
                break;
        }
    }
}
