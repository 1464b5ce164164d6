/*
 * Routes many unrelated game and framework callbacks through one object: a constructor stores an
 * integer kind and a target, and each listener method switches on the kind and casts the target to
 * the type that kind expects. The same instance can serve as a modifier listener (onStart, onStep,
 * onComplete), an animation listener, a Retrofit callback or converter, a database opener or a
 * ViewModel factory, depending on which interface the caller uses. Several kinds chain into each
 * other. For example, kind 19 starts a splash animation whose finish is handled by a new instance
 * of kind 18. Every branch casts target without checking it, so a kind paired with a target of
 * another type throws when its callback fires.
 */
package app.shore

import android.content.Context
import android.text.TextUtils
import android.widget.EditText

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer

import com.torrono.beyondcode.brinolin.battle.actor.FishActor
import com.torrono.beyondcode.brinolin.common.ActionListener
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType
import com.torrono.beyondcode.brinolin.common.CommonUtils
import com.torrono.beyondcode.brinolin.common.Direction
import com.torrono.beyondcode.brinolin.common.CommonAssets
import com.torrono.beyondcode.brinolin.dungeon.FramedPanel
import com.torrono.beyondcode.brinolin.event.EventAbstract
import com.torrono.beyondcode.brinolin.event.EventParameter
import app.fishing.ui.FishingSceneLayer as FishingLayer
import com.torrono.beyondcode.brinolin.fishing.FishingScene
import com.torrono.beyondcode.brinolin.garden.GardenPlot
import com.torrono.beyondcode.brinolin.save.GeneralParameter
import com.torrono.beyondcode.brinolin.servercall.CloudSaveApi as ServerApi
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall as ServerCalls
import com.torrono.beyondcode.brinolin.servercall.data.FishItemData
import com.torrono.beyondcode.brinolin.stage.StageParameter
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract
import com.torrono.beyondcode.brinolin.stage.actors.Frog02Actor
import com.torrono.beyondcode.brinolin.stage.s00_colorback.EventQuest00101
import com.torrono.beyondcode.brinolin.stage.s00_colorback.EventQuest00501
import com.torrono.beyondcode.brinolin.stage.s01_home.Event103
import com.torrono.beyondcode.brinolin.stage.s01_home.EventQuest00303
import com.torrono.beyondcode.brinolin.stage.s02_store.Event204
import com.torrono.beyondcode.brinolin.stage.s02_store.EventQuest00204
import com.torrono.beyondcode.brinolin.stage.s02_store.EventQuest00304
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00103
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00301
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest08901
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets
import com.torrono.beyondcode.brinolin.stage.s27_sweethome.SweetHomeStageAssets
import com.torrono.beyondcode.brinolin.stage.s51_shore.EventQuest00402
import com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin.EventQuest00505

import app.music.MusicTrack
import app.bundles.ArgBundle
import app.db.SqliteDatabase as DatabaseHelper
import app.db.DatabaseOpener
import app.dispatch2.ActorGroupCallback
import centerPropSpritesB.EditTextWatcher
import app.dispatch2.MoveListener
import app.event.util.EasingFunction
import app.effects.EffectHolder
import entity.Entity as SceneEntity
import app.event.Quest00104ActorAction as QuestTrigger
import app.event.TownQuest001Stage
import app.fishing.ui.FishingActionListener
import app.fishing.ui.FishingIntroLayer
import app.fishing.ui.FishingSceneLayer
import app.fishing.ui.SubmitFishRankListener
import app.garden.GardenScene
import app.holders.ArgHolder
import modifier.DelayModifier
import modifier.Modifier
import motion.MovePath
import modifier.ScaleModifier
import modifier.SequenceModifier
import modifier.AlphaModifier as ValueModifier
import dortador.PropActor as AnimatedProp
import dortador.EventHandler as PairedEventCallback
import dortador.Crow as PropSprite
import sprite.AnimatedSprite
import animation.AnimationListener
import sqlite.SqliteDatabaseImpl as FrameworkOpenHelper
import app.stage.WalkingStage as FacingActor
import game.GameContext
import app.stage.StageHud as ScreenFader
import app.stage.CallbackDispatcher as StageCallback
import app.shore.MermaidExitHandler as ShoreEventStep
import support.DatabaseConfig as FadeTask
import app.text.GameHelper

