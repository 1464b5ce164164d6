package app.battle.effect;

import animation.AnimationListener;
import app.battle.control.TaskRunnable;
import app.book.BookScene;
import app.bridge.CardExchangeScreen;
import app.bridge.UtilityScreen;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.book.booktype.BookType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import draranor.PuzzleTile;
import sprite.AnimatedSprite;

/**
 * One shared callback object for several unrelated waits (fades, paths, one-shot animations);
 * kind picks the behaviour and target is cast to the type that kind's branch expects.
 */
public final class TaskDispatcher implements ActionListener, AnimationListener {
    public final Object target;
    public final int kind;

    public TaskDispatcher(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        switch (this.kind) {
            case 17:
                // The result slot slides out: no input until it is done (as the card slots do).
                UtilityScreen.setInputBlocked(true);
                return;
            default:
                return;
        }
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            case 6:
                // The map's closing transition is done: the map is torn down on the update thread.
                GameHelper.instance.engine.runOnUpdateThread(new TaskRunnable(this, 5), false);
                return;
            case 8:
                // The book's opening fade is done: the book takes input.
                ((BookScene) this.target).setInputLocked(false);
                return;
            case 10:
            case 11:
                // The walk (10) or the stage load (11) is done: the event goes on to its next step.
                ((EventAbstract) this.target).advanceEvent(null);
                return;
            case 12:
                // The tutorial's closing fade is done: it is closed on the update thread.
                GameHelper.instance.engine.runOnUpdateThread(new TaskRunnable(this, 7), false);
                return;
            case 17:
                UtilityScreen.setInputBlocked(false);
                ((CardExchangeScreen) this.target).resultSlot.refresh();
                return;
            case 22:
                // The slide is done: the tile may move again. (PuzzleTile's comment says the touch lock
                // is let go here too; DraraNorGame2Assets has no renderer/draggedTile yet to do it.)
                ((PuzzleTile) this.target).moving = false;
                return;
            case 23:
                // The stage's fade is done: the book of the target type opens; closing it returns to the stage.
                BookScene.show(SceneType.STAGE, (BookType) this.target);
                return;
            default:
                // Kinds 5, 9, 20 (mini game opening listeners): the tree does not show what they do.
                return;
        }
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
        // Kinds 16 (the fighter market's spar loop) and 29 (LucasActor's one-shot): the tree does not show what they do.
    }
}
