/*
 * Sets up a village stage in five steps: it loads the stage textures, builds the scene, chooses
 * quest events and a map layer, tints the scene at night, and then frees everything. onLoad
 * creates texture atlases and regions, creates three particle emitters and spawns actor types.
 * onInput reads those regions and emitters to build sprites, props, hot spots, blocked areas and
 * sound areas, so onLoad must run before it. onEnter detaches and disposes of what onInput built,
 * and onExit unloads the atlases onLoad created. Many positions are in base-sprite local units,
 * which are half of scene units because the base sprite is drawn at 2x scale from its top-left
 * corner.
 */
package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import factory.TextureAtlasFactory;

import app.music.MusicTrack;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;

import game.GameContext;
import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import app.hotspot.HotSpot;
import app.hotspot.SoundArea;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import logging.ErrorLogger;

import app.dialog.StageHotSpots;

import app.particle.modifier.ColorFade;
import app.particle.modifier.ColorLoop;
import app.particle.modifier.ColorShift;

import app.ui.RandomOffsetInitializer;

import options.TextureOptions;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import particle.ParticleEmitter;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import resource.ResourceLoader;

import scene.SceneContext;

import sprite.AnimatedSprite;
import sprite.Sprite;

import stage.StageBase;
import graphics.SpriteFactory;

import app.particle.initializer.ColorInitializer;

import app.dorlenex.DorleNexAltSetup;
import app.dorlenex.DorleNexStageEvent;
import app.dorlenex.DorleNexStageSetup;

import app.event.GameUtils;

public class DorleNexStageAssets extends StageAssetAbstract
{
	/////////////////////////////////////////////
	// Constants
	/////////////////////////////////////////////
	public static final TileType[] tileTypes = {
		TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,		//row 0
		TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,		//row 1
		TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,		//row 2
		TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.UNUSED,		//row 3
		TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.UNUSED,		//row 4
		TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.UNUSED,		//row 5
		TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.UNUSED,		//row 6
		TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.DIRTFLOOR,	TileType.UNUSED,		//row 7
		TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED,	TileType.UNUSED			//row 8
	};
	
	/////////////////////////////////////////////
	// Fields
	/////////////////////////////////////////////
	public Sprite											baseSprite;
	/**
	 * Returned by getTintColor; kept static final so every instance shares one Color object.
	 */
	public static final Color 								backgroundColor = new Color(0.05490196f, 0.09019608f, 0.007843138f);
	public TextureAtlas 									baseAtlas;
	
	/**
	 * One door per hut, with the same index as huts, attached to the base sprite; onInput decides
	 * whether each is visible from the stored random seed.
	 */
	public Sprite[]											hutDoors;
	public AnimatedSprite[]									villageBits;
	
	/**
	 * Six hut tops at fixed scene positions. Index i matches hutDoors[i] and the i-th tribe smoke
	 * emitter added in onInput.
	 */
	public InteractableActor[]								huts;
	public TextureAtlas 									roofAtlas;
	public BuildableBitmapTextureAtlas 									smokeAtlas;
	/**
	 * One looping glow per torch, attached as a child of that torch, so it moves and scales with
	 * it; index matches torches.
	 */
	public AnimatedSprite[]									torchGlowSprites;
	
	public BuildableBitmapTextureAtlas 									torchGlowAtlas;
	public TiledTextureRegion 								torchGlowRegion;	
	
	public BuildableBitmapTextureAtlas 									canoeAtlas;
	public TiledTextureRegion 								canoeRegion;
	public ShelfHotSpot 									canoe;
	
	public BuildableBitmapTextureAtlas 									fishRackAtlas;
	public TiledTextureRegion 								fishRackRegion;
	public ShelfHotSpot 									fishRack;
	
	public BuildableBitmapTextureAtlas 									waterRippleAtlas;
	public TiledTextureRegion 								waterRippleRegion;
	public AnimatedSprite[]									waterRipples;
	
	public BuildableBitmapTextureAtlas 									walkwayAtlas;
	public TiledTextureRegion 								walkwayRegion;
	public AnimatedSprite[]									walkways;
	
	/**
	 * Leaf particles in five rectangular emitters over the base sprite, indices 0 to 4 in the
	 * order they are added; the only emitter tinted by applyNightTint.
	 */
	public ParticleEmitter									leafBits;
	public ParticleEmitter									tribeSmokeBits;
	public ParticleEmitter									townSmokeBits;
	/**
	 * Created in onInput from an actor type that onLoad spawns first; onEnter disposes of it and
	 * sets it to null.
	 */
	public ActorAbstract 									shaman;
	
	public TextureRegion 									baseRegion;
	public TextureRegion 									roofLeftRegion;
	public TextureRegion 									roofRightRegion;
	public TextureRegion 									hutTopRegion;
	public TextureRegion 									totemRegion;
	public TextureRegion 									drumRegion;
	public TextureRegion 									torchRegion;
	public TextureRegion 									hutDoorRegion;
	public Sprite 											roofLeftSprite;
	public Sprite 											roofRightSprite;
	
	public InteractableActor[]								torches;
	public InteractableActor[]								drums;
	public InteractableActor								totem;
	/**
	 * Created only when the stage is unlocked by quest, so it and fisherman may be null; onEnter
	 * and applyNightTint check for null before use.
	 */
	public ShelfHotSpot										fishingRodProp;
	public ActorAbstract 									fisherman;
	
