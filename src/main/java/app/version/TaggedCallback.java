/*
 * Implements many listener interfaces in one final class, so one instance can be passed wherever
 * any of them is expected, with an integer tag picking the branch and a target object that each
 * method casts to the type that branch needs. The constructors choose the target: a content
 * provider client (tag 12), the application context (tag 5), a fresh AtomicInteger (tag 4), a
 * HashSet (any other tag given alone), or any caller-supplied object. Game callbacks (onComplete,
 * onFinished, onStart, onStep, onAnimationFinished) switch on the tag to drive scene changes,
 * quest steps and enemy turns. Library callbacks handle emoji loading, profile install results,
 * font provider queries and a Crashlytics startup step. Tag and target are both final, so the
 * pairing chosen at construction must match the methods later called, or a cast throws
 * ClassCastException.
 */
package app.version;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import androidx.emoji2.text.j_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.actor.path.MineEntranceStage;
import app.adcache.ActivityHolder;
import app.adnetwork.AdInfo;
import ads.AdLoadListener;
import app.ads.ActionWrapperB;
import app.zalnoBex.ActorStepCallback;
import app.zalnoBex.ZalnoBexQuestStage;
import app.dialog.ActionCallback;
import app.dialog.DelayedCallback;
import app.dispatch2.MoveListener;
import app.event.EventCallback;
import app.fonts.ContentQueryWrapper;
import app.fonts.ExecutorCloser;
import app.profile.ByteArrayTypeAdapter;
import app.reel.ReelScene;
import app.reel.ReelTransition;
import app.requestboard.ui.MenuScene;
import app.requestboard.ui.RequestBoardScene;
import settings.AppSettings;
import sprite.AnimatedSprite;
import animation.AnimationListener;
import game.GameContext;
import app.status.ActorStatusHolder;
import app.text.Completable;
import app.text.GameHelper;
import factory.TextureAtlasFactory;
import timer.DrawAction;
import timer.TimedAction;

import com.torrono.beyondcode.brinolin.battle.actor.AlrauneEnemy;
import com.torrono.beyondcode.brinolin.battle.actor.BlueBirdEnemy;
import com.torrono.beyondcode.brinolin.battle.actor.ChocoBrothersEnemy;
import com.torrono.beyondcode.brinolin.battle.actor.CrystalWolfEnemy;
import com.torrono.beyondcode.brinolin.battle.actor.CyclopsZombieEnemy;
import com.torrono.beyondcode.brinolin.battle.actor.DesertEnemy;
import com.torrono.beyondcode.brinolin.battle.actor.ElementTypeCompleteAction;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.FishManActor;
import com.torrono.beyondcode.brinolin.battle.actor.FoxActor;
import com.torrono.beyondcode.brinolin.battle.actor.GoblinAxeActor;
import com.torrono.beyondcode.brinolin.battle.actor.GoblinPaladin;
import com.torrono.beyondcode.brinolin.battle.actor.MultiFormEnemy;
import com.torrono.beyondcode.brinolin.battle.actor.VariantEnemy;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.DesertTavernStageAssets;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.EventQuest00504;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.EventQuest00505;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.HomesteadStageAssets;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import webview.provider.CrabShellAnimationListener;

/**
 * Multi-purpose callback; the tag selects which behaviour each callback method performs.
 */
public final class TaggedCallback implements Completable, ActionListener, j_2, ByteArrayTypeAdapter, SuccessContinuation, AdLoadListener, ContentQueryWrapper, AnimationListener, MoveListener, DrawAction {
    /**
     * Shared static slot; volatile makes a write on one thread visible to reads on other threads
     * without locking.
     */
    public static volatile TaggedCallback instance;
    /**
     * Selects the branch in every switch below; the same value means different things in different
     * methods, e.g. 15 drives both a tavern event advance in onComplete and the door-close step in
     * onStep.
     */
    public final int tag;
    /**
     * Untyped on purpose per branch: each method casts it to the type its tag expects, so the
     * object passed in must be of that type.
     */
    public final Object target;

