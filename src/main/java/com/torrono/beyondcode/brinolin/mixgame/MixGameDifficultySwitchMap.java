/*
 * Holds case numbers 1 to 4 for EASY, MEDIUM, HARD and VERY_HARD at each constant's ordinal,
 * filled once when the class loads; any other entries stay 0.
 */
package com.torrono.beyondcode.brinolin.mixgame;

/** Maps {@link Difficulty} constants to switch case numbers. */
public abstract class MixGameDifficultySwitchMap
{
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$mixgame$Difficulty = new int[Difficulty.values().length];

	static
	{
		// Each assignment has its own try, so a constant missing at run time leaves only its own
		// entry at 0.
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$mixgame$Difficulty[Difficulty.EASY.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$mixgame$Difficulty[Difficulty.MEDIUM.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$mixgame$Difficulty[Difficulty.HARD.ordinal()] = 3;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$mixgame$Difficulty[Difficulty.VERY_HARD.ordinal()] = 4;
		}
		catch (NoSuchFieldError e) {}
	}
}
