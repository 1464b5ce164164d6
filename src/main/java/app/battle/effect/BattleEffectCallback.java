/*
 * Task callback that, when its task starts, launches an ENERGY_1_ROTATE effect through the effect
 * launcher and then tells the optional listener. When the task finishes, it tells the listener
 * first and then empties removalList, handing its sprites to the tail, head and body effects of
 * the shared BeamFistEffect. Whoever fills removalList must put at least two sprites in it before
 * the finish callback runs.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.Sprite;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import entity.EventData;
import modifier.TaskCallback;
import context.EventContext;
import app.event.GameUtils;

import java.util.ArrayList;

public final class BattleEffectCallback implements TaskCallback {

    public final BattleEffect effectLauncher;
    public final BeamFistEffect battleContext;
    public final float startX;
    public final float startY;
    public final float offsetY;
    public final float endValue;
    public final ActionListener listener;
    public final EventData target;
    public final float startValue;
    /**
     * Holds raw elements that are cast to Sprite as they are removed, so any element of another
     * type throws ClassCastException at finish time.
     */
    public final ArrayList removalList;

    /**
     * The parameter order puts endValue before startValue, the reverse of the order onStarted
     * passes them to GameUtils.scaleAddOffset.
     */
    public BattleEffectCallback(BeamFistEffect battleContext, BattleEffect effectLauncher,
            float startX, float startY, float offsetY, float endValue, float startValue, EventData target,
            ActionListener listener, ArrayList removalList) {
        this.battleContext = battleContext;
        this.effectLauncher = effectLauncher;
        this.startX = startX;
        this.startY = startY;
        this.offsetY = offsetY;
        this.endValue = endValue;
        this.startValue = startValue;
        this.target = target;
        this.listener = listener;
        this.removalList = removalList;
    }

    @Override
    public final void onFinished(EventContext eventContext, Object eventData) {
        EventData t = (EventData) eventData;
        if (listener != null) {
            listener.onComplete();
        }
        // last sprite goes to the tail pool, first to the head pool, the rest to the body pool
        battleContext.tailEffect.C((Sprite) removalList.remove(removalList.size() - 1));
        battleContext.headEffect.C((Sprite) removalList.remove(0));
        // Walking backwards keeps each remaining index valid while elements are removed, and the
        // list ends up empty.
        for (int i = removalList.size() - 1; i >= 0; i--) {
            Sprite sprite = (Sprite) removalList.remove(i);
            battleContext.bodyEffect.C(sprite);
        }
    }
    @Override
    public final void onStarted(EventContext eventContext, Object eventData) {
        EventData t = (EventData) eventData;
        // A fixed 40 is added to offsetY; for example, an offsetY of 10 passes a spread of 50 to
        // launchEffect.
        float spread = offsetY + 40.0f;
        float progress = GameUtils.scaleAddOffset(battleContext.headTexture.getHeight(), startValue, 0.5f, endValue);
        // The listener's onStart runs only after launchEffect has returned.
        effectLauncher.launchEffect(startX, startY, spread, progress,
                battleContext.actor, battleContext.target,
                battleContext.battleInfo, EffectType.ENERGY_1_ROTATE,
                target, false, null
        );
        if (listener != null) {
            listener.onStart();
        }
    }
}
