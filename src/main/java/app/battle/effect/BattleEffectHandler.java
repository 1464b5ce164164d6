/*
 * Runs one of three battle particle effects, chosen once by the constructor's variant: a bleed
 * burst, a four-sprite rift animation, or a spore fall. Call createSprites first to load the atlas
 * and texture region, then setupScene, which builds the emitter shape and particle system from
 * them (two sprite pools for the rift). After that, playEffect or playEffectOnTarget reconfigures
 * and attaches those objects and schedules the completion callback. release stops or recycles the
 * particle objects and reset unloads the atlas. Because effectEntity, effectTexture, shape and
 * particleSystem are shared across calls, each must hold the type its variant's casts expect.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.ActionCallback;
import com.torrono.beyondcode.brinolin.battle.actor.CallbackAction;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import app.battle.control.BattleScene;
import region.TextureRegion;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import atlas.BuildableBitmapTextureAtlas;
import options.TextureOptions;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import particle.ActionSprite;
import emitter.RectangleShape;
import emitter.PointShape;
import app.particle.initializer.AlphaModifier;
import app.particle.initializer.ColorInitializer;
import app.particle.initializer.MoveModifier;
import app.particle.modifier.ColorFade;
import app.particle.modifier.ColorFlickerModifier;
import app.particle.modifier.ColorShift;
import modifier.DelayModifier;
import sprite.AnimatedSprite;
import graphics.SpriteFactory;
import app.stage.handlers.MultiActionCallback;
import logging.ErrorLogger;
import factory.TextureAtlasFactory;
import resource.ResourceLoader;
import scene.SceneContext;
import entity.EventData;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

/**
 * Each of the eight overriding methods switches on variant in the same order, so a new variant
 * needs a case in every one of them.
 */
public final class BattleEffectHandler extends BattleEffect {
    // 0 plays the bleed effect, 1 the rift effect, any other value the spore effect
    public final int variant;
    /**
     * Holds the atlas from createSprites; variant 1 stores a BuildableBitmapTextureAtlas and the others a
     * TextureAtlas, and the casts in setupScene, reset and release rely on that.
     */
    public TextureAtlas effectEntity;
    /**
     * For variant 1 this is a tiled region cut 3 by 2 from rift.png, which setupScene casts to
     * TiledTextureRegion; the other variants hold a single-image region.
     */
    public TextureRegion effectTexture;
    /**
     * Variant 0 stores a PointShape, variant 1 the first DamageTextPool, and any other variant a
     * RectangleShape; the play methods cast it back and overwrite its position on every play.
     */
    public Object shape;
    /**
     * An ActionSprite emitting from shape for bleed and spore, or the second DamageTextPool for
     * the rift; it is built once in setupScene and reused by each play.
     */
    public Object particleSystem;

    /**
     * The value is not checked, so any int other than 0 or 1 selects the spore behaviour in every
     * method.
     */
    public BattleEffectHandler(int variant) {
        this.variant = variant;
    }

    /**
     * Builds a new one-element array on each call, naming the effect music type for the variant.
     */
    @Override
    public final GameEffectType[] getEffectTypes() {
        switch (this.variant) {
        case 0:
            return new GameEffectType[]{GameEffectType.BLED};
        case 1:
            return new GameEffectType[]{GameEffectType.RIFT};
        default:
            return new GameEffectType[]{GameEffectType.SPORE};
        }
    }

