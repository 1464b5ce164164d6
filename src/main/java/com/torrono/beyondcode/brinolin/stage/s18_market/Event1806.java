/*
 * Shows the player two lines chosen by the current time slot, then walks the player 40 units and
 * ends. Step 1 picks the lines, step 2 walks with SceneActionHandler tag 28, and step 3 finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
/**
 * Event 1806: 시간대(밤/그 외)에 따라 다른 대사를 보여준 뒤 물러난다.
 */
public class Event1806 extends EventAbstract
{
	public Event1806() { super(SceneType.STAGE); }
	
	@Override public final boolean runEvent() { return true; }
	@Override public final boolean needsTransition() { return true; }
	
	@Override public final String getClassName() { return this.getClass().getName(); }
	
	@Override public final void onStart(String key) { }
	
	@Override
	public final void onEventRun(int step, String key)
	{
		final GridWalker self = GameContext.instance.walkingStage;

		switch (step)
		{
			case 1:
			{
				// Only TimeSlot.NIGHT selects dialog1A and dialog1B. Every other slot gets
				// dialog1C and dialog1D.
				if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
					appendText(ActorType.CHAR_SELF, R.string.event_s18_1806_dialog1A, R.string.event_s18_1806_dialog1B);
				else
					appendText(ActorType.CHAR_SELF, R.string.event_s18_1806_dialog1C, R.string.event_s18_1806_dialog1D);
				
				fadeOut(true);

				break;
			}
			case 2:
				self.walkDistance(40.0f, new SceneActionHandler(this, 28));
				break;
			case 3:
				finishEvent();
				break;
			default:
				break;
		}
	}
}
