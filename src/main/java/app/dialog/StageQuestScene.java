/*
 * Runs one of two quest stages, chosen by the variant given to the constructor. Every lifecycle
 * method switches on that value, and 0 selects the boxes branch. loadResources fills sprite and
 * stageSprite, onEnter builds questActor from stageSprite and registers hot spots, and
 * disposeActors and releaseResources undo those steps. The fields are typed as TextureAtlas,
 * TextureRegion and Sprite, so each branch casts them to the concrete type its own loadResources
 * or onEnter created.
 */
package app.dialog;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event901A;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event902A;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.EventQuest00201;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.EventQuest00202;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.EventQuest00203;
import com.torrono.beyondcode.brinolin.stage.s27_sweethome.Event2701A;
import com.torrono.beyondcode.brinolin.stage.s27_sweethome.Event2702;
import com.torrono.beyondcode.brinolin.stage.s27_sweethome.Event2703;
import com.torrono.beyondcode.brinolin.stage.s27_sweethome.Event2704;
import com.torrono.beyondcode.brinolin.stage.s27_sweethome.Event2705A;
import com.torrono.beyondcode.brinolin.stage.s27_sweethome.Event2706;
import com.torrono.beyondcode.brinolin.stage.s27_sweethome.SweetHomeStageAssets;

import atlas.BuildableBitmapTextureAtlas;
import atlas.TextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import logging.ErrorLogger;
import factory.TextureAtlasFactory;
import app.hotspot.HotSpot;
import app.interact.InteractableActor;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import resource.ResourceLoader;
import stage.StageBase;
import sprite.AnimatedSprite;
import sprite.Sprite;
import game.GameContext;
import options.TextureOptions;
import graphics.SpriteFactory;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

// Variant 0 is the junkyard boxes quest scene, any other value the sweet home idol scene.
public final class StageQuestScene extends StageBase {
    /**
     * Because variant is final, every lifecycle call on one instance takes the same switch branch,
     * and the casts in each branch match what that branch created.
     */
    public final int variant;

    public StageQuestScene(int variant) {
        this.variant = variant;
    }

    /**
     * Holds either a plain atlas for variant 0 or a buildable atlas for other variants;
     * releaseResources casts it back to the matching type.
     */
    public TextureAtlas sprite;
    public TextureRegion stageSprite;
    /**
     * Holds an InteractableActor for variant 0 or an AnimatedSprite otherwise, and may stay null
     * in the non-zero variant.
     */
    public Sprite questActor;

    private final void ignoreTimeSlot(TimeSlot slot) {
    }

