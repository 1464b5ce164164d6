/*
 * Routes start and finish notifications from a timed task to one of many handlers, chosen by an
 * integer kind fixed at construction. Each instance pairs that kind with one target object. Both
 * callbacks switch on the kind and cast the target to the type that branch expects, so a kind must
 * be built with a matching target or the cast fails when the callback fires. onFinished does most
 * of the work: recycling effect sprites, firing listener hooks, advancing or finishing story
 * events, choosing a move in a three-row token game and completing mini-games. onStarted acts for
 * only a few kinds, mainly to play sounds.
 */
package app.battle.effect;

import app.cutscene.CutsceneAction;
import game.GameContext;
import app.stage.plaza.PlazaSpritePool;
import app.tutorial.TutorialScene;
import sprite.AnimatedSprite;
import sprite.Sprite;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.SegmentChain;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameAssetAbstract;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.dratatia.dratatia.DrataTiaAssets;
import com.torrono.beyondcode.brinolin.dratatia.slidepuzzlegame.DraraNorGameAssets;
import com.torrono.beyondcode.brinolin.dratatia.slidepuzzlegame2.DraraNorGame2Assets;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1810B;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1902;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1903;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1904;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1905;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.Event2002A;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.Event2202A;
import com.torrono.beyondcode.brinolin.stage.s43_highland_attic.Event4301A;
import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.Event4401B;
import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.Event4403;
import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4601B;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4602B;
import com.torrono.beyondcode.brinolin.stage.s47_castle_gate.Event4701B;
import context.EventContext;
import entity.EventData;
import context.EventContext;
import particles.ParticleEmitter;
import weather.FogWeather;
import weather.RainWeather;
import weather.WeatherEffect;

import org.andengine.util.color.Color;

public final class CallbackDispatcher implements modifier.TaskCallback {
    /**
     * Selects the branch in both callbacks. Values 0 to 28 have their own case, and any other
     * value falls to the default, which treats the target as an Event2202A.
     */
    public final int kind;
    /**
     * Object the selected branch acts on; its runtime type must match what that kind casts it to.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, the reverse of the field order.
     */
    public CallbackDispatcher(Object holder, int kind) {
        this.kind = kind;
        this.target = holder;
    }

