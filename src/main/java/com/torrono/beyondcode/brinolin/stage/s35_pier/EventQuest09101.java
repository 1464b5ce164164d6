/*
 * Drives a chain of conversations across the beach town, cottage, pier and warehouse stages, with
 * progress kept in the QUEST091_FindJarChemicalState integer flag. applyStageActorState gives hot
 * spots to each actor the flag has reached, and onStart turns the hot spot's profile key into an
 * actor. onEventRun then plays the talk and advances the flag by one only when the actor whose
 * turn it is is spoken to. Values 0 to 4 go through the beach man, fighter, beach woman, elder
 * woman and harbor master. Values 5 and 6 lead to the soldier, who hands over the quest item and
 * sets 7. After each talk the hot spots are re-registered for the current stage.
 */
package com.torrono.beyondcode.brinolin.stage.s35_pier;

import app.dialog.QuestHelper;

import game.GameContext;
import galrorel.GalroRelQuestStage;

import app.stage.cottage.CottageStageHandler;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00414;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.WarehouseStageAssets;
import com.torrono.crunchybit.alchemica.R;

import pier.events.PierQuest004Event;

public class EventQuest09101 extends EventAbstract {

    /**
     * Holds the profile key from onStart. Steps 2 to 4 switch on it, so onStart must run before
     * onEventRun.
     */
    public String actorKey;
    /**
     * Resolved in onStart from the loaded stage. A profile with no matching case leaves this field
     * as it was.
     */
    public ActorAbstract actor;

    public EventQuest09101()
    {
        super(SceneType.STAGE);
    }

