/*
 * Draws the battle lock-on marker and the thrown-item animations for dart, knife, sushi and diving
 * helmet, and variant picks which of the two sets an instance serves. The expected order is:
 * createSprites builds and loads a texture atlas with four regions, setupScene wraps each region
 * in a sprite pool, then playEffect or playEffectOnTarget sends an effect type to lockOn or to one
 * of the throw methods, and finally release frees the pools and reset unloads the atlas. Each
 * animation takes sprites from the pools, attaches them under the event entity and drives them
 * with chained entity modifiers whose durations all go through BattleParameter.scaleValue.
 * ThrowPools, reachable as node or actorPool, returns a sprite to the pool whose region it shows.
 */
package app.battle.effect;

import app.event.util.EasingFunction;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.ModifierAction;
import motion.MoveAction;
import modifier.ParallelModifier;
import motion.MovePath;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import entity.EventData;
import graphics.SpriteFactory;
import resource.ResourceLoader;
import sprite.Sprite;
import app.stage.plaza.PlazaSpritePool;
import factory.TextureAtlasFactory;
import atlas.BuildableBitmapTextureAtlas;
import options.TextureOptions;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import region.TextureRegion;
import org.andengine.util.color.Color;
import scene.SceneContext;

/**
 * Every overridden method switches on variant, so the regions and pools mean different pictures
 * depending on which set the instance was built for.
 */
public final class BattleThrowEffect extends BattleEffect {

    /**
     * Created by createSprites and set to null by reset. setupScene and release do nothing while
     * it is null, so release has to run before reset or the pools are never freed.
     */
    public BuildableBitmapTextureAtlas atlas;
    /**
     * In the throw set region1 to region4 hold the knife, dart, sushi and diving helmet images; in
     * the lock-on set they hold lock_on_1 to lock_on_4.
     */
    public TextureRegion region1;
    public TextureRegion region2;
    public TextureRegion region3;
    public TextureRegion region4;
    /**
     * Built by setupScene from the region with the same number and cleared by release. In the
     * throw set, throwKnifeDouble draws from pool 1, throwDart from pool 2, throwSushi from pool 3
     * and throwDivingHelmet from pool 4.
     */
    public PlazaSpritePool spritePool1;
    public PlazaSpritePool spritePool2;
    public PlazaSpritePool spritePool3;
    public PlazaSpritePool spritePool4;

    /**
     * The way back to the pools for a thrown item (read as context.node / context.actorPool by the
     * throw's end callbacks): the sprite goes back to the pool whose region it shows.
     */
    public final ThrowPools node = new ThrowPools();
    /**
     * The same object as node, so both names return sprites through one ThrowPools.
     */
    public final ThrowPools actorPool = node;

    /**
     * Return path for sprites; release only forwards to recycle.
     */
    public final class ThrowPools {
        public void release(final Object sprite) {
            recycle(sprite);
        }

        /**
         * Compares the sprite's region to each pool's source by reference (==), in the order pool
         * 1 to pool 4, and gives the sprite to the first match. A null pool is skipped. A sprite
         * whose region matches no pool is left where it is. If two pools had the same source, the
         * sprite would always go to the lower-numbered one.
         */
        public void recycle(final Object sprite) {
            // Throws ClassCastException for anything that is not a sprite.Sprite, and the lookup
            // uses the region the sprite shows at the moment of the call.
            final Object region = ((sprite.Sprite) sprite).getTextureRegion();
            final PlazaSpritePool[] pools = {spritePool1, spritePool2, spritePool3, spritePool4};
            for (final PlazaSpritePool pool : pools) {
                if (pool != null && pool.source == region) {
                    pool.recycle(sprite);
                    return;
                }
            }
        }
    }
    /**
     * 0 selects the lock-on set and any other value selects the throw set.
     */
    public final int variant;

    public BattleThrowEffect(int option) {
        this.variant = option;
    }

    @Override
    public final GameEffectType[] getEffectTypes() {
        // THROW_KNIFE and THROW_01 are the sounds the throw methods pass to playEffectMusic, and
        // LOCK_ON is the type lockOn hands to createEffect.
        switch (this.variant) {
            case 0:
                return new GameEffectType[]{GameEffectType.LOCK_ON};
            default:
                return new GameEffectType[]{GameEffectType.THROW_KNIFE, GameEffectType.POUND, GameEffectType.THROW_01};
        }
    }

