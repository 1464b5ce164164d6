/*
 * Routes callbacks from animations, modifiers, tasks and scripted steps to many unrelated targets,
 * choosing the behaviour by the integer kind fixed at construction. Each listener method switches
 * on kind, casts target to the type that kind expects, and then either forwards start or
 * completion to a nested listener, returns finished sprites to their pools, toggles lock, busy or
 * input flags, or starts new modifiers. Those new modifiers finish into fresh callbacks that wrap
 * this dispatcher with another kind, so one effect runs as a chain of dispatchers. A kind paired
 * with the wrong target type only fails, with ClassCastException, when its callback fires.
 */
package app.battle.effect;

import app.action.ActionHandler;
import app.battle.control.BattleScene;
import app.battle.control.TaskRunnable;
import app.callbacks.SwitchCallback;
import app.dispatch2.MoveListener;
import app.event.util.EasingFunction;
import app.galsatro.GalsaTroResultHandler;
import app.scene.fightermarket.FighterMarketQuest5Stage;
import game.GameContext;
import app.text.Completable;
import app.text.GameHelper;
import app.tutorial.TutorialScene;
import factory.TextureAtlasFactory;
import billing.DispatchCallback;
import billing.MultiCallback;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.ChainedCompletion;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.dratatia.flippuzzlegame.GalsaTroGameAssets;
import com.torrono.beyondcode.brinolin.dratatia.liquidpuzzlegame.LiquidPuzzleGameAssets;
import com.torrono.beyondcode.brinolin.dratatia.sequencepuzzlegame.AlvaNiaGameAssets;
import com.torrono.beyondcode.brinolin.dratatia.dratatia.EventSH01;
import com.torrono.beyondcode.brinolin.dratatia.dratatia.DrataTiaAssets;
import com.torrono.beyondcode.brinolin.stage.s18_market.EventQuest00310;
import com.torrono.beyondcode.brinolin.stage.s18_market.MarketStageAssets;
import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.Event4403;
import com.torrono.beyondcode.brinolin.stagedungeonmap.StageDungeonMapScene;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import stagemap.StageMapSceneHolder;
import entity.Entity;
import graphics.SpriteFactory;
import app.dispatch.LiquidPuzzleCallback;
import minigame.MiniGameController;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.ParallelModifier;
import modifier.ScaleEffect;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import scripting.ProviderSource;
import scripting.SslProviderTask;
import sprite.AnimatedSprite;
import animation.AnimationListener;
import sprite.AnimatedSprite;
import task.FadeTask;
import options.TextureOptions;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;

/**
 * Implementing every listener interface lets one instance go wherever any of them is expected;
 * since target and kind are final, what an instance does never changes after construction.
 */
public final class ActionDispatcher implements ActionListener, AnimationListener, Completable, ProviderSource, MoveListener {
    // kind selects which of the shared callback behaviours applies to target
    public final Object target;
    /**
     * Kinds matched by no case fall to each method's default branch, and that branch differs per
     * method, so a kind that means nothing in one method may still act in another.
     */
    public final int kind;

    /**
     * Nothing is checked here; a target whose type does not fit the kind fails only when a
     * callback for that kind runs.
     */
    public ActionDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void runStepA(AnimatedSprite aniSprite, int step, int data) {
    }

    private final void runStepB(AnimatedSprite aniSprite, int step, int data) {
    }

    private final void runStepC(AnimatedSprite aniSprite, int step, int data) {
    }

    private final void runStepD(AnimatedSprite aniSprite, int step, int data) {
    }

    private final void runStepE(AnimatedSprite aniSprite, int step) {
    }

    private final void runStepF(AnimatedSprite aniSprite, int step) {
    }

    private final void runStepG(AnimatedSprite aniSprite, int step) {
    }

    private final void runStepH(AnimatedSprite aniSprite, int step) {
    }

    private final void runStepI(AnimatedSprite aniSprite, int step) {
    }

