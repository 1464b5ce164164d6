package app.battle.effect;

import context.EventContext;
import modifier.TaskCallback;
import sprite.AnimatedSprite;

/**
 * The wait before a later lower splash of a double / triple hit splash: when the delay ends the
 * splash animation starts, and the sprite goes back to the lower pool at its end.
 */
public final class SplashShowListener implements TaskCallback<Object> {
    public final BattleEffectPack pack;
    public final AnimatedSprite sprite;
    public final int kind;

    public SplashShowListener(final BattleEffectPack pack, final AnimatedSprite sprite, final int kind) {
        this.pack = pack;
        this.sprite = sprite;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        BattleEffectPack.animateSprite(this.sprite, new SplashRecycleListener(this.pack, this.sprite, this.kind));
    }
}
