/*
 * Sets up one stage: a 9 by 10 tile grid, the textures it draws with, and the sprites, hot spots
 * and actor placed on it. Its lifecycle runs in a fixed order. onLoad loads six texture atlases
 * and their regions, and onInput turns those regions into sprites and hot spots under rootLayer or
 * the shared entity layer. onEnter detaches and disposes what onInput built, and onExit unloads
 * the atlases. onTimeSlotChanged shows candle glows only at night, onTick maps event ids to event
 * classes, and getMapLayer picks a layer object from quest status. Calling onInput before onLoad,
 * or onEnter or onTimeSlotChanged before onInput, reaches fields that are still null.
 */
package com.torrono.beyondcode.brinolin.stage.s19_garrano;

import app.dialog.StageHotSpots;

import sprite.AnimatedSprite;
import sprite.Sprite;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.requestboard.RequestBoardParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import graphics.SpriteFactory;

import java.util.ArrayList;

import stage.StageBase;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import game.GameContext;
import app.garrano.stage.GarraNoDaytimeArea;
import app.garrano.stage.GarraNoMainArea;
import app.garrano.stage.GarraNoMerchantArea;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

import entity.Entity;

import shape.RectangleSprite;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import factory.TextureAtlasFactory;

import scene.SceneContext;

import resource.ResourceLoader;

import options.TextureOptions;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import logging.ErrorLogger;

/**
 * Keeps stage state in public fields that onLoad and onInput fill and onEnter and onExit set back
 * to null, so each field holds a usable value only between those calls.
 */
public class GarraNoStageAssets extends StageAssetAbstract {
   // 9 x 10 tile layout, stored row by row
   public static final TileType[] TILES;
   /**
    * Four frames in a 2 by 2 grid, cut from candleGlowAtlas in onLoad; the glow animation in
    * onInput uses frame indexes 0 to 3.
    */
   public TiledTextureRegion candleGlowRegion;
   /**
    * Seven glows attached to rootLayer; onTimeSlotChanged switches their visibility.
    */
   public AnimatedSprite[] candleGlows;
   /**
    * Shared by the chandelier, chandelier shadow and window regions, each loaded at its own offset
    * inside it.
    */
   public TextureAtlas chandelierAtlas;
   public TextureRegion windowSprite;
   public TextureRegion chandelierSprite;
   public TextureRegion chandelierShadowSprite;
   /**
    * Attached to the shared entity layer rather than rootLayer, so each window carries its own 2x
    * scale and is detached on its own in onEnter.
    */
   public Sprite[] windows;
   public Sprite[] chandeliers;
   /**
    * Must be as long as chandeliers, because onEnter frees both arrays in one loop bounded by
    * chandeliers.length.
    */
   public Sprite[] chandelierShadows;
   public ActorAbstract steward;
   /**
    * Half-transparent rectangle under rootLayer that starts hidden; nothing in this class sets it
    * visible.
    */
   public RectangleSprite highlightRect;
   public TextureAtlas baseAtlas;
   public TextureRegion baseSprite;
   /**
    * Background sprite at 2x scale; children attached to it use its unscaled coordinates and are
    * doubled along with it.
    */
   public Sprite rootLayer;
   public ShelfHotSpot[] counterHotSpots;
   public TextureAtlas railingAtlas;
   public TextureRegion railingSprite1;
   public TextureRegion railingSprite2;
   public InteractableActor[] railings;
   public TextureAtlas requestBoardAtlas;
   public TextureRegion requestBoardSprite;
   public Sprite requestBoard;
   public BuildableBitmapTextureAtlas chairAtlas;
   public TiledTextureRegion chairSprite;
   public ShelfHotSpot[] chairHotSpots;
   public BuildableBitmapTextureAtlas candleGlowAtlas;

   /**
    * Only passes the context up; no textures or sprites exist until onLoad and onInput run.
    */
   public GarraNoStageAssets(GameContext gameContext) {
      super(gameContext);
   }

   @Override
   public final int getWidth2() {
      return 9;
   }

   @Override
   public final int getHeight2() {
      return 10;
   }

   @Override
   public final TileType getTileType(int x, int y) {
      // No bounds check, so x must be 0..8 and y 0..9. For (1, 3) the index is 3 * 9 + 1 = 28,
      // which is DIRTFLOOR. For (9, 3) it is 36, which silently reads row 4, column 0. Any index
      // outside 0..89 throws ArrayIndexOutOfBoundsException.
      return TILES[y * 9 + x];
   }

