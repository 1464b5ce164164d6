/*
 * Handles the start and finish of a task step by branching on a numeric mode and a phase.
 * Depending on the branch it notifies an ActionListener, plays a GameEffectType sound, or has
 * BattleScene.instance apply a BattleEffects actor to its targets. The two constructors that take
 * a BattleEffects fix mode at 4 or 2, while the first constructor accepts any mode. Mode 4, and
 * any value outside 0 to 3, lands in the default branch. Each branch acts only when phase equals
 * the value it checks, so in onStarted any phase other than 0 (1 for mode 0) does nothing.
 */
package app.battle.effect;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

public final class EffectStepCallback implements TaskCallback
{
    /**
     * Selects the branch in both callbacks: values 0 to 3 each have their own case, and every
     * other value goes to default, which treats listener as a BattleEffects.
     */
    public final int mode;

    /**
     * Stores mode as given. For a mode outside 0 to 3, the listener must also be a BattleEffects,
     * or the default branch's cast throws ClassCastException in phase 0.
     */
    public EffectStepCallback(BattleEffect effect, int phase, ActionListener listener, boolean playSound, int mode) {
        super();
        this.mode = mode;
        this.phase = phase;
        this.listener = listener;
        this.playSound = playSound;
    }

    /**
     * Mode 4 always reaches the default branch. In phase 0 that branch reads target.actor and
     * target.battleInfo.maxFrames, so target must be non-null there.
     */
    public EffectStepCallback(BattleEffects target, int phase, boolean playSound) {
        super();
        this.mode = 4;
        this.listener = target;
        this.phase = phase;
        this.playSound = playSound;
    }

    /**
     * Mode 2 uses only the listener: onStarted calls onComplete in phase 0, and onFinished plays
     * BITE01 in phase 0 when playSound is set.
     */
    public EffectStepCallback(BattleEffects target, int phase, boolean playSound, ActionListener listener) {
        super();
        this.mode = 2;
        this.phase = phase;
        this.playSound = playSound;
        this.listener = listener;
    }

    public final int phase;
    public final boolean playSound;
    /**
     * Typed Object because it holds either a BattleEffects or an ActionListener, depending on the
     * constructor; each branch casts it to the type it needs.
     */
    public final Object listener;

    @Override
    public final void onStarted(final EventContext eventContext, final Object object) {
        switch (this.mode) {
            default: {
                // The cast requires object to be an EventData or null; anything else throws
                // ClassCastException before the branch acts. The same holds in every branch of
                // both callbacks.
                final EventData eventData = (EventData)object;
                final BattleEffects battleEffectTarget = (BattleEffects)this.listener;
                if (this.phase == 0) {
                    // Reaches targets through the shared BattleScene.instance, passing the actor
                    // and its battleInfo.maxFrames with the flags false and true.
                    BattleScene.instance.applyToTargets(battleEffectTarget.actor, battleEffectTarget.battleInfo.maxFrames, false, true);
                    if (this.playSound) {
                        BattleEffect.playEffectMusic(GameEffectType.CRUST_BOULDER);
                    }
                    break;
                }
                break;
            }
            case 2: {
                final EventData eventData2 = (EventData)object;
                if (this.phase == 0) {
                    final ActionListener actionListener2 = (ActionListener)this.listener;
                    if (actionListener2 != null) {
                        actionListener2.onComplete();
                        break;
                    }
                    break;
                }
                break;
            }
            case 3: {
                final EventData eventData3 = (EventData)object;
                if (this.phase == 0) {
                    // In modes 3 and 1 the sound plays only after a non-null listener has been
                    // started, so a null listener also silences PIN_RAIN or DROP_HAIL_RAIN.
                    final ActionListener actionListener3 = (ActionListener)this.listener;
                    if (actionListener3 != null) {
                        actionListener3.onStart();
                        if (this.playSound) {
                            BattleEffect.playEffectMusic(GameEffectType.PIN_RAIN);
                            break;
                        }
                        break;
                    }
                    break;
                }
                break;
            }
            case 1: {
                final EventData eventData4 = (EventData)object;
                if (this.phase == 0) {
                    final ActionListener actionListener4 = (ActionListener)this.listener;
                    if (actionListener4 != null) {
                        actionListener4.onStart();
                        if (this.playSound) {
                            BattleEffect.playEffectMusic(GameEffectType.DROP_HAIL_RAIN);
                            break;
                        }
                        break;
                    }
                    break;
                }
                break;
            }
            case 0: {
                final EventData eventData5 = (EventData)object;
                // Mode 0 reacts to phase 1 here but to phase 0 in onFinished, so a single mode-0
                // callback runs only one of these two actions.
                if (this.phase == 1) {
                    final ActionListener actionListener5 = (ActionListener)this.listener;
                    if (actionListener5 != null) {
                        actionListener5.onComplete();
                        break;
                    }
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void onFinished(final EventContext eventContext, final Object object) {
        switch (this.mode) {
            default: {
                // Default, mode 3 and mode 1 do nothing when a step finishes, apart from the
                // EventData cast.
                final EventData eventData = (EventData)object;
                break;
            }
            case 3: {
                final EventData eventData2 = (EventData)object;
                break;
            }
            case 2: {
                final EventData eventData3 = (EventData)object;
                if (this.phase == 0 && this.playSound) {
                    BattleEffect.playEffectMusic(GameEffectType.BITE01);
                    break;
                }
                break;
            }
            case 0: {
                final EventData eventData4 = (EventData)object;
                if (this.phase == 0) {
                    final ActionListener actionListener = (ActionListener)this.listener;
                    if (actionListener != null) {
                        // Unlike modes 1 and 3, the POUND sound below plays even when the listener
                        // is null.
                        actionListener.onStart();
                    }
                    if (this.playSound) {
                        BattleEffect.playEffectMusic(GameEffectType.POUND);
                        break;
                    }
                    break;
                }
                break;
            }
            case 1: {
                final EventData eventData5 = (EventData)object;
                break;
            }
        }
    }
}
