/*
 * Runs the reaper boss as a turn-counted sequence. Each attackActor call raises attackCounter, and
 * the turn that finds it at 4 adds one approach step to closeInStep. The fifth step brings a 6666
 * ABS_DAMAGE strike through damageAllTargets, and every later turn is the final slash. Between
 * approaches, reduceByDefense counts hits, at most one per prepareAction; five counted hits rotate
 * the reaper's single element. The effect group each branch sets matches the playAnimation index
 * that animates it. moveCloser turns closeInStep into a position between the hero and the start
 * point recorded in performAction.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.crunchybit.alchemica.R;

import app.battle.control.BattleScene;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.dialog.ActionCallback;
import app.event.util.EasingFunction;
import geometry.TiledTextureRegion;
import app.stage.handlers.MultiActionCallback;
import motion.MoveAction;
import motion.MovePath;
import scene.SceneContext;
import scene.Scene;
import app.text.GameHelper;

import java.util.Arrays;

import org.andengine.util.color.Color;

public final class ReaperEnemy extends EnemyAbstract {
    /**
     * The position recorded before the first approach step. moveCloser measures its distances from
     * here together with startY.
     */
    public float startX;
    public float startY;
    /**
     * reduceByDefense adds one to this only while hitArmed is set, and prepareAction re-arms it.
     * The count is reset when it reaches 5 on a turn that is not an approach turn.
     */
    public int hitCounter;
    /**
     * Ranges from 0 to 5, because the approach branch that raises it comes after the check for 5.
     */
    public int closeInStep = 0;
    /**
     * The approach branch resets this to 0, and the increment at the end of attackActor then makes
     * it 1. The first approach therefore comes on the fifth call, and later approaches every
     * fourth call.
     */
    public int attackCounter = 0;
    public boolean hitArmed = true;

    public ReaperEnemy(int id, TiledTextureRegion region, TiledTextureRegion ts, Scene scene, SceneContext context) {
        super(id, region, ts, scene, context);
        enemyType = EnemyType.REAPER;
        creatureType = enemyType.creatureType;
        element1 = enemyType.defaultPrimaryElementType;
        element2 = enemyType.defaultSecondaryElementType;
        leftOffset = 92.0f;
        rightOffset = 146.0f;
        topOffset = 136.0f;
        bottomOffset = 226.0f;
        // A random element replaces the type's default primary element, and the shadow sprite is
        // tinted with that element's color.
        element1 = ElementType.getRandomElementType(true, false, false);
        shadowSprite.setColor(element1.getColor());
        statusEffects.addAll(Arrays.asList(ActorStatusManager.ActorStatusType.RESIST_STATUS));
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
        return 25.0f;
    }

    @Override
    public final void performAction(ActionCallback actionCallback, boolean showEffect) {
        actionCallback.onComplete();
        // The stored start point is the far end of the approach in moveCloser; it is stored only
        // until the first approach step.
        if (closeInStep == 0) {
            startX = node.x;
            startY = node.y;
        }
    }

    @Override
    public final void executeAction() {
        int[] frames;
        int loopCount;
        stopBlink();
        // A randomInt(0, 10) roll below 9 picks frames 0 to 3 with loop count 4; any other roll
        // picks 0, 4, 5, 6 with loop count 0. beginEntrance runs before either sequence.
        if (CommonUtils.randomInt(0, 10) < 9) {
            frames = new int[]{0, 1, 2, 3};
            loopCount = 4;
        } else {
            frames = new int[]{0, 4, 5, 6};
            loopCount = 0;
        }
        beginEntrance();
        applyScaledValue(200L, frames, loopCount, false, new ActorEventListener(this, 18));
    }

    @Override
    public final void attackActor(int targetIndex) {
        // After five approach steps every turn is the final attack
        if (closeInStep >= 5) {
            // Twice GeneralParameter's damage base is passed as both the first and the second
            // damage argument.
            int damage = GeneralParameter.instance.getDamageBase() * 2;
            EffectParams effect = new EffectParams(R.string.enemy_REAPER_atk_final, EffectType.SLASH_2_BLINK,
                    actorId, targetIndex, null);
            effect.group = 3;
            effect.tint = Color.a;
            effect.delay = 0.8f;
            calculateDamageToTargets(damage, damage, 10, 1.25f, null, DamageType.NORMAL, targetIndex, 1, effect);
            BattleScene.instance.actorSet.add(effect);
        } else if (attackCounter >= 4) {
            attackCounter = 0;
            // closeInStep is raised before its text is looked up, so the first approach shows
            // enemy_REAPER_atk_get_closer_1 and the fifth shows _5.
            closeInStep += 1;
            // When getIntBattleEffect returns Integer.MAX_VALUE, the reaper is placed at its new
            // spot now without animation, and playAnimation index 1 then only completes. Under any
            // other value, the move is animated there.
            if (SaveManager.getIntBattleEffect() == Integer.MAX_VALUE) {
                moveCloser(false, null);
            }
            EffectParams closerEffect = new EffectParams(
                    GameHelper.getStringByName("enemy_REAPER_atk_get_closer_" + closeInStep),
                    EffectType.DELAY_IDLE, actorId, actorId, null);
            closerEffect.group = 1;
            closerEffect.delay = 900.0f;
            closerEffect.active = false;
            BattleScene.instance.actorSet.add(closerEffect);
            // The fifth approach turn also deals the 6666 ABS_DAMAGE strike. Later turns take the
            // first branch.
            if (closeInStep >= 5) {
                EffectParams finalEffect = new EffectParams(R.string.enemy_REAPER_atk_final,
                        EffectType.SLASH_2_BLINK, actorId, targetIndex, null);
                finalEffect.group = 3;
                finalEffect.tint = Color.a;
                finalEffect.delay = 0.8f;
                damageAllTargets(6666, 1.0f, DamageType.ABS_DAMAGE, targetIndex, finalEffect);
                BattleScene.instance.actorSet.add(finalEffect);
            }
        } else if (hitCounter >= 5) {
            // An approach turn takes priority over an element change. On such a turn hitCounter is
            // not reset and keeps growing until the next non-approach turn.
            hitCounter = 0;
            // Cycles the element: fire, water, air, earth
            switch (element1) {
                case FIRE:
                    element1 = ElementType.WATER;
                    break;
                case WATER:
                    element1 = ElementType.AIR;
                    break;
                case AIR:
                    element1 = ElementType.EARTH;
                    break;
                case EARTH:
                    element1 = ElementType.FIRE;
                    break;
                // An element outside the four-element cycle is left as it is.
                default:
                    break;
            }
            // The shadow is recolored here only under the same Integer.MAX_VALUE setting that is
            // checked for the approach.
            if (SaveManager.getIntBattleEffect() == Integer.MAX_VALUE) {
                Color color = element1.getColor();
                shadowSprite.setColor(color);
            }
            EffectParams attackEffect = new EffectParams(R.string.enemy_REAPER_atk_change, EffectType.DELAY_IDLE,
                    actorId, actorId, null);
            attackEffect.group = 2;
            attackEffect.delay = 1500.0f;
            attackEffect.active = false;
            BattleScene.instance.actorSet.add(attackEffect);
        } else {
            EffectParams attackEffect = new EffectParams(R.string.enemy_REAPER_atk_idle, EffectType.DELAY_IDLE,
                    actorId, actorId, null);
            attackEffect.group = 0;
            attackEffect.delay = 1200.0f;
            attackEffect.active = false;
            BattleScene.instance.actorSet.add(attackEffect);
        }
        // This runs after every branch, including the final attack and the approach turn that has
        // just reset the counter.
        attackCounter += 1;
    }

    @Override
    public final void setHpValue(int level) {
        this.level = level;
        // The stats scale with level but HP is fixed. Level 10 gives attack 14, defense 10, magic
        // 9, magic defense 10, luck 13, speed 9 and 14750 HP.
        attackStat = (int) Math.ceil(1.25f * this.level) + 1;
        defenseStat = (int) Math.ceil(0.75f * this.level) + 2;
        magicStat = (int) Math.ceil(0.75f * this.level) + 1;
        magicDefenseStat = (int) Math.ceil(0.75f * this.level) + 2;
        luckStat = this.level + 3;
        speedStat = (int) Math.ceil(0.75f * this.level) + 1;
        maxHp = 14750;
        hp = 14750;
    }

    @Override
    public final boolean hasElement(ElementType type) {
        // The result follows the current element1, so it changes each time attackActor rotates the
        // element.
        return type == element1;
    }

    @Override
    public final void prepareAction() {
        // Re-arms the count, so the next reduceByDefense call adds one to hitCounter.
        hitArmed = true;
    }

    @Override
    public final void updateStatus() {
    }

    @Override
    public final void onBattleStart() {
        // Sets tile 14 before playSkillAnimation, which is called with no listener and true. The
        // final attack in playAnimation passes false instead.
        body.setTileIndex(14);
        playSkillAnimation(null, true);
    }

    @Override
    public final void setVisible2(boolean visibility) {
        resetPosition();
        applyScaledValue(175L, new int[]{11, 12}, 0, true, new ActorTurnCallback(this, visibility, 13));
    }

    @Override
    public final boolean isTargetedBy(int targetIndex) {
        return true;
    }

    @Override
    public final float reduceByDefense(float damage, DamageType type) {
        damage = super.reduceByDefense(damage, type);
        // hitCounter rises before the type checks, so hits whose damage is negated still count.
        if (hitArmed) {
            hitArmed = false;
            hitCounter = hitCounter + 1;
        }
        // Normal hits are negated; other elements than its own or its weakness are negated at a quarter
        if (type == DamageType.NORMAL) {
            return damage * -1.0F;
        }
        // Only the damage type of its own element, and that of the element returned by
        // getWeakAgainstElementType, passes unchanged. For 40 left after super, NORMAL returns -40
        // and any other type returns -10.
        if ((ElementType.getDamageTypeFromElementType(element1) == type) || (ElementType.getDamageTypeFromElementType(element1.getWeakAgainstElementType()) == type)) {
            return damage;
        }
        return damage * -0.25F;
    }

    @Override
    public final void playAnimation(int index, ActionListener onDone) {
        // The indices match the groups attackActor assigns: 0 idle completes at once, 1 is the
        // approach, 2 the element change and 3 the final attack. Any other index does nothing.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index == 3) {
                        resetPosition();
                        playSkillAnimation(new ReaperFinalHandler(this, onDone), false);
                    }
                } else {
                    resetPosition();
                    BattleScene.instance.musicManager.playEffect(GameEffectType.REAPER_CHANGE);
                    // The change sound plays, then frames 7 to 10 play with loop count 1 and a
                    // ReaperFinalHandler that carries onDone.
                    applyScaledValue(150L, new int[]{7, 8, 9, 10}, 1, true, new ReaperFinalHandler(this, onDone));
                }
            } else {
                BattleScene.instance.musicManager.playEffect(GameEffectType.REAPER_GET_CLOSER);
                // Under the Integer.MAX_VALUE setting, attackActor has already moved the reaper,
                // so only onDone is called here.
                if (SaveManager.getIntBattleEffect() == Integer.MAX_VALUE) {
                    onDone.onComplete();
                } else {
                    moveCloser(true, onDone);
                }
            }
        } else {
            onDone.onComplete();
        }
    }

    /** The approach move is over (MultiActionCallback kind 7): the reaper's idle bob resumes at its new spot. */
    public final void onEffectFinished() {
        resetPosition();
    }

    // Places the reaper between its start and the hero, nearer with each approach step
    public final void moveCloser(boolean animate, ActionListener onDone) {
        BattleActor hero = BattleScene.instance.heroActor;
        // progress runs from 5/6 at step 1 down to 1/6 at step 5. With the hero at (100, 300) and
        // the start at (400, 200), step 1 gives about (350, 216.7) and step 5 gives about (150,
        // 283.3).
        float progress = (6 - closeInStep) / 6.0F;
        float heroX = hero.node.x;
        // Math.abs puts the target at a larger x and a smaller y than the hero, whichever side of
        // the hero the start point lies on.
        float targetX = Math.abs(heroX - startX) * progress + heroX;
        float heroY = hero.node.y;
        float targetY = heroY - Math.abs(heroY - startY) * progress;
        if (animate) {
            // The animated move follows a two-point path from the current position, over the time
            // BattleParameter.scaleValue(1.5F, false) returns, with sine-out easing. The return
            // skips the immediate placement below.
            float duration = BattleParameter.scaleValue(1.5F, false);
            MovePath path = new MovePath(2);
            path.addPoint(node.x, node.y);
            path.addPoint(targetX, targetY);
            MultiActionCallback callback = new MultiActionCallback(7, this, onDone);
            EasingFunction easing = EasingFunction.sineOut();
            node.registerEntityModifier(new MoveAction(duration, path, callback, null, easing));
            return;
        }
        node.setPosition(targetX, targetY);
        // attackActor passes null for onDone, so the instant move it requests reaches this check.
        if (onDone != null) {
            onDone.onComplete();
        }
    }
}
