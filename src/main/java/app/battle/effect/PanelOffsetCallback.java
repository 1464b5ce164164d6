/*
 * Starts a hit effect when a task finishes, placed at a fixed offset from a stored base point.
 * Both modes pass the same position, flip flag, event data and listener to
 * BattleThrowEffect.playHitEffect. They differ only in which of the panel's two sprite pools
 * supplies the sprite. The start event does nothing in either mode.
 */
package app.battle.effect;

import app.stage.plaza.PlazaSpritePool;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

public final class PanelOffsetCallback implements TaskCallback {
    public final boolean flipped;
    public final BattleThrowEffect panel;
    public final int mode;
    public final float baseX;
    public final float baseY;
    public final EventData context;
    public final ActionListener listener;

    public PanelOffsetCallback(BattleThrowEffect panel, float baseX, float baseY, boolean flipped, EventData context, ActionListener listener, int mode) {
        this.mode = mode;
        this.panel = panel;
        this.baseX = baseX;
        this.baseY = baseY;
        this.flipped = flipped;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onFinished(EventContext EventContext, Object Object) {
        // Mode 0 takes spritePool2, and every other mode takes spritePool1.
        switch (mode) {
            case 0:
                EventData EventData = (EventData) Object;
                // The hit point is baseX minus 30 and baseY minus 10, so a base of (100, 50) gives
                // (70, 40).
                float dx = (this.baseX - 30.0f);
                float dy = (this.baseY - 10.0f);
                PlazaSpritePool pool = this.panel.spritePool2;
                boolean flip = this.flipped;
                EventData ctx = this.context;
                ActionListener listener = this.listener;
                BattleThrowEffect.playHitEffect(dx, dy, pool, flip, ctx, listener);
                return;
            default:
                EventData EventData2 = (EventData) Object;
                float dx2 = (this.baseX - 30.0f);
                float dy2 = (this.baseY - 10.0f);
                // Any mode other than 0 draws from spritePool1 but keeps the same offsets, flip
                // flag and listener as mode 0.
                PlazaSpritePool pool2 = this.panel.spritePool1;
                boolean flip2 = this.flipped;
                EventData ctx2 = this.context;
                ActionListener listener2 = this.listener;
                BattleThrowEffect.playHitEffect(dx2, dy2, pool2, flip2, ctx2, listener2);
                return;
        }
    }

    @Override
    public final void onStarted(EventContext EventContext, Object Object) {
        // Neither branch acts at task start, so all of the work happens in onFinished.
        switch (mode) {
            case 0:
                EventData EventData = (EventData) Object;
                return;
            default:
                EventData EventData2 = (EventData) Object;
                return;
        }
    }
}
