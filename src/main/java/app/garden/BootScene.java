package app.garden;

import app.text.FishingStage;
import app.text.GameHelper;

/**
 * Boot stage that creates the shared GameBootstrap on first use and resets it each time content is
 * set up.
 */
public final class BootScene extends FishingStage {

   public static BootScene instance;

   /**
    * Opens the garden (the stage's garden scene change, after its fade): the launcher is made once,
    * shown, and sets up the garden's scene.
    */
   public static void open() {
      if(instance == null) {
         instance = new BootScene();
      }

      GameHelper.setScene(instance);
      instance.refresh(true);
   }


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
      bootstrap.touchAreaBindingOnActionDownEnabled = true;
      bootstrap.clearState();
      super.setupContent();
   }
}
