/*
 * Plays four glow-trail effects for battle events: a heal trail and an arrow trail, each moving up
 * or down. createSprites loads the two atlases, and setupScene then builds the sprite pools from
 * them. playEffect or playEffectOnTarget routes each of the four EffectTypes to a method that
 * spawns four staggered trails through spawnTrail. release empties the pools and reset unloads the
 * atlases; release has to run first, because reset clears trailAtlas and release checks it.
 */
package app.battle.effect;

import android.opengl.GLES20;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import app.stage.handlers.MultiActionCallback;
import app.event.util.EasingFunction;
import entity.EventData;
import graphics.SpriteFactory;
import app.dialog.QuestHelper;
import logging.ErrorLogger;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import motion.MoveAction;
import modifier.ParallelModifier;
import modifier.SequenceModifier;
import options.TextureOptions;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;
import app.stage.plaza.PlazaSpritePool;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import resource.ResourceLoader;
import scene.SceneContext;
import sprite.AnimatedSprite;
import sprite.Sprite;
import factory.TextureAtlasFactory;

public final class TrailEffect extends BattleEffect {
    /**
     * Sheet of 3 columns by 2 rows for the animated streak attached under each trail sprite.
     */
    public TiledTextureRegion trailTexture;
    public TextureRegion      healthTexture, upArrowTexture;
    public TextureAtlas       healthAtlas;
    public BuildableBitmapTextureAtlas      trailAtlas;
    /**
     * Pools built in setupScene; the heal methods draw from healthSprite and the arrow methods
     * from upArrowSprite.
     */
    public PlazaSpritePool    healthSprite, upArrowSprite;
    public DamageTextPool     trailSpawner;

    /**
     * Spawns four downward trails around (x, y). The main one, at scale 1.8, moves from y to y +
     * 120, so at (100, 200) it runs from 200 to 320. Three smaller trails start to the right,
     * upper right and left and follow their own paths.
     */
    public final void downArrowEffect(final float x, final float y, ActionListener action, final EventData eventData, final boolean playEffect) {
        // The caller's listener is swapped for the one createEffect returns, and only the main
        // trail receives it; the other three pass null.
        action = createEffect(EffectType.DOWN_ARROW_TRAIL_MOVEDOWN, null, false, false, false, false, null, playEffect, action, true, true);
        if (playEffect) BattleEffect.playEffectMusic(GameEffectType.EFFECT_DOWN02);
        this.spawnTrail(x, y, x, 120.0f + y, 1.8f, 1.0f, 1.0f, this.upArrowSprite, this.battleInfo.tint, eventData, action);
        this.spawnTrail(x + 70.0f, 20.0f + y, x + 70.0f, y + 100.0f, 0.9f, 0.8f, 0.8f, this.upArrowSprite, this.battleInfo.tint, eventData, null);
        // Longest path: it starts 120 above y, ends 60 below it (180 in all), and drifts 10 to the
        // left.
        this.spawnTrail(50.0f + x, y - 120.0f, x + 40.0f, y + 60.0f, 0.75f, 0.7f, 0.8f, this.upArrowSprite, this.battleInfo.tint,
                eventData, null);
        this.spawnTrail(x - 55.0f, y - 10.0f, x - 55.0f, y + 100.0f, 0.75f, 0.7f, 0.8f, this.upArrowSprite, this.battleInfo.tint, eventData, null);
    }

    /**
     * Same layout as downArrowEffect, but drawn from healthSprite and with the heal sound from
     * CommonAssets instead of playEffectMusic.
     */
    public final void healEffectDown(final float x, final float y, final ActionListener actionListener, final EventData eventData, final boolean playSound) {
        final ActionListener drawListener = this.createEffect(EffectType.HEALTHTRAIL_MOVEDOWN, null, false, false, false, false, null, playSound,
                actionListener, true, true);
        if (playSound) {
            CommonAssets.getEffect(CommonAssets.CommonEffectType.HEAL_02).play();
        }
        this.spawnTrail(x, y, x, 120.0f + y, 1.8f, 1.0f, 1.0f, this.healthSprite, this.battleInfo.tint, eventData, drawListener);
        this.spawnTrail(x + 70.0f, 20.0f + y, x + 70.0f, y + 100.0f, 0.9f, 0.8f, 0.8f, this.healthSprite, this.battleInfo.tint, eventData, null);
        this.spawnTrail(x + 50.0f, y - 120.0f, x + 40.0f, y + 60.0f, 0.75f, 0.7f, 0.8f, this.healthSprite, this.battleInfo.tint,
                eventData, null);
        this.spawnTrail(x - 55.0f, y - 10.0f, x - 55.0f, y + 100.0f, 0.75f, 0.7f, 0.8f, this.healthSprite, this.battleInfo.tint, eventData, null);
    }

