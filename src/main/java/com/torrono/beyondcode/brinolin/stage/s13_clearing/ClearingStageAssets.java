/*
 * Loads, builds and tears down the clearing stage: its textures, layered sprites, animated props,
 * leaf particles, sounds and quest-dependent actors. It also maps stage ticks to events. onLoad
 * creates and loads the texture atlases, and onInput builds the sprites from those regions and
 * attaches them to the game context. onEnter detaches, disposes and nulls those entities and frees
 * the sounds, and onExit unloads the atlases. setGateOpen, setNightTint, stepStatue and
 * runTransition act on the live sprites and the lighting effect, so they only work between onInput
 * and onEnter.
 */
package com.torrono.beyondcode.brinolin.stage.s13_clearing;

import app.dialog.StageHotSpots;

import sprite.AnimatedSprite;
import sprite.Sprite;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import graphics.SpriteFactory;

import app.music.MusicTrack;

import app.battle.effect.PortalEffect;
import app.battle.effect.EffectHelper;

import stage.StageBase;
import atlas.BuildableBitmapTextureAtlas;
import atlas.TextureAtlas;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import app.event.GameUtils;

import app.ui.RandomOffsetInitializer;

import particle.ParticleEmitter;

import particle.ActionSprite;

import game.GameContext;
import app.event.util.EasingFunction;

import app.particle.modifier.ColorFade;
import app.particle.initializer.ColorInitializer;

import app.particle.modifier.ColorFade;

import app.hotspot.SoundArea;

import timer.TimedAction;

import brinolin.clearing.ClearingIndicator;
import brinolin.clearing.ClearingStageTriggers;
import brinolin.clearing.ClearingStepAction;

import factory.TextureAtlasFactory;

import logging.ErrorLogger;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import options.TextureOptions;

import scene.SceneContext;

import resource.ResourceLoader;

public class ClearingStageAssets extends StageAssetAbstract {

	/* ========== CONSTANTS ========== */

	private static final int width = 7,
							 height = 8;

	//tile types
	public static final TileType[] tileTypes;
	
	/**
	 * Fixed ambient colour that getTintColor returns; the one instance is shared across all stage
	 * objects.
	 */
	public static final Color ambientColor = new Color(0.05490196f, 0.09019608f, 0.007843138f);

	/**
	 * The buildable atlas is created at exactly this size, so the ripple sheet must fit inside it
	 * when the atlas is built.
	 */
	private static final int rippleTextureWidth = 144,
							 rippleTextureHeight = 54;

	/**
	 * Three columns by one row gives frames 0 to 2, which the ripple animation in onInput cycles
	 * as 0, 1, 2, 1.
	 */
	private static final int rippleFramesX = 3,
							 rippleFramesY = 1;

	private static final int shrubTextureWidth = 129,
							 shrubTextureHeight = 43;

	/**
	 * Three columns by one row gives frames 0 to 2; the shrubs in onInput animate 0, 1, 2, 1.
	 */
	private static final int shrubFramesX = 3,
							 shrubFramesY = 1;

	/**
	 * The tree atlas is square, 86 pixels on each side, and holds the single tree image at its
	 * origin.
	 */
	private static final int treeTextureSize = 86;

	private static final int walkwayTextureWidth = 244,
							 walkwayTextureHeight = 84;

	/**
	 * Four columns by two rows gives 8 frames, 0 to 7; setGateOpen plays frames 5, 6 and 7 when
	 * the gate opens.
	 */
	private static final int walkwayFramesX = 4,
							 walkwayFramesY = 2;

	private static final int statueTextureWidth = 120,
							 statueTextureHeight = 74;

	/**
	 * Four columns by two rows gives 8 frames; closing the gate in setGateOpen resets the statue
	 * to frame 0.
	 */
	private static final int statueFramesX = 4,
							 statueFramesY = 2;

	private static final int plantTextureWidth = 18,
							 plantTextureHeight = 9;

	/**
	 * Three columns by one row gives frames 0 to 2, animated 0, 1, 2, 1 at 250 ms each in onInput.
	 */
	private static final int plantFramesX = 3,
							 plantFramesY = 1;

	private static final int eyeglowTextureWidth = 78,
							 eyeglowTextureHeight = 28;

	/**
	 * Three columns by two rows gives 6 frames, 0 to 5.
	 */
	private static final int eyeglowFramesX = 3,
							 eyeglowFramesY = 2;
	
