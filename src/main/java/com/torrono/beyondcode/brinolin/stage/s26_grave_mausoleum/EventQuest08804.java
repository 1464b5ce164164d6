/*
 * Plays a scripted graveyard scene in which the cowboy, the hero and a guest entity talk with a
 * cyclops zombie, then fight it in a one-enemy dungeon battle and play either a victory or a
 * defeat ending. onEventRun works as a step machine: each call runs the case for the given
 * counter, which stages actors, animations, sounds, dialog or fades. The next step is reached
 * through callbacks built around this event or through the dialog fades, not by a loop here. Steps
 * 1–22 lead up to the battle, 23–24 read its result, 25–34 form the win path and 35–38 the loss
 * path. Stage, hero, guest and cowboy are looked up again on every call, so state carries between
 * steps only through those shared objects.
 */
package com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum;

import action.ActionCode;
import app.battle.effect.EventActionDispatcher;
import app.bridge.MultiRoleAdapter;
import app.callback2.GraveMausoleumStage;
import app.callback2.StageCallback;
import app.effect.FadeEffect;
import entity.Entity;
import modifier.DelayModifier;
import modifier.Modifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.SequenceModifier;
import modifier.ScaleEffect;
import modifier.ParallelModifier;
import sprite.Sprite;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import org.andengine.util.color.Color;
import scripting.ActorCallback;

public class EventQuest08804 extends EventAbstract {

    public EventQuest08804() {
        super(SceneType.STAGE);
    }

    @Override
	public final boolean runEvent() {
        // Always returns false; the scene's work happens step by step in onEventRun.
        return false;
    }

    @Override
    public final void onEventRun(int counter, String result) {
        Integer enemyName = Integer.valueOf(R.string.enemy_CYCLOPS_ZOMBIE_name);
        GameContext game = GameContext.instance;
        // The cast requires the current map layer to be the grave mausoleum stage; any other layer
        // makes every step throw ClassCastException.
        GraveMausoleumStage stage = (GraveMausoleumStage)game.stageAssets.mapLayer;
        ActorAbstract cowboy = stage.cowboy;
        WalkingStage hero = game.walkingStage;
        Entity guest = game.guest;

        switch(counter) {
        case 1:
            cowboy.standFacing(Direction.UP);
            hero.setFacing(Direction.UP, true);
            GameContext.instance.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));

            break;

