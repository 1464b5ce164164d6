/*
 * Sets up the bridge stage's textures, sprites, walkable grid and arrival events. onLoad creates
 * and loads the atlases and regions, and onInput turns those regions into sprites scaled by 2 on
 * the scene's layers. onEnter disposes the sprites, and onExit unloads the atlases, so the sprite
 * fields are set by onInput and cleared by onEnter. onTick chooses the arrival event from the
 * event timer and quest 89's stage. onTimeSlotChanged recolours all six sprites for night.
 */
package com.torrono.beyondcode.brinolin.stage.s29_lorratra_bridge;

import static com.torrono.beyondcode.brinolin.dungeon.TileType.DIRTFLOOR;
import static com.torrono.beyondcode.brinolin.dungeon.TileType.UNUSED;

import sprite.Sprite;

import app.lorratra.DreamBridgeTwinsStage;
import app.event.GameUtils;
import game.GameContext;
import app.touch.TouchControl;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;

import dortador.Crow;

import graphics.SpriteFactory;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import stage.StageBase;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import logging.ErrorLogger;

import options.TextureOptions;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public class LorraTraBridgeStageAssets extends StageAssetAbstract {
	public static final Color BACKGROUND_COLOR = new Color(0.13F, 0.13F, 0.13F);

	/**
	 * This is a row-major 16 by 7 grid of 112 cells, matching getWidth2 and getHeight2. Rows 3 to
	 * 5 are DIRTFLOOR in columns 4 to 14, and every other cell is UNUSED.
	 */
	public static final TileType[] TILE_TYPES = new TileType[] {
			UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
			UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
			UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
			UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
			UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
			UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
			UNUSED, UNUSED, UNUSED, UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR,
			DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
			UNUSED, UNUSED, UNUSED, UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR,
			DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
			UNUSED, UNUSED, UNUSED, UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR,
			DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
			UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
			UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED };

	public LorraTraBridgeStageAssets(GameContext scene) {
		super(scene);
	}

	//
	// StageAssetAbstract
	//
	@Override
	public final Color getTintColor() {
		return BACKGROUND_COLOR;
	}

	@Override
	public final TileType getTileType(int x, int y) {
		// The index is y * 16 + x. For example, (4, 3) gives 52, which is DIRTFLOOR, and (15, 3)
		// gives 63, which is UNUSED. There is no bounds check, so x above 15 reads into the next
		// row, and y above 6 or any negative index throws ArrayIndexOutOfBoundsException.
		return TILE_TYPES[y * this.getWidth2() + x];
	}

	@Override
	public final int getWidth2() {
		return 16;
	}

	@Override
	public final int getHeight2() {
		return 7;
	}

	@Override
	public final boolean isDarkStage() {
		return false;
	}

	@Override
	public final void onInput(SceneContext sceneContext) {
		// Landscape.
		this.landscapeTopSprite = new Crow(32.0f * 14, 142.0f, 2, this.landscapeTopRegion, sceneContext);
		// setPosition(0, 0) replaces the coordinates passed to each constructor in this method, so
		// every sprite starts at the origin and only its scale of 2 differs from the texture.
		this.landscapeTopSprite.setPosition(0.0f, 0.0f);
		this.landscapeTopSprite.setScale(2.0f);
		this.scene.entityLayer.attachChild(this.landscapeTopSprite);

		this.landscapeBottomSprite = new TouchControl(this, this.landscapeBottomRegion, sceneContext);
		this.landscapeBottomSprite.setPosition(0.0f, 0.0f);
		this.landscapeBottomSprite.setScale(2.0f);
		this.scene.entityLayer.attachChild(this.landscapeBottomSprite);

		// Bridge base.
		this.baseSprite = new Sprite(32.0f * 14, 0.0f, this.baseRegion, sceneContext);
		this.baseSprite.setPosition(0.0f, 0.0f);
		this.baseSprite.setScale(2.0f);
		this.scene.entityLayer.attachChild(this.baseSprite);

		// Bridge roof.
		this.roofSprite = new Sprite(32.0f * 14, 0.0f, this.roofRegion, sceneContext);
		this.roofSprite.setPosition(0.0f, 0.0f);
		this.roofSprite.setScale(2.0f);
		this.scene.backgroundLayer.attachChild(this.roofSprite);

		// Left tower.
		this.leftTowerSprite = new Sprite(0.0f, 0.0f, this.leftTowerRegion, sceneContext);
		this.leftTowerSprite.setPosition(0.0f, 0.0f);
		this.leftTowerSprite.setScale(2.0f);
		this.scene.backgroundLayer.attachChild(this.leftTowerSprite);

		// Right tower.
		this.rightTowerSprite = new Sprite(677.0f * 2.0f, 0.0f, this.rightTowerRegion, sceneContext);
		this.rightTowerSprite.setPosition(0.0f, 0.0f);
		this.rightTowerSprite.setScale(2.0f);
		this.scene.backgroundLayer.attachChild(this.rightTowerSprite);

		// A 2000 by 1000 rectangle with its corner at (0, 496) is added to the scene's actorSprite
		// list.
		GameUtils.addRectToList(0.0f, 496.0f, 2000.0f, 1000.0f,
				this.scene.actorSprite);
	}

	@Override
	public final void onLoad(Engine engine, ResourceLoader resourceLoader) {
		// Bridge base.
		this.baseTexture = TextureAtlasFactory.createAtlas(engine, 453,
				291, TextureOptions.DEFAULT);
		this.baseRegion = SpriteFactory.createRegion(this.baseTexture,
				resourceLoader, "stage/dream_kingdom_bridge/base.png", 0, 0);
		this.baseTexture.load();

		// Bridge roof.
		this.roofTexture = TextureAtlasFactory.createAtlas(engine, 453,
				291, TextureOptions.DEFAULT);
		this.roofRegion = SpriteFactory.createRegion(this.roofTexture,
				resourceLoader, "stage/dream_kingdom_bridge/roof.png", 0, 0);
		this.roofTexture.load();

		// Landscape.
		this.landscapeTopTexture = TextureAtlasFactory.createBuildableAtlas(
				engine, 503, 56, TextureOptions.DEFAULT);
		this.landscapeTopRegion = SpriteFactory.createTiledRegion(
				this.landscapeTopTexture, resourceLoader,
				"stage/dream_kingdom_bridge/landscape_top.png", 1, 1);
		// If build throws, the exception is only logged and load() is skipped for this atlas; the
		// region field is still assigned.
		try {
			this.landscapeTopTexture
					.build(new BlackPawnTextureAtlasBuilder(0));
			this.landscapeTopTexture.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e1) {
			ErrorLogger.log(e1);
		}
		this.landscapeBottomTexture = TextureAtlasFactory.createBuildableAtlas(
				engine, 503, 80, TextureOptions.DEFAULT);
		this.landscapeBottomRegion = SpriteFactory.createTiledRegion(
				this.landscapeBottomTexture, resourceLoader,
				"stage/dream_kingdom_bridge/landscape_bottom.png", 1, 1);
		try {
			this.landscapeBottomTexture
					.build(new BlackPawnTextureAtlasBuilder(0));
			this.landscapeBottomTexture.load();

		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}

		// Towers.
		this.towerTexture = TextureAtlasFactory.createAtlas(engine, 461, 384, TextureOptions.DEFAULT);
		this.leftTowerRegion = SpriteFactory.createRegion(this.towerTexture,
				resourceLoader, "stage/dream_kingdom_bridge/tower_left.png",
				0, 0);
		this.rightTowerRegion = SpriteFactory.createRegion(this.towerTexture,
				resourceLoader, "stage/dream_kingdom_bridge/tower_right.png",
				226, 0);
		this.towerTexture.load();
	}

	@Override
	public final void onTick(int eventTimer) {
		// Timer 1 runs EventQuest08901 when quest 89 is at stage 4; otherwise it runs Event2901B,
		// which places the hero at x 1376. Timer 2 runs Event2902B, which places the hero at x
		// 364. Any other value starts nothing.
		if (eventTimer == 1) {
			QuestStatus quest089 = EventParameter.instance.questStatusList.get(89);
			if (quest089.getQuestStage() == 4) {
				GameContext.instance.startEvent(1, EventQuest08901.class.getName(), null);
			} else {
				GameContext.instance.startEvent(1, Event2901B.class.getName(), null);
			}
		} else if (eventTimer == 2) {
			GameContext.instance.startEvent(1, Event2902B.class.getName(), null);
		}
	}

	@Override
	public final StageBase getMapLayer() {
		QuestStatus quest89 = EventParameter.instance.questStatusList.get(89);
		// A new DreamBridgeTwinsStage is built on every call.
		return new DreamBridgeTwinsStage();
	}

	@Override
	public final void onTimeSlotChanged(TimeSlot timeSlot) {
		// Any slot other than NIGHT, including null, clears the tint.
		if (timeSlot == TimeSlot.NIGHT) {
			this.setNightTint(true);
		} else {
			this.setNightTint(false);
		}
	}

	@Override
	public final void onEnter() {
		// All six sprites from onInput are detached, disposed and nulled here. After this,
		// setNightTint or a second onEnter throws NullPointerException until onInput runs again.
		this.landscapeBottomSprite.detachSelf();
		this.landscapeBottomSprite.dispose();
		this.landscapeBottomSprite = null;

		this.landscapeTopSprite.detachSelf();
		this.landscapeTopSprite.dispose();
		this.landscapeTopSprite = null;

		this.baseSprite.detachSelf();
		this.baseSprite.dispose();
		this.baseSprite = null;

		this.roofSprite.detachSelf();
		this.roofSprite.dispose();
		this.roofSprite = null;

		this.leftTowerSprite.detachSelf();
		this.leftTowerSprite.dispose();
		this.leftTowerSprite = null;

		this.rightTowerSprite.detachSelf();
		this.rightTowerSprite.dispose();
		this.rightTowerSprite = null;
	}

	@Override
	public final void onExit() {
		// The five atlases from onLoad are unloaded and nulled here, while the region fields still
		// point into them, so onLoad must run again before the next onInput.
		this.baseTexture.unload();
		this.baseTexture = null;

		this.roofTexture.unload();
		this.roofTexture = null;

		this.landscapeTopTexture.unload();
		this.landscapeTopTexture = null;

		this.landscapeBottomTexture.unload();
		this.landscapeBottomTexture = null;

		this.towerTexture.unload();
		this.towerTexture = null;
	}

	//
	// Members
	//
	public Crow landscapeTopSprite;
	public TouchControl landscapeBottomSprite;
	public Sprite baseSprite;
	public Sprite roofSprite;
	public Sprite leftTowerSprite;
	public Sprite rightTowerSprite;

	/**
	 * These atlases are created and loaded in onLoad and unloaded in onExit; the two buildable
	 * landscape atlases must be built before they are loaded.
	 */
	public TextureAtlas baseTexture;
	public TextureAtlas roofTexture;
	public TextureAtlas towerTexture;
	public BuildableBitmapTextureAtlas landscapeTopTexture;
	public BuildableBitmapTextureAtlas landscapeBottomTexture;
	
	/**
	 * These regions are cut from the atlases above in onLoad and read by onInput to make the
	 * sprites.
	 */
	public TextureRegion baseRegion;
	public TextureRegion roofRegion;

	public TiledTextureRegion landscapeTopRegion;
	public TiledTextureRegion landscapeBottomRegion;

	public TextureRegion leftTowerRegion;
	public TextureRegion rightTowerRegion;

	//
	// Methods
	//
	public final void setNightTint(boolean setTint) {
		// Night uses StageAssetAbstract.blendColor, and any other time uses Color.a. The landscape
		// top sprite takes the tint through setColor, while the other five change their color
		// field in place and then call onUpdateColor to apply it.
		Color tint = setTint ? StageAssetAbstract.blendColor : Color.a;

		this.landscapeTopSprite.setColor(tint);
		this.landscapeBottomSprite.color.set(tint);
		this.landscapeBottomSprite.onUpdateColor();
		this.baseSprite.color.set(tint);
		this.baseSprite.onUpdateColor();
		this.roofSprite.color.set(tint);
		this.roofSprite.onUpdateColor();
		this.leftTowerSprite.color.set(tint);
		this.leftTowerSprite.onUpdateColor();
		this.rightTowerSprite.color.set(tint);
		this.rightTowerSprite.onUpdateColor();
	}
}
