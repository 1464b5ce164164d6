package app.effect;

import app.battle.effect.EffectHelper;
import app.battle.effect.SpriteHolder;
import app.event.GameUtils;
import app.event.util.EasingFunction;
import com.torrono.beyondcode.brinolin.common.MovableEntity;
import com.torrono.beyondcode.brinolin.dungeon.DungeonActor;

/**
 * Puffs scaled, fading dust at the entity's position every 0.1 s from a pool of five.
 */
public final class DustEffect extends FootPrintAnimator {
    public final vd.c_2 context;
    public final td.a_2 sheet;

    @Override // app.effect.FootPrintAnimator
    public final float getIdleInterval() {
        return 0.1f;
    }

    @Override // app.effect.FootPrintAnimator
    public final float getRunningInterval() {
        return 0.1f;
    }

    public DustEffect(td.b_2 propTile, vd.c_2 sceneContext) {
        super(5);
        this.sheet = propTile;
        this.context = sceneContext;
    }

    @Override // app.effect.FootPrintAnimator
    public final void startFootPrint(entity.EventData eventData, entity.EventData eventData2, MovableEntity movableEntity, boolean z, boolean z2) {
        sprite.Sprite sprite = (sprite.Sprite) eventData2;
        if (sprite != null) {
            sprite.F();
            alignDust(sprite, movableEntity);
            // z2 selects the half-length variant used for the started print.
            playDustEffect(sprite, z2);
        }
    }

    @Override // app.effect.FootPrintAnimator
    public final void showFootPrint(entity.EventData eventData, MovableEntity movableEntity) {
        sprite.Sprite sprite = (sprite.Sprite) eventData;
        sprite.F();
        alignDust(sprite, movableEntity);
        playDustEffect(sprite, false);
    }

    public final void playDustEffect(sprite.Sprite sprite, boolean z) {
        SpriteHolder spriteHolder = new SpriteHolder(11, this, sprite);
        // Fast mode halves every duration: scale 0.5 s, alpha 0.15 + 0.15 + 0.2 = 0.5 s, so both
        // tracks end together, as at the normal 1.0 s.
        float f = z ? 0.5f : 1.0f;
        float f2 = z ? 0.15f : 0.3f;
        float f3 = z ? 0.15f : 0.3f;
        float f4 = z ? 0.2f : 0.4f;
        // Scale from 0.5 to 1.5 runs alongside the 0 to 0.5 to 0 alpha fade.
        sprite.d(new qc.j_2(null, new qc.g[]{new qc.i_2(f, 0.5f, 1.5f, 0.5f, 1.5f, null, EasingFunction.sineIn(), 1), new qc.p(null, spriteHolder, new qc.g[]{new qc.a_2(f2, 0.0f, 0.5f, 0), new qc.c_2(f3), new qc.a_2(f4, 0.5f, 0.0f, 0)})}));
    }

    @Override // app.effect.FootPrintAnimator
    public final void recycleFootPrint(entity.EventData eventData) {
        eventData.v();
        eventData.a();
    }

    @Override // app.effect.FootPrintAnimator
    public final entity.EventData createFootPrint() {
        DungeonActor dungeonActor = new DungeonActor(this, this.sheet, this.context, 4);
        dungeonActor.P = 770;
        dungeonActor.Q = 771;
        // Centres the origin so scaling grows the dust from its middle.
        dungeonActor.s(this.sheet.h() * 0.5f, this.sheet.a() * 0.5f);
        dungeonActor.b = false;
        return dungeonActor;
    }

    public static void alignDust(sprite.Sprite sprite, MovableEntity movableEntity) {
        switch (movableEntity.getDirection()) {
            case UP:
                sprite.k(GameUtils.diffScaleOffset(((zc.a_2) movableEntity).S(), sprite.V, 0.5f, ((entity.Entity) movableEntity).s), (((zc.a_2) movableEntity).z() + ((entity.Entity) movableEntity).t) - sprite.W);
                return;
            case DOWN:
                sprite.k(GameUtils.diffScaleOffset(((zc.a_2) movableEntity).S(), sprite.V, 0.5f, ((entity.Entity) movableEntity).s), (((zc.a_2) movableEntity).z() + ((entity.Entity) movableEntity).t) - sprite.W);
                return;
            case LEFT:
                // Left and right pass an extra 0.75 factor on the height to the helper instead of
                // subtracting the full height.
                EffectHelper.applyCoordinateOffset(sprite.W, 0.75f, ((zc.a_2) movableEntity).z() + ((entity.Entity) movableEntity).t, sprite, GameUtils.diffScaleOffset(((zc.a_2) movableEntity).S(), sprite.V, 0.5f, ((entity.Entity) movableEntity).s));
                return;
            case RIGHT:
                EffectHelper.applyCoordinateOffset(sprite.W, 0.75f, ((zc.a_2) movableEntity).z() + ((entity.Entity) movableEntity).t, sprite, GameUtils.diffScaleOffset(((zc.a_2) movableEntity).S(), sprite.V, 0.5f, ((entity.Entity) movableEntity).s));
                return;
            default:
                return;
        }
    }
}
