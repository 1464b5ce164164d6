/*
 * Holds three lookup tables that map enum ordinals to small case numbers: STAGE_OPENDRAWER and
 * STAGE_BUYATTIRE to 1 and 2, ATTIRE and MERCHANT_ATTIRE to 1 and 2, and EQUIP and BUY to 1 and 2.
 * Every other ordinal keeps the array default of 0. Each table is sized by its enum's
 * values().length when the class is initialised.
 */
package app.doll.ui;

import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;

public abstract class DrawerSwitchMaps
{
	// ordinal lookup tables for switches over the drawer and button enums
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$drawer$DrawerParameter$DrawerCallerType = new int[ DrawerParameter.DrawerCallerType.values().length ];
	/**
	 * This table and the next are assigned in the static block, each one just before its entries
	 * are filled.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$drawer$DrawerParameter$DrawerScreenType;
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType;
	
	static
	{
		// Each entry is set in its own try block, so a constant that raises NoSuchFieldError
		// leaves only that entry at 0 and does not stop the others.
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$drawer$DrawerParameter$DrawerCallerType[ DrawerParameter.DrawerCallerType.STAGE_OPENDRAWER.ordinal() ] = 1;
		}
		catch ( NoSuchFieldError e ) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$drawer$DrawerParameter$DrawerCallerType[ DrawerParameter.DrawerCallerType.STAGE_BUYATTIRE.ordinal() ] = 2;
		}
		catch ( NoSuchFieldError e ) {}
		$SwitchMap$com$gdi$beyondcode$brinolin$drawer$DrawerParameter$DrawerScreenType = new int[ DrawerParameter.DrawerScreenType.values().length ];
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$drawer$DrawerParameter$DrawerScreenType[ DrawerParameter.DrawerScreenType.ATTIRE.ordinal() ] = 1;
		}
		catch ( NoSuchFieldError e ) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$drawer$DrawerParameter$DrawerScreenType[ DrawerParameter.DrawerScreenType.MERCHANT_ATTIRE.ordinal() ] = 2;
		}
		catch ( NoSuchFieldError e ) {}
		$SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType = new int[ CommonButtonType.values().length ];
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType[ CommonButtonType.EQUIP.ordinal() ] = 1;
		}
		catch ( NoSuchFieldError e ) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType[ CommonButtonType.BUY.ordinal() ] = 2;
		}
		catch ( NoSuchFieldError e ) {}
	}
}
