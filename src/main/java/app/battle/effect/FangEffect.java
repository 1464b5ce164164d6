/*
 * Plays a two-jaw bite animation on a battle target, with the jaw images chosen by variant.
 * createSprites loads one atlas holding both jaw images, plus small atlases for the blood and
 * pebble bursts, and setupScene builds sprite pools over the jaw regions. playEffect and
 * playEffectOnTarget route an EffectType to a play method, and that method obtains jaws from the
 * pools and drives them with modifier sequences. A play method gives either a short close-and-fade
 * bite or a longer open-then-snap bite that also schedules burst and cleanup callbacks on the
 * EventData. The lifecycle order is createSprites, setupScene, any number of plays, then release
 * before reset, because release frees the pools only while fangRoot is still set.
 */
package app.battle.effect;

import app.event.util.EasingFunction;
import app.stage.handlers.MultiActionCallback;
import app.stage.plaza.PlazaSpritePool;
import app.ui.ZOrderEntityGroup;
import atlas.TextureAtlas;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.Sprite;
import entity.EventData;
import factory.TextureAtlasFactory;
import region.TextureRegion;
import graphics.SpriteFactory;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.ParallelModifier;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import org.andengine.engine.Engine;
import org.andengine.util.color.Color;
import particle.ActionSprite;
import resource.ResourceLoader;
import scene.SceneContext;
import app.text.GameHelper;
import options.TextureOptions;
import emitter.PointShape;

/**
 * Each overridden method switches on variant, and the branches differ only in the jaw image paths,
 * the EffectType family accepted and the play methods and step indices used; release, reset,
 * setupScene and getEffectTypes are identical in both branches.
 */
public final class FangEffect extends BattleEffect {
    /**
     * Atlas holding both jaw regions; it is null before createSprites and after reset, and
     * setupScene and release test it to decide whether pools may be built or exist.
     */
    public TextureAtlas fangRoot;
    /**
     * Placed at (0, 0) of fangRoot, while lowerJaw sits at (0, 26) of the same 43 by 44 atlas, so
     * the upper image has to fit above row 26 for the two not to overlap.
     */
    public TextureRegion upperJaw;
    public TextureRegion lowerJaw;
    /**
     * Pools that hand out reusable jaw sprites; built in setupScene and set to null by release,
     * and every play method obtains from them, so setupScene must run before any play.
     */
    public PlazaSpritePool upperJawPool;
    public PlazaSpritePool lowerJawPool;
    /**
     * Separate 25 by 25 atlases for the blood and pebble burst images; both variants load the same
     * two files.
     */
    public TextureAtlas bloodRoot;
    public TextureRegion bloodRegion;
    public TextureAtlas pebbleRoot;
    public TextureRegion pebbleRegion;
    // 0 selects the plain bite, any other value the crystal fang
    public final int variant;

    public FangEffect(int variant) {
        this.variant = variant;
    }

    @Override
    public final void createSprites(final Engine engine, final ResourceLoader resourceLoader) {
        // Each atlas gets its regions placed before load is called on it; the crystal branch and
        // case 0 differ only in the two jaw file names.
        switch(this.variant) {
            default: {
                this.fangRoot = TextureAtlasFactory.createAtlas(engine, 43, 44, TextureOptions.DEFAULT);
                this.upperJaw = SpriteFactory.createRegion(this.fangRoot, resourceLoader, "battle/effect/crystal_fang_upperjaw.png", 0, 0);
                this.lowerJaw = SpriteFactory.createRegion(this.fangRoot, resourceLoader, "battle/effect/crystal_fang_lowerjaw.png", 0, 26);
                this.fangRoot.load();
                this.bloodRoot = TextureAtlasFactory.createAtlas(engine, 25, 25, TextureOptions.DEFAULT);
                this.bloodRegion = SpriteFactory.createRegion(this.bloodRoot, resourceLoader, "battle/effect/blood_small.png", 0, 0);
                this.bloodRoot.load();
                this.pebbleRoot = TextureAtlasFactory.createAtlas(engine, 25, 25, TextureOptions.DEFAULT);
                this.pebbleRegion = SpriteFactory.createRegion(this.pebbleRoot, resourceLoader, "battle/effect/pebble_small.png", 0, 0);
                this.pebbleRoot.load();
                return;
            }
            case 0: {
                this.fangRoot = TextureAtlasFactory.createAtlas(engine, 43, 44, TextureOptions.DEFAULT);
                this.upperJaw = SpriteFactory.createRegion(this.fangRoot, resourceLoader, "battle/effect/bite_upperjaw.png", 0, 0);
                this.lowerJaw = SpriteFactory.createRegion(this.fangRoot, resourceLoader, "battle/effect/bite_lowerjaw.png", 0, 26);
                this.fangRoot.load();
                this.bloodRoot = TextureAtlasFactory.createAtlas(engine, 25, 25, TextureOptions.DEFAULT);
                this.bloodRegion = SpriteFactory.createRegion(this.bloodRoot, resourceLoader, "battle/effect/blood_small.png", 0, 0);
                this.bloodRoot.load();
                this.pebbleRoot = TextureAtlasFactory.createAtlas(engine, 25, 25, TextureOptions.DEFAULT);
                this.pebbleRegion = SpriteFactory.createRegion(this.pebbleRoot, resourceLoader, "battle/effect/pebble_small.png", 0, 0);
                this.pebbleRoot.load();
                return;
            }
        }
    }

