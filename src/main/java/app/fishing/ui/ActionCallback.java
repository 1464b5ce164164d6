/*
 * Runs many unrelated callbacks through one object: `kind` picks the branch and `target` is cast
 * to whatever type that branch expects. The branched handlers are onStep, onAnimationFinished and
 * onComplete. The others (onAdLoaded, onFailure, onSuccess, get, onUserEarnedReward) always assume
 * one fixed target type, whatever `kind` is. Many branches act through the shared singletons
 * GameContext.instance and GameHelper.instance. Some branches chain further work by wrapping
 * `this` in FollowUpTask, DelayedAction or UiThreadTask with their own numbers. The caller must
 * pair each kind with a target of the matching type, or the cast in that branch throws
 * ClassCastException.
 */
package app.fishing.ui;

import android.app.Activity;
import android.content.Context;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.save.SaveSlotTask;
import com.torrono.beyondcode.brinolin.servercall.ServerCalls;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00301;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00316;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventTesting;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00405;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.GalroRelStageAssets;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00417;
import com.torrono.beyondcode.brinolin.stage.s59_tower.Event5906;
import com.torrono.crunchybit.alchemica.R;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.revenuecat.purchases.Purchases;

import accounts.AccountInfo;
import actions.DelayedAction;
import app.music.MusicTrack;
import billing.CustomerInfoHandler;
import billing.LinkCallback;
import billing.EntitlementCheck;
import billing.PurchaseOfferings;
import billing.ServerResponseAdapter;
import app.dispatch2.MoveListener;
import cutscenes.CutsceneActor;
import followups.FollowUpTask;
import handlers.ResultHandler;
import app.mainmenu.LoginPanel;
import mainmenu.MainMenuHandler;
import app.mainmenu.MainMenuScene;
import menuactions.LoginPanelHolder;
import menuactions.MenuScreen;
import app.text.GameHelper;
import social.SocialLogin;
import stageevents.StageEventContext;
import app.garden.GardenScene;
import game.GameContext;
import uitasks.UiThreadTask;

import java.util.concurrent.atomic.AtomicInteger;

