/*
 * Maps the FISHING_RANK_A and FISHING_RANK_B screen types to case numbers 1 and 2, and every other
 * screen type stays 0. A constant missing at run time is skipped by its NoSuchFieldError catch.
 */
package app.bridge;

import com.torrono.beyondcode.brinolin.utility.UtilityParameter;

public abstract class UtilityScreenSwitchMaps
{
  public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$utility$UtilityParameter$UtilityScreenType = new int[UtilityParameter.UtilityScreenType.values().length];
  
  static
  {
    try
    {
      $SwitchMap$com$gdi$beyondcode$brinolin$utility$UtilityParameter$UtilityScreenType[UtilityParameter.UtilityScreenType.FISHING_RANK_A.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
    try
    {
      $SwitchMap$com$gdi$beyondcode$brinolin$utility$UtilityParameter$UtilityScreenType[UtilityParameter.UtilityScreenType.FISHING_RANK_B.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
  }
}
