package trigger;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * The end of an enemy's exit animation (SandWormSectionActor kind 18: a lost section has sunk
 * into the sand). SandWormSectionActor.playAnimationThen calls onStart when nothing is left to
 * play and onComplete (through ActionCallbackWrapper) when the animation has played; both end the
 * turn the same way: when the actor's action is done, its turn is reset.
 */
public final class StartCallback implements ActionListener {
    public final EnemyAbstract owner;
    public final int kind;

    public StartCallback(final EnemyAbstract owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        onComplete();
    }

    @Override
    public void onComplete() {
        if (owner.actionDone) {
            owner.resetTurn();
        }
    }
}
