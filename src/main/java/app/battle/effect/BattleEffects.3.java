package app.battle.effect;

import actions.DelayedAction;
import callbacks.ShotCallback;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.actor.MusicEffectEventHandler;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import ease.EaseFunction;
import events.ItemEvent;
import holders.SpriteHolder;
import layer.BattleLayer;
import modifiers.AlphaEffect;
import modifiers.DelayModifier;
import modifiers.EffectModifier;
import motion.MoveAction;
import modifiers.ParallelEffect;
import motion.MovePath;
import modifiers.ScaleModifier;
import modifiers.SequenceEffect;
import org.andengine.util.color.Color;
import particles.ParticleSequence;
import paths.PathFactory;
import size.ActorSize;
import sprites.BattleSprite;
import app.event.GameUtils;

public final class BattleEffects extends BattleEffect 
{
    public static final int[][] ARC_ORDER = { { 0, 6, 7 }, { 0, 4, 6, 7, 5 }, { 0, 4, 2, 6, 1, 7, 3, 5 } };
    public BattleLayer battleLayer;
    public ActorSize layout;
    public DamageTextPool spritePool;

    public void playEnergyBallCharge(final BattleActor sender, final BattleActor target, final ItemEvent effectEvent, final ActionListener action) {
        final float targetDx = target.getRightBound();
        final float targetDy = target.getTopBound();
        // sides -1 and -4 start the charge at getLeftBound() + getWidth()
        final float senderX = (sender.getSide() != -1 && sender.getSide() != -4) ? sender.getRightBound() : (sender.getLeftBound() + sender.getWidth());
        final float senderY = sender.getTopBound();
        final BattleEffect poundHandler = BattleEffect.findHandler(EffectType.POUND);
        // The chained ChargeFinishAction runs only when this effect is ENERGYBALL_CHARGE. Any
        // other type hands the caller's action straight to the charge callback.
        final ActionListener finalAction = (this.battleInfo.effectType != EffectType.ENERGYBALL_CHARGE) ? action
                : new ChargeFinishAction(this, action, poundHandler, senderX, senderY, targetDx, targetDy, effectEvent, 0);
        final float actionTime = battleInfo.delay;
        final Color color = battleInfo.tint;
        final BattleSprite sprite = (BattleSprite) this.spritePool.obtain();
        sprite.setTileIndex(0);
        sprite.setVisible(true);
        // This scale is overwritten by minScale a few lines below. Only the later value is in
        // effect when the modifiers start.
        sprite.setScale(actionTime);
        sprite.setColor(color);
        // 770 and 771 are the OpenGL constants GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, which give
        // standard alpha blending so the setAlpha value shows.
        sprite.setBlendFunction(770, 771);
        sprite.setAlpha(0.9f);
        // Pooled sprites may already belong to a parent, and attaching one twice would be an
        // error. They are attached only when they have no parent.
        if (!sprite.hasParent()) {
            effectEvent.attachChild(sprite);
        }
        sprite.setPosition(senderX - sprite.getWidth() * 0.5f, senderY - sprite.getHeight() * 0.5f);
        // The charge pulses through fractions of battleInfo.delay, each modifier starting where
        // the last ended. With delay 1.0 the steps are 0.35, 0.65, 0.55, 0.85, 0.75, 0.95, 0.85
        // and finally 1.0.
        final float minScale = 0.35f * actionTime;
        sprite.setScale(minScale);
        final ActionListener callback = new EnergyBallChargeAction(this, finalAction, sprite, actionTime);
        final float expScale = actionTime * 0.65f;
        final EffectModifier chargeMod = new ScaleModifier(BattleParameter.scaleValue(0.2f, false), minScale, expScale, minScale, expScale, null, EaseFunction.sineOut(), 1);
        final float contrScale = actionTime * 0.55f;
        final EffectModifier chargeMod2 = new ScaleModifier(BattleParameter.scaleValue(0.4f, false), expScale, contrScale, expScale, contrScale, null, EaseFunction.sineOut(), 1);
        final float explodeScale = 0.85f * actionTime;
        final EffectModifier chargeMod3 = new ScaleModifier(BattleParameter.scaleValue(0.2f, false), contrScale, explodeScale, contrScale, explodeScale, null, EaseFunction.sineOut(), 1);
        final float shrinkScale = actionTime * 0.75f;
        final EffectModifier chargeMod4 = new ScaleModifier(BattleParameter.scaleValue(0.4f, false), explodeScale, shrinkScale, explodeScale, shrinkScale, null, EaseFunction.sineOut(), 1);
        final float peakScale = actionTime * 0.95f;
        final EffectModifier chargeMod5 = new ScaleModifier(BattleParameter.scaleValue(0.2f, false), shrinkScale, peakScale, shrinkScale, peakScale, null, EaseFunction.sineOut(), 1);
        final EffectModifier chargeMod6 = new ScaleModifier(BattleParameter.scaleValue(0.4f, false), peakScale, explodeScale, peakScale, explodeScale, null, EaseFunction.sineOut(), 1);
        final EffectModifier chargeMod7 = new ScaleModifier(BattleParameter.scaleValue(0.2f, false), explodeScale, actionTime, explodeScale, actionTime, null, EaseFunction.sineOut(), 1);
        final EffectModifier chargeMod8 = new DelayModifier(BattleParameter.scaleValue(0.5f, false), new SpriteHolder(sprite, 5));

        final float speed = BattleParameter.scaleValue(0.3f, false);
        MovePath path;
        path = new MovePath(2);
        // The path starts at the sprite's current top-left corner and ends with the sprite centred
        // on the target's right and top bounds.
        path.addPoint(sprite.x, sprite.y);
        path.addPoint(targetDx - sprite.getWidth() * 0.5f, targetDy - sprite.getHeight() * 0.5f);

        final MoveAction projectileEffect = new MoveAction(speed, path, new MusicEffectEventHandler(this, 7), null, EaseFunction.sineOut());
        final EffectModifier[] modifiers = {
                chargeMod,
                chargeMod2,
                chargeMod3,
                chargeMod4,
                chargeMod5,
                chargeMod6,
                chargeMod7,
                chargeMod8,
                projectileEffect
        };
        // All charge, delay and move modifiers are registered in one ParallelEffect, and callback
        // fires once the whole group finishes.
        sprite.registerEntityModifier(new ParallelEffect(null, callback, modifiers));
    }