	static {
		
		// Row-major grid, 7 entries per row, that getTileType reads as y * width + x. The 56
		// entries must equal width times height. Rows 3 to 6 in columns 1 to 5 are DIRTFLOOR (20
		// tiles), and every other cell is UNUSED.
		tileTypes = new TileType[] {
									  
									  //row 0
									  TileType.UNUSED,		TileType.UNUSED,	 TileType.UNUSED,	  TileType.UNUSED,	   TileType.UNUSED,		TileType.UNUSED,	 TileType.UNUSED,
									  
									  //row 1
									  TileType.UNUSED,		TileType.UNUSED,	 TileType.UNUSED,	  TileType.UNUSED,	   TileType.UNUSED,		TileType.UNUSED,	 TileType.UNUSED,
									  
									  //row 2
									  TileType.UNUSED,		TileType.UNUSED,	 TileType.UNUSED,	  TileType.UNUSED,	   TileType.UNUSED,		TileType.UNUSED,	 TileType.UNUSED,
									  
									  //row 3
									  TileType.UNUSED,		TileType.DIRTFLOOR,  TileType.DIRTFLOOR,  TileType.DIRTFLOOR,  TileType.DIRTFLOOR,   TileType.DIRTFLOOR,  TileType.UNUSED,
									  
									  //row 4
									  TileType.UNUSED,		TileType.DIRTFLOOR,  TileType.DIRTFLOOR,  TileType.DIRTFLOOR,  TileType.DIRTFLOOR,   TileType.DIRTFLOOR,  TileType.UNUSED,
									  
									  //row 5
									  TileType.UNUSED,		TileType.DIRTFLOOR,  TileType.DIRTFLOOR,  TileType.DIRTFLOOR,  TileType.DIRTFLOOR,   TileType.DIRTFLOOR,  TileType.UNUSED,
									  
									  //row 6
									  TileType.UNUSED,		TileType.DIRTFLOOR,  TileType.DIRTFLOOR,  TileType.DIRTFLOOR,  TileType.DIRTFLOOR,   TileType.DIRTFLOOR,  TileType.UNUSED,
									  
									  //row 7
									  TileType.UNUSED,		TileType.UNUSED,	 TileType.UNUSED,	  TileType.UNUSED,	   TileType.UNUSED,		TileType.UNUSED,	 TileType.UNUSED,
								   };
		
	}

	
	/* ========== MEMBER VARIABLES ========== */

	public TextureAtlas baseAtlas, treeAtlas;

	/**
	 * The base and roof regions share baseAtlas, while treeRegion sits alone in treeAtlas.
	 */
	public TextureRegion baseTextureRegion, roofTextureRegion, treeRegion;

	/**
	 * Each buildable atlas holds one sprite sheet and must be built before it is loaded; onExit
	 * unloads and nulls each one.
	 */
	public BuildableBitmapTextureAtlas rippleAtlas, shrubAtlas, walkwayAtlas, statueAtlas, plantAtlas, eyeglowAtlas;

	public TiledTextureRegion rippleRegion, shrubRegion, walkwayRegion, statueRegion, plantRegion, eyeglowRegion;

	public InteractableActor treeSprite;

	/**
	 * Parent of plantSprite and eyeglowSprite, so their positions are in the statue's own
	 * coordinates and they move with it when stepStatue repositions it.
	 */
	public ClearingIndicator statueActor;

	public AnimatedSprite plantSprite,
						  eyeglowSprite;

	/**
	 * baseLayer goes on the context's lower layer and is the parent of the ripples, the walkway
	 * and both leaf systems; roofLayer goes on the upper layer.
	 */
	public Sprite baseLayer, roofLayer;

	/**
	 * Created in onInput. runTransition closes its gate and setNightTint tints it, and the
	 * clearing events read their spawn and centre positions from it.
	 */
	public PortalEffect lighting;
	
	/**
	 * Mirrors the last value passed to setGateOpen.
	 */
	public boolean gateOpen;
	
	/**
	 * Set to -1 when stepStatue finishes the statue steps; nothing else in this class writes it.
	 */
	public int transitionState;
	/**
	 * tribesFishingActor and fishingRodProp stay null unless the clearing is unlocked by quest,
	 * which is why onEnter and setNightTint test them for null.
	 */
	public ActorAbstract tribesFishingActor;
	public ParticleEmitter leafParticles;
	public ActorAbstract gnomeActor;
	public ShelfHotSpot fishingRodProp;
	/**
	 * Three ripples; index 1 is the one setGateOpen hides while the gate is open.
	 */
	public AnimatedSprite[] rippleSprites;
	public AnimatedSprite walkwaySprite;
	public ShelfHotSpot[] shrubSprites;
	
