/*
 * Sets up the junkyard scene for the cannon quest in the order the stage lifecycle calls it.
 * loadResources() packs the cannon sheet into an atlas and loads both actor types. onEnter()
 * registers four fixed hot spots, places the animated cannon and creates TINKERD and GASKET.
 * onTimeSlotChanged() retints the cannon, and disposeActors() and releaseResources() tear down the
 * cannon and its atlas. Actor placement, visibility and the cannon's frames follow the time slot
 * captured when the object is built, and both actors are shared through the JunkyardStageAssets
 * held by GameContext.
 */
package app.dialog;

import app.hotspot.HotSpot;
import app.interact.ShelfHotSpot;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest10101;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event901A;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event902A;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event903;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event904;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event905;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.JunkyardStageAssets;

import graphics.SpriteFactory;
import stage.StageBase;
import atlas.BuildableBitmapTextureAtlas;
import options.TextureOptions;
import factory.TextureAtlasFactory;
import geometry.TiledTextureRegion;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import resource.ResourceLoader;
import logging.ErrorLogger;
import scene.SceneContext;
import org.andengine.engine.Engine;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

/**
 * Junkyard stage setup for the cannon quest: hot spots, the animated cannon and the TINKERD and GASKET actors.
 */
public final class CannonQuestStage extends StageBase {
   /**
    * Created in onEnter() from cannonRegion, so loadResources() must already have run;
    * disposeActors() sets it back to null.
    */
   public ShelfHotSpot cannonAnimation;
   /**
    * Owned by this stage from loadResources() until releaseResources(), which unloads it and sets
    * it to null.
    */
   public BuildableBitmapTextureAtlas textureAtlas;
   /**
    * Split into a 4 by 4 grid, so its frames are numbered 0 to 15; onEnter() picks its loop from
    * this range.
    */
   public TiledTextureRegion cannonRegion;
   /**
    * Read once when the stage object is created, so onEnter() and initTinkerdActor() keep using
    * this slot even after onTimeSlotChanged() reports a new one; only the cannon tint follows
    * later changes.
    */
   public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();

