/*
 * Holds a table, filled during class initialization, that turns a Direction ordinal into a case
 * number: DOWN 1, UP 2, LEFT 3, RIGHT 4.
 */
package app.dispatch2;

import com.torrono.beyondcode.brinolin.common.Direction;

// Maps each Direction ordinal to its switch case label.
public abstract class DirectionOrdinalMapAlpha {
   /**
    * Length follows the constant count, so a constant not listed below reads as 0.
    */
   public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction = new int[Direction.values().length];

   static {
      // Each write is guarded on its own, so a constant absent at runtime skips only its entry.
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.DOWN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.UP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.LEFT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.RIGHT.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
   }
}