    /**
     * Mirror of healEffectDown: every horizontal and vertical offset is negated, so the main trail
     * moves from y to y - 120 and the side trails sit on the opposite sides.
     */
    public final void healEffectUp(final float x, final float y, final ActionListener actionListener, final EventData eventData, final boolean playSound) {
        final ActionListener drawListener = this.createEffect(EffectType.HEALTHTRAIL_MOVEUP, null, false, false, false, false, null, playSound,
                actionListener, true, true);
        if (playSound) {
            CommonAssets.getEffect(CommonAssets.CommonEffectType.HEAL_02).play();
        }
        this.spawnTrail(x, y, x, y - 120.0f, 1.8f, 1.0f, 1.0f, this.healthSprite, this.battleInfo.tint, eventData, drawListener);
        this.spawnTrail(x - 70.0f, y - 20.0f, x - 70.0f,
                y - 100.0f, 0.9f, 0.8f, 0.8f, this.healthSprite, this.battleInfo.tint, eventData, null);
        this.spawnTrail(x - 50.0f, y + 120.0f, x - 40.0f, y - 60.0f, 0.75f, 0.7f, 0.8f, this.healthSprite, this.battleInfo.tint,
                eventData, null);
        this.spawnTrail(x + 55.0f, y + 10.0f, x + 55.0f, y - 100.0f, 0.75f, 0.7f, 0.8f, this.healthSprite, this.battleInfo.tint, eventData, null);
    }

    /**
     * Same offsets as healEffectUp, drawn from upArrowSprite and sounded with EFFECT_UP02.
     */
    public final void upArrowEffect(final float x, final float y, ActionListener action, final EventData eventData, final boolean playEffect) {
        action = createEffect(EffectType.UP_ARROW_TRAIL_MOVEUP, null, false, false, false, false, null, playEffect, action, true, true);
        if (playEffect) BattleEffect.playEffectMusic(GameEffectType.EFFECT_UP02);
        this.spawnTrail(x, y, x, y - 120.0f, 1.8f, 1.0f, 1.0f, this.upArrowSprite, this.battleInfo.tint, eventData, action);
        this.spawnTrail(x - 70.0f, y - 20.0f, x - 70.0f, y - 100.0f, 0.9f, 0.8f, 0.8f, this.upArrowSprite, this.battleInfo.tint, eventData, null);
        this.spawnTrail(x - 50.0f, y + 120.0f, x - 40.0f, y - 60.0f, 0.75f, 0.7f, 0.8f, this.upArrowSprite, this.battleInfo.tint,
                eventData, null);
        this.spawnTrail(x + 55.0f, y + 10.0f, x + 55.0f, y - 100.0f, 0.75f, 0.7f, 0.8f, this.upArrowSprite, this.battleInfo.tint, eventData, null);
    }

