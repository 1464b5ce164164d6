package handler;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.dratatia.dratatia.DrataTiaAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;

/**
 * The shell game's first-round zoom (kind 6, EventSH01 step 6): while the screen is dark the
 * tokens are laid out (shuffleTokens, which marks them ready), and when the zoom is over the event
 * goes on, as it does on later rounds with the tokens already laid out.
 */
public final class EventCallback implements ActionListener {
    public final int kind;
    public final EventAbstract event;
    public final Object target;

    public EventCallback(final int kind, final EventAbstract event, final Object target) {
        this.kind = kind;
        this.event = event;
        this.target = target;
    }

    @Override
    public void onStart() {
        if (this.kind == 6) {
            ((DrataTiaAssets) this.target).shuffleTokens();
        }
    }

    @Override
    public void onComplete() {
        if (this.kind == 6) {
            this.event.advanceEvent(null);
        }
    }
}
