/*
 * Acts as one shared callback object for many battle, book and map actions: each listener method
 * switches on kind, casts target to the type that code expects, then releases pooled sprites,
 * chains further modifiers, advances an effect queue or notifies a nested listener. Several
 * branches build new callbacks that wrap this same wrapper with another code, so one instance can
 * drive a multi-step chain; for example, kind 17 re-animates with an ActionDispatcher of code 13.
 * Start and completion share state through target: for kind 26, onStart raises the map's exit
 * request and onComplete clears it. update builds and shows the book scene.
 */
package app.battle.effect;

import timer.DrawAction;
import timer.TimedAction;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import app.actor.path.PathHolder;
import app.battle.control.BattleScene;
import app.book.BookLayer;
import app.book.BookScene;
import app.callbacks.SwitchCallback;
import app.dispatch2.MoveListener;
import app.event.util.EasingFunction;
import app.music.MusicTrack;
import app.text.Completable;
import app.text.GameHelper;
import app.ui.DraggableActor;
import factory.TextureAtlasFactory;
import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.book.BookParameter;
import com.torrono.beyondcode.brinolin.book.booktype.BookType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.TransitionCallback;
import com.torrono.beyondcode.brinolin.event.DispatchCallback;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.EventQuest00305;
import com.torrono.beyondcode.brinolin.stagedungeonmap.StageDungeonMapScene;

import entity.Entity;
import link.ChainLink;
import logging.ErrorLogger;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.ParallelModifier;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import scripting.CompletionCallback;
import scripting.SslProviderTask;
import sprite.AnimatedSprite;
import animation.AnimationListener;
import task.FadeTask;
import options.TextureOptions;
import graphics.SpriteFactory;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;

import javax.crypto.NoSuchPaddingException;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

