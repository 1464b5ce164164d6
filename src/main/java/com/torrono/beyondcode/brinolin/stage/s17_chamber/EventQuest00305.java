/*
 * Reloads a stage and then plays a long chamber scene: the walker moves into place, the camera
 * pans, the tribe elder speaks, and a battle against the elder begins. onEventRun is a
 * counter-driven switch. Steps that start a walk, camera move, animation or fade hand off a
 * callback instead of advancing. Text steps end with fadeOut. After the battle, step 16 branches
 * on the message: "win" goes on through the messenger's and lucasActor's arrival, the elder's
 * animation and a quest update to step 42, while any other message jumps to the failure steps
 * 43–46. onContextReady builds one effect sprite, two actors and a sound, all hidden or idle until
 * their steps; onLoadingStarted releases them.
 */
package com.torrono.beyondcode.brinolin.stage.s17_chamber;

import app.music.MusicTrack;
import billing.MultiCallback;
import app.chamber.ChamberStage;
import app.event.util.EasingFunction;
import app.event.util.ReportingSettings;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.MagicEffectSprite;
import app.stage.WalkingStage;
import app.battle.effect.TaskCallback;
import app.dispatch2.ActorGroupCallback;
import app.dispatch2.TaggedCallback;
import scene.SceneContext;
import resource.ResourceLoader;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.TribesElderActor;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

import motion.MoveAction;
import motion.MovePath;

public class EventQuest00305 extends EventLoadingAbstract
{
	///////////////////////////////////
	// MANAGERS / HELPERS / BENEFITS //
	///////////////////////////////////

	public MusicTrack malevaliceSound;

	//////////
	// DATA //
	//////////

	public ActorAbstract messengerActor;
	/**
	 * Created hidden at the origin; step 28 places it relative to the walker and shows it.
	 */
	public ActorAbstract lucasActor;
	/**
	 * Created hidden; step 18 moves it onto the elder and shows it.
	 */
	public MagicEffectSprite guestSprite;

	///////////////////
	// INITIALIZE/END//
	///////////////////

	@Override
	public final void onContextReady(SceneContext container)
	{
		// Effect sprite, hidden until needed
		guestSprite = new MagicEffectSprite(178.0f, 418.0f, GameContext.instance.stageAssets, container);
		// The sprite goes on the foreground layer, while both actors are registered through
		// addStageEntity.
		GameContext.instance.foregroundLayer.attachEntity(guestSprite);
		// GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA blending
		guestSprite.blendFunctionSource = 770;
		guestSprite.blendFunctionDestination = 771;
		guestSprite.setVisible(false);

		// Both actors start at (0, 0) and invisible. They get their stage map here so their later
		// path moves run on the current map.
		lucasActor = ActorType.LUCAS.getNewInstance(0.0f, 0.0f, SceneType.STAGE, container);
		lucasActor.setStageMap(GameContext.instance.getStageMap());
		lucasActor.setVisible(false);
		this.addStageEntity(lucasActor);

		messengerActor = ActorType.TRIBES_MESSENGER.getNewInstance(0.0f, 0.0f, SceneType.STAGE, container);
		messengerActor.setStageMap(GameContext.instance.getStageMap());
		messengerActor.setVisible(false);
		this.addStageEntity(messengerActor);

		// This one sound serves the whole event: it is played at step 18, completed at 23 and
		// faded in on the failure path at 45.
		malevaliceSound = new MusicTrack("effect/malevalice.ogg", true, false, 1.2f);
	}

	@Override
	public final void onCreateStage(Engine engine, ResourceLoader resLoader)
	{
		// Loads the stage sprites and spawns the LUCAS and TRIBES_MESSENGER types, the same two
		// types onContextReady instantiates.
		GameContext.instance.stageAssets.loadSprite(engine, resLoader);
		GameContext.instance.stageAssets.spawnActor(ActorType.LUCAS, engine, resLoader);
		GameContext.instance.stageAssets.spawnActor(ActorType.TRIBES_MESSENGER, engine, resLoader);
	}

