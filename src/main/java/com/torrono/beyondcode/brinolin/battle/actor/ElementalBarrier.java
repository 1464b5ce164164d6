/*
 * A barrier enemy tied to the golden disk held in slot 0 of BattleScene.instance.enemyActors. It
 * cannot be targeted, does nothing on its own turn, and counts as alive only while broken is
 * false. The element set by activate decides how reduceByDefense treats each hit, and off-element
 * hits add to the disk's chargeCount. When damage would drop hp to zero, takeDamage holds hp at 1,
 * sets broken and records a damage type on the disk. breakBarrier, executeAction and setVisible2
 * then keep the sprite on frame 2 until activate raises it again.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.battle.control.BattleScene;
import app.dialog.ActionCallback;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import scene.Scene;

import java.util.concurrent.atomic.AtomicInteger;

import org.andengine.util.color.Color;

public final class ElementalBarrier extends EnemyAbstract {
    /**
     * Element chosen by activate, and the one compared by hasElement and reduceByDefense. While it
     * is null, reduceByDefense passes damage through unchanged.
     */
    public ElementType element;
    /**
     * Set when hp would reach zero, or by breakBarrier(true, ...). isAlive returns its negation,
     * and takeDamage ignores hits while it is set.
     */
    public boolean broken;
    /**
     * Copied from activate's spawning flag. It picks the raised frame (0 when set, 4 otherwise)
     * and which way the break animation runs.
     */
    public boolean matching;

    @Override
    public final boolean[] getRewardFlags() {
        return null;
    }

    @Override
    public final boolean[] getLootFlags() {
        return null;
    }

    @Override
    public final void performAction(ActionCallback callback, boolean isTarget) {
    }

    @Override
    public final void executeAction() {
        // A broken barrier not yet showing frame 2 replays the break animation. An intact one is
        // pinned to its raised frame: 0 when matching, 4 otherwise.
        if (this.broken && this.hp <= 1 && this.body.currentTileIndex != 2) {
            breakBarrier(true, null);
        } else if (!this.broken && this.matching) {
            this.body.stopAnimation(0);
        } else if (!this.broken) {
            this.body.stopAnimation(4);
        }
    }

    @Override
    public final void attackActor(int targetHeroId) {
    }

    /**
     * Attack and magic scale by 1.625 per level, rounded up, plus one, and HP has a large fixed
     * base. Level 3 gives ceil(4.875) + 1 = 6 for both and 262 HP; level 8 gives 14 and 282.
     */
    @Override
    public final void setHpValue(int level) {
        this.level = level;
        this.attackStat = ((int) Math.ceil((double) (level * 1.625f))) + 1;
        this.defenseStat = level + 2;
        this.magicStat = ((int) Math.ceil((double) (level * 1.625f))) + 1;
        this.magicDefenseStat = level + 2;
        this.luckStat = level + 3;
        this.speedStat = level + 1;
        int maxHp = (this.level * 4) + 250;
        this.maxHp = maxHp;
        this.hp = maxHp;
    }

    @Override
    public final boolean hasElement(ElementType elementType) {
        return elementType == this.element;
    }

    public final void activate(ElementType type, boolean spawning, ActionListener listener) {
        int[] indexes;
        this.element = type;
        this.element1 = type;
        this.broken = false;
        this.matching = spawning;
        // A null type or a non-spawning activation runs frames 2,3,4 in white; otherwise frames
        // 2,1,0 run tinted with the element's colour. Both sequences start from the broken frame
        // 2.
        if (type == null || !spawning) {
            indexes = new int[]{2, 3, 4};
            setTintColor(Color.WHITE);
        } else {
            indexes = new int[]{2, 1, 0};
            setTintColor(type.getColor());
        }
        // At maximum battle speed the animation is skipped and the final frame is shown directly
        if (SaveManager.getIntBattleEffect() == Integer.MAX_VALUE && listener != null) {
            listener.onStart();
            listener.onComplete();
            this.body.stopAnimation(indexes[2]);
            return;
        }
        // ActorStageCallback kind 0 relays the animation to the listener. This path is also taken
        // at maximum speed when listener is null.
        this.body.animate(100L, indexes, 0, new ActorStageCallback(0, listener));
    }

    /**
     * Runs activate's frames in reverse (0,1,2 or 4,3,2), always ending on frame 2. Passing false
     * leaves broken unchanged, so only the animation plays. At maximum battle effect speed with a
     * callback, the callback completes and frame 2 is shown at once.
     */
    public final void breakBarrier(boolean broken, ActorAttackCallback callback) {
        int[] indexes;
        if (broken) {
            this.broken = true;
        }
        if (this.matching) {
            indexes = new int[]{0, 1, 2};
        } else {
            indexes = new int[]{4, 3, 2};
        }
        if (SaveManager.getIntBattleEffect() == Integer.MAX_VALUE && callback != null) {
            callback.onComplete();
            this.body.stopAnimation(2);
            return;
        }
        this.body.animate(100L, indexes, 0, new ActionCallbackWrapper(1, callback));
    }

    /** Before a barrier is raised again (app.dialog.EventCallback kinds 20/21): full HP, statuses cleared. */
    public final void beginTurn() {
        resetBarrier();
    }

    /** breakBarrier under the name app.dialog.EventCallback kind 22 calls it by. */
    public final void pickElementTypes(boolean broken, ActorAttackCallback callback) {
        breakBarrier(broken, callback);
    }

    @Override
    public final boolean isTargetable() {
        return false;
    }

    /**
     * Restores full hp and clears inflicted and stat statuses. broken is left as it is, so only
     * activate makes the barrier alive again.
     */
    public final void resetBarrier() {
        this.hp = this.maxHp;
        this.statusManager.clearInflictAndStatStatuses();
    }

    @Override
    public final void prepareAction() {
    }

    @Override
    public final void updateStatus() {
    }

    /** GoldenDiskActor.beginTurn: the barrier goes back to its place beside the disk (as onStatusUpdate). */
    public final void resetPosition2() {
        onStatusUpdate();
    }

    @Override
    public final void onStatusUpdate() {
        BattleActor disk = (GoldenDiskActor) BattleScene.instance.enemyActors.get(0);
        if (disk != null) {
            // Barriers are placed relative to the golden disk, one slot per actor id
            float goldenDiskX = (disk.body.x * 2.0f) + disk.node.x;
            float goldenDiskY = (disk.body.y * 2.0f) + disk.node.y;
            // Ids other than 1, 2 and 3 leave the position unchanged.
            switch (this.actorId) {
                case 1:
                    this.node.setPosition(goldenDiskX + 70.0f, goldenDiskY + 66.0f);
                    break;
                case 2:
                    this.node.setPosition(goldenDiskX + 166.0f, goldenDiskY + 14.0f);
                    break;
                case 3:
                    this.node.setPosition(goldenDiskX + 264.0f, goldenDiskY + 66.0f);
                    break;
            }
            // Alpha is copied from the disk's body colour for every id.
            this.body.setAlpha(disk.body.color.getAlpha());
        }
    }

    @Override
    public final void onBattleStart() {
    }

    @Override
    public final void setVisible2(boolean isVisible) {
        // isVisible is not used; only a broken barrier at hp 1 or less replays the break
        // animation.
        if (this.broken && this.hp <= 1) {
            breakBarrier(true, null);
        }
    }

    @Override
    public final boolean isAlive() {
        return !this.broken;
    }

    @Override
    public final int takeDamage(int hitPoint, int healHitPoint, DamageType damageType) {
        // Hits on a broken barrier change nothing, and the current hp is returned.
        if (!this.broken) {
            super.takeDamage(hitPoint, healHitPoint, damageType);
            if (this.hp <= 0) {
                // hp is held at 1 rather than 0 and broken is set, so isAlive turns false even
                // though hp stays positive.
                this.hp = 1;
                this.broken = true;
                // NORMAL, HOLY and DARK hits record on the disk the damage type of
                // DungeonParameter.instance.libraryElementType; any other damage type is recorded
                // as it is.
                if (damageType == DamageType.NORMAL || damageType == DamageType.HOLY || damageType == DamageType.DARK) {
                    ((GoldenDiskActor) BattleScene.instance.enemyActors.get(0)).damageType = ElementType.getDamageTypeFromElementType(DungeonParameter.instance.libraryElementType);
                } else {
                    ((GoldenDiskActor) BattleScene.instance.enemyActors.get(0)).damageType = damageType;
                }
            }
        }
        return this.hp;
    }

    @Override
    public final boolean isTargetedBy(int targetHeroId) {
        return false;
    }

    @Override
    public final float reduceByDefense(float hitPoint, DamageType damageType) {
        float damage;
        // Broken or element-less barriers take the raw value, skipping the base defense as well.
        if (this.broken || this.element == null) {
            return hitPoint;
        }
        float reduced = super.reduceByDefense(hitPoint, damageType);
        // NORMAL damage keeps only 20% of the base-reduced value.
        if (damageType == DamageType.NORMAL) {
            return 0.2f * reduced;
        }
        // Hits of the barrier's own element, or of the element returned by
        // getWeakAgainstElementType, keep the full base-reduced value. For example, 50 after base
        // reduction from an unrelated element becomes -15 and adds one disk charge.
        if (ElementType.getDamageTypeFromElementType(this.element) != damageType && ElementType.getDamageTypeFromElementType(this.element.getWeakAgainstElementType()) != damageType) {
            // Other elements are turned negative and add a charge to the golden disk
            damage = reduced * -0.3f;
            AtomicInteger chargeCount = ((GoldenDiskActor) BattleScene.instance.enemyActors.get(0)).chargeCount;
            chargeCount.set(chargeCount.get() + 1);
        } else {
            damage = reduced;
        }
        return damage;
    }

    @Override
    public final void playAnimation(int animationId, ActionListener callback) {
    }

    /**
     * Rounded up, so level 3 gives ceil(1.8) = 2.
     */
    @Override
    public final float getDefense() {
        return (float) Math.ceil((double) (this.level * 0.6f));
    }

    public ElementalBarrier(int id, TiledTextureRegion region, TiledTextureRegion referenceRegion, Scene stage, SceneContext context) {
        super(id, region, referenceRegion, stage, context);
    }
}
