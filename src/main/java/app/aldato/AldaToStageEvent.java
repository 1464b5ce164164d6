/*
 * Populates the AldaTo stage when it is entered. It adds door hotspots to the shared GameContext
 * hotspot list, then creates bird-folk actors, tints them and gives each a quest hotspot. Which
 * actors appear depends on the stage entry index read from AldaToStageAssets and on the time slot
 * fixed at construction. loadResources spawns the actor types for the same entry index, onEnter
 * builds the actors, and disposeActors detaches and disposes whichever ones were created. Whether
 * the kid sparrow appears, and where, also depends on quest status entries 3 and 101, read once in
 * the constructor.
 */
package app.aldato;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.Event4101A;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.Event4102A;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.Event4103;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.EventQuest00404;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.EventQuest00405;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.EventQuest00406;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.EventQuest00407;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.EventQuest00408;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.EventQuest00409;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.EventQuest00410;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.EventQuest00411;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.AldaToStageAssets;

import app.hotspot.HotSpot;
import game.GameContext;
import resource.ResourceLoader;
import scene.SceneContext;
import stage.StageBase;
public final class AldaToStageEvent extends StageBase {

    /**
     * Captured once at construction from the effective time slot. onTimeSlotChanged is empty, so
     * onEnter, loadResources and positionKidSparrow all see this one value for the whole stay.
     */
    public final TimeSlot timeSlot;
    /**
     * Each actor field stays null unless onEnter's branch for the current entry index and time
     * slot creates it; disposeActors relies on that null to skip actors that are absent.
     */
    public ActorAbstract kidSparrowActor;
    public ActorAbstract childActor;
    public ActorAbstract girlActor;
    public ActorAbstract manActor;
    public ActorAbstract womanActor01;
    public ActorAbstract womanActor02;
    public ActorAbstract womanActor03;
    public ActorAbstract womanActor04;

    /**
     * Both statuses are taken from questStatusList at indices 3 and 101 in the constructor.
     * onEnter's case 0 compares the first one's quest stage with 37 and checks whether the second
     * is active.
     */
    public final QuestStatus birdFolkQuestStatus;
    public final QuestStatus quest101Status;

    public AldaToStageEvent() {
        timeSlot = GeneralParameter.instance.getEffectiveTimeSlot();
        birdFolkQuestStatus = EventParameter.instance.questStatusList.get(3);
        quest101Status = EventParameter.instance.questStatusList.get(101);
    }

