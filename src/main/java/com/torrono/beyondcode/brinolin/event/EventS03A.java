/*
 * Runs a quest-giver conversation. After the start messages it shows a menu whose entries depend
 * on quest state, and the choice either marks a turn-in, starts one of several dialog scripts, or
 * shows closing text. Choosing turn-in sets turnedIn and finishes the event. needsTransition then
 * sees the flag and starts the turn-in dialog and returns false, where it would otherwise return
 * true.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.dialog.QuestHelper;
import game.GameContext;
import app.text.GameHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class EventS03A extends EventAbstract {
    /**
     * Set only in section 4 when the turn-in option is chosen, and read by needsTransition.
     */
    public boolean turnedIn = false;
    /**
     * Must return the same null or non-null answer in sections 3 and 4: section 3 decides from it
     * whether the talk option appears, and section 4 starts its dialog.
     */
    public abstract String getTalkText();

    public abstract String getTurnInText();
    public abstract String getNextWeekText();

    public final static String turnInOption = GameHelper.getStringResource(R.string.event_st03A_option_turn_in);
    public final static String portalOption = GameHelper.getStringResource(R.string.event_st03A_option_portal_nodes);
    public final static String nextWeekOption =  GameHelper.getStringResource(R.string.event_st03A_option_get_next_week_condition);
    public final static String talkOption =  GameHelper.getStringResource(R.string.event_st03A_option_talk);
    public final static String cancelOption = GameHelper.getStringResource(R.string.event_st03A_option_cancel);

    public final ActorAbstract npc;
    public final int npcId;


    public abstract Integer[] getStartMessages();
    public abstract Integer[] getTurnInRewards();

    public abstract String getPortalText();

    public EventS03A(ActorAbstract npc, int npcId) {
        super(SceneType.STAGE);
        this.npc = npc;
        this.npcId = npcId;
    }

    /**
     * Returns false after starting the turn-in dialog when a turn-in was chosen, and true
     * otherwise.
     */
    @Override
    public final boolean needsTransition() {
        if (turnedIn) {
            GameContext.instance.startDialog(1, getTurnInText(), null);
            return false;
        }
        else return true;
    }

    @Override
    public final void onEventRun(int section, String selection) {
        final int npcid = npcId;

        switch (section) {
            case 1:
                npc.startTalk(new CallbackDispatcher(5, this, null));
                break;
            case 2:
                appendText(QuestHelper.resolveSpeaker(npc, npcid), getStartMessages());
                fadeOut(false);
                break;
            case 3:
                npc.standFacing(npc.getTalkFacing());
                final List<String> options = new ArrayList<>();
                boolean hasQuest = false;
                // The turn-in option appears if at least one of the random quests is active.
                for (int qid : EventParameter.randomQuestIds) {
                    if (EventParameter.instance.questStatusList.get(qid).isActive()) hasQuest = true;
                }
                if (hasQuest) {
                    options.add(turnInOption);
                }
                // Portal option needs two things: quest 1 is done or at stage 11, and at least one
                // dungeon is for sale.
                if ((EventParameter.instance.questStatusList.get(1).isDone() || EventParameter.instance.questStatusList.get(1).getStage() == 11
                        ) && DungeonType.getDungeonTypeForSaleList().length > 0) {
                    options.add(portalOption);
                }
                // The next-week option depends on the week condition manager's progress check.
                if (GeneralParameter.current.weekConditionManager.hasEnoughQuestProgress()) {
                    options.add(nextWeekOption);
                }
                if (getTalkText() != null) {
                    options.add(talkOption);
                }
                // Cancel is always last, so the menu never comes out empty. For example, with no
                // active random quest, quest 1 done, one dungeon for sale, too little weekly
                // progress and no talk text, the menu is [portal, cancel].
                options.add(cancelOption);
                positionMessageBox(options.toArray(new String[options.size()]));
                break;
            case 4:
                if (selection.equals(turnInOption)) {
                    // The flag is set before the event moves on to section 5 and finishes, so
                    // needsTransition sees it afterwards.
                    turnedIn = true;
                    advanceEvent(null);
                }
                else if (selection.equals(portalOption)) {
                    GameContext.instance.startDialog(1, getPortalText(), null);
                }
                else if (selection.equals(nextWeekOption)) {
                    GameContext.instance.startDialog(1, getNextWeekText(), null);
                }
                else if (selection.equals(talkOption)) {
                    GameContext.instance.startDialog(1, getTalkText(), null);
                }
                else if (selection.equals(cancelOption)) setCounterAndRun(6, null);
                break;
            case 5:
                finishEvent();
                break;
            case 6:
                appendText(QuestHelper.resolveSpeaker(npc, npcid), getTurnInRewards());
                fadeOut(true);
                break;
            case 7:
                npc.standFacing(npc.getTalkFacing());
                finishEvent();
                break;

        }
    }
}