    /**
     * Takes one trail sprite from pool and one streak from trailSpawner, hangs the streak under
     * the sprite, then moves the pair from (fromX, fromY) to (toX, toY) over the scaled duration
     * while fading in to alpha. positionModifier is used only as the tint of both sprites.
     */
    public final void spawnTrail(final float fromX, final float fromY, final float toX, final float toY, final float scale, final float alpha, final float duration, final PlazaSpritePool pool, final Color positionModifier, final EventData eventData, final ActionListener actionListener) {
        // Going from y 200 to y 80 gives -120, so movingUp is true; an equal y counts as moving
        // down.
        final boolean movingUp = toY - fromY < 0.0f;
        final Sprite generator = (Sprite) pool.obtain();
        final AnimatedSprite spawn = (AnimatedSprite) this.trailSpawner.obtain();
        AnimationDrawable.placeSprite(generator.height, 0.5f, fromY, generator, fromX - generator.width * 0.5f);
        generator.setScale(scale);
        // Additive blending with alpha set to 0 keeps the sprite invisible until the alpha
        // modifiers below raise it.
        generator.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
        generator.setAlpha(0.0f);
        generator.setScale(scale);
        generator.setColor(positionModifier);
        // A pooled sprite can come back still attached, so it is attached only when it has no
        // parent.
        if (!generator.hasParent()) {
            eventData.attachChild(generator);
        }
        // The trail is placed behind the sprite, opposite to its direction of travel.
        spawn.setPosition((generator.width - spawn.width) * 0.5f, movingUp ? (generator.height * 0.75f) : (-spawn.getHeightScaled()));
        // The streak is flipped only when moving down, so it matches the side chosen above.
        spawn.setFlippedVertical(!movingUp);
        spawn.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
        spawn.setAlpha(0.0f);
        spawn.setColor(positionModifier);
        if (!spawn.hasParent()) {
            generator.attachChild(spawn);
        }
        // Cycles frames 0 to 4 of the six tiles at a scaled 100 ms each for Integer.MAX_VALUE
        // loops, so in practice it does not stop on its own; frame 5 is never shown.
        spawn.animate(BattleParameter.scaleLongValue(100L), new int[]{ 0, 1, 2, 3, 4 }, Integer.MAX_VALUE, null);

        // Holds the listener, the sprite and its pool, and is handed to the ParallelModifier
        // together with the move and the fade.
        final TimedCompletionAction action = new TimedCompletionAction(actionListener, generator, pool);
        final Modifier[] array = new Modifier[3];
        // Before scaling, the fade steps sum to duration: fade in over duration - 0.5, hold 0.3,
        // then go from alpha to 1.0 over 0.2. For duration 0.8 that is 0.3 + 0.3 + 0.2. A duration
        // of 0.5 or less would make the first step zero or negative; callers pass 0.8 or 1.0.
        array[0] = new AlphaModifier(BattleParameter.scaleValue(duration - 0.5f, false), 0.0f, alpha, 0);
        array[1] = new DelayModifier(BattleParameter.scaleValue(0.3f, false));
        array[2] = new AlphaModifier(BattleParameter.scaleValue(0.2f, false), alpha, 1.0f, 0);
        // Runs the sine-in path move alongside the fade sequence on the trail sprite; the streak
        // follows because it is a child.
        generator.registerEntityModifier(new ParallelModifier(action, new MoveAction(BattleParameter.scaleValue(duration, false), QuestHelper.createPath(fromX, fromY, toX, toY, 2),
                        EasingFunction.sineIn()), new SequenceModifier(null, null, array)));
        // The streak gets its own copy of the same fade timings, preceded by a MultiActionCallback
        // given this effect and the streak.
        spawn.registerEntityModifier(new SequenceModifier(null,
                        new MultiActionCallback(24, this, spawn),
                                new AlphaModifier(BattleParameter.scaleValue(duration - 0.5f, false), 0.0f, alpha, 0),
                        new DelayModifier(BattleParameter.scaleValue(0.3f, false)), new AlphaModifier(BattleParameter.scaleValue(0.2f, false), alpha, 1.0f, 0)));
    }
    
    @Override
    public final GameEffectType[] getEffectTypes() {
        // Lists only the two arrow sounds; the heal methods play their sound through CommonAssets.
        return new GameEffectType[] {
                GameEffectType.EFFECT_UP02, GameEffectType.EFFECT_DOWN02
        };
    }
    
    @Override
    public final boolean handles(EffectType type) {
        // Accepts exactly the four types that playEffect and playEffectOnTarget route.
        switch (type) {
            case HEALTHTRAIL_MOVEDOWN: {
                return true;
            }
            case HEALTHTRAIL_MOVEUP: {
                return true;
            }
            case UP_ARROW_TRAIL_MOVEUP: {
                return true;
            }
            case DOWN_ARROW_TRAIL_MOVEDOWN: {
                return true;
            }
            default: {
                return false;
            }
        }
    }
    
    @Override
    public final void setupScene(final SceneContext sceneContext) {
        // Pools are built only after createSprites has assigned trailAtlas; that field stays
        // assigned even when its build failed and was logged.
        if (this.trailAtlas != null) {
            this.healthSprite = new PlazaSpritePool(this.healthTexture, sceneContext);
            this.upArrowSprite = new PlazaSpritePool(this.upArrowTexture, sceneContext);
            this.trailSpawner = new DamageTextPool(1, this.trailTexture, sceneContext);
        }
    }
    
