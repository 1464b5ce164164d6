/*
 * Routes many unrelated engine callbacks through one object, with the integer kind choosing what
 * each overridden method does. The fields target and holder carry whatever objects that kind
 * needs. Each constructor fills target and holder in its own way, and the array constructor fixes
 * kind at 3 for stack-trace trimming. Animation, step, start and complete callbacks cast target or
 * holder to the type their kind expects, so a dispatcher must only be registered where those casts
 * hold. onFailure, onCancel, onSuccess, then and trimStackTrace ignore kind entirely and depend
 * only on how the caller filled the two fields.
 */
package app.raldarix

import android.util.Log
import app.adapters.BaseAdapter
import app.bridge.MultiRoleAdapter
import app.battle.effect.TaskDispatcher
import com.torrono.beyondcode.brinolin.common.ResultCallback as ActionCode
import app.dialog.DelayedCallback
import app.dispatch2.MoveListener
import app.event.util.EasingFunction
import kotlinx.coroutines.flow.dropWhile
import app.hotspot.SoundArea
import app.inventory.InventoryScene2
import app.stage.StageHud as BiteDamageCallback
import game.GameContext
import app.stage.InventorySwitchMap
import app.stage.MagicEffectSprite
import app.stage.WalkingStage
import com.torrono.beyondcode.brinolin.common.ActionListener as StageHandler
import app.tutorial.TutorialLauncher
import sprite.AnimatedSprite
import animation.AnimationListener
import app.reporting.SettingsFetchCall
import app.reporting.StreamUtils
import trace.CompletionCallback as StackTraceTrimmer
import com.torrono.beyondcode.brinolin.common.ActionListener
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType
import com.torrono.beyondcode.brinolin.common.Direction
import com.torrono.beyondcode.brinolin.common.CommonAssets
import com.torrono.beyondcode.brinolin.common.ResultCallback
import com.torrono.beyondcode.brinolin.drawer.AttireType
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType
import com.torrono.beyondcode.brinolin.save.GeneralParameter
import com.torrono.beyondcode.brinolin.scenemanager.SceneType
import com.torrono.beyondcode.brinolin.dratatia.dratatia.EventSH01
import com.torrono.beyondcode.brinolin.dratatia.dratatia.DrataTiaAssets
import com.torrono.beyondcode.brinolin.stage.StageParameter
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract
import com.torrono.beyondcode.brinolin.stage.actors.Cat01Actor
import com.torrono.beyondcode.brinolin.stage.actors.ChickenActor
import com.torrono.beyondcode.brinolin.stage.actors.Frog02Actor
import com.torrono.beyondcode.brinolin.stage.actors.FrogActor
import com.torrono.beyondcode.brinolin.stage.actors.GruffActor
import com.torrono.beyondcode.brinolin.stage.actors.PigActor
import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.EventQuest00404
import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.RaldaRixStageAssets
import com.torrono.beyondcode.brinolin.stage.s45_library_center.EventQuest00501
import com.torrono.beyondcode.brinolin.tutorial.TutorialType
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.FileWriter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import org.json.JSONObject

// Shared callback object; the behaviour of each callback is selected by [kind].
class ActionDispatcher : MoveListener, SuccessContinuation<Any?, Any?>, StackTraceTrimmer, Flow<Any?>, ActionListener, AnimationListener, ResultCallback {

    /**
     * Fixed at construction; every branch in the when blocks below tests this value.
     */
    @JvmField
    val kind: Int
    /**
     * The main subject of a callback, which depending on kind may be a listener, a Flow, a
     * Direction, an AttireType, a SceneType or an array of trimmers.
     */
    @JvmField
    var target: Any? = null
    /**
     * The secondary object, such as a quest, an actor, a mapping function, a callback or a
     * fallback trimmer.
     */
    @JvmField
    var holder: Any? = null

    /**
     * Unless kind is 9, this builds a MultiRoleAdapter with code 4 as target and wraps it in a
     * TaskDispatcher with code 21 as holder; with kind 9 both fields stay null.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 9) {
            val adapter = MultiRoleAdapter(4)
            this.target = adapter
            this.holder = TaskDispatcher(adapter, 21)
        }
    }

    /**
     * Takes holder before target, which is the reverse of the four-argument constructor's order.
     */
    constructor(kind: Int, holder: Any?, target: Any?) {
        this.kind = kind
        this.holder = holder
        this.target = target
    }

    /**
     * The flag is never read; it only gives this constructor a signature distinct from the
     * three-argument one.
     */
    constructor(kind: Int, target: Any?, holder: Any?, flag: Boolean) {
        this.kind = kind
        this.target = target
        this.holder = holder
    }

