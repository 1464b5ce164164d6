/*
 * Table from CharacterClass ordinal to case number, filled once at class initialization. Only
 * ALCHEMIST is set, to 1, so every other class reads 0.
 */
package app.hideout;

import com.torrono.beyondcode.brinolin.common.CharacterClass;

public abstract class CharacterClassSwitchMap
{
	// ordinal lookup table for switches over CharacterClass
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$CharacterClass = new int[CharacterClass.values().length];

	static
	{
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$CharacterClass[CharacterClass.ALCHEMIST.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
