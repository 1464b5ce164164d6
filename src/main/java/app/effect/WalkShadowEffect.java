/*
 * Leaves fading footprint marks behind a moving entity, with each mark's frame picked from a tiled
 * sheet by direction and gait. The FootPrintAnimator base calls createFootPrint to build each
 * mark, startFootPrint or showFootPrint to place and set one, and recycleFootPrint to detach and
 * dispose it. startFootPrint chooses a standing, walking or running frame. For walking and running
 * it alternates between two frames by looking at the other sprite passed in. showFootPrint always
 * uses a standing frame. Both place the mark with alignToActor and end with playFootPrintFade.
 */
package app.effect;

import shared.SpriteHolder;
import com.torrono.beyondcode.brinolin.common.MovableEntity;

public final class WalkShadowEffect extends FootPrintAnimator {
    public final scene.SceneContext context;
    public final geometry.TiledTextureRegion sheet;

    @Override // app.effect.FootPrintAnimator
    public final float getIdleInterval() {
        return 0.27f;
    }

    @Override // app.effect.FootPrintAnimator
    public final float getRunningInterval() {
        return 0.27f;
    }

    public WalkShadowEffect(geometry.TiledTextureRegion tiledTextureRegion, scene.SceneContext sceneContext) {
        super(5);
        this.sheet = tiledTextureRegion;
        this.context = sceneContext;
    }

    @Override // app.effect.FootPrintAnimator
    public final void startFootPrint(entity.EventData eventData, entity.EventData eventData2, MovableEntity movableEntity, boolean z, boolean z2) {
        // The first argument is read only for its current frame, to decide the alternation, and it
        // may be null. The second is the mark being set, and a null one makes the call a no-op.
        sprite.AnimatedSprite animatedSprite = (sprite.AnimatedSprite) eventData;
        sprite.AnimatedSprite animatedSprite2 = (sprite.AnimatedSprite) eventData2;
        if (animatedSprite2 != null) {
            animatedSprite2.clearEntityModifiers();
            alignToActor(animatedSprite2, movableEntity);
            // With z false the standing frames are used, the same ones showFootPrint picks: down
            // 0, up 1, left 2, right 3. A direction outside these cases leaves the frame
            // unchanged.
            if (!z) {
                switch (movableEntity.getDirection()) {
                    case UP:
                        animatedSprite2.currentTileIndex = 1;
                        break;
                    case DOWN:
                        animatedSprite2.currentTileIndex = 0;
                        break;
                    case LEFT:
                        animatedSprite2.currentTileIndex = 2;
                        break;
                    case RIGHT:
                        animatedSprite2.currentTileIndex = 3;
                        break;
                }
            } else if (movableEntity.isRunning()) {
                // alternate between the two step frames of the direction
                switch (movableEntity.getDirection()) {
                    case UP:
                        // The new mark takes the pair's second frame only when the other sprite
                        // shows the first. For example, running up, 14 on the other sprite gives
                        // 15, while 15 or null gives 14.
                        if (animatedSprite == null || animatedSprite.currentTileIndex != 14) {
                            animatedSprite2.currentTileIndex = 14;
                            break;
                        } else {
                            animatedSprite2.currentTileIndex = 15;
                            break;
                        }
                    case DOWN:
                        if (animatedSprite == null || animatedSprite.currentTileIndex != 12) {
                            animatedSprite2.currentTileIndex = 12;
                            break;
                        } else {
                            animatedSprite2.currentTileIndex = 13;
                            break;
                        }
                    case LEFT:
                        if (animatedSprite == null || animatedSprite.currentTileIndex != 16) {
                            animatedSprite2.currentTileIndex = 16;
                            break;
                        } else {
                            animatedSprite2.currentTileIndex = 17;
                            break;
                        }
                    case RIGHT:
                        if (animatedSprite == null || animatedSprite.currentTileIndex != 18) {
                            animatedSprite2.currentTileIndex = 18;
                            break;
                        } else {
                            animatedSprite2.currentTileIndex = 19;
                            break;
                        }
                }
            } else {
                switch (movableEntity.getDirection()) {
                    case UP:
                        if (animatedSprite == null || animatedSprite.currentTileIndex != 6) {
                            animatedSprite2.currentTileIndex = 6;
                            break;
                        } else {
                            animatedSprite2.currentTileIndex = 7;
                            break;
                        }
                    case DOWN:
                        // Walking down, the other sprite on 4 gives 5, while 5, any other frame or
                        // null gives 4. If each call passes the previous mark, successive marks
                        // therefore go 4, 5, 4, 5.
                        if (animatedSprite == null || animatedSprite.currentTileIndex != 4) {
                            animatedSprite2.currentTileIndex = 4;
                            break;
                        } else {
                            animatedSprite2.currentTileIndex = 5;
                            break;
                        }
                    case LEFT:
                        if (animatedSprite == null || animatedSprite.currentTileIndex != 8) {
                            animatedSprite2.currentTileIndex = 8;
                            break;
                        } else {
                            animatedSprite2.currentTileIndex = 9;
                            break;
                        }
                    case RIGHT:
                        if (animatedSprite == null || animatedSprite.currentTileIndex != 10) {
                            animatedSprite2.currentTileIndex = 10;
                            break;
                        } else {
                            animatedSprite2.currentTileIndex = 11;
                            break;
                        }
                }
            }
            // Placement and fade happen for every gait, even when the direction matched no case.
            playFootPrintFade(animatedSprite2);
        }
    }

