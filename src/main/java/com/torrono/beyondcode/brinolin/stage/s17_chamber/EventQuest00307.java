/*
 * Lets the player pick up the wind jar if the inventory has room for one full jar. Step 1 plays
 * the jar's interaction and step 2 shows text. Step 3 checks for room: if there is room, the jar
 * rises and fades in parallel modifiers; if not, the event jumps to step 6. Step 4 adds the item,
 * hides the jar, sets the quest flag to 1, clears this event and shows the item obtained, and step
 * 5 finishes. Steps 6–8 are the no-room path, which pops and loops the walker's status icon, shows
 * text, then hides the icon and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s17_chamber;

import app.chamber.ChamberStage;
import app.event.util.ReportingSettings;
import game.GameContext;
import app.battle.effect.EventActionDispatcher;
import app.interact.ShelfHotSpot;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import modifier.AlphaModifier;
import modifier.Modifier;
import modifier.ParallelModifier;

public class EventQuest00307 extends EventAbstract
{
	//////////
	// DATA //
	//////////

	public static final InventoryType windJarItem = InventoryType.ITEM_QT_WindJarFull;

	///////////////////
	// INITIALIZE/END//
	///////////////////

	public EventQuest00307()
	{
		super(SceneType.STAGE);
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
		return true;
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(String msg)
	{
		return;
	}

	@Override
	public final void onEventRun(final int counter, final String arg)
	{
		final GridWalker walker = GameContext.instance.walkingStage;
		final ChamberStage stage = (ChamberStage)GameContext.instance.stageAssets.mapLayer;
		final ShelfHotSpot windJar = stage.windJar;

		switch(counter)
		{

		case 1:
			// Touch the windJar
			windJar.playInteraction(Direction.DOWN, null, new CallbackDispatcher(5, this, null));

			break;

		case 2:
			walker.setFacing(Direction.DOWN, true);

			appendText(ActorType.CHAR_SELF,
				R.string.event_s17_s00307_dialog2);
			fadeOut(true);
			break;

		case 3:
			// Room is checked here for a count of 1, but the item is only added at step 4, after
			// the modifiers' dispatcher leads on.
			if(InventoryParameter.instance.hasRoomFor(new InventoryItem(windJarItem, 1)))
			{
				// Execute animation
				walker.playIdleAnimation(Direction.DOWN, 0);

				// This sound is completed at step 4, once the jar is hidden.
				stage.windJarSuckSound.play();

				// Raise the jar while fading it out
				windJar.registerEntityModifier(
					new ParallelModifier(new EventActionDispatcher(7, this, stage),
						new Modifier[] {
							new AlphaModifier(
								1.5f,
								windJar.y, windJar.y - 35.0f, null, ReportingSettings.sineInOut(), 2),
							new AlphaModifier(
								1.5f,
								1.0f, 0.0f, null, ReportingSettings.sineInOut(), 0)
				}));
			}
			else
			{
				// Jumps past steps 4 and 5, so on this path the item is never added and the quest
				// flag stays unchanged.
				this.setCounterAndRun(6, null);
			}
			break;

		case 4:
			// Adding the item, hiding the jar, setting the quest flag and clearing the event all
			// happen in this one step, before showItemObtained's callback moves on to step 5.
			InventoryParameter.instance.addItem(new InventoryItem(windJarItem, 1));

			walker.setFacing(Direction.DOWN, true);

			windJar.setVisible(false);

			stage.windJarSuckSound.handleCompletion();

			// Update Quest status
			QuestFlagManager.QuestFlagIntegerType.QUEST080_WindJarCollectedState.setValue(1);

			// The key passed to clearEvent is this event's own class name from getClassName.
			GameContext.instance.clearEvent(this.getClassName());

			// Show item name and picture
			showItemObtained(
					GameHelper.getStringResource(R.string.name_windjar),
					new InventoryItem(InventoryType.ITEM_QT_WindJarFull, 1),
					new CallbackDispatcher(5, this, null));
			break;

		// Finish event
		case 5:
			finishEvent();
			break;

		case 6:
			walker.statusIcon.popUp(new CallbackDispatcher(5, this, null));
			break;

		case 7:
			// The icon loops with an Integer.MAX_VALUE count, which is why step 8 hides it
			// explicitly before finishing.
			walker.statusIcon.loopAnimation(Integer.MAX_VALUE, null);

			appendText(ActorType.CHAR_SELF,
					R.string.event_s17_s00307_dialog6A,
					R.string.event_s17_s00307_dialog6B);
			fadeOut(true);
			break;

		case 8:
			walker.statusIcon.setVisible(false);
			finishEvent();
			break;

		} // end switch
		return;
	}

} // end EventQuest00307
