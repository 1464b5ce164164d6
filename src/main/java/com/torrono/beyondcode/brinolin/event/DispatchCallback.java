/*
 * Packs many unrelated callback behaviours into one class that implements several listener
 * interfaces. The int kind, fixed at construction, picks the branch each interface method runs,
 * and target holds the object that branch casts and acts on. The kinds cover billing and login
 * results, battle start and item animations, portal projectile effects, a minigame timer, stage
 * event advancement, child view measurements and delayed flag completion. Several methods send
 * every kind they do not list to a default branch that casts target, so an instance should only be
 * called through the methods its kind is meant for.
 */
package com.torrono.beyondcode.brinolin.event;

import android.content.Context;
import android.view.View;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.ActionDispatcher;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.actor.MessagePopup;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.dungeon.BattleResultDialog;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.servercall.data.LoginData;
import com.torrono.beyondcode.brinolin.dratatia.blacksmithgame.BlacksmithGameAssets;
import com.torrono.beyondcode.brinolin.dratatia.blacksmithgame.StartMarkerListener;
import com.torrono.beyondcode.brinolin.dratatia.syvitor.SyviTorAssets;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.ClearingStageAssets;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.Event6603A;
import com.torrono.beyondcode.brinolin.stage.s67_clock_room.Event6701A;
import com.torrono.crunchybit.alchemica.R;

import pier.events.DelayedAction;

import sprite.AnimatedSprite;
import animation.AnimationListener;

import app.battle.control.BattleController;
import app.battle.control.BattleScene;
import battlecontrol.BattleTurnCallback;

import callbacks.BillingSession;
import billing.MultiCallback;
import billing.PurchaseOfferings;
import billing.PurchasesInitializer;
import callbacks.SubscriptionCallback;
import effects.TaskCallback;

import app.dialog.DelayedCallback;

import app.battle.effect.BattleEffect;
import app.battle.effect.BattleEffects;
import app.battle.effect.EffectSequenceCallback;
import effects.EffectStepCallback;
import app.battle.effect.PortalEffect;

import app.login.LoginTask;

import app.callbacks.SwitchCallback;

import modifier.DelayModifier;

import app.dispatch2.MoveListener;

import app.music.MusicTrack;

import providers.SessionProvider;
import providers.StateFactory;

import minigame.MiniGameController;

import server.ServerCallback;

import sessions.Session;
import sessions.SessionState;

import sprite.AnimatedSprite;

import app.stage.WalkingStage;

import app.zalnoBex.DrataTiaCallback;

import sync.SyncCallback;

import app.text.Completable;
import app.text.GameHelper;

import timer.TimedAction;

import app.ui.TextProvider;

import uitasks.UiRunnable;

