/*
 * Completion callback for a stand's item animation, where mode picks the work: 0 and 1 serve a
 * ShelfStand, and any other value serves a DisplayStandActor. ShelfStand.triggerItemAction builds
 * mode 0 when it replaces a shown item and mode 1 when it takes one away, passing the item's y
 * from before the slide as startY. onStarted marks the stand's content with the take effect.
 * onFinished puts the item back at startY and then either slides the new item in (mode 0) or
 * completes the listener.
 */
package app.interact;

import modifier.Modifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.ScaleEffect;
import modifier.ParallelModifier;
import modifier.TaskCallback;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import context.EventContext;
import app.zalnoBex.ActorStepCallback;
import entity.Entity;
import sprite.Sprite;
import stage.SequenceListener;

public final class ItemTakeCallback implements TaskCallback {
    /**
     * Modes 0 and 1 need target to be a ShelfStand; any other value needs a DisplayStandActor and
     * a listener that is a CallbackDispatcher, or the casts throw.
     */
    public final int mode;
    public final Sprite target;
    public final int index;
    /**
     * The item's y before the outgoing slide. onFinished restores it, because that slide leaves
     * the item 5 units above or below it.
     */
    public final float startY;
    public final ActionListener listener;

    public ItemTakeCallback(Sprite sprite, ActionListener actionListener, int i, float f, int i2) {
        this.mode = i2;
        this.target = sprite;
        this.listener = actionListener;
        this.index = i;
        this.startY = f;
    }

    @Override
    public final void onFinished(EventContext eventContext, Object obj) {
        switch (this.mode) {
            case 0: {
                ShelfStand stand = (ShelfStand) this.target;
                stand.showItem(this.index, true);
                ActorStepCallback standSprite = stand.standSprite;
                Entity sprite = standSprite.sprite;
                standSprite.setItemPosition(sprite.x, this.startY);
                stand.collider.registerEntityModifier(new ScaleEffect(0.41f, 0));
                // Integer division, so indices 0 to 5 (row 0) and 12 to 17 (row 2) take the
                // +5 start. Indices 6 and 7 both give row 1, so both start at -5.
                float row = this.index / 6;
                float y;
                if (row != 0.0f && row != 2.0f) {
                    y = sprite.y - 5.0f;
                } else {
                    y = sprite.y + 5.0f;
                }
                // In mode 0 the listener is not completed here; the incoming slide reports to a
                // SequenceListener built on this callback instead.
                SequenceListener sequenceListener = new SequenceListener(this, 3);
                ScaleEffect scaleEffect = new ScaleEffect(0.4f, 0);
                MovePath movePath = new MovePath(2);
                // The path runs from the offset start back to the resting y. With sprite.y 20 and
                // index 3 (row 0), it goes from 25 to 20.
                movePath.addPoint(sprite.x, y);
                movePath.addPoint(sprite.x, sprite.y);
                Modifier[] modifierArr = new Modifier[]{scaleEffect, new MoveAction(0.41f, movePath)};
                standSprite.runModifier(new ParallelModifier(sequenceListener, modifierArr));
                return;
            }
            case 1: {
                ((ShelfStand) this.target).showItem(this.index, false);
                ActorStepCallback standSprite = ((ShelfStand) this.target).standSprite;
                standSprite.setItemPosition(standSprite.sprite.x, this.startY);
                // Mode 1 ends here: the item is set again without clearing, moved back to startY,
                // and the caller's listener completes.
                this.listener.onComplete();
                return;
            }
            default: {
                ((DisplayStandActor) this.target).showItem(this.index, true);
                ActorStepCallback standSprite = ((DisplayStandActor) this.target).itemSprite;
                standSprite.setItemPosition(standSprite.sprite.x, this.startY);
                ((CallbackDispatcher) this.listener).onComplete();
                return;
            }
        }
    }

    @Override
    public final void onStarted(EventContext eventContext, Object obj) {
        switch (this.mode) {
            case 0:
                ((ShelfStand) this.target).contentType.setEffectItemTake();
                this.listener.onStart();
                return;
            case 1:
                ((ShelfStand) this.target).contentType.setEffectItemTake();
                this.listener.onStart();
                return;
            default:
                ((DisplayStandActor) this.target).displayedType.setEffectItemTake();
                return;
        }
    }
}
