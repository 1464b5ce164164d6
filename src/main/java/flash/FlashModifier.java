package flash;

import com.torrono.beyondcode.brinolin.common.ActionListener;

import entity.EventData;
import modifier.BaseModifier;

/**
 * Flashes an entity (the chosen option of a menu, ActionDispatcher kind 9): for the duration it is
 * shown and hidden every BLINK seconds; at the end it is left shown or hidden as endVisible says and
 * the listener completes. (The one caller passes false: the option ends hidden; OptionList.reset()
 * shows it again.)
 */
public class FlashModifier extends BaseModifier {
    private static final float BLINK = 0.05F;

    public final boolean endVisible;
    public final ActionListener listener;

    public FlashModifier(final float duration, final boolean endVisible, final ActionListener listener) {
        super(duration, null, null);
        this.endVisible = endVisible;
        this.listener = listener;
    }

    @Override
    protected void apply(final float fraction, final EventData item) {
        item.setVisible(((int) (getSecondsElapsed() / BLINK) & 1) == 0);
    }

    @Override
    protected void onEnd(final EventData item) {
        item.setVisible(this.endVisible);
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }

    @Override
    public FlashModifier deepCopy() {
        return new FlashModifier(this.duration, this.endVisible, this.listener);
    }
}
