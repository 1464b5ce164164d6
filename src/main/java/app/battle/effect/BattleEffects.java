/*
 * Loads one sprite sheet per variant and plays the battle animations drawn from it. The variant
 * number given to the constructor picks, in every switch below, which sheet createSprites builds,
 * which sounds getEffectTypes lists, which EffectTypes handles accepts, and which spawn method
 * playEffect or playEffectOnTarget runs. The calls are expected in this order: createSprites fills
 * battleLayer and layout, setupScene builds spritePool over layout, any number of spawns run, then
 * release and reset. Each spawn takes sprites from spritePool, places and scales them using
 * layout's size and the shared battleInfo (delay used as a scale factor, tint, effectType,
 * maxFrames, actorId), attaches them to the given EventData node and registers modifiers whose
 * callbacks end the effect, usually through a listener wrapped by createEffect. Every duration
 * passes through BattleParameter.scaleValue or scaleLongValue, so the times quoted below are
 * before that scaling.
 */
package app.battle.effect;

import app.battle.control.BattleScene;
import app.event.util.EasingFunction;
import app.event.util.ReportingSettings;
import entity.Entity;
import entity.EventData;
import geometry.TiledTextureRegion;
import atlas.BuildableBitmapTextureAtlas;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import motion.MoveAction;
import modifier.ParallelModifier;
import motion.MovePath;
import modifier.ScaleEffect;
import modifier.ScaleModifier;
import app.battle.effect.modifier.ScalePulseModifier;
import modifier.SequenceModifier;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import app.battle.effect.LandingMoveListener;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.MusicEffectEventHandler;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ChainedListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import app.action.CompletionCallback;
import app.action.EventCallbackAdapter;
import app.cutscene.CutsceneAction;
import app.event.GameUtils;
import app.event.util.EasingFunction;
import app.event.util.ReportingSettings;
import app.stage.handlers.MultiActionCallback;
import app.ui.ArcEffect;
import billing.MultiCallback;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import factory.TextureAtlasFactory;
import java.util.ArrayList;
import graphics.SpriteFactory;
import logging.ErrorLogger;
import options.TextureOptions;
import app.dialog.QuestHelper;
import resource.ResourceLoader;
import scene.SceneContext;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

/*
 * Battle effect that loads one sprite sheet per variant and spawns the
 * projectile and hail-rain animations.
 */
public final class BattleEffects extends BattleEffect {
    /**
     * Slot lists for scatterArrows, chosen by battleInfo.actorId, so actorId must be 0, 1 or 2
     * there. Each entry is a slot from 0 to 7 that scatterArrows turns into an offset: 0 above, 1
     * below, 2 left, 3 right, and 4 to 7 the diagonals. A row's length is both the arrow count and
     * the divisor of the 1.5 s stagger. For example, actorId 1 fires five arrows in slots 0, 4, 6,
     * 7, 5, spaced 0.3 s apart.
     */
    public static final int[][] ARC_ORDER = {
            {0, 6, 7},
            {0, 4, 6, 7, 5},
            {0, 4, 2, 6, 1, 7, 3, 5}
    };

    /**
     * The texture atlas that createSprites fills for this variant. A non-null value marks the
     * sheet as set up: setupScene builds a pool only then, most release cases recycle only then,
     * and reset unloads the atlas and sets this back to null.
     */
    public BuildableBitmapTextureAtlas battleLayer;
    /**
     * Tile region cut from battleLayer. The spawn methods offset their positions by its
     * getWidth/getHeight or by its tile size, and setupScene passes it to the sprite pool.
     */
    public TiledTextureRegion layout;
    /**
     * The source of every sprite the spawn methods animate, built by setupScene. Several release
     * cases set it to null, so for those variants setupScene must run again before the next spawn.
     */
    public DamageTextPool spritePool;
    /**
     * Where the cutscene callbacks (CutsceneAction) hand a finished effect sprite back with
     * layer.detach(sprite): the pool it was obtained from, spritePool.
     */
    public final SpriteReturn layer = new SpriteReturn();
    /**
     * Fixed at construction and read by every switch in this class. Values 0 to 28 have their own
     * cases. Any other value takes the default branches, which load the gunk sheet and handle only
     * GUNK_INK and GUNK_SPIT.
     */
    public final int variant;
    /** The actor and the effect request of the talisman effect (TalismanEffectCallback's start). */
    public com.torrono.beyondcode.brinolin.battle.actor.BattleActor attacker;
    public EffectParams effectParams;
    /** The cone-attack settings (billing.DispatchCallback kinds 13/14); see effects.EffectConfig. */
    public final effects.EffectConfig config = new effects.EffectConfig();
    /** The listener of a step that reports its start through billing.DispatchCallback's default kind; null: none. */
    public ActionListener listener;

    /** Moves the sprite along x from fromY to toY over the (battle-speed scaled) duration; the listener hears the move's end. */
    public void animateMove(final AnimatedSprite sprite, final float duration, final float x, final float fromY, final float toY, final modifier.TaskCallback listener) {
        // Both path points share x, so the move is purely vertical. The duration is scaled like
        // every other timing here, and the listener is given to the MoveAction itself.
        final MovePath path = new MovePath(2);
        path.addPoint(x, fromY);
        path.addPoint(x, toY);
        sprite.registerEntityModifier(new motion.MoveAction(BattleParameter.scaleValue(duration, false), path, listener));
    }

    /** Hands sprites back to this effect's current spritePool. */
    public final class SpriteReturn {
        /**
         * Reads spritePool when it is called, not when the sprite was obtained, so the sprite goes
         * back to whichever pool setupScene created last. spritePool must be non-null whenever a
         * callback calls this.
         */
        public void detach(final Object sprite) {
            BattleEffects.this.spritePool.recycle(sprite);
        }
    }

    /**
     * Only records the variant. No atlas, region or pool exists until createSprites and setupScene
     * run.
     */
    public BattleEffects(final int variant) {
        this.variant = variant;
    }
    
    // Resolves the element-specific frame table.
    public static int[] getElementFrames(final ElementType elementType, final boolean b) {
        // Frames come in blocks of seven per element, matching the 7 by 4 element_small sheet that
        // variant 18 loads: FIRE 0 to 6, WATER 7 to 13, AIR 14 to 20, EARTH 21 to 27. b picks the
        // last three frames of a block, otherwise the first four are used, and any other element
        // yields null. For example, WATER with b false gives 7, 8, 9, 10.
        return switch (elementType) {
            case FIRE -> b ? new int[]{4, 5, 6} : new int[]{0, 1, 2, 3};
            case WATER -> b ? new int[]{11, 12, 13} : new int[]{7, 8, 9, 10};
            case AIR -> b ? new int[]{18, 19, 20} : new int[]{14, 15, 16, 17};
            case EARTH -> b ? new int[]{25, 26, 27} : new int[]{21, 22, 23, 24};
            default -> null;
        };
    }

    /**
     * Plays one short diagonal shot for the attack-cone effects. direction is a side value. For -1
     * and -4 the shot starts exactly at (startX, startY) and travels 30 left and 30 down. For any
     * other side it starts one layout width left and one height above, mirrored, and travels 30
     * right and 30 down. With a 20 by 30 layout and the point (100, 50), the second case runs from
     * (80, 20) to (110, 50).
     */
    public void spawnProjectile(final int direction, final float speed, final EventData effectNode, final float startX, final float startY,
            final ActionListener actionListener) {
        final AnimatedSprite projectile = (AnimatedSprite) this.spritePool.obtain();
        final MovePath pathBuilder;
        // The same side test as the other side-aware methods here: -1 and -4 form one group, and
        // every other value forms the other.
        if (direction == -1 || direction == -4) {
            projectile.setPosition(startX, startY);
            projectile.setFlippedHorizontal(false);

            pathBuilder = new MovePath(2);
            // The path reads projectile.x and y after setPosition. These calls must stay in this
            // order, or the shot would start from the position the pooled sprite kept from its
            // last use.
            pathBuilder.addPoint(projectile.x, projectile.y);
            pathBuilder.addPoint(projectile.x - 30.0f, projectile.y + 30.0f);
        } else {
            projectile.setPosition(startX - this.layout.getWidth(), startY - this.layout.getHeight());
            projectile.setFlippedHorizontal(true);

            pathBuilder = new MovePath(2);
            pathBuilder.addPoint(projectile.x, projectile.y);
            pathBuilder.addPoint(projectile.x + 30.0f, projectile.y + 30.0f);
        }

        // Scaling about the top-left corner keeps the position set above as the drawn corner, so
        // the 2.5 scale grows the sprite to the right and downward from that corner.
        projectile.setScaleCenter(0.0f, 0.0f);
        projectile.setScale(2.5f);
        projectile.setBlendFunction(770, 771);
        projectile.setAlpha(0.8f);

        // Pool sprites may still be attached from an earlier use. Attaching only when there is no
        // parent avoids a second attach, but a sprite still parented to another node stays under
        // that node.
        if (!projectile.hasParent()) {
            effectNode.attachChild(projectile);
        }

        // Moves along the diagonal path
        projectile.registerEntityModifier(new MoveAction(
            BattleParameter.scaleValue(speed, false), 
            pathBuilder, 
            EasingFunction.sineIn()
        ));

        // Animates once, then hands over to the listener
        projectile.animate(BattleParameter.scaleLongValue(50L), 1, new CutsceneAction(this, actionListener, projectile, 3));
    }

    // Spawns a bubble with an exclamation mark above a unit
    /**
     * Slides the node in a straight line from where it stands to (x, y) in a scaled 0.1 s (the
     * shake steps of MoveCallback); the listener hears the start at once and the end when the node
     * arrives. The lost original's timing is not in the tree: 0.1 s is the least that works.
     */
    public void moveTo(final float x, final float y, final EventData node, final ActionListener listener) {
        // onStart fires before the move is even registered, so the listener always hears the start
        // before the end. With a null listener the move still runs, and null is handed to
        // ListenerModifierCallback.
        if (listener != null) {
            listener.onStart();
        }
        // The path starts from the node's position at the moment of the call. If another modifier
        // is moving the node at that time, this move begins from wherever that modifier had placed
        // it.
        final MovePath path = new MovePath(2);
        path.addPoint(node.getX(), node.getY());
        path.addPoint(x, y);
        node.registerEntityModifier(new MoveAction(BattleParameter.scaleValue(0.1f, false), path, new app.action.ListenerModifierCallback(0, listener)));
    }

    /**
     * Shows an exclamation bubble above a unit. createEffect receives no target, all four flags
     * false and no sound. The bubble's end goes to ActorEffectCallback, which receives the wrapped
     * listener, the sprite and pauseAction.
     */
    public void spawnBubbleExclamation(final float startX, final float startY, final ActionListener actionListener, final EventData effectNode, final boolean pauseAction) {
        final ActionListener actionListener2 = this.createEffect(EffectType.BUBBLE_EXCLAMATION, null, false, false, false, false, null, pauseAction,
                actionListener, true, true);
        
        // The sprite starts on frame 0 and fully transparent, because a pooled sprite can come
        // back with whatever frame and alpha it had at its last use.
        final AnimatedSprite bubble = (AnimatedSprite) this.spritePool.obtain();
        bubble.setPosition(com.google.android.gms.internal.ads.i_2.a(this.layout, 0.5f, startX), startY - this.layout.getHeight() * 0.5f);
        bubble.setScale(2.0f);
        bubble.setBlendFunction(770, 771);
        bubble.setAlpha(0.0f);
        bubble.currentTileIndex = 0;
        
        if (!bubble.hasParent()) {
            effectNode.attachChild(bubble);
        }
        
        // Fade in while rising by 20 pixels
        final Modifier[] effects = {
            new AlphaModifier(BattleParameter.scaleValue(0.2f, false), 0.0f, 1.0f, 0),
            new AlphaModifier(BattleParameter.scaleValue(0.3f, false), bubble.y, 
                    bubble.y - 20.0f, 2)
        };

        // A ParallelModifier ends only when both of its parts are done, so the 0.3 s second
        // modifier, not the 0.2 s fade, decides when ActorEffectCallback runs.
        bubble.registerEntityModifier(new ParallelModifier(new ActorEffectCallback(this, actionListener2, bubble, pauseAction), effects));
    }

    // Spawns a drill moving diagonally across the target
    public void spawnDrill(float startX, float startY, final ActionListener actionListener, final EventData node, final boolean action) {
        // Runs a drill across the target. Unlike the bubble, createEffect gets this.target, all
        // four flags true and no sound. The DRILL sound is played directly below, and only when
        // action is true.
        final ActionListener actionListener3 = this.createEffect(EffectType.DRILL, this.target, true, true, true, true, null, false, actionListener,
                true, true);

        if (action) {
            BattleEffect.playEffectMusic(GameEffectType.DRILL);
        }
        
        // battleInfo.maxFrames serves as the side value for the same -1/-4 test used by
        // spawnProjectile.
        final int mode = this.battleInfo.maxFrames;
        // The start is raised by two layout heights before the side branch. The branch for sides
        // other than -1/-4 subtracts one more width and height. With a 40-high layout and startY
        // 300, sides -1 and -4 start at y 220 and every other side at 180.
        startY -= this.layout.getHeight() * 2.0f;
        
        final AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
        MovePath path;

        // Each branch moves 80 pixels along a diagonal: left and down for -1/-4, right and down
        // otherwise. The sprite is mirrored to match the direction.
        if (mode == -1 || mode == -4) {
            sprite.setPosition(startX, startY);
            sprite.setFlippedHorizontal(false);

            path = new MovePath(2);
            path.addPoint(sprite.x, sprite.y);
            path.addPoint(sprite.x - 80.0f, sprite.y + 80.0f);
        } else {
            sprite.setPosition(startX - this.layout.getWidth(), startY - this.layout.getHeight());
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

        // Once the sprite is attached, its sequence runs the 0.4 s sineIn move and then a 0.2 s
        // wait, so ActionCallback receives the wrapped listener 0.6 s after the call.
        if (!sprite.hasParent()) {
            node.attachChild(sprite);
        }

        // Move along the path, then wait briefly
        sprite.registerEntityModifier(new SequenceModifier(null,
            new ActionCallback(this, actionListener3, sprite, 0),
            new Modifier[]{
                new MoveAction(
                    BattleParameter.scaleValue(0.4f, false), 
                    path, 
                    EasingFunction.sineIn()
                ),

                new DelayModifier(BattleParameter.scaleValue(0.2f, false))
            }
        ));
    }

    // Spawns a falling shower of coins
    public void spawnCoinDrop(final float startX, final float startY, final ActionListener actionListener, final EventData effectNode, final boolean pauseAction) {
        // Drops a shower of coins. The COIN_DROP sound and the pauseAction flag go to createEffect
        // instead of being played here.
        final ActionListener actionListener2 = this.createEffect(EffectType.COINS_DROP, this.target, true, true, true, true,
                GameEffectType.COIN_DROP, pauseAction, actionListener, true, true);
        final AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
        
        // y is raised by 1.75 layout heights. That is half the drawn height at the 3.5 scale set
        // below about the top-left corner, so startY ends up at the sprite's vertical centre.
        sprite.setPosition(com.google.android.gms.internal.ads.i_2.a(this.layout, 1.75f, startX),
                startY - layout.getHeight() * 1.75f);
        sprite.setScaleCenter(0.0f, 0.0f);
        sprite.setScale(3.5f);
        sprite.setBlendFunction(770, 771);
        sprite.setAlpha(0.9f);
        if (!sprite.hasParent()) {
            effectNode.attachChild(sprite);
        }
        // Frames run at 100 ms each. CutsceneAction kind 5 receives the wrapped listener and the
        // sprite for the end of the animation.
        sprite.animate(BattleParameter.scaleLongValue(100L), 0, new CutsceneAction(this, actionListener2, sprite, 5));
    }
            
    

    // Spawns seven falling drop particles
    public void spawnDropBurst(float startX, float startY, final ActionListener actionListener, final EventData node, final boolean action) {
        // Sprinkles seven drops above the point. Each drop fades and falls for 1.2 s, and all
        // seven share one wrapped listener that carries the DROP01 sound and the action flag.
        final ActionListener actionListener2 = this.createEffect(EffectType.DROP_1, this.target, true, true, true, true,
                GameEffectType.DROP01, action, actionListener, true, true);
        final AnimatedSprite[] particles = new AnimatedSprite[7];
        
        // Animate each burst particle
        for (int i = 0; i < 7; ++i) {
            // Each pass takes a fresh sprite, so seven pool sprites stay in use until their
            // callbacks hand them back.
            particles[i] = (AnimatedSprite) this.spritePool.obtain();
            particles[i].setBlendFunction(770, 771);
            particles[i].setScaleCenter(0.0f, 0.0f);
            // Drops are drawn at twice battleInfo.delay, for example 3.0 for a delay of 1.5,
            // scaled about the top-left corner.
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
            particles[i].animate(BattleParameter.scaleLongValue(120L));
            particles[i].setColor(this.battleInfo.tint);
            // This call must come before the modifiers below, which read particles[i].y as the
            // start of the fall. As an example, drop 4 with the point (200, 300) and a 12 by 40
            // layout starts at (228, 150).
            particles[i].setPosition(startX - this.layout.getWidth() + offsetX,
                    startY - this.layout.getHeight() + offsetY);
            // Fade in, hold and fade out while falling by 100 pixels
            final Modifier[] particleEffects = {
                new SequenceModifier(null, null, new Modifier[]{
                    new AlphaModifier(BattleParameter.scaleValue(0.1f, false), 0.0f, 0.8f, 0),
                    new DelayModifier(BattleParameter.scaleValue(0.7f, false)),
                    new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.8f, 0.0f, 0)
                }),
                new AlphaModifier(
                    BattleParameter.scaleValue(1.2f, false), 
                    particles[i].y, 
                    particles[i].y + 100.0f, 
                    null,
                    EasingFunction.sineOut(),
                    2
                )
            };
            // The fade steps add up to 0.1 + 0.7 + 0.4 = 1.2 s, the same as the fall, so both
            // parts of the parallel end together. SequenceCallback kind 5 receives the index and
            // the whole array, which lets it tell which drop finished.
            particles[i].registerEntityModifier(new ParallelModifier(
                new SequenceCallback(this, actionListener2, i, particles, 5),
                particleEffects
            ));
        }
    }
   
