/*
 * Plays a scripted stage scene in which the player, the shaman and Lucas talk, Lucas walks a short
 * path, the screen fades, quest status 80 is advanced to stage 5 and the event ends. The caller
 * passes a step number to onEventRun, and a switch picks that step's actions for steps 1 to 28 in
 * order. Dialogue steps set facings, queue text with appendText and end with fadeOut. The other
 * steps hand this event to an animation, path, fade or delay through a CallbackDispatcher or
 * SceneActionHandler. The actors are read from GameContext.instance on every call rather than kept
 * in fields.
 */
package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import game.GameContext;
import app.stage.WalkingStage;
import app.dorlenex.DorleNexStageSetup;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimedStepCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

import motion.MovePath;

public class EventQuest00306 extends EventAbstract {

	/**
	 * Binds the event to SceneType.STAGE through the base constructor.
	 */
	public EventQuest00306() {
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName() {
		// Returns the runtime class name rather than a fixed string.
		return this.getClass().getName();
	}
	
	@Override
	public final boolean needsTransition() {
		// Returns true unconditionally, so the base class is told this event needs a transition.
		return true;
	}
	
	@Override
	public final boolean runEvent() {
		// Returns false in every case; the scripted work sits in onEventRun.
		return false;
	}
	
	@Override
	public final void onStart(final String triggerName) {
	}
	
	@Override
	public final void onEventRun(final int eventCount, final String triggerName) {
		GameContext ctx = GameContext.instance;
		WalkingStage walkingStage = ctx.walkingStage;
		// The stage assets and map layer are cast to the Dorle Nex types, so this event can run
		// only while that stage's assets are loaded; any other asset type makes the casts throw
		// ClassCastException.
		DorleNexStageAssets asset = (DorleNexStageAssets)ctx.stageAssets;
		DorleNexStageSetup mapLayer = (DorleNexStageSetup)asset.mapLayer;
		ActorAbstract shaman = asset.shaman;
		ActorAbstract lucas = mapLayer.lucas;

		switch (eventCount) {
			case 1:
				// Step 1 queues no text: the shaman's action facing up receives this event through
				// a CallbackDispatcher, and the scene goes on from that action rather than from a
				// text box.
				shaman.triggerAction(Direction.UP, null, new CallbackDispatcher(5, this, null));
				break;
			case 2:
				shaman.standWaiting(Direction.DOWN);
				this.appendText(ActorType.TRIBES_SHAMAN, R.string.event_s15_q00306_dialog2);
				this.fadeOut(false);
				break;
			case 3:
				walkingStage.playActionAnimation(Direction.UP);
				shaman.standFacing(Direction.DOWN);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s15_q00306_dialog3);
				// fadeOut(true) is used on dialogue steps followed by a non-dialogue step (here
				// the bubble in step 4, later steps 19 and 24), while runs of consecutive dialogue
				// use fadeOut(false).
				this.fadeOut(true);
				break;
			case 4:
				lucas.standFacing(Direction.LEFT);
				// Lucas turns left and his bubble plays, with the dispatcher handed to playThen so
				// the bubble, not a text box, drives the next step.
				lucas.actionBubble.playThen(new CallbackDispatcher(5, this, null));
				break;
			case 5:
				{
					walkingStage.setFacing(Direction.RIGHT, true);
					// Three points match the capacity given to MovePath: y grows by 24, then x
					// drops by 30; from (100, 50) the path is (100, 50), (100, 74), (70, 74).
					MovePath path = new MovePath(3);
					path.addPoint(lucas.x, lucas.y);
					path.addPoint(lucas.x, lucas.y + 24.0f);
					path.addPoint(lucas.x - 30.0f, lucas.y + 24.0f);
					lucas.followPath(path, new SceneActionHandler(this, 28));
				}
				break;
			case 6:
				lucas.standWaiting(Direction.LEFT);
				shaman.standFacing(Direction.RIGHT);
				this.appendText(ActorType.LUCAS, R.string.event_s15_q00306_dialog6);
				this.fadeOut(false);
				break;
			case 7:
				walkingStage.playActionAnimation(Direction.RIGHT);
				lucas.standFacing(Direction.LEFT);
				shaman.standFacing(Direction.DOWN);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s15_q00306_dialog7);
				this.fadeOut(false);
				break;
			case 8:
				walkingStage.setFacing(Direction.UP, true);
				lucas.standFacing(Direction.UP);
				shaman.standWaiting(Direction.DOWN);
				shaman.actionBubble.playIdle();
				this.appendText(ActorType.TRIBES_SHAMAN, R.string.event_s15_q00306_dialog8);
				this.fadeOut(false);
				break;
			case 9:
				walkingStage.playActionAnimation(Direction.UP);
				lucas.standFacing(Direction.LEFT);
				shaman.standFacing(Direction.DOWN);
				// appendText takes several string ids at once, here five lines for the player in a
				// single step.
				this.appendText(ActorType.CHAR_SELF, R.string.event_s15_q00306_dialog9A, R.string.event_s15_q00306_dialog9B, R.string.event_s15_q00306_dialog9C, R.string.event_s15_q00306_dialog9D, R.string.event_s15_q00306_dialog9E);
				this.fadeOut(false);
				break;
			case 10:
				walkingStage.setFacing(Direction.UP, true);
				lucas.standFacing(Direction.UP);
				shaman.standWaiting(Direction.DOWN);
				this.appendText(ActorType.TRIBES_SHAMAN, R.string.event_s15_q00306_dialog10);
				this.fadeOut(false);
				break;
			case 11:
				// Integer.MAX_VALUE is passed as the count with no listener; step 13 hides this
				// bubble with setVisible(false), and step 18 plays it again the same way.
				shaman.actionBubble.playWithListener(0x7fffffff, null);
				this.appendText(ActorType.TRIBES_SHAMAN, R.string.event_s15_q00306_dialog11);
				this.fadeOut(false);
				break;
			case 12:
				walkingStage.setFacing(Direction.RIGHT, true);
				lucas.standWaiting(Direction.UP);
				shaman.standFacing(Direction.DOWN);
				this.appendText(ActorType.LUCAS, R.string.event_s15_q00306_dialog12);
				this.fadeOut(false);
				break;
			case 13:
				lucas.standWaiting(Direction.LEFT);
				shaman.actionBubble.setVisible(false);
				this.appendText(ActorType.LUCAS, R.string.event_s15_q00306_dialog13);
				this.fadeOut(false);
				break;
			case 14:
				walkingStage.playActionAnimation(Direction.RIGHT);
				// The status icon starts a timed sequence here; step 15 hides it and step 17 hides
				// it a second time.
				walkingStage.statusIcon.playSequence(new TimedStepCallback(walkingStage.statusIcon, 1));
				lucas.standFacing(Direction.LEFT);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s15_q00306_dialog14);
				this.fadeOut(false);
				break;
			case 15:
				walkingStage.setFacing(Direction.RIGHT, true);
				walkingStage.statusIcon.setVisible(false);
				lucas.standWaiting(Direction.LEFT);
				this.appendText(ActorType.LUCAS, R.string.event_s15_q00306_dialog15A, R.string.event_s15_q00306_dialog15B);
				this.fadeOut(false);
				break;
			case 16:
				walkingStage.playActionAnimation(Direction.UP);
				lucas.standFacing(Direction.LEFT);
				shaman.standFacing(Direction.DOWN);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s15_q00306_dialog16A, R.string.event_s15_q00306_dialog16B);
				this.fadeOut(false);
				break;
			case 17:
				walkingStage.setFacing(Direction.RIGHT, true);
				walkingStage.statusIcon.setVisible(false);
				lucas.standWaiting(Direction.LEFT);
				this.appendText(ActorType.LUCAS, R.string.event_s15_q00306_dialog17A, R.string.event_s15_q00306_dialog17B);
				this.fadeOut(false);
				break;
			case 18:
				walkingStage.setFacing(Direction.UP, false);
				lucas.standFacing(Direction.UP);
				shaman.standWaiting(Direction.DOWN);
				shaman.actionBubble.playWithListener(0x7fffffff, null);
				this.appendText(ActorType.TRIBES_SHAMAN, R.string.event_s15_q00306_dialog18);
				this.fadeOut(false);
				break;
			case 19:
				walkingStage.setFacing(Direction.UP, false);
				lucas.standWaiting(Direction.UP);
				shaman.standFacing(Direction.DOWN);
				this.appendText(ActorType.LUCAS, R.string.event_s15_q00306_dialog19A, R.string.event_s15_q00306_dialog19B, R.string.event_s15_q00306_dialog19C, R.string.event_s15_q00306_dialog19D);
				this.fadeOut(true);
				break;
			case 20:
				// Lucas starts walking down with 0 as the second argument and his bubble runs with
				// a count of 0; step 21 then shows the bubble again, both handing this event on
				// through a dispatcher.
				lucas.playWalkAnimation(Direction.DOWN, 0);
				lucas.actionBubble.playCounted(0, new CallbackDispatcher(5, this, null));
				break;
			case 21:
				lucas.actionBubble.showThen(new CallbackDispatcher(5, this, null));
				break;
			case 22:
				lucas.standWaiting(Direction.LEFT);
				walkingStage.setFacing(Direction.RIGHT, true);
				this.appendText(ActorType.LUCAS, R.string.event_s15_q00306_dialog22A, R.string.event_s15_q00306_dialog22B, R.string.event_s15_q00306_dialog22C, R.string.event_s15_q00306_dialog22D);
				this.fadeOut(false);
				break;
			case 23:
				lucas.standFacing(Direction.LEFT);
				walkingStage.playActionAnimation(Direction.RIGHT);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s15_q00306_dialog23A, R.string.event_s15_q00306_dialog23B);
				this.fadeOut(false);
				break;
			case 24:
				lucas.standWaiting(Direction.UP);
				walkingStage.setFacing(Direction.UP, false);
				this.appendText(ActorType.LUCAS, R.string.event_s15_q00306_dialog24A, R.string.event_s15_q00306_dialog24B);
				this.fadeOut(true);
				break;
			case 25:
				// The closing runs fadeWithCallback, then the state changes of step 26, then
				// fadeColor in step 27, the same pairing these events put around every
				// repositioning.
				ctx.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 26:
				// Quest status 80 is advanced to stage 5 before updateQuestActors is called, so
				// the map layer refreshes its actors after the change; the player is then moved 20
				// along y, e.g. from 300 to 320, and faced down.
				EventParameter.instance.questStatusList.get(80).advanceStage(5);
				((DorleNexStageSetup)ctx.stageAssets.mapLayer).updateQuestActors();
				walkingStage.setFacing(Direction.DOWN, true);
				walkingStage.setPosition(walkingStage.x, walkingStage.y + 20.0f);
				shaman.actionBubble.setVisible(false);
				// A 1.25 second delay separates the state changes from the fade in step 27.
				this.runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
				break;
			case 27:
				ctx.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 28:
				// Ends the event; the switch has no case past 28 and no default, so a larger count
				// does nothing here.
				this.finishEvent();
				break;
		}
	}

}
