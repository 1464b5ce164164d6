/*
 * Stages a beach-town cutscene in which the harbor master moves, the fountain glow and stage
 * lights fade in, the crowd reacts with bubbles and applause, and the beach people and the Mergirl
 * become patrons. onCreateStage loads the actor types, onContextReady places temporary actors and
 * hides the stage's merchant, and onEventRun handles one numbered step per call, passing
 * CallbackDispatcher objects bound to this event to delays, walks, modifiers and the patron
 * dialog. The Rune Smith is either borrowed from the quest stage or created here, and lastX and
 * lastY record which case applies. onLoadingStarted reverses onContextReady and needs every actor
 * field still set.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import app.event.util.EasingFunction;
import app.garden.ActionCallback;
import app.callback3.MultiCallback;
import app.music.MusicTrack;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import motion.MovePath;
import modifier.ParallelModifier;
import modifier.SequenceModifier;
import resource.ResourceLoader;
import game.GameContext;
import app.stage.WalkingStage;

import galrorel.GalroRelQuestStage;
import galrorel.QuestCutsceneAction;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorPatronType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.engine.Engine;

import scene.SceneContext;

public class EventQuest00416 extends EventLoadingAbstract
{
	/**
	 * Actors created in onContextReady and detached, disposed and nulled in onLoadingStarted, so
	 * every onEventRun step that touches them must run between those two calls.
	 */
	public ActorAbstract elderWoman;
	public ActorAbstract beachMan01;
	public ActorAbstract beachMan02;
	public ActorAbstract beachWoman02;
	public ActorAbstract harborMaster;
	public ActorAbstract mergirl;
	/**
	 * Either the quest stage's own Rune Smith or one created by this event; only the created one
	 * is disposed in onLoadingStarted.
	 */
	public ActorAbstract runeSmith;
	/**
	 * Read once at construction, so it keeps pointing at the map layer that was current then.
	 */
	public final GalroRelQuestStage stageData;
	// set when the merchant was hidden while this event runs
	public boolean wasHarborMasterHidden;
	/**
	 * Position a borrowed Rune Smith had before this event moved him; it stays at the sentinel
	 * -Integer.MAX_VALUE (about -2.147e9 as a float) when he was created here, and both
	 * onLoadingStarted and case 22 test for that sentinel.
	 */
	public float lastX;
	public float lastY;
	/**
	 * Created in onContextReady, played in case 7 and disposed in onLoadingStarted.
	 */
	public MusicTrack applauseSound;
	
	public EventQuest00416()
	{
		super();
		// Requires the current map layer to be a GalroRelQuestStage; the cast throws
		// ClassCastException otherwise.
		stageData = (GalroRelQuestStage)GameContext.instance.stageAssets.mapLayer;
		// The sentinel is set before onContextReady, so a Rune Smith created there leaves it
		// unchanged and marks him as event-owned.
		lastX = -Integer.MAX_VALUE;
		lastY = -Integer.MAX_VALUE;
	}
	
	@Override
	public final void onContextReady(SceneContext sceneContext)
	{
		// Beach people
		beachWoman02 = ActorType.BEACH_WOMAN_02.getNewInstance(880, 740, SceneType.STAGE, sceneContext);
		// Each beach actor takes its tint from a quest flag color value, in the same way for all
		// four.
		beachWoman02.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_GalroRelBeachWoman02Actor.getValue());
		beachWoman02.attachActionBubble(GameContext.instance.getActionBubble());
		beachWoman02.standFacing(Direction.DOWN);
		addStageEntity(beachWoman02);
		
		elderWoman = ActorType.BEACH_ELDERWOMAN_01.getNewInstance(948, 740, SceneType.STAGE, sceneContext);
		elderWoman.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_GalroRelBeachElderWoman01Actor.getValue());
		elderWoman.attachActionBubble(GameContext.instance.getActionBubble());
		elderWoman.standFacing(Direction.DOWN);
		addStageEntity(elderWoman);
		
		// The two men stand 196 px below the two women (936 against 740) at the same x values 880
		// and 948, and face up while the women face down, so each pair faces the other.
		beachMan01 = ActorType.BEACH_MAN_01.getNewInstance(880, 936, SceneType.STAGE, sceneContext);
		beachMan01.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_GalroRelBeachMan01Actor.getValue());
		beachMan01.attachActionBubble(GameContext.instance.getActionBubble());
		beachMan01.standFacing(Direction.UP);
		addStageEntity(beachMan01);

		beachMan02 = ActorType.BEACH_MAN_02.getNewInstance(948, 936, SceneType.STAGE, sceneContext);
		beachMan02.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_GalroRelBeachMan02Actor.getValue());
		beachMan02.attachActionBubble(GameContext.instance.getActionBubble());
		beachMan02.standFacing(Direction.UP);
		addStageEntity(beachMan02);
		
		// Rune Smith
		if (stageData.runeSmith != null) {
			runeSmith = stageData.runeSmith;
			lastX = runeSmith.x; // keep x,y for later to place him back
			lastY = runeSmith.y;
		} else {
			runeSmith = ActorType.RUNE_SMITH.getNewInstance(0, 0, SceneType.STAGE, sceneContext);
			runeSmith.standFacing(Direction.LEFT);
			addStageEntity(runeSmith);
		}
		// The move comes only after lastX and lastY are saved; if it came first they would record
		// 1064, 800 and case 22 would walk him to where he already stands.
		runeSmith.setPosition(1064, 800);
		runeSmith.standFacing(Direction.LEFT);
		// A borrowed Rune Smith may already carry a bubble, so one is attached only when none is
		// present.
		if (runeSmith.actionBubble == null) {
			runeSmith.attachActionBubble(GameContext.instance.getActionBubble());
		}
		
		// MERGIRL
		mergirl = ActorType.MERGIRL.getNewInstance(1064, 864, SceneType.STAGE, sceneContext);
		mergirl.attachActionBubble(GameContext.instance.getActionBubble());
		mergirl.standFacing(Direction.LEFT);
		addStageEntity(mergirl);
		
		harborMaster = ActorType.HARBOR_MASTER.getNewInstance(964, 832, SceneType.STAGE, sceneContext);
		harborMaster.attachActionBubble(GameContext.instance.getActionBubble());
		harborMaster.standFacing(Direction.RIGHT);
		addStageEntity(harborMaster);

		// hide the merchant while this event runs
		ActorAbstract merchantMan = ((GalroRelQuestStage)GameContext.instance.stageAssets.mapLayer).merchantMan;
		// Only a merchant that exists and is visible gets hidden and flagged, so onLoadingStarted
		// never reveals one that was already hidden before this event.
		if (merchantMan != null && merchantMan.visible) {
			merchantMan.setVisible(false);			
			wasHarborMasterHidden = true;
		}
				
		applauseSound = new MusicTrack("effect/applause_crowd.ogg", false, false, 1.2f);
	}

	/**
	 * Loads every actor type that onContextReady may instantiate; RUNE_SMITH is loaded even when
	 * the stage's own Rune Smith ends up borrowed.
	 */
	@Override
	public final void onCreateStage(Engine engine, ResourceLoader rl)
	{
		// Quest-related textures
		GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_ELDERWOMAN_01, engine, rl);
		GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_MAN_01, engine, rl);
		GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_MAN_02, engine, rl);
		GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_WOMAN_02, engine, rl);

		GameContext.instance.stageAssets.spawnActor(ActorType.HARBOR_MASTER, engine, rl);
		GameContext.instance.stageAssets.spawnActor(ActorType.MERGIRL, engine, rl);
		GameContext.instance.stageAssets.spawnActor(ActorType.RUNE_SMITH, engine, rl);
	}
	
	/**
	 * Each actor is detached from the scene before it is disposed, then its field is nulled; if
	 * onContextReady never ran, the first detach throws NullPointerException.
	 */
	@Override
	public final void onLoadingStarted()
	{
		// show the merchant again if it was hidden
		if (wasHarborMasterHidden) {
			((GalroRelQuestStage)GameContext.instance.stageAssets.mapLayer).merchantMan.setVisible(true);
		}
		
		// get rid of the event actors
		elderWoman.detach();
		elderWoman.dispose();
		elderWoman = null;
		beachMan01.detach();
		beachMan01.dispose();
		beachMan01 = null;
		beachMan02.detach();
		beachMan02.dispose();
		beachMan02 = null;
		beachWoman02.detach();
		beachWoman02.dispose();
		beachWoman02 = null;
		harborMaster.detach();
		harborMaster.dispose();
		harborMaster = null;
		// the Rune Smith is only disposed of when this event created him
		if (lastX == -Integer.MAX_VALUE) {
			runeSmith.detach();
			runeSmith.dispose();
			runeSmith = null;
		}
		mergirl.detach();
		mergirl.dispose();
		mergirl = null;
		// The applause track lives exactly as long as the event actors and is released in the same
		// pass.
		applauseSound.dispose();
		applauseSound = null;
	}

	@Override
	public final void onLoadingFinished()
	{
	}

	@Override
	public final String getClassName()
	{
		// Uses the runtime class, so a subclass reports its own name.
		return getClass().getName();
	}
	
	@Override
	public final boolean runEvent()
	{
		return false;
	}

	@Override
	public final boolean needsTransition()
	{
		// Besides answering, each call tells StageParameter to enter BEACH_TOWN, so the caller
		// gets the target stage set as a side effect.
		StageParameter.instance.enterStage(StageType.BEACH_TOWN);
		return true;
	}

	@Override
	public final void onStart(String value)
	{
	}
	
	@Override
	public final void onEventRun(int stage, String id)
	{
		// All three are read again on every step rather than cached in fields.
		final WalkingStage wlkStage = GameContext.instance.walkingStage;
		final StageAssetAbstract stageAssets = GameContext.instance.stageAssets;
		final GalroRelQuestStage questStage = ((GalroRelQuestStage)stageAssets.mapLayer);

		switch (stage) {
		case 1:
			// Loads whatever stage StageParameter holds, normally the one needsTransition
			// requested; the cutscene action uses index 0 here and index 1 in case 15.
			loadStage(StageParameter.instance.stageToLoad, false, new QuestCutsceneAction(this, wlkStage, questStage.beachWoman04, 0));
			break;
			
		case 2:
			runAfterDelay(0.5f, new CallbackDispatcher(5, EventQuest00416.this, null));
			break;

		case 3:
			harborMaster.advanceToward(Direction.LEFT, 100, new CallbackDispatcher(5, EventQuest00416.this, null));
			break;
	
		// The glow fades from 0 to 1 over 1.5 s with sineOut while, in parallel, a 0.75 s delay
		// and then a 3.25 s delay run, and the latter fires the ActionCallback, so the next step
		// comes 4.0 s after the start, 2.5 s after the fade ends.
		case 4:

			GalroRelStageAssets bstAssets = (GalroRelStageAssets)stageAssets;
			CallbackDispatcher action = new CallbackDispatcher(5, EventQuest00416.this, null);
			bstAssets.fountainGlowSprite.visible = true;
			// Alpha is reset to 0 right after the sprite is shown, so the fade starts from
			// transparent even if the sprite was drawn before.
			bstAssets.fountainGlowSprite.setAlpha(0f);
			bstAssets.fountainGlowSprite.registerEntityModifier(
					new ParallelModifier( null, new Modifier[] {
							new AlphaModifier(1.5f,  0f, 1f, null, EasingFunction.sineOut(), 0),
							new SequenceModifier( null, null, new Modifier[] {
									new DelayModifier(0.75f),
									new DelayModifier(3.25f, new ActionCallback(1, bstAssets, action))
							})
					})
			);

			bstAssets.pondFountainSprite.visible = true;
			bstAssets.pondFountainSprite.setAlpha(0f);
			// The pond sprite fades over the same 1.5 s but has no callback, so only the glow's
			// sequence drives what follows.
			bstAssets.pondFountainSprite.registerEntityModifier(new AlphaModifier(1.5f,  0f, 1f, null, EasingFunction.sineOut(), 0));

			bstAssets.setLightsEnabled(true);

			break;
			
		case 5:
			harborMaster.retreatFrom(Direction.RIGHT, 20, new CallbackDispatcher(5, EventQuest00416.this, null));
			break;
			
		case 6:
			harborMaster.standWaiting(Direction.LEFT);
			// Dialog steps set poses, queue text by string resource and call fadeOut; cases 6, 13
			// and 21 pass true and the other dialog steps pass false.
			appendText(ActorType.HARBOR_MASTER, R.string.event_s31_q00416_dialog6);
			fadeOut(true);
			break;
			
		case 7:
			// Bubbles shown with Integer.MAX_VALUE as their duration stay up until case 9 hides
			// them; the harbor master's bubble is not among these six.
			elderWoman.actionBubble.show(Integer.MAX_VALUE, null);
			beachMan01.actionBubble.show(Integer.MAX_VALUE, null);
			beachMan02.actionBubble.show(Integer.MAX_VALUE, null);
			beachWoman02.actionBubble.show(Integer.MAX_VALUE, null);
			runeSmith.actionBubble.show(Integer.MAX_VALUE, null);
			harborMaster.standFacing(Direction.LEFT);
			mergirl.actionBubble.show(Integer.MAX_VALUE, null);
			
			runAfterDelay(2.0f, new CallbackDispatcher(5, EventQuest00416.this, null));
			
			// The applause starts in the same step that schedules the 2 s delay, so the sound
			// plays over the pause.
			applauseSound.play();
			
			break;

		case 8:
			harborMaster.advanceToward(Direction.RIGHT, 80, new CallbackDispatcher(5, EventQuest00416.this, null));
			break;
			
		case 9:
			// Hides exactly the six bubbles that case 7 showed.
			elderWoman.actionBubble.setVisible(false);
			beachMan01.actionBubble.setVisible(false);
			beachMan02.actionBubble.setVisible(false);
			beachWoman02.actionBubble.setVisible(false);
			mergirl.actionBubble.setVisible(false);
			runeSmith.actionBubble.setVisible(false);

			harborMaster.standWaiting(Direction.RIGHT);
			appendText(ActorType.HARBOR_MASTER, R.string.event_s31_q00416_dialog9);
			fadeOut(false);
			break;
			
		case 10:
			harborMaster.standFacing(Direction.RIGHT);
			mergirl.standWaiting(Direction.LEFT);
			runeSmith.standFacing(Direction.DOWN);
			wlkStage.showSpeech(Direction.RIGHT, false);

			appendText(ActorType.MERGIRL, R.string.event_s31_q00416_dialog10);
			fadeOut(false);
			break;

		case 11:
			mergirl.standFacing(Direction.LEFT);
			runeSmith.standFacing(Direction.LEFT);
			wlkStage.playReaction(Direction.LEFT);

			appendText(ActorType.CHAR_SELF, R.string.event_s31_q00416_dialog11);
			fadeOut(false);
			break;
			
		case 12:
			harborMaster.standWaiting(Direction.RIGHT);
			wlkStage.showSpeech(Direction.LEFT, true);
			
			// Three string resources are passed, so this line of dialog runs over three pages.
			appendText(ActorType.HARBOR_MASTER, R.string.event_s31_q00416_dialog12A, R.string.event_s31_q00416_dialog12B, R.string.event_s31_q00416_dialog12C);
			fadeOut(false);
			break;
			
		case 13:
			harborMaster.standFacing(Direction.RIGHT);
			mergirl.standWaiting(Direction.LEFT);
			
			// hide Rune Smith's bubble and make him face down
			runeSmith.actionBubble.setVisible(false);
			runeSmith.standFacing(Direction.DOWN);
			
			wlkStage.showSpeech(Direction.RIGHT, false);

			appendText(ActorType.MERGIRL, R.string.event_s31_q00416_dialog13);
			fadeOut(true);
			break;
			
		case 14:
			// Every actor's bubble, the harbor master's included, and the player's status icon are
			// shown here; no later step in onEventRun hides them again.
			elderWoman.actionBubble.show(Integer.MAX_VALUE, null);
			elderWoman.standWaiting(Direction.LEFT);
			beachMan01.actionBubble.show(Integer.MAX_VALUE, null);
			beachMan01.standWaiting(Direction.RIGHT);
			beachMan02.actionBubble.show(Integer.MAX_VALUE, null);
			beachMan02.standWaiting(Direction.LEFT);
			beachWoman02.actionBubble.show(Integer.MAX_VALUE, null);
			beachWoman02.standWaiting(Direction.RIGHT);

			runeSmith.actionBubble.show(Integer.MAX_VALUE, null);
			runeSmith.standWaiting(Direction.DOWN);
			
			mergirl.actionBubble.show(Integer.MAX_VALUE, null);
			mergirl.standWaiting(Direction.UP);
			
			harborMaster.actionBubble.show(Integer.MAX_VALUE, null);
			harborMaster.standWaiting(Direction.RIGHT);
			
			wlkStage.statusIcon.show(Integer.MAX_VALUE, null);
			wlkStage.playReaction(Direction.LEFT);
			
			runAfterDelay(2.0f, new CallbackDispatcher(5, EventQuest00416.this, null));
			break;
			
		case 15:
			// Same cutscene action type as in case 1, now with index 1.
			bounceEffect(new QuestCutsceneAction(this, wlkStage, questStage.beachWoman04, 1));
			break;
			
		case 16:
			// A 1.15 s pause between the bounce and the Rune Smith's first line.
			runAfterDelay(1.15f, new CallbackDispatcher(5, EventQuest00416.this, null));
			break;
			
		case 17:
			appendText(ActorType.RUNE_SMITH, R.string.event_s31_q00416_dialog17);
			fadeOut(false);
			break;

		case 18:
			runeSmith.standWaiting(Direction.LEFT);
			appendText(ActorType.RUNE_SMITH, R.string.event_s31_q00416_dialog18);
			fadeOut(false);
			break;
			
		case 19:
			runeSmith.standFacing(Direction.LEFT);
			wlkStage.playReaction(Direction.RIGHT);
			
			appendText(ActorType.CHAR_SELF, R.string.event_s31_q00416_dialog19);
			fadeOut(false);
			break;
			
		case 20:
			runeSmith.standWaiting(Direction.LEFT);
			wlkStage.showSpeech(Direction.RIGHT, true);
			
			appendText(ActorType.RUNE_SMITH, R.string.event_s31_q00416_dialog20A, R.string.event_s31_q00416_dialog20B);
			fadeOut(false);
			break;
		
		case 21:
			runeSmith.standFacing(Direction.LEFT);
			wlkStage.playReaction(Direction.RIGHT);
			
			appendText(ActorType.CHAR_SELF, R.string.event_s31_q00416_dialog21);
			fadeOut(true);
			break;
			
		case 22:
			wlkStage.showSpeech(Direction.RIGHT, true);

			// walk Rune Smith back to where he was taken from
			if (lastX != -Integer.MAX_VALUE) {
				// Three points take him along the horizontal leg first: from (1064, 800) with
				// lastX 500 and lastY 600 he goes to (500, 800), then to (500, 600); this walk
				// reports to a MultiCallback, not to the patron dialog's callback.
				final MovePath path = new MovePath(3);
				path.addPoint(runeSmith.x, runeSmith.y);
				path.addPoint(lastX, runeSmith.y);
				path.addPoint(lastX, lastY);
				runeSmith.followPath(path, new MultiCallback(this, 2));
			}
			
			// The patron dialog carries this step's CallbackDispatcher, while the availability
			// flags below are set in the same call, before the dialog closes.
			showNewPatrons(
					new Integer[] { R.string.add_actor_patron_beach_people, R.string.actor_name_MERGIRL },
					new ActorPatronType[] { ActorPatronType.BEACH_MAN, ActorPatronType.MERGIRL },
					0, new CallbackDispatcher(5, EventQuest00416.this, null)
			);
			EventParameter.instance.isBeachActorTypesAvailable = true;
			EventParameter.instance.isBeachElderlyActorTypesAvailable = true;
			EventParameter.instance.isMERGIRLAvailable = true;
			break;
			
		case 23:
			// Quest entry 91 gets progress 11 and is marked completed, while entry 3 only gets
			// progress 11; the tile position is refreshed before finishEvent ends the event.
			EventParameter.instance.questStatusList.get(91).setProgress(11);
			EventParameter.instance.questStatusList.get(91).setCompleted(true);
			EventParameter.instance.questStatusList.get(3).setProgress(11);
			EventParameter.instance.isCAVEForSale = true;
			wlkStage.updateTilePosition();
			finishEvent();
			break;
		}
	}
}