    // Spawns the dispel flash that resets buffs
    public void spawnDispelReset(final float startX, final float startY, final ActionListener actionListener, final EventData effectNode, final boolean pauseAction) {
        // Flashes a dispel burst centred on the point. createEffect receives no target and no
        // sound. The DISPEL_1 sound is played directly further down, only when pauseAction is
        // true.
        final ActionListener actionListener2 = this.createEffect(EffectType.DISPEL_1_RESET_BUFF, null, false, false, false, false, null, false, actionListener,
                true, true);
        final AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
        
        // The 0.7 alpha is replaced immediately by the fade, which starts from 0.
        sprite.setBlendFunction(770, 771);
        sprite.setAlpha(0.7f);
        sprite.setColor(this.battleInfo.tint);
        // Fade in, brief hold, fade out
        final Modifier[] effects = {
            new AlphaModifier(BattleParameter.scaleValue(0.5f, false), 0.0f, 0.7f, null, EasingFunction.sineIn(), 0),
            new DelayModifier(BattleParameter.scaleValue(0.2f, false)),
            new AlphaModifier(BattleParameter.scaleValue(0.5f, false), 0.7f, 0.0f, null, EasingFunction.sineIn(), 0)
        };

        // The fade takes 0.5 s in, 0.2 s hold and 0.5 s out, 1.2 s in total. The ten frames at 250
        // ms take 2.5 s, so the sprite is already transparent for the later frames, and the
        // callback follows the animation, not the fade.
        sprite.registerEntityModifier(new SequenceModifier(null,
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
        sprite.animate(BattleParameter.scaleLongValue(250L), new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9},
                0, new CutsceneAction(this, actionListener2, sprite, 6));
    }

    /**
     * Plays the burn flame over a target. createEffectForTypes covers both BURN_EFFECT and
     * BURN_INFLICT with one listener. Its fourth flag is false here, where most effects pass true,
     * and it receives the BURNED sound together with pauseAction.
     */
    public void spawnBurn(float startX, float startY, final ActionListener actionListener, final EventData node, final boolean pauseAction) {
        final ActionListener actionListener2 = this.createEffectForTypes(
                new EffectType[]{EffectType.BURN_EFFECT, EffectType.BURN_INFLICT}, this.target, true, true,
                true, false, GameEffectType.BURNED, pauseAction, actionListener, true, true
        );
        final AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
        
        // y is raised by half a layout height. x comes from i_2.a with the same 0.5 factor.
        sprite.setPosition(com.google.android.gms.internal.ads.i_2.a(this.layout, 0.5f, startX), startY - layout.getHeight() * 0.5f);
        sprite.setScale(4.0f);
        sprite.setBlendFunction(770, 771);
        sprite.setAlpha(0.9f);
        // playEmber shares this variant's pool and leaves several sprites mirrored, so the flip is
        // cleared here before the burn is drawn.
        sprite.setFlippedHorizontal(false);
        
        if (!sprite.hasParent()) {
            node.attachChild(sprite);
        }
        // Frames run at 75 ms each. CutsceneAction kind 4 receives the wrapped listener and the
        // sprite.
        sprite.animate(BattleParameter.scaleLongValue(75L), 0, new CutsceneAction(this, actionListener2, sprite, 4));
    }
    

    /**
     * A status's turn or infliction (the effect queue's status cases: paralysis to kind 7, plague to kind 9, poison
     * to kind 10; a confused actor's self-hit to kind 3), which has no art of its own: its sound plays and its parts
     * (the status or the damage) are applied at once, as the burn's are; the turn is handed on 1 s (scaled) later.
     */
    public void playStatus(final EffectType[] types, final GameEffectType sound, final EventData effectNode, final boolean playSound, final ActionListener actionListener) {
        // No sprite is used. A DelayModifier is added straight to effectNode, and
        // ListenerCallback(1) holds the listener built from the given types, the given sound and
        // the burn's flag pattern (true, true, true, false).
        effectNode.add(new DelayModifier(BattleParameter.scaleValue(1.0f, false), new ListenerCallback(1,
                this.createEffectForTypes(types, this.target, true, true, true, false, sound, playSound, actionListener, true, true))));
    }

    /**
     * The second attack-cone form. For ATTACKCONE1_2 it first highlights through
     * BattleScene.instance with maxFrames and calls BattleEffect.endBattle. The caller's listener
     * is not wrapped by createEffect here: it hears its start at once and is handed to
     * PortalEffect, along with the original point and playSound, for the shot's end.
     */
    public void spawnAttackCone(float startX, float startY, ActionListener actionListener, EventData effectNode, boolean playSound) {
        if (this.battleInfo.effectType == EffectType.ATTACKCONE1_2) {
            BattleScene.instance.highlightTarget(null, this.battleInfo.maxFrames, true, true);
            BattleEffect.endBattle();
        }

        if (actionListener != null) {
            actionListener.onStart();
        }
        
        // Uses speed 0.3, slower than attackCone's 0.2, and starts 2.5 layout heights above the
        // point, with maxFrames as the side.
        this.spawnProjectile(this.battleInfo.maxFrames, 0.3f, effectNode, startX, startY - layout.getHeight() * 2.5f, new PortalEffect(this,
                playSound, effectNode, startX, startY, actionListener));

    }

    // Spawns glittering sparkle effect
    public void spawnSparkle(float startX, float startY, final ActionListener actionListener, final EventData effectNode, final boolean actionPause) {
        // ChainedListener wraps the listener only when battleInfo.effectType is SPARKLE. For any
        // other type, the caller's listener goes straight to SequenceListener.
        final ActionListener actionListener3 = (this.battleInfo.effectType == EffectType.SPARKLE)
                        ? new ChainedListener(5, actionListener, this, actionPause)
                        : actionListener;
        
        // Two sprites are used. The first is a faint backdrop at alpha 0.2 with no modifiers. The
        // second is a tinted shimmer that fades. Both are scaled 2 about the top-left from the
        // same corner, one layout width left of startX.
        final AnimatedSprite backdrop = (AnimatedSprite) this.spritePool.obtain();
        backdrop.setBlendFunction(770, 771);
        backdrop.setPosition(startX - layout.getWidth(), startY);
        backdrop.setAlpha(0.2f);
        backdrop.setColor(Color.a);
        backdrop.setScaleCenter(0.0f, 0.0f);
        backdrop.setScale(2.0f);
        final AnimatedSprite shimmer = (AnimatedSprite) this.spritePool.obtain();
        shimmer.setBlendFunction(770, 771);
        // Fade in, hold, fade out
        final Modifier[] revealFlow = {
            new AlphaModifier(BattleParameter.scaleValue(0.5f, false), 0.0f, 0.7f, null, EasingFunction.sineIn(), 0),
            new DelayModifier(BattleParameter.scaleValue(0.8f, false)),
            new AlphaModifier(BattleParameter.scaleValue(0.5f, false), 0.7f, 0.0f, null, EasingFunction.sineIn(), 0)
        };
        
        // The shimmer fades in over 0.5 s, holds 0.8 s and fades out over 0.5 s, 1.8 s in total,
        // which is longer than the 0.2 s hold the veils use.
        shimmer.registerEntityModifier(new SequenceModifier(null,
        null,
        revealFlow
        ));

        shimmer.setPosition(startX - layout.getWidth(), startY);
        shimmer.setColor(this.battleInfo.tint);
        shimmer.setScaleCenter(0.0f, 0.0f);
        shimmer.setScale(2.0f);
        
        if (!backdrop.hasParent()) {
            effectNode.attachChild(backdrop);
        }
        if (!shimmer.hasParent()) {
            effectNode.attachChild(shimmer);
        }
        // Only the shimmer animates. SequenceListener receives both sprites, and it is the only
        // holder of the unmodified backdrop once this method returns.
        shimmer.animate(BattleParameter.scaleLongValue(50L), 6, new SequenceListener(this, actionListener3, backdrop, shimmer, 1));
    }
    
    // Spawns the first veil effect
    public void spawnVeilEffect1(float startX, float startY, final ActionListener actionListener, final EventData actorNode, boolean actionPause) {
        // The first veil: a single tinted sprite with a 1.2 s fade. The HEAL_02 sound is played
        // through CommonAssets when actionPause is true, while createEffect receives no target and
        // no sound.
        final ActionListener actionListener4 = this.createEffect(EffectType.EFFECTVEIL_1, null, false, false, false, false, null, false, actionListener, true, true);
        final AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
        
        sprite.setColor(this.battleInfo.tint);
        // Fade in, hold, fade out
        final Modifier[] revealFlow = {
            new AlphaModifier(BattleParameter.scaleValue(0.5f, false), 0.0f, 0.7f, null, EasingFunction.sineIn(), 0),
            new DelayModifier(BattleParameter.scaleValue(0.2f, false)),
            new AlphaModifier(BattleParameter.scaleValue(0.5f, false), 0.7f, 0.0f, null, EasingFunction.sineIn(), 0)
        };
        
        sprite.registerEntityModifier(new SequenceModifier(null,
        null,
        revealFlow
        ));
        
        sprite.setPosition(startX - layout.getWidth(), startY);
        sprite.setScaleCenter(0.0f, 0.0f);
        sprite.setScale(2.0f);
        
        if (!sprite.hasParent()) {
            actorNode.attachChild(sprite);
        }
        if (actionPause) {
            CommonAssets.getEffect(CommonEffectType.HEAL_02).play();
        }
        // Frames run at 150 ms each. CutsceneAction kind 7 receives the wrapped listener.
        sprite.animate(BattleParameter.scaleLongValue(150L), 1, new CutsceneAction(this, actionListener4, sprite, 7));
    }

    // Spawns the second veil effect
    public void spawnVeilEffect2(float startX, float startY, final ActionListener actionListener, final EventData node, final boolean actionPause) {
        // The same backdrop-and-shimmer pair as spawnSparkle, with these differences: the shimmer
        // holds only 0.2 s, animate gets 4 instead of 6, SequenceListener gets kind 0 instead of
        // 1, and the RINGEFFECT2_01 sound goes through createEffect with actionPause.
        final ActionListener actionListener2 = this.createEffect(EffectType.EFFECTVEIL_2, null, false, false, false, false,
                GameEffectType.RINGEFFECT2_01, actionPause, actionListener, true, true);
        final AnimatedSprite backdrop = (AnimatedSprite) this.spritePool.obtain();
        
        backdrop.setBlendFunction(770, 771);
        backdrop.setPosition(startX - layout.getWidth(), startY);
        backdrop.setAlpha(0.2f);
        backdrop.setColor(Color.a);
        backdrop.setScaleCenter(0.0f, 0.0f);
        backdrop.setScale(2.0f);
        final AnimatedSprite shimmer = (AnimatedSprite) this.spritePool.obtain();
        shimmer.setBlendFunction(770, 771);
        // Fade in, hold, fade out
        final Modifier[] revealFlow = {
            new AlphaModifier(BattleParameter.scaleValue(0.5f, false), 0.0f, 0.7f, null, EasingFunction.sineIn(), 0),
            new DelayModifier(BattleParameter.scaleValue(0.2f, false)),
            new AlphaModifier(BattleParameter.scaleValue(0.5f, false), 0.7f, 0.0f, null, EasingFunction.sineIn(), 0)
        };
        
        shimmer.registerEntityModifier(new SequenceModifier(null,
        null,
        revealFlow
        ));
        
        shimmer.setPosition(startX - layout.getWidth(), startY);
        shimmer.setColor(this.battleInfo.tint);
        shimmer.setScaleCenter(0.0f, 0.0f);
        shimmer.setScale(2.0f);
        
        if (!backdrop.hasParent()) {
            node.attachChild(backdrop);
        }
        if (!shimmer.hasParent()) {
            node.attachChild(shimmer);
        }
        // The listener is always the createEffect wrapper here; there is no SPARKLE-style choice.
        shimmer.animate(BattleParameter.scaleLongValue(50L), 4, new SequenceListener(this, actionListener2, backdrop, shimmer, 0));
    }
    
    // Spawns the third veil effect
    public void spawnVeilEffect3(float startX, float startY, final EventData effectNode, final ActionListener actionListener) {
        // The third veil takes the node before the listener and has no sound flag. It plays no
        // sound at all.
        final ActionListener actionListener2 = this.createEffect(EffectType.EFFECTVEIL_3, null, false, false, false, false, null, false, actionListener, true, true);
        
        final AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
        sprite.setColor(this.battleInfo.tint);
        // Fade in, hold, fade out
        final Modifier[] revealFlow = {
            new AlphaModifier(BattleParameter.scaleValue(0.5f, false), 0.0f, 0.7f, null, EasingFunction.sineIn(), 0),
            new DelayModifier(BattleParameter.scaleValue(0.2f, false)),
            new AlphaModifier(BattleParameter.scaleValue(0.5f, false), 0.7f, 0.0f, null, EasingFunction.sineIn(), 0)
        };
        
        sprite.registerEntityModifier(new SequenceModifier(null,
        null,
        revealFlow
        ));
        
        sprite.setPosition(startX - layout.getWidth(), startY);
        sprite.setScaleCenter(0.0f, 0.0f);
        sprite.setScale(2.0f);
        
        if (!sprite.hasParent()) {
            effectNode.attachChild(sprite);
        }
        // Frames run at 100 ms each. CutsceneAction kind 8 ends the effect with the wrapped
        // listener.
        sprite.animate(BattleParameter.scaleLongValue(100L), 1, new CutsceneAction(this, actionListener2, sprite, 8));
    }

	/**
	 * One listener covers all thirteen stat-veil types, with this.target and the burn's flag
	 * pattern. The sound is chosen from battleInfo.effectType, not from the type that was
	 * dispatched to this method.
	 */
	public void playVeil(float centerX, float centerY, EventData itemEvent, ActionListener endCallback) {
		ActionListener effectCallback = createEffectForTypes(new EffectType[] { EffectType.EFFECTVEIL_ATK_UP, EffectType.EFFECTVEIL_ATK_DOWN, EffectType.EFFECTVEIL_DEF_UP, EffectType.EFFECTVEIL_DEF_DOWN, EffectType.EFFECTVEIL_MTK_UP, EffectType.EFFECTVEIL_MTK_DOWN, EffectType.EFFECTVEIL_MDF_UP, EffectType.EFFECTVEIL_MDF_DOWN,
				EffectType.EFFECTVEIL_ATK_MTK_UP, EffectType.EFFECTVEIL_ATK_MTK_DOWN, EffectType.EFFECTVEIL_DEF_MDF_UP, EffectType.EFFECTVEIL_DEF_MDF_DOWN, EffectType.EFFECTVEIL_INCREASE_DAMAGE }, this.target, true, true, true, false, null, false, endCallback, true, true);
		// The ATK, MTK and ATK_MTK ups use EFFECT_UP02 and their downs use EFFECT_DOWN02. The DEF,
		// MDF and DEF_MDF ups and INCREASE_DAMAGE use EFFECT_UP01, and their downs use
		// EFFECT_DOWN01. Any other effectType plays nothing.
		switch (this.battleInfo.effectType) {
			case EFFECTVEIL_ATK_UP:
			case EFFECTVEIL_MTK_UP:
			case EFFECTVEIL_ATK_MTK_UP: {
				BattleEffect.playEffectMusic(GameEffectType.EFFECT_UP02);
				break;
			}
			case EFFECTVEIL_ATK_DOWN:
			case EFFECTVEIL_MTK_DOWN:
			case EFFECTVEIL_ATK_MTK_DOWN: {
				BattleEffect.playEffectMusic(GameEffectType.EFFECT_DOWN02);
				break;
			}
			case EFFECTVEIL_DEF_UP:
			case EFFECTVEIL_MDF_UP:
			case EFFECTVEIL_DEF_MDF_UP:
			case EFFECTVEIL_INCREASE_DAMAGE: {
				BattleEffect.playEffectMusic(GameEffectType.EFFECT_UP01);
				break;
			}
			case EFFECTVEIL_DEF_DOWN:
			case EFFECTVEIL_MDF_DOWN:
			case EFFECTVEIL_DEF_MDF_DOWN: {
				BattleEffect.playEffectMusic(GameEffectType.EFFECT_DOWN01);
				break;
			}
			default:
				break;
		}

		AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
		sprite.setBlendFunction(770, 771);
		sprite.setColor(this.battleInfo.tint);
		// The fade reaches 0.8 in 0.5 s, holds 0.4 s and fades out over 0.5 s, 1.4 s in total.
		float duration = BattleParameter.scaleValue(0.5f, false);
		EasingFunction easeIn = EasingFunction.sineIn();
		AlphaModifier fadeIn = new AlphaModifier(duration, 0.0f, 0.8f, null, easeIn, 0);

		float delay = BattleParameter.scaleValue(0.4f, false);
		DelayModifier delayModifier = new DelayModifier(delay);

		float fadeOutDuration = BattleParameter.scaleValue(0.5f, false);
		EasingFunction fadeOutEase = EasingFunction.sineIn();
		AlphaModifier fadeOut = new AlphaModifier(fadeOutDuration, 0.8f, 0.0f, null, fadeOutEase, 0);

		Modifier[] effects = new Modifier[] { fadeIn, delayModifier, fadeOut };
		// Despite the variable's name, this modifier runs the three steps one after another.
		SequenceModifier parallelEffect = new SequenceModifier(null, null, effects);
		sprite.registerEntityModifier(parallelEffect);

		// x is offset by one tile width, where the other veils use the region's getWidth.
		sprite.setPosition(centerX - (this.layout.getTileWidth()), centerY);
		sprite.setBlendFunction(770, 771);
		sprite.setScaleCenter(0.0f, 0.0f);
		sprite.setScale(2.0f);
		if (!sprite.hasParent()) {
			itemEvent.attachChild(sprite);
		}
		CutsceneAction battleCallback = new CutsceneAction(this, effectCallback, sprite, 9);
		// Frames run at 100 ms each. CutsceneAction kind 9 ends the effect with the wrapped
		// listener.
		sprite.animate((BattleParameter.scaleLongValue(100)), 4, battleCallback);
	}

	/**
	 * Five electric-arc sprites, each started after its own delay. No fade or animation starts
	 * here. The frame interval, the index and the shared wrapped listener go to
	 * VisibilityCallback, which the DelayModifier calls when its time is up.
	 */
	public void playElectricArc(float centerX, float centerY, ActionListener effectCallback, EventData itemEvent, boolean playSound) {

		ActionListener endCallback = createEffect(EffectType.ELECTRIC_ARC, this.target, true, true, true, true, GameEffectType.ELECTRIC_ARC, playSound, effectCallback, true, true);
		for (int i = 0; i < 5; i++) {
			AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
			sprite.setBlendFunction(770, 771);
			sprite.setAlpha(0.7f);

			float delay;
			long interval;

			// Cases 0 to 3 set each sprite's scale, its position around the centre and its flips,
			// with all sizes multiplied by battleInfo.delay. With delay 1, sprite 1 is scaled 2
			// and its corner sits at centerX - 20 - width/2, centerY + 30 + height/2, flipped
			// vertically.
			switch (i) {
				case 0: {
					delay = 0.04f;
					interval = 50;
					sprite.setScale(4.0f * this.battleInfo.delay);
					float offset = 10.0f * this.battleInfo.delay;
					sprite.setPosition((centerX - offset) - sprite.width * 0.5f, (centerY - offset) - sprite.height * 0.5f);
					sprite.setFlippedHorizontal(false);
					// The vertical flip is cleared as well, so sprite 0 never keeps the flip
					// state it had when it came back from the pool.
					sprite.setFlippedVertical(false);

					break;
				}
				case 1: {
					delay = 0.3f;
					interval = 80;
					sprite.setScale(2.0f * this.battleInfo.delay);
					sprite.setPosition((centerX - this.battleInfo.delay * 20.0f) - sprite.width * 0.5f, centerY + this.battleInfo.delay * 30.0f + sprite.height * 0.5f);
					sprite.setFlippedHorizontal(false);
					sprite.setFlippedVertical(true);

					break;
				}
				case 2: {
					delay = 0.2f;
					interval = 60;
					sprite.setScale(2.0f * this.battleInfo.delay);
					sprite.setPosition((centerX + this.battleInfo.delay * 20.0f) + sprite.width * 0.5f, (centerY - this.battleInfo.delay * 10.0f) - sprite.height * 0.5f);
					sprite.setFlippedHorizontal(true);
					sprite.setFlippedVertical(false);

					break;
				}
				case 3: {
					delay = 0.3f;
					interval = 70;
					sprite.setScale(3.0f * this.battleInfo.delay);
					sprite.setPosition((centerX + this.battleInfo.delay * 20.0f) + sprite.width * 0.5f, centerY + this.battleInfo.delay * 10.0f + sprite.height * 0.5f);
					sprite.setFlippedHorizontal(true);
					sprite.setFlippedVertical(true);

					break;
				}
				default: {
					delay = 0.04f;
					interval = 50;
				}
			}

			if (!sprite.hasParent()) {
				itemEvent.attachChild(sprite);
			}
			// VisibilityCallback's last argument is 1 here and 0 in playEmber, which builds the
			// same five-sprite pattern.
			VisibilityCallback callback = new VisibilityCallback(this, sprite, interval, i, endCallback, 1);
			DelayModifier effect = new DelayModifier(BattleParameter.scaleValue(delay, false), callback);
			sprite.registerEntityModifier(effect);
		}
	}

	/**
	 * Large earth: a rock drops from y 20 and lands near the point. The steps run in sequence: a
	 * 0.4 s ScaleEffect that ends in ItemDropCallback, a 0.4 s sineOut move with
	 * LandingMoveListener(4), then 0.15 s before ElementSoundCallback receives the wrapped
	 * listener. The hand-off therefore comes 0.95 s after the call.
	 */
	public void playLargeEarth(float centerX, float centerY, ActionListener effectCallback, EventData itemEvent, boolean playSound) {

		ActionListener endCallback = createEffect(EffectType.ELEMENTLARGE_EARTH, this.target, true, true, true, true, null, playSound, effectCallback, true, true);
		AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();

		// reset and clearEntityModifiers wipe whatever the pooled sprite kept from earlier use,
		// including modifiers still attached, before anything else is set.
		sprite.reset();
		sprite.clearEntityModifiers();

		sprite.setBlendFunction(770, 771);
		sprite.setAlpha(1.0f);
		// The scale centre is the middle of the top edge, so scaling by battleInfo.delay widens
		// the rock evenly to both sides and grows it downward.
		sprite.setScaleCenter(sprite.getWidthScaled() * 0.5f, 0.0f);
		sprite.setScale(this.battleInfo.delay);

		if (!sprite.hasParent()) {
			itemEvent.attachChild(sprite);
		}
		// Tile 18 is the frame shown. The rock starts hidden at y 20, with x centred on centerX
		// using the width before scaling.
		sprite.setCurrentTileIndex(18);
		sprite.setPosition(centerX - sprite.width * 0.5f, 20.0f);
		sprite.setVisible(false);

		float animationTime = BattleParameter.scaleValue(0.4f, false);
		ItemDropCallback callback = new ItemDropCallback(this, sprite, playSound, 1);
		EasingFunction easeOut = EasingFunction.sineOut();
		ScaleEffect scaleEffect = new ScaleEffect(animationTime, callback, easeOut, 0);

		float moveTime = BattleParameter.scaleValue(0.4f, false);

		MovePath pathBuilder = new MovePath(2);
		pathBuilder.addPoint(sprite.x, sprite.y);
		// The landing y is centerY minus (height - 8) × delay. For example, height 100, delay 1.5
		// and centerY 400 give 262.
		float offsetY = centerY - (sprite.height - 8.0f) * this.battleInfo.delay;
		pathBuilder.addPoint(sprite.x, offsetY);

		LandingMoveListener actorCallback = new LandingMoveListener(4);
		EasingFunction easeOut2 = EasingFunction.sineOut();
		MoveAction moveEffect = new MoveAction(moveTime, pathBuilder, actorCallback, null, easeOut2);
		float soundDelay = BattleParameter.scaleValue(0.15f, false);
		ElementSoundCallback soundCallback = new ElementSoundCallback(this, endCallback, sprite, 1);
		DelayModifier delayModifier = new DelayModifier(soundDelay, soundCallback);
		Modifier[] effects = new Modifier[] { scaleEffect, moveEffect, delayModifier };
		SequenceModifier parallelEffect = new SequenceModifier(null, null, effects);

		sprite.registerEntityModifier(parallelEffect);
	}

	/**
	 * Large fire, centred on the point: frames 0 to 8 run at 100 ms each, then CutsceneAction kind
	 * 10 receives the listener that carries the LARGE_FIRE sound.
	 */
	public void playLargeFire(float centerX, float centerY, ActionListener effectCallback, EventData itemEvent, boolean playSound) {

		ActionListener endCallback = createEffect(EffectType.ELEMENTLARGE_FIRE, this.target, true, true, true, true, GameEffectType.LARGE_FIRE, playSound, effectCallback, true, true);
		AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();

		sprite.reset();
		sprite.clearEntityModifiers();

		sprite.setBlendFunction(770, 771);
		sprite.setAlpha(0.7f);
		sprite.setScale(this.battleInfo.delay);
		sprite.setVisible(false);

		if (!sprite.hasParent()) {
			itemEvent.attachChild(sprite);
		}
		sprite.setPosition(centerX - sprite.width * 0.5f, centerY - sprite.height * 0.5f);

		long interval = BattleParameter.scaleLongValue(100);
		CutsceneAction callback = new CutsceneAction(this, endCallback, sprite, 10);
		sprite.animate(interval, new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8 }, 0, callback);
	}