   @Override
   public final Color getTintColor() {
      return StageAssetAbstract.DEFAULT_TINT;
   }

   @Override
   public final boolean isDarkStage() {
      return true;
   }

   @Override
   public final void onInput(SceneContext sceneContext) {
      this.rootLayer = new Sprite(0.0F, 0.0F, this.baseSprite, sceneContext);
      this.rootLayer.setPosition(0.0F, 0.0F);
      this.rootLayer.setScale(2.0F);
      GameContext gameContext = this.scene;
      Entity stageRoot = gameContext.rootEntity;
      ArrayList hotSpots = gameContext.hotSpots;
      stageRoot.attachChild(this.rootLayer);
      // Hung on rootLayer at alpha 0.5 with the same source and destination blend values that the
      // glows, windows and chandeliers use.
      this.highlightRect = new RectangleSprite(59.0F, 396.0F, 54.0F, 49.0F, sceneContext);
      this.highlightRect.setAlpha(0.5F);
      this.highlightRect.blendFunctionSource = 770;
      this.highlightRect.blendFunctionDestination = 771;
      this.highlightRect.visible = false;
      this.rootLayer.attachChild(this.highlightRect);
      TiledTextureRegion counterTexture = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DISPLAY_COUNTER_STANDARD);
      this.counterHotSpots = new ShelfHotSpot[3];
      // Each of the three counters shares one tiled texture. Only position, the last offset
      // argument and the tile shown differ between them. The third counter uses 18 and 3 where the
      // other two use 12 and 4.
      this.counterHotSpots[0] = new ShelfHotSpot(56.0F, 800.0F, counterTexture, sceneContext, 0.0F, 12.0F);
      (this.counterHotSpots[0]).variant = 4;
      this.counterHotSpots[1] = new ShelfHotSpot(224.0F, 800.0F, counterTexture, sceneContext, 0.0F, 12.0F);
      (this.counterHotSpots[1]).variant = 4;
      this.counterHotSpots[2] = new ShelfHotSpot(484.0F, 708.0F, counterTexture, sceneContext, 0.0F, 18.0F);
      (this.counterHotSpots[2]).variant = 3;

      // Counters and railings are each scaled to 2 here, matching rootLayer; the chairs below are
      // added without a scale call.
      for(ShelfHotSpot counter : this.counterHotSpots) {
         counter.setScale(2.0F);
         this.addEntity(counter);
      }

      // Both railings sit at y 374 and use the two different regions packed into railingAtlas.
      this.railings = new InteractableActor[2];
      this.railings[0] = new InteractableActor(54.0F, 374.0F, this.railingSprite1, sceneContext, 0.0F, 8.0F);
      this.railings[1] = new InteractableActor(292.0F, 374.0F, this.railingSprite2, sceneContext, 0.0F, 8.0F);

      for(InteractableActor railing : this.railings) {
         railing.setScale(2.0F);
         this.addEntity(railing);
      }

      this.requestBoard = new Sprite(188.0F, 250.0F, this.requestBoardSprite, sceneContext);
      this.rootLayer.attachChild(this.requestBoard);
      // The board is shown only when the unlock flag is set and the request board parameters are
      // not all empty, so an unlocked board whose requests are all empty stays hidden. Visibility
      // is decided once here and is not updated elsewhere in this class.
      if(QuestFlagManager.QuestFlagBooleanType.GUILD_TOWN_IsRequestBoardUnlocked.getValue() && !RequestBoardParameter.instance.isAllEmpty()) {
         this.requestBoard.visible = true;
      } else {
         this.requestBoard.visible = false;
      }

      // Both chairs share the 4-frame chair region and show frame 0.
      this.chairHotSpots = new ShelfHotSpot[2];
      this.chairHotSpots[0] = new ShelfHotSpot(434.0F, 720.0F, this.chairSprite, sceneContext, 0.0F, 12.0F);
      (this.chairHotSpots[0]).variant = 0;
      this.chairHotSpots[1] = new ShelfHotSpot(564.0F, 720.0F, this.chairSprite, sceneContext, 0.0F, 12.0F);
      (this.chairHotSpots[1]).variant = 0;

