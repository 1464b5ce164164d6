/*
 * Packs many unrelated listener, adapter and provider roles into one object: the constructor fixes
 * an integer kind, and each callback method either switches on kind or assumes one layout, casting
 * target and payload to the types that layout stores. Game callbacks (onStart, onComplete, onStep,
 * onAnimationFinished, onTimePassed) advance quest events, center and hide walking stages, toggle
 * sprites and rotate an actor around a facing. Network callbacks turn okhttp results into retrofit
 * responses and forward them to the retrofit callback in target. loadBackendFactory reads backend
 * names from service metadata once and caches the map in payload. applyWorkState mirrors work
 * states into live data and a future. A caller must use the constructor whose layout matches the
 * methods it will call, or the casts fail.
 */
package app.dispatch2;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.util.Log;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;
import androidx.work.Operation;
import androidx.work.impl.utils.futures.SettableFuture;
import sprite.AnimatedSprite;
import animation.AnimationListener;
import app.bridge.MultiRoleAdapter;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.drawer.tabs.DecorChangeScreenType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.TribesElderActor;
import com.torrono.beyondcode.brinolin.stage.s00_colorback.EventQuest00101;
import com.torrono.beyondcode.brinolin.stage.s00_colorback.EventQuest00201;
import com.torrono.beyondcode.brinolin.stage.s00_colorback.EventQuest00301;
import com.torrono.beyondcode.brinolin.stage.s00_colorback.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s00_colorback.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s00_colorback.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s00_colorback.EventQuest00404;
import com.torrono.beyondcode.brinolin.stage.s00_colorback.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s25_grave_entrance.EventQuest08803;
import com.torrono.beyondcode.brinolin.stage.s52_desert_clearing_puzzle.EventQuest00405;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.common.internal.Preconditions;
import app.dialog2.ChainedManEndStage;
import app.dialog2.ChainedManStage;
import app.doll.ui.DecorChangePanel2;
import modifier.ScaleEffect;
import holder.ContextHolder;
import inject.InstanceSource;
import runtime.ContextBinding;
import scheduling.TaskOwner;
import scripting.ActorCallback;
import app.shore.ShoreStage;
import app.stage.DungeonScene;
import game.GameContext;
import stage.StageCallback;
import app.stage.WalkingStage;
import timer.DrawAction;
import timer.TimedAction;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Shared callback whose behaviour is selected by {@code kind}; {@code target} and {@code payload}
 * hold the objects the selected behaviour works on.
 */
