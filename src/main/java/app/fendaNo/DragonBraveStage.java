/*
 * Builds the library stage for the quest entry at index 4, choosing actors, hotspots and sprites
 * from its quest stage. At stage 1, loadResources loads the dragon body, shadow and head textures
 * and spawns Lucas and the wanderer. It must run before onEnter, because setupActors builds
 * sprites from those regions at that stage. onEnter registers the exit and talk hotspots, creates
 * the brave and scholar actors and calls setupActors, which places, hides or hooks up each actor
 * for the current stage. disposeActors and releaseResources undo this and null-check everything
 * that exists only at stage 1.
 */
package app.fendaNo;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s45_library_center.Event4501A;
import com.torrono.beyondcode.brinolin.stage.s45_library_center.Event4502;
import com.torrono.beyondcode.brinolin.stage.s45_library_center.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s45_library_center.EventQuest00502;
import com.torrono.beyondcode.brinolin.stage.s45_library_center.EventQuest00503;
import com.torrono.beyondcode.brinolin.stage.s45_library_center.EventQuest00504;
import com.torrono.beyondcode.brinolin.stage.s45_library_center.EventQuest00505;

import app.text.GameHelper;

import graphics.SpriteFactory;

import game.GameContext;
import app.hotspot.HotSpot;

import java.util.ArrayList;

import app.music.MusicTrack;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

import stage.StageBase;

import factory.TextureAtlasFactory;

import app.touch.TouchControl;

