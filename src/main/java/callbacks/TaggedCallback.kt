/*
 * Routes one callback object through many listener interfaces, and the integer kind fixed at
 * construction picks which branch each interface method runs. Callers supply an owner and a target
 * whose types depend on the kind. Every branch casts them when it runs, so a mismatched pair fails
 * with ClassCastException only when that method fires. Besides stage scripting, the class also
 * collects emoji spans, forwards typeface lookups, writes crash-report marker files and decides
 * whether cached crash reports are deleted or sent. Kinds that a method does not list fall into
 * its else branch, and that branch differs from method to method.
 */
package callbacks

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.util.Log

import androidx.emoji2.text.b0_2
import androidx.emoji2.text.p
import androidx.emoji2.text.x_2
import androidx.emoji2.text.y_2

import sprite.AnimatedSprite
import animation.AnimationListener

import app.actor.path.MineEntranceStage as EventStageAssets
import animation.AnimationListener as StageAnimationListener

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler as ActorEventListener
import com.torrono.beyondcode.brinolin.battle.actor.doll.DollActorAbstract as AnimatedBattleActor
import com.torrono.beyondcode.brinolin.battle.actor.doll.DollActorAbstract as BattleActor
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher as CompletionRelay
import com.torrono.beyondcode.brinolin.common.Direction
import app.stage.WalkingStage as DirectionalActor
import com.torrono.beyondcode.brinolin.common.ActionListener as StageListener
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType
import com.torrono.beyondcode.brinolin.stage.s10_workshop.EventQuest10601
import com.torrono.beyondcode.brinolin.stage.s11_farm.EventQuest09003
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.ZalnoBexStageAssets
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00401
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00411
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00426
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00510
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00513
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.Event6202A
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.Event6202B
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.Event6204B
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.TowerClearingStageAssets
import com.torrono.beyondcode.brinolin.stage.s63_homestead.EventQuest00501
import com.torrono.beyondcode.brinolin.stage.s63_homestead.EventQuest00508
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.common.a_2
import com.google.firebase.crashlytics.internal.common.a_2.FileStore
import com.google.firebase.crashlytics.internal.common.a_2.ReportStore

import continuations.TaggedContinuation

import app.event.util.EasingFunction as EaseCurve

import effects.EffectScene
import effects.IndexedListener
import effects.SpriteGroup

import androidx.emoji2.text.EmojiCompat.SpanFactory

import entity.Entity

import modifier.TaskCallback as EventCallback

import androidx.core.provider.FontRequestWorker.TypefaceResult

import app.hotspot.HotSpot

import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Matcher

import com.torrono.beyondcode.brinolin.common.ActionListener as CompletionCallback

import modifier.AlphaModifier
import modifier.FadeModifier
import modifier.Modifier
import modifier.ParallelModifier
import motion.MovePath as Path
import app.dispatch2.MoveListener as PathListener
import modifier.ScaleModifier

import org.andengine.util.color.Color

import regex.GroupValueList

import relay.CallbackRelay as RelayListener

import runnables.TaggedRunnable

import shared.EventAssets



import java.util.concurrent.Executor as CallbackExecutor

import app.stage.WalkingStage as StageActor
import game.GameContext as StageManager
import game.GameContext as StageRoster

/**
 * Callback shared by many stage events and helpers; [kind] selects what each callback does.
 */
class TaggedCallback : AnimationListener, StageListener, PathListener, p<Any?>, SuccessContinuation<Any?, Any?>, EventCallback<Any?> {

    /**
     * Set once per instance. The animation, onStart, onComplete and onStep callbacks switch on it,
     * and the other methods ignore it.
     */
    @JvmField
    val kind: Int
    /**
     * Usually the event or asset holder that a branch reports back to. groupValues replaces a null
     * owner with a GroupValueList built on this callback.
     */
    @JvmField
    var owner: Any? = null
    /**
     * Usually the actor, assets or listener that a branch acts on. b stores its span-collecting
     * b0_2 here on first use, and getResult reads it back.
     */
    @JvmField
    var target: Any? = null

