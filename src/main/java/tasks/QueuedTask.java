package tasks;

import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.common.OverlayPanel;
import entity.Entity;

/**
 * Work posted to the engine's update thread. Kind 12: an overlay panel's pop-out (EventCallback
 * kind 2 on an OverlayPanel, OverlayPanel.show's chain) has ended: the panel is hidden, its
 * handlers and modifiers are dropped and its alpha is put back for the next show.
 */
public final class QueuedTask implements Runnable {
    public final Object target;
    public final int kind;

    public QueuedTask(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 12) {
            final Entity panel = ((OverlayPanel) ((EventCallback) this.target).target).panel;
            panel.visible = false;
            panel.clearUpdateHandlers();
            panel.clearEntityModifiers();
            panel.setAlpha(1.0f);
        }
    }
}
