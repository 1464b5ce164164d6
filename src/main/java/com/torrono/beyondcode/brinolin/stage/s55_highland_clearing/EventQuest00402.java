/*
 * Runs the highland clearing encounter as a numbered script, with onEventRun switching on
 * triggerValue. Each case starts one movement, animation, sound or dialogue and hands a callback
 * built on this event to whatever finishes it. First the walker meets the dwarf pilot, who walks
 * off. Then the boss bluebird swoops down, hovers and calls, and a battle starts. Steps 22 and 23
 * branch on the battle result passed as identifier: a win runs on through the birds scattering, a
 * summon scene and a last talk with the pilot, and a loss jumps to the game-over steps 43 to 46.
 * battleWon is set only in step 42, and needsTransition reads it.
 */
package com.torrono.beyondcode.brinolin.stage.s55_highland_clearing;

import scripting.ActorCallback;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.common.StageCallback;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import app.event.util.EasingFunction;
import app.event.util.EasingFunction;
import app.effect.FadeEffect;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.MagicEffectSprite;
import app.stage.WalkingStage;
import entity.Entity;
import app.dalrotro.DalroTroBluebirdStage;
import motion.MoveAction;
import motion.MovePath;
import modifier.AlphaModifier;
import org.andengine.util.color.Color;
import sprite.AnimatedSprite;
import ui.ActionCallback;

public class EventQuest00402 extends EventAbstract {

    // === Public Variables ===

    public boolean battleWon;

    // === Constructor ===

    public EventQuest00402(){
        super(SceneType.STAGE);

        battleWon = false;
    }

    // === Methods - Implement/Override ===

