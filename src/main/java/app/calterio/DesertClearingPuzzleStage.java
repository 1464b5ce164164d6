/*
 * Stage logic for the desert clearing puzzle, driven by two quest status objects that the
 * constructor fetches and each hook queries again. While quest 97 is at stage 4 or below,
 * loadResources loads both goblin types and the gnome, and onEnter builds nine hidden goblins with
 * hint bubbles, the gnome with its hot spot, and a night-only event trigger. Quest 107 loads a
 * shine texture while active, and at stage 2 onEnter places five animated item hot spots that use
 * it. Goblins stay hidden until a patrol method places them. disposeActors and releaseResources
 * undo the work of onEnter and loadResources.
 */
package app.calterio;

import com.torrono.beyondcode.brinolin.battle.actor.MessagePopup;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s52_desert_clearing_puzzle.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s52_desert_clearing_puzzle.EventQuest00404;
import com.torrono.beyondcode.brinolin.stage.s52_desert_clearing_puzzle.EventQuest00405;

import app.hotspot.HotSpot;
import app.interact.ShelfHotSpot;
import app.requestboard.ui.HintBubble;
import game.GameContext;
import graphics.SpriteFactory;

import java.util.ArrayList;

import options.TextureOptions;

import stage.StageBase;

import atlas.BuildableBitmapTextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

import motion.MovePath;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import geometry.TiledTextureRegion;

import shape.RectangleSprite;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import logging.ErrorLogger;

import resource.ResourceLoader;

/** Stage logic for the desert clearing puzzle area. */
public final class DesertClearingPuzzleStage extends StageBase
{
   /** Status of quest 97. */
   public final QuestStatus quest97Status;
   /** Status of quest 107. */
   public final QuestStatus quest107Status;
   public final ArrayList pending;
   public ActorAbstract[] goblins; // 9 exactly
   public RectangleSprite[] goblinBehaviors;
   public RectangleSprite[][] goblinRoutes;
   public MovePath[] goblinPaths;
   public ActorAbstract gnome;
   public int state;
   /**
    * Five entries, built in onEnter only when quest 107 is at stage 2, and null otherwise.
    */
   public ShelfHotSpot[] questItems; // quest 107
   public BuildableBitmapTextureAtlas shineEffect;
   /**
    * A three-frame tiled region cut from shineEffect in loadResources. onEnter hands it to every
    * quest item, so it must be loaded before those items are built.
    */
   public TiledTextureRegion itemLayer;
   /** The hot spots the stage assets add for the current puzzle state (DesertClearingPuzzleStageAssets). */
   public ArrayList entries;
   /** The goblin whose patrol is being set up; Integer.MIN_VALUE while the paths are rebuilt. */
   public int activeIndex = Integer.MIN_VALUE;

