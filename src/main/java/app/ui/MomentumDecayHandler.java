/*
 * A queued action that eases out a scene's fling each update: it scrolls the camera against the
 * velocity by a fraction of it, subtracts that amount, and snaps each axis to zero once it falls
 * under 1.
 */
package app.ui;

import app.action.QueuedAction;

public final class MomentumDecayHandler implements QueuedAction {

    public final BattleScene target;

    public MomentumDecayHandler(BattleScene scene) {
        this.target = scene;
    }

    @Override
    public final void update(float elapsedTime) {
        BattleScene scene = target;

        if (scene.velocityX != 0f || scene.velocityY != 0f) {
            // The fraction is 12 × elapsed time, e.g. velocity 100 at 0.016 s gives a 19.2 step
            // and leaves 80.8; from 1/12 s on, the clamp takes the whole velocity, so it never
            // crosses zero.
            float rawDx = scene.velocityX * (elapsedTime * 12f);
            float rawDy = 12f * elapsedTime * scene.velocityY;
            float clampedDx = Math.abs(rawDx) > Math.abs(scene.velocityX) ? scene.velocityX : rawDx;
            float clampedDy = Math.abs(rawDy) > Math.abs(scene.velocityY) ? scene.velocityY : rawDy;

            // The negated step scrolls the camera opposite to the velocity's sign.
            scene.camera.scroll(-clampedDx / 1.0f, -clampedDy / 1.0f);

            scene.velocityY -= clampedDy;
            scene.velocityX -= clampedDx;
            if (Math.abs(scene.velocityX) < 1.0f) {
                scene.velocityX = 0.0f;
            }
            if (Math.abs(scene.velocityY) < 1.0f) {
                scene.velocityY = 0.0f;
            }
        }
    }
}
