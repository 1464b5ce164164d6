package host;

/**
 * Holds a scene that is dismissed when an animation ends (save MultiCallback's default
 * onAnimationFinished).
 */
public class SceneHost {

    /** A scene that can be dismissed. */
    public interface Screen {
        void dismiss();
    }

    public Screen scene;
}
