package app.battle.effect;

import app.battle.control.BattleScene;
import app.battle.effect.action.DelayedAction;
import app.battle.effect.ease.EaseFunction;
import app.battle.effect.entity.ItemEvent;
import app.battle.effect.geometry.ActorSize;
import app.battle.effect.layer.BattleLayer;
import app.battle.effect.modifier.AlphaEffect;
import app.battle.effect.modifier.DelayModifier;
import app.battle.effect.modifier.EffectModifier;
import motion.MoveAction;
import app.battle.effect.modifier.ParallelEffect;
import motion.MovePath;
import app.battle.effect.modifier.SequenceEffect;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ChainedListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.ElementType;
import org.andengine.util.color.Color;

public final class BattleEffects extends BattleEffect {

    /**
     * Each row lists slot indices for one group size: 3, 5 or 8 entries. The order within a row
     * matters, and every row starts with slot 0.
     */
    public static final int[][] SLOT_ORDERS = {{0, 6, 7}, {0, 4, 6, 7, 5}, {0, 4, 2, 6, 1, 7, 3, 5}};
    public BattleLayer battleLayer;
    public ActorSize layout;
    public DamageTextPool spritePool;
    public final int variant;

    /**
     * The variant is fixed at construction and never reassigned here.
     */
    public BattleEffects(final int variant) {
        this.variant = variant;
    }
    
    // Resolves the element-specific frame table.
    public static int[] getElementFrames(final ElementType elementType, final boolean b) {
        return switch (elementType) {
            case FIRE -> b ? new int[]{4, 5, 6} : new int[]{0, 1, 2, 3};
            case WATER -> b ? new int[]{11, 12, 13} : new int[]{7, 8, 9, 10};
            case AIR -> b ? new int[]{18, 19, 20} : new int[]{14, 15, 16, 17};
            case EARTH -> b ? new int[]{25, 26, 27} : new int[]{21, 22, 23, 24};
            default -> null;
        };
    }

    /**
     * Directions -1 and -4 keep the sprite unflipped at the start point and move it 30 pixels
     * down-left. Every other value flips the sprite, offsets it by one layout width and height,
     * and moves it 30 pixels down-right. The speed is scaled before use and becomes the duration
     * of the move.
     */
    public void spawnProjectile(final int direction, final float speed, final ItemEvent effectNode, final float startX, final float startY,
            final ActionListener actionListener) {
        // Sprites come from a shared pool and may still be attached from an earlier use. Every
        // spawn therefore resets position, flip, scale and alpha, and only attaches a sprite that
        // has no parent.
        final AnimatedSprite projectile = (AnimatedSprite) this.spritePool.obtain();
        final MovePath pathBuilder;
        // The path is built from the sprite's coordinates after setPosition. Moving the
        // setPosition call below the path would make the path start from the sprite's stale pooled
        // position.
        if (direction == -1 || direction == -4) {
            projectile.setPosition(startX, startY);
            projectile.setFlippedHorizontal(false);

            pathBuilder = new MovePath(2);
            pathBuilder.addPoint(projectile.x, projectile.y);
            pathBuilder.addPoint(projectile.x - 30.0f, projectile.y + 30.0f);
        } else {
            projectile.setPosition(startX - this.layout.width(), startY - this.layout.height());
            projectile.setFlippedHorizontal(true);

            pathBuilder = new MovePath(2);
            pathBuilder.addPoint(projectile.x, projectile.y);
            pathBuilder.addPoint(projectile.x + 30.0f, projectile.y + 30.0f);
        }

        // A scale centre of (0, 0) makes the sprite grow from its top-left corner. This keeps the
        // position set above as the anchor of the enlarged image.
        projectile.setScaleCenter(0.0f, 0.0f);
        projectile.setScale(2.5f);
        // These are the GL source-alpha and one-minus-source-alpha blend factors. The alpha values
        // set on the sprite depend on them to blend.
        projectile.setBlendFunction(770, 771);
        projectile.setAlpha(0.8f);

        if (!projectile.hasParent()) {
            effectNode.attachChild(projectile);
        }

        // Moves along the diagonal path
        projectile.registerEntityModifier(new MoveAction(
            BattleParameter.scaleValue(speed, false), 
            pathBuilder, 
            EaseFunction.sineIn()
        ));

        // Animates once, then hands over to the listener
        projectile.animate(BattleParameter.scaleLongValue(50L), 1, new DelayedAction(this, actionListener, projectile, 3));
    }

