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

   @Override
   public final void setupContent() {
      // Schedules a 0.2 s engine timer that is not repeated.
      GameHelper.instance.engine.c(new timer.TimedAction(0.2F, false, new EffectCallbacks(20)));
   }
}
