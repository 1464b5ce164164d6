/*
 * Plays a long loaded scene between the player, the clerk and a Lucas actor, including an animated
 * effect and a letter. needsTransition starts an asynchronous load of stageToLoad, sets entry 85
 * of the quest status list to 13, switches to the blank stage and returns false. onCreateStage
 * builds the texture atlas and tiled region, and onContextReady builds the Lucas actor, the effect
 * sprite and the letter box, the sprite from that region. onLoadingStarted disposes those three,
 * and onLoadingFinished unloads the atlas. onEventRun steps through counter values 1 to 31, mostly
 * dialog followed by fadeOut, with timed waits, short moves and HUD fades calling back through
 * dispatchers built on this event.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import app.effect.FootPrintManager;
import app.event.util.EasingFunction;
import app.interact.ShelfHotSpot;
import logging.ErrorLogger;
import modifier.AlphaModifier;
import motion.MovePath;
import resource.ResourceLoader;
import app.shore.TaskDispatcher;
import app.stage.DialogBox;
import game.GameContext;
import app.stage.SceneCleanupHandler;
import app.stage.WalkingStage;
import graphics.SpriteFactory;
import app.text.GameHelper;
import atlas.BuildableBitmapTextureAtlas;
import factory.TextureAtlasFactory;
import options.TextureOptions;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.drawer.AttireAssetManager.SpecialAnimationType;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import geometry.TiledTextureRegion;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import scene.SceneContext;

public class EventQuest00304 extends EventLoadingAbstract
{
  /**
   * Loaded once when the class is initialized and shared by every instance; step 23 hands this
   * array to the letter box as its lines.
   */
  public static final String letterLines[] = GameHelper.getStringArrayResource(R.array.event_s02_q00304_letter);

  /**
   * Created in onCreateStage and unloaded and cleared in onLoadingFinished; animatedSprite is cut
   * from it.
   */
  public BuildableBitmapTextureAtlas textureAtlas;
  public TiledTextureRegion animatedSprite;
  /**
   * Built in onContextReady, shown in step 23, and torn down part by part in onLoadingStarted.
   */
  public DialogBox letterBox;

  /**
   * Created in onContextReady and set to null in onLoadingStarted, so every step that uses it must
   * run between those two calls.
   */
  public ActorAbstract lucasActor;
  /** Lucas, under the name TaskDispatcher's kind 15 reads him by. */
  public ActorAbstract getActor() {
    return lucasActor;
  }
  /**
   * Hidden until step 15, disabled and hidden again in step 20, and disposed in onLoadingStarted.
   */
  public ShelfHotSpot effectSprite;

  @Override
  public final String getClassName()
  {
    return getClass().getName();
  }

  @Override
  public final boolean runEvent()
  {
    return false;
  }

  @Override
  public final boolean needsTransition()
  {
    final StageParameter stageParameter = StageParameter.instance;
    // The asynchronous load starts before the stage switch below, and the same stageToLoad is
    // passed to loadStage in step 1.
    loadStageAsync(stageParameter.stageToLoad);

    EventParameter.instance.questStatusList.get(85).setStatus(13);

    // Switches to the BLANK stage with 0, and returns false where the other store events return
    // true.
    GameContext.instance.changeStage(StageType.BLANK, 0);

    return false;
  }

  @Override
  public final void onContextReady(final SceneContext sceneCtx)
  {
    // Lucas is created at (0, 0) and added as a stage entity, so onLoadingStarted detaches it as
    // well as disposing it.
    this.lucasActor = ActorType.LUCAS.getNewInstance(0.0f, 0.0f, SceneType.STAGE, sceneCtx);
    // Lucas takes the action bubble from GameContext; step 4 hides it through
    // lucasActor.actionBubble.
    this.lucasActor.attachActionBubble(GameContext.instance.getActionBubble());
    addStageEntity(this.lucasActor);

    // Reads animatedSprite, so onCreateStage must already have built it.
    this.effectSprite = new ShelfHotSpot(0.0f, 0.0f, this.animatedSprite, sceneCtx, 0.0f, 40.0f);
    this.effectSprite.setVisible(false);
    // Scaling by 2 about the local origin keeps that origin at the position set in step 15 while
    // the sprite doubles in size.
    this.effectSprite.setScaleCenter(0.0f, 0.0f);
    this.effectSprite.setScale(2.0f);
    addStageEntity(this.effectSprite);

    // 편지를 읽기 위한 도우미입니다.
    this.letterBox = new DialogBox(HorizontalAlign.LEFT, sceneCtx);
  }

  @Override
  public final void onCreateStage(final Engine engine, final ResourceLoader resourceLoader)
  {
    // 루카스 Actor를 준비합니다.
    GameContext.instance.stageAssets.spawnActor(ActorType.LUCAS, engine, resourceLoader);

    // The atlas is 99 + 30 = 129 by 92. The region is cut as 3 by 2 tiles, six frames, of which
    // step 15 plays frames 0 to 4.
    this.textureAtlas = TextureAtlasFactory.createAtlas(engine, 99 + 30, 92, TextureOptions.DEFAULT);
    this.animatedSprite = SpriteFactory.createTiledRegion(this.textureAtlas, resourceLoader, FootPrintManager.getSpecialAnimationAssetPath(SpecialAnimationType.QUEST085_STORE_ALCHEMIST), 3, 2);
    try
    {
      // Build must come before load; if the builder throws, the exception is only logged, load is
      // skipped and the method returns normally.
      this.textureAtlas.build(new BlackPawnTextureAtlasBuilder(0));
      this.textureAtlas.load();
    }
    catch (final TextureAtlasBuilderException ex)
    {
      ErrorLogger.log(ex);
    }
  }

  @Override
  public final void onLoadingStarted()
  {
    // Each object is detached before it is disposed and then nulled. After this call, no step can
    // use lucasActor, effectSprite or letterBox without a NullPointerException.
    this.lucasActor.detach();
    this.lucasActor.dispose();
    this.lucasActor = null;

    this.effectSprite.detachSelf();
    this.effectSprite.dispose();
    this.effectSprite = null;

    final DialogBox letterBox = this.letterBox;
    // The letter box is released part by part: the text layer first, then the frame, then its
    // scene.
    letterBox.textLayer.release();
    letterBox.textLayer = null;
    letterBox.frame.detach();
    letterBox.frame.dispose();
    letterBox.frame = null;
    letterBox.scene.detachSelf();
    letterBox.scene.dispose();
    letterBox.scene = null;
    this.letterBox = null;
  }

  @Override
  public final void onLoadingFinished()
  {
    // The atlas outlives the sprites cut from it, which onLoadingStarted already disposed.
    this.textureAtlas.unload();
    this.textureAtlas = null;
  }

  @Override
  public final void onStart(final String arg)
  {
  }

  @Override
  public final void onEventRun(final int counter, final String arg)
  {
    // The silent message fills one slot of dialog, at the end of step 15 and at the start of step
    // 19.
    final Integer dummyMessage = R.string.event_message_silent;

    final GameContext baseCtx = GameContext.instance;
    final WalkingStage stage = baseCtx.walkingStage;
    final StoreStageAssets assets = (StoreStageAssets)baseCtx.stageAssets;
    final ActorAbstract clerk = assets.bottomRightPropSprites;

    switch (counter)
    {
      case 1:
        {
          // The player is placed at (536, 328) facing left, paused, and held by a locked camera
          // until step 15.
          stage.placeAtTile(536.0f, 328.0f, 0, 0, Direction.LEFT);
          stage.updateTilePosition();
          stage.setPaused(true);
          stage.playActionAnimation(Direction.LEFT);
          stage.statusIcon.playDelayed(Integer.MAX_VALUE, null);
          stage.cameraLocked = true;
          clerk.setVisible(true);
          clerk.resetWander();
          // The clerk stands at (516, 248), which is 20 left of and 80 above the player's spot,
          // facing down.
          clerk.setPosition(516.0f, 248.0f);
          clerk.standFacing(Direction.DOWN);

          final StageParameter stageParameter = StageParameter.instance;
          // Loads the same stageToLoad as needsTransition, passing a TaskDispatcher of kind 15
          // built on this event.
          loadStage(stageParameter.stageToLoad, false, new TaskDispatcher(this, 15));
        }
        return;

      case 2:
        // A 1.25 second pause before the first dialog.
        runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
        return;

      case 3:
        stage.statusIcon.setVisible(false);
        appendText(ActorType.CHAR_SELF, R.string.event_s02_q00304_dialog3A, R.string.event_s02_q00304_dialog3B);
        fadeOut(false);
        return;

      case 4:
        {
          stage.setFacing(Direction.UP, true);
          this.lucasActor.standFacing(Direction.UP);
          clerk.standWaiting(Direction.DOWN);
          stage.statusIcon.setVisible(false);
          this.lucasActor.actionBubble.setVisible(false);
          clerk.actionBubble.setVisible(false);
          appendText(ActorType.FAMILIAR, R.string.event_s02_q00304_dialog4);
          fadeOut(false);
        }
        return;

      case 5:
        {
          clerk.actionBubble.playDelayed(Integer.MAX_VALUE, null);
          appendText(ActorType.FAMILIAR, R.string.event_s02_q00304_dialog5);
          fadeOut(false);
        }
        return;

      case 6:
        stage.statusIcon.playFinal(null);
        appendText(ActorType.CHAR_SELF, R.string.event_s02_q00304_dialog6);
        fadeOut(false);
        return;

      case 7:
        // Steps 7, 9 and 11 carry Lucas's lines, with the player facing left and Lucas waiting
        // toward the right. Steps 8, 10 and 12 carry the player's replies, with the action
        // animation to the left and Lucas standing facing right.
        stage.setFacing(Direction.LEFT, true);
        clerk.standFacing(Direction.DOWN);
        clerk.actionBubble.setVisible(false);
        this.lucasActor.standWaiting(Direction.RIGHT);

        appendText(ActorType.LUCAS, R.string.event_s02_q00304_dialog7A, R.string.event_s02_q00304_dialog7B);
        fadeOut(false);
        return;

      case 8:
        stage.playActionAnimation(Direction.LEFT);
        this.lucasActor.standFacing(Direction.RIGHT);
        appendText(ActorType.CHAR_SELF, R.string.event_s02_q00304_dialog8A, R.string.event_s02_q00304_dialog8B, R.string.event_s02_q00304_dialog8C);
        fadeOut(false);
        return;

      case 9:
        stage.setFacing(Direction.LEFT, true);
        clerk.standFacing(Direction.DOWN);
        clerk.actionBubble.setVisible(false);
        this.lucasActor.standWaiting(Direction.RIGHT);

        appendText(ActorType.LUCAS, R.string.event_s02_q00304_dialog9);
        fadeOut(false);
        return;

      case 10:
        stage.playActionAnimation(Direction.LEFT);
        stage.statusIcon.playWithListener(Integer.MAX_VALUE, null);
        this.lucasActor.standFacing(Direction.RIGHT);
        appendText(ActorType.CHAR_SELF, R.string.event_s02_q00304_dialog10A, R.string.event_s02_q00304_dialog10B);
        fadeOut(false);
        return;

      case 11:
        stage.setFacing(Direction.LEFT, true);
        clerk.standFacing(Direction.DOWN);
        clerk.actionBubble.setVisible(false);
        this.lucasActor.standWaiting(Direction.RIGHT);

        appendText(ActorType.LUCAS, R.string.event_s02_q00304_dialog11A, R.string.event_s02_q00304_dialog11B);
        fadeOut(false);
        return;

      case 12:
        stage.playActionAnimation(Direction.LEFT);
        stage.statusIcon.playWithListener(Integer.MAX_VALUE, null);
        this.lucasActor.standFacing(Direction.RIGHT);
        appendText(ActorType.CHAR_SELF, R.string.event_s02_q00304_dialog12A, R.string.event_s02_q00304_dialog12B);
        fadeOut(true);
        return;

      case 13:
        {
          stage.statusIcon.setVisible(false);
          // Moves the player 10 down; step 20 moves 10 back up, so the player ends at the same y.
          final MovePath path = new MovePath(2);
          path.addPoint(stage.x, stage.y);
          path.addPoint(stage.x, stage.y + 10.0f);
          stage.startPath(path, new SceneActionHandler(this, 28));
        }
        return;

      case 14:
        // A 0.3 second pause before the effect starts.
        runAfterDelay(0.3f, new CallbackDispatcher(5, this, null));
        return;

      case 15:
        {
          this.lucasActor.standFacing(Direction.DOWN);
          this.effectSprite.setPosition(stage.x, stage.y);
          this.effectSprite.setVisible(true);
          // Frames 0 to 4 run at 250 each, so one pass over the five frames takes 1250, with a
          // repeat count of Integer.MAX_VALUE.
          this.effectSprite.playAnimation(250L, new int[] { 0, 1, 2, 3, 4 }, Integer.MAX_VALUE, null);

          // The camera is unlocked only while the effect plays and is locked again in step 20.
          stage.cameraLocked = false;
          stage.statusIcon.playCounted(Integer.MAX_VALUE, null);

          appendText(ActorType.CHAR_SELF, R.string.event_s02_q00304_dialog15A, R.string.event_s02_q00304_dialog15B, R.string.event_s02_q00304_dialog15C, R.string.event_s02_q00304_dialog15D, dummyMessage);
          fadeOut(false);
        }
        return;

      case 16:
        // Steps 16 to 18 chain on callbacks into this event: a 1.15 fade, a 1.25 second wait, then
        // a 1.15 flash.
        baseCtx.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
        return;

      case 17:
        runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
        return;

      case 18:
        baseCtx.stageHud.flashOnce(1.15f, Color.b, new CallbackDispatcher(5, this, null));
        return;

      case 19:
        appendText(ActorType.CHAR_SELF, dummyMessage, R.string.event_s02_q00304_dialog19A, R.string.event_s02_q00304_dialog19B);
        fadeOut(true);
        return;

      case 20:
        {
          // The effect is only disabled and hidden here; its disposal waits for onLoadingStarted.
          this.effectSprite.enabled = false;
          this.effectSprite.setVisible(false);

          stage.statusIcon.setVisible(false);
          stage.cameraLocked = true;

          final MovePath path = new MovePath(2);
          path.addPoint(stage.x, stage.y);
          path.addPoint(stage.x, stage.y - 10.0f);
          stage.startPath(path, new SceneActionHandler(this, 28));
        }
        return;

      case 21:
        {
          this.lucasActor.standWaiting(Direction.RIGHT);
          stage.setFacing(Direction.LEFT, true);

          // Each of Lucas's two lines goes through its own appendText call, the same pattern steps
          // 24 to 28 use.
          final ActorType talker = ActorType.LUCAS;
          appendText(talker, R.string.event_s02_q00304_dialog21A);
          appendText(talker, R.string.event_s02_q00304_dialog21B);
          fadeOut(false);
        }
        return;

      case 22:
        {
          this.lucasActor.standFacing(Direction.RIGHT);
          stage.playActionAnimation(Direction.LEFT);
          appendText(ActorType.CHAR_SELF, R.string.event_s02_q00304_dialog22);
          fadeOut(true);
        }
        return;

      case 23:
        {
          stage.setFacing(Direction.LEFT, true);

          // 편지를 표시하고, 페이드 인이 끝나면 다음 단계로 진행합니다.
          final CallbackDispatcher callback = new CallbackDispatcher(5, this, null);
          this.letterBox.waiting = true;
          this.letterBox.pageIndex = 0;
          // The shared letterLines array is handed over as is, and the same callback serves as the
          // option menu and as the fade's cleanup handler.
          this.letterBox.lines = letterLines;
          this.letterBox.optionMenu = callback;
          this.letterBox.scene.visible = true;
          this.letterBox.scene.registerEntityModifier
          (
            new AlphaModifier(
              1.0f, 0.0f, 1.0f - 0.25f,
              new SceneCleanupHandler(this.letterBox, callback),
              EasingFunction.sineIn(),
              0
            )
          );
        }
        // break ends this step just as return does in the others, since nothing follows the
        // switch.
        break;

      case 24:
        {
          this.lucasActor.standWaiting(Direction.RIGHT);
          stage.setFacing(Direction.LEFT, true);

          final ActorType talker = ActorType.LUCAS;
          appendText(talker, R.string.event_s02_q00304_dialog24A);
          appendText(talker, R.string.event_s02_q00304_dialog24B);
          fadeOut(false);
        }
        return;

      case 25:
        {
          clerk.standWaiting(Direction.DOWN);
          this.lucasActor.standFacing(Direction.UP);
          stage.setFacing(Direction.UP, true);

          // Step 25 gives the clerk two lines, with the clerk waiting facing down and both the
          // player and Lucas turned up toward it.
          final ActorType talker = ActorType.FAMILIAR;
          appendText(talker, R.string.event_s02_q00304_dialog25A);
          appendText(talker, R.string.event_s02_q00304_dialog25B);
          fadeOut(false);
        }
        return;

      case 26:
        {
          clerk.standFacing(Direction.DOWN);
          this.lucasActor.standFacing(Direction.RIGHT);
          stage.playActionAnimation(Direction.LEFT);

          final ActorType talker = ActorType.CHAR_SELF;
          appendText(talker, R.string.event_s02_q00304_dialog26A);
          appendText(talker, R.string.event_s02_q00304_dialog26B);
          fadeOut(false);
        }
        return;

      case 27:
        {
          this.lucasActor.standWaiting(Direction.RIGHT);
          stage.setFacing(Direction.LEFT, true);

          final ActorType talker = ActorType.LUCAS;
          appendText(talker, R.string.event_s02_q00304_dialog27A);
          appendText(talker, R.string.event_s02_q00304_dialog27B);
          fadeOut(false);
        }
        return;

      case 28:
        {
          this.lucasActor.standFacing(Direction.RIGHT);
          stage.playActionAnimation(Direction.LEFT);

          final ActorType talker = ActorType.CHAR_SELF;
          appendText(talker, R.string.event_s02_q00304_dialog28A);
          appendText(talker, R.string.event_s02_q00304_dialog28B);
          fadeOut(true);
        }
        return;

      case 29:
        // The scene ends with a 1.15 fade, a 0.5 second wait, and finishEvent in step 31.
        baseCtx.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
        return;

      case 30:
        runAfterDelay(0.5f, new CallbackDispatcher(5, this, null));
        return;

      case 31:
        finishEvent();
        return;
    }
  }
}