    @Override
    public final void createSprites(final Engine engine, final ResourceLoader loader) {
        // A 62 by 30 atlas holds the health region at x 0 and the up-arrow region at x 31, and is
        // loaded once both are placed.
        this.healthAtlas = TextureAtlasFactory.createAtlas(engine, 62, 30, TextureOptions.DEFAULT);
        this.healthTexture = SpriteFactory.createRegion(this.healthAtlas, loader, "battle/effect/health.png", 0, 0);
        this.upArrowTexture = SpriteFactory.createRegion(this.healthAtlas, loader, "battle/effect/up_arrow.png", 31, 0);
        this.healthAtlas.load();
        this.trailAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 75, 74, TextureOptions.DEFAULT);
        this.trailTexture = SpriteFactory.createTiledRegion(this.trailAtlas, loader, "battle/effect/effect_trail1.png", 3, 2);
        try {
            // The buildable atlas must be packed before it is loaded; on failure the error is
            // logged, load is skipped, and trailAtlas stays set but unloaded.
            this.trailAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.trailAtlas.load();
        }
        catch (final TextureAtlasBuilderException ex) {
            ErrorLogger.log(ex);
        }
    }
    
    @Override
    public final boolean playEffect(final float fromX, final float fromY, final float toX, final float toY, final EffectType effectType, final EventData eventData, final boolean playSound, final ActionListener actionListener) {
        // fromX and fromY are ignored; each effect is centred on (toX, toY). Any type this class
        // does not draw returns false.
        switch (effectType) {
            case HEALTHTRAIL_MOVEDOWN: {
                this.healEffectDown(toX, toY, actionListener, eventData, playSound);
                return true;
            }
            case HEALTHTRAIL_MOVEUP: {
                this.healEffectUp(toX, toY, actionListener, eventData, playSound);
                return true;
            }
            case UP_ARROW_TRAIL_MOVEUP: {
                this.upArrowEffect(toX, toY, actionListener, eventData, playSound);
                return true;
            }
            case DOWN_ARROW_TRAIL_MOVEDOWN: {
                this.downArrowEffect(toX, toY, actionListener, eventData, playSound);
                return true;
            }
            default: {
                return false;
            }
        }
    }
    
    @Override
    public final boolean playEffectOnTarget(final EffectType effectType, final EventData eventData, final boolean playSound, final ActionListener actionListener) {
        // Same routing as playEffect, centred on the target's current position.
        switch (effectType) {
            case HEALTHTRAIL_MOVEDOWN: {
                this.healEffectDown(this.target.getX(), this.target.getY(), actionListener, eventData, playSound);
                return true;
            }
            case HEALTHTRAIL_MOVEUP: {
                this.healEffectUp(this.target.getX(), this.target.getY(), actionListener, eventData, playSound);
                return true;
            }
            case UP_ARROW_TRAIL_MOVEUP: {
                this.upArrowEffect(this.target.getX(), this.target.getY(), actionListener, eventData, playSound);
                return true;
            }
            case DOWN_ARROW_TRAIL_MOVEDOWN: {
                this.downArrowEffect(this.target.getX(), this.target.getY(), actionListener, eventData, playSound);
                return true;
            }
            default: {
                return false;
            }
        }
    }
    
    @Override
    public final void reset() {
        // Only healthAtlas is checked before both atlases are unloaded, relying on createSprites
        // having set both together. Clearing trailAtlas makes any later release skip the pools.
        if (this.healthAtlas != null) {
            this.healthAtlas.unload();
            this.healthAtlas = null;
            this.trailAtlas.unload();
            this.trailAtlas = null;
        }
    }
    
    @Override
    public final void release() {
        // Uses the same trailAtlas guard as setupScene, so all three pools exist when it passes;
        // each is emptied and then dropped.
        if (this.trailAtlas != null) {
            this.healthSprite.releaseAll();
            this.healthSprite = null;
            this.upArrowSprite.releaseAll();
            this.upArrowSprite = null;
            this.trailSpawner.recycleAll();
            this.trailSpawner = null;
        }
    }
}
