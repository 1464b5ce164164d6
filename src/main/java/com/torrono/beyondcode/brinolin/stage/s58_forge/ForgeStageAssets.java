/*
 * Builds the forge stage. onLoad creates the seven texture atlases and their regions. onInput then
 * uses those regions to build the background and roof sprites, eight smoke emitter slots, six
 * props, blocking hot spots, the two forger actors and the sounds, so onLoad must run before
 * onInput. onEnter detaches and disposes what onInput built, and onExit unloads the atlases.
 * onTick and getMapLayer both read quest slot 4 to choose an event or a map layer.
 * arrangeForgeActors places the forger by effective time slot and is called from EventQuest00509.
 */
package com.torrono.beyondcode.brinolin.stage.s58_forge;

import sprite.AnimatedSprite;
import sprite.Sprite;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import graphics.SpriteFactory;

import app.music.MusicTrack;

import app.battle.effect.EffectHelper;

import atlas.BuildableBitmapTextureAtlas;
import atlas.TextureAtlas;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import app.particle.modifier.ColorLoop;
import app.particle.modifier.ColorShift;

import particle.ParticleEmitter;

import factory.TextureAtlasFactory;

import game.GameContext;
import scene.SceneContext;

import resource.ResourceLoader;

import options.TextureOptions;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import logging.ErrorLogger;

import app.hotspot.SoundArea;

import forge.stage.events.ForgeStageListener;
import forge.stage.events.ForgeStageScript;

import app.hotspots.StageHotSpots;

import stage.StageBase;
import app.event.util.EasingFunction;

import modifier.DelayModifier;
import modifier.ModifierAction;

public class ForgeStageAssets extends StageAssetAbstract {
	/**
	 * A 14 by 8 tile grid stored row by row and filled in the static block; only rows 3 to 6,
	 * columns 1 to 12, are dirt floor.
	 */
	public static final TileType[] tileTypes;
	
	@Override
	public final Color getTintColor() {
		return Color.b;
	}
	
	@Override
	public final TileType getTileType(final int tileX, final int tileY) {
		// The index is row times 14 plus column, so (1, 3) gives 43, which is dirt floor. There is
		// no bounds check: a tileX of 14 lands on the next row, and any index outside 0 to 111
		// throws ArrayIndexOutOfBoundsException.
		return ForgeStageAssets.tileTypes[tileY * 14 + tileX];
	}
	
	@Override
	public final int getWidth2() {
		// This must stay equal to the 14 used as the row stride in getTileType and to the width of
		// each tileTypes row.
		return 14;
	}
	
	@Override
	public final int getHeight2() {
		// This matches the eight rows of tileTypes.
		return 8;
	}
	
	@Override
	public final boolean isDarkStage() {
		return true;
	}
	
	/**
	 * The base and roof regions share baseAtlas. The base is drawn on the background layer and the
	 * roof on the entity layer above it.
	 */
	public TextureRegion baseTexture;
	public TextureRegion roofTexture;
	public TextureAtlas baseAtlas;
	public Sprite baseSprite;
	public Sprite roofSprite;
	
	/**
	 * One three-tile glow region is shared by all four torch sprites.
	 */
	public TiledTextureRegion torchGlowTexture;
	public BuildableBitmapTextureAtlas torchAtlas;
	public AnimatedSprite[] torchSprites;
	
	/**
	 * A single emitter holds eight particle slots: indices 0 to 3 follow the torches and 4 to 7
	 * sit over the forge.
	 */
	public ParticleEmitter smokeParticles;
	
	public TextureAtlas forgePropAtlas;
	public TextureRegion pulleyTexture;
	public TextureRegion stairsTexture;
	public TextureRegion anvilTexture;
	public TextureRegion basinTexture;
	public TextureRegion grinderTexture;
	public TextureRegion cratesTexture;
	/**
	 * The slots in order are pulley, crates, basin, anvil, grinder and stairs; slot 2, the basin,
	 * carries waterSprite as a child.
	 */
	public InteractableActor[] propSprites;
	
