/*
 * Runs the talk with the birdfolk girl from the HighlandTownEvent map layer, gated on
 * EventParameter's isHIGHLAND_TOWNUnlocked flag. On the first talk, steps 3 to 12 alternate lines,
 * she steps toward the player, the town-obtained display appears, she steps back, and step 12 sets
 * the flag. Once the flag is set, step 2 jumps straight to step 13, which shows one of three
 * groups of lines, and step 14 ends the event. This means the unlock sequence plays only while the
 * flag is false.
 */
package com.torrono.beyondcode.brinolin.stage.s39_highland;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import airship.HighlandTownEvent;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.text.GameHelper;

/**
 * Birdfolk girl who unlocks Highland Town for the player.
 */
public class EventQuest00402 extends EventAbstract {

	public EventQuest00402() {
		super(SceneType.STAGE);
	}

	//=================================================
	// General
	//=================================================
	
	@Override
	public String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public boolean runEvent() {
		return true;
	}
	
	@Override
	public boolean needsTransition() {
		return true;
	}

	@Override
	public void onStart(String eventId) { }

	//=================================================
	// Event Logic
	//=================================================
	
	@Override
	public void onEventRun(int index, String objectId) {
		// Her name is a string resource id, passed to appendText where other speakers pass an
		// ActorType.
		final Integer actorName = R.string.event_s39_q00402_actor;
		final GameContext context = GameContext.instance;
		// The cast requires the current map layer to be a HighlandTownEvent, or ClassCastException
		// is thrown on every step.
		final HighlandTownEvent event = (HighlandTownEvent)(context.stageAssets.mapLayer);
		final ActorAbstract actor = event.birdFolkGirl01;
		final GridWalker walker = context.walkingStage;
		
		switch (index) {
			case 1: // Start talking
				// Step 2 is reached through the dispatcher handed to startTalk.
				actor.startTalk(new CallbackDispatcher(5, this, null));
				break;
			case 2:
				actor.standWaiting(actor.getTalkFacing());
				
				// This branch keeps repeat visits short: with the flag already set,
				// setCounterAndRun(13, null) skips steps 3 to 12, so the unlock display and flag
				// write never repeat.
				if (EventParameter.instance.isHIGHLAND_TOWNUnlocked) {
					this.setCounterAndRun(13, null);
				} else {
					actor.actionBubble.playIdle();
					actor.standWaiting(actor.getTalkFacing());
					appendText(actorName, R.string.event_s39_q00402_dialog2);
					fadeOut(false);
				}
				
				break;
			case 3:
				actor.standFacing(actor.getTalkFacing());
				// The walker's current facing is passed back in, so the player animates without
				// turning.
				walker.playActionAnimation(walker.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s39_q00402_dialog3);
				fadeOut(false);
				break;
			case 4:
				actor.actionBubble.playIdle();
				actor.standWaiting(actor.getTalkFacing());
				// The player is re-set to the facing they already have, which returns them from
				// the action animation of step 3 to a plain pose.
				walker.setFacing(walker.facing, true);
				appendText(actorName, R.string.event_s39_q00402_dialog4);
				fadeOut(false);
				break;
			case 5:	
				actor.standFacing(actor.getTalkFacing());
				walker.playActionAnimation(walker.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s39_q00402_dialog5);
				fadeOut(false);
				break;
			case 6: // Reply
				actor.actionBubble.playDelayed(Integer.MAX_VALUE, null);
				actor.standWaiting(actor.getTalkFacing());
				walker.setFacing(walker.facing, true);
				appendText(actorName, R.string.event_s39_q00402_dialog6);
				fadeOut(true);
				break;
			case 7:
				actor.actionBubble.setVisible(false);
				// She steps 20 toward her talk facing. Step 9 retreats by the same 20.
				actor.advanceToward(actor.getTalkFacing(), 20, new CallbackDispatcher(5, this, null));
				break;
			case 8:
				walker.statusIcon.playCounted(Integer.MAX_VALUE, null);
				// The town-obtained display runs while the status icon started on the line above
				// is playing.
				showLocationObtained(GameHelper.getStringResource(R.string.name_town_highland), new CallbackDispatcher(5, this, null));
				break;
			case 9:
				// walker.statusIcon, false and the actor go to the helper, and its return value is
				// the direction passed to retreatFrom.
				actor.retreatFrom(EffectHelper.setVisibleAndGetOpposite(walker.statusIcon, false, actor), 20, new CallbackDispatcher(5, this, null));
				break;
			case 10:
				actor.actionBubble.showCount(Integer.MAX_VALUE);
				actor.standWaiting(actor.getTalkFacing());
				appendText(actorName, R.string.event_s39_q00402_dialog10);
				fadeOut(false);
				break;
			case 11: // Player speaks
				// The helper receives her action bubble, false and the actor before the player's
				// closing line.
				EffectHelper.showAndRefreshFacing(actor.actionBubble, false, actor);
				walker.playActionAnimation(walker.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s39_q00402_dialog11);
				fadeOut(true);
				break;
			case 12:
				walker.setFacing(walker.facing, true);	
				// The flag is written just before finishEvent, so every later talk takes the short
				// path from step 2 to step 13.
				EventParameter.instance.isHIGHLAND_TOWNUnlocked = true;
				finishEvent();
				break;
			case 13:
				// Three alternative groups of two ids each are handed to showRandomText.
				showRandomText(actorName, 
					new Integer[] { R.string.event_s39_q00402_dialog13A, R.string.event_s39_q00402_dialog13B }, 
					new Integer[] { R.string.event_s39_q00402_dialog13C, R.string.event_s39_q00402_dialog13D },
					new Integer[] { R.string.event_s39_q00402_dialog13E, R.string.event_s39_q00402_dialog13F });
				fadeOut(true);
				break;
			case 14:
				// Her standing pose is restored before the event ends, since step 13 leaves her as
				// she was after step 2.
				actor.standFacing(actor.getTalkFacing());
				finishEvent();
				break;
		}
	}

}
