package app.battle.effect;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import context.EventContext;
import modifier.TaskCallback;
import sprite.AnimatedSprite;

/**
 * The wait before a later upper splash of a double / triple hit splash: when the delay ends the
 * splash animation starts, with the effect listener (SplashAnimationListener).
 */
public final class SplashDelayListener implements TaskCallback<Object> {
    public final int kind;
    public final AnimatedSprite sprite;
    public final ActionListener listener;
    public final BattleEffectPack pack;

    public SplashDelayListener(final int kind, final AnimatedSprite sprite, final ActionListener listener, final BattleEffectPack pack) {
        this.kind = kind;
        this.sprite = sprite;
        this.listener = listener;
        this.pack = pack;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        BattleEffectPack.animateSprite(this.sprite, new SplashAnimationListener(this.kind, this.sprite, this.listener, this.pack));
    }
}