	//sounds
	public MusicTrack waterFlowSound, walkwaySound, stoneGrindSound, ringEffectSound;

	
	/* ========== CONSTRUCTOR ========== */

	public ClearingStageAssets( GameContext context ) {

		super( context );

	}


	/* ========== PUBLIC METHODS ========== */


	@Override
	public final void onLoad( org.andengine.engine.Engine engine, ResourceLoader rl ) {
		
		//create atlases and setup textures
		baseAtlas = TextureAtlasFactory.createAtlas( engine, 672, 384, TextureOptions.DEFAULT );
		// The base and roof images share one 672x384 atlas, with the base at x 0 and the roof at x
		// 336, so each gets a 336-pixel-wide slot. The atlas is loaded only after both regions are
		// placed.
		baseTextureRegion = SpriteFactory.createRegion( baseAtlas, rl, "stage/clearing/base.png", 0, 0 );
		roofTextureRegion = SpriteFactory.createRegion( baseAtlas, rl, "stage/clearing/roof.png", 336, 0 );
		baseAtlas.load();

		// Each buildable atlas follows the same steps: create it at the sheet's exact size, add
		// the tiled region, build, then load. If build throws, the exception is logged and load is
		// skipped because it sits in the same try block, so onLoad carries on with that atlas
		// unloaded.
		rippleAtlas = TextureAtlasFactory.createBuildableAtlas( engine, rippleTextureWidth, rippleTextureHeight, TextureOptions.REPEATING_NEAREST );
		rippleRegion = SpriteFactory.createTiledRegion( rippleAtlas, rl, "dungeon/props/waterripple_1.png", rippleFramesX, rippleFramesY );
		try {
			rippleAtlas.build( new BlackPawnTextureAtlasBuilder( 0 ) );
			rippleAtlas.load();
		} catch( final TextureAtlasBuilderException e ) {
			ErrorLogger.log( e );
		}
		
		shrubAtlas = TextureAtlasFactory.createBuildableAtlas( engine, shrubTextureWidth, shrubTextureHeight, TextureOptions.REPEATING_NEAREST );
		shrubRegion = SpriteFactory.createTiledRegion( shrubAtlas, rl, "dungeon/props/shrub_2.png", shrubFramesX, shrubFramesY );
		try {
			shrubAtlas.build( new BlackPawnTextureAtlasBuilder( 0 ) );
			shrubAtlas.load();
		} catch( final TextureAtlasBuilderException e ) {
			ErrorLogger.log( e );
		}
		
		// The tree uses a plain atlas with its region placed at the origin, so it is loaded
		// without a build step.
		treeAtlas = TextureAtlasFactory.createAtlas( engine, treeTextureSize, treeTextureSize, TextureOptions.DEFAULT );
		treeRegion = SpriteFactory.createRegion( treeAtlas, rl, "dungeon/props/treelarge1.png", 0, 0 );
		treeAtlas.load();
		
		
		walkwayAtlas = TextureAtlasFactory.createBuildableAtlas( engine, walkwayTextureWidth, walkwayTextureHeight, TextureOptions.REPEATING_NEAREST );
		walkwayRegion = SpriteFactory.createTiledRegion( walkwayAtlas, rl, "stage/clearing/walkway.png", walkwayFramesX, walkwayFramesY );
		try {
			walkwayAtlas.build( new BlackPawnTextureAtlasBuilder( 0 ) );
			walkwayAtlas.load();
		} catch( final TextureAtlasBuilderException e ) {
			ErrorLogger.log( e );
		}
		statueAtlas = TextureAtlasFactory.createBuildableAtlas( engine, statueTextureWidth, statueTextureHeight, TextureOptions.REPEATING_NEAREST );
		statueRegion = SpriteFactory.createTiledRegion( statueAtlas, rl, "stage/clearing/statue.png", statueFramesX, statueFramesY );
		try {
			statueAtlas.build( new BlackPawnTextureAtlasBuilder( 0 ) );
			statueAtlas.load();
		} catch( final TextureAtlasBuilderException e ) {
			ErrorLogger.log( e );
		}
		plantAtlas = TextureAtlasFactory.createBuildableAtlas( engine, plantTextureWidth, plantTextureHeight, TextureOptions.REPEATING_NEAREST );
		plantRegion = SpriteFactory.createTiledRegion( plantAtlas, rl, "stage/clearing/statue_plant.png", plantFramesX, plantFramesY );
		try {
			plantAtlas.build( new BlackPawnTextureAtlasBuilder( 0 ) );
			plantAtlas.load();
		} catch( final TextureAtlasBuilderException e ) {
			ErrorLogger.log( e );
		}
		eyeglowAtlas = TextureAtlasFactory.createBuildableAtlas( engine, eyeglowTextureWidth, eyeglowTextureHeight, TextureOptions.REPEATING_NEAREST );
		eyeglowRegion = SpriteFactory.createTiledRegion( eyeglowAtlas, rl, "stage/clearing/statue_eyeglow.png", eyeglowFramesX, eyeglowFramesY );
		try {
			eyeglowAtlas.build( new BlackPawnTextureAtlasBuilder( 0 ) );
			eyeglowAtlas.load();
		} catch( final TextureAtlasBuilderException e ) {
			ErrorLogger.log( e );
		}
		
		// The emitter is created here, but its systems are created and configured later in
		// onInput.
		leafParticles = new ParticleEmitter( "stage/intersection/leafbit.png", 25, 21, engine, rl );

		// The gnome is always spawned. The fishing actor is spawned only when CLEARING is unlocked
		// by quest, the same test onInput repeats before creating that actor.
		this.spawnActor( ActorType.GNOME , engine, rl );
		
		if( EventParameter.instance.isStageUnlockedByQuest( StageType.CLEARING ) ) {
			GameContext.instance.stageAssets.spawnActor( ActorType.TRIBES_FISHING, engine, rl );
		}
		
		
	}

