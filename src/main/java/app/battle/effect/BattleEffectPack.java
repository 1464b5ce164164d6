/*
 * Plays one of three sets of two-layer battle effects, picked by variant: 0 is bubbles, 1 is hit
 * splashes and energy, and any other value is iron maiden. createSprites loads an upper and a
 * lower texture atlas for the variant, and setupScene then builds a sprite pool over each region.
 * handles says whether an effect type belongs to the set. playEffect takes explicit coordinates,
 * while playEffectOnTarget reads them from target and actor; both pass control to a spawn method.
 * Each spawn method takes sprites from the pools, tints them from battleInfo, attaches them and
 * registers modifier chains whose listeners carry the caller's completion callback and recycle the
 * sprites. At teardown, release has to run before reset, because release does nothing once reset
 * has cleared atlas.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.actor.ActionCallbackWrapper;
import app.battle.control.BattleScene;
import app.battle.control.BeamStartCallback;
import app.event.util.EasingFunction;
import app.event.util.SwayEasing;
import atlas.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import callbacks.SpriteStateListener;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ExplosionCallback;
import entity.Entity;
import entity.EventData;
import factory.TextureAtlasFactory;
import geometry.TiledTextureRegion;
import graphics.SpriteFactory;
import logging.ErrorLogger;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.ParallelModifier;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;
import resource.ResourceLoader;
import scene.SceneContext;
import sprite.AnimatedSprite;
import animation.AnimationListener;
import options.TextureOptions;

/**
 * battleInfo, target, actor, createEffect and createEffectForTypes are inherited from
 * BattleEffect. Every spawn method reads battleInfo.delay as a size or scale factor and colours
 * each sprite with battleInfo.tint, so both must be set before an effect is played.
 */
public final class BattleEffectPack extends BattleEffect {

    /**
     * Sizes both the particle array and the loop in spawnBubbleExplosion, whose switch holds
     * exactly ten offset cases (0 to 9). Raising this value would send the extra particles to the
     * default branch, which gives a zero offset.
     */
    private static final int BUBBLE_EXPLOSION_PARTICLE_COUNT = 10;
    /**
     * Number of bubbles in one bubble beam. Index 0 carries the start callback and index
     * MULTI_PARTICLE_COUNT - 1 carries the completion wrapper, so at least two are needed for
     * those to be different bubbles.
     */
    private static final int MULTI_PARTICLE_COUNT = 25;
    /**
     * Number of beam bubbles that share one launch delay, so bubbles leave in waves of this size.
     */
    private static final int MULTI_STEP_COUNT = 3;

    /**
     * Fixed at construction and checked by every overridden method: 0 selects the bubble set, 1
     * the hit splash and energy set, and any other int the iron maiden set through the default
     * branches.
     */
    public final int variant;

    /**
     * region is the upper layer and lowerRegion the lower layer. Both are assigned in
     * createSprites and used to build the pools in setupScene, so spawn methods that read their
     * sizes need createSprites to have run first.
     */
    public TiledTextureRegion lowerRegion;
    public TiledTextureRegion region;
    /**
     * Built in setupScene only when atlas is non-null, and disposed and nulled in release. Spawn
     * methods call obtain() on them with no null check.
     */
    public DamageTextPool lowerSpritePool;
    public DamageTextPool spritePool;
    /**
     * Both are created and loaded in createSprites and unloaded in reset. atlas also serves as the
     * flag that setupScene and release test before touching the pools.
     */
    public BuildableBitmapTextureAtlas lowerAtlas;
    public BuildableBitmapTextureAtlas atlas;

    /**
     * Stores the variant only. No textures or pools exist until createSprites and setupScene run.
     */
    public BattleEffectPack(int i) {
        this.variant = i;
    }

    /**
     * Plays seven frames, 0, 1, 2 and 3 and then 7, 8 and 9, so frames 4 to 6 are skipped. Each
     * frame lasts BattleParameter.scaleLongValue(100L), and the listener is handed to the sprite's
     * animate call. The three hit splash methods use it for both layers.
     */
    public static void animateSprite(AnimatedSprite sprite, AnimationListener animationListener) {
        sprite.animate(BattleParameter.scaleLongValue(100L), new int[]{0, 1, 2, 3, 7, 8, 9}, 0, animationListener);
    }

    /**
     * Ten particles burst from (x, y). Their travel distance scales with battleInfo.delay, which
     * here acts as a size factor. A BUBBLE_EXPLOSION_1 effect wraps the listener so the explosion
     * callback fires through it.
     */
    public void spawnBubbleExplosion(float x, float y, ActionListener actionListener, EventData eventData, boolean z) {
        // The wrap is chosen from battleInfo.effectType, not from the effect type passed to
        // playEffect. Another type stored there leaves the caller's listener unwrapped.
        EffectParams effectParams = this.battleInfo;
        if (effectParams.effectType == EffectType.BUBBLE_EXPLOSION_1) {
            actionListener = new ExplosionCallback(4, actionListener, this, z);
        }
        ActionListener actionListener2 = actionListener;
        // Read once and shared by every particle's end offset and scale range. For example,
        // sizeFactor 1.5 makes particle 0's offset (0, 240) and its scale run from 0.225 to 1.5.
        float sizeFactor = effectParams.delay;
        AnimatedSprite[] animatedSpriteArr = new AnimatedSprite[BUBBLE_EXPLOSION_PARTICLE_COUNT];
        // All particles come from lowerSpritePool and are placed relative to lowerRegion. Neither
        // spritePool nor region is used here.
        for (int i = 0; i < BUBBLE_EXPLOSION_PARTICLE_COUNT; i++) {
            animatedSpriteArr[i] = (AnimatedSprite) this.lowerSpritePool.obtain();
            // Sets the starting spot to one full lowerRegion width left of x and one full height
            // above y. Scaling then grows from the corner set on the next lines.
            animatedSpriteArr[i].setPosition(x - this.lowerRegion.getWidth(), y - this.lowerRegion.getHeight());
            animatedSpriteArr[i].setBlendFunction(770, 771);
            animatedSpriteArr[i].setScaleCenter(0.0f, 0.0f);
            animatedSpriteArr[i].setColor(this.battleInfo.tint);
            // An obtained sprite that still has a parent is not attached again. Otherwise it is
            // attached to eventData.
            if (!animatedSpriteArr[i].hasParent()) {
                eventData.attachChild(animatedSpriteArr[i]);
            }
            // end offset of each particle in the burst
            float offsetX;
            float offsetY;
            // Gives each index a fixed direction on a ring, and case 9 reuses offsetX so both axes
            // are 120 * sizeFactor. With sizeFactor 1, particle 1 gets (-100, 180).
            switch (i) {
                case 0:
                    offsetY = 160.0f * sizeFactor;
                    offsetX = 0.0f;
                    break;
                case 1:
                    offsetX = -100.0f * sizeFactor;
                    offsetY = 180.0f * sizeFactor;
                    break;
                case 2:
                    offsetX = -120.0f * sizeFactor;
                    offsetY = 120.0f * sizeFactor;
                    break;
                case 3:
                    offsetX = -160.0f * sizeFactor;
                    offsetY = 0.0f;
                    break;
                case 4:
                    offsetX = -180.0f * sizeFactor;
                    offsetY = -100.0f * sizeFactor;
                    break;
                case 5:
                    offsetX = -100.0f * sizeFactor;
                    offsetY = -180.0f * sizeFactor;
                    break;
                case 6:
                    offsetX = 120.0f * sizeFactor;
                    offsetY = -120.0f * sizeFactor;
                    break;
                case 7:
                    offsetX = 180.0f * sizeFactor;
                    offsetY = -100.0f * sizeFactor;
                    break;
                case 8:
                    offsetX = 160.0f * sizeFactor;
                    offsetY = 0.0f;
                    break;
                case 9:
                    offsetX = 120.0f * sizeFactor;
                    offsetY = offsetX;
                    break;
                // Only reached for indices outside 0 to 9, which the loop does not produce at the
                // current count. Such a particle would get no offset.
                default:
                    offsetX = 0.0f;
                    offsetY = offsetX;
                    break;
            }
            Entity entity = animatedSpriteArr[i];
            // SequenceCallback gets the whole array and the particle's index, so the group
            // listener of each particle can reach its siblings. It also receives the possibly
            // wrapped listener.
            SequenceCallback groupListener = new SequenceCallback(this, animatedSpriteArr, i, actionListener2, 1);
            Modifier[] modifierArr = new Modifier[4];
            // Alpha rises from 0 to 0.4 over 0.15, holds through a 0.3 delay whose
            // ThresholdStartCallback also gets the listener, array and index, and then falls back
            // to 0 over 0.25. That makes 0.7 before scaling.
            modifierArr[0] = new SequenceModifier(null, null, new Modifier[]{
                    new AlphaModifier(BattleParameter.scaleValue(0.15f, false), 0.0f, 0.4f, 0),
                    new DelayModifier(BattleParameter.scaleValue(0.3f, false), new ThresholdStartCallback(actionListener2, i, animatedSpriteArr, 0)),
                    new AlphaModifier(BattleParameter.scaleValue(0.25f, false), 0.4f, 0.0f, 0)});
            // A 0.45 delay whose StepCallback receives the array and index. It runs alongside the
            // alpha sequence, not after it.
            modifierArr[1] = new DelayModifier(BattleParameter.scaleValue(0.45f, false), new StepCallback(animatedSpriteArr, i, 0));
            // Scale grows over 0.4 from 15% to 100% of sizeFactor. With sizeFactor 2, that is from
            // 0.3 to 2.0.
            modifierArr[2] = new ScaleModifier(BattleParameter.scaleValue(0.4f, false), sizeFactor * 0.15f, sizeFactor * 1.0f);
            // The path runs from (x, y) to 80% of the case offset. For particle 1 with sizeFactor
            // 1, it ends at (x - 80, y + 144).
            MovePath path = new MovePath(2);
            path.addPoint(x + 0.0f, y + 0.0f);
            path.addPoint(offsetX * 0.8f + x, offsetY * 0.8f + y);
            // The move lasts 1.0 with sine-out easing, the longest child of this group. The alpha
            // sequence has already brought the particle back to 0 at 0.7.
            modifierArr[3] = new MoveAction(BattleParameter.scaleValue(1.0f, false), path, EasingFunction.sineOut());
            // All four modifiers run together under one ParallelModifier, which carries the
            // SequenceCallback as its listener.
            entity.registerEntityModifier(new ParallelModifier(groupListener, modifierArr));
        }
    }