    @Override
    public final boolean handles(EffectType effectType) {
        // Lists the same types that playEffect and playEffectOnTarget dispatch, so a case added to
        // one of the three belongs in all of them. A type that is not listed falls out of the
        // switch and returns false.
        switch (this.variant) {
            case 0:
                switch (effectType) {
                    case LOCK_ON:
                        return true;
                }
                break;
            default:
                switch (effectType) {
                    case THROW_DART_DOUBLE:
                    case THROW_KNIFE_DOUBLE:
                    case THROW_SUSHI_1:
                    case THROW_SUSHI_2:
                    case THROW_DIVING_HELMET:
                        return true;
                }
        }
        return false;
    }

    @Override
    public final void setupScene(SceneContext sceneContext) {

        // Both branches do the same thing: one pool per region, built only when createSprites has
        // already set atlas. Otherwise the pool fields keep their previous values.
        switch (this.variant) {
            case 0:
                if (this.atlas != null) {
                    this.spritePool1 = new PlazaSpritePool(this.region1, sceneContext);
                    this.spritePool2 = new PlazaSpritePool(this.region2, sceneContext);
                    this.spritePool3 = new PlazaSpritePool(this.region3, sceneContext);
                    this.spritePool4 = new PlazaSpritePool(this.region4, sceneContext);
                }
                break;
            default:
                if (this.atlas != null) {
                    this.spritePool1 = new PlazaSpritePool(this.region1, sceneContext);
                    this.spritePool2 = new PlazaSpritePool(this.region2, sceneContext);
                    this.spritePool3 = new PlazaSpritePool(this.region3, sceneContext);
                    this.spritePool4 = new PlazaSpritePool(this.region4, sceneContext);
                }
                break;
        }

    }

    @Override
    public final void createSprites(org.andengine.engine.Engine engine, ResourceLoader resourceLoader) {

        switch (this.variant) {
            case 0:
                // Lock-on images go at (0, 0), (0, 12), (12, 12) and (43, 0) in a 130 by 87 atlas.
                // Moving or enlarging one means checking that it still fits without covering the
                // others.
                this.atlas = TextureAtlasFactory.createAtlas(engine, 130, 87, TextureOptions.DEFAULT);
                this.region1 = SpriteFactory.createRegion(atlas, resourceLoader, "battle/effect/lock_on_1.png", 0, 0);
                this.region2 = SpriteFactory.createRegion(atlas, resourceLoader, "battle/effect/lock_on_2.png", 0, 12);
                this.region3 = SpriteFactory.createRegion(atlas, resourceLoader, "battle/effect/lock_on_3.png", 12, 12);
                this.region4 = SpriteFactory.createRegion(atlas, resourceLoader, "battle/effect/lock_on_4.png", 43, 0);
                atlas.load();
                break;
            default:
                // The throw images sit in one row at y 0, starting at x 0, 34, 97 and 115 in a 147
                // by 32 atlas. Each image has to fit in the width left before the next offset, so
                // the knife gets at most 34 pixels.
                this.atlas = TextureAtlasFactory.createAtlas(engine, 147, 32, TextureOptions.DEFAULT);
                this.region1 = SpriteFactory.createRegion(atlas, resourceLoader, "battle/effect/throw_knife.png", 0, 0);
                this.region2 = SpriteFactory.createRegion(atlas, resourceLoader, "battle/effect/throw_dart.png", 34, 0);
                this.region3 = SpriteFactory.createRegion(atlas, resourceLoader, "battle/effect/throw_sushi.png", 97, 0);
                this.region4 = SpriteFactory.createRegion(atlas, resourceLoader, "battle/effect/diving_helmet.png", 115, 0);
                atlas.load();
                break;
        }

    }

    @Override
    public final boolean playEffect(float x, float y, float x2, float y2, EffectType type, EventData itemEvent, boolean prestige,
                              ActionListener listener) {

        // lockOn, throwDart and throwKnifeDouble use only the end point (x2, y2), while throwSushi
        // and throwDivingHelmet fly from (x, y) to (x2, y2). Returns true when this instance
        // played the type and false otherwise.
        switch (this.variant) {
            case 0:
                switch (type) {
                    case LOCK_ON:
                        this.lockOn(x2, y2, listener, itemEvent, prestige);
                        return true;
                }
                break;
            default:
                switch (type) {
                    case THROW_DART_DOUBLE:
                        this.throwDart(x2, y2, listener, itemEvent, prestige);
                        return true;
                    case THROW_KNIFE_DOUBLE:
                        this.throwKnifeDouble(x2, y2, listener, itemEvent, prestige);
                        return true;
                    case THROW_SUSHI_1:
                    case THROW_SUSHI_2:
                        this.throwSushi(x, y, x2, y2, itemEvent, prestige, listener);
                        return true;
                    case THROW_DIVING_HELMET:
                        this.throwDivingHelmet(x, y, x2, y2, itemEvent, prestige, listener);
                        return true;
                }
        }
        return false;
    }