	/**
	 * Builds the entities from the regions loaded in onLoad, so it must run after onLoad. Sprites
	 * attached to baseLayer or statueActor take on that parent's position and scale, while
	 * entities passed to addEntity get their own 2x scale.
	 */
	@Override
	public final void onInput( SceneContext gsc ){
		
		Sprite sprite;
		
		//create base layer
		sprite = new Sprite( 0, 0, baseTextureRegion, gsc );
		// Scaling about the top-left corner keeps the layer anchored at (0, 0) while doubling its
		// size; scaling about the centre would shift it off the origin.
		sprite.setScaleCenter( 0, 0 );
		sprite.setScale( 2 );
		this.baseLayer = sprite;
		this.gameContext.lowerLayer.attachChild( this.baseLayer );
		
		//create roof layer
		sprite = new Sprite( 0, 0, roofTextureRegion, gsc );
		sprite.setScaleCenter( 0, 0 );
		sprite.setScale( 2 );
		this.roofLayer = sprite;
		this.gameContext.upperLayer.attachChild( this.roofLayer );
		
		//create lighting layer
		this.lighting = new PortalEffect( 480, 424, gsc );

		AnimatedSprite animatedSprite;
		
		// The ripples are children of baseLayer, so their coordinates are in the base image's
		// unscaled pixels and the layer's 2x applies on top. The ripple at (108, 94) lands at
		// (216, 188) on the stage, and its 0.65 scale compounds to about 1.3x.
		this.rippleSprites = new AnimatedSprite[ 3 ];
		this.rippleSprites[ 0 ] = new AnimatedSprite( 108, 94, this.rippleRegion, gsc );
		this.rippleSprites[ 1 ] = new AnimatedSprite( 143, 92, this.rippleRegion, gsc );
		this.rippleSprites[ 2 ] = new AnimatedSprite( 180, 92, this.rippleRegion, gsc );
		
		for( AnimatedSprite sprites : this.rippleSprites) {
			// Four 300 ms durations play frames 0, 1, 2, 1, so one loop takes 1.2 s and eases back
			// instead of jumping from 2 to 0.
			sprites.animate( new long[] { 300, 300, 300, 300 }, new int[] { 0, 1, 2, 1 } );
			sprites.setBlendFunction( 770, 771 ); // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
			sprites.setScale( 0.65f );
			baseLayer.attachChild( sprites );
		}
		
		// The shrubs are added as entities rather than as baseLayer children, so their 2x scale is
		// set directly on each one.
		this.shrubSprites = new ShelfHotSpot[ 2 ];
		this.shrubSprites[ 0 ] = new ShelfHotSpot( 500, 596, this.shrubRegion, gsc, 0, 14, false, false );
		this.shrubSprites[ 1 ] = new ShelfHotSpot( 104, 572, this.shrubRegion, gsc, 0, 14, false, false );
		
		for( ShelfHotSpot shrubSprite : this.shrubSprites ) {
			shrubSprite.animate( new long[] { 300, 300, 300, 300 }, new int[] { 0, 1, 2, 1 } );
			shrubSprite.setScale( 2 );
			this.addEntity( shrubSprite );
		}
		
		this.treeSprite = new InteractableActor( 132, 420, this.treeRegion, gsc, 0, 25 );
		this.treeSprite.setScale( 2 );
		this.addEntity( this.treeSprite );
		
		// The walkway is a baseLayer child with no scale of its own and no animation yet;
		// setGateOpen below hides it, and opening the gate later starts its frames.
		animatedSprite = new AnimatedSprite( 134, 96, this.walkwayRegion, gsc );
		this.walkwaySprite = animatedSprite;
		this.baseLayer.attachChild( this.walkwaySprite );
		
		// The statue receives this asset object; the plant and eyeglow sprites below are placed in
		// its local coordinates.
		ClearingIndicator clearingIndicator = new ClearingIndicator(this, this.statueRegion, gsc);
		this.statueActor = clearingIndicator;
		this.statueActor.setScale( 2 );
		this.addEntity( this.statueActor );

		animatedSprite = new AnimatedSprite(29, 21, this.plantRegion, gsc);
		this.plantSprite = animatedSprite;
		this.plantSprite.animate( new long[] { 250, 250, 250, 250 }, new int[] { 0, 1, 2, 1 } );
		this.statueActor.attachChild( this.plantSprite );
		
		animatedSprite = new AnimatedSprite(4, 9, this.eyeglowRegion, gsc);
		this.eyeglowSprite = animatedSprite;
		this.eyeglowSprite.visible = false;
		this.statueActor.attachChild( this.eyeglowSprite );
		
		//first leaf emitter
		this.leafParticles.createSystem( 43, 130, 80, 10, 1, 2, 3, this.baseLayer, gsc ); 
		EffectHelper.addFadeEffectFalse( 10, 11, 20, 22, this.leafParticles.getSystem( 0 ) );
		EffectHelper.addFadeEffect( 0, 0, -5, -5, this.leafParticles.getSystem( 0 ) );
		ActionSprite actionSprite = this.leafParticles.getSystem( 0 );
		// EasingFunction.init() runs before EasingFunction.getInstance() is handed to the
		// ColorFade at the end of the block.
		EasingFunction.init();
		actionSprite.addInitializer( new RandomOffsetInitializer( 1.6f, -60, 60 ) );
		EffectHelper.addMoveEffect( 1.6f, 1.6f, this.leafParticles.getSystem( 0 ) );
		GameUtils.postRectEvent( 1.6f, 12.566371f, 3.0f, 12.0f, this.leafParticles.getSystem( 0 ) );
		EffectHelper.addPositionEffectTwo( 0.2f, 0.2f, this.leafParticles.getSystem( 0 ) );
		EffectHelper.addRectEffect( 1, 1.6f, 1,  0, this.leafParticles.getSystem( 0 ) );
		ActionSprite actionSprite2 = this.leafParticles.getSystem( 0 );
		actionSprite2.addModifier( new ColorFade( 1, 1.6f, 0, 10, EasingFunction.getInstance(), 1 ) );
		//second leaf emitter
		this.leafParticles.createSystem( 260, 130, 80, 10, 1, 2, 3, this.baseLayer, gsc ); 
		EffectHelper.addFadeEffectFalse( 10, 11, 20, 22, this.leafParticles.getSystem( 1 ) );
		EffectHelper.addFadeEffect( 0, 0, -5, -5, this.leafParticles.getSystem( 1 ) );
		actionSprite = this.leafParticles.getSystem( 1 );
		EasingFunction.init();
		actionSprite.addInitializer( new RandomOffsetInitializer( 1.6f, -60, 60 ) );
		EffectHelper.addMoveEffect( 1.6f, 1.6f, this.leafParticles.getSystem( 1 ) );
		GameUtils.postRectEvent( 1.6f, 12.566371f, 3.0f, 12.0f, this.leafParticles.getSystem( 1 ) );
		EffectHelper.addPositionEffectTwo( 0.2f, 0.2f, this.leafParticles.getSystem( 1 ) );
		EffectHelper.addRectEffect( 1, 1.6f, 1,  0, this.leafParticles.getSystem( 1 ) );
		actionSprite2 = this.leafParticles.getSystem( 1 );
		actionSprite2.addModifier( new ColorFade( 1, 1.6f, 0, 10, EasingFunction.getInstance(), 1 ) );
		// start is called only after both systems have all their effects, initializers and
		// modifiers attached.
		this.leafParticles.start();
		
		this.gameContext.blockedAreas.add( new NullHotSpot( 0, 0, 192, 378 ) );
		this.gameContext.blockedAreas.add( new NullHotSpot( 460, 0, 400, 378 ) );
		this.gameContext.blockedAreas.add( new NullHotSpot( 0, 0, 1600, 316 ) );
		
		//create sounds
		this.waterFlowSound = new MusicTrack( "effect/water_flow.ogg", true, false, 1.2f );
		this.walkwaySound = new MusicTrack( "effect/clearing_walkway.ogg", false, false, 1.2f );
		this.stoneGrindSound = new MusicTrack( "effect/stone_grind.ogg", false, false, 1.2f );
		this.ringEffectSound = new MusicTrack( "battle/ringeffect2_01.ogg", true, false, 1.2f );
		this.gameContext.soundAreas.add( new SoundArea( 180, 0, 320, 334, false, this.waterFlowSound) );
		
		// setGateOpen touches walkwaySprite, rippleSprites[1] and statueActor, so this call must
		// stay after all three are created.
		this.setGateOpen( false );
		
		// The gnome is created hidden and facing down, with its colour type taken from a quest
		// flag.
		this.gnomeActor = ActorType.GNOME.getNewInstance( 176, 544, SceneType.STAGE, gsc );
		this.gnomeActor.setColorType( QuestFlagManager.QuestFlagColorType.CLEARING_Gnome.getValue() );
		this.gnomeActor.standFacing(Direction.DOWN);
		this.gnomeActor.setVisible(false);
		this.addEntity( this.gnomeActor );
		
		// Same quest test as in onLoad; when it fails, fishingRodProp and tribesFishingActor stay
		// null.
		if( EventParameter.instance.isStageUnlockedByQuest( StageType.CLEARING ) ) {
			//fishing rod stick prop
			TiledTextureRegion fishingRodPropRegion = CommonAssets.getTiledTexture( CommonTiledType.FISHING_ROD_PROP );
			this.fishingRodProp = new ShelfHotSpot( 208, 220, fishingRodPropRegion, gsc, 0, 40 );
			// The prop shows frame 1 and starts hidden.
			this.fishingRodProp.currentTileIndex = 1;
			this.fishingRodProp.setScale( 2 );
			this.fishingRodProp.setVisible( false );
			this.addEntity( this.fishingRodProp );
			
			//tribes fishing actor
			this.tribesFishingActor = ActorType.TRIBES_FISHING.getNewInstance( 74, 300, SceneType.STAGE, gsc );
			this.tribesFishingActor.attachActionBubble( GameContext.instance.getActionBubble() );
			this.tribesFishingActor.standFacing(Direction.DOWN);
			this.addEntity( this.tribesFishingActor );
		}
		
	}