public final class DragonBraveStage extends StageBase {
   public atlas.TextureAtlas bodyAtlas;
   public region.TextureRegion bodyRegion;
   public region.TextureRegion shadowRegion;
   public sprite.Sprite shadowSprite;
   public atlas.BuildableBitmapTextureAtlas headAtlas;
   public geometry.TiledTextureRegion headRegion;
   public TouchControl dragonComponent;
   public ActorAbstract braveActor;
   public ActorAbstract scholarActor;
   public ActorAbstract lucasActor;
   public ActorAbstract wandererActor;
   public sprite.Sprite dragonSprite;
   public MusicTrack cloakPullSound;
   public MusicTrack phaseChangeSound;
   /**
    * The list entry is fixed when the object is built, but its stage is read fresh through
    * getQuestStage on every call. Index 4 differs from the 3 that DragonScholarStage uses.
    */
   public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);

   @Override
   public final void onEnter(scene.SceneContext scene) {
      ArrayList exitHotSpots = GameContext.instance.hotSpots;
      HotSpotTriggerType exitTrigger = HotSpotTriggerType.TRIGGER_USE_BUTTON2;
      Direction left = Direction.LEFT;
      Direction right = Direction.RIGHT;
      Direction up = Direction.UP;
      Direction down = Direction.DOWN;
      Direction[] exitDirections = new Direction[]{left, right, up, down};
      String exitEvent = Event4501A.class.getName();
      // Exit hotspot: a 142 by 64 rectangle at (620, 874) that starts Event4501A when the second
      // use button is pressed while facing any of the four directions.
      HotSpot exitHotSpot = new HotSpot(exitTrigger, exitDirections, 620.0F, 874.0F, 142.0F, 64.0F, exitEvent);
      exitHotSpots.add(exitHotSpot);
      ArrayList talkHotSpots = GameContext.instance.hotSpots;
      HotSpotTriggerType talkTrigger = HotSpotTriggerType.TRIGGER_TALK_BUTTON;
      Direction talkLeft = Direction.LEFT;
      Direction talkRight = Direction.RIGHT;
      Direction talkDown = Direction.DOWN;
      Direction[] talkDirections = new Direction[]{talkLeft, talkRight, talkDown};
      String talkEvent = Event4502.class.getName();
      // Talk hotspot for Event4502 over the 72 by 40 rectangle at (636, 596), the same rectangle
      // DragonScholarStage uses for its disk and later hotspots. Facing up is not accepted here.
      HotSpot talkHotSpot = new HotSpot(talkTrigger, talkDirections, 636.0F, 596.0F, 72.0F, 40.0F, talkEvent, null);
      talkHotSpots.add(talkHotSpot);
      ActorType braveType = ActorType.DRAGON_BRAVE;
      // Both dragons are created at the origin, facing down, on every visit. setupActors relies on
      // them existing, because it repositions them, hides them or gives them hotspots depending on
      // the stage.
      ActorAbstract brave = StageBase.createActor(braveType, 0.0F, 0.0F, scene, down, 0.0F, true, false);
      this.braveActor = brave;
      ActorType scholarType = ActorType.DRAGON_SCHOLAR;
      ActorAbstract scholar = StageBase.createActor(scholarType, 0.0F, 0.0F, scene, down, 0.0F, true, false);
      this.scholarActor = scholar;
      this.setupActors();
   }

   @Override
   public final void loadResources(org.andengine.engine.Engine engine, resource.ResourceLoader resources) {
      // Only stage 1 shows the dragon sprite, Lucas and the wanderer, so their assets load only
      // then. At any other stage these fields stay null, and releaseResources and disposeActors
      // test for that.
      if (this.questStatus.getQuestStage() == 1) {
         options.TextureOptions textureOptions = options.TextureOptions.BILINEAR;
         // The 205 by 203 atlas holds the body at x 0 and the shadow at x 103, so the body can be
         // at most 103 pixels wide and the shadow at most 102.
         atlas.TextureAtlas bodyAtlasCreated = TextureAtlasFactory.createAtlas(engine, 205, 203, textureOptions);
         this.bodyAtlas = bodyAtlasCreated;
         region.TextureRegion body = SpriteFactory.createRegion(bodyAtlasCreated, resources, "stage/library_center/dragonscholar_body.png", 0, 0);
         this.bodyRegion = body;
         region.TextureRegion shadow = SpriteFactory.createRegion(this.bodyAtlas, resources, "stage/library_center/dragonscholar_shadow.png", 103, 0);
         this.shadowRegion = shadow;
         this.bodyAtlas.load();
         atlas.BuildableBitmapTextureAtlas headAtlasCreated = TextureAtlasFactory.createBuildableAtlas(engine, 204, 298, textureOptions);
         this.headAtlas = headAtlasCreated;
         // The head sheet is cut into 2 by 2 tiles, giving frames 0 to 3 for the TouchControl
         // built in setupActors.
         geometry.TiledTextureRegion head = SpriteFactory.createTiledRegion(headAtlasCreated, resources, "stage/library_center/dragonscholar_head.png", 2, 2);
         this.headRegion = head;

         // A buildable atlas has to be built before it is loaded. If the builder fails, the error
         // is logged and the stage carries on with the head atlas unloaded.
         try {
            org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder headBuilder = new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0);
            this.headAtlas.build(headBuilder);
            this.headAtlas.load();
         } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            logging.ErrorLogger.log(e);
         }

         GameContext.instance.stageAssets.spawnActor(ActorType.LUCAS, engine, resources);
         GameContext.instance.stageAssets.spawnActor(ActorType.WANDERER, engine, resources);
      }

      // Brave and scholar assets load at every stage because onEnter creates both actors
      // unconditionally.
      GameContext.instance.stageAssets.spawnActor(ActorType.DRAGON_BRAVE, engine, resources);
      GameContext.instance.stageAssets.spawnActor(ActorType.DRAGON_SCHOLAR, engine, resources);
   }

   @Override
   public final WeatherEffectType getWeatherEffectType() {
      return null;
   }

   @Override
   public final void onTimeSlotChanged(TimeSlot slot) {
   }

   @Override
   public final void disposeActors() {
      // Parts that exist only at stage 1 are null-checked. The brave and scholar are disposed
      // unconditionally because onEnter always creates them, so this must run once, after onEnter.
      if (this.shadowSprite != null) {
         this.shadowSprite.detachSelf();
         this.shadowSprite.dispose();
         this.shadowSprite = null;
      }

      if (this.dragonComponent != null) {
         this.dragonComponent.detachSelf();
         this.dragonComponent.dispose();
         this.dragonComponent = null;
      }

      if (this.bodyRegion != null) {
         this.dragonSprite.detachSelf();
         this.dragonSprite.dispose();
         this.dragonSprite = null;
      }

      this.braveActor.detachSelf();
      this.braveActor.dispose();
      this.braveActor = null;
      this.scholarActor.detachSelf();
      this.scholarActor.dispose();
      this.scholarActor = null;
      if (this.lucasActor != null) {
         this.lucasActor.detachSelf();
         this.lucasActor.dispose();
         this.lucasActor = null;
      }

      if (this.wandererActor != null) {
         this.wandererActor.detachSelf();
         this.wandererActor.dispose();
         this.wandererActor = null;
      }

      // Both sounds are created only in the stage-1 branch of setupActors.
      if (this.cloakPullSound != null) {
         this.cloakPullSound.release();
         this.cloakPullSound = null;
      }

      if (this.phaseChangeSound != null) {
         this.phaseChangeSound.release();
         this.phaseChangeSound = null;
      }

   }

   @Override
   public final void releaseResources() {
      // These atlases exist only if loadResources ran at stage 1.
      if (this.bodyAtlas != null) {
         this.bodyAtlas.unload();
         this.bodyAtlas = null;
      }

      if (this.headAtlas != null) {
         this.headAtlas.unload();
         this.headAtlas = null;
      }

   }

   public final void setupActors() {
      // The scene comes from the engine helper rather than a parameter, so this method takes no
      // arguments.
      scene.SceneContext scene = GameHelper.instance.engine.p;
      QuestStatus status = this.questStatus;
      // Stage 1: Lucas stands at (636, 324) facing up, the wanderer is created hidden, and both
      // dragons are hidden. Two event hotspots tagged left and right, each 108 by 45 at y 624 (x
      // 436 and x 800), start EventQuest00501 when entered facing up.
      if (status.getQuestStage() == 1) {
         ActorType lucasType = ActorType.LUCAS;
         ActorAbstract lucas = StageBase.createActor(lucasType, 636.0F, 324.0F, scene, Direction.DOWN, 0.0F, true, false);
         this.lucasActor = lucas;
         this.lucasActor.standFacing(Direction.UP);
         ActorType wandererType = ActorType.WANDERER;
         ActorAbstract wanderer = StageBase.createActor(wandererType, 0.0F, 0.0F, scene, Direction.DOWN, 0.0F, false, false);
         this.wandererActor = wanderer;
         this.wandererActor.setVisible(false);
         this.braveActor.setVisible(false);
         this.scholarActor.setVisible(false);
         ArrayList leftHotSpots = GameContext.instance.hotSpots;
         HotSpotTriggerType leftTrigger = HotSpotTriggerType.TRIGGER_EVENT;
         Direction leftFacing = Direction.UP;
         HotSpot leftHotSpot = new HotSpot(leftTrigger, leftFacing, 436.0F, 624.0F, 108.0F, 45.0F, EventQuest00501.class.getName(), "left");
         leftHotSpots.add(leftHotSpot);
         ArrayList rightHotSpots = GameContext.instance.hotSpots;
         HotSpotTriggerType rightTrigger = HotSpotTriggerType.TRIGGER_EVENT;
         Direction rightFacing = Direction.UP;
         HotSpot rightHotSpot = new HotSpot(rightTrigger, rightFacing, 800.0F, 624.0F, 108.0F, 45.0F, EventQuest00501.class.getName(), "right");
         rightHotSpots.add(rightHotSpot);
         // Both sound effects are built with the same settings and kept in fields until
         // disposeActors releases them.
         MusicTrack cloakPull = new MusicTrack("effect/cloak_pull.ogg", false, false, 1.2F);
         this.cloakPullSound = cloakPull;
         MusicTrack phaseChange = new MusicTrack("battle/dreamqueen_change_phase.ogg", false, false, 1.2F);
         this.phaseChangeSound = phaseChange;
      } else if (status.getQuestStage() < 22) {
         ActorAbstract lucas = this.lucasActor;
         // lucasActor is assigned only in the stage-1 branch, so this block runs only if an
         // earlier stage-1 call left it set; otherwise Lucas is skipped.
         if (lucas != null) {
            lucas.setPosition(398.0F, 444.0F);
            this.lucasActor.standFacing(Direction.RIGHT);
            ActorAbstract lucasRef = this.lucasActor;
            String lucasEvent = EventQuest00502.class.getName();
            Direction lucasLeft = Direction.LEFT;
            Direction lucasDown = Direction.DOWN;
            Direction lucasUp = Direction.UP;
            Direction[] lucasDirections = new Direction[]{lucasLeft, lucasDown, lucasUp};
            lucasRef.createHotSpot(lucasEvent, lucasDirections, "library_center");
         }

         // Stages 5 to 21 keep the brave actor but hide it and give it no hotspot.
         if (status.getQuestStage() <= 4) {
            this.braveActor.setPosition(812.0F, 348.0F);
            this.braveActor.standFacing(Direction.DOWN);
            ActorAbstract brave = this.braveActor;
            String braveEvent = EventQuest00503.class.getName();
            Direction braveLeft = Direction.LEFT;
            Direction braveRight = Direction.RIGHT;
            Direction braveUp = Direction.UP;
            Direction[] braveDirections = new Direction[]{braveLeft, braveRight, braveUp};
            brave.createHotSpot(braveEvent, braveDirections, (String)null);
         } else {
            this.braveActor.setVisible(false);
         }

         this.scholarActor.setPosition(628.0F, 280.0F);
         this.scholarActor.standFacing(Direction.UP);
         ActorAbstract scholar = this.scholarActor;
         String scholarEvent = EventQuest00504.class.getName();
         Direction scholarLeft = Direction.LEFT;
         Direction scholarRight = Direction.RIGHT;
         Direction scholarUp = Direction.UP;
         Direction[] scholarDirections = new Direction[]{scholarLeft, scholarRight, scholarUp};
         scholar.createHotSpot(scholarEvent, scholarDirections, (String)null);
      } else if (status.getQuestStage() <= 25) {
         this.scholarActor.setPosition(628.0F, 280.0F);
         this.scholarActor.standFacing(Direction.UP);
         ActorAbstract scholar = this.scholarActor;
         String scholarEvent;
         if (status.getQuestStage() < 25) {
            scholarEvent = EventQuest00505.class.getName();
         } else {
            scholarEvent = EventQuest00504.class.getName();
         }

         Direction scholarLeft = Direction.LEFT;
         Direction scholarRight = Direction.RIGHT;
         Direction scholarUp = Direction.UP;
         Direction[] scholarDirections = new Direction[]{scholarLeft, scholarRight, scholarUp};
         scholar.createHotSpot(scholarEvent, scholarDirections, (String)null);
      }

      // The dragon sprite is built only at stage 1, the only stage whose body and head textures
      // are loaded. Scaling by 2 about (0, 0) keeps its top-left corner at (568, 200) and doubles
      // it to the right and down. The head and the shadow at (0, -95) are children, so they move
      // and scale with it.
      if (this.questStatus.getQuestStage() == 1) {
         this.dragonSprite = new sprite.Sprite(568.0F, 200.0F, this.bodyRegion, scene);
         this.dragonSprite.setScaleCenter(0.0F, 0.0F);
         this.dragonSprite.setScale(2.0F);
         GameContext.instance.entityLayer.attachChild(this.dragonSprite);
         // The TouchControl receives this stage and kind 16, where DragonScholarStage passes 15.
         TouchControl head = new TouchControl(this, this.headRegion, scene, 16);
         this.dragonComponent = head;
         this.dragonSprite.attachChild(this.dragonComponent);
         sprite.Sprite shadow = new sprite.Sprite(0.0F, -95.0F, this.shadowRegion, scene);
         this.shadowSprite = shadow;
         this.dragonSprite.attachChild(this.shadowSprite);
      }

   }
}
