/*
 * Owns the alraune bud prop in the clearing. onUpdate builds and loads two texture atlases, a 2 by
 * 2 bud sheet and a 3 by 4 potion-use sheet. onAttach needs those regions, since from them it
 * builds the animated bud sprite, its hidden sparkle child and an interaction hotspot, then
 * creates the harvest sound. reset unloads the atlases, and onStart disposes the sprites and sound
 * once QUEST082_CanBeStarted is set. startHarvest marks the bud harvested and starts a short
 * wobble whose end is reported through an EventCallback.
 */
package com.torrono.beyondcode.brinolin.stage.s13_clearing;

import sprite.AnimatedSprite;
import app.event.util.ReportingSettings;
import app.hotspot.HotSpot;
import app.interact.ShelfHotSpot;
import app.music.MusicTrack;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.PersistentAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;

import graphics.SpriteFactory;

import geometry.TiledTextureRegion;

import logging.ErrorLogger;

import options.TextureOptions;

import atlas.BuildableBitmapTextureAtlas;

import org.andengine.engine.Engine;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

import entity.Entity;

import motion.MoveAction;
import motion.MovePath;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public class PersistentClearingQuest082 extends PersistentAssetAbstract
{
    
    //region Fields
    public ShelfHotSpot budEffectSprite;
    public AnimatedSprite sparkleEffect;
    public BuildableBitmapTextureAtlas budAtlas;
    public BuildableBitmapTextureAtlas usePotionAtlas;
    public TiledTextureRegion budSprite;
    public TiledTextureRegion usePotionSprite;
    public boolean harvested = false;
    public MusicTrack harvestSound;
    
    //endregion
    
    @Override
    public final void onStart()
    {
        // Disposal happens only while QUEST082_CanBeStarted is true. The sparkle is detached
        // before the bud it hangs from, and each reference is then nulled.
        if (QuestFlagManager.QuestFlagBooleanType.QUEST082_CanBeStarted.getValue())
        {
            sparkleEffect.detachSelf();
            sparkleEffect.dispose();
            sparkleEffect = null;
            budEffectSprite.detachSelf();
            budEffectSprite.dispose();
            budEffectSprite = null;
            harvestSound.dispose();
            harvestSound = null;
        }
    }
    
    @Override
    public final boolean isComplete()
    {
        return false;
    }
    
    @Override
    public final void onTimeSlot(TimeSlot timeSlot)
    {
    
    }
    
    @Override
    public final void onUpdate(Engine engine, ResourceLoader resourceLoader)
    {
        final int width = 94;
        final int height = 118;
        final TextureOptions opts = TextureOptions.STAGE_PROP;
        // The bud atlas is sized for the bud sheet, which createTiledRegion splits into a 2 by 2
        // tile grid.
        budAtlas = TextureAtlasFactory.createAtlas(engine, width, height, opts);
        budSprite = SpriteFactory.createTiledRegion(budAtlas, resourceLoader, "stage/quest/q082_alraunebud.png", 2, 2);
        
        // A failed build is only logged, so load is skipped for that atlas and onUpdate still goes
        // on to the second one.
        try
        {
            budAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            budAtlas.load();
        }
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException exception)
        {
            ErrorLogger.log(exception);
        }
        
        
        final int width2 = 129;
        final int height2 = 172;
        final TextureOptions opts2 = TextureOptions.CHARACTER_ANIMATION;
        // The potion-use sheet gets its own atlas with the CHARACTER_ANIMATION options and is
        // split into a 3 by 4 tile grid.
        usePotionAtlas = TextureAtlasFactory.createAtlas(engine, width2, height2, opts2);
        usePotionSprite = SpriteFactory.createTiledRegion(usePotionAtlas, resourceLoader,
                "dungeon/character/alchemist_usepotionanimation.png", 3, 4);
        
        try
        {
            usePotionAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            usePotionAtlas.load();
        }
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException exception)
        {
            ErrorLogger.log(exception);
        }
    }
    
    @Override
    public final void reset()
    {
        // Both atlases are unloaded and nulled. The tiled regions built from them keep their
        // references.
        budAtlas.unload();
        budAtlas = null;
        usePotionAtlas.unload();
        usePotionAtlas = null;
    }
    
    @Override
    public final void onAttach(SceneContext sceneContext)
    {
        budEffectSprite = new ShelfHotSpot(320, 548, this.budSprite, sceneContext, 0, 10);
        
        // The loop shows frames 0, 2, 3, 2 for 250 each, so frame 1 of the sheet is not part of it
        // and one cycle lasts 1000.
        budEffectSprite.animateFrames(new long[]{250, 250, 250, 250}, new int[]{0, 2, 3, 2});
        budEffectSprite.setScale(1);
        // The width and height terms cancel: x = w/2 + 332 − w/2 = 332 and y = h + 600 − h = 600.
        // The sprite therefore ends at (332, 600) whatever the sheet size.
        budEffectSprite.setPosition(budSprite.getWidth() * 0.5F + 332.0F - budSprite.getWidth() * 1.0F * 0.5F,
                budSprite.getHeight() + 600.0F - budSprite.getHeight() * 1.0F);
        PersistentAssetAbstract.addAsset(budEffectSprite);
        //region Use potion effect
        sparkleEffect = new AnimatedSprite(4, 0, usePotionSprite, sceneContext);
        sparkleEffect.blendFunctionSource = 770;
        sparkleEffect.blendFunctionDestination = 771;
        sparkleEffect.setAlpha(0.4f);
        sparkleEffect.visible = false;
        sparkleEffect.setScale(2);
        // As a child of the bud, the sparkle follows the bud's moves, including the wobble, and it
        // starts hidden.
        budEffectSprite.attachChild(sparkleEffect);
        //endregion
        //adds to hotspot list
        int alraunecount = QuestFlagManager.QuestFlagIntegerType.CLEARING_ALRAUNECounter.getValue();
        
        // The counter is read once per attach. Integer.MIN_VALUE selects EventQuest08201 and any
        // other value selects EventQuest08202; the choice stays in the hotspot until the next
        // attach.
        final Class eventToTrigger =
                (alraunecount == Integer.MIN_VALUE)
                        ? EventQuest08201.class
                        : EventQuest08202.class;
        // The hotspot box is built from the sprite's left edge minus 10, then
        // widened by 20 in both dimensions.
        final HotSpot budEffectHotSpot =
                new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2,
                        new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP,
                                Direction.DOWN},
                        this.budEffectSprite.getRight() - this.budEffectSprite.getWidth() + -10, this.budEffectSprite.getTop()
                        + -10, this.budEffectSprite.getWidth() + 20,
                        (this.budEffectSprite.getBottom() + -this.budEffectSprite.getTop()) + 20,
                        eventToTrigger.getName());
        
        GameContext.instance.hotSpots.add(budEffectHotSpot);
        //gets harvest sound
        harvestSound = new MusicTrack("effect/prop_harvest.ogg", true, false, 1.2f);
    }
    
    public final void startBudWobble()
    {
        final Entity budEffect = budEffectSprite;
        // Three points move the bud 4 to the left of where it is at call time and back, over 0.3
        // with sine easing. The EventCallback built below is handed to the move.
        final MovePath movePath = new MovePath(3);
        movePath.addPoint(budEffect.x, budEffect.y);
        movePath.addPoint((budEffect.x + -4), budEffect.y);
        movePath.addPoint(budEffect.x, budEffect.y);
        EventCallback finished = new EventCallback(this, 13);
        ReportingSettings reportingSettings = ReportingSettings.sineInOut();
        MoveAction moveAction = new MoveAction(0.3f, movePath, finished, null,
                reportingSettings);
        budEffect.registerEntityModifier(moveAction);
    }
    
    /** Ends the bud's wobble after the Alraune has spoken (harvested = false, as EventQuest08201 clears it; EventQuest08202's name). */
    public final void endHarvest()
    {
        harvested = false;
    }

    public final void startHarvest()
    {
        // harvested is set before the wobble starts. endHarvest only clears the flag and does not
        // touch a running wobble.
        harvested = true;
        startBudWobble();
    }
}