	/**
	 * All four tracks are created in onInput and disposed of in onEnter; water and torch tracks
	 * are the only ones placed in sound areas.
	 */
	public MusicTrack										waterFlowSound;
	public MusicTrack										chickenSound;
	public MusicTrack										pigSound;
	public MusicTrack										torchSound;
	
	/////////////////////////////////////////////
	// Constructor
	/////////////////////////////////////////////
	public DorleNexStageAssets(GameContext pContext)
	{
		super(pContext);
	}
	
	/////////////////////////////////////////////
	// Implemented Methods
	/////////////////////////////////////////////
	@Override
	public final Color getTintColor() {
		return backgroundColor;
	}
	
	/**
	 * Maps a tile coordinate into the flat row-major table of 13 columns by 9 rows (117 entries).
	 * For example, tileX 5, tileY 3 gives 3*13+5 = 44, a DIRTFLOOR cell. The walkable floor is
	 * columns 5 to 11 of rows 3 to 7. There is no bounds check: tileX 13 at tileY 0 reads index
	 * 13, which is row 1 column 0, and an index above 116 throws.
	 */
	@Override
	public final TileType getTileType(int tileX, int tileY) {
		return tileTypes[(tileY * getWidth2()) + tileX];
	}

	/**
	 * Row stride used by getTileType; it must match the 13 entries per row of the tile table.
	 */
	@Override
	public final int getWidth2() {
		return 13;
	}

	/**
	 * Row count of the tile table; 9 rows times 13 gives its 117 entries.
	 */
	@Override
	public final int getHeight2() {
		return 9;
	}
	
	@Override
	public final boolean isDarkStage() {
		return false;
	}
	
