/*
 * Wraps another ActionListener and adds battle steps chosen by kind. For kind 0, onStart first
 * calls BattleEffect.endBattle and then forwards. Its onComplete forwards and calls
 * setBattleActive(true) only while owner.battleInfo.active is false. Any other kind forwards both
 * calls and, on completion, hides owner.actor3.
 */
package app.battle.effect;

import app.touch.TouchControl;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ChainedCallback implements ActionListener {
    public final int kind;
    public final HypnosisOrThrowEffect owner;
    public final ActionListener next;

    public ChainedCallback(HypnosisOrThrowEffect owner, ActionListener next, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.next = next;
    }

    @Override
    public final void onStart() {
        switch (kind) {
            case 0: {
                BattleEffect.endBattle();
                if (this.next != null) {
                    this.next.onStart();
                    return;
                }
                return;
            }
            default: {
                if (this.next != null) {
                    this.next.onStart();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onComplete() {
        switch (kind) {
            case 0: {
                // If battleInfo is already active, nothing happens: the wrapped onComplete is
                // skipped too, not just the reactivation.
                if (!this.owner.battleInfo.active) {
                    if (this.next != null) {
                        this.next.onComplete();
                    }
                    BattleEffect.setBattleActive(true);
                    return;
                }
                return;
            }
            default: {
                // The wrapped listener runs before actor3 is cast to TouchControl, so it has
                // already been told of completion even if that cast fails.
                if (this.next != null) {
                    this.next.onComplete();
                }
                ((TouchControl) this.owner.actor3).visible = false;
                return;
            }
        }
    }
}
