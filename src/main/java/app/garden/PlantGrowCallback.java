/*
 * Listener for the imprint animation on a plot, choosing the tool sprite's tile from the plant's
 * special and fertilized flags. Kind 1 runs when the 0.3-second delay ends and sets tile 0, 3, 6
 * or 9. Kind 0 runs when the whole group ends, sets the next tile (1, 4, 7 or 10), plays the gulp
 * sound, updates the bubble and starts a fade.
 */
package app.garden;

import com.torrono.beyondcode.brinolin.garden.GardenPlot;
import com.torrono.beyondcode.brinolin.garden.PlantInformation;

import app.event.StageEventHandler;

public final class PlantGrowCallback implements modifier.TaskCallback {

   public final int kind;
   public final GardenPlot garden;
   public final PlantInformation plantInfo;


   public PlantGrowCallback(GardenPlot garden, PlantInformation info, int kind) {
      this.kind = kind;
      this.garden = garden;
      this.plantInfo = info;
   }

   @Override
   public final void onFinished(context.EventContext modifier, Object item) {
      switch(this.kind) {
      case 0: {
         boolean special = this.plantInfo.isSpecial();
         if(special) {
            // Special plants use 6 to 10 and plain ones 0 to 4, with fertilized adding 3; a
            // fertilized special plant gets 10 here.
            this.garden.toolSprite.currentTileIndex = this.plantInfo.isFertilized() ? 10 : 7;
         } else {
            this.garden.toolSprite.currentTileIndex = this.plantInfo.isFertilized() ? 4 : 1;
         }

         GardenScene.current.gulpSound.play();
         this.garden.updateBubble(true);
         // Bubble alpha goes from 0 to 0.4 over 0.3 seconds, with a StageEventHandler holding this
         // callback and 2.
         this.garden.bubble.registerModifier(new modifier.AlphaModifier(0.3F, 0.0F, 0.4F, new StageEventHandler(this, 2), 0));
         return;
      }
      default: {
         boolean special = this.plantInfo.isSpecial();
         if(special) {
            this.garden.toolSprite.currentTileIndex = this.plantInfo.isFertilized() ? 9 : 6;
         } else {
            this.garden.toolSprite.currentTileIndex = this.plantInfo.isFertilized() ? 3 : 0;
         }

         return;
      }
      }
   }

   @Override
   public final void onStarted(context.EventContext modifier, Object item) {
      switch(this.kind) {
      case 0:
         GardenScene.current.setInputEnabled(true);
         return;
      default:
         return;
      }
   }
}
