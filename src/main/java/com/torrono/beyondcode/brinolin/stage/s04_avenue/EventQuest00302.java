/*
 * Lets the player talk to Lucas, in the avenue or the evlerel scene, to receive the stone slab.
 * Case 1 stores the scene name and the Lucas actor in fields, because each later step is a new
 * onEventRun call and only fields carry them over. Case 3 checks inventory room. Cases 4–8 hand
 * over one slab, move quest 80 to stage 2 and register EventQuest00303 on Lucas in the stored
 * scene. Cases 9–10 only explain the lack of room and set stage 1.
 */
package com.torrono.beyondcode.brinolin.stage.s04_avenue;

import app.avenue.AvenueFullScene;
import app.evlerel.EvleRelQuest80Scene;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00302 extends EventAbstract
{
	/* Quest 80 */
	
	public static final InventoryItem stoneSlabItem = new InventoryItem(InventoryType.ITEM_QT_StoneSlab, 1);
	
	/**
	 * Holds the scene name from case 1. Case 8 passes it on, so the follow-up event is registered
	 * in the same scene.
	 */
	public String location;
	/**
	 * Holds the Lucas found in case 1; every later case uses it.
	 */
	public ActorAbstract actor;

	public EventQuest00302()
	{
		super(SceneType.STAGE);
	}
	
	/*** Interface methods ***/
	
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
		GridWalker stage = context.walkingStage;
		// The slab is the shared static item of quantity 1. The same object is both tested for
		// room in case 3 and added in case 5.
		InventoryItem stoneSlab = stoneSlabItem;

		switch(counter)
		{
			// Talk with Lucas: find him in the current scene
			case 1:
				location = source;
				// Only "avenue" and "evlerel" set actor; any other source leaves it unset before
				// the calls below.
				if(source.equals("avenue"))
				{
					actor = ((AvenueFullScene)context.stageAssets.mapLayer).lucasActor;
				}
				else if(source.equals("evlerel"))
				{
					// Each scene class exposes Lucas under its own field name, hence the two
					// casts. The cast follows the source string, and a map layer of another type
					// throws ClassCastException.
					actor = ((EvleRelQuest80Scene)context.stageAssets.mapLayer).lucas;
				}
				// Stop Lucas from walking around
				actor.pauseWander();
				actor.startTalk(new CallbackDispatcher(5, this, null));
				break;
			case 2:
				actor.standWaiting(actor.getTalkFacing());
				appendText(ActorType.LUCAS, R.string.event_s04_q00302_dialog2);
				fadeOut(true);
				break;
			// Hand over the stone slab only if the inventory has room for it
			case 3:
				if(InventoryParameter.instance.canFitInInventory(stoneSlab))
				{
					advanceEvent(null);
				}
				else
				{
					setCounterAndRun(9, null);
				}
				break;
			case 4:
				// Lucas steps 10 in his talk-facing direction. Case 6 backs him out using the
				// opposite direction and the same 10.
				actor.advanceToward(actor.getTalkFacing(), 10f, new CallbackDispatcher(5, this, null));
				break;
			case 5:
				stage.statusIcon.playCounted(Integer.MAX_VALUE, null);
				showItemsGivenChain(new InventoryItem[] { stoneSlab }, 0, new CallbackDispatcher(5, this, null));
				// Added in the same call that starts the display chain, not after it ends.
				InventoryParameter.instance.addToInventory(stoneSlab);
				break;
			case 6:
				stage.statusIcon.setVisible(false);
				actor.retreatFrom(actor.getTalkFacing().getOpposite(), 10f, new CallbackDispatcher(5, this, null));
				break;
			case 7:
				actor.standWaiting(actor.getTalkFacing());
				appendText(ActorType.LUCAS, R.string.event_s04_q00302_dialog7A, R.string.event_s04_q00302_dialog7B, R.string.event_s04_q00302_dialog7C);
				fadeOut(true);
				break;
			case 8:
				// Wandering, paused in case 1, resumes on both endings: here and in case 10.
				actor.resumeWander(true);
				actor.standFacing(actor.getTalkFacing());
				actor.startEventInScene(EventQuest00303.class.getName(), location);
				stage.setFacing(Direction.LEFT, true);
				EventParameter.instance.questStatusList.get(80).setActive(true);
				EventParameter.instance.questStatusList.get(80).advanceStage(2);
				finishEvent();
				break;
			// No room for the stone slab
			case 9:
				actor.standWaiting(actor.getTalkFacing());
				stage.setFacing(Direction.LEFT, true);
				appendText(ActorType.LUCAS, R.string.event_s04_q00302_dialog9A, R.string.event_s04_q00302_dialog9B);
				fadeOut(true);
				break;
			case 10:
				actor.standFacing(actor.getTalkFacing());
				actor.resumeWander(true);
				stage.setFacing(Direction.LEFT, true);
				EventParameter.instance.questStatusList.get(80).setActive(true);
				// Sets stage 1 again and, unlike case 8, registers no new event on Lucas.
				EventParameter.instance.questStatusList.get(80).advanceStage(1);
				finishEvent();
				break;
		}
	}
}
