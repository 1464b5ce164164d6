/*
 * Pier angler conversation built on EventS08. This class supplies the actor, the fishing-rod
 * shelf, the dialog string ids, the event key and the reset pose that EventS08's shared flow uses.
 * While the tournament-B unlock flag is unset, onEventRun plays its own five-step first meeting,
 * with the speaker first shown as unknown. Once the flag is set, every step is handed to EventS08.
 * needsTransition sets that flag and, if quest 113 is not yet completed, advances and finishes it,
 * so later runs take the EventS08 path.
 */
package com.torrono.beyondcode.brinolin.stage.s35_pier;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS08;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.interact.ShelfHotSpot;
import game.GameContext;
import app.stage.WalkingStage;

public class Event3503 extends EventS08
{
    //Public Methods
    @Override
    public final String getClassName()
    {
        return this.getClass().getName();
    }

    @Override
    public final boolean needsTransition()
    {
        // Local alias for the flag that is read and written below; the same constant gates
        // onEventRun.
        QuestFlagManager.QuestFlagBooleanType unlockedFlag = QuestFlagManager.QuestFlagBooleanType.FISHING_IsTOURNAMENT_B_CompetitionTypeUnlocked;

        // Only the first call changes state; later calls find the flag set and just return true.
        if (unlockedFlag.getValue() == false)
        {
            unlockedFlag.setValue(true);

            //Unlock tournament type B once; quest 113 is advanced and marked
            //only if it is not completed yet.
            if (EventParameter.instance.questStatusList.get(113).isQuestCompleted() ==
            false)
            {
                EventParameter.instance.questStatusList.get(113).advanceStage(4);
                EventParameter.instance.questStatusList.get(113).finish(true);
            }
        }

        return true;
    }

    @Override
    public final void onEventRun(int eventStep, String params)
    {
        // Speaker for steps 2 and 3; step 4 switches to ActorType.ANGLER.
        Integer unknownSpeaker = R.string.event_actor_unknown;

        // Checked on every step rather than once per run, so the branch is chosen step by step.
        if (QuestFlagManager.QuestFlagBooleanType.FISHING_IsTOURNAMENT_B_CompetitionTypeUnlocked.
        getValue() == true)
        {
            super.onEventRun(eventStep, params);
        }
        else
        {
            switch (eventStep)
            {
                case 1:
                    // The NPC's action toward UP ends with a dispatcher that moves the event on,
                    // while the dialog steps wait for their fades instead.
                    this.getNpcActor().triggerAction(Direction.UP,
                    null,
                                           new CallbackDispatcher(5, this, null));
                    break;

                case 2:
                    // Returns the angler to a standing pose toward its talk facing before the
                    // first line.
                    this.getNpcActor().standWaiting(this.getNpcActor().getTalkFacing());
                    this.appendText(unknownSpeaker, R.string.event_s35_3503_A_dialog2);
                    this.fadeOut(false);
                    break;

                case 3:
                    // Integer.MAX_VALUE keeps the bubble up until step 4 hides it.
                    this.getNpcActor().actionBubble.showBubble(Integer.MAX_VALUE, null);
                    this.appendText(unknownSpeaker,
                    R.string.event_s35_3503_A_dialog3A,
                                    R.string.event_s35_3503_A_dialog3B);
                    this.fadeOut(false);
                    break;

                case 4:
                    this.getNpcActor().actionBubble.setVisible(false);
                    this.appendText(ActorType.ANGLER,
                    R.string.event_s35_3503_A_dialog4A,
                                    R.string.event_s35_3503_A_dialog4B,
                                    R.string.event_s35_3503_A_dialog4C,
                                    R.string.event_s35_3503_A_dialog4D,
                                    R.string.event_s35_3503_A_dialog4E);
                    this.fadeOut(true);
                    break;

                case 5:
                    // Uses the same pose reset that resetFishing calls, so both paths leave the
                    // angler in the downward pose.
                    this.resetNpcPose();
                    this.finishEvent();
                    break;
            }
        }
    }

    /**
     * The cast requires the current stage assets to be PierStageAssets; on any other stage it
     * throws ClassCastException.
     */
    public final ActorAbstract getNpcActor()
    {
        return ((PierStageAssets) GameContext.instance.stageAssets).angler;
    }

    /** The keeper EventS08 talks to (getNpcActor). */
    @Override
    public final ActorAbstract getActor()
    {
        return this.getNpcActor();
    }

    @Override
    public final ActorType getNpcType()
    {
        return ActorType.ANGLER;
    }

    @Override
    public final ShelfHotSpot getShelf()
    {
        // The fishing-rod prop from the same assets serves as EventS08's shelf.
        return ((PierStageAssets) GameContext.instance.stageAssets).fishingRodProp;
    }

    @Override
    public final Object[] getClaimArgs()
    {
        // Like the other *Args overrides except getFishDetailArgs, this builds a new three-element
        // array of string ids in A, B, C order on every call.
        return new Integer[]
        {R.string.event_s35_3503_B_dialog63A,
        R.string.event_s35_3503_B_dialog63B,
        R.string.event_s35_3503_B_dialog63C};
    }

    @Override
    public final Object[] getNoBaitArgs()
    {
        return new Integer[]
        {R.string.event_s35_3503_B_dialog36A,
        R.string.event_s35_3503_B_dialog36B,
        R.string.event_s35_3503_B_dialog36C};
    }

