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
      if (GardenScene.current.gardenTextureA == null) {
         // The garden's own art and its loading are lost (no file names them): the water (A) and fertilizer (B)
         // emitters the plots fill take the town's smoke bit, and the leaving task (TaskRunnable 17) frees them.
         GardenScene.current.gardenTextureA = new particle.ParticleEmitter("stage/town/smokebit.png", 38, 38, GameHelper.instance.engine, GameHelper.instance.activity);
         GardenScene.current.gardenTextureB = new particle.ParticleEmitter("stage/town/smokebit.png", 38, 38, GameHelper.instance.engine, GameHelper.instance.activity);
         // Its ground, bar and plot regions: the common filler tile; its tiled sheets (animals, tools, plants, plots):
         // the common action bubble sheet, which has tiles enough for every frame the garden names.
         GardenScene.current.groundTexture = GardenScene.current.groundTextureT = GardenScene.current.groundTextureX = GardenScene.current.groundTextureV
               = com.torrono.beyondcode.brinolin.common.CommonAssets.getTexture(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType.FILLER_BACKGROUND_TILE);
         GardenScene.current.animationTexture = GardenScene.current.toolTexture = GardenScene.current.plotTexture
               = com.torrono.beyondcode.brinolin.common.CommonAssets.getTiledTexture(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType.ACTION_BUBBLE);
         // The sheet of the plant menu's close (tile 2; the fertilize burst's too): the menu stacks close under flour by
         // close's own height, as flour under water by flour's, so its tiles take an item button's size (34 px).
         final atlas.BuildableBitmapTextureAtlas menuAtlas = factory.TextureAtlasFactory.createAtlas(GameHelper.instance.engine, 102, 34, options.TextureOptions.DEFAULT);
         GardenScene.current.gardenTexture = graphics.SpriteFactory.createTiledRegion(menuAtlas, GameHelper.instance.activity, "garden/plantmenu.png", 3, 1);
         menuAtlas.load();
      }
      GardenScene.current.onStart();
      super.onTransitionFinished();
   }

   @Override
   public final void setupContent() {
      // Schedules a 0.2 s engine timer that is not repeated.
      GameHelper.instance.engine.c(new timer.TimedAction(0.2F, false, new EffectCallbacks(20)));
   }
}
