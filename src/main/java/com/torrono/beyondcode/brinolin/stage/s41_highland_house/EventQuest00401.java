/*
 * Scripts a fixed conversation with the kid sparrow actor on the highland map, with one beat for
 * each counter value from 1 to 17. Each call to onEventRun first reads the stage assets, map
 * layer, sparrow and walking player from the GameContext singleton, and the counter then picks the
 * beat. Values outside 1–17 do nothing. Most beats pose both actors, queue text and call fadeOut,
 * with sparrow lines on even steps 6–12 and player replies on odd steps 5–13. The last beat
 * activates quest status entry 101 and finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s41_highland_house;

import app.dialog.DelayedCallback;

import app.aldato.AldaToStageEvent;

import particles.ParticleEmitter;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00401 extends EventAbstract {

	/*
	 * Constructor(s)
	 */
	public EventQuest00401() {
		super(SceneType.STAGE);
	}

	/*
	 * Getters & Setters
	 */
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		// Returns false, unlike EventQuest00402, which returns true for the same hook.
		return false;
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(final String option) {}

	@Override
	public final void onEventRun(final int counter, final String option) {
		// These lookups are done afresh on every call rather than cached, so each beat sees
		// whatever stage assets are current when it runs.
		final GameContext gameContext = GameContext.instance;
		final StageAssetAbstract highlandStage = (AldaToStageAssets)gameContext.stageAssets;
		final AldaToStageEvent highlandMap = (AldaToStageEvent)highlandStage.mapLayer;
		final ActorAbstract mySparrow = highlandMap.kidSparrowActor;
		final GridWalker player = gameContext.walkingStage;

		switch(counter) {
			case 1:
				//talk to kid sparrow
				mySparrow.startTalk(new CallbackDispatcher(5, this, null));
				break;
			case 2:
				// A beat that gives the sparrow a line puts it in standWaiting, and the next beat
				// returns it to standFacing in the same direction, as steps 2→3 and 4→5 show.
				mySparrow.standWaiting(mySparrow.getTalkFacing());
				appendText(ActorType.KID_SPARROW, R.string.event_s41_q00401_dialog2A);
				fadeOut(true);
				break;
			case 3:
				mySparrow.standFacing(mySparrow.getTalkFacing());
				// This beat queues no text; it only runs a bounce effect with a ParticleEmitter
				// built from this event, the stage, both actors and 9.
				this.bounceEffect(new ParticleEmitter(this, highlandStage, mySparrow, player, 9));
				break;
			case 4:
				// From step 4 to step 13 the sparrow is always posed DOWN and the player always
				// UP.
				mySparrow.standWaiting(Direction.DOWN);
				appendText(ActorType.KID_SPARROW, R.string.event_s41_q00401_dialog4);
				fadeOut(false);
				break;
			case 5:
				mySparrow.standFacing(Direction.DOWN);
				player.playActionAnimation(Direction.UP);
				appendText(ActorType.CHAR_SELF, R.string.event_s41_q00401_dialog5);
				fadeOut(false);
				break;
			case 6:
				mySparrow.standWaiting(Direction.DOWN);
				// While the sparrow speaks, the player is set with setFacing(..., true); while the
				// player speaks, playActionAnimation runs instead.
				player.setFacing(Direction.UP, true);
				appendText(ActorType.KID_SPARROW
						, R.string.event_s41_q00401_dialog6A
						, R.string.event_s41_q00401_dialog6B);
				fadeOut(false);
				break;
			case 7:
				mySparrow.standFacing(Direction.DOWN);
				player.playActionAnimation(Direction.UP);
				appendText(ActorType.CHAR_SELF, R.string.event_s41_q00401_dialog7);
				fadeOut(false);
				break;
			case 8:
				mySparrow.standWaiting(Direction.DOWN);
				player.setFacing(Direction.UP, true);
				appendText(ActorType.KID_SPARROW
						, R.string.event_s41_q00401_dialog8A
						, R.string.event_s41_q00401_dialog8B
						, R.string.event_s41_q00401_dialog8C);
				fadeOut(false);
				break;
			case 9:
				mySparrow.standFacing(Direction.DOWN);
				player.playActionAnimation(Direction.UP);
				appendText(ActorType.CHAR_SELF, R.string.event_s41_q00401_dialog9);
				fadeOut(false);
				break;
			case 10:
				mySparrow.standWaiting(Direction.DOWN);
				player.setFacing(Direction.UP, true);
				appendText(ActorType.KID_SPARROW
						, R.string.event_s41_q00401_dialog10A
						, R.string.event_s41_q00401_dialog10B
						, R.string.event_s41_q00401_dialog10C);
				fadeOut(false);
				break;
			case 11:
				mySparrow.standFacing(Direction.DOWN);
				player.playActionAnimation(Direction.UP);
				appendText(ActorType.CHAR_SELF, R.string.event_s41_q00401_dialog11);
				fadeOut(false);
				break;
			case 12:
				mySparrow.standWaiting(Direction.DOWN);
				player.setFacing(Direction.UP, true);
				appendText(ActorType.KID_SPARROW
						, R.string.event_s41_q00401_dialog12A
						, R.string.event_s41_q00401_dialog12B
						, R.string.event_s41_q00401_dialog12C);
				fadeOut(false);
				break;
			case 13:
				mySparrow.standFacing(Direction.DOWN);
				player.playActionAnimation(Direction.UP);
				appendText(ActorType.CHAR_SELF, R.string.event_s41_q00401_dialog13);
				fadeOut(false);
				break;
			case 14:
				// The bubble is started with Integer.MAX_VALUE here and is only hidden by
				// setVisible(false) in step 15, so these two steps must stay paired.
				mySparrow.actionBubble.animate(Integer.MAX_VALUE, null);
				mySparrow.standWaiting(Direction.DOWN);
				player.setFacing(Direction.UP, true);
				appendText(ActorType.KID_SPARROW, R.string.event_s41_q00401_dialog14);
				fadeOut(true);
				break;
			case 15:
				mySparrow.actionBubble.setVisible(false);
				mySparrow.standFacing(Direction.DOWN);
				// Unlike step 3, this bounce effect is built with a DelayedCallback on the map
				// layer and the number 28.
				this.bounceEffect(new DelayedCallback(this, highlandMap, player, 28));
				break;
			case 16:
				appendText(ActorType.CHAR_SELF, R.string.event_s41_q00401_dialog16);
				fadeOut(true);
				// Tile coordinates are refreshed in the beat after the step-15 effect, so the
				// player's grid position is current before the event ends.
				player.updateTileCoords();
				break;
			case 17:
				// Index 101 is the same quest entry that EventQuest00402 and EventQuest00407 read
				// through isQuestActive, so activating it here changes which script those events
				// choose.
				EventParameter.instance.questStatusList.get(101).setActive(true);
				this.finishEvent();
				break;
			default:
				break;
		}
	}
}
