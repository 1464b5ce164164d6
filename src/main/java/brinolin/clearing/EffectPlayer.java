package brinolin.clearing;

import control.StageCallbackSelector;

/**
 * The effect player ClearingStepAction's provider form is built with (new ClearingStepAction(player,
 * game, step)): it holds the stage control that goes on with the game's next step. Nothing in the
 * tree builds one yet; the control is made with it (the least that works).
 */
public class EffectPlayer {
    public Object stageControl = new StageCallbackSelector();
}
