package app.battle.effect;

import app.cutscene.CutsceneAction;
import app.stage.handlers.MultiActionCallback;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import layer.BattleLayer;
import app.action.EventCallbackAdapter;
import modifier.AlphaEffect;
import modifier.DelayModifier;
import modifier.EffectModifier;
import modifier.ParallelEffect;
import modifier.ScaleModifier;
import modifier.SequenceEffect;
import app.ui.ArcEffect;
import scene.ItemEvent;
import sprite.AnimatedSprite;
import texture.SpriteFrame;

public final class BattleEffects extends BattleEffect {
    // Arrow slot order per arrow configuration; each slot picks an offset in scatterArrows.
    public static final int[][] ARC_ORDER = {
            {0, 6, 7},
            {0, 4, 6, 7, 5},
            {0, 4, 2, 6, 1, 7, 3, 5}
    };
    public final int variant;
    public BattleLayer battleLayer;
    public DamageTextPool spritePool;
    public SpriteFrame layout;

    /**
     * This spawns one pooled arrow sprite per slot in ARC_ORDER[config.arrowKind]. Each arrow
     * fades and scales in at its slot offset and then waits its stagger delay. After that,
     * MultiStrikeEffectAction carries it to the target, with slot index and mode 1.
     */
    public void scatterArrows(float startX, float startY, float targetX, float targetY, ItemEvent parent,
                              boolean playSound, ActionListener callback) {
        ActionListener cb = bindEffect(EffectType.SPIRIT_ARROW_2, target,
                true, true, true, true, (GameEffectType) null,
                playSound, callback, true, true);
        int index = 0;

        // The loop has one exit: the index reaching the length of the ARC_ORDER row chosen by
        // config.arrowKind. arrowKind is read again on each pass, so it must stay within 0–2 while
        // this runs, or the row lookup throws.
        while(true) {
            int kind = config.arrowKind;
            int[][] orderTable = ARC_ORDER;
            if (index >= orderTable[kind].length) {
                return;
            }

            // Pooled sprites may still be attached from an earlier use. The parent check keeps a
            // sprite from being attached twice.
            AnimatedSprite sprite = (AnimatedSprite)spritePool.obtain();
            if (!sprite.hasParent()) {
                parent.attachChild(sprite);
            }

            sprite.setBlendFunction(770,771);

            sprite.setPivot(20.0F, 30.0F);
            sprite.setAlpha(0.0F);
            sprite.setScale(config.arrowScale);
            sprite.setColor(config.arrowColor);
            // Frames 0–3 loop with a count of Integer.MAX_VALUE, so the sprite keeps animating
            // until a modifier or the finish action stops it.
            sprite.animate(BattleParameter.scaleLongValue(100L), new int[]{0, 1, 2, 3}, Integer.MAX_VALUE, null);
            float offsetX;
            float offsetY;
            // Each slot code 0–3 shifts the arrow by one full sprite width straight up, down, left
            // or right. Codes 4–7 are diagonals at 0.75 of the width on both axes. Any other code
            // leaves the arrow at the start point. Both axes use getWidth(), not getHeight(), so
            // vertical offsets follow the sprite's width.
            switch(orderTable[config.arrowKind][index]) {
                case 0:
                    offsetY = -sprite.getWidth();
                    offsetX = 0.0F;
                    break;
                case 1:
                    offsetY = sprite.getWidth();
                    offsetX = 0.0F;
                    break;
                case 2:
                    offsetX = -sprite.getWidth();
                    offsetY = 0.0F;
                    break;
                case 3:
                    offsetX = sprite.getWidth();
                    offsetY = 0.0F;
                    break;
                case 4:
                    offsetY = -sprite.getWidth() * 0.75F;
                    offsetX = -sprite.getWidth() * 0.75F;
                    break;
                case 5:
                    offsetY = -sprite.getWidth() * 0.75F;
                    offsetX = sprite.getWidth() * 0.75F;
                    break;
                case 6:
                    offsetY = sprite.getWidth() * 0.75F;
                    offsetX = -sprite.getWidth() * 0.75F;
                    break;
                case 7:
                    offsetY = sprite.getWidth() * 0.75F;
                    offsetX = sprite.getWidth() * 0.75F;
                    break;
                default:
                    offsetX = 0.0F;
                    offsetY = 0.0F;
            }

            // The 20 units of horizontal pivot are scaled by arrowScale so the sprite's pivot
            // lands on startX. Vertically, the sprite is centered on startY by its own height.
            float posX = startX - 20.0F * config.arrowScale + offsetX;
            float posY = startY - sprite.getHeight() * 0.5F + offsetY;
            // The arrows are spread evenly over 1.5 time units after a 0.8 base. For the
            // five-arrow row, index 2 gives 1.5 / 5 * 2 + 0.8 = 1.4. The divisor is the row
            // length, so the last arrow always starts just under 2.3.
            float delayBase = 1.5F / orderTable[config.arrowKind].length * index + 0.8F;
            float delay = BattleParameter.scaleValue(delayBase, false);
            // When sound is on, the arrow sound plays once per arrow, not once per volley.
            if (playSound) {
                BattleEffect.playEffectMusic(GameEffectType.SPIRIT_ARROW);
            }

            // The scale set above is overwritten with 0 here, so the appear ScaleModifier grows
            // the arrow from nothing up to arrowScale.
            sprite.setScale(0.0F);
            sprite.setPosition(posX, posY);
            MultiStrikeEffectAction finishAction = new MultiStrikeEffectAction(this, sprite, playSound, targetY, posY, targetX, posX, index, cb, targetX, 1);
            EffectModifier[] appear = new EffectModifier[]{
                    new AlphaEffect(BattleParameter.scaleValue(0.5F, false), 0.0F, 0.8F, 0),
                    new ScaleModifier(BattleParameter.scaleValue(0.5F, false), 0.0F, config.arrowScale)
            };
            EffectModifier[] steps = new EffectModifier[]{
                    new SequenceEffect(null, appear),
                    new DelayModifier(delay)
            };
            // The finish action is handed to the outer ParallelEffect, so it fires once the appear
            // sequence and the delay are both done. The longer of the two sets the launch time.
            sprite.addModifier(new ParallelEffect(null, finishAction, steps));
            ++index;
        }
    }

