/*
 * Table from Direction ordinal to a switch key: LEFT is 1, RIGHT 2, DOWN 3, and every other
 * direction stays 0.
 */
package app.zalnoBex;

import com.torrono.beyondcode.brinolin.common.Direction;

public abstract class DirectionSwitchMap {

  public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction = new int[Direction.values().length];

  static {
    // Separate try blocks mean a missing constant leaves only its own slot at 0.
    try {
      $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.LEFT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.RIGHT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.DOWN.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
  }
}
