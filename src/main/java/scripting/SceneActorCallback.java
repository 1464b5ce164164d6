package scripting;

/**
 * The (scene, actor) pair the grave mausoleum's cyclops step is run with: app.stage.CallbackDispatcher
 * kind 10 reads the stage (a GraveMausoleumStage) from scene and the walker to turn from actor.
 */
public final class SceneActorCallback {
    public final Object scene;
    public final Object actor;

    public SceneActorCallback(final Object scene, final Object actor) {
        this.scene = scene;
        this.actor = actor;
    }
}
