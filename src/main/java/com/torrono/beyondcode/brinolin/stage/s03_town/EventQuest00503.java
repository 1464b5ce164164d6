/*
 * Supplies talk data for one of four town characters, chosen by the inherited selectedOption
 * string. getActor returns that character from the TownStage map layer, getArgs returns its dialog
 * as groups of string ids, and getPayload returns that character's own _actor string id. The quest
 * status for entry 4 is captured when the event is built and read on each getArgs call, so the
 * beach man's opening lines follow current progress. Any other option makes all three methods
 * return null.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.event.TownStage;
import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00503 extends EventS04 {

    public EventQuest00503() {
        super(
            null,
            true,
            null,
            null);
    }

    /**
     * Set after the super constructor returns, so EventParameter.instance must already exist when
     * this event is built; getArgs reads the stage from this same object.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean needsTransition() {
        // Always asks for a transition and changes no quest state.
        return true;
    }

    @Override
    public final void onStart(final String eventArg) {
    }

    @Override
    public final ActorAbstract getActor() {
        // stageAssets.mapLayer must be a TownStage or the cast throws ClassCastException. A null
        // selectedOption makes the String switch throw NullPointerException.
        final TownStage assets = (TownStage) GameContext.instance.stageAssets.mapLayer;
        switch (selectedOption) {
            case "dwarf_03":           return assets.dwarf;
            case "fighter_female_01":  return assets.fighterFemale;
            case "woman_03":           return assets.woman03;
            case "beach_man_01":       return assets.beachMan;
            default: return null;
        }
    }

    @Override
    public final Object[] getArgs() {
        // Each known option yields three Integer[] groups. For fighter_female_01 the second group
        // holds three ids, with the silent message between C and D. For beach_man_01 the first
        // group depends on the quest stage: at 23 it is A and B, and at 24 or higher it is C, D
        // and E.
        switch (selectedOption) {
            case "dwarf_03": return new Object[] {
                new Integer[] {
                R.string.event_s03_q00503_D_dialog2A, 
                R.string.event_s03_q00503_D_dialog2B, },
                new Integer[] {
                R.string.event_s03_q00503_D_dialog2C, 
                R.string.event_s03_q00503_D_dialog2D, },
                new Integer[] {
                R.string.event_s03_q00503_D_dialog2E, 
                R.string.event_s03_q00503_D_dialog2F, },
            };
            case "fighter_female_01": return new Object[] {
                new Integer[] {
                R.string.event_s03_q00503_B_dialog2A, 
                R.string.event_s03_q00503_B_dialog2B, },
                new Integer[] {
                R.string.event_s03_q00503_B_dialog2C, 
                R.string.event_message_silent, 
                R.string.event_s03_q00503_B_dialog2D, },
                new Integer[] {
                R.string.event_s03_q00503_B_dialog2E, 
                R.string.event_s03_q00503_B_dialog2F, },
            };
            case "woman_03": return new Object[] {
                new Integer[] {
                R.string.event_s03_q00503_C_dialog2A, 
                R.string.event_s03_q00503_C_dialog2B, },
                new Integer[] {
                R.string.event_s03_q00503_C_dialog2C, 
                R.string.event_s03_q00503_C_dialog2D, },
                new Integer[] {
                R.string.event_s03_q00503_C_dialog2E, 
                R.string.event_s03_q00503_C_dialog2F, },
            };
            // first line depends on quest progress
            case "beach_man_01": return new Object[] {
                questStatus.getQuestStage() < 24 ? new Integer[] {
                Integer.valueOf(R.string.event_s03_q00503_A_dialog2A), 
                Integer.valueOf(R.string.event_s03_q00503_A_dialog2B), } : new Integer[] {
                Integer.valueOf(R.string.event_s03_q00503_A_dialog2C), 
                Integer.valueOf(R.string.event_s03_q00503_A_dialog2D), 
                Integer.valueOf(R.string.event_s03_q00503_A_dialog2E), },
                new Integer[] {
                R.string.event_s03_q00503_A_dialog2F, 
                R.string.event_s03_q00503_A_dialog2G, },
                new Integer[] {
                R.string.event_s03_q00503_A_dialog2H, 
                R.string.event_s03_q00503_A_dialog2I, },
            };
            default: return null;
        }
    }

    @Override
    public final Object getPayload() {
        switch (selectedOption) {
            // Every option's payload is its own _actor string id, not an ActorType.
            case "dwarf_03":           return R.string.event_s03_q00503_D_actor;
            case "fighter_female_01":  return R.string.event_s03_q00503_B_actor;
            case "woman_03":           return R.string.event_s03_q00503_C_actor;
            case "beach_man_01":       return R.string.event_s03_q00503_A_actor;
            default: return null;
        }
    }

}
