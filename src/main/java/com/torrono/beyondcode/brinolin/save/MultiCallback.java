/*
 * Implements many unrelated callback interfaces in one class, where the integer kind set at
 * construction picks which branch of each callback method runs and how the untyped target is cast.
 * A caller gives it a target and a kind, or uses a constructor that builds its own target, and
 * hands it to animation, event, billing, credential or save code, which then calls back
 * onComplete, onSuccess, onFailure, onAnimationFinished and the like. Several branches chain
 * further steps by making new callbacks that wrap this one with their own kind numbers, as in
 * fade-then-reel or animation-then-scale sequences. Pairing a kind with a method whose branch
 * expects another target type raises ClassCastException.
 */
package com.torrono.beyondcode.brinolin.save;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import androidx.credentials.Credential;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;

import app.callbacks.TowerEntranceStage;
import app.callbacks2.ActionCallback;
import app.cutscene.ClipSourceModern;
import app.cutscene.CutsceneAction;
import app.dispatch2.MoveListener;
import app.reel.ReelTask;
import app.stage.WalkingStage;
import app.text.Completable;
import app.text.GameHelper;

import app.music.MusicTrack;

import billing.BillingCallback;
import billing.CustomerInfoHandler;
import billing.OfferingsFetcher;
import billing.PurchaseOfferings;
import billing.PurchaseRequest;

import app.login.LoginTask;

import com.torrono.beyondcode.brinolin.battle.actor.ActionDispatcher;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.common.Navigable;
import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.dungeon.BattleResultDialog;
import com.torrono.beyondcode.brinolin.event.DispatchCallback;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;
import com.torrono.beyondcode.brinolin.dratatia.blacksmithgame.BlacksmithGameAssets;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.ClearingStageAssets;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.EventQuest00202;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00201;
import com.torrono.beyondcode.brinolin.stage.s64_homestead_house.EventQuest00503;
import com.torrono.beyondcode.brinolin.stage.s64_homestead_house.EventQuest00506;
import com.torrono.beyondcode.brinolin.stage.s65_chapel.Event6502A;
import com.torrono.crunchybit.alchemica.R;

import com.google.firebase.sessions.k_2;
import com.google.firebase.sessions.u0_2;
import com.google.firebase.sessions.w0_2;

import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import app.event.util.AppConstants;
import app.event.util.EasingFunction;

import effect.ParticleEmitter;

import entity.EventData;

import logging.ModuleConfig;
import factory.Singleton;

import handler.CallbackHandler;

import host.PropHost;
import host.SceneHost;

import identity.GoogleIdToken;
import identity.GoogleIdTokenParser;

import inject.Provider;
import inject.ProviderHolder;
import inject.ValueProvider;

import listener.ErrorListener;

import modifier.ScaleEffect;

import okhttp3.h0_2;

import org.andengine.util.color.Color;
import org.json.JSONObject;

import app.battle.control.BattleController;
import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.battle.control.TaskRunnable;

import session.SessionInfo;

import game.GameContext;

import sprite.AnimatedSprite;
import animation.AnimationListener;

import views.ActorHandler;
import views.ChildLayoutParams;
import widget.ScrollContainer;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import java.io.IOException;

