/*
 * Drives the fisherman NPC on the Dorlenex stage through the shared EventS08 fishing flow. Most
 * overrides only feed EventS08 this stage's pieces: the fisherman actor and the fishing-rod shelf
 * from DorleNexStageAssets, a fixed player spot, and arrays of dialog string IDs for each
 * situation. needsTransition unlocks the tournament competition type the first time it runs and
 * moves quest 113 forward. onEventRun hands off to the base class whenever that flag is set;
 * otherwise it plays its own five-step first meeting.
 */
package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS08;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.interact.ShelfHotSpot;
import game.GameContext;
import app.stage.WalkingStage;

public class Event1505 extends EventS08 {

    @Override
    public final ActorAbstract getActor()
    {
        // The actor is read from the stage assets on every call rather than cached. The cast
        // requires the current assets to be DorleNexStageAssets, and getShelf relies on the same
        // cast.
        DorleNexStageAssets assets = (DorleNexStageAssets)GameContext.instance.stageAssets;
        return assets.fisherman;
    }

    @Override
    public final ActorType getNpcType()
    {
        // This is the fixed type used for the fisherman, and it matches the speaker passed to
        // appendText in step 4.
        return ActorType.TRIBES_FISHING;
    }

    @Override
    public final ShelfHotSpot getShelf()
    {
        DorleNexStageAssets assets = (DorleNexStageAssets)GameContext.instance.stageAssets;
        return assets.fishingRodProp;
    }

    @Override
    public final String getClassName()
    {
        return this.getClass().getName();
    }

    @Override
    public final String getEventKey()
    {
        // Returns EventQuest11301's class name rather than this class's name, unlike getClassName
        // above.
        return EventQuest11301.class.getName();
    }

    @Override
    public final boolean needsTransition()
    {
        // The unlock runs once: after the flag is true, later calls skip the whole block. Quest
        // 113 is moved to stage 4 and made active only if it is not yet completed, so a finished
        // quest is left alone.
        QuestFlagManager.QuestFlagBooleanType flag = QuestFlagManager.QuestFlagBooleanType.FISHING_IsTOURNAMENT_A_CompetitionTypeUnlocked;
        if(!flag.getValue()) {
            flag.setValue(true);

            if(!EventParameter.instance.questStatusList.get(113).isCompleted()) {
                EventParameter.instance.questStatusList.get(113).setStage(4);
                EventParameter.instance.questStatusList.get(113).setActive(true);
            }
        }
        return true;
    }

    public final void faceActorDown()
    {
        ActorAbstract actor = this.getActor();
        actor.standFacing(Direction.DOWN);
    }

    /** EventS08's reset at the end of a talk and before fishing: the fisherman turns back down. */
    @Override
    public final void resetFishing()
    {
        this.faceActorDown();
    }

    @Override
    public final void bindStage(WalkingStage player)
    {
        // The pixel position is set first, so that updateTilePosition derives the tile from it.
        // 628, 660 is the same point Event1506 passes to EventS07.
        player.setPosition(628f, 660f);
        player.updateTilePosition();
        player.setFacing(Direction.DOWN, true);
    }

    @Override
    public final Object[] getIntroArgs()
    {
        // Like most getters below, this returns a fresh Integer array, typed as Object[], holding
        // three dialog string IDs for one situation of the base flow.
        return new Integer[] {
            R.string.event_s15_1505_B_dialog2A,
            R.string.event_s15_1505_B_dialog2B,
            R.string.event_s15_1505_B_dialog2C
        };
    }

    @Override
    public final Object[] getBaitArgs()
    {
        return new Integer[] {
                R.string.event_s15_1505_B_dialog5A,
                R.string.event_s15_1505_B_dialog5B,
                R.string.event_s15_1505_B_dialog5C
        };
    }

    @Override
    public final Object[] getFishDetailArgs()
    {
        // Unlike the other getters, this returns three two-element Integer arrays, so each entry
        // pairs two string IDs.
        return new Object[] {
                new Integer[] {
                        R.string.event_s15_1505_B_dialog11A,
                        R.string.event_s15_1505_B_dialog11B
                },
                new Integer[] {
                        R.string.event_s15_1505_B_dialog11C,
                        R.string.event_s15_1505_B_dialog11D
                },
                new Integer[] {
                        R.string.event_s15_1505_B_dialog11E,
                        R.string.event_s15_1505_B_dialog11F
                }
        };
    }

    @Override
    public final Object[] getTicketArgs()
    {
        return new Integer[] {
                R.string.event_s15_1505_B_dialog15A,
                R.string.event_s15_1505_B_dialog15B,
                R.string.event_s15_1505_B_dialog15C
        };
    }

    @Override
    public final Object[] getLureArgs()
    {
        return new Integer[] {
                R.string.event_s15_1505_B_dialog19A,
                R.string.event_s15_1505_B_dialog19B,
                R.string.event_s15_1505_B_dialog19C
        };
    }

    @Override
    public final Object[] getBuyArgs()
    {
        return new Integer[] {
                R.string.event_s15_1505_B_dialog22A,
                R.string.event_s15_1505_B_dialog22B,
                R.string.event_s15_1505_B_dialog22C
        };
    }

