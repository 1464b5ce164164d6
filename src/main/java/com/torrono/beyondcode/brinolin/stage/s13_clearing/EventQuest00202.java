/*
 * Runs the longer clearing quest scene: the wolf cub flees, an unknown voice speaks from an
 * animated painting, Lucas steps out of it, and a darkness effect leads into a battle against one
 * EVILTREE whose outcome selects one of two endings. Resources follow a fixed order. onCreateStage
 * builds the painting and wolf cub textures and loads Lucas, onContextReady builds the actors,
 * sounds and HUD shadow sprite from them, onLoadingStarted disposes those objects, and
 * onLoadingFinished unloads the textures. onEventRun dispatches on the step number: steps 1 to 40
 * are the main line, and the "defeat" branch jumps to 41 to 44. Steps use the actor fields, so
 * they can only run between onContextReady and onLoadingStarted.
 */
package com.torrono.beyondcode.brinolin.stage.s13_clearing;

import app.battle.effect.EffectHelper;
import app.callback.StageActorScript;
import app.event.util.EasingFunction;
import app.event.util.ReportingSettings;
import app.hotspot.HotSpot;
import app.interact.InteractableActor;
import app.interact.ShelfHotSpot;
import app.music.MusicTrack;
import game.GameContext;
import app.stage.MagicEffectSprite;
import app.stage.VisibilityListener;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.battle.actor.ActionDispatcher;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.MultiCallback;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.crunchybit.alchemica.R;
import graphics.SpriteFactory;
import logging.ErrorLogger;
import options.TextureOptions;
import atlas.BuildableBitmapTextureAtlas;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;
import modifier.AlphaModifier;
import modifier.Modifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.ParallelModifier;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import scene.SceneContext;
import brinolin.clearing.ClearingStageTriggers;
import geometry.TiledTextureRegion;
import factory.TextureAtlasFactory;
import resource.ResourceLoader;
import java.util.ArrayList;

public class EventQuest00202 extends EventLoadingAbstract {
	
	/* X coordinate of the lighting center. */
	public static final float centerX = ((ClearingStageAssets)GameContext.instance.stageAssets).lighting.getCenterX();
	/* Y coordinate of the lighting center. */
	public static final float centerY = ((ClearingStageAssets)GameContext.instance.stageAssets).lighting.getCenterY();
	
	/* Animated painting. */
	public ShelfHotSpot paintingActor;
	/**
	 * Texture atlas and frame regions for the painting, filled by onCreateStage. The atlas is
	 * unloaded and nulled in onLoadingFinished.
	 */
	public BuildableBitmapTextureAtlas paintingAtlas;
	public TiledTextureRegion paintingSprite;
	
	/* The wolf cub that runs away. */
	public WolfCubActor wolfCubActor;
	/**
	 * Same lifecycle as the painting textures: built in onCreateStage, unloaded and nulled in
	 * onLoadingFinished.
	 */
	public BuildableBitmapTextureAtlas wolfCubAtlas;
	public TiledTextureRegion wolfCubSprite;
	
	/* Lucas, who appears from the painting. */
	public ActorAbstract lucasActor;
	
	/* Shadow effect actor. */
	public MagicEffectSprite shadowActor;
	
