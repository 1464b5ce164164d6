/*
 * Builds and tears down the alchemy store stage on a 6×7 tile grid whose walkable floor is the
 * four-by-three block of DIRTFLOOR tiles in columns 1–4 of rows 3–5. onLoad fills two texture
 * atlases and spawns the alchemist actor. onInput then turns those regions into a base layer, a
 * hidden overlay, two counters, five light sprites and two to five display stands, so it must run
 * after onLoad. onEnter detaches and disposes those sprites and actors, and onExit then unloads
 * the atlases. onTick maps trigger values to follow-up events.
 */
package com.torrono.beyondcode.brinolin.stage.s50_store_alchemy;

import sprite.Sprite;

import app.interact.DisplayStandActor;
import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.hotspots.StageHotSpots;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import graphics.SpriteFactory;

import java.util.ArrayList;

import stage.StageBase;
import atlas.TextureAtlas;

import options.TextureOptions;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

import entity.Entity;

import region.TextureRegion;

import shape.RectangleSprite;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public class StoreAlchemyStageAssets extends StageAssetAbstract {
   
   /**
    * Released in onEnter only when non-null; the other scene fields are used there without a null
    * check.
    */
   public ActorAbstract alchemistActor;
   public TextureAtlas baseTexture;
   public RectangleSprite overlay;
   public Sprite baseLayer;
   /**
    * One 123×116 atlas shared by the lamp, the three counter pieces and the window light, each at
    * its own pixel offset set in onLoad.
    */
   public TextureAtlas counterTexture;
   public TextureRegion counter1Sprite;
   public TextureRegion counter2Sprite;
   public TextureRegion counter3Sprite;
   public TextureRegion lampSprite;
   public TextureRegion windowLightSprite;
   public TextureRegion baseSprite;
   /**
    * Its length is the quest flag value plus two. addDisplayStand fills it, so the array must be
    * allocated before that method is called.
    */
   public DisplayStandActor[] displayStands;
   /**
    * Slot 0 is the window light; slots 1–4 are lamps on a 2×2 grid (x 156 or 396, y 178 or 374).
    */
   public Sprite[] lampSprites;
   public InteractableActor[] animatedSprites;
   
   // Floor layout, six tiles per row
   public static final TileType[] tileTypes = new TileType[]{
      TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
      TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
      TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
      TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
      TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
      TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
      TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
      TileType.UNUSED, TileType.UNUSED, TileType.UNUSED
   };
   
   public StoreAlchemyStageAssets(GameContext gameContext) {
      super(gameContext);
   }
   
   /**
    * Six columns by seven rows, matching the 42 entries of tileTypes that getTileType indexes.
    */
   @Override
   public final int getWidth2() {
      return 6;
   }
   
   @Override
   public final int getHeight2() {
      return 7;
   }
   
   @Override
   public final boolean isDarkStage() {
      return true;
   }
   
   @Override
   public final Color getTintColor() {
      return StageAssetAbstract.shadowColor;
   }
   
   @Override
   public final TileType getTileType(int x, int y) {
      // Row-major lookup: x=2, y=4 gives 4*6+2 = 26, a DIRTFLOOR tile. There is no bounds check,
      // so an x past 5 reads the start of the next row, and an index outside 0–41 throws
      // ArrayIndexOutOfBoundsException.
      return tileTypes[y * this.getWidth2() + x];
   }
   
   @Override
   public final void onInput(SceneContext context) {
      // Needs baseSprite from onLoad; the layer is drawn at twice its texture size.
      this.baseLayer = new Sprite(0.0F, 0.0F, this.baseSprite, context);
      this.baseLayer.setPosition(0.0F, 0.0F);
      this.baseLayer.setScale(2.0F);
      GameContext gameContext = this.scene;
      Entity rootLayer = gameContext.rootLayer;
      ArrayList hotSpots = gameContext.hotSpots;
      rootLayer.attachChild(this.baseLayer);
      // A 42×50 rectangle drawn at half alpha with GL_SRC_ALPHA/GL_ONE_MINUS_SRC_ALPHA (770/771)
      // blending. It starts hidden and, as a child of baseLayer, follows that layer's position and
      // 2× scale.
      this.overlay = new RectangleSprite(120.0F, 252.0F, 42.0F, 50.0F, context);
      this.overlay.setAlpha(0.5F);
      this.overlay.blendFunctionSource = 770;
      this.overlay.blendFunctionDestination = 771;
      this.overlay.visible = false;
      this.baseLayer.attachChild(this.overlay);
      // Counter pieces 1 and 3 become interactable actors; counter piece 2 serves only as the
      // display stand texture.
      this.animatedSprites = new InteractableActor[2];
      this.animatedSprites[0] = new InteractableActor(384.0F, 330.0F, this.counter1Sprite, context, 0.0F, 28.0F);
      this.animatedSprites[1] = new InteractableActor(46.0F, 490.0F, this.counter3Sprite, context, 0.0F, 60.0F);
      InteractableActor[] actors = this.animatedSprites;
      int actorCount = actors.length;
      
      for (int index = 0; index < actorCount; ++index) {
         InteractableActor actor = actors[index];
         actor.setScale(2.0F);
         this.addEntity(actor);
      }
      
      this.lampSprites = new Sprite[5];
      this.lampSprites[0] = new Sprite(126.0F, 516.0F, this.windowLightSprite, context);
      this.lampSprites[1] = new Sprite(156.0F, 178.0F, this.lampSprite, context);
      this.lampSprites[2] = new Sprite(396.0F, 178.0F, this.lampSprite, context);
      this.lampSprites[3] = new Sprite(156.0F, 374.0F, this.lampSprite, context);
      this.lampSprites[4] = new Sprite(396.0F, 374.0F, this.lampSprite, context);
      
      // Every light uses the same alpha blending and a top-left scale centre, so the 2× scale
      // grows right and down from the given position instead of around the sprite's middle.
      for (int lampIndex = 0; lampIndex < this.lampSprites.length; ++lampIndex) {
         Sprite lamp = this.lampSprites[lampIndex];
         lamp.setBlendFunction(770, 771);
         lamp.setScaleCenter(0.0F, 0.0F);
         lamp.setScale(2.0F);
         // Only the window light in slot 0 gets runMoveSequence with 0.5 and 0.05; the four lamps
         // stay at a fixed 0.6 alpha.
         if (lampIndex == 0) {
            this.runMoveSequence(lamp, 0.5F, 0.05F);
         } else {
            lamp.setAlpha(0.6F);
         }
         
         // Lights go on the stand layer, not under baseLayer, so onEnter has to detach them on
         // their own.
         gameContext.standLayer.attachChild(lamp);
      }
      
      // Two stands plus those unlocked through the quest flag
      int standCount = QuestFlagManager.QuestFlagIntegerType.STORE_ALCHEMY_DisplayStandCount.getValue() + 2;
      // A flag value of 0 gives 2 stands and 3 gives 5; the switch places stands only for counts 2
      // through 5.
      this.displayStands = new DisplayStandActor[standCount];
      // Positions are spread evenly: 3 stands step by 122 (152, 274, 396), 4 by 86 and 5 by 72
      // (152 up to 440).
      switch (standCount) {
         case 2:
            this.addDisplayStand(176.0F, 0, context);
            this.addDisplayStand(320.0F, 1, context);
            break;
         case 3:
            this.addDisplayStand(152.0F, 0, context);
            this.addDisplayStand(274.0F, 1, context);
            this.addDisplayStand(396.0F, 2, context);
            break;
         case 4:
            this.addDisplayStand(152.0F, 0, context);
            this.addDisplayStand(238.0F, 1, context);
            this.addDisplayStand(324.0F, 2, context);
            this.addDisplayStand(410.0F, 3, context);
            break;
         case 5:
            this.addDisplayStand(152.0F, 0, context);
            this.addDisplayStand(224.0F, 1, context);
            this.addDisplayStand(296.0F, 2, context);
            this.addDisplayStand(368.0F, 3, context);
            this.addDisplayStand(440.0F, 4, context);
      }
      
      // The index is an Integer so toString can pass it as the option string. Each stand's hotspot
      // opens Event5005 with Direction.UP and that index.
      for (Integer standIndex = 0; standIndex < this.displayStands.length; standIndex = standIndex + 1) {
         DisplayStandActor stand = this.displayStands[standIndex];
         stand.setHotspot(Event5005.class.getName(), new Direction[]{Direction.UP}, standIndex.toString());
         // showItem is skipped only when the time slot is NIGHT and quest status entry 69 is done.
         // Otherwise each stand gets showItem with its own index.
         if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT || !EventParameter.instance.questStatusList.get(69).isDone()) {
            stand.showItem(standIndex, false);
         }
      }
      
      // Four fixed NullHotSpot rectangles are added to entities; onEnter does not dispose them.
      entities.add(new NullHotSpot(0.0F, 0.0F, 236.0F, 332.0F));
      entities.add(new NullHotSpot(128.0F, 0.0F, 52.0F, 348.0F));
      entities.add(new NullHotSpot(0.0F, 0.0F, 400.0F, 320.0F));
      entities.add(new NullHotSpot(450.0F, 370.0F, 3000.0F, 60.0F));
   }
   
   @Override
   public final void onLoad(Engine engine, ResourceLoader loader) {
      // Regions are registered on an atlas before load() uploads it, so every createRegion call
      // for an atlas must come before that atlas's load.
      this.baseTexture = TextureAtlasFactory.createAtlas(engine, 288, 336, TextureOptions.DEFAULT);
      this.baseSprite = SpriteFactory.createRegion(this.baseTexture, loader, "stage/store_alchemy/base.png", 0, 0);
      this.baseTexture.load();
      this.counterTexture = TextureAtlasFactory.createAtlas(engine, 123, 116, TextureOptions.DEFAULT);
      this.lampSprite = SpriteFactory.createRegion(this.counterTexture, loader, "stage/store_alchemy/lamp.png", 0, 0);
      this.counter1Sprite = SpriteFactory.createRegion(this.counterTexture, loader, "stage/store_alchemy/counter_1.png", 16, 0);
      this.counter2Sprite = SpriteFactory.createRegion(this.counterTexture, loader, "stage/store_alchemy/counter_2.png", 16, 58);
      this.counter3Sprite = SpriteFactory.createRegion(this.counterTexture, loader, "stage/store_alchemy/counter_3.png", 52, 58);
      // The window light image is read from the bank stage's folder into this stage's atlas at
      // offset 81,0.
      this.windowLightSprite = SpriteFactory.createRegion(this.counterTexture, loader, "stage/bank/windowlight_2.png", 81, 0);
      this.counterTexture.load();
      // Spawns the PLAZA_ALCHEMIST actor through GameContext.instance.stageAssets with the same
      // engine and loader.
      GameContext.instance.stageAssets.spawnActor(ActorType.PLAZA_ALCHEMIST, engine, loader);
   }
   
   @Override
   public final void onTick(int trigger) {
      // Trigger 0 starts Event5001B and trigger 1 starts Event5003B; any other value does nothing.
      if (trigger == 0) {
         GameContext.instance.startEvent(1, Event5001B.class.getName(), null);
      } else if (trigger == 1) {
         GameContext.instance.startEvent(1, Event5003B.class.getName(), null);
      }
   }
   
   @Override
   public final StageBase getMapLayer() {
      return new StageHotSpots(4);
   }
   
   /**
    * Time-slot changes are ignored; the night check on the display stands happens only while
    * onInput builds them.
    */
   @Override
   public final void onTimeSlotChanged(TimeSlot slot) {
   }
   
   @Override
   public final void onEnter() {
      // onInput must have run since the last onEnter, because lampSprites, displayStands,
      // animatedSprites, overlay and baseLayer are used without null checks and each is set to
      // null here.
      if (this.alchemistActor != null) {
         this.alchemistActor.detachSelf();
         this.alchemistActor.dispose();
         this.alchemistActor = null;
      }
      
      int index;
      // Each sprite is detached from its parent before dispose. Its slot is then nulled, and
      // finally the array itself, so no field keeps a disposed object.
      for (index = 0; index < this.lampSprites.length; ++index) {
         this.lampSprites[index].detachSelf();
         this.lampSprites[index].dispose();
         this.lampSprites[index] = null;
      }
      
      this.lampSprites = null;
      
      for (index = 0; index < this.displayStands.length; ++index) {
         this.displayStands[index].detachSelf();
         this.displayStands[index].dispose();
         this.displayStands[index] = null;
      }
      
      this.displayStands = null;
      
      for (index = 0; index < this.animatedSprites.length; ++index) {
         this.animatedSprites[index].detachSelf();
         this.animatedSprites[index].dispose();
         this.animatedSprites[index] = null;
      }
      
      this.animatedSprites = null;
      this.overlay.detachSelf();
      this.overlay.dispose();
      this.overlay = null;
      this.baseLayer.detachSelf();
      this.baseLayer.dispose();
      this.baseLayer = null;
   }
   
   @Override
   public final void onExit() {
      // Runs after onEnter has disposed the sprites built on these atlases. The region fields stay
      // set, but their atlases are unloaded and cleared.
      this.baseTexture.unload();
      this.baseTexture = null;
      this.counterTexture.unload();
      this.counterTexture = null;
   }
   
   /**
    * Stores the stand in the given slot and registers it with addEntity. Every stand uses
    * counter2Sprite and the common STAND_SHADOW texture.
    */
   public final void addDisplayStand(float x, int index, SceneContext context) {
      this.displayStands[index] = new DisplayStandActor(x, this.counter2Sprite, CommonAssets.getTexture(CommonTextureType.STAND_SHADOW), context);
      this.addEntity(this.displayStands[index]);
   }
   
   public static String getAlchemistEventName(ActorAbstract actor) {
      // Only PLAZA_ALCHEMIST maps to an event, EventQuest06905; any other actor type yields null,
      // which callers must handle.
      switch (actor.getActorType()) {
         case PLAZA_ALCHEMIST:
            return EventQuest06905.class.getName();
         default:
            return null;
      }
   }
}
