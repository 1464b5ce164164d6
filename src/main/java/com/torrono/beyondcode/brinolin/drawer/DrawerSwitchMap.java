/*
 * Holds two lookup tables indexed by enum ordinal: one for DrawerParameter.DrawerScreenType and
 * one for DrawerParameter.DrawerCallerType. Each maps a constant to a fixed case number starting
 * at 1. The static initializer fills both when the class first loads, and any constant a table
 * leaves out keeps 0.
 */
package com.torrono.beyondcode.brinolin.drawer;

public abstract class DrawerSwitchMap 
{
	/**
	 * Sized by values().length, so every screen type has a slot. ATTIRE maps to 1 and so on up to
	 * DECOR_BUILD at 6, in the order below.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$drawer$DrawerParameter$DrawerScreenType = new int[DrawerParameter.DrawerScreenType.values().length];
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$drawer$DrawerParameter$DrawerCallerType;

	/**
	 * Each store sits in its own try. A constant missing at run time raises NoSuchFieldError for
	 * that one entry, and the error is swallowed, so that slot stays 0 while the rest are still
	 * filled.
	 */
	static 
	{
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$drawer$DrawerParameter$DrawerScreenType[DrawerParameter.DrawerScreenType.ATTIRE.ordinal()] = 1;
		}
		catch (NoSuchFieldError field)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$drawer$DrawerParameter$DrawerScreenType[DrawerParameter.DrawerScreenType.MERCHANT_ATTIRE.ordinal()] = 2;
		}
		catch (NoSuchFieldError field)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$drawer$DrawerParameter$DrawerScreenType[DrawerParameter.DrawerScreenType.DOLLS.ordinal()] = 3;
		}
		catch (NoSuchFieldError field)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$drawer$DrawerParameter$DrawerScreenType[DrawerParameter.DrawerScreenType.CALENDAR.ordinal()] = 4;
		}
		catch (NoSuchFieldError field)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$drawer$DrawerParameter$DrawerScreenType[DrawerParameter.DrawerScreenType.DECOR_CHANGE.ordinal()] = 5;
		}
		catch (NoSuchFieldError field)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$drawer$DrawerParameter$DrawerScreenType[DrawerParameter.DrawerScreenType.DECOR_BUILD.ordinal()] = 6;
		}
		catch (NoSuchFieldError field)
		{
		}
		// Caller types map from 1 for STAGE_OPENDRAWER up to 5 for STAGE_WIFE_DECORBUILD, and any
		// other caller type reads 0.
		$SwitchMap$com$gdi$beyondcode$brinolin$drawer$DrawerParameter$DrawerCallerType = new int[DrawerParameter.DrawerCallerType.values().length];
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$drawer$DrawerParameter$DrawerCallerType[DrawerParameter.DrawerCallerType.STAGE_OPENDRAWER.ordinal()] = 1;
		}
		catch (NoSuchFieldError field)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$drawer$DrawerParameter$DrawerCallerType[DrawerParameter.DrawerCallerType.STAGE_DECORCHANGE.ordinal()] = 2;
		}
		catch (NoSuchFieldError field)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$drawer$DrawerParameter$DrawerCallerType[DrawerParameter.DrawerCallerType.STAGE_BUYATTIRE.ordinal()] = 3;
		}
		catch (NoSuchFieldError field)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$drawer$DrawerParameter$DrawerCallerType[DrawerParameter.DrawerCallerType.STAGE_LUMBER_DECORBUILD.ordinal()] = 4;
		}
		catch (NoSuchFieldError field)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$drawer$DrawerParameter$DrawerCallerType[DrawerParameter.DrawerCallerType.STAGE_WIFE_DECORBUILD.ordinal()] = 5;
		}
		catch (NoSuchFieldError field)
		{
		}
	}
}