    @Override
    public final Object[] getExchangeArgs()
    {
        return new Integer[] {
                R.string.event_s15_1505_B_dialog26A,
                R.string.event_s15_1505_B_dialog26B,
                R.string.event_s15_1505_B_dialog26C
        };
    }

    @Override
    public final Object[] getCancelArgs()
    {
        return new Integer[] {
                R.string.event_s15_1505_B_dialog30A,
                R.string.event_s15_1505_B_dialog30B,
                R.string.event_s15_1505_B_dialog30C
        };
    }

    @Override
    public final Object[] getRecheckArgs()
    {
        return new Integer[] {
                R.string.event_s15_1505_B_dialog33A,
                R.string.event_s15_1505_B_dialog33B,
                R.string.event_s15_1505_B_dialog33C
        };
    }

    @Override
    public final Object[] getNoBaitArgs()
    {
        return new Integer[] {
                R.string.event_s15_1505_B_dialog36A,
                R.string.event_s15_1505_B_dialog36B,
                R.string.event_s15_1505_B_dialog36C
        };
    }

    @Override
    public final Object[] getPurchaseArgs()
    {
        return new Integer[] {
                R.string.event_s15_1505_B_dialog38A,
                R.string.event_s15_1505_B_dialog38B,
                R.string.event_s15_1505_B_dialog38C
        };
    }

    @Override
    public final Object[] getBuyFailArgs()
    {
        return new Integer[] {
                R.string.event_s15_1505_B_dialog48A,
                R.string.event_s15_1505_B_dialog48B,
                R.string.event_s15_1505_B_dialog48C
        };
    }

    @Override
    public final Object[] getSafetyArgs()
    {
        return new Integer[] {
                R.string.event_s15_1505_B_dialog51A,
                R.string.event_s15_1505_B_dialog51B,
                R.string.event_s15_1505_B_dialog51C
        };
    }

    @Override
    public final Object[] getFailArgs()
    {
        return new Integer[] {
                R.string.event_s15_1505_B_dialog53A,
                R.string.event_s15_1505_B_dialog53B,
                R.string.event_s15_1505_B_dialog53C
        };
    }

    @Override
    public final int getPromptResId()
    {
        // Returns a single string ID rather than an array.
        return R.string.event_s15_1505_B_dialog55;
    }

    @Override
    public final Object[] getClaimArgs()
    {
        return new Integer[] {
                R.string.event_s15_1505_B_dialog63A,
                R.string.event_s15_1505_B_dialog63B,
                R.string.event_s15_1505_B_dialog63C
        };
    }

    @Override
    public final Object[] getSuccessArgs()
    {
        return new Integer[] {
                R.string.event_s15_1505_B_dialog65A,
                R.string.event_s15_1505_B_dialog65B,
                R.string.event_s15_1505_B_dialog65C
        };
    }

    @Override
    public final Object[] getSpecialBaitArgs()
    {
        return new Integer[] {
                R.string.event_s15_1505_B_dialog72A,
                R.string.event_s15_1505_B_dialog72B,
                R.string.event_s15_1505_B_dialog72C
        };
    }

    @Override
    public final void onEventRun(final int stage, final String data)
    {
        // Once the competition type is unlocked, the base class
        // handles the event.
        if(QuestFlagManager.QuestFlagBooleanType.FISHING_IsTOURNAMENT_A_CompetitionTypeUnlocked.getValue())
        {
            super.onEventRun(stage, data);
            return;
        }

        // This part runs only while the flag is false. Step 1 has the fisherman act facing up,
        // with a CallbackDispatcher holding 5 and this event. Steps 2 to 4 are a three-way
        // exchange, and step 5 turns him back down and finishes.
        final GridWalker player = GameContext.instance.walkingStage;

        switch(stage)
        {
            case 1:
                getActor().triggerAction(Direction.UP, null, new CallbackDispatcher(5, this, null));
                break;

            case 2:
                // The actor variable declared here stays in scope for cases 3 and 4, but Java does
                // not treat it as assigned there, so each later case fetches the actor again.
                ActorAbstract actor = getActor();
                actor.standWaiting(actor.getTalkFacing());
                // The first line is spoken under the unknown-actor name; ActorType.TRIBES_FISHING
                // appears as the speaker only in step 4.
                appendText(R.string.event_actor_unknown, R.string.event_s15_1505_A_dialog2);
                fadeOut(false);
                break;

            case 3:
                actor = getActor();
                actor.standFacing(actor.getTalkFacing());
                // The player plays an action animation in its current facing while speaking. Step
                // 4 resets this by calling setFacing with the same direction.
                player.playActionAnimation(player.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s15_1505_A_dialog3);
                fadeOut(false);
                break;

            case 4:
                actor = getActor();
                actor.standWaiting(actor.getTalkFacing());
                player.setFacing(player.facing, true);
                // Five fisherman lines in a row; this is the only step here that ends with
                // fadeOut(true).
                appendText(ActorType.TRIBES_FISHING,
                        R.string.event_s15_1505_A_dialog4A, R.string.event_s15_1505_A_dialog4B,
                        R.string.event_s15_1505_A_dialog4C, R.string.event_s15_1505_A_dialog4D, R.string.event_s15_1505_A_dialog4E);
                fadeOut(true);
                break;

            case 5:
                // This is the same turn that resetFishing performs.
                faceActorDown();
                finishEvent();
                break;
        }
    }
}
