/*
 * Holds two static lookup tables that turn enum ordinals into small consecutive case numbers. One
 * covers StandType.DecorCategoryType, mapping COUNTER to MISC as 1 to 4. The other covers
 * StandType, mapping NO_CARPET to COUNTER_DWARF as 1 to 20. Each table is sized from
 * values().length and filled in the static block, so a lookup is table[constant.ordinal()]. Any
 * constant not assigned here keeps the default 0.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

abstract public class StandTypeSwitchMap
{
	/**
	 * This table is allocated by its own initializer before the static block fills it. For
	 * example, CARPET's slot holds 2 whatever CARPET's ordinal turns out to be.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType$DecorCategoryType = new int[StandType.DecorCategoryType.values().length];
	/**
	 * It has no initializer so the static block can create it; being final, it must be assigned
	 * exactly once there.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType;

	static
	{
		// Each store sits in its own try, so a NoSuchFieldError for one constant leaves only that
		// slot at 0 and the other stores still run, instead of failing class initialization.
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType$DecorCategoryType[StandType.DecorCategoryType.COUNTER.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType$DecorCategoryType[StandType.DecorCategoryType.CARPET.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType$DecorCategoryType[StandType.DecorCategoryType.FLOOR.ordinal()] = 3;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType$DecorCategoryType[StandType.DecorCategoryType.MISC.ordinal()] = 4;
		}
		catch (NoSuchFieldError e) { }

		// The numbers follow the order of these statements, not the enum's declaration order.
		// Reordering StandType moves which slot holds a number but not the number each constant
		// gets.
		$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType = new int[StandType.values().length];
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType[StandType.NO_CARPET.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType[StandType.NORMAL_FLOOR.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType[StandType.NO_MISC_DECOR.ordinal()] = 3;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType[StandType.DECOR_TROPICAL.ordinal()] = 4;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType[StandType.DECOR_STARRY.ordinal()] = 5;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType[StandType.DECOR_REGAL.ordinal()] = 6;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType[StandType.DECOR_STRIPED.ordinal()] = 7;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType[StandType.DECOR_CIRCLES.ordinal()] = 8;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType[StandType.CARPET_LEAF.ordinal()] = 9;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType[StandType.CARPET_STARRY.ordinal()] = 10;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType[StandType.CARPET_VELVET.ordinal()] = 11;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType[StandType.CARPET_CHECKERED.ordinal()] = 12;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType[StandType.FLOOR_RATTAN.ordinal()] = 13;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType[StandType.FLOOR_STONE.ordinal()] = 14;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType[StandType.FLOOR_BRICK.ordinal()] = 15;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType[StandType.FLOOR_TILE.ordinal()] = 16;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType[StandType.COUNTER_LIBRARY.ordinal()] = 17;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType[StandType.COUNTER_BEACH.ordinal()] = 18;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType[StandType.COUNTER_DESERT.ordinal()] = 19;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			// COUNTER_DWARF gets 20, the highest number. A StandType constant left out of this
			// block reads 0 from the table.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$s02_store$StandType[StandType.COUNTER_DWARF.ordinal()] = 20;
		}
		catch (NoSuchFieldError e) { }
	}
}
