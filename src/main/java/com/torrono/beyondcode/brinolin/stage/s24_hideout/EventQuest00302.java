/*
 * Scripts a hideout cutscene as a numbered chain of steps. Each call to onEventRun runs the one
 * step named by its counter, queuing dialogue, movement, animation, HUD fades, sounds or a battle.
 * Most steps end by handing a completion callback built with this event to the action they start,
 * or by calling fadeOut after text. The other overrides manage what the steps use: onCreateStage
 * builds the king's texture atlas; onContextReady creates the effect sprite, two master actors,
 * the king hotspot and two sounds; onLoadingStarted and onLoadingFinished release them. Branches
 * jump with setCounterAndRun: a lost battle goes to 78, and a full inventory at 64 goes to 75 and
 * rejoins at 68.
 */
package com.torrono.beyondcode.brinolin.stage.s24_hideout;

import android.opengl.GLES20;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.battle.actor.DungeonSceneTask;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.ThiefMasterEvilActor;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import graphics.SpriteFactory;

import app.music.MusicTrack;

import app.battle.effect.EventActionDispatcher;

import atlas.BuildableBitmapTextureAtlas;

import game.GameContext;
import app.stage.WalkingStage;
import app.stage.StageHud;
import app.stage.DungeonScene;
import app.stage.MagicEffectSprite;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

import app.dispatch2.TaggedCallback;
import app.dispatch2.ActorGroupCallback;

import app.hideout.HideoutMainEvent;
import app.hideout.Quest00302Sequence;

import app.interact.ShelfHotSpot;

import modifier.DelayModifier;
import modifier.Modifier;
import motion.MovePath;
import modifier.SequenceModifier;
import modifier.ScaleEffect;

import geometry.TiledTextureRegion;

import app.event.GameUtils;

import factory.TextureAtlasFactory;

import scene.SceneContext;

import resource.ResourceLoader;

import options.TextureOptions;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import logging.ErrorLogger;

import app.event.util.EasingFunction;
import app.event.util.ReportingSettings;

import telrinia.TavernWalkAction;

import callback.CallbackDispatcher;

/**
 * The public fields are filled by the lifecycle methods further down and read by the steps in
 * onEventRun, so those methods must have run before a step touches them.
 */
public class EventQuest00302 extends EventLoadingAbstract {
    /**
     * Created in onCreateStage and unloaded and cleared in onLoadingFinished.
     */
    public BuildableBitmapTextureAtlas sceneAtlas;
    /**
     * Tiled region for the king; it is only assigned when the character class is ALCHEMIST.
     */
    public TiledTextureRegion kingTexture;

    /**
     * Effect sprite placed on the king in step 22 and sparkled in step 26; hidden until then.
     */
    public MagicEffectSprite hero;
    /**
     * Fighter master actor, speaking and moving in steps 33 to 69.
     */
    public ActorAbstract brireVel;
    /**
     * Wizard master actor, paired with brireVel in the same steps.
     */
    public ActorAbstract wizardMaster;
    /**
     * King hotspot built from kingTexture and drawn at double scale; its frames are played in
     * steps 15, 19, 38 and 39, and it is hidden in step 42.
     */
    public ShelfHotSpot wererat;

    /**
     * Started in step 22 and wound up with handleCompletion in step 28.
     */
    public MusicTrack malevaliceSound;
    /**
     * Played once in step 16, as the music fades out.
     */
    public MusicTrack roarSound;

