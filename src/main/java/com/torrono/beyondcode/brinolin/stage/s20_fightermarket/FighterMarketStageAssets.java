/*
 * Sets up and tears down the fighter market stage: a 7 by 9 tile grid, texture atlases, furniture,
 * lighting and fire sprites, four NullHotSpot rectangles, the inquirer actor and two sound tracks.
 * onLoad creates the atlases and their regions, and onInput builds sprites and actors from those
 * regions. onEnter detaches and disposes what onInput built, and onExit unloads the atlases onLoad
 * created. getMapLayer picks a map variant by which of quest entries 4, 3 and 2 is active.
 * onTimeSlotChanged uses setNightLight to show or hide the fire and add or remove its torch sound
 * area.
 */
package com.torrono.beyondcode.brinolin.stage.s20_fightermarket;

import android.opengl.GLES20;

import sprite.AnimatedSprite;
import sprite.Sprite;

import app.dialog.StageHotSpots;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;

import app.hotspot.SoundArea;

import app.music.MusicTrack;

import app.scene.fightermarket.FighterMarketQuest3Stage;
import app.scene.fightermarket.FighterMarketQuest5Stage;
import app.scene.fightermarket.FighterMarketStage;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import graphics.SpriteFactory;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import java.util.ArrayList;

import options.TextureOptions;

import stage.StageBase;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import logging.ErrorLogger;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import entity.Entity;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import scene.SceneContext;

