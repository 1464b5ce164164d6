/*
 * Lookup from a Direction's ordinal: LEFT gives 1, RIGHT 2 and UP 3, while every other direction,
 * such as DOWN, keeps the array default 0.
 */
package brinolin.clearing;

import com.torrono.beyondcode.brinolin.common.Direction;

/**
 * Maps Direction ordinals to switch case numbers.
 */
public abstract class DirectionMapLeftRightUp {

   public static final int[] slots = new int[Direction.values().length];

   static {
      // Each store has its own catch, so a constant missing from Direction at run time leaves only
      // its own slot at 0.
      try {
         slots[Direction.LEFT.ordinal()] = 1;
      } catch(NoSuchFieldError e) {}
      try {
         slots[Direction.RIGHT.ordinal()] = 2;
      } catch(NoSuchFieldError e) {}
      try {
         slots[Direction.UP.ordinal()] = 3;
      } catch(NoSuchFieldError e) {}
   }

}
