package clearing;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

import motion.MovePath;

/**
 * The desert clearing soldiers' walk to the goblin chieftain (s53 EventQuest00401, step 17):
 * kind 0 is the first soldier's path listener, kind 1 the timer that sends the second soldier
 * 0.8 s later, kind 2 the second soldier's path listener. A soldier that arrives stands facing
 * left, toward the chieftain and the player (who walk to x 640). DATA GAP: the second soldier's
 * route is lost; it takes the first one's column (x 572) and stops between the first soldier's
 * row (y 1556) and the last one's (y 1716), at the same x 816.
 */
public final class SoldierCallback implements ActionListener {

    public final ActorAbstract[] soldiers;
    public final int kind;

    public SoldierCallback(final ActorAbstract[] soldiers, final int kind) {
        this.soldiers = soldiers;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            case 0:
                this.soldiers[0].standFacing(Direction.LEFT);
                return;
            case 1: {
                final ActorAbstract soldier = this.soldiers[1];
                final MovePath path = new MovePath(4);
                path.addPoint(soldier.x, soldier.y);
                path.addPoint(572.0f, soldier.y);
                path.addPoint(572.0f, 1636.0f);
                path.addPoint(816.0f, 1636.0f);
                soldier.followPath(path, new SoldierCallback(this.soldiers, 2));
                return;
            }
            case 2:
                this.soldiers[1].standFacing(Direction.LEFT);
                return;
            default:
                return;
        }
    }
}
