/*
 * Plays a short four-step scene. The walker turns left, the chief speaks three lines and then one
 * more, and the walker lunges 30 units in its current facing before the event ends. Step 3 queues
 * no text or fade; the lunge receives a SceneActionHandler built with this event.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00511 extends EventAbstract
{

	/**
	 * Constructor
	 */
	public EventQuest00511()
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
		return true;
	}
	
	@Override public final void onStart(String argument) { }
	@Override public final void onEventRun(final int index, final String argument)
	{
		// Cache important instances for local use.
		final GridWalker player = GameContext.instance.walkingStage;
		
		switch (index)
		{
			case 1:
			{
				player.setFacing(Direction.LEFT, true);
				appendText(ActorType.DWARF_CHIEF, R.string.event_s61_q00511_dialog1A,
						R.string.event_s61_q00511_dialog1B, R.string.event_s61_q00511_dialog1C);
				fadeOutFlagged(false);
				break;
			}
			
			case 2:
			{
				appendText(ActorType.DWARF_CHIEF, R.string.event_s61_q00511_dialog2);
				fadeOut(true);
				break;
			}
			
			case 3:
			{
				// Reads the facing that step 1 set to LEFT, so the lunge goes left unless the
				// facing changed in between.
				player.lunge(player.facing, 30f, new SceneActionHandler(this, 28));
				break;
			}
			
			case 4: { finishEvent(); break; }
		}
	}
}