	public TiledTextureRegion lavaTexture;
	public BuildableBitmapTextureAtlas lavaAtlas;
	public AnimatedSprite lavaSprite;
	public TiledTextureRegion smelter1Texture;
	public BuildableBitmapTextureAtlas smelter1Atlas;
	public AnimatedSprite smelter1Sprite;
	public TiledTextureRegion smelter2Texture;
	public BuildableBitmapTextureAtlas smelter2Atlas;
	public AnimatedSprite smelter2Sprite;
	public TiledTextureRegion waterTexture;
	public BuildableBitmapTextureAtlas waterAtlas;
	public AnimatedSprite waterSprite;
	
 	/**
 	 * forger is added as a stage entity at its working spot. forgerWalker starts hidden and
 	 * supplies the daytime position and walk in arrangeForgeActors.
 	 */
 	public ActorAbstract forger;
 	public ActorAbstract forgerWalker;
 	
 	public MusicTrack footstepsSound;
 	public MusicTrack lavaSound;
 	public MusicTrack hammerSound;
	
	public ForgeStageAssets(final GameContext ctx) {
		super(ctx);
	}
	
	@Override
	public final void onInput(final SceneContext sceneContext) {
		// With the scale center at 0,0, doubling the size keeps the sprite's top-left corner at
		// the stage origin.
		this.baseSprite = new Sprite(0f, 0f, this.baseTexture, sceneContext);
		this.baseSprite.setScaleCenter(0f, 0f);
		this.baseSprite.setScale(2f);
		this.scene.backgroundLayer.attachChild(this.baseSprite);
		
		this.roofSprite = new Sprite(0f, 0f, this.roofTexture, sceneContext);
		this.roofSprite.setScaleCenter(0f, 0f);
		this.roofSprite.setScale(2f);
		this.scene.entityLayer.attachChild(this.roofSprite);
		
		// The last two torches are drawn at half alpha.
		this.torchSprites = new AnimatedSprite[4];
		this.torchSprites[0] = new AnimatedSprite(187f * 2f, 33f * 2f, torchGlowTexture, sceneContext);
		this.torchSprites[1] = new AnimatedSprite(239f * 2f, 33f * 2f, torchGlowTexture, sceneContext);
		this.torchSprites[2] = new AnimatedSprite(37f, 185f, torchGlowTexture, sceneContext);
		this.torchSprites[2].setAlpha(0.5f);
		this.torchSprites[3] = new AnimatedSprite(179f, 186f, torchGlowTexture, sceneContext);
		this.torchSprites[3].setAlpha(0.5f);
		// smokeCount is the index of the slot that the latest addParticleSprite call created. For
		// the first torch, slot 0 gets every effect, smokeCount becomes 1, and the ColorLoop then
		// targets getParticle(0), the same slot.
		int smokeCount = 0;
		for (AnimatedSprite x : this.torchSprites) {
			this.baseSprite.attachChild(x);
			x.animate(150l);
			// Torch slots are anchored to their torch sprite; the forge slots below pass
			// baseSprite instead.
			this.smokeParticles.addParticleSprite(13f, 14f, 1f, 3f, 4, x, sceneContext);
			EffectHelper.addPositionEffectZero(0.8f, 0.8f, this.smokeParticles.getParticle(smokeCount));
			EffectHelper.addFadeEffectFalse(2f, 8f, -7f, -10f, this.smokeParticles.getParticle(smokeCount));
			EffectHelper.addFadeEffect(0f, 0f, -8f, -8f, this.smokeParticles.getParticle(smokeCount));
			EffectHelper.addPositionEffectOne(0f, 360f, this.smokeParticles.getParticle(smokeCount));
			EffectHelper.addMoveEffect(2f, 2f, this.smokeParticles.getParticle(smokeCount));
			EffectHelper.addPositionEffectTwo(0.1f, 0.1f, this.smokeParticles.getParticle(smokeCount));
			EffectHelper.addRectEffect(0.6f, 2f, 0.8f, 0f, this.smokeParticles.getParticle(smokeCount));
			this.smokeParticles.getParticle(smokeCount).addModifier(new ColorShift(0f, 2f, 0.1f, 0.6f, 0.1f, 0.6f, EasingFunction.sineIn()));
			smokeCount++;
			this.smokeParticles.getParticle(smokeCount-1).addModifier(new ColorLoop(1f, 253f/255f, 1f, 143f/255f, 1f, 77f/255f, 1f));
		}
		// the forge emitters take the particle slots after the torch emitters
		for (int i = 0; i < 4; i++) {
			switch (i) {
				case 0:
					this.smokeParticles.addParticleSprite(418f, 152f, 1f, 3f, 4, this.baseSprite, sceneContext);
					break;
					
				case 1:
					this.smokeParticles.addParticleSprite(438f, 156f, 1f, 3f, 4, this.baseSprite, sceneContext);
					break;
					
				case 2:
					this.smokeParticles.addParticleSprite(461f, 151f, 1f, 3f, 4, this.baseSprite, sceneContext);
					break;
					
				case 3:
					this.smokeParticles.addParticleSprite(378f, 136f, 1f, 3f, 4, this.baseSprite, sceneContext);
					break;
			}
			
			EffectHelper.addPositionEffectZero(0.8f, 0.8f, this.smokeParticles.getParticle(smokeCount));
			EffectHelper.addFadeEffectFalse(2f, 8f, -7f, -10f, this.smokeParticles.getParticle(smokeCount));
			EffectHelper.addFadeEffect(0f, 0f, -8f, -8f, this.smokeParticles.getParticle(smokeCount));
			EffectHelper.addPositionEffectOne(0f, 360f, this.smokeParticles.getParticle(smokeCount));
			EffectHelper.addMoveEffect(2f, 2f, this.smokeParticles.getParticle(smokeCount));
			EffectHelper.addPositionEffectTwo(0.1f, 0.1f, this.smokeParticles.getParticle(smokeCount));
			EffectHelper.addRectEffect(0.6f, 2f, 0.8f, 0f, this.smokeParticles.getParticle(smokeCount));
			this.smokeParticles.getParticle(smokeCount).addModifier(new ColorShift(0f, 2f, 0.1f, 0.6f, 0.1f, 0.6f, EasingFunction.sineIn()));
			smokeCount++;
			this.smokeParticles.getParticle(smokeCount-1).addModifier(new ColorLoop(1f, 253f/255f, 1f, 143f/255f, 1f, 77f/255f, 1f));
		}
		
		// The emitter starts only after all eight slots have their modifiers.
		this.smokeParticles.start();
		
		// The stage positions are mostly the art's pixel coordinates doubled to match the 2x
		// background. Each prop is then scaled by 2 and registered through addEntity.
		this.propSprites = new InteractableActor[6];
		this.propSprites[0] = new InteractableActor(185 * 2f, 154 * 2f, this.pulleyTexture, sceneContext, 0f, 50f, true, false, false); // pulley
		this.propSprites[1] = new InteractableActor(268 * 2f, 298 * 2f, this.cratesTexture, sceneContext, 0f, 70f * 1.5f); // crates
		this.propSprites[2] = new InteractableActor(373 * 2f, 241f * 2f, this.basinTexture, sceneContext, 0f, 20f * 1.5f); // basin
		this.propSprites[3] = new InteractableActor(412f * 2f, 490f, this.anvilTexture, sceneContext, 0f, 25f * 2f); // anvil
		this.propSprites[4] = new InteractableActor(478f * 2f, 516f, this.grinderTexture, sceneContext, 0f, 40 * 0.5f); // grinder
		this.propSprites[5] = new InteractableActor(562f * 2f, 420f, this.stairsTexture, sceneContext, 0f, 1f); // stairs
		for (InteractableActor x : this.propSprites) {
			x.setScale(2f);
			this.addEntity(x);
		}
		
		this.lavaSprite = new AnimatedSprite(409f, 119f, this.lavaTexture, sceneContext); // lava
		this.lavaSprite.animate(250);
		this.baseSprite.attachChild(this.lavaSprite);
		
		this.smelter1Sprite = new AnimatedSprite(365f,125f, this.smelter1Texture, sceneContext); // smelter
		// Frame order 0,1,2,1 moves back and forth across the three tiles of the 1x3 smelter
		// region, and the Integer.MAX_VALUE loop count keeps it running.
		this.smelter1Sprite.animateFrames(250, new int[] {0,1,2,1}, Integer.MAX_VALUE, null);
		this.baseSprite.attachChild(this.smelter1Sprite);
		
		this.smelter2Sprite = new AnimatedSprite(372f, 168f, this.smelter2Texture, sceneContext); // smelter
		this.smelter2Sprite.animateFrames(250, new int[] {0,1,2,1}, Integer.MAX_VALUE, null);
		this.baseSprite.attachChild(this.smelter2Sprite);
		
		this.waterSprite = new AnimatedSprite(7f, 18f, this.waterTexture, sceneContext); // water
		this.waterSprite.animate(250);
		// The water hangs from the basin prop rather than the base sprite, so its 7,18 offset is
		// relative to the basin.
		this.propSprites[2].attachChild(this.waterSprite);
		
		// Ten NullHotSpot rectangles are registered as entities. Several use 3000 as an extent,
		// which reaches far past the stage.
		this.addEntity(new NullHotSpot(0, 0, 530, 3000));
		this.addEntity(new NullHotSpot(576, 0, 134, 342));
		this.addEntity(new NullHotSpot(590, 0, 110, 406));
		this.addEntity(new NullHotSpot(700, 0, 286, 360));
		this.addEntity(new NullHotSpot(862, 0, 40, 380));
		this.addEntity(new NullHotSpot(986, 0, 72, 374));
		this.addEntity(new NullHotSpot(1076, 0, 100, 338));
		this.addEntity(new NullHotSpot(1188, 0, 62, 296));
		this.addEntity(new NullHotSpot(1126, 452, 3000, 160));
		this.addEntity(new NullHotSpot(1244, 452, 3000, 188));
		
		// This spawn spot, 836 by 328, is the same one arrangeForgeActors restores at night.
		this.forger = ActorType.DWARF_FORGER.getNewInstance(418f * 2f, 328f, SceneType.STAGE, sceneContext);
		this.addEntity(this.forger);
		// The walker starts at 846 by 416. It is attached straight to the context's entity layer
		// instead of through addEntity and stays hidden until arrangeForgeActors shows it.
		this.forgerWalker = ActorType.DWARF_FORGER.getNewInstance(423f * 2f, 208 * 2f, SceneType.STAGE, sceneContext);
		this.forgerWalker.setVisible(false);
		GameContext.instance.entityLayer.attachChild(this.forgerWalker);
		
		this.footstepsSound = new MusicTrack("effect/footsteps_stairs.ogg", false, false, 1.2f);
		this.lavaSound = new MusicTrack("effect/forge_lava.ogg", true, false, 1.2f);
		this.hammerSound = new MusicTrack("effect/smith_hammer.ogg", false, false, 1.2f);
		// The lava sound area uses doubled coordinates, starting at 724 by 280 with extents 268 by
		// 120.
		this.scene.hotSpots.add(new SoundArea(362f*2f, 140f*2f, 134f*2f, 60f*2f, false, this.lavaSound));
	}
	
