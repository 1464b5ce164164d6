/*
 * Static table from a Direction ordinal to a small case number: DOWN 1, UP 2, LEFT 3, RIGHT 4. Any
 * other constant keeps the default 0.
 */
package app.dispatch2;

import com.torrono.beyondcode.brinolin.common.Direction;

public abstract class DirectionSwitchMap162 {
 public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction = new int[Direction.values().length];

 static {
  // Each store has its own catch, so a constant absent from Direction at run time leaves its slot
  // 0 and class loading still succeeds.
  try {
   DirectionSwitchMap162.$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.DOWN.ordinal()] = 1;
  } catch (NoSuchFieldError ignore) {
  }
  try {
   DirectionSwitchMap162.$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.UP.ordinal()] = 2;
  } catch (NoSuchFieldError ignore) {
  }
  try {
   DirectionSwitchMap162.$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.LEFT.ordinal()] = 3;
  } catch (NoSuchFieldError ignore) {
  }
  try {
   DirectionSwitchMap162.$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.RIGHT.ordinal()] = 4;
  } catch (NoSuchFieldError ignore) {
  }
 }
}
