package transition;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import game.GameContext;

/**
 * The listener of a stage's encounter transition (GridWalker's step check on a stage, kind 6, run
 * with the encounter fade that leads into the battle): the stage's buttons take no input while the
 * transition runs; its end shows the equipped DEATH doll's take (the win/lose list) in the HUD's result box.
 */
public final class StageEncounterCallback implements ActionListener {
    public final GameContext context;
    public final int kind;

    public StageEncounterCallback(final GameContext context, final int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        this.context.controls.setPrimaryButtonEnabled(false);
        this.context.controls.setSecondaryButtonEnabled(false);
    }

    @Override
    public void onComplete() {
        if (app.battle.control.BattleScene.instance == null) {
            app.battle.control.BattleScene.instance = new app.battle.control.BattleScene();
        }
        this.context.stageHud.dungeonMapPanel.setVictory(true);
    }
}