    @Override
    public final void reset() {
        // Every variant disposes the layer and clears the field. In variant 22 the field is
        // cleared even when it was already null, and the end state is the same.
        switch(this.variant) {
            case 0:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 1:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 2:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 3:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 4:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 5:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 6:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 7:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 8:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 9:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 10:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 11:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 12:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 13:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 14:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 15:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 16:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 17:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 18:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 19:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 20:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 21:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 22:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                }
                this.battleLayer = null;
                break;
            case 23:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 24:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 25:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 26:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 27:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            case 28:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
                break;
            default:
                if(this.battleLayer != null) {
                    this.battleLayer.dispose();
                    this.battleLayer = null;
                }
        }
    }

    /**
     * This launches config.arrowKind arrows in a fan: one at the front, then an inner pair, then
     * an outer pair. It passes mode 0 to MultiStrikeEffectAction.
     */
    public void fanArrows(float originX, float originY, float targetX, float targetY, ItemEvent parent,
                          boolean playSound, ActionListener callback) {
        ActionListener cb = bindEffect(EffectType.SPIRIT_ARROW, target,
                true, true, true, true, (GameEffectType) null,
                playSound, callback, true, true);

        // Here arrowKind is used as a count, not a row index. Only i from 0 to 4 get distinct
        // offsets. Any arrows beyond that stack at the origin with no delay.
        for(int i = 0; i < config.arrowKind; ++i) {
            AnimatedSprite spr = (AnimatedSprite)spritePool.obtain();
            if (!spr.hasParent()) {
                parent.attachChild(spr);
            }

            spr.setBlendFunction(770,771);
            spr.setPivot(20.0F, 30.0F);
            spr.setAlpha(0.0F);
            spr.setScale(config.arrowScale);
            spr.setColor(config.arrowColor);
            spr.animate(BattleParameter.scaleLongValue(100L), new int[]{0, 1, 2, 3}, Integer.MAX_VALUE, null);
            final float offsetX, offsetY;
            switch(i) {
                case 0:
                    offsetX = 0.0F;
                    offsetY = -spr.getHeight() * 0.75F;
                    break;
                case 1:
                    // The inner pair sits 0.325 of the width to each side and a quarter height
                    // below. The outer pair sits 0.75 to each side and 0.75 height below.
                    offsetX = -spr.getWidth() * 0.325F;
                    offsetY = spr.getHeight() * 0.25F;
                    break;
                case 2:
                    offsetX = spr.getWidth() * 0.325F;
                    offsetY = spr.getHeight() * 0.25F;
                    break;
                case 3:
                    offsetX = -spr.getWidth() * 0.75F;
                    offsetY = spr.getHeight() * 0.75F;
                    break;
                case 4:
                    offsetX = spr.getWidth() * 0.75F;
                    offsetY = spr.getHeight() * 0.75F;
                    break;
                default:
                    offsetX = 0.0F;
                    offsetY = 0.0F;
                    break;
            }

            float startX = originX - 20.0F * config.arrowScale + offsetX;
            float startY = originY - spr.getHeight() * 0.5F + offsetY;
            // The front arrow leaves first, then the inner pair, then the outer pair.
            float dt;
            // i is never negative, so i + 0.8 is never 0 and this branch is always taken. The
            // delay depends only on the slot: 0 for the front, 0.35 for the inner pair, 0.7 for
            // the outer pair.
            if (i + 0.8f != 0.0f) {
                if (i == 1 || i == 2) {
                    dt = 0.35f;
                } else if (i == 3 || i == 4) {
                    dt = 0.7f;
                } else {
                    dt = 0.0f;
                }
            } else {
                dt = 0.0f;
            }

            final float delay = BattleParameter.scaleValue(dt, false);
            if (playSound) {
                BattleEffect.playEffectMusic(GameEffectType.SPIRIT_ARROW);
            }

            spr.setScale(0.0F);
            spr.setPosition(startX, startY);
            MultiStrikeEffectAction finishAction = new MultiStrikeEffectAction(this, spr, playSound, targetY, startY, targetX, startX, i, cb, targetX, 0);
            EffectModifier[] appear = new EffectModifier[]{
                    new AlphaEffect(BattleParameter.scaleValue(0.5F, false), 0.0F, 0.8F, 0),
                    new ScaleModifier(BattleParameter.scaleValue(0.5F, false), 0.0F, config.arrowScale)
            };
            EffectModifier[] actionArrays = new EffectModifier[]{
                    new SequenceEffect(null, appear),
                    new DelayModifier(delay)
            };
            spr.addModifier(new ParallelEffect(null, finishAction, actionArrays));
        }

    }

    @Override
    public final void release() {
        // Variants differ here. Some only recycle pooled sprites, while others also drop the pool
        // so it cannot be reused. Most branches test battleLayer but then call spritePool, so they
        // assume the pool is non-null whenever the layer is. Variants 20–23 and 26 test the pool
        // itself.
        switch(this.variant) {
            case 0:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                }
                break;
            case 1:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                }
                break;
            case 2:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                }
                break;
            case 3:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                }
                break;
            case 4:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                    this.spritePool = null;
                }
                break;
            case 5:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                    this.spritePool = null;
                }
                break;
            case 6:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                    this.spritePool = null;
                }
                break;
            case 7:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                    this.spritePool = null;
                }
                break;
            case 8:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                    this.spritePool = null;
                }
                break;
            case 9:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                }
                break;
            case 10:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                    this.spritePool = null;
                }
                break;
            case 11:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                }
                break;
            case 12:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                }
                break;
            case 13:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                }
                break;
            case 14:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                }
                break;
            case 15:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                    this.spritePool = null;
                }
                break;
            case 16:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                    this.spritePool = null;
                }
                break;
            case 17:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                    this.spritePool = null;
                }
                break;
            case 18:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                    this.spritePool = null;
                }
                break;
            case 19:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                }
                break;
            case 20:
                if(this.spritePool != null) {
                    this.spritePool.recycleAll();
                }
                break;
            case 21:
                if(this.spritePool != null) {
                    this.spritePool.recycleAll();
                }
                break;
            case 22:
                if(this.spritePool != null) {
                    this.spritePool.recycleAll();
                }
                break;
            case 23:
                if(this.spritePool != null) {
                    this.spritePool.recycleAll();
                }
                break;
            case 24:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                    this.spritePool = null;
                }
                break;
            case 25:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                    this.spritePool = null;
                }
                break;
            case 26:
                if(this.spritePool != null) {
                    this.spritePool.recycleAll();
                }
                break;
            case 27:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                    this.spritePool = null;
                }
                break;
            case 28:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                }
                break;
            default:
                if(this.battleLayer != null) {
                    this.spritePool.recycleAll();
                }
        }
    }

    /**
     * Thirty particles arc from start to target with random delays, sizes and curve angles. The
     * completion callback is tied to a fixed timer on the parent, not to the particles. It fires
     * 1.3 scaled units after the call, even if the delayed particles are still in flight.
     */
    public void seedAbsorbBurst(float startX, float startY, float targetX, float targetY, ItemEvent parent, boolean playSound, ActionListener callback) {
        ActionListener cb = bindEffect(EffectType.SEED_ABSORB, actor, true, true, true, true, GameEffectType.ABSORB, playSound, callback, true, true);

        for(int i = 0; i < 30; ++i) {
            AnimatedSprite spr = ((AnimatedSprite) spritePool.obtain());
            spr.setBlendFunction(770,771);
            spr.setColor(config.arrowColor);
            spr.setAlpha(0.0F);
            spr.variantIndex = CommonUtils.randomRange(0, 2);


            if (!spr.hasParent()) {
                parent.attachChild(spr);
            }

            // This gives a random peak scale of 0.3 to 1.1 in steps of 0.1, assuming randomRange
            // is inclusive.
            float distance = CommonUtils.randomRange(3, 12) * 0.1F;
            float val = (Math.abs(targetX - startX) / 300.0F);
            // The arc angle narrows as the horizontal gap grows and is clamped at 45. A gap of 0
            // gives 90, and a gap of 300 gives 90 − 85.5 = 4.5, which is then raised to 45. The
            // clamp applies before the ±10 random offset, so the final angle can drop to 35.
            float scaled = 90.0f - (85.5f * val);
            float randomAngleOffset = 10 - CommonUtils.randomRange(0, 20);
            float normalizedAngle = (scaled < 45.0f) ? 45.0f : scaled;
            float finalAngle = randomAngleOffset + normalizedAngle;
            MultiActionCallback cbS = new MultiActionCallback(16, this, spr);
            EffectModifier[] mods = new EffectModifier[]{
                    new AlphaEffect(BattleParameter.scaleValue(0.2F, false), 0.0F, 0.4F, 0),
                    new DelayModifier(BattleParameter.scaleValue(0.9F, false)),
                    new AlphaEffect(BattleParameter.scaleValue(0.2F, false), 0.4F, 0.0F, 0)
            };
            ParallelEffect highlightEffect = new ParallelEffect(null, null, mods);
            EffectModifier[] moment = new EffectModifier[]{
                    new ScaleModifier(BattleParameter.scaleValue(0.4F, false), 0.0F, distance),
                    new DelayModifier(BattleParameter.scaleValue(0.5F, false)),
                    new AlphaEffect(BattleParameter.scaleValue(0.4F, false), distance, 0.0F, 0)
            };
            ParallelEffect scalePulse = new ParallelEffect(null, null, moment);
            EffectModifier[] traj = new EffectModifier[]{
                    highlightEffect,
                    scalePulse,
                    new ArcEffect(BattleParameter.scaleValue(1.3F, false), startX, startY, targetX, targetY, finalAngle, null)
            };
            EffectModifier[] seq = new EffectModifier[]{
                    new DelayModifier((0.01F + BattleParameter.scaleValue(CommonUtils.randomRange(0, 100) * 0.01F, false))),
                    new SequenceEffect(null, traj)
            };
            // MultiActionCallback with code 16 runs when the particle's delay and trajectory are
            // both finished.
            spr.addModifier(new ParallelEffect(null, cbS, seq));
        }

        float duration = BattleParameter.scaleValue(1.3F, false);
        parent.addModifier(new DelayModifier(duration, new EventCallbackAdapter(7, cb)));
    }

    /**
     * This stretches one pooled beam sprite between the two points and plays frames 0–3 four
     * times. It plays them reversed when the target is to the left. The CutsceneAction then
     * finishes the effect through cb.
     */
    public void absorbBeam(float startX, float startY, float targetX, float targetY, ItemEvent parent, boolean playSound, ActionListener callback) {
        ActionListener cb = this.bindEffect(EffectType.ABSORB, target, true, true, true, true, GameEffectType.ABSORB, playSound, callback, true, true);
        AnimatedSprite spr = ((AnimatedSprite)this.spritePool.obtain());
        spr.setPivot(0.0F, 0.0F);
        float dy = Math.abs(startY - targetY);
        float dx = Math.abs(startX - targetX);
        // The beam's length is the straight-line distance. If start and target coincide, distance
        // is 0, and both dx/distance and the x scale are undefined.
        float distance = (float)Math.sqrt(dy * dy + dx * dx);
        // The x scale is set so the sprite's width spans the distance, measured against the layout
        // frame's width. For example, a layout width of 100 and a distance of 250 give a scale of
        // 2.5.
        spr.setScaleX(distance / layout.getWidth());
        spr.setScaleY(2.0F);
        int[] flipIndices;
        // The sprite is placed by centering its width and height on the box between the two
        // points, offset from whichever point is smaller on each axis. It is then rotated around
        // pivot (0,0).
        spr.setPosition((float) (targetX < startX ? (dx - spr.getWidth()) / 2.0F + targetX : startX + (dx - spr.getWidth()) / 2.0F), (float) (targetY < startY ? (dy - spr.getHeight()) / 2.0F + targetY : (dy - spr.getHeight()) / 2.0F + startY));
        // acos(dx/distance) gives the unsigned angle from horizontal, 0 to 90 degrees. Target-left
        // subtracts it from 360, and target-right from 180. The vertical direction is not used.
        if (targetX < startX) {
            flipIndices = new int[]{3, 2, 1, 0};
            spr.setRotation((float) 360.0f - (float) Math.toDegrees(Math.acos(dx/distance)));
        } else {
            flipIndices = new int[]{0, 1, 2, 3};
            spr.setRotation((float) 180.0f - (float) Math.toDegrees(Math.acos(dx/distance)));
        }
        spr.setBlendFunction(770, 771);
        spr.setColor(config.arrowColor);
        spr.setAlpha(0.4F);
        if (!spr.hasParent()) {
            parent.attachChild(spr);
        }
        spr.animate(BattleParameter.scaleLongValue(50L), flipIndices, 4, new CutsceneAction(this, cb, spr, 2));
    }

    public void attackCone(float tx, float ty, ActionListener callback, ItemEvent parent, boolean playSound) {
        ActionListener cb = this.bindEffect(EffectType.ATTACKCONE1_1, target, true, true, true, true, GameEffectType.ATK_CONE01, playSound, callback, true, true);
        // The projectile aim point is lifted by 2.5 layout heights above ty. The count comes from
        // config.projectileCount, with a 0.2 spacing.
        this.spawnProjectile(config.projectileCount, 0.2f, parent, tx, (float) (ty - 2.5f * this.layout.getHeight()), cb);
    }
}
