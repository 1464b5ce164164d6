package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import atlas.TextureAtlas2;
import builder.AnimationFrame;
import callback.ShotCallback;
import easing.EaseFunction;
import entity.EventData;
import entity.SceneEntity;
import factory.TextureAtlasFactory;
import loader.RegionLoader;
import logging.ErrorLogger;
import modifier.AlphaEffect;
import modifier.DelayEffect;
import modifier.EffectModifier;
import motion.MoveAction;
import modifier.ParallelEffect;
import motion.MovePath;
import modifier.SequenceEffect;
import options.AtlasOptions;
import region.TiledRegion;
import resource.ResourceLoader;
import scene.SceneContext;
import sprite.AnimatedSprite;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

/*
 * Battle effect that loads one sprite sheet per variant and spawns the
 * projectile and hail-rain animations.
 */
public final class BattleEffects extends BattleEffect {
    /**
     * Each row lists indices from 0 to 7, one row each for 3, 5 and 8 entries. Rows are not
     * sorted, and index 0 always comes first.
     */
    public static final int[][] ARC_ORDER = {{0, 6, 7}, {0, 4, 6, 7, 5}, {0, 4, 2, 6, 1, 7, 3, 5}};

    public TextureAtlas2 battleLayer;
    public TiledRegion layout;
    public SpritePool spritePool;
    public final int variant;

    @Override
    public final void setupScene(final SceneContext context) {
        switch (this.variant) {
            case 16: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 14: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 22: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 2: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 6: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 27: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 21: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 18: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 11: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 10: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 24: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 13: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 20: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 0: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 1: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 26: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 5: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 3: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 15: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 7: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 8: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 9: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 17: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 19: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 12: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 23: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 4: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 25: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            case 28: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
            default: {
                if (this.battleLayer != null) {
                    spritePool = new SpritePool(1, layout, context);
                    break;
                }
                break;
            }
        }
    }

    /**
     * Fires one pooled sprite along an arc from the source actor to the target's top-right corner.
     * The caller must have run createSprites and then setupScene, because spritePool is used here
     * with no null check.
     */
    public void spawnProjectile(final BattleActor source, final BattleActor target, final EventData eventData,
                                final boolean playSound,
                                final ActionListener actionListener) {
        final float targetX = target.getRightBound();
        final float targetY = target.getTopBound();
        // Sides -1 and -4 launch from the source's right edge (left bound plus width). Every other
        // side launches from the left edge.
        final float sourceX = source.getSide() != -1 && source.getSide() != -4 ?
                source.getLeftBound() : source.getLeftBound() + source.getWidth();
        final float sourceY = source.getTopBound();
        final BattleEffect handler = BattleEffect.findHandler(EffectType.POUND);
        // Only GUNK_SPIT wraps the caller's listener in a DelayedEffectCallback. That callback
        // receives the POUND handler and both end points, so the follow-up effect can start from
        // the same coordinates. Every other effect type passes actionListener through unchanged.
        final ActionListener listener2 = (battleInfo.effectType != EffectType.GUNK_SPIT) ?
                actionListener : new DelayedEffectCallback(this, actionListener, handler, sourceX, sourceY, targetX, targetY, eventData, 0);
        // battleInfo.delay is used here as the sprite's scale, not as a time value.
        final float delay = battleInfo.delay;
        final Color blend = battleInfo.tint;
        // The pool is built with capacity 1. A sprite obtained here may be one already used
        // before, so every visual property is reset below before reuse.
        final AnimatedSprite effectSprite = (AnimatedSprite) spritePool.obtain();
        effectSprite.state = 0;
        effectSprite.setVisible(true);
        effectSprite.setCenter(0.0f, 0.0f);
        effectSprite.setScale(delay);
        effectSprite.setColor(blend);
        // Frames 0 to 2 loop Integer.MAX_VALUE times, so the animation runs until the sprite is
        // recycled. The frame time is 175 ms passed through BattleParameter.scaleLongValue.
        effectSprite.animate(BattleParameter.scaleLongValue(175L), new int[]{0, 1, 2}, Integer.MAX_VALUE, null);
        // A recycled sprite may still be attached to the scene. Attaching it again only when it
        // has no parent avoids adding it twice.
        if (!effectSprite.hasParent()) {
            eventData.attach(effectSprite);
        }
        if (playSound) {
            playEffectMusic(BattleGameMusic.GameEffectType.THROW_02);
        }
        // The end point is shifted by half the sprite's size so the sprite's centre lands on the
        // target corner. For example, a 40x40 sprite aimed at (300, 100) ends its arc at (280,
        // 80). ShotCallback receives the possibly wrapped listener2, not the caller's listener.
        addArcEffect(effectSprite, sourceX, sourceY, targetX - effectSprite.getWidth() * 0.5f, targetY - effectSprite.getHeight() * 0.5f, 0.85f, new ShotCallback(this, effectSprite, listener2, playSound, 4));
    }

