package com.torrono.beyondcode.brinolin.battle.actor;

import app.battle.control.BattleScene;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.dialog.ActionCallback;
import app.dialog.QuestHelper;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;
import geometry.TiledTextureRegion;
import java.util.ArrayList;
import org.andengine.util.color.Color;
import scene.SceneContext;
import scene.Scene;

public final class TotemActor extends EnemyAbstract {

    public TotemActor(int id, float scale, int level, TiledTextureRegion region, TiledTextureRegion secondaryRegion, Scene scene, SceneContext context) {
        super(id, scale, level, region, secondaryRegion, scene, context);
    }

    /**
     * Completes the callback right away.
     *
     * @param callback Callback invoked immediately.
     * @param flag     Not used by this actor.
     */
    @Override
    public final void performAction(final ActionCallback callback, boolean flag) {
        // This actor never waits before completing; flag has no effect.
        callback.onComplete();
    }

    /** The idle turn starts: the damage blink stops (as every enemy's executeAction does first). */
    public final void beginAction() {
        stopBlink();
    }

    /** Back to the home spot if an attack moved the totem, then the actors are spread again. */
    public final void setActionPosition() {
        if (node.x != originX || node.y != originY) {
            node.setPosition(originX, originY);
            BattleScene.instance.separateActors(this);
        }
    }

    // Usually plays the short wind-up animation, otherwise the long one.
    @Override
    public final void executeAction() {
        // acting is set before the animation starts so the actor counts as busy for the whole
        // wind-up.
        actionDone = true;
        beginAction();
        webview.provider.CrabShellAnimationListener listener = new webview.provider.CrabShellAnimationListener(this, 15);
        setActionPosition();
        // randomInt(0, 10) < 8 picks the short four-frame wind-up most of the time, and the
        // seven-frame one otherwise.
        if (CommonUtils.randomInt(0, 10) < 8) {
            applyScaledValue(200L, new int[]{1, 0, 1, 2}, 4, false, listener);
            return;
        }
        applyScaledValue(200L, new int[]{1, 4, 5, 6, 5, 4, 3}, 0, false, listener);
    }

    // Either grants a stacking attack or defence aura to a random actor still standing,
    // or gazes at the target and deals wind damage.
    @Override
    public final void attackActor(int target) {
        // One roll in five (200 of 1000) gives the aura instead of the gaze attack.
        if (CommonUtils.randomInt(0, 1000) < 200) {
            // The aura is attack up 70% of the time and defence up otherwise.
            ActorStatusManager.ActorStatusType type = CommonUtils.randomInt(0, 100) < 70
                    ? ActorStatusManager.ActorStatusType.ATK_UP_PERCENT_STACK
                    : ActorStatusManager.ActorStatusType.DEF_UP_PERCENT_STACK;
            ArrayList list = new ArrayList<>();
            // Only slots that are not null and not defeated can receive the aura; the list may
            // include the totem itself.
            for (int index = 0; index < BattleScene.instance.enemies.size(); index++) {
                if (BattleScene.instance.enemies.get(index) != null
                        && !BattleScene.instance.enemies.get(index).isDefeated()) {
                    list.add(Integer.valueOf(index));
                }
            }
            // One random index is drawn from the standing enemies; the aura holds its values 60
            // and 10 for the rest of the battle.
            EffectParams auraEffect = BattleParameter.createStatusEffect(R.string.enemy_TOTEM_1_atk_aura, this,
                    (Integer) QuestHelper.pickRandom(list, 1, 0), type,
                    ActorStatusManager.ActorStatusDurationType.BATTLE_ONE, 60, 10, false);
            // displayMode 1 for the aura and 0 for the gaze below set how each effect shows.
            auraEffect.displayMode = 1;
            BattleScene.instance.effectQueue.enqueue(auraEffect);
            return;
        }
        EffectParams gazeEffect = new EffectParams(R.string.enemy_TOTEM_1_atk_gaze, EffectType.SQUASH_BOUNCE, actorId, target, null);
        gazeEffect.displayMode = 0;
        BattleScene.instance.effectQueue.enqueue(gazeEffect);
        // The hit effect is built first and passed to applyDamage, then queued after the gaze so
        // it plays second.
        EffectParams hitEffect = new EffectParams("", EffectType.POUND, actorId, target, null);
        hitEffect.tint = Color.a;
        // Wind damage uses the values 6 and 12 with a factor of 1.25, and it lands on the given
        // target.
        applyDamage(6, 12, 10, 1.25F, null, DamageType.WIND, target, 1, hitEffect);
        BattleScene.instance.effectQueue.enqueue(hitEffect);
    }