import java.lang.reflect.Method
import java.util.Optional

import kotlinx.coroutines.CancellableContinuation

import okhttp3.ResponseBody

import org.andengine.util.color.Color

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

/**
 * Shared callback object; [type] selects which behaviour each callback performs on [target].
 */
@Suppress("UNCHECKED_CAST")
class TaskDispatcher : ActionListener, DatabaseOpener, AnimationListener, Callback<Any?>, Converter<Any, Any?>, MoveListener, ViewModelProvider.Factory {
    /**
     * Selects the branch in each callback. A kind handled in more than one callback casts target
     * the same way in each, for example 19 to FishingScene and 22 to PairedEventCallback.
     */
    @JvmField
    val type: Int
    /**
     * Untyped payload whose real type depends on type. It is cast on every use and never checked
     * beforehand.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, type: Int) {
        // Generic form used by game code. The caller picks the kind, so target must match what
        // that kind's branches cast to; for example, TaskDispatcher(layer, 18) in kind 19 passes
        // the fishing result layer.
        this.type = type
        this.target = target
    }

    /**
     * Kind 28 makes the instance a ViewModelProvider.Factory over these initializers, which
     * create(modelClass, extras) scans.
     */
    constructor(initializers: Array<ViewModelInitializer<*>>) {
        type = 28
        target = initializers
    }

    /**
     * Kind 2 holds an EditTextWatcher built around the given field as its target.
     */
    constructor(text: EditText) {
        type = 2
        target = EditTextWatcher(text)
    }

    /**
     * Retrofit reports transport or conversion failures here. The coroutine continuation held in
     * target resumes with the throwable, so the suspended caller sees it thrown.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (target as CancellableContinuation<Any?>).resumeWith(Result.failure(t))
    }

    /**
     * Only the CreationExtras overload works, so the provider must call the two-argument create.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null
        // The loop does not stop on a match. With two initializers for the same class, the later
        // one wins. A matching initializer whose result is not a ViewModel sets viewModel back to
        // null through the safe cast.
        for (initializer in target as Array<ViewModelInitializer<*>>) {
            if (initializer.clazz == modelClass) {
                viewModel = initializer.initializer.invoke(extras) as? ViewModel
            }
        }
        // Reached when no initializer's clazz equals modelClass, or when the last match produced
        // something other than a ViewModel.
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class " + modelClass.name)
        }
        return viewModel as T
    }

    override fun convert(value: Any): Any? {
        val body = value as ResponseBody
        // Delegates to the Converter held in target and wraps its result, so a delegate returning
        // null yields Optional.empty() instead of null.
        return Optional.ofNullable((target as Converter<ResponseBody, *>).convert(body))
    }

    /**
     * Finishes the suspended call with one of three outcomes. A successful status with a body
     * resumes with the body. A successful status with a null body resumes with
     * KotlinNullPointerException. Any other status resumes with an HttpException carrying the
     * response.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val continuation = target as CancellableContinuation<Any?>
        if (response.isSuccessful) {
            val body = response.body()
            if (body == null) {
                // Retrofit tags requests built from service interfaces with an Invocation, and its
                // Method supplies the name in the error message; the !! throws if that tag is
                // absent.
                val invocation = call.request().tag(Invocation::class.java)!!
                val method: Method = invocation.method()
                continuation.resumeWith(Result.failure(KotlinNullPointerException("Response from "
                        + ServerApi::class.java.name + "." + method.name
                        + " was null but response body type was declared as non-null")))
                return
            }
            continuation.resumeWith(Result.success(body))
            return
        }
        continuation.resumeWith(Result.failure(HttpException(response)))
    }

    /**
     * Only the finish of an animation is handled. Frame changes, loop ends and starts are ignored
     * for every kind.
     */
    override fun onAnimationFrameChanged(sprite: AnimatedSprite, oldFrame: Int, newFrame: Int) {
    }

