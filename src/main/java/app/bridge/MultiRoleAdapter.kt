/*
 * Adapts a single `target` object to many unrelated callback, provider and factory interfaces,
 * choosing behaviour by the integer `kind` fixed at construction. Each interface method casts
 * `target` to the type that role expects and either forwards the call to it or drives game state
 * through the shared `GameContext.instance` singleton (stage HUD, walking stage, events). The
 * `target` and `kind` pairing must match: a method called on an adapter built for another role
 * casts `target` to the wrong type and fails. Some `kind`s pair up across calls, such as
 * `onStart`/`onComplete` setting and clearing the busy flag for kind 0. The one-argument
 * constructor builds a default `target` (route set, async main-thread Handler or two-int buffer)
 * through `createTarget`.
 */
package app.bridge

import action.ArrowStepAction
import actor.ActorCallbackHolder
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.c_2
import androidx.fragment.app.o0
import app.music.MusicTrack
import billing.PurchaseListener
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall
import bounds.JsonBounds
import callback.LoopCallback
import action.ActionCode
import com.torrono.beyondcode.brinolin.common.ActionListener
import com.torrono.beyondcode.brinolin.common.ActorStatusPanel as CameraController
import com.torrono.beyondcode.brinolin.common.CommonAssets
import com.torrono.beyondcode.brinolin.common.Direction
import com.torrono.beyondcode.brinolin.common.QuestAction
import com.torrono.beyondcode.brinolin.common.GridWalker as StageScene
import com.torrono.beyondcode.brinolin.common.TileBackdrop
import com.torrono.beyondcode.brinolin.drawer.AttireType
import com.torrono.beyondcode.brinolin.dungeon.DungeonScreen
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType
import com.torrono.beyondcode.brinolin.event.EventS09
import com.torrono.beyondcode.brinolin.save.GeneralParameter
import com.torrono.beyondcode.brinolin.save.SaveManager
import com.torrono.beyondcode.brinolin.scenemanager.SceneType
import billing.NonConsumableGrant
import com.torrono.beyondcode.brinolin.dratatia.slidepuzzlegame.DraraNorGameAssets
import com.torrono.beyondcode.brinolin.stage.StageParameter
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract
import com.torrono.beyondcode.brinolin.stage.actors.DesertDancerActor
import com.torrono.beyondcode.brinolin.stage.actors.LucasActor
import com.torrono.beyondcode.brinolin.stage.actors.MerGirlActor
import com.torrono.beyondcode.brinolin.stage.actors.MerGirlMermaidActor
import com.torrono.beyondcode.brinolin.stage.s00_colorback.EventQuest00101
import com.torrono.beyondcode.brinolin.stage.s24_hideout.Event2401
import com.torrono.beyondcode.brinolin.stage.s24_hideout.Event2402
import com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum.EventQuest08804
import com.torrono.beyondcode.brinolin.stage.s48_bank.EventQuest00401
import com.torrono.crunchybit.alchemica.R
import com.revenuecat.purchases.EntitlementInfo
import compat.HandlerApi28
import control.MoveInputListener
import app.shore.ShoreStage as CutsceneScene
import app.shore.MermaidExitHandler as CutsceneStep
import holder.ContextHolder
import app.effect.FadeEffect
import encoding.JsonSettings
import encoding.JsonWriter
import game.GameContext
import app.stage.CallbackDispatcher as ListenerRef
import inject.Provider
import listener.MultiRoleListener
import modifier.AlphaModifier
import modifier.DelayModifier
import modifier.LoopModifier
import modifier.Modifier
import modifier.SequenceModifier
import okhttp3.Route
import org.andengine.util.color.Color
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import org.json.JSONObject
import billing.DispatchCallback
import scripting.ScriptingHost
import sprite.AnimatedSprite
import animation.AnimationListener
import webview.provider.WebViewProviderFactory
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.InvocationTargetException
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Both properties are immutable after construction, so one instance serves one role for its whole
 * life; in the `when` dispatches an unlisted `kind` falls to the `else` branch and its cast, e.g.
 * kind 4 in `onComplete` is treated as an `EventQuest08804`.
 */
