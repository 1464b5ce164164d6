/*
 * Builds and tears down the PellaLor stage: a fixed 12 by 8 tile layout, background and roof
 * images, two bushes, two flag poles with animated banners and shadows, a sign, a carriage, a
 * stomper, five leaf emitters and two actors. onLoad creates and loads the atlases and regions and
 * spawns the MAN_04 and WOMAN_04 actor types. onInput builds sprites from those regions and picks
 * what is visible from the current time slot. onEnter detaches and disposes those sprites, and
 * onExit unloads the atlases, so the code relies on that order. onTick maps stage event ids to
 * events, getMapLayer picks a layer from quest status, and applyNightTint recolours the sprites.
 */
package com.torrono.beyondcode.brinolin.stage.s16_pellalor;

import app.dialog.StageHotSpots;

import sprite.AnimatedSprite;
import sprite.Sprite;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;

import graphics.SpriteFactory;

import app.battle.effect.EffectHelper;

import stage.StageBase;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import logging.ErrorLogger;

import options.TextureOptions;

import resource.ResourceLoader;

import app.particle.modifier.ColorFade;

import app.particle.initializer.ColorInitializer;

import particle.ParticleEmitter;

import app.interact.ShelfHotSpot;
import app.interact.NullHotSpot;
import app.interact.InteractableActor;

import app.event.util.EasingFunction;

import geometry.TiledTextureRegion;
import region.TextureRegion;

import app.event.GameUtils;

import app.ui.RandomOffsetInitializer;

import factory.TextureAtlasFactory;

import game.GameContext;
import pellalor.PellaLorTwins;
import pellalor.PellaLorMan;

import scene.SceneContext;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

/**
 * Every texture, sprite and actor lives in a public field so that the teardown methods and
 * applyNightTint can reach what onLoad and onInput created.
 */
public class PellaLorStageAssets extends StageAssetAbstract
{
    /**
     * Row-major walkable map, 12 columns by 8 rows (96 entries). Only rows 3 to 6, columns 5 to
     * 10, are DIRTFLOOR, and every other cell is UNUSED; its length must stay equal to getWidth2()
     * times getHeight2().
     */
    public static final TileType[] tileTypes = { 
                        TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
                        TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
                        TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
                        TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
                        TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
                        TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
                        TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
                        TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED 
    };
    
 	/**
 	 * getTileType uses this as the row stride, so it must match the column count of tileTypes.
 	 */
 	@Override
	public final int getWidth2()
	{
		return 12;
	}

	@Override
	public final int getHeight2()
	{
		return 8;
	}	
    
	@Override
	public final TileType getTileType(int tileX, int tileY)
	{
		// There is no bounds check: (5, 3) gives 3 * 12 + 5 = 41, a DIRTFLOOR cell. A tileX of 12
		// would read column 0 of the next row, and an index outside 0 to 95 throws
		// ArrayIndexOutOfBoundsException.
		return tileTypes[tileY * this.getWidth2() + tileX];
	}

	@Override
	public final boolean isDarkStage()
	{
		return false;
	}
	
    /**
     * Single static instance returned by getTintColor and shared by every instance of this class.
     */
    public static final Color backgroundColor = new Color(0.055f, 0.09f, 0.0f);
	@Override
	public final Color getTintColor()
	{
		return backgroundColor;
	}
	
    // textures
	public BuildableBitmapTextureAtlas flagBannerAtlas, flagShadowAtlas, bushAtlas, stomperAtlas;
    public TiledTextureRegion bushRegion, flagBannerRegion, flagShadowRegion, stomperSleepRegion;
    
    public TextureRegion baseRegion, flagPoleRegion, carriageRegion, signRegion;
    public TextureAtlas roofAtlas, signAtlas;
    public TextureRegion roofRegion;
    
