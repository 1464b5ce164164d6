package webview.provider;

import animation.AnimationListener;
import app.requestboard.ui.RequestBoardScene;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.actor.ElementTypeCompleteAction;
import com.torrono.beyondcode.brinolin.battle.actor.GoldenDiskActor;
import com.torrono.beyondcode.brinolin.battle.actor.GoblinAxeActor;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import sprite.AnimatedSprite;
import telrinia.DesertTavernEvent;

/**
 * One listener of animations and timed actions whose kind picks what the end does and the type the
 * target is cast to:
 * 12 = RequestBoardScene: the accepted note's highlight has played, the board takes input again;
 * 13 = DesertTavernEvent: the dancers' round is over, the next round is picked (randomizeDancers);
 * 14 = an event (EventQuest00506 after the homestead's reset effect): the event goes on;
 * 23 = GoblinAxeActor: its escape has played, it leaves the battle without rewards (kill), as the other escapes.
 * 27 = ElementTypeCompleteAction: the golden disk's phase-2 slot has cast its next element; the slot is raised
 *      again on its first element, hidden (as phase 3's CallbackAction ends), slot 3 completing the wind-up.
 * Kinds 2 (EventQuest00510 after the move to the main menu) and 11 (a note icon's one-shot
 * animation): nothing shows what their end does; nothing is done.
 * Other battle kinds 15 to 28 (Alchemist, BearCave, CrabShell, Fox, CyclopsZombie, EyeFlower,
 * GoblinDefender, Fishman, GoblinPaladin ...) on a BattleActor owner: the actor goes back to its
 * idle blink when the attack animation ends.
 */
public final class CrabShellAnimationListener implements AnimationListener, ActionListener {
    public final Object target;
    public final int kind;

    public CrabShellAnimationListener(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            case 12:
                ((RequestBoardScene) this.target).setBusy(false);
                return;
            case 13:
                ((DesertTavernEvent) this.target).randomizeDancers();
                return;
            case 14:
                ((EventAbstract) this.target).advanceEvent(null);
                return;
            case 23:
                ((GoblinAxeActor) this.target).kill();
                return;
            case 27:
                final ElementTypeCompleteAction action = (ElementTypeCompleteAction) this.target;
                GoldenDiskActor.getSubActor(action.slot).beginTurn();
                GoldenDiskActor.getSubActor(action.slot).activate(action.immuneElementTypes[action.slot - 1], false, action.slot == 3 ? action.config : null);
                return;
            default:
                if (this.kind >= 15 && this.target instanceof BattleActor) {
                    ((BattleActor) this.target).startBlink();
                }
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
