package app.battle.effect;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * The (owner, kind) listener PoundEffectCallback hands to its follow-up POUND effect in modes 0
 * (kind 5) and 3 (kind 21). Both do what ActionDispatcher's kind 12 does for mode 1: when the
 * follow-up starts its hit, the source effect's damage is applied to its targets and the battle
 * effect ends; when it completes, the battle-active flag is cleared unless the source's params
 * are still active.
 */
public final class EffectDispatcher implements ActionListener {
    public final Object owner;
    public final int kind;

    public EffectDispatcher(final Object owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        switch (this.kind) {
            case 5:
            case 21: {
                final EffectParams params = ((PoundEffectCallback) this.owner).source.battleInfo;
                BattleScene.instance.applyToTargets(null, params.maxFrames, true, true);
                BattleEffect.endBattle();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            case 5:
            case 21:
                if (!((PoundEffectCallback) this.owner).source.battleInfo.active) {
                    BattleEffect.setBattleActive(false);
                }
                return;
            default:
                return;
        }
    }
}
