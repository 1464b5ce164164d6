/*
 * Builds the library stage for the quest entry at index 3, whose quest stage decides which dragon,
 * golden disk and twin elements appear. loadResources always loads the dragon and disk textures
 * and spawns the twins only at stage 44. It must run before onEnter, which reads those regions.
 * onEnter places the dragon with its head and shadow, adds the floating disk at stages 39 to 41 or
 * the twins at stage 44, then calls applyQuestStage to register stage-specific hotspots. Events
 * use playSequence and shakeDragon to drive the disk animation and the head motion, and
 * resetDragon re-runs applyQuestStage.
 */
package app.fendaNo;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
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
import com.torrono.beyondcode.brinolin.stage.s45_library_center.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s45_library_center.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s45_library_center.EventQuest00404;
import com.torrono.beyondcode.brinolin.stage.s45_library_center.EventQuest00406;

import graphics.SpriteFactory;

import game.GameContext;
import app.hotspot.HotSpot;

import app.interact.InteractableActor;

import java.util.ArrayList;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

import modifier.Modifier;
import modifier.SequenceModifier;

import stage.StageBase;

import factory.TextureAtlasFactory;

import app.touch.TouchControl;

public final class DragonScholarStage extends StageBase {
   public atlas.TextureAtlas goldenDiskAtlas;
   public region.TextureRegion diskBodyRegion;
   public InteractableActor diskSprite;
   public region.TextureRegion diskShadowRegion;
   public sprite.Sprite diskShadowSprite;
   public atlas.TextureAtlas bodyAtlas;
   public region.TextureRegion bodyRegion;
   public region.TextureRegion shadowRegion;
   public sprite.Sprite shadowSprite;
   public atlas.BuildableBitmapTextureAtlas headAtlas;
   public geometry.TiledTextureRegion headRegion;
   public sprite.Sprite dragonSprite;
   public TouchControl dragonComponent;
   public atlas.BuildableBitmapTextureAtlas animationAtlas;
   public geometry.TiledTextureRegion diskAnimationRegion;
   public sprite.AnimatedSprite diskAnimationSprite;
   public ActorAbstract twinA;
   public ActorAbstract twinB;
   /**
    * The stage is read fresh on each call, so loadResources, onEnter and applyQuestStage must all
    * see the same value. For example, the twins are created at stage 44 only because their assets
    * were spawned at 44.
    */
   public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(3);

