/*
 * Sets up a room stage. onEnter registers six hotspots that start events by class name. While the
 * quest status at index 85 is active at stage 12 or below, it also builds chest, wardrobe and
 * footprint sprites. loadResources must run before onEnter, because those sprites are built from
 * the regions it packs into one atlas. disposeActors removes only the sprites, and
 * releaseResources unloads the atlas.
 */
package brirevel;

import sprite.Sprite;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s21_brirevel.Event2101A;
import com.torrono.beyondcode.brinolin.stage.s21_brirevel.Event2102;
import com.torrono.beyondcode.brinolin.stage.s21_brirevel.Event2103;
import com.torrono.beyondcode.brinolin.stage.s21_brirevel.EventQuest00301;
import com.torrono.beyondcode.brinolin.stage.s21_brirevel.EventQuest00302;
import com.torrono.beyondcode.brinolin.stage.s21_brirevel.EventQuest00303;
import com.torrono.beyondcode.brinolin.stage.s21_brirevel.BrireVelStageAssets;

import app.hotspot.HotSpot;

import game.GameContext;
import graphics.SpriteFactory;

import stage.StageBase;

import atlas.TextureAtlas;

import region.TextureRegion;

import options.TextureOptions;

import factory.TextureAtlasFactory;

import scene.SceneContext;

import resource.ResourceLoader;

public final class BrireVelRoom extends StageBase
{

    /**
     * Holds all three regions below. releaseResources unloads it and sets it to null.
     */
    public TextureAtlas backgroundLayer;
    public TextureRegion chestSprite;
    public TextureRegion wardrobeSprite;
    public TextureRegion footprintSprite;

    /**
     * Built only in onEnter's quest branch, so they stay null otherwise, and disposeActors checks
     * each before use.
     */
    public Sprite chestHotSpotSprite;
    public Sprite wardrobeHotSpotSprite;
    public Sprite footprintHotSpotSprite;


    @Override
    public final void onEnter(SceneContext pScene)
    {

        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] { Direction.RIGHT },
                324.0f, 210.0f, 60.0f, 40.0f, Event2101A.class.getName()));

        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP },
                194.0f, 200.0f, 40.0f, 6.0f, Event2102.class.getName()));

        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP },
                270.0f, 200.0f, 20.0f, 6.0f, Event2103.class.getName()));

        // Three quest hotspots follow the three shared ones. The last uses TRIGGER_USE_BUTTON2 and
        // accepts all four directions, not only UP.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP },
                350.0f, 448.0f, 60.0f, 46.0f, EventQuest00301.class.getName()));

        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP },
                80.0f, 160.0f, 40.0f, 56.0f, EventQuest00302.class.getName()));

        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[] {
                Direction.UP, Direction.LEFT, Direction.RIGHT, Direction.DOWN },
                270.0f, 548.0f, 40.0f, 60.0f, EventQuest00303.class.getName()));

        // Set up wardrobe, chest and footprint sprites, if applicable.
        if ((EventParameter.instance.questStatusList.get(85).isQuestActive()) &&
                (EventParameter.instance.questStatusList.get(85).getQuestStage() <= 12))
        {
            // Chest is attached to the bed sprite.
            this.chestHotSpotSprite = new Sprite(120.0f-118.0f, 320.0f-276.0f, this.chestSprite, pScene);
            ((BrireVelStageAssets)GameContext.instance.stageAssets).bedSprite.attachChild(this.chestHotSpotSprite);


            // The chest above is a child of the bed sprite, so it takes the local position (2,
            // 44), from 120-118 and 320-276. That cast requires stageAssets to be a
            // BrireVelStageAssets. The wardrobe instead goes onto the entity layer at (66, 188),
            // from 184-118 and 304-116.
            this.wardrobeHotSpotSprite = new Sprite(184.0f-118.0f, 304.0f-116.0f, this.wardrobeSprite, pScene);
            // Scaling is anchored at the sprite's local origin (0, 0).
            this.wardrobeHotSpotSprite.setScaleCenter(0.0f, 0.0f);
            // The wardrobe and footprint share depth 2.0. The chest sets no depth of its own,
            // since it follows the bed as a child.
            this.wardrobeHotSpotSprite.setDepth(2.0f);
            GameContext.instance.entityLayer.attachChild(this.wardrobeHotSpotSprite);

            // Placed at (276, 548), from 302-26 and 604-56. That is the same y as the
            // EventQuest00303 hotspot at (270, 548). The sprite is then mirrored horizontally.
            this.footprintHotSpotSprite = new Sprite(302.0f-26.0f, 604.0f-56.0f, this.footprintSprite, pScene);
            this.footprintHotSpotSprite.setScaleCenter(0.0f, 0.0f);
            this.footprintHotSpotSprite.setDepth(2.0f);
            this.footprintHotSpotSprite.setFlippedHorizontal(true);
            GameContext.instance.entityLayer.attachChild(this.footprintHotSpotSprite);
        }
    }


    @Override
    public final void loadResources(org.andengine.engine.Engine pEngine, ResourceLoader pResourceLoader)
    {
        // The regions sit at offsets (0, 0), (0, 58) and (45, 0). load() runs only after all three
        // are added.
        this.backgroundLayer = TextureAtlasFactory.createAtlas(pEngine, 68, 75, TextureOptions.DEFAULT);
        this.chestSprite = SpriteFactory.createRegion(this.backgroundLayer, pResourceLoader,
                "stage/quest/q003_brirevel_chest.png", 0, 0);
        this.wardrobeSprite = SpriteFactory.createRegion(this.backgroundLayer, pResourceLoader,
                "stage/quest/q003_brirevel_wardrobe.png", 0, 58);
        this.footprintSprite = SpriteFactory.createRegion(this.backgroundLayer, pResourceLoader,
                "stage/quest/q003_footprint01.png", 45, 0);
        this.backgroundLayer.load();
    }


    @Override
    public final void onTimeSlotChanged(TimeSlot pTimeSlot)
    {

    }


    @Override
    public final void disposeActors()
    {
        // Dispose quest sprites, if applicable.
        if (this.chestHotSpotSprite != null)
        {
            // Each sprite is detached from its parent, disposed, then nulled. A repeated call, or
            // a room entered outside the quest, therefore skips it.
            this.chestHotSpotSprite.detachSelf();
            this.chestHotSpotSprite.dispose();
            this.chestHotSpotSprite = null;
        }
        if (this.wardrobeHotSpotSprite != null)
        {
            this.wardrobeHotSpotSprite.detachSelf();
            this.wardrobeHotSpotSprite.dispose();
            this.wardrobeHotSpotSprite = null;
        }
        if (this.footprintHotSpotSprite != null)
        {
            this.footprintHotSpotSprite.detachSelf();
            this.footprintHotSpotSprite.dispose();
            this.footprintHotSpotSprite = null;
        }
    }


    @Override
    public final void releaseResources()
    {
        // Dereferences backgroundLayer without a null check, so loadResources must have run.
        this.backgroundLayer.unload();
        this.backgroundLayer = null;
    }


    @Override
    public final WeatherEffectType getWeatherEffectType()
    {
        // Returns null rather than a WeatherEffectType value.
        return null;
    }
}