    /**
     * rotation is in degrees. Callers pass 0 or 90. The upper and lower sprites share
     * position, rotation, tint and scale, so the two layers draw as one effect.
     */
    public void spawnEnergy(float x, float y, float rotation, EventData eventData, boolean z, ActionListener actionListener) {
        // The caller's listener is replaced by the one returned for the ENERGY_1 and
        // ENERGY_1_ROTATE pair. Only this wrapped listener is passed on to the upper sprite.
        actionListener = createEffectForTypes(new EffectType[]{EffectType.ENERGY_1, EffectType.ENERGY_1_ROTATE}, this.target, true, false, true, false, GameEffectType.HITSPLASH01_SINGLE, z, actionListener, true, true);
        // battleInfo.delay becomes a plain uniform scale for both layers here. No scale modifier
        // is used.
        float scale = this.battleInfo.delay;
        AnimatedSprite animatedSprite = (AnimatedSprite) this.spritePool.obtain();
        animatedSprite.setBlendFunction(770, 771);
        // The vertical anchor is half the region height above y, so the sprite's top edge sits at
        // y - height / 2.
        animatedSprite.setPosition(com.google.android.gms.internal.ads.i_2.a(this.region, 0.5f, x), y - (this.region.getHeight() * 0.5f));
        animatedSprite.setAlpha(0.7f);
        animatedSprite.setRotation(rotation);
        animatedSprite.setColor(this.battleInfo.tint);
        animatedSprite.setScale(scale);
        if (!animatedSprite.hasParent()) {
            eventData.attachChild(animatedSprite);
        }
        // Nineteen frames: 0 to 5, then 3, 4, 5 three more times, then 6 to 9. Each lasts
        // scaleLongValue(100L). The SplashAnimationListener is the only one on this effect that
        // holds the listener.
        animatedSprite.animate(BattleParameter.scaleLongValue(100L), new int[]{0, 1, 2, 3, 4, 5, 3, 4, 5, 3, 4, 5, 3, 4, 5, 6, 7, 8, 9}, 0,
                new SplashAnimationListener(0, animatedSprite, actionListener, this));
        // The lower layer comes from lowerSpritePool. Unlike the hit splash methods, this one is
        // attached to eventData rather than to the health bar layer.
        AnimatedSprite animatedSprite2 = (AnimatedSprite) this.lowerSpritePool.obtain();
        animatedSprite2.setBlendFunction(770, 771);
        // Copies the upper sprite's final position, so the upper sprite has to be placed first.
        animatedSprite2.setPosition(animatedSprite.x, animatedSprite.y);
        animatedSprite2.setAlpha(0.7f);
        animatedSprite2.setRotation(rotation);
        animatedSprite2.setColor(this.battleInfo.tint);
        animatedSprite2.setScale(scale);
        if (!animatedSprite2.hasParent()) {
            eventData.attachChild(animatedSprite2);
        }
        // Runs the same frame list as the upper layer. Its SplashRecycleListener holds the effect
        // and sprite but not the caller's listener, so completion is reported only through the
        // upper layer.
        animatedSprite2.animate(BattleParameter.scaleLongValue(100L), new int[]{0, 1, 2, 3, 4, 5, 3, 4, 5, 3, 4, 5, 3, 4, 5, 6, 7, 8, 9}, 0,
                new SplashRecycleListener(this, animatedSprite2, 1));
    }

