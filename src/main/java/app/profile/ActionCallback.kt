package app.profile

import android.util.Log
import profiling.SceneCallbackBase
import charsets.Utf8Charset
import bottomRightTriggers.FilteredSequence
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType
import com.torrono.beyondcode.brinolin.battle.BattleParameter
import com.torrono.beyondcode.brinolin.battle.actor.SandWormSectionActor
import com.torrono.beyondcode.brinolin.battle.actor.ActorStartListener
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType
import com.torrono.beyondcode.brinolin.book.BookParameter
import com.torrono.beyondcode.brinolin.book.booktype.BookType
import com.torrono.beyondcode.brinolin.common.ActionListener
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene
import com.torrono.beyondcode.brinolin.event.EventParameter
import com.torrono.beyondcode.brinolin.mixgame.MixGameScene
import com.torrono.beyondcode.brinolin.scenemanager.SceneType
import com.torrono.beyondcode.brinolin.stage.StageType
import app.text.GameHelper
import app.battle.control.BattleScene
import app.battle.control.BattleSceneHost
import app.book.BookScene2
import game.GameContext
import encoding.HexDigitCodec
import integrity.InstallResultListener
import integrity.IntegrityServiceTag
import java.nio.charset.StandardCharsets
import okio.ByteString
import okio.ByteString.Companion.toByteString
import render.RenderState
import animation.AnimationListener
import sprite.AnimatedSprite

/**
 * Dispatches on sceneId: onStart and onComplete each pick one action by that number, and finishing
 * an animation is handled as completion, so one instance serves several unrelated scene steps.
 */
class ActionCallback(@JvmField val sceneId: Int) : ActionListener, SceneCallbackBase, InstallResultListener, AnimationListener {
    /** Told when the animation ends (kind 5: CaveClearingStageAssets.playPeepholeAnimation). */
    @JvmField var listener: ActionListener? = null

    /**
     * The owner argument is discarded; only sceneId is kept, and listener stays null.
     */
    constructor(owner: Any?, sceneId: Int) : this(sceneId)

    /**
     * A listener set here is used only when sceneId is 5; with any other id, or a null listener,
     * completion never reaches it.
     */
    constructor(sceneId: Int, listener: ActionListener?) : this(sceneId) {
        this.listener = listener
    }

    override fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun createIntegrityService(): Any {
        return IntegrityServiceTag("IntegrityService")
    }

