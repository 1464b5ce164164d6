/*
 * Sets up, runs and tears down a forge minigame in which four slots light up one at a time and the
 * player's progress is graded against a target. initScene must run first: it fills the atlases and
 * regions that onTouchEvent turns into a sprite tree, with the playfield under baseSprite and the
 * HUD under roofSprite. onTouchEvent also posts a ReadyListener, which starts the READY and then
 * START marker sequence. Rounds alternate between startSlotRound, which picks and shuffles the
 * free slots, and processNextSlot, which animates them in turn using the shared pendingIndices,
 * nextSlotIndex and slotStates. finishGame grades the run and shows the closing marker. onStart
 * disposes the sprites and sounds, and onDestroy unloads the atlases.
 */
package com.torrono.beyondcode.brinolin.dratatia.blacksmithgame;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.WeatherController;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.MultiCallback;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameAssetAbstract;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;

import app.action.ActionHandler;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import app.blacksmith.BlacksmithAssetCallback;
import app.blacksmith.BlacksmithSlotCallback;
import app.blacksmith.BlacksmithSlotSprite;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import scene.SceneContext;

import app.event.util.EasingFunction;
import app.event.util.EasingFunction;

import entity.Entity;

import factory.TextureAtlasFactory;

import app.text.GameHelper;

import region.TextureRegion;
import region.TextureRegion;
import geometry.TiledTextureRegion;

import graphics.SpriteFactory;

import logging.ErrorLogger;

import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.ParallelModifier;
import modifier.ScaleEffect;
import modifier.ScaleModifier;
import modifier.SequenceModifier;

import app.music.MusicTrack;

import options.TextureOptions;

import resource.ResourceLoader;

import minigame.MiniGameController;
import minigame.MiniGameScene;

import shape.RectangleSprite;

import sprite.AnimatedSprite;
import sprite.Sprite;

import text.TextOptions;

import app.touch.TouchControl;

