/*
 * Spawns short-lived dust puffs at a moving entity's feet for the FootPrintAnimator base class.
 * That class calls createFootPrint to build each puff, startFootPrint or showFootPrint to place
 * and animate one, and recycleFootPrint to detach and dispose it. alignDust picks the spot from
 * the entity's facing, and playDustEffect then grows the puff while fading it in and out.
 * startFootPrint ignores its first boolean; the second selects a half-length animation.
 */
package app.effect;

import app.battle.effect.EffectHelper;
import shared.SpriteHolder;
import app.event.GameUtils;
import app.event.util.EasingFunction;
import com.torrono.beyondcode.brinolin.common.MovableEntity;
import com.torrono.beyondcode.brinolin.dungeon.DungeonActor;

public final class DustEffect extends FootPrintAnimator {
    public final scene.SceneContext context;
    public final region.TextureRegion sheet;

    @Override // app.effect.FootPrintAnimator
    public final float getIdleInterval() {
        return 0.1f;
    }

    @Override // app.effect.FootPrintAnimator
    public final float getRunningInterval() {
        return 0.1f;
    }

    public DustEffect(region.TextureRegion propTile, scene.SceneContext sceneContext) {
        super(5);
        this.sheet = propTile;
        this.context = sceneContext;
    }

    @Override // app.effect.FootPrintAnimator
    public final void startFootPrint(entity.EventData eventData, entity.EventData eventData2, MovableEntity movableEntity, boolean z, boolean z2) {
        // Only the second footprint argument is used. A null one makes the call a no-op, whereas
        // showFootPrint casts without checking.
        sprite.Sprite sprite = (sprite.Sprite) eventData2;
        if (sprite != null) {
            // Clearing first keeps modifiers from an earlier call from running alongside the new
            // ones.
            sprite.clearEntityModifiers();
            alignDust(sprite, movableEntity);
            playDustEffect(sprite, z2);
        }
    }

    @Override // app.effect.FootPrintAnimator
    public final void showFootPrint(entity.EventData eventData, MovableEntity movableEntity) {
        sprite.Sprite sprite = (sprite.Sprite) eventData;
        sprite.clearEntityModifiers();
        alignDust(sprite, movableEntity);
        playDustEffect(sprite, false);
    }

    public final void playDustEffect(sprite.Sprite sprite, boolean z) {
        SpriteHolder spriteHolder = new SpriteHolder(11, this, sprite);
        // The short variant halves every duration, so the scale and the alpha sequence still end
        // together. With z false the alpha steps take 0.3 + 0.3 + 0.4 = 1.0 s, matching the 1.0 s
        // scale; with z true both take 0.5 s.
        float f = z ? 0.5f : 1.0f;
        float f2 = z ? 0.15f : 0.3f;
        float f3 = z ? 0.15f : 0.3f;
        float f4 = z ? 0.2f : 0.4f;
        // The puff grows from 0.5 to 1.5 with a sine-in ease while its alpha rises from 0 to 0.5,
        // holds, and drops back to 0. spriteHolder is attached only to the alpha sequence, not to
        // the scale.
        sprite.registerEntityModifier(new modifier.ParallelModifier(null, new modifier.Modifier[]{new modifier.ScaleModifier(f, 0.5f, 1.5f, 0.5f, 1.5f, null, EasingFunction.sineIn(), 1), new modifier.SequenceModifier(null, spriteHolder, new modifier.Modifier[]{new modifier.AlphaModifier(f2, 0.0f, 0.5f, 0), new modifier.DelayModifier(f3), new modifier.AlphaModifier(f4, 0.5f, 0.0f, 0)})}));
    }

    @Override // app.effect.FootPrintAnimator
    public final void recycleFootPrint(entity.EventData eventData) {
        eventData.detachSelf();
        eventData.dispose();
    }

    @Override // app.effect.FootPrintAnimator
    public final entity.EventData createFootPrint() {
        DungeonActor dungeonActor = new DungeonActor(this, this.sheet, this.context, 4);
        dungeonActor.blendFunctionSource = 770;
        dungeonActor.blendFunctionDestination = 771;
        // The scale centre is the middle of the sheet, so the puff grows outward from its centre.
        dungeonActor.setScaleCenter(this.sheet.getWidth() * 0.5f, this.sheet.getHeight() * 0.5f);
        dungeonActor.visible = false;
        return dungeonActor;
    }

    public static void alignDust(sprite.Sprite sprite, MovableEntity movableEntity) {
        switch (movableEntity.getDirection()) {
            case UP:
                // Up and down use the same formula, which sets the puff's bottom edge on the
                // entity's y-plus-height line.
                sprite.setPosition(GameUtils.diffScaleOffset(((shape.Shape) movableEntity).getWidth(), sprite.width, 0.5f, ((entity.Entity) movableEntity).x), (((shape.Shape) movableEntity).getHeight() + ((entity.Entity) movableEntity).y) - sprite.height);
                return;
            case DOWN:
                sprite.setPosition(GameUtils.diffScaleOffset(((shape.Shape) movableEntity).getWidth(), sprite.width, 0.5f, ((entity.Entity) movableEntity).x), (((shape.Shape) movableEntity).getHeight() + ((entity.Entity) movableEntity).y) - sprite.height);
                return;
            case LEFT:
                // Left and right pass that same bottom line, the sprite height, the same x and a
                // 0.75 factor to EffectHelper.applyCoordinateOffset. Any other direction leaves
                // the position as it was.
                EffectHelper.applyCoordinateOffset(sprite.height, 0.75f, ((shape.Shape) movableEntity).getHeight() + ((entity.Entity) movableEntity).y, sprite, GameUtils.diffScaleOffset(((shape.Shape) movableEntity).getWidth(), sprite.width, 0.5f, ((entity.Entity) movableEntity).x));
                return;
            case RIGHT:
                EffectHelper.applyCoordinateOffset(sprite.height, 0.75f, ((shape.Shape) movableEntity).getHeight() + ((entity.Entity) movableEntity).y, sprite, GameUtils.diffScaleOffset(((shape.Shape) movableEntity).getWidth(), sprite.width, 0.5f, ((entity.Entity) movableEntity).x));
                return;
            default:
                return;
        }
    }
}
