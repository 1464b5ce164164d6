/*
 * Lookup from each PlantButtonType ordinal to a case number from 1 to 5, SEED 1 through EMPTY 5;
 * an unlisted constant keeps 0.
 */
package app.garden;

import com.torrono.beyondcode.brinolin.garden.PlantButtonType;

public abstract class PlantButtonSwitchMap {

   /**
    * Sized to the number of constants, so every ordinal is in range.
    */
   public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$garden$GardenResourceDialogBox$PlantButtonType = new int[PlantButtonType.values().length];

   static {
      // Each assignment has its own NoSuchFieldError catch, so a constant missing at run time
      // leaves only its own slot at 0.
      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$garden$GardenResourceDialogBox$PlantButtonType[PlantButtonType.SEED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$garden$GardenResourceDialogBox$PlantButtonType[PlantButtonType.SEED_SPECIAL.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$garden$GardenResourceDialogBox$PlantButtonType[PlantButtonType.WATER.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$garden$GardenResourceDialogBox$PlantButtonType[PlantButtonType.FERTILIZE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$gdi$beyondcode$brinolin$garden$GardenResourceDialogBox$PlantButtonType[PlantButtonType.EMPTY.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

   }
}
