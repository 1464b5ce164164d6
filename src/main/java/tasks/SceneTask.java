package tasks;

/** A step listener told a new value (SceneActionHandler.onValueChanged). */
public interface SceneTask {

    void onValueChanged(int newValue);
}
