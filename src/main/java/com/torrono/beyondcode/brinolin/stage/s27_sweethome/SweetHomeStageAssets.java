/*
 * Holds the textures, actors and sounds of the sweet home stage, and chooses which scripted event
 * runs there from quest entry 89. onLoad builds and loads the texture atlases and the idol's
 * resources, and creates a particle emitter when extra effects are on. onInput has to come after
 * it, because it makes the sprites from those regions and attaches them to the background and
 * foreground layers. onTick starts one event for frame 0 or 1, and getMapLayer chooses the map by
 * whether the quest is active. The play methods animate the tome and its glow on demand, with
 * effectStarted limiting the alpha pulse to one registration; onEnter disposes the actors and
 * sounds, and onExit unloads the atlases.
 */
package com.torrono.beyondcode.brinolin.stage.s27_sweethome;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import app.music.MusicTrack;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import game.GameContext;
import app.shore.TaskDispatcher;

import app.battle.effect.EffectHelper;

import particle.ParticleEmitter;

import graphics.SpriteFactory;

import dortador.EventHandler;

import app.text.GameHelper;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import logging.ErrorLogger;

import sweethome.events.SweetHomeIdolStage;

import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.SequenceModifier;

import options.TextureOptions;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import app.particle.initializer.ColorInitializer;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import resource.ResourceLoader;

import retrofit2.j_2;

import entity.Entity;

import app.dialog.StageQuestScene;

import shape.RectangleSprite;

import sprite.AnimatedSprite;
import sprite.Sprite;

import stage.StageBase;
import factory.TextureAtlasFactory;

import scene.SceneContext;

public class SweetHomeStageAssets extends StageAssetAbstract
{
	/**
	 * An 8 by 7 grid stored row by row in 56 entries. Rows 3 to 5 have DIRTFLOOR in columns 2 to
	 * 6, and every other cell is UNUSED.
	 */
	public static final TileType[] TILE_MAP = {
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
				TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
				TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
				TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
				TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
				TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
				TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
				TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED
		};
	/** TILE_MAP under the name the tome animation's listener (dortador.EventHandler kind 5) reads it by. */
	public static final TileType[] tileTypes = TILE_MAP;

	public Sprite baseActor;
	public TextureRegion baseSprite;
	public TextureAtlas baseAtlas;

	public AnimatedSprite waterActor;
	public BuildableBitmapTextureAtlas waterAtlas;
	public TiledTextureRegion waterSprite;

	public ShelfHotSpot[] seatActors;
	public BuildableBitmapTextureAtlas chairAtlas;
	public TiledTextureRegion chairSprite;

	public InteractableActor cushionActor;
	public InteractableActor tableActor;
	public Sprite cupboardActor;
	public Sprite combActor;
	public TextureAtlas furnitureAtlas;
	public TextureRegion cushionSprite;
	public TextureRegion tableSprite;
	public TextureRegion cupboardSprite;
	public TextureRegion combSprite;

	public AnimatedSprite tomeGlowActor;
	/** The tome's glow, under the name TaskDispatcher's kind 11 hides it by. */
	public AnimatedSprite getEffectSprite() {
		return tomeGlowActor;
	}
	public BuildableBitmapTextureAtlas tomeGlowAtlas;
	public TiledTextureRegion tomeGlowSprite;

	public AnimatedSprite tomeActor;
	public BuildableBitmapTextureAtlas tomeAtlas;
	public TiledTextureRegion tomeSprite;

	public Sprite[] lighthouseActors;
	public TextureAtlas lighthouseAtlas;
	public TextureRegion lighthouseSprite;

	/**
	 * Null unless extra effects were on during onLoad; every use in this class checks it for null
	 * first.
	 */
	public ParticleEmitter glowEffect;

	public RectangleSprite shadeActor;

	/**
	 * Shared with EventQuest08906, which reads it through GameContext.stageAssets.
	 */
	public ActorAbstract idolActor;


	public MusicTrack bookOpenSound;
	public MusicTrack bookCloseSound;