    override fun onAnimationLoopFinished(sprite: AnimatedSprite, remainingLoops: Int, initialLoops: Int) {
    }

    /**
     * Checks run in the order callback, context, name, so a config missing several fields reports
     * the callback first.
     */
    override fun open(config: FadeTask): DatabaseHelper {
        val context = target as Context?
        val name = config.name as String?
        val callback = config.callback as CallbackDispatcher?
        if (callback == null) {
            throw IllegalArgumentException("Must set a callback to create the configuration.")
        }
        if (context == null) {
            throw IllegalArgumentException("Must set a non-null context to create the configuration.")
        }
        // TextUtils.isEmpty rejects both a null name and a zero-length one.
        if (TextUtils.isEmpty(name)) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        // The rebuilt config always passes true as its fourth argument, and the helper receives
        // that value as useNoBackupDirectory.
        val builtConfig = FadeTask(context, name, callback, true)
        return FrameworkOpenHelper(builtConfig.context as Context, builtConfig.name as String, builtConfig.callback as CallbackDispatcher, builtConfig.useNoBackupDirectory)
    }

    override fun onAnimationStarted(sprite: AnimatedSprite, loopCount: Int) {
    }

    /**
     * Runs when the modifier sequence or fade this instance listens to has ended. Most quest kinds
     * only advance their event with a null argument. The final else treats every kind not listed
     * as a garden plot.
     */
    override fun onComplete() {
        when (type) {
            0 -> {
                // Kind 0 expects an ArgHolder whose first slot is the actor and third the shore
                // quest. The actor turns up before the quest advances.
                val holder = target as ArgHolder
                (holder.first as ActorAbstract).standFacing(Direction.UP)
                (holder.third as EventQuest00402).advanceEvent(null)
            }
            1 -> {
                // Kind 1 sends the main actor walking up with a count of 10, shows the guide
                // facing the same way, then runs a value chain on the main actor.
                val event = (target as ShoreEventStep).event
                val actor: ActorAbstract = event.mainActor
                val direction = Direction.UP
                actor.walk(direction, 10)
                event.guideActor.standFacing(direction)
                event.guideActor.setVisible(true)
                val entity: SceneEntity = event.mainActor
                // Five 0.3-second steps run in sequence, 1.5 seconds in total, with values 1.0 to
                // 0.6, 0.6 to 0.9, 0.9 to 0.3, 0.3 to 0.5 and 0.5 to 0.0. Only the last step
                // carries a callback: a StageCallback of kind 6 wrapping this instance.
                val step1 = ValueModifier(0.3f, 1.0f, 0.6f, 0)
                val step2 = ValueModifier(0.3f, 0.6f, 0.9f, 0)
                val step3 = ValueModifier(0.3f, 0.9f, 0.3f, 0)
                val step4 = ValueModifier(0.3f, 0.3f, 0.5f, 0)
                val callback = StageCallback(this, 6)
                val modifiers = arrayOf<Modifier>(step1, step2, step3, step4, ValueModifier(0.3f, 0.5f, 0.0f, callback, 0))
                entity.registerModifier(SequenceModifier(null, null, *modifiers))
            }
            4 -> {
                (target as EventQuest00101).advanceEvent(null)
            }
            5 -> {
                (target as EventQuest00501).advanceEvent(null)
            }
            10 -> {
                val quest = target as EventQuest00303
                // The actor is made visible before animating. Frames play at 250 ms each, and the
                // Int.MAX_VALUE loop count keeps the list repeating.
                quest.actor.setVisible(true)
                quest.actor.animate(250L, intArrayOf(0, 1, 0, 2, 0, 2, 0, 2, 3, 4, 5, 6, 7, 6, 7, 6, 7), Int.MAX_VALUE, null)
            }
            13 -> {
                val event: EventAbstract = target as Event204
                event.finish()
            }
            14 -> {
                (target as EventQuest00204).advanceEvent(null)
            }
            15 -> {
                val quest = target as EventQuest00304
                // Kind 15 places the quest actor at a fixed point and turns it right. It does not
                // advance the event.
                quest.actor.setPosition(476.0f, 308.0f)
                quest.actor.standFacing(Direction.RIGHT)
            }
            16 -> {
                // Kind 16 expects an ArgBundle with five slots: third the effect holder, first,
                // second and fourth frogs, and fifth the desert quest.
                val bundle = target as ArgBundle
                (bundle.third as EffectHolder).effect.play()
                (bundle.second as Frog02Actor).standFacing(Direction.LEFT)
                val frog = bundle.first as Frog02Actor
                // A two-point path from the frog's current spot to 240 units left of it; a frog at
                // (500, 300) moves to (260, 300).
                val path = MovePath(2)
                path.addPoint(frog.x, frog.y)
                path.addPoint(frog.x - 240.0f, frog.y)
                frog.followPath(path, null)
                (bundle.fourth as Frog02Actor).animateFrames(Direction.DOWN, Frog02Actor.MODE_ONE, null)
                val fader: ScreenFader = GameContext.instance.stageHud
                val color = Color.b
                val quest = bundle.fifth as EventQuest00505
                // The 1.15-second fade hands the quest to a CallbackDispatcher of kind 5. This
                // branch does not advance the quest itself.
                fader.fade(1.15f, true, color, CallbackDispatcher(5, quest, null))
            }
            17 -> {
                ((target as ActorGroupCallback).owner as FishingSceneLayer).dismiss()
            }
            19 -> {
                // Kind 19 fills and opens the catch result layer of the given scene; its onStart
                // counterpart played the cast sound.
                val scene = target as FishingScene
                val layer: FishingSceneLayer = scene.resultLayer
                val fish: FishItemData = scene.caughtFish
                // Garbage catches play the scene's garbage sound, and every other catch plays the
                // common new-week chime effect.
                val sound: MusicTrack = if (fish.getFishItem().getFishType().isGarbage()) scene.garbageSound
                        else CommonAssets.getEffect(CommonEffectType.NEW_WEEK_CHIME)
                val fishActor: FishActor = layer.fishActor
                val splash: AnimatedSprite = layer.splashSprite
                val panel: FramedPanel = layer.resultPanel
                val icon: AnimatedSprite = layer.fishIcon
                layer.caughtFish = fish
                // The catch is recorded with the stage being loaded and the active bait before the
                // layer shows it, and submitted is reset to false for this catch.
                layer.fishRecord = EventParameter.instance.fishInformationManager.recordCatch(fish.getFishItem(), StageParameter.instance.stageToLoad,
                        GeneralParameter.instance.activeBaitType)
                layer.submitted.set(false)
                // Ranking submission needs all three conditions: an account, a verification id on
                // the catch, and a ranked fish type. Otherwise nothing is sent, and the layer
                // still opens.
                if (GameHelper.getAccount(true) != null && layer.caughtFish.getVerificationId() != null
                        && layer.caughtFish.getFishItem().getFishType().isRankedFish()) {
                    ServerCalls.submitFishItem(GameHelper.getAccount(true), layer.caughtFish, SubmitFishRankListener(layer))
                }
                layer.continueButton.setEnabled(true)
                layer.setTouchEnabled(true)
                layer.closing = false
                layer.showing = true
                layer.setButtonsVisible(false)
                layer.visible = true
                layer.setPosition(0.0f, 0.0f)
                // The string name is built from catch quality and a random suffix; a garbage catch
                // with randomInt returning 2 looks up fishing_info_bad_catch_2.
                layer.infoText.setText(GameHelper.getStringByName("fishing_info_" + (if (layer.caughtFish.getFishItem().getFishType().isGarbage()) "bad" else "good") + "_catch_"
                        + CommonUtils.randomInt(1, 2)))
                icon.tileIndex = layer.caughtFish.getFishItem().getFishType().getIndex()
                layer.nameText.setText(layer.caughtFish.getFishItem().getFishType().getName(false))
                layer.updateLayout()
                fishActor.setPosition(0.0f, 0.0f)
                layer.actorLayer.attachChild(fishActor)
                layer.resultShown = true
                layer.waitingForTap = true
                sound.play()
                splash.visible = true
                // Centres the splash in an 800 by 480 area; a 200 by 100 sprite goes to (300,
                // 190).
                splash.setPosition((800.0f - splash.getWidth()) * 0.5f, (480.0f - splash.getHeight()) * 0.5f)
                // Eight frames at 75 ms with a loop count of 0. When the animation finishes, kind
                // 18 in onAnimationFinished hides the splash and flashes the overlay.
                splash.animate(75L, intArrayOf(0, 1, 2, 3, 4, 5, 6, 7), 0, TaskDispatcher(layer, 18))
                panel.visible = true
                // The panel starts at scale 1.5 and alpha 0.
                panel.setScale(1.5f)
                panel.setAlpha(0.0f)
                // Centred on x = 400, so a 300-wide panel starts at x = 250. Its y is
                // layer.adjustY(250) plus 100.
                panel.setPosition(400.0f - panel.getWidth() / 2.0f, layer.adjustY(250.0f) + 100.0f)
                // The icon is centred within the panel's base size and then lifted 20 units.
                icon.setPosition((panel.baseWidth - icon.baseWidth) / 2.0f, (panel.baseHeight - icon.baseHeight) / 2.0f - 20.0f)
                val onFinished = FishingActionListener(layer, 0)
                val onDelayDone = FishingActionListener(layer, 1)
                val delay = DelayModifier(0.35f, onDelayDone)
                val growEasing = EasingFunction.getInstance()
                val grow = ScaleModifier(0.35f, 0.0f, 5.0f, 0.0f, 5.0f, null, growEasing, 1)
                val shrinkEasing = EasingFunction.getInstance()
                val shrink = ScaleModifier(0.15f, 5.0f, 2.0f, 5.0f, 2.0f, null, shrinkEasing, 1)
                val pause = DelayModifier(0.15f)
                // Read after the icon is repositioned above, so the final step runs from that new
                // y to y + 20.
                val iconY = icon.y
                // Icon timeline: a 0.35 s delay that notifies FishingActionListener kind 1, scale
                // 0 to 5 in 0.35 s, 5 to 2 in 0.15 s, a 0.15 s pause, then 0.25 s from iconY to
                // iconY + 20, 1.25 s in all. The sequence itself is given FishingActionListener
                // kind 0.
                val modifiers = arrayOf<Modifier>(delay, grow, shrink, pause, ValueModifier(0.25f, iconY, 20.0f + iconY, 2))
                icon.registerModifier(SequenceModifier(null, onFinished, *modifiers))
                layer.hintSprite.visible = false
            }
            // Kind 20 does its work in onStart and has nothing to do on completion.
            20 -> {
            }
            22 -> {
                ((target as PairedEventCallback).event as EventQuest00103).advanceEvent(null)
            }
            23 -> {
                (target as QuestTrigger).event.advanceEvent(null)
            }
            // Town assets switch to the primary setup before the quest advances, so the quest's
            // next step runs with that setup in place.
            24 -> {
                (GameContext.instance.stageAssets as TownStageAssets).setupPrimary(false, true)
                (target as EventQuest00301).advanceEvent(null)
            }
            // Written out in full because the imported EventQuest00402 is the shore quest that
            // kind 0 uses.
            25 -> {
                (target as com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00402).advanceEvent(null)
            }
            26 -> {
                (target as EventQuest08901).advanceEvent(null)
            }
            else -> {
                (target as GardenPlot).refresh()
                // Clears the busy flag that onStart's else branch set, and only after the plot has
                // refreshed.
                GardenScene.instance.setBusy(false)
            }
        }
    }