    /**
     * Builds two upper and lower pairs. The first pair starts at once and the second after a 0.2
     * delay. Lower layers are attached under BattleScene.instance.healthBars, not eventData.
     */
    public void spawnHitSplashDouble(float x, float y, ActionListener actionListener, EventData eventData, boolean z) {
        EffectParams effectParams = this.battleInfo;
        ActionListener actionListener2;
        // The listener is wrapped in MultiHitCallback (index 0) only when battleInfo.effectType is
        // HIT_SPLASH_1_DOUBLE. Otherwise the caller's listener is used as is.
        if (effectParams.effectType == EffectType.HIT_SPLASH_1_DOUBLE) {
            actionListener2 = new MultiHitCallback(this, z, actionListener, 0);
        } else {
            actionListener2 = actionListener;
        }
        // Every layer grows to 1.5 times its base scale. With delay 1.2, each scale modifier runs
        // from 1.2 to 1.8 over 0.8.
        float scale = effectParams.delay;
        float startScale = scale * 1.0f;
        float endScale = scale * 1.5f;
        AnimatedSprite animatedSprite = (AnimatedSprite) this.spritePool.obtain();
        animatedSprite.setBlendFunction(770, 771);
        // The top edge goes one region height plus 5 above y, so the splash stands just above the
        // point given. playEffectOnTarget passes the target's bottom.
        animatedSprite.setPosition(com.google.android.gms.internal.ads.i_2.a(this.region, 0.5f, x), y - this.region.getHeight() - 5.0f);
        animatedSprite.setAlpha(0.7f);
        animatedSprite.setColor(this.battleInfo.tint);
        animatedSprite.setScale(scale);
        if (!animatedSprite.hasParent()) {
            eventData.attachChild(animatedSprite);
        }
        // Grow and fade run in parallel over 0.8. Alpha starts at 0.9 and goes to 0 with sine-out
        // easing, so the 0.7 set just above is replaced as soon as the modifier starts.
        animatedSprite.registerEntityModifier(new ParallelModifier(null, new Modifier[]{
                new ScaleModifier(BattleParameter.scaleValue(0.8f, false), startScale, endScale),
                new AlphaModifier(BattleParameter.scaleValue(0.8f, false), 0.9f, 0.0f, null, EasingFunction.sineOut(), 0)}));
        // The first upper sprite's SplashAnimationListener (index 2) receives the possibly wrapped
        // listener.
        animateSprite(animatedSprite, new SplashAnimationListener(2, animatedSprite, actionListener2, this));
        AnimatedSprite animatedSprite2 = (AnimatedSprite) this.lowerSpritePool.obtain();
        animatedSprite2.setBlendFunction(770, 771);
        animatedSprite2.setPosition(animatedSprite.x, animatedSprite.y);
        animatedSprite2.setAlpha(0.7f);
        animatedSprite2.setColor(this.battleInfo.tint);
        animatedSprite2.setScale(scale);
        // A lower layer is attached to the scene-wide health bar entity only when it has no
        // parent.
        if (!animatedSprite2.hasParent()) {
            BattleScene.instance.healthBars.attachChild(animatedSprite2);
        }
        animatedSprite2.registerEntityModifier(new ParallelModifier(null, new Modifier[]{
                new ScaleModifier(BattleParameter.scaleValue(0.8f, false), startScale, endScale),
                new AlphaModifier(BattleParameter.scaleValue(0.8f, false), 0.9f, 0.0f, null, EasingFunction.sineOut(), 0)}));
        // The lower layer recycles through SplashRecycleListener (index 3) and carries no caller
        // listener.
        animateSprite(animatedSprite2, new SplashRecycleListener(this, animatedSprite2, 3));
        // The second pair starts at the same position as the first, so the later splash overlaps
        // the first one instead of being offset.
        AnimatedSprite animatedSprite3 = (AnimatedSprite) this.spritePool.obtain();
        animatedSprite3.setBlendFunction(770, 771);
        animatedSprite3.setPosition(com.google.android.gms.internal.ads.i_2.a(this.region, 0.5f, x), y - this.region.getHeight() - 5.0f);
        animatedSprite3.setAlpha(0.7f);
        animatedSprite3.setColor(this.battleInfo.tint);
        animatedSprite3.setScale(scale);
        if (!animatedSprite3.hasParent()) {
            eventData.attachChild(animatedSprite3);
        }
        // No animate call is made for this sprite here. After 0.2, the delay's
        // SplashDelayListener, which holds the possibly wrapped listener, takes over. Then grow
        // and fade run in parallel like the first pair.
        animatedSprite3.registerEntityModifier(new SequenceModifier(null, null, new Modifier[]{
                new DelayModifier(BattleParameter.scaleValue(0.2f, false), new SplashDelayListener(1, animatedSprite3, actionListener2, this)),
                new ParallelModifier(null, new Modifier[]{
                        new ScaleModifier(BattleParameter.scaleValue(0.8f, false), startScale, endScale),
                        new AlphaModifier(BattleParameter.scaleValue(0.8f, false), 0.9f, 0.0f, null, EasingFunction.sineOut(), 0)})}));
        // The second lower layer copies the second upper sprite's position, so it must be placed
        // after animatedSprite3.
        AnimatedSprite animatedSprite4 = (AnimatedSprite) this.lowerSpritePool.obtain();
        animatedSprite4.setBlendFunction(770, 771);
        animatedSprite4.setPosition(animatedSprite3.x, animatedSprite3.y);
        animatedSprite4.setAlpha(0.7f);
        animatedSprite4.setColor(this.battleInfo.tint);
        animatedSprite4.setScale(scale);
        if (!animatedSprite4.hasParent()) {
            BattleScene.instance.healthBars.attachChild(animatedSprite4);
        }
        // Its 0.2 delay carries SplashShowListener index 3, the same index as the first lower
        // layer's recycle listener, and no caller listener.
        animatedSprite4.registerEntityModifier(new SequenceModifier(null, null, new Modifier[]{
                new DelayModifier(BattleParameter.scaleValue(0.2f, false), new SplashShowListener(this, animatedSprite4, 3)),
                new ParallelModifier(null, new Modifier[]{
                        new ScaleModifier(BattleParameter.scaleValue(0.8f, false), startScale, endScale),
                        new AlphaModifier(BattleParameter.scaleValue(0.8f, false), 0.9f, 0.0f, null, EasingFunction.sineOut(), 0)})}));
    }

    /**
     * A single upper and lower pair. It fades over 0.8 without scaling, while the frames play
     * through animateSprite.
     */
    public void spawnHitSplashSingle(float x, float y, ActionListener actionListener, EventData eventData, boolean z) {
        // createEffect is called with HIT_SPLASH_1 and HITSPLASH01_SINGLE. Its returned listener
        // replaces the caller's and goes only to the upper sprite's animation listener.
        ActionListener createEffect = createEffect(EffectType.HIT_SPLASH_1, this.target, true, true, true, false, GameEffectType.HITSPLASH01_SINGLE, z, actionListener, true, true);
        EffectParams effectParams = this.battleInfo;
        float scale = effectParams.delay;
        AnimatedSprite animatedSprite = (AnimatedSprite) this.spritePool.obtain();
        animatedSprite.setBlendFunction(770, 771);
        // Anchored like the other hit splashes, one region height plus 5 above y.
        animatedSprite.setPosition(com.google.android.gms.internal.ads.i_2.a(this.region, 0.5f, x), y - this.region.getHeight() - 5.0f);
        animatedSprite.setAlpha(0.7f);
        animatedSprite.setColor(this.battleInfo.tint);
        animatedSprite.setScale(scale);
        if (!animatedSprite.hasParent()) {
            eventData.attachChild(animatedSprite);
        }
        // Only alpha changes, from 0.9 to 0 over 0.8 with sine-out easing. Scale stays at
        // battleInfo.delay.
        animatedSprite.registerEntityModifier(new AlphaModifier(BattleParameter.scaleValue(0.8f, false), 0.9f, 0.0f, null, EasingFunction.sineOut(), 0));
        // SplashAnimationListener index 1 carries the listener from createEffect.
        animateSprite(animatedSprite, new SplashAnimationListener(1, animatedSprite, createEffect, this));
        AnimatedSprite animatedSprite2 = (AnimatedSprite) this.lowerSpritePool.obtain();
        animatedSprite2.setBlendFunction(770, 771);
        animatedSprite2.setPosition(animatedSprite.x, animatedSprite.y);
        animatedSprite2.setAlpha(0.7f);
        animatedSprite2.setColor(this.battleInfo.tint);
        animatedSprite2.setScale(scale);
        // The lower layer goes under the health bar entity when it has no parent, like the double
        // and triple splashes.
        if (!animatedSprite2.hasParent()) {
            BattleScene.instance.healthBars.attachChild(animatedSprite2);
        }
        animatedSprite2.registerEntityModifier(new AlphaModifier(BattleParameter.scaleValue(0.8f, false), 0.9f, 0.0f, null, EasingFunction.sineOut(), 0));
        // SplashRecycleListener index 2 handles the lower layer, and no caller listener is
        // attached to it.
        animateSprite(animatedSprite2, new SplashRecycleListener(this, animatedSprite2, 2));
    }

