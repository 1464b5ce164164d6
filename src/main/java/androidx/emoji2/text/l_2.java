package androidx.emoji2.text;

import java.io.IOException;
import java.util.List;

/**
 * A game task that the shrinker placed in this package (it is not part of the emoji library):
 * owner, first and second are what it works on, kind picks the work.
 * <ul>
 * <li>1: the entities a choice dialog let go (first: labels, second: icons) are detached and
 * disposed, on the update thread.</li>
 * <li>7: a timed effect is over: its completion listener (owner) is told.</li>
 * <li>11 / 12: a server answer (second: the response / the failure) is handed to the caller's
 * callback (first) on the callback thread; owner carries the call. A call cancelled meanwhile is
 * reported as a failure.</li>
 * <li>13: the night at home (s01_home Event103, owner) passes while the screen is black: the time
 * moves on to the next morning (the time-slot steps run the day's rollover), the stage (first)
 * takes the new slot, the sleep sprite (second) keeps its sleeping frames, the screen fades in and
 * the event goes on to its waking (as app.home.events.Event105Loader rests until night).</li>
 * </ul>
 */
public final class l_2 implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public l_2(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void run() {
        switch (this.kind) {
            case 1:
                for (Object label : (List) this.first) {
                    ((entity.Entity) label).detachSelf();
                    ((entity.Entity) label).dispose();
                }
                for (Object icon : (List) this.second) {
                    ((entity.Entity) icon).detachSelf();
                    ((entity.Entity) icon).dispose();
                }
                break;
            case 7:
                if (this.owner instanceof com.torrono.beyondcode.brinolin.common.ActionListener) {
                    ((com.torrono.beyondcode.brinolin.common.ActionListener) this.owner).onComplete();
                }
                break;
            case 11: {
                retrofit2.Callback callback = (retrofit2.Callback) this.first;
                retrofit2.Call call = callCarried();
                if (call != null && call.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    callback.onResponse(call, (retrofit2.Response) this.second);
                }
                break;
            }
            case 12:
                ((retrofit2.Callback) this.first).onFailure(callCarried(), (Throwable) this.second);
                break;
            case 13: {
                final com.torrono.beyondcode.brinolin.event.EventAbstract event = (com.torrono.beyondcode.brinolin.event.EventAbstract) this.owner;
                com.torrono.beyondcode.brinolin.save.GeneralParameter.current.advanceToTimeSlot(com.torrono.beyondcode.brinolin.common.TimeSlot.NIGHT);
                com.torrono.beyondcode.brinolin.save.GeneralParameter.current.advanceTimeSlot();
                ((com.torrono.beyondcode.brinolin.stage.StageAssetAbstract) this.first).refreshForTimeSlot();
                ((sprite.AnimatedSprite) this.second).animate(new long[] {1050, 1050}, new int[] {17, 18});
                game.GameContext.instance.stageHud.fadeOut(0.5F);
                event.runAfterDelay(1.5F, new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(5, event, null));
                break;
            }
            default:
                break;
        }
    }

    private retrofit2.Call callCarried() {
        Object carrier = this.owner instanceof app.dispatch2.TaggedCallback ? ((app.dispatch2.TaggedCallback) this.owner).payload : this.owner;
        return carrier instanceof retrofit2.Call ? (retrofit2.Call) carrier : null;
    }
}
