package com.torrono.beyondcode.brinolin.dungeon;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ActorStatusPanel;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.battle.actor.ActionDispatcher;
import app.ui.ZOrderEntityGroup;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.ItemInfoBox;
import com.torrono.beyondcode.brinolin.common.MenuTriggerSprite;
import com.torrono.beyondcode.brinolin.common.SceneSwitchTask;
import com.torrono.beyondcode.brinolin.common.WeatherController;
import com.torrono.beyondcode.brinolin.dungeon.props.DungeonPropAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.util.color.Color;

import atlas.TextureAtlas;
import atlas.TextureAtlas;
import app.music.MusicTrack;
import modifier.Modifier;
import modifier.ParallelModifier;
import modifier.AlphaModifier;
import modifier.SequenceModifier;
import motion.MoveAction;
import modifier.DelayModifier;
import label.TextLabel;
import map.DungeonMap;
import motion.MovePath;
import entity.Entity;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import scenes.SceneLayer;
import shape.RectangleSprite;
import sprite.Sprite;
import sprite.AnimatedSprite;
import app.ui.DraggableActor;
import label.TextLabel;
import app.text.TipPanelController;
import enummap.TileTypeSwitchMap;

/**
 * Holds the dungeon HUD, the minimap and the scene fades; setActive(true) pauses play and locks
 * input while a fade or overlay runs.
 */
public final class DungeonController {
	public DungeonTextClearTask dungeonState;
	public DungeonMessageAction mapLayer;
	public ItemInfoBox fader;
	public DungeonSkillUpButton controls;
	public TextureAtlas scoreAtlas;
	public TextureRegion scoreRegion;
	/** The score panel (also the overlay panel EventAbstract hides with the title bar and cursor during events). */
	public Sprite scoreBackdrop;
	public TextLabel scoreText;
	public TextLabel totalScoreText;
	public MenuTriggerSprite inputLock;
	public TipPanelController tipController;
	public MusicTrack scoreSound;
	public DungeonPropAbstract propHandle;
	public Entity shadeLayer;
	public Sprite titleBar;
	public Entity lightLayer;
	public TextureAtlas eventAtlas;
	public TextureRegion eventRegion;
	public Sprite backdrop;
	public TextureAtlas cursorAtlas;
	public TiledTextureRegion cursorRegion;
	public AnimatedSprite cursorSprite;
	public TextureAtlas parallaxAtlas;
	public TextureRegion parallaxRegion;
	public DungeonRoomStyle tilePool;
	public TextureAtlas hudAtlas;
	public TiledTextureRegion hudFrame;
	public DungeonHudButton pauseButton;
	public DungeonHudButton menuButton;
	public DungeonHudButton backButton;
	public TextureAtlas minimapAtlas;
	public TiledTextureRegion minimapRegion;
	public FogQuantityBadge mapOverlay;
	public DungeonSpinSprite spinSprite;
	public ActorStatusPanel statusPanel;
	public FadeRectangle sceneTransition;
	public ChestLootDialog lootDialog;
	public BattleResultDialog controlPanel;
	public SceneLayer sceneLayer;
	public DungeonInventoryAction sceneController;
	public DraggableActor rootNode = null;
	public final AtomicBoolean dungeonVisible = new AtomicBoolean();
	public final WeatherController sceneHandle = new WeatherController(SceneType.DUNGEON);

