package app.battle.effect;

import app.context.EventContext;
import entity.EventData;
import app.sprite.PoolSlot;
import app.stage.plaza.PlazaSpritePool;
import app.task.TaskCallback;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * On finish, completes the callback and returns six sprites to their pools: the first three go to
 * poolA, the last three to poolB.
 */
public final class SpriteAttachListener implements TaskCallback {
    public final BattleEffectSet effects;
    public final ActionListener callback;
    public final PoolSlot firstSprite;
    public final PoolSlot secondSprite;
    public final PoolSlot thirdSprite;
    public final PoolSlot fourthSprite;
    public final PoolSlot fifthSprite;
    public final PoolSlot sixthSprite;

    public SpriteAttachListener(BattleEffectSet effects, ActionListener callback, PoolSlot firstSprite, PoolSlot secondSprite, PoolSlot thirdSprite,
                         PoolSlot fourthSprite, PoolSlot fifthSprite, PoolSlot sixthSprite) {
        this.effects = effects;
        this.callback = callback;
        this.firstSprite = firstSprite;
        this.secondSprite = secondSprite;
        this.thirdSprite = thirdSprite;
        this.fourthSprite = fourthSprite;
        this.fifthSprite = fifthSprite;
        this.sixthSprite = sixthSprite;
    }

    @Override
    public final void onBegin(EventContext ctx, Object raw) {
        EventData event = (EventData) raw;
    }

    @Override
    public final void onFinish(EventContext ctx, Object raw) {
        EventData event = (EventData) raw;
        if (this.callback != null) {
            this.callback.onComplete();
        }
        GameHelper.getActivityData().dismiss();
        // Each sprite must go back to the pool it came from; moving one between the two groups
        // sends it to the wrong pool.
        this.effects.poolA.release(this.firstSprite);
        this.effects.poolA.release(this.secondSprite);
        this.effects.poolA.release(this.thirdSprite);
        ((PlazaSpritePool) this.effects.poolB).release(this.fourthSprite);
        ((PlazaSpritePool) this.effects.poolB).release(this.fifthSprite);
        ((PlazaSpritePool) this.effects.poolB).release(this.sixthSprite);
    }
}
