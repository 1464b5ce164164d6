/*
 * Shows one sprite from a shared array when a task starts and returns it to owner.spritePool when
 * the task finishes. kind picks the index: 0 uses sprites[1], 1 uses sprites[2], and any other
 * value uses sprites[3], so sprites[0] is never touched here.
 */
package app.battle.effect;

import context.EventContext;
import entity.EventData;
import sprite.Sprite;
import modifier.TaskCallback;

public final class SpriteVisibilityCallback implements TaskCallback {
    public final int kind;
    public final BattleEffects owner;
    /**
     * Must be long enough for the index kind selects, at least four entries for the default
     * branch.
     */
    public final Sprite[] sprites;

    public SpriteVisibilityCallback(BattleEffects owner, Sprite[] sprites, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.sprites = sprites;
    }

    @Override
    public final void onStarted(EventContext ctx, Object raw) {
        EventData event = (EventData) raw;
        // For example, kind 1 reveals sprites[2], and the finish of that same instance releases
        // the same sprites[2].
        switch (this.kind) {
            case 0: {
                this.sprites[1].setVisible(true);
                return;
            }
            case 1: {
                this.sprites[2].setVisible(true);
                return;
            }
            default: {
                this.sprites[3].setVisible(true);
                return;
            }
        }
    }

    @Override
    public final void onFinished(EventContext ctx, Object raw) {
        EventData event = (EventData) raw;
        // The release mirrors onStarted's index choice, so each instance frees exactly the sprite
        // it showed.
        switch (this.kind) {
            case 0: {
                this.owner.spritePool.release(this.sprites[1]);
                return;
            }
            case 1: {
                this.owner.spritePool.release(this.sprites[2]);
                return;
            }
            default: {
                this.owner.spritePool.release(this.sprites[3]);
                return;
            }
        }
    }
}