    /**
     * Builds three upper and lower pairs that start at 0, 0.2 and 0.4 before scaling. Each pair
     * grows from scale to 1.5 times scale while fading from 0.9 to 0 over 0.8.
     */
    public void spawnHitSplashTriple(float x, float y, ActionListener actionListener, EventData eventData, boolean z) {
        EffectParams effectParams = this.battleInfo;
        ActionListener actionListener2;
        // MultiHitCallback (index 1) wraps the listener only when battleInfo.effectType is
        // HIT_SPLASH_1_TRIPLE.
        if (effectParams.effectType == EffectType.HIT_SPLASH_1_TRIPLE) {
            actionListener2 = new MultiHitCallback(this, z, actionListener, 1);
        } else {
            actionListener2 = actionListener;
        }
        float scale = effectParams.delay;
        float startScale = scale * 1.0f;
        float endScale = scale * 1.5f;
        // First pair. Its upper sprite animates at once and gets the possibly wrapped listener
        // through SplashAnimationListener index 3.
        AnimatedSprite animatedSprite = (AnimatedSprite) this.spritePool.obtain();
        animatedSprite.setBlendFunction(770, 771);
        animatedSprite.setPosition(com.google.android.gms.internal.ads.i_2.a(this.region, 0.5f, x), y - this.region.getHeight() - 5.0f);
        animatedSprite.setAlpha(0.7f);
        animatedSprite.setColor(this.battleInfo.tint);
        animatedSprite.setScale(scale);
        if (!animatedSprite.hasParent()) {
            eventData.attachChild(animatedSprite);
        }
        animatedSprite.registerEntityModifier(new ParallelModifier(null, new Modifier[]{
                new ScaleModifier(BattleParameter.scaleValue(0.8f, false), startScale, endScale),
                new AlphaModifier(BattleParameter.scaleValue(0.8f, false), 0.9f, 0.0f, null, EasingFunction.sineOut(), 0)}));
        animateSprite(animatedSprite, new SplashAnimationListener(3, animatedSprite, actionListener2, this));
        AnimatedSprite animatedSprite2 = (AnimatedSprite) this.lowerSpritePool.obtain();
        animatedSprite2.setBlendFunction(770, 771);
        animatedSprite2.setPosition(animatedSprite.x, animatedSprite.y);
        animatedSprite2.setAlpha(0.7f);
        animatedSprite2.setColor(this.battleInfo.tint);
        animatedSprite2.setScale(scale);
        if (!animatedSprite2.hasParent()) {
            BattleScene.instance.healthBars.attachChild(animatedSprite2);
        }
        animatedSprite2.registerEntityModifier(new ParallelModifier(null, new Modifier[]{
                new ScaleModifier(BattleParameter.scaleValue(0.8f, false), startScale, endScale),
                new AlphaModifier(BattleParameter.scaleValue(0.8f, false), 0.9f, 0.0f, null, EasingFunction.sineOut(), 0)}));
        animateSprite(animatedSprite2, new SplashRecycleListener(this, animatedSprite2, 0));
        // Second pair, delayed 0.2. Neither of its sprites gets the caller's listener. Both delays
        // carry only SplashShowListener (indices 0 and 1).
        AnimatedSprite animatedSprite3 = (AnimatedSprite) this.spritePool.obtain();
        animatedSprite3.setBlendFunction(770, 771);
        animatedSprite3.setPosition(com.google.android.gms.internal.ads.i_2.a(this.region, 0.5f, x), y - this.region.getHeight() - 5.0f);
        animatedSprite3.setAlpha(0.7f);
        animatedSprite3.setColor(this.battleInfo.tint);
        animatedSprite3.setScale(scale);
        if (!animatedSprite3.hasParent()) {
            eventData.attachChild(animatedSprite3);
        }
        // Unlike the double splash, this second upper sprite's delay has a SplashShowListener, not
        // a SplashDelayListener.
        animatedSprite3.registerEntityModifier(new SequenceModifier(null, null, new Modifier[]{
                new DelayModifier(BattleParameter.scaleValue(0.2f, false), new SplashShowListener(this, animatedSprite3, 0)),
                new ParallelModifier(null, new Modifier[]{
                        new ScaleModifier(BattleParameter.scaleValue(0.8f, false), startScale, endScale),
                        new AlphaModifier(BattleParameter.scaleValue(0.8f, false), 0.9f, 0.0f, null, EasingFunction.sineOut(), 0)})}));
        AnimatedSprite animatedSprite4 = (AnimatedSprite) this.lowerSpritePool.obtain();
        animatedSprite4.setBlendFunction(770, 771);
        animatedSprite4.setPosition(animatedSprite3.x, animatedSprite3.y);
        animatedSprite4.setAlpha(0.7f);
        animatedSprite4.setColor(this.battleInfo.tint);
        animatedSprite4.setScale(scale);
        if (!animatedSprite4.hasParent()) {
            BattleScene.instance.healthBars.attachChild(animatedSprite4);
        }
        animatedSprite4.registerEntityModifier(new SequenceModifier(null, null, new Modifier[]{
                new DelayModifier(BattleParameter.scaleValue(0.2f, false), new SplashShowListener(this, animatedSprite4, 1)),
                new ParallelModifier(null, new Modifier[]{
                        new ScaleModifier(BattleParameter.scaleValue(0.8f, false), startScale, endScale),
                        new AlphaModifier(BattleParameter.scaleValue(0.8f, false), 0.9f, 0.0f, null, EasingFunction.sineOut(), 0)})}));
        // Third pair, delayed 0.4. Its upper sprite's SplashDelayListener (index 0) gets the
        // possibly wrapped listener again, so two sprites in this effect hold it.
        AnimatedSprite animatedSprite5 = (AnimatedSprite) this.spritePool.obtain();
        animatedSprite5.setBlendFunction(770, 771);
        animatedSprite5.setPosition(com.google.android.gms.internal.ads.i_2.a(this.region, 0.5f, x), y - this.region.getHeight() - 5.0f);
        animatedSprite5.setAlpha(0.7f);
        animatedSprite5.setColor(this.battleInfo.tint);
        animatedSprite5.setScale(scale);
        if (!animatedSprite5.hasParent()) {
            eventData.attachChild(animatedSprite5);
        }
        // The 0.4 delay comes before the same parallel grow and fade. With the 0.8 fade, this pair
        // ends last, at about 1.2 before scaling.
        animatedSprite5.registerEntityModifier(new SequenceModifier(null, null, new Modifier[]{
                new DelayModifier(BattleParameter.scaleValue(0.4f, false), new SplashDelayListener(0, animatedSprite5, actionListener2, this)),
                new ParallelModifier(null, new Modifier[]{
                        new ScaleModifier(BattleParameter.scaleValue(0.8f, false), startScale, endScale),
                        new AlphaModifier(BattleParameter.scaleValue(0.8f, false), 0.9f, 0.0f, null, EasingFunction.sineOut(), 0)})}));
        AnimatedSprite animatedSprite6 = (AnimatedSprite) this.lowerSpritePool.obtain();
        animatedSprite6.setBlendFunction(770, 771);
        animatedSprite6.setPosition(animatedSprite5.x, animatedSprite5.y);
        animatedSprite6.setAlpha(0.7f);
        animatedSprite6.setColor(this.battleInfo.tint);
        animatedSprite6.setScale(scale);
        if (!animatedSprite6.hasParent()) {
            BattleScene.instance.healthBars.attachChild(animatedSprite6);
        }
        // The last lower layer's delay uses SplashShowListener index 2, and its lower sibling in
        // the second pair uses index 1.
        animatedSprite6.registerEntityModifier(new SequenceModifier(null, null, new Modifier[]{
                new DelayModifier(BattleParameter.scaleValue(0.4f, false), new SplashShowListener(this, animatedSprite6, 2)),
                new ParallelModifier(null, new Modifier[]{
                        new ScaleModifier(BattleParameter.scaleValue(0.8f, false), startScale, endScale),
                        new AlphaModifier(BattleParameter.scaleValue(0.8f, false), 0.9f, 0.0f, null, EasingFunction.sineOut(), 0)})}));
    }

