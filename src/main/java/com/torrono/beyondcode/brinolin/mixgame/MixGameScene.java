/*
 * Builds, runs and tears down the mix game table. onStart first fills any missing texture regions
 * from the sheet fields that the title screen loads, then builds one root layer offset and scaled
 * for the screen. That layer holds the frame, the timer bar with its six level markers, a 96-cell
 * gem grid, three mixer slots, the start banner, the buttons, the result panel and the dialogs,
 * and onStop detaches and disposes them and the sounds. During a round, pauseGame, resumeGame and
 * endGame switch the shared busy flag, the cells' touch areas, the timer task and the board
 * animation, and each round state is announced by the start banner through showStartMarker. Many
 * public fields are second names for the same objects, and onStart sets them last so the buttons,
 * callbacks and result dialog can reach those objects.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import app.book.PageTurnButton;
import app.text.GameHelper;
import app.battle.effect.EffectHelper;
import app.effect.FootPrintManager;
import app.stage.handlers.MultiActionCallback;
import app.music.MusicTrack;
import app.stage.plaza.PlazaSpritePool;
import app.ui.ShadowedText;
import label.TextLabel;
import app.ui.TextEntityPool;
import app.ui.IntervalTimer;

import com.torrono.beyondcode.brinolin.battle.actor.ActionButton;
import com.torrono.beyondcode.brinolin.common.ActionButton2;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.DialogBox;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import com.torrono.beyondcode.brinolin.common.ItemInfoBox;
import com.torrono.beyondcode.brinolin.common.OrientationHandler;
import com.torrono.beyondcode.brinolin.common.OverlayPanel;
import com.torrono.beyondcode.brinolin.common.TileBackdrop;
import com.torrono.beyondcode.brinolin.dungeon.DungeonInventoryAction;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.save.MultiCallback;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public final class MixGameScene extends OrientationHandler {
	/**
	 * Set once by createInstance and kept across starts; showStartMarker plays its whistles
	 * through this static reference rather than through this.
	 */
	public static MixGameScene instance;
	
	/**
	 * Shared with busy: true marks the table busy, so onStart, pauseGame and endGame set it, and
	 * resumeGame clears it.
	 */
	public final AtomicBoolean isInputEnabled = new AtomicBoolean(false);
	/** The same flag (true: the table takes no input) under the name the gem cells' touch handler reads. */
	public final AtomicBoolean busy = isInputEnabled;
	/**
	 * resetTimer puts this back to Integer.MIN_VALUE each time the timer bar is cleared.
	 */
	public int lastMarkerIndex = Integer.MIN_VALUE;
	/**
	 * Holds the play button's type while setPlayButtonState(false) shows it blank. BLANK is never
	 * stored here, so a second false call keeps the first saved type.
	 */
	public CommonButtonType savedButtonType = null;
	
	/**
	 * The scene entity that the return button, dialogs, fader and touch areas belong to. It must
	 * be set before onStart, which uses it from its first steps.
	 */
	public MixGameScreen screen;
	public entity.Entity rootLayer, extraLayer;
	public FadeRectangle progressDisplay;
	public sprite.Sprite quantityLabel, coinSprite;
	public ShadowedText scoreLabel;
	public MixGameSprite dialogPanel;
	public shape.RectangleSprite dimOverlay;
	public entity.Entity contentRoot, effectRoot, gemLayer;
	public MixGameTouchSprite returnButton, startMarkerSprite;
	public sprite.Sprite leftFrame, rightFrame, frameTop;
	public ShadowedText startMarkerLabel;
	public PageTurnButton recipeButtonSprite;
	public MixGameLimitedText recipeButtonLabel;
	public sprite.Sprite panelSprite;
	public sprite.AnimatedSprite bubbleSprite;
	public ItemInfoBox scoreBanner;
	public ActionButton2 countdownBar;
	public DialogBox infoBanner;
	public PlazaSpritePool buttonEffect;
	/**
	 * Button-press sprites taken from buttonEffect that are still in flight; onStop clears their
	 * modifiers and hands them back before the pool is released.
	 */
	public ArrayList particleList;
	/**
	 * The 96 grid cells, in index order; onStart creates them and onStop empties the list from the
	 * end.
	 */
	public ArrayList<MixGameCell> gemSlots;
	public DungeonInventoryAction pauseOverlay;
	public MixGameButton playPauseButton;
	public MixGameResultDialog resultDialog;
	/**
	 * returnButton and progressDisplay under the names the back key reads
	 * (DungeonActivity.onBackPressed); onStart points them at those two.
	 */
	public MixGameTouchSprite touchSprite;
	public FadeRectangle fader;
	/**
	 * mixSlots, gemSlots, startButtonPanel, playPauseButton, recipePanel and effectRoot under the
	 * names the buttons, callbacks and result dialog use; onStart points them at the same objects.
	 */
	public MixGameSlot[] slots;
	public ArrayList<MixGameCell> cells;
	public MixGameBoard board;
	public MixGameButton playButton;
	/** The play (mix) button under the name the result dialog re-enables it by. */
	public MixGameButton mixButton;
	public ResultPanel resultPanel;
	public entity.Entity effectLayer;
	public ResultPanel recipePanel;
	public sprite.Sprite blockerSprite;
	public ActionButton timerSprite;
	public IntervalTimer timerTask;
	public MixGameBoard startButtonPanel;
	/**
	 * Six marker sprites, where entries 3 to 5 repeat the positions and flips of entries 0 to 2.
	 */
	public sprite.AnimatedSprite sparkleSprites[];
	/** sparkleSprites under the name the timer bar (battle.actor.ActionButton kind 6) shows its level markers by. */
	public sprite.AnimatedSprite markerSprites[];
	public TileBackdrop mixBoard;
	/**
	 * Three slots at x 8, 126 and 244 (118 apart), each with two buttons registered as touch
	 * areas.
	 */
	public MixGameSlot mixSlots[];
	/**
	 * A pool of 20 text entities for showFloatingText, attached to effectRoot the first time each
	 * one is used.
	 */
	public TextEntityPool floatingTextPool;
	/**
	 * The same objects under the names the buttons, callbacks and result dialog use; onStart points
	 * them at them: controlPanel/hudPanel = recipeButtonSprite (hidden while a round runs),
	 * timerPanel = quantityLabel and timerText = scoreLabel (the time left), inventoryHud =
	 * pauseOverlay (the sack button, slid off during a round), inputBlocker = dimOverlay,
	 * messageBox = infoBanner (one-line messages), noticeBox = scoreBanner (item notices).
	 */
	public PageTurnButton controlPanel, hudPanel;
	/** recipeButtonSprite and recipePanel under the names a round's end resets them by (MixGameSequenceCallback 2). */
	public PageTurnButton hudLayer;
	public ResultPanel infoPanel;
	public sprite.Sprite timerPanel;
	public ShadowedText timerText;
	public DungeonInventoryAction inventoryHud;
	public shape.RectangleSprite inputBlocker;
	public DialogBox messageBox;
	public ItemInfoBox noticeBox;
	/** gemShineSound (the mix table's looping shine), under the name the result dialog restarts it by. */
	public MusicTrack backgroundMusic;
	/** bubbleSprite (the gear at 180, 200 that turns while a round runs), under the name the round start uses. */
	public sprite.AnimatedSprite clockSprite;
	
	/**
	 * whistleSound1 to whistleSound4 sound for the READY, START, TIME_UP and NO_MOVE banners in
	 * showStartMarker.
	 */
	public MusicTrack whistleSound1, whistleSound2, 
			whistleSound3, whistleSound4, tickSound;
	public MusicTrack gemDingSound, gemShineSound, gemSelectSound,
			gemThudSound, gemDropSound;
	public MusicTrack digyaMusic, lightStingMusic, lightStingFailMusic,
			itemRepeatSound;

	public atlas.TextureAtlas mainAtlas, panelAtlas, blockerAtlas;
	public atlas.BuildableBitmapTextureAtlas sparkleAtlas, bubbleAtlas, gemAtlas, shadowAtlas, 
			slotBackAtlas, slotFrontAtlas, resultAtlas, 
			recipeButtonAtlas, startMarkerAtlas;
	
	/**
	 * These regions stay null until onStart's pointSheetRegions fills each empty one from the
	 * sheet regions below.
	 */
	public region.TextureRegion boardTexture;
	public region.TextureRegion frameCornerTexture;
	public region.TextureRegion frameTexture;
	public region.TextureRegion blockerTexture;
	public region.TextureRegion coinTexture;
	public region.TextureRegion panelTexture;
	public region.TextureRegion quantityTexture;
	public region.TextureRegion recipeIconTexture;
	public geometry.TiledTextureRegion resultTexture;
	public geometry.TiledTextureRegion bubbleTexture;
	public geometry.TiledTextureRegion startMarkerTexture;
	public geometry.TiledTextureRegion recipeButtonTexture;
	public geometry.TiledTextureRegion gemTexture;
	public geometry.TiledTextureRegion shadowTexture;
	public geometry.TiledTextureRegion slotBackTexture;
	public geometry.TiledTextureRegion slotFrontTexture;
	public geometry.TiledTextureRegion sparkleTexture;
	/**
	 * The mix game sheets the title screen loads when a game is continued (MainMenuScene.loadGame):
	 * mixgame/base.png, the shared base2 sheet and the tiled marker/slot/shine sheets.
	 */
	public atlas.BuildableBitmapTextureAtlas baseAtlas, sheetAtlas, gearAtlas, scorebarGlowAtlas, scoreBubbleAtlas, gameMarkerAtlas,
			gameMarkerShineAtlas, itemSlotOpeningAtlas, itemSlotButtonAtlas, shineAnimationAtlas;
	public region.TextureRegion baseRegion, base2Region, base3Region, scorebarRegion, timerRegion, mixTableRegion,
			exclamationSmallRegion, scorebarGlowRegion;
	public geometry.TiledTextureRegion gearRegion, scoreBubbleRegion, gameMarkerRegion, gameMarkerShineRegion,
			itemSlotOpeningRegion, itemSlotButtonRegion, shineAnimationRegion;
	
	@Override
	public final void onStart() {
		// Every sprite, text and pool in this method is built with this engine context.
		scene.SceneContext p = GameHelper.instance.engine.p;
		// This must run before any sprite is created, because each constructor below takes one of
		// these regions.
		pointSheetRegions();
		setInputEnabled(true);
		
		// Clears pending flags left by an earlier round so the new table starts with none.
		MixGameParameter.instance.hasPendingUpdate = false;
		MixGameParameter.instance.hasPendingClear = false;
		
		mixBoard = new TileBackdrop(0.0f, false, screen, p);

		float offsetX = CommonUtils.offsetX;
		// Scaled from its top-left corner, so a child placed at layout x 578 lands at offsetX +
		// 578 × scale on screen, with the same rule for every child below.
		rootLayer = new entity.Entity(offsetX, 0.0f);
		rootLayer.setScaleCenter(0.0f, 0.0f);
		rootLayer.setScale(CommonUtils.scale);
		screen.attachChild(rootLayer);
		
		// Border
		leftFrame = new sprite.Sprite(18.0f, 16.0f, 
				frameCornerTexture, p);
		leftFrame.setScaleCenter(0.0f, 0.0f);
		leftFrame.setScale(2.0f);
		// The left frame is never animated, so it is kept out of per-frame updates.
		leftFrame.ignoreUpdate = true;
		rootLayer.attachChild(leftFrame);
		
		extraLayer = new entity.Entity();
		rootLayer.attachChild(extraLayer);

		panelSprite = new sprite.Sprite(0.0f, 0.0f, panelTexture, p);
		panelSprite.setScaleCenter(0.0f, 0.0f);
		panelSprite.setScale(2.0f);
		rootLayer.attachChild(panelSprite);
		
		// A child of panelSprite, so its 180, 200 position is in the panel's own space and the
		// panel's ×2 scale applies to it.
		bubbleSprite = new sprite.AnimatedSprite(180.0f, 200.0f, 
				bubbleTexture, p);
		panelSprite.attachChild(bubbleSprite);
		
		// Initialize the countdown
		timerSprite = new ActionButton(this, p);
		timerSprite.setColor(new Color(
				0.00784313725490196f, 
				0.447058823529412f, 
				0.694117647058824f));
		// onUpdateColor pushes the tint just set into the sprite's drawing.
		timerSprite.onUpdateColor();
		timerSprite.setScaleCenterY(164.0f);
		timerSprite.setScaleY(0.5f);
		rootLayer.attachChild(timerSprite);
		
		// A child of the timer bar, drawn with alpha blending; resetTimer sets its alpha to 0.
		blockerSprite = new sprite.Sprite(-7.0f, -7.0f, blockerTexture, p);
		blockerSprite.blendFunctionSource = GL10.GL_SRC_ALPHA;
		blockerSprite.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
		timerSprite.attachChild(blockerSprite);
		
		sparkleSprites = new sprite.AnimatedSprite[6];
		// The same six sprites are the timer bar's level markers (battle.actor.ActionButton kind 6).
		markerSprites = sparkleSprites;
		sparkleSprites[0] = new sprite.AnimatedSprite(578.0f, 150.0f, 
				sparkleTexture, p);
		sparkleSprites[1] = new sprite.AnimatedSprite(582.0f, 98.0f, 
				sparkleTexture, p);
		sparkleSprites[1].setFlippedHorizontal(true);
		sparkleSprites[2] = new sprite.AnimatedSprite(580.0f, 36.0f, 
				sparkleTexture, p);
		sparkleSprites[2].setFlippedVertical(true);
		sparkleSprites[3] = new sprite.AnimatedSprite(578.0f, 150.0f, 
				sparkleTexture, p);
		sparkleSprites[4] = new sprite.AnimatedSprite(582.0f, 98.0f, 
				sparkleTexture, p);
		sparkleSprites[4].setFlippedHorizontal(true);
		sparkleSprites[5] = new sprite.AnimatedSprite(580.0f, 36.0f, 
				sparkleTexture, p);
		sparkleSprites[5].setFlippedVertical(true);
		// Each marker is scaled ×2 from its corner, animates at 150 ms per frame and is attached
		// straight to rootLayer.
		for (int i = 0; i < sparkleSprites.length; i++) {
			sparkleSprites[i].setScaleCenter(0.0f, 0.0f);
			sparkleSprites[i].setScale(2.0f);
			sparkleSprites[i].animate(150L);
			rootLayer.attachChild(sparkleSprites[i]);
		}
		
		// Runs only after the timer bar, the blocker and all six markers exist, because it resets
		// each of them.
		resetTimer();
		
		// The coin is drawn at 40% alpha with alpha blending.
		coinSprite = new sprite.Sprite(576.0f, 12.0f, coinTexture, p);
		coinSprite.blendFunctionSource = GL10.GL_SRC_ALPHA;
		coinSprite.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
		coinSprite.setAlpha(0.4f);
		coinSprite.setScaleCenter(0.0f, 0.0f);
		coinSprite.setScale(2.0f);
		rootLayer.attachChild(coinSprite);
		
		// The attach order decides the draw order: the gems draw under the effects, and the
		// effects draw under contentRoot's buttons, slots and dim overlay.
		gemLayer = new entity.Entity();
		rootLayer.attachChild(gemLayer);

		effectRoot = new entity.Entity();
		effectLayer = effectRoot;
		rootLayer.attachChild(effectRoot);
		
		contentRoot = new entity.Entity();
		rootLayer.attachChild(contentRoot);
		
		geometry.TiledTextureRegion tiledTextureRegion = CommonAssets.getTiledTexture(CommonTiledType.RETURN_BUTTON);
		// Right-aligns the return button on the screen. For example, a 64-wide tile at scale 1.5
		// on a 1280-wide screen gives x 1184. The button is attached to screen, not rootLayer, so
		// it gets its own scale.
		float x = CommonUtils.screenWidth - (tiledTextureRegion.getWidth() * CommonUtils.scale);
		
		returnButton = new MixGameTouchSprite(this, x, tiledTextureRegion, p);
		// touchSprite is the same object, for the back key.
		touchSprite = returnButton;
		
		returnButton.currentTileIndex = 0;
		returnButton.setScaleCenter(0.0f, 0.0f);
		returnButton.setScale(CommonUtils.scale);
		screen.registerTouchArea(returnButton);
		screen.attachChild(returnButton);
		
		recipeButtonSprite = new PageTurnButton(this, 
				recipeButtonTexture, p);
		recipeButtonSprite.setScaleCenter(0.0f, 0.0f);
		recipeButtonSprite.setScale(2.0f);
		recipeButtonSprite.currentTileIndex = 0;
		recipeButtonSprite.blendFunctionSource = GL10.GL_SRC_ALPHA;
		recipeButtonSprite.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
		// The touch area is registered on screen even though the sprite is a child of contentRoot.
		screen.registerTouchArea(recipeButtonSprite);
		contentRoot.attachChild(recipeButtonSprite);
		
		// The placeholder text is replaced at once by the recipe book title. Wrapping uses the
		// button's width and the label is drawn at 0.35 scale.
		recipeButtonLabel = new MixGameLimitedText(
				0.0f, 12.0f, 
				CommonAssets.getFont(CommonFontType.FONT_QUANTITY_STROKE), 
				"[Recipe Button]", 
				new text.TextOptions(AutoWrap.WORDS, 
				recipeButtonSprite.width, HorizontalAlign.CENTER), p);
		recipeButtonLabel.setText(GameHelper.getStringResource(R.string.mixgame_recipe_book_title));
		recipeButtonLabel.setColor(CommonUtils.FONT_BLUE_COLOR);
		recipeButtonLabel.setScale(0.35f);
		recipeButtonSprite.attachChild(recipeButtonLabel);
		
		region.TextureRegion pt = CommonAssets.getTexture(CommonTextureType.BUTTON_PRESS_EFFECT);
		buttonEffect = new PlazaSpritePool(pt, p);
		particleList = new ArrayList();
		
		gemSlots = new ArrayList();
		cells = gemSlots;
		// Each cell gets its index. The background is attached before the actor so the actor draws
		// on top, and the cell is reset before it joins gemSlots.
		for (int i = 0; i < 96; ++i) {
			MixGameCell mixGameCell = new MixGameCell(i, 
					gemTexture, shadowTexture, p);
			mixGameCell.overlay = screen;
			gemLayer.attachChild(mixGameCell.background);
			gemLayer.attachChild(mixGameCell.actor);
			mixGameCell.reset();
			gemSlots.add(mixGameCell);
		}
		
		// Attached to screen; moveCountdownTo plays its effect at the centre of a given shape.
		countdownBar = new ActionButton2(p);
		screen.attachChild(countdownBar);
		
		floatingTextPool = new TextEntityPool(
				CommonAssets.getFont(CommonFontType.FONT_QUANTITY), 
				20, new app.zalnoBex.DelayedCallback(AutoWrap.LETTERS, 
				100.0f, HorizontalAlign.CENTER), p);
		
		// Create the 3 mixer slots
		mixSlots = new MixGameSlot[3];
		slots = mixSlots;
		mixSlots[0] = new MixGameSlot(0, 8.0f, 
				slotBackTexture, slotFrontTexture, p);
		mixSlots[1] = new MixGameSlot(1, 126.0f, 
				slotBackTexture, slotFrontTexture, p);
		mixSlots[2] = new MixGameSlot(2, 244.0f, 
				slotBackTexture, slotFrontTexture, p);
		// Each slot is tied to screen before its buttons are registered, because registration goes
		// through mixSlot.scene.
		for (MixGameSlot mixSlot : mixSlots) {
			mixSlot.scene = screen;
			contentRoot.attachChild(mixSlot.lowerButton);
			contentRoot.attachChild(mixSlot.upperButton);
			mixSlot.touchArea.g(contentRoot);
			contentRoot.attachChild(mixSlot.effectSprite);
			mixSlot.touchArea.w(mixSlot.scene);
			mixSlot.scene.registerTouchArea(mixSlot.lowerButton);
			mixSlot.scene.registerTouchArea(mixSlot.upperButton);
		}
		
		// Paused interface
		pauseOverlay = new DungeonInventoryAction(this, p, 1);
		screen.attachChild(pauseOverlay.background);
		pauseOverlay.enabled = true;
		pauseOverlay.owner = screen;
		pauseOverlay.owner.registerTouchArea(pauseOverlay.button);
		
		quantityLabel = new sprite.Sprite(658.0f, 184.0f, quantityTexture, p);
		contentRoot.attachChild(quantityLabel);
		
		// Right aligned font label for the score
		scoreLabel = new ShadowedText(
				12.0f, 22.0f, 
				CommonAssets.getFont(CommonFontType.FONT_QUANTITY_LARGER), 
				"9999",
				4, 
				CommonUtils.FONT_BLUE_COLOR, 
				CommonUtils.FONT_STROKE_COLOR, 
				new text.TextOptions(AutoWrap.WORDS, 100.0f, HorizontalAlign.RIGHT), p);
		// The score text uses "9999" as its starting text and is attached inside the timer frame.
		scoreLabel.attachToScene(quantityLabel);
		// Starts the frame's bob while the frame is still attached; the next line hides it until a
		// round shows it.
		pulseScoreFrame();
		
		quantityLabel.visible = false;
		
		// Result panel
		ResultPanel panel = new ResultPanel();
		panel.progress = 0.0f;
		panel.count = 0;
		region.TextureRegion slotBorderTexture = CommonAssets.getTexture(CommonTextureType.INVENTORY_SLOT_BORDER);
		panel.slot = new sprite.Sprite(658.0f, 184.0f, slotBorderTexture, p);
		panel.itemSprite = new app.zalnoBex.ActorStepCallback(5.0f, 5.0f, p);
		panel.itemSprite.M(0.0f, 0.0f);
		panel.itemSprite.L(2.0f);
		panel.itemSprite.g(panel.slot);
		// Places the icon 8 px in from the left and 8 px above the bottom of the border. For
		// example, a 48-high border and a 16-high icon give y 24.
		panel.icon = new sprite.Sprite(8.0f, 
				slotBorderTexture.getHeight() - recipeIconTexture.getHeight() - 8.0f, 
				recipeIconTexture, p);
		panel.icon.setScale(2.0f);
		panel.slot.attachChild(panel.icon);
		// The highlight is an ActionButton of kind 4 sized to the slot border, and it starts at
		// alpha 0.
		panel.highlight = new ActionButton(panel, 
				slotBorderTexture.getWidth(), slotBorderTexture.getHeight(), p, 4);
		panel.highlight.setAlpha(0.0f);
		panel.slot.attachChild(panel.highlight);
		recipePanel = panel;
		resultPanel = recipePanel;
		panel.scene = screen;
		rootLayer.attachChild(panel.slot);
		// The panel starts with its result hidden.
		recipePanel.showResult(false);

		// A full-screen dim at half alpha, hidden until pauseGame or endGame shows it.
		dimOverlay = new shape.RectangleSprite(0.0f, 0.0f, 
				CommonUtils.screenWidth, 
				CommonUtils.screenHeight, p);
		dimOverlay.blendFunctionSource = GL10.GL_SRC_ALPHA;
		dimOverlay.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
		dimOverlay.setColor(Color.b);
		dimOverlay.setAlpha(0.5f);
		dimOverlay.visible = false;
		dimOverlay.ignoreUpdate = true;
		contentRoot.attachChild(dimOverlay);
		
		// A child of dimOverlay, so this copy of the frame corner shows only while the dim is
		// visible, tinted and at 0.8 alpha.
		frameTop = new sprite.Sprite(18.0f, 16.0f, 
				frameCornerTexture, p);
		frameTop.setScaleCenter(0.0f, 0.0f);
		frameTop.setScale(2.0f);
		frameTop.blendFunctionSource = GL10.GL_SRC_ALPHA;
		frameTop.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
		frameTop.setColor(Color.b);
		frameTop.onUpdateColor();
		frameTop.setAlpha(0.8f);
		frameTop.ignoreUpdate = true;
		dimOverlay.attachChild(frameTop);
		
		// The x comes from EffectHelper for the ×2 frame in the 800-wide layout. The y keeps the
		// frame on the 480 bottom edge: a 40-high texture gives 480 − 80 = 400.
		float offsetX2 = EffectHelper.computeCenteredOffset(
				frameTexture, 2.0f, 800.0f);
		rightFrame = new sprite.Sprite(offsetX2, 
				480.0f - (frameTexture.getHeight() * 2.0f), 
				frameTexture, p);
		rightFrame.setScaleCenter(0.0f, 0.0f);
		rightFrame.setScale(2.0f);
		rightFrame.ignoreUpdate = false;
		contentRoot.attachChild(rightFrame);
		
		// The start marker banner
		startMarkerSprite = new MixGameTouchSprite(this, 
				(800.0f - startMarkerTexture.getWidth()) / 2.0f, 
				(480.0f - startMarkerTexture.getHeight()) / 2.0f, 
				startMarkerTexture, p);
		startMarkerSprite.blendFunctionSource = GL10.GL_SRC_ALPHA;
		startMarkerSprite.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
		startMarkerSprite.setScale(2.0f);
		startMarkerSprite.visible = false;
		contentRoot.attachChild(startMarkerSprite);
		
		// Centered horizontally
		startMarkerLabel = new ShadowedText(0.0f, 13.0f, 
				CommonAssets.getFont(CommonFontType.FONT_MENU), 
				"[Start Marker]", 20, CommonUtils.FONT_BLUE_COLOR, 
				CommonUtils.FONT_STROKE_COLOR, 
				new text.TextOptions(AutoWrap.WORDS, 
				startMarkerSprite.width, HorizontalAlign.CENTER), p);
		startMarkerLabel.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		startMarkerLabel.setShadowOffsetX(-1.0f);
		startMarkerLabel.setScaleCenter(0.0f, 0.0f);
		startMarkerLabel.setScale(2.0f);
		startMarkerLabel.forceShowShadow();
		startMarkerLabel.attachToScene(startMarkerSprite);
		
		// Play / pause button
		geometry.TiledTextureRegion tiledTextureRegion2 = CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON);
		playPauseButton = new MixGameButton(this, 
				tiledTextureRegion2, screen, p);
		// One button under three names; setPlayButtonState and pause or resume change its type for
		// all of them.
		playButton = playPauseButton;
		mixButton = playPauseButton;
		playPauseButton.setButtonType(CommonButtonType.PLAY);
		playPauseButton.attachTo(contentRoot);
		playPauseButton.setScale(3.0f);
		// After setup the button ends this method detached from contentRoot.
		playPauseButton.detach();
	
		startButtonPanel = new MixGameBoard(boardTexture, 
				CommonAssets.getAttireAssetManager().getMixGameTexture(), 
				sparkleTexture, p);
		board = startButtonPanel;
		startButtonPanel.playSimpleAnimation();
		rootLayer.attachChild(startButtonPanel);
		
		resultDialog = new MixGameResultDialog(screen, resultTexture, p);
		screen.attachChild(resultDialog);
		
		// The label sits 4 px inside the panel, and showItemInfo adds 8 to its size so there are 4
		// px on every side.
		dialogPanel = new MixGameSprite(
				OverlayPanel.panelColor, 
				screen, p);
		label.TextLabel textLabel = new label.TextLabel(4.0f, 4.0f, 
				CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER), 
				"", 200, p);
		dialogPanel.label = textLabel;
		textLabel.color.i(CommonUtils.FONT_BLUE_COLOR);
		textLabel.onUpdateColor();
		dialogPanel.label.blendFunctionSource = GL10.GL_SRC_ALPHA;
		dialogPanel.label.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
		dialogPanel.container.attachChild(dialogPanel.label);
		
		// The notice box is centred on the layout width minus offsetX and is not attached here;
		// the info banner is attached to screen.
		scoreBanner = new ItemInfoBox((800.0f - CommonUtils.offsetX) * 0.5f, 405.0f, screen, p);
		infoBanner = new DialogBox(400.0f, 375.0f, screen, p);
		screen.attachChild(infoBanner);
		
		// Attached to screen last, so it draws over everything. It fades from Color.b over 0.5 s,
		// and MixGameSequenceCallback kind 3 then takes over.
		progressDisplay = new FadeRectangle(0.0f, 
				CommonUtils.screenWidth, CommonUtils.screenHeight, p);
		screen.attachChild(progressDisplay);
		fader = progressDisplay;
		progressDisplay.fadeFromColorWithDuration(
				0.5f, Color.b, 
				new MixGameSequenceCallback(this, 3));
		
		whistleSound1 = new MusicTrack("effect/whistle_01.ogg", false, false, 1.2f);
		whistleSound2 = new MusicTrack("effect/whistle_02.ogg", false, false, 1.2f);
		whistleSound3 = new MusicTrack("effect/whistle_03.ogg", false, false, 1.2f);
		whistleSound4 = new MusicTrack("effect/whistle_04.ogg", false, false, 1.2f);
		tickSound = new MusicTrack("effect/watch_tick.ogg", true, false, 1.2f);
		gemDingSound = new MusicTrack("effect/gem_ding.ogg", false, false, 1.2f);
		gemShineSound = new MusicTrack("effect/gem_shine.ogg", true, false, 1.2f);
		gemSelectSound = new MusicTrack("effect/gem_select.ogg", false, false, 1.2f);
		gemThudSound = new MusicTrack("effect/gem_thud.ogg", false, false, 1.2f);
		gemDropSound = new MusicTrack("effect/gem_drop.ogg", false, false, 1.2f);
		digyaMusic = new MusicTrack("music/digya.ogg", false, true);
		lightStingMusic = new MusicTrack("music/light_sting.ogg", false, true);
		lightStingFailMusic = new MusicTrack("music/light_sting-fail.ogg", false, true);
		itemRepeatSound = new MusicTrack("effect/item_repeat.ogg", true, false, 1.2f);

		// These second names are set last because they point at objects created above.
		controlPanel = recipeButtonSprite;
		hudPanel = recipeButtonSprite;
		hudLayer = recipeButtonSprite;
		infoPanel = recipePanel;
		timerPanel = quantityLabel;
		timerText = scoreLabel;
		inventoryHud = pauseOverlay;
		inputBlocker = dimOverlay;
		messageBox = infoBanner;
		noticeBox = scoreBanner;
		backgroundMusic = gemShineSound;
		clockSprite = bubbleSprite;
	}

	@Override
	public final void onStop() {
		// Release runs roughly from the dialogs and labels toward the layers, with rootLayer the
		// last entity, so children are detached before their containers.
		resultDialog.dispose();
		
		// Info boxes
		infoBanner.dispose();
		infoBanner = null;
		
		scoreBanner.release();
		scoreBanner = null;
		
		// Play/Pause button
		playPauseButton.unregister();
		playPauseButton.refresh();
		playPauseButton = null;
		
		// The banner label is released before the banner sprite it is attached to.
		startMarkerLabel.detachSelf();
		startMarkerLabel.dispose();
		startMarkerLabel = null;
		
		startMarkerSprite.detachSelf();
		startMarkerSprite.dispose();
		startMarkerSprite = null;
		
		rightFrame.detachSelf();
		rightFrame.dispose();
		rightFrame = null;
		
		frameTop.detachSelf();
		frameTop.dispose();
		frameTop = null;
		
		dimOverlay.detachSelf();
		dimOverlay.dispose();
		dimOverlay = null;
		
		startButtonPanel.detachSelf();
		startButtonPanel.a();
		startButtonPanel = null;
		
		scoreLabel.detachSelf();
		scoreLabel.dispose();
		scoreLabel = null;
		
		quantityLabel.detachSelf();
		quantityLabel.dispose();
		quantityLabel = null;
		
		// Release the result panel
		ResultPanel panel = recipePanel;
		panel.scene.unregisterTouchArea(panel.highlight);
		panel.highlight.detachSelf();
		panel.highlight.a();
		panel.highlight = null;
		panel.icon.detachSelf();
		panel.icon.a();
		panel.icon = null;
		panel.itemSprite.j();
		panel.itemSprite = null;
		panel.slot.detachSelf();
		panel.slot.dispose();
		panel.slot = null;
		recipePanel = null;
		
		pauseOverlay.release();
		pauseOverlay = null;
		
		countdownBar.detachSelf();
		countdownBar.dispose();
		countdownBar = null;
		
		// Release the mixer slots
		for (int i = 0; i < mixSlots.length; ++i) {
			MixGameSlot mixGameSlot = mixSlots[i];
			mixGameSlot.touchArea.P(mixGameSlot.scene);
			mixGameSlot.scene.unregisterTouchArea(mixGameSlot.lowerButton);
			mixGameSlot.scene.unregisterTouchArea(mixGameSlot.upperButton);
			mixGameSlot.effectSprite.detachSelf();
			mixGameSlot.effectSprite.dispose();
			mixGameSlot.upperButton.detachSelf();
			mixGameSlot.upperButton.dispose();
			mixGameSlot.lowerButton.detachSelf();
			mixGameSlot.lowerButton.dispose();
			mixGameSlot.touchArea.j();
			mixSlots[i] = null;
		}
		
		// Mix grid
		for (int i = gemSlots.size() - 1; i >= 0; --i) {
			MixGameCell cell = gemSlots.remove(i);
			cell.overlay.unregisterTouchArea(cell.actor);
			cell.actor.detachSelf();
			cell.actor.dispose();
			cell.gemSprite.detachSelf();
			cell.gemSprite.dispose();
			cell.background.detachSelf();
			cell.background.dispose();
		}
		
		// Return button
		screen.unregisterTouchArea(returnButton);
		returnButton.detachSelf();
		returnButton.dispose();
		returnButton = null;
		
		recipeButtonLabel.detachSelf();
		recipeButtonLabel.dispose();
		recipeButtonLabel = null;
		
		screen.unregisterTouchArea(recipeButtonSprite);
		recipeButtonSprite.detachSelf();
		recipeButtonSprite.dispose();
		recipeButtonSprite = null;
		
		// Modifiers are cleared before each particle goes back to buttonEffect, so none keeps
		// running after the pool is released.
		for (int i = particleList.size() - 1; i >= 0; --i) {
			sprite.Sprite particle = (sprite.Sprite) particleList.remove(i);
			particle.clearEntityModifiers();
			buttonEffect.C(particle);
		}
		
		buttonEffect.releaseAll();
		floatingTextPool.recycleAll();
		floatingTextPool = null;
		
		dialogPanel.release();
		dialogPanel = null;
		
		progressDisplay.detachSelf();
		progressDisplay.dispose();
		progressDisplay = null;
		
		contentRoot.detachSelf();
		contentRoot.dispose();
		contentRoot = null;
		
		effectRoot.detachSelf();
		effectRoot.dispose();
		effectRoot = null;
		
		leftFrame.detachSelf();
		leftFrame.dispose();
		leftFrame = null;
		
		gemLayer.detachSelf();
		gemLayer.dispose();
		gemLayer = null;
		
		extraLayer.detachSelf();
		extraLayer.dispose();
		extraLayer = null;
		
		for (int i = 0; i < sparkleSprites.length; ++i) {
			sparkleSprites[i].detachSelf();
			sparkleSprites[i].dispose();
			sparkleSprites[i] = null;
		}
		
		blockerSprite.detachSelf();
		blockerSprite.dispose();
		blockerSprite = null;
		
		timerSprite.detachSelf();
		timerSprite.dispose();
		timerSprite = null;
		
		coinSprite.detachSelf();
		coinSprite.dispose();
		coinSprite = null;
		
		bubbleSprite.detachSelf();
		bubbleSprite.dispose();
		bubbleSprite = null;
		
		panelSprite.detachSelf();
		panelSprite.dispose();
		panelSprite = null;
		
		rootLayer.detachSelf();
		rootLayer.dispose();
		rootLayer = null;
		
		mixBoard.release();
		mixBoard = null;
		
		whistleSound1.dispose();
		whistleSound1 = null;
		
		whistleSound2.dispose();
		whistleSound2 = null;
		
		whistleSound3.dispose();
		whistleSound3 = null;
		
		whistleSound4.dispose();
		whistleSound4 = null;
		
		tickSound.dispose();
		tickSound = null;
		
		gemDingSound.dispose();
		gemDingSound = null;
	
		gemShineSound.dispose();
		gemShineSound = null;
		
		gemSelectSound.dispose();
		gemSelectSound = null;
		
		gemThudSound.dispose();
		gemThudSound = null;
		
		gemDropSound.dispose();
		gemDropSound = null;
		
		// Fade out the music if it is still playing, otherwise dispose it right away
		MusicTrack music = digyaMusic;
		// If the track is loaded, has a music object and is not a sound effect, it fades out over
		// 0.75 s and is handed to MultiCallback kind 22 instead of being disposed here. Otherwise
		// it is disposed at once, and any exception falls back to release(). The field is cleared
		// in every case.
		try {
			if (music.loaded.get() && music.music != null) {
				if (!music.soundEffect) {
					music.fadeOut(0.75f, new MultiCallback(music, 22));
				} else {
					music.dispose();
				}
			} else {
				music.dispose();
			}
		} catch (Exception e) {
			music.release();
		}
		digyaMusic = null;
		
		lightStingMusic.dispose();
		lightStingMusic = null;
		
		lightStingFailMusic.dispose();
		lightStingFailMusic = null;
		
		itemRepeatSound.dispose();
		itemRepeatSound = null;
		
		// Asks for a collection after the whole table has been released.
		System.gc();
	}

	// ===========================================================
	// Methods
	// ===========================================================
	
	public final void endGame(boolean timeUp) {
		// The task is paused before it is passed to the engine's g. The field is then cleared so
		// the next round starts its own task.
		if (timerTask != null) {
			timerTask.paused = true;
		}
		GameHelper.instance.engine.g(timerTask);
		timerTask = null;
		
		// When the round ends early, two 0.4 s steps run (duration = 0.4 × height / height). The
		// first raises scaleY from its present value to 1.0. The second runs from the scale read
		// now down to the floor value resetTimer uses.
		if (!timeUp) {
			timerSprite.clearEntityModifiers();
			ActionButton a = timerSprite;
			float z = (a.getHeight() * 0.4f);
			modifier.ScaleModifier o1 = new modifier.ScaleModifier(
					z / a.getHeight(), 
					1.0f, 1.0f, 
					a.getScaleY(), 
					1.0f);
			float z2 = (a.getHeight() * 0.4f);
			timerSprite.registerEntityModifier(new modifier.SequenceModifier(
					null, 
					null, 
					new modifier.Modifier[] { 
					o1, 
					new modifier.ScaleModifier(
						z2 / a.getHeight(), 
						1.0f, 1.0f, 
						a.getScaleY(), 
						0.00990099f)}));
		}
		else {
			// On time-up the bar only drains if it is taller than 3, over 0.8 s (0.8 × height /
			// height), to the same floor value.
			if (timerSprite.getHeight() > 3.0f) {
				timerSprite.clearEntityModifiers();
				ActionButton a = timerSprite;
				float z = (a.getHeight() * 0.8f);
				timerSprite.registerEntityModifier(new modifier.ScaleModifier(
						z / a.getHeight(), 1.0f, 1.0f, 
						a.getScaleY(), 
						0.00990099f));
			}
		}
		
		// Clears the cells' highlights and any pending update, marks the table busy, shows the dim
		// and blanks the play button while remembering its type.
		clearGemScales();
		MixGameParameter.instance.hasPendingUpdate = false;
		setInputEnabled(true);
		
		dimOverlay.visible = true;
		setPlayButtonState(false);
		// Shows the TIME_UP or DONE banner without the drop-in; MixGameSequenceCallback kind 2
		// takes over when it finishes.
		showStartMarker(timeUp ? StartMarkerType.TIME_UP : StartMarkerType.DONE, 
				false, 
				new MixGameSequenceCallback(this, 2));
	}
	
	/**
	 * Points the regions the board is built from at the mix game sheets MainMenuScene.loadGame
	 * loads (matched by the sprites' positions in the layout: frame corner = base2, panel = base,
	 * gear = the turning bubble at 180/200, score bar glow = blocker, score bubbles = sparkles, score
	 * bar = coin, markers = gems/shadows, slot opening/button = slot back/front, timer = quantity
	 * label, small exclamation = recipe icon, base3 = bottom-right frame, mix table = board).
	 * resultTexture = shineAnimationRegion is a guess: no file shows the result dialog's sheet.
	 * A region already set is kept.
	 */
	private void pointSheetRegions() {
		if (frameCornerTexture == null) frameCornerTexture = base2Region;
		if (panelTexture == null) panelTexture = baseRegion;
		if (bubbleTexture == null) bubbleTexture = gearRegion;
		if (blockerTexture == null) blockerTexture = scorebarGlowRegion;
		if (sparkleTexture == null) sparkleTexture = scoreBubbleRegion;
		if (coinTexture == null) coinTexture = scorebarRegion;
		if (gemTexture == null) gemTexture = gameMarkerRegion;
		if (shadowTexture == null) shadowTexture = gameMarkerShineRegion;
		if (slotBackTexture == null) slotBackTexture = itemSlotOpeningRegion;
		if (slotFrontTexture == null) slotFrontTexture = itemSlotButtonRegion;
		if (quantityTexture == null) quantityTexture = timerRegion;
		if (recipeIconTexture == null) recipeIconTexture = exclamationSmallRegion;
		if (frameTexture == null) frameTexture = base3Region;
		if (boardTexture == null) boardTexture = mixTableRegion;
		if (resultTexture == null) resultTexture = shineAnimationRegion;
	}

	/** start() under the name the screen's setup calls it by: builds the board (onStart). */
	public final void setup() {
		start();
	}

	/** stop() under the name the exit task calls it by: the board's entities and sounds are released. */
	public final void release() {
		stop();
	}

	/**
	 * The mix game's asset group step of CommonAssets.loadAll: makes the scene instance early, so
	 * the title screen (MainMenuScene.loadGame) can load the mix game sheets onto its fields;
	 * MixGameStartScene.open() keeps this instance.
	 */
	public static void createInstance() {
		// Only the first call creates the scene; later calls keep the same instance and the sheets
		// already loaded onto it.
		if (instance == null) {
			instance = new MixGameScene();
		}
	}

	/**
	 * The load step of CommonAssets.loadAll for the mix game group. It loads nothing: the mix game
	 * sheets are loaded by MainMenuScene.loadGame, so they are not loaded twice.
	 */
	public final void onSceneHide() {
	}

	/** The unload step of CommonAssets.unloadAll: unloads the mix game sheets that are loaded. */
	public final void createTextures() {
		// The atlas entries are null until the title screen makes them, so null ones and ones not
		// loaded are skipped.
		for (atlas.TextureAtlas atlas : groupAtlases()) {
			if (atlas != null && atlas.isLoaded()) {
				atlas.unload();
			}
		}
	}

	/**
	 * The reload step of CommonAssets.reloadAll: loads again the mix game sheets that
	 * MainMenuScene.loadGame made (the ones it has not made yet stay for it to load).
	 */
	public final void releaseResources() {
		// Only atlases that exist and are unloaded are loaded; null ones stay for the title screen
		// to make.
		for (atlas.TextureAtlas atlas : groupAtlases()) {
			if (atlas != null && !atlas.isLoaded()) {
				atlas.load();
			}
		}
	}

	/** The atlases of the mix game group, as MainMenuScene.loadGame fills them (null until then). */
	private atlas.TextureAtlas[] groupAtlases() {
		// Returns a new array on each call: the ten sheet atlases plus the recipe button and start
		// marker atlases, twelve in all; mainAtlas, panelAtlas, blockerAtlas and the other tiled
		// atlases are not part of it.
		return new atlas.TextureAtlas[] { baseAtlas, sheetAtlas, gearAtlas, scorebarGlowAtlas, scoreBubbleAtlas,
				gameMarkerAtlas, gameMarkerShineAtlas, itemSlotOpeningAtlas, itemSlotButtonAtlas,
				shineAnimationAtlas, recipeButtonAtlas, startMarkerAtlas };
	}

	public final void pauseGame() {
		setInputEnabled(true);
		MixGameParameter.instance.hasPendingClear = true;
		dimOverlay.visible = true;
		showStartMarker(StartMarkerType.PAUSE, true, (ActionListener) null);
		playPauseButton.setButtonType(CommonButtonType.RESUME);

		// Unregistering every cell's actor stops gem touches while paused; resumeGame registers
		// them again.
		for (int i = 0, j = gemSlots.size(); i < j; ++i) {
			MixGameCell mixGameCell = gemSlots.get(i);
			mixGameCell.overlay.unregisterTouchArea(mixGameCell.actor);
		}

		timerTask.paused = true;
		
		// The board animation runs frame 0 for 500 ms and then frame 38 for 250 ms, reporting to
		// MixStepListener kind 8. resumeGame plays the same two frames in reverse order with kind
		// 9.
		MixGameBoard mixGameBoard = startButtonPanel;
		sprite.AnimatedSprite animatedSprite = mixGameBoard.animatedSprite;
		MixStepListener listener = new MixStepListener(
				mixGameBoard, 
				8);
		animatedSprite.animationData.set(
				new long[] { 500L, 250L }, 2, 
				new int[] { 0, 38 }, 2);
		animatedSprite.setAnimationListener(listener);
	}
	
	/**
	 * Drops the bar to its floor scale, hides the glow and all six markers, and resets
	 * lastMarkerIndex. onStart and updateSlots both call it.
	 */
	public final void resetTimer() {
		timerSprite.clearEntityModifiers();
		timerSprite.setScaleY(0.00990099f);
		blockerSprite.clearEntityModifiers();
		blockerSprite.setAlpha(0.0f);
		lastMarkerIndex = Integer.MIN_VALUE;

		for (int i = 0; i < sparkleSprites.length; ++i) {
			sparkleSprites[i].setVisible(false);
		}
	}
	
	/** resetTimer under the name the result dialog uses when the table goes back to idle. */
	public final void updateSlots() {
		resetTimer();
	}

	/** Clears the cells' selection highlight (their touch overlays back to alpha 0) when a touch on the board ends. */
	public final void resetSelection() {
		clearGemScales();
	}

	/**
	 * Sets every cell's actor to alpha 0; with an empty grid it does nothing.
	 */
	public final void clearGemScales() {
		for (int i = 0, j = gemSlots.size(); i < j; ++i) {
			gemSlots.get(i).actor.setAlpha(0.0f);
		}
	}
	
	/**
	 * Clears the busy flag and the pending clear, hides the dim, and stops any banner animation
	 * still running.
	 */
	public final void resumeGame() {
		setInputEnabled(false);
		MixGameParameter.instance.hasPendingClear = false;
		dimOverlay.visible = false;

		startMarkerSprite.clearEntityModifiers();
		// Puts the banner back at the centre: 400 − w / 2 and 240 − h / 2, the same point as
		// onStart's (800 − w) / 2. For example, w 100 gives x 350.
		float h = (400.0f - startMarkerTexture.getWidth() / 2.0f);
		 
		startMarkerSprite.setPosition(
				(h), 
				(240.0f - startMarkerTexture.getHeight() / 2.0f));
		startMarkerSprite.visible = false;
		playPauseButton.setButtonType(CommonButtonType.PAUSE);
		
		// Registers the cells again, then unpauses timerTask, which therefore must still be set
		// from the running round.
		for (int i = 0, j = gemSlots.size(); i < j; ++i) {
			MixGameCell mixGameCell = gemSlots.get(i);
			mixGameCell.overlay.registerTouchArea(mixGameCell.actor);
		}
		
		timerTask.paused = false;
		
		MixGameBoard mixGameBoard = startButtonPanel;
		sprite.AnimatedSprite animatedSprite = mixGameBoard.animatedSprite;
		MixStepListener listener = new MixStepListener(
				mixGameBoard, 
				9);
		animatedSprite.animationData.set(
				new long[] { 250L, 500L }, 2, 
				new int[] { 38, 0 }, 2);
		animatedSprite.setAnimationListener(listener);
	}
	
	/**
	 * Aims the countdown effect at the shape's centre: x + width / 2 and y + height / 2. For
	 * example, x 100 and width 40 give 120.
	 */
	public final void moveCountdownTo(float f, shape.Shape blendableEntity) {
		countdownBar.playEffect(
				f, 
				(blendableEntity.getWidth() * 0.5f + blendableEntity.x), 
				(blendableEntity.getHeight() * 0.5f + blendableEntity.y));
	}
	
	public final void setInputEnabled(boolean b) {
		isInputEnabled.set(b);
		// pauseOverlay is null during onStart's first step and after onStop, so the flag is still
		// set then but the overlay is left alone.
		if (pauseOverlay != null) {
			pauseOverlay.enabled = b;
		}
	}
	
	/**
	 * For example, if the type is PAUSE, a false call saves PAUSE and shows BLANK, a second false
	 * call keeps PAUSE, and a true call restores PAUSE. A true call with nothing saved passes
	 * null.
	 */
	public final void setPlayButtonState(boolean b) {
		if (b) {
			playPauseButton.setButtonType(savedButtonType);
		} else {
			CommonButtonType buttonType = playPauseButton.buttonType;
			if (buttonType != CommonButtonType.BLANK) {
				savedButtonType = buttonType;
				playPauseButton.setButtonType(CommonButtonType.BLANK);
			}
		}
	}
	
	public final void showStartMarker(StartMarkerType type, 
			boolean b, ActionListener listener) {
		
		// The text is looked up by the resource name "mixgame_start_marker_" plus the type's
		// string form.
		startMarkerLabel.setText(GameHelper.getStringByName(
				"mixgame_start_marker_" + type));
		// The scale is reset to 2 because the exit animations leave the banner at 6.
		startMarkerSprite.setScale(2.0f);
		
		// Built once with the type, the caller's listener and b, and passed to whichever sequence
		// the type selects.
		final MixGameMarkerListener markerUpListener = 
				new MixGameMarkerListener(this, 
						type, listener, b);
		
		// READY and PAUSE: the alpha fades from 0 to 1 in 0.4 s while the banner drops from 30 px
		// above its position over 1.0 s, and a 0.3 s hold follows.
		if (type == StartMarkerType.READY 
				|| type == StartMarkerType.PAUSE) {
			
			modifier.AlphaModifier fadeIn = new modifier.AlphaModifier(
					0.4f, 0.0f, 1.0f, 
					null, 
					app.event.util.ReportingSettings.backOut(), 
					0);
			motion.MovePath path = new motion.MovePath(2);
			path.addPoint(startMarkerSprite.x, 
					startMarkerSprite.y - 30.0f);
			path.addPoint(startMarkerSprite.x, 
					startMarkerSprite.y);
			startMarkerSprite.registerEntityModifier(new modifier.SequenceModifier(
				null, markerUpListener, new modifier.Modifier[] { 
					new modifier.ParallelModifier(
							null, 
							new modifier.Modifier[] { 
									fadeIn, 
									new motion.MoveAction( 
											1.0f, 
											path, 
											app.event.util.ReportingSettings.backOut()) }), 
			new modifier.DelayModifier(0.3f) }));
		}
		else if (type == StartMarkerType.START 
				|| type == StartMarkerType.TIME_UP 
				|| type == StartMarkerType.DONE) {
			
			startMarkerSprite.setAlpha(1.0f);
			startMarkerSprite.registerEntityModifier(new modifier.SequenceModifier(
				null, 
				markerUpListener, 
				new modifier.Modifier[] { 
					new modifier.ScaleModifier(
							0.4f, 2.0f, 
							1.8f, 2.0f, 
							1.8f,
							null,
							app.event.util.EasingFunction.sineOut(), 
							1), 
					new modifier.DelayModifier(0.4f), 
					new modifier.ParallelModifier(
							null, 
							new modifier.Modifier[] { 
									new modifier.AlphaModifier(
											0.2f, 1.0f, 0.0f,
											null,
											app.event.util.EasingFunction.sineOut(), 
											0), 
									new modifier.ScaleModifier(
											0.3f, 1.8f, 
											6.0f, 1.8f, 
											6.0f,
											null,
											app.event.util.EasingFunction.sineOut(), 
											1) }) }));
		}
		else if (type == StartMarkerType.NO_MOVE) {
			startMarkerSprite.setAlpha(1.0f);
			modifier.AlphaModifier fadeIn = new modifier.AlphaModifier(
					0.4f, 0.0f, 1.0f, 
					null, 
					app.event.util.ReportingSettings.backOut(), 
					0);
			motion.MovePath path = new motion.MovePath(2);
			path.addPoint(startMarkerSprite.x, 
					startMarkerSprite.y - 30.0f);
			path.addPoint(startMarkerSprite.x, 
					startMarkerSprite.y);
			startMarkerSprite.registerEntityModifier(new modifier.SequenceModifier(
					null, 
					markerUpListener, 
					new modifier.Modifier[] { 
						new modifier.ParallelModifier(
								null, 
								new modifier.Modifier[] { 
										fadeIn, 
										new motion.MoveAction(
												0.7f, 
												path, 
												app.event.util.ReportingSettings.backOut()) }), 
						new modifier.DelayModifier(0.4f), 
						new modifier.ScaleModifier(
								0.4f, 2.0f, 
								1.8f, 2.0f, 
								1.8f,
								null,
								app.event.util.EasingFunction.sineOut(), 
								1), 
						new modifier.ParallelModifier(
								null, 
								new modifier.Modifier[] { 
										new modifier.AlphaModifier(
												0.2f, 1.0f, 0.0f,
												null,
												app.event.util.EasingFunction.sineOut(), 
												0), 
										new modifier.ScaleModifier(
												0.3f, 1.8f, 
												6.0f, 1.8f, 
												6.0f,
												null,
												app.event.util.EasingFunction.sineOut(), 
												1) }) }));
		}
		
		// PAUSE, DONE and any other type play no whistle.
		switch (type) {
		case READY:
			instance.whistleSound1.play();
			break;
		case START:
			instance.whistleSound2.play();
			break;
		case TIME_UP:
			instance.whistleSound3.play();
			break;
		case NO_MOVE:
			instance.whistleSound4.play();
			break;
		default:
			break;
		}
	}
	
	public final void showFloatingText(float x, float y, 
			Color color, final String s) {
		
		// The entity comes from floatingTextPool and is placed with its right edge at x and
		// centred on y.
		TextLabel textEntity = (TextLabel) floatingTextPool.d();
		textEntity.setText(s);
		
		textEntity.setPosition(
				x - textEntity.getWidth(), 
				y - textEntity.getHeight() / 2.0f);
		if (!textEntity.hasParent()) {
			effectRoot.attachChild(textEntity);
		}
		
		textEntity.visible = true;
		textEntity.setAlpha(0.0f);
		textEntity.setColor(color);
		// The scale of 10 set here is replaced by the parallel ScaleModifier below, which runs
		// from 1.0 to 1.25 over 0.75 s.
		textEntity.setScale(10.0f);
		
		// The text rises 40 px over 1 s. The alpha steps 0.5 s in, 0.3 s hold and 0.2 s out also
		// add up to 1 s, and MultiActionCallback kind 12 gets the scene and the entity when the
		// parallel modifier ends.
		motion.MovePath movePath = new motion.MovePath(2);
		movePath.addPoint(x, y);
		movePath.addPoint(x, y - 40.0f);

		textEntity.clearEntityModifiers();
		final MixGameScene instance = this;
		MultiActionCallback callback = new MultiActionCallback(12, instance, textEntity);
		// The elastic ease is created once, with argument 18, and cached in a static field.
		if (app.event.util.ReportingSettings.elasticInstance == null) {
			app.event.util.ReportingSettings.elasticInstance = new app.event.util.ReportingSettings(18);
		}
		app.event.util.ReportingSettings ease = app.event.util.ReportingSettings.elasticInstance;
		textEntity.registerEntityModifier(new modifier.ParallelModifier(
			callback, 
			new modifier.Modifier[] { 
				new motion.MoveAction(
						1.0f, movePath, ease), 
				new modifier.ScaleModifier(0.75f, 1.0f, 1.25f), 
				new modifier.SequenceModifier(
					null, 
					null, 
					new modifier.Modifier[] { 
							new modifier.AlphaModifier(0.5f, 0.0f, 1.0f, 0), 
							new modifier.DelayModifier(0.3f), 
							new modifier.AlphaModifier(0.2f, 1.0f, 0.0f, 0) }) }));
	}
	
	/**
	 * A short press pulse on a button (MixGameButton's play button): the entity grows by a tenth of
	 * its present scale and shrinks back, half the duration each way.
	 */
	public final void pulse(final float duration, final entity.Entity target) {
		if (target == null) {
			return;
		}
		// For example, the play button at scale 3 with a duration of 0.2 goes from 3 to 3.3 in 0.1
		// s and back to 3 in 0.1 s. A null target does nothing.
		final float scale = target.getScaleX();
		target.registerEntityModifier(new modifier.SequenceModifier(new modifier.Modifier[] {
				new modifier.ScaleModifier(duration * 0.5f, scale, scale * 1.1f),
				new modifier.ScaleModifier(duration * 0.5f, scale * 1.1f, scale) }));
	}

	public final void pulseScoreFrame() {
		// quantityLabel is null after onStop, so the bob is skipped then. Otherwise the frame
		// moves 10 px down and back over 1 s, reporting to MixGameStateListener kind 0.
		if (quantityLabel != null) {
			motion.MovePath path = new motion.MovePath(3);
			path.addPoint(quantityLabel.x, quantityLabel.y);
			path.addPoint(quantityLabel.x, quantityLabel.y + 10.0f);
			path.addPoint(quantityLabel.x, quantityLabel.y);
			motion.MoveAction action = new motion.MoveAction(1.0f, path,
					new MixGameStateListener(this, 0),
					null, app.event.util.ReportingSettings.backOut());
			quantityLabel.registerEntityModifier(action);
		}
	}
	
	public final void showItemInfo(float x, float y, InventoryItem item) {
		MixGameSprite dialog = dialogPanel;
		// A null item shows nothing.
		if (item == null) {
			return;
		}

		// Items whose type shows quality get the quality-format string, filled with the item name
		// and quality; other items show the name alone.
		if (item.getInventoryType().showItemQuality()) {
			dialog.label.setText(String.format(
					GameHelper.getStringResource(R.string.inv_item_info_quality), 
					item.getInventoryType().getItemName(false), 
					Integer.valueOf(item.getQuality())));
		} else {
			dialog.label.setText(item.getInventoryType().getItemName(false));
		}

		shape.Shape dialogText = dialog.label;
		// The box is the label size plus 8, and its bottom sits at y. For example, a 120×20 label
		// gives a 128×28 box with its top at y − 28.
		float boardWidth = (dialogText.width + 8.0f);
		float boardHeight = (dialogText.height + 8.0f);
		dialog.show(x, y - boardHeight, boardWidth, boardHeight);
	}

	/**
	 * Back from the sack or the recipe book (the fade-in's CallbackDispatcher kind 10): the sack's USE in
	 * MIXGAME_SELECTITEM mode left the picked item's index and amount in InventoryParameter, and the slot that
	 * opened the sack takes it (an index of -1: nothing picked, the slot stays as it was).
	 */
	public void onSceneReturned(final com.torrono.beyondcode.brinolin.scenemanager.SceneType returnedScene) {
		final com.torrono.beyondcode.brinolin.inventory.InventoryParameter inventory = com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance;
		if (returnedScene == com.torrono.beyondcode.brinolin.scenemanager.SceneType.INVENTORY) {
			if (inventory.inventoryCallerType == com.torrono.beyondcode.brinolin.inventory.InventoryCallerType.MIXGAME_SELECTITEM
					&& inventory.useInventorySlotIndex != -1) {
				final MixGameParameter param = MixGameParameter.instance;
				final ArrayList<InventoryItem> items = com.torrono.beyondcode.brinolin.save.GeneralParameter.current.inventoryItems;
				// Stores the picked inventory index and amount in the active mix slot, with the
				// inventory list and its size. The slot's item area then shows that slot's item.
				param.mixGameInventorySlots.assignItem(param.activeInventoryItemSlot, inventory.useInventorySlotIndex,
						inventory.useInventorySlotAmount, items, items.size());
				mixSlots[param.activeInventoryItemSlot].itemArea.setItem(param.mixGameInventorySlots.getItem(param.activeInventoryItemSlot), true);
			}
		} else if (returnedScene == com.torrono.beyondcode.brinolin.scenemanager.SceneType.BOOK) {
			recipeButtonSprite.currentTileIndex = 0;
			recipeButtonSprite.setVisible(true);
		}
	}
}
