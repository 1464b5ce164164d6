/*
 * Scripts the tribesman story reel as numbered steps in onEventRun. Step 1 picks the speaker and
 * fades the overlay in from Color.b. Steps 2, 4, 6, 8 and 10 append a block of story text and call
 * fadeOut(true), and steps 3, 5, 7 and 9 run the same zoom transition. Step 11 stops the
 * DIALOG_TEXT effect, fades back to Color.b and finishes the event. The parameter string tells the
 * two reel variants apart, and the speaker set in step 1 reaches the later steps through
 * actorName.
 */
package com.torrono.beyondcode.brinolin.reel.tribesman_story;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.dialog.ActionCallback;

import app.reel.ReelScene;

import listeners.SceneCallback;

import org.andengine.util.color.Color;

public class EventTribesmanStory extends EventAbstract
{
	/**
	 * Constructor.
	 */
	public EventTribesmanStory()
	{
		// The event is tied to the reel scene type.
		super(SceneType.REEL);
	}
	
	// ===========================================================
	// Variables
	// ===========================================================
	
	/**
	 * Name of the speaker shown with the story text.
	 */
	public String actorName = null;
	
	// ===========================================================
	// Getter & Setter
	// ===========================================================
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override 
	public final boolean runEvent()
	{
		// Both of these flags return a constant false, whatever the step or parameter.
		return false;
	}
	
	@Override 
	public final boolean needsTransition()
	{
		return false;
	}
	
	// ===========================================================
	// Methods for/from SuperClass/Interfaces  
	// ===========================================================
	
	@Override
	public final void onStart(final String pParameter)
	{
		// Does nothing
	}
	
	@Override
	public final void onEventRun(final int pIndex, final String pParameter)
	{
		switch (pIndex)
		{
			case 1:
				// Only "event_01" sets the speaker. For any other parameter, actorName keeps its
				// prior value, which is null on a fresh instance. pParameter must not be null
				// here, because equals is called on it.
				if(pParameter.equals("event_01"))
				{
					this.actorName = ActorType.DRAGON_SCHOLAR.getActorName(GeneralParameter.current.characterClass);
				}
				// The fade length is 0.75 × 1.5 = 1.125 for "event_01" and 0.75 for any other
				// parameter.
				ReelScene.instance.overlay.fadeFromColorWithDuration(0.75f * 
						(pParameter.equals("event_01") ? 1.5f:1f), 
						Color.b, 
						new CallbackDispatcher(5, this, null));
				break;
			case 2:
				this.appendText(this.actorName, 
						R.string.reel_tribesman_story_2A,
						R.string.reel_tribesman_story_2B,
						R.string.reel_tribesman_story_2C,
						R.string.reel_tribesman_story_2D);
				this.fadeOut(true);
				break;
			case 3:
				this.fadeAndAdvance();
				break;
			case 4:
				this.appendText(this.actorName, 
						R.string.reel_tribesman_story_3A,
						R.string.reel_tribesman_story_3B,
						R.string.reel_tribesman_story_3C,
						R.string.reel_tribesman_story_3D);
				this.fadeOut(true);
				break;
			case 5:
				this.fadeAndAdvance();
				break;
			case 6:
				this.appendText(this.actorName, 
						R.string.reel_tribesman_story_4A,
						R.string.reel_tribesman_story_4B,
						R.string.reel_tribesman_story_4C,
						R.string.reel_tribesman_story_4D);
				this.fadeOut(true);
				break;
			case 7:
				this.fadeAndAdvance();
				break;
			case 8:
				this.appendText(this.actorName, 
						R.string.reel_tribesman_story_5A,
						R.string.reel_tribesman_story_5B,
						R.string.reel_tribesman_story_5C,
						R.string.reel_tribesman_story_5D,
						R.string.reel_tribesman_story_5E);
				this.fadeOut(true);
				break;
			case 9:
				this.fadeAndAdvance();
				break;
			case 10:
				// Unlike the earlier blocks, this one passes null as the speaker rather than
				// actorName.
				this.appendText(null, 
						R.string.reel_tribesman_story_6A,
						R.string.reel_tribesman_story_6B,
						R.string.reel_tribesman_story_6C,
						R.string.reel_tribesman_story_6D);
				this.fadeOut(true);
				break;
			case 11:
				// finishEvent is called right after the closing fade starts, not from its
				// SceneCallback.
				CommonAssets.getEffect(CommonEffectType.DIALOG_TEXT).stop();
				ReelScene.instance.overlay.fadeToColorWithDuration(0.75f, 
						true, 
						Color.b, 
						new SceneCallback(ReelScene.instance, 1));
				this.finishEvent();
				break;
		}
	}
	
	/**
	 * Steps 3, 5, 7 and 9 all use this one transition, so changing its timings or callback changes
	 * all four.
	 */
	public final void fadeAndAdvance()
	{
		this.zoomThenRun(0.75f, 
				0.65f, 
				0.75f, 
				Color.b,
				new ActionCallback(this, 4));
	}
}
