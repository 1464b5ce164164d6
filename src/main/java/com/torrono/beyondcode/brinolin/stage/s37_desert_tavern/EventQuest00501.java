/*
 * Runs the desert tavern fighter's scripted talk, one numbered step per call to onEventRun, where
 * each case plays a single beat such as a line, a turn or an animation. Step 2 reads the shared
 * quest entry and branches. Stage 28 plays the introduction in steps 3 to 11 and sets stage 29.
 * Other stages up to 36 go to the item hand-in at step 12, which ends by setting stage 37. Later
 * stages get chatter at step 33, and a refusal or missing items go to steps 31 and 32. Every
 * branch ends in finishEvent.
 */
package com.torrono.beyondcode.brinolin.stage.s37_desert_tavern;

import app.battle.effect.EffectHelper;
import app.dialog.QuestHelper;
import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import telrinia.DesertTavernEvent;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.AnimationCallback;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00501 extends EventAbstract {

    /**
     * Resolved once when the class loads; step 13 shows this text as an option and step 14
     * compares the chosen text against it, so both must use this same field.
     */
    public static final String optionYesText = GameHelper.getStringResource(R.string.event_s37_q00501_option_yes);
    public static final String optionNoText = GameHelper.getStringResource(R.string.event_s37_q00501_option_no);

    /**
     * Entry 4 of the shared quest list, the same entry EventQuest00503 reads, so the idol's lines
     * follow this quest's progress.
     */
    public final QuestStatus questStatus;

    @Override
    public final String getClassName() { return this.getClass().getName(); }
    @Override
    public final boolean runEvent() { return true; }
    @Override
    public final boolean needsTransition() { return true; }

    public EventQuest00501() {
        super(SceneType.STAGE);
        this.questStatus =  EventParameter.instance.questStatusList.get(4);
    }

    @Override
    public final void onStart(String optionSelected) {
    }

    @Override
    public final void onEventRun(int eventStep, String optionSelected) {
        // The cast requires the tavern map layer to be current, since any other layer throws
        // ClassCastException; actors and the stage are looked up again on every step.
        DesertTavernEvent event = (DesertTavernEvent) GameContext.instance.stageAssets.mapLayer;
        final ActorAbstract fighter = event.fighter;
        final WalkingStage stage = GameContext.instance.walkingStage;

        switch(eventStep) {

            case 1: {
                // The dispatcher is bound to this event so the talk action can report back to it.
                fighter.startTalk(new CallbackDispatcher(5, this, null));
                return;
            }

            case 2:
            {
                // branch on quest progress: first visit, waiting for items, or already finished
                if(this.questStatus.getQuestStage()== 28)
                {
                    // Stage 28 is the first meeting and continues into the introduction at step 3.
                    advanceEvent(null);
                }
                else if(this.questStatus.getQuestStage()<= 36) {
                    // Every other stage up to 36, including stages below 28, goes to the hand-in
                    // at step 12; stage 30, for example, lands here.
                    setCounterAndRun(12, null);
                }
                else {
                    // Stage 37 and above, which step 30 sets, only gets chatter at step 33.
                    setCounterAndRun(33, null);
                }
                return;
            }

            case 3: {
                // Steps 3 to 10 alternate: odd steps turn the fighter toward the player and show
                // the player's own line, even steps show the fighter's line.
                EffectHelper.setDirectionAndRefresh(stage.facing, fighter, stage);
                appendText(ActorType.CHAR_SELF, R.string.event_s37_q00501_dialog3);
                fadeOut(false);
                return;
            }

            case 4: {
                // The result of moveAndFaceActor is passed where the line's string id goes, so it
                // fills the first spoken line.
                appendText(R.string.event_s37_q00501_actor1, GameUtils.moveAndFaceActor(stage, stage.facing, true, fighter, R.string.event_s37_q00501_dialog4));
                fadeOut(false);
                return;
            }

            case 5: {
                EffectHelper.setDirectionAndRefresh(stage.facing, fighter, stage);
               appendText( ActorType.CHAR_SELF, R.string.event_s37_q00501_dialog5);
                fadeOut(false);
                return;
            }

            case 6: {
                EffectHelper.setDirectionAndRefreshActor(stage, stage.facing, true, fighter);
                // The bubble opened here is hidden again in step 7 before the player's reply.
                fighter.actionBubble.playOpen(null);
                appendText(R.string.event_s37_q00501_actor1, R.string.event_s37_q00501_dialog6A, R.string.event_s37_q00501_dialog6B, R.string.event_s37_q00501_dialog6C);
                fadeOut(false);
                return;
            }

            case 7: {
                EffectHelper.setDirectionAndRefresh(stage.facing, fighter, stage);
                fighter.actionBubble.setVisible(false);
                appendText( ActorType.CHAR_SELF, R.string.event_s37_q00501_dialog7);
                fadeOut(false);
                return;
            }

            case 8: {
                EffectHelper.setDirectionAndRefreshActor(stage, stage.facing, true, fighter);
                // Integer.MAX_VALUE is passed as the bubble animation's count, and step 9 hides
                // the bubble.
                fighter.actionBubble.playSequence(new AnimationCallback(fighter.actionBubble, Integer.MAX_VALUE, 3));
                appendText(R.string.event_s37_q00501_actor1, R.string.event_s37_q00501_dialog8A, R.string.event_s37_q00501_dialog8B, R.string.event_s37_q00501_dialog8C, R.string.event_s37_q00501_dialog8D);
                fadeOut(false);
                return;
            }
            case 9: {
                EffectHelper.setDirectionAndRefresh(stage.facing, fighter, stage);
                fighter.actionBubble.setVisible(false);
                appendText( ActorType.CHAR_SELF, R.string.event_s37_q00501_dialog9);
                fadeOut(false);
                return;
            }
            case 10: {
                appendText(R.string.event_s37_q00501_actor1, GameUtils.moveAndFaceActor(stage, stage.facing, true, fighter, R.string.event_s37_q00501_dialog10A),
                        R.string.event_s37_q00501_dialog10B);
                fadeOut(true);
                return;
            }
            case 11: {
                // Returns the fighter to its talk facing and turns the player down before the
                // quest moves on.
                fighter.standFacing(fighter.getTalkFacing());
                stage.setFacing(Direction.DOWN, true);
                // With stage 29 stored, the next visit takes the step 12 hand-in branch.
                this.questStatus.advanceStage(29);
                finishEvent();
                return;
            }

            case 12: {
                    appendText(R.string.event_s37_q00501_actor1, QuestHelper.buildActorText(fighter,R.string.event_s37_q00501_dialog12));
                    fadeOut(false);
                return;
            }

            case 13: {
                // Without the required items no choice is shown and the player goes straight to
                // step 31.
                if(this.questStatus.hasRequiredItems()) {
                    fighter.standFacing(fighter.getTalkFacing());
                    // The chosen option's text arrives as optionSelected in step 14.
                    positionMessageBox(optionYesText, optionNoText);
                } else {
                    setCounterAndRun(31, null);
                }
                return;
            }


            case 14: {
                // optionSelected must not be null here; any text other than the yes option, such
                // as the no option, declines and goes to step 31.
                if(optionSelected.equals(optionYesText))
                {

                    advanceEvent(null);
                }

                else {
                    setCounterAndRun(31, null);
                }
                return;
            }

            case 15: {
                setTextBoxVisible(false);
                // The player lunges 10 units toward the fighter, and step 17 recoils the same 10
                // units in the opposite direction.
                stage.lunge(stage.facing, 10.0F, new CallbackDispatcher(5, this, null));
                return;
            }

            case 16: {
                stage.statusIcon.playCounted(Integer.MAX_VALUE, null);
                // Turns in the required items first, then hands back one item of the same type as
                // the first required entry.
                questStatus.tryTurnInItems(true, false);
                // getRequiredItems must hold at least one element, or the [0] index throws.
                giveItemOfType(this.questStatus.getRequiredItems()[0].getItemType(), 1, true);
                return;
            }

            case 17: {
                stage.statusIcon.setVisible(false);
                // Opposite direction and the same 10 units as the lunge in step 15, so the player
                // returns to the starting spot.
                stage.recoil(stage.facing.getOpposite(), 10.0F, new CallbackDispatcher(5, this, null));
                return;
            }

            case 18: {
                fighter.standWaiting(fighter.getTalkFacing());
                fighter.actionBubble.showCount(Integer.MAX_VALUE);
                // From this step on, the fighter's lines use the actor2 name instead of actor1.
                appendText(R.string.event_s37_q00501_actor2, R.string.event_s37_q00501_dialog18A, R.string.event_s37_q00501_dialog18B);
                fadeOut(false);
                return;
            }

            case 19: {
                EffectHelper.setDirectionAndRefresh(stage.facing, fighter, stage);
                fighter.actionBubble.setVisible(false);
                appendText( ActorType.CHAR_SELF, R.string.event_s37_q00501_dialog19);
                fadeOut(false);
                return;
            }

            case 20: {
                appendText(R.string.event_s37_q00501_actor2, GameUtils.moveAndFaceActor(stage, stage.facing, true, fighter, R.string.event_s37_q00501_dialog20A),
                        R.string.event_s37_q00501_dialog20B);
                fadeOut(true);
                return;
            }

            case 21: {
                fighter.standFacing(fighter.getTalkFacing());
                // Same lunge and recoil pair as steps 15 and 17, framing the location reward.
                stage.lunge(stage.facing, 10.0F, new CallbackDispatcher(5, this, null));
                return;
            }
            case 22: {
                stage.statusIcon.playCounted(Integer.MAX_VALUE, null);
                // Sets the global unlock flag, then announces the homestead under the name
                // StageType gives it.
                EventParameter.instance.isHOMESTEADUnlocked = true;
                showLocationObtained(StageType.getStageName(StageType.HOMESTEAD), new CallbackDispatcher(5, this, null));
                return;
            }
            case 23: {
                stage.statusIcon.setVisible(false);
                stage.recoil(stage.facing.getOpposite(), 10.0F, new CallbackDispatcher(5, this, null));
                return;
            }

            case 24: {
                stage.playActionAnimation(stage.facing);
                stage.statusIcon.playIdle();
                appendText( ActorType.CHAR_SELF, R.string.event_s37_q00501_dialog24);
                fadeOut(false);
                return;
            }

            case 25: {
                appendText(R.string.event_s37_q00501_actor2, GameUtils.moveAndFaceActor(stage, stage.facing, true, fighter, R.string.event_s37_q00501_dialog25A),
                        R.string.event_s37_q00501_dialog25B);
                fadeOut(false);
                return;
            }

            case 26: {
                EffectHelper.setDirectionAndRefresh(stage.facing, fighter, stage);
                appendText(ActorType.CHAR_SELF, R.string.event_s37_q00501_dialog26);
                fadeOut(false);
                return;
            }

            case 27: {
                appendText(R.string.event_s37_q00501_actor2, GameUtils.moveAndFaceActor(stage, stage.facing, true, fighter, R.string.event_s37_q00501_dialog27A),
                        R.string.event_s37_q00501_dialog27B);

                fadeOut(true);
                return;
            }


            case 28:
            {
                // The player walks 30 units while the fighter turns to face down.
                stage.walkDistance(30.0F,new SceneActionHandler(this,28));
                fighter.standFacing(Direction.DOWN);
                return;

            }
            case 29:
            {
                stage.setFacing(Direction.DOWN, true);
                appendText(ActorType.CHAR_SELF, R.string.event_s37_q00501_dialog29);
                fadeOut(true);
                return;
            }
            case 30:
            {

                // Stage 37 is above 36, so later visits take the step 33 chatter branch.
                questStatus.advanceStage(37);
                finishEvent();
                return;
            }

            case 31: {
                // Reached from missing items in step 13 or a refusal in step 14; the quest stage
                // is left unchanged, so the hand-in is offered again on the next visit.
                appendText(R.string.event_s37_q00501_actor1, QuestHelper.buildActorText(fighter, R.string.event_s37_q00501_dialog31));
                fadeOut(true);
                return;
            }

            case 32: {
                fighter.standFacing(fighter.getTalkFacing());
                finishEvent();
                return;
            }

            case 33: {
                // Three groups of two lines each are passed, the first line built for the fighter
                // by QuestHelper.
                showRandomText(R.string.event_s37_q00501_actor2,
                        new Integer[]{QuestHelper.buildActorText(fighter,R.string.event_s37_q00501_dialog33A), R.string.event_s37_q00501_dialog33B},
                        new Integer[]{R.string.event_s37_q00501_dialog33C, R.string.event_s37_q00501_dialog33D},
                        new Integer[]{R.string.event_s37_q00501_dialog33E, R.string.event_s37_q00501_dialog33F});
                fadeOut(true);
                return;
            }

            case 34: {
                fighter.standFacing(fighter.getTalkFacing());
                finishEvent();
                return;
            }


        }
    }
}