	@Override
	public final void onInput(SceneContext pSceneContext) 
	{
		// base
		this.baseSprite = new Sprite(0, 0, this.baseRegion, pSceneContext);
		// Scaling from (0,0) keeps the top-left corner at the given position, so children of the
		// base sprite use coordinates that double on screen.
		this.baseSprite.setScaleCenter(0, 0);
		this.baseSprite.setScale(2f);
		this.scene.backgroundLayer.attachChild(this.baseSprite);
		// Roof pieces go on the foreground layer so they draw over actors walking beneath them.
		this.roofLeftSprite = new Sprite(384f, 98f, this.roofLeftRegion, pSceneContext);
		this.roofLeftSprite.setScaleCenter(0, 0);
		this.roofLeftSprite.setScale(2f);
		this.scene.foregroundLayer.attachChild(this.roofLeftSprite);
		
		this.roofRightSprite = new Sprite(1156f, 98f, this.roofRightRegion, pSceneContext);
		this.roofRightSprite.setScaleCenter(0, 0);
		this.roofRightSprite.setScale(2f);
		this.scene.foregroundLayer.attachChild(this.roofRightSprite);
		
		//props
		this.totem = new InteractableActor(768f, 406f, this.totemRegion, pSceneContext, 18f, 26f);
		// Props are scaled after construction; later hot-spot and sound-area maths reads the
		// scaled size, so the scale has to be set before those use it.
		this.totem.setScale(2f);
		this.addEntity(this.totem);
		
		this.drums = new InteractableActor[2];
		this.drums[0] = new InteractableActor(740, 556, this.drumRegion, pSceneContext, 0f, 20f);
		this.drums[1] = new InteractableActor(840, 566, this.drumRegion, pSceneContext, 0f, 20f);
		for(InteractableActor drum : this.drums) {
			drum.setScale(2f);
			this.addEntity(drum);
		}
		
		this.torches = new InteractableActor[2];
		this.torchGlowSprites = new AnimatedSprite[2];
		// The two torches sit at the same height, 164 px apart, flanking the drums and totem.
		this.torches[0] = new InteractableActor(720, 692, this.torchRegion, pSceneContext, 4f, 3f);
		this.torches[1] = new InteractableActor(884, 692, this.torchRegion, pSceneContext, 4f, 3f);
		for(int i = 0; i < this.torches.length; i++)
		{
			InteractableActor torch = this.torches[i];
			
			//glow
			this.torchGlowSprites[i] = new AnimatedSprite(-8f, -15f, this.torchGlowRegion, pSceneContext);
			this.torchGlowSprites[i].animate(150L);
			torch.attachChild(this.torchGlowSprites[i]);
			
			//smoke
			this.townSmokeBits.addPointEmitter(13f, 14f, 1f, 3f, 4, this.torchGlowSprites[i], pSceneContext);
			EffectHelper.addPositionEffectZero(0.8f, 0.8f, townSmokeBits.getParticleSystem(i));
			EffectHelper.addFadeEffectFalse(2f, 8f, -7f, -10f, townSmokeBits.getParticleSystem(i));
			EffectHelper.addFadeEffect(0f, 0f, -8f, -8f, townSmokeBits.getParticleSystem(i));
			EffectHelper.addPositionEffectOne(0f, 360f, townSmokeBits.getParticleSystem(i));
			EffectHelper.addMoveEffect(2f, 2f, townSmokeBits.getParticleSystem(i));
			EffectHelper.addPositionEffectTwo(0.1f, 0.1f, townSmokeBits.getParticleSystem(i));
			
			EffectHelper.addRectEffect(0.6f, 2f, 0.8f, 0f, townSmokeBits.getParticleSystem(i));
			townSmokeBits.getParticleSystem(i).addModifier(new ColorShift(0f, 2f, 0.1f, 0.6f, 0.10f, 0.6f, EasingFunction.sineIn()));
			// The town smoke systems get both the shift and the loop colour modifiers; the hut
			// smoke below gets only the shift.
			townSmokeBits.getParticleSystem(i).addModifier(new ColorLoop(1f, 0.99215686f, 1f, 0.56078434f, 1f, 0.3019608f, 1f));
			
			torch.setScale(2f);
			this.addEntity(torch);
		}
		
		// Started once, after both torch systems have their effects, so no particles spawn before
		// the configuration is complete.
		this.townSmokeBits.start();
		
		//boat
		this.canoe = new ShelfHotSpot(960, 772, this.canoeRegion, pSceneContext, 0f, 40f);
		// Both shelf props cycle through all frames of their tiled regions at 450 ms per frame:
		// canoe 2x2 is four frames, fish rack 1x3 is three.
		this.canoe.animate(450L);
		this.canoe.setScale(2f);
		this.addEntity(this.canoe);
		
		this.fishRack = new ShelfHotSpot(496f, 714f, this.fishRackRegion, pSceneContext, 0f, 6f);
		this.fishRack.animate(450L);
		this.fishRack.setScale(2f);
		this.addEntity(this.fishRack);
		
		//water ripples
		this.waterRipples = new AnimatedSprite[7];
		this.waterRipples[0] = new AnimatedSprite(104f, 432f, this.waterRippleRegion, pSceneContext);
		this.waterRipples[1] = new AnimatedSprite(196f, 458f, this.waterRippleRegion, pSceneContext);
		this.waterRipples[2] = new AnimatedSprite(272f, 472f, this.waterRippleRegion, pSceneContext);
		this.waterRipples[3] = new AnimatedSprite(330f, 428f, this.waterRippleRegion, pSceneContext);
		this.waterRipples[4] = new AnimatedSprite(458f, 440f, this.waterRippleRegion, pSceneContext);
		this.waterRipples[5] = new AnimatedSprite(536f, 434f, this.waterRippleRegion, pSceneContext);
		this.waterRipples[6] = new AnimatedSprite(618f, 472f, this.waterRippleRegion, pSceneContext);
		
		for(AnimatedSprite ripple : this.waterRipples) {
			// Plays frames 0,1,2,1 so the three-frame ripple sheet bounces back instead of jumping
			// from the last frame to the first.
			ripple.animate(new long[]{300L, 300L, 300L, 300L}, new int[]{0, 1, 2, 1});
			ripple.setBlendFunction(770, 771);
			// This scale is relative to the 2x base parent, so each ripple draws at 1.3x.
			ripple.setScale(0.65f);
			
			this.baseSprite.attachChild(ripple);
		}
		
		//walkways
		this.walkways = new AnimatedSprite[2];
		this.walkways[0] = new AnimatedSprite(384f, 436f, this.walkwayRegion, pSceneContext);
		this.walkways[1] = new AnimatedSprite(382f, 479f, this.walkwayRegion, pSceneContext);
		
		for(AnimatedSprite walkway : this.walkways) {
			// The walkway sheet is 4x2, eight frames numbered 0 to 7; only frames 5 to 7 are
			// played, and any index of 8 or more would be outside the sheet.
			walkway.animate(new long[]{250L, 250L, 250L}, new int[]{5, 6, 7});
			
			this.baseSprite.attachChild(walkway);
		}
		
		//huts
		this.huts = new InteractableActor[6];
		this.villageBits = new AnimatedSprite[6];
		this.hutDoors = new Sprite[6];
		
		// Hut scene x positions pair up as left and right columns (around 454-518 and 858-970)
		// over three rows.
		this.huts[0] = new InteractableActor(518, 250, this.hutTopRegion, pSceneContext, 0f, 10f);
		this.huts[1] = new InteractableActor(858, 248, this.hutTopRegion, pSceneContext, 0f, 10f);
		this.huts[2] = new InteractableActor(454, 410, this.hutTopRegion, pSceneContext, 0f, 10f);
		this.huts[3] = new InteractableActor(962, 404, this.hutTopRegion, pSceneContext, 0f, 10f);
		this.huts[4] = new InteractableActor(454, 578, this.hutTopRegion, pSceneContext, 0f, 10f);
		this.huts[5] = new InteractableActor(970, 562, this.hutTopRegion, pSceneContext, 0f, 10f);
		
		for(int i = 0; i < this.huts.length; i++) 
		{
			InteractableActor me = this.huts[i];
			
			//door
			this.hutDoors[i] = new Sprite(this.huts[i].x * 0.5f + 35f, this.huts[i].y * 0.5f + 37f, this.hutDoorRegion, pSceneContext);
			this.baseSprite.attachChild(this.hutDoors[i]);
			// The use-button hot spot converts the door back to scene units by doubling it. It is
			// inset 8 px on each side, and its top edge is 20 local units above the door's bottom,
			// so its 44 px height straddles the threshold. It is registered on the global hot-spot
			// list and starts the event named by class name.
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 
				(hutDoors[i].x * 2f) + 8f, (hutDoors[i].y + hutDoors[i].height - 20f) * 2f, (hutDoors[i].width * 2f) - 16f, 44f, Event1502.class.getName()));
			
