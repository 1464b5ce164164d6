/*
 * Gives the player the temporary permit from the store's prop actor. It can start from the hot
 * spot that EventQuest00205 sets up when the permit did not fit. Frame 1 stops the prop's
 * wandering and waits for it to stop. Frame 2 checks inventory space: if the permit fits,
 * setCounterAndRun jumps to frame 5, which leads to the hand-over in frames 5 to 9. If it does not
 * fit, frames 3 and 4 show a refusal line and jump to frame 10. Frame 10 restores the prop and
 * ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.GruffActor;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.battle.effect.EffectHelper;

public class EventQuest00206 extends EventAbstract
{
	/**
	 * Built separately from EventQuest00205's constant, but with the same type and quantity.
	 */
	public static final InventoryItem permitTempItem = new InventoryItem(InventoryType.ITEM_QT_PermitTemp, 1);

	public EventQuest00206()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}
	
	@Override
	public final boolean needsTransition()
	{
		// Once frame 9 has cleared the flag, the prop's hot spot is pointed back at
		// EventQuest00201 instead of this event.
		if (QuestFlagManager.QuestFlagBooleanType.QUEST002_TempPermitOnFamiliar.getValue() == false)
		{
			((StoreStageAssets)GameContext.instance.stageAssets).bottomRightPropSprites.createDefaultHotSpot(EventQuest00201.class.getName(), null);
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
		GridWalker walkingStage = gameContext.walkingStage;
		ActorAbstract propReference = ((StoreStageAssets)gameContext.stageAssets).bottomRightPropSprites;

		final InventoryItem permitTemp = permitTempItem;

		switch (eventFrame)
		{
			case 1:
			{
				propReference.stopWander();
				// The handler is passed to waitForStop, so the next frame starts only after the
				// prop has stopped wandering.
				propReference.waitForStop(new CallbackDispatcher(5, this, null));

				break;
			}
			case 2:
			{
				final Direction direction = propReference.getTalkFacing();
				propReference.standWaiting(direction);
				
				InventoryParameter.instance.getClass();
				if (InventoryParameter.canFitInInventory(permitTemp))
				{
					// Jumps straight to the hand-over frames; the advanceEvent branch below goes
					// through the refusal dialog.
					setCounterAndRun(5, null);
				}
				else
				{
					advanceEvent(null);
				}

				break;
			}
			case 3:
			{
				((GruffActor)propReference).overlay.enabled = true;

				propReference.actionBubble.playTalkEmote(null);
				
				appendText(ActorType.FAMILIAR, R.string.event_s02_q00206_dialog3);
				fadeOut(true);

				break;
			}
			case 4:
			{
				// Skips frames 5 to 9, so no item is given and the flag stays set.
				setCounterAndRun(10, null);

				break;
			}
			case 5:
			{
				appendText(ActorType.FAMILIAR, R.string.event_s02_q00206_dialog5);
				fadeOut(true);

				break;
			}
			case 6:
			{
				final Direction direction = propReference.getTalkFacing();
				propReference.advanceToward(direction, 10.0f, new CallbackDispatcher(5, this, null));

				break;
			}
			case 7:
			{
				walkingStage.statusIcon.loopJoyEmote(Integer.MAX_VALUE, null);

				InventoryParameter.instance.getClass();
				// The item is added before the display chain starts; the handler on the chain
				// moves the script on.
				InventoryParameter.addToInventory(permitTemp);
				
				showItemsGivenChain(new InventoryItem[]{ permitTemp }, 0, new CallbackDispatcher(5, this, null));

				break;
			}
			case 8:
			{
				// propReference = Familiar.

				final Direction direction = EffectHelper.setVisibleAndGetOpposite(walkingStage.statusIcon, false, propReference);
				propReference.retreatFrom(direction, 10.0f, new CallbackDispatcher(5, this, null));
				
				break;
			}
   			case 9:
   			{
                propReference.standWaiting(Direction.UP);
                appendText(ActorType.FAMILIAR, R.string.event_s02_q00206_dialog9);
                fadeOut(true);
                
                // Cleared only on the path where the item was given, which is what makes
                // needsTransition rebind the hot spot.
                QuestFlagManager.QuestFlagBooleanType.QUEST002_TempPermitOnFamiliar.setValue(false);

                break;
   			}
			case 10:
			{
				((GruffActor)propReference).overlay.enabled = false;
				propReference.actionBubble.setVisible(false);
				propReference.standFacing(Direction.DOWN);
				// Pairs with stopWander in frame 1; the prop's idle wander resumes before the
				// event finishes.
				propReference.resumeWander(true);
				
				// EventAbstract is finished
				
				finishEvent();
				
				break;
			}
		}
	}
}
