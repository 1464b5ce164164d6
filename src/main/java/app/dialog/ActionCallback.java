/*
 * ActionCallback is one callback object that can act for many unrelated listeners. The int kind
 * given to the constructor picks a branch in onComplete, onStart, onStep and onAnimationFinished,
 * and each branch casts target to the type it expects. Each of those methods reads kind on its
 * own, so one number can mean different work in each; kind 4, for example, finishes a story event
 * in onComplete but advances a reel frame in onStart. Some methods ignore kind and always treat
 * target as one type: enqueue and pollQueue as an ArrayQueue, collect as an ActionDispatcher,
 * onAdLoaded as a PendingAdLoad and handleUncaughtException as a crash controller. Pairing a kind
 * with a target of the wrong type throws ClassCastException only when that callback fires, not at
 * construction.
 */
package app.dialog;

import android.util.Log;

import app.battle.control.BattleScene;
import app.zalnoBex.DelayedCallback;
import app.zalnoBex.ZalnoBexQuestStage;
import app.dispatch2.MoveListener;
import app.raldarix.ActionDispatcher;
import app.reel.ReelScene;
import game.GameContext;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.actor.AlchemistActor;
import com.torrono.beyondcode.brinolin.battle.actor.BearCaveEnemy;
import com.torrono.beyondcode.brinolin.battle.actor.BlueBirdBoss;
import com.torrono.beyondcode.brinolin.battle.actor.BlueBirdEnemy;
import com.torrono.beyondcode.brinolin.battle.actor.Carrion;
import com.torrono.beyondcode.brinolin.battle.actor.CrystalWolfEnemy;
import com.torrono.beyondcode.brinolin.battle.actor.CyclopsZombieEnemy;
import com.torrono.beyondcode.brinolin.battle.actor.DreamQueenActor;
import com.torrono.beyondcode.brinolin.battle.actor.ElementTypeCompleteAction;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.FishmanEnemy;
import com.torrono.beyondcode.brinolin.battle.actor.FoxActor;
import com.torrono.beyondcode.brinolin.battle.actor.GoblinShamanActor;
import com.torrono.beyondcode.brinolin.battle.actor.GoldenDiskActor;
import com.torrono.beyondcode.brinolin.battle.actor.MultiFormEnemy;
import com.torrono.beyondcode.brinolin.battle.actor.StageAnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.reel.ReelTypeAssetAbstract;
import com.torrono.beyondcode.brinolin.reel.tribesman_story.EventTribesmanStory;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.EventQuest00301;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.JunkyardStageAssets;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00510;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00513;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.EventQuest00504;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.EventQuest00505;
import com.google.android.gms.tasks.Task;

import ads.AdLoadListener;
import ads.AdPlacement;
import ads.AdCache;
import ads.PendingAdLoad;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import crashreport.TaskAwaiter;
import crashreport.UncaughtExceptionTask;

import telrinia.SceneActors;

import events.QueuedItem;

import java.util.concurrent.TimeoutException;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import sprite.AnimatedSprite;
import animation.AnimationListener;

import queue.ArrayQueue;

import relay.CallbackRelay;

import render.Drawing;

import webview.provider.CrabShellAnimationListener;

