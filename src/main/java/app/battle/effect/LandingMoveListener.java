package app.battle.effect;

import context.EventContext;

/**
 * The ownerless move listener of BattleEffects' large earth (kind 4) and large water (kind 3)
 * drops (the first commit names it by a merged scene-callback class that holds no such kind). The
 * drop's landing is handled by the same sequence's scale and sound callbacks; no file shows
 * anything these kinds did when the move ended, so nothing is done here.
 */
public final class LandingMoveListener implements modifier.TaskCallback<Object> {
    public final int kind;

    public LandingMoveListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
    }
}