    /**
     * General constructor: the caller is responsible for pairing the tag with a target of the
     * matching type.
     */
    public TaggedCallback(Object obj, int i10) {
        this.tag = i10;
        this.target = obj;
    }

    /**
     * Fixes tag 12 for the font-provider role; acquireUnstableContentProviderClient returns null
     * when no provider serves the Uri, which queryProvider and close both check for.
     */
    public TaggedCallback(Context context, Uri uri) {
        this.tag = 12;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Fixes tag 5 and keeps the application context rather than the one passed, so this object
     * does not hold a shorter-lived context alive.
     */
    public TaggedCallback(Context context) {
        this.tag = 5;
        this.target = context.getApplicationContext();
    }

    /**
     * Tag 4 gets a counter starting at 0; every other tag gets an empty HashSet, which
     * unmodifiableSnapshot later expects as the target.
     */
    public TaggedCallback(int i10) {
        this.tag = i10;
        switch (i10) {
            case 4:
                this.target = new AtomicInteger(0);
                return;
            default:
                this.target = new HashSet();
                return;
        }
    }

    private final void onEventA(AnimatedSprite animatedSprite, int i10, int i11) {
    }

    private final void onEventB(AnimatedSprite animatedSprite, int i10, int i11) {
    }

    private final void onEventC(AnimatedSprite animatedSprite, int i10, int i11) {
    }

    private final void onEventD(AnimatedSprite animatedSprite, int i10, int i11) {
    }

    private final void onEventE(AnimatedSprite animatedSprite, int i10, int i11) {
    }

    private final void onEventF(AnimatedSprite animatedSprite, int i10, int i11) {
    }

    private final void onEventG(AnimatedSprite animatedSprite, int i10, int i11) {
    }

    private final void onEventH(AnimatedSprite animatedSprite, int i10, int i11) {
    }

    private final void onEventSmallI(AnimatedSprite animatedSprite, int i10) {
    }

    private final void onEventSmallJ(AnimatedSprite animatedSprite, int i10) {
    }

    private final void onEventSmallK(AnimatedSprite animatedSprite, int i10) {
    }

    private final void onEventSmallL(AnimatedSprite animatedSprite, int i10) {
    }

    private final void onEventSmallM(AnimatedSprite animatedSprite, int i10) {
    }

    private final void onEventSmallN(AnimatedSprite animatedSprite, int i10) {
    }

    private final void onEventSmallO(AnimatedSprite animatedSprite, int i10) {
    }

    private final void onEventSmallP(AnimatedSprite animatedSprite, int i10) {
    }

    private final void onEventSmallQ(AnimatedSprite animatedSprite, int i10) {
    }

    private final void onEventSmallR(AnimatedSprite animatedSprite, int i10) {
    }

    private final void onEventSmallS(AnimatedSprite animatedSprite, int i10) {
    }

    private final void onPhaseT() {
    }

    private final void onPhaseU() {
    }

    private final void onPhaseV() {
    }

    private final void onPhaseW() {
    }

    private final void onPhaseX() {
    }

    private final void onPhaseY() {
    }

    private final void onPhaseZ() {
    }

    private final void onPhaseA0() {
    }

    private final void onPhaseB0(int i10) {
    }

    private final void onEventF2(AnimatedSprite sprite, int event, int stepsCompleted) {
    }

    private final void onEventG2(AnimatedSprite sprite, int event, int stepsCompleted) {
    }

    private final void onEventH2(AnimatedSprite sprite, int event, int stepsCompleted) {
    }

    private final void onEventK2(AnimatedSprite sprite, int event, int stepsCompleted) {
    }

    private final void onEventL2(AnimatedSprite sprite, int event, int stepsCompleted) {
    }

    private final void onEventN2(AnimatedSprite sprite, int event, int stepsCompleted) {
    }

    private final void onEventP2(AnimatedSprite sprite, int event, int stepsCompleted) {
    }

    private final void onEventQ2(AnimatedSprite sprite, int event, int stepsCompleted) {
    }

    private final void onEventU2(AnimatedSprite sprite, int event, int stepsCompleted) {
    }

    private final void onEventV2(AnimatedSprite sprite, int event, int stepsCompleted) {
    }

    private final void onEventW2(AnimatedSprite sprite, int event, int stepsCompleted) {
    }

    private final void onEventX2(AnimatedSprite sprite, int event, int stepsCompleted) {
    }

    private final void onEventY2(AnimatedSprite sprite, int event, int stepsCompleted) {
    }

    private final void onEventZ2(AnimatedSprite sprite, int event, int stepsCompleted) {
    }

    @Override
    public void a(TextureAtlasFactory textureAtlasFactory) {
        // Named thread factory so the loader thread can be told apart in thread dumps.
        androidx.emoji2.text.a_2 threadFactory = new androidx.emoji2.text.a_2("EmojiCompatInitializer");
        // Zero core threads, at most one worker, unbounded queue: queued tasks run one at a time,
        // and the worker exits after 15 seconds idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The executor itself is handed to the task along with this callback and the factory; the
        // trailing 0 is passed through unchanged.
        threadPoolExecutor.execute(new androidx.emoji2.text.l_2(this, textureAtlasFactory, threadPoolExecutor, 0));
    }

    @Override
    public void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Returns null in two cases: no client was acquired, or the remote call failed; otherwise the
     * caller owns the returned cursor and must close it.
     */
    @Override
    public Cursor queryProvider(Uri uri, String[] strArr, String[] strArr2) {
        Object obj = this.target;
        if (((ContentProviderClient) obj) == null) {
            return null;
        }
        try {
            // The selection "query = ?" binds strArr2 as its argument; no sort order and no
            // cancellation signal are passed.
            return ((ContentProviderClient) obj).query(uri, strArr, "query = ?", strArr2, null, null);
        } catch (RemoteException e6) {
            Log.w("FontsProvider", "Unable to query the content provider", e6);
            return null;
        }
    }

    /**
     * Releases the client held by the tag-12 constructor; a null client makes this a no-op, so
     * calling close after a failed acquire is harmless.
     */
    @Override
    public void close() {
        try {
            ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
            if (contentProviderClient == null) {
                return;
            }
            // ContentProviderClient implements AutoCloseable on newer platform levels, so there
            // the first branch runs; older levels fall through to release().
            if (contentProviderClient instanceof AutoCloseable) {
                ((AutoCloseable) contentProviderClient).close();
            } else if (contentProviderClient instanceof ExecutorService) {
                ExecutorCloser.close((ExecutorService) contentProviderClient);
            } else {
                contentProviderClient.release();
            }
        } catch (Throwable throwable) {
            // Rethrows whatever close raised, checked or not, without wrapping; the throw keyword
            // tells the compiler this statement never completes.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Maps a profile-install result code to its name, logs it, and reports the code back through
     * the receiver; the target must be a ProfileInstallReceiver.
     */
    @Override
    public void onInstallResult(int i10, Object obj) {
        String str;
        String str2 = "";
        switch (i10) {
            case 1:
                str2 = "RESULT_INSTALL_SUCCESS";
                str = str2;
                break;
            case 2:
                str2 = "RESULT_ALREADY_INSTALLED";
                str = str2;
                break;
            case 3:
                str2 = "RESULT_UNSUPPORTED_ART_VERSION";
                str = str2;
                break;
            case 4:
                str2 = "RESULT_NOT_WRITABLE";
                str = str2;
                break;
            case 5:
                str2 = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                str = str2;
                break;
            case 6:
                str2 = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                str = str2;
                break;
            case 7:
                str2 = "RESULT_IO_EXCEPTION";
                str = str2;
                break;
            case 8:
                str2 = "RESULT_PARSE_EXCEPTION";
                str = str2;
                break;
            // The default sits before cases 10 and 11 in source, but switch order does not matter:
            // codes such as 9 or 12 still land here and log an empty message.
            default:
                str = str2;
                break;
            case 10:
                str2 = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                str = str2;
                break;
            case 11:
                str2 = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                str = str2;
                break;
        }
        // Codes 6, 7 and 8 are logged at error level with obj cast to Throwable, so obj must be a
        // Throwable or null for those codes; e.g. 7 logs "RESULT_IO_EXCEPTION" with the exception,
        // while 1 logs "RESULT_INSTALL_SUCCESS" at debug level.
        if (i10 == 6 || i10 == 7 || i10 == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i10);
    }

    /**
     * Returns a read-only view of the target set, not a copy, so later additions show through; the
     * lock only covers creating the view, so callers iterating it while others add must
     * synchronize on the same set themselves.
     */
    public Set unmodifiableSnapshot() {
        Set unmodifiableSet;
        synchronized (((HashSet) this.target)) {
            unmodifiableSet = Collections.unmodifiableSet((HashSet) this.target);
        }
        return unmodifiableSet;
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int i10, int i11) {
        int i12 = this.tag;
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int i10, int i11) {
        int i12 = this.tag;
    }

    /**
     * Target must be the homestead stage assets; each time the timer fires, the bell sprite plays
     * animation 2.
     */
    @Override
    public void onTimePassed(TimedAction timedAction) {
        ((HomesteadStageAssets) this.target).bellSprite.playAnimation(2);
    }

    @Override
    public void onAnimationStarted(AnimatedSprite animatedSprite, int i10) {
        int i11 = this.tag;
    }

    /**
     * Target is an ActionWrapperB whose owner, adInfo and adapter fields carry the holder, the ad
     * and the adapter; the adapter is registered under the ad's id once loading succeeds.
     */
    @Override
    public void onAdLoaded() {
        ActionWrapperB actionWrapperB = (ActionWrapperB) this.target;
        ActivityHolder activityHolder = (ActivityHolder) actionWrapperB.owner;
        AdInfo adInfo = (AdInfo) actionWrapperB.adInfo;
        ActorStatusHolder actorStatusHolder = (ActorStatusHolder) actionWrapperB.adapter;
        activityHolder.adapters.put(adInfo.id, actorStatusHolder);
    }

    @Override
    public void onComplete() {
        switch (this.tag) {
            case 1:
                ((ReelTransition) this.target).setupContent();
                break;
            // Tag 2 reaches the stage through the DelayedCallback's owner, then silences both
            // sounds and resets the pulse timer.
            case 2:
                MineEntranceStage mineEntranceStage = (MineEntranceStage) ((DelayedCallback) this.target).owner;
                mineEntranceStage.loopSound.stop();
                mineEntranceStage.tickSound.stop();
                mineEntranceStage.pulseTimer.reset();
                break;
            // Plays stage animation 7 with no listener attached.
            case 3:
                ((MineEntranceStage) this.target).playAnimation(7, null);
                break;
            case 7:
                ((EventQuest00401) this.target).advanceEvent(null);
                break;
            // Tag 8 unwraps an ActorStepCallback to reach the quest stage before stopping its
            // repeating knock sound.
            case 8:
                ((ZalnoBexQuestStage) ((ActorStepCallback) this.target).target).knockRepeatSound.deactivate();
                break;
            case 9:
                ((EventQuest00504) this.target).finished.set(true);
                break;
            case 14:
                ((MenuScene) this.target).setupContent();
                break;
            // A different EventQuest00401 from the desert-town one used by tag 7; this one sits in
            // the tavern package and is reached through the EventCallback's event field.
            case 15:
                ((com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.EventQuest00401) ((EventCallback) this.target).event).advanceEvent(null);
                break;
            // If the clock state is 2, runs counter step 11; otherwise records state 1. For
            // example, state 0 becomes 1, while state 2 triggers setCounterAndRun(11, null).
            case 16:
                EventQuest00505 eventQuest00505 = (EventQuest00505) this.target;
                if (eventQuest00505.clockState.get() == 2) {
                    eventQuest00505.setCounterAndRun(11, null);
                    break;
                } else {
                    eventQuest00505.clockState.set(1);
                    break;
                }
            // Resets the wolf's turn first, then calls the static element swap.
            case 22:
                ((CrystalWolfEnemy) this.target).resetTurn();
                FoxActor.swapElements();
                break;
            // Every other tag, including 26, expects an ActionCallback wrapping a
            // CrabShellAnimationListener wrapping an ElementTypeCompleteAction; slot is 1-based,
            // so it must be at least 1. With elementCount 3, slot 1 reads resistElementTypes[0]
            // and passes true; slot 3 reads index 2 and passes false, marking the last element. A
            // new tag-26 listener wrapping this callback is chained onto the spell.
            default:
                ElementTypeCompleteAction elementTypeCompleteAction = (ElementTypeCompleteAction) ((CrabShellAnimationListener) ((ActionCallback) this.target).target).target;
                elementTypeCompleteAction.owner.castElementSpell(elementTypeCompleteAction.slot, 0.6f, elementTypeCompleteAction.resistElementTypes[elementTypeCompleteAction.slot - 1], elementTypeCompleteAction.elementCount != elementTypeCompleteAction.slot, new CrabShellAnimationListener(this, 26));
                break;
        }
    }

    /**
     * Only tag 7 acts, moving the walking stage to a fixed position; tags 2, 3 and all others
     * return without doing anything.
     */
    @Override
    public void onStart() {
        switch (this.tag) {
            case 2:
            case 3:
                return;
            case 7:
                GameContext.instance.walkingStage.setPosition(1632.0f, 1744.0f);
                return;
            default:
                return;
        }
    }

    @Override
    public void onStep(int i10) {
        int i11 = this.tag;
        // Reacts only for tag 15 on step 1: hides the tavern overlay and plays the door-close
        // effect; any other tag or step is ignored.
        if (i11 == 15 && i10 == 1) {
            ((DesertTavernStageAssets) ((EventCallback) this.target).assets).overlayRect.setVisible(false);
            CommonEffectType commonAssets$CommonEffectType = CommonEffectType.DOOR_CLOSE;
            CommonAssets.getEffect(commonAssets$CommonEffectType).play();
        }
    }

    /**
     * Tag 13 hides the target sprite. Every other tag casts the target to one enemy class and
     * resets its turn only once its actionDone flag is set. A target of the wrong class throws
     * before the flag is read.
     */
    @Override
    public void onAnimationFinished(AnimatedSprite animatedSprite) {
        switch (this.tag) {
            case 13:
                ((AnimatedSprite) this.target).setVisible(false);
                return;
            case 18:
                EnemyAbstract enemyAbstract = (AlrauneEnemy) this.target;
                if (enemyAbstract.actionDone) {
                    enemyAbstract.resetTurn();
                    return;
                }
                return;
            case 19:
                EnemyAbstract enemyAbstract2 = (BlueBirdEnemy) this.target;
                if (enemyAbstract2.actionDone) {
                    enemyAbstract2.resetTurn();
                    return;
                }
                return;
            case 20:
                EnemyAbstract enemyAbstract3 = (DesertEnemy) this.target;
                if (enemyAbstract3.actionDone) {
                    enemyAbstract3.resetTurn();
                    return;
                }
                return;
            case 21:
                EnemyAbstract enemyAbstract4 = (ChocoBrothersEnemy) this.target;
                if (enemyAbstract4.actionDone) {
                    enemyAbstract4.resetTurn();
                    return;
                }
                return;
            case 23:
                EnemyAbstract enemyAbstract5 = (VariantEnemy) this.target;
                if (enemyAbstract5.actionDone) {
                    enemyAbstract5.resetTurn();
                    return;
                }
                return;
            case 24:
                EnemyAbstract enemyAbstract6 = (CyclopsZombieEnemy) this.target;
                if (enemyAbstract6.actionDone) {
                    enemyAbstract6.resetTurn();
                    return;
                }
                return;
            case 25:
                EnemyAbstract enemyAbstract7 = (MultiFormEnemy) this.target;
                if (enemyAbstract7.actionDone) {
                    enemyAbstract7.resetTurn();
                    return;
                }
                return;
            case 26:
                EnemyAbstract enemyAbstract8 = (FishManActor) this.target;
                if (enemyAbstract8.actionDone) {
                    enemyAbstract8.resetTurn();
                    return;
                }
                return;
            case 27:
                EnemyAbstract enemyAbstract9 = (GoblinAxeActor) this.target;
                if (enemyAbstract9.actionDone) {
                    enemyAbstract9.resetTurn();
                    return;
                }
                return;
            // Any tag not listed, including 22, expects a GoblinPaladin target.
            default:
                EnemyAbstract enemyAbstract10 = (GoblinPaladin) this.target;
                if (enemyAbstract10.actionDone) {
                    enemyAbstract10.resetTurn();
                    return;
                }
                return;
        }
    }

    /** The background step GameHelper.runInBackground runs before onComplete: the same work as onFinished. */
    @Override
    public void update() {
        onFinished();
    }

    /**
     * Tag 1 switches to the reel scene; every other tag switches to the request board. Both
     * branches stop all sounds first, load the new scene's resources, show it, and only then
     * finish the old transition.
     */
    public void onFinished() {
        switch (this.tag) {
            case 1:
                CommonAssets.stopAll();
                ReelScene reelScene = ReelScene.instance;
                // Copies the scene type from the static field on the transition class before
                // loading, so the scene loads for that type.
                reelScene.sceneType = ReelTransition.sceneType;
                GameHelper gameHelper = GameHelper.instance;
                reelScene.resources.load(gameHelper.engine, gameHelper.activity);
                ReelScene.instance.show();
                ((ReelTransition) this.target).finishTransition();
                return;
            default:
                CommonAssets.stopAll();
                RequestBoardScene requestBoardScene = RequestBoardScene.instance;
                requestBoardScene.sceneType = MenuScene.sceneType;
                GameHelper gameHelper2 = GameHelper.instance;
                // The board loads whichever stage StageParameter names, with the load setting and
                // load option taken from GeneralParameter; the true flag is passed through
                // unchanged.
                requestBoardScene.boardLoader.load(StageParameter.instance.stageToLoad, GeneralParameter.instance.getLoadSetting(), true, GeneralParameter.instance.getLoadOption(), gameHelper2.engine, gameHelper2.activity);
                RequestBoardScene.instance.show();
                ((MenuScene) this.target).finishTransition();
                return;
        }
    }

    /**
     * Continuation run once app settings resolve; target is a dialog TaggedCallback whose owner
     * field holds the Crashlytics core.
     */
    @Override
    public Task then(Object obj) {
        AppSettings appSettings = (AppSettings) obj;
        app.dialog.TaggedCallback taggedCallback = (app.dialog.TaggedCallback) this.target;
        // A null settings result is logged and the chain still continues, with a completed task
        // holding null instead of a failure.
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.forResult(null);
        }
        com.google.firebase.crashlytics.internal.common.a_2 core = (com.google.firebase.crashlytics.internal.common.a_2) taggedCallback.owner;
        com.google.firebase.crashlytics.internal.common.a_2 coreRef = (com.google.firebase.crashlytics.internal.common.a_2) taggedCallback.owner;
        // The core's static step runs before its members are used for sending.
        com.google.firebase.crashlytics.internal.common.a_2.a(core);
        coreRef.m.s(null, coreRef.e.a);
        coreRef.q.trySetResult(null);
        // Both paths return an already-completed task holding null, so nothing downstream waits on
        // further work here.
        return Tasks.forResult(null);
    }

    // Rethrows a checked exception (e.g. from AutoCloseable.close()) without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable propagates
        // as itself; callers write throw sneakyThrow(...) so the compiler sees that the statement
        // ends there.
        throw (T) thrown;
    }
}
