/*
 * Builds the desert house stage, whose contents follow two quest states read from EventParameter.
 * Entry 97 drives the desert woman and informant in variant 0, and entry 104, the bank quest,
 * decides whether variant 1 also gets three extra actors and a table sprite. The variant from
 * LordeNiaStageAssets picks the door hotspots and actors, whose hotspots run EventQuest00401,
 * 00403, 00404, 00405 or, for the three extra actors, 00406. onEnter relies on loadResources
 * having run first, because the table region it draws from is only created there. disposeActors
 * and releaseResources undo the actors and the table atlas respectively.
 */
package app.lordenia.stage;

import sprite.Sprite;

import app.hotspot.HotSpot;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s38_desert_house.LordeNiaStageAssets;
import com.torrono.beyondcode.brinolin.stage.s38_desert_house.Event3801A;
import com.torrono.beyondcode.brinolin.stage.s38_desert_house.Event3802;
import com.torrono.beyondcode.brinolin.stage.s38_desert_house.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s38_desert_house.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s38_desert_house.EventQuest00404;
import com.torrono.beyondcode.brinolin.stage.s38_desert_house.EventQuest00405;
import com.torrono.beyondcode.brinolin.stage.s38_desert_house.EventQuest00406;

import graphics.SpriteFactory;

import options.TextureOptions;

import stage.StageBase;

import atlas.TextureAtlas;

import game.GameContext;
import region.TextureRegion;

import scene.SceneContext;