    @Override
    public final void onEnter(final SceneContext context) {

        // The two door hotspots are added on every entry. Positions are written as base plus
        // offset: here x is 32+286 = 318 and y is 530+64 = 594, with a 62 by 20 area and
        // Direction.DOWN as its only direction.
        this.hotspotsAdd(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] { Direction.DOWN }, 32.0f + 286.0f, 530.0f + 64.0f, 62.0f, 20.0f, Event4101A.class.getName()));

        this.hotspotsAdd(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] { Direction.UP }, 20.0f + 60.0f, 412.0f + 64.0f, 28.0f, 44.0f, Event4102A.class.getName()));

        // The two Event4103 doors exist only for entry index 0, the same index that can place the
        // kid sparrow. They share size and trigger and differ in x position, direction and the
        // "main" or "extra" argument.
        if (((AldaToStageAssets)GameContext.instance.stageAssets).getStageEntryIndex() == 0) {
            this.hotspotsAdd(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] { Direction.RIGHT }, 620.0f, 432.0f, 28.0f, 68.0f, Event4103.class.getName(), "main"));

            this.hotspotsAdd(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] { Direction.LEFT }, 840.0f, 432.0f, 28.0f, 68.0f, Event4103.class.getName(), "extra"));
        }

        final TimeSlot timeSlot = this.timeSlot;

        // Which actors appear depends on the entry index and the time slot
        switch (((AldaToStageAssets)GameContext.instance.stageAssets).getStageEntryIndex()) {
            // Each case ends in break, so the order 2, 3, 0, 1 has no effect. An index outside 0
            // to 3 matches no case, leaving every actor field null. Entry 2 places the girl and
            // woman 04 whatever the time slot.
            case 2: {
                this.girlActor = createActor(ActorType.BIRD_FOLK_GIRL_01, 136.0f + 48.0f, 364.0f + 48.0f, context, Direction.UP, 40.0f, false, false);
                this.girlActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_AldaTo_C_BirdFolkGirl01Actor.getValue());
                this.girlActor.createDefaultHotSpot(EventQuest00410.class.getName(), null);
                this.womanActor04 = createActor(ActorType.BIRD_FOLK_WOMAN_04, 432.0f + 48.0f, 344.0f + 48.0f, context, null, 40.0f, false, false);
                this.womanActor04.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_AldaTo_C_BirdFolkWoman04Actor.getValue());
                this.womanActor04.createDefaultHotSpot(EventQuest00411.class.getName(), null);
                break;
            }
            case 3: {
                // The man is placed in every time slot, and Direction.UP and Direction.DOWN are
                // passed to his EventQuest00408 hotspot.
                this.manActor = createActor(ActorType.BIRD_FOLK_MAN_03, 508.0f + 48.0f, 312.0f + 48.0f, context, Direction.LEFT, 0.0f, false, false);
                this.manActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_AldaTo_D_BirdFolkWoman03Actor.getValue());
                this.manActor.createHotSpot(EventQuest00408.class.getName(), new Direction[] { Direction.UP, Direction.DOWN }, null);
                // At dusk or night this break leaves womanActor01 null, so entry 3 then shows only
                // the man; in any other slot both appear.
                if (timeSlot == TimeSlot.DUSK || timeSlot == TimeSlot.NIGHT) {
                    break;
                }
                this.womanActor01 = createActor(ActorType.BIRD_FOLK_WOMAN_01, 176.0f + 48.0f, 180.0f + 48.0f, context, Direction.UP, 0.0f, false, false);
                this.womanActor01.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_AldaTo_D_BirdFolkWoman01Actor.getValue());
                this.womanActor01.createHotSpot(EventQuest00409.class.getName(), new Direction[] { Direction.RIGHT, Direction.UP }, "highland_house");
                break;
            }
            case 0: {
                // The sparrow appears only from quest stage 37 upward. At exactly 37 with quest
                // 101 inactive, it stays at the spawn point 480, 396 facing left and offers
                // EventQuest00401. At stage 40, or at 37 with quest 101 active, positionKidSparrow
                // moves it and gives it EventQuest00402 instead.
                if (this.birdFolkQuestStatus.getQuestStage() >= 37) {
                    if (this.birdFolkQuestStatus.getQuestStage() != 37 || this.quest101Status.isQuestActive()) {
                        this.kidSparrowActor = createActor(ActorType.KID_SPARROW, 432.0f + 48.0f, 348.0f + 48.0f, context, Direction.LEFT, 0.0f, true, false);
                        this.positionKidSparrow();
                    } else {
                        this.kidSparrowActor = createActor(ActorType.KID_SPARROW, 432.0f + 48.0f, 348.0f + 48.0f, context, Direction.LEFT, 0.0f, true, false);
                        this.kidSparrowActor.createDefaultHotSpot(EventQuest00401.class.getName(), null);
                    }
                }
                // Daytime adds woman 03, whose hotspot event class comes from the highland attic
                // package. It is fully qualified because the imported EventQuest00401 is the
                // highland house one. At night man 01 appears instead, and in any other slot
                // neither does.
                if (timeSlot == TimeSlot.DAYTIME) {
                    this.womanActor03 = createActor(ActorType.BIRD_FOLK_WOMAN_03, 172.0f + 48.0f, 236.0f + 48.0f, context, Direction.LEFT, 0.0f, false, false);
                    this.womanActor03.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_HighlandAttic_A_BirdFolkWoman03Actor.getValue());
                    this.womanActor03.createHotSpot(com.torrono.beyondcode.brinolin.stage.s43_highland_attic.EventQuest00401.class.getName(), new Direction[] { Direction.RIGHT, Direction.UP, Direction.DOWN }, "highland_house");
                }
                if (timeSlot == TimeSlot.NIGHT) {
                    this.manActor = createActor(ActorType.BIRD_FOLK_MAN_01, 172.0f + 48.0f, 352.0f + 48.0f, context, null, 40.0f, false, false);
                    this.manActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_AldaTo_A_BirdFolkMan01Actor.getValue());
                    this.manActor.createDefaultHotSpot(EventQuest00407.class.getName(), null);
                    break;
                }
                break;
            }
            case 1: {
                // Entry 1 has no actors at night. In any other slot four actors appear: the
                // child's hotspot gets null directions, and each woman gets two directions.
                if (timeSlot == TimeSlot.NIGHT) {
                    break;
                }
                this.childActor = createActor(ActorType.BIRD_FOLK_CHILD_01, 172.0f + 48.0f, 372.0f + 48.0f, context, Direction.LEFT, 40.0f, false, false);
                this.childActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_AldaTo_B_BirdFolkChildActor.getValue());
                this.childActor.createHotSpot(EventQuest00406.class.getName(), null, null);
                this.womanActor02 = createActor(ActorType.BIRD_FOLK_WOMAN_02, 348.0f + 48.0f, 244.0f + 48.0f, context, Direction.DOWN, 0.0f, false, false);
                this.womanActor02.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_AldaTo_B_BirdFolkWoman02Actor.getValue());
                this.womanActor02.createHotSpot(EventQuest00403.class.getName(), new Direction[] { Direction.DOWN, Direction.LEFT }, null);
                this.womanActor03 = createActor(ActorType.BIRD_FOLK_WOMAN_03, 508.0f + 48.0f, 244.0f + 48.0f, context, Direction.DOWN, 0.0f, false, false);
                this.womanActor03.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_AldaTo_B_BirdFolkWoman03Actor.getValue());
                this.womanActor03.createHotSpot(EventQuest00404.class.getName(), new Direction[] { Direction.DOWN, Direction.RIGHT }, null);
                this.womanActor04 = createActor(ActorType.BIRD_FOLK_WOMAN_04, 508.0f + 48.0f, 356.0f + 48.0f, context, Direction.DOWN, 0.0f, false, false);
                this.womanActor04.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_AldaTo_B_BirdFolkWoman04Actor.getValue());
                this.womanActor04.createHotSpot(EventQuest00405.class.getName(), new Direction[] { Direction.DOWN, Direction.RIGHT }, null);
                break;
            }
        }
    }

    /**
     * Shared helper for the door hotspots; actor hotspots are created through the actors
     * themselves.
     */
    private void hotspotsAdd(HotSpot hotSpot) {
        GameContext.instance.hotSpots.add(hotSpot);
    }


    @Override
    public final void loadResources(org.andengine.engine.Engine engine, ResourceLoader resourceLoader) {
        // Every actor type that onEnter can create for the same entry index is spawned here. The
        // conditions match onEnter, except that the kid sparrow is spawned whatever the quest
        // stage and woman 01 whatever the time slot.
        switch (((AldaToStageAssets)GameContext.instance.stageAssets).getStageEntryIndex()) {
            case 0: {
                GameContext.instance.stageAssets.spawnActor(ActorType.KID_SPARROW, engine, resourceLoader);

                if (this.timeSlot == TimeSlot.DAYTIME) {
                    GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_WOMAN_03, engine, resourceLoader);
                } else if (this.timeSlot == TimeSlot.NIGHT) {
                    GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_MAN_01, engine, resourceLoader);
                }

                break;
            }

            case 1: {
                if (this.timeSlot != TimeSlot.NIGHT) {
                    GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_CHILD_01, engine, resourceLoader);
                    GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_WOMAN_02, engine, resourceLoader);
                    GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_WOMAN_03, engine, resourceLoader);
                    GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_WOMAN_04, engine, resourceLoader);
                }

                break;
            }

            case 2: {
                GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_GIRL_01, engine, resourceLoader);
                GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_WOMAN_04, engine, resourceLoader);

                break;
            }

            case 3: {
                GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_MAN_03, engine, resourceLoader);
                GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_WOMAN_01, engine, resourceLoader);

                break;
            }
        }
    }

    /**
     * Left empty, so the actors placed on entry stay as they were placed even if the time slot
     * changes.
     */
    @Override
    public final void onTimeSlotChanged(final TimeSlot timeSlot) {
    }

    @Override
    public final void disposeActors() {
        // Each actor is detached before it is disposed, and then its field is cleared, so a
        // repeated call finds every field null and does nothing.
        if (this.childActor != null) {
            this.childActor.detach();
            this.childActor.dispose();
            this.childActor = null;
        }

        if (this.girlActor != null) {
            this.girlActor.detach();
            this.girlActor.dispose();
            this.girlActor = null;
        }

        if (this.manActor != null) {
            this.manActor.detach();
            this.manActor.dispose();
            this.manActor = null;
        }

        if (this.womanActor01 != null) {
            this.womanActor01.detach();
            this.womanActor01.dispose();
            this.womanActor01 = null;
        }

        if (this.womanActor02 != null) {
            this.womanActor02.detach();
            this.womanActor02.dispose();
            this.womanActor02 = null;
        }

        if (this.womanActor03 != null) {
            this.womanActor03.detach();
            this.womanActor03.dispose();
            this.womanActor03 = null;
        }

        if (this.womanActor04 != null) {
            this.womanActor04.detach();
            this.womanActor04.dispose();
            this.womanActor04 = null;
        }

        if (this.kidSparrowActor != null) {
            this.kidSparrowActor.detach();
            this.kidSparrowActor.dispose();
            this.kidSparrowActor = null;
        }

    }

    /**
     * Nothing is freed here; actor teardown happens in disposeActors.
     */
    @Override
    public final void releaseResources() {
    }

    /**
     * Requires kidSparrowActor to be set, as onEnter does just before calling this, because the
     * field is used without a null check. At night the sparrow moves to 928, 340, stands facing
     * down and gets an EventQuest00402 hotspot with left, up and right directions. Otherwise it
     * goes to 460, 376 and wanders with WanderMode.BOTH and 40 under a default EventQuest00402
     * hotspot.
     */
    public final void positionKidSparrow() {
        if (this.timeSlot == TimeSlot.NIGHT) {
            this.kidSparrowActor.setPosition(880.0f + 48.0f, 292.0f + 48.0f);
            this.kidSparrowActor.standFacing(Direction.DOWN);
            this.kidSparrowActor.createHotSpot(EventQuest00402.class.getName(), new Direction[] { Direction.LEFT, Direction.UP, Direction.RIGHT }, null);
        } else {
            this.kidSparrowActor.setPosition(412.0f + 48.0f, 328.0f + 48.0f);
            this.kidSparrowActor.startWander(WanderMode.BOTH, 40.0f);
            this.kidSparrowActor.createDefaultHotSpot(EventQuest00402.class.getName(), null);
        }
    }

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        return null;
    }
}
