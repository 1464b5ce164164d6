/*
 * Runs the library clerk's conversation for quest 114 as numbered steps in onEventRun. Step 1
 * walks the walking stage to the counter. Step 2 reads the quest record to pick a branch: an offer
 * to take the quest (steps 5 to 11), a hand-in that unlocks stand types (steps 12 to 26, or 27 and
 * 28 on refusal), or random chatter (steps 3 and 4). The yes/no choices in steps 7 and 14 compare
 * the selected option text against the static strings this class resolves. Every branch ends with
 * finishEvent, and the quest record fetched in the constructor is what the steps share.
 */
package com.torrono.beyondcode.brinolin.stage.s44_library_entrance;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.raldarix.RaldaRixQuest005Event;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

import app.text.GameHelper;

public class EventQuest00501 extends EventAbstract
{
    /**
     * The option labels are resolved from string resources once, when the class is initialised.
     * The same strings are passed to positionMessageBox and compared in steps 7 and 14.
     */
    public static final String optionYes1 = GameHelper.getStringResource(R.string.event_s44_q00501_option_yes1);
    public static final String optionNo1 = GameHelper.getStringResource(R.string.event_s44_q00501_option_no1);
    
    public static final String optionYes2 = GameHelper.getStringResource(R.string.event_s44_q00501_option_yes2);
    public static final String optionNo2 = GameHelper.getStringResource(R.string.event_s44_q00501_option_no2);
    
    public final QuestStatus questStatus114;
    
    // ===========================================================
    // Constructors
    // ===========================================================

    /**
     * Creates a new instance of this event.
     */
    public EventQuest00501()
    {
        super(SceneType.STAGE);
        
        // Quest 114's record is fetched once and drives every branch: active, completed, stage and
        // required items are all read from it.
        this.questStatus114 = EventParameter.instance.questStatusList.get(114);
    }
    
    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    
    @Override
    public final String getClassName()
    {
        return this.getClass().getName();
    }
    
    @Override
    public final boolean runEvent()
    {
        // Returns true here, unlike EventQuest00404; the base class decides what the flag changes.
        return true;
    }

    @Override
    public final boolean needsTransition()
    {
        return true;
    }
    
    @Override
    public final void onStart(String input)
    {
    }
    
    // ===========================================================
    // Methods
    // ===========================================================
    
