package com.torrono.beyondcode.brinolin.mixgame;

import app.book.PageTurnButton;
import app.text.GameHelper;
import app.battle.effect.EffectHelper;
import app.effect.FootPrintManager;
import app.stage.handlers.MultiActionCallback;
import app.music.MusicTrack;
import app.stage.plaza.PlazaSpritePool;
import app.ui.ShadowedText;
import ui.TextEntity;
import app.ui.TextEntityPool;
import app.ui.TextProvider;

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
	public static MixGameScene instance;
	
	public final AtomicBoolean isInputEnabled = new AtomicBoolean(false);
	public int lastMarkerIndex = Integer.MIN_VALUE;
	public CommonButtonType savedButtonType = null;
	
	public MixGameScreen screen;
	public entity.Entity rootLayer, extraLayer;
	public FadeRectangle progressDisplay;
	public sprite.Sprite quantityLabel, coinSprite;
	public ShadowedText scoreLabel;
	public EffectOwner dialogPanel;
	public vc.b_2 dimOverlay;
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
	public ArrayList particleList;
	public ArrayList gemSlots;
	public DungeonInventoryAction pauseOverlay;
	public MixGameButton playPauseButton;
	public MixGameResultDialog resultDialog;
	public ResultPanel recipePanel;
	public sprite.Sprite blockerSprite;
	public ActionButton timerSprite;
	public TextProvider timerTask;
	public MixGameBoard startButtonPanel;
	public sprite.AnimatedSprite sparkleSprites[];
	public TileBackdrop mixBoard;
	public MixGameSlot mixSlots[];
	public TextEntityPool floatingTextPool;
	
	public MusicTrack whistleSound1, whistleSound2, 
			whistleSound3, whistleSound4, tickSound;
	public MusicTrack gemDingSound, gemShineSound, gemSelectSound,
			gemThudSound, gemDropSound;
	public MusicTrack digyaMusic, lightStingMusic, lightStingFailMusic,
			itemRepeatSound;

	public nd.a_2 mainAtlas, panelAtlas, blockerAtlas;
	public nd.b_2 sparkleAtlas, bubbleAtlas, gemAtlas, shadowAtlas, 
			slotBackAtlas, slotFrontAtlas, resultAtlas, 
			recipeButtonAtlas, startMarkerAtlas;
	
	public td.b_2 boardTexture;
	public td.b_2 frameCornerTexture;
	public td.b_2 frameTexture;
	public td.b_2 blockerTexture;
	public td.b_2 coinTexture;
	public td.b_2 panelTexture;
	public td.b_2 quantityTexture;
	public td.b_2 recipeIconTexture;
	public td.c_2 resultTexture;
	public td.c_2 bubbleTexture;
	public td.c_2 startMarkerTexture;
	public td.c_2 recipeButtonTexture;
	public td.c_2 gemTexture;
	public td.c_2 shadowTexture;
	public td.c_2 slotBackTexture;
	public td.c_2 slotFrontTexture;
	public td.c_2 sparkleTexture;
	
	@Override
	public final void onStart() {
		vd.c_2 p = GameHelper.instance.engine.p;
		setInputEnabled(true);
		
		MixGameParameter.instance.hasPendingUpdate = false;
		MixGameParameter.instance.hasPendingClear = false;
		
		mixBoard = new TileBackdrop(0.0f, false, screen, p);

		float offsetX = CommonUtils.SCREEN_OFFSET_X;
		rootLayer = new entity.Entity(offsetX, 0.0f);
		rootLayer.s(0.0f, 0.0f);
		rootLayer.J(CommonUtils.SCREEN_SCALE);
		screen.U(rootLayer);
		
		// Border
		leftFrame = new sprite.Sprite(18.0f, 16.0f, 
				frameCornerTexture, p);
		leftFrame.s(0.0f, 0.0f);
		leftFrame.J(2.0f);
		leftFrame.d = true;
		rootLayer.U(leftFrame);
		
		extraLayer = new entity.Entity();
		rootLayer.U(extraLayer);

		panelSprite = new sprite.Sprite(0.0f, 0.0f, panelTexture, p);
		panelSprite.s(0.0f, 0.0f);
		panelSprite.J(2.0f);
		rootLayer.U(panelSprite);
		
		bubbleSprite = new sprite.AnimatedSprite(180.0f, 200.0f, 
				bubbleTexture, p);
		panelSprite.U(bubbleSprite);
		
		// Initialize the countdown
		timerSprite = new ActionButton(this, p);
		timerSprite.r.i(new Color(
				0.00784313725490196f, 
				0.447058823529412f, 
				0.694117647058824f));
		timerSprite.n0();
		timerSprite.s0(164.0f);
		timerSprite.u0(0.5f);
		rootLayer.U(timerSprite);
		
		blockerSprite = new sprite.Sprite(-7.0f, -7.0f, blockerTexture, p);
		blockerSprite.P = GL10.GL_SRC_ALPHA;
		blockerSprite.Q = GL10.GL_ONE_MINUS_SRC_ALPHA;
		timerSprite.U(blockerSprite);
		
		sparkleSprites = new sprite.AnimatedSprite[6];
		sparkleSprites[0] = new sprite.AnimatedSprite(578.0f, 150.0f, 
				sparkleTexture, p);
		sparkleSprites[1] = new sprite.AnimatedSprite(582.0f, 98.0f, 
				sparkleTexture, p);
		sparkleSprites[1].J0(true);
		sparkleSprites[2] = new sprite.AnimatedSprite(580.0f, 36.0f, 
				sparkleTexture, p);
		sparkleSprites[2].K0(true);
		sparkleSprites[3] = new sprite.AnimatedSprite(578.0f, 150.0f, 
				sparkleTexture, p);
		sparkleSprites[4] = new sprite.AnimatedSprite(582.0f, 98.0f, 
				sparkleTexture, p);
		sparkleSprites[4].J0(true);
		sparkleSprites[5] = new sprite.AnimatedSprite(580.0f, 36.0f, 
				sparkleTexture, p);
		sparkleSprites[5].K0(true);
		for (int i = 0; i < sparkleSprites.length; i++) {
			sparkleSprites[i].s(0.0f, 0.0f);
			sparkleSprites[i].J(2.0f);
			sparkleSprites[i].L0(150L);
			rootLayer.U(sparkleSprites[i]);
		}
		
		resetTimer();
		
		coinSprite = new sprite.Sprite(576.0f, 12.0f, coinTexture, p);
		coinSprite.P = GL10.GL_SRC_ALPHA;
		coinSprite.Q = GL10.GL_ONE_MINUS_SRC_ALPHA;
		coinSprite.y(0.4f);
		coinSprite.s(0.0f, 0.0f);
		coinSprite.J(2.0f);
		rootLayer.U(coinSprite);
		
		gemLayer = new entity.Entity();
		rootLayer.U(gemLayer);

		effectRoot = new entity.Entity();
		rootLayer.U(effectRoot);
		
		contentRoot = new entity.Entity();
		rootLayer.U(contentRoot);
		
		td.c_2 tiledTextureRegion = CommonAssets.getTiledTexture(CommonTiledType.RETURN_BUTTON);
		float x = CommonUtils.SCREEN_WIDTH - (tiledTextureRegion.h() * CommonUtils.SCREEN_SCALE);
		
		returnButton = new MixGameTouchSprite(this, x, tiledTextureRegion, p);
		
		returnButton.c0 = 0;
		returnButton.s(0.0f, 0.0f);
		returnButton.J(CommonUtils.SCREEN_SCALE);
		screen.B0(returnButton);
		screen.U(returnButton);
		
		recipeButtonSprite = new PageTurnButton(this, 
				recipeButtonTexture, p);
		recipeButtonSprite.s(0.0f, 0.0f);
		recipeButtonSprite.J(2.0f);
		recipeButtonSprite.c0 = 0;
		recipeButtonSprite.P = GL10.GL_SRC_ALPHA;
		recipeButtonSprite.Q = GL10.GL_ONE_MINUS_SRC_ALPHA;
		screen.B0(recipeButtonSprite);
		contentRoot.U(recipeButtonSprite);
		
		recipeButtonLabel = new MixGameLimitedText(
				0.0f, 12.0f, 
				CommonAssets.getFont(CommonFontType.FONT_QUANTITY_STROKE), 
				"[Recipe Button]", 
				new b5.f_2(AutoWrap.WORDS, 
				recipeButtonSprite.V, HorizontalAlign.CENTER), p);
		recipeButtonLabel.G0(GameHelper.getStringResource(R.string.mixgame_recipe_book_title));
		recipeButtonLabel.m(CommonUtils.FONT_BLUE_COLOR);
		recipeButtonLabel.J(0.35f);
		recipeButtonSprite.U(recipeButtonLabel);
		
		td.a_2 pt = CommonAssets.getTexture(CommonTextureType.BUTTON_PRESS_EFFECT);
		buttonEffect = new PlazaSpritePool(pt, p);
		particleList = new ArrayList();
		
		gemSlots = new ArrayList();
		// The grid is created as 96 cells up front. Each cell adds its background before its
		// actor, so the actor draws on top.
		for (int i = 0; i < 96; ++i) {
			MixGameCell mixGameCell = new MixGameCell(i, 
					gemTexture, shadowTexture, p);
			mixGameCell.overlay = screen;
			gemLayer.U(mixGameCell.background);
			gemLayer.U(mixGameCell.actor);
			mixGameCell.reset();
			gemSlots.add(mixGameCell);
		}
		
		countdownBar = new ActionButton2(p);
		screen.U(countdownBar);
		
		floatingTextPool = new TextEntityPool(
				CommonAssets.getFont(CommonFontType.FONT_QUANTITY), 
				20, new b5.f_2(AutoWrap.LETTERS, 
				100.0f, HorizontalAlign.CENTER), p);
		
		// Create the 3 mixer slots
		mixSlots = new MixGameSlot[3];
		mixSlots[0] = new MixGameSlot(0, 8.0f, 
				slotBackTexture, slotFrontTexture, p);
		mixSlots[1] = new MixGameSlot(1, 126.0f, 
				slotBackTexture, slotFrontTexture, p);
		mixSlots[2] = new MixGameSlot(2, 244.0f, 
				slotBackTexture, slotFrontTexture, p);
		for (MixGameSlot mixSlot : mixSlots) {
			mixSlot.scene = screen;
			contentRoot.U(mixSlot.lowerButton);
			contentRoot.U(mixSlot.upperButton);
			mixSlot.touchArea.g(contentRoot);
			contentRoot.U(mixSlot.effectSprite);
			mixSlot.touchArea.w(mixSlot.scene);
			mixSlot.scene.B0(mixSlot.lowerButton);
			mixSlot.scene.B0(mixSlot.upperButton);
		}
		
		// Paused interface
		pauseOverlay = new DungeonInventoryAction(this, p, 1);
		screen.U(pauseOverlay.container);
		pauseOverlay.enabled = true;
		pauseOverlay.scene = screen;
		pauseOverlay.scene.B0(pauseOverlay.touchArea);
		
		quantityLabel = new sprite.Sprite(658.0f, 184.0f, quantityTexture, p);
		contentRoot.U(quantityLabel);
		
		// Right aligned font label for the score
		scoreLabel = new ShadowedText(
				12.0f, 22.0f, 
				CommonAssets.getFont(CommonFontType.FONT_QUANTITY_LARGER), 
				"9999",
				4, 
				CommonUtils.FONT_BLUE_COLOR, 
				CommonUtils.FONT_STROKE_COLOR, 
				new b5.f_2(AutoWrap.WORDS, 100.0f, HorizontalAlign.RIGHT), p);
		scoreLabel.attachToScene(quantityLabel);
		pulseScoreFrame();
		
		quantityLabel.b = false;
		
		// Result panel
		ResultPanel panel = new ResultPanel();
		panel.progress = 0.0f;
		panel.count = 0;
		td.a_2 slotBorderTexture = CommonAssets.getTexture(CommonTextureType.INVENTORY_SLOT_BORDER);
		panel.slot = new sprite.Sprite(658.0f, 184.0f, slotBorderTexture, p);
		panel.touchArea = new b5.d_2(5.0f, 5.0f, p);
		panel.touchArea.M(0.0f, 0.0f);
		panel.touchArea.L(2.0f);
		panel.touchArea.g(panel.slot);
		panel.icon = new sprite.Sprite(8.0f, 
				slotBorderTexture.a() - recipeIconTexture.a() - 8.0f, 
				recipeIconTexture, p);
		panel.icon.J(2.0f);
		panel.slot.U(panel.icon);
		panel.highlight = new ActionButton(panel, 
				slotBorderTexture.h(), slotBorderTexture.a(), p, 4);
		panel.highlight.y(0.0f);
		panel.slot.U(panel.highlight);
		recipePanel = panel;
		panel.scene = screen;
		rootLayer.U(panel.slot);
		recipePanel.showResult(false);

		dimOverlay = new vc.b_2(0.0f, 0.0f, 
				CommonUtils.SCREEN_WIDTH, 
				CommonUtils.SCREEN_HEIGHT, p);
		dimOverlay.P = GL10.GL_SRC_ALPHA;
		dimOverlay.Q = GL10.GL_ONE_MINUS_SRC_ALPHA;
		dimOverlay.m(Color.b);
		dimOverlay.y(0.5f);
		dimOverlay.b = false;
		dimOverlay.d = true;
		contentRoot.U(dimOverlay);
		
		frameTop = new sprite.Sprite(18.0f, 16.0f, 
				frameCornerTexture, p);
		frameTop.s(0.0f, 0.0f);
		frameTop.J(2.0f);
		frameTop.P = GL10.GL_SRC_ALPHA;
		frameTop.Q = GL10.GL_ONE_MINUS_SRC_ALPHA;
		frameTop.r.i(Color.b);
		frameTop.n0();
		frameTop.y(0.8f);
		frameTop.d = true;
		dimOverlay.U(frameTop);
		
		float offsetX2 = EffectHelper.computeCenteredOffset(
				frameTexture, 2.0f, 800.0f);
		rightFrame = new sprite.Sprite(offsetX2, 
				480.0f - (frameTexture.a() * 2.0f), 
				frameTexture, p);
		rightFrame.s(0.0f, 0.0f);
		rightFrame.J(2.0f);
		rightFrame.d = false;
		contentRoot.U(rightFrame);
		
		// The start marker banner
		startMarkerSprite = new MixGameTouchSprite(this, 
				(800.0f - startMarkerTexture.h()) / 2.0f, 
				(480.0f - startMarkerTexture.a()) / 2.0f, 
				startMarkerTexture, p);
		startMarkerSprite.P = GL10.GL_SRC_ALPHA;
		startMarkerSprite.Q = GL10.GL_ONE_MINUS_SRC_ALPHA;
		startMarkerSprite.J(2.0f);
		startMarkerSprite.b = false;
		contentRoot.U(startMarkerSprite);
		
		// Centered horizontally
		startMarkerLabel = new ShadowedText(0.0f, 13.0f, 
				CommonAssets.getFont(CommonFontType.FONT_MENU), 
				"[Start Marker]", 20, CommonUtils.FONT_BLUE_COLOR, 
				CommonUtils.FONT_STROKE_COLOR, 
				new b5.f_2(AutoWrap.WORDS, 
				startMarkerSprite.V, HorizontalAlign.CENTER), p);
		startMarkerLabel.C0(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		startMarkerLabel.setShadowOffsetX(-1.0f);
		startMarkerLabel.s(0.0f, 0.0f);
		startMarkerLabel.J(2.0f);
		startMarkerLabel.forceShowShadow();
		startMarkerLabel.attachToScene(startMarkerSprite);
		
		// Play / pause button
		td.c_2 tiledTextureRegion2 = CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON);
		playPauseButton = new MixGameButton(this, 
				tiledTextureRegion2, screen, p);
		playPauseButton.setButtonType(CommonButtonType.PLAY);
		playPauseButton.attachTo(contentRoot);
		playPauseButton.setScale(3.0f);
		// The button is attached once to apply its setup, then detached right away, so it starts
		// hidden until it is added again.
		playPauseButton.detach();
	
		startButtonPanel = new MixGameBoard(boardTexture, 
				(td.c_2) ((FootPrintManager) EffectPlayer.instance.footPrintManager).footPrintTypes, 
				sparkleTexture, p);
		startButtonPanel.playSimpleAnimation();
		rootLayer.U(startButtonPanel);
		
		resultDialog = new MixGameResultDialog(screen, resultTexture, p);
		screen.U(resultDialog);
		
		dialogPanel = new EffectOwner(
				OverlayPanel.panelColor, 
				screen, p);
		ed.a_2 textLabel = new ed.a_2(4.0f, 4.0f, 
				CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER), 
				"", 200, p);
		dialogPanel.label = textLabel;
		textLabel.r.i(CommonUtils.FONT_BLUE_COLOR);
		textLabel.n0();
		dialogPanel.label.P = GL10.GL_SRC_ALPHA;
		dialogPanel.label.Q = GL10.GL_ONE_MINUS_SRC_ALPHA;
		dialogPanel.container.U(dialogPanel.label);
		
		scoreBanner = new ItemInfoBox((800.0f - CommonUtils.SCREEN_OFFSET_X) * 0.5f, 405.0f, screen, p);
		infoBanner = new DialogBox(400.0f, 375.0f, screen, p);
		screen.U(infoBanner);
		
		// The scene fades in from a solid color over 0.5s, and callback 3 continues the startup
		// sequence after the fade.
		progressDisplay = new FadeRectangle(0.0f, 
				CommonUtils.SCREEN_WIDTH, CommonUtils.SCREEN_HEIGHT, p);
		screen.U(progressDisplay);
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
	}

	@Override
	public final void onStop() {
		// Teardown mostly reverses the order of onStart. Touch areas are unregistered from the
		// screen before their entities are disposed, so no touch reaches an entity that is already
		// released.
		resultDialog.a();
		
		// Info boxes
		infoBanner.a();
		infoBanner = null;
		
		scoreBanner.release();
		scoreBanner = null;
		
		// Play/Pause button
		playPauseButton.unregister();
		playPauseButton.refresh();
		playPauseButton = null;
		
		startMarkerLabel.v();
		startMarkerLabel.a();
		startMarkerLabel = null;
		
		startMarkerSprite.v();
		startMarkerSprite.a();
		startMarkerSprite = null;
		
		rightFrame.v();
		rightFrame.a();
		rightFrame = null;
		
		frameTop.v();
		frameTop.a();
		frameTop = null;
		
		dimOverlay.v();
		dimOverlay.a();
		dimOverlay = null;
		
		startButtonPanel.v();
		startButtonPanel.a();
		startButtonPanel = null;
		
		scoreLabel.v();
		scoreLabel.a();
		scoreLabel = null;
		
		quantityLabel.v();
		quantityLabel.a();
		quantityLabel = null;
		
		// Release the result panel
		ResultPanel panel = recipePanel;
		panel.scene.C0(panel.highlight);
		panel.highlight.v();
		panel.highlight.a();
		panel.highlight = null;
		panel.icon.v();
		panel.icon.a();
		panel.icon = null;
		panel.touchArea.j();
		panel.touchArea = null;
		panel.slot.v();
		panel.slot.a();
		panel.slot = null;
		recipePanel = null;
		
		pauseOverlay.release();
		pauseOverlay = null;
		
		countdownBar.v();
		countdownBar.a();
		countdownBar = null;
		
		// Release the mixer slots
		for (int i = 0; i < mixSlots.length; ++i) {
			MixGameSlot mixGameSlot = mixSlots[i];
			mixGameSlot.touchArea.P(mixGameSlot.scene);
			mixGameSlot.scene.C0(mixGameSlot.lowerButton);
			mixGameSlot.scene.C0(mixGameSlot.upperButton);
			mixGameSlot.effectSprite.v();
			mixGameSlot.effectSprite.a();
			mixGameSlot.upperButton.v();
			mixGameSlot.upperButton.a();
			mixGameSlot.lowerButton.v();
			mixGameSlot.lowerButton.a();
			mixGameSlot.touchArea.j();
			mixSlots[i] = null;
		}
		
		// Mix grid
		for (int i = gemSlots.size() - 1; i >= 0; --i) {
			MixGameCell cell = (MixGameCell) gemSlots.remove(i);
			cell.overlay.C0(cell.actor);
			cell.actor.v();
			cell.actor.a();
			cell.gemSprite.v();
			cell.gemSprite.a();
			cell.background.v();
			cell.background.a();
		}
		
		// Return button
		screen.C0(returnButton);
		returnButton.v();
		returnButton.a();
		returnButton = null;
		
		recipeButtonLabel.v();
		recipeButtonLabel.a();
		recipeButtonLabel = null;
		
		screen.C0(recipeButtonSprite);
		recipeButtonSprite.v();
		recipeButtonSprite.a();
		recipeButtonSprite = null;
		
		// Particles still in use are detached and returned to the pool before the pool itself is
		// disposed.
		for (int i = particleList.size() - 1; i >= 0; --i) {
			sprite.Sprite particle = (sprite.Sprite) particleList.remove(i);
			particle.F();
			buttonEffect.C(particle);
		}
		
		buttonEffect.F();
		floatingTextPool.F();
		floatingTextPool = null;
		
		dialogPanel.release();
		dialogPanel = null;
		
		progressDisplay.v();
		progressDisplay.a();
		progressDisplay = null;
		
		contentRoot.v();
		contentRoot.a();
		contentRoot = null;
		
		effectRoot.v();
		effectRoot.a();
		effectRoot = null;
		
		leftFrame.v();
		leftFrame.a();
		leftFrame = null;
		
		gemLayer.v();
		gemLayer.a();
		gemLayer = null;
		
		extraLayer.v();
		extraLayer.a();
		extraLayer = null;
		
		for (int i = 0; i < sparkleSprites.length; ++i) {
			sparkleSprites[i].v();
			sparkleSprites[i].a();
			sparkleSprites[i] = null;
		}
		
		blockerSprite.v();
		blockerSprite.a();
		blockerSprite = null;
		
		timerSprite.v();
		timerSprite.a();
		timerSprite = null;
		
		coinSprite.v();
		coinSprite.a();
		coinSprite = null;
		
		bubbleSprite.v();
		bubbleSprite.a();
		bubbleSprite = null;
		
		panelSprite.v();
		panelSprite.a();
		panelSprite = null;
		
		rootLayer.v();
		rootLayer.a();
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
		try {
			// The music is faded only when it is actually playing, has a player and is flagged as
			// music. Every other case disposes it at once. If any step throws, release() is called
			// so onStop still runs to completion.
			if (music.isPlaying.get() && music.player != null) {
				if (music.isMusic) {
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
		
		// A collection is requested after the many large textures and sounds in this scene are
		// released.
		System.gc();
	}

	// ===========================================================
	// Methods
	// ===========================================================
	
	public final void endGame(boolean timeUp) {
		// The timer task may already be null when the game ends, so only the paused flag is
		// guarded. The engine call and the clearing of the field still run either way.
		if (timerTask != null) {
			timerTask.paused = true;
		}
		GameHelper.instance.engine.g(timerTask);
		timerTask = null;
		
		// When the player finishes early, the countdown bar is scaled through two steps down to
		// about 0.0099. On time-up it is shrunk only if its height is still above 3, so a bar that
		// has nearly run out is left as it is.
		if (!timeUp) {
			timerSprite.F();
			ActionButton a = timerSprite;
			float z = (a.z() * 0.4f);
			qc.i_2 o1 = new qc.i_2(
					z / app.adapters.W, 
					1.0f, 1.0f, 
					app.adapters.A, 
					1.0f);
			float z2 = (a.z() * 0.4f);
			timerSprite.d(new qc.p(
					null, 
					null, 
					new qc.g[] { 
					o1, 
					new qc.i_2(
						z2 / app.adapters.W, 
						1.0f, 1.0f, 
						app.adapters.A, 
						0.00990099f)}));
		}
		else {
			if (timerSprite.z() > 3.0f) {
				timerSprite.F();
				ActionButton a = timerSprite;
				float z = (a.z() * 0.8f);
				timerSprite.d(new qc.i_2(
						z / app.adapters.W, 1.0f, 1.0f, 
						app.adapters.A, 
						0.00990099f));
			}
		}
		
		clearGemScales();
		MixGameParameter.instance.hasPendingUpdate = false;
		setInputEnabled(true);
		
		dimOverlay.b = true;
		setPlayButtonState(false);
		showStartMarker(timeUp ? MixGameAssets.StartMarkerType.TIME_UP : MixGameAssets.StartMarkerType.DONE, 
				false, 
				new MixGameSequenceCallback(this, 2));
	}
	
	public final void pauseGame() {
		setInputEnabled(true);
		MixGameParameter.instance.hasPendingClear = true;
		dimOverlay.b = true;
		showStartMarker(MixGameAssets.StartMarkerType.PAUSE, true, (ActionListener) null);
		playPauseButton.setButtonType(CommonButtonType.RESUME);

		// While paused, every gem cell's touch area is unregistered so the grid ignores touches.
		// resumeGame registers the same actors again.
		for (int i = 0, j = gemSlots.size(); i < j; ++i) {
			MixGameCell mixGameCell = (MixGameCell) gemSlots.get(i);
			mixGameCell.overlay.C0(mixGameCell.actor);
		}

		timerTask.paused = true;
		
		MixGameBoard mixGameBoard = startButtonPanel;
		sprite.AnimatedSprite animatedSprite = mixGameBoard.animatedSprite;
		MixStepListener listener = new MixStepListener(
				mixGameBoard, 
				8);
		// The board animation runs from frame 0 to 38 when pausing and from 38 back to 0 when
		// resuming. The listener ids 8 and 9 tell the two directions apart.
		animatedSprite.j0.a(
				new long[] { 500L, 250L }, 2, 
				new int[] { 0, 38 }, 2);
		animatedSprite.S0(listener);
	}
	
	/**
	 * This returns the countdown to its near-zero starting height, hides the blocker and sparkles,
	 * and resets lastMarkerIndex to its "no marker yet" sentinel.
	 */
	public final void resetTimer() {
		timerSprite.F();
		timerSprite.u0(0.00990099f);
		blockerSprite.F();
		blockerSprite.y(0.0f);
		lastMarkerIndex = Integer.MIN_VALUE;

		for (int i = 0; i < sparkleSprites.length; ++i) {
			sparkleSprites[i].setVisible(false);
		}
	}
	
	public final void clearGemScales() {
		for (int i = 0, j = gemSlots.size(); i < j; ++i) {
			((MixGameCell) gemSlots.get(i)).actor.y(0.0f);
		}
	}
	
	public final void resumeGame() {
		setInputEnabled(false);
		MixGameParameter.instance.hasPendingClear = false;
		dimOverlay.b = false;

		startMarkerSprite.F();
		// The marker is reset to the center of the 800x480 layout, measured from half-size offsets
		// 400 and 240.
		float h = (400.0f - startMarkerTexture.h());
		 
		startMarkerSprite.k(
				(h), 
				(240.0f - startMarkerTexture.a()));
		startMarkerSprite.b = false;
		playPauseButton.setButtonType(CommonButtonType.PAUSE);
		
		for (int i = 0, j = gemSlots.size(); i < j; ++i) {
			MixGameCell mixGameCell = (MixGameCell) gemSlots.get(i);
			mixGameCell.overlay.B0(mixGameCell.actor);
		}
		
		timerTask.paused = false;
		
		MixGameBoard mixGameBoard = startButtonPanel;
		sprite.AnimatedSprite animatedSprite = mixGameBoard.animatedSprite;
		MixStepListener listener = new MixStepListener(
				mixGameBoard, 
				9);
		animatedSprite.j0.a(
				new long[] { 250L, 500L }, 2, 
				new int[] { 38, 0 }, 2);
		animatedSprite.S0(listener);
	}
	
	public final void moveCountdownTo(float f, zc.a_2 blendableEntity) {
		countdownBar.playEffect(
				f, 
				(blendableEntity.S() * 0.5f + blendableEntity.s), 
				(blendableEntity.z() * 0.5f + blendableEntity.t));
	}
	
	/**
	 * pauseOverlay is created after the first call made from onStart, so the null check lets this
	 * run before the overlay exists.
	 */
	public final void setInputEnabled(boolean b) {
		isInputEnabled.set(b);
		if (pauseOverlay != null) {
			pauseOverlay.enabled = b;
		}
	}
	
	/**
	 * Passing true restores the button type saved by an earlier false call. If no false call came
	 * first, savedButtonType is still null.
	 */
	public final void setPlayButtonState(boolean b) {
		if (b) {
			playPauseButton.setButtonType(savedButtonType);
		} else {
			// BLANK is never stored as the saved type, so calling this twice with false still
			// keeps the last real button type for restoring later.
			CommonButtonType buttonType = playPauseButton.buttonType;
			if (buttonType != CommonButtonType.BLANK) {
				savedButtonType = buttonType;
				playPauseButton.setButtonType(CommonButtonType.BLANK);
			}
		}
	}
	
	public final void showStartMarker(MixGameAssets.StartMarkerType type, 
			boolean b, ActionListener listener) {
		
		// The label text is looked up as a string resource named after the marker type, so each
		// StartMarkerType needs a matching "mixgame_start_marker_" entry.
		startMarkerLabel.G0(GameHelper.getStringByName(
				"mixgame_start_marker_" + type));
		startMarkerSprite.J(2.0f);
		
		final MixGameMarkerListener markerUpListener = 
				new MixGameMarkerListener(this, 
						type, listener, b);
		
		// READY and PAUSE drop the marker 30 units into place while fading it in, then wait 0.3s
		// before the listener fires.
		if (type == MixGameAssets.StartMarkerType.READY 
				|| type == MixGameAssets.StartMarkerType.PAUSE) {
			
			qc.a_2 fadeIn = new qc.a_2(
					0.4f, 0.0f, 1.0f, 
					null, 
					d7.e_2.m(), 
					0);
			motion.MovePath path = new motion.MovePath(2);
			path.addPoint(startMarkerSprite.s, 
					startMarkerSprite.t - 30.0f);
			path.addPoint(startMarkerSprite.s, 
					startMarkerSprite.t);
			startMarkerSprite.d(new qc.p(
				null, markerUpListener, new qc.g[] { 
					new qc.j_2(
							null, 
							new qc.g[] { 
									fadeIn, 
									new motion.MoveAction( 
											1.0f, 
											path, 
											d7.e_2.m()) }), 
			new qc.c_2(0.3f) }));
		}
		else if (type == MixGameAssets.StartMarkerType.START 
				|| type == MixGameAssets.StartMarkerType.TIME_UP 
				|| type == MixGameAssets.StartMarkerType.DONE) {
			
			startMarkerSprite.y(1.0f);
			startMarkerSprite.d(new qc.p(
				null, 
				markerUpListener, 
				new qc.g[] { 
					new qc.i_2(
							0.4f, 2.0f, 
							1.8f, 2.0f, 
							1.8f,
							null,
							d7.d_2.p(), 
							1), 
					new qc.c_2(0.4f), 
					new qc.j_2(
							null, 
							new qc.g[] { 
									new qc.a_2(
											0.2f, 1.0f, 0.0f,
											null,
											d7.d_2.p(), 
											0), 
									new qc.i_2(
											0.3f, 1.8f, 
											6.0f, 1.8f, 
											6.0f,
											null,
											d7.d_2.p(), 
											1) }) }));
		}
		else if (type == MixGameAssets.StartMarkerType.NO_MOVE) {
			startMarkerSprite.y(1.0f);
			qc.a_2 fadeIn = new qc.a_2(
					0.4f, 0.0f, 1.0f, 
					null, 
					d7.e_2.m(), 
					0);
			motion.MovePath path = new motion.MovePath(2);
			path.addPoint(startMarkerSprite.s, 
					startMarkerSprite.t - 30.0f);
			path.addPoint(startMarkerSprite.s, 
					startMarkerSprite.t);
			startMarkerSprite.d(new qc.p(
					null, 
					markerUpListener, 
					new qc.g[] { 
						new qc.j_2(
								null, 
								new qc.g[] { 
										fadeIn, 
										new motion.MoveAction(
												0.7f, 
												path, 
												d7.e_2.m()) }), 
						new qc.c_2(0.4f), 
						new qc.i_2(
								0.4f, 2.0f, 
								1.8f, 2.0f, 
								1.8f,
								null,
								d7.d_2.p(), 
								1), 
						new qc.j_2(
								null, 
								new qc.g[] { 
										new qc.a_2(
												0.2f, 1.0f, 0.0f,
												null,
												d7.d_2.p(), 
												0), 
										new qc.i_2(
												0.3f, 1.8f, 
												6.0f, 1.8f, 
												6.0f,
												null,
												d7.d_2.p(), 
												1) }) }));
		}
		
		// Only these four marker types play a whistle. PAUSE and DONE play no sound.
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
		
		TextEntity textEntity = (TextEntity) floatingTextPool.d();
		textEntity.G0(s);
		
		// The text is placed one full width left of x and centered vertically on y. For example, a
		// 60-wide, 20-high text at x=300, y=200 starts at (240, 190).
		textEntity.k(
				x - textEntity.S(), 
				y - textEntity.z() / 2.0f);
		// Pooled text entities may already be attached from an earlier use; attaching only when
		// unattached keeps one entity from being added to effectRoot twice.
		if (!textEntity.K()) {
			effectRoot.U(textEntity);
		}
		
		textEntity.b = true;
		textEntity.y(0.0f);
		textEntity.m(color);
		textEntity.J(10.0f);
		
		motion.MovePath movePath = new motion.MovePath(2);
		movePath.addPoint(x, y);
		// The text rises 40 units over one second while it scales from 1.0 to 1.25 and fades in
		// for 0.5s, holds for 0.3s, then fades out for 0.2s.
		movePath.addPoint(x, y - 40.0f);

		// Earlier modifiers are cleared before the new sequence is registered, so a recycled
		// entity never runs its old rise or fade alongside the new one.
		textEntity.F();
		final MixGameScene instance = this;
		MultiActionCallback callback = new MultiActionCallback(12, instance, textEntity);
		// The ease object is created lazily and cached in a static field, so every floating text
		// after the first reuses the same instance.
		if (d7.e_2.b == null) {
			d7.e_2.b = new d7.e_2(18);
		}
		d7.e_2 ease = d7.e_2.b;
		textEntity.d(new qc.j_2(
			callback, 
			new qc.g[] { 
				new motion.MoveAction(
						1.0f, movePath, ease), 
				new qc.i_2(0.75f, 1.0f, 1.25f), 
				new qc.p(
					null, 
					null, 
					new qc.g[] { 
							new qc.a_2(0.5f, 0.0f, 1.0f, 0), 
							new qc.c_2(0.3f), 
							new qc.a_2(0.2f, 1.0f, 0.0f, 0) }) }));
	}
	
	public final void pulseScoreFrame() {
		// This checks for null because quantityLabel is cleared in onStop while callbacks may
		// still reach this method.
		if (quantityLabel != null) {
			motion.MovePath path = new motion.MovePath(3);
			path.addPoint(quantityLabel.s, quantityLabel.t);
			path.addPoint(quantityLabel.s, quantityLabel.t + 10.0f);
			path.addPoint(quantityLabel.s, quantityLabel.t);
			motion.MoveAction action = new motion.MoveAction(1.0f, path,
					new MixGameStateListener(this, 0),
					null, d7.e_2.m());
			quantityLabel.d(action);
		}
	}
	
	public final void showItemInfo(float x, float y, InventoryItem item) {
		EffectOwner dialog = dialogPanel;
		// A null item shows no dialog and leaves the label text unchanged.
		if (item == null) {
			return;
		}

		if (item.getInventoryType().showItemQuality()) {
			dialog.label.G0(String.format(
					GameHelper.getStringResource(R.string.inv_item_info_quality), 
					item.getInventoryType().getItemName(false), 
					Integer.valueOf(item.getQuality())));
		} else {
			dialog.label.G0(item.getInventoryType().getItemName(false));
		}

		zc.a_2 dialogText = dialog.label;
		// The dialog is sized to the text plus 8 units and opens above the touch point: a 100x30
		// label at y=300 gives a 108x38 box whose top edge is at y=262.
		float boardWidth = (dialogText.V + 8.0f);
		float boardHeight = (dialogText.W + 8.0f);
		dialog.show(x, y - boardHeight, boardWidth, boardHeight);
	}
}