    private final void runStepJ(AnimatedSprite aniSprite, int step) {
    }

    private final void runStepK(AnimatedSprite aniSprite, int step) {
    }

    private final void runStepL(AnimatedSprite aniSprite, int step) {
    }

    private final void runStepM(AnimatedSprite aniSprite, int step) {
    }

    private final void runStepN(AnimatedSprite aniSprite, int step) {
    }

    private final void runStepO() {
    }

    private final void runStepP() {
    }

    private final void runStepQ() {
    }

    private final void runStepR() {
    }

    private final void runStepS() {
    }

    private final void runStepT() {
    }

    private final void runStepU() {
    }

    private final void runStepV() {
    }

    private final void applyStepB(AnimatedSprite aniSprite) {
    }

    private final void applyStepC(AnimatedSprite aniSprite, int step, int data) {
    }

    private final void applyStepD(AnimatedSprite aniSprite, int step, int data) {
    }

    private final void applyStepE(AnimatedSprite aniSprite, int step, int data) {
    }

    private final void applyStepF(AnimatedSprite aniSprite, int step, int data) {
    }

    private final void applyStepG(AnimatedSprite aniSprite, int step, int data) {
    }

    private final void applyStepH(AnimatedSprite aniSprite, int step, int data) {
    }

    private final void applyStepK(AnimatedSprite aniSprite, int step, int data) {
    }

    private final void applyStepL(AnimatedSprite aniSprite, int step, int data) {
    }

    private final void applyStepM(AnimatedSprite aniSprite, int step, int data) {
    }

    private final void applyStepN(AnimatedSprite aniSprite, int step, int data) {
    }

    private final void applyStepP(AnimatedSprite aniSprite, int step, int data) {
    }

    private final void applyStepQ(AnimatedSprite aniSprite, int step, int data) {
    }

    private final void applyStepU(AnimatedSprite aniSprite, int step, int data) {
    }

    private final void applyStepV(AnimatedSprite aniSprite, int step, int data) {
    }

    private final void applyStepW(AnimatedSprite aniSprite, int step, int data) {
    }

    private final void applyStepX(AnimatedSprite aniSprite, int step, int data) {
    }

    private final void applyStepY(AnimatedSprite aniSprite, int step, int data) {
    }

    private final void applyStepZ(AnimatedSprite aniSprite, int step, int data) {
    }

