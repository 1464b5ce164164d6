/*
 * Finishes a bite sequence in one of three ways, chosen by kind. Kinds 0 and 1 fade the two
 * sprites held in first and second from alpha 1.0 to 0.0, and differ only in the listener class
 * attached to each fade. Any other kind unpacks two sprite arrays, one sprite, the entity and the
 * scene entity, and hands them to a FishingCleanupTask queued on the engine. onStarted does
 * nothing.
 */
package app.battle.effect;

import entity.Entity;
import context.EventContext;
import app.event.util.EasingFunction;
import app.fishing.ui.FishingCleanupTask;
import app.text.GameHelper;
import app.text.FishingBobber;
import modifier.TaskCallback;
import modifier.AlphaModifier;
import sprite.AnimatedSprite;
import sprite.Sprite;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;

public final class BiteCleanupCallback implements TaskCallback {
    public final int kind;
    public final Object owner;
    /**
     * The Object fields hold different types for each kind: a Sprite in first and second for kinds
     * 0 and 1, and AnimatedSprite arrays plus one AnimatedSprite in third for other kinds. Any
     * other type fails with ClassCastException in onFinished.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Entity entity;
    public final Entity sceneEntity;

    public BiteCleanupCallback(Object owner, Object first, Object second, Object third, Entity entity,
            Entity sceneEntity, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.entity = entity;
        this.sceneEntity = sceneEntity;
    }

    @Override
    public final void onFinished(EventContext context, Object item) {
        switch (this.kind) {
            // The index 0 or 1 passed to each listener tells the first sprite's fade from the
            // second's, and only the second fade gets the EasingFunction instance.
            case 0: {
                ((Sprite) this.first).registerEntityModifier(new AlphaModifier(BattleParameter.scaleValue(0.2F, false), 1.0F, 0.0F, new AlphaStepListener(this, 0), 0));
                ((Sprite) this.second)
                        .registerEntityModifier(new AlphaModifier(BattleParameter.scaleValue(0.2F, false), 1.0F, 0.0F, new AlphaStepListener(this, 1), EasingFunction.getInstance(), 0));
                return;
            }
            case 1: {
                ((Sprite) this.first).registerEntityModifier(new AlphaModifier(BattleParameter.scaleValue(0.2F, false), 1.0F, 0.0F, new AlphaPhaseListener(this, 0), 0));
                ((Sprite) this.second)
                        .registerEntityModifier(new AlphaModifier(BattleParameter.scaleValue(0.2F, false), 1.0F, 0.0F, new AlphaPhaseListener(this, 1), EasingFunction.getInstance(), 0));
                return;
            }
            default: {
                org.andengine.engine.Engine engine = GameHelper.instance.engine;
                AnimatedSprite[] firstSprites = (AnimatedSprite[]) this.first;
                AnimatedSprite[] secondSprites = (AnimatedSprite[]) this.second;
                AnimatedSprite extraSprite = (AnimatedSprite) this.third;
                // This branch requires sceneEntity to be a FishingBobber, because it is cast
                // before the task is built.
                FishingBobber target = (FishingBobber) this.sceneEntity;
                engine.d(new FishingCleanupTask(this, firstSprites, secondSprites, extraSprite, this.entity, target), true);
                return;
            }
        }
    }

    @Override
    public final void onStarted(EventContext context, Object item) {
    }
}
