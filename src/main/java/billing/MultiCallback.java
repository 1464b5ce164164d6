/*
 * Routes engine, animation, script-step, login and action events to one of many behaviours, chosen
 * by the integer kind fixed at construction. The context and argument fields hold the objects each
 * kind casts to. Quest events use it to turn actors on numbered steps and to finish the event on
 * completion. Battle effects use it to refresh status and notify listeners. The billing path uses
 * it to restore non-consumables and upload save data after login. Each method switches on kind on
 * its own, so a kind acts only in the methods that list it, and objects of the wrong type fail at
 * the cast.
 */
package billing;

import android.content.Context;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.dungeon.BattleResultDialog;
import com.torrono.beyondcode.brinolin.event.EventCallback;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.servercall.ServerClient;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00201;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00208;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00404;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EvleRelStageAssets;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.EventQuest00301;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.EventQuest00307;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.ChamberStageAssets;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.EventQuest00303;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.EventQuest00305;
import com.torrono.beyondcode.brinolin.stage.s18_market.EventQuest00312;
import com.torrono.beyondcode.brinolin.stage.s18_market.EventQuest00313;
import com.torrono.beyondcode.brinolin.stage.s42_beach.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s42_beach.EventQuest09601;
import com.torrono.beyondcode.brinolin.stage.s42_beach.PersistentBeachQuest096;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.Event6603A;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.Event6603B;
import com.torrono.beyondcode.brinolin.stage.s67_clock_room.Event6701A;
import com.torrono.beyondcode.brinolin.stage.s67_clock_room.Event6701B;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.LogInCallback;

import app.battle.effect.BattleEffectQueue;
import app.battle.effect.BattleEffect;
import battleeffect.EffectCallback;
import battleeffect.EffectData;
import app.battle.effect.BattleEffects;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.servercall.CloudSaveUploader;
import easing.FadeEasing;
import effects.FloatingEffect;
import app.text.GameHelper;
import engine.Task;
import motion.MoveAction;
import motion.MovePath;
import app.callbacks.SwitchCallback;
import movement.WalkerCallback;
import particles.ParticleSpawner;
import entity.Entity;
import app.callbacks2.ActionCallback;
import game.GameContext;
import app.stage.WalkingStage;
import script.StepListener;
import sprite.AnimatedSprite;
import sprite.SpriteAnimationListener;
import tasks.DelayedCallback;
import timer.TimedAction;
import walker.WalkingSprite;

import java.util.ArrayList;

import org.andengine.util.color.Color;

/**
 * Shared callback; {@code kind} selects what each method does.
 */
public final class MultiCallback implements Task, LogInCallback, StepListener, ActionListener, SpriteAnimationListener {

    /**
     * Picks the branch in every switch and never changes after construction, so one instance keeps
     * one behaviour.
     */
    public final int kind;
    /**
     * Typed per kind. For example, kind 3 expects an EventQuest00201 here and an Entity in
     * argument, and kind 20 expects a BattleEffects here and an optional ActionListener in
     * argument.
     */
    public Object context;
    public Object argument;

    /**
     * Kind 26 is listed in no switch, so it takes each default branch: step 1 walks the argument
     * left 90 units, and completion finishes the library-entrance EventQuest00401 in context. Both
     * fields start null here, so they must be set before those calls.
     */
    public MultiCallback() {
        this.kind = 26;
    }

    public MultiCallback(int kind, Object context, Object argument) {
        this.kind = kind;
        this.context = context;
        this.argument = argument;
    }

    /**
     * Keeps the application context rather than the one passed in, plus an empty list in argument.
     * Kind 11 appears in no switch, so it takes each default branch.
     */
    public MultiCallback(Context context) {
        this.kind = 11;
        this.argument = new ArrayList<>();
        this.context = context.getApplicationContext();
    }

    /**
     * For kind 23, onComplete walks this actor down 20 units and passes the listener on as that
     * walk's completion listener.
     */
    public MultiCallback(ActorAbstract actor, ActionListener listener) {
        this.kind = 23;
        this.argument = actor;
        this.context = listener;
    }

    @Override public void onFrameChanged(AnimatedSprite animatedSprite, int i, int currentFrameIndex) {
    }

