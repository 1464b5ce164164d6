/*
 * Sets up an EventS04 talk for the Plaza04Stage quest00402 actor with its actor-name string id and
 * three groups of dialog string ids. The overrides leave onStart empty, return the runtime class
 * name and always ask for a transition.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import game.GameContext;
import plaza.Plaza04Stage;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00402 extends EventS04
{
	public EventQuest00402()
	{
		// The cast runs during construction, so Plaza04Stage must be the current map layer. The
		// trailing comma after dialog2E adds no element, which leaves groups of three, two and two
		// ids.
		super(((Plaza04Stage)GameContext.instance.stageAssets.mapLayer).quest00402Actor,
			true,
			null,
			R.string.event_s46_q00402_actor,
			new Integer[] {
				R.string.event_s46_q00402_dialog2A,
				R.string.event_s46_q00402_dialog2B,
				R.string.event_s46_q00402_dialog2C
			},
			new Integer[] {
				R.string.event_s46_q00402_dialog2D,
				R.string.event_s46_q00402_dialog2E,
			},
			new Integer[] {
				R.string.event_s46_q00402_dialog2F,
				R.string.event_s46_q00402_dialog2G
			}
		);
	}

	@Override
	public final void onStart(String param)
	{

	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}
}
