/*
 * Task callback for one of a group of sprite tasks; only the instance whose index is 15 acts when
 * its task finishes. That instance passes all 16 entries of the shared sprite array to the
 * battle's spritePool.C, clears each slot to null, and then calls the listener's onComplete if
 * there is one. Case 0 and every other kind run the same steps, and the start of the task only
 * casts its object.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

public final class ClearSpritesCallback implements TaskCallback {
    public final ActionListener callback;
    public final BattleEffects fBattle;
    public final int index;
    public final int kind;
    public final AnimatedSprite[] sprites;

    public ClearSpritesCallback(int n, int n2, ActionListener actionListener, BattleEffects actorHolder, AnimatedSprite[] animatedSpriteArray) {
        this.kind = n2;
        this.fBattle = actorHolder;
        this.index = n;
        this.sprites = animatedSpriteArray;
        this.callback = actionListener;
    }

    @Override // task.TaskCallback
    public final void onStarted(EventContext eventContext, Object object) {
        switch (this.kind) {
        }
        EventData eventData = (EventData)object;
    }

    @Override // task.TaskCallback
    public final void onFinished(EventContext eventContext, Object object) {
        switch (this.kind) {
            default: {
                EventData eventData = (EventData)object;
                if (this.index == 15) {
                    // The array must hold at least 16 entries, or this loop throws
                    // ArrayIndexOutOfBoundsException. Nulling each slot also empties the array for
                    // any other holder of the same reference.
                    for (int i = 0; i < 16; ++i) {
                        this.fBattle.spritePool.C(this.sprites[i]);
                        this.sprites[i] = null;
                    }
                    if (this.callback != null) {
                        this.callback.onComplete();
                    }
                }
                return;
            }
            case 0: 
        }
        EventData eventData = (EventData)object;
        // With indexes 0 to 15, for example, only the index-15 instance clears the sprites and
        // reports. The other instances finish silently.
        if (this.index == 15) {
            for (int i = 0; i < 16; ++i) {
                this.fBattle.spritePool.C(this.sprites[i]);
                this.sprites[i] = null;
            }
            if (this.callback != null) {
                this.callback.onComplete();
            }
        }
    }
}
