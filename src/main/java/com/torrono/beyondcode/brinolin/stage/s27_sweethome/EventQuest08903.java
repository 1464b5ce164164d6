/*
 * Interaction event that reads quest 89's stage on every call and picks a script from it. At quest
 * stage 0 it shows one line and ends. At quest stage 1 it asks yes or no. A yes at dusk or night
 * moves the quest to stage 2. A yes at any other time plays a portal sequence and sets
 * sentToKitchen, and needsTransition then moves the quest to stage 3 and changes to the kitchen
 * stage. At quest stage 2 the event jumps straight to the time check, and shouldSnapNotePositions
 * keeps the later stages in the stage-1 script.
 */
package com.torrono.beyondcode.brinolin.stage.s27_sweethome;

import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;
import modifier.ScaleEffect;
import text.TextResources;

import com.torrono.beyondcode.brinolin.battle.actor.DungeonSceneTask;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

public class EventQuest08903 extends EventAbstract {

    /**
     * Both strings are resolved once, when the class loads; stage 3 compares the chosen option
     * text with optionNo, so the two texts must differ.
     */
    public static final String optionYes = TextResources.getString(R.string.event_s27_q08903_option_yes);
    public static final String optionNo = TextResources.getString(R.string.event_s27_q08903_option_no);

    /**
     * When set, stages 7 and later keep running in the stage-1 switch even though quest 89 is at
     * stage 2, a value the first two checks in onEventRun would not otherwise match.
     */
    public boolean shouldSnapNotePositions = false;
    /**
     * Set only in stage 16, just before the event finishes; needsTransition reads it afterwards.
     */
    public boolean sentToKitchen = false;