    /**
     * Bleed accepts two types, but playEffect draws only BLED_EFFECT; BLED_INFLICT is played only
     * through playEffectOnTarget.
     */
    @Override
    public final boolean handles(EffectType other) {
        switch(this.variant) {
        case 0:
            switch (other) {
                case BLED_EFFECT:
                case BLED_INFLICT:
                    return true;
                default:
                    return false;
            }
        case 1:
            switch (other) {
                case RIFT_MULTIPLE:
                    return true;
                default:
                    return false;
            }
        default:
            switch (other) {
                case SPORE_FALL:
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * The bleed case has no effectEntity guard, so it builds its ActionSprite from whatever
     * effectTexture holds. Bleed passes 50, 50, 150 as the ActionSprite's numeric arguments and
     * spore passes 200, 300, 460.
     */
    @Override
    public final void setupScene(final SceneContext sceneContext) {
        switch (this.variant) {
        case 0:
            // The point starts at the origin; playBledEffect moves it to the hit point before each
            // play.
            PointShape vector2 = new PointShape(0.0F, 0.0F);
            this.shape = vector2;
            this.particleSystem = new ActionSprite(vector2, 50.0F, 50.0F, 150, this.effectTexture, sceneContext);
            break;
        case 1:
            // The BuildableBitmapTextureAtlas cast assumes createSprites ran for this variant; with a null
            // effectEntity both pools stay unset.
            if ((BuildableBitmapTextureAtlas) this.effectEntity != null) {
                // The two pools share one tiled region so playRiftEffect can alternate between
                // them and draw on two layers at once.
                this.shape = new DamageTextPool(1, (TiledTextureRegion) this.effectTexture, sceneContext);
                this.particleSystem = new DamageTextPool(1, (TiledTextureRegion) this.effectTexture, sceneContext);
            }
            break;
        default:
            if (this.effectEntity != null) {
                // The 5 by 5 size lasts only until playSporeEffect overwrites x, y, width, height
                // and both half sizes.
                RectangleShape rectangleShape = new RectangleShape(0.0F, 0.0F, 5.0F, 5.0F);
                this.shape = rectangleShape;
                this.particleSystem = new ActionSprite(rectangleShape, 200.0F, 300.0F, 460, this.effectTexture, sceneContext);
            }
            break;
        }
    }

    /**
     * Bleed uses a 25 by 25 atlas and spore a 15 by 15 atlas, each holding one image at (0, 0);
     * the rift uses a 240 by 178 buildable atlas for its 3 by 2 tile sheet.
     */
    @Override
    public final void createSprites(Engine engine, ResourceLoader loader) {
        switch (this.variant) {
        case 0:
            TextureAtlas atlas = TextureAtlasFactory.createAtlas(engine, 25, 25, TextureOptions.SINGLE_IMAGE);
            this.effectEntity = atlas;
            this.effectTexture = SpriteFactory.createRegion(atlas, loader, "battle/effect/blood_small.png", 0, 0);
            // The atlas is loaded only after the region has been placed in it.
            this.effectEntity.load();
            break;
        case 1:
            BuildableBitmapTextureAtlas atlas2 = TextureAtlasFactory.createBuildableAtlas(engine, 240, 178, TextureOptions.TILED_IMAGE);
            this.effectEntity = atlas2;
            this.effectTexture = SpriteFactory.createTiledRegion(atlas2, loader, "battle/effect/rift.png", 3, 2);

            // A buildable atlas must be built by the BlackPawn builder (given 0) before it is
            // loaded. If build throws, the error is logged and load is skipped, but effectEntity
            // still holds the atlas, so setupScene will still create the pools.
            try {
                atlas2 = (BuildableBitmapTextureAtlas)this.effectEntity;
                BlackPawnTextureAtlasBuilder animationFrame2 = new BlackPawnTextureAtlasBuilder(0);
                atlas2.build(animationFrame2);
                atlas2 = (BuildableBitmapTextureAtlas)this.effectEntity;
                atlas2.load();
            } catch (TextureAtlasBuilderException e) {
                ErrorLogger.log(e);
            }
            break;
        default:
            atlas = TextureAtlasFactory.createAtlas(engine, 15, 15, TextureOptions.SINGLE_IMAGE);
            this.effectEntity = atlas;
            this.effectTexture = SpriteFactory.createRegion(atlas, loader, "battle/effect/spore.png", 0, 0);
            this.effectEntity.load();
            break;
        }
    }

    /**
     * Only endX and endY are used, and startX and startY are ignored by every variant. Returns
     * false without playing when the type is not drawn by this variant, and true once it starts.
     * Spore here uses a fixed 100 by 100 area and Color.a, not a hitbox and tint.
     */
    @Override
    public final boolean playEffect(float startX, float startY, float endX, float endY, EffectType type, EventData eventData, boolean endEffect, ActionListener listener) {
        switch (this.variant) {
        case 0:
            switch (type) {
                case BLED_EFFECT:
                    this.playBledEffect(endX, endY, listener, eventData, endEffect);
                    break;
                default:
                    return false;
            }

            return true;
        case 1:
            switch (type) {
                case RIFT_MULTIPLE:
                    this.playRiftEffect(endX, endY, endEffect, listener);
                    break;
                default:
                    return false;
            }

            return true;
        default:
            switch (type) {
                case SPORE_FALL:
                    this.playSporeEffect(endX, endY, 100.0F, 100.0F, listener, Color.a, eventData, endEffect);
                    break;
                default:
                    return false;
            }

            return true;
        }
    }

    /**
     * Anchors the effect on this.target: bleed and spore use the right and top bounds, while the
     * rift uses the right and bottom bounds. Spore also sizes its area to the hitbox and takes
     * battleInfo.tint as its colour.
     */
    @Override
    public final boolean playEffectOnTarget(EffectType type, EventData eventData, boolean endEffect, ActionListener listener) {
        switch (this.variant) {
        case 0:
            switch (type) {
                case BLED_EFFECT:
                case BLED_INFLICT:
                    this.playBledEffect(this.target.getRightBound(), this.target.getTopBound(), listener, eventData, endEffect);
                    break;
                default:
                    return false;
            }

            return true;
        case 1:
            switch (type) {
                case RIFT_MULTIPLE:
                    this.playRiftEffect(this.target.getRightBound(), this.target.getBottomBound(), endEffect, listener);
                    break;
                default:
                    return false;
            }

            return true;
        default:
            switch (type) {
                case SPORE_FALL:
                    this.playSporeEffect(this.target.getRightBound(), this.target.getTopBound(), this.target.getHitboxWidth(), this.target.getHitboxHeight(), listener, this.battleInfo.tint, eventData, endEffect);
                    break;
                default:
                    return false;
            }

            return true;
        }
    }

    /**
     * Nulling effectEntity also makes setupScene and release skip their work for the rift and
     * spore variants until createSprites runs again. A second call does nothing because of the
     * null check.
     */
    @Override
    public final void reset() {
        switch (this.variant) {
        case 0:
            TextureAtlas atlas = this.effectEntity;
            if (atlas != null) {
                atlas.unload();
                this.effectEntity = null;
            }
            break;
        case 1:
            BuildableBitmapTextureAtlas atlas2 = (BuildableBitmapTextureAtlas)this.effectEntity;
            if (atlas2 != null) {
                atlas2.unload();
                this.effectEntity = null;
            }
            break;
        default:
            atlas = this.effectEntity;
            if (atlas != null) {
                atlas.unload();
                this.effectEntity = null;
            }
            break;
        }
    }

    /**
     * Bleed has no null check here, so setupScene must have run first. The rift recycles both
     * pools and nulls them, so a later play needs setupScene again. Spore only stops and detaches
     * its system, which stays in place for reuse.
     */
    @Override
    public final void release() {
        switch (this.variant) {
        case 0:
            ((ActionSprite)this.particleSystem).active = false;
            ((ActionSprite)this.particleSystem).clearParticles();
            ((ActionSprite)this.particleSystem).detachSelf();
            break;
        case 1:
            BuildableBitmapTextureAtlas atlas = (BuildableBitmapTextureAtlas)this.effectEntity;
            if (atlas != null) {
                ((DamageTextPool)this.shape).recycleAll();
                this.shape = null;
                ((DamageTextPool)this.particleSystem).recycleAll();
                this.particleSystem = null;
            }
            break;
        default:
            if (this.effectEntity != null) {
                ((ActionSprite)this.particleSystem).active = false;
                ((ActionSprite)this.particleSystem).clearParticles();
                ((ActionSprite)this.particleSystem).detachSelf();
            }
            break;
        }
    }

    /**
     * The particle system is shared between plays, so resetModifiers must run before the new
     * initializers are added, or each play would stack another set on top of the last.
     */
    public void playBledEffect(float x, float y, ActionListener listener, EventData eventData, boolean endEffect) {
        // The listener is registered under both bleed types; the wrapped listener returned here is
        // what the delayed MultiActionCallback receives.
        ActionListener actionListener = this.createEffectForTypes(new EffectType[]{EffectType.BLED_EFFECT, EffectType.BLED_INFLICT}, this.target, true, false, true, false, GameEffectType.BLED, endEffect, listener, true, true);
        PointShape vector2 = (PointShape)this.shape;
        vector2.x = x;
        vector2.y = y;
        ((ActionSprite)this.particleSystem).resetModifiers();
        ((ActionSprite)this.particleSystem).blendSource = 770;
        ((ActionSprite)this.particleSystem).blendDestination = 1;
        ((ActionSprite)this.particleSystem).addInitializer(new AlphaModifier(0.6F, 0.6F, 0));
        ((ActionSprite)this.particleSystem).addInitializer(new MoveModifier(10.0F, 150.0F, 10.0F, 150.0F, false));
        ((ActionSprite)this.particleSystem).addInitializer(new AlphaModifier(0.0F, 360.0F, 1));
        // The same scaled 0.5 is passed as both bounds of the flicker, so it has no spread.
        float f = BattleParameter.scaleValue(0.5F, false);
        ((ActionSprite)this.particleSystem).addInitializer(new ColorFlickerModifier(f, f));
        ((ActionSprite)this.particleSystem).addParticleModifier(new ColorShift(BattleParameter.scaleValue(0.5F, false), 0.6F, 1.2F));
        // The emitter is attached to eventData only on the first play; later plays reuse it in
        // place.
        if (!((ActionSprite)this.particleSystem).isAttached()) {
            eventData.attachChild((ActionSprite)this.particleSystem);
        }

        // The 0.5 delay is fixed, unlike the spore's delay, which goes through scaleValue.
        // MultiActionCallback kind 18 then takes the wrapped listener.
        eventData.registerEntityModifier(new DelayModifier(0.5F, new MultiActionCallback(18, this, actionListener)));
    }


    /**
     * The area becomes the emitter rectangle, and the half sizes are recomputed because
     * RectangleShape keeps them as separate fields. For example, a 60 by 40 hitbox gives halfWidth
     * 30 and halfHeight 20.
     */
    public void playSporeEffect(float x, float y, float width, float height, ActionListener listener, Color color0, EventData eventData, boolean endEffect) {
        // Null is passed as the game effect type and false as the end flag; endEffect itself goes
        // to the ActionCallback scheduled at the end.
        ActionListener actionListener = this.createEffect(EffectType.SPORE_FALL, this.target, true, false, true, false, (GameEffectType)null, false, listener, true, true);
        RectangleShape rectangleShape = (RectangleShape)this.shape;
        rectangleShape.x = x;
        rectangleShape.y = y;
        rectangleShape.width = width;
        rectangleShape.halfWidth = width * 0.5F;
        rectangleShape.height = height;
        rectangleShape.halfHeight = height * 0.5F;
        ((ActionSprite)this.particleSystem).resetModifiers();
        ((ActionSprite)this.particleSystem).addModifier(new ColorInitializer(color0));
        ((ActionSprite)this.particleSystem).addInitializer(new AlphaModifier(0.5F, 0.5F, 0));
        ((ActionSprite)this.particleSystem).blendSource = 770;
        ((ActionSprite)this.particleSystem).blendDestination = 771;
        ((ActionSprite)this.particleSystem).addInitializer(new MoveModifier(-80.0F, 80.0F, -80.0F, 80.0F, false));
        ((ActionSprite)this.particleSystem).addInitializer(new ColorFlickerModifier(1.0F, 2.0F));
        ((ActionSprite)this.particleSystem).addParticleModifier(new ColorShift(BattleParameter.scaleValue(1.2F, false), 0.0F, 1.5F));
        ((ActionSprite)this.particleSystem).addParticleModifier(new ColorFade(0.0F, BattleParameter.scaleValue(0.5F, false), 0.5F, 0.9F));
        ((ActionSprite)this.particleSystem).addParticleModifier(new ColorFade(BattleParameter.scaleValue(0.5F, false), BattleParameter.scaleValue(1.0F, false), 0.9F, 0.0F));
        // The emitter is attached only once; later spore plays reuse the attached system.
        if (!((ActionSprite)this.particleSystem).isAttached()) {
            eventData.attachChild((ActionSprite)this.particleSystem);
        }

        // The callback fires after a scaled 1.2, the same length as the ColorShift, while the two
        // ColorFade stages cover a scaled 0 to 0.5 (0.5 to 0.9) and 0.5 to 1.0 (0.9 to 0).
        eventData.registerEntityModifier(new DelayModifier(BattleParameter.scaleValue(1.2F, false), new ActionCallback(3, actionListener, this, endEffect)));
    }


    /**
     * battleInfo.delay multiplies both the sprite scale and every offset. Passes 0 and 2 scale by
     * 2.0 times delay and passes 1 and 3 by 1.2 times delay, and passes 2 and 3 are mirrored
     * horizontally.
     */
    public void playRiftEffect(float x, float y, boolean endEffect, ActionListener listener) {
        ActionListener actionListener = this.createEffect(EffectType.RIFT_MULTIPLE, this.target, true, true, true, true, GameEffectType.RIFT, endEffect, listener, true, true);

        // even passes draw from the first pool onto the overlay layer, odd passes from the second pool
        for(int i = 0; i < 4; ++i) {
            AnimatedSprite animatedSprite = (AnimatedSprite)((i % 2 == 0 ? (DamageTextPool)this.shape : (DamageTextPool)this.particleSystem)).obtain();
            // Scaling about the top-left corner keeps the corner given to setPosition fixed as the
            // scale changes.
            animatedSprite.setScaleCenter(0.0F, 0.0F);
            float f = this.battleInfo.delay;
            float f2 = i % 2 == 0 ? 2.0F : 1.2F;
            animatedSprite.setScale(f2 * f);
            animatedSprite.setBlendFunction(770, 771);
            animatedSprite.setAlpha(1.0F);
            animatedSprite.setFlippedHorizontal(i == 2 || i == 3);
            // The parent check keeps a sprite reused from the pool from being attached a second
            // time.
            if (!animatedSprite.hasParent()) {
                if (i % 2 == 0) {
                    BattleScene.instance.overlayLayer.attachChild(animatedSprite);
                } else {
                    BattleScene.instance.healthBars.attachChild(animatedSprite);
                }
            }

            // With delay 1, (x, y) = (300, 200) and a sprite reading 80 by 90, pass 0 lands at
            // (300-80-40, 200-90-30) = (180, 80) and pass 2 at (320, 90). Passes 0 and 1 therefore
            // sit up and left of the point, and passes 2 and 3 to its right.
            switch (i) {
                case 0:
                    f = x - animatedSprite.width;
                    f2 = this.battleInfo.delay;
                    animatedSprite.setPosition(f - 40.0F * f2, y - animatedSprite.height - 30.0F * f2);
                    break;
                case 1:
                    f = x - animatedSprite.width;
                    f2 = this.battleInfo.delay;
                    animatedSprite.setPosition(f - 30.0F * f2, y - animatedSprite.height - 40.0F * f2);
                    break;
                case 2:
                    f = 20.0F * this.battleInfo.delay;
                    animatedSprite.setPosition(x + f, y - animatedSprite.height - f);
                    break;
                case 3:
                    f = this.battleInfo.delay;
                    animatedSprite.setPosition(10.0F * f + x, y - animatedSprite.height - 50.0F * f);
            }

            // Each sprite plays frames 0 to 5 at a scaled 40 per frame, with 0 as the third
            // argument. Its CallbackAction receives the pass index, the wrapped listener, the
            // sprite and 5.
            animatedSprite.animate(BattleParameter.scaleLongValue(40L), new int[]{0, 1, 2, 3, 4, 5}, 0, new CallbackAction(this, i, actionListener, animatedSprite, 5));
        }

    }


}