    /**
     * Kind 16 ignores animation end, and every other kind treats context as a WalkingSprite.
     */
    @Override public void onAnimationEnd(AnimatedSprite animatedSprite, int i, int currentFrameIndex) {
        switch (this.kind) {
            case 16:
                break;
            default:
                // Particles spawn only when the finished frame index is 3 and the walker has an
                // attached effect. They use the camera bounds, the walker's offset and span, and a
                // save-package MultiCallback of kind 28 on the walker.
                if (currentFrameIndex == 3) {
                    WalkingSprite walker = (WalkingSprite) this.context;
                    if (walker.attachedEffect != null) {
                        float minX = GameHelper.instance.engine.camera.getMinX();
                        float minY = GameHelper.instance.engine.camera.getMinY();
                        float maxX = GameHelper.instance.engine.camera.getMaxX();
                        float maxY = GameHelper.instance.engine.camera.getMaxY();
                        float offsetX = walker.offsetX;
                        ParticleSpawner.spawn(minX, minY, maxX, maxY, offsetX, offsetX + walker.spanX, 0.0F, 0.0F + walker.spanY,
                                new com.torrono.beyondcode.brinolin.save.MultiCallback(walker, 28));
                    }
                }
                break;
        }
    }

    @Override public void onKeyFrame(AnimatedSprite animatedSprite, int currentFrameIndex) {
    }

