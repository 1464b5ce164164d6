package callbacks;

import app.bridge.FishingRankScene;
import com.torrono.beyondcode.brinolin.dungeon.props.ProximityDungeonProp;
import java.time.ZonedDateTime;
import timer.DrawAction;
import timer.TimedAction;

/**
 * A timer callback with a kind, a target and one extra value:
 * 4 = the fishing rank screen's refresh timer (FishingRankScene): the "time left" text is
 *     updated against the tournament expiry date it holds;
 * 6 = the end of a dungeon prop's idle action (ProximityDungeonProp.scheduleTrigger): the idle
 *     action starts again on that prop, its trigger flag kept.
 */
public final class PropCallback implements DrawAction {
    public final int kind;
    public final Object target;
    public final Object extra;

    public PropCallback(final int kind, final Object target, final Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onTimePassed(final TimedAction timer) {
        switch (this.kind) {
            case 4:
                ((FishingRankScene) this.target).updateTimeLeftText((ZonedDateTime) this.extra);
                return;
            case 6:
                ((ProximityDungeonProp) this.target).scheduleTrigger(
                        (dortador.PropActor) this.extra, false);
                return;
            default:
                return;
        }
    }
}
