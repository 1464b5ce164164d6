/*
 * Listener that moves a walking stage controller relative to a tavern actor, serving both as
 * action listener and as move listener. At step 1 it applies a scale effect to the actor. On
 * completion, the stage number picks one of four moves: follow a two-point path toward the actor's
 * bubble, hide the bubble and walk right, turn up and hide the actor, or turn up and stand at the
 * actor's x. The two constructors accept the actor and the controller in either order.
 */
package telrinia;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import app.dispatch2.MoveListener;
import app.stage.WalkingStage;
import motion.MovePath;
import modifier.ScaleEffect;

public final class TavernWalkAction implements ActionListener, MoveListener {
    public final int stage;
    public final ActorAbstract actor;
    /**
     * Controller moved on completion; stage 0 sets its busy flag before it starts following a
     * path.
     */
    public final WalkingStage controller;

    public TavernWalkAction(ActorAbstract actor, WalkingStage controller, int stage) {
        this.stage = stage;
        this.actor = actor;
        this.controller = controller;
    }

    @Override
    public final void onStart() {
        int v = this.stage;
    }

    @Override
    public void onStep(int step) {
        // In every stage, step 1 applies ScaleEffect(0.3F, 1) to the actor.
        if (step == 1) {
            ScaleEffect effect = new ScaleEffect(0.3F, 1);
            this.actor.applyEffect(effect);
        }

    }

    @Override
    public final void onComplete() {
        switch (stage) {
            case 0: {
                WalkingStage w = this.controller;
                w.busy = true;
                // The path has two points, so only y changes. For example, a controller at (100,
                // 200) goes to (100, b), where b is the actor's bubble y for DOWN.
                MovePath p = new MovePath(2);
                p.addPoint(controller.x, controller.y);
                p.addPoint(controller.x, this.actor.getBubbleYFromSelf(Direction.DOWN));
                w.followPath(p, null);
                break;
            }
            case 1: {
                // The actor's bubble is hidden before the controller walks right by 20F.
                this.actor.actionBubble.setVisible(false);
                this.controller.walk(Direction.RIGHT, 20F, null);
                break;
            }
            case 2: {
                Direction d = Direction.UP;
                this.controller.turn(d, true);
                this.actor.setVisible(false);
                break;
            }
            default: {
                Direction d = Direction.UP;
                WalkingStage w = this.controller;
                w.turn(d, true);
                // Aligns x with the actor and lowers the controller's own y by 4.0F; for example,
                // y 300 becomes 296. refreshState is called only after facing and position are
                // both set.
                w.setPosition(this.actor.x, w.y - 4.0F);
                w.refreshState();
            }
        }
    }

    private final void walkToActor() {}

    private final void walkRight() {}

    private final void enterDoor() {}

    private final void standBehindActor() {}

    /**
     * Sets the same three fields as the first constructor, with the controller and actor arguments
     * swapped.
     */
    public TavernWalkAction(WalkingStage controller, ActorAbstract actor, int stage) {
        this.stage = stage;
        this.controller = controller;
        this.actor = actor;
    }
}
