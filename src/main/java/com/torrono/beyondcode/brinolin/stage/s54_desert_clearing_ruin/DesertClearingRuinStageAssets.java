/*
 * Sets up the desert ruin stage. onLoad packs the stage images into four texture atlases. onInput
 * builds the sprites, props, animated shrubs and collision blockers from those regions, and
 * onEnter and onExit later dispose the sprites and unload the atlases. onTick and getMapLayer both
 * read quest 4 from EventParameter to choose which event starts and which map layer is used, and
 * the time slot drives the tint through applyTint. Walkability comes from a static table of 9 rows
 * by 12 read by getTileType. onLoad has to run before onInput, and onInput before applyTint or
 * onEnter, since those dereference what the earlier step created.
 */
package com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin;

import static com.torrono.beyondcode.brinolin.dungeon.TileType.DIRTFLOOR;
import static com.torrono.beyondcode.brinolin.dungeon.TileType.UNUSED;

import sprite.Sprite;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;

import graphics.SpriteFactory;

import logging.ErrorLogger;

import options.TextureOptions;

import app.hotspots.StageHotSpots;

import stage.StageBase;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import game.GameContext;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import app.interact.InteractableActor;
import app.interact.ShelfHotSpot;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import stage.desertruin.DesertClearingRuinScene;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import app.event.GameUtils;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public class DesertClearingRuinStageAssets extends StageAssetAbstract {

    public TextureRegion base;
    public Sprite baseSprite;

    public TextureRegion mask1;
    public TextureRegion mask2;
    public TextureRegion mask3;
    /**
     * Three masks: onInput attaches the first two under GameContext's base sprite and the third to
     * the overlay layer.
     */
    public Sprite[] maskSprites;

    public TextureRegion wall1;
    public TextureRegion wall2;
    /**
     * Two walls, then two cacti, in that order; the second wall carries shadowSprite as a child.
     */
    public InteractableActor[] props;

    public Sprite shadowSprite;
    public TextureRegion shadow1;

    public TiledTextureRegion shrubsTextureRegion;
    /**
     * Both shrubs share the single three-frame shrubsTextureRegion.
     */
    public ShelfHotSpot[] shrubSprites;

    public TextureRegion cactus2;
    public TextureRegion cactus3;

    public TextureAtlas atlas1;
    public TextureAtlas atlas2;
    public TextureAtlas atlas3;
    /**
     * This is the only buildable atlas, so its region placement comes from build rather than from
     * explicit pixel offsets.
     */
    public BuildableBitmapTextureAtlas atlas4;

    /**
     * Walkability table of 9 rows of 12 entries in row-major order, filled once by the static
     * initialiser.
     */
    public static final TileType[] tileTypes;

    public DesertClearingRuinStageAssets(GameContext context) {
        super(context);
    }

    @Override
    public final void onLoad(Engine engine, ResourceLoader resources) {

        //base
        atlas1 = TextureAtlasFactory.createAtlas(engine, 624, 624, TextureOptions.DEFAULT);

        base = SpriteFactory.createRegion(atlas1, resources, "stage/desert_clearing_ruin/base.png", 0, 0);

        atlas1.load();

        //masks
        atlas2 = TextureAtlasFactory.createAtlas(engine, 530, 291, TextureOptions.DEFAULT);

        // The 241 offsets on x and on y put mask2 beside mask1 and mask3 below it within the 530
        // by 291 atlas.
        mask1 = SpriteFactory.createRegion(atlas2, resources, "stage/desert_clearing_ruin/desert_ruin_masking_1.png", 0, 0);
        mask2 = SpriteFactory.createRegion(atlas2, resources, "stage/desert_clearing_ruin/desert_ruin_masking_2.png", 241, 0);
        mask3 = SpriteFactory.createRegion(atlas2, resources, "stage/desert_clearing_ruin/desert_ruin_masking_3.png", 0, 241);

        atlas2.load();

        //walls
        atlas3 = TextureAtlasFactory.createAtlas(engine, 277, 113, TextureOptions.DEFAULT);

        wall1 = SpriteFactory.createRegion(atlas3, resources, "stage/desert_clearing_ruin/desert_ruin_wall_1.png", 0, 0);
        wall2 = SpriteFactory.createRegion(atlas3, resources, "stage/desert_clearing_ruin/desert_ruin_wall_2.png", 0, 43);

        // In the 277 by 113 atlas the walls stack at x 0, while the shadow and the two cacti sit
        // in columns at x 257, 169 and 213.
        shadow1 = SpriteFactory.createRegion(atlas3, resources, "stage/desert_clearing_ruin/desert_ruin_wall_shadow.png", 257, 0);

        cactus3 = SpriteFactory.createRegion(atlas3, resources, "dungeon/props/cactus_3.png", 169, 0);
        cactus2 = SpriteFactory.createRegion(atlas3, resources, "dungeon/props/cactus_2.png", 213, 0);

        atlas3.load();

        //shrubs
        atlas4 = TextureAtlasFactory.createBuildableAtlas(engine, 129, 43, TextureOptions.DEFAULT);

        // Three columns by one row yields frames 0 to 2, the indices the shrub animation in
        // onInput cycles through.
        shrubsTextureRegion = SpriteFactory.createTiledRegion(atlas4, resources,
                "dungeon/props/shrub_6.png", 3, 1);

        // build must run before load. If build throws, the exception is only logged and load is
        // skipped, so atlas4 stays unloaded while shrubsTextureRegion still belongs to it.
        try{
            atlas4.build(new BlackPawnTextureAtlasBuilder(0));
            atlas4.load();
        }
        catch (TextureAtlasBuilderException e){
            ErrorLogger.log(e);
        }
    }

    @Override
    public final void onInput(SceneContext sceneContext){
        //base
        baseSprite = new Sprite(0, 0, base, sceneContext);
        baseSprite.setPosition(0, 0);
        // The base is doubled without setting a scale centre, unlike the masks below; every sprite
        // and prop in this stage is drawn at scale 2.
        baseSprite.setScale(2.0f);

        scene.backgroundLayer.attachChild(baseSprite);

        //masks
        maskSprites = new Sprite[3];
        maskSprites[0] = new Sprite(0, 288, mask1, sceneContext);
        maskSprites[1] = new Sprite(576, 288, mask2, sceneContext);
        maskSprites[2] = new Sprite(480, 384, mask3, sceneContext);

        for (int i = 0; i < maskSprites.length; i++) {
            Sprite sprite = maskSprites[i];
            // Scaling from the top-left corner keeps each mask's given position as the corner of
            // the doubled sprite.
            sprite.setScaleCenter(0, 0);
            sprite.setScale(2.0f);

            // Index 2 is the only mask that goes on the overlay layer, so reordering the array
            // changes which mask lands there.
            if (i <= 1) {GameContext.instance.baseSprite.attachChild(sprite);}
            else {GameContext.instance.overlayLayer.attachChild(sprite);}
        }

        //props
        props = new InteractableActor[4];
        props[0] = new InteractableActor(184, 480, wall1, sceneContext, 0, 34);
        props[1] = new InteractableActor(708, 470, wall2, sceneContext, 0, 34);
        props[2] = new InteractableActor(944, 472, cactus3, sceneContext, 0, 10);
        props[3] = new InteractableActor(350, 380, cactus2, sceneContext, 0, 10);

        for (InteractableActor prop : props) {
            prop.setScale(2.0f);
            addEntity(prop);
        }

        // The offset (-19, 44) is relative to the second wall, so the shadow moves with that prop.
        // onEnter detaches it separately, after the props.
        shadowSprite = new Sprite(-19, 44, shadow1, sceneContext);
        props[1].attachChild(shadowSprite);

        shrubSprites = new ShelfHotSpot[2];
        shrubSprites[0] = new ShelfHotSpot(108, 532, shrubsTextureRegion, sceneContext, 0, 10, false, false);
        shrubSprites[1] = new ShelfHotSpot(620, 580, shrubsTextureRegion, sceneContext, 0, 10, false, false);

        for (ShelfHotSpot sprite : shrubSprites) {
            // Frames 0, 1, 2, 1 at 250 each give a back-and-forth cycle of 1000 that repeats
            // Integer.MAX_VALUE times, with no listener.
            sprite.animate(250, new int[]{0, 1, 2, 1}, Integer.MAX_VALUE, null);
            sprite.setScale(2.0f);
            addEntity(sprite);
        }

        //add collision blockers
        GameUtils.addRectToList(0, 0, 3000, 420, GameContext.instance.entities);
        GameUtils.addRectToList(0, 0, 178, 536, GameContext.instance.entities);
        GameUtils.addRectToList(0, 0, 178, 536, GameContext.instance.entities);
        GameUtils.addRectToList(0, 672, 468, 3000, GameContext.instance.entities);
        GameUtils.addRectToList(600, 768, 3000, 3000, GameContext.instance.entities);
        GameUtils.addRectToList(892, 0, 3000, 440, GameContext.instance.entities);
        GameUtils.addRectToList(0, 0, 328, 436, GameContext.instance.entities);
        GameUtils.addRectToList(384, 0, 84, 444, GameContext.instance.entities);
        GameUtils.addRectToList(452, 0, 44, 468, GameContext.instance.entities);
        GameUtils.addRectToList(676, 0, 72, 444, GameContext.instance.entities);
        GameUtils.addRectToList(804, 0, 72, 444, GameContext.instance.entities);
    }

    @Override
    public final void onTick(int eventIndex){
        // Quest 4 at stage 32 takes priority over eventIndex. Otherwise only eventIndex 0 starts
        // Event5401B, and any other index starts nothing. Once the quest reads 33, as passed at
        // the end of EventQuest00501, this falls through to the entry event.
        if (EventParameter.instance.questStatusList.get(4).getQuestStage() == 32)
            GameContext.instance.startEvent(1, EventQuest00501.class.getName(), null);
        else if (eventIndex == 0)
            GameContext.instance.startEvent(1, Event5401B.class.getName(), null);
    }

    @Override
    public final StageBase getMapLayer() {
        // EventQuest00501 casts the map layer to DesertClearingRuinScene, so that event depends on
        // quest 4 being active when this runs.
        if (EventParameter.instance.questStatusList.get(4).isQuestActive())
            return new DesertClearingRuinScene();

        return new StageHotSpots(14);
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot newPeriod) {
        // NIGHT tints with blendColor, and every other time slot uses Color.a.
        if (newPeriod == TimeSlot.NIGHT) {
            this.applyTint(true);
        }
        else {
            this.applyTint(false);
        }
    }

    @Override
    public final void onExit() {
        // Unloads and drops every atlas. onLoad must run again before onInput can build sprites
        // from these regions.
        atlas1.unload();
        atlas1 = null;
        atlas2.unload();
        atlas2 = null;
        atlas3.unload();
        atlas3 = null;
        atlas4.unload();
        atlas4 = null;
    }

    @Override
    public final void onEnter(){
        // Detaches, disposes and nulls everything onInput created. The slots, baseSprite and
        // shadowSprite are null afterwards, so applyTint must not run again until the next
        // onInput.
        for (int i = 0; i < shrubSprites.length; i++) {
            shrubSprites[i].detachSelf();
            shrubSprites[i].dispose();
            shrubSprites[i] = null;
        }

        for (int i = 0; i < props.length; i++) {
            props[i].detachSelf();
            props[i].dispose();
            props[i] = null;
        }

        for (int i = 0; i < maskSprites.length; i++) {
            maskSprites[i].detachSelf();
            maskSprites[i].dispose();
            maskSprites[i] = null;
        }

        shadowSprite.detachSelf();
        shadowSprite.dispose();
        shadowSprite = null;

        baseSprite.detachSelf();
        baseSprite.dispose();
        baseSprite = null;
    }

    @Override
    public final Color getTintColor() {
        // Reads the effective time slot from GeneralParameter on each call and returns a new Color
        // each time: one RGB triple for NIGHT and another for every other slot.
        if (GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.NIGHT)
            return new Color(0.3215686274509804f, 0.20784313725490197f, 0.2274509803921569f);
        else
            return new Color(0.7960784313725489f, 0.5294117647058824f, 0.3215686274509804f);

    }

    public final void applyTint(boolean night) {
        // Needs onInput's sprites to exist; the chosen colour goes to the base, the masks, the
        // props and the shrubs.
        Color color = night ? blendColor : Color.a;
        baseSprite.setColor(color);

        for(Sprite sprite : maskSprites)
            sprite.setColor(color);

        for(InteractableActor sprite : props)
            sprite.setColor(color);

        for(ShelfHotSpot sprite : shrubSprites)
            sprite.setColor(color);
    }

    @Override
    public final boolean isDarkStage() {
        // Returns false regardless of time slot; darkening at night here comes only through
        // applyTint.
        return false;
    }

    @Override
    public final TileType getTileType(int tileCoordX, int tileCoordY) {

        // Row-major lookup without a bounds check. With a width of 12, tile (3, 5) reads entry
        // 5*12+3 = 63, a DIRTFLOOR. Coordinates outside the table throw
        // ArrayIndexOutOfBoundsException.
        return tileTypes[tileCoordY * getWidth() + tileCoordX];
    }

    static {
        // Rows 4 to 7 hold DIRTFLOOR in columns 1 to 10; their edge columns and rows 0 to 3 and 8
        // are UNUSED.
        tileTypes = new TileType[] {

                UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
                UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
                UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
                UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
                UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
                UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
                UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
                UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
                UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,

        };
    }

    @Override
    public final int getWidth2() {
        // Matches the 12 entries per row of tileTypes.
        return 12;
    }

    @Override
    public final int getHeight2() {
        // Matches the 9 rows of tileTypes.
        return 9;
    }
}