    // Spawns a bubble with an exclamation mark above a unit
    public void spawnBubbleExclamation(final float startX, final float startY, final ActionListener actionListener, final ItemEvent effectNode, final boolean pauseAction) {
        // The listener returned here is the one passed to the sequence callback, not the caller's
        // listener directly.
        final ActionListener actionListener2 = this.createEffect(EffectType.BUBBLE_EXCLAMATION, null, false, false, false, false, null, pauseAction,
                actionListener, true, true);
        
        final AnimatedSprite bubble = (AnimatedSprite) this.spritePool.obtain();
        bubble.setPosition(com.google.android.gms.internal.ads.i_2.a(this.layout, 0.5f, startX), startY - this.layout.height() * 0.5f);
        bubble.setScale(2.0f);
        bubble.setBlendFunction(770, 771);
        // The bubble starts fully transparent and frame 0 is forced. The first effect in the
        // sequence fades it in from that state.
        bubble.setAlpha(0.0f);
        bubble.currentTileIndex = 0;
        
        if (!bubble.hasParent()) {
            effectNode.attachChild(bubble);
        }
        
        // Fade in while rising by 20 pixels
        final EffectModifier[] effects = {
            new AlphaEffect(BattleParameter.scaleValue(0.2f, false), 0.0f, 1.0f, 0),
            new AlphaEffect(BattleParameter.scaleValue(0.3f, false), bubble.y, 
                    bubble.y - 20.0f, 2)
        };

        // The sequence runs the fade first and then the rise. The callback receives the bubble and
        // pauseAction, so the sprite can be handled once the sequence ends.
        bubble.registerEntityModifier(new SequenceEffect(new ActorEffectCallback(this, actionListener2, bubble, pauseAction), effects));
    }

    // Spawns a drill moving diagonally across the target
    public void spawnDrill(float startX, float startY, final ActionListener actionListener, final ItemEvent node, final boolean action) {
        // The `action` flag only decides whether the drill sound plays here. Unlike the other
        // spawners, no sound type is passed to createEffect.
        final ActionListener actionListener3 = this.createEffect(EffectType.DRILL, this.effectTarget, true, true, true, true, null, false, actionListener,
                true, true);

        if (action) {
            BattleEffect.playEffectMusic(GameEffectType.DRILL);
        }
        
        // This reuses maxFrames as the direction selector, with the same -1/-4 split as
        // spawnProjectile. The drill travels 80 pixels instead of 30.
        final int mode = this.battleInfo.maxFrames;
        // This lifts the start point two layout heights above the given y before the direction
        // offset is applied.
        startY -= this.layout.height() * 2.0f;
        
        final AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
        MovePath path;

        if (mode == -1 || mode == -4) {
            sprite.setPosition(startX, startY);
            sprite.setFlippedHorizontal(false);

            path = new MovePath(2);
            path.addPoint(sprite.x, sprite.y);
            path.addPoint(sprite.x - 80.0f, sprite.y + 80.0f);
        } else {
            sprite.setPosition(startX - this.layout.width(), startY - this.layout.height());
            sprite.setFlippedHorizontal(true);

            path = new MovePath(2);
            path.addPoint(sprite.x, sprite.y);
            path.addPoint(sprite.x + 80.0f, sprite.y + 80.0f);
        }

        sprite.setScaleCenter(0.0f, 0.0f);
        sprite.setScale(2.0f);
        sprite.setBlendFunction(770, 771);
        sprite.setAlpha(0.8f);

        // Tilt by -30 degrees
        sprite.setRotation(-30.0f);

        if (!sprite.hasParent()) {
            node.attachChild(sprite);
        }

        // Move along the path, then wait briefly
        sprite.registerEntityModifier(new ParallelEffect(null,
            new ActionCallback(this, actionListener3, sprite, 0),
            new EffectModifier[]{
                new MoveAction(
                    BattleParameter.scaleValue(0.4f, false), 
                    path, 
                    EaseFunction.sineIn()
                ),

                new DelayModifier(BattleParameter.scaleValue(0.2f, false))
            }
        ));
    }