    @Override
    public final GameEffectType[] getEffectTypes() {
        // Both branches build a fresh two-element array with the same sound types; BITE01 goes to
        // createEffect in the close-and-fade paths and BITE02 in the burst paths.
        switch(this.variant) {
            default: {
                return new GameEffectType[]{GameEffectType.BITE01, GameEffectType.BITE02};
            }
            case 0: {
                return new GameEffectType[]{GameEffectType.BITE01, GameEffectType.BITE02};
            }
        }
    }

    @Override
    public final boolean handles(final EffectType effectType) {
        // Each variant claims exactly its own three types, so a variant-0 instance answers false
        // for every CRYSTAL_FANG type and any other variant false for every BITE type.
        switch(this.variant) {
            default: {
                return effectType == EffectType.CRYSTAL_FANG_NORMAL || effectType == EffectType.CRYSTAL_FANG_BLOOD || effectType == EffectType.CRYSTAL_FANG_PEBBLE;
            }
            case 0: {
                return effectType == EffectType.BITE_NORMAL || effectType == EffectType.BITE_BLOOD || effectType == EffectType.BITE_PEBBLE;
            }
        }
    }

    @Override
    public final void release() {
        // Releases what each pool handed out and drops both pools; the fangRoot guard mirrors
        // setupScene, which builds pools only when fangRoot is set, and if reset ran first this
        // method skips the pools.
        switch(this.variant) {
            default: {
                if(fangRoot != null) {
                    upperJawPool.releaseAll();
                    upperJawPool = null;
                    lowerJawPool.releaseAll();
                    lowerJawPool = null;
                }
                return;
            }
            case 0: {
                if(this.fangRoot != null) {
                    this.upperJawPool.releaseAll();
                    this.upperJawPool = null;
                    this.lowerJawPool.releaseAll();
                    this.lowerJawPool = null;
                }
                return;
            }
        }
    }

    @Override
    public final void reset() {
        // Unloads the three atlases and nulls their fields while the region fields keep their
        // references; setupScene then does nothing until createSprites runs again and fangRoot is
        // set.
        switch(this.variant) {
            default: {
                if(this.fangRoot != null) {
                    this.fangRoot.unload();
                    this.fangRoot = null;
                    this.bloodRoot.unload();
                    this.bloodRoot = null;
                    this.pebbleRoot.unload();
                    this.pebbleRoot = null;
                }
                return;
            }
            case 0: {
                if(this.fangRoot != null) {
                    this.fangRoot.unload();
                    this.fangRoot = null;
                    this.bloodRoot.unload();
                    this.bloodRoot = null;
                    this.pebbleRoot.unload();
                    this.pebbleRoot = null;
                }
            }
        }
    }

    @Override
    public final void setupScene(final SceneContext sceneContext) {
        // Pools are bound to the given SceneContext; when createSprites has not run, fangRoot is
        // null and both pools stay unset.
        switch(this.variant) {
            default: {
                if(fangRoot != null) {
                    upperJawPool = new PlazaSpritePool(upperJaw, sceneContext);
                    lowerJawPool = new PlazaSpritePool(lowerJaw, sceneContext);
                }
                return;
            }
            case 0: {
                if(this.fangRoot != null) {
                    this.upperJawPool = new PlazaSpritePool(this.upperJaw, sceneContext);
                    this.lowerJawPool = new PlazaSpritePool(this.lowerJaw, sceneContext);
                }
                return;
            }
        }
    }

