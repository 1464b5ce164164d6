/*
 * Sets up the highland attic stage's bird folk, giving most actors their own quest event class.
 * onEnter adds a door hot spot on every entry and a button hot spot for entry point 2. It then
 * creates, tints and wires the actors chosen by the entry point index and the time slot captured
 * at construction. loadResources loads actor types by entry point index alone, and disposeActors
 * detaches, disposes and clears whichever actor fields onEnter filled. Because the time slot is
 * copied once and onTimeSlotChanged is empty, the actors present stay fixed for the life of the
 * instance.
 */
package app.stage.highlandattic;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.EventQuest00409;
import com.torrono.beyondcode.brinolin.stage.s43_highland_attic.Event4301A;
import com.torrono.beyondcode.brinolin.stage.s43_highland_attic.Event4302;
import com.torrono.beyondcode.brinolin.stage.s43_highland_attic.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s43_highland_attic.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s43_highland_attic.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s43_highland_attic.EventQuest00404;
import com.torrono.beyondcode.brinolin.stage.s43_highland_attic.EventQuest00405;
import com.torrono.beyondcode.brinolin.stage.s43_highland_attic.EventQuest00406;
import com.torrono.beyondcode.brinolin.stage.s43_highland_attic.HighlandAtticStageAssets;

import app.hotspot.HotSpot;

import game.GameContext;
import stage.StageBase;

import scene.SceneContext;

import resource.ResourceLoader;

public final class HighlandAtticBirdFolkStage extends StageBase {
   /**
    * Copied from GeneralParameter.current when the stage object is constructed; onEnter branches
    * on this copy, so a later slot change is not seen here.
    */
   public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
   /**
    * These stay null unless onEnter's branch for the current entry point and slot assigns them;
    * disposeActors depends on that null to skip absent actors.
    */
   public ActorAbstract birdFolkChild01;
   public ActorAbstract birdFolkGirl01;
   public ActorAbstract birdFolkMan01;
   public ActorAbstract birdFolkMan03;
   public ActorAbstract birdFolkWoman01;
   public ActorAbstract birdFolkWoman02;
   public ActorAbstract birdFolkWoman03;