    @Override
    public final boolean playEffectOnTarget(EffectType effectType, EventData itemEvent, boolean prestige, ActionListener listener) {

        // Same dispatch as playEffect, but the points come from the inherited actor and target.
        // The lock-on centres on the target, the dart and knife aim at the target's centre x and
        // hit y, and both arcs run from the actor's centre to the target's centre.
        switch (this.variant) {
            case 0:
                switch (effectType) {
                    case LOCK_ON:
                        this.lockOn(target.getCenterX(), target.getCenterY(), listener, itemEvent, prestige);
                        return true;
                }
                break;
            default:
                switch (effectType) {
                    case THROW_DART_DOUBLE:
                        this.throwDart(target.getCenterX(), target.getHitY(), listener, itemEvent, prestige);
                        return true;
                    case THROW_KNIFE_DOUBLE:
                        this.throwKnifeDouble(target.getCenterX(), target.getHitY(), listener, itemEvent, prestige);
                        return true;
                    case THROW_SUSHI_1:
                    case THROW_SUSHI_2:
                        this.throwSushi(actor.getCenterX(), actor.getCenterY(), target.getCenterX(), target.getCenterY(), itemEvent, prestige, listener);
                        return true;
                    case THROW_DIVING_HELMET:
                        this.throwDivingHelmet(actor.getCenterX(), actor.getCenterY(), target.getCenterX(), target.getCenterY(), itemEvent, prestige, listener);
                        return true;
                }
        }
        return false;
    }

    @Override
    public final void reset() {

        // Both branches unload the atlas and clear the field. The pools are left alone, and a
        // second call does nothing because of the null check.
        switch (this.variant) {
            case 0:
                if (this.atlas != null) {
                    this.atlas.unload();
                    this.atlas = null;
                }
                break;
            default:
                if (this.atlas != null) {
                    this.atlas.unload();
                    this.atlas = null;
                }
                break;
        }

    }

    @Override
    public final void release() {

        // Frees every pooled sprite and clears all four pool fields, but only while atlas is set.
        // The precondition is that setupScene ran after createSprites; a pool field that is still
        // null here would throw NullPointerException.
        switch (this.variant) {
            case 0:
                if (this.atlas != null) {
                    this.spritePool1.releaseAll();
                    this.spritePool1 = null;
                    this.spritePool2.releaseAll();
                    this.spritePool2 = null;
                    this.spritePool3.releaseAll();
                    this.spritePool3 = null;
                    this.spritePool4.releaseAll();
                    this.spritePool4 = null;
                }
                break;
            default:
                if (this.atlas != null) {
                    this.spritePool1.releaseAll();
                    this.spritePool1 = null;
                    this.spritePool2.releaseAll();
                    this.spritePool2 = null;
                    this.spritePool3.releaseAll();
                    this.spritePool3 = null;
                    this.spritePool4.releaseAll();
                    this.spritePool4 = null;
                }
                break;
        }

    }