    /**
     * Takes owner before target; the four-argument constructor takes them in the reverse order.
     */
    constructor(kind: Int, owner: Any?, target: Any?) {
        this.kind = kind
        this.owner = owner
        this.target = target
    }

    /**
     * Queues exactly one task on the owner executor. Status 0 sends the typeface, which may be
     * null, to target inside a TaggedRunnable of kind 3. Any other status sends the status code to
     * target instead.
     */
    fun deliverResult(result: TypefaceResult) {
        val owner = owner as CallbackExecutor
        val target = target as retrofit2.j_2
        val status = result.status
        if (status == 0) {
            val typeface: Typeface? = result.typeface
            owner.execute(TaggedRunnable(3, target, typeface))
            return
        }
        owner.execute(androidx.activity.i_2(status, target))
    }

    /**
     * Passes the modifier's start to the target listener and ignores both arguments.
     */
    override fun onStarted(modifier: context.EventContext?, item: Any?) {
        (target as StageListener).onStart()
    }

    /**
     * Adds one y_2 span from start to end for the given rasterizer. When bit 4 of rasterizer.c is
     * set, it adds nothing but still reports true.
     */
    override fun b(charSequence: CharSequence, start: Int, end: Int, rasterizer: x_2): Boolean {
        if ((rasterizer.c and 4) > 0) {
            return true
        }
        if (target as b0_2? == null) {
            // The first span creates the collector. It reuses the text when that text is already
            // Spannable and copies it otherwise, so later calls add spans to the same object.
            target = b0_2(if (charSequence is Spannable) charSequence else SpannableString(charSequence))
        }
        (owner as SpanFactory).javaClass
        val span = y_2(rasterizer)
        (target as b0_2).setSpan(span, start, end, 33)
        return true
    }

