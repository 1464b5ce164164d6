/*
 * Assigns case numbers by Direction ordinal at class initialization in the order DOWN 1, LEFT 2,
 * UP 3, RIGHT 4, unlike the UP-before-LEFT order.
 */
package app.dispatch2;

import com.torrono.beyondcode.brinolin.common.Direction;

// Maps each Direction ordinal to its switch case label.
public abstract class DirectionOrdinalMapLeftUp {
   /**
    * For example, indexing with Direction.UP.ordinal() reads 3 here; unlisted ordinals read 0.
    */
   public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction = new int[Direction.values().length];

   static {
      // Catching NoSuchFieldError per write keeps one missing constant from stopping the rest.
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.DOWN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.LEFT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.UP.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.RIGHT.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
   }
}