	@Override
	public final void onLoadingStarted()
	{
		// Release the event's entities and sound
		guestSprite.detachSelf();
		guestSprite.dispose();
		guestSprite = null;

		lucasActor.detachSelf();
		lucasActor.dispose();
		lucasActor = null;

		messengerActor.detachSelf();
		messengerActor.dispose();
		messengerActor = null;

		malevaliceSound.dispose();
		malevaliceSound = null;
	}

	@Override
	public final void onLoadingFinished()
	{
	}

	//////////////////
	// CRUCIAL HOOK //
	//////////////////

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	/////////////////
	// CORE METHOD //
	/////////////////

	@Override
	public final boolean runEvent()
	{
		// Returns false, whereas the other chamber events here return true from runEvent.
		return false;
	}

	@Override
	public final boolean needsTransition()
	{
		// Load data to be used
		loadStageAsync(StageType.CHAMBER);

		return true;
	}

	@Override
	public final void onStart(String msg)
	{
		return;
	}

	@Override
	public final void onEventRun(final int counter, String msg)
	{
		// These locals are fetched again on every call. The stage layer must be a ChamberStage
		// whose tribesElder is a TribesElderActor, or the casts throw. status is the quest entry
		// at index 80 and is only used at step 41.
		final Integer unknownActor = R.string.event_actor_unknown;
		final WalkingStage walker = GameContext.instance.walkingStage;
		final TribesElderActor elder = ((TribesElderActor)((ChamberStage)GameContext.instance.stageAssets.mapLayer).tribesElder);
		final QuestStatus status = EventParameter.instance.questStatusList.get(80);

		switch(counter)
		{

		case 1:
			// Step 1 loads whatever StageParameter holds in stageToLoad, not CHAMBER by name.
			loadStage(StageParameter.instance.stageToLoad, true, null);
			break;

		case 2:
			{
				// Calculate walking travel path
				MovePath path = new MovePath(3);
				// Example: a walker at (120, 500) gets points (120, 500), (300, 500), (300, 460).
				// It moves sideways to x = 300, then 40 lower in y.
				path.addPoint(walker.x, walker.y);
				path.addPoint(300.0f, walker.y);
				path.addPoint(300.0f, walker.y - 40.0f);
				// The walk's end is handed to a SceneActionHandler; this step does not advance
				// itself.
				walker.walkAlongPath(path, new SceneActionHandler(this, 28));
			}
			break;

		case 3:
			{
				// Make sure actors look up
				turnPartyActors(Direction.UP);

				// The focus is synced and the room set before the path is built, because the path
				// starts from cameraFocus's current position. The pans at steps 3, 7, 10 and 11
				// move y by −200, +200, −100 and +100, so the camera ends where this step began.
				GameContext.instance.syncCameraFocus(walker);

				DungeonScene.instance.setCurrentRoom(GameContext.instance.cameraFocus);

				// Calculate camera travel path
				MovePath path = new MovePath(2);
				path.addPoint(GameContext.instance.cameraFocus.x, GameContext.instance.cameraFocus.y);
				path.addPoint(GameContext.instance.cameraFocus.x, GameContext.instance.cameraFocus.y - 200.0f);
				GameContext.instance.moveCameraFocus(path, new CallbackDispatcher(5, this, null));
			}
			break;

		case 4:
			appendText(unknownActor, R.string.event_message_silent);
			fadeOut(false);
			break;

		case 5:
			// Only the pop-up carries a dispatcher; step 6 pops the bubble down with no callback.
			elder.actionBubble.popUp(new CallbackDispatcher(5, this, null));
			break;

		case 6:
			elder.actionBubble.popDown(null);
			// The same 3-4-5-4 frame loop with an Integer.MAX_VALUE count is used again at step
			// 12.
			elder.animateFrames(150L, new int[]{ 3, 4, 5, 4 },
				Integer.MAX_VALUE, null);
			appendText(unknownActor, R.string.event_s17_s00305_dialog6);
			fadeOut(true);
			break;

		case 7:
			{
				// Calculate camera travel path
				MovePath path = new MovePath(2);
				path.addPoint(GameContext.instance.cameraFocus.x, GameContext.instance.cameraFocus.y);
				path.addPoint(GameContext.instance.cameraFocus.x, GameContext.instance.cameraFocus.y + 200.0f);
				GameContext.instance.moveCameraFocus(path, new CallbackDispatcher(5, this, null));
			}
			break;

		case 8:
			appendText(ActorType.CHAR_SELF, R.string.event_s17_s00305_dialog8A, R.string.event_s17_s00305_dialog8B);
			fadeOut(false);
			break;

		case 9:
			walker.statusIcon.loopAnimation(Integer.MAX_VALUE, null);
			appendText(ActorType.CHAR_SELF, R.string.event_s17_s00305_dialog9);
			fadeOut(true);
			break;

		case 10:
			{
				// Calculate camera travel path
				MovePath path = new MovePath(2);
				path.addPoint(GameContext.instance.cameraFocus.x, GameContext.instance.cameraFocus.y);
				path.addPoint(GameContext.instance.cameraFocus.x, GameContext.instance.cameraFocus.y - 100.0f);
				GameContext.instance.moveCameraFocus(path, new CallbackDispatcher(5, this, null));
			}
			break;

		case 11:
			{
				// Calculate travel path
				MovePath path = new MovePath(2);
				path.addPoint(elder.x, 		elder.y);
				path.addPoint(elder.x,	elder.y + 140.0f);

				// The elder's 140-unit move and the camera pan start together. The camera move
				// carries the CallbackDispatcher, while the elder's MoveAction finishes with an
				// ActorGroupCallback.
				elder.animateFrames(100L, new int[] { 6, 7, 8, 9, 10, 11, 10, 9, 8, 7, 6 }, 0, null);

				elder.registerEntityModifier(new MoveAction(0.5f, path,
						new ActorGroupCallback(elder, 2)));
			}

			{
				// Calculate camera travel path
				MovePath path = new MovePath(2);
				path.addPoint(GameContext.instance.cameraFocus.x, GameContext.instance.cameraFocus.y);
				path.addPoint(GameContext.instance.cameraFocus.x, GameContext.instance.cameraFocus.y + 100.0f);
				GameContext.instance.moveCameraFocus(path, new CallbackDispatcher(5, this, null));
			}
			break;

		case 12:
			elder.animateFrames(150L, new int[]{ 3, 4, 5, 4 },
				Integer.MAX_VALUE, null);
			appendText(unknownActor, R.string.event_s17_s00305_dialog12);
			fadeOut(true);
			break;

		// Effect for the battle encounter
		case 13:
			CommonAssets.getEffect(CommonAssets.CommonEffectType.ENCOUNTER_01).play();

			GameContext.instance.stageHud.fadeOverlay(new CallbackDispatcher(5, this, null), false);
			break;

		// Start battle. Once it returns, the event can continue
		case 14:
			// Backup state information in case the battle fails
			GeneralParameter.current.backupState();

			// Step 14 does not advance. Steps 15 and 16 read the message the battle returns, which
			// must be non-null because equals is called on it.
			GameContext.instance.startBattle(
				new EnemyType[] { EnemyType.TRIBES_ELDER }, DungeonType.TEMPLE, 1, false);
			break;

		// Battle concludes
		case 15:
			if(msg.equals("win"))
			{
				DungeonScene.instance.setCurrentRoom(GameContext.instance.walkingStage);

				// Hide status icons
				walker.statusIcon.setVisible(false);
				elder.actionBubble.setVisible(false);

				// On a win the elder is raised 20 and shows two timed frames; otherwise the walker
				// is lowered 20 and plays a greeting.
				elder.setPosition(elder.x, elder.y - 20.0f);

				elder.playFramesTimed(new long[]{ 350L, 550L }, new int[]{ 12, 13 });
			}
			else
			{
				walker.setPosition(walker.x, walker.y + 20.0f);

				// Hide status icons
				walker.statusIcon.setVisible(false);

				walker.playGreeting();
			}
			break;

		// Check the battle
		case 16:
			// Continue, or jump to the failure sequence
			if(msg.equals("win"))
			{
				advanceEvent((String)null);
			}
			else
			{
				// Skips steps 17–42 and resumes at the failure steps 43–46.
				this.setCounterAndRun(43, null);
			}
			break;

		case 17:
			// Runs only after a win, because a loss never reaches step 17.
			GeneralParameter.current.onDungeonExit(true);
			appendText(ActorType.CHAR_SELF,
				R.string.event_s17_s00305_dialog17);
			fadeOut(true);
			break;

		case 18:
			{
				guestSprite.setPosition(elder.x, elder.y);
				guestSprite.setVisible(true);

				// Show effect
				MovePath path = new MovePath(2);
				path.addPoint(guestSprite.x, guestSprite.y);
				path.addPoint(guestSprite.x, guestSprite.y - 20.0f);
				// The sprite starts at the elder's position and moves 20 up. The lighting is
				// dimmed in the same step, and step 23 restores it.
				guestSprite.playEffectAt(path,
					new CallbackDispatcher(5, this, null));

				GameContext.instance.lighting.dim();

				// Play the malevalice sound
				malevaliceSound.play();
			}
			break;

		case 19:
			appendText(ActorType.CHAR_SELF,
				R.string.event_s17_s00305_dialog19);
			fadeOut(false);
			break;

		case 20:
			walker.statusIcon.popUp(null);
			// Unlike the other text steps, this one passes an actor string resource and an already
			// resolved string instead of an ActorType.
			appendText(R.string.event_s17_s00305_actor, GameHelper.getStringResource(R.string.event_s17_s00305_dialog20));
			fadeOut(false);
			break;

		case 21:
			walker.statusIcon.loopAnimation(Integer.MAX_VALUE, null);
			appendText(ActorType.CHAR_SELF,
				R.string.event_s17_s00305_dialog21);
			fadeOut(true);
			break;

		case 22:
			guestSprite.playSparkle(new CallbackDispatcher(5, this, null));
			break;

		case 23:
			// Undoes step 18: the lighting is restored, the sound is completed, and the icon
			// looping since step 21 is hidden.
			GameContext.instance.lighting.restore();

			malevaliceSound.handleCompletion();

			// Hide walker's status icon
			walker.statusIcon.setVisible(false);

			appendText(ActorType.CHAR_SELF,
				R.string.event_s17_s00305_dialog23);
			fadeOut(false);
			break;

		case 24:
			walker.statusIcon.popUp(null);
			walker.setFacing(Direction.DOWN, true);

			appendText(unknownActor, R.string.event_s17_s00305_dialog24);
			// The only step that uses fadeOutFlagged instead of fadeOut.
			fadeOutFlagged(true);
			break;

		// The messenger comes in from below
		case 25:
			{
				// Centres the messenger on the walker horizontally: x = walker.x + (walker width −
				// messenger width) × 0.5. For example, widths 32 and 24 give an offset of 4. It
				// starts 400 below the walker.
				messengerActor.setPosition(walker.x + ((walker.getWidth() - messengerActor.getWidth()) * 0.5f),
					walker.y + 400.0f);
				messengerActor.actionBubble.loopAnimation(Integer.MAX_VALUE, null);
				messengerActor.setVisible(true);

				MovePath path = new MovePath(4);
				path.addPoint(messengerActor.x, messengerActor.y);
				path.addPoint(messengerActor.x, walker.y + (walker.getWidth() * 0.5f) - 20.0f);
				// The last two points sit at the walker's right edge minus 10; the final one is
				// 110 higher than the one before.
				path.addPoint(walker.x + walker.getWidth() - 10.0f, walker.y + (walker.getHeight() * 0.5f) - 20.0f);
				path.addPoint(walker.x + walker.getWidth() - 10.0f, walker.y + (walker.getHeight() * 0.5f) - 130.0f);
				messengerActor.moveAlongPath(path,
					new MultiCallback(25, this, walker));
			}
			break;

		case 26:
			messengerActor.turnFacing(Direction.LEFT);
			appendText(ActorType.TRIBES_MESSENGER,
				R.string.event_s17_s00305_dialog26);
			fadeOut(false);
			break;

		case 27:
			walker.playActionAnimation(Direction.UP);
			appendText(ActorType.CHAR_SELF,
				R.string.event_s17_s00305_dialog27);
			fadeOut(true);
			break;

		// Lucas comes in from below
		case 28:
			{
				walker.setFacing(Direction.UP, true);

				lucasActor.setPosition(walker.x + ((walker.getWidth() - messengerActor.getWidth()) * 0.5f),
					walker.y + 400.0f);
				lucasActor.setVisible(true);

				MovePath path = new MovePath(4);
				path.addPoint(lucasActor.x, lucasActor.y);
				path.addPoint(lucasActor.x, walker.y + (walker.getWidth() * 0.5f) - 20.0f);
				// lucasActor ends left of the walker at x = walker.x − its own width + 16, and 40
				// above the previous point.
				path.addPoint(walker.x - lucasActor.getWidth() + 16.0f, walker.y + (walker.getHeight() * 0.5f) - 20.0f);
				path.addPoint(walker.x - lucasActor.getWidth() + 16.0f, walker.y + (walker.getHeight() * 0.5f) - 60.0f);
				lucasActor.runAlongPath(path,
					new TaskCallback(this, 25));
			}
			break;

		case 29:
			walker.setFacing(Direction.LEFT, true);
			lucasActor.turnToSpeak(Direction.RIGHT);
			appendText(ActorType.LUCAS,
				R.string.event_s17_s00305_dialog29);
			fadeOut(false);
			break;

		case 30:
			walker.statusIcon.popUp(null);
			walker.setFacing(Direction.UP, true);
			messengerActor.actionBubble.popUp(null);
			messengerActor.standFacing(Direction.LEFT);
			lucasActor.actionBubble.popUp(null);
			lucasActor.standFacing(Direction.UP);
			appendText(unknownActor, R.string.event_s17_s00305_dialog30);
			fadeOut(true);
			break;

		case 31:
			{
				// A single dispatcher is built and wrapped in a TaggedCallback tied to the elder,
				// which becomes the end callback of the one-pass frame sequence.
				CallbackDispatcher nextEvent = new CallbackDispatcher(5, this, null);

				elder.animateFrames(150L,
					new int[] { 12, 14, 12, 14, 12, 14, 16, 14, 16, 15, 16, 17, 15, 16, 17, 15, 16, 17, 18, 19,
						20, 21 },
					0, new TaggedCallback(1, elder, nextEvent));
			}
			break;

		case 32:
			elder.turnToSpeak(Direction.RIGHT);
			appendText(ActorType.TRIBES_ELDER,
				R.string.event_s17_s00305_dialog32);
			fadeOut(false);
			break;

		case 33:
			elder.turnToSpeak(Direction.DOWN);
			appendText(ActorType.TRIBES_ELDER,
				R.string.event_s17_s00305_dialog33);
			fadeOut(false);
			break;

		case 34:
			elder.actionBubble.popUp(new CallbackDispatcher(5, this, null));
			break;

		case 35:
			appendText(ActorType.TRIBES_ELDER,
				R.string.event_s17_s00305_dialog35);
			fadeOut(false);
			break;

		case 36:
			elder.standFacing(Direction.RIGHT);
			messengerActor.turnFacing(Direction.LEFT);
			messengerActor.actionBubble.loopAlertAnimation(Integer.MAX_VALUE, null);
			appendText(ActorType.TRIBES_MESSENGER,
				R.string.event_s17_s00305_dialog36);
			fadeOut(false);
			break;

		case 37:
			elder.turnToSpeak(Direction.DOWN);
			appendText(ActorType.TRIBES_ELDER,
				R.string.event_s17_s00305_dialog37A,
				R.string.event_s17_s00305_dialog37B);
			fadeOut(false);
			break;

		case 38:
			elder.standFacing(Direction.DOWN);
			lucasActor.turnToSpeak(Direction.UP);
			appendText(ActorType.LUCAS,
				R.string.event_s17_s00305_dialog38A,
				R.string.event_s17_s00305_dialog38B);
			fadeOut(false);
			break;

		case 39:
			elder.turnToSpeak(Direction.DOWN);
			lucasActor.standFacing(Direction.UP);
			appendText(ActorType.TRIBES_ELDER,
				R.string.event_s17_s00305_dialog39A,
				R.string.event_s17_s00305_dialog39B);
			fadeOut(true);
			break;

		case 40:
			elder.standFacing(Direction.DOWN);
			// A 1.15-second fade with Color.b closes the win path; the failure path uses a
			// 0.5-second fade at step 45.
			GameContext.instance.stageHud.fadeWithCallback(1.15f, true, Color.b,
				new CallbackDispatcher(5, this, null));
			break;

		// Update quest status
		case 41:
			// Advances quest entry 80 by 10 and schedules a ReportingSettings task after 0.5 s.
			// Step 42 then finishes the event.
			status.advanceStage(10);

			runAfterDelay(0.5f, new ReportingSettings(6));
			break;

		case 42:
			finishEvent();
			break;

		// Battle failure
		case 43:
			// First of the failure steps, reached only through the jump at step 16. It runs
			// effect, text, flash, then fade and finish.
			CommonAssets.getEffect(CommonAssets.CommonEffectType.ZERO_HITPOINT).play();

			appendText(ActorType.CHAR_SELF, R.string.event_s17_s00305_dialog43);
			fadeOut(false);
			break;

		case 44:
			walker.playFlashSequence(0, new CallbackDispatcher(5, this, null));
			break;

		case 45:
			malevaliceSound.fadeIn(1.5f, null);

			GameContext.instance.stageHud.fadeWithCallback(0.5f, true, Color.b,
				new CallbackDispatcher(5, this, null));
			break;

		case 46:
			// The delayed EasingFunction task is scheduled in the same step as finishEvent, before
			// the event ends.
			runAfterDelay(0.5f, new EasingFunction(7));

			finishEvent();
			break;

		} // end switch
		return;
	}

