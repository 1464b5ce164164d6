/*
 * Builds the dwarf chief's talk event on EventS04, finding the actor on whichever map
 * selectedOption names. Speech is picked by the stage at index 4 of the quest status list. Above
 * stage 14 the three dialog groups are day or night lines. Otherwise two fixed groups are followed
 * by a third group chosen by stage. getFacing turns the chief LEFT only at stage 8 while his x is
 * below 1100.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import app.actor.path.MineEntranceStage;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import forge.stage.events.ForgeStageScript;

public class EventQuest00507 extends EventS04 {

    public final QuestStatus questStatus;

    public EventQuest00507() {
        // The actor argument is null; getActor supplies the chief from the loaded map instead.
        super(null, true, null, ActorType.DWARF_CHIEF);
        this.questStatus = EventParameter.instance.questStatusList.get(4);
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final void onStart(final String selectedOption) { }

    @Override
    public final ActorAbstract getActor() {
        // Only the exact text mine_entrance reads the chief from MineEntranceStage. Any other
        // value casts the layer to ForgeStageScript, so selectedOption must match the map actually
        // loaded or the cast throws. A null value throws on equals.
        if (selectedOption.equals("mine_entrance")) {
            final GameContext gc = GameContext.instance;
            final MineEntranceStage mineEntranceStage = (MineEntranceStage)gc.stageAssets.mapLayer;

            return mineEntranceStage.dwarfChiefActor;

        } else {
            final GameContext gc = GameContext.instance;
            final ForgeStageScript forgeStage = (ForgeStageScript)gc.stageAssets.mapLayer;

            return forgeStage.dwarfChief;
        }
    }

    @Override
    public final Direction getFacing() {
        // getActor is called again here, so the same map rule applies. The x test is below 1100,
        // while EventQuest00504 tests above 1100 at the same stage.
        if (questStatus.getQuestStage() == 8 && getActor().x < 1100) {
            return Direction.LEFT;
        }
        return null;
    }

    @Override
    public final Object[] getArgs() {
        final QuestStatus questStatus = this.questStatus;
        // Stages above 14 replace all three groups. Any time slot other than NIGHT counts as day.
        if (questStatus.getQuestStage() > 14) {
            final GeneralParameter generalParameter = GeneralParameter.current;
            if (generalParameter.getEffectiveTimeSlot() != TimeSlot.NIGHT) { //Day
                final Integer[] dialog2M = new Integer[] { R.string.event_s61_q00507_dialog2M, R.string.event_s61_q00507_dialog2N };
                final Integer[] dialog2O = new Integer[] { R.string.event_s61_q00507_dialog2O, R.string.event_s61_q00507_dialog2P };
                final Integer[] dialog2Q = new Integer[] { R.string.event_s61_q00507_dialog2Q, R.string.event_s61_q00507_dialog2R, R.string.event_s61_q00507_dialog2S };

                return new Object[] { dialog2M, dialog2O, dialog2Q };
            } else { //Night
                final Integer[] dialog2T = new Integer[] { R.string.event_s61_q00507_dialog2T, R.string.event_s61_q00507_dialog2U };
                final Integer[] dialog2V = new Integer[] { R.string.event_s61_q00507_dialog2V, R.string.event_s61_q00507_dialog2W };
                final Integer[] dialog2X = new Integer[] { R.string.event_s61_q00507_dialog2X, R.string.event_s61_q00507_dialog2Y };

                return new Object[] { dialog2T, dialog2V, dialog2X };
            }
        }

        //Default Actor
        {
            final Integer[] lastDialog;

            // dialog2H closes both the stage 9 to 12 group and the stage 14 group.
            final Integer dialog2H = R.string.event_s61_q00507_dialog2H;

            final int questStage = questStatus.getQuestStage();
            // Stages above 14 have already returned, so the default case is reached only below
            // stage 8 and gives the same pair as stage 8.
            switch (questStage) {
                case 8:
                    lastDialog = new Integer[] { R.string.event_s61_q00507_dialog2E, R.string.event_s61_q00507_dialog2F };
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                    lastDialog = new Integer[] { R.string.event_s61_q00507_dialog2G, dialog2H };
                    break;
                case 13:
                    lastDialog = new Integer[] { R.string.event_s61_q00507_dialog2I, R.string.event_s61_q00507_dialog2J };
                    break;
                case 14:
                    lastDialog = new Integer[] { R.string.event_s61_q00507_dialog2K, R.string.event_s61_q00507_dialog2L, dialog2H };
                    break;
                default:
                    lastDialog = new Integer[] { R.string.event_s61_q00507_dialog2E, R.string.event_s61_q00507_dialog2F };
                    break;
            }

            final Integer[] dialog2A = new Integer[] { R.string.event_s61_q00507_dialog2A, R.string.event_s61_q00507_dialog2B };
            final Integer[] dialog2C = new Integer[] { R.string.event_s61_q00507_dialog2C, R.string.event_s61_q00507_dialog2D };

            // For example, stage 13 returns the pairs 2A and 2B, 2C and 2D, then 2I and 2J.
            return new Object[] { dialog2A, dialog2C, lastDialog };
        }
    }
}