public final class MultiCallback implements ResultCallback, ValueProvider, ActorHandler, ActionListener, AnimationListener,
        MoveListener, CallbackHandler, CredentialManagerCallback, ReceiveOfferingsCallback, Completable, Navigable {
    /**
     * Selects the branch in every method that switches on it; methods without a switch ignore it
     * and cast target to one fixed type.
     */
    public final int kind;
    /**
     * The object each branch acts on; its expected type depends on both kind and the method
     * called.
     */
    public final Object target;

    /**
     * Pairs a caller-supplied target with the kind that decides how each callback treats it.
     */
    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void resetFrame() {
    }

    private final void clearBuffer() {
    }

    private final void pauseTimer() {
    }

    private final void releaseLock() {
    }

    private final void showMessage(String str) {
    }

    private final void flushQueue() {
    }

    private final void closeStream() {
    }

    private final void dismissDialog() {
    }

    private final void refreshView() {
    }

    private final void scrollToTop() {
    }

    private final void hideOverlay() {
    }

    private final void stopAnimation() {
    }

    private final void saveState() {
    }

    private final void restoreState() {
    }

    private final void finishLoading() {
    }

    private final void selectIndex(int i) {
    }

    private final void noopFrameChange(AnimatedSprite sprite, int first, int second) {
    }

    private final void noopLoopFinish(AnimatedSprite sprite, int first, int second) {
    }

    private final void noopFrameStep(AnimatedSprite sprite, int first, int second) {
    }

    private final void noopLoopStep(AnimatedSprite sprite, int first, int second) {
    }

    private final void noopFrameEnd(AnimatedSprite sprite, int first, int second) {
    }

    private final void noopLoopEnd(AnimatedSprite sprite, int first, int second) {
    }

    private final void noopStart(AnimatedSprite sprite, int value) {
    }

    private final void noopRestart(AnimatedSprite sprite, int value) {
    }

    /**
     * Kind 7 builds its own target from the context: a module config holding the context, a
     * singleton around the default context and an easing-function use case built from that config,
     * all fed into a kind-7 dispatcher whose singleton is wrapped as a DispatchCallback.
     */
    public MultiCallback(Context activity) {
        this.kind = 7;
        ModuleConfig configBuilder = new ModuleConfig();
        configBuilder.context = activity;
        Singleton singleton = Singleton.of(AppConstants.defaultContext);
        EasingFunction useCase = new EasingFunction(configBuilder);
        // (nothing in the tree builds this kind-7 graph; the dispatcher takes its parts as target and extra)
        Singleton singleton2 = Singleton.of(new CallbackDispatcher(7, configBuilder, new Object[]{singleton, useCase}));
        this.target = Singleton.of(new DispatchCallback(singleton2, 7));
    }

    public MultiCallback(Uri sessionId, ClipDescription url, Uri expiresAt) {
        this.kind = 23;
        // API level 25 (Android 7.1) and later get ClipSourceModern; older releases get
        // CutsceneAction with the same three arguments.
        if (Build.VERSION.SDK_INT >= 25)
            this.target = new ClipSourceModern(
                    sessionId,
                    url,
                    expiresAt
            );
        else
            this.target = new CutsceneAction(
                    sessionId,
                    url,
                    expiresAt
            );
    }

    /**
     * Kind 3 holds an empty SparseIntArray, a map from int keys to int values.
     */
    public MultiCallback() {
        this.kind = 3;
        this.target = new SparseIntArray();
    }

    /**
     * Counts full blocks of blockSize among itemCount items by raising a fill counter and
     * resetting it at each full block. For a positive blockSize the counter ends below blockSize,
     * so the final test never adds one and the result is itemCount / blockSize; e.g. 8 items in
     * blocks of 3 reset twice, end with filled 2, and 2 + 1 > 3 is false, giving 2. With blockSize
     * 0 or less every item counts as a chunk and the final test adds one, so 3 items give 4.
     */
    public static int countChunks(int itemCount, int blockSize) {
        int chunks = 0;
        int filled = 0;
        for (int i = 0; i < itemCount; i++) {
            filled++;
            if (filled == blockSize) {
                chunks++;
                filled = 0;
            } else if (filled > blockSize) {
                chunks++;
                filled = 1;
            }
        }
        return (filled + 1 > blockSize) ? chunks + 1 : chunks;
    }

    @Override
    public final int getLeftGap(View view) {
        // Top edge of the child including its decoration inset and top margin, read from
        // ChildLayoutParams; a view with other layout params throws ClassCastException.
        return view.getTop() - ((ChildLayoutParams) view.getLayoutParams()).decorInsets.top - ((ChildLayoutParams) view.getLayoutParams()).topMargin;
    }

    @Override
    public final int getSize() {
        return ((ScrollContainer)this.target).getItemCount();
    }

    @Override
    public final void move(Direction direction) {
        ((PropHost)this.target).propHighlightSprite.hide();
    }

    @Override
    public final int getRemaining() {
        ScrollContainer container = (ScrollContainer)this.target;
        // Space left in the viewport past the current scroll offset; negative once the offset
        // exceeds viewportSize.
        return container.viewportSize - container.getScrollOffset();
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                // Kind 1 reads the holder's provider field as a SessionInfo without calling it.
                SessionInfo sessionInfo = (SessionInfo) ((ProviderHolder) this.target).provider;
                return new k_2(sessionInfo);
            default:
                // Every other kind asks the Provider for its value and wraps the result.
                w0_2 provided = (w0_2) ((Provider) this.target).get();
                return new u0_2(provided);
        }
    }

    @Override
    public final boolean isMoving() {
        // Constant for every kind, as are isBlocked and canMove.
        return true;
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite sprite, int first, int second) {
        switch (this.kind) {
            default:
        }
    }

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite sprite, int first, int second) {
        switch (this.kind) {
            default:
        }
    }

    @Override
    public final boolean isBlocked() {
        return true;
    }

    @Override
    public final boolean canMove(Direction direction) {
        return true;
    }

    @Override
    public final View getChildAt(int index) {
        return ((ScrollContainer)this.target).getItemView(index);
    }

    @Override
    public final int getRightGap(View view) {
        // Bottom edge of the child including its decoration inset and bottom margin.
        return view.getBottom() + ((ChildLayoutParams) view.getLayoutParams()).decorInsets.bottom + ((ChildLayoutParams) view.getLayoutParams()).bottomMargin;
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite sprite, int value) {
        switch (this.kind) {
            // Kind 9 reaches the clearing-stage assets through two dispatcher levels and plays the
            // ring sound once; onAnimationFinished then switches it to a loop.
            case 9:
                ((ClearingStageAssets)((CallbackDispatcher) ((ActionDispatcher) this.target).target).target).ringEffectSound.play();
                return;
            default:
        }
    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
            default:
        }
    }

    @Override
    public final void onComplete() {
        switch (this.kind) {
            case 5:
                // Kind 5 reads the quest's talkStep: at 1, setCounterAndRun is called with 24; any
                // other value, such as 0, is overwritten with 2 and nothing runs.
                EventQuest00503 quest00503 = (EventQuest00503)this.target;
                if (quest00503.talkStep.get() == 1) {
                    quest00503.setCounterAndRun(24, null);
                } else {
                    quest00503.talkStep.set(2);
                }
                return;
            case 6:
                // Kind 6 follows the same rule on stepCounter, passing 21 when it reads 1.
                EventQuest00506 quest00506 = (EventQuest00506)this.target;
                if (quest00506.stepCounter.get() == 1) {
                    quest00506.setCounterAndRun(21, null);
                } else {
                    quest00506.stepCounter.set(2);
                }
                return;
            case 8:
                ((GameContext) this.target).stageHud.getClass();
                GameHelper.instance.engine.post(new ReelTask(this, 27), false);
                return;
            case 10:
                ((EventQuest00202) this.target).advanceEvent(null);
                return;
            case 11:
                // Kind 11 clears the walking stage's dialogOpen flag, held in the dispatcher's
                // extra, before the event held as its target advances.
                CallbackDispatcher dispatcher = (CallbackDispatcher) this.target;
                ((WalkingStage)dispatcher.extra).dialogOpen = false;
                ((Event6502A)dispatcher.target).advanceEvent(null);
                return;
            case 19:
                // Kind 19 ignores target and uses the current GameContext, again checked for null
                // through getClass.
                GameContext shopScene = GameContext.instance;
                shopScene.getClass();
                // Fades for 0.75 seconds and passes a kind-8 callback on the same game context, so
                // the kind-8 branch above posts its reel task once the fade completes.
                minigame.MiniGameController.instance.screenFader.fadeToColorWithDuration(0.75F, true, Color.b, new MultiCallback(shopScene, 8)); // the mini game's own fader (the stage HUD does not tick under it)
                return;
            case 20:
                ((EventQuest00201) ((ParticleEmitter) this.target).event).advanceEvent(null);
                return;
            case 21:
                ((TowerEntranceStage)this.target).gnome.move(Direction.DOWN);
                return;
            case 22:
                ((MusicTrack)this.target).dispose();
                return;
            case 24:
                ((BattleScene)this.target).endBattle(false);
                return;
            case 26:
                ((BattleIntroScene)this.target).setupContent();
                return;
            default:
                // Any unlisted kind treats target as a BattleResultDialog: with no items it hides,
                // otherwise it refreshes the item slots, shows the sack-full message and clears
                // its busy flag.
                BattleResultDialog dialog = (BattleResultDialog)this.target;
                if (BattleResultDialog.hasNoItems()) {
                    dialog.hide();
                } else {
                    dialog.refreshItemSlots();
                    dialog.showSackFullMessage();
                    dialog.setBusy(false);
                }
        }
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite view) {
        switch (this.kind) {
            case 9:
                // Kind 9 turns the one-shot ring sound into a loop, hides the eye glow, scales the
                // second ripple sprite with a kind-11 EventCallback, plays the walkway sound and
                // starts the walkway animation.
                CallbackDispatcher animState = (CallbackDispatcher) ((ActionDispatcher) this.target).target;
                ((ClearingStageAssets)animState.target).ringEffectSound.loop();
                ClearingStageAssets assets = (ClearingStageAssets) animState.target;
                assets.eyeglowSprite.visible = false;
                assets.rippleSprites[1].addEffect(new ScaleEffect(2.0F, new EventCallback(this, 11), EasingFunction.sineOut(), 1));
                assets.walkwaySound.play();
                // Five walkway frames, 0 to 4, at 250 ms each, with a kind-9 DispatchCallback
                // wrapping this as listener.
                assets.walkwaySprite.animate(250L, new int[]{0, 1, 2, 3, 4}, 0, new DispatchCallback(this, 9));
                return;
            case 25:
                // Kind 25 saves the input layout, then plays the item actor's frames backward from
                // 5 to 0 at 75 ms each with a kind-21 DispatchCallback as listener.
                BattleController controller = (BattleController)this.target;
                controller.inputState.saveLayout();
                controller.itemActor.animate(75L, new int[]{5, 4, 3, 2, 1, 0}, 0, new DispatchCallback(this, 21));
                return;
            // Every other kind dismisses the scene of the SceneHost target.
            default:
                ((SceneHost)this.target).scene.dismiss();
        }
    }

    /**
     * For every kind, the offerings error's message goes to the fetcher's callback.
     */
    @Override
    public final void onError(PurchasesError e4) {
        ((OfferingsFetcher)this.target).callback.onFailure(e4.getMessage());
    }

    @Override
    public final void onFailure(String message) {
        switch (this.kind) {
            // Kind 0, the save path, ignores failures.
            case 0:
                break;
            case 15:
                // Kind 15 forwards to the customer-info handler's callback, skipping it when that
                // is null.
                ResultCallback callback = ((CustomerInfoHandler) ((billing.DispatchCallback) this.target).target).callback;
                if (callback != null)
                    callback.onFailure(message);
                break;
            case 16:
                // Kind 16 clears the loading flag before reporting, so the purchase state is no
                // longer loading when the error listener runs.
                billing.MultiCallback updater = (billing.MultiCallback) this.target;
                PurchaseOfferings.setLoading((PurchaseOfferings) updater.context, false);
                ((ErrorListener) updater.argument).onFailure(message);
                break;
            default:
                // Any other kind starts a new LoginTask in the background from the pending
                // request's offerings, context and callback together with the stored game id.
                PurchaseRequest request = (PurchaseRequest) ((billing.MultiCallback) this.target).context;
                GameHelper.runInBackground(new LoginTask((PurchaseOfferings) ((LoginTask) request.task).offerings, (Context) request.context, SaveManager.getMyGameId(), null, true, (ActionCallback) request.callback));
        }
    }

    @Override
    public final void onError(Throwable error) {
        // The error must be a GetCredentialException or the cast throws; any cause yields the same
        // generic link-account failure text.
        GetCredentialException credentialException = (GetCredentialException)error;
        ((ResultCallback)this.target).onFailure(GameHelper.getStringResource(R.string.mainmenu_change_login_link_account_fail_info));
    }

    @Override
    public final void onReceived(Offerings offerings) {
        PurchaseOfferings purchaseState = ((OfferingsFetcher)this.target).purchaseState;
        CustomerInfoHandler handler = ((OfferingsFetcher)this.target).callback;
        // No current offering gives the offering error, a current offering with no packages gives
        // the package error, and only a non-empty package list reports success with a null result.
        if (offerings.getCurrent() != null) {
            purchaseState.availablePackages = null;
            purchaseState.availablePackages = offerings.getCurrent().getAvailablePackages();
            if (!purchaseState.availablePackages.isEmpty()) {
                handler.onSuccess(null);

            } else {
                handler.onFailure(GameHelper.getStringResource(R.string.dialog_purchase_error_package));
            }
        } else {
            handler.onFailure(GameHelper.getStringResource(R.string.dialog_purchase_error_offering));
        }
    }

    @Override
    public final void onResult(Object result) {
        // Only a custom credential of the Google ID token type can succeed; any other credential
        // or type reports the generic failure text.
        GetCredentialResponse response = (GetCredentialResponse)result;
        ResultCallback callback = (ResultCallback)this.target;
        Credential credential = response.getCredential();
        if (credential instanceof CustomCredential) {
            if ("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL".equals(credential.getType())) {
                String subject = null;
                GoogleIdToken token = GoogleIdTokenParser.parseCredential(credential.getData());
                // An ID token is a JWT, header.payload.signature split at dots, so index 1 holds
                // the payload.
                String[] creds = token.idToken.split("\\.");
                // The token payload is base64url encoded
                byte[] decoded = Base64.decode(creds[1], Base64.URL_SAFE | Base64.NO_PADDING);

                // A parse error or a payload without a string "sub" claim leaves subject null and
                // leads to the failure branch.
                try {
                    JSONObject jObject = new JSONObject(new String(decoded, StandardCharsets.UTF_8));
                    subject = jObject.getString("sub");
                } catch (Exception ignored) {
                }

                String[] userInfo = null;
                // The second value sent on success is the token's displayName.
                String email = token.displayName;
                // Success needs both the subject and the display name; the callback then gets a
                // two-element String array in that order.
                if (subject != null && email != null) {
                    userInfo = new String[]{subject, email};
                }

                if (userInfo != null) {
                    callback.onSuccess(userInfo);
                } else {
                    callback.onFailure(GameHelper.getStringResource(R.string.mainmenu_change_login_link_account_fail_info));
                }

            } else {
                callback.onFailure(GameHelper.getStringResource(R.string.mainmenu_change_login_link_account_fail_info));
            }
        } else {
            callback.onFailure(GameHelper.getStringResource(R.string.mainmenu_change_login_link_account_fail_info));
        }
    }

    @Override
    public final void onStart() {
        // Kinds 5, 6, 8, 10 and 11 do nothing on start; kind 19 plays the watch tick with target
        // as BlacksmithGameAssets, while its onComplete branch uses the global game context
        // instead.
        switch (this.kind) {
            case 5:
            case 6:
            case 8:
            case 10:
            case 11:
                break;
            case 19:
                BlacksmithGameAssets assets = (BlacksmithGameAssets)this.target;
                assets.watchTickSound.play();
                break;
            default:
        }

    }

    @Override
    public final void onSuccess(Object result) {
        switch(this.kind) {
            case 0: {
                // Kind 0 writes all current parameters to the loader's slot; crypto and I/O
                // failures are only logged and the loader is not told.
                SaveSlotLoader loader = (SaveSlotLoader)this.target;
                int slot = loader.slot;

                try {
                    SaveManager.writeSave(GameHelper.instance.activity, slot, GeneralParameter.getAllParameters());
                } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IOException |
                         BadPaddingException | IllegalBlockSizeException e) {
                    Log.e("brinolin", "Failed to save in slot " + slot);
                }

                return;
            }
            case 15: {
                ResultCallback callback = ((CustomerInfoHandler) ((billing.DispatchCallback) this.target).target).callback;
                if (callback != null) {
                    callback.onSuccess(null);
                }

                return;
            }
            case 16: {
                // Kind 16 fetches consumables for the purchase state's game id and routes the
                // server answer through a kind-13 DispatchCallback wrapping this.
                PurchaseOfferings purchaseState = (PurchaseOfferings) ((billing.MultiCallback) this.target).context;
                DispatchCallback callback = new DispatchCallback(this, 13);
                ShopServerCall.getConsumables(purchaseState.getGameId(true), new BillingCallback(false, callback));
                return;
            }
            default: {
                // Any other kind makes a kind-15 DispatchCallback; when the billing callback's
                // argument is set, a kind-1 billing task holding this and that callback runs in
                // the background, otherwise the kind-15 callback succeeds at once.
                DispatchCallback callback = new DispatchCallback(this, 15);
                if ((h0_2) ((billing.MultiCallback) this.target).argument != null) {
                    GameHelper.runInBackground(new billing.MultiCallback(1, this, callback));
                } else {
                    callback.onSuccess(null);
                }
            }
        }
    }

    @Override
    public final void onStep(int step) {
        switch (this.kind) {
            // Kind 10 moves lucasActor right only at step 1; other steps do nothing.
            case 10:
                if (step == 1) {
                    ((EventQuest00202)this.target).lucasActor.move(Direction.RIGHT);
                }
                return;
            case 20:
                // Kind 20 at step 1 plays the door-close effect and hides the emitter's event
                // data.
                if (step == 1) {
                    CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
                    ((EventData) ((ParticleEmitter) this.target).data).setVisible(false);
                }
                return;
            default:
        }
    }

    @Override
    public final void update() {
        // Defers the work to the engine's update thread as a kind-2 TaskRunnable wrapping this, so
        // it runs on that thread and not the caller's.
        GameHelper.instance.engine.runOnUpdateThread(new TaskRunnable(this, 2), false);
    }
}