import org.andengine.engine.Engine;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public final class LordeNiaStage extends StageBase {
   /**
    * Child sprite hung on the stage assets' tableSprite in onEnter; it is non-null only after
    * variant 1 was entered with the bank condition met.
    */
   public Sprite tableAnimation;
   /**
    * Quest entry 97, fixed by the constructor; its stage gates the walking desert woman at stage 1
    * and the informant from stage 5 on.
    */
   public final QuestStatus desertQuestStatus;
   public ActorAbstract beachMan04Actor;
   public ActorAbstract birdFolkWoman03Actor;
   public ActorAbstract desertRichman01Actor;
   public ActorAbstract desertRichwoman01Actor;
   public ActorAbstract desertWoman03Actor;
   public ActorAbstract desertInformantActor;
   public ActorAbstract richman01Actor;
   /**
    * Atlas created and loaded by loadResources only under the bank condition, and unloaded by
    * releaseResources; tableBackground is its region cut from the table image at 0,0.
    */
   public TextureAtlas tableSprite;
   public TextureRegion tableBackground;
   /**
    * Quest entry 104; when it is completed or at stage 4, it adds the rich man, beach man,
    * bird-folk woman and table to variant 1.
    */
   public final QuestStatus bankQuestStatus;

   /**
    * Only the references to the list entries are fixed here; their stage and completion are
    * queried each time onEnter and loadResources run.
    */
   public LordeNiaStage() {
      QuestStatus status = EventParameter.instance.questStatusList.get(3);
      this.desertQuestStatus = EventParameter.instance.questStatusList.get(97);
      this.bankQuestStatus = EventParameter.instance.questStatusList.get(104);
   }

   @Override
   public final void onEnter(final SceneContext sceneContext) {
       //Depending in which variation we are in, we spawn different hotspots.
       LordeNiaStageAssets stage = (LordeNiaStageAssets) GameContext.instance.stageAssets;
       // Variant 0 gets one LEFT-facing door at 128,408, and variant 1 a RIGHT-facing door at
       // 712,408 plus an UP-facing button hotspot running Event3802; other variants add no
       // hotspots.
       switch (stage.getStageVariant()) {
           case 0:
               GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.LEFT}, 128f, 408f, 36f, 80f, Event3801A.class.getName()));
               break;
           case 1:
               GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.RIGHT}, 712f, 408f, 32f, 80f, Event3801A.class.getName()));
               GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 180f, 304f, 44, 20, Event3802.class.getName()));
               break;
           default: break;
       }

       if (stage.getStageVariant() == 0) {
           this.desertWoman03Actor = StageBase.createActor(ActorType.DESERT_WOMAN_03, 324f, 252f, sceneContext, Direction.LEFT, 30f, true, false);
           this.desertWoman03Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_ZalnoBexDesertWoman03Actor.getValue());
           this.desertWoman03Actor.createDefaultHotSpot(EventQuest00401.class.getName(), null);
           // At quest stage 1 the woman plays her walk frames facing DOWN, and her action bubble
           // is given Integer.MAX_VALUE, the largest int, as its duration.
           if (this.desertQuestStatus.getQuestStage() == 1) {
               this.desertWoman03Actor.playWalkAnimation(Direction.DOWN, this.desertWoman03Actor.getWalkFrames());
               this.desertWoman03Actor.actionBubble.setDuration(Integer.MAX_VALUE, null);
           }
           // The informant exists only from quest stage 5 on, so stage 4 leaves the field null,
           // yet loadResources spawns its type in variant 0 whatever the stage.
           if (this.desertQuestStatus.getQuestStage() >= 5) {
               this.desertInformantActor = StageBase.createActor(ActorType.DESERT_INFORMANT, 612f, 356f, sceneContext, Direction.DOWN, 30f, false, false);
               this.desertInformantActor.createHotSpot(EventQuest00403.class.getName(), new Direction[]{Direction.RIGHT, Direction.UP, Direction.DOWN}, null);
           }
       } else if (stage.getStageVariant() == 1) {
           this.desertRichman01Actor = StageBase.createActor(ActorType.DESERT_RICHMAN_01, 564f, 400f, sceneContext, Direction.DOWN, 40f, false, false);
           this.desertRichman01Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_LordeNiaDesertRichMan01Actor.getValue());
           this.desertRichman01Actor.createDefaultHotSpot(EventQuest00404.class.getName(), null);
           this.desertRichwoman01Actor = StageBase.createActor(ActorType.DESERT_RICHWOMAN_01, 392f, 340f, sceneContext, Direction.DOWN, 0f, true, false);
           this.desertRichwoman01Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_LordeNiaDesertRichWoman01Actor.getValue());
           this.desertRichwoman01Actor.createHotSpot(EventQuest00405.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.DOWN}, null);
           // The same condition guards loadResources, so the three extra actor types and
           // tableBackground are prepared; a bank quest at stage 3 and not completed adds none of
           // them.
           if (this.bankQuestStatus.isQuestCompleted() || this.bankQuestStatus.getQuestStage() == 4) {
               this.richman01Actor = StageBase.createActor(ActorType.RICHMAN_01, 264f, 220f, sceneContext, Direction.DOWN, 0f, false, false);
               this.richman01Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST104_Bank_RichMan01Actor.getValue());
               this.richman01Actor.createHotSpot(EventQuest00406.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP}, "rich_man01");
               this.beachMan04Actor = StageBase.createActor(ActorType.BEACH_MAN_04, 228f, 376f, sceneContext, Direction.RIGHT, 0f, false, false);
               this.beachMan04Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST104_GuildGalroRel_BeachMan04Actor.getValue());
               this.beachMan04Actor.createHotSpot(EventQuest00406.class.getName(), new Direction[]{Direction.LEFT, Direction.DOWN, Direction.UP}, "beach_man_04");
               this.birdFolkWoman03Actor = StageBase.createActor(ActorType.BIRD_FOLK_WOMAN_03, 516f, 280f, sceneContext, null, 20f, false, false);
               this.birdFolkWoman03Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST104_Highland_BirdFolkWoman03Actor.getValue());
               this.birdFolkWoman03Actor.createHotSpot(EventQuest00406.class.getName(), new Direction[]{Direction.LEFT, Direction.DOWN, Direction.UP}, "bird_folk_woman_03");
               // The sprite is attached under the stage assets' tableSprite, not under this
               // class's atlas field of the same name.
               this.tableAnimation = new Sprite(1f, 7f, this.tableBackground, sceneContext);
               ((LordeNiaStageAssets) GameContext.instance.stageAssets).tableSprite.attachChild(this.tableAnimation);
           }
       }
   }

   @Override
   public final void loadResources(final Engine engine, final ResourceLoader resourceLoader) {
       // Variant 0 spawns both of its actor types and any other variant the rich couple. The bank
       // condition adds the three extra types and builds the 60 by 55 atlas holding the table
       // image, then loads it so onEnter can create the sprite from tableBackground.
       if (((LordeNiaStageAssets) GameContext.instance.stageAssets).getStageVariant() == 0) {
           GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_INFORMANT, engine, resourceLoader);
           GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_WOMAN_03, engine, resourceLoader);
       } else {
           GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_RICHMAN_01, engine, resourceLoader);
           GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_RICHWOMAN_01, engine, resourceLoader);
           if (this.bankQuestStatus.isQuestCompleted() || this.bankQuestStatus.getQuestStage() == 4) {
               GameContext.instance.stageAssets.spawnActor(ActorType.RICHMAN_01, engine, resourceLoader);
               GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_MAN_04, engine, resourceLoader);
               GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_WOMAN_03, engine, resourceLoader);
               this.tableSprite = TextureAtlasFactory.createAtlas(engine, 60, 55, TextureOptions.DEFAULT);
               this.tableBackground = SpriteFactory.createRegion(this.tableSprite, resourceLoader, "stage/quest/q104_desert_house_table.png", 0, 0);
               this.tableSprite.load();
           }
       }

   }

   @Override
   public final void onTimeSlotChanged(final TimeSlot timeSlot) {
   }

   @Override
   public final void disposeActors() {
       // Every actor field and the table sprite is detached, disposed and nulled only if set, so
       // fields unused by this variant are skipped and a repeat call does nothing.
       if (this.beachMan04Actor != null) {
           this.beachMan04Actor.detach();
           this.beachMan04Actor.dispose();
           this.beachMan04Actor = null;
       }

       if (this.birdFolkWoman03Actor != null) {
           this.birdFolkWoman03Actor.detach();
           this.birdFolkWoman03Actor.dispose();
           this.birdFolkWoman03Actor = null;
       }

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

       if (this.richman01Actor != null) {
           this.richman01Actor.detach();
           this.richman01Actor.dispose();
           this.richman01Actor = null;
       }

       // The table is a plain Sprite rather than an actor, so it is removed with detachSelf
       // instead of detach.
       if (this.tableAnimation != null) {
           this.tableAnimation.detachSelf();
           this.tableAnimation.dispose();
           this.tableAnimation = null;
       }

   }

   @Override
   public final void releaseResources() {
       // The atlas exists only if loadResources took the bank branch; nulling it lets a second
       // call skip the unload.
       if (this.tableSprite != null) {
           this.tableSprite.unload();
           this.tableSprite = null;
       }

   }

   @Override
   public final WeatherEffectType getWeatherEffectType() {
       // Weather stays NORMAL for every variant and quest state.
       return WeatherEffectType.NORMAL;
   }
}