    /**
     * Codes outside the listed set, 9 included, map to an empty message but are still logged at
     * debug level.
     */
    override fun onInstallResult(resultCode: Int, data: Any?) {
        val message: String = when (resultCode) {
            1  -> "RESULT_INSTALL_SUCCESS"
            2  -> "RESULT_ALREADY_INSTALLED"
            3  -> "RESULT_UNSUPPORTED_ART_VERSION"
            4  -> "RESULT_NOT_WRITABLE"
            5  -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6  -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7  -> "RESULT_IO_EXCEPTION"
            8  -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when (resultCode) {
            // For codes 6, 7 and 8, data is cast to Throwable, so it must be a Throwable or null
            // for these codes.
            6, 7, 8 -> Log.e("ProfileInstaller", message, data as Throwable?)
            else    -> Log.d("ProfileInstaller", message)
        }
    }

    fun isFilteredSequence(text: CharSequence): Boolean {
        return text is FilteredSequence
    }

    /**
     * Ids not named below, such as 2, 3, 4, 6, 7, 12 and 13, fall through to the last branch and
     * open the recipe book.
     */
    override fun onComplete() {
        when (this.sceneId) {
            1, 8, 9, 10 -> GameContext.instance.changeStage(StageType.HOME, 4)
            5 -> listener?.onComplete()
            11 -> {
                EventParameter.updateQuestForEnemy(EnemyType.CRYSTAL_FOX)
                GameContext.instance.changeStage(StageType.HOME, 4)
            }
            // Ids 14 to 19 and 22 do nothing on completion; some of them act only in onStart.
            14, 15, 16, 17, 18, 19 -> {}
            // Resets the shared BattleParameter before a dungeon battle: battle return goes to the
            // dungeon, escape is allowed, and the two Int.MIN_VALUE fields are cleared.
            20 -> {
                BattleParameter.instance.sceneToReturn = SceneType.DUNGEON
                val params = BattleParameter.instance
                params.battleDungeonTileType = null
                params.isEscapeAllowed = true
                params.adjustFaintedMode = Int.MIN_VALUE
                params.specialEnemyFormation = Int.MIN_VALUE
                params.enemies.clear()
                val dungeon = DungeonParameter.instance
                val mapping = dungeon.currentDungeonMapping
                val floor = dungeon.getCurrentDungeonLevel()
                // The enemy list is emptied right before setDifficulty runs, so the loop below
                // records only enemies present after that call.
                BattleParameter.instance.enemies.clear()
                mapping.setDifficulty(floor)
                val enemies = BattleParameter.instance.enemies
                val size = enemies.size
                // size is read once, so recording an encounter must not change the enemy list
                // while it is walked.
                for (i in 0 until size) {
                    val type = enemies[i]
                    EventParameter.instance.enemyInformationManager.recordEncounter(type, DungeonParameter.instance.currentDungeonType, null)
                }
                params.possibleEffectTypeList.clear()
                // BattleScene is created once and kept in its static instance; later dungeon
                // battles reuse it, and only a new instance gets a fresh RenderState.
                if (BattleScene.instance == null) {
                    val scene = BattleScene()
                    BattleScene.instance = scene
                    scene.renderState = RenderState()
                }
                // The scene is registered with GameHelper before show is called on it.
                GameHelper.setScene(BattleScene.instance)
                BattleScene.instance!!.show(true)
            }
            21 -> DungeonScene.instance.uiRoot.setActive(true)
            22 -> {}
            // Pairs with id 23 in onStart: input is enabled when the step starts and disabled
            // again when it completes.
            23 -> MixGameScene.instance.isInputEnabled.set(false)
            else -> {
                BookParameter.instance.isInventoryCombinationSelected = false
                BookScene2.open(SceneType.MIXGAME, BookType.RECIPE)
            }
        }
    }

    override fun onStart() {
        when (this.sceneId) {
            16 -> BattleScene.instance.musicManager.playEffect(GameEffectType.GOLDEN_DISk_CLOCKWORK03)
            17 -> BattleScene.instance.musicManager.playEffect(GameEffectType.GOLEM_DRONE_HEAL)
            18 -> {
                val actor = SandWormSectionActor.getHeadActor()
                // The head section of the sand worm gets this call with an ActorStartListener
                // built on the same actor.
                actor.applyScaledValue(250L, intArrayOf(0, 7, 8, 7), 0, false, ActorStartListener(actor, 0))
            }
            23 -> MixGameScene.instance.isInputEnabled.set(true)
            else -> {}
        }
    }

    override fun onAnimationStarted(animatedSprite: AnimatedSprite?, initialLoopCount: Int) {}

    override fun onAnimationFrameChanged(animatedSprite: AnimatedSprite?, oldFrameIndex: Int, newFrameIndex: Int) {}

    override fun onAnimationLoopFinished(animatedSprite: AnimatedSprite?, remainingLoopCount: Int, initialLoopCount: Int) {}

    /**
     * Finishing an animation has the same effect as onComplete, so the sceneId dispatch applies;
     * the other animation callbacks are no-ops.
     */
    override fun onAnimationFinished(animatedSprite: AnimatedSprite?) = onComplete()

    companion object {
        // Binary search over newline-separated rules for the one matching the labels from labelIndex on
        @JvmStatic
        fun findDomainRule(rules: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            // rules must hold sorted lines, each ending in a newline byte (10), because each probe
            // scans to the next newline with no bounds check. The search compares the labels from
            // labelIndex on, joined with dots, against one line per probe.
            var lo = 0
            var hi = rules.size
            while (lo < hi) {
                var bound = (lo + hi) / 2
                // Steps back from the midpoint to the preceding newline, or to -1, so lineStart is
                // the start of the line containing the midpoint.
                while (bound > -1 && rules[bound] != 10.toByte()) bound--
                val lineStart = bound + 1
                var j = 1
                while (rules[lineStart + j] != 10.toByte()) j++
                val lineEnd = lineStart + j
                val segLen = lineEnd - lineStart
                var compareIdx = labelIndex
                var expectDot = false
                var labelPos = 0
                var ch = 0
                var diff = 0
                while (true) {
                    val labelByte: Int
                    // Between labels a dot (46) is compared instead of a label byte. labelPos was
                    // set to -1, so the increment after this step puts it at 0 for the next label.
                    if (expectDot) {
                        labelByte = 46
                        expectDot = false
                    } else {
                        labelByte = labels[compareIdx][labelPos].toInt() and 255
                    }
                    // Bytes are compared unsigned. For labels ["a","b"] and the line "a.b", the
                    // steps compare a, then dot, then b. Then ch reaches segLen 3 with diff 0.
                    diff = labelByte - (rules[lineStart + ch].toInt() and 255)
                    if (diff != 0) break
                    ch++
                    labelPos++
                    if (ch == segLen) break
                    if (labels[compareIdx].size != labelPos) continue
                    if (compareIdx == labels.size - 1) break
                    // Move on to the next label; a dot separates them
                    compareIdx++
                    labelPos = -1
                    expectDot = true
                }
                // A positive diff means the labels sort after this line, so the search goes right.
                // A negative diff skips to hi = bound, the left half.
                if (diff >= 0) {
                    if (diff > 0) {
                        lo = lineEnd + 1
                        continue
                    }
                    // On an equal prefix, the byte counts left in the rule and in the labels
                    // decide the result. Equal counts return the line as UTF-8; in the example
                    // both are 0. More label bytes go right, and fewer go left.
                    val ruleRemaining = segLen - ch
                    var labelRemaining = labels[compareIdx].size - labelPos
                    compareIdx++
                    while (compareIdx < labels.size) {
                        labelRemaining += labels[compareIdx].size
                        compareIdx++
                    }
                    if (labelRemaining >= ruleRemaining) {
                        if (labelRemaining <= ruleRemaining) {
                            return String(rules, lineStart, segLen, StandardCharsets.UTF_8)
                        }
                        lo = lineEnd + 1
                        continue
                    }
                }
                hi = bound
            }
            return null
        }

        @JvmStatic
        fun hexToByteString(hex: String): ByteString {
            // Each pair of characters becomes one byte, high digit first: "1f" gives (1 shl 4) +
            // 15 = 31. Odd-length input is rejected with the whole string in the message.
            if (hex.length % 2 == 0) {
                val byteArray = ByteArray(hex.length / 2)
                for (i in byteArray.indices) {
                    val high = (HexDigitCodec.digitValue(hex[i * 2]) shl 4) + HexDigitCodec.digitValue(hex[i * 2 + 1])
                    byteArray[i] = high.toByte()
                }
                return byteArray.toByteString()
            } else {
                throw IllegalArgumentException("Unexpected hex string: $hex")
            }
        }

        @JvmStatic
        fun utf8ToByteString(text: String): ByteString {
            val byteString = text.toByteArray(Utf8Charset.charset).toByteString()
            // okio keeps the decoded string inside the ByteString, so calling utf8() here means
            // later utf8() calls reuse it.
            byteString.utf8()
            return byteString
        }
    }
}
