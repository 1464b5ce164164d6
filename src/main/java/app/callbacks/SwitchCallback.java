/*
 * Routes task start and finish notifications to one behaviour chosen by an integer kind fixed at
 * construction, casting the untyped target to whatever that kind expects. On finish, most kinds
 * advance a stage event, close a minigame or scene step, or fire a completion listener and return
 * animated sprites to a battle effect pool. On start, only kinds 21, 22 and 25 do any work. Kinds
 * 20, 21 and 22 link through ActionWrapperB, and kind 21 wraps this same callback when it starts
 * its follow-up animation.
 */
package app.callbacks;

import app.oblalor.OblaLorScene;
import app.cutscene.CutsceneAction;
import app.battle.effect.ActionDispatcher;
import app.battle.effect.ActorEffectCallback;
import app.battle.effect.AttackCallback;
import app.battle.effect.BattleEffect;
import app.battle.effect.BattleEffectHandler;
import app.battle.effect.BattleEffects;
import app.battle.effect.BattleSequenceAction;
import app.battle.effect.DamageTextPool;
import app.battle.effect.EnergyBallChargeAction;
import app.battle.effect.ElementSoundCallback;
import app.battle.effect.MultiEffectCallback;
import app.battle.effect.ScheduledHitAction;
import app.battle.effect.SeedEffectCallback;
import app.battle.effect.SequenceCallback;
import app.battle.effect.ActionWrapperB;
import app.stage.handlers.MultiActionCallback;
import app.text.GameHelper;

import billing.DispatchCallback;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.CallbackAction;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.StageCallback;
import com.torrono.beyondcode.brinolin.dungeon.TransitionCallback;
import com.torrono.beyondcode.brinolin.dratatia.clockpuzzle.ClockPuzzleGameAssets;
import com.torrono.beyondcode.brinolin.dratatia.syvitor.EventFA01;
import com.torrono.beyondcode.brinolin.dratatia.syvitor.SyviTorAssets;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.Event1501B;
import com.torrono.beyondcode.brinolin.stage.s16_pellalor.Event1601A;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.Event4101A;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.Event4102A;
import com.torrono.beyondcode.brinolin.stage.s42_beach.Event4201A;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.Event6602A;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.Event6603A;
import com.torrono.beyondcode.brinolin.stage.s67_clock_room.Event6701A;

import render.ActorRenderer;

import shell.ShellScene;

import sprite.AnimatedSprite;
import sprite.Sprite;

import entity.EventData;

import context.EventContext;

import modifier.TaskCallback;

import java.util.ArrayList;

/**
 * Shared listener; {@code kind} selects what happens to {@code target} when the task starts or finishes.
 */
public final class SwitchCallback implements TaskCallback
{
  /**
   * Its concrete type depends on kind, and each case casts it directly, so a mismatched pairing
   * fails with ClassCastException only when a notification arrives, not at construction.
   */
  public final Object target;
  /**
   * Selects the branch in both onFinished and onStarted; values outside 0 to 28 fall to the
   * default branch, which expects a CutsceneAction just as kind 14 does.
   */
  public final int kind;

