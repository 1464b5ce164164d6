/*
 * Wraps an optional ActionListener for a battle effect, passing start and completion on to it and
 * adding battle-scene work. On start it runs the wrapped start, applies the scene to targets using
 * the effect's maxFrames value, may play a pound sound, and then ends the battle. Completion is
 * passed on only when the effect's battle info is no longer active.
 */
package app.battle.effect;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class GameEffectCallback implements ActionListener {
    public final BattleEffect battle;
    public final ActionListener listener;
    public final int type;
    public final boolean playSound;

    public GameEffectCallback(BattleEffect battleEffectHolder, ActionListener actionListener, boolean playSound, int type) {
        this.type = type;
        this.battle = battleEffectHolder;
        this.listener = actionListener;
        this.playSound = playSound;
    }

    @Override // com.torrono.beyondcode.brinolin.common.ActionListener
    public final void onComplete() {
        // If battleInfo.active is still true, the wrapped listener is not told and the battle flag
        // stays as it is.
        if (!this.battle.battleInfo.active) {
            ActionListener actionListener = this.listener;
            if (actionListener != null) {
                actionListener.onComplete();
            }
            // The battle is marked inactive only after the wrapped listener's onComplete has
            // returned.
            BattleEffect.setBattleActive(false);
        }
    }

    @Override // com.torrono.beyondcode.brinolin.common.ActionListener
    public final void onStart() {
        ActionListener actionListener = this.listener;
        if (actionListener != null) {
            actionListener.onStart();
        }
        BattleEffect battleEffectHolder = this.battle;
        // maxFrames serves as the target index here and again in the actor-set check below.
        BattleScene.instance.applyToTargets(null, battleEffectHolder.battleInfo.maxFrames, true, true);
        if (this.playSound) {
            int targetIndex = battleEffectHolder.battleInfo.maxFrames;
            if (BattleScene.instance.actorSet.contains(targetIndex)) {
                BattleEffect.playEffectMusic(GameEffectType.POUND);
            }
        }
        // The battle ends on every start, whether or not a sound was played.
        BattleEffect.endBattle();
    }
}
