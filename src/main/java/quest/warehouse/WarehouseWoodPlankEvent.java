/*
 * Sets up a warehouse stage for a wood-plank quest. What appears depends on two quest statuses,
 * list entries 91 and 94, and on the time slot captured at construction. loadResources builds the
 * plank atlas and spawns actor assets under the same conditions that onEnter later uses to create
 * those actors, so each pair of conditions must stay identical. onEnter registers door and button
 * hot spots and places the harbor master. It picks the harbor master's event from the main quest
 * stage, creates side actors and adds up to five plank shelf hot spots, then calls
 * EventQuest09101.applyStageActorState. disposeActors and releaseResources tear these down.
 */
package quest.warehouse;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest10101;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.Event3401A;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.Event3402;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.EventQuest00404;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.EventQuest00405;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.EventQuest00406;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.EventQuest00407;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.EventQuest00408;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.WarehouseStageAssets;
import com.torrono.beyondcode.brinolin.stage.s35_pier.EventQuest09101;

import graphics.SpriteFactory;

import app.hotspot.HotSpot;
import app.interact.ShelfHotSpot;
import game.GameContext;
import geometry.TiledTextureRegion;

import stage.StageBase;

import atlas.BuildableBitmapTextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

import options.TextureOptions;

import logging.ErrorLogger;

import scene.SceneContext;