    // Spawns a falling shower of coins
    public void spawnCoinDrop(final float startX, final float startY, final ActionListener actionListener, final ItemEvent effectNode, final boolean pauseAction) {
        final ActionListener actionListener2 = this.createEffect(EffectType.COINS_DROP, this.effectTarget, true, true, true, true,
                GameEffectType.COIN_DROP, pauseAction, actionListener, true, true);
        final AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
        
        // The coin sprite is scaled by 3.5 from its top-left corner. Its offset uses the same 1.75
        // factor as the y shift, so the two stay in step.
        sprite.setPosition(com.google.android.gms.internal.ads.i_2.a(this.layout, 1.75f, startX),
                startY - layout.height() * 1.75f);
        sprite.setScaleCenter(0.0f, 0.0f);
        sprite.setScale(3.5f);
        sprite.setBlendFunction(770, 771);
        sprite.setAlpha(0.9f);
        if (!sprite.hasParent()) {
            effectNode.attachChild(sprite);
        }
        // A loop count of 0 plays the animation once before the delayed action runs.
        sprite.animate(BattleParameter.scaleLongValue(100L), 0, new DelayedAction(this, actionListener2, sprite, 5));
    }
            
    

    // Spawns seven falling drop particles
    public void spawnDropBurst(float startX, float startY, final ActionListener actionListener, final ItemEvent node, final boolean action) {
        final ActionListener actionListener2 = this.createEffect(EffectType.DROP_1, this.effectTarget, true, true, true, true,
                GameEffectType.DROP01, action, actionListener, true, true);
        // All seven particles share one SequenceCallback setup. Each is given its own index and
        // the whole array, so completion can be tracked across the burst.
        final AnimatedSprite[] particles = new AnimatedSprite[7];
        
        // Animate each burst particle
        for (int i = 0; i < 7; ++i) {
            particles[i] = (AnimatedSprite) this.spritePool.obtain();
            particles[i].setBlendFunction(770, 771);
            particles[i].setScaleCenter(0.0f, 0.0f);
            // Particle scale follows battleInfo.delay. For example, a delay of 1.5 gives a scale
            // of 3.0.
            particles[i].setScale(this.battleInfo.delay * 2.0f);
            
            if (!particles[i].hasParent()) {
                node.attachChild(particles[i]);
            }
            
            float offsetX;
            float offsetY;
            // Offset each particle for natural spread
            switch (i) {
                case 0 -> {
                    offsetX = 0.0f;
                    offsetY = -90.0f;
                }
                case 1 -> {
                    offsetX = -10.0f;
                    offsetY = -120.0f;
                }
                case 2 -> {
                    offsetX = 20.0f;
                    offsetY = -80.0f;
                }
                case 3 -> {
                    offsetX = -30.0f;
                    offsetY = -70.0f;
                }
                case 4 -> {
                    offsetX = 40.0f;
                    offsetY = -110.0f;
                }
                case 5 -> {
                    offsetX = -50.0f;
                    offsetY = -100.0f;
                }
                case 6 -> {
                    offsetX = 50.0f;
                    offsetY = -100.0f;
                }
                default -> {
                    offsetX = 0.0f;
                    offsetY = 0.0f;
                }

            }
            particles[i].animateLooping(BattleParameter.scaleLongValue(120L));
            particles[i].setColor(this.battleInfo.tint);
            particles[i].setPosition(startX - this.layout.width() + offsetX,
                    startY - this.layout.height() + offsetY);
            // Fade in, hold and fade out while falling by 100 pixels
            final EffectModifier[] particleEffects = {
                new ParallelEffect(null, null, new EffectModifier[]{
                    new AlphaEffect(BattleParameter.scaleValue(0.1f, false), 0.0f, 0.8f, 0),
                    new DelayModifier(BattleParameter.scaleValue(0.7f, false)),
                    new AlphaEffect(BattleParameter.scaleValue(0.4f, false), 0.8f, 0.0f, 0)
                }),
                new AlphaEffect(
                    BattleParameter.scaleValue(1.2f, false), 
                    particles[i].y, 
                    particles[i].y + 100.0f, 
                    null,
                    EaseFunction.sineOut(),
                    2
                )
            };
            particles[i].registerEntityModifier(new SequenceEffect(
                new SequenceCallback(this, actionListener2, i, particles, 5),
                particleEffects
            ));
        }
    }
   