      for(ShelfHotSpot chair : this.chairHotSpots) {
         this.addEntity(chair);
      }

      // Seven glows in two rows, at y 94 and y 251, in rootLayer's unscaled space.
      this.candleGlows = new AnimatedSprite[7];
      this.candleGlows[0] = new AnimatedSprite(113.0F, 94.0F, this.candleGlowRegion, sceneContext);
      this.candleGlows[1] = new AnimatedSprite(247.0F, 94.0F, this.candleGlowRegion, sceneContext);
      this.candleGlows[2] = new AnimatedSprite(291.0F, 94.0F, this.candleGlowRegion, sceneContext);
      this.candleGlows[3] = new AnimatedSprite(363.0F, 94.0F, this.candleGlowRegion, sceneContext);
      this.candleGlows[4] = new AnimatedSprite(161.0F, 251.0F, this.candleGlowRegion, sceneContext);
      this.candleGlows[5] = new AnimatedSprite(296.0F, 251.0F, this.candleGlowRegion, sceneContext);
      this.candleGlows[6] = new AnimatedSprite(321.0F, 251.0F, this.candleGlowRegion, sceneContext);

      for(AnimatedSprite candleGlow : this.candleGlows) {
         candleGlow.setBlendFunction(770, 771);
         candleGlow.setAlpha(0.8F);
         // The arrays pair up entry by entry: frames 0, 1, 2, 3, 2, 1 are held for 300, 150, 250,
         // 400, 300 and 150 ms, a 1550 ms loop that runs forward and back through the four tiles.
         // Both arrays must be the same length, and every frame index must be below 4.
         candleGlow.animate(new long[]{300L, 150L, 250L, 400L, 300L, 150L}, new int[]{0, 1, 2, 3, 2, 1});
         this.rootLayer.attachChild(candleGlow);
      }

      this.windows = new Sprite[2];
      this.windows[0] = new Sprite(344.0F, 664.0F, this.windowSprite, sceneContext);
      this.windows[1] = new Sprite(628.0F, 664.0F, this.windowSprite, sceneContext);

      // Windows, shadows and chandeliers go on GameContext.instance.entityLayer, not rootLayer, so
      // each one sets its own top-left scale center and 2x scale.
      for(Sprite window : this.windows) {
         window.setBlendFunction(770, 771);
         window.setScaleCenter(0.0F, 0.0F);
         window.setScale(2.0F);
         window.setAlpha(0.2F);
         GameContext.instance.entityLayer.attachChild(window);
         // Windows and shadows get a move sequence with the same arguments; the chandeliers below
         // get none.
         this.attachMoveSequence(window, 0.5F, 0.05F);
      }

      // Shadow i shares its x with chandelier i and sits 240 units lower. For example, chandelier
      // 0 is at (212, 116) and shadow 0 at (212, 356).
      this.chandelierShadows = new Sprite[4];
      this.chandelierShadows[0] = new Sprite(212.0F, 356.0F, this.chandelierShadowSprite, sceneContext);
      this.chandelierShadows[1] = new Sprite(620.0F, 356.0F, this.chandelierShadowSprite, sceneContext);
      this.chandelierShadows[2] = new Sprite(212.0F, 740.0F, this.chandelierShadowSprite, sceneContext);
      this.chandelierShadows[3] = new Sprite(620.0F, 740.0F, this.chandelierShadowSprite, sceneContext);

      for(Sprite shadow : this.chandelierShadows) {
         shadow.setBlendFunction(770, 771);
         shadow.setAlpha(0.6F);
         shadow.setScaleCenter(0.0F, 0.0F);
         shadow.setScale(2.0F);
         GameContext.instance.entityLayer.attachChild(shadow);
         this.attachMoveSequence(shadow, 0.5F, 0.05F);
      }

      // Attached after the shadows, so with equal z-index they are drawn above them.
      this.chandeliers = new Sprite[4];
      this.chandeliers[0] = new Sprite(212.0F, 116.0F, this.chandelierSprite, sceneContext);
      this.chandeliers[1] = new Sprite(620.0F, 116.0F, this.chandelierSprite, sceneContext);
      this.chandeliers[2] = new Sprite(212.0F, 500.0F, this.chandelierSprite, sceneContext);
      this.chandeliers[3] = new Sprite(620.0F, 500.0F, this.chandelierSprite, sceneContext);

