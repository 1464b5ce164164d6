package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import entity.EventData;
import resource.ResourceLoader;
import scene.SceneContext;

/**
 * The POUND hit: the impact other effects chain after a ring, throw, beam or pin (they find it with
 * findHandler(EffectType.POUND)), and the POUND_MULTIPLE_* hits. Its class and art are lost: the hit
 * ends at once (its sound played, its listener told start and end), so the chains and the battle go on.
 */
public final class PoundEffect extends BattleEffect {

    @Override
    public GameEffectType[] getEffectTypes() {
        return new GameEffectType[] { GameEffectType.POUND, GameEffectType.POUND_MULTIHIT };
    }

    @Override
    public boolean handles(EffectType id) {
        switch (id) {
            case POUND:
            case POUND_MULTIPLE_HORIZONTAL:
            case POUND_MULTIPLE_REPEAT:
            case POUND_MULTIPLE_SCATTER:
            case POUND_MULTIPLE_VERTICAL:
            case POUND_MOVEUP:
                return true;
            default:
                return false;
        }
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
        ActionListener listener = createEffect(id, target, true, true, true, true, id == EffectType.POUND ? GameEffectType.POUND : GameEffectType.POUND_MULTIHIT, aboveEffects, callback, true, true);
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