    public void playSparkle(final float x, final float y, final ItemEvent effectEvent, final ActionListener action) {
        final BattleSprite sprite = (BattleSprite) this.spritePool.obtain();
        // The sprite is centred on (x, y) at its final scale of delay * 2. With delay 1.0 and a
        // 64-wide layout, x is shifted left by 64.
        sprite.setPosition(x - this.layout.getWidth() * battleInfo.delay * 2.0f * 0.5f, y - this.layout.getHeight() * battleInfo.delay * 2.0f * 0.5f);
        // A scale centre of (0, 0) grows the sprite from its top-left corner. The position offset
        // above already accounts for the scaled size.
        sprite.setScaleCenter(0.0f, 0.0f);
        sprite.setScale(battleInfo.delay * 2.0f);
        if (!sprite.hasParent()) {
            effectEvent.attachChild(sprite);
        }
        sprite.animate(BattleParameter.scaleLongValue(100L), 0, new DelayedAction(this, action, sprite, 12));
    }

    public void playBielementExplosion(final float x, final float y, final ActionListener action, final ItemEvent effectEvent, final boolean immediate) {
        final ActionListener callback = createEffect(EffectType.EXPLOSION_BIELEMENT, this.target, true, true, true, true, GameEffectType.EXPLOSION_BIELEMENT, immediate, action, true, true);
        final BattleSprite sprite = (BattleSprite) this.spritePool.obtain();
        // The offset is one full layout width and height, which centres (x, y) only when the scale
        // is 2, that is when delay is 1.0.
        sprite.setPosition(x - this.layout.getWidth(), y - this.layout.getHeight());
        sprite.setScaleCenter(0.0f, 0.0f);
        sprite.setScale(battleInfo.delay * 2.0f);
        if (!sprite.hasParent()) {
            effectEvent.attachChild(sprite);
        }
        sprite.animate(BattleParameter.scaleLongValue(150L), 0, new DelayedAction(this, callback, sprite, 11));
    }