    /**
     * Both layers start invisible at twice the normal size, scaled from their corner. They are
     * anchored so the horizontal centre sits on x and 85% of the height sits above y.
     */
    public void spawnIronMaiden(float x, float y, ActionListener actionListener, EventData eventData, boolean z) {
        // The eighth argument is true here where the other spawners pass z, and no GameEffectType
        // is given. The caller's z is passed instead to the AttackCallback further down.
        ActionListener createEffect = createEffect(EffectType.IRON_MAIDEN, this.target, true, true, true, true, null, true, actionListener, true, true);
        AnimatedSprite animatedSprite = (AnimatedSprite) this.spritePool.obtain();
        animatedSprite.setBlendFunction(770, 771);
        animatedSprite.setSize(animatedSprite.getWidth(), animatedSprite.getHeight());
        // Both layers start on tile 0 and are not animated in this method. Frame changes are left
        // to the callbacks.
        animatedSprite.setCurrentTileIndex(0);
        animatedSprite.setAlpha(0.0f);
        animatedSprite.setScaleCenter(0.0f, 0.0f);
        // Scale 2 around the top-left corner, set to 0 and 0 just above, makes the drawn size
        // twice the region size, growing right and down from the position.
        animatedSprite.setScale(2.0f);
        animatedSprite.setPosition(x - (animatedSprite.getWidth() * 0.5f), y - (animatedSprite.getHeight() * 0.85f));
        if (!animatedSprite.hasParent()) {
            eventData.attachChild(animatedSprite);
        }
        AnimatedSprite animatedSprite2 = (AnimatedSprite) this.lowerSpritePool.obtain();
        animatedSprite2.setBlendFunction(770, 771);
        animatedSprite2.setSize(animatedSprite2.getWidth(), animatedSprite2.getHeight());
        animatedSprite2.setCurrentTileIndex(0);
        animatedSprite2.setAlpha(0.0f);
        animatedSprite2.setScaleCenter(0.0f, 0.0f);
        animatedSprite2.setScale(2.0f);
        // Copies the upper layer's position, so both layers draw in the same place.
        animatedSprite2.setPosition(animatedSprite.x, animatedSprite.y);
        if (!animatedSprite2.hasParent()) {
            BattleScene.instance.healthBars.attachChild(animatedSprite2);
        }
        // Only the lower layer's fade-in, 0 to 1 over 0.75, carries a listener. AttackCallback
        // receives both sprites, z and the listener from createEffect, so this one callback drives
        // the rest of the effect.
        animatedSprite2.registerEntityModifier(new AlphaModifier(BattleParameter.scaleValue(0.75f, false), 0.0f, 1.0f, new AttackCallback(this, animatedSprite, z, animatedSprite2, createEffect), 0));
        // The upper layer fades in over the same 0.75 with no listener. Equal durations keep the
        // two layers in step.
        animatedSprite.registerEntityModifier(new AlphaModifier(BattleParameter.scaleValue(0.75f, false), 0.0f, 1.0f, 0));
    }

    @Override
    public final GameEffectType[] getEffectTypes() {
        // A new array is built on each call, listing the GameEffectType values that belong to the
        // variant. Any variant other than 0 or 1 gets the iron maiden pair.
        switch (this.variant) {
            case 0:
                return new GameEffectType[]{GameEffectType.BUBBLEACID01, GameEffectType.BUBBLEBEAM01A, GameEffectType.BUBBLEBEAM01B, GameEffectType.BUBBLE_EXPLOSION01};
            case 1:
                return new GameEffectType[]{GameEffectType.HITSPLASH01_SINGLE, GameEffectType.HITSPLASH01_DOUBLE, GameEffectType.HITSPLASH01_TRIPLE};
            default:
                return new GameEffectType[]{GameEffectType.IRON_MAIDEN_CLOSE, GameEffectType.IRON_MAIDEN_ROCK};
        }
    }

    @Override
    public final boolean handles(EffectType effectType) {
        // Starts true and is cleared by each inner default, so only the listed cases return true.
        boolean z = true;
        switch (this.variant) {
            case 0:
                switch (effectType) {
                    case BUBBLESOLID_1:
                    case BUBBLEBEAM_1:
                    case BUBBLE_EXPLOSION_1:
                        break;
                    default:
                        z = false;
                        break;
                }
                return z;
            case 1:
                switch (effectType) {
                    case HIT_SPLASH_1:
                    case HIT_SPLASH_1_DOUBLE:
                    case HIT_SPLASH_1_TRIPLE:
                    case ENERGY_1:
                    case ENERGY_1_ROTATE:
                    case ENERGY_2:
                    case BEAM_1_SHOOT:
                    case ELEMENTSMALL_FLAMETHROWER:
                    case GIANT_FIST_SINGLE:
                        break;
                    default:
                        z = false;
                        break;
                }
                return z;
            default:
                switch (effectType) {
                    case IRON_MAIDEN:
                        break;
                    default:
                        z = false;
                        break;
                }
                return z;
        }
    }

    @Override
    public final void setupScene(SceneContext sceneContext) {
        switch (this.variant) {
            case 0:
                // The pools are created only if createSprites has already built atlas. Otherwise
                // both pools stay null and any later spawn call fails at obtain(). The three
                // branches do the same thing.
                if (this.atlas != null) {
                    this.spritePool = new DamageTextPool(1, this.region, sceneContext);
                    this.lowerSpritePool = new DamageTextPool(1, this.lowerRegion, sceneContext);
                    return;
                }
                return;
            case 1:
                if (this.atlas != null) {
                    this.spritePool = new DamageTextPool(1, this.region, sceneContext);
                    this.lowerSpritePool = new DamageTextPool(1, this.lowerRegion, sceneContext);
                    return;
                }
                return;
            default:
                if (this.atlas != null) {
                    this.spritePool = new DamageTextPool(1, this.region, sceneContext);
                    this.lowerSpritePool = new DamageTextPool(1, this.lowerRegion, sceneContext);
                    return;
                }
                return;
        }
    }

