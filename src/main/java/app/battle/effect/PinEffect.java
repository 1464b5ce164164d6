package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import entity.EventData;
import resource.ResourceLoader;
import scene.SceneContext;

/**
 * The pin effects, the types of PinSwitchMap's case table: the pins a fist's punch leaves
 * (BeamFistEffect.shootPinCircular finds PIN_CIRCULAR_SINGLE and PinEffectCallback starts it at each
 * pin), the cactus's flail, the pin missiles and the pin rain (case 1, the fist's punch, is
 * BeamFistEffect's, ahead in the table). Its class and art are lost: the pins end at once (their
 * sound played, their listener told start and end), so the chains and the battle go on.
 */
public final class PinEffect extends BattleEffect {

    @Override
    public GameEffectType[] getEffectTypes() {
        return new GameEffectType[] { GameEffectType.PIN_MULTIPLE, GameEffectType.PIN_RAIN };
    }

    @Override
    public boolean handles(EffectType id) {
        return PinSwitchMap.$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[id.ordinal()] != 0;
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
        ActionListener listener = createEffect(id, target, true, true, true, true, id == EffectType.PIN_RAIN ? GameEffectType.PIN_RAIN : GameEffectType.PIN_MULTIPLE, aboveEffects, callback, true, true);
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
