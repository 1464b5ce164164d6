/*
 * A Runnable that starts the new game scene from the main menu, or defers that start until the
 * activity's scene is ready. When the scene is ready, host.owner is cast to MainMenuScene and
 * loadNewGameScene gets the quickStart flag. Otherwise a BattleEncounterHost carrying the same
 * host and flag, with variant 9, is handed to postWhenReady.
 */
package app.mainmenu;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;

import app.battle.control.BattleEncounterHost;

public final class DeferredStageLaunch implements Runnable {
    public final BattleEncounterHost host;
    public final DungeonActivity activity;
    public final boolean quickStart;

    public DeferredStageLaunch(BattleEncounterHost host, DungeonActivity activity, boolean quickStart) {
        this.host = host;
        this.activity = activity;
        this.quickStart = quickStart;
    }

    @Override
    public final void run() {
        DungeonActivity activity = this.activity;
        boolean ready = activity.isSceneReady();
        BattleEncounterHost host = this.host;
        boolean skipAnimation = this.quickStart;
        if(ready) {
            MainMenuScene.loadNewGameScene((MainMenuScene) host.owner, skipAnimation);
            return;
        }
        activity.postWhenReady(new BattleEncounterHost(host, skipAnimation, 9));
    }
}
