/*
 * Holds the textures, entities, sounds and round logic of the mix game scene as one shared
 * instance, and drives a timed round in which board markers are matched for gold, XP and time. The
 * host calls loadResources to fill the atlases, setScene to hand over the scene, then
 * onCreateScene to build the entity tree, HUD and sounds; onDestroyScene and releaseResources undo
 * these in turn. A round runs through toggleRoundStart (READY and START banners, then a one-second
 * repeating timer), repeated applyMarkerResults calls that tally hits and refill the board in two
 * 0.4 s steps, and endRound when time runs out or the round is finished. MixGameParameter.instance
 * carries the shared round state (isRoundActive, isPaused, timer value, scores, marker types),
 * while busyFlag blocks new input during animations and transitions. Pausing and resuming go
 * through the play button, handleSceneTick and resumeIfReady, all of which read these same flags.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.book.BookParameter;
import com.torrono.beyondcode.brinolin.book.booktype.BookType;
import com.torrono.beyondcode.brinolin.common.BaseSceneAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonButton;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.InventoryButton;
import com.torrono.beyondcode.brinolin.common.ItemNotice;
import com.torrono.beyondcode.brinolin.common.ScreenTransition;
import com.torrono.beyondcode.brinolin.common.SparkleEffect;
import com.torrono.beyondcode.brinolin.common.ToastMessage;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageManager;

import sprite.Sprite;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.music.MusicTrack;

import org.andengine.engine.Engine;
import org.andengine.entity.text.AutoWrap;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

import uc.EaseOut;

import y1.OutlinedText;
import y1.PooledText;
import y1.SpritePool;
import y1.TextPool;
import factory.TextureAtlasFactory;

import modifier.ParallelModifier;

/**
 * Nearly every method reads fields that onCreateScene creates, so they must not be called before
 * onCreateScene or after onDestroyScene has nulled those fields.
 */
public class MixGameAssets extends BaseSceneAssets
{
	/**
	 * Set by createInstance. playStartMarker, onInventoryItemUsed and the listener in
	 * onInventoryItemUsed reach sounds and toasts through this static field rather than through
	 * this, so it must point at the object whose scene is running.
	 */
	public static MixGameAssets instance;

	/**
	 * Plain atlases hold their regions at fixed pixel offsets chosen in loadResources, while the
	 * buildable atlases further down are packed by a BlackPawn builder. Every atlas is unloaded
	 * and nulled in releaseResources.
	 */
	private atlas.TextureAtlas mainAtlas;
	private ac.TextureRegion mainRegion;
	private atlas.TextureAtlas baseAtlas;
	private ac.TextureRegion baseRegion2, baseRegion3, scoreBarRegion, timerRegion, mixTableRegion, exclamationRegion;
	private atlas.TextureAtlas scoreBarGlowAtlas;
	private ac.TextureRegion scoreBarGlowRegion;
	private atlas.BuildableBitmapTextureAtlas scoreBubbleAtlas;
	private geometry.TiledTextureRegion scoreBubbleRegion;
	private atlas.BuildableBitmapTextureAtlas gearAtlas, gamemarkerAtlas, gamemarkerShineAtlas, itemSlotOpeningAtlas,
			itemSlotButtonAtlas, shineAnimationAtlas;
	private geometry.TiledTextureRegion gearRegion, gamemarkerRegion, gamemarkerShineRegion, itemSlotOpeningRegion, itemSlotButtonRegion,
			shineAnimationRegion;
	private atlas.BuildableBitmapTextureAtlas recipeButtonAtlas;
	private geometry.TiledTextureRegion recipeButtonRegion;
	private atlas.BuildableBitmapTextureAtlas startMarkerAtlas;
	private geometry.TiledTextureRegion startMarkerRegion;

	/**
	 * Supplied by setScene; onCreateScene attaches to it and registers touch areas on it, so
	 * setScene must come first.
	 */
	private scene.Scene scene;
	private com.torrono.beyondcode.brinolin.common.SceneBackground sceneBackground;
	/**
	 * Shifted right by CommonUtils.offsetX and scaled by CommonUtils.scale from its top-left
	 * corner, so its children are placed in an 800 by 480 design space. The order in which the
	 * layers below are attached to it sets their draw order.
	 */
	private entity.EventData rootLayer;
	private entity.EventData boardLayer;
	private entity.EventData foregroundLayer;
	private entity.EventData overlayLayer;
	private entity.EventData hudLayer;
	private Sprite backgroundSprite;
	private Sprite baseSprite;
	private sprite.AnimatedSprite gearSprite;
	/**
	 * Its scaleY is the score fill level, scaled about its bottom edge. The value runs from
	 * 0.00990099 (nearly empty) up to the 1.01 cap set in updateScoreBar.
	 */
	private db.Rectangle progressBar;
	private Sprite progressGlow;
	/**
	 * Six score bubbles. Entries 0 to 2 sit at fixed heights and appear once the fill passes 0.2,
	 * 0.6 and 0.9. Entries 3 to 5 follow the top edge of the fill whenever it is above 0.1.
	 */
	private sprite.AnimatedSprite[] barMarkers;
	private Sprite scoreFillSprite;

	/**
	 * tryStartRound only proceeds while this button is visible and shows tile 0.
	 */
	sprite.AnimatedSprite returnButton;
	sprite.AnimatedSprite recipeButton;
	label.TextLabel recipeButtonLabel;

	private SpritePool effectPool;
	/**
	 * Pooled burst sprites from spawnMarkerBurst that are still animating, so that onDestroyScene
	 * can recycle any that have not finished.
	 */
	private ArrayList floatingSprites;
	/** Marker entities on the board, one per marker slot */
	public ArrayList markers;
	private SparkleEffect particleEffect;
	private TextPool floatingTextPool;
	/** The three item slots */
	private MixGameItemSlot[] itemSlots;
	private InventoryButton inventoryButton;
	private Sprite hintPopupSprite;
	private OutlinedText timerText;
	private MixGameHint hintSprite;
	/**
	 * Half-alpha full-screen cover shown during banners, pauses and the end of a round; it carries
	 * dimBarSprite as a child, so both show and hide together.
	 */
	db.Rectangle dimOverlay;
	private Sprite dimBarSprite;
	private Sprite cornerSprite;
	/**
	 * Banner sprite for the READY, START, PAUSE, TIME_UP, DONE and NO_MOVE messages. Its alpha is
	 * copied onto startMarkerText every frame.
	 */
	private sprite.AnimatedSprite startMarkerSprite;
	private OutlinedText startMarkerText;
	private CommonButton playButton;
	public MixGameTable ticker;
	public MixGameCombination bookPanel;
	private MixGameItemDrop inventoryDropHandler;
	private ItemNotice inventoryDisplay;
	private ToastMessage toastMessage;
	private ScreenTransition transitionEffect;
	/**
	 * Null until startTimer runs, and null again after endRound or onDestroyScene. stopTimer and
	 * pauseTimer call it without a null check.
	 */
	private y1.RepeatingTimer timerTask;

	/**
	 * Created at the end of onCreateScene and released or faded out in onDestroyScene.
	 */
	public MusicTrack whistle1Sound, whistle2Sound, whistle3Sound, whistle4Sound;
	public MusicTrack watchTickSound;
	public MusicTrack gemDingSound;
	public MusicTrack gemShineSound;
	public MusicTrack gemSelectSound;
	public MusicTrack gemThudSound;
	public MusicTrack gemDropSound;
	public MusicTrack digyaMusic;
	public MusicTrack lightStingMusic;
	public MusicTrack lightStingFailMusic;
	public MusicTrack itemRepeatSound;

	/**
	 * True while an animation, a transition or a pause owns the scene. setBusy also locks the
	 * inventory button with it, and applyMarkerResults and handleSceneTick read it to decide what
	 * may run.
	 */
	private final AtomicBoolean busyFlag = new AtomicBoolean(false);
	/**
	 * Glow loop state for updateScoreBar. Integer.MIN_VALUE means no loop has been built since
	 * resetProgress; the glow modifiers' start listeners set it to 1 when the rising half begins
	 * and to 0 when the falling half begins.
	 */
	private int scoreState = Integer.MIN_VALUE;
	/**
	 * Button type saved by setPlayButtonEnabled(false) and restored by setPlayButtonEnabled(true);
	 * null until the first disable.
	 */
	private CommonButton.CommonButtonType previousButtonTypeValue = null;

