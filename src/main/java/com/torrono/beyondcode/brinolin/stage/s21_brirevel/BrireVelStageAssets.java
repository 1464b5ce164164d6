/*
 * Builds, shows and frees the graphics and sound of a dark stage that is 5 tiles wide and 7 tall,
 * and chooses its map layer and starting event from quest state. onLoad fills three
 * nearest-filtered atlases with texture regions. onInput turns those regions into sprites and adds
 * them to the scene root, the entity list and the global overlay layer, so it must run after
 * onLoad. onEnter detaches and disposes everything onInput made and expects onInput to have run,
 * since no field is null-checked. onExit unloads the atlases. Tile lookups read the row-major
 * TILE_TYPES table.
 */
package com.torrono.beyondcode.brinolin.stage.s21_brirevel;

import app.dialog.StageHotSpots;

import sprite.Sprite;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;

import graphics.SpriteFactory;

import app.music.MusicTrack;

import brirevel.BrireVelRoom;
import brirevel.CatCutsceneStage;
import brirevel.BrireVelQuestStage;

import java.util.ArrayList;

import stage.StageBase;
import atlas.TextureAtlas;

import game.GameContext;
import entity.Entity;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;

import region.TextureRegion;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import options.TextureOptions;

import resource.ResourceLoader;

public class BrireVelStageAssets extends StageAssetAbstract {

    /**
     * Row-major table of 35 tiles, filled in the static block and read by getTileType at index y *
     * 5 + x.
     */
    public static final TileType[] TILE_TYPES;
    public Sprite baseSprite;
    /**
     * The two actors built from pillarTexture in onInput, both at x 122; onEnter disposes them and
     * nulls the array.
     */
    public InteractableActor[] doorSprites;
    public TextureRegion lightFighterTexture1;
    public TextureRegion lightFighterTexture2;
    /**
     * Four faint light sprites kept on the shared overlay layer rather than this stage's root;
     * they alternate between the two light textures.
     */
    public Sprite[] lightFighterSprites;
    public MusicTrack footstepsSound;
    /**
     * A 240 by 336 atlas that holds only base.png; onExit unloads and nulls it.
     */
    public TextureAtlas baseRegion;
    public TextureRegion baseTexture;

    /**
     * A 165 by 110 atlas holding five images at fixed offsets: the pillar at (0,0), the dummy at
     * (42,0), the desk at (42,53), the staircase at (72,0) and the bed at (115,0). Any new image
     * has to fit inside those bounds.
     */
    public TextureAtlas sharedRegion;
    public TextureRegion pillarTexture;
    public TextureRegion trainingDummyTexture;
    public TextureRegion deskTexture;
    public TextureRegion staircaseTexture;
    public TextureRegion bedTexture;
    public InteractableActor trainingDummySprite;
    public InteractableActor deskSprite;
    public InteractableActor staircaseSprite;
    public InteractableActor bedSprite;
    /**
     * A 15 by 35 atlas with the two light textures stacked at y 0 and y 28.
     */
    public TextureAtlas marketRegion;

    @Override
    public final Color getTintColor() {
        return StageAssetAbstract.shadowColor;
    }

    @Override
    public final int getWidth2() {
        // Must stay equal to the stride 5 in getTileType and agree with the 35-entry table;
        // changing the width means changing all three.
        return 5;
    }

    @Override
    public final int getHeight2() {
        return 7;
    }

    @Override
    public final boolean isDarkStage() {
        return true;
    }

    @Override
    public final TileType getTileType(int x, int y) {
        // No bounds check: x 1, y 2 gives index 11, which is DIRTFLOOR, but x 5, y 0 gives index 5
        // and so wraps into row 1, while y 7 or more throws ArrayIndexOutOfBoundsException.
        return BrireVelStageAssets.TILE_TYPES[y * 5 + x];
    }