	/**
	 * Tears down what onInput built: each entity is detached, disposed and its field nulled, and
	 * each sound is freed. After this, setNightTint, setGateOpen and stepStatue would hit null
	 * fields, so they must not run again until onInput rebuilds the stage.
	 */
	@Override
	public final void onEnter(){

		//dereference all resources and detach all entity relevant assets
		
		//actors
		this.gnomeActor.detachSelf();
		this.gnomeActor.dispose();
		this.gnomeActor = null;
		
		this.leafParticles.release();
		this.leafParticles = null;
		
		//sprites
		for(int i = 0; i < this.rippleSprites.length; i ++) {
			this.rippleSprites[ i ].detachSelf();
			this.rippleSprites[ i ].dispose();
			this.rippleSprites[ i ] = null;
		}
		
		for(int i = 0; i < this.shrubSprites.length; i ++) {
			this.shrubSprites[ i ].detachSelf();
			this.shrubSprites[ i ].dispose();
			this.shrubSprites[ i ] = null;
		}
		
		this.statueActor.detachSelf();
		this.statueActor.dispose();
		this.statueActor = null;
		
		// The plant and eyeglow are children of statueActor, but they are still detached and
		// disposed explicitly after the statue.
		this.plantSprite.detachSelf();
		this.plantSprite.dispose();
		this.plantSprite = null;
		
		this.eyeglowSprite.detachSelf();
		this.eyeglowSprite.dispose();
		this.eyeglowSprite = null;
		
		this.treeSprite.detachSelf();
		this.treeSprite.dispose();
		this.treeSprite = null;
		
		this.walkwaySprite.detachSelf();
		this.walkwaySprite.dispose();
		this.walkwaySprite = null;
		
		this.lighting.destroy();
		this.lighting = null;
		
		this.roofLayer.detachSelf();
		this.roofLayer.dispose();
		this.roofLayer = null;
		
		if( this.fishingRodProp != null ) {
			this.fishingRodProp.detachSelf();
			this.fishingRodProp.dispose();
			this.fishingRodProp = null;
		}
		
		if( this.tribesFishingActor != null ) {
			this.tribesFishingActor.detachSelf();
			this.tribesFishingActor.dispose();
			this.tribesFishingActor = null;
		}
		
		// baseLayer is handled last among the sprites; its ripple and walkway children were
		// already disposed above.
		this.baseLayer.detachSelf();
		this.baseLayer.dispose();
		this.baseLayer = null;
		
		//sound
		this.waterFlowSound.free();
		this.waterFlowSound = null;
		
		this.walkwaySound.free();
		this.walkwaySound = null;
		
		this.stoneGrindSound.free();
		this.stoneGrindSound = null;
		
		this.ringEffectSound.free();
		this.ringEffectSound = null;
		
	}

