package app.battle.effect;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * Forwards start and completion of a battle effect to an optional listener, then updates shared
 * battle state.
 */
public final class GameEffectCallback implements ActionListener {
    public final BattleEffectHolder battle;
    public final ActionListener listener;
    public final int type;
    public final boolean playSound;

    public GameEffectCallback(BattleEffectHolder battleEffectHolder, ActionListener actionListener, boolean playSound, int type) {
        this.type = type;
        this.battle = battleEffectHolder;
        this.listener = actionListener;
        this.playSound = playSound;
    }

    @Override // com.torrono.beyondcode.brinolin.common.ActionListener
    public final void onComplete() {
        // After cancellation, neither the listener nor the battle-active flag is touched.
        if (!this.battle.state.cancelled) {
            ActionListener actionListener = this.listener;
            if (actionListener != null) {
                actionListener.onComplete();
            }
            // Cleared only after the listener has run.
            BattleEffect.setBattleActive(false);
        }
    }

    @Override // com.torrono.beyondcode.brinolin.common.ActionListener
    public final void onStart() {
        ActionListener actionListener = this.listener;
        if (actionListener != null) {
            actionListener.onStart();
        }
        BattleEffectHolder battleEffectHolder = this.battle;
        // Targets are updated after the listener's onStart.
        BattleScene.instance.applyToTargets(null, battleEffectHolder.state.targetIndex, true, true);
        if (this.playSound) {
            int targetIndex = battleEffectHolder.state.targetIndex;
            // The sound plays only when the target index is in the actor set.
            if (BattleScene.instance.actorSet.contains(targetIndex)) {
                BattleEffect.playEffectMusic(GameEffectType.POUND);
            }
        }
        // Runs on every start, whether or not a sound played.
        BattleEffect.endBattle();
    }
}
