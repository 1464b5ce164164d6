/*
 * Runs one Nutcracker soldier in a battle that also holds a DreamQueenActor at enemyActors index
 * 2, which getDreamQueen reads without checking. Damage either kills the soldier or, while the
 * queen's lowHealthRevive is off, pins it at 1 HP with defeated set. Both paths bump the queen's
 * phaseCounter. prepareAction then queues or rewrites the queen's defeat message for a defeated
 * soldier. When SaveManager.getIntBattleEffect() returns Integer.MAX_VALUE, it also folds the
 * soldier into the dormant state, which startRevive can clear.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ElementType;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.effect.EffectParams;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.crunchybit.alchemica.R;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import scene.Scene;
import com.torrono.beyondcode.brinolin.battle.actor.ActorTurnCallback;

import org.andengine.util.color.Color;

public final class NutcrackerSoldier extends EnemyAbstract {
    // Set by EnemyType when the enemy is created.
    public boolean bugleUsed;


    /**
     * Set when damage pins hp at 1. prepareAction or setVisible2 later turns a defeated soldier
     * dormant.
     */
    public boolean defeated;
    /**
     * A dormant soldier is never alive by isAlive and is targetable only while also defeated.
     * executeAction only holds frame 24 for it.
     */
    public boolean dormant;

    @Override
    public final void updateStatus() {
    }

    @Override
    public final boolean isTargetable() {
        // Example: dormant and not defeated gives false, dormant and defeated gives true, and
        // neither flag gives true. isDead returning true makes it false in every case.
        return (!this.dormant || this.defeated) && !this.isDead();
    }

    @Override
    public final boolean[] getRewardFlags() {
        return null;
    }

    @Override
    public final boolean[] getLootFlags() {
        return null;
    }

    @Override
    public final float getDefense() {
        return 10f;
    }

    @Override
    public final void setHpValue(int enemyLevel) {
        // Example for level 5: attack and defense 7, both magic stats 6, luck 15, and maxHp 25
        // with hp filled to it. Speed stays 95 at every level.
        this.level = enemyLevel;
        this.attackStat = enemyLevel + 2;
        this.defenseStat = enemyLevel + 2;
        this.magicStat = enemyLevel + 1;
        this.magicDefenseStat = enemyLevel + 1;
        this.speedStat = 95;
        this.luckStat = enemyLevel + 10;
        this.maxHp = enemyLevel + 20;
        this.hp = this.maxHp;
    }

    @Override
    public final void onBattleStart() {
        if(!this.dormant) {
            this.applyScaledValue(150, new int[]{22, 23, 24}, 0, true, new ActorAttackCallback(this, 17));
        } else {
            this.body.setFrame(24);
        }
    }

    @Override
    public final void prepareAction() {
        if(this.defeated) {
            DreamQueenActor dreamQueen = NutcrackerSoldier.getDreamQueen();
            // Queues a message from the queen to herself. The text is variant 1A when this soldier
            // sits at enemyActors index 0 and 1B otherwise.
            if(dreamQueen.canAct && dreamQueen.phaseCounter == 1) {
                int actorIndex = dreamQueen.actorId;
                EffectParams info = new EffectParams(
                        BattleScene.instance.enemyActors.get(0) == this ? R.string.enemy_DREAM_QUEEN_info_defeat_1A : R.string.enemy_DREAM_QUEEN_info_defeat_1B,
                        EffectType.DISPLAY_MESSAGE, actorIndex, actorIndex, null);
                info.layer = 0;
                info.delay = 1200.f;
                info.active = false;
                BattleScene.instance.actorSet.add(info);
            } else if(dreamQueen.phaseCounter == 2) {
                EffectParams effect = BattleScene.instance.actorSet.get(0);
                if(effect != null) {
                    if(effect.label.equals(GameHelper.getStringResource(R.string.enemy_DREAM_QUEEN_info_defeat_1A))) {
                        BattleScene.instance.actorSet.get(0).label = GameHelper.getStringResource(R.string.enemy_DREAM_QUEEN_info_defeat_2A);
                    } else if(effect.label.equals(GameHelper.getStringResource(R.string.enemy_DREAM_QUEEN_info_defeat_1B))) {
                        BattleScene.instance.actorSet.get(0).label = GameHelper.getStringResource(R.string.enemy_DREAM_QUEEN_info_defeat_2B);
                    }
                }
                dreamQueen.canAct = false;
                dreamQueen.vulnerableTurns = 3;
            }
            // Same collapse as the defeated branch of setVisible2: play frames ending at 24,
            // become dormant, clear defeated and refresh the sprite.
            if(SaveManager.getIntBattleEffect() == Integer.MAX_VALUE) {
                this.applyScaledValue(150, new int[]{0, 20, 21, 22, 23, 24}, 0, true, null);
                this.dormant = true;
                this.defeated = false;
                this.sprite.refresh();
            }
        }
    }

    @Override
    public final void performAction(app.dialog.ActionCallback callback, boolean isPlayerControlled) {
        callback.onComplete();
    }

    @Override
    public final void executeAction() {
        this.stopBlink();
        ScriptStepListener script = new ScriptStepListener(this, 13);
        if(this.dormant) {
            this.applyScaledValue(250, new int[]{24, 24}, Integer.MAX_VALUE, false, script);
        } else if(CommonUtils.randomInt(0, 10) < 8) {
            this.applyScaledValue(250, new int[]{0, 1, 2, 1}, 4, false, script);
        } else {
            this.applyScaledValue(250, new int[]{0, 3, 4, 5, 5, 5, 5, 5, 4, 3}, 0, false, script);
        }
    }

    @Override
    public final void attackActor(int actorId) {
        // The bugle needs a draw below 200, a queen that cannot act, both soldiers at indexes 0
        // and 1 targetable and a switchCooldown below 0. Failing any of these falls through to the
        // slash.
        if(CommonUtils.randomInt(0, 1000) < 200) {
            DreamQueenActor dreamQueen = NutcrackerSoldier.getDreamQueen();
            if(!dreamQueen.canAct) {
                if(((BattleActor)BattleScene.instance.enemyActors.get(0)).isTargetable() && ((BattleActor)BattleScene.instance.enemyActors.get(1)).isTargetable()) {
                    if(dreamQueen.switchCooldown < 0) {
                        // Flips the queen's flag and sets the cooldown to 4, queues both effects,
                        // then returns, so this turn deals no slash damage.
                        dreamQueen.lastAttackPhysical = !dreamQueen.lastAttackPhysical;
                        dreamQueen.switchCooldown = 4;
                        EffectParams effect = new EffectParams(R.string.enemy_NUTCRACKER_SOLDIER_atk_bugle, EffectType.USEPOTION_1, this.actorId, this.actorId, null);
                        effect.active = false;
                        effect.visible = false;
                        effect.layer = 1;
                        effect.tint = Color.a;
                        BattleScene.instance.actorSet.add(effect);
                        // The parameter actorId shadows the field. This message therefore runs
                        // from the soldier to the attacked target, while the bugle effect above
                        // goes from the soldier to itself.
                        EffectParams infoEffect = new EffectParams(R.string.enemy_NUTCRACKER_SOLDIER_info_bugle, EffectType.DELAY_IDLE, this.actorId, actorId, null);
                        infoEffect.layer = -1;
                        infoEffect.delay = 1200.f;
                        infoEffect.active = false;
                        BattleScene.instance.actorSet.add(infoEffect);
                        return;
                    }
                }
            }
        }
        EffectParams effect = new EffectParams(R.string.enemy_NUTCRACKER_SOLDIER_atk_slash, EffectType.SLASH, this.actorId, actorId, null);
        this.calculateDamageToTargets(7, 12, 10, 1.25f, null, DamageType.NORMAL, actorId, 1, effect);
        effect.layer = 0;
        effect.tint = Color.a;
        BattleScene.instance.actorSet.add(effect);
    }

    public static DreamQueenActor getDreamQueen() {
        return (DreamQueenActor)BattleScene.instance.enemyActors.get(2);
    }

    @Override
    public final void setVisible2(boolean visible) {
        // A defeated soldier collapses with no blink. Otherwise ActorTurnCallback phase 10 follows
        // the short list and blinks only when visible is true.
        if(this.defeated) {
            this.applyScaledValue(150, new int[]{0, 20, 21, 22, 23, 24}, 0, true, null);
            this.dormant = true;
            this.defeated = false;
            this.sprite.refresh();
        } else {
            this.applyScaledValue(150, new int[]{0, 20, 21}, 0, true, new ActorTurnCallback(this, visible, 10));
        }
    }

    @Override
    public final boolean isTargetedBy(int actorId) {
        return true;
    }

    @Override
    public final void playAnimation(int animationId, ActionListener onComplete) {
        // Id 2 plays the collapse frames in reverse, ending on frame 0. Any id other than 0 to 2
        // starts nothing and never hands onComplete on.
        switch(animationId) {
        case 0:
            this.applyScaledValue(100, new int[]{0, 6, 7, 8, 9, 10, 11}, 0, true, new BugleCueListener(this, onComplete, 0));
            break;
        case 1:
            this.applyScaledValue(100, new int[]{0, 12, 13, 14, 15, 16, 17, 18, 19, 17, 18, 19, 17, 18, 19, 16, 15, 14, 13, 12}, 0, true, new BugleCueListener(this, onComplete, 1));
            break;
        case 2:
            this.applyScaledValue(150, new int[]{24, 23, 22, 21, 20, 0}, 0, true, new BugleCueListener(this, onComplete, 2));
            break;
        }
    }

    @Override
    public final boolean isAlive() {
        // Unlike isTargetable, this counts a soldier that is defeated but not yet dormant as
        // alive.
        return !this.dormant && !this.isDead();
    }

    @Override
    public final boolean hasElement(ElementType element) {
        return false;
    }

    @Override
    public final int takeDamage(int damage, int element, DamageType flags) {
        boolean lowHpRevive = getDreamQueen().lowHealthRevive;
        int actorId = this.actorId;
        if(lowHpRevive) {
            super.takeDamage(damage, element, flags);
            // On the first bump of phaseCounter, followToggle records whether this soldier has
            // actorId 0.
            if(this.hp <= 0) {
                DreamQueenActor dreamQueen = getDreamQueen();
                if(++dreamQueen.phaseCounter == 1) {
                    dreamQueen.followToggle = actorId == 0;
                }
            }
        } else {
            // Without the revive flag the soldier is knocked down at 1 HP instead of dying.
            int previousHp = this.hp;
            // Example: hp 10 and damage 9 leave 1, so the soldier is pinned at 1 and defeated,
            // while damage 3 leaves 7. At hp 1 nothing changes and phaseCounter is not bumped
            // again.
            int remainingHp = previousHp - damage;
            if(remainingHp <= 1 && previousHp > 1) {
                this.hp = 1;
                this.defeated = true;
                DreamQueenActor dreamQueen = getDreamQueen();
                if(++dreamQueen.phaseCounter == 1) {
                    dreamQueen.followToggle = actorId == 0;
                }
            } else if(previousHp > 1) {
                this.hp = remainingHp;
            }
        }
        return this.hp;
    }

    public final void startRevive() {
        // Unless the battle effect is Integer.MAX_VALUE, revival is queued as an effect followed
        // by ActorEventListener phase 14. Otherwise the soldier is restored at once: full hp,
        // action unlocked, statuses reset.
        if(SaveManager.getIntBattleEffect() != Integer.MAX_VALUE) {
            EffectParams effect = new EffectParams("", EffectType.HEALTHTRAIL_MOVEUP, this.actorId, this.actorId, new ActorEventListener(this, 14));
            effect.tint = Color.k;
            effect.layer = 2;
            effect.active = false;
            BattleScene.instance.actorSet.add(effect);
        } else {
            this.dormant = false;
            this.defeated = false;
            this.hp = this.maxHp;
            this.actionLocked = false;
            this.statusManager.reset();
        }
    }

    public NutcrackerSoldier(final int variant, final TiledTextureRegion texture, final SceneContext context, final Scene scene) {
        super(variant, texture, context, scene);
    }
}
