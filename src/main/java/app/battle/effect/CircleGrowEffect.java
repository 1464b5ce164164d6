package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import entity.EventData;
import resource.ResourceLoader;
import scene.SceneContext;

/**
 * CIRCLE_GROW: the growing circle of a self-destruct's blast (BattleEffects.spawnSelfDestruct finds it,
 * CircleGrowCallback starts it after the sparkle, its listener leads on to the explosion's end). Its
 * class and art are lost: the circle ends at once (its listener told start and end), so the blast goes on.
 */
public final class CircleGrowEffect extends BattleEffect {

    @Override
    public GameEffectType[] getEffectTypes() {
        return new GameEffectType[0];
    }

    @Override
    public boolean handles(EffectType id) {
        return id == EffectType.CIRCLE_GROW;
    }

    @Override
    public void createSprites(org.andengine.engine.Engine engine, ResourceLoader loader) {
    }

    @Override
    public void setupScene(SceneContext scene) {
    }

    @Override
    public boolean playEffect(float startX, float startY, float endX, float endY, EffectType id, EventData event, boolean aboveEffects, ActionListener callback) {
        return playEffectOnTarget(id, event, aboveEffects, callback);
    }

    @Override
    public boolean playEffectOnTarget(EffectType id, EventData event, boolean aboveEffects, ActionListener callback) {
        ActionListener listener = createEffect(id, target, true, true, true, true, null, aboveEffects, callback, true, true);
        if (listener != null) {
            listener.onStart();
            listener.onComplete();
        }
        return true;
    }

    @Override
    public void reset() {
    }

    @Override
    public void release() {
    }
}