    @Override
    public final void prepareAction() {
    }

    @Override
    public final void updateStatus() {
    }

    @Override
    public final boolean hasElement(ElementType element) {
        // AIR is the only element this actor has.
        return element == ElementType.AIR;
    }

    /**
     * Resets the position and loops frames 18 and 19.
     *
     * @param row When set, the actor also starts blinking.
     */
    @Override
    public final void setVisible2(final boolean row) {

        // Start at the correct frame.
        resetPosition();

        // The idle loop swaps frames 18 and 19 with no end.
        int[] frames = new int[]{18, 19};
        applyScaledValue(150, frames, Integer.MAX_VALUE, true, null);

        if (row) {
            startBlink();
        }

    }

    @Override
    public final void onBattleStart() {
        // Start at the correct frame.
        resetPosition();

        int[] frames = new int[]{20, 21, 22, 23, 24, 23};
        // Intro frames 20-24 play once with a script step listener; repeat 0 does not loop them.
        applyScaledValue(150, frames, 0, true, new ScriptStepListener(this, 28));

    }

    @Override
    public final boolean isTargetedBy(int index) {
        // Never counts as targeted by any index.
        return false;
    }

    /**
     * Starts the animation for the requested action; the listener receives the callback.
     *
     * @param type     Selects the animation; values other than 0 and 1 do nothing after the reset.
     * @param callback Continuation task handed to the animation listener.
     */
    @Override
    public final void playAnimation(int type, final ActionListener callback) {
        // Start at the correct frame.
        resetPosition();

        //Determine which animation set.
        int[] frames;
        TotemEffectListener listener;
        switch (type) {
            // Unknown types only reset the position; no listener is made, so the callback never
            // runs.
            default:

                break;


            case 0:

                // Frames 10-12 repeat three times before going back down to 8; variant 0 of the
                // listener sees them.
                frames = new int[]{7, 8, 9, 10, 11, 12, 11, 10, 11, 12, 11, 10, 11, 12, 11, 10, 9, 8};
                listener = new TotemEffectListener(this, callback, 0);
                applyScaledValue(150, frames, 0, true, listener);
                break;


            case 1:

                // Same build as type 0 with frames 13-17, with four swings before it settles back
                // on 13.
                frames = new int[]{13, 14, 15, 16, 17, 16, 15, 16, 17, 16, 15, 16, 17, 16, 15, 16, 17, 16, 15, 14, 13};
                listener = new TotemEffectListener(this, callback, 1);
                applyScaledValue(150, frames, 0, true, listener);
                break;


        }

    }

    /**
     * @return The level plus 8.
     */
    @Override
    public final float getDefense() {
        // Returns level + 8 rather than defenseStat (level + 2), so the two differ by 6 at every
        // level.
        return level + 8;
    }

    /**
     * Sets the level and derives all stats and hit points from it.
     *
     * @param newLevel Enemy level.
     */
    @Override
    public final void setHpValue(int newLevel) {
        level = newLevel;
        attackStat = newLevel * 2 + 1;
        defenseStat = newLevel + 2;
        magicStat = newLevel * 2 + 5;
        magicDefenseStat = newLevel + 2;
        luckStat = newLevel * 2 + 4;
        speedStat = newLevel + 2;
        // HP grows 4 per level from 22; at level 5 that gives 42 for both maxHp and hp.
        maxHp = hp = newLevel * 4 + 22;
    }


    @Override
    public final boolean[] getLootFlags() {
        // No loot or reward flags; callers get null.
        return null;
    }

    @Override
    public final boolean[] getRewardFlags() {
        return null;
    }

}