        case 2:
            // This repositioning happens between the fade started in case 1 and the fade below;
            // fixed coordinates put the hero 40 px right of and 16 px below the cowboy.
            DungeonScene.instance.setCurrentRoom(guest);
            GameContext.instance.guest.setPosition(300.0f, 320.0f);
            cowboy.setPosition(260.0f, 460.0f);
            hero.setPosition(300.0f, 476.0f);
            GameContext.instance.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));

            break;

        case 3:
            this.appendText(enemyName, R.string.event_s26_q08804_dialog3);
            this.fadeOut(false);

            break;

        case 4:
            stage.actionBubble.startAnimationOnce(null);
            this.appendText(ActorType.COWBOY, R.string.event_s26_q08804_dialog4);
            this.fadeOutFlagged(true);

            break;

        case 5:
            // Both walks go straight up: from case 2's spots the cowboy goes 460 to 310 and the
            // hero 476 to 358. Only the hero's walk carries a handler, so the hero's arrival leads
            // on and the cowboy's walk has none.
            MovePath cowboyPath = new MovePath(2);
            cowboyPath.addPoint(cowboy.x, cowboy.y);
            cowboyPath.addPoint(cowboy.x, cowboy.y - 150.0f);
            cowboy.followPath(cowboyPath, null);

            MovePath heroPath = new MovePath(2);
            heroPath.addPoint(hero.x, hero.y);
            heroPath.addPoint(hero.x, hero.y - 118.0f);
            hero.walkAlongPath(heroPath, new SceneActionHandler(this, 28));

            break;

        case 6:
            cowboy.standWaiting(Direction.UP);
            this.appendText(ActorType.COWBOY, R.string.event_s26_q08804_dialog6);
            this.fadeOut(false);

            break;

        case 7:
            cowboy.standFacing(Direction.UP);
            // Through case 19 the cyclops switches to its hit pose when it speaks and back to idle
            // when another speaker answers.
            stage.playCyclopsHit();
            this.appendText(enemyName, R.string.event_s26_q08804_dialog7);
            this.fadeOut(false);

            break;

        case 8:
            cowboy.standWaiting(Direction.UP);
            stage.playCyclopsIdle();
            this.appendText(ActorType.COWBOY, R.string.event_s26_q08804_dialog8);
            this.fadeOut(false);

            break;

        case 9:
            cowboy.standFacing(Direction.UP);
            stage.playCyclopsHit();
            this.appendText(enemyName, R.string.event_s26_q08804_dialog9A, R.string.event_s26_q08804_dialog9B);
            this.fadeOut(false);

            break;

        case 10:
            cowboy.actionBubble.startAnimation(null);
            cowboy.standWaiting(Direction.UP);
            stage.playCyclopsIdle();
            this.appendText(ActorType.COWBOY, R.string.event_s26_q08804_dialog10A, R.string.event_s26_q08804_dialog10B);
            this.fadeOut(false);

            break;

        case 11:
            cowboy.standFacing(Direction.UP);
            stage.actionBubble.setFadeLevel(2147483647, null);
            stage.playCyclopsHit();
            this.appendText(enemyName, R.string.event_s26_q08804_dialog11A, R.string.event_s26_q08804_dialog11B);
            this.fadeOut(true);

            break;

        case 12:
            stage.actionBubble.setVisible(false);
            CallbackDispatcher callbackDispatcher2 = new CallbackDispatcher(5, this, null);
            WalkingStage walkingStage1 = GameContext.instance.walkingStage;
            // The 12 listed frames play at interval 150 with 0 as the third argument and a
            // callback. The later looping animations pass Integer.MAX_VALUE and no callback
            // instead.
            stage.cyclopsZombie.animateFrames(150, new int[] {7, 7, 7, 8, 9, 8, 9, 8, 9, 10, 11, 12}, 0, new ActorCallback(stage, walkingStage1, callbackDispatcher2, 17, false));

            break;

        case 13:
            this.appendText(ActorType.COWBOY, R.string.event_s26_q08804_dialog13A, R.string.event_s26_q08804_dialog13B);
            this.fadeOut(true);

            break;

        case 14:
            // The guest rises 60 px and the hero 50 px. Only the guest's move carries the
            // dispatcher, so it is the guest's arrival that leads on.
            MovePath guestPath = new MovePath(2);
            guestPath.addPoint(guest.x, guest.y);
            guestPath.addPoint(guest.x, guest.y - 60.0f);
            game.moveAlongPath(guestPath, new CallbackDispatcher(5, this, null));

            MovePath heroPath1 = new MovePath(2);
            heroPath1.addPoint(hero.x, hero.y);
            heroPath1.addPoint(hero.x, hero.y - 50.0f);
            hero.walkAlongPath(heroPath1, null);

            break;

        case 15:
            hero.setFacing(Direction.UP, true);
            // The hero's status icon is hidden here, played in case 16 and animated in case 17
            // alongside the explosion.
            hero.statusIcon.setVisible(false);
            stage.playCyclopsHit();
            this.appendText(enemyName, R.string.event_s26_q08804_dialog15A, R.string.event_s26_q08804_dialog15B, R.string.event_s26_q08804_dialog15C);
            this.fadeOut(false);

            break;

        case 16:
            stage.playCyclopsIdle();
            hero.statusIcon.playSequence(2147483647, null);
            this.appendText(ActorType.CHAR_SELF, R.string.event_s26_q08804_dialog16A, R.string.event_s26_q08804_dialog16B);
            this.fadeOut(false);

            break;

        case 17:
            stage.explosionSound.play();
            // Music fades out over 3.0 here, and case 18 restores it on the next step.
            GameHelper.getActivityData().fadeOutMusic(3.0f);
            hero.statusIcon.startAnimation(null);
            this.appendText(ActorType.CHAR_SELF, R.string.event_s26_q08804_dialog17);
            this.fadeOutFlagged(false);

            break;

        case 18:
            GameHelper.getActivityData().restoreMusic();
            this.appendText(ActorType.CHAR_SELF, R.string.event_s26_q08804_dialog18);
            this.fadeOut(false);

            break;

        case 19:
            stage.playCyclopsHit();
            this.appendText(enemyName, R.string.event_s26_q08804_dialog19);
            this.fadeOut(true);

            break;

        case 20:
            // Background music is paused before the battle. Case 23 resumes it after a win and
            // stops it otherwise.
            stage.bgMusic.pause();
            stage.cyclopsZombie.setCurrentTile(16);
            this.runAfterDelay(0.4f, new CallbackDispatcher(5, this, null));

            break;

        case 21:
            CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01).play();
            GameContext.instance.stageHud.fadeOverlay(new CallbackDispatcher(5, this, null), false);

            break;

        case 22:
            // State is backed up before the dungeon starts, with a single CYCLOPS_ZOMBIE in a
            // GRAVE dungeon.
            GeneralParameter.current.backupState();
            GameContext.instance.startDungeon(new EnemyType[] {EnemyType.CYCLOPS_ZOMBIE}, DungeonType.GRAVE, 1, false);

            break;

        case 23:
            // Only the exact string "win" takes the victory branch; any other non-null result is
            // handled as a loss, and a null result throws here.
            if(result.equals("win")) {
                hero.statusIcon.setVisible(false);
                stage.bgMusic.resume();
                game.soundEffects.play();
                stage.skeleton.enabled = false;
                stage.skeleton.setVisible(false);
                stage.zombie.enabled = false;
                stage.zombie.setVisible(false);
                stage.radio.reset();
                stage.radio.setVisible(false);

                // Each press-effect sprite and then each note sprite is reset and hidden; an empty
                // array just skips its loop.
                Sprite[] pressEffectSprites = stage.pressEffects;
                int pressCount = pressEffectSprites.length;
                for (int i = 0; i < pressCount; i++) {
                    Entity pressEntity = pressEffectSprites[i];
                    pressEntity.reset();
                    pressEntity.setVisible(false);
                }

                Sprite[] noteSprites = stage.notes;
                int noteCount = noteSprites.length;
                for (int j = 0; j < noteCount; j++) {
                    Entity noteEntity = noteSprites[j];
                    noteEntity.reset();
                    noteEntity.setVisible(false);
                }

                stage.cyclopsZombie.animateFrames(250, new int[] {13, 14, 15}, Integer.MAX_VALUE, null);
            }

            else {
                stage.bgMusic.stop();
                hero.statusIcon.setVisible(false);
                // On a loss the hero is nudged 20 px down and plays a greeting before the room is
                // set to the hero.
                hero.setPosition(hero.x, hero.y + 20.0f);
                hero.playGreeting();
                DungeonScene.instance.setCurrentRoom(hero);
            }

            break;

        case 24:
            // This repeats case 23's check, so both steps need the same non-null result. A win
            // continues through advanceEvent, and anything else jumps straight to the defeat steps
            // at 35.
            if(result.equals("win")) {
                this.advanceEvent(null);
            }

            else {
                this.setCounterAndRun(35, null);
            }

            break;

        case 25:
            // The dungeon exit is recorded before the enemy's closing lines on this path.
            GeneralParameter.current.onDungeonExit(true);
            this.appendText(enemyName, R.string.event_s26_q08804_dialog25A, R.string.event_s26_q08804_dialog25B, R.string.event_s26_q08804_dialog25C, R.string.event_s26_q08804_dialog25D);
            this.fadeOut(true);

            break;

        case 26:
            SceneActionHandler sceneActionHandler1 = new SceneActionHandler(this, 28);
            stage.cyclopsZombie.animateFrames(250, new int[] {17, 18, 19, 20, 21, 20, 19, 18}, Integer.MAX_VALUE, null);

            MovePath path = new MovePath(2);
            path.addPoint(stage.cyclopsZombie.x, stage.cyclopsZombie.y);
            path.addPoint(stage.cyclopsZombie.x, stage.cyclopsZombie.y - 50.0f);
            // Two branches run in parallel. The move lifts the cyclops 50 px in 0.4 and then calls
            // stage callback 0. The sequence waits 0.32, scales for 0.48, then waits 0.6 before
            // stage callback 1, which comes 1.4 after the start.
            stage.cyclopsZombie.registerModifier(new ParallelModifier(new EventActionDispatcher(28, stage, sceneActionHandler1), new Modifier[] {new MoveAction(0.4f, path, new StageCallback(stage, 0)), new SequenceModifier(null, null, new Modifier[] {new DelayModifier(0.32000002f), new ScaleEffect(0.48000002f, 1), new DelayModifier(0.6f, new StageCallback(stage, 1))})}));

            break;

        case 27:
            hero.statusIcon.startAnimationOnce(null);
            this.appendText(ActorType.COWBOY, R.string.event_s26_q08804_dialog27);
            this.fadeOut(true);

            break;

        case 28:
            hero.setFacing(Direction.DOWN, true);
            game = GameContext.instance;

            MovePath lastPath = new MovePath(2);
            lastPath.addPoint(guest.x, guest.y);
            // Moving the guest 60 px down undoes case 14's 60 px rise, if nothing moved the guest
            // in between.
            lastPath.addPoint(guest.x, guest.y + 60.0f);
            game.moveAlongPath(lastPath, new CallbackDispatcher(5, this, null));

            break;

        case 29:
            this.appendText(ActorType.COWBOY, R.string.event_s26_q08804_dialog29);
            this.fadeOut(true);

            break;

        case 30:
            game.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));

            break;

        case 31:
            // The special cowboy sprite is stopped on tile 0 and the normal cowboy shown again.
            // The hero is placed at x 320, 12 px below the cowboy and facing left toward him,
            // while he faces right.
            stage.cowboySpecial.setCurrentTile(0);
            stage.cowboySpecial.animationRunning = false;
            stage.cowboy.setVisible(true);
            cowboy.standFacing(Direction.RIGHT);
            cowboy.setVisible(true);
            hero.setPosition(320.0f, cowboy.y + 12.0f);
            hero.setFacing(Direction.LEFT, true);
            DungeonScene.instance.setCurrentRoom(hero);
            this.runAfterDelay(1.25f, new MultiRoleAdapter(this, 28));

            break;

        case 32:
            cowboy.standWaiting(Direction.RIGHT);
            this.appendText(ActorType.COWBOY, R.string.event_s26_q08804_dialog32A, R.string.event_s26_q08804_dialog32B);
            this.fadeOut(true);

            break;

        case 33:
            // Writes status 5 into entry 88 of the quest status list before the closing fade.
            EventParameter.instance.questStatusList.get(88).setStatus(5);
            cowboy.standFacing(Direction.RIGHT);
            GameContext.instance.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));

            break;

        case 34:
            // The win path ends with a FadeEffect scheduled after 0.5.
            this.runAfterDelay(0.5f, new FadeEffect(9));

            break;

        case 35:
            // Defeat path: plays the zero-hitpoint effect and shows a dialog line taken from a
            // stage 24 event's strings.
            CommonAssets.getEffect(CommonEffectType.ZERO_HITPOINT).play();
            this.appendText(ActorType.CHAR_SELF, R.string.event_s24_q00302_dialog78);
            this.fadeOut(true);

            break;

        case 36:
            hero.playFlashSequence(0, new CallbackDispatcher(5, this, null));

            break;

        case 37:
            game.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));

            break;

        case 38:
            // The delayed ActionCode is only scheduled before finishEvent runs, so the event is
            // finished before the 0.5 delay passes.
            this.runAfterDelay(0.5f, new ActionCode(10));
            this.finishEvent();

            break;
        }
    }

    @Override
    public final String getClassName() {
        // Returns the runtime class's fully qualified name.
        return this.getClass().getName();
    }
    
    @Override
    public final void onStart(String arg) {
    	
    }

	@Override
	public final boolean needsTransition() {
		return false;
	}
}