    @Override
    public final void createSprites(org.andengine.engine.Engine engine, ResourceLoader resourceLoader) {
        switch (this.variant) {
            case 0:
                // Makes a 96 by 144 bilinear atlas for the upper bubble image and cuts a tiled
                // region from it with the arguments 2 and 3.
                this.atlas = TextureAtlasFactory.createAtlas(engine, 96, 144, TextureOptions.BILINEAR);
                this.region = SpriteFactory.createTiledRegion(this.atlas, resourceLoader, "battle/effect/bubble_1.png", 2, 3);
                try {
                    // If building fails, the exception is logged and load is skipped. atlas is
                    // still non-null, so setupScene will still build pools over it, and the lower
                    // atlas is still created below.
                    this.atlas.build(new BlackPawnTextureAtlasBuilder(0));
                    this.atlas.load();
                } catch (TextureAtlasBuilderException e) {
                    ErrorLogger.log(e);
                }
                // The lower atlas follows the same steps as the upper one: build, load, log on
                // failure.
                this.lowerAtlas = TextureAtlasFactory.createAtlas(engine, 96, 144, TextureOptions.BILINEAR);
                this.lowerRegion = SpriteFactory.createTiledRegion(this.lowerAtlas, resourceLoader, "battle/effect/bubble_2.png", 2, 3);
                try {
                    this.lowerAtlas.build(new BlackPawnTextureAtlasBuilder(0));
                    this.lowerAtlas.load();
                    return;
                } catch (TextureAtlasBuilderException e2) {
                    ErrorLogger.log(e2);
                    return;
                }
            case 1:
                // For variant 1, both atlases are 445 by 122, and the tiled regions are cut with
                // the arguments 5 and 2.
                this.atlas = TextureAtlasFactory.createAtlas(engine, 445, 122, TextureOptions.BILINEAR);
                this.region = SpriteFactory.createTiledRegion(this.atlas, resourceLoader, "battle/effect/hit_splash1_upper.png", 5, 2);
                try {
                    this.atlas.build(new BlackPawnTextureAtlasBuilder(0));
                    this.atlas.load();
                } catch (TextureAtlasBuilderException e22) {
                    ErrorLogger.log(e22);
                }
                this.lowerAtlas = TextureAtlasFactory.createAtlas(engine, 445, 122, TextureOptions.BILINEAR);
                this.lowerRegion = SpriteFactory.createTiledRegion(this.lowerAtlas, resourceLoader, "battle/effect/hit_splash1_lower.png", 5, 2);
                try {
                    this.lowerAtlas.build(new BlackPawnTextureAtlasBuilder(0));
                    this.lowerAtlas.load();
                    return;
                } catch (TextureAtlasBuilderException e222) {
                    ErrorLogger.log(e222);
                    return;
                }
            default:
                // The default branch, used for any variant other than 0 or 1, loads the iron
                // maiden images into two 315 by 312 atlases with the tiled arguments 3 and 2.
                this.atlas = TextureAtlasFactory.createAtlas(engine, 315, 312, TextureOptions.BILINEAR);
                this.region = SpriteFactory.createTiledRegion(this.atlas, resourceLoader, "battle/effect/iron_maiden_1.png", 3, 2);
                try {
                    this.atlas.build(new BlackPawnTextureAtlasBuilder(0));
                    this.atlas.load();
                } catch (TextureAtlasBuilderException e2222) {
                    ErrorLogger.log(e2222);
                }
                this.lowerAtlas = TextureAtlasFactory.createAtlas(engine, 315, 312, TextureOptions.BILINEAR);
                this.lowerRegion = SpriteFactory.createTiledRegion(this.lowerAtlas, resourceLoader, "battle/effect/iron_maiden_2.png", 3, 2);
                try {
                    this.lowerAtlas.build(new BlackPawnTextureAtlasBuilder(0));
                    this.lowerAtlas.load();
                    return;
                } catch (TextureAtlasBuilderException e22222) {
                    ErrorLogger.log(e22222);
                    return;
                }
        }
    }

    @Override
    public final boolean playEffect(float fromX, float fromY, float toX, float toY, EffectType effectType, EventData eventData, boolean z, ActionListener actionListener) {
        // Returns false, without spawning anything, when the type is not dispatched for the
        // current variant.
        boolean handled = true;
        switch (this.variant) {
            case 0:
                switch (effectType) {
                    case BUBBLESOLID_1:
                        // The direct-coordinate entry uses (toX, toY) as the target point. Only the
                        // bubble beam also uses (fromX, fromY), as its start.
                        spawnBubbleSolid(toX, toY, actionListener, eventData, z);
                        break;
                    case BUBBLEBEAM_1:
                        spawnBubbleBeam(fromX, fromY, toX, toY, eventData, z, actionListener);
                        break;
                    case BUBBLE_EXPLOSION_1:
                        spawnBubbleExplosion(toX, toY, actionListener, eventData, z);
                        break;
                    default:
                        handled = false;
                        break;
                }
                return handled;
            case 1:
                switch (effectType) {
                    case HIT_SPLASH_1:
                        // The hit splash and energy effects use (toX, toY) as the point the splash
                        // stands on. The two energy types differ only in rotation, 0 or 90
                        // degrees.
                        spawnHitSplashSingle(toX, toY, actionListener, eventData, z);
                        break;
                    case HIT_SPLASH_1_DOUBLE:
                        spawnHitSplashDouble(toX, toY, actionListener, eventData, z);
                        break;
                    case HIT_SPLASH_1_TRIPLE:
                        spawnHitSplashTriple(toX, toY, actionListener, eventData, z);
                        break;
                    case ENERGY_1:
                        spawnEnergy(toX, toY, 0.0f, eventData, z, actionListener);
                        break;
                    case ENERGY_1_ROTATE:
                        spawnEnergy(toX, toY, 90.0f, eventData, z, actionListener);
                        break;
                    default:
                        handled = false;
                        break;
                }
                return handled;
            default:
                switch (effectType) {
                    case IRON_MAIDEN:
                        // Only IRON_MAIDEN is dispatched for the default variant. It is placed at
                        // (toX, toY).
                        spawnIronMaiden(toX, toY, actionListener, eventData, z);
                        break;
                    default:
                        handled = false;
                        break;
                }
                return handled;
        }
    }

