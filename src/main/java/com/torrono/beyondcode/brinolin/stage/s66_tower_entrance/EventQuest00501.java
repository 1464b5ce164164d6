/*
 * Quest cut-scene that reuses Event6601B for its opening: counter 1 falls through to the parent,
 * which places the hero at the bottom and walks them up. Step 2 replaces the parent's finish with
 * a walk up to y 312 and back. Steps 3 to 5 show the Dragon Brave's lines and turn the actors.
 * Step 6 sends the master and the dragon off toward the top exit. Step 7 sets them up again,
 * advances the quest to stage 47 and ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s66_tower_entrance;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.callbacks.TowerEntranceStage;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

/** Cut-scene event with the Academy Master and the Dragon Brave
 * at the tower entrance */
public class EventQuest00501 extends Event6601B {

  /**
   * Looked up at construction from index 4 of the quest status list; step 7 advances it.
   */
  public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);

  @Override
  public final String getClassName() {
    return this.getClass().getName();
  }

  /**
   * Overrides the parent so that no facing change is made before the scene.
   */
  @Override
  public final boolean needsTransition() {
    return true;
  }

  @Override public final void onEventRun(final int EventCounter, final String Action) {
    final GameContext app = GameContext.instance;
    final TowerEntranceStage mapLayer = (TowerEntranceStage) app.stageAssets.mapLayer;
    final WalkingStage player = app.walkingStage;
    final ActorAbstract academyMaster = mapLayer.academyMaster;
    final ActorAbstract dragonBrave = mapLayer.dragonBrave;

    switch (EventCounter) {
      case 2:
        player.setFacing(Direction.UP, true);
        player.updateTileCoords();
        GameContext.instance.registerPlayer(player);
        DungeonScene.instance.setCurrentRoom(GameContext.instance.walkingStage);
        // The three points go up and then return. For example, with the player at y 988 the path
        // runs 988 to 312 and back to 988 on the same x.
        final MovePath viewPath = new MovePath(3);
        viewPath.addPoint(player.x, player.y);
        viewPath.addPoint(player.x, 312.0F);
        viewPath.addPoint(player.x, player.y);
        GameContext.instance.walkAndStop(viewPath, new SceneActionHandler(this, 28));
        break;

      case 3:
        DungeonScene.instance.setCurrentRoom(player);
        appendText(ActorType.DRAGON_BRAVE, R.string.event_s66_q00501_dialog3);
        fadeOut(false);
        break;

      case 4:
        dragonBrave.walkSequence(new Direction[] {Direction.LEFT, Direction.RIGHT});
        appendText(ActorType.DRAGON_BRAVE, R.string.event_s66_q00501_dialog4);
        fadeOut(false);
        break;

      case 5:
        dragonBrave.standWaiting(Direction.LEFT);
        academyMaster.standFacing(Direction.RIGHT);
        player.setFacing(Direction.RIGHT, true);
        appendText(ActorType.DRAGON_BRAVE, R.string.event_s66_q00501_dialog5);
        fadeOut(true);
        break;

      case 6:
        player.setFacing(Direction.UP, true);
        final MovePath masterPath = new MovePath(3);
        masterPath.addPoint(academyMaster.x, academyMaster.y);
        masterPath.addPoint(academyMaster.x - 100.0F, academyMaster.y);
        masterPath.addPoint(academyMaster.x - 100.0F,
            DungeonScene.instance.getExitY(academyMaster, Direction.UP));
        // Only the master's walk carries this event's handler; the dragon's path gets null. Each
        // first moves 100 pixels outward (the master left, the dragon right), then up to the exit
        // y that DungeonScene reports.
        academyMaster.followPath(masterPath, new SceneActionHandler(this, 28));
        final MovePath dragonPath = new MovePath(3);
        dragonPath.addPoint(dragonBrave.x, dragonBrave.y);
        dragonPath.addPoint(dragonBrave.x + 100.0F, dragonBrave.y);
        dragonPath.addPoint(dragonBrave.x + 100.0F,
            DungeonScene.instance.getExitY(dragonBrave, Direction.UP));
        dragonBrave.followPath(dragonPath, null);
        break;

      case 7:
        //set the actors back up and advance the quest
        mapLayer.setupMasterAndDragon();
        questStatus.advanceStage(47);
        this.endEvent();
        break;

      // Counter 1, and any value outside 2 to 7, is passed to Event6601B.
      default:
        super.onEventRun(EventCounter, Action);
        break;
    }
  }
}