   @Override
   public void onEnter(SceneContext scene) {
      // Each onEnter() adds these four hot spots to the shared GameContext collection; nothing in
      // this class removes them again.
      GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.DOWN}, 708.0F, 700.0F, 266.0F, 76.0F, Event901A.class.getName()));
      GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[]{Direction.UP}, 908.0F, 412.0F, 88.0F, 40.0F, Event902A.class.getName()));
      GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP, Direction.RIGHT}, 580.0F, 270.0F, 50.0F, 70.0F, Event904.class.getName()));
      GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.RIGHT}, 1172.0F, 440.0F, 40.0F, 220.0F, Event905.class.getName()));
      // Built from cannonRegion, so loadResources() must already have run; the next line draws it
      // at twice its size.
      this.cannonAnimation = new ShelfHotSpot(580.0F, 358.0F, this.cannonRegion, scene, 8.0F, 30.0F);
      this.cannonAnimation.setScale(2.0F);
      addEntity(this.cannonAnimation);
      // Dusk and night loop frames 13 to 15 of the 16-tile sheet, and every other slot loops
      // frames 0 to 2; at 250 ms per frame one loop takes 750 ms.
      if(this.timeSlot == TimeSlot.DUSK || this.timeSlot == TimeSlot.NIGHT) {
         this.cannonAnimation.animate(new long[]{250L, 250L, 250L}, new int[]{13, 14, 15});
      } else {
         this.cannonAnimation.animate(new long[]{250L, 250L, 250L}, new int[]{0, 1, 2});
      }

      ((JunkyardStageAssets)GameContext.instance.stageAssets).secondActor = createActor(ActorType.TINKERD, 620.0F, 398.0F, scene, Direction.LEFT, 0.0F, true, false);
      // TINKERD has to be stored in secondActor first, because initTinkerdActor() reads it from
      // there; the directions it returns are not used here.
      this.initTinkerdActor();
      ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor = createActor(ActorType.GASKET, 620.0F, 398.0F, scene, Direction.LEFT, 0.0F, false, false);
      // Stays null outside dawn and daytime, when GASKET is hidden, and is then passed on to
      // createHotSpot as null.
      Direction[] gasketDirections;
      // At dawn GASKET moves from its spawn point 620,398 to 500,380 and faces right; in daytime
      // it stays at the spawn point facing up.
      if(this.timeSlot == TimeSlot.DAWN) {
         ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.setPosition(500.0F, 380.0F);
         ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.playWalkAnimation(Direction.RIGHT, 0);
         gasketDirections = new Direction[]{Direction.RIGHT, Direction.UP, Direction.DOWN};
      } else if(this.timeSlot == TimeSlot.DAYTIME) {
         ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.playWalkAnimation(Direction.UP, 0);
         gasketDirections = new Direction[]{Direction.RIGHT, Direction.LEFT, Direction.UP};
      } else {
         ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.setVisible(false);
         gasketDirections = null;
      }

      // The gasket_quest004 hot spot is bound only when the QUEST003 meet-GASKET flag is set and
      // isEventPending reports true for that event; in every other case, including a set flag with
      // nothing pending, GASKET gets EventQuest00402 with no tag.
      if(QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetGASKETDone.getValue() && EventQuest10101.isEventPending("gasket_quest004")) {
         ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.createHotSpot(EventQuest10101.class.getName(), gasketDirections, "gasket_quest004");
      } else {
         ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.createHotSpot(EventQuest00402.class.getName(), gasketDirections, null);
      }

   }

   @Override
   public void loadResources(Engine engine, ResourceLoader resourceLoader) {
      // A 248 by 264 buildable atlas; build() below packs the cannon region into it before load()
      // runs.
      this.textureAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 248, 264, TextureOptions.DEFAULT);
      this.cannonRegion = SpriteFactory.createTiledRegion(this.textureAtlas, resourceLoader, "stage/quest/q003_cannon.png", 4, 4);

      try {
         // If build() throws, load() is skipped and the error is only logged, but both actors
         // below are still loaded, so onEnter() can go on with an unloaded atlas.
         this.textureAtlas.build(new BlackPawnTextureAtlasBuilder(0));
         this.textureAtlas.load();
      } catch (TextureAtlasBuilderException e) {
         ErrorLogger.log(e);
      }

      // Actor resources are loaded here because onEnter() creates both actors through createActor.
      GameContext.instance.stageAssets.spawnActor(ActorType.GASKET, engine, resourceLoader);
      GameContext.instance.stageAssets.spawnActor(ActorType.TINKERD, engine, resourceLoader);
   }

   @Override
   public void onTimeSlotChanged(TimeSlot timeSlot) {
      Color tint;
      // Only NIGHT gets blendColor, and every other slot, dusk included, gets Color.a. The
      // parameter decides, not the timeSlot field, so positions set in onEnter() stay put.
      // Requires onEnter() to have run and disposeActors() not yet, because cannonAnimation is
      // used without a null check.
      if(timeSlot == TimeSlot.NIGHT) {
         tint = StageAssetAbstract.blendColor;
      } else {
         tint = Color.a;
      }

      this.cannonAnimation.setColor(tint);
   }

   /**
    * Throws if onEnter() never ran, since cannonAnimation is then null.
    */
   @Override
   public void disposeActors() {
      // Detached from its parent first, then disposed; only the cannon is torn down here, and the
      // two actors stay in JunkyardStageAssets.
      this.cannonAnimation.detachSelf();
      this.cannonAnimation.dispose();
      this.cannonAnimation = null;
   }

   @Override
   public void releaseResources() {
      // Must follow loadResources(); a second call throws, because textureAtlas is already null by
      // then.
      this.textureAtlas.unload();
      this.textureAtlas = null;
   }

   /** initTinkerdActor under the name the workshop's EventQuest10601 places Tinkerd by. */
   public Direction[] placeTinkerd() {
      return initTinkerdActor();
   }

   public Direction[] initTinkerdActor() {
      // Taken from the shared assets, so onEnter() or another caller must have created TINKERD
      // before this runs.
      ActorAbstract tinkerd = ((JunkyardStageAssets)GameContext.instance.stageAssets).secondActor;
      Direction[] directions;

      // At dusk TINKERD stands at 680,398 facing left and gets three directions for its hot spot.
      // In daytime it wanders horizontally from 1040,440 with null directions. In any other slot
      // it is hidden, also with null directions.
      if(this.timeSlot == TimeSlot.DUSK) {
         tinkerd.setPosition(680.0F, 398.0F);
         tinkerd.playWalkAnimation(Direction.LEFT, 0);
         directions = new Direction[]{Direction.LEFT, Direction.UP, Direction.DOWN};
      } else if(this.timeSlot == TimeSlot.DAYTIME) {
         tinkerd.setPosition(1040.0F, 440.0F);
         tinkerd.startWander(WanderMode.HORIZONTAL, 20.0F);
         directions = null;
      } else {
         tinkerd.setVisible(false);
         directions = null;
      }

      // Created in every slot, even when TINKERD is hidden, and always for Event903 with the tag
      // "junkyard".
      tinkerd.createHotSpot(Event903.class.getName(), directions, "junkyard");
      return directions;
   }

   @Override
   public WeatherEffectType getWeatherEffectType() {
      // Returns null, so this stage declares no weather effect type.
      return null;
   }
}