    /**
     * Kind 16 expects the BattleResultDialog (its sack's closing) in context; every other kind
     * expects a WalkingSprite in context and a MovePath in argument.
     */
    @Override public void onAnimationFinished(AnimatedSprite animatedSprite) {
        switch (this.kind) {
            case 16:
                {
                    BattleResultDialog dialog = (BattleResultDialog) this.context;
                    AnimatedSprite sprite = dialog.bagButton;
                    // The flag is cleared before any listener runs, so a listener that opens the
                    // sack again plays its opening animation.
                    dialog.sackOpened = false;
                    if (dialog.takeAllRequested) {
                        // A take-all that left items loops frames 0 and 4 at 150 ms each; otherwise
                        // the sack stops on frame 0.
                        sprite.animate(new long[]{150L, 150L}, new int[]{0, 4});
                    } else {
                        sprite.stopAnimation(0);
                    }
                    // The optional listener runs after the sack sprite's animation is already set.
                    ActionListener listener = (ActionListener) this.argument;
                    if (listener != null) {
                        listener.onComplete();
                    }
                    return;
                }
            default:
                {
                    WalkingSprite walker = (WalkingSprite) this.context;
                    MovePath path = (MovePath) this.argument;
                    // Facing picks the walk cycle: left uses frames 0–5 and right uses frames
                    // 14–19, each at 200 ms and looped Integer.MAX_VALUE times. Other facings keep
                    // the current frames.
                    switch (walker.facing) {
                        case LEFT:
                            walker.animate(200L, new int[]{0, 1, 2, 3, 4, 5}, Integer.MAX_VALUE, null);
                            break;
                        case RIGHT:
                            walker.animate(200L, new int[]{14, 15, 16, 17, 18, 19}, Integer.MAX_VALUE, null);
                            break;
                        default:
                            break;
                    }
                    // The move's duration comes from the path and CommonUtils.walkSpeed, and
                    // WalkerCallback kind 12 on the walker takes over when the path ends.
                    walker.addModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path,
                            new WalkerCallback(walker, 12), null, FadeEasing.getInstance()));
                    return;
                }
        }
    }

    @Override public void onStart() {
        switch (this.kind) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                break;
            case 8:
                ((EventQuest00404) this.context).actor.actionBubble.setVisible(false);
                ((WalkingStage) this.argument).setFacing(Direction.DOWN, true);
                break;
            // Kind 10 fades the stage HUD out with 0.5F, then shares kind 9's empty return. Kind
            // 15 does the same ahead of kinds 12–14.
            case 10:
                GameContext.instance.stageHud.fadeOut(0.5F);
            case 9:
                return;
            case 15:
                GameContext.instance.stageHud.fadeOut(0.5F);
            case 12:
            case 13:
            case 14:
                return;
            // Kind 18 resets the beach quest's counter and removes its floating effect from the
            // active objects. Clearing the field means a second start finds nothing to remove.
            case 18:
                {
                    PersistentBeachQuest096 beachQuest = (PersistentBeachQuest096) this.argument;
                    beachQuest.state.counter = 0;
                    FloatingEffect floatingEffect = beachQuest.floatingEffect;
                    if (floatingEffect != null) {
                        GameContext.instance.activeObjects.remove(floatingEffect);
                        beachQuest.floatingEffect = null;
                    }
                }
            case 17:
                return;
            // Kind 20 reads the effect data from the BattleEffects battle info and updates the
            // target's status with a flag that is false only for CONFUSED_INFLICT. It then
            // refreshes effects and forwards onStart to the optional listener.
            case 20:
                {
                    BattleScene battleScene = BattleScene.instance;
                    EffectData data = EffectData.of(((BattleEffects) this.context).battleInfo);
                    battleScene.updateStatus(null, data.target, data.type != EffectType.CONFUSED_INFLICT, true);
                    BattleEffect.refresh();
                    ActionListener listener = (ActionListener) this.argument;
                    if (listener != null) {
                        listener.onStart();
                    }
                    return;
                }
            // Kind 22 only forwards onStart, then falls into kind 21's return.
            case 22:
                {
                    ActionListener listener = (ActionListener) this.argument;
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            case 21:
                return;
            default:
                return;
        }
    }

    /**
     * Kind 0 restores non-consumables in restore mode (grant false). When that finishes, it
     * resumes a save-package MultiCallback of kind 16 that wraps this instance.
     */
    @Override public void update() {
        switch (this.kind) {
            case 0:
                {
                    PurchaseOfferings session = (PurchaseOfferings) this.context;
                    com.torrono.beyondcode.brinolin.save.MultiCallback saveCallback = new com.torrono.beyondcode.brinolin.save.MultiCallback(this, 16);
                    ShopServerCall.getNonConsumables(session.getGameId(true),
                            new NonConsumableRestoreCallback(session, false, saveCallback));
                    return;
                }
            default:
                {
                    // Any other kind expects context to be a save-package MultiCallback whose
                    // target is a billing MultiCallback. That owner's RefreshCallback context
                    // leads to the CloudSaveUploader's billing manager for the user id. The
                    // owner's argument is passed as the second upload argument, and the result
                    // goes to UploadResultCallback on this instance.
                    ServerClient serverClient = GameHelper.instance.network.serverClient;
                    MultiCallback owner = (MultiCallback) ((com.torrono.beyondcode.brinolin.save.MultiCallback) this.context).target;
                    serverClient.upload(((PurchaseOfferings) ((CloudSaveUploader) ((RefreshCallback) owner.context).uploader).billingManager).userId,
                            (okhttp3.h0_2) owner.argument, 1, new UploadResultCallback(this));
                    return;
                }
        }
    }

    /**
     * Each kind reacts only to the step numbers it tests, so any other value of i does nothing.
     */
    @Override public void onValueChanged(int i) {
        switch (this.kind) {
            // Kind 3 pairs with its onComplete: step 2 shows the entity with the door-open sound,
            // and completion hides it again with the door-close sound.
            case 3:
                if (i == 2) {
                    ((Entity) this.argument).setVisible(true);
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_OPEN).play();
                }
                return;
            // Kind 4: steps 0 and 2 face the actor up, and step 1 faces it left.
            case 4:
                {
                    WalkingStage actor = (WalkingStage) this.argument;
                    if (i == 0) {
                        actor.face(Direction.UP, true);
                    } else if (i == 1) {
                        actor.face(Direction.LEFT, true);
                    } else if (i == 2) {
                        actor.face(Direction.UP, true);
                    }
                    return;
                }
            // Kind 5: step 2 faces down and step 3 faces right; steps 0 and 1 do nothing.
            case 5:
                {
                    WalkingStage actor = (WalkingStage) this.argument;
                    if (i != 2) {
                        if (i == 3) {
                            actor.face(Direction.RIGHT, true);
                        }
                    } else {
                        actor.face(Direction.DOWN, true);
                    }
                    return;
                }
            case 6:
                break;
            // Kind 7: step 1 turns off the highlight on the current stage assets, which must be
            // EvleRelStageAssets, and step 2 turns the actor right.
            case 7:
                if (i != 1) {
                    if (i != 2) {
                        break;
                    }
                    ((WalkingStage) this.argument).setFacing(Direction.RIGHT, true);
                    break;
                }
                ((EvleRelStageAssets) GameContext.instance.stageAssets).setHighlighted(false);
                break;
            case 12:
                if (i == 1) {
                    ((WalkingStage) this.argument).walk(Direction.RIGHT, 40.0F, null);
                }
                return;
            case 13:
                if (i == 1) {
                    ((WalkingStage) this.argument).setFacing(Direction.DOWN, true);
                }
                return;
            case 17:
                if (i == 0) {
                    ((ActorAbstract) this.argument).stop();
                }
                return;
            case 24:
                if (i == 1) {
                    ((ChamberStageAssets) this.argument).runTransition(null);
                }
                return;
            // Kind 25: step 0 turns the companion left, step 1 turns it up and turns the actor
            // right, and step 2 turns the actor up.
            case 25:
                {
                    WalkingStage actor = (WalkingStage) this.argument;
                    if (i == 0) {
                        EventQuest00305.setCompanionDirection(Direction.LEFT);
                    } else if (i == 1) {
                        EventQuest00305.setCompanionDirection(Direction.UP);
                        actor.face(Direction.RIGHT, true);
                    } else if (i == 2) {
                        actor.face(Direction.UP, true);
                    }
                    return;
                }
            case 27:
                if (i == 1) {
                    ((WalkingStage) this.argument).setFacing(Direction.RIGHT, true);
                }
                return;
            case 28:
                if (i == 1) {
                    ((WalkingStage) this.argument).setFacing(Direction.RIGHT, true);
                }
                return;
            // Every unlisted kind, including 26 from the no-argument constructor, walks the actor
            // left 90 units on step 1.
            default:
                if (i == 1) {
                    ((WalkingStage) this.argument).walk(Direction.LEFT, 90.0F, null);
                }
                return;
        }
    }

    /**
     * Runs after a RevenueCat login succeeds. Context must be a RefreshCallback whose uploader is
     * a CloudSaveUploader. Purchases are restored into a CustomerInfoHandler for that session,
     * which continues through a save-package MultiCallback of kind 18 wrapping this instance.
     */
    @Override public void onReceived(CustomerInfo customerInfo, boolean created) {
        PurchaseOfferings session = (PurchaseOfferings) ((CloudSaveUploader) ((RefreshCallback) this.context).uploader).billingManager;
        com.torrono.beyondcode.brinolin.save.MultiCallback saveCallback = new com.torrono.beyondcode.brinolin.save.MultiCallback(this, 18);
        Purchases.getSharedInstance().restorePurchases(new CustomerInfoHandler(session, saveCallback, 0));
    }

    /**
     * When login fails, the restore is skipped and save slot 1 is uploaded straight away,
     * reporting to the RefreshCallback's result callback.
     */
    @Override public void onError(PurchasesError purchasesError) {
        RefreshCallback refresh = (RefreshCallback) this.context;
        PurchaseOfferings session = (PurchaseOfferings) ((CloudSaveUploader) refresh.uploader).billingManager;
        Context appContext = (Context) refresh.context;
        String saveData = SaveManager.getSaveFileName(1);
        ActionCallback resultCallback = (ActionCallback) refresh.resultCallback;
        ((CloudSaveUploader) refresh.uploader).uploadSlot(1, resultCallback);
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            // Kinds 0 and 1 do nothing on completion.
            case 0:
            case 1:
                break;
            // Kind 3 hides the idol and the door entity, plays the close sound, then finishes the
            // event.
            case 3:
                {
                    EventQuest00201 event = (EventQuest00201) this.context;
                    event.idol.setVisible(false);
                    ((Entity) this.argument).setVisible(false);
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_CLOSE).play();
                    event.finish(null);
                    break;
                }
            case 4:
                ((EventQuest00201) this.context).finish(null);
                return;
            case 5:
                ((EventQuest00208) this.context).finish(null);
                return;
            case 6:
                ((ActorAbstract) this.argument).standFacing(Direction.LEFT);
                ((EventQuest00402) this.context).finish(null);
                return;
            case 7:
                ((EventQuest00402) this.context).finish(null);
                return;
            case 8:
                ((EventQuest00404) this.context).finish(null);
                return;
            // Kinds 9 and 14 share one exit: set the actor's blend functions, register a fade
            // modifier, and step 20 units toward the event's stored direction. They then fade the
            // HUD with 0.25F, handing it an EventCallback of kind 17 for kind 9 or kind 19 for
            // kind 14.
            case 9:
                {
                    WalkingStage actor = (WalkingStage) this.argument;
                    actor.blendFunctionSource = 770;
                    actor.blendFunctionDestination = 771;
                    actor.registerEntityModifier(new modifier.FadeModifier(0.2F, 1));
                    actor.approach(((Event6603A) this.context).savedDirection, 20.0F, null);
                    GameContext.instance.stageHud.fadeWithCallback(0.25F, true, Color.b, new app.callback3.EventCallback((Event6603A) this.context, 17));
                    return;
                }
            // Kind 10 shows the actor and walks it along a two-point path from its position to 40
            // more on y. SceneActionHandler kind 28 on the event handles the end.
            case 10:
                {
                    WalkingStage actor = (WalkingStage) this.argument;
                    actor.visible = true;
                    MovePath path = new MovePath(2);
                    path.addPoint(actor.x, actor.y);
                    path.addPoint(actor.x, actor.y + 40.0F);
                    Event6603B event = (Event6603B) this.context;
                    actor.followPath(path, new SceneActionHandler(event, 28));
                    return;
                }
            case 12:
                ((EventQuest00301) this.context).finish(null);
                return;
            case 13:
                ((EventQuest00307) this.context).finish(null);
                return;
            case 14:
                {
                    WalkingStage actor = (WalkingStage) this.argument;
                    actor.blendFunctionSource = 770;
                    actor.blendFunctionDestination = 771;
                    actor.registerEntityModifier(new modifier.FadeModifier(0.2F, 1));
                    actor.approach(((Event6701A) this.context).targetDirection, 20.0F, null);
                    GameContext.instance.stageHud.fadeWithCallback(0.25F, true, Color.b, new app.callback3.EventCallback((Event6701A) this.context, 19));
                    return;
                }
            // Same as kind 10, but for Event6701B, with the second point 100 less on y.
            case 15:
                {
                    WalkingStage actor = (WalkingStage) this.argument;
                    actor.visible = true;
                    MovePath path = new MovePath(2);
                    path.addPoint(actor.x, actor.y);
                    path.addPoint(actor.x, actor.y - 100.0F);
                    Event6701B event = (Event6701B) this.context;
                    actor.followPath(path, new SceneActionHandler(event, 28));
                    return;
                }
            case 17:
                ((EventQuest00401) this.context).finish(null);
                return;
            case 18:
                ((EventQuest09601) this.context).finish(null);
                return;
            // Kind 20 does nothing when the effect was interrupted. A confused potion effect makes
            // the player use a potion on the stored target, with EffectCallback kind 0 on this
            // instance. Any other type notifies the listener first and then marks battle effects
            // inactive.
            case 20:
                {
                    EffectData data = EffectData.of(((BattleEffects) this.context).battleInfo);
                    if (!data.interrupted) {
                        if (data.type == EffectType.CONFUSED_EFFECT_USEPOTION) {
                            BattleScene.instance.player.usePotion(data.potionTarget, new EffectCallback(this, 0));
                        } else {
                            ActionListener listener = (ActionListener) this.argument;
                            if (listener != null) {
                                listener.onComplete();
                            }
                            BattleEffect.setActive(false);
                        }
                    }
                    return;
                }
            // Kind 21 notifies the queue's current effect callback and removes the battle actor.
            // It then schedules DelayedCallback kind 28 on this instance after 0.05F through a
            // TimedAction.
            case 21:
                {
                    ActionListener listener = ((BattleEffectQueue) this.context).currentEffect.callback;
                    if (listener != null) {
                        listener.onComplete();
                    }
                    BattleScene.instance.removeActor((BattleActor) this.argument);
                    GameHelper.instance.engine.registerUpdateHandler(new TimedAction(0.05F, false, new DelayedCallback(this, 28)));
                    return;
                }
            // Kind 22 refreshes effects and finishes only once the effect's battle info is no
            // longer active. While it is still active, nothing is notified.
            case 22:
                {
                    BattleEffect effect = (BattleEffect) this.context;
                    BattleEffect.refresh();
                    if (!effect.battleInfo.active) {
                        ActionListener listener = (ActionListener) this.argument;
                        if (listener != null) {
                            listener.onComplete();
                        }
                        BattleEffect.setActive(false);
                    }
                    return;
                }
            case 23:
                ((ActorAbstract) this.argument).walkToward(Direction.DOWN, 20.0F, (ActionListener) this.context);
                return;
            case 24:
                ((EventQuest00303) this.context).finish(null);
                return;
            case 25:
                ((EventQuest00305) this.context).finish(null);
                return;
            case 27:
                ((EventQuest00312) this.context).finish(null);
                return;
            case 28:
                ((EventQuest00313) this.context).finish(null);
                return;
            // Every unlisted kind, including 26, finishes the library-entrance EventQuest00401, a
            // different class from the beach one used by kind 17.
            default:
                ((com.torrono.beyondcode.brinolin.stage.s44_library_entrance.EventQuest00401) this.context).finish(null);
                return;
        }
    }
}
