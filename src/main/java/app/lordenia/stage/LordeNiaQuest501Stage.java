/*
 * Lays out the desert house for one quest. The stage variant read from LordeNiaStageAssets chooses
 * the door hotspots and the pair of actors, and every actor's hotspot starts EventQuest00501, with
 * only the string passed alongside differing. loadResources spawns the same variant's actor types
 * through stageAssets, onEnter creates and wires the actors, and disposeActors tears them down.
 * The four actor fields are shared by onEnter and disposeActors, and at most the two matching the
 * variant are ever set.
 */
package app.lordenia.stage;

import app.hotspot.HotSpot;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s38_desert_house.LordeNiaStageAssets;
import com.torrono.beyondcode.brinolin.stage.s38_desert_house.Event3801A;
import com.torrono.beyondcode.brinolin.stage.s38_desert_house.Event3802;
import com.torrono.beyondcode.brinolin.stage.s38_desert_house.EventQuest00501;

import stage.StageBase;

import game.GameContext;
import scene.SceneContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

/**
 * Desert house stage layout in which every actor's hot spot runs EventQuest00501.
 * @see StageBase method descriptions.
 */
public final class LordeNiaQuest501Stage extends StageBase {

   /**
    * Set only in variant 1 by onEnter and cleared by disposeActors; the other three fields follow
    * the same pattern, with the woman and informant belonging to variant 0.
    */
   public ActorAbstract desertRichman01Actor;
   public ActorAbstract desertRichwoman01Actor;
   public ActorAbstract desertWoman03Actor;
   public ActorAbstract desertInformantActor;

   public LordeNiaQuest501Stage() { }

   /**
    * Adds this variant's hotspots to the global GameContext list, then creates the actors; a
    * variant other than 0 or 1 gets neither.
    */
   @Override
   public final void onEnter(final SceneContext sceneContext) {
       //Depending in which variation we are in, we spawn different hotspots.
       LordeNiaStageAssets stage = (LordeNiaStageAssets) GameContext.instance.stageAssets;
       switch (stage.getStageVariant()) {
           // Variant 0 has a single door hotspot at 128,428 facing LEFT, while variant 1 puts its
           // door at 712,428 facing RIGHT and adds a button hotspot that runs Event3802; both
           // doors run Event3801A.
           case 0:
               GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.LEFT}, 128f, 428f, 36f, 40f, Event3801A.class.getName()));
               break;
           case 1:
               GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.RIGHT}, 712f, 428f, 32f, 40f, Event3801A.class.getName()));
               GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 180f, 304f, 44, 20, Event3802.class.getName()));
               break;
           default: break;
       }

       if (stage.getStageVariant() == 0) {
           this.desertWoman03Actor = StageBase.createActor(ActorType.DESERT_WOMAN_03, 324f, 252f, sceneContext, Direction.LEFT, 30f, true, false);
           this.desertWoman03Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_ZalnoBexDesertWoman03Actor.getValue());
           // All four hotspots of this stage start the same EventQuest00501, so the string
           // argument is the only thing that differs between them.
           this.desertWoman03Actor.createDefaultHotSpot(EventQuest00501.class.getName(), "desert_woman_03");
           this.desertInformantActor = StageBase.createActor(ActorType.DESERT_INFORMANT, 612f, 356f, sceneContext, Direction.DOWN, 30f, false, false);
           this.desertInformantActor.createHotSpot(EventQuest00501.class.getName(), new Direction[]{Direction.RIGHT, Direction.UP, Direction.DOWN}, "desert_informant");
       } else if (stage.getStageVariant() == 1) {
           this.desertRichman01Actor = StageBase.createActor(ActorType.DESERT_RICHMAN_01, 564f, 400f, sceneContext, Direction.DOWN, 40f, false, false);
           this.desertRichman01Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_LordeNiaDesertRichMan01Actor.getValue());
           this.desertRichman01Actor.createDefaultHotSpot(EventQuest00501.class.getName(), "desert_richman_01");
           this.desertRichwoman01Actor = StageBase.createActor(ActorType.DESERT_RICHWOMAN_01, 392f, 340f, sceneContext, Direction.DOWN, 0f, true, false);
           this.desertRichwoman01Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_LordeNiaDesertRichWoman01Actor.getValue());
           this.desertRichwoman01Actor.createHotSpot(EventQuest00501.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.DOWN}, "desert_richwoman_01");
       }

   }

   @Override
   public final void loadResources(final Engine engine, final ResourceLoader resourceLoader) {
       // Any non-zero variant loads the rich couple, though onEnter only creates them for variant
       // 1; variant 0 loads the informant and desert woman that onEnter places.
       if (((LordeNiaStageAssets) GameContext.instance.stageAssets).getStageVariant() == 0) {
           GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_INFORMANT, engine, resourceLoader);
           GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_WOMAN_03, engine, resourceLoader);
       } else {
           GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_RICHMAN_01, engine, resourceLoader);
           GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_RICHWOMAN_01, engine, resourceLoader);
       }

   }

   /**
    * No time-slot reaction; the layout depends only on the stage variant.
    */
   @Override
   public final void onTimeSlotChanged(final TimeSlot timeSlot) {
   }

   /**
    * Disposes stage actors.
    */
   @Override
   public final void disposeActors() {
       // Each actor is detached, disposed and then nulled, so fields never set for the current
       // variant are skipped and a second call does nothing.
       if (this.desertRichman01Actor != null) {
           this.desertRichman01Actor.detach();
           this.desertRichman01Actor.dispose();
           this.desertRichman01Actor = null;
       }

       if (this.desertRichwoman01Actor != null) {
           this.desertRichwoman01Actor.detach();
           this.desertRichwoman01Actor.dispose();
           this.desertRichwoman01Actor = null;
       }

       if (this.desertWoman03Actor != null) {
           this.desertWoman03Actor.detach();
           this.desertWoman03Actor.dispose();
           this.desertWoman03Actor = null;
       }

       if (this.desertInformantActor != null) {
           this.desertInformantActor.detach();
           this.desertInformantActor.dispose();
           this.desertInformantActor = null;
       }

   }

   /**
    * Releases stage textures.
    */
   @Override
   public final void releaseResources() { }

   /**
    * Gets the stage weather effect type.
    * @return
    *    The stage weather effect type.
    */
   @Override
   public final WeatherEffectType getWeatherEffectType() {
       // The weather is fixed to NORMAL regardless of variant or time slot.
       return WeatherEffectType.NORMAL;
   }
}
