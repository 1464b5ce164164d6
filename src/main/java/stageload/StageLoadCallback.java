package stageload;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

import app.stage.WalkingStage;
import game.GameContext;

/**
 * The end of the desert tavern's stage load for s37 EventQuest00401 (step 1): the idol stays hidden
 * until the tavern door opens (step 5 shows it), and the running event goes on with its next step.
 * DATA GAP: the tree lost where this load placed the walker and the tavern actors; they keep the
 * places the quest layer (telrinia.SceneActors) gives them.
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
        if (this.idol != null) {
            this.idol.setVisible(false);
        }
        if (GameContext.instance.stageEvent != null) {
            GameContext.instance.stageEvent.advanceEvent(null);
        }
    }
}