   @Override
   public final void onEnter(SceneContext sceneContext) {
      GameContext gameContext = GameContext.instance;
      HighlandAtticStageAssets assets = (HighlandAtticStageAssets)gameContext.stageAssets;
      // This door hot spot is added ahead of the switch for every entry point, so it exists even
      // when the slot leaves the stage without actors.
      gameContext.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] {Direction.DOWN}, 80.0F, 388.0F, 28.0F, 24.0F, Event4301A.class.getName()));
      // Only entry point 2 gets the button hot spot, matching case 2, the one branch that fills
      // its actors at every time slot.
      if (assets.getEntryPointIndex() == 2) {
         GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 424.0F, 288.0F, 32.0F, 40.0F, Event4302.class.getName()));
      }

      // Which actors appear depends on the entry point and the time of day.
      switch(assets.getEntryPointIndex()) {
      case 0:
         // At DUSK the woman stands at 284,424 facing left with a default hot spot. At NIGHT she
         // stands at 420,232 facing up, reachable only from UP or LEFT. Other slots leave her
         // null.
         if (this.timeSlot == TimeSlot.DUSK) {
            this.birdFolkWoman03 = StageBase.createActor(ActorType.BIRD_FOLK_WOMAN_03, 284.0F, 424.0F, sceneContext, Direction.LEFT, 40.0F, false, false);
            this.birdFolkWoman03.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_HighlandAttic_A_BirdFolkWoman03Actor.getValue());
            // Each actor maps to a distinct event: this woman to EventQuest00401, man01 to 00402,
            // woman02 to 00403, man03 to 00404, the child to 00405 and the girl to 00406. Woman01
            // alone uses EventQuest00409 from the house package.
            this.birdFolkWoman03.createDefaultHotSpot(EventQuest00401.class.getName(), "highland_attic");
         } else if (this.timeSlot == TimeSlot.NIGHT) {
            this.birdFolkWoman03 = StageBase.createActor(ActorType.BIRD_FOLK_WOMAN_03, 420.0F, 232.0F, sceneContext, Direction.UP, 0.0F, false, false);
            this.birdFolkWoman03.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_HighlandAttic_A_BirdFolkWoman03Actor.getValue());
            this.birdFolkWoman03.createHotSpot(EventQuest00401.class.getName(), new Direction[]{Direction.UP, Direction.LEFT}, "highland_attic");
         }
         break;
      case 1:
         // The girl appears at every slot except NIGHT, the opposite of entry 0.
         if (this.timeSlot != TimeSlot.NIGHT) {
            this.birdFolkGirl01 = StageBase.createActor(ActorType.BIRD_FOLK_GIRL_01, 232.0F, 296.0F, sceneContext, Direction.LEFT, 0.0F, true, false);
            this.birdFolkGirl01.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_HighlandAttic_B_BirdFolkGirl01Actor.getValue());
            // The girl, child, man03, man01 and woman02 pass a null key, while both women that use
            // the key pass "highland_attic".
            this.birdFolkGirl01.createHotSpot(EventQuest00406.class.getName(), new Direction[]{Direction.RIGHT, Direction.UP, Direction.DOWN}, null);
         }
         break;
      case 2:
         // Entry 2 has no time check, so both the child and man03 exist after any entry through
         // point 2.
         this.birdFolkChild01 = StageBase.createActor(ActorType.BIRD_FOLK_CHILD_01, 284.0F, 424.0F, sceneContext, Direction.LEFT, 40.0F, false, false);
         this.birdFolkChild01.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_HighlandAttic_C_BirdFolkChild01Actor.getValue());
         this.birdFolkChild01.createDefaultHotSpot(EventQuest00405.class.getName(), null);
         this.birdFolkMan03 = StageBase.createActor(ActorType.BIRD_FOLK_MAN_03, 560.0F, 232.0F, sceneContext, Direction.UP, 0.0F, false, false);
         this.birdFolkMan03.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_HighlandAttic_C_BirdFolkMan03Actor.getValue());
         this.birdFolkMan03.createHotSpot(EventQuest00404.class.getName(), new Direction[]{Direction.UP, Direction.RIGHT}, null);
         break;
      case 3:
         // Entry 3 fills three actors only at DUSK or NIGHT. There is no default branch, so an
         // index outside 0 to 3 creates no actors and gets just the door hot spot.
         if (this.timeSlot == TimeSlot.DUSK || this.timeSlot == TimeSlot.NIGHT) {
            this.birdFolkMan01 = StageBase.createActor(ActorType.BIRD_FOLK_MAN_01, 208.0F, 232.0F, sceneContext, Direction.UP, 0.0F, false, false);
            this.birdFolkMan01.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_HighlandAttic_D_BirdFolkMan01Actor.getValue());
            this.birdFolkMan01.createHotSpot(EventQuest00402.class.getName(), new Direction[]{Direction.RIGHT, Direction.UP}, null);
            this.birdFolkWoman01 = StageBase.createActor(ActorType.BIRD_FOLK_WOMAN_01, 388.0F, 312.0F, sceneContext, Direction.RIGHT, 0.0F, false, false);
            this.birdFolkWoman01.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_AldaTo_D_BirdFolkWoman01Actor.getValue());
            // The only actor here wired to the s41_highland_house package, through
            // EventQuest00409.
            this.birdFolkWoman01.createHotSpot(EventQuest00409.class.getName(), new Direction[]{Direction.UP, Direction.DOWN, Direction.LEFT}, "highland_attic");
            this.birdFolkWoman02 = StageBase.createActor(ActorType.BIRD_FOLK_WOMAN_02, 496.0F, 368.0F, sceneContext, Direction.UP, 40.0F, false, false);
            this.birdFolkWoman02.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_HighlandAttic_D_BirdFolkWoman02Actor.getValue());
            this.birdFolkWoman02.createDefaultHotSpot(EventQuest00403.class.getName(), null);
         }
      }

   }

   @Override
   public final void loadResources(org.andengine.engine.Engine engine, ResourceLoader resourceLoader) {
      // Selection uses the entry point index only. For example, entry 1 at NIGHT still loads the
      // girl's type although onEnter leaves her out.
      switch(((HighlandAtticStageAssets)GameContext.instance.stageAssets).getEntryPointIndex()) {
      case 0:
         GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_WOMAN_03, engine, resourceLoader);
         break;
      case 1:
         GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_GIRL_01, engine, resourceLoader);
         break;
      case 2:
         GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_CHILD_01, engine, resourceLoader);
         GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_MAN_03, engine, resourceLoader);
         break;
      case 3:
         GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_MAN_01, engine, resourceLoader);
         GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_WOMAN_01, engine, resourceLoader);
         GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_WOMAN_02, engine, resourceLoader);
      }

   }

   /**
    * Empty, so changing the slot while on this stage adds and removes no actors.
    */
   @Override
   public final void onTimeSlotChanged(TimeSlot slot) {
   }

   @Override
   public final void disposeActors() {
      // Detach comes before dispose for each actor, and each field is then nulled, so repeating
      // the call is harmless.
      if (this.birdFolkChild01 != null) {
         this.birdFolkChild01.detach();
         this.birdFolkChild01.dispose();
         this.birdFolkChild01 = null;
      }

      if (this.birdFolkGirl01 != null) {
         this.birdFolkGirl01.detach();
         this.birdFolkGirl01.dispose();
         this.birdFolkGirl01 = null;
      }

      if (this.birdFolkMan01 != null) {
         this.birdFolkMan01.detach();
         this.birdFolkMan01.dispose();
         this.birdFolkMan01 = null;
      }

      if (this.birdFolkMan03 != null) {
         this.birdFolkMan03.detach();
         this.birdFolkMan03.dispose();
         this.birdFolkMan03 = null;
      }

      if (this.birdFolkWoman01 != null) {
         this.birdFolkWoman01.detach();
         this.birdFolkWoman01.dispose();
         this.birdFolkWoman01 = null;
      }

      if (this.birdFolkWoman02 != null) {
         this.birdFolkWoman02.detach();
         this.birdFolkWoman02.dispose();
         this.birdFolkWoman02 = null;
      }

      if (this.birdFolkWoman03 != null) {
         this.birdFolkWoman03.detach();
         this.birdFolkWoman03.dispose();
         this.birdFolkWoman03 = null;
      }

   }

   /**
    * Nothing to release; actor types loaded through stageAssets.spawnActor are not freed here.
    */
   @Override
   public final void releaseResources() {
   }

   @Override
   public final WeatherEffectType getWeatherEffectType() {
      // The same null is returned regardless of entry point or time slot.
      return null;
   }
}
