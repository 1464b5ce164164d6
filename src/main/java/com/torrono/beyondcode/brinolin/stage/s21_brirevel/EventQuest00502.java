/*
 * A dialog event for the fighter-master actor that builds its dialog string groups from the stage
 * of quest 4 and finds its speaking actor from selectedOption and the current map layer. The quest
 * status is taken once in the constructor, from index 4 of the list. getArgs checks the stage each
 * time it is called, and getActor casts whatever map layer is current.
 */
package com.torrono.beyondcode.brinolin.stage.s21_brirevel;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.market.MarketQuest005Stage;

import brirevel.BrireVelQuestStage;

import game.GameContext;
public class EventQuest00502 extends EventS04 {

    /**
     * Taken from index 4 of questStatusList at construction and used by getArgs for its
     * thresholds.
     */
    public final QuestStatus questStatus;

    public EventQuest00502() {
        super(null, true, null, ActorType.FIGHTER_MASTER);
        QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);
        this.questStatus = questStatus;
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    // The dialog lines picked depend on how far the quest has progressed.
    @Override
    public final Object[] getArgs() {
        // There are three groups. The first is always A–C; the second is D–F below stage 27 and
        // G–H from 27 on; the third is I–K below 37 and L–M from 37 on. For example, stage 30
        // gives A–C, G–H and I–K.
        return new Integer[][]{
                new Integer[]{
                        R.string.event_s21_q00502_dialog2A,
                        R.string.event_s21_q00502_dialog2B,
                        R.string.event_s21_q00502_dialog2C
                }, (this.questStatus.getQuestStage() < 27) ? new Integer[]{
                R.string.event_s21_q00502_dialog2D,
                R.string.event_s21_q00502_dialog2E,
                R.string.event_s21_q00502_dialog2F
        } : new Integer[]{
                R.string.event_s21_q00502_dialog2G,
                R.string.event_s21_q00502_dialog2H
        }, (this.questStatus.getQuestStage() < 37) ? new Integer[]{
                R.string.event_s21_q00502_dialog2I,
                R.string.event_s21_q00502_dialog2J,
                R.string.event_s21_q00502_dialog2K
        } : new Integer[]{
                R.string.event_s21_q00502_dialog2L,
                R.string.event_s21_q00502_dialog2M
        }
        };
    }

    @Override
    public final void onStart(String keyArg) {}

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final ActorAbstract getActor() {
        // selectedOption is dereferenced, so it must not be null. "fighter_master" and "market"
        // cast the current map layer, which throws ClassCastException if another layer is loaded;
        // any other option gives null.
        if (this.selectedOption.equals("fighter_master")) {
            return ((BrireVelQuestStage)GameContext.instance.stageAssets.mapLayer).brireVel;
        }
        if (this.selectedOption.equals("market")) {
            return ((MarketQuest005Stage)GameContext.instance.stageAssets.mapLayer).brireVelActor;
        }
        return null;
    }
}