    // sprites
    public Sprite baseSprite, roofSprite;
    /**
     * Two bush hotspots, both drawn from bushRegion; onEnter and applyNightTint loop over the
     * whole array.
     */
    public ShelfHotSpot[] bushSprites;
    /**
     * Each pole is the parent of the banner and shadow at the same index in the two arrays below.
     */
    public InteractableActor[] flagPoleSprites;
    public AnimatedSprite[] flagBannerSprites, flagShadowSprites;
    public InteractableActor signSprite, carriageSprite;
    public ShelfHotSpot stomperSprite;
    public ParticleEmitter leafParticles;
    /**
     * Created in onInput from the actor types spawned in onLoad; their visibility and hotspots
     * depend on the time slot at that moment.
     */
    public ActorAbstract man04Actor, woman04Actor;
    
    public PellaLorStageAssets(GameContext context)
    {
        super(context);
    }
    
    /**
     * Every region that onInput reads is created here, so onInput must come after this.
     */
    @Override
    public final void onLoad(final org.andengine.engine.Engine engine, final ResourceLoader resourceLoader)
    {
        // BG
        roofAtlas = TextureAtlasFactory.createAtlas(engine, 768, 432, TextureOptions.DEFAULT);
        // Roof and base share one 768 by 432 atlas, placed at offsets (0, 0) and (0, 48).
        roofRegion = SpriteFactory.createRegion(this.roofAtlas, resourceLoader, "stage/pellalor/roof.png", 0, 0);
        baseRegion = SpriteFactory.createRegion(this.roofAtlas, resourceLoader, "stage/pellalor/base.png", 0, 48);
        // This atlas has fixed offsets and is loaded directly; the buildable atlases below must be
        // packed with build() first.
        roofAtlas.load();

        // bushes
        bushAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 129, 43, TextureOptions.TRANSPARENT);
    	bushRegion = SpriteFactory.createTiledRegion(bushAtlas, resourceLoader, "dungeon/props/bush_1.png", 3, 1);
        try {
	        // If packing fails, the exception is logged, load() is skipped for this atlas only,
	        // and onLoad carries on with the next one; the same pattern repeats for each buildable
	        // atlas.
	        bushAtlas.build(new BlackPawnTextureAtlasBuilder(0));
	        bushAtlas.load();
        } catch (TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
        }
        
        // flag pole, sign and carriage
        signAtlas = TextureAtlasFactory.createAtlas(engine, 168, 159, TextureOptions.DEFAULT);
        // Pole, sign and carriage share one 168 by 159 atlas at fixed offsets: pole at (0, 0),
        // sign at (15, 0), carriage at (15, 42).
        flagPoleRegion = SpriteFactory.createRegion(this.signAtlas, resourceLoader, "stage/pellalor/flag_pole.png", 0, 0);
        signRegion = SpriteFactory.createRegion(this.signAtlas, resourceLoader, "stage/pellalor/pellalor_sign.png", 15, 0);
        carriageRegion = SpriteFactory.createRegion(this.signAtlas, resourceLoader, "stage/pellalor/pellalor_carriage.png", 15, 42);
        signAtlas.load();
        
