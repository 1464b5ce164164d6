/*
 * Draws a faint, vertically flipped copy of a moving entity's current animation frame as its
 * shadow. createFootPrint builds the shadow from the entity's own tiled texture and adds a tinted
 * child copy when an ActorAbstract has an overlay. On each call, m0 shows or hides the shadow,
 * copies the entity's frame index into it and positions it with positionShadow, then calls
 * super.m0. The startFootPrint and showFootPrint hooks do nothing here, so all the work happens in
 * m0. Entities are told apart by their direct superclass.
 */
package app.effect;

import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.MovableEntity;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

import java.util.Arrays;

public final class ShadowEffect extends FootPrintAnimator {
    public final scene.SceneContext context;
    /**
     * Built by createFootPrint and read without a null check in m0, so createFootPrint must run
     * before the first m0 call.
     */
    public sprite.AnimatedSprite primaryShadow;
    /**
     * Assigned only when createFootPrint sees an ActorAbstract with an overlay, which is why m0
     * checks it for null.
     */
    public sprite.AnimatedSprite secondaryShadow;

    @Override // app.effect.FootPrintAnimator
    public final float getIdleInterval() {
        return 0.0f;
    }

    @Override // app.effect.FootPrintAnimator
    public final float getRunningInterval() {
        return 0.0f;
    }

    public ShadowEffect(scene.SceneContext sceneContext) {
        super(2);
        this.context = sceneContext;
    }

    @Override // app.effect.FootPrintAnimator
    public final void startFootPrint(entity.EventData eventData, entity.EventData eventData2, MovableEntity movableEntity, boolean z, boolean z2) {
    }

    @Override // app.effect.FootPrintAnimator
    public final void showFootPrint(entity.EventData eventData, MovableEntity movableEntity) {
    }

    @Override
    public final void m0(float f) {
        // The shadow is hidden when there is no entity, when the entity is disposed or hidden, or
        // when SaveManager.isExtraEffect() is false. super.m0 still runs in that case.
        if (this.movingEntity == null || ((entity.Entity) this.movingEntity).disposed || !((entity.Entity) this.movingEntity).visible || !SaveManager.isExtraEffect()) {
            this.visible = false;
            this.primaryShadow.visible = false;
            if (this.secondaryShadow != null) {
                this.secondaryShadow.visible = false;
            }
        } else {
            this.visible = true;
            this.primaryShadow.visible = true;
            // Alpha is reset to 0.3 on every visible call, so alpha changes made between calls do
            // not last.
            this.primaryShadow.setAlpha(0.3f);
            if (this.secondaryShadow != null) {
                this.secondaryShadow.visible = true;
                this.secondaryShadow.setAlpha(0.3f);
            }
            // Comparing superclass names matches only classes that directly extend GridWalker.
            // GridWalker itself or a deeper subclass falls through to the next test and, failing
            // that, gets no frame or position update.
            if (this.movingEntity.getClass().getSuperclass().getName().equals(GridWalker.class.getName())) {
                GridWalker gridWalker = (GridWalker) this.movingEntity;
                // these frames are drawn without a shadow
                if (Arrays.asList(106, 105, 104).contains(Integer.valueOf(gridWalker.currentTileIndex))) {
                    this.primaryShadow.visible = false;
                } else {
                    this.primaryShadow.visible = true;
                    // Copying the frame index keeps the shadow's pose in step with the walker's.
                    this.primaryShadow.currentTileIndex = gridWalker.currentTileIndex;
                    // Passing true as z lets positionShadow double the vertical offset for up and
                    // down while the walker is animating.
                    positionShadow(this.primaryShadow, this.movingEntity, true, gridWalker.animating.get());
                }
            } else if (this.movingEntity.getClass().getSuperclass().getName().equals(ActorAbstract.class.getName())) {
                ActorAbstract actorAbstract = (ActorAbstract) this.movingEntity;
                this.primaryShadow.currentTileIndex = actorAbstract.currentTileIndex;
                if (this.secondaryShadow != null) {
                    // The overlay copy gets the same frame index. It is never positioned itself
                    // and stays attached to the primary shadow.
                    this.secondaryShadow.currentTileIndex = actorAbstract.currentTileIndex;
                }
                // Passing false as z means an actor's shadow always gets the 12-unit offset,
                // whatever its moving flag.
                positionShadow(this.primaryShadow, this.movingEntity, false, actorAbstract.moving);
            }
        }
        super.m0(f);
    }

    @Override // app.effect.FootPrintAnimator
    public final void recycleFootPrint(entity.EventData eventData) {
        if (eventData.getChildCount() > 0) {
            // Children are removed from the last index down, so detaching one does not shift the
            // indices still to be visited.
            for (int childCount = eventData.getChildCount() - 1; childCount >= 0; childCount--) {
                entity.EventData child = eventData.getChildByIndex(childCount);
                child.detachSelf();
                child.dispose();
            }
        }
        eventData.detachSelf();
        eventData.dispose();
    }

