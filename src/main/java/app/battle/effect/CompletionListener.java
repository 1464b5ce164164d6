/*
 * Wraps an optional inner ActionListener for a SpecialEffect and adds mode-specific work before
 * forwarding each call. Mode 0 ends the battle on start. On completion it plays the bottle-discard
 * sound and, only while the battle is inactive, forwards completion and marks the battle active.
 * Any other mode hides and fully fades the potion sprite's touch control before forwarding
 * completion.
 */
package app.battle.effect;

import app.touch.TouchControl;
import app.touch.TouchControl;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets;

public final class CompletionListener implements ActionListener {

    /**
     * 0 selects the battle handling; any other value selects the potion-sprite handling.
     */
    public final int mode;
    public final SpecialEffect owner;
    public final ActionListener inner;

    public CompletionListener(SpecialEffect owner, ActionListener inner, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.inner = inner;
    }

    @Override
    public final void onComplete() {
        switch (mode) {
            case 0: {
                CommonAssets.getEffect(CommonAssets.CommonEffectType.BOTTLE_DISCARD).play();
                // If the battle is already active, the inner listener never receives completion.
                if (!owner.battleInfo.active) {
                    ActionListener listener = inner;
                    if (listener != null) {
                        listener.onComplete();
                    }
                    BattleEffect.setBattleActive(true);
                }
                return;
            }
            default: {
                TouchControl sprite = ((PotionSprite) owner.effectSprite).touchControl;
                sprite.visible = false;
                sprite.setAlpha(0.0f);
                ActionListener listener = inner;
                if (listener != null) {
                    listener.onComplete();
                }
                return;
            }
        }
    }

    @Override
    public final void onStart() {
        switch (mode) {
            case 0: {
                BattleEffect.endBattle();
                ActionListener listener = inner;
                if (listener != null) {
                    listener.onStart();
                }
                return;
            }
            default: {
                ActionListener listener = inner;
                if (listener != null) {
                    listener.onStart();
                }
                return;
            }
        }
    }
}
