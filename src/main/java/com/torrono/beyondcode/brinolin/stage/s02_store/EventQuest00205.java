/*
 * Plays a store cutscene one frame at a time: onEventRun switches on the frame number, and each
 * case either poses actors and shows dialog, or starts a move or emote and passes a handler built
 * on this event. onContextReady creates a LUCAS actor and adds it to the stage, and
 * onLoadingStarted disposes it, so frames can use lucasActor only between those two calls. The
 * player (walkingStage) and the store's bottomRightPropSprites actor are read from GameContext on
 * every frame. Frame 19 checks whether the temporary permit fits in the inventory, and the
 * QUEST002_TempPermitOnFamiliar flag records the result for frame 38 and needsTransition.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import actions.WalkerCallback;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.GruffActor;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import game.GameContext;
import app.stage.WalkingStage;

import dortador.EventHandler;

import org.andengine.engine.Engine;

import motion.MovePath;

import resource.ResourceLoader;

import retrofit2.j_2;

import scene.SceneContext;

public class EventQuest00205 extends EventLoadingAbstract
{
	/**
	 * A single permit of quantity 1, built once and shared by every run of this event; frames 19
	 * and 28 both use it.
	 */
	public static final InventoryItem permitTempItem = new InventoryItem(InventoryType.ITEM_QT_PermitTemp, 1);

	/**
	 * Null until onContextReady runs and again after onLoadingStarted; every frame that touches
	 * Lucas needs it to be set.
	 */
	public ActorAbstract lucasActor;

	@Override
	public final void onContextReady(SceneContext sceneContext)
	{
		// Lucas is created at the origin; frame 4 later reads his bubble position to decide where
		// the player stops.
		this.lucasActor = ActorType.LUCAS.getNewInstance(0.0f, 0.0f, SceneType.STAGE, sceneContext);
		this.lucasActor.attachActionBubble(GameContext.instance.getActionBubble());

		addStageEntity(this.lucasActor);
	}

	@Override
	public final void onCreateStage(Engine engine, ResourceLoader resourceLoader)
	{
		GameContext.instance.stageAssets.spawnActor(ActorType.LUCAS, engine, resourceLoader);
	}

	@Override
	public final void onLoadingStarted()
	{
		// The actor is detached before it is disposed, then the field is cleared so a later frame
		// cannot reach the disposed actor.
		this.lucasActor.detach();
		this.lucasActor.dispose();
		this.lucasActor = null;
	}

	@Override
	public final void onLoadingFinished()
	{
		
	}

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
		{
			loadStageAsync(StageParameter.instance.stageToLoad);

			// Sets the quest at index 1 in questStatusList to the fixed value 8, so calling this
			// again leaves it at 8.
			EventParameter.instance.questStatusList.get(1).setProgress(8);

			// The flag is true only when the permit did not fit at frame 19, so the prop gets a
			// hot spot that starts EventQuest00206 to hand the permit over later.
			if (QuestFlagManager.QuestFlagBooleanType.QUEST002_TempPermitOnFamiliar.getValue() == true)
			{
				((StoreStageAssets)GameContext.instance.stageAssets).bottomRightPropSprites.createDefaultHotSpot(EventQuest00206.class.getName(), null);
			}

			// Reset the items sold in stores

			for (int i = 0; i < GeneralParameter.current.inventoryTypeSold.size(); i++)
			{
				// Zeroes each entry and keeps the list size, so a list of [3, 0, 5] becomes [0, 0,
				// 0].
				GeneralParameter.current.inventoryTypeSold.set(i, 0);
			}
		}

		return true;
	}

	
	@Override
	public final void onStart(String className)
	{
		
	}

	@Override
	public final void onEventRun(int eventFrame, String className)
	{
		GameContext gameContext = GameContext.instance;
		WalkingStage walkingStage = gameContext.walkingStage;
		// The cast to StoreStageAssets means this event can run only while the store's assets are
		// loaded.
		ActorAbstract propReference = ((StoreStageAssets)gameContext.stageAssets).bottomRightPropSprites;

		final InventoryItem permitTemp = permitTempItem;

		switch (eventFrame)
		{
			case 1:
			{
				// Opening setup: the player is frozen at tile (6, 7) and made non-blocking, and
				// the prop is placed at a fixed pixel position, looping its emote
				// Integer.MAX_VALUE times.
				walkingStage.placeAtTile(6, 7, Direction.RIGHT);
				walkingStage.setFrozen(true);
				walkingStage.blocking = false;

				propReference.resetWander();
				propReference.setPosition(608.0f, 320.0f);
				propReference.standFacing(Direction.LEFT);
				propReference.actionBubble.loopEmote(Integer.MAX_VALUE, null);

				loadStage(StageParameter.instance.stageToLoad, false, new EventHandler(15, this, walkingStage));

				break;
			}
			case 2:
			{
				runAfterDelay(1.2f, new CallbackDispatcher(5, this, null));

				break;
			}
			case 3:
			{
				// Two-point pan from the current camera focus to the player's position; the camera
				// follows this path.
				final MovePath movePath = new MovePath(2);
				movePath.addPoint(gameContext.cameraFocus.x, gameContext.cameraFocus.y);
				movePath.addPoint(walkingStage.x, walkingStage.y);

				gameContext.panCamera(movePath, new CallbackDispatcher(5, this, null));

				break;
			}
			case 4:
			{
				GameContext.instance.focusOn(walkingStage);
				((StoreStageAssets)GameContext.instance.stageAssets).centerAOneTexture.play();

				// Blocking was turned off in frame 1 and is turned back on here, before the player
				// starts walking.
				walkingStage.blocking = true;

				// The path goes up 80 and left 40, then along that column to 20 below Lucas's
				// bubble y; a player at (300, 500) passes (300, 420) and (260, 420) and stops at
				// (260, bubbleY + 20).
				final MovePath movePathL = new MovePath(4);

				movePathL.addPoint(walkingStage.x, walkingStage.y);
				movePathL.addPoint(walkingStage.x, walkingStage.y - 80.0f);
				movePathL.addPoint(walkingStage.x - 40.0f, walkingStage.y - 80.0f);
				movePathL.addPoint(walkingStage.x - 40.0f, lucasActor.getBubbleYFromSelf(Direction.DOWN) + 20.0f);

				walkingStage.followPath(movePathL, new SceneActionHandler(this, 28));

				break;
			}
			case 5:
			{
				final Direction direction = Direction.DOWN;
				// Only Lucas's emote gets a handler, so the script waits for his emote; the prop's
				// emote runs alongside it.
				propReference.standFacing(direction);
				propReference.actionBubble.playEmote(null);

				lucasActor.standFacing(direction);
				lucasActor.actionBubble.playEmote(new CallbackDispatcher(5, this, null));

				break;
			}
			case 6:
			{
				lucasActor.standWaiting(Direction.DOWN);
				// Dialog frames share one pattern: set the poses, call appendText with a speaker
				// and string ids, then call fadeOut; no completion handler is built in these
				// frames.
				appendText(ActorType.LUCAS, R.string.event_s02_q00205_dialog6);
				fadeOut(false);

				break;
			}
   			case 7:
   			{
   				propReference.standFacing(Direction.LEFT);
                appendText(ActorType.LUCAS, R.string.event_s02_q00205_dialog7);
  				fadeOut(false);
   				
   				break;
   			}
   			case 8:
   			{
                propReference.standWaiting(Direction.LEFT);
                propReference.actionBubble.loopEmote(Integer.MAX_VALUE, null);

                lucasActor.standFacing(Direction.RIGHT);
                appendText(ActorType.FAMILIAR, R.string.event_s02_q00205_dialog8);
   				fadeOut(false);
   				
   				break;
   			}
   			case 9:
   			{
                ((GruffActor)propReference).overlay.enabled = true;

                propReference.standWaiting(Direction.DOWN);

    			// Starts a walker callback on the player after a one-second delay, while the
    			// dialog below is queued in the same frame.
    			runAfterDelay(1.0f, new WalkerCallback(walkingStage, 8));

                appendText(ActorType.FAMILIAR, R.string.event_s02_q00205_dialog9);
   				fadeOut(false);
   				
   				break;
   			}
   			case 10:
   			{
                propReference.standFacing(Direction.LEFT);
                ((GruffActor)propReference).overlay.enabled = false;
                // Turns off the bubbles and icon that frames 8 and 9 turned on, so none carry over
                // into Lucas's line.
                propReference.actionBubble.setVisible(false);
                lucasActor.standWaiting(Direction.RIGHT);
                walkingStage.statusIcon.setVisible(false);

                appendText(ActorType.LUCAS, R.string.event_s02_q00205_dialog10A, R.string.event_s02_q00205_dialog10B);
  				fadeOut(false);

   				break;
   			}
   			case 11:
   			{
                propReference.standWaiting(Direction.LEFT);

                lucasActor.standFacing(Direction.RIGHT);
                appendText(ActorType.FAMILIAR, R.string.event_s02_q00205_dialog11);
   				fadeOut(false);
   				
   				break;
   			}
   			case 12:
   			{
                MovePath movePathL = new MovePath(2);
                movePathL.addPoint(walkingStage.x, walkingStage.y);
                // Moves the player up by only 10 pixels.
                movePathL.addPoint(walkingStage.x, walkingStage.y - 10.0f);

                walkingStage.followPath(movePathL, new SceneActionHandler(this, 28));
   				
   				break;
   			}
   			case 13:
   			{
                final Direction direction = Direction.DOWN;
                propReference.standFacing(direction);

                lucasActor.standFacing(direction);
                
                walkingStage.standTalking(Direction.UP);

  				appendText(ActorType.CHAR_SELF, R.string.event_s02_q00205_dialog13);
  				fadeOut(false);
   				
   				break;
   			}
   			case 14:
   			{
        		propReference.standFacing(Direction.LEFT);

        		lucasActor.standFacing(Direction.DOWN);
        		// The sweat emote loops Integer.MAX_VALUE times; frame 16 hides Lucas's bubble.
        		lucasActor.actionBubble.loopSweatEmote(Integer.MAX_VALUE, null);

        		walkingStage.standFacing(Direction.UP, true);

        		appendText(ActorType.LUCAS, R.string.event_s02_q00205_dialog14);
              fadeOut(false);

              break;
   			}
   			case 15:
   			{
                // Lucas walks left then right while shaking, giving a flustered beat before his
                // two dialog lines.
                lucasActor.walkSequence(new Direction[]{Direction.LEFT, Direction.RIGHT});
                lucasActor.actionBubble.playShakeEmote();

                appendText(ActorType.LUCAS, R.string.event_s02_q00205_dialog15A, R.string.event_s02_q00205_dialog15B);
  				fadeOut(false);
                
                break;
   			}
			case 16:
   			{
        		propReference.standWaiting(Direction.LEFT);
        		lucasActor.standFacing(Direction.RIGHT);
        		lucasActor.actionBubble.setVisible(false);

        		appendText(ActorType.FAMILIAR, R.string.event_s02_q00205_dialog16);
            	fadeOut(false);
   				
   				break;
   			}
			case 17:
			{
				propReference.standFacing(Direction.LEFT);
				lucasActor.standWaiting(Direction.RIGHT);

				appendText(ActorType.LUCAS, R.string.event_s02_q00205_dialog17);
				fadeOut(false);

    			break;
			}
			case 18:
   			{
				lucasActor.standWaiting(Direction.DOWN);

        		appendText(ActorType.LUCAS, R.string.event_s02_q00205_dialog18);
         		fadeOut(true);

           		break;
   			}
			case 19:
			{
				InventoryParameter.instance.getClass();
				// If the permit fits, Lucas steps 10 pixels down toward the player with a j_2
				// handler. If not, the flag is set to true and advanceEvent is called right away,
				// so no item is given here, and both frame 38 and needsTransition read true.
				if (InventoryParameter.canFitInInventory(permitTemp))
				{
					lucasActor.advanceToward(Direction.DOWN, 10.0f, new j_2(this, 11));
				}
				else
				{
					QuestFlagManager.QuestFlagBooleanType.QUEST002_TempPermitOnFamiliar.setValue(true);

					advanceEvent(null);
				}

				break;
			}
			case 20:
			{
				lucasActor.standWaiting(Direction.DOWN);
				lucasActor.actionBubble.playEmote(null);

				appendText(ActorType.LUCAS, R.string.event_s02_q00205_dialog20);
				fadeOut(false);

				break;
			}
			case 21:
			{
				lucasActor.standFacing(Direction.RIGHT);

				propReference.standWaiting(Direction.LEFT);
				((GruffActor)propReference).overlay.enabled = true;
				propReference.actionBubble.playTalkEmote(null);

				appendText(ActorType.FAMILIAR, R.string.event_s02_q00205_dialog21);
				fadeOut(true);

				break;
			}
			case 22:
			{
  				propReference.actionBubble.setVisible(false);
				// The prop moves 10 pixels and is moved back by 10 in frame 24, each step passing
				// a handler so the script continues after the move.
				propReference.advanceToward(Direction.LEFT, 10.0f, new CallbackDispatcher(5, this, null));

				break;
			}
			case 23:
			{
   				// A null speaker is passed to appendText, so this line is shown without an actor.
   				appendText(null, R.string.event_s02_q00205_dialog23);
				fadeOut(true);

				break;
			}
			case 24:
			{
				((GruffActor)propReference).overlay.enabled = false;
				propReference.retreatFrom(Direction.RIGHT, 10.0f, new CallbackDispatcher(5, this, null));

				break;
			}
			case 25:
			{
				propReference.standFacing(Direction.DOWN);
				propReference.actionBubble.playEmote(new CallbackDispatcher(5, this, null));

				break;
			}
			case 26:
			{
				propReference.standWaiting(Direction.LEFT);

				appendText(ActorType.FAMILIAR, R.string.event_s02_q00205_dialog26);
				fadeOut(false);

				break;
			}
			case 27:
			{
				// Passes frame 30 to setCounterAndRun, so this path does not go through frames 28
				// and 29.
				setCounterAndRun(30, null);

				break;
			}
			case 28:
			{
				walkingStage.statusIcon.loopJoyEmote(Integer.MAX_VALUE, null);

				// The item display starts first, then the item is added to the inventory and the
				// flag is cleared in the same frame, so the inventory changes before the display
				// ends.
				showItemsGivenChain(new InventoryItem[]{permitTemp}, 0, new CallbackDispatcher(5, this, null));

					//adding the item.

				InventoryParameter.instance.getClass();
				InventoryParameter.addToInventory(permitTemp);
				QuestFlagManager.QuestFlagBooleanType.QUEST002_TempPermitOnFamiliar.setValue(false);

				break;
			}
			case 29:
			{
				walkingStage.statusIcon.setVisible(false);
				// Hides the joy emote from frame 28 and moves Lucas 10 pixels with a handler that
				// continues the script.
				lucasActor.retreatFrom(Direction.UP, 10.0f, new CallbackDispatcher(5, this, null));

				break;
			}
			case 30:
			{
				final Direction direction = Direction.DOWN;
				propReference.standFacing(direction);
				lucasActor.standFacing(direction);
				walkingStage.statusIcon.playIdeaEmote();

    			appendText(ActorType.CHAR_SELF, R.string.event_s02_q00205_dialog30);
				fadeOut(false);

				break;
				
			}
			case 31:
			{
				propReference.standFacing(Direction.LEFT);

    			lucasActor.standWaiting(Direction.DOWN);

  				appendText(ActorType.LUCAS, R.string.event_s02_q00205_dialog31);
				fadeOut(false);

				break;
			}
			case 32:
			{
				final Direction direction = Direction.DOWN;
				propReference.standFacing(direction);
				lucasActor.standFacing(direction);
				walkingStage.standTalking(Direction.UP);
				// Starts a looping sweat emote on the player's status icon; frame 34 hides it.
				walkingStage.statusIcon.loopSweatEmote(Integer.MAX_VALUE, null);

  				appendText(ActorType.CHAR_SELF, R.string.event_s02_q00205_dialog32);
				fadeOut(false);

				break;
				
			}
			case 33:
			{
				propReference.standWaiting(Direction.LEFT);

				lucasActor.standWaiting(Direction.DOWN);
				
				walkingStage.standFacing(Direction.UP, true);

				appendText(ActorType.LUCAS, R.string.event_s02_q00205_dialog33A, R.string.event_s02_q00205_dialog33B, R.string.event_s02_q00205_dialog33C);

				fadeOut(false);

    			break;
			}
			case 34:
			{
				final Direction direction = Direction.DOWN;
				propReference.standFacing(direction);
				lucasActor.standFacing(direction);
				walkingStage.standTalking(Direction.UP);
				walkingStage.statusIcon.setVisible(false);

  				appendText(ActorType.CHAR_SELF, R.string.event_s02_q00205_dialog34);
				fadeOut(false);

    			break;
			}
			case 35:
			{
				propReference.standWaiting(Direction.LEFT);

				lucasActor.standWaiting(Direction.DOWN);
				
				walkingStage.standFacing(Direction.UP, true);

				appendText(ActorType.LUCAS, R.string.event_s02_q00205_dialog35A, R.string.event_s02_q00205_dialog35B);

				fadeOut(true);

    			break;
			}
			case 36:
			{
				final MovePath movePath = new MovePath(4);
				// Lucas walks 20 left, then 150 up in two legs; from (400, 300) he passes (380,
				// 300) and (380, 220) and ends at (380, 150). The handler also takes the prop
				// actor.
				movePath.addPoint(lucasActor.x, lucasActor.y);
				movePath.addPoint(lucasActor.x - 20.0f, lucasActor.y);
				movePath.addPoint(lucasActor.x - 20.0f, lucasActor.y - 80.0f);
				movePath.addPoint(lucasActor.x - 20.0f, lucasActor.y - 150.0f);

				lucasActor.followPath(movePath, new EventHandler(16, this, propReference));

				break;
			}
			case 37:
			{
				// Lucas is hidden once his exit path ends, and the prop then moves down 60 pixels.
				lucasActor.setVisible(false);

				final MovePath movePath = new MovePath(2);
				movePath.addPoint(propReference.x, propReference.y);
				movePath.addPoint(propReference.x, propReference.y + 60.0f);

				propReference.followPath(movePath, new SceneActionHandler(this, 28));

				break;
			}
			case 38:
			{
				propReference.standWaiting(Direction.LEFT);
				walkingStage.standFacing(Direction.RIGHT, true);

				// The flag set at frame 19 or cleared at frame 28 picks the line: A when the
				// permit stayed with the familiar, B when it was given.
				if (QuestFlagManager.QuestFlagBooleanType.QUEST002_TempPermitOnFamiliar.getValue() == true)
				{
					appendText(ActorType.FAMILIAR, R.string.event_s02_q00205_dialog38A);
				}
				else
				{
					appendText(ActorType.FAMILIAR, R.string.event_s02_q00205_dialog38B);
				}

				fadeOut(true);
				
				break;
			}
			case 39:
			{
				// The prop moves straight to y 440 and then sideways to the fixed x 622, wherever
				// it started.
				final MovePath movePath = new MovePath(3);
				movePath.addPoint(propReference.x, propReference.y);
				movePath.addPoint(propReference.x, 440.0f);
				movePath.addPoint(622.0f, 440.0f);

				propReference.followPath(movePath, new SceneActionHandler(this, 28));

				break;
			}
			case 40:
			{
				propReference.standFacing(Direction.DOWN);
				// The prop is set wandering vertically with a value of 20 before finishEvent ends
				// the script.
				propReference.startWander(WanderMode.VERTICAL, 20.0f);
				
				// EventAbstract is finished
				
				finishEvent();
				
				break;
			}
		}
	}
}
