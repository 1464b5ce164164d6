/*
 * Action listener that chains a POUND effect after another action. When onComplete fires, it
 * launches POUND at the stored origin and offsets, against the actor, target and battleInfo of the
 * BattleEffects it was built with, and hands the launch a follow-up callback chosen by mode.
 * onComplete never calls the wrapped listener's onComplete itself. Mode 0 passes that listener to
 * an ActionCallback, while the other modes pass this object to a TaskDispatcher.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import entity.EventData;

public final class ChainedEffectListener implements ActionListener {

    public final BattleEffect effectLauncher;
    public final EventData target;
    public final float offsetX;
    public final float offsetY;
    public final float originX;
    public final float originY;
    public final boolean playSound;
    /**
     * Declared as BattleEffect but filled from a BattleEffects argument, so BattleEffects must be
     * assignable to BattleEffect. Its actor, target and battleInfo feed every launch.
     */
    public final BattleEffect battleContext;
    public final ActionListener listener;
    /**
     * Values 0 and 1 take the POUND-sound paths. Any other value, including the fixed 2 from the
     * second constructor, takes the default PIN_MULTIPLE path.
     */
    public final int mode;

    public ChainedEffectListener(BattleEffects battleContext, ActionListener listener, boolean playSound,
                          BattleEffect effectLauncher, float originX, float originY, float offsetX,
                          float offsetY, EventData target, int mode) {
        this.mode = mode;
        this.battleContext = battleContext;
        this.listener = listener;
        this.playSound = playSound;
        this.effectLauncher = effectLauncher;
        this.originX = originX;
        this.originY = originY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.target = target;
    }
    /**
     * Takes the same data as the first constructor, with playSound and listener swapped in the
     * signature, which is what tells the two overloads apart. It always sets mode 2.
     */
    public ChainedEffectListener(BattleEffects battleContext, boolean playSound, ActionListener listener,
                          BattleEffect effectLauncher, float originX, float originY, float offsetX,
                          float offsetY, EventData target) {
        this.mode = 2;
        this.battleContext = battleContext;
        this.playSound = playSound;
        this.listener = listener;
        this.effectLauncher = effectLauncher;
        this.originX = originX;
        this.originY = originY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.target = target;
    }
    @Override
    public final void onComplete() {

        switch (mode) {
            case 0:
                BattleEffect context = battleContext;
                if (playSound) {
                    BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.POUND);
                }
                // The stored EventData target is passed separately from context.target, the
                // context's own target field.
                effectLauncher.launchEffect(originX, originY, offsetX, offsetY,
                        context.actor, context.target,
                        context.battleInfo, EffectType.POUND,
                        target, false, new ActionCallback(this, null, listener, 19));
                break;
            case 1:
                BattleEffect context1 = battleContext;
                if (playSound) {
                    BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.POUND);
                }
                effectLauncher.launchEffect(originX, originY, offsetX, offsetY,
                        context1.actor, context1.target,
                        context1.battleInfo, EffectType.POUND,
                        target, false, new TaskDispatcher(this,0));
                break;
            // The default mode stops the PIN_MULTIPLE music that onStart began in the same mode,
            // then launches POUND without playing the POUND sound.
            default:
                BattleEffect context2 = battleContext;
                if (playSound) {
                    BattleEffect.removeEffectMusic(BattleGameMusic.GameEffectType.PIN_MULTIPLE);
                }
                effectLauncher.launchEffect(originX, originY, offsetX, offsetY,
                        context2.actor, context2.target,
                        context2.battleInfo, EffectType.POUND,
                        target, false, new TaskDispatcher(this, 2));
                break;
        }

    }
    @Override
    public final void onStart() {
        switch (mode) {
            case 0:
                ActionListener l = listener;
                if (l != null) l.onStart();
                break;
            case 1:
                ActionListener a = listener;
                if (a != null) a.onStart();
                break;
            default:
                // Only this mode starts music in onStart, and onComplete removes it again, so the
                // two calls bracket the PIN_MULTIPLE sound.
                if(playSound){
                    BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.PIN_MULTIPLE);

                }
                ActionListener listener = this.listener;
                if (listener != null) {
                    listener.onStart();
                    break;
                }
                break;
        }

    }
}
