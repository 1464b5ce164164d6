/*
 * Loads, builds, recolours and tears down a plaza stage whose walkable grid is the static 26 × 19
 * tileTypes table. onLoad fills the texture atlases and regions and creates the smoke emitter.
 * onInput turns those regions into sprites, pooled sprites, actors, NullHotSpot rectangles and
 * looping SoundArea tracks, hanging most scenery under baseSprite and the rest on
 * scene.entityLayer or through addEntity. applyTint, onTimeSlotChanged and the sign setters act on
 * what onInput made, so they need onInput to have run and onEnter not yet; onEnter releases or
 * disposes those sprites, actors, labels and sounds and nulls their fields, and onExit then
 * unloads the atlases. getMapLayer and onTick pick a map layer and an event from quest state and
 * an event index.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import sprite.AnimatedSprite;
import sprite.Sprite;

import app.battle.effect.DamageTextPool;
import app.battle.effect.EventActionDispatcher;

import app.zalnoBex.DelayedCallback;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import graphics.SpriteFactory;

import label.TextLabel;

import app.music.MusicTrack;

import java.util.ArrayList;

import app.stage.plaza.BirdRoofScene;
import app.stage.plaza.PlazaCatActor;
import app.stage.plaza.PlazaSpritePool;
import app.stage.plaza.PlazaStage;
import plaza.Plaza04Stage;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import org.andengine.entity.text.AutoWrap;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.IDisposable;
import org.andengine.util.color.Color;

import entity.Entity;

import app.event.util.EasingFunction;
import app.event.util.ReportingSettings;

import app.interact.InteractableActor;
import app.interact.InteractableActorPool;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import modifier.ModifierAction;
import motion.MoveAction;
import motion.MovePath;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import scene.SceneContext;

import particle.ParticleEmitter;

import logging.ErrorLogger;

import font.Font;

import options.TextureOptions;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

import stage.StageBase;
import game.GameContext;
import app.dialog.StageHotSpots;

import app.text.GameHelper;

import app.hotspot.SoundArea;
// app.hotspot.Entity: named in full below (entity.Entity is imported)

public class PlazaStageAssets extends StageAssetAbstract {
  /**
   * Row-major tile table of 26 × 19 = 494 entries, read by getTileType at index row * 26 + column.
   * For example, column 3, row 3 gives 3 * 26 + 3 = 81: the 78 entries of rows 0-2 plus the three
   * UNUSED entries that open row 3, so it is the first DIRTFLOOR. The table is static and shared
   * by every instance.
   */
  public static final TileType[] tileTypes;

  static {
    // 26 x 19 tiles, row-major; rows 3-17 hold the walkable floor in columns 3-24
    tileTypes = new TileType[]{
            // rows 0-2
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            // row 3
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.UNUSED,
            // row 4
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.UNUSED,
            // row 5
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.UNUSED,
            // row 6
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.UNUSED,
            // row 7
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.UNUSED,
            // row 8
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.UNUSED,
            // row 9
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.UNUSED,
            // row 10
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.UNUSED,
            // row 11
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.UNUSED,
            // row 12
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.UNUSED,
            // row 13
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.UNUSED,
            // row 14
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.UNUSED,
            // row 15
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.UNUSED,
            // row 16
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.UNUSED,
            // row 17
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.UNUSED,
            // row 18
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
    };
  }

  /**
   * Plain atlas holding both roof regions; roof_1 sits at offset 0,0 and roof_2 at 0,126, so the
   * two images must fit in 760 × 320 without overlapping.
   */
  public TextureAtlas roofAtlas;
  public BuildableBitmapTextureAtlas water1Atlas;
  public TiledTextureRegion water1Region;
  /**
   * Pool that hands out the animated water-drop sprites stacked into a column in onInput; they go
   * back here in onEnter before recycleAll.
   */
  public DamageTextPool waterDropPool;
  /**
   * Sized in onInput from the drop region's height so that the stacked column reaches from y = 566
   * up past the top.
   */
  public AnimatedSprite[] waterDrops;
  public Sprite roof2Sprite;
  public BuildableBitmapTextureAtlas water2Atlas;
  public Sprite roof1Sprite;
  public TiledTextureRegion water2Region;
  public InteractableActor[] benchSprites;
  public BuildableBitmapTextureAtlas water3Atlas;
  public TiledTextureRegion water3Region;
  public AnimatedSprite[] waterSprites3;
  public BuildableBitmapTextureAtlas water4Atlas;
  /**
   * Built only when the effective time slot is NIGHT when onInput runs; otherwise it stays null,
   * and onEnter checks for that.
   */
  public Sprite[] nightWindowLights;
  public BuildableBitmapTextureAtlas flagShadowAtlas;
  public TiledTextureRegion water4Region;
  public TiledTextureRegion flagShadowRegion;
  public AnimatedSprite[] flagShadowSprites;
  public BuildableBitmapTextureAtlas water5Atlas;
  /**
   * Six park pieces created as InteractableActor and registered through addEntity; applyTint
   * recolours them, and onEnter disposes them.
   */
  public InteractableActor[] bushSprites;
  public AnimatedSprite[] waterSprites5;
  public TiledTextureRegion water5Region;
  /**
   * Created in onLoad with a 38 × 38 smoke texture, because onInput spawns from it and needs it to
   * exist first; onEnter disposes it and sets it to null.
   */
  public ParticleEmitter smokeParticles;
  public BuildableBitmapTextureAtlas waterPlantAtlas;
  public TiledTextureRegion waterPlantRegion;
  public DamageTextPool plantPool;
  public AnimatedSprite[] plantSprites;
  public InteractableActor[] propSprites;
  public BuildableBitmapTextureAtlas highlandFlowerAtlas;
  public Sprite[] signSprites;
  public Sprite topLeftCorner;
  public TiledTextureRegion highlandFlowerRegion;
  /**
   * Two shop-light sprites made only at night, with the first hidden and the second visible. The
   * field is null in other time slots.
   */
  public Sprite[] nightLightSprites;
  public AnimatedSprite fountainShadowSprite;
  /**
   * Pool built on the bushAtlasB region; it supplies the seven flag poles and takes them back in
   * onEnter.
   */
  public InteractableActorPool flagPolePool;
  public InteractableActor[] flagPoleSprites;
  public DamageTextPool highlandFlowerPool;
  public AnimatedSprite[] highlandFlowers;
  public ShelfHotSpot fountainSprite;
  public BuildableBitmapTextureAtlas butterflyAtlas;
  public TiledTextureRegion butterflyRegion;
  public Sprite baseSprite;
  public DamageTextPool butterflyPool;
  /**
   * Made only when the time slot at onInput is not NIGHT, so it is null at night. applyTint does
   * not touch it, and onEnter releases it only when it is non-null.
   */
  public AnimatedSprite[] butterflies;
  public BuildableBitmapTextureAtlas bushFlowerAtlas;
  public TiledTextureRegion bushFlowerRegion;
  /**
   * Twenty-three PlazaCatActor objects taken from pillarPoolHolder and placed by index in onInput.
   */
  public PlazaCatActor[] pillars;
  public ShelfHotSpot[] shrubSprites;
  public BuildableBitmapTextureAtlas shrubAtlas;
  public TiledTextureRegion shrubRegion;
  public boolean nightFlag;
  public MusicTrack waterfallSound;
  public MusicTrack waterFlowSound;
  public TextureRegion roof1Region;
  public TextureRegion roof2Region;
  public TextureRegion fenceRegion1;
  public TextureAtlas parkAtlas;
  public TextureRegion parkRegion1;
  public TextureRegion parkRegion2;
  public TextureRegion parkRegion3;
  public TextureRegion parkRegion4;
  public TextureRegion parkRegion5;
  public TextureAtlas bushAtlasA;
  /**
   * Despite its type, this is a single region, loaded from flag_pole.png into bushAtlasA. It is
   * the pole image for flagPolePool, and its height places each flag shadow.
   */
  public TextureRegion bushAtlasB;
  public TextureRegion statueRegion;
  public TextureRegion trashBinRegion;
  public TextureAtlas treeAtlas;
  public TextureRegion treeRegion1;
  public TextureRegion treeRegion2;
  public TextureRegion treeRegion3;
  public TextureRegion treeRegion4;
  public Sprite[] treeSprites;
  /**
   * Hidden soldier actor added in onInput, of the same ActorType that onLoad passes to spawnActor.
   */
  public ActorAbstract soldierActor;
  /**
   * Pool that builds PlazaCatActor objects, given this asset object and the vertex buffer context;
   * onEnter drains and disposes its held items.
   */
  public PlazaSpritePool pillarPoolHolder;
  public Sprite topRightCorner;
  public Sprite bottomRightCorner;
  public TextureRegion fenceRegion2;
  public TextureAtlas benchAtlas;
  public TextureRegion benchRegion1;
  public TextureRegion benchRegion2;
  public TextureRegion benchRegion3;
  public TextureRegion benchRegion4;
  public TextureAtlas houseAtlas;
  public TextureRegion windowLightRegion1;
  public TextureRegion windowLightRegion2;
  public TextureRegion windowLightRegion3;
  public TextureRegion marketLightRegion;
  public TextureRegion door1Region;
  public TextureRegion door2Region;
  public TextureRegion door3Region;
  public TextureRegion shop1Region;
  public TextureRegion shop2Region;
  public BuildableBitmapTextureAtlas lampGlowAtlas;
  public TiledTextureRegion lampGlowRegion;
  /**
   * Fourteen lamp-glow sprites made only at night; null otherwise.
   */
  public AnimatedSprite[] nightLamps;
  public BuildableBitmapTextureAtlas fountainAtlas;
  public TiledTextureRegion fountainRegion;
  public BuildableBitmapTextureAtlas fountainShadowAtlas;
  public TiledTextureRegion fountainShadowRegion;
  /**
   * The three shop name labels are created in onInput from string resources and attached to
   * baseSprite. applyTint recolours them in two different ways.
   */
  public TextLabel bankLabel;
  public TextLabel attireLabel;
  public TextLabel alchemyLabel;
  public Sprite[] wallSprites;
  public TextureAtlas borderAtlas;
  public TextureRegion border1Region;
  public TextureRegion border2Region;
  public BuildableBitmapTextureAtlas flagBannerAtlas;
  public TiledTextureRegion flagBannerRegion;
  public AnimatedSprite[] flagBannerSprites;
  public TextureAtlas base1Atlas;
  public TextureAtlas base2Atlas;
  public TextureAtlas base3Atlas;
  public TextureAtlas base4Atlas;
  public TextureRegion base1Region;
  public TextureRegion base2Region;
  public TextureRegion base3Region;
  public TextureRegion base4Region;

  /**
   * Plays DOOR_OPEN when open is true and DOOR_CLOSE when it is false; the three sign setters call
   * it with their visible flag.
   */
  public static void playDoorSound(boolean open) {
    if (open) {
      CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_OPEN).play();
    } else {
      CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_CLOSE).play();
    }
  }

  /**
   * Night picks blendColor and any other slot picks Color.a, and the same Color instance is handed
   * to every sprite. Each array is walked without a null check, so every one must still hold what
   * onInput put there. The night-only arrays and butterflies are left out, which keeps this method
   * working in any slot. The bank and attire labels get their own colour blended with the tint,
   * while the alchemy label has its colour object changed in place through i and is then told to
   * update with onUpdateColor.
   */
  public final void applyTint(boolean night) {
    Color tint = night ? blendColor : Color.a;
    this.baseSprite.setColor(tint);
    this.bottomRightCorner.setColor(tint);
    this.topLeftCorner.setColor(tint);
    this.topRightCorner.setColor(tint);
    for (Sprite wall : this.wallSprites) {
      wall.setColor(tint);
    }
    for (AnimatedSprite drop : this.waterDrops) {
      drop.setColor(tint);
    }
    for (AnimatedSprite water : this.waterSprites3) {
      water.setColor(tint);
    }
    for (AnimatedSprite water : this.waterSprites5) {
      water.setColor(tint);
    }
    for (AnimatedSprite plant : this.plantSprites) {
      plant.setColor(tint);
    }
    this.roof2Sprite.setColor(tint);
    this.roof1Sprite.setColor(tint);
    for (InteractableActor park : this.bushSprites) {
      park.setColor(tint);
    }
    for (Sprite tree : this.treeSprites) {
      tree.setColor(tint);
    }
    for (InteractableActor bench : this.benchSprites) {
      bench.setColor(tint);
    }
    for (InteractableActor prop : this.propSprites) {
      prop.setColor(tint);
    }
    this.fountainSprite.setColor(tint);
    this.fountainShadowSprite.setColor(tint);
    for (InteractableActor pole : this.flagPoleSprites) {
      pole.setColor(tint);
    }
    for (AnimatedSprite banner : this.flagBannerSprites) {
      banner.setColor(tint);
    }
    for (AnimatedSprite shadow : this.flagShadowSprites) {
      shadow.setColor(tint);
    }
    for (PlazaCatActor pillar : this.pillars) {
      pillar.setColor(tint);
    }
    for (ShelfHotSpot shrub : this.shrubSprites) {
      shrub.setColor(tint);
    }
    for (AnimatedSprite flower : this.highlandFlowers) {
      flower.setColor(tint);
    }
    for (Sprite sign : this.signSprites) {
      sign.setColor(tint);
    }
    // blendColors combines the label's current colour with the tint rather than replacing it, so
    // the grey set in onInput still shows through.
    this.bankLabel.setTint(CommonUtils.blendColors(this.bankLabel.color, tint));
    this.attireLabel.setTint(CommonUtils.blendColors(this.attireLabel.color, tint));
    this.alchemyLabel.color.i(tint);
    this.alchemyLabel.onUpdateColor();
  }

  /**
   * Pulses alpha from fully opaque down to 0.6 and back; onInput applies it to each night window
   * light before attaching it.
   */
  public final void applyOverlay(Sprite sprite) {
    this.addAlphaPulse(sprite, 1.0F, 0.6F);
  }

  /**
   * Fades the sprite's alpha from the first value to the second and back, for ever (the same
   * helper as GalroRelStageAssets.pulseAlpha; the one-second halves are a plain choice).
   */
  private void addAlphaPulse(Sprite sprite, float fromAlpha, float toAlpha) {
    // Setting the start alpha first makes the sprite's first frame match the opening value of the
    // first AlphaModifier, so there is no jump when the modifier starts.
    sprite.setAlpha(fromAlpha);
    sprite.registerEntityModifier(new modifier.ModifierAction(new modifier.SequenceModifier(null, null, new modifier.Modifier[] {
        new modifier.AlphaModifier(1.0f, fromAlpha, toAlpha, 0),
        new modifier.AlphaModifier(1.0f, toAlpha, fromAlpha, 0) }), -1));
  }

  /**
   * Returns shadowColor, not the blendColor that applyTint uses at night.
   */
  @Override
  public final Color getTintColor() {
    return shadowColor;
  }

  @Override
  public final TileType getTileType(int column, int row) {
    return tileTypes[row * 26 + column];
  }

  @Override
  public final int getWidth2() {
    return 26;
  }

  @Override
  public final int getHeight2() {
    return 19;
  }

  @Override
  public final boolean isDarkStage() {
    return false;
  }

  @Override
  public final void onInput(SceneContext vbom) {
    // The four base quarters, the borders, the water, plants, flowers, lamps 0-1, window lights,
    // signs, fountain shadow and labels all go under this sprite. Their positions are in its
    // local, unscaled units, and they inherit its scale of 2.
    this.baseSprite = new Sprite(0.0F, 0.0F, this.base1Region, vbom);
    this.baseSprite.setRotationCenter(0.0F, 0.0F);
    this.baseSprite.setScale(2.0F);
    GameContext scene = this.context;
    Entity sceneRoot = scene.root;
    // scene.entities receives the NullHotSpot rectangles, while the SoundArea objects go to
    // scene.hotSpots, a separate list.
    ArrayList sceneHotSpots = scene.entities;
    sceneRoot.attachChild(this.baseSprite);
    // The other three quarter images are placed 614 units right, 470 units down, or both, inside
    // baseSprite's local space.
    this.bottomRightCorner = new Sprite(614.0F, 0.0F, this.base2Region, vbom);
    this.baseSprite.attachChild(this.bottomRightCorner);
    this.topLeftCorner = new Sprite(0.0F, 470.0F, this.base3Region, vbom);
    this.baseSprite.attachChild(this.topLeftCorner);
    this.topRightCorner = new Sprite(614.0F, 470.0F, this.base4Region, vbom);
    this.baseSprite.attachChild(this.topRightCorner);
    // The two border strips: the first starts left of the base at x = −144, and the second sits at
    // 1200, 624.
    this.wallSprites = new Sprite[]{
            new Sprite(-144.0F, 0.0F, this.border1Region, vbom), new Sprite(1200.0F, 624.0F, this.border2Region, vbom)
    };
    for (Sprite wall : this.wallSprites) {
      this.baseSprite.attachChild(wall);
    }

    // The drops are pooled rather than constructed so that onEnter can return them with release
    // and recycleAll.
    this.waterDropPool = new DamageTextPool(1, this.water1Region, vbom);
    // One drop per region height down to y = 566, plus one more. With a height of 58, for example,
    // 566 / 58 ≈ 9.76 rounds up to 10, plus 1 gives 11 drops at y = 566, 508, …, down to 566 − 10
    // * 58 = −14.
    this.waterDrops = new AnimatedSprite[(int) Math.ceil(566.0F / this.water1Region.getHeight()) + 1];
    for (int i = 0; i < this.waterDrops.length; ++i) {
      AnimatedSprite drop = (AnimatedSprite) this.waterDropPool.get();
      // Each drop sits one region height above the previous one at x = 969, so the drops tile a
      // vertical column without gaps.
      drop.setPosition(969.0F, 566.0F - this.water1Region.getHeight() * i);
      drop.animate(200L);
      drop.startAnimation(true);
      this.baseSprite.attachChild(drop);
      this.waterDrops[i] = drop;
    }

    // Three fixed water pieces with their own regions (water_2, water_3, water_4) near the foot of
    // the drop column; each is given a 200 ms frame time.
    this.waterSprites3 = new AnimatedSprite[]{
            new AnimatedSprite(969.0F, 621.0F, this.water2Region, vbom),
            new AnimatedSprite(969.0F, 768.0F, this.water3Region, vbom),
            new AnimatedSprite(975.0F, 745.0F, this.water4Region, vbom)
    };
    for (AnimatedSprite water : this.waterSprites3) {
      water.animate(200L);
      this.baseSprite.attachChild(water);
    }

    // Eight copies of water_5 laid edge to edge along y = 768, starting at x = 974.
    this.waterSprites5 = new AnimatedSprite[8];
    for (int i = 0; i < this.waterSprites5.length; ++i) {
      // Steps right by one region width per copy. With a width of 59, for example, the copies
      // start at 974, 1033, …, up to 974 + 7 * 59 = 1387.
      float waterX = this.water5Region.getWidth() * i + 974.0F;
      AnimatedSprite water = new AnimatedSprite(waterX, 768.0F, this.water5Region, vbom);
      water.animate(200L);
      water.startAnimation(true);
      this.baseSprite.attachChild(water);
      this.waterSprites5[i] = water;
    }

    this.plantPool = new DamageTextPool(1, this.waterPlantRegion, vbom);
    // Twenty-three plants from plantPool. The switch gives each index a fixed spot; indexes past
    // 22 would keep whatever position the pool gives them.
    this.plantSprites = new AnimatedSprite[23];
    for (int i = 0; i < this.plantSprites.length; ++i) {
      AnimatedSprite plant = (AnimatedSprite) this.plantPool.get();
      switch (i) {
        case 0:
          plant.setPosition(974.0F, 32.0F);
          break;
        case 1:
          plant.setPosition(1005.0F, 119.0F);
          break;
        case 2:
          plant.setPosition(995.0F, 125.0F);
          break;
        case 3:
          plant.setPosition(975.0F, 200.0F);
          break;
        case 4:
          plant.setPosition(1005.0F, 222.0F);
          break;
        case 5:
          plant.setPosition(1000.0F, 300.0F);
          break;
        case 6:
          plant.setPosition(1008.0F, 333.0F);
          break;
        case 7:
          plant.setPosition(983.0F, 432.0F);
          break;
        case 8:
          plant.setPosition(1005.0F, 494.0F);
          break;
        case 9:
          plant.setPosition(974.0F, 530.0F);
          break;
        case 10:
          plant.setPosition(995.0F, 575.0F);
          break;
        case 11:
          plant.setPosition(988.0F, 604.0F);
          break;
        case 12:
          plant.setPosition(1009.0F, 779.0F);
          break;
        case 13:
          plant.setPosition(1018.0F, 806.0F);
          break;
        case 14:
          plant.setPosition(987.0F, 843.0F);
          break;
        case 15:
          plant.setPosition(1064.0F, 793.0F);
          break;
        case 16:
          plant.setPosition(1048.0F, 834.0F);
          break;
        case 17:
          plant.setPosition(1112.0F, 794.0F);
          break;
        case 18:
          plant.setPosition(1103.0F, 833.0F);
          break;
        case 19:
          plant.setPosition(1147.0F, 832.0F);
          break;
        case 20:
          plant.setPosition(1164.0F, 768.0F);
          break;
        case 21:
          plant.setPosition(1214.0F, 778.0F);
          break;
        case 22:
          plant.setPosition(1266.0F, 788.0F);
      }

      // Sway back and forth by a few pixels
      MovePath path = new MovePath(3);
      // The sway path is built from getX and getY after the switch has placed the plant, so it
      // must stay after setPosition; the last point equals the first, so each pass ends where it
      // began.
      path.addPoint(plant.getX(), plant.getY());
      path.addPoint(plant.getX() + 4.0F, plant.getY() + 4.0F);
      path.addPoint(plant.getX(), plant.getY());
      // One pass over the three points takes 4.4 seconds with sine-in easing.
      MoveAction sway = new MoveAction(4.4F, path, EasingFunction.sineIn());
      plant.registerEntityModifier(new ModifierAction(sway));
      // Staggers the start frame over the three frames of the 1 × 3 water_plant region: plants 0,
      // 3, 6, … start on frame 0, plants 1, 4, 7, … on frame 1, and plants 2, 5, 8, … on frame 2.
      plant.setCurrentTileIndex(i % 3);
      plant.startAnimation(true);
      this.baseSprite.attachChild(plant);
      this.plantSprites[i] = plant;
    }

    // roof2 is rotated 90 degrees about its top-left corner after a scale of 2, which swings its
    // height to the left of x. Shifting x right by 2 × height brings that far edge back to x = 0.
    float roofX = this.roof2Region.getHeight() * 2.0F;
    this.roof2Sprite = new Sprite(roofX, 400.0F, this.roof2Region, vbom);
    this.roof2Sprite.setRotationCenter(0.0F, 0.0F);
    this.roof2Sprite.setScale(2.0F);
    this.roof2Sprite.setScaleCenter(0.0F, 0.0F);
    this.roof2Sprite.setRotation(90.0F);
    // Both roofs go on entityLayer rather than under baseSprite, so they carry their own scale of
    // 2 and are not moved with the base.
    scene.entityLayer.attachChild(this.roof2Sprite);
    this.roof1Sprite = new Sprite(562.0F, 1504.0F, this.roof1Region, vbom);
    this.roof1Sprite.setRotationCenter(0.0F, 0.0F);
    this.roof1Sprite.setScale(2.0F);
    scene.entityLayer.attachChild(this.roof1Sprite);

    // Sixteen flowers from highlandFlowerPool on baseSprite, using the 2 × 4 highland_flower
    // region of eight frames.
    this.highlandFlowerPool = new DamageTextPool(1, this.highlandFlowerRegion, vbom);
    this.highlandFlowers = new AnimatedSprite[16];
    for (int i = 0; i < this.highlandFlowers.length; ++i) {
      // Integer division groups the flowers by four: flowers 0-3 give colorIndex 0 and frames 0-1,
      // 4-7 give 1 and frames 2-3, 8-11 give 2 and frames 4-5, and 12-15 give 3 and frames 6-7.
      // Frame 7 is the last of the eight tiles, so the array cannot grow past 16 without running
      // off the region.
      int colorIndex = i / 4;
      AnimatedSprite flower = (AnimatedSprite) this.highlandFlowerPool.get();
      switch (i) {
        case 0:
          flower.setPosition(300.0F, 567.0F);
          break;
        case 1:
          flower.setPosition(660.0F, 310.0F);
          break;
        case 2:
          flower.setPosition(800.0F, 598.0F);
          break;
        case 3:
          flower.setPosition(406.0F, 592.0F);
          break;
        case 4:
          flower.setPosition(396.0F, 383.0F);
          break;
        case 5:
          flower.setPosition(746.0F, 582.0F);
          break;
        case 6:
          flower.setPosition(310.0F, 308.0F);
          break;
        case 7:
          flower.setPosition(698.0F, 360.0F);
          break;
        case 8:
          flower.setPosition(404.0F, 532.0F);
          break;
        case 9:
          flower.setPosition(440.0F, 310.0F);
          break;
        case 10:
          flower.setPosition(643.0F, 610.0F);
          break;
        case 11:
          flower.setPosition(305.0F, 390.0F);
          break;
        case 12:
          flower.setPosition(470.0F, 354.0F);
          break;
        case 13:
          flower.setPosition(786.0F, 424.0F);
          break;
        case 14:
          flower.setPosition(456.0F, 612.0F);
          break;
        case 15:
          flower.setPosition(774.0F, 302.0F);
      }

      this.baseSprite.attachChild(flower);
      flower.startAnimation(true);
      // Each group of four flowers uses its own pair of frames
      int firstFrame = colorIndex * 2;
      flower.animate(250L, new int[]{firstFrame, firstFrame + 1});
      this.highlandFlowers[i] = flower;
    }

    // Pillars are laid out by index: 0-3 along y = 872, 4-7 as two pairs at x = 1008 and 1248 on y
    // = 732 and 600, and 8-22 as a grid of three columns (x = 652, 708, 764) by five rows (y =
    // 1060 to 1300, every 60).
    this.pillars = new PlazaCatActor[23];
    this.pillarPoolHolder = new PlazaSpritePool(this, vbom);
    for (int i = 0; i < this.pillars.length; ++i) {
      PlazaCatActor pillar = (PlazaCatActor) this.pillarPoolHolder.get();
      switch (i) {
        case 0:
          pillar.setPosition(604.0F, 872.0F);
          break;
        case 1:
          pillar.setPosition(808.0F, 872.0F);
          break;
        case 2:
          pillar.setPosition(1444.0F, 872.0F);
          break;
        case 3:
          pillar.setPosition(1652.0F, 872.0F);
          break;
        case 4:
          pillar.setPosition(1008.0F, 732.0F);
          break;
        case 5:
          pillar.setPosition(1248.0F, 732.0F);
          break;
        case 6:
          pillar.setPosition(1008.0F, 600.0F);
          break;
        case 7:
          pillar.setPosition(1248.0F, 600.0F);
          break;
        case 8:
          pillar.setPosition(652.0F, 1060.0F);
          break;
        case 9:
          pillar.setPosition(708.0F, 1060.0F);
          break;
        case 10:
          pillar.setPosition(764.0F, 1060.0F);
          break;
        case 11:
          pillar.setPosition(652.0F, 1120.0F);
          break;
        case 12:
          pillar.setPosition(708.0F, 1120.0F);
          break;
        case 13:
          pillar.setPosition(764.0F, 1120.0F);
          break;
        case 14:
          pillar.setPosition(652.0F, 1180.0F);
          break;
        case 15:
          pillar.setPosition(708.0F, 1180.0F);
          break;
        case 16:
          pillar.setPosition(764.0F, 1180.0F);
          break;
        case 17:
          pillar.setPosition(652.0F, 1240.0F);
          break;
        case 18:
          pillar.setPosition(708.0F, 1240.0F);
          break;
        case 19:
          pillar.setPosition(764.0F, 1240.0F);
          break;
        case 20:
          pillar.setPosition(652.0F, 1300.0F);
          break;
        case 21:
          pillar.setPosition(708.0F, 1300.0F);
          break;
        case 22:
          pillar.setPosition(764.0F, 1300.0F);
      }

      // Unlike the base children, pillars are registered through addEntity, so they get an
      // explicit scale of 2.
      pillar.setScale(2.0F);
      pillar.startAnimation(true);
      this.addEntity(pillar);
      this.pillars[i] = pillar;
    }

    // Two animated shrubs from the 3 × 1 shrub_4 region, each registered through addEntity with a
    // 250 ms frame time.
    this.shrubSprites = new ShelfHotSpot[]{
            new ShelfHotSpot(684.0F, 800.0F, this.shrubRegion, vbom, 0.0F, 12.0F, false, false),
            new ShelfHotSpot(900.0F, 628.0F, this.shrubRegion, vbom, 0.0F, 12.0F, false, false)
    };
    for (ShelfHotSpot shrub : this.shrubSprites) {
      shrub.setScale(2.0F);
      shrub.animate(250L);
      this.addEntity(shrub);
    }

    // At night no butterfly pool or array is made, which is why onEnter checks butterflies for
    // null.
    if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
      this.butterflyPool = new DamageTextPool(1, this.butterflyRegion, vbom);
      this.butterflies = new AnimatedSprite[9];
      for (int i = 0; i < this.butterflies.length; ++i) {
        AnimatedSprite butterfly = (AnimatedSprite) this.butterflyPool.get();
        switch (i) {
          case 0:
            butterfly.setPosition(1292.0F, 660.0F);
            break;
          case 1:
            butterfly.setPosition(1486.0F, 766.0F);
            break;
          case 2:
            butterfly.setPosition(1612.0F, 780.0F);
            break;
          case 3:
            butterfly.setPosition(636.0F, 756.0F);
            break;
          case 4:
            butterfly.setPosition(928.0F, 608.0F);
            break;
          case 5:
            butterfly.setPosition(712.0F, 1168.0F);
            break;
          case 6:
            butterfly.setPosition(792.0F, 1092.0F);
            break;
          case 7:
            butterfly.setPosition(1628.0F, 1160.0F);
            break;
          case 8:
            butterfly.setPosition(924.0F, 940.0F);
        }

        // addShadow reads the butterfly's x and y to build its wander path, so it must come after
        // setPosition in the switch.
        this.addShadow(butterfly);
        // Each butterfly gets one of the two frame pairs of the four-frame butterfly region,
        // chosen at random, so the flock does not flap as one.
        if (CommonUtils.randomBoolean()) {
          butterfly.animate(150L, new int[]{0, 1});
        } else {
          butterfly.animate(150L, new int[]{2, 3});
        }

        // Butterflies are attached to entityLayer with their own scale of 2, so their positions
        // are in entityLayer units, not baseSprite's local units.
        butterfly.setRotationCenter(0.0F, 0.0F);
        butterfly.setScale(2.0F);
        butterfly.startAnimation(true);
        scene.entityLayer.attachChild(butterfly);
        this.butterflies[i] = butterfly;
      }
    }

    // The park_5 region is used twice, at x = 568 and x = 1696 on the same y = 872.
    this.bushSprites = new InteractableActor[]{
            new InteractableActor(594.0F, 1200.0F, this.parkRegion1, vbom, 0.0F, 12.0F),
            new InteractableActor(1244.0F, 1200.0F, this.parkRegion2, vbom, 0.0F, 12.0F),
            new InteractableActor(568.0F, 388.0F, this.parkRegion3, vbom, 0.0F, 12.0F),
            new InteractableActor(1244.0F, 388.0F, this.parkRegion4, vbom, 0.0F, 12.0F),
            new InteractableActor(568.0F, 872.0F, this.parkRegion5, vbom, 0.0F, 12.0F),
            new InteractableActor(1696.0F, 872.0F, this.parkRegion5, vbom, 0.0F, 12.0F)
    };
    for (InteractableActor park : this.bushSprites) {
      park.setScale(2.0F);
      park.startAnimation(true);
      this.addEntity(park);
    }

    // Four NullHotSpot rectangles, each 56 wide and 348 tall: left at x = 560, right at x = 1688,
    // upper at y = 588 and lower at y = 1064.
    sceneHotSpots.add(new NullHotSpot(560.0F, 588.0F, 56.0F, 348.0F));
    sceneHotSpots.add(new NullHotSpot(1688.0F, 588.0F, 56.0F, 348.0F));
    sceneHotSpots.add(new NullHotSpot(560.0F, 1064.0F, 56.0F, 348.0F));
    sceneHotSpots.add(new NullHotSpot(1688.0F, 1064.0F, 56.0F, 348.0F));
    // The fourteen lamps share one three-frame glow region.
    if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
      this.nightLamps = new AnimatedSprite[]{
              new AnimatedSprite(342.0F, 87.0F, this.lampGlowRegion, vbom), new AnimatedSprite(434.0F, 87.0F, this.lampGlowRegion, vbom), new AnimatedSprite(548.0F, 374.0F, this.lampGlowRegion, vbom), new AnimatedSprite(912.0F, 374.0F, this.lampGlowRegion, vbom), new AnimatedSprite(1312.0F, 374.0F, this.lampGlowRegion, vbom), new AnimatedSprite(1676.0F, 374.0F, this.lampGlowRegion, vbom), new AnimatedSprite(548.0F, 594.0F, this.lampGlowRegion, vbom), new AnimatedSprite(1676.0F, 594.0F, this.lampGlowRegion, vbom), new AnimatedSprite(548.0F, 966.0F, this.lampGlowRegion, vbom), new AnimatedSprite(1676.0F, 966.0F, this.lampGlowRegion, vbom), new AnimatedSprite(548.0F, 1186.0F, this.lampGlowRegion, vbom), new AnimatedSprite(912.0F, 1186.0F, this.lampGlowRegion, vbom), new AnimatedSprite(1312.0F, 1186.0F, this.lampGlowRegion, vbom), new AnimatedSprite(1676.0F, 1186.0F, this.lampGlowRegion, vbom)
      };
      for (int i = 0; i < this.nightLamps.length; ++i) {
        AnimatedSprite lamp = this.nightLamps[i];
        lamp.animate(250L);
        lamp.setRotationCenter(0.0F, 0.0F);
        lamp.startAnimation(true);
        // The first two lamps sit on the base layer, the rest on the scaled sprite layer
        if (i < 2) {
          this.baseSprite.attachChild(lamp);
        } else {
          lamp.setScale(2.0F);
          scene.entityLayer.attachChild(lamp);
        }
      }
    }

    // Array order matters. Entries 0-3 are plain Sprites (three trees and fence_2) attached to
    // entityLayer, and entries 4-6 are InteractableActors passed to addEntity. The loop splits on
    // i < 4 and casts the rest to app.hotspot.Entity, so moving a plain Sprite past index 3 would
    // throw ClassCastException.
    this.treeSprites = new Sprite[]{
            new Sprite(646.0F, 396.0F, this.treeRegion1, vbom),
            new Sprite(1314.0F, 1068.0F, this.treeRegion3, vbom),
            new Sprite(1482.0F, 1020.0F, this.treeRegion3, vbom),
            new Sprite(2310.0F, 1218.0F, this.fenceRegion2, vbom),
            new InteractableActor(716.0F, 588.0F, this.treeRegion2, vbom, 0.0F, 20.0F),
            new InteractableActor(1546.0F, 1142.0F, this.treeRegion4, vbom, 0.0F, 12.0F),
            new InteractableActor(1378.0F, 1188.0F, this.treeRegion4, vbom, 0.0F, 12.0F)
    };
    for (int i = 0; i < this.treeSprites.length; ++i) {
      Sprite tree = this.treeSprites[i];
      tree.setRotationCenter(0.0F, 0.0F);
      tree.setScale(2.0F);
      tree.startAnimation(true);
      if (i < 4) {
        scene.entityLayer.attachChild(tree);
      } else {
        this.addEntity((app.hotspot.Entity) tree);
      }
    }

    // Seven poles at x = 2120, stepping down by 178 from y = −58: −58, 120, 298, 476, 654, 832 and
    // 1010. Each pole carries its own banner and shadow as children.
    this.flagPolePool = new InteractableActorPool(this.bushAtlasB, vbom);
    this.flagPoleSprites = new InteractableActor[7];
    this.flagBannerSprites = new AnimatedSprite[7];
    this.flagShadowSprites = new AnimatedSprite[7];
    for (int i = 0; i < this.flagPoleSprites.length; ++i) {
      InteractableActor pole = (InteractableActor) this.flagPolePool.get();
      switch (i) {
        case 0:
          pole.setPosition(2120.0F, -58.0F);
          break;
        case 1:
          pole.setPosition(2120.0F, 120.0F);
          break;
        case 2:
          pole.setPosition(2120.0F, 298.0F);
          break;
        case 3:
          pole.setPosition(2120.0F, 476.0F);
          break;
        case 4:
          pole.setPosition(2120.0F, 654.0F);
          break;
        case 5:
          pole.setPosition(2120.0F, 832.0F);
          break;
        case 6:
          pole.setPosition(2120.0F, 1010.0F);
      }

      pole.setScale(2.0F);
      pole.startAnimation(true);
      this.addEntity(pole);
      this.flagPoleSprites[i] = pole;
      // The banner is a child at the pole's own origin, so it follows the pole's position and
      // scale of 2 without further placement.
      this.flagBannerSprites[i] = new AnimatedSprite(0.0F, 0.0F, this.flagBannerRegion, vbom);
      this.flagBannerSprites[i].setRotationCenter(0.0F, 0.0F);
      this.flagBannerSprites[i].animate(250L);
      this.flagBannerSprites[i].startAnimation(true);
      pole.attachChild(this.flagBannerSprites[i]);
      // The shadow sits at the foot of the pole
      float shadowY = this.bushAtlasB.getHeight() - this.flagShadowRegion.getHeight();
      // With the pole region's height minus the shadow region's height as y, the shadow's bottom
      // lines up with the pole's bottom. For a pole 159 tall and a shadow 3 tall, for example, y =
      // 156.
      this.flagShadowSprites[i] = new AnimatedSprite(0.0F, shadowY, this.flagShadowRegion, vbom);
      this.flagShadowSprites[i].setRotationCenter(0.0F, 0.0F);
      this.flagShadowSprites[i].animate(250L);
      pole.attachChild(this.flagShadowSprites[i]);
    }

    // Eight benches. Regions 3 and 4 are used with a last argument of 90 and regions 1 and 2 with
    // 12; the upper four sit near y = 750-780 and the lower four near y = 1030-1136.
    this.benchSprites = new InteractableActor[]{
            new InteractableActor(866.0F, 780.0F, this.benchRegion3, vbom, 0.0F, 90.0F),
            new InteractableActor(908.0F, 750.0F, this.benchRegion1, vbom, 0.0F, 12.0F),
            new InteractableActor(1282.0F, 750.0F, this.benchRegion1, vbom, 0.0F, 12.0F),
            new InteractableActor(1392.0F, 776.0F, this.benchRegion4, vbom, 0.0F, 90.0F),
            new InteractableActor(864.0F, 1030.0F, this.benchRegion3, vbom, 0.0F, 90.0F),
            new InteractableActor(908.0F, 1136.0F, this.benchRegion2, vbom, 0.0F, 12.0F),
            new InteractableActor(1282.0F, 1136.0F, this.benchRegion2, vbom, 0.0F, 12.0F),
            new InteractableActor(1392.0F, 1030.0F, this.benchRegion4, vbom, 0.0F, 90.0F)
    };
    for (InteractableActor bench : this.benchSprites) {
      bench.startAnimation(true);
      bench.setScale(2.0F);
      this.addEntity(bench);
    }

    // A statue, the fence_1 piece, and four trash bins at the corners x = 1024 and 1246 by y = 766
    // and 1142.
    this.propSprites = new InteractableActor[]{
            new InteractableActor(1052.0F, 758.0F, this.statueRegion, vbom, 8.0F, 50.0F),
            new InteractableActor(1912.0F, 1430.0F, this.fenceRegion1, vbom, -4.0F, 12.0F),
            new InteractableActor(1024.0F, 766.0F, this.trashBinRegion, vbom, 0.0F, 8.0F),
            new InteractableActor(1246.0F, 766.0F, this.trashBinRegion, vbom, 0.0F, 8.0F),
            new InteractableActor(1024.0F, 1142.0F, this.trashBinRegion, vbom, 0.0F, 8.0F),
            new InteractableActor(1246.0F, 1142.0F, this.trashBinRegion, vbom, 0.0F, 8.0F)
    };
    for (InteractableActor prop : this.propSprites) {
      prop.setScale(2.0F);
      prop.startAnimation(true);
      this.addEntity(prop);
    }

    // A single small NullHotSpot, 56 by 28, at 1120, 1000.
    sceneHotSpots.add(new NullHotSpot(1120.0F, 1000.0F, 56.0F, 28.0F));
    if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
      // Twenty-two window and market lights from four regions; each one pulses through
      // applyOverlay.
      this.nightWindowLights = new Sprite[]{
              new Sprite(92.0F, -5.0F, this.windowLightRegion1, vbom), new Sprite(195.0F, -5.0F, this.windowLightRegion1, vbom), new Sprite(92.0F, 70.0F, this.windowLightRegion1, vbom), new Sprite(195.0F, 70.0F, this.windowLightRegion1, vbom), new Sprite(307.0F, 16.0F, this.windowLightRegion2, vbom), new Sprite(470.0F, 16.0F, this.windowLightRegion2, vbom), new Sprite(307.0F, 102.0F, this.windowLightRegion2, vbom), new Sprite(470.0F, 102.0F, this.windowLightRegion2, vbom), new Sprite(554.0F, 25.0F, this.windowLightRegion3, vbom), new Sprite(584.0F, 25.0F, this.windowLightRegion3, vbom), new Sprite(701.0F, 9.0F, this.windowLightRegion3, vbom), new Sprite(731.0F, 9.0F, this.windowLightRegion3, vbom), new Sprite(701.0F, 93.0F, this.windowLightRegion3, vbom), new Sprite(731.0F, 93.0F, this.windowLightRegion3, vbom), new Sprite(793.0F, 12.0F, this.windowLightRegion2, vbom), new Sprite(907.0F, 12.0F, this.windowLightRegion2, vbom), new Sprite(798.0F, 97.0F, this.windowLightRegion2, vbom), new Sprite(-53.0F, 43.0F, this.marketLightRegion, vbom), new Sprite(-31.0F, 43.0F, this.marketLightRegion, vbom), new Sprite(-141.0F, 101.0F, this.marketLightRegion, vbom), new Sprite(-53.0F, 101.0F, this.marketLightRegion, vbom), new Sprite(-31.0F, 101.0F, this.marketLightRegion, vbom)
      };

      for (Sprite light : this.nightWindowLights) {
        this.applyOverlay(light);
        this.baseSprite.attachChild(light);
      }

      // The first shop light starts hidden while the second is shown straight away.
      this.nightLightSprites = new Sprite[2];
      this.nightLightSprites[0] = new Sprite(541.0F, 76.0F, this.shop1Region, vbom);
      this.nightLightSprites[0].setVisible(false);
      this.nightLightSprites[1] = new Sprite(890.0F, 97.0F, this.shop2Region, vbom);

      for (Sprite light : this.nightLightSprites) {
        this.baseSprite.attachChild(light);
      }
    }

    // Three door sprites, all hidden at first; setFirstSignVisible, setSecondSignVisible and
    // setThirdSignVisible show or hide indexes 0, 1 and 2.
    this.signSprites = new Sprite[]{
            new Sprite(376.0F, 94.0F, this.door1Region, vbom), new Sprite(654.0F, 89.0F, this.door2Region, vbom), new Sprite(853.0F, 95.0F, this.door3Region, vbom)
    };
    for (Sprite sign : this.signSprites) {
      sign.setVisible(false);
      this.baseSprite.attachChild(sign);
    }

    // The fountain is registered through addEntity at scale 2 with a 150 ms frame time; its shadow
    // is a separate animated sprite under baseSprite with the same frame time.
    this.fountainSprite = new ShelfHotSpot(1488.0F, 652.0F, this.fountainRegion, vbom, 0.0F, 72.0F);
    this.fountainSprite.setScale(2.0F);
    this.fountainSprite.animate(150L);
    this.addEntity(this.fountainSprite);
    this.fountainShadowSprite = new AnimatedSprite(724.0F, 336.0F, this.fountainShadowRegion, vbom);
    this.fountainShadowSprite.animate(150L);
    this.baseSprite.attachChild(this.fountainShadowSprite);
    // Three emitters are spawned from the one ParticleEmitter made in onLoad, all with the same 8,
    // 10 and 15 arguments and all on entityLayer.
    this.smokeParticles.spawn(1926.0F, 1650.0F, 8.0F, 10.0F, 15, scene.entityLayer, vbom);
    this.smokeParticles.spawn(268.0F, 824.0F, 8.0F, 10.0F, 15, scene.entityLayer, vbom);
    this.smokeParticles.spawn(268.0F, 1458.0F, 8.0F, 10.0F, 15, scene.entityLayer, vbom);

    // The loop bound of 3 equals the number of spawn calls above, and start comes after the
    // modifiers are added.
    for (int i = 0; i < 3; ++i) {
      StageAssetAbstract.addDefaultModifiers(this.smokeParticles.getParticle(i));
    }

    this.smokeParticles.start();
    // The three labels share one font, word wrapping and centred alignment; they differ in wrap
    // width (64, 78, 72) and scale (0.5, 0.3, 0.4).
    Font font = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER);
    String bankName = GameHelper.getStringResource(com.torrono.crunchybit.alchemica.R.string.name_display_plaza_bank);
    AutoWrap wrap = AutoWrap.WORDS;
    HorizontalAlign align = HorizontalAlign.CENTER;
    this.bankLabel = new TextLabel(390.0F, 77.0F, font, bankName, new DelayedCallback(wrap, 64.0F, align), vbom);
    this.bankLabel.setColorRgb(0.38039216F, 0.38039216F, 0.38039216F);
    this.bankLabel.setRotationCenter(0.0F, 0.0F);
    this.bankLabel.setScale(0.5F);
    this.baseSprite.attachChild(this.bankLabel);
    String attireName = GameHelper.getStringResource(com.torrono.crunchybit.alchemica.R.string.name_display_plaza_store_attire);
    this.attireLabel = new TextLabel(657.0F, 68.0F, font, attireName, new DelayedCallback(wrap, 78.0F, align), vbom);
    this.attireLabel.setColorRgb(0.38039216F, 0.38039216F, 0.38039216F);
    this.attireLabel.setRotationCenter(0.0F, 0.0F);
    this.attireLabel.setScale(0.3F);
    this.baseSprite.attachChild(this.attireLabel);
    String alchemyName = GameHelper.getStringResource(com.torrono.crunchybit.alchemica.R.string.name_display_plaza_store_alchemy);
    this.alchemyLabel = new TextLabel(894.0F, 72.0F, font, alchemyName, new DelayedCallback(wrap, 72.0F, align), vbom);
    // The alchemy label takes CommonUtils.LABEL_COLOR instead of the grey set on the other two
    // labels.
    this.alchemyLabel.setTint(CommonUtils.LABEL_COLOR);
    this.alchemyLabel.setRotationCenter(0.0F, 0.0F);
    this.alchemyLabel.setScale(0.4F);
    this.baseSprite.attachChild(this.alchemyLabel);
    // The soldier starts hidden at the origin with the shared action bubble attached. onEnter
    // disposes it first, so any event that shows it must run between onInput and onEnter.
    this.soldierActor = ActorType.SOLDIER_01.getNewInstance(0.0F, 0.0F, SceneType.STAGE, vbom);
    this.soldierActor.attachActionBubble(GameContext.instance.getActionBubble());
    this.soldierActor.setVisible(false);
    this.addEntity(this.soldierActor);
    // Large NullHotSpot rectangles around the edges; extents of 3000 stretch them far past the
    // placed scenery on their open sides.
    sceneHotSpots.add(new NullHotSpot(0.0F, 0.0F, 1272.0F, 316.0F));
    sceneHotSpots.add(new NullHotSpot(1536.0F, 0.0F, 3000.0F, 316.0F));
    sceneHotSpots.add(new NullHotSpot(0.0F, 540.0F, 356.0F, 3000.0F));
    sceneHotSpots.add(new NullHotSpot(2324.0F, 0.0F, 3000.0F, 3000.0F));
    sceneHotSpots.add(new NullHotSpot(576.0F, 1680.0F, 3000.0F, 3000.0F));
    sceneHotSpots.add(new NullHotSpot(1908.0F, 0.0F, 208.0F, 1332.0F));
    sceneHotSpots.add(new NullHotSpot(1908.0F, 1480.0F, 3000.0F, 3000.0F));
    // Both tracks are created here and disposed in onEnter.
    this.waterfallSound = new MusicTrack("effect/waterfall.ogg", true, true);
    this.waterFlowSound = new MusicTrack("effect/water_flow.ogg", true, true);
    // waterFlowSound is shared by two areas, split at x = 1852: one from y = 0 to 1352, the other
    // from y = 1416 down. The waterfall area surrounds the fountain at 1464, 620.
    scene.hotSpots.add(new SoundArea(1464.0F, 620.0F, 216.0F, 236.0F, this.waterfallSound));
    scene.hotSpots.add(new SoundArea(1852.0F, 0.0F, 324.0F, 1352.0F, this.waterFlowSound));
    scene.hotSpots.add(new SoundArea(1852.0F, 1416.0F, 3000.0F, 6000.0F, this.waterFlowSound));
  }

  @Override
  public final void onLoad(org.andengine.engine.Engine engine, ResourceLoader loader) {
    // NEAREST is used for the base, border, water, plant, flower, butterfly, shrub, fountain and
    // flag atlases; LINEAR for the roof, park, tree, bench, bushAtlasA, house and lamp-glow
    // atlases.
    TextureOptions nearest = TextureOptions.NEAREST;
    this.base1Atlas = TextureAtlasFactory.createAtlas(engine, 624, 480, nearest);
    this.base1Region = SpriteFactory.createRegion(this.base1Atlas, loader, "stage/plaza/base_1.png", 0, 0);
    this.base1Atlas.load();
    this.base2Atlas = TextureAtlasFactory.createAtlas(engine, 634, 480, nearest);
    this.base2Region = SpriteFactory.createRegion(this.base2Atlas, loader, "stage/plaza/base_2.png", 0, 0);
    this.base2Atlas.load();
    this.base3Atlas = TextureAtlasFactory.createAtlas(engine, 624, 490, nearest);
    this.base3Region = SpriteFactory.createRegion(this.base3Atlas, loader, "stage/plaza/base_3.png", 0, 0);
    this.base3Atlas.load();
    this.base4Atlas = TextureAtlasFactory.createAtlas(engine, 634, 490, nearest);
    this.base4Region = SpriteFactory.createRegion(this.base4Atlas, loader, "stage/plaza/base_4.png", 0, 0);
    this.base4Atlas.load();
    this.borderAtlas = TextureAtlasFactory.createAtlas(engine, 434, 336, nearest);
    this.border1Region = SpriteFactory.createRegion(this.borderAtlas, loader, "stage/plaza/border_1.png", 0, 0);
    // border_2 starts 193 pixels into the same 434-wide atlas, so border_1 must be at most 193
    // pixels wide.
    this.border2Region = SpriteFactory.createRegion(this.borderAtlas, loader, "stage/plaza/border_2.png", 193, 0);
    this.borderAtlas.load();
    this.water1Atlas = TextureAtlasFactory.createBuildableAtlas(engine, 231, 58, nearest);
    this.water1Region = SpriteFactory.createTiledRegion(this.water1Atlas, loader, "stage/plaza/water_1.png", 3, 1);

    // load is inside the try after build, so if build throws, the exception is only logged and
    // that atlas is never loaded. The stage goes on with that region untextured instead of
    // aborting.
    try {
      this.water1Atlas.build(new BlackPawnTextureAtlasBuilder(0));
      this.water1Atlas.load();
    } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
      ErrorLogger.log(e);
    }

    this.water2Atlas = TextureAtlasFactory.createBuildableAtlas(engine, 231, 29, TextureOptions.NEAREST);
    this.water2Region = SpriteFactory.createTiledRegion(this.water2Atlas, loader, "stage/plaza/water_2.png", 3, 1);

    try {
      this.water2Atlas.build(new BlackPawnTextureAtlasBuilder(0));
      this.water2Atlas.load();
    } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
      ErrorLogger.log(e);
    }

    this.water3Atlas = TextureAtlasFactory.createBuildableAtlas(engine, 18, 120, TextureOptions.NEAREST);
    this.water3Region = SpriteFactory.createTiledRegion(this.water3Atlas, loader, "stage/plaza/water_3.png", 3, 1);

    try {
      this.water3Atlas.build(new BlackPawnTextureAtlasBuilder(0));
      this.water3Atlas.load();
    } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
      ErrorLogger.log(e);
    }

    this.water4Atlas = TextureAtlasFactory.createBuildableAtlas(engine, 67, 69, TextureOptions.NEAREST);
    // water_4 and water_plant are cut as one column of three rows, unlike the other water strips,
    // which are three columns of one row.
    this.water4Region = SpriteFactory.createTiledRegion(this.water4Atlas, loader, "stage/plaza/water_4.png", 1, 3);

    try {
      this.water4Atlas.build(new BlackPawnTextureAtlasBuilder(0));
      this.water4Atlas.load();
    } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
      ErrorLogger.log(e);
    }

    this.water5Atlas = TextureAtlasFactory.createBuildableAtlas(engine, 177, 120, TextureOptions.NEAREST);
    this.water5Region = SpriteFactory.createTiledRegion(this.water5Atlas, loader, "stage/plaza/water_5.png", 3, 1);

    try {
      this.water5Atlas.build(new BlackPawnTextureAtlasBuilder(0));
      this.water5Atlas.load();
    } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
      ErrorLogger.log(e);
    }

    this.waterPlantAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 33, 57, TextureOptions.NEAREST);
    this.waterPlantRegion = SpriteFactory.createTiledRegion(this.waterPlantAtlas, loader, "stage/plaza/water_plant.png", 1, 3);

    try {
      this.waterPlantAtlas.build(new BlackPawnTextureAtlasBuilder(0));
      this.waterPlantAtlas.load();
    } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
      ErrorLogger.log(e);
    }

    this.highlandFlowerAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 72, 96, TextureOptions.NEAREST);
    // Taken from the highland stage folder; two columns by four rows give the eight frames that
    // onInput uses in pairs.
    this.highlandFlowerRegion = SpriteFactory
            .createTiledRegion(this.highlandFlowerAtlas, loader, "stage/highland/highland_flower.png", 2, 4);

    try {
      this.highlandFlowerAtlas.build(new BlackPawnTextureAtlasBuilder(0));
      this.highlandFlowerAtlas.load();
    } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
      ErrorLogger.log(e);
    }

    this.butterflyAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 44, 30, TextureOptions.NEAREST);
    // Four frames in one row, which onInput splits into the pairs 0-1 and 2-3.
    this.butterflyRegion = SpriteFactory.createTiledRegion(this.butterflyAtlas, loader, "stage/plaza/butterfly.png", 4, 1);

    try {
      this.butterflyAtlas.build(new BlackPawnTextureAtlasBuilder(0));
      this.butterflyAtlas.load();
    } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
      ErrorLogger.log(e);
    }

    this.bushFlowerAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 46, 42, TextureOptions.NEAREST);
    this.bushFlowerRegion = SpriteFactory.createTiledRegion(this.bushFlowerAtlas, loader, "stage/plaza/bush_flower.png", 2, 2);

    try {
      this.bushFlowerAtlas.build(new BlackPawnTextureAtlasBuilder(0));
      this.bushFlowerAtlas.load();
    } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
      ErrorLogger.log(e);
    }

    this.shrubAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 129, 43, TextureOptions.NEAREST);
    this.shrubRegion = SpriteFactory.createTiledRegion(this.shrubAtlas, loader, "dungeon/props/shrub_4.png", 3, 1);

    try {
      this.shrubAtlas.build(new BlackPawnTextureAtlasBuilder(0));
      this.shrubAtlas.load();
    } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
      ErrorLogger.log(e);
    }

    TextureOptions linear = TextureOptions.LINEAR;
    // roof_2 is loaded upright at offset 0,126; its 90-degree turn is applied to the sprite in
    // onInput, not here.
    this.roofAtlas = TextureAtlasFactory.createAtlas(engine, 760, 320, linear);
    this.roof1Region = SpriteFactory.createRegion(this.roofAtlas, loader, "stage/plaza/roof_1.png", 0, 0);
    this.roof2Region = SpriteFactory.createRegion(this.roofAtlas, loader, "stage/plaza/roof_2.png", 0, 126);
    this.roofAtlas.load();
    this.parkAtlas = TextureAtlasFactory.createAtlas(engine, 489, 213, linear);
    this.parkRegion1 = SpriteFactory.createRegion(this.parkAtlas, loader, "stage/plaza/park_1.png", 0, 0);
    this.parkRegion2 = SpriteFactory.createRegion(this.parkAtlas, loader, "stage/plaza/park_2.png", 232, 0);
    this.parkRegion3 = SpriteFactory.createRegion(this.parkAtlas, loader, "stage/plaza/park_3.png", 0, 107);
    this.parkRegion4 = SpriteFactory.createRegion(this.parkAtlas, loader, "stage/plaza/park_4.png", 245, 107);
    this.parkRegion5 = SpriteFactory.createRegion(this.parkAtlas, loader, "stage/plaza/park_5.png", 463, 0);
    this.parkAtlas.load();
    this.treeAtlas = TextureAtlasFactory.createAtlas(engine, 194, 190, linear);
    this.treeRegion1 = SpriteFactory.createRegion(this.treeAtlas, loader, "stage/plaza/tree_1.png", 0, 0);
    this.treeRegion2 = SpriteFactory.createRegion(this.treeAtlas, loader, "stage/plaza/tree_2.png", 143, 0);
    this.treeRegion3 = SpriteFactory.createRegion(this.treeAtlas, loader, "stage/plaza/tree_3.png", 0, 118);
    this.treeRegion4 = SpriteFactory.createRegion(this.treeAtlas, loader, "stage/plaza/tree_4.png", 91, 118);
    this.treeAtlas.load();
    this.benchAtlas = TextureAtlasFactory.createAtlas(engine, 106, 69, linear);
    this.benchRegion1 = SpriteFactory.createRegion(this.benchAtlas, loader, "stage/plaza/bench_1.png", 0, 0);
    this.benchRegion2 = SpriteFactory.createRegion(this.benchAtlas, loader, "stage/plaza/bench_2.png", 0, 32);
    this.benchRegion3 = SpriteFactory.createRegion(this.benchAtlas, loader, "stage/plaza/bench_3.png", 58, 0);
    this.benchRegion4 = SpriteFactory.createRegion(this.benchAtlas, loader, "stage/plaza/bench_4.png", 82, 0);
    this.benchAtlas.load();
    this.bushAtlasA = TextureAtlasFactory.createAtlas(engine, 225, 159, linear);
    // The flag_pole image comes from the pellalor stage folder and shares bushAtlasA with the
    // statue, fences and trash bin at their offsets.
    this.bushAtlasB = SpriteFactory.createRegion(this.bushAtlasA, loader, "stage/pellalor/flag_pole.png", 0, 0);
    this.statueRegion = SpriteFactory.createRegion(this.bushAtlasA, loader, "stage/plaza/statue_1.png", 16, 0);
    this.fenceRegion1 = SpriteFactory.createRegion(this.bushAtlasA, loader, "stage/plaza/fence_1.png", 16, 131);
    this.fenceRegion2 = SpriteFactory.createRegion(this.bushAtlasA, loader, "stage/plaza/fence_2.png", 114, 0);
    this.trashBinRegion = SpriteFactory.createRegion(this.bushAtlasA, loader, "stage/plaza/trash_bin.png", 114, 78);
    this.bushAtlasA.load();
    this.houseAtlas = TextureAtlasFactory.createAtlas(engine, 150, 147, linear);
    this.windowLightRegion1 = SpriteFactory.createRegion(this.houseAtlas, loader, "stage/plaza/windowlight_1.png", 0, 0);
    this.windowLightRegion2 = SpriteFactory.createRegion(this.houseAtlas, loader, "stage/plaza/windowlight_2.png", 39, 0);
    this.windowLightRegion3 = SpriteFactory.createRegion(this.houseAtlas, loader, "stage/plaza/windowlight_3.png", 75, 0);
    // The market light region comes from the market stage folder and is packed beside the window
    // lights at x = 102.
    this.marketLightRegion = SpriteFactory
            .createRegion(this.houseAtlas, loader, "stage/market/market_lightfighter1.png", 102, 0);
    this.door1Region = SpriteFactory.createRegion(this.houseAtlas, loader, "stage/plaza/door_1.png", 0, 38);
    this.door2Region = SpriteFactory.createRegion(this.houseAtlas, loader, "stage/plaza/door_2.png", 61, 38);
    this.door3Region = SpriteFactory.createRegion(this.houseAtlas, loader, "stage/plaza/door_3.png", 92, 38);
    this.shop1Region = SpriteFactory.createRegion(this.houseAtlas, loader, "stage/plaza/shop_1.png", 0, 95);
    this.shop2Region = SpriteFactory.createRegion(this.houseAtlas, loader, "stage/plaza/shop_2.png", 91, 95);
    this.houseAtlas.load();
    this.lampGlowAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 114, 38, linear);
    this.lampGlowRegion = SpriteFactory.createTiledRegion(this.lampGlowAtlas, loader, "stage/plaza/lamp_glow.png", 3, 1);

    try {
      this.lampGlowAtlas.build(new BlackPawnTextureAtlasBuilder(0));
      this.lampGlowAtlas.load();
    } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
      ErrorLogger.log(e);
    }

    this.fountainAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 231, 84, TextureOptions.NEAREST);
    this.fountainRegion = SpriteFactory.createTiledRegion(this.fountainAtlas, loader, "stage/plaza/fountain.png", 3, 1);

    try {
      this.fountainAtlas.build(new BlackPawnTextureAtlasBuilder(0));
      this.fountainAtlas.load();
    } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
      ErrorLogger.log(e);
    }

    this.fountainShadowAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 216, 74, TextureOptions.NEAREST);
    this.fountainShadowRegion = SpriteFactory
            .createTiledRegion(this.fountainShadowAtlas, loader, "stage/plaza/fountain_shadow.png", 3, 1);

    try {
      this.fountainShadowAtlas.build(new BlackPawnTextureAtlasBuilder(0));
      this.fountainShadowAtlas.load();
    } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
      ErrorLogger.log(e);
    }

    this.flagBannerAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 236, 107, TextureOptions.NEAREST);
    this.flagBannerRegion = SpriteFactory
            .createTiledRegion(this.flagBannerAtlas, loader, "stage/pellalor/flag_banner.png", 4, 1);

    try {
      this.flagBannerAtlas.build(new BlackPawnTextureAtlasBuilder(0));
      this.flagBannerAtlas.load();
    } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
      ErrorLogger.log(e);
    }

    this.flagShadowAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 59, 12, TextureOptions.NEAREST);
    this.flagShadowRegion = SpriteFactory.createTiledRegion(this.flagShadowAtlas, loader, "stage/pellalor/flag_shadow.png", 1, 4);

    try {
      this.flagShadowAtlas.build(new BlackPawnTextureAtlasBuilder(0));
      this.flagShadowAtlas.load();
    } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
      ErrorLogger.log(e);
    }

    // Created here rather than in onInput because onInput's spawn calls use it.
    this.smokeParticles = new ParticleEmitter("stage/town/smokebit.png", 38, 38, engine, loader);
    // Prepares the same ActorType that onInput instantiates as soldierActor.
    this.spawnActor(ActorType.SOLDIER_01, engine, loader);
  }

  @Override
  public final void onTick(int eventIndex) {
    if (eventIndex == 0 && !QuestFlagManager.QuestFlagBooleanType.PLAZA_ELF_PRINCE_Seen.getValue()) {
      GameContext.instance.startEvent(1, EventQuest00301.class.getName(), null);
      return;
    }

    if (eventIndex == 0) {
      GameContext.instance.startEvent(1, Event4601B.class.getName(), null);
    } else if (eventIndex == 1) {
      GameContext.instance.startEvent(1, Event4602B.class.getName(), null);
    } else if (eventIndex == 2) {
      GameContext.instance.startEvent(1, Event4603B.class.getName(), null);
    } else if (eventIndex == 3) {
      GameContext.instance.startEvent(1, Event4604B.class.getName(), null);
    } else if (eventIndex == 4) {
      GameContext.instance.startEvent(1, Event4605B.class.getName(), null);
    }

  }

  @Override
  public final StageBase getMapLayer() {
    // Quest entries 2, 3 and 4 are checked in this order, so an earlier active entry wins over a
    // later one.
    if (EventParameter.instance.questStatusList.get(2).isActive()) {
      return new PlazaStage();
    } else if (EventParameter.instance.questStatusList.get(3).isActive()) {
      return new Plaza04Stage();
    } else {
      return EventParameter.instance.questStatusList.get(4).isActive() ? new BirdRoofScene() : new StageHotSpots(26);
    }
  }

  @Override
  public final void onTimeSlotChanged(TimeSlot slot) {
    if (slot == TimeSlot.NIGHT) {
      this.applyTint(true);
    } else {
      this.applyTint(false);
    }
  }

  @Override
  public final void onEnter() {
    this.soldierActor.detachSelf();
    this.soldierActor.dispose();
    this.soldierActor = null;
    this.roof2Sprite.detachSelf();
    this.roof2Sprite.dispose();
    this.roof2Sprite = null;
    this.roof1Sprite.detachSelf();
    this.roof1Sprite.dispose();
    this.roof1Sprite = null;

    for (int i = 0; i < this.bushSprites.length; ++i) {
      this.bushSprites[i].detachSelf();
      this.bushSprites[i].dispose();
      this.bushSprites[i] = null;
    }

    this.bushSprites = null;

    for (int i = 0; i < this.treeSprites.length; ++i) {
      this.treeSprites[i].detachSelf();
      this.treeSprites[i].dispose();
      this.treeSprites[i] = null;
    }

    this.treeSprites = null;

    for (int i = 0; i < this.benchSprites.length; ++i) {
      this.benchSprites[i].detachSelf();
      this.benchSprites[i].dispose();
      this.benchSprites[i] = null;
    }

    this.benchSprites = null;

    for (int i = 0; i < this.propSprites.length; ++i) {
      this.propSprites[i].detachSelf();
      this.propSprites[i].dispose();
      this.propSprites[i] = null;
    }

    this.propSprites = null;
    // nightWindowLights and nightLightSprites exist only if onInput ran at night, hence the null
    // checks.
    if (this.nightWindowLights != null) {
      for (int i = 0; i < this.nightWindowLights.length; ++i) {
        this.nightWindowLights[i].detachSelf();
        this.nightWindowLights[i].dispose();
        this.nightWindowLights[i] = null;
      }

      this.nightWindowLights = null;
    }

    if (this.nightLightSprites != null) {
      for (int i = 0; i < this.nightLightSprites.length; ++i) {
        this.nightLightSprites[i].detachSelf();
        this.nightLightSprites[i].dispose();
        this.nightLightSprites[i] = null;
      }

      this.nightLightSprites = null;
    }

    for (int i = 0; i < this.signSprites.length; ++i) {
      this.signSprites[i].detachSelf();
      this.signSprites[i].dispose();
      this.signSprites[i] = null;
    }

    this.signSprites = null;
    this.fountainSprite.detachSelf();
    this.fountainSprite.dispose();
    this.fountainSprite = null;
    this.fountainShadowSprite.detachSelf();
    this.fountainShadowSprite.dispose();
    this.fountainShadowSprite = null;

    // The shadows and banners are children of the poles, so they are detached and disposed before
    // the poles go back to flagPolePool.
    for (int i = 0; i < this.flagShadowSprites.length; ++i) {
      this.flagShadowSprites[i].detachSelf();
      this.flagShadowSprites[i].dispose();
      this.flagShadowSprites[i] = null;
    }

    this.flagShadowSprites = null;

    for (int i = 0; i < this.flagBannerSprites.length; ++i) {
      this.flagBannerSprites[i].detachSelf();
      this.flagBannerSprites[i].dispose();
      this.flagBannerSprites[i] = null;
    }

    this.flagBannerSprites = null;

    // The poles are only released, not disposed, and the pool reference is then dropped.
    for (InteractableActor pole : this.flagPoleSprites) {
      this.flagPolePool.release(pole);
    }

    this.flagPoleSprites = null;
    this.flagPolePool = null;
    this.smokeParticles.dispose();
    this.smokeParticles = null;
    // At night butterflies was never built, so this step is skipped.
    AnimatedSprite[] butterflies = this.butterflies;
    if (butterflies != null) {
      for (AnimatedSprite butterfly : butterflies) {
        this.butterflyPool.release(butterfly);
      }

      this.butterflyPool.recycleAll();
      this.butterflies = null;
      this.butterflyPool = null;
    }

    // Returning every pillar first means the drain below disposes them along with anything else
    // the pool held.
    for (PlazaCatActor pillar : this.pillars) {
      this.pillarPoolHolder.release(pillar);
    }

    // Dispose every item still held by the pool
    androidx.datastore.preferences.protobuf.h_2 pillarPool = this.pillarPoolHolder;
    // Locks on the pool object while the list in b is emptied from the last index down. Each
    // removed item is disposed and a is decremented once per item. AlreadyDisposedException is
    // swallowed so that one item disposed earlier does not stop the loop.
    synchronized (pillarPool) {
      if (((ArrayList) pillarPool.b).size() > 0) {
        for (int i = ((ArrayList) pillarPool.b).size() - 1; i >= 0; --i) {
          ShelfHotSpot pooled = (ShelfHotSpot) ((ArrayList) pillarPool.b).remove(i);
          try {
            pooled.dispose();
          } catch (IDisposable.AlreadyDisposedException ignored) {
          }
          --pillarPool.a;
        }
        ((ArrayList) pillarPool.b).clear();
      }
    }

    this.pillars = null;
    this.pillarPoolHolder = null;

    for (int i = 0; i < this.shrubSprites.length; ++i) {
      this.shrubSprites[i].detachSelf();
      this.shrubSprites[i].dispose();
      this.shrubSprites[i] = null;
    }

    this.shrubSprites = null;

    // Flowers, drops and plants follow the same pattern: release each sprite to its pool, call
    // recycleAll, then drop both references.
    for (AnimatedSprite flower : this.highlandFlowers) {
      this.highlandFlowerPool.release(flower);
    }

    this.highlandFlowerPool.recycleAll();
    this.pillars = null;
    this.highlandFlowers = null;
    this.highlandFlowerPool = null;
    if (this.nightLamps != null) {
      for (int i = 0; i < this.nightLamps.length; ++i) {
        this.nightLamps[i].detachSelf();
        this.nightLamps[i].dispose();
        this.nightLamps[i] = null;
      }

      this.nightLamps = null;
    }

    // The three labels were attached to baseSprite, so they are detached before baseSprite goes.
    this.bankLabel.detachSelf();
    this.bankLabel.dispose();
    this.bankLabel = null;
    this.attireLabel.detachSelf();
    this.attireLabel.dispose();
    this.attireLabel = null;
    this.alchemyLabel.detachSelf();
    this.alchemyLabel.dispose();
    this.alchemyLabel = null;

    for (AnimatedSprite drop : this.waterDrops) {
      this.waterDropPool.release(drop);
    }

    this.waterDropPool.recycleAll();
    this.waterDrops = null;
    this.waterDropPool = null;

    for (int i = 0; i < this.waterSprites3.length; ++i) {
      this.waterSprites3[i].detachSelf();
      this.waterSprites3[i].dispose();
      this.waterSprites3[i] = null;
    }

    this.waterSprites3 = null;

    for (int i = 0; i < this.waterSprites5.length; ++i) {
      this.waterSprites5[i].detachSelf();
      this.waterSprites5[i].dispose();
      this.waterSprites5[i] = null;
    }

    this.waterSprites5 = null;

    for (AnimatedSprite plant : this.plantSprites) {
      this.plantPool.release(plant);
    }

    this.plantPool.recycleAll();
    this.plantSprites = null;
    this.plantPool = null;

    for (int i = 0; i < this.wallSprites.length; ++i) {
      this.wallSprites[i].detachSelf();
      this.wallSprites[i].dispose();
      this.wallSprites[i] = null;
    }

    this.wallSprites = null;
    this.topRightCorner.detachSelf();
    this.topRightCorner.dispose();
    this.topRightCorner = null;
    this.topLeftCorner.detachSelf();
    this.topLeftCorner.dispose();
    this.topLeftCorner = null;
    this.bottomRightCorner.detachSelf();
    this.bottomRightCorner.dispose();
    this.bottomRightCorner = null;
    // baseSprite is disposed after everything that was attached to it.
    this.baseSprite.detachSelf();
    this.baseSprite.dispose();
    this.baseSprite = null;
    // The two looping tracks are disposed here, while the atlases wait for onExit.
    this.waterfallSound.dispose();
    this.waterfallSound = null;
    this.waterFlowSound.dispose();
    this.waterFlowSound = null;
  }

  @Override
  public final void onExit() {
    this.base1Atlas.unload();
    this.base1Atlas = null;
    this.base2Atlas.unload();
    this.base2Atlas = null;
    this.base3Atlas.unload();
    this.base3Atlas = null;
    this.base4Atlas.unload();
    this.base4Atlas = null;
    this.borderAtlas.unload();
    this.borderAtlas = null;
    this.water1Atlas.unload();
    this.water1Atlas = null;
    this.water2Atlas.unload();
    this.water2Atlas = null;
    this.water3Atlas.unload();
    this.water3Atlas = null;
    this.water4Atlas.unload();
    this.water4Atlas = null;
    this.water5Atlas.unload();
    this.water5Atlas = null;
    this.waterPlantAtlas.unload();
    this.waterPlantAtlas = null;
    this.highlandFlowerAtlas.unload();
    this.highlandFlowerAtlas = null;
    this.butterflyAtlas.unload();
    this.butterflyAtlas = null;
    this.bushFlowerAtlas.unload();
    this.bushFlowerAtlas = null;
    this.shrubAtlas.unload();
    this.shrubAtlas = null;
    this.roofAtlas.unload();
    this.roofAtlas = null;
    this.parkAtlas.unload();
    this.parkAtlas = null;
    this.treeAtlas.unload();
    this.treeAtlas = null;
    this.benchAtlas.unload();
    this.benchAtlas = null;
    this.bushAtlasA.unload();
    this.bushAtlasA = null;
    this.houseAtlas.unload();
    this.houseAtlas = null;
    this.lampGlowAtlas.unload();
    this.lampGlowAtlas = null;
    this.fountainAtlas.unload();
    this.fountainAtlas = null;
    this.fountainShadowAtlas.unload();
    this.fountainShadowAtlas = null;
    this.flagBannerAtlas.unload();
    this.flagBannerAtlas = null;
    this.flagShadowAtlas.unload();
    this.flagShadowAtlas = null;
  }

  /**
   * Builds a five-point path that alternates between the start point and two random nearby points,
   * ending at the start. One pass takes 2.2 seconds with linear easing, and an
   * EventActionDispatcher built from 16, this and the sprite serves as the listener. The sprite's
   * x and y must already be final when this is called.
   */
  public final void addShadow(Sprite sprite) {
    // Wander randomly around the start point and come back to it
    MovePath path = new MovePath(5);
    path.addPoint(sprite.x, sprite.y);
    // Each offset is 30 minus randomInt(0, 60). A draw of 45, for example, gives −15; draws of 0
    // and 60 give +30 and −30.
    path.addPoint(sprite.x + 30.0F - CommonUtils.randomInt(0, 60), sprite.y + 30.0F - CommonUtils.randomInt(0, 60));
    path.addPoint(sprite.x, sprite.y);
    path.addPoint(sprite.x + 30.0F - CommonUtils.randomInt(0, 60), sprite.y + 30.0F - CommonUtils.randomInt(0, 60));
    path.addPoint(sprite.x, sprite.y);
    EventActionDispatcher listener = new EventActionDispatcher(16, this, sprite);
    ReportingSettings ease = EasingFunction.linear();
    sprite.registerEntityModifier(new MoveAction(2.2F, path, listener, null, ease));
  }

  /**
   * The sound plays only when playSound is true and follows visible: true plays the door-open
   * effect, false the door-close effect. The visibility change itself always happens. The sprite
   * touched is index 0 (door_1), so signSprites must still exist, which holds between onInput and
   * onEnter.
   */
  public final void setFirstSignVisible(boolean visible, boolean playSound) {
    if (playSound) {
      playDoorSound(visible);
    }

    this.signSprites[0].setVisible(visible);
  }

  /**
   * Same behaviour as setFirstSignVisible, but on index 2 (door_3).
   */
  public final void setThirdSignVisible(boolean visible, boolean playSound) {
    if (playSound) {
      playDoorSound(visible);
    }

    this.signSprites[2].setVisible(visible);
  }

  /**
   * Same behaviour as setFirstSignVisible, but on index 1 (door_2).
   */
  public final void setSecondSignVisible(boolean visible, boolean playSound) {
    if (playSound) {
      playDoorSound(visible);
    }

    this.signSprites[1].setVisible(visible);
  }

  /**
   * The context passed here is what onInput reads as this.context for root, entities, entityLayer
   * and hotSpots.
   */
  public PlazaStageAssets(GameContext context) {
    super(context);
  }
}