    @Override
    public final void onInput(final SceneContext ctx) {
        this.baseSprite = new Sprite(0.0f, 0.0f, this.baseTexture, ctx);
        this.baseSprite.setPosition(0.0f, 0.0f);
        this.baseSprite.setScale(2.0f);
        final Entity rootEntity = this.scene.rootEntity;
        final ArrayList hotSpots = this.scene.hotSpots;
        // The base sprite is attached straight to the root entity instead of going through
        // addEntity like the interactable actors.
        rootEntity.attachChild(this.baseSprite);
        this.doorSprites = new InteractableActor[2];
        this.doorSprites[0] = new InteractableActor(122.0f, 160.0f, this.pillarTexture, ctx, 22.0f, 24.0f);
        this.doorSprites[1] = new InteractableActor(122.0f, 350.0f, this.pillarTexture, ctx, 22.0f, 24.0f);
        // Each pillar actor gets alpha blending and double scale before it is registered through
        // addEntity.
        for (final InteractableActor interactableActor : this.doorSprites) {
            interactableActor.setAlphaBlend(true);
            interactableActor.setScale(2.0f);
            this.addEntity(interactableActor);
        }
        (this.trainingDummySprite = new InteractableActor(192.0f, 422.0f, this.trainingDummyTexture, ctx, 4.0f, 15.0f)).setScale(2.0f);
        this.addEntity(this.trainingDummySprite);
        (this.deskSprite = new InteractableActor(380.0f, 502.0f, this.deskTexture, ctx, 2.0f, 60.0f)).setScale(2.0f);
        this.addEntity(this.deskSprite);
        (this.staircaseSprite = new InteractableActor(334.0f, 214.0f, this.staircaseTexture, ctx, -2.0f, 20.0f)).setScale(2.0f);
        this.addEntity(this.staircaseSprite);
        (this.bedSprite = new InteractableActor(324.0f, 274.0f, this.bedTexture, ctx, -2.0f, 170.0f)).setScale(2.0f);
        this.addEntity(this.bedSprite);
        // A 2 by 2 grid with columns at x 216 and 260 and rows at y 508 and 580; texture 1 fills
        // the upper row and texture 2 the lower.
        this.lightFighterSprites = new Sprite[] {
            new Sprite(216.0f, 508.0f, this.lightFighterTexture1, ctx),
            new Sprite(216.0f, 580.0f, this.lightFighterTexture2, ctx),
            new Sprite(260.0f, 508.0f, this.lightFighterTexture1, ctx),
            new Sprite(260.0f, 580.0f, this.lightFighterTexture2, ctx) };
        for (final Sprite sprite : this.lightFighterSprites) {
            // Each light gets the same blend function and alpha 0.2, so it draws faint.
            sprite.setBlendFunction(770, 771);
            // Scaled from its top-left corner, so every light keeps its constructor coordinates.
            sprite.setScaleCenter(0.0f, 0.0f);
            sprite.setScale(2.5f);
            sprite.setAlpha(0.2f);
            // The lights hang on GameContext's overlay layer, outside this stage's root, so
            // onEnter has to detach them one by one.
            GameContext.instance.overlayLayer.attachChild(sprite);
            this.runMoveSequence(sprite, 0.5f, 0.05f);
        }
        // These three rectangles go into the entities list, not into the hotSpots list fetched
        // above.
        entities.add(new NullHotSpot(0.0f, 0.0f, 150.0f, 214.0f));
        entities.add(new NullHotSpot(0.0f, 0.0f, 600.0f, 204.0f));
        entities.add(new NullHotSpot(332.0f, 0.0f, 400.0f, 272.0f));
        // Created here and disposed in onEnter, so it exists only between those two calls.
        this.footstepsSound = new MusicTrack("effect/footsteps_stairs.ogg", false, false, 1.2f);
    }

    @Override
    public final void onLoad(final Engine engine, final ResourceLoader loader) {
        TextureOptions options = TextureOptions.NEAREST;
        // Every atlas follows the same order: create it, place its regions at pixel offsets, then
        // call load().
        this.baseRegion = TextureAtlasFactory.createAtlas(engine, 240, 336, options);
        this.baseTexture = SpriteFactory.createRegion(this.baseRegion, loader, "stage/fighter_master/base.png", 0, 0);
        this.baseRegion.load();
        this.sharedRegion = TextureAtlasFactory.createAtlas(engine, 165, 110, options);
        this.pillarTexture = SpriteFactory.createRegion(this.sharedRegion, loader, "stage/fighter_market/fightermarket_pillar.png", 0, 0);
        this.trainingDummyTexture = SpriteFactory.createRegion(this.sharedRegion, loader, "stage/fighter_master/brirevel_trainingdummy.png", 42, 0);
        this.deskTexture = SpriteFactory.createRegion(this.sharedRegion, loader, "stage/fighter_master/brirevel_desk.png", 42, 53);
        this.staircaseTexture = SpriteFactory.createRegion(this.sharedRegion, loader, "stage/fighter_master/brirevel_staircase.png", 72, 0);
        this.bedTexture = SpriteFactory.createRegion(this.sharedRegion, loader, "stage/fighter_master/brirevel_bed.png", 115, 0);
        this.sharedRegion.load();
        this.marketRegion = TextureAtlasFactory.createAtlas(engine, 15, 35, options);
        this.lightFighterTexture1 = SpriteFactory.createRegion(this.marketRegion, loader, "stage/market/market_lightfighter1.png", 0, 0);
        this.lightFighterTexture2 = SpriteFactory.createRegion(this.marketRegion, loader, "stage/market/market_lightfighter2.png", 0, 28);
        this.marketRegion.load();
    }