	@Override
	public final void onLoad(final org.andengine.engine.Engine game, final ResourceLoader loader) {
		// The roof region starts at y 385, below the base region, inside the 672 by 769 atlas.
		this.baseAtlas = TextureAtlasFactory.createAtlas(game, 672, 769, TextureOptions.STATIC_ATLAS);
		this.baseTexture = SpriteFactory.createRegion(this.baseAtlas, loader, "stage/forge/base.png", 0, 0);
		this.roofTexture = SpriteFactory.createRegion(this.baseAtlas, loader, "stage/forge/roof.png", 0, 385);
		this.baseAtlas.load();
		
		this.torchAtlas = TextureAtlasFactory.createBuildableAtlas(game, 42 * 2, 31, TextureOptions.ANIMATED_ATLAS);
		// The torch glow image is read from the dorlenex folder and split into 3 tiles in a
		// row.
		this.torchGlowTexture = SpriteFactory.createTiledRegion(this.torchAtlas, loader, "stage/dorlenex/torch-glow.png", 3, 1);
		// A build failure is logged, not rethrown. load is then skipped, because build threw
		// first, and onLoad carries on with that atlas unloaded.
		try {
			this.torchAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.torchAtlas.load();
			
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		
		this.smokeParticles = new ParticleEmitter("stage/town/smokebit.png", 38, 38, game, loader);
		
		// Regions in this 206 by 151 atlas are placed by hand at x 0, 66, 103 and 149. Resizing
		// any image means rechecking these offsets so regions do not overlap.
		this.forgePropAtlas = TextureAtlasFactory.createAtlas(game, 103 * 2, 151, TextureOptions.STATIC_ATLAS);
		this.pulleyTexture = SpriteFactory.createRegion(this.forgePropAtlas, loader, "stage/forge/forge_pulley.png", 0, 0);
		this.stairsTexture = SpriteFactory.createRegion(this.forgePropAtlas, loader, "stage/forge/forge_stairs.png", 66, 0);
		this.anvilTexture = SpriteFactory.createRegion(this.forgePropAtlas, loader, "stage/forge/forge_anvil.png", 66, 15 * 2);
		this.basinTexture = SpriteFactory.createRegion(this.forgePropAtlas, loader, "stage/forge/forge_basin.png", 66, 38 * 2);
		this.grinderTexture = SpriteFactory.createRegion(this.forgePropAtlas, loader, "stage/forge/forge_grinder.png", 103, 38 * 2);
		this.cratesTexture = SpriteFactory.createRegion(this.forgePropAtlas, loader, "stage/forge/forge_crates.png", 149, 0);
		this.forgePropAtlas.load();
		
		this.lavaAtlas = TextureAtlasFactory.createBuildableAtlas(game, 63 * 2, 63 * 2, TextureOptions.ANIMATED_ATLAS);
		// The lava sheet is a 2 by 2 grid of frames inside a 126 by 126 buildable atlas.
		this.lavaTexture = SpriteFactory.createTiledRegion(this.lavaAtlas, loader, "stage/forge/forge_lava.png", 2, 2);
		try {
			this.lavaAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.lavaAtlas.load();
			
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		
		this.smelter1Atlas = TextureAtlasFactory.createBuildableAtlas(game, 14 * 2, 54, TextureOptions.ANIMATED_ATLAS);
		// Both smelter sheets are one column of three frames, which is what the 0,1,2,1 sequences
		// in onInput index into.
		this.smelter1Texture = SpriteFactory.createTiledRegion(this.smelter1Atlas, loader, "stage/forge/forge_smelter1.png", 1, 3);
		try {
			this.smelter1Atlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.smelter1Atlas.load();
			
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		
		this.smelter2Atlas = TextureAtlasFactory.createBuildableAtlas(game, 7 * 2, 15, TextureOptions.ANIMATED_ATLAS);
		this.smelter2Texture = SpriteFactory.createTiledRegion(this.smelter2Atlas, loader, "stage/forge/forge_smelter2.png", 1, 3);
		try {
			this.smelter2Atlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.smelter2Atlas.load();
			
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		
		this.waterAtlas = TextureAtlasFactory.createBuildableAtlas(game, 30 * 2, 14, TextureOptions.ANIMATED_ATLAS);
		// The water animation reuses the workshop stage's three-frame image.
		this.waterTexture = SpriteFactory.createTiledRegion(this.waterAtlas, loader, "stage/workshop/workshop_water.png", 3, 1);
		try {
			this.waterAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.waterAtlas.load();
			
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		
		// The call goes through GameContext.instance.stageAssets rather than this.
		GameContext.instance.stageAssets.spawnActor(ActorType.DWARF_FORGER, game, loader);
	}
	
	@Override
	public final void onTick(final int ticks) {
		
		// The quest checks come first and run on every tick where they match. The opening event
		// Event5801B starts only on tick 1, and only when quest slot 4 is at neither 6 nor 21; for
		// example, status 6 on tick 1 starts EventQuest00501 instead.
		if (EventParameter.instance.questStatusList.get(4).getStatusValue() == 6) {
			GameContext.instance.startEvent(1, EventQuest00501.class.getName(), null);
			
		} else if (EventParameter.instance.questStatusList.get(4).getStatusValue() == 21) {
			GameContext.instance.startEvent(1, EventQuest00506.class.getName(), null);
			
		} else if (ticks == 1) {
			GameContext.instance.startEvent(1, Event5801B.class.getName(), null);
		}
	}

	@Override
	public final StageBase getMapLayer() {
		// A new map layer object is built on each call.
		StageBase c = null;
		
		// While quest slot 4 is active the stage uses the scripted map layer instead of the plain
		// hot spots.
		if (EventParameter.instance.questStatusList.get(4).isActive()) {
			c = new ForgeStageScript();
			
		} else {
			c = new StageHotSpots(24);
		}
		
		return c;
	}
	
	@Override
	public final void onTimeSlotChanged(final TimeSlot timeSlot) {
	}

	@Override
	public final void onEnter() {
		//clean up actors
		this.forger.detach();
		this.forger.dispose();
		this.forger = null;
		this.forgerWalker.detach();
		this.forgerWalker.dispose();
		this.forgerWalker = null;
		
		// Children go before their parents: the water before the basin prop, and the lava,
		// smelters, torches and smoke emitter before baseSprite.
		this.waterSprite.detachSelf();
		this.waterSprite.dispose();
		this.waterSprite = null;
		this.smelter2Sprite.detachSelf();
		this.smelter2Sprite.dispose();
		this.smelter2Sprite = null;
		this.smelter1Sprite.detachSelf();
		this.smelter1Sprite.dispose();
		this.smelter1Sprite = null;
		this.lavaSprite.detachSelf();
		this.lavaSprite.dispose();
		this.lavaSprite = null;
		
		// The null check skips slots that are already empty.
		for (int i = 0; i < this.propSprites.length; i++) {
			if (this.propSprites[i] != null) {
				this.propSprites[i].detachSelf();
				this.propSprites[i].dispose();
				this.propSprites[i] = null;
			}
		}
		this.propSprites = null;
		
		for (int i = 0; i < this.torchSprites.length; i++) {
			if (this.torchSprites[i] != null) {
				this.torchSprites[i].detachSelf();
				this.torchSprites[i].dispose();
				this.torchSprites[i] = null;
			}
		}
		this.torchSprites = null;
		
		this.smokeParticles.release();
		this.smokeParticles = null;
		
		this.roofSprite.detachSelf();
		this.roofSprite.dispose();
		this.roofSprite = null;
		this.baseSprite.detachSelf();
		this.baseSprite.dispose();
		this.baseSprite = null;
		
		this.footstepsSound.release();
		this.footstepsSound = null;
		this.lavaSound.release();
		this.lavaSound = null;
		this.hammerSound.release();
		this.hammerSound = null;
	}
	
	@Override
	public final void onExit() {
		//dispose
		this.baseAtlas.unload();
		this.baseAtlas = null;
		
		this.torchAtlas.unload();
		this.torchAtlas = null;
		
		this.forgePropAtlas.unload();
		this.forgePropAtlas = null;
		
		this.lavaAtlas.unload();
		this.lavaAtlas = null;
		
		this.smelter1Atlas.unload();
		this.smelter1Atlas = null;
		
		this.smelter2Atlas.unload();
		this.smelter2Atlas = null;
		
		this.waterAtlas.unload();
		this.waterAtlas = null;
	}
	
	/**
	 * At night the forger goes back to its spawn spot facing up. At any other time it moves to
	 * forgerWalker's position, for example 846 by 416 while the walker is still at its spawn. When
	 * ambientReload is true, only that position change happens.
	 */
	public final void arrangeForgeActors(final boolean ambientReload) {
		if (GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
			this.forger.setPosition(418f * 2f, 328f);
			this.forger.standFacing(Direction.UP);
			
		} else {
			this.forger.setPosition(this.forgerWalker.x, this.forgerWalker.y);
			if (!ambientReload) {
				this.forger.playWalkAnimation(Direction.DOWN, 2);
				this.forgerWalker.setVisible(true);
				this.forgerWalker.playWalkAnimation(Direction.DOWN, 1);
				// After a 0.315 delay, ForgeStageListener is called with this and 2.
				this.forgerWalker.registerEntityModifier(new ModifierAction(new DelayModifier(0.315f, new ForgeStageListener(this, 2)), -1));
			}
		}
	}
	
	static {
		// Rows 0 to 2 and row 7 are all unused; rows 3 to 6 have unused tiles in columns 0 and 13,
		// which leaves 48 dirt tiles.
		final TileType u = TileType.UNUSED;
		final TileType d = TileType.DIRTFLOOR;
		tileTypes = new TileType[] {
			u,u,u,u,u,u,u,u,u,u,u,u,u,u,
			u,u,u,u,u,u,u,u,u,u,u,u,u,u,
			u,u,u,u,u,u,u,u,u,u,u,u,u,u,
			u,d,d,d,d,d,d,d,d,d,d,d,d,u,
			u,d,d,d,d,d,d,d,d,d,d,d,d,u,
			u,d,d,d,d,d,d,d,d,d,d,d,d,u,
			u,d,d,d,d,d,d,d,d,d,d,d,d,u,
			u,u,u,u,u,u,u,u,u,u,u,u,u,u,
		};
	}
}
