/*
 * Plays one of three battle animations, chosen by the variant passed to the constructor. The three
 * are falling crystals with trailing streaks on the target, an expanding circle with an element
 * symbol, or a darkened screen with a large moon while four sickles fly through the target. The
 * overridden methods each branch on variant and share the loosely typed fields: createSprites
 * fills them with textures, setupScene turns those into pools and scene objects, the play methods
 * consume them, and release and reset tear them down. setupScene builds nothing until
 * createSprites has filled the fields. release must run before reset, because reset nulls sprite
 * and release then skips every pool. playEffect and playEffectOnTarget route to the same three
 * play methods, the latter using the target's center.
 */
package app.battle.effect;

import app.action.EventCallbackAdapter;
import app.battle.control.BattleScene;
import app.dialog.QuestHelper;
import app.event.util.EasingFunction;
import app.stage.handlers.MultiActionCallback;
import app.stage.plaza.PlazaSpritePool;
import app.ui.EntityPool;
import resource.ResourceLoader;
import atlas.BuildableBitmapTextureAtlas;
import atlas.TextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.MusicEffectEventHandler;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import entity.Entity;
import entity.EventData;
import factory.TextureAtlasFactory;
import region.TextureRegion;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import logging.ErrorLogger;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import motion.MoveAction;
import motion.MovePath;
import modifier.ParallelModifier;
import modifier.AlphaModifier;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;
import graphics.SpriteFactory;
import shape.RectangleSprite;
import sprite.AnimatedSprite;
import sprite.Sprite;
import atlas.BuildableBitmapTextureAtlas;
import options.TextureOptions;
import scene.SceneContext;

/**
 * Battle effect for effect types: CRYSTAL_RAIN, CIRCLE_SHINE, MOON_SICKLE.
 *
 * The untyped fields hold different resources depending on the variant.
 */
public final class BattleEffectVariant extends BattleEffect {
    /**
     * Fixed for the object's life; the overridden methods each switch on it, so one instance only
     * plays one animation and only touches the field layout of that variant.
     */
    public final int variant; // 0=CRYSTAL_RAIN, 1=CIRCLE_SHINE, otherwise MOON_SICKLE

    /**
     * Atlas holding the variant's main image: a buildable atlas for variants 0 and 1, a plain one
     * otherwise. It also acts as the loaded flag that setupScene and release test.
     */
    public TextureAtlas sprite;

    /**
     * Main region inside sprite: the 2 by 2 crystal sheet, the 3 by 2 element symbol sheet, or the
     * single moon image.
     */
    public TextureRegion spriteRegion;

    /**
     * Variants 0 and 1: pool of animated sprites built on spriteRegion. Moon sickle: not a pool
     * but the sickle TextureRegion, which setupScene hands to the sickle sprite pool.
     */
    public Object particlePool;

    /**
     * Variant 0: EntityPool of thin rectangles used as streaks. Variant 1: the second atlas
     * holding the wavy circle. Moon sickle: the full-screen dark RectangleSprite overlay.
     */
    public Object shineSprite;

    /**
     * Variant 0: Entity layer, created on the first play, that parents the falling crystals.
     * Variant 1: the wavy circle region. Moon sickle: the moon Sprite, a child of the overlay.
     */
    public Object beamSprite;

    /**
     * Variant 0: Entity layer for the streaks, created on the first play. Variant 1 and moon
     * sickle: PlazaSpritePool of circles or sickles respectively.
     */
    public Object beamPool;

    /**
     * Only stores the variant; all resources stay null until createSprites and setupScene run.
     */
    public BattleEffectVariant(int variant) {
        this.variant = variant;
    }

    @Override
    public final GameEffectType[] getEffectTypes() {
        // Moon sickle returns two game effect types and the other variants one each; MOON_SICKLE_1
        // is the one playMoonSickle plays directly.
        switch (variant) {
            case 0: return new GameEffectType[]{GameEffectType.CRYSTAL_RAIN};
            case 1: return new GameEffectType[]{GameEffectType.CIRCLE_SHINE};
            default: return new GameEffectType[]{GameEffectType.MOON_SICKLE_1, GameEffectType.MOON_SICKLE_2};
        }
    }