    /**
     * Drops ten hailstones around (x, y), each with its own horizontal offset and start delay.
     * createEffect is built once and shared by the per-stone callbacks, each of which gets the
     * stone's index i.
     */
    public void spawnHailRain(final float x, final float y, final ActionListener actionListener, final EventData eventData, final boolean playSound) {
        final ActionListener createEffect = this.createEffect(EffectType.HAIL_RAIN, effectLayer, true, true, true, true, null, playSound, actionListener, true, true);
        for (int i = 0; i < 10; ++i) {
            final AnimatedSprite effectSprite = (AnimatedSprite) this.spritePool.obtain();
            // 770 and 771 are the OpenGL constants GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, which
            // give ordinary alpha blending so the fades below show.
            effectSprite.setBlendFunction(770, 771);
            // Stones start fully transparent, so they stay hidden during their start delay until
            // the alpha fade-in runs.
            effectSprite.setAlpha(0.0f);
            effectSprite.setCenter(0.0f, 0.0f);
            // Hailstones are drawn at twice the scale a projectile uses for the same
            // battleInfo.delay.
            effectSprite.setScale(this.battleInfo.delay * 2.0f);
            effectSprite.setRotation(45.0f);
            // Four frames loop at a 45 ms step, scaled the same way as the projectile's 175 ms
            // step.
            effectSprite.animate(BattleParameter.scaleLongValue(45L), new int[]{0, 1, 2, 3}, Integer.MAX_VALUE, null);
            if (!effectSprite.hasParent()) {
                eventData.attach(effectSprite);
            }
            // This is the stone's left edge when its centre sits on x. Each index below adds its
            // own offset to it.
            float spriteX = x - effectSprite.getWidth() * 0.5f;
            float startDelay;
            switch (i) {
                // Index 0 falls into default: no horizontal offset and the shortest start delay,
                // 0.03. The explicit cases cover 1 to 9.
                default: {
                    startDelay = 0.03f;
                    break;
                }
                case 1: {
                    // Offsets alternate sides at 50, 60, 70 and 80 px. Indices 1 and 9 both land
                    // 80 px to the right, with start delays of 0.8 and 0.5.
                    spriteX += 80.0f;
                    startDelay = 0.8f;
                    break;
                }
                case 2: {
                    spriteX -= 80.0f;
                    startDelay = 0.3f;
                    break;
                }
                case 3: {
                    spriteX += 50.0f;
                    startDelay = 0.3f;
                    break;
                }
                case 4: {
                    spriteX -= 50.0f;
                    startDelay = 0.4f;
                    break;
                }
                case 5: {
                    spriteX += 60.0f;
                    startDelay = 0.3f;
                    break;
                }
                case 6: {
                    spriteX -= 60.0f;
                    startDelay = 0.6f;
                    break;
                }
                case 7: {
                    spriteX += 70.0f;
                    startDelay = 0.5f;
                    break;
                }
                case 8: {
                    spriteX -= 70.0f;
                    startDelay = 0.4f;
                    break;
                }
                case 9: {
                    spriteX += 80.0f;
                    startDelay = 0.5f;
                    break;
                }
            }
            // The stone rests with its bottom edge on y. This must run before the path is built,
            // because the path reads entity.x and entity.y as its end point.
            effectSprite.setPosition(spriteX, y - effectSprite.getHeight());
            // sequenceCallback goes to the outer ParallelEffect, so it runs when the stone's whole
            // timeline ends. effectStepCallback below runs when the fade-in-and-fall sequence
            // ends.
            final SequenceCallback sequenceCallback = new SequenceCallback(this, i, createEffect, effectSprite, 6);
            // All durations pass through BattleParameter.scaleValue with false, so the unscaled
            // values here only give relative timing.
            final float scaleValue = BattleParameter.scaleValue(startDelay, false);
            final DelayEffect delayModifier = new DelayEffect(scaleValue);
            final SceneEntity entity = effectSprite;
            final EffectStepCallback effectStepCallback = new EffectStepCallback(this, i, createEffect, playSound, 1);
            final float scaleValue2 = BattleParameter.scaleValue(0.3f, false);
            final AlphaEffect alphaEffect = new AlphaEffect(scaleValue2, 0.0f, 1.0f, 0);
            final float scaleValue3 = BattleParameter.scaleValue(0.8f, false);
            // Each hailstone falls diagonally from 200px up and to the right onto its resting spot.
            final MovePath pathBuilder = new MovePath(2);
            // The start point is 200 px right of and 200 px above the resting point. For a stone
            // resting at (100, 400), the fall starts at (300, 200).
            pathBuilder.addPoint(entity.x + 200.0f, entity.y - 200.0f);
            pathBuilder.addPoint(entity.x, entity.y);
            // Fade-in (0.3) runs first, then the sine-in fall (0.8). The fall accelerates toward
            // the ground.
            final EffectModifier[] array = {alphaEffect, new MoveAction(scaleValue3, pathBuilder, EaseFunction.sineIn())};
            final SequenceEffect sequenceEffect = new SequenceEffect(effectStepCallback, array);
            final float scaleValue4 = BattleParameter.scaleValue(0.05f, false);
            final DelayEffect delayModifier2 = new DelayEffect(scaleValue4);
            final float scaleValue5 = BattleParameter.scaleValue(0.3f, false);
            final EaseFunction sineOut = EaseFunction.sineOut();
            // The unscaled timeline per stone is: start delay, 0.3 fade-in, 0.8 fall, 0.05 pause,
            // then 0.3 sine-out fade. For index 1: 0.8 + 0.3 + 0.8 + 0.05 + 0.3 = 2.25 before it
            // is fully gone. All four steps are in one array inside the ParallelEffect below.
            final EffectModifier[] array2 = {delayModifier, sequenceEffect, delayModifier2, new AlphaEffect(scaleValue5, 1.0f, 0.0f, null, sineOut, 0)};
            entity.addModifier(new ParallelEffect(null, sequenceCallback, array2));
        }
    }


