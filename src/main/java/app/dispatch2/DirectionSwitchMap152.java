/*
 * Static table from a Direction ordinal to a case number: DOWN 1 and UP 2. LEFT, RIGHT and any
 * other constant stay 0.
 */
package app.dispatch2;

import com.torrono.beyondcode.brinolin.common.Direction;

public abstract class DirectionSwitchMap152 {
 public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction = new int[Direction.values().length];

 static {
  // A missing DOWN or UP constant is caught, which leaves its slot 0.
  try {
   DirectionSwitchMap152.$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.DOWN.ordinal()] = 1;
  } catch (NoSuchFieldError ignore) {
  }
  try {
   DirectionSwitchMap152.$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.UP.ordinal()] = 2;
  } catch (NoSuchFieldError ignore) {
  }
 }
}
