/*
 * Indexed by a StageType's ordinal, slots gives 1 to 8 to the eight listed stages in order from
 * CLEARING to LIBRARY_CENTER, and 0 to every other stage type, so a switch over slots[t.ordinal()]
 * can treat 0 as its default case.
 */
package brinolin.clearing;

import com.torrono.beyondcode.brinolin.stage.StageType;

/**
 * Maps StageType ordinals to switch case numbers.
 */
public abstract class StageTypeSwitchMap {

   public static final int[] slots = new int[StageType.values().length];

   static {
      // A NoSuchFieldError from any one constant is caught on its own, so the other slots are
      // still filled; if SHORE were absent, values 1 to 4 and 6 to 8 would still be set.
      try {
         slots[StageType.CLEARING.ordinal()] = 1;
      } catch(NoSuchFieldError e) {}
      try {
         slots[StageType.CHAMBER.ordinal()] = 2;
      } catch(NoSuchFieldError e) {}
      try {
         slots[StageType.HIDEOUT.ordinal()] = 3;
      } catch(NoSuchFieldError e) {}
      try {
         slots[StageType.GRAVE_MAUSOLEUM.ordinal()] = 4;
      } catch(NoSuchFieldError e) {}
      try {
         slots[StageType.SHORE.ordinal()] = 5;
      } catch(NoSuchFieldError e) {}
      try {
         slots[StageType.DESERT_CLEARING_GOBLIN.ordinal()] = 6;
      } catch(NoSuchFieldError e) {}
      try {
         slots[StageType.HIGHLAND_CLEARING.ordinal()] = 7;
      } catch(NoSuchFieldError e) {}
      try {
         slots[StageType.LIBRARY_CENTER.ordinal()] = 8;
      } catch(NoSuchFieldError e) {}
   }

}