    /**
     * Runs only the step named by eventCounter; a counter with no case does nothing, because the
     * switch has no default. The context, stage, map layer and both hideout actors are read again
     * on each call. The map layer is cast to HideoutMainEvent, so this works only while that layer
     * is current. dungeonResult is read only in steps 19 and 20, where the string "win" picks the
     * victory branch and any other value picks the defeat one.
     */
    @Override
    public final void onEventRun(int eventCounter, String dungeonResult) {
        final GameContext context = GameContext.instance;
        final WalkingStage stage = context.walkingStage;
        final HideoutMainEvent sceneEvent = (HideoutMainEvent) context.stageAssets.mapLayer;
        final ActorAbstract malevalice = sceneEvent.thiefMasterEvil;
        final ActorAbstract thiefMaster = sceneEvent.thiefMaster;
        // Speaker used for the lines in steps 3, 5 and 7, where the voice is shown as unknown
        // rather than as a named actor.
        Integer actorName = R.string.event_actor_unknown;

        // Quest record at index 85 of the shared list. Steps 64, 65 and 73 use element 0 of its
        // required items, and step 73 writes the quest stage back.
        QuestStatus questStatus = EventParameter.instance.questStatusList.get(85);
        switch (eventCounter) {
            case 1: {
                // Step 1 loads the stage held in StageParameter and passes a walk action built
                // from the stage and malevalice.
                this.loadStage(StageParameter.instance.stageToLoad, true, new TavernWalkAction(stage, malevalice, 3));
                break;
            }
            case 2: {
                // Plays a walk through left, down, right and up before the player's first line.
                stage.walkSequence(new Direction[]{Direction.LEFT, Direction.DOWN, Direction.RIGHT, Direction.UP});

                appendText(ActorType.CHAR_SELF, R.string.event_s24_q00302_dialog2);
                fadeOut(false);
                break;
            }
            case 3: {
                stage.setFacing(Direction.UP, true);
                stage.statusIcon.playSparkle(null);
                appendText(actorName, R.string.event_s24_q00302_dialog3);
                fadeOut(true);
                break;
            }
            case 4: {
                // Makes the walking stage current before moving it. Then it moves straight to
                // malevalice's row: the path keeps x and changes only y, so a stage at (50, 400)
                // with malevalice at y 250 ends at (50, 250).
                context.setCurrentStage(stage);
                DungeonScene.instance.setCurrentRoom(context.walkingStage);

                final MovePath walkPath = new MovePath(2);
                walkPath.addPoint(stage.x, stage.y);
                walkPath.addPoint(stage.x, malevalice.y);
                context.followPath(walkPath, new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, this, null));
                break;
            }
            case 5: {
                appendText(actorName, R.string.event_s24_q00302_dialog5);
                fadeOut(true);
                break;
            }
            case 6: {
                // Malevalice walks vertically to 100 above the stage, so a stage at y 400 puts her
                // at y 300. At the same time the camera pans from her old row back to the stage.
                // The camera move has no callback, so only the walk's handler reports the end.
                final MovePath malevaliceWalkPath = new MovePath(2);
                malevaliceWalkPath.addPoint(malevalice.x, malevalice.y);
                malevaliceWalkPath.addPoint(malevalice.x, stage.y - 100);
                malevalice.followPath(malevaliceWalkPath, new SceneActionHandler(this, 28));

                final MovePath cameraPath = new MovePath(2);
                cameraPath.addPoint(stage.x, malevalice.y);
                cameraPath.addPoint(stage.x, stage.y);
                context.moveCamera(cameraPath, null);
                break;
            }
            case 7: {
                malevalice.playWalkAnimation(Direction.DOWN, 1);

                appendText(actorName, R.string.event_s24_q00302_dialog7A, R.string.event_s24_q00302_dialog7B);
                fadeOut(false);
                break;
            }
            case 8: {
                malevalice.playWalkAnimation(Direction.DOWN, 0);
                stage.playActionAnimation(Direction.UP);

                appendText(ActorType.CHAR_SELF, R.string.event_s24_q00302_dialog8A, R.string.event_s24_q00302_dialog8B);
                fadeOut(false);
                break;
            }
            case 9: {
                stage.setFacing(Direction.UP, true);
                malevalice.playWalkAnimation(Direction.DOWN, 2);

                appendText(ActorType.THIEF_MASTER, R.string.event_s24_q00302_dialog9);
                fadeOut(true);
                break;
            }
            case 10: {
                // Four-frame cast animation, the last frame held longer
                final ThiefMasterEvilActor evilActor = (ThiefMasterEvilActor) malevalice;
                final com.torrono.beyondcode.brinolin.common.CallbackDispatcher callback = new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, this, null);
                final long[] frameDurations = {250L, 250L, 250L, 500L};
                final int[] frames = {19, 20, 21, 22};
                final TaggedCallback animationListener = new TaggedCallback(0, evilActor, callback);
                // The four durations add up to 1250 ms, the last frame taking twice as long as
                // each of the others, and the count 4 matches the length of both arrays.
                evilActor.animationData.set(frameDurations, 4, frames, 0);
                evilActor.animate(animationListener);
                break;
            }
            case 11: {
                // Flashes the HUD overlay; the delayed step hands over to event 23
                final StageHud stageHud = context.stageHud;
                final Color flashColor = Color.a;
                final EventCallback eventCallback = new EventCallback(this, 6);
                // The five scale legs alternate 0.25 s and 0.125 s, adding to 1.0 s. With the 0.5
                // s delay and the closing 1.0 s effect, the whole sequence run in the listed order
                // lasts 2.5 s.
                final ScaleEffect zoomEffect = new ScaleEffect(0.25f, EasingFunction.sineIn(), 0);
                final ScaleEffect zoomEffect1 = new ScaleEffect(0.125f, EasingFunction.sineOut(), 1);
                final ScaleEffect zoomEffect2 = new ScaleEffect(0.25f, EasingFunction.sineIn(), 0);
                final ScaleEffect zoomEffect3 = new ScaleEffect(0.125f, EasingFunction.sineOut(), 1);
                final ScaleEffect zoomEffect4 = new ScaleEffect(0.25f, EasingFunction.sineIn(), 0);
                final DelayModifier delayedCallback = new DelayModifier(0.5f,
                        new EventActionDispatcher(23, this, malevalice));
                final Modifier[] modifiers = {zoomEffect, zoomEffect1, zoomEffect2, zoomEffect3, zoomEffect4,
                        delayedCallback, new ScaleEffect(1.0f, EasingFunction.sineOut(), 1)};
                // The sequence also gets its own EventCallback for when the whole run ends,
                // separate from the dispatcher fired inside the delay leg.
                final SequenceModifier flashModifier = new SequenceModifier(null, eventCallback, modifiers);

                // The overlay is made visible at alpha 0 and stripped of earlier modifiers before
                // the flash is registered. This keeps a leftover fade from running alongside the
                // flash, which starts from transparent.
                stageHud.overlay.visible = true;
                stageHud.overlay.setAlpha(0f);
                stageHud.overlay.clearEntityModifiers();
                stageHud.overlay.setColor(flashColor);
                stageHud.overlay.registerEntityModifier(flashModifier);
                break;
            }
            case 12: {
                // Integer.MAX_VALUE repeats keep the icon looping until a later step hides it, as
                // in step 19; then the stage recoils 20 downward.
                stage.statusIcon.playLoop(Integer.MAX_VALUE, null);
                stage.recoil(Direction.DOWN, 20, new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, this, null));
                break;
            }
            case 13: {
                stage.playActionAnimation(Direction.UP);

                appendText(ActorType.CHAR_SELF, R.string.event_s24_q00302_dialog13);
                fadeOut(false);
                break;
            }
            case 14: {
                stage.setFacing(Direction.UP, true);

                appendText(ActorType.THIEF_MASTER, R.string.event_s24_q00302_dialog14A, R.string.event_s24_q00302_dialog14B,
                        R.string.event_s24_q00302_dialog14C, R.string.event_s24_q00302_dialog14D);
                fadeOut(true);
                break;
            }
            case 15: {
                // Plays king frames 0 and 4 at 250 ms each. The end is reported through a
                // DungeonSceneTask rather than the common dispatcher.
                wererat.animateFrames(250, new int[]{0, 4},
                        0, new DungeonSceneTask(this, 25));
                break;
            }
            case 16: {
                // Holds the king on tile 5 and clears the current room. Then it fades the music
                // over 3 s, plays the roar and waits 1 s before handing on. Step 17 puts the stage
                // back as the room.
                wererat.currentTileIndex = 5;
                DungeonScene.instance.setCurrentRoom(null);

                GameHelper.getActivityData().stopWithFade(3.0f);
                roarSound.play();
                runAfterDelay(1.0f, new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, this, null));
                break;
            }
            case 17: {
                // Plays the encounter effect, restores the stage as the room and fades the HUD
                // overlay; the fade's callback leads into the battle step.
                CommonAssets.getEffect(CommonAssets.CommonEffectType.ENCOUNTER_01).play();

                DungeonScene.instance.setCurrentRoom(stage);
                context.stageHud.fadeOverlay(
                        new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, this, null), false);
                break;
            }
            case 18: {
                // Backs up the current GeneralParameter state before starting the fight. The
                // battle has a single wererat king in the sewer dungeon type, and its result comes
                // back as dungeonResult in steps 19 and 20.
                GeneralParameter.current.backupState();

                final EnemyType[] enemies = {EnemyType.WERERAT_KING};
                context.startBattle(enemies, DungeonType.SEWER, 1, false);
                break;
            }
            case 19: {
                // Both branches hide the status icon. On a win, the king loops frames 6 and 7 at
                // 850 ms, all sound stops and the walking stage becomes the room again. On a loss,
                // the stage is nudged 20 down, for example from y 300 to 320, and plays its
                // greeting.
                if (dungeonResult.equals("win")) {
                    stage.statusIcon.setVisible(false);
                    wererat.animateFrames(850, new int[]{6, 7}, Integer.MAX_VALUE, null);
                    GameHelper.getActivityData().stopAll();
                    DungeonScene.instance.setCurrentRoom(context.walkingStage);
                } else {
                    stage.setPosition(stage.x, stage.y + 20);
                    stage.statusIcon.setVisible(false);
                    stage.playGreeting();
                }
                break;
            }
            case 20: {
                // A win continues in order to step 21; any other result jumps to 78, the defeat
                // steps that end the event at 81.
                if (dungeonResult.equals("win")) {
                    this.advanceEvent(null);
                } else {
                    this.setCounterAndRun(78, null);
                }
                break;
            }
            case 21: {
                // Marks the dungeon exit before the thief master speaks after the won battle.
                GeneralParameter.current.onDungeonExit(true);
                appendText(ActorType.THIEF_MASTER, R.string.event_s24_q00302_dialog21A, R.string.event_s24_q00302_dialog21B);
                fadeOut(false);
                break;
            }
            case 22: {
                stage.statusIcon.playSparkle(null);
                // The effect sprite starts at the king's position and rises 30, so a king at (120,
                // 200) sends it from (120, 200) to (120, 170). The same step resets
                // stageController and starts the malevalice sound, both wound up in step 28.
                hero.setPosition(wererat.x, wererat.y);
                hero.setVisible(true);

                final MovePath walkPath = new MovePath(2);
                walkPath.addPoint(hero.x, hero.y);
                walkPath.addPoint(hero.x, hero.y - 30);

                hero.playEffectAt(walkPath, new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, this, null));
                context.stageController.reset();
                malevaliceSound.play();
                break;
            }
            case 23: {
                appendText(ActorType.CHAR_SELF, R.string.event_s24_q00302_dialog23);
                fadeOut(false);
                break;
            }
            case 24: {
                stage.statusIcon.playSparkle(null);

                appendText(ActorType.MALEVALICE, R.string.event_s24_q00302_dialog24);
                fadeOut(false);
                break;
            }
            case 25: {
                stage.statusIcon.playLoop(Integer.MAX_VALUE, null);
                appendText(ActorType.CHAR_SELF, R.string.event_s24_q00302_dialog25A, R.string.event_s24_q00302_dialog25B);
                fadeOut(true);
                break;
            }
            case 26: {
                // The sparkle's completion hands on to the next step.
                hero.playSparkle(new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, this, null));
                break;
            }
            case 27: {
                // The stage lunges 20 upward; the lunge's callback continues the scene.
                stage.lunge(Direction.UP, 20f, new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, this, null));
                break;
            }
            case 28: {
                // Clears stageController and completes the malevalice sound, closing what step 22
                // reset and started, and hides the status icon.
                context.stageController.clear();
                malevaliceSound.handleCompletion();
                stage.statusIcon.setVisible(false);

                appendText(ActorType.CHAR_SELF, R.string.event_s24_q00302_dialog28A, R.string.event_s24_q00302_dialog28B);
                fadeOut(false);
                break;
            }
            case 29: {
                stage.setFacing(Direction.DOWN, true);
                appendText(ActorType.CHAR_SELF, R.string.event_s24_q00302_dialog29);
                fadeOut(true);
                break;
            }
            case 30: {
                // Walks the stage 140 down while the HUD fades to Color.b over 1.15 s. The fade
                // has no callback, so the walk's handler drives the next step.
                final MovePath walkPath = new MovePath(2);
                walkPath.addPoint(stage.x, stage.y);
                walkPath.addPoint(stage.x, stage.y + 140);
                stage.startPath(walkPath, new SceneActionHandler(this, 28));

                context.stageHud.fadeWithCallback(1.15f, true, Color.b, null);
                break;
            }
            case 31: {
                // Waits 1.25 s, then runs a Quest00302Sequence built with the stage and
                // malevalice.
                runAfterDelay(1.25f, new Quest00302Sequence(this, stage, malevalice));
                break;
            }
            case 32: {
                // Fades the HUD colour back over 1.15 s; the same fade, wait and fade pattern
                // returns in steps 45 to 47 and 70 to 72.
                context.stageHud.fadeColor(1.15f, Color.b, new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5,
                        this, null));
                break;
            }
            case 33: {
                // A speaker switches to standWaiting while talking and back to standFacing when
                // the next speaker takes over. The following dialogue steps repeat this pattern.
                brireVel.standWaiting(Direction.RIGHT);
                appendText(ActorType.FIGHTER_MASTER, R.string.event_s24_q00302_dialog33);
                fadeOut(false);
                break;
            }
            case 34: {
                brireVel.playWalkAnimation(Direction.DOWN, 2);
                // The bubble idles for Integer.MAX_VALUE repeats and stays until step 35 hides it.
                brireVel.actionBubble.playIdle(Integer.MAX_VALUE, null);

                appendText(ActorType.FIGHTER_MASTER, R.string.event_s24_q00302_dialog34A, R.string.event_s24_q00302_dialog34B);
                fadeOut(false);
                break;
            }
            case 35: {
                brireVel.standFacing(Direction.RIGHT);
                brireVel.actionBubble.setVisible(false);
                wizardMaster.standWaiting(Direction.LEFT);

                appendText(ActorType.WIZARD_MASTER, R.string.event_s24_q00302_dialog35);
                fadeOut(false);
                break;
            }
            case 36: {
                wizardMaster.standFacing(Direction.LEFT);
                appendText(ActorType.THIEF_MASTER, R.string.event_s24_q00302_dialog36);
                fadeOut(false);
                break;
            }
            case 37: {
                brireVel.standWaiting(Direction.RIGHT);
                appendText(ActorType.FIGHTER_MASTER, R.string.event_s24_q00302_dialog37);
                fadeOut(true);
                break;
            }
            case 38: {
                brireVel.standFacing(Direction.RIGHT);
                // Plays king frames 8 and 9, reported back through a DungeonSceneTask as in step
                // 15.
                wererat.animateFrames(250, new int[]{8, 9}, 0, new DungeonSceneTask(this, 25));
                break;
            }
            case 39: {
                // Loops frames 10, 11, 10 and 9 without a callback, so the 1 s timer alone decides
                // when the scene moves on.
                wererat.animateFrames(250, new int[]{10, 11, 10, 9},
                        Integer.MAX_VALUE, null);
                runAfterDelay(1.0f, new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, this, null));
                break;
            }
            case 40: {
                appendText(ActorType.THIEF_MASTER, R.string.event_s24_q00302_dialog40A, R.string.event_s24_q00302_dialog40B);
                fadeOut(false);
                break;
            }
            case 41: {
                wizardMaster.standWaiting(Direction.LEFT);
                appendText(ActorType.WIZARD_MASTER, R.string.event_s24_q00302_dialog41);
                fadeOut(true);
                break;
            }
            case 42: {
                wizardMaster.standFacing(Direction.LEFT);
                // The king hotspot is switched off and hidden, and the thief master appears in its
                // place.
                wererat.enabled = false;
                wererat.setVisible(false);

                // This centres the thief master over the king sprite by adding half the difference
                // between the king's drawn (scaled) width and the actor's width. For example, a king
                // drawn 96 wide at x 100 and an actor 32 wide gives 100 + 0.5 * 64 = 132.
                float thiefMasterPosX = wererat.x + (0.5f * (wererat.getWidth() * wererat.getScaleX() - thiefMaster.getWidth())); //Wererat x pos + center-align mid-point correction
                // Takes brireVel's y, so the thief master stands on the same row as the fighter
                // master.
                thiefMaster.setPosition(thiefMasterPosX, brireVel.y);
                thiefMaster.playWalkAnimation(Direction.DOWN, 0);
                thiefMaster.setVisible(true);
                // The bubble's playRepeat completion hands on to the next step.
                thiefMaster.actionBubble.playRepeat(0, new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, this, null));
                break;
            }
            case 43: {
                thiefMaster.playWalkAnimation(Direction.DOWN, 1);

                appendText(ActorType.THIEF_MASTER, R.string.event_s24_q00302_dialog43);
                fadeOut(false);
                break;
            }
            case 44: {
                thiefMaster.standFacing(Direction.RIGHT);
                wizardMaster.standWaiting(Direction.LEFT);

                appendText(ActorType.WIZARD_MASTER, R.string.event_s24_q00302_dialog44);
                fadeOut(true);
                break;
            }
            case 45: {
                wizardMaster.actionBubble.playIdle(Integer.MAX_VALUE, null);
                context.stageHud.fadeWithCallback(1.15f, true, Color.b, new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(
                        5, this, null));
                break;
            }
            case 46: {
                runAfterDelay(1.25f, new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, this, null));
                break;
            }
            case 47: {
                context.stageHud.fadeColor(1.15f, Color.b, new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5,
                        this, null));
                break;
            }
            case 48: {
                wizardMaster.actionBubble.setVisible(false);

                appendText(ActorType.WIZARD_MASTER, R.string.event_s24_q00302_dialog48);
                fadeOut(true);
                break;
            }
            case 49: {
                wizardMaster.standFacing(Direction.LEFT);
                thiefMaster.playWalkAnimation(Direction.DOWN, 0);
                thiefMaster.actionBubble.playRepeat(0, new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, this, null));
                break;
            }
            case 50: {
                brireVel.standFacing(Direction.DOWN);
                wizardMaster.standFacing(Direction.DOWN);
                // The other two masters turn down while the thief master steps 20 toward the
                // player; only its move carries the callback.
                thiefMaster.advanceToward(Direction.DOWN, 20,
                        new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, this, null));
                break;
            }
            case 51: {
                stage.statusIcon.playLoop(Integer.MAX_VALUE, null);
                // Repeats step 12's looping icon and 20-unit recoil as the player reacts.
                stage.recoil(Direction.DOWN, 20, new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, this, null));
                break;
            }
            case 52: {
                thiefMaster.standWaiting(Direction.DOWN);

                appendText(ActorType.THIEF_MASTER, R.string.event_s24_q00302_dialog52A, R.string.event_s24_q00302_dialog52B,
                        R.string.event_s24_q00302_dialog52C);
                fadeOut(false);
                break;
            }
            case 53: {
                thiefMaster.standFacing(Direction.DOWN);
                stage.playActionAnimation(Direction.UP);

                appendText(ActorType.CHAR_SELF, R.string.event_s24_q00302_dialog53);
                fadeOut(false);
                break;
            }
            case 54: {
                thiefMaster.standWaiting(Direction.DOWN);
                stage.setFacing(Direction.UP, true);

                appendText(ActorType.THIEF_MASTER, R.string.event_s24_q00302_dialog54A, R.string.event_s24_q00302_dialog54B);
                fadeOut(true);
                break;
            }
            case 55: {
                // Both masters step 20 down, but only the wizard master's move carries the
                // callback, so the next step waits on that move alone.
                brireVel.advanceToward(Direction.DOWN, 20, null);
                wizardMaster.advanceToward(Direction.DOWN, 20, new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, this, null));
                thiefMaster.standFacing(Direction.DOWN);
                break;
            }
            case 56: {
                stage.statusIcon.setVisible(false);
                brireVel.standFacing(Direction.RIGHT);
                wizardMaster.standWaiting(Direction.LEFT);
                thiefMaster.standFacing(Direction.RIGHT);

                appendText(ActorType.WIZARD_MASTER, R.string.event_s24_q00302_dialog56A, R.string.event_s24_q00302_dialog56B);
                fadeOut(false);
                break;
            }
            case 57: {
                wizardMaster.standFacing(Direction.LEFT);
                thiefMaster.standWaiting(Direction.RIGHT);

                appendText(ActorType.THIEF_MASTER, R.string.event_s24_q00302_dialog57A, R.string.event_s24_q00302_dialog57B);
                fadeOut(true);
                break;
            }
            case 58: {
                // Three-point path of 40 up and then 200 more, 240 in all, so y 300 goes to 260
                // and then 60. The callback here is the CallbackDispatcher from the imported
                // callback package, built with the event first, not the common one used elsewhere.
                final MovePath walkPath = new MovePath(3);
                walkPath.addPoint(thiefMaster.x, thiefMaster.y);
                walkPath.addPoint(thiefMaster.x, thiefMaster.y - 40);
                walkPath.addPoint(thiefMaster.x, thiefMaster.y - 240);
                thiefMaster.followPath(walkPath, new CallbackDispatcher(this, 25));
                break;
            }
            case 59: {
                // The silent message comes first in the list, ahead of the two spoken lines.
                appendText(ActorType.THIEF_MASTER, R.string.event_message_silent, R.string.event_s24_q00302_dialog59A,
                        R.string.event_s24_q00302_dialog59B);
                fadeOut(true);
                break;
            }
            case 60: {
                runAfterDelay(1.5f, new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, this, null));
                break;
            }
            case 61: {
                appendText(ActorType.THIEF_MASTER, R.string.event_s24_q00302_dialog61);
                fadeOut(true);
                break;
            }
            case 62: {
                // Comes back along 200 and then 40 down, 240 in all, which undoes step 58's climb
                // of the same total.
                final MovePath walkPath = new MovePath(3);
                walkPath.addPoint(thiefMaster.x, thiefMaster.y);
                walkPath.addPoint(thiefMaster.x, thiefMaster.y + 200);
                walkPath.addPoint(thiefMaster.x, thiefMaster.y + 240);
                thiefMaster.followPath(walkPath, new ActorGroupCallback(this, 4));
                break;
            }
            case 63: {
                thiefMaster.standWaiting(Direction.DOWN);

                appendText(ActorType.THIEF_MASTER, R.string.event_s24_q00302_dialog63A,
                        R.string.event_s24_q00302_dialog63B);
                fadeOut(true);
                break;
            }
            case 64: {
                thiefMaster.standFacing(Direction.DOWN);
                // Only if element 0 of the required items fits does the thief master come 40 down,
                // with step 65 handing the item over. Otherwise the run jumps to 75, whose steps
                // end at 77 by jumping to 68, skipping the handover in steps 65 to 67.
                if (InventoryParameter.canFitInInventory(questStatus.getRequiredItems()[0])) {
                    thiefMaster.advanceToward(Direction.DOWN, 40,
                            new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, this, null));
                } else {
                    this.setCounterAndRun(75, null);
                }
                break;
            }
            case 65: {
                brireVel.standFacing(Direction.DOWN);
                wizardMaster.standFacing(Direction.DOWN);

                stage.statusIcon.playRepeat(Integer.MAX_VALUE, null);
                // The notice shows the resource name and element 0 of the required items, and its
                // callback continues the scene.
                final String itemName = GameHelper.getStringResource(R.string.event_s24_q00302_item_name);
                showItemObtained(itemName,
                        questStatus.getRequiredItems()[0],
                        new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, this, null));

                // The item is added in the same step that starts the notice, not from the notice's
                // callback.
                InventoryParameter.addToInventory(questStatus.getRequiredItems()[0]);
                break;
            }
            case 66: {
                stage.statusIcon.setVisible(false);
                // Retreats 40 upward, undoing the 40-unit advance from step 64.
                thiefMaster.retreatFrom(Direction.UP, 40,
                        new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, this, null));
                break;
            }
            case 67: {
                brireVel.standFacing(Direction.RIGHT);
                wizardMaster.standFacing(Direction.LEFT);
                thiefMaster.standWaiting(Direction.DOWN);

                appendText(ActorType.THIEF_MASTER, R.string.event_s24_q00302_dialog67A, R.string.event_s24_q00302_dialog67B);
                fadeOut(false);
                break;
            }
            case 68: {
                brireVel.standFacing(Direction.RIGHT);
                wizardMaster.standFacing(Direction.LEFT);
                thiefMaster.standFacing(Direction.LEFT);
                brireVel.standWaiting(Direction.RIGHT);

                appendText(ActorType.FIGHTER_MASTER, R.string.event_s24_q00302_dialog68A,
                        R.string.event_s24_q00302_dialog68B);
                fadeOut(false);
                break;
            }
            case 69: {
                thiefMaster.standFacing(Direction.RIGHT);
                brireVel.standFacing(Direction.RIGHT);
                wizardMaster.standWaiting(Direction.LEFT);

                appendText(ActorType.WIZARD_MASTER, R.string.event_s24_q00302_dialog69A, R.string.event_s24_q00302_dialog69B);
                fadeOut(true);
                break;
            }
            case 70: {
                wizardMaster.standFacing(Direction.LEFT);
                context.stageHud.fadeWithCallback(1.15f, true, Color.b, new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(
                        5, this, null));
                break;
            }
            case 71: {
                // Same sequence class as step 31, but built with the thief master and the stage.
                runAfterDelay(1.25f, new Quest00302Sequence(this, thiefMaster, stage));
                break;
            }
            case 72: {
                context.stageHud.fadeColor(1.15f, Color.b, new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5,
                        this, null));
                break;
            }
            case 73: {
                // Counts element 0 of the required items in the inventory. A positive count gives
                // one line and quest stage 11; zero or less gives the other line and stage 10.
                // Both the handover path and the full-inventory path reach here, so the count
                // shows whether step 65 added the item.
                int count = GameUtils.getInventoryParameterValue(questStatus.getRequiredItems()[0],
                        InventoryParameter.instance, Integer.MIN_VALUE, Integer.MIN_VALUE);
                if (count > 0) {
                    appendText(ActorType.CHAR_SELF, R.string.event_s24_q00302_dialog73A);
                    questStatus.advanceStage(11);
                } else {
                    appendText(ActorType.CHAR_SELF, R.string.event_s24_q00302_dialog73B);
                    questStatus.advanceStage(10);
                }
                fadeOut(true);
                break;
            }
            case 74: {
                // Ends the event after the closing line from step 73.
                finishEvent();
                break;
            }

            case 75: {
                // Entered only from step 64 when the item does not fit; the sparkle's callback
                // leads to the thief master's lines.
                thiefMaster.actionBubble.playSparkle(new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, this, null));
                break;
            }
            case 76: {
                thiefMaster.standWaiting(Direction.DOWN);

                appendText(ActorType.THIEF_MASTER, R.string.event_s24_q00302_dialog76A, R.string.event_s24_q00302_dialog76B);
                fadeOut(false);
                break;
            }
            case 77: {
                // Rejoins the main scene at step 68, after the handover steps.
                this.setCounterAndRun(68, null);
                break;
            }

            case 78: {
                // First of the defeat steps reached from step 20: the zero-hitpoint effect and a
                // line, a flash in 79, a fade in 80 and the end in 81.
                CommonAssets.getEffect(CommonAssets.CommonEffectType.ZERO_HITPOINT).play();
                appendText(ActorType.CHAR_SELF, R.string.event_s24_q00302_dialog78);
                fadeOut(false);
                break;
            }
            case 79: {
                stage.playFlashSequence(0, new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, this, null));
                break;
            }
            case 80: {
                context.stageHud.fadeWithCallback(1.15f, true, Color.b, new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(
                        5, this, null));
                break;
            }
            case 81: {
                // Schedules a ReportingSettings with 29 for 0.5 s later; finishEvent is called at
                // once without waiting for that delay.
                runAfterDelay(0.5f, new ReportingSettings(29));
                finishEvent();
                break;
            }
        }
    }

    @Override
    public final void onCreateStage(org.andengine.engine.Engine engine, ResourceLoader resourceLoader) {
        final GameContext context = GameContext.instance;

        context.stageAssets.loadSprite(engine, resourceLoader);
        context.stageAssets.spawnActor(ActorType.FIGHTER_MASTER, engine, resourceLoader);
        context.stageAssets.spawnActor(ActorType.WIZARD_MASTER, engine, resourceLoader);

        sceneAtlas = TextureAtlasFactory.createAtlas(engine, 228, 165, TextureOptions.DEFAULT);
        switch (GeneralParameter.current.characterClass) {
            case ALCHEMIST:
                // A 4 by 3 split gives 12 tiles, which covers the frame indices 0 to 11 the steps
                // play.
                kingTexture = SpriteFactory.createTiledRegion(sceneAtlas,
                        resourceLoader, "stage/hideout/wererat_king.png", 4, 3);
                break;
            default:
                break;
        }

        try {
            // Packing runs before load, so the king region has its place in the atlas when the
            // texture is uploaded.
            sceneAtlas.addRegion(new BlackPawnTextureAtlasBuilder(0));

            sceneAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException exception) {
            ErrorLogger.log(exception);
        }
    }

    @Override
    public final void onContextReady(SceneContext sceneContext) {
        final GameContext context = GameContext.instance;

        hero = new MagicEffectSprite(0, 0, context.stageAssets, sceneContext);
        context.entityLayer.attachEntity(hero);
        // Source alpha with one minus source alpha is ordinary alpha blending: the effect's pixels
        // are mixed with what lies below them in proportion to their alpha.
        hero.blendFunctionSource = GLES20.GL_SRC_ALPHA;
        hero.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        hero.setVisible(false);

        brireVel = ActorType.FIGHTER_MASTER.getNewInstance(0, 0, SceneType.STAGE, sceneContext);
        brireVel.attachActionBubble(context.getRootLayer());
        brireVel.setVisible(false);
        addStageEntity(brireVel);

        wizardMaster = ActorType.WIZARD_MASTER.getNewInstance(0, 0, SceneType.STAGE, sceneContext);
        wizardMaster.attachActionBubble(context.getRootLayer());
        wizardMaster.setVisible(false);
        addStageEntity(wizardMaster);

        wererat = new ShelfHotSpot(0, 0, kingTexture, sceneContext, 0, 30);
        // Scaling by 2 about the top-left corner keeps the king's x and y at its top-left corner.
        // Step 42 relies on this when it centres the thief master using the scaled width.
        wererat.setScaleCenter(0, 0);
        wererat.setScale(2.0f);
        wererat.setVisible(false);
        addStageEntity(wererat);

        malevaliceSound = new MusicTrack("effect/malevalice.ogg", true, false, 1.2f);
        roarSound = new MusicTrack("effect/wereratking_roar.ogg", false, false, 1.2f);
    }

    @Override
    public final void onLoadingStarted() {
        hero.detachSelf();
        hero.dispose();
        hero = null;

        brireVel.detachSelf();
        brireVel.dispose();
        brireVel = null;

        wizardMaster.detachSelf();
        wizardMaster.dispose();
        wizardMaster = null;

        wererat.detachSelf();
        wererat.dispose();
        wererat = null;

        malevaliceSound.dispose();
        malevaliceSound = null;

        roarSound.dispose();
        roarSound = null;
    }

    @Override
    public final void onLoadingFinished() {
        // Releases the atlas from onCreateStage after the sprites drawing from it were disposed in
        // onLoadingStarted.
        sceneAtlas.unload();
        sceneAtlas = null;
    }

    @Override
    public final void onStart(String extra) {

    }

    @Override
    public final boolean needsTransition() {
        this.loadStageAsync(StageType.HIDEOUT);
        return true;
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return false;
    }
}
