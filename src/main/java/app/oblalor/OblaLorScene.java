package app.oblalor;

import entity.Entity;
import sprite.AnimatedSprite;

/**
 * The clock room's dial view (app.stage.handlers.MultiActionCallback kinds 14 and 15): the dial,
 * the shine that sweeps over it, the dial's running animation and its touch area. The tree lost the
 * class that builds it (nothing constructs one); these are the parts the callbacks use, each set by
 * whoever builds the view.
 */
public class OblaLorScene {
    /** The shine sprite over the dial; kind 14 holds it at the dial-scaled 86 x 20 size. */
    public Entity shine;
    /** The dial; its scale keeps the shine's on-screen size fixed. */
    public Entity dial;
    /** The dial's running animation; kind 15 stops it before touch comes back. */
    public AnimatedSprite animation;
    /** The dial's touch area; kind 15 enables it again. */
    public Entity touchArea;
    /** The dial's hands as drawn; app.callbacks.SwitchCallback kind 6 redraws them after the shine's sweep. */
    public final DrawerState drawerState = new DrawerState();
    /** Whether the dial takes a turn again (SwitchCallback kind 6 sets ready after the redraw). */
    public final State state = new State();

    /** The dial's drawn state: what it redraws is lost with the view; refresh counts the redraws. */
    public static final class DrawerState {
        public int refreshCount;

        public void refresh() {
            this.refreshCount++;
        }
    }

    public static final class State {
        public boolean ready;
    }
}