	/**
	 * Unloads and nulls the eight atlases that onLoad created, so onLoad must run again before
	 * another onInput.
	 */
	@Override
	public final void onExit(){

		//resources

		this.baseAtlas.unload();
		this.baseAtlas = null;
		
		this.rippleAtlas.unload();
		this.rippleAtlas = null;
		
		this.shrubAtlas.unload();
		this.shrubAtlas = null;
		
		this.treeAtlas.unload();
		this.treeAtlas = null;
		
		this.walkwayAtlas.unload();
		this.walkwayAtlas = null;
		
		this.statueAtlas.unload();
		this.statueAtlas = null;
		
		this.plantAtlas.unload();
		this.plantAtlas = null;
		
		this.eyeglowAtlas.unload();
		this.eyeglowAtlas = null;
		
	}

	@Override
	public final boolean isDarkStage(){
		return false;
	}

	/**
	 * Applies one colour across the stage: nightTint when enabled, Color.a otherwise. The layers,
	 * ripples, shrubs and tree take it through setColor. The fishing prop, walkway, statue and
	 * plant copy it into their color field and then call onUpdateColor. The lighting takes it
	 * through tint, and the leaves through a ColorInitializer. The gnome, the fishing actor and
	 * the eyeglow are not touched.
	 */
	public final void setNightTint( final boolean enable ){
		
		final Color color = enable ? StageAssetAbstract.nightTint : Color.a;

		this.baseLayer.setColor( color );
		
		this.roofLayer.setColor( color );
		
		for( AnimatedSprite sprites : this.rippleSprites) {
			sprites.setColor( color );
		}
		
		for( ShelfHotSpot shrubSprite : this.shrubSprites ) {
			shrubSprite.setColor( color );
		}
		
		this.treeSprite.setColor( color );
		
		this.lighting.tint( color );
		
		if( this.fishingRodProp != null ) {
			this.fishingRodProp.color.i( color );
			this.fishingRodProp.onUpdateColor();
		}
		
		//tint actors
		this.walkwaySprite.color.i( color );
		this.walkwaySprite.onUpdateColor();
		
		this.statueActor.color.i( color );
		this.statueActor.onUpdateColor();
		
		this.plantSprite.color.i( color );
		this.plantSprite.onUpdateColor();
		
		this.leafParticles.applyModifier( new ColorInitializer( color ) );
		
	}

