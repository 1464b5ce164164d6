package app.requestboard.ui;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;

/**
 * Finish listener of a show/hide transition, shared by several owners; kind selects the owner.
 * Kinds 2 to 29: an enemy's setVisible2(visible) transition (the owner is that BattleActor): when
 * the animation ends, the actor starts blinking if it was shown. The follow-up idle frames each
 * enemy may have played here are not in the tree; the body stays on the last frame of the
 * transition. Kind 0 (RequestBoardScene.playSelectionAnimation(false), a cancel): when the
 * highlight has grown out, the selected note is cancelled, its highlight hidden and its texts shown
 * again. Kind 1 (HomesteadStageAssets) belongs to its owner, who adds its case here.
 */
public final class ActorRunnable implements AnimationListener, ActionListener {
    public final Object owner;
    public final boolean flag;
    public final int kind;

    public ActorRunnable(final Object owner, final boolean flag, final int kind) {
        this.owner = owner;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
        // A transition looped without end (Integer.MAX_VALUE loops: CrabShellEnemy's kind 8) never finishes: it blinks from its start.
        if (initialLoopCount == Integer.MAX_VALUE) {
            this.onComplete();
        }
    }

    @Override
    public void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
    }

    @Override
    public void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFinished(final AnimatedSprite animatedSprite) {
        this.onComplete();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.kind == 0 && !this.flag) {
            final RequestBoardScene board = (RequestBoardScene) this.owner;
            final int selected = com.torrono.beyondcode.brinolin.requestboard.RequestBoardParameter.instance.selectedRequestBoardNotes;
            com.torrono.beyondcode.brinolin.requestboard.RequestBoardParameter.instance.requestBoardNotes[selected].setAccepted(false);
            board.showNotes(selected);
        }
        if (this.kind >= 2 && this.owner instanceof BattleActor) {
            if (this.flag) {
                ((BattleActor) this.owner).startBlink();
            }
        }
    }
}