    /**
     * Only kinds 19, 20 and 22 and the else branch act on start. Every other listed kind does
     * nothing here.
     */
    override fun onStart() {
        when (type) {
            0, 1, 4, 5, 10, 13, 14, 15, 16, 17 -> {
            }
            19 -> {
                val scene = target as FishingScene
                scene.castSound.play()
                scene.fisher.playAction(7)
                scene.hintSprite.visible = false
            }
            20 -> {
                val layer = target as FishingIntroLayer
                // Each intro sprite is reset and returned to its start position before
                // layer.start(), so the intro begins from the same state each time. The cover
                // starts hidden, disabled and at scale 2.
                layer.mainSprite.reset()
                val sprite: AnimatedSprite = layer.mainSprite
                sprite.tileIndex = 0
                val offsetX = FishingIntroLayer.OFFSET_X
                // The main sprite sits 60 units right of OFFSET_X, with its y at 480 minus twice
                // the first tile's height; a 64-high tile gives y = 352.
                sprite.setPosition(60.0f + offsetX, 480.0f - layer.tileSet.tiles[0].getHeight() * 2.0f)
                layer.labelSprite.reset()
                layer.labelSprite.setPosition(offsetX + 120.0f, 230.0f)
                layer.backSprite.reset()
                layer.backSprite.setPosition(0.0f, 0.0f)
                layer.coverSprite.reset()
                layer.coverSprite.setPosition(0.0f, 0.0f)
                layer.coverSprite.setEnabled(false)
                val cover: SceneEntity = layer.coverSprite
                cover.visible = false
                cover.setScale(2.0f)
                layer.baseSprite.reset()
                layer.baseSprite.setPosition(0.0f, 0.0f)
                layer.sideSprite.reset()
                layer.sideSprite.setPosition(-300.0f, -86.0f)
                layer.topSprite.reset()
                layer.topSprite.setPosition(0.0f, 0.0f)
                layer.frontSprite.reset()
                layer.frontSprite.setPosition(0.0f, 0.0f)
                layer.start()
            }
            22 -> {
                ((target as PairedEventCallback).actor as FacingActor).turnTo(Direction.LEFT, true)
                (GameContext.instance.stageAssets.stage as TownQuest001Stage).effect.play()
            }
            23, 24, 25, 26 -> {
            }
            else -> {
                GardenScene.instance.setBusy(true)
            }
        }
    }

