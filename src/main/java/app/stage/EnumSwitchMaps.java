package app.stage;

import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;

/**
 * Case numbers for DrawerCompleteCallback's switch on the drawer caller type: 1 the attire
 * merchant, 2 and 3 the lumberjack's and the wife's decor build, 4 the store's decor change; an
 * unlisted caller (the stage HUD's own drawer) maps to 0, the default branch.
 */
public abstract class EnumSwitchMaps {
	public static final int[] drawerCallerTypeSwitchMap = new int[DrawerParameter.DrawerCallerType.values().length];

	static {
		drawerCallerTypeSwitchMap[DrawerParameter.DrawerCallerType.STAGE_BUYATTIRE.ordinal()] = 1;
		drawerCallerTypeSwitchMap[DrawerParameter.DrawerCallerType.STAGE_LUMBER_DECORBUILD.ordinal()] = 2;
		drawerCallerTypeSwitchMap[DrawerParameter.DrawerCallerType.STAGE_WIFE_DECORBUILD.ordinal()] = 3;
		drawerCallerTypeSwitchMap[DrawerParameter.DrawerCallerType.STAGE_DECORCHANGE.ordinal()] = 4;
	}
}
