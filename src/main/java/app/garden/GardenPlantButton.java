/*
 * Touch target in the plant menu whose actionType picks the menu selection: 0 seed, 1 special
 * seed, 2 water, and any other value fertilize.
 */
package app.garden;

import app.zalnoBex.ActorStepCallback;
import com.torrono.beyondcode.brinolin.garden.PlantButtonType;

public final class GardenPlantButton extends ActorStepCallback {

   /**
    * Fixed at construction; only 0 to 2 have their own branch, so 3 and 7 both select FERTILIZE.
    */
   public final int actionType;
   public final GardenPlantMenu garden;


   public GardenPlantButton(GardenPlantMenu garden, scene.SceneContext context, int actionType) {
      super(0.0F, 0.0F, context);
      this.actionType = actionType;
      this.garden = garden;
   }

   @Override
   public final boolean onTouch(input.TouchEvent touch) {
      switch(this.actionType) {
      case 0:
         // A selection happens only on action up, while neither the menu's pending flag nor
         // resourceDialog.inputEnabled is set; true is returned either way, so even an ignored
         // touch is consumed.
         if(!this.garden.pending.get() && !this.garden.resourceDialog.inputEnabled.get() && touch.isActionUp()) {
            this.garden.selectButton(PlantButtonType.SEED);
         }

         return true;
      case 1:
         if(!this.garden.pending.get() && !this.garden.resourceDialog.inputEnabled.get() && touch.isActionUp()) {
            this.garden.selectButton(PlantButtonType.SEED_SPECIAL);
         }

         return true;
      case 2:
         if(!this.garden.pending.get() && !this.garden.resourceDialog.inputEnabled.get() && touch.isActionUp()) {
            this.garden.selectButton(PlantButtonType.WATER);
         }

         return true;
      default:
         if(!this.garden.pending.get() && !this.garden.resourceDialog.inputEnabled.get() && touch.isActionUp()) {
            this.garden.selectButton(PlantButtonType.FERTILIZE);
         }

         return true;
      }
   }
}