    /**
     * Receives the step index of a running sequence. Only step 1 ever acts, and only for kind 25
     * and the else branch.
     */
    override fun onStep(step: Int) {
        when (type) {
            14, 16 -> {
            }
            25 -> {
                if (step == 1) {
                    (GameContext.instance.stageAssets as TownStageAssets).setupSecondary(false, true)
                }
            }
            else -> {
                // The else branch expects an EventQuest08901 target and hides its scene's marker
                // on step 1.
                if (step == 1) {
                    (target as EventQuest08901).scene.marker.setVisible(false)
                }
            }
        }
    }

    override fun onAnimationFinished(sprite: AnimatedSprite) {
        when (type) {
            6 -> {
                // Here target wraps a StageCallback whose args is an ArgHolder: third is the
                // counter scene and second is the dispatcher to complete next.
                // No-op: no caller builds kind 6 (its counter scene class was lost).
            }
            9 -> {
                (target as Event103).advanceEvent(null)
            }
            11 -> {
                val assets = target as SweetHomeStageAssets
                assets.effectSprite.reset()
                assets.effectSprite.setVisible(false)
            }
            // Kind 12 restarts the prop on a four-frame cycle at 250 ms per frame, looping
            // Int.MAX_VALUE times.
            12 -> {
                (target as AnimatedProp).animate(250L, intArrayOf(15, 16, 17, 16), Int.MAX_VALUE, null)
            }
            // Follows kind 19's splash. The splash is hidden and the flash overlay shown, then
            // faded from 0 to 1 and back to 0, taking 0.3 s each way.
            18 -> {
                val layer = target as FishingLayer
                layer.splashSprite.visible = false
                val flash: SceneEntity = layer.flashOverlay
                flash.visible = true
                val fadeInEasing = EasingFunction.getInstance()
                val fadeIn = ValueModifier(0.3f, 0.0f, 1.0f, null, fadeInEasing, 0)
                val fadeOutEasing = EasingFunction.getInstance()
                val modifiers = arrayOf<Modifier>(fadeIn, ValueModifier(0.3f, 1.0f, 0.0f, null, fadeOutEasing, 0))
                flash.registerModifier(SequenceModifier(null, null, *modifiers))
            }
            21 -> {
                (target as PropSprite).startIdle()
            }
            else -> {
                (target as TownQuest001Stage).resume()
            }
        }
    }
}