	/**
	 * Large water uses the same drop scheme as the earth effect, with these differences: a 0.4 s
	 * fade to 0.7 ending in ItemDropCallback kind 0 replaces the ScaleEffect, frames 9 to 11 start
	 * looping before the fall, the move uses LandingMoveListener(3), and ElementSoundCallback gets
	 * kind 0.
	 */
	public void playLargeWater(float centerX, float centerY, ActionListener effectCallback, EventData itemEvent, boolean playSound) {

		ActionListener endCallback = createEffect(EffectType.ELEMENTLARGE_WATER, this.target, true, true, true, true, null, playSound, effectCallback, true, true);
		AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();

		sprite.reset();
		sprite.clearEntityModifiers();

		sprite.setBlendFunction(770, 771);
		sprite.setAlpha(1.0f);
		sprite.setScaleCenter(sprite.getWidthScaled() * 0.5f, 0.0f);
		sprite.setScale(this.battleInfo.delay);

		if (!sprite.hasParent()) {
			itemEvent.attachChild(sprite);
		}
		long interval = BattleParameter.scaleLongValue(100);
		sprite.animate(interval, new int[] { 9, 10, 11 }, Integer.MAX_VALUE, null);
		sprite.setPosition(centerX - sprite.width * 0.5f, 20.0f);
		sprite.setVisible(false);

		float animationTime = BattleParameter.scaleValue(0.4f, false);
		ItemDropCallback callback = new ItemDropCallback(this, sprite, playSound, 0);
		EasingFunction easeOut = EasingFunction.sineOut();
		AlphaModifier alphaEffect = new AlphaModifier(animationTime, 0.0f, 0.7f, callback, easeOut, 0);

		float moveTime = BattleParameter.scaleValue(0.4f, false);
		MovePath pathBuilder = new MovePath(2);
		pathBuilder.addPoint(sprite.x, sprite.y);
		// Unlike the earth landing, this y is not multiplied by delay. For example, centerY 400
		// and height 100 give 318.
		float offsetY = centerY - sprite.height + 18.0f;
		pathBuilder.addPoint(sprite.x, offsetY);

		LandingMoveListener actorCallback = new LandingMoveListener(3);
		EasingFunction easeOut2 = EasingFunction.sineOut();
		MoveAction moveEffect = new MoveAction(moveTime, pathBuilder, actorCallback, null, easeOut2);

		float soundDelay = BattleParameter.scaleValue(0.15f, false);
		ElementSoundCallback soundCallback = new ElementSoundCallback(this, endCallback, sprite, 0);
		DelayModifier delayModifier = new DelayModifier(soundDelay, soundCallback);

		Modifier[] effects = new Modifier[] { alphaEffect, moveEffect, delayModifier };
		SequenceModifier parallelEffect = new SequenceModifier(null, null, effects);
		sprite.registerEntityModifier(parallelEffect);
	}

	/**
	 * Medium burst: battleInfo.effectType is mapped to an element and its sound. Any effectType
	 * outside the four bursts leaves elementType null; then nothing is spawned and effectCallback
	 * is never called. No createEffect wrapper is built here. Each sprite's BurstEffectCallback
	 * receives the raw callback, the sound and playSound.
	 */
	public void playMediumBurst(float centerX, float centerY, ActionListener effectCallback, EventData itemEvent, boolean playSound) {

		GameEffectType effectMusicType;
		ElementType elementType;
		switch (this.battleInfo.effectType) {
			case ELEMENTMEDIUM_BURST_FIRE:
				elementType = ElementType.FIRE;
				effectMusicType = GameEffectType.MEDIUM_FIRE;
				break;
			case ELEMENTMEDIUM_BURST_WATER:
				elementType = ElementType.WATER;
				effectMusicType = GameEffectType.MEDIUM_WATER;
				break;
			case ELEMENTMEDIUM_BURST_EARTH:
				elementType = ElementType.EARTH;
				effectMusicType = GameEffectType.MEDIUM_EARTH;
				break;
			case ELEMENTMEDIUM_BURST_AIR:
				elementType = ElementType.AIR;
				effectMusicType = GameEffectType.MEDIUM_AIR;
				break;
			default:
				effectMusicType = null;
				elementType = null;
				break;
		}

		if (elementType != null) {
			for (int i = 0; i < 5; i++) {
				AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
				sprite.reset();
				sprite.clearEntityModifiers();

				sprite.setBlendFunction(770, 771);
				sprite.setAlpha(1.0f);

				if (!sprite.hasParent()) {
					itemEvent.attachChild(sprite);
				}

				// first frame of the element's animation row
				int frameOffset;
				// Each element's frames begin a row of six in the 6 by 4 element_medium sheet:
				// FIRE at 0, WATER at 6, AIR at 12, EARTH at 18. The default branch exists for
				// definite assignment; elementType is non-null inside this block.
				switch (elementType) {
					case FIRE:
						frameOffset = 0;
						break;
					case WATER:
						frameOffset = 6;
						break;
					case AIR:
						frameOffset = 12;
						break;
					case EARTH:
						frameOffset = 18;
						break;
					default:
						frameOffset = Integer.MIN_VALUE;
						break;
				}
				sprite.currentTileIndex = frameOffset;

				// Sprite 0 is centred on the point, and sprites 1 to 4 sit 40 pixels out along the
				// four diagonals.
				float baseX = centerX - sprite.width * 0.5f;
				float baseY = centerY - sprite.height * 0.5f;
				switch (i) {
					case 0:
						sprite.setPosition(baseX, baseY);
						break;
					case 1:
						sprite.setPosition(baseX + 40.0f, baseY + 40.0f);
						break;
					case 2:
						sprite.setPosition(baseX - 40.0f, baseY + 40.0f);
						break;
					case 3:
						sprite.setPosition(baseX + 40.0f, baseY - 40.0f);
						break;
					case 4:
						sprite.setPosition(baseX - 40.0f, baseY - 40.0f);
						break;
					default:
						break;
				}

				BurstEffectCallback burstCallback = new BurstEffectCallback(this, i, playSound, effectMusicType, sprite, elementType, effectCallback);
				// The start is staggered by 0.02 s per index, so sprite 4 begins 0.08 s after
				// sprite 0. Each sprite then fades in while scaling from 0.75 to 2, both over 0.2
				// s.
				float startDelay = BattleParameter.scaleValue(0.02f, false) * i;
				DelayModifier delayModifier = new DelayModifier(startDelay);

				float fadeTime = BattleParameter.scaleValue(0.2f, false);
				float targetAlpha = this.battleInfo.effectType == EffectType.ELEMENTLARGE_EARTH ? 1.0f : 0.7f;
				AlphaModifier alphaEffect = new AlphaModifier(fadeTime, 0.0f, targetAlpha, 0);

				float scaleTime = BattleParameter.scaleValue(0.2f, false);
				Modifier[] burstEffects = new Modifier[] { alphaEffect, new ScaleModifier(scaleTime, 0.75f, 2.0f) };
				Modifier[] delayedEffects = new Modifier[] { delayModifier, new ParallelModifier(null, burstEffects) };
				Modifier[] wrappedEffects = new Modifier[] { new SequenceModifier(null, null, delayedEffects) };
				// The outer parallel has a single child, so BurstEffectCallback runs when that
				// sprite's delay and burst are done, for example at 0.28 s for sprite 4.
				sprite.registerEntityModifier(new ParallelModifier(burstCallback, wrappedEffects));
			}
		}
	}

	/**
	 * Small pillar: three columns of sprites. Eight sprites stand at an x from i_2.a with no base
	 * delay, ten stand at centerX with a 0.3 s base delay, and six stand three tile widths to the
	 * right of centerX with a 0.2 s base delay. Only the first two columns get an
	 * ElementEffectListener (kinds 0 and 1); the third reports to no listener.
	 */
	public void playSmallPillar(float centerX, float centerY, ActionListener effectCallback, EventData itemEvent, boolean playSound) {

		// If effectType is none of the four pillars, elementType and the sound stay null and are
		// passed on unchanged.
		GameEffectType effectMusicType = null;
		ElementType elementType = null;
		switch (this.battleInfo.effectType) {
			case ELEMENTSMALL_PILLAR_FIRE:
				effectMusicType = GameEffectType.PILLAR_FIRE;
				elementType = ElementType.FIRE;
				break;
			case ELEMENTSMALL_PILLAR_WATER:
				effectMusicType = GameEffectType.PILLAR_WATER;
				elementType = ElementType.WATER;
				break;
			case ELEMENTSMALL_PILLAR_AIR:
				effectMusicType = GameEffectType.PILLAR_AIR;
				elementType = ElementType.AIR;
				break;
			case ELEMENTSMALL_PILLAR_EARTH:
				effectMusicType = GameEffectType.PILLAR_EARTH;
				elementType = ElementType.EARTH;
				break;
			default:
				break;
		}

		float currentX = com.google.android.gms.internal.ads.i_2.a(this.layout, 3.0f, centerX);
		ElementEffectListener effectCallback1 = new ElementEffectListener(this, effectCallback, elementType, playSound, effectMusicType, 0);
		playPillarColumn(currentX, centerY, 0.0f, 8, elementType, itemEvent, effectCallback1);

		currentX = centerX;
		ElementEffectListener effectCallback2 = new ElementEffectListener(this, effectCallback, elementType, playSound, effectMusicType, 1);
		playPillarColumn(currentX, centerY, 0.3f, 10, elementType, itemEvent, effectCallback2);

		currentX = currentX + (this.layout.getTileWidth() * 3.0f);
		playPillarColumn(currentX, centerY, 0.2f, 6, elementType, itemEvent, null);
	}