	/** As runTransition(actionListener); the index names the transition (the clearing has one). */
	public final void runTransition( final int index, final ActionListener actionListener ){
		runTransition( actionListener );
	}

	/**
	 * Hands the listener to the lighting's closeGate; Event1301B passes a CallbackDispatcher here
	 * for its portal step.
	 */
	@Override
	public final void runTransition( final ActionListener actionListener ){
		
		this.lighting.closeGate( actionListener );
		
	}

	/**
	 * Moves the statue in timed steps. Any i other than 3 schedules a ClearingStepAction on the
	 * statue after 0.1 s, passing this object, i and the dispatcher. Only i == 3 finishes the
	 * sequence: it snaps the statue to x 156, keeps its y, sets transitionState to -1 and calls
	 * onComplete at once without scheduling anything.
	 */
	public final void stepStatue( final int i, final CallbackDispatcher callbackDispatcher){
		
		if(i == 3) {
			this.statueActor.setPosition(156, this.statueActor.y);
			this.transitionState = -1;
			callbackDispatcher.onComplete();
			return;
		}
		
		this.statueActor.registerUpdateHandler( new TimedAction( 0.1F, false,
				new ClearingStepAction( this, i, callbackDispatcher ) ) );
		
	}

	/**
	 * NIGHT turns the night tint on; every other time slot restores Color.a.
	 */
	@Override
	public final void onTimeSlotChanged( TimeSlot timeSlot ){
		final boolean b = timeSlot == TimeSlot.NIGHT;
		
		if(b)
			this.setNightTint( true );
		else
			this.setNightTint( false );
		
	}