import views.ActorHandler;
import views.ChildLayoutManager;
import views.ChildLayoutParams;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchCallback implements ActionListener, AnimationListener, Completable,
        ActorHandler, StateFactory, MoveListener, ResultCallback {
    // Selects which of the callback behaviours below this instance performs.
    public final int kind;
    /**
     * Context object for the chosen kind; its expected type differs by kind and by method, and
     * every branch casts it unchecked. It is public and mutable, so it can be assigned after
     * construction.
     */
    public Object target;

    /**
     * Leaves target null, so it must be assigned before any method that reads it; kind 8 matches
     * no listed case and so takes each method's default or empty path.
     */
    public DispatchCallback() {
        kind = 8;
    }

    @Override
    public void onFailure(String what) {
        // Failure routing: kind 11 flags a pending ad and posts follow-up work to the UI thread;
        // 12 and 14 set the purchase status to 2 (onSuccess sets 3 for the same kinds); 13 records
        // a false result and forwards the message; any other kind starts a fresh LoginTask in the
        // background.
        switch (kind) {
            case 11:
                DungeonActivity activity = (DungeonActivity) target;
                // The flag is set before posting, so it is already true when the UiRunnable with
                // code 28 runs on the UI thread with this callback.
                activity.adPending = true;
                activity.runOnUiThread(new UiRunnable(this, 28));
                return;
            case 12:
                PurchasesInitializer initializer = (PurchasesInitializer) target;
                ((PurchaseOfferings) initializer.session.purchaseState).status.set(2);
                // The outer callback is optional; when it is null, the status change above is the
                // only effect.
                ResultCallback outerCallback = (ResultCallback) initializer.session.callback;
                if (outerCallback != null) {
                    outerCallback.onFailure(what);
                    return;
                }
                return;
            case 13:
                // Target is a save MultiCallback wrapping a billing MultiCallback whose context is
                // the PurchaseOfferings and whose argument is the SyncCallback to notify.
                MultiCallback mc13 = (MultiCallback) ((com.torrono.beyondcode.brinolin.save.MultiCallback) target).target;
                PurchaseOfferings.setResult((PurchaseOfferings) mc13.context, false);
                ((SyncCallback) mc13.argument).onFailure(what);
                return;
            case 14:
                SubscriptionCallback subCallback = (SubscriptionCallback) target;
                PurchaseOfferings purchases = (PurchaseOfferings) subCallback.session.offerings;
                purchases.status.set(2);
                return;
            default:
                MultiCallback mc3 = (MultiCallback) ((com.torrono.beyondcode.brinolin.save.MultiCallback) target).target;
                BillingSession session = (BillingSession) mc3.context;
                PurchaseOfferings offerings = (PurchaseOfferings) ((LoginTask) session.loginTask).offerings;
                Context context = (Context) session.context;
                // The player id is read from saved preferences, which the default branch of
                // onSuccess writes under my_game_id.
                String playerId = SaveManager.getMyGameId();
                ServerCallback callback = (ServerCallback) ((BillingSession) mc3.context).callback;
                // The new task gets the same offerings, context and server callback as the
                // session, with null and true as the fourth and fifth arguments.
                GameHelper.runInBackground(new LoginTask(offerings, context, playerId, null, true, callback));
                return;
        }
    }

    @Override
    public Object createState() {
        Session session = (Session) ((SessionProvider) target).provide();
        return new SessionState();
    }

    @Override
    public int getLeftGap(View view) {
        // Left edge of the child including its decoration inset and margin: left 40, inset 4,
        // margin 6 gives 30.
        ChildLayoutParams params = (ChildLayoutParams) view.getLayoutParams();
        return view.getLeft() - ((ChildLayoutParams) view.getLayoutParams()).decorInsets.left - params.leftMargin;
    }

    @Override
    public int getSize() {
        // With getRemaining this gives the start and end of the layout's content area.
        return ((ChildLayoutManager) target).getPaddingLeft();
    }

    @Override
    public int getRemaining() {
        ChildLayoutManager recycler = (ChildLayoutManager) target;
        // Width 320 with right padding 16 gives 304.
        return recycler.width - recycler.getPaddingRight();
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite sprite, int index, int count) {
        switch (kind) {
            case 3:
                break;
            default:
                return;
        }
        // Only kind 3 reaches here. A serverState of Integer.MIN_VALUE jumps the event to step 53,
        // and 1 jumps it to step 55; both hide the actor's action bubble. Any other value changes
        // nothing on this frame.
        EventS08 eventS08 = (EventS08) target;
        if (eventS08.serverState == Integer.MIN_VALUE) {
            eventS08.goToStep(53, null);
            eventS08.getActor().actionBubble.setVisible(false);
        }
        if (eventS08.serverState == 1) {
            eventS08.goToStep(55, null);
            eventS08.getActor().actionBubble.setVisible(false);
        }
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite sprite, int index, int count) {
        switch (kind) {
            default:
                return;
        }
    }

    @Override
    public View getChildAt(int i) {
        return ((ChildLayoutManager) target).getChildAt(i);
    }

    @Override
    public int getRightGap(View view) {
        ChildLayoutParams params = (ChildLayoutParams) view.getLayoutParams();
        // Right edge of the child including its decoration inset and margin: right 200, inset 4,
        // margin 6 gives 210.
        return view.getRight() + ((ChildLayoutParams) view.getLayoutParams()).decorInsets.right + params.rightMargin;
    }

    @Override
    public void onAnimationStarted(AnimatedSprite sprite, int index) {
        // Only kind 9 acts here, making the sprite visible when its animation starts; kinds 3 and
        // 6 accept the call without effect.
        switch (kind) {
            case 3:
            case 6:
                break;
            case 9:
                sprite.setVisible(true);
                break;
            default:
                return;
        }
    }

    @Override
    public void onCancel() {
        // Only kind 13 acts: it records a false purchase result but, unlike onFailure, does not
        // notify the SyncCallback.
        switch (kind) {
            case 11:
            case 12:
                break;
            case 13:
                MultiCallback mc13 = (MultiCallback) ((com.torrono.beyondcode.brinolin.save.MultiCallback) target).target;
                PurchaseOfferings.setResult((PurchaseOfferings) mc13.context, false);
                break;
            default:
                return;
        }
    }

    @Override
    public void onComplete() {
        switch (kind) {
            case 0:
                break;
            case 1:
                DungeonWalker scene2 = (DungeonWalker) target;
                // Passes Integer.MAX_VALUE with no follow-up callback.
                scene2.playSpecialAnimation(Integer.MAX_VALUE, null);
                return;
            case 2:
                EventS01 eventS01 = (EventS01) target;
                eventS01.advanceEvent(null);
                return;
            case 10:
                // Kind 10 turns the NPC to face down and then falls through into kind 4's return.
                EventQuest00401 eventQuest00401 = (EventQuest00401) target;
                eventQuest00401.npcActor.standFacing(Direction.DOWN);
            case 4:
                return;
            case 16:
                // Starts a blacksmith minigame round. It hides the overlay and resets the counter
                // to 30, shown in the default colour. It registers a 1-second TextProvider, also
                // kept in pendingTask, whose DrataTiaCallback mode 24 fires on expiry. It clears
                // the controller's busy flag and only then starts the slot round.
                BlacksmithGameAssets assets16 = ((StartMarkerListener) target).assets;

                assets16.overlay.visible = false;
                assets16.spareCounter = 30;
                assets16.timerSprite.visible = true;
                assets16.counterText.setColor(CommonUtils.DEFAULT_COLOR);
                assets16.counterText.setText(assets16.spareCounter + "");
                float delay16 = 1.0f;
                TextProvider timer = assets16.pendingTask = new TextProvider(delay16, new DrataTiaCallback(assets16, 24));
                GameHelper.instance.engine.registerHandler(timer);
                MiniGameController scene = MiniGameController.instance;
                scene.setBusy(false);

                assets16.startSlotRound();
                return;
            case 17:
                MultiCallback mc17 = (MultiCallback) target;
                WalkingStage stage = (WalkingStage) mc17.argument;
                // The stage's busy flag is cleared before the event advances, so the next event
                // step starts with the stage no longer marked busy; kind 19 below repeats this
                // order for Event6701A.
                stage.busy = false;

                Event6603A event6603A = (Event6603A) mc17.context;
                event6603A.advanceEvent(null);
                return;
            case 19:
                MultiCallback mc19 = (MultiCallback) target;
                ((WalkingStage) mc19.argument).busy = false;
                ((Event6701A) mc19.context).advanceEvent(null);
                return;
            case 20:
                BattleScene scene20 = (BattleScene) target;
                // The current battle track is played only if it exists and has not started, so a
                // track already playing is not restarted.
                MusicTrack battleMusic = scene20.musicManager.currentMusic;
                if (battleMusic != null) {
                    if (!battleMusic.started) {
                        battleMusic.play();
                    }
                }

                // Rolls of 200 or below count as an ambush, but only when the battle returns to
                // the dungeon. An ambushed hero gets turnPriority 0 instead of a gauge update.
                int ambushRoll = CommonUtils.randomInt(0, 1000);
                if (ambushRoll <= 200 &&
                        BattleParameter.instance.sceneToReturn == SceneType.DUNGEON) {
                    scene20.uiManager.showInfo(R.string.battle_info_ambushed);
                    scene20.heroActor.turnPriority = 0;
                } else {
                    scene20.heroActor.updateTurnGauge();
                }

                // Every enemy updates its turn gauge whether or not an ambush happened.
                ArrayList enemies = scene20.enemyActors;
                int eIdx = 0;
                for (int eCount = enemies.size(); eIdx < eCount; ++eIdx) {
                    BattleActor enemy = (BattleActor) enemies.get(eIdx);
                    enemy.updateTurnGauge();
                }

                float deltaTime20 = 1.0f;
                // After 1.0 time unit, a non-repeating TimedAction hands control to
                // BattleTurnCallback mode 2 on the scene.
                TimedAction timedAction20 = new TimedAction(deltaTime20, false, new BattleTurnCallback(scene20, 2));
                scene20.scene.registerHandler(timedAction20);
                return;
            case 23:
                DelayedAction action = (DelayedAction) target;
                // The DelayedAction's target is the result dialog, and its index decides the
                // sack-full message. The dialog hides when no items remain; otherwise a positive
                // index shows the message. The dialog is released from busy in every case.
                BattleResultDialog dialog = (BattleResultDialog) action.target;
                dialog.refreshItemSlots();
                if (BattleResultDialog.hasNoItems()) {
                    dialog.hide();
                } else if (action.index > 0) {
                    dialog.showSackFullMessage();
                }
                dialog.setBusy(false);
                return;
            case 24:
                SyviTorAssets assets24 = (SyviTorAssets) target;
                // Waits 0.4 before SwitchCallback mode 9 runs on the same assets.
                DelayModifier chain = new DelayModifier(0.4f, new SwitchCallback(assets24, 9));
                assets24.resources.registerEntityModifier(chain);
                return;
            case 27:
                // Unwraps EffectStepCallback, then TaskCallback, then DispatchCallback to reach
                // the PortalEffect. It then spawns the same projectile as the default branch, but
                // with TaskCallback mode 13 instead of 14.
                EffectStepCallback outer27 = (EffectStepCallback) target;
                TaskCallback middle27 = (TaskCallback) outer27.callback;
                DispatchCallback inner27 = (DispatchCallback) middle27.target;
                PortalEffect portalEffect27 = (PortalEffect) inner27.target;
                BattleEffects battleEffects27 = (BattleEffects) portalEffect27.idleEffect;
                float speed27 = 0.3f;
                float heightFactor27 = 2.5f;
                battleEffects27.spawnProjectile(battleEffects27.battleInfo.maxFrames, speed27, portalEffect27.baseSprite,
                        portalEffect27.baseX - 15.0f,
                        portalEffect27.baseY - battleEffects27.layout.getHeight() * heightFactor27 + 20.0f,
                        new TaskCallback(this, 13));
                return;
            default:
                // The projectile starts 15 left of the portal base and 2.5 layout heights above
                // it, plus 20. For baseY 300 and height 40, y is 300 - 100 + 20 = 220.
                PortalEffect portalEffect = (PortalEffect) target;
                BattleEffects config = (BattleEffects) portalEffect.idleEffect;

                float heightFactor = 2.5f;
                TaskCallback innerCallback = new TaskCallback(this, 14);
                config.spawnProjectile(config.battleInfo.maxFrames, 0.3f, portalEffect.baseSprite,
                        portalEffect.baseX - 15.0f,
                        portalEffect.baseY - config.layout.getHeight() * heightFactor + 20.0f, innerCallback);
                return;
        }
    }

    @Override
    public void onStart() {
        switch (kind) {
            case 0:
                // Kind 0 runs the used item's effect with duration 1 and an ActionDispatcher mode
                // 19 as follow-up, and only then marks the item for consumption.
                EventD02 eventD02 = (EventD02) target;
                int duration0 = 1;
                eventD02.runEffect(eventD02.usedItem.getInventoryType(), duration0, new ActionDispatcher(this, 19));
                eventD02.consumeItem = true;
                return;
            case 1:
            case 2:
            case 10:
            case 16:
            case 17:
            case 19:
            case 20:
            case 23:
            case 24:
                break;
            case 27:
                Object taskCallback27 = ((EffectStepCallback) target).callback;
                Object dispatchCallback27 = ((TaskCallback) taskCallback27).target;
                PortalEffect portalEffect27 = (PortalEffect) ((DispatchCallback) dispatchCallback27).target;
                // Kind 27 reaches the PortalEffect through the same chain as in onComplete; the
                // cone sound plays only while the portal is active.
                if (!portalEffect27.active) {
                    break;
                }
                BattleGameMusic.GameEffectType effectType = BattleGameMusic.GameEffectType.ATK_CONE01;
                BattleEffect.playEffectMusic(effectType);
                break;
            default:
                PortalEffect portalEffect0 = (PortalEffect) target;
                if (!portalEffect0.active) {
                    break;
                }
                BattleGameMusic.GameEffectType effectType0 = BattleGameMusic.GameEffectType.ATK_CONE01;
                BattleEffect.playEffectMusic(effectType0);
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Success routing mirrors onFailure: 12 and 14 set status 3, 13 records a true result and
        // notifies the SyncCallback, and any other kind finishes login.
        switch (kind) {
            case 11:
                break;
            case 12:
                PurchasesInitializer initializer = (PurchasesInitializer) target;
                ((PurchaseOfferings) initializer.session.purchaseState).status.set(3);
                ResultCallback outerCallback = (ResultCallback) initializer.session.callback;
                if (outerCallback != null) {
                    outerCallback.onSuccess(null);
                    return;
                }
                return;
            case 13:
                MultiCallback mc13 = (MultiCallback) ((com.torrono.beyondcode.brinolin.save.MultiCallback) target).target;
                PurchaseOfferings.setResult((PurchaseOfferings) mc13.context, true);
                ((SyncCallback) mc13.argument).onSuccess(null);
                return;
            case 14:
                SubscriptionCallback subCallback = (SubscriptionCallback) target;
                PurchaseOfferings purchases = (PurchaseOfferings) subCallback.session.offerings;
                purchases.status.set(3);
                return;
            default:
                MultiCallback mc3 = (MultiCallback) ((com.torrono.beyondcode.brinolin.save.MultiCallback) target).target;
                BillingSession arg3 = (BillingSession) mc3.context;
                LoginTask state = (LoginTask) arg3.loginTask;
                PurchaseOfferings offerings = (PurchaseOfferings) state.offerings;
                // The game id is saved before hasError is checked, so it is stored even when the
                // server callback is about to get a failure.
                SaveManager.getPreferences().edit().putString("my_game_id", offerings.gameId).apply();
                LoginData loginData = (LoginData) ((BillingSession) mc3.context).loginData;
                if (loginData != null) {
                    String smID = loginData.getSocialMediaId();
                    String fullname = loginData.getFullName();
                    // The account counts as linked only when both the social media id and the full
                    // name are non-null. When loginData itself is null, the linked flag is left
                    // unchanged.
                    if ((smID == null || fullname == null ? null : new String[]{smID, fullname}) != null) {
                        SaveManager.setSocialMediaLinked(true);
                    } else {
                        SaveManager.setSocialMediaLinked(false);
                    }
                }
                BillingSession session3 = (BillingSession) mc3.context;
                ServerCallback callback3 = (ServerCallback) session3.callback;
                // The session's hasError decides the outcome: when it is set, the server callback
                // gets onFailure with a fixed message and the result is not passed on.
                if (!session3.hasError) {
                    callback3.onSuccess(result);
                } else {
                    callback3.onFailure("Error!");
                }
                return;
        }
    }

    @Override
    public void onStep(int n) {

    }

    private final void resetGauge(AnimatedSprite sprite, int n, int mode) {

    }

    private final void clearBadge(AnimatedSprite sprite, int n) {

    }

    private final void hideOverlay(AnimatedSprite sprite, int n) {

    }

    private final void fadeOut(AnimatedSprite sprite, int n) {

    }

    private final void fadeIn(AnimatedSprite sprite, int n) {

    }

    private final void pulseTint(AnimatedSprite sprite, int n) {

    }

    private final void shakeView(AnimatedSprite sprite, int n) {

    }

    private final void pauseAnim() {

    }

    private final void resumeAnim() {

    }

    private final void stopAnim() {

    }

    private final void skipAnim() {

    }

    private final void lockInput() {

    }

    private final void unlockInput() {

    }

    private final void showDialog() {

    }

    private final void hideDialog() {

    }

    private final void playSound() {

    }

    private final void stopSound() {

    }

    private final void saveLayout() {

    }

    private final void startTimer() {

    }

    private final void stopTimer() {

    }

    private final void flushQueue() {

    }

    private final void clearState() {

    }

    private final void postMessage(Object extra) {

    }

    private final void onReady(AnimatedSprite sprite) {

    }

    private final void slideIn(AnimatedSprite sprite, int toX, int toY) {

    }

    private final void slideOut(AnimatedSprite sprite, int toX, int toY) {

    }

    private final void bounceIn(AnimatedSprite sprite, int toX, int toY) {

    }

    private final void bounceOut(AnimatedSprite sprite, int toX, int toY) {

    }

    private final void scaleUp(AnimatedSprite sprite, int toX, int toY) {

    }

    private final void scaleDown(AnimatedSprite sprite, int toX, int toY) {

    }

    private final void rotateIn(AnimatedSprite sprite, int toX, int toY) {

    }

    private final void rotateOut(AnimatedSprite sprite, int toX, int toY) {

    }

    private final void flashIn(AnimatedSprite sprite, int toX, int toY) {

    }

    private final void flashOut(AnimatedSprite sprite, int toX, int toY) {

    }

    private final void wobble(AnimatedSprite sprite, int toX, int toY) {

    }

    private final void jumpTo(AnimatedSprite sprite, int toX, int toY) {

    }

    @Override
    public void onAnimationFinished(AnimatedSprite sprite) {
        // Kind 6 deactivates its popup; kind 3 does nothing.
        switch (kind) {
            case 3:
                break;
            case 6:
                MessagePopup popup = (MessagePopup) target;
                popup.setActive(false);
                break;
            case 9:
                // Target chain for kind 9: a save MultiCallback holds an ActionDispatcher, whose
                // CallbackDispatcher has the stage assets as target and the next dispatcher as
                // extra. The gate opens before that next dispatcher completes.
                ActionDispatcher dispatcher9 = (ActionDispatcher) ((com.torrono.beyondcode.brinolin.save.MultiCallback) target).target;
                ClearingStageAssets stageAssets9 = (ClearingStageAssets) ((CallbackDispatcher) dispatcher9.target).target;
                stageAssets9.setGateOpen(true);
                CallbackDispatcher dispatcher9b =
                        (CallbackDispatcher) ((CallbackDispatcher) dispatcher9.target).extra;
                dispatcher9b.onComplete();
                return;
            case 21:
                BattleController battleController = (BattleController) ((com.torrono.beyondcode.brinolin.save.MultiCallback) target).target;
                battleController.itemActor.setVisible(false);
                return;
            case 22:
                BattleController battleController22 = (BattleController) target;
                long duration = 75L;
                // Kind 22 resets input and then plays the item actor's frames backwards from 5 to
                // 0, each with duration 75 and loop count 0. A billing DispatchCallback mode 10
                // wrapping this instance handles the end of the animation.
                int[] frames22 = new int[]{5, 4, 3, 2, 1, 0};
                int loopCount = 0;
                battleController22.inputState.reset();
                battleController22.itemActor.animate(duration, frames22, loopCount, new billing.DispatchCallback(this, 10));
                return;
            case 25:
                AnimatedSprite sprite25 = (AnimatedSprite) target;
                sprite25.finishAnimation();
                return;
            default:
                EffectSequenceCallback effectSequence = (EffectSequenceCallback) target;
                // The default branch notifies the optional listener before detaching the sprite
                // from its controller.
                ActionListener listener = effectSequence.listener;
                if (listener != null) {
                    listener.onComplete();
                }
                effectSequence.controller.detach(effectSequence.sprite);
                return;
        }
    }

    @Override
    public void update() {
        if (kind == 4) {
            // The return-to-title save (GeneralParameter.transitionToMainMenu) runs its worker.
            ((worker.SaveWorker) target).update();
            return;
        }
        // For every kind other than 4, target is a DelayedCallback. The done flag is set before
        // finish() runs, so anything finish triggers already sees it as done.
        DelayedCallback callback = (DelayedCallback) target;
        AtomicBoolean flag = (AtomicBoolean) callback.doneFlag;
        flag.set(true);
        callback.finish();
    }

    /**
     * Main constructor: mode becomes kind and ctx becomes target, with nothing checking that ctx
     * fits the kind.
     */
    public DispatchCallback(Object ctx, int mode) {
        kind = mode;
        target = ctx;
    }
}