      for(Sprite chandelier : this.chandeliers) {
         chandelier.setBlendFunction(770, 771);
         chandelier.setAlpha(0.6F);
         chandelier.setScaleCenter(0.0F, 0.0F);
         chandelier.setScale(2.0F);
         GameContext.instance.entityLayer.attachChild(chandelier);
      }

      // These eleven NullHotSpot objects go straight into the inherited entities list instead of
      // through addEntity. No field holds them, so onEnter releases none of them.
      entities.add(new NullHotSpot(288.0F, 794.0F, 800.0F, 800.0F));
      entities.add(new NullHotSpot(0.0F, 414.0F, 192.0F, 192.0F));
      entities.add(new NullHotSpot(292.0F, 414.0F, 800.0F, 192.0F));
      entities.add(new NullHotSpot(70.0F, 0.0F, 36.0F, 310.0F));
      entities.add(new NullHotSpot(256.0F, 0.0F, 44.0F, 310.0F));
      entities.add(new NullHotSpot(344.0F, 0.0F, 36.0F, 310.0F));
      entities.add(new NullHotSpot(392.0F, 0.0F, 102.0F, 310.0F));
      entities.add(new NullHotSpot(58.0F, 588.0F, 96.0F, 44.0F));
      entities.add(new NullHotSpot(172.0F, 558.0F, 20.0F, 78.0F));
      entities.add(new NullHotSpot(292.0F, 558.0F, 16.0F, 78.0F));
      entities.add(new NullHotSpot(480.0F, 558.0F, 42.0F, 68.0F));
      // Uses the actor assets that onLoad loaded through spawnActor, and attaches the shared
      // action bubble before the steward is added.
      this.steward = ActorType.STEWARD_02.getNewInstance(504.0F, 512.0F, SceneType.STAGE, sceneContext);
      this.steward.attachActionBubble(GameContext.instance.getActionBubble());
      this.addEntity(this.steward);
   }

   @Override
   public final void onLoad(Engine engine, ResourceLoader loader) {
      // Fixed-size atlases take their images at explicit offsets, so a larger image or a moved
      // offset may need a matching change to the atlas size.
      TextureOptions options = TextureOptions.DEFAULT;
      this.baseAtlas = TextureAtlasFactory.createAtlas(engine, 432, 480, options);
      this.baseSprite = SpriteFactory.createRegion(this.baseAtlas, loader, "stage/guild_market/base.png", 0, 0);
      this.baseAtlas.load();
      // The second railing image starts at x 67 in the same 319 by 30 atlas, so both railings come
      // from one texture.
      this.railingAtlas = TextureAtlasFactory.createAtlas(engine, 319, 30, options);
      this.railingSprite1 = SpriteFactory.createRegion(this.railingAtlas, loader, "stage/guild_town/guild_railing01.png", 0, 0);
      this.railingSprite2 = SpriteFactory.createRegion(this.railingAtlas, loader, "stage/guild_town/guild_railing02.png", 67, 0);
      this.railingAtlas.load();
      this.requestBoardAtlas = TextureAtlasFactory.createAtlas(engine, 63, 37, options);
      this.requestBoardSprite = SpriteFactory.createRegion(this.requestBoardAtlas, loader, "stage/guild_town/guild_requestboard.png", 0, 0);
      this.requestBoardAtlas.load();
      // The chair and candle atlases are buildable: build packs their regions instead of fixed
      // offsets, and load runs only if build succeeds.
      this.chairAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 136, 66, options);
      this.chairSprite = SpriteFactory.createTiledRegion(this.chairAtlas, loader, "stage/home/dinerchair_alchemist.png", 4, 1);

      try {
         this.chairAtlas.build(new BlackPawnTextureAtlasBuilder(0));
         this.chairAtlas.load();
      } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
         ErrorLogger.log(e);
      }

      this.candleGlowAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 40, 36, TextureOptions.DEFAULT);
      this.candleGlowRegion = SpriteFactory.createTiledRegion(this.candleGlowAtlas, loader, "stage/tavern/tavern_candleglow.png", 2, 2);

      try {
         this.candleGlowAtlas.build(new BlackPawnTextureAtlasBuilder(0));
         this.candleGlowAtlas.load();
      } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
         ErrorLogger.log(e);
      }

      // Three images share this atlas, at (0, 0), (0, 45) and (24, 0).
      this.chandelierAtlas = TextureAtlasFactory.createAtlas(engine, 76, 53, TextureOptions.DEFAULT);
      this.chandelierSprite = SpriteFactory.createRegion(this.chandelierAtlas, loader, "stage/guild_town/guild_chandelier.png", 0, 0);
      this.chandelierShadowSprite = SpriteFactory.createRegion(this.chandelierAtlas, loader, "stage/guild_town/guild_chandeliershadow.png", 0, 45);
      this.windowSprite = SpriteFactory.createRegion(this.chandelierAtlas, loader, "stage/guild_town/guild_window.png", 24, 0);
      this.chandelierAtlas.load();
      // Loads the steward actor's assets, which onInput needs for STEWARD_02.getNewInstance.
      GameContext.instance.stageAssets.spawnActor(ActorType.STEWARD_02, engine, loader);
   }

   @Override
   public final void onTick(int eventId) {
      // Id 1 starts Event1901B and returns, and id 2 starts EventQuest00305. Both calls pass 1 and
      // an empty string, and any other id does nothing.
      if(eventId == 1) {
         GameContext.instance.startEvent(1, Event1901B.class.getName(), "");
         return;
      }
      if(eventId == 2) {
         GameContext.instance.startEvent(1, EventQuest00305.class.getName(), "");
      }
   }

   @Override
   public final StageBase getMapLayer() {
      // Checked in order, so quest 2 wins over quest 3, and quest 3 wins over quest 4.
      // StageHotSpots(23) is used only when none of the three quests is active. The status list
      // must hold at least five entries, or get throws.
      return (EventParameter.instance.questStatusList.get(2)).isActive()?new GarraNoMainArea():(EventParameter.instance.questStatusList.get(3)).isActive()?new GarraNoDaytimeArea():(EventParameter.instance.questStatusList.get(4)).isActive()?new GarraNoMerchantArea():new StageHotSpots(23);
   }

   @Override
   public final void onTimeSlotChanged(TimeSlot slot) {
      // Only TimeSlot.NIGHT shows the glows; every other slot hides all seven. candleGlows must be
      // set, so this works only between onInput and onEnter.
      boolean isNight = (slot == TimeSlot.NIGHT);

      for(AnimatedSprite candleGlow : this.candleGlows) {
         candleGlow.setVisible(isNight);
      }
   }

   @Override
   public final void onEnter() {
      // Frees everything onInput built: each object is detached, then disposed, then its field is
      // nulled. A second call would throw NullPointerException at steward.
      this.steward.detach();
      this.steward.dispose();
      this.steward = null;

      // One loop frees chandeliers and shadows by the same index, which relies on both arrays
      // having 4 entries.
      for(int i = 0; i < this.chandeliers.length; ++i) {
         this.chandeliers[i].detachSelf();
         this.chandeliers[i].dispose();
         this.chandeliers[i] = null;
         this.chandelierShadows[i].detachSelf();
         this.chandelierShadows[i].dispose();
         this.chandelierShadows[i] = null;
      }

      this.chandeliers = null;
      this.chandelierShadows = null;

      for(int i = 0; i < this.chairHotSpots.length; ++i) {
         this.chairHotSpots[i].detach();
         this.chairHotSpots[i].dispose();
         this.chairHotSpots[i] = null;
      }

      this.chairHotSpots = null;

      for(int i = 0; i < this.windows.length; ++i) {
         this.windows[i].detachSelf();
         this.windows[i].dispose();
         this.windows[i] = null;
      }

      this.windows = null;

      // The glows, the request board and the highlight are children of rootLayer and are detached
      // before it, and rootLayer is disposed last.
      for(int i = 0; i < this.candleGlows.length; ++i) {
         this.candleGlows[i].detachSelf();
         this.candleGlows[i].dispose();
         this.candleGlows[i] = null;
      }

      this.candleGlows = null;

      for(int i = 0; i < this.railings.length; ++i) {
         this.railings[i].detachSelf();
         this.railings[i].dispose();
         this.railings[i] = null;
      }

      this.railings = null;
      this.requestBoard.detachSelf();
      this.requestBoard.dispose();
      this.requestBoard = null;

      for(int i = 0; i < this.counterHotSpots.length; ++i) {
         this.counterHotSpots[i].detach();
         this.counterHotSpots[i].dispose();
         this.counterHotSpots[i] = null;
      }

      this.counterHotSpots = null;
      this.highlightRect.detachSelf();
      this.highlightRect.dispose();
      this.highlightRect = null;
      this.rootLayer.detachSelf();
      this.rootLayer.dispose();
      this.rootLayer = null;
   }

   @Override
   public final void onExit() {
      // Unloads all six atlases and nulls them while the region fields keep their references, so
      // onLoad must run again before onInput. A second call without onLoad in between throws
      // NullPointerException at baseAtlas.
      this.baseAtlas.unload();
      this.baseAtlas = null;
      this.railingAtlas.unload();
      this.railingAtlas = null;
      this.requestBoardAtlas.unload();
      this.requestBoardAtlas = null;
      this.chairAtlas.unload();
      this.chairAtlas = null;
      this.candleGlowAtlas.unload();
      this.candleGlowAtlas = null;
      this.chandelierAtlas.unload();
      this.chandelierAtlas = null;
   }

   static {
      // Cells 0 to 26 (rows 0 to 2) and 81 to 89 (row 9) are UNUSED. Each of rows 3 to 8 has
      // UNUSED at x 0 and x 8 and DIRTFLOOR at x 1 to 7, giving a 7 by 6 floor. For example, row 4
      // spans 36 to 44, so 36 and 44 are UNUSED and 37 to 43 are DIRTFLOOR.
      TileType[] types = new TileType[90];
      TileType unused = TileType.UNUSED;
      types[0] = unused;
      types[1] = unused;
      types[2] = unused;
      types[3] = unused;
      types[4] = unused;
      types[5] = unused;
      types[6] = unused;
      types[7] = unused;
      types[8] = unused;
      types[9] = unused;
      types[10] = unused;
      types[11] = unused;
      types[12] = unused;
      types[13] = unused;
      types[14] = unused;
      types[15] = unused;
      types[16] = unused;
      types[17] = unused;
      types[18] = unused;
      types[19] = unused;
      types[20] = unused;
      types[21] = unused;
      types[22] = unused;
      types[23] = unused;
      types[24] = unused;
      types[25] = unused;
      types[26] = unused;
      types[27] = unused;
      TileType dirtFloor = TileType.DIRTFLOOR;
      types[28] = dirtFloor;
      types[29] = dirtFloor;
      types[30] = dirtFloor;
      types[31] = dirtFloor;
      types[32] = dirtFloor;
      types[33] = dirtFloor;
      types[34] = dirtFloor;
      types[35] = unused;
      types[36] = unused;
      types[37] = dirtFloor;
      types[38] = dirtFloor;
      types[39] = dirtFloor;
      types[40] = dirtFloor;
      types[41] = dirtFloor;
      types[42] = dirtFloor;
      types[43] = dirtFloor;
      types[44] = unused;
      types[45] = unused;
      types[46] = dirtFloor;
      types[47] = dirtFloor;
      types[48] = dirtFloor;
      types[49] = dirtFloor;
      types[50] = dirtFloor;
      types[51] = dirtFloor;
      types[52] = dirtFloor;
      types[53] = unused;
      types[54] = unused;
      types[55] = dirtFloor;
      types[56] = dirtFloor;
      types[57] = dirtFloor;
      types[58] = dirtFloor;
      types[59] = dirtFloor;
      types[60] = dirtFloor;
      types[61] = dirtFloor;
      types[62] = unused;
      types[63] = unused;
      types[64] = dirtFloor;
      types[65] = dirtFloor;
      types[66] = dirtFloor;
      types[67] = dirtFloor;
      types[68] = dirtFloor;
      types[69] = dirtFloor;
      types[70] = dirtFloor;
      types[71] = unused;
      types[72] = unused;
      types[73] = dirtFloor;
      types[74] = dirtFloor;
      types[75] = dirtFloor;
      types[76] = dirtFloor;
      types[77] = dirtFloor;
      types[78] = dirtFloor;
      types[79] = dirtFloor;
      types[80] = unused;
      types[81] = unused;
      types[82] = unused;
      types[83] = unused;
      types[84] = unused;
      types[85] = unused;
      types[86] = unused;
      types[87] = unused;
      types[88] = unused;
      types[89] = unused;
      // TILES is assigned only after every index from 0 to 89 has been filled, so no entry is left
      // null.
      TILES = types;
   }
}