    /**
     * The trimmers array becomes target and is consulted first, and the EasingFunction in holder
     * is applied afterwards if the result is still too long.
     */
    constructor(trimmers: Array<StackTraceTrimmer>) {
        this.kind = 3
        this.target = trimmers
        this.holder = EasingFunction(15)
    }

    /**
     * Forwards to holder whatever the kind, so holder must implement ResultCallback.
     */
    override fun onFailure(text: String) {
        (holder as ActionCode).onFailure(text)
    }

    /**
     * Kind 4 drops leading values while the predicate in holder accepts them; any other kind maps
     * every value through the function in holder.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            4 -> {
                // The first emitted value sets this flag, so the predicate is not called again;
                // with predicate "below 3", the values 1, 2, 5, 1 emit 5 and then 1.
                val ref = Ref.BooleanRef()
                (target as Flow<Any?>).dropWhile { !ref.element && (holder as suspend (Any?) -> Boolean)(it) }.collect { ref.element = true; collector.emit(it) }
            }
            else -> (target as Flow<Any?>).map(holder as suspend (Any?) -> Any?).collect(collector)
        }
    }

    /**
     * Traces of up to 1024 frames are returned untouched. For example, 2000 frames go to the first
     * trimmer in target, and the result goes to holder's EasingFunction only if it still has more
     * than 1024.
     */
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) return elements
        val trimmers = target as Array<StackTraceTrimmer>
        var index = 0
        var result: Array<StackTraceElement> = elements
        // The loop ends once index reaches 1, so only the first entry of target is ever called.
        while (index < 1) {
            val trimmer = trimmers[index]
            if (result.size > 1024) {
                val trimmed = trimmer.trimStackTrace(elements)
                result = trimmed
                index++
            } else {
                index = 1
            }
        }
        // This is the last resort when the first trimmer left more than 1024 frames.
        if (result.size > 1024) {
            result = (holder as EasingFunction).trimStackTrace(result)
        }
        return result
    }

    /**
     * Only kind 10 forwards this event, to a target listener that may be null.
     */
    override fun onAnimationLoopFinished(sprite: AnimatedSprite?, frameIndex: Int, frameId: Int) {
        when (kind) {
            10 -> {
                val listener = target as AnimationListener?
                listener?.onAnimationLoopFinished(sprite, frameIndex, frameId)
            }
            else -> Unit
        }
    }

    /**
     * Kind 10 hooks dungeon stepping into a walking animation, while kinds 14 and 15 fire their
     * start callbacks on one specific frame.
     */
    override fun onAnimationFrameChanged(sprite: AnimatedSprite?, frameIndex: Int, frameId: Int) {
        when (kind) {
            10 -> {
                val stage = holder as WalkingStage
                // The step hook runs only on frames 0 and 4 and only while the stage is not
                // paused, so one pass through frames 0 to 7 reports two steps.
                if (!stage.paused.get() && (frameIndex == 0 || frameIndex == 4)) {
                    val parameter = StageParameter.instance
                    // Steps are reported only while a stage is queued in stageToLoad.
                    if (parameter.stageToLoad != null) {
                        val dungeonParameter = DungeonParameter.instance
                        // The adapter wraps the stage parameter with code 9 and is passed on to
                        // the dungeon step handler.
                        val mapper = MultiRoleAdapter(parameter, 9)
                        dungeonParameter.onStep(mapper)
                    }
                }
                // The listener is notified on every frame, paused or not, whether or not the step
                // hook ran.
                val listener = target as AnimationListener?
                listener?.onAnimationFrameChanged(sprite, frameIndex, frameId)
            }
            13 -> Unit
            14 -> {
                if (frameIndex == 5) (target as StageHandler).onStart()
            }
            15 -> {
                if (frameIndex == 12) (target as DelayedCallback).onStart()
            }
            else -> Unit
        }
    }

    /**
     * Kinds 21 and 28 treat the animation start as the action start. Kind 21 tolerates a null
     * target, but kind 28 casts without a null check, so its target must be set.
     */
    override fun onAnimationStarted(sprite: AnimatedSprite?, frameIndex: Int) {
        when (kind) {
            10 -> {
                val listener = target as AnimationListener?
                listener?.onAnimationStarted(sprite, frameIndex)
            }
            13, 14, 15, 17, 18, 19, 20 -> Unit
            21 -> {
                val listener = target as ActionListener?
                listener?.onStart()
            }
            28 -> {
                val listener = target as ActionListener
                listener.onStart()
            }
            else -> Unit
        }
    }

    /**
     * Like onFailure, this forwards to holder regardless of kind.
     */
    override fun onCancel() {
        (holder as ActionCode).onCancel()
    }

    override fun onComplete() {
        when (kind) {
            0 -> (holder as EventQuest00404).advanceEvent(null)
            // Kind 2 turns the actor to face down and then advances the quest's join state.
            2 -> {
                val actor = target as ActorAbstract
                actor.standFacing(Direction.DOWN)
                val quest = holder as EventQuest00501
                val current = quest.joinState.get()
                // A joinState of 1 becomes 3 and the quest resumes at counter 8; any other value,
                // including one already at 3, is overwritten with 2.
                if (current == 1) {
                    quest.joinState.set(3)
                    quest.setCounterAndRun(8, null)
                } else {
                    quest.joinState.set(2)
                }
            }
            6 -> (holder as EventSH01).advanceEvent(null)
            // Kind 7 stops the area sound and resumes background music only if the area asks for
            // it, choosing the music source from the scene type in target.
            7 -> {
                val soundArea = holder as SoundArea
                soundArea.sound.stop()
                if (soundArea.resumeMusic) {
                    val sceneType = target as SceneType
                    if (sceneType == SceneType.STAGE) {
                        // The stage track may be null, in which case nothing resumes; scene types
                        // other than STAGE and DUNGEON also resume nothing.
                        GameContext.instance.stageHud.stageTrack?.resume()
                    } else if (sceneType == SceneType.DUNGEON) {
                        DungeonScene.instance.backgroundMusic.start()
                    }
                }
            }
            11 -> {
                // Every screen opens over the STAGE scene, and any switch value not listed falls
                // through to the SACK screen.
                val caller = target as InventoryCallerType
                // Case values come from the compiled switch map, not from the enum ordinals.
                when (InventorySwitchMap.`$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType`[caller.ordinal]) {
                    1, 2 -> InventoryScene2.show(SceneType.STAGE, InventoryScreenType.MAP, caller)
                    3 -> InventoryScene2.show(SceneType.STAGE, InventoryScreenType.STASH, caller)
                    4, 5, 6 -> InventoryScene2.show(SceneType.STAGE, InventoryScreenType.BOOKSHELF, caller)
                    7 -> InventoryScene2.show(SceneType.STAGE, InventoryScreenType.STATS, caller)
                    8 -> InventoryScene2.show(SceneType.STAGE, InventoryScreenType.MERCHANT, caller)
                    9 -> InventoryScene2.show(SceneType.STAGE, InventoryScreenType.FIGHTER_INQUIRER_CHEST, caller)
                    else -> InventoryScene2.show(SceneType.STAGE, InventoryScreenType.SACK, caller)
                }
            }
            else -> {
                // The default branch first notifies a target listener that may be null, then shows
                // the tutorial held in holder, so holder must be a TutorialType.
                val listener = target as ActionListener?
                listener?.onComplete()
                TutorialLauncher.show(holder as TutorialType, SceneType.STAGE)
            }
        }
    }

    /**
     * Kind 6 reshuffles tokens and kind 11 marks the HUD busy, while kinds 0, 2 and 7 ignore the
     * start; all other kinds forward it to target.
     */
    override fun onStart() {
        when (kind) {
            0, 2 -> Unit
            6 -> (target as DrataTiaAssets).shuffleTokens()
            11 -> {
                val callback = holder as BiteDamageCallback
                callback.setBusy(true)
            }
            7 -> Unit
            else -> {
                val listener = target as ActionListener?
                listener?.onStart()
            }
        }
    }

    /**
     * Called when an attire purchase succeeds. target is the AttireType bought and holder is the
     * callback to notify, whatever the kind.
     */
    override fun onSuccess(result: Any?) {
        val unlocked = GeneralParameter.current.unlockedAttireTypes
        val attireType = target as AttireType
        // Unlocking and analytics logging happen only the first time; buying an attire that is
        // already unlocked adds no duplicate and logs no event.
        if (!unlocked.contains(attireType)) {
            GeneralParameter.current.unlockedAttireTypes.add(attireType)
            BaseAdapter.logEvent("attire_type_purchase", "attire_type", attireType.toString())
        }
        // The capacity updates run even when the attire was already unlocked.
        when (attireType) {
            AttireType.EXPAND_SACK_1, AttireType.EXPAND_SACK_2, AttireType.EXPAND_SACK_3, AttireType.EXPAND_SACK_4 -> {
                GeneralParameter.current.updateInventoryCapacity(false)
            }
            AttireType.EXPAND_BASKET_1 -> {
                GeneralParameter.current.updateFishBasketSize()
            }
            else -> Unit
        }
        // The callback always receives null rather than the task result.
        val callback = holder as ActionCode
        callback.onSuccess(null)
    }

    /**
     * Kind 0 reacts to step 1 only, revealing the walkway and playing the door-open effect
     * together.
     */
    override fun onStep(step: Int) {
        when (kind) {
            0 -> {
                if (step == 1) {
                    val assets = target as RaldaRixStageAssets
                    assets.walkwaySprite.setVisible(true)
                    CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play()
                }
            }
            else -> Unit
        }
    }

    /**
     * Kinds 19 to 27 restore each actor's idle pose facing the Direction in target, keeping its
     * fastMove setting.
     */
    override fun onAnimationFinished(sprite: AnimatedSprite?) {
        when (kind) {
            10 -> {
                // no-op
            }
            // Kind 13 hides the magic sprite before signalling completion, so the listener sees it
            // already hidden.
            13 -> {
                val magicSprite = holder as MagicEffectSprite
                magicSprite.setVisible(false)
                (target as CallbackDispatcher).onComplete()
            }
            14 -> (target as StageHandler).onComplete()
            15 -> (target as DelayedCallback).onComplete()
            17, 18, 22, 23, 27 -> (target as CallbackDispatcher).onComplete()
            19 -> {
                val actor = holder as Cat01Actor
                actor.playIdleAnimation(target as Direction, actor.fastMove)
            }
            20 -> {
                val actor = holder as ChickenActor
                actor.playIdleAnimation(target as Direction, actor.fastMove)
            }
            21, 28 -> (target as ActionListener?)?.onComplete()
            24 -> {
                val actor = holder as Frog02Actor
                actor.playIdleAnimation(target as Direction, actor.fastMove)
            }
            25 -> {
                val actor = holder as FrogActor
                actor.playIdleAnimation(target as Direction, actor.fastMove)
            }
            26 -> {
                val actor = holder as GruffActor
                actor.playIdleAnimation(target as Direction, actor.fastMove)
            }
            else -> {
                // Any kind without its own branch reaches this cast, so it must carry a PigActor
                // in holder and a Direction in target.
                val actor = holder as PigActor
                actor.playIdleAnimation(target as Direction, actor.fastMove)
            }
        }
    }

    /**
     * Blocks on get() until the submitted SettingsFetchCall returns cached settings JSON. If that
     * JSON is present, it is parsed, stamped with expires_at and rewritten to the file, the
     * instance identifier is stored in preferences, and the settings are published to store.h and
     * store.i.
     */
    override fun then(result: Any?): Task<Any?> {
        val store = holder as com.google.firebase.crashlytics.internal.settings.a_2
        return ((target as com.google.firebase.crashlytics.internal.concurrency.a_2)
            .c.a.submit(SettingsFetchCall(this, 1)).get() as JSONObject?)
            ?.let { cached ->
                val settings = store.c.S(cached)
                val taskDispatcher = store.e
                val expires = settings.expiresAt
                // Priority 2 is Log.VERBOSE, so this message is built only when verbose logging is
                // enabled for the tag.
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
                }
                // The writer is declared outside the try so that the finally block can reach it
                // even when opening or writing fails.
                var writer: FileWriter? = null
                try {
                    try {
                        cached.put("expires_at", expires)
                        val file = taskDispatcher.target as File
                        writer = FileWriter(file)
                        writer.write(cached.toString())
                        writer.flush()
                    } catch (e: Exception) {
                        Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
                    }
                } finally {
                    StreamUtils.closeOrLog(writer, "Failed to close settings writer.")
                }
                com.google.firebase.crashlytics.internal.settings.a_2.d("Loaded settings: ", cached)
                val identifier = store.b.f
                val context = store.a
                // Mode 0 is Context.MODE_PRIVATE.
                val prefs = context.getSharedPreferences("com.google.firebase.crashlytics", 0)
                val editor = prefs.edit()
                editor.putString("existing_instance_identifier", identifier)
                // apply() commits asynchronously and does not report failure.
                editor.apply()
                store.h.set(settings)
                (store.i.get() as TaskCompletionSource<Any?>).trySetResult(settings)
                settings
            }?.let {
                // Both paths return an already completed task holding null, so callers get the
                // settings only through store.h and store.i.
                Tasks.forResult(null)
            } ?: Tasks.forResult(null)
    }

}
