package app.reel;

import app.text.FishingStage;

/**
 * Stage that creates the shared {@link ReelTransition} scene on first use
 * and prepares it before its own content is set up.
 */
public final class ReelLauncher extends FishingStage {
    public static ReelLauncher instance;

    @Override public void clearState() { }

    @Override
    public void setupContent() {
        // The camera is reset before the shared scene is prepared and before the base content is
        // set up.
        resetCamera();

        // Creates the shared scene only once; later calls reuse the same instance and only clear
        // its state again.
        if (ReelTransition.instance == null) {
            ReelTransition.instance = new ReelTransition();
            ReelTransition.instance.X = true;
        }

        // Clears the shared scene each time, before the stage's own content is set up.
        ReelTransition.instance.clearState();
        super.setupContent();
    }
}
