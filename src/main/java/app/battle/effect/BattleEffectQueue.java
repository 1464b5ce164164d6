/*
 * Runs battle effects one at a time from a FIFO queue of EffectParams. Callers append through
 * enqueue or its aliases, and start() records the queue size and calls advanceQueue. advanceQueue
 * pops the next effect and either shows its label first or hands it to dispatchEffect.
 * dispatchEffect picks a path by effect type: built-in cases for delays, status infliction,
 * messages, backdrop fades and flashes; one of the fixed handler fields; or a scan of the
 * effectHandlers table. Several paths call advanceQueue again directly, and the rest pass
 * callbacks built on this queue to timers, modifiers or handlers. currentEffect is shared by
 * nearly every method and must be set before any of them but start, finishQueue and enqueue runs.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.ui.ZOrderEntityGroup;
import entity.Entity;
import atlas.BuildableBitmapTextureAtlas;
import geometry.TiledTextureRegion;
import app.stage.handlers.MultiActionCallback;
import timer.TimedAction;
import app.event.util.EasingFunction;
import app.text.GameHelper;
import app.actor.path.ActorPathCallback;
import app.actor.path.PathHolder;
import billing.MultiCallback;
import app.dialog.ActionCallback;
import callbacks.DelayedCallback;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActionScript;
import com.torrono.beyondcode.brinolin.battle.actor.ActorCompletionCallback;
import com.torrono.beyondcode.brinolin.common.BattleEffectAction;
import com.torrono.beyondcode.brinolin.common.DialogBox;
import com.torrono.beyondcode.brinolin.event.EventCallback;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ParallelModifier;
import modifier.ScaleEffect;
import modifier.SequenceModifier;
import shape.RectangleSprite;

import java.util.Iterator;
import java.util.LinkedList;

import org.andengine.util.color.Color;

// 전투 이펙트를 순차적으로 실행하는 큐 매니저
// 이펙트 큐에 쌓인 효과를 하나씩 꺼내어 해당 타입에 맞는 핸들러로 디스패치한다
public final class BattleEffectQueue {

    // 이펙트 파라미터가 FIFO 순서로 쌓이는 큐
    public final LinkedList effectQueue = new LinkedList();

    // 처리 시작 시점에 큐에 쌓여 있던 이펙트 개수
    public int pendingEffectCount;
    /** The queue as the actors append a batch to it (AlchemistActor's weapon effects). */
    public final PendingEffects pendingEffects = new PendingEffects();

    /**
     * Scene that applyEffectTargets registers each damage part's timed action on and that
     * startEffectTimer registers the effect timer with; it must be set before either runs.
     */
    public BattleIntroScene scene;

    /**
     * Passed as the layer argument to every handler's startEffect call in dispatchEffect.
     */
    public ZOrderEntityGroup overlay;

    // 현재 처리 중인 이펙트 파라미터
    public EffectParams currentEffect;

    public BuildableBitmapTextureAtlas texture;

    public TiledTextureRegion textureRegion;

    public Entity rootEntity;
    /**
     * The pool of floating damage/heal numbers (kind 0, its icons from textureRegion) and the layer
     * they float on, rootEntity (BattleEffectAction reads both): made with the battle scene
     * (BattleScene's constructor).
     */
    public DamageTextPool animator;
    public Entity effectLayer;

    // 이펙트 완료 대기 타이머
    public ResettableDelay effectTimer;

    public BattleEffectCallback callback;

    /**
     * Used only by case 1 of dispatchEffect's inner switch; it is its own instance, separate from
     * the SpecialEffect entries inside effectHandlers.
     */
    public final SpecialEffect attackHandler = new SpecialEffect(2);
    /**
     * Used only by case 2 of dispatchEffect's inner switch.
     */
    public final HypnosisOrThrowEffect skillHandler = new HypnosisOrThrowEffect(1);
    /**
     * Fallback table for effect types that no fixed case handles. dispatchEffect walks it in array
     * order and offers the effect to each handler whose handles() accepts the type, stopping at
     * the first whose startEffect returns true. The array order therefore sets priority when
     * several handlers accept one type. Equal constructor arguments appear several times, for
     * example BattleEffects(2) three times, and each occurrence is a separate instance.
     */
    public final BattleEffect[] effectHandlers = {new BattleEffects(2), new BattleEffects(1), new SquashEffects(), new BattleEffects(3), new BattleEffects(4), new BeamFistEffect(0), new FangEffect(0), new BattleEffects(0), new BattleEffects(1), new BattleEffectPack(0), new BattleEffects(5), new BattleEffects(2), new BattleEffects(7), new BattleEffects(5), new BattleEffects(4), new FangEffect(1), new BattleEffectVariant(0), new BattleEffects(6), new BattleEffects(10), new SmokeEffect(0), new BattleEffects(15), new BattleEffectVariant(1), new BattleEffects(18), new BattleEffects(17), new BattleEffects(16), new BattleEffects(19), new BattleEffects(21), new BattleEffects(22), new BattleEffects(23), new BattleEffects(20), new BattleEffects(24), new BattleEffects(25), new BattleEffects(26), new FlutterEchoEffect(), new BattleEffects(21), new BattleEffects(27), new BattleEffects(7), new BattleEffects(28), new SpecialEffect(0), new BattleEffects(29), new BattleEffects(0), new BattleEffects(1), new BattleEffectPack(1), new HypnosisOrThrowEffect(0), new BattleEffects(8), new BattleEffectPack(2), new BattleEffects(2), new HitEffect(0), new BattleEffects(3), new BattleEffects(4), new BattleEffects(10), new BattleEffects(9), new BattleEffects(11), new BattleThrowEffect(0), new BattleEffects(12), new BattleEffects(5), new BattleEffects(6), new BattleEffectVariant(2), new SpotlightOctopusEffect(), new BattleEffects(7), new BattleEffects(8), new BeamFistEffect(1), new BattleEffectSet(0), new BattleEffects(11), new BattleEffects(13), new BattleEffects(14), new BattleEffects(15), new BattleEffects(16), new BattleEffectHandler(1), new BattleEffects(17), new SpecialEffect(1), new BattleEffects(18), new BattleEffects(19), new BattleEffectSet(1), new BattleEffects(20), new BattleEffects(13), new HitEffect(1), new BattleEffects(22), new BattleEffects(21), new BattleEffects(15), new BattleEffects(16), new BattleEffects(17), new BattleEffects(18), new SmokeEffect(1), new BattleEffects(19), new BattleEffects(20), new BattleEffects(0), new BattleEffectHandler(2), new BattleEffects(23), new BattleEffects(24), new BattleEffects(22), new BattleEffects(23), new BattleEffects(24), new BattleEffects(25), new BattleEffects(25), new BattleEffects(26), new BattleThrowEffect(1), new BattleEffects(26), new BattleEffects(27), new BattleEffectSet(3), new BattleEffects(27), new BattleEffectSet(2), new PoundEffect(), new PinEffect(), new CircleGrowEffect()};
    /** The same handler table as effectHandlers (BattleEffect.findHandler walks it by this name). */
    public final BattleEffect[] effects = this.effectHandlers;
    /**
     * The fields from here to revivalHandler are fixed handlers that dispatchEffect's inner switch
     * calls by case number, skipping the table scan for those types.
     */
    public final BattleEffects poisonHandler = new BattleEffects(9);
    public final BattleEffects burnHandler = new BattleEffects(11);
    public final BattleEffects bleedHandler = new BattleEffects(12);
    public final BattleEffects nauseaHandler = new BattleEffects(13);
    public final BattleEffects heatStrokeHandler = new BattleEffects(14);
    /**
     * Built with the same argument as bleedHandler, but it is a separate instance and is reached
     * through cases 40 and 41.
     */
    public final BattleEffects seedHandler = new BattleEffects(12);
    /**
     * Serves inner-switch cases 21 to 24.
     */
    public final TrailEffect itemHandler = new TrailEffect();
    /**
     * Serves inner-switch cases 25 and 26.
     */
    public final BattleEffectHandler confusionHandler = new BattleEffectHandler(0);
    public final BattleEffects paralyzeHandler = new BattleEffects(6);
    public final BattleEffects wakeHandler = new BattleEffects(8);
    public final BattleEffects defenseHandler = new BattleEffects(3);
    public final BattleEffects strengthHandler = new BattleEffects(7);
    public final BattleEffects speedHandler = new BattleEffects(10);
    public final BattleEffects magicHandler = new BattleEffects(9);
    public final BattleEffects resistHandler = new BattleEffects(14);
    public final BattleEffects revivalHandler = new BattleEffects(13);

    // 액터 슬롯 인덱스로 실제 BattleActor를 반환
    // 0 이상은 적 인덱스, 음수는 -1(주인공), -4(인형) 등의 특수 슬롯을 의미
    public static BattleActor getActorBySlot(int slot) {
        // Slot -5 is answered before the switch. dispatchEffect accepts -5 as a target slot, so
        // such effects run with a null target actor.
        if (slot == -5) {
            return null;
        }
        // Example: with three enemies, slot 2 returns enemyActors.get(2), slot 3 returns null, and
        // slots -2 and -3 fall through to null as well.
        switch (slot) {
            case -4:
                return BattleScene.instance.dollActor;
            case -3:
            case -2:
                break;
            case -1:
                return BattleScene.instance.heroActor;
            default:
                // The bounds check turns a stale or out-of-range enemy index into null instead of
                // an exception from the list.
                if (slot >= 0 && slot < BattleScene.instance.enemyActors.size()) {
                    return (BattleActor) BattleScene.instance.enemyActors.get(slot);
                }
                break;
        }
        return null;
    }

    // 스프라이트를 지정 횟수만큼 깜빡이는 플래시 이펙트를 표시
    public static void showFlashEffect(Color color, int flashCount, float duration, RectangleSprite flashSprite, EffectQueueCallback onComplete) {
        // Each flash uses two alpha modifiers, a sine-in rise over scaled 0.25 and a sine-out fall
        // over scaled 0.125, so the array holds flashCount*2 entries. A count of zero gives an
        // empty sequence, and the callback still fires after a zero delay.
        Modifier[] flashModifiers = new Modifier[flashCount * 2];
        for (int i = 0; i < flashCount; i++) {
            flashModifiers[i * 2] = new AlphaModifier(BattleParameter.scaleValue(0.25f, false), 0.0f, duration, null, EasingFunction.sineIn(), 0);
            flashModifiers[(i * 2) + 1] = new AlphaModifier(BattleParameter.scaleValue(0.125f, false), duration, 0.0f, null, EasingFunction.sineOut(), 0);
        }
        flashSprite.visible = true;
        flashSprite.setColor(color);
        // 0.375 per flash is the sum of the rise and fall times, scaled the same way, so the delay
        // ends together with the sequence. Example: 3 flashes give 1.125 before scaling.
        float totalDuration = BattleParameter.scaleValue(flashCount * 0.375f, false);
        // The delay and the flash sequence run in parallel; the delay carries the completion
        // callback (MultiActionCallback kind 28), so completion does not depend on the sequence
        // reporting back.
        Modifier[] eventModifiers = {new DelayModifier(totalDuration, new MultiActionCallback(28, onComplete, flashSprite, false)), new SequenceModifier(null, null, flashModifiers)};
        flashSprite.registerEntityModifier(new ParallelModifier(null, eventModifiers));
    }

    // 새 이펙트 파라미터를 큐에 추가하고 전역 효과 카운터로 고유 레이어 ID를 부여
    public final void enqueue(EffectParams effectParams) {
        // The layer id comes from a global atomic counter, so ids keep increasing across queues.
        // startEffectTimer later copies it into the timer's countdown.
        effectParams.layer = BattleParameter.instance.effectIdCounter.incrementAndGet();
        // Must run before the effect is queued, because applyEffectTargets and startEffectTimer
        // read maxParts when the effect plays.
        effectParams.computeMaxParts();
        this.effectQueue.add(effectParams);
    }

    // 이펙트 큐 전체 끝 처리 (이펙트 타이머 리셋 후 콜백 스케줄링)
    public final void finishQueue() {
        // Stops the countdown armed for the last effect before the queue winds down.
        if (this.effectTimer != null) {
            this.effectTimer.resetCountdown();
        }
        // Clearing currentEffect makes the next advanceQueue call skip its end-of-queue actor
        // handling until a new effect has been popped.
        this.currentEffect = null;
        // EffectCallbacks kind 0 runs on the engine 0.2 seconds later, not in this call.
        GameHelper.instance.engine.c(new TimedAction(0.2f, false, new EffectCallbacks(0)));
    }

    // 현재 이펙트를 완료 처리하고 다음 이펙트를 꺼내어 실행
    // astral이 true이면 액터의 사망 처리를 건너뛰고 턴 상태만 리셋한다
    public final void advanceQueue(boolean astral) {
        // Set when the hero falls or an enemy starts dying, so the final finishQueue is put off by
        // 0.8 seconds through SwitchCallback kind 0.
        boolean delayed = false;
        // Each advance resets the timer armed for the effect that just ended; startEffectTimer
        // arms it again for the next one.
        if (this.effectTimer != null) {
            this.effectTimer.resetCountdown();
        }
        // 큐가 비었을 때: 액터 턴 상태를 리셋하고 다음 사이클 준비
        if (this.effectQueue.isEmpty() && this.currentEffect != null && this.currentEffect.effectType != null && this.currentEffect.effectType != EffectType.CONFUSED_EFFECT_USEPOTION) {
            if (BattleScene.instance.heroActor != null) {
                // A hero that can no longer be targeted, outside astral mode, stops its sprite
                // loop and gets onBattleStart, and the finish is delayed; otherwise the hero's
                // turn state is reset.
                if (!BattleScene.instance.heroActor.isTargetable() && !astral) {
                    if (BattleScene.instance.heroActor.sprite != null) {
                        BattleScene.instance.heroActor.sprite.stopLoop();
                    }
                    BattleScene.instance.heroActor.onBattleStart();
                    delayed = true;
                } else {
                    BattleScene.instance.heroActor.resetTurn();
                }
            }
            if (BattleScene.instance.dollActor != null) {
                if (!BattleScene.instance.dollActor.isTargetable() && !astral) {
                    // actionLocked makes the doll's stop sequence run once. Unlike the hero, the
                    // doll's fall does not set delayed.
                    if (!BattleScene.instance.dollActor.actionLocked) {
                        BattleScene.instance.dollActor.actionLocked = true;
                        BattleScene.instance.dollActor.stopBlink();
                        BattleScene.instance.dollActor.onBattleStart();
                    }
                } else {
                    BattleScene.instance.dollActor.resetTurn();
                }
            }
            if (BattleScene.instance.enemyActors != null) {
                Iterator it = BattleScene.instance.enemyActors.iterator();
                while (it.hasNext()) {
                    EnemyAbstract enemyAbstract = (EnemyAbstract) it.next();
                    if (enemyAbstract != null) {
                        if (enemyAbstract.isDead() && !astral) {
                            enemyAbstract.startDying();
                            delayed = true;
                        } else if (this.currentEffect.frames != enemyAbstract.actorId || this.currentEffect.maxFrames == enemyAbstract.actorId || this.pendingEffectCount == 1 || this.effectQueue.size() == 1) {
                            enemyAbstract.resetTurn();
                        }
                    }
                }
            }
        }
        if (!this.effectQueue.isEmpty()) {
            // Takes the oldest effect; effects run in the order enqueue added them.
            this.currentEffect = (EffectParams) this.effectQueue.removeFirst();
            if (this.currentEffect == null) {
                finishQueue();
            }
            // A labelled effect that is not a DISPLAY_MESSAGE type shows its text first. It then
            // waits a scaled 0.5 seconds before ActorPathCallback kind 3 takes over, carrying
            // astral, and returns without dispatching here.
            if (!this.currentEffect.label.isEmpty() && this.currentEffect.effectType != EffectType.DISPLAY_MESSAGE && this.currentEffect.effectType != EffectType.DISPLAY_MESSAGE_NOWAIT) {
                // The text is withheld for the confused and seed types, for "[BLANK]", and for
                // isIgnoreOnDefeat types whose target exists with health of zero or less.
                if (this.currentEffect.effectType != EffectType.CONFUSED_INFLICT && this.currentEffect.effectType != EffectType.CONFUSED_EFFECT && this.currentEffect.effectType != EffectType.CONFUSED_EFFECT_USEPOTION && this.currentEffect.effectType != EffectType.SEED_EFFECT && ((!this.currentEffect.effectType.isIgnoreOnDefeat() || getTargetActor() == null || getTargetActor().getHealth() > 0) && !getEffectMessage().equals("[BLANK]"))) {
                    BattleScene.instance.uiManager.showMessage(getEffectMessage(), null);
                }
                BattleIntroScene.instance.registerEntityModifier(new DelayModifier(BattleParameter.scaleValue(0.5f, false), new ActorPathCallback(this, astral, 3)));
                return;
            }
            // Unlabelled effects and message effects dispatch at once. The effect's own enabled
            // flag becomes dispatchEffect's astral argument, and the timer is armed with this
            // call's astral.
            dispatchEffect(this.currentEffect.enabled);
            startEffectTimer(astral);
            return;
        }
        // Reached only with an empty queue. A pending death animation gets 0.8 seconds before
        // SwitchCallback kind 0 runs; otherwise the queue finishes now.
        if (delayed) {
            GameHelper.instance.engine.c(new TimedAction(0.8f, false, new SwitchCallback(this, 0)));
            return;
        }
        finishQueue();
    }

    /** enqueue under the names the battle actors queue their effects by. */
    public final void add(EffectParams effectParams) {
        enqueue(effectParams);
    }

    public final void addEffect(EffectParams effectParams) {
        enqueue(effectParams);
    }

    public final void queueEffect(EffectParams effectParams) {
        enqueue(effectParams);
    }

    /**
     * ActorStageCallback's default mode calls this before its listener; the tree lost what it
     * restored, so it does nothing (least that works).
     */
    public final void restore() {
    }

    /** getEffectAt under the name the battle actors read a queued effect by. */
    public final EffectParams get(int index) {
        return getEffectAt(index);
    }

    /** Runs the queued effects: start under the name BattleActor's turn end calls. */
    public final void runEffects() {
        start();
    }

    public final EffectParams getEffectAt(int index) {
        // An index at or past the end returns null rather than throwing. A negative index still
        // reaches LinkedList.get, which throws IndexOutOfBoundsException.
        if (this.effectQueue.size() <= index) {
            return null;
        }
        return (EffectParams) this.effectQueue.get(index);
    }

    // 현재 이펙트의 대상 액터 반환
    /** The actor the current effect aims at (= getTargetActor), as the effect handlers pick it. */
    public final BattleActor pickTarget() {
        return this.getTargetActor();
    }

    public final BattleActor getTargetActor() {
        // maxFrames holds the target slot and frames the source slot, as getEffectMessage also
        // reads them; currentEffect must not be null here.
        return getActorBySlot(this.currentEffect.maxFrames);
    }

    // 현재 이펙트의 메시지 문자열에서 액터 이름 플레이스홀더를 실제 이름으로 치환
    public final String getEffectMessage() {
        String str = this.currentEffect.label;
        BattleActor actor = getActorBySlot(this.currentEffect.frames);
        BattleActor targetActor = getTargetActor();
        if (actor != null) {
            // Example: the label "[actor_name] hits [target_name]" with a source and a target both
            // present gets both names from getName2. A missing actor leaves its placeholder in the
            // text.
            str = str.replace("[actor_name]", actor.getName2());
        }
        if (targetActor != null) {
            return str.replace("[target_name]", targetActor.getName2());
        }
        return str;
    }

    /** Whether the slot takes a harmful hit in the current effect (the throw callbacks' sound check). */
    public final boolean contains(int slot) { return hasHarmfulStatus(slot); }

    // 지정 슬롯 대상에게 값이 0보다 크고 유익하지 않은 상태 효과가 있으면 true 반환
    public final boolean hasHarmfulStatus(int slot) {
        boolean isNeg = false;
        // keys and partLists are parallel: keys[i] is a slot and partLists[i] its damage entries.
        // A slot listed twice has both lists checked, and the scan stops at the first entry with a
        // positive amount and a non-beneficial type. Example: entries with amount 0 of a harmful
        // type and amount 5 of a beneficial type give false.
        for (int i = 0; i < this.currentEffect.keys.size() && !isNeg; i++) {
            if (((Integer) this.currentEffect.keys.get(i)).intValue() == slot) {
                for (int j = 0; j < this.currentEffect.partLists.get(i).length && !isNeg; j++) {
                    if (this.currentEffect.partLists.get(i)[j].amount > 0 && !this.currentEffect.partLists.get(i)[j].type.isBeneficial()) {
                        isNeg = true;
                        break;
                    }
                }
            }
        }
        return isNeg;
    }

    // 메시지 패널 위치를 옮긴 뒤 지연 후 콜백을 실행 (astral이면 0.8초, 아니면 0.3초)
    public final void playDamageAnimation(boolean astral) {
        DialogBox messagePanel = BattleScene.instance.uiManager.messageBox;
        // The panel is placed relative to its anchor, not its current position, so repeated calls
        // do not add up; the effect's delay is truncated to whole units for the upward shift.
        messagePanel.setPosition(messagePanel.anchorX, messagePanel.anchorY - ((int) this.currentEffect.delay));
        if (astral) {
            // Astral mode waits 0.8 seconds and continues with SwitchCallback kind 1; the other
            // mode waits 0.3 seconds and uses kind 2.
            GameHelper.instance.engine.c(new TimedAction(0.8f, false, new SwitchCallback(this, 1)));
        } else {
            GameHelper.instance.engine.c(new TimedAction(0.3f, false, new SwitchCallback(this, 2)));
        }
    }

    // 이펙트 대상 목록을 스캔하여 실제로 적용할 데미지 엔트리를 예약
    public final void applyEffectTargets() {
        // With no targets the effect is marked inactive. No completion delay is then registered
        // here, and startEffectTimer adds a flat 5 seconds instead of the parts-based time.
        if (this.currentEffect.keys.isEmpty()) {
            this.currentEffect.active = false;
            return;
        }
        int targetIndex = 0;
        while (targetIndex < this.currentEffect.keys.size()) {
            BattleActor actor = getActorBySlot(((Integer) this.currentEffect.keys.get(targetIndex)).intValue());
            DamageEntry[] damageEntries = this.currentEffect.partLists.get(targetIndex);
            for (int partIndex = 0; partIndex < damageEntries.length; partIndex++) {
                // Parts of one target fire 0.7 seconds apart, and different targets run in
                // parallel. Example: 3 parts fire at 0.001, 0.701 and 1.401 seconds; the 0.001
                // offset keeps the first one off a zero delay.
                this.scene.registerUpdateHandler(new TimedAction(0.7f * partIndex + 0.001f, false, new BattleEffectAction(this, damageEntries, partIndex, actor)));
            }
            targetIndex++;
        }
        if (this.currentEffect.active) {
            // Completion (GameStateCallback kind 1) waits 0.83 seconds per part, unscaled.
            // Example: maxParts 3 gives 2.49 seconds, and zero or one part gives 0.83.
            BattleIntroScene.instance.registerEntityModifier(new DelayModifier(this.currentEffect.maxParts > 1 ? this.currentEffect.maxParts * 0.83f : 0.83f, new GameStateCallback(this, 1)));
        }
    }

    // 대상에 이펙트를 적용하고 지정 시간 후 완료 콜백을 예약
    public final void playWithDelay(float duration) {
        applyEffectTargets();
        // applyToTargets runs only when there are part lists and the battle effect setting is not
        // Integer.MAX_VALUE. When the dungeon score value is 1 the setting counts as MAX_VALUE, so
        // the call is skipped.
        if (!this.currentEffect.partLists.isEmpty() && (BattleParameter.instance.getDungeonScoreValue() != 1 ? SaveManager.getIntBattleEffect() : Integer.MAX_VALUE) != Integer.MAX_VALUE) {
            BattleScene.instance.applyToTargets(getTargetActor(), this.currentEffect.maxFrames, true, false);
        }
        if (this.currentEffect.callback != null) {
            this.currentEffect.callback.onStart();
        }
        // duration is in milliseconds: 1500 becomes 1.5 seconds before scaling, after which
        // GameStateCallback kind 0 runs.
        BattleIntroScene.instance.registerEntityModifier(new DelayModifier(BattleParameter.scaleValue(duration / 1000.0f, false), new GameStateCallback(this, 0)));
    }

    // 현재 이펙트의 타입에 따라 적절한 핸들러를 호출
    // 처리할 핸들러가 없는 이펙트는 즉시 건너뜀
    public final void dispatchEffect(boolean astral) {
        EffectParams currentEffect = this.currentEffect;
        int targetSlot = this.currentEffect.maxFrames;
        // Target slots below -1 are allowed only for -2 to -5. Any other, such as -6, skips the
        // effect and advances the queue.
        if (currentEffect.maxFrames < -1) {
            if (targetSlot != -4 && targetSlot != -2 && targetSlot != -5 && targetSlot != -3) {
                advanceQueue(false);
                return;
            }
        }
        // An effect with a group first plays its source's animation of that group; the listener
        // (ActionWrapperB kind 12) dispatches the effect again, its group spent.
        BattleActor source = getActorBySlot(currentEffect.frames);
        // An effect with a group first plays that animation group on its source. The listener
        // (ActionWrapperB kind 12) dispatches the effect again later.
        if (currentEffect.group >= 0 && source != null) {
            int group = currentEffect.group;
            // The group is cleared before the animation starts, so the repeated dispatch goes on
            // to the type switch instead of looping.
            currentEffect.group = -1;
            source.playAnimation(group, new ActionWrapperB(new PathHolder(this), 12));
            return;
        }
        // The switch map turns the type's ordinal into a case number. Cases 46 to 64 are handled
        // here whatever the battle effect setting is.
        switch (BattleEffectSwitchMap.$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[this.currentEffect.effectType.ordinal()]) {
            case 46:
                playWithDelay(this.currentEffect.delay);
                return;
            case 47:
                startDyingAll();
                return;
            case 48:
                // Brings the doll back: it is unlocked, shown at full alpha, given a pending
                // action and reset, and SwitchCallback kind 3 follows 0.05 seconds later.
                BattleScene.instance.dollActor.actionLocked = false;
                BattleScene.instance.dollActor.body.visible = true;
                BattleScene.instance.dollActor.body.setAlpha(1.0f);
                BattleScene.instance.dollActor.pendingAction = true;
                BattleScene.instance.dollActor.resetTurn();
                GameHelper.instance.engine.c(new TimedAction(0.05f, false, new SwitchCallback(this, 3)));
                return;
            case 49:
                // Cases 49 to 55 share one pattern: apply the status, mark the sprite, then show
                // the message with skipWait true so the queue advances at once.
                getTargetActor().tryApplyStatus(ActorStatusManager.ActorStatusType.CONFUSED_INFLICT);
                getTargetActor().sprite.applyDamageType(DamageType.CONFUSED_CURE);
                showEffectMessage(getEffectMessage(), true);
                return;
            case 50:
                getTargetActor().tryApplyStatus(ActorStatusManager.ActorStatusType.PARALYZE_INFLICT);
                getTargetActor().sprite.applyDamageType(DamageType.PARALYZE_CURE);
                showEffectMessage(getEffectMessage(), true);
                return;
            case 51:
                getTargetActor().tryApplyStatus(ActorStatusManager.ActorStatusType.BURN_INFLICT);
                getTargetActor().sprite.applyDamageType(DamageType.BURN_CURE);
                showEffectMessage(getEffectMessage(), true);
                return;
            case 52:
                getTargetActor().tryApplyStatus(ActorStatusManager.ActorStatusType.BLEED_INFLICT);
                getTargetActor().sprite.applyDamageType(DamageType.BLEED_CURE);
                showEffectMessage(getEffectMessage(), true);
                return;
            case 53:
                getTargetActor().tryApplyStatus(ActorStatusManager.ActorStatusType.NAUSEA_INFLICT);
                getTargetActor().sprite.applyDamageType(DamageType.NAUSEA_CURE);
                showEffectMessage(getEffectMessage(), true);
                return;
            case 54:
                getTargetActor().tryApplyStatus(ActorStatusManager.ActorStatusType.HEAT_STROKE_INFLICT);
                getTargetActor().sprite.applyDamageType(DamageType.HEAT_STROKE_CURE);
                showEffectMessage(getEffectMessage(), true);
                return;
            case 55:
                getTargetActor().tryApplyStatus(ActorStatusManager.ActorStatusType.SEED_INFLICT);
                getTargetActor().sprite.applyDamageType(DamageType.SEED_CURE);
                showEffectMessage(getEffectMessage(), true);
                return;
            case 56:
                playDamageAnimation(false);
                return;
            case 57:
                playDamageAnimation(true);
                return;
            case 58:
                showEffectMessage(getEffectMessage(), false);
                return;
            case 59:
                applyToAllActors(false);
                return;
            case 60:
                applyToAllActors(true);
                return;
            case 61:
                showEffectMessage(getEffectMessage(), true);
                return;
            case 62:
                // Fades the backdrop in from alpha 0 over the effect's delay in milliseconds,
                // scaled. The callback's onStart runs before the modifier, and MultiActionCallback
                // kind 26 ends it.
                float fadeInDuration = this.currentEffect.delay;
                Color color = this.currentEffect.tint;
                Entity entity = BattleScene.instance.backdrop;
                EffectQueueCallback queueCallback = new EffectQueueCallback(this, 0);
                queueCallback.onStart();
                entity.visible = true;
                entity.setColor(color);
                entity.setAlpha(0.0f);
                entity.clearEntityModifiers();
                // clearEntityModifiers runs before this registration, so an earlier fade or flash
                // on the backdrop cannot keep running alongside this one.
                entity.registerEntityModifier(new AlphaModifier(BattleParameter.scaleValue(fadeInDuration / 1000.0f, false), 0.0f, fadeInDuration, new MultiActionCallback(26, entity, queueCallback, false), EasingFunction.sineIn(), 0));
                return;
            case 63:
                // The fade-out runs the same setup as the fade-in, with a ScaleEffect and
                // MultiActionCallback kind 27 in place of the alpha modifier.
                float fadeOutDuration = this.currentEffect.delay;
                Color color2 = this.currentEffect.tint;
                Entity entity2 = BattleScene.instance.backdrop;
                ActorCompletionCallback actorCompletionCallback = new ActorCompletionCallback(this, 1);
                actorCompletionCallback.onStart();
                entity2.visible = true;
                entity2.setColor(color2);
                entity2.setAlpha(fadeOutDuration);
                entity2.clearEntityModifiers();
                entity2.registerEntityModifier(new ScaleEffect(BattleParameter.scaleValue(fadeOutDuration / 1000.0f, false), new MultiActionCallback(27, entity2, actorCompletionCallback, false), EasingFunction.sineOut(), 1));
                return;
            case 64:
                // actorId serves as the flash count and delay as showFlashEffect's third argument;
                // EffectQueueCallback kind 1 is the completion callback.
                showFlashEffect(this.currentEffect.tint, this.currentEffect.actorId, this.currentEffect.delay, BattleScene.instance.backdrop, new EffectQueueCallback(this, 1));
                return;
            default:
                // A battle effect setting of Integer.MAX_VALUE, or a dungeon score value of 1,
                // skips every handler animation: only the timed apply in playWithDelay runs.
                if ((BattleParameter.instance.getDungeonScoreValue() != 1 ? SaveManager.getIntBattleEffect() : Integer.MAX_VALUE) == Integer.MAX_VALUE) {
                    playWithDelay(0.5f);
                    return;
                }
                switch (BattleEffectSwitchMap.$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[this.currentEffect.effectType.ordinal()]) {
                    case 1:
                        this.attackHandler.startEffect(this.currentEffect, this.currentEffect.effectType, this.overlay, astral, this.currentEffect.callback);
                        return;
                    case 2:
                        this.skillHandler.startEffect(this.currentEffect, this.currentEffect.effectType, this.overlay, astral, this.currentEffect.callback);
                        return;
                    case 3:
                        this.poisonHandler.startEffect(this.currentEffect, this.currentEffect.effectType, this.overlay, astral, this.currentEffect.callback);
                        // Poison also applies the ATK_DEF_MTK_MDF_RESET damage type to the
                        // target's sprite after its handler starts, so a target must exist.
                        getTargetActor().sprite.applyDamageType(DamageType.ATK_DEF_MTK_MDF_RESET);
                        return;
                    case 4:
                        this.burnHandler.startEffect(this.currentEffect, this.currentEffect.effectType, this.overlay, astral, this.currentEffect.callback);
                        return;
                    case 5:
                    case 6:
                        this.bleedHandler.startEffect(this.currentEffect, this.currentEffect.effectType, this.overlay, astral, this.currentEffect.callback);
                        return;
                    case 7:
                        this.nauseaHandler.startEffect(this.currentEffect, this.currentEffect.effectType, this.overlay, astral, this.currentEffect.callback);
                        return;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                        this.heatStrokeHandler.startEffect(this.currentEffect, this.currentEffect.effectType, this.overlay, astral, this.currentEffect.callback);
                        return;
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                        this.itemHandler.startEffect(this.currentEffect, this.currentEffect.effectType, this.overlay, astral, this.currentEffect.callback);
                        return;
                    case 25:
                    case 26:
                        this.confusionHandler.startEffect(this.currentEffect, this.currentEffect.effectType, this.overlay, astral, this.currentEffect.callback);
                        return;
                    case 27:
                    case 28:
                    case 29:
                        this.paralyzeHandler.startEffect(this.currentEffect, this.currentEffect.effectType, this.overlay, astral, this.currentEffect.callback);
                        return;
                    case 30:
                    case 31:
                    case 32:
                        this.wakeHandler.startEffect(this.currentEffect, this.currentEffect.effectType, this.overlay, astral, this.currentEffect.callback);
                        return;
                    case 33:
                        this.defenseHandler.startEffect(this.currentEffect, this.currentEffect.effectType, this.overlay, astral, this.currentEffect.callback);
                        return;
                    case 34:
                    case 35:
                        this.strengthHandler.startEffect(this.currentEffect, this.currentEffect.effectType, this.overlay, astral, this.currentEffect.callback);
                        return;
                    case 36:
                    case 37:
                        this.speedHandler.startEffect(this.currentEffect, this.currentEffect.effectType, this.overlay, astral, this.currentEffect.callback);
                        return;
                    case 38:
                    case 39:
                        this.magicHandler.startEffect(this.currentEffect, this.currentEffect.effectType, this.overlay, astral, this.currentEffect.callback);
                        return;
                    case 40:
                    case 41:
                        this.seedHandler.startEffect(this.currentEffect, this.currentEffect.effectType, this.overlay, astral, this.currentEffect.callback);
                        return;
                    case 42:
                        // maxFrames is used directly as an enemy index, so this case needs a
                        // non-negative slot within enemyActors.
                        final EnemyAbstract enemyAbstract = BattleScene.instance.enemyActors.get(this.currentEffect.maxFrames);
                        MultiCallback multiCallback = new MultiCallback(21, this, enemyAbstract);
                        enemyAbstract.playSkillAnimation(new BattleActionScript(enemyAbstract, multiCallback, 0), false);
                        return;
                    case 43:
                    case 44:
                        this.resistHandler.startEffect(this.currentEffect, this.currentEffect.effectType, this.overlay, astral, this.currentEffect.callback);
                        return;
                    case 45:
                        this.revivalHandler.startEffect(this.currentEffect, this.currentEffect.effectType, this.overlay, astral, this.currentEffect.callback);
                        return;
                    default:
                        int handlerIndex = 0;
                        boolean handled = false;
                        // handles() alone is not enough: a handler whose startEffect returns false
                        // lets the scan go on to later entries. If none starts, the effect is
                        // skipped and the queue advances.
                        while (handlerIndex < this.effectHandlers.length && !handled) {
                            if (this.effectHandlers[handlerIndex].handles(this.currentEffect.effectType)) {
                                handled = this.effectHandlers[handlerIndex].startEffect(this.currentEffect, this.currentEffect.effectType, this.overlay, astral, this.currentEffect.callback);
                            }
                            handlerIndex++;
                        }
                        if (!handled) {
                            advanceQueue(false);
                            return;
                        }
                        return;
                }
        }
    }

    // 이펙트 타이머를 시작하거나 리셋
    public final void startEffectTimer(boolean astral) {
        if (this.currentEffect != null) {
            Color color = BattleParameter.yellowColor;
            float baseDelay = 8.0f;
            // Base wait by setting: 8 seconds by default, 6 for setting 1, and 4 for setting 2 or
            // Integer.MAX_VALUE.
            switch (SaveManager.getIntBattleEffect()) {
                case 1:
                    baseDelay = 6.0f;
                    break;
                case 2:
                case Integer.MAX_VALUE:
                    baseDelay = 4.0f;
                    break;
            }
            // Active effects add twice the completion wait of applyEffectTargets; inactive ones
            // add 5. Example: setting 1 and maxParts 3 give 6 + 2.49 * 2 = 10.98 seconds.
            float totalDelay = baseDelay + (this.currentEffect.active ? (this.currentEffect.maxParts > 1 ? this.currentEffect.maxParts * 0.83f : 0.83f) * 2.0f : 5.0f);
            if (this.effectTimer == null) {
                // The timer is created once, on first use, and registered with the scene; later
                // effects reuse the same instance.
                this.effectTimer = new ResettableDelay(totalDelay, false, new EventCallback(this, totalDelay, astral));
                this.effectTimer.countdown = Integer.MIN_VALUE;
                this.scene.registerUpdateHandler(this.effectTimer);
            }
            // The countdown is tagged with the current effect's layer id each time, replacing the
            // Integer.MIN_VALUE set at creation.
            this.effectTimer.countdown = this.currentEffect.layer;
            // reset comes before setDelay, so the new total applies to the fresh countdown.
            this.effectTimer.reset();
            this.effectTimer.setDelay(totalDelay);
        }
    }

    // 효과 메시지를 메시지 패널에 표시
    // skipWait이 true이면 곧바로 다음 이펙트로 넘어가고, 아니면 메시지가 끝난 뒤(또는 [BLANK]이면 1초 후) 콜백을 실행
    public final void showEffectMessage(String str, boolean skipWait) {
        // With skipWait the text is shown, unless it is "[BLANK]", and the queue moves on without
        // waiting for the panel.
        if (skipWait) {
            if (!str.equals("[BLANK]")) {
                BattleScene.instance.uiManager.showMessage(str, null);
            }
            advanceQueue(false);
            return;
        }
        // Without skipWait, TaskCallback kind 13 continues once the message is done. For "[BLANK]"
        // it runs after a fixed 1 second through DelayedCallback kind 22.
        TaskCallback taskCallback = new TaskCallback(this, 13);
        if (str.equals("[BLANK]")) {
            BattleIntroScene.instance.registerEntityModifier(new DelayModifier(1.0f, new DelayedCallback(taskCallback, 22)));
        } else {
            BattleScene.instance.uiManager.showMessage(str, taskCallback);
        }
    }

    // 주인공과 모든 적의 턴 상태를 리셋하거나 사망 처리한 뒤 다음 이펙트로 진행
    public final void applyToAllActors(boolean forceReset) {
        // forceReset resets the hero and every enemy. Otherwise an untargetable hero stops its
        // loop and gets onBattleStart, and each untargetable enemy starts dying.
        if (BattleScene.instance.heroActor.isTargetable() || forceReset) {
            BattleScene.instance.heroActor.resetTurn();
        } else {
            if (BattleScene.instance.heroActor.sprite != null) {
                BattleScene.instance.heroActor.sprite.stopLoop();
            }
            BattleScene.instance.heroActor.onBattleStart();
        }
        Iterator it = BattleScene.instance.enemyActors.iterator();
        while (it.hasNext()) {
            EnemyAbstract enemyAbstract = (EnemyAbstract) it.next();
            if (enemyAbstract.isTargetable() || forceReset) {
                enemyAbstract.resetTurn();
            } else {
                enemyAbstract.startDying();
            }
        }
        // Advances at once, without the 0.8-second death delay that advanceQueue applies at the
        // end of the queue.
        advanceQueue(false);
    }

    // 대상 적을 표시하고 액션을 수행시킨 뒤 잠시 후 콜백을 실행
    public final void startDyingAll() {
        // Acts on the single enemy at index maxFrames: it makes the body visible, marks it ready
        // and runs its action, passing whether turnCounter is above zero.
        final EnemyAbstract enemyAbstract = BattleScene.instance.enemyActors.get(this.currentEffect.maxFrames);
        enemyAbstract.body.visible = true;
        enemyAbstract.actionReady = true;
        enemyAbstract.performAction(new ActionCallback(enemyAbstract, 23), BattleParameter.instance.turnCounter > 0);
        BattleScene.instance.separateActors(enemyAbstract);
        // SwitchCallback kind 4 follows 0.05 seconds later, after separateActors has run.
        GameHelper.instance.engine.c(new TimedAction(0.05f, false, new SwitchCallback(this, 4)));
    }

    // 이펙트 큐 처리 시작
    public final void start() {
        // currentEffect is cleared so that advanceQueue's end-of-queue branch is skipped on this
        // first call.
        this.currentEffect = null;
        // This count of effects at start feeds the enemy turn-reset rule in advanceQueue.
        this.pendingEffectCount = this.effectQueue.size();
        // Starts with astral true; later calls pass false or the effect's own flags.
        advanceQueue(true);
    }

    /** Appends effects through enqueue, so each gets its id and part count like a single add. */
    public final class PendingEffects {
        public boolean add(final EffectParams effectParams) {
            enqueue(effectParams);
            // Always returns true, because enqueue never refuses an effect.
            return true;
        }

        public boolean addAll(final java.util.Collection<? extends EffectParams> effects) {
            for (final EffectParams effectParams : effects) {
                enqueue(effectParams);
            }
            // Reports a change only when the collection held at least one effect; an empty
            // collection adds nothing and returns false.
            return !effects.isEmpty();
        }
    }
}