public final class ActionCallback
implements MoveListener, ActionListener, kotlinx.coroutines.flow.Flow, AdLoadListener, AnimationListener
{
    // Selects which of the merged callback behaviours this instance performs.
    public final int kind;
    /**
     * The object the selected behaviour acts on; its runtime type must match what every method
     * that will be called on this instance casts it to.
     */
    public final Object target;

    /**
     * This method and pollQueue both lock this instance, so an add and a poll made through the
     * same ActionCallback never interleave.
     */
    public synchronized void enqueue(QueuedItem item)
    {
        ((ArrayQueue)this.target).add(item);
        return;
    }

    private final void flushBuffers() {
        return;
    }

    private final void cancelPending() {
        return;
    }

    private final void restoreSnapshot() {
        return;
    }

    private final void notifyListeners() {
        return;
    }

    @Override
    public Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, Continuation continuationHolder) {
        // The collector is wrapped before being handed to the dispatcher, and the same
        // continuation is passed on so that a suspension inside the dispatcher suspends this call
        // too.
        Object object = ((ActionDispatcher)this.target).collect(new androidx.datastore.core.l_2(flowCollector), continuationHolder);
        // If the dispatcher suspended, the marker must be returned unchanged so the coroutine is
        // resumed later. Only a collection that finished without suspending gets Unit back.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Unit.INSTANCE;
    }

    private final void showOverlay() {
        return;
    }

    private final void saveSnapshot() {
        return;
    }

    private final void startTransition() {
        return;
    }

    private final void onAudioFocusGain() {
        return;
    }

    private final void pauseTimers() {
        return;
    }

    private final void lockSurface() {
        return;
    }

    private final void onAudioFocusLoss() {
        return;
    }

    private final void setVisibilityFlag(int value) {
        return;
    }

    private final void releaseResources() {
        return;
    }

    private final void resetState() {
        return;
    }

    @Override
    public void onComplete() {
        // Every kind not listed below falls to the default branch, which treats target as a
        // StageAnimationListener.
        switch (kind) {
            case 11: {
                ((SceneActors)this.target).advance();
                return;
            }
            case 4: {
                ((EventTribesmanStory)this.target).finish(null);
                return;
            }
            case 5: {
                ((ZalnoBexQuestStage)this.target).knockRepeatSound.play();
                return;
            }
            case 6: {
                DelayedCallback delayedCallback = (DelayedCallback) this.target;
                ZalnoBexQuestStage zalnoBexQuestStage = (ZalnoBexQuestStage) delayedCallback.target;
                // A non-negative nextSpawnIndex works as a counter. Starting from 0, the first two
                // completions raise it to 1 and 2, and the third raises it to 3 and fires the
                // weather effect once. Later completions push it past 3, so the effect does not
                // fire again. A negative value skips the counter and walks the DelayedCallback's
                // actor along its path instead.
                if (zalnoBexQuestStage.nextSpawnIndex.get() >= 0) {
                    zalnoBexQuestStage.nextSpawnIndex.set(zalnoBexQuestStage.nextSpawnIndex.get() + 1);
                    if (zalnoBexQuestStage.nextSpawnIndex.get() != 3) return;
                    zalnoBexQuestStage.weatherEffect.onComplete();
                    return;
                }
                zalnoBexQuestStage.walkActorAlongPath(delayedCallback.delay, (ActorAbstract) delayedCallback.next);
                return;
            }
            case 7: {
                TaggedCallback taggedCallback = (TaggedCallback) this.target;
                ActorAbstract actorAbstract = (ActorAbstract) taggedCallback.argument;
                // The actor is turned before the quest is finished, so it already faces right when
                // whatever follows the finish runs.
                actorAbstract.standFacing(Direction.RIGHT);
                ((EventQuest00501) taggedCallback.owner).finish(null);
                return;
            }
            case 0: {
                ((EventQuest00301) this.target).finish(null);
                return;
            }
            case 1: {
                EventQuest00510 eventQuest00510 = (EventQuest00510) this.target;
                // This is a poll. Until dialogDone is set, each completion schedules a fresh
                // kind-1 callback 0.1 seconds later, and the loop ends only when the flag is true
                // and the event finishes.
                if (eventQuest00510.dialogDone.get()) {
                    eventQuest00510.finish(null);
                    return;
                }
                eventQuest00510.runDelayed(0.1f, new ActionCallback(eventQuest00510, 1));
                return;
            }
            case 2: {
                EventQuest00513 eventQuest00513 = (EventQuest00513) this.target;
                // This is the same polling loop as kind 1, but it waits on the triggered flag.
                if (eventQuest00513.triggered.get()) {
                    eventQuest00513.finish(null);
                    return;
                }
                eventQuest00513.runDelayed(0.1f, new ActionCallback(eventQuest00513, 2));
                return;
            }
            case 12: {
                EventQuest00505 eventQuest00505 = (EventQuest00505) this.target;
                // Only a dialogState of exactly 1 jumps to step 20. Any other value, including 2
                // itself, is overwritten with 2.
                if (eventQuest00505.dialogState.get() == 1) {
                    eventQuest00505.goToStep(20, null);
                    return;
                }
                eventQuest00505.dialogState.set(2);
                return;
            }
            case 23: {
                ((EnemyAbstract)this.target).completeAction();
                return;
            }
            case 17: {
                ((BlueBirdBoss)this.target).completeAction();
                return;
            }
            case 20: {
                ((CrystalWolfEnemy)this.target).completeAction();
                return;
            }
            case 21: {
                ((CyclopsZombieEnemy)this.target).completeAction();
                return;
            }
            case 27: {
                // The target is reached through two layers: a CrabShellAnimationListener whose own
                // target is the ElementTypeCompleteAction that holds the caster, the slot and the
                // element list.
                ElementTypeCompleteAction elementTypeCompleteAction = (ElementTypeCompleteAction) ((CrabShellAnimationListener)this.target).target;
                GoldenDiskActor owner = elementTypeCompleteAction.owner;
                int slot = elementTypeCompleteAction.slot;
                // The slot is 1-based against weakElementTypes: slot 1 reads index 0 and slot 3
                // reads index 2. A slot of 0 would read index -1 and throw. A CallbackRelay built
                // from this instance with tag 29 is handed to the spell as its callback.
                owner.castElementSpell(slot, 0.5f, elementTypeCompleteAction.weakElementTypes[slot - 1], true, new CallbackRelay(this, 29));
                return;
            }
            case 28: {
                ((GoldenDiskActor)this.target).completeAction();
                return;
            }
            case 8: {
                EventQuest00504 eventQuest00504 = (EventQuest00504) this.target;
                // This is the same polling loop as kinds 1 and 2, but it waits on finished and
                // re-checks every 0.3 seconds.
                if (eventQuest00504.finished.get()) {
                    eventQuest00504.finish(null);
                    return;
                }
                eventQuest00504.runDelayed(0.3f, new ActionCallback(eventQuest00504, 8));
                return;
            }
            case 26: {
                ((GoblinShamanActor)this.target).completeAttack();
                return;
            }
            case 19: {
                // The static disableDualElements call runs before completeAction, so the fox's
                // action completes with dual elements already switched off.
                FoxActor.disableDualElements();
                ((FoxActor)this.target).completeAction();
                return;
            }
            default: {
                ((StageAnimationListener)this.target).callback.onComplete();
                return;
            }
        }
    }

    private final void onScaleChanged(AnimatedSprite animatedSprite, int first, int second) {
        return;
    }

    private final void onTouchMove(AnimatedSprite animatedSprite, int first, int second) {
        return;
    }

    private final void onShown(AnimatedSprite animatedSprite, int value) {
        return;
    }

    private final void onHidden(AnimatedSprite animatedSprite, int value) {
        return;
    }

    private final void onKeyDown(AnimatedSprite animatedSprite, int first, int second) {
        return;
    }

    public void handleUncaughtException(com.google.firebase.crashlytics.internal.settings.a_2 settings, Thread thread, Throwable throwable) {
        com.google.firebase.crashlytics.internal.common.a_2 controller = (com.google.firebase.crashlytics.internal.common.a_2) this.target;
        synchronized (controller) {
            // The message names both the exception and the thread it escaped from. It is built
            // even when debug logging is off.
            String message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.getName();
            // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for
            // the FirebaseCrashlytics tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            Drawing.checkThread();
            // The time is read here, before the task is submitted, and passed into
            // UncaughtExceptionTask.
            long l = System.currentTimeMillis();
            Task task = controller.e.a.b(new UncaughtExceptionTask(controller, l, throwable, thread, settings));
            try {
                // The handler blocks the crashing thread until the submitted task completes. A
                // timeout and any other exception are each logged and swallowed, so this method
                // never rethrows.
                TaskAwaiter.await(task);
                return;
            }
            catch (TimeoutException timeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", (Throwable)null);
                return;
            }
            catch (Exception exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", (Throwable)exception);
                return;
            }
        }
    }

    private final void onProgressChanged(AnimatedSprite animatedSprite, int first, int second) {
        return;
    }

    private final void onAttached(AnimatedSprite animatedSprite, int value) {
        return;
    }

    private final void onLayoutChanged(AnimatedSprite animatedSprite, int first, int second) {
        return;
    }

    private final void onDetached(AnimatedSprite animatedSprite, int first, int second) {
        return;
    }

    private final void onTouchDown(AnimatedSprite animatedSprite, int first, int second) {
        return;
    }

    private final void onRotation(AnimatedSprite animatedSprite, int first, int second) {
        return;
    }

    private final void onDrawn(AnimatedSprite animatedSprite, int first, int second) {
        return;
    }

    private final void endTransition() {
        return;
    }

    private final void resetPlayback() {
        return;
    }

    private final void onVolumeChanged(AnimatedSprite animatedSprite, int first, int second) {
        return;
    }

    private final void hideOverlay() {
        return;
    }

    public synchronized Object pollQueue() {
        ArrayQueue queue = (ArrayQueue) this.target;
        int head = queue.head;
        int tail = queue.tail;
        Object object = null;
        if (head != tail) {
            Object[] elements = queue.elements;
            // The head slot is set to null after being read so the array no longer holds the
            // returned item.
            object = elements[head];
            elements[head] = null;
            ++head;
            queue.head = head;
            // Once the last item is taken, head and tail both go back to 0 so later adds reuse the
            // array from the start. For example, with head 2 and tail 3 this returns elements[2],
            // head becomes 3, which equals tail, and both reset to 0. An empty queue (head equal
            // to tail) returns null and changes nothing.
            if (head == tail) {
                queue.head = 0;
                queue.tail = 0;
            }
        }
        return object;
    }

    private final void onKeyUp(AnimatedSprite animatedSprite, int first, int second) {
        return;
    }

    private final void resumeTimers() {
        return;
    }

    private final void onFocusChanged(AnimatedSprite animatedSprite, int first, int second) {
        return;
    }

    private final void onBoundsChanged(AnimatedSprite animatedSprite, int first, int second) {
        return;
    }

    private final void onBufferUpdate(AnimatedSprite animatedSprite, int value) {
        return;
    }

    private final void onMeasured(AnimatedSprite animatedSprite, int first, int second) {
        return;
    }

    private final void onSeekComplete(AnimatedSprite animatedSprite, int value) {
        return;
    }

    private final void onPaused(AnimatedSprite animatedSprite, int value) {
        return;
    }

    private final void onResumed(AnimatedSprite animatedSprite, int value) {
        return;
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int first, int second) {
        switch (kind) {
        }
    }

    @Override
    public void onAnimationStarted(AnimatedSprite animatedSprite, int value) {
        switch (kind) {
        }
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int first, int second) {
        switch (kind) {
        }
    }

    @Override
    public void onAdLoaded() {
        PendingAdLoad pendingAdLoad = (PendingAdLoad) this.target;
        AdCache adCache = pendingAdLoad.cache;
        AdPlacement placement = pendingAdLoad.placement;
        // The loaded ad is stored under the placement's id. A second load for the same id replaces
        // the earlier entry in loadedAds.
        adCache.loadedAds.put(placement.id, pendingAdLoad.ad);
        return;
    }

    @Override
    public void onStart() {
        switch (kind) {
            case 4: {
                ReelTypeAssetAbstract assets = ReelScene.instance.assets;
                // The pre-increment advances frameIndex before loading, so an index of 0 loads
                // frame 1 and leaves frameIndex at 1.
                assets.loadFrame(++assets.frameIndex);
                return;
            }
            case 17: {
                BattleScene.instance.music.playEffect(GameEffectType.BLUE_BIRD_BOSS_CALL_2);
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void onStep(int step) {
        switch (kind) {
            case 0: {
                // Only step 1 acts. The current stage's assets are cast to JunkyardStageAssets, so
                // this branch throws ClassCastException if another stage is loaded.
                if (step != 1) return;
                ((JunkyardStageAssets) GameContext.instance.stageAssets).setDoorOpen(false, true);
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void onAnimationFinished(AnimatedSprite animatedSprite) {
        switch (kind) {
            case 15: {
                BearCaveEnemy bearCaveEnemy = (BearCaveEnemy) this.target;
                // The action completes only when actionDone is already true when the animation
                // finishes. Otherwise nothing happens and the action stays open. Kinds 18 and 22
                // and the default branch follow the same rule.
                if (bearCaveEnemy.actionDone) {
                    bearCaveEnemy.completeAction();
                    return;
                }
                return;
            }
            case 22: {
                DreamQueenActor dreamQueenActor = (DreamQueenActor) this.target;
                if (dreamQueenActor.actionDone) {
                    dreamQueenActor.completeAction();
                    return;
                }
                return;
            }
            case 24: {
                ((MultiFormEnemy)this.target).playSequence(150L, new int[]{32, 33}, Integer.MAX_VALUE, true, null);
                ((MultiFormEnemy)this.target).returnToIdle(null, true);
                return;
            }
            case 16: {
                // Plays the shield sound, loops guard frames 4 and 5, then clears isGuarding.
                BattleScene.instance.music.playEffect(GameEffectType.SHIELD_GUARD);
                BlueBirdEnemy blueBirdEnemy = (BlueBirdEnemy) this.target;
                blueBirdEnemy.playSequence(150L, new int[]{4, 5}, Integer.MAX_VALUE, true, null);
                blueBirdEnemy.isGuarding = false;
                return;
            }
            case 18: {
                Carrion carrion = (Carrion) this.target;
                if (carrion.actionDone) {
                    carrion.completeAction();
                    return;
                }
                return;
            }
            case 14: {
                ((AlchemistActor)this.target).playSequence(140L, new int[]{26, 27}, Integer.MAX_VALUE, true, null);
                return;
            }
            default: {
                // Any kind not listed above is treated as a FishmanEnemy, so every other target
                // type reaching here throws ClassCastException.
                FishmanEnemy fishmanEnemy = (FishmanEnemy) this.target;
                if (fishmanEnemy.actionDone) {
                    fishmanEnemy.completeAction();
                    return;
                }
                return;
            }
        }
    }

    /**
     * The pair is stored without checks; a mismatch between kind and the target's type shows up
     * only when a callback runs.
     */
    public ActionCallback(Object object, int n) {
        kind = n;
        target = object;
    }
}
