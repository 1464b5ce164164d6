/*
 * Sets up a highland attic stage whose bird folk actors each open an EventQuest00501 event when
 * used. onEnter adds a door hot spot on every entry and a button hot spot for entry point 2. It
 * then creates, tints and gives hot spots to the actors chosen by the entry point index and the
 * time slot captured at construction. loadResources loads actor types by entry point index alone,
 * and disposeActors detaches, disposes and clears whichever actor fields onEnter filled. The time
 * slot is read once and onTimeSlotChanged does nothing, so the cast does not change while this
 * instance lives.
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
import com.torrono.beyondcode.brinolin.stage.s43_highland_attic.Event4301A;
import com.torrono.beyondcode.brinolin.stage.s43_highland_attic.Event4302;
import com.torrono.beyondcode.brinolin.stage.s43_highland_attic.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s43_highland_attic.HighlandAtticStageAssets;

import app.hotspot.HotSpot;

import game.GameContext;
import stage.StageBase;

import scene.SceneContext;

import resource.ResourceLoader;

public final class HighlandAtticBirdFolkQuest501Stage extends StageBase {
   /**
    * Read from GeneralParameter.current once, when the stage object is built; every branch in
    * onEnter compares against this copy, not a live value.
    */
   public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
   /**
    * Each actor field stays null unless its branch in onEnter creates it, which is why
    * disposeActors checks each one before releasing it.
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
      // Added before the switch and independent of it, so this door hot spot exists for every
      // entry point, even one where no actor is created.
      gameContext.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] {Direction.DOWN}, 80.0F, 388.0F, 28.0F, 24.0F, Event4301A.class.getName()));
      // Only entry point 2 gets the button hot spot; it matches case 2 below, the one branch that
      // creates its actors at every time slot.
      if (assets.getEntryPointIndex() == 2) {
         GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 424.0F, 288.0F, 32.0F, 40.0F, Event4302.class.getName()));
      }

      // Which actors appear depends on the entry point and the time of day.
      switch(assets.getEntryPointIndex()) {
      case 0:
         // Entry 0 places the woman in one of two ways. At DUSK she stands at 284,424 facing left
         // with a default hot spot. At NIGHT she stands at 420,232 facing up, with a hot spot
         // usable only from UP or LEFT. Any other slot leaves birdFolkWoman03 null.
         if (this.timeSlot == TimeSlot.DUSK) {
            this.birdFolkWoman03 = StageBase.createActor(ActorType.BIRD_FOLK_WOMAN_03, 284.0F, 424.0F, sceneContext, Direction.LEFT, 40.0F, false, false);
            this.birdFolkWoman03.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_HighlandAttic_A_BirdFolkWoman03Actor.getValue());
            // This event class comes from the s41_highland_house package, not the imported attic
            // one, so both packages' EventQuest00501 classes are used on this stage; its key
            // carries an attic_ prefix, unlike the attic-package keys.
            this.birdFolkWoman03.createDefaultHotSpot(com.torrono.beyondcode.brinolin.stage.s41_highland_house.EventQuest00501.class.getName(), "attic_a_birdfolk_woman_03");
         } else if (this.timeSlot == TimeSlot.NIGHT) {
            this.birdFolkWoman03 = StageBase.createActor(ActorType.BIRD_FOLK_WOMAN_03, 420.0F, 232.0F, sceneContext, Direction.UP, 0.0F, false, false);
            this.birdFolkWoman03.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_HighlandAttic_A_BirdFolkWoman03Actor.getValue());
            this.birdFolkWoman03.createHotSpot(com.torrono.beyondcode.brinolin.stage.s41_highland_house.EventQuest00501.class.getName(), new Direction[]{Direction.UP, Direction.LEFT}, "attic_a_birdfolk_woman_03");
         }
         break;
      case 1:
         // The girl is present at every slot except NIGHT, the reverse of entry 0, which shows its
         // actor only at DUSK or NIGHT.
         if (this.timeSlot != TimeSlot.NIGHT) {
            this.birdFolkGirl01 = StageBase.createActor(ActorType.BIRD_FOLK_GIRL_01, 232.0F, 296.0F, sceneContext, Direction.LEFT, 0.0F, true, false);
            this.birdFolkGirl01.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_HighlandAttic_B_BirdFolkGirl01Actor.getValue());
            this.birdFolkGirl01.createHotSpot(EventQuest00501.class.getName(), new Direction[]{Direction.RIGHT, Direction.UP, Direction.DOWN}, "b_birdfolk_girl_01");
         }
         break;
      case 2:
         // Entry 2 creates both actors unconditionally, so these two fields are non-null after any
         // entry through point 2.
         this.birdFolkChild01 = StageBase.createActor(ActorType.BIRD_FOLK_CHILD_01, 284.0F, 424.0F, sceneContext, Direction.LEFT, 40.0F, false, false);
         this.birdFolkChild01.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_HighlandAttic_C_BirdFolkChild01Actor.getValue());
         this.birdFolkChild01.createDefaultHotSpot(EventQuest00501.class.getName(), "c_birdfolk_child_01");
         this.birdFolkMan03 = StageBase.createActor(ActorType.BIRD_FOLK_MAN_03, 560.0F, 232.0F, sceneContext, Direction.UP, 0.0F, false, false);
         this.birdFolkMan03.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_HighlandAttic_C_BirdFolkMan03Actor.getValue());
         this.birdFolkMan03.createHotSpot(EventQuest00501.class.getName(), new Direction[]{Direction.UP, Direction.RIGHT}, "c_birdfolk_man_03");
         break;
      case 3:
         // Entry 3 creates three actors together at DUSK or NIGHT and none at other slots. With no
         // default branch, an entry index outside 0 to 3 gets only the door hot spot.
         if (this.timeSlot == TimeSlot.DUSK || this.timeSlot == TimeSlot.NIGHT) {
            this.birdFolkMan01 = StageBase.createActor(ActorType.BIRD_FOLK_MAN_01, 208.0F, 232.0F, sceneContext, Direction.UP, 0.0F, false, false);
            this.birdFolkMan01.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_HighlandAttic_D_BirdFolkMan01Actor.getValue());
            this.birdFolkMan01.createHotSpot(EventQuest00501.class.getName(), new Direction[]{Direction.RIGHT, Direction.UP}, "d_birdfolk_man_01");
            this.birdFolkWoman01 = StageBase.createActor(ActorType.BIRD_FOLK_WOMAN_01, 388.0F, 312.0F, sceneContext, Direction.RIGHT, 0.0F, false, false);
            this.birdFolkWoman01.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_AldaTo_D_BirdFolkWoman01Actor.getValue());
            // Like the entry 0 woman, this actor triggers the house-package event with an
            // attic_-prefixed key, while its two neighbours use the attic-package event.
            this.birdFolkWoman01.createHotSpot(com.torrono.beyondcode.brinolin.stage.s41_highland_house.EventQuest00501.class.getName(), new Direction[]{Direction.UP, Direction.DOWN, Direction.LEFT}, "attic_d_birdfolk_woman_01");
            this.birdFolkWoman02 = StageBase.createActor(ActorType.BIRD_FOLK_WOMAN_02, 496.0F, 368.0F, sceneContext, Direction.UP, 40.0F, false, false);
            this.birdFolkWoman02.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_AldaTo_D_BirdFolkWoman03Actor.getValue());
            this.birdFolkWoman02.createDefaultHotSpot(EventQuest00501.class.getName(), "d_birdfolk_woman_02");
         }
      }

   }

   @Override
   public final void loadResources(org.andengine.engine.Engine engine, ResourceLoader resourceLoader) {
      // Picks actor types by entry point index only, ignoring the time slot. For example, entry 3
      // at a slot other than DUSK or NIGHT still loads three types that onEnter then does not
      // create.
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
    * Empty, so a time slot change while on this stage neither adds nor removes actors.
    */
   @Override
   public final void onTimeSlotChanged(TimeSlot slot) {
   }

   @Override
   public final void disposeActors() {
      // Each actor is detached, then disposed, then set to null, so a second call finds every
      // field null and does nothing.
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
    * Nothing is released here; the actor types loaded through stageAssets.spawnActor are not freed
    * by this class.
    */
   @Override
   public final void releaseResources() {
   }

   @Override
   public final WeatherEffectType getWeatherEffectType() {
      // The same null is returned for every entry point and time slot.
      return null;
   }
}
