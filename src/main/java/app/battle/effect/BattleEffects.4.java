package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;

import action.DelayedAction;
import ease.EaseFunction;
import geometry.ActorSize;
import holder.SpriteHolder;
import layer.BattleLayer;
import modifier.AlphaEffect;
import modifier.DelayModifier;
import modifier.EffectModifier;
import motion.MoveAction;
import modifier.ParallelEffect;
import motion.MovePath;
import scene.ItemEvent;
import scene.SceneNode;
import shot.ShotCallback;
import sprite.AnimatedSprite;

import java.util.ArrayList;
import org.andengine.util.color.Color;

public final class BattleEffects
extends BattleEffect {
    public static final int[][] ARC_ORDER = new int[][]{{0, 6, 7}, {0, 4, 6, 7, 5}, {0, 4, 2, 6, 1, 7, 3, 5}};
    public BattleLayer battleLayer;
    public ActorSize layout;
    public DamageTextPool spritePool;
    public final int variant;

    /**
     * Sound types this variant may play. Variants 11, 13 and 22 return null and variant 5 an empty
     * array, so callers must allow both; any variant outside 0 to 28 falls through to the gunk
     * sounds.
     */
    @Override
    public final GameEffectType[] getEffectTypes() {
        switch (this.variant) {
            case 0: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.SPIRIT_ARROW, GameEffectType.FIREBALL_1, GameEffectType.CRYSTAL_FOX_CHANGE_STATE};
                return gameEffectTypeArray;
            }
            case 1: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.ABSORB};
                return gameEffectTypeArray;
            }
            case 2: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.ABSORB};
                return gameEffectTypeArray;
            }
            case 3: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.ATK_CONE01};
                return gameEffectTypeArray;
            }
            case 4: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.DRILL};
                return gameEffectTypeArray;
            }
            case 5: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{};
                return gameEffectTypeArray;
            }
            case 6: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.BURNED};
                return gameEffectTypeArray;
            }
            case 7: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.COIN_DROP};
                return gameEffectTypeArray;
            }
            case 8: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.CONFUSED};
                return gameEffectTypeArray;
            }
            case 9: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.DISPEL_1};
                return gameEffectTypeArray;
            }
            case 10: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.DROP01, GameEffectType.DROP_HAIL_RAIN};
                return gameEffectTypeArray;
            }
            case 11: {
                return null;
            }
            case 12: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.RINGEFFECT2_01, GameEffectType.SPARKLE};
                return gameEffectTypeArray;
            }
            case 13: {
                return null;
            }
            case 14: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.EFFECT_UP01, GameEffectType.EFFECT_UP02, GameEffectType.EFFECT_DOWN01, GameEffectType.EFFECT_DOWN02};
                return gameEffectTypeArray;
            }
            case 15: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.ELECTRIC_ARC};
                return gameEffectTypeArray;
            }
            case 16: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.ITEM_DROP, GameEffectType.LARGE_FIRE, GameEffectType.LARGE_WATER, GameEffectType.LARGE_EARTH};
                return gameEffectTypeArray;
            }
            case 17: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.MEDIUM_FIRE, GameEffectType.MEDIUM_WATER, GameEffectType.MEDIUM_AIR, GameEffectType.MEDIUM_EARTH};
                return gameEffectTypeArray;
            }
            case 18: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.FIRE_FLAMETHROWER, GameEffectType.FIRE_BURST, GameEffectType.PILLAR_FIRE, GameEffectType.PILLAR_WATER, GameEffectType.PILLAR_AIR, GameEffectType.PILLAR_EARTH};
                return gameEffectTypeArray;
            }
            case 19: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.ENERGYBALL_CHARGE, GameEffectType.ENERGYBALL_HIT};
                return gameEffectTypeArray;
            }
            case 20: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.EXPLOSION_BIELEMENT};
                return gameEffectTypeArray;
            }
            case 21: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.EXPLOSION01};
                return gameEffectTypeArray;
            }
            case 22: {
                return null;
            }
            case 23: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.EXPLOSION01};
                return gameEffectTypeArray;
            }
            case 24: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.FIREBALL_1};
                return gameEffectTypeArray;
            }
            case 25: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.FIRE_BURST};
                return gameEffectTypeArray;
            }
            case 26: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.FIRE_EXPLOSION01A, GameEffectType.FIRE_EXPLOSION01B};
                return gameEffectTypeArray;
            }
            case 27: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.GATHER_GATHER};
                return gameEffectTypeArray;
            }
            case 28: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.GLINT};
                return gameEffectTypeArray;
            }
        }
        GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.THROW_02, GameEffectType.GUNK_SPLAT};
        return gameEffectTypeArray;
    }

    /**
     * Lays a row of fire sprites from targetX back toward sourceX, then staggers their fade-in;
     * finalCallback runs after the last fade via a delay on effectEvent.
     */
    public void spawnFlameLine(float sourceX, float sourceY, float targetX, float targetY, ItemEvent effectEvent, boolean playSound, ActionListener callback) {
        // Cleared before the sprites are built; createEffect below receives the caller's callback
        // and returns the one run at the end.
        this.battleInfo.active = false;
        ActionListener finalCallback = this.createEffect(EffectType.ELEMENTSMALL_FLAMETHROWER, this.owner, true, true, true, true, GameEffectType.FIRE_FLAMETHROWER, playSound, callback, true, true);
        ArrayList<AnimatedSprite> activeSprites = new ArrayList<>();
        activeSprites.clear();
        float deltaTime = this.battleInfo.delay;
        float timeOffset = deltaTime * 0.5f;
        float timeAccumulator = 0.0f;
        // The walk starts at the target end, so the first sprite sits nearest targetX and later
        // ones move toward the source.
        float segmentProgress = targetX;
        // Lay flame sprites from the target back toward the source, each one a little larger than the last.
        while (sourceX < targetX && segmentProgress >= sourceX || sourceX > targetX && segmentProgress <= sourceX) {
            AnimatedSprite flameSprite = (AnimatedSprite) this.spritePool.obtain();
            activeSprites.add(flameSprite);
            flameSprite.reset();
            flameSprite.stopAnimation();
            // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, the usual alpha blend, so
            // the 0 to 0.6 fade below shows as partial transparency.
            flameSprite.setBlendFunction(770, 771);
            // Starts hidden; each sprite only appears when its own AlphaEffect runs in the second
            // loop.
            flameSprite.setAlpha(0.0f);
            flameSprite.setShaderProgram(CommonUtils.getShaderProgram());
            if (!flameSprite.hasParent()) {
                effectEvent.attachChild(flameSprite);
            }
            flameSprite.animateFrames(BattleParameter.scaleLongValue(100L), getElementFrames(ElementType.FIRE, false), Integer.MAX_VALUE, null);
            // Scale grows by a tenth of delay per sprite from a base of half of delay; with delay
            // 1 the scales run 0.6, 0.7, 0.8 and so on.
            timeOffset += 0.1f * deltaTime;
            // timeAccumulator ends as the sum of all scales and is the divisor that shares the
            // vertical distance out by scale.
            timeAccumulator += timeOffset;
            flameSprite.setScale(timeOffset);
            // Steps back by half the scaled width, so each sprite overlaps the one before; wider
            // sprites move the walk further and end the loop sooner.
            flameSprite.setPosition(segmentProgress -= flameSprite.getWidth() * 0.5f, sourceY);
        }
        // Spread the sprites vertically in proportion to their scale, then fade them in one after another.
        float startY = targetY;
        for (int i = 0; i < activeSprites.size(); ++i) {
            // Each step is that sprite's share of |targetY - sourceY| by scale, so after the last
            // sprite startY has moved the full distance; with scales 0.6 and 0.7, sum 1.3, and a
            // 13 pixel gap the steps are 6 and 7. This always moves downward from targetY,
            // whichever way sourceY lies.
            startY += Math.abs(targetY - sourceY) * activeSprites.get(i).scaleX / timeAccumulator;
            activeSprites.get(i).setPosition(activeSprites.get(i).x, startY);
            SceneNode targetSprite = activeSprites.get(i);
            int zIndex = 3;
            SpriteHolder spriteEvent = new SpriteHolder(activeSprites.get(i), zIndex);
            // Stagger of 0.02 per index before scaling; the first sprite gets i - 1 = -1, a
            // negative delay.
            float delaySeconds = BattleParameter.scaleValue(((float)(i - 1)) * 0.02f, false);
            DelayModifier delayModifier = new DelayModifier(delaySeconds);
            float fadeDuration = BattleParameter.scaleValue(0.05f, false);
            EaseFunction ease = EaseFunction.getInstance();
            int fadeStartTime = 0;
            // Fades to 0.6, not full opacity, so overlapping flames stay see-through.
            AlphaEffect fadeEvent = new AlphaEffect(fadeDuration, 0.0f, 0.6f, null, ease, fadeStartTime);
            EffectModifier[] modifiers = new EffectModifier[]{delayModifier, fadeEvent};
            targetSprite.registerEntityModifier(new ParallelEffect(null, spriteEvent, modifiers));
        }
        // Waits for every stagger step plus a margin of 0.06 before finalAction runs; the sum is
        // run through the same scaleValue as the per-sprite delays so the two stay in step.
        float totalDelay = BattleParameter.scaleValue((float)activeSprites.size() * 0.02f + 0.06f, false);
        BattleSequenceAction finalAction = new BattleSequenceAction(this, activeSprites, finalCallback, effectEvent, 0);
        DelayModifier delayAction = new DelayModifier(totalDelay, finalAction);
        effectEvent.registerModifier(delayAction);
    }

    /**
     * Plays one looping gather animation centred on (centerX, centerY); DelayedAction gets
     * finalCallback and the sprite and handles the end.
     */
    public void spawnGather(float centerX, float centerY, BattleActor source, ActionListener callback, ItemEvent effectEvent, boolean playSound) {
        ActionListener finalCallback = this.createEffect(EffectType.GATHER_GATHER, source, true, true, true, true, GameEffectType.GATHER_GATHER, playSound, callback, true, true);
        AnimatedSprite gatherSprite = (AnimatedSprite) this.spritePool.obtain();
        float gatherX = com.google.android.gms.internal.ads.i_2.a(this.layout, 0.5f, centerX);
        // Subtracts half the layout height so the sprite is centred on centerY rather than hanging
        // from it.
        float gatherY = centerY - this.layout.getHeight() * 0.5f;
        gatherSprite.setPosition(gatherX, gatherY);
        if (this.battleInfo.tint != null) {
            gatherSprite.setColor(this.battleInfo.tint);
        }
        // battleInfo.delay is used as the scale here, as in spawnThrow.
        gatherSprite.setScale(this.battleInfo.delay);
        if (!gatherSprite.hasParent()) {
            effectEvent.attachChild(gatherSprite);
        }
        gatherSprite.animateLoop(BattleParameter.scaleLongValue(100L), 0, new DelayedAction(this, finalCallback, gatherSprite, 15));
    }

    /**
     * Plays a glint at the target's left bound, about mid-hitbox; sound is only passed on, since
     * createEffect gets null as the effect type.
     */
    public void spawnGlint(BattleActor target, boolean playSound, ItemEvent effectEvent, ActionListener callback) {
        ActionListener finalCallback = this.createEffect(EffectType.GLINT, this.owner, false, false, true, true, null, playSound, callback, true, true);
        AnimatedSprite glintSprite = (AnimatedSprite) this.spritePool.obtain();
        float targetX = target.getLeftBound();
        // Moves up by the full layout height from the hitbox middle, so the sprite's bottom edge
        // sits at mid-hitbox at scale 1.
        float targetY = target.node.y + target.getHitboxHeight() * 0.5f - this.layout.getHeight();
        glintSprite.setPosition(targetX, targetY);
        if (this.battleInfo.tint != null) {
            glintSprite.setColor(this.battleInfo.tint);
        }
        // Scaling from the top-left corner keeps the set position as the top-left after the 2x
        // scale; with a centred pivot the sprite would spread around the point instead.
        glintSprite.setScaleCenter(0.0f, 0.0f);
        glintSprite.setScale(2.0f);
        if (!glintSprite.hasParent()) {
            effectEvent.attachChild(glintSprite);
        }
        glintSprite.animateLoop(BattleParameter.scaleLongValue(100L), 0, new ShotCallback(this, finalCallback, playSound, glintSprite, 3));
    }

    /**
     * Each variant answers for its own group of EffectType values; any variant outside 0 to 28
     * handles only GUNK_SPIT and GUNK_INK, matching the default sound list in getEffectTypes.
     */
    @Override
    public final boolean handles(EffectType effectType) {
        switch (this.variant) {
            case 0: {
                switch (effectType) {
                    case SPIRIT_ARROW: 
                    case SPIRIT_ARROW_2: 
                    case SPIRIT_ARROW_RESENTMENT: {
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                switch (effectType) {
                    case SEED_INFLICT: 
                    case SEED_EFFECT: 
                    case SEED_ABSORB: {
                        return true;
                    }
                }
                return false;
            }
            case 2: {
                switch (effectType) {
                    case ABSORB: {
                        return true;
                    }
                }
                return false;
            }
            case 3: {
                switch (effectType) {
                    case ATTACKCONE1_1: 
                    case ATTACKCONE1_2: {
                        return true;
                    }
                }
                return false;
            }
            case 4: {
                switch (effectType) {
                    case DRILL: {
                        return true;
                    }
                }
                return false;
            }
            case 5: {
                switch (effectType) {
                    case BUBBLE_EXCLAMATION: {
                        return true;
                    }
                }
                return false;
            }
            case 6: {
                switch (effectType) {
                    case EMBER_1: 
                    case BURN_EFFECT: 
                    case BURN_INFLICT: {
                        return true;
                    }
                }
                return false;
            }
            case 7: {
                switch (effectType) {
                    case COINS_DROP: {
                        return true;
                    }
                }
                return false;
            }
            case 8: {
                switch (effectType) {
                    case CONFUSED_EFFECT: 
                    case CONFUSED_EFFECT_USEPOTION: 
                    case CONFUSED_INFLICT: {
                        return true;
                    }
                }
                return false;
            }
            case 9: {
                switch (effectType) {
                    case DISPEL_1_RESET_BUFF: {
                        return true;
                    }
                }
                return false;
            }
            case 10: {
                switch (effectType) {
                    case DROP_1: 
                    case HAIL_RAIN: {
                        return true;
                    }
                }
                return false;
            }
            case 11: {
                switch (effectType) {
                    case EFFECTVEIL_1: {
                        return true;
                    }
                }
                return false;
            }
            case 12: {
                switch (effectType) {
                    case EFFECTVEIL_2: 
                    case SPARKLE: {
                        return true;
                    }
                }
                return false;
            }
            case 13: {
                switch (effectType) {
                    case EFFECTVEIL_3: {
                        return true;
                    }
                }
                return false;
            }
            case 14: {
                switch (effectType) {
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
                        return true;
                    }
                }
                return false;
            }
            case 15: {
                switch (effectType) {
                    case ELECTRIC_ARC: {
                        return true;
                    }
                }
                return false;
            }
            case 16: {
                switch (effectType) {
                    case ELEMENTLARGE_FIRE: 
                    case ELEMENTLARGE_WATER: 
                    case ELEMENTLARGE_EARTH: {
                        return true;
                    }
                }
                return false;
            }
            case 17: {
                switch (effectType) {
                    case ELEMENTMEDIUM_BURST_FIRE: 
                    case ELEMENTMEDIUM_BURST_WATER: 
                    case ELEMENTMEDIUM_BURST_EARTH: 
                    case ELEMENTMEDIUM_BURST_AIR: {
                        return true;
                    }
                }
                return false;
            }
            case 18: {
                switch (effectType) {
                    case ELEMENTSMALL_FLAMETHROWER: 
                    case ELEMENTSMALL_FIREBURST_SINGLE: 
                    case ELEMENTSMALL_PILLAR_FIRE: 
                    case ELEMENTSMALL_PILLAR_WATER: 
                    case ELEMENTSMALL_PILLAR_AIR: 
                    case ELEMENTSMALL_PILLAR_EARTH: {
                        return true;
                    }
                }
                return false;
            }
            case 19: {
                switch (effectType) {
                    case ENERGYBALL_CHARGE: {
                        return true;
                    }
                }
                return false;
            }
            case 20: {
                switch (effectType) {
                    case EXPLOSION_BIELEMENT: {
                        return true;
                    }
                }
                return false;
            }
            case 21: {
                switch (effectType) {
                    case EXPLOSION_1: 
                    case SELF_DESTRUCT: {
                        return true;
                    }
                }
                return false;
            }
            case 22: {
                switch (effectType) {
                    case EXPLOSION_2: {
                        return true;
                    }
                }
                return false;
            }
            case 23: {
                switch (effectType) {
                    case EXPLOSION_3: {
                        return true;
                    }
                }
                return false;
            }
            case 24: {
                switch (effectType) {
                    case FIREBALL_SMALL: {
                        return true;
                    }
                }
                return false;
            }
            case 25: {
                switch (effectType) {
                    case FIRE_CIRCLE_TORNADO: {
                        return true;
                    }
                }
                return false;
            }
            case 26: {
                switch (effectType) {
                    case FIRE_EXPLOSION_1: {
                        return true;
                    }
                }
                return false;
            }
            case 27: {
                switch (effectType) {
                    case GATHER_GATHER: {
                        return true;
                    }
                }
                return false;
            }
            case 28: {
                switch (effectType) {
                    case GLINT: {
                        return true;
                    }
                }
                return false;
            }
        }
        switch (effectType) {
            case GUNK_SPIT: 
            case GUNK_INK: {
                return true;
            }
        }
        return false;
    }

    /**
     * Throws one sprite along a curved path from the top of source to the target's top-right
     * corner, then calls back.
     */
    public void spawnThrow(BattleActor source, BattleActor target, ItemEvent effectEvent, boolean playSound, ActionListener callback) {
        float targetX = target.getRightBound();
        float targetY = target.getTopBound();
        // Sides -1 and -4 throw from the right edge of the body; every other side throws from the
        // left edge.
        float startX = source.getSide() != -1 && source.getSide() != -4 ? source.getLeftBound() : source.getLeftBound() + source.getBodyWidth();
        float startY = source.getTopBound();
        BattleEffect poundEffect = BattleEffect.findHandler(EffectType.POUND);
        // Only GUNK_INK chains a POUND effect after the throw by wrapping callback; every other
        // type calls callback directly.
        ActionListener eventHandler = this.battleInfo.effectType == EffectType.GUNK_INK ? new DelayedEffectCallback(this, callback, poundEffect, startX, startY, targetX, targetY, effectEvent, 1) : callback;
        float delay = this.battleInfo.delay;
        Color tint = this.battleInfo.tint;
        AnimatedSprite throwSprite = (AnimatedSprite) this.spritePool.obtain();
        // A pooled sprite may come back mid-animation or hidden, so frame and visibility are reset
        // before reuse.
        throwSprite.currentFrame = 0;
        throwSprite.setVisible(true);
        throwSprite.setScaleCenter(0.0f, 0.0f);
        throwSprite.setScale(delay);
        // Unlike spawnGather and spawnGlint, the tint is set with no null check.
        throwSprite.setColor(tint);
        // Cycles frames 0 to 2 at a scaled 175 ms for the whole flight; Integer.MAX_VALUE loops
        // keep it going until the sprite is reset.
        throwSprite.animateFrames(BattleParameter.scaleLongValue(175L), new int[]{0, 1, 2}, Integer.MAX_VALUE, null);
        if (!throwSprite.hasParent()) {
            effectEvent.attachChild(throwSprite);
        }
        if (playSound) {
            BattleEffect.playEffectMusic(GameEffectType.THROW_02);
        }
        MovePath path = EffectHelper.createSequenceWithOffset(startX, startY, 2);
        // Aims the sprite's centre at the target corner by taking off half its scaled size.
        path.addPoint(targetX - throwSprite.getWidth() * 0.5f, targetY - throwSprite.getHeight() * 0.5f);
        ActorEffectCallback arcEffect = new ActorEffectCallback(this, eventHandler, playSound, throwSprite);
        EaseFunction ease = EaseFunction.getInstance();
        // Flight time is a fixed 0.35 s, not passed through BattleParameter.scaleValue like the
        // other timings here.
        throwSprite.registerEntityModifier(new MoveAction(0.35f, path, arcEffect, null, ease));
    }
}