			//smoke
			int id = this.tribeSmokeBits.addPointEmitter(52f, 8f, 2f, 3f, 8, me, pSceneContext);
			EffectHelper.addPositionEffectZero(0.8f, 0.8f, tribeSmokeBits.getParticleSystem(id));
			EffectHelper.addFadeEffectFalse(2f, 8f, -12f, -15f, tribeSmokeBits.getParticleSystem(id));
			EffectHelper.addFadeEffect(0f, 0f, -10f, -10f, tribeSmokeBits.getParticleSystem(id));
			EffectHelper.addMoveEffect(2.4f, 2.4f, tribeSmokeBits.getParticleSystem(id));
			EffectHelper.addPositionEffectTwo(0.15f, 0.15f, tribeSmokeBits.getParticleSystem(id));
			
			EffectHelper.addRectEffect(1.8f, 2.4f, 0.8f, 0f, tribeSmokeBits.getParticleSystem(id));
			tribeSmokeBits.getParticleSystem(id).addModifier(new ColorShift(0.5f, 2.4f, 0.15f, 1f, 0.15f, 1f, EasingFunction.sineIn()));
			
			me.setScale(2f);
			this.addEntity(me);
		}
		
		// falling leaves, one emitter per area
		leafBits.addRectEmitter(141f, 337f, 120f, 10f, 1f, 2f, 3, this.baseSprite, pSceneContext);
		EffectHelper.addFadeEffectFalse(10f, 11f, 20f, 22f, leafBits.getParticleSystem(0));
		EffectHelper.addFadeEffect(0f, 0f, -5f, -5f, leafBits.getParticleSystem(0));
		
		EasingFunction.sineOut();
		// Gives each leaf a random sideways offset between -60 and 60 as it spawns, so the strip
		// of leaves does not fall in a straight line.
		leafBits.getParticleSystem(0).addInitializer(new RandomOffsetInitializer(1.6f, -60f, 60f));
		EffectHelper.addMoveEffect(1.6f, 1.6f, leafBits.getParticleSystem(0));
		GameUtils.postRectEvent(1.6f, 12.566371f, 3f, 12f, leafBits.getParticleSystem(0));
		EffectHelper.addPositionEffectTwo(0.2f, 0.2f, leafBits.getParticleSystem(0));
		
		EffectHelper.addRectEffect(1.0f, 1.6f, 1f, 0f, leafBits.getParticleSystem(0));
		leafBits.getParticleSystem(0).addModifier(new ColorFade(1f, 1.6f, 0f, 10f, EasingFunction.sineIn(), 1));
		
		leafBits.addRectEmitter(251f, 79f, 120f, 10f, 1f, 2f, 3, this.baseSprite, pSceneContext);
		EffectHelper.addFadeEffectFalse(10f, 11f, 20f, 22f, leafBits.getParticleSystem(1));
		EffectHelper.addFadeEffect(0f, 0f, -5f, -5f, leafBits.getParticleSystem(1));
		
		EasingFunction.sineOut();
		leafBits.getParticleSystem(1).addInitializer(new RandomOffsetInitializer(1.6f, -60f, 60f));
		EffectHelper.addMoveEffect(1.6f, 1.6f, leafBits.getParticleSystem(1));
		GameUtils.postRectEvent(1.6f, 12.566371f, 3f, 12f, leafBits.getParticleSystem(1));
		EffectHelper.addPositionEffectTwo(0.2f, 0.2f, leafBits.getParticleSystem(1));
		
		EffectHelper.addRectEffect(1.0f, 1.6f, 1f, 0f, leafBits.getParticleSystem(1));
		leafBits.getParticleSystem(1).addModifier(new ColorFade(1f, 1.6f, 0f, 10f, EasingFunction.sineIn(), 1));
		
		leafBits.addRectEmitter(364f, 79f, 120f, 10f, 1f, 2f, 3, this.baseSprite, pSceneContext);
		EffectHelper.addFadeEffectFalse(10f, 11f, 20f, 22f, leafBits.getParticleSystem(2));
		EffectHelper.addFadeEffect(0f, 0f, -5f, -5f, leafBits.getParticleSystem(2));
		
		EasingFunction.sineOut();
		leafBits.getParticleSystem(2).addInitializer(new RandomOffsetInitializer(1.6f, -60f, 60f));
		EffectHelper.addMoveEffect(1.6f, 1.6f, leafBits.getParticleSystem(2));
		GameUtils.postRectEvent(1.6f, 12.566371f, 3f, 12f, leafBits.getParticleSystem(2));
		EffectHelper.addPositionEffectTwo(0.2f, 0.2f, leafBits.getParticleSystem(2));
		
		EffectHelper.addRectEffect(1.0f, 1.6f, 1f, 0f, leafBits.getParticleSystem(2));
		leafBits.getParticleSystem(2).addModifier(new ColorFade(1f, 1.6f, 0f, 10f, EasingFunction.sineIn(), 1));
		
		leafBits.addRectEmitter(495f, 79f, 120f, 10f, 1f, 2f, 3, this.baseSprite, pSceneContext);
		EffectHelper.addFadeEffectFalse(10f, 11f, 20f, 22f, leafBits.getParticleSystem(3));
		EffectHelper.addFadeEffect(0f, 0f, -5f, -5f, leafBits.getParticleSystem(3));
		
		EasingFunction.sineOut();
		leafBits.getParticleSystem(3).addInitializer(new RandomOffsetInitializer(1.6f, -60f, 60f));
		EffectHelper.addMoveEffect(1.6f, 1.6f, leafBits.getParticleSystem(3));
		GameUtils.postRectEvent(1.6f, 12.566371f, 3f, 12f, leafBits.getParticleSystem(3));
		EffectHelper.addPositionEffectTwo(0.2f, 0.2f, leafBits.getParticleSystem(3));
		
		EffectHelper.addRectEffect(1.0f, 1.6f, 1f, 0f, leafBits.getParticleSystem(3));
		leafBits.getParticleSystem(3).addModifier(new ColorFade(1f, 1.6f, 0f, 10f, EasingFunction.sineIn(), 1));
		
		leafBits.addRectEmitter(630f, 337f, 120f, 10f, 1f, 2f, 3, this.baseSprite, pSceneContext);
		EffectHelper.addFadeEffectFalse(10f, 11f, 20f, 22f, leafBits.getParticleSystem(4));
		EffectHelper.addFadeEffect(0f, 0f, -5f, -5f, leafBits.getParticleSystem(4));
		
		EasingFunction.sineOut();
		leafBits.getParticleSystem(4).addInitializer(new RandomOffsetInitializer(1.6f, -60f, 60f));
		EffectHelper.addMoveEffect(1.6f, 1.6f, leafBits.getParticleSystem(4));
		GameUtils.postRectEvent(1.6f, 12.566371f, 3f, 12f, leafBits.getParticleSystem(4));
		EffectHelper.addPositionEffectTwo(0.2f, 0.2f, leafBits.getParticleSystem(4));
		
		EffectHelper.addRectEffect(1.0f, 1.6f, 1f, 0f, leafBits.getParticleSystem(4));
		leafBits.getParticleSystem(4).addModifier(new ColorFade(1f, 1.6f, 0f, 10f, EasingFunction.sineIn(), 1));
		
		// Started only after all five leaf systems are configured.
		leafBits.start();
		
		// blocked areas
		this.scene.entities.add(new NullHotSpot(518f, 330f, 210f, 60f));
		this.scene.entities.add(new NullHotSpot(858f, 328f, 210f, 60f));
		this.scene.entities.add(new NullHotSpot(454f, 490f, 210f, 60f));
		this.scene.entities.add(new NullHotSpot(962f, 484f, 210f, 60f));
		this.scene.entities.add(new NullHotSpot(454f, 658f, 210f, 60f));
		this.scene.entities.add(new NullHotSpot(970f, 642f, 210f, 60f));
		this.scene.entities.add(new NullHotSpot(0f, 330f, 544f, 60f));
		this.scene.entities.add(new NullHotSpot(0f, 532f, 516f, 80f));
		this.scene.entities.add(new NullHotSpot(960f, 516f, 68f, 44f));
		this.scene.entities.add(new NullHotSpot(602f, 524f, 50f, 40f));
		this.scene.entities.add(new NullHotSpot(1120f, 524f, 544f, 60f));
		this.scene.entities.add(new NullHotSpot(0f, 700f, 494f, 240f));
		
		this.scene.entities.add(new NullHotSpot(1136f, 676f, 544f, 88f));
		// Adds one more tall rectangle to the same entity list through a helper rather than a
		// direct NullHotSpot.
		GameUtils.addRectToList(1004f, 772f, 18f, 240f, this.scene.entities);
		
		// hut doors and smoke depend on the stored random seed
		int r = QuestFlagManager.QuestFlagIntegerType.TRIBE_VILLAGE_RandomSeed.getValue();
		// Each door tests a different prime, alternating "not divisible" and "divisible". For
		// example, with r = 30: door 0 hidden (30%2 = 0), door 1 shown (30%3 = 0), door 2 hidden,
		// door 3 hidden (30%7 = 2), door 4 shown (30%11 = 8), door 5 hidden (30%13 = 4).
		hutDoors[0].setVisible((r % 2) != 0);
		hutDoors[1].setVisible((r % 3) == 0);
		hutDoors[2].setVisible((r % 5) != 0);
		hutDoors[3].setVisible((r % 7) == 0);
		hutDoors[4].setVisible((r % 11) != 0);
		hutDoors[5].setVisible((r % 13) == 0);
		
		// Smoke systems use the same six tests in reverse order, so system 0 shares door 5's test
		// and system 5 shares door 0's; with r = 30 only systems 1 and 4 are active.
		this.tribeSmokeBits.getParticleSystem(0).active = (r % 13) == 0;
		this.tribeSmokeBits.getParticleSystem(1).active = (r % 11) != 0;
		this.tribeSmokeBits.getParticleSystem(2).active = (r % 7) == 0;
		this.tribeSmokeBits.getParticleSystem(3).active = (r % 5) != 0;
		this.tribeSmokeBits.getParticleSystem(4).active = (r % 3) == 0;
		this.tribeSmokeBits.getParticleSystem(5).active = (r % 2) != 0;
		
		//sounds
		this.waterFlowSound = new MusicTrack("effect/water_flow.ogg", true, false, 1.2f);
		this.chickenSound = new MusicTrack("effect/chicken.ogg", false, false, 1.2f);
		this.pigSound = new MusicTrack("effect/pig.ogg", false, false, 1.2f);
		this.torchSound = new MusicTrack("effect/torch_crackle.ogg", true, false, 1.2f);
		
		//water
		this.scene.hotSpots.add(new SoundArea(0, 756, 1600f, 120f, false, this.waterFlowSound));
		
		//fire
		for(InteractableActor torch : this.torches) {
			// Each torch's area extends 40 px past both sides and forms an 80 px band centred on
			// the torch's bottom edge. For example, a torch at y 692 with scaled height h gives y
			// 652+h.
			this.scene.hotSpots.add(new SoundArea(torch.x - 40f, torch.y + torch.getHeightScaled() - 40f, torch.getWidthScaled() + 80f, 80f, false, this.torchSound));
		}
		
		// shaman
		shaman = ActorType.TRIBES_SHAMAN.getNewInstance(810f, 528f, SceneType.STAGE, pSceneContext);
		shaman.attachActionBubble(GameContext.instance.getActionBubble());
		this.addEntity(shaman);
		
		// fishing questline
		if(EventParameter.instance.isStageUnlockedByQuest(StageType.DORLENEX) )
		{
			//add prop
			fishingRodProp = new ShelfHotSpot(644, 748, CommonAssets.getTiledTexture(CommonTiledType.FISHING_ROD_PROP),
					pSceneContext, 0f, 40f);
			fishingRodProp.setScale(2f);
			// Added hidden; it is not made visible anywhere in this class.
			fishingRodProp.setVisible(false);
			this.addEntity(fishingRodProp);
			
			fisherman = ActorType.TRIBES_FISHING.getNewInstance(516f, 624f, SceneType.STAGE, pSceneContext);
			fisherman.attachActionBubble(GameContext.instance.getActionBubble());
			// Faces the fisherman down once at creation.
			fisherman.standFacing(Direction.DOWN);
			this.addEntity(fisherman);
		}
	}
	
	/**
	 * Must run before onInput. Plain atlases get their regions at fixed pixel offsets, so those
	 * offsets must not overlap within the atlas size. Buildable atlases are packed by the builder
	 * before they load. Particle emitters and actor spawns are also created here, so that onInput
	 * can attach to them.
	 */
	@Override
	public final void onLoad(org.andengine.engine.Engine pEngine, ResourceLoader pResourceLoader) 
	{
		//base layer
		this.baseAtlas = TextureAtlasFactory.createAtlas(pEngine, 816, 528, TextureOptions.DEFAULT);
		this.baseRegion = SpriteFactory.createRegion(this.baseAtlas, pResourceLoader, "stage/dorlenex/base.png", 0, 0);
		this.baseAtlas.load();
		
		this.roofAtlas = TextureAtlasFactory.createAtlas(pEngine, 202, 314, TextureOptions.DEFAULT);
		this.roofLeftRegion = SpriteFactory.createRegion(this.roofAtlas, pResourceLoader, "stage/dorlenex/roof_left.png", 0, 0);
		// Packed by hand: row 0 holds the two roof halves at x 0 and 48 and the hut top at 96; the
		// totem, drum and torch start at y 41, and the hut door starts at (142,74). The atlas is
		// 202 by 314.
		this.roofRightRegion = SpriteFactory.createRegion(this.roofAtlas, pResourceLoader, "stage/dorlenex/roof_right.png", 48, 0);
		this.hutTopRegion = SpriteFactory.createRegion(this.roofAtlas, pResourceLoader, "stage/dorlenex/tribe_hut-top.png", 96, 0);
		
		this.totemRegion = SpriteFactory.createRegion(this.roofAtlas, pResourceLoader, "stage/dorlenex/tribe_totem.png", 96, 41);
		this.drumRegion = SpriteFactory.createRegion(this.roofAtlas, pResourceLoader, "stage/dorlenex/tribe_drum.png", 142, 41);
		this.torchRegion = SpriteFactory.createRegion(this.roofAtlas, pResourceLoader, "stage/dorlenex/tribe_torch.png", 166, 41);
		this.hutDoorRegion = SpriteFactory.createRegion(this.roofAtlas, pResourceLoader, "stage/dorlenex/tribe_hutdoor.png", 142, 74);
		this.roofAtlas.load();
		
		// smoke bits
		this.smokeAtlas = TextureAtlasFactory.createBuildableAtlas(pEngine, 45, 48, TextureOptions.DEFAULT);
		// Loads the smoke sheet into its atlas; the returned region is not kept in a field.
		SpriteFactory.createTiledRegion(this.smokeAtlas, pResourceLoader, "stage/dorlenex/tribe_smoke.png", 3, 1);
		try
		{
			// Padding 0 packs regions edge to edge. If building fails, the exception is logged,
			// load is skipped for that atlas, and onLoad carries on with the next one.
			smokeAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			smokeAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
		
		//torches
		this.torchGlowAtlas = TextureAtlasFactory.createBuildableAtlas(pEngine, 84, 31, TextureOptions.DEFAULT);
		// The glow sheet has 3 columns by 1 row; onInput's animate(150L) cycles those three
		// frames.
		this.torchGlowRegion = SpriteFactory.createTiledRegion(this.torchGlowAtlas, pResourceLoader, "stage/dorlenex/torch-glow.png", 3, 1);
		try
		{
			this.torchGlowAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.torchGlowAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
		
		// canoe
		this.canoeAtlas = TextureAtlasFactory.createBuildableAtlas(pEngine, 156, 112, TextureOptions.DEFAULT);
		this.canoeRegion = SpriteFactory.createTiledRegion(this.canoeAtlas, pResourceLoader, "stage/dorlenex/tribe_canoe.png", 2, 2);
		try
		{
			this.canoeAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.canoeAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
		
		this.fishRackAtlas = TextureAtlasFactory.createBuildableAtlas(pEngine, 63, 99, TextureOptions.DEFAULT);
		this.fishRackRegion = SpriteFactory.createTiledRegion(this.fishRackAtlas, pResourceLoader, "stage/dorlenex/tribe_fishrack.png", 1, 3);
		try
		{
			this.fishRackAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.fishRackAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
		
		this.waterRippleAtlas = TextureAtlasFactory.createBuildableAtlas(pEngine, 144, 54, TextureOptions.DEFAULT);
		// Ripple and walkway sheets come from other asset folders; their column and row counts
		// define the frame indices onInput plays.
		this.waterRippleRegion = SpriteFactory.createTiledRegion(this.waterRippleAtlas, pResourceLoader, "dungeon/props/waterripple_1.png", 3, 1);
		try
		{
			this.waterRippleAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.waterRippleAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
		
		this.walkwayAtlas = TextureAtlasFactory.createBuildableAtlas(pEngine, 244, 84, TextureOptions.DEFAULT);
		this.walkwayRegion = SpriteFactory.createTiledRegion(this.walkwayAtlas, pResourceLoader, "stage/clearing/walkway.png", 4, 2);
		try
		{
			this.walkwayAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.walkwayAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
		
		//shaman
		GameContext.instance.stageAssets.spawnActor(ActorType.TRIBES_SHAMAN, pEngine, pResourceLoader);
		
		//particles
		tribeSmokeBits = new ParticleEmitter("stage/dorlenex/smokebit.png", 38, 27, pEngine, pResourceLoader);
		townSmokeBits = new ParticleEmitter("stage/town/smokebit.png", 38, 38, pEngine, pResourceLoader);
		leafBits = new ParticleEmitter("stage/intersection/leafbit.png", 25, 21, pEngine, pResourceLoader);
		
		//fisherman
		if(EventParameter.instance.isStageUnlockedByQuest(StageType.DORLENEX) ) {
			GameContext.instance.stageAssets.spawnActor(ActorType.TRIBES_FISHING, pEngine, pResourceLoader);
		}
	}

	/**
	 * Only ticks 1 and 2 do anything. On tick 1, quest 80 being active chooses the event by its
	 * progress: 2 and 10 each start their own quest event, and any other progress, or an inactive
	 * quest, starts the default tick-1 event. Tick 2 always starts its event; the branches are
	 * exclusive, so one tick starts at most one event.
	 */
	@Override
	public final void onTick(int pQuestTick) {
		if(pQuestTick == 1 && EventParameter.instance.questStatusList.get(80).isActive() 
				&& EventParameter.instance.questStatusList.get(80).getProgress() == 2) 
		{
			GameContext.instance.startEvent(1, EventQuest00301.class.getName(), null);
		}
		else if(pQuestTick == 1 && EventParameter.instance.questStatusList.get(80).isActive() 
				&& EventParameter.instance.questStatusList.get(80).getProgress() == 10) 
		{
			GameContext.instance.startEvent(1, EventQuest00307.class.getName(), null);
		}
		else if(pQuestTick == 1) {
			GameContext.instance.startEvent(1, Event1501B.class.getName(), null);
		}
		else if(pQuestTick == 2) {
			GameContext.instance.startEvent(1, Event1506.class.getName(), null);
		}
	}
	
	/**
	 * Checks quests 2, 3 and 4 in that order, and the first active one decides the layer. For
	 * example, if quests 3 and 4 are both active, the alternate setup wins. When none is active, a
	 * hot-spot layer built with 14 is used.
	 */
	@Override
	public final StageBase getMapLayer() 
	{
		StageBase map;
		
		if(EventParameter.instance.questStatusList.get(2).isActive()) {
			map = new DorleNexStageSetup();
		}
		else if(EventParameter.instance.questStatusList.get(3).isActive()) {
			map = new DorleNexAltSetup();
		}
		else if(EventParameter.instance.questStatusList.get(4).isActive()) {
			map = new DorleNexStageEvent();
		}
		else {
			map = new StageHotSpots(14);
		}
		
		return map;
	}
	
	/**
	 * Only NIGHT turns the tint on; every other slot restores the daytime colour.
	 */
	@Override
	public final void onTimeSlotChanged(TimeSlot pNewSlot) 
	{
		if(pNewSlot == TimeSlot.NIGHT) {
			applyNightTint(true);
		}
		else {
			applyNightTint(false);
		}
	}
	
	/**
	 * Frees every entity onInput built. Children attached to the base sprite or to torches
	 * (ripples, walkways, doors, glows) are disposed of before their parents. After this,
	 * applyNightTint would dereference null fields, so it must not run until onInput builds the
	 * scene again. The fishing prop and fisherman are null-checked because they exist only on
	 * quest-unlocked visits.
	 */
	@Override
	public final void onEnter() 
	{
		shaman.detachSelf();
		shaman.dispose();
		shaman = null;

		// Emitters are disposed of here and recreated in onLoad, so a later onInput needs a fresh
		// onLoad first.
		leafBits.dispose();
		leafBits = null;
		tribeSmokeBits.dispose();
		tribeSmokeBits = null;
		townSmokeBits.dispose();
		townSmokeBits = null;
		
		for(int i = 0; i < walkways.length; i++) 
		{
			walkways[i].detachSelf();
			walkways[i].dispose();
			walkways[i] = null;
		}
		this.walkways = null;
		
		for(int i = 0; i < waterRipples.length; i++) 
		{
			waterRipples[i].detachSelf();
			waterRipples[i].dispose();
			waterRipples[i] = null;
		}
		this.waterRipples = null;
		
		// huts and hutDoors have the same length, so one loop frees both.
		for(int i = 0; i < huts.length; i++) 
		{
			hutDoors[i].detachSelf();
			hutDoors[i].dispose();
			hutDoors[i] = null;
			
			huts[i].detachSelf();
			huts[i].dispose();
			huts[i] = null;
		}
		this.hutDoors = null;
		this.huts = null;
		
		// Glows are freed first because each is a child of its torch.
		for(int i = 0; i < torches.length; i++) 
		{
			torchGlowSprites[i].detachSelf();
			torchGlowSprites[i].dispose();
			torchGlowSprites[i] = null;
			
			torches[i].detachSelf();
			torches[i].dispose();
			torches[i] = null;
		}
		this.torchGlowSprites = null;
		this.torches = null;
		
		canoe.detachSelf();
		canoe.dispose();
		canoe = null;
		
		fishRack.detachSelf();
		fishRack.dispose();
		fishRack = null;
		
		totem.detachSelf();
		totem.dispose();
		totem = null;
		
		for(int i = 0; i < drums.length; i++) {
			drums[i].detachSelf();
			drums[i].dispose();
			drums[i] = null;
		}
		this.drums = null;
		
		roofLeftSprite.detachSelf();
		roofLeftSprite.dispose();
		roofLeftSprite = null;
		
		roofRightSprite.detachSelf();
		roofRightSprite.dispose();
		roofRightSprite = null;
		
		if(fishingRodProp != null) {
			fishingRodProp.detachSelf();
			fishingRodProp.dispose();
			fishingRodProp = null;
		}
		
		if(fisherman != null) {
			fisherman.detachSelf();
			fisherman.dispose();
			fisherman = null;
		}
		
		// Freed last among sprites because ripples, walkways and doors were its children.
		baseSprite.detachSelf();
		baseSprite.dispose();
		baseSprite = null;
		
		this.waterFlowSound.dispose();
		this.waterFlowSound = null;
		this.chickenSound.dispose();
		this.chickenSound = null;
		this.pigSound.dispose();
		this.pigSound = null;
		this.torchSound.dispose();
		this.torchSound = null;
	}
	
	/**
	 * Unloads the eight atlases created in onLoad. Regions taken from them are unusable until
	 * onLoad runs again, and any atlas added to onLoad needs a matching unload here.
	 */
	@Override
	public final void onExit() 
	{
		this.baseAtlas.unload();
		this.baseAtlas = null;
		
		this.roofAtlas.unload();
		this.roofAtlas = null;
		
		this.smokeAtlas.unload();
		this.smokeAtlas = null;
		
		this.torchGlowAtlas.unload();
		this.torchGlowAtlas = null;
		
		this.canoeAtlas.unload();
		this.canoeAtlas = null;
		
		this.fishRackAtlas.unload();
		this.fishRackAtlas = null;
		
		this.waterRippleAtlas.unload();
		this.waterRippleAtlas = null;
		
		this.walkwayAtlas.unload();
		this.walkwayAtlas = null;
	}
	
	/////////////////////////////////////////////
	// Public Methods
	/////////////////////////////////////////////
	public final void applyNightTint(boolean pNightTime) {
		// Sprites take the colour through setColor. Huts and shelf props have their colour field
		// written and then refreshed with onUpdateColor. Only the leaf emitter is tinted among the
		// particles; the hut and torch smoke keep their own colour modifiers.
		Color tintColor = pNightTime ? StageAssetAbstract.blendColor : Color.a;
		this.baseSprite.setColor(tintColor);
		this.roofLeftSprite.setColor(tintColor);
		this.roofRightSprite.setColor(tintColor);
		for(InteractableActor torch : torches) {
			torch.setColor(tintColor);
		}
		for(InteractableActor drum : drums) {
			drum.setColor(tintColor);
		}
		this.totem.setColor(tintColor);
		// After writing the colour field, onUpdateColor must be called to push the new colour to
		// rendering; otherwise the change stays unseen.
		this.fishRack.color.i(tintColor);
		this.fishRack.onUpdateColor();
		this.canoe.color.i(tintColor);
		this.canoe.onUpdateColor();
		// Null only when the quest had not unlocked the stage at onInput time.
		if(this.fishingRodProp != null) {
			this.fishingRodProp.color.i(tintColor);
			this.fishingRodProp.onUpdateColor();
		}
		for(InteractableActor hut : huts) {
			hut.color.i(tintColor);
			hut.onUpdateColor();
		}
		for(Sprite door : hutDoors) {
			door.setColor(tintColor);
		}
		for(AnimatedSprite ripple : waterRipples) {
			ripple.setColor(tintColor);
		}
		for(AnimatedSprite walkway : walkways) {
			walkway.setColor(tintColor);
		}
		// Applies the tint through an initializer on every leaf system, indices 0 to 4.
		this.leafBits.applyToAll(new ColorInitializer(tintColor));
	}
}
