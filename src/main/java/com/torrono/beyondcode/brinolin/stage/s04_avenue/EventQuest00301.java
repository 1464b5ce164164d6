/*
 * Scripts the quest 80 cutscene on the avenue as a numbered sequence, where each call to
 * onEventRun receives a counter and runs the matching case. The player walks to the messenger and
 * a conversation with several speakers plays. The messenger then walks off the bottom of the
 * screen and the mayor moves up. Case 16 splits on inventory room. Cases 17–21 hand over the
 * quest's first required item, set quest 80 to stage 2 and register EventQuest00303 on Lucas.
 * Cases 22–23 skip the handover, set stage 1 and register EventQuest00302 instead.
 */
package com.torrono.beyondcode.brinolin.stage.s04_avenue;

import app.avenue.AvenueFullScene;
import game.GameContext;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.ActorStepCallback;

import motion.MovePath;

import particles.ParticleEmitter;

public class EventQuest00301 extends EventAbstract
{
	public EventQuest00301()
	{
		super(SceneType.STAGE);
	}
	
	/* Quest 80 */
	
	/*** Interface methods ***/
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override
	public final boolean runEvent()
	{
		return false;
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	@Override
	public final void onStart(String source)
	{
		// Ignore
	}
	
	@Override
	public final void onEventRun(int counter, String source)
	{
		/* Setup */
		GameContext context = GameContext.instance;
		// Locals are rebuilt on every call and nothing here keeps state between steps, so each
		// case reads positions fresh from the stage and actors.
		final WalkingStage stage = context.walkingStage;
		// The cast assumes the avenue map is the current map layer; any other map layer type
		// throws ClassCastException here, before any case runs.
		AvenueFullScene scene = (AvenueFullScene)context.stageAssets.mapLayer;
		final ActorAbstract lucas = scene.lucasActor;
		final ActorAbstract mayor = scene.mayorActor;
		final ActorAbstract messenger = scene.messengerActor;
		// Quest 80's status supplies the required items in cases 16 and 18, while the final cases
		// update the same quest through a fresh lookup of index 80.
		QuestStatus currentQuest = EventParameter.instance.questStatusList.get(80);

		switch(counter)
		{
			/* Interact with the Tribes Messenger */
			case 1:
				{
					// Move towards the Tribes Messenger
					float tx = stage.x;
					float ty = stage.y;
					// The path moves horizontally first, then vertically. From (700, 500) it goes
					// to (856, 500) and then to (856, 432).
					MovePath path = new MovePath(3);
					path.addPoint(tx, ty);
					path.addPoint(856, ty);
					path.addPoint(856, 432);
					stage.startPath(path, new SceneActionHandler(this, 28));
				}
				break;
			/* Messenger greeting */
			case 2:
				// Get ready to talk
				lucas.standFacing(Direction.DOWN);
				lucas.actionBubble.setVisible(false);
				mayor.standFacing(Direction.DOWN);
				mayor.actionBubble.setVisible(false);
				messenger.standFacing(Direction.DOWN);
				messenger.actionBubble.playThen(new CallbackDispatcher(5, this, null));
				break;
			case 3:
				// From here on, the actor speaking a line is switched to standWaiting while
				// listeners get standFacing. The player faces the speaker, or plays its action
				// animation for its own lines.
				lucas.standWaiting(Direction.DOWN);
				messenger.standFacing(Direction.LEFT);
				appendText(ActorType.LUCAS, R.string.event_s04_q00301_dialog3A, R.string.event_s04_q00301_dialog3B);
				fadeOut(false);
				break;
			case 4:
				lucas.standFacing(Direction.DOWN);
				messenger.standFacing(Direction.DOWN);
				stage.playActionAnimation(Direction.UP);
				appendText(ActorType.CHAR_SELF, R.string.event_s04_q00301_dialog4A, R.string.event_s04_q00301_dialog4B);
				fadeOut(false);
				break;
			case 5:
				lucas.standFacing(Direction.RIGHT);
				messenger.standWaiting(Direction.DOWN);
				stage.setFacing(Direction.UP, true);
				appendText(ActorType.TRIBES_MESSENGER, R.string.event_s04_q00301_dialog5);
				fadeOut(false);
				break;
			// The bubble plays with no listener, so nothing in this step waits on it. Case 8
			// adjusts its count and case 9 hides it.
			case 6:
				// Show the messenger's action bubble
				messenger.actionBubble.playWithListener(Integer.MAX_VALUE, null);
				appendText(ActorType.TRIBES_MESSENGER, R.string.event_s04_q00301_dialog6);
				fadeOut(false);
				break;
			case 7:
				lucas.standFacing(Direction.UP);
				messenger.standFacing(Direction.UP);
				mayor.standWaiting(Direction.DOWN);
				appendText(ActorType.MAYOR, R.string.event_s04_q00301_dialog7A, R.string.event_s04_q00301_dialog7B);
				fadeOut(false);
				break;
			case 8:
				lucas.standFacing(Direction.RIGHT);
				messenger.actionBubble.showCount(Integer.MAX_VALUE);
				messenger.standWaiting(Direction.DOWN);
				mayor.standFacing(Direction.DOWN);
				stage.setFacing(Direction.UP, true);
				appendText(ActorType.TRIBES_MESSENGER, R.string.event_s04_q00301_dialog8A, R.string.event_s04_q00301_dialog8B);
				fadeOut(true);
				break;
			case 9:
				// Pushes the player 20 to the left with no callback; only the messenger's exit
				// path below is handed this event to continue with.
				stage.recoil(Direction.LEFT, 20, null);
				messenger.actionBubble.setVisible(false);
				// Have the messenger leave to the bottom of the screen
				MovePath exitPath = new MovePath(3);
				// The exit path stays in the messenger's own column. Starting at y = 300, it
				// passes y = 360 and ends at y = 720, which is 420 below the start (480 - 60).
				exitPath.addPoint(messenger.x, messenger.y);
				exitPath.addPoint(messenger.x, (messenger.y + 60));
				exitPath.addPoint(messenger.x, (messenger.y + 480 - 60));
				messenger.followPath(exitPath, new ParticleEmitter(this, lucas, stage, messenger, 25));
				break;
			case 10:
				// Step right, then up
				float tx = stage.x;
				float ty = stage.y; 
				// Offsets are relative to wherever the player now stands: from (800, 432) the path
				// goes to (860, 432) and then to (860, 382).
				MovePath centerPath = new MovePath(3);
				centerPath.addPoint(tx, ty);
				centerPath.addPoint(tx + 60, ty);
				centerPath.addPoint(tx + 60, ty - 50);
				// Uses the same handler type and argument as the walk in case 1.
				stage.startPath(centerPath, new SceneActionHandler(this, 28));
				break;
			case 11:
				mayor.standWaiting(Direction.DOWN);
				lucas.standFacing(Direction.UP);
				stage.setFacing(Direction.UP, true);
				appendText(ActorType.MAYOR, R.string.event_s04_q00301_dialog11A, R.string.event_s04_q00301_dialog11B,
						R.string.event_s04_q00301_dialog11C, R.string.event_s04_q00301_dialog11D,
						R.string.event_s04_q00301_dialog11E);
				fadeOut(true);
				break;
			// Move the Mayor up
			case 12:
				// The mayor keeps its x and moves to fixed heights, first y = 230 and then y =
				// 160, whatever height it starts from.
				MovePath mayorPath = new MovePath(3);
				mayorPath.addPoint(mayor.x, mayor.y);
				mayorPath.addPoint(mayor.x, 230);
				mayorPath.addPoint(mayor.x, 160);
				mayor.followPath(mayorPath, new ActorStepCallback(11, this, mayor));
				break;
			case 13:
				lucas.standWaiting(Direction.RIGHT);
				stage.setFacing(Direction.LEFT, true);
				appendText(ActorType.LUCAS, R.string.event_s04_q00301_dialog13A, R.string.event_s04_q00301_dialog13B,
						R.string.event_s04_q00301_dialog13C);
				fadeOut(false);
				break;
			case 14:
				lucas.standFacing(Direction.RIGHT);
				stage.playActionAnimation(Direction.LEFT);
				appendText(ActorType.CHAR_SELF, R.string.event_s04_q00301_dialog14);
				fadeOut(false);
				break;
			case 15:
				lucas.standWaiting(Direction.RIGHT);
				stage.setFacing(Direction.LEFT, true);
				appendText(ActorType.LUCAS, R.string.event_s04_q00301_dialog15A, R.string.event_s04_q00301_dialog15B);
				fadeOut(true);
				break;
			// Hand over the item only if the inventory has room for it
			case 16:
				// Only index 0 of getRequiredItems() is tested for room, and only that entry is
				// added in case 18.
				if(InventoryParameter.instance.canFitInInventory(currentQuest.getRequiredItems()[0]))
				{
					advanceEvent(null);
				}
				else
				{
					// With no room, the sequence jumps to case 22, bypassing the handover in cases
					// 17–21.
					setCounterAndRun(22, null);
				}
				break;
			case 17:
				// Lucas steps 10 to the right. Case 19 moves him back with retreatFrom(LEFT) over
				// the same 10.
				lucas.advanceToward(Direction.RIGHT, 10, new CallbackDispatcher(5, this, null));
				break;
			case 18:
				stage.statusIcon.playCounted(Integer.MAX_VALUE, null);
				showItemsGivenChain(currentQuest.getRequiredItems(), 0, new CallbackDispatcher(5, this, null));
				// The item is added in this same call, right after the display chain starts, so
				// the inventory already holds it while the items are shown.
				InventoryParameter.instance.addToInventory(currentQuest.getRequiredItems()[0]);
				break;
			case 19:
				stage.statusIcon.setVisible(false);
				lucas.retreatFrom(Direction.LEFT, 10, new CallbackDispatcher(5, this, null));
				break;
			case 20:
				lucas.standWaiting(Direction.RIGHT);
				stage.setFacing(Direction.LEFT, true);
				appendText(ActorType.LUCAS, R.string.event_s04_q00301_dialog20A, R.string.event_s04_q00301_dialog20B,
						R.string.event_s04_q00301_dialog20C);
				fadeOut(true);
				break;
			case 21:
				lucas.standFacing(Direction.RIGHT);
				// Registers EventQuest00303 on Lucas for the avenue scene before the quest state
				// is written and the event finishes.
				lucas.startEventInScene(EventQuest00303.class.getName(), "avenue");
				stage.setFacing(Direction.LEFT, true);
				// Stores the current effective time slot in the shared event parameters. Only this
				// ending does so.
				EventParameter.instance.rememberTimeSlot = GeneralParameter.current.getEffectiveTimeSlot();
				EventParameter.instance.questStatusList.get(80).setActive(true);
				// Stage 2 is set only on the path that added the item; the no-room ending in case
				// 23 sets stage 1.
				EventParameter.instance.questStatusList.get(80).advanceStage(2);
				finishEvent();
				break;
			case 22:
				lucas.standWaiting(Direction.RIGHT);
				stage.setFacing(Direction.LEFT, true);
				appendText(ActorType.LUCAS, R.string.event_s04_q00301_dialog22A, R.string.event_s04_q00301_dialog22B);
				fadeOut(true);
				break;
			case 23:
				lucas.standFacing(Direction.RIGHT);
				// Registers EventQuest00302, which repeats the room check with the stone slab, in
				// place of EventQuest00303.
				lucas.startEventInScene(EventQuest00302.class.getName(), "avenue");
				stage.setFacing(Direction.LEFT, true);
				// Only this ending refreshes the stage's tile position.
				stage.updateTilePosition();
				EventParameter.instance.questStatusList.get(80).setActive(true);
				EventParameter.instance.questStatusList.get(80).advanceStage(1);
				finishEvent();
				break;
		}
	}
}
