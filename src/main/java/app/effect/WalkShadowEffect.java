package app.effect;

import app.battle.effect.SpriteHolder;
import com.torrono.beyondcode.brinolin.common.MovableEntity;

/**
 * Leaves fading direction-specific prints behind a walker, pooled five at a time and placed every
 * 0.27 seconds.
 */
public final class WalkShadowEffect extends FootPrintAnimator {
    public final vd.c_2 context;
    public final td.c_2 sheet;

    @Override // app.effect.FootPrintAnimator
    public final float getIdleInterval() {
        return 0.27f;
    }

    @Override // app.effect.FootPrintAnimator
    public final float getRunningInterval() {
        return 0.27f;
    }

    public WalkShadowEffect(td.c_2 tiledTextureRegion, vd.c_2 sceneContext) {
        super(5);
        this.sheet = tiledTextureRegion;
        this.context = sceneContext;
    }

    @Override // app.effect.FootPrintAnimator
    public final void startFootPrint(entity.EventData eventData, entity.EventData eventData2, MovableEntity movableEntity, boolean z, boolean z2) {
        sprite.AnimatedSprite animatedSprite = (sprite.AnimatedSprite) eventData;
        sprite.AnimatedSprite animatedSprite2 = (sprite.AnimatedSprite) eventData2;
        if (animatedSprite2 != null) {
            animatedSprite2.F();
            alignToActor(animatedSprite2, movableEntity);
            // With z false a standing frame is used, 0 to 3 by direction, the same as
            // showFootPrint.
            if (!z) {
                switch (movableEntity.getDirection()) {
                    case UP:
                        animatedSprite2.c0 = 1;
                        break;
                    case DOWN:
                        animatedSprite2.c0 = 0;
                        break;
                    case LEFT:
                        animatedSprite2.c0 = 2;
                        break;
                    case RIGHT:
                        animatedSprite2.c0 = 3;
                        break;
                }
            } else if (movableEntity.isRunning()) {
                // alternate between the two step frames of the direction
                switch (movableEntity.getDirection()) {
                    case UP:
                        // Picks the first step frame unless the previous print already used it;
                        // e.g. running up gives 14, 15, 14. A null previous print starts at the
                        // first frame.
                        if (animatedSprite == null || animatedSprite.c0 != 14) {
                            animatedSprite2.c0 = 14;
                            break;
                        } else {
                            animatedSprite2.c0 = 15;
                            break;
                        }
                    case DOWN:
                        if (animatedSprite == null || animatedSprite.c0 != 12) {
                            animatedSprite2.c0 = 12;
                            break;
                        } else {
                            animatedSprite2.c0 = 13;
                            break;
                        }
                    case LEFT:
                        if (animatedSprite == null || animatedSprite.c0 != 16) {
                            animatedSprite2.c0 = 16;
                            break;
                        } else {
                            animatedSprite2.c0 = 17;
                            break;
                        }
                    case RIGHT:
                        if (animatedSprite == null || animatedSprite.c0 != 18) {
                            animatedSprite2.c0 = 18;
                            break;
                        } else {
                            animatedSprite2.c0 = 19;
                            break;
                        }
                }
            } else {
                // Walking uses frames 4 to 11, running 12 to 19, two per direction.
                switch (movableEntity.getDirection()) {
                    case UP:
                        if (animatedSprite == null || animatedSprite.c0 != 6) {
                            animatedSprite2.c0 = 6;
                            break;
                        } else {
                            animatedSprite2.c0 = 7;
                            break;
                        }
                    case DOWN:
                        if (animatedSprite == null || animatedSprite.c0 != 4) {
                            animatedSprite2.c0 = 4;
                            break;
                        } else {
                            animatedSprite2.c0 = 5;
                            break;
                        }
                    case LEFT:
                        if (animatedSprite == null || animatedSprite.c0 != 8) {
                            animatedSprite2.c0 = 8;
                            break;
                        } else {
                            animatedSprite2.c0 = 9;
                            break;
                        }
                    case RIGHT:
                        if (animatedSprite == null || animatedSprite.c0 != 10) {
                            animatedSprite2.c0 = 10;
                            break;
                        } else {
                            animatedSprite2.c0 = 11;
                            break;
                        }
                }
            }
            // Runs only when a target sprite was given; a null eventData2 does nothing.
            playFootPrintFade(animatedSprite2);
        }
    }

