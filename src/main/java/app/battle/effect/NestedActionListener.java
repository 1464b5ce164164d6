/*
 * Wraps an ActionListener for a SquashEffects play so that each completion first applies the
 * effect's targets, and completion is passed on only once the effect is no longer active. Starts
 * are forwarded unchanged. Every variant behaves the same way in both methods.
 */
package app.battle.effect;

public final class NestedActionListener implements com.torrono.beyondcode.brinolin.common.ActionListener {
    public final int variant;
    public final SquashEffects owner;
    public final com.torrono.beyondcode.brinolin.common.ActionListener callback;

    public NestedActionListener(SquashEffects owner, com.torrono.beyondcode.brinolin.common.ActionListener callback, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onStart() {
        // The callback may be null, in which case a start is not forwarded anywhere.
        switch (variant) {
            case 0: {
                if (callback != null) {
                    callback.onStart();
                }
                break;
            }
            case 1: {
                if (callback != null) {
                    callback.onStart();
                }
                break;
            }
            case 2: {
                if (callback != null) {
                    callback.onStart();
                }
                break;
            }
            default: {
                if (callback != null) {
                    callback.onStart();
                }
            }
        }
    }

    @Override
    public final void onComplete() {
        switch (variant) {
            case 0: {
                // Targets are applied on every completion, before the active flag is read, even
                // when the effect stays active and the callback is held back.
                BattleEffect.endBattle();
                // owner.battleInfo must be set. While its active flag is true, neither the
                // callback nor the queue hears of this completion; the first completion after the
                // flag clears does both.
                if (!owner.battleInfo.active) {
                    if (callback != null) {
                        callback.onComplete();
                    }

                    // The queue is released only after the wrapped callback has completed.
                    BattleEffect.setBattleActive(false);
                }
                break;
            }
            case 1: {
                BattleEffect.endBattle();
                if (!owner.battleInfo.active) {
                    if (callback != null) {
                        callback.onComplete();
                    }

                    BattleEffect.setBattleActive(false);
                }
                break;
            }
            case 2: {
                BattleEffect.endBattle();
                if (!owner.battleInfo.active) {
                    if (callback != null) {
                        callback.onComplete();
                    }

                    BattleEffect.setBattleActive(false);
                }
                break;
            }
            default: {
                BattleEffect.endBattle();
                if (!owner.battleInfo.active) {
                    if (callback != null) {
                        callback.onComplete();
                    }

                    BattleEffect.setBattleActive(false);
                }
            }
        }
    }
}
