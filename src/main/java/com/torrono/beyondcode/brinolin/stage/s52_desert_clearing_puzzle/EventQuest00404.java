/*
 * Plays a short reaction scene for the player with no branching. The status icon animates, the
 * player lunges away from the direction they face, then turns down with the icon held on screen
 * while dialog shows. The last step hides the icon and ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s52_desert_clearing_puzzle;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00404 extends EventAbstract
{
	public EventQuest00404()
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
	
	@Override
	public final void onStart(final String code)
	{
	}
	
	@Override
	public final void onEventRun(final int eventID, final String code)
	{
		final GridWalker player = GameContext.instance.walkingStage;
		
		switch (eventID)
		{
			case 1:
				player.statusIcon.play(new CallbackDispatcher(5, this, null));
				break;
			case 2:
				// getOpposite makes the 40-unit lunge go backward, away from whatever the player
				// faces.
				player.lunge(player.facing.getOpposite(), 40f, new CallbackDispatcher(5, this, null));
				break;
			case 3:
				player.setFacing(Direction.DOWN, true);
				// Integer.MAX_VALUE keeps the icon shown through the dialog until step 4 hides it.
				player.statusIcon.show(Integer.MAX_VALUE, null);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s52_q00404_dialog3A, R.string.event_s52_q00404_dialog3B, R.string.event_s52_q00404_dialog3C);
				this.fadeOut(true);
				break;
			case 4:
				player.statusIcon.setVisible(false);
				this.finishEvent();
				break;
			default:
				break;
		}
	}
}
