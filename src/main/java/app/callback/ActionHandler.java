package app.callback;

/**
 * The choice and step hooks of a stage actor's movement script (StageActorScript): the script is
 * told when the scripted exchange ends, which choice was picked, and when the actor should face up.
 */
public interface ActionHandler {

    void onFinish();

    void onChoice(int choice);

    void moveUp();
}