import app.ui.ShadowedText;
import app.ui.TextProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.andengine.engine.Engine;
import org.andengine.entity.text.AutoWrap;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public class BlacksmithGameAssets extends MiniGameAssetAbstract {
   public static final Color PLAIN_COLOR = Color.c;
   public static final Color ORANGE_COLOR = new Color(0.85490197F, 0.3254902F, 0.007843138F);
   public static final Color GRAY_COLOR = new Color(0.39215687F, 0.39215687F, 0.39215687F);
   public TextureRegion progressBarRegion;
   public Sprite shiningSprite;
   public Sprite hitEffectSprite;
   public Sprite progressBarSprite;
   public Sprite timerSprite;
   public ShadowedText counterText;
   public TextProvider pendingTask;
   public BuildableBitmapTextureAtlas fishingBarAtlas;
   public TiledTextureRegion fishingMarkerRegion;
   public AnimatedSprite fishingMarkerSprite;
   public BuildableBitmapTextureAtlas startMarkerAtlas;
   public TiledTextureRegion startMarkerRegion;
   public TouchControl startMarkerSprite;
   public ShadowedText startMarkerText;
   public RectangleSprite overlay;
   public RectangleSprite backdrop;
   public MusicTrack whistleSound1;
   public MusicTrack whistleSound2;
   public MusicTrack whistleSound3;
   public MusicTrack watchTickSound;
   public MusicTrack smithShineSound;
   public MusicTrack smithHammerSound;
   public MusicTrack smithResetSound;
   public MusicTrack smithPerfectSound;
   public MusicTrack smithThudSound;
   public int spareCounter;
   /**
    * Shuffled indices of the slots that were free when the current round began. It is null once a
    * full round has been reset, and processNextSlot then falls through to startSlotRound.
    */
   public Integer[] pendingIndices;
   /**
    * One state per slot. Zero means the slot is free. Any other value makes processNextSlot skip
    * the slot and keeps startSlotRound from picking it.
    */
   public int[] slotStates;
   public Entity baseSprite;
   public Entity roofSprite;
   public TextureAtlas backgroundAtlas;
   public TextureRegion backgroundRegion;
   public Sprite backgroundSprite;
   public TextureAtlas glowAtlas;
   public TextureRegion[] glowRegions;
   public TextureRegion timerRegion;
   public TextureRegion hammerRegion;
   public Sprite[] slotSprites;
   public Sprite hammerSprite;
   public TextureAtlas effectAtlas;
   public TextureRegion shiningRegion;
   public TextureRegion hitEffectRegion;
   /**
    * Compared against targetProgress both for the bar position and for the final grade. It is not
    * clamped here, so the grade ratio can exceed 1.
    */
   public int progress = 0;
   /**
    * Multiplier for every slot and progress-marker duration. At 1.0 one slot's sequence lasts 0.25
    * + 0.75 + 0.3 + 0.25 + 0.25 = 1.8 s, and at 0.5 it lasts 0.9 s.
    */
   public float progressScale = 1.0F;
   public final AtomicBoolean pendingFlag = new AtomicBoolean(true);
   /**
    * Set to Integer.MIN_VALUE when every slot was used and the round resets.
    */
   public final AtomicInteger resetMarker = new AtomicInteger();
   /**
    * Read position in pendingIndices. It is set to 0 at the start of each round and to
    * Integer.MIN_VALUE on a full reset.
    */
   public final AtomicInteger nextSlotIndex = new AtomicInteger();
   /** resetMarker under the name the slot shine's end (common.EventCallback kind 22) clears it by. */
   public final AtomicInteger selection = this.resetMarker;
   /**
    * Scene that receives the slot touch areas and the round-start delay modifier. finishGame
    * clears that delay through it.
    */
   public final MiniGameScene baseLayer;
   public final int targetProgress;

   public BlacksmithGameAssets(MiniGameController renderer) {
      super(renderer);
      this.baseLayer = renderer.scene;
      // The target is fixed at construction. It is 80 for the persistent game type and 60
      // otherwise, which changes every grade threshold: a 0.8 ratio needs 64 points instead of 48.
      this.targetProgress = DrataTiaParameter.instance.miniGameType == MiniGameType.BLACKSMITH_GAME_PERSISTENT ? 80 : 60;
   }

   @Override
   public final Color getBackgroundColor() {
      // A new Color object is returned on every call.
      return new Color(0.39607844F, 0.4627451F, 0.25490198F);
   }

   @Override
   public final void load() {
   }

   @Override
   public final void onTouchEvent(Entity layer, SceneContext context) {
      this.backgroundSprite = new Sprite(0.0F, 0.0F, this.backgroundRegion, context);
      this.backgroundSprite.setScaleCenter(0.0F, 0.0F);
      // Doubled from the top-left corner, so the art fills the screen at twice its texture size.
      this.backgroundSprite.setScale(2.0F);
      layer.attachChild(this.backgroundSprite);
      this.baseSprite = new Entity();
      layer.attachChild(this.baseSprite);
      this.roofSprite = new Entity();
      layer.attachChild(this.roofSprite);
      // Four fixed slot positions. Each index matches its glow region, its slotStates entry and
      // the index the slot sprite is built with.
      this.slotSprites = new Sprite[4];
      this.slotSprites[0] = this.createSlot(0, 186.0F, 148.0F, this.baseSprite, this.glowRegions[0], context);
      this.slotSprites[1] = this.createSlot(1, 274.0F, 206.0F, this.baseSprite, this.glowRegions[1], context);
      this.slotSprites[2] = this.createSlot(2, 394.0F, 130.0F, this.baseSprite, this.glowRegions[2], context);
      this.slotSprites[3] = this.createSlot(3, 482.0F, 210.0F, this.baseSprite, this.glowRegions[3], context);
      // Full 800x480 rectangle tinted for the current time slot. It is attached after the slots so
      // the tint also lies over them.
      this.backdrop = new RectangleSprite(0.0F, 0.0F, 800.0F, 480.0F, context);
      this.backdrop.blendFunctionSource = 770;
      this.backdrop.blendFunctionDestination = 771;
      WeatherController.applyTimeSlotTint(this.backdrop, GeneralParameter.current.getEffectiveTimeSlot(), true);
      this.baseSprite.attachChild(this.backdrop);
      Sprite sprite = new Sprite(0.0F, 0.0F, this.shiningRegion, context);
      this.shiningSprite = sprite;
      sprite.blendFunctionSource = 770;
      sprite.blendFunctionDestination = 771;
      // The shine, hit and hammer sprites start hidden; finishGame hides them again and stops
      // their modifiers.
      sprite.visible = false;
      this.baseSprite.attachChild(sprite);
      sprite = new Sprite(0.0F, 0.0F, this.hitEffectRegion, context);
      this.hitEffectSprite = sprite;
      sprite.blendFunctionSource = 770;
      sprite.blendFunctionDestination = 771;
      sprite.visible = false;
      this.baseSprite.attachChild(sprite);
      sprite = new Sprite(0.0F, 0.0F, this.hammerRegion, context);
      this.hammerSprite = sprite;
      sprite.blendFunctionSource = 770;
      sprite.blendFunctionDestination = 771;
      sprite.visible = false;
      // Scaling from the bottom middle makes the hammer grow upward from its base instead of off
      // its top-left corner.
      sprite.setScaleCenter(this.hammerRegion.getWidth() * 0.5F, this.hammerRegion.getHeight());
      this.hammerSprite.setScale(2.0F);
      this.baseSprite.attachChild(this.hammerSprite);
      // One state per slot, all starting free.
      this.slotStates = new int[this.slotSprites.length];
      Arrays.fill(this.slotStates, 0);
      this.timerSprite = new Sprite(658.0F, 184.0F, this.timerRegion, context);
      this.roofSprite.attachChild(this.timerSprite);
      // The "9999" placeholder with a capacity of 4 characters sizes the text buffer for four
      // digits. It is right-aligned in a 100-pixel box.
      ShadowedText text = new ShadowedText(12.0F, 22.0F, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_QUANTITY_LARGER), "9999", 4, CommonUtils.TEXT_COLOR, CommonUtils.SHADOW_COLOR, new TextOptions(AutoWrap.WORDS, 100.0F, HorizontalAlign.RIGHT), context);
      this.counterText = text;
      text.attachToScene(this.timerSprite);
      // The bounce is started here even though the timer is hidden on the next line.
      this.playTimerAnimation();
      this.timerSprite.visible = false;
      this.progressBarSprite = new Sprite(212.0F, 42.0F, this.progressBarRegion, context);
      this.progressBarSprite.setScaleCenter(0.0F, 0.0F);
      this.progressBarSprite.setScale(2.0F);
      this.roofSprite.attachChild(this.progressBarSprite);
      // An x of 292 is the empty-bar end of the track that updateProgressBar maps progress onto.
      this.fishingMarkerSprite = new AnimatedSprite(292.0F, 28.0F, this.fishingMarkerRegion, context);
      this.fishingMarkerSprite.setScaleCenter(0.0F, 0.0F);
      this.fishingMarkerSprite.setScale(2.0F);
      this.fishingMarkerSprite.setRotation(90.0F);
      AnimatedSprite marker = this.fishingMarkerSprite;
      // The marker shows tile 2 of the 2x2 tiled region.
      marker.currentTileIndex = 2;
      this.roofSprite.attachChild(marker);
      // Half-transparent dimmer sized from the background sprite. It stays off until ReadyListener
      // or finishGame makes it visible while the controller is busy.
      this.overlay = new RectangleSprite(0.0F, 0.0F, this.backgroundSprite.getWidth(), this.backgroundSprite.getHeight(), context);
      this.overlay.blendFunctionSource = 770;
      this.overlay.blendFunctionDestination = 771;
      this.overlay.setColor(Color.b);
      this.overlay.setAlpha(0.5F);
      this.overlay.ignoreUpdate = true;
      this.roofSprite.attachChild(this.overlay);
      // The marker is centred on the 800x480 screen using its region size. It stays hidden until
      // MarkerTweenCallback.onStarted shows it at the start of its first tween.
      this.startMarkerSprite = new TouchControl(this, (800.0F - this.startMarkerRegion.getWidth()) / 2.0F, (480.0F - this.startMarkerRegion.getHeight()) / 2.0F, this.startMarkerRegion, context, 10);
      this.startMarkerSprite.blendFunctionSource = 770;
      this.startMarkerSprite.blendFunctionDestination = 771;
      this.startMarkerSprite.setScale(2.0F);
      this.startMarkerSprite.visible = false;
      this.roofSprite.attachChild(this.startMarkerSprite);
      // The text box is as wide as the marker and centred. The placeholder is replaced by the
      // localized string in showStartMarker.
      this.startMarkerText = new ShadowedText(0.0F, 13.0F, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_MENU), "[Start Marker]", 20, CommonUtils.TEXT_COLOR, CommonUtils.SHADOW_COLOR, new TextOptions(AutoWrap.WORDS, this.startMarkerSprite.width, HorizontalAlign.CENTER), context);
      this.startMarkerText.setBlendFunction(770, 771);
      this.startMarkerText.setShadowOffsetX(-1.0F);
      this.startMarkerText.setScaleCenter(0.0F, 0.0F);
      this.startMarkerText.setScale(2.0F);
      this.startMarkerText.forceShowShadow();
      this.startMarkerText.attachToScene(this.startMarkerSprite);
      ReadyListener readyListener = new ReadyListener(this);
      // The posted ReadyListener begins the READY marker and leads into the START marker.
      this.parameters.post(readyListener);
      this.whistleSound1 = new MusicTrack("effect/whistle_01.ogg", false, false, 1.2F);
      this.whistleSound2 = new MusicTrack("effect/whistle_02.ogg", false, false, 1.2F);
      this.whistleSound3 = new MusicTrack("effect/whistle_03.ogg", false, false, 1.2F);
      this.watchTickSound = new MusicTrack("effect/watch_tick.ogg", true, false, 1.2F);
      this.smithShineSound = new MusicTrack("effect/smith_shine.ogg", false, false, 1.2F);
      this.smithHammerSound = new MusicTrack("effect/smith_hammer.ogg", false, false, 1.2F);
      this.smithResetSound = new MusicTrack("effect/smith_reset.ogg", false, false, 1.2F);
      this.smithPerfectSound = new MusicTrack("effect/smith_perfect.ogg", false, false, 1.2F);
      this.smithThudSound = new MusicTrack("effect/smith_thud.ogg", false, false, 1.2F);
   }

   @Override
   public final void initScene(Engine engine, ResourceLoader loader) {
      TextureOptions options = TextureOptions.DEFAULT;
      this.backgroundAtlas = TextureAtlasFactory.createAtlas(engine, 400, 240, options);
      this.backgroundRegion = SpriteFactory.createRegion(this.backgroundAtlas, loader, "minigame/blacksmithgame/base.png", 0, 0);
      this.backgroundAtlas.load();
      // A 168x224 atlas that holds the four glow images, the timer and the hammer. Their offsets
      // have to stay inside these bounds and must not overlap.
      this.glowAtlas = TextureAtlasFactory.createAtlas(engine, 168, 224, options);
      this.glowRegions = new TextureRegion[4];
      this.glowRegions[0] = SpriteFactory.createRegion(this.glowAtlas, loader, "minigame/blacksmithgame/blacksmithgame_glow_1.png", 0, 0);
      this.glowRegions[1] = SpriteFactory.createRegion(this.glowAtlas, loader, "minigame/blacksmithgame/blacksmithgame_glow_2.png", 44, 0);
      this.glowRegions[2] = SpriteFactory.createRegion(this.glowAtlas, loader, "minigame/blacksmithgame/blacksmithgame_glow_3.png", 0, 52);
      this.glowRegions[3] = SpriteFactory.createRegion(this.glowAtlas, loader, "minigame/blacksmithgame/blacksmithgame_glow_4.png", 51, 52);
      this.timerRegion = SpriteFactory.createRegion(this.glowAtlas, loader, "mixgame/timer.png", 0, 103);
      this.hammerRegion = SpriteFactory.createRegion(this.glowAtlas, loader, "minigame/blacksmithgame/blacksmithgame_hammer.png", 138, 103);
      this.glowAtlas.load();
      this.effectAtlas = TextureAtlasFactory.createAtlas(engine, 682, 371, options);
      this.shiningRegion = SpriteFactory.createRegion(this.effectAtlas, loader, "battle/effect/shining.png", 0, 0);
      this.hitEffectRegion = SpriteFactory.createRegion(this.effectAtlas, loader, "minigame/blacksmithgame/blacksmithgame_hit_effect.png", 342, 0);
      this.progressBarRegion = SpriteFactory.createRegion(this.effectAtlas, loader, "minigame/blacksmithgame/blacksmithgame_progress_bar.png", 0, 341);
      this.effectAtlas.load();
      this.fishingBarAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 130, 78, options);
      // The 2x2 tiling gives four marker tiles; onTouchEvent selects tile 2.
      this.fishingMarkerRegion = SpriteFactory.createTiledRegion(this.fishingBarAtlas, loader, "fishing/fishing_bar_marker.png", 2, 2);

      try {
         this.fishingBarAtlas.build(new BlackPawnTextureAtlasBuilder(0));
         this.fishingBarAtlas.load();
      } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
         ErrorLogger.log(e);
      }

      this.startMarkerAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 130, 78, TextureOptions.DEFAULT);
      // The start marker image is split into 1 column and 2 rows.
      this.startMarkerRegion = SpriteFactory.createTiledRegion(this.startMarkerAtlas, loader, "mixgame/startmarker.png", 1, 2);

      try {
         this.startMarkerAtlas.build(new BlackPawnTextureAtlasBuilder(0));
         this.startMarkerAtlas.load();
      } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
         ErrorLogger.log(e);
      }

   }

   @Override
   public final void setPaused(boolean paused) {
   }

   @Override
   public final void onStart() {
      this.startMarkerText.detachSelf();
      this.startMarkerText.dispose();
      this.startMarkerText = null;
      this.overlay.detachSelf();
      this.overlay.dispose();
      this.overlay = null;
      this.fishingMarkerSprite.detachSelf();
      this.fishingMarkerSprite.dispose();
      this.fishingMarkerSprite = null;
      this.progressBarSprite.detachSelf();
      this.progressBarSprite.dispose();
      this.progressBarSprite = null;
      this.startMarkerSprite.detachSelf();
      this.startMarkerSprite.dispose();
      this.startMarkerSprite = null;
      this.counterText.detachSelf();
      this.counterText.dispose();
      this.counterText = null;
      this.timerSprite.detachSelf();
      this.timerSprite.dispose();
      this.timerSprite = null;
      this.backdrop.detachSelf();
      this.backdrop.dispose();
      this.backdrop = null;
      this.hammerSprite.detachSelf();
      this.hammerSprite.dispose();
      this.hammerSprite = null;
      this.hitEffectSprite.detachSelf();
      this.hitEffectSprite.dispose();
      this.hitEffectSprite = null;
      this.shiningSprite.detachSelf();
      this.shiningSprite.dispose();
      this.shiningSprite = null;

      for(int index = 0; index < this.slotSprites.length; ++index) {
         // The slot is unregistered before disposal so baseLayer no longer routes touches to it.
         // The registration happens in createSlot.
         this.baseLayer.unregisterTouchArea(this.slotSprites[index]);
         this.slotSprites[index].detachSelf();
         this.slotSprites[index].dispose();
         this.slotSprites[index] = null;
      }

      this.slotSprites = null;
      this.roofSprite.detachSelf();
      this.roofSprite.dispose();
      this.roofSprite = null;
      this.baseSprite.detachSelf();
      this.baseSprite.dispose();
      this.baseSprite = null;
      this.backgroundSprite.detachSelf();
      this.backgroundSprite.dispose();
      this.backgroundSprite = null;
      this.whistleSound1.release();
      this.whistleSound1 = null;
      this.whistleSound2.release();
      this.whistleSound2 = null;
      this.whistleSound3.release();
      this.whistleSound3 = null;
      this.watchTickSound.release();
      this.watchTickSound = null;
      this.smithShineSound.release();
      this.smithShineSound = null;
      this.smithHammerSound.release();
      this.smithHammerSound = null;
      this.smithResetSound.release();
      this.smithResetSound = null;
      this.smithPerfectSound.release();
      this.smithPerfectSound = null;
      this.smithThudSound.release();
      this.smithThudSound = null;
   }

   @Override
   public final void onDestroy() {
      this.backgroundAtlas.unload();
      this.backgroundAtlas = null;
      this.glowAtlas.unload();
      this.glowAtlas = null;
      this.effectAtlas.unload();
      this.effectAtlas = null;
      this.fishingBarAtlas.unload();
      this.fishingBarAtlas = null;
      this.startMarkerAtlas.unload();
      this.startMarkerAtlas = null;
   }

   /**
    * The slot is doubled in size from its top-left corner, starts hidden, and is registered as a
    * baseLayer touch area that onStart later removes.
    */
   public final BlacksmithSlotSprite createSlot(int index, float x, float y, Entity parent, TextureRegion region, SceneContext context) {
      BlacksmithSlotSprite slot = new BlacksmithSlotSprite(this, x, y, region, context, index);
      slot.setScaleCenter(0.0F, 0.0F);
      slot.setScale(2.0F);
      slot.visible = false;
      parent.attachChild(slot);
      // GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA blending
      slot.blendFunctionSource = 770;
      slot.blendFunctionDestination = 771;
      this.baseLayer.registerTouchArea(slot);
      return slot;
   }

   public final void finishGame(final boolean timeUp) {
      // The pending task is cancelled and also removed from the engine, so it stops whichever of
      // the two paths would have run it next.
      if (this.pendingTask != null) {
         this.pendingTask.cancelled = true;
      }

      // The once-a-day flag is set whatever the grade turns out to be.
      QuestFlagManager.QuestFlagBooleanType.BLACKSMITH_GAME_IsMiniGameDoneToday.setValue(true);
      GameHelper.instance.engine.unregisterUpdateHandler(this.pendingTask);
      this.pendingTask = null;
      // Drops any round-start delay that startSlotRound queued on baseLayer, so no new round
      // begins after the game ends.
      this.baseLayer.clearEntityModifiers();
      this.baseSprite.visible = false;
      // The controller is marked busy and the dimmer shown while the closing marker plays.
      MiniGameController.instance.setBusy(true);
      this.overlay.visible = true;
      Sprite[] slots = this.slotSprites;
      int count = slots.length;

      int index;
      Entity slot;
      // Each slot's running glow sequence is stopped, so no slot callback fires after the end.
      for(index = 0; index < count; ++index) {
         slot = slots[index];
         slot.clearEntityModifiers();
         slot.setVisible(false);
      }

      this.hammerSprite.clearEntityModifiers();
      this.hammerSprite.visible = false;
      this.shiningSprite.clearEntityModifiers();
      this.shiningSprite.visible = false;
      this.hitEffectSprite.clearEntityModifiers();
      this.hitEffectSprite.visible = false;
      // The result is progress divided by target. Above 0.45 and below 0.8 counts as result 1. At
      // 0.8 or more it counts as result 2 and increments the perfect counter. At 0.45 or less no
      // result is written. For example, 36/60 = 0.6 gives result 1, and 48/60 = 0.8 gives result
      // 2.
      float ratio = (float)this.progress / (float)this.targetProgress;
      if (ratio > 0.45F && ratio < 0.8F) {
         QuestFlagManager.QuestFlagIntegerType.BLACKSMITH_GAME_GameResult.setValue(1);
      } else if (ratio >= 0.8F) {
         QuestFlagManager.QuestFlagIntegerType.BLACKSMITH_GAME_GameResult.setValue(2);
         QuestFlagManager.QuestFlagIntegerType counter = QuestFlagManager.QuestFlagIntegerType.BLACKSMITH_GAME_PerfectGameCounter;
         // The perfect counter stops at 9999. For example, a stored 9999 stays 9999.
         if (counter.getValue() < 9999) {
            counter.setValue(counter.getValue() + 1);
         }
      }

      StartMarkerType type;
      // A timeout shows the TIME_UP marker; any other end shows DONE. Both play the third whistle.
      if (timeUp) {
         type = StartMarkerType.TIME_UP;
      } else {
         type = StartMarkerType.DONE;
      }

      MultiCallback callback = new MultiCallback(this, 19);
      this.showStartMarker(type, callback);
   }

   public final void processNextSlot() {
      // Walks pendingIndices from nextSlotIndex. Entries whose slot became non-zero since the
      // shuffle are skipped by recursion, which goes no deeper than the remaining entries, at most
      // four. When the list is used up, or is null, a new round starts.
      if (this.pendingIndices != null && this.nextSlotIndex.get() < this.pendingIndices.length) {
         final int slotIndex = this.pendingIndices[this.nextSlotIndex.get()];
         if (this.slotStates[slotIndex] != 0) {
            this.nextSlotIndex.set(this.nextSlotIndex.get() + 1);
            this.processNextSlot();
         } else {
            // The animated slot does not advance nextSlotIndex here; control continues through the
            // callbacks attached to its sequence.
            Sprite slot = this.slotSprites[slotIndex];
            BlacksmithSlotCallback callback = new BlacksmithSlotCallback(this, slot, slotIndex);
            DelayModifier firstDelay = new DelayModifier(this.progressScale * 0.25F);
            ScaleEffect glowEffect = new ScaleEffect(this.progressScale * 0.75F, new BlacksmithSlotCallback(this, slotIndex, slot), 0);
            DelayModifier secondDelay = new DelayModifier(this.progressScale * 0.3F);
            ScaleEffect fadeEffect = new ScaleEffect(this.progressScale * 0.25F, 1);
            // Order: 0.25 s wait, 0.75 s glow effect carrying its own callback, 0.3 s wait, 0.25 s
            // fade, 0.25 s wait, each scaled by progressScale. The sequence callback is attached
            // to the whole run.
            Modifier[] steps = new Modifier[]{firstDelay, glowEffect, secondDelay, fadeEffect, new DelayModifier(this.progressScale * 0.25F)};
            slot.registerEntityModifier(new SequenceModifier(null, callback, steps));
         }
      } else {
         this.startSlotRound();
      }

   }

   public final void startSlotRound() {
      // Gathers the slots whose state is still 0. For example, states {0, 1, 0, 0} give {0, 2, 3},
      // which might shuffle to {3, 0, 2}.
      ArrayList<Integer> freeSlots = new ArrayList<>();

      for(int index = 0; index < this.slotStates.length; ++index) {
         if (this.slotStates[index] == 0) {
            freeSlots.add(index);
         }
      }

      // With no free slot left, the round is reset. pendingIndices is cleared, both counters go to
      // Integer.MIN_VALUE and every state returns to 0. Each slot then gets a 0.2 s wait followed
      // by a 0.3 s fade, scaled by progressScale, with an ActionHandler at the end.
      if (freeSlots.size() == 0) {
         this.pendingIndices = null;
         this.resetMarker.set(Integer.MIN_VALUE);
         this.nextSlotIndex.set(Integer.MIN_VALUE);
         Arrays.fill(this.slotStates, 0);
         int index = 0;

         while(true) {
            // The loop ends by returning once every slot has had its reset sequence registered.
            if (index >= this.slotSprites.length) {
               return;
            }

            this.slotSprites[index].clearEntityModifiers();
            ActionHandler handler = new ActionHandler(this, index, 4);
            Modifier[] steps = new Modifier[]{new DelayModifier(this.progressScale * 0.2F), new ScaleEffect(this.progressScale * 0.3F, 1)};
            SequenceModifier sequence = new SequenceModifier(null, handler, steps);
            this.slotSprites[index].registerEntityModifier(sequence);
            ++index;
         }
      } else {
         this.pendingIndices = freeSlots.toArray(new Integer[0]);
         CommonUtils.shuffle(this.pendingIndices);
         // Reading restarts at the first shuffled entry. The first slot is driven after a 0.4 s
         // delay (scaled) on baseLayer, which finishGame can cancel by clearing baseLayer's
         // modifiers.
         this.nextSlotIndex.set(0);
         BlacksmithAssetCallback callback = new BlacksmithAssetCallback(this, 5);
         DelayModifier delay = new DelayModifier(this.progressScale * 0.4F, callback);
         this.baseLayer.registerEntityModifier(delay);
      }

   }

   public final void showStartMarker(StartMarkerType type, ActionListener listener) {
      // The string key is built from the enum constant's name, for example
      // "mixgame_start_marker_READY".
      this.startMarkerText.setText(GameHelper.getStringByName("mixgame_start_marker_" + type));
      // Scale is reset to 2.0 because an earlier exit animation leaves the marker at 6.0.
      this.startMarkerSprite.setScale(2.0F);
      MarkerTweenCallback callback = new MarkerTweenCallback(this, listener);
      // READY fades in over 0.4 s while sliding down 30 pixels over 1.0 s, then holds for 0.3 s,
      // for a total of 1.3 s.
      if (type == StartMarkerType.READY) {
         AlphaModifier fadeIn = new AlphaModifier(0.4F, 0.0F, 1.0F, null, EasingFunction.getInstance(), 0);
         MovePath path = new MovePath(2);
         path.addPoint(this.startMarkerSprite.x, this.startMarkerSprite.y - 30.0F);
         path.addPoint(this.startMarkerSprite.x, this.startMarkerSprite.y);
         Modifier[] entrance = new Modifier[]{fadeIn, new MoveAction(1.0F, path, EasingFunction.getInstance())};
         Modifier[] steps = new Modifier[]{new ParallelModifier(null, entrance), new DelayModifier(0.3F)};
         this.startMarkerSprite.registerEntityModifier(new SequenceModifier(null, callback, steps));
      } else if (type == StartMarkerType.START || type == StartMarkerType.TIME_UP || type == StartMarkerType.DONE) {
         // The other three types start fully opaque. They shrink from 2.0 to 1.8 over 0.4 s and
         // hold for 0.4 s. Then they fade out over 0.2 s while growing to 6.0 over 0.3 s, for a
         // total of 1.1 s, ending invisible.
         this.startMarkerSprite.setAlpha(1.0F);
         ScaleModifier shrink = new ScaleModifier(0.4F, 2.0F, 1.8F, 2.0F, 1.8F, null, EasingFunction.getInstance(), 1);
         DelayModifier delay = new DelayModifier(0.4F);
         AlphaModifier fadeOut = new AlphaModifier(0.2F, 1.0F, 0.0F, null, EasingFunction.getInstance(), 0);
         Modifier[] exit = new Modifier[]{fadeOut, new ScaleModifier(0.3F, 1.8F, 6.0F, 1.8F, 6.0F, null, EasingFunction.getInstance(), 1)};
         Modifier[] steps = new Modifier[]{shrink, delay, new ParallelModifier(null, exit)};
         this.startMarkerSprite.registerEntityModifier(new SequenceModifier(null, callback, steps));
      }

      // The sound starts at once, alongside the animation rather than after it.
      switch(type) {
      case READY:
         this.whistleSound1.play();
         return;
      case START:
         this.whistleSound2.play();
         return;
      case TIME_UP:
      case DONE:
         this.whistleSound3.play();
         return;
      default:
         return;
      }
   }

   public final void playTimerAnimation() {
      // Does nothing once onStart has cleared the timer.
      if (this.timerSprite != null) {
         // Moves the timer 10 pixels down and back over 1 s, then calls its callback.
         MovePath path = new MovePath(3);
         path.addPoint(this.timerSprite.x, this.timerSprite.y);
         path.addPoint(this.timerSprite.x, this.timerSprite.y + 10.0F);
         path.addPoint(this.timerSprite.x, this.timerSprite.y);
         BlacksmithAssetCallback callback = new BlacksmithAssetCallback(this, 0);
         MoveAction bounce = new MoveAction(1.0F, path, callback, null, EasingFunction.getInstance());
         this.timerSprite.registerEntityModifier(bounce);
      }

   }

   public final void updateProgressBar() {
      // Progress is clamped to the target and mapped onto the track from 292 to 534. For example,
      // 30 of 60 gives 292 + 121 = 413, and any value at or above the target gives 534.
      float targetX = 292.0F + 242.0F * ((float)Math.min(this.progress, this.targetProgress) / (float)this.targetProgress);
      // The previous tween is dropped so the new one starts from the marker's current x.
      this.fishingMarkerSprite.clearEntityModifiers();
      this.fishingMarkerSprite.registerEntityModifier(new AlphaModifier(this.progressScale * 0.2F, this.fishingMarkerSprite.x, targetX, new BlacksmithAssetCallback(this, 1), 1));
   }

   /**
    * READY and START open the game; TIME_UP and DONE close it. The constant names also form the
    * marker's string keys.
    */
   public enum StartMarkerType {
      READY,
      START,
      TIME_UP,
      DONE;
   }
}
