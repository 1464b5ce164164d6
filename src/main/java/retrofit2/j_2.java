package retrofit2;

import animation.AnimationListener;
import app.dispatch2.MoveListener;
import app.text.Completable;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import sprite.AnimatedSprite;

/**
 * A continuation of the game's scripts that the shrinker placed in this package (it is not part of
 * the HTTP library): b is the object it continues, a the call site's number. It is run as a task,
 * or handed to a walk, a path or an animation; when that ends, an event target goes on with its
 * next step, and a listener or task target is completed or run, unless the kind names another end. Typeface requests also carry their
 * requester in b.
 */
public final class j_2 implements Runnable, Completable, MoveListener, AnimationListener {
    public final int a;
    public final Object b;

    public j_2(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    /** The same continuation with its arguments the other way round. */
    public j_2(int kind, Object target) {
        this(target, kind);
    }

    private void complete() {
        Object target = this.b;
        switch (this.a) {
            case 2: // s01 Event103 step 5: the partner's walk in the same step advances the event
                return;
            case 3: // Quest00303Listener's chest animation: its callback takes EventQuest00303 on
                ((app.home.events.Quest00303Listener) target).callback.onComplete();
                return;
            case 11: // s02 EventQuest00205 step 19: Lucas has stepped down to the permit's hand-over
                ((EventAbstract) target).setCounterAndRun(28, null);
                return;
            case 16: // s03 EventQuest00102's stepUp ends each branch
                ((EventAbstract) target).finishEvent();
                return;
            case 23: // s30 Event3002B's chocolate box reward: its new-combination note, then the next step (as Event3004's, MultiCallback kind 0).
                final com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne.Event3002B event = (com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne.Event3002B) target;
                event.showCombinationsObtained(new com.torrono.beyondcode.brinolin.inventory.InventoryType[]{event.item.getInventoryType()}, 0, new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, event, null));
                return;
        }
        if (target instanceof EventAbstract) {
            ((EventAbstract) target).advanceEvent(null);
        } else if (target instanceof com.torrono.beyondcode.brinolin.common.ActionListener) {
            ((com.torrono.beyondcode.brinolin.common.ActionListener) target).onComplete();
        } else if (target instanceof app.text.BaseStageScene) {
            // A holder scene's background load has ended: it sets itself up if its opener marked
            // it active (GameBootstrap kind 22, the fishing LoadingScene kind 15).
            ((app.text.BaseStageScene) target).onTransitionFinished();
        } else if (target instanceof Runnable) {
            ((Runnable) target).run();
        }
    }

    @Override
    public void run() {
        complete();
    }

    /**
     * Run as a background task (GameHelper.runInBackground): nothing is done off the main thread;
     * the continuation runs once, from onComplete, on the main thread.
     */
    @Override
    public void update() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStep(int currentStep) {
    }

    @Override
    public void onComplete() {
        complete();
    }

    @Override
    public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
    }

    @Override
    public void onAnimationFinished(AnimatedSprite animatedSprite) {
        complete();
    }
}
