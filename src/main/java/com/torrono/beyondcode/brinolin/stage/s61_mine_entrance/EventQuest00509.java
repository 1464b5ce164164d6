package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00509 extends EventAbstract
{
	// ===========================================================
	// Fields
	// ===========================================================
	
	// Cached status check.
	public final boolean hasQuestStatus15 = EventParameter.instance.questStatusList.get(4).getQuestStage() == 15;
	
	// ===========================================================
	// Constructor
	// ===========================================================
	
	/**
	 * Constructor
	 */
	public EventQuest00509()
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
	
	// ===========================================================
	// Methods from SuperClass
	// ===========================================================

	@Override public final void onStart(final String argument) { }
	@Override public final void onEventRun(final int index, final String argument)
	{
		GridWalker player = GameContext.instance.walkingStage;
		final boolean status15 = this.hasQuestStatus15;
		
		switch (index)
		{
			case 1:
			{
				player.playActionAnimation(player.facing);
				appendText(ActorType.CHAR_SELF,
						(status15) ? R.string.event_s61_q00509_dialog1A
								: R.string.event_s61_q00509_dialog1B);
				fadeOut(false);
				break;
			}
				
			case 2:
			{
				// Passes the walker's own current facing back to setFacing, so its direction stays
				// the same after the step-1 action animation.
				player.setFacing(player.facing, true);
				appendText(ActorType.DWARF_CHIEF, R.string.event_s61_q00509_dialog2A,
						R.string.event_s61_q00509_dialog2B, R.string.event_s61_q00509_dialog2C);
				fadeOutFlagged(false);
				break;
			}
			
			case 3:
			{
				// Tests the same value that chose the step-1 line, so the chief's reply always
				// matches the branch the player saw.
				if (status15)
				{
					appendText(ActorType.DWARF_CHIEF, R.string.event_s61_q00509_dialog3A,
							R.string.event_s61_q00509_dialog3B);
				}
				else
				{
					appendText(ActorType.DWARF_CHIEF, R.string.event_s61_q00509_dialog3C,
							R.string.event_s61_q00509_dialog3D, R.string.event_s61_q00509_dialog3E);
				}
				fadeOut(true);
				break;
			}
			
			case 4: { finishEvent(); }
		}
	}
}
