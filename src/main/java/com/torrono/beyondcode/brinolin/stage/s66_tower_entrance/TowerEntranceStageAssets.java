/*
 * Supplies the tower-entrance stage: its 12 by 13 tile grid, background tint, textures, sprites,
 * blocking areas and sounds, plus per-tick event triggers. The lifecycle runs in order: onLoad
 * fills the texture atlases, onInput builds sprites, blockers and sounds from those textures,
 * onEnter detaches and disposes the sprites and sounds, and onExit unloads the atlases. Each
 * release step nulls the fields it clears, so the calls must stay in that order and each one must
 * follow the step that filled those fields. getMapLayer and onTick both read quest index 4 to
 * choose the layer variant, the quest music and the event to start.
 */
package com.torrono.beyondcode.brinolin.stage.s66_tower_entrance;

import com.torrono.beyondcode.brinolin.battle.actor.GuardCallback;
import static com.torrono.beyondcode.brinolin.dungeon.TileType.DIRTFLOOR;
import static com.torrono.beyondcode.brinolin.dungeon.TileType.UNUSED;

import oblalor.OblaLorHelper;
import app.callbacks.TowerEntranceStage;
import layers.TowerEntranceStageDefault;
import app.music.MusicTrack;
import game.GameContext;
import app.hotspot.SoundArea;

import sprite.AnimatedSprite;
import sprite.Sprite;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;

import graphics.SpriteFactory;

import stage.StageBase;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import entity.Entity;
import entity.EventData;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import region.TextureRegion;
import region.TextureRegion;
import geometry.TiledTextureRegion;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

import logging.ErrorLogger;

import java.util.ArrayList;

import options.TextureOptions;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

public class TowerEntranceStageAssets extends StageAssetAbstract {
	/**
	 * Row-major grid 12 tiles wide and 13 tall (156 entries). Floor covers columns 1 to 10 of rows
	 * 3 to 11, and a border of UNUSED surrounds it.
	 */
	public static final TileType[] tileTypes = new TileType[]{
		UNUSED,     UNUSED,     UNUSED,      UNUSED,      UNUSED,    UNUSED,     UNUSED,     UNUSED,     UNUSED,     UNUSED,     UNUSED,     UNUSED,
		UNUSED,     UNUSED,     UNUSED,      UNUSED,      UNUSED,    UNUSED,     UNUSED,     UNUSED,     UNUSED,     UNUSED,     UNUSED,     UNUSED,
		UNUSED,     UNUSED,     UNUSED,      UNUSED,      UNUSED,    UNUSED,     UNUSED,     UNUSED,     UNUSED,     UNUSED,     UNUSED,     UNUSED,
		UNUSED,     DIRTFLOOR,  DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR, DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  UNUSED,
		UNUSED,     DIRTFLOOR,  DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR, DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  UNUSED,
		UNUSED,     DIRTFLOOR,  DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR, DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  UNUSED,
		UNUSED,     DIRTFLOOR,  DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR, DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  UNUSED,
		UNUSED,     DIRTFLOOR,  DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR, DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  UNUSED,
		UNUSED,     DIRTFLOOR,  DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR, DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  UNUSED,
		UNUSED,     DIRTFLOOR,  DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR, DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  UNUSED,
		UNUSED,     DIRTFLOOR,  DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR, DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  UNUSED,
		UNUSED,     DIRTFLOOR,  DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR, DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  DIRTFLOOR,  UNUSED,
		UNUSED,     UNUSED,     UNUSED,      UNUSED,      UNUSED,    UNUSED,     UNUSED,     UNUSED,     UNUSED,     UNUSED,     UNUSED,     UNUSED,
	};
	
	public static final Color backgroundColor = new Color(0.12941177f, 0.12941177f, 0.12941177f);
	
	public TextureAtlas baseAtlas;
	public TextureRegion baseTexture;
	public Sprite baseSprite;
	
	public TextureAtlas maskAtlas;
	public TextureRegion maskTexture;
	public Sprite maskSprite;
	
	public BuildableBitmapTextureAtlas displayCaseAtlas;
	public TiledTextureRegion displayCaseTexture;

	public BuildableBitmapTextureAtlas cloakAtlas;
	public TiledTextureRegion cloakTexture;
	
	public TextureAtlas railingAtlas;
	public TextureRegion[] railingTextures;
	public InteractableActor[] railingSprites;
	
	public BuildableBitmapTextureAtlas fountainAtlas;
	public TiledTextureRegion fountainTexture;
	public ShelfHotSpot fountainSprite;
	