    @Override
    public final Object[] getIntroArgs()
    {
        return new Integer[]
        {R.string.event_s35_3503_B_dialog2A,
        R.string.event_s35_3503_B_dialog2B,
        R.string.event_s35_3503_B_dialog2C};
    }

    @Override
    public final Object[] getBaitArgs()
    {
        return new Integer[]
        {R.string.event_s35_3503_B_dialog5A,
        R.string.event_s35_3503_B_dialog5B,
        R.string.event_s35_3503_B_dialog5C};
    }

    @Override
    public final Object[] getTicketArgs()
    {
        return new Integer[]
        {R.string.event_s35_3503_B_dialog15A,
        R.string.event_s35_3503_B_dialog15B,
        R.string.event_s35_3503_B_dialog15C};
    }

    @Override
    public final Object[] getSpecialBaitArgs()
    {
        return new Integer[]
        {R.string.event_s35_3503_B_dialog72A,
        R.string.event_s35_3503_B_dialog72B,
        R.string.event_s35_3503_B_dialog72C};
    }

    @Override
    public final Object[] getRecheckArgs()
    {
        return new Integer[]
        {R.string.event_s35_3503_B_dialog33A,
        R.string.event_s35_3503_B_dialog33B,
        R.string.event_s35_3503_B_dialog33C};
    }

    @Override
    public final Object[] getPurchaseArgs()
    {
        return new Integer[]
        {R.string.event_s35_3503_B_dialog38A,
        R.string.event_s35_3503_B_dialog38B,
        R.string.event_s35_3503_B_dialog38C};
    }

    @Override
    public final Object[] getBuyArgs()
    {
        return new Integer[]
        {R.string.event_s35_3503_B_dialog22A,
        R.string.event_s35_3503_B_dialog22B,
        R.string.event_s35_3503_B_dialog22C};
    }

    @Override
    public final Object[] getExchangeArgs()
    {
        return new Integer[]
        {R.string.event_s35_3503_B_dialog26A,
        R.string.event_s35_3503_B_dialog26B,
        R.string.event_s35_3503_B_dialog26C};
    }

    @Override
    public final Object[] getLureArgs()
    {
        return new Integer[]
        {R.string.event_s35_3503_B_dialog19A,
        R.string.event_s35_3503_B_dialog19B,
        R.string.event_s35_3503_B_dialog19C};
    }

    @Override
    public final String getEventKey()
    {
        // Ties this conversation to EventQuest11301's class name instead of this class's own name.
        return EventQuest11301.class.getName();
    }

    @Override
    public final Object[] getFailArgs()
    {
        return new Integer[]
        {R.string.event_s35_3503_B_dialog53A,
        R.string.event_s35_3503_B_dialog53B,
        R.string.event_s35_3503_B_dialog53C};
    }

    @Override
    public final Object[] getSuccessArgs()
    {
        return new Integer[]
        {R.string.event_s35_3503_B_dialog65A,
        R.string.event_s35_3503_B_dialog65B,
        R.string.event_s35_3503_B_dialog65C};
    }

    @Override
    public final Object[] getSafetyArgs()
    {
        return new Integer[]
        {R.string.event_s35_3503_B_dialog51A,
        R.string.event_s35_3503_B_dialog51B,
        R.string.event_s35_3503_B_dialog51C};
    }

    @Override
    public final int getPromptResId()
    {
        // Returns a single string id, not an array, unlike the *Args overrides.
        return R.string.event_s35_3503_B_dialog55;
    }

    @Override
    public final Object[] getBuyFailArgs()
    {
        return new Integer[]
        {R.string.event_s35_3503_B_dialog48A,
        R.string.event_s35_3503_B_dialog48B,
        R.string.event_s35_3503_B_dialog48C};
    }

    @Override
    public final Object[] getFishDetailArgs()
    {
        // Three pairs of string ids, one Integer[2] per entry, so the outer array holds arrays
        // rather than ids.
        return new Object[]
        {
            new Integer[] {R.string.event_s35_3503_B_dialog11A,
            R.string.event_s35_3503_B_dialog11B},
            new Integer[] {R.string.event_s35_3503_B_dialog11C,
            R.string.event_s35_3503_B_dialog11D},
            new Integer[] {R.string.event_s35_3503_B_dialog11E,
            R.string.event_s35_3503_B_dialog11F}
        };
    }

    @Override
    public final Object[] getCancelArgs()
    {
        return new Integer[]
        {R.string.event_s35_3503_B_dialog30A,
        R.string.event_s35_3503_B_dialog30B,
        R.string.event_s35_3503_B_dialog30C};
    }

    public final void resetNpcPose()
    {
        // Shared by step 5 of the first meeting and by resetFishing.
        this.getNpcActor().playWalkAnimation(Direction.DOWN, 1);
    }

    /** EventS08's reset at the end of a talk and before fishing: the keeper turns back down. */
    @Override
    public final void resetFishing()
    {
        this.resetNpcPose();
    }

    @Override
    public final void bindStage(WalkingStage hero)
    {
        // Same pixel spot, 1592 by 900, that Event3504 passes to EventS07. The tile position is
        // synced right after so pixel and tile agree.
        hero.setPixelPosition(1592f, 900f);
        hero.updateTilePosition();
        hero.setFacing(Direction.DOWN, true);
    }
}
