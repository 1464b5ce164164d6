/*
 * Runs a short reward conversation with the dream queen on the stage scene, with needsTransition
 * returning false. runEvent first calls updateHotSpot for each of Event3004, EventQuest08903 and
 * EventQuest08905 that still has a bound hot spot, then returns false. Counter 1 shows randomly
 * chosen lines plus a line built from the stage's reward text. Counter 2 resets the animation and
 * finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.hotspot.HotSpot;

import game.GameContext;
public class EventQuest08906 extends EventAbstract
{
	@Override
	public final boolean needsTransition()
	{
		return false;
	}
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	public EventQuest08906()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public final boolean runEvent()
	{
		// Updates the first hot spot still bound to each earlier throne event.
		for (final String s : new String[] { Event3004.class.getName(), EventQuest08903.class.getName(), EventQuest08905.class.getName() })
		{
			for (final HotSpot hotSpot : GameContext.instance.getHotSpotList())
			{
				if (hotSpot.eventClassName != null && hotSpot.eventClassName.equals(s))
				{
					// break leaves only the inner loop, so each class name causes at most one
					// call, three in total. The call receives the class name s, not the matched
					// hotSpot.
					GameContext.instance.updateHotSpot(3, s, null);
					break;
				}
			}
		}
		return false;
	}
	
	@Override
	public final void onStart(final String s)
	{
	}
	
	@Override
	public final void onEventRun(final int counter, final String s)
	{
		final LorraTraThroneStageAssets d = (LorraTraThroneStageAssets)GameContext.instance.stageAssets;
		switch (counter)
		{
			case 1:
			{
				d.playAnimation(1, null);
				final String rewardText = LorraTraThroneStageAssets.getRewardText();
				// An empty reward text selects the dialogB line; any other text is passed to
				// String.format with the dialogA template.
				this.showRandomText(ActorType.DREAM_QUEEN, new Integer[] { R.string.event_s30_q08906_dialog2A, R.string.event_s30_q08906_dialog2B }, new Integer[] { R.string.event_s30_q08906_dialog2C, R.string.event_s30_q08906_dialog2D }, new Integer[] { R.string.event_s30_q08906_dialog2E, R.string.event_s30_q08906_dialog2F }, rewardText.equals("") ? GameHelper.getStringResource(R.string.event_s30_q08906_dialogB) : String.format(GameHelper.getStringResource(R.string.event_s30_q08906_dialogA), rewardText));
				this.appendText(ActorType.DREAM_QUEEN, R.string.event_s30_q08906_dialog2G);
				this.fadeOut(false);
				break;
			}
			case 2:
			{
				d.playAnimation(0, null);
				this.finishEvent();
				break;
			}
		}
	}
}
