package app.effect;

import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.MovableEntity;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

import java.util.Arrays;

/**
 * Keeps a shadow sprite under the moving entity each frame instead of leaving timed prints; both
 * intervals are zero and the start and show hooks do nothing.
 */
public final class ShadowEffect extends FootPrintAnimator {
    public final vd.c_2 context;
    public sprite.AnimatedSprite primaryShadow;
    public sprite.AnimatedSprite secondaryShadow;

    @Override // app.effect.FootPrintAnimator
    public final float getIdleInterval() {
        return 0.0f;
    }

    @Override // app.effect.FootPrintAnimator
    public final float getRunningInterval() {
        return 0.0f;
    }

    public ShadowEffect(vd.c_2 sceneContext) {
        // Passes 2 to the base constructor, matching the primary and optional secondary shadow
        // this class creates.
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
        // Every shadow is hidden when there is no entity, when either entity flag disqualifies it,
        // or when shadows are off in the save settings.
        if (this.movingEntity == null || ((entity.Entity) this.movingEntity).a_3 || !((entity.Entity) this.movingEntity).b || !SaveManager.isShadowEnabled()) {
            this.b = false;
            // Assumes createFootPrint already ran, since primaryShadow is not null-checked here
            // while secondaryShadow is.
            this.primaryShadow.b = false;
            if (this.secondaryShadow != null) {
                this.secondaryShadow.b = false;
            }
        } else {
            this.b = true;
            this.primaryShadow.b = true;
            this.primaryShadow.y(0.3f);
            if (this.secondaryShadow != null) {
                this.secondaryShadow.b = true;
                this.secondaryShadow.y(0.3f);
            }
            // Matches on the direct superclass name only, so a subclass two levels below
            // GridWalker or ActorAbstract falls through and gets no positioning.
            if (this.movingEntity.getClass().getSuperclass().getName().equals(GridWalker.class.getName())) {
                GridWalker gridWalker = (GridWalker) this.movingEntity;
                // these frames are drawn without a shadow
                if (Arrays.asList(106, 105, 104).contains(Integer.valueOf(gridWalker.c0))) {
                    this.primaryShadow.b = false;
                } else {
                    this.primaryShadow.b = true;
                    // Copies the walker's frame index so the shadow's frame follows the body's.
                    this.primaryShadow.c0 = gridWalker.c0;
                    // Passes true for the walker branch, letting an animating walker raise the
                    // vertical offset to 24 on UP or DOWN.
                    positionShadow(this.primaryShadow, this.movingEntity, true, gridWalker.animating.get());
                }
            } else if (this.movingEntity.getClass().getSuperclass().getName().equals(ActorAbstract.class.getName())) {
                ActorAbstract actorAbstract = (ActorAbstract) this.movingEntity;
                this.primaryShadow.c0 = actorAbstract.c0;
                if (this.secondaryShadow != null) {
                    this.secondaryShadow.c0 = actorAbstract.c0;
                }
                // Actors always pass false, so their offset stays 12 in every direction.
                positionShadow(this.primaryShadow, this.movingEntity, false, actorAbstract.moving);
            }
        }
        // Runs after visibility and position are set so the base pass sees this frame's state.
        super.m0(f);
    }

    @Override // app.effect.FootPrintAnimator
    public final void recycleFootPrint(entity.EventData eventData) {
        if (eventData.l() > 0) {
            // Walks children from last to first so releasing one does not shift the indexes still
            // to visit.
            for (int childCount = eventData.l() - 1; childCount >= 0; childCount--) {
                entity.EventData child = eventData.f0(childCount);
                child.v();
                child.a();
            }
        }
        // The parent is released only after all its children.
        eventData.v();
        eventData.a();
    }

    @Override // app.effect.FootPrintAnimator
    public final entity.EventData createFootPrint() {
        // Sets primaryShadow as a side effect; m0 relies on it being set before it runs.
        if (this.movingEntity.getClass().getSuperclass().getName().equals(GridWalker.class.getName())) {
            this.primaryShadow = new sprite.AnimatedSprite(0.0f, 0.0f, (td.c_2) ((GridWalker) this.movingEntity).X, this.context);
            // 770 and 771 are the OpenGL constants GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, giving
            // standard alpha blending.
            this.primaryShadow.P = 770;
            this.primaryShadow.Q = 771;
            this.primaryShadow.s(0.0f, 0.0f);
            this.primaryShadow.J(2.0f);
            this.primaryShadow.K0(true);
            this.primaryShadow.b = false;
            return this.primaryShadow;
        } else if (this.movingEntity.getClass().getSuperclass().getName().equals(ActorAbstract.class.getName())) {
            ActorAbstract actorAbstract = (ActorAbstract) this.movingEntity;
            this.primaryShadow = new sprite.AnimatedSprite(0.0f, 0.0f, (td.c_2) actorAbstract.X, this.context);
            this.primaryShadow.P = 770;
            this.primaryShadow.Q = 771;
            this.primaryShadow.s(0.0f, 0.0f);
            this.primaryShadow.J(2.0f);
            this.primaryShadow.K0(true);
            this.primaryShadow.b = false;
            // The secondary shadow exists only when the actor has an overlay, and it is attached
            // as a child of the primary.
            if (actorAbstract.overlay != null) {
                this.secondaryShadow = new sprite.AnimatedSprite(0.0f, 0.0f, (td.c_2) actorAbstract.overlay.X, this.context);
                this.secondaryShadow.P = 770;
                this.secondaryShadow.Q = 771;
                this.secondaryShadow.m(actorAbstract.overlay.r);
                this.secondaryShadow.K0(true);
                this.secondaryShadow.b = false;
                this.primaryShadow.U(this.secondaryShadow);
            }
            return this.primaryShadow;
        } else {
            // Other entity types get no print; m0 would then fail on the unset primaryShadow.
            return null;
        }
    }

    public static void positionShadow(sprite.AnimatedSprite animatedSprite, MovableEntity movableEntity, boolean z, boolean z2) {
        // A null direction leaves the sprite where it was.
        if (movableEntity.getDirection() != null) {
            switch (movableEntity.getDirection()) {
                case UP:
                    // Centres horizontally: with entity width 32 and shadow width 20, x is 6 plus
                    // the entity's s offset; y is the entity's z() plus t minus 12, or minus 24
                    // when both flags are true.
                    animatedSprite.k(((((zc.a_2) movableEntity).S() - animatedSprite.S()) * 0.5f) + ((entity.Entity) movableEntity).s, (((zc.a_2) movableEntity).z() + ((entity.Entity) movableEntity).t) - (12 * ((!z || !z2) ? 1 : 2)));
                    return;
                case DOWN:
                    animatedSprite.k(((((zc.a_2) movableEntity).S() - animatedSprite.S()) * 0.5f) + ((entity.Entity) movableEntity).s, (((zc.a_2) movableEntity).z() + ((entity.Entity) movableEntity).t) - (12 * ((!z || !z2) ? 1 : 2)));
                    return;
                case LEFT:
                    animatedSprite.k(((((zc.a_2) movableEntity).S() - animatedSprite.S()) * 0.5f) + ((entity.Entity) movableEntity).s, (((zc.a_2) movableEntity).z() + ((entity.Entity) movableEntity).t) - 12.0f);
                    return;
                case RIGHT:
                    animatedSprite.k(((((zc.a_2) movableEntity).S() - animatedSprite.S()) * 0.5f) + ((entity.Entity) movableEntity).s, (((zc.a_2) movableEntity).z() + ((entity.Entity) movableEntity).t) - 12.0f);
                    return;
                default:
                    return;
            }
        }
    }
}
