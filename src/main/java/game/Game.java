package game;

/**
 * A running game sequence that can be sent to one of its steps (the payload of
 * brinolin.clearing.ClearingStepAction's provider form, handed to control.StageCallbackSelector).
 * The tree shows only that one use; the sequence itself implements the jump.
 */
public interface Game {

    /** Goes on with the given step; replay = run it again although it ran already. */
    void goToStep(int step, boolean replay);
}
