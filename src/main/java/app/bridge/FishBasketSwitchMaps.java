/*
 * Holds two lookup tables that turn enum ordinals into small case numbers. CommonButtonType SELL
 * and USE map to 1 and 2, and the four fish basket caller types map to 1 through 4 in the order
 * selectFish tests them. Each table is sized to its enum's value count, so every constant not
 * listed keeps 0. Each assignment has its own NoSuchFieldError catch, so a constant missing at run
 * time leaves its entry at 0 without stopping class initialisation, and the later entries still
 * get filled.
 */
package app.bridge;

import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;

public abstract class FishBasketSwitchMaps
{
  public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType = new int[CommonButtonType.values().length];
  public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$utility$UtilityParameter$UtilityCallerType;
  
  static
  {
    try
    {
      $SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType[CommonButtonType.SELL.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
    try
    {
      $SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType[CommonButtonType.USE.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
    $SwitchMap$com$gdi$beyondcode$brinolin$utility$UtilityParameter$UtilityCallerType = new int[UtilityParameter.UtilityCallerType.values().length];
    try
    {
      $SwitchMap$com$gdi$beyondcode$brinolin$utility$UtilityParameter$UtilityCallerType[UtilityParameter.UtilityCallerType.INVENTORY_FISH_BASKET_CHECK.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
    try
    {
      $SwitchMap$com$gdi$beyondcode$brinolin$utility$UtilityParameter$UtilityCallerType[UtilityParameter.UtilityCallerType.FISHING_FISH_BASKET_CHECK.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
    try
    {
      $SwitchMap$com$gdi$beyondcode$brinolin$utility$UtilityParameter$UtilityCallerType[UtilityParameter.UtilityCallerType.STAGE_FISH_BASKET_SELECT.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
    try
    {
      $SwitchMap$com$gdi$beyondcode$brinolin$utility$UtilityParameter$UtilityCallerType[UtilityParameter.UtilityCallerType.STAGE_FISH_BASKET_SELL.ordinal()] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
  }
}