	@Override
	public final Color getTintColor()
	{
		return StageAssetAbstract.DEFAULT_TINT;
	}

	/**
	 * Row-major lookup: (2, 3) gives index 3 * 8 + 2 = 26, a DIRTFLOOR cell. There is no bounds
	 * check, so nTX must stay in 0..7 and nTY in 0..6; an nTX of 8 on row 3 would read index 32,
	 * which is column 0 of row 4.
	 */
	@Override
	public final TileType getTileType(final int nTX, final int nTY)
	{
		return TILE_MAP[nTY * 8 + nTX];
	}

	/**
	 * Width and height have to match TILE_MAP, since 8 * 7 = 56 entries.
	 */
	@Override
	public final int getWidth2()
	{
		return 8;
	}

	@Override
	public final int getHeight2()
	{
		return 7;
	}

	@Override
	public final boolean isDarkStage()
	{
		return true;
	}

	public SweetHomeStageAssets(final GameContext game)
	{
		super(game);
	}

	@Override
	public final void onInput(final SceneContext context)
	{
		// Every sprite below is built from a region created in onLoad, so onLoad must have run
		// first. The base image is scaled 2x about its top-left corner.
		baseActor = new Sprite(0f, 0f, baseSprite, context);
		baseActor.setScaleCenter(0f, 0f);
		baseActor.setScale(2f);

		final GameContext game = gameContext;

		final Entity entity = game.backgroundLayer;
		final ArrayList hotspots = game.entities;

		entity.attachChild(baseActor);

			// A rectangle at half alpha, drawn with standard source-alpha blending, with
			// effectStarted starting as false.
			shadeActor = new RectangleSprite(263f, 240f, 50f, 62f, context);
			shadeActor.setAlpha(.5f);
			shadeActor.blendFunctionSource = GL10.GL_SRC_ALPHA;
			shadeActor.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
			shadeActor.effectStarted = false;

			baseActor.attachChild(shadeActor);


		// The three chairs share chairSprite and differ only in position and variant (1, 3, 2);
		// addEntity registers each one with the stage.
		seatActors = new ShelfHotSpot[3];

		seatActors[0] = new ShelfHotSpot(302f, 474f, chairSprite, context, 0f, 12f);
		seatActors[0].variant = 1;

		seatActors[1] = new ShelfHotSpot(230f, 530f, chairSprite, context, 0f, 12f);
		seatActors[1].variant = 3;

		seatActors[2] = new ShelfHotSpot(380f, 530f, chairSprite, context, 0f, 12f);
		seatActors[2].variant = 2;

		for (final ShelfHotSpot itrActor : seatActors)
		{
			addEntity(itrActor);
		}


		cushionActor = new InteractableActor(180f, 418f, cushionSprite, context, 0f, 20f);
		cushionActor.setScale(2f);

		addEntity(cushionActor);


		tableActor = new InteractableActor(262f, 508f, tableSprite, context, -8f, 50f);
		tableActor.setScale(2f);

		addEntity(tableActor);


		// The cupboard is the only furniture piece placed on the foreground layer, instead of
		// being added as an entity or attached as a child of the base.
		cupboardActor = new Sprite(658f, 294f, cupboardSprite, context);
		cupboardActor.setScaleCenter(0f, 0f);
		cupboardActor.setScale(2f);

		game.foregroundLayer.attachChild(cupboardActor);


		combActor = new Sprite(73f, 184f, combSprite, context);

		baseActor.attachChild(combActor);


		tomeActor = new AnimatedSprite(70f, 225f, tomeSprite, context);

		baseActor.attachChild(tomeActor);

			// The glow is a child of the tome, 6 units above it, so it moves with the tome.
			// Setting effectStarted to false lets the first playGlowAnimation register the alpha
			// pulse.
			tomeGlowActor = new AnimatedSprite(0f, -6f, tomeGlowSprite, context);
			tomeGlowActor.blendFunctionSource = GL10.GL_SRC_ALPHA;
			tomeGlowActor.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
			tomeGlowActor.effectStarted = false;

			tomeActor.attachChild(tomeGlowActor);

		// glowEffect is only built in onLoad when extra effects are on, so with them off the whole
		// particle setup is skipped.
		if (glowEffect != null)
		{
			glowEffect.setup(8f, 0f, tomeActor.width, 15f, 5f, 10f, 50, tomeActor, GameHelper.instance.activity.engine.scene);

			EffectHelper.addFadeEffectFalse(0f, -5f, 0f, -10f, glowEffect.getParticleSystem(0));
			EffectHelper.addFadeEffect(0f, 0f, -15f, -15f, glowEffect.getParticleSystem(0));

			glowEffect.getParticleSystem(0).addInitializer(
				new ColorInitializer(
					0.3882353f, 0.3882353f,
					0.98823529f, 0.98823529f,
					0.99215686f, 0.99215686f));

			EffectHelper.addMoveEffect(1.2f, 1.2f, glowEffect.getParticleSystem(0));
			EffectHelper.addPositionEffectTwo(0.1f, 0.1f, glowEffect.getParticleSystem(0));
			EffectHelper.addRectEffect(1f, 1.2f, 0.7f, 0f, glowEffect.getParticleSystem(0));
		}

		// Two copies of the same lighthouse region, each scaled 4x at 0.2 alpha on the foreground
		// layer and each given its own runMoveSequence.
		lighthouseActors = new Sprite[2];

		lighthouseActors[0] = new Sprite(168f, 508f, lighthouseSprite, context);
		lighthouseActors[1] = new Sprite(340f, 508f, lighthouseSprite, context);

		for (final Sprite lighthouse : lighthouseActors)
		{
			lighthouse.setBlendFunction(
				GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
			lighthouse.setScaleCenter(0f, 0f);
			lighthouse.setScale(4f);
			lighthouse.setAlpha(.2f);

			GameContext.instance.foregroundLayer.attachChild(lighthouse);

			runMoveSequence(lighthouse, .5f, .05f);
		}

		waterActor = new AnimatedSprite(204f, 123f, waterSprite, context);
		waterActor.animate(0xfa);

		baseActor.attachChild(waterActor);


		// The idol starts hidden at (0, 0); step 1 of EventQuest08906 moves it and makes it
		// visible.
		idolActor = ActorType.IDOL.getNewInstance(0f, 0f, SceneType.STAGE, context);
		idolActor.attachActionBubble(GameContext.instance.getActionBubble());
		idolActor.setVisible(false);

		addEntity(idolActor);

		// Six fixed NullHotSpot rectangles, given as x, y, width and height, are added straight to
		// game.entities instead of going through addEntity.
		hotspots.add(new NullHotSpot(0f, 0f, 1998f, 300f));
		hotspots.add(new NullHotSpot(0f, 0f, 320f, 396f));
		hotspots.add(new NullHotSpot(0f, 0f, 178f, 532f));
		hotspots.add(new NullHotSpot(396f, 0f, 56f, 390f));
		hotspots.add(new NullHotSpot(616f, 0f, 400f, 308f));
		hotspots.add(new NullHotSpot(656f, 372f, 400f, 180f));

		// Both sounds are created here and released in onEnter.
		bookOpenSound = new MusicTrack("effect/book_open.ogg", false, false, 1.2f);
		bookCloseSound = new MusicTrack("effect/book_close.ogg", false, false, 1.2f);
	}

	@Override
	public final void onLoad(final org.andengine.engine.Engine engine, final ResourceLoader loader)
	{
		// Plain atlases get their regions at fixed offsets and are loaded directly. Buildable
		// atlases are packed by build first; if build throws, the load after it is skipped and the
		// failure is only logged.
		baseAtlas = TextureAtlasFactory.createAtlas(
			engine, 384, 336, TextureOptions.DEFAULT);
		baseSprite = SpriteFactory.createRegion(
			baseAtlas, loader, "stage/sweet_home/base.png", 0, 0);

		baseAtlas.load();


		chairAtlas = TextureAtlasFactory.createBuildableAtlas(
			engine, 136, 66, TextureOptions.DEFAULT);
		chairSprite = SpriteFactory.createTiledRegion(
			chairAtlas, loader, "stage/home/dinerchair_alchemist.png", 4, 1);
		try
		{
			chairAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			chairAtlas.load();
		}
			catch (final TextureAtlasBuilderException ex)
			{
				ErrorLogger.log(ex);
			}


		furnitureAtlas = TextureAtlasFactory.createAtlas(engine, 107, 56, TextureOptions.DEFAULT);
		// Four images share one 107 by 56 atlas at hand-placed offsets: x 0, 26 and 86 along the
		// top, and the comb at (0, 47). Changing any image's size means checking these offsets.
		cushionSprite
			= SpriteFactory.createRegion(furnitureAtlas, loader, "stage/sweet_home/sweethome_cushion.png", 0, 0);
		tableSprite
			= SpriteFactory.createRegion(furnitureAtlas, loader, "stage/sweet_home/sweethome_table.png", 26, 0);
		cupboardSprite
			= SpriteFactory.createRegion(furnitureAtlas, loader, "stage/sweet_home/sweethome_cupboard.png", 86, 0);
		combSprite
			= SpriteFactory.createRegion(furnitureAtlas, loader, "stage/sweet_home/sweethome_comb.png", 0, 47);

		furnitureAtlas.load();


		tomeAtlas = TextureAtlasFactory.createBuildableAtlas(
			engine, 68, 64, TextureOptions.DEFAULT);
		// A 4 by 2 tiling gives frames 0 to 7, which covers every frame index the tome animations
		// use.
		tomeSprite
			= SpriteFactory.createTiledRegion(tomeAtlas, loader, "stage/sweet_home/sweethome_tome.png", 4, 2);
		try
		{
			tomeAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			tomeAtlas.load();
		}
			catch (final TextureAtlasBuilderException ex)
			{
				ErrorLogger.log(ex);
			}


		tomeGlowAtlas = TextureAtlasFactory.createBuildableAtlas(
			engine, 68, 54, TextureOptions.PREMULTIPLIED);
		// The glow uses the same 4 by 2 tiling, so its frames are 0 to 7 as well.
		tomeGlowSprite
			= SpriteFactory.createTiledRegion(tomeGlowAtlas, loader, "stage/sweet_home/sweethome_tomeglow.png", 4, 2);
		try
		{
			tomeGlowAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			tomeGlowAtlas.load();
		}
			catch (final TextureAtlasBuilderException ex)
			{
				ErrorLogger.log(ex);
			}


		lighthouseAtlas = TextureAtlasFactory.createAtlas(
			engine, 24, 20, TextureOptions.PREMULTIPLIED);
		lighthouseSprite = SpriteFactory.createRegion(
			lighthouseAtlas, loader, "stage/town/town_lighthouse1.png", 0, 0);

		lighthouseAtlas.load();


		waterAtlas = TextureAtlasFactory.createBuildableAtlas(
			engine, 60, 14, TextureOptions.DEFAULT);
		waterSprite
			= SpriteFactory.createTiledRegion(waterAtlas, loader, "stage/workshop/workshop_water.png", 3, 1);
		try
		{
			waterAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			waterAtlas.load();
		}
			catch (final TextureAtlasBuilderException ex)
			{
				ErrorLogger.log(ex);
			}


		spawnActor(ActorType.IDOL, engine, loader);


		// The setting is read only here, so turning it on after load never creates the emitter;
		// hideGlow allows for this.
		if (SaveManager.isExtraEffect())
		{
			this.glowEffect = new ParticleEmitter("battle/effect/glowing_dot.png", 29, 29, engine, loader);
		}
	}

	@Override
	public final void onTick(final int frame)
	{
		final QuestStatus status = EventParameter.instance.questStatusList.get(89);

		// The branches are tried in order and the first match wins; any frame other than 0 or 1
		// starts nothing. For frame 1 with the quest active at stage 12, the stage <= 6 test fails
		// and EventQuest08906 starts; at stage 7 no quest branch matches, so Event2705B starts.
		// For frame 0, stage 0 starts EventQuest08901 and any other active stage starts
		// EventQuest08904.
		if ((frame == 0) && (status.isQuestActive()) && (status.getQuestStage() == 0))
		{
			GameContext.instance.startEvent(1, EventQuest08901.class.getName(), null);
		}
		else if ((frame == 1) && (status.isQuestActive()) && (status.getQuestStage() <= 6))
		{
			GameContext.instance.startEvent(1, EventQuest08905.class.getName(), null);
		}
		else if ((frame == 1) && (status.isQuestActive()) && (status.getQuestStage() == 12))
		{
			GameContext.instance.startEvent(1, EventQuest08906.class.getName(), null);
		}
		else if ((frame == 0) && (status.isQuestActive()))
		{
			GameContext.instance.startEvent(1, EventQuest08904.class.getName(), null);
		}
		else if (frame == 0)
		{
			GameContext.instance.startEvent(1, Event2701B.class.getName(), null);
		}
		else if (frame == 1)
		{
			GameContext.instance.startEvent(1, Event2705B.class.getName(), null);
		}
	}

	@Override
	public final StageBase getMapLayer()
	{
		// A new map layer is built on every call: SweetHomeIdolStage while quest 89 is active, and
		// StageQuestScene(1) otherwise.
		final QuestStatus status = EventParameter.instance.questStatusList.get(89);

		if (status.isQuestActive())
		{
			return new SweetHomeIdolStage();
		}

		return new StageQuestScene(1);
	}

	@Override
	public final void onTimeSlotChanged(final TimeSlot timeSlot)
	{
	}

	@Override
	public final void onEnter()
	{
		// Each actor is detached, disposed and its field set to null, so the tome and glow methods
		// below must not be called after this point.
		baseActor.detachSelf();
		baseActor.dispose();
		baseActor = null;

		idolActor.detachSelf();
		idolActor.dispose();
		idolActor = null;

		tomeActor.detachSelf();
		tomeActor.dispose();
		tomeActor = null;

		tomeGlowActor.detachSelf();
		tomeGlowActor.dispose();
		tomeGlowActor = null;

		// the emitter only exists when particles were enabled at load time
		if (glowEffect != null)
		{
			glowEffect.destroy();
			glowEffect = null;
		}

		combActor.detachSelf();
		combActor.dispose();
		combActor = null;

		cupboardActor.detachSelf();
		cupboardActor.dispose();
		cupboardActor = null;

		cushionActor.detachSelf();
		cushionActor.dispose();
		cushionActor = null;

		tableActor.detachSelf();
		tableActor.dispose();
		tableActor = null;

		waterActor.detachSelf();
		waterActor.dispose();
		waterActor = null;


		for (int i = 0; i < seatActors.length; ++i)
		{
			seatActors[i].detachSelf();
			seatActors[i].dispose();
			seatActors[i] = null;
		}

		seatActors = null;


		for (int i = 0; i < lighthouseActors.length; ++i)
		{
			lighthouseActors[i].detachSelf();
			lighthouseActors[i].dispose();
			lighthouseActors[i] = null;
		}

		lighthouseActors = null;


		bookOpenSound.dispose();
		bookOpenSound = null;

		bookCloseSound.dispose();
		bookCloseSound = null;
	}

	@Override
	public final void onExit()
	{
		// Only the atlases are unloaded here; the actors, emitter and sounds are released in
		// onEnter.
		baseAtlas.unload();
		baseAtlas = null;


		chairAtlas.unload();
		chairAtlas = null;


		furnitureAtlas.unload();
		furnitureAtlas = null;


		tomeAtlas.unload();
		tomeAtlas = null;


		tomeGlowAtlas.unload();
		tomeGlowAtlas = null;


		lighthouseAtlas.unload();
		lighthouseAtlas = null;


		waterAtlas.unload();
		waterAtlas = null;
	}


	/**
	 * Nine frames at 150 ms take 1350 ms, and the run rises from 5 to 7 before it falls to 0.
	 * Across these methods, a loop count of 0 is used for runs that play once and
	 * Integer.MAX_VALUE for held loops.
	 */
	public final void playIdleAnimation(final CallbackDispatcher callback)
	{
		// runs the tome frames backwards at 150 ms per frame, then hands over to the callback
		tomeActor.animateFrames(150, new int[]{0x05, 0x06, 0x07, 0x05, 0x04, 0x03, 0x02, 0x01, 0x00}, 0, new EventHandler(5, this, callback));
	}

	public final void playGlowAnimation(final int nMode)
	{
		// Mode 0 plays frames 0 to 4 once with a j_2 built with 4 as its listener. Mode 1 loops
		// frames 5 to 7. Mode 2 plays 5 down to 0 once with TaskDispatcher kind 11 as its
		// listener. Any other nMode leaves the frames unchanged but still reaches the pulse check
		// below.
		switch (nMode)
		{
			case 0:
				tomeGlowActor.animateFrames(100, new int[]{0x00, 0x01, 0x02, 0x03, 0x04}, 0, new j_2(this, 4));
				break;

			case 1:
				tomeGlowActor.animateFrames(100, new int[]{0x05, 0x06, 0x07}, Integer.MAX_VALUE, null);
				break;

			case 2:
				tomeGlowActor.animateFrames(100, new int[]{0x05, 0x04, 0x03, 0x02, 0x01, 0x00}, 0, new TaskDispatcher(this, 11));
				break;
		}

		// the looping alpha pulse is registered only once
		if (!tomeGlowActor.effectStarted)
		{
			// The pulse fades alpha from 0.4 to 0.8 and back, and repeats without end, because the repeat
			// count is -1. Registering it again would stack a second modifier.
			tomeGlowActor.setAlpha(.4f);

			tomeGlowActor.registerEntityModifier(
				new ModifierAction(new SequenceModifier(null, null, new Modifier[]{
					new AlphaModifier(.55f, .4f, .8f, 0),
					new DelayModifier(1f),
					new AlphaModifier(.55f, .8f, .4f, 0)}), -1));

			tomeGlowActor.effectStarted = true;
		}
	}

	/**
	 * Sets the props for the sweet home outside quest 89 (app.dialog.StageQuestScene): once the
	 * quest is done the tome has given up its glow (EventQuest08903 hid it), so it stays hidden.
	 */
	public final void prepareProps()
	{
		if (EventParameter.instance.questStatusList.get(89).isQuestCompleted())
		{
			hideGlow();
		}
	}

	public final void hideGlow()
	{
		// Stops the tome on frame 0, then freezes the glow with ignoreUpdate and hides it.
		tomeActor.stopAnimation(0);

		tomeGlowActor.ignoreUpdate = true;
		tomeGlowActor.setVisible(false);

		// Checks the particle setting and glowEffect for null. If the setting changes
		// after load, glowEffect may be null here.
		if (SaveManager.isExtraEffect() && glowEffect != null)
		{
			if (glowEffect.getParticleSystem(0) != null)
			{
				glowEffect.stopEmitting();
			}
		}
	}

	/**
	 * When b is true, frames 0 to 4 play once at 150 ms and the animation ends through
	 * EventHandler kind 4 with the callback. When b is false, the callback is not used and frames
	 * 5 to 7 loop to hold the pose.
	 */
	public final void playTomeAnimation(final boolean b, final CallbackDispatcher callback)
	{
		if (b)
		{
			tomeActor.animateFrames(150, new int[]{0x00, 0x01, 0x02, 0x03, 0x04}, 0, new EventHandler(4, this, callback));

		} else
		{
			tomeActor.animateFrames(100, new int[]{0x05, 0x06, 0x07}, Integer.MAX_VALUE, null);

			// Setting effectStarted first makes playGlowAnimation(1) skip registering the alpha
			// pulse, so the glow loops at whatever alpha it already has.
			tomeGlowActor.effectStarted = true;
			playGlowAnimation(1);
		}
	}
}
