/*
 * Builds an EventS06 from the hideout assets' gnome, Direction.LEFT and the hideout's full-name
 * string resource, and overrides only getClassName.
 */
package com.torrono.beyondcode.brinolin.stage.s24_hideout;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS06;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.text.GameHelper;

public class Event2407B extends EventS06 {

	/***************************************************************************
	 Constructor
	 ***************************************************************************/
	
	public Event2407B() {
		// The name string is looked up at construction, and the cast throws ClassCastException if
		// stageAssets is not a HideoutStageAssets.
		super(((HideoutStageAssets)GameContext.instance.stageAssets).gnome,
				Direction.LEFT,
				GameHelper.getStringResource(R.string.stage_HIDEOUT_full_name));
	}

	
	/***************************************************************************
	 EventAbstract methods
	 ***************************************************************************/
	
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
}
