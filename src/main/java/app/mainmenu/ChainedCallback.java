/*
 * Runs one of two steps when a menu task starts, chosen by kind: 0 readies the MenuController's
 * lines for display, and any other kind tears that display down. onFinished does nothing.
 */
package app.mainmenu;

import java.util.ArrayList;


import app.action.ActionHandler;
import entity.Entity;
import modifier.DelayModifier;
import modifier.TaskCallback;
import app.menu.MenuController;
import context.EventContext;
import app.ui.PooledTextEntity;

public final class ChainedCallback implements TaskCallback {

    public final int kind;

    public final MenuController owner;

    public ChainedCallback(final MenuController owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onStarted(final EventContext event, final Object arg) {
        switch (this.kind) {
        case 0: {
            final MenuController owner = this.owner;
            int i = 0;
            owner.busy = false;

            owner.scene.registerTouchArea(owner.button);

            for (; i < ((ArrayList) owner.lines).size(); i++) {
                // Schedules one ActionHandler per line, delayed by i * 0.8, so three lines fire at
                // 0, 0.8 and 1.6 after the button becomes touchable.
                owner.background.registerEntityModifier(new DelayModifier(i * 0.8f, new ActionHandler(this, i, 12)));
            }
            return;
        }
        default: {
            final MenuController owner = this.owner;
            final Entity layer = owner.background;
            final ArrayList pending = owner.pending;

            layer.visible = false;

            owner.menu.setMenuVisible(true);

            // Empties pending from the front, detaching each text entity and returning it to
            // textPool.
            while (pending.size() > 0) {
                final Entity entity = (PooledTextEntity) pending.remove(0);
                entity.detachSelf();

                owner.textPool.recycle(entity);
            }
            return;
        }
        }
    }

    @Override
    public final void onFinished(final EventContext event, final Object arg) {
    }
}
