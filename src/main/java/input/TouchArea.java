package input;

/**
 * Something a scene can hit-test and hand touches to (ITouchArea): the scene asks {@link #contains}
 * with scene coordinates and then calls {@link #onAreaTouched} with the point in the area's own space.
 */
public interface TouchArea {

    boolean contains(float sceneX, float sceneY);

    float[] convertSceneToLocalCoordinates(float sceneX, float sceneY);

    float[] convertLocalToSceneCoordinates(float localX, float localY);

    boolean onAreaTouched(TouchEvent event, float localX, float localY);
}
