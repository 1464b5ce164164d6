package render;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * An action queued 0.5 s after an event has ended (desert town EventQuest00405 kind 8,
 * EventQuest00407 kind 9, mine entrance EventQuest00513 kind 2, after a defeat): as the sibling
 * fights' app.profile.ActionCallback kinds 8/9/10, he wakes at home (entry 4).
 */
public final class ActorRenderer implements ActionListener, modifier.TaskCallback {
    public final int kind;
    /** The request board's selection token (kinds 0 and 1 as a modifier listener); null otherwise. */
    public final app.requestboard.ui.ActorRunnable token;

    public ActorRenderer(final int kind) {
        this.kind = kind;
        this.token = null;
    }

    /**
     * The request board's selection highlight (RequestBoardScene.playSelectionAnimation): kind 0 =
     * the highlight's exit grow ended (the token hears the end); kind 1 = the first branch of the
     * enter animation ended (the second branch's MultiActionCallback tells the token).
     */
    public ActorRenderer(final app.requestboard.ui.ActorRunnable token, final int kind) {
        this.kind = kind;
        this.token = token;
    }

    @Override
    public void onStarted(final context.EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final context.EventContext modifier, final Object item) {
        if (this.token != null && this.kind == 0) {
            this.token.onComplete();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.token == null) {
            game.GameContext.instance.changeStage(com.torrono.beyondcode.brinolin.stage.StageType.HOME, 4);
        }
    }
}