    @Override // app.effect.FootPrintAnimator
    public final entity.EventData createFootPrint() {
        // Reads movingEntity, so the entity must be set before this is called. An entity matching
        // neither superclass gets null.
        if (this.movingEntity.getClass().getSuperclass().getName().equals(GridWalker.class.getName())) {
            this.primaryShadow = new sprite.AnimatedSprite(0.0f, 0.0f, (geometry.TiledTextureRegion) ((GridWalker) this.movingEntity).textureRegion, this.context);
            this.primaryShadow.blendFunctionSource = 770;
            this.primaryShadow.blendFunctionDestination = 771;
            // Scaling by 2 about the top-left corner and flipping vertically gives an enlarged,
            // mirrored copy of the entity's frame.
            this.primaryShadow.setScaleCenter(0.0f, 0.0f);
            this.primaryShadow.setScale(2.0f);
            this.primaryShadow.setFlippedVertical(true);
            this.primaryShadow.visible = false;
            return this.primaryShadow;
        } else if (this.movingEntity.getClass().getSuperclass().getName().equals(ActorAbstract.class.getName())) {
            ActorAbstract actorAbstract = (ActorAbstract) this.movingEntity;
            this.primaryShadow = new sprite.AnimatedSprite(0.0f, 0.0f, (geometry.TiledTextureRegion) actorAbstract.textureRegion, this.context);
            this.primaryShadow.blendFunctionSource = 770;
            this.primaryShadow.blendFunctionDestination = 771;
            this.primaryShadow.setScaleCenter(0.0f, 0.0f);
            this.primaryShadow.setScale(2.0f);
            this.primaryShadow.setFlippedVertical(true);
            this.primaryShadow.visible = false;
            if (actorAbstract.overlay != null) {
                // The overlay shadow uses the overlay's own region and colour. As a child, it is
                // detached and disposed together with the primary in recycleFootPrint.
                this.secondaryShadow = new sprite.AnimatedSprite(0.0f, 0.0f, actorAbstract.overlay.X, this.context);
                this.secondaryShadow.blendFunctionSource = 770;
                this.secondaryShadow.blendFunctionDestination = 771;
                this.secondaryShadow.setColor(actorAbstract.overlay.color);
                this.secondaryShadow.setFlippedVertical(true);
                this.secondaryShadow.visible = false;
                this.primaryShadow.attachChild(this.secondaryShadow);
            }
            return this.primaryShadow;
        } else {
            return null;
        }
    }

    public static void positionShadow(sprite.AnimatedSprite animatedSprite, MovableEntity movableEntity, boolean z, boolean z2) {
        // A null direction leaves the shadow where it was.
        if (movableEntity.getDirection() != null) {
            switch (movableEntity.getDirection()) {
                case UP:
                    // Centres horizontally: with entity width 32 and shadow width 20, x is 6 plus
                    // the entity's s offset; y is the entity's getHeight() plus t minus 12, or minus 24
                    // when both flags are true.
                    animatedSprite.setPosition(((((shape.Shape) movableEntity).getWidth() - animatedSprite.getWidth()) * 0.5f) + ((entity.Entity) movableEntity).x, (((shape.Shape) movableEntity).getHeight() + ((entity.Entity) movableEntity).y) - (12 * ((!z || !z2) ? 1 : 2)));
                    return;
                case DOWN:
                    animatedSprite.setPosition(((((shape.Shape) movableEntity).getWidth() - animatedSprite.getWidth()) * 0.5f) + ((entity.Entity) movableEntity).x, (((shape.Shape) movableEntity).getHeight() + ((entity.Entity) movableEntity).y) - (12 * ((!z || !z2) ? 1 : 2)));
                    return;
                case LEFT:
                    // Left and right ignore both flags and always subtract 12. With entity height
                    // 48 and y 100, the shadow's y is 136; up or down with both flags true gives
                    // 148 - 24 = 124.
                    animatedSprite.setPosition(((((shape.Shape) movableEntity).getWidth() - animatedSprite.getWidth()) * 0.5f) + ((entity.Entity) movableEntity).x, (((shape.Shape) movableEntity).getHeight() + ((entity.Entity) movableEntity).y) - 12.0f);
                    return;
                case RIGHT:
                    animatedSprite.setPosition(((((shape.Shape) movableEntity).getWidth() - animatedSprite.getWidth()) * 0.5f) + ((entity.Entity) movableEntity).x, (((shape.Shape) movableEntity).getHeight() + ((entity.Entity) movableEntity).y) - 12.0f);
                    return;
                default:
                    return;
            }
        }
    }
}
