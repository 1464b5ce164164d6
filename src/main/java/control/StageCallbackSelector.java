package control;

import game.Game;

/**
 * The stage control of an EffectPlayer (brinolin.clearing.EffectPlayer.stageControl): sends a game
 * sequence to a step (ClearingStepAction.provide: the step after the current one).
 */
public class StageCallbackSelector {

    public void goToStage(final Game game, final int step, final boolean replay) {
        if (game != null) {
            game.goToStep(step, replay);
        }
    }
}