import shape.RectangleSprite;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public class FighterMarketStageAssets extends StageAssetAbstract {

	/**
	 * Row-major, 7 wide by 9 high, so 63 entries. Rows 3 to 7 hold DIRTFLOOR in columns 1 to 5,
	 * and every other cell is UNUSED.
	 */
	public static final TileType[] TILE_TYPES = {
		TileType.UNUSED, TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,

		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,

		TileType.UNUSED, TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED
	};

	/**
	 * Returns the shared shadowColor from StageAssetAbstract rather than a color specific to this
	 * stage.
	 */
	@Override
	public final Color getTintColor() {
		return StageAssetAbstract.shadowColor;
	}

	@Override
	public final TileType getTileType(final int x, final int y) {
		// The index is y * 7 + x, so x must be 0 to 6 and y 0 to 8. For example, (1, 3) gives 22,
		// the first DIRTFLOOR, and (0, 3) gives 21, which is UNUSED.
		return FighterMarketStageAssets.TILE_TYPES[y * 7 + x];
	}

	@Override
	public final int getWidth2() {
		// These sizes must match the 7 by 9 layout of TILE_TYPES and the row stride of 7 used in
		// getTileType.
		return 7;
	}

	@Override
	public final int getHeight2() {
		return 9;
	}

	@Override
	public final boolean isDarkStage() {
		return true;
	}

	/**
	 * Uses the regions created in onLoad, so onLoad must have run first.
	 */
	@Override
	public final void onInput(final SceneContext sceneContext) {

		// initialize local variables
		final GameContext gameContext = this.scene;
		final Entity rootEntity = gameContext.rootEntity;
		final ArrayList hotSpots = gameContext.hotSpots;

		// create static background sprite
		this.baseSprite = new Sprite(
			0f,
			0f,
			this.baseRegion,
			sceneContext
		);
		this.baseSprite.setPosition(0f, 0f);
		// Most stage sprites use a scale of 2; the light sprites use 2.5.
		this.baseSprite.setScale(2f);

		rootEntity.attachChild(this.baseSprite);

		// create static furniture sprites
		this.pillarSprites = new InteractableActor[4];

		this.pillarSprites[0] = new InteractableActor(
			122f,
			350f,
			this.pillarRegion,
			sceneContext,
			22f,
			24f
		);
		this.pillarSprites[1] = new InteractableActor(
			462f,
			350f,
			this.pillarRegion,
			sceneContext,
			22f,
			24f
		);
		this.pillarSprites[2] = new InteractableActor(
			122f,
			540f,
			this.pillarRegion,
			sceneContext,
			22f,
			24f
		);
		this.pillarSprites[3] = new InteractableActor(
			462f,
			540f,
			this.pillarRegion,
			sceneContext,
			22f,
			24f
		);

		// Only the pillars get alpha blending; the table, benches and throne are only scaled.
		for (final InteractableActor pillar : this.pillarSprites) {
			pillar.setAlphaBlend(true);

			pillar.setScale(2f);

			addEntity(pillar);
		}

		this.tableSprite = new InteractableActor(
			262f,
			478f,
			this.tableRegion,
			sceneContext,
			0f,
			200f
		);
		this.tableSprite.setScale(2f);

		addEntity(this.tableSprite);

		this.benchSprites = new InteractableActor[2];

		this.benchSprites[0] = new InteractableActor(
			232f,
			488f,
			this.benchRegion,
			sceneContext,
			-10f,
			190f
		);
		this.benchSprites[1] = new InteractableActor(
			414f,
			480f,
			this.benchRegion,
			sceneContext,
			-10f,
			190f
		);

		for (final InteractableActor bench : this.benchSprites) {
			bench.setScale(2f);

			addEntity(bench);
		}

		this.throneSprite = new InteractableActor(
			304f,
			400f,
			this.throneRegion,
			sceneContext,
			-8f,
			40f
		);
		this.throneSprite.setScale(2f);

		addEntity(this.throneSprite);

		// A rectangle at alpha 0.4 with standard alpha blending, attached to the base sprite
		// rather than the root, and hidden at creation.
		this.glowSprite = new RectangleSprite(
			57f,
			360f,
			52f,
			37f,
			sceneContext
		);
		this.glowSprite.setAlpha(0.4f);

		this.glowSprite.blendFunctionSource = GLES20.GL_SRC_ALPHA;
		this.glowSprite.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;

		this.glowSprite.visible = false;

		this.baseSprite.attachChild(this.glowSprite);

		// create background lighting effects
		this.lightSprites = new Sprite[2];

		this.lightSprites[0] = new Sprite(
			310f,
			724f,
			this.lightFighterRegion,
			sceneContext
		);
		this.lightSprites[1] = new Sprite(
			476f,
			724f,
			this.lightFighterRegion,
			sceneContext
		);

		// Both lights share one region. Each is attached to the foreground layer and runs the same
		// move sequence as the chandelier shadow.
		for (final Sprite lightSprite : this.lightSprites) {
			lightSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

			lightSprite.setPosition(0f, 0f);

			lightSprite.setScale(2.5f);
			
			lightSprite.setAlpha(0.2f);

			GameContext.instance.foregroundLayer.attachChild(lightSprite);
			runMoveSequence(lightSprite, 0.5f, 0.05f);
		}

		// create chandelier lighting
		this.chandelierShadowSprite = new Sprite(
			232f,
			520f,
			this.chandelierShadowRegion,
			sceneContext
		);
		this.chandelierShadowSprite.blendFunctionSource = GLES20.GL_SRC_ALPHA;
		this.chandelierShadowSprite.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;

		this.chandelierShadowSprite.setAlpha(0.2f);

		this.chandelierShadowSprite.setPosition(0f, 0f);

		this.chandelierShadowSprite.setScale(2f);
		
		// The shadow (alpha 0.2) and the chandelier (alpha 0.6) both go on the foreground layer,
		// but only the shadow runs a move sequence.
		GameContext.instance.foregroundLayer.attachChild(this.chandelierShadowSprite);
		runMoveSequence(this.chandelierShadowSprite, 0.5f, 0.05f);

		this.chandelierSprite = new Sprite(
			232f,
			360f,
			this.chandelierRegion,
			sceneContext
		);
		this.chandelierSprite.blendFunctionSource = GLES20.GL_SRC_ALPHA;
		this.chandelierSprite.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;

		this.chandelierSprite.setAlpha(0.6f);

		this.chandelierSprite.setPosition(0f, 0f);

		this.chandelierSprite.setScale(2f);
	
		GameContext.instance.foregroundLayer.attachChild(this.chandelierSprite);

		this.fireAnimation = new AnimatedSprite(
			140f,
			121f,
			this.fireplaceRegion,
			sceneContext
		);
		// Cycles the frames of the 2 by 2 tiled fireplace region; setNightLight later controls
		// whether it is visible.
		this.fireAnimation.animate(250L);

		this.baseSprite.attachChild(this.fireAnimation);

		// create main hotspots
		entities.add(new NullHotSpot(
			0f,
			0f,
			256f,
			324f
		));
		// These are the second of four NullHotSpot rectangles, all starting at y 0 with heights
		// from 316 to 412. They are added to entities, not to the scene's hotSpots list.
		entities.add(new NullHotSpot(
			268f,
			0f,
			148f,
			316f
		));
		entities.add(new NullHotSpot(
			400f,
			0f,
			120f,
			364f
		));
		entities.add(new NullHotSpot(
			520f,
			0f,
			200f,
			412f
		));

		// create main interactive actors
		this.inquirer = ActorType.FIGHTER_INQUIRER.getNewInstance(
			460f,
			624f,
			SceneType.STAGE,
			sceneContext
		);
		this.inquirer.standFacing(Direction.DOWN);
		// The inquirer starts facing down. Its hotspot starts Event2004 and is given the UP, LEFT
		// and RIGHT directions.
		this.inquirer.createHotSpot(Event2004.class.getName(), new Direction[] { Direction.UP, Direction.LEFT, Direction.RIGHT }, null);

		this.addEntity(this.inquirer);

		// initialize sounds
		this.footstepsSound = new MusicTrack(
			"effect/footsteps_stairs.ogg",
			false,
			false,
			1.2f
		);
		// torchSound is the track handed to the SoundArea that setNightLight adds.
		this.torchSound = new MusicTrack(
			"effect/torch_crackle.ogg",
			true,
			false,
			1.2f
		);
	}

	/**
	 * The pillar atlas, 156 wide, holds four regions at x offsets 0, 42, 115 and 128. The
	 * chandelier atlas, 215 wide, holds three regions at 0, 15 and 115, all at y 0. Each atlas is
	 * loaded only after its regions are placed.
	 */
	@Override
	public final void onLoad(final Engine engine, final ResourceLoader resLoader) {

		// initialize texture options
		final TextureOptions standardOpts = TextureOptions.DEFAULT;

		// generate static background sprite texture
		this.baseTexture = TextureAtlasFactory.createAtlas(engine, 384, 432, standardOpts);
		this.baseRegion = SpriteFactory.createRegion(this.baseTexture, resLoader, "stage/fighter_market/base.png", 0, 0);

		this.baseTexture.load();

		// generate furniture sprite textures
		this.pillarTexture = TextureAtlasFactory.createAtlas(engine, 156, 114, standardOpts);
		this.pillarRegion = SpriteFactory.createRegion(this.pillarTexture, resLoader, "stage/fighter_market/fightermarket_pillar.png", 0, 0);
		this.tableRegion = SpriteFactory.createRegion(this.pillarTexture, resLoader, "stage/fighter_market/fightermarket_table.png", 42, 0);
		this.benchRegion = SpriteFactory.createRegion(this.pillarTexture, resLoader, "stage/fighter_market/fightermarket_bench.png", 115, 0);
		this.throneRegion = SpriteFactory.createRegion(this.pillarTexture, resLoader, "stage/fighter_market/fightermarket_throne.png", 128, 0);

		this.pillarTexture.load();

		// generate background lighting effect texture
		this.chandelierTexture = TextureAtlasFactory.createAtlas(engine, 215, 72, standardOpts);
		this.lightFighterRegion = SpriteFactory.createRegion(this.chandelierTexture, resLoader, "stage/market/market_lightfighter1.png", 0, 0);
		this.chandelierRegion = SpriteFactory.createRegion(this.chandelierTexture, resLoader, "stage/tavern/tavern_chandelier.png", 15, 0);
		this.chandelierShadowRegion = SpriteFactory.createRegion(this.chandelierTexture, resLoader, "stage/tavern/tavern_chandeliershadow.png", 115, 0);

		this.chandelierTexture.load();

		// generate fireplace flame texture animation
		this.fireplaceTexture = TextureAtlasFactory.createBuildableAtlas(engine, 104, 110, TextureOptions.DEFAULT);
		this.fireplaceRegion = SpriteFactory.createTiledRegion(this.fireplaceTexture, resLoader, "stage/fighter_market/fightermarket_fireplace.png", 2, 2);

		try {
			this.fireplaceTexture.build(new BlackPawnTextureAtlasBuilder(0));

			this.fireplaceTexture.load();

		} catch (final TextureAtlasBuilderException tabEx) {
			ErrorLogger.log(tabEx);
		}

		// load main interactive actors
		spawnActor(ActorType.FIGHTER_INQUIRER, engine, resLoader);
	}

	@Override
	public final void onTick(final int tickCounter) {

		// start the event for the given tick
		if (tickCounter == 1) {
			GameContext.instance.startEvent(1, Event2001B.class.getName(), "");
		}
		else
		if (tickCounter == 2) {
			GameContext.instance.startEvent(1, Event2002B.class.getName(), "");
		}
	}

	@Override
	public final StageBase getMapLayer() {

		// determine which version of the base map to return
		if (EventParameter.instance.questStatusList.get(4).isQuestActive()) {
			return new FighterMarketQuest5Stage();

		} else if (EventParameter.instance.questStatusList.get(3).isQuestActive()) {
			// EventQuest09201 casts the map layer to FighterMarketQuest3Stage, so that event
			// relies on this branch being taken.
			final FighterMarketQuest3Stage stageBase = new FighterMarketQuest3Stage();
			stageBase.initialized = true;

			return stageBase;

		} else if (EventParameter.instance.questStatusList.get(2).isQuestActive()) {
			final FighterMarketStage stageBase = new FighterMarketStage();
			stageBase.sparActive = true;

			return stageBase;
		}

		return new StageHotSpots(25);
	}

	@Override
	public final void onTimeSlotChanged(final TimeSlot timeSlot) {

		// setup background sprites based on the time slot
		if (timeSlot == TimeSlot.NIGHT) {
			// setNightLight turns on the fire; disabling it removes the torch SoundArea it added.
			this.setNightLight(true);

		} else {
			this.setNightLight(false);

		}
	}

	/**
	 * Releases what onInput built, detaching and disposing each item before nulling its field. The
	 * glow sprite, a child of the base sprite, is released before the base sprite. After this,
	 * fireAnimation is null, so setNightLight must not be called.
	 */
	@Override
	public final void onEnter() {

		// remove and unload all actors
		this.inquirer.detach();
		this.inquirer.dispose();
		this.inquirer = null;

		// destroy chandelier lighting effects
		this.chandelierSprite.detachSelf();
		this.chandelierSprite.dispose();
		this.chandelierSprite = null;

		this.chandelierShadowSprite.detachSelf();
		this.chandelierShadowSprite.dispose();
		this.chandelierShadowSprite = null;

		// destroy fireplace effects
		this.fireAnimation.detachSelf();
		this.fireAnimation.dispose();
		this.fireAnimation = null;

		// destroy background lighting effects
		for (int lightIndex = 0; lightIndex < this.lightSprites.length; lightIndex++) {
			this.lightSprites[lightIndex].detachSelf();
			this.lightSprites[lightIndex].dispose();
			// The light elements are nulled one by one before the array is nulled. The bench and
			// pillar loops only drop their arrays.
			this.lightSprites[lightIndex] = null;
		}

		this.lightSprites = null;

		// remove furniture sprites
		this.throneSprite.detachSelf();
		this.throneSprite.dispose();
		this.throneSprite = null;

		for (final InteractableActor benchSprite : this.benchSprites) {
			benchSprite.detachSelf();
			benchSprite.dispose();
		}

		this.benchSprites = null;

		this.tableSprite.detachSelf();
		this.tableSprite.dispose();
		this.tableSprite = null;

		for (final InteractableActor pillarSprite : this.pillarSprites) {
			pillarSprite.detachSelf();
			pillarSprite.dispose();
		}

		this.pillarSprites = null;

		// destroy static background sprite
		this.glowSprite.detachSelf();
		this.glowSprite.dispose();
		this.glowSprite = null;

		this.baseSprite.detachSelf();
		this.baseSprite.dispose();
		this.baseSprite = null;

		// destroy sounds
		this.footstepsSound.dispose();
		this.footstepsSound = null;

		this.torchSound.dispose();
		this.torchSound = null;
		this.torchArea = null;
	}

	@Override
	public final void onExit() {

		// unload and release texture atlases
		this.baseTexture.unload();
		this.baseTexture = null;

		this.pillarTexture.unload();
		this.pillarTexture = null;

		this.chandelierTexture.unload();
		this.chandelierTexture = null;

		this.fireplaceTexture.unload();
		this.fireplaceTexture = null;
	}

	/**
	 * A call with true adds the torch SoundArea once; a call with false removes it again.
	 */
	public final void setNightLight(final boolean active) {

		// enable/disable torch fire effect
		this.fireAnimation.visible = active;

		if (active) {
			if (this.torchArea == null) {
				this.torchArea = new SoundArea(
					236f,
					260f,
					192f,
					112f,
					false,
					this.torchSound
				);
				this.scene.hotSpots.add(this.torchArea);
			}
		} else if (this.torchArea != null) {
			this.scene.hotSpots.remove(this.torchArea);
			this.torchArea = null;
		}
	}

	/**
	 * The torch sound area currently added to the scene's hotSpots list, or null when none is
	 * present.
	 */
	private SoundArea torchArea;

	public FighterMarketStageAssets(final GameContext gameContext) {
		super(gameContext);
	}

	/**
	 * Atlases are set in onLoad and unloaded in onExit; the regions point into them and feed the
	 * sprites built in onInput.
	 */
	public TextureAtlas baseTexture;
	public TextureRegion baseRegion;
	public TextureAtlas pillarTexture;
	public TextureRegion pillarRegion;
	public TextureRegion tableRegion;
	public TextureRegion benchRegion;
	public TextureRegion throneRegion;
	public TextureAtlas chandelierTexture;
	public TextureRegion lightFighterRegion;
	public TextureRegion chandelierRegion;
	public TextureRegion chandelierShadowRegion;
	public BuildableBitmapTextureAtlas fireplaceTexture;
	public TiledTextureRegion fireplaceRegion;

	/**
	 * Sprites and actors built in onInput and disposed and nulled in onEnter.
	 */
	public Sprite baseSprite;
	public InteractableActor[] pillarSprites;
	public InteractableActor tableSprite;
	public InteractableActor[] benchSprites;
	public InteractableActor throneSprite;
	public Sprite[] lightSprites;
	public Sprite chandelierShadowSprite;
	public Sprite chandelierSprite;
	public AnimatedSprite fireAnimation;
	public RectangleSprite glowSprite;

	public MusicTrack footstepsSound;
	public MusicTrack torchSound;

	public ActorAbstract inquirer;

}