    @Override // app.effect.FootPrintAnimator
    public final void showFootPrint(entity.EventData eventData, MovableEntity movableEntity) {
        sprite.AnimatedSprite animatedSprite = (sprite.AnimatedSprite) eventData;
        animatedSprite.F();
        alignToActor(animatedSprite, movableEntity);
        // A null direction would throw here, unlike alignToActor's default branch.
        switch (movableEntity.getDirection()) {
            case UP:
                animatedSprite.c0 = 1;
                break;
            case DOWN:
                animatedSprite.c0 = 0;
                break;
            case LEFT:
                animatedSprite.c0 = 2;
                break;
            case RIGHT:
                animatedSprite.c0 = 3;
                break;
        }
        playFootPrintFade(animatedSprite);
    }

    public final void playFootPrintFade(sprite.AnimatedSprite animatedSprite) {
        SpriteHolder spriteHolder = new SpriteHolder(10, this, animatedSprite);
        // Fades in to 0.8 alpha over 0.3 s, holds 0.3 s, fades out over 0.4 s, for a total of 1.0
        // s.
        animatedSprite.d(new qc.p(null, spriteHolder, new qc.g[]{new qc.a_2(0.3f, 0.0f, 0.8f, 0), new qc.c_2(0.3f), new qc.a_2(0.4f, 0.8f, 0.0f, 0)}));
    }

    @Override // app.effect.FootPrintAnimator
    public final void recycleFootPrint(entity.EventData eventData) {
        eventData.v();
        eventData.a();
    }

    @Override // app.effect.FootPrintAnimator
    public final entity.EventData createFootPrint() {
        sprite.AnimatedSprite animatedSprite = new sprite.AnimatedSprite(0.0f, 0.0f, this.sheet, this.context);
        // Sets the origin at the top-left corner, which the alignment math assumes.
        animatedSprite.s(0.0f, 0.0f);
        animatedSprite.P = 770;
        animatedSprite.Q = 771;
        animatedSprite.J(2.0f);
        animatedSprite.b = false;
        return animatedSprite;
    }

    public static void alignToActor(sprite.AnimatedSprite animatedSprite, MovableEntity movableEntity) {
        switch (movableEntity.getDirection()) {
            case UP:
                // Centres horizontally and puts the sprite's bottom edge on the entity's z() plus
                // t line; all four directions are identical.
                animatedSprite.k(((((zc.a_2) movableEntity).S() - animatedSprite.S()) * 0.5f) + ((entity.Entity) movableEntity).s, (((zc.a_2) movableEntity).z() + ((entity.Entity) movableEntity).t) - animatedSprite.z());
                return;
            case DOWN:
                animatedSprite.k(((((zc.a_2) movableEntity).S() - animatedSprite.S()) * 0.5f) + ((entity.Entity) movableEntity).s, (((zc.a_2) movableEntity).z() + ((entity.Entity) movableEntity).t) - animatedSprite.z());
                return;
            case LEFT:
                animatedSprite.k(((((zc.a_2) movableEntity).S() - animatedSprite.S()) * 0.5f) + ((entity.Entity) movableEntity).s, (((zc.a_2) movableEntity).z() + ((entity.Entity) movableEntity).t) - animatedSprite.z());
                return;
            case RIGHT:
                animatedSprite.k(((((zc.a_2) movableEntity).S() - animatedSprite.S()) * 0.5f) + ((entity.Entity) movableEntity).s, (((zc.a_2) movableEntity).z() + ((entity.Entity) movableEntity).t) - animatedSprite.z());
                return;
            default:
                return;
        }
    }
}
