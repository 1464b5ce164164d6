/*
 * Reuses Event102A, except that its transition loads the blank stage and returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s01_home;

import com.torrono.beyondcode.brinolin.stage.StageType;

import game.GameContext;
public class EventQuest00302 extends Event102A
{
	@Override
	public final boolean needsTransition()
	{
		GameContext.instance.loadStage(StageType.BLANK, 0);
		return false;
	}
}