    // Registers the hot spots of the quest 091 actors on the given stage
    public static void applyStageActorState(StageType type)
    {
        // Hot spots are only set while quest 91 is at stage 7 or 8; at any other stage this method
        // changes nothing.
        final QuestStatus questStatus = EventParameter.instance.questStatusList.get(91);
        final QuestFlagManager.QuestFlagIntegerType flagKey = QuestFlagManager.QuestFlagIntegerType.QUEST091_FindJarChemicalState;
        // Each actor is checked against this value as a threshold, so it stays talkable once the
        // chain has reached it. For example, with 3 the fighter, beach woman and elder woman
        // qualify on their stages, while the harbor master (4) and the soldier (5) do not.
        final int flagValue = flagKey.getValue();

        if(questStatus.getQuestStage() == 7 || questStatus.getQuestStage() == 8)
        {
            // Below 7 every hot spot opens this class. From 7 on, only the beach town is handled,
            // and its actors open other event classes.
            if(flagKey.getValue() < 7)
            {
                if(type == StageType.BEACH_TOWN)
                {
                    // Each branch casts the loaded map layer (or the stage assets themselves, for
                    // the warehouse) to that stage's type, so type must name the stage that is
                    // actually loaded.
                    final GalroRelQuestStage galroRelStage = (GalroRelQuestStage)GameContext.instance.stageAssets.mapLayer;
                    if (galroRelStage.fighterFemale != null && (flagValue >= 1))
                            galroRelStage.fighterFemale.createHotSpot(EventQuest09101.class.getName(), galroRelStage.fighterFemale.hotSpot.directions, "fighterFemale");
                    if (galroRelStage.beachWoman02 != null && (flagValue >= 2))
                            galroRelStage.beachWoman02.createHotSpot(EventQuest09101.class.getName(), galroRelStage.beachWoman02.hotSpot.directions, "beachWoman02");
                    if (galroRelStage.soldier01 != null && (flagValue >= 5))
                    {
                        // The soldier is given an action bubble only if it has none yet; step 14
                        // of onEventRun plays that bubble's animation.
                        if(galroRelStage.soldier01.actionBubble==null)
                        {
                            galroRelStage.soldier01.attachActionBubble(GameContext.instance.getBubbleHandler());
                        }
                        galroRelStage.soldier01.createHotSpot(EventQuest09101.class.getName(),
                                galroRelStage.soldier01.hotSpot.directions, "soldier");
                    }
                }
                else if(type == StageType.COTTAGE)
                {
                    final CottageStageHandler cottageStage = (CottageStageHandler)GameContext.instance.stageAssets.mapLayer;

                    if (cottageStage.elderWoman != null && (flagValue >= 3)) {
                        cottageStage.elderWoman.createHotSpot(EventQuest09101.class.getName(), cottageStage.elderWoman.hotSpot.directions, "beachElderWoman");
                    }
                }
                else if(type == StageType.PIER)
                {
                    final PierQuest004Event pierStage = (PierQuest004Event)GameContext.instance.stageAssets.mapLayer;

                    // The beach man is the first link in the chain, so any non-negative flag value
                    // is enough.
                    if (pierStage.beachMan != null && (flagValue >= 0))
                        pierStage.beachMan.createHotSpot(EventQuest09101.class.getName(), pierStage.beachMan.hotSpot.directions, "beachMan03");
                }
                else if(type == StageType.WAREHOUSE)
                {
                    final WarehouseStageAssets warehouseStage = (WarehouseStageAssets)GameContext.instance.stageAssets;

                    // Unlike the others, the harbor master also has to be visible before it gets a
                    // hot spot.
                    if (warehouseStage.harborMaster != null
                            && warehouseStage.harborMaster.visible && (flagValue >= 4))
                        warehouseStage.harborMaster.createHotSpot(EventQuest09101.class.getName(), warehouseStage.harborMaster.hotSpot.directions, "harborMaster");
                }
            }
            else if(type == StageType.BEACH_TOWN)
            {
                // At 7 and above, the same three beach-town actors keep the same thresholds but
                // open events from the s31_galrorel package, and the soldier gets no action bubble
                // on this path.
                final GalroRelQuestStage galroRelStage = (GalroRelQuestStage)GameContext.instance.stageAssets.mapLayer;
                if (galroRelStage.fighterFemale != null && (flagValue >= 1))
                    galroRelStage.fighterFemale.createHotSpot(com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00404.class.getName(), galroRelStage.fighterFemale.hotSpot.directions, "fighterFemale");
                if (galroRelStage.beachWoman02 != null && (flagValue >= 2))
                    galroRelStage.beachWoman02.createHotSpot(EventQuest00414.class.getName(), galroRelStage.beachWoman02.hotSpot.directions, "beachWoman02");
                if (galroRelStage.soldier01 != null && (flagValue >= 5))
                {
                    galroRelStage.soldier01.createHotSpot(com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00406.class.getName(),
                            galroRelStage.soldier01.hotSpot.directions, "soldier");
                }
            }
        }
    }

    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        return true;
    }

    @Override
    public final boolean needsTransition()
    {
        return true;
    }

    @Override
    public final void onStart(String profile)
    {
        // The keys matched here are the same strings passed as the last createHotSpot argument
        // above. Each case re-casts the loaded stage, so the event must run on the stage that
        // registered the hot spot.
        this.actorKey = profile;
        switch (profile)
        {
            case "fighterFemale":
                actor = ((GalroRelQuestStage) GameContext.instance.stageAssets.mapLayer).fighterFemale;
                break;

            case "beachWoman02":
                actor = ((GalroRelQuestStage) GameContext.instance.stageAssets.mapLayer).beachWoman02;
                break;

            case "beachElderWoman":
                actor = ((CottageStageHandler) GameContext.instance.stageAssets.mapLayer).elderWoman;
                break;

            case "beachMan03":
                actor = ((PierQuest004Event) GameContext.instance.stageAssets.mapLayer).beachMan;
                break;

            case "harborMaster":
                actor = ((WarehouseStageAssets) GameContext.instance.stageAssets).harborMaster;
                break;

            case "soldier":
                actor = ((GalroRelQuestStage) GameContext.instance.stageAssets.mapLayer).soldier01;
                break;
        }
    }

    @Override
    public final void onEventRun(int step, String option)
    {
        // String ids of the speakers' names. The harbor master speaks as ActorType.HARBOR_MASTER
        // instead.
        final Integer beachWomanName = R.string.event_s35_q09101_actor2;
        final Integer beachManName = R.string.event_s35_q09101_actor0;
        final Integer fighterName = R.string.event_s35_q09101_actor1;
        final Integer elderWomanName = R.string.event_s35_q09101_actor3;
        final Integer soldierName = R.string.event_s35_q09101_actor4;
        final GridWalker walker = GameContext.instance.walkingStage;
        final QuestFlagManager.QuestFlagIntegerType flagKey = QuestFlagManager.QuestFlagIntegerType.QUEST091_FindJarChemicalState;
        final int flagValue = flagKey.getValue();
        // Built on every step from the first item of quest 91 with a count of 1, though only steps
        // 10 and 11 use it. getQuestItems must therefore be non-empty for any step to run.
        final InventoryItem questItem = new InventoryItem(EventParameter.instance.questStatusList.get(91).getQuestItems()[0].getItemType(), 1);

        switch(step)
        {
            case 1:
                // Wandering is paused so the actor stays in place during the talk; step 4 resumes
                // it.
                actor.pauseWander();
                actor.startTalk(new CallbackDispatcher(5, this, null));
                break;

            case 2:
                // The soldier at flag 5 or 6 skips the generic exchange and goes to step 5. Every
                // other actor takes the generic path below.
                if(actorKey.equals("soldier") &&
                        (flagValue == 5 || flagValue == 6)){
                    setCounterAndRun(5, null);
                }
                else{
                    actor.standFacing(actor.getTalkFacing());
                    walker.playActionAnimation(walker.facing);

                    // The player's line depends on whether this actor is the one the flag points
                    // at. For example, at flag 2 the beach woman gives dialog2E, while the beach
                    // man gives 2B.
                    switch (actorKey)
                    {
                        case "beachMan03":
                            if(flagValue == 0) appendText(ActorType.CHAR_SELF, R.string.event_s35_q09101_dialog2A);
                            else appendText(ActorType.CHAR_SELF, R.string.event_s35_q09101_dialog2B);

                            break;
                        case "fighterFemale":
                            if(flagValue == 1) appendText(ActorType.CHAR_SELF, R.string.event_s35_q09101_dialog2C);
                            else appendText(ActorType.CHAR_SELF, R.string.event_s35_q09101_dialog2D);

                            break;
                        case "beachWoman02":
                            if(flagValue == 2) appendText(ActorType.CHAR_SELF, R.string.event_s35_q09101_dialog2E);
                            else appendText(ActorType.CHAR_SELF, R.string.event_s35_q09101_dialog2F);

                            break;
                        case "beachElderWoman":
                            if(flagValue == 3) appendText(ActorType.CHAR_SELF, R.string.event_s35_q09101_dialog2G);
                            else appendText(ActorType.CHAR_SELF, R.string.event_s35_q09101_dialog2H);

                            break;
                        case "harborMaster":
                            if(flagValue == 4) appendText(ActorType.CHAR_SELF, R.string.event_s35_q09101_dialog2I);
                            else appendText(ActorType.CHAR_SELF, R.string.event_s35_q09101_dialog2J);

                            break;
                        default:
                            break;
                    }

                    fadeOut(false);
                }

                break;

            case 3:
                actor.standWaiting(actor.getTalkFacing());
                walker.setFacing(walker.facing, true);

                switch (actorKey)
                {
                    case "beachMan03":
                        // The extra opening line plays only for the actor whose turn it is; the
                        // lines that follow play every time.
                        if(flagValue == 0) appendText(beachManName, R.string.event_s35_q09101_dialog3A);
                        appendText(beachManName, R.string.event_s35_q09101_dialog3B, R.string.event_s35_q09101_dialog3C);
                        break;

                    case "fighterFemale":
                        if(flagValue == 1) appendText(fighterName, R.string.event_s35_q09101_dialog3D);
                        appendText(fighterName, R.string.event_s35_q09101_dialog3E);
                        break;

                    case "beachWoman02":
                        if(flagValue == 2) appendText(beachWomanName, R.string.event_s35_q09101_dialog3F);
                        appendText(beachWomanName, R.string.event_s35_q09101_dialog3G, R.string.event_s35_q09101_dialog3H);
                        break;

                    case "beachElderWoman":
                        if(flagValue == 3) appendText(elderWomanName, R.string.event_s35_q09101_dialog3I);
                        appendText(elderWomanName, R.string.event_s35_q09101_dialog3J, R.string.event_s35_q09101_dialog3K, R.string.event_s35_q09101_dialog3L);

                        break;

                    case "harborMaster":
                        if(flagValue == 4) appendText(ActorType.HARBOR_MASTER, R.string.event_s35_q09101_dialog3M);

                        appendText(ActorType.HARBOR_MASTER, R.string.event_s35_q09101_dialog3N, R.string.event_s35_q09101_dialog3O);
                        break;
                }

                fadeOut(true);

                break;

            case 4:
                // Only the actor matching the current value advances the flag, and only by one, so
                // talking out of order or talking again leaves it unchanged. The harbor master at
                // 4 sets 5, which opens the soldier's path.
                if(actorKey.equals("beachMan03") && flagValue == 0)
                    flagKey.setValue(1);
                else if(actorKey.equals("fighterFemale") && flagValue == 1)
                    flagKey.setValue(2);
                else if(actorKey.equals("beachWoman02") && flagValue == 2)
                    flagKey.setValue(3);
                else if(actorKey.equals("beachElderWoman") && flagValue == 3)
                    flagKey.setValue(4);
                else if(actorKey.equals("harborMaster") && flagValue == 4)
                    flagKey.setValue(5);

                actor.standFacing(actor.getTalkFacing());
                actor.resumeWander(true);
                // Re-registers hot spots with the new flag value, so the next actor gets one on
                // the current stage. Steps 13 and 16 also return here through setCounterAndRun(4).
                applyStageActorState(StageParameter.instance.stageToLoad);

                finishEvent();

                break;


            case 5:
                actor.standWaiting(actor.getTalkFacing());
                walker.setFacing(walker.facing, true);

                // Flag 6 is set by step 16 after the item did not fit. Such a visit skips the
                // exchange in steps 5 to 9 and goes to step 17, then through 18 back to the
                // capacity check at step 10.
                if(flagValue == 6) setCounterAndRun(17, null);
                else{
                    appendText(soldierName, R.string.event_s35_q09101_dialog5);

                    fadeOut(false);
                }

                break;

            case 6:
                actor.standFacing(actor.getTalkFacing());
                walker.playActionAnimation(walker.facing);

                appendText(ActorType.CHAR_SELF, R.string.event_s35_q09101_dialog6);

                fadeOut(false);

                break;

            case 7:
                actor.standWaiting(actor.getTalkFacing());
                walker.setFacing(walker.facing, true);

                appendText(soldierName, R.string.event_s35_q09101_dialog7);

                fadeOut(false);

                break;

            case 8:
                actor.standFacing(actor.getTalkFacing());
                walker.playActionAnimation(walker.facing);

                appendText(ActorType.CHAR_SELF, R.string.event_s35_q09101_dialog8A, R.string.event_s35_q09101_dialog8B);

                fadeOut(false);

                break;

            case 9:
                actor.standWaiting(actor.getTalkFacing());
                walker.setFacing(walker.facing, true);

                appendText(soldierName, R.string.event_s35_q09101_dialog9);

                fadeOut(true);

                break;

            case 10:
                final InventoryParameter inventory = InventoryParameter.instance;

                // The item is handed over only if it fits. Otherwise step 14 runs, and step 16
                // then stores 6 so the next visit retries.
                if(inventory.canFitInInventory(questItem)) {
                    // The soldier moves 20 units toward the player here, and step 12 moves it the
                    // same distance back.
                    actor.advanceToward(actor.getTalkFacing(), 20.0f, new CallbackDispatcher(5, this, null));
                }
                else
                    setCounterAndRun(14, null);

                break;

            case 11:
                // The status icon is kept on screen with no time limit while the item is shown,
                // and step 12 hides it.
                walker.statusIcon.setDisplayDuration(Integer.MAX_VALUE, null);

                showItemObtained(null, questItem, new CallbackDispatcher(5, this, null));

                // Capacity was already checked in step 10, so the add happens right after the item
                // display starts.
                InventoryParameter.instance.addToInventory(questItem);

                break;

            case 12:
                walker.statusIcon.setVisible(false);

                actor.retreatFrom(actor.getTalkFacing().getOpposite(), 20.0f, new CallbackDispatcher(5, this, null));

                break;

            case 13:
                // Flag 7 ends the chain. The applyStageActorState call in step 4 then takes its
                // other branch and binds the beach-town actors to the s31_galrorel events.
                flagKey.setValue(7);
                setCounterAndRun(4, null);
                break;

            case 14:
                // Relies on the action bubble that applyStageActorState attaches to the soldier at
                // flag 5 or above.
                actor.actionBubble.runAnimation(new CallbackDispatcher(5, this, null));
                actor.standFacing(actor.getTalkFacing());
                break;


            case 15:
                // The first line is formatted with the actor's name through QuestHelper before it
                // is shown.
                appendText(soldierName, QuestHelper.formatWithActorName(actor, R.string.event_s35_q09101_dialog15A), R.string.event_s35_q09101_dialog15B);
                fadeOut(true);
                break;

            case 16:
                actor.standFacing(actor.getTalkFacing());
                flagKey.setValue(6);
                setCounterAndRun(4, null);

                break;

            case 17:
                appendText(soldierName, R.string.event_s35_q09101_dialog17);
                fadeOut(true);
                break;

            case 18:
                setCounterAndRun(10, null);
                break;
        }
    }
}
