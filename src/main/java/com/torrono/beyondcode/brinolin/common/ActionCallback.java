/*
 * Maps each Direction constant's ordinal to a fixed case number from 1 to 4, for switching on a
 * Direction. Each entry is set in its own try, so a constant that is absent leaves its slot at 0
 * without stopping the other entries.
 */
package com.torrono.beyondcode.brinolin.common;

// Ordinal lookup table for switch statements over Direction.
public abstract class ActionCallback {
   public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction = new int[Direction.values().length];

   static {
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.UP.ordinal()] = 1;
      } catch(NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.DOWN.ordinal()] = 2;
      } catch(NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.LEFT.ordinal()] = 3;
      } catch(NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.RIGHT.ordinal()] = 4;
      } catch(NoSuchFieldError e) {
      }
   }
}