   public DesertClearingPuzzleStage()
   {
      super();
      EventParameter.instance.questStatusList.get(3);
      // The status objects are kept and queried in each hook, so every check uses the stage they
      // report at that moment.
      quest97Status = EventParameter.instance.questStatusList.get(97);
      quest107Status = EventParameter.instance.questStatusList.get(107);
      pending = new ArrayList();
      // The hot spot list the stage assets fill (entries) is this same list.
      entries = pending;
      state = Integer.MIN_VALUE;
   }
   @Override public final WeatherEffectType getWeatherEffectType()
   {
      return WeatherEffectType.NORMAL;
    }
   @Override
   public final void onEnter(final SceneContext pSceneContext)
   {
      // Quest 97 at stage 4 or below sets up the goblin puzzle. Past that point no goblin or gnome
      // arrays are built, which is why disposeActors null-checks them.
      if(quest97Status.getQuestStage() <= 4)
      {
         if(GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
            // Night-only trigger area that starts EventQuest00404
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] {Direction.LEFT, Direction.UP, Direction.DOWN}, 880f,340f, 20f, 200f, EventQuest00404.class.getName()));
         goblins = new ActorAbstract[9];
         goblinPaths = new MovePath[9];
         goblinBehaviors = new RectangleSprite[9];
         goblinRoutes = new RectangleSprite[9][];
         for(int i=0; i < goblins.length; i++)
         {
            // Each goblin is GOBLIN_A or GOBLIN_B at random, which is why loadResources loads both
            // types. All start at 0,0 facing down and stay hidden until a patrol method places
            // them.
            goblins[i] = StageBase.createActor(CommonUtils.randomBoolean() ? ActorType.GOBLIN_A : ActorType.GOBLIN_B, 0f,0f, pSceneContext, Direction.DOWN, 0f, true, true);
            goblins[i].setVisible(false);
            // One hint bubble per goblin, given the stage and the goblin's index. It starts fully
            // transparent on the background layer.
            goblinBehaviors[i] = new HintBubble(this, pSceneContext, i);
            goblinBehaviors[i].setOpacity(0f);
            GameContext.instance.backgroundLayer.attachChild(goblinBehaviors[i]);
         }
         // The gnome gets a quest-flag tint and a hot spot that starts EventQuest00405, with the
         // left, up and down directions.
         gnome = StageBase.createActor(ActorType.GNOME, 1111f, 448f, pSceneContext, Direction.DOWN, 0f, true, true);
         gnome.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_DesertClearingPuzzle_GnomeActor.getValue());
         gnome.createHotSpot(EventQuest00405.class.getName(), new Direction[] {Direction.LEFT,Direction.UP,Direction.DOWN}, null);
      }
      if(quest107Status.getQuestStage() == 2)
      {   // add the items to the map
         // Five items, each tied to EventQuest00403 with its own tag from 01 to 05; items 0 and 4
         // pass null directions. All of them use itemLayer, so loadResources must have set it
         // while the quest was active.
         questItems = new ShelfHotSpot[5];
         questItems[0] = new ShelfHotSpot(1210f,888f,itemLayer,pSceneContext,0f,10f);
         questItems[0].createHotSpot(EventQuest00403.class.getName(), null, "01");
         questItems[1] = new ShelfHotSpot(544f,376f,itemLayer,pSceneContext,0f,10f);
         questItems[1].createHotSpot(EventQuest00403.class.getName(), new Direction[] {Direction.LEFT,Direction.RIGHT,Direction.UP}, "02");
         questItems[2] = new ShelfHotSpot(1064f,780f,itemLayer,pSceneContext,0f,10f);
         questItems[2].createHotSpot(EventQuest00403.class.getName(), new Direction[] {Direction.LEFT,Direction.UP}, "03");
         questItems[3] = new ShelfHotSpot(154f,564f,itemLayer,pSceneContext,0f,10f);
         questItems[3].createHotSpot(EventQuest00403.class.getName(), new Direction[] {Direction.RIGHT,Direction.DOWN,Direction.UP}, "04");
         questItems[4] = new ShelfHotSpot(1084f,500f,itemLayer,pSceneContext,0f,10f);
         questItems[4].createHotSpot(EventQuest00403.class.getName(), null, "05");
         for(ShelfHotSpot hotspot : questItems)
         {
            if(hotspot == null)
               continue;
            // Each item is zoomed to twice its size, attached to the overlay layer, and animated
            // over frames 0 to 2 with 150 per frame and Integer.MAX_VALUE as the count. It is then
            // hidden until something else shows it.
            hotspot.setOffset(0f,0f);
            hotspot.setZoom(2f);
            GameContext.instance.overlayLayer.attachChild(hotspot);
            hotspot.animateFrames(150L,new int[] {0,1,2},Integer.MAX_VALUE,null);
            hotspot.setVisible(false);
         }
      }
   }
   @Override
   public final void loadResources(final Engine pEngine, final ResourceLoader pResourceFactory)
   {
      // Same quest 97 condition as onEnter, so the goblin and gnome resources exist whenever
      // onEnter creates those actors.
      if(quest97Status.getQuestStage() <= 4)
      {
         GameContext.instance.stageAssets.spawnActor(ActorType.GOBLIN_A, pEngine, pResourceFactory);
         GameContext.instance.stageAssets.spawnActor(ActorType.GOBLIN_B, pEngine, pResourceFactory);
         GameContext.instance.stageAssets.spawnActor(ActorType.GNOME, pEngine, pResourceFactory);
      }
      if(quest107Status.isQuestActive())
      {
         // A 33 by 11 atlas split as 3 columns by 1 row gives three 11 by 11 frames if the image
         // fills it. These are the frames 0 to 2 that onEnter animates.
         shineEffect = TextureAtlasFactory.createAtlas(pEngine, 33, 11, TextureOptions.DEFAULT);
         itemLayer = SpriteFactory.createTiledRegion(shineEffect, pResourceFactory, "stage/quest/q004_desert_clearing_goblin_item_shine.png", 3, 1);
         try
         {
            // The atlas is built before it is loaded. A build failure is only logged, and
            // shineEffect stays set, so releaseResources still unloads it.
            shineEffect.build(new BlackPawnTextureAtlasBuilder(0));
            shineEffect.load();
         }
         catch (final TextureAtlasBuilderException e)
         {
            ErrorLogger.log(e);
         }
      }
   }
   @Override
   public final void onTimeSlotChanged(TimeSlot pNewTimeSlot)
   {
   }
   @Override
   public final void disposeActors()
   {
      // Each sprite is detached from the scene before it is disposed. Each slot and then the array
      // are nulled, so a repeated call skips this block.
      if(goblinBehaviors != null)
      {
         for(int i=0; i < goblinBehaviors.length; i++)
         {
            goblinBehaviors[i].detachSelf();
            goblinBehaviors[i].dispose();
            goblinBehaviors[i] = null;
         }
         goblinBehaviors = null;
      }
      if(gnome != null)
      {
         gnome.detach();
         gnome.dispose();
         gnome = null;
      }
      if(goblins != null)
      {   // Kill off the goblins.
         for(int i=0; i < goblins.length; i++)
         {
            goblins[i].detach();
            goblins[i].dispose();
            goblins[i] = null;
         }
         goblins = null;
      }
      // Present only when onEnter ran with quest 107 at stage 2.
      if(questItems != null)
      {
         for(int i=0; i < questItems.length; i++)
         {
            questItems[i].detachSelf();
            questItems[i].dispose();
            questItems[i] = null;
         }
         questItems = null;
      }
   }
   @Override
   public final void releaseResources()
   {
      if(shineEffect != null)
      {
         shineEffect.unload();
         shineEffect = null;
      }
   }
   /** Shows a goblin at the start of the given path and sets it walking along it.
    * @param actorIndex index of the goblin
    * @param speed walking speed
    * @param movePath path to follow
    * @param pGobBeacon sprites handed to the walk listener
    */
   public final void spawnGoblinOnPath(final int actorIndex, final float speed, final MovePath movePath, final RectangleSprite[] pGobBeacon)
   {
      // Requires the goblin arrays from onEnter (quest 97 at stage 4 or below), an actorIndex from
      // 0 to 8, and a path with at least one point. The goblin is shown at the path's first point,
      // and the path and beacon sprites are stored under its index.
      goblins[actorIndex].setVisible(true);
      goblins[actorIndex].placeAt(movePath.xs[0], movePath.ys[0]);
      goblinPaths[actorIndex] = movePath;
      goblinRoutes[actorIndex] = pGobBeacon;
      final ActorAbstract goblin = goblins[actorIndex];
      // A new MessagePopup carries the index, speed and beacons for later restarts. pathStep is
      // reset so the walk begins at the first point rather than where an earlier walk stopped.
      final MessagePopup listener = new MessagePopup(this, actorIndex, speed, pGobBeacon);
      goblin.currentPath = movePath;
      goblin.pathStep = 0;
      goblin.startPath(false, speed, listener);
   }
   /** The stage assets start a goblin's patrol under this name (spawnGoblinOnPath). */
   public final void setActorPath(final int actorIndex, final float speed, final MovePath movePath, final RectangleSprite[] pGobBeacon)
   {
      spawnGoblinOnPath(actorIndex, speed, movePath, pGobBeacon);
   }
   /** MessagePopup (the walk listener) restarts a goblin's patrol under this name (spawnGoblinOnPath). */
   public final void sendGoblinAlongPath(final int actorIndex, final float speed, final MovePath movePath, final RectangleSprite[] pGobBeacon)
   {
      spawnGoblinOnPath(actorIndex, speed, movePath, pGobBeacon);
   }
   /** The stage assets give a goblin a fixed spot and a cycle of facings under this name (spawnGoblinWalking). */
   public final void setActorTurns(final int i, final int spawnX, final int spawnY, final Direction[] directions)
   {
      spawnGoblinWalking(i, spawnX, spawnY, directions);
   }
   public final void spawnGoblinWalking(final int i, final float spawnX, final float spawnY, final Direction[] directions)
   {   // Spawn and move according to a list of directions.
      // Clearing goblinPaths marks this goblin as having no path. It then runs the given facings
      // from its fixed spot, with 1.3 passed as the timing argument.
      goblins[i].setVisible(true);
      goblins[i].setPosition(spawnX, spawnY);
      goblinPaths[i] = null;
      goblins[i].walkSequenceAt(directions, 1.3f);
   }
}
