package scripting;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.stage.PersistentAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.s02_store.StoreStageAssets;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import context.EventContext;
import modifier.TaskCallback;
import sprite.AnimatedSprite;

/**
 * The end listener of an actor's scripted walk, bounce or one-shot animation, carrying the three
 * objects the step worked on. When the walk or animation ends:
 * - owner is an event (kinds 2, 9, 11, 19, 21, 22, 23, 26, 28 ...): the event goes on with its next step (kind 22,
 *   EventQuest00104 step 42, first hides the idol that walked out by the left, as EventQuest00120 step 29 does);
 * - owner is an actor with a direction (Frog02Actor kind 6, JesterActor kind 7): the actor stands
 *   facing that direction and the listener it was given completes;
 * - otherwise (EventQuest08804 kind 17: a stage sprite with the event's dispatcher) the listener it
 *   carries completes.
 * Run as a task (StoreOpeningListener kind 20, scheduled once the store is ready): the store's patrons come
 * in and the first haggle is tried (see run).
 */
public final class ActorCallback implements ActionListener, AnimationListener, TaskCallback<Object>, Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;
    public final boolean flag;

    public ActorCallback(final Object owner, final Object first, final Object second, final int kind, final boolean flag) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
        this.flag = flag;
    }

    private ActionListener carriedListener() {
        if (this.first instanceof ActionListener) {
            return (ActionListener) this.first;
        }
        if (this.second instanceof ActionListener) {
            return (ActionListener) this.second;
        }
        return null;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.owner instanceof EventAbstract) {
            if (this.kind == 22) {
                ((ActorAbstract) this.first).setVisible(false);
            }
            ((EventAbstract) this.owner).advanceEvent(null);
            return;
        }
        if (this.owner instanceof ActorAbstract && this.second instanceof Direction) {
            ((ActorAbstract) this.owner).standFacing((Direction) this.second);
        }
        final ActionListener listener = carriedListener();
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public void run() {
        if (this.kind == 20) {
            // LOST: the open store's own loop (patrons walking in from the door). The least that works: each patron
            // StageParameter generated comes in at once (an actor by the door, storeMode as SlotUpdateTask's activate,
            // its allowance index), then the first haggle is tried (tryStartHaggle retries itself every 3 s).
            final StoreStageAssets store = (StoreStageAssets) this.owner;
            for (int i = store.centerALayer.size(); i < StageParameter.instance.storePatron.size(); i++) {
                final ActorAbstract patron = PersistentAssetAbstract.createActor(StageParameter.instance.storePatron.get(i),
                        384.0f + 48.0f * (i % 5), 560.0f, ((org.andengine.engine.Engine) this.first).p, Direction.UP, 0.0f);
                patron.patronIndex = i;
                patron.storeMode = true;
                store.centerALayer.add(patron);
            }
            store.tryStartHaggle(false);
        }
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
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
        onComplete();
    }
}
