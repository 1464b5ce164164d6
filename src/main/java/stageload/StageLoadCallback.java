package stageload;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

import app.stage.WalkingStage;
import game.GameContext;

/**
 * The end of the desert tavern's stage load for s37 EventQuest00401 (step 1): the idol stays hidden
 * until the tavern door opens (step 5 shows it), and the running event goes on with its next step.
 * The walker stands where the tavern's door arrival (Event3701B) leaves him, as the scene is the
 * first way in by that door (s36 EventQuest00404 enters the tavern at entry 0); the stage load left
 * him at 0,0, in the wall above the floor.
 * DATA GAP: the tree lost where this load placed the tavern actors; they keep the places the quest
 * layer (telrinia.SceneActors) gives them.
 */
public final class StageLoadCallback implements ActionListener {
    public final WalkingStage walker;
    public final ActorAbstract bartender;
    public final ActorAbstract idol;
    public final ActorAbstract soldier;
    public final ActorAbstract brat;
    public final ActorAbstract spectator;
    public final ActorAbstract tavernDoor;

    public StageLoadCallback(final WalkingStage walker, final ActorAbstract bartender, final ActorAbstract idol,
            final ActorAbstract soldier, final ActorAbstract brat, final ActorAbstract spectator, final ActorAbstract tavernDoor) {
        this.walker = walker;
        this.bartender = bartender;
        this.idol = idol;
        this.soldier = soldier;
        this.brat = brat;
        this.spectator = spectator;
        this.tavernDoor = tavernDoor;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        this.walker.setPosition(354.0F, 582.0F);
        this.walker.updateTilePosition();
        if (this.idol != null) {
            this.idol.setVisible(false);
        }
        if (GameContext.instance.stageEvent != null) {
            GameContext.instance.stageEvent.advanceEvent(null);
        }
    }
}
