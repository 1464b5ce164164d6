package callbacks;

import context.EventContext;
import modifier.TaskCallback;
import sprite.AnimatedSprite;

/**
 * Shows or hides a bubble sprite when its modifier ends (BattleEffectPack): kind 1 = the fade-out
 * is over, the sprite is hidden; kind 2 = its staggered start delay is over, the sprite is shown.
 */
public final class SpriteStateListener implements TaskCallback<Object> {
    public final AnimatedSprite sprite;
    public final int kind;

    public SpriteStateListener(final AnimatedSprite sprite, final int kind) {
        this.sprite = sprite;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        this.sprite.setVisible(this.kind == 2);
    }
}
