/*
 * Runs one of two talks with dwarf 02, chosen in step 1 from options. With exactly "block", steps
 * 2–6 record the dwarf's x in savedX and may step the dwarf aside to its left-bubble x. They then
 * show the dialog and walk the dwarf back to savedX while the player recoils. Any other value
 * jumps to steps 7–9, a plain talk whose opening lines depend on the time slot. savedX is the only
 * state carried between calls, and both paths end with the dwarf facing right and finishEvent.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import app.actor.path.MineEntranceStage;
import game.GameContext;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

public class EventQuest00517 extends EventAbstract
{
    /**
     * Written in step 2 and read in step 5, as the return target and as the reference for the
     * 30-unit closeness test.
     */
    public float savedX;

    public EventQuest00517()
    {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName()
    {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        return true;
    }

    @Override
    public final boolean needsTransition()
    {
        return true;
    }

    @Override
    public final void onStart(String options)
    {
        // unused
    }

    @Override
    public final void onEventRun(int step, String options)
    {
        // get friend actors
        final GridWalker playerActor = GameContext.instance.walkingStage;
        // Dwarf 02 is fetched from the map layer on every call; the cast requires the active layer
        // to be a MineEntranceStage.
        final ActorAbstract dwarfActor = ((MineEntranceStage)GameContext.instance.stageAssets.mapLayer).dwarf02Actor;

        // switch on step
        switch (step)
        {
            // Pre-Event Handler
            case 1:
            {
                // choose the block dialog or the regular talk
                if (options.equals("block"))
                {
                    // options must be non-null; exactly "block" advances to step 2, anything else
                    // jumps to step 7 and skips the whole block sequence.
                    advanceEvent(null);
                }
                else
                {
                    super.setCounterAndRun(7, null);
                }
                break;
            }

            // Start Dialog
            case 2:
            {
                // record actor position current x value, then begin dialog
                savedX = dwarfActor.x;
                // savedX, taken just above before any movement, holds the dwarf's resting x for
                // step 5.
                dwarfActor.standFacing(Direction.RIGHT);
                // Only the bubble dismissal carries the callback; the turn to the right is
                // immediate.
                dwarfActor.actionBubble.dismiss(new CallbackDispatcher(5, this, null));
                break;
            }

            // Move Behind +1
            case 3:
            {
                // move the dwarf sideways if the left bubble position lies further right
                final float bubbleRightX = dwarfActor.getBubbleX(Direction.LEFT);
                // The variable holds the left-bubble x, and the dwarf walks there only if that
                // lies to its right. With the dwarf at 400 and bubble x 460, it walks 60; with
                // bubble x 380, the walk is skipped and the event advances directly.
                if (bubbleRightX > dwarfActor.x)
                {
                    final MovePath dwarfPath = new MovePath(2).addPoint(dwarfActor.x, dwarfActor.y);
                    dwarfPath.addPoint(bubbleRightX, dwarfActor.y);
                    dwarfActor.followPath(dwarfPath, new SceneActionHandler(this, 28));
                }
                else
                {
                    advanceEvent(null);
                }
                break;
            }

            // Dialog
            case 4:
            {
                // set party direction
                playerActor.setFacing(Direction.LEFT, true);
                // The player faces left toward the dwarf, which talks to the right; the three
                // arrays below hold two ids each.
                dwarfActor.setTalkDirection(Direction.RIGHT);
                // show dialog
                showRandomText(R.string.event_s61_q00517_actor, new Integer[] { R.string.event_s61_q00517_dialog4A,
                        R.string.event_s61_q00517_dialog4B }, new Integer[] { R.string.event_s61_q00517_dialog4C,
                        R.string.event_s61_q00517_dialog4D }, new Integer[] { R.string.event_s61_q00517_dialog4E,
                                R.string.event_s61_q00517_dialog4F });
                fadeOut(true);
                break;
            }

            // Dialog
            case 5:
            {
                // move player backwards, then move dwarf back into position
                final boolean showFinishedDialog = Math.abs(dwarfActor.x - this.savedX) < 30f;
                // If the dwarf never moved in step 3 (savedX 400, x 400, difference 0 < 30), the
                // player's 30-unit recoil up carries the callback and the return walk gets null.
                // After a sidestep to 460 (difference 60), the recoil gets null and the walk back
                // carries the callback instead, so one of the two always holds it.
                playerActor.recoil(Direction.UP, 30f, showFinishedDialog
                        ? new CallbackDispatcher(5, this, null) : null);
                // The return walk is horizontal only, keeping y, and is started in both cases.
                final MovePath dwarfPath = new MovePath(2).addPoint(dwarfActor.x, dwarfActor.y);
                dwarfPath.addPoint(this.savedX, dwarfActor.y);
                dwarfActor.followPath(dwarfPath,
                        showFinishedDialog ? null : new SceneActionHandler(this, 28));
                break;
            }

            // Post-Event
            case 6:
            {
                // return dwarf to normal direction
                dwarfActor.standFacing(Direction.RIGHT);
                // Restores the right-facing pose set in step 2 before ending the block path.
                super.finishEvent();
                break;
            }

            // Dialog handler
            case 7:
            {
                // The plain talk path starts here; startTalk carries the callback.
                dwarfActor.startTalk(new CallbackDispatcher(5, this, null));
                break;
            }

            // Start Dialog
            case 8:
            {
                // set dwarf direction
                dwarfActor.setTalkDirection(dwarfActor.getTalkFacing());
                // show dialog
                if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT)
                {
                    // Only the first array depends on the time slot: two ids (8A, 8B) outside
                    // NIGHT, three (8C–8E) at NIGHT; the second and third arrays are the same
                    // either way.
                    showRandomText(R.string.event_s61_q00517_actor, new Integer[] { R.string.event_s61_q00517_dialog8A,
                            R.string.event_s61_q00517_dialog8B }, new Integer[] { R.string.event_s61_q00517_dialog8F,
                            R.string.event_s61_q00517_dialog8G }, new Integer[] { R.string.event_s61_q00517_dialog8H,
                            R.string.event_s61_q00517_dialog8I });
                }
                else
                {
                    showRandomText(R.string.event_s61_q00517_actor, new Integer[] { R.string.event_s61_q00517_dialog8C,
                            R.string.event_s61_q00517_dialog8D, R.string.event_s61_q00517_dialog8E }, new Integer[] {
                                    R.string.event_s61_q00517_dialog8F, R.string.event_s61_q00517_dialog8G }, new Integer[] {
                                            R.string.event_s61_q00517_dialog8H, R.string.event_s61_q00517_dialog8I });
                }
                fadeOut(true);
                break;
            }

            // Post-Dialog
            case 9:
            {
                // return dwarf to normal direction and end
                dwarfActor.standFacing(Direction.RIGHT);
                // Ends the talk path with the same right-facing pose as step 6.
                super.finishEvent();
                break;
            }
        }
    }
}