    public EventQuest08903() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean needsTransition() {
        if ( this.sentToKitchen ) {
            // The side effects run inside needsTransition itself: the quest moves to stage 3, and
            // the kitchen stage is requested with argument 1 in place of the normal transition,
            // which is why it returns false.
            EventParameter.instance.questStatusList.get(89).advanceStage(3);
            GameContext.instance.changeStage(StageType.DREAM_KINGDOM_KITCHEN, 1);
            return false;
        }
        return true;
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final void onStart(String str) {

    }

    @Override
    public final void onEventRun(int stage, String name) {
        QuestStatus status = EventParameter.instance.questStatusList.get(89);
        GameContext gc = GameContext.instance;
        SweetHomeStageAssets assets = (SweetHomeStageAssets) gc.stageAssets;
        WalkingStage mainscene = gc.walkingStage;

        // The quest stage is re-read on every call, so a change made by an earlier stage of this
        // run affects which branch later calls take.
        if ( status.getQuestStage() == 0 ) {
            if ( stage == 1 ) {
                this.appendText(ActorType.CHAR_SELF, R.string.event_s27_q08903_A_dialog1A);
                this.fadeOut(true);
            } else if ( stage == 2 ) {
                this.finishEvent();
            }
        } else if ( status.getQuestStage() == 1 || this.shouldSnapNotePositions) {
            // With the flag clear, a quest stage other than 0, 1 or 2 matches no branch, and the
            // call does nothing.
            switch( stage )
            {
                case 1:
                    this.appendText(ActorType.CHAR_SELF, R.string.event_s27_q08903_B_dialog1A, R.string.event_s27_q08903_B_dialog1B, R.string.event_s27_q08903_B_dialog1C);
                    this.fadeOut(false);
                    break;
                case 2:
                    // The chosen option's text arrives as name in the next stage.
                    this.positionMessageBox(optionYes, optionNo);
                    break;
                case 3:
                    // Any choice other than optionNo continues the portal path; choosing no jumps
                    // to stage 17, shows one closing line and ends at stage 18.
                    if ( name.equals(optionNo) ) {
                        this.jumpToStage(17, null);
                    } else {
                        this.appendText(ActorType.CHAR_SELF, R.string.event_s27_q08903_B_dialog3A, R.string.event_s27_q08903_B_dialog3B);
                        this.fadeOut(true);
                    }
                    break;
                case 4:
                    // The icon's one-shot animation drives the event on; the 10-unit shift to the
                    // right has a null callback and just runs alongside it.
                    mainscene.statusIcon.playOnce(new CallbackDispatcher(5, this, null));
                    assets.hideGlow();

                    mainscene.shiftTowards(Direction.RIGHT, 10, null);
                    break;
                case 5:
                    this.appendText(ActorType.CHAR_SELF, R.string.event_s27_q08903_B_dialog5A, R.string.event_s27_q08903_B_dialog5B);
                    this.fadeOut(true);
                    break;
                case 6:
                    mainscene.slideTowards(Direction.LEFT, 10, new CallbackDispatcher(5, this, null));
                    break;
                case 7:
                    // At dusk or night the player speaks two lines, and stage 8 then moves the
                    // quest to stage 2 and ends. At any other time the flag is set and the event
                    // jumps past stage 8 to the portal at stage 9.
                    if ( GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.DUSK ||
                        GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.NIGHT ) {
                        this.appendText(ActorType.CHAR_SELF, R.string.event_s27_q08903_B_dialog7A, R.string.event_s27_q08903_B_dialog7B);
                        this.fadeOut(true);
                    } else {
                        // The flag matters when the run began at quest stage 2, which routes here
                        // through the last branch; without it, stage 9 and later would fall
                        // outside the stage-1 switch.
                        this.shouldSnapNotePositions = true;
                        this.jumpToStage(9, null);
                    }
                    break;
                case 8:
                    status.advanceStage(2);
                    this.finishEvent();
                    break;
                case 9:
                    assets.playTomeAnimation(true, new CallbackDispatcher(5, this, null));
                    break;
                case 10:
                    // Open the portal.
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.PORTAL_OPEN).play();
                    gc.effectSprite.visible = true;
                    gc.effectSprite.setAlpha(1.0f);
                    // Frames 3 to 7 play at 150 per frame with a repeat count of 0, and the
                    // DungeonSceneTask then carries the event on.
                    gc.effectSprite.animate(150, new int[] { 3, 4, 5, 6, 7 }, 0, new DungeonSceneTask(this, 25));
                    break;
                case 11:
                    // Loop the open portal frames.
                    gc.effectSprite.animate(150, new int[] { 8, 9, 10 }, Integer.MAX_VALUE, null);
                    mainscene.statusIcon.playLoop(Integer.MAX_VALUE, null);

                    mainscene.lookAround(new Direction[] { Direction.LEFT, Direction.UP, Direction.RIGHT, Direction.DOWN } );
                    this.appendText(ActorType.CHAR_SELF, R.string.event_s27_q08903_B_dialog11);
                    this.fadeOut(true);
                    break;
                case 12:
                    mainscene.statusIcon.setVisible(false);
                    // The player scales to 1.6 with sine-out easing, and the EventCallback passed
                    // in carries the event on.
                    mainscene.addEffect(new ScaleEffect(1.6f, new EventCallback(this, 6), EasingFunction.sineOut(), 1));
                    break;
                case 13:
                    // Close the portal.
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.PORTAL_CLOSE).play();
                    // The opening frames play in reverse, 7 down to 3, at the same 150 per frame.
                    gc.effectSprite.animate(150, new int[] { 7, 6, 5, 4, 3 }, 0, new DungeonSceneTask(this, 25));
                    break;
                case 14:
                    // The player scene and the portal sprite are hidden, and the portal animation
                    // is stopped before the idle animation plays.
                    mainscene.visible = false;
                    gc.effectSprite.animationRunning = false;
                    gc.effectSprite.visible = false;

                    assets.playIdleAnimation(new CallbackDispatcher(5, this, null));
                    break;
                case 15:
                    // Fade the screen out.
                    gc.stageHud.fadeWithCallback(0.5f, true, Color.b, new CallbackDispatcher(5, this, null));
                    break;
                case 16:
                    // Set just before finishing, so that needsTransition takes the kitchen path.
                    this.sentToKitchen = true;
                    this.finishEvent();
                    break;
                case 17:
                    this.appendText(ActorType.CHAR_SELF, R.string.event_s27_q08903_B_dialog17);
                    this.fadeOut(true);
                    break;
                case 18:
                    this.finishEvent();
                    break;
                default:
                    break;
            }
        } else if ( status.getQuestStage() == 2 && stage == 1 ) {
            // Returning at quest stage 2 resumes at the time-of-day check.
            this.shouldSnapNotePositions = true;
            this.jumpToStage(7, null);
        }
    }
}