    @Override
    public final String getClassName(){
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent(){
        return false;
    }

    @Override
    public final boolean needsTransition(){
        // The quest advance is a side effect of this query. Every call made while battleWon is
        // true applies advanceStage(31) to entry 3.
        if(battleWon) {
            EventParameter.instance.questStatusList.get(3).advanceStage(31);
            return true;
        }
        else return false;
    }

    @Override
    public final void onStart(String identifier){
    }

    @Override
    public final void onEventRun(int triggerValue, String identifier){
        // This is the speaker id for steps 2 and 4, passed where the other steps pass an
        // ActorType.
        Integer unknownActor = R.string.event_actor_unknown;
        GameContext gameContext = GameContext.instance;
        DalroTroStageAssets dalroTroStageAssets = (DalroTroStageAssets) gameContext.stageAssets;
        // Both casts need the current stage assets to be the DalroTro bluebird setup. With any
        // other stage a ClassCastException is thrown before any step runs.
        DalroTroBluebirdStage bluebirdStage = (DalroTroBluebirdStage) gameContext.stageAssets.mapLayer;
        ActorAbstract pilotActor = dalroTroStageAssets.pilotActor;
        WalkingStage walkingStage = gameContext.walkingStage;

        MovePath path;
        float x, x2, y, y2;
        int m;
        float f;

        switch (triggerValue) {
            case 1:
                // Walk up
                x = walkingStage.x;
                y = walkingStage.y;

                // The three-point path first goes across to the x of the pilot's lower bubble at
                // the current height, then 80 up. For example, from (300, 500) with a bubble x of
                // 420 it passes (420, 500) and ends at (420, 420).
                path = new MovePath(3);
                path.addPoint(x, y);
                path.addPoint(pilotActor.getBubbleXFromSelf(Direction.DOWN), y);
                path.addPoint(pilotActor.getBubbleXFromSelf(Direction.DOWN), y - 80.0F);

                walkingStage.startPath(path, new SceneActionHandler(this, 28));
                break;
            case 2:
                walkingStage.statusIcon.show(null);

                appendText(unknownActor, R.string.event_s55_q00402_dialog2);
                this.fadeOutFlagged(true);
                break;
            case 3:
                gameContext.attachWalker(walkingStage);
                DungeonScene.instance.setCurrentRoom(gameContext.walkingStage);
                // The local is re-read from the singleton after attachWalker, so the walk below
                // goes through the current GameContext.instance.
                gameContext = GameContext.instance;

                x = walkingStage.x;
                y = walkingStage.y;

                path = new MovePath(2);
                path.addPoint(x, y);
                path.addPoint(x, y - 220.0F);
                // This is a straight walk 220 up from the walker. Its dispatcher is passed through
                // gameContext.walkWithCallback rather than walkingStage.startPath.
                gameContext.walkWithCallback(path, new CallbackDispatcher(5, this, null));
                break;
            case 4:
                bluebirdStage.flapSound.play();

                appendText(unknownActor, R.string.event_s55_q00402_dialog4A, R.string.event_s55_q00402_dialog4B);
                this.fadeOut(false);
                break;
            case 5:
                appendText(ActorType.DWARF_PILOT, R.string.event_s55_q00402_dialog5);
                this.fadeOut(true);
                break;
            case 6:
                // Walk up toward the pilot
                path = new MovePath(2);
                Entity playerEntity = gameContext.walkingStage;
                path.addPoint(playerEntity.x, playerEntity.y);
                // The same target, the walker's x at 20 below the pilot's lower bubble y, is sent
                // twice. The first time it goes through gameContext.walk with no callback, and the
                // second time through walkingStage.startPath with the handler.
                path.addPoint(gameContext.walkingStage.x, pilotActor.getBubbleYFromSelf(Direction.DOWN) + 20.0F);

                gameContext.walk(path, null);

                path = new MovePath(2);
                WalkingStage walker = walkingStage;
                x = walker.x;
                y = walker.y;
                path.addPoint(x, y);
                path.addPoint(x, pilotActor.getBubbleYFromSelf(Direction.DOWN) + 20.0F);

                walkingStage.startPath(path, new SceneActionHandler(this, 28));
                break;
            case 7:
                DungeonScene.instance.setCurrentRoom(walkingStage);

                // Show the action bubble above the pilot
                pilotActor.standFacing(Direction.DOWN);
                pilotActor.actionBubble.show(new CallbackDispatcher(5, this, null));
                break;
            case 8:
                // Hide the action bubble
                pilotActor.actionBubble.hide(null);
                pilotActor.standWaiting(Direction.DOWN);

                appendText(ActorType.DWARF_PILOT, R.string.event_s55_q00402_dialog8);
                this.fadeOut(false);
                break;
            case 9:
                // Animate the status icon above the walker
                pilotActor.standFacing(Direction.DOWN);
                // The icon plays for Integer.MAX_VALUE with no callback, so nothing waits on it.
                // Step 11 hides it again.
                walkingStage.statusIcon.playFor(Integer.MAX_VALUE, null);
                walkingStage.playActionAnimation(Direction.UP);

                appendText(ActorType.CHAR_SELF, R.string.event_s55_q00402_dialog9);
                this.fadeOut(false);
                break;
            case 10:
                pilotActor.actionBubble.setVisible(false);
                pilotActor.standWaiting(Direction.DOWN);

                walkingStage.setFacing(Direction.UP, true);

                appendText(ActorType.DWARF_PILOT, R.string.event_s55_q00402_dialog10A, R.string.event_s55_q00402_dialog10B, R.string.event_s55_q00402_dialog10C);
                this.fadeOut(true);
                break;
            case 11:
                // Move the pilot away.
                x = pilotActor.x;
                y = pilotActor.y;

                path = new MovePath(3);
                path.addPoint(x, y);
                // The x of 980 is a fixed stage coordinate, unlike the relative offsets used
                // elsewhere. The pilot first crosses to it at its own height and then moves 20 up.
                path.addPoint(980.0F, y);
                path.addPoint(980.0F, y - 20.0F);

                ActorCallback actorCallback = new ActorCallback(this, dalroTroStageAssets, pilotActor, 24, false);
                pilotActor.followPath(path, actorCallback);

                walkingStage.statusIcon.setVisible(false);
                walkingStage.setFacing(Direction.RIGHT, true);
                break;
            case 12:
                // Walker lunges forward
                walkingStage.lunge(Direction.UP, 60.0F, new CallbackDispatcher(5, this, null));
                break;
            case 13:
                walkingStage.walkSequence(new Direction[] { Direction.LEFT, Direction.UP, Direction.DOWN });

                appendText(ActorType.CHAR_SELF, R.string.event_s55_q00402_dialog13);
                fadeOut(true);
                break;
            case 14:
                // Walker faces up
                walkingStage.setFacing(Direction.UP, true);
                walkingStage.statusIcon.show(new CallbackDispatcher(5, this, null));
                break;
            case 15:
                //Boss Bluebird swings down
                bluebirdStage.bossFlapSound.play();

                AnimatedSprite sprite = bluebirdStage.bossBird;
                sprite.visible = true;
                path = new MovePath(2);
                path.addPoint(bluebirdStage.bossBird.x, bluebirdStage.bossBird.y);
                path.addPoint(bluebirdStage.bossBird.x, bluebirdStage.bossBird.y + 140.0F);
                // The boss bird, made visible just above, moves 140 down from where it sits, with
                // a duration value of 1.4 and sine-in easing. The EventCallback on this event is
                // given to the move.
                f = 1.4F;
                EventCallback bluebirdEventCallback = new EventCallback(this, 6);
                EasingFunction baseEasingFunction = EasingFunction.sineIn();
                MoveAction moveAction = new MoveAction(f, path, bluebirdEventCallback, null, baseEasingFunction);
                sprite.registerEntityModifier(moveAction);
                walkingStage.setFacing(Direction.UP, true);
                break;
            case 16:
                //Boss Bluebird hovers
                DalroTroBluebirdStage.addBobMotion(bluebirdStage.bossBird, 1.2F, 10.0F);
                walkingStage.statusIcon.playFor(Integer.MAX_VALUE, null);

                appendText(ActorType.CHAR_SELF, R.string.event_s55_q00402_dialog16);
                this.fadeOut(true);
                break;
            case 17:
                // Boss Bluebird flies back
                bluebirdStage.bossBird.reset();

                y = bluebirdStage.bossBird.y;
                bluebirdStage.bossBird.addAction(new AlphaModifier(0.75F, y, 300.0F, new EventCallback(this, 6), EasingFunction.linear(), 2));

                bluebirdStage.bossBird.animateFrames(200L, new int[]{0, 1, 2, 1, 0, 3, 4, 5}, 0, new ActionCallback(bluebirdStage, 7));
                break;
            case 18:
                runAfterDelay(1.5F, new CallbackDispatcher(5, this, null));
                break;
            case 19:
                // Boss Bluebird calls
                bluebirdStage.bossCallSound.play();
                // Frames 9 and 10 repeat Integer.MAX_VALUE times with no callback. The delayed
                // dispatcher is the only callback this step hands on.
                bluebirdStage.bossBird.animateFrames(200L, new int[]{9, 10}, Integer.MAX_VALUE, null);
                runAfterDelay(0.75F, new CallbackDispatcher(5, this, null));
                break;
            case 20:
                // Boss battle
                bluebirdStage.bossCallSound.stop();
                bluebirdStage.bossFlapSound.stop();
                bluebirdStage.flapSound.stop();
                CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01).play();
                gameContext.stageHud.fade(new CallbackDispatcher(5, this, null), false);
                break;
            case 21:
                // The general parameters are backed up before startBattle is called, so the copy
                // holds the state from before the fight.
                GeneralParameter.current.backupState();
                gameContext.startBattle(new EnemyType[] { EnemyType.BLUE_BIRD_BOSS }, DungeonType.HIGHLAND, 1, false);
                break;
            case 22:
                // identifier must not be null here or in step 23, because equals is called on it.
                // Any value other than "win" takes the loss branch.
                if (identifier.equals("win")) {
                    MagicEffectSprite effectSprite = bluebirdStage.bossActor;
                    x = bluebirdStage.bossBird.getWidth();
                    x2 = bluebirdStage.bossActor.getWidth();
                    // These lines centre bossActor horizontally over bossBird and line up their
                    // bottom edges, then add 30. For example, with a bird width of 120 and an
                    // actor width of 80 the offset is (120 - 80) * 0.5 = 20, giving x = bird.x +
                    // 20. With bird y 100, bird height 90 and actor height 60, y = 100 + 90 - 60 =
                    // 130, and the actor is placed at 160.
                    x = (x - x2) * 0.5F;

                    x2 = bluebirdStage.bossBird.x;
                    x = x2 + x;

                    y = bluebirdStage.bossBird.y;
                    y2 = bluebirdStage.bossBird.getHeight();
                    y = y + y2;

                    y2 = bluebirdStage.bossActor.getHeight();

                    y = y - y2;

                    effectSprite.setPosition(x, y + 30.0F);

                    walkingStage.statusIcon.setVisible(false);

                    bluebirdStage.bossBird.visible = false;
                    // Each birdGroup2 sprite takes the position of the matching birdGroup1 sprite,
                    // which is then hidden. The loop is bounded by birdGroup1.length, so
                    // birdGroup2 must be at least that long.
                    for(m = 0; m < bluebirdStage.birdGroup1.length; ++m) {
                        Entity sprite2 = bluebirdStage.birdGroup2[m];
                        Entity sprite1 = bluebirdStage.birdGroup1[m];

                        sprite2.setPosition(sprite1.x, sprite1.y);
                        bluebirdStage.birdGroup1[m].setVisible(false);
                    }
                } else {
                    walkingStage.statusIcon.setVisible(false);

                    // On a loss the walker is moved 20 down and plays its greeting.
                    walkingStage.setPosition(walkingStage.x, walkingStage.y + 20.0F);
                    walkingStage.playGreeting();
                }
                break;
            case 23:
                if(identifier.equals("win")) {
                    advanceEvent(null);
                }
                else setCounterAndRun(43, null);
                break;
            case 24:
                // Birds fly off
                bluebirdStage.flapSound.play();

                for(m = 0; m < bluebirdStage.birdGroup2.length; ++m) {
                    bluebirdStage.birdGroup2[m].reset();
                    bluebirdStage.birdGroup2[m].setFlippedHorizontal(m != 0);
                    sprite = bluebirdStage.birdGroup2[m];
                    path = new MovePath(2);
                    path.addPoint(bluebirdStage.birdGroup2[m].x, bluebirdStage.birdGroup2[m].y);
                    // Every sprite except index 0 is flipped, and only index 1 heads left. For
                    // example, bird 0 ends at (x + 60, y - 300) unflipped, bird 1 ends at (x - 60,
                    // y - 300) flipped, and bird 2 ends at (x + 60, y - 300) flipped.
                    float targetX = bluebirdStage.birdGroup2[m].x + (m == 1 ? -1 : 1) * 60;
                    float targetY = bluebirdStage.birdGroup2[m].y - 300.0F;
                    path.addPoint(targetX, targetY);
                    // Each callback carries its bird's index m.
                    StageCallback stageCallback = new StageCallback(this, m, bluebirdStage, 9);
                    moveAction = new MoveAction(0.75F, path, stageCallback);
                    sprite.registerEntityModifier(moveAction);
                }
                break;
            case 25:
                bluebirdStage.flapSound.stop();

                appendText(ActorType.CHAR_SELF, R.string.event_s55_q00402_dialog25);
                fadeOut(true);
                break;
            case 26:
                // Begin Malevalice Summon
                this.setTextBoxVisible(false);
                bluebirdStage.malevolenceSound.play();
                walkingStage.statusIcon.show(new CallbackDispatcher(5, this, null));
                break;
            case 27:
                MagicEffectSprite effectSprite = bluebirdStage.bossActor;
                path = new MovePath(2);
                x = bluebirdStage.bossActor.x;
                y = bluebirdStage.bossActor.y;
                path.addPoint(x, y);
                x = bluebirdStage.bossActor.x;
                y = bluebirdStage.bossActor.y - 30.0F;
                path.addPoint(x, y);
                // The effect is played along a path 30 up from bossActor's current spot.
                effectSprite.playEffectAt(path, new CallbackDispatcher(5, this, null));
                break;
            case 28:
                appendText(ActorType.CHAR_SELF, R.string.event_s55_q00402_dialog28);
                fadeOut(false);
                break;
            case 29:
                appendText(ActorType.MALEVALICE, R.string.event_s55_q00402_dialog29);
                fadeOut(true);
                break;
            case 30:
                bluebirdStage.bossActor.playSparkle(new CallbackDispatcher(5, this, null));
                break;
            case 31:
                this.setTextBoxVisible(true);
                bluebirdStage.malevolenceSound.stop();

                appendText(ActorType.CHAR_SELF, R.string.event_s55_q00402_dialog31);
                fadeOut(true);
                break;
            case 32:
                // Pilot's walking again
                walkingStage.setFacing(Direction.RIGHT, true);
                dalroTroStageAssets.setDoorOpen(true);
                // The pilot, last sent off in step 11, is shown again, and the door is opened.
                pilotActor.setVisible(true);

                x = pilotActor.x;
                y = pilotActor.y;

                path = new MovePath(5);
                path.addPoint(x, y);
                path.addPoint(x, y + 20.0F);
                path.addPoint(pilotActor.getBubbleX(Direction.RIGHT), y + 20.0F);
                path.addPoint(pilotActor.getBubbleX(Direction.RIGHT), pilotActor.getBubbleY(Direction.UP));
                // The five-point path goes 20 down, then across to the x of the right bubble, up
                // to the y of the upper bubble, and finally across to the x of the upper bubble.
                path.addPoint(pilotActor.getBubbleX(Direction.UP), pilotActor.getBubbleY(Direction.UP));

                // This ActorCallback is given walkingStage, whereas step 11's callback was given
                // pilotActor.
                actorCallback = new ActorCallback(this, dalroTroStageAssets, walkingStage, 25, false);
                pilotActor.followPath(path, actorCallback);
                break;
            case 33:
                // Pilot talking to walker
                pilotActor.actionBubble.hide(null);
                pilotActor.faceSequence(new Direction[] { Direction.LEFT, Direction.UP, Direction.RIGHT });

                appendText(ActorType.DWARF_PILOT, R.string.event_s55_q00402_dialog33);
                this.fadeOut(false);
                break;
            case 34:
                pilotActor.actionBubble.setVisible(false);
                pilotActor.standFacing(Direction.DOWN);

                walkingStage.playActionAnimation(Direction.UP);

                appendText(ActorType.CHAR_SELF, R.string.event_s55_q00402_dialog34);
                this.fadeOut(false);
                break;
            case 35:
                // Steps 33 to 39 alternate speakers. The walker's lines (34, 36, 38) hide the
                // bubble, stand the pilot facing down and play the walker's action animation. The
                // pilot's lines (35, 37, 39) start the bubble animation and the pilot's walk
                // animation facing down.
                pilotActor.actionBubble.startAnimation(Integer.MAX_VALUE, null);
                pilotActor.playWalkAnimation(Direction.DOWN, 2);

                walkingStage.setFacing(Direction.UP, true);

                appendText(ActorType.DWARF_PILOT, R.string.event_s55_q00402_dialog35A, R.string.event_s55_q00402_dialog35B);
                this.fadeOut(false);
                break;
            case 36:
                pilotActor.actionBubble.setVisible(false);
                pilotActor.standFacing(Direction.DOWN);

                walkingStage.playActionAnimation(Direction.UP);

                appendText(ActorType.CHAR_SELF, R.string.event_s55_q00402_dialog36);
                this.fadeOut(false);
                break;
            case 37:
                pilotActor.actionBubble.startAnimation(Integer.MAX_VALUE, null);
                pilotActor.playWalkAnimation(Direction.DOWN, 2);

                walkingStage.setFacing(Direction.UP, true);

                appendText(ActorType.DWARF_PILOT, R.string.event_s55_q00402_dialog37);
                this.fadeOut(false);
                break;
            case 38:
                pilotActor.actionBubble.setVisible(false);
                pilotActor.standFacing(Direction.DOWN);

                walkingStage.playActionAnimation(Direction.UP);

                appendText(ActorType.CHAR_SELF, R.string.event_s55_q00402_dialog38);
                this.fadeOut(false);
                break;
            case 39:
                pilotActor.actionBubble.startAnimation(Integer.MAX_VALUE, null);
                pilotActor.playWalkAnimation(Direction.DOWN, 2);

                walkingStage.setFacing(Direction.UP, true);

                appendText(ActorType.DWARF_PILOT, R.string.event_s55_q00402_dialog39A, R.string.event_s55_q00402_dialog39B, R.string.event_s55_q00402_dialog39C);
                this.fadeOut(true);
                break;
            case 40:
                pilotActor.actionBubble.setVisible(false);

                path = new MovePath(3);
                path.addPoint(pilotActor.x, pilotActor.y);
                path.addPoint(pilotActor.x + 60.0F, pilotActor.y);
                // The pilot leaves by moving 60 right and then 300 up.
                path.addPoint(pilotActor.x + 60.0F, pilotActor.y - 300.0F);

                pilotActor.followPath(path, new SceneActionHandler(this, 28));
                break;
            case 41:
                DalroTroBluebirdStage.placeHiddenActor();

                appendText(ActorType.CHAR_SELF, R.string.event_s55_q00402_dialog41);
                this.fadeOut(true);
                break;
            case 42:
                // battleWon is set before finishEvent, so the next call to needsTransition records
                // stage 31 and returns true.
                battleWon = true;
                finishEvent();
                break;
            case 43:
                // Game Over sequence.
                CommonAssets.getEffect(CommonEffectType.ZERO_HITPOINT).play();

                appendText(ActorType.CHAR_SELF, R.string.event_s55_q00402_dialog43);
                this.fadeOut(true);
                break;
            case 44:
                walkingStage.playFlashSequence(0, new CallbackDispatcher(5, this, null));
                break;
            case 45:
                gameContext.stageHud.fadeColor(1.5F, true, Color.b, new CallbackDispatcher(5, this, null));
                break;
            case 46:
                runAfterDelay(0.5F, new FadeEffect(16));
                // finishEvent is called in this same step and does not wait for the 0.5 delay.
                finishEvent();
                break;
        }
    }
}