    @Override
    public final boolean playEffect(final float fromX, final float fromY, final float toX, final float toY, final EffectType effectType, final EventData eventData, final boolean b, final ActionListener actionListener) {
        // Only the target point (toX, toY) anchors the jaws; each inner switch returns in all of
        // its cases, so control never reaches case 0 from the default variant, and the result is
        // true only when the type belongs to this variant's family.
        switch(this.variant) {
            default: {
                switch(effectType) {
                    default: {
                        return false;
                    }
                    case CRYSTAL_FANG_NORMAL: {
                        this.playCrystalNormal(toX, toY, this.target, actionListener, eventData, b);
                        return true;
                    }
                    case CRYSTAL_FANG_BLOOD: {
                        // Blood and pebble share one sequence and differ only in the burst region
                        // and the value 0.6 or 0.9 handed on to BiteDamageCallback.
                        this.playCrystalBiteSequence(toX, toY, EffectType.CRYSTAL_FANG_BLOOD, this.bloodRegion, 0.6f, eventData, b, actionListener);
                        return true;
                    }
                    case CRYSTAL_FANG_PEBBLE: {
                        this.playCrystalBiteSequence(toX, toY, EffectType.CRYSTAL_FANG_PEBBLE, this.pebbleRegion, 0.9f, eventData, b, actionListener);
                        return true;
                    }
                }
            }
            case 0: {
                switch(effectType) {
                    default: {
                        return false;
                    }
                    case BITE_NORMAL: {
                        this.playBiteNormal(toX, toY, this.target, actionListener, eventData, b);
                        return true;
                    }
                    case BITE_BLOOD: {
                        this.playBiteSequence(toX, toY, EffectType.BITE_BLOOD, this.bloodRegion, 0.6f, eventData, b, actionListener);
                        return true;
                    }
                    case BITE_PEBBLE: {
                        this.playBiteSequence(toX, toY, EffectType.BITE_PEBBLE, this.pebbleRegion, 0.9f, eventData, b, actionListener);
                        return true;
                    }
                }
            }
        }
    }

    @Override
    public final boolean playEffectOnTarget(final EffectType effectType, final EventData eventData, final boolean b, final ActionListener actionListener) {
        // Same routing as playEffect, but the bite is anchored at the target's right and top
        // bounds, so this.target must be set before the call.
        switch(this.variant) {
            default: {
                switch(effectType) {
                    default: {
                        return false;
                    }
                    case CRYSTAL_FANG_NORMAL: {
                        this.playCrystalNormal(this.target.getRightBound(), this.target.getTopBound(), this.target, actionListener, eventData, b);
                        return true;
                    }
                    case CRYSTAL_FANG_BLOOD: {
                        this.playCrystalBiteSequence(this.target.getRightBound(), this.target.getTopBound(), EffectType.CRYSTAL_FANG_BLOOD, this.bloodRegion, 0.6f, eventData, b, actionListener);
                        return true;
                    }
                    case CRYSTAL_FANG_PEBBLE: {
                        this.playCrystalBiteSequence(this.target.getRightBound(), this.target.getTopBound(), EffectType.CRYSTAL_FANG_PEBBLE, this.pebbleRegion, 0.9f, eventData, b, actionListener);
                        return true;
                    }
                }
            }
            case 0: {
                switch(effectType) {
                    default: {
                        return false;
                    }
                    case BITE_NORMAL: {
                        this.playBiteNormal(this.target.getRightBound(), this.target.getTopBound(), this.target, actionListener, eventData, b);
                        return true;
                    }
                    case BITE_BLOOD: {
                        this.playBiteSequence(this.target.getRightBound(), this.target.getTopBound(), EffectType.BITE_BLOOD, this.bloodRegion, 0.6f, eventData, b, actionListener);
                        return true;
                    }
                    case BITE_PEBBLE: {
                        this.playBiteSequence(this.target.getRightBound(), this.target.getTopBound(), EffectType.BITE_PEBBLE, this.pebbleRegion, 0.9f, eventData, b, actionListener);
                        return true;
                    }
                }
            }
        }
    }