    @Override
    public final void onEventRun(final int counter, final String optionSelected)
    {
        final Integer actorName = R.string.event_s44_q00501_actor_library_clerk;
        final GameContext context = GameContext.instance;
        // The map layer must be a RaldaRixQuest005Event, or this cast throws ClassCastException on
        // every step.
        final ActorAbstract actor = ((RaldaRixQuest005Event) context.stageAssets.mapLayer).libraryClerk;
        final WalkingStage gridWalker = context.walkingStage;
        
        switch (counter)
        {
            // The walk runs from the current position along y to 654, then along x to 336. For
            // example, starting at (400, 800) the points are (400, 800), (400, 654) and (336,
            // 654).
            case 1:
                final MovePath walkerPath = new MovePath(3);
                walkerPath.addPoint(gridWalker.x, gridWalker.y);
                walkerPath.addPoint(gridWalker.x, 654.0F);
                walkerPath.addPoint(336.0F, 654.0F);
                // Arrival is reported through a SceneActionHandler built with 28, not through a
                // CallbackDispatcher.
                gridWalker.startPath(walkerPath, new SceneActionHandler(this, 28));
                break;
            case 2:
                gridWalker.setFacing(Direction.UP, true);
                // Not active and not completed sends the event to the offer at step 5. This
                // happens both on a first visit and after a refusal in step 10, which sets stage 1
                // but not active.
                if (!this.questStatus114.isQuestActive() && !this.questStatus114.isQuestCompleted())
                {
                    this.setCounterAndRun(5, null);   
                }
                else if (!this.questStatus114.isQuestCompleted() && (!this.questStatus114.isQuestActive() || this.questStatus114.hasRequiredItems()))
                {
                    this.setCounterAndRun(12, null);
                }
                else
                {
                    this.advanceEvent(null);
                }
                break;
            case 3:
                actor.standWaiting(Direction.DOWN);
                final Integer[] prefatoryDialogStrings;
                if (this.questStatus114.getQuestStage() == 2)
                {
                    prefatoryDialogStrings = new Integer[]
                            {
                                R.string.event_s44_q00501_dialog3A,
                                R.string.event_s44_q00501_dialog3B,
                                R.string.event_s44_q00501_dialog3C
                            };
                }
                else
                {
                    prefatoryDialogStrings = new Integer[]
                            {
                                R.string.event_s44_q00501_dialog3D,
                                R.string.event_s44_q00501_dialog3E,
                                R.string.event_s44_q00501_dialog3F
                            };
                }
                // showRandomText takes the chosen opening set plus two further resource groups;
                // which line is picked is left to the base class.
                this.showRandomText(actorName, prefatoryDialogStrings, new Integer[] { R.string.event_s44_q00501_dialog3G, R.string.event_s44_q00501_dialog3H }, new Integer[] { R.string.event_s44_q00501_dialog3I, R.string.event_s44_q00501_dialog3J, R.string.event_s44_q00501_dialog3K });
                this.fadeOut(true);
                break;
            case 4:
                actor.standFacing(Direction.DOWN);
                this.finishEvent();
                break;
                
            case 5:
                actor.standWaiting(Direction.DOWN);
                // Step 10 sets stage 1 on refusal, so a player who declined before hears 5E to 5H
                // instead of 5A to 5D.
                if (this.questStatus114.getQuestStage() != 1)
                {
                    this.appendText(actorName, R.string.event_s44_q00501_dialog5A, R.string.event_s44_q00501_dialog5B, R.string.event_s44_q00501_dialog5C, R.string.event_s44_q00501_dialog5D);
                }
                else
                {
                    this.appendText(actorName, R.string.event_s44_q00501_dialog5E, R.string.event_s44_q00501_dialog5F, R.string.event_s44_q00501_dialog5G, R.string.event_s44_q00501_dialog5H);
                }
                this.fadeOut(false);
                break;
            case 6:
                actor.standFacing(Direction.DOWN);
                this.positionMessageBox(optionYes1, optionNo1);
                break;
            case 7:
                // optionSelected must not be null here, since equals is called on it. Any answer
                // other than the yes label goes to the refusal at step 10.
                if (optionSelected.equals(EventQuest00501.optionYes1))
                {
                    this.advanceEvent(null);
                }
                else
                {
                    this.setCounterAndRun(10, null);
                }
                break;
            case 8:
                actor.standWaiting(Direction.DOWN);
                this.appendText(actorName, R.string.event_s44_q00501_dialog8A, R.string.event_s44_q00501_dialog8B, R.string.event_s44_q00501_dialog8C);
                this.fadeOut(true);
                break;
            case 9:
                actor.standFacing(Direction.DOWN);
                // Accepting marks the quest active and sets stage 2, which steps 2 and 3 read on
                // the next visit.
                this.questStatus114.setActive(true);
                this.questStatus114.advanceStage(2);
                this.finishEvent();
                break;
            case 10:
                // Declining sets stage 1 without making the quest active, so the next visit offers
                // the quest again with the alternate lines of step 5.
                this.questStatus114.advanceStage(1);
                actor.standWaiting(Direction.DOWN);
                this.appendText(actorName, R.string.event_s44_q00501_dialog10A, R.string.event_s44_q00501_dialog10B);
                this.fadeOut(true);
                break;
            case 11:
                actor.standFacing(Direction.DOWN);
                this.finishEvent();
                break;
                
            case 12:
                actor.standWaiting(Direction.DOWN);
                this.appendText(actorName, R.string.event_s44_q00501_dialog12);
                this.fadeOut(false);
                break;
            case 13:
                actor.standFacing(Direction.DOWN);
                this.positionMessageBox(optionYes2, optionNo2);
                break;
            case 14:
                // As in step 7, optionSelected must not be null. Any answer other than yes2 skips
                // to the refusal in step 27.
                if (optionSelected.equals(EventQuest00501.optionYes2))
                {
                    this.advanceEvent(null);
                }
                else
                {
                    this.setCounterAndRun(27, null);
                }
                break;
            case 15:
                actor.standWaiting(Direction.DOWN);
                this.appendText(actorName, R.string.event_s44_q00501_dialog15);
                this.fadeOut(true);
                break;
            case 16:
                actor.standFacing(Direction.DOWN);
                // This lunge and the recoil in step 18 both use 10 units, with the recoil in the
                // facing's opposite direction.
                gridWalker.lunge(gridWalker.facing, 10.0F, new CallbackDispatcher(5, this, null));
                break;
            case 17:
                gridWalker.setFacing(gridWalker.facing, true);
                gridWalker.statusIcon.display(Integer.MAX_VALUE, null);
                // Only the first required item is given; getRequiredItems must return at least one
                // entry, or index 0 throws.
                this.giveItem(this.questStatus114.getRequiredItems()[0], true);
                break;
            case 18:
                // Step 2 only routes here when hasRequiredItems was true, and the following steps
                // run whatever tryTurnInItems returns.
                this.questStatus114.tryTurnInItems(true, false);
                gridWalker.statusIcon.setVisible(false);
                gridWalker.recoil(gridWalker.facing.getOpposite(), 10.0F, new CallbackDispatcher(5, this, null));
                break;
            case 19:
                gridWalker.statusIcon.setVisible(false);
                // The bubble is shown with duration 0 and a callback. Step 20 then sets its
                // duration to Integer.MAX_VALUE, and step 21 hides it.
                actor.actionBubble.display(0, new CallbackDispatcher(5, this, null));
                break;
            case 20:
                actor.actionBubble.setDuration(Integer.MAX_VALUE);
                actor.standWaiting(Direction.DOWN);
                this.appendText(actorName, R.string.event_s44_q00501_dialog20);
                this.fadeOut(false);
                break;
            case 21:
                actor.actionBubble.setVisible(false);
                this.appendText(actorName, R.string.event_s44_q00501_dialog21);
                this.fadeOut(true);
                break;
            case 22:
                actor.standFacing(Direction.DOWN);
                gridWalker.lunge(Direction.UP, 10.0F, new CallbackDispatcher(5, this, null));
                break;
            case 23:
                gridWalker.statusIcon.display(Integer.MAX_VALUE, null);
                // The stand types are unlocked in EventParameter before the unlock screen lists
                // the same array, starting at index 0.
                EventParameter.unlockStandTypes(this.questStatus114.getStandTypes());
                this.showDecorUnlocked(this.questStatus114.getStandTypes(), 0, new CallbackDispatcher(5, this, null));
                break;
            case 24:
                gridWalker.statusIcon.setVisible(false);
                // This recoil pairs with the 10-unit lunge up in step 22.
                gridWalker.recoil(Direction.DOWN, 10.0F, new CallbackDispatcher(5, this, null));
                break;
            case 25:
                gridWalker.playActionAnimation(Direction.UP);
                this.appendText(ActorType.CHAR_SELF, R.string.event_s44_q00501_dialog25);
                this.fadeOut(true);
                break;
            case 26:
                gridWalker.setFacing(Direction.UP, true);
                // Stage 3 and finish(true) close the quest, so step 2 sends later visits to the
                // chatter with the 3D to 3F openings.
                this.questStatus114.advanceStage(3);
                this.questStatus114.finish(true);
                this.finishEvent();
                break;
                
            case 27:
                // Refusing the hand-in leaves the quest record untouched, so the offer at step 12
                // repeats on the next visit.
                actor.standWaiting(Direction.DOWN);
                this.appendText(actorName, R.string.event_s44_q00501_dialog27A, R.string.event_s44_q00501_dialog27B);
                this.fadeOut(true);
                break;
            case 28:
                actor.standFacing(Direction.DOWN);
                this.finishEvent();
                break;
            default:
                break;
        }
    }
}
