/*
 * Lookup from a Direction's ordinal: UP gives 1, DOWN 2, LEFT 3 and RIGHT 4, while any further
 * direction keeps the array default 0.
 */
package brinolin.clearing;

import com.torrono.beyondcode.brinolin.common.Direction;

/**
 * Maps Direction ordinals to switch case numbers.
 */
public abstract class DirectionMapUpDownLeftRight {

   /**
    * Sized from Direction.values() when the class is initialized, so there is one slot per
    * constant.
    */
   public static final int[] slots = new int[Direction.values().length];

   static {
      try {
         slots[Direction.UP.ordinal()] = 1;
      } catch(NoSuchFieldError e) {}
      try {
         slots[Direction.DOWN.ordinal()] = 2;
      } catch(NoSuchFieldError e) {}
      try {
         slots[Direction.LEFT.ordinal()] = 3;
      } catch(NoSuchFieldError e) {}
      try {
         slots[Direction.RIGHT.ordinal()] = 4;
      } catch(NoSuchFieldError e) {}
   }

}
