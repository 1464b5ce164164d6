/*
 * Modifier listener for garden plot animations, with kind choosing which plot parts it restores.
 * Kinds 0 and 2 call setInputEnabled(true) on start and setInputEnabled(false) on finish. Kind 0
 * also plays the dig sound and sets plant and tool alpha back to 1, and kind 2 hides the bubble
 * icon and resets its alpha and scale. Kind 1 hides the marker, and any other kind hides the seed
 * sprite.
 */
package app.garden;

import app.zalnoBex.ActorStepCallback;
import com.torrono.beyondcode.brinolin.garden.GardenPlot;

public final class PlantActionCallback implements modifier.TaskCallback {

   public final int kind;
   public final GardenPlot plot;


   public PlantActionCallback(GardenPlot plot, int kind) {
      this.kind = kind;
      this.plot = plot;
   }

   @Override
   public final void onFinished(context.EventContext modifier, Object item) {
      switch(this.kind) {
      case 0:
         this.plot.updateDisplay();
         GardenScene.current.setInputEnabled(false);
         // Alpha goes back to 1 after the redraw, whatever value the animation left.
         this.plot.plantSprite.setAlpha(1.0F);
         this.plot.toolSprite.setAlpha(1.0F);
         return;
      case 1:
         this.plot.markerSprite.visible = false;
         return;
      case 2:
         GardenScene.current.setInputEnabled(false);
         this.plot.updateDisplay();
         ActorStepCallback bubble = this.plot.bubble;
         bubble.iconSprite.visible = false;
         bubble.setAlpha(1.0F);
         this.plot.bubble.setScale(2.0F);
         return;
      default:
         entity.Entity seedSprite = this.plot.seedSprite;
         seedSprite.visible = false;
         // Rotation is reset to 0, so the sprite starts unrotated when shown again.
         seedSprite.setRotation(0.0F);
         return;
      }
   }

   @Override
   public final void onStarted(context.EventContext modifier, Object item) {
      switch(this.kind) {
      case 0:
         GardenScene.current.setInputEnabled(true);
         GardenScene.current.digSound.play();
         return;
      case 1:
         return;
      case 2:
         GardenScene.current.setInputEnabled(true);
         return;
      default:
         return;
      }
   }
}