    // Spawns the dispel flash that resets buffs
    public void spawnDispelReset(final float startX, final float startY, final ActionListener actionListener, final ItemEvent effectNode, final boolean pauseAction) {
        // The pauseAction argument is not forwarded to createEffect here. It only gates the dispel
        // sound further down.
        final ActionListener actionListener2 = this.createEffect(EffectType.DISPEL_1_RESET_BUFF, null, false, false, false, false, null, false, actionListener,
                true, true);
        final AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
        
        sprite.setBlendFunction(770, 771);
        sprite.setAlpha(0.7f);
        sprite.setColor(this.battleInfo.tint);
        // Fade in, brief hold, fade out
        final EffectModifier[] effects = {
            new AlphaEffect(BattleParameter.scaleValue(0.5f, false), 0.0f, 0.7f, null, EaseFunction.sineIn(), 0),
            new DelayModifier(BattleParameter.scaleValue(0.2f, false)),
            new AlphaEffect(BattleParameter.scaleValue(0.5f, false), 0.7f, 0.0f, null, EaseFunction.sineIn(), 0)
        };

        // The fade is registered before the sprite is positioned and attached. Modifiers only
        // start updating once the entity is attached.
        sprite.registerEntityModifier(new ParallelEffect(null,
        null,
        effects
        ));
        
        // Position centered at location
        sprite.setPosition(startX - sprite.width * 0.5f, startY - sprite.height * 0.5f);
        sprite.setScale(6.0f);
        
        if (!sprite.hasParent()) {
            effectNode.attachChild(sprite);
        }
        
        if (pauseAction) {
            BattleEffect.playEffectMusic(GameEffectType.DISPEL_1);
        }
       
        // Plays frames 0 to 9
        sprite.animateFrames(BattleParameter.scaleLongValue(250L), new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9},
                0, new DelayedAction(this, actionListener2, sprite, 6));
    }

    public void spawnBurn(float startX, float startY, final ActionListener actionListener, final ItemEvent node, final boolean pauseAction) {
        // The burn listener is created for both the burn effect and the burn infliction types
        // together. Both are passed in a single array.
        final ActionListener actionListener2 = this.createEffectForTypes(
                new EffectType[]{EffectType.BURN_EFFECT, EffectType.BURN_INFLICT}, this.effectTarget, true, true,
                true, false, GameEffectType.BURNED, pauseAction, actionListener, true, true
        );
        final AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
        
        sprite.setPosition(com.google.android.gms.internal.ads.i_2.a(this.layout, 0.5f, startX), startY - layout.height() * 0.5f);
        sprite.setScale(4.0f);
        sprite.setBlendFunction(770, 771);
        sprite.setAlpha(0.9f);
        sprite.setFlippedHorizontal(false);
        
        if (!sprite.hasParent()) {
            node.attachChild(sprite);
        }
        sprite.animate(BattleParameter.scaleLongValue(75L), 0, new DelayedAction(this, actionListener2, sprite, 4));
    }
    

    public void spawnAttackCone(float startX, float startY, ActionListener actionListener, ItemEvent effectNode, boolean playSound) {
        // Only ATTACKCONE1_2 highlights the target and ends the battle, and it does so before the
        // projectile is spawned.
        if (this.battleInfo.effectType == EffectType.ATTACKCONE1_2) {
            BattleScene.instance.highlightTarget(null, this.battleInfo.maxFrames, true, true);
            BattleEffect.endBattle();
        }

        // onStart is called here directly because this path does not go through createEffect.
        if (actionListener != null) {
            actionListener.onStart();
        }
        
        // The projectile starts 2.5 layout heights above the target. The PortalEffect listener
        // keeps the original coordinates so it can continue at the unshifted point.
        this.spawnProjectile(this.battleInfo.maxFrames, 0.3f, effectNode, startX, startY - layout.height() * 2.5f, new PortalEffect(this,
                playSound, effectNode, startX, startY, actionListener));

    }

    // Spawns glittering sparkle effect
    public void spawnSparkle(float startX, float startY, final ActionListener actionListener, final ItemEvent effectNode, final boolean actionPause) {
        // Only the SPARKLE type wraps the listener in a chain. Other types pass the caller's
        // listener straight through.
        final ActionListener actionListener3 = (this.battleInfo.effectType == EffectType.SPARKLE)
                        ? new ChainedListener(5, actionListener, this, actionPause)
                        : actionListener;
        
        final AnimatedSprite backdrop = (AnimatedSprite) this.spritePool.obtain();
        backdrop.setBlendFunction(770, 771);
        backdrop.setPosition(startX - layout.width(), startY);
        backdrop.setAlpha(0.2f);
        // The backdrop stays at a fixed alpha of 0.2 and is not given any modifier. It remains
        // visible until the SequenceListener handles it along with the shimmer.
        backdrop.setColor(Color.a);
        backdrop.setScaleCenter(0.0f, 0.0f);
        backdrop.setScale(2.0f);
        final AnimatedSprite shimmer = (AnimatedSprite) this.spritePool.obtain();
        shimmer.setBlendFunction(770, 771);
        // Fade in, hold, fade out
        final EffectModifier[] revealFlow = {
            new AlphaEffect(BattleParameter.scaleValue(0.5f, false), 0.0f, 0.7f, null, EaseFunction.sineIn(), 0),
            new DelayModifier(BattleParameter.scaleValue(0.8f, false)),
            new AlphaEffect(BattleParameter.scaleValue(0.5f, false), 0.7f, 0.0f, null, EaseFunction.sineIn(), 0)
        };
        
        shimmer.registerEntityModifier(new ParallelEffect(null,
        null,
        revealFlow
        ));

        shimmer.setPosition(startX - layout.width(), startY);
        shimmer.setColor(this.battleInfo.tint);
        shimmer.setScaleCenter(0.0f, 0.0f);
        shimmer.setScale(2.0f);
        
        if (!backdrop.hasParent()) {
            effectNode.attachChild(backdrop);
        }
        if (!shimmer.hasParent()) {
            effectNode.attachChild(shimmer);
        }
        // The shimmer loops 6 times at 50 ms per frame before the listener receives both sprites.
        shimmer.animate(BattleParameter.scaleLongValue(50L), 6, new SequenceListener(this, actionListener3, backdrop, shimmer, 1));
    }
    
    // Spawns the first veil effect
    public void spawnVeilEffect1(float startX, float startY, final ActionListener actionListener, final ItemEvent actorNode, boolean actionPause) {
        final ActionListener actionListener4 = this.createEffect(EffectType.EFFECTVEIL_1, null, false, false, false, false, null, false, actionListener, true, true);
        final AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
        
        sprite.setColor(this.battleInfo.tint);
        // Fade in, hold, fade out
        final EffectModifier[] revealFlow = {
            new AlphaEffect(BattleParameter.scaleValue(0.5f, false), 0.0f, 0.7f, null, EaseFunction.sineIn(), 0),
            new DelayModifier(BattleParameter.scaleValue(0.2f, false)),
            new AlphaEffect(BattleParameter.scaleValue(0.5f, false), 0.7f, 0.0f, null, EaseFunction.sineIn(), 0)
        };
        
        sprite.registerEntityModifier(new ParallelEffect(null,
        null,
        revealFlow
        ));
        
        sprite.setPosition(startX - layout.width(), startY);
        sprite.setScaleCenter(0.0f, 0.0f);
        sprite.setScale(2.0f);
        
        if (!sprite.hasParent()) {
            actorNode.attachChild(sprite);
        }
        if (actionPause) {
            CommonAssets.getEffect(CommonEffectType.HEAL_02).play();
        }
        // The veil loops once at 150 ms per frame, and the heal sound plays only when actionPause
        // is set.
        sprite.animate(BattleParameter.scaleLongValue(150L), 1, new DelayedAction(this, actionListener4, sprite, 7));
    }

    // Spawns the second veil effect
    public void spawnVeilEffect2(float startX, float startY, final ActionListener actionListener, final ItemEvent node, final boolean actionPause) {
        final ActionListener actionListener2 = this.createEffect(EffectType.EFFECTVEIL_2, null, false, false, false, false,
                GameEffectType.RINGEFFECT2_01, actionPause, actionListener, true, true);
        final AnimatedSprite backdrop = (AnimatedSprite) this.spritePool.obtain();
        
        backdrop.setBlendFunction(770, 771);
        backdrop.setPosition(startX - layout.width(), startY);
        backdrop.setAlpha(0.2f);
        backdrop.setColor(Color.a);
        backdrop.setScaleCenter(0.0f, 0.0f);
        backdrop.setScale(2.0f);
        final AnimatedSprite shimmer = (AnimatedSprite) this.spritePool.obtain();
        shimmer.setBlendFunction(770, 771);
        // Fade in, hold, fade out
        final EffectModifier[] revealFlow = {
            new AlphaEffect(BattleParameter.scaleValue(0.5f, false), 0.0f, 0.7f, null, EaseFunction.sineIn(), 0),
            new DelayModifier(BattleParameter.scaleValue(0.2f, false)),
            new AlphaEffect(BattleParameter.scaleValue(0.5f, false), 0.7f, 0.0f, null, EaseFunction.sineIn(), 0)
        };
        
        shimmer.registerEntityModifier(new ParallelEffect(null,
        null,
        revealFlow
        ));
        
        shimmer.setPosition(startX - layout.width(), startY);
        shimmer.setColor(this.battleInfo.tint);
        shimmer.setScaleCenter(0.0f, 0.0f);
        shimmer.setScale(2.0f);
        
        if (!backdrop.hasParent()) {
            node.attachChild(backdrop);
        }
        if (!shimmer.hasParent()) {
            node.attachChild(shimmer);
        }
        // This uses the same layering as the sparkle, but with 4 loops and listener mode 0.
        shimmer.animate(BattleParameter.scaleLongValue(50L), 4, new SequenceListener(this, actionListener2, backdrop, shimmer, 0));
    }
    
    // Spawns the third veil effect
    public void spawnVeilEffect3(float startX, float startY, final ItemEvent effectNode, final ActionListener actionListener) {
        final ActionListener actionListener2 = this.createEffect(EffectType.EFFECTVEIL_3, null, false, false, false, false, null, false, actionListener, true, true);
        
        final AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
        sprite.setColor(this.battleInfo.tint);
        // Fade in, hold, fade out
        final EffectModifier[] revealFlow = {
            new AlphaEffect(BattleParameter.scaleValue(0.5f, false), 0.0f, 0.7f, null, EaseFunction.sineIn(), 0),
            new DelayModifier(BattleParameter.scaleValue(0.2f, false)),
            new AlphaEffect(BattleParameter.scaleValue(0.5f, false), 0.7f, 0.0f, null, EaseFunction.sineIn(), 0)
        };
        
        sprite.registerEntityModifier(new ParallelEffect(null,
        null,
        revealFlow
        ));
        
        sprite.setPosition(startX - layout.width(), startY);
        sprite.setScaleCenter(0.0f, 0.0f);
        sprite.setScale(2.0f);
        
        if (!sprite.hasParent()) {
            effectNode.attachChild(sprite);
        }
        // Unlike the other two veils, this overload takes the node before the listener and has no
        // sound flag.
        sprite.animate(BattleParameter.scaleLongValue(100L), 1, new DelayedAction(this, actionListener2, sprite, 8));
    }
}