	/* Sound effects. */
	public MusicTrack malevolenceSound;  
	/**
	 * Both tracks are created in onContextReady and disposed in onLoadingStarted. malevolenceSound
	 * is played at steps 20 and 30, and its fadeIn is called at steps 32 and 43.
	 */
	public MusicTrack escapeSound;

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return false;
	}
	
	@Override
	public final boolean needsTransition() {
		// Besides answering true, this call starts the asynchronous load of the clearing stage, so
		// asking the question has a side effect.
		loadStageAsync(StageType.CLEARING);
		return true;
	}

	@Override
	public final void onContextReady(SceneContext scene) {
		/* Painting. */
		this.paintingActor = new ShelfHotSpot( 316.0f, 372.0f, paintingSprite, scene, 0.0f, 10.0f );
		paintingActor.setDepthOffset( 2.0f );
		this.addStageEntity(paintingActor);
		// At 250 ms per frame, six frames give a 1.5 s loop. Integer.MAX_VALUE as the count keeps
		// it running until step 7 replaces it.
		paintingActor.animate(250L, new int[]{0, 1, 2, 3, 4, 5}, Integer.MAX_VALUE, null);  // Loop the first six frames.
		
		/* Wolf cub. */
		this.wolfCubActor = new WolfCubActor(316.0f, 292.0f, wolfCubSprite, 
				null,
				GameContext.instance.stageAssets.isDarkStage(),
				SceneType.STAGE,
				scene,
				24.0f,
				6.0f);
		wolfCubActor.standFacing(Direction.DOWN);
		wolfCubActor.attachActionBubble(GameContext.instance.getActionBubble());
		this.addStageEntity(wolfCubActor);
		
		/* Lucas, hidden until he appears. */
		this.lucasActor = ActorType.LUCAS.getNewInstance( 316.0f, 420.0f,
				SceneType.STAGE,
				scene );
		lucasActor.standFacing(Direction.DOWN);
		this.addStageEntity(lucasActor);
		lucasActor.attachActionBubble(GameContext.instance.getActionBubble());
		// Lucas is hidden here and only shown at step 9, so he already exists and is positioned
		// before the player can see him.
		lucasActor.setVisible(false);
		
		/* Shadow effect sprite, added to the HUD layer. */
		shadowActor = new MagicEffectSprite(178.0f, 418.0f,
				GameContext.instance.stageAssets,
				scene);
		// Unlike the other entities, the shadow is attached to the HUD layer rather than through
		// addStageEntity. setVisible(true) is first called on it at step 25.
		GameContext.instance.hudLayer.attachEntity(shadowActor);
		shadowActor.setVisible(false);

		/* Sounds. */
		malevolenceSound = new MusicTrack( "effect/malevalice.ogg", true, false, 1.2f );
		escapeSound = new MusicTrack( "effect/escape.ogg", false, false, 1.2f );
	}

	@Override
	public final void onCreateStage(Engine engine, ResourceLoader resources) {
		// Painting
		paintingAtlas = TextureAtlasFactory.createAtlas(engine, 172, 162, TextureOptions.DEFAULT);
		// If the image fills the 172 × 162 atlas, 4 columns by 3 rows give 43 × 54 px tiles and 12
		// frames, numbered 0 to 11. Steps 7 and 9 rely on frames 6 to 8 and frame 11 existing.
		paintingSprite = SpriteFactory.createTiledRegion(paintingAtlas, resources, "stage/quest/q002_lucas_painting.png", 4, 3);  // C, R
		// A build failure is only logged and not rethrown, so stage creation carries on.
		try {
			paintingAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			paintingAtlas.load();
		} catch (TextureAtlasBuilderException e) { ErrorLogger.log(e);  }
	
		// Wolf cub
		wolfCubAtlas = TextureAtlasFactory.createAtlas(engine, 129, 162, TextureOptions.DEFAULT );
		// If the image fills the atlas, 129 × 162 split 3 by 3 gives nine frames of the same 43 ×
		// 54 px size as the painting tiles.
		wolfCubSprite = SpriteFactory.createTiledRegion(wolfCubAtlas, resources, "stage/quest/q002_wolfcub.png", 3, 3);
		try {
			wolfCubAtlas.build( new BlackPawnTextureAtlasBuilder(0) );
			wolfCubAtlas.load();
		} catch (TextureAtlasBuilderException e) { ErrorLogger.log(e); }
		
		// Lucas' resources are loaded through the shared stage assets, not an atlas owned here, so
		// onLoadingFinished does not unload them.
		GameContext.instance.stageAssets.spawnActor(ActorType.LUCAS, engine, resources);
		GameContext.instance.stageAssets.loadSprite(engine, resources);
	}
	
	@Override
	public final void onLoadingStarted() {
		// Each object is detached before dispose and then nulled. After this, any event step that
		// touches these fields throws a NullPointerException, so no step may run once loading
		// starts.
		paintingActor.detachSelf();
		paintingActor.dispose();
		paintingActor = null;
		
		wolfCubActor.detachSelf();
		wolfCubActor.dispose();
		wolfCubActor = null;
		
		lucasActor.detachSelf();
		lucasActor.dispose();
		lucasActor = null;
		
		shadowActor.detachSelf();
		shadowActor.dispose();  
		shadowActor = null;
		
		malevolenceSound.dispose();
		malevolenceSound = null;
		escapeSound.dispose();
		escapeSound = null;
	}
	
	@Override
	public final void onLoadingFinished() {
		// The atlases are released here rather than in onLoadingStarted, which is where the
		// sprites drawing from them are disposed.
		paintingAtlas.unload();
		paintingAtlas = null;
		wolfCubAtlas.unload();
		wolfCubAtlas = null;
	}

	@Override
	public final void onStart(String parameter) {
	}

	@Override
	public final void onEventRun(int currentEvent, String branch) {
		
		// Boxed speaker id for the unseen voice in steps 6 and 7.
		Integer unknownSpeaker = R.string.event_actor_unknown;
		GameContext gameContext = GameContext.instance;
		ClearingStageAssets stage = (ClearingStageAssets)gameContext.stageAssets;
		WalkingStage walkingStage = gameContext.walkingStage;
		float centerY = EventQuest00202.centerY;
		float centerX = EventQuest00202.centerX;

		switch (currentEvent) {
			case 1:
				// Same hidden, input-locked start as the arrival event, but the stage is then
				// reloaded through loadStage with the stage chosen in StageParameter.
				walkingStage.placeAtPixel(centerX, centerY, 5, 5);
				walkingStage.setInputLocked(true);
				walkingStage.visible = false;
				stage.lighting.setEnabled(false);
				gameContext.stageHud.fadeOut(0.5f);
				loadStage(StageParameter.instance.stageToLoad, false, null);
				break;
			case 2:
				CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
				stage.runTransition(new CallbackDispatcher(5, this, null));
				break;
			case 3: {
				walkingStage.visible = true;
				MovePath move = EffectHelper.createSequenceWithOffset(centerX, centerY, 3);
				// After the helper's points, the path goes 90 down from the center, then 190 left.
				// With a center of (500, 300), that is (500, 390) then (310, 390).
				move.addPoint(centerX, centerY + 90.0f);
				move.addPoint(centerX - 190.0f, centerY + 90.0f);
				gameContext.walkingStage.walkAlong(move, new CallbackDispatcher(24, this, stage));
				break;
			}
			case 4:
				walkingStage.setFacing(Direction.UP, true);
				// No delay is set in this step. The dispatcher is handed to the cub's exclamation
				// bubble instead.
				wolfCubActor.actionBubble.showExclamation(new CallbackDispatcher(5, this, null));
				break;
			case 5: {  // Wolf cub runs away.
				escapeSound.play();
				// Local copy typed as ActorAbstract. The braces keep it from clashing with the
				// field in other cases.
				ActorAbstract wolfCubActor = this.wolfCubActor;
				MovePath move = new MovePath(2);
				move.addPoint(wolfCubActor.x, wolfCubActor.y);
				// From its starting x of 316, the cub runs 290 px left to x = 26 at a constant y,
				// and step 6 then hides it.
				move.addPoint(wolfCubActor.x - 290.0f, wolfCubActor.y);
				wolfCubActor.followPath(move, new SceneActionHandler(this, 28));
				break;
			}
			case 6:
				wolfCubActor.setVisible(false);
				appendText(unknownSpeaker, R.string.event_s13_q00202_dialog6A, R.string.event_s13_q00202_dialog6B);
				fadeOut(false);
				break;
			case 7:
				// At 250 ms per frame, the three frames take 750 ms. Step 8 puts back the
				// six-frame loop started in onContextReady.
				paintingActor.animate(250L, new int[]{6, 7, 8}, 0, new ActionDispatcher(this, 28));  // Play the last three frames once.
				appendText(unknownSpeaker, R.string.event_s13_q00202_dialog7A, R.string.event_s13_q00202_dialog7B);
				fadeOut(false);
				break;
			case 8:
				paintingActor.animate(250L, new int[]{0, 1, 2, 3, 4, 5}, Integer.MAX_VALUE, null);
				walkingStage.standTalking(Direction.UP);
				appendText(ActorType.CHAR_SELF, R.string.event_s13_q00202_dialog8);
				fadeOut(true);
				break;
			case 9: {  // Lucas appears from painting.
				// Frame 11 is the last tile of the 4 × 3 sheet, held while Lucas is made visible
				// at the painting.
				paintingActor.showFrame(11);
				lucasActor.setVisible(true);
				lucasActor.actionBubble.showExclamation(new CallbackDispatcher(5, this, null));
				walkingStage.walkAndStop(Direction.UP, true);
				MovePath move = new MovePath(2);
				move.addPoint(walkingStage.x, walkingStage.y);
				// The player moves 40 px down through a MoveAction whose duration is derived from
				// the walk speed and the path length, so the step keeps walking pace.
				move.addPoint(walkingStage.x, walkingStage.y + 40.0f);
				float duration = CommonUtils.pathDuration(CommonUtils.walkSpeed, move);
				StageActorScript callback = new StageActorScript(walkingStage, 3);
				walkingStage.registerModifier(new MoveAction(duration, move, callback));
				break;
			}
			case 10:
				lucasActor.standWaiting(Direction.DOWN);
				appendText(ActorType.LUCAS, R.string.event_s13_q00202_dialog10);
				fadeOut(true);
				break;
			case 11: {  // Player walks up to Lucas.
				ActorAbstract lucasActor = this.lucasActor;
				// The path ends 10 px left of Lucas' right edge and 14 px below his y. With Lucas
				// at x 316 and width 40, the player goes first to (356, current y), then to (346,
				// Lucas' y + 14).
				MovePath move = EffectHelper.setDirectionAndCreate(3, Direction.DOWN, lucasActor);
				move.addPoint(walkingStage.x, walkingStage.y);
				move.addPoint(lucasActor.x + lucasActor.getWidth(), walkingStage.y);
				move.addPoint(lucasActor.x + lucasActor.getWidth() - 10.0f, lucasActor.y + 14.0f);
				walkingStage.moveAlong(move, new MultiCallback(this, 10));
				break;
			}
			case 12:
				walkingStage.standTalking(Direction.LEFT);
				// Integer.MAX_VALUE keeps the silence icon up until a later step replaces it: step
				// 14 swaps it for dots, and step 15 hides the icon.
				walkingStage.statusIcon.showSilence(Integer.MAX_VALUE);
				appendText(ActorType.CHAR_SELF, R.string.event_s13_q00202_dialog12);
				fadeOut(false);
				break;
			case 13:
				walkingStage.setFacing(Direction.LEFT, true);
				lucasActor.standWaiting(Direction.RIGHT);
				appendText(ActorType.LUCAS, R.string.event_s13_q00202_dialog13);
				fadeOut(false);
				break;
			case 14:
				walkingStage.standTalking(Direction.LEFT);
				walkingStage.statusIcon.showDots(Integer.MAX_VALUE, null);
				lucasActor.standFacing(Direction.RIGHT);
				appendText(ActorType.CHAR_SELF, R.string.event_s13_q00202_dialog14A, R.string.event_s13_q00202_dialog14B);
				fadeOut(false);
				break;
			case 15:
				walkingStage.setFacing(Direction.LEFT, true);
				walkingStage.statusIcon.setVisible(false);
				lucasActor.standWaiting(Direction.RIGHT);
				appendText(ActorType.LUCAS, R.string.event_s13_q00202_dialog15A, R.string.event_s13_q00202_dialog15B);
				fadeOut(false);
				break;
			case 16:
				walkingStage.standTalking(Direction.LEFT);
				walkingStage.statusIcon.showDots(Integer.MAX_VALUE, null);
				lucasActor.standFacing(Direction.RIGHT);
				appendText(ActorType.CHAR_SELF, R.string.event_s13_q00202_dialog16A, R.string.event_s13_q00202_dialog16B);
				fadeOut(false);
				break;
			case 17:  // Lucas' thoughts.
				walkingStage.setFacing(Direction.LEFT, true);
				lucasActor.standWaiting(Direction.RIGHT);
				lucasActor.actionBubble.showThinking(null);
				appendText(ActorType.LUCAS, R.string.event_s13_q00202_dialog17A, R.string.event_s13_q00202_dialog17B, R.string.event_s13_q00202_dialog17C);
				fadeOut(false);
				break;
			case 18:
				walkingStage.standTalking(Direction.LEFT);
				walkingStage.statusIcon.showIdea(null);
				lucasActor.standFacing(Direction.RIGHT);
				appendText(ActorType.CHAR_SELF, R.string.event_s13_q00202_dialog18A, R.string.event_s13_q00202_dialog18B);
				fadeOut(false);
				break;
			case 19:
				walkingStage.setFacing(Direction.LEFT, true);
				lucasActor.standWaiting(Direction.RIGHT);
				lucasActor.actionBubble.setVisible(false);
				appendText(ActorType.LUCAS, R.string.event_s13_q00202_dialog19A, R.string.event_s13_q00202_dialog19B);
				fadeOut(true);
				break;
			case 20: {  // Darkness effect in stage.
				// Background music is paused here and resumed at step 27 before the battle. Step
				// 30 pauses it again and step 33 resumes it.
				gameContext.backgroundMusic.pause();
				malevolenceSound.play();
				ClearingStageTriggers mapLayer = (ClearingStageTriggers)stage.mapLayer;
				// initialized is set before playClearingEffect and stays true until step 32 clears
				// it after the battle.
				mapLayer.initialized = true;
				mapLayer.playClearingEffect();
				walkingStage.setFacing(Direction.LEFT, true);
				walkingStage.statusIcon.showExclamation(null);
				lucasActor.standFacing(Direction.LEFT);
				lucasActor.actionBubble.showExclamation(new CallbackDispatcher(5, this, null));
				break;
			}
			case 21: {
				MovePath move = new MovePath(2);
				move.addPoint(walkingStage.x, walkingStage.y);
				move.addPoint(walkingStage.x, walkingStage.y + 50.0f);
				// Both actors step 50 px down together, and Lucas then goes 30 px left. Only
				// Lucas' path is given a handler; the player's path gets null.
				walkingStage.walkAlong(move, null);
				ActorAbstract lucasActor = this.lucasActor;
				move = new MovePath(3);
				move.addPoint(lucasActor.x, lucasActor.y);
				move.addPoint(lucasActor.x, lucasActor.y + 50.0f);
				move.addPoint(lucasActor.x - 30.0f, lucasActor.y + 50.0f);
				lucasActor.followPath(move, new SceneActionHandler(this, 28));
				break;
			}
			case 22:
				walkingStage.setFacing(Direction.LEFT, true);
				lucasActor.actionBubble.showWorried();
				appendText(ActorType.LUCAS, R.string.event_s13_q00202_dialog22);
				fadeOut(true);
				break;
			case 23: {
				MagicEffectSprite shadowActor = this.shadowActor;
				MovePath move = new MovePath(2);
				// The shadow floats from 80 px above its position down to that position, which is
				// (178, 418) as set in onContextReady unless it was moved since.
				move.addPoint(shadowActor.x, shadowActor.y - 80.0f);
				move.addPoint(shadowActor.x, shadowActor.y);
				shadowActor.floatAlong(move, new CallbackDispatcher(5, this, null));
				lucasActor.actionBubble.showSweat(Integer.MAX_VALUE, null);
				lucasActor.standFacing(Direction.RIGHT);
				break;
			}
			case 24:
				shadowActor.playFadeIn();
				appendText(ActorType.LUCAS, R.string.event_s13_q00202_dialog24);
				fadeOut(true);
				break;
			case 25: {
				walkingStage.statusIcon.showExclamation(null);
				MagicEffectSprite shadowActor = this.shadowActor;
				shadowActor.setVisible(true);
				VisibilityListener visibility = new VisibilityListener(shadowActor, 0);
				EasingFunction easing = EasingFunction.sineIn();
				// A fade from 0.9 to 0 alpha over 1.5 s runs in parallel with a 40 px downward
				// move of the same length. Step 31 mirrors this with 0 to 0.9 alpha and a move 40
				// px up.
				AlphaModifier fade = new AlphaModifier(1.5f, 0.9f, 0.0f, null, easing, 0);
				MovePath move = new MovePath(2);
				move.addPoint(shadowActor.x, shadowActor.y);
				move.addPoint(shadowActor.x, shadowActor.y + 40.0f);
				Modifier[] modifiers = {
						fade,
						new MoveAction(1.5f, move, ReportingSettings.sineInOut())
				};
				shadowActor.registerEntityModifier(new ParallelModifier(visibility, modifiers));
				appendText(ActorType.CHAR_SELF, R.string.event_s13_q00202_dialog25);
				fadeOut(true);
				break;
			}
			case 26: {  // Player steps back.
				MovePath move = new MovePath(2);
				move.addPoint(walkingStage.x, walkingStage.y);
				move.addPoint(walkingStage.x - 120.0f, walkingStage.y);
				walkingStage.moveAlong(move, new SceneActionHandler(this, 28));
				lucasActor.standFacing(Direction.DOWN);
				break;
			}
			case 27:  // Encounter before the battle.
				gameContext.backgroundMusic.resume();
				malevolenceSound.handleCompletion();
				CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01).play();
				GameContext.instance.stageHud.fadeOverlay(new CallbackDispatcher(5, this, null), false);
				break;
			case 28: {  // Prepare the scene and start the battle.
				// The state is backed up before the battle starts. On the win path, step 31 later
				// calls onDungeonExit(true).
				GeneralParameter.current.backupState();
				setTextBoxVisible(false);
				// The player is first moved 40 px right. Lucas is then put just past the player's
				// width and 20 px higher, reading walkingStage.x as it stands after placeAtPixel.
				walkingStage.placeAtPixel(walkingStage.x + 40.0f, walkingStage.y, 3, 5);
				walkingStage.setFacing(Direction.LEFT, true);
				lucasActor.standFacing(Direction.LEFT);
				lucasActor.setPosition(walkingStage.x + walkingStage.getWidth(), walkingStage.y - 20.0f);
				lucasActor.actionBubble.setVisible(false);
				EnemyType[] enemies = new EnemyType[]{EnemyType.EVILTREE};
				gameContext.startBattle(enemies, DungeonType.FOREST, 1, false);
				break;
			}
			case 29:
				// branch must be non-null here, since equals is called on it. Any value other than
				// "defeat" leaves this step with no action.
				if (branch.equals("defeat")) {
					lucasActor.actionBubble.showSweat(Integer.MAX_VALUE, null);
				}
				break;
			case 30:  // Return from battle.
				gameContext.backgroundMusic.pause();
				malevolenceSound.play();
				// The battle result picks the path: "win" calls advanceEvent, and "defeat" jumps
				// to step 41 through setCounterAndRun. Any other branch only restarts the
				// malevolence sound with the music paused.
				if (branch.equals("win")) {
					advanceEvent(null);
				} else if (branch.equals("defeat")) {
					setCounterAndRun(41, null);
				}
				break;
			case 31: {
				GeneralParameter.current.onDungeonExit(true);
				MagicEffectSprite shadowActor = this.shadowActor;
				shadowActor.setVisible(true);
				VisibilityListener visibility = new VisibilityListener(shadowActor, 1);
				EasingFunction easing = EasingFunction.sineIn();
				AlphaModifier fade = new AlphaModifier(1.5f, 0.0f, 0.9f, null, easing, 0);
				MovePath move = new MovePath(2);
				move.addPoint(shadowActor.x, shadowActor.y);
				move.addPoint(shadowActor.x, shadowActor.y - 40.0f);
				Modifier[] modifiers = {
						fade,
						new MoveAction(1.5f, move, ReportingSettings.sineInOut())
				};
				shadowActor.registerEntityModifier(new ParallelModifier(visibility, modifiers));
				runAfterDelay(2.0f, new CallbackDispatcher(5, this, null));
				break;
			}
			case 32: {
				((ClearingStageTriggers)stage.mapLayer).initialized = false;
				shadowActor.retreat(new CallbackDispatcher(5, this, null));
				malevolenceSound.fadeIn(1.5f, null);
				break;
			}
			case 33:
				gameContext.backgroundMusic.resume();
				appendText(ActorType.LUCAS, R.string.event_s13_q00202_dialog33);
				fadeOut(false);
				break;
			case 34:
				walkingStage.setFacing(Direction.RIGHT, true);
				lucasActor.standWaiting(Direction.LEFT);
				appendText(ActorType.LUCAS, R.string.event_s13_q00202_dialog34);
				fadeOut(false);
				break;
			case 35:
				walkingStage.standTalking(Direction.RIGHT);
				lucasActor.standFacing(Direction.LEFT);
				appendText(ActorType.CHAR_SELF, R.string.event_s13_q00202_dialog35A, R.string.event_s13_q00202_dialog35B, R.string.event_s13_q00202_dialog35C);
				fadeOut(false);
				break;
			case 36:
				walkingStage.setFacing(Direction.RIGHT, true);
				lucasActor.standWaiting(Direction.LEFT);
				appendText(ActorType.LUCAS, R.string.event_s13_q00202_dialog36);
				fadeOut(true);
				break;
			case 37: {  // Lucas returns to his painting.
				walkingStage.setFacing(Direction.UP, true);
				ActorAbstract lucasActor = this.lucasActor;
				MovePath move = new MovePath(2);
				move.addPoint(lucasActor.x, lucasActor.y);
				move.addPoint(lucasActor.x, lucasActor.y - 40.0f);
				lucasActor.followPath(move, null);
				// Lucas walks 40 px up toward the painting while the screen fades to black over
				// 0.5 s. Only the fade carries the dispatcher.
				gameContext.stageHud.fadeWithCallback(0.5f, true, Color.BLACK, new CallbackDispatcher(5, this, null));
				break;
			}
			case 38:
				// Lucas and the painting are hidden after the fade to black started in step 37.
				lucasActor.setVisible(false);
				paintingActor.setVisible(false);
				walkingStage.setFacing(Direction.DOWN, true);
				CommonAssets.getEffect(CommonEffectType.PORTAL_CLOSE).play();  // Closing portal.
				runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
				break;
			case 39:
				gameContext.stageHud.fadeColor(1.15f, Color.BLACK, new CallbackDispatcher(5, this, null));
				break;
			case 40: {  // Hot spot around the tree that starts EventQuest00203.
				InteractableActor interactableActor = stage.treeSprite;
				ArrayList hotSpotEntry = gameContext.hotSpots;
				HotSpotTriggerType triggerType = HotSpotTriggerType.TRIGGER_USE_BUTTON2;
				Direction validDirections[] = new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN};
				float x = interactableActor.x - 10;
				// The hot spot pads the tree by 10 px on each side and is 30 px taller than the
				// tree, starting 20 px above the sprite's base line (y + sprite height − base
				// offset). A tree at x 100 with width 60 yields a span from x 90 to x 170.
				float y = interactableActor.getSpriteHeight() + interactableActor.y - interactableActor.getBaseOffset() - 20;
				float width = interactableActor.getWidth() + 20;
				float height = interactableActor.height + 30;
				// The hot spot stores EventQuest00203's class name as the event to run, the same
				// string its getClassName returns.
				String event = EventQuest00203.class.getName();
				hotSpotEntry.add(new HotSpot(triggerType, validDirections, x, y, width, height, event));
				walkingStage.placeAtPixel(walkingStage.x, walkingStage.y, 3, 5);
				EventParameter.instance.questStatusList.get(1).setProgress(5);
				finishEvent();
				break;
			}
			case 41:  // Player defeated.
				CommonAssets.getEffect(CommonEffectType.ZERO_HITPOINT).play();
				appendText(ActorType.CHAR_SELF, R.string.event_s13_q00202_dialog41);
				fadeOut(false);
				break;
			case 42:
				walkingStage.playFaint(0, new CallbackDispatcher(5, this, null));
				break;
			case 43:
				malevolenceSound.fadeIn(1.5f, null);
				gameContext.stageHud.fadeWithCallback(1.15f, true, Color.BLACK, new CallbackDispatcher(5, this, null));
				break;
			case 44:
				// A ReportingSettings object is scheduled after 0.5 s, and the event finishes at
				// once without waiting for the delay.
				runAfterDelay(0.5f, new ReportingSettings(1));
				finishEvent();
				break;
		}
	}
	
}