	/**
	 * Builds the HUD over the dungeon's scene (DungeonScene.buildFloor). The first commit lost its layout and
	 * art (title bar, score panel, buttons, cursor); the least that works: the on-screen control (a drag moves
	 * the walker through ActionDispatcher's InputListener, as the stage's HUD does), the pause lock and button
	 * states setActive drives, the screen fader the encounter transition plays on, and the minimap (a 13 x 13
	 * grid of 12-pixel cells at the top right, the common minimap icons as its markers and portal arrow).
	 */
	public final void build(final scene.Scene dungeonScene, final scene.SceneContext context) {
		this.rootNode = new DraggableActor(app.text.GameHelper.getActivityData());
		dungeonScene.setChildScene(this.rootNode, false, false, false);
		final scene.Scene scene = this.rootNode;
		this.rootNode.buildControl(CommonAssets.getTexture(CommonAssets.CommonTextureType.CONTROL_BASE), CommonAssets.getTexture(CommonAssets.CommonTextureType.CONTROL_KNOB), context, new ActionDispatcher(DungeonScene.instance, 0));
		this.controls = new DungeonSkillUpButton(this, scene, context);
		this.inputLock = new MenuTriggerSprite();
		this.sceneController = new DungeonInventoryAction(this, context, 0);
		// The sack button's corner on the HUD root, taking touches from it (as the stage HUD's).
		this.rootNode.addChild(this.sceneController.background);
		this.sceneController.owner = scene;
		this.sceneTransition = new FadeRectangle(0.0f, CommonUtils.screenWidth, CommonUtils.screenHeight, context);
		this.sceneTransition.setAlpha(0.0f);
		scene.attachChild(this.sceneTransition);
		final TiledTextureRegion icons = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.MINIMAP_ICONS);
		this.tilePool = new DungeonRoomStyle();
		this.tilePool.tileset = new ZOrderEntityGroup();
		this.tilePool.tileset.setPosition(800f - 13 * 12f - 16f, 16f);
		this.tilePool.wallTiles = new AnimatedSprite[13 * 13];
		this.tilePool.floorTiles = new RectangleSprite[13 * 13];
		for (int index = 0; index < 13 * 13; index++) {
			// column-major, as refreshDungeonMap reads the pool
			this.tilePool.wallTiles[index] = new AnimatedSprite(index / 13 * 12f, index % 13 * 12f, 12f, 12f, icons, context);
			this.tilePool.floorTiles[index] = new RectangleSprite(0f, 0f, 12f, 12f, context);
			this.tilePool.tileset.attachChild(this.tilePool.wallTiles[index]);
			this.tilePool.tileset.attachChild(this.tilePool.floorTiles[index]);
		}
		this.tilePool.markerSprites = new AnimatedSprite[16];
		for (int index = 0; index < this.tilePool.markerSprites.length; index++) {
			this.tilePool.markerSprites[index] = new AnimatedSprite(0f, 0f, icons, context);
			this.tilePool.tileset.attachChild(this.tilePool.markerSprites[index]);
		}
		this.tilePool.doorTile = new Sprite(6 * 12f, 6 * 12f, icons, context);
		this.tilePool.tileset.attachChild(this.tilePool.doorTile);
		this.tilePool.baseSprite = new Sprite(-4f, -4f, CommonAssets.getTexture(CommonAssets.CommonTextureType.INFORMATION_BOX_BASE), context);
		this.tilePool.baseSprite.setPosition(this.tilePool.tileset.x - 4f, this.tilePool.tileset.y - 4f);
		scene.attachChild(this.tilePool.baseSprite);
		scene.attachChild(this.tilePool.tileset);
		// The fog quest's badge left of the minimap, in a dungeon whose type has a fog quest item (the mine's lantern): the
		// count of the item it uses up (lamp oil), which DungeonParameter.onStep brings down.
		final com.torrono.beyondcode.brinolin.inventory.InventoryType fogQuestType = DungeonParameter.instance.currentDungeonType.getFogQuestInventoryType();
		if (fogQuestType != null) {
			this.mapOverlay = new FogQuantityBadge(this.tilePool.baseSprite.x, fogQuestType, scene, context);
			this.mapOverlay.refreshQuantity(com.torrono.beyondcode.brinolin.inventory.InventoryParameter.countItems(fogQuestType.getRelatedInventoryType(), Integer.MIN_VALUE, Integer.MIN_VALUE));
			scene.attachChild(this.mapOverlay.iconSprite);
		}
		// The player's cell of the minimap, the title bar and the score panel (top left) that the events hide and
		// show with the controls; their art and layout were lost: the common information box and gold cover stand in.
		this.cursorSprite = new AnimatedSprite(6 * 12f, 6 * 12f, icons, context);
		this.tilePool.tileset.attachChild(this.cursorSprite);
		this.titleBar = new Sprite(16f, 16f, CommonAssets.getTexture(CommonAssets.CommonTextureType.INFORMATION_BOX_BASE), context);
		this.rootNode.addChild(this.titleBar);
		this.scoreBackdrop = new Sprite(16f, 48f, CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_MAP_GOLD_COVER), context);
		this.rootNode.addChild(this.scoreBackdrop);
		final font.Font quantityFont = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_QUANTITY);
		this.totalScoreText = new TextLabel(4f, 0f, quantityFont, "" + DungeonParameter.instance.dungeonScore, 12, context);
		this.scoreBackdrop.attachChild(this.totalScoreText);
		this.scoreText = new TextLabel(4f, 24f, quantityFont, "", 12, context);
		this.scoreText.visible = false;
		this.scoreBackdrop.attachChild(this.scoreText);
		this.scoreSound = CommonAssets.getEffect(CommonAssets.CommonEffectType.NOTICE_04);
		this.statusPanel = new ActorStatusPanel(6.0f, scene, context);
		DungeonScene.instance.controls.statusDisplay = this.statusPanel;
		// Dialogue (as the stage HUD's): the text box advances the event when its last line was read, the choice
		// dialog advances it with the chosen option, the item box shows notices and the level's token.
		this.dungeonState = new DungeonTextClearTask(scene);
		this.mapLayer = new DungeonMessageAction(0, scene, context);
		this.mapLayer.setPosition(-0x7fffffff, -0x7fffffff);
		this.rootNode.addChild(this.mapLayer);
		this.fader = new ItemInfoBox((800.0f - CommonUtils.offsetX) * 0.5f, 405.0f, scene, context);
		// The use button (DungeonHudButton mode 0: the prop the walker stands at, propHandle, is opened by
		// EventD07/D08; shown by the walker, DungeonWalker) and the chest's loot box, on the common use-button art.
		this.hudFrame = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.USE_BUTTON);
		this.pauseButton = new DungeonHudButton(this, 0f, 0f, this.hudFrame, context, 0);
		this.rootNode.attachChild(this.pauseButton);
		this.setPauseButtonShown(false);
		this.lootDialog = new ChestLootDialog(this, scene, DungeonScene.instance.chestProp.textureRegion, context);
		this.rootNode.attachChild(this.lootDialog);
		this.controlPanel = new BattleResultDialog(this, scene, GeneralParameter.current.getQuestLevelCap(), context, 0);
		this.rootNode.attachChild(this.controlPanel);
		// The screen fader is drawn over the HUD.
		this.sceneTransition.detachSelf();
		scene.attachChild(this.sceneTransition);
	}

	/**
	 * The HUD's marker of a quest whose dungeon introduction is still to come (EventDQuest00201/08901 switch it
	 * off when theirs has run); its art was lost with the HUD's layout, only its state is kept.
	 */
	public final QuestIndicator questIndicator = new QuestIndicator();

	public static final class QuestIndicator {
		public boolean active = true;

		public void setActive(final boolean active) {
			this.active = active;
		}
	}

	/**
	 * Shows (or hides) the HUD's overlay panels that an event hides while it runs (EventAbstract's dungeon branch: the
	 * title bar, the score panel, the minimap cursor and frame): the first-visit introduction (EventD03) brings them
	 * back before its tutorial explains them. The first commit lost this member's body.
	 */
	public final void setOverlayVisible(final boolean visible) {
		this.titleBar.visible = visible;
		this.scoreBackdrop.visible = visible;
		this.cursorSprite.visible = visible;
		this.tilePool.baseSprite.visible = visible;
	}

	/** The camera's follow of the walker (DungeonMapScene.resetCamera starts it). */
	public final CameraController cameraController = new CameraController();

	public static final class CameraController {
		/** EventD06 stops the follow (false) so the walker's scripted walk during the fade moves on screen. */
		public void setTracking(final boolean tracking) {
			app.text.GameHelper.getActivityData().chaseEntity = tracking ? DungeonScene.instance.playerSprite : null;
		}
	}

	/** fadeToNextScene under the name the book's and tutorial's closing tasks call (TaskRunnable kinds 6, 7). */
	public final void transitionToScene(SceneType nextScene) {
		fadeToNextScene(nextScene);
	}

	public final void fadeToNextScene(SceneType nextScene) {
		// Only a switch to BATTLE can count as a boss fade: when defeated, at zero or fewer hit
		// points, HOME entry point 3 or 4, or DREAM_KINGDOM_THRONE entry point 2. Any other target
		// scene gives false.
		boolean isFadingToBossBattle = nextScene == SceneType.BATTLE ? BattleParameter.instance.isDefeated ||
				GeneralParameter.current.getHitPointLeft() <= 0 ||
				(StageParameter.instance.stageToLoad == StageType.HOME && (StageParameter.instance.stageEntryPoint == 3 ||
				StageParameter.instance.stageEntryPoint == 4)) ||
				(StageParameter.instance.stageToLoad == StageType.DREAM_KINGDOM_THRONE &&
				StageParameter.instance.stageEntryPoint == 2) : false;
		// The title bar's running effects are cleared and it is hidden so it cannot show during
		// the fade.
		titleBar.clearEntityModifiers();
		titleBar.setAlpha(0f);
		// Play is paused before the fade starts, so the player cannot walk or press buttons while
		// the scene switches.
		setActive(true);
		sceneController.button.currentTileIndex = 0;
		sceneTransition.fadeFromColorWithDuration(0.75f, Color.b,
				new SceneSwitchTask(1, this, nextScene, isFadingToBossBattle));
	}

	/**
	 * Starts an encounter transition: clears the encounter flag, locks the player, drops any drag,
	 * hides the HUD buttons, stops the music and plays one of two encounter sounds.
	 */
	public final void fadeReturnTo(ActionListener sceneReturnTo, boolean immediate) {
		DungeonParameter.instance.isEnemyEncountered = false;
		setActive(true);
		DungeonWalker player = DungeonScene.instance.playerSprite;
		player.inputLocked.set(true);
		player.moving = false;
		// A pointer id of -1 with a zero offset drops any drag that was still in progress when the
		// encounter began.
		rootNode.dragPointerId = -1;
		rootNode.moveTo(0f, 0f);
		setPauseButtonShown(false);
		setMenuButtonShown(false);
		setBackButtonShown(false);
		
		// The music is loaded before its current track is read; the track may still be null
		// afterwards, so the stop call is guarded.
		DungeonScene.instance.backgroundMusic.load();
		MusicTrack activeMusic = (MusicTrack) DungeonScene.instance.backgroundMusic.currentTrack;
		if (activeMusic != null) {
			activeMusic.stop();
		}

		//randomly picks one of the two encounter sounds
		switch (CommonUtils.randomInt(0, 1)) {
		case 0:
			DungeonScene.instance.encounterSound.play();
			break;
		case 1:
			DungeonScene.instance.encounterSound2.play();
			break;
		}

		sceneTransition.playEffectSequence(sceneReturnTo, immediate);
	}

	public final void fadeOutScene(float duration, boolean cutOff, ActionListener sceneFadeTo) {
		sceneTransition.fadeToColorWithDuration(duration, cutOff, Color.b, sceneFadeTo);
	}

	/**
	 * active == true means play is paused: the controls are hidden and disabled and input is
	 * locked. false brings them back.
	 */
	public final void setActive(boolean active) {
		dungeonVisible.set(active);
		boolean paused = !active;
		// The visibility flags are the inverse of active, so the on-screen controls show only
		// while play runs.
		rootNode.primaryControl.visible = paused;
		rootNode.secondaryControl.visible = paused;
		this.controls.setDisabled(active);

		inputLock.active = active;
		sceneController.enabled = active;

		GridWalker player = DungeonScene.instance.playerSprite;
		if (player != null) {
			// While pausing, the player is reset to face its current direction and any drag is
			// cleared, so no movement carries over after resuming.
			if (active && player.facing != null) {
				player.setFacing(player.facing, true);
				rootNode.dragPointerId = -1;
				rootNode.moveTo(0f, 0f);
			}
			player.setPaused(active);
		}
	}

	/**
	 * Shown buttons sit 50 px from the right and bottom edges of an 800x480 layout. Hidden buttons
	 * move far off screen and leave the touch areas.
	 */
	/**
	 * Whether the walker stands in the trigger area at the foot of the exit portal on screen
	 * (DungeonWalker sets it on every moving frame); the portal's event is started from it.
	 */
	public boolean triggerActive;

	public final void setTriggerActive(boolean active) {
		// The walker stepped into the trigger area at the exit portal's foot (tile map slot 1): the portal's event
		// (EventD01) walks it in front of the gate and asks where to go. The first commit lost this member's body.
		if (active && !this.triggerActive && com.torrono.beyondcode.brinolin.event.EventParameter.instance.activeEventClassName == null) {
			DungeonScene.instance.playerSprite.setMoveInput(0f, 0f);
			DungeonScene.instance.runEvent(com.torrono.beyondcode.brinolin.event.EventD01.class.getName());
		}
		this.triggerActive = active;
	}

	public final void setPauseButtonShown(boolean visible) {
		if (pauseButton == null) {
			return;
		}

		if (pauseButton.visible != visible) {
			pauseButton.visible = visible;
		}
		if (visible) {
			final int alignRight = 50;
			final int alignBottom = 50;

			// Worked example: with a 64 px frame, posX = 800 - 64 - 50 = 686.
			final float posX = 800f - hudFrame.getWidth() - alignRight;
			final float posY = 480f - hudFrame.getHeight() - alignBottom;

			pauseButton.setPosition(posX, posY);
			pauseButton.currentTileIndex = 0;
			this.rootNode.registerTouchArea(pauseButton);
		} else {
			// Integer.MIN_VALUE as a float places the button far outside any visible area.
			final int negate = Integer.MIN_VALUE;
			pauseButton.setPosition(negate, negate);
			this.rootNode.unregisterTouchArea(pauseButton);
		}
	}

	public final void setBackButtonShown(boolean visible) {
		//the back button is only brought up while the dungeon is not paused
		if (backButton != null && backButton.visible != visible && (!visible || !dungeonVisible.get())) {
			this.backButton.visible = visible;

			// An open text box wins over the back button, so the button stays hidden while
			// dialogue shows.
			if ((this.dungeonState.box.visible) && visible) {
				this.backButton.visible = false;
			}

			if (this.backButton.visible) {
				final int alignRight = 50;
				final int alignBottom = 50;

				final float posX = 800f - (this.backButton.width) - alignRight;
				final float posY = 480f - (this.backButton.height) - alignBottom;

				backButton.setPosition(posX, posY);

				this.rootNode.registerTouchArea(this.backButton);
			} else {
				final int negate = Integer.MIN_VALUE;
				backButton.setPosition(negate, negate);
				this.rootNode.unregisterTouchArea(this.backButton);
			}
		}
	}

	public final void setMenuButtonShown(boolean visible) {
		if (menuButton == null) {
			return;
		}

		if (menuButton.visible != visible) {
			menuButton.visible = visible;
		}
		if (visible) {
			final int alignRight = 50;
			final int alignBottom = 50;

			final float posX = 800f - (this.menuButton.width) - alignRight;
			final float posY = 480f - (this.menuButton.height) - alignBottom;

			menuButton.setPosition(posX, posY);
			menuButton.currentTileIndex = 0;
			this.rootNode.registerTouchArea(menuButton);
		} else {
			// Unlike the other buttons, the menu button is parked at -999 when hidden.
			final int negate = -999;

			menuButton.setPosition(negate, negate);
			this.rootNode.unregisterTouchArea(menuButton);
		}
	}

	/**
	 * The walker stepped onto another tile (DungeonWalker): the minimap around it and the fog are
	 * brought up to date.
	 */
	public final void onTileChanged() {
		refreshDungeonMap();
	}

	/**
	 * The HUD's button rows under the names EventAbstract hides them by while an event runs (in
	 * the order fadeReturnTo hides them): the top row is the pause button.
	 */
	public final void setTopPanelVisible(boolean visible) {
		setPauseButtonShown(visible);
	}

	/** The bottom row: the menu button. */
	public final void setBottomPanelVisible(boolean visible) {
		setMenuButtonShown(visible);
	}

	/** The side row: the back button. */
	public final void setSidePanelVisible(boolean visible) {
		setBackButtonShown(visible);
	}

	public final void openInventory(InventoryCallerType returnTo) {
		setActive(true);
		ActionListener inventoryOpenTask = new SceneActionHandler(returnTo, 24);
		fadeOutScene(0.75f, false, inventoryOpenTask);
	}

	/**
	 * parameter: score to increase/decrease
	 * 
	 * @param score
	 */
	public final void addDungeonScore(int score) {
		// The flag plays the score sound once and then clears itself; it must be set again before
		// the next score plays a sound.
		if (DungeonParameter.instance.dungeonScorePlaySound) {
			scoreSound.play();
			DungeonParameter.instance.dungeonScorePlaySound = false;
		}

		// A score of zero changes nothing, neither the popup nor the total.
		if ( score != 0 ) {
			if (score > 0) {
				// A positive score shows with a "+" sign; a negative score shows its own minus
				// sign.
				this.scoreText.setText("+" + score);
				this.scoreText.setColor(Color.k);
			} else {
				this.scoreText.setColor(Color.c);
				this.scoreText.setText("" + score);
			}

			this.scoreText.setAlpha(.4f);
			this.scoreText.visible = true;
			// Effects still running are cleared first, so a quick second score restarts the
			// float-and-fade popup instead of stacking two.
			this.scoreText.clearEntityModifiers();
			this.scoreText.registerEntityModifier(new ParallelModifier(
					new EventCallback(this, 5),
					new Modifier[] { new MoveAction(1.4f, new MovePath(2).addPoint(4, 24).addPoint(4, -56)),
							new SequenceModifier(null, null, new Modifier[] { new DelayModifier(0.4f), new AlphaModifier(1f, 1f, 0f, 0) }) }));

			// The total changes only after the popup is set up, and the label always shows the
			// running total.
			DungeonParameter.instance.dungeonScore += score;
			this.totalScoreText.setText("" + DungeonParameter.instance.dungeonScore);
		}
	}

	/**
	 * Redraws the minimap around the player.
	 */
	public final void refreshDungeonMap() {
		//fog of war work function.
		DungeonParameter instance = DungeonParameter.instance;

		// Fog progress 0 turns fog off. Any other value marks the player's own tile as seen. At 2
		// the view also reaches three tiles ahead, plus one tile on each side two steps out.
		int fogProgress = instance.getFogQuestProgress();
		if (fogProgress != 0) {
			int playerX = DungeonScene.instance.playerSprite.tileX;
			int playerY = DungeonScene.instance.playerSprite.tileY;
			// The fog map is row-major: index = x + y * currentMapXSize. For example, x=3, y=2 on
			// a 10-wide map gives 23.
			instance.fogDungeonMap[playerX + playerY * instance.currentMapXSize] = true;
			if (fogProgress == 2) {
				Direction direction = DungeonScene.instance.playerSprite.facing;
				// UP and LEFT point toward smaller tile coordinates, so the side reveals use -2;
				// DOWN and RIGHT use +2.
				int directionAmt = direction == Direction.UP || direction == Direction.LEFT ? -1 : 1;
				switch (direction) {
				case UP:
				case DOWN:
					instance.revealFog(playerX, playerY, DungeonScene.instance.playerSprite.facing, 3);
					instance.revealFog(playerX + 1, playerY + (directionAmt * 2), DungeonScene.instance.playerSprite.facing, 1);
					instance.revealFog(playerX - 1, playerY + (directionAmt * 2), DungeonScene.instance.playerSprite.facing, 1);
					break;
				case LEFT:
				case RIGHT:
					instance.revealFog(playerX, playerY, DungeonScene.instance.playerSprite.facing, 3);
					instance.revealFog(playerX + (directionAmt * 2), playerY - 1, DungeonScene.instance.playerSprite.facing, 1);
					instance.revealFog(playerX + (directionAmt * 2), playerY + 1, DungeonScene.instance.playerSprite.facing, 1);
					break;
				default:
					break;
				}
			}
		}

		//marker sprite 0 is never placed on the map
		tilePool.frameIndex = 1;
		// The minimap is a 13x13 window centred on the player; the offset -6 makes xInc=6, yInc=6
		// the player's tile.
		for (int xInc = 0; xInc < 13; xInc++) {
			for (int yInc = 0; yInc < 13; yInc++) {
				int totalX = DungeonScene.instance.playerSprite.tileX + (xInc - 6);
				int totalY = DungeonScene.instance.playerSprite.tileY + (yInc - 6);
				// The pool index is column-major (yInc + xInc * 13), so wallTiles and floorTiles
				// must be laid out in the same order.
				int index = yInc + xInc * 13;

				final Color WALL_COLOR = DungeonRoomStyle.TAN_COLOR;
				final Color FLOOR_COLOR = DungeonRoomStyle.BROWN_COLOR;
				final Color CLIFF_COLOR = DungeonRoomStyle.ORANGE_COLOR;

				Entity wall = tilePool.wallTiles[index];
				RectangleSprite floor = tilePool.floorTiles[index];
				// Worked example: with a marker width of 8, OFFSET = 8 * 3 / 2 * 0.5 = 6. Markers
				// scaled by 3 are shifted back by this amount.
				final float OFFSET = tilePool.markerSprites[0].width * 3f / 2f * 0.5f;
				// Every floor tile is hidden first and shown again only by a matching case below,
				// so tiles from the last refresh do not linger.
				floor.setVisible(false);

				// The x check stops at the last column, as the y check does.
				if (totalX >= 0 && totalX <= instance.currentMapXSize - 1) {
					if (totalY >= 0 && totalY <= instance.currentMapYSize - 1) {
						TileType tile = DungeonMap.getTileType(totalX, totalY);
						String prop = DungeonMap.getPropName(totalX, totalY);
						if (tile == null) {
							wall.setColor(Color.b);
							continue;
						} else {
							float spriteX = wall.x;
							float spriteY = wall.y;

							int currentFogProgress = DungeonParameter.instance.getFogQuestProgress();
							// A tile the fog still hides is drawn dark, with no floor.
							if (currentFogProgress != 0 && !instance.fogDungeonMap[totalX + totalY * instance.currentMapXSize]) {
								wall.setColor(Color.b);
							} else {
								int[] tileCases = TileTypeSwitchMap.$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType;
								//first task is for the color of the walls.
								boolean halfHeight = false;
								switch (tileCases[tile.ordinal()]) {
								case 1:
								case 2: {
									wall.setColor(WALL_COLOR);
									TileType below = DungeonMap.getTileType(totalX, totalY + 1);
									// A wall tile draws only half a floor cell unless the tile
									// below is a stone wall top.
									halfHeight = below != TileType.STONEWALL_TOP && below != TileType.STONEWALL_TOP_2;
									break;
								}
								case 3:
								case 4:
								case 5:
								case 6:
								case 7:
								case 8:
								case 9:
								case 10:
								case 11:
								case 12:
								case 13:
								case 14:
								case 15:
								case 16:
								case 17:
								case 18:
								case 19:
								case 20:
								case 21:
								case 22:
								case 23:
								case 24:
								case 25:
								case 26:
								case 27:
								case 28:
								case 29:
								case 30:
								case 31:
								case 32:
								case 33:
								case 34:
									wall.setColor(WALL_COLOR);
									break;
								default:
									wall.setColor(Color.b);
									break;
								}

								switch (tileCases[tile.ordinal()]) {
								case 1:
								case 2:
									if (halfHeight) {
										floor.setColor(FLOOR_COLOR);
										floor.setPosition(spriteX, spriteY);
										floor.setWidth(12f);
										floor.setHeight(6f);
										floor.setVisible(true);
										break;
									}
									floor.setColor(FLOOR_COLOR);
									floor.setPosition(spriteX, spriteY);
									floor.setWidth(12f);
									floor.setHeight(12f);
									floor.setVisible(true);
									break;
								case 3:
								case 4:
								case 5:
								case 6:
								case 7:
								case 8:
								case 9:
									floor.setColor(FLOOR_COLOR);
									floor.setPosition(spriteX, spriteY);
									floor.setWidth(12f);
									floor.setHeight(12f);
									floor.setVisible(true);
									break;
								case 10:
									floor.setColor(CLIFF_COLOR);
									floor.setPosition(spriteX, spriteY);
									floor.setWidth(12f);
									floor.setHeight(12f);
									floor.setVisible(true);
									break;
								case 11:
									floor.setColor(CLIFF_COLOR);
									floor.setPosition(spriteX, spriteY);
									floor.setWidth(12f);
									floor.setHeight(6f);
									floor.setVisible(true);
									break;
								case 12:
									floor.setColor(CLIFF_COLOR);
									floor.setPosition(spriteX + 6f, spriteY);
									floor.setWidth(6f);
									floor.setHeight(12f);
									floor.setVisible(true);
									break;
								case 13:
									floor.setColor(CLIFF_COLOR);
									floor.setPosition(spriteX, spriteY);
									floor.setWidth(6f);
									floor.setHeight(12f);
									floor.setVisible(true);
									break;
								case 14:
									floor.setColor(CLIFF_COLOR);
									floor.setPosition(spriteX + 6f, spriteY);
									floor.setWidth(6f);
									floor.setHeight(12f);
									floor.setVisible(true);
									break;
								case 15:
									floor.setColor(CLIFF_COLOR);
									floor.setPosition(spriteX, spriteY);
									floor.setWidth(6f);
									floor.setHeight(12f);
									floor.setVisible(true);
									break;
								case 16:
									floor.setColor(CLIFF_COLOR);
									floor.setPosition(spriteX + 6f, spriteY);
									floor.setWidth(6f);
									floor.setHeight(6f);
									floor.setVisible(true);
									break;
								case 17:
									floor.setColor(CLIFF_COLOR);
									floor.setPosition(spriteX, spriteY);
									floor.setWidth(6f);
									floor.setHeight(6f);
									floor.setVisible(true);
									break;
								case 18:
									floor.setPosition(spriteX, spriteY);
									floor.setWidth(12f);
									floor.setHeight(12f);
									floor.setVisible(true);
									break;
								default:
									break;
								}
							}

							// Entry portal: a static marker using frame 5.
							if (instance.portalPos[0] == totalX && instance.portalPos[1] == totalY) {
								AnimatedSprite marker = tilePool.markerSprites[tilePool.frameIndex];
								marker.setPosition(spriteX - OFFSET, spriteY - OFFSET);
								marker.setScale(3f);
								marker.setCurrentTileIndex(5);
								marker.setVisible(true);
								tilePool.frameIndex++;
							} else if (instance.portalPos[2] == totalX && instance.portalPos[3] == totalY) {
								AnimatedSprite marker = tilePool.markerSprites[tilePool.frameIndex];
								marker.setPosition(spriteX - OFFSET, spriteY - OFFSET);
								marker.setScale(3f);
								marker.animate(new long[] { 150, 150 }, new int[] { 6, 7 });
								marker.setVisible(true);
								tilePool.frameIndex++;
							}
							if (prop != null) {
								// Props under fog get no marker.
								if (currentFogProgress != 0) {
									int fogX = totalX;
									int fogY = totalY;
									if (!instance.fogDungeonMap[fogX + fogY * instance.currentMapXSize]) {
										continue;
									}
								}
								DungeonPropAbstract currentProp = null;
								if (prop.equals("CHEST_TOP") || prop.equals("CHEST_BOTTOM") || prop.equals("CHEST_LEFT") ||
										prop.equals("CHEST_RIGHT")) {
									AnimatedSprite marker = tilePool.markerSprites[tilePool.frameIndex];
									marker.setPosition(spriteX - OFFSET, spriteY - OFFSET);
									marker.setScale(3f);
									if (!DungeonScene.instance.chestProp.isUsedAt(totalX, totalY)) {
										marker.setCurrentTileIndex(3);
									} else {
										marker.setCurrentTileIndex(4);
									}

									marker.setVisible(true);
									tilePool.frameIndex++;
								} else if (prop.equals("ACTOR") && DungeonParameter.instance.hasActorPropDungeon()) {
									AnimatedSprite marker = tilePool.markerSprites[tilePool.frameIndex];
									marker.setPosition(spriteX - OFFSET, spriteY - OFFSET);
									marker.setScale(3f);
									marker.animate(new long[] { 250, 250 }, new int[] { 8, 9 });
									marker.setVisible(true);
									tilePool.frameIndex++;
								} else if (prop.equals("FIND_ITEM") && DungeonParameter.instance.hasFindItemAtCurrentLevel()) {
									AnimatedSprite marker = tilePool.markerSprites[tilePool.frameIndex];
									marker.setPosition(spriteX - OFFSET, spriteY - OFFSET);
									marker.setScale(3f);
									marker.animate(new long[] { 250, 250 }, new int[] { 8, 9 });
									marker.setVisible(true);
									tilePool.frameIndex++;
								} else {
									switch (prop) {
									case "CHEST_TOP":
									case "CHEST_BOTTOM":
									case "CHEST_LEFT":
									case "CHEST_RIGHT":
										currentProp = DungeonScene.instance.chestProp;
										break;
									default:
										//props are matched by their class name
										for (DungeonPropAbstract i : DungeonScene.instance.props) {
											if (i.getClass().getName().equals(prop)) {
												currentProp = i;
												break;
											}
										}
										break;
									}

									// Disabled or missing props, and props already used at this
									// tile, get no marker.
									if (currentProp == null || currentProp != null && !currentProp.isEnabled()) {
										continue;
									}
									if (currentProp.isUsedAt(totalX, totalY)) {
										continue;
									}

									AnimatedSprite marker = tilePool.markerSprites[tilePool.frameIndex];
									marker.setPosition(spriteX, spriteY);
									marker.setScale(2f);
									marker.setCurrentTileIndex(1);
									marker.setVisible(true);
									tilePool.frameIndex++;
								}
							}
						}
					} else {
						wall.setColor(Color.b);
					}
				} else {
					wall.setColor(Color.b);
				}
			}
		}
		// Markers from the pool that were not used in this pass are hidden.
		for (int markerIndex = tilePool.frameIndex; markerIndex < tilePool.markerSprites.length; markerIndex++) {
			tilePool.markerSprites[markerIndex].setVisible(false);
		}

		// Marker 0 is kept for the player and brought to the front, so it draws above the other
		// markers.
		tilePool.tileset.bringToFront(tilePool.markerSprites[0]);

		//points the arrow sprite at the portal.
		//calculates the angle of rotation.
		float a = instance.portalPos[2] - DungeonScene.instance.playerSprite.tileX;
		float b = instance.portalPos[3] - DungeonScene.instance.playerSprite.tileY;

		if (a == 0 && b == 0) {
			tilePool.doorTile.visible = false;
		} else {
			//no arrow visible when the portal is less than 6 tiles away on both axes.
			if (Math.abs(a) < 6 && Math.abs(b) < 6) {
				tilePool.doorTile.visible = false;
			} else {
				tilePool.doorTile.visible = true;
				if (a == 0 && b < 0) {
					tilePool.doorTile.setRotation(0f);
				} else if (a == 0 && b > 0) {
					tilePool.doorTile.setRotation(180f);
				} else if (a < 0 && b == 0) {
					tilePool.doorTile.setRotation(270f);
				} else if (a > 0 && b == 0) {
					tilePool.doorTile.setRotation(90f);
				} else {
					// 0 degrees points up, and angles grow clockwise. Example: a=1, b=-1 gives
					// atan2(1, 1) = 45 degrees.
					tilePool.doorTile.setRotation((float) Math.toDegrees(Math.atan2(a, -b)));
				}
			}
		}
	}
}