    @Override
    public void onEnter(SceneContext sceneContext) {
        switch (variant) {
            case 0: {
                // These four rectangles match the junkyard cannon scene, but the two button hot
                // spots here run EventQuest00202 and EventQuest00203.
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.DOWN}, 708.0f, 700.0f, 266.0f, 76.0f, Event901A.class.getName()));
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[]{Direction.UP}, 908.0f, 412.0f, 88.0f, 40.0f, Event902A.class.getName()));
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP, Direction.RIGHT}, 580.0f, 270.0f, 50.0f, 70.0f, EventQuest00202.class.getName()));
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.RIGHT}, 1172.0f, 440.0f, 40.0f, 220.0f, EventQuest00203.class.getName()));
                // Uses the shared region, which only works because variant 0 loaded it with
                // createRegion.
                InteractableActor boxes = new InteractableActor(528.0f, 444.0f, stageSprite, sceneContext, 0.0f, 26.0f);
                // The boxes are stored in questActor so onTimeSlotChanged and disposeActors can
                // reach them later.
                questActor = boxes;
                boxes.setScaleFactor(2.0f);
                StageBase.addEntity((InteractableActor) questActor);
                // Adds a separate button hot spot for interacting with the boxes.
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 556.0f, 508.0f, 176.0f, 40.0f, EventQuest00201.class.getName()));
                break;
            }
            default: {
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.DOWN}, 552.0f, 596.0f, 56.0f, 20.0f, Event2701A.class.getName()));
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 340.0f, 284.0f, 40.0f, 20.0f, Event2702.class.getName()));
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.LEFT}, 160.0f, 372.0f, 20.0f, 40.0f, Event2703.class.getName()));
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 480.0f, 284.0f, 48.0f, 20.0f, Event2704.class.getName()));
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.LEFT}, 160.0f, 460.0f, 20.0f, 52.0f, Event2705A.class.getName()));
                ((SweetHomeStageAssets) GameContext.instance.stageAssets).prepareProps();
                // Both conditions must hold. Otherwise questActor is not assigned here and the
                // Event2706 hot spot is never registered.
                if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN && EventParameter.instance.isIDOLAvailable) {
                    // the idol sprite only shows at dawn
                    (questActor = new AnimatedSprite(132.0f, 266.0f, (TiledTextureRegion) stageSprite, sceneContext)).setScaleCenter(0.0f, 0.0f);
                    ((AnimatedSprite) questActor).setScaleFactor(2.0f);
                    ((AnimatedSprite) questActor).animate(new long[]{1050L, 500L}, new int[]{0, 1});
                    // The idol is attached through entityLayer.attachAnimatedProp, while the boxes
                    // go through StageBase.addEntity.
                    GameContext.instance.entityLayer.attachAnimatedProp((AnimatedSprite) questActor);
                    GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 220.0f, 368.0f, 92.0f, 32.0f, Event2706.class.getName()));
                }
                break;
            }
        }
    }

    @Override
    public void loadResources(Engine engine, ResourceLoader loader) {
        switch (variant) {
            case 0: {
                // The plain atlas is loaded directly with no build step; the region sits at 0, 0
                // of a 113 by 46 texture.
                TextureAtlas boxAtlas = TextureAtlasFactory.createAtlas(engine, 113, 46, TextureOptions.SIMPLE_ATLAS_OPTIONS);
                sprite = boxAtlas;
                stageSprite = SpriteFactory.createRegion(boxAtlas, loader, "stage/quest/q002_boxes.png", 0, 0);
                sprite.load();
                break;
            }
            default: {
                // The 174 by 44 image is cut into 3 tiles in one row. onEnter animates only tiles
                // 0 and 1, for 1050 ms and then 500 ms.
                BuildableBitmapTextureAtlas idolAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 174, 44, TextureOptions.BUILDABLE_ATLAS_OPTIONS);
                sprite = idolAtlas;
                stageSprite = SpriteFactory.createTiledRegion(idolAtlas, loader, "stage/quest/q089_sweethome_idolsleep.png", 3, 1);
                try {
                    ((BuildableBitmapTextureAtlas) sprite).build(new BlackPawnTextureAtlasBuilder(0));
                    ((BuildableBitmapTextureAtlas) sprite).load();
                } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
                    // A builder failure is logged, and load inside the try is skipped with it.
                    ErrorLogger.log(e);
                }
                break;
            }
        }
    }

    @Override
    public void onTimeSlotChanged(TimeSlot timeSlot) {
        switch (variant) {
            case 0: { // only NIGHT recolors the box prop
                // Only NIGHT calls setColor with blendColor; other slots leave the actor's current
                // color as it is.
                if (timeSlot == TimeSlot.NIGHT) {
                    ((InteractableActor) questActor).setColor(StageAssetAbstract.blendColor);
                }
                break;
            }
            default: { // nothing changes with the time of day
            }
        }
    }

    @Override
    public void disposeActors() {
        switch (variant) {
            case 0: {
                ((InteractableActor) questActor).detachSelf();
                ((InteractableActor) questActor).dispose();
                questActor = null;
                break;
            }
            default: {
                // The null check covers the case where onEnter never created the idol because it
                // was not dawn or the idol was unavailable.
                AnimatedSprite idolSprite = (AnimatedSprite) questActor;
                if (idolSprite != null) {
                    idolSprite.detachSelf();
                    ((AnimatedSprite) questActor).dispose();
                    questActor = null;
                }
                break;
            }
        }
    }

    @Override
    public void releaseResources() {
        switch (variant) {
            case 0: {
                // Variant 0 unloads through the TextureAtlas type it was created as; the default
                // branch casts to the buildable type.
                sprite.unload();
                sprite = null;
                break;
            }
            default: {
                ((BuildableBitmapTextureAtlas) sprite).unload();
                sprite = null;
                break;
            }
        }
    }

    @Override
    public WeatherEffectType getWeatherEffectType() {
        // Both variants return null, so the variant does not affect the weather effect.
        switch (variant) {
            case 0: {
                return null;
            }
            default: {
                return null;
            }
        }
    }
}
