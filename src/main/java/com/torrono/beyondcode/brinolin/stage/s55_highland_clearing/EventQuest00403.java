/*
 * Handles talks with the dwarf pilot after the bluebird fight, choosing the script from quest
 * entry 3's stage on every call to onEventRun. At stage 31 it plays a thirteen-step conversation.
 * That conversation opens with startTalk and an airship sequence, then has the pilot and the
 * walker take turns speaking, and its last step moves the quest to stage 32. At any other stage
 * only triggers 1 to 3 are handled, giving a short greeting built from three two-line groups.
 * Unlike the other two events in this package, runEvent returns true.
 */
package com.torrono.beyondcode.brinolin.stage.s55_highland_clearing;

import airship.Airship;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import game.GameContext;
import app.battle.effect.EffectHelper;

public class EventQuest00403 extends EventAbstract {

    // === Public Variables ===

    public final QuestStatus questStatus;

    // === Constructor ===

    public EventQuest00403(){
        super(SceneType.STAGE);
        // This reads the same quest entry that EventQuest00401 and EventQuest00402 advance.
        questStatus = EventParameter.instance.questStatusList.get(3);
    }

    // === Methods - Implement/Override ===

    @Override
    public final String getClassName(){
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent(){
        return true;
    }

    @Override
    public final boolean needsTransition(){
        return true;
    }

    @Override
    public final void onStart(String identifier){
    }

    @Override
    public final void onEventRun(int triggerValue, String identifier){
        GameContext gameContext = GameContext.instance;
        DalroTroStageAssets dalroTroStageAssets = (DalroTroStageAssets) gameContext.stageAssets;
        ActorAbstract pilotActor = dalroTroStageAssets.pilotActor;
        GridWalker walkingStage = gameContext.walkingStage;

        QuestStatus questStatus = this.questStatus;
        // The stage is checked on every call. Stage 31 is the value EventQuest00402 records after
        // a win, and once step 13 sets 32, later calls take the short branch below.
        if(questStatus.getQuestStage() == 31) {
            switch(triggerValue) {
                case 1:
                    pilotActor.startTalk(new CallbackDispatcher(5, this, null));
                    break;
                case 2:
                    CallbackDispatcher dispatcher = new CallbackDispatcher(5, this, null);
                    Airship airshipController = dalroTroStageAssets.airshipController;
                    // The airship sequence plays only when a controller is present.
                    if(airshipController != null) {
                        airshipController.playStage(1, dispatcher);
                    }
                    break;
                case 3:
                    pilotActor.actionBubble.startAltAnimation(Integer.MAX_VALUE, null);

                    appendText(ActorType.DWARF_PILOT, R.string.event_s55_q00403_A_dialog3);
                    fadeOut(false);
                    break;
                case 4:
                    pilotActor.actionBubble.hide(null);

                    appendText(ActorType.DWARF_PILOT, R.string.event_s55_q00403_A_dialog4);
                    fadeOut(false);
                    break;
                case 5:
                    // Steps 5, 7, 9 and 11 carry the walker's lines with its action animation in
                    // its current facing. Steps 6, 8, 10 and 12 carry the pilot's lines, with
                    // standWaiting toward getTalkFacing() and the walker's facing set again.
                    pilotActor.standFacing(pilotActor.getTalkFacing());

                    walkingStage.playActionAnimation(walkingStage.facing);

                    appendText(ActorType.CHAR_SELF, R.string.event_s55_q00403_A_dialog5);
                    fadeOut(false);
                    break;
                case 6:
                    pilotActor.standWaiting(pilotActor.getTalkFacing());

                    walkingStage.setFacing(walkingStage.facing, true);

                    appendText(ActorType.DWARF_PILOT, R.string.event_s55_q00403_A_dialog6A, R.string.event_s55_q00403_A_dialog6B);
                    fadeOut(false);
                    break;
                case 7:
                    EffectHelper.setBubbleVisible(pilotActor.actionBubble, false, pilotActor);

                    walkingStage.playActionAnimation(walkingStage.facing);

                    appendText(ActorType.CHAR_SELF, R.string.event_s55_q00403_A_dialog7);
                    fadeOut(false);
                    break;
                case 8:
                    pilotActor.standWaiting(pilotActor.getTalkFacing());

                    walkingStage.setFacing(walkingStage.facing, true);

                    appendText(ActorType.DWARF_PILOT, R.string.event_s55_q00403_A_dialog8A, R.string.event_s55_q00403_A_dialog8B);
                    fadeOut(false);
                    break;
                case 9:
                    pilotActor.standFacing(pilotActor.getTalkFacing());

                    // The status icon started here is hidden in step 10 and again in step 12.
                    walkingStage.statusIcon.playFor(Integer.MAX_VALUE, null);

                    walkingStage.playActionAnimation(walkingStage.facing);

                    appendText(ActorType.CHAR_SELF, R.string.event_s55_q00403_A_dialog9);
                    fadeOut(false);
                    break;
                case 10:
                    pilotActor.standWaiting(pilotActor.getTalkFacing());

                    walkingStage.statusIcon.setVisible(false);

                    walkingStage.setFacing(walkingStage.facing, true);

                    appendText(ActorType.DWARF_PILOT, R.string.event_s55_q00403_A_dialog10A, R.string.event_s55_q00403_A_dialog10B);
                    fadeOut(false);
                    break;
                case 11:
                    pilotActor.standFacing(pilotActor.getTalkFacing());

                    walkingStage.playActionAnimation(walkingStage.facing);

                    appendText(ActorType.CHAR_SELF, R.string.event_s55_q00403_A_dialog11);
                    fadeOut(false);
                    break;
                case 12:
                    pilotActor.standWaiting(pilotActor.getTalkFacing());

                    walkingStage.statusIcon.setVisible(false);

                    walkingStage.setFacing(walkingStage.facing, true);

                    appendText(ActorType.DWARF_PILOT, R.string.event_s55_q00403_A_dialog12A, R.string.event_s55_q00403_A_dialog12B);
                    fadeOut(true);
                    break;
                case 13:
                    pilotActor.standFacing(Direction.LEFT);

                    // The pilot is turned left, and stage 32 is recorded before the event
                    // finishes.
                    questStatus.advanceStage(32);
                    finishEvent();
                    break;
            }
        }
        else if(triggerValue == 1) {
            pilotActor.startTalk(new CallbackDispatcher(5, this, null));
        }
        else if(triggerValue == 2) {
            pilotActor.standWaiting(pilotActor.getTalkFacing());
            // showRandomText receives three groups of two string ids each.
            showRandomText(
                    ActorType.DWARF_PILOT,
                    new Integer[] { R.string.event_s55_q00403_B_dialog2A, R.string.event_s55_q00403_B_dialog2B },
                    new Integer[] { R.string.event_s55_q00403_B_dialog2C, R.string.event_s55_q00403_B_dialog2D },
                    new Integer[] { R.string.event_s55_q00403_B_dialog2E, R.string.event_s55_q00403_B_dialog2F });
            fadeOut(true);
        }
        else if(triggerValue == 3) {
            pilotActor.standFacing(pilotActor.getTalkFacing());
            // This ends the short branch, after the pilot is turned back to its talk facing.
            finishEvent();
        }
    }
}
