/*
 * Builds and tears down the throne room: a 7x7 tile map, a base image drawn at double size, a
 * translucent door overlay, an animated queen portrait, two nutcracker soldiers and a chant track.
 * onLoad creates the texture regions that onInput turns into sprites, so onLoad must run first.
 * onEnter disposes the entities onInput made, and onExit unloads the atlases. onTick chooses which
 * entry event to start, playAnimation plays numbered portrait frame sequences, and static helpers
 * turn reward indexes into items and the next score threshold into text.
 */
package com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne;

import sprite.AnimatedSprite;

import sprite.Sprite;

import app.battle.effect.EffectHelper;
import callbacks.DefaultStageBase;
import app.interact.NullHotSpot;
import app.music.MusicTrack;
import game.GameContext;
import app.stage.handlers.PropCallback;

import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import graphics.SpriteFactory;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import logging.ErrorLogger;

import options.TextureOptions;

import stage.StageBase;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import scene.SceneContext;

import shape.RectangleSprite;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public class LorraTraThroneStageAssets extends StageAssetAbstract {
	public static final TileType[] tileTypes;

	// 7x7 tile map; only the centre 5x3 area is floor
	static {
		final TileType unused = TileType.UNUSED;
		final TileType dirtfloor = TileType.DIRTFLOOR;
		tileTypes = new TileType[] {
				unused, unused, unused, unused, unused, unused, unused,
				unused, unused, unused, unused, unused, unused, unused,
				unused, unused, unused, unused, unused, unused, unused,
				unused, dirtfloor, dirtfloor, dirtfloor, dirtfloor, dirtfloor, unused,
				unused, dirtfloor, dirtfloor, dirtfloor, dirtfloor, dirtfloor, unused,
				unused, dirtfloor, dirtfloor, dirtfloor, dirtfloor, dirtfloor, unused,
				unused, unused, unused, unused, unused, unused, unused, };
	}

	/**
	 * Four ascending score thresholds, read by getRewardText. rewardItems has the same four
	 * entries.
	 */
	public static final int[] rewardThresholds = { 5000, 8000, 12000, 15000 };
	public static final InventoryType[] rewardItems = new InventoryType[] { InventoryType.ITEM_FD_ChocoBox, InventoryType.TOKEN_ATTIRE, InventoryType.ITEM_AR_JacketFluffy, InventoryType.TOKEN_SACK_ADD };

	public static final InventoryType defaultReward;

	static {
		// createReward uses this item for the sentinel n == Integer.MAX_VALUE in place of an
		// index.
		defaultReward = InventoryType.ITEM_IN_ManaShard;
	}

	/**
	 * n must be 0 to 3 or Integer.MAX_VALUE; any other value indexes outside rewardItems and
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static InventoryItem createReward(final int n) {
		InventoryType inventoryType;
		if (n == Integer.MAX_VALUE) {
			inventoryType = LorraTraThroneStageAssets.defaultReward;
		}
		else {
			inventoryType = LorraTraThroneStageAssets.rewardItems[n];
		}
		// Every reward is built with 100 as the second argument. The count is 10 for the chocolate
		// box and 1 for every other type, so createReward(0) yields ITEM_FD_ChocoBox with a count
		// of 10.
		return new InventoryItem(inventoryType, 100, (inventoryType == InventoryType.ITEM_FD_ChocoBox) ? 10 : 1);
	}

	/** As getRewardText (the dream queen's talk, Event3004, names the next threshold by this). */
	public static String getTalkTopic() {
		return getRewardText();
	}

	// Next reward threshold as text, or an empty string once the last one is reached
	public static String getRewardText() {
		final int value = QuestFlagManager.QuestFlagIntegerType.DREAM_LAND_LastRewardIndex.getValue();
		final int[] rewardThresholds = LorraTraThroneStageAssets.rewardThresholds;
		// When the flag holds Integer.MIN_VALUE, the first threshold, 5000, is shown.
		if (value == Integer.MIN_VALUE) {
			return EffectHelper.formatLong(rewardThresholds[0]);
		}
		// For indexes 0 to 2 the next threshold is shown; for example, index 1 gives 12000. Index
		// 3 falls through to the empty string.
		if (value < rewardThresholds.length - 1) {
			return EffectHelper.formatLong(rewardThresholds[QuestFlagManager.QuestFlagIntegerType.DREAM_LAND_LastRewardIndex.getValue() + 1]);
		}
		return "";
	}

	public TextureAtlas baseLayer;
	public TextureRegion baseSprite;
	public Sprite rootEntity;
	public BuildableBitmapTextureAtlas dreamQueenLayer;
	public TiledTextureRegion dreamQueenSprite;
	public AnimatedSprite queenPortrait;
	/**
	 * Holds the stage action bubble taken in onInput. onEnter hands it back with
	 * releaseActionBubble.
	 */
	public ActionBubble camera;
	public ActorAbstract nutcrackerLeft;
	public ActorAbstract nutcrackerRight;
	/**
	 * Hidden until Event3001A or Event3001B makes it visible; Event3001B hides it again when the
	 * door closes.
	 */
	public RectangleSprite doorSprite;
	public MusicTrack chantMusic;

	public LorraTraThroneStageAssets(final GameContext gameContext) {
		super(gameContext);
	}

	@Override
	public final Color getTintColor() {
		// Paired with isDarkStage returning true, the room uses the shared shadowColor as its
		// tint.
		return StageAssetAbstract.shadowColor;
	}

	@Override
	public final TileType getTileType(final int n, final int n2) {
		// Row-major lookup. For example, getTileType(3, 4) reads index 4*7+3=31, which is
		// DIRTFLOOR. Both arguments must lie in 0 to 6.
		return LorraTraThroneStageAssets.tileTypes[n2 * 7 + n];
	}

	@Override
	public final int getWidth2() {
		return 7;
	}

	@Override
	public final int getHeight2() {
		return 7;
	}

	@Override
	public final boolean isDarkStage() {
		return true;
	}

	@Override
	public final void onInput(final SceneContext sceneContext) {
		(this.rootEntity = new Sprite(0.0f, 0.0f, this.baseSprite, sceneContext)).setScaleCenter(0.0f, 0.0f);
		this.rootEntity.setScale(2.0f);
		this.scene.backgroundLayer.attachChild(this.rootEntity);

		(this.doorSprite = new RectangleSprite(158.0f, 254.0f, 50.0f, 46.0f, sceneContext)).setAlpha(0.5f);
		this.doorSprite.blendFunctionSource = 770;
		this.doorSprite.blendFunctionDestination = 771;
		this.doorSprite.visible = false;
		this.rootEntity.attachChild(this.doorSprite);

		// Uses the 5x5 tiled region from onLoad, which gives frames 0 to 24 for the sequences in
		// playAnimation.
		this.queenPortrait = new AnimatedSprite(168.0f, 122.0f, this.dreamQueenSprite, sceneContext);
		this.rootEntity.attachChild(this.queenPortrait);

		(this.camera = GameContext.instance.getStageActionBubble()).setPosition(344.0f, 220.0f);

		this.nutcrackerLeft = ActorType.NUTCRACKER_SOLDIER.getNewInstance(230.0f, 332.0f, SceneType.STAGE, sceneContext);
		this.nutcrackerLeft.standFacing(Direction.DOWN);
		this.addEntity(this.nutcrackerLeft);

		this.nutcrackerRight = ActorType.NUTCRACKER_SOLDIER.getNewInstance(424.0f, 332.0f, SceneType.STAGE, sceneContext);
		this.nutcrackerRight.standFacing(Direction.DOWN);
		this.addEntity(this.nutcrackerRight);

		// Adds two NullHotSpot rectangles: one spans y from 0 to 424 across 2000 px, and the other
		// spans x from 0 to 132 down 2000 px.
		this.scene.entities.add(new NullHotSpot(0.0f, 0.0f, 2000.0f, 424.0f));
		this.scene.entities.add(new NullHotSpot(0.0f, 0.0f, 132.0f, 2000.0f));

		// Created here and started only by playAnimation(4).
		this.chantMusic = new MusicTrack("battle/dreamqueen_chant.ogg", true, false, 1.2f);
	}

	@Override
	public final void onLoad(final Engine engine, final ResourceLoader resourceLoader) {
		final TextureOptions default1 = TextureOptions.DEFAULT;
		this.baseSprite = SpriteFactory.createRegion(this.baseLayer = TextureAtlasFactory.createBaseAtlas(engine, 384, 336, default1), resourceLoader, "stage/dream_kingdom_throne/base.png", 0, 0);
		this.baseLayer.load();

		this.dreamQueenSprite = SpriteFactory.createTiledRegion(this.dreamQueenLayer = TextureAtlasFactory.createPortraitAtlas(engine, 155, 190, default1), resourceLoader, "stage/dream_kingdom_throne/dream_queen.png", 5, 5);

		try {
			// A build failure is only logged. load() sits in the same try block, so it is skipped
			// as well, and onInput still uses the portrait region.
			this.dreamQueenLayer.build(new BlackPawnTextureAtlasBuilder(0));
			this.dreamQueenLayer.load();
		}
		catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
			ErrorLogger.log(ex);
		}

		// Registers the NUTCRACKER_SOLDIER type, which onInput instantiates twice.
		this.spawnActor(ActorType.NUTCRACKER_SOLDIER, engine, resourceLoader);
	}

	@Override
	public final void onTick(final int n) {
		final QuestStatus questStatus = EventParameter.instance.questStatusList.get(89);
		// Order matters. For n == 2 the code first checks whether quest 89 is active and starts
		// EventQuest08904; only if it is not does it start Event3002B. n == 1 starts Event3001B,
		// and any other value starts nothing.
		if (n == 2 && questStatus.isQuestActive()) {
			GameContext.instance.startEvent(1, EventQuest08904.class.getName(), null);
		}
		else if (n == 1) {
			GameContext.instance.startEvent(1, Event3001B.class.getName(), null);
		}
		else if (n == 2) {
			GameContext.instance.startEvent(1, Event3002B.class.getName(), null);
		}
	}

	@Override
	public final StageBase getMapLayer() {
		// Returns a new DefaultStageBase on each call.
		return new DefaultStageBase();
	}

	@Override
	public final void onTimeSlotChanged(final TimeSlot timeSlot) {

	}

	@Override
	public final void onEnter() {
		// Releases everything onInput created and sets each field to null. A second call then
		// throws NullPointerException.
		this.doorSprite.detachSelf();
		this.doorSprite.dispose();
		this.doorSprite = null;

		// The bubble is returned to GameContext through releaseActionBubble rather than disposed.
		GameContext.instance.releaseActionBubble(this.camera);

		this.nutcrackerLeft.detachSelf();
		this.nutcrackerLeft.dispose();
		this.nutcrackerLeft = null;

		this.nutcrackerRight.detachSelf();
		this.nutcrackerRight.dispose();
		this.nutcrackerRight = null;

		this.queenPortrait.detachSelf();
		this.queenPortrait.dispose();
		this.queenPortrait = null;

		this.rootEntity.detachSelf();
		this.rootEntity.dispose();
		this.rootEntity = null;

		this.chantMusic.dispose();
		this.chantMusic = null;
	}

	@Override
	public final void onExit() {
		// Unloads the two atlases built in onLoad. The regions made from them remain in their
		// fields.
		this.baseLayer.unload();
		this.baseLayer = null;

		this.dreamQueenLayer.unload();
		this.dreamQueenLayer = null;
	}

	// Sequences marked with Integer.MAX_VALUE run without a callback; the others report back through PropCallback
	public final void playAnimation(final int n, final CallbackDispatcher callbackDispatcher) {
		int[] array = null;
		// n2 stays Integer.MAX_VALUE except for sequences 4 and 5. Those set it to 0 and so take
		// the PropCallback branch.
		int n2 = Integer.MAX_VALUE;
		switch (n) {
			case 0: {
				// Each array lists tile indexes of queenPortrait, and all of them fall within 0 to
				// 24.
				array = new int[] { 0, 0, 0, 0, 0, 1 };
				break;
			}
			case 1: {
				array = new int[] { 2, 3, 4, 3 };
				break;
			}
			case 2: {
				array = new int[] { 5, 6 };
				break;
			}
			case 3: {
				array = new int[] { 8, 9, 8, 7 };
				break;
			}
			case 4: {
				array = new int[] { 0, 11, 13, 14, 15, 12, 13, 14, 15, 12, 13, 14, 15, 12, 13 };
				n2 = 0;
				// Sequence 4 starts chantMusic together with its frames.
				this.chantMusic.play();
				break;
			}
			case 5: {
				array = new int[] { 18, 19, 18, 19, 18, 19 };
				n2 = 0;
				break;
			}
			case 6: {
				array = new int[] { 20, 21 };
				break;
			}
			case 7: {
				array = new int[] { 22, 23 };
				break;
			}
		}
		// An n outside 0 to 7 leaves array null, so nothing is animated and callbackDispatcher is
		// ignored.
		if (array != null) {
			if (n2 == Integer.MAX_VALUE) {
				this.queenPortrait.animate(250L, array, n2, null);
			}
			else {
				// Passes 250L for each frame. The PropCallback receives this object, the
				// dispatcher, the sequence number n and 12. For example, sequence 5 alternates
				// frames 18 and 19 three times over six frames.
				this.queenPortrait.animate(250L, array, 0, new PropCallback(this, callbackDispatcher, n, 12));
			}
		}
	}
}