    @Override // app.effect.FootPrintAnimator
    public final void showFootPrint(entity.EventData eventData, MovableEntity movableEntity) {
        sprite.AnimatedSprite animatedSprite = (sprite.AnimatedSprite) eventData;
        // Unlike startFootPrint, this has no null check, so the mark must be non-null.
        animatedSprite.clearEntityModifiers();
        alignToActor(animatedSprite, movableEntity);
        switch (movableEntity.getDirection()) {
            case UP:
                animatedSprite.currentTileIndex = 1;
                break;
            case DOWN:
                animatedSprite.currentTileIndex = 0;
                break;
            case LEFT:
                animatedSprite.currentTileIndex = 2;
                break;
            case RIGHT:
                animatedSprite.currentTileIndex = 3;
                break;
        }
        playFootPrintFade(animatedSprite);
    }

    public final void playFootPrintFade(sprite.AnimatedSprite animatedSprite) {
        SpriteHolder spriteHolder = new SpriteHolder(10, this, animatedSprite);
        // Alpha rises from 0 to 0.8 over 0.3 s, holds for 0.3 s and falls to 0 over 0.4 s, 1.0 s
        // in all. spriteHolder is passed to the sequence together with the mark.
        animatedSprite.registerEntityModifier(new modifier.SequenceModifier(null, spriteHolder, new modifier.Modifier[]{new modifier.AlphaModifier(0.3f, 0.0f, 0.8f, 0), new modifier.DelayModifier(0.3f), new modifier.AlphaModifier(0.4f, 0.8f, 0.0f, 0)}));
    }

    @Override // app.effect.FootPrintAnimator
    public final void recycleFootPrint(entity.EventData eventData) {
        eventData.detachSelf();
        eventData.dispose();
    }

    @Override // app.effect.FootPrintAnimator
    public final entity.EventData createFootPrint() {
        sprite.AnimatedSprite animatedSprite = new sprite.AnimatedSprite(0.0f, 0.0f, this.sheet, this.context);
        // Scaling by 2 about the top-left corner enlarges the mark while keeping that corner at
        // the position alignToActor sets.
        animatedSprite.setScaleCenter(0.0f, 0.0f);
        animatedSprite.blendFunctionSource = 770;
        animatedSprite.blendFunctionDestination = 771;
        animatedSprite.setScale(2.0f);
        animatedSprite.visible = false;
        return animatedSprite;
    }

    /**
     * Reads the entity through the shape.Shape and entity.Entity casts, so it must be both. With
     * entity width 32, x 0, height 48 and y 100, and a mark 16 wide and 16 high, the mark goes to
     * (8, 132).
     */
    public static void alignToActor(sprite.AnimatedSprite animatedSprite, MovableEntity movableEntity) {
        switch (movableEntity.getDirection()) {
            case UP:
                // Centres horizontally and puts the sprite's bottom edge on the entity's getHeight() plus
                // t line; all four directions are identical.
                animatedSprite.setPosition(((((shape.Shape) movableEntity).getWidth() - animatedSprite.getWidth()) * 0.5f) + ((entity.Entity) movableEntity).x, (((shape.Shape) movableEntity).getHeight() + ((entity.Entity) movableEntity).y) - animatedSprite.getHeight());
                return;
            case DOWN:
                animatedSprite.setPosition(((((shape.Shape) movableEntity).getWidth() - animatedSprite.getWidth()) * 0.5f) + ((entity.Entity) movableEntity).x, (((shape.Shape) movableEntity).getHeight() + ((entity.Entity) movableEntity).y) - animatedSprite.getHeight());
                return;
            case LEFT:
                animatedSprite.setPosition(((((shape.Shape) movableEntity).getWidth() - animatedSprite.getWidth()) * 0.5f) + ((entity.Entity) movableEntity).x, (((shape.Shape) movableEntity).getHeight() + ((entity.Entity) movableEntity).y) - animatedSprite.getHeight());
                return;
            case RIGHT:
                animatedSprite.setPosition(((((shape.Shape) movableEntity).getWidth() - animatedSprite.getWidth()) * 0.5f) + ((entity.Entity) movableEntity).x, (((shape.Shape) movableEntity).getHeight() + ((entity.Entity) movableEntity).y) - animatedSprite.getHeight());
                return;
            // Any other direction leaves the mark where it was.
            default:
                return;
        }
    }
}
