/*
 * Maps Direction constants to small case numbers by ordinal: UP to 1, DOWN to 2 and RIGHT to 3.
 * Any other direction, such as LEFT, keeps the array's default of 0.
 */
package app.callback;

import com.torrono.beyondcode.brinolin.common.Direction;

/**
 * Ordinal lookup table used by switches over {@link Direction}.
 */
public abstract class DirectionMap {
   public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction = new int[Direction.values().length];

   static {
      // Each entry is set in its own try block, so a constant missing from Direction at run time
      // leaves only that slot at 0.
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.UP.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.DOWN.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.RIGHT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