    /**
     * Builds a twelve-sprite lock-on marker around (x, y). Sprites 0 to 3 pop up one after another
     * at offsets around the point. Sprites 4 to 11 then appear together as arrows, slide toward
     * (x, y), blink three times and shrink away. Each sprite's sequence ends in a SequenceCallback
     * built around the listener returned by createEffect.
     */
    public void lockOn(float x, float y, ActionListener listener, EventData itemEvent, boolean prestige) {

        Sprite[] sprites = new Sprite[12];
        // createEffect receives the target, LOCK_ON and the caller's listener. The listener it
        // returns, not the caller's, is what every SequenceCallback below is given.
        ActionListener callback = createEffect(EffectType.LOCK_ON, target, true, true, true, true, GameEffectType.LOCK_ON, prestige, listener, true, true);

        // Shared across iterations; each case assigns a new chain to it before it is registered on
        // that sprite.
        SequenceModifier modifier = null;
        // Blink: fades out and back in three times; each arrow sprite 4 to 11 gets its own copy
        SequenceModifier blinkEffect = new SequenceModifier(null, null,
                new DelayModifier(BattleParameter.scaleValue(0.3f, false)),
                new AlphaModifier(BattleParameter.scaleValue(0.2f, false), 0.8f, 0.0f, 0),
                new DelayModifier(BattleParameter.scaleValue(0.2f, false)),
                new AlphaModifier(BattleParameter.scaleValue(0.2f, false), 0.0f, 0.8f, 0),
                new DelayModifier(BattleParameter.scaleValue(0.3f, false)),
                new AlphaModifier(BattleParameter.scaleValue(0.2f, false), 0.8f, 0.0f, 0),
                new DelayModifier(BattleParameter.scaleValue(0.2f, false)),
                new AlphaModifier(BattleParameter.scaleValue(0.2f, false), 0.0f, 0.8f, 0),
                new DelayModifier(BattleParameter.scaleValue(0.3f, false)),
                new AlphaModifier(BattleParameter.scaleValue(0.2f, false), 0.8f, 0.0f, 0),
                new DelayModifier(BattleParameter.scaleValue(0.2f, false)),
                new AlphaModifier(BattleParameter.scaleValue(0.2f, false), 0.0f, 0.8f, 0),
                new DelayModifier(BattleParameter.scaleValue(0.3f, false))
        );

        // Sprites 4 to 11 each replace this with a new two-point path from the start position to
        // the end position.
        MovePath pathBuilder = null;
        for (int j = 0; j < 12; j++) {

            // Offsets are authored at double the battle scale; for example, with battleInfo.delay
            // 1.0 the sprite 0 offset of 70 becomes 140 pixels from x.
            float scale = battleInfo.delay * 2.0f;
            // Sprite 4 registers the original blinkEffect. From sprite 5 on, the variable is
            // replaced by a deep copy before its case uses it, so no blink instance is registered
            // on two sprites.
            if (j > 4) {
                blinkEffect = blinkEffect.deepCopy();
            }

            // The four pops share the lock_on_4 image, the horizontal pair 4 and 5 share one
            // image, the vertical pair 6 and 7 another, and the four diagonals 8 to 11 reuse a
            // single image through flips.
            PlazaSpritePool spritePool = null;
            switch (j) {
                case 0:
                case 1:
                case 2:
                case 3:
                    spritePool = this.spritePool4;
                    break;
                case 4:
                case 5:
                    spritePool = this.spritePool1;
                    break;
                case 6:
                case 7:
                    spritePool = this.spritePool2;
                    break;
                case 8:
                case 9:
                case 10:
                case 11:
                    spritePool = this.spritePool3;
                    break;
            }

            // Colour, visibility and alpha are set on every sprite obtained here, so each starts
            // hidden and fully transparent whatever state it had before.
            sprites[j] = (Sprite) spritePool.obtain();
            sprites[j].setBlendFunction(770, 771);
            sprites[j].setColor(battleInfo.tint);
            // Sprites 1 to 11 pass VisibleOnCallback to their opening DelayModifier, and only
            // sprite 0 is made visible directly in its case.
            sprites[j].setVisible(false);
            sprites[j].setAlpha(0.0f);

            // A sprite that already has a parent stays under it and is not attached to itemEvent.
            if (!sprites[j].hasParent()) {
                itemEvent.attachChild(sprites[j]);
            }

            // Built from this effect, the index, the createEffect listener, the whole sprite array
            // and 11, and passed as the listener argument of this sprite's SequenceModifier.
            SequenceCallback sequenceCallback = new SequenceCallback(this, j, callback, sprites, 11);

            VisibleOnCallback visibleOnCallback = new VisibleOnCallback(sprites, j, 1);

            switch (j) {
                case 0:
                    // Sprite 0 has no opening delay. Worked example for its position: with a
                    // 12-pixel-wide image and scale 2, the left edge lands at x - (70 - 6) * 2 = x
                    // - 128.
                    sprites[j].setVisible(true);
                    sprites[j].setPosition(x - (70.0f - sprites[j].width * 0.5f) * scale, (60.0f - sprites[j].height * 0.5f) * scale + y);
                    // Fades up to 0.8 while growing from 0 to 0.3 * scale, holds 0.4, then fades
                    // and shrinks back to 0. Sprites 1 to 3 repeat this after delays of 0.4, 0.8
                    // and 1.0, growing to 0.4, 0.5 and 0.3 times scale.
                    modifier = new SequenceModifier(null, sequenceCallback, new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.8f, 0), new ScaleModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 0.3f * scale)), new DelayModifier(BattleParameter.scaleValue(0.4f, false)), new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.8f, 0.0f, 0), new ScaleModifier(BattleParameter.scaleValue(0.2f, false), 0.3f * scale, 0.0f)));
                    break;
                case 1:
                    sprites[j].setPosition((50.0f - sprites[j].width * 0.5f) * scale + x, y - (60.0f - sprites[j].height * 0.5f) * scale);
                    modifier = new SequenceModifier(null, sequenceCallback, new DelayModifier(BattleParameter.scaleValue(0.4f, false), visibleOnCallback), new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.8f, 0), new ScaleModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 0.4f * scale)), new DelayModifier(BattleParameter.scaleValue(0.4f, false)), new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.8f, 0.0f, 0), new ScaleModifier(BattleParameter.scaleValue(0.2f, false), 0.4f * scale, 0.0f)));
                    break;
                case 2:
                    sprites[j].setPosition(x - (70.0f - sprites[j].width * 0.5f) * scale, y - (60.0f - sprites[j].height * 0.5f) * scale);
                    modifier = new SequenceModifier(null, sequenceCallback, new DelayModifier(BattleParameter.scaleValue(0.8f, false), visibleOnCallback), new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.8f, 0), new ScaleModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 0.5f * scale)), new DelayModifier(BattleParameter.scaleValue(0.4f, false)), new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.8f, 0.0f, 0), new ScaleModifier(BattleParameter.scaleValue(0.2f, false), 0.5f * scale, 0.0f)));
                    break;
                case 3:
                    sprites[j].setPosition((60.0f - sprites[j].width * 0.5f) * scale + x, (40.0f - sprites[j].height * 0.5f) * scale + y);
                    modifier = new SequenceModifier(null, sequenceCallback, new DelayModifier(BattleParameter.scaleValue(1.0f, false), visibleOnCallback), new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.8f, 0), new ScaleModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 0.3f * scale)), new DelayModifier(BattleParameter.scaleValue(0.4f, false)), new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.8f, 0.0f, 0), new ScaleModifier(BattleParameter.scaleValue(0.2f, false), 0.3f * scale, 0.0f)));
                    break;
                case 4:
                    // The arrows replace the tint set above with Color.c.
                    sprites[j].setColor(Color.c);
                    sprites[j].setPosition(x - (80.0f - sprites[j].width * 0.5f) * scale, y - sprites[j].height * 0.5f * scale);
                    // The path starts from the position just set, so setPosition has to come
                    // first. Sprite 4 moves 40 * scale toward x, for example 80 units when scale
                    // is 2.
                    pathBuilder = new MovePath(2);
                    pathBuilder.addPoint(sprites[j].x, sprites[j].y);
                    pathBuilder.addPoint(sprites[j].x + 40.0f * scale, sprites[j].y);
                    // Sprites 4 to 11 each get their own blinkEffect copy, so every arrow keeps
                    // its own blink timing.
                    modifier = new SequenceModifier(null, sequenceCallback, new DelayModifier(BattleParameter.scaleValue(1.4f, false), visibleOnCallback), new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.8f, 0), new ScaleModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, scale)), new MoveAction(BattleParameter.scaleValue(0.4f, false), pathBuilder), blinkEffect, new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.8f, 0.0f, 0), new ScaleModifier(BattleParameter.scaleValue(0.2f, false), scale, 0.0f)));
                    break;
                case 5:
                    sprites[j].setColor(Color.c);
                    sprites[j].setPosition((80.0f - sprites[j].width * 0.5f) * scale + x, y - sprites[j].height * 0.5f * scale);
                    pathBuilder = new MovePath(2);
                    pathBuilder.addPoint(sprites[j].x, sprites[j].y);
                    pathBuilder.addPoint(sprites[j].x - 40.0f * scale, sprites[j].y);
                    modifier = new SequenceModifier(null, sequenceCallback, new DelayModifier(BattleParameter.scaleValue(1.4f, false), visibleOnCallback), new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.8f, 0), new ScaleModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, scale)), new MoveAction(BattleParameter.scaleValue(0.4f, false), pathBuilder), blinkEffect, new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.8f, 0.0f, 0), new ScaleModifier(BattleParameter.scaleValue(0.2f, false), scale, 0.0f)));
                    break;
                case 6:
                    sprites[j].setColor(Color.c);
                    // Here only half the width is multiplied by scale on x, and the 32 and 30
                    // offsets are added unscaled. The vertical pair's horizontal spot therefore
                    // shifts less with scale than the other arrows.
                    sprites[j].setPosition(x + 32.0f - sprites[j].width * 0.5f * scale, y - 30.0f - (80.0f - sprites[j].height * 0.5f) * scale);
                    pathBuilder = new MovePath(2);
                    pathBuilder.addPoint(sprites[j].x, sprites[j].y);
                    pathBuilder.addPoint(sprites[j].x, sprites[j].y + 40.0f * scale);
                    modifier = new SequenceModifier(null, sequenceCallback, new DelayModifier(BattleParameter.scaleValue(1.4f, false), visibleOnCallback), new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.8f, 0), new ScaleModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, scale)), new MoveAction(BattleParameter.scaleValue(0.4f, false), pathBuilder), blinkEffect, new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.8f, 0.0f, 0), new ScaleModifier(BattleParameter.scaleValue(0.2f, false), scale, 0.0f)));
                    break;
                case 7:
                    sprites[j].setColor(Color.c);
                    sprites[j].setPosition(x + 32.0f - sprites[j].width * 0.5f * scale, (80.0f - sprites[j].height * 0.5f) * scale + (y - 30.0f));
                    pathBuilder = new MovePath(2);
                    pathBuilder.addPoint(sprites[j].x, sprites[j].y);
                    pathBuilder.addPoint(sprites[j].x, sprites[j].y - 40.0f * scale);
                    modifier = new SequenceModifier(null, sequenceCallback, new DelayModifier(BattleParameter.scaleValue(1.4f, false), visibleOnCallback), new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.8f, 0), new ScaleModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, scale)), new MoveAction(BattleParameter.scaleValue(0.4f, false), pathBuilder), blinkEffect, new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.8f, 0.0f, 0), new ScaleModifier(BattleParameter.scaleValue(0.2f, false), scale, 0.0f)));
                    break;
                case 8:
                    sprites[j].setColor(Color.c);
                    // The flip pairs for sprites 8 to 11 (none, horizontal, both, vertical) turn
                    // the one diagonal image toward each corner. Both flags are written every
                    // time, so no flip is left over from the sprite's earlier state.
                    sprites[j].setFlippedHorizontal(false);
                    sprites[j].setFlippedVertical(false);
                    sprites[j].setPosition((50.0f - sprites[j].width * 0.5f) * scale + (x - 12.0f), y - 6.0f - (50.0f - sprites[j].height * 0.5f) * scale);
                    pathBuilder = new MovePath(2);
                    pathBuilder.addPoint(sprites[j].x, sprites[j].y);
                    // Each diagonal moves 20 * scale on both axes toward (x, y). With scale 2,
                    // sprite 8 moves -40 on x and +40 on y.
                    pathBuilder.addPoint(sprites[j].x - 20.0f * scale, sprites[j].y + 20.0f * scale);
                    modifier = new SequenceModifier(null, sequenceCallback, new DelayModifier(BattleParameter.scaleValue(1.4f, false), visibleOnCallback), new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.8f, 0), new ScaleModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, scale)), new MoveAction(BattleParameter.scaleValue(0.4f, false), pathBuilder), blinkEffect, new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.8f, 0.0f, 0), new ScaleModifier(BattleParameter.scaleValue(0.2f, false), scale, 0.0f)));
                    break;
                case 9:
                    sprites[j].setColor(Color.c);
                    sprites[j].setFlippedHorizontal(true);
                    sprites[j].setFlippedVertical(false);
                    sprites[j].setPosition(x + 28.0f - (50.0f - sprites[j].width * 0.5f) * scale, y - 6.0f - (50.0f - sprites[j].height * 0.5f) * scale);
                    pathBuilder = new MovePath(2);
                    pathBuilder.addPoint(sprites[j].x, sprites[j].y);
                    pathBuilder.addPoint(sprites[j].x + 20.0f * scale, sprites[j].y + 20.0f * scale);
                    modifier = new SequenceModifier(null, sequenceCallback, new DelayModifier(BattleParameter.scaleValue(1.4f, false), visibleOnCallback), new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.8f, 0), new ScaleModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, scale)), new MoveAction(BattleParameter.scaleValue(0.4f, false), pathBuilder), blinkEffect, new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.8f, 0.0f, 0), new ScaleModifier(BattleParameter.scaleValue(0.2f, false), scale, 0.0f)));
                    break;
                case 10:
                    sprites[j].setColor(Color.c);
                    sprites[j].setFlippedHorizontal(true);
                    sprites[j].setFlippedVertical(true);
                    sprites[j].setPosition(x + 28.0f - (50.0f - sprites[j].width * 0.5f) * scale, (50.0f - sprites[j].height * 0.5f) * scale + (y - 46.0f));
                    pathBuilder = new MovePath(2);
                    pathBuilder.addPoint(sprites[j].x, sprites[j].y);
                    pathBuilder.addPoint(sprites[j].x + 20.0f * scale, sprites[j].y - 20.0f * scale);
                    modifier = new SequenceModifier(null, sequenceCallback, new DelayModifier(BattleParameter.scaleValue(1.4f, false), visibleOnCallback), new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.8f, 0), new ScaleModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, scale)), new MoveAction(BattleParameter.scaleValue(0.4f, false), pathBuilder), blinkEffect, new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.8f, 0.0f, 0), new ScaleModifier(BattleParameter.scaleValue(0.2f, false), scale, 0.0f)));
                    break;
                case 11:
                    sprites[j].setColor(Color.c);
                    sprites[j].setFlippedHorizontal(false);
                    sprites[j].setFlippedVertical(true);
                    sprites[j].setPosition((50.0f - sprites[j].width * 0.5f) * scale + (x - 12.0f), (50.0f - sprites[j].height * 0.5f) * scale + (y - 46.0f));
                    pathBuilder = new MovePath(2);
                    pathBuilder.addPoint(sprites[j].x, sprites[j].y);
                    pathBuilder.addPoint(sprites[j].x - 20.0f * scale, sprites[j].y - 20.0f * scale);
                    modifier = new SequenceModifier(null, sequenceCallback, new DelayModifier(BattleParameter.scaleValue(1.4f, false), visibleOnCallback), new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.8f, 0), new ScaleModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, scale)), new MoveAction(BattleParameter.scaleValue(0.4f, false), pathBuilder), blinkEffect, new ParallelModifier(null, new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.8f, 0.0f, 0), new ScaleModifier(BattleParameter.scaleValue(0.2f, false), scale, 0.0f)));
                    break;
            }
            if (modifier != null) {
                sprites[j].registerEntityModifier(modifier);
            }
        }

    }

    /**
     * Shows the dart hit at (x + 30, y) from pool 2, then after 0.3 gives the event a
     * PanelOffsetCallback with code 0. The caller's listener is wrapped in GameEffectCallback only
     * when the current battle effect is THROW_DART_DOUBLE; otherwise it is passed on as is.
     */
    public void throwDart(float x, float y, ActionListener listener, EventData itemEvent, boolean prestige) {

        ActionListener callback = listener;
        if (battleInfo.effectType == EffectType.THROW_DART_DOUBLE) {
            callback = new GameEffectCallback(this, listener, prestige, 0);
        }

        playEffectMusic(GameEffectType.THROW_KNIFE);
        // The hit sprite gets a null listener, so completion reaches the caller only through the
        // delayed PanelOffsetCallback. With prestige the THROW_KNIFE sound plays a second time
        // inside playHitEffect.
        playHitEffect(x + 30.0f, y, spritePool2, prestige, itemEvent, null);

        // This 0.3 delay equals the fade-in time of the hit sprite in playHitEffect.
        itemEvent.addEffect(new DelayModifier(BattleParameter.scaleValue(0.3f, false), new PanelOffsetCallback(this, x, y, prestige, itemEvent, callback, 0)));

    }

    /**
     * Same flow as throwDart, using the knife image from pool 1 and code 1 for both
     * GameEffectCallback and PanelOffsetCallback. The listener is wrapped only for
     * THROW_KNIFE_DOUBLE.
     */
    public void throwKnifeDouble(float x, float y, ActionListener listener, EventData itemEvent, boolean prestige) {

        ActionListener callback = listener;
        if (battleInfo.effectType == EffectType.THROW_KNIFE_DOUBLE) {
            callback = new GameEffectCallback(this, listener, prestige, 1);
        }

        playEffectMusic(GameEffectType.THROW_KNIFE);
        playHitEffect(x + 30.0f, y, spritePool1, prestige, itemEvent, null);

        itemEvent.addEffect(new DelayModifier(BattleParameter.scaleValue(0.3f, false), new PanelOffsetCallback(this, x, y, prestige, itemEvent, callback, 1)));

    }

    /**
     * Sends a sushi sprite from pool 3 at scale 2 along an arc from (x, y) to (x2, y2).
     * ThrowEffectCallback receives the sprite, the POUND handler, both points, the event, the
     * possibly wrapped callback, the original listener and code 0.
     */
    public void throwSushi(float x, float y, float x2, float y2, EventData itemEvent, boolean prestige, ActionListener listener) {

        Sprite sprite;
        ActionListener callback = listener;
        // Both sushi types share code 2 in GameEffectCallback.
        if (battleInfo.effectType == EffectType.THROW_SUSHI_1 || battleInfo.effectType == EffectType.THROW_SUSHI_2) {
            callback = new GameEffectCallback(this, listener, prestige, 2);
        }

        playEffectMusic(GameEffectType.THROW_01);
        sprite = (Sprite) this.spritePool3.obtain();
        // The POUND handler is looked up before the throw starts and passed to the end-of-arc
        // callback.
        BattleEffect effect = findHandler(EffectType.POUND);

        // Sets the rotation centre to the local point (0, 0); throwDivingHelmet leaves its
        // sprite's rotation centre unchanged.
        sprite.setRotationCenter(0.0f, 0.0f);
        sprite.setScale(2.0f);
        sprite.setVisible(true);
        // The helmet registers the same modifier with 0.6 in place of 0.3, so its 0 to 360 range
        // runs at half this rate.
        sprite.registerEntityModifier(new ModifierAction(new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 360.0f, 3), -1));

        if (!sprite.hasParent()) {
            itemEvent.attachChild(sprite);
        }

        // 0.85 goes unchanged to addArcEffect in both throws, so the sushi and helmet arcs share
        // that value.
        BattleEffect.addArcEffect(sprite, x, y, x2, y2, 0.85f, new ThrowEffectCallback(this, sprite, effect, x, y, x2, y2, itemEvent, callback, listener, 0));

    }

    /**
     * Same flow as throwSushi, using the helmet image from pool 4, code 3 for GameEffectCallback
     * and code 1 for ThrowEffectCallback. The listener is wrapped only for THROW_DIVING_HELMET.
     */
    public void throwDivingHelmet(float x, float y, float x2, float y2, EventData itemEvent, boolean prestige, ActionListener listener) {

        Sprite sprite;
        ActionListener callback = listener;

        if (battleInfo.effectType == EffectType.THROW_DIVING_HELMET) {
            callback = new GameEffectCallback(this, listener, prestige, 3);
        }

        playEffectMusic(GameEffectType.THROW_01);
        sprite = (Sprite) this.spritePool4.obtain();
        BattleEffect effect = findHandler(EffectType.POUND);

        sprite.setScale(2.0f);
        sprite.setVisible(true);
        sprite.registerEntityModifier(new ModifierAction(new AlphaModifier(BattleParameter.scaleValue(0.6f, false), 0.0f, 360.0f, 3), -1));

        if (!sprite.hasParent()) {
            itemEvent.attachChild(sprite);
        }

        BattleEffect.addArcEffect(sprite, x, y, x2, y2, 0.85f, new ThrowEffectCallback(this, sprite, effect, x, y, x2, y2, itemEvent, callback, listener, 1));

    }

    /**
     * Shows one hit sprite from the given pool. It fades in while scaling from 1 to 2 with a
     * bounce, waits 0.3 while a ListenerCallback holds code 2 and the listener, then fades out
     * over 0.6 and ends with a TimedCompletionAction holding the listener, pool and sprite. Both
     * callers in this class pass a null listener.
     */
    public static void playHitEffect(float x, float y, PlazaSpritePool spritePool, boolean prestige, EventData itemEvent, ActionListener listener) {

        Sprite sprite = (Sprite) spritePool.obtain();
        // Subtracts the full width and height, so (x, y) becomes the corner opposite the sprite's
        // origin. For example, a 32-wide image with x = 230 starts at 198.
        sprite.setPosition(x - sprite.width, y - sprite.height);

        sprite.setBlendFunction(770, 771);
        // This scale holds only until eff1 runs, which animates x and y from 1 to 2.
        sprite.setScale(2.0f);
        if(!sprite.hasParent()) itemEvent.attachChild(sprite);
        // The prestige sound comes on top of any sound the caller already played.
        if(prestige) playEffectMusic(GameEffectType.THROW_KNIFE);
        ScaleModifier eff1 = new ScaleModifier(BattleParameter.scaleValue(0.5f, false), 1.0f, 2.0f, 1.0f, 2.0f, null, EasingFunction.bounceOut(), 1);
        // eff3 is built here but runs last, and its TimedCompletionAction is the only step given
        // the pool and the sprite.
        AlphaModifier eff3 = new AlphaModifier(BattleParameter.scaleValue(0.6f, false), 1.0f, 0.0f, new TimedCompletionAction(listener, spritePool, sprite), EasingFunction.sineOut(), 0);
        AlphaModifier eff4 = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 1.0f, null, EasingFunction.sineIn(), 0);

        ParallelModifier seq1 = new ParallelModifier(null, eff1, eff4);
        DelayModifier delay1 = new DelayModifier(BattleParameter.scaleValue(0.3f, false), new ListenerCallback(2, listener));
        // Runs seq1 (the 0.5 bounce scale alongside the 0.3 fade-in), then the 0.3 delay, then the
        // 0.6 fade-out, with every time passed through scaleValue.
        SequenceModifier peff = new SequenceModifier(null, null, seq1, delay1, eff3);

        sprite.registerEntityModifier(peff);

    }

}
