/*
 * Describes a small dark indoor stage on a 7x7 tile grid and manages its resources in a fixed
 * order. onLoad creates three texture atlases and their regions. onInput builds several objects
 * from those regions: the room sprite, four furniture interactables, two faint sprites on the
 * light layer and three NullHotSpot areas. onEnter detaches and disposes what onInput built, and
 * onExit unloads the atlases. Each phase uses fields set by the one before, so onLoad has to
 * precede onInput and onInput has to precede onEnter, while getMapLayer picks the stage logic from
 * the active quest entries.
 */
package com.torrono.beyondcode.brinolin.stage.s23_evvotra;

import sprite.Sprite;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;

import app.interact.InteractableActor;

import app.interact.NullHotSpot;

import app.evvotra.CalbeVanManQuestStage;

import app.evvotra.EvvoTraQuestStage;

import app.evvotra.WizardMasterQuestStage;

import app.hotspots.StageHotSpots;

import app.music.MusicTrack;

import game.GameContext;
import graphics.SpriteFactory;

import region.TextureRegion;

import java.util.ArrayList;

import stage.StageBase;
import atlas.TextureAtlas;

import org.andengine.engine.Engine;

import org.andengine.util.color.Color;

import entity.Entity;

import options.TextureOptions;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public class EvvoTraStageAssets
extends StageAssetAbstract {

   /**
    * Row by row, 49 entries: only rows 3 to 5, columns 1 to 5, are DIRTFLOOR, so the floor is a
    * 5x3 block and every border tile is UNUSED.
    */
   public static final TileType[] tileTypes = new TileType[]{TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED};
   public TextureAtlas baseTexture;
   public TextureRegion baseSprite;
   public TextureAtlas furnitureTexture;
   public TextureRegion bedSprite;
   public TextureRegion deskSprite;
   public TextureRegion armchairSprite;
   public TextureRegion staircaseSprite;
   public TextureAtlas marketTexture;
   public TextureRegion marketSprite;
   public InteractableActor bedArea;
   public InteractableActor deskArea;
   public InteractableActor armchairArea;
   public InteractableActor staircaseArea;
   public Sprite[] npcSprites;
   public Sprite evvoTraSprite;
   public MusicTrack footstepSound;


   @Override
   public final Color getTintColor() {
      return shadowColor;
   }

   /**
    * Both coordinates must lie in 0 to 6, since the index is not checked against the grid; for
    * example (2, 4) reads index 4 * 7 + 2 = 30, a DIRTFLOOR tile.
    */
   @Override
   public final TileType getTileType(int xCoord, int yCoord) {
      // Tiles are stored row by row in a 7x7 grid.
      return tileTypes[yCoord * 7 + xCoord];
   }

   /**
    * Width and height match the row stride of 7 used by getTileType and the 49 entries of the
    * table.
    */
   @Override
   public final int getWidth2() {
      return 7;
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
   public final void onInput(SceneContext scene) {
      // Built from the region created in onLoad, so onLoad must have run; scaling about the
      // top-left corner keeps the sprite anchored at (0, 0) while it doubles in size.
      this.evvoTraSprite = new Sprite(0.0F, 0.0F, this.baseSprite, scene);
      this.evvoTraSprite.setScaleCenter(0.0F, 0.0F);
      this.evvoTraSprite.setScale(2.0F);
      Entity backgroundLayer = this.scene.backgroundLayer;
      ArrayList blockedAreas = this.scene.entities;
      backgroundLayer.attachChild(this.evvoTraSprite);
      // Each furniture piece is placed in scene pixels, scaled by 2 like the room sprite and
      // registered through addEntity; all four fields are disposed and cleared in onEnter.
      this.staircaseArea = new InteractableActor(140.0F, 336.0F, this.staircaseSprite, scene, 4.0F, 20.0F);
      this.staircaseArea.setScale(2.0F);
      this.addEntity(this.staircaseArea);
      this.armchairArea = new InteractableActor(86.0F, 466.0F, this.armchairSprite, scene, 4.0F, 30.0F);
      this.armchairArea.setScale(2.0F);
      this.addEntity(this.armchairArea);
      this.deskArea = new InteractableActor(142.0F, 420.0F, this.deskSprite, scene, 0.0F, 100.0F);
      this.deskArea.setScale(2.0F);
      this.addEntity(this.deskArea);
      this.bedArea = new InteractableActor(508.0F, 404.0F, this.bedSprite, scene, 4.0F, 120.0F);
      this.bedArea.setScale(2.0F);
      this.addEntity(this.bedArea);
      // Both entries share the one market region, and the loop attaches them to the global light
      // layer rather than the stage's background layer.
      this.npcSprites = new Sprite[2];
      this.npcSprites[0] = new Sprite(146.0F, 512.0F, this.marketSprite, scene);
      this.npcSprites[1] = new Sprite(460.0F, 512.0F, this.marketSprite, scene);
      Sprite[] sprites = this.npcSprites;
      int count = sprites.length;

      for(int index = 0; index < count; ++index) {
         Sprite sprite = sprites[index];
         // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
         sprite.setBlendFunction(770, 771);
         sprite.setScaleCenter(0.0F, 0.0F);
         sprite.setScale(2.5F);
         sprite.setAlpha(0.2F);
         GameContext.instance.lightLayer.attachChild(sprite);
         // Each sprite gets its own move sequence with the same two arguments, after its blend,
         // scale and 0.2 alpha are set.
         this.runMoveSequence(sprite, 0.5F, 0.05F);
      }

      // The second and third areas take their width as the room sprite's width times 2, matching
      // its 2x scale, so they follow the size of base.png.
      blockedAreas.add(new NullHotSpot(0.0F, 0.0F, 232.0F, 404.0F));
      blockedAreas.add(new NullHotSpot(0.0F, 0.0F, this.evvoTraSprite.getWidth() * 2.0F, 320.0F));
      blockedAreas.add(new NullHotSpot(360.0F, 0.0F, this.evvoTraSprite.getWidth() * 2.0F, 342.0F));
      // Kept in a field so that onEnter can release it.
      this.footstepSound = new MusicTrack("effect/footsteps_stairs.ogg", false, false, 1.2F);
   }

   @Override
   public final void onLoad(Engine engine, ResourceLoader resLoader) {
      TextureOptions options = TextureOptions.DEFAULT;
      // Each atlas gets its load call only after all of its regions have been added.
      this.baseTexture = TextureAtlasFactory.createAtlas(engine, 336, 336, options);
      this.baseSprite = SpriteFactory.createRegion(this.baseTexture, resLoader, "stage/mage_master/base.png", 0, 0);
      this.baseTexture.load();
      // Regions are placed at fixed x, y offsets inside the atlas, so images sharing an atlas must
      // not overlap and must fit its size; for example the staircase sits at (86, 49) in the
      // 135x93 furniture atlas.
      this.furnitureTexture = TextureAtlasFactory.createAtlas(engine, 135, 93, options);
      this.bedSprite = SpriteFactory.createRegion(this.furnitureTexture, resLoader, "stage/mage_master/evvotra_bed.png", 0, 0);
      this.deskSprite = SpriteFactory.createRegion(this.furnitureTexture, resLoader, "stage/mage_master/evvotra_desk.png", 49, 0);
      this.armchairSprite = SpriteFactory.createRegion(this.furnitureTexture, resLoader, "stage/mage_master/evvotra_armchair.png", 86, 0);
      this.staircaseSprite = SpriteFactory.createRegion(this.furnitureTexture, resLoader, "stage/mage_master/evvotra_staircase.png", 86, 49);
      this.furnitureTexture.load();
      this.marketTexture = TextureAtlasFactory.createAtlas(engine, 23, 14, options);
      this.marketSprite = SpriteFactory.createRegion(this.marketTexture, resLoader, "stage/market/market_lightmage.png", 0, 0);
      this.marketTexture.load();
   }

   @Override
   public final void onTick(int currentStep) {
      // Only step 1 starts an event, named by the Event2301B class, passing 1 and an empty string;
      // every other step does nothing.
      if(currentStep == 1) {
         GameContext.instance.startEvent(1, Event2301B.class.getName(), "");
      }

   }

   @Override
   public final StageBase getMapLayer() {
      // Checks quest entries 2, 3 and 4 in that order, and the first active one wins. If entries 3
      // and 4 are both active and 2 is not, WizardMasterQuestStage is used, and with none active a
      // StageHotSpots(1) layer is returned. A new layer object is built on every call.
      return (EventParameter.instance.questStatusList.get(2).isQuestActive()?new EvvoTraQuestStage():(EventParameter.instance.questStatusList.get(3).isQuestActive()?new WizardMasterQuestStage():(EventParameter.instance.questStatusList.get(4).isQuestActive()?new CalbeVanManQuestStage():new StageHotSpots(1))));
   }

   @Override
   public final void onTimeSlotChanged(TimeSlot timeSlot) {
   }

   @Override
   public final void onEnter() {
      // Needs onInput to have run, because every field used here is created there. Each object is
      // detached before it is disposed and then set to null, so onInput must run again before
      // these fields are used.
      for(int index = 0; index < this.npcSprites.length; ++index) {
         this.npcSprites[index].detachSelf();
         this.npcSprites[index].dispose();
         this.npcSprites[index] = null;
      }

      this.npcSprites = null;
      this.bedArea.detachSelf();
      this.bedArea.dispose();
      this.bedArea = null;
      this.deskArea.detachSelf();
      this.deskArea.dispose();
      this.deskArea = null;
      this.armchairArea.detachSelf();
      this.armchairArea.dispose();
      this.armchairArea = null;
      this.staircaseArea.detachSelf();
      this.staircaseArea.dispose();
      this.staircaseArea = null;
      this.evvoTraSprite.detachSelf();
      this.evvoTraSprite.dispose();
      this.evvoTraSprite = null;
      this.footstepSound.release();
      this.footstepSound = null;
   }

   @Override
   public final void onExit() {
      // Unloads the atlases made in onLoad and clears their fields, so onLoad has to run again
      // before onInput; the region fields are not cleared here.
      this.baseTexture.unload();
      this.baseTexture = null;
      this.furnitureTexture.unload();
      this.furnitureTexture = null;
      this.marketTexture.unload();
      this.marketTexture = null;
   }

   public EvvoTraStageAssets(GameContext gameContext) {
      super(gameContext);
   }
}
