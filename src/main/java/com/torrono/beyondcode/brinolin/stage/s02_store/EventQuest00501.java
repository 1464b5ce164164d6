/*
 * When asked for a transition, changes the game to the BLANK stage with argument 0 and answers
 * false, keeping everything else from Event202A.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import com.torrono.beyondcode.brinolin.stage.StageType;

import game.GameContext;
public class EventQuest00501 extends Event202A
{
	@Override
	public final boolean needsTransition()
	{
		GameContext.instance.changeStage(StageType.BLANK, 0);
		return false;
	}
}