class MultiRoleAdapter(@JvmField val target: Any?, @JvmField val kind: Int) :
    ActionListener, MenuBuilder.Callback, Provider, DungeonScreen, c_2,
    PurchaseListener, AnimationListener, WebViewProviderFactory,
    MoveInputListener, LoopCallback {

  /**
   * The target is derived from the kind, so only kinds 10, 25 and those using a two-int buffer (as
   * `getViewBounds` does) make sense here.
   */
  constructor(kind: Int) : this(createTarget(kind), kind)

  override fun getHud(): StageScene? {
    return GameContext.instance.walkingStage
  }

  override fun pause() {
    GameContext.instance.stageHud.standPanel.display(true, 2.3f, null, null)
  }

  @Suppress("UNCHECKED_CAST")
  override fun c(e: CorruptionException): Any? {
    // The target must be a one-argument function; the corruption exception is handed to it and its
    // return value becomes this method's result.
    return (target as (CorruptionException) -> Any?).invoke(e)
  }

  override fun createWebView(view: WebView): WebViewProviderBoundaryInterface? {
    val factory = target as WebViewProviderFactoryBoundaryInterface
    // The factory's raw result is wrapped through reflection into the support-library interface
    // type, as in the other boundary getters below.
    return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
        WebViewProviderBoundaryInterface::class.java, factory.createWebView(view))
  }

  override fun resume() {
    val track = GameContext.instance.stageHud.stageTrack
    // The stage track may be absent, so stopping it is skipped when null before the event is
    // started.
    track?.stop()
    GameContext.instance.startEvent(1, EventS09::class.java.name, "skip_to_defeat")
  }

  // Shows a message for every expired item and clears the list; returns whether any were shown.
  override fun isLoading(): Boolean {
    // The list size is read once before the loop and the list is cleared only after every message
    // is queued, so a second call with no new expiries returns false; e.g. two expired types give
    // two messages, then true.
    val empty = GeneralParameter.current.expiredInventoryTypeList.isEmpty()
    var index = 0
    if (!empty) {
      val expiredInventoryTypeList = GeneralParameter.current.expiredInventoryTypeList
      val size = expiredInventoryTypeList.size
      while (index < size) {
        val type = expiredInventoryTypeList[index]
        index++
        val hud = GameContext.instance.stageHud
        hud.standPanel.showItemMessage(R.string.info_item_fade_away, type.getItemName(true), type, 1)
      }
      GeneralParameter.current.expiredInventoryTypeList.clear()
      return true
    }
    return false
  }

  /**
   * The status panel is refreshed before the flash in both branches, so stats update even when
   * only the colour effect differs.
   */
  override fun setTint(color: Color?, critical: Boolean) {
    val hud = GameContext.instance.stageHud
    hud.statusPanel.update(GeneralParameter.current.characterStatusManager)
    // Critical flash: fade in 0.3 s, hold 0.3 s, fade out 0.4 s, 1.0 s in total, with the critical
    // screen sound.
    if (critical) {
      CommonAssets.getEffect(CommonAssets.CommonEffectType.SCREEN_CRITICAL).play()
      hud.overlay.setColor(color)
      val overlay = hud.overlay
      val fadeIn = AlphaModifier(0.3f, 0.0f, 1.0f, null, ArrowStepAction.ease(), 0)
      val hold = DelayModifier(0.3f)
      val fadeOut = AlphaModifier(0.4f, 1.0f, 0.0f, null, ArrowStepAction.ease(), 0)
      val steps = arrayOf<Modifier>(fadeIn, hold, fadeOut)
      overlay.registerModifier(SequenceModifier(null, null, *steps))
      return
    }
    // Non-critical (heal) flash: in 0.15 s, dim to half 0.3 s, back to full 0.3 s, out 0.15 s, 0.9
    // s in total; the colour is set before the sequence so the whole pulse uses it.
    CommonAssets.getEffect(CommonAssets.CommonEffectType.HEAL_02).play()
    hud.overlay.setColor(color)
    val overlay = hud.overlay
    val fadeIn = AlphaModifier(0.15f, 0.0f, 1.0f, null, ArrowStepAction.ease(), 0)
    val dim = AlphaModifier(0.3f, 1.0f, 0.5f, null, ArrowStepAction.ease(), 0)
    val brighten = AlphaModifier(0.3f, 0.5f, 1.0f, null, ArrowStepAction.ease(), 0)
    val steps = arrayOf<Modifier>(
        fadeIn, dim, brighten, AlphaModifier(0.15f, 1.0f, 0.0f, null, ArrowStepAction.ease(), 0))
    overlay.registerModifier(SequenceModifier(null, null, *steps))
  }

  override fun getSceneType(): SceneType {
    return SceneType.STAGE
  }

  override fun get(): Any {
    // The target must be a `ContextHolder`; its value is passed as the `Context` of a new
    // `ScriptingHost` on each call, so every call returns a fresh instance.
    val activity = (target as ContextHolder).value as Context?
    val host = ActionCode(27)
    val listener = FadeEffect(26)
    return ScriptingHost(activity, host, listener, 18)
  }

  override fun getProfileStore(): ProfileStoreBoundaryInterface? {
    val factory = target as WebViewProviderFactoryBoundaryInterface
    return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
        ProfileStoreBoundaryInterface::class.java, factory.profileStore)
  }

  override fun getStatics(): StaticsBoundaryInterface? {
    val factory = target as WebViewProviderFactoryBoundaryInterface
    return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
        StaticsBoundaryInterface::class.java, factory.statics)
  }

  override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface? {
    val factory = target as WebViewProviderFactoryBoundaryInterface
    return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
        WebkitToCompatConverterBoundaryInterface::class.java, factory.webkitToCompatConverter)
  }

  override fun onMenuModeChange(menu: MenuBuilder) {
    // Kind 1 forwards to the `ActionMenuView`'s `A` callback when it is set; every other kind
    // treats the target as a `Toolbar`.
    when (kind) {
      1 -> {
        val callback = (target as ActionMenuView).A
        callback?.onMenuModeChange(menu)
      }
      else -> {
        val toolbar = target as Toolbar
        val presenter = toolbar.a.z
        // Entries are notified only when the presenter is null or its `h()` returns false;
        // iterating the `CopyOnWriteArrayList` walks a snapshot, so entries added or removed
        // during the loop don't throw.
        if (presenter == null || !presenter.h()) {
          for (provider in toolbar.M.b as CopyOnWriteArrayList<*>) {
            (provider as o0).a.s(menu)
          }
        }
      }
    }
  }

  /**
   * Frame changes need no reaction in any role.
   */
  override fun onAnimationFrameChanged(sprite: AnimatedSprite?, frame: Int, previousFrame: Int) {}

  /**
   * Loop completions are also ignored; only start and finish are acted on below.
   */
  override fun onAnimationLoopFinished(sprite: AnimatedSprite?, loop: Int, loopCount: Int) {}

  override fun getCameraController(): CameraController? {
    return GameContext.instance.stageHud.statusPanel
  }

  override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
    // Only kind 1 can report the item as handled, and only when `F` is set; its listener must be a
    // `MultiRoleListener` wrapping a `Toolbar`, whose `M.a(item)` result is returned. Every other
    // kind returns false.
    return when (kind) {
      1 -> {
        val listener = (target as ActionMenuView).F
        listener != null && ((listener as MultiRoleListener).target as Toolbar).M.a(item)
      }
      else -> false
    }
  }

  override fun getFeatureNames(): Array<String>? {
    val features = target as WebViewProviderFactoryBoundaryInterface
    // The target factory's list is returned as is, with no wrapping.
    return features.supportedFeatures
  }

  override fun moveHeroBy(dx: Float, dy: Float) {
    // Movement is dropped, not queued, when there is no walking stage, when it is paused, or when
    // the stage HUD is busy.
    val hud = GameContext.instance.walkingStage ?: return
    val busy = hud.paused.get()
    if (busy) {
      return
    }
    val flowState = GameContext.instance.stageHud
    if (flowState.busy.get()) {
      return
    }
    if (dx != 0f || dy != 0f) {
      // The stand and push sprites these reset (standDownSprite, standUpSprite, pushSprite) are on no stage class: lost.
    }
    val scene = GameContext.instance.walkingStage
    // The stage is fetched again with a safe call, so a stage removed after the checks above is
    // skipped instead of crashing.
    scene?.setMoveInput(dx, dy)
  }

  override fun onAnimationStarted(sprite: AnimatedSprite?, loopCount: Int) {
    // Only kind 13 reacts, forwarding the start to the holder's listener when one is set.
    when (kind) {
      13 -> {
        val listener = (target as ActorCallbackHolder).listener as ActionListener?
        listener?.onStart()
      }
      else -> {}
    }
  }

  override fun onComplete() {
    val source = target
    when (kind) {
      // Kind 0 clears the busy flag that `onStart` sets for kind 0 before reopening the screen, so
      // input is unlocked again.
      0 -> {
        val helper = source as CardExchangeScreen
        UtilityScreen.setBusy(false)
        helper.show(null)
      }
      3 -> (source as DraraNorGameAssets).parameters.setBusy(false)
      5 -> (source as EventQuest00401).advanceEvent(null)
      6 -> (source as GameContext).stageHud.setInputEnabled(true)
      7 -> {
        val listener = ((source as ListenerRef).target as TileBackdrop).layer as ActionListener?
        listener?.onComplete()
      }
      12 -> {}
      17 -> (source as Event2401).advanceEvent(null)
      18 -> (source as Event2402).jumpToStage(7, null)
      // Kind 22 shows the second bubble and fades it in over 0.3 s; the `bubbles` list must hold
      // at least two entries.
      22 -> {
        val scene = source as CutsceneScene
        scene.bubbles[1].setVisible(true)
        scene.bubbles[1].registerModifier(AlphaModifier(0.3f, 0.0f, 1.0f, 0))
      }
      // Kind 23 turns both mermaid actors to face down, then flickers the copy's alpha 1.0, 0.6,
      // 0.9, 0.3, 0.5, 0.0 over five 0.4 s steps (2.0 s); the last step carries a kind-5 listener
      // back to this adapter.
      23 -> {
        val scene = (source as CutsceneStep).stage
        val actor: ActorAbstract = scene.mermaid
        val direction = Direction.DOWN
        actor.setIdleFacing(direction, 4)
        scene.mermaidCopy.setIdleFacing(direction, 3)
        scene.mermaidCopy.setVisible(true)
        val companion = scene.mermaidCopy
        val fade1 = AlphaModifier(0.4f, 1.0f, 0.6f, 0)
        val fade2 = AlphaModifier(0.4f, 0.6f, 0.9f, 0)
        val fade3 = AlphaModifier(0.4f, 0.9f, 0.3f, 0)
        val fade4 = AlphaModifier(0.4f, 0.3f, 0.5f, 0)
        val ref = ListenerRef(this, 5)
        val steps = arrayOf<Modifier>(fade1, fade2, fade3, fade4, AlphaModifier(0.4f, 0.5f, 0.0f, ref, 0))
        companion.registerModifier(SequenceModifier(null, null, *steps))
      }
      26 -> (source as EventQuest00101).advanceEvent(null)
      27 -> (source as com.torrono.beyondcode.brinolin.stage.s00_colorback.EventQuest00401).advanceEvent(null)
      else -> {
        // Every kind not listed above lands here and must hold an `EventQuest08804`; the HUD fades
        // over 1.15 s and then runs the quest action.
        val hud = GameContext.instance.stageHud
        val color = Color.b
        val quest = source as EventQuest08804
        hud.fade(1.15f, color, QuestAction(5, quest, null))
      }
    }
  }

  override fun onStart() {
    when (kind) {
      // Marks the utility screen busy until the matching `onComplete` for kind 0 clears it.
      0 -> UtilityScreen.setBusy(true)
      3 -> (target as DraraNorGameAssets).puzzleTiles.reset()
      5 -> {} // The banner it hid is not on EventQuest00401 (lost): nothing.
      6,
      7 -> {}
      // Kind 17 plays the portal sound, marks the HUD busy and walks the hero 30 units along y,
      // from (584, 1244) to (584, 1274); `moveHeroBy` ignores input while the HUD stays busy.
      17 -> {
        CommonAssets.getEffect(CommonAssets.CommonEffectType.PORTAL_OPEN).play()
        GameContext.instance.stageHud.setBusy(true)
        val path = motion.MovePath(2).addPoint(584.0f, 1244.0f).addPoint(584.0f, 1274.0f)
        GameContext.instance.walkPath(path, null)
      }
      18 -> CommonAssets.getEffect(CommonAssets.CommonEffectType.PORTAL_OPEN).play()
      else -> {}
    }
  }

  override fun getDungeonType(): DungeonType? {
    // The target must be a `StageParameter`; the type comes from the stage it is about to load.
    return (target as StageParameter).stageToLoad.getStageDungeonMazeDungeonType()
  }

  /**
   * Loop-end notifications are ignored; only loop starts are forwarded.
   */
  override fun onLoopFinished(index: Int, item: Any?) {}

  override fun onLoopReset(index: Int) {}

  override fun onAnimationFinished(sprite: AnimatedSprite?) {
    when (kind) {
      // Kind 13 chains a second animation, frames 15 and 16 at 50 ms each, whose listener is a
      // kind-28 wrapper around this adapter.
      13 -> ((target as ActorCallbackHolder).actor as DesertDancerActor).animate(
          50L, intArrayOf(15, 16), 0, MultiRoleListener(this, 28))
      // Kinds 14 to 16 play four-frame back-and-forth idles at 250 ms per frame (1 s per cycle)
      // with a loop count of `Int.MAX_VALUE`, so they keep running; any other kind is treated as a
      // `MerGirlMermaidActor`.
      14 -> (target as LucasActor).animate(250L, intArrayOf(72, 73, 74, 73), 0x7FFFFFFF, null)
      15 -> (target as MerGirlActor).animate(250L, intArrayOf(65, 64, 65, 66), 0x7FFFFFFF, null)
      else -> (target as MerGirlMermaidActor).animate(250L, intArrayOf(36, 37, 38, 37), 0x7FFFFFFF, null)
    }
  }

  override fun update() {
    val holder = app.text.GameHelper.instance.activity.purchaseHelper
    val attire = target as AttireType
    // An attire with a SKU but no game id throws `NullPointerException` before any grant is tried.
    if (holder.getGameId(true) == null && attire.getProductSku() != null) {
      throw NullPointerException()
    }
    // An active store entitlement for the SKU grants the attire and stops; an entitlement that
    // exists but is inactive falls through to the global-unlock check.
    if (attire.getProductSku() != null &&
        holder.customerInfo.entitlements[attire.getProductSku()!!] != null) {
      val info: EntitlementInfo? = holder.customerInfo.entitlements[attire.getProductSku()!!]
      if (info!!.isActive) {
        val callback = ArrowStepAction(3)
        NonConsumableGrant.grantAttire(holder, attire, callback)
        return
      }
    }
    // Globally unlockable attire with no game id is only marked unlocked in local save data; with
    // a game id it goes through the grant path with a dispatch callback.
    if (attire.isUnlockGlobal()) {
      if (holder.getGameId(true) == null) {
        SaveManager.setAttireUnlocked(null, attire)
        return
      }
      val callback = DispatchCallback(attire, 3)
      NonConsumableGrant.grantAttire(holder, attire, callback)
    }
  }

  override fun onLoopStarted(index: Int, item: Any?) {
    // The loop index is forwarded to the `LoopModifier`'s listener when one is set; the item
    // argument is not used.
    val listener = (target as LoopModifier).listener
    listener?.onLoop(index)
  }

  fun getViewBounds(view: View?): JSONObject {
    // The target two-int array is reused as the output buffer of `getLocationOnScreen`, so each
    // call overwrites the previous position.
    val location = target as IntArray
    if (view == null) {
      // A null view gives all-zero bounds; otherwise, for example, a 100×50 view at screen (10,
      // 20) gives bounds (10, 20, 100, 50).
      return JsonBounds.of(0, 0, 0, 0)
    }
    val width = view.width
    val height = view.height
    view.getLocationOnScreen(location)
    return JsonBounds.of(location[0], location[1], width, height)
  }

  /**
   * Synchronized on this adapter, so removals through it are serialized; removing a route that is
   * not in the set leaves the set unchanged.
   */
  @Suppress("UNCHECKED_CAST")
  @Synchronized
  fun removeRoute(route: Route) {
    (target as LinkedHashSet<Route>).remove(route)
  }

  fun serializeToJson(value: Any?): String {
    val writer = StringWriter()
    try {
      // The target must be `JsonSettings`; its encoders and null-handling flag configure a writer
      // that writes into the local `StringWriter`.
      val settings = target as JsonSettings
      val jsonWriter = JsonWriter(
          writer, settings.objectEncoders, settings.valueEncoders, settings.fallbackEncoder,
          settings.ignoreNullValues
      )
      jsonWriter.add(value)
      jsonWriter.endNesting()
      // The inner writer is flushed so buffered output reaches the `StringWriter` before it is
      // read.
      jsonWriter.jsonWriter.flush()
    } catch (e: IOException) {
      // Ignore
    }
    // If an `IOException` was caught, whatever had been written up to that point is returned,
    // which may be partial or empty.
    return writer.toString()
  }

  companion object {
    // Builds the state object held by the single-argument constructor.
    private fun createTarget(kind: Int): Any {
      // Kind 10 gets an empty route set for `removeRoute`, kind 25 an async Handler on the main
      // looper, and every other kind a two-int buffer.
      return when (kind) {
        10 -> LinkedHashSet<Route>()
        25 -> {
          val mainLooper = Looper.getMainLooper()
          val handler: Handler
          // On API 28 and up the public async factory is used; below that the three-argument
          // Handler constructor is reached by reflection with the async flag set to true.
          if (Build.VERSION.SDK_INT >= 28) {
            handler = HandlerApi28.createAsync(mainLooper)
          } else {
            handler = try {
              Handler::class.java
                  .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                  .newInstance(mainLooper, null, true)
            } catch (e: Exception) {
              // Missing or inaccessible constructors fall back to a plain main-looper Handler
              // after a warning; an exception thrown inside the constructor is unwrapped,
              // rethrowing a `RuntimeException` or `Error` cause directly and wrapping any other
              // cause in a `RuntimeException`.
              when (e) {
                is IllegalAccessException,
                is InstantiationException,
                is NoSuchMethodException -> {
                  Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                  Handler(mainLooper)
                }
                is InvocationTargetException -> {
                  val cause = e.cause
                  if (cause is RuntimeException) {
                    throw cause
                  }
                  if (cause is Error) {
                    throw cause
                  }
                  throw RuntimeException(cause)
                }
                else -> throw e
              }
            }
          }
          handler
        }
        else -> IntArray(2)
      }
    }
  }

}