    /**
     * Every branch first casts eventData to EventData, so a non-null value of another type throws
     * before any handler runs; the cast result is not read afterwards.
     */
    @Override
    public final void onFinished(EventContext audioSource, Object eventData) {
        switch (kind) {
            case 0: {
                EventData evt = (EventData) eventData;
                // The CutsceneAction carries three things: its owner holds the sprite pool, its
                // target is the finished animated sprite, and its data is an optional listener.
                CutsceneAction cb = (CutsceneAction) target;
                BattleEffects ah = (BattleEffects) cb.owner;
                // The sprite goes back to the pool before the listener runs, so the listener sees
                // it already released.
                ah.spritePool.recycle((AnimatedSprite) cb.target);
                ActionListener callback = (ActionListener) cb.data;
                if (callback != null) {
                    callback.onComplete();
                    return;
                }
                return;
            }
            case 1: {
                EventData evt = (EventData) eventData;
                ActionDispatcher poolHolder = (ActionDispatcher) target;
                MultiStrikeEffectAction effectHolder = (MultiStrikeEffectAction) poolHolder.target;
                // count is this strike's index in the sequence: the first strike reports start and
                // the last reports completion.
                int step = effectHolder.count;
                BattleEffect battleEffect = effectHolder.effectOwner;
                ActionListener callback2 = effectHolder.listener;
                // Because these checks are else-if, a strike that is both first and last only
                // reports onStart. With actorId 4, the strike whose count is 3 fires onComplete.
                if (step == 0 && callback2 != null) {
                    if (effectHolder.repeat) {
                        BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.FIREBALL_1);
                    }
                    effectHolder.listener.onStart();
                } else if (step == battleEffect.battleInfo.actorId - 1 && callback2 != null) {
                    callback2.onComplete();
                }
                // Each strike's sprite is recycled whatever its position in the sequence.
                effectHolder.effectOwner.spritePool.recycle(effectHolder.target);
                return;
            }
            case 2: {
                EventData evt = (EventData) eventData;
                ActionWrapperB effectCb = (ActionWrapperB) target;
                MultiStrikeEffectAction effectHolder = (MultiStrikeEffectAction) effectCb.target;
                int step = effectHolder.count;
                BattleEffect battleEffect = effectHolder.effectOwner;
                ActionListener callback2 = effectHolder.listener;
                if (step == 0 && callback2 != null) {
                    if (effectHolder.repeat) {
                        BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.FIREBALL_1);
                    }
                    effectHolder.listener.onStart();
                } else if (step == BattleEffects.ARC_ORDER[battleEffect.battleInfo.actorId].length - 1 && callback2 != null) {
                    callback2.onComplete();
                }
                effectHolder.effectOwner.spritePool.recycle(effectHolder.target);
                return;
            }
            case 3: {
                EventData item = (EventData) eventData;
                ThrowEffectCallback tHolder = (ThrowEffectCallback) target;
                // Starts a follow-up POUND effect with the stored delay, position, distance and
                // battle context, passing a new ActionDispatcher built from this instance and 16.
                tHolder.effectHandler.start(tHolder.delay, tHolder.targetX, tHolder.targetY, tHolder.distance, tHolder.context.actor, tHolder.context.target, tHolder.context.battleInfo, EffectType.POUND, tHolder.node, true, new ActionDispatcher(this, 16));
                return;
            }
            case 4: {
                EventData evt = (EventData) eventData;
                ThrowEffectCallback tHolder2 = (ThrowEffectCallback) target;
                // Same as kind 3, except the callback handed on is a TaskCallback built from this
                // instance and 23.
                tHolder2.effectHandler.start(tHolder2.delay, tHolder2.targetX, tHolder2.targetY, tHolder2.distance, tHolder2.context.actor, tHolder2.context.target, tHolder2.context.battleInfo, EffectType.POUND, tHolder2.node, true, new TaskCallback(this, 23));
                return;
            }
            case 5: {
                EventData e = (EventData) eventData;
                ParticleEmitter holder = (ParticleEmitter) target;
                // slots must hold at least three sprites; indexes 0 to 2 are released into
                // effectSet's poolB and then cleared.
                Sprite[] effects = (Sprite[]) holder.slots;
                int startIdx = 0;
                BattleEffectSet effectSet;
                // effectSet is read before the bound check so it is assigned even when the loop
                // exits at once, which the battleInfo check after both loops relies on.
                while (true) {
                    effectSet = (BattleEffectSet) holder.effectSet;
                    if (startIdx >= 3) {
                        break;
                    }
                    PlazaSpritePool pool = (PlazaSpritePool) effectSet.poolB;
                    pool.recycle(effects[startIdx]);
                    effects[startIdx] = null;
                    startIdx++;
                }
                SegmentChain queue = (SegmentChain) holder.slotGroup;
                int ix = 0;
                // Every item of the chain is released into poolA and its slot cleared, then the
                // array itself is dropped; items must not be null when this runs.
                while (true) {
                    EventData[] elems = (EventData[]) queue.items;
                    if (ix >= elems.length) {
                        break;
                    }
                    EventData s2 = elems[ix];
                    queue.effectSet.poolA.recycle((Sprite) s2);
                    final EventData[] elems2 = (EventData[]) queue.items;
                    elems2[ix] = null;
                    ix++;
                }
                queue.items = null;
                // The callback and the battle flag change only while the battle is inactive, and
                // the callback runs before the flag is set to false.
                if (!effectSet.battleInfo.active) {
                    ActionListener callback3 = (ActionListener) holder.callback;
                    if (callback3 != null) {
                        callback3.onComplete();
                    }
                    BattleEffect.setBattleActive(false);
                }
                return;
            }
            case 6: {
                EventData e2 = (EventData) eventData;
                ((StatusEffectAnimator) target).positionSprite(false);
                return;
            }
            case 7: {
                EventData e3 = (EventData) eventData;
                ((ReleaseCallback) target).onComplete();
                return;
            }
            case 8: {
                EventData e4 = (EventData) eventData;
                ((ReleaseCallback) target).onComplete();
                return;
            }
            case 9: {
                EventData item = (EventData) eventData;
                ((Event4301A) target).advanceEvent(null);
                return;
            }
            case 10: {
                EventData item = (EventData) eventData;
                ((Event1810B) target).advanceEvent(null);
                return;
            }
            case 11: {
                EventData item = (EventData) eventData;
                ((Event4401B) target).advanceEvent(null);
                return;
            }
            case 12: {
                EventData item = (EventData) eventData;
                // The selection (LIBRARY_CENTER) is entered before the event is finished.
                GameContext.instance.enterDungeon();
                EventAbstract eventHandler = (Event4403) target;
                String eventName = Event4403.EVENT_NAME;
                eventHandler.finishEvent();
                return;
            }
            case 13: {
                EventData e5 = (EventData) eventData;
                ((EventQuest00401) target).advanceEvent(null);
                return;
            }
            case 14: {
                EventData e6 = (EventData) eventData;
                ((TutorialScene) target).pressEffect.visible = false;
                return;
            }
            case 15: {
                EventData item = (EventData) eventData;
                ((Event1902) target).advanceEvent(null);
                return;
            }
            case 16: {
                EventData item = (EventData) eventData;
                ((Event1903) target).advanceEvent(null);
                return;
            }
            case 17: {
                EventData item = (EventData) eventData;
                ((Event1904) target).advanceEvent(null);
                return;
            }
            case 18: {
                EventData item = (EventData) eventData;
                ((Event1905) target).advanceEvent(null);
                return;
            }
            case 19: {
                EventData evt2 = (EventData) eventData;
                DrataTiaAssets drataTiaAssets = (DrataTiaAssets) target;
                // Now and then take a random token, otherwise play by the nim-sum of the rows
                boolean tableHits = CommonUtils.randomInt(0, 100) < 23;
                // helperResult holds the remaining token counts of rows 0, 1 and 2.
                int[] helperResult = new int[3];
                for (int tableIdx = 0; tableIdx < 3; tableIdx++) {
                    helperResult[tableIdx] = drataTiaAssets.countRemainingTokens(tableIdx);
                }
                int selectedIndex;
                if (tableHits) {
                    // Row 0 is tried first; if it is empty, random rows are drawn until one has
                    // tokens.
                    int col = 0;
                    int count;
                    while (true) {
                        count = helperResult[col];
                        if (count != 0) {
                            break;
                        }
                        col = CommonUtils.randomInt(0, 2);
                    }
                    // Each row spans 7 consecutive indexes, so the pick is row times 7 plus a
                    // random offset below that row's count; row 1 with offset 2 gives index 9.
                    selectedIndex = col * 7 + CommonUtils.randomInt(0, count - 1);
                } else {
                    int xorTotal = 0;
                    for (int xorIdx = 0; xorIdx < 3; xorIdx++) {
                        xorTotal ^= helperResult[xorIdx];
                    }
                    // With a nim-sum of zero, no row can be cut to make it zero, so a random
                    // non-empty row is chosen with offset count minus 1; row 2 with 4 tokens gives
                    // index 17.
                    if (xorTotal == 0) {
                        int bagCol;
                        int count;
                        do {
                            bagCol = CommonUtils.randomInt(0, 2);
                            count = helperResult[bagCol];
                        } while (count == 0);
                        selectedIndex = bagCol * 7 + count - 1;
                    } else {
                        // Masking each count with the nim-sum and keeping the largest result picks
                        // a row that has the nim-sum's highest set bit; on ties the lower row is
                        // kept.
                        int[] bitCheck = new int[3];
                        for (int bitIdx = 0; bitIdx < 3; bitIdx++) {
                            bitCheck[bitIdx] = helperResult[bitIdx] & xorTotal;
                        }
                        int rank = 0;
                        int top = bitCheck[0];
                        for (int candidate = 1; candidate < 3; candidate++) {
                            int alt = bitCheck[candidate];
                            if (top < alt) {
                                rank = candidate;
                                top = alt;
                            }
                        }
                        int maxVal = helperResult[rank];
                        // The expression reduces to (xorTotal ^ maxVal) + rank * 7, where the
                        // offset is the row size that makes the nim-sum of all three counts zero.
                        // For counts 1, 4, 6 the nim-sum is 3 and the masks are 1, 0, 2, so row 2
                        // wins. Then 6 ^ 3 = 5, and 5 + 14 gives index 19; 1 ^ 4 ^ 5 is 0.
                        selectedIndex = maxVal - (maxVal - (xorTotal ^ maxVal)) + rank * 7;
                    }
                }
                drataTiaAssets.animateRowPick(selectedIndex);
                return;
            }
            case 20: {
                EventData evt3 = (EventData) eventData;
                // The holder's sprite is only hidden, not recycled.
                Sprite slot = (Sprite) ((SpriteHolder) target).sprite;
                slot.setVisible(false);
                return;
            }
            case 21: {
                EventData item = (EventData) eventData;
                ((Event2002A) target).advanceEvent(null);
                return;
            }
            case 22: {
                EventData item = (EventData) eventData;
                ((Event4601B) target).advanceEvent(null);
                return;
            }
            case 23: {
                EventData item = (EventData) eventData;
                ((Event4602B) target).advanceEvent(null);
                return;
            }
            case 24: {
                EventData item = (EventData) eventData;
                // The solved flag is set on the shared parameter instance before the game's
                // parameters are completed.
                DrataTiaParameter.instance.draraNorSolved = true;
                ((DraraNorGameAssets) target).parameters.complete();
                return;
            }
            case 25: {
                EventData item = (EventData) eventData;
                ((Event4701B) target).advanceEvent(null);
                return;
            }
            case 26: {
                // Kinds 26 and 27 do nothing on finish; their sounds play from onStarted.
                EventData e7 = (EventData) eventData;
                return;
            }
            case 27: {
                EventData e8 = (EventData) eventData;
                return;
            }
            case 28: {
                EventData evt4 = (EventData) eventData;
                // Quest status at index 4 is set to progress 35 before the mini-game's parameters
                // are completed.
                EventParameter.instance.questStatusList.get(4).setProgress(35);
                MiniGameAssetAbstract miniGameAssets = (DraraNorGame2Assets) target;
                Color tileColor = DraraNorGame2Assets.TILE_COLOR;
                miniGameAssets.parameters.complete();
                return;
            }
            default: {
                EventData evt5 = (EventData) eventData;
                ((Event2202A) target).advanceEvent(null);
                return;
            }
        }
    }

    /**
     * Does start work only for kinds 7, 8, 24, 26 and 27; every other kind just performs the
     * EventData cast and returns.
     */
    @Override
    public final void onStarted(EventContext audioSource, Object eventData) {
        switch (kind) {
            case 0: {
                EventData item = (EventData) eventData;
                return;
            }
            case 1: {
                EventData item = (EventData) eventData;
                return;
            }
            case 2: {
                EventData item = (EventData) eventData;
                return;
            }
            case 3: {
                EventData item = (EventData) eventData;
                return;
            }
            case 4: {
                EventData item = (EventData) eventData;
                return;
            }
            case 5: {
                EventData item = (EventData) eventData;
                return;
            }
            case 6: {
                EventData item = (EventData) eventData;
                return;
            }
            case 7: {
                EventData item = (EventData) eventData;
                ((ReleaseCallback) target).onStart();
                return;
            }
            case 8: {
                EventData item = (EventData) eventData;
                ((ReleaseCallback) target).onStart();
                return;
            }
            case 9: {
                EventData item = (EventData) eventData;
                return;
            }
            case 10: {
                EventData item = (EventData) eventData;
                return;
            }
            case 11: {
                EventData item = (EventData) eventData;
                return;
            }
            case 12: {
                EventData item = (EventData) eventData;
                return;
            }
            case 13: {
                EventData item = (EventData) eventData;
                return;
            }
            case 14: {
                EventData item = (EventData) eventData;
                return;
            }
            case 15: {
                EventData item = (EventData) eventData;
                return;
            }
            case 16: {
                EventData item = (EventData) eventData;
                return;
            }
            case 17: {
                EventData item = (EventData) eventData;
                return;
            }
            case 18: {
                EventData item = (EventData) eventData;
                return;
            }
            case 19: {
                EventData item = (EventData) eventData;
                return;
            }
            case 20: {
                EventData item = (EventData) eventData;
                return;
            }
            case 21: {
                EventData item = (EventData) eventData;
                return;
            }
            case 22: {
                EventData item = (EventData) eventData;
                return;
            }
            case 23: {
                EventData item = (EventData) eventData;
                return;
            }
            case 24: {
                EventData e = (EventData) eventData;
                ((DraraNorGameAssets) target).completeSound.play();
                return;
            }
            case 25: {
                EventData item = (EventData) eventData;
                return;
            }
            case 26: {
                EventData item = (EventData) eventData;
                ((FogWeather) target).sounds.get(0).play();
                return;
            }
            case 27: {
                EventData item = (EventData) eventData;
                RainWeather rainWeather = (RainWeather) target;
                // Rain plays its first sound only when soundEnabled is set; the fog branch has no
                // such check.
                if (rainWeather.soundEnabled) {
                    rainWeather.sounds.get(0).play();
                    return;
                }
                return;
            }
            case 28: {
                EventData item = (EventData) eventData;
                return;
            }
            default: {
                EventData item = (EventData) eventData;
                return;
            }
        }
    }
}