public final class WarehouseWoodPlankEvent
        extends StageBase {
    /**
     * Entry 91 of the quest status list. Its stage decides where the harbor master stands, which
     * event he opens and which extra actors appear.
     */
    public final QuestStatus mainQuestStatus;
    /**
     * Null when the plank quest was already complete at load time. That null is how onEnter skips
     * the planks and how releaseResources skips unloading.
     */
    public BuildableBitmapTextureAtlas woodPlankSprite;
    public TiledTextureRegion woodPlankTile;
    public ActorAbstract mergirlActor;
    public ActorAbstract merchantGirlActor;
    /**
     * Entry 94 of the quest status list. When complete, the plank assets are skipped; at stage 2,
     * planks that are not yet hidden become interactive.
     */
    public final QuestStatus woodPlankQuestStatus;
    public ShelfHotSpot[] planks;
    public ActorAbstract beachManActor;
    public ActorAbstract beachWomanActor;
    /**
     * Read once at construction. onTimeSlotChanged is empty, so later slot changes have no effect
     * here.
     */
    public final TimeSlot timeSlot;

    public WarehouseWoodPlankEvent() {
        QuestStatus status = EventParameter.instance.questStatusList.get(3);
        this.mainQuestStatus = EventParameter.instance.questStatusList.get(91);
        this.woodPlankQuestStatus = EventParameter.instance.questStatusList.get(94);
        this.timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
    }

    @Override
    public final void releaseResources() {
        if (this.woodPlankSprite != null) {
            this.woodPlankSprite.unload();
            this.woodPlankSprite = null;
        }
    }

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        return null;
    }

    @Override
    public final void onEnter(SceneContext scene) {
        int plankIndex;
        Direction direction;
        float x;
        float y;
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.DOWN}, 236.0f, 882.0f, 62.0f, 20.0f, Event3401A.class.getName(), "warehouseA"));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.DOWN}, 800.0f, 1362.0f, 62.0f, 20.0f, Event3401A.class.getName(), "warehouseB"));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 796.0f, 522.0f, 26.0f, 20.0f, Event3402.class.getName()));
        // This cast assumes the current stage assets are WarehouseStageAssets.
        ActorAbstract harborMaster = ((WarehouseStageAssets) GameContext.instance.stageAssets).harborMaster;
        // At night only the harbor master and beach actors are skipped. The merchant girl and
        // mergirl checks below still run.
        if (this.timeSlot == TimeSlot.NIGHT) {
            harborMaster.setVisible(false);
        } else {
            if (this.mainQuestStatus.getQuestStage() == 0 || this.mainQuestStatus.getQuestStage() == 2) {
                harborMaster.attachActionBubble(GameContext.instance.getPlayer());
            }
            Direction[] hotSpotDirections = null;
            // The branch order matters. DAWN wins at every quest stage. At DAYTIME with main stage
            // 2, the second test fails and the third passes, so the harbor master stands at
            // 876,444 facing down. Any slot none of these match leaves his position unchanged and
            // hotSpotDirections null.
            if (this.timeSlot == TimeSlot.DAWN) {
                harborMaster.setPosition(272.0f, 388.0f);
                harborMaster.standFacing(Direction.UP);
                hotSpotDirections = new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP};
            } else if (this.timeSlot == TimeSlot.DAYTIME && this.mainQuestStatus.getQuestStage() != 2) {
                harborMaster.setPosition(660.0f, 616.0f);
                harborMaster.startWander(WanderMode.VERTICAL, 50.0f);
                hotSpotDirections = null;
            } else if (this.timeSlot == TimeSlot.DUSK || this.mainQuestStatus.getQuestStage() == 2) {
                harborMaster.setPosition(876.0f, 444.0f);
                harborMaster.standFacing(Direction.DOWN);
                hotSpotDirections = new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP};
            }
            // The harbor master's event is chosen in priority order: stage 2 gives
            // EventQuest00406, stage 9 gives EventQuest00408, then the "harbor_master" flag gives
            // EventQuest10101, and otherwise it is EventQuest00402.
            if (this.mainQuestStatus.getQuestStage() == 2) {
                harborMaster.createHotSpot(EventQuest00406.class.getName(), hotSpotDirections, (String) null);
            } else if (this.mainQuestStatus.getQuestStage() == 9) {
                harborMaster.createHotSpot(EventQuest00408.class.getName(), hotSpotDirections, (String) null);
            } else if (EventQuest10101.isQuestFlagSet("harbor_master")) {
                harborMaster.createHotSpot(EventQuest10101.class.getName(), hotSpotDirections, "harbor_master");
            } else {
                harborMaster.createHotSpot(EventQuest00402.class.getName(), hotSpotDirections, (String) null);
            }
            if (this.mainQuestStatus.getQuestStage() == 2) {
                // Created only at main stage 2, matching the BEACH_WOMAN_02 spawn in
                // loadResources. It is tinted but gets no hot spot.
                this.beachWomanActor = StageBase.createActor(ActorType.BEACH_WOMAN_02, -2.14748365E9f, -2.14748365E9f, scene, (Direction) null, 0.0f, true, false);
                this.beachWomanActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_GalroRelBeachWoman02Actor.getValue());
            }
            // The beach man is created only past main stage 0, although loadResources spawns his
            // asset for every non-night slot.
            if (this.mainQuestStatus.getQuestStage() > 0) {
                this.beachManActor = StageBase.createActor(ActorType.BEACH_MAN_02, 920.0f, 772.0f, scene, Direction.LEFT, 20.0f, false, false);
                this.beachManActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_GalroRelBeachMan02Actor.getValue());
                this.beachManActor.createDefaultHotSpot(EventQuest00407.class.getName(), (String) null);
            }
        }
        // Must stay the same as the MERCHANT_GIRL spawn condition in loadResources.
        if (this.mainQuestStatus.getQuestStage() == 0 && this.timeSlot != TimeSlot.NIGHT) {
            this.merchantGirlActor = StageBase.createActor(ActorType.MERCHANT_GIRL, 796.0f, 522.0f, scene, (Direction) null, 0.0f, true, false);
        }
        // The mergirl appears at stage 0 outside night, or at night when the stage is below 3, at
        // 6 or above, or complete. For example, DAYTIME at stage 1 gives no mergirl, NIGHT at
        // stage 4 incomplete gives none, and NIGHT at stage 7 gives one. This test must match the
        // MERGIRL spawn check in loadResources.
        if (this.mainQuestStatus.getQuestStage() == 0 && this.timeSlot != TimeSlot.NIGHT || (this.mainQuestStatus.getQuestStage() < 3 || this.mainQuestStatus.getQuestStage() >= 6 || this.mainQuestStatus.isQuestCompleted()) && this.timeSlot == TimeSlot.NIGHT) {
            this.mergirlActor = StageBase.createActor(ActorType.MERGIRL, 776.0f, 898.0f, scene, (Direction) null, 40.0f, true, false);
            this.mergirlActor.createDefaultHotSpot(EventQuest00404.class.getName(), "warehouse");
        }
        // Planks are built only when loadResources created the atlas, meaning the plank quest was
        // not complete at load time.
        if (this.woodPlankSprite != null) {
            this.planks = new ShelfHotSpot[5];
            int i = 0;
            while (i < this.planks.length) {
                Direction[] plankDirections;
                // Gives each plank its position and the facing directions for its hot spot. The
                // default case only makes x and y definitely assigned, because i runs from 0 to 4.
                switch (i) {
                    default: {
                        plankDirections = null;
                        y = 0.0f;
                        x = 0.0f;
                        break;
                    }
                    case 0: {
                        plankDirections = new Direction[]{Direction.UP, Direction.DOWN, Direction.LEFT};
                        x = 60.0f;
                        y = 512.0f;
                        break;
                    }
                    case 1: {
                        plankDirections = new Direction[]{Direction.UP, Direction.DOWN, Direction.RIGHT};
                        x = 376.0f;
                        y = 704.0f;
                        break;
                    }
                    case 2: {
                        plankDirections = new Direction[]{Direction.UP, Direction.DOWN, Direction.RIGHT};
                        x = 988.0f;
                        y = 724.0f;
                        break;
                    }
                    case 3: {
                        plankDirections = new Direction[]{Direction.UP, Direction.DOWN, Direction.RIGHT};
                        x = 988.0f;
                        y = 900.0f;
                        break;
                    }
                    case 4: {
                        plankDirections = new Direction[]{Direction.UP, Direction.DOWN, Direction.LEFT};
                        x = 588.0f;
                        y = 1224.0f;
                    }
                }
                this.planks[i] = new ShelfHotSpot(x, y, this.woodPlankTile, scene, 0.0f, 20.0f);
                // Planks 0 and 1 are tinted to 70% grey and marked fixed. Planks 2 to 4 keep their
                // default colour.
                if (i == 0 || i == 1) {
                    plankIndex = i;
                    Color color = new Color(0.7f, 0.7f, 0.7f);
                    this.planks[plankIndex].setColor(color);
                    this.planks[plankIndex].fixed();
                } else {
                    plankIndex = i;
                }
                // Even indices (0, 2, 4) show tile 1.
                if (plankIndex % 2 == 0) {
                    this.planks[plankIndex].variant = 1;
                }
                this.planks[plankIndex].blendFunctionSource = 770;
                this.planks[plankIndex].blendFunctionDestination = 771;
                this.planks[plankIndex].setScale(2.0f);
                StageBase.addEntity(this.planks[plankIndex]);
                // A true entry in warehouseWoodPlankStatus hides that plank, and a hidden plank
                // gets no hot spot. This array must have at least five entries.
                if (EventParameter.instance.warehouseWoodPlankStatus[plankIndex]) {
                    this.planks[plankIndex].setVisible(false);
                } else if (this.woodPlankQuestStatus.getQuestStage() == 2) {
                    switch (plankIndex) {
                        default: {
                            break;
                        }
                        case 0: {
                            direction = Direction.UP;
                            break;
                        }
                        case 1: {
                            direction = Direction.UP;
                            break;
                        }
                        case 2: {
                            direction = Direction.UP;
                            break;
                        }
                        case 3: {
                            direction = Direction.UP;
                            break;
                        }
                        case 4: {
                            direction = Direction.UP;
                            break;
                        }
                    }
                    // The hot spot uses the directions from the first switch and the plank index
                    // as its tag, so plank 3 is tagged "3".
                    this.planks[plankIndex].createHotSpot(EventQuest00405.class.getName(), plankDirections, Integer.toString(plankIndex));
                }
                ++i;
            }
        }
        // Called after all actors and planks are in place.
        EventQuest09101.applyStageActorState(StageType.WAREHOUSE);
    }

    @Override
    public final void loadResources(Engine engine, ResourceLoader resourceLoader) {
        // The atlas is built only while the plank quest is incomplete. The tiled region splits the
        // image into 2 columns by 1 row, which gives the two variants used in onEnter.
        if (!this.woodPlankQuestStatus.isQuestCompleted()) {
            this.woodPlankSprite = TextureAtlasFactory.createAtlas(engine, 90, 37, TextureOptions.TILED_SPRITE);
            this.woodPlankTile = SpriteFactory.createTiledRegion(this.woodPlankSprite, resourceLoader, "stage/quest/q004_warehouse_woodplank.png", 2, 1);
            try {
                this.woodPlankSprite.build(new BlackPawnTextureAtlasBuilder(0));
                this.woodPlankSprite.load();
            } catch (ITextureAtlasBuilder.TextureAtlasBuilderException textureAtlasBuilderException) {
                ErrorLogger.log(textureAtlasBuilderException);
            }
        }
        // This condition is mirrored by the merchant girl creation in onEnter.
        if (this.mainQuestStatus.getQuestStage() == 0 && this.timeSlot != TimeSlot.NIGHT) {
            GameContext.instance.stageAssets.spawnActor(ActorType.MERCHANT_GIRL, engine, resourceLoader);
        }
        // This condition is mirrored by the mergirl creation in onEnter, so changing one means
        // changing the other.
        if (this.mainQuestStatus.getQuestStage() == 0 && this.timeSlot != TimeSlot.NIGHT || (this.mainQuestStatus.getQuestStage() < 3 || this.mainQuestStatus.getQuestStage() >= 6 || this.mainQuestStatus.isQuestCompleted()) && this.timeSlot == TimeSlot.NIGHT) {
            GameContext.instance.stageAssets.spawnActor(ActorType.MERGIRL, engine, resourceLoader);
        }
        // This is broader than onEnter, which creates the beach man only past main stage 0.
        if (this.timeSlot != TimeSlot.NIGHT) {
            GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_MAN_02, engine, resourceLoader);
        }
        // Spawned only at main stage 2, matching the beach woman created in onEnter.
        if (this.mainQuestStatus.getQuestStage() == 2) {
            GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_WOMAN_02, engine, resourceLoader);
        }
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
    }

    @Override
    public final void disposeActors() {
        // Each plank is detached, disposed and cleared, and then the array is set to null so a
        // later call skips this block.
        if (this.planks != null) {
            int i = 0;
            while (true) {
                if (i >= this.planks.length) {
                    this.planks = null;
                    break;
                }
                this.planks[i].detachSelf();
                this.planks[i].dispose();
                this.planks[i] = null;
                ++i;
            }
        }
        // Each actor below exists only if its condition held in onEnter, so each one is
        // null-checked and cleared after disposal.
        if (this.merchantGirlActor != null) {
            this.merchantGirlActor.detach();
            this.merchantGirlActor.dispose();
            this.merchantGirlActor = null;
        }
        if (this.mergirlActor != null) {
            this.mergirlActor.detach();
            this.mergirlActor.dispose();
            this.mergirlActor = null;
        }
        if (this.beachManActor != null) {
            this.beachManActor.detach();
            this.beachManActor.dispose();
            this.beachManActor = null;
        }
        if (this.beachWomanActor != null) {
            this.beachWomanActor.detach();
            this.beachWomanActor.dispose();
            this.beachWomanActor = null;
        }
    }
}