   @Override
   public final void onEnter(scene.SceneContext scene) {
      ArrayList hotSpots = GameContext.instance.hotSpots;
      HotSpotTriggerType exitTrigger = HotSpotTriggerType.TRIGGER_USE_BUTTON2;
      Direction left = Direction.LEFT;
      Direction right = Direction.RIGHT;
      Direction up = Direction.UP;
      Direction down = Direction.DOWN;
      Direction[] exitDirections = new Direction[]{left, right, up, down};
      String exitEvent = Event4501A.class.getName();
      hotSpots.add(new HotSpot(exitTrigger, exitDirections, 620.0F, 874.0F, 142.0F, 64.0F, exitEvent));
      // reads a static field of the sprite class; the value is not used
      Object spriteStatic = sprite.Sprite.b0;
      // The dragon is built on every visit, scaled by 2 about its top-left corner at (568, 200),
      // with the head and shadow as children. disposeActors and applyQuestStage expect
      // dragonSprite, dragonComponent and shadowSprite to be non-null.
      this.dragonSprite = new sprite.Sprite(568.0F, 200.0F, this.bodyRegion, scene);
      this.dragonSprite.setScaleCenter(0.0F, 0.0F);
      this.dragonSprite.setScale(2.0F);
      GameContext.instance.entityLayer.attachChild(this.dragonSprite);
      geometry.TiledTextureRegion head = this.headRegion;
      // Head touch control (TouchControl kind 15 follows this stage's dragon sprite).
      this.dragonComponent = new TouchControl(this, head, scene, 15);
      this.dragonSprite.attachChild(this.dragonComponent);
      region.TextureRegion shadow = this.shadowRegion;
      sprite.Sprite shadowSpriteCreated = new sprite.Sprite(0.0F, -95.0F, shadow, scene);
      this.shadowSprite = shadowSpriteCreated;
      this.dragonSprite.attachChild(this.shadowSprite);
      QuestStatus status = this.questStatus;
      // Stages 39 to 41: the golden disk floats above its shadow, which is placed at (564, 496)
      // and scaled by 2.
      if (status.getQuestStage() == 39 || status.getQuestStage() == 40 || status.getQuestStage() == 41) {
         region.TextureRegion diskShadow = this.diskShadowRegion;
         this.diskShadowSprite = new sprite.Sprite(564.0F, 496.0F, diskShadow, scene);
         this.diskShadowSprite.setScaleCenter(0.0F, 0.0F);
         this.diskShadowSprite.setScale(2.0F);
         GameContext.instance.entityLayer.attachChild(this.diskShadowSprite);
         sprite.Sprite diskShadowRef = this.diskShadowSprite;
         float diskX = diskShadowRef.x;
         float shadowY = diskShadowRef.y;
         // The disk's top y is the shadow's bottom, minus twice the body region height (its height
         // after the scale by 2), minus a gap of 10. For example, if the shadow reports height 11
         // and the body 95, the disk goes at 496 + 11 - 190 - 10 = 307.
         float shadowBottom = diskShadowRef.getHeight() + shadowY;
         float diskHeight = this.diskBodyRegion.getHeight() * 2.0F;
         InteractableActor disk = new InteractableActor(diskX, shadowBottom - diskHeight - 10.0F, this.diskBodyRegion, scene, 0.0F, 18.0F);
         this.diskSprite = disk;
         this.diskSprite.setScaleCenter(0.0F, 0.0F);
         this.diskSprite.setScale(2.0F);
         // The disk is registered through addInteractable. Its EventQuest00402 hotspot, reachable
         // from all four facings, is set below, and stage 42 in applyQuestStage calls
         // removeHotSpot with that class name.
         StageBase.addInteractable(this.diskSprite);
         entity.Entity floatingDisk = this.diskSprite;
         float startY = floatingDisk.y;
         // One bob cycle is 0.35 from the start y to 4 above it, a 0.25 pause, 0.35 back and
         // another 0.25 pause, 1.2 in total. currentY equals startY because nothing has moved the
         // disk yet.
         modifier.AlphaModifier bobUp = new modifier.AlphaModifier(0.35F, startY, startY - 4.0F, 2);
         modifier.DelayModifier pauseUp = new modifier.DelayModifier(0.25F);
         float currentY = this.diskSprite.y;
         modifier.AlphaModifier bobDown = new modifier.AlphaModifier(0.35F, currentY - 4.0F, currentY, 2);
         modifier.DelayModifier pauseDown = new modifier.DelayModifier(0.25F);
         Modifier[] steps = new Modifier[]{bobUp, pauseUp, bobDown, pauseDown};
         SequenceModifier sequence = new SequenceModifier(null, null, steps);
         // The sequence is wrapped with a count of -1 and registered on the disk itself. Its
         // absolute y values assume the disk stays at the y computed above.
         modifier.ModifierAction loop = new modifier.ModifierAction(sequence, -1);
         floatingDisk.registerEntityModifier(loop);
         InteractableActor diskActor = this.diskSprite;
         String diskEvent = EventQuest00402.class.getName();
         Direction[] diskDirections = new Direction[]{up, down, left, right};
         diskActor.setHotspot(diskEvent, diskDirections, null);
         geometry.TiledTextureRegion animationRegion = this.diskAnimationRegion;
         // The animation sprite sits at (50, 45) inside the disk, so it takes the disk's scale and
         // motion. playSequence animates it and needs it to exist.
         sprite.AnimatedSprite animation = new sprite.AnimatedSprite(50.0F, 45.0F, animationRegion, scene);
         this.diskAnimationSprite = animation;
         this.diskSprite.attachChild(this.diskAnimationSprite);
      } else if (status.getQuestStage() == 44) {
         ActorType twinAType = ActorType.TWIN_A;
         ActorAbstract twinAActor = StageBase.createActor(twinAType, 452.0F, 832.0F, scene, down, 0.0F, false, false);
         this.twinA = twinAActor;
         twinAActor.assignEvent(EventQuest00406.class.getName(), "twin_a");
         ActorType twinBType = ActorType.TWIN_B;
         ActorAbstract twinBActor = StageBase.createActor(twinBType, 810.0F, 832.0F, scene, down, 0.0F, false, false);
         this.twinB = twinBActor;
         twinBActor.assignEvent(EventQuest00406.class.getName(), "twin_b");
      }

      // Called last so every entity exists before applyQuestStage runs. Its stage-42 to 44
      // branches touch shadowSprite and dragonSprite, created above.
      this.applyQuestStage();
   }

