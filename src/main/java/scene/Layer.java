package scene;

import camera.Camera;

/**
 * A scene bound to the camera (CameraScene): it stays where the camera looks, as a HUD does. A scene
 * holds such a layer in its {@link Scene#rootLayer}: the layer is updated after the scene's own tree
 * and is offered each touch before it. Touches reach it in the same coordinates as its owner scene
 * (the engine hands touches on in view coordinates).
 */
public class Layer extends Scene {

    public final Camera camera;

    public Layer(final Camera camera) {
        super();
        this.camera = camera;
    }

    public Camera getCamera() {
        return this.camera;
    }
}