	/**
	 * Stacks count sprites in one column above (centerX, centerY). Sprite i sits (count - i) half
	 * scaled heights above centerY, so i = 0 is the highest. With count 8 and a scaled height of
	 * 40, i = 0 is at centerY - 160 and i = 7 is at centerY - 20.
	 */
	public void playPillarColumn(float centerX, float centerY, float baseDelay, int count, ElementType elementType, EventData itemEvent, ActionListener effectCallback) {
		for (int i = 0; i < count; i++) {
			AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
			sprite.reset();
			sprite.clearEntityModifiers();

			sprite.setBlendFunction(770, 771);
			sprite.setAlpha(0.0f);
			sprite.setFlippedHorizontal(CommonUtils.randomBoolean());
			sprite.setScaleCenter(0.0f, 0.0f);
			sprite.setScale(2.0f);

			// getWidthScaled and getHeightScaled are read after setScale(2), so they return the
			// doubled size.
			float targetX = centerX - sprite.getWidthScaled() * 0.5f;
			float targetY = centerY - (count - i) * (sprite.getHeightScaled() * 0.5f);
			sprite.setPosition(targetX, targetY);

			if (!sprite.hasParent()) {
				itemEvent.attachChild(sprite);
			}
			long interval = BattleParameter.scaleLongValue(100);
			sprite.animate(interval, getElementFrames(elementType, false), Integer.MAX_VALUE, null);
			ElementAttackCallback callback = new ElementAttackCallback(this, i, count, effectCallback, sprite, elementType);

			// The start delay shrinks as i grows. With base 0 and count 8, i = 7 waits 0.1 s and i
			// = 0 waits 0.8 s, so the column appears from the bottom upward.
			float localDelay = baseDelay + (count - i) * 0.1f;
			float delay = BattleParameter.scaleValue(localDelay, false);
			DelayModifier delayModifier = new DelayModifier(delay);

			float alphaDelay = BattleParameter.scaleValue(0.1f, false);
			AlphaModifier alphaEffect = new AlphaModifier(alphaDelay, 0.0f, 0.8f, 0);
			float pulseDelay = BattleParameter.scaleValue(0.1f, false);
			// Higher sprites pulse to larger scales: with count 8, i = 0 reaches 3.6 and i = 7
			// reaches 2.2. The pivot is the centre of an unscaled tile.
			float targetScale = 2.0f + 0.2f * (count - i);
			float pivotX = layout.getTileWidth() * 0.5f;
			float pivotY = layout.getTileHeight() * 0.5f;
			ReportingSettings easeFunction = ReportingSettings.linear();
			ScalePulseModifier pulseModifier = new ScalePulseModifier(pulseDelay, 1.2f, targetScale, 1.2f, 2.0f, pivotX, pivotY, easeFunction);
			Modifier[] effects = new Modifier[] { alphaEffect, pulseModifier };
			ParallelModifier sequenceEffect = new ParallelModifier(null, effects);

			// The trailing wait of i × 0.3 s makes later indices finish later. With base 0 and
			// count 8, i = 0 reaches its callback at 0.9 s (0.8 + 0.1) and i = 7 at 2.3 s (0.1 +
			// 0.1 + 2.1).
			float finalDelay = BattleParameter.scaleValue(i * 0.3f, false);
			DelayModifier finalDelayModifier = new DelayModifier(finalDelay);

			Modifier[] combinedEffects = new Modifier[] { delayModifier, sequenceEffect, finalDelayModifier };
			// ElementAttackCallback receives i, count and the column's listener, which is null for
			// the third column.
			SequenceModifier parallelEffect = new SequenceModifier(null, callback, combinedEffects);
			sprite.registerEntityModifier(parallelEffect);
		}
	}

	/**
	 * Ember: five flame sprites like playElectricArc. Here each of indices 0 to 4 gets its own
	 * position, scale and horizontal flip. The BURNED sound goes through createEffect, and
	 * VisibilityCallback gets kind 0.
	 */
	public void playEmber(float centerX, float centerY, ActionListener effectCallback, EventData itemEvent, boolean playSound) {

		ActionListener endCallback = createEffect(EffectType.EMBER_1, this.target, true, true, true, true, GameEffectType.BURNED, playSound, effectCallback, true, true);
		for (int i = 0; i < 5; i++) {
			AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
			sprite.setBlendFunction(770, 771);
			sprite.setAlpha(0.9f);

			float delay;
			long interval;

			// Positions are offsets from the point, multiplied by battleInfo.delay. With delay 1,
			// sprite 0 sits 40 left and 60 up at scale 6, and sprite 1 sits 80 right and 40 down
			// at scale 4.
			switch (i) {
				case 0: {
					delay = 0.04f;
					interval = 75;
					sprite.setPosition(centerX - this.battleInfo.delay * 40.0f, centerY - this.battleInfo.delay * 60.0f);
					sprite.setScale(6.0f * this.battleInfo.delay);
					sprite.setFlippedHorizontal(false);

					break;
				}
				case 1: {
					delay = 0.3f;
					interval = 80;
					sprite.setPosition(centerX + this.battleInfo.delay * 80.0f, centerY + this.battleInfo.delay * 40.0f);
					sprite.setScale(4.0f * this.battleInfo.delay);
					sprite.setFlippedHorizontal(true);

					break;
				}
				case 2: {
					delay = 0.2f;
					interval = 60;
					sprite.setPosition(centerX + this.battleInfo.delay * 70.0f, centerY - this.battleInfo.delay * 40.0f);
					sprite.setScale(3.0f * this.battleInfo.delay);
					sprite.setFlippedHorizontal(false);

					break;
				}
				case 3: {
					interval = 70;
					sprite.setPosition(centerX - this.battleInfo.delay * 50.0f, centerY + this.battleInfo.delay * 60.0f);
					sprite.setScale(5.0f * this.battleInfo.delay);
					sprite.setFlippedHorizontal(true);

					delay = 0.3f;
					break;
				}
				case 4: {
					delay = 0.2f;
					interval = 70;

					sprite.setPosition(centerX, centerY);
					sprite.setScale(4.0f * this.battleInfo.delay);
					sprite.setFlippedHorizontal(true);

					break;
				}
				default: {
					delay = 0.04f;
					interval = 75;
				}
			}

			if (!sprite.hasParent()) {
				itemEvent.attachChild(sprite);
			}
			VisibilityCallback callback = new VisibilityCallback(this, sprite, interval, i, endCallback, 0);
			DelayModifier effect = new DelayModifier(BattleParameter.scaleValue(delay, false), callback);
			sprite.registerEntityModifier(effect);
		}
	}

    public void playEnergyBallCharge(final BattleActor sender, final BattleActor target, final EventData effectEvent, final ActionListener action) {
        final float targetDx = target.getRightBound();
        final float targetDy = target.getTopBound();
        // sides -1 and -4 start the charge at getLeftBound() + getWidth()
        final float senderX = (sender.getSide() != -1 && sender.getSide() != -4) ? sender.getRightBound() : (sender.getLeftBound() + sender.getWidth());
        final float senderY = sender.getTopBound();
        final BattleEffect poundHandler = BattleEffect.findHandler(EffectType.POUND);
        // For ENERGYBALL_CHARGE, the caller's listener is first wrapped in a DelayedEffectCallback
        // (kind 0) that holds the POUND handler found above and both corner points. For any other
        // type, the listener goes to EnergyBallChargeAction directly.
        final ActionListener finalAction = (this.battleInfo.effectType != EffectType.ENERGYBALL_CHARGE) ? action
                : new DelayedEffectCallback(this, action, poundHandler, senderX, senderY, targetDx, targetDy, effectEvent, 0);
        // battleInfo.delay is the ball's full scale, and battleInfo.tint colours it.
        final float actionTime = battleInfo.delay;
        final Color color = battleInfo.tint;
        final AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
        sprite.setCurrentTileIndex(0);
        sprite.setVisible(true);
        sprite.setScale(actionTime);
        sprite.setColor(color);
        sprite.setBlendFunction(770, 771);
        sprite.setAlpha(0.9f);
        if (!sprite.hasParent()) {
            effectEvent.attachChild(sprite);
        }
        sprite.setPosition(senderX - sprite.getWidth() * 0.5f, senderY - sprite.getHeight() * 0.5f);
        // The scale steps, as fractions of delay, are 0.35, 0.65, 0.55, 0.85, 0.75, 0.95, 0.85 and
        // finally 1.0. With delay 2 they are 0.7, 1.3, 1.1, 1.7, 1.5, 1.9, 1.7 and 2.0.
        final float minScale = 0.35f * actionTime;
        sprite.setScale(minScale);
        final EnergyBallChargeAction callback = new EnergyBallChargeAction(this, finalAction, sprite, actionTime);
        final float expScale = actionTime * 0.65f;
        final Modifier chargeMod = new ScaleModifier(BattleParameter.scaleValue(0.2f, false), minScale, expScale, minScale, expScale, null, EasingFunction.sineOut(), 1);
        final float contrScale = actionTime * 0.55f;
        final Modifier chargeMod2 = new ScaleModifier(BattleParameter.scaleValue(0.4f, false), expScale, contrScale, expScale, contrScale, null, EasingFunction.sineOut(), 1);
        final float explodeScale = 0.85f * actionTime;
        final Modifier chargeMod3 = new ScaleModifier(BattleParameter.scaleValue(0.2f, false), contrScale, explodeScale, contrScale, explodeScale, null, EasingFunction.sineOut(), 1);
        final float shrinkScale = actionTime * 0.75f;
        final Modifier chargeMod4 = new ScaleModifier(BattleParameter.scaleValue(0.4f, false), explodeScale, shrinkScale, explodeScale, shrinkScale, null, EasingFunction.sineOut(), 1);
        final float peakScale = actionTime * 0.95f;
        final Modifier chargeMod5 = new ScaleModifier(BattleParameter.scaleValue(0.2f, false), shrinkScale, peakScale, shrinkScale, peakScale, null, EasingFunction.sineOut(), 1);
        final Modifier chargeMod6 = new ScaleModifier(BattleParameter.scaleValue(0.4f, false), peakScale, explodeScale, peakScale, explodeScale, null, EasingFunction.sineOut(), 1);
        final Modifier chargeMod7 = new ScaleModifier(BattleParameter.scaleValue(0.2f, false), explodeScale, actionTime, explodeScale, actionTime, null, EasingFunction.sineOut(), 1);
        // After the last scale step, the ball waits 0.5 s, and SpriteHolder(sprite, 5) runs at the
        // end of that wait.
        final Modifier chargeMod8 = new DelayModifier(BattleParameter.scaleValue(0.5f, false), new SpriteHolder(sprite, 5));

        final float speed = BattleParameter.scaleValue(0.3f, false);
        MovePath path;
        path = new MovePath(2);
        // The path starts from sprite.x and sprite.y read now, at the sender, and ends with the
        // ball centred on the target's right/top corner.
        path.addPoint(sprite.x, sprite.y);
        path.addPoint(targetDx - sprite.getWidth() * 0.5f, targetDy - sprite.getHeight() * 0.5f);

        final MoveAction projectileEffect = new MoveAction(speed, path, new MusicEffectEventHandler(this, 7), null, EasingFunction.sineOut());
        final Modifier[] modifiers = {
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
        // All steps run in sequence: 0.2 + 0.4 + 0.2 + 0.4 + 0.2 + 0.4 + 0.2 + 0.5 + 0.3 = 2.8 s
        // before EnergyBallChargeAction runs.
        sprite.registerEntityModifier(new SequenceModifier(null, callback, modifiers));
    }

    /**
     * The sparkle used as the first stage of EXPLOSION_1 and of the self-destruct. It builds no
     * createEffect wrapper of its own: the caller's listener goes to CutsceneAction kind 12 after
     * 100 ms frames.
     */
    public void playSparkle(final float x, final float y, final EventData effectEvent, final ActionListener action) {
        final AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
        // The offset is half the drawn size at scale 2 × delay about the top-left, so the sprite
        // is centred on the point. For example, a layout 86 wide with delay 1 is drawn 172 wide,
        // giving an x offset of 86.
        sprite.setPosition(x - this.layout.getWidth() * battleInfo.delay * 2.0f * 0.5f, y - this.layout.getHeight() * battleInfo.delay * 2.0f * 0.5f);
        sprite.setScaleCenter(0.0f, 0.0f);
        sprite.setScale(battleInfo.delay * 2.0f);
        if (!sprite.hasParent()) {
            effectEvent.attachChild(sprite);
        }
        sprite.animate(BattleParameter.scaleLongValue(100L), 0, new CutsceneAction(this, action, sprite, 12));
    }

    /**
     * The sprite is scaled 2 × delay about the top-left and offset by one full layout size, so
     * with delay 1 the point lands at the centre of the drawn sprite.
     */
    public void playBielementExplosion(final float x, final float y, final ActionListener action, final EventData effectEvent, final boolean immediate) {
        final ActionListener callback = createEffect(EffectType.EXPLOSION_BIELEMENT, this.target, true, true, true, true, GameEffectType.EXPLOSION_BIELEMENT, immediate, action, true, true);
        final AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
        sprite.setPosition(x - this.layout.getWidth(), y - this.layout.getHeight());
        sprite.setScaleCenter(0.0f, 0.0f);
        sprite.setScale(battleInfo.delay * 2.0f);
        if (!sprite.hasParent()) {
            effectEvent.attachChild(sprite);
        }
        // Frames run at 150 ms each. CutsceneAction kind 11 receives the wrapped listener.
        sprite.animate(BattleParameter.scaleLongValue(150L), 0, new CutsceneAction(this, callback, sprite, 11));
    }

    public void playExplosion(final float x, final float y, final ActionListener action, final EventData effectEvent, final boolean immediate) {
        // EXPLOSION_3 with the EXPLOSION01 sound. y is raised by half a layout height, and the
        // scale is set without choosing a scale centre here.
        final ActionListener callback = createEffect(EffectType.EXPLOSION_3, this.target, true, true, true, true, GameEffectType.EXPLOSION01, immediate, action, true, true);
        final AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
        sprite.setPosition(com.google.android.gms.internal.ads.i_2.a(this.layout, 0.5f, x), y - this.layout.getHeight() * 0.5f);
        sprite.setScale(battleInfo.delay * 2.0f);
        if (!sprite.hasParent()) {
            effectEvent.attachChild(sprite);
        }
        // Frames run at 100 ms each. CutsceneAction kind 14 receives the wrapped listener.
        sprite.animate(BattleParameter.scaleLongValue(100L), 0, new CutsceneAction(this, callback, sprite, 14));
    }

    /**
     * Fire explosion: centred the same way as playSparkle, at alpha 0.85. The frame list shows 0
     * to 14 once and then 15 to 21 twice each. That is 29 entries × 50 ms = 1.45 s, so the last
     * frames play at half speed. ShotCallback kind 2 receives immediate and the wrapped listener.
     */
    public void playFireExplosion(final float x, final float y, final ActionListener action, final EventData effectEvent, final boolean immediate) {
        final ActionListener callback = createEffect(EffectType.FIRE_EXPLOSION_1, this.target, true, true, true, true, null, immediate, action, true, true);
        final AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
        sprite.setPosition(x - this.layout.getWidth() * battleInfo.delay * 2.0f * 0.5f, y - this.layout.getHeight() * battleInfo.delay * 2.0f * 0.5f);
        sprite.setScaleCenter(0.0f, 0.0f);
        sprite.setScale(battleInfo.delay * 2.0f);
        sprite.setAlpha(0.85f);
        if (!sprite.hasParent()) {
            effectEvent.attachChild(sprite);
        }
        sprite.animate(BattleParameter.scaleLongValue(50L), new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 15, 16, 16, 17, 17, 18, 18, 19, 19, 20, 20, 21, 21 }, 0, new ShotCallback(this, immediate, callback, sprite, 2));
    }

    /**
     * Small explosion: createEffect receives no sound and a false sound flag. The sprite is scaled
     * 2 about the top-left, with x one width left and y two heights up, so the point becomes the
     * bottom centre of the drawn sprite.
     */
    public void playSmallExplosion(final float x, final float y, final EventData effectEvent, final ActionListener action) {
        final ActionListener callback = createEffect(EffectType.EXPLOSION_2, this.target, true, true, true, true, null, false, action, true, true);
        final AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
        sprite.setPosition(x - this.layout.getWidth(), y - this.layout.getHeight() * 2.0f);
        sprite.setScaleCenter(0.0f, 0.0f);
        sprite.setScale(2.0f);
        if (!sprite.hasParent()) {
            effectEvent.attachChild(sprite);
        }
        sprite.animate(BattleParameter.scaleLongValue(75L), 0, new CutsceneAction(this, callback, sprite, 13));
    }