    public void playExplosion(final float x, final float y, final ActionListener action, final ItemEvent effectEvent, final boolean immediate) {
        final ActionListener callback = createEffect(EffectType.EXPLOSION_3, this.target, true, true, true, true, GameEffectType.EXPLOSION01, immediate, action, true, true);
        final BattleSprite sprite = (BattleSprite) this.spritePool.obtain();
        sprite.setPosition(com.google.android.gms.internal.ads.i_2.a(this.layout, 0.5f, x), y - this.layout.getHeight() * 0.5f);
        sprite.setScale(battleInfo.delay * 2.0f);
        if (!sprite.hasParent()) {
            effectEvent.attachChild(sprite);
        }
        sprite.animate(BattleParameter.scaleLongValue(100L), 0, new DelayedAction(this, callback, sprite, 14));
    }

    public void playFireExplosion(final float x, final float y, final ActionListener action, final ItemEvent effectEvent, final boolean immediate) {
        final ActionListener callback = createEffect(EffectType.FIRE_EXPLOSION_1, this.target, true, true, true, true, null, immediate, action, true, true);
        final BattleSprite sprite = (BattleSprite) this.spritePool.obtain();
        sprite.setPosition(x - this.layout.getWidth() * battleInfo.delay * 2.0f * 0.5f, y - this.layout.getHeight() * battleInfo.delay * 2.0f * 0.5f);
        sprite.setScaleCenter(0.0f, 0.0f);
        sprite.setScale(battleInfo.delay * 2.0f);
        sprite.setAlpha(0.85f);
        if (!sprite.hasParent()) {
            effectEvent.attachChild(sprite);
        }
        // The frames from 15 to 21 each appear twice, so the tail of the animation plays at half
        // speed.
        sprite.animateFrames(BattleParameter.scaleLongValue(50L), new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 15, 16, 16, 17, 17, 18, 18, 19, 19, 20, 20, 21, 21 }, 0, new ShotCallback(this, immediate, callback, sprite, 2));
    }

    public void playSmallExplosion(final float x, final float y, final ItemEvent effectEvent, final ActionListener action) {
        final ActionListener callback = createEffect(EffectType.EXPLOSION_2, this.target, true, true, true, true, null, false, action, true, true);
        final BattleSprite sprite = (BattleSprite) this.spritePool.obtain();
        // The scale is a fixed 2 rather than tied to delay. The offset is a full width left and
        // two heights up, so the explosion sits above (x, y).
        sprite.setPosition(x - this.layout.getWidth(), y - this.layout.getHeight() * 2.0f);
        sprite.setScaleCenter(0.0f, 0.0f);
        sprite.setScale(2.0f);
        if (!sprite.hasParent()) {
            effectEvent.attachChild(sprite);
        }
        sprite.animate(BattleParameter.scaleLongValue(75L), 0, new DelayedAction(this, callback, sprite, 13));
    }

    public void playFireballSmall(float offX, float offY, final float targetX, final float targetY, final ItemEvent effectEvent, final boolean immediate, final ActionListener action) {
        final ActionListener callback = createEffect(EffectType.FIREBALL_SMALL, this.target, true, true, true, true, GameEffectType.FIREBALL_1, immediate, action, false, true);
        final BattleSprite sprite = (BattleSprite) this.spritePool.obtain();               
        if (!sprite.hasParent()) {
            effectEvent.attachChild(sprite);
        }
        sprite.setBlendFunction(770, 771);
        sprite.setScaleCenter(0.0f, 0.0f);
        sprite.setScale(battleInfo.delay);
        // Integer.MAX_VALUE as the loop count keeps the frames cycling for the whole flight. The
        // sprite is ended by the modifier sequence, not by the animation.
        sprite.animateFrames(BattleParameter.scaleLongValue(50L), new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 }, Integer.MAX_VALUE, null);
        // The offsets are adjusted only after the sprite is attached, scaled and animated, so
        // getWidth and getHeight here are the sprite's own size. The start point is shifted one
        // full width left and half a height up.
        offX -= sprite.getWidth();
        offY -= sprite.getHeight() * 0.5f;
        // The target keeps its x but is centred vertically on the sprite, matching the offset
        // applied to offY above.
        final float targetOffY = targetY - sprite.getHeight() * 0.5f;
        // Math.atan only covers -90 to 90 degrees, so a target left of the start gets the same
        // angle as its mirror on the right. If targetX equals offX, the division gives an infinity
        // and atan returns plus or minus 90. If both differences are zero, the result is NaN.
        sprite.setRotation((float)Math.toDegrees(Math.atan((double) (targetOffY - offY) / (targetX - offX))));
        final ActionListener finalAction = new SequenceCallback(this, callback, sprite, 5);
        final AlphaEffect fadeInEffect = new AlphaEffect(BattleParameter.scaleValue(0.15f, false), 0.0f, 0.8f, 0);
        final DelayModifier delayMod = new DelayModifier(BattleParameter.scaleValue(0.5f, false));
        final AlphaEffect fadeOutEffect = new AlphaEffect(BattleParameter.scaleValue(0.15f, false), 0.8f, 0.0f, 0);
        // The fade-in, hold and fade-out are grouped in parallel, and the whole group is the first
        // step of the outer sequence. The move and the scale then run one after another.
        final ParallelEffect fadeEffect = new ParallelEffect(null, null, new EffectModifier[] { fadeInEffect, delayMod, fadeOutEffect });
        final float moveTime = BattleParameter.scaleValue(0.8f, false);
        final MovePath path = PathFactory.buildPath(offX, offY, targetX, targetOffY, 2);
        final MoveAction arcMod = new MoveAction(moveTime, path, EaseFunction.sineIn());
        final EffectModifier scaleMod = new ScaleModifier(BattleParameter.scaleValue(0.3f, false), 0.7f * battleInfo.delay, battleInfo.delay);
        final EffectModifier[] modifiers = {
                fadeEffect,
                arcMod,
                scaleMod
        };
        sprite.registerEntityModifier(new SequenceEffect(finalAction, modifiers));
    }

    public void playFireCircleTornado(final float x, final float y, final ActionListener action, final ItemEvent effectEvent, final boolean immediate) {
        final ActionListener callback = createEffect(EffectType.FIRE_CIRCLE_TORNADO, this.target, true, true, true, true, null, immediate, action, true, true);
        final int spriteCount = 7;
        final BattleSprite[] sprites = new BattleSprite[spriteCount];
        // layer starts at 1 and rises with i, so later sprites get a higher zIndex and draw on top
        // once sortChildren runs.
        int layer = 1;
        float yMod;
        for (int i = 0; i < spriteCount; layer++, ++i) {
            final BattleSprite sprite = (BattleSprite) this.spritePool.obtain();
            sprite.setScaleCenter(this.layout.getWidth() * 0.5f, this.layout.getHeight() * 0.5f);
            sprite.setScale(battleInfo.delay * 1.2f);
            sprite.setBlendFunction(770, 771);
            sprite.setRotationCenter(this.layout.getWidth() * 0.5f, this.layout.getHeight() * 0.5f);
            sprite.setRotation(45.0f);
            // Sprites start fully transparent, and each one's fade-in modifier raises alpha to
            // 0.7.
            sprite.setAlpha(0.0f);
            sprite.startAnimation(BattleParameter.scaleLongValue(25L));
            sprite.setFlippedHorizontal(false);
            if (!sprite.hasParent()) {
                effectEvent.attachChild(sprite);
            }
            yMod = (1 + i) * battleInfo.delay;
            // Each sprite is lifted by a multiple of delay times half its height. With delay 1.0
            // sprite 0 sits half a height up and sprite 6 sits three and a half heights up.
            sprite.setPosition(x - sprite.getWidth() * 0.5f, y - sprite.getHeight() * 0.5f * yMod);
            sprite.zIndex = layer;
            sprites[i] = sprite;
        }
        // Sorting must happen after every zIndex is set and every sprite is attached, or the
        // stacking order does not change.
        effectEvent.sortChildren();
        for (int j = 0; j < spriteCount; ++j) {
            final BattleSprite disp = sprites[j];
            final ActionListener spinFinish = new SpriteArrayCallback(this, j, sprites, callback, disp);
            final AlphaEffect fadeInEffect = new AlphaEffect(BattleParameter.scaleValue(0.6f, false), 0.0f, 0.7f, 0);
            final float heightTime = BattleParameter.scaleValue(0.8f, false);
            final float layer2 = j;
            // Each higher layer grows 0.4 more. With delay 1.0 the rise peaks at 1.6 for sprite 0
            // and at 4.0 for sprite 6.
            final float layerOffset = 0.4f * layer2;
            final EffectModifier height1Mod = new ScaleModifier(heightTime, 0.0f, battleInfo.delay * (layerOffset + 1.6f), new ParticleSequence(j, 1, callback));
            final SequenceEffect fadeInEffectEX = new SequenceEffect(null, new EffectModifier[] { fadeInEffect, height1Mod });
            final DelayModifier delayMod = new DelayModifier(BattleParameter.scaleValue(0.8f, false));
            final AlphaEffect fadeOutEffect = new AlphaEffect(BattleParameter.scaleValue(0.6f, false), 0.7f, 0.0f, 0);
            final float scaleTime = BattleParameter.scaleValue(0.8f, false);
            final float endScale = GameUtils.mulOffsetScale(layer2, 1.2f, 2.2f, battleInfo.delay);
            // The fade-out scale starts 0.4 below the rise peak of the same layer and moves to the
            // value from GameUtils.mulOffsetScale.
            final ScaleModifier scaleMod = new ScaleModifier(scaleTime, (layerOffset + 1.2f) * battleInfo.delay, endScale);
            final SequenceEffect fadeOutEffectEX = new SequenceEffect(null, new EffectModifier[] { fadeOutEffect, scaleMod });
            final EffectModifier[] modifiers = { fadeInEffectEX, delayMod, fadeOutEffectEX };
            disp.registerEntityModifier(new ParallelEffect(null, spinFinish, modifiers));
        }
    }

    public void playFireBurst(final float x, final float y, final ActionListener action, final ItemEvent effectEvent, final boolean immediate) {
        final int spriteCount = 8;
        final ActionListener callback = createEffect(EffectType.ELEMENTSMALL_FIREBURST_SINGLE, this.target, true, true, true, true, GameEffectType.FIRE_BURST, immediate, action, true, true);
        for (int j = 0; j < spriteCount; ++j) {
            final BattleSprite disp = (BattleSprite) this.spritePool.obtain();
            // Pooled sprites are reset and stripped of modifiers before reuse, so leftover state
            // from a previous effect cannot carry over.
            disp.reset();
            disp.clearModifiers();
            disp.setBlendFunction(770, 771);
            // A random horizontal flip varies the look of the eight flames.
            disp.setFlippedHorizontal(CommonUtils.randomBoolean());
            if (!disp.hasParent()) {
                effectEvent.attachChild(disp);
            }
            disp.animateFrames(BattleParameter.scaleLongValue(100L), getElementFrames(ElementType.FIRE, false), Integer.MAX_VALUE, null);
            // Each index gets a fixed offset from (x, y), which spreads the eight flames in a
            // loose cluster. An index outside 0 to 7 would keep the sprite's reset position.
            switch (j) {
                case 0: {
                    disp.setPosition(x, y);
                    break;
                }
                case 1: {
                    disp.setPosition(x + 20.0f, y + 30.0f);
                    break;
                }
                case 2: {
                    disp.setPosition(x - 20.0f, y + 40.0f);
                    break;
                }
                case 3: {
                    disp.setPosition(x + 15.0f, y - 25.0f);
                    break;
                }
                case 4: {
                    disp.setPosition(x - 20.0f, y - 30.0f);
                    break;
                }
                case 5: {
                    disp.setPosition(x + 40.0f, y + 40.0f);
                    break;
                }
                case 6: {
                    disp.setPosition(x - 40.0f, y - 30.0f);
                    break;
                }
                case 7: {
                    disp.setPosition(x - 30.0f, y + 40.0f);
                    break;
                }
            }
            final ActionListener finishCallback = new FireBurstCallback(this, callback, j, disp, 7);
            final AlphaEffect fadeInEffect = new AlphaEffect(BattleParameter.scaleValue(0.4f, false), 0.0f, 1.0f, 0);
            final DelayModifier delayMod = new DelayModifier(BattleParameter.scaleValue(0.6f, false));
            final float fadeOutTime = BattleParameter.scaleValue(0.3f, false);
            final AlphaEffect fadeOutEffect = new AlphaEffect(fadeOutTime, 1.0f, 0.0f, new SpriteHolder(this, disp), 0);
            final ParallelEffect fadeEffect = new ParallelEffect(null, null, new EffectModifier[] { fadeInEffect, delayMod, fadeOutEffect });
            final ScaleModifier scaleMod = new ScaleModifier(BattleParameter.scaleValue(0.6f, false), 0.0f, 2.0f);
            final EffectModifier[] modifiers = { fadeEffect, scaleMod };
            // The fade group runs first and the scale from 0 to 2 runs after it. finishCallback
            // receives the index j for each of the eight flames.
            disp.registerEntityModifier(new SequenceEffect(finishCallback, modifiers));
        }
    }
}