	public TextureAtlas doorAtlas;
	public TextureRegion doorTexture;
	public Sprite doorSprite;
	
	public OblaLorHelper ambientEffect;
	
	public EventData[] dynamicSprites;
	
	public MusicTrack footstepSound;
	public MusicTrack fountainSound;
	
	public TowerEntranceStageAssets(GameContext gameContext) {
		super(gameContext);
	}

	@Override
	public final Color getTintColor() { return backgroundColor; }
	@Override
	public final TileType getTileType(int x, int y) { return tileTypes[(x+(y*12))]; }
	@Override
	public final int getWidth2() { return (12); }
	@Override
	public final int getHeight2() { return (13); }
	@Override
	public final boolean isDarkStage() { return true; }
	
	@Override
	public final void onLoad(Engine engine, ResourceLoader resourceLoader) {
		// The base and mask images are 576 by 624 and are drawn at scale 2 in onInput.
		baseAtlas = TextureAtlasFactory.createAtlas(engine, 576, 624, TextureOptions.DEFAULT);
		baseTexture = SpriteFactory.createRegion(baseAtlas, resourceLoader, "stage/tower_entrance/base.png", 0, 0);
		baseAtlas.load();
		
		maskAtlas = TextureAtlasFactory.createAtlas(engine, 576, 624, TextureOptions.DEFAULT);
		maskTexture = SpriteFactory.createRegion(maskAtlas, resourceLoader, "stage/tower_entrance/mask.png", 0, 0);
		maskAtlas.load();
		
		// The five railing and vase images share one atlas at fixed offsets: three stacked at y 0,
		// 39 and 78, and two side by side at y 117 (x 0 and 29). Any image resized must keep clear
		// of its neighbours.
		railingAtlas = TextureAtlasFactory.createAtlas(engine, 143, 155, TextureOptions.BILINEAR);
		railingTextures = new TextureRegion[5];
		railingTextures[0] = SpriteFactory.createRegion(railingAtlas, resourceLoader, "stage/tower_entrance/tower_entrance_railing_1.png", 0, 0);
		railingTextures[1] = SpriteFactory.createRegion(railingAtlas, resourceLoader, "stage/tower_entrance/tower_entrance_railing_2.png", 0, 39);
		railingTextures[2] = SpriteFactory.createRegion(railingAtlas, resourceLoader, "stage/tower_entrance/tower_entrance_railing_3.png", 0, 78);
		railingTextures[3] = SpriteFactory.createRegion(railingAtlas, resourceLoader, "stage/tower_entrance/tower_entrance_vase_1.png", 0, 117);
		railingTextures[4] = SpriteFactory.createRegion(railingAtlas, resourceLoader, "stage/tower_entrance/tower_entrance_vase_2.png", 29, 117);
		railingAtlas.load();
		
		fountainAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 321, 107, TextureOptions.DEFAULT);
		// Tiled region of 3 columns by 1 row; the buildable atlas must be built before it is
		// loaded.
		fountainTexture = SpriteFactory.createTiledRegion(fountainAtlas, resourceLoader, "stage/tower_entrance/tower_entrance_fountain.png", 3, 1);
		try {
			// The load call sits inside the try, so if the build fails the error is logged, this
			// atlas stays unloaded, and loading of the remaining stage assets continues.
			fountainAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			fountainAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException tabe) {
			ErrorLogger.log(tabe);
		}
		
		doorAtlas = TextureAtlasFactory.createAtlas(engine, 98, 118, TextureOptions.BILINEAR);
		doorTexture = SpriteFactory.createRegion(doorAtlas, resourceLoader, "stage/tower_entrance/tower_entrance_door.png", 0, 0);
		doorAtlas.load();
		
		displayCaseAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 153, 152, TextureOptions.BILINEAR);
		// The display-case image is read from the tower_clearing folder, not from tower_entrance.
		displayCaseTexture = SpriteFactory.createTiledRegion(displayCaseAtlas, resourceLoader, "stage/tower_clearing/tower_clearing_display_case.png", 3, 2);
		try {
			displayCaseAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			displayCaseAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException tabe) {
			ErrorLogger.log(tabe);
		}
		
		cloakAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 123, 96, TextureOptions.BILINEAR);
		cloakTexture = SpriteFactory.createTiledRegion(cloakAtlas, resourceLoader, "stage/tower_entrance/tower_entrance_cloak.png", 3, 2);
		try {
			cloakAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			cloakAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException tabe) {
			ErrorLogger.log(tabe);
		}
		
		ambientEffect = new OblaLorHelper();
		ambientEffect.load(engine, resourceLoader);
	}
	
	@Override
	public final void onInput(SceneContext sceneContext) {
		// create the base sprite and add it
		baseSprite = new Sprite(0, 0, baseTexture, sceneContext);
		baseSprite.setPosition(0, 0);
		baseSprite.setScale(2.0f);
		final Entity rootEntity = scene.rootEntity;
		final ArrayList blockers = scene.blockers;
		rootEntity.attachChild(baseSprite);
		
		// create the mask sprite and add it to the current scenes mask entity
		maskSprite = new Sprite(0, 0, maskTexture, sceneContext);
		maskSprite.setPosition(0, 0);
		maskSprite.setScale(2.0f);
		scene.maskEntity.attachChild(maskSprite);
		
		// create the railing and vase sprites
		railingSprites = new InteractableActor[5];
		railingSprites[0] = new InteractableActor(62, 544, railingTextures[0], sceneContext, 4, 18);
		// The five interactable actors share the trailing arguments 4 and 18 and differ only in
		// position and texture. The loop below applies the common scale of 2 and registers each
		// one.
		railingSprites[1] = new InteractableActor(432, 544, railingTextures[1], sceneContext, 4, 18);
		railingSprites[2] = new InteractableActor(804, 544, railingTextures[2], sceneContext, 4, 18);
		railingSprites[3] = new InteractableActor(838, 810, railingTextures[3], sceneContext, 4, 18);
		railingSprites[4] = new InteractableActor(246, 820, railingTextures[4], sceneContext, 4, 18);
		for (final InteractableActor railingSprite : railingSprites) {
			railingSprite.setScale(2.0f);
			addEntity(railingSprite);
		}
		
		// create the fountain animated sprite
		fountainSprite = new ShelfHotSpot(468, 758, fountainTexture, sceneContext, 4, 100);
		fountainSprite.setScale(2.0f);
		fountainSprite.setFrameDuration(200l);
		addEntity(fountainSprite);
		
		// create the door sprite
		doorSprite = new Sprite(478,  866,  doorTexture,  sceneContext);
		// GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
		doorSprite.blendFunctionSource = 770;
		doorSprite.blendFunctionDestination = 771;
		doorSprite.setAlpha(0.30f);
		doorSprite.setPosition(478, 866);
		doorSprite.setScale(2.0f);
		// The door is attached to the scene's base sprite, not to the root. Its position is
		// therefore relative to that sprite.
		scene.baseSprite.attachChild(doorSprite);
		
		// create the display case containing the cloak
		dynamicSprites = new EventData[3];
		// The display case is the parent, and only it is registered through addEntity. Its two
		// children are positioned relative to it: a second copy of the case texture fixed on tile
		// 1, and the cloak.
		dynamicSprites[0] = new ShelfHotSpot(938, 176, displayCaseTexture, sceneContext, 0, 40);
		dynamicSprites[0].setScale(2.0f);
		addEntity((ShelfHotSpot)dynamicSprites[0]);
		dynamicSprites[1] = new AnimatedSprite(0, 0, displayCaseTexture, sceneContext);
		((AnimatedSprite)dynamicSprites[1]).currentTileIndex = 1;
		dynamicSprites[0].attachChild(dynamicSprites[1]);
		dynamicSprites[2] = new AnimatedSprite(7, 10, cloakTexture, sceneContext);
		// GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
		((AnimatedSprite)dynamicSprites[2]).setBlendFunction(770, 771);
		((AnimatedSprite)dynamicSprites[2]).animate(200l, new int[]{ 0, 1, 2, 3, 4 }, Integer.MAX_VALUE, null);
		dynamicSprites[2].setAlpha(0.50f);
		dynamicSprites[0].attachChild(dynamicSprites[2]);
		
		// create the ambient effect if the tower clearing door is open
		if (QuestFlagIntegerType.TOWER_CLEARING_Door1Status.getValue() == 1) {
			// The effect attaches to the global context's root entity, not to the scene's
			// rootEntity held in the local above.
			ambientEffect.spawn(392, 228, GameContext.instance.rootEntity, sceneContext);
		}

		// add the blocking areas
		blockers.add(new NullHotSpot(0,   1100,  3000, 3000));
		blockers.add(new NullHotSpot(0,   592,   342,  206));
		blockers.add(new NullHotSpot(436, 592,   278,  206));
		blockers.add(new NullHotSpot(808, 592,   3000, 206));
		blockers.add(new NullHotSpot(314, 780,   28,   100));
		blockers.add(new NullHotSpot(436, 780,   28,   100));
		blockers.add(new NullHotSpot(684, 780,   28,   100));
		blockers.add(new NullHotSpot(808, 780,   28,   100));
		blockers.add(new NullHotSpot(0,   780,   198,  42));
		blockers.add(new NullHotSpot(950, 780,   3000, 42));
		blockers.add(new NullHotSpot(440, 0,     266,  372));
		
		// create the sound effects for this stage
		footstepSound = new MusicTrack("effect/footsteps_stairs.ogg", false, false, 1.2f);
		fountainSound = new MusicTrack("effect/fountain.ogg", true, false, 1.2f);
		// The fountain sound is bound to an area that overlaps the fountain sprite at 468, 758, so
		// it plays only near the fountain. The footstep track gets no area here.
		scene.soundAreas.add(new SoundArea(432, 748, 286, 252, false, fountainSound));
	}

	@Override
	public final void onEnter() {
		// destroy the ambient effect
		ambientEffect.release();
		
		// remove the display case sprites
		for (int i = (dynamicSprites.length - 1); i >= 0; i--) {
			dynamicSprites[i].detachSelf();
			dynamicSprites[i].dispose();
			dynamicSprites[i] = null;
		}
		dynamicSprites = null;
		
		// remove the door sprite
		doorSprite.detachSelf();
		doorSprite.dispose();
		doorSprite = null;
		
		// remove the fountain sprite
		fountainSprite.detachSelf();
		fountainSprite.dispose();
		fountainSprite = null;
		
		// remove the railing and vase sprites
		for (int i = 0; i < railingSprites.length; i++) {
			railingSprites[i].detachSelf();
			railingSprites[i].dispose();
			railingSprites[i] = null;
		}
		railingSprites = null;
		
		// remove the mask sprite from the current scene
		maskSprite.detachSelf();
		maskSprite.dispose();
		maskSprite = null;
		
		// remove the base sprite from the current scene
		baseSprite.detachSelf();
		baseSprite.dispose();
		baseSprite = null;
		
		// destroy the sound effects
		footstepSound.dispose();
		footstepSound = null;
		fountainSound.dispose();
		fountainSound = null;
	}
	
	@Override
	public final void onExit() {
		// Every atlas loaded in onLoad is unloaded here, including the ambient effect's atlas,
		// which is reached through its field.
		baseAtlas.unload();
		baseAtlas = null;
		
		maskAtlas.unload();
		maskAtlas = null;
		
		railingAtlas.unload();
		railingAtlas = null;
		
		fountainAtlas.unload();
		fountainAtlas = null;
		
		doorAtlas.unload();
		doorAtlas = null;
		
		displayCaseAtlas.unload();
		displayCaseAtlas = null;
		
		cloakAtlas.unload();
		cloakAtlas = null;
		
		ambientEffect.textureAtlas.unload();
		ambientEffect.textureAtlas = null;
		ambientEffect = null;
	}

	@Override
	public final StageBase getMapLayer() {
		// The quest-active variant is TowerEntranceStage, the type that EventQuest00508 casts the
		// map layer to. That event can run only once quest index 4 has started.
		if (EventParameter.instance.questStatusList.get(4).isStarted()) {
			return new TowerEntranceStage();
		} else {
			return new TowerEntranceStageDefault();
		}
	}
	
	@Override
	public final void onTick(int eventID) {
		// Quest music starts on every tick while quest 4 is started and its progress is below 53.
		if (EventParameter.instance.questStatusList.get(4).isStarted()
			&& EventParameter.instance.questStatusList.get(4).getProgress() < 53) {
			GuardCallback.questMusic.startQuestMusic();
		}
		
		// Progress 46 takes precedence over eventID. For example, progress 46 with eventID 2
		// starts EventQuest00501, while progress 10 with eventID 2 starts Event6602B. Any eventID
		// other than 1, 2 or 3 starts nothing.
		if (EventParameter.instance.questStatusList.get(4).getProgress() == 46) {
			GameContext.instance.startEvent(1, EventQuest00501.class.getName(), null);
		} else if (eventID == 1) {
			GameContext.instance.startEvent(1, Event6601B.class.getName(), null);
		} else if (eventID == 2) {
			GameContext.instance.startEvent(1, Event6602B.class.getName(), null);
		} else if (eventID == 3) {
			GameContext.instance.startEvent(1, Event6603B.class.getName(), null);
		}
	}
	
	@Override
	public final void onTimeSlotChanged(TimeSlot timeSlot) {}
}
