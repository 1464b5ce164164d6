/*
 * Defines an air-aligned monkey enemy that can steal an item from the player's sack, later try to
 * run off, or otherwise throw dirt and strike. attackActor stores the stolen copy in stolenItem,
 * and getLootItems hands it back as loot. stealCooldown links the two special moves: a steal sets
 * it to 4, each attackActor call first lowers it by one, and fleeing is possible only at 0. Every
 * move is queued as EffectParams on BattleScene.instance.actorSet. Only removing the item from the
 * sack and refreshing the UI happen at once.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;

import app.dialog.ActionCallback;
import app.dialog.QuestHelper;
import scene.SceneContext;
import app.battle.control.BattleScene;
import app.event.util.EasingFunction;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import pier.events.DelayedAction;
import app.stage.handlers.MultiActionCallback;
import modifier.ScaleEffect;
import scene.Scene;
import app.text.GameHelper;
import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import java.util.ArrayList;

// 원숭이
public final class MonkeyActor extends EnemyAbstract {
    // Set by EnemyType when the enemy is created.
    public int stolenItemSlot;

    /** 원숭이가 훔친 아이템 */
    public InventoryItem stolenItem;
    /** 훔치기 후 도망칠 수 있을 때까지 남은 턴 수 */
    public int stealCooldown;

    @Override
    public final void setHpValue(final int dungeonLevel) {
        this.level = dungeonLevel;

        this.attackStat = 1;
        this.defenseStat = 2;
        this.magicStat = 4;
        this.magicDefenseStat = 2;
        this.luckStat = 3;
        this.speedStat = 3;

        int[] statDistribution = new int[] {1, 3, 1, 2, 1, 1};
        this.distributeStats(statDistribution);

        // At dungeon level 10, hp and maxHp both become 450 + 10 * 3 = 480.
        this.hp = this.maxHp = 450 + (this.level * 3);
    }

    @Override
    public final boolean hasElement(final ElementType elementType) { return elementType == ElementType.AIR; }
    @Override
    public final boolean[] getRewardFlags() { return null; }
    @Override
    public final boolean[] getLootFlags() { return null; }

    /**
     * While a stolen copy is held it is the only loot item; otherwise the base loot applies. A
     * failed steal clears stolenItem, so only a real theft changes the loot.
     */
    @Override
    public final InventoryItem[] getLootItems() {
        if (this.stolenItem != null) {
            return new InventoryItem[] {this.stolenItem};
        }
        return super.getLootItems();
    }

    /**
     * Left empty with no super call, so whatever the base version does is not run for this enemy.
     */
    @Override
    public final void prepareAction() {

    }

    /**
     * Defense equals the dungeon level, so a level 12 monkey reports 12.0.
     */
    @Override
    public final float getDefense() { return this.level; }

    @Override
    public final float reduceByDefense(final float damageAmount, final DamageType damageType) {
        // Normal damage is cut to 40% after the base reduction, so 30 becomes 12; other types are
        // unchanged.
        float damageDealt = super.reduceByDefense(damageAmount, damageType);
        if (damageType == DamageType.NORMAL) {
            damageDealt *= 0.40f;
        }
        return damageDealt;
    }

    /**
     * Left empty with no super call, so the base version's status update is not run.
     */
    @Override
    public final void updateStatus() {

    }

    /**
     * Always false, whatever turn index is asked about.
     */
    @Override
    public final boolean isTargetedBy(final int turnIndex) { return false; }

    @Override
    public final void performAction(final ActionCallback callback2, final boolean showSkillName) {
        callback2.onComplete();
    }

    @Override
    public final void executeAction() {
        // Snaps the node back to its origin if an earlier move displaced it, and tells the scene
        // about the new position.
        if ((this.node.x != this.originX) || (this.node.y != this.originY)) { // 원래 위치에서 벗어난 경우
            this.node.setPosition(this.originX, this.originY);
            BattleScene.instance.updateActor(this);
        }
        // Marked done before the attack frames run. A roll below 9 plays {0, 1, 2, 1}, and any
        // other roll plays {3, 4, 5, 4}.
        this.actionDone = true;
        this.stopBlink();
        this.applyScaledValue((long)150, (CommonUtils.randomInt(0, 10) < 9) ? new int[] {0, 1, 2, 1} : new int[] {3, 4, 5, 4}, 5, false, new AttackCallback(this, 8));
    }

    @Override
    public final void setVisible2(final boolean visible) {
        // Visibility goes to MonkeyActorCallback after frames 0, 19, 20 and 21. The flee message
        // uses the same callback type with its escaped flag.
        this.applyScaledValue((long) 150, new int[] {0, 19, 20, 21}, 0, true, new MonkeyActorCallback(this, visible));
    }

    @Override
    public final void onBattleStart() {
        this.body.showFrame(22);
        this.playSkillAnimation(null, true);
    }

    @Override
    public final void attackActor(final int targetIndex) {
        // Lowered first, so after a steal sets it to 4, the fourth following call brings it to 0,
        // and that call may already flee.
        if (this.stealCooldown > 0) {--this.stealCooldown;}

        // One roll serves both checks: below 300 tries a steal, and below 400 a flee. If no steal
        // can happen (an item is already held, targetIndex is not -1, or nothing qualifies), a
        // roll below 300 falls through and can still lead to a flee.
        int randomValue = CommonUtils.randomInt(0, 1000);
        if ((randomValue < 300) && (this.stolenItem == null) && (targetIndex == -1)) { // 아이템 훔치기
            ArrayList<Integer> stealableItems = new ArrayList<>();

            InventoryItem iItem;
            for (int i = 0; i < GeneralParameter.current.inventoryItems.size(); ++i ) {
                iItem = GeneralParameter.current.inventoryItems.get(i);
                // An item qualifies only if it is discardable under the merchant caller type and
                // is neither the active weapon nor equipped. The list stores inventory indices,
                // not items.
                if ((iItem != null) && (iItem.canDiscard(InventoryCallerType.STAGE_BUYSELLMERCHANT)) && (!iItem.isActiveWeapon()) && (!iItem.isEquipped())) {
                    stealableItems.add(i); // 리스트에 추가
                }
            }
            if (stealableItems.size() != 0) { // 훔칠 수 있는 아이템 있음
                // pickRandom yields one of the stored indices into inventoryItems.
                int pickIndex = (Integer) QuestHelper.pickRandom(stealableItems, 1, 0);

                // 아이템 개수
                int stolenAmount = CommonUtils.randomInt(1, (int) Math.ceil(GeneralParameter.current.inventoryItems.get(pickIndex).getAmount() * 0.25F));

                // 아이템 복사
                this.stolenItem = new InventoryItem(GeneralParameter.current.inventoryItems.get(pickIndex).getInventoryType(), GeneralParameter.current.inventoryItems.get(pickIndex).getQuality(), stolenAmount);

                // 쿨타임 설정
                this.stealCooldown = 4;

                // 노려보기 이펙트
                EffectParams gazeEffect = new EffectParams(R.string.enemy_MONKEY_atk_gaze, EffectType.GLINT, this.actorId, this.actorId, null);
                gazeEffect.group = 1;
                gazeEffect.tint = Color.a;
                BattleScene.instance.actorSet.add(gazeEffect);

                // 대기 이펙트
                EffectParams delayEffect = new EffectParams("", EffectType.DELAY_IDLE, this.actorId, targetIndex, new DelayedAction(this, targetIndex, 4));
                delayEffect.delay = 1500;
                delayEffect.group = 2;
                BattleScene.instance.actorSet.add(delayEffect);

                // <> 를 훔쳐갔습니다
                String computedString = String.format(GameHelper.getStringResource(R.string.enemy_MONKEY_msg_steal), this.stolenItem.getDisplayName(true));
                EffectParams stealEffect = new EffectParams(computedString, EffectType.POUND, this.actorId, targetIndex, null);
                // The hit is wind damage. The success label is set now and replaced by the fail
                // label below when the steal fails.
                boolean isHit = this.calculateDamageToTargets(14, 16, 10, 1.25F, null, DamageType.WIND, targetIndex, 1, stealEffect);

                // If the hit misses or resultState is not -1, the theft is undone by clearing
                // stolenItem; items leave the sack only when the steal succeeds.
                if ((stealEffect.resultState != -1) || (!isHit)) { // 아이템 훔치기 실패한 경우
                    stealEffect.label = GameHelper.getStringResource(R.string.enemy_MONKEY_msg_steal_fail);
                    this.stolenItem = null;
                } else {
                    // 아이템 삭제
                    InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK, this.stolenItem.getInventoryType(), this.stolenItem.getQuality(), stolenAmount);

                    // 인벤토리 업데이트
                    BattleScene.instance.uiManager.refresh();
                }

                BattleScene.instance.actorSet.add(stealEffect);
                // Returning here skips both flee and dirt, even on a failed steal, because the
                // steal effect is still queued.
                return;
            }
        }

        if ((this.stealCooldown == 0) && (randomValue < 400)) { // 도망치기
            boolean escaped;
            // Escape succeeds only when this second roll is 30 or less.
            if (CommonUtils.randomInt(0, 100) > 30) {
                escaped = false; // 도망치기 실패
            } else {
                escaped = true;
            }

            EffectParams runEffect = new EffectParams(R.string.enemy_MONKEY_atk_run, EffectType.DISPLAY_MESSAGE, this.actorId, targetIndex, null);
            // group is 3 when the escape succeeded and 4 when it failed.
            runEffect.group = escaped ? 3 : 4;
            runEffect.active = false;
            BattleScene.instance.actorSet.add(runEffect);

            int runMessage = escaped ? R.string.enemy_MONKEY_msg_run : R.string.enemy_MONKEY_msg_run_fail;
            // The escaped flag is handed to MonkeyActorCallback, so the escape result travels on
            // through that callback.
            EffectParams runMessageEffect = new EffectParams(runMessage, EffectType.DISPLAY_MESSAGE, this.actorId, targetIndex, new MonkeyActorCallback(this, escaped)); // 도망치기 / 도망치기 실패
            runEffect.active = false;
            BattleScene.instance.actorSet.add(runMessageEffect);
            // A flee attempt uses the whole turn, whether it succeeds or not.
            return;
        }

        // 흙던지기 + 후려치기
        EffectParams dirtEffect = new EffectParams(R.string.enemy_MONKEY_atk_throw_dirt, EffectType.THROW_SINGLE, this.actorId, targetIndex, null);
        dirtEffect.group = 0;
        dirtEffect.delay = 0.75f;
        dirtEffect.tint = new Color(0.31764707F, 0.34901962F, 0.09411765F);
        BattleScene.instance.actorSet.add(dirtEffect);
        EffectParams phaseEffect = new EffectParams("", EffectType.POUND, this.actorId, targetIndex, null);
        this.calculateDamageToTargets(18, 20, 10, 1.25F, null, DamageType.WIND, targetIndex, 1, phaseEffect);
        phaseEffect.group = 0;
        BattleScene.instance.actorSet.add(phaseEffect);
    }

    @Override
    public final void playAnimation(final int animType, final ActionListener finish) {
        // Ids 0 to 2 play frame sequences reported to MonkeyAnimationListener under the same id,
        // and 3 plays the skill animation. Id 4 scales the body through MultiActionCallback. Other
        // values do nothing, and finish is never called.
        switch (animType) {
            case 0:
                this.applyScaledValue((long)100, new int[] {0, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15}, 0, true, new MonkeyAnimationListener(this, finish, 0));
                break;
            case 1:
                this.applyScaledValue((long)100, new int[] {16, 17, 18}, 5, true, new MonkeyAnimationListener(this, finish, 1));
                break;
            case 2:
                this.applyScaledValue((long)100, new int[] {8, 9, 10}, 0, true, new MonkeyAnimationListener(this, finish, 2));
                break;
            case 3:
                this.playSkillAnimation(new ActorStageCallback(1, finish), false);
                break;
            case 4:
                ScaleEffect scaleEffect = new ScaleEffect(BattleParameter.scaleValue(1.0F, true), new MultiActionCallback(6, this, finish), EasingFunction.getInstance(), 1);
                this.body.registerEntityModifier(scaleEffect);
                break;
        }
    }

    public MonkeyActor(final int imageIndex, final float scale, final int variant, final TiledTextureRegion texture, final TiledTextureRegion subTexture, final Scene stage, final SceneContext context) {
        super(imageIndex, scale, variant, texture, subTexture, stage, context);
    }
}
