/*
 * Fills a table at class initialization with only three case numbers: DOWN 1, LEFT 2, RIGHT 3.
 */
package app.dispatch2;

import com.torrono.beyondcode.brinolin.common.Direction;

// Maps each Direction ordinal to its switch case label.
public abstract class DirectionOrdinalMapThreeWay {
   /**
    * UP is never assigned here, so its slot, like any unlisted ordinal, reads 0.
    */
   public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction = new int[Direction.values().length];

   static {
      // Each write catches NoSuchFieldError separately so a missing constant skips just its entry.
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.DOWN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.LEFT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.RIGHT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