    /**
     * Creates an empty file named by target in the owner's files directory. createNewFile leaves
     * an existing file untouched, and an IOException is logged instead of thrown.
     */
    fun createMarker() {
        val markerName = target as String
        try {
            val fileStore = owner as FileStore
            File(fileStore.filesDir as File, markerName).createNewFile()
            return
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + markerName, e)
            return
        }
    }

    /**
     * Does nothing for any kind.
     */
    fun onWaypointStarted(index: Int) {
    }

    /**
     * Builds the GroupValueList once and caches it in owner, so repeated calls return the same
     * list. The Matcher constructor leaves owner null for this reason.
     */
    fun groupValues(): List<*> {
        if (owner as GroupValueList? == null) {
            owner = GroupValueList(this)
        }
        val groupValues = owner as GroupValueList
        return groupValues
    }

    /**
     * Stops the moving sound and plays the arrival sound before telling the target listener that
     * the move is complete.
     */
    override fun onFinished(modifier: context.EventContext?, item: Any?) {
        val assets = owner as EventStageAssets
        assets.moveSound.stop()
        assets.arrivalSound.play()
        (target as StageListener).onComplete()
    }

    /**
     * Stays null until b has added a span.
     */
    override fun getResult(): Any? {
        return target as b0_2?
    }

    override fun onAnimationLoopFinished(sprite: AnimatedSprite?, remainingLoops: Int, initialLoops: Int) {
        // No kind reacts to a finished loop.
    }

    /**
     * Reacts only for kinds 0, 4, 8 and 28. Kinds 0 and 28 test the frame being left, while kinds
     * 4 and 8 test the frame being entered.
     */
    override fun onAnimationFrameChanged(sprite: AnimatedSprite?, oldFrame: Int, newFrame: Int) {
        when (kind) {
            0 -> {
                // Fires once, as the animation leaves frame 24, playing the sound and a 1.5-second
                // screen flash.
                if (oldFrame == 24) {
                    (owner as EffectHolder).sound.play()
                    StageManager.instance.screenFader.flash(1.5f, Color.a, null)
                }
            }
            4 -> {
                val assets = owner as EventStageAssets
                // For a run through frames 0 to 9, the step sound plays on entering frame 4 and
                // the landing sound on entering frame 9.
                if (newFrame == 4) {
                    assets.stepSound.play()
                } else if (newFrame == 9) {
                    assets.landSound.play()
                }
            }
            8 -> {
                if (newFrame == 5) {
                    (owner as ZalnoBexStageAssets).frameSound.play()
                }
            }
            17 -> {
                if (oldFrame == 1) {
                    // No-op: no caller builds kind 17 (the stage's glow was lost).
                }
            }
            26 -> {
            }
            28 -> {
                // Completes the target as soon as the animation moves off frame 2, well before the
                // animation itself ends.
                if (oldFrame == 2) {
                    (target as CompletionCallback).onComplete()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Kind 4 passes the start on to another animation listener. Kinds 8 and 26 signal onStart, and
     * nothing happens when the target is null.
     */
    override fun onAnimationStarted(sprite: AnimatedSprite?, loopCount: Int) {
        when (kind) {
            0 -> {
            }
            4 -> (target as StageAnimationListener).onAnimationStarted(sprite, loopCount)
            8 -> (target as StageListener?)?.onStart()
            26 -> (target as StageListener?)?.onStart()
            17 -> {
            }
            else -> {
            }
        }
    }

    /**
     * Most kinds hand control back to their quest through proceed(null). The else branch serves
     * every unlisted kind, including 0 and 4, and expects an EffectScene owner and a
     * CompletionRelay target.
     */
    override fun onComplete() {
        when (kind) {
            1 -> {
                val assets = target as EventStageAssets
                // No zoom back: the stage's zoom tween was lost (no caller builds kind 1).
                assets.loopSound.stop()
                (owner as EventQuest00510).proceed(null)
            }
            // Turns the actor up first, then waits 1.4 seconds with a RelayListener built from
            // this callback and 3.
            2 -> {
                (target as ActorAbstract).setFacing(Direction.UP)
                (owner as EventQuest00513).delay(1.4f, RelayListener(this, 3))
            }
            // Sets the quest's finished flag only after sequence 5 has been started.
            3 -> {
                (target as EventStageAssets).runSequence(5, null)
                (owner as EventQuest00513).finished.set(true)
            }
            7 -> (owner as EventQuest10601).proceed(null)
            9 -> (owner as EventQuest00401).proceed(null)
            10 -> (owner as EventQuest00401).proceed(null)
            11 -> (owner as EventQuest00411).proceed(null)
            12 -> {
                // Hides the emote before the actor walks 120 units to the right. The walk reports
                // its completion to a CompletionRelay of kind 5 on the same quest.
                val actor = target as ActorAbstract
                actor.emoteSprite.setVisible(false)
                val direction = Direction.RIGHT
                val quest = owner as EventQuest00426
                actor.walk(direction, 120.0f, CompletionRelay(5, quest, null))
            }
            13 -> (owner as EventQuest00426).proceed(null)
            14 -> {
                // Registers a fade on the actor and moves it toward the event's destination with
                // no listener. At the same time, the screen fades out over 0.25 seconds. Only the
                // screen fade reports back, through a RelayListener of this callback and 8.
                val actor = target as StageActor
                actor.blendSource = 770
                actor.blendDestination = 771
                actor.registerModifier(FadeModifier(0.2f, 1))
                actor.approach((owner as Event6202A).destination, 20.0f, null)
                StageManager.instance.screenFader.fadeOut(0.25f, true, Color.b, RelayListener(this, 8))
            }
            15 -> {
                val actor = target as StageActor
                actor.visible = true
                // Shown again (Event6202B hid it for the cloak's arrival), the actor steps 40 units
                // straight down out of the cloak.
                val path = Path(2)
                path.to(actor.x, actor.y)
                path.to(actor.x, actor.y + 40.0f)
                val event = owner as Event6202B
                actor.movePath(path, ActorEventListener(event, 28))
            }
            16 -> {
                val actor = target as ActorAbstract
                actor.setVisible(true)
                actor.registerModifier(FadeModifier(0.5f, 0))
                // The capacity of 4 matches the four points added below.
                val path = Path(4)
                path.to(1494.0f, 1300.0f)
                path.to(1494.0f, 892.0f)
                path.to(1394.0f, 892.0f)
                path.to(1396.0f, 892.0f)
                // Traced, the path keeps x at 1494 while y falls from 1300 to 892, then moves left
                // 100 units to x 1394, then back 2 units to 1396. A TaggedListener of this
                // callback and 7 receives the path's events.
                actor.followPath(path, TaggedListener(this, 7))
            }
            23 -> (owner as EventQuest09003).proceed(null)
            24 -> (owner as EventQuest00501).proceed(null)
            // Hides the actor before the quest proceeds.
            25 -> {
                (target as ActorAbstract).setVisible(false)
                (owner as EventQuest00508).proceed(null)
            }
            else -> {
                (owner as EffectScene).ambientSound.stop()
                (target as CompletionRelay).onComplete()
            }
        }
    }

    /**
     * Kinds 2, 3, 12, 14 and all unlisted kinds do nothing on start. Kinds 10 and 13 act on a
     * StageActor target.
     */
    override fun onStart() {
        when (kind) {
            1 -> {
                val assets = target as EventStageAssets
                // The zoom tween goes from 1.2 to 0.25, and onComplete for kind 1 reverses it.
                // No zoom: the stage's zoom tween was lost (no caller builds kind 1).
                assets.loopSound.play()
            }
            2, 3 -> {
            }
            7 -> {
                val actor: DirectionalActor = target as StageActor
                val event = owner as EventQuest10601
                // Turns the actor toward the event's stored facing. It then resets the partner:
                // the emote is hidden, the partner moves to the spawn point, and its own current
                // facing is applied again.
                actor.face(event.facing, true)
                event.partner.emoteSprite.setVisible(false)
                event.partner.placeAt(event.spawnX, event.spawnY)
                val partner = event.partner
                partner.setFacing(partner.getFacing())
            }
            9 -> {
                val assets = target as EventAssets
                // Raises the jingle's rate to 1.15 before playing it, then moves the camera to
                // 1136, 400.
                assets.jingle.setRate(1.15f)
                assets.jingle.play()
                StageManager.instance.camera.moveTo(1136.0f, 400.0f)
            }
            10 -> StageRoster.instance.register(target as StageActor)
            11 -> { } // No-op: no caller builds kind 11 (its npc table was lost).
            13 -> (target as StageActor).face(Direction.DOWN, true)
            12 -> {
            }
            15 -> StageManager.instance.screenFader.fadeIn(0.5f)
            14 -> {
            }
            else -> {
            }
        }
    }

    /**
     * Receives step indexes from a path. Kinds 23 and 24 turn the actor when step 1 arrives, and
     * every other kind registers FadeModifier(0.3f, 1) when step 2 arrives.
     */
    override fun onStep(index: Int) {
        when (kind) {
            23 -> {
                if (index == 1) {
                    (target as StageActor).face(Direction.LEFT, true)
                }
            }
            24 -> {
                if (index == 1) {
                    (target as StageActor).face(Direction.UP, true)
                }
            }
            else -> {
                if (index == 2) {
                    (target as ActorAbstract).registerModifier(FadeModifier(0.3f, 1))
                }
            }
        }
    }

    override fun onAnimationFinished(sprite: AnimatedSprite?) {
        when (kind) {
            0 -> {
                (target as CompletionRelay).onComplete()
                (owner as EffectHolder).sprite.animateFrames(longArrayOf(250L, 250L, 250L), intArrayOf(13, 14, 15))
            }
            4 -> (target as StageAnimationListener).onAnimationFinished(sprite)
            8 -> {
                (owner as ZalnoBexStageAssets).animationDone = true
                (target as StageListener?)?.onComplete()
            }
            17 -> {
                // Adds a use-button hotspot facing up, built from 644, 1286, 56 and 20 and naming
                // the Event6204B class. It completes the relay afterwards, so whatever runs next
                // already finds the hotspot in the list.
                val hotSpots = StageManager.instance.hotSpots
                val type = HotSpotTriggerType.TRIGGER_USE_BUTTON
                val directions = arrayOf(Direction.UP)
                val name = Event6204B::class.java.name
                hotSpots.add(HotSpot(type, directions, 644.0f, 1286.0f, 56.0f, 20.0f, name))
                (target as CompletionRelay).onComplete()
            }
            26 -> {
                // Fade out and grow every sprite of the group; the listener receives the sprite's index.
                var index = 0
                while (true) {
                    // The group's sprites are read again on every pass, and the loop returns once
                    // index reaches their count, so an empty group adds nothing. With three
                    // sprites, indexes 0, 1 and 2 each get their own IndexedListener.
                    val sprites = (owner as SpriteGroup).sprites as Array<AnimatedSprite>
                    if (index >= sprites.size) {
                        return
                    }
                    val entity: Entity = sprites[index]
                    val listener = IndexedListener(this, index, 0)
                    val fade = AlphaModifier(0.5f, 1.0f, 0.0f, 0)
                    val ease = EaseCurve.getInstance()
                    val modifiers = arrayOf<Modifier>(fade, ScaleModifier(0.8f, 1.0f, 12.0f, 1.0f, 12.0f, null, ease, 1))
                    entity.registerModifier(ParallelModifier(listener, *modifiers))
                    index++
                }
            }
            // Kind 28 ends the battle actor's action without notifying any listener.
            28 -> (owner as BattleActor).endAction()
            else -> {
                (target as CompletionCallback).onComplete()
                // Unlisted kinds complete the callback first. They then loop frames 13 to 19 and
                // then 12 at 150 ms per frame, which is 1200 ms a cycle, for Int.MAX_VALUE loops.
                // The actor's action ends immediately after the loop starts.
                val actor = owner as AnimatedBattleActor
                actor.loopFrames(150L, intArrayOf(13, 14, 15, 16, 17, 18, 19, 12), Int.MAX_VALUE, true, null)
                actor.endAction()
            }
        }
    }

    /**
     * Acts as a continuation on a Boolean. False deletes cached crash data and resolves at once,
     * while true approves sending and chains the target task.
     */
    override fun then(result: Any?): Task<Any?> {
        val send = result as Boolean
        val controller = owner as a_2
        if (!send) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            val fileStore = controller.g_2
            val markerFilter = a_2.r
            // Deletes only those marker files in the files directory that pass a_2.r. It then
            // deletes every file in the open, priority and native report directories.
            for (file in FileStore.safeList((fileStore.filesDir as File).listFiles(markerFilter)) as List<File>) {
                file.delete()
            }
            val reportFiles = (controller.m.b as ReportStore).fileStore
            ReportStore.deleteFiles(FileStore.safeList((reportFiles.openReportsDir as File).listFiles()))
            ReportStore.deleteFiles(FileStore.safeList((reportFiles.priorityReportsDir as File).listFiles()))
            ReportStore.deleteFiles(FileStore.safeList((reportFiles.nativeReportsDir as File).listFiles()))
            // Completes controller.q with null before returning a task that has already finished.
            // trySetResult leaves an already completed task as it is.
            controller.q.trySetResult(null)
            return Tasks.forResult(null)
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
        }
        val dataCollectionToken: Boolean = send
        val gate = controller.b
        if (!dataCollectionToken) {
            throw IllegalStateException("An invalid data collection token was used.")
        }
        (gate.approval as TaskCompletionSource<Any?>).trySetResult(null)
        return (target as Task<Any?>).onSuccessTask(controller.e.a, TaggedContinuation(this, 10))
    }

    /**
     * Takes target before owner, the reverse of the first constructor. The swapped flag only
     * selects this overload and is never read.
     */
    constructor(kind: Int, target: Any?, owner: Any?, swapped: Boolean) {
        this.kind = kind
        this.target = target
        this.owner = owner
    }

    /**
     * Kind 20 starts with a fresh AtomicInteger, at zero, in both target and owner.
     */
    constructor() {
        kind = 20
        target = AtomicInteger()
        owner = AtomicInteger()
    }

    /**
     * Kind 21 keeps the matcher as target and leaves owner null until groupValues fills it.
     */
    constructor(matcher: Matcher, input: CharSequence) {
        kind = 21
        target = matcher
    }
}
