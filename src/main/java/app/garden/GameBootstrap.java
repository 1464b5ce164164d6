package app.garden;

import app.text.BaseStageScene;
import app.text.GameHelper;
import app.battle.effect.EffectCallbacks;

public final class GameBootstrap extends BaseStageScene {

   public static GameBootstrap instance;


   @Override
   public final void clearState() {
      // The reset runs off the calling thread, so callers cannot count on it having finished when
      // this returns.
      GameHelper.runInBackground(new retrofit2.j_2(this, 22));
   }

   /**
    * The background step of clearState has ended: the garden's content is built on this scene
    * (made once; GardenScene.current and GardenScene.instance name the same scene), then the scene
    * sets itself up.
    */
   @Override
   public final void onTransitionFinished() {
      if(GardenScene.current == null) {
         GardenScene.current = new GardenScene();
      }

      GardenScene.instance = GardenScene.current;
      GardenScene.current.layer = this;
      GardenScene.current.onStart();
      super.onTransitionFinished();
   }

   @Override
   public final void setupContent() {
      // Schedules a 0.2 s engine timer that is not repeated.
      GameHelper.instance.engine.c(new timer.TimedAction(0.2F, false, new EffectCallbacks(20)));
   }
}
