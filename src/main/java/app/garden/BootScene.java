package app.garden;

import app.text.FishingStage;

/**
 * Boot stage that creates the shared GameBootstrap on first use and resets it each time content is
 * set up.
 */
public final class BootScene extends FishingStage {

   public static BootScene instance;


   @Override
   public final void clearState() {
   }

   @Override
   public final void setupContent() {
      this.resetCamera();
      // One instance is reused for the life of the process, so repeat boots reset its state
      // instead of building a new one.
      if(GameBootstrap.instance == null) {
         GameBootstrap.instance = new GameBootstrap();
      }

      GameBootstrap bootstrap = GameBootstrap.instance;
      bootstrap.active = true;
      bootstrap.clearState();
      super.setupContent();
   }
}