public final class TaggedCallback implements AnimationListener, ActionListener, MoveListener,
        Operation, DrawAction, InstanceSource, retrofit2.CallAdapter, retrofit2.Callback, okhttp3.Callback {
    /**
     * Fixed at construction; selects the branch in onStart, onComplete, onStep and
     * onAnimationFinished, with unknown values falling to each default branch.
     */
    public final int kind;
    /**
     * What this holds depends on kind: a stage, a callback, a context, an executor, live data and
     * so on; mutable so lazy results can be stored.
     */
    public Object target;
    /**
     * Second per-kind slot; loadBackendFactory also uses it as its cache, so null there means "not
     * loaded yet".
     */
    public Object payload;

    /**
     * The boolean is not read, so this differs from the three-argument form only in taking target
     * before payload.
     */
    public TaggedCallback(int kind, Object target, Object payload, boolean obsolete) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Argument order is payload then target, the reverse of the four-argument constructor;
     * swapping them breaks every cast in the matching branch.
     */
    public TaggedCallback(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    public TaggedCallback(ActorCallback actorCallback) {
        kind = 3;
        payload = actorCallback;
    }

    /**
     * The live data in target and the future in payload must both exist before applyWorkState
     * runs, since it casts and uses both; the instance starts in the IN_PROGRESS state.
     */
    public TaggedCallback() {
        kind = 10;
        target = new MutableLiveData();
        payload = new SettableFuture();
        applyWorkState(Operation.IN_PROGRESS);
    }

    /**
     * Only the non-null check uses the owner; it is not stored, so target holds the executor and
     * payload the scheduler.
     */
    public TaggedCallback(TaskOwner adapterRef, Executor executor, ScheduledExecutorService scheduler) {
        kind = 8;
        TaskOwner checkedRef = Preconditions.checkNotNull(adapterRef);
        this.target = executor;
        this.payload = scheduler;
    }

    /**
     * Leaving payload null makes the first loadBackendFactory call read the metadata.
     */
    public TaggedCallback(Context context) {
        kind = 25;
        payload = null;
        target = context;
    }

    /**
     * Attaches a watcher to the field, keeps it in payload, and installs the shared editable
     * factory on the field.
     */
    public TaggedCallback(EditText editText) {
        kind = 9;
        target = editText;
        centerPropSpritesB.EditTextWatcher watcher = new centerPropSpritesB.EditTextWatcher(editText);
        payload = watcher;
        editText.addTextChangedListener(watcher);
        // Lazily create the shared editable factory.
        if (centerPropSpritesB.EditableFactory.instance == null) {
            // Second null check inside the lock keeps two racing threads from each building and
            // publishing a factory; only the first one to take the lock creates it.
            synchronized (centerPropSpritesB.EditableFactory.lock) {
                if (centerPropSpritesB.EditableFactory.instance == null) {
                    centerPropSpritesB.EditableFactory factory = new centerPropSpritesB.EditableFactory();
                    // Failure to find the class is swallowed, so the factory is still published
                    // and installed, with watcherClass left unset.
                    try {
                        centerPropSpritesB.EditableFactory.watcherClass = Class.forName(
                                "android.text.DynamicLayout$ChangeWatcher", false,
                                centerPropSpritesB.EditableFactory.class.getClassLoader());
                    } catch (Throwable ignored) {
                    }
                    centerPropSpritesB.EditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(centerPropSpritesB.EditableFactory.instance);
    }

    private final void dispatchFirst(AnimatedSprite sprite, int value, int otherValue) {
    }

    private final void dispatchSecond(AnimatedSprite sprite, int value, int otherValue) {
    }

    private final void dispatchThird(AnimatedSprite sprite, int value, int otherValue) {
    }

    private final void dispatchFourth(AnimatedSprite sprite, int value, int otherValue) {
    }

    private final void dispatchFifth(AnimatedSprite sprite, int value) {
    }

    private final void dispatchSixth(AnimatedSprite sprite, int value) {
    }

    private final void resetState() {
    }

    private final void releaseState() {
    }

    private final void clearState() {
    }

    private final void setMode(int value) {
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable t) {
        ((ExecutorCallbackCall) payload).callbackExecutor.execute(
                new androidx.emoji2.text.l_2(this, (retrofit2.Callback) target, t, 12));
    }

    /**
     * Returns a new factory for the backend name, or null when the name is unknown or the class
     * cannot be built; every error path logs a warning instead of throwing.
     */
    public CctBackendFactory loadBackendFactory(String name) {
        // Any non-null map, including the empty one stored on failure, counts as loaded, so
        // metadata is read at most once per instance.
        if (((Map) payload) == null) {
            BaseBundle metadata;
            Context context = (Context) target;
            try {
                PackageManager packageManager = context.getPackageManager();
                // Missing manager, missing service info and unknown component all end with null
                // metadata, which the next step turns into an empty map.
                if (packageManager == null) {
                    Log.w("BackendRegistry",
                            "Context has no PackageManager.");
                    metadata = null;
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(
                            new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo == null) {
                        Log.w("BackendRegistry",
                                "TransportBackendDiscovery has no service info.");
                        metadata = null;
                    } else {
                        metadata = serviceInfo.metaData;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
                metadata = null;
            }
            Map backends;
            if (metadata == null) {
                Log.w("BackendRegistry",
                        "Could not retrieve metadata, returning empty list of transport backends.");
                backends = Collections.EMPTY_MAP;
            } else {
                HashMap backendMap = new HashMap();
                // Only String values under keys starting "backend:" count; the eight-character
                // prefix is cut off to give the class name. Example: key
                // "backend:org.example.Factory" with value "cct, cct2" maps both "cct" and "cct2"
                // to "org.example.Factory".
                for (String key : metadata.keySet()) {
                    Object value = metadata.get(key);
                    if ((value instanceof String) && key.startsWith("backend:")) {
                        // The -1 limit keeps trailing empty pieces, which the isEmpty check below
                        // then skips, so "a,,b," yields only "a" and "b".
                        for (String entry : ((String) value).split(",", -1)) {
                            String strip = entry.trim();
                            if (!strip.isEmpty()) {
                                backendMap.put(strip, key.substring(8));
                            }
                        }
                    }
                }
                backends = backendMap;
            }
            // Cached in payload; later calls skip straight to the lookup.
            payload = backends;
        }
        String className = (String) ((Map) payload).get(name);
        if (className == null) {
            return null;
        }
        try {
            // Requires a public no-argument constructor and a class assignable to
            // CctBackendFactory; a class of another type makes asSubclass throw
            // ClassCastException, which none of the handlers below catch.
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
            return null;
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            return null;
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            return null;
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
            return null;
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
            return null;
        }
    }

    @Override
    public Type responseType() {
        return (Type) target;
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        ((ExecutorCallbackCall) payload).callbackExecutor.execute(
                new androidx.emoji2.text.l_2(this, (retrofit2.Callback) target, response, 11));
    }

    @Override
    public Object adapt(retrofit2.Call call) {
        // A null executor returns the call unchanged; otherwise the call is wrapped so its
        // callbacks go through that executor.
        Executor executor = (Executor) payload;
        return executor == null ? call : new ExecutorCallbackCall(executor, call);
    }

    @Override
    public Object get() {
        Context context = (Context) ((ContextHolder) target).value;
        Object obj = ((MultiRoleAdapter) payload).get();
        return new ContextBinding(context, (ActorCallback) obj);
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite sprite, int value, int otherValue) {
        int currentKind = kind;
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite sprite, int value, int otherValue) {
        int currentKind = kind;
    }

    @Override
    public void onTimePassed(TimedAction action) {
        ActorAbstract actorAbstract = (ActorAbstract) target;
        EventQuest00405 quest = (EventQuest00405) payload;
        actorAbstract.faceTowards(quest.facing.getOpposite());
        actorAbstract.setPosition(actorAbstract.getBubbleXFromSelf(quest.facing), actorAbstract.getBubbleYFromSelf(quest.facing));
        // Turn the facing a quarter step for the next call.
        switch (quest.facing) {
            case DOWN:
                quest.facing = Direction.RIGHT;
                return;
            case RIGHT:
                quest.facing = Direction.UP;
                return;
            case UP:
                quest.facing = Direction.LEFT;
                return;
            case LEFT:
                quest.facing = Direction.DOWN;
                return;
            default:
                return;
        }
    }

    @Override
    public void onAnimationStarted(AnimatedSprite sprite, int value) {
        int currentKind = kind;
    }

    @Override
    public void onComplete() {
        switch (kind) {
            // Notifies the dispatcher before switching the current room to the stage in payload.
            case 2:
                ((com.torrono.beyondcode.brinolin.common.CallbackDispatcher) target).onComplete();
                DungeonScene.instance.setCurrentRoom((WalkingStage) payload);
                return;
            case 5:
                DrawerScene.instance.drawer.setOpened(false);
                return;
            case 6:
                ((EventQuest08803) payload).advanceEvent(null);
                return;
            case 7:
                // Shows the first bubble and starts a 0.3 scale effect whose completion callback
                // is a StageCallback built from this object with tag 4.
                ShoreStage shoreStage = (ShoreStage) target;
                shoreStage.bubbles[0].setVisible(true);
                shoreStage.bubbles[0].addEffect(new ScaleEffect(0.3f, new StageCallback(this, 4), 0));
                return;
            case 11:
                ((EventQuest00101) payload).advanceEvent(null);
                return;
            case 12:
                ((EventQuest00201) payload).advanceEvent(null);
                return;
            case 13:
                ((EventQuest00301) payload).advanceEvent(null);
                return;
            case 14:
                ((EventQuest00401) payload).advanceEvent(null);
                return;
            case 15:
                ((EventQuest00402) payload).advanceEvent(null);
                return;
            case 16:
                ((EventQuest00403) payload).advanceEvent(null);
                return;
            case 17:
                ((EventQuest00404) payload).advanceEvent(null);
                return;
            case 18:
                ((com.torrono.beyondcode.brinolin.stage.s00_colorback.EventQuest00405) payload).advanceEvent(null);
                return;
            case 19:
                ((EventQuest00501) payload).advanceEvent(null);
                return;
            case 20:
                ((com.torrono.beyondcode.brinolin.common.CallbackDispatcher) target).onComplete();
                return;
            case 21:
                // A null listener is allowed here and simply skipped.
                ActionListener actionListener = (ActionListener) target;
                if (actionListener != null) {
                    actionListener.onComplete();
                    return;
                }
                return;
            case 22:
                ((com.torrono.beyondcode.brinolin.common.CallbackDispatcher) target).onComplete();
                return;
            // Every kind not listed, including 0, 3 and 8, lands here and casts payload to the
            // desert clearing quest, so using this method with those kinds needs that payload.
            default:
                ((com.torrono.beyondcode.brinolin.stage.s52_desert_clearing_puzzle.EventQuest00403) payload).advanceEvent(null);
                return;
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        try {
            ((retrofit2.Callback) target).onFailure((retrofit2.Call) payload, e);
        } catch (Throwable th) {
            throwIfFatal(th);
            th.printStackTrace();
        }
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        retrofit2.Response response2;
        retrofit2.Callback callback = (retrofit2.Callback) target;
        retrofit2.Call okHttpCall = (retrofit2.Call) payload;
        try {
            // Success or error is chosen from the status code; either way the raw body is passed
            // in unconverted.
            response2 = response.isSuccessful() ? retrofit2.Response.success(response.body(), response) : retrofit2.Response.error(response.body(), response);
        } catch (Throwable th) {
            // Fatal errors escape; any other conversion failure goes to onFailure instead of
            // onResponse, and the method returns so the callback hears about the call exactly
            // once.
            throwIfFatal(th);
            try {
                callback.onFailure(okHttpCall, th);
            } catch (Throwable th2) {
                throwIfFatal(th2);
                th2.printStackTrace();
            }
            return;
        }
        // Conversion succeeded, so the callback gets the response; its own non-fatal errors are
        // only printed.
        try {
            callback.onResponse(okHttpCall, response2);
        } catch (Throwable th3) {
            throwIfFatal(th3);
            th3.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        switch (kind) {
            case 2:
                break;
            case 5:
                // Records the chosen screen type, shows the background only for COUNTER, and
                // activates the decor change screen.
                DecorChangePanel2 panel = (DecorChangePanel2) payload;
                DecorChangeScreenType screenType = (DecorChangeScreenType) target;
                DrawerParameter.instance.activeDecorChangeScreenType = screenType;
                boolean counter = screenType == DecorChangeScreenType.COUNTER;
                entity.Entity background = panel.backgroundPanel;
                background.visible = counter;
                if (counter) {
                    // COUNTER places the background at (81, 81); any other type hides it and parks
                    // it at the fixed far-negative coordinates.
                    background.setPosition(81.0f, 81.0f);
                } else {
                    background.setPosition(-2.14748365E9f, -2.14748365E9f);
                }
                DrawerScene.instance.decorChangeScreen.setActive(true);
                return;
            case 11:
                // Centers the stage in an 800 by 480 area; a 200 by 100 stage lands at
                // ((800-200)*0.5, (480-100)*0.5) = (300, 190). It is refreshed and then hidden.
                WalkingStage stage6 = (WalkingStage) target;
                stage6.setPosition((800.0f - stage6.getWidth()) * 0.5f,
                        (480.0f - stage6.getHeight()) * 0.5f);
                stage6.refresh();
                stage6.visible = false;
                // falls through
            case 6:
            case 7:
                return;
            case 12:
                WalkingStage stage7 = (WalkingStage) target;
                stage7.setPosition((800.0f - stage7.getWidth()) * 0.5f,
                        (480.0f - stage7.getHeight()) * 0.5f);
                stage7.refresh();
                stage7.visible = false;
                return;
            case 13:
                WalkingStage stage8 = (WalkingStage) target;
                stage8.setPosition((800.0f - stage8.getWidth()) * 0.5f,
                        (480.0f - stage8.getHeight()) * 0.5f);
                stage8.refresh();
                stage8.visible = false;
                // Besides centering and hiding, makes this stage active and sets the dungeon's
                // current room from the game context's walking stage, which is read after
                // setActiveStage runs.
                GameContext.instance.setActiveStage(stage8);
                DungeonScene.instance.setCurrentRoom(GameContext.instance.walkingStage);
                return;
            case 14:
                WalkingStage stage9 = (WalkingStage) target;
                stage9.setPosition((800.0f - stage9.getWidth()) * 0.5f,
                        (480.0f - stage9.getHeight()) * 0.5f);
                stage9.refresh();
                stage9.visible = false;
                return;
            case 15:
                WalkingStage stage10 = (WalkingStage) target;
                stage10.setPosition((800.0f - stage10.getWidth()) * 0.5f,
                        (480.0f - stage10.getHeight()) * 0.5f);
                stage10.refresh();
                stage10.visible = false;
                return;
            case 16:
                WalkingStage stage11 = (WalkingStage) target;
                stage11.setPosition((800.0f - stage11.getWidth()) * 0.5f,
                        (480.0f - stage11.getHeight()) * 0.5f);
                stage11.refresh();
                stage11.visible = false;
                return;
            case 17:
                WalkingStage stage12 = (WalkingStage) target;
                stage12.setPosition((800.0f - stage12.getWidth()) * 0.5f,
                        (480.0f - stage12.getHeight()) * 0.5f);
                stage12.refresh();
                stage12.visible = false;
                return;
            case 18:
                WalkingStage stage13 = (WalkingStage) target;
                stage13.setPosition((800.0f - stage13.getWidth()) * 0.5f,
                        (480.0f - stage13.getHeight()) * 0.5f);
                stage13.refresh();
                stage13.visible = false;
                // Same as kind 13: activation must come before the room update that reads the
                // context's walking stage.
                GameContext.instance.setActiveStage(stage13);
                DungeonScene.instance.setCurrentRoom(GameContext.instance.walkingStage);
                return;
            case 19:
                WalkingStage stage14 = (WalkingStage) target;
                stage14.setPosition((800.0f - stage14.getWidth()) * 0.5f,
                        (480.0f - stage14.getHeight()) * 0.5f);
                stage14.refresh();
                stage14.visible = false;
                return;
            case 20:
                ((ChainedManStage) payload).sprite.setVisible(true);
                return;
            // A null listener is skipped, but the sprite in payload is hidden either way.
            case 21:
                ActionListener actionListener = (ActionListener) target;
                if (actionListener != null) {
                    actionListener.onStart();
                }
                ((ChainedManStage) payload).sprite.setVisible(false);
                return;
            case 22:
                ((ChainedManEndStage) payload).sprite.setVisible(true);
                return;
            // Kinds without their own case, including 2, only turn the stage in target to face
            // down.
            default:
                WalkingStage stage = (WalkingStage) target;
                stage.setFacing(Direction.DOWN, true);
                return;
        }
    }

    @Override
    public void onStep(int value) {
        // Only kind 6 reacts, and only on step 0, turning the stage to face up; all other kinds
        // and steps do nothing.
        switch (kind) {
            case 6:
                if (value == 0) {
                    ((WalkingStage) target).setFacing(Direction.UP, true);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onAnimationFinished(AnimatedSprite sprite) {
        // Kind 0 only notifies the dispatcher; every other kind first makes the elder in payload
        // stand facing down, then notifies.
        switch (kind) {
            case 0:
                ((com.torrono.beyondcode.brinolin.common.CallbackDispatcher) target).onComplete();
                return;
            default:
                ((TribesElderActor) payload).standFacing(Direction.DOWN);
                ((com.torrono.beyondcode.brinolin.common.CallbackDispatcher) target).onComplete();
                return;
        }
    }

    /**
     * Passes the state to the live data in target through its j method; SUCCESS then completes the
     * future with that state and FAILURE completes it with the stored throwable. Other states such
     * as IN_PROGRESS leave the future pending.
     */
    public void applyWorkState(Operation.State dungeonMap) {
        SettableFuture future = (SettableFuture) payload;
        ((MutableLiveData) target).j(dungeonMap);
        if (dungeonMap instanceof Operation.State.SUCCESS) {
            future.set((Operation.State.SUCCESS) dungeonMap);
        } else if (dungeonMap instanceof Operation.State.FAILURE) {
            future.setException(((Operation.State.FAILURE) dungeonMap).mThrowable);
        }
    }

    /** Rethrows the errors no callback may swallow (virtual machine and linkage errors). */
    private static void throwIfFatal(Throwable t) {
        // Any other throwable returns normally so the caller can log or forward it.
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