        // flag banner
        flagBannerAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 236, 107, TextureOptions.TRANSPARENT);
    	// Banner frames are split 4 columns by 1 row.
    	flagBannerRegion = SpriteFactory.createTiledRegion(flagBannerAtlas, resourceLoader, "stage/pellalor/flag_banner.png", 4, 1);
        try {
	        flagBannerAtlas.build(new BlackPawnTextureAtlasBuilder(0));
	        flagBannerAtlas.load();
        } catch (TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
        }
        
        // flag shadow
        flagShadowAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 59, 12, TextureOptions.TRANSPARENT);
    	// Shadow frames are split 1 column by 4 rows, the transpose of the banner layout.
    	flagShadowRegion = SpriteFactory.createTiledRegion(flagShadowAtlas, resourceLoader, "stage/pellalor/flag_shadow.png", 1, 4);
        try {
	        flagShadowAtlas.build(new BlackPawnTextureAtlasBuilder(0));
	        flagShadowAtlas.load();
        } catch (TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
        }
        
        // stomper
        stomperAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 170, 134, TextureOptions.DEFAULT);
        // Stomper frames come from a quest image, split 2 by 2.
        stomperSleepRegion = SpriteFactory.createTiledRegion(this.stomperAtlas, resourceLoader, "stage/quest/q001_stomper_sleep.png", 2, 2);
        try {
	        stomperAtlas.build(new BlackPawnTextureAtlasBuilder(0));
	        stomperAtlas.load();
        } catch (TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
        }
        
        // falling leaves
        this.leafParticles = new ParticleEmitter("stage/intersection/leafbit.png", 25, 21, engine, resourceLoader);
        
        // load the man and the woman
        GameContext.instance.stageAssets.spawnActor(ActorType.MAN_04, engine, resourceLoader);
        // These spawns prepare the actor types whose instances onInput creates with
        // getNewInstance.
        GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_04, engine, resourceLoader);
    }

    /**
     * Most sprites are scaled by 2. The base and roof go to context.backgroundLayer and
     * context.roofLayer, and the rest go through addEntity.
     */
    @Override
    public final void onInput(final SceneContext scene)
    {
        baseSprite = new Sprite(0.0f, 0.0f, baseRegion, scene);
        baseSprite.setPosition(0.0f, 0.0f);
        baseSprite.setScale(2.0f);
        context.backgroundLayer.attachChild(baseSprite);
        
        roofSprite = new Sprite(22.0f, 576.0f, roofRegion, scene);
        roofSprite.setPosition(0.0f, 0.0f);
        roofSprite.setScale(2.0f);
        context.roofLayer.attachChild(roofSprite);
        
        bushSprites = new ShelfHotSpot[2];
        bushSprites[0] = new ShelfHotSpot(1226.0f, 256.0f, bushRegion, scene, 0.0f, 20.0f);
        bushSprites[1] = new ShelfHotSpot(348.0f, 288.0f, bushRegion, scene, 0.0f, 20.0f);
        // Every bush gets the same scale and a duration of 350, so adding a bush needs only a
        // larger array and one more entry.
        for (ShelfHotSpot hotspot: bushSprites)
        {
        	hotspot.setScale(2.0f);
        	hotspot.setDuration(350L);
        	addEntity(hotspot);
        }
        
        // flag poles
    	this.flagPoleSprites = new InteractableActor[2];
    	// The banner and shadow arrays are filled by the pole loop's index, so they must keep the
    	// same length as flagPoleSprites.
    	this.flagBannerSprites = new AnimatedSprite[2];
    	this.flagShadowSprites = new AnimatedSprite[2];
        // Poles stand at x 864 and 704, both at y 8.
        this.flagPoleSprites[0] = new InteractableActor(864.0f, 8.0f, this.flagPoleRegion, scene, 0.0f, 8.0f);
        this.flagPoleSprites[1] = new InteractableActor(704.0f, 8.0f, this.flagPoleRegion, scene, 0.0f, 8.0f);
        // Banner and shadow are attached as children, so they are positioned relative to their
        // pole and move and scale with it.
        for (int i = 0; i < this.flagPoleSprites.length; i++)
        {
        	flagPoleSprites[i].setScale(2.0f);
        	addEntity(flagPoleSprites[i]);
        	
        	// flag banner
        	flagBannerSprites[i] = new AnimatedSprite(0.0f, 0.0f, flagBannerRegion, scene);
        	flagBannerSprites[i].setPosition(0.0f, 0.0f);
        	flagBannerSprites[i].setDuration(250L);
        	flagPoleSprites[i].attachChild(flagBannerSprites[i]);
        	
        	// flag shadow
        	flagShadowSprites[i] = new AnimatedSprite(0.0f, flagPoleRegion.getHeight() - flagShadowRegion.getHeight(), flagShadowRegion, scene);
        	// In the pole's own coordinates, y = pole height - shadow height lines the shadow's
        	// bottom edge up with the pole's bottom edge.
        	flagShadowSprites[i].setPosition(0.0f, flagPoleRegion.getHeight() - flagShadowRegion.getHeight());
        	flagShadowSprites[i].setDuration(250L);
        	flagPoleSprites[i].attachChild(flagShadowSprites[i]);
        }
        
        // sign
        signSprite = new InteractableActor(764.0f, 268.0f, this.signRegion, scene, 0.0f, 30.0f);
        signSprite.setScale(2.0f);
        addEntity(signSprite);
        
        // carriage
        carriageSprite = new InteractableActor(304.0f, 384.0f, this.carriageRegion, scene, 0.0f, 80.0f);
        carriageSprite.setScale(2.0f);
        addEntity(carriageSprite);
        
        // leaf particles
        this.leafParticles.emit(80+28, 80 + 12, 80, 10, 1.0f, 2.0f, 3, baseSprite, scene);
        // Every leaf group gets the same chain of fade, move, position and rect effects, a
        // RandomOffsetInitializer and a ColorFade modifier. Only the emit x position and the
        // getSprite index differ between the five blocks.
        EffectHelper.addFadeEffectFalse(10.0f, 11.0f, 20.0f, 22.0f, leafParticles.getSprite(0));
        EffectHelper.addFadeEffect(0.0f, 0.0f, -5.0f, -5.0f, leafParticles.getSprite(0));
        EasingFunction.sineOut();
        leafParticles.getSprite(0).setInitializer(new RandomOffsetInitializer(1.6f, -60.0f, 60.0f));
        EffectHelper.addMoveEffect(1.6f, 1.6f, leafParticles.getSprite(0));
        GameUtils.postRectEvent(1.6f, 4.0f * (float)Math.PI, 3.0f, 12.0f, leafParticles.getSprite(0));
        EffectHelper.addPositionEffectTwo(0.2f, 0.2f, leafParticles.getSprite(0));
        EffectHelper.addRectEffect(1.0f, 1.6f, 1.0f, 0.0f, leafParticles.getSprite(0));
        leafParticles.getSprite(0).setModifier(new ColorFade(1.0f, 1.6f, 0.0f, 10.0f, EasingFunction.sineIn(), 1));
        
        // Each getSprite(i) is meant to name the group from the i-th emit call, so inserting an
        // emitter shifts every later index. The five groups sit at x 108, 258, 345, 482 and 568,
        // all at y 92.
        leafParticles.emit(80+178, 80 + 12, 80, 10, 1.0f, 2.0f, 3, baseSprite, scene);
        EffectHelper.addFadeEffectFalse(10.0f, 11.0f, 20.0f, 22.0f, leafParticles.getSprite(1));
        EffectHelper.addFadeEffect(0.0f, 0.0f, -5.0f, -5.0f, leafParticles.getSprite(1));
        EasingFunction.sineOut();
        leafParticles.getSprite(1).setInitializer(new RandomOffsetInitializer(1.6f, -60.0f, 60.0f));
        EffectHelper.addMoveEffect(1.6f, 1.6f, leafParticles.getSprite(1));
        GameUtils.postRectEvent(1.6f, 4.0f * (float)Math.PI, 3.0f, 12.0f, leafParticles.getSprite(1));
        EffectHelper.addPositionEffectTwo(0.2f, 0.2f, leafParticles.getSprite(1));
        EffectHelper.addRectEffect(1.0f, 1.6f, 1.0f, 0.0f, leafParticles.getSprite(1));
        leafParticles.getSprite(1).setModifier(new ColorFade(1.0f, 1.6f, 0.0f, 10.0f, EasingFunction.sineIn(), 1));
        
        leafParticles.emit(80+265, 80 + 12, 80, 10, 1.0f, 2.0f, 3, baseSprite, scene);
        EffectHelper.addFadeEffectFalse(10.0f, 11.0f, 20.0f, 22.0f, leafParticles.getSprite(2));
        EffectHelper.addFadeEffect(0.0f, 0.0f, -5.0f, -5.0f, leafParticles.getSprite(2));
        EasingFunction.sineOut();
        leafParticles.getSprite(2).setInitializer(new RandomOffsetInitializer(1.6f, -60.0f, 60.0f));
        EffectHelper.addMoveEffect(1.6f, 1.6f, leafParticles.getSprite(2));
        GameUtils.postRectEvent(1.6f, 4.0f * (float)Math.PI, 3.0f, 12.0f, leafParticles.getSprite(2));
        EffectHelper.addPositionEffectTwo(0.2f, 0.2f, leafParticles.getSprite(2));
        EffectHelper.addRectEffect(1.0f, 1.6f, 1.0f, 0.0f, leafParticles.getSprite(2));
        leafParticles.getSprite(2).setModifier(new ColorFade(1.0f, 1.6f, 0.0f, 10.0f, EasingFunction.sineIn(), 1));
        
        leafParticles.emit(80+402, 80 + 12, 80, 10, 1.0f, 2.0f, 3, baseSprite, scene);
        EffectHelper.addFadeEffectFalse(10.0f, 11.0f, 20.0f, 22.0f, leafParticles.getSprite(3));
        EffectHelper.addFadeEffect(0.0f, 0.0f, -5.0f, -5.0f, leafParticles.getSprite(3));
        EasingFunction.sineOut();
        leafParticles.getSprite(3).setInitializer(new RandomOffsetInitializer(1.6f, -60.0f, 60.0f));
        EffectHelper.addMoveEffect(1.6f, 1.6f, leafParticles.getSprite(3));
        GameUtils.postRectEvent(1.6f, 4.0f * (float)Math.PI, 3.0f, 12.0f, leafParticles.getSprite(3));
        EffectHelper.addPositionEffectTwo(0.2f, 0.2f, leafParticles.getSprite(3));
        EffectHelper.addRectEffect(1.0f, 1.6f, 1.0f, 0.0f, leafParticles.getSprite(3));
        leafParticles.getSprite(3).setModifier(new ColorFade(1.0f, 1.6f, 0.0f, 10.0f, EasingFunction.sineIn(), 1));
        
        leafParticles.emit(80+488, 80 + 12, 80, 10, 1.0f, 2.0f, 3, baseSprite, scene);
        EffectHelper.addFadeEffectFalse(10.0f, 11.0f, 20.0f, 22.0f, leafParticles.getSprite(4));
        EffectHelper.addFadeEffect(0.0f, 0.0f, -5.0f, -5.0f, leafParticles.getSprite(4));
        EasingFunction.sineOut();
        leafParticles.getSprite(4).setInitializer(new RandomOffsetInitializer(1.6f, -60.0f, 60.0f));
        EffectHelper.addMoveEffect(1.6f, 1.6f, leafParticles.getSprite(4));
        GameUtils.postRectEvent(1.6f, 4.0f * (float)Math.PI, 3.0f, 12.0f, leafParticles.getSprite(4));
        EffectHelper.addPositionEffectTwo(0.2f, 0.2f, leafParticles.getSprite(4));
        EffectHelper.addRectEffect(1.0f, 1.6f, 1.0f, 0.0f, leafParticles.getSprite(4));
        leafParticles.getSprite(4).setModifier(new ColorFade(1.0f, 1.6f, 0.0f, 10.0f, EasingFunction.sineIn(), 1));
        
        // Any new group is emitted and configured before this call, like the five above.
        leafParticles.finish();
        
        // stomper sprite
        stomperSprite = new ShelfHotSpot(200.0f, 452.0f, stomperSleepRegion, scene, 0.0f, 40.0f);
        // The stomper uses the same 250 duration as the flag banners and shadows; the bushes use
        // 350.
        stomperSprite.setScale(2.0f);
        stomperSprite.setDuration(250L);
        addEntity(stomperSprite);

        
        // man and woman actors
        man04Actor = ActorType.MAN_04.getNewInstance(658.0f, 442.0f, SceneType.STAGE, scene);
        // The tint is read once from a quest colour flag, so a later flag change shows only when
        // onInput runs again.
        man04Actor.setTint(QuestFlagManager.QuestFlagColorType.PELLALOR_Man04Actor.getValue());
        addEntity(man04Actor);
        // The woman stands 112 units right of the man (770 against 658) on the same y of 442 and
        // faces right.
        woman04Actor = ActorType.WOMAN_04.getNewInstance(770.0f, 442.0f, SceneType.STAGE, scene);
        woman04Actor.standFacing(Direction.RIGHT);
        woman04Actor.setTint(QuestFlagManager.QuestFlagColorType.PELLALOR_Woman04Actor.getValue());
        addEntity(woman04Actor);
        
        // The effective time slot is read once here. At NIGHT the carriage, stomper and both
        // actors are hidden. At DUSK both actors are active. In any other slot only the man is.
        if(GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT)
        {        	
	        man04Actor.standFacing(Direction.RIGHT);
	        man04Actor.attachActionBubble(GameContext.instance.getActionBubble());
	        // Interacting with the man starts Event1602A; at night he gets no bubble and no
	        // hotspot.
	        man04Actor.createDefaultHotSpot(Event1602A.class.getName(), null);
	        
	        if(GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK)
	        {
		        woman04Actor.attachActionBubble(GameContext.instance.getActionBubble());
		        woman04Actor.actionBubble.show(Integer.MAX_VALUE, null);
		        // She wanders with WanderMode.BOTH and 30 as the second argument, and interacting
		        // with her starts Event1605.
		        woman04Actor.startWander(WanderMode.BOTH, 30.0f);
		        woman04Actor.createDefaultHotSpot(Event1605.class.getName(), null);
	        }
	        else
	        {
	        	// Hidden but still attached, so onEnter can detach and dispose her the same way in
	        	// every slot.
	        	woman04Actor.setVisible(false);
	        }
        }
        else
        {
	        // These are hidden, not removed, so onEnter finds every field set whatever the slot.
	        carriageSprite.setVisible(false);
	        stomperSprite.setVisible(false);
	        man04Actor.setVisible(false);
	        woman04Actor.setVisible(false);
        }
        
        // hotspot rects
        context.hotspotRects.add(new NullHotSpot(0.0f, 634.0f, 778.0f, 960.0f));
        GameUtils.addRectToList(760.0f, 660.0f, 1600.0f, 960.0f, context.hotspotRects);
    }

    /**
     * Detaches, disposes and nulls each sprite and actor that onInput created, plus the leaf
     * emitter. After this, applyNightTint would read null fields, so it must not run until onInput
     * builds them again.
     */
    @Override
    public final void onEnter()
    {
        woman04Actor.detachSelf();
        woman04Actor.dispose();
        woman04Actor = null;
        
        man04Actor.detachSelf();
        man04Actor.dispose();
        man04Actor = null;
        
        leafParticles.dispose();
        leafParticles = null;
        
        carriageSprite.detachSelf();
        carriageSprite.dispose();
        carriageSprite = null;
        
        stomperSprite.detachSelf();
        stomperSprite.dispose();
        stomperSprite = null;
        
        // Shadows and banners are children of the poles, so they are released first, and the poles
        // are released last.
        for (int i = 0; i < flagShadowSprites.length; i++)
        {
        	flagShadowSprites[i].detachSelf();
        	flagShadowSprites[i].dispose();
        	flagShadowSprites[i] = null;
        }
        flagShadowSprites = null;
        
        for (int i = 0; i < flagBannerSprites.length; i++)
        {
        	flagBannerSprites[i].detachSelf();
        	flagBannerSprites[i].dispose();
        	flagBannerSprites[i] = null;
        }
        flagBannerSprites = null;
        
        for (int i = 0; i < flagPoleSprites.length; i++)
        {
        	flagPoleSprites[i].detachSelf();
        	flagPoleSprites[i].dispose();
        	flagPoleSprites[i] = null;
        }
        flagPoleSprites = null;
        
        signSprite.detachSelf();
        signSprite.dispose();
        signSprite = null;
        
        for (int i = 0; i < bushSprites.length; i++)
        {
        	bushSprites[i].detachSelf();
        	bushSprites[i].dispose();
        	bushSprites[i] = null;
        }
        bushSprites = null;
        
        // The base and roof are released last, after everything drawn over them.
        baseSprite.detachSelf();
        baseSprite.dispose();
        baseSprite = null;
        
        roofSprite.detachSelf();
        roofSprite.dispose();
        roofSprite = null;
    }

    /**
     * Unloads and drops the six atlases created in onLoad. The regions were cut from these
     * atlases, so onInput should not run again without a fresh onLoad.
     */
    @Override
    public final void onExit()
    {
    	this.roofAtlas.unload();
    	this.roofAtlas = null;
    	
    	this.bushAtlas.unload();
    	this.bushAtlas = null;
    	
    	this.signAtlas.unload();
    	this.signAtlas = null;
    	
    	this.flagBannerAtlas.unload();
    	this.flagBannerAtlas = null;
    	
    	this.flagShadowAtlas.unload();
    	this.flagShadowAtlas = null;
    	
    	this.stomperAtlas.unload();
    	this.stomperAtlas = null;
    }
    
    /**
     * Every event is started with 1 as the first argument; ids other than 1 and 2 do nothing.
     */
    @Override
    public final void onTick(int eventId)
    {
        // Id 1 depends on quest state: it starts EventQuest00301 while quest entry 2 is active and
        // QUEST003_IsMeetTWINS is false, and Event1601B otherwise. The combined test must come
        // first, or the plain id-1 branch would catch every id-1 tick.
        if (eventId == 1 && EventParameter.instance.questStatusList.get(2).isActive()
                && !QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetTWINS.getValue())
        {
            GameContext.instance.startEvent(1, EventQuest00301.class.getName(), null);
        }
        else if (eventId == 1)
        {
            GameContext.instance.startEvent(1, Event1601B.class.getName(), null);
        }
        else if (eventId == 2)
        {
            GameContext.instance.startEvent(1, Event1602B.class.getName(), null);
        }
        
    }
    
    @Override
    public final StageBase getMapLayer()
    {
        // A new layer is built on every call. Entry 2 is checked before entry 4, so PellaLorTwins
        // wins when both are active; when neither is, StageHotSpots with 17 is returned.
        if (EventParameter.instance.questStatusList.get(2).isActive())
            return new PellaLorTwins();
        else if (EventParameter.instance.questStatusList.get(4).isActive())
            return new PellaLorMan();
        else
            return new StageHotSpots(17);
    }
    
    @Override
    public final void onTimeSlotChanged(TimeSlot newTimeSlot)
    {
    	// Only NIGHT turns the tint on; every other slot, DUSK included, resets it.
    	if(newTimeSlot == TimeSlot.NIGHT)
    		this.applyNightTint(true);
    	else
    		this.applyNightTint(false);
    }
    
    /**
     * Uses blendColor when true and Color.a when false for the base, roof, bushes, poles, banners,
     * shadows and sign. The carriage, stomper and actors are not recoloured, and the method needs
     * the sprites built by onInput.
     */
    public final void applyNightTint(final boolean yesTrueFalse)
    {
    	final Color color = (yesTrueFalse) ? blendColor : Color.a;
        this.baseSprite.setColor(color);
        this.roofSprite.setColor(color);
        
        for (ShelfHotSpot sprite: this.bushSprites)
        {
        	sprite.setColor(color);
        }

        for (InteractableActor sprite: this.flagPoleSprites)
        {
        	sprite.setColor(color);
        }
        
        for (AnimatedSprite sprite: this.flagBannerSprites)
        {
        	sprite.setColor(color);
        }
        
        for (AnimatedSprite sprite: this.flagShadowSprites)
        {
        	sprite.setColor(color);
        }
        
        this.signSprite.setColor(color);
        
        // Leaves take the colour through a new ColorInitializer filter on the emitter instead of
        // setColor.
        this.leafParticles.setFilter(new ColorInitializer(color));
        
    }
}
