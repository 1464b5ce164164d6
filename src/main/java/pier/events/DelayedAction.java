package pier.events;

import app.inventory.InventoryScene;
import app.requestboard.ui.RequestBoardScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.dratatia.clockpuzzle.ClockPuzzleGameAssets;
import com.torrono.beyondcode.brinolin.dungeon.BattleResultDialog;
import com.torrono.beyondcode.brinolin.dungeon.ChestLootDialog;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.GalroRelStageAssets;
import com.torrono.beyondcode.brinolin.stage.s35_pier.PierStageAssets;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00301;
import com.torrono.beyondcode.brinolin.stage.s51_shore.ShoreStageAssets;

import animation.AnimationListener;
import sprite.AnimatedSprite;

/**
 * One listener type for many waits that carry an index (a step, a slot, a light); kind picks what
 * happens when the wait ends and the type target is cast to:
 * 0 = PierStageAssets night light index: the light's next random animation (animateNightLight);
 * 3 = RequestBoardScene: the chosen note is shown when the panel's effect turns, the board is free at the end;
 * 4 = MonkeyActor's idle delay after the steal (the tree does not show more: nothing to do);
 * 5 = ChestLootDialog after an item flew into the sack: slots refreshed, sack closed, dialog free;
 * 6 = EventAbstract: the event goes on at step index (setCounterAndRun);
 * 11 = ClockPuzzleGameAssets: the hands have turned to the value index: at 0 the puzzle is solved, else it takes taps again;
 * 13 = BattleResultDialog after an item flew into the bag: as 5 for the battle result list;
 * 15 = EventQuest00301: knight index has walked off the square and is hidden; the last one sent (the back
 *      column's, the last to arrive) ends the crowd's lines (dialogStep MIN_VALUE: steps 6/7 go on to step 8);
 * 16 = ShoreStageAssets perch index: the next random animation (animateProp);
 * 19 = GalroRelStageAssets window index: the next random glow (playRandomWindowGlow);
 * 22 = InventoryGridScreen's slot button: the screen's fade is done, the inventory takes input again.
 */
public final class DelayedAction implements ActionListener, AnimationListener {
    public final Object target;
    public final int index;
    public final Object extra;
    public final int kind;

    public DelayedAction(final Object target, final int index, final int kind) {
        this(target, index, null, kind);
    }

    /** The dungeon loot forms carry the item taken (InventoryUseTask). */
    public DelayedAction(final Object target, final int index, final Object extra, final int kind) {
        this.target = target;
        this.index = index;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        if (this.kind == 3) {
            ((RequestBoardScene) this.target).showNotes(this.index);
        }
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            case 0:
                ((PierStageAssets) this.target).animateNightLight(this.index);
                return;
            case 3:
                ((RequestBoardScene) this.target).setBusy(false);
                return;
            case 5: {
                final ChestLootDialog dialog = (ChestLootDialog) this.target;
                dialog.refreshSlots();
                dialog.takeAll(null);
                dialog.setBusy(false);
                return;
            }
            case 6:
                ((EventAbstract) this.target).setCounterAndRun(this.index, null);
                return;
            case 11:
                if (this.index == 0) {
                    // The chapel clock reads its goal (index = the value after the tap): solved, the puzzle ends
                    // (app.callbacks.SwitchCallback kind 2: finishPuzzle; the 1 s pause on the solved clock is a guess).
                    ((ClockPuzzleGameAssets) this.target).clockLayer.registerEntityModifier(new modifier.DelayModifier(1.0f, new app.callbacks.SwitchCallback(this.target, 2)));
                    return;
                }
                ((ClockPuzzleGameAssets) this.target).parameters.setBusy(false);
                return;
            case 13: {
                final BattleResultDialog dialog = (BattleResultDialog) this.target;
                dialog.refreshItemSlots();
                dialog.animateTakeAll(null);
                dialog.setBusy(false);
                return;
            }
            case 15:
                ((EventQuest00301) this.target).elfKnights[this.index].setVisible(false);
                if (this.index == ((EventQuest00301) this.target).elfKnights.length - 1) {
                    ((EventQuest00301) this.target).dialogStep = Integer.MIN_VALUE;
                }
                return;
            case 16:
                ((ShoreStageAssets) this.target).animateProp(this.index);
                return;
            case 19:
                ((GalroRelStageAssets) this.target).playRandomWindowGlow(this.index);
                return;
            case 22:
                // The tree does not show what the screen does with the index (0, or 6 on the sack).
                InventoryScene.instance.inventoryLayer.setBusy(false);
                return;
            default:
                // Kind 4 (MonkeyActor's delay effect): nothing shows what it does.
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
        onComplete();
    }
}