    @Override
    public final boolean handles(EffectType effectType) {
        // Accepts exactly the effect types that playEffect and playEffectOnTarget act on, so true
        // here means those methods return true for the same type; variant 1 covers all seven
        // element spell casts.
        switch (variant) {
            case 0: // CRYSTAL_RAIN
                switch (effectType) {
                    case CRYSTAL_RAIN:
                        return true;
                    default:
                        return false;
                }
            case 1: // CIRCLE_SHINE
                switch (effectType) {
                    case SPELL_CAST_NEUTRAL:
                    case SPELL_CAST_FIRE:
                    case SPELL_CAST_WATER:
                    case SPELL_CAST_AIR:
                    case SPELL_CAST_EARTH:
                    case SPELL_CAST_DARK:
                    case SPELL_CAST_LIGHT:
                        return true;
                    default:
                        return false;
                }
            default: // MOON_SICKLE
                switch (effectType) {
                    case MOON_SICKLE:
                        return true;
                    default:
                        return false;
                }
        }
    }

    @Override
    public final void setupScene(SceneContext vertexBufferManager) {
        // Needs the textures made by createSprites; the null checks make this a no-op when
        // textures were never created or were unloaded by reset.
        switch (variant) {
            case 0: // CRYSTAL_RAIN
                if (this.sprite != null) {
                    // Crystal pool drawn from the tiled crystal region; playCrystalRain takes nine
                    // sprites from it per play.
                    this.particlePool = new DamageTextPool(1, (TiledTextureRegion) this.spriteRegion, vertexBufferManager);
                    // Pool of rectangles used as the streaks that trail each crystal.
                    this.shineSprite = new EntityPool(10.0f, 200.0f, Color.a, vertexBufferManager);
                }
                break;
            case 1: // CIRCLE_SHINE
                if (this.sprite != null) {
                    // Symbol pool; playCircleShine takes one sprite per play and picks its tile by
                    // element.
                    this.particlePool = new DamageTextPool(1, (TiledTextureRegion) this.spriteRegion, vertexBufferManager);
                }
                // shineSprite still holds the circle atlas at this point, so this test means the
                // wavy circle texture was created.
                if (this.shineSprite != null) {
                    // beamSprite holds the wavy circle region here, so this pool hands out circle
                    // sprites.
                    this.beamPool = new PlazaSpritePool((TextureRegion) this.beamSprite, vertexBufferManager);
                }
                break;
            default: // MOON_SICKLE
                if (this.sprite != null) {
                    // One moon sprite is reused for every play; it is attached to the overlay on
                    // the first playMoonSickle.
                    Sprite moonSprite = new Sprite(0.0f, 0.0f, this.spriteRegion, vertexBufferManager);
                    this.beamSprite = moonSprite;
                    moonSprite.blendFunctionSource = 770;
                    moonSprite.blendFunctionDestination = 771;
                    // Overlay covering the full screen, later shifted left by CommonUtils.offsetX
                    // and faded in behind the moon.
                    this.shineSprite = new RectangleSprite(0.0f, 0.0f, CommonUtils.screenWidth, CommonUtils.screenHeight, vertexBufferManager);
                    // Dark gray tint, the same fraction for red, green and blue.
                    Color color = new Color(0.101960786f, 0.101960786f, 0.101960786f);
                    ((RectangleSprite) this.shineSprite).color.i(color);
                    ((RectangleSprite) this.shineSprite).onUpdateColor();
                    ((RectangleSprite) this.shineSprite).blendFunctionSource = 770;
                    ((RectangleSprite) this.shineSprite).blendFunctionDestination = 771;
                    // particlePool holds the sickle region from createSprites, so this pool hands
                    // out sickle sprites; playMoonSickle takes four per play.
                    this.beamPool = new PlazaSpritePool((TextureRegion) this.particlePool, vertexBufferManager);
                }
                break;
        }
    }