public final class ActionWrapperB implements ActionListener, AnimationListener, MoveListener, CompletionCallback, DrawAction, Completable
{

// tries the preferred providers first, then falls back to the default one
@Override
public Object openCipherWithProviders()
    throws NoSuchAlgorithmException, NoSuchPaddingException
{
    // The target is read as an SslProviderTask here whatever the kind. Each provider is handed to
    // createDigest in list order, and the first call that returns without throwing gives the
    // result.
    SslProviderTask task = (SslProviderTask) target;
    String[] cipherNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
    // Only providers that Security actually has registered are collected. A name that getProvider
    // does not find is skipped, so the list can be empty.
    ArrayList availableProviders = new ArrayList();

    for (int i = 0; i < cipherNames.length; i++)
    {
        Provider provider = Security.getProvider(cipherNames[i]);
        if (provider != null)
        {
            availableProviders.add(provider);
        }
    }

    Exception lastException = null;
    int count = availableProviders.size();
    for (int i = 0; i < count; i++)
    {
        Provider provider = (Provider)availableProviders.get(i);
        try
        {
            return task.createDigest(provider);
        }
        catch (Exception ex)
        {
             // A provider's exception is caught and the loop moves on to the next provider; only
             // the first exception is kept.
             if (lastException == null)
                 lastException = ex;
        }
    }
    // Reached when the list is empty or every provider threw. This call passes null and sits
    // outside any try, so its exceptions go to the caller.
    return task.createDigest(null);
}

/**
 * Stores the code and object as given. Nothing ties them together, so a target of the wrong type
 * for the code fails with ClassCastException only when a callback casts it.
 */
public ActionWrapperB (Object targetObject, int kindType)
{
    kind   = kindType;
    target = targetObject;
}

// selects the behaviour of each callback method
public final int kind;

/**
 * Cast to a kind-specific type in each callback. For some codes it is itself a wrapper (ChainLink,
 * SwitchCallback, CallbackDispatcher, PathHolder) that is unwrapped further.
 */
public final Object target;

@Override
public void onAnimationLoopFinished (AnimatedSprite sprite, int frame, int frameCount)
{
    // No code has a branch, so loop completion is ignored for every kind.
    switch (kind)
    {
    }
}

@Override
public void onAnimationFrameChanged (AnimatedSprite sprite, int loopCount, int maxLoopCount)
{
    switch (kind)
    {
    // These codes do nothing on a frame change.
    case 1:
    case 2:
    case 3:
    case 4:
    case 7:
    case 8:
    case 10:
    case 14:
    case 15:
        return;

    case 16:
        {
            TransitionCallback irq = (TransitionCallback)target;
            // Only the transition with count 0 reports a start, and only when the second argument
            // is 1. For example, count 0 with 1 calls onStart, while count 2, or a value of 0,
            // does nothing.
            if (irq.count == 0 && loopCount == 1)
            {
                ActionListener nextCallback = irq.callback;
                if (nextCallback != null)
                {
                    nextCallback.onStart();
                }
            }
        }
        break;
    default:
        break;
    }
}

@Override
public void onTimePassed(TimedAction event)
{
    // Ignores kind. The target is always a DraggableActor, and its stored dropX and dropY go to
    // its drop handler when the timer fires.
    DraggableActor dragView = (DraggableActor)target;
    dragView.dropHandler.handleDrop(dragView.dropX, dragView.dropY);
}

@Override
public void onAnimationStarted (AnimatedSprite sprite, int frame)
{
    switch (kind)
    {
    case 1:
        return;

    case 2:
        {
            ActorEffectCallback handler = (ActorEffectCallback) target;
            // The exclamation sound plays only if this callback asks for it.
            if (handler.playSound)
                CommonAssets.getEffect(CommonAssets.CommonEffectType.EXCLAMATION).play();
        }
        break;
    case 3:
        {
            VisibilityCallback detail = (VisibilityCallback) target;
            // Start is reported only by the callback with count 0, while the finish branch reports
            // completion only for count 1. A set of these callbacks therefore yields one start and
            // one completion.
            if (detail.count == 0)
            {
                ActionListener targetTCB = detail.listener;
                if (targetTCB != null)
                {
                    targetTCB.onStart();
                }
            }
        }
        break;
    default:
        break;
    }
}

@Override
public void onComplete ()
{
    switch (kind)
    {
    case 6:
        {
            DelayedEffectCallback activeEffect = (DelayedEffectCallback)target;
            // The global battle-active flag is cleared only when this effect's own battle info is
            // no longer active. An effect that is still active leaves the flag untouched.
            if (!activeEffect.trigger.battleInfo.active)
            {
                BattleEffect.setBattleActive(false);
            }
        }
        break;

    case 5:
        {
            PoundEffectCallback activeRef = (PoundEffectCallback)target;
            if (!((BattleEffects) activeRef.source).battleInfo.active)
            {
                BattleEffect.setBattleActive(false);
            }
        }
        break;
    // Same check as kind 5, reached through the same source field.
    case 21:
        {
            PoundEffectCallback activeSourceRef = (PoundEffectCallback)target;
            if (!((BattleEffects) activeSourceRef.source).battleInfo.active)
            {
                BattleEffect.setBattleActive(false);
            }
        }
        break;

    case 9:
    case 11:
        {
            ActorEffectCallback mListen = (ActorEffectCallback)target;
            // The nested target must be a MusicTrack. After its completion handler runs, the
            // volume is set to 1.2.
            MusicTrack musicChange = (MusicTrack)mListen.target;
            musicChange.handleCompletion();
            musicChange.setVolume(1.2f);
        }
        break;
    case 12:
        {
            BattleEffectQueue queue = (BattleEffectQueue) ((PathHolder)target).queue;
            // With no current effect nothing is dispatched; otherwise the effect's enabled flag is
            // passed back to the queue.
            if (queue.currentEffect != null)
                queue.dispatchEffect(queue.currentEffect.enabled);
        }
        break;
    case 23:
        {
            CallbackDispatcher heldDrag = (CallbackDispatcher)target;

            ThrowEffectCallback tEntry = (ThrowEffectCallback)heldDrag.target;
            // The finish listener runs before the view is released to the pool.
            ActionListener nextCallback = tEntry.onFinish;
            if (nextCallback != null)
            {
                nextCallback.onComplete();
            }

            // return the thrown view to its pool
            tEntry.context.node.release(tEntry.view);
        }
        break;
    case 13:
        {
            BattleEffectQueue watched = (BattleEffectQueue)target;
            // A completion is ignored while the current effect is active. Once it is inactive, its
            // listener is told first and only then does advanceQueue(false) move on.
            if (!watched.currentEffect.active)
            {
                ActionListener nextCallback = watched.currentEffect.callback;
                if (nextCallback != null)
                {
                    nextCallback.onComplete();
                }
                watched.advanceQueue(false);
            }
        }
        break;
    case 25:
        {
            EventQuest00305 active = (EventQuest00305) target;
            active.advanceEvent(null);
        }
        break;
    case 0:
        {
            // Unwraps ChainLink, then DispatchCallback, to reach the PortalEffect that holds the
            // idle effect.
            PortalEffect loop = (PortalEffect)((DispatchCallback)((ChainLink)target).target).target;

            BattleEffects ps = (BattleEffects) loop.idleEffect;
            // The spawn point is 20 left of the base and 2.5 layout heights plus 20 above it; for
            // example, baseX 100, baseY 200 and height 16 give (80, 140). The DispatchCallback
            // passes on this same wrapper with code 27.
            ps.spawnProjectile(ps.battleInfo.maxFrames, 0.3f,
                loop.baseSprite, loop.baseX - 20, loop.baseY - (ps.layout.getHeight() * 2.5f) - 20,
                new DispatchCallback(this, 27));
        }
        break;
    case 26:
        {
            StageDungeonMapScene activeStage = (StageDungeonMapScene) target;
            // Clears the exit request that onStart's default branch raises for this code.
            activeStage.setExitRequested(false);
        }
        break;
    // Code 19 acts only in onStart.
    case 19:
        break;
    case 22:
        {
            MoveCallback callback = (MoveCallback)target;
            // Passes completion straight to the inner listener.
            callback.callback.onComplete();
        }
        break;
    default:
        ((BookLayer) target).finishTransition();
        break;
    }
}

@Override
public void onStart ()
{
    switch (kind)
    {
    case 19:
        {
            ChainedEffectListener lFrame = (ChainedEffectListener)target;
            // The source's maxFrames is passed as the second argument of applyToTargets. Targets
            // are applied before the battle is ended.
            int casterIndex = ((BattleEffects)lFrame.battleContext).battleInfo.maxFrames;
            BattleScene.instance.applyToTargets(null, casterIndex, true, true);
            BattleEffect.endBattle();
        }
        return;

    // These codes have no start action; they act on completion.
    case 12:
    case 11:
    case 9:
      break;

    case 0:
        {
            PortalEffect loop = (PortalEffect)((DispatchCallback)((ChainLink)target).target).target;
            // The cone sound plays only while the portal is active.
            if (loop.active)
                BattleEffect.playSound(BattleGameMusic.GameEffectType.ATK_CONE01);
        }
        return;

    // Codes 5, 6 and 21 differ only in how the source effect is reached. Each applies to targets
    // with that effect's maxFrames and then ends the battle.
    case 5:
        {
            PoundEffectCallback activeRef = (PoundEffectCallback)target;
            BattleScene.instance.applyToTargets(null, ((BattleEffects) activeRef.source).battleInfo.maxFrames, true, true);
            BattleEffect.endBattle();
        }
        return;

    case 6:
        {
            DelayedEffectCallback activeEffect = (DelayedEffectCallback)target;
            BattleScene.instance.applyToTargets(null, activeEffect.trigger.battleInfo.maxFrames, true, true);
            BattleEffect.endBattle();
        }
        return;

    case 21:
        {
            PoundEffectCallback activeSourceRef = (PoundEffectCallback)target;
            BattleScene.instance.applyToTargets(null, ((BattleEffects) activeSourceRef.source).battleInfo.maxFrames, true, true);
            BattleEffect.endBattle();
        }
        return;

    case 25:
        return;
    case 13:
        {
            BattleEffectQueue watched = (BattleEffectQueue)target;
            // The effect's own listener hears the start before the queue applies the effect to its
            // targets.
            ActionListener nextCallback = watched.currentEffect.callback;
            if (nextCallback != null)
            {
                nextCallback.onStart();
            }

            watched.applyEffectTargets();
        }
        return;

    case 23:
        {
            CallbackDispatcher drop = (CallbackDispatcher)target;

            // Uses the begin listener, the counterpart of the finish listener that onComplete uses
            // for this code.
            ActionListener nextCallback = ((ThrowEffectCallback)drop.target).onBegin;
            if (nextCallback != null)
            {
                nextCallback.onStart();
            }
        }
        return;
    case 22:
        return;

    default:
        ((StageDungeonMapScene) target).setExitRequested(true);
        return;
    }
}

@Override
public void onStep(int state)
{
    // Ignores kind. State 0 turns the party left and 1 turns it up; any other state leaves it as
    // it is.
    if (state == 0)
    {
        EventQuest00305.turnPartyActors(Direction.LEFT);
    }
    else if (state == 1)
    {
        EventQuest00305.turnPartyActors(Direction.UP);
    }
}

@Override
public void onAnimationFinished (AnimatedSprite animatedSprite)
{
    // Local copy of the field, read by every branch below.
    final Object target = this.target;

    switch (kind)
    {
    case 17:
        {
            BattleSpriteListener props = (BattleSpriteListener) target;
            final AnimatedSprite animSprite = props.sprite;
            // The sprite is hidden, moved by 10 on both axes (x 100, y 40 becomes 110, 50) and
            // animated again with a scaled 50 ms value. An ActionDispatcher with code 13 wrapping
            // this wrapper is that animation's listener.
            animSprite.setVisible(false);

            float offset = 10f;
            animSprite.setPosition(animSprite.x + offset, animSprite.y + offset);

            ActionDispatcher action = new ActionDispatcher(this, 13);
            animSprite.animate(BattleParameter.scaleLongValue(50L), 0, action);
            return;
        }
    case 1:
       {
           StepCallback step = (StepCallback) target;
           // Hides only the entry at the callback's index, so the index must lie within targets.
           step.targets[step.index].setVisible(false);
       }
       return;
    case 2:
       {
           // The sprite is hidden and returned to the actor's pool before the done listener is
           // told.
           ActorEffectCallback handler = (ActorEffectCallback)target;
           ((AnimatedSprite)handler.target).setVisible(false);
           ((BattleEffects)handler.actor).spritePool.release((AnimatedSprite)handler.target);
           ActionListener nextCallback = handler.doneListener;
           if (nextCallback != null)
           {
               nextCallback.onComplete();
           }
       }
       return;

    case 4:
       {
           ElementalEffectAction entry = (ElementalEffectAction)target;
           int ms = entry.mode;

           final Entity sprite = entry.sprite;
           sprite.setVisible(false);
           entry.owner.spritePool.release(sprite);
           ActionListener nextCallback = entry.callback;
           // Completion is reported only in mode 0, and mode 4 also removes the entry's effect
           // music. Other modes only hide and release the sprite.
           if (nextCallback != null && ms == 0)
           {
               nextCallback.onComplete();
           }

           if (ms == 4)
           {
               BattleEffect.removeEffectMusic(entry.music);
           }
       }
       return;

    case 10:
        {
            // Reaches the AttackCallback through SwitchCallback, ChainLink and ActionDispatcher.
            // Its sprite and bar both fade from 1 to 0 over the same scaled 0.75.
            ChainLink dispatched = (ChainLink) ((SwitchCallback)target).target;
            final Entity  sprite= ((AttackCallback)((ActionDispatcher)dispatched.target).target).sprite;
            float timeStealthDelay = BattleParameter.scaleValue(0.75f, false);
            AlphaModifier mod1 = new AlphaModifier(timeStealthDelay, 1.0f, 0.0f, 0);
            sprite.registerEntityModifier(mod1);

            final Entity  bar = ((AttackCallback)((ActionDispatcher)dispatched.target).target).bar;
            float timeStealthFade = BattleParameter.scaleValue(0.75f,  false);
            // Only the bar's fade carries the follow-up callback, so code 20 is triggered once and
            // not once per faded entity.
            SwitchCallback follow = new SwitchCallback(this, 20);
            AlphaModifier mod2 = new AlphaModifier(timeStealthFade, 1.0f, 0.0f, follow, 0);
            bar.registerEntityModifier(mod2);
        }
        return;

    case 3:
        {
            VisibilityCallback receiver = (VisibilityCallback)target;

            // Completion comes only from the callback with count 1, which pairs with the start
            // reported at count 0. Every callback still releases its own sprite.
            if (receiver.count == 1)
            {
                ActionListener nextCallback = receiver.listener;
                if (nextCallback != null)
                {
                    nextCallback.onComplete();
                }
            }

            ((BattleEffects)receiver.effectLauncher).spritePool.release(receiver.sprite);
        }
        return;

    case 15:
        {
            final SeedEffectCallback eseed = (SeedEffectCallback)target;
            final int watchToUnit = eseed.index;
            Entity sprite = eseed.units[watchToUnit];
           float timeStealthFade = BattleParameter.scaleValue(0.5f, false);

           // The unit at index fades from 1 to 0 over a scaled 0.5, and that fade carries the
           // follow-up with code 26.
           SwitchCallback follow = new SwitchCallback(this, 26);
           AlphaModifier reset   = new AlphaModifier(timeStealthFade, 1.0f, 0.0f, follow, 0);
           sprite.registerEntityModifier(reset);
        }
        return;

    case 14:
        final SpriteArrayCallback iExec = (SpriteArrayCallback)target;
        // Hides only; the sprite is not released to any pool.
        iExec.sprite.setVisible(false);
        return;

    case 20:
            {
                FadeTask task = (FadeTask)target;

                // The listener is told before the sprite goes back to the pool, the reverse of the
                // order in kind 2.
                ActionListener nextCallback = (ActionListener) task.listener;
                if (nextCallback != null)
                {
                    nextCallback.onComplete();
                }

                ((BattleEffects) task.holder).spritePool.release((AnimatedSprite) task.sprite);
            }
            return;

    case 16:
            {
                TransitionCallback irq = (TransitionCallback)target;
                final AnimatedSprite[] sprites = (AnimatedSprite[])irq.data;
                // Takes the sprite at the transition's count, so count must lie within the array.
                final AnimatedSprite sprite = sprites[irq.count];

                SwitchCallback follow = new SwitchCallback(this, 28);
                float duration = BattleParameter.scaleValue(0.8f,  false);
                float startDelay = BattleParameter.scaleValue(0.8f, false);
                AlphaModifier alfa = new AlphaModifier(duration, 0.7f, 0.0f, 0);
                EasingFunction easingFunction = EasingFunction.sineOut();
                // Alpha drops from 0.7 to 0 while scale grows from 2 to 5 on both axes with
                // sine-out easing. Both run in one parallel group whose listener is the follow-up
                // with code 28.
                ScaleModifier addend = new ScaleModifier(startDelay, 2.0f, 5.0f, 2.0f, 5.0f, null, easingFunction, 1);
                ParallelModifier cascade = new ParallelModifier(follow, new Modifier[] {alfa, addend});
                sprite.registerEntityModifier(cascade);
            }
            return;
    case 7:
       {
           SpriteFadeCallback cast = (SpriteFadeCallback)target;
           // Codes 7 and 8 differ only in the pool that gets the sprite: the main pool here, the
           // lower pool for 8.
           cast.owner.spritePool.release(cast.sprite);
       }
       return;
    case 8:
       {
           SpriteFadeCallback fade = (SpriteFadeCallback)target;
           fade.owner.lowerSpritePool.release(fade.sprite);
       }
       return;

    case 18:
        {
            MultiStrikeEffectAction entry = (MultiStrikeEffectAction)target;
            final float leftTo  = entry.endY;
            final float leftFrom= entry.startY;
            final float topTo   = entry.startX;

            final AnimatedSprite sprite = entry.sprite;
            // Removes the arrow sound only when this strike played it.
            if (entry.playSound)
                BattleEffect.removeEffectMusic(BattleGameMusic.GameEffectType.SPIRIT_ARROW);

            // Loops frames 7 to 10 with Integer.MAX_VALUE as the loop count. The rotation below is
            // atan2 of (endY - startY) over (targetX - startX) in degrees, so a rise of 50 over a
            // run of 50 gives 45.
            sprite.animate(BattleParameter.scaleLongValue(100L), new int[] {7,8,9,10}, Integer.MAX_VALUE, null);

            // point the sprite along its flight direction
            sprite.setRotation((float) Math.toDegrees(Math.atan2((double) (leftTo - leftFrom), (double) (entry.targetX - topTo))));

            CallbackDispatcher stepLaunch = new CallbackDispatcher(this,2);

            float timeStealthDelay = BattleParameter.scaleValue(0.75f, false);
            DelayModifier delayFadeMod = new DelayModifier(timeStealthDelay);
            float timeStealthFade = BattleParameter.scaleValue(0.15f,  false);
            AlphaModifier fadeinOpening = new AlphaModifier(timeStealthFade, 0.8f, 0.0f, 0);
            // Alpha holds for a scaled 0.75, then drops from 0.8 to 0 over a scaled 0.15. In
            // unscaled terms that is 0.9 in total against 0.8 for the move.
            SequenceModifier pairedMand = new SequenceModifier(null, null, new Modifier[] {delayFadeMod, fadeinOpening});

            float duration = BattleParameter.scaleValue(0.8f, false);
            // The path goes straight from (startX, startY) to (endX, endY) with sine-in easing.
            // The CallbackDispatcher with code 2 is the listener of the whole parallel group.
            MovePath dMvPath = new MovePath(2);
            dMvPath.addPoint(topTo, leftFrom);
            dMvPath.addPoint(entry.endX, leftTo);
            EasingFunction sineIn = EasingFunction.sineIn();
            MoveAction primary = new MoveAction(duration, dMvPath, sineIn);
            ParallelModifier proximityWave = new ParallelModifier(stepLaunch, new Modifier[] {pairedMand, primary});
            sprite.registerEntityModifier(proximityWave);
        }
        return;
    default:
        ((StatusEffectAnimator) target).playStatusLoop();
        break;
    }
}

@Override
public void update ()
{
    // Stops all common sounds before the book is built.
    CommonAssets.stopAll();

    final BookScene scene = BookScene.instance;
    final GameHelper helper = GameHelper.instance;
    final Engine engine = helper.engine;
    final DungeonActivity activity = helper.activity;
    int texWidth = 450;
    int texHeight = 265;

    // One 450 by 265 atlas holds both page textures, the left at (0, 0) and the right at (0, 240).
    // It is loaded only after both regions have been added.
    scene.pageBorder = TextureAtlasFactory.createAtlas(
            engine, texWidth, texHeight, TextureOptions.DEFAULT_OPTIONS);

    // load left and right pages
    scene.leftTexture = SpriteFactory.loadTexture(
            scene.pageBorder, activity, "book/base.png", 0, 0);
    scene.rightTexture = SpriteFactory.loadTexture(
            scene.pageBorder, activity, "book/base2.png", 0, 240);

    scene.pageBorder.load();

    // page turn animation
    scene.overlay = TextureAtlasFactory.createTextureAtlasBuilder(
            engine, 108, 45, TextureOptions.REPEAT_OPTIONS);

    // The page-turn image is split into a 3 by 1 grid of tiles inside the 108 by 45 repeating
    // atlas.
    scene.pageRegion = SpriteFactory.loadTextureRegion(
            scene.overlay, activity, "book/pageturn.png", 3, 1);
    try
    {
        scene.overlay.addFrame(new BlackPawnTextureAtlasBuilder(0));
        scene.overlay.build();
    }
    catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
    {
        // A build failure is only logged. The method goes on to set up the panel and show the
        // scene.
        ErrorLogger.log(e);
    }

    // The panel depends on the current book type and is attached only when one is returned.
    scene.informationPanel = BookType.getBookAbstract(BookParameter.instance.bookType);
    if (scene.informationPanel != null)
    {
        scene.informationPanel.attachTo(engine, activity);
    }
    // The root is set before show is called.
    BookScene.instance.root = BookLayer.instance;
    BookScene.instance.show();
}

}
