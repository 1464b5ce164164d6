package app.battle.effect;

import app.battle.layer.BattleLayer;
import app.event.modifier.AlphaModifier;
import app.event.modifier.DelayModifier;
import app.event.modifier.Modifier;
import app.event.modifier.ParallelModifier;
import app.event.modifier.SequenceModifier;
import app.event.util.EasingFunction;
import app.event.util.ReportingSettings;
import entity.EventData;
import sprite.AnimatedSprite;
import billing.MultiCallback;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;

// Plays battle effects: dispatches an effect type to the matching effect routine.
public final class BattleEffects extends BattleEffect {
    /**
     * Three index rows of 3, 5 and 8 entries, each starting at 0; no code in this method reads
     * them.
     */
    public static final int[][] ARC_ORDER = {
            {0, 6, 7},
            {0, 4, 6, 7, 5},
            {0, 4, 2, 6, 1, 7, 3, 5}
    };

    public SpritePool spritePool;
    public BattleLayer battleLayer;

    /**
     * Chooses which group of effect types this instance plays; it is final, so the set of types an
     * instance answers to never changes after construction.
     */
    public final int variant;

    // Each variant handles its own group of effect types; an unhandled type returns false.
    @Override
    public final boolean playEffectOnTarget(EffectType type, EventData eventData, boolean isRight, ActionListener listener) {
        // Each variant block ends in return false, so control never falls through into the next
        // variant, and a type outside the current variant's group always returns false.
        switch (variant) {
            case 0: {
                switch (type) {
                    case SPIRIT_ARROW: {
                        // The arrow routines take the actor's position first and the target's
                        // second, so they travel from attacker to target.
                        fanArrows(actor.getX(), actor.getY(), target.getX(), target.getY(), eventData, isRight, listener);
                    } return true;
                    case SPIRIT_ARROW_2: {
                        scatterArrows(actor.getX(), actor.getY(), target.getX(), target.getY(), eventData, isRight, listener);
                    } return true;
                    case SPIRIT_ARROW_RESENTMENT: {
                        spawnResentmentArrows(actor.getX(), actor.getY(),listener , eventData, isRight);
                    } return true;
                }
            } return false;
            case 1: {
                switch (type) {
                    case SEED_ABSORB: {
                        seedAbsorbBurst(actor.getX(), actor.getY(), target.getX(), target.getY(), eventData, isRight, listener);
                    } return true;
                }
            } return false;
            case 2: {
                switch (type) {
                    case ABSORB: {
                        absorbBeam(actor.getX(), actor.getY(), target.getX(), target.getY(), eventData, isRight, listener);
                    } return true;
                }
            } return false;
            case 3: {
                switch (type) {
                    case ATTACKCONE1_1: {
                        attackCone(target.getX(),target.getY(),listener,eventData,isRight);
                    } return true;
                    case ATTACKCONE1_2: {
                        spawnAttackCone(target.getX(),target.getY(),listener,eventData,isRight);
                    } return true;
                }
            } return false;
            case 4: {
                switch (type) {
                    case DRILL: {
                        spawnDrill(target.getX(),target.getY(),listener,eventData,isRight);
                        return true;
                    }
                }
            } return false;
            case 5: {
                switch (type) {
                    case BUBBLE_EXCLAMATION: {
                        // Sides -1 and -4 are treated as one group here and in the burn and
                        // confused cases. For them the bubble's y comes from the right bound plus
                        // the width rather than from the node position; both branches shift by -20
                        // on each axis.
                        if(target.getSide() != -1 && target.getSide() != -4)
                            spawnBubbleExclamation(target.getX()-20.0f,target.node.positionY-20.0f,listener, eventData,isRight);
                        else
                            spawnBubbleExclamation(target.getX()-20.0f,target.getRightBound()+target.getWidth()-20.0f,listener, eventData,isRight);
                        return true;
                    }
                }
            } return false;
            case 6: {
                switch (type) {
                    case EMBER_1: {
                        playEmber(target.getX(), target.getY(), listener, eventData, isRight);
                    } return true;
                    case BURN_EFFECT: {
                        // The burn sits 20 to the left of the target for sides other than -1 and
                        // -4, and 20 to the right for those two; both sit 20 above the target.
                        if(target.getSide() != -1 && target.getSide() != -4){
                            spawnBurn(target.getX() - 20.0f,target.getY()-20.0f, listener, eventData, isRight);
                            return true;
                        }
                        spawnBurn(target.getX() + 20.0f,target.getY()-20.0f, listener, eventData, isRight);
                    } return true;
                    // Plays exactly as BURN_EFFECT does, so a change to one offset must be made in
                    // both cases.
                    case BURN_INFLICT: {
                        if(target.getSide() != -1 && target.getSide() != -4){
                            spawnBurn(target.getX() - 20.0f,target.getY()-20.0f, listener, eventData, isRight);
                            return true;
                        }
                        spawnBurn(target.getX() + 20.0f,target.getY()-20.0f, listener, eventData, isRight);
                    } return true;
                }
            } return false;
            case 7: {
                switch (type) {
                    case COINS_DROP:{
                        spawnCoinDrop(target.getX(), target.getY(), listener, eventData, isRight);
                    } return true;
                }
            } return false;
            case 8: {
                switch (type) {
                    case CONFUSED_EFFECT:
                    case CONFUSED_EFFECT_USEPOTION:
                    // All three confused types share one animation; they differ only in the final
                    // StateAction delay, which is 0 for CONFUSED_INFLICT and a scaled 0.2
                    // otherwise.
                    case CONFUSED_INFLICT:{

                    ActionListener listener2 = listener;
                    // The wrap depends on battleInfo.effectType, not on the type argument, so a
                    // confused effect started while battleInfo holds some other type hands the
                    // caller's listener to the sprite callbacks directly.
                    if(battleInfo.effectType == EffectType.CONFUSED_EFFECT
                            || battleInfo.effectType == EffectType.CONFUSED_EFFECT_USEPOTION
                            || battleInfo.effectType == EffectType.CONFUSED_INFLICT){
                        // Only in that case are the sprite callbacks given a MultiCallback built
                        // with the count 20 around the caller's listener instead of the listener
                        // itself.
                        listener2 = new MultiCallback(20, this, listener);
                    }

                    // Five sprites are drawn from the shared pool, and every callback below gets
                    // the whole array plus its own index i, so the array length and the index
                    // range must stay in step.
                    AnimatedSprite[] confusedSprites = new AnimatedSprite[5];
                    for (int i = 0; i < confusedSprites.length; i++) {
                        confusedSprites[i] = (AnimatedSprite)spritePool.obtain();
                        confusedSprites[i].setScale(2.0f);
                        // X is target x plus half the sprite width minus 120 (half of 240); for a
                        // 32-wide sprite that is target x - 104. Y starts at the node position, or
                        // half the body height lower when topOffset is non-zero. For any side
                        // other than -1 or -4 it adds the enemy's spriteScale, and that branch
                        // casts the target to EnemyAbstract, so a target on another side that is
                        // not an enemy throws. It then subtracts twice the sprite height.
                        confusedSprites[i].setPosition(target.getX() + confusedSprites[i].getWidth() * 0.5f - 240.0f * 0.5f, ((target.topOffset == 0.0f) ? target.node.positionY : (target.node.positionY + target.bodyHeight * 0.5f)) + ((target.getSide() == -1 || target.getSide() == -4) ? 0.0f : ((EnemyAbstract)target).spriteScale) - confusedSprites[i].getHeight() * 2.0f);
                        // 770 and 771 are the OpenGL source-alpha and one-minus-source-alpha
                        // factors, so the sprite blends by its own alpha as it fades.
                        confusedSprites[i].setBlendFunction(770, 771);
                        // Sprites start hidden and at zero rotation, since pooled sprites may keep
                        // state from their last use; the fade below takes alpha from 0 up to 0.8.
                        confusedSprites[i].setVisible(false);
                        confusedSprites[i].setRotation(0.0f);
                        // A sprite is added to the event data only while it is unfinished, so a
                        // pooled sprite already marked finished is animated but not registered.
                        if (!confusedSprites[i].isFinished()) {
                            eventData.add(confusedSprites[i]);
                        }
                        // Frames 0 to 4 run at a scaled 100 ms each; the count 2147483647 is
                        // Integer.MAX_VALUE, and looping is switched off straight after.
                        confusedSprites[i].animate(BattleParameter.scaleLongValue(100L), new int[] {0, 1, 2, 3, 4}, 2147483647, null);
                        confusedSprites[i].setLooping(false);
                        // Horizontal sway, vertical bobbing, then fade in/out with frame steps.
                        confusedSprites[i].addModifier(new SequenceModifier(null, new Modifier[] {
                                new ParallelModifier(null, null, new Modifier[] {
                                        new DelayModifier(BattleParameter.scaleValue(i * 0.2f, false)),
                                        new AlphaModifier(BattleParameter.scaleValue(0.05f, false), confusedSprites[i].positionX, confusedSprites[i].getWidth() * 0.5f + (confusedSprites[i].positionX + 120.0f), null, ReportingSettings.getInstance(), 1),
                                        new AlphaModifier(BattleParameter.scaleValue(0.05f, false), confusedSprites[i].getWidth() * 0.5f + (confusedSprites[i].positionX + 120.0f), confusedSprites[i].positionX, null, ReportingSettings.getInstance(), 1),
                                        new AlphaModifier(BattleParameter.scaleValue(0.5f, false), confusedSprites[i].positionX, confusedSprites[i].getWidth() * 0.5f + (confusedSprites[i].positionX + 120.0f), null, ReportingSettings.getInstance(), 1),
                                        new AlphaModifier(BattleParameter.scaleValue(0.5f, false), confusedSprites[i].getWidth() * 0.5f + (confusedSprites[i].positionX + 120.0f), confusedSprites[i].positionX, null, ReportingSettings.getInstance(), 1),
                                        new AlphaModifier(BattleParameter.scaleValue(0.5f, false), confusedSprites[i].positionX, confusedSprites[i].getWidth() * 0.5f + (confusedSprites[i].positionX + 120.0f), null, ReportingSettings.getInstance(), 1),
                                        new AlphaModifier(BattleParameter.scaleValue(0.5f, false), confusedSprites[i].getWidth() * 0.5f + (confusedSprites[i].positionX + 120.0f), confusedSprites[i].positionX, null, ReportingSettings.getInstance(), 1),
                                        new AlphaModifier(BattleParameter.scaleValue(0.5f, false), confusedSprites[i].positionX, confusedSprites[i].getWidth() * 0.5f + (confusedSprites[i].positionX + 120.0f), null, ReportingSettings.getInstance(), 1),
                                        new AlphaModifier(BattleParameter.scaleValue(0.5f, false), confusedSprites[i].getWidth() * 0.5f + (confusedSprites[i].positionX + 120.0f), confusedSprites[i].positionX, null, ReportingSettings.getInstance(), 1)
                                }),
                                new ParallelModifier(null, null, new Modifier[] {
                                        new DelayModifier(i * 0.2f),
                                        new AlphaModifier(BattleParameter.scaleValue(0.025f, false), confusedSprites[i].positionY, confusedSprites[i].positionY + 40.0f, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.025f, false), confusedSprites[i].positionY + 40.0f, confusedSprites[i].positionY, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.025f, false), confusedSprites[i].positionY, confusedSprites[i].positionY - 40.0f, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.025f, false), confusedSprites[i].positionY - 40.0f, confusedSprites[i].positionY, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].positionY, confusedSprites[i].positionY + 40.0f, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].positionY + 40.0f, confusedSprites[i].positionY, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].positionY, confusedSprites[i].positionY - 40.0f, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].positionY - 40.0f, confusedSprites[i].positionY, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].positionY, confusedSprites[i].positionY + 40.0f, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].positionY + 40.0f, confusedSprites[i].positionY, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].positionY, confusedSprites[i].positionY - 40.0f, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].positionY - 40.0f, confusedSprites[i].positionY, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].positionY, confusedSprites[i].positionY + 40.0f, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].positionY + 40.0f, confusedSprites[i].positionY, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].positionY, confusedSprites[i].positionY - 40.0f, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].positionY - 40.0f, confusedSprites[i].positionY, 2)
                                }),
                                new SequenceModifier(null, new Modifier[] {
                                        new ParallelModifier(null, null, new Modifier[] {
                                                new DelayModifier(BattleParameter.scaleValue(0.5f, false), new ConfusedStartCallback(i, listener2, this, isRight, confusedSprites)),
                                                new AlphaModifier(BattleParameter.scaleValue(0.5f, false), 0.0f, 0.8f, null, EasingFunction.sineIn(), 0),
                                                new DelayModifier(BattleParameter.scaleValue(1.0f, false)),
                                                new AlphaModifier(BattleParameter.scaleValue(0.5f, false), 0.8f, 0.0f, new MultiEffectCallback(i, listener2, this, isRight, confusedSprites), EasingFunction.sineIn(), 0)
                                        }),
                                        new ParallelModifier(null, null, new Modifier[] {
                                                new DelayModifier(BattleParameter.scaleValue(i * 0.2f, false)),
                                                new DelayModifier(BattleParameter.scaleValue(0.1f, false), new StepCallback(confusedSprites, i, 1)),
                                                new DelayModifier(BattleParameter.scaleValue(0.5f, false), new StepCallback(confusedSprites, i, 2)),
                                                new DelayModifier(BattleParameter.scaleValue(0.5f, false), new StepCallback(confusedSprites, i, 3)),
                                                new DelayModifier(BattleParameter.scaleValue(0.5f, false), new StepCallback(confusedSprites, i, 4))
                                        }),
                                        new DelayModifier(BattleParameter.scaleValue((battleInfo.effectType == EffectType.CONFUSED_INFLICT) ? 0.0f : 0.2f, false), new StateAction(i))
                                })
                        }));
                    }
                } return true;
                }
            } return false;
            case 9: {
                switch (type) {
                    case DISPEL_1_RESET_BUFF: {
                        spawnDispelReset(target.getX(),target.getY(),listener,eventData,isRight);
                    } return true;
                }
            } return false;
            case 10: {
                switch (type) {
                    case DROP_1: {
                        spawnDropBurst(target.getX(),target.getY(),listener,eventData,isRight);
                    } return true;
                    case HAIL_RAIN: {
                        // Hail is placed from the target's base y, not its center y.
                        spawnHailRain(target.getX(),target.getBaseY(),listener,eventData,isRight);
                    } return true;
                }
            } return false;
            case 11: {
                switch (type) {
                    case EFFECTVEIL_1: {
                        spawnVeilEffect1(target.getX(),target.node.positionY,listener,eventData,isRight);
                    } return true;
                }
            } return false;
            case 12: {
                switch (type) {
                    case EFFECTVEIL_2: {
                        spawnVeilEffect2(target.getX(),target.node.positionY,listener,eventData,isRight);
                    } return true;
                    case SPARKLE: {
                        spawnSparkle(target.getX(),target.node.positionY,listener,eventData,isRight);
                    } return true;
                }
            } return false;
            case 13: {
                switch (type) {
                    case EFFECTVEIL_3: {
                        spawnVeilEffect3(target.getX(),target.node.positionY,eventData,listener);
                    } return true;
                }
            } return false;
            case 14: {
                switch (type) {
                    // Every stat raise, stat drop and damage-increase veil plays the same routine;
                    // the type itself is never passed on.
                    case EFFECTVEIL_ATK_UP:
                    case EFFECTVEIL_ATK_DOWN:
                    case EFFECTVEIL_DEF_UP:
                    case EFFECTVEIL_DEF_DOWN:
                    case EFFECTVEIL_MTK_UP:
                    case EFFECTVEIL_MTK_DOWN:
                    case EFFECTVEIL_MDF_UP:
                    case EFFECTVEIL_MDF_DOWN:
                    case EFFECTVEIL_ATK_MTK_UP:
                    case EFFECTVEIL_ATK_MTK_DOWN:
                    case EFFECTVEIL_DEF_MDF_UP:
                    case EFFECTVEIL_DEF_MDF_DOWN:
                    case EFFECTVEIL_INCREASE_DAMAGE: {
                        playVeil(target.getX(),target.node.positionY,eventData,listener);
                    } return true;
                }
            } return false;
            case 15: {
                switch (type) {
                    case ELECTRIC_ARC: {
                        playElectricArc(target.getX(), target.getY(), listener, eventData, isRight);
                    } return true;
                }
            } return false;
            case 16: {
                switch (type) {
                    case ELEMENTLARGE_EARTH: {
                        playLargeEarth(target.getX(), target.getBaseY(), listener, eventData, isRight);
                    } return true;
                    case ELEMENTLARGE_FIRE: {
                        playLargeFire(target.getX(), target.getY(), listener, eventData, isRight);
                    } return true;
                    case ELEMENTLARGE_WATER: {
                        // Large water starts 120 above the target's base y; earth uses the base y
                        // unchanged and fire uses the center y.
                        playLargeWater(target.getX(), target.getBaseY()-120.0f, listener, eventData, isRight);
                    } return true;
                }
            } return false;
            case 17: {
                switch (type) {
                    case ELEMENTMEDIUM_BURST_AIR:
                    case ELEMENTMEDIUM_BURST_EARTH:
                    case ELEMENTMEDIUM_BURST_FIRE:
                    case ELEMENTMEDIUM_BURST_WATER: {
                        playMediumBurst(target.getX(), target.getY(), listener, eventData, isRight);
                    } return true;
                }
            } return false;
            case 18: {
                switch (type) {
                    case ELEMENTSMALL_FLAMETHROWER: {
                        // Unlike the other projectile calls, the flame line is passed the target's
                        // position first and the actor's second.
                        spawnFlameLine(target.getX(), target.getY(), actor.getX(), actor.getY(), eventData, isRight, listener);
                    } return true;
                    case ELEMENTSMALL_FIREBURST_SINGLE: {
                        playFireBurst(target.getX(), target.getY(), listener, eventData, isRight);
                    } return true;
                    case ELEMENTSMALL_PILLAR_AIR:
                    case ELEMENTSMALL_PILLAR_FIRE:
                    case ELEMENTSMALL_PILLAR_WATER:
                    case ELEMENTSMALL_PILLAR_EARTH: {
                        playSmallPillar(target.getX(), target.getBaseY(), listener, eventData, isRight);
                    } return true;
                }
            } return false;
            case 19: {
                switch (type) {
                    case ENERGYBALL_CHARGE: {
                        // The charge is given the actor and target objects whole rather than
                        // coordinates.
                        playEnergyBallCharge(actor, target, eventData, listener);
                    } return true;
                }
            } return false;
            case 20: {
                switch (type) {
                    case EXPLOSION_BIELEMENT: {
                        playBielementExplosion(target.getX(), target.getY(), listener, eventData, isRight);
                    } return true;
                }
            } return false;
            case 21: {
                switch (type) {
                    case EXPLOSION_1: {
                        // The effect descriptor is built on the spot and carries the listener with
                        // it, so this routine receives no listener of its own.
                        playExplosionEffect(target.getX(), target.getY(), eventData, createEffect(EffectType.EXPLOSION_1, target, true, true, true, true, BattleGameMusic.GameEffectType.EXPLOSION01, isRight, listener, true, true));
                    } return true;
                    case SELF_DESTRUCT: {
                        spawnSelfDestruct(target.getX(),target.getY(),listener,eventData,isRight);
                    } return true;
                }
            } return false;
            case 22: {
                switch (type) {
                    case EXPLOSION_2: {
                        playSmallExplosion(target.getX(), target.getBaseY(), eventData, listener);
                    } return true;
                }
            } return false;
            case 23: {
                switch (type) {
                    case EXPLOSION_3: {
                        playExplosion(target.getX(), target.getY(), listener, eventData, isRight);
                    } return true;
                }
            } return false;
            case 24: {
                switch (type) {
                    case FIREBALL_SMALL: {
                        playFireballSmall(actor.getX(), actor.getY(), target.getX(), target.getY(), eventData, isRight, listener);
                    } return true;
                }
            } return false;
            case 25: {
                switch (type) {
                    case FIRE_CIRCLE_TORNADO: {
                        playFireCircleTornado(target.getX(), target.getBaseY(), listener, eventData, isRight);
                    } return true;
                }
            } return false;
            case 26: {
                switch (type) {
                    case FIRE_EXPLOSION_1:{
                        playFireExplosion(target.getX(), target.getY(), listener, eventData, isRight);
                    } return true;
                }
            } return false;
            case 27: {
                switch (type) {
                    case GATHER_GATHER:{
                        // Gather is passed the target object as well as its coordinates.
                        spawnGather(target.getX(),target.getY(),target,listener,eventData,isRight);
                    } return true;
                }
            } return false;
            case 28: {
                switch (type) {
                    case GLINT:{
                        spawnGlint(target, isRight, eventData, listener);
                    } return true;
                }
            } return false;
            // Every variant value outside 0 to 28, negatives included, lands here and plays only
            // the two GUNK types.
            default: {
                switch (type) {
                    case GUNK_INK: {
                        // Throw and projectile take actor and target objects, so they read
                        // positions themselves when they run.
                        spawnThrow(actor, target, eventData, isRight, listener);
                    } return true;
                    case GUNK_SPIT: {
                        spawnProjectile(actor, target, eventData, isRight, listener);
                    } return true;
                }
            } return false;
        }
    }

}