    /**
     * Asks target, as an SslProviderTask, to build something for each installed provider in
     * preference order and returns the first result that does not throw.
     */
    @Override
    public Object getSecureProvider() throws GeneralSecurityException {
        // The array order is the preference order; the loop below reads exactly these three
        // entries.
        final String[] array = { "GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt" };
        final ArrayList<Provider> list = new ArrayList<Provider>();
        for (int i = 0; i < 3; ++i) {
            // Security.getProvider returns null for a name that is not installed, so absent
            // providers are skipped rather than tried.
            final Provider provider = Security.getProvider(array[i]);
            if (provider != null) {
                list.add(provider);
            }
        }
        // Only the first failure is kept, so the thrown exception points at the most preferred
        // provider that failed.
        Exception ex = null;
        for (final Provider provider2 : list) {
            try {
                return ((SslProviderTask)this.target).createFor(provider2);
            }
            catch (Exception e) {
                if (ex == null) {
                    ex = e;
                }
                continue;
            }
        }
        // Reached when no listed provider is installed, with a null cause, or when every createFor
        // threw; for example, if only "Conscrypt" is present and its call fails, that failure
        // becomes the cause.
        throw new GeneralSecurityException("No good Provider found.", ex);
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
        // Only kind 7 reacts to frame changes.
        switch (this.kind) {
            case 7: {
                // Completes the sequence callback when the animation leaves frame 4, and only for
                // the element whose index is 5, so the listener fires once per sequence rather
                // than once per element.
                if (oldFrameIndex == 4) {
                    final SequenceCallback sequenceCallback = (SequenceCallback)this.target;
                    if (sequenceCallback.index == 5) {
                        final ActionListener callback = sequenceCallback.callback;
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int stageIndex, int n3) {
        // The default branch drives FighterMarketQuest5Stage and then falls through to the listed
        // kinds, which only break; kinds 1-3, 5-10, 13 and 14 therefore do nothing.
        switch (this.kind) {
            default: {
                final FighterMarketQuest5Stage fighterMarketQuest5Stage = (FighterMarketQuest5Stage)this.target;
                final boolean active = fighterMarketQuest5Stage.active;
                // The incoming stageIndex argument is overwritten below, so only the stage's own
                // counter matters.
                final int stageIndex2 = fighterMarketQuest5Stage.stageIndex;
                // Steps the counter up while active and down otherwise, giving a back-and-forth
                // sweep.
                if (active) {
                    stageIndex = stageIndex2 + 1;
                    fighterMarketQuest5Stage.stageIndex = stageIndex;
                }
                else {
                    stageIndex = stageIndex2 - 1;
                    fighterMarketQuest5Stage.stageIndex = stageIndex;
                }
                // The direction flips only after the counter passes 6 or -6, so it swings between
                // 7 and -7; for example 6 becomes 7, active turns false, and the next loops go 6,
                // 5 and onward.
                if (stageIndex > 6) {
                    fighterMarketQuest5Stage.active = false;
                }
                else if (stageIndex < -6) {
                    fighterMarketQuest5Stage.active = true;
                }
                // x is 80 + 4 × counter, so from -7 to 7 the sprite moves between 52 and 108 on
                // the line y = 250.
                fighterMarketQuest5Stage.sparAnimation.setPosition(fighterMarketQuest5Stage.stageIndex * 4 + 80.0f, 250.0f);
            }
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 13:
            case 14:
                break;
        }
    }

    @Override
    public void onAnimationStarted(AnimatedSprite animatedSprite, final int initialLoopCount) {
        // Kind 8 plays the closing sound only when the attack repeats; kind 10 first reports the
        // start to its done listener and then swaps the first meteor sound for the second when
        // playSound is set.
        switch (this.kind) {
            case 8: {
                if (((AttackCallback)this.target).repeat) {
                    BattleEffect.playEffectMusic(GameEffectType.IRON_MAIDEN_CLOSE);
                }
                break;
            }
            case 10: {
                final ActorEffectCallback actorEffectCallback = (ActorEffectCallback)this.target;
                final ActionListener doneListener = actorEffectCallback.doneListener;
                if (doneListener != null) {
                    doneListener.onStart();
                }
                if (actorEffectCallback.playSound) {
                    BattleEffect.removeEffectMusic(GameEffectType.METEOR_1);
                    BattleEffect.playEffectMusic(GameEffectType.METEOR_2);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onComplete() {
        // Every branch returns at once; kinds 1-3, 5-10, 13, 14, 20 and any above 27 all take the
        // default branch, which starts the EventSH01 "start_game" event on a DrataTiaAssets
        // target.
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            default: {
                ((DrataTiaAssets)target).parameters.startEvent(EventSH01.class.getName(), "start_game");
                return;
            }
            case 27: {
                ((UtilityScene)target).controller.setBusy(false);
                return;
            }
            // Ends a tutorial page change: both buttons are reset, the current page is shown
            // again, the root goes back to offsetX, and input, enabled in onStart for this kind,
            // is turned off.
            case 25: {
                ((TutorialScene)target).previousButton.reset();
                ((TutorialScene)target).nextButton.reset();
                ((TutorialScene)target).showPage(((TutorialScene)target).pageIndex);
                ((TutorialScene)target).root.setPosition(CommonUtils.offsetX, 0.0f);
                ((TutorialScene)target).setInputEnabled(false);
                return;
            }
            // Releases the lock that the puzzle controller held while the action ran.
            case 26: {
                ((AlvaNiaGameAssets)target).parameters.setLocked(false);
                return;
            }
            case 24: {
                ((Event4403)target).proceed(null);
                return;
            }
            case 23: {
                ((EventQuest00310)target).proceed(null);
                return;
            }
            case 22: {
                // The puzzle is solved only when every tube's initial count equals its current
                // content entry; the first mismatch unlocks the controller and leaves.
                final LiquidPuzzleGameAssets liquidPuzzleGameAssets = (LiquidPuzzleGameAssets)target;
                // The bound comes from liquidTubes, so both count arrays must hold at least that
                // many entries.
                for (int i = 0; i < liquidPuzzleGameAssets.liquidTubes.length; ++i) {
                    if (DrataTiaParameter.initialCounts[i] != DrataTiaParameter.instance.liquidPuzzleGameContentList[i]) {
                        liquidPuzzleGameAssets.parameters.setLocked(false);
                        return;
                    }
                }
                // On a solve, plays the blip and runs a seven-frame indicator blink alternating
                // frames 0 and 2, with frame times totalling 1900 ms
                // (300+100+200+100+300+400+500).
                liquidPuzzleGameAssets.blipSound.play();
                final AnimatedSprite indicator = liquidPuzzleGameAssets.indicator;
                final long[] indicatorTimings = { 300L, 100L, 200L, 100L, 300L, 400L, 500L };
                final LiquidPuzzleCallback liquidPuzzleCallback = new LiquidPuzzleCallback(liquidPuzzleGameAssets, 0);
                final AnimatedSprite manaLayer = indicator.manaLayer;
                // The frames are set on the indicator's manaLayer, while the animation is started
                // on the indicator itself with a LiquidPuzzleCallback of kind 0, which receives
                // the finish.
                manaLayer.setFrames(indicatorTimings, 7, new int[]{0,2,0,2,0,2,2}, 0);
                indicator.startAnimation(liquidPuzzleCallback);
                return;
            }
            case 21: {
                // Defers the work to the engine's update thread through a TaskRunnable wrapping
                // this dispatcher with kind 6, so nothing changes during this call.
                GameHelper.instance.engine.runOnUpdateThread(new TaskRunnable(this, 6), false);
                return;
            }
            case 19: {
                ((StageMapSceneHolder)target).resume();
                return;
            }
            case 18: {
                // Counts lit tiles and treats the flip puzzle as won only when all are lit; for
                // example, with 9 tiles and 8 lit the controller is just unlocked.
                final MiniGameController parameters = ((GalsaTroGameAssets)target).parameters;
                final boolean[] litStates = ((GalsaTroGameAssets)target).litStates;
                final int length = litStates.length;
                int n = 0;
                for (int j = 0; j < length; ++j) {
                    if (litStates[j]) {
                        ++n;
                    }
                }
                if (n >= ((GalsaTroGameAssets)target).litStates.length) {
                    final GalsaTroGameAssets flipGameAssets = (GalsaTroGameAssets)target;
                    flipGameAssets.winSound.play();
                    // For each border: a fade to 0.8 alpha over 0.36 s, then in parallel an
                    // ActionHandler (kind 6) after 0.8 s, a fade to 0 over 1.2 s, a scale from 1
                    // to 20 over 1.8 s and a bare 2.3 s delay, the longest child;
                    // GalsaTroResultHandler for that tile runs when the sequence ends.
                    for (int k = 0; k < flipGameAssets.tileBorders.length; ++k) {
                        final AnimatedSprite border = flipGameAssets.tileBorders[k];
                        // Removing earlier modifiers keeps them from running alongside the win
                        // animation on the same border.
                        border.clearEntityModifiers();
                        // Each iteration gets its own index, so every handler is told which tile
                        // it belongs to.
                        final int tileNumber = k;
                        border.registerEntityModifier(new SequenceModifier(null, new GalsaTroResultHandler(flipGameAssets, tileNumber), new Modifier[] { new AlphaModifier(0.36f, border.color.getAlpha(), 0.8f, null, EasingFunction.defaultEase(), 0), new ParallelModifier(null, new Modifier[] { new DelayModifier(0.8f, new ActionHandler(flipGameAssets, tileNumber, 6)), new AlphaModifier(1.2f, 0.8f, 0.0f, 0), new ScaleModifier(1.8f, 1.0f, 20.0f), new DelayModifier(2.3f) }) }));
                    }
                    // The screen fader waits the same 0.36 s as the borders' first fade, then
                    // darkens to 0.6 alpha over 1.6 s.
                    parameters.screenFader.registerEntityModifier(new SequenceModifier(null, null, new Modifier[] { new DelayModifier(0.36f), new AlphaModifier(1.6f, 0.0f, 0.6f, 0) }));
                    return;
                }
                // Only the unsolved path unlocks the controller here.
                parameters.setLocked(false);
                return;
            }
            case 17: {
                // Forwards completion to the tremor listener when one is set.
                final ActionListener listener = ((TremorEffectCallback)target).listener;
                if (listener != null) {
                    listener.onComplete();
                }
                return;
            }
            case 16: {
                // target is a CallbackDispatcher wrapping a ThrowEffectCallback; its onCancel
                // listener is told of completion before the thrown view goes back to the actor
                // pool.
                final ActionListener onCancel = ((ThrowEffectCallback)((CallbackDispatcher)target).target).onCancel;
                if (onCancel != null) {
                    onCancel.onComplete();
                }
                final ThrowEffectCallback throwEffectCallback = (ThrowEffectCallback)((CallbackDispatcher)target).target;
                throwEffectCallback.context.actorPool.recycle(throwEffectCallback.view);
                return;
            }
            case 15: {
                return;
            }
            case 11: {
                // Acts only once the battle info is inactive: the next link in the chain completes
                // and the battle-active flag is cleared; while still active nothing happens.
                if (!((BattleEffects)((ChainedCompletion)target).owner).battleInfo.active) {
                    if (((ChainedCompletion)target).next != null) {
                        ((ChainedCompletion)target).next.onComplete();
                    }
                    BattleEffect.setBattleActive(false);
                }
                return;
            }
            case 4: {
                // Same inactive check as kind 11, with no listener to forward to.
                if (!((DelayedEffectCallback)target).trigger.battleInfo.active) {
                    BattleEffect.setBattleActive(false);
                }
                return;
            }
            case 12: {
                if (!((BattleEffects)((PoundEffectCallback)target).source).battleInfo.active) {
                    BattleEffect.setBattleActive(false);
                }
                return;
            }
            case 0: {
                // Unlike kinds 4, 11 and 12, this completes the wrapped listener and clears the
                // battle-active flag without checking battle state.
                final ActionListener argument = (ActionListener)((MultiCallback)target).argument;
                if (argument != null) {
                    argument.onComplete();
                }
                BattleEffect.setBattleActive(false);
                return;
            }
        }
    }

    @Override
    public void onStart() {
        // Kinds 1-3, 5-10, 13, 14, 19, 20 and any above 27 take the default branch and lock the
        // DrataTiaAssets controller.
        switch (this.kind) {
            default: {
                ((DrataTiaAssets)this.target).parameters.setLocked(true);
                return;
            }
            // Input stays on only between this start and the matching onComplete, which turns it
            // off again.
            case 25: {
                ((TutorialScene)this.target).setInputEnabled(true);
                return;
            }
            case 18:
            case 21:
            case 22:
            case 23:
            case 24:
            case 26: {
                return;
            }
            case 0: {
                return;
            }
            case 27: {
                ((UtilityScene)this.target).controller.setBusy(true);
                return;
            }
            case 17: {
                final ActionListener listener = ((TremorEffectCallback)this.target).listener;
                if (listener != null) {
                    listener.onStart();
                }
                return;
            }
            case 16: {
                // Start is forwarded to the onFinish listener, while completion for this kind in
                // onComplete goes to onCancel.
                final ActionListener onFinish = ((ThrowEffectCallback)((CallbackDispatcher)this.target).target).onFinish;
                if (onFinish != null) {
                    onFinish.onStart();
                }
                return;
            }
            case 4: {
                // Applies to the targets using the effect's maxFrames and then ends the battle;
                // kinds 11 and 12 do the same with their own battle info.
                BattleScene.instance.applyToTargets(null, ((DelayedEffectCallback)this.target).trigger.battleInfo.maxFrames, true, true);
                BattleEffect.endBattle();
                return;
            }
            case 11: {
                final ChainedCompletion chainedCompletion = (ChainedCompletion)this.target;
                if (chainedCompletion.next != null) {
                    // The next link hears of the start before the targets are updated and the
                    // battle ends.
                    chainedCompletion.next.onStart();
                }
                BattleScene.instance.applyToTargets(null, ((BattleEffects)chainedCompletion.owner).battleInfo.maxFrames, true, true);
                BattleEffect.endBattle();
                return;
            }
            case 12: {
                BattleScene.instance.applyToTargets(null, ((BattleEffects)((PoundEffectCallback)this.target).source).battleInfo.maxFrames, true, true);
                BattleEffect.endBattle();
                return;
            }
            case 15: {
                ((MoveCallback)this.target).callback.onStart();
                return;
            }
        }
    }

    @Override
    public void onStep(final int n) {
        // Kind 23 hides the market door at step 0 through the global stage assets; every other
        // kind turns the Event4403 NPC to face down at step 1, and other steps do nothing.
        switch (this.kind) {
            case 23: {
                if (n == 0) {
                    ((MarketStageAssets)GameContext.instance.stageAssets).setDoorVisibleA0(false, true);
                    break;
                }
                break;
            }
            default: {
                if (n == 1) {
                    ((Event4403)this.target).npcActor.standFacing(Direction.DOWN);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void onAnimationFinished(AnimatedSprite animatedSprite) {
        Object target = this.target;
        int kind = this.kind;
        // Most branches either start a follow-up modifier whose end wraps this dispatcher with a
        // new kind, or notify a listener and return the sprite to its pool.
        switch (kind) {
            case 1: {
                // Scales the element sprite over a 0.2 s scaled duration; when it ends, a
                // SwitchCallback with kind 15 takes over.
                final Entity c = ((ElementSoundCallback)target).sprite;
                final SwitchCallback scale = new SwitchCallback(this,15);
                c.registerEntityModifier(new ScaleEffect(BattleParameter.scaleValue(0.2f, false), scale, EasingFunction.effectEase(), 1));
                break;
            }
            case 9: {
                final LightningStrikeListener lightningStrikeListener = (LightningStrikeListener)target;
                // onDone completes only when the caster's y minus its height exactly equals delay,
                // a float comparison; the caster is recycled either way.
                if (lightningStrikeListener.onDone != null) {
                    final AnimatedSprite caster = lightningStrikeListener.caster;
                    if (caster.y - caster.getHeight() == lightningStrikeListener.delay) {
                        lightningStrikeListener.onDone.onComplete();
                    }
                }
                lightningStrikeListener.owner.spritePool.recycle(lightningStrikeListener.caster);
                return;
            }
            case 8: {
                final AttackCallback attackCallback = (AttackCallback)target;
                // Clears the tracker's busy flag before the follow-up runs, which plays frames 0-4
                // at 150 ms each scaled and ends in a DispatchCallback of kind 23.
                BattleScene.instance.uiManager.dungeonTracker.busy = false;
                attackCallback.sprite.animateFrames(BattleParameter.scaleLongValue(150L), new int[] { 0, 1, 2, 3, 4 }, 0, new DispatchCallback(this,23));
                break;
            }
            case 5: {
                final ShowAndWaitStep showAndWaitStep = (ShowAndWaitStep)target;
                // The listener is notified before the sprite is recycled, so it can still read it.
                final ActionListener callback = showAndWaitStep.callback;
                if (callback != null) {
                    callback.onComplete();
                }
                showAndWaitStep.helper.spritePool.recycle(showAndWaitStep.target);
                break;
            }
            case 6: {
                final SpriteFadeCallback detachCallback = (SpriteFadeCallback)target;
                detachCallback.owner.spritePool.recycle(detachCallback.sprite);
                break;
            }
            case 3: {
                // Notifies the fade task's callback, then returns its sprite to the battle effects
                // pool.
                final FadeTask fadeTask = (FadeTask)target;
                final ActionListener actionListener = (ActionListener)fadeTask.callback;
                if (actionListener != null) {
                    actionListener.onComplete();
                }
                ((BattleEffects)fadeTask.effects).spritePool.recycle((AnimatedSprite)fadeTask.sprite);
                break;
            }
            case 14: {
                final MultiStrikeEffectAction multiStrikeEffectAction = (MultiStrikeEffectAction)target;
                // The locals do not match the fields they hold: endY holds the field startX and
                // startX holds the field endY.
                final float endY = multiStrikeEffectAction.startX;
                final float startY = multiStrikeEffectAction.startY;
                final float startX = multiStrikeEffectAction.endY;
                final AnimatedSprite target2 = multiStrikeEffectAction.target;
                if (multiStrikeEffectAction.repeat) {
                    BattleEffect.removeEffectMusic(GameEffectType.SPIRIT_ARROW);
                }
                // Loops arrow frames 7-10 at 100 ms each scaled for Integer.MAX_VALUE repeats, so
                // it keeps cycling during the flight.
                target2.animateFrames(BattleParameter.scaleLongValue(100L), new int[] { 7, 8, 9, 10 }, Integer.MAX_VALUE, null);
                // Rotation comes from atan2 of the given coordinate differences, so the arrow points
                // along its flight in every quadrant.
                target2.setRotation((float)Math.toDegrees(Math.atan2((double)(startX - startY), (double)(multiStrikeEffectAction.endX - endY))));
                // Ends through a CallbackDispatcher of kind 1 once both parallel parts finish.
                final CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this,1);
                final DelayModifier delayModifier = new DelayModifier(BattleParameter.scaleValue(0.75f, false));
                final AlphaModifier alphaModifier = new AlphaModifier(BattleParameter.scaleValue(0.15f, false), 0.8f, 0.0f, 0);
                // Despite its name this is a sequence: it holds for 0.75 s, then fades from 0.8 to
                // 0 over 0.15 s, ending at 0.9 s scaled, just after the 0.8 s flight.
                final SequenceModifier parallelModifier = new SequenceModifier(null, null, new Modifier[] { delayModifier, alphaModifier });
                final float scaleValue = BattleParameter.scaleValue(0.8f, false);
                // The path runs from field (startX, startY) to (endX, endY); from (0, 0) to (10,
                // 10) the rotation above is atan2(10, 10), 45 degrees.
                final MovePath movePath = new MovePath(2);
                movePath.addPoint(endY, startY);
                movePath.addPoint(multiStrikeEffectAction.endX, startX);
                target2.registerEntityModifier(new ParallelModifier(callbackDispatcher, new Modifier[] { parallelModifier, new MoveAction(scaleValue, movePath, EasingFunction.defaultEase()) }));
                break;
            }
            case 7: {
                final SwitchCallback callback3 = new SwitchCallback(this,19);
                final SequenceCallback sequenceCallback = (SequenceCallback)target;
                final Entity target3 = (AnimatedSprite)sequenceCallback.target;
                // Index 5 only fades out after 0.25 + 0.03 × 5 = 0.40 s scaled; the others stagger
                // by 0.03 s per index, for example 0.06 s for index 2, then grow to 2.25 times the
                // actor's scale over 0.25 s while fading from 0.3 after 0.2 s.
                final int index = sequenceCallback.index;
                if (index == 5) {
                    // The extra 0.001 s keeps every delay above zero, including index 0 on the
                    // other path.
                    final DelayModifier delayModifier2 = new DelayModifier(BattleParameter.scaleValue(index * 0.03f + 0.25f, false) + 0.001f);
                    final AlphaModifier alphaModifier2 = new AlphaModifier(BattleParameter.scaleValue(0.2f, false), 1.0f, 0.0f, 0);
                    // Both paths end in the same SwitchCallback of kind 19.
                    target3.registerEntityModifier(new SequenceModifier(null, callback3, new Modifier[] { delayModifier2, alphaModifier2 }));
                    break;
                }
                final DelayModifier delayModifier3 = new DelayModifier(BattleParameter.scaleValue(index * 0.03f, false) + 0.001f);
                final ScaleModifier scaleModifier = new ScaleModifier(BattleParameter.scaleValue(0.25f, false), ((BattleEffects)sequenceCallback.owner).actor.scale, 2.25f * ((BattleEffects)sequenceCallback.owner).actor.scale);
                final DelayModifier delayModifier4 = new DelayModifier(BattleParameter.scaleValue(0.2f, false));
                final AlphaModifier alphaModifier3 = new AlphaModifier(BattleParameter.scaleValue(0.05f, false), 0.3f, 0.0f, 0);
                target3.registerEntityModifier(new SequenceModifier(null, callback3, new Modifier[] { delayModifier3, new ParallelModifier(null, new Modifier[] { scaleModifier, new SequenceModifier(null, null, new Modifier[] { delayModifier4, alphaModifier3 }) }) }));
                break;
            }
            case 10: {
                ((AnimatedSprite)((ActorEffectCallback)target).target).registerEntityModifier(new ScaleEffect(BattleParameter.scaleValue(0.3f, false), new SwitchCallback(this,23), 1));
                break;
            }
            case 13: {
                // Shows the sprite, moves it 10 units toward lower x and y, and animates it at 50
                // ms per frame, ending in a DispatchCallback of kind 27.
                final BattleSpriteListener battleSpriteListener = (BattleSpriteListener)((ActionWrapperB)target).target;
                battleSpriteListener.sprite.setVisible(true);
                final AnimatedSprite sprite = battleSpriteListener.sprite;
                sprite.setPosition(sprite.x - 10.0f, sprite.y - 10.0f);
                battleSpriteListener.sprite.animate(BattleParameter.scaleLongValue(50L), 0, new DispatchCallback(this,27));
                break;
            }
            case 2: {
                final ElementAttackCallback elementAttackCallback = (ElementAttackCallback)target;
                // Only the element with index count - 1 completes the listener, so a batch of
                // count strikes reports once; every element is recycled.
                if (elementAttackCallback.index == elementAttackCallback.count - 1) {
                    final ActionListener listener = elementAttackCallback.listener;
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
                elementAttackCallback.owner.spritePool.recycle(elementAttackCallback.target);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void update() {
        // Stops the common assets, then builds the dungeon map: a 463×240 atlas with base.png at
        // 0,0 must be loaded before build() and before the target opens the map.
        CommonAssets.stopAll();
        StageDungeonMapScene stageDungeonMapScene = StageDungeonMapScene.instance;
        stageDungeonMapScene.scene = StageMapSceneHolder.currentScene;
        stageDungeonMapScene.stageHelper = TextureAtlasFactory.createAtlas(
                GameHelper.instance.engine, 463, 240, TextureOptions.DEFAULT);
        stageDungeonMapScene.minimapTexture = SpriteFactory.createRegion(
                stageDungeonMapScene.stageHelper,
                GameHelper.instance.activity, "dungeonmap/base.png", 0, 0);
        stageDungeonMapScene.stageHelper.load();
        StageDungeonMapScene.instance.build();
        ((StageMapSceneHolder) this.target).openMap();
    }
}