    /**
     * Close-and-fade bite with no bursts: both jaws scale in from zero, move 0.4 of their height
     * toward each other, then fade out, each fade ending in its own callback; the listener from
     * createEffect goes to the upper jaw's appear listener and fade callback, while the lower
     * jaw's callbacks get the sprite and this FangEffect.
     */
    public void playBiteNormal(final float x, final float y, final BattleActor battleActor, final ActionListener actionListener, final EventData eventData, final boolean b) {
        final ActionListener effect = this.createEffect(EffectType.BITE_NORMAL, battleActor, true, false, true, false, GameEffectType.BITE01, b, actionListener, true, true);
        // Scale, colour, visibility and position are set on every obtain rather than relying on
        // state the pooled sprite held from an earlier use.
        final Sprite sprite = (Sprite) this.upperJawPool.obtain();
        sprite.setScale(2.0f);
        sprite.setColor(Color.a);
        // Hidden at this point, and the scale modifier also starts from 0, so the jaw grows in
        // from nothing during the appear step.
        sprite.setVisible(false);
        // The upper jaw is centred on (x, y), nudged 4 px right and raised by half its height.
        // With a 26 px tall region, the top is y - 13. The lower jaw below is set half its height under
        // the point, so the two jaws start apart and close toward each other.
        sprite.setPosition(x - sprite.getWidth() * 0.5f + 4.0f, y - sprite.getHeight() * 0.5f);
        // Attaches only when the sprite has no parent, so a reused sprite is not attached twice;
        // bringToFront runs every time, and the cast needs eventData to be a ZOrderEntityGroup or
        // a ClassCastException is thrown.
        if(!sprite.hasParent()) {
            eventData.attachChild(sprite);
        }
        ((ZOrderEntityGroup) eventData).bringToFront(sprite);
        final Sprite sprite2 = (Sprite) this.lowerJawPool.obtain();
        sprite2.setScale(2.0f);
        sprite2.setColor(Color.a);
        sprite2.setVisible(false);
        // For a jaw 40 px wide at x = 100, the upper jaw's left edge is 84 and this one's is 80,
        // so the upper image sits 4 px right of the lower.
        sprite2.setPosition(x - sprite2.getWidth() * 0.5f, y + sprite2.getHeight() * 0.5f);
        if(!sprite2.hasParent()) {
            eventData.attachChild(sprite2);
        }
        ((ZOrderEntityGroup) eventData).bringToFront(sprite2);
        // Scale 0 to 2 ends at the same 2.0 set by setScale above; the alpha part runs 0.3 against
        // the scale's 0.5, both unscaled values passed through BattleParameter.scaleValue.
        final ParallelModifier upperAppear = new ParallelModifier(new BiteAppearListener(sprite, effect, 0), new Modifier[]{
                new ScaleModifier(BattleParameter.scaleValue(0.5f, false), 0.0f, 2.0f, 0.0f, 2.0f, null, EasingFunction.bounceOut(), 1), 
                new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 1.0f, null, EasingFunction.sineOut(), 0)
        });
        // Start point, then 0.4 of the jaw height lower; the lower jaw's path goes 0.4 of its own
        // height up, so the gap closes from both sides.
        final MovePath upperPath = new MovePath(2);
        upperPath.addPoint(sprite.x, sprite.y);
        upperPath.addPoint(sprite.x, sprite.y + sprite.getHeight() * 0.4f);
        // Runs in order: appear, close over 0.2 with bounceIn, then fade 1 to 0 over 0.2, whose
        // ActionCallback fires at the end with the effect listener, the sprite and index 1.
        sprite.registerEntityModifier(new SequenceModifier(null, null, new Modifier[]{
                upperAppear, 
                new MoveAction(BattleParameter.scaleValue(0.2f, false), upperPath, EasingFunction.bounceIn()), 
                new AlphaModifier(BattleParameter.scaleValue(0.2f, false), 1.0f, 0.0f, new ActionCallback(this, effect, sprite, 1), EasingFunction.sineIn(), 0)
        }));
        // The lower jaw's appear uses EffectStepListener, so only the upper jaw's appear step
        // receives the effect listener.
        final ParallelModifier lowerAppear = new ParallelModifier(new EffectStepListener(sprite2, 2), new Modifier[]{
                new ScaleModifier(BattleParameter.scaleValue(0.5f, false), 0.0f, 2.0f, 0.0f, 2.0f, null, EasingFunction.bounceOut(), 1), 
                new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 1.0f, null, EasingFunction.sineOut(), 0)
        });
        final MovePath lowerPath = new MovePath(2);
        lowerPath.addPoint(sprite2.x, sprite2.y);
        lowerPath.addPoint(sprite2.x, sprite2.y - sprite2.getHeight() * 0.4f);
        // The lower jaw ends with MultiActionCallback(17, ...) rather than ActionCallback;
        // playCrystalNormal passes 20 at the same spot.
        sprite2.registerEntityModifier(new SequenceModifier(null, null, new Modifier[]{
                lowerAppear, 
                new MoveAction(BattleParameter.scaleValue(0.2f, false), lowerPath, EasingFunction.bounceIn()), 
                new AlphaModifier(BattleParameter.scaleValue(0.2f, false), 1.0f, 0.0f, new MultiActionCallback(17, this, sprite2), EasingFunction.sineIn(), 0)
        }));
    }

    /**
     * Open-then-snap bite with bursts: the jaws appear quickly, spread apart by 0.8 of their
     * height, hold, then snap past their start points, while two delays on eventData drive the
     * burst and the cleanup. There is no fade step, and both jaw sprites are handed to
     * BiteCleanupCallback instead; this.target, not a passed actor, goes to createEffect.
     */
    public void playBiteSequence(final float x, final float y, final EffectType effectType, final TextureRegion textureRegion, final float n3, final EventData eventData, final boolean b, final ActionListener actionListener) {
        // BITE02 is the sound type for the burst path; effectType is BITE_BLOOD or BITE_PEBBLE as
        // chosen by the caller.
        final ActionListener effect = this.createEffect(effectType, this.target, true, false, true, false, GameEffectType.BITE02, b, actionListener, true, true);
        final Sprite sprite = (Sprite) this.upperJawPool.obtain();
        sprite.setScale(2.0f);
        sprite.setColor(Color.a);
        sprite.setVisible(false);
        sprite.setPosition(x - sprite.getWidth() * 0.5f + 4.0f, y - sprite.getHeight() * 0.5f);
        if(!sprite.hasParent()) {
            eventData.attachChild(sprite);
        }
        ((ZOrderEntityGroup) eventData).bringToFront(sprite);
        final Sprite sprite2 = (Sprite) this.lowerJawPool.obtain();
        sprite2.setScale(2.0f);
        sprite2.setColor(Color.a);
        sprite2.setVisible(false);
        // The bursts below are computed from sprite2's position, so the lower jaw must be placed
        // before they are built.
        sprite2.setPosition(x - sprite2.getWidth() * 0.5f, y + sprite2.getHeight() * 0.5f);
        if(!sprite2.hasParent()) {
            eventData.attachChild(sprite2);
        }
        ((ZOrderEntityGroup) eventData).bringToFront(sprite2);
        // bursts on both sides of the lower jaw
        final ActionSprite leftBurst = new ActionSprite(new PointShape(sprite2.x - 20.0f, sprite2.y - sprite2.getHeight() * 0.4f), 50.0f, 50.0f, 150, textureRegion, GameHelper.instance.engine.p);
        // Both bursts sit at sprite2.y minus 0.4 of its height, which is where lowerBite ends, the
        // right one at the jaw's right edge and the left one 20 px left of its left edge; they are
        // only built here and handed to the two delayed callbacks.
        final ActionSprite rightBurst = new ActionSprite(new PointShape(sprite2.x + sprite2.getWidth(), sprite2.y - sprite2.getHeight() * 0.4f), 50.0f, 50.0f, 150, textureRegion, GameHelper.instance.engine.p);
        // Faster appear than the close-and-fade bite: scale over 0.25 with bounceIn and alpha over
        // 0.15, unscaled.
        final ParallelModifier upperAppear = new ParallelModifier(new EffectStepListener(sprite, 0), new Modifier[]{
                new ScaleModifier(BattleParameter.scaleValue(0.25f, false), 0.0f, 2.0f, 0.0f, 2.0f, null, EasingFunction.bounceIn(), 1), 
                new AlphaModifier(BattleParameter.scaleValue(0.15f, false), 0.0f, 1.0f, null, EasingFunction.sineOut(), 0)
        });
        // upperRise lifts the jaw 0.8 of its height and upperBite drives it from there to 0.4
        // below its start, a travel of 1.2 heights; for a 20 px jaw at y = 50 that is 50 to 34,
        // then 34 to 58.
        final MovePath upperRise = new MovePath(2);
        upperRise.addPoint(sprite.x, sprite.y);
        upperRise.addPoint(sprite.x, sprite.y - sprite.getHeight() * 0.8f);
        final MovePath upperBite = new MovePath(2);
        upperBite.addPoint(sprite.x, sprite.y - sprite.getHeight() * 0.8f);
        upperBite.addPoint(sprite.x, sprite.y + sprite.getHeight() * 0.4f);
        // Rise over 0.3 with bounceOut, hold 0.2, then snap over 0.15 with bounceIn; no callback
        // is attached to this sequence.
        sprite.registerEntityModifier(new SequenceModifier(null, null, new Modifier[]{
                upperAppear, 
                new MoveAction(BattleParameter.scaleValue(0.3f, false), upperRise, EasingFunction.bounceOut()), 
                new DelayModifier(BattleParameter.scaleValue(0.2f, false)), 
                new MoveAction(BattleParameter.scaleValue(0.15f, false), upperBite, EasingFunction.bounceIn())
        }));
        // Step indices 0 and 1 here pair with 3 and 4 in playCrystalBiteSequence.
        final ParallelModifier lowerAppear = new ParallelModifier(new EffectStepListener(sprite2, 1), new Modifier[]{
                new ScaleModifier(BattleParameter.scaleValue(0.25f, false), 0.0f, 2.0f, 0.0f, 2.0f, null, EasingFunction.bounceIn(), 1), 
                new AlphaModifier(BattleParameter.scaleValue(0.15f, false), 0.0f, 1.0f, null, EasingFunction.sineOut(), 0)
        });
        // Mirror of the upper paths: down 0.8 of the height, then up to 0.4 above the start, so
        // the two jaws cross the anchor from opposite sides.
        final MovePath lowerDrop = new MovePath(2);
        lowerDrop.addPoint(sprite2.x, sprite2.y);
        lowerDrop.addPoint(sprite2.x, sprite2.y + sprite2.getHeight() * 0.8f);
        final MovePath lowerBite = new MovePath(2);
        lowerBite.addPoint(sprite2.x, sprite2.y + sprite2.getHeight() * 0.8f);
        lowerBite.addPoint(sprite2.x, sprite2.y - sprite2.getHeight() * 0.4f);
        sprite2.registerEntityModifier(new SequenceModifier(null, null, new Modifier[]{
                lowerAppear, 
                new MoveAction(BattleParameter.scaleValue(0.3f, false), lowerDrop, EasingFunction.bounceOut()), 
                new DelayModifier(BattleParameter.scaleValue(0.2f, false)), 
                new MoveAction(BattleParameter.scaleValue(0.15f, false), lowerBite, EasingFunction.bounceIn())
        }));
        // Before scaling, the jaw sequence adds up to 0.25 + 0.3 + 0.2 + 0.15 = 0.9, taking the
        // appear step at its longer part, so the 0.8 delay fires during the final snap and the 1.5
        // cleanup comes after it; both delays start now, alongside the jaw sequences.
        eventData.registerEntityModifier(new DelayModifier(BattleParameter.scaleValue(0.8f, false), new BiteDamageCallback(leftBurst, n3, eventData, rightBurst, effect, 0)));
        eventData.registerEntityModifier(new DelayModifier(BattleParameter.scaleValue(1.5f, false), new BiteCleanupCallback(this, sprite, sprite2, effect, leftBurst, rightBurst, 0)));
    }

    /**
     * Same close-and-fade as playBiteNormal with the crystal effect type and the crystal jaw
     * images; only the listener and callback indices differ, 2, 5, 2 and 20 against 0, 2, 1 and
     * 17.
     */
    public void playCrystalNormal(final float x, final float y, final BattleActor battleActor, final ActionListener actionListener, final EventData eventData, final boolean b) {
        final ActionListener effect = this.createEffect(EffectType.CRYSTAL_FANG_NORMAL, battleActor, true, false, true, false, GameEffectType.BITE01, b, actionListener, true, true);
        // Needs setupScene to have run for this instance, since upperJawPool is otherwise null.
        final Sprite sprite = (Sprite) this.upperJawPool.obtain();
        sprite.setScale(2.0f);
        sprite.setColor(Color.a);
        sprite.setVisible(false);
        sprite.setPosition(x - sprite.getWidth() * 0.5f + 4.0f, y - sprite.getHeight() * 0.5f);
        if(!sprite.hasParent()) {
            eventData.attachChild(sprite);
        }
        ((ZOrderEntityGroup) eventData).bringToFront(sprite);
        final Sprite sprite2 = (Sprite) this.lowerJawPool.obtain();
        sprite2.setScale(2.0f);
        sprite2.setColor(Color.a);
        sprite2.setVisible(false);
        sprite2.setPosition(x - sprite2.getWidth() * 0.5f, y + sprite2.getHeight() * 0.5f);
        if(!sprite2.hasParent()) {
            eventData.attachChild(sprite2);
        }
        ((ZOrderEntityGroup) eventData).bringToFront(sprite2);
        // Index 2 here where playBiteNormal passes 0; the appear timings and easings are
        // identical.
        final ParallelModifier upperAppear = new ParallelModifier(new BiteAppearListener(sprite, effect, 2), new Modifier[]{
                new ScaleModifier(BattleParameter.scaleValue(0.5f, false), 0.0f, 2.0f, 0.0f, 2.0f, null, EasingFunction.bounceOut(), 1), 
                new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 1.0f, null, EasingFunction.sineOut(), 0)
        });
        final MovePath upperPath = new MovePath(2);
        upperPath.addPoint(sprite.x, sprite.y);
        upperPath.addPoint(sprite.x, sprite.y + sprite.getHeight() * 0.4f);
        // Same appear, 0.4-height close and 0.2 fade as the plain bite, with ActionCallback
        // getting index 2.
        sprite.registerEntityModifier(new SequenceModifier(null, null, new Modifier[]{
                upperAppear, 
                new MoveAction(BattleParameter.scaleValue(0.2f, false), upperPath, EasingFunction.bounceIn()), 
                new AlphaModifier(BattleParameter.scaleValue(0.2f, false), 1.0f, 0.0f, new ActionCallback(this, effect, sprite, 2), EasingFunction.sineIn(), 0)
        }));
        final ParallelModifier lowerAppear = new ParallelModifier(new EffectStepListener(sprite2, 5), new Modifier[]{
                new ScaleModifier(BattleParameter.scaleValue(0.5f, false), 0.0f, 2.0f, 0.0f, 2.0f, null, EasingFunction.bounceOut(), 1), 
                new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 1.0f, null, EasingFunction.sineOut(), 0)
        });
        final MovePath lowerPath = new MovePath(2);
        lowerPath.addPoint(sprite2.x, sprite2.y);
        lowerPath.addPoint(sprite2.x, sprite2.y - sprite2.getHeight() * 0.4f);
        // The fade ends in MultiActionCallback with 20, against 17 in the plain bite.
        sprite2.registerEntityModifier(new SequenceModifier(null, null, new Modifier[]{
                lowerAppear, 
                new MoveAction(BattleParameter.scaleValue(0.2f, false), lowerPath, EasingFunction.bounceIn()), 
                new AlphaModifier(BattleParameter.scaleValue(0.2f, false), 1.0f, 0.0f, new MultiActionCallback(20, this, sprite2), EasingFunction.sineIn(), 0)
        }));
    }

    /**
     * Crystal counterpart of playBiteSequence with the same geometry and timing; its
     * EffectStepListener indices are 3 and 4, and both delayed callbacks get 1 instead of 0.
     */
    public void playCrystalBiteSequence(final float x, final float y, final EffectType effectType, final TextureRegion textureRegion, final float n3, final EventData eventData, final boolean b, final ActionListener actionListener) {
        final ActionListener effect = this.createEffect(effectType, this.target, true, false, true, false, GameEffectType.BITE02, b, actionListener, true, true);
        final Sprite sprite = (Sprite) this.upperJawPool.obtain();
        sprite.setScale(2.0f);
        sprite.setColor(Color.a);
        sprite.setVisible(false);
        sprite.setPosition(x - sprite.getWidth() * 0.5f + 4.0f, y - sprite.getHeight() * 0.5f);
        if(!sprite.hasParent()) {
            eventData.attachChild(sprite);
        }
        ((ZOrderEntityGroup) eventData).bringToFront(sprite);
        final Sprite sprite2 = (Sprite) this.lowerJawPool.obtain();
        sprite2.setScale(2.0f);
        sprite2.setColor(Color.a);
        sprite2.setVisible(false);
        sprite2.setPosition(x - sprite2.getWidth() * 0.5f, y + sprite2.getHeight() * 0.5f);
        if(!sprite2.hasParent()) {
            eventData.attachChild(sprite2);
        }
        ((ZOrderEntityGroup) eventData).bringToFront(sprite2);
        // bursts on both sides of the lower jaw
        final ActionSprite leftBurst = new ActionSprite(new PointShape(sprite2.x - 20.0f, sprite2.y - sprite2.getHeight() * 0.4f), 50.0f, 50.0f, 150, textureRegion, GameHelper.instance.engine.p);
        // Burst origins follow the same rule as in playBiteSequence: at the lower jaw's final
        // height, flanking it on both sides.
        final ActionSprite rightBurst = new ActionSprite(new PointShape(sprite2.x + sprite2.getWidth(), sprite2.y - sprite2.getHeight() * 0.4f), 50.0f, 50.0f, 150, textureRegion, GameHelper.instance.engine.p);
        final ParallelModifier upperAppear = new ParallelModifier(new EffectStepListener(sprite, 3), new Modifier[]{
                new ScaleModifier(BattleParameter.scaleValue(0.25f, false), 0.0f, 2.0f, 0.0f, 2.0f, null, EasingFunction.bounceIn(), 1), 
                new AlphaModifier(BattleParameter.scaleValue(0.15f, false), 0.0f, 1.0f, null, EasingFunction.sineOut(), 0)
        });
        // Same 0.8-height rise and 1.2-height snap as the plain burst bite, with the lower jaw
        // mirroring it below.
        final MovePath upperRise = new MovePath(2);
        upperRise.addPoint(sprite.x, sprite.y);
        upperRise.addPoint(sprite.x, sprite.y - sprite.getHeight() * 0.8f);
        final MovePath upperBite = new MovePath(2);
        upperBite.addPoint(sprite.x, sprite.y - sprite.getHeight() * 0.8f);
        upperBite.addPoint(sprite.x, sprite.y + sprite.getHeight() * 0.4f);
        sprite.registerEntityModifier(new SequenceModifier(null, null, new Modifier[]{
                upperAppear, 
                new MoveAction(BattleParameter.scaleValue(0.3f, false), upperRise, EasingFunction.bounceOut()), 
                new DelayModifier(BattleParameter.scaleValue(0.2f, false)), 
                new MoveAction(BattleParameter.scaleValue(0.15f, false), upperBite, EasingFunction.bounceIn())
        }));
        final ParallelModifier lowerAppear = new ParallelModifier(new EffectStepListener(sprite2, 4), new Modifier[]{
                new ScaleModifier(BattleParameter.scaleValue(0.25f, false), 0.0f, 2.0f, 0.0f, 2.0f, null, EasingFunction.bounceIn(), 1), 
                new AlphaModifier(BattleParameter.scaleValue(0.15f, false), 0.0f, 1.0f, null, EasingFunction.sineOut(), 0)
        });
        final MovePath lowerDrop = new MovePath(2);
        lowerDrop.addPoint(sprite2.x, sprite2.y);
        lowerDrop.addPoint(sprite2.x, sprite2.y + sprite2.getHeight() * 0.8f);
        final MovePath lowerBite = new MovePath(2);
        lowerBite.addPoint(sprite2.x, sprite2.y + sprite2.getHeight() * 0.8f);
        lowerBite.addPoint(sprite2.x, sprite2.y - sprite2.getHeight() * 0.4f);
        sprite2.registerEntityModifier(new SequenceModifier(null, null, new Modifier[]{
                lowerAppear, 
                new MoveAction(BattleParameter.scaleValue(0.3f, false), lowerDrop, EasingFunction.bounceOut()), 
                new DelayModifier(BattleParameter.scaleValue(0.2f, false)), 
                new MoveAction(BattleParameter.scaleValue(0.15f, false), lowerBite, EasingFunction.bounceIn())
        }));
        // As in playBiteSequence, the 0.8 mark falls inside the snap of the 0.9 jaw sequence
        // before scaling; the trailing argument is 1 here for both callbacks and 0 in the plain
        // path.
        eventData.registerEntityModifier(new DelayModifier(BattleParameter.scaleValue(0.8f, false), new BiteDamageCallback(leftBurst, n3, eventData, rightBurst, effect, 1)));
        eventData.registerEntityModifier(new DelayModifier(BattleParameter.scaleValue(1.5f, false), new BiteCleanupCallback(this, sprite, sprite2, effect, leftBurst, rightBurst, 1)));
    }
}
