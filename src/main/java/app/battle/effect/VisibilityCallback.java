/*
 * Task callback that hides an AnimatedSprite while its task runs. When the task ends, it shows the
 * sprite again and starts an animation whose length comes from
 * BattleParameter.scaleLongValue(duration). Mode 0 calls animate without a frame list, and any
 * other mode passes frames 0 to 10. Both chain a DispatchCallback built from this object with code
 * 15.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;
import billing.DispatchCallback;
import entity.EventData;
import modifier.TaskCallback;
import context.EventContext;

public final class VisibilityCallback implements TaskCallback {
    public final int mode;
    public final BattleEffect effectLauncher;
    public final AnimatedSprite sprite;
    /**
     * The raw length is handed to BattleParameter.scaleLongValue each time onFinished runs, and
     * the scaled result, not this value, reaches animate.
     */
    public final long duration;
    public final int count;
    public final ActionListener listener;

    public VisibilityCallback(BattleEffect effectLauncher, AnimatedSprite sprite, long duration, int count, ActionListener listener, int mode) {
        this.mode = mode;
        this.effectLauncher = effectLauncher;
        this.sprite = sprite;
        this.duration = duration;
        this.count   = count;
        this.listener = listener;
    }
    @Override
    public final void onFinished(EventContext eventContext, Object eventData) {
        switch (mode) {
            case 0: {
                EventData t = (EventData) eventData;
                AnimatedSprite sprite = this.sprite;
                // Visibility is restored before animate is called, undoing the hide done in
                // onStarted.
                sprite.setVisible(true);
                sprite.animate(BattleParameter.scaleLongValue(duration), 0,
                        new DispatchCallback(this, 15));
                break;
            }
            default: {
                EventData t = (EventData) eventData;
                AnimatedSprite sprite = this.sprite;
                sprite.setVisible(true);
                // Eleven explicit frame indices, 0 through 10, are passed in order.
                sprite.animate(BattleParameter.scaleLongValue(duration), new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, 0,
                        new DispatchCallback(this, 15));
                break;
            }
        }

    }
    @Override
    public final void onStarted(EventContext eventContext, Object eventData) {
        switch (mode) {
            case 0: {
                EventData t = (EventData) eventData;
                sprite.setVisible(false);
                break;
            }
            default: {
                EventData t = (EventData) eventData;
                sprite.setVisible(false);
                break;
            }
        }
    }
}
