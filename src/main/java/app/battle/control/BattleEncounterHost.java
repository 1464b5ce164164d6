package app.battle.control;

import animation.AnimationListener;
import app.mainmenu.DeferredStageLaunch;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.dungeon.BattleResultDialog;
import com.torrono.beyondcode.brinolin.dratatia.sequencepuzzlegame.AlvaNiaGameAssets;
import sprite.AnimatedSprite;

/**
 * A (owner, flag, kind) callback that serves as animation listener, action listener and runnable
 * (control./battle.BattleEncounterHost joined here):
 * kind 0 (BattleResultDialog.playSackOpen, the bag's opening animation): once the bag is open,
 * playSackOpen(flag) runs again, which now only sets the bag's frames (and records a cached
 * take-all);
 * kind 4 (alvania.PuzzleTile, a slot's blink; flag = the press was correct): after a correct press
 * that does not finish the puzzle the puzzle takes taps again; a wrong or finishing press plays the
 * result (AlvaNiaGameAssets.playSequenceResult), whose end resets or completes the puzzle;
 * kind 9 (DeferredStageLaunch, posted until the scene is ready): the launch of the owner host is
 * tried again with the same quick-start flag.
 */
public final class BattleEncounterHost implements AnimationListener, ActionListener, Runnable {
    public final Object owner;
    public final boolean flag;
    public final int kind;

    public BattleEncounterHost(final Object owner, final boolean flag, final int kind) {
        this.owner = owner;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 9) {
            new DeferredStageLaunch((BattleEncounterHost) this.owner, GameHelper.instance.activity, this.flag).run();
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
        if (this.kind == 0) {
            ((BattleResultDialog) this.owner).playSackOpen(this.flag);
        } else if (this.kind == 4) {
            final AlvaNiaGameAssets assets = (AlvaNiaGameAssets) this.owner;
            boolean allLit = true;
            for (final boolean lit : assets.tileLit) {
                allLit &= lit;
            }
            if (this.flag && !allLit) {
                assets.parameters.setBusy(false);
            } else {
                // A wrong press, or the last slot lit: the lit slots play the result, whose end (the pressed slot's
                // ticker, PuzzleTileListener -> PuzzleResetCallback) starts over or solves the puzzle.
                AlvaNiaGameAssets.playSequenceResult(assets, this.flag, com.torrono.beyondcode.brinolin.event.EventParameter.instance.alvaNiaOrder[assets.selectedIndex]);
            }
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }
}