    @Override
    public final boolean playEffectOnTarget(EffectType effectType, EventData eventData, boolean z, ActionListener actionListener) {
        // Same dispatch as playEffect, but the coordinates come from the inherited target and
        // actor, which must be set.
        boolean z2 = true;
        switch (this.variant) {
            case 0:
                switch (effectType) {
                    case BUBBLESOLID_1:
                        // Bubble effects are centred on the target's middle, both centre X and
                        // centre Y.
                        spawnBubbleSolid(this.target.getCenterX(), this.target.getCenterY(), actionListener, eventData, z);
                        break;
                    case BUBBLEBEAM_1:
                        // The beam starts at the acting unit's centre and ends at the target's
                        // centre.
                        spawnBubbleBeam(this.actor.getCenterX(), this.actor.getCenterY(), this.target.getCenterX(), this.target.getCenterY(), eventData, z, actionListener);
                        break;
                    case BUBBLE_EXPLOSION_1:
                        spawnBubbleExplosion(this.target.getCenterX(), this.target.getCenterY(), actionListener, eventData, z);
                        break;
                    default:
                        z2 = false;
                        break;
                }
                return z2;
            case 1:
                switch (effectType) {
                    case HIT_SPLASH_1:
                        // Hit splashes, energy and iron maiden use the target's centre X and
                        // bottom Y, so these effects rise from the target's base.
                        spawnHitSplashSingle(this.target.getCenterX(), this.target.getBottomY(), actionListener, eventData, z);
                        break;
                    case HIT_SPLASH_1_DOUBLE:
                        spawnHitSplashDouble(this.target.getCenterX(), this.target.getBottomY(), actionListener, eventData, z);
                        break;
                    case HIT_SPLASH_1_TRIPLE:
                        spawnHitSplashTriple(this.target.getCenterX(), this.target.getBottomY(), actionListener, eventData, z);
                        break;
                    case ENERGY_1:
                        spawnEnergy(this.target.getCenterX(), this.target.getBottomY(), 0.0f, eventData, z, actionListener);
                        break;
                    case ENERGY_1_ROTATE:
                        spawnEnergy(this.target.getCenterX(), this.target.getBottomY(), 90.0f, eventData, z, actionListener);
                        break;
                    default:
                        z2 = false;
                        break;
                }
                return z2;
            default:
                switch (effectType) {
                    case IRON_MAIDEN:
                        spawnIronMaiden(this.target.getCenterX(), this.target.getBottomY(), actionListener, eventData, z);
                        break;
                    default:
                        z2 = false;
                        break;
                }
                return z2;
        }
    }

    @Override
    public final void reset() {
        BuildableBitmapTextureAtlas textureAtlas2;
        switch (this.variant) {
            case 0:
                textureAtlas2 = this.atlas;
                // Both atlases are unloaded and nulled only when atlas is set. The lower atlas has
                // no null check of its own and relies on createSprites having set both.
                if (textureAtlas2 != null) {
                    textureAtlas2.unload();
                    this.atlas = null;
                    // Clearing atlas here makes a later release skip pool disposal, so release
                    // must come first.
                    this.lowerAtlas.unload();
                    this.lowerAtlas = null;
                    return;
                }
                return;
            case 1:
                textureAtlas2 = this.atlas;
                if (textureAtlas2 != null) {
                    textureAtlas2.unload();
                    this.atlas = null;
                    this.lowerAtlas.unload();
                    this.lowerAtlas = null;
                    return;
                }
                return;
            default:
                textureAtlas2 = this.atlas;
                if (textureAtlas2 != null) {
                    textureAtlas2.unload();
                    this.atlas = null;
                    this.lowerAtlas.unload();
                    this.lowerAtlas = null;
                    return;
                }
                return;
        }
    }

    @Override
    public final void release() {
        switch (this.variant) {
            case 0:
                // Pools are disposed only while atlas is still set. After reset has nulled it,
                // this method returns without disposing them.
                if (this.atlas != null) {
                    this.spritePool.dispose();
                    this.spritePool = null;
                    this.lowerSpritePool.dispose();
                    this.lowerSpritePool = null;
                    return;
                }
                return;
            case 1:
                if (this.atlas != null) {
                    this.spritePool.dispose();
                    this.spritePool = null;
                    this.lowerSpritePool.dispose();
                    this.lowerSpritePool = null;
                    return;
                }
                return;
            default:
                if (this.atlas != null) {
                    this.spritePool.dispose();
                    this.spritePool = null;
                    this.lowerSpritePool.dispose();
                    this.lowerSpritePool = null;
                    return;
                }
                return;
        }
    }

    public void spawnBubbleSolid(float x, float y, ActionListener actionListener, EventData eventData, boolean z) {
        ActionListener createEffect = createEffect(EffectType.BUBBLESOLID_1, this.target, true, true, true, true, GameEffectType.BUBBLEACID01, z, actionListener, true, true);
        // The main bubble has scale 0.6 at (x, y) and is the only one that gets the listener from
        // createEffect. The five smaller bubbles pass null.
        spawnBubbleParticle(x, y, 0.6f, this.battleInfo.tint, this.lowerSpritePool, false, eventData, createEffect);
        // The two 0.4 bubbles sit 20 to each side and 20 above. The three 0.3 bubbles are placed
        // at (x, y - 25), (x + 30, y - 45) and (x - 30, y - 35).
        float smallBubbleY = y - 20.0f;
        // The boolean passed to each bubble sets its first sway direction. The six calls alternate
        // false and true so neighbours sway against each other, and this method's own z goes only
        // to createEffect.
        spawnBubbleParticle(x + 20.0f, smallBubbleY, 0.4f, this.battleInfo.tint, this.lowerSpritePool, true, eventData, null);
        spawnBubbleParticle(x - 20.0f, smallBubbleY, 0.4f, this.battleInfo.tint, this.lowerSpritePool, false, eventData, null);
        spawnBubbleParticle(x, y - 25.0f, 0.3f, this.battleInfo.tint, this.lowerSpritePool, true, eventData, null);
        spawnBubbleParticle(x + 30.0f, y - 45.0f, 0.3f, this.battleInfo.tint, this.lowerSpritePool, false, eventData, null);
        spawnBubbleParticle(x - 30.0f, y - 35.0f, 0.3f, this.battleInfo.tint, this.lowerSpritePool, true, eventData, null);
    }