	/**
	 * Slides the return button from y 0 to minus its scaled height, and the inventory button by
	 * 1.5 times the scaled INVENTORY_HUD_1 texture height, over 0.4 s each. shiftHudUp plays the
	 * same moves in reverse, so the two must stay paired.
	 */
	private void shiftHudDown()
	{
		returnButton.registerEntityModifier(new ya.MoveYModifier(0.4f, 0.0f, -returnButton.getHeightScaled(), EaseOut.getInstance()));
		inventoryButton.registerModifier(new ya.MoveYModifier(0.4f, 0.0f,
				-CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_HUD_1).getHeight() * 1.5f * CommonUtils.scale,
				EaseOut.getInstance()));
	}

	public static void createInstance()
	{
		instance = new MixGameAssets();
	}

	/**
	 * Asks each of the three item slots to reload its item, used after the recipe book may have
	 * changed the selected combination.
	 */
	private void refreshItemSlots()
	{
		for (MixGameItemSlot itemSlot : itemSlots)
		{
			itemSlot.updateItem();
		}
	}

	/**
	 * Runs when no move is left on the board. It blocks the play button, dims the screen and
	 * pauses the timer, then after 0.1 s shows the NO_MOVE banner with a MixGameMarkerListener
	 * taking over on completion.
	 */
	private void beginMarkerSequence()
	{
		setPlayButtonEnabled(false);
		dimOverlay.setVisible(true);
		stopTimer();

		GameHelper.getEngine().registerUpdateHandler(new timer.TimedAction(0.1f, handler ->
		{
			playStartMarker(StartMarkerType.NO_MOVE, false, new MixGameMarkerListener(this));
		}));
	}

	/**
	 * Fades out over 0.5 s, then clears the book's inventory-combination flag and opens the recipe
	 * book with MIXGAME as the caller. onSceneReturned handles the way back.
	 */
	final void openRecipeBook()
	{
		transitionEffect.fadeToColor(0.5f, false, Color.b,
				new ActionListener()
				{
					@Override
					public void onStart()
					{
					}

					@Override
					public void onComplete()
					{
						BookParameter.instance.isInventoryCombinationSelected = false;
						com.torrono.beyondcode.brinolin.book.BookScreen.open(SceneType.MIXGAME, BookType.RECIPE);
					}
				});
	}

	/**
	 * Acts only while the return button is visible and on tile 0, so a hidden or pressed button
	 * ignores the request; otherwise it starts a 0.5 s fade with a MixGameTransitionListener.
	 */
	final void tryStartRound()
	{
		if (!returnButton.isVisible())
		{
			return;
		}
		if (returnButton.getCurrentTileIndex() != 0)
		{
			return;
		}
		this.showFadeIn(new MixGameTransitionListener(this), true);
	}

	/**
	 * The flag is read the other way round from its name: true starts each marker's idle animation
	 * and false stops it. pauseRound passes false and resumeRound passes true.
	 */
	private void setMarkersPaused(boolean paused)
	{
		for (Object marker1 : markers)
		{
			MixGameMarker marker = (MixGameMarker) marker1;
			if (paused)
			{
				marker.startIdle();
			}
			else
			{
				marker.stopIdle();
			}
		}
	}

	/**
	 * Shows the banner for one phase. The text is looked up by string name, so START reads
	 * "mixgame_start_marker_START". The listener disables the play button for READY and START,
	 * forwards onStart and onComplete to listener2 when it is not null, starts the round music
	 * after START, and hides the sprite when done unless keepVisible is set.
	 */
	private void playStartMarker(final StartMarkerType type, final boolean keepVisible,
			final ActionListener listener2)
	{
		startMarkerText.setText(GameHelper.getStringByName("mixgame_start_marker_" + type));

		// Every animation below starts from scale 2; the START, TIME_UP, DONE and NO_MOVE scale
		// steps also begin at 2.0.
		startMarkerSprite.setScale(2.0f);

		ya.EntityModifier.Listener listener = new ya.EntityModifier.Listener()
		{
			@Override
			public void onModifierFinished(tc.Modifier modifier, entity.EventData item)
			{
				if (type == StartMarkerType.START)
				{
					digyaMusic.play();
					digyaMusic.fadeIn(0.75f, null);
				}

				if (listener2 != null)
				{
					listener2.onComplete();
				}
				if (!keepVisible)
				{
					startMarkerSprite.setVisible(false);
				}
			}

			@Override
			public void onModifierStarted(tc.Modifier modifier, entity.EventData item)
			{
				if (type == StartMarkerType.READY || type == StartMarkerType.START)
				{
					setPlayButtonEnabled(false);
				}

				if (listener2 != null)
				{
					listener2.onStart();
				}

				startMarkerSprite.setVisible(true);
			}
		};

		// READY and PAUSE drop in from 30 px above the sprite's current position while fading in,
		// then hold for 0.3 s. Because the path starts from getX and getY at call time, the sprite
		// has to be back at its resting place first, which resumeRound ensures by resetting the
		// position.
		if (type == StartMarkerType.READY || type == StartMarkerType.PAUSE)
		{
			ya.PathModifier.Path path = new ya.PathModifier.Path(2)
					.to(startMarkerSprite.getX(), startMarkerSprite.getY() - 30.0f)
					.to(startMarkerSprite.getX(), startMarkerSprite.getY());
			startMarkerSprite.registerEntityModifier(new ParallelModifier(listener,
					new ya.ParallelModifier(
							new ya.AlphaModifier(0.4f, 0.0f, 1.0f, EaseOut.getInstance()),
							new ya.PathModifier(1.0f, path, EaseOut.getInstance())),
					new ya.DelayModifier(0.3f)));
		}
		else if (type == StartMarkerType.START || type == StartMarkerType.TIME_UP || type == StartMarkerType.DONE)
		{
			startMarkerSprite.setAlpha(1.0f);
			startMarkerSprite.registerEntityModifier(new ParallelModifier(
					listener,
					new ya.ScaleModifier(0.4f, 2.0f, 1.8f, uc.EaseIn.getInstance()),
					new ya.DelayModifier(0.4f),
					new ya.ParallelModifier(
							new ya.AlphaModifier(0.2f, 1.0f, 0.0f, uc.EaseIn.getInstance()),
							new ya.ScaleModifier(0.3f, 1.8f, 6.0f, uc.EaseIn.getInstance()))
			));
		}
		else if (type == StartMarkerType.NO_MOVE)
		{
			startMarkerSprite.setAlpha(1.0f);
			ya.PathModifier.Path path = new ya.PathModifier.Path(2)
					.to(startMarkerSprite.getX(), startMarkerSprite.getY() - 30.0f)
					.to(startMarkerSprite.getX(), startMarkerSprite.getY());
			startMarkerSprite.registerEntityModifier(new ParallelModifier(listener,
					new ya.ParallelModifier(
							new ya.AlphaModifier(0.4f, 0.0f, 1.0f, EaseOut.getInstance()),
							new ya.PathModifier(0.7f, path, EaseOut.getInstance())),
					new ya.DelayModifier(0.4f),
					new ya.ScaleModifier(0.4f, 2.0f, 1.8f, uc.EaseIn.getInstance()),
					new ya.ParallelModifier(
							new ya.AlphaModifier(0.2f, 1.0f, 0.0f, uc.EaseIn.getInstance()),
							new ya.ScaleModifier(0.3f, 1.8f, 6.0f, uc.EaseIn.getInstance()))
			));
		}

		// READY, START, TIME_UP and NO_MOVE each play their own whistle; PAUSE and DONE fall to
		// the default and play none.
		switch (type)
		{
			case READY:
				instance.whistle1Sound.play();
				return;
			case START:
				instance.whistle2Sound.play();
				return;
			case TIME_UP:
				instance.whistle3Sound.play();
				return;
			case NO_MOVE:
				instance.whistle4Sound.play();
				return;
			default:
				return;
		}
	}

	/**
	 * Bobs the timer popup down 10 px and back over 1 s, and starts itself again from the finish
	 * listener, so the loop runs for the life of the scene. The null check ends it once
	 * onDestroyScene has nulled the sprite.
	 */
	private void animateHintPopup()
	{
		if (hintPopupSprite != null)
		{
			hintPopupSprite.registerEntityModifier(new ya.PathModifier(1.0f, new ya.PathModifier.Path(3)
					.to(hintPopupSprite.getX(), hintPopupSprite.getY())
					.to(hintPopupSprite.getX(), hintPopupSprite.getY() + 10.0f)
					.to(hintPopupSprite.getX(), hintPopupSprite.getY()), new ya.EntityModifier.Listener()
			{
				@Override
				public void onModifierFinished(tc.Modifier modifier, entity.EventData item)
				{
					animateHintPopup();
				}

				@Override
				public void onModifierStarted(tc.Modifier modifier, entity.EventData item)
				{
				}
			}
			, EaseOut.getInstance()));
		}
	}

	/**
	 * Reverses shiftHudDown, bringing both buttons back to y 0 over 0.4 s.
	 */
	private void shiftHudUp()
	{
		returnButton.registerEntityModifier(new ya.MoveYModifier(0.4f, -returnButton.getHeightScaled(), 0.0f, EaseOut.getInstance()));
		inventoryButton.registerModifier(new ya.MoveYModifier(0.4f,
				-CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_HUD_1).getHeight() * 1.5f * CommonUtils.scale,
				0.0f, EaseOut.getInstance()));
	}

	/**
	 * Adds seconds to the round timer; zero does nothing. When the total reaches 0 or less the
	 * round ends as out of time, and the text is still set to the new total afterwards. For
	 * example, 1 s left and an amount of -2 gives -1, calls endRound(true), and shows "-1".
	 */
	public void addTimeBonus(int amount)
	{
		if (amount != 0)
		{
			MixGameParameter.instance.currentTimerValue += amount;

			if (MixGameParameter.instance.currentTimerValue <= 0)
			{
				endRound(true);
			}
			timerText.setText("" + MixGameParameter.instance.currentTimerValue);
		}
	}

	/**
	 * Stops and drops the timer task first, so that no further tick can call back in, and then
	 * marks the round inactive while keeping busy set. outOfTime picks the TIME_UP or DONE banner
	 * and is passed to animateTimerBar. The banner's onStart stops the music and ticking, and its
	 * onComplete hides the markers, puts the play button back to PLAY and calls
	 * bookPanel.finish(false). busyFlag is not cleared here.
	 */
	public void endRound(final boolean outOfTime)
	{
		if (timerTask != null)
		{
			timerTask.pause();
		}
		GameHelper.getEngine().unregisterUpdateHandler(timerTask);
		timerTask = null;
		animateTimerBar(outOfTime);
		clearMarkerSelections();
		MixGameParameter.instance.isRoundActive = false;
		setBusy(true);
		dimOverlay.setVisible(true);
		setPlayButtonEnabled(false);

		playStartMarker(outOfTime ? StartMarkerType.TIME_UP : StartMarkerType.DONE, false, new ActionListener()
		{
			@Override
			public void onStart()
			{
				digyaMusic.stop();
				watchTickSound.stop();
			}

			@Override
			public void onComplete()
			{
				gearSprite.stopAnimation(0);
				dimOverlay.setVisible(false);

				for (Object marker1 : markers)
				{
					MixGameMarker marker = (MixGameMarker) marker1;
					marker.stopIdle();
					marker.hide();
				}

				// Restores the saved button type and then overwrites it with PLAY, so the button
				// reads PLAY whatever it showed before the round ended.
				setPlayButtonEnabled(true);
				playButton.setButtonType(CommonButton.CommonButtonType.PLAY);

				hintPopupSprite.setVisible(false);
				bookPanel.finish(false);
			}
		});
	}

	public boolean isBusy()
	{
		return this.busyFlag.get();
	}

	public void onSceneShow()
	{
	}

	public void onSceneHide()
	{
	}

	/**
	 * Loads every texture the scene uses. The regions of a plain atlas are placed at hand-chosen
	 * offsets, so a larger image needs its neighbours' offsets and the atlas size changed. Each
	 * buildable atlas is cut into a column-by-row tile grid, packed with zero spacing and padding,
	 * and only loaded if build succeeds; a build failure is logged with Debug.d and leaves that
	 * atlas unloaded.
	 */
	public void loadResources()
	{
		Engine engine = GameHelper.getEngine();
		gc.AssetSource assetSource = GameHelper.getLoadCallback();
		ub.TextureOptions options = ub.TextureOptions.NEAREST;
		mainRegion = graphics.SpriteFactory.createRegion(
				mainAtlas = TextureAtlasFactory.createAtlas(engine, assetSource, 400, 240, options), assetSource,
				"mixgame/base.png", 0, 0);
		mainAtlas.load();
		baseRegion2 = graphics.SpriteFactory.createRegion(
				baseAtlas = TextureAtlasFactory.createAtlas(engine, assetSource, 412, 245, options), assetSource,
				"mixgame/base2.png", 0, 0);
		// The second through sixth images share baseAtlas at fixed offsets next to base2 at 0,0,
		// and the atlas is loaded once after all of them are placed.
		baseRegion3 = graphics.SpriteFactory.createRegion(baseAtlas, assetSource, "mixgame/base3.png", 273, 0);
		scoreBarRegion = graphics.SpriteFactory.createRegion(baseAtlas, assetSource, "mixgame/scorebar.png", 273, 114);
		timerRegion = graphics.SpriteFactory.createRegion(baseAtlas, assetSource, "mixgame/timer.png", 0, 185);
		mixTableRegion = graphics.SpriteFactory.createRegion(baseAtlas, assetSource, "mixgame/mixtable.png", 136, 185);
		exclamationRegion = graphics.SpriteFactory.createRegion(baseAtlas, assetSource, "mixgame/exclamation_small.png", 203, 185);
		baseAtlas.load();
		// Split into a 4 by 2 grid, which gives the tile 0 used by stopAnimation and the frames 1
		// to 6 used while a round runs.
		gearRegion = graphics.SpriteFactory.createTiledRegion(
				gearAtlas = TextureAtlasFactory.createBuildableAtlas(engine, assetSource, 68, 52, options), assetSource,
				"mixgame/gear.png", 4, 2);
		try
		{
			gearAtlas.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0, 0, 0));
			gearAtlas.load();
		}
		catch (ITextureAtlasBuilder.TextureAtlasBuilderException exception)
		{
			Debug.d(exception);
		}
		scoreBarGlowRegion = graphics.SpriteFactory.createRegion(
				scoreBarGlowAtlas = TextureAtlasFactory.createAtlas(engine, assetSource, 30, 178, ub.TextureOptions.NEAREST),
				assetSource, "mixgame/scorebar_glow.png", 0, 0);
		scoreBarGlowAtlas.load();
		scoreBubbleRegion = graphics.SpriteFactory.createTiledRegion(
				scoreBubbleAtlas = TextureAtlasFactory.createBuildableAtlas(engine, assetSource, 84, 123, ub.TextureOptions.BILINEAR),
				assetSource, "mixgame/scorebubble.png", 2, 2);
		try
		{
			scoreBubbleAtlas.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0, 0, 0));
			scoreBubbleAtlas.load();
		}
		catch (ITextureAtlasBuilder.TextureAtlasBuilderException exception)
		{
			Debug.d(exception);
		}
		gamemarkerRegion = graphics.SpriteFactory.createTiledRegion(
				gamemarkerAtlas = TextureAtlasFactory.createBuildableAtlas(engine, assetSource, 84, 123, ub.TextureOptions.BILINEAR_PREMULTIPLYALPHA),
				assetSource, "mixgame/gamemarker.png", 2, 3);
		try
		{
			gamemarkerAtlas.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0, 0, 0));
			gamemarkerAtlas.load();
		}
		catch (ITextureAtlasBuilder.TextureAtlasBuilderException exception)
		{
			Debug.d(exception);
		}
		gamemarkerShineRegion = graphics.SpriteFactory.createTiledRegion(
				gamemarkerShineAtlas = TextureAtlasFactory.createBuildableAtlas(engine, assetSource, 84, 82, ub.TextureOptions.BILINEAR),
				assetSource, "mixgame/gamemarker_shine.png", 2, 2);
		try
		{
			gamemarkerShineAtlas.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0, 0, 0));
			gamemarkerShineAtlas.load();
		}
		catch (ITextureAtlasBuilder.TextureAtlasBuilderException exception)
		{
			Debug.d(exception);
		}
		itemSlotOpeningRegion = graphics.SpriteFactory.createTiledRegion(
				itemSlotOpeningAtlas = TextureAtlasFactory.createBuildableAtlas(engine, assetSource, 102, 68, ub.TextureOptions.BILINEAR),
				assetSource, "mixgame/itemslot_opening.png", 3, 2);
		try
		{
			itemSlotOpeningAtlas.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0, 0, 0));
			itemSlotOpeningAtlas.load();
		}
		catch (ITextureAtlasBuilder.TextureAtlasBuilderException exception)
		{
			Debug.d(exception);
		}
		itemSlotButtonRegion = graphics.SpriteFactory.createTiledRegion(
				itemSlotButtonAtlas = TextureAtlasFactory.createBuildableAtlas(engine, assetSource, 30, 30, ub.TextureOptions.BILINEAR),
				assetSource, "mixgame/itemslot_button.png", 3, 2);
		try
		{
			itemSlotButtonAtlas.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0, 0, 0));
			itemSlotButtonAtlas.load();
		}
		catch (ITextureAtlasBuilder.TextureAtlasBuilderException exception)
		{
			Debug.d(exception);
		}
		shineAnimationRegion = graphics.SpriteFactory.createTiledRegion(
				shineAnimationAtlas = TextureAtlasFactory.createBuildableAtlas(engine, assetSource, 720, 720, ub.TextureOptions.NEAREST),
				assetSource, "mixgame/shineanimation.png", 3, 3);
		try
		{
			shineAnimationAtlas.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0, 0, 0));
			shineAnimationAtlas.load();
		}
		catch (ITextureAtlasBuilder.TextureAtlasBuilderException exception)
		{
			Debug.d(exception);
		}
		recipeButtonRegion = graphics.SpriteFactory.createTiledRegion(
				recipeButtonAtlas = TextureAtlasFactory.createBuildableAtlas(engine, assetSource, 144, 44, ub.TextureOptions.BILINEAR),
				assetSource, "mixgame/recipebutton.png", 3, 1);
		try
		{
			recipeButtonAtlas.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0, 0, 0));
			recipeButtonAtlas.load();
		}
		catch (ITextureAtlasBuilder.TextureAtlasBuilderException exception)
		{
			Debug.d(exception);
		}
		startMarkerRegion = graphics.SpriteFactory.createTiledRegion(
				startMarkerAtlas = TextureAtlasFactory.createBuildableAtlas(engine, assetSource, 130, 78, ub.TextureOptions.BILINEAR),
				assetSource, "mixgame/startmarker.png", 1, 2);
		try
		{
			startMarkerAtlas.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0, 0, 0));
			startMarkerAtlas.load();
		}
		catch (ITextureAtlasBuilder.TextureAtlasBuilderException exception)
		{
			Debug.d(exception);
		}
	}

	/**
	 * Toggles the round state each time it is called. When not busy and no round is running, it
	 * tries to start one through tryStartRound; any exception there clears busy so the scene is
	 * not left blocked. When not busy and a round is running unpaused with a live button, it
	 * pauses. When busy, paused and the button is not BLANK, it resumes, which works because
	 * pauseRound leaves busy set.
	 */
	public void handleSceneTick()
	{
		// The combination panel is updated on every call, before any of the round checks.
		if (bookPanel != null)
		{
			bookPanel.update();
		}

		if (!isBusy())
		{
			MixGameParameter parameter = MixGameParameter.instance;
			if (!parameter.isRoundActive)
			{
				try
				{
					tryStartRound();
					return;
				}
				catch (Exception exception)
				{
					if (isBusy())
					{
						setBusy(false);
					}
					return;
				}
			}
			if (!parameter.isPaused && playButton.getButtonType() != CommonButton.CommonButtonType.BLANK)
			{
				pauseRound();
				return;
			}
		}
		else if (MixGameParameter.instance.isPaused && playButton.getButtonType() != CommonButton.CommonButtonType.BLANK)
		{
			resumeRound();
		}
	}

	/**
	 * Only pauses; it never resumes. It acts when not busy and a round is running unpaused with a
	 * play button that is not BLANK.
	 */
	public void resumeIfReady()
	{
		if (!isBusy())
		{
			MixGameParameter parameter = MixGameParameter.instance;
			if (parameter.isRoundActive && !parameter.isPaused && playButton.getButtonType() != CommonButton.CommonButtonType.BLANK)
			{
				pauseRound();
			}
		}
	}

	/**
	 * Scores one move. It is ignored while busy or between rounds, and otherwise holds busy until
	 * the board has settled. markerHits must have at least markers.size() entries, one per marker
	 * slot. For each hit slot, XP adds 1 XP, GOLD adds globalMultiplier times 3 gold, TIME_UP adds
	 * 3 s and TIME_DOWN takes 2 s. For example, hits on XP, GOLD and TIME_DOWN with a multiplier
	 * of 2 give 1 XP, 6 gold and -2 s.
	 */
	public void applyMarkerResults(final boolean[] markerHits)
	{
		if (isBusy() || !MixGameParameter.instance.isRoundActive)
		{
			return;
		}
		this.setBusy(true);

		int goldDelta = 0;
		int xpDelta = 0;
		int timerDelta = 0;

		for (int i = 0; i < markers.size(); i++)
		{
			if (markerHits[i])
			{
				switch (MixGameParameter.instance.markerTypeMap[i])
				{
					case XP:
						xpDelta++;
						break;
					case GOLD:
						goldDelta += MixGameParameter.instance.globalMultiplier * 3;
						break;
					case TIME_UP:
						timerDelta += 3;
						break;
					case TIME_DOWN:
						timerDelta -= 2;
						break;
					default:
						break;
				}
				((MixGameMarker) markers.get(i)).setMatched(true);
			}
		}
		MixGameParameter parameter = MixGameParameter.instance;
		parameter.goldGained += goldDelta;
		parameter.xpGained += xpDelta;
		// Applied before processMatches, so a time loss here can end the round; the later steps
		// then stop early because isRoundActive is false.
		addTimeBonus(timerDelta);
		// processMatches returns one combo count per marker slot; a slot with count 0 shows
		// nothing in the next step.
		final int[] comboCounts = MixGameParameter.instance.processMatches(markerHits);

		// First 0.4 s step: shows the combo counts and plays the drop sound if the round is still
		// on.
		GameHelper.getEngine().registerUpdateHandler(new timer.TimedAction(0.4f, handler ->
		{
			for (int i = 0; i < MixGameParameter.getMarkerCount(); i++)
			{
				if (comboCounts[i] != 0)
				{
					if (markers != null && markers.get(i) != null)
					{
						((MixGameMarker) markers.get(i)).showCount(0.3f, comboCounts[i]);
					}
				}
			}
			if (MixGameParameter.instance.isRoundActive)
			{
				gemDropSound.play();
			}

			// Second 0.4 s step: resets every marker to its current type, then refills the slots
			// that getRefilledMarkers flags, with a drop-in, and updates every marker's state.
			GameHelper.getEngine().registerUpdateHandler(new timer.TimedAction(0.4f, nextHandler ->
			{
				for (int i = 0; i < MixGameParameter.getMarkerCount(); i++)
				{
					if (markers != null && markers.get(i) != null)
					{
						((MixGameMarker) markers.get(i)).resetState();
						((MixGameMarker) markers.get(i)).setMarkerType(MixGameParameter.instance.markerTypeMap[i]);
					}
				}

				MixGameParameter current = MixGameParameter.instance;
				if (!current.isRoundActive)
				{
					return;
				}

				boolean[] refilledMarkers = current.getRefilledMarkers();

				for (int i = 0; i < MixGameParameter.getMarkerCount(); i++)
				{
					if (refilledMarkers[i])
					{
						if (markers != null && markers.get(i) != null)
						{
							((MixGameMarker) markers.get(i)).setMarkerType(MixGameParameter.instance.markerTypeMap[i]);
							((MixGameMarker) markers.get(i)).playDropIn();
						}
					}
					((MixGameMarker) markers.get(i)).updateState();
				}

				// Busy is released only if findAvailableMove finds a move index of 0 or more;
				// otherwise beginMarkerSequence runs the NO_MOVE banner and busy stays set.
				if (MixGameParameter.instance.findAvailableMove(markers) >= 0)
				{
					setBusy(false);
					return;
				}
				beginMarkerSequence();
			}));
		}));
	}

	/**
	 * Puts the scene back into its between-rounds layout after a combination produced an item,
	 * then reports the outcome. With a leftover result and no new combination, it shows only the
	 * inventory-full toast. With both, it shows the discovery notice and then the toast when that
	 * completes. With only a new combination, it shows just the notice. With neither, nothing more
	 * is shown.
	 */
	public void onInventoryItemUsed(final InventoryItem item)
	{
		StageManager.instance.backgroundMusic.resume();
		shiftHudUp();
		recipeButton.setVisible(true);
		clearItemSlots();
		resetProgress();
		setPlayButtonEnabled(true);
		gemShineSound.play();
		hintSprite.setActive(true);

		MixGameParameter parameter = MixGameParameter.instance;
		InventoryItem fullInventoryItemResult = parameter.fullInventoryItemResult;
		if (fullInventoryItemResult != null && !parameter.isNewCombinationDiscovered)
		{
			instance.showToast(MixGameParameter.inventoryFullMessage, null);
			return;
		}
		if (fullInventoryItemResult != null)
		{
			instance.showCombinationDiscovered(item.getType(), new ActionListener()
			{
				@Override
				public void onStart()
				{
				}

				@Override
				public void onComplete()
				{
					MixGameAssets.instance.showToast(MixGameParameter.inventoryFullMessage, null);
				}
			});
			return;
		}
		if (parameter.isNewCombinationDiscovered)
		{
			instance.showCombinationDiscovered(item.getType(), null);
		}
	}

	/**
	 * Leaves busy set for the whole pause; handleSceneTick's busy branch and the play button rely
	 * on this to resume. The PAUSE banner stays on screen until resumeRound clears it. It also
	 * stops the markers' idle animation, pauses the timer task and pauses the ticker.
	 */
	public void pauseRound()
	{
		setBusy(true);
		MixGameParameter.instance.isPaused = true;
		dimOverlay.setVisible(true);

		playStartMarker(StartMarkerType.PAUSE, true, null);

		playButton.setButtonType(CommonButton.CommonButtonType.RESUME);
		setMarkersPaused(false);

		stopTimer();

		ticker.pause();
	}

	/**
	 * Pauses the repeating timer; it needs timerTask to be set, as it is between startTimer and
	 * endRound.
	 */
	public void stopTimer()
	{
		timerTask.pause();
	}

	/**
	 * Empties the bar and glow at once, cancelling any running modifiers, and sets scoreState back
	 * to Integer.MIN_VALUE so the next updateScoreBar builds the glow loop from scratch. The bar's
	 * own update hides all six bubbles at this scale in any case, since 0.0099 is below every
	 * threshold.
	 */
	public void resetProgress()
	{
		progressBar.clearEntityModifiers();
		// 1/101, an almost empty bar
		progressBar.setScaleY(0.00990099f);
		progressGlow.clearEntityModifiers();
		progressGlow.setAlpha(0.0f);
		scoreState = Integer.MIN_VALUE;
		for (sprite.AnimatedSprite barMarker : barMarkers)
		{
			barMarker.setVisible(false);
		}
	}

	/**
	 * Deselects every marker, used when a round ends so that no half-made selection survives.
	 */
	public void clearMarkerSelections()
	{
		for (Object marker1 : markers)
		{
			MixGameMarker marker = (MixGameMarker) marker1;
			marker.setSelected(false);
		}
	}

	/**
	 * Undoes pauseRound. It clears busy and isPaused, removes the PAUSE banner by clearing its
	 * modifiers and putting it back at the centred resting position that playStartMarker's paths
	 * start from, switches the button to PAUSE, restarts the idle animation, and resumes the timer
	 * and ticker.
	 */
	public void resumeRound()
	{
		setBusy(false);
		MixGameParameter.instance.isPaused = false;
		dimOverlay.setVisible(false);

		startMarkerSprite.clearEntityModifiers();
		startMarkerSprite.setPosition(400.0f - startMarkerRegion.getWidth() / 2.0f,
				240.0f - startMarkerRegion.getHeight() / 2.0f);
		startMarkerSprite.setVisible(false);

		playButton.setButtonType(CommonButton.CommonButtonType.PAUSE);
		setMarkersPaused(true);

		pauseTimer();
		ticker.resume();
	}

	/**
	 * Resumes the repeating timer, so resumeRound calls it to restart counting; like stopTimer it
	 * needs timerTask to be set.
	 */
	public void pauseTimer()
	{
		timerTask.resume();
	}

	/**
	 * Fades back in after another screen closes, holding busy during the fade. Coming back from
	 * the inventory, it puts the chosen item into the active slot, but only when the inventory was
	 * opened to select an item and a slot index other than -1 was chosen. Coming back from the
	 * book, it resets the recipe button, and reloads all slots if a combination was picked there.
	 */
	public void onSceneReturned(final SceneType returnedScene)
	{
		showFadeOut(new ActionListener()
		{
			@Override
			public void onStart()
			{
				setBusy(true);
			}

			@Override
			public void onComplete()
			{
				setBusy(false);

				if (returnedScene == SceneType.INVENTORY)
				{
					if (InventoryParameter.instance.inventoryCallerType == InventoryCallerType.MIXGAME_SELECTITEM
							&& InventoryParameter.instance.useInventorySlotIndex != -1)
					{
						MixGameParameter param = MixGameParameter.instance;
						param.mixGameInventorySlots.assignItem(param.activeInventoryItemSlot,
								InventoryParameter.instance.useInventorySlotIndex,
								InventoryParameter.instance.useInventorySlotAmount,
								GeneralParameter.instance.inventoryItems, GeneralParameter.instance.inventoryItems.size());

						itemSlots[MixGameParameter.instance.activeInventoryItemSlot].updateItem();
					}
				}
				else if (returnedScene == SceneType.BOOK)
				{
					recipeButton.setCurrentTileIndex(0);
					recipeButton.setVisible(true);
					if (BookParameter.instance.isInventoryCombinationSelected)
					{
						refreshItemSlots();
					}
				}
			}
		});
	}

	/**
	 * Calls destroy and then onActivate; the onActivate defined in this class has an empty body.
	 */
	public void resetScene()
	{
		destroy();
		onActivate();
	}

	/**
	 * Builds the whole scene graph and needs loadResources and setScene to have run first. Busy is
	 * held from the start until the first fade-out completes, so no input acts on half-built
	 * state. Attach order sets draw order: background, board layer, base frame, score bar,
	 * bubbles, score overlay, then the foreground, overlay and HUD layers. Sprites drawn at scale
	 * 2 from their top-left corner appear at twice their texture size in the design space.
	 */
	@Override
	public void onCreateScene()
	{
		final scene.SceneContext spriteQueue = GameHelper.getEngine().getVertexBufferObjectManager();

		// inventoryButton is still null at this point, which is why setBusy checks it before
		// locking.
		setBusy(true);
		MixGameParameter parameter = MixGameParameter.instance;
		parameter.isRoundActive = false;
		parameter.isPaused = false;
		sceneBackground = new com.torrono.beyondcode.brinolin.common.SceneBackground(0.0f, this.scene, spriteQueue);

		rootLayer = new entity.Entity(CommonUtils.offsetX, 0.0f);
		rootLayer.setScaleCenter(0.0f, 0.0f);
		rootLayer.setScale(CommonUtils.scale);
		this.scene.attachChild(this.rootLayer);

		backgroundSprite = new Sprite(18.0f, 16.0f, baseRegion2, spriteQueue);
		backgroundSprite.setScaleCenter(0.0f, 0.0f);
		backgroundSprite.setScale(2.0f);
		backgroundSprite.setIgnoreUpdate(true);
		rootLayer.attachChild(backgroundSprite);

		boardLayer = new entity.Entity();
		rootLayer.attachChild(boardLayer);

		baseSprite = new Sprite(0.0f, 0.0f, mainRegion, spriteQueue);
		baseSprite.setScaleCenter(0.0f, 0.0f);
		baseSprite.setScale(2.0f);
		rootLayer.attachChild(baseSprite);

		gearSprite = new sprite.AnimatedSprite(180.0f, 200.0f, gearRegion, spriteQueue);
		baseSprite.attachChild(gearSprite);

		// The bar is 16 by 164 at 576,18; scaling about y 164 grows the fill upward from the
		// bottom edge. Each frame its update shows bubbles 0 to 2 by fill threshold and moves
		// bubbles 3 to 5 to the top of the fill. For example, at scale 0.5 the scaled height is
		// 82, so markerY is 18 + 164 - 82 + 3 = 103.
		progressBar = new db.Rectangle(576.0f, 18.0f, 16.0f, 164.0f, spriteQueue)
		{
			@Override
			protected void onManagedUpdate(float secondsElapsed)
			{
				super.onManagedUpdate(secondsElapsed);
				barMarkers[0].setVisible(getScaleY() > 0.2f);
				barMarkers[1].setVisible(getScaleY() > 0.6f);
				barMarkers[2].setVisible(getScaleY() > 0.9f);

				if (getScaleY() > 0.1f)
				{
					barMarkers[3].setVisible(true);
					barMarkers[4].setVisible(true);
					barMarkers[5].setVisible(true);

					float markerY = getY() + getHeight() - getHeightScaled() + 3.0f;

					barMarkers[3].setPosition(576.0f, markerY);
					barMarkers[4].setPosition(580.0f, markerY);
					barMarkers[5].setPosition(584.0f, markerY);
					return;
				}
				barMarkers[3].setVisible(false);
				barMarkers[4].setVisible(false);
				barMarkers[5].setVisible(false);
			}
		};
		progressBar.setColor(new Color(0.007843138f, 0.44705883f, 0.69411767f));
		progressBar.setScaleCenterY(164.0f);
		// Set to half here and then emptied by resetProgress further down.
		progressBar.setScaleY(0.5f);
		rootLayer.attachChild(progressBar);

		// Child of the bar at -7,-7, so the glow frames the bar and scales along with its fill.
		progressGlow = new Sprite(-7.0f, -7.0f, scoreBarGlowRegion, spriteQueue);
		progressGlow.setBlendFunction(770, 771);
		progressBar.attachChild(progressGlow);

		barMarkers = new sprite.AnimatedSprite[6];
		barMarkers[0] = new sprite.AnimatedSprite(578.0f, 150.0f, scoreBubbleRegion, spriteQueue);
		barMarkers[1] = new sprite.AnimatedSprite(582.0f, 98.0f, scoreBubbleRegion, spriteQueue);
		barMarkers[1].setFlippedHorizontal(true);
		barMarkers[2] = new sprite.AnimatedSprite(580.0f, 36.0f, scoreBubbleRegion, spriteQueue);
		barMarkers[2].setFlippedVertical(true);
		barMarkers[3] = new sprite.AnimatedSprite(578.0f, 150.0f, scoreBubbleRegion, spriteQueue);
		barMarkers[4] = new sprite.AnimatedSprite(582.0f, 98.0f, scoreBubbleRegion, spriteQueue);
		barMarkers[4].setFlippedHorizontal(true);
		barMarkers[5] = new sprite.AnimatedSprite(580.0f, 36.0f, scoreBubbleRegion, spriteQueue);
		barMarkers[5].setFlippedVertical(true);

		for (sprite.AnimatedSprite barMarker : barMarkers)
		{
			barMarker.setScaleCenter(0.0f, 0.0f);
			barMarker.setScale(2.0f);
			barMarker.animate(150L);
			rootLayer.attachChild(barMarker);
		}

		resetProgress();

		scoreFillSprite = new Sprite(576.0f, 12.0f, scoreBarRegion, spriteQueue);
		scoreFillSprite.setBlendFunction(770, 771);
		scoreFillSprite.setAlpha(0.4f);
		scoreFillSprite.setScaleCenter(0.0f, 0.0f);
		scoreFillSprite.setScale(2.0f);
		rootLayer.attachChild(scoreFillSprite);

		foregroundLayer = new entity.Entity();
		rootLayer.attachChild(foregroundLayer);

		overlayLayer = new entity.Entity();
		rootLayer.attachChild(overlayLayer);

		hudLayer = new entity.Entity();
		rootLayer.attachChild(hudLayer);

		geometry.TiledTextureRegion region = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.RETURN_BUTTON);
		// Attached to the scene itself rather than rootLayer, so it is placed in screen pixels and
		// scales itself: its right edge meets screenWidth.
		returnButton = new MixGameButton(this, CommonUtils.screenWidth - region.getWidth() * CommonUtils.scale, 0.0f, region, spriteQueue);
		returnButton.setCurrentTileIndex(0);
		returnButton.setScaleCenter(0.0f, 0.0f);
		returnButton.setScale(CommonUtils.scale);
		scene.registerTouchArea(returnButton);
		scene.attachChild(returnButton);

		recipeButton = new MixGameToggleButton(this, 658.0f, 84.0f, recipeButtonRegion, spriteQueue);
		recipeButton.setScaleCenter(0.0f, 0.0f);
		recipeButton.setScale(2.0f);
		recipeButton.setCurrentTileIndex(0);
		recipeButton.setBlendFunction(770, 771);
		scene.registerTouchArea(recipeButton);
		hudLayer.attachChild(recipeButton);

		recipeButtonLabel = new label.TextLabel(0.0f, 12.0f,
				CommonAssets.getFont(CommonAssets.CommonFontType.FONT_QUANTITY_STROKE), "[Recipe Button]",
				new text.TextOptions(AutoWrap.WORDS, recipeButton.getWidth(), 0.0f, HorizontalAlign.CENTER), spriteQueue)
		{
		};
		recipeButtonLabel.setText(GameHelper.getStringResource(com.torrono.crunchybit.alchemica.R.string.mixgame_recipe_book_title));
		recipeButtonLabel.setColor(CommonUtils.textColor);
		recipeButtonLabel.setScale(0.35f);
		recipeButton.attachChild(recipeButtonLabel);

		ac.TextureRegion pressRegion = CommonAssets.getTexture(CommonAssets.CommonTextureType.BUTTON_PRESS_EFFECT);
		effectPool = new SpritePool(pressRegion, spriteQueue);

		floatingSprites = new ArrayList<>();
		markers = new ArrayList<>();

		// One marker per slot reported by MixGameParameter.getMarkerCount; all start hidden, and
		// toggleRoundStart prepares them.
		for (int i = 0; i < MixGameParameter.getMarkerCount(); i++)
		{
			MixGameMarker marker = new MixGameMarker(i, gamemarkerRegion, gamemarkerShineRegion, spriteQueue);
			marker.attachTo(foregroundLayer, scene);
			marker.hide();
			markers.add(marker);
		}

		particleEffect = new SparkleEffect(spriteQueue);
		scene.attachChild(particleEffect);

		floatingTextPool = new TextPool(CommonAssets.getFont(CommonAssets.CommonFontType.FONT_QUANTITY), 20,
				new text.TextOptions(AutoWrap.LETTERS, 100.0f, 0.0f, HorizontalAlign.CENTER), spriteQueue);

		// Three slots along the bottom, 118 units apart, with indices 0 to 2 matching
		// activeInventoryItemSlot.
		itemSlots = new MixGameItemSlot[3];
		itemSlots[0] = new MixGameItemSlot(0, 8.0f, 396.0f, itemSlotOpeningRegion, itemSlotButtonRegion, spriteQueue);
		itemSlots[1] = new MixGameItemSlot(1, 126.0f, 396.0f, itemSlotOpeningRegion, itemSlotButtonRegion, spriteQueue);
		itemSlots[2] = new MixGameItemSlot(2, 244.0f, 396.0f, itemSlotOpeningRegion, itemSlotButtonRegion, spriteQueue);
		for (MixGameItemSlot itemSlot : itemSlots)
		{
			itemSlot.attachTo(hudLayer, scene);
		}

		// Clicks are ignored while busy; setBusy also keeps the button locked during those times.
		inventoryButton = new InventoryButton(0, spriteQueue)
		{
			@Override
			protected void onClick()
			{
				if (!MixGameAssets.this.isBusy())
				{
					CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
					CommonAssets.getEffect(CommonAssets.CommonEffectType.SACK_OPEN).play();
					MixGameAssets.this.openInventory(InventoryCallerType.MIXGAME_OPENINVENTORY);
				}
			}
		};
		inventoryButton.attachTo(scene);
		inventoryButton.setLocked(true);
		inventoryButton.registerTouchArea(scene);

		// This popup carries the round timer text and bobs through animateHintPopup; it stays
		// hidden until startTimer shows it.
		hintPopupSprite = new Sprite(658.0f, 184.0f, timerRegion, spriteQueue);
		hudLayer.attachChild(hintPopupSprite);

		Color textColor = CommonUtils.textColor;
		Color outlineColor = CommonUtils.outlineColor;
		timerText = new OutlinedText(12.0f, 22.0f, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_QUANTITY_LARGER),
				"9999", 4, textColor, outlineColor,
				new text.TextOptions(AutoWrap.WORDS, 100.0f, 0.0f, HorizontalAlign.RIGHT), spriteQueue);
		timerText.attachTo(hintPopupSprite);
		animateHintPopup();
		hintPopupSprite.setVisible(false);

		hintSprite = new MixGameHint(658.0f, 184.0f, exclamationRegion, spriteQueue);
		hintSprite.attachTo(rootLayer, scene);
		hintSprite.setActive(false);

		dimOverlay = new db.Rectangle(0.0f, 0.0f, CommonUtils.screenWidth, CommonUtils.screenHeight, spriteQueue);
		dimOverlay.setBlendFunction(770, 771);
		dimOverlay.setColor(Color.b);
		dimOverlay.setAlpha(0.5f);
		dimOverlay.setVisible(false);
		dimOverlay.setIgnoreUpdate(true);
		hudLayer.attachChild(dimOverlay);

		// Same image, position and scale as backgroundSprite, darkened at 0.8 alpha. As a child of
		// dimOverlay it only shows while the overlay does.
		dimBarSprite = new Sprite(18.0f, 16.0f, baseRegion2, spriteQueue);
		dimBarSprite.setScaleCenter(0.0f, 0.0f);
		dimBarSprite.setScale(2.0f);
		dimBarSprite.setBlendFunction(770, 771);
		dimBarSprite.setColor(Color.b);
		dimBarSprite.setAlpha(0.8f);
		dimBarSprite.setIgnoreUpdate(true);
		dimOverlay.attachChild(dimBarSprite);

		// Placed so its twice-size image ends at the bottom-right corner of the 800 by 480 design
		// space.
		cornerSprite = new Sprite(800.0f - baseRegion3.getWidth() * 2.0f, 480.0f - baseRegion3.getHeight() * 2.0f,
				baseRegion3, spriteQueue);
		cornerSprite.setScaleCenter(0.0f, 0.0f);
		cornerSprite.setScale(2.0f);
		cornerSprite.setIgnoreUpdate(false);
		hudLayer.attachChild(cornerSprite);

		startMarkerSprite = new sprite.AnimatedSprite(
				(800.0f - startMarkerRegion.getWidth()) / 2.0f,
				(480.0f - startMarkerRegion.getHeight()) / 2.0f, startMarkerRegion, spriteQueue)
		{
			// Copying the sprite's alpha to the text every frame makes every banner fade apply to
			// the text as well.
			@Override
			public void onManagedUpdate(float secondsElapsed)
			{
				super.onManagedUpdate(secondsElapsed);

				if (MixGameAssets.this.startMarkerText != null)
				{
					MixGameAssets.this.startMarkerText.setAlpha(getAlpha());
				}
			}
		};
		startMarkerSprite.setBlendFunction(770, 771);
		startMarkerSprite.setScale(2.0f);
		startMarkerSprite.setVisible(false);
		hudLayer.attachChild(startMarkerSprite);

		startMarkerText = new OutlinedText(0.0f, 13.0f, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_MENU),
				"[Start Marker]", 20, textColor, outlineColor,
				new text.TextOptions(AutoWrap.WORDS, startMarkerSprite.getWidth(), 0.0f, HorizontalAlign.CENTER), spriteQueue);
		startMarkerText.setBlendFunction(770, 771);
		startMarkerText.setShadowOffset(-1.0f, 1.0f);
		startMarkerText.setScaleCenter(0.0f, 0.0f);
		startMarkerText.setScale(2.0f);
		startMarkerText.setSkewX(20.0f);
		startMarkerText.attachTo(startMarkerSprite);

		playButton = new CommonButton(606.0f, 350.0f, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON),
				scene, spriteQueue)
		{
			// Bridges the shared button to this scene: setWaiting drives busyFlag, and isHoldable
			// is true only while the button is BLANK and the scene is either busy or not paused.
			@Override
			public void onStateChanged(CommonButton.CommonButtonType buttonType, boolean playButtonVisible)
			{
			}

			@Override
			public void setWaiting(boolean waiting)
			{
				MixGameAssets.this.setBusy(waiting);
			}

			@Override
			public boolean isHoldable()
			{
				return (MixGameAssets.this.isBusy() || !MixGameParameter.instance.isPaused)
						&& getButtonType() == CommonButton.CommonButtonType.BLANK;
			}

			// Between rounds, a press checks in turn for a leftover result item (fail sound,
			// toast, hint pulse), fewer than two filled slots (fail sound, toast) or a valid mix,
			// which starts bookPanel. During a round, the same press pauses or resumes.
			@Override
			public void onActivate(CommonButton.CommonButtonType buttonType)
			{
				MixGameAssets.this.moveSparkleTo(0.75f, (hb.RectangularShape) getSprite());
				CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
				MixGameParameter param = MixGameParameter.instance;
				if (!param.isRoundActive)
				{
					if (param.fullInventoryItemResult != null)
					{
						CommonAssets.getEffect(CommonAssets.CommonEffectType.FAIL).play();
						MixGameAssets.this.showToast(GameHelper.getStringResource(com.torrono.crunchybit.alchemica.R.string.mixgame_leftover), null);
						MixGameAssets.this.hintSprite.pulse();
					}
					else if (param.getFilledSlotCount() < 2)
					{
						CommonAssets.getEffect(CommonAssets.CommonEffectType.FAIL).play();
						MixGameAssets.this.showToast(GameHelper.getStringResource(com.torrono.crunchybit.alchemica.R.string.mixgame_insufficient_play), null);
					}
					else
					{
						MixGameAssets.this.bookPanel.start();
					}
				}
				else if (!param.isPaused)
				{
					MixGameAssets.this.pauseRound();
				}
				else
				{
					MixGameAssets.this.resumeRound();
				}
			}

			@Override
			public boolean canActivate(CommonButton.CommonButtonType buttonType, boolean buttonHeld)
			{
				return false;
			}
		};
		playButton.setButtonType(CommonButton.CommonButtonType.PLAY);
		playButton.attachTo(hudLayer);
		playButton.setButtonScale(3.0f);
		playButton.registerTouchArea();

		ticker = new MixGameTable(626.0f, 298.0f, mixTableRegion, CommonAssets.getInstance().getDefaultFont(),
				scoreBubbleRegion, spriteQueue);
		ticker.initialize();
		rootLayer.attachChild(ticker);

		bookPanel = new MixGameCombination(scene, shineAnimationRegion, spriteQueue);
		bookPanel.registerTouchArea(scene);

		inventoryDropHandler = new MixGameItemDrop(scene, spriteQueue);

		inventoryDisplay = new ItemNotice((800.0f - CommonUtils.offsetX) * 0.5f, 405.0f, scene, spriteQueue);

		toastMessage = new ToastMessage(400.0f, 375.0f, scene, spriteQueue);
		toastMessage.registerTouchArea(scene);

		transitionEffect = new ScreenTransition(0.0f, 0.0f, CommonUtils.screenWidth, CommonUtils.screenHeight, spriteQueue);
		scene.attachChild(transitionEffect);

		// The opening fade-in ends the busy period begun at the top of this method and resets the
		// slots, playing the shine sound on each pass of the loop.
		showFadeOut(new ActionListener()
		{
			@Override
			public void onStart()
			{
			}

			@Override
			public void onComplete()
			{
				setBusy(false);
				for (MixGameItemSlot itemSlot : itemSlots)
				{
					itemSlot.reset();
					gemShineSound.play();
				}
			}
		});

		whistle1Sound = new MusicTrack("effect/whistle_01.ogg", false, false);
		whistle2Sound = new MusicTrack("effect/whistle_02.ogg", false, false);
		whistle3Sound = new MusicTrack("effect/whistle_03.ogg", false, false);
		whistle4Sound = new MusicTrack("effect/whistle_04.ogg", false, false);
		watchTickSound = new MusicTrack("effect/watch_tick.ogg", true, false);
		gemDingSound = new MusicTrack("effect/gem_ding.ogg", false, false);
		gemShineSound = new MusicTrack("effect/gem_shine.ogg", true, false);
		gemSelectSound = new MusicTrack("effect/gem_select.ogg", false, false);
		gemThudSound = new MusicTrack("effect/gem_thud.ogg", false, false);
		gemDropSound = new MusicTrack("effect/gem_drop.ogg", false, false);
		digyaMusic = new MusicTrack("music/digya.ogg", false, true);
		lightStingMusic = new MusicTrack("music/light_sting.ogg", false, true);
		lightStingFailMusic = new MusicTrack("music/light_sting-fail.ogg", false, true);
		itemRepeatSound = new MusicTrack("effect/item_repeat.ogg", true, false);
	}

	/**
	 * Animates the bar toward score/max + 0.01 over 0.3 s, capped at 1.01; for example, a score of
	 * 50 of 100 gives 0.51. The cast makes the division floating point. Once the bar has reached
	 * 1.01 it is no longer animated.
	 */
	public void updateScoreBar()
	{
		MixGameParameter parameter = MixGameParameter.instance;
		float fill = (float) parameter.currentScore / parameter.maxScoreGained + 0.01f;
		if (fill > 1.01f)
		{
			fill = 1.01f;
		}
		if (progressBar.getScaleY() != fill && progressBar.getScaleY() != 1.01f)
		{
			progressBar.clearEntityModifiers();
			progressBar.registerEntityModifier(new ya.ScaleModifier(0.3f, 1.0f, 1.0f, progressBar.getScaleY(), fill));
		}

		int currentScore = MixGameParameter.instance.currentScore;
		int maxScoreGained = MixGameParameter.instance.maxScoreGained;
		// The glow brightens and speeds up with the score ratio. With a score of 50 of 100,
		// glowAlpha is 0.35 and glowDuration is 0.75 s. They are capped at 1.0 alpha and floored
		// at 0.05 s.
		float glowAlpha = currentScore * 0.7f / maxScoreGained;
		if (glowAlpha > 1.0f)
		{
			glowAlpha = 1.0f;
		}

		float glowDuration = 1.0f - currentScore * 0.5f / maxScoreGained;
		if (glowDuration < 0.05f)
		{
			glowDuration = 0.05f;
		}

		// Above the maximum score the glow uses Color.d; otherwise it uses Color.a.
		if (currentScore > maxScoreGained)
		{
			progressGlow.setColor(Color.d);
		}
		else
		{
			progressGlow.setColor(Color.a);
		}

		ya.EntityModifier modifier;

		// In the falling half (state 0), it fades the glow from its current alpha to 0 and then
		// loops at the new strength.
		if (scoreState == 0)
		{
			ya.AlphaModifier fadeOut = new ya.AlphaModifier(glowDuration, progressGlow.getAlpha(), 0.0f);
			ya.AlphaModifier glowUp = new ya.AlphaModifier(glowDuration, 0.0f, glowAlpha, new ya.EntityModifier.Listener()
			{
				@Override
				public void onModifierFinished(tc.Modifier modifier, entity.EventData item)
				{
				}

				@Override
				public void onModifierStarted(tc.Modifier modifier, entity.EventData item)
				{
					scoreState = 1;
				}
			});
			ya.AlphaModifier glowDown = new ya.AlphaModifier(glowDuration, glowAlpha, 0.0f, new ya.EntityModifier.Listener()
			{
				@Override
				public void onModifierFinished(tc.Modifier modifier, entity.EventData item)
				{
				}

				@Override
				public void onModifierStarted(tc.Modifier modifier, entity.EventData item)
				{
					scoreState = 0;
				}
			});
			modifier = new ParallelModifier(fadeOut, new ya.LoopModifier(new ParallelModifier(glowUp, glowDown)));
		}
		else if (scoreState == 1 && progressGlow.getAlpha() > glowAlpha)
		{
			ya.AlphaModifier fadeOut = new ya.AlphaModifier(glowDuration, progressGlow.getAlpha(), 0.0f, new ya.EntityModifier.Listener()
			{
				@Override
				public void onModifierFinished(tc.Modifier modifier, entity.EventData item)
				{
				}

				@Override
				public void onModifierStarted(tc.Modifier modifier, entity.EventData item)
				{
					scoreState = 0;
				}
			});
			ya.AlphaModifier glowUp = new ya.AlphaModifier(glowDuration, 0.0f, glowAlpha, new ya.EntityModifier.Listener()
			{
				@Override
				public void onModifierFinished(tc.Modifier modifier, entity.EventData item)
				{
				}

				@Override
				public void onModifierStarted(tc.Modifier modifier, entity.EventData item)
				{
					scoreState = 1;
				}
			});
			ya.AlphaModifier glowDown = new ya.AlphaModifier(glowDuration, glowAlpha, 0.0f, new ya.EntityModifier.Listener()
			{
				@Override
				public void onModifierFinished(tc.Modifier modifier, entity.EventData item)
				{
				}

				@Override
				public void onModifierStarted(tc.Modifier modifier, entity.EventData item)
				{
					scoreState = 0;
				}
			});
			modifier = new ParallelModifier(fadeOut, new ya.LoopModifier(new ParallelModifier(glowUp, glowDown)));
		}
		else if ((scoreState != 1 || progressGlow.getAlpha() != glowAlpha) && scoreState != Integer.MIN_VALUE)
		{
			if (scoreState == 1 && progressGlow.getAlpha() < glowAlpha)
			{
				ya.AlphaModifier fadeOut = new ya.AlphaModifier(glowDuration, progressGlow.getAlpha(), 0.0f, new ya.EntityModifier.Listener()
				{
					@Override
					public void onModifierFinished(tc.Modifier modifier, entity.EventData item)
					{
					}

					@Override
					public void onModifierStarted(tc.Modifier modifier, entity.EventData item)
					{
						scoreState = 0;
					}
				});
				ya.AlphaModifier glowUp = new ya.AlphaModifier(glowDuration, 0.0f, glowAlpha, new ya.EntityModifier.Listener()
				{
					@Override
					public void onModifierFinished(tc.Modifier modifier, entity.EventData item)
					{
					}

					@Override
					public void onModifierStarted(tc.Modifier modifier, entity.EventData item)
					{
						scoreState = 1;
					}
				});
				ya.AlphaModifier glowDown = new ya.AlphaModifier(glowDuration, glowAlpha, 0.0f, new ya.EntityModifier.Listener()
				{
					@Override
					public void onModifierFinished(tc.Modifier modifier, entity.EventData item)
					{
					}

					@Override
					public void onModifierStarted(tc.Modifier modifier, entity.EventData item)
					{
						scoreState = 0;
					}
				});
				modifier = new ParallelModifier(fadeOut, new ya.LoopModifier(new ParallelModifier(glowUp, glowDown)));
			}
			else
			{
				modifier = null;
			}
		}
		else
		{
			ya.AlphaModifier glowUp = new ya.AlphaModifier(glowDuration, 0.0f, glowAlpha, new ya.EntityModifier.Listener()
			{
				@Override
				public void onModifierFinished(tc.Modifier modifier, entity.EventData item)
				{
				}

				@Override
				public void onModifierStarted(tc.Modifier modifier, entity.EventData item)
				{
					scoreState = 1;
				}
			});
			ya.AlphaModifier glowDown = new ya.AlphaModifier(glowDuration, glowAlpha, 0.0f, new ya.EntityModifier.Listener()
			{
				@Override
				public void onModifierFinished(tc.Modifier modifier, entity.EventData item)
				{
				}

				@Override
				public void onModifierStarted(tc.Modifier modifier, entity.EventData item)
				{
					scoreState = 0;
				}
			});
			modifier = new ya.LoopModifier(new ParallelModifier(glowUp, glowDown));
		}

		// Existing glow modifiers are cleared only when a new one replaces them.
		if (modifier != null)
		{
			progressGlow.clearEntityModifiers();
			progressGlow.registerEntityModifier(modifier);
		}
	}

	/**
	 * Tears down everything onCreateScene made and nulls the fields, so later calls into the scene
	 * fail until it is built again. The timer is unregistered first so that no tick reaches
	 * disposed text. Markers and floating sprites are removed from the back so that removing an
	 * entry never shifts the ones still to visit. Pooled burst sprites are recycled before the
	 * pool is cleared. The round music fades out over 0.75 s instead of stopping at once.
	 */
	@Override
	public void onDestroyScene()
	{
		if (timerTask != null)
		{
			GameHelper.getEngine().unregisterUpdateHandler(timerTask);
			timerTask = null;
		}
		bookPanel.dispose();
		toastMessage.dispose();
		toastMessage = null;
		inventoryDisplay.dispose();
		inventoryDisplay = null;

		playButton.unregisterTouchArea();
		playButton.dispose();
		playButton = null;

		startMarkerText.detachSelf();
		startMarkerText.dispose();
		startMarkerText = null;
		startMarkerSprite.detachSelf();
		startMarkerSprite.dispose();
		startMarkerSprite = null;
		cornerSprite.detachSelf();
		cornerSprite.dispose();
		cornerSprite = null;
		dimBarSprite.detachSelf();
		dimBarSprite.dispose();
		dimBarSprite = null;
		dimOverlay.detachSelf();
		dimOverlay.dispose();
		dimOverlay = null;

		ticker.detachSelf();
		ticker.dispose();
		ticker = null;

		timerText.detachSelf();
		timerText.dispose();
		timerText = null;
		hintPopupSprite.detachSelf();
		hintPopupSprite.dispose();
		hintPopupSprite = null;

		hintSprite.dispose();
		hintSprite = null;

		inventoryButton.dispose();
		inventoryButton = null;

		particleEffect.detachSelf();
		particleEffect.dispose();
		particleEffect = null;

		for (int i = 0; i < itemSlots.length; i++)
		{
			itemSlots[i].dispose();
			itemSlots[i] = null;
		}

		for (int i = markers.size() - 1; i >= 0; i--)
		{
			((MixGameMarker) markers.remove(i)).dispose();
		}

		scene.unregisterTouchArea(returnButton);
		returnButton.detachSelf();
		returnButton.dispose();
		returnButton = null;

		recipeButtonLabel.detachSelf();
		recipeButtonLabel.dispose();
		recipeButtonLabel = null;
		scene.unregisterTouchArea(recipeButton);
		recipeButton.detachSelf();
		recipeButton.dispose();
		recipeButton = null;

		for (int i = floatingSprites.size() - 1; i >= 0; i--)
		{
			entity.Entity floatingSprite = (Sprite) floatingSprites.remove(i);
			floatingSprite.clearEntityModifiers();
			effectPool.recycle(floatingSprite);
		}
		effectPool.clear();
		floatingTextPool.clear();
		floatingTextPool = null;

		inventoryDropHandler.dispose();
		inventoryDropHandler = null;

		transitionEffect.detachSelf();
		transitionEffect.dispose();
		transitionEffect = null;

		hudLayer.detachSelf();
		hudLayer.dispose();
		hudLayer = null;
		overlayLayer.detachSelf();
		overlayLayer.dispose();
		overlayLayer = null;
		backgroundSprite.detachSelf();
		backgroundSprite.dispose();
		backgroundSprite = null;
		foregroundLayer.detachSelf();
		foregroundLayer.dispose();
		foregroundLayer = null;
		boardLayer.detachSelf();
		boardLayer.dispose();
		boardLayer = null;

		for (int i = 0; i < barMarkers.length; i++)
		{
			barMarkers[i].detachSelf();
			barMarkers[i].dispose();
			barMarkers[i] = null;
		}

		progressGlow.detachSelf();
		progressGlow.dispose();
		progressGlow = null;
		progressBar.detachSelf();
		progressBar.dispose();
		progressBar = null;
		scoreFillSprite.detachSelf();
		scoreFillSprite.dispose();
		scoreFillSprite = null;
		gearSprite.detachSelf();
		gearSprite.dispose();
		gearSprite = null;
		baseSprite.detachSelf();
		baseSprite.dispose();
		baseSprite = null;

		rootLayer.detachSelf();
		rootLayer.dispose();
		rootLayer = null;

		sceneBackground.release();
		sceneBackground = null;

		whistle1Sound.release();
		whistle1Sound = null;
		whistle2Sound.release();
		whistle2Sound = null;
		whistle3Sound.release();
		whistle3Sound = null;
		whistle4Sound.release();
		whistle4Sound = null;
		watchTickSound.release();
		watchTickSound = null;
		gemDingSound.release();
		gemDingSound = null;
		gemShineSound.release();
		gemShineSound = null;
		gemSelectSound.release();
		gemSelectSound = null;
		gemThudSound.release();
		gemThudSound = null;
		gemDropSound.release();
		gemDropSound = null;
		digyaMusic.fadeOutAndRelease(0.75f);
		digyaMusic = null;
		lightStingMusic.release();
		lightStingMusic = null;
		lightStingFailMusic.release();
		lightStingFailMusic = null;
		itemRepeatSound.release();
		itemRepeatSound = null;

		System.gc();
	}

	/**
	 * Plays the sparkle at the given point and size.
	 */
	public void moveSparkle(final float size, final float x, final float y)
	{
		particleEffect.play(size, x, y);
	}

	/**
	 * Centres the sparkle on the shape using its scaled size: a 100 by 40 shape at 10,20 gives
	 * 60,40.
	 */
	public void moveSparkleTo(float size, final hb.RectangularShape sprite)
	{
		particleEffect.play(size, sprite.getX() + sprite.getWidthScaled() * 0.5f, sprite.getY() + sprite.getHeightScaled() * 0.5f);
	}

	/**
	 * Fades to Color.b over 0.5 s; fading is passed through to the transition.
	 */
	public void showFadeIn(final ActionListener listener, final boolean fading)
	{
		transitionEffect.fadeToColor(0.5f, fading, Color.b, listener);
	}

	/**
	 * Fades back from Color.b over 0.5 s, revealing the scene.
	 */
	public void showFadeOut(ActionListener listener)
	{
		transitionEffect.fadeFromColor(0.5f, Color.b, listener);
	}

	/**
	 * The lock is skipped while inventoryButton does not exist yet, which is the case during the
	 * start of onCreateScene.
	 */
	public void setBusy(final boolean busy)
	{
		busyFlag.set(busy);
		if (inventoryButton != null)
			inventoryButton.setLocked(busy);
	}

	public void clearItemSlots()
	{
		for (MixGameItemSlot itemSlot : itemSlots)
		{
			itemSlot.reset();
		}
	}

	/**
	 * Disabling saves the current type and shows BLANK. A second disable while already BLANK keeps
	 * the saved type, so it is not overwritten with BLANK. Enabling restores the saved type:
	 * PAUSE, then disable, then enable gives PAUSE again. If the first enable comes before any
	 * disable, the type set is null.
	 */
	public void setPlayButtonEnabled(final boolean enabled)
	{
		if (enabled)
		{
			playButton.setButtonType(previousButtonTypeValue);
		}
		else if (playButton.getButtonType() != CommonButton.CommonButtonType.BLANK)
		{
			previousButtonTypeValue = playButton.getButtonType();
			playButton.setButtonType(CommonButton.CommonButtonType.BLANK);
		}
	}

	public void setScene(final scene.Scene scene)
	{
		this.scene = scene;
	}

	/**
	 * Durations scale with the current fill, since heightScaled / height equals scaleY. With
	 * false, the bar rises to full while draining to empty; at scale 0.5 each part takes 0.2 s.
	 * With true, the bar drains over scaleY times 0.8 s, but only when the fill is taller than 3
	 * px.
	 */
	public void animateTimerBar(boolean success)
	{
		if (!success)
		{
			progressBar.clearEntityModifiers();
			progressBar.registerEntityModifier(new ParallelModifier(
					new ya.ScaleModifier(progressBar.getHeightScaled() * 0.4f / progressBar.getHeight(),
							1.0f,
							1.0f,
							progressBar.getScaleY(),
							1.0f),
					new ya.ScaleModifier(progressBar.getHeightScaled() * 0.4f / progressBar.getHeight(),
							1.0f,
							1.0f,
							1.0f,
							0.00990099f)));
		}
		else
		{
			if (progressBar.getHeightScaled() > 3.0f)
			{
				progressBar.clearEntityModifiers();
				progressBar.registerEntityModifier(new ya.ScaleModifier(progressBar.getHeightScaled() * 0.8f / progressBar.getHeight(),
						1.0f, 1.0f, progressBar.getScaleY(), 0.00990099f));
			}
		}
	}

	/**
	 * moveUp picks the direction of the float: true moves up 40 px, false moves down.
	 */
	public void showFloatingResource(final float x, final float y, final boolean moveUp, final Color color,
			final int textResourceID)
	{
		showFloatingText(x, y, moveUp, color, GameHelper.getStringResource(textResourceID));
	}

	/**
	 * Takes a text from the pool, attaches it to the overlay layer only the first time, and floats
	 * it 40 px up or down from x,y over 1 s while it scales from 1.0 to 1.25 and fades in and out.
	 * The finish listener returns it to the pool, so callers must not keep the text.
	 */
	public void showFloatingText(float x, float y, boolean moveUp, final Color color, final String text)
	{
		final PooledText floatingText = (PooledText) this.floatingTextPool.obtain();
		floatingText.setText(text);
		floatingText.setPosition(x - floatingText.getWidthScaled(), y - floatingText.getHeightScaled() / 2.0f);
		if (!floatingText.hasParent())
		{
			this.overlayLayer.attachChild(floatingText);
		}
		floatingText.setVisible(true);
		floatingText.setAlpha(0.0f);
		floatingText.setColor(color);
		floatingText.setScale(10.0f);

		ya.PathModifier.Path path = new ya.PathModifier.Path(2).to(x, y).to(x, moveUp ? y - 40.0f : y + 40.0f);
		floatingText.clearEntityModifiers();
		floatingText.registerEntityModifier(new ya.ParallelModifier(new ya.EntityModifier.Listener()
		{
			@Override
			public void onModifierFinished(tc.Modifier modifier, entity.EventData item)
			{
				floatingTextPool.recycle(floatingText);
			}

			@Override
			public void onModifierStarted(tc.Modifier modifier, entity.EventData item)
			{
			}
		}, new ya.PathModifier(1.0f, path, uc.EaseInOut.getInstance()),
				new ya.ScaleModifier(0.75f, 1.0f, 1.25f),
				new ParallelModifier(
						new ya.AlphaModifier(0.5f, 0.0f, 1.0f),
						new ya.DelayModifier(0.3f),
						new ya.AlphaModifier(0.2f, 1.0f, 0.0f))));
	}

	/**
	 * Resets the timer to initialTimerValue, shows the popup, and registers a repeating one-second
	 * task. Each tick is skipped while no round is active or after the text is disposed. Otherwise
	 * it counts down, clamps at 0 and ends the round as out of time. The text turns Color.c from 5
	 * s down; for example, going from 6 to 5 makes the change.
	 */
	public void startTimer()
	{
		MixGameParameter parameter = MixGameParameter.instance;
		parameter.currentTimerValue = parameter.initialTimerValue;
		parameter.isTimerPaused = false;
		hintPopupSprite.setVisible(true);
		timerText.setColor(CommonUtils.textColor);
		timerText.setText("" + MixGameParameter.instance.currentTimerValue);
		timerTask = new y1.RepeatingTimer(1.0f, true,
				timer -> {
					if (!MixGameParameter.instance.isRoundActive)
						return;
					if (timerText == null || timerText.isDisposed())
						return;
					MixGameParameter current = MixGameParameter.instance;
					if (--current.currentTimerValue <= 0)
					{
						current.currentTimerValue = 0;
						endRound(true);
					}
					if (MixGameParameter.instance.currentTimerValue > 5)
					{
						timerText.setColor(CommonUtils.textColor);
					}
					else
					{
						// The tick sound starts only when timerText's colour passes the a(...)
						// check against textColor, and the colour is changed right after.
						if (timerText.getColor().a(CommonUtils.textColor))
						{
							watchTickSound.play();
						}
						timerText.setColor(Color.c);
					}
					timerText.setText("" + MixGameParameter.instance.currentTimerValue);
				});
		GameHelper.getEngine().registerUpdateHandler(timerTask);
	}

	/**
	 * Spawns two pooled press-effect sprites centred on the shape: the first expands from 0.15 to
	 * 1.0 and fades from 0.3 alpha at once, the second does the same after a 0.6 s delay. Both
	 * stay in floatingSprites while running and are removed and recycled when they finish.
	 */
	public void spawnMarkerBurst(final hb.RectangularShape sprite)
	{
		final Sprite first = (Sprite) this.effectPool.obtain();
		this.floatingSprites.add(first);
		first.clearEntityModifiers();
		first.setBlendFunction(770, 771);
		first.setPosition(sprite.getX() + (sprite.getWidth() - first.getWidth()) * 0.5f,
				sprite.getY() + (sprite.getHeight() - first.getHeight()) * 0.5f);
		if (!first.hasParent())
		{
			this.boardLayer.attachChild(first);
		}
		// Kept hidden until its modifier starts, so a reused sprite does not show at the new spot
		// a frame early.
		first.setVisible(false);

		first.registerEntityModifier(new ya.ParallelModifier(new ya.EntityModifier.Listener()
		{
			@Override
			public void onModifierFinished(tc.Modifier modifier, entity.EventData item)
			{
				first.setVisible(false);
				floatingSprites.remove(first);
				effectPool.recycle(first);
			}

			@Override
			public void onModifierStarted(tc.Modifier modifier, entity.EventData item)
			{
				first.setVisible(true);
			}
		},
				new ya.AlphaModifier(1.5f, 0.3f, 0.0f),
				new ya.ScaleModifier(1.7f, 0.15f, 1.0f)));

		final Sprite second = (Sprite) this.effectPool.obtain();
		this.floatingSprites.add(second);
		second.clearEntityModifiers();
		second.setBlendFunction(770, 771);
		second.setPosition(sprite.getX() + (sprite.getWidth() - first.getWidth()) * 0.5f,
				sprite.getY() + (sprite.getHeight() - first.getHeight()) * 0.5f);
		if (!second.hasParent())
		{
			this.boardLayer.attachChild(second);
		}
		second.setVisible(false);

		second.registerEntityModifier(new ParallelModifier(new ya.EntityModifier.Listener()
		{
			@Override
			public void onModifierFinished(tc.Modifier modifier, entity.EventData item)
			{
				second.setVisible(false);
				floatingSprites.remove(second);
				effectPool.recycle(second);
			}

			@Override
			public void onModifierStarted(tc.Modifier modifier, entity.EventData item)
			{
			}
		},
				new ya.DelayModifier(0.6f),
				new ya.ParallelModifier(new ya.EntityModifier.Listener()
				{
					@Override
					public void onModifierFinished(tc.Modifier modifier, entity.EventData item)
					{
					}

					@Override
					public void onModifierStarted(tc.Modifier modifier, entity.EventData item)
					{
						second.setVisible(true);
					}
				},
						new ya.AlphaModifier(1.5f, 0.3f, 0.0f),
						new ya.ScaleModifier(1.7f, 0.15f, 1.0f))
		));
	}

	/**
	 * Shows the discovered-combination notice for one item of the given type with the NOTICE_04
	 * sound; listener receives the notice's callbacks.
	 */
	public void showCombinationDiscovered(final InventoryType inventoryType, final ActionListener listener)
	{
		inventoryDisplay.show(com.torrono.crunchybit.alchemica.R.string.info_combination_discovered, null, inventoryType, 1,
				CommonAssets.getEffect(CommonAssets.CommonEffectType.NOTICE_04), listener);
	}

	/**
	 * Passes the text and listener to the toast.
	 */
	public void showToast(final String text, final ActionListener listener)
	{
		toastMessage.show(text, listener);
	}

	/**
	 * Fades out, then opens the inventory sack screen with the given caller type, which
	 * onSceneReturned reads on the way back.
	 */
	public void openInventory(final InventoryCallerType inventoryCallerType)
	{
		transitionEffect
				.fadeToColor(0.5f, false, Color.b, new ActionListener()
				{
					@Override
					public void onStart()
					{
					}

					@Override
					public void onComplete()
					{
						com.torrono.beyondcode.brinolin.inventory.InventoryScreen.open(
								SceneType.MIXGAME,
								InventoryScreenType.SACK,
								inventoryCallerType);
					}
				});
	}

	/**
	 * Hands the drop point and item to the drop handler.
	 */
	public void dropItemAt(float x, float y, InventoryItem itemData)
	{
		inventoryDropHandler.show(x, y, itemData);
	}

	/**
	 * When isCombinationReady() returns false, this starts a round and returns true. It locks the
	 * slots and HUD, shuffles and prepares every marker, then plays READY followed by START; only
	 * after START completes do the timer, ticker and gear run, isRoundActive become true and busy
	 * clear. When isCombinationReady() returns true, it restores the between-rounds layout, calls
	 * bookPanel.finish(true) and returns false, leaving busy set from the first line.
	 */
	public boolean toggleRoundStart()
	{
		setBusy(true);
		recipeButton.setVisible(false);
		if (!MixGameParameter.instance.isCombinationReady())
		{
			for (MixGameItemSlot itemSlot : itemSlots)
			{
				itemSlot.setEnabled(false);
			}

			shiftHudDown();
			setPlayButtonEnabled(false);
			dimOverlay.setVisible(true);

			MixGameParameter.instance.shuffleMarkers();

			for (int i = 0; i < markers.size(); ++i)
			{
				((MixGameMarker) markers.get(i)).prepare(MixGameParameter.instance.markerTypeMap[i]);
				((MixGameMarker) markers.get(i)).startIdle();
			}

			playStartMarker(StartMarkerType.READY, false, new ActionListener()
			{
				@Override
				public void onStart()
				{
					StageManager.instance.backgroundMusic.pause();
					gemShineSound.stop();
				}

				@Override
				public void onComplete()
				{
					playStartMarker(StartMarkerType.START, false, new ActionListener()
					{
						@Override
						public void onStart()
						{
						}

						@Override
						public void onComplete()
						{
							dimOverlay.setVisible(false);
							setPlayButtonEnabled(true);
							playButton.setButtonType(CommonButton.CommonButtonType.PAUSE);

							// Loops gear frames 1 to 6 at 150 ms each; endRound stops it back on
							// frame 0.
							gearSprite.animateFrames(150L, new int[] { 1, 2, 3, 4, 5, 6 }, Integer.MAX_VALUE);

							ticker.start();
							// The timer is started before isRoundActive is set, but its first tick
							// comes a second later, after the flag is true.
							startTimer();
							MixGameParameter.instance.isRoundActive = true;

							setBusy(false);
						}
					});
				}
			});
			return true;
		}

		for (MixGameItemSlot itemSlot : itemSlots)
		{
			itemSlot.setEnabled(true);
		}
		recipeButton.setVisible(true);
		setPlayButtonEnabled(true);
		playButton.setButtonType(CommonButton.CommonButtonType.PLAY);
		hintPopupSprite.setVisible(false);
		bookPanel.finish(true);
		return false;
	}

	public void onActivate()
	{
	}

	/**
	 * Unloads and nulls every atlas loaded by loadResources; loadResources must run again before
	 * onCreateScene can build the scene anew.
	 */
	public void releaseResources()
	{
		mainAtlas.unload();
		mainAtlas = null;
		baseAtlas.unload();
		baseAtlas = null;

		scoreBarGlowAtlas.unload();
		scoreBarGlowAtlas = null;

		scoreBubbleAtlas.unload();
		scoreBubbleAtlas = null;

		gearAtlas.unload();
		gearAtlas = null;

		gamemarkerAtlas.unload();
		gamemarkerAtlas = null;

		gamemarkerShineAtlas.unload();
		gamemarkerShineAtlas = null;

		itemSlotOpeningAtlas.unload();
		itemSlotOpeningAtlas = null;

		itemSlotButtonAtlas.unload();
		itemSlotButtonAtlas = null;

		shineAnimationAtlas.unload();
		shineAnimationAtlas = null;

		recipeButtonAtlas.unload();
		recipeButtonAtlas = null;

		startMarkerAtlas.unload();
		startMarkerAtlas = null;
	}
}
