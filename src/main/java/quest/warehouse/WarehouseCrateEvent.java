/*
 * Sets up a warehouse stage with crate props, the harbor master and a beach man, based on the time
 * slot captured at construction. loadResources packs four prop images into one atlas and spawns
 * the beach man's assets. onEnter then reads those regions, so it has to run after loadResources.
 * onEnter registers two door hot spots and a button hot spot, builds and adds the crates, and
 * places the harbor master for the time slot. disposeActors undoes the scene objects, and
 * releaseResources unloads the atlas.
 */
package quest.warehouse;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.Event3401A;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.Event3402;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.EventQuest00502;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.WarehouseStageAssets;

import graphics.SpriteFactory;

import app.hotspot.HotSpot;
import app.interact.InteractableActor;
import game.GameContext;
import app.event.GameUtils;

import region.TextureRegion;

import sprite.Sprite;

import stage.StageBase;

import atlas.TextureAtlas;

import org.andengine.engine.Engine;

import options.TextureOptions;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public final class WarehouseCrateEvent
        extends StageBase {
    public TextureAtlas propSprite;
    /**
     * Four regions filled by loadResources. Tile 1 is used by both crate 1 and crate 4, and tile 2
     * by both crate 0 and crate 5.
     */
    public TextureRegion[] propTiles;
    /**
     * Six crates. Index 1 is a child of index 2 and is never added to the stage on its own.
     */
    public Sprite[] crates;
    public ActorAbstract beachManActor;
    /**
     * Read once when the object is built. Because onTimeSlotChanged is empty, a slot change while
     * the stage is open does not move anyone.
     */
    public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();

    @Override
    public final void releaseResources() {
        // Requires loadResources to have run; otherwise propSprite is still null.
        this.propSprite.unload();
    }

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        return null;
    }

    @Override
    public final void onEnter(SceneContext scene) {
        // Both doors use the Event3401A handler and are told apart by the "warehouseA" or
        // "warehouseB" tag passed last.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.DOWN}, 236.0f, 882.0f, 62.0f, 20.0f, Event3401A.class.getName(), "warehouseA"));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.DOWN}, 800.0f, 1362.0f, 62.0f, 20.0f, Event3401A.class.getName(), "warehouseB"));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 796.0f, 522.0f, 26.0f, 20.0f, Event3402.class.getName()));
        this.crates = new Sprite[6];
        this.crates[2] = new InteractableActor(72.0f, 446.0f, this.propTiles[0], scene, 0.0f, 168.0f);
        this.crates[1] = new Sprite(119.0f, 81.0f, this.propTiles[1], scene);
        // Crate 1 is a plain Sprite that reaches the scene only through crate 2.
        this.crates[2].attachChild(this.crates[1]);
        this.crates[0] = new InteractableActor(700.0f, 1012.0f, this.propTiles[2], scene, 0.0f, 82.0f);
        this.crates[3] = new InteractableActor(800.0f, 884.0f, this.propTiles[3], scene, 0.0f, 26.0f);
        this.crates[4] = new InteractableActor(310.0f, 608.0f, this.propTiles[1], scene, 0.0f, 26.0f);
        this.crates[5] = new InteractableActor(580.0f, 590.0f, this.propTiles[2], scene, 0.0f, 82.0f);
        this.crates[5].setMirrored(true);
        // The loop adds every crate except index 1 at double scale. When i reaches 6, the rest of
        // onEnter runs and the method returns. The cast is valid because every index other than 1
        // was built as an InteractableActor.
        int i = 0;
        while (true) {
            if (i >= this.crates.length) {
                // This rectangle starts at 308,600, just above and left of crate 4's position at
                // 310,608, and spans 72 by 48.
                GameUtils.addRectToList(308.0f, 600.0f, 72.0f, 48.0f, GameContext.instance.rects);
                // This cast assumes the current stage assets are WarehouseStageAssets.
                ActorAbstract harborMaster = ((WarehouseStageAssets) GameContext.instance.stageAssets).harborMaster;
                // At night the harbor master is hidden and the method returns early. No harbor
                // master hot spot and no beach man are created, which matches loadResources
                // skipping the beach man asset at night.
                if (this.timeSlot == TimeSlot.NIGHT) {
                    harborMaster.setVisible(false);
                    return;
                } else {
                    // Stays null for DAYTIME, where the harbor master wanders vertically, and for
                    // any slot not handled below.
                    Direction[] direction = null;
                    if (this.timeSlot == TimeSlot.DAWN) {
                        harborMaster.setPosition(272.0f, 388.0f);
                        harborMaster.standFacing(Direction.UP);
                        direction = new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP};
                    } else if (this.timeSlot == TimeSlot.DAYTIME) {
                        harborMaster.setPosition(660.0f, 616.0f);
                        harborMaster.startWander(WanderMode.VERTICAL, 50.0f);
                    } else if (this.timeSlot == TimeSlot.DUSK) {
                        harborMaster.setPosition(876.0f, 444.0f);
                        harborMaster.standFacing(Direction.DOWN);
                        direction = new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP};
                    }
                    // Every non-night slot reaches this point, so the harbor master always gets
                    // the EventQuest00502 hot spot, with directions only at dawn and dusk.
                    harborMaster.createHotSpot(EventQuest00502.class.getName(), direction, null);
                    // Relies on loadResources having spawned BEACH_MAN_02, which it does for every
                    // slot except NIGHT.
                    this.beachManActor = StageBase.createActor(ActorType.BEACH_MAN_02, 920.0f, 772.0f, scene, Direction.LEFT, 20.0f, false, false);
                    this.beachManActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_GalroRelBeachMan02Actor.getValue());
                    this.beachManActor.createDefaultHotSpot(EventQuest00501.class.getName(), "beachman_02");
                    return;
                }
            }
            // index 1 is attached to crate 2 instead of being added on its own
            if (i != 1) {
                this.crates[i].setOffset(0.0f, 0.0f);
                this.crates[i].setScale(2.0f);
                StageBase.addEntity((InteractableActor) this.crates[i]);
            }
            ++i;
        }
    }

    @Override
    public final void loadResources(Engine engine, ResourceLoader resourceLoader) {
        // The regions are placed at hand-picked offsets inside this 224 by 207 atlas: 0,0, then
        // 0,85, then 38,85, then 0,157. Changing an image's size means rechecking these offsets.
        this.propSprite = TextureAtlasFactory.createSizedAtlas(engine, 224, 207, TextureOptions.PROP_SPRITE);
        this.propTiles = new TextureRegion[4];
        this.propTiles[0] = SpriteFactory.createRegion(this.propSprite, resourceLoader, "stage/quest/q005_warehouse_prop01.png", 0, 0);
        this.propTiles[1] = SpriteFactory.createRegion(this.propSprite, resourceLoader, "stage/quest/q005_warehouse_prop01a.png", 0, 85);
        this.propTiles[2] = SpriteFactory.createRegion(this.propSprite, resourceLoader, "stage/quest/q005_warehouse_prop02.png", 38, 85);
        this.propTiles[3] = SpriteFactory.createRegion(this.propSprite, resourceLoader, "stage/quest/q002_boxes.png", 0, 157);
        // Loaded only after all four regions have been placed.
        this.propSprite.load();
        // Must match the night check in onEnter, which creates the beach man only when this asset
        // was spawned.
        if (this.timeSlot != TimeSlot.NIGHT) {
            GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_MAN_02, engine, resourceLoader);
        }
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
    }

    @Override
    public final void disposeActors() {
        if (this.crates != null) {
            // Crate 1 is detached from crate 2 before crate 2 itself is handled, because the loop
            // runs in index order.
            for (Sprite sprite : this.crates) {
                sprite.detachSelf();
                sprite.dispose();
            }
            // Setting the array to null makes a second call skip this block.
            this.crates = null;
        }
        // Stays null at night, because onEnter returns before creating the beach man.
        if (this.beachManActor != null) {
            this.beachManActor.detach();
            this.beachManActor.dispose();
            this.beachManActor = null;
        }
    }
}
