/*
 * Static int tables that give each enum constant's ordinal a small case number: SceneType DUNGEON
 * 1 and STAGE 2, Direction UP, DOWN, LEFT and RIGHT 1 to 4, and CharacterClass ALCHEMIST 1. Any
 * ordinal without an entry stays 0.
 */
package com.torrono.beyondcode.brinolin.common;

import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

// Ordinal lookup tables for switches over SceneType, Direction and CharacterClass.
public abstract class EnumSwitchMaps
{
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType = new int[SceneType.values().length];
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction;
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$CharacterClass;

	static
	{
		// Each entry is set in its own try, so a constant missing at runtime raises
		// NoSuchFieldError that leaves only its own slot at 0, and the other slots still fill.
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType[SceneType.DUNGEON.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType[SceneType.STAGE.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) {}
		// Sized by values().length, so any constant not listed below maps to 0.
		$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction = new int[Direction.values().length];
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.UP.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.DOWN.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.LEFT.ordinal()] = 3;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.RIGHT.ordinal()] = 4;
		}
		catch (NoSuchFieldError e) {}
		$SwitchMap$com$gdi$beyondcode$brinolin$common$CharacterClass = new int[CharacterClass.values().length];
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$CharacterClass[CharacterClass.ALCHEMIST.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) {}
	}
}