public final class ActionCallback
        implements
        animation.AnimationListener,
        ActionListener,
        MoveListener,
        s6.b_2,
        v9.b_2,
        ResultCallback,
        OnUserEarnedRewardListener
{
    // region Fields
    public final int kind;
    /**
     * Set once in the constructor; each handler casts it to the type its branch needs, so the same
     * field holds an event, a scene, a holder or an account depending on kind.
     */
    public final Object target;

    // endregion

    // region Constructors
    public ActionCallback(Object obj, int k) {
        kind = k;
        target = obj;
    }

    // endregion

    // region Methods

    @Override
    public void onAdLoaded() {
        // Takes the c, b and d parts of the target and passes them to a put call on d's b, keyed
        // by c's a.
        a2.k_2 loader = (a2.k_2) target;
        ((ba.a_2) loader.d).b.put(((v9.c_2) loader.c).a, (z9.c_2) loader.b);
    }

    @Override
    public void onStep(int state) {
        // Only kind 3 does anything here; kind 2 breaks and every other kind returns, with the
        // same effect.
        switch (kind) {
            case 2:
                break;
            case 3:
                // Only step state 0 starts the walk, 60.0 units to the left, so later step states
                // leave the idol where it is.
                if (state == 0) {
                    ((EventQuest00316) target).idol.walk(Direction.LEFT, 60.0F, null);
                }
                break;
            default:
                return;
        }
    }

    @Override
    public void onAnimationLoopFinished(sprite.AnimatedSprite pSource, int frameIndex, int loopCount) {
    }

    @Override
    public void onAnimationFrameChanged(sprite.AnimatedSprite pSource, int frameIndex, int loopCount) {
    }

    @Override
    public void onFailure(String error) {
        // Dismiss Dialog
        LoginPanel loginPanel = (LoginPanel) ((LoginPanelHolder) target).panel;
        // The panel's owner may have no popup open, hence the null check before closing it.
        DialogAbstract dialog = loginPanel.owner.popupOverlay;

        if (dialog != null) {
            dialog.close();
        }

        // Show failure message
        loginPanel.showError(GameHelper.getStringResource(R.string.mainmenu_change_login_restore_purchases_fail_info));
        // Runs after the message is shown, as the last step.
        loginPanel.setInteractive(false);
    }

    @Override
    public void onAnimationStarted(sprite.AnimatedSprite pSource, int loopCount) {
    }

    @Override
    public void onAnimationFinished(sprite.AnimatedSprite pTimerHandler) {
        // Kinds 0, 6 and 7 have their own branches; every other kind falls to default, which
        // expects an Event5906 target.
        switch (kind) {
            case 0: {
                StageLighting ks = (StageLighting) target;
                // Loops frames 5,0,1,2,3,4 at 150 ms each, about 0.9 s per cycle, for
                // Integer.MAX_VALUE loops.
                ks.bobbingSprite.animate(150L, new int[]{5, 0, 1, 2, 3, 4}, Integer.MAX_VALUE, null);

                entity.Entity AnimatedSprites = ks.bobbingSprite;

                // Sway left and back, then right and back
                motion.MovePath path1 = new motion.MovePath(2);
                path1.addPoint(AnimatedSprites.x, AnimatedSprites.y);
                path1.addPoint(AnimatedSprites.x - 30.0F, AnimatedSprites.y);
                modifier.Modifier TransformedBezierTo = new motion.MoveAction(0.75f, path1, app.event.util.EasingFunction.sineOut());

                motion.MovePath path2 = new motion.MovePath(2);
                path2.addPoint(AnimatedSprites.x - 30.0F, AnimatedSprites.y);
                path2.addPoint(AnimatedSprites.x, AnimatedSprites.y);
                modifier.Modifier TransformedBezierTo2 = new motion.MoveAction(0.75f, path2, app.event.util.EasingFunction.sineOut());

                motion.MovePath path3 = new motion.MovePath(2);
                path3.addPoint(AnimatedSprites.x, AnimatedSprites.y);
                path3.addPoint(AnimatedSprites.x + 30.0F, AnimatedSprites.y);
                modifier.Modifier TransformedBezierTo3 = new motion.MoveAction(0.75f, path3, app.event.util.EasingFunction.sineOut());

                motion.MovePath path4 = new motion.MovePath(2);
                path4.addPoint(AnimatedSprites.x + 30.0F, AnimatedSprites.y);
                path4.addPoint(AnimatedSprites.x, AnimatedSprites.y);
                modifier.Modifier TransformedBezierTo4 = new motion.MoveAction(0.75f, path4, app.event.util.EasingFunction.sineOut());

                modifier.Modifier[] TransformTos = new modifier.Modifier[]{
                    TransformedBezierTo,
                    TransformedBezierTo2,
                    TransformedBezierTo3,
                    TransformedBezierTo4
                };

                // The four moves run one after another in array order; the two null arguments pass
                // no listeners.
                modifier.SequenceModifier SequenceEntityModifier = new modifier.SequenceModifier(null, null, TransformTos);

                ks.bobbingSprite.registerEntityModifier(new modifier.ModifierAction(SequenceEntityModifier, -1));

                break;
            }

            case 6: {
                ((TownStageAssets) target).refreshScene();
                break;
            }

            case 7: {
                // The effect is stopped first, then the sprite switches to its looping frame
                // pattern.
                CutsceneActor ChangeVariationActionAnimated = (CutsceneActor) target;
                ChangeVariationActionAnimated.effect.stop();
                // Sixteen frames at 200 ms each give a 3.2 s cycle, repeated up to
                // Integer.MAX_VALUE times.
                ChangeVariationActionAnimated.sprite.animate(200L, new int[]{5, 7, 8, 7, 5, 7, 8, 7, 5, 7, 8, 7, 6, 7, 8, 7}, Integer.MAX_VALUE, null);
                break;
            }

            default: {
                Event5906 ef = (Event5906) target;
                ef.finish(null);
                break;
            }
        }
    }

    @Override
    public Object get() {
        // Gets a Context from the target provider and returns its package name.
        String packageName = ((Context) ((ia.a_2) target).get()).getPackageName();
        if (packageName == null) {
            // A null name is turned into a NullPointerException here, so callers of get never
            // receive null.
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    @Override
    public void onComplete() {
        // Kinds 1 and 4 complete with no action; kinds not listed fall to default, which expects
        // an AccountInfo target.
        switch (kind) {
            case 1: {
                break;
            }
            case 2: {
                ((TownStageAssets) GameContext.instance.stageAssets).setStoreDoorLit(true, true);
                ((EventQuest00301) target).finish(null);
                break;
            }
            case 3: {
                ((EventQuest00316) target).finish(null);
                break;
            }

            case 4: {
                break;
            }

            case 5: {
                GameContext.instance.walkingStage.turnTo(Direction.DOWN, true);
                break;
            }

            case 8: {
                ((GardenScene) target).setInputEnabled(false);
                break;
            }
            case 9: {
                entity.Entity focus = GameContext.instance.cameraFocus;
                // Moves the camera focus entity onto the event marker's current position.
                entity.Entity marker = ((EventQuest00405) target).marker;
                focus.setPosition(marker.x, marker.y);
                break;
            }
            case 10: {
                MusicTrack fs = ((GalroRelStageAssets) ((StageEventContext) target).assets).fountainSound;
                // The fountain sound may be absent, so it is only played when present.
                if (fs != null) {
                    fs.play();
                }
                break;
            }
            case 11: {
                EventQuest00417 ef = (EventQuest00417) target;

                AtomicInteger counter = ef.counter;
                // The read and the write are two separate steps, so this increment is not atomic.
                counter.set(counter.get() + 1);

                // The event finishes only when the count is exactly 2. Example: the first
                // completion gives 1 and does nothing, the second gives 2 and finishes, and a
                // third would give 3 and not finish again.
                if (ef.counter.get() == 2) {
                    ef.finish(null);
                }

                break;
            }
            case 15: {
                ((MenuScreen) target).content.registerEntityModifier(new modifier.DelayModifier(0.2f, new DelayedAction(this, 27)));
                break;
            }

            case 18: {
                MainMenuScene scene = ((MainMenuHandler) target).scene;
                scene.popupOverlay.hide();
                GameHelper director = GameHelper.instance;

                // Marks the helper busy and shows the busy indicator before any follow-up work is
                // posted.
                director.busy = true;
                director.activity.showBusyIndicator();

                // Set to Integer.MIN_VALUE before follow-up 9 is posted.
                scene.pendingIndex.set(Integer.MIN_VALUE);

                GameHelper.post(new FollowUpTask(this, 9));

                break;
            }

            case 19: {
                Activity activity = GameHelper.instance.activity;

                // UiThreadTask 21 runs on the activity's UI thread rather than the calling thread.
                activity.runOnUiThread(new UiThreadTask(21, this, activity));
                break;
            }

            case 20: {
                int store = SaveManager.getSlotIndex();
                FollowUpTask followUp = new FollowUpTask(this, 13);
                GeneralParameter parameter = GeneralParameter.instance;

                // Saves the current slot in the background; follow-up 13 is handed to the save
                // task.
                GameHelper.post(new SaveSlotTask(store, 1, followUp));
                break;
            }

            default: {
                String accountName = (String) ((AccountInfo) target).accountName;
                FollowUpTask followUp = new FollowUpTask(this, 17);
                // With an account name, the lookup uses its lower-case form, so the same name in
                // different case gives the same lookup.
                if (accountName != null) {
                    ServerCalls.lookupAccount(accountName.toLowerCase(), new ServerResponseAdapter(followUp));
                } else {
                    LinkCallback linkCallback = new LinkCallback(followUp, 4);
                    // With no account name, a stored social link is restored if the flag is set
                    // (default false). Otherwise the link callback is told it succeeded with null,
                    // so follow-up 17 is reached on every path.
                    if (SaveManager.getPreferences().getBoolean("social_media_linked", false)) {
                        SocialLogin.restoreLink(linkCallback);
                    } else {
                        linkCallback.onSuccess(null);
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(Object data) {
        // Dismiss Dialog
        LoginPanel loginPanel = (LoginPanel) ((LoginPanelHolder) target).panel;
        DialogAbstract dialog = loginPanel.owner.popupOverlay;

        if (dialog != null) {
            dialog.close();
        }

        // Show success message
        loginPanel.showError(GameHelper.getStringResource(R.string.mainmenu_change_login_restore_purchases_success_info));

        // Refresh the no-ads attire status from the customer info
        PurchaseOfferings purchaseManager = GameHelper.instance.activity.purchaseHelper;
        AttireType[] types = AttireType.ATTIRE_TYPE_NO_ADS_LIST;
        ResultHandler handler = new ResultHandler(26);
        EntitlementCheck pending = new EntitlementCheck(purchaseManager, types, handler, 25);
        // The cached customer info is cleared before the no-ads entitlement is checked again.
        purchaseManager.customerInfo = null;
        // getSharedInstance needs a configured Purchases; when it isn't configured, the pending
        // check gets a null result directly so it still completes.
        if (Purchases.isConfigured()) {
            Purchases.getSharedInstance().getCustomerInfo(new CustomerInfoHandler(purchaseManager, pending, 2));
        } else {
            pending.onResult(null);
        }

        loginPanel.setInteractive(false);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        ((ads.RewardedAdHandler) target).callback.onUserEarnedReward();
    }

    // endregion
}