   @Override
   public final void loadResources(org.andengine.engine.Engine engine, resource.ResourceLoader resources) {
      // Dragon and disk textures load at every stage because onEnter builds the dragon
      // unconditionally and releaseResources unloads all four atlases without checks.
      options.TextureOptions textureOptions = options.TextureOptions.BILINEAR;
      atlas.TextureAtlas bodyAtlasCreated = TextureAtlasFactory.createAtlas(engine, 205, 203, textureOptions);
      this.bodyAtlas = bodyAtlasCreated;
      region.TextureRegion body = SpriteFactory.createRegion(bodyAtlasCreated, resources, "stage/library_center/dragonscholar_body.png", 0, 0);
      this.bodyRegion = body;
      region.TextureRegion shadow = SpriteFactory.createRegion(this.bodyAtlas, resources, "stage/library_center/dragonscholar_shadow.png", 103, 0);
      this.shadowRegion = shadow;
      this.bodyAtlas.load();
      atlas.BuildableBitmapTextureAtlas headAtlasCreated = TextureAtlasFactory.createBuildableAtlas(engine, 204, 298, textureOptions);
      this.headAtlas = headAtlasCreated;
      geometry.TiledTextureRegion head = SpriteFactory.createTiledRegion(headAtlasCreated, resources, "stage/library_center/dragonscholar_head.png", 2, 2);
      this.headRegion = head;

      try {
         org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder headBuilder = new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0);
         this.headAtlas.build(headBuilder);
         this.headAtlas.load();
      } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
         logging.ErrorLogger.log(e);
      }

      options.TextureOptions diskTextureOptions = options.TextureOptions.BILINEAR;
      // The 108 by 106 atlas puts the disk body at (0, 0) and its shadow at (0, 95), so the body
      // can be at most 95 tall and the shadow at most 11.
      atlas.TextureAtlas diskAtlas = TextureAtlasFactory.createAtlas(engine, 108, 106, diskTextureOptions);
      this.goldenDiskAtlas = diskAtlas;
      region.TextureRegion diskBody = SpriteFactory.createRegion(diskAtlas, resources, "stage/quest/q004_library_center_goldendisk_body.png", 0, 0);
      this.diskBodyRegion = diskBody;
      region.TextureRegion diskShadow = SpriteFactory.createRegion(this.goldenDiskAtlas, resources, "stage/quest/q004_library_center_goldendisk_shadow.png", 0, 95);
      this.diskShadowRegion = diskShadow;
      this.goldenDiskAtlas.load();
      atlas.BuildableBitmapTextureAtlas diskAnimationAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 126, 27, diskTextureOptions);
      this.animationAtlas = diskAnimationAtlas;
      // A 6 by 1 strip in a 126 by 27 atlas gives frames 0 to 5, each 21 by 27. playSequence and
      // CutsceneAnimationListener pick from these indices.
      geometry.TiledTextureRegion diskAnimation = SpriteFactory.createTiledRegion(diskAnimationAtlas, resources, "stage/quest/q004_library_center_goldendisk_animation.png", 6, 1);
      this.diskAnimationRegion = diskAnimation;

      // If the build fails, the error is logged and loading goes on without this atlas.
      try {
         org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder animationBuilder = new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0);
         this.animationAtlas.build(animationBuilder);
         this.animationAtlas.load();
      } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
         logging.ErrorLogger.log(e);
      }

      // The twins are spawned only at stage 44, matching onEnter, which creates them only then.
      if (this.questStatus.getQuestStage() == 44) {
         GameContext.instance.stageAssets.spawnActor(ActorType.TWIN_A, engine, resources);
         GameContext.instance.stageAssets.spawnActor(ActorType.TWIN_B, engine, resources);
      }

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
      // The dragon, head and shadow come from every onEnter. The disk, its animation and its
      // shadow are created together at stages 39 to 41, so diskSprite alone is tested for all
      // three. The animation sprite is detached before the disk that is its parent.
      if (this.shadowSprite != null) {
         this.shadowSprite.detachSelf();
         this.shadowSprite.dispose();
         this.shadowSprite = null;
      }

      this.dragonComponent.detachSelf();
      this.dragonComponent.dispose();
      this.dragonComponent = null;
      this.dragonSprite.detachSelf();
      this.dragonSprite.dispose();
      this.dragonSprite = null;
      if (this.diskSprite != null) {
         this.diskAnimationSprite.detachSelf();
         this.diskAnimationSprite.dispose();
         this.diskAnimationSprite = null;
         this.diskSprite.detachSelf();
         this.diskSprite.dispose();
         this.diskSprite = null;
         this.diskShadowSprite.detachSelf();
         this.diskShadowSprite.dispose();
         this.diskShadowSprite = null;
      }

      if (this.twinA != null) {
         this.twinA.detachSelf();
         this.twinA.dispose();
         this.twinA = null;
      }

      if (this.twinB != null) {
         this.twinB.detachSelf();
         this.twinB.dispose();
         this.twinB = null;
      }

   }

   @Override
   public final void releaseResources() {
      // All four atlases are unloaded without checks, so loadResources must have run first.
      this.bodyAtlas.unload();
      this.bodyAtlas = null;
      this.headAtlas.unload();
      this.headAtlas = null;
      this.goldenDiskAtlas.unload();
      this.goldenDiskAtlas = null;
      this.animationAtlas.unload();
      this.animationAtlas = null;
   }

   public final void shakeDragon() {
      // Clears the body sprite's modifiers, then starts a motion on the head from -95 to -92 over
      // 1.5 and back over 1.5, a 3 cycle, wrapped with the same count of -1 as the disk bob.
      this.dragonSprite.clearEntityModifiers();
      entity.Entity head = this.dragonComponent;
      modifier.AlphaModifier bobDown = new modifier.AlphaModifier(1.5F, -95.0F, -92.0F, 2);
      modifier.AlphaModifier bobUp = new modifier.AlphaModifier(1.5F, -92.0F, -95.0F, 2);
      Modifier[] steps = new Modifier[]{bobDown, bobUp};
      SequenceModifier sequence = new SequenceModifier(null, null, steps);
      modifier.ModifierAction loop = new modifier.ModifierAction(sequence, -1);
      head.registerEntityModifier(loop);
      // Head frames show tile 1 for 3750 and then tile 0 for 500, a cycle of 4250.
      long[] durations = new long[]{3750L, 500L};
      int[] frames = new int[]{1, 0};
      this.dragonComponent.animate(durations, frames);
   }

   /**
    * When full is true, disk frames 1 to 5 play; otherwise frames 0 to 2 play, at 200 per frame
    * with loop count 0. The listener mode matches (1 or 0), so the right idle loop starts when the
    * run ends, and then callback is told. This needs diskAnimationSprite, which exists only at
    * stages 39 to 41.
    */
   public final void playSequence(boolean full, CallbackDispatcher callback) {
      if (full) {
         sprite.AnimatedSprite animation = this.diskAnimationSprite;
         int[] frames = new int[]{1, 2, 3, 4, 5};
         CutsceneAnimationListener listener = new CutsceneAnimationListener(this, callback, 1);
         animation.animate(200L, frames, 0, listener);
      } else {
         sprite.AnimatedSprite animation = this.diskAnimationSprite;
         int[] frames = new int[]{0, 1, 2};
         CutsceneAnimationListener listener = new CutsceneAnimationListener(this, callback, 0);
         animation.animate(200L, frames, 0, listener);
      }

   }

   /** applyQuestStage under the name s45 EventQuest00402 sets the stage up by after the battle (quest stage 42). */
   public final void resetDragon() {
      applyQuestStage();
   }

   public final void applyQuestStage() {
      // Adds hotspots for the current stage on top of the exit hotspot from onEnter. Stages
      // outside 39 to 44 add nothing.
      switch(this.questStatus.getQuestStage()) {
      case 39:
      case 40:
      case 41:
         // Stages 39 to 41: a use-button hotspot for EventQuest00403 over the 72 by 40 rectangle
         // at (636, 596), reachable facing left, right or down.
         ArrayList diskHotSpots = GameContext.instance.hotSpots;
         HotSpotTriggerType diskTrigger = HotSpotTriggerType.TRIGGER_USE_BUTTON;
         Direction diskLeft = Direction.LEFT;
         Direction diskRight = Direction.RIGHT;
         Direction diskDown = Direction.DOWN;
         Direction[] diskDirections = new Direction[]{diskLeft, diskRight, diskDown};
         String diskEvent = EventQuest00403.class.getName();
         HotSpot diskHotSpot = new HotSpot(diskTrigger, diskDirections, 636.0F, 596.0F, 72.0F, 40.0F, diskEvent, null);
         diskHotSpots.add(diskHotSpot);
         break;
      case 42:
         // Stage 42 hides the shadow and starts the head motion. The removeHotSpot calls for the
         // 00402 and 00403 class names come before the 00403 hotspot is added again. A 180 by 40
         // talk hotspot at (580, 340), reachable facing left, right or up, starts EventQuest00404.
         this.shadowSprite.setVisible(false);
         this.shakeDragon();
         GameContext.instance.removeHotSpot(EventQuest00402.class.getName());
         GameContext.instance.removeHotSpot(EventQuest00403.class.getName());
         ArrayList useHotSpots = GameContext.instance.hotSpots;
         HotSpotTriggerType useTrigger = HotSpotTriggerType.TRIGGER_USE_BUTTON;
         Direction useLeft = Direction.LEFT;
         Direction useRight = Direction.RIGHT;
         Direction useDown = Direction.DOWN;
         Direction[] useDirections = new Direction[]{useLeft, useRight, useDown};
         String useEvent = EventQuest00403.class.getName();
         HotSpot useHotSpot = new HotSpot(useTrigger, useDirections, 636.0F, 596.0F, 72.0F, 40.0F, useEvent, null);
         useHotSpots.add(useHotSpot);
         ArrayList talkHotSpots = GameContext.instance.hotSpots;
         HotSpotTriggerType talkTrigger = HotSpotTriggerType.TRIGGER_TALK_BUTTON;
         Direction talkLeft = Direction.LEFT;
         Direction talkRight = Direction.RIGHT;
         Direction talkUp = Direction.UP;
         Direction[] talkDirections = new Direction[]{talkLeft, talkRight, talkUp};
         String talkEvent = EventQuest00404.class.getName();
         HotSpot talkHotSpot = new HotSpot(talkTrigger, talkDirections, 580.0F, 340.0F, 180.0F, 40.0F, talkEvent, null);
         talkHotSpots.add(talkHotSpot);
         break;
      case 43:
      case 44:
         // Stages 43 and 44 hide the dragon and its shadow and remove the three earlier quest
         // hotspots by class name. The rectangle at (636, 596) then starts Event4502, as in
         // DragonBraveStage.
         this.shadowSprite.setVisible(false);
         this.dragonSprite.setVisible(false);
         GameContext.instance.removeHotSpot(EventQuest00402.class.getName());
         GameContext.instance.removeHotSpot(EventQuest00403.class.getName());
         GameContext.instance.removeHotSpot(EventQuest00404.class.getName());
         ArrayList nextHotSpots = GameContext.instance.hotSpots;
         HotSpotTriggerType nextTrigger = HotSpotTriggerType.TRIGGER_USE_BUTTON;
         Direction nextLeft = Direction.LEFT;
         Direction nextRight = Direction.RIGHT;
         Direction nextDown = Direction.DOWN;
         Direction[] nextDirections = new Direction[]{nextLeft, nextRight, nextDown};
         String nextEvent = Event4502.class.getName();
         HotSpot nextHotSpot = new HotSpot(nextTrigger, nextDirections, 636.0F, 596.0F, 72.0F, 40.0F, nextEvent, null);
         nextHotSpots.add(nextHotSpot);
         break;
      default:
         break;
      }

   }
}