  /**
   * Stores the pair unchanged; nothing here checks that target matches kind.
   */
  public SwitchCallback(Object paramObject, int k)
  {
    this.kind = k;
    this.target = paramObject;
  }

/**
 * Every branch first casts paramObject to EventData, so a non-null argument of another type throws
 * before any work is done; apart from kind 25, no branch uses the cast value and each acts only on
 * target.
 */
@Override
    public final void onFinished(EventContext paramEventContext, Object paramObject) {
        EventData localEventData;
        switch (this.kind) {
            case 0:
                localEventData = (EventData) paramObject;
                ((Event6602A) this.target).advanceEvent(null);
                break;
            case 1:
                localEventData = (EventData) paramObject;
                ((Event6603A) this.target).advanceEvent(null);
                break;
            case 2:
                localEventData = (EventData) paramObject;
                ((ClockPuzzleGameAssets) this.target).parameters.finishPuzzle();
                break;
            case 3:
                localEventData = (EventData) paramObject;
                ((Event1501B) this.target).advanceEvent("");
                break;
            case 4:
                localEventData = (EventData) paramObject;
                ((Event4101A) this.target).advanceEvent(null);
                break;
            case 5:
                localEventData = (EventData) paramObject;
                ((Event4102A) this.target).advanceEvent(null);
                break;
            case 6:
                localEventData = (EventData) paramObject;
                // The target is a MultiActionCallback whose subject holds the scene; the drawer
                // state is refreshed before ready is set, so the scene is flagged ready only after
                // its drawer reflects the finished task.
                OblaLorScene scene = (OblaLorScene) ((MultiActionCallback) this.target).subject;
                scene.drawerState.refresh();
                scene.state.ready = true;
                break;
            case 7:
                localEventData = (EventData) paramObject;
                ((Event6701A) this.target).advanceEvent(null);
                break;
            case 8:
                localEventData = (EventData) paramObject;
                ActionListener transitionListener = ((TransitionCallback) this.target).callback;
                // A null listener is allowed, and the transition then finishes without notifying
                // anyone.
                if (transitionListener != null) {
                    transitionListener.onComplete();
                }
                break;
                case 9:
                   localEventData = (EventData)paramObject;
                   SyviTorAssets localSyviTorAssets = (SyviTorAssets)this.target;
                   int i = localSyviTorAssets.moveCount;
                   minigame.MiniGameController localActorRenderer = localSyviTorAssets.parameters;

                   // Losing means more moves than the base count: with baseCount 10, a moveCount
                   // of 11 shows the overlay and starts the lost result, while 10 or fewer starts
                   // the win result.
                   if (i > localSyviTorAssets.baseCount)
                   {
                     // Only the losing path makes the overlay visible; the winning path leaves it
                     // as it is.
                     localSyviTorAssets.overlay.visible = true;
                     localActorRenderer.startEvent(EventFA01.class.getName(), "result_game_lost");
                   }
                   else {
                    
                     localActorRenderer.startEvent(EventFA01.class.getName(), "result_game_win");
                   }
              break;
            case 10:
                localEventData = (EventData) paramObject;
                ((Event1601A) this.target).advanceEvent(null);
                break;
            case 11:
                localEventData = (EventData) paramObject;
                ((Event4201A) this.target).advanceEvent(null);
                break;
            case 12:
                localEventData = (EventData) paramObject;
                ((ShellScene) this.target).finishAnimation();
                break;
            case 13:
                localEventData = (EventData) paramObject;
                ScheduledHitAction hitAction = (ScheduledHitAction) this.target;
                boolean repeat = hitAction.repeat;
                BattleEffect hitEffect = hitAction.owner;
                // The sound plays only for a repeating hit and only when count is exactly 1, so
                // non-repeating hits and other counts start the hit silently.
                if (repeat) {
                    if (hitAction.count == 1) {
                        BattleEffect.playEffectMusic(GameEffectType.BLUE_BIRD_FLY_2);
                    }
                }

                // Starts the hit's next effect at offset 0,0 with the POUND type, reusing the
                // owner's actor, target and battle info together with this action's own delay,
                // duration and timing.
                hitAction.target.start(0.0F, 0.0F, hitAction.startDelay, hitAction.duration, hitEffect.actor, hitEffect.target, hitEffect.battleInfo, EffectType.POUND, hitAction.timing, true, null);
                break;
            case 14:
                localEventData = (EventData) paramObject;
                CutsceneAction cutsceneAction = (CutsceneAction) this.target;
                // The listener is kept in the action's data slot and the sprite in its target
                // slot; the listener runs before the sprite goes back to the pool.
                ActionListener cutsceneListener = (ActionListener) cutsceneAction.data;
                if (cutsceneListener != null) {
                    cutsceneListener.onComplete();
                }

                ((BattleEffects) cutsceneAction.owner).spritePool.recycle((AnimatedSprite) cutsceneAction.target);
                break;
            case 15:
                localEventData = (EventData) paramObject;
                ActionDispatcher soundDispatcher = (ActionDispatcher) this.target;
                ElementSoundCallback soundCallback = (ElementSoundCallback) soundDispatcher.target;
                ActionListener soundListener = soundCallback.completion;
                if (soundListener != null) {
                    soundListener.onComplete();
                }

                // Refreshes the activity data after the listener has run and before the sprite is
                // recycled.
                GameHelper.getActivityData().refreshState();
                BattleEffects soundBattle = soundCallback.battle;
                AnimatedSprite soundSprite = soundCallback.sprite;
                soundBattle.spritePool.recycle(soundSprite);
                break;
            case 16:
                localEventData = (EventData) paramObject;
                DispatchCallback sequenceDispatch = (DispatchCallback) this.target;
                StageCallback stageCallback = (StageCallback) sequenceDispatch.target;
                BattleSequenceAction sequenceAction = (BattleSequenceAction) stageCallback.owner;
                // Acts only for the last stage in the list: with three sprites, only index 2
                // triggers completion and cleanup, and earlier stages do nothing here.
                if (stageCallback.index == ((ArrayList) sequenceAction.data).size() - 1) {
                    ActionListener sequenceListener = (ActionListener) sequenceAction.listener;
                    if (sequenceListener != null) {
                        sequenceListener.onComplete();
                    }

                    // Walks from the end so that each remove(spriteIndex) never shifts an element
                    // not yet visited; afterwards the list is empty and every sprite it held has
                    // been recycled.
                    for (int spriteIndex = ((ArrayList) sequenceAction.data).size() - 1; spriteIndex >= 0; --spriteIndex) {
                        BattleEffects sequenceBattle = (BattleEffects) sequenceAction.target;
                        ArrayList sprites = (ArrayList) sequenceAction.data;
                        sequenceBattle.spritePool.recycle((AnimatedSprite) sprites.get(spriteIndex));
                        sprites = (ArrayList) sequenceAction.data;
                        sprites.remove(spriteIndex);
                    }
                }
                break;
            case 17:
                localEventData = (EventData) paramObject;
                EnergyBallChargeAction chargeAction = (EnergyBallChargeAction) this.target;
                ((BattleEffects) chargeAction.effect).spritePool.recycle(chargeAction.target);
                break;
            case 18:
                localEventData = (EventData) paramObject;
                MultiEffectCallback multiEffect = (MultiEffectCallback) ((DispatchCallback) this.target).target;
                ((BattleEffects) multiEffect.owner).spritePool.recycle((AnimatedSprite) multiEffect.sprites);
                break;
            case 19:
                localEventData = (EventData) paramObject;
                SequenceCallback sequenceCallback = (SequenceCallback) ((ActionDispatcher) this.target).target;
                ((BattleEffects) sequenceCallback.owner).spritePool.recycle((AnimatedSprite) sequenceCallback.target);
                break;
            case 20:
                localEventData = (EventData) paramObject;
                // Unwraps wrapper, SwitchCallback, DispatchCallback, ActionDispatcher and
                // AttackCallback, the same chain that kind 21 reads, so the wrapped callback must
                // itself hold a DispatchCallback as its target.
                SwitchCallback outerCallback = (SwitchCallback) ((ActionWrapperB) this.target).target;
                DispatchCallback attackDispatch = (DispatchCallback) outerCallback.target;
                ActionDispatcher attackDispatcher = (ActionDispatcher) attackDispatch.target;
                AttackCallback attack = (AttackCallback) attackDispatcher.target;
                ActionListener attackListener = attack.callback;
                if (attackListener != null) {
                    attackListener.onComplete();
                }

                // Looked up again after the listener has run.
                attack = (AttackCallback) ((ActionDispatcher) attackDispatch.target).target;
                // The attack sprite goes to spritePool and the bar to lowerSpritePool, each taken
                // from whichever AttackCallback the dispatcher holds at that moment.
                attack.owner.spritePool.recycle(attack.sprite);
                attack = (AttackCallback) ((ActionDispatcher) attackDispatch.target).target;
                attack.owner.lowerSpritePool.recycle(attack.bar);
                break;
            case 21:
                localEventData = (EventData) paramObject;
                DispatchCallback ironDispatch = (DispatchCallback) this.target;
                // Stops the rock sound that onStarted plays for repeating attacks, before anything
                // else runs.
                BattleEffect.removeEffectMusic(GameEffectType.IRON_MAIDEN_ROCK);
                AttackCallback ironAttack = (AttackCallback) ((ActionDispatcher) ironDispatch.target).target;
                app.battle.effect.BattleEffectPack ironBattle = ironAttack.owner;
                // Marks the dungeon tracker busy through the shared battle scene instance before
                // the follow-up animation starts.
                app.battle.control.BattleScene.instance.uiManager.dungeonTracker.busy = true;
                ActionListener ironListener = ironAttack.callback;
                if (ironListener != null) {
                    // This branch signals onStart, not onComplete; the frame animation below
                    // follows it.
                    ironListener.onStart();
                }

                AnimatedSprite ironSprite = ironAttack.sprite;
                int[] frames = new int[]{3, 2, 1, 0};
                // Plays frames 3, 2, 1, 0 in that order over a duration scaled from 150 by
                // BattleParameter, with this callback wrapped in an ActionWrapperB of kind 10 as
                // the animation's listener.
                ironSprite.animate(BattleParameter.scaleLongValue(150L), frames, 0, new ActionWrapperB(this, 10));
                break;
            case 22:
                localEventData = (EventData) paramObject;
                ((ActionWrapperB) this.target).onComplete();
                break;
            case 23:
                localEventData = (EventData) paramObject;
                ActionDispatcher effectDispatcher = (ActionDispatcher) this.target;
                ActorEffectCallback actorEffect = (ActorEffectCallback) effectDispatcher.target;
                ActionListener actorListener = actorEffect.doneListener;
                if (actorListener != null) {
                    actorListener.onComplete();
                }

                ((BattleEffects) actorEffect.actor).spritePool.recycle((AnimatedSprite) actorEffect.target);
                break;
            case 24:
                localEventData = (EventData) paramObject;
                CallbackAction callbackAction = (CallbackAction) this.target;
                int actionIndex = callbackAction.index;
                AnimatedSprite payload = (AnimatedSprite) callbackAction.payload;
                BattleEffectHandler handler = (BattleEffectHandler) callbackAction.owner;
                // Even indices recycle into the shape pool and odd ones into the particle pool, so
                // index 4 goes to shape and index 5 to particleSystem; a negative odd index gives
                // remainder -1 and also lands in particleSystem.
                if (actionIndex % 2 == 0) {
                    ((DamageTextPool) handler.shape).recycle(payload);
                } else {
                    ((DamageTextPool) handler.particleSystem).recycle(payload);
                }
                break;
            case 25:
                localEventData = (EventData) paramObject;
                ((BattleEffects) this.target).spritePool.recycle((Sprite) localEventData);
                break;
            case 26:
                localEventData = (EventData) paramObject;
                SeedEffectCallback seedEffect = (SeedEffectCallback) ((ActionWrapperB) this.target).target;
                // Recycles the unit at the current index and clears that slot, so the array no
                // longer refers to a pooled sprite.
                seedEffect.owner.spritePool.recycle(seedEffect.units[seedEffect.index]);
                seedEffect.units[seedEffect.index] = null;
                break;
            case 27:
                localEventData = (EventData) paramObject;
                SeedEffectCallback dispatchedSeedEffect = (SeedEffectCallback) ((DispatchCallback) this.target).target;
                // Does the same as kind 26 but is reached through a DispatchCallback instead of an
                // ActionWrapperB.
                dispatchedSeedEffect.owner.spritePool.recycle(dispatchedSeedEffect.units[dispatchedSeedEffect.index]);
                dispatchedSeedEffect.units[dispatchedSeedEffect.index] = null;
                break;
            case 28:
                localEventData = (EventData) paramObject;
                TransitionCallback transition = (TransitionCallback) ((ActionWrapperB) this.target).target;
                // The listener fires only when count equals index minus one, for example index 5
                // with count 4; the sprite at position count is recycled in every case.
                if (transition.count == transition.index - 1) {
                    ActionListener transitionDoneListener = transition.callback;
                    if (transitionDoneListener != null) {
                        transitionDoneListener.onComplete();
                    }
                }

                AnimatedSprite[] transitionSprites = (AnimatedSprite[]) transition.data;
                BattleEffects transitionHolder = (BattleEffects) transition.owner;
                transitionHolder.spritePool.recycle(transitionSprites[transition.count]);
                break;
            // Any kind without its own case behaves exactly like kind 14.
            default:
                localEventData = (EventData) paramObject;
                CutsceneAction fallbackAction = (CutsceneAction) this.target;
                ActionListener fallbackListener = (ActionListener) fallbackAction.data;
                if (fallbackListener != null) {
                    fallbackListener.onComplete();
                }

                BattleEffects fallbackHolder = (BattleEffects) fallbackAction.owner;
                AnimatedSprite fallbackSprite = (AnimatedSprite) fallbackAction.target;
                fallbackHolder.spritePool.recycle(fallbackSprite);
        }

    }

