package sort;

import sprite.AnimatedSprite;

/**
 * Run on the engine's update thread (MultiActionCallback kind 24, kind 12 here): a battle trail's
 * spawned sprite has finished its fades and leaves the scene; it is detached there, where the
 * engine's children may be changed safely.
 */
public final class ActionWrapperB implements Runnable {
    public final int kind;
    public final Object owner;
    public final AnimatedSprite sprite;

    public ActionWrapperB(final int kind, final Object owner, final AnimatedSprite sprite) {
        this.kind = kind;
        this.owner = owner;
        this.sprite = sprite;
    }

    @Override
    public void run() {
        if (this.kind == 12 && this.sprite != null) {
            this.sprite.detachSelf();
        }
    }
}