	/**
	 * Returns a new map layer on each call, chosen by quest state. If quest status 1 is active, it
	 * returns a ClearingStageTriggers with initialized reset to false. Otherwise an active quest
	 * status 2 gives StageHotSpots(9), and anything else gives StageHotSpots(10). Status 1 is
	 * checked first, so it wins when both are active.
	 */
	@Override
	public final StageBase getMapLayer() {
		
		StageBase stageMap;
		
		if( EventParameter.instance.questStatusList.get( 1 ).isActive() ) {
			
			ClearingStageTriggers clearingFishing = new ClearingStageTriggers();
			clearingFishing.initialized = false;
			stageMap = clearingFishing;
			
		} else if( EventParameter.instance.questStatusList.get( 2 ).isActive() ) {
			stageMap = new StageHotSpots( 9 );
		} else {
			stageMap = new StageHotSpots( 10 );
		}
		
		return stageMap;
	}

	/**
	 * Opening shows the walkway at full alpha, plays its frames 5, 6 and 7 at 250 ms each, and
	 * hides the middle ripple. Closing hides the walkway, shows that ripple again and resets the
	 * statue to frame 0. gateOpen records the state in both cases.
	 */
	public final void setGateOpen( final boolean gateOpen ){
		if( gateOpen ) {
			this.walkwaySprite.visible = true;
			this.walkwaySprite.setAlpha( 1 );
			this.walkwaySprite.animate( new long[] { 250, 250, 250 }, new int[] { 5, 6, 7 } );
			rippleSprites[ 1 ].setVisible( false );
			this.gateOpen = true;
		} else {
			this.walkwaySprite.visible = false;
			rippleSprites[ 1 ].setVisible( true );
			statueActor.currentTileIndex = 0;
			this.gateOpen = false;
		}
	}

	/**
	 * Starts at most one event per tick value and returns right after, so earlier checks take
	 * priority. For i == 1 the order is: flag QUEST108_AdventurerStatus equal to 1; quest status 1
	 * active at progress 4 outside night; quest status 1 active at progress 4 or less; then
	 * Event1301B. So progress 4 at night falls to EventQuest00201, and progress 5 falls through to
	 * Event1301B. Values 2, 3 and 4 start their own events, and any other value does nothing.
	 */
	@Override
	public final void onTick( int i ) {
		
		if(QuestFlagManager.QuestFlagIntegerType.QUEST108_AdventurerStatus.getValue() == 1 ) {
			if( i == 1) {
				GameContext.instance.startEvent( 1, EventQuest00401.class.getName(), null );
				return;
			}
		}
		if( i == 1 && EventParameter.instance.questStatusList.get( 1 ).isActive() &&
				EventParameter.instance.questStatusList.get( 1 ).getProgress() == 4 &&
				GeneralParameter.instance.getEffectiveTimeSlot() != TimeSlot.NIGHT ) {
			GameContext.instance.startEvent( 1, EventQuest00202.class.getName(), null );
			return;
		}
		
		if( i == 1 && EventParameter.instance.questStatusList.get( 1 ).isActive() &&
				EventParameter.instance.questStatusList.get( 1 ).getProgress() <= 4 ) {
			GameContext.instance.startEvent( 1, EventQuest00201.class.getName(), null );
			return;
		}
		
		if( i == 1 ) {
			GameContext.instance.startEvent( 1, Event1301B.class.getName(), null );
			return;
		}
		
		if( i == 2 ) {
			GameContext.instance.startEvent( 1, Event1302B.class.getName(), null );
			return;
		}
		
		if( i == 3 ) {
			GameContext.instance.startEvent( 1, Event1304B.class.getName(), null );
			return;
		}
		
		if( i == 4 ) {
			GameContext.instance.startEvent( 1, Event1306.class.getName(), null );
			return;
		}

	}

	/**
	 * Width and height describe the 7-by-8 grid that tileTypes fills.
	 */
	@Override
	public final int getWidth2() {
		return width;
	}

	@Override
	public final int getHeight2() {
		return height;
	}

	/**
	 * Reads the grid row by row: (3, 4) gives index 4 * 7 + 3 = 31, row 4 column 3, DIRTFLOOR; (0,
	 * 0) gives index 0, UNUSED. Callers must keep x in 0..6 and y in 0..7, since an x of 7 reads
	 * the first tile of the next row.
	 */
	@Override
	public final TileType getTileType(int x, int y) {
		return tileTypes[ y * width + x ];
	}

	@Override
	public final Color getTintColor() {
		return ambientColor;
	}
	
}