    /**
     * Spawns one rising bubble of the given scale centred on (x, y). z sets whether the first sway goes
     * left or right. The listener, which may be null, is passed to the recycler that returns the
     * sprite to damageTextPool.
     */
    public void spawnBubbleParticle(float x, float y, float scale, Color color, DamageTextPool damageTextPool, boolean z, EventData eventData, ActionListener actionListener) {
        // The sprite comes from the pool given by the caller, and SpriteRecycleListener later
        // returns it to that same pool.
        AnimatedSprite animatedSprite = (AnimatedSprite) damageTextPool.obtain();
        // Sway amplitude is 12 times the scale, positive or negative by z. For a 0.6 bubble with z
        // true, it is 7.2.
        float scaleX = (z ? 12.0f : -12.0f) * scale;
        // Offset by half the scaled region size so the bubble is centred on (x, y). The size
        // comes from region even though the sprite may be drawn from another pool.
        animatedSprite.setPosition(x - (this.region.getWidth() * scale) * 0.5f, y - (this.region.getHeight() * scale) * 0.5f);
        // setPosition must come before the modifiers are built, because they read the sprite's
        // current x and y as their start values.
        animatedSprite.setScale(scale);
        animatedSprite.setColor(color);
        animatedSprite.setBlendFunction(770, 771);
        // Attached to eventData only if the pooled sprite has no parent yet.
        if (!animatedSprite.hasParent()) {
            eventData.attachChild(animatedSprite);
        }
        // rise, sway sideways, then fade in and out
        ParallelModifier sequenceModifier = new ParallelModifier(new SpriteRecycleListener(animatedSprite, actionListener, damageTextPool, 0), new Modifier[]{
                new AlphaModifier(BattleParameter.scaleValue(1.8f, false), animatedSprite.y, animatedSprite.y - scale * 100.0f, null, EasingFunction.sineOut(), 2),
                new SequenceModifier(null, null, new Modifier[]{
                        new AlphaModifier(BattleParameter.scaleValue(0.3f, false), animatedSprite.x, animatedSprite.x - scaleX, null, SwayEasing.getInstance(), 1),
                        new AlphaModifier(BattleParameter.scaleValue(0.3f, false), animatedSprite.x - scaleX, animatedSprite.x + scaleX, null, SwayEasing.getInstance(), 1),
                        new AlphaModifier(BattleParameter.scaleValue(0.3f, false), animatedSprite.x + scaleX, animatedSprite.x - scaleX, null, SwayEasing.getInstance(), 1),
                        new AlphaModifier(BattleParameter.scaleValue(0.3f, false), animatedSprite.x - scaleX, animatedSprite.x + scaleX, null, SwayEasing.getInstance(), 1)}),
                new SequenceModifier(null, null, new Modifier[]{
                        new AlphaModifier(BattleParameter.scaleValue(0.2f, false), 0.0f, 0.8f, null, EasingFunction.sineIn(), 0),
                        new DelayModifier(BattleParameter.scaleValue(1.0f, false)),
                        new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.8f, 0.0f, new SpriteStateListener(animatedSprite, 1), EasingFunction.sineOut(), 0)})});
        // Rise, sway and fade run in parallel, and the rise at 1.8 is the longest. For scale 0.6,
        // the rise goes from y to y - 60. The sway's four 0.3 legs swing x - 7.2, x + 7.2, x -
        // 7.2, x + 7.2 over 1.2. The fade takes 0.2 in, 1.0 hold and 0.4 out, which is 1.6.
        // SpriteRecycleListener, holding the optional listener and the pool, is the group's
        // listener.
        animatedSprite.registerEntityModifier(sequenceModifier);
    }

    public void spawnBubbleBeam(float fromX, float fromY, float toX, float toY, EventData eventData, boolean z, ActionListener actionListener) {
        // The listener from createEffect is not given to every bubble. Only the first and last
        // bubbles receive it, each wrapped.
        ActionListener actionListener2 = createEffect(EffectType.BUBBLEBEAM_1, this.target, true, true, true, true, null, z, actionListener, true, true);
        // Spawns MULTI_PARTICLE_COUNT (25) bubbles from (fromX, fromY) toward (toX, toY). All of them are
        // drawn from spritePool, not the lower pool.
        for (int i = 0; i < MULTI_PARTICLE_COUNT; i++) {
            ActionListener actionListener3;
            // Bubble 0 gets a BeamStartCallback with z, the last bubble gets
            // ActionCallbackWrapper(3, ...), and every bubble in between gets null.
            if (i == 0) {
                actionListener3 = new BeamStartCallback(this, z, actionListener2);
            } else if (i == MULTI_PARTICLE_COUNT - 1) {
                actionListener3 = new ActionCallbackWrapper(3, actionListener2);
            } else {
                actionListener3 = null;
            }
            // The start point is fromX - 3 or fromY - 3 plus randomInt(0, 6), so it clusters close
            // to the origin. The end point spreads much wider, toX - 40 or toY - 40 plus
            // randomInt(0, 80).
            float startX = fromX - 3.0f + CommonUtils.randomInt(0, 6);
            float startY = fromY - 3.0f + CommonUtils.randomInt(0, 6);
            float endX = toX - 40.0f + CommonUtils.randomInt(0, 80);
            float endY = toY - 40.0f + CommonUtils.randomInt(0, 80);
            // Start scale is randomInt(1, 3) tenths, for example 2 gives 0.2. End scale is
            // randomInt(12, 20) tenths, for example 15 gives 1.5.
            float scaleX = CommonUtils.randomInt(1, 3) * 10.0f / 100.0f;
            float scaleX2 = CommonUtils.randomInt(12, 20) * 10.0f / 100.0f;
            // Launch delay grows in steps of 0.05 for each group of MULTI_STEP_COUNT bubbles, so
            // bubbles leave in waves. For example i = 7 gives floor(7 / 3) = 2, so the delay is
            // 0.1 before scaling.
            float floor = (float) Math.floor(i / (float) MULTI_STEP_COUNT) * 0.05f;
            Color color = this.battleInfo.tint;
            DamageTextPool damageTextPool = this.spritePool;
            AnimatedSprite animatedSprite = (AnimatedSprite) damageTextPool.obtain();
            // The end position is offset by half the region size at the end scale, so the bubble's
            // centre lands on (endX, endY) once it has grown. For example, end scale 1.5 with a
            // region 48 wide moves the left edge 36 left of endX.
            float h = endX - this.region.getWidth() * scaleX2 * 0.5f;
            float a = endY - this.region.getHeight() * scaleX2 * 0.5f;
            // The start is offset by half the size at the start scale, matching the first point
            // added to the path below.
            animatedSprite.setPosition(startX - this.region.getWidth() * scaleX * 0.5f, startY - this.region.getHeight() * scaleX * 0.5f);
            animatedSprite.setScale(scaleX);
            animatedSprite.setColor(color);
            animatedSprite.setBlendFunction(770, 771);
            if (!animatedSprite.hasParent()) {
                eventData.attachChild(animatedSprite);
            }
            // Hidden while it waits through its launch delay. The SpriteStateListener on that
            // delay receives the sprite with state 2.
            animatedSprite.setVisible(false);
            // A straight two-point path from the start corner to the grown end corner. It is
            // covered in 1.0 with sine-in easing, so the bubble speeds up toward the target.
            MovePath path = new MovePath(2);
            path.addPoint(startX - this.region.getWidth() * scaleX * 0.5f, startY - this.region.getHeight() * scaleX * 0.5f);
            path.addPoint(h, a);
            // after reaching the target the bubble scatters in a random direction
            MovePath scatterPath = EffectHelper.createSequenceWithOffset(h, a, 2);
            // The scatter point is chosen at random within 80 of the arrival corner on each axis.
            scatterPath.addPoint(h - 80.0f + CommonUtils.randomInt(0, 160), a - 80.0f + CommonUtils.randomInt(0, 160));
            // StepTarget is the listener of the whole sequence and holds this bubble's listener,
            // which is null for middle bubbles.
            StepTarget stepTarget = new StepTarget(animatedSprite, actionListener3);
            // In order: launch delay, then fade in, move and grow together, then a 0.2 scatter,
            // then a 0.01 delay whose SpriteRecycleListener returns the sprite to spritePool. The
            // last bubble, index 24, waits floor(24 / 3) * 0.05 = 0.4, so its completion wrapper
            // belongs to the final wave.
            animatedSprite.registerEntityModifier(new SequenceModifier(null, stepTarget, new Modifier[]{
                    new DelayModifier(BattleParameter.scaleValue(floor, false), new SpriteStateListener(animatedSprite, 2)),
                    new ParallelModifier(null, new Modifier[]{
                            new AlphaModifier(BattleParameter.scaleValue(0.2f, false), 0.0f, 0.8f, null, EasingFunction.sineIn(), 0),
                            new MoveAction(BattleParameter.scaleValue(1.0f, false), path, EasingFunction.sineIn()),
                            new ScaleModifier(BattleParameter.scaleValue(1.0f, false), scaleX, scaleX2, scaleX, scaleX2, null, EasingFunction.sineIn(), 1)}),
                    new MoveAction(BattleParameter.scaleValue(0.2f, false), scatterPath),
                    new DelayModifier(BattleParameter.scaleValue(0.01f, true), new SpriteRecycleListener(animatedSprite, actionListener3, damageTextPool, 1))}));
        }
    }
}