    /**
     * Small fireball: arcs from the start point to (targetX, targetY) while fading and growing in.
     * The tenth createEffect argument is false here, where the other effects pass true.
     */
    public void playFireballSmall(float offX, float offY, final float targetX, final float targetY, final EventData effectEvent, final boolean immediate, final ActionListener action) {
        final ActionListener callback = createEffect(EffectType.FIREBALL_SMALL, this.target, true, true, true, true, GameEffectType.FIREBALL_1, immediate, action, false, true);
        final AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();               
        if (!sprite.hasParent()) {
            effectEvent.attachChild(sprite);
        }
        sprite.setBlendFunction(770, 771);
        sprite.setScaleCenter(0.0f, 0.0f);
        sprite.setScale(battleInfo.delay);
        sprite.animate(BattleParameter.scaleLongValue(50L), new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 }, Integer.MAX_VALUE, null);
        // The start shifts one sprite width left and half a height up, and the target shifts half
        // a height up, before the angle and the path use them.
        offX -= sprite.getWidth();
        offY -= sprite.getHeight() * 0.5f;
        final float targetOffY = targetY - sprite.getHeight() * 0.5f;
        // Math.atan returns values from -90 to 90 degrees, so the angle follows the slope only.
        // For example, a rise of 50 over a run of 100 gives 26.57 degrees. When targetX equals
        // offX, the division gives an infinity and the angle is ±90, or NaN when both differences
        // are zero.
        sprite.setRotation((float)Math.toDegrees(Math.atan((double) (targetOffY - offY) / (targetX - offX))));
        final SequenceCallback finalAction = new SequenceCallback(this, callback, 0, sprite, 7);
        final AlphaModifier fadeInEffect = new AlphaModifier(BattleParameter.scaleValue(0.15f, false), 0.0f, 0.8f, 0);
        final DelayModifier delayMod = new DelayModifier(BattleParameter.scaleValue(0.5f, false));
        final AlphaModifier fadeOutEffect = new AlphaModifier(BattleParameter.scaleValue(0.15f, false), 0.8f, 0.0f, 0);
        final SequenceModifier fadeEffect = new SequenceModifier(null, null, new Modifier[] { fadeInEffect, delayMod, fadeOutEffect });
        // The fade takes 0.15 + 0.5 + 0.15 = 0.8 s, the same as the flight, so SequenceCallback
        // kind 7 runs as the ball arrives. The 0.3 s scale from 0.7 × delay up to delay ends well
        // before that.
        final float moveTime = BattleParameter.scaleValue(0.8f, false);
        final MovePath path = QuestHelper.createPath(offX, offY, targetX, targetOffY, 2);
        final MoveAction arcMod = new MoveAction(moveTime, path, EasingFunction.sineIn());
        final Modifier scaleMod = new ScaleModifier(BattleParameter.scaleValue(0.3f, false), 0.7f * battleInfo.delay, battleInfo.delay);
        final Modifier[] modifiers = {
                fadeEffect,
                arcMod,
                scaleMod
        };
        sprite.registerEntityModifier(new ParallelModifier(finalAction, modifiers));
    }

    /**
     * Fire tornado: seven rings stacked upward. Each ring fades in while growing from zero, holds,
     * then fades out while scaling further. Every ring reports to SpriteArrayCallback with its
     * index and the whole array. CompletionCallback fires per ring when its first scale ends.
     */
    public void playFireCircleTornado(final float x, final float y, final ActionListener action, final EventData effectEvent, final boolean immediate) {
        final ActionListener callback = createEffect(EffectType.FIRE_CIRCLE_TORNADO, this.target, true, true, true, true, null, immediate, action, true, true);
        final int spriteCount = 7;
        final AnimatedSprite[] sprites = new AnimatedSprite[spriteCount];
        int layer = 1;
        float yMod;
        // layer rises together with i, so ring i gets zIndex i + 1, and later rings draw over
        // earlier ones once sortChildren runs.
        for (int i = 0; i < spriteCount; layer++, ++i) {
            final AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
            sprite.setScaleCenter(this.layout.getWidth() * 0.5f, this.layout.getHeight() * 0.5f);
            sprite.setScale(battleInfo.delay * 1.2f);
            sprite.setBlendFunction(770, 771);
            sprite.setRotationCenter(this.layout.getWidth() * 0.5f, this.layout.getHeight() * 0.5f);
            sprite.setRotation(45.0f);
            sprite.setAlpha(0.0f);
            sprite.animate(BattleParameter.scaleLongValue(25L));
            sprite.setFlippedHorizontal(false);
            if (!sprite.hasParent()) {
                effectEvent.attachChild(sprite);
            }
            // Ring i is lifted (1 + i) × delay half heights. With delay 1, ring 0 sits half a
            // height up and ring 6 sits 3.5 heights up.
            yMod = (1 + i) * battleInfo.delay;
            sprite.setPosition(x - sprite.getWidth() * 0.5f, y - sprite.getHeight() * 0.5f * yMod);
            sprite.zIndex = layer;
            sprites[i] = sprite;
        }
        // This must follow every zIndex assignment in the loop above; sorting earlier would not
        // apply the new order.
        effectEvent.sortChildren();
        for (int j = 0; j < spriteCount; ++j) {
            final AnimatedSprite disp = sprites[j];
            final SpriteArrayCallback spinFinish = new SpriteArrayCallback(this, j, sprites, callback, disp);
            final AlphaModifier fadeInEffect = new AlphaModifier(BattleParameter.scaleValue(0.6f, false), 0.0f, 0.7f, 0);
            final float heightTime = BattleParameter.scaleValue(0.8f, false);
            final float layer2 = j;
            // Ring sizes grow by 0.4 × delay per index. With delay 1, ring 2 scales from 0 to 2.4
            // in its first phase, then starts its last phase at 2.0 and ends at the value
            // GameUtils.mulOffsetScale returns.
            final float layerOffset = 0.4f * layer2;
            final Modifier height1Mod = new ScaleModifier(heightTime, 0.0f, battleInfo.delay * (layerOffset + 1.6f), new CompletionCallback(j, 1, callback));
            final ParallelModifier fadeInEffectEX = new ParallelModifier(null, new Modifier[] { fadeInEffect, height1Mod });
            final DelayModifier delayMod = new DelayModifier(BattleParameter.scaleValue(0.8f, false));
            final AlphaModifier fadeOutEffect = new AlphaModifier(BattleParameter.scaleValue(0.6f, false), 0.7f, 0.0f, 0);
            final float scaleTime = BattleParameter.scaleValue(0.8f, false);
            final float endScale = GameUtils.mulOffsetScale(layer2, 1.2f, 2.2f, battleInfo.delay);
            final ScaleModifier scaleMod = new ScaleModifier(scaleTime, (layerOffset + 1.2f) * battleInfo.delay, endScale);
            final ParallelModifier fadeOutEffectEX = new ParallelModifier(null, new Modifier[] { fadeOutEffect, scaleMod });
            // Each ring lasts 0.8 + 0.8 + 0.8 = 2.4 s, because the 0.8 s scale outlasts the 0.6 s
            // fade in both parallel parts.
            final Modifier[] modifiers = { fadeInEffectEX, delayMod, fadeOutEffectEX };
            disp.registerEntityModifier(new SequenceModifier(null, spinFinish, modifiers));
        }
    }

    public void playFireBurst(final float x, final float y, final ActionListener action, final EventData effectEvent, final boolean immediate) {
        // Fire burst: eight looping fire sprites at fixed offsets around the point. Each one grows
        // from 0 to 2 over 0.6 s while it fades in over 0.4 s, holds 0.6 s and fades out over 0.3
        // s. SequenceCallback kind 7 runs for each sprite at 1.3 s.
        final int spriteCount = 8;
        final ActionListener callback = createEffect(EffectType.ELEMENTSMALL_FIREBURST_SINGLE, this.target, true, true, true, true, GameEffectType.FIRE_BURST, immediate, action, true, true);
        for (int j = 0; j < spriteCount; ++j) {
            final AnimatedSprite disp = (AnimatedSprite) this.spritePool.obtain();
            // reset and clearEntityModifiers wipe the pooled sprite's earlier state and modifiers
            // before it is reused.
            disp.reset();
            disp.clearEntityModifiers();
            disp.setBlendFunction(770, 771);
            // Each sprite is mirrored at random, so repeated bursts do not look identical.
            disp.setFlippedHorizontal(CommonUtils.randomBoolean());
            if (!disp.hasParent()) {
                effectEvent.attachChild(disp);
            }
            disp.animate(BattleParameter.scaleLongValue(100L), getElementFrames(ElementType.FIRE, false), Integer.MAX_VALUE, null);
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
            final SequenceCallback finishCallback = new SequenceCallback(this, callback, j, disp, 7);
            final AlphaModifier fadeInEffect = new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 1.0f, 0);
            final DelayModifier delayMod = new DelayModifier(BattleParameter.scaleValue(0.6f, false));
            final float fadeOutTime = BattleParameter.scaleValue(0.3f, false);
            // SpriteHolder receives this effect and the sprite when the fade-out ends, which is
            // also when the whole 1.3 s parallel ends.
            final AlphaModifier fadeOutEffect = new AlphaModifier(fadeOutTime, 1.0f, 0.0f, new SpriteHolder(this, disp), 0);
            final SequenceModifier fadeEffect = new SequenceModifier(null, null, new Modifier[] { fadeInEffect, delayMod, fadeOutEffect });
            final ScaleModifier scaleMod = new ScaleModifier(BattleParameter.scaleValue(0.6f, false), 0.0f, 2.0f);
            final Modifier[] modifiers = { fadeEffect, scaleMod };
            disp.registerEntityModifier(new ParallelModifier(finishCallback, modifiers));
        }
    }

    /**
     * Sounds this variant needs, keyed by the same variant numbers as createSprites. Variants 11,
     * 13 and 22 return null and variant 5 returns an empty array, so callers must accept both. Any
     * variant outside 0 to 28 gets THROW_02 and GUNK_SPLAT.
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
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.ATK_CONE01, GameEffectType.CONFUSED_HIT};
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
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.COIN_DROP, GameEffectType.PARALYZE};
                return gameEffectTypeArray;
            }
            case 8: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.CONFUSED};
                return gameEffectTypeArray;
            }
            case 9: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.DISPEL_1, GameEffectType.PLAGUE};
                return gameEffectTypeArray;
            }
            case 10: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.DROP01, GameEffectType.DROP_HAIL_RAIN, GameEffectType.POISON};
                return gameEffectTypeArray;
            }
            case 11: {
                return null;
            }
            case 12: {
                GameEffectType[] gameEffectTypeArray = new GameEffectType[]{GameEffectType.RINGEFFECT2_01, GameEffectType.SPARKLE, GameEffectType.NAUSEA_INFLICT, GameEffectType.ENHANCE_1};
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
     * Flamethrower. battleInfo.active is cleared first. Fire sprites are laid in a line starting
     * at targetX and stepping toward sourceX, then faded in one by one, and the list is handed to
     * BattleSequenceAction. Both dispatchers pass the target actor's position as sourceX/sourceY
     * and the acting actor's position as targetX/targetY.
     */
    public void spawnFlameLine(float sourceX, float sourceY, float targetX, float targetY, EventData effectEvent, boolean playSound, ActionListener callback) {
        this.battleInfo.active = false;
        ActionListener finalCallback = this.createEffect(EffectType.ELEMENTSMALL_FLAMETHROWER, this.target, true, true, true, true, GameEffectType.FIRE_FLAMETHROWER, playSound, callback, true, true);
        ArrayList<AnimatedSprite> activeSprites = new ArrayList<>();
        activeSprites.clear();
        float deltaTime = this.battleInfo.delay;
        // Scales start at 0.5 × delay and grow by 0.1 × delay before each sprite uses them, so
        // with delay 1 they run 0.6, 0.7, 0.8 and so on. timeAccumulator sums these scales for the
        // vertical spread below.
        float timeOffset = deltaTime * 0.5f;
        float timeAccumulator = 0.0f;
        // The loop test runs before each step, so the line overshoots sourceX by one step. With
        // targetX 100, sourceX 200 and a width of 40, sprites land at 120, 140, 160, 180, 200 and
        // 220. When sourceX equals targetX neither condition holds: no sprite is made, and
        // BattleSequenceAction gets an empty list after 0.06 s.
        float segmentProgress = targetX;
        // Lay flame sprites from the target back toward the source, each one a little larger than the last.
        while (sourceX < targetX && segmentProgress >= sourceX || sourceX > targetX && segmentProgress <= sourceX) {
            AnimatedSprite flameSprite = (AnimatedSprite) this.spritePool.obtain();
            activeSprites.add(flameSprite);
            // reset and stopAnimation clear what the pooled sprite kept, so the fire loop started
            // below begins fresh.
            flameSprite.reset();
            flameSprite.stopAnimation();
            flameSprite.setBlendFunction(770, 771);
            flameSprite.setAlpha(0.0f);
            flameSprite.setShaderProgram(CommonUtils.getShaderProgram());
            if (!flameSprite.hasParent()) {
                effectEvent.attachChild(flameSprite);
            }
            flameSprite.animate(BattleParameter.scaleLongValue(100L), getElementFrames(ElementType.FIRE, false), Integer.MAX_VALUE, null);
            timeOffset += 0.1f * deltaTime;
            timeAccumulator += timeOffset;
            flameSprite.setScale(timeOffset);
            // The step is half the sprite's getWidth(), read after setScale, and moves toward
            // sourceX. The sprite is placed at the position after the step.
            flameSprite.setPosition(segmentProgress += (sourceX < targetX ? -0.5f : 0.5f) * flameSprite.getWidth(), sourceY);
        }
        // Spread the sprites vertically in proportion to their scale, then fade them in one after another.
        float startY = targetY;
        for (int i = 0; i < activeSprites.size(); ++i) {
            // Each step is that sprite's share of |targetY - sourceY| by scale, so after the last
            // sprite startY has moved the full distance; with scales 0.6 and 0.7, sum 1.3, and a
            // 13 pixel gap the steps are 6 and 7. This moves from targetY toward sourceY,
            // whichever way sourceY lies.
            startY += (sourceY - targetY) * activeSprites.get(i).scaleX / timeAccumulator;
            activeSprites.get(i).setPosition(activeSprites.get(i).x, startY);
            Entity targetSprite = activeSprites.get(i);
            int zIndex = 3;
            SpriteHolder spriteEvent = new SpriteHolder(activeSprites.get(i), zIndex);
            // Fade-ins start 0.02 s apart in list order. Each lasts 0.05 s up to alpha 0.6 and
            // ends in SpriteHolder with 3.
            float delaySeconds = BattleParameter.scaleValue(((float)(i - 1)) * 0.02f, false);
            DelayModifier delayModifier = new DelayModifier(delaySeconds);
            float fadeDuration = BattleParameter.scaleValue(0.05f, false);
            EasingFunction ease = EasingFunction.getInstance();
            int fadeStartTime = 0;
            AlphaModifier fadeEvent = new AlphaModifier(fadeDuration, 0.0f, 0.6f, null, ease, fadeStartTime);
            Modifier[] modifiers = new Modifier[]{delayModifier, fadeEvent};
            targetSprite.registerEntityModifier(new SequenceModifier(null, spriteEvent, modifiers));
        }
        // The final hand-off is timed on effectEvent, not on the sprites: count × 0.02 + 0.06 s,
        // for example 0.18 s for six sprites.
        float totalDelay = BattleParameter.scaleValue((float)activeSprites.size() * 0.02f + 0.06f, false);
        BattleSequenceAction finalAction = new BattleSequenceAction(this, activeSprites, finalCallback, effectEvent, 0);
        DelayModifier delayAction = new DelayModifier(totalDelay, finalAction);
        effectEvent.registerEntityModifier(delayAction);
    }

    /**
     * Gather: one sprite on the point, scaled by delay. createEffect is given the source parameter
     * rather than this.target. The tint is applied only when it is set, unlike most effects here,
     * which apply it unconditionally.
     */
    public void spawnGather(float centerX, float centerY, BattleActor source, ActionListener callback, EventData effectEvent, boolean playSound) {
        ActionListener finalCallback = this.createEffect(EffectType.GATHER_GATHER, source, true, true, true, true, GameEffectType.GATHER_GATHER, playSound, callback, true, true);
        AnimatedSprite gatherSprite = (AnimatedSprite) this.spritePool.obtain();
        float gatherX = com.google.android.gms.internal.ads.i_2.a(this.layout, 0.5f, centerX);
        float gatherY = centerY - this.layout.getHeight() * 0.5f;
        gatherSprite.setPosition(gatherX, gatherY);
        if (this.battleInfo.tint != null) {
            gatherSprite.setColor(this.battleInfo.tint);
        }
        gatherSprite.setScale(this.battleInfo.delay);
        if (!gatherSprite.hasParent()) {
            effectEvent.attachChild(gatherSprite);
        }
        gatherSprite.animate(BattleParameter.scaleLongValue(100L), 0, new CutsceneAction(this, finalCallback, gatherSprite, 15));
    }

    /**
     * Glint: the target parameter places the sprite at that actor's left bound, at half its hitbox
     * height, one layout height up, while createEffect still receives the field this.target. The
     * first two createEffect flags are false.
     */
    public void spawnGlint(BattleActor target, boolean playSound, EventData effectEvent, ActionListener callback) {
        ActionListener finalCallback = this.createEffect(EffectType.GLINT, this.target, false, false, true, true, null, playSound, callback, true, true);
        AnimatedSprite glintSprite = (AnimatedSprite) this.spritePool.obtain();
        float targetX = target.getLeftBound();
        float targetY = target.node.y + target.getHitboxHeight() * 0.5f - this.layout.getHeight();
        glintSprite.setPosition(targetX, targetY);
        if (this.battleInfo.tint != null) {
            glintSprite.setColor(this.battleInfo.tint);
        }
        glintSprite.setScaleCenter(0.0f, 0.0f);
        glintSprite.setScale(2.0f);
        if (!glintSprite.hasParent()) {
            effectEvent.attachChild(glintSprite);
        }
        // Frames run at 100 ms each. This ShotCallback overload receives the wrapped listener,
        // playSound and the sprite, with kind 3.
        glintSprite.animate(BattleParameter.scaleLongValue(100L), 0, new ShotCallback(this, finalCallback, playSound, glintSprite, 3));
    }

    /**
     * The EffectTypes each variant answers for. playEffect and playEffectOnTarget keep their own
     * per-variant lists, so a type added here must also be handled there. For example, variant 8
     * lists the confused types, which only playEffectOnTarget plays.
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
                    case ATTACKCONE1_2:
                    case CONFUSED_HIT: {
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
                    case COINS_DROP:
                    case PARALYZE_EFFECT:
                    case PARALYZE_INFLICT: {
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
                    case DISPEL_1_RESET_BUFF:
                    case PLAGUE_EFFECT:
                    case PLAGUE_INFLICT: {
                        return true;
                    }
                }
                return false;
            }
            case 10: {
                switch (effectType) {
                    case DROP_1: 
                    case HAIL_RAIN:
                    case POISON_EFFECT:
                    case POISON_INFLICT: {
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
     * Gunk ink: a tinted three-frame blob flies from the source's edge to the target's right/top
     * corner. Sides other than -1/-4 start at the left bound; sides -1/-4 start at the left bound
     * plus the body width. For GUNK_INK, the listener is first wrapped in a DelayedEffectCallback
     * (kind 1) that holds the POUND handler and both points. ActorEffectCallback runs when the
     * move ends.
     */
    public void spawnThrow(BattleActor source, BattleActor target, EventData effectEvent, boolean playSound, ActionListener callback) {
        float targetX = target.getRightBound();
        float targetY = target.getTopBound();
        float startX = source.getSide() != -1 && source.getSide() != -4 ? source.getLeftBound() : source.getLeftBound() + source.getBodyWidth();
        float startY = source.getTopBound();
        BattleEffect poundEffect = BattleEffect.findHandler(EffectType.POUND);
        ActionListener eventHandler = this.battleInfo.effectType == EffectType.GUNK_INK ? new DelayedEffectCallback(this, callback, poundEffect, startX, startY, targetX, targetY, effectEvent, 1) : callback;
        float delay = this.battleInfo.delay;
        Color tint = this.battleInfo.tint;
        AnimatedSprite throwSprite = (AnimatedSprite) this.spritePool.obtain();
        throwSprite.currentTileIndex = 0;
        throwSprite.setVisible(true);
        throwSprite.setScaleCenter(0.0f, 0.0f);
        throwSprite.setScale(delay);
        throwSprite.setColor(tint);
        // Frames 0 to 2 cycle at 175 ms each for the whole flight.
        throwSprite.animate(BattleParameter.scaleLongValue(175L), new int[]{0, 1, 2}, Integer.MAX_VALUE, null);
        if (!throwSprite.hasParent()) {
            effectEvent.attachChild(throwSprite);
        }
        if (playSound) {
            BattleEffect.playEffectMusic(GameEffectType.THROW_02);
        }
        // The path's first point comes from EffectHelper.createSequenceWithOffset with the start
        // point. The target corner, shifted by half the sprite's size, is added as the end point.
        MovePath path = EffectHelper.createSequenceWithOffset(startX, startY, 2);
        path.addPoint(targetX - throwSprite.getWidth() * 0.5f, targetY - throwSprite.getHeight() * 0.5f);
        ActorEffectCallback arcEffect = new ActorEffectCallback(this, eventHandler, playSound, throwSprite);
        EasingFunction ease = EasingFunction.getInstance();
        throwSprite.registerEntityModifier(new MoveAction(0.35f, path, arcEffect, null, ease));
    }

    /**
     * Every case does the same thing. When the atlas exists, a new DamageTextPool is built over
     * layout and replaces any earlier pool. When battleLayer is null, spritePool keeps its
     * previous value.
     */
    @Override
    public final void setupScene(final SceneContext context) {
        switch (this.variant) {
            case 16: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 14: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 22: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 2: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 6: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 27: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 21: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 18: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 11: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 10: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 24: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 13: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 20: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 0: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 1: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 26: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 5: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 3: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 15: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 7: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 8: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 9: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 17: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 19: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 12: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 23: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 4: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 25: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            case 28: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
            default: {
                if (this.battleLayer != null) {
                    spritePool = new DamageTextPool(1, layout, context);
                    break;
                }
                break;
            }
        }
    }

    /**
     * Gunk spit: like spawnThrow, but the start uses getWidth instead of getBodyWidth. The
     * listener is wrapped (kind 0) only for GUNK_SPIT. The flight is an arc from addArcEffect
     * taking 0.85, ending in ShotCallback kind 4.
     */
    public void spawnProjectile(final BattleActor source, final BattleActor target, final EventData eventData,
                                final boolean playSound,
                                final ActionListener actionListener) {
        final float targetX = target.getRightBound();
        final float targetY = target.getTopBound();
        // The same -1/-4 side test picks the start edge: sides -1/-4 add the width to the left
        // bound, and other sides use the left bound itself.
        final float sourceX = source.getSide() != -1 && source.getSide() != -4 ?
                source.getLeftBound() : source.getLeftBound() + source.getWidth();
        final float sourceY = source.getTopBound();
        final BattleEffect handler = BattleEffect.findHandler(EffectType.POUND);
        final ActionListener listener2 = (battleInfo.effectType != EffectType.GUNK_SPIT) ?
                actionListener : new DelayedEffectCallback(this, actionListener, handler, sourceX, sourceY, targetX, targetY, eventData, 0);
        final float delay = battleInfo.delay;
        final Color blend = battleInfo.tint;
        final AnimatedSprite effectSprite = (AnimatedSprite) spritePool.obtain();
        effectSprite.currentTileIndex = 0;
        effectSprite.setVisible(true);
        effectSprite.setScaleCenter(0.0f, 0.0f);
        effectSprite.setScale(delay);
        effectSprite.setColor(blend);
        effectSprite.animate(BattleParameter.scaleLongValue(175L), new int[]{0, 1, 2}, Integer.MAX_VALUE, null);
        if (!effectSprite.hasParent()) {
            eventData.attachChild(effectSprite);
        }
        if (playSound) {
            playEffectMusic(BattleGameMusic.GameEffectType.THROW_02);
        }
        addArcEffect(effectSprite, sourceX, sourceY, targetX - effectSprite.getWidth() * 0.5f, targetY - effectSprite.getHeight() * 0.5f, 0.85f, new ShotCallback(this, effectSprite, listener2, playSound, 4));
    }

    /**
     * Hail: ten stones. Each waits its own delay, then falls 200 pixels diagonally from up and to
     * the right onto its spot while fading in, then waits 0.05 s and fades out. EffectStepCallback
     * fires on landing and SequenceCallback kind 6 at the end, both receiving the stone's index.
     */
    public void spawnHailRain(final float x, final float y, final ActionListener actionListener, final EventData eventData, final boolean playSound) {
        final ActionListener createEffect = this.createEffect(EffectType.HAIL_RAIN, target, true, true, true, true, null, playSound, actionListener, true, true);
        for (int i = 0; i < 10; ++i) {
            final AnimatedSprite effectSprite = (AnimatedSprite) this.spritePool.obtain();
            effectSprite.setBlendFunction(770, 771);
            effectSprite.setAlpha(0.0f);
            effectSprite.setScaleCenter(0.0f, 0.0f);
            effectSprite.setScale(this.battleInfo.delay * 2.0f);
            effectSprite.setRotation(45.0f);
            effectSprite.animate(BattleParameter.scaleLongValue(45L), new int[]{0, 1, 2, 3}, Integer.MAX_VALUE, null);
            if (!effectSprite.hasParent()) {
                eventData.attachChild(effectSprite);
            }
            // Each stone is centred on x using the width before scaling, then shifted by its case
            // below.
            float spriteX = x - effectSprite.getWidth() * 0.5f;
            float startDelay;
            // Stone 0 takes the default: no x shift and a 0.03 s delay. The other stones sit 50 to
            // 80 pixels to either side with delays from 0.3 to 0.8 s. Stones 1 and 9 share the
            // same x shift but start at different times.
            switch (i) {
                default: {
                    startDelay = 0.03f;
                    break;
                }
                case 1: {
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
            // The stone is placed at its landing spot first. The path below is built from this
            // position, so the two must stay in this order.
            effectSprite.setPosition(spriteX, y - effectSprite.getHeight());
            final SequenceCallback sequenceCallback = new SequenceCallback(this, i, createEffect, effectSprite, 6);
            final float scaleValue = BattleParameter.scaleValue(startDelay, false);
            final DelayModifier delayModifier = new DelayModifier(scaleValue);
            final Entity entity = effectSprite;
            // EffectStepCallback receives the index, the shared wrapped listener and playSound,
            // and runs when both the fade-in and the fall are done.
            final EffectStepCallback effectStepCallback = new EffectStepCallback(this, i, createEffect, playSound, 1);
            final float scaleValue2 = BattleParameter.scaleValue(0.3f, false);
            final AlphaModifier alphaEffect = new AlphaModifier(scaleValue2, 0.0f, 1.0f, 0);
            final float scaleValue3 = BattleParameter.scaleValue(0.8f, false);
            // Each hailstone falls diagonally from 200px up and to the right onto its resting spot.
            final MovePath pathBuilder = new MovePath(2);
            pathBuilder.addPoint(entity.x + 200.0f, entity.y - 200.0f);
            pathBuilder.addPoint(entity.x, entity.y);
            final Modifier[] array = {alphaEffect, new MoveAction(scaleValue3, pathBuilder, EasingFunction.sineIn())};
            final ParallelModifier sequenceEffect = new ParallelModifier(effectStepCallback, array);
            final float scaleValue4 = BattleParameter.scaleValue(0.05f, false);
            final DelayModifier delayModifier2 = new DelayModifier(scaleValue4);
            final float scaleValue5 = BattleParameter.scaleValue(0.3f, false);
            final EasingFunction sineOut = EasingFunction.sineOut();
            final Modifier[] array2 = {delayModifier, sequenceEffect, delayModifier2, new AlphaModifier(scaleValue5, 1.0f, 0.0f, null, sineOut, 0)};
            // Each stone takes its delay + 0.8 + 0.05 + 0.3 s, so stone 1, which waits 0.8 s, ends
            // last at 1.95 s.
            entity.registerEntityModifier(new SequenceModifier(null, sequenceCallback, array2));
        }
    }


    /**
     * Builds this variant's atlas at the sheet's pixel size, cuts the tiled region with the given
     * columns and rows, then packs and loads it. A TextureAtlasBuilderException is only logged:
     * battleLayer and layout stay set, so setupScene still builds a pool over the atlas that was
     * not loaded. Variants 1 and 19 load the same energyball sheet.
     */
    @Override
    public final void createSprites(final Engine engine, final ResourceLoader resourceLoader) {
        switch (this.variant) {
            case 16: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 515, 515, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/element_large.png", 5, 5);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 14: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 360, 88, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/effectveil4.png", 4, 1);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 22: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 774, 86, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/explosionsmall2.png", 9, 1);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 2: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 212, 312, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/absorb.png", 1, 4);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 6: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 80, 40, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/burned.png", 4, 2);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 27: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 240, 240, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/gather.png", 3, 3);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 21: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 688, 86, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/explosionsmall1.png", 8, 1);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 18: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 140, 88, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/element_small.png", 7, 4);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 11: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 270, 73, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/effectveil1.png", 3, 1);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 10: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 48, 39, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/drop1.png", 4, 1);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 24: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 164, 92, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/fireball_1.png", 4, 4);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 13: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 430, 86, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/effectveil3.png", 5, 1);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 20: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 344, 172, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/explosion_bielement.png", 4, 2);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 0: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 366, 80, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/spirit_arrow.png", 6, 2);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 1: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 129, 45, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/energyball.png", 3, 1);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 26: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 602, 344, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/fire_explosion1.png", 7, 4);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 5: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 88, 92, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/bubble_exclamation.png", 2, 2);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 3: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 69, 28, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/attackcone1.png", 3, 1);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 15: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 258, 86, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/electric_arc.png", 6, 2);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 7: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 144, 144, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/coinsdrop.png", 3, 3);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 8: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 75, 46, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/confused.png", 3, 2);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 9: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 384, 288, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/dispel1.png", 4, 3);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 17: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 276, 196, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/element_medium.png", 6, 4);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 19: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 129, 45, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/energyball.png", 3, 1);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 12: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 180, 180, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/effectveil2.png", 2, 2);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 23: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 688, 86, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/explosionsmall3.png", 8, 1);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 4: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 180, 92, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/drill.png", 2, 1);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 25: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 235, 94, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/fire_circle.png", 5, 2);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            case 28: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 192, 96, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/glint.png", 3, 2);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                    return;
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                    ErrorLogger.log(ex);
                    return;
                }
            }
            default: {
                this.battleLayer = TextureAtlasFactory.createAtlas(engine, 90, 90, TextureOptions.DEFAULT);
                this.layout = SpriteFactory.createTiledRegion(this.battleLayer, resourceLoader, "battle/effect/gunk.png", 3, 3);
                try {
                    this.battleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                    this.battleLayer.load();
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex2) {
                    ErrorLogger.log(ex2);
                }
            }
        }
    }

  public void spawnResentmentArrows(float originX, float originY, ActionListener callback, EventData event, boolean playMusic) {
    // Resentment arrows: five arrows pop in one after another around the origin. Each holds 0.6 s
    // and fades out over 0.3 s. CRYSTAL_FOX_CHANGE_STATE plays once, at the first arrow, when
    // playMusic is true.
    ActionListener finisher = createEffect(EffectType.SPIRIT_ARROW_RESENTMENT, this.target, true, true, true, true, null, playMusic, callback, true, true);
    for (int shot = 0; shot < 5; shot++) {
      AnimatedSprite effectSprite = (AnimatedSprite) this.spritePool.obtain();
      if (!effectSprite.hasParent())
        event.attachChild(effectSprite);
      effectSprite.setBlendFunction(770, 771);
      // The size is fixed at 20 by 30 before the offsets are computed, and the offsets are
      // fractions of that size. For example, arrow 2 moves 8.5 right and 13.5 up.
      effectSprite.setSize(20.0F, 30.0F);
      effectSprite.setRotation(0.0F);
      effectSprite.setScale(battleInfo.delay);
      effectSprite.setColor(battleInfo.tint);
      effectSprite.animate(BattleParameter.scaleLongValue(100L), new int[] { 0, 1, 2, 3 }, Integer.MAX_VALUE, null);
      float offsetX;
      float offsetY;
      // Spread the five arrows around the origin
      switch (shot) {
        case 0:
          offsetX = -effectSprite.getWidth() * 0.25F;
          offsetY = effectSprite.getHeight() * 0.25F;
          break;
        case 1:
          offsetX = effectSprite.getWidth() * 0.25F;
          offsetY = -effectSprite.getHeight() * 0.35F;
          break;
        case 2:
          offsetX = effectSprite.getWidth() * 0.425F;
          offsetY = -effectSprite.getHeight() * 0.45F;
          break;
        case 3:
          offsetX = -effectSprite.getWidth() * 0.55F;
          offsetY = effectSprite.getHeight() * 0.55F;
          break;
        case 4:
          offsetX = effectSprite.getWidth() * 0.35F;
          offsetY = effectSprite.getHeight() * 0.25F;
          break;
        default:
          offsetX = 0.0F;
          offsetY = 0.0F;
          break;
      }
      // The base point is 20 × delay left of the origin and half a sprite height up, before the
      // arrow's own offset is added.
      float x = originX - 20.0F * battleInfo.delay + offsetX;
      float y = originY - effectSprite.getHeight() * 0.5F + offsetY;
      // Arrow n starts 0.3 × n s late. The last of the five ends at 1.2 + 0.3 + 0.6 + 0.3 = 2.4 s,
      // when SequenceCallback kind 14 runs for it.
      float delay = shot * 0.3F;
      if (playMusic && shot == 0)
        playEffectMusic(GameEffectType.CRYSTAL_FOX_CHANGE_STATE);
      // The scale starts at 0, so the 0.3 s pop grows the arrow to delay while it fades in to 0.8.
      effectSprite.setScale(0.0F);
      effectSprite.setPosition(x, y);
      ParallelModifier popEffect = new ParallelModifier(null, new Modifier[] { new AlphaModifier(BattleParameter.scaleValue(0.3F, false), 0.0F, 0.8F,
          0), new ScaleModifier(BattleParameter.scaleValue(0.3F, false), 0.0F, battleInfo.delay) });
      effectSprite.registerEntityModifier(new SequenceModifier(null, new SequenceCallback(this, shot, finisher, (Entity) effectSprite, 14), new Modifier[] { new DelayModifier(BattleParameter.scaleValue(delay, false)), popEffect, new DelayModifier(BattleParameter.scaleValue(0.6F, false)), new AlphaModifier(BattleParameter.scaleValue(0.3F, false), 0.8F, 0.0F, 0) }));
    }
  }

  /**
   * Dispatch by coordinates, returning true only when a spawn was started. Most effects use
   * targetX/targetY. The arrows, seed absorb, absorb beam, fireball and flame line also use the
   * origin, and the gunk and energy-ball cases use the actor and target fields. Variant 8 always
   * returns false, and the statuses without art are reached only through playEffectOnTarget.
   */
  @Override
  public final boolean playEffect(float originX, float originY, float targetX, float targetY, EffectType type, EventData event, boolean playMusic, ActionListener callback) {
    switch (variant) {
      case 8:
        return false;
      case 18:
        switch (type) {
          case ELEMENTSMALL_PILLAR_FIRE:
          case ELEMENTSMALL_PILLAR_WATER:
          case ELEMENTSMALL_PILLAR_AIR:
          case ELEMENTSMALL_PILLAR_EARTH:
            playSmallPillar(targetX, targetY, callback, event, playMusic);
            return true;
          case ELEMENTSMALL_FIREBURST_SINGLE:
            playFireBurst(targetX, targetY, callback, event, playMusic);
            return true;
          case ELEMENTSMALL_FLAMETHROWER:
            // The target point is passed as the flame line's source and the origin as its target.
            spawnFlameLine(targetX, targetY, originX, originY, event, playMusic, callback);
            return true;
        }
        return false;
      case 24:
        if (type == EffectType.FIREBALL_SMALL) {
          playFireballSmall(originX, originY, targetX, targetY, event, playMusic, callback);
          return true;
        }
        return false;
      case 27:
        if (type == EffectType.GATHER_GATHER) {
          spawnGather(targetX, targetY, target, callback, event, playMusic);
          return true;
        }
        return false;
      case 15:
        if (type == EffectType.ELECTRIC_ARC) {
          playElectricArc(targetX, targetY, callback, event, playMusic);
          return true;
        }
        return false;
      case 22:
        if (type == EffectType.EXPLOSION_2) {
          playSmallExplosion(targetX, targetY, event, callback);
          return true;
        }
        return false;
      case 10:
        switch (type) {
          case DROP_1:
            spawnDropBurst(targetX, targetY, callback, event, playMusic);
            return true;
          case HAIL_RAIN:
            spawnHailRain(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 21:
        switch (type) {
          case EXPLOSION_1:
            // For EXPLOSION_1, the listener is wrapped here with the EXPLOSION01 sound, and the
            // sparkle plays with that wrapper.
            ActionListener explosionFinish = createEffect(EffectType.EXPLOSION_1, target, true, true, true, true, GameEffectType.EXPLOSION01, playMusic, callback, true, true);
            playSparkle(targetX, targetY, event, explosionFinish);
            return true;
          case SELF_DESTRUCT:
            spawnSelfDestruct(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 12:
        switch (type) {
          case EFFECTVEIL_2:
            spawnVeilEffect2(targetX, targetY, callback, event, playMusic);
            return true;
          case SPARKLE:
            spawnSparkle(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 13:
        switch (type) {
          case EFFECTVEIL_3:
            spawnVeilEffect3(targetX, targetY, event, callback);
            return true;
        }
        return false;
      case 11:
        switch (type) {
          case EFFECTVEIL_1:
            spawnVeilEffect1(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 0:
        switch (type) {
          case SPIRIT_ARROW_RESENTMENT:
            spawnResentmentArrows(originX, originY, callback, event, playMusic);
            return true;
          case SPIRIT_ARROW_2:
            scatterArrows(originX, originY, targetX, targetY, event, playMusic, callback);
            return true;
          case SPIRIT_ARROW:
            fanArrows(originX, originY, targetX, targetY, event, playMusic, callback);
            return true;
        }
        return false;
      case 1:
        switch (type) {
          case SEED_ABSORB:
            seedAbsorbBurst(originX, originY, targetX, targetY, event, playMusic, callback);
            return true;
        }
        return false;
      case 26:
        switch (type) {
          case FIRE_EXPLOSION_1:
            playFireExplosion(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 16:
        switch (type) {
          case ELEMENTLARGE_WATER:
            playLargeWater(targetX, targetY, callback, event, playMusic);
            return true;
          case ELEMENTLARGE_FIRE:
            playLargeFire(targetX, targetY, callback, event, playMusic);
            return true;
          case ELEMENTLARGE_EARTH:
            playLargeEarth(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 20:
        switch (type) {
          case EXPLOSION_BIELEMENT:
            playBielementExplosion(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 9:
        switch (type) {
          case DISPEL_1_RESET_BUFF:
            spawnDispelReset(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 6:
        switch (type) {
          case EMBER_1:
            playEmber(targetX, targetY, callback, event, playMusic);
            return true;
          case BURN_EFFECT:
          case BURN_INFLICT:
            spawnBurn(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 17:
        switch (type) {
          case ELEMENTMEDIUM_BURST_EARTH:
          case ELEMENTMEDIUM_BURST_AIR:
          case ELEMENTMEDIUM_BURST_FIRE:
          case ELEMENTMEDIUM_BURST_WATER:
            playMediumBurst(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 14:
        switch (type) {
          case EFFECTVEIL_INCREASE_DAMAGE:
          case EFFECTVEIL_DEF_MDF_DOWN:
          case EFFECTVEIL_DEF_MDF_UP:
          case EFFECTVEIL_ATK_MTK_DOWN:
          case EFFECTVEIL_ATK_MTK_UP:
          case EFFECTVEIL_MDF_DOWN:
          case EFFECTVEIL_MDF_UP:
          case EFFECTVEIL_MTK_DOWN:
          case EFFECTVEIL_MTK_UP:
          case EFFECTVEIL_DEF_DOWN:
          case EFFECTVEIL_DEF_UP:
          case EFFECTVEIL_ATK_DOWN:
          case EFFECTVEIL_ATK_UP:
            playVeil(targetX, targetY, event, callback);
            return true;
        }
        return false;
      case 28:
        switch (type) {
          case GLINT:
            spawnGlint(target, playMusic, event, callback);
            return true;
        }
        return false;
      case 19:
        switch (type) {
          case ENERGYBALL_CHARGE:
            playEnergyBallCharge(actor, target, event, callback);
            return true;
        }
        return false;
      case 2:
        switch (type) {
          case ABSORB:
            absorbBeam(originX, originY, targetX, targetY, event, playMusic, callback);
            return true;
        }
        return false;
      case 3:
        switch (type) {
          case ATTACKCONE1_2:
            spawnAttackCone(targetX, targetY, callback, event, playMusic);
            return true;
          case ATTACKCONE1_1:
            attackCone(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 7:
        switch (type) {
          case COINS_DROP:
            spawnCoinDrop(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 25:
        switch (type) {
          case FIRE_CIRCLE_TORNADO:
            playFireCircleTornado(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 23:
        switch (type) {
          case EXPLOSION_3:
            playExplosion(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 4:
        switch (type) {
          case DRILL:
            spawnDrill(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
      case 5:
        switch (type) {
          case BUBBLE_EXCLAMATION:
            spawnBubbleExclamation(targetX, targetY, callback, event, playMusic);
            return true;
        }
        return false;
    }
    // Any other variant handles the gunk effects
    switch (type) {
      case GUNK_INK:
        spawnThrow(actor, target, event, playMusic, callback);
        return true;
      case GUNK_SPIT:
        spawnProjectile(actor, target, event, playMusic, callback);
        return true;
    }
    return false;
  }

  /**
   * Self-destruct: the sparkle plays first. ScaleStartCallback receives the event, the CIRCLE_GROW
   * handler found now, the origin and the wrapped EXPLOSION01 listener.
   */
  public void spawnSelfDestruct(float originX, float originY, ActionListener callback, EventData event, boolean playMusic) {
    ActionListener explosionFinish = createEffect(EffectType.SELF_DESTRUCT, this.target, true, true, true, true, GameEffectType.EXPLOSION01, playMusic, callback, true, true);
    BattleEffect growEffect = BattleEffect.findHandler(EffectType.CIRCLE_GROW);
    ScaleStartCallback scale = new ScaleStartCallback(this, event, growEffect, originX, originY, explosionFinish);
    playSparkle(originX, originY, event, scale);
  }


    // Each variant handles its own group of effect types; an unhandled type returns false.
    @Override
    public final boolean playEffectOnTarget(EffectType type, EventData eventData, boolean isRight, ActionListener listener) {
        // Dispatch from the actor and target fields instead of coordinates, returning true when
        // something was started. Positions are read at the moment of the call. The ground effects
        // (hail, large earth and water, small explosion, pillars, tornado) use getBaseY, and the
        // veils and sparkle use node.y.
        switch (variant) {
            case 0: {
                switch (type) {
                    case SPIRIT_ARROW: {
                        fanArrows(actor.getX(), actor.getY(), target.getX(), target.getY(), eventData, isRight, listener);
                    } return true;
                    case SPIRIT_ARROW_2: {
                        scatterArrows(actor.getX(), actor.getY(), target.getX(), target.getY(), eventData, isRight, listener);
                    } return true;
                    case SPIRIT_ARROW_RESENTMENT: {
                        spawnResentmentArrows(actor.getX(), actor.getY(),listener , eventData, isRight);
                    } return true;
                }
            } return false;
            case 1: {
                switch (type) {
                    case SEED_ABSORB: {
                        seedAbsorbBurst(actor.getX(), actor.getY(), target.getX(), target.getY(), eventData, isRight, listener);
                    } return true;
                }
            } return false;
            case 2: {
                switch (type) {
                    case ABSORB: {
                        absorbBeam(actor.getX(), actor.getY(), target.getX(), target.getY(), eventData, isRight, listener);
                    } return true;
                }
            } return false;
            case 3: {
                switch (type) {
                    case ATTACKCONE1_1: {
                        attackCone(target.getX(),target.getY(),listener,eventData,isRight);
                    } return true;
                    case ATTACKCONE1_2: {
                        spawnAttackCone(target.getX(),target.getY(),listener,eventData,isRight);
                    } return true;
                    case CONFUSED_HIT: {
                        // CONFUSED_HIT has no art of its own, so it goes through playStatus with
                        // its own sound.
                        playStatus(new EffectType[]{EffectType.CONFUSED_HIT}, GameEffectType.CONFUSED_HIT, eventData, isRight, listener);
                    } return true;
                }
            } return false;
            case 4: {
                switch (type) {
                    case DRILL: {
                        spawnDrill(target.getX(),target.getY(),listener,eventData,isRight);
                        return true;
                    }
                }
            } return false;
            case 5: {
                switch (type) {
                    case BUBBLE_EXCLAMATION: {
                        // Sides -1 and -4 are treated as one group here and in the burn and
                        // confused cases. For every side the bubble sits 20 left of the target's x
                        // and 20 above its node position.
                        if(target.getSide() != -1 && target.getSide() != -4)
                            spawnBubbleExclamation(target.getX()-20.0f,target.node.y-20.0f,listener, eventData,isRight);
                        else
                            spawnBubbleExclamation(target.getX()-20.0f,target.node.y-20.0f,listener, eventData,isRight);
                        return true;
                    }
                }
            } return false;
            case 6: {
                switch (type) {
                    case EMBER_1: {
                        playEmber(target.getX(), target.getY(), listener, eventData, isRight);
                    } return true;
                    case BURN_EFFECT: {
                        // On sides other than -1/-4 the burn sits 20 left of the target's x; on
                        // sides -1/-4 it sits 20 right; in both cases it sits 20 above the
                        // target's y. For example, a target at (300, 200) on side -1 gives (320,
                        // 180).
                        if(target.getSide() != -1 && target.getSide() != -4){
                            spawnBurn(target.getX() - 20.0f,target.getY()-20.0f, listener, eventData, isRight);
                            return true;
                        }
                        spawnBurn(target.getX() + 20.0f,target.getY()-20.0f, listener, eventData, isRight);
                    } return true;
                    case BURN_INFLICT: {
                        if(target.getSide() != -1 && target.getSide() != -4){
                            spawnBurn(target.getX() - 20.0f,target.getY()-20.0f, listener, eventData, isRight);
                            return true;
                        }
                        spawnBurn(target.getX() + 20.0f,target.getY()-20.0f, listener, eventData, isRight);
                    } return true;
                }
            } return false;
            case 7: {
                switch (type) {
                    case COINS_DROP:{
                        spawnCoinDrop(target.getX(), target.getY(), listener, eventData, isRight);
                    } return true;
                    case PARALYZE_EFFECT:
                    case PARALYZE_INFLICT: {
                        playStatus(new EffectType[]{EffectType.PARALYZE_EFFECT, EffectType.PARALYZE_INFLICT}, GameEffectType.PARALYZE, eventData, isRight, listener);
                    } return true;
                }
            } return false;
            case 8: {
                switch (type) {
                    case CONFUSED_EFFECT:
                    case CONFUSED_EFFECT_USEPOTION:
                    case CONFUSED_INFLICT:{

                    // The wrap is decided by battleInfo.effectType, not by the type argument. When
                    // effectType is one of the three confused types, the listener goes through
                    // MultiCallback(20).
                    ActionListener listener2 = listener;
                    if(battleInfo.effectType == EffectType.CONFUSED_EFFECT
                            || battleInfo.effectType == EffectType.CONFUSED_EFFECT_USEPOTION
                            || battleInfo.effectType == EffectType.CONFUSED_INFLICT){
                        listener2 = new MultiCallback(20, this, listener);
                    }

                    // Five sprites share one listener. SpriteRevealCallback and
                    // MultiEffectCallback each receive the whole array and the sprite's index.
                    AnimatedSprite[] confusedSprites = new AnimatedSprite[5];
                    for (int i = 0; i < confusedSprites.length; i++) {
                        confusedSprites[i] = (AnimatedSprite)spritePool.obtain();
                        confusedSprites[i].setScale(2.0f);
                        // x is 120 left of target.getX() plus half a sprite width. y starts at
                        // node.y, or at node.y plus half the height when topOffset is non-zero.
                        // For sides other than -1/-4 the enemy's spriteScale is added, then two
                        // sprite heights are subtracted. On those sides the target must be an
                        // EnemyAbstract for the cast to succeed.
                        confusedSprites[i].setPosition(target.getX() + confusedSprites[i].getWidth() * 0.5f - 240.0f * 0.5f, ((target.topOffset == 0.0f) ? target.node.y : (target.node.y + target.getHeight() * 0.5f)) + ((target.getSide() == -1 || target.getSide() == -4) ? 0.0f : ((EnemyAbstract)target).spriteScale) - confusedSprites[i].getHeight() * 2.0f);
                        confusedSprites[i].setBlendFunction(770, 771);
                        confusedSprites[i].setVisible(false);
                        confusedSprites[i].setRotation(0.0f);
                        if (!confusedSprites[i].hasParent()) {
                            eventData.attachChild(confusedSprites[i]);
                        }
                        // Frames 0 to 4 run at 100 ms each. The sprites start hidden, and
                        // StepCallback steps their frames later.
                        confusedSprites[i].animate(BattleParameter.scaleLongValue(100L), new int[] {0, 1, 2, 3, 4}, 2147483647, null);
                        // The first modifier below moves x between x and x + 120 + half a width:
                        // two 0.05 s legs, then 0.5 s legs. The second moves y 40 either side. The
                        // fade waits 0.5 s, rises to 0.8 over 0.5 s, holds 1 s and falls over 0.5
                        // s into MultiEffectCallback. StateAction(i) fires at once for
                        // CONFUSED_INFLICT and after 0.2 s otherwise.
                        confusedSprites[i].setLooping(false);
                        // Horizontal sway, vertical bobbing, then fade in/out with frame steps.
                        confusedSprites[i].registerEntityModifier(new ParallelModifier(null, new Modifier[] {
                                new SequenceModifier(null, null, new Modifier[] {
                                        new DelayModifier(BattleParameter.scaleValue(i * 0.2f, false)),
                                        new AlphaModifier(BattleParameter.scaleValue(0.05f, false), confusedSprites[i].x, confusedSprites[i].getWidth() * 0.5f + (confusedSprites[i].x + 120.0f), null, ReportingSettings.getInstance(), 1),
                                        new AlphaModifier(BattleParameter.scaleValue(0.05f, false), confusedSprites[i].getWidth() * 0.5f + (confusedSprites[i].x + 120.0f), confusedSprites[i].x, null, ReportingSettings.getInstance(), 1),
                                        new AlphaModifier(BattleParameter.scaleValue(0.5f, false), confusedSprites[i].x, confusedSprites[i].getWidth() * 0.5f + (confusedSprites[i].x + 120.0f), null, ReportingSettings.getInstance(), 1),
                                        new AlphaModifier(BattleParameter.scaleValue(0.5f, false), confusedSprites[i].getWidth() * 0.5f + (confusedSprites[i].x + 120.0f), confusedSprites[i].x, null, ReportingSettings.getInstance(), 1),
                                        new AlphaModifier(BattleParameter.scaleValue(0.5f, false), confusedSprites[i].x, confusedSprites[i].getWidth() * 0.5f + (confusedSprites[i].x + 120.0f), null, ReportingSettings.getInstance(), 1),
                                        new AlphaModifier(BattleParameter.scaleValue(0.5f, false), confusedSprites[i].getWidth() * 0.5f + (confusedSprites[i].x + 120.0f), confusedSprites[i].x, null, ReportingSettings.getInstance(), 1),
                                        new AlphaModifier(BattleParameter.scaleValue(0.5f, false), confusedSprites[i].x, confusedSprites[i].getWidth() * 0.5f + (confusedSprites[i].x + 120.0f), null, ReportingSettings.getInstance(), 1),
                                        new AlphaModifier(BattleParameter.scaleValue(0.5f, false), confusedSprites[i].getWidth() * 0.5f + (confusedSprites[i].x + 120.0f), confusedSprites[i].x, null, ReportingSettings.getInstance(), 1)
                                }),
                                new SequenceModifier(null, null, new Modifier[] {
                                        new DelayModifier(i * 0.2f),
                                        new AlphaModifier(BattleParameter.scaleValue(0.025f, false), confusedSprites[i].y, confusedSprites[i].y + 40.0f, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.025f, false), confusedSprites[i].y + 40.0f, confusedSprites[i].y, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.025f, false), confusedSprites[i].y, confusedSprites[i].y - 40.0f, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.025f, false), confusedSprites[i].y - 40.0f, confusedSprites[i].y, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].y, confusedSprites[i].y + 40.0f, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].y + 40.0f, confusedSprites[i].y, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].y, confusedSprites[i].y - 40.0f, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].y - 40.0f, confusedSprites[i].y, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].y, confusedSprites[i].y + 40.0f, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].y + 40.0f, confusedSprites[i].y, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].y, confusedSprites[i].y - 40.0f, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].y - 40.0f, confusedSprites[i].y, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].y, confusedSprites[i].y + 40.0f, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].y + 40.0f, confusedSprites[i].y, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].y, confusedSprites[i].y - 40.0f, 2),
                                        new AlphaModifier(BattleParameter.scaleValue(0.25f, false), confusedSprites[i].y - 40.0f, confusedSprites[i].y, 2)
                                }),
                                new ParallelModifier(null, new Modifier[] {
                                        new SequenceModifier(null, null, new Modifier[] {
                                                new DelayModifier(BattleParameter.scaleValue(0.5f, false), new SpriteRevealCallback(i, listener2, this, isRight, confusedSprites)),
                                                new AlphaModifier(BattleParameter.scaleValue(0.5f, false), 0.0f, 0.8f, null, EasingFunction.sineIn(), 0),
                                                new DelayModifier(BattleParameter.scaleValue(1.0f, false)),
                                                new AlphaModifier(BattleParameter.scaleValue(0.5f, false), 0.8f, 0.0f, new MultiEffectCallback(i, listener2, this, isRight, confusedSprites), EasingFunction.sineIn(), 0)
                                        }),
                                        new SequenceModifier(null, null, new Modifier[] {
                                                new DelayModifier(BattleParameter.scaleValue(i * 0.2f, false)),
                                                new DelayModifier(BattleParameter.scaleValue(0.1f, false), new StepCallback(confusedSprites, i, 1)),
                                                new DelayModifier(BattleParameter.scaleValue(0.5f, false), new StepCallback(confusedSprites, i, 2)),
                                                new DelayModifier(BattleParameter.scaleValue(0.5f, false), new StepCallback(confusedSprites, i, 3)),
                                                new DelayModifier(BattleParameter.scaleValue(0.5f, false), new StepCallback(confusedSprites, i, 4))
                                        }),
                                        new DelayModifier(BattleParameter.scaleValue((battleInfo.effectType == EffectType.CONFUSED_INFLICT) ? 0.0f : 0.2f, false), new StateAction(i))
                                })
                        }));
                    }
                } return true;
                }
            } return false;
            case 9: {
                switch (type) {
                    case DISPEL_1_RESET_BUFF: {
                        spawnDispelReset(target.getX(),target.getY(),listener,eventData,isRight);
                    } return true;
                    case PLAGUE_EFFECT:
                    case PLAGUE_INFLICT: {
                        playStatus(new EffectType[]{EffectType.PLAGUE_EFFECT, EffectType.PLAGUE_INFLICT}, GameEffectType.PLAGUE, eventData, isRight, listener);
                    } return true;
                }
            } return false;
            case 10: {
                switch (type) {
                    case DROP_1: {
                        spawnDropBurst(target.getX(),target.getY(),listener,eventData,isRight);
                    } return true;
                    case HAIL_RAIN: {
                        // Hail lands on the target's base y, not on its getY.
                        spawnHailRain(target.getX(),target.getBaseY(),listener,eventData,isRight);
                    } return true;
                    case POISON_EFFECT:
                    case POISON_INFLICT: {
                        playStatus(new EffectType[]{EffectType.POISON_EFFECT, EffectType.POISON_INFLICT}, GameEffectType.POISON, eventData, isRight, listener);
                    } return true;
                }
            } return false;
            case 11: {
                switch (type) {
                    case EFFECTVEIL_1: {
                        spawnVeilEffect1(target.getX(),target.node.y,listener,eventData,isRight);
                    } return true;
                }
            } return false;
            case 12: {
                switch (type) {
                    case EFFECTVEIL_2: {
                        spawnVeilEffect2(target.getX(),target.node.y,listener,eventData,isRight);
                    } return true;
                    case SPARKLE: {
                        spawnSparkle(target.getX(),target.node.y,listener,eventData,isRight);
                    } return true;
                }
                // The queue's seed handler (the first commit's ActorHolder(12)) hands this kind its two types as
                // NauseaEnhanceTypeMap numbers them: each plays its sound and ends on its own, as the other statuses do.
                switch (NauseaEnhanceTypeMap.$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[type.ordinal()]) {
                    // Reached only when type is neither EFFECTVEIL_2 nor SPARKLE. Map value 1
                    // plays NAUSEA_INFLICT and value 2 plays ENHANCE_1; any other value falls
                    // through to return false.
                    case 1: playStatus(new EffectType[]{EffectType.NAUSEA_INFLICT}, GameEffectType.NAUSEA_INFLICT, eventData, isRight, listener); return true;
                    case 2: playStatus(new EffectType[]{EffectType.ENHANCE_1}, GameEffectType.ENHANCE_1, eventData, isRight, listener); return true;
                }
            } return false;
            case 13: {
                switch (type) {
                    case EFFECTVEIL_3: {
                        spawnVeilEffect3(target.getX(),target.node.y,eventData,listener);
                    } return true;
                }
            } return false;
            case 14: {
                switch (type) {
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
                        playVeil(target.getX(),target.node.y,eventData,listener);
                    } return true;
                }
            } return false;
            case 15: {
                switch (type) {
                    case ELECTRIC_ARC: {
                        playElectricArc(target.getX(), target.getY(), listener, eventData, isRight);
                    } return true;
                }
            } return false;
            case 16: {
                switch (type) {
                    case ELEMENTLARGE_EARTH: {
                        // The large effects use different anchors: earth uses the base y, fire
                        // uses getY, and water uses 120 above the base y.
                        playLargeEarth(target.getX(), target.getBaseY(), listener, eventData, isRight);
                    } return true;
                    case ELEMENTLARGE_FIRE: {
                        playLargeFire(target.getX(), target.getY(), listener, eventData, isRight);
                    } return true;
                    case ELEMENTLARGE_WATER: {
                        playLargeWater(target.getX(), target.getBaseY()-120.0f, listener, eventData, isRight);
                    } return true;
                }
            } return false;
            case 17: {
                switch (type) {
                    case ELEMENTMEDIUM_BURST_AIR:
                    case ELEMENTMEDIUM_BURST_EARTH:
                    case ELEMENTMEDIUM_BURST_FIRE:
                    case ELEMENTMEDIUM_BURST_WATER: {
                        playMediumBurst(target.getX(), target.getY(), listener, eventData, isRight);
                    } return true;
                }
            } return false;
            case 18: {
                switch (type) {
                    case ELEMENTSMALL_FLAMETHROWER: {
                        // The target's position is passed as the flame line's source and the
                        // actor's as its target.
                        spawnFlameLine(target.getX(), target.getY(), actor.getX(), actor.getY(), eventData, isRight, listener);
                    } return true;
                    case ELEMENTSMALL_FIREBURST_SINGLE: {
                        playFireBurst(target.getX(), target.getY(), listener, eventData, isRight);
                    } return true;
                    case ELEMENTSMALL_PILLAR_AIR:
                    case ELEMENTSMALL_PILLAR_FIRE:
                    case ELEMENTSMALL_PILLAR_WATER:
                    case ELEMENTSMALL_PILLAR_EARTH: {
                        playSmallPillar(target.getX(), target.getBaseY(), listener, eventData, isRight);
                    } return true;
                }
            } return false;
            case 19: {
                switch (type) {
                    case ENERGYBALL_CHARGE: {
                        playEnergyBallCharge(actor, target, eventData, listener);
                    } return true;
                }
            } return false;
            case 20: {
                switch (type) {
                    case EXPLOSION_BIELEMENT: {
                        playBielementExplosion(target.getX(), target.getY(), listener, eventData, isRight);
                    } return true;
                }
            } return false;
            case 21: {
                switch (type) {
                    case EXPLOSION_1: {
                        playSparkle(target.getX(), target.getY(), eventData, createEffect(EffectType.EXPLOSION_1, target, true, true, true, true, BattleGameMusic.GameEffectType.EXPLOSION01, isRight, listener, true, true));
                    } return true;
                    case SELF_DESTRUCT: {
                        spawnSelfDestruct(target.getX(),target.getY(),listener,eventData,isRight);
                    } return true;
                }
            } return false;
            case 22: {
                switch (type) {
                    case EXPLOSION_2: {
                        // The small explosion is anchored at the target's base y, so its drawn
                        // bottom centre rests there.
                        playSmallExplosion(target.getX(), target.getBaseY(), eventData, listener);
                    } return true;
                }
            } return false;
            case 23: {
                switch (type) {
                    case EXPLOSION_3: {
                        playExplosion(target.getX(), target.getY(), listener, eventData, isRight);
                    } return true;
                }
            } return false;
            case 24: {
                switch (type) {
                    case FIREBALL_SMALL: {
                        playFireballSmall(actor.getX(), actor.getY(), target.getX(), target.getY(), eventData, isRight, listener);
                    } return true;
                }
            } return false;
            case 25: {
                switch (type) {
                    case FIRE_CIRCLE_TORNADO: {
                        playFireCircleTornado(target.getX(), target.getBaseY(), listener, eventData, isRight);
                    } return true;
                }
            } return false;
            case 26: {
                switch (type) {
                    case FIRE_EXPLOSION_1:{
                        playFireExplosion(target.getX(), target.getY(), listener, eventData, isRight);
                    } return true;
                }
            } return false;
            case 27: {
                switch (type) {
                    case GATHER_GATHER:{
                        spawnGather(target.getX(),target.getY(),target,listener,eventData,isRight);
                    } return true;
                }
            } return false;
            case 28: {
                switch (type) {
                    case GLINT:{
                        spawnGlint(target, isRight, eventData, listener);
                    } return true;
                }
            } return false;
            // Variants outside 0 to 28 handle only the gunk pair, using the actor and target
            // fields.
            default: {
                switch (type) {
                    case GUNK_INK: {
                        spawnThrow(actor, target, eventData, isRight, listener);
                    } return true;
                    case GUNK_SPIT: {
                        spawnProjectile(actor, target, eventData, isRight, listener);
                    } return true;
                }
            } return false;
        }
    }


    /**
     * Scatter: the arrows from ARC_ORDER's row for actorId all pop in together over 0.5 s, then
     * wait 0.8 s plus a step based on their index, so they leave in row order.
     * MultiStrikeEffectAction kind 1 takes each arrow from its start to the target. The loop exits
     * when index reaches the row's length.
     */
    public void scatterArrows(float startX, float startY, float targetX, float targetY, EventData parent,
                              boolean playSound, ActionListener callback) {
        ActionListener cb = createEffect(EffectType.SPIRIT_ARROW_2, target,
                true, true, true, true, (GameEffectType) null,
                playSound, callback, true, true);
        int index = 0;

        while(true) {
            int kind = battleInfo.actorId;
            int[][] orderTable = ARC_ORDER;
            if (index >= orderTable[kind].length) {
                return;
            }

            AnimatedSprite sprite = (AnimatedSprite)spritePool.obtain();
            if (!sprite.hasParent()) {
                parent.attachChild(sprite);
            }

            sprite.setBlendFunction(770,771);

            sprite.setScaleCenter(20.0F, 30.0F);
            sprite.setAlpha(0.0F);
            sprite.setScale(battleInfo.delay);
            sprite.setColor(battleInfo.tint);
            sprite.animate(BattleParameter.scaleLongValue(100L), new int[]{0, 1, 2, 3}, Integer.MAX_VALUE, null);
            float offsetX;
            float offsetY;
            // Every slot offset uses the sprite's width, even for the vertical slots. The diagonal
            // slots use 0.75 of the width on both axes.
            switch(orderTable[battleInfo.actorId][index]) {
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

            float posX = startX - 20.0F * battleInfo.delay + offsetX;
            float posY = startY - sprite.getHeight() * 0.5F + offsetY;
            // The 1.5 s is split across the row. For example, with 8 arrows, index 3 waits 1.5 / 8
            // × 3 + 0.8 = 1.3625 s.
            float delayBase = 1.5F / orderTable[battleInfo.actorId].length * index + 0.8F;
            float delay = BattleParameter.scaleValue(delayBase, false);
            // The sound plays once per arrow, at spawn time, not when the arrow leaves.
            if (playSound) {
                BattleEffect.playEffectMusic(GameEffectType.SPIRIT_ARROW);
            }

            sprite.setScale(0.0F);
            sprite.setPosition(posX, posY);
            MultiStrikeEffectAction finishAction = new MultiStrikeEffectAction(this, sprite, playSound, targetY, posY, targetX, posX, index, cb, targetX, 1);
            Modifier[] appear = new Modifier[]{
                    new AlphaModifier(BattleParameter.scaleValue(0.5F, false), 0.0F, 0.8F, 0),
                    new ScaleModifier(BattleParameter.scaleValue(0.5F, false), 0.0F, battleInfo.delay)
            };
            Modifier[] steps = new Modifier[]{
                    new ParallelModifier(null, appear),
                    new DelayModifier(delay)
            };
            sprite.registerEntityModifier(new SequenceModifier(null, finishAction, steps));
            ++index;
        }
    }

    /**
     * Every case unloads and clears the atlas when it is present. Case 22 sets it to null
     * unconditionally, which has the same result. spritePool is not touched, so release should run
     * before reset, because most release cases test battleLayer and would skip recycling once it
     * is null.
     */
    @Override
    public final void reset() {
        switch(this.variant) {
            case 0:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 1:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 2:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 3:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 4:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 5:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 6:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 7:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 8:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 9:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 10:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 11:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 12:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 13:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 14:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 15:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 16:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 17:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 18:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 19:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 20:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 21:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 22:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                }
                this.battleLayer = null;
                break;
            case 23:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 24:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 25:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 26:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 27:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            case 28:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
                break;
            default:
                if(this.battleLayer != null) {
                    this.battleLayer.unload();
                    this.battleLayer = null;
                }
        }
    }

    public void fanArrows(float originX, float originY, float targetX, float targetY, EventData parent,
                          boolean playSound, ActionListener callback) {
        ActionListener cb = createEffect(EffectType.SPIRIT_ARROW, target,
                true, true, true, true, (GameEffectType) null,
                playSound, callback, true, true);

        // The arrow count is battleInfo.actorId itself, so a value of 0 or less spawns nothing,
        // and the wrapped listener is then never handed to an arrow.
        for(int i = 0; i < battleInfo.actorId; ++i) {
            AnimatedSprite spr = (AnimatedSprite)spritePool.obtain();
            if (!spr.hasParent()) {
                parent.attachChild(spr);
            }

            spr.setBlendFunction(770,771);
            spr.setScaleCenter(20.0F, 30.0F);
            spr.setAlpha(0.0F);
            spr.setScale(battleInfo.delay);
            spr.setColor(battleInfo.tint);
            spr.animate(BattleParameter.scaleLongValue(100L), new int[]{0, 1, 2, 3}, Integer.MAX_VALUE, null);
            final float offsetX, offsetY;
            switch(i) {
                case 0:
                    offsetX = 0.0F;
                    offsetY = -spr.getHeight() * 0.75F;
                    break;
                case 1:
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

            // Each arrow's base point is 20 × delay left of the origin and half a sprite height
            // up, plus its offset. Indices above 4 get no offset and no extra wait.
            float startX = originX - 20.0F * battleInfo.delay + offsetX;
            float startY = originY - spr.getHeight() * 0.5F + offsetY;
            // The front arrow leaves first, then the inner pair, then the outer pair.
            float dt;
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
            // The arrows pop in together over 0.5 s, and only the trailing wait differs, so
            // MultiStrikeEffectAction kind 0 starts each arrow's flight at a staggered time.
            MultiStrikeEffectAction finishAction = new MultiStrikeEffectAction(this, spr, playSound, targetY, startY, targetX, startX, i, cb, targetX, 0);
            Modifier[] appear = new Modifier[]{
                    new AlphaModifier(BattleParameter.scaleValue(0.5F, false), 0.0F, 0.8F, 0),
                    new ScaleModifier(BattleParameter.scaleValue(0.5F, false), 0.0F, battleInfo.delay)
            };
            Modifier[] actionArrays = new Modifier[]{
                    new ParallelModifier(null, appear),
                    new DelayModifier(delay)
            };
            spr.registerEntityModifier(new SequenceModifier(null, finishAction, actionArrays));
        }

    }

    /**
     * Recycles every pooled sprite. Variants 4 to 8, 10, 15 to 18, 24, 25 and 27 also drop the
     * pool, so setupScene must run before they spawn again. Variants 20 to 23 and 26 test
     * spritePool; the rest test battleLayer, which reset sets to null.
     */
    @Override
    public final void release() {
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

    public void seedAbsorbBurst(float startX, float startY, float targetX, float targetY, EventData parent, boolean playSound, ActionListener callback) {
        // Seed absorb: thirty tinted specks fly in arcs from the start point to the target, each
        // after a random delay. createEffect is given actor, not target. The finish is timed on
        // parent alone, 1.3 s after the call, so it does not wait for specks that started late.
        ActionListener cb = createEffect(EffectType.SEED_ABSORB, actor, true, true, true, true, GameEffectType.ABSORB, playSound, callback, true, true);

        for(int i = 0; i < 30; ++i) {
            AnimatedSprite spr = ((AnimatedSprite) spritePool.obtain());
            spr.setBlendFunction(770,771);
            spr.setColor(battleInfo.tint);
            spr.setAlpha(0.0F);
            // Each speck starts on a frame picked by CommonUtils.randomInt(0, 2).
            spr.currentTileIndex = CommonUtils.randomInt(0, 2);


            if (!spr.hasParent()) {
                parent.attachChild(spr);
            }

            // Each speck's final size is randomInt(3, 12) tenths. The same value ends the scale-up
            // and starts the last modifier of the scale sequence.
            float distance = CommonUtils.randomInt(3, 12) * 0.1F;
            float val = (Math.abs(targetX - startX) / 300.0F);
            // The arc angle falls as the horizontal distance grows and is floored at 45. A
            // distance of 0 gives 90, 150 gives 47.25, and 300 or more gives 45. A random offset
            // of 10 minus randomInt(0, 20) is then added.
            float scaled = 90.0f - (85.5f * val);
            float randomAngleOffset = 10 - CommonUtils.randomInt(0, 20);
            float normalizedAngle = (scaled < 45.0f) ? 45.0f : scaled;
            float finalAngle = randomAngleOffset + normalizedAngle;
            MultiActionCallback cbS = new MultiActionCallback(16, this, spr);
            // The fade (0.2 + 0.9 + 0.2) and the scale sequence (0.4 + 0.5 + 0.4) both total 1.3
            // s, the arc's duration, so the parallel ends as the speck arrives.
            // MultiActionCallback(16) then receives the sprite.
            Modifier[] mods = new Modifier[]{
                    new AlphaModifier(BattleParameter.scaleValue(0.2F, false), 0.0F, 0.4F, 0),
                    new DelayModifier(BattleParameter.scaleValue(0.9F, false)),
                    new AlphaModifier(BattleParameter.scaleValue(0.2F, false), 0.4F, 0.0F, 0)
            };
            SequenceModifier highlightEffect = new SequenceModifier(null, null, mods);
            Modifier[] moment = new Modifier[]{
                    new ScaleModifier(BattleParameter.scaleValue(0.4F, false), 0.0F, distance),
                    new DelayModifier(BattleParameter.scaleValue(0.5F, false)),
                    new AlphaModifier(BattleParameter.scaleValue(0.4F, false), distance, 0.0F, 0)
            };
            SequenceModifier scalePulse = new SequenceModifier(null, null, moment);
            Modifier[] traj = new Modifier[]{
                    highlightEffect,
                    scalePulse,
                    new ArcEffect(BattleParameter.scaleValue(1.3F, false), startX, startY, targetX, targetY, finalAngle, null)
            };
            // Each speck waits 0.01 s plus up to one scaled second, picked at random, before its
            // parallel starts.
            Modifier[] seq = new Modifier[]{
                    new DelayModifier((0.01F + BattleParameter.scaleValue(CommonUtils.randomInt(0, 100) * 0.01F, false))),
                    new ParallelModifier(null, traj)
            };
            spr.registerEntityModifier(new SequenceModifier(null, cbS, seq));
        }

        float duration = BattleParameter.scaleValue(1.3F, false);
        parent.registerEntityModifier(new DelayModifier(duration, new EventCallbackAdapter(7, cb)));
    }

    /**
     * Absorb beam: one sprite stretched between the two points. scaleX is the distance divided by
     * the layout width and scaleY is 2, both about the top-left corner. For start (0, 0) and
     * target (300, 400), the distance is 500 and acos(0.6) is 53.13°, so the rotation is 126.87°.
     * Leftward targets use 360 minus the angle and play the frames in reverse.
     */
    public void absorbBeam(float startX, float startY, float targetX, float targetY, EventData parent, boolean playSound, ActionListener callback) {
        ActionListener cb = this.createEffect(EffectType.ABSORB, target, true, true, true, true, GameEffectType.ABSORB, playSound, callback, true, true);
        AnimatedSprite spr = ((AnimatedSprite)this.spritePool.obtain());
        spr.setScaleCenter(0.0F, 0.0F);
        float dy = Math.abs(startY - targetY);
        float dx = Math.abs(startX - targetX);
        // When the two points coincide, distance is 0, scaleX becomes 0, and dx/distance is NaN,
        // so the rotation is NaN.
        float distance = (float)Math.sqrt(dy * dy + dx * dx);
        spr.setScaleX(distance / layout.getWidth());
        spr.setScaleY(2.0F);
        int[] flipIndices;
        // The sprite's box before scaling is centred within the dx by dy span, measured from the
        // smaller coordinate on each axis.
        spr.setPosition((targetX < startX ? (dx - spr.getWidth()) / 2.0F + targetX : startX + (dx - spr.getWidth()) / 2.0F), (targetY < startY ? (dy - spr.getHeight()) / 2.0F + targetY : (dy - spr.getHeight()) / 2.0F + startY));
        if (targetX < startX) {
            flipIndices = new int[]{3, 2, 1, 0};
            spr.setRotation(360.0f - (float) Math.toDegrees(Math.acos(dx/distance)));
        } else {
            flipIndices = new int[]{0, 1, 2, 3};
            spr.setRotation(180.0f - (float) Math.toDegrees(Math.acos(dx/distance)));
        }
        spr.setBlendFunction(770, 771);
        spr.setColor(battleInfo.tint);
        spr.setAlpha(0.4F);
        if (!spr.hasParent()) {
            parent.attachChild(spr);
        }
        // Frames run at 50 ms each. CutsceneAction kind 2 receives the wrapped listener with the
        // ABSORB sound.
        spr.animate(BattleParameter.scaleLongValue(50L), flipIndices, 4, new CutsceneAction(this, cb, spr, 2));
    }

    /**
     * The first attack-cone form: wraps the listener with the ATK_CONE01 sound and fires the shot
     * at speed 0.2 from 2.5 layout heights above the point, with maxFrames as the side.
     */
    public void attackCone(float tx, float ty, ActionListener callback, EventData parent, boolean playSound) {
        ActionListener cb = this.createEffect(EffectType.ATTACKCONE1_1, target, true, true, true, true, GameEffectType.ATK_CONE01, playSound, callback, true, true);
        this.spawnProjectile(battleInfo.maxFrames, 0.2f, parent, tx, ty - 2.5f * this.layout.getHeight(), cb);
    }
}