    @Override
    public final void createSprites(final Engine engine, final ResourceLoader resourceLoader) {
        switch (this.variant) {
            case 16: {
                // 515x515 split into 5x5 gives tiles of 103x103.
                this.battleLayer = TextureAtlasFactory.create(engine, 515, 515, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/element_large.png", 5, 5);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    // The atlas is loaded only after a successful build. On a build failure, the
                    // error is logged and layout stays set, but the atlas is never loaded.
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 14: {
                this.battleLayer = TextureAtlasFactory.create(engine, 360, 88, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/effectveil4.png", 4, 1);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 22: {
                // 774 split into 9 columns gives 86 px per tile, which matches the 86 px height.
                this.battleLayer = TextureAtlasFactory.create(engine, 774, 86, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/explosionsmall2.png", 9, 1);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 2: {
                this.battleLayer = TextureAtlasFactory.create(engine, 212, 312, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/absorb.png", 1, 4);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 6: {
                this.battleLayer = TextureAtlasFactory.create(engine, 80, 40, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/burned.png", 4, 2);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 27: {
                this.battleLayer = TextureAtlasFactory.create(engine, 240, 240, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/gather.png", 3, 3);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 21: {
                // 688 split into 8 columns gives 86 px tiles, the same size as variant 23's sheet.
                this.battleLayer = TextureAtlasFactory.create(engine, 688, 86, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/explosionsmall1.png", 8, 1);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 18: {
                this.battleLayer = TextureAtlasFactory.create(engine, 140, 88, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/element_small.png", 7, 4);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 11: {
                this.battleLayer = TextureAtlasFactory.create(engine, 270, 73, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/effectveil1.png", 3, 1);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 10: {
                this.battleLayer = TextureAtlasFactory.create(engine, 48, 39, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/drop1.png", 4, 1);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 24: {
                this.battleLayer = TextureAtlasFactory.create(engine, 164, 92, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/fireball_1.png", 4, 4);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 13: {
                this.battleLayer = TextureAtlasFactory.create(engine, 430, 86, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/effectveil3.png", 5, 1);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 20: {
                this.battleLayer = TextureAtlasFactory.create(engine, 344, 172, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/explosion_bielement.png", 4, 2);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 0: {
                this.battleLayer = TextureAtlasFactory.create(engine, 366, 80, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/spirit_arrow.png", 6, 2);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 1: {
                // Variants 1 and 19 load the same energyball sheet with identical sizes.
                this.battleLayer = TextureAtlasFactory.create(engine, 129, 45, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/energyball.png", 3, 1);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 26: {
                this.battleLayer = TextureAtlasFactory.create(engine, 602, 344, AtlasOptions.DEFAULT);
                // 602x344 split into 7x4 gives tiles of 86x86.
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/fire_explosion1.png", 7, 4);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 5: {
                this.battleLayer = TextureAtlasFactory.create(engine, 88, 92, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/bubble_exclamation.png", 2, 2);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 3: {
                this.battleLayer = TextureAtlasFactory.create(engine, 69, 28, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/attackcone1.png", 3, 1);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 15: {
                this.battleLayer = TextureAtlasFactory.create(engine, 258, 86, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/electric_arc.png", 6, 2);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 7: {
                this.battleLayer = TextureAtlasFactory.create(engine, 144, 144, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/coinsdrop.png", 3, 3);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 8: {
                this.battleLayer = TextureAtlasFactory.create(engine, 75, 46, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/confused.png", 3, 2);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 9: {
                this.battleLayer = TextureAtlasFactory.create(engine, 384, 288, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/dispel1.png", 4, 3);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 17: {
                this.battleLayer = TextureAtlasFactory.create(engine, 276, 196, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/element_medium.png", 6, 4);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 19: {
                this.battleLayer = TextureAtlasFactory.create(engine, 129, 45, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/energyball.png", 3, 1);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 12: {
                this.battleLayer = TextureAtlasFactory.create(engine, 180, 180, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/effectveil2.png", 2, 2);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 23: {
                this.battleLayer = TextureAtlasFactory.create(engine, 688, 86, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/explosionsmall3.png", 8, 1);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 4: {
                this.battleLayer = TextureAtlasFactory.create(engine, 180, 92, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/drill.png", 2, 1);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 25: {
                this.battleLayer = TextureAtlasFactory.create(engine, 235, 94, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/fire_circle.png", 5, 2);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 28: {
                this.battleLayer = TextureAtlasFactory.create(engine, 192, 96, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/glint.png", 3, 2);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            default: {
                // Any variant not listed above, including negative values, falls back to the gunk
                // sheet: 90x90 in 3x3, giving 30 px tiles. This branch is last, so it needs no
                // return.
                this.battleLayer = TextureAtlasFactory.create(engine, 90, 90, AtlasOptions.DEFAULT);
                this.layout = RegionLoader.loadTiled(this.battleLayer, resourceLoader, "battle/effect/gunk.png", 3, 3);
                try {
                    this.battleLayer.build(new AnimationFrame(0));
                    this.battleLayer.load();
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex2) {
                    ErrorLogger.log(ex2);
                }
            }
        }
    }
}