    /**
     * Only kinds 21, 22 and 25 do work when a task starts; every other kind only casts paramObject
     * to EventData.
     */
    @Override
    public final void onStarted(EventContext paramEventContext, Object paramObject) {
        EventData localEventData;
        switch (this.kind) {
            case 0:
                localEventData = (EventData) paramObject;
                break;
            case 1:
                localEventData = (EventData) paramObject;
                break;
            case 2:
                localEventData = (EventData) paramObject;
                break;
            case 3:
                localEventData = (EventData) paramObject;
                break;
            case 4:
                localEventData = (EventData) paramObject;
                break;
            case 5:
                localEventData = (EventData) paramObject;
                break;
            case 6:
                localEventData = (EventData) paramObject;
                break;
            case 7:
                localEventData = (EventData) paramObject;
                break;
            case 8:
                localEventData = (EventData) paramObject;
                break;
            case 9:
                localEventData = (EventData) paramObject;
                break;
            case 10:
                localEventData = (EventData) paramObject;
                break;
            case 11:
                localEventData = (EventData) paramObject;
                break;
            case 12:
                localEventData = (EventData) paramObject;
                break;
            case 13:
                localEventData = (EventData) paramObject;
                break;
            case 14:
                localEventData = (EventData) paramObject;
                break;
            case 15:
                localEventData = (EventData) paramObject;
                break;
            case 16:
                localEventData = (EventData) paramObject;
                break;
            case 17:
                localEventData = (EventData) paramObject;
                break;
            case 18:
                localEventData = (EventData) paramObject;
                break;
            case 19:
                localEventData = (EventData) paramObject;
                break;
            case 20:
                localEventData = (EventData) paramObject;
                break;
            case 21:
                localEventData = (EventData) paramObject;
                // Starts the rock sound only for repeating attacks; onFinished for kind 21 stops
                // it again.
                if (((AttackCallback) ((ActionDispatcher) ((DispatchCallback) this.target).target).target).repeat) {
                    BattleEffect.playEffectMusic(GameEffectType.IRON_MAIDEN_ROCK);
                }
                break;
            case 22:
                localEventData = (EventData) paramObject;
                ((ActionWrapperB) this.target).onStart();
                break;
            case 23:
                localEventData = (EventData) paramObject;
                break;
            case 24:
                localEventData = (EventData) paramObject;
                break;
            case 25:
                ((EventData) paramObject).setVisible(true);
                break;
            case 26:
                localEventData = (EventData) paramObject;
                break;
            case 27:
                localEventData = (EventData) paramObject;
                break;
            case 28:
                localEventData = (EventData) paramObject;
                break;
            default:
                localEventData = (EventData) paramObject;
        }

    }
}
