package encounter;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

/**
 * The listener of the dungeon's encounter transition when the fight goes ahead (GridWalker's step
 * check, kind 20: the DEATH doll took no loot): at its end the battle opens. The floor's encounter
 * table picks the enemies as the doll's loot roll reads them (the mapping's setDifficulty with the
 * floor reached), the battle is fought on the current dungeon's ground (no battle dungeon type) and
 * returns to the dungeon; the rest is GameContext.startBattle's start.
 */
public final class EncounterCallback implements ActionListener {
    public final int kind;

    public EncounterCallback(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        final BattleParameter battle = BattleParameter.instance;
        battle.specialEnemyFormation = Integer.MIN_VALUE;
        battle.enemies.clear();
        DungeonParameter.instance.currentDungeonMapping.setDifficulty(DungeonParameter.instance.getCurrentDungeonLevel());
        battle.battleDungeonTileType = null;
        battle.isEscapeAllowed = true;
        battle.isDefeated = false;
        battle.sceneToReturn = SceneType.DUNGEON;
        if (BattleScene.instance == null) {
            BattleScene.instance = new BattleScene();
        }
        BattleScene.instance.show(true);
    }
}
