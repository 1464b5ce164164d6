/*
 * Builds a scene whose exit trigger and student cast depend on the stage number of the quest
 * status at index 4 of the shared quest list. The stage is read again on every check, so each call
 * sees the current progress. loadResources asks stageAssets for the five actor types only below
 * stage 53, and onEnter creates actors under the same bound, so the two limits must change
 * together. disposeActors detaches, disposes and clears whichever actor fields onEnter filled.
 */
package app.oblalor;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s67_clock_room.OblaLorAssets;
import com.torrono.beyondcode.brinolin.stage.s67_clock_room.Event6701A;
import com.torrono.beyondcode.brinolin.stage.s67_clock_room.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s67_clock_room.EventQuest00503;
import com.torrono.beyondcode.brinolin.stage.s67_clock_room.EventQuest00504;

import game.GameContext;
import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

import stage.StageBase;

public final class AcademyOblaLorScene extends StageBase {
   /**
    * Only the QuestStatus object is captured at construction; getQuestStage is called at each use,
    * so later quest progress still changes what onEnter builds.
    */
   public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);
   public ActorAbstract academyMaster;
   public ActorAbstract studentMan01;
   public ActorAbstract studentMan03;
   public ActorAbstract studentWoman01;
   public ActorAbstract studentWoman02;

   @Override
   public final void onEnter(SceneContext context) {
      OblaLorAssets assets = (OblaLorAssets) GameContext.instance.stageAssets;
      // The cutoff for the trigger is 45 while the cutoff for the cast is 53: at stage 44 the up
      // trigger starts EventQuest00501, at 45 through 52 it starts Event6701A while the students
      // are still present.
      if (this.questStatus.getQuestStage() < 45) {
         GameContext.instance.hotSpots.add(assets.sceneHelper.createTrigger(Direction.UP, EventQuest00501.class.getName()));
      } else {
         GameContext.instance.hotSpots.add(assets.sceneHelper.createTrigger(Direction.UP, Event6701A.class.getName()));
      }

      if (this.questStatus.getQuestStage() < 53) {
         // The master appears only up to stage 45, so from stage 46 to 52 the students are created
         // without him and academyMaster stays null.
         if (this.questStatus.getQuestStage() <= 45) {
            this.academyMaster = createActor(ActorType.ACADEMY_MASTER, 438.0F, 508.0F, context, Direction.DOWN, 0.0F, false, false);
            this.academyMaster.createHotSpot(EventQuest00504.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP}, null);
         }

         // Every student gets a tint from its own QuestFlagColorType entry and a default hot spot
         // that opens EventQuest00503 with the student's key string.
         this.studentMan01 = createActor(ActorType.ACADEMY_STUDENT_MAN_01, 348.0F, 564.0F, context, Direction.RIGHT, 0.0F, true, false);
         this.studentMan01.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_OblaLor_AcademyStudentMan01Actor.getValue());
         this.studentMan01.createDefaultHotSpot(EventQuest00503.class.getName(), "academy_student_man_01");
         this.studentMan03 = createActor(ActorType.ACADEMY_STUDENT_MAN_03, 532.0F, 478.0F, context, Direction.DOWN, 0.0F, false, false);
         this.studentMan03.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_OblaLor_AcademyStudentMan03Actor.getValue());
         this.studentMan03.createDefaultHotSpot(EventQuest00503.class.getName(), "academy_student_man_03");
         this.studentWoman01 = createActor(ActorType.ACADEMY_STUDENT_WOMAN_01, 532.0F, 556.0F, context, Direction.UP, 0.0F, false, false);
         this.studentWoman01.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_OblaLor_AcademyStudentWoman01Actor.getValue());
         this.studentWoman01.createDefaultHotSpot(EventQuest00503.class.getName(), "academy_student_woman_01");
         this.studentWoman02 = createActor(ActorType.ACADEMY_STUDENT_WOMAN_02, 306.0F, 604.0F, context, Direction.RIGHT, 0.0F, false, false);
         this.studentWoman02.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_OblaLor_AcademyStudentWoman02Actor.getValue());
         this.studentWoman02.createDefaultHotSpot(EventQuest00503.class.getName(), "academy_student_woman_02");
         // This runs after the master is created, and stage ≤ 44 implies the ≤ 45 branch above
         // ran, so academyMaster is never null here.
         if (this.questStatus.getQuestStage() <= 44) {
            this.academyMaster.playWalkAnimation(Direction.DOWN, 4);
         }

         // Only at exactly stage 44 are the students turned: studentMan03 and studentWoman01,
         // created facing down and up, now face left, and the other two keep facing right.
         if (this.questStatus.getQuestStage() == 44) {
            this.studentMan01.standFacing(Direction.RIGHT);
            this.studentMan03.standFacing(Direction.LEFT);
            this.studentWoman01.standFacing(Direction.LEFT);
            this.studentWoman02.standFacing(Direction.RIGHT);
         }
      }
   }

   @Override
   public final void loadResources(Engine engine, ResourceLoader resourceLoader) {
      // Must use the same stage bound as onEnter, or createActor would run for actor types whose
      // assets were never spawned.
      if (this.questStatus.getQuestStage() < 53) {
         GameContext.instance.stageAssets.spawnActor(ActorType.ACADEMY_MASTER, engine, resourceLoader);
         GameContext.instance.stageAssets.spawnActor(ActorType.ACADEMY_STUDENT_MAN_01, engine, resourceLoader);
         GameContext.instance.stageAssets.spawnActor(ActorType.ACADEMY_STUDENT_MAN_03, engine, resourceLoader);
         GameContext.instance.stageAssets.spawnActor(ActorType.ACADEMY_STUDENT_WOMAN_01, engine, resourceLoader);
         GameContext.instance.stageAssets.spawnActor(ActorType.ACADEMY_STUDENT_WOMAN_02, engine, resourceLoader);
      }
   }

   /**
    * The scene ignores time slot changes, so actors keep their placement all day.
    */
   @Override
   public final void onTimeSlotChanged(TimeSlot timeSlot) {
   }

   @Override
   public final void disposeActors() {
      // Null checks are needed because the master is absent from stage 46 and every actor is
      // absent from stage 53; clearing each field makes a second call do nothing.
      if (this.academyMaster != null) {
         this.academyMaster.detach();
         this.academyMaster.dispose();
         this.academyMaster = null;
      }

      if (this.studentMan01 != null) {
         this.studentMan01.detach();
         this.studentMan01.dispose();
         this.studentMan01 = null;
      }

      if (this.studentMan03 != null) {
         this.studentMan03.detach();
         this.studentMan03.dispose();
         this.studentMan03 = null;
      }

      if (this.studentWoman01 != null) {
         this.studentWoman01.detach();
         this.studentWoman01.dispose();
         this.studentWoman01 = null;
      }

      if (this.studentWoman02 != null) {
         this.studentWoman02.detach();
         this.studentWoman02.dispose();
         this.studentWoman02 = null;
      }
   }

   /**
    * Nothing is freed here; actor cleanup happens in disposeActors.
    */
   @Override
   public final void releaseResources() {
   }

   @Override
   public final WeatherEffectType getWeatherEffectType() {
      // The weather effect is always NORMAL whatever the quest stage.
      return WeatherEffectType.NORMAL;
   }
}