    @Override
    public final void createSprites(Engine engine, ResourceLoader resourceLoader) {
        // Fills sprite, spriteRegion and the variant's other resource fields from asset images;
        // must precede setupScene.
        switch (variant) {
            case 0: { // CRYSTAL_RAIN
                BuildableBitmapTextureAtlas atlas = TextureAtlasFactory.createBuildableAtlas(engine, 30, 48, TextureOptions.DEFAULT);
                this.sprite = atlas;
                this.spriteRegion = SpriteFactory.createTiledRegion(atlas, resourceLoader, "battle/effect/crystal_rain.png", 2, 2);
                // Building packs the added image into the atlas and comes before load. On a
                // builder failure the error is only logged; sprite and spriteRegion stay set and
                // setupScene will still build pools.
                try {
                    ((BuildableBitmapTextureAtlas) this.sprite).build(new BlackPawnTextureAtlasBuilder(0));
                    ((BuildableBitmapTextureAtlas) this.sprite).load();
                } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
                    ErrorLogger.log(e);
                }
                break;
            }
            case 1: { // CIRCLE_SHINE
                BuildableBitmapTextureAtlas atlas = TextureAtlasFactory.createBuildableAtlas(engine, 123, 82, TextureOptions.DEFAULT);
                this.sprite = atlas;
                // Six tiles in three columns and two rows, one per element; playCircleShine maps
                // FIRE to tile 0 through LIGHT to tile 5.
                this.spriteRegion = SpriteFactory.createTiledRegion(atlas, resourceLoader, "battle/effect/element_type_symbol_large.png", 3, 2);
                try {
                    ((BuildableBitmapTextureAtlas) this.sprite).build(new BlackPawnTextureAtlasBuilder(0));
                    ((BuildableBitmapTextureAtlas) this.sprite).load();
                } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
                    ErrorLogger.log(e);
                }
                // Second, plain atlas for the wavy circle; it is loaded directly without a build
                // step and is unloaded on its own in reset.
                TextureAtlas circleAtlas = TextureAtlasFactory.createAtlas(engine, 126, 126, TextureOptions.DEFAULT);
                this.shineSprite = circleAtlas;
                // The circle region goes into beamSprite, while shineSprite holds its atlas.
                this.beamSprite = SpriteFactory.createRegion(circleAtlas, resourceLoader, "battle/effect/wavy_circle.png", 0, 0);
                ((TextureAtlas) this.shineSprite).load();
                break;
            }
            default: { // MOON_SICKLE
                TextureAtlas atlas = TextureAtlasFactory.createAtlas(engine, 117, 60, TextureOptions.DEFAULT);
                this.sprite = atlas;
                // The moon and sickle images share one atlas, the moon passed position 0, 0 and
                // the sickle 56, 0.
                this.spriteRegion = SpriteFactory.createRegion(atlas, resourceLoader, "battle/effect/moon.png", 0, 0);
                // Stored in particlePool even though it is a region; setupScene casts it back to
                // TextureRegion.
                this.particlePool = SpriteFactory.createRegion(this.sprite, resourceLoader, "battle/effect/moon_sickle.png", 56, 0);
                // Plain atlas, so a single load without a build step.
                this.sprite.load();
                break;
            }
        }
    }

    @Override
    public final boolean playEffect(float x, float y, float posX, float posY, EffectType effectType, EventData layer, boolean musicEnabled, ActionListener actionListener) {
        // Returns false for an effect type this variant does not play; posX and posY become the
        // effect's position.
        switch (variant) {
            case 0: // CRYSTAL_RAIN
                switch (effectType) {
                    case CRYSTAL_RAIN:
                        // Crystal rain only needs a horizontal position; its vertical travel comes
                        // from the target's bounds.
                        playCrystalRain(posX, musicEnabled, layer, actionListener);
                        return true;
                    default:
                        return false;
                }
            case 1: // CIRCLE_SHINE
                switch (effectType) {
                    case SPELL_CAST_NEUTRAL:
                    case SPELL_CAST_FIRE:
                    case SPELL_CAST_WATER:
                    case SPELL_CAST_AIR:
                    case SPELL_CAST_EARTH:
                    case SPELL_CAST_DARK:
                    case SPELL_CAST_LIGHT:
                        playCircleShine(posX, posY, actionListener, layer, musicEnabled);
                        return true;
                    default:
                        return false;
                }
            default: // MOON_SICKLE
                switch (effectType) {
                    case MOON_SICKLE:
                        playMoonSickle(posX, posY, actionListener, layer, musicEnabled);
                        return true;
                    default:
                        return false;
                }
        }
    }

    @Override
    public final boolean playEffectOnTarget(EffectType effectType, EventData layer, boolean musicEnabled, ActionListener actionListener) {
        // Same dispatch as playEffect, but the position is the target's center, so target must be
        // set before calling.
        switch (variant) {
            case 0: { // CRYSTAL_RAIN
                switch (effectType) {
                    case CRYSTAL_RAIN:
                        float bx = this.target.getCenterX();
                        float by = this.target.getCenterY();
                        // Only the center x is passed on; playCrystalRain reads heights from
                        // target itself.
                        this.playCrystalRain(bx, musicEnabled, layer, actionListener);
                        return true;
                    default:
                        return false;
                }
            }
            case 1: { // CIRCLE_SHINE
                switch (effectType) {
                    case SPELL_CAST_NEUTRAL:
                    case SPELL_CAST_FIRE:
                    case SPELL_CAST_WATER:
                    case SPELL_CAST_AIR:
                    case SPELL_CAST_EARTH:
                    case SPELL_CAST_DARK:
                    case SPELL_CAST_LIGHT:
                        playCircleShine(this.target.getCenterX(), this.target.getCenterY(), actionListener, layer, musicEnabled);
                        return true;
                    default:
                        return false;
                }
            }
            default: // MOON_SICKLE
                switch (effectType) {
                    case MOON_SICKLE:
                        this.playMoonSickle(this.target.getCenterX(), this.target.getCenterY(), actionListener, layer, musicEnabled);
                        return true;
                    default:
                        return false;
                }
        }
    }

    @Override
    public final void reset() {
        // Unloads textures only. The pools and scene objects from setupScene are freed in release,
        // which must come first because it tests sprite.
        switch (variant) {
            case 0: // CRYSTAL_RAIN
                if (this.sprite != null) {
                    ((BuildableBitmapTextureAtlas) this.sprite).unload();
                    this.sprite = null;
                }
                break;
            case 1: // CIRCLE_SHINE
                if (this.sprite != null) {
                    ((BuildableBitmapTextureAtlas) this.sprite).unload();
                    this.sprite = null;
                }
                // The circle atlas is unloaded as well, since it was loaded separately from
                // sprite.
                if (this.shineSprite != null) {
                    ((TextureAtlas) this.shineSprite).unload();
                    this.shineSprite = null;
                }
                break;
            default: // MOON_SICKLE
                // One atlas holds both the moon and sickle images.
                if (this.sprite != null) {
                    this.sprite.unload();
                    this.sprite = null;
                }
                break;
        }
    }

    @Override
    public final void release() {
        // Returns pooled sprites and detaches created entities; each block uses the same checks as
        // setupScene, so it does nothing after reset.
        switch (variant) {
            case 0: // CRYSTAL_RAIN
                if (this.sprite != null) {
                    ((DamageTextPool) this.particlePool).recycleAll();
                    // Nulled so the next setupScene builds fresh pools.
                    this.particlePool = null;
                    ((EntityPool) this.shineSprite).releaseAll();
                    this.shineSprite = null;
                    // The two layers exist only if playCrystalRain ran; nulling them lets the next
                    // play create new layers and attach them to its given layer.
                    if (this.beamSprite != null) {
                        ((Entity) this.beamSprite).detachSelf();
                        ((Entity) this.beamSprite).dispose();
                        this.beamSprite = null;
                    }
                    if (this.beamPool != null) {
                        ((Entity) this.beamPool).detachSelf();
                        ((Entity) this.beamPool).dispose();
                        this.beamPool = null;
                    }
                }
                break;
            case 1: // CIRCLE_SHINE
                if (this.sprite != null) {
                    ((DamageTextPool) this.particlePool).recycleAll();
                    this.particlePool = null;
                }
                if (this.shineSprite != null) {
                    ((PlazaSpritePool) this.beamPool).releaseAll();
                    this.beamPool = null;
                }
                break;
            default: // MOON_SICKLE
                // Disposes the moon and overlay built in setupScene and releases the sickle pool.
                if (this.sprite != null) {
                    ((Sprite) this.beamSprite).detachSelf();
                    ((Sprite) this.beamSprite).dispose();
                    ((RectangleSprite) this.shineSprite).detachSelf();
                    ((RectangleSprite) this.shineSprite).dispose();
                    ((PlazaSpritePool) this.beamPool).releaseAll();
                }
                break;
        }
    }

    public void playCrystalRain(float x, boolean musicEnabled, EventData layer, ActionListener listener) {
        // The listener returned by createEffect may be null. It is started before the crystals
        // animate and is passed to each crystal's completion callback.
        ActionListener actionListener = this.createEffect(EffectType.CRYSTAL_RAIN, this.target, true, true, true, true, null, true, listener, true, true);
        // Both layers are made once and attached to the layer given on the first call; later calls
        // reuse them even if a different layer is passed.
        if (this.beamSprite == null) {
            Entity crystalLayer = new Entity();
            this.beamSprite = crystalLayer;
            layer.attachChild(crystalLayer);
        }
        if (this.beamPool == null) {
            Entity trailLayer = new Entity();
            this.beamPool = trailLayer;
            layer.attachChild(trailLayer);
        }
        if (actionListener != null) {
            actionListener.onStart();
        }
        if (musicEnabled) {
            BattleEffect.playEffectMusic(GameEffectType.CRYSTAL_RAIN);
        }
        // Nine crystals per play, each with its own delay so they fall one after another.
        for (int i = 0; i < 9; ++i) {
            AnimatedSprite animatedSprite = (AnimatedSprite) ((DamageTextPool) this.particlePool).obtain();
            animatedSprite.setBlendFunction(770, 771);
            animatedSprite.stopAnimation(0);
            animatedSprite.setAlpha(0.0f);
            animatedSprite.setScaleCenter(0.0f, 0.0f);
            // Scale comes from battleInfo.delay for both the crystal and its streak, anchored at
            // the top-left corner so the position stays the sprite's corner.
            animatedSprite.setScale(this.battleInfo.delay);
            // Random tile within the four-tile 2 by 2 crystal sheet.
            animatedSprite.currentTileIndex = CommonUtils.randomInt(0, 3);
            // The spread covers the middle half of the target's width: for x 100 and a target 80
            // wide, the crystal starts between 80 and about 120. Every crystal starts at y 0.
            animatedSprite.setPosition(x - this.target.getWidth() * 0.25f + CommonUtils.randomInt(0, (int) (this.target.getWidth() * 0.5f)), 0.0f);
            // Pooled sprites may still be attached from an earlier play, so they are only attached
            // when they have no parent.
            if (!animatedSprite.hasParent()) {
                ((Entity) this.beamSprite).attachChild(animatedSprite);
            }
            RectangleSprite rectangleSprite = (RectangleSprite) ((EntityPool) this.shineSprite).obtain();
            rectangleSprite.blendFunctionSource = 770;
            rectangleSprite.blendFunctionDestination = 771;
            rectangleSprite.setAlpha(0.0f);
            rectangleSprite.setScaleCenter(0.0f, 0.0f);
            rectangleSprite.setScale(this.battleInfo.delay);
            // The streak shares the crystal's x and starts 200 higher, so it trails above it.
            rectangleSprite.setPosition(animatedSprite.x, -200.0f);
            if (!rectangleSprite.hasParent()) {
                ((Entity) this.beamPool).attachChild(rectangleSprite);
            }
            // Crystal timeline: wait i times 0.15 plus 0.001, then in parallel fade to 0.8 over
            // 0.2, hold 0.3 and fade out over 0.1. Meanwhile the last modifier runs 0.6 toward 10
            // below the target's bottom edge. The ninth crystal, i 8, begins after 1.201 before
            // scaleValue. SequenceCallback gets the index and listener at the end.
            final SequenceModifier pModifier = new SequenceModifier(null, new SequenceCallback(this, i, actionListener, animatedSprite, 4), new Modifier[] { new DelayModifier(BattleParameter.scaleValue(i * 0.15f + 0.001f, false)), new ParallelModifier(null, new Modifier[] { new SequenceModifier(null, null, new Modifier[] { new AlphaModifier(BattleParameter.scaleValue(0.2f, false), 0.0f, 0.8f, 0), new DelayModifier(BattleParameter.scaleValue(0.3f, false)), new AlphaModifier(BattleParameter.scaleValue(0.1f, false), 0.8f, 0.0f, 0) }), new AlphaModifier(BattleParameter.scaleValue(0.6f, false), 0.0f, this.target.getY() + this.target.getHeight() + 10.0f, 2) }) });
            animatedSprite.registerEntityModifier(pModifier);
            // Same delay as its crystal but dimmer and shorter: up to 0.4 alpha, hold 0.2, out
            // over 0.1, and 0.4 to reach the same end value, so it arrives ahead of the crystal's
            // 0.6. MultiActionCallback gets the rectangle when done.
            final SequenceModifier pModifier2 = new SequenceModifier(null, new MultiActionCallback(21, this, rectangleSprite), new Modifier[] { new DelayModifier(BattleParameter.scaleValue(i * 0.15f + 0.001f, false)), new ParallelModifier(null, new Modifier[] { new SequenceModifier(null, null, new Modifier[] { new AlphaModifier(BattleParameter.scaleValue(0.2f, false), 0.0f, 0.4f, 0), new DelayModifier(BattleParameter.scaleValue(0.2f, false)), new AlphaModifier(BattleParameter.scaleValue(0.1f, false), 0.4f, 0.0f, 0) }), new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, this.target.getY() + this.target.getHeight() + 10.0f, 2) }) });
            rectangleSprite.registerEntityModifier(pModifier2);
        }
    }

    public void playMoonSickle(final float centerX, final float centerY, final ActionListener actionListener, final EventData layer, final boolean musicEnabled) {
        // Unlike crystal rain, musicEnabled is forwarded to createEffect here.
        final ActionListener effectListener = this.createEffect(EffectType.MOON_SICKLE, this.target, true, true, true, true, null, musicEnabled, actionListener, true, true);
        // The overlay and moon are attached once, to the battle scene's healthBars entity, with
        // the moon as the overlay's child so its position is relative to the overlay. Each play
        // then resets the overlay to x -offsetX and zero alpha, and places the moon scaled 2.5
        // about its corner, centered on an 800-wide span plus 20: a scaled width of 300 gives (800
        // - 300) * 0.5 + 20 = 270.
        if (!((RectangleSprite) this.shineSprite).hasParent()) {
            BattleScene.instance.healthBars.attachChild((RectangleSprite) this.shineSprite);
            ((RectangleSprite) this.shineSprite).attachChild((Sprite) this.beamSprite);
        }
        ((RectangleSprite) this.shineSprite).setPosition(-CommonUtils.offsetX, 0.0f);
        ((RectangleSprite) this.shineSprite).setAlpha(0.0f);
        ((Sprite) this.beamSprite).setScaleCenter(0.0f, 0.0f);
        ((Sprite) this.beamSprite).setScale(2.5f);
        ((Sprite) this.beamSprite).setAlpha(0.0f);
        ((Sprite) this.beamSprite).setPosition((800.0f - ((Sprite) this.beamSprite).getWidthScaled()) * 0.5f + 20.0f, 10.0f);
        // Only MOON_SICKLE_1 is played directly here.
        if (musicEnabled) {
            BattleEffect.playEffectMusic(GameEffectType.MOON_SICKLE_1);
        }
        ((RectangleSprite) this.shineSprite).registerEntityModifier(new SequenceModifier(null, new EventCallbackAdapter(14, effectListener), new Modifier[] { new AlphaModifier(BattleParameter.scaleValue(0.8f, false), 0.0f, 1.0f, 0), new DelayModifier(BattleParameter.scaleValue(2.0f, false)), new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 1.0f, 0.0f, 0) }));
        ((Sprite) this.beamSprite).registerEntityModifier(new SequenceModifier(null, null, new Modifier[] { new AlphaModifier(BattleParameter.scaleValue(0.8f, false), 0.0f, 1.0f, 0), new DelayModifier(BattleParameter.scaleValue(2.0f, false)), new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 1.0f, 0.0f, 0) }));
        // The overlay and moon fade in over 0.8, hold 2.0 and fade out over 0.3, 3.1 in all before
        // scaling; the overlay's EventCallbackAdapter gets effectListener at the end. Each sickle
        // waits 0.8, fades in over 0.3, flies its path over 0.8 and fades out over 0.3, finishing
        // at 2.2 while the backdrop is still fully shown.
        for (int i = 0; i < 4; ++i) {
            // Pooled sickles are attached to the given layer, not to the overlay.
            final Sprite sickle = (Sprite) ((PlazaSpritePool) this.beamPool).obtain();
            if (!sickle.hasParent()) {
                layer.attachChild(sickle);
            }
            sickle.setBlendFunction(770, 771);
            sickle.setAlpha(0.0f);
            sickle.setScale(this.battleInfo.delay);
            // A short 0 to -360 modifier wrapped in ModifierAction with -1, started at once and
            // independent of the timeline below.
            sickle.registerEntityModifier(new ModifierAction(new AlphaModifier(BattleParameter.scaleValue(0.15f, false), 0.0f, -360.0f, 3), -1));
            // Top-left corner that centers an unscaled sickle on centerX, centerY.
            float targetX = centerX - sickle.width * 0.5f;
            float targetY = centerY - sickle.height * 0.5f;
            float startX;
            float startY;
            MovePath path = null;
            // each sickle flies in from its own side before meeting at the target
            switch (i) {
                default: {
                    path = null;
                    startX = (startY = 0.0f);
                    break;
                }
                // Sickle 3 enters at the left edge 240 below the target, passes through it, and
                // exits at the right screen edge 240 above it (startY - 480).
                case 3: {
                    startX = CommonUtils.offsetX - sickle.getWidthScaled();
                    startY = 240.0f + targetY;
                    path = QuestHelper.createPath(startX, startY, targetX, targetY, 3);
                    path.addPoint(CommonUtils.screenWidth, startY - 480.0f);
                    break;
                }
                // Sickle 2 mirrors sickle 3: it starts 240 above the target and exits 240 below.
                case 2: {
                    startX = CommonUtils.offsetX - sickle.getWidthScaled();
                    startY = targetY - 240.0f;
                    path = QuestHelper.createPath(startX, startY, targetX, targetY, 3);
                    path.addPoint(CommonUtils.screenWidth, 480.0f + startY);
                    break;
                }
                // Sickle 1 drops from just above the top edge, 20 left of the target, and leaves
                // downward to 480 plus its height, 20 to the right.
                case 1: {
                    startX = targetX - 20.0f;
                    startY = -sickle.getHeightScaled();
                    path = QuestHelper.createPath(startX, startY, targetX, targetY, 3);
                    path.addPoint(startX + 40.0f, sickle.getHeightScaled() + 480.0f);
                    break;
                }
                // Sickle 0 flies nearly level: 40 above the target at the left, 40 below at the
                // right screen edge.
                case 0: {
                    startX = CommonUtils.offsetX - sickle.getWidthScaled();
                    startY = targetY - 40.0f;
                    path = QuestHelper.createPath(startX, startY, targetX, targetY, 3);
                    path.addPoint(CommonUtils.screenWidth, 80.0f + startY);
                    break;
                }
            }
            // Matches the path's start, so the sickle does not jump when MoveAction begins after
            // the delay and fade-in.
            sickle.setPosition(startX, startY);
            // EffectCallbackWrapper receives the sickle index, musicEnabled and effectListener
            // when its move ends; MultiActionCallback receives the sickle after the final fade.
            sickle.registerEntityModifier(new SequenceModifier(null, new MultiActionCallback(29, this, sickle), new Modifier[] { new DelayModifier(BattleParameter.scaleValue(0.8f, false)), new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 0.9f, 0), new MoveAction(BattleParameter.scaleValue(0.8f, false), path, null, new EffectCallbackWrapper(this, i, musicEnabled, effectListener)), new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.9f, 0.0f, 0) }));
        }
    }

    public void playCircleShine(final float centerX, final float centerY, final ActionListener actionListener, final EventData layer, final boolean musicEnabled) {
        // Registered for all seven element spell casts with CIRCLE_SHINE as its game effect type,
        // so one listener serves whichever element was cast.
        final ActionListener effectListener = this.createEffectForTypes(new EffectType[] { EffectType.SPELL_CAST_NEUTRAL, EffectType.SPELL_CAST_FIRE, EffectType.SPELL_CAST_WATER, EffectType.SPELL_CAST_AIR, EffectType.SPELL_CAST_EARTH, EffectType.SPELL_CAST_DARK, EffectType.SPELL_CAST_LIGHT }, this.target, false, false, true, true, GameEffectType.CIRCLE_SHINE, musicEnabled, actionListener, true, true);
        final Sprite circle = (Sprite) ((PlazaSpritePool) this.beamPool).obtain();
        // The circle is centered on centerX, centerY using half the wavy circle region's size.
        circle.setPosition(EffectHelper.computeOffsetX((TextureRegion) this.beamSprite, 0.5f, centerX), centerY - ((TextureRegion) this.beamSprite).getHeight() * 0.5f);
        // Starts at scale zero; the modifiers below grow it.
        circle.setScale(0.0f);
        // Mirrored to match battleInfo.flipped.
        circle.setFlipped(this.battleInfo.flipped);
        circle.setBlendFunction(770, 771);
        if (!circle.hasParent()) {
            layer.attachChild(circle);
        }
        final AnimatedSprite animatedSprite = (AnimatedSprite) ((DamageTextPool) this.particlePool).obtain();
        // The symbol is centered the same way, using half the tiled region's height.
        animatedSprite.setPosition(com.google.android.gms.internal.ads.i_2.a((TiledTextureRegion) this.spriteRegion, 0.5f, centerX), centerY - ((TiledTextureRegion) this.spriteRegion).getHeight() * 0.5f);
        animatedSprite.setScale(0.0f);
        animatedSprite.setBlendFunction(770, 771);
        // The tile comes from battleInfo.effectType, not from the type passed in. A neutral cast
        // hides the symbol and leaves only the circle.
        switch (this.battleInfo.effectType) {
            default: {
                break;
            }
            case SPELL_CAST_NEUTRAL: {
                animatedSprite.setVisible(false);
                break;
            }
            case SPELL_CAST_FIRE: {
                animatedSprite.currentTileIndex = 0;
                break;
            }
            case SPELL_CAST_WATER: {
                animatedSprite.currentTileIndex = 1;
                break;
            }
            case SPELL_CAST_EARTH: {
                animatedSprite.currentTileIndex = 2;
                break;
            }
            case SPELL_CAST_AIR: {
                animatedSprite.currentTileIndex = 3;
                break;
            }
            case SPELL_CAST_DARK: {
                animatedSprite.currentTileIndex = 4;
                break;
            }
            case SPELL_CAST_LIGHT: {
                animatedSprite.currentTileIndex = 5;
                break;
            }
        }
        if (!animatedSprite.hasParent()) {
            layer.attachChild(animatedSprite);
        }
        // Started after both sprites are attached and before their modifiers begin.
        if (effectListener != null) {
            effectListener.onStart();
        }
        // Circle: a repeating 0 to 360 and back pair over 1.6, wrapped with -1. Alpha rises to 0.4
        // in 0.3, holds 0.8 with MusicEffectEventHandler(5), and drops in 0.3. Scale goes 0 to 1.4
        // in 0.5, holds 0.6, then 1.4 to 5.0 in 0.3. The alpha and scale runs both last 1.4, so
        // the circle blows up as it fades; MultiActionCallback gets it at the end.
        circle.registerEntityModifier(new ParallelModifier(null, new Modifier[] { new ModifierAction(new SequenceModifier(null, null, new Modifier[] { new AlphaModifier(BattleParameter.scaleValue(0.8f, false), 0.0f, 360.0f, 3), new AlphaModifier(BattleParameter.scaleValue(0.8f, false), 360.0f, 0.0f, 3) }), -1), new SequenceModifier(null, new MultiActionCallback(23, this, circle), new Modifier[] { new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 0.4f, 0), new DelayModifier(BattleParameter.scaleValue(0.8f, false), new MusicEffectEventHandler(5)), new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.4f, 0.0f, 0) }), new SequenceModifier(null, null, new Modifier[] { new ScaleModifier(BattleParameter.scaleValue(0.5f, false), 0.0f, 1.4f, 0.0f, 1.4f, null, EasingFunction.getInstance(), 1), new DelayModifier(BattleParameter.scaleValue(0.6f, false)), new ScaleModifier(BattleParameter.scaleValue(0.3f, false), 1.4f, 5.0f, 1.4f, 5.0f, null, EasingFunction.getInstance(), 1) }) }));
        // The symbol appears 0.4 after the circle. It fades to 0.6 in 0.2, holds 0.5 with
        // MusicEffectEventHandler(6), and fades out in 0.3. Its scale grows to 1.2, then widens to
        // 5.0 on the same 1.4 total, so it ends with the circle. ActionCallback receives the
        // symbol and effectListener.
        animatedSprite.registerEntityModifier(new ParallelModifier(null, new Modifier[] { new SequenceModifier(null, new ActionCallback(this, animatedSprite, effectListener, 4), new Modifier[] { new DelayModifier(BattleParameter.scaleValue(0.4f, false)), new AlphaModifier(BattleParameter.scaleValue(0.2f, false), 0.0f, 0.6f, 0), new DelayModifier(BattleParameter.scaleValue(0.5f, false), new MusicEffectEventHandler(6)), new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.6f, 0.0f, 0) }), new SequenceModifier(null, null, new Modifier[] { new DelayModifier(BattleParameter.scaleValue(0.4f, false)), new ScaleModifier(BattleParameter.scaleValue(0.2f, false), 0.0f, 1.2f, 0.0f, 1.2f, null, EasingFunction.getInstance(), 1), new DelayModifier(BattleParameter.scaleValue(0.5f, false)), new ScaleModifier(BattleParameter.scaleValue(0.3f, false), 1.4f, 5.0f, 1.4f, 5.0f, null, EasingFunction.getInstance(), 1) }) }));
    }
}
