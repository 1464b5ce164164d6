/*
 * Builds and tears down the dark well stage: an 8 x 6 tile map, a scaled background with looping
 * animated water, four blocking areas and a looping water sound. onLoad creates and loads both
 * texture atlases, onInput builds sprites, hotspots and sound from them, onEnter disposes what
 * onInput created, and onExit unloads what onLoad loaded, so onLoad must run before onInput.
 * onTick starts the stage's opening event, choosing it by the status of quest 103.
 */
package com.torrono.beyondcode.brinolin.stage.s40_well;

import app.dialog.StageHotSpots;

import sprite.AnimatedSprite;
import sprite.Sprite;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;

import app.hotspot.SoundArea;
import app.interact.NullHotSpot;
import app.music.MusicTrack;
import game.GameContext;
import graphics.SpriteFactory;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import logging.ErrorLogger;

import java.util.ArrayList;

import options.TextureOptions;

import stage.StageBase;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public class WellStageAssets extends StageAssetAbstract {
   public TextureAtlas baseTexture;
   public TextureRegion baseSprite;
   public Sprite baseLayer;
   public BuildableBitmapTextureAtlas waterTexture;
   public TiledTextureRegion waterSprite;
   public AnimatedSprite waterAnimation;
   public MusicTrack waterFlowSound;
   public static final TileType[] tileTypes;
   public static final Color waterColor;

   public WellStageAssets(GameContext gameContext) {
      super(gameContext);
   }

   @Override
   public final Color getTintColor() {
      return waterColor;
   }

   @Override
   public final TileType getTileType(int x, int y) {
      // Row-major lookup in the 48-entry table: (x, y) = (3, 3) gives index 27, a DIRTFLOOR tile.
      // x must be 0–7 and y 0–5; other values read the wrong cell or run past the array.
      return tileTypes[y * 8 + x];
   }

   @Override
   public final int getWidth2() {
      // Width 8 and height 6 must match the row length and row count of tileTypes, which
      // getTileType indexes with y * 8 + x.
      return 8;
   }

   @Override
   public final int getHeight2() {
      return 6;
   }

   @Override
   public final boolean isDarkStage() {
      return true;
   }

   @Override
   public final void onInput(SceneContext sceneContext) {
      this.baseLayer = new Sprite(0.0F, 0.0F, this.baseSprite, sceneContext);
      this.baseLayer.setPosition(0.0F, 0.0F);
      // Scale 2 also applies to the water animation, which is attached below as a child and so is
      // placed in the base image's own coordinates.
      this.baseLayer.setScale(2.0F);
      GameContext gameContext = this.scene;
      gameContext.backgroundLayer.attachChild(this.baseLayer);
      this.waterAnimation = new AnimatedSprite(52.0F, 160.0F, this.waterSprite, sceneContext);
      // Cycles frames 0, 1, 2, 1 at 150 ms each, so the three frames of the strip ping-pong;
      // Integer.MAX_VALUE as the loop count keeps it running for the life of the stage.
      this.waterAnimation.animate(150L, new int[]{0, 1, 2, 1}, Integer.MAX_VALUE, null);
      this.baseLayer.attachChild(this.waterAnimation);
      ArrayList hotspots = gameContext.entities;
      // These four rectangles cover everything left of x 382, from x 588 rightward, above y 352
      // and from y 446 down, leaving only the box between those edges uncovered.
      hotspots.add(new NullHotSpot(0.0F, 0.0F, 382.0F, 3000.0F));
      hotspots.add(new NullHotSpot(580.0F + 8.0F, 0.0F, 3000.0F, 3000.0F));
      hotspots.add(new NullHotSpot(0.0F, 0.0F, 3000.0F, 352.0F));
      hotspots.add(new NullHotSpot(0.0F, 446.0F, 3000.0F, 3000.0F));
      this.waterFlowSound = new MusicTrack("effect/water_flow.ogg", true, true);
      // The sound area spans the same full 3000 x 3000 extent, so the looping water track is tied
      // to the whole stage.
      gameContext.hotSpots.add(new SoundArea(0.0F, 0.0F, 3000.0F, 3000.0F, false, this.waterFlowSound));
   }

   @Override
   public final void onLoad(org.andengine.engine.Engine engine, ResourceLoader resLoader) {
      TextureOptions textureOptions = TextureOptions.DEFAULT;
      this.baseTexture = TextureAtlasFactory.createAtlas(engine, 384, 288, textureOptions);
      this.baseSprite = SpriteFactory.createRegion(this.baseTexture, resLoader, "stage/well/base.png", 0, 0);
      this.baseTexture.load();
      this.waterTexture = TextureAtlasFactory.createBuildableAtlas(engine, 148, 273, textureOptions);
      // The water strip is sliced into 1 column by 3 rows, giving frames 0–2, which the animation
      // in onInput uses.
      this.waterSprite = SpriteFactory.createTiledRegion(this.waterTexture, resLoader, "stage/well/well_water.png", 1, 3);

      try {
         // The build must succeed before load. If the builder throws, the exception is logged and
         // the water atlas stays unloaded, while the base atlas above is already loaded.
         this.waterTexture.build(new BlackPawnTextureAtlasBuilder(0));
         this.waterTexture.load();
      } catch (TextureAtlasBuilderException e) {
         ErrorLogger.log(e);
      }

   }

   @Override
   public final void onTick(int eventIndex) {
      // Only tick 0 does anything: with quest 103 at status 2 it starts Event10301, otherwise
      // Event4001B, each with index 1 and no parameter.
      if (eventIndex == 0 && EventParameter.instance.questStatusList.get(103).getStatus() == 2) {
         GameContext gameContext = GameContext.instance;
         gameContext.startEvent(1, Event10301.class.getName(), null);
      } else if (eventIndex == 0) {
         GameContext gameContext = GameContext.instance;
         gameContext.startEvent(1, Event4001B.class.getName(), null);
      }

   }

   @Override
   public final StageBase getMapLayer() {
      return new StageHotSpots(13);
   }

   @Override
   public final void onTimeSlotChanged(TimeSlot timeSlot) {
   }

   @Override
   public final void onEnter() {
      // The water animation is detached before the base layer it hangs from. All three fields are
      // nulled, so onEnter needs onInput to have run first.
      this.waterAnimation.detachSelf();
      this.waterAnimation.dispose();
      this.waterAnimation = null;
      this.baseLayer.detachSelf();
      this.baseLayer.dispose();
      this.baseLayer = null;
      this.waterFlowSound.dispose();
      this.waterFlowSound = null;
   }

   @Override
   public final void onExit() {
      // Releases the two atlases loaded in onLoad and clears their fields.
      this.baseTexture.unload();
      this.baseTexture = null;
      this.waterTexture.unload();
      this.waterTexture = null;
   }

   static {
      // 8 x 6 tiles, row by row; dirt floor only in columns 3-6 of rows 3 and 4
      TileType[] types = new TileType[]{
         TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
         TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
         TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
         TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
         TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
         TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED};
      tileTypes = types;
      waterColor = new Color(0.05490196F, 0.09019608F, 0.007843138F);
   }
}
