package app.dispatch2;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import game.GameContext;
import sprite.AnimatedSprite;

/**
 * One shared callback object for actors, groups of actors and events (paths, transitions,
 * dialogs, stage loads, one-shot animations); kind picks the behaviour and target is cast to the
 * type that kind's branch expects.
 */
public final class ActorGroupCallback implements MoveListener, AnimationListener, modifier.TaskCallback<Object> {
    public final Object target;
    public final int kind;

    /** The target, under the name TaskDispatcher reads it by. */
    public Object getOwner() {
        return this.target;
    }
    public ActorGroupCallback(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStep(final int currentStep) {
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            case 3:
            case 4:
            case 11:
            case 15:
            case 23:
                // The event's transition (3), walk (4, 23), dialog (11) or stage load (15) is done:
                // the event goes on to its next step.
                ((EventAbstract) this.target).advanceEvent(null);
                return;
            case 8:
                // The mermaid's swim (app.stage.CallbackDispatcher 5) is done: the event's callback goes on.
                ((app.shore.MermaidExitHandler) ((app.bridge.MultiRoleAdapter) ((app.stage.CallbackDispatcher) this.target).target).target).target.onComplete();
                return;
            case 24:
                // The store's close (TaskRunnable 12) has faded out: the store is entered again at the
                // entry point the close set (its arrival, Event203C, fades back in), without the patrons.
                GameContext.instance.changeStage(StageType.STORE, StageParameter.instance.stageEntryPoint);
                return;
            case 18:
                // The save at the end of the bed's night (s01 EventQuest00303 step 42) is done: the home is
                // entered again for the new day, as a loaded save enters it (entry 1, Event104).
                GameContext.instance.changeStage(StageType.HOME, 1);
                return;
            case 27:
                // The kept fish has landed in the basket (TaskRunnable 14): the result closes (TaskDispatcher 17).
                new app.shore.TaskDispatcher(this, 17).onComplete();
                return;
            case 29:
                // The fish-lost message has closed (FishingCompletionCallback 1, the line snapped): the scene is ready for a cast.
                ((app.fishing.ui.FishingCompletionCallback) this.target).fishing.resetFishing(false);
                return;
            default:
                // Other kinds (actor, stage, fishing, save and battle targets): the tree does not show what they do.
                return;
        }
    }

    /** As a modifier's listener (s17 EventQuest00305: the elder's MoveAction): nothing at the start. */
    @Override
    public void onStarted(final context.EventContext modifier, final Object item) {
    }

    /** As a modifier's listener: the modifier's end counts as the move's end (onComplete). */
    @Override
    public void onFinished(final context.EventContext modifier, final Object item) {
        onComplete();
    }

    @Override
    public void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
    }

    @Override
    public void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFinished(final AnimatedSprite animatedSprite) {
        // Kinds 0, 1, 7, 21 (one-shot and looped animations of actors, props and the portal): the tree does not show what they do.
    }
}
