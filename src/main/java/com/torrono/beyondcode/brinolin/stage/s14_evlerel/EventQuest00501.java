/*
 * Supplies the guild-town Sweetie talk for the quest entry at index 4 through EventS04. Each
 * override checks the selected option and returns null for anything other than
 * "sweetie_guild_town". For that option it returns Sweetie from the map layer cast to
 * EvleRelQuest4Scene, SWEETIE as the payload, and three dialog groups whose middle group depends
 * on the quest stage.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.evlerel.EvleRelQuest4Scene;
import game.GameContext;
public class EventQuest00501 extends EventS04
{
    /**
     * Fetched once at construction and read only by getArgs.
     */
    public final QuestStatus questStatus;
    
    public EventQuest00501() {
        super(null, true, null, null);
        this.questStatus = EventParameter.instance.questStatusList.get(4);
    }
    
    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }
    
    @Override
    public final void onStart(final String s) {
    }
    
    @Override
    public final ActorAbstract getActor() {
        if (this.selectedOption.equals("sweetie_guild_town")) {
            return ((EvleRelQuest4Scene) GameContext.instance.stageAssets.mapLayer).sweetie;
        }
        return null;
    }
    
    @Override
    public final Object getPayload() {
        if (this.selectedOption.equals("sweetie_guild_town")) {
            return ActorType.SWEETIE;
        }
        return null;
    }
    
    @Override
    public final Object[] getArgs() {
        if (!this.selectedOption.equals("sweetie_guild_town")) {
            return null;
        }
        // The middle group switches at stage 38. Stage 38 or higher gives the two-line C–D group,
        // and 37 or lower gives the three-line E–G group. The first and last groups never change.
        return new Object[] { new Integer[] { R.string.event_s14_q00501_A_dialog2A, R.string.event_s14_q00501_A_dialog2B }, (this.questStatus.getQuestStage() >= 38) ? new Integer[] { R.string.event_s14_q00501_A_dialog2C, R.string.event_s14_q00501_A_dialog2D } : new Integer[] { R.string.event_s14_q00501_A_dialog2E, R.string.event_s14_q00501_A_dialog2F, R.string.event_s14_q00501_A_dialog2G }, new Integer[] { R.string.event_s14_q00501_A_dialog2H, R.string.event_s14_q00501_A_dialog2I, R.string.event_s14_q00501_A_dialog2J } };
    }
    
    @Override
    public final boolean needsTransition() {
        return true;
    }
}