	/** As turnPartyActors (billing MultiCallback kind 25 turns the tribesmen on the messenger's steps). */
	public static void setCompanionDirection(Direction facing)
	{
		// Only delegates to turnPartyActors with the same facing.
		turnPartyActors(facing);
	}

	/**
	 * Example: with three tribesmen, LEFT or RIGHT turns index 0 to RIGHT and indices 1 and 2 to
	 * LEFT, while UP turns all three UP. An empty array changes nothing.
	 */
	public static void turnPartyActors(Direction facing)
	{
		// Left or right makes the first actor face right and the others face left
		for(int i = 0; i < ((ChamberStage)GameContext.instance.stageAssets.mapLayer).tribesmen.length; i++)
		{
			if(facing == Direction.LEFT ||
					facing == Direction.RIGHT)
			{
				if(i == 0)
				{
					((ChamberStage)GameContext.instance.stageAssets.mapLayer).tribesmen[i].standFacing(Direction.RIGHT);
				}
				else
				{
					((ChamberStage)GameContext.instance.stageAssets.mapLayer).tribesmen[i].standFacing(Direction.LEFT);
				}
			}
			else
			{
				((ChamberStage)GameContext.instance.stageAssets.mapLayer).tribesmen[i].standFacing(facing);
			}
		}
	}

} // end EventQuest00305
