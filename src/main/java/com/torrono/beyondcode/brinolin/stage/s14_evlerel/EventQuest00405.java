/*
 * Supplies a Sweetie conversation run by EventS04. getActor picks Sweetie from whichever map layer
 * the selected option names, and getArgs builds the dialog groups from the current game state. The
 * groups depend on the quest stage at index 3, an unlocked-town flag and the time of day, so the
 * talk changes as the game moves on.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.avenue.AvenueStage;
import app.evlerel.EvleRelQuest3Scene;
import game.GameContext;
import java.util.ArrayList;
import java.util.List;

public class EventQuest00405 extends EventS04
{
    public EventQuest00405() {
        super(null, true, null, ActorType.SWEETIE);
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
        // Only "guild_town" and "avenue" resolve to an actor, and any other option yields null.
        // Each cast needs the loaded map layer to be of that type.
        if (!this.selectedOption.equals("guild_town")) {
            if (!this.selectedOption.equals("avenue")) {
                return null;
            }
            return ((AvenueStage) GameContext.instance.stageAssets.mapLayer).sweetie;
        }
        return ((EvleRelQuest3Scene) GameContext.instance.stageAssets.mapLayer).sweetie;
    }
    
    @Override
    public final Object[] getArgs() {
        // This is the same quest entry that EventQuest00404 moves to stage 24, and that stage adds
        // the first group below.
        final QuestStatus questStatus = EventParameter.instance.questStatusList.get(3);
        // Each entry holds the string ids of one group. Three groups are always added and two are
        // conditional, giving 3 to 5 in total. Example: at stage 24, with the town locked and at
        // night, the result is A–C, F–H, I–J, M–N.
        final List<Integer[]> list = new ArrayList<Integer[]>();
        if (questStatus.getQuestStage() == 24) {
            list.add(new Integer[] { R.string.event_s14_q00405_dialog2A, R.string.event_s14_q00405_dialog2B, R.string.event_s14_q00405_dialog2C });
        }
        if (EventParameter.instance.isHIGHLAND_TOWNUnlocked) {
            list.add(new Integer[] { R.string.event_s14_q00405_dialog2D, R.string.event_s14_q00405_dialog2E });
        }
        list.add(new Integer[] { R.string.event_s14_q00405_dialog2F, R.string.event_s14_q00405_dialog2G, R.string.event_s14_q00405_dialog2H });
        list.add(new Integer[] { R.string.event_s14_q00405_dialog2I, R.string.event_s14_q00405_dialog2J });
        if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
            list.add(new Integer[] { R.string.event_s14_q00405_dialog2K, R.string.event_s14_q00405_dialog2L });
        }
        else {
            list.add(new Integer[] { R.string.event_s14_q00405_dialog2M, R.string.event_s14_q00405_dialog2N });
        }
        // toArray yields an Object[] whose elements are the Integer[] groups in insertion order.
        return list.toArray();
    }
    
    @Override
    public final boolean needsTransition() {
        return true;
    }
}
