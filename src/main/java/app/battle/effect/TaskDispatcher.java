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
import com.torrono.beyondcode.brinolin.stage.s18_market.EventQuest00501;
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
                // The walk is done: the event goes on to its next step.
                ((EventAbstract) this.target).advanceEvent(null);
                return;
            case 11: {
                // The stage load (s18 EventQuest00501 step 1) is done: the other end of step 4's join (the load's own end starts step 2).
                final EventQuest00501 event = (EventQuest00501) this.target;
                if (event.stepCounter.get() == 1) event.advanceEvent(null);
                else event.stepCounter.set(2);
                return;
            }
            case 12:
                // The tutorial's closing fade is done: it is closed on the update thread.
                GameHelper.instance.engine.runOnUpdateThread(new TaskRunnable(this, 7), false);
                return;
            case 17:
                UtilityScreen.setInputBlocked(false);
                ((CardExchangeScreen) this.target).resultSlot.refresh();
                return;
            case 22:
                // The slide is done: the tile may move again; the touch lock is let go unless a finger still holds the tile (PuzzleTile).
                ((PuzzleTile) this.target).moving = false;
                final PuzzleTile tile = (PuzzleTile) this.target;
                if (tile.puzzleAssets.draggedTile != tile) tile.puzzleAssets.parameters.setBusy(false);
                // Solved once the jewel (shape 4) lies on the framed cells (puzzleFrame, cell 5): the check is lost, written here.
                if (tile.shape == 4 && tile.position == 5 && !tile.puzzleAssets.finished) {
                    tile.puzzleAssets.finished = true;
                    tile.registerEntityModifier(new modifier.DelayModifier(1.0F, new CallbackDispatcher(tile.puzzleAssets, 28)));
                }
                return;
            case 23:
                // The stage's fade is done: the book of the target type opens; closing it returns to the stage.
                BookScene.show(SceneType.STAGE, (BookType) this.target);
                return;
            case 5:
            case 9:
                // The flip (5) and liquid (9) puzzles' opening listener: faded in, their buttons take touches (their onTouchEvent registers none).
                ((com.torrono.beyondcode.brinolin.dratatia.MiniGameAssetAbstract) this.target).setPaused(false);
                return;
            default:
                // Kind 20 (the first slide puzzle's opening listener): the tree does not show what it does.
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