    @Override
    public final void onTick(final int n) {
        // The quest check wins over n: when quest 4 is active at stage 27, EventQuest00501 starts
        // whatever n is. Otherwise only n == 1 starts Event2101B; for example, quest 4 at stage 26
        // with n 1 gives Event2101B, and n 2 starts nothing.
        if (EventParameter.instance.questStatusList.get(4).isQuestActive()
                && EventParameter.instance.questStatusList.get(4).getQuestStage() == 27)
            GameContext.instance.startEvent(1, EventQuest00501.class.getName(), "");
        else if (n == 1)
            GameContext.instance.startEvent(1, Event2101B.class.getName(), "");
    }

    @Override
    public final StageBase getMapLayer() {
        // Quests are checked in the order 2, 3, 4 and the first active one wins, so with quests 2
        // and 4 both active the result is BrireVelRoom; if none is active the result is
        // StageHotSpots(27).
        if (EventParameter.instance.questStatusList.get(2).isQuestActive())
            return new BrireVelRoom();
        if (EventParameter.instance.questStatusList.get(3).isQuestActive())
            return new CatCutsceneStage();
        if (EventParameter.instance.questStatusList.get(4).isQuestActive())
            return new BrireVelQuestStage();
        return new StageHotSpots(27);
    }

    @Override
    public final void onTimeSlotChanged(final TimeSlot timeSlot) { }

    @Override
    public final void onEnter() {
        // Every sprite, actor and the sound made by onInput is detached, disposed and nulled, so a
        // second call without another onInput would hit a null field.
        this.baseSprite.detachSelf();
        this.baseSprite.dispose();
        this.baseSprite = null;
        this.staircaseSprite.detachSelf();
        this.staircaseSprite.dispose();
        this.staircaseSprite = null;
        this.deskSprite.detachSelf();
        this.deskSprite.dispose();
        this.deskSprite = null;
        this.bedSprite.detachSelf();
        this.bedSprite.dispose();
        this.bedSprite = null;
        this.trainingDummySprite.detachSelf();
        this.trainingDummySprite.dispose();
        this.trainingDummySprite = null;
        for (final InteractableActor interactableActor : this.doorSprites) {
            interactableActor.detachSelf();
            interactableActor.dispose();
        }
        this.doorSprites = null;
        // Each array slot is nulled as well as the array itself.
        for (int i = 0; i < this.lightFighterSprites.length; ++i) {
            this.lightFighterSprites[i].detachSelf();
            this.lightFighterSprites[i].dispose();
            this.lightFighterSprites[i] = null;
        }
        this.lightFighterSprites = null;
        this.footstepsSound.dispose();
        this.footstepsSound = null;
    }

    @Override
    public final void onExit() {
        // Unloads the three atlases from onLoad, so onLoad must have run first; the texture region
        // fields are not cleared.
        this.baseRegion.unload();
        this.baseRegion = null;
        this.sharedRegion.unload();
        this.sharedRegion = null;
        this.marketRegion.unload();
        this.marketRegion = null;
    }

    public BrireVelStageAssets(GameContext context) {
        super(context);
    }

    // 5 columns by 7 rows, stored row by row.
    static {
        // Only columns 1 to 3 of rows 2 to 5 are DIRTFLOOR, a floor block 3 wide and 4 tall. Rows
        // 0, 1 and 6 and the outer columns are UNUSED. The length must stay 5 × 7 = 35.
        TILE_TYPES = new TileType[] {
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED };
    }
}
